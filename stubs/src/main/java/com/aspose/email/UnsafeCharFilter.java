/* Stand-in for com.aspose.email.UnsafeCharFilter (outside email-engine internal); written from its callers (EncodingWriter). */
package com.aspose.email;

public class UnsafeCharFilter {
    // @generated-members: plain members written from the callers
    public boolean isUnsafe(char a0) {
        return false;
    }

    public void setCodePage(int a0) {
    }
}
