/*
 * Pairs a font source entry with its table set; FontTable reads both of these from it.
 */
package com.aspose.font;

public final class FontContext2 {
    FontEntry source;
    FontTables3 tables;

    public FontContext2(FontEntry source, FontTables3 tables) {
        this.source = source;
        this.tables = tables;
    }
}
