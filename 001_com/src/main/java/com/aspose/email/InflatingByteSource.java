/*
 * Rewrites the tag stream of an HtmlTokenizer. getTagFlags pulls tags through dispatch, which
 * keeps a stack of open code bytes (codes/size) and a stack of nested CodecState contexts, and
 * queues Action entries. emitNext then takes one Action per call and exposes it through
 * getDefinition, either as the tokenizer's own state or as the reusable ScanState. The rules for
 * opening and closing codes come from CodecTable entries looked up by code byte. With a
 * StreamLoader, a second token stream can be swapped in; PendingState saves the stack and queue
 * before the swap and restores them when that stream ends.
 */
package com.aspose.email;

import com.aspose.email.ms.System.GcHelper;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

/**
 * The ResettableBuffer methods are forwarded to the bound sink, and reset also clears all of this
 * object's parse state.
 */
class InflatingByteSource extends AbstractTagNode implements ResettableBuffer, IDisposable {
    // One queued output action: its kind, the code it refers to, its flag bits and a numeric argument.
    private static class Action extends Struct {
        /**
         * Action kind, read by emitNext: 3 and 4 open and close a synthesized code, 5 and 6
         * bracket a removal below the top, 7 re-emits the tokenizer's state, 9 emits text runs,
         * and 10 is a marker that makes getTagFlags read another tag.
         */
        byte type;
        /**
         * Code byte that setChannel resolves through CodecTable.entries.
         */
        byte arg;
        /**
         * Bit 1 holds the leading flag and bit 2 the trailing flag, as written by pushFlagged and
         * appendFlagged.
         */
        byte flags;
        /**
         * Count of codes above a removed entry for types 5 and 6, or the 0/1 flag for types 11 and
         * 12.
         */
        int argValue;

        public Action() {
        }

        public void copyTo(Action o) {
            o.type = this.type;
            o.arg = this.arg;
            o.flags = this.flags;
            o.argValue = this.argValue;
        }

        public Action copy() {
            Action o = new Action();
            copyTo(o);
            return o;
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Compares all four fields; equals uses this once the null, identity and type checks have
         * passed.
         */
        private boolean sameValue(Action o) {
            if (o.type == this.type && o.arg == this.arg && o.flags == this.flags && o.argValue == this.argValue) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            } else if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            } else if (!(obj instanceof Action)) {
                return false;
            } else {
                return this.sameValue((Action) obj);
            }
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((Action) o);
        }

        @Override
        public Object Clone() {
            return copy();
        }
    }

    /**
     * One instance is reconfigured by emitNext for each synthesized action. Every setter points
     * chars and runs at the one-element buffers, except setRun, and resets the cursor before
     * copying it into position.
     */
    private static class ScanState extends RangeTokenState {
        private char[] textBuffer = new char[1];
        private Token.RunEntry[] runBuffer = (Token.RunEntry[]) ArrayUtil.newArray(Token.RunEntry.class, 1);

        /**
         * Empty state 1 with no runs; emitNext uses it for a type-2 action.
         */
        void resetEmpty() {
            this.state = 1;
            this.offset = 0;
            this.chars = this.textBuffer;
            this.runs = this.runBuffer;
            this.cursor.reset();
            this.position.initFrom(this.cursor.copy());
        }

        /**
         * State 8 for a type-11 action, 9 for type 12; offset carries the action's 0/1 flag.
         */
        void setFlagged(boolean primary, boolean flagged) {
            this.state = primary ? (byte) 8 : (byte) 9;
            this.offset = flagged ? 1 : 0;
            this.chars = this.textBuffer;
            this.runs = this.runBuffer;
            this.cursor.reset();
            this.position.initFrom(this.cursor.copy());
        }

        /**
         * State 6 for a type-5 action, 7 for type 6; offset carries the number of codes above the
         * removed one.
         */
        void setCount(boolean primary, int count) {
            this.state = primary ? (byte) 6 : (byte) 7;
            this.offset = count;
            this.chars = this.textBuffer;
            this.runs = this.runBuffer;
            this.cursor.reset();
            this.position.initFrom(this.cursor.copy());
        }

        /**
         * Builds a one-character text of a single space. runEnd is set to 1 so the one run covers
         * exactly that character.
         */
        void setSpace() {
            this.state = 2;
            this.offset = 1;
            this.chars = this.textBuffer;
            this.runs = this.runBuffer;
            this.chars[0] = ' ';
            this.runs[0].init(2147483648L, 134217728L, 16777216L, 1, 0);
            this.cursor.reset();
            this.cursor.runEnd = 1;
            this.position.initFrom(this.cursor.copy());
        }

        /**
         * The token kind comes from the CodecTable entry for the code. For a deferred action
         * state3/mode become 6/0, otherwise 7/7.
         */
        void setChannel(byte code, boolean isEnd, boolean leading, boolean trailing, boolean deferred) {
            this.state = 4;
            this.offset = 1;
            this.chars = this.textBuffer;
            this.runs = this.runBuffer;
            this.cursor.reset();
            this.position.initFrom(this.cursor.copy());
            this.lengthCode = code;
            this.lengthCode2 = code;
            this.kind = TokenType.fromValue((short) CodecTable.entries[code & 255].kind.getValue(), TokenType.class);
            if (!deferred) {
                this.state3 = 7;
                this.mode = 7;
            } else {
                this.state3 = 6;
                this.mode = 0;
            }

            // Flag bits: 16 for a closing action, 64 for leading, 128 for trailing. For example,
            // isEnd with leading but not trailing gives 16|64 = 80.
            this.flags = (short) ((short) ((isEnd ? 16 : 0) | (leading ? 64 : 0)) | (trailing ? 128 : 0));
        }

        /**
         * Points at the token's own char and run arrays without copying them, and limits the
         * cursor to span runs from index.
         */
        void setRun(Token token, int index, int charOffset, int span) {
            this.state = 2;
            this.offset = 0;
            this.chars = token.chars;
            this.runs = token.runs;
            this.cursor.set(index, charOffset);
            this.cursor.runEnd = this.cursor.runStart + span;
            this.position.initFrom(this.cursor.copy());
        }

    }

    // Snapshot of the parser position taken while a pending stream is processed.
    private static class PendingState {
        private int index;
        private int charOffset;
        private boolean forced;
        private int size;
        private boolean dirty;
        private RangeTokenState node;
        private int span;
        private int head;
        private int tail;
        private byte[] carry;
        private int carryLen;
        private byte fallback;
        private boolean usingFallback;

        private PendingState() {
            this.carry = new byte[5];
        }

        /**
         * Must run after size has been reduced back to the captured size, as handleEnd does with
         * reduceFrom. The carried codes then land at the positions they were cut from. ringStart
         * goes back to 0 so the queue saved under the old head/tail becomes live again.
         */
        void restore(InflatingByteSource source) {
            if (this.carryLen != 0) {
                System.arraycopy(this.carry, 0, source.codes, source.size, this.carryLen);
                source.size = source.size + this.carryLen;
            }

            source.ringStart = 0;
            source.head = this.head;
            source.tail = this.tail;
            source.state = this.node;
            source.index = this.index;
            source.charOffset = this.charOffset;
            source.span = this.span;
            source.current.dirty = this.dirty;
            source.current.forced = this.forced;
            source.usingFallback = this.usingFallback;
            source.fallback = this.fallback;
        }

        /**
         * Codes from index to the top are cut off into carry. For example, with size 7 and index
         * 5, two bytes are carried and size becomes 5. Setting head, tail and ringStart all to the
         * old tail hides the queued actions, so the swapped-in stream starts with an empty queue
         * that sits after them in the array.
         */
        void capture(InflatingByteSource source, int index) {
            if (index != source.size) {
                System.arraycopy(source.codes, index, this.carry, 0, source.size - index);
                this.carryLen = source.size - index;
                source.size = index;
            } else {
                this.carryLen = 0;
            }

            this.size = source.size;
            this.head = source.head;
            this.tail = source.tail;
            this.node = source.state;
            this.index = source.index;
            this.charOffset = source.charOffset;
            this.span = source.span;
            this.dirty = source.current.dirty;
            this.forced = source.current.forced;
            this.usingFallback = source.usingFallback;
            this.fallback = source.fallback;
            source.ringStart = source.tail;
            int tail = source.ringStart;
            source.tail = tail;
            source.head = tail;
        }

        /**
         * Code stack size after the cut; handleEnd reduces back to it before restore.
         */
        int getSize() {
            return this.size;
        }
    }

    /**
     * One nesting context. The active one lives in current, and the outer ones are saved on stack
     * while a code with a nonzero sizeE is open.
     */
    private static class CodecState extends Struct {
        /**
         * Position in codes of the code that opened this context; removeAt pops the context when
         * that position is removed.
         */
        int start;
        /**
         * Context kind, tested by allowsAfter (2, 4), channelFor (3, 6) and routeState (6).
         */
        byte codeA;
        /**
         * Mode: 1 makes onStateAlt re-emit the tokenizer state unchanged, and 2 enables
         * leading/trailing tracking and the text run handling.
         */
        byte codeB;
        /**
         * Bit masks tested against a tag's code in routeState: lengthD and lengthE decide whether
         * the tag is handled here, and lengthF marks codes that are dropped.
         */
        short lengthD;
        short lengthE;
        short lengthF;
        /**
         * Last character of the previous text run, kept so pushPair can skip a separator between
         * two characters that CharFlags.bothNonHangul accepts.
         */
        char pendingChar;
        boolean pendingFlag;
        /**
         * dirty asks for a separator (action 8) before the next run or code; forced keeps
         * markPending from setting dirty.
         */
        boolean dirty;
        boolean forced;

        public CodecState() {
        }

        public void copyTo(CodecState o) {
            o.start = this.start;
            o.codeA = this.codeA;
            o.codeB = this.codeB;
            o.lengthD = this.lengthD;
            o.lengthE = this.lengthE;
            o.lengthF = this.lengthF;
            o.pendingChar = this.pendingChar;
            o.pendingFlag = this.pendingFlag;
            o.dirty = this.dirty;
            o.forced = this.forced;
        }

        public CodecState copy() {
            CodecState o = new CodecState();
            copyTo(o);
            return o;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameValue(CodecState o) {
            if (o.start == this.start && o.codeA == this.codeA && o.codeB == this.codeB && o.lengthD == this.lengthD && o.lengthE == this.lengthE && o.lengthF == this.lengthF && o.pendingChar == this.pendingChar && o.pendingFlag == this.pendingFlag && o.dirty == this.dirty && o.forced == this.forced) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            } else if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            } else if (!(obj instanceof CodecState)) {
                return false;
            } else {
                return this.sameValue((CodecState) obj);
            }
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((CodecState) o);
        }

        @Override
        public Object Clone() {
            return copy();
        }
    }

    /**
     * Source of tags. The loader may swap it for another stream and back.
     */
    private HtmlTokenizer tokenizer;
    private ResettableBuffer sink;
    /**
     * Active context. stack[0..stackTop) holds the outer contexts, pushed in pushRule and popped
     * in removeAt.
     */
    private CodecState current = new CodecState();
    private CodecState[] stack;
    private int stackTop;
    /**
     * While true, the first push of code 22 first opens and at once closes code 52. Pushing 52
     * clears it.
     */
    private boolean firstPass = true;
    /**
     * Computed by updateFlags and attached to each flagged action as bits 1 and 2.
     */
    private boolean leading;
    private boolean trailing;
    /**
     * Set by markLeft when a closing tag is dropped. Later begin and end tags are then swallowed
     * until a state-six one clears it.
     */
    private boolean suppressed;
    private StreamLoader loader;
    private PendingState saved;
    /**
     * The tokenizer's definition for the tag being dispatched; type-7 actions re-emit it.
     */
    private RangeTokenState state;
    /**
     * Start run, character offset and run count of the text segment that the next type-9 action
     * emits.
     */
    private int index;
    private int charOffset;
    private int span;
    /**
     * Stack of open code bytes with size entries. codes[0] is the base code 1, which reduceAll
     * never removes.
     */
    private byte[] codes;
    private int size;
    /**
     * Scratch list of positions used by reduceAt; it doubles when full.
     */
    private int[] indices;
    /**
     * Cached result of resolveFallback, valid while usingFallback is true. A push or removal of
     * any code with a nonzero rangeU clears the flag.
     */
    private byte fallback;
    /**
     * Scratch chain of parent codes filled by rewind.
     */
    private byte[] pending;
    private boolean usingFallback;
    // Ring buffer of queued actions between head and tail; entries before ringStart wrap around.
    private Action[] actions;
    private int head;
    private int ringStart;
    private int tail;
    private ScanState scan;
    private RangeTokenState last;
    /**
     * Upper bound on the length of codes; growCodes refuses to go past it, and pushRule then
     * throws.
     */
    private int limit;

    /**
     * The code stack starts with the base code 1, and the base context is kind 1 in mode 2 with
     * lengthE mask 1. A PendingState exists only when a loader is given.
     */
    InflatingByteSource(HtmlTokenizer tokenizer, StreamLoader loader, boolean firstPass, int limit) {
        this.tokenizer = tokenizer;
        this.tokenizer.bindTo(this);
        this.loader = loader;
        if (this.loader != null) {
            this.saved = new PendingState();
        }

        this.firstPass = firstPass;
        int initial = 32;
        this.limit = limit;
        this.pending = new byte[8];
        this.indices = new int[8];
        this.codes = new byte[initial];
        this.stack = (CodecState[]) ArrayUtil.newArray(CodecState.class, 4);
        this.codes[this.size++] = 1;
        this.current.codeA = 1;
        this.current.codeB = 2;
        this.current.lengthE = 1;
        // 32 / 4 gives an initial queue of 8 actions.
        this.actions = (Action[]) ArrayUtil.newArray(Action.class, initial / 4);
        this.scan = new ScanState();
    }

    /**
     * Brings the stacks, queue and fallback cache back to the same start as the constructor. If a
     * swapped-in stream is still active, the loader's detachPendingStream result becomes the
     * tokenizer again before the loader is reset.
     */
    private void resetState() {
        this.size = 0;
        this.stackTop = 0;
        this.suppressed = false;
        this.codes[this.size++] = 1;
        this.current.start = 0;
        this.current.codeA = 1;
        this.current.codeB = 2;
        this.current.lengthD = 0;
        this.current.lengthE = 1;
        this.current.lengthF = 0;
        this.current.dirty = false;
        this.current.forced = false;
        this.current.pendingFlag = false;
        this.current.pendingChar = 0;
        this.head = 0;
        this.tail = 0;
        this.ringStart = 0;
        this.usingFallback = false;
        this.fallback = 0;
        this.last = null;
        if (this.loader != null) {
            if (this.loader.hasPendingStream()) {
                this.tokenizer = this.loader.detachPendingStream();
            }

            this.loader.reset();
        }

    }

    /**
     * The tokenizer is reset before the local state, because resetState may replace the tokenizer
     * with the loader's detached stream.
     */
    void resetTo(String s, boolean flag) {
        this.tokenizer.resetTo(s, flag);
        this.resetState();
    }

    /**
     * Tags are read only while the queue is empty or begins with a type-10 marker. When the loop
     * stops, a non-marker action is at the head, so emitNext always has something to take.
     */
    @Override
    byte getTagFlags() {
        while (this.isReady()) {
            this.dispatch(this.tokenizer.getTagFlags());
        }

        return this.emitNext();
    }

    @Override
    RangeTokenState getDefinition() {
        return this.last;
    }

    /**
     * Tag 0 puts a type-1 action in front of the queue, so emitNext reports 0 next. Tags 3 and 5
     * pass the tokenizer's state through unchanged, and tag 4 is split into begin or end by
     * comparing the token kind with Code6.
     */
    private void dispatch(byte tag) {
        if (tag == 0) {
            this.pushOp((byte) 1);
        } else {
            // Saved before the switch so every handler and a later type-7 or type-9 action can see
            // this tag's state.
            this.state = this.tokenizer.getDefinition();
            switch (tag) {
                case 1:
                    this.handleEnd();
                    break;
                case 2:
                    this.onStateAlt(this.tokenizer.getDefinition());
                    break;
                case 3:
                    this.appendOp((byte) 7);
                    break;
                case 4:
                    if (this.tokenizer.getDefinition().getKind().getValue() >= TokenType.Code6.getValue()) {
                        this.onStateEnd(this.tokenizer.getDefinition());
                    } else {
                        this.onStateBegin(this.tokenizer.getDefinition());
                    }
                    break;
                case 5:
                    this.appendOp((byte) 7);
            }
        }

    }

    /**
     * Each case takes the head action and configures what getDefinition returns. The action is
     * copied out at once because takeHead returns a slot that later appends may overwrite.
     */
    private byte emitNext() {
        byte result = 0;
        Action action = new Action();
        switch (this.peekOp()) {
            case 1:
                this.takeHead();
                this.last = null;
                result = 0;
                break;
            // The type-2 action is not removed, so every later call returns the same empty state
            // until a reset.
            case 2:
                this.scan.resetEmpty();
                this.last = this.scan;
                result = this.last.getCount();
                break;
            case 3:
            case 4:
                this.takeHead().copyTo(action);
                this.scan.setChannel(action.arg, action.type == 4, (short) (action.flags & 255 & 1) == 1, (short) (action.flags & 255 & 2) == 2, false);
                this.last = this.scan;
                // An opening action for code 22 with a loader that can load swaps in the pending
                // stream. The codes above the topmost 22 are cut into the saved state, and a
                // type-11 action is appended. If the loader has no pending entries, the chains for
                // 110 and then 84 are also pushed.
                if (action.type == 3 && this.last.getLengthCode() == 22 && this.loader != null && this.loader.canLoad() && !this.loader.isLoading()) {
                    int boundary = this.findBoundary((byte) 22, (short) 1);
                    this.tokenizer = this.loader.swapPendingStream(true, this.tokenizer);
                    this.saved.capture(this, boundary + 1);
                    this.appendOp((byte) 11, 1);
                    if (this.loader.pendingCount() == 0) {
                        this.rewind((byte) 110);
                        this.rewind((byte) 84);
                    }
                }

                result = this.last.getCount();
                break;
            case 5:
            case 6:
                this.takeHead().copyTo(action);
                this.scan.setCount(action.type == 5, action.argValue);
                this.last = this.scan;
                result = this.last.getCount();
                break;
            case 7:
                this.takeHead().copyTo(action);
                this.last = this.state;
                // Only a count of 4 gets the leading and trailing bits of the action added to the
                // state's flags as 64 and 128.
                if (this.last.getCount() == 4) {
                    this.last.setFlags((short) (this.last.getFlags() | (short) (((short) (action.flags & 255 & 1) == 1 ? 64 : 0) | ((short) (action.flags & 255 & 2) == 2 ? 128 : 0))));
                    if (this.last.getLengthCode() == 22 && this.last.isStateSix() && this.loader != null && this.loader.canLoad() && !this.loader.isLoading()) {
                        int boundary = this.findBoundary((byte) 22, (short) 1);
                        this.tokenizer = this.loader.swapPendingStream(true, this.tokenizer);
                        this.saved.capture(this, boundary + 1);
                        this.appendOp((byte) 11, 1);
                        if (this.loader.pendingCount() == 0) {
                            this.rewind((byte) 110);
                            this.rewind((byte) 84);
                        }
                    }
                }

                result = this.last.getCount();
                break;
            case 8:
                this.takeHead().copyTo(action);
                this.scan.setSpace();
                this.last = this.scan;
                result = this.last.getCount();
                break;
            // A type-9 action also takes the next queued action, if there is one, and appends a
            // type-12 action with its argValue after the run has been handled.
            case 9: {
                boolean paired = false;
                int arg = 0;
                this.takeHead().copyTo(action);
                if (this.head != this.tail) {
                    paired = true;
                    arg = this.actions[this.head].argValue;
                    this.takeHead();
                }

                // The scan covers the segment recorded by the previous pass. The reader below then
                // records the next segment for a later type-9 action.
                this.scan.setRun(this.state, this.index, this.charOffset, this.span);
                this.last = this.scan;
                Token.RunReader reader = this.state.reader();
                if (reader.hasCurrent()) {
                    int count = 0;

                    do {
                        // Leading runs with values up to 536870912 are counted: 268435456 adds 1
                        // and any other adds 2. For example, two 268435456 runs give 2, so
                        // markPending gets false.
                        count += reader.iterator().getRunValue() == 268435456L ? 1 : 2;
                    } while (reader.advance(true) && reader.iterator().getRunValue() <= 536870912L);

                    if (count != 0) {
                        this.markPending(count == 1);
                    }

                    this.index = reader.getIndex();
                    this.charOffset = reader.getCharOffset();
                    if (reader.hasCurrent()) {
                        char first = reader.iterator().currentChar();

                        char last;
                        // Runs above 536870912 are grouped into one segment, and its first and
                        // last characters go to pushPair.
                        do {
                            last = reader.iterator().lastChar();
                        } while (reader.advance(true) && reader.iterator().getRunValue() > 536870912L);

                        this.pushPair(first, last);
                    }

                    this.span = reader.getIndex() - this.index;
                } else {
                    this.index = reader.getIndex();
                    this.charOffset = reader.getCharOffset();
                    this.span = 0;
                }

                if (paired) {
                    this.appendOp((byte) 12, arg);
                }

                result = this.last.getCount();
                break;
            }
            default:
                result = this.last.getCount();
                break;
            // Type 11 gives state 8 and type 12 gives state 9, each carrying the action's 0/1
            // flag.
            case 11:
            case 12:
                this.takeHead().copyTo(action);
                this.scan.setFlagged(action.type == 11, action.argValue != 0);
                this.last = this.scan;
                result = this.last.getCount();
                break;
            // Queued by handleEnd from a type-10 marker; it emits the code as a deferred,
            // non-closing channel state.
            case 13:
                this.takeHead().copyTo(action);
                this.scan.setChannel(action.arg, false, (short) (action.flags & 255 & 1) == 1, (short) (action.flags & 255 & 2) == 2, true);
                this.last = this.scan;
                if (action.type == 3 && this.last.getLengthCode() == 22 && this.loader != null && this.loader.canLoad() && !this.loader.isLoading()) {
                    int boundary = this.findBoundary((byte) 22, (short) 1);
                    this.tokenizer = this.loader.swapPendingStream(true, this.tokenizer);
                    this.saved.capture(this, boundary + 1);
                    this.appendOp((byte) 11, 1);
                    if (this.loader.pendingCount() == 0) {
                        this.rewind((byte) 110);
                        this.rewind((byte) 84);
                    }
                }

                result = this.last.getCount();
        }

        return result;
    }

    /**
     * The first branch runs when a type-10 marker heads the queue: it is turned into a type-13
     * action at the front, keeping its code and flags.
     */
    private void handleEnd() {
        if (this.head != this.tail && this.actions[this.head].type == 10) {
            Action action = this.takeHead().copy();
            this.pushFlagged((byte) 13, action.arg, (short) (action.flags & 255 & 1) != 0, (short) (action.flags & 255 & 2) != 0);
        } else if (this.loader != null && this.loader.hasPendingStream()) {
            this.reduceFrom(this.saved.getSize());
            if (this.head == this.tail) {
                this.saved.restore(this);
                this.pushOp((byte) 12, this.loader.isUsingPending() ? 1 : 0);
                this.tokenizer = this.loader.detachPendingStream();
            }
        } else if (this.loader != null) {
            // No code 22 is open: its rule is applied and its parent chain is pushed, and the end
            // is handled no further on this call.
            int boundary = this.findBoundary((byte) 22, (short) 1);
            if (boundary == -1) {
                this.applyRule(entryAt((byte) 22));
                this.rewind((byte) 22);
                return;
            }

            // Everything above the topmost 22 is closed. If that queued actions, the method
            // returns so they are emitted first.
            this.reduceFrom(boundary + 1);
            if (this.head != this.tail) {
                return;
            }

            // The loader has another stream: it is swapped in with an empty carry (index equals
            // size) and a type-11 action with argValue 0.
            if (this.loader.hasMore() && !this.loader.isDone()) {
                this.tokenizer = this.loader.swapPendingStream(false, this.tokenizer);
                this.saved.capture(this, this.size);
                this.appendOp((byte) 11, 0);
                if (this.loader.pendingCount() == 0) {
                    this.rewind((byte) 110);
                    this.rewind((byte) 84);
                }

                return;
            }

            // Final end: every code except the base one is closed, and the type-2 action stays at
            // the queue head for good.
            this.reduceAll();
            this.appendOp((byte) 2);
        } else {
            this.reduceAll();
            this.appendOp((byte) 2);
        }

    }

    /**
     * Flag 32 is always set on the state. A full state is passed through with finishState.
     * Otherwise, unless suppressed, a type-7 action goes to the front of the queue. For a
     * state-six tag the head entry is dropped first, which at dispatch time can only be a type-10
     * marker.
     */
    private void onStateBegin(RangeTokenState d) {
        d.setFlags((short) (d.getFlags() | 32));
        byte tag = KeywordTable.tags[d.getKind().getValue()].tagId;
        if (d.isStateFull()) {
            this.finishState(tag, d);
        } else if (!this.suppressed) {
            if (d.isStateSix()) {
                this.takeHead();
            }

            this.pushOp((byte) 7);
        } else if (d.isStateSix()) {
            this.suppressed = false;
        }

    }

    /**
     * Full end states go through routeState. Otherwise flag 32 is set or cleared (mask 223) on the
     * tokenizer state by whether the tag's entry has countS 0, unless lengthCode2 is 7.
     */
    private void onStateEnd(RangeTokenState d) {
        byte tag = KeywordTable.tags[d.getKind().getValue()].tagId;
        if (d.isStateFull()) {
            this.routeState(tag, d);
        } else if (!this.suppressed) {
            if (d.isStateSix()) {
                this.takeHead();
            }

            if (this.state.getLengthCode2() != 7) {
                boolean transparent = entryAt(tag).countS == 0;
                this.state.setFlags(transparent ? (short) (this.state.getFlags() | 32) : (short) (this.state.getFlags() & 223));
            }

            this.pushOp((byte) 7);
        } else if (d.isStateSix()) {
            this.suppressed = false;
        }

    }

    /**
     * With a fallback code in force, the leading runs are skipped. If any text is left, the
     * fallback code and its parent chain are opened before the text is handled.
     */
    private void onStateAlt(RangeTokenState d) {
        byte fallback = this.usingFallback ? this.fallback : this.resolveFallback();
        int count = 0;
        Token.RunReader reader = this.state.reader();
        if (fallback != 0) {
            // skip the leading runs
            while (reader.advance(true) && reader.iterator().getRunValue() <= 536870912L) {
            }
            if (!reader.hasCurrent()) {
                return;
            }

            this.applyRule(entryAt(fallback));
            this.rewind(fallback);
        } else if (this.current.codeB != 1) {
            while (reader.advance(true) && reader.iterator().getRunValue() <= 536870912L) {
                count += reader.iterator().getRunValue() == 268435456L ? 1 : 2;
            }
        }

        // Mode 1 contexts re-emit the tokenizer state as is. Mode 2 contexts record the run
        // segment for a type-9 action, and other modes queue nothing.
        if (this.current.codeB == 1) {
            this.appendOp((byte) 7);
        } else if (this.current.codeB == 2) {
            if (count != 0) {
                this.markPending(count == 1);
            }

            this.index = reader.getIndex();
            this.charOffset = reader.getCharOffset();
            if (reader.hasCurrent()) {
                char first = reader.iterator().currentChar();

                char last;
                do {
                    last = reader.iterator().lastChar();
                } while (reader.advance(true) && reader.iterator().getRunValue() > 536870912L);

                this.pushPair(first, last);
            }

            this.span = reader.getIndex() - this.index;
        }

    }

    /**
     * The code argument is not read; only a non-state-six definition sets suppressed.
     */
    private void markLeft(byte s, RangeTokenState d) {
        if (!d.isStateSix()) {
            this.suppressed = true;
        }

    }

    /**
     * The tokenizer's state is appended, and a type-10 marker with the tag's code follows unless
     * the state is state six.
     */
    private void finishState(byte code, RangeTokenState d) {
        this.appendOp((byte) 7);
        if (!d.isStateSix()) {
            this.appendFlagged((byte) 10, code, this.leading, this.trailing);
        }

    }

    /**
     * The tag is handled when the context's lengthE mask is set and excludes it, or its lengthD
     * mask includes it. A flag-10 state then closes through tryPlace unless lengthF lists the tag,
     * and any other state opens through tryPushRule. A kind-6 context also accepts tag 92 for
     * closing. Every other case is dropped with markLeft.
     */
    private void routeState(byte tag, RangeTokenState d) {
        if (this.current.lengthE != 0 && !CodecTable.testBit(tag, this.current.lengthE) || this.current.lengthD != 0 && CodecTable.testBit(tag, this.current.lengthD)) {
            if (d.isFlag10()) {
                if (this.current.lengthF != 0 && CodecTable.testBit(tag, this.current.lengthF)) {
                    this.markLeft(tag, d);
                } else if (!this.tryPlace(tag, entryAt(tag))) {
                    this.markLeft(tag, d);
                }
            } else if (!this.tryPushRule(tag, entryAt(tag))) {
                this.markLeft(tag, d);
            }
        } else if (this.current.codeA == 6 && tag == 92) {
            if (!this.tryPlace(tag, entryAt(tag))) {
                this.markLeft(tag, d);
            }
        } else {
            this.markLeft(tag, d);
        }

    }

    /**
     * Returns true only when a matching code was closed with the tokenizer state itself as the
     * closing action (matched and flag 10), or when code 7 was pushed.
     */
    private boolean tryPlace(byte code, CodecTable.CodecEntry entry) {
        boolean reduced = false;
        if (code != 7) {
            boolean matched = true;
            int boundary;
            // When rangeM is set, any code in that mask stops the search, but the result counts as
            // matched only if it is this exact code.
            if (entry.rangeM != 0) {
                boundary = this.findBoundary((short) entry.rangeM, (short) entry.limitG);
                if (boundary >= 0 && this.codes[boundary] != code) {
                    matched = false;
                }
            } else {
                boundary = this.findBoundary(code, (short) entry.limitG);
            }

            // Not found: typeX 0 gives up, 120 opens the code instead, and any other value closes
            // the nearest open code of that alternative, unmatched.
            if (boundary < 0) {
                byte alternative = entry.typeX;
                switch (alternative) {
                    case 0:
                        return false;
                    case 120: {
                        if (!this.tryRule(code, entry)) {
                            return false;
                        }

                        // Clears flag 16 (mask 239) on the tokenizer state before it is emitted as
                        // an opening.
                        this.state.setFlags((short) (this.state.getFlags() & 239));
                        int pushed = this.pushRule(code, matched, entry);
                        boolean placed = reduced | matched;
                        boolean closeNow = false;
                        // A transparent code returns its position equal to size after popping
                        // itself, so nothing is reduced for it.
                        if (pushed >= 0 && pushed < this.size) {
                            boolean close = closeNow & this.state.isFlag10();
                            placed |= close;
                            this.reduceAt(pushed, close);
                        }

                        return placed;
                    }
                    default:
                        boundary = this.findBoundary(alternative, (short) entryAt(alternative).limitG);
                        if (boundary < 0) {
                            return false;
                        }

                        matched = false;
                        break;
                }
            }

            if (boundary >= 0 && boundary < this.size) {
                boolean close = matched & this.state.isFlag10();
                reduced |= close;
                this.reduceAt(boundary, close);
            }
        } else {
            this.pushRule(code, true, entry);
            return true;
        }

        return reduced;
    }

    private boolean tryPushRule(byte code, CodecTable.CodecEntry entry) {
        if (!this.tryRule(code, entry)) {
            return false;
        } else {
            this.pushRule(code, true, entry);
            return true;
        }
    }

    /**
     * Prepares the stack for opening code. It fails if a code in rangeL is open below the codeB
     * stop codes. Codes in rangeO are closed. Then, depending on countW and allowsAfter, the
     * fallback chain is opened; with no fallback, the rangeR parent chain is opened if no rangeR
     * code is open. Code 7 always passes.
     */
    private boolean tryRule(byte code, CodecTable.CodecEntry entry) {
        byte fallback;
        if (code != 7) {
            if (entry.rangeL != 0 && this.findBoundary((short) entry.rangeL, (short) entry.codeB) >= 0) {
                return false;
            }

            this.applyRule(entry);
            fallback = 0;
            if (entry.countW == 1 || entry.countW == 2 && this.allowsAfter(code)) {
                fallback = this.usingFallback ? this.fallback : this.resolveFallback();
                if (fallback != 0) {
                    this.applyRule(entryAt(fallback));
                    int pushed = this.rewind(fallback);
                    if (-1 == pushed) {
                        return false;
                    }
                }
            }

            if (fallback == 0 && entry.rangeR != 0 && this.findBoundary((short) entry.rangeR, (short) entry.codeB) < 0) {
                this.applyRule(entryAt(entry.mask));
                int pushed = this.rewind(entry.mask);
                if (-1 == pushed) {
                    return false;
                }
            }
        }

        return true;
    }

    // Collects the chain of required parent codes and pushes them outermost first.
    private int rewind(byte code) {
        // Each code is stored, and the walk continues through entry.mask until a code whose rangeR
        // is 0 or already open is reached. A chain ending in code 0 pushes nothing and returns -1.
        int count = 0;
        CodecTable.CodecEntry entry;
        for (; code != 0; code = entry.mask) {
            this.pending[count++] = code;
            entry = entryAt(code);
            if (entry.rangeR == 0 || this.findBoundary((short) entry.rangeR, (short) entry.codeB) >= 0) {
                break;
            }
        }

        if (code == 0) {
            return -1;
        }

        int result = -1;

        // Pushed from the last collected to the first. For example, if A's mask is B and B's
        // rangeR is already open, B is pushed then A, and A's position is returned.
        for (int i = count - 1; i >= 0; --i) {
            byte pendingCode = this.pending[i];
            result = this.pushRule(pendingCode, false, entryAt(pendingCode));
        }

        return result;
    }

    /**
     * Walks the contexts from current outward. The check for index 0 comes before each kind test,
     * so stack[0]'s kind is never tested. With no saved context, only codes 77 and 12 are allowed.
     * A kind-2 context rejects 77 and defers other codes outward. A kind-4 context decides by
     * itself.
     */
    private boolean allowsAfter(byte code) {
        byte ctx = this.current.codeA;
        int index = this.stackTop;

        while (true) {
            if (index == 0) {
                return code == 77 || code == 12;
            }

            switch (ctx) {
                case 2:
                    if (code != 77) {
                        ctx = this.stack[--index].codeA;
                        continue;
                    }

                    return false;
                case 4: {
                    // The & 255 reads the code unsigned, so codes 128 to 255 also fall in the
                    // branch above 36.
                    if ((code & 255) > 36) {
                        return code == 59 || code == 77 || code == 94;
                    }

                    switch (code) {
                        case 8:
                        case 12:
                        case 36:
                            return true;
                        default:
                            return false;
                    }
                }
                default:
                    ctx = this.stack[--index].codeA;
                    continue;
            }
        }
    }

    // Removes the entry at the position together with every later entry nested under it.
    private void reduceAt(int position, boolean at) {
        // A later entry is nested when one of the collected codes is in its limitG bits. Once a
        // countS-2 entry has been collected, every later countS-2 entry is taken as well.
        if (position != this.size - 1) {
            boolean blockSeen = false;
            int count = 0;
            this.indices[count++] = position;
            CodecTable.CodecEntry entry = entryAt(this.codes[position]);
            if (entry.countS == 2) {
                blockSeen = true;
            }

            for (int i = position + 1; i < this.size; ++i) {
                entry = entryAt(this.codes[i]);
                // Grows before the possible add; each pass adds at most one index, so the list
                // never overflows.
                if (count == this.indices.length) {
                    int[] grown = new int[this.indices.length * 2];
                    System.arraycopy(this.indices, 0, grown, 0, count);
                    this.indices = grown;
                }

                if (blockSeen && entry.countS == 2) {
                    this.indices[count++] = i;
                } else {
                    for (int k = 0; k < count; ++k) {
                        byte code = this.codes[this.indices[k]];
                        if (CodecTable.testBit(code, (short) entry.limitG)) {
                            this.indices[count++] = i;
                            blockSeen = blockSeen || entry.countS == 2;
                            break;
                        }
                    }
                }
            }

            // Dependents are removed from the highest index down, so the positions still to be
            // removed stay valid. Index 0 is the position itself, removed last with the caller's
            // flag.
            for (int k = count - 1; k > 0; --k) {
                this.removeAt(this.indices[k], false);
            }
        }

        this.removeAt(position, at);
    }

    /**
     * Closing the context's opening code applies the leave rule in that context and then pops it.
     * The leave rule then runs again in the outer context.
     */
    private void removeAt(int position, boolean at) {
        byte type = this.codes[position];
        CodecTable.CodecEntry entry = entryAt(type);
        if (entry.rangeU != 0) {
            this.usingFallback = false;
        }

        if (position == this.current.start) {
            if (this.current.codeB == 2) {
                this.leaveRule(entry);
            }

            --this.stackTop;
            this.stack[this.stackTop].copyTo(this.current);
        }

        this.leaveRule(entry);
        // A removal below the top is bracketed by actions 5 and 6 carrying the number of codes
        // above it. For example, with size 5 and position 2 both carry 2.
        if (position != this.size - 1) {
            this.appendOp((byte) 5, this.size - position - 1);
        }

        // Type 7 re-emits the tokenizer state as the closing action; otherwise a synthesized
        // type-4 close is queued.
        this.appendFlagged(at ? (byte) 7 : (byte) 4, type, this.leading, this.trailing);
        if (at && !this.state.isStateSix()) {
            this.appendFlagged((byte) 10, type, this.leading, this.trailing);
        }

        this.applyLeave(entry);
        if (position != this.size - 1) {
            this.appendOp((byte) 6, this.size - position - 1);
            System.arraycopy(this.codes, position + 1, this.codes, position, this.size - position - 1);
            // Context starts above the removed slot shift down by one, walking the saved stack
            // from the top until a start below the position. stack[0] is never adjusted.
            if (this.current.start > position) {
                --this.current.start;

                for (int i = this.stackTop - 1; i > 0; --i) {
                    if (this.stack[i].start < position) {
                        break;
                    }

                    --this.stack[i].start;
                }
            }
        }

        --this.size;
    }

    /**
     * Returns the code's position. A transparent entry (countS 0) emits its open actions but is
     * popped right away, so the returned position equals size. Only non-transparent codes with a
     * nonzero sizeE open a new context.
     */
    private int pushRule(byte code, boolean at, CodecTable.CodecEntry entry) {
        if (this.firstPass) {
            if (code == 22) {
                // Opening 52 clears firstPass, so the nested call ends there. Its open and close
                // actions are queued before those of 22.
                this.removeAt(this.pushRule((byte) 52, false, CodecTable.entries[52]), false);
            } else if (code == 52) {
                this.firstPass = false;
            }
        }

        if (entry.rangeU != 0) {
            this.usingFallback = false;
        }

        // The code stack is capped at limit; hitting the cap throws InvalidDataException2.
        if (this.size == this.codes.length && !this.growCodes()) {
            throw new InvalidDataException2("");
        }

        boolean transparent = entry.countS == 0;
        if (at) {
            // A lengthCode2 of 7 on the tokenizer state makes the code transparent even if its
            // entry is not.
            if (this.state.getLengthCode2() != 7) {
                this.state.setFlags(transparent ? (short) (this.state.getFlags() | 32) : (short) (this.state.getFlags() & 223));
            } else {
                transparent = true;
            }
        }

        int position = this.size++;
        this.codes[position] = code;
        this.enterRule(entry);
        this.appendFlagged(at ? (byte) 7 : (byte) 3, code, this.leading, this.trailing);
        if (at && !this.state.isStateSix()) {
            this.appendFlagged((byte) 10, code, this.leading, this.trailing);
        }

        this.applyEnter(entry);
        if (!transparent) {
            if (entry.sizeE != 0) {
                if (this.stackTop == this.stack.length) {
                    this.growStack();
                }

                // The outer context is saved, and the new one takes its kind, mode and masks from
                // the entry. applyEnter runs again so the entry's enter mode also applies inside
                // the new context.
                this.current.copyTo(this.stack[this.stackTop++]);
                this.current.start = position;
                this.current.codeA = (byte) entry.sizeE;
                this.current.codeB = (byte) entry.sizeD;
                this.current.lengthD = (short) entry.codeA;
                this.current.lengthE = (short) entry.countQ;
                this.current.lengthF = (short) entry.sizeJ;
                this.current.dirty = false;
                this.current.forced = false;
                this.current.pendingFlag = false;
                this.current.pendingChar = 0;
                if (this.current.codeB != 2) {
                    this.leading = false;
                    this.trailing = false;
                }

                this.applyEnter(entry);
            }

            return position;
        }

        --this.size;
        return position;
    }

    /**
     * Scans from the top for a code whose bit is in mask. A code in stop that is passed first ends
     * the search with -1. For example, with codes [1, 5, 9], mask {5} and stop {9}, position 2
     * stops it.
     */
    private int findBoundary(short mask, short stop) {
        int i;
        for (i = this.size - 1; i >= 0 && !CodecTable.testBit(this.codes[i], mask); --i) {
            if (CodecTable.testBit(this.codes[i], stop)) {
                return -1;
            }
        }

        return i;
    }

    /**
     * Same search, matching one exact code instead of a mask.
     */
    private int findBoundary(byte code, short stop) {
        int i;
        for (i = this.size - 1; i >= 0 && this.codes[i] != code; --i) {
            if (CodecTable.testBit(this.codes[i], stop)) {
                return -1;
            }
        }

        return i;
    }

    private static CodecTable.CodecEntry entryAt(byte code) {
        // The & 255 makes negative bytes index entries 128 to 255.
        return CodecTable.entries[(code & 255)];
    }

    /**
     * Closes, one at a time from the top, every open code in the entry's rangeO mask that is not
     * shielded by a codeB stop code, until none is left.
     */
    private void applyRule(CodecTable.CodecEntry entry) {
        short mask = (short) entry.rangeO;
        if (mask != 0) {
            do {
                int boundary = this.findBoundary(mask, (short) entry.codeB);
                if (boundary < 0) {
                    break;
                }

                this.reduceAt(boundary, false);
            } while (true);
        }

    }

    private void enterRule(CodecTable.CodecEntry entry) {
        if (this.current.codeB == 2) {
            this.updateFlags(this.channelFor(entry).firstField(), this.channelFor(entry).secondField());
        }

    }

    private void leaveRule(CodecTable.CodecEntry entry) {
        if (this.current.codeB == 2) {
            this.updateFlags(this.channelFor(entry).thirdField(), this.channelFor(entry).fourthField());
        }

    }

    /**
     * A kind-6 context forces presetF unless the entry's typeT is 80, and a kind-3 context forces
     * presetD. Otherwise the entry's own channel config is used.
     */
    private CodecTable.ChannelConfig channelFor(CodecTable.CodecEntry entry) {
        if (this.current.codeA == 6 && entry.typeT != 80) {
            return CodecTable.ChannelConfig.presetF;
        } else if (this.current.codeA == 3) {
            return CodecTable.ChannelConfig.presetD;
        } else {
            return entry.channelConfig;
        }
    }

    /**
     * For example, with dirty set, before 1 and after 0: leading becomes true, a separator action
     * 8 is queued, forced is set, dirty clears and trailing ends false.
     */
    private void updateFlags(byte before, byte after) {
        this.leading = this.current.dirty || before == 2;
        this.current.pendingChar = 0;
        if (this.current.dirty) {
            if (before == 1) {
                this.appendOp((byte) 8);
                this.current.forced = true;
            }

            this.current.dirty = before == 0;
        }

        this.trailing = this.current.dirty || after == 2;
    }

    private void applyEnter(CodecTable.CodecEntry entry) {
        if (this.current.codeB == 2) {
            this.applyMode(this.channelFor(entry).secondField());
        }

    }

    private void applyLeave(CodecTable.CodecEntry entry) {
        if (this.current.codeB == 2) {
            this.applyMode(this.channelFor(entry).fourthField());
        }

    }

    /**
     * Mode 2 cancels a pending separator and blocks new ones. Mode 1 lifts the block, and other
     * modes change nothing.
     */
    private void applyMode(byte mode) {
        if (mode == 2) {
            this.current.dirty = false;
            this.current.forced = true;
        } else if (mode == 1) {
            this.current.forced = false;
        }

    }

    /**
     * The separator is skipped only when the previous run's last character is marked by
     * markPending and CharFlags.bothNonHangul accepts it with this run's first character. The
     * run's last character is kept for the next check.
     */
    private void pushPair(char c, char lower) {
        if (this.current.dirty) {
            this.current.dirty = false;
            if (this.current.pendingChar == 0 || !this.current.pendingFlag || !CharFlags.bothNonHangul(this.current.pendingChar, c)) {
                this.appendOp((byte) 8);
            }
        }

        this.appendOp((byte) 9);
        this.current.forced = false;
        this.current.pendingChar = lower;
        this.current.pendingFlag = false;
    }

    /**
     * flag is true when the gap was a single 268435456 run. One such gap keeps pendingChar and
     * marks it, while a second gap or a wider one clears it.
     */
    private void markPending(boolean flag) {
        if (!this.current.forced) {
            this.current.dirty = true;
        }

        if (this.current.pendingChar != 0) {
            if (flag && !this.current.pendingFlag) {
                this.current.pendingFlag = true;
            } else {
                this.current.pendingChar = 0;
            }
        }

    }

    /**
     * Stops above index 0, so the base code stays.
     */
    private void reduceAll() {
        for (int i = this.size - 1; i > 0; --i) {
            this.reduceAt(i, false);
        }

    }

    /**
     * Working from the top down means the nested entries above each index are already gone, so
     * each reduceAt removes one code.
     */
    private void reduceFrom(int start) {
        for (int i = this.size - 1; i >= start; --i) {
            this.reduceAt(i, false);
        }

    }

    /**
     * The nearest code from the top with rangeU 2 blocks any fallback. The nearest with rangeU 1
     * gives its typeV. The result is cached until a push or removal of such a code clears
     * usingFallback.
     */
    private byte resolveFallback() {
        this.usingFallback = true;

        for (int i = this.size - 1; i >= 0; --i) {
            CodecTable.CodecEntry entry = entryAt(this.codes[i]);
            if (entry.rangeU == 2) {
                this.fallback = 0;
                return this.fallback;
            }

            if (entry.rangeU == 1) {
                this.fallback = entry.typeV;
                return this.fallback;
            }
        }

        this.fallback = 0;
        return this.fallback;
    }

    /**
     * Doubles while half the limit exceeds the length, then jumps to the limit. For example, with
     * limit 100 the length goes 32 to 64 to 100, and then growth fails.
     */
    private boolean growCodes() {
        if (this.size == this.codes.length) {
            if (this.codes.length >= this.limit) {
                return false;
            }

            byte[] grown = new byte[this.limit / 2 > this.codes.length ? this.codes.length * 2 : this.limit];
            System.arraycopy(this.codes, 0, grown, 0, this.size);
            this.codes = grown;
            byte[] released = null;
        }

        return true;
    }

    private void growStack() {
        if (this.stackTop + 1 > this.stack.length) {
            CodecState[] grown = (CodecState[]) ArrayUtil.newArray(CodecState.class, this.stack.length * 2);
            ArrayUtil.copy(this.stack, 0, grown, 0, this.stackTop);
            this.stack = grown;
            CodecState[] released = null;
        }

    }

    private void pushOp(byte type) {
        this.pushOp(type, 0);
    }

    /**
     * If head is past ringStart, the slot before it is reused so the action is taken next.
     * Otherwise tail is advanced and the action is written at head.
     */
    private void pushOp(byte type, int argValue) {
        if (this.head != this.ringStart) {
            --this.head;
        } else {
            ++this.tail;
        }

        this.actions[this.head].type = type;
        this.actions[this.head].arg = 0;
        this.actions[this.head].flags = 0;
        this.actions[this.head].argValue = argValue;
    }

    private void pushFlagged(byte type, byte arg, boolean at, boolean after) {
        if (this.head != this.ringStart) {
            --this.head;
        } else {
            ++this.tail;
        }

        this.actions[this.head].type = type;
        this.actions[this.head].arg = arg;
        this.actions[this.head].flags = (byte) ((at ? 1 : 0) | (after ? 2 : 0));
        this.actions[this.head].argValue = 0;
    }

    private void appendOp(byte type) {
        if (this.tail == this.actions.length) {
            this.growActions();
        }

        this.actions[this.tail].type = type;
        this.actions[this.tail].arg = 0;
        this.actions[this.tail].flags = 0;
        this.actions[this.tail].argValue = 0;
        ++this.tail;
    }

    private void appendOp(byte type, int argValue) {
        if (this.tail == this.actions.length) {
            this.growActions();
        }

        this.actions[this.tail].type = type;
        this.actions[this.tail].arg = 0;
        this.actions[this.tail].flags = 0;
        this.actions[this.tail].argValue = argValue;
        ++this.tail;
    }

    private void appendFlagged(byte type, byte arg, boolean at, boolean after) {
        if (this.tail == this.actions.length) {
            this.growActions();
        }

        this.actions[this.tail].type = type;
        this.actions[this.tail].arg = arg;
        this.actions[this.tail].flags = (byte) ((at ? 1 : 0) | (after ? 2 : 0));
        this.actions[this.tail].argValue = 0;
        ++this.tail;
    }

    /**
     * Copies the live span head..tail and the region below ringStart to the same indices, so all
     * indices stay valid after doubling.
     */
    private void growActions() {
        Action[] grown = (Action[]) ArrayUtil.newArray(Action.class, this.actions.length * 2);
        ArrayUtil.copy(this.actions, this.head, grown, this.head, this.tail - this.head);
        if (this.ringStart != 0) {
            ArrayUtil.copy(this.actions, 0, grown, 0, this.ringStart);
        }

        this.actions = grown;
        Action[] released = null;
    }

    /**
     * When the queue empties, head and tail fall back to ringStart so the slots are reused. The
     * returned slot may then be overwritten by the next append.
     */
    private Action takeHead() {
        int head = this.head;
        ++this.head;
        if (this.head == this.tail) {
            this.tail = this.ringStart;
            this.head = this.ringStart;
        }

        return this.actions[head];
    }

    /**
     * True when the queue is empty or starts with a type-10 marker, which needs the next tag
     * before it can be resolved.
     */
    private boolean isReady() {
        if (this.head != this.tail) {
            if (this.actions[this.head].type == 10) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * 0 for an empty queue; emitNext treats it like any unlisted type.
     */
    private byte peekOp() {
        return this.head == this.tail ? 0 : this.actions[this.head].type;
    }

    @Override
    public boolean hasContent() {
        if (this.sink != null && this.sink.hasContent()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void flush() {
        if (this.sink != null) {
            this.sink.flush();
        }

    }

    @Override
    public void reset() {
        if (this.sink != null) {
            this.sink.reset();
        }

        this.resetState();
    }

    @Override
    public void bindTo(ResettableBuffer sink) {
        this.sink = sink;
    }

    /**
     * Disposes the tokenizer and drops every buffer. Any further call that touches the queue or
     * stacks will fail.
     */
    @Override
    public void dispose() {
        if (this.tokenizer != null) {
            this.tokenizer.dispose();
        }

        this.tokenizer = null;
        this.sink = null;
        this.stack = null;
        this.actions = null;
        this.indices = null;
        this.pending = null;
        this.last = null;
        this.state = null;
        this.scan = null;
        GcHelper.suppressFinalize(this);
    }
}
