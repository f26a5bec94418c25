/*
 * Maps each simple-glyph point flag name to its bit value through addFlag. The values mirror the
 * constants in SimpleGlyphFlags, so both must change together.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.FlagEnum;

final class SimpleGlyphFlagNames extends FlagEnum
{
	SimpleGlyphFlagNames(Class enumType, Class underlyingType) 
	{
		super(enumType, underlyingType);
		
		addFlag("OnCurve", 1L);
		addFlag("XShortVector", 2L);
		addFlag("YShortVector", 4L);
		addFlag("Repeat", 8L);
		addFlag("PositiveXShortVector", 16L);
		addFlag("PositiveYShortVector", 32L);
	}
}
