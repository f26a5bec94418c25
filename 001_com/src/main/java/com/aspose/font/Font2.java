package com.aspose.font;

/**
 * Describes a loaded font: its format, name, glyph count, metrics, character map, definition,
 * per-glyph lookup by key and named metric lookup.
 */
public interface Font2 {

    NamedItem getFormat();

    int getGlyphCount();

    String getFontName();

    FontMetrics2 getFontMetrics();

    GlyphMapping getCharacterMap();

    FontSaveOptions getGlyph(ObjectKey glyphId);

    FontSpec getDefinition();

    double getMetric(String name, double value);
}
