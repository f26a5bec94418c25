/*
 * Reads LZW codes of the current width from a ByteSource that delivers data in buffers, most
 * significant bit first, and feeds them to the decoding in LzwDecoder3. The constructor fetches
 * the first buffer and primes the bit window with its first byte. readCode then pulls in further
 * bytes and buffers as needed, and returns the end code once the source runs dry.
 * onCodeSizeChanged keeps the mask in step with the code width.
 */
package com.aspose.ms.codec;

import com.aspose.ms.System.ArgumentNullException;

public final class LzwDecoder2 extends LzwDecoder3 {
    // Fields
    private final ByteSource source;
    private byte[] buffer;
    private int bufferLength;
    private int bitWindow;
    private int bitsLeft;
    private int bufferPos;
    private int codeMask;

    // Constructors
    public LzwDecoder2(ByteSource source, int minimalCodeSize) {
        super(minimalCodeSize, 2);

        if (source == null) {
            throw new ArgumentNullException("bufferReader");
        }
        this.source = source;
        // readBuffer passes back the buffer and its length through one-element arrays.
        byte[][] buffers = {this.buffer};
        int[] lengths = {this.bufferLength};
        this.source.readBuffer(buffers, lengths);
        this.buffer = buffers[0];
        this.bufferLength = lengths[0];
        if (this.buffer == null) {
            throw new IllegalStateException("The buffer was not allocated. Cannot proceed.");
        }

        this.bitWindow = this.buffer[this.bufferPos++] & 0xFF;
        this.codeMask = (1 << codeSize) - 1;
    }

    // Methods
    @Override
    protected final int mapCodeLimit(int codeLimit) {
        return codeLimit - 1;
    }

    @Override
    protected final int readCode() {
        // bitsLeft counts the bits of the newest window byte that are already used. With codeSize
        // 9 and bytes A then B, bitsLeft becomes 9 and B is shifted in. bitsLeft then drops to 1,
        // and the code is A's 8 bits plus B's top bit.
        this.bitsLeft += codeSize;
        while (this.bitsLeft > 8) {
            if (this.bufferPos < this.bufferLength) {
                this.bitWindow = (this.bitWindow << 8) | (this.buffer[this.bufferPos++] & 0xFF);

                this.bitsLeft -= 8;
            } else {
                byte[][] buffers = {this.buffer};
                int[] lengths = {this.bufferLength};
                boolean success = this.source.readBuffer(buffers, lengths);
                this.buffer = buffers[0];
                this.bufferLength = lengths[0];

                if (success) {
                    if (buffer == null) {
                        throw new IllegalStateException("The stream reader has passed over the data boundary. The data is corrupt");
                    }

                    this.bufferPos = 0;
                    continue;
                }

                if (this.buffer == null) {
                    throw new IllegalStateException("The stream reader has passed over the data boundary. The data is corrupt");
                }

                // When the source has no more data, the caller gets the end code instead of an
                // exception.
                return super.getEndCode();
            }
        }

        return (this.bitWindow >> (8 - this.bitsLeft)) & this.codeMask;
    }

    @Override
    protected final void onCodeSizeChanged() {
        // readCode masks with this value, so it must follow every width change.
        this.codeMask = (1 << codeSize) - 1;
    }
}
