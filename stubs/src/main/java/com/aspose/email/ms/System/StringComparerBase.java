/* Stand-in for com.aspose.email.ms.System.StringComparerBase (outside email-engine internal, not in the first commit); written from its callers (EncodingTables, HeaderCollection, StringComparer). */
package com.aspose.email.ms.System;

public class StringComparerBase {
    // @generated-members: plain members written from the callers
    public boolean areEqual(String a0, String a1) {
        return false;
    }

    public static __R_StringComparerBase_getComparer_2457 getComparer() {
        return null;
    }

    public static StringComparerBase getDefault() {
        return null;
    }
}
