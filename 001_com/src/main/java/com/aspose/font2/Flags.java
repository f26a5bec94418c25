/*
 * Distinct single-bit constants, so several can be combined with bitwise OR and tested with AND.
 */
package com.aspose.font2;

/**
 * Flags constants.
 */
class Flags {

    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;

    private Flags() {
    }
}
