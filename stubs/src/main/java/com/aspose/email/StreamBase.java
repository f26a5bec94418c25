/* Stand-in for com.aspose.email.StreamBase (outside email-engine internal, not in the first commit); written from its callers (ContentPart, ReadOnlyStream). */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;

public class StreamBase {
    // @generated-members: plain members written from the callers
    public static ByteStream wrap(ByteStream a0) {
        return null;
    }
}
