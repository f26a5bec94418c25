/*
 * Enum-style class on ColorEnumBase that defines four named values, from Undefined = 0 through
 * PSProcedureItem = 3.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ColorEnumBase;

final class Type1ItemKind extends ColorEnumBase {
	Type1ItemKind(Class getType, Class getUnderlyingType) {
		super(getType, getUnderlyingType);
		define("Undefined", 0L);
		define("AutoFillInstruction", 1L);
		define("EncodingItem", 2L);
		define("PSProcedureItem", 3L);
	}
}
