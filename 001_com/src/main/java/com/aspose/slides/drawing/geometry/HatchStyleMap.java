/*
 * Name table for HatchStyle codes. The constructor records 56 name and value pairs through
 * addValue. Each name is the PascalCase form of a HatchStyle constant (PERCENT_05 becomes
 * Percent05) and carries that constant's number.
 */
package com.aspose.slides.drawing.geometry;

import com.aspose.slides.arrays.ColorEnumBase;

final class HatchStyleMap extends ColorEnumBase
{
	HatchStyleMap(Class enumClass, Class underlyingClass)
	{
		// super must come first, as Java requires, so the base is set up before any addValue call.
		super(enumClass, underlyingClass);
         // Entries are sorted alphabetically by name, not by value, and each value must equal the
         // HatchStyle constant of the same name.
         addValue("BackwardDiagonal", 3L);
         addValue("Cross", 4L);
         addValue("DarkDownwardDiagonal", 20L);
         addValue("DarkHorizontal", 29L);
         addValue("DarkUpwardDiagonal", 21L);
         addValue("DarkVertical", 28L);
         addValue("DashedDownwardDiagonal", 30L);
         addValue("DashedHorizontal", 32L);
         addValue("DashedUpwardDiagonal", 31L);
         addValue("DashedVertical", 33L);
         addValue("DiagonalBrick", 38L);
         addValue("DiagonalCross", 5L);
         addValue("Divot", 42L);
         addValue("DottedDiamond", 44L);
         addValue("DottedGrid", 43L);
         addValue("ForwardDiagonal", 2L);
         addValue("Horizontal", 0L);
         addValue("HorizontalBrick", 39L);
         addValue("LargeCheckerBoard", 50L);
         addValue("LargeConfetti", 35L);
         // LargeGrid and Max repeat 4, already given to Cross, and Min repeats 0 from Horizontal,
         // so 56 names cover 53 values.
         addValue("LargeGrid", 4L);
         addValue("LightDownwardDiagonal", 18L);
         addValue("LightHorizontal", 25L);
         addValue("LightUpwardDiagonal", 19L);
         addValue("LightVertical", 24L);
         addValue("Max", 4L);
         addValue("Min", 0L);
         addValue("NarrowHorizontal", 27L);
         addValue("NarrowVertical", 26L);
         addValue("OutlinedDiamond", 51L);
         addValue("Percent05", 6L);
         addValue("Percent10", 7L);
         addValue("Percent20", 8L);
         addValue("Percent25", 9L);
         addValue("Percent30", 10L);
         addValue("Percent40", 11L);
         addValue("Percent50", 12L);
         addValue("Percent60", 13L);
         addValue("Percent70", 14L);
         addValue("Percent75", 15L);
         addValue("Percent80", 16L);
         addValue("Percent90", 17L);
         addValue("Plaid", 41L);
         addValue("Shingle", 45L);
         addValue("SmallCheckerBoard", 49L);
         addValue("SmallConfetti", 34L);
         addValue("SmallGrid", 48L);
         addValue("SolidDiamond", 52L);
         addValue("Sphere", 47L);
         addValue("Trellis", 46L);
         addValue("Vertical", 1L);
         addValue("Wave", 37L);
         addValue("Weave", 40L);
         addValue("WideDownwardDiagonal", 22L);
         addValue("WideUpwardDiagonal", 23L);
         addValue("ZigZag", 36L);
	}
}
