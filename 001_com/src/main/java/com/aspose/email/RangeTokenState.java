/*
 * RangeTokenState keeps an array of nodes, each with a key and left and right cursors, plus head
 * and tail cursors and several flag and mode words. The live entries run from start up to count,
 * and current selects one of them; leftRange and rightRange hold that node's cursor state. The
 * nested view types carry only a reference to the state, so every view made by iterator(),
 * leftCursor() or rightCursor() reads and moves the same fields. RangeIterator chooses the current
 * node by seek, advance or find; TextCursor and TextReader then act on that node's left and right
 * cursors, while LeftCursor and RightCursor act on head and tail. reset3 returns all of this to an
 * empty state with no node selected.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

class RangeTokenState extends TokenState {
    /**
     * Index of the first live node; RangeIterator counts, scans and resets from here.
     */
    int start;
    /**
     * Node storage; RangeIterator treats only indices start to count - 1 as live.
     */
    RangeTokenState.Node2[] nodes;
    /**
     * One past the last live node; advance stops moving current once it reaches this value.
     */
    int count;
    /**
     * Holds the left cursor state of the node last selected by seek, advance or find, or last
     * marked by markValue.
     */
    Token.Position leftRange = new Token.Position();
    /**
     * Holds the right cursor state of the selected node, refreshed by seek, advance, find, markEnd
     * and consume.
     */
    Token.Position rightRange = new Token.Position();
    /**
     * Index of the selected node; reset3 sets it to -1 and RangeIterator.reset to start - 1.
     */
    int current;
    /**
     * Bit set tested by isFlag10, isFlag20, isFlag40 and isFlag80, with bit values 16, 32, 64 and
     * 128.
     */
    short flags;
    /**
     * Cursor moved by LeftCursor; markLeft mirrors its state into valueRange.
     */
    Token.Cursor head = new Token.Cursor();
    TokenType kind = new TokenType();
    Token.Position valueRange = new Token.Position();
    byte lengthCode;
    short state3;
    short mode;
    byte lengthCode2;
    /**
     * Cursor moved only by RightCursor.apply among the views.
     */
    Token.Cursor tail = new Token.Cursor();
    Token.Position tailRange = new Token.Position();

    /**
     * Each call builds a new view, but all views share this state, so moving one iterator moves
     * every other.
     */
    RangeTokenState.RangeIterator iterator() {
        return new RangeTokenState.RangeIterator(this);
    }

    /**
     * One entry of nodes: a key matched by find, bit-packed flags and mode, and left and right
     * cursors that the views work on.
     */
    static class Node2 extends Struct {
        TokenType key = new TokenType();  // Keyword code
        byte kindByte; // Character code byte
        short flags; // State flags
        short mode; // Mode flags
        Token.Cursor left = new Token.Cursor();  // Left-side cursor position
        Token.Cursor right = new Token.Cursor();  // Right-side cursor position

        public Node2() {
        }

        short getKindBits() {
            // Keeps bits 3 to 5 in place rather than shifting them down; flags 0x5C gives 0x18.
            return (short) (flags & 0x38);
        }

        short getMode() {
            return mode;
        }

        void setMode(short value) {
            mode = value;
        }

        boolean isFlag40() {
            if ((short) (flags & 64) == 64) {
                return true;
            } else {
                return false;
            }
        }

        void setFlag40(boolean value) {
            // True sets the 64 bit; false masks with 0xbf, which keeps only bits 0 to 5 and 7.
            flags = (short) (value ? flags | 64 : flags & 0xbf);
        }

        void setFlag80(boolean value) {
            // True sets the 128 bit; false masks with 0x7f, which keeps only bits 0 to 6.
            flags = (short) (value ? flags | 128 : flags & 0x7f);
        }

        public void copyTo(RangeTokenState.Node2 dst) {
            // key is shared by reference, while the two cursors are written into dst's own cursor
            // objects through their copyTo.
            dst.key = key;
            dst.kindByte = kindByte;
            dst.flags = flags;
            dst.mode = mode;
            left.copyTo(dst.left);
            right.copyTo(dst.right);
        }

        public RangeTokenState.Node2 copy() {
            // The new node has its own cursor objects from its field initializers, which copyTo
            // then fills.
            RangeTokenState.Node2 result = new RangeTokenState.Node2();
            copyTo(result);
            return result;
        }

        public Object clone() {
            return copy();
        }

        boolean isFlags18() {
            // True only when both the 8 and 16 bits are set; flags holding 8 alone gives false.
            if ((short) (flags & 24) == 24) {
                return true;
            } else {
                return false;
            }
        }

        boolean isFlags30() {
            // True only when both the 16 and 32 bits are set.
            if ((short) (flags & 0x30) == 0x30) {
                return true;
            } else {
                return false;
            }
        }

        boolean isMode6() {
            // True only when both the 2 and 4 bits of mode are set.
            if ((short) (mode & 6) == 6) {
                return true;
            } else {
                return false;
            }
        }

        private boolean sameFields(RangeTokenState.Node2 other) {
            // key is compared by identity, so two nodes holding distinct but equal TokenType
            // objects are unequal; the cursors are compared through ObjectHelper.equals.
            if (other.key == key && other.kindByte == kindByte && other.flags == flags && other.mode == mode && ObjectHelper.equals(other.left, left) && ObjectHelper.equals(other.right, right)) {
                return true;
            }

            return false;
        }

        /**
         * Null and non-Node2 arguments give false, the same instance gives true, and anything else
         * is compared field by field in sameFields.
         */
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof RangeTokenState.Node2)) {
                return false;
            }

            return sameFields((RangeTokenState.Node2) obj);
        }

        public void CloneTo(Object o) {
            // Throws ClassCastException when o is not a Node2.
            copyTo((RangeTokenState.Node2) o);

        }

        public Object Clone() {
            return copy();
        }
    

    // @stand-in members: the callers name these; plain members. [Node2]
    public CategoryTable category = null;

    public short getLength() {
        return (short) 0;
    }

    public boolean isFirst() {
        return false;
    }

    public boolean isLast() {
        return false;
    }

    public boolean isValid() {
        return false;
    }

    public void setLength(short a0) {
    }
    // @end stand-in members
}

    /**
     * View over the left cursor of nodes[current]; it holds no cursor of its own, so its result
     * depends on where current was last set.
     */
    static class TextCursor extends Struct {
        private RangeTokenState ref;

        public TextCursor() {
        }

        TextCursor(RangeTokenState ref) {
            this.ref = ref;
        }

        void markValue() {
            // Needs current to be a valid index into nodes; after reset3 it is -1, and nodes[-1]
            // throws ArrayIndexOutOfBoundsException.
            ref.leftRange.initFrom(ref.nodes[ref.current].left.copy());
        }

        void apply(CharSink v) {
            // The cursor goes in a one-element array so emit can leave a different cursor there;
            // the copyTo that follows stores whatever set[0] then holds back into the node.
            Token.Cursor[] set = new Token.Cursor[]{ref.nodes[ref.current].left};

            ref.emit(set, v);
            set[0].copyTo(ref.nodes[ref.current].left);
        }

        void clearValue() {
            // The reset comes first so that markValue then copies the cleared cursor into
            // leftRange.
            ref.nodes[ref.current].left.reset();
            markValue();
        }

        /**
         * Copies only the reference, so both views act on the same RangeTokenState.
         */
        public void copyTo(RangeTokenState.TextCursor dst) {
            dst.ref = ref;
        }

        public RangeTokenState.TextCursor copy() {
            RangeTokenState.TextCursor result = new RangeTokenState.TextCursor();
            copyTo(result);
            return result;
        }

        public Object clone() {
            return copy();
        }

        private boolean sameAs(RangeTokenState.TextCursor other) {
            // Equality depends only on the shared state, so any two TextCursor views of one
            // RangeTokenState are equal.
            if (ObjectHelper.equals(other.ref, ref)) {
                return true;
            }

            return false;
        }

        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof RangeTokenState.TextCursor)) {
                return false;
            }

            return sameAs((RangeTokenState.TextCursor) obj);
        }

        public void CloneTo(Object o) {
            copyTo((RangeTokenState.TextCursor) o);

        }

        public Object Clone() {
            return copy();
        }
    }

    /**
     * View over the right cursor of nodes[current]; the query methods wrap that cursor in a
     * one-element array and never write it back, while apply and consume do.
     */
    static class TextReader extends Struct {
        private RangeTokenState ref;

        public TextReader() {
        }

        TextReader(RangeTokenState ref) {
            this.ref = ref;
        }

        int length() {
            Token.Cursor[] set = new Token.Cursor[]{ref.nodes[ref.current].right};
            return ref.countChars(set);
        }

        boolean hasMatch() {
            Token.Cursor[] set = new Token.Cursor[]{ref.nodes[ref.current].right};
            return ref.isAtEnd(set);
        }

        boolean isComplete() {
            Token.Cursor[] set = new Token.Cursor[]{ref.nodes[ref.current].right};
            return ref.isSingleCharRun(set);
        }

        boolean matches(String v) {
            Token.Cursor[] set = new Token.Cursor[]{ref.nodes[ref.current].right};
            return ref.matchLiteral(set, v);
        }

        int readChars(char[] arr, int off, int count) {
            Token.Cursor[] set = new Token.Cursor[]{ref.nodes[ref.current].right};
            // rightRange goes in its own one-element array; neither array is read after the call,
            // so only changes made inside the passed objects remain.
            Token.Position[] set1 = new Token.Position[]{ref.rightRange};

            return ref.readChars(set, set1, arr, off, count);
        }

        public void copyTo(RangeTokenState.TextReader dst) {
            dst.ref = ref;
        }

        void apply(CharSink v) {
            Token.Cursor[] set = new Token.Cursor[]{ref.nodes[ref.current].right};
            // Unlike the query methods, the cursor left in set[0] after emit is copied back into
            // the node.
            ref.emit(set, v);
            set[0].copyTo(ref.nodes[ref.current].right);
        }

        String readAt(int index) {
            Token.Cursor[] set = new Token.Cursor[]{ref.nodes[ref.current].right};
            return ref.readString(set, index);
        }

        CharSpan slice() {
            // Builds a span over the shared chars starting at the right cursor's offset, paired
            // with the length of the run entry at right.runStart.
            return new CharSpan(ref.chars, ref.nodes[ref.current].right.offset, ref.runs[ref.nodes[ref.current].right.runStart].getLength());
        }

        void markEnd() {
            // consume calls this after moving the cursor so that rightRange matches the node
            // again.
            ref.rightRange.initFrom(ref.nodes[ref.current].right.copy());
        }

        void consume() {
            Token.Cursor[] set = new Token.Cursor[]{ref.nodes[ref.current].right};
            // Copying the moved cursor back and then calling markEnd keeps the node and rightRange
            // in step.
            ref.skipWhitespace(set);
            set[0].copyTo(ref.nodes[ref.current].right);
            markEnd();
        }

        public RangeTokenState.TextReader copy() {
            RangeTokenState.TextReader result = new RangeTokenState.TextReader();
            copyTo(result);
            return result;
        }

        public Object clone() {
            return copy();
        }

        private boolean sameAs(RangeTokenState.TextReader other) {
            if (ObjectHelper.equals(other.ref, ref)) {
                return true;
            }

            return false;
        }

        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof RangeTokenState.TextReader)) {
                return false;
            }

            return sameAs((RangeTokenState.TextReader) obj);
        }

        public void CloneTo(Object o) {
            copyTo((RangeTokenState.TextReader) o);

        }

        public Object Clone() {
            return copy();
        }
    
}

    /**
     * View over head and valueRange; it never reads current, so it works even when no node is
     * selected.
     */
    static class LeftCursor extends Struct {
        private RangeTokenState ref;

        public LeftCursor() {
        }

        LeftCursor(RangeTokenState ref) {
            this.ref = ref;
        }

        void markLeft() {
            ref.valueRange.initFrom(ref.head.copy());
        }

        void apply(CharSink v) {
            Token.Cursor[] set = new Token.Cursor[]{ref.head};
            ref.emit(set, v);
            set[0].copyTo(ref.head);
        }

        void clearLeft() {
            // head is reset before markLeft, so valueRange then reflects the emptied head.
            ref.head.reset();
            markLeft();
        }

        public void copyTo(RangeTokenState.LeftCursor dst) {
            dst.ref = ref;
        }

        public RangeTokenState.LeftCursor copy() {
            RangeTokenState.LeftCursor result = new RangeTokenState.LeftCursor();
            copyTo(result);
            return result;
        }

        public Object clone() {
            return copy();
        }

        private boolean sameAs(RangeTokenState.LeftCursor other) {
            if (ObjectHelper.equals(other.ref, ref)) {
                return true;
            }

            return false;
        }

        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof RangeTokenState.LeftCursor)) {
                return false;
            }

            return sameAs((RangeTokenState.LeftCursor) obj);
        }

        public void CloneTo(Object o) {
            copyTo((RangeTokenState.LeftCursor) o);

        }

        public Object Clone() {
            return copy();
        }
    }

    /**
     * View over tail; apply stores the cursor that emit leaves in the array back into tail.
     */
    static class RightCursor extends Struct {
        private RangeTokenState ref;

        public RightCursor() {
        }

        RightCursor(RangeTokenState ref) {
            this.ref = ref;
        }

        void apply(CharSink v) {
            Token.Cursor[] set = new Token.Cursor[]{ref.tail};
            ref.emit(set, v);
            set[0].copyTo(ref.tail);
        }

        public void copyTo(RangeTokenState.RightCursor dst) {
            dst.ref = ref;
        }

        public RangeTokenState.RightCursor copy() {
            RangeTokenState.RightCursor result = new RangeTokenState.RightCursor();
            copyTo(result);
            return result;
        }

        public Object clone() {
            return copy();
        }

        private boolean sameAs(RangeTokenState.RightCursor other) {
            if (ObjectHelper.equals(other.ref, ref)) {
                return true;
            }

            return false;
        }

        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof RangeTokenState.RightCursor)) {
                return false;
            }

            return sameAs((RangeTokenState.RightCursor) obj);
        }

        public void CloneTo(Object o) {
            copyTo((RangeTokenState.RightCursor) o);

        }

        public Object Clone() {
            return copy();
        }
    }


    /**
     * Empties the state: start and count 0 and current -1, so RangeIterator.count() is 0 and a
     * following advance moves current to 0 and returns false. kind receives the TokenType.Initial
     * object itself, and the nodes array is left as it is.
     */
    void reset3() {
        this.lengthCode = 0;
        this.lengthCode2 = 0;
        this.kind = TokenType.Initial;
        this.flags = 0;
        this.state3 = 0;
        this.mode = 0;
        this.head.reset();
        this.tail.reset();
        this.valueRange.reset();
        this.tailRange.reset();
        this.count = 0;
        this.start = 0;
        this.current = -1;
        this.leftRange.reset();
        this.rightRange.reset();
    }

    short getFlags() {
        return flags;
    }

    void setFlags(short value) {
        flags = value;
    }

    boolean isFlag40() {
        if ((short) (flags & 64) == 64) {
            return true;
        } else {
            return false;
        }
    }

    boolean isFlag80() {
        if ((short) (flags & 128) == 128) {
            return true;
        } else {
            return false;
        }
    }

    boolean isFlag20() {
        if ((short) (flags & 32) == 32) {
            return true;
        } else {
            return false;
        }
    }

    boolean hasHead() {
        return !head.isEmpty();
    }

    boolean isFlag10() {
        if ((short) (flags & 16) == 16) {
            return true;
        } else {
            return false;
        }
    }

    boolean isStateFull() {
        // True only when both the 1 and 2 bits of state3 are set; state3 of 2 gives false.
        if ((short) (state3 & 3) == 3) {
            return true;
        } else {
            return false;
        }
    }

    boolean isStateSix() {
        // True only when both the 2 and 4 bits of state3 are set.
        if ((short) (state3 & 6) == 6) {
            return true;
        } else {
            return false;
        }
    }

    boolean isModeSix() {
        if ((short) (mode & 6) == 6) {
            return true;
        } else {
            return false;
        }
    }

    short getState2() {
        return state3;
    }

    short getMode() {
        return mode;
    }

    /**
     * Each call returns a new view, but all of them act on the same head and valueRange.
     */
    RangeTokenState.LeftCursor leftCursor() {
        return new RangeTokenState.LeftCursor(this);
    }

    TokenType getKind() {
        return kind;
    }

    byte getLengthCode() {
        return lengthCode;
    }

    byte getLengthCode2() {
        return lengthCode2;
    }

    byte getCount() {
        return super.getState();
    }

    RangeTokenState.RightCursor rightCursor() {
        return new RangeTokenState.RightCursor(this);
    }

    /**
     * Chooses the node the other views act on by writing current and refreshing leftRange and
     * rightRange from that node.
     */
    static class RangeIterator extends Struct {
        private RangeTokenState ref;

        public RangeIterator() {
        }

        RangeIterator(RangeTokenState ref) {
            this.ref = ref;
        }

        int count() {
            // Number of live nodes, independent of current; with start 2 and count 5 it is 3.
            return ref.count - ref.start;
        }

        CursorStruct value() {
            return new CursorStruct(ref);
        }

        CursorStruct seek(int pos) {
            // pos is used as given; a pos outside the nodes array throws
            // ArrayIndexOutOfBoundsException after current has already been set to it.
            ref.current = pos;
            ref.leftRange.initFrom(ref.nodes[pos].left.copy());
            ref.rightRange.initFrom(ref.nodes[pos].right.copy());
            return new CursorStruct(ref);
        }

        boolean advance() {
            // With start 0 and count 2 after reset, calls return true at current 0, true at 1,
            // then false at 2; once current equals count, further calls leave it there and keep
            // returning false.
            if (ref.current != ref.count) {
                ref.current++;
                // The ranges are refreshed only below count, so nodes[count] is never read and the
                // ranges keep the last node's state.
                if (ref.current != ref.count) {
                    ref.leftRange.initFrom(ref.nodes[ref.current].left.copy());
                    ref.rightRange.initFrom(ref.nodes[ref.current].right.copy());
                }
            }

            if (ref.current != ref.count) {
                return true;
            } else {
                return false;
            }
        }

        void reset() {
            // Places current one before start so the next advance selects nodes[start].
            ref.current = ref.start - 1;
        }

        RangeTokenState.RangeIterator self() {
            return this;
        }

        boolean find(TokenType kind) {
            // Scans start to count - 1 and selects the first node whose key matches by equals,
            // unlike Node2.sameFields, which uses identity; with no match, current and both ranges
            // keep their old values.
            for (int i = ref.start; i < ref.count; ++i) {
                if (ref.nodes[i].key.equals(kind)) {
                    ref.current = i;
                    ref.leftRange.initFrom(ref.nodes[i].left.copy());
                    ref.rightRange.initFrom(ref.nodes[i].right.copy());
                    return true;
                }
            }

            return false;
        }

        public void copyTo(RangeTokenState.RangeIterator dst) {
            // Only the state reference is passed on, so the copy and the original move the same
            // current.
            dst.ref = ref;
        }

        public RangeTokenState.RangeIterator copy() {
            RangeTokenState.RangeIterator result = new RangeTokenState.RangeIterator();
            copyTo(result);
            return result;
        }

        public Object clone() {
            return copy();
        }

        private boolean sameAs(RangeTokenState.RangeIterator other) {
            if (ObjectHelper.equals(other.ref, ref)) {
                return true;
            }

            return false;
        }

        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof RangeTokenState.RangeIterator)) {
                return false;
            }

            return sameAs((RangeTokenState.RangeIterator) obj);
        }

        public void CloneTo(Object o) {
            copyTo((RangeTokenState.RangeIterator) o);

        }

        public Object Clone() {
            return copy();
        }
    }

    // @stand-in members: the callers name these; plain members. [RangeTokenState]
    public java.util.ArrayList links() {
        return null;
    }

    // @end stand-in members
}
