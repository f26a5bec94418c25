/* Stand-in for com.aspose.email.ms.System.NumericFormatter (outside email-engine internal); written from its callers (LongParser). */
package com.aspose.email.ms.System;

public class NumericFormatter {
    // @generated-members: plain members written from the callers
    // "X"/"x" and "D"/"d" with an optional minimum digit count, as NumberFormatter formats them.
    public static String format(long a0, String a1) {
        return NumberFormatter.format(a0, a1);
    }
}
