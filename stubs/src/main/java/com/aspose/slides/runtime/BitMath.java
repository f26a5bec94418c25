/* Stand-in for BitMath (outside runtime helper; the engine fragments import it under many package
   names, the files brought into the build point here): boxing of int values and power-of-two rounding. */
package com.aspose.slides.runtime;

public final class BitMath {
    private BitMath() {
    }

    public static Object box(int value) {
        return Integer.valueOf(value);
    }

    public static Integer toInteger(int value) {
        return Integer.valueOf(value);
    }

    /** The smallest power of two that is at least n (1 for n of 1 or less). */
    public static int nextPowerOfTwo(int n) {
        return n <= 1 ? 1 : Integer.highestOneBit(n - 1) << 1;
    }
}
