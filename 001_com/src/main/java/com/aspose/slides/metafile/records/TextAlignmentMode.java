/*
 * Defines four int flags, 1 to 4, and on class initialization registers a TextAlignmentModeValues
 * table built from this class and Integer.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.EnumBase;

final class TextAlignmentMode
	extends EnumBase
{
	private TextAlignmentMode()
	{
	}

	/**
	 * FLAG_2 is declared before FLAG_1; callers inline the values, so their order here does not
	 * change them.
	 */
	public final static int FLAG_2	= 2;
	public final static int FLAG_1	= 1;
	public final static int FLAG_3	= 3;
	public final static int FLAG_4	= 4;
	static Class enumClass;
	static Class integerClass;
	static
	{
		// Registers the name/value table of this enum with the enum runtime.
		Class enumType = enumClass;
		if (enumType == null)
		{
			enumType = new TextAlignmentMode[0].getClass().getComponentType();
			enumClass = enumType;
		}
		Class valueType = integerClass;
		if (valueType == null)
		{
			valueType = new Integer[0].getClass().getComponentType();
			integerClass = valueType;
		}
		register(new TextAlignmentModeValues(enumType, valueType));
	}

}
