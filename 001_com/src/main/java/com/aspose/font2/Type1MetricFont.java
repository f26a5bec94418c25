/*
 * A FontFile built from metric data only: its names and style come from its FontMetrics4 and its
 * glyph count from Type1MetricFontEntries. Every glyph or font-model accessor throws
 * Type1MetricFontException, and setFontModel ignores its argument.
 */
package com.aspose.font2;

public class Type1MetricFont extends FontFile implements Font2 {
	private Type1MetricFontEntries glyphs = new Type1MetricFontEntries(this);

	Type1MetricFont(FontDefinition descriptor) {
		super(descriptor);
	}

	@Override
	FontState getFontModel() {
		throw new Type1MetricFontException("Metric font doesn't support glyphs retrieval");
	}

	@Override
	void setFontModel(FontState value) {
		// do nothing
	}

	@Override
	public FontEncoding getCharMap() {
		return super.getCharMap();
	}

	public String getFamilyName() {
		return ((FontMetrics4) getFontMetrics()).getFullName();
	}

	public String getFontName() {
		return ((FontMetrics4) getFontMetrics()).getFamilyName();
	}

	public String getStyleName() {
		return ((FontMetrics4) getFontMetrics()).getStyleName();
	}

	public int getStyleFlags() {
		return computeStyleFlags();
	}

	public GlyphCountProvider getGlyphCounter() {
		return glyphs;
	}

	public FontEntry getGlyphByName(String name) {
		throw new Type1MetricFontException("Metric font doesn't support glyphs retrieval");
	}

	public FontEntry getGlyphForGlyph(Value glyph) {
		throw new Type1MetricFontException("Metric font doesn't support glyphs retrieval");
	}

	public Value[] getGlyphs() {
		throw new Type1MetricFontException("Metric font doesn't support glyphs retrieval");
	}

	// 1 = regular, 2 = bold, 4 = italic
	private int computeStyleFlags() {
		// Flags start at 0; a style name containing "bold" adds 2, and a nonzero getAscent2 value
		// or "italic" or "oblique" adds 4, all only when the style name is not null. E.g. "Bold
		// Oblique" gives 6, while no match gives 1.
		int flags = 0;

		String styleName = ((FontMetrics4) getFontMetrics()).getStyleName();

		double italicAngle = ((FontMetrics4) getFontMetrics()).getAscent2();

		if (styleName != null) {
			String lowerStyleName = styleName.toLowerCase();

			if (lowerStyleName.indexOf("bold") != -1) flags |= 2;

			if (italicAngle != 0 || lowerStyleName.indexOf("italic") != -1 || lowerStyleName.indexOf("oblique") != -1) {
				flags |= 4;
			}
		}

		if (flags == 0) {
			flags = 1;
		}

		return flags;
	}

}
