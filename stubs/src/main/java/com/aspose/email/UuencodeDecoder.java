/* Stand-in for com.aspose.email.UuencodeDecoder (outside email-engine internal, not in the first commit); written from its callers (EncodingFactory, MimeReader2). */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;

public class UuencodeDecoder {
    // @generated-members: plain members written from the callers
    public void encodeStream(ByteStream a0, ByteStream a1) {
    }

    public String getFileName() {
        return null;
    }
}
