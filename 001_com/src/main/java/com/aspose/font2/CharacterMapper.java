/*
 * Maps characters to glyph keys through the font's cmap subtables, and maps glyph keys back
 * through glyph names. mapChar and lookupChar use the best subtable that CmapTable picks.
 * mapVariationChar uses the first subtable for a given platform and encoding pair. unmapGlyph goes
 * from glyph index to glyph name to a standard glyph id.
 */
package com.aspose.font2;

import com.aspose.slides.runtime.util.ClassUtil;

class CharacterMapper implements FontEncoding
{
	/**
	 * Associated font.
	 */
	private TrueTypeFont font;

	public CharacterMapper(TrueTypeFont font)
	{
		this.font = font;
	}

	public GlyphKey mapChar(char c)
	{
		return lookupChar(c);
	}

	public GlyphKey lookupChar(char c)
	{
		GlyphKey key = null;
		// When the cmap has no supported subtable, sub is null and the method returns a null key
		// rather than glyph 0.
		CmapSubtable sub = font.getTables().getCmapTable().getBestSubtable();
		if (sub != null)
		{
			int gl = sub.getGlyphIndex(c);
			// Index 0 means no glyph was found, so the lookup is tried again at 0xF000 plus the
			// code; for example 'A' (0x41) is looked up again as 0xF041.
			if (gl == 0)
			{
				gl = sub.getGlyphIndex((char) (0xF000 + (int) c));
			}
			key = new IntValue(gl);
		}
		return key;
	}

	public GlyphKey mapVariationChar(ColorEx variationSelector, char c)
	{
		GlyphKey key = null;
		SubtableKey subtableKey = (SubtableKey) ClassUtil.as(variationSelector, SubtableKey.class);
		if (subtableKey != null)
		{
			CmapSubtable[] subtables =
					font.getTables().getCmapTable()
							.getSubtables(subtableKey.getPlatformId(), subtableKey.getEncodingId());
			// Only the first subtable registered for that pair is consulted.
			key = new IntValue(subtables[0].getGlyphIndex(c));
		}
		return key;
	}

	public char unmapGlyph(GlyphKey code)
	{
		IntValue intValue = (IntValue) ClassUtil.as(code, IntValue.class);
		if (intValue != null)
		{
			if (font.getTables().getGlyphNameMap() != null)
			{
				String glyphName = font.getTables().getGlyphNameMap().getGlyphName(intValue.getValue());
				// Returns 0 when the key is not an IntValue, when the font has no glyph name map,
				// or when the glyph's name is ".notdef"; otherwise returns the StandardFonts id
				// for that name, cast to char.
				if (!".notdef".equals(glyphName))
				{
					return (char) StandardFonts.getInstance().getGlyphId(glyphName);
				}
			}
		}
		return 0;
	}
}
