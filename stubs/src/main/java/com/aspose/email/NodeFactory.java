/* Stand-in for com.aspose.email.NodeFactory (outside email-engine internal, not in the first commit); written from its callers (RtfCodec, StateDrivenReader). */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.private_.encoding.CodePage;

public class NodeFactory {
    // @generated-members: plain members written from the callers
    public NodeFactory() {
    }

    public NodeFactory(CodePage a0) {
    }

    public void applyFromStream(ByteStream a0, Stream a1) {
    }

    public AbstractCapabilityHolder create(int a0, TokenStreamDecoder a1, CharWriter a2) {
        return null;
    }

    public CodePage getEncoding() {
        return null;
    }
}
