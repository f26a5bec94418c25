/*
 * Holds two int flag values; class initialization builds a ByteOrderModeValues table from this
 * class and Integer and passes it to register.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.EnumBase;

final class ByteOrderMode
	extends EnumBase
{
	private ByteOrderMode()
	{
	}

	/**
	 * Compile-time constants: callers inline them, and reading one does not initialize the class
	 * or run the registration below.
	 */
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
			enumType = new ByteOrderMode[0].getClass().getComponentType();
			enumClass = enumType;
		}
		Class valueType = integerClass;
		if (valueType == null)
		{
			valueType = new Integer[0].getClass().getComponentType();
			integerClass = valueType;
		}
		register(new ByteOrderModeValues(enumType, valueType));
	}

}
