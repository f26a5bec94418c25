/*
 * Defines integer codes 0 to 23 for encoder settings: colour types, compression, scan methods, GIF
 * versions, rendering, transforms, frame control and frame dimensions. When the class initialises,
 * it registers EncoderValueNames, which pairs each code with a display name.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.arrays.EnumBase;

final public class EncoderValue
{
	/**
	 * These values must stay the same as the numbers given to define in EncoderValueNames, because
	 * that table is how the names are looked up.
	 */
	public static final int COLOR_TYPE_CMYK = 0;
	public static final int COLOR_TYPE_YCCK = 1;
	public static final int COMPRESSION_LZW = 2;
	public static final int COMPRESSION_CCITT3 = 3;
	public static final int COMPRESSION_CCITT4 = 4;
	public static final int COMPRESSION_RLE = 5;
	public static final int COMPRESSION_NONE = 6;
	public static final int SCAN_METHOD_INTERLACED = 7;
	public static final int SCAN_METHOD_NON_INTERLACED = 8;
	public static final int VERSION_GIF87 = 9;
	public static final int VERSION_GIF89 = 10;
	public static final int RENDER_PROGRESSIVE = 11;
	public static final int RENDER_NON_PROGRESSIVE = 12;
	public static final int TRANSFORM_ROTATE90 = 13;
	public static final int TRANSFORM_ROTATE180 = 14;
	public static final int TRANSFORM_ROTATE270 = 15;
	public static final int TRANSFORM_FLIP_HORIZONTAL = 16;
	public static final int TRANSFORM_FLIP_VERTICAL = 17;
	public static final int MULTI_FRAME = 18;
	public static final int LAST_FRAME = 19;
	public static final int FLUSH = 20;
	public static final int FRAME_DIMENSION_TIME = 21;
	public static final int FRAME_DIMENSION_RESOLUTION = 22;
	public static final int FRAME_DIMENSION_PAGE = 23;

	static Class ownClass;
	static Class integerClass;
	static {
		Class ownTag = ownClass;
		if (ownTag == null) {
			// The component type of an empty EncoderValue array is EncoderValue itself. It is
			// cached in ownClass only if that field is still unset.
			ownTag = new EncoderValue[0].getClass().getComponentType();
			ownClass = ownTag;
		}
		Class integerTag = integerClass;
		if (integerTag == null) {
			integerTag = new Integer[0].getClass().getComponentType();
			integerClass = integerTag;
		}
		// Registration happens once, when the class is first initialised.
		EnumBase.register(new EncoderValueNames(ownTag, integerTag));
	};
}
