/*
 * Name table for the curve tags, filled with the same six numbers that CurveTags declares and
 * created by the CurveTags static block.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ColorEnumBase;

final class CurveTagValues extends ColorEnumBase
{
	CurveTagValues(Class ownerClass, Class integerClass)
	{
		super(ownerClass, integerClass);

		addConstant("FD_CURVE_TAG_ON", 1);
		addConstant("FD_CURVE_TAG_CONIC", 0);
		addConstant("FD_CURVE_TAG_CUBIC", 2);
		addConstant("FD_CURVE_TAG_TOUCH_X", 8);
		addConstant("FD_CURVE_TAG_TOUCH_Y", 16);
		// This is TOUCH_X and TOUCH_Y combined: 8 | 16 = 24.
		addConstant("FD_CURVE_TAG_TOUCH_BOTH", 24);
	}
}
