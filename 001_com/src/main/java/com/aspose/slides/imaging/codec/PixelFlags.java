/*
 * Declares int constants named after their own values, and when the class is initialized it
 * registers a PixelFlagsType descriptor with EnumBase. Every value is a distinct power of two from
 * 1 to 262144, so the values can be OR-ed together.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.arrays.EnumBase;

public final class PixelFlags
{
	public static final int VALUE_32 = 32;

	public static final int VALUE_65536 = 65536;

	public static final int VALUE_2 = 2;

	public static final int VALUE_1 = 1;

	public static final int VALUE_16 = 16;

	public static final int VALUE_4 = 4;

	public static final int VALUE_8 = 8;

	public static final int VALUE_131072 = 131072;

	public static final int VALUE_262144 = 262144;

	static Class pixelFlagsClass;
	static Class integerClass;
	static
	{
		Class pixelFlagsClass = PixelFlags.pixelFlagsClass;
		if (pixelFlagsClass == null)
		{
			// The component type of PixelFlags[].class is PixelFlags.class; each static field is
			// filled only while it is still null.
			pixelFlagsClass = (PixelFlags[].class).getComponentType();
			PixelFlags.pixelFlagsClass = pixelFlagsClass;
		}
		Class integerClass = PixelFlags.integerClass;
		if (integerClass == null)
		{
			integerClass = (Integer[].class).getComponentType();
			PixelFlags.integerClass = integerClass;
		}
		EnumBase.register(new PixelFlagsType(pixelFlagsClass, integerClass));
	}
}
