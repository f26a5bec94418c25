/* Stand-in for com.aspose.email.private_.encoding.text.UnicodeEncoding (outside email-engine internal, not in the first commit); written from its callers (BlockReader). */
package com.aspose.email.private_.encoding.text;

public class UnicodeEncoding {
    // @generated-members: plain members written from the callers
    public static void getBytes(String a0) {
    }

    public static String getString(byte[] a0) {
        return null;
    }
}
