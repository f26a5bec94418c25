/*
 * Drives a TextScanner one token at a time and writes the runs to a MarkupTextWriter. On each
 * isEnabled or resetState call, while not finished, one token is handled. Before the first token,
 * closeSection is called once and the converter writes with true if it has a name. The quote depth
 * is then reset to 0. Type 3 switches the writer's character set to the new code page. Type 2
 * replays the runs. Type 1 lets the converter write its closing part, finishes the writer and sets
 * finished. Shared mode skips the converter and the section, finish and dispose calls, and only
 * marks a new line at the end.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DisposeHelper;
import com.aspose.email.ms.System.IDisposable;

// Feeds scanned runs to a markup text writer.
class TokenDispatcher extends AbstractCapabilityHolder implements IDisposable {
    // When set, non-breaking runs are written as plain spaces
    protected boolean lineMode;
    // When set, the converter is not used and the writer is not closed
    protected boolean sharedMode;
    protected DisposableComponent converter;
    protected MarkupTextWriter writer;
    protected TextScanner scanner;
    protected boolean finished;

    protected int indentCount;
    protected int pendingCount;
    protected int tokenCount;
    protected boolean sawBreak;
    private boolean closed;
    protected int lastOffset;

    public TokenDispatcher(TextScanner scanner,
        MarkupTextWriter writer, DisposableComponent converter,
        boolean sharedMode, boolean lineMode) {
        super();
        this.lineMode = lineMode;
        this.sharedMode = sharedMode;
        this.writer = writer;
        this.scanner = scanner;
        // In shared mode converter stays null, so every converter branch in handleTokenType is
        // skipped.
        if (!this.sharedMode) {
            this.converter = converter;
        }
    }

    @Override
    public boolean isEnabled() {
        if (!finished) {
            resetState();
        }
        return finished;
    }

    public void reset(String input) {
        // Clearing closed makes the opening step run again before the first token of the new
        // input.
        this.scanner.reset(input);
        this.finished = false;
        this.indentCount = 0;
        this.lastOffset = 0;
        this.tokenCount = 0;
        this.pendingCount = 0;
        this.sawBreak = false;
        this.closed = false;
    }

    private void processTokens(ScanToken tok) {
        Token.RunSkipper inst =
            tok.skipper().self().copy();
        for (;;) {
            if (!inst.skipZeroRuns()) {
                return;
            }
            TokenCursor pos = inst.iterator().duplicate();
            // 0x28000000 runs become plain spaces in line mode and indentation otherwise; every
            // other marked run maps the same way in both modes.
            if ((pos.getRunData() & 0xFFFFFFFFL) == 0x01000000L) {
                switch ((int) pos.getRunValue()) {
                case 0x20000000:
                case 0x08000000:
                    writer.addSpaces(pos.getNumericValue());
                    continue;
                case 0x10000000:
                    writer.flushLine();
                    continue;
                case 0x18000000:
                    writer.addTabs(pos.getNumericValue());
                    continue;
                case 0x28000000:
                    if (lineMode) {
                        writer.addSpaces(pos.getNumericValue());
                        continue;
                    }
                    writer.addIndent(pos.getNumericValue());
                    continue;
                case 0x30000000:
                    writer.writeChars(pos.getChars(), pos.getOffset(),
                                     pos.getLength(),
                                     (byte) 0);
                    continue;
                default:
                    continue;
                }
            }
            // The nesting depth is taken from the low 16 bits of the run start; for example, a
            // start of 0x00030002 gives depth 2.
            if ((pos.getRunData() & 0xFFFFFFFFL) == 0x0a000000L) {
                writer.setNestingDepth(
                    pos.getRunStart() & 0xffff);
            }
        }
    }

    protected void handleTokenType(int tok) {
        // closed keeps the opening step to once per input, before the first token of any type,
        // including the end token.
        if (!closed) {
            if (!sharedMode) {
                writer.closeSection();
                if (converter != null && converter.hasName()) {
                    converter.writeTo(true, writer);
                }
            }
            writer.setQuoteDepth(0);
            closed = true;
        }

        switch (tok) {
        case 3:
            if (!sharedMode && writer.isInTag()) {
                // The new code page is read from the current token's offset, and only while the
                // writer reports it is inside a tag.
                int cp = scanner.getCurrentToken().getOffset();
                writer.setHandler(
                    CodePageInfo.charsetForCodePage(cp));
            }
            break;
        case 2:
            ScanToken tk = this.scanner.getCurrentToken();
            processTokens(tk);
            break;
        case 1:
            if (sharedMode) {
                writer.markNewLine();
            } else {
                if (converter != null && converter.hasValue()) {
                    // A non-empty writer is flushed first, so the converter's closing output
                    // follows a completed line.
                    if (!writer.isEmpty()) {
                        writer.flushLine();
                    }
                    converter.writeTo(false, writer);
                }
                writer.finish();
            }
            this.finished = true;
            break;
        default:
            break;
        }
    }

    @Override
    public void resetState() {
        if (!finished) {
            int tok = scanner.nextToken();
            // 0 means the scanner got no data; finished stays false and the next call tries again.
            if (tok != 0) handleTokenType(tok);
        }
    }

    @Override
    public void dispose() {
        if (this.scanner != null) this.scanner.dispose();
        // The scanner is disposed in both modes, but in shared mode the writer is left undisposed,
        // since it is not closed here either.
        if (!sharedMode) {
            if (writer != null && this.writer != null) {
                this.writer.dispose();
            }
        }
        this.scanner = null;
        this.writer = null;
        DisposeHelper.markDisposed(this);
    }
}
