/*
 * Splits a byte stream into runs of tokens from the base tokenizer and, along the way, tracks
 * nested group state and a table of numbered slots to decide which code page the tokenizer decodes
 * text with. A caller calls applyCodePage repeatedly: it refills the buffer through fillBuffer,
 * copies tokens of one run type into the tokens array, hands their byte range to writer and may
 * hold one token back for the next call. Group opens, group closes and command keywords met on the
 * way go to incrementDepth, finishSegment and handleCommand, which update DecoderState and the
 * slots. commitState then derives width and align from the selected slot and passes them to
 * setCodePage. DecoderState keeps per-group values copy-on-write, saving the current values only
 * when a nested group changes one and restoring them when that group closes, and
 * parseControlSymbol resets both the tokenizer and this state.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;
import com.aspose.email.private_.encoding.CodePage;

class TokenStreamDecoder extends RtfTokenizer
{
	/**
	 * Per-group values; current is copied onto an internal stack only when a nested group changes
	 * it, and popState restores the copy when that group closes.
	 */
	private DecoderState state = new DecoderState();
	/**
	 * Tokens of the run being built; applyCodePage refills it from index 0 on each call.
	 */
	private RtfToken[] tokens;
	private DecoderSlot[] slots;
	/**
	 * Direct lookup from a slot code to its index in slots, for codes below this array's length;
	 * unset entries hold -1, and larger codes are found by the linear search in findSlotIndex.
	 */
	private short[] slotIndex;
	/**
	 * Built over the tokenizer buffer and the tokens array; applyCodePage tells it each run's
	 * type, token count, start and length through setRange.
	 */
	private TextStreamDecoder writer;
	private PendingStateHolder output;
	private int tokenCount;
	private short slotCount;
	/**
	 * The first constructor sets exactly one of input and reader; fillBuffer reads from reader
	 * when it is non-null and otherwise from input.
	 */
	private ByteStream input;
	private StreamTransformer reader;
	/**
	 * True when a token has been read but not yet delivered; the next applyCodePage call starts
	 * its run with it.
	 */
	private boolean hasPending;
	/**
	 * Collects bytes while the current kind is 1; its value becomes a slot's spacing when keyword
	 * 112 moves to another slot or when the defining group closes.
	 */
	private ByteAccumulator bitBuffer = new ByteAccumulator();
	/**
	 * Code given by keyword 279; when a slot with this code is created later, that slot becomes
	 * the base slot.
	 */
	private short pendingCode;
	private boolean compact;
	/**
	 * Running total of bytes moved into the tokenizer buffer by fillBuffer.
	 */
	private int bytesConsumed;

	/** 
	 Constructor
	 
	 @param stream stream
	 @param param whether the stream is a StreamTransformer
	 @param bufferSize buffer size
	 @param consumer consumer
	*/
	TokenStreamDecoder(final ByteStream stream, boolean param, int bufferSize, PendingStateHolder consumer)
	{
		super(bufferSize);
		this.output = consumer;
		// When param is true the stream must be a StreamTransformer, or the cast throws
		// ClassCastException.
		if (param)
		{
			this.reader = (StreamTransformer)stream;
		}
		else
		{
			this.input = stream;
		}	
		// compact is still at its default false when these lines run, so the arrays get 256
		// tokens, 16 slots and 65 index entries, the same sizes as the other constructor.
		this.tokens = (RtfToken[])ArrayUtil.newArray(RtfToken.class, compact ? 15 : 256);
		this.writer = new TextStreamDecoder(super.getBuffer(), tokens);
		this.slots = (DecoderSlot[])ArrayUtil.newArray(DecoderSlot.class, compact ? 5 : 16);
		this.slotIndex = new short[compact ? 9 : 65];
		// initState resets writer and fills slot 0, so it must run after both exist.
		this.initState();
	}

	/** 
	 Constructor
	 
	 @param stream stream
	 @param bufferSize buffer size
	 @param consumer consumer
	 @param sibling sibling
	*/
	TokenStreamDecoder(ByteStream stream, int bufferSize, PendingStateHolder consumer, RtfTokenizer sibling)
	{
		// Same setup as the first constructor, but the base tokenizer is built with sibling and
		// the stream is always read directly through input.
		super(bufferSize, sibling);		
		this.output = consumer;
		this.input = stream;
		this.tokens = (RtfToken[])ArrayUtil.newArray(RtfToken.class, 256);
		this.writer = new TextStreamDecoder(super.getBuffer(), tokens);
		this.slots = (DecoderSlot[])ArrayUtil.newArray(DecoderSlot.class, 16);
		this.slotIndex = new short[65];
		this.initState();
	}

	/** 
	 Determines whether has room for token
	 
	 @return {@code true} if has room for token; {@code false} otherwise.
	*/
	private boolean hasRoomForToken()
	{
		// Keeps the last array element free: with 256 entries, at most 255 tokens go into one run.
		return this.tokenCount < this.tokens.length - 1;
	}

	/** 
	 Gets kind
	 
	 @param index index
	 @return byte.
	*/
	byte getKind(short index)
	{
		// index must lie in 0..slotCount-1; emitSlot and case 311 pass either a found index or
		// baseValue here.
		return slots[index].kind;
	}

	/** 
	 Gets scale
	 
	 @param index index
	 @return byte.
	*/
	byte getScale(short index)
	{
		return slots[index].scale;
	}

	/** 
	 Finds slot index
	 
	 @param code code
	 @return short.
	*/
	short findSlotIndex(short code)
	{
		// Negative codes return -1 at once. Codes below slotIndex.length use the table: code 12
		// returns slotIndex[12], which is -1 if no slot has that code. Code 300 is searched from
		// the newest slot back, so the most recently created slot with that code wins.
		if (code >= 0)
		{
			if (code < slotIndex.length)
			{
				return slotIndex[code];
			}
			for (int i = slotCount - 1; i >= 0; i--)
			{
				if (slots[i].code == code)
				{
					return (short)i;
				}
			}
		}
		return -1;
	}

	/** 
	 Initializes object
	*/
	private void initState()
	{
		this.tokenCount = 0;
		this.hasPending = false;		
		this.writer.reset();
		// Slot 0 is the default slot, with code -1 and attributes 1252; DecoderState.reset sets
		// baseValue to 0, so the current slot starts at it.
		this.slots[0].initialize((short) -1, 1252);
		this.slotCount = 1;
		for (int i = 0; i < this.slotIndex.length; i++)
		{
			this.slotIndex[i] = -1;
		}	
		// Runs after the slots are set up; it drops every saved group copy and returns depth to 0.
		this.state.reset();
	}

	/** 
	 Reads the next run of tokens of one type into the writer
	 
	 @return the run type, or 0 if no input is available yet.
	*/
	int applyCodePage()
	{
		// The return value is the run type; a type whose low 16 bits are 4 or less is a run of a
		// single token, and 0 means no input was available yet.
		int runType = 0;
		this.tokenCount = 0;
		int handledState = 0;
		// a token held back by the previous call starts this run
		if (this.hasPending)
		{
			runType = TextStreamDecoder.getRunType(token.getType());
			token.copyTo(tokens[this.tokenCount++]);
			this.hasPending = false;
			// a group opens (8192) or closes (12288), or a keyword (20480) is read
			if (token.getType() == 8192)
			{
				state.incrementDepth();
			}
			else if (token.getType() == 12288)
			{
				this.finishSegment();
			}
			else if (token.getType() == 20480)
			{
				// If this word represents a command we should do a specific action
				if (RtfControlWords.keywords[token.getIndex()].isCommand)
				{
					this.handleCommand();
				}
			}
			// A single-token run type returns here with just this token; its bytes run from the
			// mark to the current position, and the mark then moves past them.
			if ((runType & 0xffff) <= 4)
			{
				int segmentLength = super.getPosition() - super.getMark();
				writer.setRange(runType, this.tokenCount, super.getMark(), super.getPosition() - super.getMark());
				super.consumeMark(segmentLength);
				return runType;
			}
		}
		// Refills only when input has not ended and the buffer is low; fillBuffer returns false
		// only when the reader has no bytes to offer yet.
		if (!super.isEndOfInput() && super.isLowOnData() && !this.fillBuffer(true))
		{
			// no more input yet; a token already read is delivered on the next call
			if (this.tokenCount != 0)
			{
				// tokenCount is nonzero here only when the held-back token was copied above with a
				// run type above 4; keeping hasPending makes the next call copy it again from
				// token.
				this.hasPending = true;
			}
			// Reset so that the caller sees no range for this call.
			writer.reset();
			return 0;
		}
		// read successive tokens until a type is encountered that is distinct from the current type
		while (this.hasRoomForToken() && super.step())
		{
			// Tokens whose run type is 0 join any run; the first nonzero type fixes the type of
			// the run.
			int typeChar = TextStreamDecoder.getRunType(token.getType());
			if (runType == 0)
			{
				runType = typeChar;
			}
			else if (typeChar != runType && typeChar != 0)
			{
				// keep this token for the next call
				this.hasPending = true;
				// handledState keeps the held-back token's length so that the range given to
				// writer stops before its bytes.
				handledState = token.getValue();
				break;
			}
			token.copyTo(tokens[this.tokenCount++]);
			if (token.getType() == 8192)
			{
				state.incrementDepth();
			}
			else if (token.getType() == 12288)
			{
				this.finishSegment();
			}
			else if (token.getType() == 20480 && RtfControlWords.keywords[token.getIndex()].isCommand)
			{
				this.handleCommand();
			}
			if ((runType & 0xffff) <= 4)
			{
				break;
			}
		}
		// A run made only of type-0 tokens is reported as type 5.
		if (runType == 0)
		{
			runType = 5;
		}
		else if (runType == 7)
		{
			// The writer gets the tokenizer's current code page and charset for this run.
			writer.setCharset(codePage & 0xffff, charset);
			// while the current kind is 1, collect the run's text bytes; other tokens add 0xFF
			if ((state.getCurrentKind() == 1) && !bitBuffer.isEmpty())
			{
				int pos = super.getMark();
				// Example: a token of type 28672 with length 3, then a token of another nonzero
				// type with length 1, adds the three buffer bytes starting at the mark and then
				// one 0xFF, and pos ends 4 past the mark. Types 0 and 40960 add nothing but still
				// advance pos.
				for (int idx = 0; idx < this.tokenCount; idx++)
				{
					if (tokens[idx].getType() == 28672)
					{
						for (int j = 0; j < (tokens[idx].getValue() & 0xffff); j++)
						{
							bitBuffer.append(super.getBuffer()[pos + j]);
						}
					}
					else if (tokens[idx].getType() != 0 && tokens[idx].getType() != 40960)
					{
						bitBuffer.append((byte)0xff);
					}
					pos += tokens[idx].getValue() & 0xffff;
				}
			}
			else if (!this.hasPending && pendingBreak)
			{
				// When pendingBreak is set and the last token has a nonzero type, that token is
				// taken out of the run and kept for the next call.
				int last = this.tokenCount - 1;
				if (tokens[last].getType() != 0)
				{
					this.hasPending = true;
					handledState = token.getValue();
					this.tokenCount--;
				}
			}
		}		
		// Example: mark 100, position 130 and a held-back token of length 6 give a 24-byte range
		// starting at 100; the mark moves to 124, so the held-back token's 6 bytes start the next
		// call's range.
		int remaining = super.getPosition() - (handledState & 0xffff) - super.getMark();
		writer.setRange(runType, this.tokenCount, super.getMark(), remaining);
		super.consumeMark(remaining);
		return runType;
	}

	/** 
	 Finishes segment
	*/
	private void finishSegment()
	{
		// A close at depth 0 has no matching open and changes nothing.
		if (this.state.depth == 0)
		{
			return;
		}
		// right and the kind are read before popState, because the pop may replace current with
		// the outer group's saved copy.
		short style = this.state.getRight();
		short funcAddr = this.state.getCurrentKind();
		this.state.popState();
		// Kind 1 is the state in which keyword 112 creates slots; keyword 174 enters it.
		if (funcAddr == 1)
		{
			// If the outer group is not kind 1 as well, slot definition has ended: the last slot's
			// spacing is stored, the accumulator is replaced, and right and top go to 0 before
			// commitState applies a slot.
			if (this.state.getCurrentKind() != 1)
			{
				if (style >= 0)
				{
					slots[style].spacing = bitBuffer.getValue();
					// A zero result on a slot of kind 10 is stored as 3.
					if (slots[style].spacing == 0 && slots[style].kind == 10)
					{
						slots[style].spacing = 3;
					}
				}
				this.bitBuffer = new ByteAccumulator();
				this.state.setRight((short)0);
				this.state.setTop((short)0);
				// defaultCodePage is derived here only if no keyword has set it yet; startValue is
				// preferred over altValue, and the values -1 and 1033 are skipped.
				if ((this.defaultCodePage & 0xffff) == 0)
				{
					if (this.state.getStartValue() != -1 && this.state.getStartValue() != 1033)
					{
						this.defaultCodePage = FieldCodeTables.codePageOf(FieldCodeTables.charKind(this.state.getStartValue()));
					}
					else if (this.state.getAltValue() != -1 && this.state.getAltValue() != 1033)
					{
						this.defaultCodePage = FieldCodeTables.codePageOf(FieldCodeTables.charKind(this.state.getAltValue()));
					}
				}
				this.commitState();
			}
			else
			{
				// Still inside a kind-1 group: keep the slot being defined, even if the pop
				// restored an older right.
				this.state.setRight(style);
			}
		}		
		// The restored group's width and align go back to the tokenizer, and its prefix and scale
		// become fontFamily and ucSkip.
		super.setCodePage(this.state.getWidth(), this.state.getAlign());
		this.fontFamily = this.state.getPrefix();
		this.ucSkip = this.state.getScale();
	}

	/** 
	 Handles command
	*/
	private void handleCommand()
	{
		MatchRule match = null;
		// param is the keyword's numeric argument, read through token.getLength().
		int param = token.getLength();
		switch (token.getIndex())
		{
			// Keywords 1, 174, 209 and 267 change the current kind only when the token's hidden
			// flag is set: from kind 0 keyword 174 gives 1, and from kind 1 the others give 4, 2
			// and 3, the last two also needing a selected slot.
			case 1:
				if (token.isHiddenFlag() && this.state.getCurrentKind() == 1)
				{
					this.state.setCurrentKind((short)4);
				}
				break;

			case 18:
			case 30:
			case 48:
			case 71:
			case 92:
			case 93:
			case 265:
			case 307:
				setSlotKind();
				break;

			case 34:
				{
					// Slot values are written only while a slot is being defined, that is kind 1
					// with right at 0 or above.
					if (this.state.getCurrentKind() != 1 || this.state.getRight() < 0)
					{
						return;
					}
					slots[this.state.getRight()].kind = FieldCodeTables.charSetIndex(param);
					slots[this.state.getRight()].attributes = FieldCodeTables.codePageOf(slots[this.state.getRight()].kind);
					// A locked state or attributes 42 leave width unchanged; otherwise width,
					// align 0 and the tokenizer code page follow the slot, and an unset
					// defaultCodePage takes the same value.
					if (!this.state.isLocked() && (slots[this.state.getRight()].attributes & 0xffff) != 42)
					{
						this.state.setWidth(slots[this.state.getRight()].attributes);
						this.state.setAlign((byte)0);
						if ((this.defaultCodePage & 0xffff) == 0)
						{
							this.defaultCodePage = this.state.getWidth();
						}
						super.setCodePage(this.state.getWidth(), this.state.getAlign());
					}
					// mode takes the slot kind only for shade chars, and only when mode is not
					// already a marker kind.
					if (!FieldCodeTables.isShadeChar(param) || FieldCodeTables.isMarkerKind(this.state.getMode()))
					{
						return;
					}
					this.state.setMode(slots[this.state.getRight()].kind);
				}		
				break;

			case 37:
			case 291:
			case 328:
				// After this call, needsFlush depends on hasFlagB alone.
				this.state.markDirty();
				break;

			case 42:
				// The alignment argument must be 0, 1 or 2, and a slot must be under definition.
				if (this.state.getCurrentKind() == 1 && this.state.getRight() >= 0 && param >= 0 && param <= 2)
				{
					slots[this.state.getRight()].align = (byte)param;
				}	
				break;

			case 59:
			case 213:
				{
					// MatchRule travels in a one-element array so that the callee can hand back
					// the match it found.
					MatchRule[] stack = new MatchRule[] { match };
					recordCharCode(param, stack);
					match = stack[0];
				}
				break;

			case 70:
			case 237:
			case 280:
				setCharFromCode(param);
				break;

			case 80:
				// Accepts 0, 1 or 2; it sets both the tokenizer's ucSkip and the group's scale, so
				// finishSegment can restore ucSkip when the group closes.
				if (param >= 0 && param <= 2 && (this.state.getScale() & 0xff) != param)
				{
					this.ucSkip = (byte)param;
					this.state.setScale((byte)param);
				}
				break;

			case 94:
			case 136:
			case 221:
				applyModeFromOp();
				break;

			case 108:
			case 306:
				setBorderFlag(param);
				break;

			case 112:
				if (this.state.getCurrentKind() == 1)
				{
					if (this.state.getRight() >= 0)
					{
						slots[this.state.getRight()].spacing = bitBuffer.getValue();
						if (slots[this.state.getRight()].spacing == 0 && slots[this.state.getRight()].kind == 10)
						{
							slots[this.state.getRight()].spacing = 3;
						}
					}
					this.bitBuffer = new ByteAccumulator();
					// Codes outside 0..32767 end the previous slot's accumulation but neither
					// select nor create a slot.
					if (param >= 0 && param <= Short.MAX_VALUE)
					{
						this.state.setRight(this.findSlotIndex((short)param));
						if (this.state.getRight() >= 0)
						{
							return;
						}
						// slots doubles when full, for example from 16 to 32, keeping the first
						// slotCount entries.
						if (this.slotCount == this.slots.length)
						{
							DecoderSlot[] slotsNew = (DecoderSlot[])ArrayUtil.newArray(DecoderSlot.class, this.slots.length * 2);
							ArrayUtil.copy(this.slots, 0, slotsNew, 0, this.slotCount);
							this.slots = slotsNew;
						}
						// If keyword 279 named this code before the slot existed, the new slot
						// becomes the base slot.
						if (this.pendingCode == (short)param)
						{
							this.state.setBaseValue(this.slotCount);
						}
						this.state.setRight(this.slotCount++);
						slots[this.state.getRight()].initialize((short)param, this.defaultCodePage);
						slots[this.state.getRight()].code = (short)param;
						// Codes of slotIndex.length and above stay out of the table and are found
						// by linear search.
						if (slots[this.state.getRight()].code >= slotIndex.length)
						{
							return;
						}
						this.slotIndex[slots[this.state.getRight()].code] = this.state.getRight();
					}
				}
				else
				{
					// Outside slot definition, keyword 112 selects a slot by code, falls back to
					// the base slot when none matches, and emitSlot applies it.
					short idx = this.findSlotIndex((short)param);
					if (idx == -1)
					{
						idx = this.state.getBaseValue();
					}
					idx = this.emitSlot(idx);
				}			
				break;

			case 113:
			case 132:
			case 134:
			case 135:
			case 165:
			case 166:
			case 167:
			case 238:
			case 266:
			case 268:
			case 269:
				// do nothing
				break;

			case 114:
			case 290:
				setStrikeFlag(param);
				break;

			case 133:
			case 163:
			case 286:
				applyFlagToggle(param);
				break;

			case 148:
				{
					short num = (short)param;
					boolean inRange = false;			
					MatchRule[] stack = new MatchRule[] { match };
					if (MatchRule.findById(num, stack))
					{
						// startValue changes only when the code is known to MatchRule and its char
						// kind passes isKindRange.
						byte charKind = FieldCodeTables.charKind((short)param);
						if (FieldCodeTables.isKindRange(charKind))
						{
							inRange = true;
						}
					}
					match = stack[0];
					if (inRange)
					{
						this.state.setStartValue(num);
					}
				}		
				break;

			case 164:
				// Accepts values from 1 to 65534, and none while the state is locked.
				if (param > 0 && param < 65535 && !this.state.isLocked())
				{
					this.defaultCodePage = param;
				}
				break;

			case 168:
			case 184:
			case 264:
				this.consumeSkip(param);
				break;

			case 169:
				// resetDefaults points right back at the base slot, and commitState then
				// re-applies that slot's code page.
				this.state.resetDefaults();
				this.commitState();
				break;

			case 174:
				if (token.isHiddenFlag() && this.state.getCurrentKind() == 0)
				{
					this.state.setCurrentKind((short)1);
					// right -1 means no slot is selected yet; commitState treats -1 as baseValue.
					this.state.setRight((short)-1);
					if ((this.defaultCodePage & 0xffff) == 0 || this.state.isLocked())
					{
						return;
					}
					super.setCodePage(this.defaultCodePage, (byte)0);
				}
				break;

			case 209:
				if (token.isHiddenFlag() && this.state.getCurrentKind() == 1 && this.state.getRight() >= 0)
				{
					this.state.setCurrentKind((short)2);
				}
				break;

			case 222:
				{
					short idx = this.findSlotIndex((short)param);
					if (idx == -1)
					{
						idx = this.state.getBaseValue();
					}
					idx = this.emitSlot(idx);
				}
				break;

			case 239:
			{
				// Values outside 1..65534 are ignored.
				if ((param <= 0) || (param >= 65535))
				{
					break;
				}			
				CodePage[] info = new CodePage[] { null };
				// 42 is accepted without a lookup; other values that CodePageInfo does not know
				// are replaced by defaultCodePage.
				boolean unknown = param != 42 && !CodePageInfo.tryGetCharset(param, info);
				CodePage encoding = info[0];
				if (unknown)
				{
					param = this.defaultCodePage & 0xffff;
				}
				if (!state.isLocked())
				{
					state.setWidth(param);
					this.state.setAlign((byte)0);
					// Inside a kind-1 group the value 42 is stored in the state but not sent to
					// the tokenizer.
					if ((param != 42) || this.state.getCurrentKind() != 1)
					{
						super.setCodePage(param, (byte)0);
					}
				}
				if (this.state.getCurrentKind() != 1 || this.state.getRight() < 0)
				{
					return;
				}
				slots[this.state.getRight()].attributes = param;
				slots[this.state.getRight()].kind = FieldCodeTables.codePageIndex(param);
				// A slot code page fills defaultCodePage only when it is still unset, and never
				// with 42.
				if ((this.defaultCodePage & 0xffff) == 0 && param != 42)
				{
					this.defaultCodePage = param;
				}
				if (!FieldCodeTables.isMarkerKind(slots[this.state.getRight()].kind) || FieldCodeTables.isMarkerKind(this.state.getMode()))
				{
					return;
				}
				this.state.setMode(slots[this.state.getRight()].kind);				
				break;
			}	

			case 267:
				if (token.isHiddenFlag() && this.state.getCurrentKind() == 1 && this.state.getRight() >= 0)
				{
					this.state.setCurrentKind((short)3);
				}
				break;

			case 270:
				// 65001 is the UTF-8 code page
				if (this.state.depth == 1 && token.isHiddenFlag())
				{
					// Only at depth 1: locked stops keywords 34, 164, 174 and 239 and commitState
					// from changing width or the default code page afterwards.
					this.state.setWidth(65001);
					this.state.setAlign((byte)0);
					this.state.setLocked(true);
					this.defaultCodePage = 65001;
					super.setCodePage(65001, (byte)0);
				}
				break;

			case 279:
				if (param >= 0 && param <= Short.MAX_VALUE)
				{					
					// pendingCode is kept even when no slot has this code yet, so case 112 can
					// make that slot the base when it is created.
					this.pendingCode = (short)param;
				
					// Get the slot index
					short slIndex = this.findSlotIndex((short)param);
				
					// If no slot has this code yet, stop here
					if (slIndex == -1)
					{
						break;
					}
				
					// Set this value
					this.state.setBaseValue(slIndex);
				}
				break;

			case 311:
				{
					short idx = this.findSlotIndex((short)param);
					if (idx == -1)
					{
						idx = this.state.getBaseValue();
					}
					// With no flag toggles seen, a pending style other than 255 only stores the
					// slot in the field that style selects and returns without commitState;
					// otherwise emitSlot applies it.
					if (!this.state.isActive() && this.state.getStyle() != 255)
					{
						if (this.state.getStyle() == 4 && !FieldCodeTables.isKindRange(getKind(idx)))
						{
							idx = this.state.getBaseValue();
						}
						this.state.setActiveValue(idx);
						this.state.setStyle((short)255);
						return;
					}
					idx = this.emitSlot(idx);
				}
				break;

			default:
				break;
		}				
	}

	/** 
	 Records character code
	 
	 @param param param
	 @param predicate predicate
	*/
	private void recordCharCode(int param, MatchRule[] predicate) 
	{
		// altValue is set only when MatchRule.findById knows the code; finishSegment and
		// resetDefaults read it after startValue.
		if (MatchRule.findById((short) param, predicate))
		{
			this.state.setAltValue((short)param);
		}	
	}
	/** 
	 Sets slot kind
	*/
	private void setSlotKind()
	{
		if (this.state.getCurrentKind() != 1 || this.state.getRight() < 0)
		{
			return;
		}
		// scale comes from the keyword table's value; keyword 265 also turns a slot of kind 9 into
		// kind 10.
		slots[this.state.getRight()].scale = (byte)RtfControlWords.keywords[token.getIndex()].value;
		if (token.getIndex() != 265 || slots[this.state.getRight()].kind != 9)
		{
			return;
		}
		slots[this.state.getRight()].kind = 10;
	}

	/** 
	 Consumes skip
	 
	 @param param param
	*/
	private void consumeSkip(int param)
	{
		// The upper bound keeps param * 10 within a short: 3276 gives 32760. Example: param 24
		// stores 240 in both rowHeight and padTop.
		if (param < 0 || param > 3276)
		{
			return;
		}
		
		short height = (short)(param * 10);
		
		this.state.setRowHeight(height);
		this.state.setPadTop(this.state.getRowHeight());
	}

	/** 
	 Applies flag toggle
	 
	 @param param param
	*/
	private void applyFlagToggle(int param)
	{
		// Keyword 163 sets flag B from its argument; 286 sets flag A and 133 clears it, ignoring
		// the argument. Each call also flips the matching toggled value.
		if (token.getIndex() == 163)
		{
			state.applyFlagB(param != 0);
		}
		else
		{
			state.applyFlagA(token.getIndex() == 286);
		}	
		// The combined state restores right, padTop and flags C and F from padLeft, padBottom, D
		// and G; otherwise they come from padRight, rowHeight, E and H. Unset sources (-1 or 0)
		// are skipped.
		if (state.isCombined())
		{
			if (state.getPadLeft() != -1)
			{
				state.setRight(state.getPadLeft());
			}
			if (this.state.getPadBottom() != 0)
			{
				state.setPadTop(state.getPadBottom());
			}
			state.setFlagC(state.isFlagD());			
			state.setFlagF(state.isFlagG());
		}
		else
		{
			if (this.state.getPadRight() != -1)
			{
				this.state.setRight(this.state.getPadRight());
			}
			if (this.state.getRowHeight() != 0)
			{
				this.state.setPadTop(this.state.getRowHeight());
			}
			this.state.setFlagC(this.state.isFlagE());
			this.state.setFlagF(this.state.isFlagH());
		}
		this.commitState();
	}

	/** 
	 Applies mode from op
	*/
	private void applyModeFromOp()
	{
		// style chooses which field getActiveValue reads; a -1 there leaves right unchanged.
		state.setStyle(RtfControlWords.keywords[token.getIndex()].value);
		if (this.state.getActiveValue() != -1)
		{
			this.state.setRight(this.state.getActiveValue());
		}
		if (this.state.getRowHeight() != 0)
		{
			this.state.setPadTop(this.state.getRowHeight());
		}
		this.state.setFlagC(this.state.isFlagE());
		this.state.setFlagF(this.state.isFlagH());
	}

	/** 
	 Sets char from code
	 
	 @param param param
	*/
	private void setCharFromCode(int param)
	{
		boolean foundChar = false;
		MatchRule[] stack = new MatchRule[] { null };
		// Only codes 1..32767 are looked up; anything else leaves the state untouched.
		if (param > 0 && param <= Short.MAX_VALUE)
		{
			foundChar = MatchRule.findById(param, stack);
		}
		MatchRule match = stack[0];
		if (foundChar)
		{
			this.state.setLeft((short)param);
			if (!FieldCodeTables.isLineStop(param))
			{
				return;
			}
			this.state.setMode(FieldCodeTables.charKind(param));
			if (this.state.getStyle() == 0)
			{
				this.state.setStyle((short)1);
			}
			// The slot kind is overwritten only for modes above 20, read as unsigned bytes, and
			// only when a slot is selected.
			if ((this.state.getMode() & 0xff) <= 20 || this.state.getRight() < 0)
			{
				return;
			}
			slots[this.state.getRight()].kind = this.state.getMode();
		}
	}

	/** 
	 Sets border flag
	 
	 @param param param
	*/
	private void setBorderFlag(int param)
	{
		// Without needsFlush both D and E are set; with it, the combined state sets D and the
		// other sets E. C, which parseText reports, is set in all three cases.
		if (!this.state.needsFlush())
		{
			this.state.setFlagE(param != 0);
			this.state.setFlagD(param != 0);
		}
		else if (!this.state.isCombined())
		{
			this.state.setFlagE(param != 0);
		}
		else
		{
			this.state.setFlagD(param != 0);
		}
		this.state.setFlagC(param != 0);
	}

	/** 
	 Sets strike flag
	 
	 @param param param
	*/
	private void setStrikeFlag(int param)
	{
		// Follows the setBorderFlag pattern with H, G and F; F is what isPending returns.
		if (!this.state.needsFlush())
		{
			this.state.setFlagH(param != 0);
			this.state.setFlagG(param != 0);
		}
		else if (!this.state.isCombined())
		{
			this.state.setFlagH(param != 0);
		}
		else
		{
			this.state.setFlagG(param != 0);
		}
		this.state.setFlagF(param != 0);
	}

	/** 
	 Emits slot
	 
	 @param slotFeatureIndex Slot feature index.
	 @return short.
	*/
	private short emitSlot(short slotFeatureIndex)
	{		
		// A pending style, anything but 255, stores the slot where getActiveValue will find it,
		// and also in padLeft unless needsFlush holds, then resets the style to 255. Style 4 takes
		// only slots whose kind passes isKindRange, and otherwise the base slot.
		if (this.state.getStyle() != 255)
		{
			if (this.state.getStyle() == 4 && !FieldCodeTables.isKindRange(getKind(slotFeatureIndex)))
			{
				slotFeatureIndex = this.state.getBaseValue();
			}
			this.state.setActiveValue(slotFeatureIndex);
			if (!this.state.needsFlush())
			{
				this.state.setPadLeft(slotFeatureIndex);
			}
			this.state.setStyle((short)255);
		}
		else
		{
			// With style 255 the slot goes to top, and to padRight or bottom by its kind; in the
			// combined flushing case it goes to padLeft instead, and without flushing, marker
			// kinds also set padLeft.
			if (this.state.needsFlush())
			{
				if (this.state.isCombined())
				{
					this.state.setPadLeft(slotFeatureIndex);
				}
				else
				{
					this.state.setTop(slotFeatureIndex);
					if (!FieldCodeTables.isKindRange(getKind(slotFeatureIndex)))
					{
						this.state.setPadRight(slotFeatureIndex);
					}
					else
					{
						this.state.setBottom(slotFeatureIndex);
					}
				}
			}
			else
			{
				if (FieldCodeTables.isMarkerKind(getKind(slotFeatureIndex)))
				{
					this.state.setPadLeft(slotFeatureIndex);
				}
				this.state.setTop(slotFeatureIndex);
				if (!FieldCodeTables.isKindRange(getKind(slotFeatureIndex)))
				{
					this.state.setPadRight(slotFeatureIndex);
				}
				else
				{
					this.state.setBottom(slotFeatureIndex);
				}
			}
		}
		// On every path the slot becomes current, and commitState applies its code page.
		this.state.setRight(slotFeatureIndex);
		this.commitState();
		return slotFeatureIndex;
	}

	/** 
	 Fills buffer
	 
	 @param flag Flag.
	 @return {@code false} if the reader has no data available.
	*/
	boolean fillBuffer(boolean flag)
	{
		int count = 0;
		int[]  refCount = new int[] { count };
		// getWritableSpace returns how many bytes fit and writes into refCount the buffer offset
		// they are copied to; a zero result skips reading, and the method still returns true.
		int got = super.getWritableSpace(flag, refCount);
		count = refCount[0];
		if (got != 0)
		{
			boolean ended = false;
			int dataSz = 0;
			if (this.reader != null)
			{
				byte[] buf = (byte[])null;
				int ofs = 0;
				int size = 0;
				{
					byte[][] bufRef = new byte[1][];
					int[] ofsRef = new int[1];
					int[] sizeRef = new int[1];
					boolean[] endedRef = new boolean[1];
					// A reader with no bytes to offer makes fillBuffer return false, which
					// applyCodePage treats as waiting for input.
					if (!reader.peekBuffer(bufRef, ofsRef, sizeRef, endedRef))
						return false;
					buf = bufRef[0];
					ofs = ofsRef[0];
					size = sizeRef[0];
					ended = endedRef[0];
				}
				// Copies no more than fits: 4096 peeked bytes with 1000 free copies 1000 and
				// consumes only those from the reader.
				dataSz = Math.min(size, got);
				if (dataSz != 0)
				{
					ArrayCopy.copy(buf, ofs, super.getBuffer(), count, dataSz);
					this.reader.consumeInput(dataSz);
					this.bytesConsumed += dataSz;
				}
			}
			else
			{
				dataSz = input.read(super.getBuffer(), count, got);
				// A read of zero bytes is treated as the end of input.
				ended = dataSz == 0;
				if (!ended)
				{
					this.bytesConsumed += dataSz;
					this.output.clearPending();
				}
			}		
			// appendEnd gets the byte count and the end flag from both branches, including a count
			// of 0.
			super.appendEnd(dataSz, ended);
		}
		return true;
	}

	/** 
	 Resets the tokenizer and the decoder state
	*/
	void parseControlSymbol()
	{
		// Resets the base tokenizer first, then the slots, writer and group state, so decoding
		// restarts from slot 0 at depth 0.
		super.reset();
		this.initState();		
	}

	/** 
	 Parses text
	 
	 @return {@code true} if parse text; {@code false} otherwise.
	*/
	boolean parseText()
	{
		// Reports flag C of the current group, set by setBorderFlag and restored by
		// applyFlagToggle and applyModeFromOp.
		return this.state.isFlagC();
	}

	/** 
	 Gets current slot
	 
	 @return short.
	*/
	short getCurrentSlot()
	{
		return this.state.getRight();
	}

	/** 
	 Determines whether pending
	 
	 @return {@code true} if pending; {@code false} otherwise.
	*/
	boolean isPending()
	{
		return this.state.isFlagF();
	}

	/** 
	 Gets base slot
	 
	 @return short.
	*/
	short getBaseSlot()
	{
		// Returns padTop, which consumeSkip sets to ten times its argument and resetDefaults sets
		// to RtfTokenizer.defaultFlags.
		return this.state.getPadTop();
	}

	/** 
	 Gets code
	 
	 @return short.
	*/
	short getCode()
	{
		return this.state.getLeft();
	}

	/** 
	 Determines whether aligned
	 
	 @return {@code true} if aligned; {@code false} otherwise.
	*/
	boolean isAligned()
	{
		return this.state.isFlagA();
	}

	/** 
	 Determines whether linked
	 
	 @return {@code true} if linked; {@code false} otherwise.
	*/
	boolean isLinked()
	{
		return this.state.isFlagB();
	}

	/** 
	 Gets writer
	 
	 @return the writer.
	*/
	TextStreamDecoder getWriter()
	{
		return this.writer;
	}
	/** 
	 Commits state
	*/
	private void commitState()
	{
		// -1 stands for no selected slot, so the base slot is used instead.
		if (this.state.getRight() == -1)
		{
			this.state.setRight(this.state.getBaseValue());
		}
		// Outside slot definition, the slot's kind becomes both fontFamily and the group prefix.
		if (this.state.getCurrentKind() != 1)
		{
			this.fontFamily = slots[this.state.getRight()].kind;
			this.state.setPrefix(this.fontFamily);
			// Kind 9 is the default slot kind; a left code whose charKind is above 20 overrides
			// it, and if that kind equals mode the slot is also stored as padLeft.
			if (this.state.getPrefix() == 9 && this.state.getLeft() != -1)
			{
				byte kind = FieldCodeTables.charKind(this.state.getLeft());
				if ((kind & 0xff) > 20)
				{
					this.fontFamily = kind;
					this.state.setPrefix(kind);
					if (kind == this.state.getMode())
					{
						this.state.setPadLeft(this.state.getRight());
					}
				}
			}
			// A slot of marker kind whose attributes are still 1252 gets its attributes from
			// codePageOf(prefix).
			if (FieldCodeTables.isMarkerKind(this.state.getPrefix()) && (slots[this.state.getRight()].attributes & 0xffff) == 1252)
			{
				slots[this.state.getRight()].attributes = FieldCodeTables.codePageOf(this.state.getPrefix());
			}
		}		
		if (!this.state.isLocked())
		{
			// Attributes 0 fall back to defaultCodePage with align 0; otherwise width and align
			// come from the slot's attributes and spacing.
			if ((slots[this.state.getRight()].attributes & 0xffff) == 0)
			{
				this.state.setWidth(this.defaultCodePage);
				this.state.setAlign((byte)0);
			}
			else
			{
				this.state.setWidth(slots[this.state.getRight()].attributes);
				this.state.setAlign(slots[this.state.getRight()].spacing);
			}			
			// A width whose low 16 bits are zero becomes 1252. For widths 1255, 1256 and 874, left
			// is replaced by 13, 1 or 30 unless the matching table check accepts it.
			if ((this.state.getWidth() & 0xffff) <= 0)
			{
				this.state.setWidth(1252);
				this.state.setAlign((byte)0);
			}
			else if ((this.state.getWidth() & 0xffff) == 1255)
			{
				if (!FieldCodeTables.isCarriageReturn(this.state.getLeft()))
				{
					this.state.setLeft((short)13);
				}
			}
			else if ((this.state.getWidth() & 0xffff) == 1256)
			{
				if (!FieldCodeTables.isSpecialBreak(this.state.getLeft()))
				{
					this.state.setLeft((short)1);
				}
			}
			else if ((this.state.getWidth() & 0xffff) == 874 && !FieldCodeTables.isPlaceholderChar(this.state.getLeft()))
			{
				this.state.setLeft((short)30);
			}
			// The tokenizer is updated unless needsFlush and isActive both hold; the state keeps
			// the new width either way.
			if (!this.state.needsFlush() || !this.state.isActive())
			{
				super.setCodePage(this.state.getWidth(), this.state.getAlign());
			}
		}
	}

	/**
	 * Copy-on-write group stack: current is shared by the open groups that have not changed it,
	 * and current.refCount is one more than the opens since the last save.
	 */
	static class DecoderState extends Struct
	{
		int depth;
		StateSlot current = new StateSlot();
		/**
		 * Saved copies of current, pushed by pushSnapshot and popped by popState.
		 */
		private StateSlot[] stack;
		private int stackSize;
		private boolean locked;
		private short baseValue;
		private short altValue;
		private short startValue;
		private byte mode;
		private boolean dirty;
		private boolean hasFlagA;
		private boolean hasFlagB;
		private boolean toggledA;
		private boolean toggledB;

		public DecoderState()
		{
		}

		void reset()
		{
			// startValue, altValue and baseValue are set before resetDefaults, which reads them;
			// refCount 1 makes that call skip the snapshot.
			this.depth = 0;
			this.stackSize = 0;
			this.baseValue = 0;
			this.altValue = -1;
			this.startValue = -1;
			this.mode = 0;
			this.locked = false;
			this.current.refCount = 1;
			this.current.kind = 0;
			this.current.scale = 1;
			this.resetDefaults();
		}

		boolean needsFlush()
		{
			// True once keyword 163 has been seen, or once 133 or 286 has been seen before any
			// markDirty.
			return hasFlagB || (hasFlagA && !dirty);
		}

		boolean isCombined()
		{
			// True when flags A and B are both on, or when one is on and the other's keyword has
			// been seen an even number of times, zero included.
			return isFlagA() && isFlagB() || isFlagA() && !toggledB || isFlagB() && !toggledA;
		}

		boolean isActive()
		{
			// True when keyword 163, or the pair 133 and 286, has been seen an odd number of
			// times.
			return toggledA || toggledB;
		}

		void markDirty()
		{
			dirty = true;
		}

		void applyFlagA(boolean state)
		{
			hasFlagA = true;
			toggledA = !toggledA;
			setFlagA(state);
		}

		void applyFlagB(boolean state)
		{
			hasFlagB = true;
			toggledB = !toggledB;
			setFlagB(state);
		}

		boolean isLocked()
		{
			return locked;
		}

		void setLocked(boolean value)
		{
			locked = value;
		}

		short getBaseValue()
		{
			return baseValue;
		}

		void setBaseValue(short value)
		{
			baseValue = value;
		}

		short getAltValue()
		{
			return altValue;
		}

		void setAltValue(short value)
		{
			altValue = value;
		}

		short getStartValue()
		{
			return startValue;
		}

		void setStartValue(short value)
		{
			startValue = value;
		}

		byte getMode()
		{
			return mode;
		}

		void setMode(byte value)
		{
			mode = value;
		}

		short getCurrentKind()
		{
			return current.kind;
		}

		void setCurrentKind(short value)
		{
			// Setters change current only when the value differs, calling snapshotIfShared first
			// so that outer groups keep their copy.
			if (current.kind != value)
			{
				this.snapshotIfShared();
				this.current.kind = value;
			}
		}

		boolean isFlagA()
		{
			// Flags A to H are bits 1, 2, 4 and so on up to 128 of current.flags; each setter
			// flips its bit with XOR only after checking that it differs.
			return (short)(current.flags & 1) != 0;
		}

		void setFlagA(boolean value)
		{
			if (isFlagA() != value)
			{
				this.snapshotIfShared();
				this.current.flags ^= 1;
			}
		}

		boolean isFlagB()
		{
			return (short)(current.flags & 2) != 0;
		}

		void setFlagB(boolean value)
		{
			if (isFlagB() != value)
			{
				this.snapshotIfShared();
				this.current.flags ^= 2;
			}
		}

		boolean isFlagC()
		{
			return (short)(current.flags & 4) != 0;
		}

		void setFlagC(boolean value)
		{
			if (isFlagC() != value)
			{
				this.snapshotIfShared();
				this.current.flags ^= 4;
			}
		}

		boolean isFlagD()
		{
			return (short)(current.flags & 8) != 0;
		}

		void setFlagD(boolean value)
		{
			if (isFlagD() != value)
			{
				this.snapshotIfShared();
				this.current.flags ^= 8;
			}
		}

		boolean isFlagE()
		{
			return (short)(current.flags & 16) != 0;
		}

		void setFlagE(boolean value)
		{
			if (isFlagE() != value)
			{
				this.snapshotIfShared();
				this.current.flags ^= 16;
			}
		}

		boolean isFlagF()
		{
			return (short)(current.flags & 32) != 0;
		}

		void setFlagF(boolean value)
		{
			if (isFlagF() != value)
			{
				this.snapshotIfShared();
				this.current.flags ^= 32;
			}
		}

		boolean isFlagG()
		{
			return (short)(current.flags & 64) != 0;
		}

		void setFlagG(boolean value)
		{
			if (isFlagG() != value)
			{
				this.snapshotIfShared();
				this.current.flags ^= 64;
			}
		}

		boolean isFlagH()
		{
			return (short)(current.flags & 128) != 0;
		}

		void setFlagH(boolean value)
		{
			if (isFlagH() != value)
			{
				this.snapshotIfShared();
				this.current.flags ^= 128;
			}
		}

		byte getScale()
		{
			return current.scale;
		}

		void setScale(byte value)
		{
			if (current.scale != value)
			{
				this.snapshotIfShared();
				this.current.scale = value;
			}
		}

		int getWidth()
		{
			return current.width;
		}

		void setWidth(int value)
		{
			if (current.width != value)
			{
				this.snapshotIfShared();
				this.current.width = value;
			}
		}

		byte getAlign()
		{
			return current.align;
		}

		void setAlign(byte value)
		{
			if (current.align != value)
			{
				this.snapshotIfShared();
				this.current.align = value;
			}
		}

		byte getPrefix()
		{
			return current.prefix;
		}

		void setPrefix(byte value)
		{
			if (current.prefix != value)
			{
				this.snapshotIfShared();
				this.current.prefix = value;
			}
		}

		short getLeft()
		{
			return current.left;
		}

		void setLeft(short value)
		{
			if (current.left != value)
			{
				this.snapshotIfShared();
				this.current.left = value;
			}
		}

		short getRight()
		{
			return current.right;
		}

		void setRight(short value)
		{
			if (current.right != value)
			{
				this.snapshotIfShared();
				this.current.right = value;
			}
		}

		void setTop(short value)
		{
			if (current.top != value)
			{
				this.snapshotIfShared();
				this.current.top = value;
			}
		}

		void setBottom(short value)
		{
			if (current.bottom != value)
			{
				this.snapshotIfShared();
				this.current.bottom = value;
			}
		}

		short getPadLeft()
		{
			return current.padLeft;
		}

		void setPadLeft(short value)
		{
			if (current.padLeft != value)
			{
				this.snapshotIfShared();
				this.current.padLeft = value;
			}
		}

		short getPadRight()
		{
			return current.padRight;
		}

		void setPadRight(short value)
		{
			if (current.padRight != value)
			{
				this.snapshotIfShared();
				this.current.padRight = value;
			}
		}

		short getPadTop()
		{
			return current.padTop;
		}

		void setPadTop(short value)
		{
			if (current.padTop != value)
			{
				this.snapshotIfShared();
				this.current.padTop = value;
			}
		}

		short getPadBottom()
		{
			return current.padBottom;
		}

		short getRowHeight()
		{
			return current.rowHeight;
		}

		void setRowHeight(short value)
		{
			if (current.rowHeight != value)
			{
				this.snapshotIfShared();
				this.current.rowHeight = value;
			}
		}

		short getStyle()
		{
			return current.style;
		}

		void setStyle(short value)
		{
			if (current.style != value)
			{
				this.snapshotIfShared();
				this.current.style = value;
			}
		}

		short getActiveValue()
		{
			// style selects the field: 255 reads right, 4 reads bottom, 2 reads top and any other
			// value reads padRight; setActiveValue writes the same field.
			if (current.style == 255)
			{
				return current.right;
			}
			if (current.style == 4)
			{
				return current.bottom;
			}
			if (current.style == 2)
			{
				return current.top;
			}
			return current.padRight;
		}

		void setActiveValue(short value)
		{
			if (current.style == 255)
			{
				if (current.right != value)
				{
					this.snapshotIfShared();
					this.current.right = value;
				}
			}
			else if (current.style == 4)
			{
				if (current.bottom != value)
				{
					this.snapshotIfShared();
					this.current.bottom = value;
				}
			}
			else if (current.style == 2)
			{
				if (current.top != value)
				{
					this.snapshotIfShared();
					this.current.top = value;
				}
			}
			else if (current.padRight != value)
			{
				this.snapshotIfShared();
				this.current.padRight = value;
			}
		}

		void resetDefaults()
		{
			this.snapshotIfShared();
			this.current.flags = 0;
			this.current.style = 255;
			// left takes startValue when set and altValue otherwise; right and padRight take the
			// base slot, and style 255 means no pending style.
			this.current.left = this.startValue != -1 ? this.startValue : this.altValue;
			this.current.prefix = 9;
			this.current.top = -1;
			this.current.bottom = -1;
			this.current.right = this.baseValue;
			this.current.padRight = this.baseValue;
			this.current.padLeft = -1;
			this.current.padTop = RtfTokenizer.defaultFlags;
			this.current.padBottom = 0;
			this.current.rowHeight = 0;
			this.current.width = 0;
			this.current.align = 0;
		}

		void incrementDepth()
		{
			// Opening a group saves nothing; it only counts one more sharer of current.
			this.depth++;
			current.refCount++;
		}

		void snapshotIfShared()
		{
			if (current.refCount > 1)
			{
				this.pushSnapshot();
			}
		}

		void popState()
		{
			// Depth 1 is a floor, so closing the outermost group keeps its values. Example: two
			// opens from refCount 1 give depth 2 and refCount 3; a setter then saves a copy with
			// refCount 2 and sets current to 1; a close drops that to 0, restores the copy and
			// sets depth to 1.
			if (this.depth > 1)
			{
				current.refCount--;
				if (current.refCount == 0)
				{
					if (stackSize != 0)
					{
						stack[--stackSize].copyTo(current);
					}
				}
				this.depth--;
			}
		}

		private void pushSnapshot()
		{		
			// The stack starts at 8 entries and doubles when full, keeping its stackSize saved
			// copies.
			if (this.stack == null || this.stackSize == this.stack.length)
			{
				StateSlot[] newStack;
				if (this.stack != null)
				{
					newStack = (StateSlot[])ArrayUtil.newArray(StateSlot.class, this.stackSize * 2);
					ArrayUtil.copy(this.stack, 0, newStack, 0, this.stackSize);
				}
				else
				{
					newStack = (StateSlot[])ArrayUtil.newArray(StateSlot.class, 8);
				}	
				this.stack = newStack;				
			}
			this.current.copyTo(stack[stackSize]);
			// The saved copy's refCount is one lower, counting the outer groups that still share
			// it, while current becomes private to the innermost group.
			stack[stackSize].refCount--;
			this.stackSize++;
			this.current.refCount = 1;
		}

		public void copyTo(DecoderState b)
		{
			b.depth = this.depth;
			current.copyTo(b.current);
			// The target gets the same stack array reference, not a separate array.
			b.stack = this.stack;
			b.stackSize = this.stackSize;
			b.locked = this.locked;
			b.baseValue = this.baseValue;
			b.altValue = this.altValue;
			b.startValue = this.startValue;
			b.mode = this.mode;
			b.dirty = this.dirty;
			b.hasFlagA = this.hasFlagA;
			b.hasFlagB = this.hasFlagB;
			b.toggledA = this.toggledA;
			b.toggledB = this.toggledB;
		}

		public DecoderState copy()
		{
			DecoderState b = new DecoderState();
			this.copyTo(b);
			return b;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof DecoderState))
			{
				return false;
			}
			return this.sameAs((DecoderState)obj);
		}

		@Override
		public void CloneTo(Object a)
		{
			copyTo((DecoderState)a);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		private boolean sameAs(DecoderState b)
		{
			return b.depth == this.depth 
					&& ObjectHelper.equals(b.current, this.current)
					&& ObjectHelper.equals(b.stack, this.stack)
					&& b.stackSize == this.stackSize
					&& b.locked == this.locked
					&& b.baseValue == this.baseValue
					&& b.altValue == this.altValue
					&& b.startValue == this.startValue
					&& b.mode == this.mode
					&& b.dirty == this.dirty
					&& b.hasFlagA == this.hasFlagA
					&& b.hasFlagB == this.hasFlagB
					&& b.toggledA == this.toggledA
					&& b.toggledB == this.toggledB;			
		}

		static class StateSlot extends Struct
		{
			/**
			 * Sharing count that DecoderState uses to decide when to save a copy; it is part of
			 * the saved values and of equality.
			 */
			short refCount;
			short flags;
			short kind;
			byte scale;
			byte prefix;
			int width;
			short left;
			short right;
			short top;
			short bottom;
			short padLeft;
			short padRight;
			short padTop;
			short padBottom;
			short rowHeight;
			byte align;
			short style;

			public StateSlot()
			{
			}

			public void copyTo(StateSlot a)
			{
				a.refCount = this.refCount;
				a.flags = this.flags;
				a.kind = this.kind;
				a.scale = this.scale;
				a.prefix = this.prefix;
				a.width = this.width;
				a.align = this.align;
				a.left = this.left;
				a.right = this.right;
				a.top = this.top;
				a.bottom = this.bottom;
				a.padLeft = this.padLeft;
				a.padRight = this.padRight;
				a.padTop = this.padTop;
				a.padBottom = this.padBottom;
				a.rowHeight = this.rowHeight;
				a.style = this.style;
			}

			public StateSlot copy()
			{
				StateSlot a = new StateSlot();
				copyTo(a);
				return a;
			}

			@Override
			public Object clone()
			{
				return copy();
			}

			@Override
			public boolean equals(Object obj)
			{
				if (ObjectHelper.referenceEquals(null, obj))
				{
					return false;
				}
				if (ObjectHelper.referenceEquals(this, obj))
				{
					return true;
				}
				if (!(obj instanceof StateSlot))
				{
					return false;
				}
				return this.sameAs((StateSlot)obj);
			}

			@Override
			public void CloneTo(Object a)
			{
				copyTo((StateSlot)a);
			}

			@Override
			public Object Clone() 
			{
				return copy();
			}

			private boolean sameAs(StateSlot a)
			{
				return a.refCount == this.refCount
						&& a.flags == this.flags
						&& a.kind == this.kind
						&& a.scale == this.scale
						&& a.prefix == this.prefix
						&& a.width == this.width
						&& a.align == this.align
						&& a.left == this.left
						&& a.right == this.right
						&& a.top == this.top
						&& a.bottom == this.bottom
						&& a.padLeft == this.padLeft
						&& a.padRight == this.padRight
						&& a.padTop == this.padTop
						&& a.padBottom == this.padBottom
						&& a.rowHeight == this.rowHeight
						&& a.style == this.style;				
			}
		}
	}

	static class DecoderSlot extends Struct
	{
		/**
		 * code is the number keywords 112, 222, 279 and 311 refer to; attributes is the code page
		 * that commitState applies, and kind, scale, align and spacing are set while the slot is
		 * defined.
		 */
		short code;
		int attributes;
		byte kind;
		byte scale;
		byte align;
		byte spacing;

		public DecoderSlot()
		{
		}

		void initialize(short code, int attributes)
		{
			this.code = code;
			this.attributes = attributes;
			// Kind 9 is the default that commitState and setSlotKind check for.
			this.kind = 9;
			this.scale = 0;
			this.align = 0;
			this.spacing = 0;
		}

		public void copyTo(DecoderSlot a)
		{
			a.code = this.code;
			a.attributes = this.attributes;
			a.kind = this.kind;
			a.scale = this.scale;
			a.align = this.align;
			a.spacing = this.spacing;
		}

		public DecoderSlot copy()
		{
			DecoderSlot a = new DecoderSlot();
			this.copyTo(a);
			return a;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof DecoderSlot))
			{
				return false;
			}
			return this.sameAs((DecoderSlot)obj);
		}

		@Override
		public void CloneTo(Object a)
		{
			copyTo((DecoderSlot)a);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		private boolean sameAs(DecoderSlot a)
		{
			return a.code == this.code
					&& a.attributes == this.attributes
					&& a.kind == this.kind
					&& a.scale == this.scale
					&& a.align == this.align
					&& a.spacing == this.spacing;			
		}
	}
}
