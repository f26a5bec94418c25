/*
 * Formats a Double or Float argument as a hexadecimal floating-point string; null prints as "null"
 * cut to the precision, and other types are rejected. Finite values go through toHexFloatString,
 * which builds the sign, a "0x1." or "0x0." lead, the hex fraction digits and a binary exponent,
 * and the result is then width-padded.
 */
package com.aspose.slides.format.numeric;

/**
 * Hexadecimal floating-point conversion (e.g. {@code 0x1.8p1}). Accepts {@link Double},
 * {@link Float} or {@code null}; rejects the {@code '('} and {@code ','} flags.
 */
class HexFloatConversion extends NumberConversion
{
    public void apply(FormatState format)
    {
        format.checkFlagCombination();
        format.checkNoFlag('(');
        format.checkNoFlag(',');

        final Object argument = format.getArgument();
        if (argument instanceof Double)
            appendDouble(format, (Double)argument);
        else if (argument instanceof Float)
            appendDouble(format, (Float)argument);
        else if (argument == null)
            format.appendTruncated(String.valueOf(argument));
        else
            throw format.newBadConversion();
    }

    static private void appendDouble(final FormatState format, final double value)
    {
        if (appendNonFinite(format, value))
            return;

        format.appendPadded(toHexFloatString(format, value));
    }

    static private String toHexFloatString(final FormatState format, final double value)
    {
        final StringBuffer result = new StringBuffer();
        long bits = Double.doubleToLongBits(value);
        // The sign bit is tested on the raw bits, so -0.0 also gets a minus sign.
        if (bits < 0)
            result.append('-');
        else if (format.hasFlag('+'))
            result.append('+');

        int exponent = exponentBits(bits);
        final int precision = format.getPrecision();

        if (value != 0 && precision >= 0 && precision <= 12)
        {
            if (exponent == 0) // subnormal
            {
                // Multiplying a subnormal by 2^52 makes it normal, and subtracting 52 from its
                // exponent compensates.
                final double f = value * (1L << 52);
                bits = Double.doubleToLongBits(f);
                exponent = exponentBits(bits) - 52;
            }

            final double f = Double.longBitsToDouble(significandBits(bits));
            final double scale = 1L << (52 - Math.max(precision, 1) * 4);
            bits = Double.doubleToLongBits(f / scale * scale);
            exponent += exponentBits(bits) - 1;
        }

        result.append(exponent == 0 ? "0x0." : "0x1.");
        appendSignificand(result, bits, precision);
        result.append('p');
        // The 1023 bias is removed, so 3.0 (biased 1024) prints p1.
        result.append(value == 0 ? 0 : exponent == 0 ? -1022 : exponent - 1023);
        return result.toString();
    }

    static private int exponentBits(final long bits)
    {
        // The left shift drops the sign bit, and the unsigned shift leaves the 11 exponent bits.
        return (int)((bits << 1) >>> 53);
    }

    static private long significandBits(final long bits)
    {
        // Sets the implicit leading one, so the hex string is 14 digits starting with "1".
        return (bits & 0x000FFFFFFFFFFFFFL) | 0x0010000000000000L;
    }

    static private void appendSignificand(final StringBuffer result, final long bits, final int precision)
    {
        // 1.5 gives "18000000000000", which trims to "18" and appends "8"; with precision 3, two
        // zeros follow.
        final String digits = Long.toHexString(significandBits(bits));
        int end = digits.length();
        while (end > 2 && digits.charAt(end - 1) == '0')
            --end;
        result.append(digits.substring(1, end));
        for (int i = end; i <= precision; ++i)
            result.append('0');
    }
}
