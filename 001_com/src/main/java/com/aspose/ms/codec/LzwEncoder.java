/*
 * Packs LZW codes into blocks of at most 255 bytes, least significant bit first, and writes each
 * block to a ByteSink after its length byte. writeCode fills the buffer behind the reserved length
 * byte and flushes each block once it is full. writeSymbol writes the end code and emits the
 * leftover bits. It then writes a zero-length block before flushing the output.
 */
package com.aspose.ms.codec;

public final class LzwEncoder extends LzwEncoder2 {
    // Fields
    private final byte[] buffer;
    private final int bufferSize;
    private int bitBuffer;
    private int bitCount;
    private int bufferPos;
    private int codeMask;
    /**
     * Number of leading buffer bytes kept free for the block length.
     */
    private int codeOffset = 1;

    // Constructors
    public LzwEncoder(ByteSink output, int minCodeSize) {
        this(output, minCodeSize, 1, 0);
    }

    // The last two parameters are not used.
    private LzwEncoder(ByteSink output, int minCodeSize, int dummy1, int dummy2) {
        super(output, minCodeSize, 0);
        this.codeOffset = 1;
        this.buffer = new byte[255 + this.codeOffset];
        this.bufferPos = this.codeOffset;
        this.bufferSize = this.buffer.length;
        this.codeMask = (1 << codeSize) - 1;
    }

    // Methods
    @Override
    protected final void writeCode(int code) {
        // New codes go above the pending bits. With codeSize 3, codes 5, 6 and 7 give 0x1F5 with 9
        // bits, so 0xF5 is stored and 1 bit remains.
        this.bitBuffer |= (code & this.codeMask) << this.bitCount;
        this.bitCount += codeSize;
        while (this.bitCount >= 8) {
            if (this.bufferPos < this.bufferSize) {
                this.buffer[this.bufferPos++] = (byte) this.bitBuffer;
                this.bitBuffer >>= 8;
                this.bitCount -= 8;
            } else {
                // A full buffer is flushed without using up any bits, and the loop then retries
                // the same byte in the emptied buffer.
                flushBuffer(this.bufferPos - this.codeOffset);
                this.bufferPos = this.codeOffset;
            }
        }
    }

    @Override
    public final void writeSymbol(int symbol) {
        super.writeSymbol(symbol);
        writeCode(getEndCode());
        // Leftover bits go into the current block if it has room; otherwise they are written as a
        // separate one-byte block.
        if (this.bufferPos == this.codeOffset) {
            if (this.bitCount != 0) {
                resetTable();
            }
        } else {
            if (this.bitCount != 0) {
                if (this.bufferPos < this.bufferSize) {
                    this.buffer[this.bufferPos++] = (byte) this.bitBuffer;
                    flushBuffer(this.bufferPos - this.codeOffset);
                } else {
                    flushBuffer(this.bufferPos - this.codeOffset);
                    resetTable();
                }
            } else {
                flushBuffer(this.bufferPos - this.codeOffset);
            }
        }
        // zero-length block
        output.write(new byte[1], 1);
        output.flush(symbol);
    }

    @Override
    protected final void onCodeSizeChanged() {
        // writeCode masks each code with this value, so it is recomputed with codeSize.
        this.codeMask = (1 << codeSize) - 1;
        super.onCodeSizeChanged();
    }

    // The first buffer byte holds the block length.
    private void flushBuffer(int size) {
        // size counts data bytes only, which is why size + 1 bytes are written, covering the
        // length byte.
        this.buffer[0] = (byte) size;
        output.write(this.buffer, size + 1);
    }

    private void resetTable() {
        byte[] buf;
        // With a reserved length byte, the leftover bits are written as a block of length 1.
        if (this.codeOffset > 0) {
            buf = new byte[2];
            buf[0] = 1;
            buf[1] = (byte) this.bitBuffer;
        } else {
            buf = new byte[1];
            buf[0] = (byte) this.bitBuffer;
        }
        output.write(buf, buf.length);
    }
}
