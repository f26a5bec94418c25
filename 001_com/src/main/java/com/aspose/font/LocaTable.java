/*
 * Loca table rebuilt for a glyph subset. Its offsets are recomputed from the source loca table
 * glyfTable so that only glyph indices in tableIndex's access lock set keep their length, and they
 * are serialized in the head table's short or long format. flush and item-change events mark the
 * offsets dirty, so the next getOffsets call recomputes them.
 */
package com.aspose.font;

final class LocaTable extends LocaTableBase implements OutlineConsumer, Flushable, PathElement {
    SynchronizedFont2 tableIndex;

    private Object lock = new Object();
    private volatile boolean dirty = true;
    private volatile long[] offsets;
    private LocaTableBase glyfTable;

    public LocaTable(LocaTableBase glyfTable) {
        super(glyfTable.context, 0, 0, 0);

        this.offsets = new long[glyfTable.getOffsets().length];
        this.glyfTable = glyfTable;
    }

    @Override
    final long[] getOffsets() {
        if (this.dirty) {
            synchronized (lock) {
                if (this.dirty) {
                    long dataOffset = 0;
                    long[] offsets = new long[this.offsets.length];
                    for (int i = 0; i < offsets.length; i++) {
                        offsets[i] = dataOffset;
                        if (this.tableIndex.getAccessLock().contains(i)) {
                            offsets[i] = dataOffset;
                            long dataCurrent = this.glyfTable.getOffsets()[i];
                            long dataNext = this.glyfTable.getOffsets()[i + 1];
                            dataOffset = (long)((dataOffset & 0xFFFFFFFFL) + ((dataNext & 0xFFFFFFFFL) - (dataCurrent & 0xFFFFFFFFL) & 0xFFFFFFFFL));
                        }
                    }
                    this.offsets = offsets;
                    this.dirty = false;
                }
            }
        }
        return this.offsets;
    }

    @Override
    public final void flush() {
        dirty = true;
    }

    @Override
    public final void onItemChanged(EventList.ItemEventArgs<CharacterCode> args) {
        dirty = true;
    }

    /**
     * indexToLocFormat 0 writes 2-byte offsets divided by two, and 1 writes 4-byte offsets. Any
     * other value leaves the width at zero, which gives an empty buffer.
     */
    @Override
    final void serialize(byte[][] buffers, long[] lengths, long[] checksums) {
        int length = 0;
        switch (this.context.tables.head.indexToLocFormat) {
        case 0:
            length = 2;
            break;
        case 1:
            length = 4;
            break;
        }

        // The buffer size is the entry count times the entry width; for example, 4 offsets in
        // format 0 take 8 bytes.
        buffers[0] = new byte[this.getOffsets().length * length];
        com.aspose.ms.System.io.MemoryStream stream = new com.aspose.ms.System.io.MemoryStream(buffers[0]);

        BigEndianWriter writer = new BigEndianWriter(stream, true);
        try {
            for (int i = 0; i < this.getOffsets().length; i++) {
                switch (this.context.tables.head.indexToLocFormat) {
                case 0:
                    writer.writeInt16((short) (int) ((this.getOffsets()[i] & 0xFFFFFFFFL) / 2));
                    break;
                case 1:
                    writer.writeInt32((int)this.getOffsets()[i]);
                    break;
                }
            }
        }
        finally {
            writer.dispose();
        }

        checksums[0] = computeChecksum(buffers[0]);
        lengths[0] = buffers[0].length;
    }

}
