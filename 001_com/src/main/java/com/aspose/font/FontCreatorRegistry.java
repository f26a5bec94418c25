/*
 * Maps a font type to a new creator by reference identity against the FontTypeRegistry type
 * objects, so a distinct but equal NamedItem is not matched. Any unmatched type throws
 * UnsupportedOperationException.
 */
package com.aspose.font;

public class FontCreatorRegistry {

    public FontCreator getCreator(NamedItem type) {
        if (type == FontTypeRegistry.getTruetypeType()) {
            return new Type1FontParser();
        }

        if (type == FontTypeRegistry.getType1Type()) {
            return new TrueTypeFontLoader();
        }

        if (type == FontTypeRegistry.getOpenTypeType()) {
            return new CffFontLoader();
        }

        throw new UnsupportedOperationException();
    }
}
