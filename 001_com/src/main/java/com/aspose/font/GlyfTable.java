/*
 * Glyph table limited to the glyph indices in tableIndex's access lock set; it loads and saves
 * only those glyphs.
 */
package com.aspose.font;

final class GlyfTable extends GlyphTable {
    SynchronizedFont2 tableIndex;

    public GlyfTable(GlyphTable table) {
        super(table.context, 0, 0, 0);
    }

    @Override
    public final FontSaveOptions loadGlyph(int code) {
        if (!tableIndex.getAccessLock().contains(code))
            return null;

        return this.context.tables.cmap.loadGlyph(code);
    }

    /**
     * Glyph i spans from loca offset i to offset i+1, so each selected index needs a following
     * offset. The first pass sums these spans to size the buffer; for example, offsets 0, 40, 100
     * with only index 1 selected give 60 bytes. The second pass copies each glyph from the cmap
     * table offset plus the glyph's start, placing it in the buffer at the offset that
     * tableIndex's tables give for it.
     */
    @Override
    final void serialize(byte[][] buffers, long[] lengths, long[] checksums) {
        long data;
        long dataEnd;
        final BigEndianReader reader = new BigEndianReader(this.context.source.getSource());
        try {
            lengths[0] = 0;
            for (int item : tableIndex.getAccessLock()) {
                data = this.tables.loca.getOffsets()[item] & 0xFFFFFFFFL;
                dataEnd = this.tables.loca.getOffsets()[item + 1] & 0xFFFFFFFFL;
                lengths[0] = (long)((lengths[0] & 0xFFFFFFFFL) + (Math.abs((dataEnd & 0xFFFFFFFFL) - (data & 0xFFFFFFFFL)) & 0xFFFFFFFFL));
            }
            buffers[0] = new byte[(int)lengths[0]];

            for (int item : tableIndex.getAccessLock()) {
                data = this.tables.loca.getOffsets()[item] & 0xFFFFFFFFL;
                dataEnd = this.tables.loca.getOffsets()[item + 1] & 0xFFFFFFFFL;

                reader.seek((this.tables.cmap.offset & 0xFFFFFFFFL) + (data & 0xFFFFFFFFL));
                reader.readFully((int)Math.abs((dataEnd & 0xFFFFFFFFL) - (data & 0xFFFFFFFFL)), buffers[0], (int)(tableIndex.getTables().loca.getOffsets()[item] & 0xFFFFFFFFL));
            }

            checksums[0] = computeChecksum(buffers[0]);
        }
        finally {
            reader.dispose();
        }
    }
}
