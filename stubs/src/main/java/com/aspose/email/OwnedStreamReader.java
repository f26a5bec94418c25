/* Stand-in for com.aspose.email.OwnedStreamReader (outside email-engine internal, not in the first commit); written from its callers (ReadOnlyStream). */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;

public class OwnedStreamReader {
    // @generated-members: plain members written from the callers
    public OwnedStreamReader(ByteStream a0, boolean a1) {
    }
}
