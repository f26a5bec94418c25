/* Stand-in for com.aspose.email.UnsignedIntConverter (outside email-engine internal, not in the first commit); written from its callers (BinaryHelper, MapiMessage, SubstitutionCipher). */
package com.aspose.email;

public class UnsignedIntConverter {
    // @generated-members: plain members written from the callers
    public long compute(String a0) {
        return 0L;
    }

    public long compute(byte[] a0) {
        return 0L;
    }

    public static UnsignedIntConverter create(long a0, long a1) {
        return null;
    }
}
