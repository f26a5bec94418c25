/*
 * Public integer constants 0 to 3 for the unknown, ascending, descending and flat states. The
 * static initializer registers a StateKindInfo so that EnumBase can map names to these values.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.EnumBase;

public final class StateKind  extends EnumBase
{
	public static final int UNKNOWN_STATE = 0;
	public static final int ASCENDING_STATE = 1;
	public static final int DESCENDING_STATE = 2;
	public static final int FLAT_STATE = 3;
	private StateKind()
	{
	}
	static Class enumType, integerType;
	static{
		// The null checks skip the array-based Class lookup whenever the cached static field is
		// already set.
		Class enumType1 = enumType;
		if (enumType1 == null)
		{
			enumType1 = new StateKind[0].getClass().getComponentType();
			enumType = enumType1;
		}
		Class integerType1 = integerType;
		if (integerType1 == null)
		{
			integerType1 = new Integer[0].getClass().getComponentType();
			integerType = integerType1;
		}
		EnumBase.register(new StateKindInfo(enumType1, integerType1));
	}
}
