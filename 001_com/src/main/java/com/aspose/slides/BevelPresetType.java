/*
 * Registers each bevel preset name with its numeric code through ColorEnumBase.addValue:
 * NotDefined takes -1, and the named presets run from 0 to 11 in listed order.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.ColorEnumBase;

final class BevelPresetType extends ColorEnumBase {

	BevelPresetType(Class enumType, Class valueType) {
		super(enumType, valueType);
		addValue("NotDefined", -1L);
		addValue("Angle", 0L);
		addValue("ArtDeco", 1L);
		addValue("Circle", 2L);
		addValue("Convex", 3L);
		addValue("CoolSlant", 4L);
		addValue("Cross", 5L);
		addValue("Divot", 6L);
		addValue("HardEdge", 7L);
		addValue("RelaxedInset", 8L);
		addValue("Riblet", 9L);
		addValue("Slope", 10L);
		addValue("SoftRound", 11L);
	}

}
