/* Stand-in for com.aspose.email.ScanState (outside email-engine internal, not in the first commit); written from its callers (EncoderState, InflatingByteSource). */
package com.aspose.email;

public class ScanState {
    // @generated-members: plain members written from the callers
    public int getCount() {
        return 0;
    }

    public BlockPointer getData() {
        return null;
    }

    public long getSize() {
        return 0L;
    }

    public int getType() {
        return 0;
    }

    public void setCount(int a0) {
    }

    public void setData(BlockPointer a0) {
    }

    public void setFlags(int a0) {
    }

    public void setSize(long a0) {
    }

    public void setType(int a0) {
    }
}
