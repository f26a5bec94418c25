/*
 * Builds an enum-style table of font charsets. The constructor hands its two Class arguments to
 * ColorEnumBase, then registers twenty name-to-value pairs through addEnumValue, so every pair is
 * in place once an instance exists.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.ColorEnumBase;

final class CharsetConstants extends ColorEnumBase
{
	// Constructors
	CharsetConstants(java.lang.Class clazz, java.lang.Class type)
	{
		super(clazz, type);

		addEnumValue("ANSI_CHARSET", 0L);
		addEnumValue("DEFAULT_CHARSET", 1L);
		addEnumValue("SYMBOL_CHARSET", 2L);
		addEnumValue("MAC_CHARSET", 77L);
		addEnumValue("SHIFTJIS_CHARSET", 128L);
		addEnumValue("HANGEUL_CHARSET", 129L);
		// Both spellings are registered with 129, so two names share one value in the table.
		addEnumValue("HANGUL_CHARSET", 129L);
		addEnumValue("JOHAB_CHARSET", 130L);
		addEnumValue("GB2312_CHARSET", 134L);
		addEnumValue("CHINESEBIG5_CHARSET", 136L);
		addEnumValue("GREEK_CHARSET", 161L);
		addEnumValue("TURKISH_CHARSET", 162L);
		addEnumValue("VIETNAMESE_CHARSET", 163L);
		addEnumValue("HEBREW_CHARSET", 177L);
		addEnumValue("ARABIC_CHARSET", 178L);
		addEnumValue("BALTIC_CHARSET", 186L);
		addEnumValue("RUSSIAN_CHARSET", 204L);
		addEnumValue("THAI_CHARSET", 222L);
		addEnumValue("EASTEUROPE_CHARSET", 238L);
		addEnumValue("OEM_CHARSET", 255L);
	}
}
