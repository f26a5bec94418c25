/*
 * Integer codes for hatch fill patterns, numbered 0 through 52 with each code used once. MIN, MAX
 * and LARGE_GRID are extra names for existing codes. Loading the class registers a HatchStyleMap
 * with EnumBase, which pairs each code with a name. A new style needs its constant here and a
 * matching entry there with the same number.
 */
package com.aspose.slides.drawing.geometry;

import com.aspose.slides.arrays.EnumBase;

/**
 * Specifies the style of hatching that is drawn on the drawing surface.
 */
public final class HatchStyle
{
	/**
	 * Hatch style is horizontal.
	 */
	public static final int HORIZONTAL = 0;
	/**
	 * Hatch style is vertical.
	 */
	public static final int VERTICAL = 1;
	/**
	 * Hatch style is ForwardDiagonal.
	 */
	public static final int FORWARD_DIAGONAL = 2;
	/**
	 * Hatch style is BackwardDiagonal.
	 */
	public static final int BACKWARD_DIAGONAL = 3;
	/**
	 * Hatch style is Cross.
	 */
	public static final int CROSS = 4;
	/**
	 * Hatch style is DiagonalCross.
	 */
	public static final int DIAGONAL_CROSS = 5;
	/**
	 * 5% hatch.
	 */
	public static final int PERCENT_05 = 6;
	/**
	 * 10% hatch.
	 */
	public static final int PERCENT_10 = 7;
	/**
	 * 20% hatch.
	 */
	public static final int PERCENT_20 = 8;
	/**
	 * 25% hatch.
	 */
	public static final int PERCENT_25 = 9;
	/**
	 * 30% hatch.
	 */
	public static final int PERCENT_30 = 10;
	/**
	 * 40% hatch.
	 */
	public static final int PERCENT_40 = 11;
	/**
	 * 50% hatch.
	 */
	public static final int PERCENT_50 = 12;
	/**
	 * 60% hatch.
	 */
	public static final int PERCENT_60 = 13;
	/**
	 * 70% hatch.
	 */
	public static final int PERCENT_70 = 14;
	/**
	 * 75% hatch.
	 */
	public static final int PERCENT_75 = 15;
	/**
	 * 80% hatch.
	 */
	public static final int PERCENT_80 = 16;
	/**
	 * 90% hatch.
	 */
	public static final int PERCENT_90 = 17;
	
	
	/**
	 * Codes continue without gaps from PERCENT_90 = 17 up to SOLID_DIAMOND = 52.
	 */
	public static final int LIGHT_DOWNWARD_DIAGONAL = 18;
	public static final int LIGHT_UPWARD_DIAGONAL = 19;
	public static final int DARK_DOWNWARD_DIAGONAL = 20;
	public static final int DARK_UPWARD_DIAGONAL = 21;
	public static final int WIDE_DOWNWARD_DIAGONAL = 22;
	public static final int WIDE_UPWARD_DIAGONAL = 23;
	public static final int LIGHT_VERTICAL = 24;
	public static final int LIGHT_HORIZONTAL = 25;
	public static final int NARROW_VERTICAL = 26;
	public static final int NARROW_HORIZONTAL = 27;
	public static final int DARK_VERTICAL = 28;
	public static final int DARK_HORIZONTAL = 29;
	public static final int DASHED_DOWNWARD_DIAGONAL = 30;
	public static final int DASHED_UPWARD_DIAGONAL = 31;
	public static final int DASHED_HORIZONTAL = 32;
	public static final int DASHED_VERTICAL = 33;
	public static final int SMALL_CONFETTI = 34;
	public static final int LARGE_CONFETTI = 35;
	public static final int ZIG_ZAG = 36;
	public static final int WAVE = 37;
	public static final int DIAGONAL_BRICK = 38;
	public static final int HORIZONTAL_BRICK = 39;
	public static final int WEAVE = 40;
	public static final int PLAID = 41;
	public static final int DIVOT = 42;
	public static final int DOTTED_GRID = 43;
	public static final int DOTTED_DIAMOND = 44;
	public static final int SHINGLE = 45;
	public static final int TRELLIS = 46;
	public static final int SPHERE = 47;
	public static final int SMALL_GRID = 48;
	public static final int SMALL_CHECKER_BOARD = 49;
	public static final int LARGE_CHECKER_BOARD = 50;
	public static final int OUTLINED_DIAMOND = 51;
	public static final int SOLID_DIAMOND = 52;
	
	
	// Library specific definitions
	public static final int MIN = 0;
	/**
	 * MAX is CROSS, which is 4, so a range from MIN to MAX spans only codes 0 to 4 and leaves out
	 * 5 to 52.
	 */
	public static final int MAX = CROSS;
	/**
	 * LARGE_GRID shares 4 with CROSS and MAX, so a code alone cannot tell these three names apart.
	 */
	public static final int LARGE_GRID = CROSS;
	
	
	/**
	 * Both fields start null, so the static block always fills them: intClass with
	 * HatchStyle.class taken from an empty array's component type, and integerClass with
	 * Integer.class.
	 */
	static Class intClass;
	static Class integerClass;

		static 
	{
		// Runs once, when the class loads; the map's constructor adds every name.
		EnumBase.register(new HatchStyleMap(intClass != null ? intClass : (intClass = new HatchStyle[0].getClass().getComponentType()), integerClass != null ? integerClass : (integerClass = new Integer[0].getClass().getComponentType())));
	}
}
