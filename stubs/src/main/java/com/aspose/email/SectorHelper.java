/* Stand-in for com.aspose.email.SectorHelper (outside email-engine internal, not in the first commit); written from its callers (CompoundFileWriter2). */
package com.aspose.email;

public class SectorHelper {
    // @generated-members: plain members written from the callers
    public static long getBlockSize() {
        return 0L;
    }

    public static void setBlockSize(int a0) {
    }

    public static long toBlockIndex(Object a0, boolean a1) {
        return 0L;
    }
}
