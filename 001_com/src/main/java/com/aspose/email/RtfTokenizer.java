/*
 * Splits RTF bytes held in a caller-filled buffer into one token at a time, which it writes into
 * the shared token field. The caller gets room from getWritableSpace, copies bytes in and calls
 * appendEnd, which puts a zero sentinel after the data. step then returns true with a new token,
 * or false when more input is needed to recognise the current construct. step dispatches to
 * parseControlSymbol, parseControlWord and parseText, which share position, the Unicode fallback
 * skip counter, the raw-byte count and the lead-byte state in pendingBreak. consumeMark releases
 * consumed bytes so that compaction may overwrite them.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;

class RtfTokenizer {
    protected RtfToken token = new RtfToken();
    private boolean endOfInput;
    /**
     * True only for the token right after a '{'; keyword tokens copy it into their hidden bit.
     */
    private boolean groupOpen;
    /**
     * Bytes still to be returned raw after keyword 46, whatever their RTF meaning.
     */
    private int pendingCount;
    /**
     * Fallback bytes still to skip after a Unicode control word; consumeSkip charges tokens
     * against it, and both braces reset it to 0.
     */
    private int skipRemaining;
    private byte charMap;
    private byte[] buffer;
    protected int codePage;
    protected byte charset;
    protected byte fontFamily;
    protected byte ucSkip;
    protected int defaultCodePage;
    /**
     * Set when the last text byte needs a partner byte, so the next byte is taken as that partner
     * even when it is a brace or a tab.
     */
    protected boolean pendingBreak;
    /**
     * Start of the bytes the caller has not released; compaction may overwrite everything before
     * it.
     */
    private int markPosition;
    private int position;
    private int end;

    protected static short defaultFlags = 0xf0;

    RtfTokenizer(int capacity) {
        // The buffer gets one byte beyond the clamped capacity (32768 bytes at most) for the zero
        // sentinel, which lets scanning loops read one past the data.
        buffer = new byte[1 + Math.min(32767, capacity)];
        reset();
    }

    RtfTokenizer(int capacity, RtfTokenizer other) {
        int bufferSize = 1 + Math.min(32767, capacity);
        // Reuses the other tokenizer's array when it is large enough, otherwise copies its filled
        // part; either way data starts at index 0, because reset zeroes position and mark.
        if (other.getBuffer().length < bufferSize) {
            buffer = new byte[1 + Math.min(32767, capacity)];
            ArrayCopy.copy(other.getBuffer(), 0, buffer, 0, other.getEnd());
        } else {
            buffer = other.getBuffer();
        }

        end = other.getEnd();
        endOfInput = other.isEndOfInput();
        reset();
    }

    private void applyCodePage() {
        if ((codePage & 0xffff) == 0) {
            // The first time text appears without a code page, it falls back to defaultCodePage,
            // or to 1252 when that is also zero.
            int defCp = (defaultCodePage & 0xffff) != 0 ? defaultCodePage & 0xffff : 1252;
            setCodePage(defCp, (byte) 0);
        }
    }

    int getWritableSpace(boolean shiftLeft, int[] end) {
        // Compacts only when asked and after some bytes have been released, and only if fewer than
        // 128 unreleased bytes remain or fewer than 128 bytes are free. Example: with length 1025,
        // mark 900 and end 1000, 100 bytes move to the front, end becomes 100, and 924 bytes are
        // reported free.
        if (shiftLeft && markPosition != 0 && (this.end - markPosition < 128 || (this.end + 128) > buffer.length - 1)) {
            if (this.end != markPosition) {
                ArrayCopy.copy(buffer, markPosition, buffer, 0, this.end - markPosition);
            }

            position -= markPosition;
            this.end -= markPosition;
            markPosition = 0;
        }

        end[0] = this.end;
        return buffer.length - 1 - this.end;
    }

    /**
     * Only parser state is cleared; buffer contents, end and endOfInput are kept.
     */
    protected void reset() {
        markPosition = 0;
        position = markPosition;
        ucSkip = 1;
        groupOpen = false;
        skipRemaining = 0;
        pendingCount = 0;
        defaultCodePage = 0;
        codePage = 0;
        charset = 0;
        charMap = 0;
        pendingBreak = false;
        fontFamily = 9;
        token.reset();
    }

    private short lookupKeyword(short index, int start, int length) {
        // keywordSlots maps the word's hash to its first candidate entry, and a 0 there means no
        // keyword.
        short childIndex = RtfControlWords.keywordSlots[index];
        if (childIndex == 0) {
            return childIndex;
        }

        if (childIndex == 263) {
            int i;
            for (i = 1; i < length; ++i) {
                if (RtfControlWords.keywords[332].text.charAt(i)
                        != (buffer[start + i] & 0xff)) {
                    break;
                }
            }

            if (i == length) {
                return 332;
            }
        }

        // Candidates for one hash are consecutive entries whose parent equals the hash. The scan
        // returns 0 once it leaves that run or the table.
        while (true) {
            if (RtfControlWords.keywords[childIndex].text.length() == length) {
                int i;

                if (RtfControlWords.keywords[childIndex].text.charAt(0) == (buffer[start] & 0xff)) {
                    for (i = 1; i < length; ++i) {
                        if (RtfControlWords.keywords[childIndex].text.charAt(i)
                                != (buffer[start + i] & 0xff)) {
                            break;
                        }
                    }

                    if (i == length) {
                        break;
                    }

                }
            }

            if (++childIndex >= RtfControlWords.keywords.length || RtfControlWords.keywords[childIndex].parent != index) {
                childIndex = 0;
                break;
            }
        }

        return childIndex;
    }

    private boolean parseControlWord(byte current) {
        StringBuilder word = new StringBuilder();
        // position is at the backslash, and the letter loop ends at the first non-letter; the zero
        // sentinel ensures it stops at end.
        int scanEnd = position + 1;
        short hash = 0;
        do {
            word.append((char) (current & 0xff));
            hash = RtfControlWords.hash(hash, current);
            current = buffer[++scanEnd];
        } while (((current & 0xff) >= 'A' && (current & 0xff) <= 'Z')
        || ((current & 0xff) >= 'a' && (current & 0xff) <= 'z'));

        "fcharset".equals(word.toString());
        // Example: for \fs24 followed by a space, the letters end at position + 3, the digits give
        // value 24, and absorbing the space makes the token 6 bytes long.
        int wordLength = scanEnd - (position + 1);
        boolean hasValue = false;
        boolean negative = false;
        int value = 0;

        if (current == '-') {
            hasValue = true;
            negative = true;
            current = buffer[++scanEnd];
        }

        while ((current & 0xff) >= '0' && (current & 0xff) <= '9') {
            hasValue = true;
            value = value * 10 + ((current & 0xff) - '0');
            current = buffer[++scanEnd];
        }

        if (negative) {
            value = -value;
        }

        // Control words are limited to 128 bytes; longer ones are cut off.
        if (scanEnd > position + 128 - 1) {
            scanEnd = position + 128 - 1;
            current = buffer[scanEnd];
            value = 0;
            wordLength = Math.min(wordLength, scanEnd - (position + 1));
        }

        // A single trailing space belongs to the control word. Hitting the sentinel before end of
        // input means the word may continue in data not yet appended, so step returns false.
        if (current == ' ') {
            ++scanEnd;
        } else if (current == 0 && scanEnd == end && !endOfInput) {
            return false;
        }

        int ucSkipAdd = 0;
        if (wordLength == 1 && ((buffer[position + 1] & 0xff) == 'U' || (buffer[position + 1] & 0xff) == 'u')) {
            // Unicode character (\\uN); the following fallback bytes are skipped.
            ucSkipAdd = ucSkip & 0xff;
            if (value < 0) {
                value &= 0xffff;
            } else if (value > 0x10ffff) {
                value = 63;
            }

            if (fontFamily == 10 && 0xf000 <= value && value <= 0xf0ff) {
                value -= 0xf000;
            }

            if (value == 0) {
                value = 32;
            }
        } else {
            short index = lookupKeyword(hash, position + 1, wordLength);
            // A keyword with a nonzero code is emitted as a 0x9000 token carrying that code
            // instead of as a keyword token.
            if (RtfControlWords.keywords[index].code != 0) {
                value = RtfControlWords.keywords[index].code;
            } else {
                if (!hasValue) {
                    value = RtfControlWords.keywords[index].defaultValue;
                }

                // Keyword 46 makes step return the next value bytes as raw 0x4000 tokens; a zero
                // or negative value sets up no raw bytes.
                if (index == 46) {
                    pendingCount = (value > 0) ? value : 0;
                }

                // While raw bytes are pending, the skip counter is charged when the raw run ends
                // instead of here.
                boolean suppressed = (index != 46 || pendingCount == 0) && consumeSkip(1);

                token.setKeyword(index, value, scanEnd - position, suppressed, groupOpen);

                position = scanEnd;
                return true;
            }
        }

        token.setWithFlags(36864, scanEnd - position, value, consumeSkip(1), CharClass.isHighSurrogate((char) value));

        position = scanEnd;
        skipRemaining += ucSkipAdd;
        return true;
    }

    private boolean parseControlSymbol() {
        // A backslash that is the last buffered byte becomes a one-byte text token at end of
        // input; before end of input, step waits for more data.
        if (1 == end - position) {
            if (endOfInput) {
                token.setWithFlags(28672, 1, 0, consumeSkip(1), false);
                ++position;
                return true;
            }

            return false;
        }

        byte sym = buffer[position + 1];
        int val;

        switch ((char) (sym & 0xff)) {
            case '\t':
                pendingBreak = false;
                token.setKeyword((short) 125, 0, 2, consumeSkip(1), groupOpen);
                position += 2;
                return true;

            case '\r':
            case '\n':
                pendingBreak = false;
                token.setKeyword((short) 67, 0, 2, consumeSkip(1), groupOpen);
                position += 2;
                return true;

            case '\'': {
                applyCodePage();
                // A \'hh escape needs four bytes: the backslash, the quote and two hex digits.
                if (end - position < 4) {
                    if (endOfInput) {
                        token.setWithFlags(28672, 1, 0, consumeSkip(1), false);
                        ++position;
                        pendingBreak = false;
                        return true;
                    }

                    return false;
                }

                int code = FieldCodeTables.hexByteValue(buffer[position + 2], buffer[position + 3]);
                // A decoded value above 255 becomes 63. When a lead byte is waiting, however, the
                // backslash alone is emitted as its partner and the rest is parsed again.
                if (code > 255) {
                    if (pendingBreak) {
                        pendingBreak = false;
                        token.setWithFlags(28672, 1, 0, consumeSkip(1), false);
                        ++position;
                        return true;
                    }

                    code = 63;
                } else {
                    // An escaped CR or LF becomes keyword 67, just like a literal line break after
                    // a backslash, unless it completes a pending lead byte.
                    if (code == 0x0d || code == 0x0a) {
                        if (!pendingBreak) {
                            token.setKeyword((short) 67, 0, 4, consumeSkip(1), groupOpen);
                            position += 4;
                            return true;
                        }
                    }

                    if (code == 0) {
                        code = 32;
                    }

                    // pendingBreak alternates: a byte that completes a pair clears it, and
                    // otherwise CharClass decides from the byte and charMap whether a partner must
                    // follow.
                    pendingBreak = pendingBreak != false ? false
                            : CharClass.isTrailByteValid((byte) code, charMap);
                }

                token.setWithFlags(32768, 4, code, consumeSkip(1), pendingBreak);
                position += 4;
                return true;
            }

            case '*':
                pendingBreak = false;
                token.setKeyword((short) 1, 0, 2, consumeSkip(1), groupOpen);
                position += 2;
                return true;

            case '-':
                applyCodePage();
                pendingBreak = false;
                token.setWithFlags(36864, 2, 173, consumeSkip(1), false);
                position += 2;
                return true;

            case ':':
                pendingBreak = false;
                token.setKeyword((short) 3, 0, 2, consumeSkip(1), groupOpen);
                position += 2;
                return true;

            case '\\':
            case '{':
            case '}':
                val = (sym & 0xff);
                break;

            case '_':
                applyCodePage();
                pendingBreak = false;
                token.setWithFlags(36864, 2, 8209, consumeSkip(1), false);
                position += 2;
                return true;

            case '|':
                pendingBreak = false;
                token.setKeyword((short) 2, 0, 2, consumeSkip(1), groupOpen);
                position += 2;
                return true;

            case '~':
                applyCodePage();
                pendingBreak = false;
                token.setWithFlags(36864, 2, 160, consumeSkip(1), false);
                position += 2;
                return true;

            default:
                // A letter starts a control word. Any other symbol becomes a two-byte text token
                // carrying the symbol itself, with 0 mapped to 32.
                if (CharClass.hasBit8(CharClass.lookupFlags(sym))) {
                    pendingBreak = false;
                    return parseControlWord(sym);
                }

                val = (sym & 0xff);
                if (val == 0) {
                    val = 32;
                }
                break;
        }

        applyCodePage();
        pendingBreak = pendingBreak != false ? false : CharClass.isTrailByteValid((byte) val, charMap);
        token.setWithFlags(32768, 2, val, consumeSkip(1), pendingBreak);
        position += 2;
        return true;
    }

    boolean step() {
        // After end of input, every call produces the end token (type 0x1000) without advancing.
        // Before that, an exhausted buffer returns false so the caller can append data.
        if (end == position) {
            if (endOfInput) {
                token.setAll(4096, 0, 0);
                return true;
            }

            return false;
        }

        if (pendingCount != 0) {
            // A raw run may span several refills, since each call returns only what is buffered.
            // When the run finishes, one skip unit is consumed if a fallback region is open.
            int n = Math.min(end - position, pendingCount);
            token.setWithFlags(16384, n, 0, skipRemaining != 0, false);
            pendingCount -= n;
            position += n;

            if (pendingCount == 0 && skipRemaining != 0) {
                --skipRemaining;
            }

            return true;
        }

        int start = position;
        byte c = buffer[start];

        switch (c) {
            case '{':
                // A brace or tab right after a lead byte is its partner and is handled by
                // parseText.
                if (pendingBreak) {
                    break;
                }

                token.setAll(8192, 1, 0);
                ++position;
                groupOpen = true;
                skipRemaining = 0;
                return true;

            case '}':
                if (pendingBreak) {
                    break;
                }

                token.setAll(12288, 1, 0);
                ++position;
                groupOpen = false;
                skipRemaining = 0;
                return true;

            case '\t':
                if (pendingBreak) {
                    break;
                }

                token.setKeyword((short) 125, 0, 1, consumeSkip(1), groupOpen);
                ++position;
                groupOpen = false;
                return true;

            case '\n':
            case '\r':
                // Runs of CR and LF collapse into one type 0 token, and the zero sentinel stops
                // the loop at end.
                do {
                    c = buffer[++start];
                } while (c == '\r' || c == '\n');

                token.setWithFlags(0, start - position, 0, false, false);
                position = start;
                return true;

            case '\\':
                if (parseControlSymbol()) {
                    groupOpen = false;
                    return true;
                }

                return false;

            default:
                applyCodePage();
                groupOpen = false;
                return parseText();
        }

        applyCodePage();
        groupOpen = false;
        return parseText();
    }

    private boolean parseText() {
        int scan = position;
        int bound = end;
        byte first = buffer[scan];

        // Inside a fallback region, a text run never goes past the remaining skip count, so
        // skipped bytes form whole tokens.
        if (skipRemaining != 0) {
            bound = Math.min(bound, scan + skipRemaining);
        }

        if (first == 0) {
            pendingBreak = false;

            do {
                ++scan;
            } while (buffer[scan] == 0 && scan != bound);

            CharClass.lookupFlags(buffer[scan]);

            boolean suppressed = consumeSkip(scan - position);
            token.setWithFlags(40960, scan - position, 0, suppressed, pendingBreak);
            position = scan;
            return true;
        }

        // For single-byte code pages, the run extends up to the first byte that CharClass flags
        // with 0x20000000, and inside a fallback region it also stops at the skip bound.
        if ((charMap & 0xff) == 0) {
            pendingBreak = false;

            boolean suppressed = false;
            if (skipRemaining != 0) {
                long flags;
                do {
                    byte b = buffer[++scan];
                    flags = CharClass.lookupFlags(b);
                } while (scan != bound && !CharClass.hasBit20000000(flags));

                suppressed = consumeSkip(scan - position);
            } else {
                while (true) {
                    byte b = buffer[++scan];
                    long flags = CharClass.lookupFlags(b);
                    if (CharClass.hasBit20000000(flags)) {
                        break;
                    }
                }
            }

            token.setWithFlags(28672, scan - position, 0, suppressed, pendingBreak);
            position = scan;
            return true;
        }

        // Multi-byte code page: a lead byte must not be split from its trail byte.
        byte b = first;
        // Each byte updates pendingBreak before the next byte is read. At a delimiter,
        // pendingBreak therefore tells whether the last byte still lacks its partner.
        while (true) {
            pendingBreak = pendingBreak != false ? false : CharClass.isTrailByteValid(b, charMap);
            b = buffer[++scan];
            long flags = CharClass.lookupFlags(b);

            if (scan != bound && !CharClass.hasBit20000000(flags)) {
                continue;
            }

            if (!pendingBreak) {
                boolean suppressed = consumeSkip(scan - position);
                token.setWithFlags(28672, scan - position, 0, suppressed, pendingBreak);
                position = scan;
                return true;
            }

            // A brace after a lead byte is swallowed as its partner and the scan continues;
            // anything else ends the run with a dangling lead byte.
            if (scan == bound || (b != '{' && b != '}')) {
                break;
            }
        }

        // A dangling lead byte is left for the next call. A lone lead byte at the end of buffered
        // data waits for more input; otherwise it is emitted alone with pendingBreak still set.
        if (scan - position > 1) {
            --scan;
            pendingBreak = false;

            CharClass.lookupFlags(buffer[scan]);
        } else {
            boolean needsMore = scan == bound && !endOfInput && bound == end;
            if (needsMore) {
                pendingBreak = false;
                return false;
            }
        }

        boolean suppressed = consumeSkip(scan - position);
        token.setWithFlags(28672, scan - position, 0, suppressed, pendingBreak);
        position = scan;
        return true;
    }

    protected void consumeMark(int count) {
        markPosition += count;
    }

    void appendEnd(int count, boolean endOfInput) {
        // The caller must already have written count bytes at the old end, and the sentinel uses
        // the spare byte the constructor reserved.
        end += count;
        buffer[end] = 0;
        this.endOfInput = endOfInput;
    }

    protected void setCodePage(int codePage, byte charset) {
        if (codePage != this.codePage) {
            this.codePage = codePage;
            // charMap is recomputed only when the code page changes; parseText uses it to choose
            // single-byte or multi-byte scanning.
            charMap = (byte) (CharClass.codePageFlags(codePage & 0xffff) & 0xff);
        }

        if (charset != this.charset) {
            this.charset = charset;
        }
    }

    private boolean consumeSkip(int amount) {
        // Reports whether the token lies inside the fallback region, and charges amount against
        // the remaining skip count.
        if (skipRemaining != 0) {
            skipRemaining -= amount;
            return true;
        }

        return false;
    }

    boolean isEndOfInput() {
        return endOfInput;
    }

    short getTokenKind() {
        return token.getIndex();
    }

    int getTokenValue() {
        return token.getLength();
    }

    byte[] getBuffer() {
        return buffer;
    }

    boolean needsCompaction() {
        // Both checks use the same 128-byte margin that getWritableSpace applies when compacting.
        return end + 128 >= buffer.length;
    }

    boolean isLowOnData() {
        return end - position < 128;
    }

    int getEnd() {
        return end;
    }

    int getPosition() {
        return position;
    }

    int getMark() {
        return markPosition;
    }

    int getTokenType() {
        return token.getType();
    }
}
