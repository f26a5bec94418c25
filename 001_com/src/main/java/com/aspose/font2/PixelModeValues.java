/*
 * Name table for the pixel modes, numbered 0 to 7 as in PixelModes.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ColorEnumBase;

final class PixelModeValues extends ColorEnumBase
{
	PixelModeValues(Class ownerClass, Class integerClass)
	{
		super(ownerClass, integerClass);

		addConstant("FD_PIXEL_MODE_NONE", 0);
		addConstant("FD_PIXEL_MODE_MONO", 1);
		addConstant("FD_PIXEL_MODE_GRAY", 2);
		addConstant("FD_PIXEL_MODE_GRAY2", 3);
		addConstant("FD_PIXEL_MODE_GRAY4", 4);
		addConstant("FD_PIXEL_MODE_LCD", 5);
		addConstant("FD_PIXEL_MODE_LCD_V", 6);
		addConstant("FD_PIXEL_MODE_MAX", 7);
	}
}
