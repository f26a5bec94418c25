/* Stand-in for com.aspose.email.ms.System.Decimal (email library internal): the text form of a
   decimal number (invariant: '.' separator, no exponent). */
package com.aspose.email.ms.System;

import java.math.BigDecimal;

public final class Decimal
{
    private Decimal()
    {
    }

    public static String format(BigDecimal value)
    {
        return value.stripTrailingZeros().toPlainString();
    }
}
