/* Stand-in for com.aspose.email.TransformPipeline (outside email-engine internal, not in the first commit); written from its callers (TextDecoder, TextEncoder). */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.private_.encoding.CodePage;

public class TransformPipeline {
    // @generated-members: plain members written from the callers
    public TransformPipeline(ByteStream a0, boolean a1, CodePage a2, boolean a3, int a4, int a5, int a6, TextDecoder a7, StreamTransformer a8) {
    }

    public TransformPipeline(ByteStream a0, boolean a1, CodePage a2, boolean a3, int a4, int a5, int a6, TextEncoder a7, StreamTransformer a8) {
    }

    public TransformPipeline(StreamTransformer a0, boolean a1, CodePage a2, boolean a3, int a4, int a5, int a6, TextDecoder a7, Object a8) {
    }

    public TransformPipeline(StreamTransformer a0, boolean a1, CodePage a2, boolean a3, int a4, int a5, int a6, TextEncoder a7, Object a8) {
    }
}
