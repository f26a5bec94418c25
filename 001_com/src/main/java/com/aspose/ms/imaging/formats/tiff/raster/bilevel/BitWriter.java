/*
 * writeCode fills the data buffer from CodeTable codes and passes it to the sink once fewer than
 * three free bytes remain; finish writes the completed bytes and then flushes the sink.
 */
package com.aspose.ms.imaging.formats.tiff.raster.bilevel;

import aspose.pdf.util.ExtensionLookup;

import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.codec.ByteSink;
import com.aspose.ms.imaging.formats.tiff.util.BitMasks;

/**
 * Packs codes into bytes, most significant bit first, and hands full bytes to a sink.
 */
public final class BitWriter
        extends BitBuffer {
    private final ByteSink sink;
    /**
     * Free bits in data[byteCount]; 8 means the current byte is untouched.
     */
    private int bitsLeft;

    public BitWriter(ByteSink output, int bufferSize) {
        bitsLeft = 8;
        sink = output;
        data = ExtensionLookup.newByteArray((long) bufferSize);
        dataLength = data.length;
    }

    /**
     * Leaves the partial byte zero-padded and moves on. Call it before finish, which writes only
     * bytes counted in byteCount.
     */
    public final void nextByte() {
        if (bitsLeft != 8) {
            byteCount++;
            bitsLeft = 8;
        }
    }

    public final void finish() {
        flushBuffer();
        sink.flush();
    }

    public final void writeCode(CodeTable table) {
        // A code longer than the free bits puts its top bits in the current byte and shortens the
        // caller's CodeTable. For example, with bitsLeft 3, a 5-bit code puts its top 3 bits here
        // and its low 2 bits at the top of the next byte.
        while (table.getLength() > bitsLeft) {
            data[byteCount] = (byte) ((data[byteCount] & 0xff) | (table.getBits() >> (table.getLength() - bitsLeft)));
            table.setLength(table.getLength() - this.bitsLeft);
            byteCount++;
            bitsLeft = 8;
        }
        data[byteCount] |= (byte) ((table.getBits() & BitMasks.masks[table.getLength()]) << (bitsLeft - table.getLength()));
        this.bitsLeft -= table.getLength();
        if (bitsLeft == 0) {
            byteCount++;
            bitsLeft = 8;
        }
        if (byteCount + 3 > dataLength) {
            flushBuffer();
        }
    }

    private void flushBuffer() {
        if (byteCount > 0) {
            sink.write(data, byteCount);
            if (bitsLeft == 8) {
                ManagedArray.clearRange(ManagedArray.wrapArray(data), 0, data.length);
            } else {
                // A partly filled byte is carried to the front of the cleared buffer.
                data[0] = data[byteCount];
                ManagedArray.clearRange(ManagedArray.wrapArray(data), 1, data.length - 1);
            }
            byteCount = 0;
        }
    }
}
