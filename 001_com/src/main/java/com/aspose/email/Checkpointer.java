/*
 * Holds up to two text parts, the first kept in name and the second in value, and feeds each
 * through one of three paths. The paths are an HtmlRenderer into an HtmlMarkupWriter, a
 * TokenWriter into a MarkupTextWriter, or a buffered HtmlTokenizer that stands in for a caller's
 * stream. The inherited flags disposed and active record that the first and the second part have
 * been consumed, and every path checks them, so each part is emitted at most once across all
 * paths. A call with xml set handles the first part, while a call with xml cleared marks any
 * unconsumed first part as consumed and then handles the second part.
 */
package com.aspose.email;

/**
 * Passes two stored text parts, each at most once, through a reader, a writer or a tokenizer.
 */
class Checkpointer extends DisposableComponent {
    protected TagHandler handler;

    /**
     * Holds the caller's stream saved by swapPendingStream; detachPendingStream returns and clears
     * it, and hasPendingStream reports whether one is held.
     */
    protected AbstractTagNode pendingStream;

    protected boolean useCache;

    protected HtmlTokenizer bufferedStream;

    protected HtmlRenderer reader;

    protected TokenWriter writer;

    protected boolean usingPending;

    /**
     * The mode is kept in length, and either text may be null, which makes every path skip that
     * part. Mode 0 adds the wrapping tags in transferTokens and is passed as true to every
     * tokenizer and writer built here; mode 1 adds the CharStringEntry layer in openReader.
     */
    Checkpointer(String xml, String css, int mode, boolean useCache, TagHandler handler) {
        this.name = xml;
        this.value = css;
        this.length = mode;
        this.useCache = useCache;
        this.handler = handler;
    }

    private void openReader(String content, HtmlMarkupWriter writer) {
        HtmlTokenizer stream = new HtmlTokenizer(new StringInput(content), false, this.length == 0, 64, 8);
        AbstractTagNode wrapped = stream;
        // Only mode 1 gets the CharStringEntry layer; other modes read the HtmlTokenizer directly.
        if (this.length == 1) {
            wrapped = new CharStringEntry(stream, null, false, 4096);
        }
        this.reader = new HtmlRenderer(wrapped, writer, true, false, this.useCache, this.handler, true, false, true, 0, -1, false);
    }

    /**
     * Releases whichever of the three helpers is still held and nulls each one before the base
     * reset and dispose run; helpers already released by the transfer methods are skipped.
     */
    @Override
    protected void onDispose(boolean disposing) {
        if (this.reader != null) {
            this.reader.dispose();
            this.reader = null;
        }
        if (this.writer != null) {
            this.writer.dispose();
            this.writer = null;
        }
        if (this.bufferedStream != null) {
            this.bufferedStream.dispose();
            this.bufferedStream = null;
        }
        super.reset();
        super.onDispose(disposing);
    }

    /**
     * In mode 0, each part rendered here is enclosed between start tags Code190 and Code132
     * followed by a forced line break, and closed with the matching end tags in reverse order.
     */
    void transferTokens(boolean xml, HtmlMarkupWriter writer) {
        if (xml) {
            if (this.name != null && !this.disposed) {
                if (this.length == 0) {
                    writer.writeStartTag(TokenType.Code190);
                    writer.writeStartTag(TokenType.Code132);
                    writer.writeLineBreakForced();
                }
                openReader(this.name, writer);
                // Keeps calling isEnabled until it returns true. The empty loop has no other exit,
                // so the whole part is rendered before the method continues.
                while (!this.reader.isEnabled()) {
                }
                this.disposed = true;
                // When a second part is still to come, the renderer is kept so that the later call
                // can feed that part to it through emitCssText instead of building a new one.
                if (this.value == null) {
                    this.reader.dispose();
                    this.reader = null;
                }
                if (this.length == 0) {
                    writer.writeEndTag(TokenType.Code132);
                    writer.writeEndTag(TokenType.Code190);
                }
            }
        } else {
            // Marking the first part consumed here means a later call with xml set renders
            // nothing, so the order of calls decides whether the first part appears at all.
            if (this.name != null && !this.disposed) {
                this.disposed = true;
            }
            if (this.value != null && !this.active) {
                if (this.length == 0) {
                    writer.writeStartTag(TokenType.Code190);
                    writer.writeStartTag(TokenType.Code132);
                    writer.writeLineBreakForced();
                }
                if (this.reader == null) {
                    openReader(this.value, writer);
                } else {
                    this.reader.emitCssText(this.value, this.length == 0);
                }
                while (!this.reader.isEnabled()) {
                }
                this.reader.dispose();
                this.reader = null;
                this.active = true;
                if (this.length == 0) {
                    writer.writeEndTag(TokenType.Code132);
                    writer.writeEndTag(TokenType.Code190);
                }
            }
        }
    }

    @Override
    void writeTo(boolean xml, MarkupTextWriter stream) {
        if (xml) {
            if (this.name != null && !this.disposed) {
                HtmlTokenizer s = new HtmlTokenizer(new StringInput(this.name), false, this.length == 0, 64, 8);
                this.writer = new TokenWriter(s, stream, null, true, this.length == 0, false);
                while (!this.writer.isEnabled()) {
                }
                this.disposed = true;
                if (this.value == null) {
                    this.writer.dispose();
                    this.writer = null;
                }
            }
        } else {
            if (this.name != null && !this.disposed) {
                this.disposed = true;
            }
            if (this.value != null && !this.active) {
                if (this.writer == null) {
                    HtmlTokenizer s = new HtmlTokenizer(new StringInput(this.value), false, this.length == 0, 64, 8);
                    this.writer = new TokenWriter(s, stream, null, true, this.length == 0, false);
                } else {
                    this.writer.write(this.value, this.length == 0);
                }
                while (!this.writer.isEnabled()) {
                }
                this.writer.dispose();
                this.writer = null;
                this.active = true;
            }
        }
    }

    /**
     * Ends a substitution begun by swapPendingStream and hands back the caller's original stream.
     * Call it only after swapPendingStream has returned the buffered tokenizer; otherwise
     * bufferedStream can be null when dispose is reached here.
     */
    AbstractTagNode detachPendingStream() {
        // True means the buffered tokenizer served the first part. That part is now marked
        // consumed, and its tokenizer is kept for resetTo when a second part follows.
        if (this.usingPending) {
            this.disposed = true;
            if (this.value == null) {
                this.bufferedStream.dispose();
                this.bufferedStream = null;
            }
        } else {
            this.active = true;
            this.bufferedStream.dispose();
            this.bufferedStream = null;
        }
        AbstractTagNode pending = this.pendingStream;
        this.pendingStream = null;
        return pending;
    }

    /**
     * Returns the buffered tokenizer in place of newStream while a part is pending, and stores
     * newStream for detachPendingStream. For example, with both parts set, a call with xml set
     * returns a tokenizer over the first part; after detach, a call with xml cleared resets that
     * same tokenizer to the second part. When nothing is pending, newStream comes back unchanged.
     */
    AbstractTagNode swapPendingStream(boolean xml, AbstractTagNode newStream) {
        if (xml) {
            if (this.name == null || this.disposed) {
                return newStream;
            } else {
                this.pendingStream = newStream;
                if (this.bufferedStream == null) {
                    this.bufferedStream =
                            new HtmlTokenizer(new StringInput(this.name), false, this.length == 0, 64, 8);
                } else {
                    this.bufferedStream.resetTo(this.name, this.length == 0);
                }
                this.usingPending = true;
                return this.bufferedStream;
            }
        } else {
            if (this.name != null && !this.disposed) {
                this.disposed = true;
            }
            if (this.value != null && !this.active) {
                this.pendingStream = newStream;
                if (this.bufferedStream == null) {
                    this.bufferedStream =
                            new HtmlTokenizer(new StringInput(this.value), false, this.length == 0, 64, 8);
                } else {
                    this.bufferedStream.resetTo(this.value, this.length == 0);
                }
                this.usingPending = false;
                return this.bufferedStream;
            }
            return newStream;
        }
    }

    boolean hasPendingStream() {
        if (this.pendingStream != null) {
            return true;
        }
        return false;
    }

    boolean isUsingPending() {
        return this.usingPending;
    }
}
