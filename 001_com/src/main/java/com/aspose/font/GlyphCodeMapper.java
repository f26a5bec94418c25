/*
 * Maps characters to glyph indices through the font's best cmap subtable, and glyph indices back
 * to characters through the glyph name table and GlyphCodes.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;

final class GlyphCodeMapper implements GlyphMapping {
	private TrueTypeFont font;

	public GlyphCodeMapper(TrueTypeFont font) {
		this.font = font;
	}

	@Override
	public final ObjectKey toGlyphName(char c) {
		return toGlyph(c);
	}

	@Override
	public final ObjectKey toGlyph(char c) {
		IntKey result = null;
		CmapSubtable dst;
		FontTables3 ft = font.getFontData();
		// Returns null when the cmap table offers no usable subtable.
		if ((dst = ft.cmapTable.getBestSubtable()) != null) {
			int gIndex = dst.getGlyphIndex(c);
			// symbol fonts map their characters into the 0xF000 private use range
			if (gIndex == 0) {
				// The char addition wraps past 0xFFFF, so only codes below 0x1000 land in
				// 0xF000–0xFFFF; 'A' (0x41) is retried as 0xF041.
				gIndex = dst.getGlyphIndex((char) (c + 0xF000));
			}
			result = new IntKey(gIndex);
		}
		return result;
	}

	@Override
	public final char toCharacter(ObjectKey glyph) {
		IntKey key;
		// Only IntKey glyphs are resolved; any other key, a missing name table or a .notdef name
		// gives '\0'.
		if ((key = NumberParser.cast(glyph, IntKey.class)) != null) {
			FontTables3 ft;
			if ((ft = font.getFontData()).glyphNameTable != null) {
				FontTables3 ft2;
				String glyphName = (ft2 = font.getFontData()).glyphNameTable
						.getName(key.getValue());
				if (!".notdef".equals(glyphName)) {
					return (char) GlyphCodes.getInstance().getCodeByName(
							glyphName);
				} else {
					return '\0';
				}
			} else {
				return '\0';
			}
		}
		return '\0';
	}
}
