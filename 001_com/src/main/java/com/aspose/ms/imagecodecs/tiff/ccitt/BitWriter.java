/*
 * Packs variable-length codes most significant bit first into a byte buffer and passes complete
 * bytes to a ChunkWriter. writeCode treats getMode() as the bit length and getRunLength() as the
 * bit pattern, and freeBits tracks the room left in the current byte. When fewer than three bytes
 * of room remain, the complete bytes are written out and any partial byte moves to index 0. Call
 * padToByte before finish so a trailing partial byte is included.
 */
package com.aspose.ms.imagecodecs.tiff.ccitt;

import com.aspose.ms.imagecodecs.lzw.ArrayAllocator;
import com.aspose.ms.imagecodecs.lzw.ChunkWriter;
import com.aspose.ms.imagecodecs.tiff.decoding.tables.BitMasks;
import com.aspose.slides.arrays.AbstractArray;

/**
 * Class BitWriter.
 */
public class BitWriter extends BitBuffer {
    private final ChunkWriter sink;
    /**
     * Unfilled low bits in buffer[byteIndex]; 8 means that byte is still empty.
     */
    private int freeBits = 8;

    public BitWriter(ChunkWriter sink, int capacity) {
        this.sink = sink;
        this.buffer = ArrayAllocator.allocateBytes(capacity);
        this.limit = buffer.length;
    }

    public void padToByte() {
        if (this.freeBits != 8) {
            this.byteIndex++;
            this.freeBits = 8;
        }
    }

    /**
     * Only bytes before byteIndex are written, so a partial byte stays in the buffer unless
     * padToByte ran first.
     */
    public void finish() {
        this.flushBuffer();
        this.sink.flush();
    }

    /**
     * Appends the code MSB first, spilling into following bytes as needed.
     */
    public void writeCode(CodingMode code) {
        // Example: with freeBits 3 and a 5-bit code 10110, this byte gets 101, the passed object
        // is left with mode 2, and writing continues in the next byte.
        while (code.getMode() > this.freeBits) {
            this.buffer[this.byteIndex] = (byte) ((this.buffer[this.byteIndex] & 0xFF)
                    | (code.getRunLength() >> (code.getMode() - this.freeBits)));
            code.setMode(code.getMode() - this.freeBits);
            this.byteIndex++;
            this.freeBits = 8;
        }

        this.buffer[this.byteIndex] |= (byte) ((code.getRunLength() & BitMasks.MASKS[code.getMode()])
                << (this.freeBits - code.getMode()));
        this.freeBits -= code.getMode();
        if (this.freeBits == 0) {
            this.byteIndex++;
            this.freeBits = 8;
        }

        // Keeps indices byteIndex to byteIndex+2 valid for the next code.
        if (this.byteIndex + 3 > this.limit) {
            this.flushBuffer();
        }
    }

    // Writes the complete bytes and keeps a partially filled byte at the start of the buffer.
    private void flushBuffer() {
        if (this.byteIndex > 0) {
            this.sink.writeBytes(this.buffer, this.byteIndex);
            if (this.freeBits == 8) {
                AbstractArray.clearRange(AbstractArray.wrap(buffer), 0, buffer.length);
            } else {
                buffer[0] = buffer[byteIndex];
                AbstractArray.clearRange(AbstractArray.wrap(buffer), 1, buffer.length - 1);
            }
            this.byteIndex = 0;
        }
    }

    @Override
    public int peekBits(int count) {
        return super.peekBits(count);
    }

    @Override
    public void alignToByte() {
        super.alignToByte();
    }

    @Override
    public void skipBits(int count) {
        super.skipBits(count);
    }
}
