/*
 * Converts bytes to Base64 text and back using ENCODE_TABLE's 64-char alphabet, with optional CRLF
 * breaks after every 76 output chars. encode turns each three input bytes into four chars and pads
 * a short tail. decode checks the char count, skips chars outside the alphabet and rebuilds the
 * bytes. Both directions use DECODE_TABLE, which the static block builds from ENCODE_TABLE when
 * the class loads.
 */
package com.aspose.slides.bytes;

import java.util.Arrays;

public final class Base64 {
    private static final char[] ENCODE_TABLE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    /**
     * Indexed by char code; -1 marks a char outside the alphabet.
     */
    private static final int[] DECODE_TABLE = new int[256];

    public static final char[] encode(byte[] data, int offset, int length, boolean addCRLF) {
        if (data != null && data.length != 0) {
            int fullLength = length / 3 * 3;
            // Four chars for each started group, so length 5 gives ((4 / 3) + 1) << 2 = 8; with
            // CRLF, two extra chars for each full 76 before the last char.
            int resultLength = (length - 1) / 3 + 1 << 2;
            char[] result = new char[resultLength + (addCRLF ? (resultLength - 1) / 76 << 1 : 0)];
            int x = offset;
            int k = 0;

            // Each pass reads three bytes, two through x++ and one through the loop's ++x, and
            // emits four chars; y counts groups, so a break follows every 19 groups (76 chars)
            // unless the output is nearly full.
            for(int y = 0; x < offset + fullLength; ++x) {
                int val = (data[x++] & 255) << 16 | (data[x++] & 255) << 8 | data[x] & 255;
                result[k++] = ENCODE_TABLE[val >>> 18 & 63];
                result[k++] = ENCODE_TABLE[val >>> 12 & 63];
                result[k++] = ENCODE_TABLE[val >>> 6 & 63];
                result[k++] = ENCODE_TABLE[val & 63];
                if (addCRLF && ++y == 19 && k < result.length - 2) {
                    result[k++] = '\r';
                    result[k++] = '\n';
                    y = 0;
                }
            }

            // A one- or two-byte tail fills the last four slots, padded with char 61; r = 1 gives
            // two chars and two pads.
            int r = length - fullLength;
            if (r > 0) {
                int val = (data[offset + fullLength] & 255) << 10 | (r == 2 ? (data[offset + length - 1] & 255) << 2 : 0);
                result[result.length - 4] = ENCODE_TABLE[val >> 12];
                result[result.length - 3] = ENCODE_TABLE[val >>> 6 & 63];
                result[result.length - 2] = r == 2 ? ENCODE_TABLE[val & 63] : 61;
                result[result.length - 1] = 61;
            }

            return result;
        } else {
            // Null or empty data yields an empty array whatever offset and length are.
            return new char[0];
        }
    }

    public static final String encodeBytes(byte[] data, boolean addCRLF) {
        return encodeToString(data, 0, data.length, addCRLF);
    }

    public static final String encodeToString(byte[] data, int offset, int length, boolean addCRLF) {
        return new String(encode(data, offset, length, addCRLF));
    }

    public static final byte[] decode(String str) {
        int len = str != null ? str.length() : 0;
        if (len == 0) {
            return new byte[0];
        } else {
            int dummies = 0;

            int decodedLength;
            for(decodedLength = 0; decodedLength < len; ++decodedLength) {
                // Chars outside the table's alphabet, such as CR and LF, are counted so they can
                // be skipped. A char above 255 has no table entry, so the input is invalid.
                if (str.charAt(decodedLength) > 255) {
                    return null;
                }
                if (DECODE_TABLE[str.charAt(decodedLength)] < 0) {
                    ++dummies;
                }
            }

            // Only alphabet chars count; if their number is not a multiple of 4, the result is
            // null.
            if ((len - dummies) % 4 != 0) {
                return null;
            } else {
                int padding = 0;

                // Walks back over trailing chars whose table entry is 0 or less, counting each '='
                // as padding.
                for(int i = len; i > 1 && DECODE_TABLE[str.charAt(--i)] <= 0;) {
                    if (str.charAt(i) == '=') {
                        ++padding;
                    }
                }

                // "TWE=" gives (4 * 6 >> 3) - 1 = 2 bytes.
                decodedLength = ((len - dummies) * 6 >> 3) - padding;
                byte[] retValue = new byte[decodedLength];
                int x = 0;

                for(int y = 0; y < decodedLength; ++y) {
                    int group = 0;

                    // Skipped chars undo i, so each group always holds four alphabet chars.
                    for(int i = 0; i < 4; ++i) {
                        int b = DECODE_TABLE[str.charAt(x++)];
                        if (b >= 0) {
                            group |= b << 18 - i * 6;
                        } else {
                            --i;
                        }
                    }

                    retValue[y++] = (byte)(group >> 16);
                    if (y < decodedLength) {
                        retValue[y++] = (byte)(group >> 8);
                        if (y < decodedLength) {
                            retValue[y] = (byte)group;
                        }
                    }
                }

                return retValue;
            }
        }
    }

    static {
        Arrays.fill(DECODE_TABLE, -1);
        int i = 0;

        for(int imax = ENCODE_TABLE.length; i < imax; ++i) {
            DECODE_TABLE[ENCODE_TABLE[i]] = i;
        }

        // Char 61 maps to 0, so it passes the count check and adds zero bits.
        DECODE_TABLE[61] = 0;
    }
}
