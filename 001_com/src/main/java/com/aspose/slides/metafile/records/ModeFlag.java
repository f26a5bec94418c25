/*
 * Defines seven int flags, 0 through 6, and on class initialization registers a ModeFlagValues
 * table built from ModeFlag and Integer.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.EnumBase;

final class ModeFlag
	extends EnumBase
{
	private ModeFlag()
	{
	}

	public final static int FLAG_0	= 0;
	public final static int FLAG_1	= 1;
	public final static int FLAG_2	= 2;
	public final static int FLAG_3	= 3;
	public final static int FLAG_4	= 4;
	public final static int FLAG_5	= 5;
	public final static int FLAG_6	= 6;
	static Class enumClass;
	static Class integerClass;
	/**
	 * Runs once, when the class is first initialized; references to the constants alone are
	 * inlined by the compiler and do not trigger it.
	 */
	static
	{
		// Registers the name/value table of this enum with the enum runtime.
		Class enumType = enumClass;
		if (enumType == null)
		{
			enumType = new ModeFlag[0].getClass().getComponentType();
			enumClass = enumType;
		}
		Class valueType = integerClass;
		if (valueType == null)
		{
			valueType = new Integer[0].getClass().getComponentType();
			integerClass = valueType;
		}
		register(new ModeFlagValues(enumType, valueType));
	}

}
