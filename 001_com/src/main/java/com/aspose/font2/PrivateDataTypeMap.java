/*
 * Registers the names "Eexec" and "Charstring" for the PrivateDataType values with the
 * ColorEnumBase base.
 */
package com.aspose.font2;

final class PrivateDataTypeMap extends com.aspose.slides.arrays.ColorEnumBase
{
	PrivateDataTypeMap(java.lang.Class enumType, java.lang.Class valueType) 
	{
		super(enumType, valueType);
		addValue("Eexec", com.aspose.font2.PrivateDataType.EEXEC);
		addValue("Charstring", com.aspose.font2.PrivateDataType.CHARSTRING);
	}
}
