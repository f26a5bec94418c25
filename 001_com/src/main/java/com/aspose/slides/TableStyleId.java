/*
 * Defines the named table style ids as an enum-like table on ColorEnumBase, pairing each name with
 * a long value. Custom is -1, None is 0, and the 73 remaining names take each value from 1 to 73
 * exactly once.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.ColorEnumBase;

final class TableStyleId extends ColorEnumBase
{
	/**
	 * Registers all 75 name and value pairs during construction. enumType and underlyingType go
	 * straight to the base class.
	 */
	TableStyleId(Class enumType, Class underlyingType)
	{
		super(enumType, underlyingType);
		// Custom, at -1, is the only negative value.
		this.addValue("Custom", -1L);
		this.addValue("None", 0L);
		// Values follow no grouping by name. MediumStyle2Accent1 is 1 and MediumStyle2 is 2, but
		// MediumStyle2Accent3 is 28, MediumStyle2Accent2 is 35 and MediumStyle2Accent6 is 48.
		// Lookups must therefore go by the number, never by a name's place in this list.
		this.addValue("MediumStyle2Accent1", 1L);
		this.addValue("MediumStyle2", 2L);
		this.addValue("NoStyleNoGrid", 3L);
		this.addValue("ThemedStyle1Accent1", 4L);
		this.addValue("ThemedStyle1Accent2", 5L);
		this.addValue("ThemedStyle1Accent3", 6L);
		this.addValue("ThemedStyle1Accent4", 7L);
		this.addValue("ThemedStyle1Accent5", 8L);
		this.addValue("ThemedStyle1Accent6", 9L);
		this.addValue("NoStyleTableGrid", 10L);
		this.addValue("ThemedStyle2Accent1", 11L);
		this.addValue("ThemedStyle2Accent2", 12L);
		this.addValue("ThemedStyle2Accent3", 13L);
		this.addValue("ThemedStyle2Accent4", 14L);
		this.addValue("ThemedStyle2Accent5", 15L);
		this.addValue("ThemedStyle2Accent6", 16L);
		this.addValue("LightStyle1", 17L);
		this.addValue("LightStyle1Accent1", 18L);
		this.addValue("LightStyle1Accent2", 19L);
		this.addValue("LightStyle1Accent3", 20L);
		this.addValue("LightStyle1Accent4", 21L);
		this.addValue("LightStyle1Accent5", 22L);
		this.addValue("LightStyle1Accent6", 23L);
		this.addValue("LightStyle2", 24L);
		this.addValue("LightStyle2Accent1", 25L);
		this.addValue("LightStyle2Accent2", 26L);
		this.addValue("LightStyle2Accent3", 27L);
		// Three MediumStyle2 accents sit here at 28 to 30, between LightStyle2Accent3 at 27 and
		// LightStyle2Accent6 at 31.
		this.addValue("MediumStyle2Accent3", 28L);
		this.addValue("MediumStyle2Accent4", 29L);
		this.addValue("MediumStyle2Accent5", 30L);
		this.addValue("LightStyle2Accent6", 31L);
		// LightStyle2Accent4 at 32 comes after LightStyle2Accent6 at 31, so accent order and
		// number order differ within a family too.
		this.addValue("LightStyle2Accent4", 32L);
		this.addValue("LightStyle3", 33L);
		this.addValue("LightStyle3Accent1", 34L);
		this.addValue("MediumStyle2Accent2", 35L);
		this.addValue("LightStyle3Accent2", 36L);
		this.addValue("LightStyle3Accent3", 37L);
		this.addValue("LightStyle3Accent4", 38L);
		this.addValue("LightStyle3Accent5", 39L);
		this.addValue("LightStyle3Accent6", 40L);
		this.addValue("MediumStyle1", 41L);
		this.addValue("MediumStyle1Accent1", 42L);
		this.addValue("MediumStyle1Accent2", 43L);
		this.addValue("MediumStyle1Accent3", 44L);
		this.addValue("MediumStyle1Accent4", 45L);
		this.addValue("MediumStyle1Accent5", 46L);
		this.addValue("MediumStyle1Accent6", 47L);
		this.addValue("MediumStyle2Accent6", 48L);
		this.addValue("MediumStyle3", 49L);
		this.addValue("MediumStyle3Accent1", 50L);
		this.addValue("MediumStyle3Accent2", 51L);
		this.addValue("MediumStyle3Accent3", 52L);
		this.addValue("MediumStyle3Accent4", 53L);
		this.addValue("MediumStyle3Accent5", 54L);
		this.addValue("MediumStyle3Accent6", 55L);
		this.addValue("MediumStyle4", 56L);
		this.addValue("MediumStyle4Accent1", 57L);
		this.addValue("MediumStyle4Accent2", 58L);
		this.addValue("MediumStyle4Accent3", 59L);
		this.addValue("MediumStyle4Accent4", 60L);
		this.addValue("MediumStyle4Accent5", 61L);
		this.addValue("MediumStyle4Accent6", 62L);
		this.addValue("DarkStyle1", 63L);
		this.addValue("DarkStyle1Accent1", 64L);
		this.addValue("DarkStyle1Accent2", 65L);
		this.addValue("DarkStyle1Accent3", 66L);
		this.addValue("DarkStyle1Accent4", 67L);
		this.addValue("DarkStyle1Accent5", 68L);
		this.addValue("DarkStyle1Accent6", 69L);
		this.addValue("DarkStyle2", 70L);
		// The last three DarkStyle2 names each pair two accents and take values 71 to 73, the
		// highest in the table.
		this.addValue("DarkStyle2Accent1Accent2", 71L);
		this.addValue("DarkStyle2Accent3Accent4", 72L);
		this.addValue("DarkStyle2Accent5Accent6", 73L);
	}
}
