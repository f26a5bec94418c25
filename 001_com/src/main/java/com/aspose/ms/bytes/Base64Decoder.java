/*
 * Decodes standard Base64 text into bytes using a 256-entry lookup table built once at class load.
 * Characters below 256 that are neither in the alphabet nor '=' are skipped. A character above
 * 255, or a symbol count that is not a multiple of four, makes the result null.
 */
package com.aspose.ms.bytes;

import java.util.Arrays;

public final class Base64Decoder {
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    private static final int[] DECODE_TABLE;

    static {
        DECODE_TABLE = new int[256];
        // fill with "skipped" marker
        Arrays.fill(DECODE_TABLE, -1);

        int i = 0;
        for (int len = ALPHABET.length; i < len; i++) {
            DECODE_TABLE[ALPHABET[i]] = i;
        }
        DECODE_TABLE['='] = 0;
    }

    public static final byte[] decode(String str) {
        final int initialLength = (str != null) ? str.length() : 0;
        if (initialLength == 0) {
            return new byte[0];
        }

        // Counts the characters the table marks -1, so they are left out of the length check and
        // skipped during decoding.
        int skips = 0;
        for (int i = initialLength; i-- > 0;) {
            // A character above 255 has no table entry, so the input is invalid.
            if (str.charAt(i) > 255) {
                return null;
            }
            if (DECODE_TABLE[str.charAt(i)] < 0) {
                skips++;
            }
        }
        if ((initialLength - skips) % 4 != 0) {
            return null;
        }

        int padding = 0;
        for (int i = initialLength; i-- > 1;) {
            if (DECODE_TABLE[str.charAt(i)] > 0) {
                break;
            }
            if (str.charAt(i) == '=') {
                padding++;
            }
        }

        // Each symbol carries 6 bits. For "TWE=" this gives 4*6>>3 = 3 bytes, minus 1 for padding,
        // so 2 bytes.
        int length = ((initialLength - skips) * 6 >> 3) - padding;
        byte[] result = new byte[length];

        for (int s = 0, d = 0; d < length;) {
            int i = 0;
            // read four characters from the input
            for (int j = 0; j < 4; j++) {
                int c = DECODE_TABLE[str.charAt(s++)];
                if (c >= 0) {
                    i |= c << (18 - j * 6);
                } else {
                    // A skipped character does not use up one of the four slots, so the same slot
                    // is read again.
                    j--;
                }
            }
            // The 24 bits are written high byte first, and the length checks stop output inside
            // the final padded group.
            result[d++] = (byte) (i >> 16);
            if (d < length) {
                result[d++] = (byte) (i >> 8);
                if (d < length) {
                    result[d++] = (byte) i;
                }
            }
        }

        return result;
    }
}
