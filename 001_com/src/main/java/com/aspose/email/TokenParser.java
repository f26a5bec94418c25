/*
 * Records key/value slots and keyed records in a shared TokenState while a tokenizer walks a
 * character buffer, resolving keys against keyword tables. Both tables start with 16 entries and
 * grow on demand up to maxSlots and maxRecords. The state field moves through fixed codes:
 * growSlots sets 0x2C, beginKey 0x2D, beginValueSlot 0x2E and beginValue 0x2F, and advanceSlot or
 * finishSlot return it to 0x2B. Records pass through growRecords 0x18, beginRecordKey 0x19,
 * setRecordValue 0x1A and beginRecordValue 0x1B, and emit closes any open slot before setting
 * state 6.
 */
package com.aspose.email;

class TokenParser extends TokenWriter2 {

  TokenParser(char[] input, int maxSlots, int maxRecords, int bufferLimit) {
    super(new TokenState(), input, bufferLimit);
    state2 = (TokenState) super.getToken();
    int initialSize = 0x10;
    slotMax = maxSlots;
    recordMax = maxRecords;
    state2.slots = (TokenState.TokenSlot[]) ArrayUtil.createArray(TokenState.TokenSlot.class, initialSize);
    state2.records = (TokenState.RecordEntry[]) ArrayUtil.createArray(TokenState.RecordEntry.class, initialSize);
  }

  void startRecord() {
    growRecords();
    beginRecordKey(0, (short) 0);
  }

  boolean isSlotFull() {
    return state2.slotEnd - state2.slotStart < slotMax;
  }

  boolean isRecordFull() {
    return state2.recordEnd - state2.recordStart < recordMax;
  }

  /**
   * From 0x2C the key run is ended and passed through beginKey, and from 0x2E the value run
   * through beginValue. Both reach 0x2D or 0x2F, so advanceSlot then commits the slot, while from
   * 0x2B nothing is committed. Every path ends in 0x2B with bits 6 added to state2.flags.
   */
  void finishSlot() {
    if (state != 0x14) {
      if (state == 0x2C) {
        state2.slots[state2.slotEnd].keyPart.runEnd = state2.cursor.runEnd;
      } else if (state == 0x2E) {
        state2.slots[state2.slotEnd].valuePart.runEnd = state2.cursor.runEnd;
      }
    }
    if (state == 0x2C) {
      beginKey(0, (short) 0);
    } else if (state == 0x2E) {
      beginValue();
    }
    if (state == 0x2D || state == 0x2F) {
      advanceSlot();
    }
    state = 0x2B;
    state2.flags = (short) (state2.flags | 6);
    dirty = true;
  }

  /**
   * Commits the slot at slotEnd by setting its bits 6 and moving slotEnd past it. The following
   * entry's flags are cleared only if that entry already exists, since growSlots sets them when it
   * allocates.
   */
  void advanceSlot() {
    state2.slots[state2.slotEnd].flags = (short) (state2.slots[state2.slotEnd].flags | 6);
    state2.slotEnd++;
    if (state2.slotEnd < state2.slots.length) {
      state2.slots[state2.slotEnd].flags = 0;
      state2.slots[state2.slotEnd].extFlags = 0;
    }
    // 0x18 becomes 0x80 and 0x10 becomes 0x30; any other value just gains 0x80, e.g. 0x30 becomes
    // 0xB0.
    if (state2.extFlags == 0x18) {
      state2.extFlags = (short) 0x80;
    } else if (state2.extFlags == 0x10) {
      state2.extFlags = (short) 0x30;
    } else {
      state2.extFlags = (short) (state2.extFlags | 0x80);
    }
    state = 0x2B;
  }

  /**
   * When both low flag bits are set, as growSlots leaves them, start receives the property index
   * from findKeyword; 0 means no name matched.
   */
  void beginKey(int length, short code) {
    state2.slots[state2.slotEnd].keyPart.runEnd = state2.cursor.runEnd;
    state2.slots[state2.slotEnd].extFlags = (short) (state2.slots[state2.slotEnd].extFlags | 6);
    if (state2.slots[state2.slotEnd].isKeyComplete()) {
      state2.slots[state2.slotEnd].start = findKeyword(length, code, state2.slots[state2.slotEnd].keyPart.copy());
    }
    state = 0x2D;
  }

  void beginValue() {
    state2.slots[state2.slotEnd].valuePart.runEnd = state2.cursor.runEnd;
    state2.slots[state2.slotEnd].extFlags = (short) (state2.slots[state2.slotEnd].extFlags | 0x30);
    state = 0x2F;
  }

  void emit() {
    if ((state & 0xFF) >= 0x2B) {
      finishSlot();
    }
    dirty = true;
    state = 6;
    token.position.initFrom(token.cursor.copy());
  }

  void beginRecordValue() {
    state2.records[state2.recordEnd].valuePart.runEnd = state2.cursor.runEnd;
    state = 0x1B;
  }

  void beginRecordKey(int length, short code) {
    state2.records[state2.recordEnd].keyPart.runEnd = state2.cursor.runEnd;
    state2.records[state2.recordEnd].token = lookupRecord(length, code, state2.records[state2.recordEnd].keyPart.copy());
    state = 0x19;
  }

  void advanceRecord() {
    state2.recordEnd++;
  }

  // Clears the flags of the last flagged run if that run has the given kind.
  void setEntryValue(long value) {
    // The search stops at the nearest run with nonzero type bits even when its high bits differ,
    // so earlier runs are never examined. A matching run is rebuilt with type bits 0, keeping its
    // kind, high bits, length and value.
    int i = token.cursor.runEnd;
    do {
      --i;
      Token.RunEntry runEntry = token.runs[i].Clone();
      if (runEntry.getTypeBits() != 0) {
        if (value == runEntry.getHighBits()) {
          token.runs[i].init(0L, runEntry.getKindBits(), runEntry.getHighBits(), runEntry.getLength(), runEntry.getValue());
        }
        break;
      }
    } while (i > 0);
  }

  /**
   * Returns the index of the CSS property whose name has the given length and matches the text at
   * cursor.offset, or 0 if none does. Lengths above 26 (0x1A) fail at once. Otherwise the scan
   * starts at the entry mapped from code and runs while entries share that code, with matchesAt
   * decoding escapes and lowering input letters.
   */
  int findKeyword(int length, short code, Token.Cursor cursor) {
    if (length <= 0x1A) {
      int index = (CssPropertyTable.INSTANCE.getIdToIndex()[code]) & 0xFFFF;
      if (index > 0) {
        String keyword;
        do {
          keyword = CssPropertyTable.INSTANCE.getProperties()[index].name;
          if (keyword.length() == length && token.matchesAt(cursor.offset, keyword, 0)) {
            return index;
          }
          index++;
        } while (CssPropertyTable.INSTANCE.getProperties()[index].code == code);
      }
    }
    return 0;
  }

  /**
   * Works like findKeyword over KeywordTable for keys of up to 14 (0xE) characters, returning the
   * keyword index as a TokenType or UnknownTag. A key within one run compares its lowered first
   * char and then the rest, so a one-letter keyword needs only the first test. A key spread over
   * several runs goes through matchLiteral, which may replace the cursor, and the result is copied
   * back into cursor.
   */
  TokenType lookupRecord(int length, short code, Token.Cursor cursor) {
    if (length <= 0xE) {
      int index = (KeywordTable.codeIndex[code].getValue());
      if (index > 0) {
        for (; ; ) {
          String keyword = KeywordTable.keywords[index].name;
          if (keyword.length() == length) {
            if (cursor.runEnd == cursor.runStart + 1) {
              if (keyword.charAt(0) == CharFlags.toLowerAscii(token.chars[cursor.offset]) && (length == 1 || token.matchesAt(cursor.offset + 1, keyword, 1))) {
                return TokenType.fromValue((short) index, TokenType.class);
              }
            } else {
              Token.Cursor[] arr = new Token.Cursor[1];
              arr[0] = cursor;
              boolean result = token.matchLiteral(arr, keyword);
              arr[0].copyTo(cursor);
              if (result) {
                return TokenType.fromValue((short) index, TokenType.class);
              }
            }
          }
          index++;
          if (KeywordTable.keywords[index].code != code)
            break;
        }
      }
    }
    return TokenType.UnknownTag;
  }

  void setSlotFlag() {
    state2.slots[state2.slotEnd].setMarked(true);
  }

  /**
   * An empty range adds nothing and returns true; false means the base buffer had no room for one
   * more run. Kind 0 passes 0 as the first value and every other kind passes 0x80000000. Only kind
   * 0x8000000 passes 0x8000000 as the second value; all others pass 0x30000000.
   */
  boolean appendRange(long kind, int start, int end) {
    if (end != start) {
      if (!super.hasRoomFor(1))
        return false;
      super.addRunEntry(
          kind == 0 ? 0L : 0x80000000L,
          kind == 0x8000000 ? 0x8000000 : 0x30000000,
          kind, start, end, 0);
    }
    return true;
  }

  @Override
  public void reset() {
    if ((state & 0xFF) >= 6)
      state2.reset2();
    super.reset();
  }

  void setRecordKind(byte kind, boolean previous) {
    int index = state2.recordEnd;
    if (previous)
      index--;
    state2.records[index].flags = kind;
  }

  void startParsing(int offset) {
    state = 0x2B;
    if (state2.state == 0)
      state2.state = 5;
    state2.flags = 3;
    state2.extFlags = 0;
    state2.cursor.offset = offset;
    this.offset = offset;
  }

  /**
   * When the array is full it doubles while half of slotMax exceeds its length, and otherwise
   * jumps to slotMax: with slotMax 100 the sizes run 16, 32, 64, 100. Only entries before slotEnd
   * are copied. The slot at slotEnd then gets flags and extFlags 3 and a key part that starts at
   * the current run and offset.
   */
  void growSlots() {
    int newSize;
    if (state2.slotEnd == state2.slots.length) {
      if ((slotMax / 2) > state2.slots.length)
        newSize = state2.slots.length * 2;
      else
        newSize = slotMax;
      TokenState.TokenSlot[] newSlots = (TokenState.TokenSlot[]) ArrayUtil.createArray(TokenState.TokenSlot.class, newSize);
      ArrayUtil.copy(state2.slots, 0, newSlots, 0, state2.slotEnd);
      state2.slots = newSlots;
    }
    if (state2.extFlags == 0)
      state2.extFlags = 0x18;
    state2.slots[state2.slotEnd].start = 0;
    state2.slots[state2.slotEnd].flags = 3;
    state2.slots[state2.slotEnd].extFlags = 3;
    state2.slots[state2.slotEnd].kind = 0;
    state2.slots[state2.slotEnd].keyPart.set(state2.cursor.runEnd, this.offset);
    state2.slots[state2.slotEnd].valuePart.reset();
    state = 0x2C;
  }

  void beginValueSlot() {
    state2.slots[state2.slotEnd].valuePart.set(state2.cursor.runEnd, this.offset);
    state2.slots[state2.slotEnd].extFlags = (short) (state2.slots[state2.slotEnd].extFlags | 0x18);
    state = 0x2E;
  }

  void startToken(int offset, byte state) {
    this.state = 0x17;
    this.state2.state = (byte) (state & 0xFF);
    this.state2.cursor.offset = offset;
    this.offset = offset;
  }

  void setRecordValue(byte kind) {
    state2.records[state2.recordEnd].valuePart.set(state2.cursor.runEnd, this.offset);
    state2.records[state2.recordEnd].kind = kind;
    state = 0x1A;
  }

  /**
   * Grows by the same rule as growSlots, capped by recordMax. The new entry holds UnknownTag until
   * beginRecordKey resolves its key.
   */
  void growRecords() {
    int newSize;
    if (state2.recordEnd == state2.records.length) {
      if ((recordMax / 2) > state2.records.length)
        newSize = state2.records.length * 2;
      else
        newSize = recordMax;
      TokenState.RecordEntry[] newRecords = (TokenState.RecordEntry[]) ArrayUtil.createArray(TokenState.RecordEntry.class, newSize);
      ArrayUtil.copy(state2.records, 0, newRecords, 0, state2.recordEnd);
      state2.records = newRecords;
    }
    state2.records[state2.recordEnd].token = TokenType.UnknownTag;
    state2.records[state2.recordEnd].keyPart.set(state2.cursor.runEnd, this.offset);
    state2.records[state2.recordEnd].valuePart.reset();
    state = 0x18;
  }

  boolean isFinished() {
    return (state & 0xFF) > 10;
  }

  TokenState getState() {
    return state2;
  }

  protected TokenState state2;
  protected int slotMax;
  protected int recordMax;
}
