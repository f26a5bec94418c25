package com.aspose.email;

import com.aspose.email.ms.System.DisposeHelper;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.java.Struct;
import com.aspose.email.private_.encoding.CodePage;

import java.util.TreeMap;

class HtmlRenderer extends AbstractCapabilityHolder implements ResettableBuffer, IDisposable {
    /**
     * Action code of the attribute whose name began in an earlier chunk; buildCells applies it to
     * continuation chunks that carry no name, and sets it to 1 (drop) once a value has been fully
     * handled, so leftover chunks of that attribute produce no cell.
     */
    private short cssFlags;
    /**
     * Accumulates one attribute value across chunks, up to 4096 characters, so classifyUrl and the
     * class-prefix rewriting in buildCells see the whole value rather than one chunk of it.
     */
    private CharBuffer2 textBuffer = new CharBuffer2();
    private int cellCount;
    /**
     * When false, cells is ignored: getCell maps a cell index straight to the attribute at index
     * plus cellOffset, and getCellKind reports 0, which means copy the attribute unchanged.
     */
    private boolean useCells;
    /**
     * Per-attribute output plan built by buildCells. Type 0 copies the attribute, 1 writes it with
     * an empty value, 2 writes the collected style declarations, 3 and 4 write rewritten text held
     * in outBuffer through an AttrSlot, and 5 writes only the name because the value is still
     * incomplete.
     */
    private CellInfo[] cells;
    /**
     * Set when an attribute name begins; while it stays set, each chunk consumes its value cursor,
     * and textBuffer is cleared once value text or the value's end arrives.
     */
    private boolean pendingFlush;
    /**
     * Number of leading cells already written by the nextState continuation cases in
     * handleStartElementBody; getCell, getCellKind and getCellIndex add it, so emitAllCells starts
     * after those cells.
     */
    private int cellOffset;
    /**
     * Forces the next ContextWrapper hand-off to include the tag itself even when the token is not
     * isStateFull; buildCells sets it when an attribute switches buffering on while it was off.
     */
    private boolean needsBreak;
    private int attrCount;
    /**
     * Growable slot list for rewritten attribute values: tag holds the attribute index (or, for
     * type 4, the cell's previous index), and start and length locate the text in outBuffer.
     */
    private AttrSlot[] attrs;
    /**
     * Backing store for every rewritten value of the current tag; buildCells clears it in styled
     * mode before new AttrSlot offsets are recorded, and BoundedSink appends into it.
     */
    private CharBuffer2 outBuffer = new CharBuffer2();
    /**
     * Optional callback; tags and attributes whose KeywordTable flags carry bit 0x40 are routed to
     * it through outputStage instead of being written directly.
     */
    private TagHandler nextHandler;
    /**
     * Created lazily in emitCellOutput and reused; clear is called after every handleTag call, so
     * no tag data carries over to the next one.
     */
    private ContextWrapper outputStage;
    private static RatioStruct tagRanges = new RatioStruct((short) 56, (short) 63);
    /**
     * Fragment mode leaves the writer alone: the source is not bound, reset and emitFinish neither
     * reset nor finish the writer, and dispose does not dispose it; it also turns suppressStyles
     * on.
     */
    private boolean isFragment;
    /**
     * Continuation state of a tag that arrives in several chunks. 0 means nothing is pending, 1 a
     * head left open by flushStyle, 3 an open directive, and 4, 5 and 6 the first cell's value,
     * name or value-only part. handleStartElementBody and emitStartTag read it on the next chunk.
     */
    private short nextState;
    /**
     * Parses the text gathered in byteSink; the two are created together on first use and cleared
     * after each emitTokens, collectTokens or emitBlockRules pass.
     */
    private CssTokenReader tokenReader;
    private StringInput byteSink;
    /**
     * Nesting depth, moved in two steps per element: one when the head starts in
     * handleStartElementBody and one when advanceCell sees it complete. emitStartTag undoes both
     * steps on the closing side.
     */
    private int depth;
    /**
     * Amount taken off depth by the last rewindDepth; restoreDepth adds back the document offset
     * rather than this value, then zeroes it.
     */
    private int savedDepth;
    /**
     * Tags whose depth reaches this value are dropped; it returns to Integer.MAX_VALUE as soon as
     * depth falls back below it. Example: a limit of 3 drops depth 3 and deeper until the closing
     * side brings depth to 2.
     */
    private int limitDepth = Integer.MAX_VALUE;
    /**
     * Set by emitFinish; isEnabled and resetState stop pulling tokens once it is true.
     */
    private boolean finished;
    /**
     * Stack of depths at which a direct source dropped a tag or a handler marked a block.
     * advanceCell pushes entries, and emitStartTag pops them to restore flushNow and buffering for
     * the matching closing side.
     */
    private MarkSlot[] marks;
    private int markCount;
    private boolean hasBlock;
    /**
     * True when class prefixing or fragment mode is on: the strict KeywordTable columns are used,
     * only class and id selectors survive, and emitHeaderIfNeeded adds no meta tag.
     */
    private boolean suppressStyles;
    /**
     * Styled mode filters attributes and CSS; it is always on when suppressStyles is.
     */
    private boolean styled;
    private boolean preserveTags;
    /**
     * An open Code54 start tag written by markPendingBreak that still needs its end tag;
     * emitPendingBreak, emitFinish and the closing side of tag 22 write that end tag.
     */
    private boolean pendingNewline;
    private boolean inheritsStyle;
    /**
     * Records that a tag 22 start was seen while prefixing classes; without it, emitFinish writes
     * an empty Code54 pair.
     */
    private boolean lineBreakSeen;
    /**
     * True while the body of tag 97 is collected as CSS: text tokens go into byteSink through
     * emitDocument instead of the writer, and the closing side of tag 97 writes the parsed rules.
     */
    private boolean pendingBody;
    /**
     * hasTail and hasHead record completed tags 52 and 54 seen before the header decision;
     * emitHeaderIfNeeded wraps the meta tag in Code85 only when 54 came without 52.
     */
    private boolean hasTail;
    private boolean hasHead;
    /**
     * Marks a tag dropped only because the handler saw its unfinished head with emitBlocks;
     * advanceCell does not count such a tag as dropped when deciding on a mark.
     */
    private boolean discardCurrent;
    private static Object lock = new Object();
    /**
     * Becomes true once the meta-tag decision is done; until then, dispatchTag runs
     * emitHeaderIfNeeded before every token.
     */
    private boolean initialized;
    /**
     * Prefix put in front of rewritten class-style attribute values, fragment references and CSS
     * class, id and kind 1 selector names when useClassPrefix is set; for example, main becomes
     * x_main.
     */
    private static String classPrefix = "x_";
    /**
     * True for InflatingByteSource sources; only then are MarkSlot entries pushed and does the
     * closing side of tag 83 reset limitDepth and the marks.
     */
    private boolean isDirect;
    private boolean useClassPrefix;
    private AbstractTagNode source;
    /**
     * Keeps declarations of property kind 2 whose value is none; otherwise emitRules drops them.
     */
    private boolean keepNone;
    /**
     * Case-insensitive set of schemes accepted by isKnownScheme; the mapped values are null and
     * only the keys are checked.
     */
    private static TreeMap schemes;
    /**
     * Size threshold for a collected style block; -1 disables it.
     */
    private int limitBytes;
    /**
     * Whether an opening tag 97 has its body treated as CSS. processStartTagFlags clears it when a
     * Type attribute is present and not text/css, and markBodyPending reads it when the head
     * completes.
     */
    private boolean textPending;
    /**
     * The current tag goes to nextHandler through outputStage rather than being written directly.
     */
    private boolean buffering;
    /**
     * The current tag is not written directly. It is set for tags dropped by rule or by limitDepth
     * and stored in a MarkSlot, so the matching closing side is dropped too.
     */
    private boolean flushNow;
    /**
     * Whether byteSink already holds a declaration for the current tag, so the next one is
     * preceded by ';' and buildCells adds the closing type 2 cell.
     */
    private boolean needsSemicolon;
    /**
     * CodecTable index of the tag in progress; some codes are remapped before use, 22 to 36 and 57
     * to 58.
     */
    private byte currentTag;
    private static boolean schemesReady;
    /**
     * Token definition fetched from the source at the start of every dispatchTag; reset and
     * dispose set it to null.
     */
    RangeTokenState document;
    /**
     * On tokens that are not isStateFull, handler-bound attributes are written empty instead of
     * switching buffering on. emitCellOutput also reads the handler's answers on tokens that do
     * not complete the tag.
     */
    private boolean emitBlocks;
    /**
     * Unbounded BoundedSink into outBuffer, created on the first collectTokens call.
     */
    private BoundedSink collector;
    HtmlMarkupWriter writer;

    HtmlRenderer(AbstractTagNode source, HtmlMarkupWriter writer, boolean fragment, boolean prefixClasses,
            boolean filterStyles, TagHandler handler, boolean emitBlocks, boolean preserveTags, boolean reservedFlag,
            int reservedCount, int limitBytes, boolean keepNone) {
        super();
        this.writer = writer;
        this.isDirect = source instanceof InflatingByteSource;
        this.isFragment = fragment;
        this.useClassPrefix = prefixClasses;
        // Prefixing classes or fragment mode forces suppressStyles, which in turn forces styled,
        // so the strict filter never runs without the general one.
        this.suppressStyles = prefixClasses || fragment;
        this.styled = filterStyles || suppressStyles;
        this.nextHandler = handler;
        this.source = source;
        // Only a non-fragment renderer passes itself to the source through bindTo.
        if (!fragment) {
            this.source.bindTo(this);
        }
        this.emitBlocks = emitBlocks;
        this.preserveTags = preserveTags;
        this.limitBytes = limitBytes;
        this.keepNone = keepNone;
    }

    private int addAttribute(int tag, int start, int length) {
        // Starts with four slots and doubles when full, copying the used entries; the fifth call
        // grows the array from 4 to 8. The returned slot number is what cells[].index stores for
        // types 3 and 4.
        if (attrs == null) {
            attrs = (AttrSlot[]) ArrayUtil.newArray(AttrSlot.class, 4);
        } else if (attrs.length == attrCount) {
            AttrSlot[] grown = (AttrSlot[]) ArrayUtil.newArray(AttrSlot.class, attrs.length * 2);
            ArrayUtil.copy(attrs, 0, grown, 0, attrCount);
            attrs = grown;
        }
        int slot = attrCount++;
        attrs[slot].tag = (short) tag;
        attrs[slot].start = start;
        attrs[slot].length = length;
        attrs[slot].flags = 0;
        return slot;
    }

    private void emitText(String text) {
        // The first declaration of the renderer's life creates the 32768-character buffer and its
        // reader; the same pair then serves every later tag.
        if (byteSink == null) {
            byteSink = new StringInput(32768);
            tokenReader = new CssTokenReader(byteSink, 4096, false);
        }
        byteSink.write(text);
    }

    private void emitProperty(CursorStruct property) {
        if (byteSink == null) {
            byteSink = new StringInput(32768);
            tokenReader = new CssTokenReader(byteSink, 4096, false);
        }
        // The value cursor is closed with markEnd before apply copies it, so a chunk's text is
        // appended to the declaration that emitText started.
        property.valueText().markEnd();
        property.valueText().apply(byteSink);
    }

    private void emitDocument() {
        if (byteSink == null) {
            // Style body text can be far larger than one attribute, so this path starts the buffer
            // at 524288 characters; whichever emit method runs first fixes the size, because
            // byteSink is never recreated.
            byteSink = new StringInput(524288);
            tokenReader = new CssTokenReader(byteSink, 4096, false);
        }
        document.emitter().emit(byteSink);
    }

    // Returns 3 for a fragment reference, 1 for an unsafe scheme, 2 for other references and 0 for bare text.
    private static int classifyUrl(char[] chars, int length, boolean buffered) {
        // Examples: #top returns 3, abc returns 0, page?x returns 2 at the ?, and mailto:a returns
        // 2 because mailto is known. An unknown scheme returns 1, but with buffered set, a
        // one-character scheme whose first character has bit 8 and is followed by / or \ returns
        // 2.
        if (length > 0 && chars[0] == '#') {
            return 3;
        }
        int pos = 0;
        while (true) {
            if (pos >= length) {
                return 0;
            }
            // A slash or backslash before any colon ends the scheme search, so a/b:c returns 2.
            if (chars[pos] == '/' || chars[pos] == '\\') {
                break;
            }
            if (chars[pos] == '?' || chars[pos] == '#' || chars[pos] == ';') {
                return 2;
            }
            if (chars[pos] == ':') {
                if (!isKnownScheme(chars, pos) && (!buffered || pos != 1
                        || !CharClass.hasBit8(CharClass.flagsOf(chars[0]))
                        || chars[pos + 1] != '/' && chars[pos + 1] != '\\')) {
                    return 1;
                }
                return 2;
            }
            pos++;
        }
        // A value starting with two slashes or backslashes, in any mix, returns 1 when not
        // buffered and 2 when buffered.
        if (pos == 0 && pos + 1 < length && (chars[pos + 1] == '/' || chars[pos + 1] == '\\') && !buffered) {
            return 1;
        }
        return 2;
    }

    private static void initSchemes() {
        // The set is filled once under the shared lock, and schemesReady is set only after every
        // key has been added; isKnownScheme checks the flag before asking for the lock.
        synchronized (lock) {
            if (!schemesReady) {
                schemes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                if ((false) || ((true) != false)) {
                    schemes.put("http", null);
                    schemes.put("https", null);
                    schemes.put("ftp", null);
                    schemes.put("file", null);
                    schemes.put("mailto", null);
                    schemes.put("news", null);
                    schemes.put("gopher", null);
                    schemes.put("about", null);
                    schemes.put("wais", null);
                    schemes.put("cid", null);
                    schemes.put("mhtml", null);
                    schemes.put("ipp", null);
                    schemes.put("msdaipp", null);
                    schemes.put("meet", null);
                    schemes.put("tel", null);
                    schemes.put("sip", null);
                    schemes.put("conf", null);
                    schemes.put("im", null);
                    schemes.put("callto", null);
                    schemes.put("notes", null);
                    schemes.put("onenote", null);
                }
                schemesReady = true;
            }
        }
    }

    /**
     * Writes one complete attribute for cell index. Types 2 and 4 are written under the Code192
     * name, type 3 keeps the original name with outBuffer text, and type 0 copies name and value
     * text. An incomplete value, or any type 5 cell, sets nextState 4 so the next chunk continues
     * it with emitCell(0).
     */
    void emitCell(int index) {
        int kind = getCellKind(index);
        if (kind == 2) {
            // byteSink exists here, because a type 2 cell is only added after emitText or
            // emitProperty ran. Without buffering, the declarations are parsed straight into the
            // attribute value; with buffering, they are rendered into outBuffer and the cell is
            // rewritten as type 4 and written like one.
            if (!buffering) {
                writer.writeAttributeName(TokenType.Code192);
                if (!byteSink.isEmpty()) {
                    emitTokens(writer);
                    return;
                }
                writer.writeRawAttributeValue("");
                return;
            }
            emitCellViaBuffer(index);
            kind = 4;
        }
        boolean complete = true;
        if (kind == 4) {
            writer.writeAttributeName(TokenType.Code192);
            int slot = getCellIndex(index);
            if (attrs[slot].length != 0) {
                writer.writeRawAttributeChars(outBuffer.getChars(), attrs[slot].start, attrs[slot].length);
            } else {
                writer.writeRawAttributeValue("");
            }
        } else {
            CursorStruct cell = getCell(index).duplicate();
            // Named attributes are written by token; Code6 marks a name held as text, which is
            // copied from nameText instead.
            if (cell.isNameBegin() && !cell.getName().equals(TokenType.Code6)) {
                writer.writeAttributeName(cell.getName());
            }
            if (cell.getName().equals(TokenType.Code6) && (cell.hasNameText() || cell.isNameBegin())) {
                cell.nameText().apply(writer.beginAttributeName());
            }
            switch (kind) {
                case 1:
                    writer.writeRawAttributeValue("");
                    break;
                case 3:
                    {
                        int slot = getCellIndex(index);
                        if (attrs[slot].length != 0) {
                            writer.writeRawAttributeChars(outBuffer.getChars(), attrs[slot].start, attrs[slot].length);
                            break;
                        }
                        writer.writeRawAttributeValue("");
                        break;
                    }
                case 5:
                    complete = false;
                    break;
                default:
                    if (cell.hasValueText()) {
                        cell.valueText().apply(writer.beginAttributeValue());
                    }
                    complete = cell.isValueComplete();
                    break;
            }
        }
        if (complete) {
            nextState = 0;
        } else {
            nextState = 4;
        }
    }

    /**
     * Writes only the name of cell index, used when the previous chunk ended inside that
     * attribute's name; nextState 5 keeps the name open while it is still incomplete. Types 2 and
     * 4 just write the Code192 name.
     */
    void emitCellClose(int index) {
        switch (getCellKind(index)) {
            case 2:
            case 4:
                writer.writeAttributeName(TokenType.Code192);
                return;
            default:
                {
                    CursorStruct cell = getCell(index).duplicate();
                    if (cell.isNameBegin() && !cell.getName().equals(TokenType.Code6)) {
                        writer.writeAttributeName(cell.getName());
                    }
                    if (cell.getName().equals(TokenType.Code6) && (cell.hasNameText() || cell.isNameBegin())) {
                        cell.nameText().apply(writer.beginAttributeName());
                    }
                    if (cell.isNameComplete()) {
                        nextState = 0;
                    } else {
                        nextState = 5;
                    }
                    return;
                }
        }
    }

    /**
     * Writes only the value of cell index, for an attribute whose name an earlier chunk already
     * wrote; nextState 6 carries the value on while it is incomplete, and type 5 always sets 6.
     */
    void emitCellStart(int index) {
        int kind = getCellKind(index);
        boolean complete = true;
        if (kind != 0) {
            if (kind == 2) {
                if (!buffering) {
                    if (!byteSink.isEmpty()) {
                        emitTokens(writer);
                        return;
                    }
                    writer.writeRawAttributeValue("");
                    return;
                }
                emitCellViaBuffer(index);
                kind = 4;
            }
            if (kind != 3 && kind != 4) {
                switch (kind) {
                    case 1:
                        writer.writeRawAttributeValue("");
                        break;
                    case 5:
                        if (false) {
                            nextState = 0;
                        } else {
                            nextState = 6;
                        }
                        return;
                    default:
                        break;
                }
            } else {
                int slot = getCellIndex(index);
                if (attrs[slot].length != 0) {
                    writer.writeRawAttributeChars(outBuffer.getChars(), attrs[slot].start, attrs[slot].length);
                } else {
                    writer.writeRawAttributeValue("");
                }
            }
        } else {
            CursorStruct cell = getCell(index).duplicate();
            if (cell.hasValueText()) {
                cell.valueText().apply(writer.beginAttributeValue());
            }
            complete = cell.isValueComplete();
        }
        if (complete) {
            nextState = 0;
        } else {
            nextState = 6;
        }
    }

    /**
     * Writes the kept declarations of one rule. first is a one-element array, so separator state
     * carries across calls and tokens: every declaration but the first written is preceded by ';
     * ', or ';\r\n\t' when multiline. Only properties with isStart set and isValid false are
     * checked, and only CssPropertyTable category 2 is written.
     */
    private void emitRules(boolean multiline, TokenState.SlotCursor declarations, StringSink sink, boolean[] first) {
        declarations.rewind();
        TokenState.SlotCursor cursor = declarations.asCursor().copy();
        while (cursor.advance()) {
            CssCursor property = cursor.createIterator().copy();
            if (property.isStart() && !property.isValid()) {
                byte category = CssPropertyTable.INSTANCE.getCharTypes()[property.getKind() & 0xffff].value;
                // Category 3 becomes 2, except that property kind 2 with the value none becomes 1
                // and is dropped unless keepNone is set.
                if (3 == category) {
                    if (property.getKind() == 2 && property.hasNextValue()
                            && property.getSelectorIterator().matchesString("none") && !keepNone) {
                        category = 1;
                    } else {
                        category = 2;
                    }
                }
                if (2 == category) {
                    if (first[0]) {
                        first[0] = false;
                    } else {
                        sink.writeString(multiline ? ";\r\n\t" : "; ");
                    }
                    writeToken(property.copy(), sink);
                }
            }
        }
    }

    /**
     * Writes name:value for one declaration. For a non-zero kind the name comes from
     * CssPropertyTable, and for kind 0 the raw name text is copied; the colon appears only when
     * isEnd holds, and the value follows when present.
     */
    private static void writeToken(CssCursor token, StringSink sink) {
        if (token.isStart() && token.getKind() != 0) {
            sink.writeString(CssPropertyTable.INSTANCE.getProperties()[token.getKind() & 0xffff].name);
        }
        if (token.getKind() == 0 && token.hasNext()) {
            token.getSelectorCursor().apply(sink);
        }
        if (token.isEnd()) {
            sink.writeString(":");
        }
        if (token.hasNextValue()) {
            token.getSelectorIterator().apply(sink);
        }
    }

    /**
     * Writes one simple selector and returns whether it was kept. With suppressStyles, only parts
     * with hasNoSelector and kind 0 (written with .) or 2 (#) survive, and normalOnly keeps only
     * the class MsoNormal. The element name comes from KeywordTable unless the token is Code6 or
     * Code0, where raw text is copied; with useClassPrefix, .main becomes .x_main.
     */
    private boolean writeSelectorPart(CssTokenCursor selector, StringSink sink, boolean normalOnly) {
        if (suppressStyles && (!selector.hasNoSelector() || selector.getKind() != 0 && selector.getKind() != 2)) {
            return false;
        }
        if (normalOnly) {
            if (!selector.hasNoSelector() || selector.getKind() != 0) {
                return false;
            }
            if (!StringHelper.isEqual(selector.getValueCursor().getName(256), "MsoNormal", StringComparison.Ordinal)) {
                return false;
            }
        }
        if (!selector.getToken().equals(TokenType.Code6) && !selector.getToken().equals(TokenType.Code0)) {
            sink.writeString(KeywordTable.selectorNames[selector.getToken().index()].name);
        } else if (selector.hasNoNext()) {
            selector.getSelectorIterator().apply(sink);
        }
        if (selector.hasNoSelector()) {
            if (selector.getKind() == 0) {
                sink.writeString(".");
            } else if (selector.getKind() == 2) {
                sink.writeString("#");
            } else if (selector.getKind() == 1) {
                sink.writeString(":");
            }
            if (useClassPrefix) {
                sink.writeString(classPrefix);
                sink.writeString(selector.getValueCursor().getName(256));
            } else {
                selector.getValueCursor().apply(sink);
            }
        }
        return true;
    }

    /**
     * Joins parts with a combinator chosen by flags: 0 gives ', ', 1 a space, 2 ' + ' and anything
     * else ' > '. It is written only when the previous part was kept, so a dropped part leaves no
     * dangling separator. Records with isTokenPresent are skipped, and the result tells
     * emitBlockRules whether any part was written.
     */
    private boolean writeSelectorList(TokenState.RecordCursor selectors, StringSink sink, boolean normalOnly) {
        boolean anyWritten = false;
        boolean lastWritten = false;
        selectors.rewind();
        TokenState.RecordCursor cursor = selectors.asCursor().copy();
        while (cursor.advance()) {
            CssTokenCursor selector = cursor.createRecordIterator().copy();
            if (!selector.isTokenPresent()) {
                if (lastWritten) {
                    if (selector.getFlags() == 0) {
                        sink.writeString(", ");
                    } else if (selector.getFlags() == 1) {
                        sink.writeChar(32);
                    } else if (selector.getFlags() == 2) {
                        sink.writeString(" + ");
                    } else {
                        sink.writeString(" > ");
                    }
                }
                lastWritten = writeSelectorPart(selector.copy(), sink, normalOnly);
                anyWritten = anyWritten || lastWritten;
            }
        }
        return anyWritten;
    }

    /**
     * Writes the tag head when the token isStateFull. Codes below 7 write their content from the
     * right cursor and keep nextState 1 until the token isStateSix. Code 7 with a head writes its
     * directive and sets nextState 3 while it stays open and withCells is false. Otherwise,
     * withCells writes every cell and sets nextState 1 for an unfinished head.
     */
    void flushStyle(boolean withCells) {
        if (document.isStateFull()) {
            writer.writeTag(TokenType.fromValue((short) CodecTable.entries[currentTag & 0xff].kind.getValue(), TokenType.class), null, document.isFlag10(),
                    document.isFlag40(), document.isFlag80());
        }
        if ((currentTag & 0xff) <= 7) {
            if ((currentTag & 0xff) < 7) {
                document.rightCursor().apply(writer.endContent());
                nextState = document.isStateSix() ? (short) 0 : (short) 1;
                return;
            }
            if (document.hasHead()) {
                document.leftCursor().apply(writer.beginDirective());
                if (!document.isModeSix() && !withCells) {
                    nextState = 3;
                    return;
                }
            }
        }
        if (!withCells) {
            nextState = 0;
        } else {
            if (cellCount != 0) {
                emitAllCells();
            }
            nextState = document.isStateSix() ? (short) 0 : (short) 1;
        }
    }

    private void emitAllCells() {
        for (int index = 0; index < cellCount; index++) {
            emitCell(index);
        }
    }

    @Override
    public boolean isEnabled() {
        // Advances by at most one token per call and reports whether the end of input has been
        // handled, so callers loop until it returns true.
        if (!finished) {
            resetState();
        }
        return finished;
    }

    private void emitTokens(HtmlMarkupWriter target) {
        // Rewinds the reader with 0 (emitBlockRules uses 1) and writes the declarations of every
        // kind-5 token into one attribute value, reading until kind 1. Both buffers are cleared
        // afterwards, so the next tag starts empty.
        tokenReader.rewind(0);
        StringSink sink = target.beginAttributeValue();
        boolean first = true;
        byte token;
        do {
            token = tokenReader.next();
            if (5 == token && tokenReader.current().declarations().count() != 0) {
                boolean[] firstRef = {first};
                emitRules(false, tokenReader.current().declarations(), sink, firstRef);
                first = firstRef[0];
            }
        } while (1 != token);
        byteSink.clear();
        tokenReader.reset();
    }

    private void collectTokens() {
        // Same walk as emitTokens, but the text goes to outBuffer through the unbounded collector;
        // emitCellViaBuffer measures outBuffer before and after the call to get the slot's length.
        tokenReader.rewind(0);
        if (collector == null) {
            collector = new BoundedSink(this, Integer.MAX_VALUE);
        }
        boolean first = true;
        byte token;
        do {
            token = tokenReader.next();
            if (5 == token && tokenReader.current().declarations().count() != 0) {
                boolean[] firstRef = {first};
                emitRules(false, tokenReader.current().declarations(), collector, firstRef);
                first = firstRef[0];
            }
        } while (1 != token);
        byteSink.clear();
        tokenReader.reset();
    }

    private void emitBlockRules() {
        // Writes the parsed style block as element content. For each token of kind 6 or 4 that has
        // unmatched selectors, declarations and at least one kept selector, it writes the selector
        // list, an optional '\r\n\t{', the declarations one per line and an optional '}\r\n'.
        // first is reset after each closing brace, so the next rule starts without a separator.
        if (byteSink != null) {
            // Oversized style blocks keep only the MsoNormal class rules.
            boolean normalOnly = false;
            // limitBytes -1 disables the size check.
            if (limitBytes != -1 && byteSink.length() > limitBytes) {
                normalOnly = true;
            }
            tokenReader.rewind(1);
            boolean first = true;
            StringSink sink = writer.beginContent();
            byte token;
            do {
                token = tokenReader.next();
                if ((6 == token || 4 == token) && tokenReader.current().selectors().countUnmatched() != 0
                        && tokenReader.current().declarations().count() != 0
                        && writeSelectorList(tokenReader.current().selectors().copy(), sink, normalOnly)) {
                    if (tokenReader.current().opensBlock()) {
                        sink.writeString("\r\n\t{");
                    }
                    boolean[] firstRef = {first};
                    emitRules(true, tokenReader.current().declarations(), sink, firstRef);
                    first = firstRef[0];
                    if (tokenReader.current().closesBlock()) {
                        sink.writeString("}\r\n");
                        first = true;
                    }
                }
            } while (1 != token);
            byteSink.clear();
            tokenReader.reset();
        }
    }

    private CursorStruct getCell(int index) {
        // Type 3 cells point at an AttrSlot whose tag field holds the original attribute index,
        // while types 0, 1 and 5 hold that index directly; without cells, the index plus
        // cellOffset is used as is.
        if (!useCells) {
            return document.iterator().seek(index + cellOffset);
        }
        if (cells[index + cellOffset].type != 3) {
            return document.iterator().seek(cells[index + cellOffset].index);
        }
        return document.iterator().seek(attrs[cells[index + cellOffset].index].tag);
    }

    private int getCellKind(int index) {
        if (!useCells) {
            return 0;
        }
        return cells[index + cellOffset].type;
    }

    private int getCellIndex(int index) {
        return cells[index + cellOffset].index;
    }

    void emitCssText(String text, boolean flag) {
        // Points the same source at new text; reset then clears per-document state, so the next
        // isEnabled pass starts on the new input.
        if (source instanceof InflatingByteSource) {
            ((InflatingByteSource) source).resetTo(text, flag);
        } else {
            ((HtmlTokenizer) source).resetTo(text, flag);
        }
        reset();
    }

    /**
     * Decides where the content-type meta tag goes; it returns false only to make dispatchTag skip
     * a plain text token that arrives before that decision.
     */
    private boolean emitHeaderIfNeeded() {
        // With suppressStyles, or without an extended writer, no meta tag is written and the
        // decision is done at once.
        if (!suppressStyles && writer.hasExtendedWriter()) {
            // States 5 and 3 leave the decision open without writing, so it is tried again on the
            // next token.
            if (document.state != 5 && document.state != 3) {
                // For code page 65000, the meta tag is written at once, before any other output.
                if (writer.getTextEncoding().getCodePage() == 65000) {
                    emitMetaTag();
                    initialized = true;
                } else if (document.state == 4) {
                    // Tags 54 and 52 are only recorded once complete. The first other tag with a
                    // code above 6 triggers the meta tag, wrapped in Code85 start and end tags
                    // when 54 was seen without 52, or preceded by a line break when 52 was seen.
                    if (!hasHead && document.getLengthCode() == 54) {
                        if (document.isStateSix()) {
                            hasHead = true;
                        }
                    } else if (!hasTail && document.getLengthCode() == 52) {
                        if (document.isStateSix()) {
                            hasTail = true;
                        }
                    } else if ((document.getLengthCode() & 0xff) > 6) {
                        if (hasHead && !hasTail) {
                            writer.breakLineIfNonEmpty(true);
                            writer.writeStartTag(TokenType.Code85);
                            writer.breakLineIfNonEmpty(true);
                            emitMetaTag();
                            writer.writeEndTag(TokenType.Code85);
                            writer.breakLineIfNonEmpty(true);
                        } else {
                            if (hasTail) {
                                writer.breakLineIfNonEmpty(true);
                            }
                            emitMetaTag();
                        }
                        initialized = true;
                    }
                } else if (document.state == 2) {
                    // Text that is not plain also triggers the meta tag, after syncPosition has
                    // been called on its emitter.
                    if (document.isPlain()) {
                        return false;
                    }
                    document.emitter().syncPosition();
                    if (hasHead && !hasTail) {
                        writer.breakLineIfNonEmpty(true);
                        writer.writeStartTag(TokenType.Code85);
                        writer.breakLineIfNonEmpty(true);
                        emitMetaTag();
                        writer.writeEndTag(TokenType.Code85);
                        writer.breakLineIfNonEmpty(true);
                    } else {
                        if (hasTail) {
                            writer.breakLineIfNonEmpty(true);
                        }
                        emitMetaTag();
                    }
                    initialized = true;
                }
            }
        } else {
            initialized = true;
        }
        return true;
    }

    @Override
    public boolean hasContent() {
        if (writer != null && writer.hasContent()) {
            return true;
        }
        return false;
    }

    @Override
    public void flush() {
        if (writer != null) {
            writer.flush();
        }
    }

    @Override
    public void reset() {
        // In fragment mode the writer is left as it is. The CSS buffers, cell array and slot array
        // are kept for reuse, and document stays null until dispatchTag fetches the next
        // definition.
        if (writer != null && !isFragment) {
            writer.reset();
        }
        finished = false;
        document = null;
        textPending = true;
        pendingBody = false;
        pendingNewline = false;
        flushNow = false;
        discardCurrent = false;
        buffering = false;
        hasBlock = false;
        inheritsStyle = false;
        cssFlags = 0;
        depth = 0;
        savedDepth = 0;
        limitDepth = Integer.MAX_VALUE;
        markCount = 0;
        nextState = 0;
        initialized = false;
        hasHead = false;
        hasTail = false;
        lineBreakSeen = false;
    }

    private static int countUntilDelimiter(char[] chars, int offset, int count) {
        // Counts characters from offset up to the first one whose CharClass flags have bit 4, or
        // all count characters if none does. With count 5 and the first bit-4 character at
        // offset+3 it returns 3; it returns 0 for count 0 or a leading bit-4 character.
        int length = 0;
        for (; count != 0; count--) {
            if (CharClass.hasBit4(CharClass.flagsOf(chars[offset++]))) {
                return length;
            }
            length++;
        }
        return length;
    }

    private void emitMetaTag() {
        // Writes a Code170 tag with Code168 set to Content-Type and Code157 set to text/html;
        // charset= followed by the code page name. For code page 65000, the writer switches to
        // ASCII while the tag is written and back afterwards, but the charset name still comes
        // from the original code page.
        CodePage encoding = writer.getTextEncoding();
        if (encoding.getCodePage() == 65000) {
            writer.setTextEncoding(CodePage.ASCII);
        }
        writer.writeStartTag(TokenType.Code170);
        writer.writeAttribute(TokenType.Code168, "Content-Type");
        writer.writeAttributeName(TokenType.Code157);
        writer.writeRawAttributeValue("text/html; charset=");
        writer.writeRawAttributeValue(CodePageInfo.forCodePage(encoding.getCodePage()).getName());
        if (encoding.getCodePage() == 65000) {
            writer.setTextEncoding(encoding);
        }
    }

    private void markBodyPending() {
        // Called from advanceCell when an opening tag completes: tag 97 whose body counts as CSS
        // turns on pendingBody, so its text is collected rather than written.
        if (currentTag == 97 && textPending) {
            pendingBody = true;
        }
    }

    /**
     * Closing-side rules per tag code, run from emitStartTag before the depth and mark checks.
     */
    private void processTagFlags() {
        if ((currentTag & 0xff) > 7) {
            // A tag whose CodecTable levelK has bit 2 ends body collection; for tag 97 in styled
            // mode, the collected rules are written out first, and textPending returns to its
            // default.
            if ((short) (CodecTable.entries[currentTag & 0xff].levelK & 2) != 0) {
                if (currentTag == 97 && pendingBody && styled) {
                    emitBlockRules();
                }
                pendingBody = false;
                textPending = true;
            }
            if (currentTag != 83 && currentTag != 115) {
                // Closing tag 22 first closes a pending Code54 break unless limitDepth is 0, and
                // it is written as tag 36 when classes are prefixed, matching
                // processStartTagFlags.
                if (currentTag != 22) {
                    if (currentTag == 102) {
                        flushNow = true;
                    } else if (currentTag == 57 && styled) {
                        currentTag = 58;
                    }
                } else {
                    if (pendingNewline && limitDepth != 0) {
                        writer.writeEndTag(TokenType.Code54);
                        writer.breakLineIf(true);
                        pendingNewline = false;
                    }
                    if (useClassPrefix) {
                        currentTag = 36;
                    }
                }
            } else if (!styled && (!preserveTags || currentTag != 83)) {
                if (currentTag == 83 && isDirect) {
                    flushNow = true;
                    limitDepth = 0;
                    markCount = 0;
                }
            } else {
                flushNow = true;
                writer.writeEndTag(TokenType.Code132);
                writer.writeEndTag(TokenType.Code190);
            }
        } else if (currentTag == 7 && styled) {
            flushNow = true;
        }
    }

    /**
     * Opening-side rules per tag code, run from handleStartElementBody when a tag head starts.
     */
    private void processStartTagFlags() {
        if ((currentTag & 0xff) > 7) {
            if (currentTag == 22) {
                if (useClassPrefix) {
                    lineBreakSeen = true;
                    currentTag = 36;
                }
            } else if (currentTag == 71) {
                if (!styled) {
                    document.iterator().reset();
                    RangeTokenState.RangeIterator cursor = document.iterator().self().copy();
                    while (cursor.advance()) {
                        CursorStruct attribute = cursor.value().duplicate();
                        if (attribute.getName().equals(TokenType.Code168)) {
                            if (!attribute.valueText().matches("content-type")
                                    && !attribute.valueText().matches("charset")) {
                                continue;
                            }
                            flushNow = true;
                            return;
                        }
                        if (attribute.getName().equals(TokenType.Charset)) {
                            flushNow = true;
                            return;
                        }
                    }
                    return;
                }
            } else if (currentTag == 97) {
                // Tag 97's body counts as CSS unless it has a Type attribute whose value does not
                // match text/css.
                textPending = true;
                if (document.iterator().find(TokenType.Type)
                        && !document.iterator().value().valueText().matches("text/css")) {
                    textPending = false;
                }
            } else if (currentTag == 102) {
                flushNow = true;
            } else if (currentTag != 83 && currentTag != 115) {
                if (currentTag == 57 && styled) {
                    currentTag = 58;
                }
            } else if (styled || preserveTags && currentTag == 83) {
                flushNow = true;
                writer.breakLineIf(true);
                writer.writeStartTag(TokenType.Code190);
                writer.writeStartTag(TokenType.Code132);
                writer.writeLineBreakForced();
            }
        }
    }

    private void dispatchTag(byte kind) {
        // Every token refreshes document first, and no token is handled until the header decision
        // is made or emitHeaderIfNeeded lets it through.
        document = source.getDefinition();
        if (initialized || emitHeaderIfNeeded()) {
            // Kind 1 finishes output and 2 is text. Kind 3 sets the writer's code page from the
            // definition's offset if the writer allows it, and 4 is a tag, with isFlag10 choosing
            // the closing path. Kinds 6 and 7 shift depth, 8 and 9 manage the pending Code54
            // break, and 5 or any other kind does nothing.
            switch (kind) {
                case 1:
                    emitFinish();
                    return;
                case 2:
                    handleBodyEnd();
                    return;
                case 3:
                    if (writer.hasExtendedWriter() && writer.isFlagSet()) {
                        int codePage = document.getOffset();
                        writer.setTextEncoding(CodePageInfo.charsetForCodePage(codePage));
                    }
                    return;
                case 4:
                    if (document.isFlag10()) {
                        emitStartTag();
                        return;
                    }
                    handleStartElementBody();
                    return;
                case 5:
                    return;
                case 6:
                    rewindDepth();
                    return;
                case 7:
                    restoreDepth();
                    return;
                case 8:
                    emitPendingBreak();
                    return;
                case 9:
                    markPendingBreak();
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * Handles the closing side of an element (tokens with isFlag10). It lowers depth, applies
     * processTagFlags, and decides from limitDepth and the mark stack whether to drop the tag;
     * then it writes the tag directly, hands it to nextHandler, or both.
     */
    private void emitStartTag() {
        short parts = 0;
        if (document.isStateFull()) {
            // Depth goes down once here and once more when the token completes, reversing the two
            // steps taken on the opening side.
            if (depth > 0) {
                depth--;
            }
            currentTag = document.getLengthCode();
            flushNow = false;
            buffering = false;
            needsSemicolon = false;
            parts = 1;
            processTagFlags();
            if (depth >= limitDepth) {
                flushNow = true;
            } else {
                // If the top mark sits exactly at this depth, it is popped and restores flushNow
                // and buffering. If marks sit deeper, those above the last mark at or below this
                // depth have their positions lowered by 2, and a mark exactly at this depth is
                // removed. Example: marks at 2 and 6 with depth 4 keep 2 and move 6 to 4, which
                // the next closing at depth 4 pops.
                if (markCount != 0 && (currentTag & 0xff) > 7 && marks[markCount - 1].position >= depth) {
                    if (marks[markCount - 1].position != depth) {
                        int index;
                        for (index = markCount; index > 0 && marks[index - 1].position > depth; index--) {}
                        for (int shifted = index; shifted < markCount; shifted++) {
                            marks[shifted].position -= 2;
                        }
                        if (index > 0 && marks[index - 1].position == depth) {
                            flushNow = marks[index - 1].hasBlockFlag;
                            buffering = marks[index - 1].hasBody;
                            for (; index < markCount; index++) {
                                marks[index].copyTo(marks[index - 1]);
                            }
                            markCount--;
                        }
                    } else {
                        markCount--;
                        flushNow = marks[markCount].hasBlockFlag;
                        buffering = marks[markCount].hasBody;
                    }
                }
                // Code 7 with offset 1 is dropped.
                if (document.getOffset() == 1 && currentTag == 7) {
                    flushNow = true;
                }
            }
        }
        // In parts, bit 1 is set when the token isStateFull, 2 when it isStateSix and 4 when it
        // hasHead. Only bits 0x47 of the definition flags go to the handler, and the low three are
        // cleared once a pending directive (nextState 3) is written here.
        if (!flushNow) {
            short flags = (short) (document.getFlags() & 0x47);
            if (document.isStateSix()) {
                parts |= 2;
            }
            if (document.hasHead()) {
                parts |= 4;
            }
            if (nextState == 3) {
                document.leftCursor().apply(writer.beginDirective());
                if (document.isModeSix()) {
                    nextState = 0;
                }
                document.leftCursor().clearLeft();
                parts &= 0xfb;
                flags &= 0xf8;
            }
            // With buffering on, the handler gets the token with its drop flag false; otherwise
            // flushStyle writes the head directly.
            if (parts != 0) {
                if (buffering) {
                    writer.setFinished(false);
                    if (document.isStateFull()) {
                        outputStage.setTag(true, CodecTable.entries[currentTag & 0xff].kind, false);
                    }
                    outputStage.setAttributes(false, 0, new ShortPair((short) document.getKind().getCode(), flags));
                    nextHandler.handleTag(outputStage, writer);
                    outputStage.clear();
                } else if (document.isStateFull()) {
                    flushStyle(false);
                }
            }
        } else if (buffering) {
            // A dropped tag still reaches the handler when buffering is on, this time with the
            // drop flag set to true.
            short flags = (short) (document.getFlags() & 0x47);
            writer.setFinished(false);
            if (document.isStateFull()) {
                outputStage.setTag(true, CodecTable.entries[currentTag & 0xff].kind, true);
            }
            outputStage.setAttributes(false, 0, new ShortPair((short) document.getKind().getCode(), flags));
            nextHandler.handleTag(outputStage, writer);
            outputStage.clear();
        }
        // When the token completes, any open tag is closed. Codes above 7 lower depth again and
        // release limitDepth once depth is below it, while codes up to 7 get back the decrement
        // taken at the start.
        if (document.isStateSix()) {
            if (writer.hasPendingState()) {
                writer.closeOpenTag();
            }
            if ((currentTag & 0xff) > 7) {
                if (depth > 0) {
                    depth--;
                }
                if (limitDepth != Integer.MAX_VALUE && depth < limitDepth) {
                    limitDepth = Integer.MAX_VALUE;
                }
            } else if (depth > 0) {
                depth++;
            }
        }
    }

    private void emitFinish() {
        // Final step for kind 1: it closes a pending Code54 break, writes an empty Code54 pair
        // when prefixing classes without a tag 22 start, finishes a non-fragment writer and sets
        // finished, so pumping stops.
        writer.setFinished(false);
        if (pendingNewline && limitDepth != 0) {
            writer.writeEndTag(TokenType.Code54);
            writer.breakLineIf(true);
            pendingNewline = false;
        }
        if (useClassPrefix && !lineBreakSeen) {
            writer.writeStartTag(TokenType.Code54);
            writer.writeEndTag(TokenType.Code54);
            writer.breakLineIf(true);
        }
        if (!isFragment) {
            writer.finish();
        }
        finished = true;
    }

    private void emitPendingBreak() {
        // Closes the break element only for offset 0; other offsets leave it open.
        if (document.getOffset() == 0 && pendingNewline) {
            writer.writeEndTag(TokenType.Code54);
            writer.breakLineIf(true);
            pendingNewline = false;
        }
    }

    private void markPendingBreak() {
        // Opens a Code54 element after a line break when the definition's offset is non-zero and
        // records it in pendingNewline for emitPendingBreak or emitFinish to close.
        if (document.getOffset() != 0) {
            writer.breakLineIf(true);
            writer.writeStartTag(TokenType.Code54);
            pendingNewline = true;
        }
    }

    // Depth advances by two per nesting level.
    private void rewindDepth() {
        // Example: offset 3 takes 6 off depth, and a later kind-7 token with the same offset adds
        // the 6 back.
        savedDepth = document.getOffset() * 2;
        depth -= savedDepth;
    }

    private void restoreDepth() {
        depth += document.getOffset() * 2;
        savedDepth = 0;
    }

    /**
     * Handles the opening side of a tag for one token. It updates depth and drop state, builds the
     * attribute cells, finishes what nextState left open from the previous chunk, writes or hands
     * off the rest, and lets advanceCell complete the depth and mark bookkeeping.
     */
    private void handleStartElementBody() {
        short parts = 0;
        // While a style body is being collected, a kind-4 token with length code 2 is treated as
        // body text and sent to byteSink.
        if (pendingBody && document.getLengthCode() == 2 && styled) {
            emitDocument();
            return;
        }
        if (document.isStateFull()) {
            depth++;
            currentTag = document.getLengthCode();
            flushNow = false;
            discardCurrent = false;
            hasBlock = false;
            processStartTagFlags();
            if (depth >= limitDepth) {
                flushNow = true;
            } else if (!flushNow) {
                buffering = false;
                inheritsStyle = false;
                // Tag flags from KeywordTable: bit 0x40 sends the tag to the handler, and bit 0x20
                // sets inheritsStyle. The low nibble picks 1 (drop the tag and its descendants), 2
                // (drop only the tag) or 3 (keep the tag and drop its children). Example: at depth
                // 3, case 1 sets limitDepth 3 and case 3 sets 4, so a child whose head brings
                // depth to 5 is dropped.
                if (styled || nextHandler != null) {
                    short tagFlags = suppressStyles
                            ? KeywordTable.tokenFlags[document.getKind().getCode()].strictTagFlags
                            : KeywordTable.tokenFlags[document.getKind().getCode()].tagFlags;
                    if (nextHandler != null && (short) (tagFlags & 0x40) != 0) {
                        buffering = true;
                    } else if (styled) {
                        inheritsStyle = (short) (tagFlags & 0x20) != 0;
                        switch ((short) (tagFlags & 0xf)) {
                            case 1:
                                flushNow = true;
                                limitDepth = depth;
                                break;
                            case 2:
                                flushNow = true;
                                break;
                            case 3:
                                limitDepth = depth + 1;
                                break;
                            default:
                                break;
                        }
                    }
                }
                if (!flushNow) {
                    needsBreak = false;
                    needsSemicolon = false;
                    parts = 1;
                }
            }
        }
        if (flushNow) {
            advanceCell();
            return;
        }
        short flags = document.getFlags();
        if (document.isStateSix()) {
            parts |= 2;
        }
        // Codes below 7 carry no attributes, so bit 0x10 marks them and cellCount is zeroed. Other
        // tags build their cells, adding bit 4 for a head or mode six and bit 8 when any cell
        // exists.
        if ((currentTag & 0xff) < 7) {
            parts |= 0x10;
            cellCount = 0;
        } else {
            if (document.hasHead() || document.isModeSix()) {
                parts |= 4;
            }
            buildCells();
            if (cellCount != 0) {
                parts |= 8;
            }
        }
        if (parts == 0) {
            advanceCell();
            return;
        }
        // nextState from the previous chunk says what this token continues. 1 rewrites the head
        // and cells through flushStyle, and 3 writes the remaining directive text. 4, 5 and 6
        // finish the first cell's value, name or value part, after which cellOffset 1 hides that
        // cell from emitAllCells.
        switch (nextState) {
            case 1:
                flushStyle(true);
                // With buffering on a token that completes the tag, cellCount and the left cursor
                // are cleared and bit 2 is removed before emitCellOutput; in every other case
                // parts becomes 0, so emitCellOutput writes nothing more.
                if (buffering && (short) (parts & 2) != 0) {
                    int cleared = 0;
                    cellCount = cleared;
                    document.leftCursor().clearLeft();
                    parts &= 0xfd;
                    break;
                }
                parts = 0;
                break;
            case 3:
                document.leftCursor().apply(writer.beginDirective());
                if (document.isModeSix()) {
                    nextState = 0;
                }
                document.leftCursor().clearLeft();
                parts &= 0xfb;
                flags &= (short) 0xf8;
                break;
            case 4:
                emitCell(0);
                cellOffset = 1;
                cellCount--;
                if (cellCount == 0) {
                    parts &= 0xf7;
                }
                flags &= (short) 0xc7;
                break;
            case 5:
                emitCellClose(0);
                // When more cells follow, or the first cell has flag 0x10, the first cell stays in
                // place with its name text cleared and its low three flag bits removed instead of
                // being skipped.
                if (1 != cellCount) {
                    document.iterator().seek(0).duplicate().nameText().clearValue();
                    document.iterator().seek(0).duplicate()
                            .setFlags((short) (document.iterator().seek(0).duplicate().getFlags() & 0xf8));
                    break;
                }
                if ((short) (document.iterator().seek(0).duplicate().getFlags() & 0x10) != 0) {
                    document.iterator().seek(0).duplicate().nameText().clearValue();
                    document.iterator().seek(0).duplicate()
                            .setFlags((short) (document.iterator().seek(0).duplicate().getFlags() & 0xf8));
                    break;
                }
                cellOffset = 1;
                cellCount--;
                parts &= 0xf7;
                flags &= (short) 0xc7;
                break;
            case 6:
                emitCellStart(0);
                cellOffset = 1;
                cellCount--;
                if (cellCount == 0) {
                    parts &= 0xf7;
                }
                flags &= (short) 0xc7;
                break;
            default:
                break;
        }
        emitCellOutput(parts);
        advanceCell();
    }

    /**
     * Writes the rest of the token. With buffering, the handler gets the tag (on a starting token
     * or when needsBreak asks), the remaining cell count and the definition flags. When the token
     * completes or emitBlocks is set, its answers are read back: isBlockMarked sets hasBlock,
     * isChildrenSkipped limits depth and isTagDropped drops a starting tag. Without buffering, the
     * head, the cells and, for a completed code 7, tabs are written directly.
     */
    private void emitCellOutput(short parts) {
        if (parts != 0) {
            if (buffering) {
                if (outputStage == null) {
                    outputStage = new ContextWrapper(this);
                }
                writer.setFinished(false);
                if (document.isStateFull() || needsBreak) {
                    outputStage.setTag(false, CodecTable.entries[currentTag & 0xff].kind, false);
                    needsBreak = false;
                }
                outputStage.setAttributes(document.isFlag10(), cellCount,
                        new ShortPair((short) document.getKind().getCode(), document.getFlags()));
                nextHandler.handleTag(outputStage, writer);
                outputStage.clear();
                if (document.isStateSix() || emitBlocks) {
                    if (outputStage.isBlockMarked()) {
                        hasBlock = true;
                    }
                    if (outputStage.isChildrenSkipped()) {
                        limitDepth = depth + 1;
                    }
                    if (document.isStateFull() && outputStage.isTagDropped()) {
                        flushNow = true;
                    }
                    // With emitBlocks, a token that does not complete the tag and was not
                    // otherwise dropped is marked discarded, so the rest of that tag is not
                    // written directly.
                    if (!flushNow && !document.isStateSix()) {
                        flushNow = true;
                        discardCurrent = true;
                        nextState = 0;
                    }
                }
            } else {
                if (document.isStateFull()) {
                    flushStyle(false);
                }
                if (cellCount != 0) {
                    emitAllCells();
                }
                if (document.isStateSix() && currentTag == 7) {
                    writer.writeTabs(document.isFlag10() ? 1 : 0);
                }
            }
        }
    }

    /**
     * Finishes depth bookkeeping for a completed token: an opening element above code 7 takes its
     * second depth step and may push a MarkSlot, while other tokens undo the step taken in
     * handleStartElementBody.
     */
    private void advanceCell() {
        if (document.isStateSix()) {
            if (writer.hasPendingState()) {
                writer.closeOpenTag();
            }
            if (!document.isFlag10() && (currentTag & 0xff) > 7) {
                // A mark is pushed only for direct sources within the depth limit, when the tag
                // was dropped (not merely discarded) or the handler marked a block. Example: an
                // opening dropped at depth 3 pushes position 3 and depth becomes 4; the closing
                // side's first decrement back to 3 pops it, so the closing tag is dropped too.
                if (isDirect && depth < limitDepth && (flushNow && !discardCurrent || hasBlock)) {
                    if (marks == null) {
                        marks = (MarkSlot[]) ArrayUtil.newArray(MarkSlot.class, 4);
                    } else if (marks.length == markCount) {
                        MarkSlot[] grown = (MarkSlot[]) ArrayUtil.newArray(MarkSlot.class, marks.length * 2);
                        ArrayUtil.copy(marks, 0, grown, 0, markCount);
                        marks = grown;
                    }
                    marks[markCount].position = depth;
                    marks[markCount].hasBlockFlag = flushNow && !discardCurrent;
                    marks[markCount].hasBody = hasBlock;
                    markCount++;
                }
                depth++;
                markBodyPending();
                return;
            }
            depth--;
            if (limitDepth != Integer.MAX_VALUE && depth < limitDepth) {
                limitDepth = Integer.MAX_VALUE;
            }
        }
    }

    /**
     * Turns the definition's attributes into cells. In styled mode each attribute is classified on
     * the chunk where its name begins, from KeywordTable (strict columns with suppressStyles) and
     * the overrides table, and continuation chunks reuse cssFlags. Outside styled mode every
     * attribute is copied, and the scan only checks whether one should switch buffering on.
     */
    private void buildCells() {
        CursorStruct attribute = new CursorStruct();
        cellOffset = 0;
        RangeTokenState.RangeIterator range = document.iterator().copy();
        if (styled) {
            cellCount = 0;
            useCells = true;
            attrCount = 0;
            outBuffer.clear();
            // The array holds at least one more entry than there are attributes, leaving room for
            // the type 2 style cell added after the loop; a too-small array is replaced without
            // copying, since the plan is rebuilt on every call.
            if (cells == null) {
                cells = (CellInfo[]) ArrayUtil.newArray(CellInfo.class, Math.max(range.count() + 1, 32));
            } else if (cells.length <= range.count()) {
                cells = (CellInfo[]) ArrayUtil.newArray(CellInfo.class, Math.max(cells.length * 2, range.count() + 1));
            }
            for (int index = 0; index < range.count(); index++) {
                range.seek(index).copyTo(attribute);
                short action;
                if (attribute.isNameBegin()) {
                    short flags = (byte) (suppressStyles
                            ? KeywordTable.tokenFlags[attribute.getName().index()].strictAttrFlags
                            : KeywordTable.tokenFlags[attribute.getName().index()].attrFlags);
                    // When both the attribute and the tag have bit 0x80, the first matching
                    // tag-attribute pair in KeywordTable.overrides replaces the flags.
                    if ((short) (flags & 0x80) != 0
                            && (short) (KeywordTable.tokenFlags[document.getKind().getCode()].tagFlags & 0x80) != 0) {
                        for (int entry = 0; entry < KeywordTable.overrides.length; entry++) {
                            if (KeywordTable.overrides[entry].tag.equals(document.getKind())
                                    && KeywordTable.overrides[entry].attribute.equals(attribute.getName())) {
                                flags = suppressStyles
                                        ? KeywordTable.overrides[entry].strictFlags
                                        : KeywordTable.overrides[entry].flags;
                                break;
                            }
                        }
                    }
                    // Actions 7 and 8 rewrite class names for prefixing, so without it they become
                    // 4, a plain copy.
                    if (!useClassPrefix && (flags == 7 || flags == 8)) {
                        flags = 4;
                    }
                    // A handler-bound attribute (bit 0x40) switches buffering on. On a token that
                    // is not isStateFull with emitBlocks set, it is written empty (action 3)
                    // instead, and inheritsStyle disables the check entirely.
                    if (nextHandler != null && !inheritsStyle && (short) (flags & 0x40) != 0) {
                        if (!document.isStateFull() && emitBlocks) {
                            flags = 3;
                        } else {
                            needsBreak = needsBreak || !buffering;
                            buffering = true;
                        }
                    }
                    action = (short) (flags & 0xf);
                    // An incomplete value leaves its action in cssFlags, so the following chunks
                    // of the same attribute are handled alike.
                    if (!attribute.isValueComplete()) {
                        cssFlags = action;
                    }
                } else {
                    action = cssFlags;
                }
                // Action 1 drops the attribute, 3 writes it empty and drops its later chunks, and
                // 4 copies it. 6 appends its value to the collected style text, 9 appends it as a
                // background-color declaration, and any other action goes through textBuffer
                // below.
                switch (action) {
                    case 1:
                        break;
                    case 3:
                        cssFlags = 1;
                        cells[cellCount].index = (short) index;
                        cells[cellCount].type = 1;
                        cellCount++;
                        break;
                    case 4:
                        cells[cellCount].index = (short) index;
                        cells[cellCount].type = 0;
                        cellCount++;
                        break;
                    default:
                        switch (action) {
                            case 6:
                                // A ';' separates declarations only from the second one on, and
                                // only when a new name begins, so a value split over chunks stays
                                // one declaration.
                                if (attribute.isNameBegin()) {
                                    if (needsSemicolon) {
                                        emitText(";");
                                    }
                                    needsSemicolon = true;
                                }
                                emitProperty(attribute.duplicate());
                                continue;
                            case 9:
                                if (attribute.isNameBegin()) {
                                    if (needsSemicolon) {
                                        emitText(";");
                                    }
                                    needsSemicolon = true;
                                }
                                emitText("background-color:");
                                emitProperty(attribute.duplicate());
                                continue;
                            default:
                                {
                                    if (attribute.isNameBegin()) {
                                        pendingFlush = true;
                                    }
                                    // A chunk with no value text and an incomplete value adds a
                                    // type 5 cell when it carries the name, so the name is still
                                    // written; a bare continuation chunk adds nothing.
                                    if (pendingFlush) {
                                        attribute.valueText().consume();
                                        if (!attribute.hasValueText() && !attribute.isValueComplete()) {
                                            if (!attribute.isNameBegin() && !attribute.hasNameText()) {
                                                continue;
                                            }
                                            cells[cellCount].index = (short) index;
                                            cells[cellCount].type = 5;
                                            cellCount++;
                                            continue;
                                        }
                                        pendingFlush = false;
                                        textBuffer.clear();
                                    }
                                    // Values are buffered up to 4096 characters, and a failed load
                                    // counts as overflow, so the value is judged as it stands. An
                                    // incomplete value that fits adds a type 5 cell on chunks
                                    // carrying the name and waits for more text.
                                    boolean overflow = false;
                                    if (attribute.hasValueText() && attribute.valueText().length() != 0
                                            && !textBuffer.tryLoad(attribute.duplicate(), 4096)) {
                                        overflow = true;
                                    }
                                    if (!attribute.isValueComplete() && !overflow) {
                                        if (!attribute.isNameBegin() && !attribute.hasNameText()) {
                                            continue;
                                        }
                                        cells[cellCount].index = (short) index;
                                        cells[cellCount].type = 5;
                                        cellCount++;
                                        continue;
                                    }
                                    // From here the attribute is settled, so cssFlags 1 drops its
                                    // remaining chunks.
                                    cssFlags = 1;
                                    if (action != 5) {
                                        switch (action) {
                                            // Prefixes the first word only: if the value has no
                                            // bit-4 character, main becomes x_main, an AttrSlot of
                                            // length 6. A value starting with a bit-4 character
                                            // produces an empty slot.
                                            case 7:
                                                {
                                                    int start = outBuffer.length();
                                                    int written = 0;
                                                    int wordLength = countUntilDelimiter(textBuffer.getChars(), 0,
                                                            textBuffer.length());
                                                    if (wordLength != 0) {
                                                        written = written
                                                                + outBuffer.appendString(classPrefix, Integer.MAX_VALUE)
                                                                + outBuffer.appendChars(textBuffer.getChars(), 0,
                                                                        wordLength, Integer.MAX_VALUE);
                                                    }
                                                    int slot = addAttribute(index, start, written);
                                                    cells[cellCount].index = (short) slot;
                                                    cells[cellCount].type = 3;
                                                    cellCount++;
                                                    continue;
                                                }
                                            // Prefixes every word, skipping each run of bit-4
                                            // characters and joining the words with one space;
                                            // words a and bc become x_a x_bc, a slot of length 8.
                                            case 8:
                                                {
                                                    int start = outBuffer.length();
                                                    int written = 0;
                                                    int offset = 0;
                                                    int wordLength = countUntilDelimiter(textBuffer.getChars(), offset,
                                                            textBuffer.length() - offset);
                                                    while (wordLength != 0) {
                                                        written = written
                                                                + outBuffer.appendString(classPrefix, Integer.MAX_VALUE)
                                                                + outBuffer.appendChars(textBuffer.getChars(), offset,
                                                                        wordLength, Integer.MAX_VALUE);
                                                        int wordEnd = offset + wordLength;
                                                        offset = wordEnd + countWhileWordChars(textBuffer.getChars(),
                                                                wordEnd, textBuffer.length() - wordEnd);
                                                        wordLength = countUntilDelimiter(textBuffer.getChars(), offset,
                                                                textBuffer.length() - offset);
                                                        if (wordLength != 0) {
                                                            written += outBuffer.append(' ', Integer.MAX_VALUE);
                                                        }
                                                    }
                                                    int slot = addAttribute(index, start, written);
                                                    cells[cellCount].index = (short) slot;
                                                    cells[cellCount].type = 3;
                                                    cellCount++;
                                                    continue;
                                                }
                                            // Any other action except 5 writes the attribute with
                                            // an empty value.
                                            default:
                                                cssFlags = 1;
                                                cells[cellCount].index = (short) index;
                                                cells[cellCount].type = 1;
                                                cellCount++;
                                                continue;
                                        }
                                    }
                                    // Action 5 checks the value with classifyUrl. Bare text of at
                                    // most 256 characters with a complete value is copied, while
                                    // longer or incomplete bare text and unknown schemes are
                                    // written empty. A fragment reference is copied, or with
                                    // prefixing #top becomes #x_top (an empty first word gives an
                                    // empty value), and any other reference is copied.
                                    switch (classifyUrl(textBuffer.getChars(), textBuffer.length(), buffering)) {
                                        case 0:
                                            if (textBuffer.length() <= 256 && attribute.isValueComplete()) {
                                                break;
                                            }
                                            cssFlags = 1;
                                            cells[cellCount].index = (short) index;
                                            cells[cellCount].type = 1;
                                            cellCount++;
                                            continue;
                                        case 1:
                                            cssFlags = 1;
                                            cells[cellCount].index = (short) index;
                                            cells[cellCount].type = 1;
                                            cellCount++;
                                            continue;
                                        case 3:
                                            {
                                                if (!useClassPrefix) {
                                                    break;
                                                }
                                                int wordLength = countUntilDelimiter(textBuffer.getChars(), 1,
                                                        textBuffer.length() - 1);
                                                if (wordLength == 0) {
                                                    cssFlags = 1;
                                                    cells[cellCount].index = (short) index;
                                                    cells[cellCount].type = 1;
                                                    cellCount++;
                                                    continue;
                                                }
                                                int slot = addAttribute(index, outBuffer.length(),
                                                        0 + outBuffer.append('#', Integer.MAX_VALUE)
                                                        + outBuffer.appendString(classPrefix, Integer.MAX_VALUE)
                                                        + outBuffer.appendChars(textBuffer.getChars(), 1, wordLength,
                                                                Integer.MAX_VALUE));
                                                cells[cellCount].index = (short) slot;
                                                cells[cellCount].type = 3;
                                                cellCount++;
                                                continue;
                                            }
                                        default:
                                            break;
                                    }
                                    cssFlags = 1;
                                    cells[cellCount].index = (short) index;
                                    cells[cellCount].type = 0;
                                    cellCount++;
                                    continue;
                                }
                        }
                }
            }
            // The collected style text becomes one extra type 2 cell with index -1, added when the
            // token completes the tag or when buffering with emitBlocks.
            if (needsSemicolon && (document.isStateSix() || buffering && emitBlocks)) {
                cells[cellCount].index = -1;
                cells[cellCount].type = 2;
                cellCount++;
            }
            return;
        }
        // Without styling, every attribute is copied in order, so cellCount equals the attribute
        // count.
        cellCount = range.count();
        useCells = false;
        // Only the first attribute with bit 0x40 matters: it turns buffering on and ends the scan,
        // unless the token is not isStateFull and emitBlocks is set.
        if (nextHandler != null && !buffering && !inheritsStyle) {
            for (int index = 0; index < range.count(); index++) {
                range.seek(index).copyTo(attribute);
                if (attribute.isNameBegin()) {
                    short flags = (byte) KeywordTable.tokenFlags[attribute.getName().index()].attrFlags;
                    if ((short) (flags & 0x80) != 0
                            && (short) (KeywordTable.tokenFlags[document.getKind().getCode()].tagFlags & 0x80) != 0) {
                        for (int entry = 0; entry < KeywordTable.overrides.length; entry++) {
                            if (KeywordTable.overrides[entry].tag.equals(document.getKind())
                                    && KeywordTable.overrides[entry].attribute.equals(attribute.getName())) {
                                flags = KeywordTable.overrides[entry].flags;
                                break;
                            }
                        }
                    }
                    if ((short) (flags & 0x40) != 0 && (document.isStateFull() || !emitBlocks)) {
                        needsBreak = needsBreak || !buffering;
                        buffering = true;
                        return;
                    }
                }
            }
            return;
        }
    }

    /**
     * Text token: nothing is written inside a dropped subtree. A style body goes to byteSink,
     * offset 1 becomes a pending space in the writer, and other non-empty text is copied into
     * element content.
     */
    private void handleBodyEnd() {
        if (depth < limitDepth) {
            if (pendingBody && styled) {
                emitDocument();
            } else if (document.getOffset() == 1) {
                writer.setPendingSpace();
            } else if (!document.isEmpty()) {
                document.emitter().emit(writer.beginContent());
            }
        }
    }

    @Override
    public void resetState() {
        // Pulls the next token kind from the source; 0 means none is ready, and nothing happens.
        if (!finished) {
            byte kind = source.getTagFlags();
            if (kind != 0) {
                dispatchTag(kind);
            }
        }
    }

    private static boolean isKnownScheme(char[] chars, int length) {
        // Names shorter than 2 or longer than 20 characters are never looked up; the rest match
        // case-insensitively, so MAILTO counts as known.
        if (length >= 2 && length <= 20) {
            if (!schemesReady) {
                initSchemes();
            }
            return schemes.containsKey(new String(chars, 0, length));
        }
        return false;
    }

    @Override
    public void dispose() {
        // Releases the source and the current definition when they are IDisposable, and the writer
        // unless in fragment mode, then nulls all three references.
        if (source != null && source instanceof IDisposable) {
            ((IDisposable) source).dispose();
        }
        if (!isFragment && writer != null) {
            if (writer != null) {
                writer.dispose();
            }
        }
        if (document != null && document instanceof IDisposable) {
            ((IDisposable) document).dispose();
        }
        source = null;
        writer = null;
        document = null;
        DisposeHelper.suppressFinalize(this);
    }

    private void emitCellViaBuffer(int index) {
        // Renders the collected declarations into outBuffer and turns the type 2 cell into type 4
        // pointing at a new AttrSlot; the slot's tag keeps the cell's old index, which is -1 for a
        // style cell.
        int start = outBuffer.length();
        collectTokens();
        int written = outBuffer.length() - start;
        int slot = addAttribute(cells[index + cellOffset].index, start, written);
        cells[index + cellOffset].index = (short) slot;
        cells[index + cellOffset].type = 4;
    }

    private static int countWhileWordChars(char[] chars, int offset, int count) {
        // Counterpart of countUntilDelimiter: counts the leading run of characters whose flags
        // have bit 4, which case 8 skips between words. Two such characters followed by one
        // without the bit return 2.
        int length = 0;
        for (; count != 0; count--) {
            if (!CharClass.hasBit4(CharClass.flagsOf(chars[offset++]))) {
                return length;
            }
            length++;
        }
        return length;
    }

    /**
     * Value type for one cell; copy and copyTo duplicate it field by field, and equality compares
     * type and index.
     */
    private static class CellInfo extends Struct {
        int type;
        short index;

        public CellInfo() {}

        public void copyTo(CellInfo target) {
            target.type = type;
            target.index = index;
        }

        public CellInfo copy() {
            CellInfo result = new CellInfo();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(CellInfo other) {
            if (other.type == type && other.index == index) {
                return true;
            }
            return false;
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof CellInfo)) {
                return false;
            }
            return sameAs((CellInfo) obj);
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((CellInfo) o);
        }

        @Override
        public Object Clone() {
            return copy();
        }
    }

    /**
     * Value type for one rewritten value; equality compares all four fields.
     */
    private static class AttrSlot extends Struct {
        short tag;
        int start;
        int length;
        int flags;

        public AttrSlot() {}

        public void copyTo(AttrSlot target) {
            target.tag = tag;
            target.start = start;
            target.length = length;
            target.flags = flags;
        }

        public AttrSlot copy() {
            AttrSlot result = new AttrSlot();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(AttrSlot other) {
            if (other.tag == tag && other.start == start && other.length == length && other.flags == flags) {
                return true;
            }
            return false;
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof AttrSlot)) {
                return false;
            }
            return sameAs((AttrSlot) obj);
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((AttrSlot) o);
        }

        @Override
        public Object Clone() {
            return copy();
        }
    }

    /**
     * One mark: the depth position, plus the flushNow and buffering values to restore when the
     * closing side reaches it.
     */
    private static class MarkSlot extends Struct {
        int position;
        boolean hasBlockFlag;
        boolean hasBody;

        public MarkSlot() {}

        public void copyTo(MarkSlot target) {
            target.position = position;
            target.hasBlockFlag = hasBlockFlag;
            target.hasBody = hasBody;
        }

        public MarkSlot copy() {
            MarkSlot result = new MarkSlot();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(MarkSlot other) {
            if (other.position == position && other.hasBlockFlag == hasBlockFlag && other.hasBody == hasBody) {
                return true;
            }
            return false;
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof MarkSlot)) {
                return false;
            }
            return sameAs((MarkSlot) obj);
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((MarkSlot) o);
        }

        @Override
        public Object Clone() {
            return copy();
        }
    }

    /**
     * Writes into the owning renderer's outBuffer; every append is capped by limit, and isComplete
     * reports when outBuffer has reached it.
     */
    static class BoundedSink implements CharSink, StringSink {
        private HtmlRenderer owner;
        private int limit;

        BoundedSink(HtmlRenderer owner, int limit) {
            this.owner = owner;
            this.limit = limit;
        }

        @Override
        public void writeChar(int codePoint) {
            // A code point needing two units is split into its high and low halves, and the low
            // half is skipped if the high half filled the buffer to the limit.
            if (Token.unitCount(codePoint) == 1) {
                owner.outBuffer.append((char) codePoint, limit);
            } else {
                owner.outBuffer.append(Token.toCharHigh(codePoint), limit);
                if (!isComplete()) {
                    owner.outBuffer.append(Token.toCharLow(codePoint), limit);
                }
            }
        }

        @Override
        public void writeString(String text) {
            owner.outBuffer.appendString(text, limit);
        }

        @Override
        public void writeChars(char[] chars, int offset, int count) {
            owner.outBuffer.appendChars(chars, offset, count, limit);
        }

        @Override
        public boolean isComplete() {
            // Compares against outBuffer's whole length, not only what this sink added.
            if (owner.outBuffer.length() >= limit) {
                return true;
            }
            return false;
        }
    }
}
