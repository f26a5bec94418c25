/*
 * Encodes chars for the given charset. Chars below 0x80 become one byte. Other chars are looked up
 * through pageIndex and pageTables into a two-byte code written high byte first, and surrogates go
 * through the fallback parser and encodePair. encodeLoop picks an array-based loop or a get/put
 * loop; both leave the source just past the last fully encoded char, so the caller can resume
 * after OVERFLOW or handle an unmappable result.
 */
package com.aspose.ms.charsets.euc_kr;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;

/**
 * Table driven double-byte character encoder.
 * <p/>
 * Chars below 0x80 are written as single bytes, the others are
 * looked up in the page tables.
 */

public abstract class EucKrEncoderBase extends CharsetEncoder {

    /**
     * Indexed by a char's high byte. In each entry, the bits above the low four choose a table in
     * pageTables, and the low four bits choose a 256-char block within it.
     */
    private short[] pageIndex;
    /**
     * Each char of these strings holds a two-byte code, with 0 meaning no mapping.
     */
    private String[] pageTables;
    /**
     * Surrogate parser used by both loops; it also supplies their error and unmappable results.
     */
    private final SurrogateUtil.Parser fallback = new SurrogateUtil.Parser();

    protected EucKrEncoderBase(Charset cs, short[] p, String[] t) {
        super(cs, 2.0f, 2.0f);

        this.pageIndex = p;
        this.pageTables = t;
    }

    protected EucKrEncoderBase(Charset cs, short[] p, String[] t, float average, float max) {
        super(cs, average, max);

        this.pageIndex = p;
        this.pageTables = t;
    }

    protected EucKrEncoderBase(Charset cs, short[] p, String[] t, byte[] replacement) {
        super(cs, 2.0f, 2.0f, replacement);

        this.pageIndex = p;
        this.pageTables = t;
    }

    protected EucKrEncoderBase(Charset cs, short[] p, String[] t, byte[] replacement, float average, float max) {
        super(cs, average, max, replacement);

        this.pageIndex = p;
        this.pageTables = t;
    }

    /**
     * True when the char is below 0x80 or its table entry is nonzero.
     */
    public boolean canEncode(char ch) {
        return toSingleByte(ch) != -1 || toDoubleByte(ch) != 0;
    }

    /**
     * Encodes using the arrays backing the buffers.
     */
    private CoderResult encodeArrays(CharBuffer src, ByteBuffer dst) {
        char[] sa = src.array();
        int sp = src.arrayOffset() + src.position();
        int sl = src.arrayOffset() + src.limit();

        byte[] da = dst.array();
        int dp = dst.arrayOffset() + dst.position();
        int dl = dst.arrayOffset() + dst.limit();

        try {
            int outpos = 0;
            while (sp < sl) {
                char c = sa[sp];
                // The fallback parser checks a surrogate first; a negative result returns its
                // error with sp still on the high surrogate.
                if (SurrogateUtil.isSurrogate(c)) {
                    if ((outpos = fallback.parse(c, sa, sp, sl)) < 0) {
                        return fallback.error();
                    }
                    // With fewer than two chars left the pair is incomplete, so UNDERFLOW asks for
                    // more input without consuming the high surrogate.
                    if (sl - sp < 2) {
                        return CoderResult.UNDERFLOW;
                    }
                    char c2 = sa[sp + 1];
                    byte[] bb = new byte[2];
                    bb = encodePair(c, c2);
                    // The base encodePair returns null, so unless a subclass overrides it every
                    // surrogate pair ends here as unmappable.
                    if (bb == null) {
                        return fallback.unmappableResult();
                    }
                    if (dl - dp < 2) {
                        return CoderResult.OVERFLOW;
                    }
                    da[dp++] = bb[0];
                    da[dp++] = bb[1];
                    sp += 2;
                    continue;
                } else {
                    if (c >= '\uFFFE') {
                        return CoderResult.unmappableForLength(1);
                    }
                    int b = 0;
                    if ((b = toSingleByte(c)) != -1) {   // us-ascii single byte.
                        if (dl - dp < 1) {
                            return CoderResult.OVERFLOW;
                        }
                        da[dp++] = (byte) b;
                        sp++;
                        continue;
                    }
                    if ((b = toDoubleByte(c)) == 0 || c == 0x0000) {
                        // not mappable
                        return CoderResult.unmappableForLength(1);
                    }
                    // double byte
                    if (dl - dp < 2) {
                        return CoderResult.OVERFLOW;
                    }
                    // High byte goes first: a code of 0xB0A1 is written as 0xB0 then 0xA1.
                    da[dp++] = (byte) ((b & 0xFF00) >> 8);
                    da[dp++] = (byte) ((b & 0x00FF));
                    sp++;
                    continue;
                }
            }
            return CoderResult.UNDERFLOW;
        } finally {
            // Converting back to buffer positions means every return, OVERFLOW and unmappable
            // included, leaves src just past the last char whose bytes were written.
            src.position(sp - src.arrayOffset());
            dst.position(dp - dst.arrayOffset());
        }
    }

    /**
     * Encodes using the buffer get and put methods.
     */
    private CoderResult encodeBuffers(CharBuffer src, ByteBuffer dst) {
        // mark counts only chars whose bytes were written. src.get() has already moved past a char
        // that then fails, so the finally block rewinds to mark.
        int mark = src.position();

        try {
            while (src.hasRemaining()) {
                char inputChar = src.get();

                int outpos = 0;
                if (SurrogateUtil.isSurrogate(inputChar)) {
                    if ((outpos = fallback.parse(inputChar, src)) < 0) {
                        return fallback.error();
                    }
                    char c2 = SurrogateUtil.lowSurrogate(outpos);
                    byte[] bb = new byte[2];
                    bb = encodePair(inputChar, c2);
                    if (bb == null) {
                        return fallback.unmappableResult();
                    }
                    if (dst.remaining() < 2) {
                        return CoderResult.OVERFLOW;
                    }
                    // The pair consumes two input chars, the high and the low surrogate.
                    mark += 2;
                    dst.put(bb[0]);
                    dst.put(bb[1]);
                    continue;
                } else {
                    if (inputChar >= '\uFFFE') {
                        return CoderResult.unmappableForLength(1);
                    }
                    int b = 0;
                    if ((b = toSingleByte(inputChar)) != -1) {
                        if (dst.remaining() < 1) {
                            return CoderResult.OVERFLOW;
                        }
                        mark += 1;
                        dst.put((byte) b);// b <= 0xFF
                        continue;
                    }
                    if ((b = toDoubleByte(inputChar)) == 0
                            || inputChar == 0x0000) {
                        // not mappable
                        return CoderResult.unmappableForLength(1);
                    }
                    // double byte
                    if (dst.remaining() < 2) {
                        return CoderResult.OVERFLOW;
                    }
                    // One input char is consumed, although two bytes were written.
                    mark++;
                    dst.put((byte) ((b & 0xFF00) >> 8));
                    dst.put((byte) ((b & 0x00FF)));
                    continue;
                }
            }
            return CoderResult.UNDERFLOW;
        } finally {
            src.position(mark);
        }
    }

    protected CoderResult encodeLoop(CharBuffer src, ByteBuffer dst) {
        if (src.hasArray() && dst.hasArray()) {
            return encodeArrays(src, dst);
        } else {
            return encodeBuffers(src, dst);
        }
    }

    /**
     * @param inputChar A unicode character value.
     * @return A two byte double byte value or zero if no encoding is possible.
     */
    protected int toDoubleByte(char inputChar) {
        // Example: pageIndex entry 0x13 gives r = 0x1300, so the table is r >> 12 = 1 and the
        // block start is r & 0xFFF = 0x300; char 0xAC05 then reads pageTables[1].charAt(0x305).
        int b = (inputChar & 0xFF00) >> 8;
        int r = (int) pageIndex[b] << 8;
        return pageTables[r >> 12].charAt((r & 0xFFF) + (inputChar & 0xFF));
    }

    protected int toSingleByte(char inputChar) {
        if (inputChar < '\u0080') {
            // Chars below 0x80 fit in a non-negative byte, so the result equals the char value; -1
            // marks any other char.
            return (byte) inputChar;
        } else {
            return -1;
        }
    }

    protected byte[] encodePair(char high, char low) {
        return null;
    }
}
