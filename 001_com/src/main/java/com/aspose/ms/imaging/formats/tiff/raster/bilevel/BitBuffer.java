/*
 * Holds the shared bit-accumulator state for the reader and writer subclasses, with bits taken
 * from the low end of bitBuffer.
 */
package com.aspose.ms.imaging.formats.tiff.raster.bilevel;

abstract class BitBuffer {
    protected int bitCount;
    protected int byteCount;
    protected int bitBuffer;
    protected byte[] data;
    protected int dataLength;

    public void discardBits(int amount) {
        bitBuffer = bitBuffer >> amount;
        bitCount = bitCount - amount;
    }

    public void alignToByte() {
        // Drops bitCount % 8 bits, so 13 buffered bits lose 5 and leave 8.
        int bitsToRemove = bitCount - (bitCount & ~7);
        discardBits(bitsToRemove);
    }

    public int peekBits(int count) {
        return bitBuffer & (1 << count) - 1;
    }

    protected final void clearState() {
        bitCount = 0;
        byteCount = 0;
        bitBuffer = 0;
        data = null;
        dataLength = 0;
    }
}
