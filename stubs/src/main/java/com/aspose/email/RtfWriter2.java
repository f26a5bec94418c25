/* Stand-in for com.aspose.email.RtfWriter2 (outside email-engine internal); written from its callers (RtfTextConverter, RtfWriter).
   The RTF output writer: it is EncodingWriter (bytes to a StreamTransformer peer or to the destination
   stream), with RTF text escaping on top. Control text is written as given; a keyword written with a break gets a space
   before following text that would run into it. Text is 7-bit: '\', '{', '}' are escaped and other non-ASCII characters go
   out as RTF unicode escapes, so the code page named in the header needs no byte encoding here. */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.private_.encoding.CodePage;

public class RtfWriter2 extends EncodingWriter {
    private boolean keywordOpen;

    public RtfWriter2(ByteStream output, boolean writeDirect, boolean suspended, PendingStateHolder flushHandler) {
        super(output, writeDirect, suspended, CodePage.ASCII, false, null, flushHandler);
    }

    private void emit(String s) {
        if (keywordOpen && s.length() != 0) {
            char c = s.charAt(0);
            if (c < 0x80 && (Character.isLetterOrDigit(c) || c == ' ' || c == '-')) {
                writeString(" ");
            }
        }
        keywordOpen = false;
        writeString(s);
    }

    private void emitEscaped(CharSequence text, int start, int count) {
        StringBuilder sb = new StringBuilder(count);
        for (int i = start; i < start + count; i++) {
            char c = text.charAt(i);
            if (c == '\\' || c == '{' || c == '}') {
                sb.append('\\').append(c);
            } else if (c < 0x80) {
                sb.append(c);
            } else {
                sb.append("\\u").append((short) c).append('?');
            }
        }
        emit(sb.toString());
    }

    public void finish() {
        flushBuffer();
    }

    public boolean isIdle() {
        return hasPendingOutput();
    }

    /** The header names the code page; the text itself is 7-bit (see above). */
    public void setEncoding(CodePage codePage) {
    }

    /** Lines are not wrapped, so there is no line length to keep. */
    public void setLineLength(int length) {
    }

    public void write(String text) {
        emitEscaped(text, 0, text.length());
    }

    @Override
    public void writeChars(char[] chars, int start, int count) {
        emitEscaped(java.nio.CharBuffer.wrap(chars), start, count);
    }

    public void writeNamedInt(String keyword, int value) {
        emit(keyword + value);
        keywordOpen = true;
    }

    public void writeSubstring(String text, int start, int count) {
        emitEscaped(text, start, count);
    }

    public void writeText(String text, int start, int count) {
        emitEscaped(text, start, count);
    }

    public void writeWithBreak(String text, boolean withBreak) {
        emit(text);
        keywordOpen = withBreak;
    }
}
