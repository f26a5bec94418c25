/*
 * Flag-enum metadata for CoordinateKind, passing the enum and base Class objects to FlagEnum
 * unchanged.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.FlagEnum;

 final class CoordinateKindInfo  extends FlagEnum
{
	CoordinateKindInfo(Class type, Class baseType)
	{
		super(type, baseType);
	}
}
