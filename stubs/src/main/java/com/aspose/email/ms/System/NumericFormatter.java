/* Stand-in for com.aspose.email.ms.System.NumericFormatter (outside email-engine internal); written from its callers (LongParser). */
package com.aspose.email.ms.System;

public class NumericFormatter {
    // @generated-members: plain members written from the callers
    public static String format(long a0, String a1) {
        return null;
    }
}
