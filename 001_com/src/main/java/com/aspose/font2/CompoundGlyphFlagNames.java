/*
 * Maps each compound-glyph flag name to its bit value through addFlag. The names and values mirror
 * the constants in CompoundGlyphFlags, so the two lists must be changed together.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.FlagEnum;

final class CompoundGlyphFlagNames extends FlagEnum
{
	CompoundGlyphFlagNames(Class enumType, Class underlyingType) 
	{
		super(enumType, underlyingType);
		
		addFlag("ARG_1_AND_2_ARE_WORDS", 1L);
		addFlag("ARGS_ARE_XY_VALUES", 2L);
		addFlag("ROUND_XY_TO_GRID", 4L);
		addFlag("WE_HAVE_A_SCALE", 8L);
		
		addFlag("MORE_COMPONENTS", 32L);
		addFlag("WE_HAVE_AN_X_AND_Y_SCALE", 64L);
		addFlag("WE_HAVE_A_TWO_BY_TWO", 128L);
		addFlag("WE_HAVE_INSTRUCTIONS", 256L);
		addFlag("USE_MY_METRICS", 512L);
		addFlag("OVERLAP_COMPOUND", 1024L);
	}
}
