/*
 * Formats text into CRLF-terminated lines on a CharWriter, optionally wrapping long lines at space
 * breaks and prefixing each line with '>' quote markers. Callers send text through writeString,
 * writeChars, writeCodePoint or writeChar, and spacing through addSpaces, addTabs and addIndent.
 * Requested spaces stay pending until the next text, so they can be dropped at a line end or used
 * as wrap points. In buffered mode the text after the last break candidate waits in a char array
 * until wrapLine decides where the line ends; unbuffered mode writes straight through. markNewLine
 * and flushLine end lines, and finish must come last to drain the buffer and flush the output.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.System.GC;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.conversion.ObjectConverter;

class MarkupTextWriter implements EscapingEncoder, ResettableBuffer, IDisposable {
    protected boolean quoted;
    protected boolean buffered;
    private String tagName;
    /**
     * Holds the not-yet-written tail of the current line: index i is line position flushedLength +
     * i.
     */
    protected char[] buffer;
    protected int quoteDepth;
    /**
     * Chars in the current line so far, written or buffered; in unbuffered mode it only counts
     * them, for tab stops.
     */
    protected int bufferLength;
    /**
     * Line position of the space after which the line may be broken; 0 means no break is known.
     */
    protected int pendingBreak;
    /**
     * A later break candidate, used once the line has been wrapped at pendingBreak; 0 means none.
     */
    protected int nextBreak;
    /**
     * Set after the current line has been wrapped once, which switches the limit from the
     * baseWidth-based width to the lineWidth-based one.
     */
    protected boolean wrapped;
    /**
     * Spaces requested but not yet written or buffered.
     */
    protected int pendingSpaces;
    /**
     * Chars of the current source line already moved to earlier output lines by wrapping, so tab
     * stops are measured from the source line start.
     */
    protected int lineOffset;
    /**
     * Chars emitted in finished lines, CRLFs included.
     */
    private int totalWritten;
    protected int lineWidth;
    protected int baseWidth;
    /**
     * How many chars of the current line already went to output; 0 also means the quote prefix for
     * this line is still unwritten.
     */
    protected int flushedLength;
    protected boolean padTrailing;
    protected CharWriter output;
    private boolean useListener;
    protected boolean pendingSpace;
    protected boolean useNbsp;
    protected boolean useTabs;
    private StringMatcher tagFilter;
    /**
     * Stays true while the line holds at most two '-' chars, so flushLine can keep the single
     * space after a bare "--" line.
     */
    protected boolean onlyDashes = true;
    protected boolean atLineStart;
    private boolean htmlEscape;
    /**
     * Set by markNewLine; the next write emits CRLF first, which turns a line end into a
     * blank-line paragraph break.
     */
    protected boolean newlinePending;
    /**
     * padTrailing, useTabs and useNbsp are only set in unbuffered mode and stay false when
     * buffered. The buffer holds five lines of baseWidth + 1 chars, e.g. 385 chars for a baseWidth
     * of 76.
     */
    public MarkupTextWriter(CharWriter out, boolean buffered, boolean quoted, int lineWidth, int baseWidth, StringMatcher tagFilter, boolean setUsedForEncoding, boolean escapeMarkup, boolean padTrailing, ByteStream target1) {
        this.quoted = quoted;
        this.buffered = buffered;
        this.lineWidth = lineWidth;
        this.baseWidth = baseWidth;
        if (!buffered) {
            this.padTrailing = padTrailing;
            useTabs = padTrailing;
            useNbsp = padTrailing;
        }
        output = out;
        useListener = setUsedForEncoding;
        htmlEscape = escapeMarkup;
        this.tagFilter = tagFilter;
        buffer = new char[5 * (this.baseWidth + 1)];
    }

    public void clearTagName() {
        tagName = null;
    }

    /**
     * Writes "<tagName>" once and clears it. Pending spaces are written before the tag by
     * writeString, so one space is queued again after it to keep the words separated.
     */
    public void endTag() {
        if (tagName != null) {
            boolean hadSpaces = pendingSpaces != 0;
            writeString("<", (byte) 0);
            writeString(tagName, (byte) 0);
            writeString(">", (byte) 0);
            if (hadSpaces) {
                addSpaces(1);
            }

            tagName = null;
        }
    }

    /**
     * Emits CRLF unless atLineStart is set, and drops any deferred newline from markNewLine.
     */
    public void newLine() {
        if (!atLineStart) {
            output.writeString("\r\n");
        }

        newlinePending = false;
    }

    /**
     * Ends a line that has content or pending spaces. Calls made again while nothing has been
     * written keep only the one deferred CRLF, so repeated calls collapse into a single blank
     * line.
     */
    public void markNewLine() {
        if (bufferLength != 0 || pendingSpaces != 0) {
            flushLine();
        }

        newlinePending = true;
    }

    /**
     * Buffered: writes the quote prefix if nothing of the line has gone out yet, then the buffered
     * rest. flushedLength is set to bufferLength so that flushLine neither writes the text nor the
     * prefix a second time; flushLine then adds the CRLF and resets the line state.
     */
    public void finish() {
        if (buffered) {
            if (bufferLength != 0) {
                if (flushedLength == 0 && quoted) {
                    for (int quote = 0; quote < quoteDepth; ++quote) {
                        output.writeChar('>');
                    }

                    if (quoteDepth != 0 || buffer[0] == '>' || buffer[0] == ' ') {
                        output.writeChar(' ');
                    }
                }

                if (bufferLength > flushedLength) {
                    output.writeCharsEncoded(buffer, 0, bufferLength - flushedLength, useListener ? this : null);
                    flushedLength = bufferLength;
                }

                flushLine();
            }
        } else if (bufferLength != 0) {
            flushLine();
        }

        // The output's own buffer is flushed only here, so finish has to be the last call.
        output.flushBuffer();
    }

    /**
     * Width of the first output line of a source line: baseWidth less the '>' markers and their
     * space when quoted, e.g. 76 with depth 2 gives 73.
     */
    private int getAvailableWidth() {
        return baseWidth - (quoted ? quoteDepth + 1 : 0);
    }

    /**
     * Non-whitespace chars are turned into text: in mode 2 the listed chars map to fixed symbols,
     * and any other char, in mode 2 or another nonzero mode, becomes a bullet. Space, tab, CR and
     * LF go on unchanged in mode 0.
     */
    void writeChar(char value, byte mode) {
        if (value != ' ' && value != '\t' && value != '\r' && value != '\n') {
            String symbol = null;
            if (mode == 2) {
                switch (value) {
                    case 'J':
                        symbol = "\u263A";
                        break;
                    case 'K':
                        symbol = ":|";
                        break;
                    case 'L':
                        symbol = "\u2639";
                        break;
                    case 'Ø':
                        symbol = ">";
                        break;
                    case 'ß':
                        symbol = "<--";
                        break;
                    case 'à':
                        symbol = "-->";
                        break;
                    case 'ç':
                        symbol = "<==";
                        break;
                    case 'è':
                        symbol = "==>";
                        break;
                    case 'ð':
                        symbol = "=>";
                        break;
                    case 'ó':
                        symbol = "<=>";
                }
            }

            if (symbol == null) {
                symbol = "\u2022";
            }

            writeString(symbol, (byte) 0);
        } else {
            writeCodePoint(value, (byte) 0);
        }
    }

    @Override
    public boolean encodeChar(char ch, char[] dest, int[] outputHolder, int limit) {
        if (htmlEscape) {
            int entityIndex = 0;
            // '>', '<', '&' and '"' use fixed entity indices; chars from 0xA0 to 0xFF look theirs
            // up in CssValueParser.codeTable, where 0 means no named entity.
            if (ch <= 62) {
                if (ch == 62) {
                    entityIndex = 226;
                } else if (ch == 60) {
                    entityIndex = 176;
                } else if (ch == (char) 38) {
                    entityIndex = 239;
                } else if (ch == (char) 34) {
                    entityIndex = 162;
                }
            } else if ('\u00a0' <= ch && ch <= 'ÿ') {
                entityIndex = CssValueParser.codeTable[ch - 160];
            }

            if (entityIndex == 0) {
                // no named entity: emit a hexadecimal character reference
                long value = (long) ch;
                // Hex digits needed for a char: below 0x10 one, below 0x100 two, below 0x1000
                // three, otherwise four. Example: 0x3A9 needs 3 and becomes "&#x3A9;".
                int digitCount = ((value & 0xFFFFFFFFL) < (long) 16 ? 1 : ((value & 0xFFFFFFFFL) < (long) 256 ? 2 : ((value & 0xFFFFFFFFL) < (long) 4096 ? 3 : 4)));
                // The reference takes '&', '#', 'x', the digits and ';', so digitCount + 4 chars.
                // Example: ch 0x1F needs 2 digits and 6 chars for "&#x1F;".
                if (limit - outputHolder[0] < digitCount + 4) {
                    return false;
                }

                dest[outputHolder[0]++] = '&';
                dest[outputHolder[0]++] = '#';
                dest[outputHolder[0]++] = 'x';

                // Digits are filled right to left from cursor + digitCount. For 0x1F: 15 gives 'F'
                // (15 + 55), then 1 gives '1' (1 + 48), and the value becomes 0.
                for (int position = outputHolder[0] + digitCount; (value & 0xFFFFFFFFL) != 0; value = (value & 0xFFFFFFFFL) >> 4) {
                    long digit = value & 0xFFFFFFFFL & 15L;
                    --position;
                    dest[position] = (char) (int) ((digit & 0xFFFFFFFFL) + (((digit & 0xFFFFFFFFL) < 10L) ? 48L : 55L));
                }

                outputHolder[0] += digitCount;
                dest[outputHolder[0]++] = ';';
            } else {
                String entityName = KeywordTable.entities[entityIndex].name;
                // The named form is '&', the name and ';', so it needs the name length plus 2
                // chars.
                if (limit - outputHolder[0] < entityName.length() + 2) {
                    return false;
                }

                dest[outputHolder[0]++] = '&';
                StringHelper.getChars(entityName, 0, dest, outputHolder[0], entityName.length());
                outputHolder[0] += entityName.length();
                dest[outputHolder[0]++] = ';';
            }
        } else {
            // Without markup escaping, only chars that CharEntities has a replacement for are
            // changed; all others are copied as they are.
            String replacement = CharEntities.lookup(ch);
            if (replacement != null) {
                if (limit - outputHolder[0] < replacement.length()) {
                    return false;
                }

                StringHelper.getChars(replacement, 0, dest, outputHolder[0], replacement.length());
                outputHolder[0] += replacement.length();
            } else {
                dest[outputHolder[0]++] = ch;
            }
        }

        return true;
    }

    @Override
    public byte[] encodeBytes(byte[] flags) {
        if (htmlEscape) {
            flags[0] = 1;
            return CssValueParser.charClasses;
        } else {
            flags[0] = 0;
            return null;
        }
    }

    @Override
    public boolean shouldEscape() {
        return htmlEscape;
    }

    @Override
    public boolean isTagStart(char value) {
        if (!htmlEscape) {
            return false;
        } else if ((byte) (value & 0xff) != '\u003c') {
            return (byte) (value >> 8 & 0xff) == '\u003c';
        } else {
            return true;
        }
    }

    @Override
    public boolean hasContent() {
        return output instanceof ResettableBuffer && ((ResettableBuffer) output).hasContent();
    }

    @Override
    public void flush() {
        if (output instanceof ResettableBuffer) {
            ((ResettableBuffer) output).flush();
        }

    }

    @Override
    public void reset() {
        ((ResettableBuffer) output).reset();
        tagName = null;
        totalWritten = 0;
        bufferLength = 0;
        lineOffset = 0;
        flushedLength = 0;
        pendingSpaces = 0;
        pendingBreak = 0;
        quoteDepth = 0;
        pendingSpace = false;
        nextBreak = 0;
        wrapped = false;
        onlyDashes = true;
    }

    public void setTagName(String value) {
        tagName = value;
    }

    public void closeSection() {

    }

    /**
     * Quote depth sets how many '>' start each line and, when quoted, narrows both widths by depth
     * + 1.
     */
    public void setQuoteDepth(int value) {
        quoteDepth = value;
    }

    /**
     * When tagFilter matches value at the current output position, only a space is written.
     * Otherwise each dimension must be 0 or at least 8: width 5 writes nothing, while width 0 and
     * height 10 write "[value]", or "[X]" for a null value.
     */
    public void writeBracketed(String value, String alternate, int width, int height) {
        if (tagFilter != null && tagFilter.matchesAt(value, currentColumn())) {
            addSpaces(1);
        } else if ((width == 0 || width >= 8) && (height == 0 || height >= 8)) {
            boolean hadSpaces = pendingSpaces != 0;
            writeString("[", (byte) 0);
            if (value != null) {
                writeString(value, (byte) 0);
            } else {
                writeString("X", (byte) 0);
            }

            writeString("]", (byte) 0);
            if (hadSpaces) {
                addSpaces(1);
            }
        }

    }

    /**
     * With useNbsp the indent is written as no-break space text, which is never dropped or used as
     * a break; otherwise it becomes ordinary pending spaces.
     */
    public void addIndent(int count) {
        if (useNbsp) {
            for (; count != 0; --count) {
                writeString("\u00a0", (byte) 0);
            }
        } else {
            pendingSpaces += count;
        }

    }

    /**
     * Ends the current line. When buffered, the prefix and buffered text are written, and pending
     * spaces are dropped except for the one after a bare "--". When unbuffered with padTrailing,
     * the pending spaces are written. CRLF is skipped while newlinePending is set, because the
     * next write will emit it.
     */
    public void flushLine() {
        if (buffered) {
            if (flushedLength == 0 && quoted) {
                for (int quote = 0; quote < quoteDepth; ++quote) {
                    output.writeChar('>');
                }

                if (bufferLength != 0 && (quoteDepth != 0 || buffer[0] == '>' || buffer[0] == ' ')) {
                    output.writeChar(' ');
                }
            }

            if (bufferLength > flushedLength) {
                output.writeCharsEncoded(buffer, 0, bufferLength - flushedLength, useListener ? this : null);
            }

            // Example: the line "--" followed by one pending space is written as "-- ", and
            // bufferLength becomes 3 so totalWritten counts that space.
            if (onlyDashes && bufferLength == 2 && pendingSpaces == 1) {
                output.writeChar(' ');
                ++bufferLength;
            }
        } else if (padTrailing && pendingSpaces != 0) {
            bufferLength += pendingSpaces;

            do {
                output.writeChar(' ');
                --pendingSpaces;
            } while (pendingSpaces != 0);
        }

        if (!newlinePending) {
            output.writeString("\r\n");
            atLineStart = true;
            totalWritten += 2;
        }

        totalWritten += bufferLength;
        bufferLength = 0;
        lineOffset = 0;
        flushedLength = 0;
        pendingSpaces = 0;
        pendingBreak = 0;
        nextBreak = 0;
        wrapped = false;
        pendingSpace = false;
        onlyDashes = true;
    }

    /**
     * Mode 0 writes one code point; any other mode hands it to writeChar for symbol mapping.
     * Token.unitCount gives how many buffer chars it takes, and a second one from Token.toCharLow
     * is stored when that is not 1.
     */
    public void writeCodePoint(int ch, byte mode) {
        if (mode != 0) {
            writeChar((char) ch, mode);
        } else {
            if (newlinePending) {
                output.writeString("\r\n");
                totalWritten += 2;
                atLineStart = true;
                newlinePending = false;
            }

            if (buffered) {
                int units = Token.unitCount(ch);
                // wrapLine first breaks the line if the new chars would pass the width, and places
                // the pending spaces.
                wrapLine(units);
                // With no break candidate left, nothing can be rewrapped, so the buffered text and
                // the new char go out at once.
                if (pendingBreak == 0) {
                    if (flushedLength == 0 && quoted) {
                        for (int i = 0; i < quoteDepth; ++i) {
                            output.writeChar('>');
                        }

                        // The extra space after the '>' markers is written at depth 0 too when the
                        // line starts with '>' or ' ', so that the line start can't be taken for a
                        // quote marker.
                        char firstChar = bufferLength != 0 ? buffer[0] : Token.toCharHigh(ch);
                        if (quoteDepth != 0 || firstChar == '>' || firstChar == ' ') {
                            output.writeChar(' ');
                        }
                    }

                    if (bufferLength != flushedLength) {
                        output.writeCharsEncoded(buffer, 0, bufferLength - flushedLength, useListener ? this : null);
                        flushedLength = bufferLength;
                    }

                    output.writeCodePointEscaped(ch, useListener ? this : null);
                    flushedLength += units;
                } else {
                    buffer[bufferLength - flushedLength] = Token.toCharHigh(ch);
                    if (units != 1) {
                        buffer[bufferLength - flushedLength + 1] = Token.toCharLow(ch);
                    }
                }

                bufferLength += units;
                // onlyDashes survives only while the line so far is at most two chars and this
                // char is a single '-'.
                if (bufferLength > 2 || units != 1 || ch != '-') {
                    onlyDashes = false;
                }
            } else {
                // Unbuffered: pending spaces are written before the char, and bufferLength keeps
                // counting the line.
                if (pendingSpaces != 0) {
                    bufferLength += pendingSpaces;

                    do {
                        output.writeChar(' ');
                        --pendingSpaces;
                    } while (pendingSpaces != 0);
                }

                output.writeCodePointEscaped(ch, useListener ? this : null);
                bufferLength += Token.unitCount(ch);
            }

        }
    }

    /**
     * Same flow as writeCodePoint for a whole string; in a nonzero mode each char is mapped on its
     * own by writeChar. An empty string in buffered mode writes nothing, not even the deferred
     * CRLF's following text.
     */
    public void writeString(String value, byte mode) {
        if (mode != 0) {
            for (int offset = 0; offset < value.length(); ++offset) {
                writeChar(value.charAt(offset), mode);
            }
        } else {
            if (newlinePending) {
                output.writeString("\r\n");
                totalWritten += 2;
                atLineStart = true;
                newlinePending = false;
            }

            if (buffered) {
                int start = 0;
                int length = value.length();
                if (length != 0) {
                    wrapLine(length);
                    if (pendingBreak == 0) {
                        if (flushedLength == 0 && quoted) {
                            for (int quote = 0; quote < quoteDepth; ++quote) {
                                output.writeChar('>');
                            }

                            char firstChar = bufferLength != 0 ? buffer[0] : value.charAt(0);
                            if (quoteDepth != 0 || firstChar == '>' || firstChar == ' ') {
                                output.writeChar(' ');
                            }
                        }

                        if (bufferLength != flushedLength) {
                            output.writeCharsEncoded(buffer, 0, bufferLength - flushedLength, useListener ? this : null);
                            flushedLength = bufferLength;
                        }

                        output.writeSubstringEncoded(value, start, length, useListener ? this : null);
                        flushedLength += length;
                    } else {
                        StringHelper.getChars(value, start, buffer, bufferLength - flushedLength, length);
                    }

                    bufferLength += length;
                    // Example: "--" on an empty line keeps onlyDashes, while "-x" or a third char
                    // clears it.
                    if (bufferLength > 2 || value.charAt(start) != '-' || length == 2 && value.charAt(start + 1) != '-') {
                        onlyDashes = false;
                    }
                }
            } else {
                if (pendingSpaces != 0) {
                    bufferLength += pendingSpaces;

                    do {
                        output.writeChar(' ');
                        --pendingSpaces;
                    } while (pendingSpaces != 0);
                }

                output.writeStringEncoded(value, useListener ? this : null);
                bufferLength += value.length();
            }

        }
    }

    /**
     * Fast path: unbuffered mode-0 text with no deferred CRLF goes straight to the output; every
     * other case takes writeCharsInternal.
     */
    public void writeChars(char[] chs, int offset, int count, byte mode) {
        if (!buffered && !newlinePending && mode == 0) {
            if (pendingSpaces != 0) {
                bufferLength += pendingSpaces;

                do {
                    output.writeChar(' ');
                    --pendingSpaces;
                } while (pendingSpaces != 0);
            }

            output.writeCharsEncoded(chs, offset, count, useListener ? this : null);
            bufferLength += count;
        } else {
            writeCharsInternal(chs, offset, count, mode);
        }

    }

    /**
     * Array counterpart of writeString, with the same wrap, prefix and onlyDashes rules;
     * chs[offset] is read only when count is nonzero.
     */
    private void writeCharsInternal(char[] chs, int offset, int count, byte mode) {
        if (mode != 0) {
            for (int index = 0; index < count; ++index) {
                writeChar(chs[offset++], mode);
            }
        } else {
            if (newlinePending) {
                output.writeString("\r\n");
                totalWritten += 2;
                atLineStart = true;
                newlinePending = false;
            }

            if (buffered) {
                if (count != 0) {
                    wrapLine(count);
                    if (pendingBreak == 0) {
                        if (flushedLength == 0 && quoted) {
                            for (int quote = 0; quote < quoteDepth; ++quote) {
                                output.writeChar('>');
                            }

                            char firstChar = bufferLength != 0 ? buffer[0] : chs[offset];
                            if (quoteDepth != 0 || firstChar == '>' || firstChar == ' ') {
                                output.writeChar(' ');
                            }
                        }

                        if (bufferLength != flushedLength) {
                            output.writeCharsEncoded(buffer, 0, bufferLength - flushedLength, useListener ? this : null);
                            flushedLength = bufferLength;
                        }

                        output.writeCharsEncoded(chs, offset, count, useListener ? this : null);
                        flushedLength += count;
                    } else {
                        // offsets and length are in bytes, two per char
                        ArrayCopy.copy(chs, 2 * offset, buffer, 2 * (bufferLength - flushedLength), 2 * count);
                    }

                    bufferLength += count;
                    if (bufferLength > 2 || chs[offset] != '-' || count == 2 && chs[offset + 1] != '-') {
                        onlyDashes = false;
                    }
                }
            } else {
                if (pendingSpaces != 0) {
                    bufferLength += pendingSpaces;

                    do {
                        output.writeChar(' ');
                        --pendingSpaces;
                    } while (pendingSpaces != 0);
                }

                output.writeCharsEncoded(chs, offset, count, useListener ? this : null);
                bufferLength += count;
            }

        }
    }

    /**
     * Buffered: records the new spaces as break candidates before counting them as pending.
     * Example with width 10, bufferLength 4, no pending spaces and count 3: pendingBreak = 4 +
     * min(6, 2) = 6, the last new space, so nextBreak stays unchanged, and the 4 buffered chars
     * are written because they now lie before a break.
     */
    public void addSpaces(int count) {
        if (buffered) {
            // If the line already passes the width at an existing break, only the last of the new
            // spaces becomes the later candidate.
            if (pendingBreak != 0 && bufferLength + pendingSpaces > getMaxLineWidth()) {
                nextBreak = bufferLength + pendingSpaces + count - 1;
            } else {
                pendingBreak = bufferLength + pendingSpaces;
                if (bufferLength + pendingSpaces < getMaxLineWidth() && count > 1) {
                    pendingBreak += Math.min(getMaxLineWidth() - (bufferLength + pendingSpaces), count - 1);
                }

                if (pendingBreak < bufferLength + pendingSpaces + count - 1) {
                    nextBreak = bufferLength + pendingSpaces + count - 1;
                }

                if (bufferLength > flushedLength) {
                    if (flushedLength == 0 && quoted) {
                        for (int quote = 0; quote < quoteDepth; ++quote) {
                            output.writeChar('>');
                        }

                        if (quoteDepth != 0 || buffer[0] == '>' || buffer[0] == ' ') {
                            output.writeChar(' ');
                        }
                    }

                    output.writeCharsEncoded(buffer, 0, bufferLength - flushedLength, useListener ? this : null);
                    flushedLength = bufferLength;
                }
            }
        }

        pendingSpaces += count;
    }

    public void addTabs(int count) {
        if (useTabs) {
            for (; count != 0; --count) {
                writeString("\t", (byte) 0);
            }
        } else {
            // Pads to the next multiple of 8 measured from the source line start. Example: column
            // 13 with count 1 adds 3 spaces to reach 16; with count 2 it adds 11 to reach 24.
            addSpaces((lineOffset + bufferLength + pendingSpaces) / 8 * 8 + 8 * count - (lineOffset + bufferLength + pendingSpaces));
        }

    }

    /**
     * A position in the whole output, counting finished lines with their CRLFs plus the current
     * line and its pending spaces.
     */
    private int currentColumn() {
        return totalWritten + bufferLength + pendingSpaces;
    }

    public void setNestingDepth(int nestingDepth) {
        quoteDepth = nestingDepth;
    }

    @Override
    public void dispose() {
        if (output != null) {
            output.dispose();
        }

        output = null;
        buffer = null;
        GC.suppressFinalize(this);
    }

    /**
     * Width of wrapped continuation lines: lineWidth less the quote prefix, like
     * getAvailableWidth.
     */
    private int getMaxLineWidth() {
        return lineWidth - (quoted ? quoteDepth + 1 : 0);
    }

    /**
     * Breaks lines while a break is known and the line plus len more chars would pass the width.
     * Example with baseWidth 10, unquoted: "hello" then addSpaces(1) gives pendingBreak 5; writing
     * "world!" (5 + 1 + 6 = 12) stores the space as line position 5, writes it, then CRLF, and
     * "world!" starts the new line. The pending spaces left over are then written, or buffered
     * when a break is still pending.
     */
    private void wrapLine(int len) {
        while (pendingBreak != 0 && bufferLength + pendingSpaces + len > (wrapped ? getMaxLineWidth() : getAvailableWidth())) {
            if (flushedLength == 0 && quoted) {
                for (int quote = 0; quote < quoteDepth; ++quote) {
                    output.writeChar('>');
                }

                if (quoteDepth != 0 || buffer[0] == '>' || buffer[0] == ' ') {
                    output.writeChar(' ');
                }
            }

            // When the break lies among the pending spaces, those up to and including it are moved
            // into the buffer. A full buffer is written out first, so the index never passes its
            // end.
            if (pendingBreak >= bufferLength) {
                do {
                    if (bufferLength - flushedLength == buffer.length) {
                        output.writeCharsEncoded(buffer, 0, buffer.length, useListener ? this : null);
                        flushedLength += buffer.length;
                    }

                    buffer[bufferLength - flushedLength] = ' ';
                    ++bufferLength;
                    --pendingSpaces;
                } while (bufferLength != pendingBreak + 1);
            }

            // The line ends just after the break space, so trailing spaces stay at the end of the
            // line.
            output.writeCharsEncoded(buffer, 0, pendingBreak + 1 - flushedLength, useListener ? this : null);
            atLineStart = true;
            output.writeString("\r\n");
            wrapped = true;
            lineOffset += pendingBreak + 1;
            totalWritten += pendingBreak + 1 + 2;
            bufferLength -= pendingBreak + 1;
            int previousFlushed = flushedLength;
            flushedLength = 0;
            if (bufferLength != 0) {
                // When the later break falls inside the remaining text, the rest stays buffered
                // for the next round; otherwise it can't be broken again and is written on the new
                // line at once.
                if (nextBreak != 0 && nextBreak - (pendingBreak + 1) < bufferLength && nextBreak - (pendingBreak + 1) != 0) {
                    // move the remainder to the start of the buffer (byte offsets)
                    ArrayCopy.copy(buffer, 2 * (pendingBreak + 1 - previousFlushed), buffer, 0, 2 * bufferLength);
                } else {
                    if (quoted) {
                        for (int quote = 0; quote < quoteDepth; ++quote) {
                            output.writeChar('>');
                        }

                        if (quoteDepth != 0 || buffer[pendingBreak + 1 - previousFlushed] == '>' || buffer[pendingBreak + 1 - previousFlushed] == ' ') {
                            output.writeChar(' ');
                        }
                    }

                    output.writeCharsEncoded(buffer, pendingBreak + 1 - previousFlushed, bufferLength, useListener ? this : null);
                    flushedLength = bufferLength;
                }
            }

            if (nextBreak != 0) {
                // nextBreak is turned into a position on the new line. If that is still past the
                // width, the break is forced at the width, or at the buffered end when the rest is
                // longer, and the loop tests again.
                pendingBreak = nextBreak - (pendingBreak + 1);
                if (pendingBreak > getMaxLineWidth()) {
                    if (bufferLength < getMaxLineWidth()) {
                        nextBreak = pendingBreak;
                        pendingBreak = getMaxLineWidth();
                        continue;
                    }

                    if (pendingBreak > bufferLength) {
                        nextBreak = pendingBreak;
                        pendingBreak = bufferLength;
                        continue;
                    }

                    nextBreak = 0;
                } else {
                    nextBreak = 0;
                }
            } else {
                pendingBreak = 0;
            }
        }

        // Pending spaces are written directly when no break is pending, with the quote prefix
        // first at a line start; otherwise they are kept in the buffer as line text.
        if (pendingSpaces != 0) {
            if (pendingBreak == 0) {
                if (flushedLength == 0 && quoted) {
                    for (int quote = 0; quote < quoteDepth; ++quote) {
                        output.writeChar('>');
                    }

                    output.writeChar(' ');
                }

                do {
                    output.writeChar(' ');
                    ++bufferLength;
                    ++flushedLength;
                    --pendingSpaces;
                } while (pendingSpaces != 0);
            } else {
                do {
                    buffer[bufferLength - flushedLength] = ' ';
                    ++bufferLength;
                    --pendingSpaces;
                } while (pendingSpaces != 0);
            }
        }

    }

    /**
     * True when the current line has neither text nor pending spaces.
     */
    public boolean isEmpty() {
        if (bufferLength == 0 && pendingSpaces == 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isInTag() {
        // True only when the output is an EncodingWriter with auto flush turned on.
        if (output instanceof EncodingWriter && ObjectConverter.cast(output, EncodingWriter.class).isAutoFlush()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only an EncodingWriter output accepts a code page; any other output throws
     * IllegalStateException.
     */
    public void setHandler(CodePage handler) {
        if (output instanceof EncodingWriter) {
            ObjectConverter.cast(output, EncodingWriter.class).setCodePage(handler);
        } else {
            throw new IllegalStateException();
        }
    }
}
