/* Stand-in for com.aspose.email.TransformPipeline (outside email-engine internal, not in the first commit); written from its callers (TextDecoder, TextEncoder). */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.private_.encoding.CodePage;

public class TransformPipeline extends ByteSource {
    // @generated-members: plain members written from the callers
    public TransformPipeline(Object a0, boolean a1, CodePage a2, boolean a3, int a4, int a5, int a6, Object a7, Object a8) {
    }

    public void consume(int a0) {
    }

    public boolean fillBuffer(char[][] a0, int[] a1, int[] a2, int[] a3) {
        return false;
    }

    public int transformChunk(int a0, int a1) {
        return 0;
    }
}
