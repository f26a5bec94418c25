/* Stand-in for com.aspose.email.UuencodeDecoder (outside email-engine internal); written from its callers (EncodingFactory, MimeReader2). */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;

public class UuencodeDecoder extends TransferEncoder {
    // @generated-members: plain members written from the callers
    public void encodeBlock(byte[] a0, int a1, int a2, byte[] a3, int a4, int a5, boolean a6, CodecState a7) {
    }

    public void encodeStream(ByteStream a0, ByteStream a1) {
    }

    public void flush() {
    }

    public String getFileName() {
        return null;
    }
}
