/*
 * Holds a tokenizer's slot table and record table on top of the Token character and run buffers,
 * plus small views that read them. Slots fill slots[slotStart, slotEnd) and records fill
 * records[recordStart, recordEnd), and each entry keeps a key cursor and a value cursor into the
 * run list. SlotCursor and RecordCursor advance the shared indices start and recordIndex and copy
 * the current entry's cursors into the Position buffers. KeyCursor, ValueCursor, NameCursor and
 * RecordKeyCursor then read or emit text at that entry. Every view holds only its owning
 * TokenState, so all copies of a view share one position.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

class TokenState extends Token {

    /**
     * One key/value entry: start holds the property index the parser found, flags and extFlags
     * carry the bits tested below, and keyPart and valuePart point into the run list.
     */
    static class TokenSlot extends Struct {

        byte kind;
        short flags;
        short extFlags;
        int start;
        Cursor keyPart = new Cursor();
        Cursor valuePart = new Cursor();

        public TokenSlot() {
        }

        /**
         * Both low bits (mask 3) must be set; growSlots sets flags to 3, so a freshly opened slot
         * passes.
         */
        boolean isKeyComplete() {
            return (short) (flags & 3) == 3;
        }

        /**
         * Tests mask 6 of extFlags, which beginKey ORs in when the key is closed.
         */
        boolean isValueComplete() {
            return (short) (extFlags & 6) == 6;
        }

        boolean isMarked() {
            return (short) (flags & 0X80) == 0X80;
        }

        /**
         * Setting ORs in 0x80, while clearing masks with 0x7F, which also drops any bits above
         * 0x80, e.g. 0x186 becomes 0x06.
         */
        void setMarked(boolean marked) {
            flags = (short) (marked ? (flags | 0X80) : (flags & 0X7F));
        }

        /**
         * Value fields are assigned directly, but the cursors are written into the target's own
         * Cursor objects through Cursor.copyTo, so the target keeps its instances.
         */
        public void copyTo(TokenSlot target) {
            target.start = start;
            target.kind = kind;
            target.flags = flags;
            target.extFlags = extFlags;
            keyPart.copyTo(target.keyPart);
            valuePart.copyTo(target.valuePart);
        }

        public TokenSlot copy() {
            TokenSlot tmp = new TokenSlot();
            this.copyTo(tmp);
            return tmp;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean equalsSlot(TokenSlot other) {
            return (other.start == start && other.kind == kind && other.flags == flags && other.extFlags == extFlags && ObjectHelper.equals(other.keyPart, keyPart) && ObjectHelper.equals(other.valuePart, valuePart));
        }

        /**
         * Equal when start, kind, flags and extFlags match and both cursors are equal by
         * ObjectHelper.equals; null gives false.
         */
        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            if (ObjectHelper.referenceEquals(this, obj))
                return true;
            return obj instanceof TokenState.TokenSlot && equalsSlot((TokenState.TokenSlot) obj);
        }

        @Override
        public void CloneTo(Object target) {
            this.copyTo((TokenSlot) target);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }
    

    // @stand-in members: the callers name these; plain members. [TokenSlot]
    public boolean isEnd() {
        return false;
    }

    public boolean isStart() {
        return false;
    }

    public boolean isValid() {
        return false;
    }
    // @end stand-in members
}

    // Decodes a backslash escape at indexRef[0]: up to six hex digits or a single escaped character.
    static boolean parseEscape(char[] buffer, int bufferPos, char[] chRef, int[] indexRef) {
        boolean result = false;
        // Only a backslash starts an escape; any other char returns false with chRef and indexRef
        // unchanged.
        if (chRef[0] == '\\') {
            indexRef[0]++;
            chRef[0] = buffer[indexRef[0]];
            long flags = CharFlags.flagsOf(chRef[0]);
            // Hex digits are read from the char after the backslash, at most six of them, and the
            // loop stops before reaching bufferPos.
            int end = indexRef[0] + 6;
            end = end < bufferPos ? end : bufferPos;
            if (CharFlags.hasFlagHighBits(flags)) {

                int code = 0;
                do {
                    code = (code << 4) | CharFlags.hexValueOf(chRef[0]);
                    indexRef[0]++;
                    chRef[0] = buffer[indexRef[0]];
                    flags = CharFlags.flagsOf(chRef[0]);
                } while (indexRef[0] < end && CharFlags.hasFlagHighBits(flags));
                // One whitespace char after the digits (space, tab, CR, LF or form feed) belongs
                // to the escape and is skipped.
                if (chRef[0] == ' ' || chRef[0] == 0x09 || chRef[0] == 0x0D || chRef[0] == 0x0A || chRef[0] == 0x0C) {
                    indexRef[0]++;
                }
                // The code is cast to char, keeping its low 16 bits. Example: buffer "\41 x" from
                // index 0 gives code 0x41, skips the space, and leaves indexRef at 4 on 'x' with
                // chRef 'A'.
                chRef[0] = (char) code;
                result = true;
            } else if (chRef[0] >= ' ' && chRef[0] != 0x7F) {
                chRef[0] = buffer[indexRef[0]++];
                result = true;
            }
        }
        return result;
    }

    /**
     * Compares expected from expectedPos onward with the input from offset, one decoded char at a
     * time: an escape consumes its whole length and a plain char consumes one position. Input
     * chars pass through toLowerAscii, while expected chars are used as given. Only expected's
     * characters are checked, which is why findKeyword and lookupRecord compare lengths first.
     * Example: input "\43 olor" matches "color".
     */
    @Override
    boolean matchesAt(int offset, String expected, int expectedPos) {
        char[] chRef;
        int[] posRef;
        for (int j = expectedPos; j < expected.length(); j++) {
            chRef = new char[]{chars[offset]};
            posRef = new int[]{offset};
            boolean notEscaped = !parseEscape(chars, chars.length - 1, chRef, posRef);
            char c = chRef[0];
            // When parseEscape returned false, posRef still points at the char just read, so one
            // is added to step past it.
            offset = posRef[0] + (notEscaped ? 1 : 0);
            if (CharFlags.toLowerAscii(c) != expected.charAt(j)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Empties both tables without reallocating the arrays and puts start and recordIndex one
     * before entry 0, so the next advance lands on entry 0.
     */
    void reset2() {
        flags = 0;
        extFlags = 0;
        slotEnd = 0;
        slotStart = 0;
        start = -1;
        recordEnd = 0;
        recordStart = 0;
        recordIndex = -1;
    }

    /**
     * startParsing sets flags to 3, making this true; finishSlot's OR with 6 then makes isClosed
     * true as well, as 3 | 6 = 7.
     */
    boolean isComplete() {
        return (short) (flags & 3) == 3;
    }

    boolean isClosed() {
        return (short) (flags & 6) == 6;
    }

    SlotCursor slotCursor() {
        return new SlotCursor(this);
    }

    RecordCursor recordCursor() {
        return new RecordCursor(this);
    }

    byte getStateKind() {
        return super.getState();
    }

    /**
     * Index of the current slot while iterating: slotStart - 1 means before the first slot and
     * slotEnd means past the last.
     */
    int start;
    /**
     * Slots in use are slots[slotStart, slotEnd); the entry at slotEnd is the one the parser is
     * filling.
     */
    int slotStart;
    int slotEnd;
    short flags;
    short extFlags;
    /**
     * Records follow the same half-open range, with recordIndex as the iteration position.
     */
    int recordStart;
    int recordEnd;
    int recordIndex;
    TokenSlot[] slots;
    RecordEntry[] records;
    /**
     * Filled by SlotCursor.advance from the current slot's key and value cursors;
     * ValueCursor.readValue reads through slotValueBuffer.
     */
    Position slotKeyBuffer = new Position();
    Position slotValueBuffer = new Position();
    /**
     * Filled by RecordCursor.advance from the current record's cursors.
     */
    Position recordValueBuffer = new Position();
    Position recordKeyBuffer = new Position();

    /**
     * View over the slot table that holds only its owner, so every copy shares owner.start and
     * advancing one moves them all.
     */
    static class SlotCursor extends Struct {

        public SlotCursor() {
        }

        private TokenState owner;

        SlotCursor(TokenState owner) {
            this.owner = owner;
        }

        /**
         * Counts slots in the range whose 0x80 mark is clear.
         */
        int countUnmatched() {
            int count = 0;
            for (int i = owner.slotStart; i < owner.slotEnd; i++) {
                if (!owner.slots[i].isMarked()) {
                    count++;
                }
            }
            return count;
        }

        CssCursor createIterator() {
            return new CssCursor(owner);
        }

        /**
         * Steps start forward and loads the new slot's cursors into the Position buffers. It
         * returns false once start reaches slotEnd and stays there on further calls. Example: with
         * range [0, 2) after rewind, three calls return true, true, false.
         */
        boolean advance() {
            if (owner.start != owner.slotEnd) {
                owner.start++;
                if (owner.start != owner.slotEnd) {
                    owner.slotKeyBuffer.initFrom(owner.slots[owner.start].keyPart.copy());
                    owner.slotValueBuffer.initFrom(owner.slots[owner.start].valuePart.copy());
                }
            }
            return owner.start != owner.slotEnd;
        }

        /**
         * Places start one before slotStart so the next advance returns the first slot.
         */
        void rewind() {
            owner.start = owner.slotStart - 1;
        }

        SlotCursor asCursor() {
            return this;
        }

        public void copyTo(SlotCursor target) {
            target.owner = this.owner;
        }

        public SlotCursor copy() {
            SlotCursor tmp = new SlotCursor();
            this.copyTo(tmp);
            return tmp;
        }

        /**
         * Two views are equal when their owners are equal by ObjectHelper.equals.
         */
        private boolean equalsOwner(SlotCursor other) {
            return ObjectHelper.equals(other.owner, this.owner);
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            if (ObjectHelper.referenceEquals(this, obj))
                return true;
            return obj instanceof TokenState.SlotCursor && equalsOwner((TokenState.SlotCursor) obj);
        }

        @Override
        public void CloneTo(Object target) {
            this.copyTo((SlotCursor) target);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }
    
    // @stand-in members: the callers name these; plain members. [SlotCursor]
    public int count() {
        return 0;
    }
    // @end stand-in members
}

    /**
     * Emits the key text of the slot at owner.start, which must point at a slot, as it does after
     * SlotCursor.advance returned true.
     */
    static class KeyCursor extends Struct {

        public KeyCursor() {
        }

        private TokenState owner;

        KeyCursor(TokenState owner) {
            this.owner = owner;
        }

        /**
         * emit receives the key cursor in a one-element array and may replace it. The element is
         * copied back so the slot keeps the cursor state emit left.
         */
        void apply(CharSink emitter) {
            Cursor[] r = new Cursor[]{owner.slots[owner.start].keyPart};
            owner.emit(r, emitter);
            r[0].copyTo(owner.slots[owner.start].keyPart);
        }

        public void copyTo(KeyCursor target) {
            target.owner = this.owner;
        }

        public KeyCursor copy() {
            KeyCursor tmp = new KeyCursor();
            this.copyTo(tmp);
            return tmp;
        }

        private boolean equalsOwner(KeyCursor other) {
            return ObjectHelper.equals(other.owner, this.owner);
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            if (ObjectHelper.referenceEquals(this, obj))
                return true;
            return obj instanceof TokenState.KeyCursor && equalsOwner((TokenState.KeyCursor) obj);
        }

        @Override
        public void CloneTo(Object target) {
            this.copyTo((KeyCursor) target);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }
    }

    /**
     * Reads or emits the value of the slot at owner.start, which is valid only after
     * SlotCursor.advance returned true.
     */
    static class ValueCursor extends Struct {

        public ValueCursor() {
        }

        private TokenState owner;

        ValueCursor(TokenState owner) {
            this.owner = owner;
        }

        boolean matchesValue() {
            Cursor[] r = new Cursor[]{owner.slots[owner.start].valuePart};
            return owner.isSingleCharRun(r);
        }

        /**
         * The span starts at the value's offset and takes the length of its first run only, so a
         * value spread over several runs is cut to that run.
         */
        CharSpan createValue() {
            return new CharSpan(owner.chars, owner.slots[owner.start].valuePart.offset, owner.runs[owner.slots[owner.start].valuePart.runStart].getLength());
        }

        /**
         * Reads through owner.slotValueBuffer, which SlotCursor.advance fills for the current
         * slot, so advance must run before reading.
         */
        int readValue(char[] buffer, int offset, int count) {
            Cursor[] r = new Cursor[]{owner.slots[owner.start].valuePart};
            Position[] s = new Position[]{owner.slotValueBuffer};
            return owner.readChars(r, s, buffer, offset, count);
        }

        void apply(CharSink emitter) {
            Cursor[] r = new Cursor[]{owner.slots[owner.start].valuePart};
            owner.emit(r, emitter);
            r[0].copyTo(owner.slots[owner.start].valuePart);
        }

        boolean matchesString(String value) {
            Cursor[] r = new Cursor[]{owner.slots[owner.start].valuePart};
            return owner.containsText(r, value);
        }

        public void copyTo(ValueCursor target) {
            target.owner = this.owner;
        }

        public ValueCursor copy() {
            ValueCursor tmp = new ValueCursor();
            this.copyTo(tmp);
            return tmp;
        }

        private boolean equalsOwner(ValueCursor other) {
            return ObjectHelper.equals(other.owner, this.owner);
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            if (ObjectHelper.referenceEquals(this, obj))
                return true;
            return obj instanceof TokenState.ValueCursor && equalsOwner((TokenState.ValueCursor) obj);
        }

        @Override
        public void CloneTo(Object target) {
            this.copyTo((ValueCursor) target);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }
    }


    /**
     * One keyed record: token holds the TokenType from lookupRecord, kind and flags are set by
     * TokenParser, and flag is what RecordCursor.countUnmatched tests.
     */
    static class RecordEntry extends Struct {

        byte kind;
        byte flags;
        TokenType token = new TokenType();
        boolean flag;
        Cursor keyPart = new Cursor();
        Cursor valuePart = new Cursor();

        public RecordEntry() {
        }

        boolean isFlagSet() {
            return flag;
        }

        /**
         * token is shared by reference, while the cursors are written into the target's own Cursor
         * objects.
         */
        public void copyTo(RecordEntry target) {
            target.token = token;
            target.flag = flag;
            keyPart.copyTo(target.keyPart);
            valuePart.copyTo(target.valuePart);
            target.kind = kind;
            target.flags = flags;
        }

        public RecordEntry copy() {
            RecordEntry tmp = new RecordEntry();
            this.copyTo(tmp);
            return tmp;
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * token is compared by reference, not through equals.
         */
        private boolean equalsEntry(RecordEntry other) {
            return (other.token == token && other.flag == flag && ObjectHelper.equals(other.keyPart, keyPart) && ObjectHelper.equals(other.valuePart, valuePart) && other.kind == kind && other.flags == flags);
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            if (ObjectHelper.referenceEquals(this, obj))
                return true;
            return obj instanceof TokenState.RecordEntry && equalsEntry((TokenState.RecordEntry) obj);
        }

        @Override
        public void CloneTo(Object target) {
            this.copyTo((RecordEntry) target);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }
    

    // @stand-in members: the callers name these; plain members. [RecordEntry]
    public boolean isPresent() {
        return false;
    }
    // @end stand-in members
}

    /**
     * Steps records[recordStart, recordEnd) the same way SlotCursor steps slots, using recordIndex
     * and the two record Position buffers.
     */
    static class RecordCursor extends Struct {

        public RecordCursor() {
        }

        private TokenState owner;

        RecordCursor(TokenState owner) {
            this.owner = owner;
        }

        /**
         * Counts records whose flag is false.
         */
        int countUnmatched() {
            int count = 0;
            for (int i = owner.recordStart; i < owner.recordEnd; i++) {
                if (!owner.records[i].isFlagSet()) {
                    count++;
                }
            }
            return count;
        }

        CssTokenCursor createRecordIterator() {
            return new CssTokenCursor(owner);
        }

        /**
         * Returns false once recordIndex reaches recordEnd; rewind sets it to recordStart - 1 so
         * the next call lands on the first record.
         */
        boolean advance() {
            if (owner.recordIndex != owner.recordEnd) {
                owner.recordIndex++;
                if (owner.recordIndex != owner.recordEnd) {
                    owner.recordKeyBuffer.initFrom(owner.records[owner.recordIndex].keyPart.copy());
                    owner.recordValueBuffer.initFrom(owner.records[owner.recordIndex].valuePart.copy());
                }
            }
            return owner.recordIndex != owner.recordEnd;
        }

        void rewind() {
            owner.recordIndex = owner.recordStart - 1;
        }

        RecordCursor asCursor() {
            return this;
        }

        public void copyTo(RecordCursor target) {
            target.owner = this.owner;
        }

        public RecordCursor copy() {
            RecordCursor tmp = new RecordCursor();
            this.copyTo(tmp);
            return tmp;
        }

        private boolean equalsOwner(RecordCursor other) {
            return ObjectHelper.equals(other.owner, this.owner);
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            if (ObjectHelper.referenceEquals(this, obj))
                return true;
            return obj instanceof TokenState.RecordCursor && equalsOwner((TokenState.RecordCursor) obj);
        }

        @Override
        public void CloneTo(Object target) {
            this.copyTo((RecordCursor) target);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }
    }


    /**
     * Works on the value part of the record at owner.recordIndex, so RecordCursor.advance must
     * have returned true first.
     */
    static class NameCursor extends Struct {

        public NameCursor() {
        }

        private TokenState owner;

        NameCursor(TokenState owner) {
            this.owner = owner;
        }

        void apply(CharSink emitter) {
            Cursor[] r = new Cursor[]{owner.records[owner.recordIndex].valuePart};
            owner.emit(r, emitter);
            r[0].copyTo(owner.records[owner.recordIndex].valuePart);
        }

        /**
         * The text comes from owner.readString over the value cursor, limited by maxLen.
         */
        String getName(int maxLen) {
            Cursor[] r = new Cursor[]{owner.records[owner.recordIndex].valuePart};
            return owner.readString(r, maxLen);
        }

        public void copyTo(NameCursor target) {
            target.owner = this.owner;
        }

        public NameCursor copy() {
            NameCursor tmp = new NameCursor();
            this.copyTo(tmp);
            return tmp;
        }

        private boolean equalsOwner(NameCursor other) {
            return ObjectHelper.equals(other.owner, this.owner);
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            if (ObjectHelper.referenceEquals(this, obj))
                return true;
            return obj instanceof TokenState.NameCursor && equalsOwner((TokenState.NameCursor) obj);
        }

        @Override
        public void CloneTo(Object target) {
            this.copyTo((NameCursor) target);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }
    }


    /**
     * Emits the key text of the record at owner.recordIndex, copying the cursor back after emit as
     * KeyCursor does.
     */
    static class RecordKeyCursor extends Struct {

        public RecordKeyCursor() {
        }

        private TokenState owner;

        RecordKeyCursor(TokenState owner) {
            this.owner = owner;
        }

        void apply(CharSink emitter) {
            Cursor[] r = new Cursor[]{owner.records[owner.recordIndex].keyPart};
            owner.emit(r, emitter);
            r[0].copyTo(owner.records[owner.recordIndex].keyPart);
        }

        public void copyTo(RecordKeyCursor target) {
            target.owner = this.owner;
        }

        public RecordKeyCursor copy() {
            RecordKeyCursor tmp = new RecordKeyCursor();
            this.copyTo(tmp);
            return tmp;
        }

        private boolean equalsOwner(RecordKeyCursor other) {
            return ObjectHelper.equals(other.owner, this.owner);
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            if (ObjectHelper.referenceEquals(this, obj))
                return true;
            return obj instanceof TokenState.RecordKeyCursor && equalsOwner((TokenState.RecordKeyCursor) obj);
        }

        @Override
        public void CloneTo(Object target) {
            this.copyTo((RecordKeyCursor) target);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }
    }
}
