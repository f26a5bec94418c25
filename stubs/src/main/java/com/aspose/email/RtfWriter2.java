/* Stand-in for com.aspose.email.RtfWriter2 (outside email-engine internal, not in the first commit); written from its callers (RtfTextConverter, RtfWriter). */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.private_.encoding.CodePage;

public class RtfWriter2 {
    // @generated-members: plain members written from the callers
    public RtfWriter2(ByteStream a0, boolean a1, boolean a2, PendingStateHolder a3) {
    }

    public void dispose() {
    }

    public void finish() {
    }

    public void flush() {
    }

    public boolean hasContent() {
        return false;
    }

    public boolean isIdle() {
        return false;
    }

    public void reset() {
    }

    public void setEncoding(CodePage a0) {
    }

    public void setLineLength(int a0) {
    }

    public void write(String a0) {
    }

    public void writeChars(char[] a0, int a1, int a2) {
    }

    public void writeNamedInt(String a0, int a1) {
    }

    public void writeSubstring(String a0, int a1, int a2) {
    }

    public void writeText(String a0, int a1, int a2) {
    }

    public void writeWithBreak(String a0, boolean a1) {
    }
}
