/* Stand-in for com.aspose.email.TextBufferRef (outside email-engine internal, not in the first commit); written from its callers (ContentWriter). */
package com.aspose.email;

public class TextBufferRef {
    // @generated-members: plain members written from the callers
    public int getOffset() {
        return 0;
    }

    public int getStatus() {
        return 0;
    }
}
