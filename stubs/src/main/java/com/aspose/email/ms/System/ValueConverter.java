/* Stand-in for com.aspose.email.ms.System.ValueConverter (outside email-engine internal); written from its callers (PropertyReader, PstMessageReader). */
package com.aspose.email.ms.System;

public class ValueConverter {
    // @generated-members: plain members written from the callers
    public static long booleanToInt(Boolean a0) {
        return 0L;
    }

    public static String bytesToString(byte[] a0) {
        return null;
    }

    public static Boolean toBoolean(Byte a0) {
        return null;
    }
}
