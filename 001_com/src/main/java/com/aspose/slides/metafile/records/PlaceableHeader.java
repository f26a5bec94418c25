/*
 * Reads the 22-byte placeable WMF header and rejects it when the stored checksum does not match.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.streams.StreamReader;

public class PlaceableHeader {
    private long key;
    private short handle;
    private short left;
    private short top;
    private short right;
    private short bottom;
    private short inch;
    private long reserved;
    private short checksum;

    public void read(StreamReader reader) {
        key = reader.readUInt32();
        handle = reader.readInt16();
        left = reader.readInt16();
        top = reader.readInt16();
        right = reader.readInt16();
        bottom = reader.readInt16();
        inch = reader.readInt16();
        reserved = reader.readUInt32();
        checksum = reader.readInt16();
        verifyChecksum();
    }

    private void verifyChecksum() {
        // The checksum is the XOR of the ten 16-bit words before it: both halves of key and of
        // reserved, plus the six shorts. A mismatch throws InvalidOperationException.
        short actualChecksum = 0;
        actualChecksum ^= (short) (key & 0xFFFF);
        actualChecksum ^= (short) ((key & 0xFFFF0000) >> 16);
        actualChecksum ^= handle;
        actualChecksum ^= left;
        actualChecksum ^= top;
        actualChecksum ^= right;
        actualChecksum ^= bottom;
        actualChecksum ^= inch;
        actualChecksum ^= (short) (reserved & 0xFFFF);
        actualChecksum ^= (short) ((reserved & 0xFFFF0000) >> 16);
        if (actualChecksum != checksum) throw new InvalidOperationException("Metafile checksum is invalid.");
    }

    public boolean hasArea() {
        // The differences are computed as int, so right 32767 and left -32768 give 65535 rather
        // than wrapping. Equal edges count as no area.
        return right - left > 0 && bottom - top > 0;
    }

    public RectangleF getBounds() {
        return new RectangleF(0, 0, right - left, bottom - top);
    }

    public int getInch() {
        return inch;
    }
}
