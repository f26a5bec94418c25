/*
 * Converts a parsed document tree into HTML through an HtmlMarkupWriter. The base state machine
 * calls a canOpN method when a node kind opens and the matching onOpN method when it closes.
 * checkOp writes the text runs in between and turns address-like text outside anchors into links.
 * pushFrame opens a node's formatting tags and writeDecorations closes them, so every opener needs
 * its matching closer. When a TagHandler is given, the anchor, head and image tags are built in a
 * TagBuilder and handed to it. Its answers decide how each tag is closed, and the depth counter
 * and nest stack carry that decision from canOp19 to onOp19.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.encoding.CodePage;

/**
 * As a ResettableBuffer, hasContent and flush forward to the writer and do nothing once close has
 * dropped it. reset rewinds the writer, the base state, the style buffer and the anchor depth.
 */
class HtmlEmitter extends ParseStateMachine implements ResettableBuffer
{
    /**
     * Value record for one anchor that canOp19 opened while the handler reported it linked or
     * wrapped. Copies are taken field by field, and equality compares all three fields.
     */
    private static class NestEntry extends Struct
    {

        /**
         * Anchor depth at which the entry was pushed; onOp19 pops the entry only when the depth it
         * returns to equals this value.
         */
        public int depth;
        /**
         * Set when the handler reported the opening tag as linked; when wrapped is unset, this
         * suppresses the plain A end tag.
         */
        public boolean linked;
        /**
         * Set when the handler reported wrapping; the closing tag is then built and passed through
         * the handler instead of being written directly.
         */
        public boolean wrapped;

        public NestEntry()
        {
        }

        /**
         * Overwrites all three fields of dest; copy, clone, Clone and CloneTo all go through this
         * method.
         */
        public void copyTo(NestEntry dest)
        {
            dest.depth = depth;
            dest.linked = linked;
            dest.wrapped = wrapped;
        }

        public NestEntry copy()
        {
            NestEntry copy = new NestEntry();
            this.copyTo(copy);
            return copy;
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        private boolean matches(NestEntry rhs)
        {
            if (rhs.depth == depth && rhs.linked == linked && rhs.wrapped == wrapped)
            {
                return true;
            }
            return false;
        }

        @Override
        public boolean equals(Object obj)
        {
            // A null argument or another type is unequal, and the same reference is equal without
            // comparing any fields.
            if (ObjectHelper.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof NestEntry))
            {
                return false;
            }
            return matches((NestEntry) obj);
        }

        @Override
        public void CloneTo(Object target)
        {
            copyTo((NestEntry) target);
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

    }

    HtmlMarkupWriter writer;
    /**
     * Indexed by the list style value read in canOp15. Values 3 to 6 map to OL type letters, so 4
     * gives type "A". Value 2 writes no type attribute, so its slot is never read. An empty value
     * or 1 produces UL.
     */
    private static String[] LIST_TYPES = new String[] {null, null, "1", "a", "A", "i", "I"};
    /**
     * Optional handler. When it is null, every tag goes straight to writer and tagBuilder is never
     * allocated.
     */
    private TagHandler postProcessor;
    /**
     * Created on first use and then reused. Each handleTag call is followed by clear, and only
     * after that are its isEmpty, isWrapped and isLinked answers read.
     */
    private TagBuilder tagBuilder;
    /**
     * Stack of NestEntry values. It starts at 4 slots and doubles when full, and nestCount is its
     * live size.
     */
    private NestEntry[] nestEntries;
    private int nestCount;
    private boolean keepEmpty;
    /**
     * Number of anchors opened by canOp19 and not yet closed by onOp19. checkOp auto-links text
     * only while this is 0, so it never opens an anchor inside another.
     */
    private int depth;
    /**
     * Optional source of style tokens, which are written right after the body opens in canOp3 and
     * flushed before it closes in onOp3.
     */
    private StreamLoader styleStack;
    /**
     * When true, the output is wrapped in a DIV with class BodyFragment instead of a full HTML,
     * HEAD and BODY document.
     */
    private boolean bodyFragment;

    HtmlEmitter(HtmlMarkupWriter writer, StreamLoader styleStack, boolean bodyFragment, boolean keepEmpty,
        TagHandler postProcessor)
    {
        this.writer = writer;
        this.styleStack = styleStack;
        this.bodyFragment = bodyFragment;
        this.keepEmpty = keepEmpty;
        this.postProcessor = postProcessor;
    }

    /**
     * Emission runs only while the writer has escaping enabled.
     */
    @Override
    boolean canRun()
    {
        return writer.isEscapingEnabled();
    }

    @Override
    boolean needsFlush()
    {
        return false;
    }

    /**
     * Code page limits are not supported by this emitter; every call throws IllegalStateException.
     */
    @Override
    void setLimit(CodePage codePage)
    {
        throw new IllegalStateException();
    }

    /**
     * writer.finish is called only when the base run returns true; on false the writer is left
     * unfinished and false is passed back.
     */
    @Override
    public boolean run()
    {
        if (!super.run())
        {
            return false;
        }

        writer.finish();
        return true;
    }

    @Override
    public boolean hasContent()
    {
        if (writer != null && writer.hasContent())
        {
            return true;
        }
        return false;
    }

    @Override
    public void flush()
    {
        if (writer != null)
        {
            writer.flush();
        }
    }

    /**
     * The writer is reset before the base state. The anchor depth returns to 0 so that text in the
     * next document can be auto-linked again.
     */
    @Override
    public void reset()
    {
        writer.reset();
        super.reset();

        if (styleStack != null)
        {
            styleStack.clearBuffer();
        }
        depth = 0;
    }

    /**
     * Writes the text runs from node.getSize() up to node.getHash(), one run at a time,
     * dispatching on each run's type and then advancing the position by its span. Runs of any
     * other type write nothing but still advance the position. The method always returns true.
     */
    @Override
    protected boolean checkOp(TreeNode node, int index)
    {
        long pos = node.getSize();
        while (pos != node.getHash())
        {
            LayoutWriter.TextRun run = super.getOwner().runAt(pos).copy();
            int remaining = run.getLength();
            switch (run.getType())
            {
                // Each unit of this run type becomes a line break. A BR start tag is added first
                // only when the writer reports block depth 0.
                case 8192:
                    while (remaining-- != 0)
                    {
                        if (writer.getBlockDepth() == 0)
                        {
                            writer.writeStartTag(TokenType.BR);
                        }
                        writer.breakLineIfNonEmpty(false);
                    }
                    break;
                // These three run types pass their length to the writer as a count instead of
                // writing characters.
                case 16384:
                    writer.writeTabs(remaining);
                    break;
                case 24576:
                    writer.writeIndentation(remaining);
                    break;
                case 32768:
                    writer.writeSpaces(remaining);
                    break;
                case 40960:
                    int writtenCount = 0;
                    int linkStart = 0;
                    int linkEnd = 0;
                    boolean wwwMarker = false;
                    boolean fileMark = false;
                    if (depth == 0 && remaining > 10 && remaining < 4096)
                    {
                        // Text outside of links that starts like an address is turned into a link
                        char[] chunk = super.getOwner().getScratchBuffer();
                        // Only the first 10 characters are copied for the prefix test; the rest of
                        // the run is read only after a prefix matches.
                        run.copyChars(0, chunk, 0, 10);
                        while (linkStart < 3 && (chunk[linkStart] == '<' || chunk[linkStart] == '"' || chunk[
                            linkStart] == '\'' || chunk[linkStart] == '(' || chunk[linkStart] == '['))
                        {
                            linkStart++;
                        }

                        boolean linkFound = false;
                        if (chunk[linkStart] == '\\')
                        {
                            if (chunk[linkStart + 1] == '\\' && Character.isLetterOrDigit(chunk[linkStart + 2]))
                            {
                                linkFound = true;
                                fileMark = true;
                            }
                        }
                        else
                        {
                            switch (chunk[linkStart])
                            {
                                case 'w':
                                    if (chunk[linkStart + 1] == 'w' && chunk[linkStart + 2] == 'w' && chunk[
                                        linkStart + 3] == '.')
                                    {
                                        linkFound = true;
                                        wwwMarker = true;
                                    }
                                    break;
                                case 'h':
                                    if (chunk[linkStart + 1] == 't' && chunk[linkStart + 2] == 't' && chunk[
                                        linkStart + 3] == 'p' && (chunk[linkStart + 4] == ':' || chunk[linkStart + 4] == 's' && chunk[linkStart + 5] == ':'))
                                    {
                                        linkFound = true;
                                    }
                                    break;
                                case 'm':
                                    if (chunk[linkStart + 1] == 'a' && chunk[linkStart + 2] == 'i' && chunk[
                                        linkStart + 3] == 'l' && chunk[linkStart + 4] == 't' && chunk[linkStart + 5] == 'o' && chunk[linkStart + 6] == ':')
                                    {
                                        linkFound = true;
                                    }
                                    break;
                                case 'f':
                                    if (chunk[linkStart + 1] == 't' && chunk[linkStart + 2] == 'p' && chunk[
                                        linkStart + 3] == ':')
                                    {
                                        linkFound = true;
                                    }
                                    else if (chunk[linkStart + 1] == 'i' && chunk[linkStart + 2] == 'l' && chunk[
                                            linkStart + 3] == 'e' && chunk[linkStart + 4] == ':' && chunk[linkStart + 5] == '/' && chunk[linkStart + 6] == '/')
                                    {
                                        linkFound = true;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                        if (linkFound)
                        {
                            // Trailing punctuation does not belong to the address
                            linkEnd = 10 + run.copyChars(10, chunk, 10, chunk.length - 10);
                            // In the example, the loop drops "." and then ")", leaving linkEnd at
                            // 10 with the link covering positions 1 to 9.
                            while (chunk[linkEnd - 1] == '>' || chunk[linkEnd - 1] == '"' || chunk[
                                linkEnd - 1] == '\'' || chunk[linkEnd - 1] == ')' || chunk[linkEnd - 1] == ']' || chunk[linkEnd - 1] == '.' || chunk[linkEnd - 1] == ',' || chunk[linkEnd - 1] == ';')
                            {
                                linkEnd--;
                            }
                            // Opening marks skipped by the prefix test are written as plain text
                            // before the anchor, for example the "(".
                            if (linkStart != 0)
                            {
                                writer.writeCharsPadded(chunk, 0, linkStart);
                            }
                            if (postProcessor != null)
                            {
                                if (tagBuilder == null)
                                {
                                    tagBuilder = new TagBuilder(this);
                                }
                                tagBuilder.begin(false, TokenType.A, false);
                                String src = new String(chunk, linkStart, linkEnd - linkStart);
                                if (wwwMarker)
                                {
                                    src = "http://" + src;
                                }
                                else if (fileMark)
                                {
                                    src = "file://" + src;
                                }
                                tagBuilder.addAttribute(TokenType.HREF, src);
                                tagBuilder.finish(false);
                                postProcessor.handleTag(tagBuilder, writer);
                                tagBuilder.clear();
                                // A start tag that the handler left open is closed before the link
                                // text is written.
                                if (writer.hasPendingState())
                                {
                                    writer.closeOpenTag();
                                }
                                if (!tagBuilder.isEmpty())
                                {
                                    writer.writeCharsPadded(chunk, linkStart, linkEnd - linkStart);
                                }
                                if (tagBuilder.isWrapped())
                                {
                                    tagBuilder.begin(true, TokenType.A, tagBuilder.isLinked());
                                    tagBuilder.finish(false);
                                    postProcessor.handleTag(tagBuilder, writer);
                                    tagBuilder.clear();
                                }
                                else if (!tagBuilder.isLinked())
                                {
                                    writer.writeEndTag(TokenType.A);
                                }
                                if (writer.hasPendingState())
                                {
                                    writer.closeOpenTag();
                                }
                            }
                            else
                            {
                                // Without a handler, the anchor is written directly. Any scheme
                                // prefix goes out as its own attribute value ahead of the matched
                                // characters, so together they form one href value.
                                writer.writeStartTag(TokenType.A);
                                writer.writeAttributeName(TokenType.HREF);
                                if (wwwMarker)
                                {
                                    writer.writeAttributeValue("http://");
                                }
                                else if (fileMark)
                                {
                                    writer.writeAttributeValue("file://");
                                }
                                writer.writeAttributeChars(chunk, linkStart, linkEnd - linkStart);
                                writer.closeOpenTag();
                                writer.writeCharsPadded(chunk, linkStart, linkEnd - linkStart);
                                writer.writeEndTag(TokenType.A);
                            }
                            // writtenCount now covers the opening marks plus the link, 10 in the
                            // example. If that is the whole run, the position is advanced here and
                            // continue skips the shared advance below. Otherwise the leftover,
                            // ")." in the example, is written from writtenCount on.
                            writtenCount += linkEnd;
                            if (writtenCount == remaining)
                            {
                                pos = ((pos & 0xffffffffL) + (run.getSpan() & 0xffffffffL));
                                continue;
                            }
                        }
                    }
                    // One-element arrays let writeRunSegments pass values back. The run is copied
                    // back so that the span used to advance pos comes from the run it ended with.
                    // When no link matched, writtenCount is 0 and the whole run is written here.
                    int[] startOut1 = new int[]{linkStart};
                    int[] consOut1 = new int[]{writtenCount};
                    LayoutWriter.TextRun[] bumpRunObj1 = new LayoutWriter.TextRun[]{run};
                    writeRunSegments(startOut1, consOut1, bumpRunObj1, remaining);
                    bumpRunObj1[0].copyTo(run);
                    break;
                default:
                    break;
            }
            // Both operands are masked to 32 bits, so a span held as a negative int is still added
            // as its unsigned value.
            pos = ((pos & 0xffffffffL) + (run.getSpan() & 0xffffffffL));
        }
        return true;
    }

    @Override
    protected void close(boolean disposing)
    {
        // Disposes the writer and then drops it, so hasContent and flush become no-ops, and
        // finally lets the base class close.
        if (writer != null && writer != null)
        {
            writer.dispose();
        }
        writer = null;

        super.close(disposing);
    }

    /**
     * Closes what canOp6 opened, testing the same attributes in the same order so the branches
     * match: a PRE end, one DIV end per count, or the styled DIV. In the styled case, formatting
     * is closed inside the DIV when getIndex() is nonzero and outside it when it is 0, mirroring
     * canOp6. A line break follows in every case.
     */
    @Override
    protected void onOp6(TreeNode node, int prog)
    {
        SpliceInfo sp = node.getAttr(12).resolve();
        SpliceInfo li = node.getAttr(27).resolve();
        if (!sp.isEmpty() && sp.isTrue())
        {
            writer.writeEndTag(TokenType.PRE);
        }
        else if (!li.isEmpty() && li.count() != 0)
        {
            for (int i = 0; i < li.count(); i++)
            {
                writer.writeEndTag(TokenType.DIV);
            }
        }
        else
        {
            if (super.getIndex() != 0)
            {
                writeDecorations(node.copy());
            }

            writer.writeEndTag(TokenType.DIV);

            if (super.getIndex() == 0)
            {
                writeDecorations(node.copy());
            }
        }

        writer.breakLineIfNonEmpty(true);
    }

    /**
     * Ends what canOp3 began. It closes the top-level formatting, flushes any pending style
     * tokens, and then writes the BODY and HTML end tags, or the fragment's DIV end, with line
     * breaks between them.
     */
    @Override
    protected void onOp3(TreeNode node, int prog)
    {
        writeDecorations(node.copy());

        if (styleStack != null && styleStack.hasPendingTokens())
        {
            styleStack.transferTokens(false, writer);
        }

        if (!bodyFragment)
        {
            writer.breakLineIfNonEmpty(true);
            writer.writeEndTag(TokenType.BODY);
            writer.breakLineIfNonEmpty(true);
            writer.writeEndTag(TokenType.HTML);
        }
        else
        {
            writer.breakLineIfNonEmpty(true);
            writer.writeEndTag(TokenType.DIV);
        }
        writer.breakLineIfNonEmpty(true);
    }

    @Override
    protected void onOp4(TreeNode node, int prog)
    {
    }

    /**
     * canOp26 and onOp26 delegate to the op-6 pair, so both node kinds produce the same paragraph
     * markup.
     */
    @Override
    protected void onOp26(TreeNode node, int prog)
    {
        onOp6(node.copy(), prog);
    }

    @Override
    protected void onOp2(TreeNode node, int prog)
    {
        writeDecorations(node.copy());
    }

    /**
     * Closes an anchor opened by canOp19. depth is decremented first, and the top entry is popped
     * only if it was pushed at that depth. Example: a wrapped outer anchor at depth 0 holds a
     * plain inner one. Closing the inner anchor leaves depth 1, which does not match, so A is
     * ended directly. Closing the outer anchor returns depth to 0, pops the entry and sends the
     * end through the handler.
     */
    @Override
    protected void onOp19(TreeNode node, int prog)
    {
        boolean linked = false;
        boolean wrapped = false;
        depth--;
        if (nestCount != 0 && nestEntries[nestCount - 1].depth == depth)
        {
            nestCount--;
            linked = nestEntries[nestCount].linked;
            wrapped = nestEntries[nestCount].wrapped;
        }

        // tagBuilder and postProcessor are set here, because wrapped can only come from an entry
        // that canOp19 pushed while a handler was present.
        if (wrapped)
        {
            tagBuilder.begin(true, TokenType.A, linked);
            tagBuilder.finish(false);
            postProcessor.handleTag(tagBuilder, writer);
            tagBuilder.clear();
        }
        else if (!linked)
        {
            writer.writeEndTag(TokenType.A);
        }
        if (writer.hasPendingState())
        {
            writer.closeOpenTag();
        }
    }

    @Override
    protected void onOp18(TreeNode node, int prog)
    {
        writeDecorations(node.copy());
    }

    /**
     * Chooses UL or OL with the same test on attribute 42 as canOp15, so the end tag matches the
     * start tag.
     */
    @Override
    protected void onOp15(TreeNode node, int prog)
    {
        writeDecorations(node.copy());

        SpliceInfo head = node.getAttr(42).resolve();
        writer.breakLineIfNonEmpty(true);
        if (head.isEmpty() || head.intValue() == 1)
        {
            writer.writeEndTag(TokenType.UL);
        }
        else
        {
            writer.writeEndTag(TokenType.OL);
        }
        writer.breakLineIfNonEmpty(true);
    }

    /**
     * Formatting that canOp16 opened inside the LI is closed before the LI end tag.
     */
    @Override
    protected void onOp16(TreeNode node, int prog)
    {
        writeDecorations(node.copy());

        writer.writeEndTag(TokenType.LI);
        writer.breakLineIfNonEmpty(true);
    }

    @Override
    protected void onOp24(TreeNode node, int prog)
    {
    }

    @Override
    protected void onOp28(TreeNode node, int prog)
    {
    }

    @Override
    protected void onOp1(TreeNode node, int prog)
    {
    }

    @Override
    protected void onOp27(TreeNode node, int prog)
    {
    }

    /**
     * No writeDecorations call here, because canOp7 opens no formatting frame.
     */
    @Override
    protected void onOp7(TreeNode node, int prog)
    {
        writer.breakLineIfNonEmpty(true);
        writer.writeEndTag(TokenType.TABLE);
        writer.breakLineIfNonEmpty(true);
    }

    @Override
    protected void onOp8(TreeNode node, int prog)
    {
        writeDecorations(node.copy());

        writer.breakLineIfNonEmpty(true);
        writer.writeEndTag(TokenType.CAPTION);
        writer.breakLineIfNonEmpty(true);
    }

    /**
     * Skips the cell end under the same attribute 16 condition that made canOp14 skip the TD
     * start, so start and end tags stay paired.
     */
    @Override
    protected void onOp14(TreeNode node, int prog)
    {
        SpliceInfo dz = node.getAttr(16).resolve();
        if (dz.isEmpty() || !dz.isTrue())
        {
            writeDecorations(node.copy());

            writer.writeEndTag(TokenType.TD);
            writer.breakLineIfNonEmpty(true);
        }
        node.getAttr(25);
    }

    @Override
    protected void onOp13(TreeNode node, int prog)
    {
        writer.breakLineIfNonEmpty(true);
        writer.writeEndTag(TokenType.TR);
        writer.breakLineIfNonEmpty(true);
    }

    /**
     * The pending newline is written before the text's formatting tags are closed.
     */
    @Override
    protected void onOp30(TreeNode node, int prog)
    {
        writer.flushPendingNewline();
        writeDecorations(node.copy());
    }

    @Override
    protected void onOp32(TreeNode node, int prog)
    {
        writeDecorations(node.copy());
    }

    /**
     * Opens a paragraph-like block. A true attribute 12 gives PRE. Otherwise a nonzero count in
     * attribute 27 gives that many bare DIVs, so 3 opens three. Otherwise a single DIV carries
     * direction, style and the node's formatting frame. Each branch is undone by the matching
     * branch in onOp6.
     */
    @Override
    protected boolean canOp6(TreeNode node, int prog)
    {
        writer.breakLineIfNonEmpty(true);

        SpliceInfo sp = node.getAttr(12).resolve();
        SpliceInfo li = node.getAttr(27).resolve();
        if (!sp.isEmpty() && sp.isTrue())
        {
            writer.writeStartTag(TokenType.PRE);
        }
        else if (!li.isEmpty() && li.count() != 0)
        {
            for (int i = 0; i < li.count(); i++)
            {
                writer.writeStartTag(TokenType.DIV);
            }
        }
        else
        {
            // At index 0 the formatting tags open before the DIV, which also gets class PlainText.
            // At any other index they open inside the DIV, after its attributes.
            if (super.getIndex() == 0)
            {
                pushFrame(node.copy());
            }

            writer.writeStartTag(TokenType.DIV);

            if (super.getIndex() == 0)
            {
                writer.writeAttribute(TokenType.CLASS, "PlainText");
            }

            SpliceInfo indent = node.getAttr(30).resolve();
            SpliceInfo spaceAbove = node.getAttr(31).resolve();
            SpliceInfo lt = node.getAttr(28).resolve();
            SpliceInfo rt = node.getAttr(29).resolve();
            SpliceInfo linePad = node.getAttr(32).resolve();
            SpliceInfo boxPad = node.getAttr(33).resolve();
            SpliceInfo indention = node.getAttr(24).resolve();
            SpliceInfo alignment = node.getAttr(23).resolve();
            SpliceInfo aq = node.getAttr(25).resolve();
            SpliceInfo swap = node.getAttr(11).resolve();

            if (!swap.isEmpty())
            {
                writer.writeAttribute(TokenType.DIR, swap.isTrue() ? "rtl" : "ltr");
            }

            // STYLE is named only when at least one style attribute is present. Each present
            // attribute appends one piece, so a left margin of 12 points adds "margin-left: 12pt;
            // ".
            if (!indent.isEmpty() || !spaceAbove.isEmpty() || !lt.isEmpty() || !rt.isEmpty() ||
                !linePad.isEmpty() || !boxPad.isEmpty() || !indention.isEmpty() ||
                !alignment.isEmpty() || !aq.isEmpty())
            {
                writer.writeAttributeName(TokenType.STYLE);

                if (!indent.isEmpty())
                {
                    writer.writeAttributeValue("margin-top: ");
                    writer.writeAttributeValue(Integer.toString(indent.toPoints()));
                    writer.writeAttributeValue("pt; ");
                }
                if (!spaceAbove.isEmpty())
                {
                    writer.writeAttributeValue("margin-bottom: ");
                    writer.writeAttributeValue(Integer.toString(spaceAbove.toPoints()));
                    writer.writeAttributeValue("pt; ");
                }
                if (!lt.isEmpty())
                {
                    writer.writeAttributeValue("margin-left: ");
                    writer.writeAttributeValue(Integer.toString(lt.toPoints()));
                    writer.writeAttributeValue("pt; ");
                }
                if (!rt.isEmpty())
                {
                    writer.writeAttributeValue("margin-right: ");
                    writer.writeAttributeValue(Integer.toString(rt.toPoints()));
                    writer.writeAttributeValue("pt; ");
                }
                if (!linePad.isEmpty())
                {
                    writer.writeAttributeValue("padding-left: ");
                    writer.writeAttributeValue(Integer.toString(linePad.toPoints()));
                    writer.writeAttributeValue("pt; ");
                }
                if (!boxPad.isEmpty())
                {
                    writer.writeAttributeValue("padding-right: ");
                    writer.writeAttributeValue(Integer.toString(boxPad.toPoints()));
                    writer.writeAttributeValue("pt; ");
                }
                if (!indention.isEmpty())
                {
                    writer.writeAttributeValue("text-indent: ");
                    writer.writeAttributeValue(Integer.toString(indention.toPoints()));
                    writer.writeAttributeValue("pt; ");
                }
                // The alignment is used only when its index lies inside CssValueParser.alignments,
                // so an out-of-range value leaves out text-align instead of failing.
                if (!alignment.isEmpty() && alignment.intValue() < CssValueParser.alignments.length)
                {
                    writer.writeAttributeValue("text-align: ");
                    writer.writeAttributeValue(CssValueParser.alignments[alignment.intValue()].name);
                    writer.writeAttributeValue("; ");
                }
                // Each channel becomes two uppercase hex digits, so red 255, green 128 and blue 0
                // give "#FF8000;".
                if (!aq.isEmpty())
                {
                    writer.writeAttributeValue("background-color: ");
                    writer.writeAttributeValue(StringHelper.format("#{0:X2}{1:X2}{2:X2};",
                        new Object[]{Long.valueOf(aq.getColor().red()), Long.valueOf(aq.getColor().green()),
                            Long.valueOf(aq.getColor().blue())}));
                }
            }

            if (super.getIndex() != 0)
            {
                pushFrame(node.copy());
            }
        }

        // A paragraph with no children gets a non-breaking space as its only content.
        if (node.getLastChild().isNil())
        {
            writer.writeCharacter('\u00A0');
        }
        else if (TreeNode.isSame(node.getLastChild(), node.getFirstChild()) &&
            node.getLastChild().getOp() == 30)
        {
            // A paragraph holding a single space gets a non-breaking space so it keeps its height
            TreeNode sleeveNode = node.getLastChild().copy();
            // The single child must span exactly one position (end equals start plus 1, compared
            // as unsigned), and the run there must be of the type that checkOp writes through
            // writeIndentation.
            if ((sleeveNode.getSize() & 0xffffffffL) + 1L == (sleeveNode.getHash() & 0xffffffffL) &&
                super.getOwner().runAt(sleeveNode.getSize()).getType() == 24576)
            {
                writer.writeCharacter('\u00A0');
                // The paragraph is closed here through onOp6 before false is returned for this
                // node.
                onOp6(node.copy(), prog);
                return false;
            }
        }

        return true;
    }

    /**
     * Starts the output and opens the top formatting frame. For a full document it writes HTML and
     * HEAD, where HEAD may go through the handler. If the handler leaves the builder empty, the
     * HEAD content is left out. HEAD is then closed through the handler when wrapped, or directly
     * unless linked, and BODY opens.
     */
    @Override
    protected boolean canOp3(TreeNode node, int prog)
    {
        boolean empty = false;
        boolean wrapped = false;
        boolean linked = false;
        if (!bodyFragment)
        {
            writer.writeStartTag(TokenType.HTML);

            if (postProcessor != null)
            {
                if (tagBuilder == null)
                {
                    tagBuilder = new TagBuilder(this);
                }
                tagBuilder.begin(false, TokenType.HEAD, false);
            }
            else
            {
                writer.writeStartTag(TokenType.HEAD);
            }

            if (postProcessor != null)
            {
                tagBuilder.finish(false);
                postProcessor.handleTag(tagBuilder, writer);
                tagBuilder.clear();
                if (tagBuilder.isWrapped())
                {
                    wrapped = true;
                }
                if (tagBuilder.isEmpty())
                {
                    empty = true;
                }
                if (tagBuilder.isLinked())
                {
                    linked = true;
                }
            }
            if (!empty)
            {
                // The charset META is written only when the writer has an extended writer; its
                // charset name is looked up from the writer's code page through CodePageInfo.
                if (writer.hasExtendedWriter())
                {
                    writer.writeStartTag(TokenType.META);
                    writer.writeAttribute(TokenType.HTTP_EQUIV, "Content-Type");
                    writer.writeAttributeName(TokenType.CONTENT);
                    writer.writeRawAttributeValue("text/html; charset=");
                    writer.writeAttributeValue(
                        CodePageInfo.forCodePage(writer.getTextEncoding().getCodePage()).getName());
                    writer.breakLineIfNonEmpty(true);
                }

                writer.writeStartTag(TokenType.META);
                writer.breakLineIfNonEmpty(true);
                // A non-null name from the base class is written as an HTML comment, so the name X
                // gives "<!-- X -->".
                if (super.getName() != null)
                {
                    writer.writeText("<!-- " + super.getName() + " -->");
                    writer.breakLineIfNonEmpty(true);
                }
            }
            if (wrapped)
            {
                tagBuilder.begin(true, TokenType.HEAD, linked);
                tagBuilder.finish(false);
                postProcessor.handleTag(tagBuilder, writer);
                tagBuilder.clear();
            }
            else if (!linked)
            {
                writer.writeEndTag(TokenType.HEAD);
                writer.breakLineIfNonEmpty(true);
            }
            writer.writeStartTag(TokenType.BODY);
            writer.breakLineIfNonEmpty(true);
        }
        else
        {
            writer.writeStartTag(TokenType.DIV);
            writer.writeAttribute(TokenType.CLASS, "BodyFragment");
            writer.breakLineIfNonEmpty(true);
        }

        // Buffered style tokens are written right after the body or fragment opens, before any
        // content.
        if (styleStack != null && styleStack.hasTokensToEmit())
        {
            styleStack.transferTokens(true, writer);
        }

        pushFrame(node.copy());
        return true;
    }

    @Override
    protected boolean canOp4(TreeNode node, int prog)
    {
        return false;
    }

    @Override
    protected void onOp25(TreeNode node, int prog)
    {
    }

    @Override
    protected void onOp23(TreeNode node, int prog)
    {
    }

    /**
     * HR is written as a lone start tag, and the trailing line break is added only when the
     * writer's block depth is 0.
     */
    @Override
    protected void onOp22(TreeNode node, int prog)
    {
        writer.breakLineIfNonEmpty(true);
        writer.writeStartTag(TokenType.HR);
        if (writer.getBlockDepth() == 0)
        {
            writer.breakLineIfNonEmpty(true);
        }
    }

    /**
     * Writes an IMG tag whose SRC, WIDTH and HEIGHT all come from the resolved attribute 49, which
     * is also assigned into attributes 36 and 37. Each attribute is added only when that value is
     * non-empty. With a handler, the attributes are collected and the tag is finished with true
     * and handed over. Any tag still open afterwards is closed.
     */
    @Override
    protected void onOp20(TreeNode node, int prog)
    {
        if (postProcessor != null)
        {
            if (tagBuilder == null)
            {
                tagBuilder = new TagBuilder(this);
            }
            tagBuilder.begin(false, TokenType.IMG, false);
        }
        else
        {
            writer.writeStartTag(TokenType.IMG);
        }

        SpliceInfo sz = node.getAttr(49).resolve();
        if (!sz.isEmpty())
        {
            String fontName = super.getOwner().fontOf(sz.resolve()).getName();

            if (postProcessor != null)
            {
                tagBuilder.addAttribute(TokenType.SRC, fontName);
            }
            else
            {
                writer.writeAttributeName(TokenType.SRC);
                writer.writeAttributeValue(fontName);
            }
        }

        node.getAttr(36).assignFrom(sz);

        if (!sz.isEmpty())
        {
            if (postProcessor != null)
            {
                tagBuilder.addAttribute(TokenType.WIDTH, Integer.toString(sz.getNumber()));
            }
            else
            {
                writer.writeAttributeName(TokenType.WIDTH);
                writer.writeAttributeValue(Integer.toString(sz.getNumber()));
            }
        }

        node.getAttr(37).assignFrom(sz);

        if (!sz.isEmpty())
        {
            if (postProcessor != null)
            {
                tagBuilder.addAttribute(TokenType.HEIGHT, Integer.toString(sz.getNumber()));
            }
            else
            {
                writer.writeAttributeName(TokenType.HEIGHT);
                writer.writeAttributeValue(Integer.toString(sz.getNumber()));
            }
        }

        if (postProcessor != null)
        {
            tagBuilder.finish(true);
            postProcessor.handleTag(tagBuilder, writer);
            tagBuilder.clear();
        }
        if (writer.hasPendingState())
        {
            writer.closeOpenTag();
        }
    }

    /**
     * COL gets only a start tag; width and background color are added when present, followed by a
     * line break.
     */
    @Override
    protected void onOp10(TreeNode node, int prog)
    {
        writer.writeStartTag(TokenType.COL);

        SpliceInfo sz = node.getAttr(36).resolve();
        if (!sz.isEmpty())
        {
            writer.writeAttribute(TokenType.WIDTH, Integer.toString(sz.getNumber()));
        }

        SpliceInfo aq = node.getAttr(25).resolve();
        if (!aq.isEmpty())
        {
            writer.writeAttributeName(TokenType.STYLE);

            if (!aq.isEmpty())
            {
                writer.writeAttributeValue("background-color: ");
                writer.writeAttributeValue(StringHelper.format("#{0:X2}{1:X2}{2:X2}; ",
                    new Object[]{Long.valueOf(aq.getColor().red()), Long.valueOf(aq.getColor().green()),
                        Long.valueOf(aq.getColor().blue())}));
            }
        }

        writer.breakLineIfNonEmpty(true);
    }

    @Override
    protected boolean canOp26(TreeNode node, int prog)
    {
        return canOp6(node.copy(), prog);
    }

    /**
     * Pairs with onOp2: opens the node's formatting frame and returns true.
     */
    @Override
    protected boolean canOp2(TreeNode node, int prog)
    {
        pushFrame(node.copy());
        return true;
    }

    /**
     * Opens an anchor. NAME and HREF both come from the font name looked up for attribute 48,
     * which is also assigned into attribute 46. With a handler, an empty builder makes the method
     * return false. A linked or wrapped result is pushed with the current depth so that onOp19 can
     * close the anchor the same way.
     */
    @Override
    protected boolean canOp19(TreeNode node, int prog)
    {
        boolean bk = false;
        boolean wrapped = false;
        boolean linked = false;
        if (tagBuilder == null && postProcessor != null)
        {
            tagBuilder = new TagBuilder(this);
        }

        if (postProcessor != null)
        {
            tagBuilder.begin(false, TokenType.A, false);
        }
        else
        {
            writer.writeStartTag(TokenType.A);
        }

        SpliceInfo aa = node.getAttr(48).resolve();
        if (!aa.isEmpty())
        {
            String face = super.getOwner().fontOf(aa.resolve()).getName();

            if (postProcessor != null)
            {
                tagBuilder.addAttribute(TokenType.NAME, face);
            }
            else
            {
                writer.writeAttributeName(TokenType.NAME);
                writer.writeAttributeValue(face);
            }
        }

        node.getAttr(46).assignFrom(aa);

        if (!aa.isEmpty())
        {
            String dy = super.getOwner().fontOf(aa.resolve()).getName();

            if (postProcessor != null)
            {
                tagBuilder.addAttribute(TokenType.HREF, dy);
            }
            else
            {
                writer.writeAttributeName(TokenType.HREF);
                if (dy != null)
                {
                    writer.writeAttributeValue(dy);
                }
            }
        }

        if (postProcessor != null)
        {
            tagBuilder.finish(false);
            postProcessor.handleTag(tagBuilder, writer);
            tagBuilder.clear();
            if (tagBuilder.isWrapped())
            {
                wrapped = true;
            }
            if (tagBuilder.isEmpty())
            {
                bk = true;
            }
            if (tagBuilder.isLinked())
            {
                linked = true;
            }

            // Remember how the link was opened so that onOp19 can close it the same way
            if (linked || wrapped)
            {
                // For example, the fifth push finds all 4 slots in use and copies them into a new
                // 8-slot array before writing slot 4.
                if (nestEntries == null)
                {
                    nestEntries = (NestEntry[]) ArrayUtil.newArray(NestEntry.class, 4);
                }
                else if (nestEntries.length == nestCount)
                {
                    NestEntry[] nc = (NestEntry[]) ArrayUtil.newArray(NestEntry.class, nestEntries.length * 2);
                    System.arraycopy(nestEntries, 0, nc, 0, nestCount);
                    nestEntries = nc;
                }

                nestEntries[nestCount].depth = depth;
                nestEntries[nestCount].linked = linked;
                nestEntries[nestCount].wrapped = wrapped;
                nestCount++;
            }
        }
        if (writer.hasPendingState())
        {
            writer.closeOpenTag();
        }
        // depth counts this anchor whether or not its content is skipped, and onOp19 decrements it
        // again.
        depth++;
        return !bk;
    }

    @Override
    protected boolean canOp18(TreeNode node, int prog)
    {
        pushFrame(node.copy());
        return true;
    }

    /**
     * Opens a list. An empty style value or 1 gives UL. Other values give OL with a type from
     * LIST_TYPES, and a START attribute when the count in attribute 43 is not 1, so 5 gives start
     * "5". Top and bottom margins are always set to 0pt, followed by optional background color and
     * side margins.
     */
    @Override
    protected boolean canOp15(TreeNode node, int prog)
    {
        writer.breakLineIfNonEmpty(true);

        SpliceInfo aq = node.getAttr(25).resolve();
        SpliceInfo lt = node.getAttr(28).resolve();
        SpliceInfo rt = node.getAttr(29).resolve();
        SpliceInfo swap = node.getAttr(11).resolve();
        SpliceInfo head = node.getAttr(42).resolve();
        SpliceInfo li = node.getAttr(43).resolve();

        boolean unorder = true;
        if (head.isEmpty() || head.intValue() == 1)
        {
            writer.writeStartTag(TokenType.UL);
        }
        else
        {
            writer.writeStartTag(TokenType.OL);
            unorder = false;
        }

        if (!swap.isEmpty())
        {
            writer.writeAttribute(TokenType.DIR, swap.isTrue() ? "rtl" : "ltr");
        }
        if (!unorder && head.intValue() != 2)
        {
            writer.writeAttribute(TokenType.TYPE, LIST_TYPES[head.intValue()]);
        }
        if (!unorder && !li.isEmpty() && li.count() != 1)
        {
            writer.writeAttribute(TokenType.START, Integer.toString(li.count()));
        }
        writer.writeAttributeName(TokenType.STYLE);
        writer.writeAttributeValue("margin-top: 0pt; ");
        writer.writeAttributeValue("margin-bottom: 0pt; ");

        if (!aq.isEmpty())
        {
            writer.writeAttributeValue("background-color: ");
            writer.writeAttributeValue(StringHelper.format("#{0:X2}{1:X2}{2:X2};",
                new Object[]{Long.valueOf(aq.getColor().red()), Long.valueOf(aq.getColor().green()),
                    Long.valueOf(aq.getColor().blue())}));
        }
        if (!lt.isEmpty())
        {
            writer.writeAttributeValue("margin-left: ");
            writer.writeAttributeValue(Integer.toString(lt.toPoints()));
            writer.writeAttributeValue("pt; ");
        }
        if (!rt.isEmpty())
        {
            writer.writeAttributeValue("margin-right: ");
            writer.writeAttributeValue(Integer.toString(rt.toPoints()));
            writer.writeAttributeValue("pt; ");
        }

        writer.breakLineIfNonEmpty(true);
        pushFrame(node.copy());
        return true;
    }

    /**
     * Opens a list item with optional top and bottom margins, then opens its formatting frame
     * inside the LI.
     */
    @Override
    protected boolean canOp16(TreeNode node, int prog)
    {
        writer.breakLineIfNonEmpty(true);
        writer.writeStartTag(TokenType.LI);

        SpliceInfo indent = node.getAttr(30).resolve();
        SpliceInfo spaceAbove = node.getAttr(31).resolve();
        if (!indent.isEmpty() || !spaceAbove.isEmpty())
        {
            writer.writeAttributeName(TokenType.STYLE);

            if (!indent.isEmpty())
            {
                writer.writeAttributeValue("margin-top: ");
                writer.writeAttributeValue(Integer.toString(indent.toPoints()));
                writer.writeAttributeValue("pt; ");
            }
            if (!spaceAbove.isEmpty())
            {
                writer.writeAttributeValue("margin-bottom: ");
                writer.writeAttributeValue(Integer.toString(spaceAbove.toPoints()));
                writer.writeAttributeValue("pt; ");
            }
        }

        pushFrame(node.copy());
        return true;
    }

    /**
     * These node kinds pass through without markup: their canOp methods return true and their onOp
     * methods write nothing.
     */
    @Override
    protected boolean canOp24(TreeNode node, int prog)
    {
        return true;
    }

    @Override
    protected boolean canOp28(TreeNode node, int prog)
    {
        return true;
    }

    @Override
    protected boolean canOp1(TreeNode node, int prog)
    {
        return true;
    }

    @Override
    protected boolean canOp27(TreeNode node, int prog)
    {
        return true;
    }

    /**
     * Opens a table with optional width and direction. STYLE is always named. A non-empty
     * attribute 39 adds "border:1 solid; border-collapse:collapse; ", and the left margin and
     * background color may follow. No formatting frame is opened, which matches onOp7.
     */
    @Override
    protected boolean canOp7(TreeNode node, int prog)
    {
        writer.breakLineIfNonEmpty(true);
        writer.writeStartTag(TokenType.TABLE);

        SpliceInfo sz = node.getAttr(36).resolve();
        if (!sz.isEmpty())
        {
            writer.writeAttribute(TokenType.WIDTH, Integer.toString(sz.getNumber()));
        }

        SpliceInfo swap = node.getAttr(11).resolve();
        if (!swap.isEmpty())
        {
            writer.writeAttribute(TokenType.DIR, swap.isTrue() ? "rtl" : "ltr");
        }

        writer.writeAttributeName(TokenType.STYLE);
        if (!node.getAttr(39).resolve().isEmpty())
        {
            writer.writeAttributeValue(StringHelper.format("border:{0} solid; border-collapse:collapse; ",
                new Object[]{Integer.valueOf(1)}));
        }

        SpliceInfo lt = node.getAttr(28).resolve();
        SpliceInfo aq = node.getAttr(25).resolve();
        if (!lt.isEmpty() || !aq.isEmpty())
        {
            if (!lt.isEmpty())
            {
                writer.writeAttributeValue("margin-left: ");
                writer.writeAttributeValue(Integer.toString(lt.toPoints()));
                writer.writeAttributeValue("pt; ");
            }
            if (!aq.isEmpty())
            {
                writer.writeAttributeValue("background-color: ");
                writer.writeAttributeValue(StringHelper.format("#{0:X2}{1:X2}{2:X2}; ",
                    new Object[]{Long.valueOf(aq.getColor().red()), Long.valueOf(aq.getColor().green()),
                        Long.valueOf(aq.getColor().blue())}));
            }
        }

        writer.breakLineIfNonEmpty(true);
        return true;
    }

    @Override
    protected boolean canOp8(TreeNode node, int prog)
    {
        writer.breakLineIfNonEmpty(true);
        writer.writeStartTag(TokenType.CAPTION);

        writer.breakLineIfNonEmpty(true);
        pushFrame(node.copy());
        return true;
    }

    /**
     * Opens a cell unless attribute 16 is true. COLSPAN and ROWSPAN come from attributes 44 and 45
     * and are written only for counts other than 1, so 2 gives colspan "2". An empty cell gets the
     * text "&nbsp;" after its formatting frame opens.
     */
    @Override
    protected boolean canOp14(TreeNode node, int prog)
    {
        SpliceInfo dz = node.getAttr(16).resolve();
        SpliceInfo belowItem = node.getAttr(44).resolve();
        SpliceInfo rightSide = node.getAttr(45).resolve();
        if (dz.isEmpty() || !dz.isTrue())
        {
            writer.breakLineIfNonEmpty(true);
            writer.writeStartTag(TokenType.TD);

            if (!belowItem.isEmpty() && belowItem.count() != 1)
            {
                writer.writeAttribute(TokenType.COLSPAN, Integer.toString(belowItem.count()));
            }
            if (!rightSide.isEmpty() && rightSide.count() != 1)
            {
                writer.writeAttribute(TokenType.ROWSPAN, Integer.toString(rightSide.count()));
            }

            SpliceInfo aq = node.getAttr(25).resolve();
            if (!aq.isEmpty())
            {
                writer.writeAttributeName(TokenType.STYLE);

                if (!aq.isEmpty())
                {
                    writer.writeAttributeValue("background-color: ");
                    writer.writeAttributeValue(StringHelper.format("#{0:X2}{1:X2}{2:X2}; ",
                        new Object[]{Long.valueOf(aq.getColor().red()), Long.valueOf(aq.getColor().green()),
                            Long.valueOf(aq.getColor().blue())}));
                }
            }

            pushFrame(node.copy());

            if (node.getLastChild().isNil())
            {
                writer.writeText("&nbsp;");
            }
        }
        return true;
    }

    /**
     * Opens a row with an optional height from attribute 37 and an optional background color.
     */
    @Override
    protected boolean canOp13(TreeNode node, int prog)
    {
        writer.breakLineIfNonEmpty(true);
        writer.writeStartTag(TokenType.TR);

        SpliceInfo square = node.getAttr(37).resolve();
        if (!square.isEmpty())
        {
            writer.writeAttribute(TokenType.HEIGHT, Integer.toString(square.getNumber()));
        }

        SpliceInfo aq = node.getAttr(25).resolve();
        if (!aq.isEmpty())
        {
            writer.writeAttributeName(TokenType.STYLE);

            if (!aq.isEmpty())
            {
                writer.writeAttributeValue("background-color: ");
                writer.writeAttributeValue(StringHelper.format("#{0:X2}{1:X2}{2:X2}; ",
                    new Object[]{Long.valueOf(aq.getColor().red()), Long.valueOf(aq.getColor().green()),
                        Long.valueOf(aq.getColor().blue())}));
            }
        }

        writer.breakLineIfNonEmpty(true);
        return true;
    }

    /**
     * Opens the text node's formatting frame, then clears any pending space held by the writer.
     */
    @Override
    protected boolean canOp30(TreeNode node, int prog)
    {
        pushFrame(node.copy());
        writer.clearPendingSpace();
        return true;
    }

    /**
     * Returns false without writing anything when attribute 50 is empty; otherwise the frame opens
     * before the reference is written.
     */
    @Override
    protected boolean canOp32(TreeNode node, int prog)
    {
        SpliceInfo symbol = node.getAttr(50).resolve();
        if (symbol.isEmpty())
        {
            return false;
        }
        // Only the first character of the name is written, as a decimal reference. For example,
        // 'é' (233) becomes "&#233;".
        String text = super.getOwner().fontOf(symbol.resolve()).getName();
        pushFrame(node.copy());
        // The symbol is written as a numeric character reference
        writer.writeText(StringHelper.format("&#{0};", new Object[]{Integer.valueOf(text.charAt(0))}));
        return true;
    }

    /**
     * Opens the formatting tags for the properties that start at the node.
     */
    private void pushFrame(TreeNode node)
    {
        // Walks the node's properties in order. Each case advances to the next property itself and
        // returns as soon as none are left.
        PropertyNodeEnumerator att = new PropertyNodeEnumerator(node.copy());
        if (!att.hasNext())
        {
            return;
        }
        IntEntry set = att.getCurrent().copy();

        while (true)
        {
            switch (set.getKey())
            {
                // Keys 2 to 7 are on/off styles that open a tag only for a true value, just as
                // writeDecorations closes one only for a true value.
                case 2:
                    if (set.getValue().isTrue())
                    {
                        writer.writeStartTag(TokenType.B);
                    }

                    if (!att.hasNext())
                    {
                        return;
                    }

                    att.getCurrent().copyTo(set);
                    break;
                case 3:
                    if (set.getValue().isTrue())
                    {
                        writer.writeStartTag(TokenType.I);
                    }

                    if (!att.hasNext())
                    {
                        return;
                    }

                    att.getCurrent().copyTo(set);
                    break;
                case 4:
                    if (set.getValue().isTrue())
                    {
                        writer.writeStartTag(TokenType.U);
                    }

                    if (!att.hasNext())
                    {
                        return;
                    }

                    att.getCurrent().copyTo(set);
                    break;
                case 5:
                    if (set.getValue().isTrue())
                    {
                        writer.writeStartTag(TokenType.SUB);
                    }

                    if (!att.hasNext())
                    {
                        return;
                    }

                    att.getCurrent().copyTo(set);
                    break;
                case 6:
                    if (set.getValue().isTrue())
                    {
                        writer.writeStartTag(TokenType.SUP);
                    }

                    if (!att.hasNext())
                    {
                        return;
                    }

                    att.getCurrent().copyTo(set);
                    break;
                case 7:
                    if (set.getValue().isTrue())
                    {
                        writer.writeStartTag(TokenType.STRIKE);
                    }

                    if (!att.hasNext())
                    {
                        return;
                    }

                    att.getCurrent().copyTo(set);
                    break;
                // Keys 8, 9, 11 and 18 always open a SPAN, with a false value writing the neutral
                // style, so writeDecorations ends a SPAN for them without checking the value.
                case 8:
                    writer.writeStartTag(TokenType.SPAN);
                    writer.writeAttributeName(TokenType.STYLE);
                    writer.writeAttributeValue(set.getValue().isTrue() ? "font-variant: small-caps;" : "font-variant: normal;");

                    if (!att.hasNext())
                    {
                        return;
                    }

                    att.getCurrent().copyTo(set);
                    break;
                case 9:
                    writer.writeStartTag(TokenType.SPAN);
                    writer.writeAttributeName(TokenType.STYLE);
                    writer.writeAttributeValue(set.getValue().isTrue() ? "text-transform: uppercase;" : "text-transform: none;");

                    if (!att.hasNext())
                    {
                        return;
                    }

                    att.getCurrent().copyTo(set);
                    break;
                case 11:
                    writer.writeStartTag(TokenType.SPAN);
                    writer.writeAttributeName(TokenType.DIR);
                    writer.writeAttributeValue(set.getValue().isTrue() ? "rtl" : "ltr");

                    if (!att.hasNext())
                    {
                        return;
                    }

                    att.getCurrent().copyTo(set);
                    break;
                case 18:
                    writer.writeStartTag(TokenType.SPAN);
                    writer.writeAttributeName(TokenType.STYLE);
                    writer.writeAttributeValue("background-color:");
                    // No trailing semicolon is written here, so a color of red 255, green 128,
                    // blue 0 gives "background-color:#FF8000".
                    writer.writeAttributeValue(StringHelper.format("#{0:X2}{1:X2}{2:X2}",
                        new Object[]{Long.valueOf(set.getValue().getColor().red()),
                            Long.valueOf(set.getValue().getColor().green()),
                            Long.valueOf(set.getValue().getColor().blue())}));

                    if (!att.hasNext())
                    {
                        return;
                    }

                    att.getCurrent().copyTo(set);
                    break;
                case 20:
                case 21:
                case 22:
                    // Consecutive font properties share one font tag
                    writer.writeStartTag(TokenType.FONT);
                    // The inner loop adds one attribute per consecutive font key. A non-font key
                    // ends the loop with finished false, and the outer loop then dispatches that
                    // key without advancing. Running out of properties sets finished and returns.
                    // For example, keys 20, 22 and 2 give one FONT with COLOR and FACE, and then
                    // key 2 is handled as usual.
                    boolean finished = false;
                    do
                    {
                        if (set.getKey() == 22)
                        {
                            writer.writeAttributeName(TokenType.FACE);
                            // A list value writes every name joined by ", ", so two names A and B
                            // give the FACE value "A, B".
                            if (set.getValue().isList())
                            {
                                RefCountedSlot link = super.getOwner().markerOf(set.getValue().resolve()).duplicate();
                                for (int n = 0; n < link.getSize(); n++)
                                {
                                    String gn = link.getStorage(n).getName();
                                    if (n != 0)
                                    {
                                        writer.writeAttributeValue(", ");
                                    }
                                    writer.writeAttributeValue(gn);
                                }
                            }
                            else
                            {
                                String fontName = super.getOwner().fontOf(set.getValue().resolve()).getName();
                                writer.writeAttributeValue(fontName);
                            }
                        }
                        else if (set.getKey() == 21)
                        {
                            // A length is converted by SpliceInfo.toHtmlFontSize, and font units
                            // are written as they are. A nonzero relative value gets a sign, so 2
                            // gives "+2" and -1 gives "-1"; a relative 0 adds no SIZE.
                            if (set.getValue().isLength())
                            {
                                writer.writeAttributeName(TokenType.SIZE);
                                writer.writeAttributeValue(Integer.toString(SpliceInfo.toHtmlFontSize(set.getValue().getLength())));
                            }
                            else if (set.getValue().isFontUnits())
                            {
                                writer.writeAttributeName(TokenType.SIZE);
                                writer.writeAttributeValue(Integer.toString(set.getValue().getFontUnits()));
                            }
                            else if (set.getValue().isRelativeFontUnits() && set.getValue().getFontUnits() != 0)
                            {
                                writer.writeAttributeName(TokenType.SIZE);
                                if (set.getValue().getFontUnits() > 0)
                                {
                                    writer.writeAttributeValue("+" + Integer.toString(set.getValue().getFontUnits()));
                                }
                                else
                                {
                                    writer.writeAttributeValue(Integer.toString(set.getValue().getFontUnits()));
                                }
                            }
                        }
                        else if (set.getKey() == 20)
                        {
                            writer.writeAttributeName(TokenType.COLOR);

                            writer.writeAttributeValue(StringHelper.format("#{0:X2}{1:X2}{2:X2}",
                                new Object[]{Long.valueOf(set.getValue().getColor().red()),
                                    Long.valueOf(set.getValue().getColor().green()),
                                    Long.valueOf(set.getValue().getColor().blue())}));
                        }
                        else
                        {
                            break;
                        }

                        if (!att.hasNext())
                        {
                            finished = true;
                            break;
                        }

                        att.getCurrent().copyTo(set);
                    } while (!finished);
                    if (finished)
                    {
                        return;
                    }

                    break;
                default:
                    if (!att.hasNext())
                    {
                        return;
                    }

                    att.getCurrent().copyTo(set);
                    break;
            }
        }
    }

    /**
     * Writes a run's characters from the consumed count up to length, in the chunks that readChunk
     * hands back. The one-element arrays act as in/out parameters: readChunk fills in the chunk,
     * its start offset and its length. consumed grows by each chunk length until it equals length,
     * and the body always runs at least once.
     */
    private void writeRunSegments(int[] startOffset, int[] consumed, LayoutWriter.TextRun[] run,
        int length)
    {
        do
        {
            char[][] actual = new char[][]{(char[]) null};
            int[] actualLength = new int[]{0};
            run[0].readChunk(consumed[0], actual, startOffset, actualLength);
            char[] chunk = actual[0];
            int remaining = actualLength[0];
            writer.writeCharsPadded(chunk, startOffset[0], remaining);
            consumed[0] += remaining;
        } while (consumed[0] != length);
    }

    /**
     * Closes the formatting tags for the properties that end at the node.
     */
    private void writeDecorations(TreeNode setNode)
    {
        // Walks the node's properties the same way pushFrame does, closing one tag for each
        // property that pushFrame opened one for.
        ItemIterator items = setNode.reader();
        if (!items.hasNext())
        {
            return;
        }
        IntEntry set = items.getCurrent().copy();
        while (true)
        {
            switch (set.getKey())
            {
                case 2:
                    if (set.getValue().isTrue())
                    {
                        writer.writeEndTag(TokenType.B);
                    }
                    break;
                case 3:
                    if (set.getValue().isTrue())
                    {
                        writer.writeEndTag(TokenType.I);
                    }
                    break;
                case 4:
                    if (set.getValue().isTrue())
                    {
                        writer.writeEndTag(TokenType.U);
                    }
                    break;
                case 5:
                    if (set.getValue().isTrue())
                    {
                        writer.writeEndTag(TokenType.SUB);
                    }
                    break;
                case 6:
                    if (set.getValue().isTrue())
                    {
                        writer.writeEndTag(TokenType.SUP);
                    }
                    break;
                case 7:
                    if (set.getValue().isTrue())
                    {
                        writer.writeEndTag(TokenType.STRIKE);
                    }
                    break;
                case 8:
                case 9:
                case 11:
                case 18:
                    writer.writeEndTag(TokenType.SPAN);
                    break;
                case 20:
                case 21:
                case 22:
                    writer.writeEndTag(TokenType.FONT);
                    boolean finished = false;
                    do
                    {
                        if (!(set.getKey() == 22 || set.getKey() == 21 || set.getKey() == 20))
                        {
                            finished = true;
                            break;
                        }
                        if (!items.hasNext())
                        {
                            break;
                        }

                        items.getCurrent().copyTo(set);
                    } while (!finished);
                    if (finished)
                    {
                        continue;
                    }

                    break;
                default:
                    break;
            }
            if (!items.hasNext())
            {
                return;
            }

            items.getCurrent().copyTo(set);
        }
    }

}
