/* Stand-in for com.aspose.email.Segment (outside email-engine internal, not in the first commit); written from its callers (EncoderState, PropertyStream, PstFile). */
package com.aspose.email;

public class Segment {
    // @generated-members: plain members written from the callers
    public Segment(long a0, long a1, int a2) {
    }

    public long getIndex() {
        return 0L;
    }

    public long getKey() {
        return 0L;
    }

    public BlockPointer getNode() {
        return null;
    }

    public BlockPointer getPointer() {
        return null;
    }
}
