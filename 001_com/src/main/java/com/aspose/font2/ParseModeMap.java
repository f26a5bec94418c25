/*
 * Registers the names "Strict" and "Tolerant" for the ParseMode values with the ColorEnumBase
 * base.
 */
package com.aspose.font2;

final class ParseModeMap extends com.aspose.slides.arrays.ColorEnumBase
{
	ParseModeMap(java.lang.Class enumType, java.lang.Class valueType) 
	{
		super(enumType, valueType);
		addValue("Strict", com.aspose.font2.ParseMode.STRICT);
		addValue("Tolerant", com.aspose.font2.ParseMode.TOLERANT);
	}
}
