/* Stand-in for com.aspose.email.PstUtils (outside email-engine internal, not in the first commit); written from its callers (BlockReader). */
package com.aspose.email;

public class PstUtils {
    // @generated-members: plain members written from the callers
    public static long combineHalves(int a0, int a1) {
        return 0L;
    }

    public static byte[] concatArrays(byte[] a0, byte[] a1) {
        return null;
    }

    public static byte[] stripVersionPrefix(byte[] a0, int a1) {
        return null;
    }
}
