/*
 * Parses text into 16-bit values. tryParseShortInternal scans the string by hand, skipping leading
 * whitespace and an optional sign, and on failure either stays silent or leaves an exception in
 * exc[0]. parseShort(String) throws that exception, while tryParseShort(String, short[])
 * suppresses it. The overloads that take a style parse an int through NumberParser and range-check
 * it before narrowing.
 */
package com.aspose.slides.bytes;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.CharHelper;
import com.aspose.slides.arrays.IFormatProvider;
import com.aspose.slides.arrays.OverflowException;

public final class ShortParser {
    /*
     * Parses a signed decimal short with an optional + or - sign. When
     * throwError is false, the failure is stored in exc.
     */

    static boolean tryParseShortInternal(String s,
                                                boolean throwError, short[] result,
                                                RuntimeException[] exc) {
        int pos = 0;
        short rSign = 1;
        short rTmp = 0;
        boolean num = false;
        // result and exc are reset first, so a failure leaves 0 behind and, when throwError is
        // true, no exception.
        result[0] = 0;
        exc[0] = null;
        if (s == null) {
            if (!throwError) {
                exc[0] = new ArgumentNullException2("s");
            }
            return false;
        }
        final int length = s.length();
        // eat white spaces
        while (pos < length && CharHelper.isWhiteSpace(s.charAt(pos))) {
            pos++;
        }
        // Empty or all-whitespace text fails with a format exception.
        if (pos == length) {
            if (!throwError) {
                exc[0] = NumberParser.createFormatException();
            }
            return false;
        }

        // sign
        char sig = s.charAt(pos);
        if (sig == '+') {
            pos++;
        } else if (sig == '-') {
            rSign = -1;
            pos++;
        }

        // digits
        while (pos < length) {

            char c = s.charAt(pos);
            // A non-digit ends the number unless NumberParser.checkTrailingChars accepts it; an
            // accepted character is skipped and scanning goes on.
            if (c < (byte) '0' || c > (byte) '9') {
                if (!NumberParser.checkTrailingChars(throwError, s, pos, exc)) {
                    return false;
                }
                pos++;
                continue;
            }

            byte n = (byte) (c - (byte) '0');
            // rTmp holds the magnitude so far; 0x0ccc is 3276, so above it any further digit
            // overflows, and at exactly 3276 only some last digits fit.
            if (rTmp > 0x0ccc) {
                if (!throwError) {
                    exc[0] = new OverflowException("Value is too large");
                }
                return false;
            } else if (rTmp == 0x0ccc) {
                // At 3276 the last digit may be at most 7 for a positive value (32767) and at most
                // 8 for a negative one (-32768), so -32768 passes while 32768 overflows.
                if ((n & 0xff) > 7
                        && (rSign == 1 || (n & 0xff) > 8)) {
                    if (!throwError) {
                        exc[0] = new OverflowException(
                                "Value is too large");
                    }
                    return false;
                }
                if (rSign == -1) {
                    // The negative value is built directly because 32768 does not fit in a short;
                    // for -32768 this gives -32760 - 8.
                    rTmp = (short) (rTmp * rSign * 10 - (n & 0xff));
                } else {
                    rTmp = (short) (rTmp * 10 + (n & 0xff));
                }

                // After this digit the value is full, so the rest must be acceptable trailing
                // text; if it is rejected, exc is replaced with an overflow error.
                if (NumberParser.checkTrailingChars(throwError, s,
                        (pos + 1), exc)) {
                    result[0] = rTmp;
                    return true;
                } else {
                    if (!throwError) {
                        exc[0] = new OverflowException(
                                "Value is too large");
                    }
                    return false;
                }
            } else {
                rTmp = (short) (rTmp * 10 + (n & 0xff));
                num = true;
            }

            // previous digit was OK, check for more
            pos++;
        }
        // A sign with no digits, such as "-", fails with a format exception.
        if (!num) {
            if (!throwError) {
                exc[0] = NumberParser.createFormatException();
            }
            return false;
        }
        if (rSign == -1) {
            result[0] = (short) (rTmp * rSign);
        } else {
            result[0] = rTmp;
        }
        return true;
    } // tryParseShortInternal

    public static short parseShort(String s, IFormatProvider provider) {
        return parseShort(s, 7, provider);
    }

    public static short parseShort(String s, int style) {
        return parseShort(s, style, null);
    }

    public static short parseShort(String s, int style,
                                          IFormatProvider provider) {
        int value = NumberParser.parseInt32(s, style, provider);
        // When bit 0x200 of style is set, the int must lie in 0 to 65535 and the cast wraps larger
        // values, so 65535 becomes -1; otherwise it must fit in -32768 to 32767.
        if ((style & 0x200) != 0) {
            if (value < 0 || value > 65535) {
                throw new OverflowException(
                        "Value too large or too small.");
            }
        } else if (value > 32767 || value < -32768) {
            throw new OverflowException(
                    "Value too large or too small.");
        }
        return (short) value;
    }

    /**
     * Parses a signed short from the given string. If parsing fails, the
     * exception produced by the parser is thrown.
     *
     * @param s
     *            the text to parse
     * @return the parsed short
     */
    public static short parseShort(String s) {
        short[] value = {0};
        RuntimeException[] exc = {null};
        // Passing throwError false makes the internal parser store its exception, which is
        // rethrown here unchanged.
        boolean ok = tryParseShortInternal(s, false, value, exc);
        if (!ok) {
            throw exc[0];
        }

        return value[0];
    }

    public static boolean tryParseShort(String s, short[] value) {
        RuntimeException[] nullException = {null};
        // Passing throwError true means no exception object is stored; value is zeroed on failure.
        if (!tryParseShortInternal(s, true, value, nullException)) {
            value[0] = 0;
            return false;
        }
        return true;
    }

    public static boolean tryParseShort(String s, int style,
                                              IFormatProvider provider, short[] result) {
        result[0] = 0;
        int[] parsed = new int[]{0};
        boolean ok = NumberParser.tryParseInt32(s, style, provider,
                parsed);
        int value = parsed[0];
        if (!ok) {
            return false;
        }
        // Unlike parseShort with a style, this overload applies the signed range whatever style
        // bits are set.
        if (value > 32767 || value < -32768) {
            return false;
        }
        result[0] = (short) value;
        return true;
    }
}
