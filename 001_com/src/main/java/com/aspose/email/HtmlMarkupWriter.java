/*
 * Writes HTML markup and text through a CharWriter. A small state machine tracks the tag being
 * written, columns are counted so lines can be wrapped, and characters are escaped as entities or
 * numeric references. A caller opens a tag with writeTag, adds attributes, and the next text, tag
 * or finish call ends the tag through closeOpenTag, which applies per-tag CodecTable rules that
 * start raw-text or block modes. Spaces are held back as pending and written only before the next
 * content, so on a long line they can become a line break. The writer itself is the
 * EscapingEncoder handed to CharWriter for attribute values and content.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DisposeHelper;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.private_.encoding.CodePage;

class HtmlMarkupWriter implements EscapingEncoder, ResettableBuffer, CharSink, StringSink, IDisposable {
    private CharWriter writer;
    /**
     * Also gates isTagStart, and makes plain raw-text characters come out as '?'.
     */
    private boolean replaceUnsupported;
    /**
     * When false, breaks before and after tags, breakLineIf and long-line wrapping of pending
     * spaces are skipped; breakLineIfNonEmpty still breaks.
     */
    private boolean wrapLines;
    /**
     * Characters written on the current line, reset to 0 after each CRLF.
     */
    private int column;
    /**
     * Widest column seen, recorded just before each line break.
     */
    private int maxColumn;
    /**
     * Count of open elements whose CodecTable entry has sizeD 1. While it is nonzero, wrapping is
     * suppressed and indentation uses plain spaces.
     */
    private int blockDepth;
    /**
     * Tag that was current before a comment or other markup opened, restored when that markup is
     * finished.
     */
    private TokenType savedTag = new TokenType();
    private TokenType currentTag = new TokenType();
    /**
     * Running count used by writeTabs for 8-column tab stops; it is reset when a tag with a fixed
     * entry, or tagId 23, opens.
     */
    private int totalChars;
    /**
     * Set inside elements whose levelK has bits 1 and 2; encodeChar then copies or hex-escapes
     * characters instead of using entities.
     */
    private boolean rawText;
    /**
     * A space owed before the next content; writeCharWrapped emits it as a space, or as a line
     * break on long lines.
     */
    private boolean pendingSpace;
    /**
     * Set inside elements with levelK bit 1; writeTag then rejects every tag except the end tag of
     * currentTag.
     */
    private boolean checkTags;
    /**
     * True for markup and for elements without end tags; closeOpenTag passes it as selfClosing.
     */
    private boolean inlineElement;
    private boolean closingTag;
    /**
     * After a tag, allows the next break decision to fire once column passes 80.
     */
    private boolean atLineStart;
    /**
     * Selects backslash hex escapes in raw text; set only for tagId 97.
     */
    private boolean useHexEscapes;
    /**
     * Set by setFinished; finish, writeText and the public attribute writers then throw.
     */
    private boolean closed;
    /**
     * 0 no open tag; 1 custom tag written without a name; 2 comment or other markup; 3 directive;
     * 4 tag name written; 5 attribute name being streamed; 6 attribute name written; 7 inside a
     * quoted attribute value.
     */
    private int stage;
    /**
     * Encoder passed to the writer by writeChar, writeChars and writeString: this for values and
     * content, null for attribute names and directives.
     */
    private EscapingEncoder currentSink;

    HtmlMarkupWriter(CharWriter charWriter, boolean escape, boolean wrap) {
        writer = charWriter;
        replaceUnsupported = escape;
        wrapLines = wrap;
    }

    /**
     * Emits any pending space; the '\n' argument is used only for the full-width check after a
     * wrap.
     */
    void flushPendingNewline() {
        if (pendingSpace) {
            writeCharWrapped('\n');
        }
    }

    public void finish() {
        if (closed) {
            throw new IllegalStateException();
        }

        // The open tag is ended before the flush so that its closing '>' or attribute quote
        // reaches the buffer first.
        if (stage != 0) {
            closeOpenTag();
        }

        writer.flushBuffer();
    }

    @Override
    public boolean encodeChar(char ch, char[] output, int[] position, int limit) {

        // Appends the escaped form of ch at output[position[0]] and advances position[0]. It
        // returns false and writes nothing when fewer slots than needed remain before limit.
        if (rawText) {
            if (useHexEscapes) {
                // Hex digit count is one below 16, two below 256, three below 4096 and four
                // otherwise; the escape needs count + 2 slots for the backslash and the trailing
                // space.
                int length = 1;

                long value = (ch & 0xFFFFFFFFL);
                if (value >= 16) {
                    length = 2;
                }
                if (value >= 256) {
                    length = 3;
                }
                if (value >= 4096) {
                    length = 4;
                }

                if (limit - position[0] < length + 2) {
                    return false;
                }

                output[position[0]++] = '\\';
                int index = position[0] + length;

                // hex digits are written from the last position backwards
                while ((value & 0xFFFFFFFFL) > 0) {
                    long code = ((value & 0xFFFFFFFFL) & 15);
                    // Digits 0-9 add '0' and digits 10-15 add 0x37, so 10 + 55 = 65 gives 'A'.
                    // Example: 233 yields '9' and then 'E', so the output is a backslash, "E9" and
                    // a space.
                    output[--index] = (char) (((code & 0xFFFFFFFFL) + (long) (((code & 0xFFFFFFFFL) < 10) ? '0' : 0x37)) & 0xFFFFFFFFL);
                    value = ((value & 0xFFFFFFFFL) >> 4);
                }

                position[0] += length;

                output[position[0]++] = ' ';
                return true;
            }

            if (limit - position[0] < 1) {
                return false;
            }

            // Plain raw text gets the character unchanged, or '?' when replaceUnsupported is set.
            output[position[0]++] = (replaceUnsupported ? '?' : ch);
        } else {
            // code selects a named entity in KeywordTable.entities; 0 falls back to a decimal
            // reference.
            int code = 0;

            if (ch <= 62) {
                // < > & "
                if (ch == '>') {
                    code = 226;
                } else if (ch == '<') {
                    code = 176;
                } else if (ch == '&') {
                    code = 239;
                } else if (ch == '"') {
                    code = 162;
                }
            } else if (ch >= 160 && ch <= 255) {
                // Characters 160-255 look up their entity index in CssValueParser.codeTable; a 0
                // there also falls back to a decimal reference.
                code = CssValueParser.codeTable[ch - 160];
            }


            if (code == 0) {
                // Decimal digit count, e.g. 8364 gives 4, so "&#8364;" needs count + 3 = 7 slots.
                int count = 1;

                long value = (ch & 0xFFFFFFFFL);

                if (value >= 10) {
                    count = 2;
                }
                if (value >= 100) {
                    count = 3;
                }
                if (value >= 1000) {
                    count = 4;
                }
                if (value >= 10000) {
                    count = 5;
                }

                if (limit - position[0] < count + 3) {
                    return false;
                }

                output[position[0]++] = '&';
                output[position[0]++] = '#';

                int index = position[0] + count;


                // Decimal digits are filled in from the right end of the reserved slots.
                while ((value & 0xFFFFFFFFL) > 0) {
                    output[--index] =
                            (char) ((((value & 0xFFFFFFFFL) % 10) & 0xFFFFFFFFL) + (long) 48);

                    value = ((value & 0xFFFFFFFFL) / 10);
                }


                position[0] += count;
                output[position[0]++] = ';';
            } else {
                // A named entity needs its name length + 2 slots, for '&' and ';'.
                String entity = KeywordTable.entities[code].name;
                if (limit - position[0] < entity.length() + 2) {
                    return false;
                }

                output[position[0]++] = '&';

                com.aspose.email.ms.System.StringHelper.getChars(entity, 0, output, position[0],
                        entity.length());

                position[0] += entity.length();

                output[position[0]++] = ';';
            }

        }

        return true;
    }

    @Override
    public byte[] encodeBytes(byte[] replacement) {
        // In raw text the flag is 0 and no class table is returned. Otherwise the flag is 1 and
        // CssValueParser.charClasses is returned, whatever replaceUnsupported holds.
        if (rawText) {
            replacement[0] = (byte) 0;
            return null;
        }

        if (replaceUnsupported) {
            replacement[0] = (byte) 1;
        } else {
            replacement[0] = (byte) 1;
        }

        return CssValueParser.charClasses;
    }

    @Override
    public boolean shouldEscape() {
        return replaceUnsupported;
    }

    @Override
    public boolean isTagStart(char ch) {
        if (!replaceUnsupported) {
            return false;
        }

        // Returns true when either byte of ch is 60 ('<'): 0x003C matches by its low byte and
        // 0x3C41 by its high byte.
        if ((short) (ch & 0xff) != 60) {
            if ((short) ((short) (ch >> 8) & 0xff) == 60) {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    @Override
    public boolean hasContent() {
        if (writer instanceof ResettableBuffer && ((ResettableBuffer) writer).hasContent()) {
            return true;
        }

        return false;
    }

    @Override
    public void flush() {
        if (writer instanceof ResettableBuffer) {
            ((ResettableBuffer) writer).flush();
        }
    }

    @Override
    public void reset() {
        // Clears layout and tag state, and resets the writer if it is a ResettableBuffer.
        // totalChars, currentSink and the constructor options are kept.
        if (writer instanceof ResettableBuffer) {
            ((ResettableBuffer) writer).reset();
        }

        atLineStart = false;
        pendingSpace = false;
        column = 0;
        maxColumn = 0;
        blockDepth = 0;
        checkTags = false;
        rawText = false;
        useHexEscapes = false;
        currentTag = TokenType.None;
        savedTag = TokenType.None;
        inlineElement = false;
        closingTag = false;
        closed = false;
        stage = 0;
    }

    @Override
    public void writeChar(int ch) {

        // CharSink path: counts the character and sends it with currentSink. It neither ends an
        // open tag nor emits a pending space, so one of the begin methods must come first.
        column++;
        totalChars++;

        {
            writer.writeCodePointEscaped(ch, currentSink);
        }
    }

    @Override
    public void writeChars(char[] buffer, int index, int count) {

        column += count;
        totalChars += count;

        {
            writer.writeCharsEncoded(buffer, index, count, currentSink);
        }
    }

    @Override
    public void writeString(String value) {

        column += value.length();
        totalChars += value.length();

        {
            writer.writeStringEncoded(value, currentSink);
        }
    }

    /**
     * Called when stage is above 4. A name with no value yet (stage 5 or 6) gets ="" so the
     * attribute always ends quoted.
     */
    private void closeAttributeValue() {
        if (stage < 7) {

            writer.writeString("=\"");
            column += 2;
        }

        writer.writeChar('"');
        column++;
    }

    /**
     * Writes the leading space and the name, counting both in column; stage 6 means the name may
     * still get a value.
     */
    private void writeAttrName(String name) {

        writer.writeChar(' ');

        writer.writeString(name);
        column += (name.length() + 1);
        stage = 6;
    }

    /**
     * Opens the quote only if no value is under way, so repeated calls append to one value; this
     * acts as the escaping encoder.
     */
    private void appendAttributeValue(String value) {
        if (stage < 7) {
            writer.writeString("=\"");
            column += 2;
        }

        writer.writeStringEncoded(value, this);
        column += value.length();
        stage = 7;
    }

    private void appendAttributeChars(char[] buffer, int index, int count) {
        if (stage < 7) {
            writer.writeString("=\"");
            column += 2;
        }

        writer.writeCharsEncoded(buffer, index, count, this);
        column += count;
        stage = 7;
    }

    /**
     * Writes a pending space before content. Past column 255 with wrapping on, it writes CRLF
     * instead, and a full-width next character ch gets a leading space on the new line. Example:
     * at column 300 with ch 'a', the result is CRLF and column 0.
     */
    private void writeCharWrapped(char ch) {
        if (column > 255 && wrapLines) {
            if (column > maxColumn) {
                maxColumn = column;
            }

            writer.writeString("\r\n");

            column = 0;

            if (CharFlags.isFullWidth(ch)) {
                writer.writeChar(' ');
                column++;
            }
        } else {

            writer.writeChar(' ');
            column++;
        }

        totalChars++;
        pendingSpace = false;
    }

    void setFinished(boolean value) {
        closed = value;
    }

    /**
     * Drops the owed space without writing it, after ending any open tag.
     */
    void clearPendingSpace() {
        if (stage != 0) {
            closeOpenTag();
        }
        pendingSpace = false;
    }

    @Override
    public void dispose() {
        if (writer != null) {
            writer.dispose();
        }

        writer = null;

        DisposeHelper.suppressFinalize(this);
    }

    /**
     * Writes a whole attribute. With a value the result is name="escaped value". With null only
     * the bare name is written, because stage goes straight to 4 and no later close adds "".
     */
    void writeAttribute(TokenType attrCode, String value) {
        if (stage > 4) {
            closeAttributeValue();
        }

        writeAttrName(KeywordTable.tags[attrCode.getCode()].name);

        if (value != null) {
            appendAttributeValue(value);
            closeAttributeValue();
        }

        stage = 4;
    }

    /**
     * Streams an attribute name through the returned sink with a null encoder. A repeated call
     * while stage is 5 continues the same name without adding another space.
     */
    StringSink beginAttributeName() {
        if (stage != 5) {
            if (stage > 4) {
                closeAttributeValue();
            }

            writer.writeChar(' ');
            column++;
        }

        stage = 5;
        currentSink = null;
        return this;
    }

    /**
     * Unlike writeAttribute, this leaves stage at 6, so the next close or tag end writes =""
     * unless a value follows.
     */
    void writeAttributeName(TokenType attrCode) {
        if (stage > 4) {
            closeAttributeValue();
        }

        writeAttrName(KeywordTable.tags[attrCode.getCode()].name);
    }

    /**
     * Content written through the returned sink is escaped by encodeChar, and the opening =" is
     * written once per value.
     */
    StringSink beginAttributeValue() {
        if (stage != 7) {
            writer.writeString("=\"");
            column += 2;
        }

        stage = 7;
        currentSink = this;
        return this;
    }

    /**
     * Requires an attribute name in progress (stage 5 or above) and a writer not marked finished.
     * It appends to the current value without closing it.
     */
    public void writeAttributeValue(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value");
        }

        if (stage < 1) {
            throw new IllegalStateException();
        }

        if (stage < 5) {
            throw new IllegalStateException();
        }

        if (closed) {
            throw new IllegalStateException();
        }


        appendAttributeValue(value);
    }

    /**
     * Validates the range, then applies the same stage checks as the String overload before
     * appending the chars escaped.
     */
    public void writeAttributeChars(char[] buffer, int index, int count) {
        if (buffer == null) {
            throw new IllegalArgumentException("buffer");
        }
        if (index < 0 || index > buffer.length) {
            throw new IllegalArgumentException("Parameter name: index");
        }
        if (count < 0 || count > buffer.length - index) {
            throw new IllegalArgumentException("Parameter name: count");
        }
        if (stage < 1) {
            throw new IllegalStateException();
        }

        if (stage < 5) {
            throw new IllegalStateException();
        }

        if (closed) {
            throw new IllegalStateException();
        }

        appendAttributeChars(buffer, index, count);
    }

    /**
     * Skips every state and argument check that writeAttributeValue makes.
     */
    void writeRawAttributeValue(String value) {
        appendAttributeValue(value);
    }

    void writeRawAttributeChars(char[] buffer, int index, int count) {
        appendAttributeChars(buffer, index, count);
    }

    /**
     * Always writes CRLF after ending any open tag, whether or not wrapping is on;
     * writeLineBreakForced does the same.
     */
    void writeLineBreak() {
        breakLineIfNonEmpty(false);
    }

    /**
     * Breaks only with wrapping on. When skipIfAtMargin is true, it also needs a nonzero column
     * and no enclosing block, so at column 0 or inside a block no break is written.
     */
    void breakLineIf(boolean skipIfAtMargin) {
        if (stage != 0) {
            closeOpenTag();
        }

        if (wrapLines && (!skipIfAtMargin || column != 0 && blockDepth == 0)) {
            if (column > maxColumn) {
                maxColumn = column;
            }

            writer.writeString("\r\n");

            column = 0;
            pendingSpace = false;
            atLineStart = false;
        }
    }

    /**
     * Records one owed space instead of writing it, so consecutive calls still produce a single
     * space.
     */
    void setPendingSpace() {
        if (stage != 0) {
            closeOpenTag();
        }

        pendingSpace = true;
        atLineStart = false;
    }

    /**
     * Writes the end tag and ends it at once, so the after-tag rules in finishTag apply
     * immediately.
     */
    void writeEndTag(TokenType tagCode) {
        writeTag(tagCode, null, true, false, false);
        if (stage != 0) {
            closeOpenTag();
        }
    }

    public void writeText(String text) {
        if (text == null) {
            throw new IllegalArgumentException("value");
        }

        if (closed) {
            throw new IllegalStateException();
        }

        if (stage != 0) {
            closeOpenTag();
        }

        // Text is written with a null encoder after any open tag is ended and any pending space is
        // emitted.
        if (pendingSpace && text.length() != 0) {
            writeCharWrapped(text.charAt(0));
        }


        writer.writeStringEncoded(text, null);
        column += text.length();
        atLineStart = false;
    }

    /**
     * Writes count non-breaking spaces (char 160) through this encoder, after any pending space;
     * count 0 writes none.
     */
    void writeSpaces(int count) {
        if (pendingSpace) {
            writeCharWrapped((char) 160);
        }

        column += count;
        totalChars += count;

        while (count-- != 0) {
            writer.writeCharEncoded((char) 160, this);
        }

        atLineStart = false;
    }

    void writeLineBreakForced() {
        breakLineIfNonEmpty(false);
    }

    void breakLineIfNonEmpty(boolean skipIfAtMargin) {
        if (stage != 0) {
            closeOpenTag();
        }

        // Same test as breakLineIf but without the wrapLines check: with skipIfAtMargin false it
        // always breaks.
        if (!skipIfAtMargin || column != 0 && blockDepth == 0) {
            if (column > maxColumn) {
                maxColumn = column;
            }

            writer.writeString("\r\n");

            column = 0;
            pendingSpace = false;
            atLineStart = false;
        }
    }

    /**
     * Inside a block, writes count plain spaces. Elsewhere it writes count - 1 non-breaking
     * spaces, plus one for a pending space, and leaves the last as an owed space that a following
     * line break drops. Example: count 3 gives two char-160 characters and one pending space.
     */
    void writeIndentation(int count) {
        if (blockDepth != 0) {
            column += count;
            totalChars += count;

            while (count-- != 0) {
                writer.writeChar(' ');
            }

            pendingSpace = false;
            atLineStart = false;
            return;
        }

        if (column != 0 || count != 1) {
            if (pendingSpace) {
                column++;

                writer.writeCharEncoded((char) 160, this);
            }

            column += count - 1;
            totalChars += count - 1;

            while (--count != 0) {
                writer.writeCharEncoded((char) 160, this);
            }

            pendingSpace = true;
            atLineStart = false;
            return;
        }

        // A lone indent at the start of a line becomes one non-breaking space written at once.
        writer.writeCharEncoded((char) 160, this);
    }

    void writeStartTag(TokenType tagCode) {
        writeTag(tagCode, null, false, false, false);
    }

    void writeTabs(int count) {
        // Advances to the next multiple of 8 in totalChars, plus 8 for each extra tab. Example:
        // totalChars 13 and count 2 give 8 - 5 + 8 = 11.
        int gap = 8 - totalChars % 8 + 8 * (count - 1);

        writeIndentation(gap);
    }

    void writeTag(TokenType tagCode, String tagName, boolean closing, boolean forceBreak, boolean noInline) {
        // Any open tag is finished first, which can change blockDepth and raw-text mode before
        // this tag is checked.
        if (stage != 0) {
            closeOpenTag();
        }

        // Inside an element that set checkTags, only that element's own end tag may appear; any
        // other tag throws.
        if (checkTags && tagCode.getCode() >= TokenType.CustomTag.getCode() && (!closing || !tagCode.equals(currentTag))) {
            throw new IllegalStateException();
        }

        byte tagId = KeywordTable.tags[tagCode.getCode()].tagId;
        if (tagCode.getCode() > TokenType.CustomTag.getCode()) {
            // countS 0 marks elements written without an end tag; finishTag later receives this
            // flag as selfClosing.
            inlineElement = CodecTable.entries[tagId & 0xFF].countS == 0;
            if (closing && inlineElement) {
                // an end tag for an element without one is written as a comment
                if (CodecTable.entries[tagId & 0xFF].typeX != 120) {
                    writer.writeString("<!-- </");
                    column += 7;

                    if (tagCode.getCode() > TokenType.CustomTag.getCode()) {
                        writer.writeString(KeywordTable.tags[tagCode.getCode()].name);
                        column += KeywordTable.tags[tagCode.getCode()].name.length();
                    } else {
                        writer.writeString(tagName != null ? tagName : "???");
                        column += (tagName != null ? tagName.length() : 3);
                    }

                    writer.writeString("> -->");
                    column += 5;
                    return;
                }

                // When typeX is 120, the end tag is written as a start tag instead.
                closing = false;
            }
        }

        if (wrapLines && blockDepth == 0) {
            boolean pendingSpaceFlag = pendingSpace;

            CodecTable.ChannelConfig normalConfig = CodecTable.entries[tagId & 0xff].channelConfig.copy();

            // Breaks before a tag happen only mid-line. A channelPattern value of 1 forces a
            // break; past column 80, a pending space, the previous atLineStart or a channelConfig
            // value of 2 permits one. Opening tags use the first fields and closing tags the
            // third.
            if (column != 0) {
                CodecTable.ChannelPattern channelConfig = CodecTable.entries[tagId & 0xff].channelPattern.copy();

                boolean triggerOne = !closing && channelConfig.firstField() == 1;
                boolean triggerTwo = closing && channelConfig.thirdField() == 1;
                boolean triggerThree = false;

                if (column > 80) {
                    if (pendingSpace || atLineStart) {
                        triggerThree = true;
                    } else if (!closing && normalConfig.firstField() == 2) {
                        triggerThree = true;
                    } else if (closing && normalConfig.thirdField() == 2) {
                        triggerThree = true;
                    }
                }

                if (triggerOne || triggerTwo || triggerThree) {
                    if (column > maxColumn) {
                        maxColumn = column;
                    }

                    writer.writeString("\r\n");

                    column = 0;
                    pendingSpace = false;
                }
            }

            // Records whether a break may follow this tag: the after-field (second for opening,
            // fourth for closing) is 2, or a space preceded the tag and that field is 0. A closing
            // NoBreakTag never permits one.
            atLineStart = (!closing && normalConfig.secondField() == 2 || closing && normalConfig.fourthField() == 2 || pendingSpaceFlag
                    && (!closing && normalConfig.secondField() == 0 || closing && normalConfig.fourthField() == 0)) && (
                    !tagCode.equals(TokenType.NoBreakTag) || !closing);
        }

        // A pending space that did not become a break is written as an ordinary space before '<'.
        if (pendingSpace) {
            writer.writeChar(' ');

            column++;
            pendingSpace = false;
        }

        if (CodecTable.entries[tagId & 0xFF].fixed || tagId == 23) {
            totalChars = 0;
        }

        writer.writeChar('<');

        column++;

        if (tagCode.getCode() >= TokenType.CustomTag.getCode()) {
            if (closing) {
                // Closing an element that set checkTags leaves raw-text mode, and closing a sizeD
                // 1 element lowers blockDepth.
                if ((short) (CodecTable.entries[tagId & 0xFF].levelK & 1) != 0) {
                    checkTags = false;
                    rawText = false;
                    useHexEscapes = false;
                }

                if (CodecTable.entries[tagId & 0xFF].sizeD == 1) {
                    blockDepth--;
                }

                writer.writeChar('/');
                column++;
            }

            // For a CustomTag, stage 1 records that no name was written; a named one is ready for
            // attributes at stage 4.
            if (tagCode.equals(TokenType.CustomTag)) {
                if (tagName != null) {
                    writer.writeString(tagName);
                    column += tagName.length();
                    stage = 4;
                } else {
                    stage = 1;
                }

                inlineElement = false;
            } else {
                writer.writeString(KeywordTable.tags[tagCode.getCode()].name);
                column += KeywordTable.tags[tagCode.getCode()].name.length();

                stage = 4;
            }
        } else {

            // Comments and other markup save the current tag so finishTag can restore it. They
            // count as inline, so they never start blocks or raw-text mode.
            savedTag = currentTag;
            if (tagCode.equals(TokenType.Comment)) {
                writer.writeString("!--");
                column += 3;
            } else if (tagCode.equals(TokenType.AspBlock)) {
                writer.writeChar('%');
                column++;
            } else if (tagCode.equals(TokenType.ConditionalComment)) {
                writer.writeString("!--[");
                column += 4;
            } else if (tagCode.equals(TokenType.ProcessingInstruction)) {
                writer.writeChar('?');
                column++;
            } else {
                writer.writeChar('!');
                column++;
            }

            stage = 2;
            inlineElement = true;
        }

        currentTag = tagCode;
        closingTag = closing;
    }

    void closeOpenTag() {
        finishTag(inlineElement);
    }

    /**
     * Writes the terminator that matches currentTag and stage, then applies the break-after rules.
     * For an opening tag that is not self-closing, it enters raw-text or block mode from the
     * CodecTable entry. It always leaves stage at 0.
     */
    void finishTag(boolean selfClosing) {
        byte tagId = KeywordTable.tags[currentTag.getCode()].tagId;

        // An attribute still open is closed, which adds ="" to a bare name left by
        // writeAttributeName.
        if (stage > 4) {
            closeAttributeValue();
        }

        if (currentTag.getCode() > TokenType.CustomTag.getCode()) {
            writer.writeChar('>');
            column++;
        } else {
            if (currentTag.equals(TokenType.Comment)) {
                writer.writeString("-->");
                column += 3;
            } else if (currentTag.equals(TokenType.AspBlock)) {
                writer.writeString("%>");
                column += 2;
            } else if (currentTag.equals(TokenType.ConditionalComment)) {
                writer.writeString("]-->");
                column += 4;
            } else if (currentTag.equals(TokenType.CustomTag) && selfClosing) {
                writer.writeString(" />");
                column += 3;
            } else {
                writer.writeChar('>');
                column++;
            }

            currentTag = savedTag;
        }

        if (closingTag && (tagId == 65 || tagId == 32 || tagId == 38)) {
            column = 0;
        }

        // Breaks after a tag are forced when the channelPattern after-field is 1, and permitted
        // past column 80 when atLineStart is set or the channelConfig after-field is 2.
        if (wrapLines && blockDepth == 0) {
            CodecTable.ChannelPattern openingConfig = CodecTable.entries[tagId & 0xff].channelPattern.copy();

            CodecTable.ChannelConfig tagConfig = CodecTable.entries[tagId & 0xff].channelConfig.copy();

            boolean trigger1 = !closingTag && openingConfig.secondField() == 1;
            boolean trigger2 = closingTag && openingConfig.fourthField() == 1;
            boolean trigger3 = false;

            if (column > 80) {
                if (atLineStart) {
                    trigger3 = true;
                } else if (!closingTag && tagConfig.secondField() == 2) {
                    trigger3 = true;
                } else if (closingTag && tagConfig.fourthField() == 2) {
                    trigger3 = true;
                }
            }

            if (trigger1 || trigger2 || trigger3) {
                if (column > maxColumn) {
                    maxColumn = column;
                }

                writer.writeString("\r\n");

                column = 0;
            }
        }

        // Modes change only when the start tag is finished, so attribute values of a raw-text
        // element are still escaped with entities.
        if (!closingTag && !selfClosing) {
            byte flags = (byte) CodecTable.entries[tagId & 0xFF].levelK;
            if ((short) (flags & 1) != 0) {
                checkTags = true;
                rawText = (short) (flags & 2) != 0;
                useHexEscapes = (tagId == 97);
            }

            if (CodecTable.entries[tagId & 0xFF].sizeD == 1) {
                blockDepth++;
            }
        }

        stage = 0;
    }

    /**
     * Stage 3 means no attribute is closed when the tag ends; the returned sink writes with a null
     * encoder.
     */
    StringSink beginDirective() {
        stage = 3;
        currentSink = null;
        return this;
    }

    /**
     * Ends any open tag and emits a pending space before content streams through this encoder;
     * char 12288 is passed only for the full-width check.
     */
    StringSink beginContent() {
        if (stage != 0) {
            closeOpenTag();
        }

        atLineStart = false;

        if (pendingSpace) {
            writeCharWrapped((char) 12288);
        }

        currentSink = this;
        return this;
    }

    /**
     * Writes one escaped character after full pre-content handling: it ends open tags, emits a
     * pending space, and counts both column and totalChars.
     */
    void writeCharacter(char ch) {
        if (stage != 0) {
            closeOpenTag();
        }

        if (pendingSpace) {
            writeCharWrapped(ch);
        }

        writer.writeCharEncoded(ch, this);
        column++;
        totalChars++;
        atLineStart = false;
    }

    /**
     * A count of 0 does nothing, so it neither ends an open tag nor reads data[index].
     */
    void writeCharsPadded(char[] data, int index, int count) {
        if (count != 0) {
            if (stage != 0) {
                closeOpenTag();
            }

            if (pendingSpace) {
                writeCharWrapped(data[index]);
            }

            writer.writeCharsEncoded(data, index, count, this);
            column += count;
            totalChars += count;
            atLineStart = false;
        }
    }

    StringSink endContent() {
        // Switches the sink back to a null encoder and returns the same object.
        currentSink = null;
        return this;
    }

    boolean isEscapingEnabled() {
        return writer.hasPendingOutput();
    }

    boolean isFlagSet() {
        // These three methods use the writer as an EncodingWriter; hasExtendedWriter reports
        // whether it is one.
        return com.aspose.email.private_.conversion.ObjectConverter.as(writer, EncodingWriter.class).isAutoFlush();
    }

    CodePage getTextEncoding() {
        return com.aspose.email.private_.conversion.ObjectConverter.as(writer, EncodingWriter.class).getCodePage();
    }

    void setTextEncoding(CodePage value) {
        com.aspose.email.private_.conversion.ObjectConverter.as(writer, EncodingWriter.class).setCodePage(value);
    }

    boolean hasExtendedWriter() {
        return writer instanceof EncodingWriter;
    }

    boolean hasPendingState() {
        if (stage != 0) {
            return true;
        }

        return false;
    }

    int getBlockDepth() {
        return blockDepth;
    }

    @Override
    public boolean isComplete() {
        // Always false: this sink never reports completion.
        return false;
    }


}
