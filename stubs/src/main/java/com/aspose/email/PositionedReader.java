/* Stand-in for com.aspose.email.PositionedReader (outside email-engine internal, not in the first commit); written from its callers (ReadOnlyStream). */
package com.aspose.email;

public class PositionedReader {
    // @generated-members: plain members written from the callers
    public long getLength() {
        return 0L;
    }

    public int readAt(long a0, byte[] a1, int a2, int a3) {
        return 0;
    }

    public void release() {
    }

    public void retain() {
    }
}
