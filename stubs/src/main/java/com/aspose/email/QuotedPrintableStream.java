/* Stand-in for com.aspose.email.QuotedPrintableStream (outside email-engine internal, not in the first commit); written from its callers (ContentPart, MimeHeaderCodec, MimeHeaderWriter, MultipartWriter). */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;

public class QuotedPrintableStream {
    // @generated-members: plain members written from the callers
    public QuotedPrintableStream() {
    }

    public QuotedPrintableStream(ByteStream a0, boolean a1) {
    }

    public QuotedPrintableStream(ByteStream a0, int a1) {
    }

    public QuotedPrintableStream(int a0) {
    }

    public void decodeBytes(byte[] a0, int a1, int a2) {
    }

    public void encodeBuffered(byte[] a0, int a1, int a2) {
    }

    public __R_QuotedPrintableStream_getBuffer_2457 getBuffer() {
        return null;
    }
}
