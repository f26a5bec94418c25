/*
 * Fills a name-to-code table of 49 pattern fill kinds by calling addValue once per name, with
 * codes running from 0 to 48 in the order written, starting at Unknown.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.ColorEnumBase;

final class PatternFillType extends ColorEnumBase
{
    /**
     * The owner and wrapper classes go straight to ColorEnumBase, and then each name is added with
     * its code. The codes are contiguous with no gaps or repeats, so an entry appended at the end
     * would take 49 to keep that order.
     */
    PatternFillType(Class ownerClass, Class byteWrapperClass) 
	{
		super(ownerClass, byteWrapperClass);
        this.addValue("Unknown", 0L);
        this.addValue("Percent05", 1L);
        // Codes 1 to 12 are the percentage patterns in rising order, from Percent05 to Percent90.
        this.addValue("Percent10", 2L);
        this.addValue("Percent20", 3L);
        this.addValue("Percent25", 4L);
        this.addValue("Percent30", 5L);
        this.addValue("Percent40", 6L);
        this.addValue("Percent50", 7L);
        this.addValue("Percent60", 8L);
        this.addValue("Percent70", 9L);
        this.addValue("Percent75", 10L);
        this.addValue("Percent80", 11L);
        this.addValue("Percent90", 12L);
        // From code 13 onward the names are line, grid and shape patterns rather than percentages.
        this.addValue("DarkHorizontal", 13L);
        this.addValue("DarkVertical", 14L);
        this.addValue("DarkDownwardDiagonal", 15L);
        this.addValue("DarkUpwardDiagonal", 16L);
        this.addValue("SmallCheckerBoard", 17L);
        this.addValue("Trellis", 18L);
        this.addValue("LightHorizontal", 19L);
        this.addValue("LightVertical", 20L);
        this.addValue("LightDownwardDiagonal", 21L);
        this.addValue("LightUpwardDiagonal", 22L);
        this.addValue("SmallGrid", 23L);
        this.addValue("DottedDiamond", 24L);
        this.addValue("WideDownwardDiagonal", 25L);
        this.addValue("WideUpwardDiagonal", 26L);
        this.addValue("DashedUpwardDiagonal", 27L);
        this.addValue("DashedDownwardDiagonal", 28L);
        this.addValue("NarrowVertical", 29L);
        this.addValue("NarrowHorizontal", 30L);
        this.addValue("DashedVertical", 31L);
        this.addValue("DashedHorizontal", 32L);
        this.addValue("LargeConfetti", 33L);
        this.addValue("LargeGrid", 34L);
        this.addValue("HorizontalBrick", 35L);
        this.addValue("LargeCheckerBoard", 36L);
        this.addValue("SmallConfetti", 37L);
        this.addValue("Zigzag", 38L);
        this.addValue("SolidDiamond", 39L);
        this.addValue("DiagonalBrick", 40L);
        this.addValue("OutlinedDiamond", 41L);
        this.addValue("Plaid", 42L);
        this.addValue("Sphere", 43L);
        this.addValue("Weave", 44L);
        this.addValue("DottedGrid", 45L);
        this.addValue("Divot", 46L);
        this.addValue("Shingle", 47L);
        this.addValue("Wave", 48L);
    }
}
