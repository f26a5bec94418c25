/* Stand-in for com.aspose.email.ms.System.NumberFormatter (outside email-engine internal, not in the first commit); written from its callers (StringFormatter). */
package com.aspose.email.ms.System;

public class NumberFormatter {
    // @generated-members: plain members written from the callers
    public static String format(Object a0, String a1) {
        return null;
    }
}
