/*
 * Registers two named interlace values on the enum base: Default as 0 and Interlaced8 as 1.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ColorEnumBase;

final class InterlaceType extends ColorEnumBase {
	InterlaceType(Class enumType, Class valueType) {
		super(enumType, valueType);
		addValue("Default", 0L);
		addValue("Interlaced8", 1L);
	}


}
