/*
 * Name table for the render modes, numbered 0 to 5 as in RenderModes.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ColorEnumBase;

final class RenderModeValues extends ColorEnumBase
{
	RenderModeValues(Class ownerClass, Class integerClass)
	{
		super(ownerClass, integerClass);

		addConstant("FD_RENDER_MODE_NORMAL", 0);
		addConstant("FD_RENDER_MODE_LIGHT", 1);
		addConstant("FD_RENDER_MODE_MONO", 2);
		addConstant("FD_RENDER_MODE_LCD", 3);
		addConstant("FD_RENDER_MODE_LCD_V", 4);
		addConstant("FD_RENDER_MODE_MAX", 5);
	}
}
