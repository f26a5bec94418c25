/*
 * Declares int bit flags that describe an image, and when the class is initialized it registers an
 * ImageFlagsType descriptor with EnumBase so the flags are known by name. Apart from NONE, each
 * value is a distinct power of two, so flags combine with bitwise OR.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.arrays.EnumBase;

public final class ImageFlags
{
	public static final int NONE = 0;

	public static final int PARTIALLY_SCALABLE = 8;

	public static final int READ_ONLY = 65536;

	public static final int SCALABLE = 1;

	public static final int CACHING = 131072;

	public static final int COLOR_SPACE_CMYK = 32;

	public static final int COLOR_SPACE_GRAY = 64;

	public static final int COLOR_SPACE_RGB = 16;

	public static final int COLOR_SPACE_YCBCR = 128;

	public static final int COLOR_SPACE_YCCK = 256;

	public static final int HAS_ALPHA = 2;

	public static final int HAS_REAL_DPI = 4096;

	public static final int HAS_REAL_PIXEL_SIZE = 8192;

	public static final int HAS_TRANSLUCENT = 4;

	static Class imageFlagsClass;
	static Class integerClass;
	static
	{
		Class imageFlagsClass = ImageFlags.imageFlagsClass;
		if (imageFlagsClass == null)
		{
			imageFlagsClass = (ImageFlags[].class).getComponentType();
			ImageFlags.imageFlagsClass = imageFlagsClass;
		}
		Class integerClass = ImageFlags.integerClass;
		if (integerClass == null)
		{
			integerClass = (Integer[].class).getComponentType();
			ImageFlags.integerClass = integerClass;
		}
		// These ints are compile-time constants, so reading one does not by itself initialize this
		// class or run this registration.
		EnumBase.register(new ImageFlagsType(imageFlagsClass, integerClass));
	}
}
