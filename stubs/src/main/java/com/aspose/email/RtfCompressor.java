/* Stand-in for com.aspose.email.RtfCompressor (outside email-engine internal); written from its callers (TnefParser). */
package com.aspose.email;

public class RtfCompressor {
    // @generated-members: plain members written from the callers
    public static void tryDecompress(byte[] a0, byte[][] a1) {
    }

    public static byte[] wrapWithHeader(byte[] a0) {
        return null;
    }
}
