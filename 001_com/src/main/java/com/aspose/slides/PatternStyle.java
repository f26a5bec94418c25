package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

/**
 * Represents the style of the pattern.
 */

public final class PatternStyle extends EnumBase
{
	
	/**
	 *  Pattern style is not known.
	 */
	public static final int Unknown = 0;
	/**
	 *  5% pattern.
	 */
	public static final int Percent05 = 1;
	/**
	 *  10% pattern.
	 */
	public static final int Percent10 = 2;
	/**
	 *  20% pattern.
	 */
	public static final int Percent20 = 3;
	/**
	 *  25% pattern.
	 */
	public static final int Percent25 = 4;
	/**
	 *  30% pattern.
	 */
	public static final int Percent30 = 5;
	/**
	 *  40% pattern.
	 */
	public static final int Percent40 = 6;
	/**
	 *  50% pattern.
	 */
	public static final int Percent50 = 7;
	/**
	 *  60% pattern.
	 */
	public static final int Percent60 = 8;
	/**
	 *  70% pattern.
	 */
	public static final int Percent70 = 9;
	/**
	 *  75% pattern.
	 */
	public static final int Percent75 = 10;
	/**
	 *  80% pattern.
	 */
	public static final int Percent80 = 11;
	/**
	 *  90% pattern.
	 */
	public static final int Percent90 = 12;
	/**
	 *  Dark horizontal pattern.
	 */
	public static final int DarkHorizontal = 13;
	/**
	 *  Dark vertical pattern.
	 */
	public static final int DarkVertical = 14;
	/**
	 *  Dark downward diagonal pattern.
	 */
	public static final int DarkDownwardDiagonal = 15;
	/**
	 *  Dark upward diagonal pattern.
	 */
	public static final int DarkUpwardDiagonal = 16;
	/**
	 *  Small checker board pattern.
	 */
	public static final int SmallCheckerBoard = 17;
	/**
	 *  Trellis pattern.
	 */
	public static final int Trellis = 18;
	/**
	 *  Light horizontal pattern.
	 */
	public static final int LightHorizontal = 19;
	/**
	 *  Light vertical pattern.
	 */
	public static final int LightVertical = 20;
	/**
	 *  Light downward diagonal pattern.
	 */
	public static final int LightDownwardDiagonal = 21;
	/**
	 *  Light upward diagonal pattern.
	 */
	public static final int LightUpwardDiagonal = 22;
	/**
	 *  Small grid pattern.
	 */
	public static final int SmallGrid = 23;
	/**
	 *  Dotted diamond pattern.
	 */
	public static final int DottedDiamond = 24;
	/**
	 *  Wide downward diagonal pattern.
	 */
	public static final int WideDownwardDiagonal = 25;
	/**
	 *  Wide upward diagonal pattern.
	 */
	public static final int WideUpwardDiagonal = 26;
	/**
	 *  Dashed upward diagonal pattern.
	 */
	public static final int DashedUpwardDiagonal = 27;
	/**
	 *  Dashed downward diagonal pattern.
	 */
	public static final int DashedDownwardDiagonal = 28;
	/**
	 *  Narrow vertical pattern.
	 */
	public static final int NarrowVertical = 29;
	/**
	 *  Narrow horizontal pattern.
	 */
	public static final int NarrowHorizontal = 30;
	/**
	 *  Dashed vertical pattern.
	 */
	public static final int DashedVertical = 31;
	/**
	 *  Dashed horizontal pattern.
	 */
	public static final int DashedHorizontal = 32;
	/**
	 *  Large confetti pattern.
	 */
	public static final int LargeConfetti = 33;
	/**
	 *  Large grid pattern.
	 */
	public static final int LargeGrid = 34;
	/**
	 *  Horizontal brick pattern.
	 */
	public static final int HorizontalBrick = 35;
	/**
	 *  Large checker board pattern.
	 */
	public static final int LargeCheckerBoard = 36;
	/**
	 *  Small confetti pattern.
	 */
	public static final int SmallConfetti = 37;
	/**
	 *  Zigzag pattern.
	 */
	public static final int Zigzag = 38;
	/**
	 *  Solid diamond pattern.
	 */
	public static final int SolidDiamond = 39;
	/**
	 *  Diagonal brick pattern.
	 */
	public static final int DiagonalBrick = 40;
	/**
	 *  Outlined diamond pattern.
	 */
	public static final int OutlinedDiamond = 41;
	/**
	 *  Plaid pattern.
	 */
	public static final int Plaid = 42;
	/**
	 *  Sphere pattern.
	 */
	public static final int Sphere = 43;
	/**
	 *  Weave pattern.
	 */
	public static final int Weave = 44;
	/**
	 *  Dotted grid pattern.
	 */
	public static final int DottedGrid = 45;
	/**
	 *  Divot pattern.
	 */
	public static final int Divot = 46;
	/**
	 *  Shingle pattern.
	 */
	public static final int Shingle = 47;
	/**
	 *  Wave.
	 */
	public static final int Wave = 48;
	
	

    /**
     * Constants 0..48 equal the positions of the matching keys in PatternFormatEx.presetKeys, so
     * values read from or written to pattFill line up with them. Style numbers 49..54 used there
     * have no constant here. These fields cache the Class objects used for registration. They
     * start null, so the static block fills them once.
     */
    static Class patternStyleClass;
    static Class integerClass;

    static
    {
        Class explicitType = patternStyleClass;
        if (explicitType == null)
        {
            // The component type of a PatternStyle array is PatternStyle itself.
            explicitType = (patternStyleClass = new PatternStyle[0].getClass().getComponentType());
        }
        Class underlyingClass = integerClass;
        if (underlyingClass == null)
        {
            underlyingClass = (integerClass = new Integer[0].getClass().getComponentType());
        }
        // Registers PatternStyle with EnumBase, with Integer as the underlying value type, so its
        // int constants can be handled as an enum.
        EnumBase.register(new PatternFillType(explicitType, underlyingClass));
    }

    /**
     * Holder of constants only, so no instances are created.
     */
    private PatternStyle()
    {
    }
}
