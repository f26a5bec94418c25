/*
 * Holds one code as a bit length, its bit pattern and an extra value. The static table stores
 * seven such triples back to back, and fromArray reads triple off from any array laid out that
 * way. BitWriter reads length and bits, and may lower length while writing.
 */
package com.aspose.ms.imaging.formats.tiff.raster.bilevel;

public final class CodeTable {
    private static final int[] table = new int[21];

    private int length;
    private int bits;
    private int extra;

    static {
        table[0] = 7;
        table[1] = 3;
        table[2] = 0;
        table[3] = 6;
        table[4] = 3;
        table[5] = 0;
        table[6] = 3;
        table[7] = 3;
        table[8] = 0;
        table[9] = 1;
        table[10] = 1;
        table[11] = 0;
        table[12] = 3;
        table[13] = 2;
        table[14] = 0;
        table[15] = 6;
        table[16] = 2;
        table[17] = 0;
        table[18] = 7;
        table[19] = 2;
        table[20] = 0;
    }

    public static CodeTable createDefault() {
        CodeTable instance = new CodeTable();
        // Builds the code without the table: pattern 1 in 3 bits, while createAlternate gives the
        // same pattern in 4 bits.
        instance.length = 3;
        instance.bits = 1;
        instance.extra = 0;
        return instance;
    }

    public static CodeTable createAlternate() {
        CodeTable instance = new CodeTable();
        instance.length = 4;
        instance.bits = 1;
        instance.extra = 0;
        return instance;
    }

    public final int getLength() {
        return length;
    }

    /**
     * BitWriter.writeCode lowers this as it splits a code across bytes.
     */
    public final void setLength(int val) {
        length = val;
    }

    public final int getBits() {
        return bits;
    }

    public final void setBits(int val) {
        bits = val;
    }

    public final int getExtra() {
        return extra;
    }

    public static CodeTable forIndex(int idx) {
        CodeTable ct;
        // Reads triple idx + 3, so with 21 entries idx runs from -3 to 3.
        return ct = fromArray(table, idx + 3);
    }

    public static CodeTable fromArray(int[] src, int off) {
        int curSrc = off * 3;
        CodeTable instance = new CodeTable();
        instance.length = src[curSrc];
        instance.bits = src[++curSrc];
        instance.extra = src[++curSrc];
        return instance;
    }
}
