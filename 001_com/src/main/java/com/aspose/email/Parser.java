/*
 * Builds a token made of a head range, a tail range and a list of attribute-like nodes, each with
 * left and right run ranges, as its caller reports starts and ends one at a time. Each open or
 * close call records the shared cursor's current run index and character offset into the right
 * range, then moves the numeric state so finish knows which range is still open. finish either
 * completes the pending reduction or, when a node is cut off mid-buffer, sets its runs aside as
 * pending. flush then clears the token for the next buffer, carrying that unfinished node into
 * slot 0, and advance shifts every stored offset when the buffer moves.
 */
package com.aspose.email;

/**
 * Drives RangeTokenState through numbered values of the inherited state field. begin sets 20, openRight
 * 21, openLeft 22, reduceStart and reduceEnd 23, grow 24, reduceSymbol 25, closeRight 26,
 * reduceMark 27, and finish(true) 6. Checks on a low byte of 24 or more mean a node at index count
 * is open.
 */
class Parser extends TokenWriter2 {

    /**
     * Character offset of the unfinished node's left range, saved by finish(false); advance shifts
     * it, and flush makes it the new cursor offset.
     */
    protected int startPos;

    /**
     * Characters from startPos up to the offset reached when finish(false) cut the node off.
     */
    protected int endPos;

    /**
     * The same object the superclass holds as its token, kept here with its concrete type.
     */
    protected RangeTokenState state4;

    /**
     * Maximum node count, used by isWithinLimit and grow; it stays 0 and nodes stays null when the
     * constructor gets length 0.
     */
    protected int limit;

    /**
     * Number of run entries belonging to an unfinished node that finish(false) removed from the
     * cursor and tail; flush moves them to the front of runs.
     */
    protected int pending;

    Parser(char[] chars, int offset, int length) {
        super(new RangeTokenState(), chars, offset);
        state4 = (RangeTokenState)super.getToken();

        final int INITIAL_CAPACITY = 8;

        if (length != 0) {
            limit = length;
            state4.nodes = (RangeTokenState.Node2[]) ArrayUtil.newArray(RangeTokenState.Node2.class,INITIAL_CAPACITY);
        }

        state4.kind = TokenType.Initial;
    }

    void setFlag(boolean value) {
        state4.kind = (value ? TokenType.Enabled : TokenType.Disabled);
    }

    void addRunEntry(long bits, long mask, int from, int count, int tag) {
        super.addRunEntry(0xc0000000L, bits, mask, from, count, tag);
    }

    void addEntry(long bits, long mask, int from, int count) {

        super.addRunEntry(0x80000000L, bits, mask, from, count, 0);
    }

    /**
     * Compares the nodes added since start against limit, e.g. start 0, count 3, limit 4 gives
     * true; with limit 0 a count at or above start gives false.
     */
    boolean isWithinLimit() {
        if (state4.count - state4.start < limit) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks the current node done, moves count on and clears the next slot's flags and mode if the
     * array has one, so grow finds it clean.
     */
    void reduceEnd() {
        state4.nodes[state4.count].flags = (short) (state4.nodes[state4.count].flags | 0x30);
        ++state4.count;
        if (state4.count < state4.nodes.length) {
            state4.nodes[state4.count].flags = 0;
            state4.nodes[state4.count].mode = 0;
        }

        // Token mode 24 becomes 0x80 and 16 becomes 0x30; any other mode keeps its bits with 0x80
        // added.
        if (state4.mode == 24) {
            state4.mode = 0x80;
        } else if (state4.mode == 16) {
            state4.mode = 0x30;
        } else {
            state4.mode = (short) (state4.mode | 0x80);
        }

        state = 23;
    }

    /**
     * Closes the current node's left range at the cursor's run end; a keyword lookup runs only
     * when isFlags18 holds, wrapping left in a one-element array and copying the result back into
     * it.
     */
    void reduceSymbol(int length, short group) {
        state4.nodes[state4.count].left.runEnd = state4.cursor.runEnd;
        state4.nodes[state4.count].mode = (short) (state4.nodes[state4.count].mode | 6);
        if (state4.nodes[state4.count].isFlags18()) {
            Token.Cursor[] set = new Token.Cursor[]{state4.nodes[state4.count].left};
            state4.nodes[state4.count].key = matchKeyword(length, group, set);
            set[0].copyTo(state4.nodes[state4.count].left);
        }

        state = 25;
    }

    void finish(boolean flag) {
        // Closes whichever range is still open at the cursor's run end, chosen by state: 22 is the
        // head, 24 a node's left, 26 a node's right; the tail is closed in every state but 20.
        if (this.state != 20) {
            if (this.state == 22) {
                state4.head.runEnd = state4.cursor.runEnd;
            } else if (this.state == 24) {
                state4.nodes[state4.count].left.runEnd = state4.cursor.runEnd;
            } else if (this.state == 26) {
                state4.nodes[state4.count].right.runEnd = state4.cursor.runEnd;
            }

            state4.tail.runEnd = state4.cursor.runEnd;
        }

        // With flag set, completes the pending step: 21 and 22 run their reduction, 24 and 26
        // first reduce the range and so reach 25 or 27, which then call reduceEnd.
        if (flag) {
            if (this.state == 21) {
                this.reduceEmpty();
            } else if (this.state == 22) {
                this.reduceStart(0, (short) 0);
            } else {
                if (this.state == 24) {
                    this.reduceSymbol(0, (short) 0);
                } else if (this.state == 26) {
                    this.reduceMark();
                }

                if (this.state == 25 || this.state == 27) {
                    this.reduceEnd();
                }
            }

            this.state = 6;
            state4.state3 = (short) (state4.state3 | 6);
        } else {
            // Without flag, an open node is either counted as it stands, when nothing has been
            // stored for the head or its left range, or its runs are set aside: cursor.runEnd 10
            // and left.runStart 7 give pending 3, and cursor and tail end at run 7.
            if ((this.state & 0xff) >= 24) {
                if (state4.start == state4.count && state4.head.runStart == state4.head.runEnd
                        && state4.nodes[state4.count].left.runStart == 0) {
                    ++state4.count;
                } else {
                    this.pending = state4.cursor.runEnd - state4.nodes[state4.count].left.runStart;
                    this.startPos = state4.nodes[state4.count].left.offset;
                    this.endPos = offset - this.startPos;
                    state4.cursor.runEnd = state4.cursor.runEnd - this.pending;
                    state4.tail.runEnd = state4.tail.runEnd - this.pending;
                }
            }

        }

        this.dirty = true;
    }

    /**
     * Closes the head at the cursor's run end and, when isStateFull holds, replaces kind with the
     * keyword found and copies that entry's length code into both length fields.
     */
    void reduceStart(int length, short group) {
        state4.head.runEnd = state4.cursor.runEnd;
        state4.mode = (short) (state4.mode | 6);
        if (state4.isStateFull()) {
            Token.Cursor[] set = new Token.Cursor[]{state4.head};
            state4.kind = matchKeyword(length, group, set);
            set[0].copyTo(state4.head);
            state4.lengthCode2 = (state4.lengthCode = KeywordTable.entries[state4.kind.getCode()].lengthCode);
        }

        state = 23;
    }

    void reduceEmpty() {
        state4.tail.runEnd = state4.cursor.runEnd;
        state = 20;
    }

    void reduceMark() {
        state4.nodes[state4.count].right.runEnd = state4.cursor.runEnd;
        state4.nodes[state4.count].mode = (short) (state4.nodes[state4.count].mode | 0x30);
        state = 27;
    }

    /**
     * Searches only the KeywordTable entries that follow index[group] while their kind equals
     * group; a length over 14, a negative group or a start index of 0 returns NotFound at once.
     */
    TokenType matchKeyword(int length, short group, Token.Cursor[] cursors) {
        if (length <= 14 && group >= 0) {
            int index = KeywordTable.index[group].getStart();
            if (index > 0) {
                do {
                    String match = KeywordTable.entries[index].text;
                    if (match.length() == length) {
                        // A range held in one run is compared in place, lowering only its first
                        // character; ranges spread over several runs go through matchLiteral.
                        if (cursors[0].runEnd == cursors[0].runStart + 1) {
                            if (match.charAt(0) == CharClass.toLowerAscii(token.chars[cursors[0].offset])) {
                                if (length == 1 || token.matchesAt(cursors[0].offset + 1, match,1)) {
                                    // The returned TokenType is the one whose value equals the
                                    // matching entry's table index.
                                    return TokenType.fromValue((short) index, TokenType.class);
                                }
                            }
                        } else if (token.matchLiteral(cursors, match)) {
                            return TokenType.fromValue((short) index, TokenType.class);
                        }
                    }
                } while (KeywordTable.entries[++index].kind == group);
            }
        }

        return TokenType.NotFound;
    }


    @Override
    public byte setType(byte value) {
        return super.setType(value);
    }

    @Override
    public byte setTypeAndValue(byte a, int b) {
        return super.setTypeAndValue(a, b);
    }

    /**
     * Shifts by n every stored character offset: tail, head, their ranges, each finished node from
     * start to count and, when state shows a node open, the node at count as well.
     */
    @Override
    protected void advance(int n) {
        state4.tail.offset += n;
        state4.tailRange.charPos += n;
        state4.head.offset += n;
        state4.valueRange.charPos += n;

        for (int i = state4.start; i < state4.count; ++i) {
            state4.nodes[i].left.offset += n;
            state4.nodes[i].right.offset += n;
        }

        if ((state & 0xff) >= 24) {
            state4.nodes[state4.count].left.offset += n;
            state4.nodes[state4.count].right.offset += n;
        }

        state4.leftRange.charPos += n;
        state4.rightRange.charPos += n;
        this.startPos += n;
        super.advance(n);
    }

    @Override
    public void reset() {
        // Token state and pending are cleared only when the state's low byte is 6 or more.
        if ((this.state & 0xff) >= 6) {
            state4.reset3();
            this.pending = 0;
        }

        super.reset();
    }

    /**
     * Clears the token for the next buffer and returns the offset where it begins.
     */
    int flush() {
        // No node open: the cursor restarts at offset, and mode 2 or 3 becomes 2 while any other
        // mode becomes 0.
        if (this.state < 24) {
            state4.cursor.set(0, offset);
            if (state4.mode != 3 && state4.mode != 2) {
                state4.mode = 0;
            } else {
                state4.mode = 2;
            }

            if (state4.nodes != null) {
                state4.nodes[0].flags = 0;
                state4.nodes[0].mode = 0;
            }
        } else if (state4.start != state4.count && !state4.nodes[state4.count - 1].isFlags30()) {
            state4.cursor.set(0, offset);
            state4.nodes[0].key = state4.nodes[state4.count - 1].key;
            state4.nodes[0].flags = 16;
            switch (state4.nodes[state4.count - 1].mode) {
                case 2:
                case 3:
                    state4.nodes[0].mode = 2;
                    break;
                case 16:
                case 24:
                case 30:
                case 31:
                    state4.nodes[0].mode = 16;
                    break;
                default:
                    state4.nodes[0].mode = 0;
            }

            state4.nodes[0].setFlag80(false);
            state4.nodes[0].setFlag40(state4.nodes[state4.count - 1].isFlag40());
            state4.nodes[0].kindByte = state4.nodes[state4.count - 1].kindByte;
            state4.nodes[0].left.set(0, offset);
            state4.nodes[0].right.set(0, offset);
            state4.mode = state4.nodes[0].getKindBits();
        } else {
            // Moves the pending runs to the front, e.g. consumed 7 and pending 3 copy runs 7 to 9
            // into 0 to 2, and node 0's left.runStart of 7 becomes 0; a runStart of 0 means never
            // set and is left as is.
            int consumed = state4.cursor.runEnd;
            ArrayUtil.arraycopy(state4.runs, consumed, state4.runs, 0, this.pending);
            state4.cursor.runStart = 0;
            state4.cursor.offset = this.startPos;
            state4.cursor.runEnd = this.pending;
            this.pending = 0;
            state4.nodes[state4.count].copyTo(state4.nodes[0]);
            state4.mode = state4.nodes[0].getKindBits();

            if (state4.nodes[0].left.runStart != 0) {
                state4.nodes[0].left.runStart -= consumed;
                state4.nodes[0].left.runEnd -= consumed;
            }

            if (state4.nodes[0].right.runStart != 0) {
                state4.nodes[0].right.runStart -= consumed;
                state4.nodes[0].right.runEnd -= consumed;
            }
        }

        state4.tail.set(0, state4.cursor.offset);
        state4.head.set(0, state4.cursor.offset);
        RangeTokenState tokenState = state4;
        state4.start = 0;
        tokenState.count = 0;
        state4.current = state4.start - 1;
        state4.state3 = 2;
        this.dirty = false;
        return state4.cursor.offset;
    }

    void setFlag10() {
        state4.flags = (short) (state4.flags | 16);
    }

    void setFlag20() {
        state4.flags = (short) (state4.flags | 32);
    }

    void append(char c) {
        state4.nodes[state4.count].setFlag40(true);
        state4.nodes[state4.count].kindByte = (byte) c;
    }

    /**
     * A full array grows to double its length while that stays at or under half of limit, else
     * straight to limit: length 8 with limit 40 gives 16, and length 32 gives 40.
     */
    void grow() {
        if (state4.count == state4.nodes.length) {
            int newLen;
            if (this.limit / 2 > state4.nodes.length) {
                newLen = state4.nodes.length * 2;
            } else {
                newLen = this.limit;
            }

            RangeTokenState.Node2[] nodes = state4.nodes;
            state4.nodes = (RangeTokenState.Node2[]) ArrayUtil.newArray(RangeTokenState.Node2.class, newLen);
            ArrayUtil.arraycopy(nodes, 0, state4.nodes, 0, state4.count);
        }

        if (state4.mode == 0) {
            state4.mode = 24;
        }

        state4.nodes[state4.count].key = TokenType.NotFound;
        state4.nodes[state4.count].flags = 24;
        state4.nodes[state4.count].mode = 3;
        state4.nodes[state4.count].kindByte = 0;
        // The new node's left range starts at the cursor's current run end and offset; its right
        // range is emptied until closeRight sets it.
        state4.nodes[state4.count].left.set(state4.cursor.runEnd, offset);
        state4.nodes[state4.count].right.reset();
        state = 24;
    }

    /**
     * Starts a token of the given kind at start, setting the cursor and the superclass offset to
     * the same position.
     */
    void begin(TokenType kind, int start) {
        state = 20;
        state4.state = 4;
        state4.state3 = 3;
        state4.mode = 0;
        state4.kind = kind;
        state4.lengthCode2 = KeywordTable.entries[kind.getCode()].lengthCode;
        state4.cursor.offset = start;
        super.offset = start;
    }

    void openLeft() {
        state = 22;
        state4.mode = (short) (state4.mode | 3);
        state4.head.set(state4.cursor.runEnd, offset);
        state4.valueRange.initFrom(state4.head.copy());
    }

    void openRight() {
        state = 21;
        state4.tail.set(state4.cursor.runEnd, offset);
        state4.tailRange.initFrom(state4.tail.copy());
    }

    void closeRight() {
        state4.nodes[state4.count].right.set(state4.cursor.runEnd, offset);
        state4.nodes[state4.count].mode = (short) (state4.nodes[state4.count].mode | 0x18);
        state = 26;
    }

    boolean isNested() {
        // True for every state but exactly 10: 20 passes both checks, while 6 fails the first.
        if ((state & 0xff) >= 10 && state != 10) {
            return true;
        } else {
            return false;
        }
    }

    RangeTokenState getState() {
        return state4;
    }

    // @stand-in members: the callers name these. [Parser]
    /** reduceStart for a tag name whose kind the tokenizer has already looked up (KeywordTable.lookupName). */
    void setTagName(int length, TokenType kind) {
        // Group -1 makes reduceStart's lookup return NotFound, which the given kind then replaces
        // under the same isStateFull check.
        reduceStart(length, (short) -1);
        if (state4.isStateFull()) {
            state4.kind = kind;
            state4.lengthCode2 = (state4.lengthCode = KeywordTable.entries[kind.getCode()].lengthCode);
        }
    }

    /** reduceSymbol for an attribute name whose key the tokenizer has already looked up. */
    void setAttributeName(int length, TokenType key) {
        // Read before reduceSymbol runs, so the key is set only where reduceSymbol's own lookup
        // ran and, given group -1, returned NotFound.
        boolean lookup = state4.nodes[state4.count].isFlags18();
        reduceSymbol(length, (short) -1);
        if (lookup) {
            state4.nodes[state4.count].key = key;
        }
    }
    // @end stand-in members
}
