/*
 * Holds the bit masks for the flags word of a compound glyph's component records, which GlyfTable
 * tests when it skips or decodes components. The class cannot be instantiated. Its static
 * initializer registers a CompoundGlyphFlagNames built from this class with Integer as the
 * underlying type.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.EnumBase;

final class CompoundGlyphFlags extends EnumBase
{
	public static final int ARG_1_AND_2_ARE_WORDS = 1;
	public static final int ARGS_ARE_XY_VALUES = 2;
	public static final int ROUND_XY_TO_GRID = 4;
	public static final int WE_HAVE_A_SCALE = 8;
	
	public static final int MORE_COMPONENTS = 32;
	public static final int WE_HAVE_AN_X_AND_Y_SCALE = 64;
	public static final int WE_HAVE_A_TWO_BY_TWO = 128;
	public static final int WE_HAVE_INSTRUCTIONS = 256;
	public static final int USE_MY_METRICS = 512;
	public static final int OVERLAP_COMPOUND = 1024;
	private CompoundGlyphFlags()
	{
	}	
	static Class compoundGlyphClass, integerClass;
	static 
	{
		Class clazz, underlying;
		// The component type of an empty array's class is this class itself. It is cached in the
		// static field, so the lookup runs only while the field is null.
		clazz = compoundGlyphClass; if (clazz == null) clazz = compoundGlyphClass = new CompoundGlyphFlags[0].getClass().getComponentType();
		underlying = integerClass; if (underlying == null) underlying = integerClass = new Integer[0].getClass().getComponentType();
		register(new CompoundGlyphFlagNames(clazz, underlying));
	}
	
}
