package com.aspose.ms.charsets.euc_kr;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;

/**
 * Table driven double-byte character decoder.
 * <p/>
 * A byte that does not map to a single char is the lead byte of a
 * double-byte character, which is looked up in the char tables.
 */

abstract class EucKrDecoderBase extends CharsetDecoder {

    /**
     * Doublebyte lead byte to index mapping.
     */
    private short[] rowIndexes;
    /**
     * Unicode values of double-byte characters in String form.
     */
    private String[] charTables;

    protected int lowByteMin, lowByteMax;

    protected static final char REPLACEMENT = '\uFFFD';

    /**
     * When firstChar is set by toDoubleChar, both chars are written
     * instead of the returned one.
     */
    protected char firstChar, secondChar;

    protected EucKrDecoderBase(Charset charset, short[] rowIndexes, String[] charTables, int lowByteMin, int lowByteMax) {
        super(charset, 0.5f, 1.0f);

        this.rowIndexes = rowIndexes;
        this.charTables = charTables;
        this.lowByteMin = lowByteMin;
        this.lowByteMax = lowByteMax;
    }

    private CoderResult decodeArrays(ByteBuffer src, CharBuffer dst) {
        byte[] sa = src.array();
        int sp = src.arrayOffset() + src.position();
        int sl = src.arrayOffset() + src.limit();
        assert sp <= sl;
        sp = (sp <= sl ? sp : sl);
        char[] da = dst.array();
        int dp = dst.arrayOffset() + dst.position();
        int dl = dst.arrayOffset() + dst.limit();
        assert dp <= dl;
        dp = (dp <= dl ? dp : dl);
        try {
            while (sp < sl) {
                int b = sa[sp];
                int inSize = 1;
                int cb = 1;
                char c;
                secondChar = firstChar = 0x00;
                if ((c = toSingleChar(b)) == REPLACEMENT) {
                    int b1 = (b & 0xFF);
                    if (sl - sp < 2) {
                        return CoderResult.UNDERFLOW;
                    }
                    int b2 = sa[sp + 1] & 0xFF;
                    inSize = 2;
                    if ((c = toDoubleChar(b1, b2)) == REPLACEMENT) {
                        return CoderResult.unmappableForLength(inSize);
                    }
                    cb = firstChar > 0 ? 2 : 1;
                }
                if (dl - dp < cb) {
                    return CoderResult.OVERFLOW;
                }
                // Put the char(s) into the output buffer
                if (cb == 2) {
                    da[dp++] = firstChar;
                    da[dp++] = secondChar;
                } else {
                    da[dp++] = c;
                }
                sp += inSize;
            }
            return CoderResult.UNDERFLOW;
        } finally {
            src.position(sp - src.arrayOffset());
            dst.position(dp - dst.arrayOffset());
        }
    }

    private CoderResult decodeBuffers(ByteBuffer src, CharBuffer dst) {
        int start = src.position();
        int outpos = 0;
        int end = 0;
        try {
            while (src.hasRemaining()) {
                char c;
                byte curr = src.get();
                int p = 1;
                int u = 1;
                secondChar = firstChar = 0x00;
                if ((c = toSingleChar(curr)) == REPLACEMENT) {
                    int b, b2;
                    if (src.remaining() < 1) {
                        return CoderResult.UNDERFLOW;
                    }
                    b = (curr & 0xFF);
                    b2 = src.get() & 0xFF;
                    p = 2;
                    c = toDoubleChar(b, b2);
                    if (c == REPLACEMENT) {
                        return CoderResult.unmappableForLength(2);
                    }
                    u = firstChar > 0 ? 2 : 1;
                }
                if (dst.remaining() < u) {
                    return CoderResult.OVERFLOW;
                }
                start += p;
                if (u == 2) {
                    dst.put(firstChar);
                    dst.put(secondChar);
                } else {
                    dst.put(c);
                }
            }
            return CoderResult.UNDERFLOW;
        } finally {
            src.position(start);
        }
    }

    protected CoderResult decodeLoop(ByteBuffer src, CharBuffer dst) {
        // If the source and target buffers are backed by arrays then
        // the array based implementation is used
        if (src.hasArray() && dst.hasArray()) {
            return decodeArrays(src, dst);
        } else {
            return decodeBuffers(src, dst);
        }
    }

    protected char toSingleChar(int b) {
        if (b >= 0) {
            return (char) b;
        } else {
            // multibyte character
            return REPLACEMENT;
        }
    }

    /**
     * Returns REPLACEMENT if the byte pair is out of the table range.
     */
    protected char toDoubleChar(int b1, int b2) {
        if (b1 < 0 || b1 >= rowIndexes.length
                || b2 < lowByteMin || b2 > lowByteMax) {

            // invalid bytes pair
            return REPLACEMENT;
        }
        int relOffset = ((int) rowIndexes[b1] & 0x0f) *
                (lowByteMax - lowByteMin + 1) +
                (b2 - lowByteMin);

        int tableIndex = rowIndexes[b1] >> 4;

        return charTables[tableIndex].charAt(relOffset);
    }
}
