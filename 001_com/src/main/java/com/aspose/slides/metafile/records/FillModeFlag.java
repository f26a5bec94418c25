/*
 * Defines three int flags, 0 to 2, and on class initialization registers a FillModeFlagValues
 * table built from this class and Integer.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.EnumBase;

final class FillModeFlag
	extends EnumBase
{
	private FillModeFlag()
	{
	}

	public final static int FLAG_0	= 0;
	public final static int FLAG_1	= 1;
	public final static int FLAG_2	= 2;
	static Class enumClass;
	static Class integerClass;
	static
	{
		// Registers the name/value table of this enum with the enum runtime.
		Class enumType = enumClass;
		if (enumType == null)
		{
			enumType = new FillModeFlag[0].getClass().getComponentType();
			enumClass = enumType;
		}
		Class valueType = integerClass;
		if (valueType == null)
		{
			// Yields Integer.class, the boxed type passed on as the table's value type.
			valueType = new Integer[0].getClass().getComponentType();
			integerClass = valueType;
		}
		register(new FillModeFlagValues(enumType, valueType));
	}

}
