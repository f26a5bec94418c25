/*
 * Builds a tree of nodes inside a LayoutWriter as content is written, using a stack of frames.
 * Every frame that is not a root kind owns one node, which is linked as the newest child of
 * baseNode and then becomes the new baseNode. Attributes collect in encoder and stay pending until
 * flushSlot writes them to the receiving frame. That frame is the deferred frame at slots[top] if
 * there is one, else slots[top - 1]. Callers start with begin() and end with finish(); text writes
 * go through ensureTop so they land inside an unbound end-marker frame.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.System.StringHelper;

import java.util.TreeMap;

/**
 * Builds a node tree in a {@link LayoutWriter} through a stack of frames.
 */
abstract class CodeBuilder extends AbstractCapabilityHolder {

    /**
     * allocSlot overwrites the fields of the element at the next index in place, and the element
     * at index top may hold a frame allocated with noBind that has not been pushed.
     */
    Frame[] slots; // active frame stack
    /**
     * Number of pushed frames; resetAll puts the root frame at slot 0, so after a reset top is at
     * least 1.
     */
    int top; // stack pointer
    /**
     * False while encoder may hold attributes not yet written to a frame; allocSlot clears it and
     * flushSlot sets it.
     */
    boolean clean; // no pending flush required
    SortedEntryTable encoder = new SortedEntryTable(); // attribute builder
    /**
     * True when slots[top] holds a frame allocated with noBind; releaseSlot clears it, so a
     * deferred frame lasts only until the next push, close, flush or new end marker.
     */
    boolean deferred; // slot was not pushed yet
    /**
     * Maps strings to value handles while ignoring case, and holds at most 100 entries; see
     * intern.
     */
    private TreeMap symbolCache;
    /**
     * Index of the node that allocSlot links new nodes under; releaseSlot moves it back to the
     * nearest lower frame that has a node.
     */
    int baseNode; // current active parent
    ItemBuffer marks = new ItemBuffer();
    boolean dirty;
    LayoutWriter nodes; // document store
    SortedEntryTable outputs = new SortedEntryTable();
    boolean reset;
    private boolean finished;

    CodeBuilder() {
        nodes = new LayoutWriter();
        slots = (Frame[]) ArrayUtil.newArray(Frame.class, 16);
        encoder = new SortedEntryTable(nodes);
        outputs = new SortedEntryTable(nodes);
        marks = new ItemBuffer(nodes);
        symbolCache = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
    }

    /**
     * Each write method appends one item to the writer after ensureTop has opened or reused the
     * deferred end-marker frame. The flush targets slots[top] because that frame is deferred, so
     * attributes pending for it reach its node before the content is added.
     */
    void writeInt(int i) {
        ensureTop();
        if (!clean) {
            flushSlot(top);
        }

        nodes.addNewline(i);
    }

    void writeByte(int i) {
        ensureTop();
        if (!clean) {
            flushSlot(top);
        }

        nodes.addNbsp(i);
    }

    void writeChars(char[] buffer, int offset, int count) {
        ensureTop();
        if (!clean) {
            flushSlot(top);
        }

        nodes.addText(buffer, offset, count);
    }

    void writeShort(int i) {
        ensureTop();
        if (!clean) {
            flushSlot(top);
        }

        nodes.addSpace(i);
    }

    void writeLong(int i) {
        ensureTop();
        if (!clean) {
            flushSlot(top);
        }

        nodes.addTab(i);
    }

    // Close all frames and finish the root node.
    void finish() {
        // Only the root frame at slot 0 is left, and it is never released, so its node is closed
        // here as releaseSlot closes others: limit becomes the current offset, bit 0x1 is cleared
        // and bit 0x4 is set.
        while (top > 1) {
            closeTop();
        }

        nodes.nodes[slots[0].node].limit = nodes.currentOffset();
        nodes.nodes[slots[0].node].left = (byte) (short) (nodes.nodes[slots[0].node].left & 0xFE);
        nodes.nodes[slots[0].node].left = (byte) (short) (nodes.nodes[slots[0].node].left | 0x4);
        finished = true;
    }

    // Close top frame.
    void closeTop() {
        if (!clean) {
            flushSlot(deferred ? top : top - 1);
        }

        // A deferred frame is released before the pop, so the bound frame at top - 1 is closed
        // last and baseNode steps back below it.
        if (deferred) {
            releaseSlot(top);
        }

        popSlot();
    }

    // Remove the frame at the given depth below the top.
    void popTo(int targetPos) {
        if (!clean) {
            flushSlot(deferred ? top : top - 1);
        }

        if (deferred) {
            releaseSlot(top);
        }

        // targetPos counts down from the top: 0 removes slots[top - 1], 1 removes slots[top - 2];
        // frames above the removed one shift down one index.
        removeAt(top - 1 - targetPos);
    }

    // Creates a node of specified type.
    protected TreeNode createNode(short type) {
        // The node gets no frame and is not linked into the tree; its limit is set to its offset,
        // and bit 0x8 is set, which makes isFresh return false.
        TreeNode node = nodes.newNode(type, null).copy();
        node.setHash(node.getSize());
        node.markFresh();
        return node;
    }

    // Write pending attributes of a frame to its node.
    private void flushSlot(int slotNo) {
        // Single-element arrays act as out parameters: exportEntries may replace the frame's
        // entries array, while the children and attrs results are copied back into the frame's
        // existing objects.
        IntEntry[][] auxWrapperA1 = {slots[slotNo].entries};
        BitPairSet[] auxWrapperA2 = {slots[slotNo].children};
        AttrSet[] auxWrapperA3 = {slots[slotNo].attrs};

        // Repack pending attributes.
        encoder.exportEntries(auxWrapperA1, auxWrapperA2, auxWrapperA3);
        slots[slotNo].entries = auxWrapperA1[0];
        auxWrapperA2[0].copyTo(slots[slotNo].children);
        auxWrapperA3[0].copyTo(slots[slotNo].attrs);

        // Node already created?
        if (slots[slotNo].node != 0) {
            LayoutWriter.Node2[] blocks = nodes.nodes;
            int pos = slots[slotNo].node;

            // Find the nearest lower frame that has a node.
            int i = slotNo - 1;
            while (i >= 0 && slots[i].node == 0) {
                i--;
            }

            // Frames without nodes in between: merge their attributes too.
            if (++i < slotNo) {
                // Example: frames 0 (node 7), 1 (kind 31, no node) and 2 (node 9). Flushing slot 2
                // stops the scan at i = 0, then ++i gives 1, so frames 1 and 2 are loaded into
                // encoder and exported into node 9; a node-less frame's attributes reach the first
                // node above it.
                for (; i <= slotNo; i++) {
                    encoder.loadEntriesFrom(-2, slots[i].children.copy(), slots[i].entries);
                }

                IntEntry[][] auxWrapperGC1 = {blocks[pos].properties};
                BitPairSet[] auxWrapperGC2 = {blocks[pos].lengthBits};
                AttrSet[] auxWrapperGC3 = {blocks[pos].offsetBits};

                // Repack into the node.
                encoder.exportEntries(auxWrapperGC1, auxWrapperGC2, auxWrapperGC3);
                blocks[pos].properties = auxWrapperGC1[0];
                auxWrapperGC2[0].copyTo(blocks[pos].lengthBits);
                auxWrapperGC3[0].copyTo(blocks[pos].offsetBits);
            }
            else {
                // The node takes the frame's own entries array. Each counted value is applied once
                // more here because releaseSlot unapplies them when it drops the frame's
                // reference.
                IntEntry[] list = slots[slotNo].entries;
                if (list != null) {
                    for (int i2 = 0; i2 < list.length; i2++) {
                        if (list[i2].getValue().isCounted()) {
                            nodes.applyProperty(list[i2].getValue().handle());
                        }
                    }
                }

                slots[slotNo].children.copyTo(blocks[pos].lengthBits);
                slots[slotNo].attrs.copyTo(blocks[pos].offsetBits);
                blocks[pos].properties = slots[slotNo].entries;
            }
        }

        encoder.reset();
        clean = true;
    }

    RefCountedSlot findLeft(Value i) {
        return nodes.markerOf(i.handle());
    }

    TableRef findRight(Value i) {
        return nodes.fontOf(i.handle());
    }

    CursorPosition nodeAt(int i) {
        return nodes.styleAt(i);
    }

    // Reset builder to initial state.
    private void resetAll() {
        // Slot 0 becomes a bound frame of kind 1 owning the writer's root node, which is also the
        // first baseNode; interned strings, marks and pending attributes are dropped.
        top = 0;
        encoder.reset();
        outputs.reset();
        reset = false;
        marks.disposeAll();
        dirty = false;
        symbolCache.clear();
        baseNode = nodes.rootNode().getIndex();
        slots[top].kind = 1;
        slots[top].node = nodes.rootNode().getIndex();
        ++top;
        deferred = false;
        clean = true;
        finished = false;
    }

    // Initialize CodeBuilder, reset internal state.
    TreeNode begin() {
        resetAll();
        // Kind 3 is pushed bound on top of the root, so after begin() top is 2 and the returned
        // node is linked as the root's newest child.
        return pushNode((short) 3, false).getNode();
    }

    // Open new frame. If noBind is set the frame is not pushed onto the stack.
    StackRef pushNode(short nodeType, boolean noBind) {
        // A deferred frame is released, not kept, so the new frame always goes to slot top; with
        // noBind it becomes the new deferred frame instead of being counted in top.
        if (!clean) {
            flushSlot(deferred ? top : top - 1);
        }

        if (deferred) {
            releaseSlot(top);
        }
        return new StackRef(this, allocSlot(nodeType, noBind, null));
    }

    // Open new frame and load the attributes of the given style into it.
    StackRef pushNodeWith(
            short nodeType, boolean noBind, PlaceholderRecord templateDoc, CursorPosition currentStyle, byte boundariesMask) {
        if (!clean) {
            flushSlot(deferred ? top : top - 1);
        }

        if (deferred) {
            releaseSlot(top);
        }

        int i = allocSlot(nodeType, noBind, templateDoc);
        // The style's entries go into encoder after allocSlot, so they are pending for the new
        // frame and reach it on the next flush; a style position that reports isFirst loads
        // nothing.
        if (!currentStyle.isFirst()) {
            currentStyle.retain();
            encoder.loadEntries(10, currentStyle.getSlot());
        }

        slots[i].mark = boundariesMask;
        return new StackRef(this, i);
    }

    // Ensure all frames flushed to nodes.
    void flushAll() {
        if (!clean) {
            flushSlot(deferred ? top : top - 1);
        }

        // releaseSlot clears deferred, so ensureTop always allocates a fresh kind-30 frame here;
        // on return that frame is deferred and clean is false again.
        if (deferred) {
            releaseSlot(top);
        }

        ensureTop();
    }

    // Remove stack top.
    private void popSlot() {
        // The frame is released before top drops so releaseSlot still sees the lower frames when
        // it looks for the next baseNode.
        releaseSlot(top - 1);
        --top;
    }

    // Remove frame by any index.
    private void removeAt(int slotNo) {
        // The released frame's node stays in the tree; only the frame leaves the stack.
        releaseSlot(slotNo);
        ArrayUtil.copyRange(slots, slotNo + 1, slots, slotNo, top - slotNo - 1);
        --top;
    }

    // Ensure that a deferred end frame is open on top.
    private void ensureTop() {
        // An open deferred end marker is reused, so consecutive writes share one kind-30 frame and
        // node; otherwise pending state is settled and a new unbound kind-30 frame is allocated.
        if (!deferred || !slots[top].isEndMarker()) {
            if (!clean) {
                flushSlot(deferred ? top : top - 1);
            }

            if (deferred) {
                releaseSlot(top);
            }

            allocSlot((short) 30, true, null);
        }
    }

    // Release frame attributes and close its node.
    private void releaseSlot(int slotNo) {
        // Counted values released.
        if (slots[slotNo].entries != null) {
            // Counted values that flushSlot applied are unapplied here, and the frame drops its
            // entries array; a node given that array in flushSlot still holds it.
            for (int i = 0; i < slots[slotNo].entries.length; i++) {
                if (slots[slotNo].entries[i].getValue().isCounted()) {
                    nodes.unapplyProperty(slots[slotNo].entries[i].getValue().handle());
                }
            }
            slots[slotNo].entries = null;
        }

        if (slots[slotNo].node != 0) {
            // Closing a node stamps the writer's current offset as its limit, clears bit 0x1 that
            // allocSlot set and sets bit 0x4.
            nodes.nodes[slots[slotNo].node].limit = nodes.currentOffset();
            nodes.nodes[slots[slotNo].node].left = (byte) (short) (nodes.nodes[slots[slotNo].node].left & 0xFE);
            nodes.nodes[slots[slotNo].node].left = (byte) (short) (nodes.nodes[slots[slotNo].node].left | 0x4);

            // If the released node was the current parent, later nodes link under the nearest
            // lower frame with a node; when none exists baseNode is left unchanged.
            if (slots[slotNo].node == baseNode) {
                for (int i = slotNo - 1; i >= 0; i--) {
                    if (slots[i].node != 0) {
                        baseNode = slots[i].node;
                        break;
                    }
                }
            }
        }

        nodes.resetRunType();
        deferred = false;
    }

    // Prepare the next frame for a node of specified type.
    private int allocSlot(short nodeType, boolean noBind, PlaceholderRecord templateDoc) {
        // The frame always goes at index top; with noBind top does not advance, so the slot is
        // reused by the next allocation after the frame is released.
        int i = top;

        // Grow frame stack.
        if (i == slots.length) {
            // Capacity doubles while below 2048 (16, 32, …, 2048) and then grows by 2048 each time.
            int count = 2048 > slots.length? slots.length * 2: slots.length + 2048;
            Frame[] newSlots = (Frame[]) ArrayUtil.newArray(Frame.class, count);
            ArrayUtil.copyRange(slots, 0, newSlots, 0, top);
            slots = newSlots;
            newSlots = null;
        }

        nodes.resetRunType();
        slots[i].kind = nodeType;
        slots[i].flags = TokenType.Code0;
        slots[i].mark = 0;
        slots[i].children.clear();
        slots[i].attrs.clear();
        slots[i].entries = null;

        // Root frames get no node.
        if (!slots[i].isRoot()) {
            TreeNode node = nodes.newNode(nodeType, templateDoc).copy();

            // Bit 0x1 stays set while the frame is open; releaseSlot and finish clear it when the
            // node is closed.
            nodes.nodes[node.getIndex()].left = (byte) (short) (nodes.nodes[node.getIndex()].left | 0x1);
            slots[i].node = node.getIndex();

            // Add node to current base node.
            TreeNode.linkChild(nodes, baseNode, node.getIndex());
            // The new node becomes the parent of later nodes, so nested pushes build a chain that
            // releaseSlot walks back down.
            baseNode = node.getIndex();
        }
        else {
            slots[i].node = 0;
        }

        // Move to next slot if needed.
        if (!noBind) {
            ++top;
        }

        deferred = noBind;
        // clean is cleared even with nothing pending, so the next flush exports encoder into this
        // frame, including entries pushNodeWith loads after this call.
        clean = false;
        return i;
    }

    Value internObject(boolean modeA, CharSpan s2) {
        if (s2.length() == 0) {
            return Value.EMPTY;
        }

        return intern(modeA, s2.toString());
    }

    // Intern a value by its string, caching up to 100 strings.
    Value intern(boolean modeA, String s) {
        Value val = new Value();
        if (StringHelper.isNullOrEmpty(s)) {
            return Value.EMPTY;
        }

        Value[] auxWrapperGC = {val};

        // Cached already?
        if (InstanceCache.getOrCreate(symbolCache, s, auxWrapperGC)) {
            auxWrapperGC[0].copyTo(val);
            if (val.isRef()) {
                nodes.applyProperty(val.handle());
            }

            return val;
        }

        TableRef f = findByString(modeA, s).copy();

        // Convert to value.
        f.toAddress().copyTo(val);

        // Add to cache if possible.
        if (symbolCache.size() < 100) {
            f.addRef();
            symbolCache.put(s, val.handle());
        }

        return val;
    }

    RefCountedSlot openWith(boolean kindHint, ListCursor[] referenceBox2) {
        // The marker's index is handed back through referenceBox2[0] as a ListCursor bound to this
        // builder; openCursor does the same for a style and TableCursor.
        RefCountedSlot collectionRef = nodes.newMarker(kindHint).duplicate();
        referenceBox2[0] = new ListCursor(this, collectionRef.getIndex());
        return collectionRef;
    }

    TableRef findByObject(boolean modeA, CharSpan instance) {
        return nodes.newNamedFont(modeA, instance.toString());
    }

    TableRef findByString(boolean modeA, String str) {
        return nodes.newNamedFont(modeA, str);
    }

    TableRef findSubstring(boolean modeA, String str, int index, int count) {
        String s = str;
        // The substring is built only when the range is not the whole string; for "abcdef" with
        // index 2 and count 3 the name is "cde".
        if (index != 0 || count != str.length()) {
            s = str.substring(index, index + count);
        }

        return nodes.newNamedFont(modeA, s);
    }

    CursorPosition openCursor(boolean kindHint, TableCursor[] referenceBox) {
        CursorPosition styleRef = nodes.newStyle(kindHint).copy();
        referenceBox[0] = new TableCursor(this, styleRef.getSlot());
        return styleRef;
    }

    void releaseNode(Value i) {
        nodes.unapplyProperty(i.handle());
    }

    // :return: Stack reference to the current topmost frame.
    StackRef topRef() {
        // Points at the frame that pending attributes go to: the deferred slots[top] if present,
        // else the last pushed frame; lastRef ignores any deferred frame.
        return new StackRef(this, deferred ? top : top - 1);
    }

    // :return: Stack reference to the last pushed frame.
    StackRef lastRef() {
        return new StackRef(this, top - 1);
    }

    protected boolean isFinished() {
        return finished;
    }

    protected void setFinished(boolean value) {
        finished = value;
    }

    LayoutWriter getNodes() {
        return nodes;
    }

    // Frame of the builder stack.
    static class Frame extends Struct {
        short kind; // node type
        TokenType flags = new TokenType();
        byte mark;
        int node; // node reference
        BitPairSet children = new BitPairSet();
        AttrSet attrs = new AttrSet();
        IntEntry[] entries; // pending attribute list

        boolean isEndMarker() {
            // Kind 30 is the kind ensureTop allocates for content frames that are not pushed.
            if (kind == 30)
                return true;
            return false;
        }

        boolean isRoot() {
            // Frames of kinds 31 and 0 get no node from allocSlot, so flushSlot merges their
            // attributes into the next node above them.
            if (kind == 31 || kind == 0)
                return true;
            return false;
        }

        public Frame() {
        }

        public void copyTo(Frame target) {
            // flags and entries are assigned by reference, so the copy shares them with this
            // frame; children and attrs are copied into the target's own objects.
            target.kind = kind;
            target.flags = flags;
            target.mark = mark;
            target.node = node;
            children.copyTo(target.children);
            attrs.copyTo(target.attrs);
            target.entries = entries;
        }

        public Frame copy() {
            final Frame temp = new Frame();
            this.copyTo(temp);
            return temp;
        }
        public Object clone() {
            return this.copy();
        }
        private boolean sameAs(Frame obj) {
            if (obj.kind == kind && obj.flags == flags && obj.mark == mark && obj.node == node && ObjectHelper.equals(obj.children, children) && ObjectHelper.equals(obj.attrs, attrs) && ObjectHelper.equals(obj.entries, entries))
                return true;
            return false;
        }   

        public boolean equals(Object other) {
            if (ObjectHelper.referenceEquals(null, other))
                return false;
            if (ObjectHelper.referenceEquals(this, other))
                return true;
            if (!(other instanceof Frame))
                return false;
            return sameAs((Frame) other);
        }   public void CloneTo( Object copy) {copyTo((Frame)copy);}   public Object Clone() {return copy();  }
    }
}
