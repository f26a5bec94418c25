package com.aspose.slides.bytes;

import com.aspose.slides.arrays.IFormatProvider;
import com.aspose.slides.arrays.OverflowException;

public final class ByteParser {
    /**
     * Parses an unsigned byte from the given string, using the given format
     * provider. An OverflowException is thrown if the value is larger than 255.
     *
     * @param s
     *            the text to parse
     * @param provider
     *            the format provider
     * @return the parsed byte
     */
    public static byte parseByte(String s, IFormatProvider provider) {
        return parseByte(s, 7, provider);
    }

    public static byte parseByte(String s, int style) {
        return parseByte(s, style, null);
    }

    public static byte parseByte(String s, int style,
                                        IFormatProvider provider) {
        // The value is parsed as unsigned 32-bit into a long, so this check alone sets the
        // accepted range to 0..255.
        long unsignedLong = UInt32Parser
                .parseUInt32(s, style, provider);
        if (unsignedLong > 255) {
        	throw new OverflowException("Value too large.");
        }
        // The cast keeps the low 8 bits, so 200 is returned as the byte -56.
        return (byte) (unsignedLong & 0xFFFFFFFFL);
    }

    /**
     * Parses an unsigned byte from the given string.
     *
     * @param s
     *            the text to parse
     * @return the parsed byte
     */
    public static byte parseByte(String s) {
        return parseByte(s, 7, null);
    }

    public static boolean tryParseByte(String s, byte[] result) {
        return tryParseByte(s, 7, null, result);
    }

    public static boolean tryParseByte(String s, int style,
                                              IFormatProvider provider,
                                              byte[] result) {
        // result must have at least one element. It is zeroed first so it holds 0 on every false
        // return.
        result[0] = 0;
        long[] parsed = new long[]{0L};
        boolean ok = UInt32Parser.tryParseUInt32(s, style, provider, parsed);
        long value = parsed[0];
        if (!ok) {
            return false;
        }
        // Only 0..255 are accepted here; anything larger returns false with result left at 0.
        if ((value & 0xFFFFFFFFL) > 0xff) {
            return false;
        }
        result[0] = (byte) (value & 0xFFFFFFFFL);
        return true;
    }
}
