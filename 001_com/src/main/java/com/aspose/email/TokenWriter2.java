/*
 * Builds a Token's run table by appending entries at token.cursor.runEnd. The offset field holds
 * the char position where the last entry ended, and each new entry's length is measured against
 * it. markOffset inserts a filler entry for a gap, and reserve combines that gap entry with a
 * capacity check. ensureCapacity grows the array, but never past maxLength. startAt begins a run
 * of writes; setType, setTypeAndValue and complete set state 5 and mark the writer dirty, and
 * reset clears everything only when state is nonzero.
 */
package com.aspose.email;

class TokenWriter2
    {
        public TokenWriter2(Token token, char[] input, int initialSize)
        {
            maxLength = initialSize;
            this.token = token;
            this.token.chars = input;
            this.token.runs = (Token.RunEntry[]) ArrayUtil.newArray(Token.RunEntry.class, 64);
        }

        /**
         * Appends an all-zero entry whose length is the gap from offset to newOffset, then moves
         * offset to newOffset.
         */
        void markOffset(int newOffset)
        {
            this.token.runs[this.token.cursor.runEnd++].init(0L, 0L, 0L, newOffset - offset, 0);
            offset = newOffset;
        }

        public void addEntry(long id, int charPos, int length, int data)
        {
            addRunEntry(3221225472L, id, 16777216L, charPos, length, data);
        }

        /**
         * The length argument is an end position: charPos 4 with length 10 stores a run of 6 and
         * moves offset to 10.
         */
        void addRunEntry(long type, long id, long format, int charPos, int length, int data)
        {
            this.token.runs[this.token.cursor.runEnd++].init(type, id, format, (length - charPos), data);
            offset = length;
        }

        /**
         * Starts at the current offset, so consecutive spans chain end to start with no gaps.
         */
        public void addSpan(long format, int length, int data)
        {
            addRunEntry(1073741824L, 0L, format, offset, length, data);
        }

        public void closeNode(long id, int charPos, int length)
        {
            addRunEntry(2147483648L, id, 16777216L, charPos, length, 0);
        }

        public void setInput(char[] input, int cursor)
        {
            // Returns early when both the buffer and the position are unchanged; otherwise advance
            // moves the cursor, the position and offset by the same delta.
            if (input == token.chars && cursor == token.cursor.offset)
                return;
            token.chars = input;
            if (cursor != this.token.cursor.offset)
                advance((cursor - this.token.cursor.offset));
        }

        public void complete()
        {
            state = 5;
            dirty = true;
            this.token.position.initFrom(this.token.cursor.copy());
        }

        /**
         * Doubles the array (or grows it to runEnd + needed if that is larger) while the length is
         * at most maxLength / 2, otherwise jumps to maxLength. With maxLength 1000, 64 slots
         * become 128; 600 slots become 1000. Returns false when even that leaves too few free
         * slots.
         */
        private boolean ensureCapacity(int needed)
        {
            int max;

            if (this.token.runs.length <= maxLength / 2)
                max = Math.max(this.token.runs.length*2, this.token.cursor.runEnd + needed);
            else
                max = maxLength;

            if (max - this.token.cursor.runEnd < needed) return false;

            Token.RunEntry[] temp = (Token.RunEntry[]) ArrayUtil.newArray(Token.RunEntry.class, max);
            ArrayUtil.copy(this.token.runs, 0, temp, 0, this.token.cursor.runEnd);
            this.token.runs = temp;
            return true;
        }

        public byte setType(byte state)
        {
            this.token.state = state;
            this.state = 5;
            dirty = true;
            return state;
        }

        public byte setTypeAndValue(byte state, int data)
        {
            this.token.state = state;
            this.token.offset = data;
            this.state = 5;
            dirty = true;
            return state;
        }

        public boolean hasRoomFor(int units)
        {
            if (this.token.cursor.runEnd + units > this.token.runs.length)
                return ensureCapacity(units);
            return true;
        }

        /**
         * Counts one extra unit when position differs from offset, because markOffset will add a
         * gap entry before the caller's entries.
         */
        public boolean reserve(int units, int position)
        {
            if (position != offset)
                units++;

            if (this.token.cursor.runEnd + units > this.token.runs.length && !ensureCapacity(units))
                return false;

            if (position != offset)
                markOffset(position);

            return true;
        }

        protected void advance(int delta)
        {
            this.token.cursor.offset += delta;
            this.token.position.charPos += delta;
            offset += delta;
        }

        public void reset()
        {
            if ((state & 255) > 0)
            {
                token.reset();
                offset = 0;
                dirty = false;
                state = 0;
            }
        }

        public void startAt(int offset)
        {
            token.state = 2;
            state = 10;
            this.token.cursor.offset = offset;
            this.offset = offset;
        }

        public boolean isActive()
        {
            return state != 0;
        }

        protected int offset;
        protected Token token;
        protected byte state;
        protected boolean dirty;
        protected int maxLength;

        public Token getToken() {
            return token;
        }

        public boolean isDirty() {
            return dirty;
        }
    }
