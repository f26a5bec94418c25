/* Stand-in for com.aspose.email.RootRecord (outside email-engine internal, not in the first commit); written from its callers (PstFile). */
package com.aspose.email;

public class RootRecord {
    // @generated-members: plain members written from the callers
    public void setAccessTime(long a0) {
    }

    public void setChangeTime(long a0) {
    }

    public void setCreationTime(long a0) {
    }

    public void setEndPosition(Object a0) {
    }

    public void setFlags(int a0) {
    }

    public void setModifiedTime(long a0) {
    }

    public void setSourceText(Segment a0) {
    }

    public void setStartPosition(Object a0) {
    }

    public void setTargetText(Segment a0) {
    }
}
