package com.aspose.font;

/**
 * Supplies FontSpec definitions from a font source; PathFontLoader and TtcFontParser are returned
 * as this type.
 */
public interface FontDefinitions {

    FontSpec[] getDefinitions();
}
