/*
 * Counts the glyphs of a metric-only font as the size of its char map's glyph map, or 0 when there
 * is no char map.
 */
package com.aspose.font2;

public class Type1MetricFontEntries extends GlyphCounter2 {
	Type1MetricFontEntries(Type1MetricFont fontFile) {
		super(fontFile);
	}

	@Override
	public long getGlyphCount() {
		if (fontFile.getCharMap() != null)
			return ((CharMap) fontFile.getCharMap()).getGlyphMap().size();
		else
			return 0;
	}

}
