/*
 * Packs variable-width LZW codes into 255-byte chunks for a ByteSink, most significant bit first,
 * on top of the code handling in LzwEncoder2. writeCode is called for each code. writeSymbol
 * closes the stream: it writes the end code, pads the last partial byte and clears the bit state
 * for the next stream.
 */
package com.aspose.ms.codec;

public final class BlockLzwEncoder extends LzwEncoder2 {
    // Fields
    private int bitBuffer;
    private int bitCount;
    private byte[] buffer = new byte[255];
    private int bufferPos;

    // Constructors
    public BlockLzwEncoder(ByteSink output, int minCodeSize) {
        super(output, minCodeSize, 2);
    }

    // Methods
    @Override
    protected final void writeCode(int code) {
        // New codes go below the earlier bits, and only the low bitCount bits are still pending.
        // With codeSize 9 and code 0x1FF, bitCount becomes 9, the byte 0xFF is emitted and one bit
        // stays.
        this.bitBuffer = (this.bitBuffer << codeSize) | code;
        this.bitCount += codeSize;
        while (this.bitCount >= 8) {
            this.buffer[this.bufferPos++] = (byte) (this.bitBuffer >> (this.bitCount - 8));
            if (this.bufferPos == this.buffer.length) {
                flushBuffer(this.bufferPos);
                this.buffer = new byte[255];
                this.bufferPos = 0;
            }
            this.bitCount -= 8;
        }
    }

    @Override
    public final void writeSymbol(int symbol) {
        super.writeSymbol(symbol);
        writeCode(getEndCode());
        // Full bytes still held in the chunk are written first, so the padded final byte follows
        // them in order.
        if (this.bufferPos > 0) {
            flushBuffer(this.bufferPos);
        }
        this.bufferPos = 0;
        if (this.bitCount > 0) {
            // Leftover bits are left-aligned in one last byte, so the 3 pending bits 101 become
            // 10100000.
            this.buffer[this.bufferPos++] = (byte) (this.bitBuffer << (8 - this.bitCount));
        }
        output.write(this.buffer, this.bufferPos);
        output.flush(symbol);
        this.bitCount = 0;
        this.bufferPos = 0;
        this.bitBuffer = 0;
    }

    @Override
    protected final int mapCodeLimit(int codeLimit) {
        return codeLimit - 1;
    }

    private void flushBuffer(int size) {
        output.write(this.buffer, size);
    }
}
