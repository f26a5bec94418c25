/*
 * Name table for the orientation constants; two names map to 0 and two names map to 1, matching
 * OrientationFlags.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ColorEnumBase;

final class OrientationValues extends ColorEnumBase
{
	OrientationValues(Class ownerClass, Class integerClass)
	{
		super(ownerClass, integerClass);

		addConstant("FD_ORIENTATION_TRUETYPE", 0);
		addConstant("FD_ORIENTATION_POSTSCRIPT", 1);
		addConstant("FD_ORIENTATION_FILL_RIGHT", 0);
		addConstant("FD_ORIENTATION_FILL_LEFT", 1);
	}
}
