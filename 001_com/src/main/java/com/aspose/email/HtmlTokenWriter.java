/*
 * Pulls tokens one at a time from an AbstractTagNode source and writes their text to a CharWriter,
 * turning some tag codes into tabs, indent hints or suppression of text. Callers drive it by
 * calling isEnabled repeatedly. Each call handles at most one token through resetState and
 * handleToken, and the result turns true once the end token has written a CRLF. The fields
 * suppressed and pendingIndent carry state from a tag token to later text tokens. hasContent,
 * flush and reset forward to the writer, which must therefore also implement ResettableBuffer.
 */
package com.aspose.email;

import com.aspose.email.ms.System.GcHelper;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.private_.conversion.ObjectConverter;

/**
 * Represents an HTML token reader and writer that processes tokens.
 */
class HtmlTokenWriter extends AbstractCapabilityHolder implements ResettableBuffer, IDisposable {
    private int pendingIndent;

    private boolean lineEnded;

    private boolean skipNext;

    private boolean suppressed;

    private CharWriter writer;

    private boolean preserveWhitespace = true;

    private AbstractTagNode source;

    HtmlTokenWriter(AbstractTagNode source, CharWriter target, ByteStream byteBuffer, boolean resetOnFlush, int length) {
        this.writer = target;
        this.source = source;
        this.source.bindTo(this);
    }

    /**
     * Shows whether the underlying writer contains data.
     */
    @Override
    public boolean hasContent() {
        // The cast throws ClassCastException when the target CharWriter does not also implement
        // ResettableBuffer; the same applies in flush and reset.
        return ((ResettableBuffer) this.writer).hasContent();
    }

    /**
     * Flushes all data of the underlying writer.
     */
    @Override
    public void flush() {
        ((ResettableBuffer) this.writer).flush();
    }

    /**
     * Handles the next token if needed and shows whether the end has been written.
     */
    @Override
    public boolean isEnabled() {
        // Once the end token has set lineEnded, later calls return true without reading the source
        // again.
        if (!lineEnded) {
            resetState();
        }
        return this.lineEnded;
    }

    /**
     * Dispatches on the kind byte read by resetState and works on the source's current definition.
     * Kind 1 ends output, kind 2 emits the token's marked content, kind 3 may change the code page
     * and kind 4 handles a tag. Kinds 5 to 7 produce nothing.
     */
    private void handleToken(byte token) {
        RangeTokenState currToken = this.source.getDefinition();
        switch (token) {
            case 1:
                this.writer.writeString("\r\n");
                // The line break is flushed at once because lineEnded stops every later call from
                // reading or writing.
                this.writer.flushBuffer();
                this.lineEnded = true;
                break;
            case 2:
                if (!this.suppressed) {
                    // A one-element array lets emitMarked both read and update the indent hint. A
                    // value of 2 left by an earlier tag goes in, and whatever the emitter leaves
                    // is stored back.
                    int[] v = {pendingIndent};
                    currToken.emitter().emitMarked(this.writer, v);
                    this.pendingIndent = v[0];
                }
                break;
            case 3:
                EncodingWriter encWriter =
                        ObjectConverter.convert(this.writer, EncodingWriter.class);
                // The code page changes only for an EncodingWriter with auto-flush on; with any
                // other writer, the token has no effect.
                if (encWriter != null) {
                    int cpId = currToken.getOffset();
                    if (encWriter.isAutoFlush()) {
                        encWriter.setCodePage(CodePageInfo.charsetForCodePage(cpId));
                    }
                }
                break;
            case 4:
                // Tags are matched by getLengthCode2, and each case depends on isFlag10, so the
                // same code acts differently for the two values of that flag.
                if (currToken.isStateFull()) {
                    switch (currToken.getLengthCode2()) {
                        case 8:
                            if (this.preserveWhitespace) {
                                this.skipNext = !currToken.isFlag10();
                                currToken.isFlag10();
                            }
                            break;
                        case 103:
                        case 106:
                            if (!currToken.isFlag10()) {
                                this.writer.writeString("\t");
                            }
                            break;
                        case 74:
                        case 75:
                            // While suppressed is true, kind-2 tokens write nothing. A tag with
                            // flag10 clear sets suppressed and one with flag10 set clears it, so
                            // text between such a pair is dropped.
                            this.suppressed = !currToken.isFlag10();
                            break;
                        case 31:
                        case 91:
                        case 97:
                            this.suppressed = !currToken.isFlag10();
                            break;
                        case 11:
                        case 21:
                        case 23:
                        case 25:
                        case 26:
                        case 29:
                        case 30:
                        case 32:
                        case 35:
                        case 36:
                        case 37:
                        case 38:
                        case 41:
                        case 43:
                        case 46:
                        case 47:
                        case 48:
                        case 49:
                        case 50:
                        case 51:
                        case 53:
                        case 65:
                        case 67:
                        case 68:
                        case 69:
                        case 70:
                        case 78:
                        case 79:
                        case 80:
                        case 81:
                        case 83:
                        case 84:
                        case 92:
                        case 100:
                        case 101:
                        case 102:
                        case 105:
                        case 107:
                        case 109:
                        case 112:
                            // Each listed code sets the indent hint to 2, which the next kind-2
                            // token passes to emitMarked.
                            this.pendingIndent = 2;
                            break;
                    }
                }
                switch (currToken.getLengthCode2()) {
                    case 8:
                        if (!currToken.isFlag10()) {
                        }
                        break;
                    case 13:
                        if (!currToken.isFlag10() && this.preserveWhitespace) {
                        }
                        break;
                    case 57:
                    case 58:
                        if (!currToken.isFlag10() && this.preserveWhitespace) {
                        }
                        break;
                }
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
        }
    }

    /**
     * Resets the content of a reader and writer.
     */
    @Override
    public void reset() {
        ((ResettableBuffer) this.writer).reset();
        // pendingIndent is left unchanged, so an indent hint set before the reset still reaches
        // the next text token.
        this.lineEnded = false;
        this.suppressed = false;
        this.skipNext = false;
    }

    /**
     * Handles the next token from the source unless the end has been written.
     */
    @Override
    public void resetState() {
        if (!lineEnded) {
            // A kind of 0 means there is no token, and the call then does nothing.
            byte token = this.source.getTagFlags();
            if (token != 0) {
                handleToken(token);
            }
        }
    }

    /**
     * Disposes the instance of the {@link HtmlTokenWriter} class.
     */
    @Override
    public void dispose() {
        // Both references are nulled afterwards, so a second dispose skips the inner calls.
        if (this.source != null) {
            ((IDisposable) this.source).dispose();
        }
        if (this.writer != null) {
            if (this.writer != null) {
                this.writer.dispose();
            }
        }
        this.source = null;
        this.writer = null;
        GcHelper.suppressFinalize(this);
    }
}
