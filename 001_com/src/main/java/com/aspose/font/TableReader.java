/*
 * Reads an indexed table from the source in a fixed order: a 16-bit count, an offset size, count +
 * 1 offsets, and then the data block that the offsets point into.
 */
package com.aspose.font;

import java.io.ByteArrayOutputStream;

final class TableReader {
    private ByteSourceReader source;

    public TableReader(ByteSourceReader source) {
        this.source = source;
    }

    final void readTable(FontIndex value) {
        // object count
        value.count = source.readUInt16();
        // A count of 0 stops after the count and leaves offSize, offsets and data unset.
        if (value.count > 0) {
            // size of each offset in bytes
            value.offSize = source.readOffSize();
            // read offset data
            value.offsets = new int[value.count + 1];
            for (int i = 0; i <= value.count; ++i) {
                int offset = 0;
                // Each offset is big-endian over offSize bytes, e.g. size 2 with 0x01 0x02 gives
                // 258.
                for (int j = value.offSize & 0xFF; j-- > 0; ) {
                    offset = (offset << 8) | (source.readByte() & 0xFF);
                }

                value.offsets[i] = offset;
            }

            // read object data
            int dataLength = value.offsets[value.offsets.length - 1] - 1;
            // Offsets start at 1, so the data length is the last offset minus 1: offsets 1, 4, 9
            // give 8 bytes.
            if (dataLength < 0) {
                throw new FontParseException("Invalid offset in font index data.");
            }

            ByteArrayOutputStream dataBuffer = new ByteArrayOutputStream();
            for (int i = 0; i < dataLength; ++i) {
                dataBuffer.write(source.readByte());
            }

            value.data = dataBuffer.toByteArray();
        }
    }
}
