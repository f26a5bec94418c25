/*
 * Selects the starting key for CharstringCipher: EEXEC (0) gives 55665 and CHARSTRING (1) gives
 * 4330. The static initializer resolves the Class objects for this type and Integer and registers
 * a PrivateDataTypeMap when the class loads.
 */
package com.aspose.font2;

final class PrivateDataType extends com.aspose.slides.arrays.EnumBase
{
	public static final int EEXEC = 0;
	public static final int CHARSTRING = 1;
	static java.lang.Class enumClass;
	static java.lang.Class valueClass;
	
	static 
	{
		java.lang.Class enumType = enumClass;
		if (enumType == null)
		{
			enumType = (new com.aspose.font2.PrivateDataType[0]).getClass().getComponentType();
			enumClass = enumType;
		}
		java.lang.Class valueType = valueClass;
		if (valueType == null)
		{
			valueType = (new Integer[0]).getClass().getComponentType();
			valueClass = valueType;
		}
		com.aspose.slides.arrays.EnumBase.register(new PrivateDataTypeMap(enumType, valueType));
	}
	
	private PrivateDataType() 
	{
	}
}
