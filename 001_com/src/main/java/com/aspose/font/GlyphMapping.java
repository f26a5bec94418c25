package com.aspose.font;

/**
 * Converts character codes to glyph names or glyph keys, and converts a glyph key back to a
 * character.
 */
public interface GlyphMapping {

    char toCharacter(ObjectKey name);

    ObjectKey toGlyphName(char charCode);

    ObjectKey toGlyph(char charCode);
}
