/*
 * Turns a stream of rich-text tokens into a node tree held by the CodeBuilder base. resetState
 * pulls one code from the lexer, and dispatchControl sends group openings and closings to
 * beginGroup and endGroup, control-word lists to processAttributes and applyOperand, and text to
 * processPrimitive. FormatStack keeps character, paragraph and destination state per group level,
 * and the destination code decides how words and text are read: font, colour and list tables,
 * fields, pictures and row definitions. flushFormatting writes formatting lazily while needsFlush
 * is set. finishSection and popGroup lay out the table rows collected in PendingState objects into
 * columns.
 */
package com.aspose.email;

import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.java.Struct;

/**
 * Implements IDisposable to release its two text buffers and the lexer. All tree output goes
 * through the node stack of the CodeBuilder base; the code tests super.lastRef().kindOf() before
 * each closeTop to decide which node to end.
 */
class RtfConverter extends CodeBuilder implements IDisposable
{
	/**
	 * Maps list override numbers to fontTable slots. The constructor sets entry 0 to slot 0,
	 * destination 10 appends an entry, control 172 points it at a definition, and control 218
	 * reads it to choose the list for the current paragraph.
	 */
	protected short [] fontMap;
	/**
	 * Count of used fontMap entries. It starts at 1, which is also the only value at which control
	 * 315 enters destination 9.
	 */
	protected short mapCount;
	/**
	 * Index of the fontTable entry being defined in destination 7. Control 172 stores its number
	 * into it, and controls 295 and 43 write its levels.
	 */
	protected short currentFontSlot;
	/**
	 * Level index inside that entry being defined in destination 8, taken from charMapCount before
	 * the count is incremented.
	 */
	protected short currentCharSlot;
	/**
	 * List definitions in 128 slots. The constructor builds slots 0 and 1, and control 53 adds
	 * more while fontTableSize stays below the array length.
	 */
	protected RtfConverter.FontSlot [] fontTable;
	/**
	 * Number of used fontTable slots. Control 245 only opens destination 6 while it is still 2, so
	 * only one table of further definitions is read.
	 */
	protected short fontTableSize;
	/**
	 * Default character size in twips, so 240 is 12 points (240 / 20). flushFormatting writes
	 * attribute 21 for the first run only when the size differs from it.
	 */
	private static short DEFAULT_FONT_SIZE = 240;
	/**
	 * Generic family names indexed by lexer.getScale for a font. writeFontEntry places the entry
	 * after the font's own name as a fallback, and null entries add nothing.
	 */
	private static String [] GENERIC_FAMILIES = new String []
	{ null, "serif", "sans-serif", "monospace", "cursive", "fantasy", null, null };
	/**
	 * True while formatting is pending and must be written by flushFormatting before the next
	 * content. flushFormatting clears it; endBlock, closeAll and endGroupWithFlag set it again.
	 */
	private boolean needsFlush = true;
	/**
	 * Border target chosen by the last target control word. Values 0 to 3 go to the paragraph
	 * state, 4 to 9 to the row definition and 10 to 13 to the cell being defined, as the three
	 * applyTarget methods switch.
	 */
	private byte currentTarget;
	/**
	 * Colour being assembled from byte components in destination 4. processPrimitive stores it at
	 * each ';' and then clears it.
	 */
	private int bitBuffer;
	/**
	 * Colour table of up to 64 entries, filled in order. Every control that takes a colour index
	 * ignores indexes at or above colorCount.
	 */
	private int [] colorValues;
	private int colorCount;
	/**
	 * Values written by the last flushFormatting or flushRunFormat. processPrimitive compares the
	 * current state with them so that a text run only repeats what changed.
	 */
	private int lastFillColor;
	private int lastTextColor;
	private short lastFontIndex;
	private short lastFontSize;
	/**
	 * List properties behind the kind 15 node opened by flushRunFormat. A tabPos of -1 means no
	 * such node is open, and syncFormat closes the node when the live values stop matching.
	 */
	private RunFormat committedState = new RunFormat();
	/**
	 * Number of open table levels, which is also the number of groupStack entries in use.
	 */
	private int groupDepth;
	/**
	 * True until the first formatting is written. flushFormatting then puts the base font and size
	 * on the node at the builder's top; opening table levels, pictures, fields and lists also
	 * clears it.
	 */
	private boolean firstRun;
	/**
	 * Font slot and size recorded by that first flush. Later containers write font and size only
	 * when they differ from these, and baseFontIndex is -1 when the first font was one of the
	 * skipped fonts.
	 */
	private short baseFontIndex;
	private short baseFontSize;
	/**
	 * Set by finishDocument. From then on resetState no longer reads the lexer.
	 */
	private boolean endReached;
	/**
	 * Free list of reusable row states, linked through PendingState.next. pushState fills and
	 * drains it.
	 */
	private PendingState spareStates;
	/**
	 * Set when a group opens so that the first control word can select a destination. It also
	 * decides how the first text token after the opening is handled in processPrimitive.
	 */
	private boolean skipNext;
	/**
	 * Font entries indexed by slot. The constructor fills entry 0 with a default name, and control
	 * 112 grows the array when the lexer maps a font to a higher slot.
	 */
	private SymbolFontTable [] fontEntries;
	private short fontEntryCount;
	/**
	 * Set by control word 1 at the start of a group. After that, a first word that
	 * processAttributes does not handle skips the whole group through saveDepth.
	 */
	private boolean suppressOutput;
	/**
	 * True while a field instruction has opened a picture node. It stops the picture destination
	 * from opening a second kind 20 node and keeps destination 15 text from being written.
	 */
	private boolean inPicture;
	/**
	 * Optional component. The constructor resets it and finishDocument checks hasValue on it.
	 */
	private DisposableComponent sink;
	/**
	 * Row definition that row and cell control words write into. pushState sets it, and it stays
	 * in place after the row closes.
	 */
	private PendingState currentState;
	/**
	 * Row state for rows read in destination 19. finishSection uses it for nested tables and
	 * clears the field after use.
	 */
	private PendingState pendingStateA;
	/**
	 * Row state for all other rows. finishSection uses it at table depth 1 and keeps it so that
	 * closeGroupItem can compare the next row with the recorded columns.
	 */
	private PendingState pendingStateB;
	private ParseStateMachine reader;
	private TokenStreamDecoder lexer;
	/**
	 * Picture size from controls 153 and 6, already scaled. handleStateToken writes nonzero values
	 * as attributes 36 and 37.
	 */
	private int imageHeight;
	private int imageWidth;
	/**
	 * Scale percentages from controls 331 and 332. They only affect size words read after them: a
	 * width word of 2000 after a scale of 50 gives imageWidth 1000. Both return to 100 when a
	 * picture group closes.
	 */
	private int widthScale = 100;
	private int heightScale = 100;
	/**
	 * Requested table nesting depth. Control 100 sets it to 0..9, control 190 raises it to 1 when
	 * it is 0, and control 183 clears it; syncFormat opens or closes table levels until groupDepth
	 * matches it.
	 */
	private int alignmentCode;
	private CharBuffer2 textBuffer = new CharBuffer2();
	private CharBuffer2 altTextBuffer = new CharBuffer2();
	private FormatStack formatState = new FormatStack();
	/**
	 * Per-level table state. openGroup creates it with 4 entries and doubles it when full.
	 */
	private SectionState [] groupStack;
	/**
	 * When true, text runs of kind 0x28000000 are written with removeAt, like kinds 0x08000000 and
	 * 0x20000000, instead of with flushSlot.
	 */
	private boolean compatMode;

	RtfConverter(TokenStreamDecoder lexer, ParseStateMachine reader,
			DisposableComponent sink, boolean compatMode)
	{
		this.compatMode = compatMode;
		this.lexer = lexer;
		this.sink = sink;
		this.reader = reader;
		// The reader is started on the base's node collection now, but resetState only runs it
		// once the builder reports finished.
		this.reader.begin(super.getNodes(), 2, null);
		// Rebuilds the format state at depth 1 with default character and paragraph values and
		// destination 0.
		formatState = new FormatStack();
		formatState.reset();
		// The colour table starts empty, and colorCount stays 0 until destination 4 text adds
		// entries.
		colorValues = new int[64];
		fontEntries = (SymbolFontTable[])ArrayUtil.createArray
		(SymbolFontTable.class, 32);
		fontTable = (RtfConverter.FontSlot[])ArrayUtil.createArray
		(RtfConverter.FontSlot.class, 128);
		fontMap = new short[128];
		// Slot 0 gets a default name, and its font value is built at once, so the document font
		// attribute set below has a value.
		fontEntries[0] = new SymbolFontTable("Times New Roman");
		fontEntryCount++;
		writeFontEntry((short)0);
		// List slot 0 gets all nine levels, with kinds cycling 2, 3, 5 and each counter at 1.
		fontTable[0].charMaps = (CharMap[])ArrayUtil.createArray
		(CharMap.class, 9);
		fontTable[0].charMaps[0].kind = 2;
		fontTable[0].charMaps[0].repeat = 1;
		fontTable[0].charMaps[1].kind = 3;
		fontTable[0].charMaps[1].repeat = 1;
		fontTable[0].charMaps[2].kind = 5;
		fontTable[0].charMaps[2].repeat = 1;
		fontTable[0].charMaps[3].kind = 2;
		fontTable[0].charMaps[3].repeat = 1;
		fontTable[0].charMaps[4].kind = 3;
		fontTable[0].charMaps[4].repeat = 1;
		fontTable[0].charMaps[5].kind = 5;
		fontTable[0].charMaps[5].repeat = 1;
		fontTable[0].charMaps[6].kind = 2;
		fontTable[0].charMaps[6].repeat = 1;
		fontTable[0].charMaps[7].kind = 3;
		fontTable[0].charMaps[7].repeat = 1;
		fontTable[0].charMaps[8].kind = 5;
		fontTable[0].charMaps[8].repeat = 1;
		fontTable[0].charMapCount = 9;
		fontTableSize++;
		// List slot 1 gets nine levels of kind 1. Control 50 in destination 17 selects this slot.
		fontTable[1].charMaps = (CharMap[])ArrayUtil.createArray
		(CharMap.class, 9);
		fontTable[1].charMaps[0].kind = 1;
		fontTable[1].charMaps[0].repeat = 1;
		fontTable[1].charMaps[1].kind = 1;
		fontTable[1].charMaps[1].repeat = 1;
		fontTable[1].charMaps[2].kind = 1;
		fontTable[1].charMaps[2].repeat = 1;
		fontTable[1].charMaps[3].kind = 1;
		fontTable[1].charMaps[3].repeat = 1;
		fontTable[1].charMaps[4].kind = 1;
		fontTable[1].charMaps[4].repeat = 1;
		fontTable[1].charMaps[5].kind = 1;
		fontTable[1].charMaps[5].repeat = 1;
		fontTable[1].charMaps[6].kind = 1;
		fontTable[1].charMaps[6].repeat = 1;
		fontTable[1].charMaps[7].kind = 1;
		fontTable[1].charMaps[7].repeat = 1;
		fontTable[1].charMaps[8].kind = 1;
		fontTable[1].charMaps[8].repeat = 1;
		fontTable[1].charMapCount = 9;
		fontTableSize++;
		// Override 0 points at list slot 0. Control 218 falls back to it for an out-of-range
		// number.
		fontMap[0] = 0;
		mapCount++;
		formatState.resetCharState();
		// The base starts its tree, and the node at its top receives the default font (attribute
		// 22) and size (attribute 21).
		super.begin();
		super.topRef().setAttr((byte)0, 22,
				fontEntries[formatState.getSlot()].value.copy());
		super.topRef().setAttr((byte)0, 21, new Value(Units.TWIPS, formatState.getFontSize()));
		// No list node is open at the start.
		committedState.tabPos = -1;
		firstRun = true;
		if (this.sink != null)
			this.sink.reset();
	}

	/**
	 * Reports whether the reader can take another step.
	 */
	private boolean ensureTop()
	{
		return reader.canRun();
	}

	/**
	 * Advances by one step per call through resetState. It reports true only after the end of the
	 * token stream was reached while the builder is not yet finished.
	 */
	@Override
	public boolean isEnabled()
	{
		resetState();
		if (endReached && !super.isFinished())
			return true;
		return false;
	}

	/**
	 * Runs the reader once the builder is finished; otherwise reads one more code from the lexer.
	 * A code of 0 dispatches nothing, and after endReached this branch no longer reads.
	 */
	@Override
	public void resetState()
	{
		if (super.isFinished())
		{
			if (ensureTop())
				emitPending();
		}
		else if (!endReached)
		{
			int i = lexer.applyCodePage();
			if (i != 0)
				dispatchControl(i);
		}
	}

	/**
	 * Releases both text buffers and disposes the lexer when it implements IDisposable, then drops
	 * the lexer reference. A second call therefore skips the lexer.
	 */
	public void dispose()
	{
		textBuffer.release();
		altTextBuffer.release();
		if (lexer != null && lexer instanceof IDisposable)
			((IDisposable) lexer).dispose();
		lexer = null;
		GC.suppressFinalize(this);
	}

	/**
	 * Writes value 1 through writeInt after any pending formatting, so the output lands in the
	 * container that flushFormatting opened.
	 */
	void resetAll()
	{
		if (needsFlush)
			flushFormatting();
		super.writeInt(1);
	}

	/**
	 * This wrapper and the two that follow are only called from processPrimitive, which has
	 * already flushed formatting, so unlike resetAll and releaseSlot they do not check needsFlush.
	 */
	void flushSlot(int i)
	{
		super.writeByte(i);
	}

	/**
	 * The encoding id is not used here; only the characters are passed on.
	 */
	void writeChars(char [] chars, int offset, int len, byte encId)
	{
		super.writeChars(chars, offset, len);
	}

	void removeAt(int index)
	{
		super.writeShort(index);
	}

	/**
	 * Like resetAll, but writes a long. Control 125 calls it with 1 in body text.
	 */
	void releaseSlot(int i)
	{
		if (needsFlush)
			flushFormatting();
		super.writeLong(i);
	}

	/**
	 * Maps the parameter of control 295 to a list level kind. For example 0 gives 2 and 4 gives 3,
	 * while 23 and every value not listed give 1.
	 */
	private static byte mapFamilyCode(int i)
	{
		switch (i)
		{
		case 0:
			return 2;
		case 1:
			return 6;
		case 2:
			return 5;
		case 3:
			return 4;
		case 4:
			return 3;
		case 23:
			return 1;
		default:
			return 1;
		}
	}

	// Brings the open table nesting and the list run in line with the current format state.
	private void syncFormat()
	{
		// When the requested nesting depth differs from the open one, tables are opened or closed
		// first, so the list check below happens inside the right cell.
		if (alignmentCode != groupDepth)
			unwindToDepth(alignmentCode);

		// A change in any of these list properties closes the open list node, so that a new one is
		// opened below with the new values.
		if (formatState.getTabPos() != committedState.tabPos
				|| formatState.getTabAlign() != committedState.tabAlign
				|| formatState.getTabLeader() != committedState.tabLeader
				|| formatState.getSpaceAfter() != committedState.spaceAfter
				|| formatState.getLeftIndent() != committedState.leftIndent
				|| formatState.getSpaceBefore() != committedState.spaceBefore
				|| formatState.isLinked() != committedState.linked)
		{
			closeCurrentRun();
		}
		// A tabPos other than -1 means a list is selected. flushRunFormat then opens its node
		// unless one is still open.
		if (formatState.getTabPos() != -1)
			flushRunFormat();
	}

	/**
	 * Moves the open table nesting from groupDepth to depth i. It first closes any open list node,
	 * then kinds 19, 32 and 6 in that order; each test sees what the previous close left
	 * innermost.
	 */
	private void unwindToDepth(int i)
	{
		if (-1 != committedState.tabPos)
		{
			closeCurrentRun();
		}
		if (super.lastRef().kindOf() == 19)
		{
			super.closeTop();
		}
		if (super.lastRef().kindOf() == 32)
		{
			super.closeTop();
		}
		if (super.lastRef().kindOf() == 6)
		{
			super.closeTop();
		}
		// When going deeper, a table without an open row gets a row, and a row without an open
		// cell gets a cell, so the new table sits inside a cell.
		if (groupDepth < i)
		{
			if (super.lastRef().kindOf() == 7)
			{
				closeGroupItem();
			}
			if (super.lastRef().kindOf() == 13)
			{
				bumpGroupCounter();
			}
			// Each pass opens one table level with its row and first cell. Going from depth 0 to 2
			// runs twice and leaves table, row, cell, table, row, cell open.
			do
			{
				openGroup();
				closeGroupItem();
				bumpGroupCounter();
			}
			while (groupDepth < i);
			// Once table levels are opened, flushFormatting no longer treats the next flush as the
			// first run.
			firstRun = false;
		}
		else
		{
			// When going shallower, each pass closes the innermost table's open cell and row, and
			// then popGroup closes the table. Callers reach this branch only with groupDepth above
			// i, so the do loop's first pass always has a level to close.
			do
			{
				if (super.lastRef().kindOf() == 14)
				{
					finishGroup();
				}
				if (super.lastRef().kindOf() == 13)
				{
					// finishSection(true) closes the row without popping the table, because
					// popGroup follows in this loop.
					finishSection(true);
				}
				popGroup();
			}
			while (groupDepth > i);
		}
	}

	/**
	 * Closes the innermost table's cell node and clears the stored reference, so no later step
	 * treats the closed cell as open.
	 */
	private void finishGroup()
	{
		super.closeTop();
		StackRef.NONE.copyTo(groupStack[groupDepth - 1].runRef);
	}

	/**
	 * Closes inline, paragraph, list item and list nodes in this fixed order, each test looking at
	 * what the previous close left innermost; kind 16 must be gone before kind 15 can be reached.
	 * Afterwards no list is recorded as open.
	 */
	private void closeCurrentRun()
	{
		if (super.lastRef().kindOf() == 19)
			super.closeTop();
		if (super.lastRef().kindOf() == 32)
			super.closeTop();
		if (super.lastRef().kindOf() == 6)
			super.closeTop();
		if (super.lastRef().kindOf() == 16)
			super.closeTop();
		if (super.lastRef().kindOf() == 15)
			super.closeTop();
		committedState.tabPos = -1;
	}

	// Closes the current table row, applying the collected row and cell definitions.
	private void finishSection(boolean flag)
	{
		PendingState pendingstate;
		// Rows of the outermost table use pendingStateB, which stays for comparison in
		// closeGroupItem. Nested rows use pendingStateA, which is consumed here.
		if (groupDepth == 1)
		{
			pendingstate = pendingStateB;
		}
		else
		{
			pendingstate = pendingStateA;
			pendingStateA = null;
		}
		int i = groupDepth - 1;
		boolean lastRow = false;
		// Without a row definition, the row node is only closed below.
		if (pendingstate != null)
		{
			lastRow = pendingstate.lastRow;
			// Handles to the table node (fontRef) and to the row node being closed (charRef).
			TreeNode tableNode = groupStack[i].fontRef.getNode().copy();
			TreeNode rowNode = groupStack[i].charRef.getNode().copy();
			// A nonzero row height goes onto the row as attribute 37.
			if (pendingstate.rowHeight != 0)
			{
				rowNode.setAttr(37, new Value(Units.TWIPS, pendingstate.rowHeight));
			}
			// For the table's first row, its definition fixes the table's left edge, width,
			// borders and columns.
			if (groupStack[i].open)
			{
				if (pendingstate.leftEdge != 0)
				{
					tableNode.setAttr(28, new Value(Units.TWIPS, pendingstate.leftEdge));
				}
				// The table width is the last boundary minus the left edge; a left edge of 100 and
				// a last boundary of 5100 give 5000.
				tableNode.setAttr(36, new Value(Units.TWIPS, pendingstate.rightEdge - pendingstate.leftEdge));
				// Attribute 39 is written only when all four of attr4 to attr7 are nonzero, and it
				// takes the low byte of attr4.
				if (pendingstate.borderFlags.attr4.intValue() != 0
						&& pendingstate.borderFlags.attr6.intValue() != 0
						&& pendingstate.borderFlags.attr5.intValue() != 0
						&& pendingstate.borderFlags.attr7.intValue() != 0)
				{
					tableNode.setAttr(39, new Value(Units.TWIPS,
							pendingstate.borderFlags.attr4.intValue() & 0xff));
				}
				// Column capacity covers both the defined cells and the cells actually opened in
				// the row. That count is tabCapacity + 1, because tabCapacity starts at -1.
				short s = (short)Math.max(pendingstate.cellCount, (short)(groupStack[i].tabCapacity + 1));
				groupStack[i].dirty = pendingstate.dirty;
				groupStack[i].leftBound = pendingstate.leftEdge;
				groupStack[i].rightBound = (short)(pendingstate.rightEdge - pendingstate.leftEdge);
				// Only row alignment 2 records the row offset as the table's topBound.
				if (pendingstate.alignment == 2)
				{
					groupStack[i].topBound = pendingstate.offset;
				}
				groupStack[i].borderColor = pendingstate.backgroundColor;
				pendingstate.borderStyles.copyInto(groupStack[i].borderC);
				pendingstate.borderFlags.copyInto(groupStack[i].borderA);
				pendingstate.borderColors.copyInto(groupStack[i].borderB);
				groupStack[i].ensureCapacity(s);
				// Walks the defined cells and the row's cell nodes together and stops when either
				// runs out.
				TreeNode cell = rowNode.getFirstChild().copy();
				int j = 0;
				short previousEdge = groupStack[i].leftBound;
				int l;
				for (l = 0; l < pendingstate.cellCount && !cell.isNil(); l++)
				{
					TreeNode next = cell.getNextSibling().copy();
					// position holds the cell's boundary and alignment its width. With leftBound 0
					// and boundaries 2000 and 5000, the widths are 2000 and 3000.
					groupStack[i].tabStops[j].position = pendingstate.cells[l].leftEdge;
					groupStack[i].tabStops[j].alignment = (short)(pendingstate.cells[l].leftEdge - previousEdge);
					// For vertical alignment 2, the cell's value from control 212 is kept in
					// leader.
					if (pendingstate.cells[l].vertAlign == 2)
					{
						groupStack[i].tabStops[j].leader = pendingstate.cells[l].rightEdge;
					}
					if (l != 0 && pendingstate.cells[l].leftMerged)
					{
						// merged cell: move its content into the previous cell and widen that one
						groupStack[i].tabStops[j].color = groupStack[i].tabStops[l - 1].color;
						// The merged cell's children move to the previous cell node, which gets
						// one more column in attribute 44. This column keeps no cell node, so a
						// vertical merge in a later row has nothing to extend here.
						TreeNode previous = cell.getPreviousSibling().copy();
						while (!cell.getFirstChild().isNil())
						{
							TreeNode child = cell.getFirstChild().copy();
							child.unlink();
							previous.addChild(child.copy());
						}
						cell.unlink();
						int span = 1;
						Value value = previous.getAttr(44).copy();
						if (!value.isEmpty())
							span = value.toInt();
						previous.setAttr(44, new Value((byte)7, span + 1));
						TreeNode.NIL.copyTo(groupStack[i].tabStops[j].node);
					}
					else
					{
						// A normal cell is kept as the cell above for the next row. A shading
						// other than the default 0xffffff is written as attribute 25.
						groupStack[i].tabStops[j].color = pendingstate.cells[l].shading;
						cell.copyTo(groupStack[i].tabStops[j].node);
						if (pendingstate.cells[l].shading != 0xffffff)
						{
							cell.setAttr(25, new Value(new RgbColor(pendingstate.cells[l].shading)));
						}
					}
					// This boundary becomes the left edge for the next cell's width.
					previousEdge = pendingstate.cells[l].leftEdge;
					j++;
					next.copyTo(cell);
				}

				// The column count is the number of cells handled. It can be below cellCount when
				// the row has fewer cell nodes.
				groupStack[i].tabCount = (short)l;
			}
			else if (pendingstate.leftEdge == groupStack[i].leftBound
					&& pendingstate.rightEdge - pendingstate.leftEdge == groupStack[i].rightBound)
			{
				TreeNode cell = rowNode.getFirstChild().copy();
				// k is the first column not yet covered. Each defined cell is fitted to the
				// columns starting at k.
				int k = 0;
				for (int i1 = 0; i1 < pendingstate.cellCount
						&& !cell.isNil() && k < groupStack[i].tabCount; i1++)
				{
					int j1 = k;
					// The cell covers every column whose boundary lies left of its own boundary.
					// Each column passed after the first has its cell-above entry cleared.
					while (j1 < groupStack[i].tabCount
							&& pendingstate.cells[i1].leftEdge > groupStack[i].tabStops[j1].position)
					{
						j1++;
						if (j1 < groupStack[i].tabCount)
						{
							TreeNode.NIL.copyTo(groupStack[i].tabStops[j1].node);
						}
					}
					// A boundary strictly inside column j1 splits that column through insertAt.
					// With columns at 2000 and 5000 and a new boundary at 3000, j1 is 1 and the
					// columns become 2000, 3000 and 5000.
					if (j1 < groupStack[i].tabCount
							&& pendingstate.cells[i1].leftEdge < groupStack[i].tabStops[j1].position)
					{
						// a new column boundary: split the column and widen the spans of earlier rows
						groupStack[i].insertAt(j1, pendingstate.cells[i1].leftEdge);
						// Every earlier row, meaning all table children except the last, which is
						// this row, then widens by one the cell that covers the split column. The
						// running span total picks that cell: in a row of two single cells and j1
						// 1, the second cell becomes span 2.
						TreeNode row = tableNode.getFirstChild().copy();
						while (!TreeNode.isSame(row, tableNode.getLastChild()))
						{
							TreeNode rowCell = row.getFirstChild().copy();
							int l1 = 0;
							while (!rowCell.isNil())
							{
								int span = 1;
								Value value = rowCell.getAttr(44).copy();
								if (!value.isEmpty())
									span = value.toInt();
								if (l1 + span > j1)
								{
									rowCell.setAttr(44, new Value((byte)7, span + 1));
									break;
								}
								l1 += span;
								rowCell.getNextSibling().copyTo(rowCell);
							}

							row.getNextSibling().copyTo(row);
						}
					}
					TreeNode next = cell.getNextSibling().copy();
					// A left-merged cell is folded into the previous cell node, whose span grows
					// by the number of columns this cell covers (j1 - k + 1).
					if (i1 != 0 && pendingstate.cells[i1].leftMerged)
					{
						TreeNode.NIL.copyTo(groupStack[i].tabStops[k].node);
						TreeNode previous = cell.getPreviousSibling().copy();
						while (!cell.getFirstChild().isNil())
						{
							TreeNode child = cell.getFirstChild().copy();
							child.unlink();
							previous.addChild(child.copy());
						}

						cell.unlink();
						int span = 1;
						Value value = previous.getAttr(44).copy();
						if (!value.isEmpty())
							span = value.toInt();
						previous.setAttr(44, new Value((byte)7,
								span + (j1 - k + 1)));
					}
					else
					{
						// A cell that covers several columns gets span j1 - k + 1; for k 0 and j1
						// 2 that is 3.
						if (j1 != k)
						{
							cell.setAttr(44, new Value((byte)7,
									j1 - k + 1));
						}
						// A right-merged cell continues the cell stored above in column k. It is
						// marked with attribute 16 and that cell's attribute 45 grows by one; if
						// the column has no cell above, nothing is marked.
						if (pendingstate.cells[i1].rightMerged)
						{
							TreeNode above = groupStack[i].tabStops[k].node.copy();
							if (!above.isNil())
							{
								cell.setAttr(16, new Value(true));
								int span = 1;
								Value value = above.getAttr(45).copy();
								if (!value.isEmpty())
									span = value.toInt();
								above.setAttr(45, new Value((byte)7, span + 1));
							}
						}
						else
						{
							// Otherwise this cell becomes the cell above for column k.
							cell.copyTo(groupStack[i].tabStops[k].node);
							if (pendingstate.cells[i1].shading != 0xffffff)
							{
								cell.setAttr(25, new Value(new
										RgbColor(pendingstate.cells[i1].shading)));
							}
						}
					}
					// The next cell starts at the column after the last one this cell covered.
					k = j1 + 1;
					next.copyTo(cell);
				}
			}
		}
		// Closes the row node. open is cleared so that later rows of this table take the fitting
		// branch above.
		super.closeTop();
		StackRef.NONE.copyTo(groupStack[i].charRef);
		groupStack[i].open = false;
		// A row marked as the last one ends the table here, unless the caller (flag true) pops the
		// table itself.
		if (!flag && lastRow)
		{
			popGroup();
		}
	}

	/**
	 * Ends the innermost table, after callers have closed its row and cell. It attaches a kind 9
	 * node through insertAfter on the table node and gives it one kind 10 child per column,
	 * carrying the column width as attribute 36. It then closes the table node and drops one
	 * level.
	 */
	private void popGroup()
	{
		TreeNode table = groupStack[groupDepth - 1].fontRef.getNode().copy();
		TreeNode grid = super.createNode((short)9).copy();
		table.insertAfter(grid.copy());
		for (int i = 0; i < groupStack[groupDepth - 1].tabCount; i++)
		{
			TreeNode column = super.createNode((short)10).copy();
			column.setAttr(36,
					new Value(Units.TWIPS, groupStack[groupDepth - 1].tabStops[i].alignment));
			grid.addChild(column.copy());
		}

		super.closeTop();
		StackRef.NONE.copyTo(groupStack[groupDepth - 1].fontRef);
		groupDepth--;
	}

	// Handles the end of a group depending on the destination that was active in it.
	private void handleStateToken()
	{
		CharSpan span = new CharSpan();
		int tabPos = -1;
		int tabAlign = 0;
		int tabLeader = 0;
		int color = 0;
		int fontSize = 0;
		int slot = 0;
		// The switch looks at the destination of the group being closed. Every branch ends with
		// leaveGroup, which restores the state of the enclosing group.
		switch (formatState.getFontIndex())
		{
		case 1:
		{
			// When the enclosing level is also in the font table destination, an entry group is
			// closing inside the table. setFontSlotNow then writes the slot through, so the slot
			// chosen inside the entry survives leaveGroup.
			if (formatState.getEffectiveFontIndex() == 1)
			{
				if (formatState.getSlot() >= 0)
					formatState.setFontSlotNow(formatState.getSlot());
			}
			else if (formatState.getSlot() >= 0)
			{
				fontEntries[formatState.getSlot()].name = FieldCodeTables.extractFieldName(textBuffer.copy());
				textBuffer.reset();
			}
			short previous = formatState.getFontIndex();
			formatState.leaveGroup();
			if (previous == 17 && formatState.getFontIndex() != 17)
			{
				formatState.setTabPos((short)tabPos);
				formatState.setTabAlign((byte)tabAlign);
				formatState.setTabLeader((byte)tabLeader);
				formatState.setColor(color);
				formatState.setFontSize((short)fontSize);
				formatState.setSlot((short)slot);
			}
			return;
		}
		case 2:
		{
			// The alternate buffer is cleared when leaving into a level that is not in the same
			// destination and has a font slot.
			if (formatState.getEffectiveFontIndex() != 2 &&
					formatState.getEffectiveSlot() >= 0)
				altTextBuffer.reset();
			short previous = formatState.getFontIndex();
			formatState.leaveGroup();
			if (previous == 17 && formatState.getFontIndex() != 17)
			{
				formatState.setTabPos((short)tabPos);
				formatState.setTabAlign((byte)tabAlign);
				formatState.setTabLeader((byte)tabLeader);
				formatState.setColor(color);
				formatState.setFontSize((short)fontSize);
				formatState.setSlot((short)slot);
			}
			return;
		}
		case 3:
		{
			if (formatState.getEffectiveFontIndex() != 3 &&
					formatState.getEffectiveSlot() >= 0)
				altTextBuffer.reset();
			short previous = formatState.getFontIndex();
			formatState.leaveGroup();
			if (previous == 17 && formatState.getFontIndex() != 17)
			{
				formatState.setTabPos((short)tabPos);
				formatState.setTabAlign((byte)tabAlign);
				formatState.setTabLeader((byte)tabLeader);
				formatState.setColor(color);
				formatState.setFontSize((short)fontSize);
				formatState.setSlot((short)slot);
			}
			return;
		}
		case 14:
		{
			// When the field group itself closes (the enclosing level is not a field), picture
			// handling for the field ends. Any kind 19 or kind 32 node opened from its instruction
			// is closed.
			if (formatState.getEffectiveFontIndex() != 14)
			{
				inPicture = false;
				if (super.lastRef().kindOf() == 19)
					super.closeTop();
				if (super.lastRef().kindOf() == 32)
					super.closeTop();
			}
			short previous = formatState.getFontIndex();
			formatState.leaveGroup();
			if (previous == 17 && formatState.getFontIndex() != 17)
			{
				formatState.setTabPos((short)tabPos);
				formatState.setTabAlign((byte)tabAlign);
				formatState.setTabLeader((byte)tabLeader);
				formatState.setColor(color);
				formatState.setFontSize((short)fontSize);
				formatState.setSlot((short)slot);
			}
			return;
		}
		case 16:
		{
			boolean linkFlag = false;
			// Instruction text is only interpreted when the enclosing group is the field
			// (destination 14); otherwise the group is just left.
			if (formatState.getEffectiveFontIndex() != 14)
			{
				short previous = formatState.getFontIndex();
				formatState.leaveGroup();
				if (previous == 17 && formatState.getFontIndex() != 17)
				{
					formatState.setTabPos((short)tabPos);
					formatState.setTabAlign((byte)tabAlign);
					formatState.setTabLeader((byte)tabLeader);
					formatState.setColor(color);
					formatState.setFontSize((short)fontSize);
					formatState.setSlot((short)slot);
				}
				return;
			}
			// One-element arrays carry the parse results back, and the buffer and span are copied
			// out of them after each call.
			CharBuffer2[] buffers = { textBuffer };
			boolean[] flags = { linkFlag };
			CharSpan[] spans = { span };
			// parseHyperlink returning false sends the instruction on to the picture and symbol
			// parsers.
			int notHyperlink = FieldCodeTables.parseHyperlink(buffers, flags, spans) ? 0 : 1;
			buffers[0].copyTo(textBuffer);
			boolean parsedFlag = flags[0];
			spans[0].copyTo(span);
			if (notHyperlink != 0)
			{
				buffers[0] = textBuffer;
				spans[0] = span;
				boolean isPicture = FieldCodeTables.parseIncludePicture(buffers, spans);
				buffers[0].copyTo(textBuffer);
				spans[0].copyTo(span);
				// A picture instruction opens a kind 20 node with the trimmed span as attribute 49
				// and sets inPicture.
				if (isPicture)
				{
					if (needsFlush)
						flushFormatting();
					span.trim();
					super.pushNode((short)20, true);
					super.topRef().setAttrSource((byte)0, 49, span.copy());
					firstRun = false;
					inPicture = true;
				}
				else
				{
					int fontCode = 0;
					int symbolCode = 0;
					int symbolSize = 0;
					buffers[0] = textBuffer;
					byte[] fonts = { (byte)fontCode };
					char[] symbols = { (char)symbolCode };
					short[] sizes = { (short)symbolSize };
					boolean isSymbol = FieldCodeTables.parseSymbol(buffers, fonts, symbols, sizes);
					buffers[0].copyTo(textBuffer);
					byte symbolFont = fonts[0];
					char symbolChar = symbols[0];
					short size = sizes[0];
					// A symbol instruction opens a kind 32 node with the character as attribute 50
					// and a font from SymbolFonts as attribute 22. The node stays open until the
					// field group closes.
					if (isSymbol)
					{
						super.pushNode((short)32, false);
						super.topRef().setAttrText((byte)0, 50, StringHelper.fromChar(symbolChar, 1));
						super.topRef().setAttr((byte)0, 22, SymbolFonts.forCode(symbolFont));
						firstRun = false;
						textBuffer.reset();
						short previous = formatState.getFontIndex();
						formatState.leaveGroup();
						if (previous == 17 && formatState.getFontIndex() != 17)
						{
							formatState.setTabPos((short)tabPos);
							formatState.setTabAlign((byte)tabAlign);
							formatState.setTabLeader((byte)tabLeader);
							formatState.setColor(color);
							formatState.setFontSize((short)fontSize);
							formatState.setSlot((short)slot);
						}
						return;
					}
				}
				// Instructions that no parser recognises are dropped together with the buffer.
				textBuffer.reset();
				short previous = formatState.getFontIndex();
				formatState.leaveGroup();
				if (previous == 17 && formatState.getFontIndex() != 17)
				{
					formatState.setTabPos((short)tabPos);
					formatState.setTabAlign((byte)tabAlign);
					formatState.setTabLeader((byte)tabLeader);
					formatState.setColor(color);
					formatState.setFontSize((short)fontSize);
					formatState.setSlot((short)slot);
				}
				return;
			}
			// For a hyperlink, when formatting is already written, any open kind 19 or 32 node is
			// closed first; otherwise flushFormatting opens the container.
			if (!needsFlush)
			{
				if (super.lastRef().kindOf() == 19)
					super.closeTop();
				if (super.lastRef().kindOf() == 32)
					super.closeTop();
			}
			else
			{
				flushFormatting();
			}
			span.trim();
			// Opens a kind 19 node with the trimmed span as attribute 46. It stays open while the
			// field result is written and is closed when the field group ends.
			super.pushNode((short)19, false);
			super.topRef().setAttrSource((byte)0, 46, span.copy());
			firstRun = false;
			textBuffer.reset();
			short previous = formatState.getFontIndex();
			formatState.leaveGroup();
			if (previous == 17 && formatState.getFontIndex() != 17)
			{
				formatState.setTabPos((short)tabPos);
				formatState.setTabAlign((byte)tabAlign);
				formatState.setTabLeader((byte)tabLeader);
				formatState.setColor(color);
				formatState.setFontSize((short)fontSize);
				formatState.setSlot((short)slot);
			}
			return;
		}
		case 17:
		case 18:
		{
			// Closing destination 17 keeps the list selection and the character colour, size and
			// slot. They are saved before leaveGroup and written onto the restored outer state, so
			// list settings made inside this group apply after it.
			short savedTabPos = formatState.getTabPos();
			byte savedTabAlign = formatState.getTabAlign();
			byte savedTabLeader = formatState.getTabLeader();
			int savedColor = formatState.getColor();
			short savedFontSize = formatState.getFontSize();
			short savedSlot = formatState.getSlot();
			short previous = formatState.getFontIndex();
			formatState.leaveGroup();
			if (previous == 17 && formatState.getFontIndex() != 17)
			{
				formatState.setTabPos(savedTabPos);
				formatState.setTabAlign(savedTabAlign);
				formatState.setTabLeader(savedTabLeader);
				formatState.setColor(savedColor);
				formatState.setFontSize(savedFontSize);
				formatState.setSlot(savedSlot);
			}
			return;
		}
		case 27:
		{
			if (formatState.getEffectiveFontIndex() != 27)
			{
				if (!inPicture)
				{
					if (needsFlush)
						flushFormatting();
					super.pushNode((short)20, true);
					super.topRef().setAttrText((byte)0, 49, "rtfimage://");
					firstRun = false;
				}
				if (super.topRef().kindOf() == 20)
				{
					if (imageWidth != 0)
					{
						super.topRef().setAttr((byte)0, 36,
								new Value(Units.TWIPS, imageWidth));
					}
					if (imageHeight != 0)
					{
						super.topRef().setAttr((byte)0, 37,
								new Value(Units.TWIPS, imageHeight));
					}
				}
			}
			// The scales return to 100 so they do not carry over into the next picture.
			widthScale = 100;
			heightScale = 100;
			short previous = formatState.getFontIndex();
			formatState.leaveGroup();
			if (previous == 17 && formatState.getFontIndex() != 17)
			{
				formatState.setTabPos((short)tabPos);
				formatState.setTabAlign((byte)tabAlign);
				formatState.setTabLeader((byte)tabLeader);
				formatState.setColor(color);
				formatState.setFontSize((short)fontSize);
				formatState.setSlot((short)slot);
			}
			return;
		}
		case 32:
		{
			// Leaving the bookmark destination writes an already closed kind 19 node with the
			// trimmed text as attribute 48. Empty or blank text writes nothing.
			if (formatState.getEffectiveFontIndex() != 32)
			{
				CharSpan bookmark = textBuffer.toSegment().copy();
				bookmark.trim();
				if (bookmark.length() != 0)
				{
					super.pushNode((short)19, false);
					super.topRef().setAttrSource((byte)0, 48, bookmark.copy());
					super.closeTop();
					firstRun = false;
				}
				textBuffer.reset();
			}
			short previous = formatState.getFontIndex();
			formatState.leaveGroup();
			if (previous == 17 && formatState.getFontIndex() != 17)
			{
				formatState.setTabPos((short)tabPos);
				formatState.setTabAlign((byte)tabAlign);
				formatState.setTabLeader((byte)tabLeader);
				formatState.setColor(color);
				formatState.setFontSize((short)fontSize);
				formatState.setSlot((short)slot);
			}
			return;
		}
		default:
		{
			short previous = formatState.getFontIndex();
			formatState.leaveGroup();
			if (previous == 17 && formatState.getFontIndex() != 17)
			{
				formatState.setTabPos((short)tabPos);
				formatState.setTabAlign((byte)tabAlign);
				formatState.setTabLeader((byte)tabLeader);
				formatState.setColor(color);
				formatState.setFontSize((short)fontSize);
				formatState.setSlot((short)slot);
			}
			return;
		}
		}
	}

	/**
	 * Handles controls 104 (flag true) and 118 (flag false). Inside tables deeper than the
	 * threshold (1 or 0), it unwinds to depth 1 (flag false) or closes list or inline nodes, makes
	 * sure a row and cell exist and closes the cell, so the next content opens a new one. Outside
	 * a table, flag false writes value 1 with writeInt.
	 */
	private void closeAll(boolean flag)
	{
		if (needsFlush)
		{
			flushFormatting();
		}
		if (groupDepth > (flag ? 1 : 0))
		{
			if (!flag && 1 != groupDepth)
			{
				unwindToDepth(1);
			}
			else if (-1 != committedState.tabPos)
			{
				closeCurrentRun();
			}
			else
			{
				if (super.lastRef().kindOf() == 19)
				{
					super.closeTop();
				}
				if (super.lastRef().kindOf() == 32)
				{
					super.closeTop();
				}
				if (super.lastRef().kindOf() == 6)
				{
					super.closeTop();
				}
			}
			if (super.lastRef().kindOf() == 7)
			{
				closeGroupItem();
			}
			if (super.lastRef().kindOf() == 13)
			{
				bumpGroupCounter();
			}
			finishGroup();
			needsFlush = true;
		}
		else if (!flag)
		{
			super.writeInt(1);
			firstRun = false;
		}
	}

	/**
	 * Ends a paragraph. It flushes first, so an empty paragraph still produces a node, then closes
	 * inline, paragraph and list item nodes. needsFlush is set so the next content opens a fresh
	 * container.
	 */
	private void endBlock()
	{
		if (needsFlush)
		{
			flushFormatting();
		}
		if (super.lastRef().kindOf() == 19)
			super.closeTop();
		if (super.lastRef().kindOf() == 32)
			super.closeTop();
		if (super.lastRef().kindOf() == 6)
			super.closeTop();
		if (super.lastRef().kindOf() == 16)
			super.closeTop();
		needsFlush = true;
	}

	/**
	 * Ends a table cell for controls 40 (flag false) and 54 (flag true) and closes the row through
	 * finishSection(false), which also ends the table when the row is marked last. Outside a
	 * table, or at depth 1 with flag true, it ends a paragraph instead.
	 */
	private void endGroupWithFlag(boolean flag)
	{
		// Formatting is flushed unless the table is already at the requested depth and its open
		// row has children, so ending such a row does not create an empty paragraph.
		if (needsFlush && (alignmentCode != groupDepth ||
				super.lastRef().kindOf() != 13 ||
				super.lastRef().getNode().getLastChild().isNil()))
		{
			flushFormatting();
		}
		if (groupDepth > (flag ? 1 : 0))
		{
			if (!flag && 1 != groupDepth)
			{
				unwindToDepth(1);
			}
			else if (-1 != committedState.tabPos)
			{
				closeCurrentRun();
			}
			else
			{
				if (super.lastRef().kindOf() == 19)
				{
					super.closeTop();
				}
				if (super.lastRef().kindOf() == 32)
				{
					super.closeTop();
				}
				if (super.lastRef().kindOf() == 6)
				{
					super.closeTop();
				}
			}
			// A table without an open row gets a row and first cell, and an open cell is then
			// closed, so finishSection sees a complete row.
			if (super.lastRef().kindOf() == 7)
			{
				closeGroupItem();
				bumpGroupCounter();
			}
			if (super.lastRef().kindOf() == 14)
			{
				finishGroup();
			}
			finishSection(false);
			needsFlush = true;
		}
		else
		{
			endBlock();
		}
	}

	/**
	 * Runs the reader once. On success it clears the base's finished flag so that resetState keeps
	 * calling it.
	 */
	private boolean emitPending()
	{
		if (reader.run())
		{
			super.setFinished(false);
			return true;
		}
		return false;
	}

	// Takes a row state from the free list, or makes a new one, for the row being defined.
	private void pushState()
	{
		// The previous state of the same kind goes back to the free list before a new one is
		// taken, so each kind holds at most one live state.
		if (formatState.getFontIndex() == 19)
		{
			if (pendingStateA != null)
			{
				pendingStateA.next = spareStates;
				spareStates = pendingStateA;
			}
		}
		else if (pendingStateB != null)
		{
			pendingStateB.next = spareStates;
			spareStates = pendingStateB;
		}
		// A reused state is reset; otherwise a fresh one starts with the field defaults.
		if (spareStates != null)
		{
			currentState = spareStates;
			spareStates = currentState.next;
			currentState.next = null;
			currentState.reset();
		}
		else
		{
			currentState = new PendingState();
		}
		if (formatState.getFontIndex() == 19)
			pendingStateA = currentState;
		else
			pendingStateB = currentState;
	}

	/**
	 * Opens a cell in the innermost table and counts it. tabCapacity starts at -1 for a new row,
	 * so it is 0 after the first cell.
	 */
	private void bumpGroupCounter()
	{
		groupStack[groupDepth - 1].tabCapacity = (short)(groupStack[groupDepth - 1].tabCapacity + 1);
		super.pushNode((short)14, false).copyTo
		(groupStack[groupDepth - 1].runRef);
	}

	/**
	 * Opens a list node (kind 15) for the selected list, after closing inline, paragraph and list
	 * item nodes, unless a list node is already innermost.
	 */
	private void flushRunFormat()
	{
		if (super.lastRef().kindOf() == 19)
			super.closeTop();
		if (super.lastRef().kindOf() == 32)
			super.closeTop();
		if (super.lastRef().kindOf() == 6)
			super.closeTop();
		if (super.lastRef().kindOf() == 16)
			super.closeTop();
		if (super.lastRef().kindOf() != 15)
		{
			// Inside a table, a missing row or cell is opened first so that the list sits inside a
			// cell.
			if (super.lastRef().kindOf() == 7)
			{
				closeGroupItem();
			}
			if (super.lastRef().kindOf() == 13)
			{
				bumpGroupCounter();
			}
			super.pushNode((short)15, false);
			// syncFormat compares the live state with these committed values to decide when this
			// list node must close.
			committedState.tabPos = formatState.getTabPos();
			committedState.tabAlign = formatState.getTabAlign();
			committedState.tabLeader = formatState.getTabLeader();
			committedState.spaceAfter = formatState.getSpaceAfter();
			committedState.leftIndent = formatState.getLeftIndent();
			committedState.spaceBefore = formatState.getSpaceBefore();
			committedState.linked = formatState.isLinked();
			// The level's counter is written as attribute 43 only when it is not 1. A fresh level
			// therefore gives no start attribute, while a level used before continues from its
			// counter.
			if (fontTable[committedState.tabPos].charMaps
					[committedState.tabAlign & 0xff].repeat != 1)
			{
				super.topRef().setAttr((byte)0, 43, new Value((byte)7,
						fontTable[committedState.tabPos].
								charMaps[committedState.tabAlign & 0xff].repeat));
			}
			// A fill colour other than the default 0xffffff becomes attribute 25. It is recorded
			// even when not written, as the reference for highlight changes.
			if (formatState.getTabColor() != 0xffffff)
			{
				super.topRef().setAttr((byte)0, 25,
						new Value(new RgbColor(formatState.getTabColor())));
			}
			lastFillColor = formatState.getTabColor();
			// A leader other than 1 is written as attribute 42.
			if (formatState.getTabLeader() != 1)
			{
				super.topRef().setAttr((byte)0, 42,
						new Value(TabLeaderKind.fromValue(formatState.getTabLeader() & 0xff, TabLeaderKind.class)));
			}
			if (formatState.getSpaceAfter() != 0)
			{
				super.topRef().setAttr((byte)0, 28,
						new Value(Units.TWIPS, formatState.getSpaceAfter()));
			}
			if (formatState.getLeftIndent() != 0)
			{
				super.topRef().setAttr((byte)0, 29,
						new Value(Units.TWIPS, formatState.getLeftIndent()));
			}
			// Alignments 1 to 3 become attribute 23; 0 and values of 4 or more are not written.
			if (formatState.getAlignment() != 0 &&
					(formatState.getAlignment() & 0xff) < 4)
				super.topRef().setAttr((byte)0, 23,
						new Value(SlotKind.fromValue
								(formatState.getAlignment() & 0xff, SlotKind.class)));
			if (formatState.isLinked())
			{
				super.topRef().setAttr((byte)0, 11,
						new Value(formatState.isLinked()));
			}
			short short0 = formatState.getSlot();
			// Fonts with no name, names starting with "Wingdings" and the name "Symbol" (case
			// ignored) are not written and count as the base font. Other fonts get their value,
			// which is built on first use.
			if (formatState.getSlot() != -1 && formatState.getSlot() != baseFontIndex)
			{
				if (fontEntries[formatState.getSlot()].name == null ||
						StringHelper.startsWith(fontEntries[formatState.getSlot()].name,
								"Wingdings", StringComparison.OrdinalIgnoreCase)
						|| StringHelper.isEqual
						(fontEntries[formatState.getSlot()].name, "Symbol",
								StringComparison.OrdinalIgnoreCase))
					short0 = baseFontIndex;
				else
				{
					if (fontEntries[formatState.getSlot()].value.isEmpty())
						writeFontEntry(formatState.getSlot());
					super.topRef().setAttr((byte)0, 22,
							fontEntries[formatState.getSlot()].value.copy());
				}
			}
			else
			{
				short0 = baseFontIndex;
			}
			lastFontIndex = short0;
			// Size and colour are written only when they differ from the base size and from 0.
			if (formatState.getFontSize() != baseFontSize)
			{
				super.topRef().setAttr((byte)0, 21,
						new Value(Units.TWIPS, formatState.getFontSize()));
			}
			lastFontSize = formatState.getFontSize();
			if (formatState.getColor() != 0)
			{
				super.topRef().setAttr((byte)0, 20,
						new Value(new RgbColor(formatState.getColor())));
			}
			lastTextColor = formatState.getColor();
			firstRun = false;
		}
	}

	/**
	 * Opens a row in the innermost table. At depth 1, after the first row, a row definition whose
	 * cell count, left edge or width differs from the recorded columns closes the table and starts
	 * a new one; for example, 3 recorded columns and a 4-cell row.
	 */
	private void closeGroupItem()
	{
		if (groupDepth == 1 && !groupStack[groupDepth - 1].open &&
				pendingStateB != null && pendingStateB.cellCount != 0
				&& (pendingStateB.cellCount != groupStack[groupDepth - 1].tabCount
						|| pendingStateB.leftEdge != groupStack[groupDepth - 1].leftBound
						|| pendingStateB.rightEdge - pendingStateB.leftEdge != groupStack[groupDepth - 1].rightBound))
		{
			popGroup();
			openGroup();
		}
		// The row node is kept in charRef, and tabCapacity is set to -1 so that the first
		// bumpGroupCounter makes it 0.
		super.pushNode((short)13, false).copyTo
		(groupStack[groupDepth - 1].charRef);
		groupStack[groupDepth - 1].tabCapacity = -1;
	}

	/**
	 * Pushes one table level: grows groupStack by doubling from 4, resets the new entry and opens
	 * a kind 7 node that is kept in fontRef.
	 */
	private void openGroup()
	{
		if (groupStack == null)
		{
			groupStack = (SectionState[])ArrayUtil.createArray
			(SectionState.class, 4);
		}
		else if (groupDepth == groupStack.length)
		{
			SectionState[] grown = (SectionState[])ArrayUtil.createArray
			(SectionState.class, groupDepth * 2);
			ArrayUtil.copy(groupStack, 0, grown, 0, groupDepth);
			groupStack = grown;
		}
		groupDepth++;
		groupStack[groupDepth - 1].reset();
		super.pushNode((short)7, false).copyTo
		(groupStack[groupDepth - 1].fontRef);
	}

	// Writes the pending character and paragraph formatting before text is emitted.
	private void flushFormatting()
	{
		// On the first flush, the base font and size go onto the node at the builder's top rather
		// than onto a paragraph, and become the reference for later comparisons.
		if (firstRun)
		{
			short short0 = formatState.getSlot();
			if (formatState.getSlot() != -1 ||
					fontEntries[0].value.isEmpty())
			{
				// The same font rules as in flushRunFormat apply; a skipped font leaves
				// baseFontIndex at -1.
				if (fontEntries[formatState.getSlot()].name == null ||
						StringHelper.startsWith(fontEntries[formatState.getSlot()].name,
								"Wingdings", StringComparison.OrdinalIgnoreCase)
						|| StringHelper.isEqual
						(fontEntries[formatState.getSlot()].name, "Symbol",
								StringComparison.OrdinalIgnoreCase))
					short0 = -1;
				else
				{
					if (fontEntries[formatState.getSlot()].value.isEmpty())
						writeFontEntry(formatState.getSlot());
					super.topRef().setAttr((byte)0, 22,
							fontEntries[formatState.getSlot()].value.copy());
				}
			}
			// Only a size other than 240 twips is written.
			if (formatState.getFontSize() != DEFAULT_FONT_SIZE)
			{
				super.topRef().setAttr((byte)0, 21,
						new Value(Units.TWIPS, formatState.getFontSize()));
			}
			baseFontIndex = short0;
			baseFontSize = formatState.getFontSize();
			firstRun = false;
		}
		// Table nesting and list nodes are brought up to date before the container is chosen
		// below.
		syncFormat();
		// The container depends on the innermost node. At the root (kind 3) a paragraph opens; in
		// a table (kind 7) a row and cell open; in a row (kind 13) a cell and paragraph open; in a
		// list (kind 15) an item (kind 16) opens.
		if (super.lastRef().kindOf() == 3)
		{
			super.pushNode((short)6, false);
		}
		else if (super.lastRef().kindOf() == 7)
		{
			closeGroupItem();
			bumpGroupCounter();
		}
		else if (super.lastRef().kindOf() == 13)
		{
			bumpGroupCounter();
			super.pushNode((short)6, false);
		}
		else if (super.lastRef().kindOf() == 15)
		{
			super.pushNode((short)16, false);
			// Each item raises the level counter, so a later list on the same level starts from
			// the next number. After three items the counter is 4, and flushRunFormat writes
			// attribute 43 as 4.
			fontTable[committedState.tabPos].charMaps
			[committedState.tabAlign & 0xff].repeat =
					(short)(fontTable[committedState.tabPos].charMaps
							[committedState.tabAlign & 0xff].repeat + 1);
		}
		// A cell that already holds content gets a new paragraph; an empty cell takes the content
		// directly.
		if (super.lastRef().kindOf() == 14 &&
				!super.lastRef().getNode().getFirstChild().isNil())
			super.pushNode((short)6, false);
		// List items take their font, size and colour from the list node, so these values are only
		// written for other containers.
		if (super.lastRef().kindOf() != 16)
		{
			short short0 = formatState.getSlot();
			if (formatState.getSlot() != -1 &&
					formatState.getSlot() != baseFontIndex)
			{
				if (fontEntries[formatState.getSlot()].name == null ||
						StringHelper.startsWith(fontEntries[formatState.getSlot()].name,
								"Wingdings", StringComparison.OrdinalIgnoreCase)
						|| StringHelper.isEqual
						(fontEntries[formatState.getSlot()].name, "Symbol",
								StringComparison.OrdinalIgnoreCase))
					short0 = baseFontIndex;
				else
				{
					if (fontEntries[formatState.getSlot()].value.isEmpty())
						writeFontEntry(formatState.getSlot());
					super.topRef().setAttr((byte)0, 22,
							fontEntries[formatState.getSlot()].value.copy());
				}
			}
			else
			{
				short0 = baseFontIndex;
			}
			lastFontIndex = short0;
			if (formatState.getFontSize() != baseFontSize)
			{
				super.topRef().setAttr((byte)0, 21,
						new Value(Units.TWIPS, formatState.getFontSize()));
			}
			lastFontSize = formatState.getFontSize();
			if (formatState.getColor() != 0)
			{
				super.topRef().setAttr((byte)0, 20,
						new Value(new RgbColor(formatState.getColor())));
			}
			lastTextColor = formatState.getColor();
			if (formatState.getTabColor() != 0xffffff)
			{
				super.topRef().setAttr((byte)0, 25,
						new Value(new RgbColor(formatState.getTabColor())));
			}
			lastFillColor = formatState.getTabColor();
		}
		// Right and first-line indents go onto every container, list items included.
		if (formatState.getRightIndent() != 0)
		{
			super.topRef().setAttr((byte)0, 30,
					new Value(Units.TWIPS, formatState.getRightIndent()));
		}
		if (formatState.getFirstIndent() != 0)
		{
			super.topRef().setAttr((byte)0, 31,
					new Value(Units.TWIPS, formatState.getFirstIndent()));
		}
		// Spacing, left indent, alignment and the linked flag are written here with ids 32, 33 and
		// 24, where flushRunFormat uses 28 and 29 for the first two.
		if (super.lastRef().kindOf() != 16)
		{
			if (formatState.getSpaceAfter() != 0)
			{
				super.topRef().setAttr((byte)0, 32,
						new Value(Units.TWIPS, formatState.getSpaceAfter()));
			}
			if (formatState.getLeftIndent() != 0)
			{
				super.topRef().setAttr((byte)0, 33,
						new Value(Units.TWIPS, formatState.getLeftIndent()));
			}
			if (formatState.getSpaceBefore() != 0)
			{
				super.topRef().setAttr((byte)0, 24,
						new Value(Units.TWIPS, formatState.getSpaceBefore()));
			}
			if (formatState.getAlignment() != 0 &&
					(formatState.getAlignment() & 0xff) < 4)
				super.topRef().setAttr((byte)0, 23,
						new Value(SlotKind.fromValue
								(formatState.getAlignment() & 0xff, SlotKind.class)));
			if (formatState.isLinked())
			{
				super.topRef().setAttr((byte)0, 11,
						new Value(formatState.isLinked()));
			}
		}
		// Marking the character state dirty makes the next text run write its character
		// formatting. Clearing needsFlush makes this run once per container.
		formatState.setDirty(true);
		needsFlush = false;
	}

	private void dispatchControl(int i)
	{
		// Code 1 ends the document, 2 and 3 open and close a group, 5 carries control words and 7
		// carries text. Code 4 goes to handleSegment, which does nothing, and 6 and all other
		// codes are ignored.
		switch (i)
		{
		case 1:
			finishDocument();
			break;
		case 2:
			beginGroup();
			return;
		case 3:
			endGroup();
			return;
		case 4:
			handleSegment(lexer.getWriter());
			return;
		case 5:
			processAttributes(lexer.getWriter());
			return;
		case 6:
			break;
		case 7:
			processPrimitive(lexer.getWriter());
			return;
		default:
			return;
		}
	}

	private void beginGroup()
	{
		// While a group is being skipped (savedDepth nonzero), only the depth is counted.
		// Otherwise the format state enters a new level and waits for the first control word.
		if (formatState.savedDepth != 0)
		{
			formatState.depth++;
		}
		else
		{
			formatState.enterGroup();
			skipNext = true;
			suppressOutput = false;
		}
	}

	private void handleSegment(TextStreamDecoder decoder)
	{
	}

	private void endGroup()
	{
		// Inside a skipped group, closings only count down until the depth is back at savedDepth;
		// that closing ends the skip and is handled normally. With savedDepth 3, an inner group
		// takes depth to 4 and its closing back to 3, and the next closing clears savedDepth and
		// leaves the level.
		if (formatState.savedDepth != 0)
		{
			if (formatState.depth != formatState.savedDepth)
			{
				formatState.depth--;
				return;
			}
			formatState.savedDepth = 0;
		}
		skipNext = false;
		if (formatState.depth > 0)
		{
			handleStateToken();
		}
	}

	private void finishDocument()
	{
		// Closes every open node down to the root (kind 3), lets the base finish the tree and sets
		// endReached so that no more tokens are read.
		while (super.lastRef().kindOf() != 3)
		{
			super.closeTop();
		}
		if (sink != null && sink.hasValue())
		{
			while (super.lastRef().kindOf() != 3)
			{
				super.closeTop();
			}
		}
		super.finish();
		endReached = true;
	}

	// Processes the control words of the current token; the first word of a group selects the destination.
	private void processAttributes(TextStreamDecoder decoder)
	{
		// Words are applied only when no group is being skipped.
		if (formatState.savedDepth == 0
				|| formatState.depth < formatState.savedDepth)
		{
			TextStreamDecoder.DecoderCursor cursor =
					decoder.newDecoderCursor();
			while (true)
			{
				if (!cursor.moveNext())
				{
					// After the last word, character settings tracked by the lexer are copied in:
					// the font slot (only when it is a known entry), size, indent, and the
					// underline, strike, bold and italic flags.
					if (lexer.getCurrentSlot() < fontEntryCount)
					{
						formatState.setSlot(lexer.getCurrentSlot());
					}
					formatState.setFontSize(lexer.getBaseSlot());
					formatState.setIndent(lexer.getCode());
					formatState.setUnderline(lexer.parseText());
					formatState.setStrike(lexer.isPending());
					formatState.setBold(lexer.isAligned());
					formatState.setItalic(lexer.isLinked());
					return;
				}
				ZoneInfoRef control = cursor.current().copy();
				// Words after the first one of a group are applied directly.
				if (!skipNext)
				{
					ZoneInfoRef[] controls = { control };
					applyOperand(controls);
					controls[0].copyTo(control);
					continue;
				}
				// Control word 1 at the start of a group marks the group, so that an unhandled
				// first word skips it. The word after it is then treated as the first.
				if (control.getId() == 1)
				{
					suppressOutput = true;
					continue;
				}
				// The first real word is consumed here. The switch below may set the destination
				// or skip the whole group with saveDepth.
				skipNext = false;
				short id = control.getId();
				if (id <= 192)
				{
					switch (id)
					{
					case 8:
						formatState.saveDepth();
						return;
					case 9:
					{
						// In list definition state (7), word 9 starts a new level unless nine
						// levels already exist, in which case the word is dropped. The new level's
						// counter starts at 1.
						if (formatState.getFontIndex() == 7)
						{
							if (fontTable[currentFontSlot].charMapCount == 9)
							{
								continue;
							}
							formatState.setFontIndex((short)8);
							byte count;
							fontTable[currentFontSlot].charMapCount =
									(byte)((count = fontTable[currentFontSlot].charMapCount) + 1);
							currentCharSlot = (short)(count & 0xff);
							fontTable[currentFontSlot].charMaps[currentCharSlot].repeat = 1;
						}
						ZoneInfoRef[] controls = { control };
						applyOperand(controls);
						controls[0].copyTo(control);
						continue;
					}
					case 15:
					case 24:
						formatState.saveDepth();
						return;
					case 29:
						// Opens the field destination from body text, or from destination 15 when
						// no field picture is open; the rest of the token is ignored.
						if (formatState.getFontIndex() == 0 || formatState.getFontIndex() == 15 && !inPicture)
						{
							formatState.setFontIndex((short)14);
						}
						return;
					case 39:
					case 91:
						formatState.saveDepth();
						return;
					case 49:
						// Starts the picture destination only from body text or destination 15 and
						// clears its size; elsewhere the group is skipped.
						if (formatState.getFontIndex() != 0 && formatState.getFontIndex() != 15)
						{
							formatState.saveDepth();
							return;
						}
						formatState.setFontIndex((short)27);
						imageWidth = 0;
						imageHeight = 0;
						continue;
					case 53:
						// In destination 6, a new list definition with nine empty level slots is
						// added while free slots remain.
						if (formatState.getFontIndex() == 6 && fontTableSize < fontTable.length)
						{
							fontTable[fontTableSize].charMaps = (CharMap[])ArrayUtil.createArray(CharMap.class, 9);
							currentFontSlot = fontTableSize;
							fontTableSize++;
							formatState.setFontIndex((short)7);
						}
						continue;
					case 64:
						formatState.setFontIndex((short)19);
						continue;
					case 122:
					{
						// Outside a picture, word 122 enters destination 17 with list slot 0 and
						// level 0 selected, and is then applied as a normal word.
						if (formatState.getFontIndex() != 27)
						{
							formatState.setTabPos((short)0);
							formatState.setTabAlign((byte)0);
							formatState.setFontIndex((short)17);
						}
						ZoneInfoRef[] controls = { control };
						applyOperand(controls);
						controls[0].copyTo(control);
						continue;
					}
					case 174:
						// From body text, word 174 enters the font table with no slot chosen yet.
						if (formatState.getFontIndex() == 0)
						{
							formatState.setSlot((short)-1);
							formatState.setFontIndex((short)1);
						}
						continue;
					case 192:
						// Word 192 opens destination 32 from body text, or from destination 15
						// outside a field picture; otherwise the group is skipped.
						if (formatState.getFontIndex() != 0 && (formatState.getFontIndex() != 15 || inPicture))
						{
							formatState.saveDepth();
							return;
						}
						formatState.setFontIndex((short)32);
						continue;
					default:
					{
						// An unknown first word is applied, unless word 1 marked the group, in
						// which case the group is skipped.
						if (suppressOutput)
						{
							formatState.saveDepth();
							return;
						}
						ZoneInfoRef[] controls = { control };
						applyOperand(controls);
						controls[0].copyTo(control);
						continue;
					}
					}
				}
				if (id <= 251)
				{
					switch (id)
					{
					case 200:
					case 226:
					case 232:
						formatState.saveDepth();
						return;
					case 201:
					case 210:
					{
						if (suppressOutput)
						{
							formatState.saveDepth();
							return;
						}
						ZoneInfoRef[] controls = { control };
						applyOperand(controls);
						controls[0].copyTo(control);
						continue;
					}
					case 202:
						// In destination 9, word 202 adds an override entry that points at slot 0
						// until word 172 maps it, then enters destination 10. The bound uses
						// fontTable.length, which equals the 128 entries of fontMap.
						if (formatState.getFontIndex() == 9)
						{
							if (mapCount < fontTable.length)
							{
								fontMap[mapCount] = 0;
								mapCount++;
							}
							formatState.setFontIndex((short)10);
						}
						continue;
					case 209:
						// Inside a font entry (destination 1 with a slot), words 209 and 267
						// switch to destinations 2 and 3, whose text processPrimitive does not
						// collect.
						if (formatState.getFontIndex() == 1 && formatState.getSlot() >= 0)
						{
							formatState.setFontIndex((short)2);
						}
						continue;
					case 211:
						formatState.saveDepth();
						return;
					case 245:
						// The list table is read only from body text, and only while no
						// definitions exist beyond the two built-in slots.
						if (formatState.getFontIndex() == 0 && fontTableSize == 2)
						{
							formatState.setFontIndex((short)6);
						}
						continue;
					case 251:
						// Word 251 opens the colour table from body text.
						if (formatState.getFontIndex() == 0)
						{
							formatState.setFontIndex((short)4);
						}
						continue;
					default:
					{
						if (suppressOutput)
						{
							formatState.saveDepth();
							return;
						}
						ZoneInfoRef[] controls = { control };
						applyOperand(controls);
						controls[0].copyTo(control);
						continue;
					}
					}
				}
				if (id <= 282)
				{
					switch (id)
					{
					case 256:
						formatState.saveDepth();
						return;
					case 267:
						if (formatState.getFontIndex() == 1 && formatState.getSlot() >= 0)
						{
							formatState.setFontIndex((short)3);
						}
						continue;
					case 268:
						// Word 268 is accepted only inside the field destination, where it enters
						// destination 15; elsewhere the group is skipped.
						if (formatState.getFontIndex() != 14)
						{
							formatState.saveDepth();
							return;
						}
						formatState.setFontIndex((short)15);
						continue;
					case 282:
						formatState.saveDepth();
						return;
					default:
					{
						if (suppressOutput)
						{
							formatState.saveDepth();
							return;
						}
						ZoneInfoRef[] controls = { control };
						applyOperand(controls);
						controls[0].copyTo(control);
						continue;
					}
					}
				}
				// Word 300 skips the group.
				if (id == 300)
				{
					break;
				}
				switch (id)
				{
				case 305:
					// Inside the field destination, word 305 switches to the instruction
					// destination 16.
					if (formatState.getFontIndex() == 14)
					{
						formatState.setFontIndex((short)16);
						continue;
					}
					formatState.saveDepth();
					return;
				case 314:
					formatState.saveDepth();
					return;
				case 315:
					// The override table is entered only while just the default override exists.
					if (formatState.getFontIndex() == 0 && mapCount == 1)
					{
						formatState.setFontIndex((short)9);
					}
					continue;
				case 316:
				case 317:
				{
					if (suppressOutput)
					{
						formatState.saveDepth();
						return;
					}
					ZoneInfoRef[] controls = { control };
					applyOperand(controls);
					controls[0].copyTo(control);
					continue;
				}
				case 318:
					formatState.saveDepth();
					return;
				default:
				{
					if (suppressOutput)
					{
						formatState.saveDepth();
						return;
					}
					ZoneInfoRef[] controls = { control };
					applyOperand(controls);
					controls[0].copyTo(control);
					continue;
				}
				}
			}
			formatState.saveDepth();
			return;
		}
	}

	// Applies a single control word with its parameter to the current state.
	private void applyOperand(ZoneInfoRef[] controls)
	{
		switch (controls[0].getId())
		{
		// All of these words set the outline flag when their parameter is nonzero and clear it
		// otherwise.
		case 4: case 5: case 19: case 60: case 62: case 75: case 149: case 154: case 158: case 177:
		case 189: case 224: case 277: case 278: case 293: case 298: case 309: case 312: case 325:
			formatState.setOutline(controls[0].getParam() != 0);
			return;
		case 6:
			// In the picture destination, the height is scaled by heightScale percent; 1440 with a
			// scale of 50 gives 720.
			if (formatState.getFontIndex() == 27)
			{
				imageHeight = controls[0].getParam();
				if (heightScale != 100)
				{
					imageHeight = controls[0].getParam() * heightScale / 100;
				}
				else
				{
					imageHeight = controls[0].getParam();
				}
			}
			return;
		case 7: case 10: case 12: case 16: case 22: case 25: case 180: case 185: case 194: case 195:
			// These words only choose the border target, taken from the keyword table value of the
			// word.
			currentTarget = (byte)RtfControlWords.keywords[controls[0].getId()].value;
			return;
		// These words are accepted without any effect.
		case 8: case 9: case 15: case 18: case 20: case 24: case 26: case 27: case 28: case 29:
		case 30: case 31: case 32: case 33: case 34: case 35: case 37: case 38: case 39: case 42:
		case 44: case 46: case 48: case 49: case 52: case 53: case 55: case 56: case 58: case 59:
		case 61: case 64: case 66: case 68: case 69: case 70: case 71: case 73: case 74: case 78:
		case 80: case 82: case 83: case 84: case 86: case 91: case 92: case 93: case 94: case 95:
		case 103: case 105: case 106: case 107: case 108: case 109: case 113: case 114: case 116: case 122:
		case 123: case 124: case 126: case 127: case 128: case 129: case 132: case 133: case 134: case 136:
		case 144: case 145: case 146: case 148: case 151: case 152: case 157: case 161: case 163: case 164:
		case 165: case 167: case 168: case 174: case 176: case 181: case 182: case 184: case 186: case 188:
		case 191: case 192: case 196: case 200: case 201: case 202: case 203: case 206: case 207: case 209:
		case 211: case 213: case 216: case 221: case 222: case 223: case 225: case 226: case 229: case 230:
		case 231: case 232: case 233: case 234: case 235: case 237: case 239: case 240: case 241: case 243:
		case 244: case 245: case 248: case 251: case 252: case 254: case 256: case 257: case 259: case 262:
		case 274: case 276: case 294: case 296: case 297: case 301: case 310: case 311: case 313: case 314:
		case 315: case 316: case 318: case 323: case 324: case 326: case 328:
			return;
		case 11: case 14: case 23: case 45: case 51: case 63: case 79: case 88: case 89: case 96:
		case 121: case 131: case 155: case 170: case 208: case 215: case 238: case 242: case 246: case 250:
		case 253: case 255: case 260: case 275: case 288: case 320: case 327: case 329:
			// These words pass their keyword table value to applyTargetStyle for the current
			// target.
			applyTargetStyle((byte)RtfControlWords.keywords[controls[0].getId()].value);
			return;
		case 13:
			if (controls[0].getParam() >= 0 && controls[0].getParam() < 32767)
			{
			}
			return;
		case 17:
			formatState.setEmboss(controls[0].getParam() != 0);
			return;
		case 21:
		case 36:
		case 76:
		case 247:
		case 273:
			// In destination 17 these words set the list leader from the keyword table value.
			if (formatState.getFontIndex() == 17)
			{
				formatState.setTabLeader((byte)RtfControlWords.keywords[controls[0].getId()].value);
			}
			return;
		case 40:
			endGroupWithFlag(false);
			return;
		case 41:
		case 90:
			// Marks the current row definition dirty; finishSection copies the flag to the table
			// level for the first row.
			if (currentState != null)
			{
				currentState.dirty = true;
			}
			return;
		case 43:
			// In level definition state (8), parameters 1 to 32766 set the level's counter.
			if (formatState.getFontIndex() == 8 && controls[0].getParam() > 0 && controls[0].getParam() < 32767)
			{
				fontTable[currentFontSlot].charMaps[currentCharSlot].repeat = (short)controls[0].getParam();
			}
			return;
		case 47:
			// This and the other body-text words write output only outside a field picture.
			if (formatState.getFontIndex() == 0 || formatState.getFontIndex() == 15 && !inPicture)
			{
				resetAll();
			}
			return;
		case 50:
			// In destination 17, word 50 selects built-in list slot 1, level 0 and leader 1.
			if (formatState.getFontIndex() == 17)
			{
				formatState.setTabPos((short)1);
				formatState.setTabAlign((byte)0);
				formatState.setTabLeader((byte)1);
			}
			return;
		case 54:
			endGroupWithFlag(true);
			return;
		case 57:
			// Colour index 0 means the default 0xffffff. Indexes outside the table are ignored.
			if (controls[0].getParam() >= 0 && controls[0].getParam() < colorCount)
			{
				if (controls[0].getParam() == 0)
				{
					formatState.setTabColor(0xffffff);
					return;
				}
				formatState.setTabColor(colorValues[controls[0].getParam()]);
			}
			return;
		case 65:
			return;
		case 67:
			// Ends the paragraph in body text.
			if (formatState.getFontIndex() == 0 || formatState.getFontIndex() == 15 && !inPicture)
			{
				endBlock();
			}
			return;
		case 72:
			// Marks the row as last, so finishSection(false) ends the table after this row.
			if (currentState != null)
			{
				currentState.lastRow = true;
			}
			return;
		case 77:
			// Marks the cell being defined, cells[cellCount], as continuing the cell above. Words
			// before a cell's boundary word 227 describe that cell, because 227 advances
			// cellCount.
			if (currentState != null && currentState.ensureCellSlot())
			{
				currentState.cells[currentState.cellCount].rightMerged = true;
			}
			return;
		case 81:
		case 284:
			// Highlight index 0 takes the paragraph's current fill colour instead of a table
			// entry.
			if (controls[0].getParam() >= 0 && controls[0].getParam() < colorCount)
			{
				if (controls[0].getParam() != 0)
				{
					formatState.setHighlight(colorValues[controls[0].getParam()]);
				}
				else
				{
					formatState.setHighlight(formatState.getTabColor());
				}
			}
			return;
		case 85:
			// In destination 17, sets the counter of the selected list level after checking that
			// the slot and level exist and that the parameter is 0 to 32766.
			if (formatState.getFontIndex() == 17 && formatState.getTabPos() >= 0
					&& formatState.getTabPos() < fontTableSize
					&& fontTable[formatState.getTabPos()].charMaps != null
					&& (formatState.getTabAlign() & 0xff) < fontTable[formatState.getTabPos()].charMaps.length
					&& controls[0].getParam() >= 0 && controls[0].getParam() < 32767)
			{
				fontTable[formatState.getTabPos()].charMaps[formatState.getTabAlign() & 0xff].repeat =
						(short)controls[0].getParam();
			}
			return;
		case 87:
		case 147:
		case 308:
			// collects one colour component of the colour table entry being read
			if (formatState.getFontIndex() == 4)
			{
				// The keyword value picks the byte: with value 1, bits 8 to 15 are cleared and the
				// parameter's low byte, for example 200, is placed there.
				bitBuffer &= ~(255 << RtfControlWords.keywords[controls[0].getId()].value * 8);
				bitBuffer |= (controls[0].getParam() & 0xff) << RtfControlWords.keywords[controls[0].getId()].value * 8;
			}
			return;
		case 97:
		case 99:
			// The cell shade takes the keyword table value of the word, not the parameter; the
			// parameter only has to be a valid colour index.
			if (controls[0].getParam() >= 0 && controls[0].getParam() < colorCount
					&& currentState != null && currentState.ensureCellSlot())
			{
				currentState.cells[currentState.cellCount].cellShade =
						(short)(byte)RtfControlWords.keywords[controls[0].getId()].value;
			}
			return;
		case 98:
		case 197:
			formatState.setHidden(controls[0].getParam() != 0);
			return;
		case 100:
			// Table nesting depth 0 to 9; syncFormat opens or closes levels to match it on the
			// next flush.
			if (controls[0].getParam() >= 0 && controls[0].getParam() < 10)
			{
				alignmentCode = controls[0].getParam();
			}
			return;
		case 101:
			// In destination 17 with no list selected yet, levels 1 to 9 select list slot 0 at
			// level parameter minus one; 3 gives level index 2.
			if (formatState.getFontIndex() == 17 && 1 <= controls[0].getParam()
					&& controls[0].getParam() <= 9 && formatState.getTabPos() == -1)
			{
				formatState.setTabPos((short)0);
				formatState.setTabAlign((byte)(controls[0].getParam() - 1));
			}
			return;
		case 102:
			// Cell vertical alignment 0 to 3. finishSection keeps the cell's rightEdge for
			// alignment 2.
			if (controls[0].getParam() >= 0 && controls[0].getParam() <= 3
					&& currentState != null && currentState.ensureCellSlot())
			{
				currentState.cells[currentState.cellCount].vertAlign = (byte)controls[0].getParam();
			}
			return;
		case 104:
			closeAll(true);
			return;
		case 110:
		case 111:
		case 115:
		case 119:
		case 139:
		case 140:
			// Paragraph alignment from the keyword table value; flushFormatting writes values 1 to
			// 3.
			formatState.setAlignment((byte)RtfControlWords.keywords[controls[0].getId()].value);
			return;
		case 112:
			// In the font table destinations, this word starts a new font. The text collected so
			// far names the previous slot, then the lexer maps the parameter to a slot, growing
			// fontEntries when needed.
			if (formatState.getFontIndex() == 1 || formatState.getFontIndex() == 3
					|| formatState.getFontIndex() == 2)
			{
				if (formatState.getSlot() >= 0 && formatState.getSlot() < fontEntryCount)
				{
					fontEntries[formatState.getSlot()].name = FieldCodeTables.extractFieldName(textBuffer.copy());
					textBuffer.reset();
					formatState.setSlot((short)-1);
				}
				short mapped = lexer.findSlotIndex((short)controls[0].getParam());
				if (mapped >= 0)
				{
					formatState.setSlot(mapped);
					if (mapped >= fontEntryCount)
					{
						if (mapped >= fontEntries.length)
						{
							// Growth doubles the array or reaches mapped + 1, whichever is larger:
							// with 32 entries and slot 40, the array becomes 64 long and
							// fontEntryCount becomes 41.
							SymbolFontTable[] grown = (SymbolFontTable[])ArrayUtil.createArray(
									SymbolFontTable.class, Math.max(fontEntries.length * 2, mapped + 1));
							ArrayUtil.copy(fontEntries, 0, grown, 0, fontEntryCount);
							fontEntries = grown;
						}
						fontEntryCount = (short)(mapped + 1);
					}
					// A value built earlier for this slot is released and cleared, so that
					// writeFontEntry builds it again with the new name.
					if (fontEntries[mapped].value.isAllocated())
					{
						super.releaseNode(fontEntries[mapped].value.copy());
						Value.EMPTY.copyTo(fontEntries[mapped].value);
					}
				}
			}
			return;
		case 117:
			// The row's four cell padding values each take a parameter of 0 to 32766, one slot per
			// word.
			if (controls[0].getParam() >= 0 && controls[0].getParam() < 32767 && currentState != null)
			{
				currentState.cellPadding.slotC = (short)controls[0].getParam();
			}
			return;
		case 118:
			closeAll(false);
			return;
		case 120:
			if (controls[0].getParam() >= 0 && controls[0].getParam() < 32767 && currentState != null)
			{
				currentState.cellPadding.slotB = (short)controls[0].getParam();
			}
			return;
		case 125:
			// Writes a long 1 in body text outside a field picture.
			if (formatState.getFontIndex() == 0 || formatState.getFontIndex() == 15 && !inPicture)
			{
				releaseSlot(1);
			}
			return;
		case 130:
			if (controls[0].getParam() >= 0 && controls[0].getParam() < 32767 && currentState != null)
			{
				currentState.cellPadding.slotA = (short)controls[0].getParam();
			}
			return;
		case 135:
			// With imprint set, processPrimitive drops body text in destinations 0 and 15.
			formatState.setImprint(controls[0].getParam() != 0);
			return;
		case 137:
			// Indents are taken as raw parameters cast to short.
			formatState.setLeftIndent((short)controls[0].getParam());
			return;
		case 138:
			formatState.setFirstIndent((short)controls[0].getParam());
			return;
		case 141:
			formatState.setRightIndent((short)controls[0].getParam());
			return;
		case 142:
			// Row background from the colour table; finishSection copies it to the table level.
			if (controls[0].getParam() >= 0 && controls[0].getParam() < colorCount && currentState != null)
			{
				currentState.backgroundColor = colorValues[controls[0].getParam()];
			}
			return;
		case 143:
			if (controls[0].getParam() >= 0 && controls[0].getParam() < 32767 && currentState != null)
			{
				currentState.cellPadding.slotD = (short)controls[0].getParam();
			}
			return;
		case 150:
			// Row height, written on the row node when nonzero.
			if (controls[0].getParam() >= 0 && controls[0].getParam() < 32767 && currentState != null)
			{
				currentState.rowHeight = (short)controls[0].getParam();
			}
			return;
		case 153:
			// In the picture destination, the width is scaled by widthScale percent.
			if (formatState.getFontIndex() == 27)
			{
				if (widthScale != 100)
				{
					imageWidth = controls[0].getParam() * widthScale / 100;
				}
				else
				{
					imageWidth = controls[0].getParam();
				}
			}
			return;
		case 156:
		{
			if (needsFlush)
			{
				flushFormatting();
			}
			super.pushNode((short)20, true);
			super.topRef().setAttrText((byte)0, 49, "objattph://");
			firstRun = false;
			return;
		}
		case 159:
			// Marks the cell being defined as merged into the previous cell.
			if (currentState != null && currentState.ensureCellSlot())
			{
				currentState.cells[currentState.cellCount].leftMerged = true;
			}
			return;
		case 160:
			// Cell border widths of 0 to 32766, one slot per word.
			if (controls[0].getParam() >= 0 && controls[0].getParam() < 32767
					&& currentState != null && currentState.ensureCellSlot())
			{
				currentState.cells[currentState.cellCount].borderWidths.slotC = (short)controls[0].getParam();
			}
			return;
		case 162:
			if (controls[0].getParam() >= 0 && controls[0].getParam() < 32767
					&& currentState != null && currentState.ensureCellSlot())
			{
				currentState.cells[currentState.cellCount].borderWidths.slotB = (short)controls[0].getParam();
			}
			return;
		case 166:
			// A valid colour index goes through applyTargetColor to the current target.
			if (controls[0].getParam() >= 0 && controls[0].getParam() < colorCount)
			{
				applyTargetColor(colorValues[controls[0].getParam()]);
			}
			return;
		case 169:
			formatState.resetCharState();
			return;
		case 171:
			if (controls[0].getParam() >= 0 && controls[0].getParam() < 32767
					&& currentState != null && currentState.ensureCellSlot())
			{
				currentState.cells[currentState.cellCount].borderWidths.slotA = (short)controls[0].getParam();
			}
			return;
		case 172:
			// In destination 7, the number of the list definition is stored. In destination 10,
			// the newest override is pointed at the first definition from slot 1 upward with that
			// number; an unmatched number leaves it at slot 0.
			if (formatState.getFontIndex() != 7)
			{
				if (formatState.getFontIndex() == 10 && fontTableSize != 1)
				{
					for (short slot = 1; slot < fontTableSize; slot++)
					{
						if (fontTable[slot].fontNumber == controls[0].getParam())
						{
							fontMap[mapCount - 1] = slot;
							return;
						}
					}
					return;
				}
				return;
			}
			fontTable[currentFontSlot].fontNumber = controls[0].getParam();
			return;
		case 173:
		case 330:
			// Text colour from the table; an entry equal to 0xffffff is replaced by the fixed
			// value 13619151.
			if (controls[0].getParam() >= 0 && controls[0].getParam() < colorCount)
			{
				formatState.setColor(colorValues[controls[0].getParam()]);
				if (formatState.getColor() == 0xffffff)
				{
					formatState.setColor(13619151);
				}
			}
			return;
		case 175:
			formatState.setLinked(true);
			return;
		case 178:
			if (controls[0].getParam() >= 0 && controls[0].getParam() < 32767
					&& currentState != null && currentState.ensureCellSlot())
			{
				currentState.cells[currentState.cellCount].borderWidths.slotD = (short)controls[0].getParam();
			}
			return;
		case 179:
			formatState.setShadow(controls[0].getParam() != 0);
			return;
		case 183:
			// Restores the paragraph defaults and also leaves any table, since the requested depth
			// becomes 0.
			formatState.resetRunState();
			alignmentCode = 0;
			return;
		case 187:
			// This word and words 193, 214 and 217 write the four border flag slots of the current
			// row definition.
			currentState.borderFlags.attr4 = (byte)controls[0].getParam();
			return;
		case 190:
			// Raises the requested table depth to 1 when none was set.
			if (alignmentCode == 0)
			{
				alignmentCode = 1;
			}
			return;
		case 193:
			currentState.borderFlags.attr7 = (byte)controls[0].getParam();
			return;
		case 198:
			if (currentState != null)
			{
				currentState.ensureCellSlot();
			}
			return;
		case 199:
			// Starts a new row definition.
			pushState();
			return;
		case 204:
			// Selects a level of the current list, within the levels defined, and takes that
			// level's kind as the leader.
			if (formatState.getTabPos() >= 0 && controls[0].getParam() >= 0
					&& controls[0].getParam() < (fontTable[formatState.getTabPos()].charMapCount & 0xff))
			{
				formatState.setTabAlign((byte)controls[0].getParam());
				formatState.setTabLeader(fontTable[formatState.getTabPos()].charMaps[formatState.getTabAlign() & 0xff].kind);
			}
			return;
		case 205:
			formatState.setSpaceAfter((short)controls[0].getParam());
			return;
		case 210:
			formatState.setOutline(false);
			return;
		case 212:
			// Sets rightEdge of the cell being defined, read by finishSection for vertical
			// alignment 2.
			if (controls[0].getParam() >= 0 && controls[0].getParam() < 32767
					&& currentState != null && currentState.ensureCellSlot())
			{
				currentState.cells[currentState.cellCount].rightEdge = (short)controls[0].getParam();
			}
			return;
		case 214:
			currentState.borderFlags.attr6 = (byte)controls[0].getParam();
			return;
		case 217:
			currentState.borderFlags.attr5 = (byte)controls[0].getParam();
			return;
		case 218:
			// Outside destination 10, parameters of 1 or more select an override, and an unknown
			// one falls back to override 0. With mapCount 3, a parameter of 5 selects fontMap[0],
			// list slot 0 and level 0, and that level's kind becomes the leader.
			if (formatState.getFontIndex() != 10 && controls[0].getParam() >= 1)
			{
				short slot = (short)controls[0].getParam();
				if (slot < 0 || slot >= mapCount)
				{
					slot = 0;
				}
				formatState.setTabPos(fontMap[slot]);
				formatState.setTabAlign((byte)0);
				formatState.setTabLeader(fontTable[formatState.getTabPos()].charMaps[formatState.getTabAlign() & 0xff].kind);
			}
			return;
		case 219:
			// Values 0 to 75 are passed to applyTargetFlag.
			if (controls[0].getParam() >= 0 && controls[0].getParam() <= 75)
			{
				applyTargetFlag((byte)controls[0].getParam());
			}
			return;
		case 220:
			if (controls[0].getParam() >= 0 && controls[0].getParam() < 32767)
			{
			}
			return;
		case 227:
			// right boundary of the next cell; boundaries never move backwards
			if (controls[0].getParam() >= 0 && controls[0].getParam() < 32767
					&& currentState != null && currentState.ensureCellSlot())
			{
				// For example, after a boundary of 3000, a parameter of 2500 still records 3000.
				// Each boundary word closes the cell definition and advances cellCount.
				if (controls[0].getParam() < currentState.rightEdge)
				{
					currentState.cells[currentState.cellCount].leftEdge = currentState.rightEdge;
					currentState.cellCount = (short)(currentState.cellCount + 1);
					return;
				}
				currentState.rightEdge = currentState.cells[currentState.cellCount].leftEdge =
						(short)controls[0].getParam();
				currentState.cellCount = (short)(currentState.cellCount + 1);
				return;
			}
			return;
		case 228:
			// Clears the list selection in destination 17.
			if (formatState.getFontIndex() == 17)
			{
				formatState.setTabLeader((byte)0);
				formatState.setTabPos((short)-1);
			}
			return;
		case 236:
			if (controls[0].getParam() >= 0 && controls[0].getParam() < 32767 && currentState != null)
			{
				currentState.offset = (short)controls[0].getParam();
			}
			return;
		case 249:
			if (formatState.getFontIndex() == 8 && controls[0].getParam() >= 0)
			{
				controls[0].getParam();
			}
			return;
		case 258:
			// Only makes sure a slot exists for the cell being defined.
			if (currentState != null)
			{
				currentState.ensureCellSlot();
			}
			return;
		case 261:
			// Small caps; setting it clears all caps in FormatStack.
			formatState.setSmallCaps(controls[0].getParam() != 0);
			return;
		case 263:
			// Clears both caps flags.
			formatState.setSmallCaps(false);
			formatState.setAllCaps(false);
			return;
		case 283:
			formatState.setSpaceBefore((short)controls[0].getParam());
			return;
		case 292:
			if (currentState != null)
			{
				currentState.marked = true;
			}
			return;
		case 295:
			// In level definition state, sets the level kind through mapFamilyCode.
			if (formatState.getFontIndex() == 8 && controls[0].getParam() >= 0 && controls[0].getParam() <= 255)
			{
				fontTable[currentFontSlot].charMaps[currentCharSlot].kind = mapFamilyCode(controls[0].getParam());
			}
			return;
		case 317:
			// Cell shading from the colour table; index 0 gives the default 0xffffff, which
			// finishSection does not write.
			if (controls[0].getParam() >= 0 && controls[0].getParam() < colorCount
					&& currentState != null && currentState.ensureCellSlot())
			{
				if (controls[0].getParam() == 0)
				{
					currentState.cells[currentState.cellCount].shading = 0xffffff;
					return;
				}
				currentState.cells[currentState.cellCount].shading = colorValues[controls[0].getParam()];
			}
			return;
		case 319:
			// Row alignment 0 to 3; finishSection uses the row offset only for alignment 2.
			if (controls[0].getParam() >= 0 && controls[0].getParam() <= 3 && currentState != null)
			{
				currentState.alignment = (byte)controls[0].getParam();
			}
			return;
		case 321:
			// In destination 17 with no list selected, selects list slot 0 at level 0.
			if (formatState.getFontIndex() == 17 && formatState.getTabPos() == -1)
			{
				formatState.setTabPos((short)0);
				formatState.setTabAlign((byte)0);
			}
			return;
		case 322:
			formatState.setAllCaps(controls[0].getParam() != 0);
			return;
		case 331:
			if (formatState.getFontIndex() == 27)
			{
				widthScale = controls[0].getParam();
			}
			return;
		case 332:
			if (formatState.getFontIndex() == 27)
			{
				heightScale = controls[0].getParam();
			}
			return;
		default:
			return;
		}
	}

	// Handles the text of the current token according to the active destination.
	private void processPrimitive(TextStreamDecoder decoder)
	{
		// Text inside a skipped group is dropped.
		if (formatState.savedDepth == 0 || formatState.depth < formatState.savedDepth)
		{
			switch (formatState.getFontIndex())
			{
			case 0:
			{
				// Body text is dropped while the imprint flag is set.
				if (formatState.isImprint())
					return;
				TextStreamDecoder.TokenReader runs = decoder.newTokenReader();
				// A token without runs writes nothing, not even pending formatting.
				if (runs.moveNext())
				{
					TextSpan result = new TextSpan();
					if (needsFlush)
						flushFormatting();
					// When the character state has changed, flushAll is called and the character
					// attributes that differ from the recorded values are written at the top.
					if (formatState.isDirty())
					{
						super.flushAll();
						if (formatState.getFontSize() != lastFontSize)
						{
							super.topRef().setAttr((byte)0, 21,
									new Value(Units.TWIPS, formatState.getFontSize()));
						}
						if (formatState.isUnderline())
						{
							super.topRef().setAttr((byte)0, 2,
									new Value(formatState.isUnderline()));
						}
						if (formatState.isStrike())
						{
							super.topRef().setAttr((byte)0, 3,
									new Value(formatState.isStrike()));
						}
						if (formatState.isOutline())
						{
							super.topRef().setAttr((byte)0, 4,
									new Value(formatState.isOutline()));
						}
						// Small caps and all caps also reduce the size attribute to two thirds;
						// 480 twips becomes 320.
						if (formatState.isSmallCaps())
						{
							super.topRef().setAttr((byte)0, 5,
									new Value(formatState.isSmallCaps()));
							super.topRef().setAttr((byte)0, 21,
									new Value(Units.TWIPS, formatState.getFontSize() * 2 / 3));
						}
						if (formatState.isAllCaps())
						{
							super.topRef().setAttr((byte)0, 6,
									new Value(formatState.isAllCaps()));
							super.topRef().setAttr((byte)0, 21,
									new Value(Units.TWIPS, formatState.getFontSize() * 2 / 3));
						}
						if (formatState.isHidden())
						{
							super.topRef().setAttr((byte)0, 7,
									new Value(formatState.isHidden()));
						}
						if (formatState.isShadow())
						{
							super.topRef().setAttr((byte)0, 8,
									new Value(formatState.isShadow()));
						}
						if (formatState.isEmboss())
						{
							super.topRef().setAttr((byte)0, 9,
									new Value(formatState.isEmboss()));
						}
						// The font is written only when a slot is chosen and it differs from the
						// font recorded by the last flush.
						if (formatState.getSlot() != lastFontIndex
								&& formatState.getSlot() != -1)
						{
							if (fontEntries[formatState.getSlot()].value.isEmpty())
								writeFontEntry(formatState.getSlot());
							super.topRef().setAttr((byte)0, 22,
									fontEntries[formatState.getSlot()].value.copy());
						}
						if (formatState.getColor() != lastTextColor)
						{
							super.topRef().setAttr((byte)0, 20,
									new Value(new RgbColor(formatState.getColor())));
						}
						if (formatState.getHighlight() != lastFillColor)
						{
							super.topRef().setAttr((byte)0, 18,
									new Value(new RgbColor(formatState.getHighlight())));
						}
						formatState.setDirty(false);
					}
					// Right after a group opening, if the first run is not a single character of
					// kind 0x08000000, skipNext is cleared when a second run exists and the reader
					// is rewound to the first run. It stays set for a token with only one run.
					if (skipNext)
					{
						runs.current().copyTo(result);
						if (result.longValue() != 0x08000000L
								|| result.length() != 1)
						{
							if (runs.moveNext())
								skipNext = false;
							runs.reset();
							runs.moveNext();
						}
					}
					do
					{
						runs.current().copyTo(result);
						// Runs are written by kind: 0x08000000 and 0x20000000 through removeAt
						// with the run length, 0x28000000 through flushSlot (or removeAt in
						// compatMode), and 0x30000000 as characters. Other kinds are dropped.
						switch ((int)result.longValue())
						{
						case 0x08000000:
						case 0x20000000:
							removeAt(result.length());
							break;
						case 0x28000000:
							if (compatMode)
							{
								removeAt(result.length());
								break;
							}
							flushSlot(result.length());
							break;
						case 0x30000000:
							writeChars(result.chars(), result.offset(), result.length(),
									decoder.getEncoding());
							break;
						default:
							break;
						}
					}
					while (runs.moveNext());
				}
				return;
			}
			case 1:
			{
				skipNext = false;
				// Font table text collects in textBuffer with a limit of 256; it becomes a name
				// when the next font starts or the table closes.
				textBuffer.readFrom(decoder, 256);
				return;
			}
			case 2:
			case 3:
				skipNext = false;
				return;
			case 4:
				// Each ';' stores the assembled colour and clears it, so an entry with no
				// component words stores 0. Once 64 entries exist, the rest of the text is
				// dropped.
				skipNext = false;
				textBuffer.reset();
				while (textBuffer.readFrom(decoder, textBuffer.getCapacity()))
				{
					for (int i = 0; i < textBuffer.getUsed(); i++)
					{
						if (textBuffer.charAt(i) == ';')
						{
							if (colorCount == colorValues.length)
								return;
							colorValues[colorCount] = bitBuffer;
							colorCount++;
							bitBuffer = 0;
						}
					}
					textBuffer.reset();
				}
				return;
			case 15:
				// Destination 15 text is written like body text unless the field opened a picture.
				if (!inPicture)
				{
					if (formatState.isImprint())
						return;
					TextStreamDecoder.TokenReader runs = decoder.newTokenReader();
					if (runs.moveNext())
					{
						TextSpan result = new TextSpan();
						if (needsFlush)
							flushFormatting();
						if (formatState.isDirty())
						{
							super.flushAll();
							if (formatState.getFontSize() != lastFontSize)
							{
								super.topRef().setAttr((byte)0, 21,
										new Value(Units.TWIPS, formatState.getFontSize()));
							}
							if (formatState.isUnderline())
							{
								super.topRef().setAttr((byte)0, 2,
										new Value(formatState.isUnderline()));
							}
							if (formatState.isStrike())
							{
								super.topRef().setAttr((byte)0, 3,
										new Value(formatState.isStrike()));
							}
							if (formatState.isOutline())
							{
								super.topRef().setAttr((byte)0, 4,
										new Value(formatState.isOutline()));
							}
							if (formatState.isSmallCaps())
							{
								super.topRef().setAttr((byte)0, 5,
										new Value(formatState.isSmallCaps()));
								super.topRef().setAttr((byte)0, 21,
										new Value(Units.TWIPS, formatState.getFontSize() * 2 / 3));
							}
							if (formatState.isAllCaps())
							{
								super.topRef().setAttr((byte)0, 6,
										new Value(formatState.isAllCaps()));
								super.topRef().setAttr((byte)0, 21,
										new Value(Units.TWIPS, formatState.getFontSize() * 2 / 3));
							}
							if (formatState.isHidden())
							{
								super.topRef().setAttr((byte)0, 7,
										new Value(formatState.isHidden()));
							}
							if (formatState.isShadow())
							{
								super.topRef().setAttr((byte)0, 8,
										new Value(formatState.isShadow()));
							}
							if (formatState.isEmboss())
							{
								super.topRef().setAttr((byte)0, 9,
										new Value(formatState.isEmboss()));
							}
							if (formatState.getSlot() != lastFontIndex
									&& formatState.getSlot() != -1)
							{
								if (fontEntries[formatState.getSlot()].value.isEmpty())
									writeFontEntry(formatState.getSlot());
								super.topRef().setAttr((byte)0, 22,
										fontEntries[formatState.getSlot()].value.copy());
							}
							if (formatState.getColor() != lastTextColor)
							{
								super.topRef().setAttr((byte)0, 20,
										new Value(new RgbColor(formatState.getColor())));
							}
							if (formatState.getHighlight() != lastFillColor)
							{
								super.topRef().setAttr((byte)0, 18,
										new Value(new RgbColor(formatState.getHighlight())));
							}
							formatState.setDirty(false);
						}
						if (skipNext)
						{
							runs.current().copyTo(result);
							if (result.longValue() != 0x08000000L
									|| result.length() != 1)
							{
								if (runs.moveNext())
									skipNext = false;
								runs.reset();
								runs.moveNext();
							}
						}
						do
						{
							runs.current().copyTo(result);
							switch ((int)result.longValue())
							{
							case 0x08000000:
							case 0x20000000:
								removeAt(result.length());
								break;
							case 0x28000000:
								if (compatMode)
								{
									removeAt(result.length());
									break;
								}
								flushSlot(result.length());
								break;
							case 0x30000000:
								writeChars(result.chars(), result.offset(), result.length(),
										decoder.getEncoding());
								break;
							default:
								break;
							}
						}
						while (runs.moveNext());
					}
				}
				return;
			case 16:
			{
				skipNext = false;
				// Field instruction text collects with a limit of 4096, to be parsed when the
				// group closes.
				textBuffer.readFrom(decoder, 4096);
				return;
			}
			case 32:
			{
				skipNext = false;
				// Bookmark text collects the same way, to be trimmed and written when the group
				// closes.
				textBuffer.readFrom(decoder, 4096);
				return;
			}
			default:
				// All other destinations drop their text.
				skipNext = false;
				break;
			}
		}
	}

	/**
	 * Builds and stores the font value for slot a. It uses the entry's name followed by its
	 * generic family as a two-item list; otherwise the name alone, the family alone, or "serif"
	 * when neither exists. A nameless slot whose getScale is 3 gets "monospace".
	 */
	private void writeFontEntry(short a)
	{
		Value aparam = new Value();
		String s = RtfConverter.GENERIC_FAMILIES[lexer.getScale(a)];
		if (fontEntries[a].name != null && s != null)
		{
			// font name followed by the generic family as fallback
			ListCursor list = new ListCursor();
			Value value =
					super.intern(false, fontEntries[a].name).copy();
			Value value1 = super.intern(false, s).copy();
			ListCursor[] lists = { list };
			RefCountedSlot slot = super.openWith(false, lists);
			lists[0].copyTo(list);
			list.add(value.copy());
			list.add(value1.copy());
			list.syncToArray();
			slot.getValue().copyTo(aparam);
		}
		else if (fontEntries[a].name != null)
			super.intern(false, fontEntries[a].name).copyTo(aparam);
		else if (s != null)
			super.intern(false, s).copyTo(aparam);
		else
			super.intern(false, "serif").copyTo(aparam);
		aparam.copyTo(fontEntries[a].value);
	}

	/**
	 * Targets 0 to 3 go to the paragraph border colours. Targets 4 to 9 go to the row definition
	 * and are ignored when none exists. Targets 10 to 13 go to the cell being defined and are
	 * ignored when no cell slot is left. Other targets change nothing.
	 */
	private void applyTargetColor(int color)
	{
		switch (currentTarget)
		{
		case 0:
		case 1:
		case 2:
		case 3:
			formatState.setBorderColor(currentTarget, color);
			return;
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			if (currentState == null)
			{
				break;
			}
			currentState.setBorderColor(currentTarget, color);
			return;
		case 10:
		case 11:
		case 12:
		case 13:
			if (currentState != null && currentState.ensureCellSlot())
			{
				currentState.cells[currentState.cellCount].setBorderColor(currentTarget, color);
			}
			break;
		default:
			return;
		}
	}

	/**
	 * Routed like applyTargetColor, except that paragraph targets 0 to 3 set the paragraph shading
	 * values through setFlagProp.
	 */
	private void applyTargetStyle(byte style)
	{
		switch (currentTarget)
		{
		case 0:
		case 1:
		case 2:
		case 3:
			formatState.setFlagProp(currentTarget, style);
			return;
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			if (currentState == null)
			{
				break;
			}
			currentState.setBorderStyle(currentTarget, style);
			return;
		case 10:
		case 11:
		case 12:
		case 13:
			if (currentState != null && currentState.ensureCellSlot())
			{
				currentState.cells[currentState.cellCount].setBorderStyle(currentTarget, style);
			}
			break;
		default:
			return;
		}
	}

	/**
	 * Routed like applyTargetColor, except that paragraph targets 0 to 3 set the paragraph border
	 * styles through setByteProp.
	 */
	private void applyTargetFlag(byte flag)
	{
		switch (currentTarget)
		{
		case 0:
		case 1:
		case 2:
		case 3:
			formatState.setByteProp(currentTarget, flag);
			return;
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			if (currentState == null)
			{
				break;
			}
			currentState.setBorderFlag(currentTarget, flag);
			return;
		case 10:
		case 11:
		case 12:
		case 13:
			if (currentState != null && currentState.ensureCellSlot())
			{
				currentState.cells[currentState.cellCount].setBorderFlag(currentTarget, flag);
			}
			break;
		default:
			return;
		}
	}

	/**
	 * One list definition: the number from word 172, the count of levels defined and up to nine
	 * levels. copyInto shares the level array, so a copy sees the same levels.
	 */
	static class FontSlot extends Struct
	{
		int fontNumber;
		byte charMapCount;
		CharMap [] charMaps;

		public FontSlot()
		{
		}

		public void copyInto(RtfConverter.FontSlot a)
		{
			a.fontNumber = fontNumber;
			a.charMapCount = charMapCount;
			a.charMaps = charMaps;
		}

		public RtfConverter.FontSlot copy()
		{
			RtfConverter.FontSlot result = new RtfConverter.FontSlot();
			copyInto(result);
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(RtfConverter.FontSlot a)
		{
			if (a.fontNumber == fontNumber
					&& a.charMapCount == charMapCount
					&& ObjectHelper.areEqual(a.charMaps, charMaps))
				return true;
			return false;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.areReferenceEqual(null, obj))
				return false;
			if (ObjectHelper.areReferenceEqual(this, obj))
				return true;
			if (!(obj instanceof RtfConverter.FontSlot))
				return false;
			return sameAs((RtfConverter.FontSlot) obj);
		}

		@Override
		public void CloneTo(Object a)
		{
			copyInto((RtfConverter.FontSlot) a);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}
	}

	/**
	 * One list level. kind is what controls 204 and 218 take as the leader and what flushRunFormat
	 * writes as attribute 42; repeat is the level counter.
	 */
	static class CharMap extends Struct
	{
		byte kind;
		short repeat;

		public CharMap()
		{
		}

		public void copyInto(CharMap b)
		{
			b.kind = kind;
			b.repeat = repeat;
		}

		public CharMap copy()
		{
			CharMap result = new CharMap();
			copyInto(result);
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(CharMap b)
		{
			if (b.kind == kind
					&& b.repeat == repeat)
				return true;
			return false;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.areReferenceEqual(null, obj))
				return false;
			if (ObjectHelper.areReferenceEqual(this, obj))
				return true;
			if (!(obj instanceof CharMap))
				return false;
			return sameAs((CharMap) obj);
		}

		@Override
		public void CloneTo(Object a)
		{
			copyInto((CharMap) a);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}
	}

	/**
	 * Snapshot of the list properties behind the open kind 15 node. syncFormat compares the live
	 * values with these fields.
	 */
	private static class RunFormat extends Struct
	{
		short tabPos;
		byte tabAlign;
		byte tabLeader;
		boolean linked;
		short spaceAfter;
		short leftIndent;
		short spaceBefore;

		public RunFormat()
		{
		}

		public void copyInto(RunFormat c)
		{
			c.tabPos = tabPos;
			c.tabAlign = tabAlign;
			c.tabLeader = tabLeader;
			c.linked = linked;
			c.spaceAfter = spaceAfter;
			c.leftIndent = leftIndent;
			c.spaceBefore = spaceBefore;
		}

		public RunFormat copy()
		{
			RunFormat result = new RunFormat();
			copyInto(result);
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(RunFormat c)
		{
			if (c.tabPos == tabPos
					&& c.tabAlign == tabAlign
					&& c.tabLeader == tabLeader
					&& c.linked == linked
					&& c.spaceAfter == spaceAfter
					&& c.leftIndent == leftIndent
					&& c.spaceBefore == spaceBefore)
				return true;
			return false;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.areReferenceEqual(null, obj))
				return false;
			if (ObjectHelper.areReferenceEqual(this, obj))
				return true;
			if (!(obj instanceof RunFormat))
				return false;
			return sameAs((RunFormat) obj);
		}

		@Override
		public void CloneTo(Object a)
		{
			copyInto((RunFormat) a);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}
	}

	/**
	 * Four boxed values. setAll puts one box into all four slots, and the typed setters in
	 * FormatStack cast the slots back to Byte or Integer.
	 */
	static class AttrSlots extends Struct
	{
		Object slotA;
		Object slotB;
		Object slotC;
		Object slotD;

		public AttrSlots()
		{
		}

		void setAll(Object d)
		{
			slotD = d;
			slotB = d;
			slotC = d;
			slotA = d;
		}

		public void copyInto(AttrSlots d)
		{
			d.slotA = slotA;
			d.slotB = slotB;
			d.slotC = slotC;
			d.slotD = slotD;
		}

		public AttrSlots copy()
		{
			AttrSlots result = new AttrSlots();
			copyInto(result);
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(AttrSlots d)
		{
			if (ObjectHelper.areEqual(d.slotA, slotA)
					&& ObjectHelper.areEqual(d.slotB, slotB)
					&& ObjectHelper.areEqual(d.slotC, slotC)
					&& ObjectHelper.areEqual(d.slotD, slotD))
				return true;
			return false;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.areReferenceEqual(null, obj))
				return false;
			if (ObjectHelper.areReferenceEqual(this, obj))
				return true;
			if (!(obj instanceof AttrSlots))
				return false;
			return sameAs((AttrSlots) obj);
		}

		@Override
		public void CloneTo(Object a)
		{
			copyInto((AttrSlots) a);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}
	}

	// Row definition collected while reading a table row.
	static class PendingState
	{
		/**
		 * Default row background; finishSection copies it to the table level.
		 */
		int backgroundColor = 0xffffff;
		NumberPair borderColors = new NumberPair();
		NumberPair borderStyles = new NumberPair();
		NumberPair borderFlags = new NumberPair();
		/**
		 * Number of cell boundaries read so far; cells[cellCount] is the cell whose properties are
		 * currently being read.
		 */
		short cellCount;
		AttrSlots cellPadding = new AttrSlots();
		CellState [] cells;
		boolean marked;
		short rowHeight;
		boolean reservedFlag;
		/**
		 * Set by control 72; finishSection(false) then ends the table after this row.
		 */
		boolean lastRow;
		short leftEdge;
		PendingState next;
		/**
		 * Largest boundary read so far. finishSection takes the table width as rightEdge minus
		 * leftEdge.
		 */
		short rightEdge;
		boolean dirty;
		short offset;
		/**
		 * Row alignment; value 2 makes finishSection record offset as the table's topBound.
		 */
		byte alignment;

		/**
		 * Makes sure cells[cellCount] exists. It allocates 4 cells at first and doubles when full
		 * (4, 8, 16, 32, 64); once 64 cells are defined it returns false and further cell words
		 * are dropped.
		 */
		boolean ensureCellSlot()
		{
			if (cells == null)
			{
				cells = (CellState[])ArrayUtil.createArray
				(CellState.class, 4);
				resetCellsFrom(0);
			}
			else if (cellCount == cells.length)
			{
				if (cellCount >= 64)
					return false;
				CellState[] grown = (CellState[])ArrayUtil.createArray
				(CellState.class, cells.length * 2);
				ArrayUtil.copy(cells, 0, grown, 0, cellCount);
				cells = grown;
				resetCellsFrom(cellCount);
			}
			return true;
		}

		/**
		 * Prepares the object for reuse from the free list. Existing cells are reset, but the
		 * array is kept.
		 */
		void reset()
		{
			cellCount = 0;
			if (cells != null)
				resetCellsFrom(0);
			dirty = false;
			marked = false;
			lastRow = false;
			leftEdge = 0;
			rightEdge = 0;
			offset = 0;
			alignment = 0;
			rowHeight = 0;
			reservedFlag = false;
			backgroundColor = 0xffffff;
			cellPadding.setAll(Short.valueOf((short)0));
			borderFlags.setAll(Byte.valueOf((byte)0));
			borderColors.setAll(Integer.valueOf(0));
			borderStyles.setAll(Byte.valueOf((byte)0));
		}

		/**
		 * Row targets 4 to 9 map to attr4 to attr9; other targets are ignored.
		 */
		void setBorderColor(byte target, int color)
		{
			switch (target)
			{
			case 4:
				borderColors.attr4 = color;
				return;
			case 5:
				borderColors.attr5 = color;
				return;
			case 6:
				borderColors.attr6 = color;
				return;
			case 7:
				borderColors.attr7 = color;
				return;
			case 8:
				borderColors.attr8 = color;
				return;
			case 9:
				borderColors.attr9 = color;
				return;
			default:
				return;
			}
		}

		void setBorderStyle(byte target, byte style)
		{
			switch (target)
			{
			case 4:
				borderStyles.attr4 = style;
				return;
			case 5:
				borderStyles.attr5 = style;
				return;
			case 6:
				borderStyles.attr6 = style;
				return;
			case 7:
				borderStyles.attr7 = style;
				return;
			case 8:
				borderStyles.attr8 = style;
				return;
			case 9:
				borderStyles.attr9 = style;
				return;
			default:
				return;
			}
		}

		void setBorderFlag(byte target, byte flag)
		{
			switch (target)
			{
			case 4:
				borderFlags.attr4 = flag;
				return;
			case 5:
				borderFlags.attr5 = flag;
				return;
			case 6:
				borderFlags.attr6 = flag;
				return;
			case 7:
				borderFlags.attr7 = flag;
				return;
			case 8:
				borderFlags.attr8 = flag;
				return;
			case 9:
				borderFlags.attr9 = flag;
				return;
			default:
				return;
			}
		}

		/**
		 * Resets cells from index i to the end of the array, so newly grown slots start with
		 * defaults.
		 */
		private void resetCellsFrom(int i)
		{
			for (int i2 = i; i2 < cells.length; i2++)
				cells[i2].reset();
		}
	}

	/**
	 * One cell definition. leftEdge receives the boundary from word 227 and rightEdge the value of
	 * word 212; reset sets shading 0xffffff and the border slots to -1 or 0.
	 */
	static class CellState extends Struct
	{
		boolean leftMerged;
		boolean rightMerged;
		short leftEdge;
		short rightEdge;
		byte vertAlign;
		int shading;
		AttrSlots borderFlags = new AttrSlots();
		AttrSlots borderColors = new AttrSlots();
		AttrSlots borderStyles = new AttrSlots();
		AttrSlots borderWidths = new AttrSlots();
		short cellShade;

		public CellState()
		{
		}

		void reset()
		{
			shading = 0xffffff;
			rightEdge = 0;
			vertAlign = 0;
			leftEdge = 0;
			cellShade = 255;
			leftMerged = false;
			rightMerged = false;
			borderWidths.setAll(Short.valueOf((short)-1));
			borderFlags.setAll(Byte.valueOf((byte)-1));
			borderColors.setAll(Integer.valueOf(-1));
			borderStyles.setAll(Byte.valueOf((byte)0));
		}

		/**
		 * Cell targets 10 to 13 map to slots A to D, as in the two setters that follow.
		 */
		void setBorderStyle(byte target, byte style)
		{
			switch (target)
			{
			case 10:
				borderStyles.slotA = style;
				return;
			case 11:
				borderStyles.slotB = style;
				return;
			case 12:
				borderStyles.slotC = style;
				return;
			case 13:
				borderStyles.slotD = style;
				return;
			default:
				return;
			}
		}

		void setBorderFlag(byte target, byte flag)
		{
			switch (target)
			{
			case 10:
				borderFlags.slotA = flag;
				return;
			case 11:
				borderFlags.slotB = flag;
				return;
			case 12:
				borderFlags.slotC = flag;
				return;
			case 13:
				borderFlags.slotD = flag;
				return;
			default:
				return;
			}
		}

		void setBorderColor(byte target, int color)
		{
			switch (target)
			{
			case 10:
				borderColors.slotA = color;
				return;
			case 11:
				borderColors.slotB = color;
				return;
			case 12:
				borderColors.slotC = color;
				return;
			case 13:
				borderColors.slotD = color;
				return;
			default:
				return;
			}
		}

		public void copyInto(CellState f)
		{
			f.leftMerged = leftMerged;
			f.rightMerged = rightMerged;
			f.leftEdge = leftEdge;
			f.rightEdge = rightEdge;
			f.vertAlign = vertAlign;
			f.shading = shading;
			borderFlags.copyInto(f.borderFlags);
			borderColors.copyInto(f.borderColors);
			borderStyles.copyInto(f.borderStyles);
			borderWidths.copyInto(f.borderWidths);
			f.cellShade = cellShade;
		}

		public CellState copy()
		{
			CellState result = new CellState();
			copyInto(result);
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(CellState f)
		{
			if (f.leftMerged == leftMerged
					&& f.rightMerged == rightMerged
					&& f.leftEdge == leftEdge
					&& f.rightEdge == rightEdge
					&& f.vertAlign == vertAlign
					&& f.shading == shading
					&& ObjectHelper.areEqual(f.borderFlags, borderFlags)
					&& ObjectHelper.areEqual(f.borderColors, borderColors)
					&& ObjectHelper.areEqual(f.borderStyles, borderStyles)
					&& ObjectHelper.areEqual(f.borderWidths, borderWidths)
					&& f.cellShade == cellShade)
				return true;
			return false;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.areReferenceEqual(null, obj))
				return false;
			if (ObjectHelper.areReferenceEqual(this, obj))
				return true;
			if (!(obj instanceof CellState))
				return false;
			return sameAs((CellState) obj);
		}

		@Override
		public void CloneTo(Object a)
		{
			copyInto((CellState) a);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}
	}

	/**
	 * Six boxed numbers for targets 4 to 9. finishSection reads them with intValue and copies them
	 * to the table level.
	 */
	static class NumberPair extends Struct
	{
		Number attr4 = 0;
		Number attr5 = 0;
		Number attr6 = 0;
		Number attr7 = 0;
		Number attr8 = 0;
		Number attr9 = 0;

		public NumberPair()
		{
		}

		void setAll(Number f)
		{
			attr9 = f;
			attr8 = f;
			attr7 = f;
			attr5 = f;
			attr6 = f;
			attr4 = f;
		}

		public void copyInto(NumberPair g)
		{
			g.attr4 = attr4;
			g.attr5 = attr5;
			g.attr6 = attr6;
			g.attr7 = attr7;
			g.attr8 = attr8;
			g.attr9 = attr9;
		}

		public NumberPair copy()
		{
			NumberPair result = new NumberPair();
			copyInto(result);
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(NumberPair g)
		{
			if (ObjectHelper.areEqual(g.attr4, attr4)
					&& ObjectHelper.areEqual(g.attr5, attr5)
					&& ObjectHelper.areEqual(g.attr6, attr6)
					&& ObjectHelper.areEqual(g.attr7, attr7)
					&& ObjectHelper.areEqual(g.attr8, attr8)
					&& ObjectHelper.areEqual(g.attr9, attr9))
				return true;
			return false;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.areReferenceEqual(null, obj))
				return false;
			if (ObjectHelper.areReferenceEqual(this, obj))
				return true;
			if (!(obj instanceof NumberPair))
				return false;
			return sameAs((NumberPair) obj);
		}

		@Override
		public void CloneTo(Object a)
		{
			copyInto((NumberPair) a);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}
	}

	// Character, paragraph and destination state with copy-on-write saving per group level.
	static class FormatStack extends Struct
	{
		/**
		 * Number of open group levels; leaveGroup never takes it below 1.
		 */
		int depth;
		/**
		 * Depth at which a group is being skipped, or 0 when no group is.
		 */
		int savedDepth;
		/**
		 * Each of the three state parts has its own depth counter. A part shared with the
		 * enclosing level has depth above 1, and the first change at that level pushes a copy with
		 * depth one less. Example: a group opens, charMapEntry.depth becomes 2, setBold pushes a
		 * copy with depth 1, and leaving the group pops it and restores bold.
		 */
		private FontSlotEntry fontSlot = new FontSlotEntry();
		private FontSlotEntry[] fontSlotStack;
		private int fontSlotTop;
		private CharMapEntry charMapEntry = new CharMapEntry();
		private CharMapEntry[] charMapStack;
		private int charMapTop;
		private RunFormatEntry runFormat = new RunFormatEntry();
		private RunFormatEntry[] runFormatStack;
		private int runFormatTop;
		/**
		 * Set by character changes and by character restores; processPrimitive re-emits character
		 * formatting while it is set.
		 */
		private boolean dirty;

		public FormatStack()
		{
		}

		boolean isDirty()
		{
			return dirty;
		}

		void setDirty(boolean m)
		{
			this.dirty = m;
		}

		short getFontIndex()
		{
			return fontSlot.fontIndex;
		}

		/**
		 * The destination lives in the font part, so changing it triggers the same copy-on-write
		 * as the other setters.
		 */
		void setFontIndex(short b)
		{
			if (fontSlot.fontIndex != b)
			{
				prepareFont();
				fontSlot.fontIndex = b;
			}
		}

		/**
		 * Flag bits: 1 bold, 2 italic, 4 underline, 8 strike, 0x10 outline, 0x20 small caps, 0x40
		 * all caps, 0x80 hidden, 0x100 shadow, 0x200 emboss, 0x400 imprint. Each setter flips its
		 * bit with XOR only when the value differs, so it sets rather than toggles.
		 */
		boolean isBold()
		{
			if ((charMapEntry.flags & 1) != 0)
				return true;
			return false;
		}

		void setBold(boolean flag)
		{
			if (isBold() != flag)
			{
				prepareChar();
				charMapEntry.flags = charMapEntry.flags ^ 1;
			}
		}

		boolean isItalic()
		{
			if ((charMapEntry.flags & 2) != 0)
				return true;
			return false;
		}

		void setItalic(boolean flag)
		{
			if (isItalic() != flag)
			{
				prepareChar();
				charMapEntry.flags = charMapEntry.flags ^ 2;
			}
		}

		boolean isUnderline()
		{
			if ((charMapEntry.flags & 4) != 0)
				return true;
			return false;
		}

		void setUnderline(boolean flag)
		{
			if (isUnderline() != flag)
			{
				prepareChar();
				charMapEntry.flags = charMapEntry.flags ^ 4;
			}
		}

		boolean isStrike()
		{
			if ((charMapEntry.flags & 8) != 0)
				return true;
			return false;
		}

		void setStrike(boolean flag)
		{
			if (isStrike() != flag)
			{
				prepareChar();
				charMapEntry.flags = charMapEntry.flags ^ 8;
			}
		}

		boolean isOutline()
		{
			if ((charMapEntry.flags & 0x10) != 0)
				return true;
			return false;
		}

		void setOutline(boolean flag)
		{
			if (isOutline() != flag)
			{
				prepareChar();
				charMapEntry.flags = charMapEntry.flags ^ 0x10;
			}
		}

		boolean isSmallCaps()
		{
			if ((charMapEntry.flags & 0x20) != 0)
				return true;
			return false;
		}

		void setSmallCaps(boolean flag)
		{
			// Setting small caps clears all caps, and setAllCaps does the reverse, so at most one
			// of the two is on.
			if (isSmallCaps() != flag)
			{
				prepareChar();
				charMapEntry.flags = charMapEntry.flags ^ 0x20;
				if (flag)
					setAllCaps(false);
			}
		}

		boolean isAllCaps()
		{
			if ((charMapEntry.flags & 0x40) != 0)
				return true;
			return false;
		}

		void setAllCaps(boolean flag)
		{
			if (isAllCaps() != flag)
			{
				prepareChar();
				charMapEntry.flags = charMapEntry.flags ^ 0x40;
				if (flag)
					setSmallCaps(false);
			}
		}

		boolean isHidden()
		{
			if ((charMapEntry.flags & 0x80) != 0)
				return true;
			return false;
		}

		void setHidden(boolean flag)
		{
			if (isHidden() != flag)
			{
				prepareChar();
				charMapEntry.flags = charMapEntry.flags ^ 0x80;
			}
		}

		boolean isShadow()
		{
			if ((charMapEntry.flags & 0x100) != 0)
				return true;
			return false;
		}

		void setShadow(boolean flag)
		{
			if (isShadow() != flag)
			{
				prepareChar();
				charMapEntry.flags = charMapEntry.flags ^ 0x100;
			}
		}

		boolean isEmboss()
		{
			if ((charMapEntry.flags & 0x200) != 0)
				return true;
			return false;
		}

		void setEmboss(boolean flag)
		{
			if (isEmboss() != flag)
			{
				prepareChar();
				charMapEntry.flags = charMapEntry.flags ^ 0x200;
			}
		}

		boolean isImprint()
		{
			if ((charMapEntry.flags & 0x400) != 0)
				return true;
			return false;
		}

		void setImprint(boolean flag)
		{
			if (isImprint() != flag)
			{
				prepareChar();
				charMapEntry.flags = charMapEntry.flags ^ 0x400;
			}
		}

		short getSlot()
		{
			return charMapEntry.slot;
		}

		void setSlot(short c)
		{
			if (charMapEntry.slot != c)
			{
				prepareChar();
				charMapEntry.slot = c;
			}
		}

		short getFontSize()
		{
			return charMapEntry.fontSize;
		}

		void setFontSize(short d)
		{
			if (charMapEntry.fontSize != d)
			{
				prepareChar();
				charMapEntry.fontSize = d;
			}
		}

		int getColor()
		{
			return charMapEntry.color;
		}

		void setColor(int f)
		{
			if (charMapEntry.color != f)
			{
				prepareChar();
				charMapEntry.color = f;
			}
		}

		int getHighlight()
		{
			return charMapEntry.highlight;
		}

		void setHighlight(int g)
		{
			if (charMapEntry.highlight != g)
			{
				prepareChar();
				charMapEntry.highlight = g;
			}
		}

		void setIndent(short e)
		{
			if (charMapEntry.indent != e)
			{
				prepareChar();
				charMapEntry.indent = e;
			}
		}

		/**
		 * Bit 1 of the paragraph flags holds the linked state.
		 */
		boolean isLinked()
		{
			if ((short)(runFormat.flags & 1) != 0)
				return true;
			return false;
		}

		void setLinked(boolean flag)
		{
			if (isLinked() != flag)
			{
				prepareRun();
				runFormat.flags = (byte)(short)(runFormat.flags ^ 1);
			}
		}

		short getSpaceBefore()
		{
			return runFormat.spaceBefore;
		}

		void setSpaceBefore(short d)
		{
			if (runFormat.spaceBefore != d)
			{
				prepareRun();
				runFormat.spaceBefore = d;
			}
		}

		short getSpaceAfter()
		{
			return runFormat.spaceAfter;
		}

		void setSpaceAfter(short e)
		{
			if (runFormat.spaceAfter != e)
			{
				prepareRun();
				runFormat.spaceAfter = e;
			}
		}

		short getLeftIndent()
		{
			return runFormat.leftIndent;
		}

		void setLeftIndent(short f)
		{
			if (runFormat.leftIndent != f)
			{
				prepareRun();
				runFormat.leftIndent = f;
			}
		}

		short getRightIndent()
		{
			return runFormat.rightIndent;
		}

		void setRightIndent(short g)
		{
			if (runFormat.rightIndent != g)
			{
				prepareRun();
				runFormat.rightIndent = g;
			}
		}

		short getFirstIndent()
		{
			return runFormat.firstIndent;
		}

		void setFirstIndent(short h)
		{
			if (runFormat.firstIndent != h)
			{
				prepareRun();
				runFormat.firstIndent = h;
			}
		}

		byte getAlignment()
		{
			return runFormat.alignment;
		}

		void setAlignment(byte c)
		{
			if (runFormat.alignment != c)
			{
				prepareRun();
				runFormat.alignment = c;
			}
		}

		short getTabPos()
		{
			return runFormat.tabPos;
		}

		void setTabPos(short m)
		{
			if (runFormat.tabPos != m)
			{
				prepareRun();
				runFormat.tabPos = m;
			}
		}

		byte getTabAlign()
		{
			return runFormat.tabAlign;
		}

		void setTabAlign(byte n)
		{
			if (runFormat.tabAlign != n)
			{
				prepareRun();
				runFormat.tabAlign = n;
			}
		}

		byte getTabLeader()
		{
			return runFormat.tabLeader;
		}

		void setTabLeader(byte o)
		{
			if (runFormat.tabLeader != o)
			{
				prepareRun();
				runFormat.tabLeader = o;
			}
		}

		int getTabColor()
		{
			return runFormat.tabColor;
		}

		void setTabColor(int l)
		{
			if (runFormat.tabColor != l)
			{
				prepareRun();
				runFormat.tabColor = l;
			}
		}

		void setBorderStyleA(byte b)
		{
			if (((Byte)runFormat.borderStyles.slotA).byteValue() != b)
			{
				prepareRun();
				runFormat.borderStyles.slotA = b;
			}
		}

		/**
		 * setBorderStyleB writes slotC and setBorderStyleC writes slotB. setByteProp and
		 * setBorderColor call them crosswise, so targets 0 to 3 land in slots A, B, C and D in
		 * order.
		 */
		void setBorderStyleB(byte b)
		{
			if (((Byte)runFormat.borderStyles.slotC).byteValue() != b)
			{
				prepareRun();
				runFormat.borderStyles.slotC = b;
			}
		}

		void setBorderStyleC(byte b)
		{
			if (((Byte)runFormat.borderStyles.slotB).byteValue() != b)
			{
				prepareRun();
				runFormat.borderStyles.slotB = b;
			}
		}

		void setBorderStyleD(byte b)
		{
			if (((Byte)runFormat.borderStyles.slotD).byteValue() != b)
			{
				prepareRun();
				runFormat.borderStyles.slotD = b;
			}
		}

		void setBorderColorA(int i)
		{
			if (((Integer)runFormat.borderColors.slotA).intValue() != i)
			{
				prepareRun();
				runFormat.borderColors.slotA = i;
			}
		}

		void setBorderColorB(int i)
		{
			if (((Integer)runFormat.borderColors.slotC).intValue() != i)
			{
				prepareRun();
				runFormat.borderColors.slotC = i;
			}
		}

		void setBorderColorC(int i)
		{
			if (((Integer)runFormat.borderColors.slotB).intValue() != i)
			{
				prepareRun();
				runFormat.borderColors.slotB = i;
			}
		}

		void setBorderColorD(int i)
		{
			if (((Integer)runFormat.borderColors.slotD).intValue() != i)
			{
				prepareRun();
				runFormat.borderColors.slotD = i;
			}
		}

		/**
		 * The shading setters compare the stored byte with b & 0xff.
		 */
		void setShadingA(byte b)
		{
			if (((Byte)runFormat.shadings.slotA).byteValue() != (b & 0xff))
			{
				prepareRun();
				runFormat.shadings.slotA = b;
			}
		}

		void setShadingB(byte b)
		{
			if (((Byte)runFormat.shadings.slotC).byteValue() != (b & 0xff))
			{
				prepareRun();
				runFormat.shadings.slotC = b;
			}
		}

		void setShadingC(byte b)
		{
			if (((Byte)runFormat.shadings.slotB).byteValue() != (b & 0xff))
			{
				prepareRun();
				runFormat.shadings.slotB = b;
			}
		}

		void setShadingD(byte b)
		{
			if (((Byte)runFormat.shadings.slotD).byteValue() != (b & 0xff))
			{
				prepareRun();
				runFormat.shadings.slotD = b;
			}
		}

		/**
		 * Returns the destination that the enclosing level sees. When the current level owns its
		 * copy (depth 1 with saved entries) that is the saved top; otherwise it is the shared
		 * current value.
		 */
		short getEffectiveFontIndex()
		{
			if (fontSlot.depth <= 1 && fontSlotTop != 0)
				return fontSlotStack[fontSlotTop - 1].fontIndex;
			return fontSlot.fontIndex;
		}

		short getEffectiveSlot()
		{
			if (charMapEntry.depth <= 1 && charMapTop != 0)
				return charMapStack[charMapTop - 1].slot;
			return charMapEntry.slot;
		}

		/**
		 * Starts every part at depth 1, so changes at the outermost level are made in place.
		 */
		void reset()
		{
			fontSlot.depth = 1;
			charMapEntry.depth = 1;
			runFormat.depth = 1;
			resetRunState();
			resetCharState();
			setFontIndex((short)0);
		}

		void setByteProp(byte target, byte style)
		{
			switch (target)
			{
			case 0:
				setBorderStyleA(style);
				return;
			case 1:
				setBorderStyleC(style);
				return;
			case 2:
				setBorderStyleB(style);
				return;
			case 3:
				setBorderStyleD(style);
				return;
			default:
				return;
			}
		}

		void setBorderColor(byte target, int color)
		{
			switch (target)
			{
			case 0:
				setBorderColorA(color);
				return;
			case 1:
				setBorderColorC(color);
				return;
			case 2:
				setBorderColorB(color);
				return;
			case 3:
				setBorderColorD(color);
				return;
			default:
				return;
			}
		}

		void setFlagProp(byte target, byte shading)
		{
			switch (target)
			{
			case 0:
				setShadingA(shading);
				return;
			case 1:
				setShadingC(shading);
				return;
			case 2:
				setShadingB(shading);
				return;
			case 3:
				setShadingD(shading);
				return;
			default:
				return;
			}
		}

		/**
		 * Writes the slot without copy-on-write into the current entry and the saved top, so the
		 * value survives leaveGroup.
		 */
		void setFontSlotNow(short c)
		{
			charMapEntry.slot = c;
			if (charMapTop > 0)
				charMapStack[charMapTop - 1].slot = c;
		}

		/**
		 * Character defaults: slot 0, 240 twips, colour 0, highlight 0xffffff and no flags.
		 */
		void resetCharState()
		{
			prepareChar();
			charMapEntry.flags = 0;
			charMapEntry.slot = 0;
			charMapEntry.fontSize = RtfConverter.DEFAULT_FONT_SIZE;
			charMapEntry.indent = 0;
			charMapEntry.color = 0;
			charMapEntry.highlight = 0xffffff;
		}

		/**
		 * Paragraph defaults: tabPos -1 (no list), fill 0xffffff, border colours -1.
		 */
		void resetRunState()
		{
			prepareRun();
			runFormat.flags = 0;
			runFormat.alignment = 0;
			runFormat.rightIndent = 0;
			runFormat.firstIndent = 0;
			runFormat.spaceAfter = 0;
			runFormat.leftIndent = 0;
			runFormat.spaceBefore = 0;
			runFormat.tabPos = -1;
			runFormat.tabAlign = 0;
			runFormat.tabLeader = 0;
			runFormat.tabColor = 0xffffff;
			runFormat.borderStyles.setAll(Byte.valueOf((byte)0));
			runFormat.borderColors.setAll(Integer.valueOf(-1));
			runFormat.shadings.setAll(Byte.valueOf((byte)0));
		}

		/**
		 * Entering a group only raises the counters; the setters make copies lazily.
		 */
		void enterGroup()
		{
			depth++;
			fontSlot.depth = (short)(fontSlot.depth + 1);
			charMapEntry.depth = (short)(charMapEntry.depth + 1);
			runFormat.depth = (short)(runFormat.depth + 1);
		}

		void leaveGroup()
		{
			// At depth 1 nothing happens, so an extra closing cannot pop past the outermost level.
			// A part whose counter reaches 0 pushed a copy at this level and gets it back; a
			// restored character part marks the state dirty.
			if (depth > 1)
			{
				fontSlot.depth = (short)(fontSlot.depth - 1);
				if (fontSlot.depth == 0)
					fontSlotStack[--fontSlotTop].copyInto(fontSlot);
				charMapEntry.depth = (short)(charMapEntry.depth - 1);
				if (charMapEntry.depth == 0)
				{
					charMapStack[--charMapTop].copyInto(charMapEntry);
					dirty = true;
				}
				runFormat.depth = (short)(runFormat.depth - 1);
				if (runFormat.depth == 0)
					runFormatStack[--runFormatTop].copyInto(runFormat);
				depth--;
			}
		}

		/**
		 * Starts skipping the current group; beginGroup and endGroup then only count depth until
		 * the group closes.
		 */
		void saveDepth()
		{
			savedDepth = depth;
		}

		private void prepareChar()
		{
			dirty = true;
			if (charMapEntry.depth > 1)
				pushCharMap();
		}

		/**
		 * The character stack starts at 8 entries and doubles. The pushed copy records one level
		 * less, and the live entry then belongs to this level alone.
		 */
		private void pushCharMap()
		{
			if (charMapStack == null || charMapTop == charMapStack.length)
			{
				CharMapEntry[] grown;
				if (charMapStack != null)
				{
					grown = (CharMapEntry[])ArrayUtil.createArray(CharMapEntry.class, charMapTop * 2);
					ArrayUtil.copy(charMapStack, 0, grown, 0, charMapTop);
				}
				else
					grown = (CharMapEntry[])ArrayUtil.createArray(CharMapEntry.class, 8);
				charMapStack = grown;
			}
			charMapEntry.copyInto(charMapStack[charMapTop]);
			charMapStack[charMapTop].depth = (short)(charMapStack[charMapTop].depth - 1);
			charMapTop++;
			charMapEntry.depth = 1;
		}

		private void prepareRun()
		{
			if (runFormat.depth > 1)
				pushRunFormat();
		}

		/**
		 * The paragraph stack starts at 4 entries, the destination stack at 16, and both work like
		 * pushCharMap.
		 */
		private void pushRunFormat()
		{
			if (runFormatStack == null || runFormatTop == runFormatStack.length)
			{
				RunFormatEntry[] grown;
				if (runFormatStack != null)
				{
					grown = (RunFormatEntry[])ArrayUtil.createArray(RunFormatEntry.class, runFormatTop * 2);
					ArrayUtil.copy(runFormatStack, 0, grown, 0, runFormatTop);
				}
				else
					grown = (RunFormatEntry[])ArrayUtil.createArray(RunFormatEntry.class, 4);
				runFormatStack = grown;
			}
			runFormat.copyInto(runFormatStack[runFormatTop]);
			runFormatStack[runFormatTop].depth = (short)(runFormatStack[runFormatTop].depth - 1);
			runFormatTop++;
			runFormat.depth = 1;
		}

		private void prepareFont()
		{
			if (fontSlot.depth > 1)
				pushFontSlot();
		}

		private void pushFontSlot()
		{
			if (fontSlotStack == null || fontSlotTop == fontSlotStack.length)
			{
				FontSlotEntry[] grown;
				if (fontSlotStack != null)
				{
					grown = (FontSlotEntry[])ArrayUtil.createArray
					(FontSlotEntry.class, fontSlotTop * 2);
					ArrayUtil.copy(fontSlotStack, 0, grown, 0, fontSlotTop);
				}
				else
					grown = (FontSlotEntry[])ArrayUtil.createArray
					(FontSlotEntry.class, 16);
				fontSlotStack = grown;
			}
			fontSlot.copyInto(fontSlotStack[fontSlotTop]);
			fontSlotStack[fontSlotTop].depth = (short)(fontSlotStack[fontSlotTop].depth - 1);
			fontSlotTop++;
			fontSlot.depth = 1;
		}

		/**
		 * The copy shares the three stack arrays with this object.
		 */
		public void copyInto(FormatStack h)
		{
			h.depth = depth;
			h.savedDepth = savedDepth;
			fontSlot.copyInto(h.fontSlot);
			h.fontSlotStack = fontSlotStack;
			h.fontSlotTop = fontSlotTop;
			charMapEntry.copyInto(h.charMapEntry);
			h.charMapStack = charMapStack;
			h.charMapTop = charMapTop;
			runFormat.copyInto(h.runFormat);
			h.runFormatStack = runFormatStack;
			h.runFormatTop = runFormatTop;
			h.dirty = dirty;
		}

		public FormatStack copy()
		{
			FormatStack result = new FormatStack();
			copyInto(result);
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(FormatStack h)
		{
			if (h.depth == depth
					&& h.savedDepth == savedDepth
					&& ObjectHelper.areEqual(h.fontSlot, fontSlot)
					&& ObjectHelper.areEqual(h.fontSlotStack, fontSlotStack)
					&& h.fontSlotTop == fontSlotTop
					&& ObjectHelper.areEqual(h.charMapEntry, charMapEntry)
					&& ObjectHelper.areEqual(h.charMapStack, charMapStack)
					&& h.charMapTop == charMapTop
					&& ObjectHelper.areEqual(h.runFormat, runFormat)
					&& ObjectHelper.areEqual(h.runFormatStack, runFormatStack)
					&& h.runFormatTop == runFormatTop
					&& h.dirty == dirty)
				return true;
			return false;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.areReferenceEqual(null, obj))
				return false;
			if (ObjectHelper.areReferenceEqual(this, obj))
				return true;
			if (!(obj instanceof FormatStack))
				return false;
			return sameAs((FormatStack) obj);
		}

		@Override
		public void CloneTo(Object a)
		{
			copyInto((FormatStack) a);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		/**
		 * Destination code together with its copy-on-write depth counter.
		 */
		static class FontSlotEntry extends Struct
		{
			short depth;
			short fontIndex;

			public FontSlotEntry()
			{
			}

			public void copyInto(FontSlotEntry a)
			{
				a.depth = depth;
				a.fontIndex = fontIndex;
			}

			public FontSlotEntry copy()
			{
				FontSlotEntry result = new FontSlotEntry();
				copyInto(result);
				return result;
			}

			@Override
			public Object clone()
			{
				return copy();
			}

			private boolean sameAs(FontSlotEntry a)
			{
				if (a.depth == depth
						&& a.fontIndex == fontIndex)
					return true;
				return false;
			}

			@Override
			public boolean equals(Object obj)
			{
				if (ObjectHelper.areReferenceEqual(null, obj))
					return false;
				if (ObjectHelper.areReferenceEqual(this, obj))
					return true;
				if (!(obj instanceof FontSlotEntry))
					return false;
				return sameAs((FontSlotEntry) obj);
			}

			@Override
			public void CloneTo(Object a)
			{
				copyInto((FontSlotEntry) a);
			}

			@Override
			public Object Clone()
			{
				return copy();
			}
		}

		/**
		 * Character state: flag bits, font slot, size in twips, indent, text colour and highlight.
		 */
		static class CharMapEntry extends Struct
		{
			short depth;
			int flags;
			short slot;
			short fontSize;
			short indent;
			int color;
			int highlight;

			public CharMapEntry()
			{
			}

			public void copyInto(CharMapEntry b)
			{
				b.depth = depth;
				b.flags = flags;
				b.slot = slot;
				b.fontSize = fontSize;
				b.indent = indent;
				b.color = color;
				b.highlight = highlight;
			}

			public CharMapEntry copy()
			{
				CharMapEntry result = new CharMapEntry();
				copyInto(result);
				return result;
			}

			@Override
			public Object clone()
			{
				return copy();
			}

			private boolean sameAs(CharMapEntry b)
			{
				if (b.depth == depth
						&& b.flags == flags
						&& b.slot == slot
						&& b.fontSize == fontSize
						&& b.indent == indent
						&& b.color == color
						&& b.highlight == highlight)
					return true;
				return false;
			}

			@Override
			public boolean equals(Object obj)
			{
				if (ObjectHelper.areReferenceEqual(null, obj))
					return false;
				if (ObjectHelper.areReferenceEqual(this, obj))
					return true;
				if (!(obj instanceof CharMapEntry))
					return false;
				return sameAs((CharMapEntry) obj);
			}

			@Override
			public void CloneTo(Object a)
			{
				copyInto((CharMapEntry) a);
			}

			@Override
			public Object Clone()
			{
				return copy();
			}
		}

		/**
		 * Paragraph state: flags, alignment, spacing and indents, border and shading slots, fill
		 * colour and the selected list slot, level and leader.
		 */
		static class RunFormatEntry extends Struct
		{
			short depth;
			byte flags;
			byte alignment;
			short spaceBefore;
			short spaceAfter;
			short leftIndent;
			short rightIndent;
			short firstIndent;
			AttrSlots borderStyles = new AttrSlots();
			AttrSlots borderColors = new AttrSlots();
			AttrSlots shadings = new AttrSlots();
			int tabColor;
			short tabPos;
			byte tabAlign;
			byte tabLeader;

			public RunFormatEntry()
			{
			}

			public void copyInto(RunFormatEntry c)
			{
				c.depth = depth;
				c.flags = flags;
				c.alignment = alignment;
				c.spaceBefore = spaceBefore;
				c.spaceAfter = spaceAfter;
				c.leftIndent = leftIndent;
				c.rightIndent = rightIndent;
				c.firstIndent = firstIndent;
				borderStyles.copyInto(c.borderStyles);
				borderColors.copyInto(c.borderColors);
				shadings.copyInto(c.shadings);
				c.tabColor = tabColor;
				c.tabPos = tabPos;
				c.tabAlign = tabAlign;
				c.tabLeader = tabLeader;
			}

			public RunFormatEntry copy()
			{
				RunFormatEntry result = new RunFormatEntry();
				copyInto(result);
				return result;
			}

			@Override
			public Object clone()
			{
				return copy();
			}

			private boolean sameAs(RunFormatEntry c)
			{
				if (c.depth == depth
						&& c.flags == flags
						&& c.alignment == alignment
						&& c.spaceBefore == spaceBefore
						&& c.spaceAfter == spaceAfter
						&& c.leftIndent == leftIndent
						&& c.rightIndent == rightIndent
						&& c.firstIndent == firstIndent
						&& ObjectHelper.areEqual(c.borderStyles, borderStyles)
						&& ObjectHelper.areEqual(c.borderColors, borderColors)
						&& ObjectHelper.areEqual(c.shadings, shadings)
						&& c.tabColor == tabColor
						&& c.tabPos == tabPos
						&& c.tabAlign == tabAlign
						&& c.tabLeader == tabLeader)
					return true;
				return false;
			}

			@Override
			public boolean equals(Object obj)
			{
				if (ObjectHelper.areReferenceEqual(null, obj))
					return false;
				if (ObjectHelper.areReferenceEqual(this, obj))
					return true;
				if (!(obj instanceof RunFormatEntry))
					return false;
				return sameAs((RunFormatEntry) obj);
			}

			@Override
			public void CloneTo(Object a)
			{
				copyInto((RunFormatEntry) a);
			}

			@Override
			public Object Clone()
			{
				return copy();
			}
		}
	}

	// State of one open table level.
	static class SectionState extends Struct
	{
		/**
		 * True from reset until the table's first row is closed.
		 */
		boolean open;
		boolean dirty;
		/**
		 * Left edge and width taken from the first row.
		 */
		short leftBound;
		short rightBound;
		short topBound;
		int borderColor;
		NumberPair borderA = new NumberPair();
		NumberPair borderB = new NumberPair();
		NumberPair borderC = new NumberPair();
		/**
		 * Number of columns recorded.
		 */
		short tabCount;
		/**
		 * Columns; each holds its right boundary, its width in alignment, and the cell above for
		 * vertical merges.
		 */
		TabStop [] tabStops;
		/**
		 * Cells opened in the current row minus one; it is -1 right after a row opens.
		 */
		short tabCapacity;
		/**
		 * Handles to the open table, row and cell nodes; each is cleared when its node closes.
		 */
		StackRef fontRef = new StackRef();
		StackRef charRef = new StackRef();
		StackRef runRef = new StackRef();

		public SectionState()
		{
		}

		/**
		 * Clears the bounds and columns for a new table; tabStops keeps its array.
		 */
		void reset()
		{
			open = true;
			dirty = false;
			leftBound = 0;
			rightBound = 0;
			topBound = 0;
			borderColor = 0xffffff;
			borderA.setAll(Byte.valueOf((byte)0));
			borderB.setAll(Integer.valueOf(0));
			borderC.setAll(Byte.valueOf((byte)0));
			tabCount = 0;
			if (tabStops != null)
				resetFrom(0);
		}

		/**
		 * Grows the column array to at least minCapacity: 4 at first, then at least double. The
		 * first tabCount columns are copied and the rest reset.
		 */
		void ensureCapacity(int minCapacity)
		{
			if (tabStops == null)
			{
				tabStops = (TabStop[])ArrayUtil.createArray
				(TabStop.class, Math.max(minCapacity, 4));
				resetFrom(0);
			}
			else if (tabStops.length < minCapacity)
			{
				TabStop[] grown = (TabStop[])ArrayUtil.createArray
				(TabStop.class, Math.max(minCapacity, tabStops.length * 2));
				if (tabCount != 0)
					ArrayUtil.copy(tabStops, 0, grown, 0, tabCount);

				tabStops = grown;
				resetFrom(tabCount);
			}
		}

		// Splits the column at index at the boundary position, scaling the widths that follow.
		void insertAt(int index, short position)
		{
			ensureCapacity(tabCount + 1);

			ArrayUtil.copy(tabStops, index, tabStops, index + 1, tabCount - index);
			tabCount++;
			tabStops[index].position = position;
			short oldAlignment = tabStops[index].alignment;
			// The new width is position minus the previous boundary (leftBound at index 0); a
			// previous boundary of 2000 and a split at 3000 give 1000.
			tabStops[index].alignment = (short)(tabStops[index].position -
					(index == 0 ? leftBound : tabStops[index - 1].position));
			tabStops[index + 1].alignment = (short)(tabStops[index + 1].position - position);
			// A nonzero leader is scaled by new width over old width; 600 with the width going
			// from 3000 to 1000 gives 200.
			if (tabStops[index].leader != 0)
			{
				tabStops[index].leader =
						(short)(tabStops[index].leader * tabStops[index].alignment / oldAlignment);
				tabStops[index + 1].leader =
						(short)(tabStops[index + 1].leader
							* tabStops[index + 1].alignment / oldAlignment);
			}
		}

		/**
		 * Resets columns from index i to the end of the array.
		 */
		private void resetFrom(int i)
		{
			for (int i2 = i; i2 < tabStops.length; i2++)
				tabStops[i2].reset();
		}

		public void copyInto(SectionState target)
		{
			target.open = open;
			target.dirty = dirty;
			target.leftBound = leftBound;
			target.rightBound = rightBound;
			target.topBound = topBound;
			target.borderColor = borderColor;
			borderA.copyInto(target.borderA);
			borderB.copyInto(target.borderB);
			borderC.copyInto(target.borderC);
			target.tabCount = tabCount;
			target.tabStops = tabStops;
			target.tabCapacity = tabCapacity;
			fontRef.copyTo(target.fontRef);
			charRef.copyTo(target.charRef);
			runRef.copyTo(target.runRef);
		}

		public SectionState copy()
		{
			SectionState result = new SectionState();
			copyInto(result);
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(SectionState i)
		{
			if (i.open == open
					&& i.dirty == dirty
					&& i.leftBound == leftBound
					&& i.rightBound == rightBound
					&& i.topBound == topBound
					&& i.borderColor == borderColor
					&& ObjectHelper.areEqual(i.borderA, borderA)
					&& ObjectHelper.areEqual(i.borderB, borderB)
					&& ObjectHelper.areEqual(i.borderC, borderC)
					&& i.tabCount == tabCount
					&& ObjectHelper.areEqual(i.tabStops, tabStops)
					&& i.tabCapacity == tabCapacity
					&& ObjectHelper.areEqual(i.fontRef, fontRef)
					&& ObjectHelper.areEqual(i.charRef, charRef)
					&& ObjectHelper.areEqual(i.runRef, runRef))
				return true;
			return false;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.areReferenceEqual(null, obj))
				return false;
			if (ObjectHelper.areReferenceEqual(this, obj))
				return true;
			if (!(obj instanceof SectionState))
				return false;
			return sameAs((SectionState) obj);
		}

		@Override
		public void CloneTo(Object a)
		{
			copyInto((SectionState) a);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}
	}

	/**
	 * One table column: its boundary position, width (alignment), leader value, shading colour and
	 * the cell node above it.
	 */
	static class TabStop extends Struct
	{
		short position;
		short alignment;
		short leader;
		int color;
		TreeNode node = new TreeNode();

		public TabStop()
		{
		}

		/**
		 * Column defaults: no width, default colour 0xffffff and no cell above.
		 */
		void reset()
		{
			position = 0;
			alignment = 0;
			leader = 0;
			color = 0xffffff;
			TreeNode.NIL.copyTo(node);
		}

		public void copyInto(TabStop j)
		{
			j.position = position;
			j.alignment = alignment;
			j.leader = leader;
			j.color = color;
			node.copyTo(j.node);
		}

		public TabStop copy()
		{
			TabStop result = new TabStop();
			copyInto(result);
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(TabStop j)
		{
			if (j.position == position
					&& j.alignment == alignment
					&& j.leader == leader
					&& j.color == color
					&& ObjectHelper.areEqual(j.node, node))
				return true;
			return false;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.areReferenceEqual(null, obj))
				return false;
			if (ObjectHelper.areReferenceEqual(this, obj))
				return true;
			if (!(obj instanceof TabStop))
				return false;
			return sameAs((TabStop) obj);
		}

		@Override
		public void CloneTo(Object a)
		{
			copyInto((TabStop) a);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}
	}
}
