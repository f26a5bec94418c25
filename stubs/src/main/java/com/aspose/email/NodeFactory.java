/* Stand-in for com.aspose.email.NodeFactory (outside email-engine internal); written from its
   callers (RtfCodec.decodeStream, StateDrivenReader): the RTF-to-HTML transform. It reads the RTF with
   TokenStreamDecoder into its StateDrivenReader, which picks the reader by the opening control words and asks create for
   it: RTF (also \fromtext) goes to RtfConverter writing HTML through HtmlEmitter; HTML encapsulated in
   RTF (\fromhtml1) is given back by HtmlTagReader below. Output uses the code page given (1252 when none). */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.private_.encoding.CodePage;

import java.util.BitSet;

public class NodeFactory extends ReaderFactory {
    public NodeFactory() {
    }

    public NodeFactory(CodePage a0) {
        setEncoding(a0);
    }

    private AbstractCapabilityHolder createReader(ByteStream stream, boolean isOutputStream, CharWriter output,
            PendingStateHolder userData) {
        super.completed = true;
        return new StateDrivenReader(new TokenStreamDecoder(stream, isOutputStream, super.getReadBufferSize(), userData),
                output, this);
    }

    @Override
    AbstractCapabilityHolder applyFromStream(ByteStream stream, StreamTransformer outputStream) {
        return createReader(stream, false,
                new EncodingWriter(outputStream, false, false, getEncoding(), super.getEncoding() == null, this, null), outputStream);
    }

    @Override
    AbstractCapabilityHolder applyToStream(StreamTransformer input, ByteStream outputStream) {
        return createReader(input, true,
                new EncodingWriter(outputStream, true, false, getEncoding(), super.getEncoding() == null, this, input), null);
    }

    /** Mode 2 is \fromhtml1 (HTML encapsulated in RTF); 0 and 1 (\fromtext) are converted from the RTF itself. */
    public AbstractCapabilityHolder create(int a0, TokenStreamDecoder a1, CharWriter a2) {
        if (a0 == 2) {
            return new HtmlTagReader(a1, a2);
        }
        return new RtfConverter(a1, new HtmlEmitter(new HtmlMarkupWriter(a2, false, false), null, false, false, null), null, false);
    }

    @Override
    public CodePage getEncoding() {
        CodePage encoding = super.getEncoding();
        return encoding != null ? encoding : CodePage.fromCodePage(1252);
    }

    /**
     * Writes the text of the \*\htmltag groups and, outside them, the text that \htmlrtf does not hide; \par, \line and
     * \tab there give line breaks and tabs. Destination groups (font, colour and style tables, other \* groups, ...) are
     * skipped. One decoder event per resetState call.
     */
    static class HtmlTagReader extends AbstractCapabilityHolder {
        private final TokenStreamDecoder tokens;
        private final CharWriter out;
        private final BitSet hidden = new BitSet();
        private int depth;
        private int skipDepth;
        private int tagDepth;
        private boolean groupStart;
        private boolean marker;
        private boolean done;

        HtmlTagReader(TokenStreamDecoder tokens, CharWriter out) {
            this.tokens = tokens;
            this.out = out;
        }

        @Override
        public boolean isEnabled() {
            if (!done) {
                resetState();
            }
            return done;
        }

        @Override
        public void resetState() {
            switch (done ? 0 : tokens.applyCodePage()) {
            case 1:
                out.flushBuffer();
                done = true;
                break;
            case 2:
                hidden.set(depth + 1, hidden.get(depth));
                depth++;
                groupStart = true;
                marker = false;
                break;
            case 3:
                if (depth == skipDepth) {
                    skipDepth = 0;
                }
                if (depth == tagDepth) {
                    tagDepth = 0;
                }
                depth = Math.max(0, depth - 1);
                groupStart = false;
                break;
            case 5:
                keywords(tokens.getWriter().newDecoderCursor());
                break;
            case 7:
                groupStart = false;
                if (isVisible()) {
                    tokens.getWriter().newBufferReader().readAll(out);
                }
                break;
            default:
                break;
            }
        }

        private boolean isVisible() {
            return skipDepth == 0 && (tagDepth != 0 || !hidden.get(depth));
        }

        private void keywords(TextStreamDecoder.DecoderCursor cursor) {
            while (skipDepth == 0 && cursor.advanceRun()) {
                ZoneInfoRef word = cursor.newRunReader();
                if (groupStart) {
                    if (word.getStatus() == 1) {
                        marker = true;
                        continue;
                    }
                    groupStart = false;
                    switch (word.getStatus()) {
                    case 176:
                        tagDepth = depth;
                        continue;
                    case 8: case 15: case 24: case 49: case 174: case 200: case 209: case 245: case 251: case 254:
                    case 256: case 267: case 314: case 315: case 318:
                        skipDepth = depth;
                        return;
                    default:
                        if (marker) {
                            skipDepth = depth;
                            return;
                        }
                    }
                }
                switch (word.getStatus()) {
                case 152:
                    hidden.set(depth, word.getOffset() != 0);
                    break;
                case 47:
                case 67:
                    if (isVisible()) {
                        out.writeString("\r\n");
                    }
                    break;
                case 125:
                    if (isVisible()) {
                        out.writeString("\t");
                    }
                    break;
                default:
                    break;
                }
            }
        }
    }
}
