/*
 * Enum-style class that declares no constants of its own. Its static initializer registers a
 * CoordinateKindInfo that describes this type to EnumBase.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.EnumBase;

 final class CoordinateKind  extends EnumBase
{
	private CoordinateKind()
	{
	}
	static Class enumType, integerType;
	static{
		// The Class objects come from the component types of empty arrays and are cached in the
		// static fields. The null checks skip the lookup when a field is already set.
		Class enumType1 = enumType;
		if (enumType1 == null)
		{
			enumType1 = new CoordinateKind[0].getClass().getComponentType();
			enumType = enumType1;
		}
		Class integerType1 = integerType;
		if (integerType1 == null)
		{
			integerType1 = new Integer[0].getClass().getComponentType();
			integerType = integerType1;
		}
		EnumBase.register(new CoordinateKindInfo(enumType1, integerType1));
	}
}
