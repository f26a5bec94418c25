package com.aspose.ms.imagecodecs.tiff.ccitt;

/**
 * Class BitBuffer.
 */
abstract class BitBuffer {
    /**
     * Number of valid bits in bitBuffer.
     */
    protected int bitCount;

    /**
     * Current position in buffer.
     */
    protected int byteIndex;

    /**
     * Pending bits, least significant first.
     */
    protected int bitBuffer;

    protected byte[] buffer;

    /**
     * Number of usable bytes in buffer.
     */
    protected int limit;

    public void skipBits(int count) {
        // The shift is arithmetic, so a set top bit is copied into the freed high bits.
        this.bitBuffer >>= count;
        this.bitCount -= count;
    }

    public void alignToByte() {
        // Drops bitCount mod 8 bits; for example, bitCount 13 skips 5 bits and leaves 8.
        this.skipBits(this.bitCount - (this.bitCount & (~7)));
    }

    public int peekBits(int count) {
        // Returns the low count bits without consuming them.
        return (this.bitBuffer & ((1 << count) - 1));
    }

    protected void reset() {
        this.bitCount = 0;
        this.byteIndex = 0;
        this.bitBuffer = 0;
        this.buffer = null;
        this.limit = 0;
    }
}
