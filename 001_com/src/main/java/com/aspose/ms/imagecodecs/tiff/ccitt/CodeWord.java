package com.aspose.ms.imagecodecs.tiff.ccitt;

import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.ext.imaging.core.codec.util.text.format.BitMath;

/**
 * CCITT Group 3/4 parameter structure.
 */
public class CodeWord {
    private byte bitCount;
    private byte bitValue;
    private int runLength;

    public CodeWord(byte bitCount, byte bitValue, int runLength) {

        this.bitCount = bitCount;
        this.bitValue = bitValue;
        this.runLength = runLength;
    }

    /**
     * @return bitcount
     */
    public byte getBitCount() {
        return this.bitCount;
    }

    /**
     * @param value bitcount
     */
    public void setBitCount(byte value) {
        this.bitCount = value;
    }

    /**
     * @return bit value
     */
    public byte getBitValue() {
        return this.bitValue;
    }

    /**
     * @param value bit value
     */
    public void setBitValue(byte value) {
        this.bitValue = value;
    }

    /**
     * @return run length
     */
    public int getRunLength() {
        return this.runLength;
    }

    /**
     * @param value run length
     */
    public void setRunLength(int value) {
        this.runLength = value;
    }

    /**
     * Reads the entry at the given index from a table of three ints per entry.
     */
    public static CodeWord fromTable(int[] src, int offset) {
        // Each entry spans three ints, so entry 2 starts at index 6 and reads src[6], src[7] and
        // src[8].
        int start = offset * 3;
        // The first two ints are narrowed to byte, so only their low 8 bits survive; the run
        // length keeps its full value.
        return new CodeWord((byte) src[start], (byte) src[start + 1], src[start + 2]);
    }

    public String toString() {
        // Only the bit count and the run length are shown; bitValue is left out.
        return StringHelper.concatObjects(new Object[] { String.valueOf(this.bitCount), BitMath.toBinaryString(this.runLength) });
    }
}
