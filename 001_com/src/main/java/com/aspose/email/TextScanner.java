package com.aspose.email;

import com.aspose.email.ms.System.DisposeHelper;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.private_.conversion.ObjectConverter;

// Splits buffered characters into text, space, tab, line break and non-breaking runs
// and records them in a token writer.
class TextScanner implements IDisposable {
    protected ByteSource source;
    protected int lastIndentLevel;
    protected boolean lineBreakPending;
    protected boolean lastWasText;
    protected int runLength;
    protected boolean atLineStart;
    protected boolean simpleRun;

    protected int bufferStart;
    protected int position;
    protected char[] buffer;
    // Number of characters that must be available before scanning continues
    protected int columnWindow;
    protected int limit;
    protected boolean endOfInput;

    // Count of leading '>' quote markers on the current line
    protected int indentLevel;
    protected boolean useSimpleMode;
    protected ScanTokenWriter tokenizer;
    protected ScanToken currentToken;
    protected boolean legacyMode;

    public TextScanner(ByteSource source, boolean useSimpleMode,
                       boolean legacyMode, int initialCapacity) {
        this.columnWindow = 1;
        this.atLineStart = true;
        this.simpleRun = true;

        this.source = source;
        this.tokenizer = new ScanTokenWriter((char[]) null, initialCapacity);
        this.currentToken = this.tokenizer.getScanToken();

        this.useSimpleMode = useSimpleMode;
        this.legacyMode = legacyMode;
    }

    // Passes a classified run either straight to the writer or through the quote-aware handler.
    private void emitToken(long code, int start, int end) {
        if (!this.useSimpleMode) {
            this.tokenizer.closeNode(code, start, end);
        } else {
            this.emitRtfToken(code, start, end);
        }
    }

    // Tracks quote indentation and line breaks while writing runs.
    private void emitRtfToken(long code, int start, int end) {
        switch ((int) code) {
        case 134217728:
            return;
        case 268435456:
            if (this.lastWasText
                && (!this.simpleRun || this.runLength != 3)) {
                this.lineBreakPending = true;
            } else {
                this.lineBreakPending = false;
                this.tokenizer.closeNode(code, start, end);
            }

            this.runLength = 0;
            this.lastWasText = false;
            this.simpleRun = true;
            this.atLineStart = true;
            this.lastIndentLevel = this.indentLevel;
            this.indentLevel = 0;
            break;
        case 536870912:
            if (this.runLength == 0 && this.atLineStart) {
                start++;
                this.tokenizer.reserve(1, start);
                if (this.lineBreakPending
                    && this.lastIndentLevel != this.indentLevel) {
                    this.tokenizer.addEntry(268435456L, start, start, 10);
                    this.tokenizer.openNode(167772160L, start, this.indentLevel);
                    this.lastIndentLevel = this.indentLevel;
                }
            }

            this.atLineStart = false;
            if (start != end) {
                if (this.runLength == 0
                    && this.lastIndentLevel != this.indentLevel) {
                    this.tokenizer.openNode(167772160L, start, this.indentLevel);
                    this.lastIndentLevel = this.indentLevel;
                }

                this.runLength += end - start;
                this.lastWasText = true;
                this.tokenizer.closeNode(code, start, end);
                if (this.runLength != 3 || end - start != 1)
                    this.simpleRun = false;
            }
            break;
        case 671088640:
        case 805306368:
            if (this.atLineStart) {
                for (; start != end && this.buffer[start] == 62; ++start) {
                    ++this.indentLevel;
                }

                this.tokenizer.reserve(1, start);
                if (start != end) {
                    this.atLineStart = false;
                    if (this.lineBreakPending
                        && this.lastIndentLevel != this.indentLevel) {
                        this.tokenizer.addEntry(268435456L, start, start, 10);

                        this.lineBreakPending = false;
                    }
                }
            }

            if (start != end) {
                if (this.runLength == 0
                    && this.lastIndentLevel != this.indentLevel) {
                    this.tokenizer.openNode(167772160L, start, this.indentLevel);
                    this.lastIndentLevel = this.indentLevel;
                }

                this.tokenizer.closeNode(code, start, end);

                this.runLength += end - start;
                this.lastWasText = false;
                if (this.runLength > 2
                    || this.buffer[start] != 45
                    || end - start == 2 && this.buffer[start + 1] != 45)
                    this.simpleRun = false;
            }
            break;
        case 402653184:
            if (this.runLength == 0
                && this.lastIndentLevel != this.indentLevel) {
                this.tokenizer.openNode(167772160L, start, this.indentLevel);
                this.lastIndentLevel = this.indentLevel;
            }

            this.tokenizer.closeNode(code, start, end);

            this.runLength += end - start;
            this.lastWasText = false;
            this.simpleRun = false;
            this.atLineStart = false;
            break;
        }
    }

    // Resets the scanner for a new input string, clearing all buffer state and tokenizer position.
    public void reset(String input) {
        StringInput stringInput = ObjectConverter.tryCast(this.source, StringInput.class);
        stringInput.setText(input);
        this.endOfInput = false;
        this.buffer = null;
        this.bufferStart = 0;
        this.position = 0;
        this.limit = 0;
        this.columnWindow = 1;
        this.tokenizer.reset();
        this.lastWasText = false;
        this.runLength = 0;
        this.atLineStart = true;
        this.indentLevel = 0;
        this.lastIndentLevel = 0;
        this.lineBreakPending = false;
        this.simpleRun = true;
    }

    // Scans the next batch of runs and returns the token type, or 0 when the source cannot supply data.
    public int nextToken() {
        if (this.tokenizer.isDirty()) {
            this.source.consume(this.position - this.bufferStart);

            this.bufferStart = this.position;
            this.tokenizer.reset();
        }

        scan:
        while (true) {
            boolean bufferShort = true;
            do {
                if (this.position + this.columnWindow <= this.limit) {
                    bufferShort = false;
                    break;
                }
                if (this.endOfInput) {
                    break;
                }

                char[][] bufRef = new char[][]{ this.buffer };
                int[] baseRef = new int[]{ this.bufferStart };
                int[] offRef = new int[]{ this.position };
                int[] wsRef = new int[]{ this.limit };
                boolean fillError = !this.source.fillBuffer(bufRef, baseRef, offRef, wsRef);

                this.buffer = bufRef[0];
                this.bufferStart = baseRef[0];
                this.position = offRef[0];
                this.limit = wsRef[0];

                if (fillError) {
                    return 0;
                }

                this.tokenizer.setInput(this.buffer, this.bufferStart);

                DecodingReader decodingReader =
                    ObjectConverter.tryCast(
                        this.source, DecodingReader.class);
                if (decodingReader != null && decodingReader.isEncodingChanged()) {
                    decodingReader.setEncodingChanged(false);
                    return this.tokenizer.setTypeAndValue(
                        (byte) 3, decodingReader.getEncoding().getCodePage());
                }

                if (this.source.isDone()) {
                    this.endOfInput = true;
                }
            } while (!this.endOfInput
                && this.limit - this.bufferStart < this.source.getPosition());

            char c = buffer[position];
            long charFlags = CharClass.flagsOf(c);

            if (CharClass.isZeroLow24(charFlags) || columnWindow > 1) {
                while (CharClass.isZeroLow24(charFlags) && position < limit) {
                    c = buffer[++position];
                    charFlags = CharClass.flagsOf(c);
                }

                // Pull the following non-skippable characters next to the current one
                if (columnWindow > 1 && position + 1 < limit) {
                    int readIdx = position + 1;
                    int writeIdx = position + 1;
                    for (; readIdx < limit && writeIdx < position + columnWindow; readIdx++) {
                        char ch = buffer[readIdx];
                        if (!CharClass.isZeroLow24(CharClass.flagsOf(ch))) {
                            if (readIdx != writeIdx) {
                                buffer[writeIdx] = ch;
                                buffer[readIdx] = '\0';
                            }
                            writeIdx++;
                        }
                    }
                    // Move the collected characters to the end of the buffer so more can be read
                    if (readIdx == limit && position + columnWindow > writeIdx) {
                        System.arraycopy(buffer, position, buffer, limit - (writeIdx - position), writeIdx - position);
                        position = limit - (writeIdx - position);
                        source.consume(position - bufferStart);
                        bufferStart = position;
                    }
                }

                if (position + columnWindow > limit) {
                    if (!bufferShort) {
                        continue;
                    }
                    if (position == limit && !tokenizer.isActive() && endOfInput) {
                        return tokenizer.setType((byte) 1);
                    }
                }

                columnWindow = 1;
            }

            int tokenStart = this.position;
            this.tokenizer.startAt(tokenStart);

            int startPos;
            while (this.tokenizer.reserve(9, tokenStart)) {
                while (CharClass.hasFlagGroupX(charFlags)) {
                    c = this.buffer[++this.position];
                    charFlags = CharClass.flagsOf(c);
                }

                if (CharClass.hasFlagGroupW(charFlags)) {
                    if (this.position != tokenStart) {
                        this.emitToken(805306368L, tokenStart, this.position);
                    }

                    startPos = this.position;

                    do {
                        c = this.buffer[++this.position];
                        charFlags = CharClass.flagsOf(c);
                    } while (CharClass.hasBit800(charFlags));

                    this.emitToken(805306368L, startPos, this.position);
                } else if (CharClass.hasBit4(charFlags)) {
                    if (this.position != tokenStart) {
                        this.emitToken(805306368L, tokenStart, this.position);
                    }

                    startPos = this.position;
                    if (c == ' ') {
                        char next = this.buffer[this.position + 1];
                        long nextFlags = CharClass.flagsOf(next);
                        if (!CharClass.hasBit4(nextFlags)) {
                            c = next;
                            charFlags = nextFlags;
                            this.position++;
                            this.emitToken(134217728L, startPos, this.position);

                            tokenStart = this.position;
                            continue;
                        }
                    }

                    this.scanControl(c, charFlags);
                    if (this.columnWindow > 1) {
                        if (this.currentToken.isEmpty()) {
                            this.tokenizer.reset();
                            this.source.consume(this.position - bufferStart);
                            bufferStart = position;
                            continue scan;
                        }

                        this.tokenizer.complete();
                        return this.currentToken.getPosition();
                    }

                    startPos = this.position;
                    c = this.buffer[this.position];
                    charFlags = CharClass.flagsOf(c);
                } else if (CharClass.hasBit800(charFlags)) {
                    if (this.position != tokenStart) {
                        this.emitToken(805306368L, tokenStart, this.position);
                    }

                    startPos = this.position;

                    do {
                        c = this.buffer[++this.position];
                        charFlags = CharClass.flagsOf(c);
                    } while (CharClass.hasBit800(charFlags));

                    this.emitToken(671088640L, startPos, this.position);
                } else {
                    if (this.position != tokenStart) {
                        this.emitToken(805306368L, tokenStart, this.position);
                    }

                    if (this.position >= this.limit) {
                        if (this.currentToken.isEmpty()) {
                            this.tokenizer.reset();
                            this.source.consume(this.position - bufferStart);
                            bufferStart = position;
                            continue scan;
                        }
                        this.tokenizer.complete();
                        return this.currentToken.getPosition();
                    }

                    do {
                        c = this.buffer[++this.position];
                        charFlags = CharClass.flagsOf(c);
                    } while (CharClass.isZeroLow24(charFlags)
                        && this.position < this.limit);
                }

                tokenStart = this.position;
            }

            if (!this.currentToken.isEmpty()) {
                this.tokenizer.complete();
                return this.currentToken.getPosition();
            }
            this.tokenizer.reset();

            this.source.consume(position - bufferStart);
            bufferStart = position;
        }
    }

    // Emits runs of tabs, line breaks, spaces and other control characters starting at the current position.
    // A lone '\r' followed by skippable characters sets columnWindow to 2 so more input is read first.
    private void scanControl(char c, long flags) {
        int startPos = this.position;
        long f;
        do {
            switch (c) {
            case '\t':
                do {
                    c = buffer[++position];
                } while (c == '\t');

                this.emitToken(402653184L, startPos, this.position);
                break;
            case '\n':
                c = this.buffer[++this.position];
                this.emitToken(268435456L, startPos, this.position);
                break;
            case '\r':
                if (this.buffer[this.position + 1] == '\n') {
                    this.position++;
                    c = this.buffer[++this.position];
                    this.emitToken(268435456L, startPos, this.position);
                    break;
                }
                if (CharClass.isZeroLow24(
                    CharClass.flagsOf(buffer[position + 1]))
                    && (!endOfInput || position + 1 < limit)) {
                    columnWindow = 2;
                    break;
                }
                c = this.buffer[++this.position];
                this.emitToken(268435456L, startPos, this.position);
                break;
            case ' ':
                do {
                    c = buffer[++position];
                } while (c == ' ');

                this.emitToken(134217728L, startPos, this.position);
                break;
            default:
                do {
                    c = buffer[++position];
                } while (c == '\u000b' || c == '\f');

                this.emitToken(536870912L, startPos, this.position);
                break;
            }

            f = CharClass.flagsOf(c);

            startPos = this.position;
        } while (CharClass.hasBit4(f) && tokenizer.reserve(4, startPos) && columnWindow == 1);
    }

    @Override
    public void dispose() {
        if (this.source != null)
            this.source.dispose();

        this.source = null;
        this.buffer = null;
        this.currentToken = null;
        this.tokenizer = null;
        DisposeHelper.markDisposed(this);
    }

    public ScanToken getCurrentToken() {
        return this.currentToken;
    }

}
