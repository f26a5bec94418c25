/*
 * Defines the two parse modes as int constants: STRICT (0) and TOLERANT (1). FontEnvironment
 * stores the mode and FontListParser reads it. The static initializer resolves the Class objects
 * for this type and Integer and registers a ParseModeMap when the class loads.
 */
package com.aspose.font2;

public final class ParseMode extends com.aspose.slides.arrays.EnumBase
{
	public static final int STRICT = 0;
	public static final int TOLERANT = 1;
	static java.lang.Class enumClass;
	static java.lang.Class valueClass;
	
	static 
	{
		java.lang.Class enumType = enumClass;
		if (enumType == null)
		{
			enumType = (new com.aspose.font2.ParseMode[0]).getClass().getComponentType();
			enumClass = enumType;
		}
		java.lang.Class valueType = valueClass;
		if (valueType == null)
		{
			// The component type of Integer[] is Integer.class, which is the type used for the
			// values.
			valueType = (new Integer[0]).getClass().getComponentType();
			valueClass = valueType;
		}
		com.aspose.slides.arrays.EnumBase.register(new ParseModeMap(enumType, valueType));
	}
	
	private ParseMode() 
	{
	}
}
