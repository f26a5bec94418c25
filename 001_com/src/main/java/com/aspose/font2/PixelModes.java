/*
 * Pixel mode constants, numbered 0 through 7. When the class is initialized, the static block
 * registers a PixelModeValues name table for this class with Integer as the value class.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.EnumBase;

final class PixelModes extends EnumBase
{
	private PixelModes()
	{
	}

	public static final int NONE = 0;
	public static final int MONO = 1;
	public static final int GRAY = 2;
	public static final int GRAY2 = 3;
	public static final int GRAY4 = 4;
	public static final int LCD = 5;
	public static final int LCD_V = 6;
	/**
	 * MAX is one above LCD_V, the highest mode, so a valid mode is less than MAX.
	 */
	public static final int MAX = 7;
	static Class ownerClass;

	static Class integerClass;
	static 
	{
		Class ownerClass = PixelModes.ownerClass;
		if (ownerClass == null)
		{
			ownerClass = new PixelModes[0].getClass().getComponentType();
			PixelModes.ownerClass = ownerClass;
		}
		if (integerClass == null)
		{
			integerClass = new Integer[0].getClass().getComponentType();
		}
		EnumBase.register(new PixelModeValues(ownerClass, integerClass));

	}

}
