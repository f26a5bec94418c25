/* Stand-in for com.aspose.email.StringTable (outside email-engine internal, not in the first commit); written from its callers (MhtMessageFormatter, NamedPropertyMapper). */
package com.aspose.email;

public class StringTable {
    // @generated-members: plain members written from the callers
    public static String get(int a0) {
        return null;
    }
}
