/* Stand-in for com.aspose.email.SegmentFlusher (outside email-engine internal); written from its callers (MimeHeaderCodec). */
package com.aspose.email;

public class SegmentFlusher {
    // @generated-members: plain members written from the callers
    public void flush() {
    }
}
