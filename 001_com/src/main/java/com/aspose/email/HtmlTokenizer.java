package com.aspose.email;

import com.aspose.email.ms.System.GcHelper;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.conversion.ObjectConverter;

class HtmlTokenizer extends AbstractTagNode implements ResettableBuffer, IDisposable {

    private int tokenStart;

    private int pos;

    private int limit;

    private RangeTokenState treeBuilder;

    private Parser tokenBuffer;

    private ByteSource sink;

    private ResettableBuffer listener;

    private boolean inputComplete;

    private char[] input;

    private boolean detectEncoding;

    private boolean cdataAllowed;

    private boolean inForeignContent;

    private TokenType contextState = new TokenType();

    private boolean noEntities;

    private int pendingCount = 1;

    private int attrIndex;

    private int nameLength;

    private short state;

    private char attrQuote;

    private char endQuote;

    private short[] hashBuffer;

    private boolean textMode;

    private long lastCharClass;

    private CodePage encoding;

    private boolean charsetFound;

    private boolean pendingReset = true;

    private static String extractCharset(String value, boolean asciiMode) {
        for (int pos = 0; pos < value.length(); ++pos) {
            while (pos < value.length() && CharFlags.isWhitespace(CharFlags.flagsOf(value.charAt(pos))))
                ++pos;
            if (pos == value.length())
                break;
            if (!asciiMode || value.length() - pos >= 7
                    && StringHelper.equals(value.substring(pos, pos + 7), "charset", StringComparison.OrdinalIgnoreCase)) {
                if (asciiMode) {
                    pos = value.indexOf('=', pos + 7);
                    if (pos < 0)
                        return null;
                    ++pos;
                    while (pos < value.length() && CharFlags.isWhitespace(CharFlags.flagsOf(value.charAt(pos))))
                        ++pos;
                    if (pos == value.length())
                        return null;
                }
                int size = pos;
                while (size < value.length() && (value.charAt(size) != ';' && !CharFlags.isWhitespace(CharFlags.flagsOf(value.charAt(size)))))
                    ++size;
                return value.substring(pos, pos + (size - pos));
            }
            pos = value.indexOf(';', pos);
            if (pos < 0)
                break;
        }
        return null;
    }

    private boolean scanMarkupDeclaration(int pos, char ch, int[] skipLen, int[] tokenLen, boolean[] multiByte) {
        skipLen[0] = 1;
        tokenLen[0] = 0;
        multiByte[0] = false;
        switch (state) {
            case 12:
                break;

            case 13:
            case 14:
                if (ch != '>') {
                    if (ch == '-' && state == 14)
                        break;
                    if (ch != ']')
                        return true;
                    char c = input[pos + 1];
                    if (c == '>') {
                        skipLen[0] = 0;
                        tokenLen[0] = 2;
                        multiByte[0] = true;
                        return true;
                    }
                    int size = 1;
                    if (c == '-') {
                        ++size;
                        c = input[pos + 2];
                        if (c == '-') {
                            ++size;
                            c = input[pos + 3];
                            if (c == '>') {
                                skipLen[0] = 0;
                                tokenLen[0] = 4;
                                multiByte[0] = true;
                                return true;
                            }
                        }
                    }
                    if (!CharFlags.isInvalid(CharFlags.flagsOf(c))) {
                        skipLen[0] = size;
                        return true;
                    }
                    skipLen[0] = 0;
                    tokenLen[0] = size;
                    return false;
                }
                state = state == 14 ? (short) 12 : (short) 15;
                tokenBuffer.setFlag(state == 12);
                return scanMarkupDeclaration(pos, ch, skipLen, tokenLen, multiByte);

            case 15:
            case 16:
                if (ch == '>' && attrQuote == '\0') {
                    skipLen[0] = 0;
                    tokenLen[0] = 1;
                    multiByte[0] = true;
                }
                return true;

            case 17:
                if (ch == '%') {
                    char c = input[pos + 1];
                    if (c == '>') {
                        skipLen[0] = 0;
                        tokenLen[0] = 2;
                        multiByte[0] = true;
                        return true;
                    }
                    if (!CharFlags.isInvalid(CharFlags.flagsOf(c)))
                        return true;
                    skipLen[0] = 0;
                    tokenLen[0] = 1;
                    return false;
                }
                return true;

            default:
                return true;
        }

        // Comment body: look for the closing "-->"
        if (ch != '-')
            return true;
        int size = pos;
        char c;
        do {
            c = input[++size];
        } while (c == '-');
        if (c == '>' && size - pos >= 2) {
            if (state == 14) {
                state = 12;
                tokenBuffer.setFlag(true);
            }
            skipLen[0] = size - pos - 2;
            tokenLen[0] = 3;
            multiByte[0] = true;
            return true;
        }
        if (!CharFlags.isInvalid(CharFlags.flagsOf(c))) {
            skipLen[0] = size - pos;
            return true;
        }
        skipLen[0] = size - pos > 2 ? size - pos - 2 : 0;
        tokenLen[0] = size - pos - skipLen[0];
        return false;
    }

    private boolean scanCharRef(int pos, boolean asciiOnly, int[] codePoint, int[] len) {
        char[] buf = input;
        int start = pos + 1;
        int size = start;
        int nDigits = 0;
        int val = 0;
        char ch = buf[size];
        long chClass = CharFlags.flagsOf(ch);
        if (ch != '#') {
            short[] hashes = hashBuffer;
            if (hashes == null)
                hashes = hashBuffer = new short[8];
            short hash = 0;
            for (; CharFlags.isEntityNameChar(chClass) && nDigits < 8; chClass = CharFlags.flagsOf(ch)) {
                hash = KeywordTable.entityHash(hash, ch);
                hashes[nDigits++] = hash;
                size++;
                ch = buf[size];
            }
            if (CharFlags.isInvalid(chClass) && (!inputComplete || size < limit)) {
                codePoint[0] = 0;
                len[0] = 0;
                return false;
            }
            if (nDigits <= 1) {
                codePoint[0] = 0;
                len[0] = 1;
                return true;
            }
            int[] found = {0};
            boolean anyRead = matchEntityName(hashes[nDigits - 1], buf, start, nDigits, found) && (ch == ';' || found[0] <= 255);
            int entityValue = found[0];
            if (anyRead)
                val = entityValue;
            else if (!asciiOnly) {
                // Try the longest shorter name that is a known entity
                for (int i = nDigits - 2; i >= 0; i--) {
                    found[0] = entityValue;
                    boolean haveRead = matchEntityName(hashes[i], buf, start, i + 1, found) && found[0] <= 255;
                    entityValue = found[0];
                    if (haveRead) {
                        val = entityValue;
                        nDigits = i + 1;
                        break;
                    }
                }
            }
            if (val != 0) {
                codePoint[0] = val;
                len[0] = nDigits + 1;
                if (buf[start + nDigits] == ';')
                    ++len[0];
                return true;
            }
            codePoint[0] = 0;
            len[0] = 1;
            return true;
        }
        size++;
        ch = buf[size];
        chClass = CharFlags.flagsOf(ch);
        if (ch != 'x' && ch != 'X') {
            for (; CharFlags.isDigit(chClass); chClass = CharFlags.flagsOf(ch)) {
                ++nDigits;
                val = val * 10 + CharFlags.digitValue(ch);
                size++;
                ch = buf[size];
            }
            if (CharFlags.isInvalid(chClass) && (!inputComplete || size < limit) && nDigits < 6) {
                codePoint[0] = 0;
                len[0] = 0;
                return false;
            }
            if (val != 0 && nDigits < 6) {
                if (nDigits <= 7)
                    decodeNumericRef(val, codePoint);
                else
                    codePoint[0] = 63;
                len[0] = size - pos;
                if (ch == ';')
                    ++len[0];
                return true;
            }
            codePoint[0] = 0;
            len[0] = 1;
            return true;
        }
        size++;
        ch = buf[size];
        for (chClass = CharFlags.flagsOf(ch); CharFlags.isHexDigit(chClass); chClass = CharFlags.flagsOf(ch)) {
            ++nDigits;
            val = (val << 4) + CharFlags.hexValueOf(ch);
            size++;
            ch = buf[size];
        }
        if (CharFlags.isInvalid(chClass) && (!inputComplete || size < limit) && nDigits < 6) {
            codePoint[0] = 0;
            len[0] = 0;
            return false;
        }
        if (!asciiOnly && ch != ';' || val == 0 || nDigits >= 6) {
            codePoint[0] = 0;
            len[0] = 1;
            return true;
        }
        if (nDigits <= 6)
            decodeNumericRef(val, codePoint);
        else
            codePoint[0] = 63;
        len[0] = size - pos;
        if (ch == ';')
            ++len[0];
        return true;
    }

    private static boolean matchEntityName(short code, char[] buffer, int pos, int count, int[] codePoint) {
        codePoint[0] = 0;
        int i = KeywordTable.entityIndex[code];
        if (i > 0) {
            while (true) {
                if (KeywordTable.entities[i].name.length() == count) {
                    int j;
                    for (j = 0; j < count && KeywordTable.entities[i].name.charAt(j) == buffer[pos + j]; ++j) {
                        ;
                    }
                    if (j == count) {
                        codePoint[0] = KeywordTable.entities[i].codePoint;
                        return true;
                    }
                }
                ++i;
                if (KeywordTable.entities[i].hash != code) {
                    return false;
                }
            }
        }
        return false;
    }

    private void updateTreeState() {
        if (KeywordTable.tagInfos[treeBuilder.getKind().getCode()].isRawText) {
            inForeignContent = !treeBuilder.isFlag10();
            contextState = inForeignContent ? treeBuilder.getKind() : TokenType.TAG;
            if (KeywordTable.tagInfos[treeBuilder.getKind().getCode()].ignoresEntities)
                noEntities = !treeBuilder.isFlag10() && !treeBuilder.isFlag20();
            pendingReset = pendingReset || inForeignContent;
        }
        TokenType tagToken = treeBuilder.getKind();
        if (tagToken.equals(TokenType.PLAINTEXT)) {
            if (!treeBuilder.isFlag10()) {
                textMode = true;
                noEntities = true;
                if (treeBuilder.isStateSix())
                    state = 0;
            }
        } else if (tagToken.equals(TokenType.META) && sink instanceof EncodedByteSource && detectEncoding && hasContent()) {
            if (treeBuilder.isStateFull()) {
                charsetFound = false;
                encoding = null;
            }
            treeBuilder.iterator().reset();
            int skipFrom = -1;
            boolean ctBranch = false;
            RangeTokenState.RangeIterator iter = treeBuilder.iterator();
            while (iter.advance()) {
                CursorStruct attribute = iter.value();
                if (attribute.getName().equals(TokenType.HTTP_EQUIV)) {
                    if (attribute.valueText().matches("content-type") || attribute.valueText().matches("charset")) {
                        charsetFound = true;
                        if (skipFrom == -1)
                            continue;
                    }
                } else if (attribute.getName().equals(TokenType.CONTENT)) {
                    skipFrom = attribute.getIndex();
                    ctBranch = true;
                    if (!charsetFound)
                        continue;
                } else if (attribute.getName().equals(TokenType.CHARSET)) {
                    skipFrom = attribute.getIndex();
                    charsetFound = true;
                    ctBranch = false;
                } else
                    continue;
                break;
            }
            if (skipFrom != -1) {
                String charset = extractCharset(treeBuilder.iterator().seek(skipFrom).valueText().readAt(100), ctBranch);
                if (charset != null) {
                    CodePage[] enc = {encoding};
                    CodePageInfo.tryGetCharsetByName(charset, enc);
                    encoding = enc[0];
                }
            }
            if (charsetFound && encoding != null
                    && (ObjectConverter.tryCast(sink, EncodedByteSource.class).getEncoding() != CodePage.UTF16LE || encoding != CodePage.UTF8))
                ObjectConverter.tryCast(sink, EncodedByteSource.class).setEncoding(encoding);
            treeBuilder.iterator().reset();
        }
    }

    HtmlTokenizer(ByteSource sink, boolean detectEncoding, boolean plainText, int maxTokens, int bufferSize) {
        this.sink = sink;
        this.detectEncoding = detectEncoding;
        sink.attach(this);
        tokenBuffer = new Parser(null, maxTokens, bufferSize);
        treeBuilder = tokenBuffer.getState();
        this.textMode = plainText;
        noEntities = plainText;
    }

    void resetState() {
        inputComplete = false;
        inForeignContent = false;
        contextState = TokenType.NONE;
        noEntities = false;
        textMode = false;
        state = 0;
        input = null;
        tokenStart = 0;
        pendingCount = 1;
        limit = 0;
        pos = 0;
        pendingReset = true;
        attrQuote = '\0';
        endQuote = '\0';
        lastCharClass = 0L;
        nameLength = 0;
        tokenBuffer.reset();
        tokenBuffer.setType((byte) 5);
    }

    void resetTo(String input, boolean asciiMode) {
        ObjectConverter.tryCast(sink, StringInput.class).setText(input);
        resetState();
        textMode = asciiMode;
        noEntities = asciiMode;
    }

    @Override
    public boolean hasContent() {
        if (listener != null && listener.hasContent())
            return true;
        return false;
    }

    @Override
    public void flush() {
        if (listener != null) {
            listener.flush();
            listener = null;
        }
    }

    @Override
    public void reset() {
        if (listener != null)
            listener.reset();
        resetState();
    }

    // Fast path for a tag that is completely in the buffer; anything else goes to scanData
    @Override
    byte getTagFlags() {
        if (pendingReset)
            return scanData();
        if (tokenBuffer.isDirty()) {
            sink.consume(this.pos - tokenStart);
            tokenStart = this.pos;
            tokenBuffer.reset();
        }
        if (!tokenBuffer.hasRoomFor(4)) {
            pendingReset = true;
            return scanData();
        }

        char[] buf = input;
        int pos = this.pos;
        int startPos = pos;
        boolean isClosingTag = false;
        pos++;
        char ch = buf[pos];
        if (ch == '/') {
            isClosingTag = true;
            pos++;
            ch = buf[pos];
        }

        if (!CharFlags.isTagNameStart(CharFlags.flagsOf(ch))) {
            pendingReset = true;
            return scanData();
        }

        tokenBuffer.begin(TokenType.TAG, startPos);
        if (isClosingTag)
            tokenBuffer.setFlag10();
        tokenBuffer.addEntry(805306368L, 167772160L, startPos, pos);
        tokenBuffer.openRight();
        tokenBuffer.openLeft();
        int tagHash = 0;

        int start = pos;
        long chClass;
        do {
            tagHash = KeywordTable.nameHash(tagHash, ch);
            ch = buf[++pos];
            chClass = CharFlags.flagsOf(ch);
        } while (CharFlags.isTagNameChar(chClass));
        int nameLength = pos - start;
        tokenBuffer.addEntry(805306368L, 184549376L, start, pos);
        state = 2;

        if (!CharFlags.isTagNameEnd(chClass))
            return switchToSlowScan(buf, pos, nameLength, tagHash);

        tokenBuffer.setTagName(nameLength, KeywordTable.lookupName(tagHash));
        if (CharFlags.isWhitespace(chClass)) {
            start = pos;
            do {
                ch = buf[++pos];
                chClass = CharFlags.flagsOf(ch);
            } while (CharFlags.isWhitespace(chClass));
            tokenBuffer.addEntry(134217728L, 201326592L, start, pos);
        }
        while (ch != '>' && (ch != '/' || buf[pos + 1] != '>')) {
            state = 3;
            if (CharFlags.isAttributeNameChar(chClass) && tokenBuffer.isWithinLimit() && tokenBuffer.hasRoomFor(9)) {
                tokenBuffer.grow();

                // expecting an attribute name
                tagHash = 0;
                start = pos;
                do {
                    tagHash = KeywordTable.nameHash(tagHash, ch);
                    ch = buf[++pos];
                    chClass = CharFlags.flagsOf(ch);
                } while (CharFlags.isAttributeNameChar(chClass));
                tokenBuffer.addEntry(805306368L, 218103808L, start, pos);
                nameLength = pos - start;
                state = 4;

                if (CharFlags.isAttributeNameEnd(chClass)) {
                    tokenBuffer.setAttributeName(nameLength, KeywordTable.lookupName(tagHash));
                    if (CharFlags.isWhitespace(chClass)) {
                        start = pos;
                        do {
                            ch = buf[++pos];
                            chClass = CharFlags.flagsOf(ch);
                        } while (CharFlags.isWhitespace(chClass));
                        tokenBuffer.addEntry(134217728L, 201326592L, start, pos);
                        state = 5;

                        if (CharFlags.isInvalid(chClass))
                            return switchToSlowScan(buf, pos, nameLength, tagHash);
                    }

                    // Read the '='
                    if (ch != '=') {
                        tokenBuffer.reduceEnd();
                        continue;
                    }
                    tokenBuffer.addEntry(805306368L, 234881024L, pos, pos + 1);
                    char valueCh = buf[++pos];
                    long valueClass = CharFlags.flagsOf(valueCh);
                    if (CharFlags.isWhitespace(valueClass)) {
                        start = pos;
                        do {
                            valueCh = buf[++pos];
                            valueClass = CharFlags.flagsOf(valueCh);
                        } while (CharFlags.isWhitespace(valueClass));
                        tokenBuffer.addEntry(134217728L, 201326592L, start, pos);
                        state = 6;

                        if (CharFlags.isInvalid(valueClass))
                            return switchToSlowScan(buf, pos, nameLength, tagHash);
                    }

                    // Read the attribute value
                    if (CharFlags.isQuote(valueClass)) {
                        endQuote = valueCh;
                        tokenBuffer.addEntry(805306368L, 251658240L, pos, pos + 1);

                        tokenBuffer.closeRight();
                        tokenBuffer.append(endQuote);

                        char quotedCh = buf[++pos];
                        if (CharFlags.isSimpleValueChar(CharFlags.flagsOf(quotedCh))) {
                            start = pos;
                            do {
                                quotedCh = buf[++pos];
                            } while (CharFlags.isSimpleValueChar(CharFlags.flagsOf(quotedCh)));
                            tokenBuffer.addEntry(0L, 268435456L, start, pos);
                        }

                        if (quotedCh != endQuote) {
                            attrQuote = endQuote;
                            state = 7;
                            return switchToSlowScan(buf, pos, nameLength, tagHash);
                        }

                        endQuote = '\0';
                        tokenBuffer.reduceMark();
                        tokenBuffer.addEntry(805306368L, 301989888L, pos, pos + 1);
                        ch = buf[++pos];
                        chClass = CharFlags.flagsOf(ch);

                        tokenBuffer.reduceEnd();
                        if (CharFlags.isWhitespace(chClass)) {
                            start = pos;
                            do {
                                ch = buf[++pos];
                                chClass = CharFlags.flagsOf(ch);
                            } while (CharFlags.isWhitespace(chClass));
                            tokenBuffer.addEntry(134217728L, 201326592L, start, pos);
                        }
                        continue;
                    }
                    if (CharFlags.isUnquotedValueChar(valueClass)) {
                        tokenBuffer.closeRight();
                        start = pos;
                        do {
                            ch = buf[++pos];
                            chClass = CharFlags.flagsOf(ch);
                        } while (CharFlags.isUnquotedValueChar(chClass));

                        tokenBuffer.addEntry(805306368L, 268435456L, start, pos);

                        state = 7;
                        if (!CharFlags.isUnquotedValueEnd(chClass))
                            return switchToSlowScan(buf, pos, nameLength, tagHash);

                        tokenBuffer.reduceMark();

                        tokenBuffer.reduceEnd();
                        if (CharFlags.isWhitespace(chClass)) {
                            start = pos;
                            do {
                                ch = buf[++pos];
                                chClass = CharFlags.flagsOf(ch);
                            } while (CharFlags.isWhitespace(chClass));
                            tokenBuffer.addEntry(134217728L, 201326592L, start, pos);
                        }
                        continue;
                    }
                    state = 6;
                }
            }
            return switchToSlowScan(buf, pos, nameLength, tagHash);
        }

        start = pos;
        if (ch == '/') {
            pos++;
            tokenBuffer.setFlag20();
        }
        pos++;
        tokenBuffer.addEntry(805306368L, 335544320L, start, pos);
        tokenBuffer.finish(true);
        if (buf[pos] == '<') {
            state = 1;
        } else {
            state = 0;
            pendingReset = true;
        }

        this.pos = pos;
        updateTreeState();
        return treeBuilder.getStateKind();
    }

    private byte switchToSlowScan(char[] buf, int pos, int nameLength, int attrIndex) {
        this.pos = pos;
        lastCharClass = CharFlags.flagsOf(buf[pos - 1]);
        this.nameLength = nameLength;
        this.attrIndex = attrIndex;
        pendingReset = true;
        return scanData();
    }

    private boolean scanAttrValue(char ch, long chClass, int[] pos) {
        int start = pos[0];
        char[] buf = input;
        Parser tokenBuffer = this.tokenBuffer;
        while (true) {
            long[] chClass2 = {chClass};
            ch = scanSpaces(ch, chClass2, pos);
            long runClass = chClass2[0];
            if (CharFlags.isQuote(runClass)) {
                if (ch == attrQuote)
                    attrQuote = '\0';
                else if (attrQuote == '\0' && CharFlags.canPrecedeQuote(lastCharClass))
                    attrQuote = ch;
                lastCharClass = runClass;
                if (ch == endQuote) {
                    if (pos[0] != start)
                        tokenBuffer.addEntry(0L, 268435456L, start, pos[0]);
                    return true;
                }
                ch = buf[++pos[0]];
                chClass = CharFlags.flagsOf(ch);
                continue;
            }
            if (ch == '&') {
                int ent_len = 0;
                int ent_code = 0;
                lastCharClass = runClass;
                int[] ent_code2 = {ent_code};
                int[] ent_len2 = {ent_len};
                boolean haveEntity = scanCharRef(pos[0], true, ent_code2, ent_len2);
                ent_code = ent_code2[0];
                ent_len = ent_len2[0];
                if (haveEntity) {
                    if (ent_len == 1) {
                        ch = buf[++pos[0]];
                        chClass = CharFlags.flagsOf(ch);
                        continue;
                    }
                    if (pos[0] != start)
                        tokenBuffer.addEntry(0L, 268435456L, start, pos[0]);
                    tokenBuffer.addRunEntry(0L, 285212672L, pos[0], pos[0] + ent_len, ent_code);
                    pos[0] += ent_len;
                    if (!tokenBuffer.hasRoomFor(2))
                        return false;
                    start = pos[0];
                    ch = buf[pos[0]];
                    chClass = CharFlags.flagsOf(ch);
                    continue;
                }
                pendingCount = 10;
                if (pos[0] != start)
                    tokenBuffer.addEntry(0L, 268435456L, start, pos[0]);
                return true;
            }
            if (ch == '>') {
                lastCharClass = runClass;
                if (endQuote == '\0') {
                    if (pos[0] != start)
                        tokenBuffer.addEntry(0L, 268435456L, start, pos[0]);
                    return true;
                }
                if (attrQuote == '\0') {
                    endQuote = '\0';
                    if (pos[0] != start)
                        tokenBuffer.addEntry(0L, 268435456L, start, pos[0]);
                    return true;
                }
                ++pos[0];
            } else {
                if (!CharFlags.isWhitespace(runClass)) {
                    if (pos[0] != start)
                        tokenBuffer.addEntry(0L, 268435456L, start, pos[0]);
                    return true;
                }
                lastCharClass = runClass;
                if (endQuote == '\0') {
                    if (pos[0] != start)
                        tokenBuffer.addEntry(0L, 268435456L, start, pos[0]);
                    return true;
                }
                ++pos[0];
            }
            ch = buf[pos[0]];
            chClass = CharFlags.flagsOf(ch);
        }
    }

    /**
     * Scans from the current position until a token is complete, refilling
     * the buffer from the source when more characters are needed.
     *
     * @return the kind of the token that was produced
     */
    byte scanData() {
        char ch = '\0';
        char nextch = '\0';
        long nextClass = 0L;
        Parser tokenBuffer = this.tokenBuffer;
        if (tokenBuffer.isDirty()) {
            if (tokenBuffer.isNested()) {
                int spanEnd = tokenBuffer.flush();
                sink.consume(spanEnd - tokenStart);
                tokenStart = spanEnd;
            } else {
                sink.consume(this.pos - tokenStart);
                tokenStart = this.pos;
                tokenBuffer.reset();
            }
        }

        char[] buffer = input;
        int pos = this.pos;
        int limit = this.limit;
        int pendingCount = this.pendingCount;
        while (true) {
            if (pos + pendingCount <= limit) {
                // There are enough characters to continue -- scan the next step
                boolean[] complete = {false};
                int[] pos2 = {pos};
                int[] limit2 = {limit};
                int[] pendingCnt = {pendingCount};
                char[] ch2 = {ch};
                char[] nextch2 = {nextch};
                long[] nextClass2 = {nextClass};
                byte tf = scanStep(complete, tokenBuffer, buffer, pos2, limit2, pendingCnt, ch2, nextch2, nextClass2);
                pos = pos2[0];
                limit = limit2[0];
                pendingCount = pendingCnt[0];
                ch = ch2[0];
                nextch = nextch2[0];
                nextClass = nextClass2[0];
                if (complete[0])
                    return tf;
                continue;
            }
            if (!inputComplete) {
                // Refill the buffer from the source
                this.pos = pos;
                char[][] buf = {input};
                int[] start = {tokenStart};
                int[] pos2 = {this.pos};
                int[] limit2 = {this.limit};
                boolean eof = !sink.fillBuffer(buf, start, pos2, limit2);
                input = buf[0];
                tokenStart = start[0];
                this.pos = pos2[0];
                this.limit = limit2[0];
                if (eof)
                    return 0;
                tokenBuffer.setInput(input, tokenStart);
                EncodedByteSource htmlSink = ObjectConverter.tryCast(sink, EncodedByteSource.class);
                if (htmlSink != null && htmlSink.isEncodingChanged()) {
                    htmlSink.setEncodingChanged(false);
                    return tokenBuffer.setTypeAndValue((byte) 3, htmlSink.getEncoding().getCodePage());
                }
                buffer = input;
                pos = this.pos;
                limit = this.limit;
                if (sink.isDone())
                    inputComplete = true;
                if (!inputComplete && limit - tokenStart < sink.getPosition())
                    continue;
            }
            boolean[] complete = {true};
            int[] pos3 = {pos};
            int[] limit3 = {limit};
            int[] pendingCnt2 = {pendingCount};
            char[] ch3 = {ch};
            char[] nextch3 = {nextch};
            long[] nextClass3 = {nextClass};
            scanStep(complete, tokenBuffer, buffer, pos3, limit3, pendingCnt2, ch3, nextch3, nextClass3);
            pos = pos3[0];
            limit = limit3[0];
            pendingCount = pendingCnt2[0];
            ch = ch3[0];
            nextch = nextch3[0];
            nextClass = nextClass3[0];
            if (complete[0])
                return treeBuilder.getStateKind();
        }
    }

    private byte scanStep(boolean[] completed, Parser tokenBuffer, char[] buffer, int[] pos, int[] limit, int[] pendingCount, char[] ch1, char[] ch2, long[] nextClass) {
        ch2[0] = '\0';
        nextClass[0] = 0L;
        ch1[0] = buffer[pos[0]];
        long chClass = CharFlags.flagsOf(ch1[0]);
        if (CharFlags.isInvalid(chClass) || pendingCount[0] > 1) {
            long[] chClass2 = {chClass};
            boolean retVal = fillBuffer(ch1, chClass2, pos);
            chClass = chClass2[0];
            if (!retVal) {
                limit[0] = this.limit;
                if (!completed[0]) {
                    completed[0] = false;
                    return 0;
                }

                // We've reached the end of input
                if (pos[0] == limit[0] && !tokenBuffer.isActive() && inputComplete) {
                    this.pos = pos[0];
                    completed[0] = true;
                    return tokenBuffer.setType((byte) 1);
                }
            }

            if (treeBuilder.isEmpty()) {
                sink.consume(pos[0] - tokenStart);
                tokenStart = pos[0];
                if (tokenBuffer.isNested())
                    tokenBuffer.setInput(input, tokenStart);
            }

            limit[0] = this.limit;
            this.pendingCount = 1;
            pendingCount[0] = 1;
        }

        int token_start = pos[0];
        int scanState = 0;
        int lookahead = 0;
        while (true) {
            if (scanState == 21) {
                if (completed[0] && pos[0] + pendingCount[0] > limit[0]) {
                    if (inputComplete && pos[0] < limit[0]) {
                        tokenBuffer.addEntry(0L, 318767104L, pos[0], limit[0]);
                        pos[0] = limit[0];
                    }
                    tokenBuffer.finish(inputComplete);
                    this.pos = pos[0];
                    completed[0] = true;
                    return treeBuilder.getStateKind();
                }
                completed[0] = false;
                return 0;
            }
            switch (scanState) {
                case 0:
                    // Dispatch on the saved scanner state
                    switch (state) {
                        case 0:
                            tokenBuffer.startAt(token_start);
                            scanText(ch1[0], chClass, pos);
                            pendingCount[0] = this.pendingCount;
                            if (treeBuilder.isEmpty() && !completed[0]) {
                                tokenBuffer.reset();
                                pendingReset = true;
                                completed[0] = false;
                                return 0;
                            }
                            tokenBuffer.complete();
                            this.pos = pos[0];
                            completed[0] = true;
                            return treeBuilder.getStateKind();
                        case 1: {
                            ch2[0] = buffer[pos[0] + 1];
                            nextClass[0] = CharFlags.flagsOf(ch2[0]);
                            boolean isClosingTag = false;
                            if (ch2[0] != '/') {
                                if (!CharFlags.isTagNameStart(nextClass[0]) || inForeignContent) {
                                    if (ch2[0] == '!') {
                                        state = 11;
                                        scanState = 16;
                                        continue;
                                    }
                                    if (ch2[0] == '?' && !inForeignContent) {
                                        pos[0] += 2;
                                        tokenBuffer.begin(TokenType.PROCESSING_INSTRUCTION, token_start);
                                        tokenBuffer.addEntry(805306368L, 167772160L, token_start, pos[0]);
                                        tokenBuffer.openRight();
                                        lastCharClass = nextClass[0];
                                        ch1[0] = buffer[pos[0]];
                                        chClass = CharFlags.flagsOf(ch1[0]);
                                        token_start = pos[0];
                                        state = 16;
                                        scanState = 18;
                                        continue;
                                    }
                                    if (ch2[0] == '%') {
                                        pos[0] += 2;
                                        tokenBuffer.begin(TokenType.ASP, token_start);
                                        tokenBuffer.addEntry(805306368L, 167772160L, token_start, pos[0]);
                                        tokenBuffer.openRight();
                                        ch1[0] = buffer[pos[0]];
                                        chClass = CharFlags.flagsOf(ch1[0]);
                                        token_start = pos[0];
                                        state = 17;
                                        scanState = 18;
                                        continue;
                                    }
                                    if (CharFlags.isInvalid(nextClass[0]) && (!inputComplete || pos[0] + 1 < limit[0])) {
                                        this.pendingCount = 2;
                                        pendingCount[0] = 2;
                                        completed[0] = false;
                                        return 0;
                                    }
                                    // A '<' that does not start markup is text
                                    tokenBuffer.startAt(token_start);
                                    pos[0]++;
                                    ch1[0] = ch2[0];
                                    chClass = nextClass[0];
                                    tokenBuffer.closeNode(805306368L, token_start, pos[0]);
                                    state = 0;
                                    scanState = 2;
                                    continue;
                                }
                            } else {
                                pos[0]++;
                                isClosingTag = true;
                                ch2[0] = buffer[pos[0] + 1];
                                nextClass[0] = CharFlags.flagsOf(ch2[0]);
                            }
                            pos[0]++;
                            lastCharClass = chClass;
                            ch1[0] = ch2[0];
                            chClass = nextClass[0];
                            tokenBuffer.begin(TokenType.TAG, token_start);
                            if (isClosingTag)
                                tokenBuffer.setFlag10();
                            tokenBuffer.addEntry(805306368L, 167772160L, token_start, pos[0]);
                            nameLength = 0;
                            attrIndex = 0;
                            tokenBuffer.openRight();
                            tokenBuffer.openLeft();
                            token_start = pos[0];
                            state = 2;
                            scanState = 3;
                            continue;
                        }
                        case 2:
                            scanState = 3;
                            continue;
                        case 3:
                            scanState = 4;
                            continue;
                        case 4:
                            scanState = 5;
                            continue;
                        case 5:
                            scanState = 6;
                            continue;
                        case 6:
                            scanState = 8;
                            continue;
                        case 7:
                            scanState = 9;
                            continue;
                        case 8:
                            scanState = 10;
                            continue;
                        case 9:
                            scanState = 11;
                            continue;
                        case 10:
                            scanState = 12;
                            continue;
                        case 11:
                            scanState = 16;
                            continue;
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                            scanState = 18;
                            continue;
                        default:
                            this.pos = pos[0];
                            throw new UnexpectedStateException();
                    }
                case 1:
                    scanState = 2;
                    tokenBuffer.startAt(token_start);
                    continue;
                case 2:
                    scanText(ch1[0], chClass, pos);
                    pendingCount[0] = this.pendingCount;
                    if (treeBuilder.isEmpty() && !completed[0]) {
                        tokenBuffer.reset();
                        pendingReset = true;
                        completed[0] = false;
                        return 0;
                    }
                    tokenBuffer.complete();
                    this.pos = pos[0];
                    completed[0] = true;
                    return treeBuilder.getStateKind();
                case 3: {
                    // Tag name
                    if (!tokenBuffer.reserve(1, token_start)) {
                        scanState = 14;
                        continue;
                    }
                    long[] chClass2 = {chClass};
                    ch1[0] = scanTagName(ch1[0], chClass2, pos);
                    chClass = chClass2[0];
                    if (pos[0] != token_start) {
                        nameLength += pos[0] - token_start;
                        if (inForeignContent && (nameLength > 14 || ch1[0] == '<')) {
                            scanState = 15;
                            continue;
                        }
                        tokenBuffer.addEntry(805306368L, 184549376L, token_start, pos[0]);
                    }
                    if (CharFlags.isInvalid(chClass)) {
                        scanState = 13;
                        continue;
                    }
                    tokenBuffer.setTagName(nameLength, KeywordTable.lookupName(attrIndex));
                    if (inForeignContent && !treeBuilder.getKind().equals(contextState)) {
                        scanState = 15;
                        continue;
                    }
                    token_start = pos[0];
                    switch (ch1[0]) {
                        case '/':
                            state = 8;
                            scanState = 10;
                            continue;
                        case '>':
                            state = 9;
                            scanState = 11;
                            continue;
                        default:
                            lastCharClass = chClass;
                            state = 3;
                            scanState = 4;
                            continue;
                    }
                }
                case 4: {
                    // Whitespace before an attribute
                    if (!tokenBuffer.reserve(1, token_start)) {
                        scanState = 14;
                        continue;
                    }
                    long[] chClass2 = {chClass};
                    ch1[0] = skipWhitespaceSpan(ch1[0], chClass2, pos);
                    chClass = chClass2[0];
                    if (pos[0] != token_start)
                        tokenBuffer.addEntry(134217728L, 201326592L, token_start, pos[0]);
                    if (CharFlags.isInvalid(chClass)) {
                        scanState = 13;
                        continue;
                    }
                    token_start = pos[0];
                    switch (ch1[0]) {
                        case '/':
                            state = 8;
                            scanState = 10;
                            continue;
                        case '>':
                            state = 9;
                            scanState = 11;
                            continue;
                        default:
                            if (tokenBuffer.isWithinLimit() && tokenBuffer.hasRoomFor(2)) {
                                nameLength = 0;
                                attrIndex = 0;
                                tokenBuffer.grow();
                                state = 4;
                                scanState = 5;
                                continue;
                            }
                            scanState = 14;
                            continue;
                    }
                }
                case 5: {
                    // Attribute name
                    scanState = 6;
                    if (!tokenBuffer.reserve(2, token_start)) {
                        scanState = 14;
                        continue;
                    }
                    long[] chClass2 = {chClass};
                    ch1[0] = scanAttrName(ch1[0], chClass2, pos);
                    chClass = chClass2[0];
                    if (pos[0] != token_start) {
                        nameLength += pos[0] - token_start;
                        tokenBuffer.addEntry(805306368L, 218103808L, token_start, pos[0]);
                    }
                    if (CharFlags.isInvalid(chClass)) {
                        scanState = 13;
                        continue;
                    }
                    tokenBuffer.setAttributeName(nameLength, KeywordTable.lookupName(attrIndex));
                    token_start = pos[0];
                    state = 5;
                    if (ch1[0] == '=') {
                        scanState = 7;
                        continue;
                    }
                    lastCharClass = chClass;
                    continue;
                }
                case 6: {
                    // Whitespace after an attribute name
                    scanState = 7;
                    if (!tokenBuffer.reserve(2, token_start)) {
                        scanState = 14;
                        continue;
                    }
                    long[] chClass2 = {chClass};
                    ch1[0] = skipWhitespaceSpan(ch1[0], chClass2, pos);
                    chClass = chClass2[0];
                    if (pos[0] != token_start)
                        tokenBuffer.addEntry(134217728L, 201326592L, token_start, pos[0]);
                    if (CharFlags.isInvalid(chClass)) {
                        scanState = 13;
                        continue;
                    }
                    token_start = pos[0];
                    if (ch1[0] != '=') {
                        tokenBuffer.reduceEnd();
                        switch (ch1[0]) {
                            case '/':
                                state = 8;
                                scanState = 10;
                                continue;
                            case '>':
                                state = 9;
                                scanState = 11;
                                continue;
                            default:
                                state = 3;
                                if (tokenBuffer.isWithinLimit() && tokenBuffer.hasRoomFor(2)) {
                                    nameLength = 0;
                                    attrIndex = 0;
                                    tokenBuffer.grow();
                                    state = 4;
                                    scanState = 5;
                                    continue;
                                }
                                scanState = 14;
                                continue;
                        }
                    }
                    continue;
                }
                case 7:
                    // The '=' of an attribute
                    scanState = 8;
                    lastCharClass = chClass;
                    ch1[0] = buffer[++pos[0]];
                    chClass = CharFlags.flagsOf(ch1[0]);
                    tokenBuffer.addEntry(805306368L, 234881024L, token_start, pos[0]);
                    token_start = pos[0];
                    state = 6;
                    continue;
                case 8: {
                    // Whitespace and opening quote of an attribute value
                    scanState = 9;
                    if (!tokenBuffer.reserve(2, token_start)) {
                        scanState = 14;
                        continue;
                    }
                    long[] chClass2 = {chClass};
                    ch1[0] = skipWhitespaceSpan(ch1[0], chClass2, pos);
                    chClass = chClass2[0];
                    if (pos[0] != token_start)
                        tokenBuffer.addEntry(134217728L, 201326592L, token_start, pos[0]);
                    if (CharFlags.isInvalid(chClass)) {
                        scanState = 13;
                        continue;
                    }
                    token_start = pos[0];
                    if (CharFlags.isQuote(chClass)) {
                        if (ch1[0] == attrQuote)
                            attrQuote = '\0';
                        else if (attrQuote == '\0')
                            attrQuote = ch1[0];
                        endQuote = ch1[0];
                        lastCharClass = chClass;
                        ch1[0] = buffer[++pos[0]];
                        chClass = CharFlags.flagsOf(ch1[0]);
                        tokenBuffer.addEntry(805306368L, 251658240L, token_start, pos[0]);
                        token_start = pos[0];
                    }
                    tokenBuffer.closeRight();
                    if (endQuote != '\0')
                        tokenBuffer.append(endQuote);
                    state = 7;
                    continue;
                }
                case 9:
                    // Attribute value
                    if (!tokenBuffer.reserve(2, token_start)) {
                        scanState = 14;
                        continue;
                    }
                    if (!scanAttrValue(ch1[0], chClass, pos)) {
                        pendingCount[0] = this.pendingCount;
                        scanState = 14;
                        continue;
                    }
                    pendingCount[0] = this.pendingCount;
                    ch1[0] = buffer[pos[0]];
                    chClass = CharFlags.flagsOf(ch1[0]);
                    if (!CharFlags.isInvalid(chClass) && pendingCount[0] <= 1) {
                        tokenBuffer.reduceMark();
                        token_start = pos[0];
                        if (ch1[0] == endQuote) {
                            lastCharClass = chClass;
                            ch1[0] = buffer[++pos[0]];
                            chClass = CharFlags.flagsOf(ch1[0]);
                            tokenBuffer.addEntry(805306368L, 301989888L, token_start, pos[0]);
                            endQuote = '\0';
                            token_start = pos[0];
                        }
                        tokenBuffer.reduceEnd();
                        switch (ch1[0]) {
                            case '/':
                                state = 8;
                                scanState = 10;
                                continue;
                            case '>':
                                state = 9;
                                scanState = 11;
                                continue;
                            default:
                                state = 3;
                                scanState = 4;
                                continue;
                        }
                    }
                    scanState = 13;
                    continue;
                case 10:
                    // A '/' inside a tag
                    scanState = 11;
                    if (!tokenBuffer.reserve(1, token_start)) {
                        scanState = 14;
                        continue;
                    }
                    ch2[0] = buffer[pos[0] + 1];
                    nextClass[0] = CharFlags.flagsOf(ch2[0]);
                    if (ch2[0] == '>') {
                        tokenBuffer.setFlag20();
                        pos[0]++;
                        lastCharClass = chClass;
                        ch1[0] = ch2[0];
                        chClass = nextClass[0];
                        state = 9;
                        continue;
                    }
                    if (CharFlags.isInvalid(nextClass[0]) && (!inputComplete || pos[0] + 1 < limit[0])) {
                        this.pendingCount = 2;
                        pendingCount[0] = 2;
                        scanState = 13;
                        continue;
                    }
                    lastCharClass = chClass;
                    pos[0]++;
                    ch1[0] = ch2[0];
                    chClass = nextClass[0];
                    token_start = pos[0];
                    state = 3;
                    scanState = 4;
                    continue;
                case 11:
                    // The closing '>' of a tag
                    scanState = 12;
                    if (!tokenBuffer.reserve(1, token_start)) {
                        scanState = 14;
                        continue;
                    }
                    tokenBuffer.reduceEmpty();
                    lastCharClass = chClass;
                    pos[0]++;
                    tokenBuffer.addEntry(805306368L, 335544320L, token_start, pos[0]);
                    if (attrQuote != '\0') {
                        token_start = pos[0];
                        ch1[0] = buffer[pos[0]];
                        chClass = CharFlags.flagsOf(ch1[0]);
                        state = 10;
                        continue;
                    }
                    tokenBuffer.finish(true);
                    if (buffer[pos[0]] == '<') {
                        state = 1;
                        pendingReset = false;
                    } else
                        state = 0;
                    this.pos = pos[0];
                    updateTreeState();
                    completed[0] = true;
                    return treeBuilder.getStateKind();
                case 12: {
                    // Skip to the end of a tag with an unbalanced quote
                    scanState = 13;
                    if (!tokenBuffer.reserve(1, token_start)) {
                        scanState = 14;
                        continue;
                    }
                    long[] chClass2 = {chClass};
                    ch1[0] = skipToTagEnd(ch1[0], chClass2, pos);
                    chClass = chClass2[0];
                    if (pos[0] != token_start)
                        tokenBuffer.addEntry(0L, 352321536L, token_start, pos[0]);
                    if (!CharFlags.isInvalid(chClass)) {
                        pos[0]++;
                        tokenBuffer.finish(true);
                        if (buffer[pos[0]] == '<') {
                            state = 1;
                            pendingReset = false;
                        } else
                            state = 0;
                        this.pos = pos[0];
                        updateTreeState();
                        completed[0] = true;
                        return treeBuilder.getStateKind();
                    }
                    continue;
                }
                case 13:
                    // More input is needed
                    scanState = 14;
                    if (completed[0] && pos[0] + pendingCount[0] >= limit[0]) {
                        if (inputComplete) {
                            if (pos[0] < limit[0]) {
                                if (isAtTextEnd(pos[0])) {
                                    completed[0] = false;
                                    return 0;
                                }
                                pos[0] = limit[0];
                            }
                            if (!treeBuilder.isStateFull()) {
                                tokenBuffer.finish(true);
                                this.pos = pos[0];
                                updateTreeState();
                                state = 0;
                                completed[0] = true;
                                return treeBuilder.getStateKind();
                            }
                            scanState = 15;
                        }
                        continue;
                    }
                    completed[0] = false;
                    return 0;
                case 14:
                    // Finish the current token as it is
                    scanState = 15;
                    if (inForeignContent && treeBuilder.getKind().equals(TokenType.TAG))
                        continue;
                    tokenBuffer.finish(false);
                    this.pos = pos[0];
                    updateTreeState();
                    completed[0] = true;
                    return treeBuilder.getStateKind();
                case 15:
                    // Roll back and treat the markup as text
                    pos[0] = tokenStart;
                    endQuote = '\0';
                    attrQuote = '\0';
                    tokenBuffer.reset();
                    token_start = pos[0];
                    tokenBuffer.startAt(token_start);
                    ch1[0] = buffer[++pos[0]];
                    chClass = CharFlags.flagsOf(ch1[0]);
                    tokenBuffer.closeNode(805306368L, token_start, pos[0]);
                    state = 0;
                    scanState = 2;
                    continue;
                case 16:
                    // "<!": comment, conditional comment or declaration
                    scanState = 17;
                    tokenBuffer.hasRoomFor(3);
                    lookahead = 2;
                    ch2[0] = buffer[pos[0] + lookahead];
                    if (ch2[0] == '-') {
                        lookahead++;
                        ch2[0] = buffer[pos[0] + lookahead];
                        if (ch2[0] != '-') {
                            scanState = 17;
                            continue;
                        }
                        lookahead++;
                        ch2[0] = buffer[pos[0] + lookahead];
                        if (ch2[0] == '[' && cdataAllowed) {
                            pos[0] += 5;
                            tokenBuffer.begin(TokenType.CONDITIONAL_COMMENT, token_start);
                            tokenBuffer.addEntry(805306368L, 167772160L, token_start, pos[0]);
                            tokenBuffer.openRight();
                            ch1[0] = buffer[pos[0]];
                            chClass = CharFlags.flagsOf(ch1[0]);
                            token_start = pos[0];
                            state = 14;
                        } else {
                            if (ch2[0] == '>') {
                                pos[0] += 5;
                                tokenBuffer.begin(TokenType.COMMENT, token_start);
                                tokenBuffer.addEntry(805306368L, 167772160L, token_start, pos[0] - 1);
                                tokenBuffer.openRight();
                                tokenBuffer.reduceEmpty();
                                tokenBuffer.addEntry(805306368L, 335544320L, pos[0] - 1, pos[0]);
                                tokenBuffer.finish(true);
                                state = 0;
                                this.pos = pos[0];
                                completed[0] = true;
                                return treeBuilder.getStateKind();
                            }
                            if (ch2[0] == '-') {
                                lookahead++;
                                ch2[0] = buffer[pos[0] + lookahead];
                                if (ch2[0] == '>') {
                                    pos[0] += 6;
                                    tokenBuffer.begin(TokenType.COMMENT, token_start);
                                    tokenBuffer.addEntry(805306368L, 167772160L, token_start, pos[0] - 2);
                                    tokenBuffer.openRight();
                                    tokenBuffer.reduceEmpty();
                                    tokenBuffer.addEntry(805306368L, 335544320L, pos[0] - 2, pos[0]);
                                    tokenBuffer.finish(true);
                                    state = 0;
                                    this.pos = pos[0];
                                    completed[0] = true;
                                    return treeBuilder.getStateKind();
                                }
                            }
                            if (CharFlags.isInvalid(CharFlags.flagsOf(ch2[0]))) {
                                scanState = 17;
                                continue;
                            }
                            pos[0] += 4;
                            tokenBuffer.begin(TokenType.COMMENT, token_start);
                            tokenBuffer.addEntry(805306368L, 167772160L, token_start, pos[0]);
                            tokenBuffer.openRight();
                            ch1[0] = buffer[pos[0]];
                            chClass = CharFlags.flagsOf(ch1[0]);
                            token_start = pos[0];
                            state = 12;
                        }
                        scanState = 18;
                        continue;
                    }
                    if (ch2[0] == '[' && cdataAllowed) {
                        pos[0] += 3;
                        tokenBuffer.begin(TokenType.CONDITIONAL_COMMENT, token_start);
                        tokenBuffer.addEntry(805306368L, 167772160L, token_start, pos[0]);
                        tokenBuffer.openRight();
                        ch1[0] = buffer[pos[0]];
                        chClass = CharFlags.flagsOf(ch1[0]);
                        token_start = pos[0];
                        state = 13;
                        scanState = 18;
                    }
                    continue;
                case 17:
                    // Declaration, or wait for more characters
                    scanState = 18;
                    if (CharFlags.isInvalid(CharFlags.flagsOf(ch2[0]))) {
                        if (inputComplete && pos[0] + lookahead >= limit[0]) {
                            ch1[0] = buffer[++pos[0]];
                            chClass = CharFlags.flagsOf(ch1[0]);
                            state = 0;
                            scanState = 1;
                            continue;
                        }
                        pendingCount[0] = this.pendingCount = lookahead + 1;
                        completed[0] = false;
                        return 0;
                    }
                    pos[0] += 2;
                    tokenBuffer.begin(TokenType.DECLARATION, token_start);
                    tokenBuffer.addEntry(805306368L, 167772160L, token_start, pos[0]);
                    tokenBuffer.openRight();
                    lastCharClass = CharFlags.flagsOf('!');
                    ch1[0] = buffer[pos[0]];
                    chClass = CharFlags.flagsOf(ch1[0]);
                    token_start = pos[0];
                    state = 15;
                    continue;
                case 18:
                    // Body of a comment, declaration, processing instruction or server block
                    if (tokenBuffer.reserve(2, token_start)) {
                        while (!CharFlags.isInvalid(chClass)) {
                            if (CharFlags.isQuote(chClass)) {
                                if (ch1[0] == attrQuote)
                                    attrQuote = '\0';
                                else if (attrQuote == '\0' && CharFlags.canPrecedeQuote(lastCharClass))
                                    attrQuote = ch1[0];
                            } else if (CharFlags.isMarkupSpecial(chClass)) {
                                int[] skipLen = {0};
                                int[] tokenLen = {0};
                                boolean[] isFinish = {false};
                                boolean resolved = scanMarkupDeclaration(pos[0], ch1[0], skipLen, tokenLen, isFinish);
                                if (resolved) {
                                    if (isFinish[0]) {
                                        attrQuote = '\0';
                                        pos[0] += skipLen[0];
                                        if (pos[0] != token_start)
                                            tokenBuffer.addEntry(0L, 318767104L, token_start, pos[0]);
                                        tokenBuffer.reduceEmpty();
                                        if (tokenLen[0] != 0) {
                                            int closeStart = pos[0];
                                            pos[0] += tokenLen[0];
                                            tokenBuffer.addEntry(805306368L, 335544320L, closeStart, pos[0]);
                                        }
                                        tokenBuffer.finish(true);
                                        state = 0;
                                        this.pos = pos[0];
                                        completed[0] = true;
                                        return treeBuilder.getStateKind();
                                    }
                                    pos[0] += skipLen[0];
                                    lastCharClass = chClass;
                                    ch1[0] = buffer[pos[0]];
                                    chClass = CharFlags.flagsOf(ch1[0]);
                                    continue;
                                }
                                pos[0] += skipLen[0];
                                pendingCount[0] = this.pendingCount = tokenLen[0] + 1;
                                break;
                            }
                            lastCharClass = chClass;
                            ch1[0] = buffer[++pos[0]];
                            chClass = CharFlags.flagsOf(ch1[0]);
                        }
                        scanState = 20;
                        continue;
                    }
                    scanState = 14;
                    continue;
                case 20:
                    scanState = 21;
                    if (pos[0] != token_start) {
                        tokenBuffer.addEntry(0L, 318767104L, token_start, pos[0]);
                        if (!tokenBuffer.hasRoomFor(2))
                            scanState = 14;
                    }
                    continue;
                default:
                    continue;
            }
        }
    }

    private void scanText(char ch1, long chClass, int[] pos) {
        int ent_len = 0;
        int ent_code = 0;
        int tokenStart = pos[0];
        int limit = this.limit;

        char[] buf = input;
        Parser tokenBuffer = this.tokenBuffer;

        tokenBuffer.reserve(3, tokenStart);
        while (true) {
            long[] chClass2 = {chClass};
            ch1 = skipSpaces(ch1, chClass2, pos);
            long runClass = chClass2[0];
            if (CharFlags.isWhitespace(runClass)) {
                if (pos[0] != tokenStart)
                    tokenBuffer.closeNode(805306368L, tokenStart, pos[0]);
                int spaceStart = pos[0];

                if (ch1 == ' ') {
                    // Do lookahead for multispace
                    char ch2 = buf[pos[0] + 1];
                    long chClass3 = CharFlags.flagsOf(ch2);

                    // A single space gets its own run
                    if (!CharFlags.isWhitespace(chClass3)) {
                        ch1 = ch2;
                        chClass = chClass3;
                        pos[0]++;
                        tokenBuffer.closeNode(134217728L, spaceStart, pos[0]);
                        tokenStart = pos[0];

                        if (tokenBuffer.reserve(3, tokenStart))
                            continue;
                        return;
                    }
                }

                skipWhitespace(ch1, runClass, pos);
                if (pendingCount > 1)
                    return;

                ch1 = buf[pos[0]];
                chClass = CharFlags.flagsOf(ch1);
                tokenStart = pos[0];
                if (tokenBuffer.reserve(3, tokenStart))
                    continue;
                return;
            }
            if (ch1 == '<') {
                if (!textMode) {
                    if (pos[0] != tokenStart)
                        tokenBuffer.closeNode(805306368L, tokenStart, pos[0]);
                    state = 1;
                    pendingReset = inForeignContent;
                    return;
                }
                ch1 = buf[++pos[0]];
                chClass = CharFlags.flagsOf(ch1);
                if (tokenBuffer.reserve(3, tokenStart))
                    continue;
                return;
            }
            if (ch1 != '&') {
                if (!CharFlags.isNbsp(runClass)) {
                    if (pos[0] != tokenStart)
                        tokenBuffer.closeNode(805306368L, tokenStart, pos[0]);
                    // If we are at end of input, exit.
                    if (pos[0] >= limit)
                        return;
                    do {
                        ch1 = buf[++pos[0]];
                        chClass = CharFlags.flagsOf(ch1);
                    } while (CharFlags.isInvalid(chClass) && pos[0] < limit);
                } else {
                    if (pos[0] != tokenStart)
                        tokenBuffer.closeNode(805306368L, tokenStart, pos[0]);
                    int nbspStart = pos[0];
                    do {
                        ch1 = buf[++pos[0]];
                        chClass = CharFlags.flagsOf(ch1);
                    } while (CharFlags.isNbsp(chClass));

                    tokenBuffer.closeNode(671088640L, nbspStart, pos[0]);
                }
                tokenStart = pos[0];
                if (tokenBuffer.reserve(3, tokenStart))
                    continue;
                return;
            }
            if (noEntities) {
                ch1 = buf[++pos[0]];
                chClass = CharFlags.flagsOf(ch1);
                if (tokenBuffer.reserve(3, tokenStart))
                    continue;
                return;
            }
            int[] ent_code2 = {ent_code};
            int[] ent_len2 = {ent_len};
            boolean haveEntity = scanCharRef(pos[0], false, ent_code2, ent_len2);
            ent_code = ent_code2[0];
            ent_len = ent_len2[0];
            if (!haveEntity) {
                // The reference is incomplete: wait for more input
                if (pos[0] != tokenStart)
                    tokenBuffer.closeNode(805306368L, tokenStart, pos[0]);
                pendingCount = 10;
                return;
            }
            if (ent_len == 1) {
                ch1 = buf[++pos[0]];
                chClass = CharFlags.flagsOf(ch1);
                if (tokenBuffer.reserve(3, tokenStart))
                    continue;
                return;
            }

            if (pos[0] != tokenStart)
                tokenBuffer.closeNode(805306368L, tokenStart, pos[0]);

            if (ent_code <= 0xFFFF && CharFlags.isWhitespace(CharFlags.flagsOf((char) ent_code)))
                switch ((char) ent_code) {
                    case '\t':
                        tokenBuffer.addEntry(402653184L, pos[0], pos[0] + ent_len, ent_code);
                        break;

                    case '\n':
                        tokenBuffer.addEntry(268435456L, pos[0], pos[0] + ent_len, ent_code);
                        break;

                    case '\r':
                        tokenBuffer.addEntry(268435456L, pos[0], pos[0] + ent_len, ent_code);
                        break;

                    case ' ':
                        tokenBuffer.addEntry(134217728L, pos[0], pos[0] + ent_len, ent_code);
                        break;

                    default:
                        tokenBuffer.addEntry(536870912L, pos[0], pos[0] + ent_len, ent_code);
                        break;
                }
            else if (ent_code == 160)
                tokenBuffer.addEntry(671088640L, pos[0], pos[0] + ent_len, ent_code);
            else
                tokenBuffer.addEntry(805306368L, pos[0], pos[0] + ent_len, ent_code);

            pos[0] += ent_len;
            ch1 = buf[pos[0]];
            chClass = CharFlags.flagsOf(ch1);
            tokenStart = pos[0];

            if (!tokenBuffer.reserve(3, tokenStart))
                return;
        }
    }

    private void skipWhitespace(char ch1, long chClass, int[] pos) {
        int tokenStart = pos[0];
        char[] buf = input;
        Parser tokenBuffer = this.tokenBuffer;

        do {
            switch (ch1) {
                case '\t':
                    do {
                        ch1 = buf[++pos[0]];
                    } while (ch1 == '\t');

                    tokenBuffer.closeNode(402653184L, tokenStart, pos[0]);
                    break;

                case '\n':
                    ch1 = buf[++pos[0]];
                    tokenBuffer.closeNode(268435456L, tokenStart, pos[0]);
                    break;

                case '\r':
                    if (buf[pos[0] + 1] == '\n') {
                        pos[0]++;
                        ch1 = buf[++pos[0]];
                        tokenBuffer.closeNode(268435456L, tokenStart, pos[0]);
                        break;
                    }
                    if (CharFlags.isInvalid(CharFlags.flagsOf(buf[pos[0] + 1]))
                            && (!inputComplete || pos[0] + 1 < limit)) {
                        // We cannot peek into the next character, please wait for refill or final flush
                        pendingCount = 2;
                        break;
                    }
                    ch1 = buf[++pos[0]];
                    tokenBuffer.closeNode(268435456L, tokenStart, pos[0]);
                    break;

                case ' ':
                    do {
                        ch1 = buf[++pos[0]];
                    } while (ch1 == ' ');

                    tokenBuffer.closeNode(134217728L, tokenStart, pos[0]);
                    break;

                default:
                    do {
                        ch1 = buf[++pos[0]];
                    } while (ch1 == '\f' || ch1 == '\u000b');

                    tokenBuffer.closeNode(536870912L, tokenStart, pos[0]);
                    break;
            }

            chClass = CharFlags.flagsOf(ch1);
            tokenStart = pos[0];
        } while (CharFlags.isWhitespace(chClass) && tokenBuffer.hasRoomFor(1)
                && pendingCount == 1);
    }

    private static void decodeNumericRef(int value, int[] codePoint) {
        if (value < 0x10000) {
            // Non-standard, undefined
            if (0x80 <= value && value <= 0x9F)
                codePoint[0] = CharFlags.mapHighByte(value);

                // Fail if the code point is invalid
            else if (CharFlags.isInvalid(CharFlags.flagsOf((char) value)))
                codePoint[0] = '?';
            else
                codePoint[0] = value;
        } else if (value < 0x110000){
            codePoint[0] = value;  // surrogate pair
        } else {
            codePoint[0] = '?';
        }
    }

    private char scanAttrName(char ch1, long[] chClass, int[] pos) {
        int hash;
        hash = attrIndex;
        char[] buf = input;
        while (CharFlags.isAttributeNamePart(chClass[0])) {
            if (CharFlags.isQuote(chClass[0])) {
                if (ch1 == attrQuote)
                    attrQuote = '\0';
                else if (attrQuote == '\0' && CharFlags.canPrecedeQuote(lastCharClass))
                    attrQuote = ch1;
                if (ch1 != '`')
                    buf[pos[0]] = '?';
            }
            hash = KeywordTable.nameHash(hash, ch1);
            lastCharClass = chClass[0];
            ch1 = buf[++pos[0]];
            chClass[0] = CharFlags.flagsOf(ch1);
        }
        attrIndex = hash;
        return ch1;
    }

    private char scanSpaces(char ch1, long[] chClass, int[] pos) {
        char[] buf = input;
        while (CharFlags.isValueChar(chClass[0])) {
            lastCharClass = chClass[0];
            ch1 = buf[++pos[0]];
            chClass[0] = CharFlags.flagsOf(ch1);
        }
        return ch1;
    }

    private boolean isAtTextEnd(int pos) {
        char[] buf = input;
        for (; !CharFlags.isInvalid(CharFlags.flagsOf(buf[pos++])); ) {
            ;
        }
        --pos;
        if (pos < limit)
            return true;
        return false;
    }

    private char skipToTagEnd(char ch1, long[] chClass, int[] pos) {
        char[] buf = input;
        while (!CharFlags.isInvalid(chClass[0]) && (ch1 != '>' || attrQuote != '\0')) {
            if (CharFlags.isQuote(chClass[0])) {
                if (ch1 == attrQuote)
                    attrQuote = '\0';
                else if (attrQuote == '\0' && CharFlags.canPrecedeQuote(lastCharClass))
                    attrQuote = ch1;
            }
            lastCharClass = chClass[0];
            ch1 = buf[++pos[0]];
            chClass[0] = CharFlags.flagsOf(ch1);
        }
        return ch1;
    }

    private char scanTagName(char ch1, long[] chClass, int[] pos) {
        int tokenHash = attrIndex;
        char[] buf = input;
        while (CharFlags.isTagNamePart(chClass[0])) {
            if (CharFlags.isQuote(chClass[0])) {
                if (ch1 == attrQuote)
                    attrQuote = '\0';
                else if (attrQuote == '\0' && CharFlags.canPrecedeQuote(lastCharClass))
                    attrQuote = ch1;
            } else if (ch1 == '<' && inForeignContent) {
                break;
            }
            tokenHash = KeywordTable.nameHash(tokenHash, ch1);
            lastCharClass = chClass[0];
            ch1 = buf[++pos[0]];
            chClass[0] = CharFlags.flagsOf(ch1);
        }
        attrIndex = tokenHash;
        return ch1;
    }

    private char skipSpaces(char ch1, long[] chClass, int[] pos) {
        char[] buf = input;
        while (CharFlags.isTextChar(chClass[0])) {
            ch1 = buf[++pos[0]];
            chClass[0] = CharFlags.flagsOf(ch1);
        }
        return ch1;
    }

    private char skipWhitespaceSpan(char ch1, long[] chClass, int[] pos) {
        char[] buf = input;
        while (CharFlags.isWhitespace(chClass[0])) {
            lastCharClass = chClass[0];
            ch1 = buf[++pos[0]];
            chClass[0] = CharFlags.flagsOf(ch1);
        }
        return ch1;
    }

    @Override
    public void bindTo(ResettableBuffer t) {
        listener = t;
    }

    /**
     * Skips invalid characters at the position and moves the pending
     * look-ahead characters over invalid ones.
     *
     * @return whether the buffer holds at least {@link #pendingCount}
     * characters from the new position
     */
    private boolean fillBuffer(char[] ch, long[] chClass, int[] pos) {
        int tokenStart = pos[0];
        int limit = this.limit;
        char[] buf = input;

        while (CharFlags.isInvalid(chClass[0]) && tokenStart < limit) {
            ch[0] = buf[++tokenStart];
            chClass[0] = CharFlags.flagsOf(ch[0]);
        }
        // Compact the look-ahead characters
        if (pendingCount > 1 && tokenStart + 1 < limit) {
            int i = tokenStart + 1;
            int j;
            for (j = i; j < limit && i < tokenStart + pendingCount; ++j) {
                char c = buf[j];
                if (!CharFlags.isInvalid(CharFlags.flagsOf(c))) {
                    if (j != i) {
                        buf[i] = c;
                        buf[j] = '\0';
                    }
                    ++i;
                }
            }
            if (j == limit)
                limit = (this.limit = sink.transformChunk(i, limit));
        }

        pos[0] = tokenStart;
        return tokenStart + pendingCount <= limit;
    }

    @Override
    public void dispose() {
        if (sink != null)
            sink.dispose();
        sink = null;
        listener = null;
        input = null;
        treeBuilder = null;
        tokenBuffer = null;
        hashBuffer = null;
        GcHelper.suppressFinalize(this);
    }

    @Override
    RangeTokenState getDefinition() {
        return treeBuilder;
    }

}
