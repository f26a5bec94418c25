/*
 * Reports the glyph count from the getHmtxTable table as unsigned 16-bit, 0 when that table is
 * absent, and whether the cmap has any platform 3, encoding 0 subtable.
 */
package com.aspose.font2;

class GlyphCounter implements GlyphCountSource {
    private TrueTypeFont font;

    GlyphCounter(TrueTypeFont font) {
        this.font = font;
    }

    public long getGlyphCount() {
        if(font.getTables().getHmtxTable() == null)
            return 0;
        
        return font.getTables().getHmtxTable().getGlyphCount() & 0xFFFF;
    }

    public boolean hasSymbolCmap() {
        return font.getTables().getCmapTable().getSubtables(3, 0).length > 0;
    }
}
