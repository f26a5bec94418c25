/*
 * Builds a name-to-long table on ColorEnumBase: the constructor passes both Class arguments to the
 * superclass, then adds 54 names. JavaTokenType's static block is the shown caller, supplying
 * JavaTokenType and Integer as the two classes.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.ColorEnumBase;

final class HatchStyle
	extends ColorEnumBase
{
	/**
	 * Package-private; every construction repeats all the addConstant calls.
	 */
	HatchStyle(Class klass, Class arrayClass)
	{
		super(klass, arrayClass);
			// Values run without gaps from 0 (Horizontal) to 52 (SolidDiamond), one per name in
			// call order.
			addConstant("Horizontal", 0L);
			addConstant("Vertical", 1L);
			addConstant("ForwardDiagonal", 2L);
			addConstant("BackwardDiagonal", 3L);
			addConstant("Cross", 4L);
			addConstant("DiagonalCross", 5L);
			addConstant("Style05Percent", 6L);
			addConstant("Style10Percent", 7L);
			addConstant("Style20Percent", 8L);
			addConstant("Style25Percent", 9L);
			addConstant("Style30Percent", 10L);
			addConstant("Style40Percent", 11L);
			addConstant("Style50Percent", 12L);
			addConstant("Style60Percent", 13L);
			addConstant("Style70Percent", 14L);
			addConstant("Style75Percent", 15L);
			addConstant("Style80Percent", 16L);
			addConstant("Style90Percent", 17L);
			addConstant("LightDownwardDiagonal", 18L);
			addConstant("LightUpwardDiagonal", 19L);
			addConstant("DarkDownwardDiagonal", 20L);
			addConstant("DarkUpwardDiagonal", 21L);
			addConstant("WideDownwardDiagonal", 22L);
			addConstant("WideUpwardDiagonal", 23L);
			addConstant("LightVertical", 24L);
			addConstant("LightHorizontal", 25L);
			addConstant("NarrowVertical", 26L);
			addConstant("NarrowHorizontal", 27L);
			addConstant("DarkVertical", 28L);
			addConstant("DarkHorizontal", 29L);
			addConstant("DashedDownwardDiagonal", 30L);
			addConstant("DashedUpwardDiagonal", 31L);
			addConstant("DashedHorizontal", 32L);
			addConstant("DashedVertical", 33L);
			addConstant("SmallConfetti", 34L);
			addConstant("LargeConfetti", 35L);
			addConstant("ZigZag", 36L);
			addConstant("Wave", 37L);
			addConstant("DiagonalBrick", 38L);
			addConstant("HorizontalBrick", 39L);
			addConstant("Weave", 40L);
			addConstant("Plaid", 41L);
			addConstant("Divot", 42L);
			addConstant("DottedGrid", 43L);
			addConstant("DottedDiamond", 44L);
			addConstant("Shingle", 45L);
			addConstant("Trellis", 46L);
			addConstant("Sphere", 47L);
			addConstant("SmallGrid", 48L);
			addConstant("SmallCheckerBoard", 49L);
			addConstant("LargeCheckerBoard", 50L);
			addConstant("OutlinedDiamond", 51L);
			addConstant("SolidDiamond", 52L);
				// LargeGrid reuses 4, the value of Cross, so two names share one value; it is
				// added last, after the contiguous run.
				addConstant("LargeGrid", 4L);
	}
}
