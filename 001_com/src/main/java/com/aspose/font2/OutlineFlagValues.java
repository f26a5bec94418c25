/*
 * Name table for the outline flags, using the same seven numbers that OutlineFlags declares.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ColorEnumBase;

final class OutlineFlagValues extends ColorEnumBase
{
	OutlineFlagValues(Class ownerClass, Class integerClass)
	{
		super(ownerClass, integerClass);

		addConstant("FD_OUTLINE_NONE", 0);
		addConstant("FD_OUTLINE_OWNER", 1);
		addConstant("FD_OUTLINE_EVEN_ODD_FILL", 2);
		addConstant("FD_OUTLINE_REVERSE_FILL", 4);
		addConstant("FD_OUTLINE_IGNORE_DROPOUTS", 8);
		// The value jumps from 8 to 256, so bits 16 to 128 are not named.
		addConstant("FD_OUTLINE_HIGH_PRECISION", 256);
		addConstant("FD_OUTLINE_SINGLE_PASS", 512);
	}
}
