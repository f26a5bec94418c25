/*
 * Parses an INDEX into IndexData from the reader's current position. It reads a 16-bit count and,
 * when the count is nonzero, an offset size, count + 1 offsets and the data bytes those offsets
 * span. A zero count leaves offsets and data unset.
 */
package com.aspose.font2;

import com.aspose.slides.internal.font2.io.EndOfStreamException;

class IndexReader {
    private BoundedStreamReader reader;

    public IndexReader(BoundedStreamReader reader) {
        this.reader = reader;
    }

    void readIndex(IndexData index) {
        index.setCount(reader.readUShort());
        if (index.getCount() > 0) {
            index.setOffSize(reader.readOctet());
            index.setOffsets(new int[index.getCount() + 1]);
            for (int i = 0; i <= index.getCount(); ++i)
                index.getOffsets()[i] = readOffset(index);
            // Offsets are one-based, so the last offset minus 1 is the data length: a last offset
            // of 11 means 10 bytes, and a last offset of 0 gives -1, which is rejected as corrupt.
            int dataSize = index.getOffsets()[index.getOffsets().length - 1] - 1;
            if (dataSize < 0)
                throw new FontCorruptException("Invalid INDEX offset.");
            // Checked against the bytes left before allocating, so an oversized offset fails
            // before any array is made.
            if (dataSize > reader.length() - reader.position())
                throw new EndOfStreamException();
            index.setData(new byte[dataSize]);
            for (int i = 0; i < index.getData().length; ++i)
                index.getData()[i] = reader.readByte();
        }
    }

    private int readOffset(IndexData index) {
        int value = 0;
        // Reads offSize bytes big-endian and unsigned: offSize 2 with bytes 0x01 0x00 gives 256,
        // and offSize 0 makes every offset 0.
        int count = index.getOffSize() & 255;
        while (count-- > 0)
            value = value << 8 | reader.readByte() & 255;
        return value;
    }
}
