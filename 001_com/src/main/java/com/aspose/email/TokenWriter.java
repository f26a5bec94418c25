package com.aspose.email;

import com.aspose.email.ms.System.DisposeHelper;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

class TokenWriter extends AbstractCapabilityHolder implements ResettableBuffer, IDisposable {

	private static class FormatState extends Struct {
        public char lastChar;
		public boolean spacePending;
		public boolean inSpan;
		public boolean flagged;

        public FormatState() {}

        public void copyInto(FormatState target) {
            target.lastChar = lastChar;
            target.spacePending = spacePending;
            target.inSpan = inSpan;
            target.flagged = flagged;
        }

        public FormatState copy() {
            FormatState copy = new FormatState();
            copyInto(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean fieldsEqual(FormatState rhs) {
            return
                rhs.lastChar == this.lastChar &&
                rhs.spacePending == this.spacePending &&
                rhs.inSpan == this.inSpan &&
                rhs.flagged == this.flagged;
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            if (ObjectHelper.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof FormatState))
                return false;
            return fieldsEqual((FormatState)obj);
        }

        @Override
        public void CloneTo(Object dest) {
            copyInto((FormatState)dest);
        }

        @Override
        public Object Clone() {
            return copy();
        }
    }

    private boolean isFragment;

    protected boolean isHtml;

    private DisposableComponent paragraphStyle;

    private boolean useSpaces;

    private LinkState linkState;

    private MarkupTextWriter output;

    private AbstractTagNode source;

    private CharBuffer2 valueBuffer = new CharBuffer2();

    private CharBuffer2 urlBuffer = new CharBuffer2();

    private FormatState formatState = new FormatState();

    private boolean inParagraph;

    private boolean pendingBreak;

    private boolean readingBody = true;

    private boolean readingMeta = true;

    private RangeTokenState currentRecord;

    private boolean normalStyle = true;

    private boolean pendingFlush;

    private int listItemNumber;

    private int listDepth;

    private boolean ordered;

    private boolean afterListItem;

    private boolean suppressed;

    private boolean inTable;

    private boolean finished;

    private boolean pendingFlushFlag;

    private byte textDirection;

    private int leftIndent;

    private int rightIndent;

    TokenWriter(AbstractTagNode source, MarkupTextWriter output, DisposableComponent paragraphStyle, boolean isFragment, boolean inTable, boolean useSpaces) {
		this.isHtml = source instanceof InflatingByteSource;
        this.useSpaces = useSpaces;
        this.isFragment = isFragment;
        this.output = output;
        this.source = source;
        this.source.bindTo(this);
        if (!isFragment) {
            this.paragraphStyle = paragraphStyle;
            this.output.closeSection();
            if (this.paragraphStyle != null && this.paragraphStyle.isActive()) {
                this.paragraphStyle.writeTo(true, this.output);
            }
        } else {
            this.inTable = inTable;
        }
    }

    private void flushPending() {
        if (!this.linkState.isEmpty()) {
            if (!this.inParagraph) {
                this.startRun();
            }
            this.output.endTag();
        } else {
            this.output.clearTagName();
        }
        this.pendingFlushFlag = false;
        this.linkState.clear();
    }

    private void endParagraph() {
        this.output.flushLine();
        this.inParagraph = false;
        this.pendingBreak = false;
    }

    private void finishSegment(boolean forceBreak) {
        if (this.pendingFlushFlag) {
            this.flushPending();
        }
        if (this.inParagraph) {
            this.output.flushLine();
            this.inParagraph = false;
        }
        if (!this.pendingBreak) {
            this.pendingBreak = forceBreak;
        }
    }

    @Override
    public boolean isEnabled() {
        if (!this.finished) {
            this.resetState();
        }
        return this.finished;
    }

    private static CodecTable.CodecEntry lookupStyle(byte style) {
        if (style == 0) {
            return null;
        }
        return CodecTable.entries[style & 0xff];
    }

    public void write(String text, boolean reset) {
        if (this.isHtml) {
            ((InflatingByteSource)this.source).resetTo(text, reset);
        } else {
            ((HtmlTokenizer)this.source).resetTo(text, reset);
        }
        this.reset();
    }

    private void updateFormat(byte style) {
        this.formatState.lastChar = '\u0000';
        if (this.formatState.inSpan) {
            if (style == 1) {
                if (!this.inParagraph) {
                    this.startRun();
                }
                this.output.addSpaces(1);
                this.formatState.flagged = true;
            }
            this.formatState.inSpan = style == 0;
        }
    }

    private void applyOpenState(CodecTable.CodecEntry entry) {
        if (!this.inTable) {
            this.updateFormat(entry.channelConfig.firstField());
        }
    }

    private void applyCloseState(CodecTable.CodecEntry entry) {
        if (!this.inTable) {
            this.updateFormat(entry.channelConfig.thirdField());
        }
    }

    @Override
    public boolean hasContent() {
        if (!this.isFragment) {
            return this.output.hasContent();
        }
        return true;
    }

    @Override
    public void flush() {
        if (!this.isFragment) {
            this.output.flush();
        }
    }

    @Override
    public void reset() {
        if (!this.isFragment) {
            this.output.reset();
        }
        this.finished = false;
        this.formatState.inSpan = false;
        this.formatState.flagged = false;
        this.formatState.spacePending = false;
        this.formatState.lastChar = '\u0000';
        this.inParagraph = false;
        this.pendingBreak = false;
        this.normalStyle = true;
        this.pendingFlush = false;
        this.afterListItem = false;
        this.suppressed = false;
        this.inTable = false;
        this.pendingFlushFlag = false;
        if (this.linkState != null) {
            this.linkState.clear();
        }
        this.listDepth = 0;
        this.listItemNumber = 0;
        this.ordered = false;
        if (!this.isFragment) {
            this.output.closeSection();
            if (this.paragraphStyle != null && this.paragraphStyle.isActive()) {
                this.paragraphStyle.writeTo(true, this.output);
            }
        }
        textDirection = 0;
    }

    private void writeChar(int count) {
        if (!this.inParagraph) {
            this.startRun();
        }
        if (this.formatState.inSpan) {
            this.formatState.inSpan = false;
            this.output.addSpaces(1);
        }
        if (this.useSpaces) {
            this.output.addSpaces(count);
        } else {
            this.output.addIndent(count);
        }
        this.formatState.flagged = false;
        this.formatState.lastChar = 160;
        this.formatState.spacePending = false;
    }

    private void writeRun(TokenCursor cursor) {
        if (!this.inParagraph) {
            this.startRun();
        }
        if (this.formatState.inSpan) {
            this.formatState.inSpan = false;
            if (this.formatState.lastChar == 0 ||
                !this.formatState.spacePending ||
                !CharFlags.bothNonHangul(this.formatState.lastChar, cursor.currentChar())) {
                this.output.addSpaces(1);
            }
        }
        if (cursor.isCloseNode()) {
            this.output.writeCodePoint(cursor.getCurrentOffset(), textDirection);
        } else {
            this.output.writeChars(cursor.getChars(), cursor.getOffset(), cursor.getLength(), textDirection);
        }
        this.formatState.flagged = false;
        this.formatState.lastChar = cursor.lastChar();
        this.formatState.spacePending = false;
    }

    private void markSpace(boolean single) {
        if (!this.formatState.flagged && this.pendingFlush) {
            this.formatState.inSpan = true;
        }
        if (this.formatState.lastChar != '\u0000') {
            if (single && !this.formatState.spacePending) {
                this.formatState.spacePending = true;
            } else {
                this.formatState.lastChar = '\u0000';
            }
        }
    }

    /** Writes the current text tokens, collapsing whitespace runs into a pending space. */
    private void emitTokens() {
        Token.RunReader cursor = currentRecord.reader();
        cursor.advance(true);
        while (cursor.hasCurrent()) {
            TokenCursor token = cursor.iterator().duplicate();
            if (token.isInline()) {
                int spaceRun = 0;
                do {
                    spaceRun += (cursor.iterator().getRunValue() == 268435456L) ? 1 : 2;
                } while (cursor.advance(true) && cursor.iterator().getRunValue() <= 536870912L);
                this.markSpace(spaceRun == 1);
                continue;
            }
            if (token.getRunValue() == 671088640L) {
                this.writeChar(token.getNumericValue());
                cursor.advance(true);
                continue;
            }
            this.writeRun(token.duplicate());
            cursor.advance(true);
        }
    }

    private void writeText(String text) {
        if (!this.inParagraph) {
            this.startRun();
        }
        this.output.writeString(text, this.textDirection);
    }

    private void handleClosing(CodecTable.CodecEntry entry) {
        switch (entry.typeT) {
            case 0x1F: case 0x4A: case 0x4B: case 0x5b: case 0x61: case 0x6c:
                this.suppressed = false;
                break;
            case 0x08:
                if (this.pendingFlushFlag) {
                    this.flushPending();
                }
                break;
            case 0x17: case 0x50:
                this.endParagraph();
                break;
            case 0x23: case 0x46: case 0x4e: case 0x70:
                if (this.listDepth != 0) {
                    --this.listDepth;
                }
                this.finishSegment(this.listDepth == 0);
                break;
            case 0x35:
                this.finishSegment(false);
                this.writeText("________________________________");
                this.finishSegment(false);
                break;
            case 0x51:
                this.finishSegment(this.normalStyle);
                this.normalStyle = true;
                break;
            case 0x43: case 0x53: case 0x54: case 0x73:
                this.finishSegment(true);
                this.inTable = false;
                break;
            case 0x2A:
                this.textDirection = 0;
                break;
            case 0x67: case 0x6a:
                this.inParagraph = true;
                break;
            case 0x20: case 0x26: case 0x39: case 0x3a:
                break;
            default:
                if (entry.fixed) {
                    this.finishSegment(false);
                }
        }
        this.afterListItem = false;
    }

    private void dispatch(byte tag) {
        this.currentRecord = this.source.getDefinition();
        switch (tag) {
            case 1:
                if (this.inParagraph) {
                    this.output.flushLine();
                    this.inParagraph = false;
                }
                if (!this.isFragment) {
                    if (this.paragraphStyle != null && this.paragraphStyle.isActive()) {
                        if (this.pendingBreak) {
                            this.output.flushLine();
                            this.pendingBreak = false;
                        }
                        this.paragraphStyle.writeTo(false, this.output);
                    }
                    this.output.newLine();
                    this.output.finish();
                }
                this.finished = true;
                break;
            case 2:
                if (this.suppressed) break;
                if (this.pendingFlushFlag && this.linkState.isPending()) {
                    this.currentRecord.links().add(this.linkState);
                }
                if (this.inTable) {
                    this.emitElements();
                    break;
                }
                if (this.isHtml) {
                    this.emitSpans();
                    break;
                }
                this.emitTokens();
                break;
            case 3:
                if (!this.output.isInTag()) break;
                int codePage = this.currentRecord.offset;
                this.output.setHandler(CodePageInfo.charsetForCodePage(codePage));
                break;
            case 4:
                if ((this.currentRecord.getLengthCode2() & 255) <= 7) break;
                CodecTable.CodecEntry entry = TokenWriter.lookupStyle(this.currentRecord.getLengthCode2());
                if (this.isHtml) {
                    if (!this.currentRecord.isFlag10()) {
                        if (this.currentRecord.isStateFull()) {
                            this.handleOpening(entry);
                        }
                        this.handleAttributes(entry);
                        break;
                    }
                    if (this.currentRecord.isStateFull()) {
                        this.handleClosing(entry);
                    }
                } else if (!this.currentRecord.isFlag10()) {
                    if (this.currentRecord.isStateFull()) {
                        this.applyOpenState(entry);
                        this.handleOpening(entry);
                        this.applyFirstFlag(entry);
                    }
                    this.handleAttributes(entry);
                } else if (this.currentRecord.isStateFull()) {
                    this.applyCloseState(entry);
                    this.handleClosing(entry);
                    this.applyLastFlag(entry);
                }
                break;
            case 5: case 6: case 7:
                break;
        }
    }

    private void emitElements() {
        if (!this.inParagraph) {
            this.startRun();
        }
        Token.RunSkipper iterator = currentRecord.skipper().self().copy();
        while (iterator.skipZeroRuns()) {
            TokenCursor entry = iterator.iterator().duplicate();
            if (!entry.isInline()) {
                long value = entry.getRunValue();
                if (value == 671088640L) {
                    if (this.useSpaces) {
                        this.output.addSpaces(entry.getNumericValue());
                    } else {
                        this.output.addIndent(entry.getNumericValue());
                    }
                } else {
                    if (entry.isCloseNode()) {
                        output.writeCodePoint(entry.getCurrentOffset(), textDirection);
                    } else {
                        output.writeChars(entry.getChars(), entry.getOffset(), entry.getLength(), textDirection);
                    }
                }
                continue;
            }
            long value = entry.getRunValue();
            if (value != 134217728L) {
                if (value == 268435456L) {
                    this.output.flushLine();
                    continue;
                }
                if (value == 402653184L) {
                    this.output.addTabs(entry.getNumericValue());
                    continue;
                }
            }
            if (this.useSpaces) {
                this.output.addSpaces(entry.getNumericValue());
                continue;
            }
            this.output.addIndent(entry.getNumericValue());
        }
    }

    private void handleAttributes(CodecTable.CodecEntry entry) {
        switch (entry.typeT & 255) {
            case 0x08:
                if (this.readingBody) {
                    RangeTokenState.RangeIterator iterator = currentRecord.iterator().self().copy();
                    while (iterator.advance()) {
                        CursorStruct truct = iterator.value().duplicate();
                        if (!truct.getEntry().equals(TokenType.LinkUrl)) continue;
                        this.urlBuffer.readFrom(truct.duplicate(), 4096);
                        break;
                    }
                    if (this.currentRecord.isComplete()) {
                        CharSpan span = this.urlBuffer.toSegment().copy();
                        span.trim();
                        if (span.length() != 0) {
                            if (span.charAt(0) != '#' && span.charAt(0) != '?' && span.charAt(0) != ';') {
                                if (!this.inParagraph) {
                                    this.startRun();
                                }
                                String tagName = span.toString();
                                if (tagName.indexOf(32) != -1) {
                                    tagName = tagName.replace(" ", "%20");
                                }
                                this.output.setTagName(tagName);
                                this.pendingFlushFlag = true;
                                if (this.linkState == null) {
                                    this.linkState = new LinkState();
                                }
                                this.linkState.setUrl(tagName);
                            }
                        }
                        this.urlBuffer.reset();
                        break;
                    }
                }
                break;
            case 0x39: case 0x3a:
                if (this.readingMeta) {
                    RangeTokenState.RangeIterator iterator = currentRecord.iterator().self().copy();
                    while (iterator.advance()) {
                        CursorStruct truct = iterator.value().duplicate();
                        if (truct.getEntry().equals(TokenType.ImageUrl)) {
                            this.urlBuffer.readFrom(truct.duplicate(), 4096);
                            continue;
                        }
                        if (truct.getEntry().equals(TokenType.LeftIndent)) {
                            Value dimension = new Value();
                            if (truct.asSlice().isComplete()) {
                                CssValueParser.parseLength(truct.asSlice().slice().copy(), 0x1c).copyTo(dimension);
                            } else {
                                this.valueBuffer.reset();
                                this.valueBuffer.readFrom(truct.duplicate(), 4096);
                                CssValueParser.parseLength(this.valueBuffer.toSegment().copy(), 0x1c).copyTo(dimension);
                            }
                            if (dimension.hasValue()) {
                                this.leftIndent = dimension.intValue();
                                if (this.leftIndent == 0) {
                                    this.leftIndent = 1;
                                }
                            }
                            continue;
                        }
                        if (truct.getEntry().equals(TokenType.RightIndent)) {
                            Value dimension = new Value();
                            if (truct.asSlice().isComplete()) {
                                CssValueParser.parseLength(truct.asSlice().slice().copy(), 0x1c).copyTo(dimension);
                            } else {
                                this.valueBuffer.reset();
                                this.valueBuffer.readFrom(truct.duplicate(), 4096);
                                CssValueParser.parseLength(this.valueBuffer.toSegment().copy(), 0x1c).copyTo(dimension);
                            }
                            if (dimension.hasValue()) {
                                this.rightIndent = dimension.intValue();
                                if (this.rightIndent == 0) {
                                    this.rightIndent = 1;
                                }
                            }
                        }
                    }
                    if (this.currentRecord.isComplete()) {
                        CharSpan span = this.urlBuffer.toSegment().copy();
                        span.trim();
                        if (span.length() != 0) {
                            if (!this.inParagraph) {
                                this.startRun();
                            }
                            String tagValue = span.toString();
                            if (tagValue.indexOf(32) != -1) {
                                tagValue = tagValue.replace(" ", "%20");
                            }
                            this.output.writeBracketed(tagValue, null, rightIndent, leftIndent);
                        }
                        this.urlBuffer.reset();
                        this.leftIndent = 0;
                        this.rightIndent = 0;
                    }
                }
                break;
            case 0x2A:
                RangeTokenState.RangeIterator iterator = currentRecord.iterator().self().copy();
                do {
                    if (!iterator.advance()) return;
                    CursorStruct asset = iterator.value().duplicate();
                    if (!asset.getEntry().equals(TokenType.TextDirection)) continue;
                    this.valueBuffer.reset();
                    this.valueBuffer.readFrom(asset.duplicate(), 4096);
                    ByteAccumulator dirBuf = new ByteAccumulator();
                    for (int ch = 0; ch < this.valueBuffer.getUsed() && !dirBuf.isComplete(); ++ch) {
                        dirBuf.append(this.valueBuffer.getChars()[ch]);
                    }
                    this.textDirection = dirBuf.getValue();
                    return;
                } while (true);
            case 0x51:
                if (this.currentRecord.iterator().find(TokenType.StyleClass)
                        && this.currentRecord.iterator().value().asSlice().matches("msonormal")) {
                    this.pendingBreak = false;
                    this.normalStyle = false;
                }
                break;
        }
    }

    private void emitSpans() {
        if (!this.inParagraph) {
            this.startRun();
        }
        Token.RunSkipper runSkipper = currentRecord.skipper().self().copy();
        while (runSkipper.skipZeroRuns()) {
            TokenCursor entry = runSkipper.iterator().duplicate();
            if (entry.isInline()) {
                this.output.addSpaces(1);
                continue;
            }
            if (entry.getRunValue() == 671088640L) {
                if (this.useSpaces) {
                    this.output.addSpaces(entry.getNumericValue());
                    continue;
                }
                this.output.addIndent(entry.getNumericValue());
                continue;
            }
            if (entry.isCloseNode()) {
                output.writeCodePoint(entry.getCurrentOffset(), textDirection);
                continue;
            }
            output.writeChars(entry.getChars(), entry.getOffset(), entry.getLength(), textDirection);
        }
    }

    private void handleOpening(CodecTable.CodecEntry entry) {
        switch (entry.typeT) {
            case 0x25:
                this.finishSegment(true);
                break;
            case 0x51:
                if (!this.afterListItem) {
                    this.finishSegment(true);
                }
                this.normalStyle = true;
                break;
            case 0x41:
                this.finishSegment(false);
                this.writeText(" ");
                for (int indent = 0; indent < this.listDepth - 1; ++indent) {
                    this.writeText("   ");
                }
                if (this.listDepth > 1 || !this.ordered) {
                    this.writeText("*");
                    this.output.addSpaces(3);
                    break;
                }
                String idx = Integer.toString(this.listItemNumber);
                this.writeText(idx);
                this.writeText(".");
                this.output.addSpaces(idx.length() == 1 ? 2 : 1);
                ++this.listItemNumber;
                break;
            case 0x17: case 0x50:
                this.endParagraph();
                break;
            case 0x23: case 0x46: case 0x4e: case 0x70:
                this.finishSegment(this.listDepth == 0);
                if (this.listDepth < 10) {
                    ++this.listDepth;
                    if (this.listDepth == 1) {
                        this.listItemNumber = 1;
                        this.ordered = currentRecord.getLengthCode2() == 78;
                    }
                }
                this.normalStyle = false;
                break;
            case 0x43: case 0x53: case 0x54: case 0x73:
                this.finishSegment(true);
                this.inTable = true;
                break;
            case 0x67: case 0x6a:
                if (this.inParagraph) {
                    this.output.addTabs(1);
                }
                break;
            case 0x20: case 0x26:
                if (this.inParagraph) {
                    this.endParagraph();
                }
                break;
            case 0x35:
                this.finishSegment(false);
                this.writeText("________________________________");
                this.finishSegment(false);
                break;
            default:
                if (entry.fixed) {
                    this.finishSegment(false);
                }
                break;
            case 0x2a:
            case 0x39:
            case 0x3a:
                break;
            case 0x08:
                if (this.pendingFlushFlag) {
                    this.flushPending();
                }
                break;
            case 0x1F: case 0x4A: case 0x4B: case 0x5b: case 0x61: case 0x6c:
                this.suppressed = true;
        }
        this.afterListItem = false;
        if (entry.typeT == 65) {
            this.afterListItem = true;
        }
    }

    private void setFormatFlag(byte flag) {
        if (flag == 2) {
            this.formatState.inSpan = false;
            this.formatState.flagged = true;
        } else if (flag == 1) {
            this.formatState.flagged = false;
        }
    }

    private void applyFirstFlag(CodecTable.CodecEntry entry) {
        if (!this.inTable) {
            this.setFormatFlag(entry.channelConfig.secondField());
        }
    }

    private void applyLastFlag(CodecTable.CodecEntry entry) {
        if (!this.inTable) {
            this.setFormatFlag(entry.channelConfig.fourthField());
        }
    }

    @Override
    public void resetState() {
        if (!this.finished) {
            byte tag = source.getTagFlags();
            if (tag != 0) {
                this.dispatch(tag);
            }
        }
    }

    private void startRun() {
        if (this.pendingBreak) {
            if (this.pendingFlush) {
                this.output.flushLine();
            }
            this.pendingBreak = false;
        }
        this.inParagraph = true;
        this.pendingFlush = true;
    }

    @Override
    public void dispose() {
        if (this.source != null) {
            ((IDisposable)this.source).dispose();
        }
        if (!this.isFragment && this.output != null && this.output != null) {
            this.output.dispose();
        }
        if (this.currentRecord != null && this.currentRecord instanceof IDisposable) {
            ((IDisposable)this.currentRecord).dispose();
        }
        this.source = null;
        this.output = null;
        this.currentRecord = null;
        DisposeHelper.suppressFinalize(this);
    }
}
