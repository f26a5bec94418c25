/*
 * Picks the smallest bitLength whose maxValue, 2^(3*bitLength), reaches size, then assigns four
 * consecutive codes starting at 256 + 8*bitLength. For size 100 this gives bitLength 3, initial
 * code 280 and first free code 283.
 */
package com.aspose.font;

public final class CodeLayout {

    public int initialCode;
    public int clearCode;
    public int endCode;
    private int maxValue;
    public int firstFreeCode;
    public int bitLength = 1;

    public CodeLayout(int size) {
        maxValue = 1 + (1 << 3 * bitLength) - 1;
        while (maxValue < size) {
            bitLength++;
            maxValue = 1 + (1 << 3 * bitLength) - 1;
        }

        initialCode = 256 + 8 * bitLength;
        clearCode = initialCode + 1;
        endCode = clearCode + 1;
        firstFreeCode = endCode + 1;
    }
}
