/*
 * Supplies LZW codes to the LzwDecoder3 base by reading bits from length-prefixed data blocks in
 * an OffsetStream. Each block is a length byte followed by that many data bytes (at most 255),
 * read into a 256-byte buffer. Bytes are fed into bitBuffer least significant bits first, and
 * readCode takes codeSize bits at a time; onCodeSizeChanged recomputes mask from the current
 * codeSize.
 */
package com.aspose.ms.codec;

import com.aspose.ms.System.ArgumentNullException2;

public final class LzwDecoder extends LzwDecoder3 {
    // bytes taken by the length prefix of each data sub-block
    private final int prefixLength;
    private final OffsetStream input;
    private byte[] buffer;
    /**
     * Pending bits not yet returned, oldest in the lowest positions; bitCount counts them.
     */
    private int bitBuffer;
    private int bitCount;
    private int bufferPos;
    private int mask;
    private int blockSize;

    public LzwDecoder(OffsetStream streamContainer, int minCodeSize) {
        this(streamContainer, minCodeSize, 0, 1);
    }

    private LzwDecoder(OffsetStream streamContainer, int minCodeSize, int i, int i2) {
        super(minCodeSize, 0);
        if (streamContainer == null) {
            throw new ArgumentNullException2("streamContainer");
        }
        this.input = streamContainer;
        this.prefixLength = 1;
        this.buffer = new byte[255 + this.prefixLength];
        // Keeps the low codeSize bits; codeSize 9 gives mask 511.
        this.mask = (1 << this.codeSize) - 1;
        // Starting with bufferPos equal to blockSize makes the first readCode load a block.
        this.blockSize = this.prefixLength;
        this.bufferPos = this.prefixLength;
    }

    @Override
    protected final int readCode() {
        // The end code is returned when a zero-length block ends the data.
        int rval = super.getEndCode();
        while (true) {
            if (this.bitCount < this.codeSize) {
                if (this.bufferPos >= this.blockSize) {
                    // load the next length-prefixed sub-block
                    if (this.input.read(this.buffer, 0, 1) == 1) {
                        if (this.input.read(this.buffer, 1, this.buffer[0] & 255) == (this.buffer[0] & 255)) {
                            this.blockSize = this.buffer[0] & 255;
                            if (this.blockSize <= 0) {
                                break;
                            }
                            this.blockSize += this.prefixLength;
                            this.bufferPos = this.prefixLength;
                            continue;
                        }
                        throw new IllegalStateException("LzwCompressorException:Unexpected end of stream. Cannot decompress data.");
                    }
                    throw new IllegalStateException("LzwCompressorException:Unexpected end of stream. Cannot decompress data.");
                } else {
                    // Appends the next byte above the pending bits. Example: with codeSize 9 and
                    // no pending bits, two bytes give 16 bits; the low 9 form the code and 7
                    // remain.
                    this.bitBuffer |= (this.buffer[this.bufferPos++] & 255) << this.bitCount;
                    this.bitCount += 8;
                    continue;
                }
            }
            break;
        }

        if (this.blockSize > 0) {
            rval = this.bitBuffer & this.mask;
            this.bitBuffer >>= this.codeSize;
            this.bitCount -= this.codeSize;
        }

        return rval;
    }

    @Override
    protected final void onCodeSizeChanged() {
        this.mask = (1 << this.codeSize) - 1;
    }

}
