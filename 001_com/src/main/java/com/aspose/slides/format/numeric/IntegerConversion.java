package com.aspose.slides.format.numeric;

import java.math.BigInteger;
import java.text.DecimalFormatSymbols;

/**
 * Shared handling for the integral conversions: requires a width with {@code '-'} or {@code '0'},
 * forbids precision and {@code ','}, accepts
 * {@link Byte}/{@link Short}/{@link Integer}/{@link Long}/{@link BigInteger} (or {@code null}), and
 * renders in the subclass-supplied radix.
 */
abstract class IntegerConversion extends NumberConversion
{
    public void apply(FormatState format)
    {
        // The checks run in this order, so the first one that fails decides the exception.
        format.checkWidthRequired();
        format.checkNoPrecision();
        format.checkNoFlag(',');
        format.checkFlagCombination();

        final Object argument = format.getArgument();
        if (argument instanceof Byte)
            appendInteger(format, ((Byte)argument).byteValue(), 8);
        else if (argument instanceof Short)
            appendInteger(format, ((Short)argument).shortValue(), 16);
        else if (argument instanceof Integer)
            appendInteger(format, ((Integer)argument).intValue(), 32);
        else if (argument instanceof Long)
            appendInteger(format, ((Long)argument).longValue(), 64);
        else if (argument instanceof BigInteger)
            appendBigInteger(format, (BigInteger)argument);
        else if (argument == null)
            format.appendPadded(String.valueOf(argument));
        else
            throw format.newBadConversion();
    }

    private void appendInteger(final FormatState format, final long value, final int bits)
    {
        // The '(', ' ' and '+' flags are rejected only for primitive types. BigInteger can carry a
        // sign.
        format.checkNoFlag('(');
        format.checkNoFlag(' ');
        format.checkNoFlag('+');

        // Negative values of narrower types are rendered as their unsigned counterpart.
        long abs = value;
        // For example, byte -1 becomes 255 ("ff" in hex). A negative long is passed on unchanged.
        if (abs < 0 && bits != 64)
            abs += 1L << bits;

        // isNegative is always false here, so primitive types never get a sign.
        appendDigits(format, false, toRadixString(abs));
    }

    private void appendBigInteger(final FormatState format, final BigInteger value)
    {
        // The sign comes from signum, and the digits come from the absolute value.
        appendDigits(format, value.signum() < 0, toRadixBigString(value.abs()));
    }

    private void appendDigits(final FormatState format, final boolean isNegative, final String digits)
    {
        final StringBuffer src = new StringBuffer(digits);
        // Always the US symbols, whatever the locale.
        final DecimalFormatSymbols symbols = format.getSymbols(false);
        appendSigned(format, isNegative, format.hasFlag('#') ? alternatePrefix() : null, src, symbols);
    }

    /** The alternate-form prefix for this radix. */
    protected abstract String alternatePrefix();

    /** Render a non-negative {@code long} in this conversion's radix. */
    protected abstract String toRadixString(long value);

    /** Render a non-negative big integer in this conversion's radix. */
    protected abstract String toRadixBigString(BigInteger value);
}
