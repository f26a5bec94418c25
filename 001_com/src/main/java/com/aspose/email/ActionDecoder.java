/*
 * Turns a decoded token stream into markup written through a MarkupTextWriter, one step per
 * resetState call. Each step takes an action code from source.applyCodePage(), and handleAction
 * routes it to group entry, group exit, keyword runs, text runs or the final flush. A
 * copy-on-write StateStack holds a per-group state and flag. Keyword runs change that state, and
 * text runs are written, collected or dropped according to it. On group exit, processTokens acts
 * on the closing state before the level is popped, turning collected text into links, pictures or
 * symbols. Skipped groups are tracked through the stack's savedDepth.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.java.Struct;

class ActionDecoder extends AbstractCapabilityHolder implements IDisposable
{
	/**
	 * Picture address waiting, while urlPending is true, for the enclosing state-14 group to
	 * close; its spaces are already replaced by %20.
	 */
	private String url; 
	/**
	 * startX and startY are the position written with a picture url or a state-27 item; both reset
	 * to 0 when either begins, and they take the offsets of keywords 6 and 153 while the state is
	 * 27.
	 */
	private int startX; 
	private int startY; 
	private MarkupTextWriter writer; 
	/**
	 * Set by keywords 40 and 67; once set, keyword 141 with an offset of at least 75 also starts a
	 * new line.
	 */
	private boolean sawBreak; 
	private boolean sawMarker; 
	/**
	 * Set after a symbol is written; while set, keyword 268 marks its group as skipped instead of
	 * entering state 15, and the next close of a state-14 level clears it.
	 */
	private boolean skipNext; 
	/**
	 * True from enterGroup until the group's first keyword other than status 1 decides its
	 * treatment; group exit and text outside states 0 and 15 also clear it.
	 */
	private boolean inGroup; 
	/**
	 * While true, linkTracker is non-null, and the open tag must be ended or cleared before
	 * another link starts or at a break.
	 */
	private boolean inLink; 
	private DisposableComponent listener; 
	private boolean urlPending; 
	/**
	 * Once true, resetState does nothing and isEnabled returns true.
	 */
	private boolean finished; 
	/**
	 * Guards the one-time section close and listener header done before the first action.
	 */
	private boolean initialized; 
	/**
	 * Text collected while in state 16, parsed and cleared when that group closes.
	 */
	private CharBuffer2 pendingTokens = new CharBuffer2(); 
	private TokenStreamDecoder source; 
	/**
	 * Created the first time a link starts and reset, not replaced, afterwards.
	 */
	private LinkState linkTracker; 
	private StateStack stateStack = new StateStack(); 
	private boolean strict; 

	ActionDecoder(TokenStreamDecoder source, MarkupTextWriter writer, DisposableComponent listener, 
		boolean strict, ByteStream stream, boolean isOutputStream, int bufferSize)
	{
		this.strict = strict;
		this.writer = writer;
		this.source = source;
		this.listener = listener;
		// Replaces the field-initialized stack with one of capacity 128, starting at depth 0 with
		// the top entry in state 0.
		this.stateStack = new StateStack(128);
	}

	/**
	 * Runs on group exit while the closing level is still on top, so getState is that level's
	 * state and peekState the enclosing one; a state acts only when the enclosing level differs,
	 * which is when the group that switched into it closes.
	 */
	private void processTokens() 
	{
		CharSpan tempSpan = new CharSpan();
		boolean handled = false;
		switch (this.stateStack.getState())
		{
			case 14:
			{
				// With no pending picture, any open link is ended and nothing else is written;
				// with one, the url is written at startY and startX and then cleared, so each
				// picture is written once.
				if (this.stateStack.peekState() != 14)
				{
					this.skipNext = false;
					if (!this.urlPending)
					{
						if (this.inLink
							)
						{
							if (!this.linkTracker.isEmpty())
							{
								writer.endTag();
							}
							else
							{
								writer.clearTagName();
							}
							this.inLink = false;
						}
						return;
					}
					Value posX = new Value(Units.SIZE_UNIT, this.startX);
					Value posY = new Value(Units.SIZE_UNIT, this.startY);
					if (this.url != null
								&& this.url.length() != 0)
					{
						writer.writeBracketed(this.url, null, posY.getValue(), posX.getValue());
					}
					this.urlPending = false;
					this.url = null;
				}
				return;
			}
			case 15:
			{
				return;
			}
			case 16:
			{
				boolean fieldEnd = false;
				// State 16 text counts only inside a state-14 group; the collected text is tried
				// as a hyperlink, then as an included picture, then as a symbol.
				if (this.stateStack.peekState() != 14)
				{
					return;
				}
				// the parsers take their arguments by reference and hand back the updated values
				CharBuffer2[] tokenRef = new CharBuffer2[] { this.pendingTokens };
				boolean[] fieldEndFlag = new boolean[] { fieldEnd };
				CharSpan[] spanRef = new CharSpan[] { tempSpan };
				// parseHyperlink returning true leads to the link branch below; false tries the
				// other two parsers, and pendingTokens is cleared either way.
				boolean canContinueFlag = !FieldCodeTables.parseHyperlink(tokenRef, fieldEndFlag, spanRef);
				tokenRef[0].copyTo(this.pendingTokens);
				boolean fieldEnded = fieldEndFlag[0];
				spanRef[0].copyTo(tempSpan);
				if (canContinueFlag)
				{
					tokenRef[0] = this.pendingTokens;
					spanRef[0] = tempSpan;
					boolean isPicture = FieldCodeTables.parseIncludePicture(tokenRef, spanRef);
					tokenRef[0].copyTo(this.pendingTokens);
					spanRef[0].copyTo(tempSpan);
					if (isPicture)
					{
						// A span "a b.png" becomes "a%20b.png" and waits in urlPending until the
						// state-14 level closes, which writes it.
						tempSpan.trim();
						if (tempSpan.length() != 0)
						{
							String s = tempSpan.toString();
							if (s.indexOf(' ') != -1)
							{
								s = s.replace(" ", "%20");
							}
							this.urlPending = true;
							this.url = s;
							this.startY = 0;
							this.startX = 0;
						}
					}
					else
					{
						int fontIndex = 0;
						int colorIndex = 0;
						int charCode = 0;
						tokenRef[0] = this.pendingTokens;
						byte[] fontRef = new byte[] { (byte)fontIndex };
						char[] charRef = new char[] { (char)colorIndex };
						short[] codeRef = new short[] { (short)charCode };
						boolean isSymbol = FieldCodeTables.parseSymbol(tokenRef, fontRef, charRef, codeRef);
						tokenRef[0].copyTo(this.pendingTokens);
						byte font = fontRef[0];
						char symbol = charRef[0];
						short code = codeRef[0];
						if (isSymbol)
						{
							writer.writeChar(symbol, font);
							// Makes the next keyword 268 mark its group as skipped.
							this.skipNext = true;
						}
					}
					this.pendingTokens.clear();
					return;
				}
				// A hyperlink parse that reports field end drops the text without touching the
				// open link.
				if (fieldEnded)
				{
					this.pendingTokens.clear();
					return;
				}
				// With no open link nothing is closed, and linkTracker, which may still be null,
				// is not reset; otherwise the open tag is ended, or only cleared when the tracker
				// is empty.
				if (!this.inLink)
				{
					handled = true;
				}
				else if (this.linkTracker.isEmpty()
								)
				{
					writer.clearTagName();
				}
				else
				{
					writer.endTag();
				}
				if (!handled)
				{
					this.inLink = false;
					this.linkTracker.reset();
				}
				// An empty span leaves no link open, since any previous one was already closed
				// above.
				tempSpan.trim();
				if (tempSpan.length() != 0)
				{
					String s = tempSpan.toString();
					if (s.indexOf(' ') != -1)
					{
						s = s.replace(" ", "%20");
					}
					writer.setTagName(s);
					this.inLink = true;
					if (this.linkTracker == null)
					{
						this.linkTracker = new LinkState();
					}
					this.linkTracker.begin(s);
				}
				this.pendingTokens.clear();
				return;
			}
			case 27:
			{
				// On closing the state-27 level, writes a bracketed item with no url at startY and
				// startX unless a picture is pending.
				if (this.stateStack.peekState() != 27)
				{
					if (!this.urlPending)
					{
						Value posX = new Value(Units.SIZE_UNIT, this.startX);
						Value posY = new Value(Units.SIZE_UNIT, this.startY);
						writer.writeBracketed(null, null, posY.getValue(), posX.getValue());
					}
				}
				return;
			}
			default:
			{
				return;
			}
		}
	}

	/**
	 * Does one step through resetState unless already finished, and reports whether that step
	 * finished the output.
	 */
	@Override
	public boolean isEnabled() 
	{
		if (this.finished)
		{
			return true;
		}
		this.resetState();
		return this.finished;
	}

	/**
	 * Before the first action the writer's section is closed and, when the listener has a name, it
	 * writes its opening part; codes 0, 6 and unknown codes do nothing.
	 */
	private void handleAction(int action) 
	{
		if (!this.initialized)
		{
			writer.closeSection();
			if (this.listener != null && this.listener.hasName())
			{
				this.listener.writeTo(true, writer);
			}
			this.initialized = true;
		}
		switch (action)
		{
			case 0:
			case 6:
			{
				break;
			}
			case 1:
			{
				this.finish();
				break;
			}
			case 2:
			{
				enterGroup();
				break;
			}
			case 3:
			{
				exitGroup();
				break;
			}
			case 4:
			{
				handleEvent(source.getWriter());
				break;
			}
			case 5:
			{
				processOps(source.getWriter());
				break;
			}
			case 7:
			{
				processMarkup(source.getWriter());
				break;
			}
			default:
			{
				break;
			}
		}
	}

	/**
	 * Inside a skipped group only depth grows, so exitGroup can find the group's end; otherwise
	 * the new level shares its parent's entry and waits for its first keyword.
	 */
	private void enterGroup() 
	{
		if (this.stateStack.savedDepth != 0)
		{
			this.stateStack.depth++;
		}
		else
		{
			this.stateStack.pushLevel();
			this.inGroup = true;
			this.sawMarker = false;
		}
	}

	private void handleEvent(TextStreamDecoder event) 
	{
	}

	/**
	 * While skipping, closes inside the skipped group only lower depth; at depth equal to
	 * savedDepth the skipped group itself closes, skipping ends, and it is popped. Example:
	 * savedDepth 3 at depth 5 takes two closes to reach 3, and the third clears savedDepth and
	 * pops.
	 */
	private void exitGroup() 
	{
		if (this.stateStack.savedDepth != 0)
		{
			if (this.stateStack.depth != this.stateStack.savedDepth)
			{
				this.stateStack.depth--;
				return;
			}
			this.stateStack.savedDepth = 0;
		}
		this.inGroup = false;
		if (this.stateStack.depth > 0)
		{
			// processTokens must run before pop, while the closing level's entry is still on top.
			this.processTokens();
			this.stateStack.pop();
		}
	}

	/**
	 * Ends the line, lets the listener write its closing part when it has a value, and finishes
	 * the writer; later steps are ignored.
	 */
	private void finish() 
	{
		writer.markNewLine();
		if (this.listener != null && this.listener.hasValue())
		{
			this.listener.writeTo(false, writer);
		}
		writer.finish();
		this.finished = true;
	}

	/**
	 * Handles one run of keywords unless a skipped group is open at or above the current depth;
	 * each item gives a keyword code through getStatus and a number through getOffset.
	 */
	private void processOps(TextStreamDecoder event) 
	{
		if (this.stateStack.savedDepth == 0 || this.stateStack.depth < this.stateStack.savedDepth)
		{
			TextStreamDecoder.DecoderCursor c = event.newDecoderCursor()
				.asCursor().copy();
			while (c.advanceRun())
			{
				ZoneInfoRef inf = c.newRunReader().getInfo();
				if (this.inGroup)
				{
					// the first keyword of a group decides whether the group is skipped
					if (inf.getStatus() == 1)
					{
						this.sawMarker = true;
						continue;
					}
					this.inGroup = false;
					short groupKeyword = inf.getStatus();
					// Keywords 15, 24, 200, 245 and 314 skip the group; 174 and 251 skip it only
					// in state 0; 29 enters state 14 and 49 enters state 27, both only from state
					// 0 or 15.
					if (groupKeyword <= 174)
					{
						switch (groupKeyword)
						{
							case 15:
							case 24:
							{
								this.stateStack.mark();
								return;
							}
							case 29:
							{
								if (this.stateStack.getState() == 0 || this.stateStack.getState() == 15)
								{
									this.stateStack.setState((short)14);
								}
								return;
							}
							case 49:
							{
								if (this.stateStack.getState() != 0 && this.stateStack.getState() != 15)
								{
									this.stateStack.mark();
									return;
								}
								this.stateStack.setState((short)27);
								this.startY = 0;
								this.startX = 0;
								// break continues to the ordinary keyword handling below with the
								// same keyword.
								break;
							}
							case 174:
							{
								if (this.stateStack.getState() != 0)
								{
									// continue keeps the group and bypasses the ordinary handling
									// for this keyword.
									continue;
								}
								this.stateStack.mark();
								return;
							}
							default:
							{
								if (this.sawMarker)
								{
									this.stateStack.mark();
									return;
								}
								break;
							}
						}
					}
					else if (groupKeyword <= 251)
					{
						switch (groupKeyword)
						{
							case 200:
							case 245:
							{
								this.stateStack.mark();
								return;
							}
							case 251:
							{
								if (this.stateStack.getState() != 0)
								{
									continue;
								}
								this.stateStack.mark();
								return;
							}
							default:
							{
								if (this.sawMarker)
								{
									this.stateStack.mark();
									return;
								}
								break;
							}
						}
					}
					else
					{
						// 268 moves a state-14 group into state 15 unless a symbol was just
						// written, and 305 moves it into state 16 to collect text; elsewhere both
						// skip the group, and 268 also clears skipNext.
						if (groupKeyword == 268)
						{
							if (this.stateStack.getState() == 14 && !this.skipNext)
							{
								this.stateStack.setState((short)15);
								continue;
							}
							this.skipNext = false;
							this.stateStack.mark();
							return;
						}
						if (groupKeyword == 305)
						{
							if (this.stateStack.getState() == 14)
							{
								this.stateStack.setState((short)16);
								continue;
							}
							this.stateStack.mark();
							return;
						}
						if (groupKeyword == 314)
						{
							this.stateStack.mark();
							return;
						}
						if (this.sawMarker)
						{
							this.stateStack.mark();
							return;
						}
					}
				}
				short keyword = inf.getStatus();
				if (keyword <= 118)
				{
					if (keyword <= 47)
					{
						switch (keyword)
						{
							case 6:
							{
								if (this.stateStack.getState() == 27)
								{
									this.startX = inf.getOffset();
								}
								continue;
							}
							// Closes any open link before flushing the line, so no link spans the
							// break; keyword 67 does the same.
							case 40:
							{
								this.sawBreak = true;
								if (this.inLink)
								{
									if (!this.linkTracker.isEmpty())
									{
										writer.endTag();
									}
									else
									{
										writer.clearTagName();
									}
									this.inLink = false;
									this.linkTracker.reset();
								}
								writer.flushLine();
								continue;
							}
							case 47:
							{
								writer.flushLine();
								continue;
							}
							default:
							{
								continue;
							}
						}
					}
					if (keyword <= 70)
					{
						switch (keyword)
						{
							case 67:
							{
								this.sawBreak = true;
								if (this.inLink)
								{
									if (!this.linkTracker.isEmpty())
									{
										writer.endTag();
									}
									else
									{
										writer.clearTagName();
									}
									this.inLink = false;
									this.linkTracker.reset();
								}
								writer.flushLine();
								continue;
							}
							case 70:
							{
								if (inf.getOffset() > 0)
								{
									inf.getOffset();
								}
								continue;
							}
							default:
							{
								continue;
							}
						}
					}
					if (keyword != 94 && keyword == 118)
					{
						writer.addTabs(1);
					}
					continue;
				}
				if (keyword <= 141)
				{
					switch (keyword)
					{
						case 125:
						{
							writer.addTabs(1);
							continue;
						}
						case 135:
						{
							// Sets the flag on the current level only; while it is true, text in
							// states 0 and 15 is not written.
							this.stateStack.setFlag(inf.getOffset() != 0);
							continue;
						}
						case 141:
						{
							// Example: offset 80 after a break starts a new line; offset 70, or no
							// break yet, does nothing.
							if (inf.getOffset() >= 75 && this.sawBreak)
							{
								writer.markNewLine();
							}
							continue;
						}
						default:
						{
							continue;
						}
					}
				}
				if (keyword <= 169)
				{
					switch (keyword)
					{
						case 153:
						{
							if (this.stateStack.getState() == 27)
							{
								this.startY = inf.getOffset();
							}
							continue;
						}
						default:
						{
							continue;
						}
					}
				}
			}
		}
	}

	/**
	 * Routes one text run by the current state: written in states 0 and 15 unless the level's flag
	 * is set, collected in state 16, dropped otherwise; nothing happens inside a skipped group.
	 */
	private void processMarkup(TextStreamDecoder event) 
	{
		if (this.stateStack.savedDepth == 0 || this.stateStack.depth < this.stateStack.savedDepth)
		{
			switch (this.stateStack.getState())
			{
				case 14:
				case 27:
				{
					this.inGroup = false;
					break;
				}
				case 16:
				{
					this.inGroup = false;
					pendingTokens.readFrom(event, 4096);
					break;
				}
				case 0:
				{
					// Text in states 0 and 15 leaves inGroup set, so a keyword after leading text
					// still acts as the group's first keyword.
					if (this.stateStack.getFlag())
					{
						break;
					}
					event.newTokenReader().writeTo(writer, this.strict);
					break;
				}
				case 15:
				{
					// Text inside an active link is also handed to linkTracker before being
					// written.
					if (this.inLink && this.linkTracker.isActive())
					{
						event.newBufferReader().append(this.linkTracker);
						event.newBufferReader().discard();
					}
					if (this.stateStack.getFlag())
					{
						break;
					}
					event.newTokenReader().writeTo(writer, this.strict);
					break;
				}
				default:
				{
					this.inGroup = false;
					break;
				}
			}
		}
	}

	/**
	 * Performs one step by reading the next action code from source.
	 */
	@Override
	public void resetState() 
	{
		if (!finished)
		{
			this.handleAction(source.applyCodePage());
		}
	}

	/**
	 * Disposes the source when it is disposable and the writer, then drops both references.
	 */
	@Override
	public void dispose() 
	{
		if (source != null && source instanceof IDisposable)
		{
			((IDisposable)source).dispose();
		}
		if (writer != null && writer != null)
		{
			writer.dispose();
		}
		source = null;
		writer = null;
		GC.suppressFinalize(this);
	}

	/**
	 * Per-group state kept copy-on-write: a new level only raises depth and top.refCount, and the
	 * entry is copied into items only when a shared level changes it.
	 */
	static class StateStack extends Struct
	{
		int depth; 
		/**
		 * 0 means no group is skipped; otherwise it is the depth of the skipped group recorded by
		 * mark.
		 */
		int savedDepth; 
		StateEntry top = new StateEntry(); 
		/**
		 * Saved entries of enclosing levels, with count of them in use; spill doubles the array
		 * when full.
		 */
		private StateEntry[] items;
		private int count;

		public StateStack()
		{
		}

		StateStack(int initialCapacity)
		{
			this.depth = 0;
			this.savedDepth = 0;
			this.top = new StateEntry();
			this.items = (StateEntry[]) ArrayUtil.newArray(
				StateEntry.class, initialCapacity);
			this.count = 0;
			this.top.refCount = 1;
			this.top.state = 0;
		}

		short getState() 
		{
			return this.top.state;
		}

		void setState(short value) 
		{
			if (value != this.top.state)
			{
				this.ensureUnique();
				this.top.state = value;
			}
		}

		/**
		 * An unshared top was spilled at this level, so the enclosing level's state is the last
		 * saved entry; a shared top is also the enclosing level's entry.
		 */
		short peekState() 
		{
			if (this.top.refCount <= 1)
			{
				if (this.depth != 0)
				{
					return this.items[this.count - 1].state;
				}
			}
			return this.top.state;
		}

		boolean getFlag() 
		{
			return this.top.flag;
		}

		void setFlag(boolean value) 
		{
			if (value != this.top.flag)
			{
				this.ensureUnique();
				this.top.flag = value;
			}
		}

		void pushLevel() 
		{
			this.depth++;
			this.top.refCount++;
		}

		void ensureUnique() 
		{
			if (this.top.refCount > 1)
			{
				this.spill();
			}
		}

		/**
		 * Drops one sharer and restores the enclosing level's saved entry when none remain.
		 * Example: depth 1, top {refCount 2, state 0}; pushLevel gives depth 2, refCount 3;
		 * setState(14) spills {2, 0} and sets top to {1, 14}; pop drops refCount to 0 and restores
		 * {2, 0} at depth 1. Depth 1 or lower is never popped.
		 */
		void pop() 
		{
			if (this.depth > 1)
			{
				this.top.refCount--;
				if (this.top.refCount == 0)
				{
					this.items[--this.count].copyTo(this.top);
				}
				this.depth--;
			}
		}

		void mark() 
		{
			this.savedDepth = this.depth;
		}

		// saves the shared top entry so it can be changed for the current level only
		private void spill() 
		{
			StateEntry[] newItems;
			if (this.count == this.items.length)
			{
				newItems = (StateEntry[]) ArrayUtil.newArray(
					StateEntry.class, this.count * 2);
				ArrayUtil.copy(this.items, 0, newItems, 0, this.count); 
				this.items = newItems;
			}
			// The saved copy loses one sharer because the current level now owns top alone.
			this.top.copyTo(this.items[this.count]);
			this.items[this.count].refCount--;
			this.count++;
			this.top.refCount = 1;
		}

		/**
		 * The copy shares the items array with this stack.
		 */
		public void copyTo(StateStack dest)
		{
			dest.depth = depth;
			dest.savedDepth = savedDepth;
			top.copyTo(dest.top);
			dest.items = items;
			dest.count = count;
		}

		public StateStack copy()
		{
			StateStack dest = new StateStack();
			copyTo(dest);
			return dest;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(StateStack other)
		{
			return
				other.depth == depth && other.savedDepth == savedDepth && com.aspose.email.ms.System.ObjectHelper.equals(other.top, top) && com.aspose.email.ms.System.ObjectHelper.equals(other.items, items) && other.count == count;
		}

		@Override
		public boolean equals(Object obj)
		{

			if (com.aspose.email.ms.System.ObjectHelper.referenceEquals(null, obj))
			{
				return false;
			}
			if (com.aspose.email.ms.System.ObjectHelper.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof StateStack))
			{
				return false;
			}
			return sameAs((StateStack)obj);
		}

		@Override
		public void CloneTo(Object dest)
		{
			copyTo((StateStack)dest);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		static class StateEntry extends Struct
		{
			/**
			 * Number of levels sharing this entry.
			 */
			short refCount; 
			short state; 
			boolean flag; 

			public StateEntry()
			{
			}

			public void copyTo(StateEntry dest)
			{
				dest.refCount = refCount;
				dest.state = state;
				dest.flag = flag;
			}

			public StateEntry copy()
			{
				StateEntry dest = new StateEntry();
				copyTo(dest);
				return dest;
			}

			@Override
			public Object clone()
			{
				return copy();
			}

			private boolean sameAs(StateEntry other)
			{
				return
					other.refCount == refCount && other.state == state && other.flag == flag;
			}

			@Override
			public boolean equals(Object obj)
			{

				if (com.aspose.email.ms.System.ObjectHelper.referenceEquals(null, obj))
				{
					return false;
				}
				if (com.aspose.email.ms.System.ObjectHelper.referenceEquals(this, obj))
				{
					return true;
				}
				if (!(obj instanceof StateEntry))
				{
					return false;
				}
				return sameAs((StateEntry)obj);
			}

			@Override
			public void CloneTo(Object dest)
			{
				copyTo((StateEntry)dest);
			}

			@Override
			public Object Clone()
			{
				return copy();
			}
		}

	}
}
