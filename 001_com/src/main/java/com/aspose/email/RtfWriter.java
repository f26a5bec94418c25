/*
 * Converts a parsed document tree into RTF text. The state machine calls a canOp method when a
 * node opens and an onOp method when it closes, and those methods write the matching RTF groups
 * and control words. canOp3 first walks the tree and registers every font and color it finds, up
 * to a capacity, so the header can emit \fonttbl and \colortbl. Later control words then refer to
 * those tables by slot plus fontBase or colorBase. The fields inParagraph, listDepth with
 * listLevels, tableDepth and charCount carry context between callbacks, so opens and closes must
 * arrive paired and in tree order. All output goes through one RtfWriter2, and reset clears the
 * tables so the instance can be reused.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.java.Struct;
import com.aspose.email.private_.collections.InsertionOrderedMap;
import com.aspose.email.private_.encoding.CodePage;

import java.util.Iterator;
import java.util.TreeMap;

class RtfWriter extends ParseStateMachine implements ResettableBuffer {
    /**
     * Maps a color's ARGB value to its slot in colors, so each distinct color is stored once and
     * keeps the order in which it was first seen.
     */
    private InsertionOrderedMap colorMap;
    /**
     * Color slots in registration order; slot i is written as color table entry i + colorBase.
     */
    private RgbColor[] colors;
    private int colorCount;
    /**
     * Offset from a colors slot to its index in the RTF color table; canOp3 sets it to 1 because
     * the table opens with an empty entry at index 0.
     */
    private int colorBase;
    /**
     * Offset added to every fonts slot wherever a font number is written (\f, \fN in the font
     * table, \pnf); nothing here assigns it, so it keeps its default of 0.
     */
    private int fontBase;
    /**
     * Case-insensitive map from font name to its slot in fonts, so names that differ only in case
     * share one font table entry.
     */
    private TreeMap fontIndex;
    private FontEntry[] fonts;
    private int fontCount;
    /**
     * Name endings that writeFontTable strips to form the short font name, keeping the full name
     * in a separate \fname group.
     */
    private static String[] charsetSuffixes;
    private ByteStream sourceFile;
    private StringMatcher imageHandler;
    /**
     * Number of open list levels; canOp16 sets it to -1 to mark an item that has no open list, and
     * onOp16 sets it back to 0.
     */
    private int listDepth;
    private ListState[] listLevels;
    /**
     * Highest useCount seen so far for a non-symbol font; defaultFontIndex holds that font's slot.
     */
    private int maxFontUse;
    private int defaultFontIndex;
    private RtfWriter2 writer;
    private boolean started;
    /**
     * Optional callback that canOp3 notifies with the code page chosen for the output encoding.
     */
    private ValueConsumer progressListener;
    /**
     * True while a paragraph has been started with \pard and has not yet been ended by \par, \cell
     * or a rule.
     */
    boolean inParagraph;
    /**
     * Slot of the fixed symbol font that canOp3 adds; bullets use it through \pnf.
     */
    private int symbolFontIndex;
    private static String[] symbolFontNames;
    /**
     * Depth of nested tables; 1 is a top-level table, and values above 1 switch rows and cells to
     * the nested-table control words.
     */
    private int tableDepth;
    /**
     * Running count of output characters. Text runs, breaks and markup add fixed amounts to it,
     * and onOp20 passes it to imageHandler as the current position.
     */
    private int charCount;

    /**
     * Both tables get a fixed capacity of 100. registerFont and registerColor skip new entries
     * once a table is full, so a document with more than 100 distinct fonts or colors falls back
     * to index 0 for the extra ones.
     */
    RtfWriter(ByteStream input, boolean flag, boolean started, ValueConsumer progressListener, PendingStateHolder pendingState, StringMatcher imageHandler, ByteStream sourceFile) {
        this.fontIndex = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        this.colorMap = new InsertionOrderedMap();
        this.fonts = (FontEntry[]) ArrayUtil.createArray(FontEntry.class, 100);
        this.colors = (RgbColor[]) ArrayUtil.createArray(RgbColor.class, 100);
        this.sourceFile = sourceFile;
        this.writer = new RtfWriter2(input, flag, started, pendingState);
        this.progressListener = progressListener;
        this.started = started;
        this.imageHandler = imageHandler;
    }

    /**
     * Adds the color only if the value is a color, its ARGB key is not yet mapped, and a slot is
     * free. For example, registering the same red twice leaves colorCount unchanged after the
     * first call.
     */
    private void registerColor(Value value) {
        if (value.isColor() && !this.colorMap.containsKey(value.getColor().toArgb()) && this.colorCount < this.colors.length) {
            value.getColor().copyTo(this.colors[this.colorCount]);
            this.colorMap.put(value.getColor().toArgb(), this.colorCount);
            ++this.colorCount;
        }
    }

    /**
     * Resolves the font name either through the owner's fontOf for a plain string or from the
     * first entry of a string list. A new name takes the next slot and is flagged as a symbol font
     * when it matches symbolFontNames case-insensitively. Every call raises the slot's useCount.
     * Once fontCount reaches capacity, the guard on the first line skips even names that are
     * already known, so their counts stop growing.
     */
    private void registerFont(Value value) {
        if (!value.isEmpty() && this.fontCount < this.fonts.length) {
            String fontName = null;
            if (value.isString()) {
                fontName = ((ParseStateMachine)this).getOwner().fontOf(value.copy()).getName();
            }
            else if (value.isStringList()) {
                final RefCountedSlot run = ((ParseStateMachine)this).getOwner().markerOf(value.copy()).duplicate();
                if (run.getSize() > 0) {
                    fontName = run.getStorage(0).getText();
                }
            }
            if (fontName != null) {
                final Integer[] found = { 0 };
                int slot = 0;
                if (!MapUtil.tryGetValue(this.fontIndex, fontName, found)) {
                    slot = this.fontCount;
                    this.fonts[slot].name = fontName;
                    this.fontIndex.put(fontName, slot);
                    final String[] symbolFontNames;
                    for (int length = (symbolFontNames = RtfWriter.symbolFontNames).length, i = 0; i < length; ++i) {
                        if (StringHelper.isEqual(fontName, symbolFontNames[i], StringComparison.OrdinalIgnoreCase)) {
                            this.fonts[slot].isSymbol = true;
                            break;
                        }
                    }
                    ++this.fontCount;
                }
                else {
                    slot = found[0];
                }
                final FontEntry fontEntry = this.fonts[slot];
                ++fontEntry.useCount;
                // The strict comparison means ties keep the earlier font. If A reaches 3 uses
                // first and B then reaches 3, defaultFontIndex stays on A. Symbol fonts never
                // become the default.
                if (this.fonts[slot].useCount > this.maxFontUse && !this.fonts[slot].isSymbol) {
                    this.maxFontUse = this.fonts[slot].useCount;
                    this.defaultFontIndex = slot;
                }
            }
        }
    }

    @Override
    protected boolean checkOp(final TreeNode node, final int n) {
        // Writes the text positions from node.getSize() up to node.getHash() through
        // writeTextRange and always lets the walk continue.
        this.writeTextRange(node.getSize(), node.getHash());
        return true;
    }

    /**
     * Converts a size value into the number written after \fs. Kinds 12–14 use the raw size and
     * kind 10 the scaled size, both divided by 8 and then by 10; a raw size of 1920 gives 1920 / 8
     * = 240, then 24, so \fs24. Kind 15 maps the relative size through Value.sizeFromRelative and
     * divides by 10. Every other kind returns 0, which writeCharacterProperties treats as "write
     * no \fs".
     */
    private static int getFontSize(Value value) {
        final int slot = 0;
        switch (value.getSizeKind()) {
            case 15: {
                return Value.sizeFromRelative(value.getRelativeSize()) / 10;
            }
            case 10: {
                return value.getScaledSize() / 8 / 10;
            }
            case 12:
            case 13:
            case 14: {
                return value.getRawSize() / 8 / 10;
            }
            case 9:
            case 11:
            case 16: {
                return slot;
            }
            default: {
                return slot;
            }
        }
    }

    @Override
    protected void close(final boolean disposing) {
        if (this.writer != null && this.writer != null) {
            this.writer.dispose();
        }
        this.fonts = null;
        this.fontIndex = null;
        this.colors = null;
        this.colorMap = null;
        this.writer = null;
        super.close(disposing);
    }

    @Override
    protected void onOp6(final TreeNode node, final int n) {
        if (node.getFirstChild().isNil()) {
            this.startParagraph(node.copy());
        }
        if (this.inParagraph && !TreeNode.isSame(node, node.getParent().getLastChild())) {
            this.enterBlock();
        }
    }

    @Override
    protected void onOp3(final TreeNode node, final int n) {
        // Closes the outermost {\rtf1 group opened in canOp3 and tells the writer the output is
        // complete.
        this.writeString("}\r\n", false);
        this.writer.setLineLength(0);
        this.writer.finish();
    }

    @Override
    protected void onOp4(final TreeNode node, final int n) {
        // Closes both groups that canOp4 opened with {\info{\title.
        this.writeString("}}", false);
    }

    @Override
    protected void onOp26(final TreeNode node, final int n) {
        // Closes exactly like a block node.
        this.onOp6(node.copy(), n);
    }

    @Override
    protected void onOp2(final TreeNode node, final int n) {
    }

    @Override
    protected void onOp19(final TreeNode node, final int n) {
        // Attribute 46 holds a hyperlink target. When it is present, the first two braces close
        // the \fldrslt group and the field group that canOp19 opened.
        final Value attr = node.getAttr(46).copy();
        if (!attr.isEmpty()) {
            this.writeString("}}", false);
            final String link = ((ParseStateMachine)this).getOwner().fontOf(attr.copy()).getName();
            this.charCount += link.length() + 2;
        }
        // Attribute 48 is a bookmark name. BM_BEGIN is skipped on both open and close, because
        // canOp3 writes that start itself. The name must be non-empty, since its first character
        // is read.
        node.getAttr(48).copyTo(attr);
        if (!attr.isEmpty()) {
            final String bookmark = ((ParseStateMachine)this).getOwner().fontOf(attr.copy()).getName();
            if (!"BM_BEGIN".equals(bookmark)) {
                this.writeString("{\\*\\bkmkend", true);
                // Gets the same BM_ prefix as in canOp19, so the start and end names match. The
                // final brace also closes the outer group that canOp19 opened with {{.
                if (!Character.isLetter(bookmark.charAt(0))) {
                    this.writeEscapedText("BM_");
                }
                this.writeEscapedText(bookmark);
                this.writeString("}}", false);
            }
        }
        // When the next sibling is a node of op 6, 15, 7 or 22, the paragraph around this inline
        // node is ended now, so the following block starts on its own paragraph.
        final TreeNode next = node.getNextSibling().copy();
        if (!next.isNil() && (next.getOp() == 6 || next.getOp() == 15 || next.getOp() == 7 || next.getOp() == 22)) {
            this.onOp6(node.copy(), n);
        }
    }

    @Override
    protected void onOp18(final TreeNode node, final int n) {
    }

    @Override
    protected void onOp15(final TreeNode node, final int n) {
        // Leaving a list drops one level; canOp15 raised it on entry.
        --this.listDepth;
    }

    @Override
    protected void onOp16(final TreeNode node, final int n) {
        if (node.getFirstChild().isNil()) {
            this.startParagraph(node.copy());
        }
        if (this.inParagraph) {
            this.enterBlock();
        }
        if (this.listDepth > 0) {
            final ListState[] listLevels = this.listLevels;
            final int level = this.listDepth - 1;
            ++listLevels[level].number;
        }
        else {
            this.listDepth = 0;
        }
    }

    @Override
    protected void onOp24(final TreeNode node, final int n) {
    }

    @Override
    protected void onOp28(final TreeNode node, final int n) {
    }

    @Override
    protected void onOp1(final TreeNode node, final int n) {
    }

    @Override
    protected void onOp27(final TreeNode node, final int n) {
    }

    @Override
    protected void onOp7(final TreeNode node, final int n) {
        --this.tableDepth;
    }

    @Override
    protected void onOp8(final TreeNode node, final int n) {
        // Closes exactly like a block node.
        this.onOp6(node.copy(), n);
    }

    @Override
    protected void onOp14(final TreeNode node, final int n) {
        if (!this.inParagraph) {
            this.advance();
            this.pushFrame(node.copy());
        }
        if (this.tableDepth > 1) {
            this.writeString("\\nestcell{\\nonesttables\\tab}", false);
        }
        else {
            this.writeString("\\cell", true);
        }
        ++this.charCount;
        this.inParagraph = false;
    }

    @Override
    protected void onOp13(final TreeNode node, final int n) {
        this.advance();
        if (this.tableDepth > 1) {
            this.writeString("{\\*\\nesttableprops", true);
            this.writeTableRowProperties(node.copy(), n);
            this.writeString("\\nestrow}{\\nonesttables\\par}\r\n", false);
            this.charCount += 2;
            this.writer.setLineLength(0);
        }
        else {
            this.writeString("\\row\r\n", false);
            this.charCount += 2;
            this.writer.setLineLength(0);
        }
    }

    @Override
    protected void onOp30(final TreeNode node, final int n) {
        // Closes the character group that canOp30 opened. Under an op-4 parent, canOp30 writes no
        // group, so none is closed here.
        if (node.getParent().getOp() != 4) {
            this.writeString("}", false);
        }
    }

    /**
     * Returns the color table index for a color value: its registered slot plus colorBase. For
     * example, the gray registered first in canOp3 sits in slot 0 and gets index 1. Non-colors,
     * empty colors and colors that were never registered all return 0, the empty first table
     * entry.
     */
    private int getColorIndex(final Value value) {
        final Integer[] slot = { 0 };
        boolean found = false;
        if (value.isColor() && !value.getColor().isEmpty()) {
            found = MapUtil.tryGetValue(this.colorMap, Long.valueOf(value.getColor().toArgb()), slot);
        }
        final int index = slot[0];
        if (found) {
            return index + this.colorBase;
        }
        return 0;
    }

    /**
     * Resolves the name the same way registerFont does and returns slot + fontBase, with
     * isSymbol[0] reporting the slot's symbol flag. Empty values and unknown names return 0. After
     * reset that is the first fixed font added in canOp3, which the header also names as \deff.
     */
    private int getFontIndex(final Value value, final boolean[] isSymbol) {
        final int initial = 0;
        isSymbol[0] = false;
        if (value.isEmpty()) {
            return 0;
        }
        String name = null;
        if (value.isString()) {
            name = ((ParseStateMachine)this).getOwner().fontOf(value.copy()).getName();
        }
        else if (value.isStringList()) {
            final RefCountedSlot run = ((ParseStateMachine)this).getOwner().markerOf(value.copy()).duplicate();
            if (run.getSize() > 0) {
                name = run.getStorage(0).getText();
            }
        }
        final Integer[] slot = { initial };
        final boolean found = name != null && MapUtil.tryGetValue(this.fontIndex, name, slot);
        final int index = slot[0];
        if (found) {
            isSymbol[0] = this.fonts[index].isSymbol;
            return index + this.fontBase;
        }
        return 0;
    }

    @Override
    void begin(final LayoutWriter layoutWriter, final int n, final String s) {
        // Runs the base setup and then makes sure the layout writer's sink exists.
        super.begin(layoutWriter, n, s);
        layoutWriter.ensureSink();
    }

    /**
     * Returns true and puts the name's length without the suffix into nameLength[0] when the name
     * ends, case-insensitively, with one of charsetSuffixes. The suffix must be shorter than the
     * whole name, and the first matching suffix wins. For example, a six-character name ending in
     * " CE" yields 6 - 3 = 3. On false, nameLength[0] holds the full length.
     */
    private static boolean stripCharsetSuffix(final String s, final int[] nameLength) {
        nameLength[0] = s.length();
        for (int i = 0; i < RtfWriter.charsetSuffixes.length; ++i) {
            if (RtfWriter.charsetSuffixes[i].length() < s.length()) {
                if (s.regionMatches(true, s.length() - RtfWriter.charsetSuffixes[i].length(), RtfWriter.charsetSuffixes[i], 0, RtfWriter.charsetSuffixes[i].length())) {
                    nameLength[0] -= RtfWriter.charsetSuffixes[i].length();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean hasContent() {
        // Reports content only between a start and the next flush or reset, and only when the
        // writer holds output.
        return this.started && this.writer.hasContent();
    }

    @Override
    public void flush() {
        // Pushes buffered output out and clears started, so hasContent is false until the next
        // start.
        this.writer.flush();
        this.started = false;
    }

    @Override
    public void reset() {
        this.writer.reset();
        super.reset();
        this.tableDepth = 0;
        this.listDepth = 0;
        this.inParagraph = false;
        this.fontIndex.clear();
        this.colorMap.clear();
        this.fontCount = 0;
        this.started = false;
    }

    /**
     * Writes the paragraph formatting from the node's attributes. Key 23 is alignment: values 1, 2
     * and 3 give \qc, \qr and \qj, and any other value writes nothing, leaving the default
     * alignment. Keys 24, 28 and 29 are the first-line, left and right indents, key 25 the
     * paragraph shading color, and keys 30 and 31 the space before and after. Length values are
     * converted to twips, and values that are not lengths are skipped.
     */
    private void pushFrame(final TreeNode node) {
        final Iterator iterator = node.reader().iterator();
        while (iterator.hasNext()) {
            final IntEntry intEntry = (IntEntry) iterator.next();
            switch (intEntry.getKey()) {
                case 23: {
                    switch (intEntry.getValue().getEnum()) {
                        case 1: {
                            this.writeString("\\qc", true);
                            continue;
                        }
                        case 2: {
                            this.writeString("\\qr", true);
                            continue;
                        }
                        case 3: {
                            this.writeString("\\qj", true);
                            continue;
                        }
                        default: {
                            continue;
                        }
                    }
                }
                case 24: {
                    if (!intEntry.getValue().isLength()) {
                        continue;
                    }
                    this.writeIntValue("\\fi", intEntry.getValue().toTwips());
                    continue;
                }
                case 25: {
                    this.writeIntValue("\\cbpat", this.getColorIndex(intEntry.getValue().copy()));
                    continue;
                }
                case 28: {
                    if (!intEntry.getValue().isLength()) {
                        continue;
                    }
                    this.writeIntValue("\\li", intEntry.getValue().toTwips());
                    continue;
                }
                case 29: {
                    if (!intEntry.getValue().isLength()) {
                        continue;
                    }
                    this.writeIntValue("\\ri", intEntry.getValue().toTwips());
                    continue;
                }
                case 30: {
                    if (!intEntry.getValue().isLength()) {
                        continue;
                    }
                    // Space before is dropped for the first child of a parent, so a container's
                    // first paragraph gets no extra gap at its top; writeListParagraph handles
                    // list items separately.
                    if (node.getParent().isNil() || !TreeNode.isSame(node.getParent().getFirstChild(), node)) {
                        this.writeIntValue("\\sb", intEntry.getValue().toTwips());
                    }
                    continue;
                }
                case 31: {
                    if (!intEntry.getValue().isLength()) {
                        continue;
                    }
                    this.writeIntValue("\\sa", intEntry.getValue().toTwips());
                    continue;
                }
            }
        }
    }

    /**
     * Writes per-cell control words: shading, bottom vertical alignment when key 26 is 2, and
     * padding on each side. Each padding word is paired with a unit flag of 3, which RTF defines
     * as twips. Width (key 36) and height (key 37) are not written; they go back through the
     * one-element arrays, because the caller computes the \cellx boundaries. Both arrays start
     * empty, so a cell without those keys returns empty values.
     */
    private void writeCellProperties(final TreeNode node, final Value[] array, final Value[] array2) {
        boolean b = false;
        Value.EMPTY.copyTo(array[0]);
        Value.EMPTY.copyTo(array2[0]);
        final Iterator iterator = node.reader().iterator();
        while (iterator.hasNext()) {
            final IntEntry intEntry = (IntEntry) iterator.next();
            switch (intEntry.getKey()) {
                case 25: {
                    this.writeIntValue("\\clcbpat", this.getColorIndex(intEntry.getValue().copy()));
                    b = true;
                    continue;
                }
                case 26: {
                    if (intEntry.getValue().getEnum() != 2) {
                        continue;
                    }
                    this.writeString("\\clvertalb", true);
                    continue;
                }
                case 32: {
                    if (!intEntry.getValue().isLength()) {
                        continue;
                    }
                    this.writeIntValue("\\clpadt", intEntry.getValue().toTwips());
                    this.writeString("\\clpadft3", true);
                    continue;
                }
                case 33: {
                    if (!intEntry.getValue().isLength()) {
                        continue;
                    }
                    this.writeIntValue("\\clpadr", intEntry.getValue().toTwips());
                    this.writeString("\\clpadfr3", true);
                    continue;
                }
                case 34: {
                    if (!intEntry.getValue().isLength()) {
                        continue;
                    }
                    this.writeIntValue("\\clpadl", intEntry.getValue().toTwips());
                    this.writeString("\\clpadfl3", true);
                    continue;
                }
                case 35: {
                    if (!intEntry.getValue().isLength()) {
                        continue;
                    }
                    this.writeIntValue("\\clpadb", intEntry.getValue().toTwips());
                    this.writeString("\\clpadfb3", true);
                    continue;
                }
                case 36: {
                    intEntry.getValue().copyTo(array[0]);
                    continue;
                }
                case 37: {
                    intEntry.getValue().copyTo(array2[0]);
                    continue;
                }
            }
        }
        // No cell shading of its own: fall back to the row's, then the table's
        if (!b) {
            final Value shading = node.getParent().getAttr(25).copy();
            if (!shading.isEmpty()) {
                this.writeIntValue("\\clcbpat", this.getColorIndex(shading.copy()));
            }
            else {
                node.getParent().getParent().getAttr(25).copyTo(shading);
                if (!shading.isEmpty()) {
                    this.writeIntValue("\\clcbpat", this.getColorIndex(shading.copy()));
                }
            }
        }
    }

    /**
     * Writes one \redN\greenN\blueN; entry per registered color in slot order. That keeps slot i
     * at color table index i + colorBase after the leading empty entry.
     */
    private void popFrame() {
        for (int i = 0; i < this.colorCount; ++i) {
            this.writeIntValue("\\red", (int)(this.colors[i].getRed() & 0xFFFFFFFFL));
            this.writeIntValue("\\green", (int)(this.colors[i].getGreen() & 0xFFFFFFFFL));
            this.writeIntValue("\\blue", (int)(this.colors[i].getBlue() & 0xFFFFFFFFL));
            this.writeString(";", false);
        }
    }

    /**
     * Writes one font table group per registered slot, numbered slot + fontBase. Symbol fonts get
     * charset 2, the RTF symbol charset; all others get the charset derived from the code page. A
     * name with a charset suffix is written in full inside {\fname ...;}, followed by the
     * shortened name. For example, "Foo CE" becomes {\fname Foo CE;}Foo;}.
     */
    private void writeFontTable(final int charset) {
        for (int i = 0; i < this.fontCount; ++i) {
            this.writeIntValue("{\\f", i + this.fontBase);
            this.writeString("\\fswiss", true);
            if (!this.fonts[i].isSymbol) {
                this.writeIntValue("\\fcharset", charset);
            }
            else {
                this.writeIntValue("\\fcharset", 2);
            }
            final int[] nameLength = { 0 };
            int length = nameLength[0];
            if (stripCharsetSuffix(this.fonts[i].name, nameLength)) {
                length = nameLength[0];
                this.writeString("{\\fname", true);
                this.writeEscapedText(this.fonts[i].name);
                this.writeString(";}", false);
                this.writeEscapedRange(this.fonts[i].name, 0, length);
                this.writeString(";}", false);
            }
            else {
                this.writeEscapedText(this.fonts[i].name);
                this.writeString(";}", false);
            }
        }
    }

    /**
     * Writes the list formatting for a paragraph inside a list item. It walks up the ancestors to
     * the nearest item node (op 16). When an op-6 ancestor on the way has a non-nil findNext(),
     * the paragraph is treated as a continuation and gets no number or bullet.
     */
    private void writeListParagraph(final TreeNode node) {
        boolean continuation = false;
        TreeNode copy = node;
        while (!copy.isNil() && copy.getOp() != 16) {
            if (copy.getOp() == 6 && !copy.findNext().isNil()) {
                continuation = true;
            }
            copy.getParent().copyTo(copy);
        }
        // The item's position in its list decides spacing. The first item takes the list's space
        // before (key 30), and the last item takes its space after (key 31), so the list as a
        // whole keeps its outer margins.
        if (!copy.isNil()) {
            final boolean sameRef = TreeNode.isSame(copy, copy.getParent().getFirstChild());
            final boolean sameRef2 = TreeNode.isSame(copy, copy.getParent().getLastChild());
            copy.getParent().copyTo(copy);
            if (!copy.isNil()) {
                if (sameRef) {
                    final Value spaceBefore = copy.getAttr(30).copy();
                    if (spaceBefore.isLength()) {
                        this.writeIntValue("\\sb", spaceBefore.toTwips());
                    }
                }
                if (sameRef2) {
                    final Value spaceAfter = copy.getAttr(31).copy();
                    if (spaceAfter.isLength()) {
                        this.writeIntValue("\\sa", spaceAfter.toTwips());
                    }
                }
            }
        }
        // Only the first level of a list with type 2 gets decimal numbers; deeper levels always
        // get bullets. For item 3 at depth 1 the output is \li600\fi-360{\pntext 3.  } with
        // \pnstart3. The extra space after single-digit numbers keeps the text aligned with
        // two-digit numbers.
        if (this.listDepth == 1 && this.listLevels[this.listDepth - 1].listType == 2) {
            this.writeIntValue("\\li", this.listDepth * 600);
            this.writeIntValue("\\fi", -360);
            if (continuation) {
                this.writeString("\\pnlvlcont", true);
                this.writeString("\\pnindent360", true);
            }
            else {
                this.writeString("{\\pntext", true);
                final String shortString = Short.toString(this.listLevels[this.listDepth - 1].number);
                this.writeEscapedText(shortString);
                this.writeString(". ", false);
                if (shortString.length() == 1) {
                    this.writeString(" ", false);
                }
                this.writeString("}", false);
                this.writeString("{\\*\\pn", true);
                this.writeString("\\pnlvlbody", true);
                this.writeString("\\pndec", true);
                this.writeIntValue("\\pnstart", this.listLevels[this.listDepth - 1].number);
                this.writeString("\\pnindent360", true);
                this.writeString("\\pnql", true);
                this.writeString("{\\pntxta.}}", false);
            }
        }
        else {
            // Bullets indent 600 twips per level with a -240 hanging first line; depth 2 gives
            // \li1200. The bullet glyph is the hex-escaped character from the symbol font slot
            // selected by \pnf.
            this.writeIntValue("\\li", this.listDepth * 600);
            this.writeIntValue("\\fi", -240);
            if (continuation) {
                this.writeString("\\pnlvlcont", true);
                this.writeString("\\pnindent240", true);
            }
            else {
                this.writeString("{\\pntext", true);
                this.writeString("*   }", false);
                this.writeString("{\\*\\pn", true);
                this.writeString("\\pnlvlblt", true);
                this.writeIntValue("\\pnf", this.fontBase + this.symbolFontIndex);
                this.writeString("\\pnindent240", true);
                this.writeString("\\pnql", true);
                this.writeString("{\\pntxtb\\'B7}}", false);
            }
        }
    }

    /**
     * Writes a row definition. The row index n is used for both \irow and \irowband, followed by a
     * fixed table style and a 40-twip left offset. The parent's attributes come first:
     * right-to-left (key 11), shading (key 25) and a percentage width (key 36). The row's own
     * shading and a pixel or point height follow, so row shading is written after table shading.
     */
    private void writeTableRowProperties(final TreeNode node, final int n) {
        this.writeString("\\trowd", true);
        this.writeIntValue("\\irow", n);
        this.writeIntValue("\\irowband", n);
        this.writeString("\\ts11", true);
        this.writeString("\\trleft40", true);
        final Iterator iterator = node.getParent().reader().iterator();
        while (iterator.hasNext()) {
            final IntEntry intEntry = (IntEntry) iterator.next();
            switch (intEntry.getKey()) {
                case 11: {
                    if (!intEntry.getValue().getBool()) {
                        continue;
                    }
                    this.writeString("\\rtlrow", true);
                    continue;
                }
                case 25: {
                    this.writeIntValue("\\trcbpat", this.getColorIndex(intEntry.getValue().copy()));
                    continue;
                }
                case 36: {
                    if (!intEntry.getValue().isPercent()) {
                        continue;
                    }
                    this.writeString("\\trftsWidth2", true);
                    this.writeIntValue("\\trwWidth", intEntry.getValue().getPercent() / 200);
                    continue;
                }
            }
        }
        final Iterator iterator2 = node.reader().iterator();
        while (iterator2.hasNext()) {
            final IntEntry intEntry2 = (IntEntry) iterator2.next();
            switch (intEntry2.getKey()) {
                case 25: {
                    this.writeIntValue("\\trcbpat", this.getColorIndex(intEntry2.getValue().copy()));
                    continue;
                }
                case 37: {
                    if (!intEntry2.getValue().isPixels() && !intEntry2.getValue().isPoints()) {
                        continue;
                    }
                    this.writeIntValue("\\trrh", intEntry2.getValue().toTwips());
                    continue;
                }
            }
        }
        // Total row width shared among the cells
        final int totalWidth = 8856;
        // A row without cells still gets a single cell spanning the full width, so the row
        // definition stays well-formed.
        TreeNode cell = node.getFirstChild().copy();
        if (cell.isNil()) {
            this.writeIntValue("\\cellx", totalWidth);
            this.writeString("\\cell", true);
        }
        else {
            int i = 0;
            while (!cell.isNil()) {
                ++i;
                cell.getNextSibling().copyTo(cell);
            }
            // Each cell's \cellx is its cumulative right edge. Cells without a usable width get an
            // equal share of the total. The last cell takes whatever remains if that is more than
            // 360 twips; otherwise it falls back to the equal share. For example, three cells with
            // no widths give 2952, 5904 and 8856. Two cells where the first is 1440 twips give
            // 1440, then 8856 because the remainder of 7416 exceeds 360.
            final int defaultWidth = totalWidth / i;
            int position = 0;
            int remaining = i;
            int index = 0;
            node.getFirstChild().copyTo(cell);
            while (!cell.isNil()) {
                final Value cellWidth = new Value();
                final Value cellHeight = new Value();
                final Value[] array = { cellWidth };
                final Value[] array2 = { cellHeight };
                this.writeCellProperties(cell, array, array2);
                array[0].copyTo(cellWidth);
                array2[0].copyTo(cellHeight);
                // A row with a single empty cell that has a height is written with a tiny font
                // (\fs4) and that height, so the empty paragraph does not force the row taller.
                if (i == 1 && !cellHeight.isEmpty() && cell.getFirstChild().isNil()) {
                    this.writeIntValue("\\fs", 4);
                    if (cellHeight.isPixels() || cellHeight.isPoints()) {
                        this.writeIntValue("\\trrh", cellHeight.toTwips());
                    }
                }
                int width;
                if (remaining == 1) {
                    if (totalWidth - position > 360) {
                        width = totalWidth - position;
                    }
                    else {
                        width = defaultWidth;
                    }
                }
                else if (cellWidth.isEmpty()) {
                    width = defaultWidth;
                }
                else if (cellWidth.isPercent()) {
                    width = totalWidth * (cellWidth.getPercent() / 100) / 100 / 100;
                }
                else if (cellWidth.isPixels() || cellWidth.isPoints()) {
                    width = cellWidth.toTwips();
                }
                else {
                    width = defaultWidth;
                }
                position += width;
                this.writeIntValue("\\cellx", position);
                cell.getNextSibling().copyTo(cell);
                ++index;
                --remaining;
            }
        }
    }

    /**
     * Every new paragraph starts with \pard, which resets paragraph formatting. Inside a table it
     * adds \intbl, and below the top level it adds the nesting depth; tableDepth 2 gives
     * \pard\intbl\itap2.
     */
    private void advance() {
        this.writeString("\\pard", true);
        if (this.tableDepth > 0) {
            this.writeString("\\intbl", true);
            if (this.tableDepth > 1) {
                this.writeIntValue("\\itap", this.tableDepth);
            }
        }
    }

    /**
     * Writes character formatting from the node's attributes. Boolean keys write both the on and
     * the off form, so an explicit false overrides formatting inherited from an outer group.
     * Colors go through getColorIndex, and a zero size is skipped.
     */
    private void writeCharacterProperties(final TreeNode node) {
        final Iterator iterator = node.reader().iterator();
        while (iterator.hasNext()) {
            final IntEntry intEntry = (IntEntry) iterator.next();
            switch (intEntry.getKey()) {
                case 2: {
                    if (intEntry.getValue().getBool()) {
                        this.writeString("\\b", true);
                        continue;
                    }
                    this.writeString("\\b0", true);
                    continue;
                }
                case 3: {
                    if (intEntry.getValue().getBool()) {
                        this.writeString("\\i", true);
                        continue;
                    }
                    this.writeString("\\i0", true);
                    continue;
                }
                case 4: {
                    if (intEntry.getValue().getBool()) {
                        this.writeString("\\ul", true);
                        continue;
                    }
                    this.writeString("\\ul0", true);
                    continue;
                }
                case 5: {
                    if (intEntry.getValue().getBool()) {
                        this.writeString("\\sub", true);
                        continue;
                    }
                    this.writeString("\\sub0", true);
                    continue;
                }
                case 6: {
                    if (intEntry.getValue().getBool()) {
                        this.writeString("\\super", true);
                        continue;
                    }
                    this.writeString("\\super0", true);
                    continue;
                }
                case 7: {
                    if (intEntry.getValue().getBool()) {
                        this.writeString("\\strike", true);
                        continue;
                    }
                    this.writeString("\\strike0", true);
                    continue;
                }
                case 11: {
                    if (intEntry.getValue().getBool()) {
                        this.writeString("\\rtlch", true);
                        continue;
                    }
                    this.writeString("\\ltrch", true);
                    continue;
                }
                case 17: {
                    this.writeIntValue("\\lang", intEntry.getValue().getInt());
                    continue;
                }
                case 18: {
                    this.writeIntValue("\\highlight", this.getColorIndex(intEntry.getValue().copy()));
                    continue;
                }
                case 20: {
                    this.writeIntValue("\\cf", this.getColorIndex(intEntry.getValue().copy()));
                    continue;
                }
                case 21: {
                    final int fontSize = getFontSize(intEntry.getValue().copy());
                    if (fontSize != 0) {
                        this.writeIntValue("\\fs", fontSize);
                        continue;
                    }
                    continue;
                }
                case 22: {
                    final boolean[] array = { false };
                    final int fontIndex = this.getFontIndex(intEntry.getValue(), array);
                    // A symbol font is also set as the associated font with \loch\af, and the
                    // associated font is reset for double-byte text, before the plain \f. A
                    // non-symbol font writes only \f.
                    if (array[0]) {
                        this.writeIntValue("\\loch\\af", fontIndex);
                        this.writeString("\\dbch\\af0\\hich", true);
                    }
                    this.writeIntValue("\\f", fontIndex);
                    continue;
                }
            }
        }
    }

    /**
     * Walks the runs from start to end. Each step advances by the run's span, both values treated
     * as unsigned 32-bit, and the loop stops only on an exact match with end. Each run writes its
     * length in units, and that length is added to charCount. The do-while loops assume every run
     * has a length of at least 1.
     */
    private void writeTextRange(final long start, final long end) {
        long span;
        for (long pos = start; pos != end; pos = (pos & 0xFFFFFFFFL) + (span & 0xFFFFFFFFL)) {
            final LayoutWriter.TextRun run = ((ParseStateMachine)this).getOwner().runAt(pos);
            final int length = run.getLength();
            span = (long)run.getSpan();
            switch (run.getType()) {
                case 40960: {
                    this.charCount += length;
                    int offset = 0;
                    // Character runs arrive in chunks. readChunk returns an array, start and count
                    // for the next piece, and the loop repeats until the counts add up to the run
                    // length.
                    do {
                        char[] array = null;
                        int index = 0;
                        int count = 0;
                        final char[][] array2 = { array };
                        final int[] array3 = { index };
                        final int[] array4 = { count };
                        run.readChunk(offset, array2, array3, array4);
                        array = array2[0];
                        index = array3[0];
                        count = array4[0];
                        this.writeChars(array, index, count);
                        offset += count;
                    } while (offset != length);
                    continue;
                }
                // Each unit of this run type becomes one space written through the escaping path;
                // the next type does the same, counting down instead of up.
                case 32768: {
                    this.charCount += length;
                    int j = 0;
                    do {
                        this.writeEscapedText(" ");
                    } while (++j != length);
                    continue;
                }
                case 24576: {
                    this.charCount += length;
                    int k = length;
                    do {
                        this.writeEscapedText(" ");
                    } while (--k != 0);
                    continue;
                }
                case 16384: {
                    this.charCount += length;
                    int l = 0;
                    do {
                        this.writeString("\\tab", true);
                    } while (++l != length);
                    continue;
                }
                // Each line break is written with its own CR LF, after which the writer's line
                // length is reset so its line tracking starts from zero.
                case 8192: {
                    this.charCount += length;
                    int lines = 0;
                    do {
                        this.writeString("\\line\r\n", false);
                    } while (++lines != length);
                    this.writer.setLineLength(0);
                    continue;
                }
            }
        }
    }

    /**
     * Ends the open paragraph with \par and a line break, counts 2 characters, and marks that no
     * paragraph is open.
     */
    private void enterBlock() {
        this.writeString("\\par\r\n", false);
        this.charCount += 2;
        this.writer.setLineLength(0);
        this.inParagraph = false;
    }

    /**
     * Starts a paragraph for the node in a fixed order. \pard goes first because it resets
     * paragraph formatting, then list formatting, then the parent's paragraph properties unless
     * the parent is the document root (op 3). \plain resets character formatting, so the parent's
     * character properties must follow it. A parent without a font attribute gets \f0, the first
     * fixed font.
     */
    private void startParagraph(final TreeNode node) {
        this.advance();
        if (this.listDepth != 0) {
            this.writeListParagraph(node.copy());
        }
        if (node.getParent().getOp() != 3) {
            this.pushFrame(node.getParent().copy());
        }
        this.writeString("\\plain", true);
        this.writeCharacterProperties(node.getParent().copy());
        if (node.getParent().getAttr(22).isEmpty()) {
            this.writeString("\\f0", true);
        }
        this.inParagraph = true;
    }

    /**
     * Walks the tree in pre-order, registering the font in key 22 and the colors in keys 20, 18,
     * 25 and 40 of each node. Recursion depth equals tree depth.
     */
    private void collectFontsAndColors(final TreeNode copy) {
        this.registerFont(copy.getAttr(22).copy());
        this.registerColor(copy.getAttr(20).copy());
        this.registerColor(copy.getAttr(18).copy());
        this.registerColor(copy.getAttr(25).copy());
        this.registerColor(copy.getAttr(40).copy());
        TreeNode child = copy.getFirstChild().copy();
        while (!child.isNil()) {
            this.collectFontsAndColors(child.copy());
            child.getNextSibling().copyTo(child);
        }
    }

    @Override
    protected boolean canOp6(final TreeNode node, final int n) {
        if (this.inParagraph) {
            this.enterBlock();
        }
        return true;
    }

    @Override
    protected boolean canOp3(final TreeNode node, final int n) {
        if (this.sourceFile != null) {
            ((ParseStateMachine)this).getOwner().ensureSink();
        }
        final int codePageId = ((ParseStateMachine)this).getOwner().sinkPosition();
        final CodePage[] array = { null };
        final boolean found = CodePageInfo.tryGetCharset(codePageId, array);
        CodePage codePage = array[0];
        if (!found) {
            codePage = CodePage.DEFAULT;
        }
        this.writer.setEncoding(codePage);
        if (this.progressListener != null) {
            this.progressListener.accept(1, codePage);
        }
        final int charSet = CharsetTable.charSetOf(codePageId);
        this.fonts[this.fontCount].name = "Times New Roman";
        this.fontIndex.put(this.fonts[this.fontCount].name, this.fontCount);
        final int fontCount = this.fontCount;
        ++this.fontCount;
        // After reset fontCount is 0, so the default font takes slot 0, the symbol font slot 1,
        // and the header writes \deff0. The first other font found in the document then takes slot
        // 2 and is written as \f2.
        final int defaultFont = fontCount;
        this.fonts[this.fontCount].name = "Symbol";
        this.fonts[this.fontCount].isSymbol = true;
        this.fontIndex.put(this.fonts[this.fontCount].name, this.fontCount);
        this.symbolFontIndex = this.fontCount;
        ++this.fontCount;
        // The gray is registered before the document's colors, so it always takes slot 0, which is
        // color table index 1. Image borders (\brdrcf with colorBase) and the rule drawn in onOp22
        // (\cf1) rely on that index.
        this.colorBase = 1;
        this.registerColor(new Value(new RgbColor(192L, 192L, 192L)));
        this.collectFontsAndColors(node.copy());
        this.writeString("{\\rtf1\\ansi", true);
        this.writeString("\\fbidis", true);
        this.writeIntValue("\\ansicpg", codePageId);
        this.writeIntValue("\\deff", defaultFont);
        // Default tab stops and the converted-from-text marker are written only when the index is
        // 0.
        if (((ParseStateMachine)this).getIndex() == 0) {
            this.writeString("\\deftab720\\fromtext", true);
        }
        this.writeString("{\\fonttbl", true);
        this.writeFontTable(charSet);
        this.writeString("}\r\n", false);
        this.writer.setLineLength(0);
        this.writeString("{\\colortbl;", false);
        this.popFrame();
        this.writeString("}\r\n", false);
        this.writer.setLineLength(0);
        this.writer.setLineLength(0);
        if (((ParseStateMachine)this).getName() != null) {
            this.writeString("{\\*\\formatConverter ", false);
            this.writeString(((ParseStateMachine)this).getName(), false);
            this.writeString(";}\r\n", false);
            this.writer.setLineLength(0);
        }
        this.writeString("\\viewkind5\\viewscale100\r\n", false);
        this.writer.setLineLength(0);
        // Opens the BM_BEGIN bookmark at the top of the document; canOp19 links a bare "#" to it.
        this.writeString("{\\*\\bkmkstart BM_BEGIN}", false);
        return true;
    }

    @Override
    protected boolean canOp4(final TreeNode node, final int n) {
        // Opens the title groups that onOp22's sibling onOp4 closes with two braces.
        this.writeString("{\\info{\\title", true);
        return true;
    }

    @Override
    protected void onOp23(final TreeNode node, final int n) {
    }

    @Override
    protected void onOp25(final TreeNode node, final int n) {
    }

    @Override
    protected void onOp22(final TreeNode node, final int n) {
        if (this.inParagraph) {
            this.writeString("\\par\r\n", false);
            this.charCount += 2;
            this.writer.setLineLength(0);
            this.inParagraph = false;
        }
        this.advance();
        this.writeString("\\plain", true);
        this.writeString("{\\f0\\qc\\qd\\cf1\\ulth\\~ ________________________________ \\~\\par}\r\n", false);
        this.charCount += 36;
        this.writer.setLineLength(0);
    }

    @Override
    protected void onOp20(final TreeNode node, final int n) {
        if (!this.inParagraph) {
            this.startParagraph(node.copy());
        }
        final Value width = Value.EMPTY.copy();
        final Value height = Value.EMPTY.copy();
        final Value source = Value.EMPTY.copy();
        final Iterator iterator = node.reader().iterator();
        while (iterator.hasNext()) {
            final IntEntry intEntry = (IntEntry) iterator.next();
            switch (intEntry.getKey()) {
                case 36: {
                    intEntry.getValue().copyTo(width);
                    continue;
                }
                case 37: {
                    intEntry.getValue().copyTo(height);
                    continue;
                }
                case 49: {
                    intEntry.getValue().copyTo(source);
                    continue;
                }
            }
        }
        String s = null;
        if (!source.isEmpty()) {
            s = ((ParseStateMachine)this).getOwner().fontOf(source.copy()).getName();
        }
        boolean matchesAt = false;
        if (this.imageHandler != null && s != null) {
            matchesAt = this.imageHandler.matchesAt(s, this.charCount);
        }
        if (matchesAt) {
            this.writeString("\\objattph  ", false);
            ++this.charCount;
        }
        else {
            // Only pixel and point sizes are kept; other units are cleared so no goal size is
            // written. A size that converts to 0 twips is raised to 1 pixel, so \picwgoal and
            // \pichgoal are never 0.
            if (!width.isEmpty() && (width.isPixels() || width.isPoints())) {
                if (width.toTwips() == 0) {
                    width.set(Units.PIXEL, 1.0f);
                }
            }
            else {
                Value.EMPTY.copyTo(width);
            }
            if (!height.isEmpty() && (height.isPixels() || height.isPoints())) {
                if (height.toTwips() == 0) {
                    height.set(Units.PIXEL, 1.0f);
                }
            }
            else {
                Value.EMPTY.copyTo(height);
            }
            // With a source, the picture is wrapped in an INCLUDEPICTURE field whose result is the
            // picture itself. The closing "}}" at the end ends the \fldrslt group and the field.
            if (s != null) {
                this.writeString("{\\field{\\*\\fldinst INCLUDEPICTURE \"", false);
                this.writeText(s);
                this.writeString("\" \\\\d \\\\* MERGEFORMAT}{\\fldrslt", true);
            }
            // The picture carries fill properties and a single thin border on all four sides in
            // colorBase, the gray registered first. The source name also goes into an \InlineImg
            // destination.
            this.writeString("{\\pict{\\*\\picprop{\\sp{\\sn fillColor}{\\sv 14286846}}{\\sp{\\sn fillOpacity}{\\sv 16384}}{\\sp{\\sn fFilled}{\\sv 1}}", false);
            this.writeString("}", false);
            this.writeString("\\brdrt\\brdrs\\brdrw10", true);
            this.writeIntValue("\\brdrcf", this.colorBase);
            this.writeString("\\brdrl\\brdrs\\brdrw10", true);
            this.writeIntValue("\\brdrcf", this.colorBase);
            this.writeString("\\brdrb\\brdrs\\brdrw10", true);
            this.writeIntValue("\\brdrcf", this.colorBase);
            this.writeString("\\brdrr\\brdrs\\brdrw10", true);
            this.writeIntValue("\\brdrcf", this.colorBase);
            if (!width.isEmpty()) {
                this.writeIntValue("\\picwgoal", width.toTwips());
            }
            if (!height.isEmpty()) {
                this.writeIntValue("\\pichgoal", height.toTwips());
            }
            this.writeString("{\\*\\InlineImg ", false);
            if (s != null) {
                this.writeText(s);
            }
            this.writeString(";}}", false);
            if (s != null) {
                this.writeString("}}", false);
            }
            // The source name plus 2 is counted only when each of height and width is either empty
            // or has a unit kind of 8 or more.
            if ((height.isEmpty() || height.getUnitKind() >= 8) && (width.isEmpty() || width.getUnitKind() >= 8) && s != null) {
                this.charCount += s.length() + 2;
            }
        }
        // As in onOp19, a following block-level sibling ends the paragraph around the image.
        final TreeNode next = node.getNextSibling().copy();
        if (!next.isNil() && (next.getOp() == 6 || next.getOp() == 15 || next.getOp() == 7 || next.getOp() == 22)) {
            this.onOp6(node.copy(), n);
        }
    }

    @Override
    protected boolean canOp26(final TreeNode node, final int n) {
        // Opens exactly like a block node.
        this.canOp6(node.copy(), n);
        return true;
    }

    @Override
    protected boolean canOp2(final TreeNode node, final int n) {
        return true;
    }

    @Override
    protected boolean canOp19(final TreeNode node, final int n) {
        final Value attr = node.getAttr(48).copy();
        if (!attr.isEmpty()) {
            final String bookmark = ((ParseStateMachine)this).getOwner().fontOf(attr.copy()).getName();
            if (!"BM_BEGIN".equals(bookmark)) {
                this.writeString("{{\\*\\bkmkstart", true);
                if (!Character.isLetter(bookmark.charAt(0))) {
                    this.writeEscapedText("BM_");
                }
                this.writeEscapedText(bookmark);
                this.writeString("}", false);
            }
        }
        node.getAttr(46).copyTo(attr);
        if (!attr.isEmpty()) {
            if (!this.inParagraph) {
                this.startParagraph(node.copy());
            }
            this.writeString("{\\field{\\*\\fldinst HYPERLINK ", false);
            String link = ((ParseStateMachine)this).getOwner().fontOf(attr.copy()).getName();
            boolean isLocal = false;
            if (link.charAt(0) == '#') {
                this.writeString("\\\\l ", false);
                isLocal = true;
                if (link.length() > 1) {
                    if (!Character.isLetter(link.charAt(1))) {
                        link = "BM_" + link.substring(1);
                    }
                    else {
                        link = link.substring(1);
                    }
                }
                else {
                    link = "";
                }
            }
            this.writeString("\"", false);
            if (link.length() != 0) {
                this.writeText(link);
            }
            else if (isLocal) {
                this.writeString("BM_BEGIN", false);
            }
            else {
                this.writeString("http://", false);
            }
            this.writeString("\" }{\\fldrslt", true);
            // The field result takes the node's character formatting, so the visible link text is
            // styled inside the field group.
            this.writeCharacterProperties(node.copy());
        }
        return true;
    }

    @Override
    protected boolean canOp18(final TreeNode node, final int n) {
        return true;
    }

    @Override
    protected boolean canOp15(final TreeNode node, final int n) {
        if (this.inParagraph) {
            this.enterBlock();
        }
        if (this.listLevels == null) {
            this.listLevels = (ListState[]) ArrayUtil.createArray(ListState.class, 8);
        }
        else if (this.listLevels.length == this.listDepth) {
            final ListState[] grown = (ListState[]) ArrayUtil.createArray(ListState.class, this.listLevels.length * 2);
            ArrayUtil.copy(this.listLevels, 0, grown, 0, this.listDepth);
            this.listLevels = grown;
        }
        if (this.listDepth == -1) {
            this.listDepth = 0;
        }
        this.listLevels[this.listDepth].reset();
        final Value attr = node.getAttr(42).copy();
        if (!attr.isEmpty()) {
            this.listLevels[this.listDepth].listType = (byte)attr.getEnum();
        }
        node.getAttr(43).copyTo(attr);
        if (!attr.isEmpty()) {
            this.listLevels[this.listDepth].number = (short)attr.getInt();
        }
        ++this.listDepth;
        return true;
    }

    @Override
    protected boolean canOp16(final TreeNode node, final int n) {
        if (this.inParagraph) {
            this.enterBlock();
        }
        if (this.listDepth == 0) {
            this.listDepth = -1;
        }
        return true;
    }

    @Override
    protected boolean canOp24(final TreeNode node, final int n) {
        return true;
    }

    @Override
    protected boolean canOp28(final TreeNode node, final int n) {
        return true;
    }

    @Override
    protected boolean canOp1(final TreeNode node, final int n) {
        return true;
    }

    @Override
    protected boolean canOp27(final TreeNode node, final int n) {
        return true;
    }

    @Override
    protected boolean canOp7(final TreeNode node, final int n) {
        if (this.inParagraph) {
            this.enterBlock();
        }
        ++this.tableDepth;
        return true;
    }

    @Override
    protected boolean canOp8(final TreeNode node, final int n) {
        // Opens exactly like a block node.
        this.canOp6(node.copy(), n);
        return true;
    }

    @Override
    protected boolean canOp14(final TreeNode node, final int n) {
        // Opening a cell adds a fixed 5 to charCount.
        this.charCount += 5;
        return true;
    }

    @Override
    protected boolean canOp29(final TreeNode node, final int n) {
        if (this.tableDepth == 1) {
            this.writeTableRowProperties(node.copy(), n);
        }
        return true;
    }

    @Override
    protected boolean canOp30(final TreeNode node, final int n) {
        if (node.getParent().getOp() != 4) {
            if (!this.inParagraph) {
                this.startParagraph(node.copy());
            }
            this.writeString("{", false);
            this.writeCharacterProperties(node.copy());
        }
        return true;
    }

    /**
     * Callers pass true for control words and false for literal punctuation, braces and line
     * breaks; the flag is handed on to writeWithBreak.
     */
    private void writeString(final String text, final boolean withBreak) {
        this.writer.writeWithBreak(text, withBreak);
    }

    /**
     * Writes through writeSubstring. Field instruction text such as link targets and picture
     * sources uses this path.
     */
    void writeText(final String text) {
        this.writeRange(text, 0, text.length());
    }

    void writeRange(final String text, final int start, final int count) {
        this.writer.writeSubstring(text, start, count);
    }

    private void writeIntValue(final String keyword, final int value) {
        this.writer.writeNamedInt(keyword, value);
    }

    /**
     * Writes through the inner writer's writeText. Font names, bookmark names and the characters
     * of space runs go this way, unlike writeText above.
     */
    void writeEscapedText(final String escapedText) {
        this.writeEscapedRange(escapedText, 0, escapedText.length());
    }

    void writeEscapedRange(final String escapedText, final int start, final int count) {
        this.writer.writeText(escapedText, start, count);
    }

    void writeChars(final char[] chars, final int start, final int count) {
        this.writer.writeChars(chars, start, count);
    }

    @Override
    boolean canRun() {
        return this.writer.isIdle();
    }

    static {
        RtfWriter.charsetSuffixes = new String[] { " CE", " Cyr", " Greek", " Tur", " Baltic", " UPC" };
        // Fonts written with the symbol charset
        RtfWriter.symbolFontNames = new String[] { "Symbol", "Wingdings", "Wingdings 2", "Wingdings 3", "Webdings", "Marlett", "Map Symbols", "ZapfDingbats", "Monotype Sorts", "MT Extra", "Bookshelf Symbol 1", "Bookshelf Symbol 2", "Bookshelf Symbol 3", "Sign Language", "Shapes1", "Shapes2", "Bullets1", "Bullets2", "Bullets3", "Common Bullets", "Geographic Symbols", "Carta", "MICR", "Musical Symbols", "Sonata", "Almanac MT", "Bon Apetit MT", "Directions MT", "Holidays MT", "Keystrokes MT", "MS Outlook", "Parties MT", "Signs MT", "Sports Three MT", "Sports Two MT", "Transport MT", "Vacation MT" };
    }

    /**
     * One font table slot: the name as first registered, how often the document uses it, and
     * whether it is written with the symbol charset. It has value semantics: copy and clone
     * produce a separate entry, and equals compares all three fields.
     */
    private static class FontEntry extends Struct
    {
        String name;
        int useCount;
        boolean isSymbol;
        
        public FontEntry() {
        }
        
        public void copyTo(final FontEntry fontEntry) {
            fontEntry.name = this.name;
            fontEntry.useCount = this.useCount;
            fontEntry.isSymbol = this.isSymbol;
        }
        
        public FontEntry copy() {
            final FontEntry fontEntry = new FontEntry();
            this.copyTo(fontEntry);
            return fontEntry;
        }
        
        @Override
        public Object clone() {
            return this.copy();
        }
        
        /**
         * Two entries are equal only when name, use count and symbol flag all match.
         */
        private boolean valuesEqual(final FontEntry fontEntry) {
            return ObjectHelper.equals(fontEntry.name, this.name) && fontEntry.useCount == this.useCount && fontEntry.isSymbol == this.isSymbol;
        }
        
        @Override
        public boolean equals(final Object o) {
            if (ObjectHelper.referenceEquals(null, o)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, o)) {
                return true;
            }
            if (!(o instanceof FontEntry)) {
                return false;
            }
            return this.valuesEqual((FontEntry)o);
        }
        
        @Override
        public void CloneTo(final Object o) {
            this.copyTo((FontEntry)o);
        }
        
        @Override
        public Object Clone() {
            return this.copy();
        }
    

    // @stand-in members: the callers name these; plain members. [FontEntry]
    public Object refCount = null;
    // @end stand-in members
}
    
    /**
     * One open list level: its type, a restart flag and the number of the next item. Value
     * semantics match FontEntry.
     */
    private static class ListState extends Struct
    {
        byte listType;
        boolean restart;
        short number;
        
        public ListState() {
        }
        
        /**
         * Type 1 goes to the bullet branch of writeListParagraph, so a list without key 42 is
         * bulleted. Numbering starts at 1 unless key 43 supplies another start.
         */
        void reset() {
            this.listType = 1;
            this.restart = false;
            this.number = 1;
        }
        
        public void copyTo(final ListState listState) {
            listState.listType = this.listType;
            listState.restart = this.restart;
            listState.number = this.number;
        }
        
        public ListState copy() {
            final ListState listState = new ListState();
            this.copyTo(listState);
            return listState;
        }
        
        @Override
        public Object clone() {
            return this.copy();
        }
        
        /**
         * Two levels are equal only when type, restart flag and number all match.
         */
        private boolean valuesEqual(final ListState listState) {
            return listState.listType == this.listType && listState.restart == this.restart && listState.number == this.number;
        }
        
        @Override
        public boolean equals(final Object o) {
            if (ObjectHelper.referenceEquals(null, o)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, o)) {
                return true;
            }
            if (!(o instanceof ListState)) {
                return false;
            }
            return this.valuesEqual((ListState)o);
        }
        
        @Override
        public void CloneTo(final Object o) {
            this.copyTo((ListState)o);
        }
        
        @Override
        public Object Clone() {
            return this.copy();
        }
    }
}
