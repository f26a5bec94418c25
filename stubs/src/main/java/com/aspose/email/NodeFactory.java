/* Stand-in for com.aspose.email.NodeFactory (outside email-engine internal, not in the first commit); written from its
   callers (RtfCodec.decodeStream, StateDrivenReader): the RTF-to-text transform, handed on to the first commit's
   ReaderFactory with the code page given (1252 when none). */
package com.aspose.email;

import com.aspose.email.private_.encoding.CodePage;

public class NodeFactory extends ReaderFactory {
    public NodeFactory() {
    }

    public NodeFactory(CodePage a0) {
        setEncoding(a0);
    }

    public AbstractCapabilityHolder create(int a0, TokenStreamDecoder a1, CharWriter a2) {
        return null;
    }

    @Override
    public CodePage getEncoding() {
        CodePage encoding = super.getEncoding();
        return encoding != null ? encoding : CodePage.fromCodePage(1252);
    }
}
