/*
 * Holds the given glyph table, replacing the field's initial empty one.
 */
package com.aspose.fonts;

import com.aspose.ms.System.collections.Hashtable2;

public final class GlyphMap {
    Hashtable2 map = new Hashtable2();
    public GlyphMap(Hashtable2 map) {
        this.map = map;
    }
}
