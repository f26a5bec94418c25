/*
 * Reads one CFF index: a count, an offset size, count+1 offsets, then the data bytes they span.
 */
package com.aspose.fonts;

public final class CffIndex {
    private final int[] offsets;
    final byte[] data;
    private final int count;
    private final CffReader reader;
    private final short offSize;

    public CffIndex(CffReader reader) {
        this.reader = reader;
        count = ((int)reader.input.readUInt16()) & 65535;
        if (count == 0) {
            // An empty index holds only the count field.
            offSize = 0;
            offsets = new int[] { 1 };
            data = new byte[0];
            return;
        }
        offSize = reader.readOffSize();
        offsets = reader.readOffsets(offSize, count + 1);
        // Offsets start at 1, so the data is offsets[count]-1 bytes long; for example, offsets
        // {1,4,9} give 8 bytes.
        data = reader.input.readBytes(offsets[count] - 1);
    }
}
