/*
 * Maps single-byte character codes to glyph names for a font, and maps Unicode characters back to
 * glyphs. getGlyphMap inverts the per-code names in getCmapData into a name-to-code table built on
 * first use. lookupGlyph walks the candidate names from getUnicodeMapper against that table, and
 * getCharCode goes from a glyph name back to a numeric ID.
 */
package com.aspose.font2;

import com.aspose.slides.Collections.Hashtable;

class CharMap implements FontEncoding, GlyphNameLookup
{
	private Hashtable glyphMap;
	private FontFile fontFile;
	private GlyphNameDictionary cmapData;
	private GlyphNameMap unicodeMapper;
	private Object lock = new Object();
	
	public CharMap(FontFile fontFile)
	{
		cmapData = new GlyphNameDictionary();
		this.fontFile = fontFile;
	}
	
	public GlyphNameDictionary getCmapData()
	{
		return cmapData;
	}
	
	/**
	 * Builds the mapper on first use with double-checked locking on lock; setUnicodeMapper
	 * replaces it at any time, even after that.
	 */
	public GlyphNameMap getUnicodeMapper()
	{
		if (unicodeMapper == null)
		{
			synchronized (lock)
			{
				if (unicodeMapper == null)
				{
					unicodeMapper = StandardFonts.getInstance();
				}
			}
		}
		
		return unicodeMapper;
	}
	
	public void setUnicodeMapper(GlyphNameMap unicodeMapper)
	{
		this.unicodeMapper = unicodeMapper;
	}

	public Value getGlyph(char charCode)
	{
		String glyphName = getCmapData().getGlyphName(charCode);
		return new GlyphName(glyphName);
	}

	public Value getGlyphInContext(ColorEx context, char charCode)
	{	
		throw new UnsupportedOperationException();
	}

	/**
	 * Tries candidate names in the mapper's order and returns the first one the font encodes at a
	 * nonzero code; a name found only at code 0 is skipped. When nothing matches, the result is
	 * NOTDEF.
	 */
	public Value lookupGlyph(char unicode)
	{
		for (String glyphName : getUnicodeMapper().getGlyphNames(unicode))
		{
			if (getGlyphMap().containsKey(glyphName))
			{
				if (((Integer)getGlyphMap().get_Item(glyphName)).intValue() != 0)
					return new GlyphName(glyphName);
			}
		}
		
		return GlyphName.NOTDEF;
	}

	/**
	 * Scans codes 0 to 255 and keeps the first code seen for each name. If codes 65 and 200 both
	 * carry the same name, the entry keeps 65.
	 */
	public Hashtable getGlyphMap()
	{
		if (glyphMap == null)
		{
			glyphMap = new Hashtable();
			
			for (int i = 0; i < 256; i++)
			{
				if (getCmapData().getGlyphName(i) != null && !glyphMap.containsKey(getCmapData().getGlyphName(i)))
				{
					glyphMap.addItem(getCmapData().getGlyphName(i),
							com.aspose.slides.ms.core.system.runtime.lang.helpers.boxing.Boxing.box(i));
				}
			}
		}
		
		return glyphMap;
	}

	/**
	 * Anything other than a GlyphName gives 0.
	 */
	public char getCharCode(Value glyph)
	{
		if (glyph instanceof GlyphName)
		{
			return (char)getUnicodeMapper().getGlyphId(((GlyphName)glyph).getName());
		}
		else
		{
			return 0;
		}
	}
}
