package com.aspose.slides.format.numeric;

import com.aspose.slides.format.format.text.text.text.support.numbers.DecimalConstants;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * General number conversion. Rounds to the precision (at least one digit) and chooses a plain
 * representation or scientific form depending on the magnitude of the rounded value.
 */
public class GeneralConversion extends AnnotationFlags
{
    /**
     * Rejects '#' and the mutually exclusive flag pairs before any formatting starts.
     */
    public void apply(FormatState format)
    {
        format.checkFlagCombination();
        format.checkNoFlag('#');
        formatDefault(format);
    }

    protected void formatGeneral(final FormatState format, final boolean isNegative, final BigDecimal value)
    {
        // A precision of 0 is treated as 1. A missing precision becomes 6.
        final int precision = Math.max(format.precisionOrDefault(), 1);

        // Round to `precision` significant digits.
        final BigDecimal rounded;
        {
            // This counts the digits of the unscaled value. For 123.456 the unscaled value is
            // 123456, so with precision 4 there are 6 - 4 = 2 digits to drop.
            final int intTotal = value.unscaledValue().toString().length();
            final int unusedDigits = intTotal - precision;
            rounded = roundToPrecision(value, unusedDigits);
        }

        // Thresholds for the plain form, evaluated against the rounded value.
        final BigDecimal exponentialIfLessThan = new BigDecimal(BigInteger.ONE, 4);
        final BigDecimal exponentialIfAtLeast = DecimalConstants.BASE.movePointRight(precision);

        // The plain form is used when rounded is zero, or at least 10^-4 and below the upper bound.
        // Both tests use the rounded value, so rounding up can move a value across a threshold.
        final boolean plain = rounded.signum() == 0 ||
                (rounded.compareTo(exponentialIfLessThan) >= 0 &&
                rounded.compareTo(exponentialIfAtLeast) < 0);

        if (plain)
        {
            final boolean isBigDecimal = format.getArgument() instanceof BigDecimal;
            formatPlain(format, isNegative, rounded, isBigDecimal);
        }
        else
        {
            // This is precision - 1, so 5 for the default precision of 6.
            final int exponent = precision - 1;
            formatScientific(format, isNegative, rounded, exponent);
        }
    }
}
