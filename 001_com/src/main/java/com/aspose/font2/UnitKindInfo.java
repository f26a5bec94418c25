/*
 * Flag-enum metadata for UnitKind, passing both Class objects straight to FlagEnum.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.FlagEnum;

 final class UnitKindInfo  extends FlagEnum
{
	UnitKindInfo(Class type, Class baseType)
	{
		super(type, baseType);
	}
}
