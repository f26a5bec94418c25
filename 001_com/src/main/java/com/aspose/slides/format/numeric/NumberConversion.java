package com.aspose.slides.format.numeric;

import com.aspose.slides.format.format.text.text.text.support.format.FormatBuffers;

import java.text.DecimalFormatSymbols;

/**
 * Shared numeric-argument machinery for the conversions in this package:
 * {@link #appendGrouped appendGrouped} maps and groups digits,
 * {@link #appendNonFinite appendNonFinite} pads {@code NaN} and infinities, and
 * {@link #appendSigned appendSigned} builds the sign + alternate-prefix + zero-pad prefix.
 */
abstract class NumberConversion extends ChartContext
{
    /**
     * Append the decimal digit string with grouping separators and zero-digit mapping taken from
     * {@code symbols}.
     */
    static protected void appendGrouped(
            final StringBuffer buffer,
            final String digits,
            final boolean group,
            final DecimalFormatSymbols symbols)
    {
        for (int i = 0; i < digits.length(); ++i)
        {
            // A separator goes before each digit, except the first, when the number of remaining
            // digits is a multiple of 3. For example, "1234567" becomes 1,234,567.
            if (group && i > 0 && (digits.length() - i) % 3 == 0)
                buffer.append(symbols.getGroupingSeparator());

            // Each character must be '0'–'9'. It is shifted by its offset from '0' onto the
            // symbols' zero digit.
            final int digit = digits.charAt(i) - '0';
            buffer.append((char)(symbols.getZeroDigit() + digit));
        }
    }

    /** Append a non-finite value, returning {@code false} when the value is finite. */
    static protected boolean appendNonFinite(
            final FormatState format,
            final double value)
    {
        // NaN never gets a sign or parentheses, and non-finite values are never zero-filled.
        if (Double.isNaN(value))
        {
            format.appendPadded("NaN");
            return true;
        }
        else if (value == Double.POSITIVE_INFINITY)
        {
            format.appendPadded(format.hasFlag('+') ? "+Infinity" : "Infinity");
            return true;
        }
        else if (value == Double.NEGATIVE_INFINITY)
        {
            format.appendPadded(format.hasFlag('(') ? "(Infinity)" : "-Infinity");
            return true;
        }
        return false;
    }

    /**
     * Build the {@code sign [alt prefix] ["0" pad...] digits} form and pad it to the width.
     * {@code buffer} already carries the digit portion; zero-padding (the {@code '0'} flag) inserts
     * between the prefix and the digits.
     */
    static protected void appendSigned(
            final FormatState format,
            final boolean isNegative,
            final String alternativeFormPrefix,
            final StringBuffer buffer,
            final DecimalFormatSymbols symbols)
    {
        final StringBuffer result = new StringBuffer();

        if (isNegative)
        {
            if (format.hasFlag('('))
            {
                result.append('(');
                // The closing parenthesis joins the digit buffer, so it counts toward the zero-pad
                // width and follows the digits.
                buffer.append(')');
            }
            else
            {
                result.append('-');
            }
        }
        else
        {
            // '+' wins over ' '; checkFlagCombination rejects having both.
            if (format.hasFlag('+'))
                result.append('+');
            else if (format.hasFlag(' '))
                result.append(' ');
        }

        if (alternativeFormPrefix != null)
            result.append(alternativeFormPrefix);

        if (format.hasFlag('0'))
        {
            // For example, width 8 with "-0x" and "ff" gives 8 - 3 - 2 = 3 zeros, producing
            // "-0x000ff". A negative result, including when width is absent, pads nothing.
            final int toPad = format.getWidth() - result.length() - buffer.length();
            for (int i = 0; i < toPad; ++i)
                result.append(symbols.getZeroDigit());
        }

        // When zero-filled to the width, only upper-casing remains for appendPadded to apply.
        format.appendPadded(FormatBuffers.concat(result, buffer).toString());
    }
}
