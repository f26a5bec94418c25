/*
 * Records a laid-out text stream as a run-length-coded character log, plus side tables of styles,
 * fonts, markers and tree nodes, and can print the node tree with its text for inspection. The add
 * methods append runs to a circular char buffer in which each run starts with one header char
 * holding a 3-bit type and a 13-bit length. Text runs are followed by their characters, while tab,
 * newline, space and nbsp runs consist of the header alone. Offsets into the stream count buffer
 * chars: newNode stamps each node with currentOffset, and runAt maps such an offset back to a
 * TextRun view. Styles, fonts, markers and nodes live in growable arrays with free lists threaded
 * through a field of each released entry, and reset rewinds counts, free lists, buffer positions
 * and the root node to the constructor's values without shrinking the arrays.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.DumpWriter;
import com.aspose.email.ms.System.IO.StreamWriter;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

import java.util.Iterator;

class LayoutWriter {
	/**
	 * Buffer index of the header char of the most recent run; appendControl and appendChars
	 * rewrite this header in place when they extend that run.
	 */
	private int writeIndex;
	/**
	 * Type of the most recent run, or 0 when there is none, as after reset or resetRunType; 0
	 * matches no TYPE_ constant, so the next append always starts a new run.
	 */
	private int runType;
	/**
	 * Header layout: the top three bits select the run type and the low thirteen bits hold its
	 * length, so one run counts at most 8191 units (MAX_ATTR_LENGTH).
	 */
	private static final int ATTR_TYPE_MASK = 0xe000;
	private static final int ATTR_LENGTH_MASK = 0x1fff;
	/**
	 * Size of the lazily created scratch buffer, and the granularity to which growBuffer rounds
	 * the new buffer size.
	 */
	private static final int INITIAL_CHARS = 4096;
	/**
	 * Each TYPE_ value sets only bits inside ATTR_TYPE_MASK, so OR-ing it with a length of up to
	 * 8191 yields a header whose parts attrType and attrLength recover separately.
	 */
	private static final int TYPE_TAB = 16384;
	private static final int TYPE_NL = 8192;
	private static final int TYPE_NBSP = 32768;
	private static final int TYPE_SPACE = 24576;
	private static final int TYPE_TEXT = 40960;
	private static final int TYPE_BINARY = 57344;
	private static final int MAX_ATTR_LENGTH = 8191;
	/**
	 * Cacheable table entries get PRIORITY_MAXIMUM and all others PRIORITY_MINIMUM when they are
	 * handed out.
	 */
	private static final int PRIORITY_MINIMUM = 1;
	private static final int PRIORITY_MAXIMUM = 2147483647;

	/**
	 * Capacity 44 leaves room beyond the 28 default styles the constructor copies in; newStyle
	 * doubles the array when it is full.
	 */
	StyleEntry[] styles = (StyleEntry[]) ArrayUtil.newArray(StyleEntry.class, 44);
	/**
	 * styleCount is the next never-used slot; freeStyle heads the list of released slots, linked
	 * through each released entry's lengthBits, with -1 meaning empty.
	 */
	private int styleCount;
	private int freeStyle;

	FontEntry[] fonts;
	/**
	 * Next never-used font slot; freeFont heads the released-slot list linked through FontEntry
	 * serial, and is -1 when that list is empty.
	 */
	private int fontCount;
	private int freeFont;
	/**
	 * Markers use the same scheme as fonts, with the free-list link stored in Marker serial.
	 */
	private int markerCount;
	private int freeMarker;
	/**
	 * Number of buffer chars in use, headers included; currentOffset adds it to baseOffset, so it
	 * is also the stream length in offset units.
	 */
	private int bufferUsed;
	private char[] buffer;
	/**
	 * Buffer index of the char at offset baseOffset; runFromOffset and growBuffer count from here,
	 * wrapping modulo buffer.length.
	 */
	private int bufferHead;
	/**
	 * Slot 0 is never handed out: the constructor and reset place the root in slot 1 and leave
	 * nodeCount at 2.
	 */
	Node2[] nodes = (Node2[]) ArrayUtil.newArray(Node2.class, 16);
	/**
	 * Head of the released-node list, linked through Node2.index; -1 when empty.
	 */
	private int freeNode = -1;
	private int nodeCount;
	/**
	 * Stream offset of the char at bufferHead, always read as an unsigned 32-bit value.
	 */
	private long baseOffset;
	/**
	 * Allocated on the first getScratchBuffer call and reused afterwards.
	 */
	private char[] scratchBuffer;
	Marker[] markers;
	/**
	 * Optional plain-text copy of what appendChars stores; null until ensureSink is called.
	 */
	private TextBuffer sink;

	/**
	 * Copies the default styles, fonts and markers into the first slots, so newStyle, newFont and
	 * newMarker hand out slots after them, then builds the root node.
	 */
	LayoutWriter() {
		
		ArrayUtil.copy(defaultStyles, 0, styles, 0, defaultStyles.length);
		styleCount = defaultStyles.length;
		freeStyle = -1;

		fonts = (FontEntry[]) ArrayUtil.newArray(FontEntry.class, 18);
		ArrayUtil.copy(defaultFonts, 0, fonts, 0, defaultFonts.length);
		fontCount = defaultFonts.length;
		freeFont = -1;

		markers = (Marker[]) ArrayUtil.newArray(Marker.class, 17);
		ArrayUtil.copy(defaultMarkers, 0, markers, 0, defaultMarkers.length);
		markerCount = defaultMarkers.length;
		freeMarker = -1;

		// allocates root node
		nodeCount = 1;
		// The root spans from offset 0 to Long.MAX_VALUE and has no attribute or properties; the
		// increment below leaves nodeCount at 2.
		nodes[1].type = 1;
		nodes[1].left = 5;
		nodes[1].right = 0;
		nodes[1].start = 0;
		nodes[1].index = 1;
		nodes[1].end = 0;
		nodes[1].offset = 0L;
		nodes[1].limit = Long.MAX_VALUE;
		nodes[1].attribute = null;
		nodes[1].lengthBits = new BitPairSet();
		nodes[1].offsetBits = new AttrSet();
		nodes[1].properties = null;
		++nodeCount;
		
		baseOffset = 0;
		// The one-char buffer can hold a single control header; the first append that needs more
		// room makes growBuffer jump to a multiple of INITIAL_CHARS, e.g. (1 + 4 + 4095) rounded
		// down to 4096 for a two-char text.
		buffer = new char[1];
	}

	void addNewline(int length) {
		appendControl(TYPE_NL, length);
	}

	void addNbsp(int length) {
		appendControl(TYPE_NBSP, length);
	}

	/**
	 * Takes a reference on the font or marker the value points at and ignores other value kinds;
	 * unapplyProperty releases the same reference, so the two calls must be paired.
	 */
	void applyProperty(Value value) {
		if (value.isFontRef()) {
			fontOf(value.resolve()).addRef();
		} else if (value.isMarkerRef()) {
			markerOf(value.resolve()).addRef();
		}
	}

	/**
	 * Control runs occupy only their header char, so extending a run of the same type just
	 * rewrites that header. Example: addSpace(3) writes 0x6003, and a following addSpace(2) finds
	 * runType == TYPE_SPACE and 3 + 2 <= 8191, so it rewrites the header to 0x6005 and leaves
	 * bufferUsed unchanged.
	 */
	private void appendControl(int type, int length) {
		if (runType == type) {
			int attrLength = attrLength(buffer[writeIndex]);
			if (attrLength + length <= MAX_ATTR_LENGTH) {
				buffer[writeIndex] = encodeHeader(type, attrLength + length);
				return;
			}
		}
		// Otherwise a new header goes to the tail, (bufferHead + bufferUsed) mod buffer.length,
		// and runType and writeIndex are updated so the next call can merge into it; a sum above
		// 8191 is split over two headers, not truncated.
		ensureRoomForOne();
		runType = type;
		writeIndex = (bufferHead + bufferUsed) % buffer.length;
		buffer[writeIndex] = encodeHeader(type, length);
		bufferUsed += 1;
	}

	void addSpace(int length) {
		appendControl(TYPE_SPACE, length);
	}

	void addTab(int length) {
		appendControl(TYPE_TAB, length);
	}

	void addText(char[] text, int offset, int length) {
		appendChars(TYPE_TEXT, text, offset, length);
	}

	/**
	 * Reserves room for a possible header plus the characters before computing the tail index,
	 * since growBuffer moves the data and resets bufferHead. Merging needs the last run to have
	 * the same type, so its characters end exactly at the tail and the new ones continue it.
	 * Example: text "ab" then "cd" yields header 0xA002, then 0xA004, over four chars, with
	 * bufferUsed 5.
	 */
	private void appendChars(int type, char[] text, int offset, int length) {
		ensureRoom(1 + length);
		int i = (bufferHead + bufferUsed) % buffer.length;
		bufferUsed += length;
		// A new header is needed when the type changes or the merged length would pass 8191; it
		// takes the tail slot and the text starts right after it.
		if (runType != type || length + attrLength(buffer[writeIndex]) > MAX_ATTR_LENGTH) {
			bufferUsed += 1;
			runType = type;
			writeIndex = i;
			buffer[i++] = encodeHeader(type, length);
		} else {
			buffer[writeIndex] = encodeHeader(type, length + attrLength(buffer[writeIndex]));
		}
		// Characters of every run type except BINARY are mirrored into the sink as well as stored.
		if (length == 1) {
			char ch = text[offset];
			if (sink != null && type != TYPE_BINARY) {
				sink.appendChar(ch);
			}
			buffer[i] = ch;
		} else {
			if (sink != null && type != TYPE_BINARY) {
				sink.appendChars(text, offset, length);
			}
			// Offsets and counts are passed to ArrayCopy.copy doubled, two per char. The copy
			// splits where the buffer ends: with buffer length 8, i = 6 and length 5, j = 2 chars
			// go to indexes 6 and 7 and the other 3 to indexes 0 through 2.
			int j = Math.min(length, (buffer.length - i));
			ArrayCopy.copy(text, 2 * offset, buffer, 2 * i, 2 * j);
			if (length != j) {
				ArrayCopy.copy(text, 2 * (offset + j), buffer, 0, 2 * (length - j));
			}
		}
	}

	/**
	 * Pops a released slot if there is one, clearing its old contents with reset; otherwise it
	 * takes the next never-used slot, doubling the array when full or creating 32 slots if it is
	 * null. The returned handle wraps this writer and the index.
	 */
	RefCountedSlot newMarker(boolean isCacheable) {
		int i;
		if (freeMarker != -1) {
			i = freeMarker;
			// The released entry's serial holds the next free index, so it must be read before
			// reset overwrites it.
			freeMarker = markers[i].getSerial();
			markers[i].reset();
		} else {
			if (markers != null) {
				if (markerCount == markers.length) {
					Marker[] newArr = (Marker[]) ArrayUtil.newArray(Marker.class, markers.length * 2);
					ArrayUtil.copy(markers, 0, newArr, 0, markers.length);
					markers = newArr;
				}
			} else {
				markers = (Marker[]) ArrayUtil.newArray(Marker.class, 32);
			}
			i = markerCount++;
		}
		markers[i].priority = isCacheable ? PRIORITY_MAXIMUM : PRIORITY_MINIMUM;
		return new RefCountedSlot(this, i);
	}

	/**
	 * Reuses a released slot linked through Node2.index or appends one, doubling nodes when full.
	 * The node starts as an empty extent at currentOffset with limit Long.MAX_VALUE, left, right,
	 * start and end zeroed, and its bit sets cleared in place rather than replaced.
	 */
	TreeNode newNode(short type, PlaceholderRecord attribute) {
		int i;
		if (freeNode != -1) {
			i = freeNode;
			freeNode = nodes[i].getIndex();
		} else {
			if (nodeCount == nodes.length) {
				Node2[] newArr = (Node2[]) ArrayUtil.newArray(Node2.class, nodes.length * 2);
				ArrayUtil.copy(nodes, 0, newArr, 0, nodes.length);
				nodes = newArr;
			}
			i = nodeCount++;
		}
		nodes[i].type = type;
		nodes[i].left = 0;
		nodes[i].right = 0;
		nodes[i].start = 0;
		nodes[i].end = 0;
		// Overwrites the free-list link read above with the slot's own number.
		nodes[i].index = i;
		nodes[i].offset = currentOffset();
		nodes[i].limit = Long.MAX_VALUE;
		nodes[i].attribute = attribute;
		nodes[i].lengthBits.clear();
		nodes[i].offsetBits.clear();
		nodes[i].properties = null;
		return new TreeNode(this, i);
	}

	/**
	 * Same allocation scheme as newMarker, with the free-list link kept in FontEntry serial.
	 */
	TableRef newFont(boolean isCacheable) {
		int i;
		if (freeFont != -1) {
			i = freeFont;
			freeFont = fonts[i].getSerial();
			fonts[i].reset();
		} else {
			if (fonts != null) {
				if (fontCount == fonts.length) {
					FontEntry[] newArr = (FontEntry[]) ArrayUtil.newArray(FontEntry.class, fonts.length * 2);
					ArrayUtil.copy(fonts, 0, newArr, 0, fonts.length);
					fonts = newArr;
				}
			} else {
				fonts = (FontEntry[]) ArrayUtil.newArray(FontEntry.class, 32);
			}
			i = fontCount++;
		}
		fonts[i].priority = isCacheable ? PRIORITY_MAXIMUM : PRIORITY_MINIMUM;
		return new TableRef(this, i);
	}

	TableRef newNamedFont(boolean isCacheable, String name) {
		// copy() gives a separate handle to the same slot, so the name is written into the shared
		// table entry.
		TableRef fontRef = newFont(isCacheable).copy();
		fonts[fontRef.getIndex()].name = name;
		return fontRef;
	}

	/**
	 * Same allocation scheme as newMarker, except the free-list link is read from the released
	 * entry's lengthBits through getLength before reset clears it.
	 */
	CursorPosition newStyle(boolean isCacheable) {
		int slot;
		if (freeStyle != -1) {
			slot = freeStyle;
			freeStyle = styles[slot].getLength();
			styles[slot].reset();
		} else {
			if (styles != null) {
				if (styleCount == styles.length) {
					StyleEntry[] newArr = (StyleEntry[]) ArrayUtil.newArray(StyleEntry.class, styles.length * 2);
					ArrayUtil.copy(styles, 0, newArr, 0, styles.length);
					styles = newArr;
				}
			} else {
				styles = (StyleEntry[]) ArrayUtil.newArray(StyleEntry.class, 32);
			}
			slot = styleCount++;
		}
		styles[slot].priority = isCacheable ? PRIORITY_MAXIMUM : PRIORITY_MINIMUM;
		return new CursorPosition(this, slot);
	}

	/**
	 * Writes a text dump of the whole node tree to output through a StreamWriter and closes it
	 * afterwards. currOfs is a one-element array, so the recursive dump methods share and advance
	 * the offset up to which text has been printed.
	 */
	void render(ByteStream output) {
		StreamWriter outputWriter = new StreamWriter(output);
		long[] currOfs;

		currOfs = new long[]{0};
		dumpNode(outputWriter, rootNode(), 0, false, currOfs);
		long finalOffset = currOfs[0];
		
		outputWriter.close();
	}

	/**
	 * Prints the stream text after this node and before the next in-order sibling, or before the
	 * parent's end if none follows; offsets are compared as unsigned 32-bit values. Example: if
	 * the node ends at 0x20, the sibling starts at 0x30 and currOfs is 0x28, a JUMP FORWARD line
	 * from 0x20 to 0x28 is written, 0x28 to 0x30 is dumped, and currOfs becomes 0x30.
	 */
	private void walkNode(com.aspose.email.ms.System.IO.DumpWriter out, TreeNode node, int indent,
			long[] currOfs) {
		
		// extent of this node
		long startOffset = node.getHash();
		// Throughout the dump methods, getHash serves as a node's end offset and getSize as its
		// start offset.
		long nodeBoundary = startOffset;

		// skip following siblings that are out of order
		TreeNode sibling = node.getNextSibling().copy();
		// Siblings with isFresh false are skipped, so the gap ends at the first in-order sibling.
		while (!sibling.isNil() && !sibling.isFresh()) {
			sibling.getNextSibling().copyTo(sibling);
		}
		long endOffset;
		if (!sibling.isNil()) {
			// gap ends where the next in-order sibling starts
			endOffset = sibling.getSize();
		} else {
			// no such sibling: gap ends where the parent ends
			endOffset = node.getParent().getHash();
		}

		if ((nodeBoundary & 0xFFFFFFFFL) < (endOffset & 0xFFFFFFFFL)) {
			// only dump what has not been written yet
			if ((endOffset & 0xFFFFFFFFL) >= (currOfs[0] & 0xFFFFFFFFL)) {
				if ((startOffset & 0xFFFFFFFFL) < (currOfs[0] & 0xFFFFFFFFL)) {
					// gap starts before the current offset
					writeIndent(out, indent + 1);
					
					out.writeLineFormat("| OVERLAPPED JUMP FORWARD FROM {0:X} TO {1:X}", nodeBoundary, currOfs[0]);
					out.flush();
					
					nodeBoundary = currOfs[0];
				}
				if (nodeBoundary != endOffset) {
					dumpRange(nodeBoundary, endOffset, out, indent);
					currOfs[0] = endOffset;
				}
			}
		} else if (nodeBoundary != endOffset) {
			// When the node ends past the next boundary, only a STEP BACK note is written and no
			// text is dumped.
			writeIndent(out, indent + 1);
			out.writeLineFormat("| OVERLAPPED STEP BACK FROM {0:X} TO {1:X}", nodeBoundary, endOffset);
		}
	}

	/**
	 * Writes three spaces per level; from level 20 on, it also writes the level number followed by
	 * a colon and a space.
	 */
	private static void writeIndent(com.aspose.email.ms.System.IO.DumpWriter out, int indent) {
		if (indent < 20) {
			for (int i = 0; i < indent; i++) {
				out.write("   ");
			}
		} else {
			for (int i = 0; i < indent; i++) {
				out.write("   ");
			}
			out.writeFormat("{0}: ", indent);
		}
	}

	/**
	 * Prints one node, its properties and its text, then recurses into the children. isLastChild
	 * suppresses the gap dumps and currOfs updates; it is passed down as true once a node is
	 * flagged or out of order, so text under such a subtree is printed only from end nodes.
	 */
	private void dumpNode(com.aspose.email.ms.System.IO.DumpWriter out, TreeNode node, int indent, boolean isLastChild,
			long[] currOfs) {
		
		// print the node kind, index, extent and order flag
		writeIndent(out, indent);
		// Header line: kind, index in hex, then the start and end offsets in hex, with an
		// out-of-order marker when isFresh is false.
		out.writeLineFormat("{0} /{1:X}/ tp:/{2:X}/{3:X}/{4}", Short.toString(node.getKind()), node.getIndex(), node.getSize(),
				node.getHash(), node.isFresh() ? "" : "  out-of-order!");
		
		// print out node properties, if any
		ItemIterator pit = new ItemIterator(node.copy());
		Iterator<IntEntry> prop = pit.iterator();
		while (prop.hasNext()) {
			IntEntry property = prop.next();
			writeIndent(out, indent + 1);
			out.writeLine("| PROP " + property.toString());
			// Font references print the font name; marker references list each marker entry, and
			// for entries that refer to fonts, the font name too.
			if (property.getValue().isFontRef()) {
				writeIndent(out, indent + 1);
				out.writeLine("|   = \"" + fontOf(property.getValue().resolve()).getName() + "\"");
			} else if (property.getValue().isMarkerRef()) {
				RefCountedSlot marker = markerOf(property.getValue().resolve()).duplicate();
				for (int i = 0; i < marker.getSize(); ++i) {
					writeIndent(out, indent + 1);
					out.writeLine("|   = " + marker.getEntry(i).toString());
					if (marker.getEntry(i).resolve().isFontRef()) {
						writeIndent(out, indent + 1);
						out.writeLine("|      = \"" + fontOf(marker.getEntry(i).resolve()).getName() + "\"");
					}
				}
			}
		}
		
		// dump the text that precedes the first in-order child
		if (!isLastChild && !node.isEndKind() && node.isFresh()) {
			// Done before the children, so the text between the node's start and its first
			// in-order child appears in stream order.
			dumpStepBack(out, node.copy(), indent, currOfs);
		}
		
		// for regular (intermediate) nodes: dump children
		if (!node.isEndKind()) {
			// Children are visited from getLastChild onward along getNextSibling, each one indent
			// level deeper.
			TreeNode lastChild = node.getLastChild().copy();
			while (!lastChild.isNil()){
				dumpNode(out, lastChild.copy(), indent + 1, isLastChild || !node.isFresh(), currOfs);
				lastChild.getNextSibling().copyTo(lastChild);
			}
		} 
		// for end nodes: dump payload
		else {
			// An end node's own text, from its start to its end, is always printed, but currOfs
			// advances only on the in-order path.
			dumpRange(node.getSize(), node.getHash(), out, indent);
			if (!isLastChild) {
				currOfs[0] = node.getHash();
			}
		}
		
		// dump the text between this node and its next in-order sibling
		if (!isLastChild && node.isFresh() && !node.getParent().isNil()) {
			walkNode(out, node.copy(), indent, currOfs);
		} 
	}

	/**
	 * Prints the text from the node's start to the start of its first in-order child, or the whole
	 * node when no child is in order, and moves currOfs to where that text ends. An empty range
	 * prints nothing and leaves currOfs alone.
	 */
	private void dumpStepBack(com.aspose.email.ms.System.IO.DumpWriter out, TreeNode node, int indent,
			long[] currOfs) {
		// extent of range
		long rangeBegin = node.getSize();
		long rangeEnd = rangeBegin;

		// find the first child that is in order
		TreeNode child = node.getLastChild().copy();
		while (!child.isNil() && !child.isFresh()) {
			child.getNextSibling().copyTo(child);
		}
		if (!child.isNil()) {
			// range ends where that child starts
			rangeEnd = child.getSize();
		} else {
			// no such child: range covers the whole node
			rangeEnd = node.getHash();
		}

		if (rangeBegin != rangeEnd) {
			dumpRange(rangeBegin, rangeEnd, out, indent);
			currOfs[0] = rangeEnd;
		}
	}

	/**
	 * Prints the runs from currentOffset up to rangeEnd after a "| " prefix, separated by commas;
	 * after a newline run, the next run starts on a new, further indented line. The loop stops
	 * only when the offset equals rangeEnd, so rangeEnd must be a run boundary reachable by
	 * stepping getSpan from the start.
	 */
	private void dumpRange(long currentOffset, long rangeEnd, com.aspose.email.ms.System.IO.DumpWriter out,
			int indent) {
		writeIndent(out, indent + 1);
		out.write("| ");
		long rangeBegin = currentOffset;
		TextRun run = null;
		boolean emitNewLine = false;
		while (currentOffset != rangeEnd) {
			run = runAt(currentOffset).copy();
			if (currentOffset != rangeBegin && !emitNewLine) {
				out.write(", ");
			} else if (emitNewLine) {
				out.newLine();
				writeIndent(out, indent + 1);
				out.write("|           ");
				emitNewLine = false;
			}
			switch (run.getType()) {
			case TYPE_TEXT:
			case TYPE_BINARY:
				int i = 0;
				out.write("\"");
				// A text run can wrap past the buffer end, so readChunk is called until the whole
				// run is written, each call returning at most the part before the wrap.
				while (i != run.getLength()) {
					char[] chunk = null;
					int offset = 0;
					int length = 0;
					// One-element arrays act as out-parameters for readChunk.
					char[][] chunks1 = new char[][] { chunk };
					int[] offsets1 = new int[] { offset };
					int[] lengths1 = new int[] { length };
					run.readChunk(i, chunks1, offsets1, lengths1);
					chunk = chunks1[0];
					offset = offsets1[0];
					length = lengths1[0];
					out.writeChars(chunk, offset, length);
					i += length;
				}
				out.write("\"");
				break;
			case TYPE_TAB:
				out.writeFormat("tab({0})", run.getLength());
				break;
			case TYPE_NL:
				out.writeFormat("nl({0})", run.getLength());
				emitNewLine = true;
				break;
			case TYPE_SPACE:
				out.writeFormat("sp({0})", run.getLength());
				break;
			case TYPE_NBSP:
				out.writeFormat("nbsp({0})", run.getLength());
				break;
			}
			// Control runs advance the offset by 1 and text runs by 1 + length, matching the chars
			// they take in the buffer; e.g. from 0, text "hi" moves to 3 and a following nl(3) to
			// 4.
			currentOffset = (currentOffset & 0xFFFFFFFFL) + (run.getSpan() & 0xFFFFFFFFL);
		}
		out.newLine();
	}

	/**
	 * Copies the live chars into a new array in order, so the data no longer wraps and bufferHead
	 * becomes 0; writeIndex is first rebased relative to the old head. The new size is at least
	 * double the old one and at least the old length plus the request rounded up to a multiple of
	 * 4096: from 4096 chars with a request of 5000, it becomes max(8192, 12288) = 12288.
	 */
	private void growBuffer(int length) {
		writeIndex = (writeIndex - bufferHead) % buffer.length;
		int bf_len = Math.max(buffer.length * 2, (buffer.length + length + (INITIAL_CHARS - 1)) & -INITIAL_CHARS);
		char[] newBfArr = new char[bf_len];
		// First the part from the head to the array end is copied; then, if the used chars
		// wrapped, the part at the array start is appended after it.
		ArrayCopy.copy(buffer, 2 * bufferHead, newBfArr, 0, 2 * Math.min(buffer.length - bufferHead, bufferUsed));
		if (buffer.length - bufferHead < bufferUsed) {
			ArrayCopy.copy(buffer, 0, newBfArr, 2 * (buffer.length - bufferHead),  
					  2 * (bufferUsed - (buffer.length - bufferHead)));
		}
		buffer = newBfArr;
		bufferHead = 0;
	}

	/**
	 * Releases every font or marker that the marker's property values refer to, then pushes the
	 * slot onto the free list by storing the old head in its serial. The properties stay in the
	 * slot until newMarker resets it.
	 */
	void releaseMarker(RefCountedSlot marker) {
		if (markers[marker.getIndex()].properties != null) {
			for (int i = 0; i < markers[marker.getIndex()].properties.length; i++) {
				if (markers[marker.getIndex()].properties[i].isFontRef()) {
					fontOf(markers[marker.getIndex()].properties[i].resolve()).release();
				} else if (markers[marker.getIndex()].properties[i].isMarkerRef()) {
					markerOf(markers[marker.getIndex()].properties[i].resolve()).release();
				}
			}
		}
		markers[marker.getIndex()].setSerial(freeMarker);
		freeMarker = marker.getIndex();
	}

	/**
	 * Pushes the slot onto the font free list; the name stays until newFont resets the slot.
	 */
	void releaseFont(TableRef fontRef) {
		fonts[fontRef.getIndex()].setSerial(freeFont);
		freeFont = fontRef.getIndex();
	}

	/**
	 * Works like releaseMarker over IntEntry properties, but stores the free-list link in the
	 * style's lengthBits, overwriting them.
	 */
	void releaseStyle(CursorPosition cursor) {
		if (styles[cursor.getSlot()].properties != null) {
			for (int i = 0; i < styles[cursor.getSlot()].properties.length; i++) {
				if (styles[cursor.getSlot()].properties[i].getValue().isFontRef()) {
					fontOf(styles[cursor.getSlot()].properties[i].getValue().resolve()).release();
				} else if (styles[cursor.getSlot()].properties[i].getValue().isMarkerRef()) {
					markerOf(styles[cursor.getSlot()].properties[i].getValue().resolve()).release();
				}
			}
		}
		styles[cursor.getSlot()].setLength(freeStyle);
		freeStyle = cursor.getSlot();
	}

	/**
	 * Returns the length of the mirrored text; the sink must first be created by ensureSink, or
	 * this throws NullPointerException.
	 */
	int sinkPosition() 
	{
		return sink.getLength();
	}

	/**
	 * fontOf and styleAt likewise wrap an index in a new handle bound to this writer.
	 */
	RefCountedSlot markerOf(Value val) {
		return new RefCountedSlot(this, val.markerIndex());
	}

	/**
	 * Every caller gets the same 4096-char array, so its contents last only until the next user
	 * writes into it.
	 */
	char[] getScratchBuffer() {
		if (scratchBuffer == null) {
			scratchBuffer = new char[INITIAL_CHARS];
		}
		return scratchBuffer;
	}

	TableRef fontOf(Value val) {
		return new TableRef(this, val.fontIndex());
	}

	CursorPosition styleAt(int slot) {
		return new CursorPosition(this, slot);
	}

	/**
	 * Offsets at or beyond currentOffset yield TextRun.EMPTY.
	 */
	TextRun runAt(long offset) {
		if ((offset & 0xFFFFFFFFL) < (currentOffset() & 0xFFFFFFFFL)) {
			return runFromOffset(offset);
		} else {
			return TextRun.EMPTY;
		}
	}

	/**
	 * Maps a stream offset to a buffer index by adding its distance past baseOffset to bufferHead,
	 * modulo the buffer length; with head 0 and base 0, offset 3 maps to index 3. The offset is
	 * not checked against the written range or run boundaries.
	 */
	TextRun runFromOffset(long offset) {
		return new TextRun(buffer, (int)((bufferHead
				+ ((offset & 0xFFFFFFFFL) - (baseOffset & 0xFFFFFFFFL))) % buffer.length));
	}

	/**
	 * Prepares the writer for reuse: table counts go back to the default entry counts, every free
	 * list is emptied, the buffer is marked empty, the sink is cleared and the root node is
	 * rebuilt. The arrays keep their grown sizes and are not cleared.
	 */
	void reset() {
		freeNode = -1;
		styleCount = 0;
		styleCount = defaultStyles.length;
		freeStyle = -1;
		fontCount = 0;
		fontCount = defaultFonts.length;
		freeFont = -1;
		markerCount = 0;
		markerCount = defaultMarkers.length;
		freeMarker = -1;
		bufferUsed = 0;
		baseOffset = 0;
		bufferHead = 0;
		// runType 0 makes the next append start a new header instead of merging into a header from
		// before the reset.
		runType = 0;
		writeIndex = 0;
		if (sink != null) {
			sink.clear();
		}
		// reallocates root node
		nodeCount = 1;
		nodes[1].type = 1;
		nodes[1].left = 5;
		nodes[1].right = 0;
		nodes[1].start = 0;
		nodes[1].index = 1;
		nodes[1].end = 0;
		nodes[1].offset = 0L;
		nodes[1].limit = Long.MAX_VALUE;
		nodes[1].attribute = null;
		nodes[1].lengthBits = new BitPairSet();
		nodes[1].offsetBits = new AttrSet();
		nodes[1].properties = null;
		++nodeCount;
	}

	/**
	 * Creates the sink on the first call only; text appended earlier is not copied into it later.
	 */
	void ensureSink() {
		if (sink == null) {
			sink = new TextBuffer();
		}
	}

	/**
	 * Style table entry holding two bit sets, a property list and a priority; while the slot is
	 * released, lengthBits holds the next free index instead.
	 */
	static class StyleEntry extends Struct 
	{
		public StyleEntry() {
		}
		
		BitPairSet lengthBits;
		AttrSet offsetBits;
		IntEntry[] properties;
		int priority;

		{
			// The instance initializer gives every entry its own sets, which the constructor and
			// copyTo copy into rather than replace.
			lengthBits =  new BitPairSet();
			offsetBits = new AttrSet();
		}

		/**
		 * Copies the given sets into this entry's own sets, keeps the properties array by
		 * reference and marks the entry PRIORITY_MAXIMUM.
		 */
		StyleEntry(BitPairSet lengthBits, AttrSet offsetBits, IntEntry[] properties) {
			priority = PRIORITY_MAXIMUM;
			lengthBits.copyTo(this.lengthBits);
			offsetBits.copyTo(this.offsetBits);
			this.properties = properties;
		}

		int getLength() {
			return lengthBits.getBits();
		}

		void setLength(int value) {
			lengthBits.setBits(value);
		}
		
		/**
		 * Copies a fresh default entry over this one, clearing both sets, dropping the properties
		 * and setting priority to 0.
		 */
		void reset() 
		{
			(new StyleEntry()).copyTo(this);		
		}
		
		/**
		 * The bit sets are copied by value, while the properties array is shared with dest.
		 */
		public void copyTo(StyleEntry dest)
		{
			lengthBits.copyTo(dest.lengthBits);
			offsetBits.copyTo(dest.offsetBits);
			dest.properties  = properties;
			dest.priority  = priority;
		}
		
		public StyleEntry copy()
		{
			StyleEntry dest = new StyleEntry();
			copyTo(dest);
			return dest;
		}
		
		@Override
		public Object clone() {			
			return copy();
		}	
		
		/**
		 * Compares all four fields, the sets and the property arrays through ObjectHelper.equals.
		 */
		private boolean sameAs(StyleEntry other)
		{
			return ObjectHelper.equals(other.lengthBits,  lengthBits) && ObjectHelper.equals(other.offsetBits,  offsetBits) && ObjectHelper.equals(other.properties,  properties) && other.priority  == priority;
		}
		
		@Override
		public boolean equals(Object obj)
		{
			// null and objects of other types are unequal; the same reference is equal at once.
			if (ObjectHelper.referenceEquals(null, obj))
				return false;
			if (ObjectHelper.referenceEquals(this, obj))
				return true;
			if (!(obj instanceof StyleEntry))
				return false;
			
			return sameAs((StyleEntry) obj);
		}

		/**
		 * The Struct copy hooks delegate to copyTo and copy.
		 */
		@Override
		public void CloneTo(Object destination) {
			copyTo((StyleEntry) destination);
		}

		@Override
		public Object Clone () {
			return copy();
		}			
	}

	/**
	 * Marker entry holding a priority and a property list; serial holds the next free slot while
	 * the marker is released.
	 */
	static class Marker extends Struct
	{
		public Marker() {
		}
		
		int priority;
		private int serial;
		Value[] properties;

		int getSerial() {
			return serial;
		}

		void setSerial(int value) {
			serial = value;
		}
		
		/**
		 * Zeroes priority and serial and drops the properties.
		 */
		void reset() 
		{
			(new Marker()).copyTo(this);		
		}
		
		/**
		 * The properties array is shared with dest, not copied.
		 */
		public void copyTo(Marker dest)
		{
			dest.priority  = priority;
			dest.serial  = serial;
			dest.properties  = properties;
		}
		
		public Marker copy()
		{
			Marker dest = new Marker();
			copyTo(dest);
			return dest;
		}
		
		@Override
		public Object clone() {			
			return copy();
		}	
		
		private boolean sameAs(Marker other)
		{
			return other.priority  == priority && other.serial  == serial && ObjectHelper.equals(other.properties,  properties);
		}
		
		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.referenceEquals(null, obj))
				return false;
			if (ObjectHelper.referenceEquals(this, obj))
				return true;
			if (!(obj instanceof Marker))
				return false;
			
			return sameAs((Marker) obj);
		}

		@Override
		public void CloneTo(Object destination) {
			copyTo((Marker) destination);
		}

		@Override
		public Object Clone () {
			return copy();
		}			
	}

	/**
	 * Font entry holding a name and a priority; serial is the free-list link while the slot is
	 * released.
	 */
	static class FontEntry extends Struct 
	{
		public FontEntry() {
		}
		
		int priority;
		private int serial;
		String name;

		/**
		 * Named entries built here, such as the default "Courier New" font, get PRIORITY_MAXIMUM
		 * and serial 0.
		 */
		FontEntry(String name) {
			priority = LayoutWriter.PRIORITY_MAXIMUM;
			this.name = name;
			serial = 0;
		}

		int getSerial() {
			return serial;
		}

		void setSerial(int value) {
			serial = value;
		}
		
		void reset() 
		{
			(new FontEntry()).copyTo(this);		
		}
		
		public void copyTo(FontEntry dest)
		{
			dest.priority  = priority;
			dest.serial  = serial;
			dest.name  = name;
		}
		
		public FontEntry copy()
		{
			FontEntry dest = new FontEntry();
			copyTo(dest);
			return dest;
		}
		
		@Override
		public Object clone() {			
			return copy();
		}	
		
		private boolean sameAs(FontEntry other)
		{
			return other.priority  == priority && other.serial  == serial && ObjectHelper.equals(other.name,  name);
		}
		
		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.referenceEquals(null, obj))
				return false;
			if (ObjectHelper.referenceEquals(this, obj))
				return true;
			if (!(obj instanceof FontEntry))
				return false;
			
			return sameAs((FontEntry) obj);
		}

		@Override
		public void CloneTo(Object destination) {
			copyTo((FontEntry) destination);
		}

		@Override
		public Object Clone () {
			return copy();
		}			
	}

	/**
	 * Storage for one tree node; newNode reads index as the next free slot when it reuses a
	 * released node and then sets it to the slot number.
	 */
	static class Node2 extends Struct
	{
		/**
		 * Fresh sets are allocated so that newNode can clear them and copyTo can copy into them.
		 */
		public Node2() {
			this.lengthBits = new BitPairSet();
			this.offsetBits = new AttrSet();
		}
		
		short type;
		byte left;
		byte right;
		int start;
		int end;
		int index;
		long offset;
		long limit;
		PlaceholderRecord attribute;
		BitPairSet lengthBits;
		AttrSet offsetBits;
		IntEntry[] properties;

		int getIndex() {
			return index;
		}
		
		/**
		 * Scalar fields and both sets are copied by value, while attribute and properties are
		 * shared by reference.
		 */
		public void copyTo(Node2 dest)
		{
			dest.type  = type;
			dest.left  = left;
			dest.right  = right;
			dest.start  = start;
			dest.end  = end;
			dest.index  = index;
			dest.offset  = offset;
			dest.limit  = limit;
			dest.attribute  = attribute;
			lengthBits.copyTo(dest.lengthBits);
			offsetBits.copyTo(dest.offsetBits);
			dest.properties  = properties;
		}
		
		public Node2 copy()
		{
			Node2 dest = new Node2();
			copyTo(dest);
			return dest;
		}
		
		@Override
		public Object clone() {			
			return copy();
		}	
		
		private boolean sameAs(Node2 other)
		{
			return other.type  == type && other.left  == left && other.right  == right && other.start  == start && other.end  == end && other.index  == index && other.offset  == offset && other.limit  == limit && ObjectHelper.equals(other.attribute,  attribute) && ObjectHelper.equals(other.lengthBits,  lengthBits) && ObjectHelper.equals(other.offsetBits,  offsetBits) && ObjectHelper.equals(other.properties,  properties);
		}
		
		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.referenceEquals(null, obj))
				return false;
			if (ObjectHelper.referenceEquals(this, obj))
				return true;
			if (!(obj instanceof Node2))
				return false;
			
			return sameAs((Node2) obj);
		}

		@Override
		public void CloneTo(Object destination) {
			copyTo((Node2) destination);
		}

		@Override
		public Object Clone () {
			return copy();
		}			
	}

	/**
	 * Read-only view of one run: the buffer it lives in and the index of its header char. Any
	 * characters follow the header and may wrap to the start of the buffer.
	 */
	static class TextRun extends Struct {
		private char[] chars;
		private int position;
		
		public TextRun() {
		}

		/**
		 * EMPTY has no buffer and position 0; calling getType or getLength on it throws
		 * NullPointerException.
		 */
		static TextRun EMPTY;

		static {
			EMPTY = new TextRun();
			EMPTY = new TextRun();
		}

		TextRun(char[] buffer, int position) {
			this.chars = buffer;
			this.position = position;
		}

		int getType() {
			return attrType(chars[position]);
		}

		int getLength() {
			return attrLength(chars[position]);
		}

		/**
		 * Number of buffer chars the run occupies: 1 for header-only control runs and 1 + length
		 * for text and binary runs, so a 5-char TEXT run spans 6.
		 */
		int getSpan() {
			if (!isTextRun()) {
				return 1;
			} else {
				return (1 + getLength());
			}
		}

		boolean isTextRun() {
			if (getType() != TYPE_TEXT) {
				return (getType() == TYPE_BINARY);
			} else {
				return true;
			}
		}

		// provides access to the underlying buffer, without copying any text;
		// the chunk stops at the end of the buffer
		void readChunk(int offset, char[][] chunk, int[] start, int[] length) {
			chunk[0] = chars;
			start[0] = (position + 1 + offset) % chars.length;
			length[0] = getLength() - offset;
			if (start[0] + length[0] > chars.length) {
				length[0] = chars.length - start[0];
			}
		}

		/**
		 * Copies up to length chars, starting at position offset within the run, to destination at
		 * startOffset, and returns the count copied: the smaller of the request and the chars
		 * left. Example: for a 4-char run at indexes 6, 7, 0 and 1 of an 8-char buffer, offset 1
		 * and length 10 copies index 7, then indexes 0 and 1, and returns 3.
		 */
		int copyChars(int offset, char[] destination, int startOffset, int length) {
			int start = (position + 1 + offset) % chars.length;
			int count = Math.min(getLength() - offset, length);
			int copied = count;
			// the text may wrap around the end of the buffer
			if (start + count > chars.length) {
				int firstPart = chars.length - start;
				ArrayCopy.copy(chars, 2 * start, destination, 2 * startOffset, 2 * firstPart);
				int remaining = count - firstPart;
				start = 0;
				count = remaining;
				startOffset += firstPart;
			}
			ArrayCopy.copy(chars, 2 * start, destination, 2 * startOffset, 2 * count);
			return copied;
		}

		
		/**
		 * Both views share the same buffer array.
		 */
		public void copyTo(TextRun dest)
		{
			dest.chars  = chars;
			dest.position  = position;
		}
		
		public TextRun copy()
		{
			TextRun dest = new TextRun();
			copyTo(dest);
			return dest;
		}
		
		@Override
		public Object clone() {			
			return copy();
		}	
		
		/**
		 * The buffers are compared through ObjectHelper.equals, together with the positions.
		 */
		private boolean sameAs(TextRun other)
		{
			return ObjectHelper.equals(other.chars,  chars) && other.position  == position;
		}
		
		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.referenceEquals(null, obj))
				return false;
			if (ObjectHelper.referenceEquals(this, obj))
				return true;
			if (!(obj instanceof TextRun))
				return false;
			
			return sameAs((TextRun) obj);
		}

		@Override
		public void CloneTo(Object destination) {
			copyTo((TextRun) destination);
		}

		@Override
		public Object Clone () {
			return copy();
		}			
	}
	
	/**
	 * Counterpart of applyProperty: releases the font or marker the value refers to.
	 */
	void unapplyProperty(Value value) {
		if (value.isFontRef()) {
			fontOf(value.resolve()).release();
		} else if (value.isMarkerRef()) {
			markerOf(value.resolve()).release();
		}
	}
	
	/**
	 * Forces the next add call to start a new run header even if its type matches the last run.
	 */
	void resetRunType() {
		runType = 0;
	}
	
	/**
	 * Keeps the top three bits, so 0xA005 gives TYPE_TEXT.
	 */
	private static int attrType(char header) {
		return header & ATTR_TYPE_MASK;
	}
	
	/**
	 * Keeps the low thirteen bits, so 0xA005 gives 5.
	 */
	private static int attrLength(char header) {
		return header & ATTR_LENGTH_MASK;
	}

	/**
	 * length must be at most 8191, or its bits spill into the type field.
	 */
	private static char encodeHeader(int type, int length) {
		return (char) (type | length);
	}

	/**
	 * Grows only when no free char is left for one more header.
	 */
	private void ensureRoomForOne() {
		if (bufferUsed + 1 > buffer.length) {
			growBuffer(1);
		}
	}

	/**
	 * Grows only when the total would exceed capacity; filling the buffer exactly needs no growth.
	 */
	private void ensureRoom(int length) {
		if (bufferUsed + length > buffer.length) {
			growBuffer(length);
		}
	}

	/**
	 * Offset just past the last written char: baseOffset read as unsigned 32-bit plus the chars in
	 * use. New nodes start here, and runAt treats it as the end of the stream.
	 */
	long currentOffset() {
		return ((baseOffset & 0xFFFFFFFFL) + bufferUsed);
	}
	
	/**
	 * The root always lives in slot 1, set up by the constructor and by reset.
	 */
	TreeNode rootNode() {
		return new TreeNode(this, 1);
	}
	
	/**
	 * Single default marker, copied into slot 0 of every writer.
	 */
	static Marker[] defaultMarkers = new Marker[]
	{
		new Marker()
	};
	
	/**
	 * Slot 0 is an unnamed font with priority 0; slot 1 is "Courier New" with PRIORITY_MAXIMUM.
	 */
	static FontEntry[] defaultFonts = new FontEntry[]
	{
		new FontEntry(),
		new FontEntry("Courier New")
	};
	/**
	 * Built by CreateDefaultStyles when the class is initialized.
	 */
	static StyleEntry[] defaultStyles = CreateDefaultStyles();

	/**
	 * Builds the 28 predefined styles that every writer copies into slots 0 to 27. Slot 0 comes
	 * from the no-argument constructor and keeps priority 0, while slots 1 to 27 use the
	 * three-argument constructor and so carry PRIORITY_MAXIMUM.
	 */
	private static StyleEntry[] CreateDefaultStyles() {
		StyleEntry[] values = (StyleEntry[]) ArrayUtil.newArray(StyleEntry.class, 28);
		
		values[0] = new StyleEntry();
		values[1] = new StyleEntry(new BitPairSet((long)0 /* 0x0 */), new AttrSet((long)0 /* 0x0 */), null);
		values[2] = new StyleEntry(new BitPairSet((long)12 /* 0xc */), new AttrSet((long)0 /* 0x0 */), null);
		values[3] = new StyleEntry(new BitPairSet((long)12 /* 0xc */), new AttrSet((long)16 /* 0x10 */), new IntEntry[] { new IntEntry(21, new Value((byte)16, 1)) });
		values[4] = new StyleEntry(new BitPairSet((long)12288 /* 0x3000 */), new AttrSet((long)0 /* 0x0 */), null);
		values[5] = new StyleEntry(new BitPairSet((long)48 /* 0x30 */), new AttrSet((long)0 /* 0x0 */), null);
		values[6] = new StyleEntry(new BitPairSet((long)192 /* 0xc0 */), new AttrSet((long)0 /* 0x0 */), null);
		values[7] = new StyleEntry(new BitPairSet((long)8 /* 0x8 */), new AttrSet((long)16 /* 0x10 */), new IntEntry[] { new IntEntry(21, new Value((byte)16, -1)) });
		values[8] = new StyleEntry(new BitPairSet((long)768 /* 0x300 */), new AttrSet((long)16 /* 0x10 */), new IntEntry[] { new IntEntry(21, new Value((byte)16, -1)) });
		values[9] = new StyleEntry(new BitPairSet((long)3072 /* 0xc00 */), new AttrSet((long)16 /* 0x10 */), new IntEntry[] { new IntEntry(21, new Value((byte)16, -1)) });
		values[10] = new StyleEntry(new BitPairSet((long)0 /* 0x0 */), new AttrSet((long)48 /* 0x30 */), new IntEntry[] { new IntEntry(21, new Value((byte)16, -1)), new IntEntry(22, new Value((byte)3, 1)) });
		values[11] = new StyleEntry(new BitPairSet((long)50331648 /* 0x3000000 */), new AttrSet((long)0 /* 0x0 */), null);
		values[12] = new StyleEntry(new BitPairSet((long)192 /* 0xc0 */), new AttrSet((long)8 /* 0x8 */), new IntEntry[] { new IntEntry(20, new Value((byte)6, 255)) });
		values[13] = new StyleEntry(new BitPairSet((long)0 /* 0x0 */), new AttrSet((long)24576 /* 0x6000 */), new IntEntry[] { new IntEntry(30, new Value((byte)10, 2240)), new IntEntry(31, new Value((byte)10, 2240)) });
		values[14] = new StyleEntry(new BitPairSet((long)0 /* 0x0 */), new AttrSet((long)64 /* 0x40 */), new IntEntry[] { new IntEntry(23, new Value((byte)5, 1)) });
		values[15] = new StyleEntry(new BitPairSet((long)62914560 /* 0x3c00000 */), new AttrSet((long)24624 /* 0x6030 */), new IntEntry[] { new IntEntry(21, new Value((byte)16, -1)), new IntEntry(22, new Value((byte)3, 1)), new IntEntry(30, new Value((byte)10, 2240)), new IntEntry(31, new Value((byte)10, 2240)) });
		values[16] = new StyleEntry(new BitPairSet((long)62914560 /* 0x3c00000 */), new AttrSet((long)24624 /* 0x6030 */), new IntEntry[] { new IntEntry(21, new Value((byte)16, -2)), new IntEntry(22, new Value((byte)3, 1)), new IntEntry(30, new Value((byte)10, 2240)), new IntEntry(31, new Value((byte)10, 2240)) });
		values[17] = new StyleEntry(new BitPairSet((long)62914560 /* 0x3c00000 */), new AttrSet((long)8240 /* 0x2030 */), new IntEntry[] { new IntEntry(21, new Value((byte)16, -1)), new IntEntry(22, new Value((byte)3, 1)), new IntEntry(30, new Value((byte)10, 4160)) });
		values[18] = new StyleEntry(new BitPairSet((long)0 /* 0x0 */), new AttrSet((long)30720 /* 0x7800 */), new IntEntry[] { new IntEntry(28, new Value((byte)10, 4800)), new IntEntry(29, new Value((byte)10, 4800)), new IntEntry(30, new Value((byte)10, 2240)), new IntEntry(31, new Value((byte)10, 2240)) });
		values[19] = new StyleEntry(new BitPairSet((long)12 /* 0xc */), new AttrSet((long)24592 /* 0x6010 */), new IntEntry[] { new IntEntry(21, new Value((byte)15, 6)), new IntEntry(30, new Value((byte)10, 2240)), new IntEntry(31, new Value((byte)10, 2240)) });
		values[20] = new StyleEntry(new BitPairSet((long)12 /* 0xc */), new AttrSet((long)24592 /* 0x6010 */), new IntEntry[] { new IntEntry(21, new Value((byte)15, 5)), new IntEntry(30, new Value((byte)10, 2240)), new IntEntry(31, new Value((byte)10, 2240)) });
		values[21] = new StyleEntry(new BitPairSet((long)12 /* 0xc */), new AttrSet((long)24592 /* 0x6010 */), new IntEntry[] { new IntEntry(21, new Value((byte)15, 4)), new IntEntry(30, new Value((byte)10, 2240)), new IntEntry(31, new Value((byte)10, 2240)) });
		values[22] = new StyleEntry(new BitPairSet((long)12 /* 0xc */), new AttrSet((long)24592 /* 0x6010 */), new IntEntry[] { new IntEntry(21, new Value((byte)15, 3)), new IntEntry(30, new Value((byte)10, 2240)), new IntEntry(31, new Value((byte)10, 2240)) });
		values[23] = new StyleEntry(new BitPairSet((long)12 /* 0xc */), new AttrSet((long)24592 /* 0x6010 */), new IntEntry[] { new IntEntry(21, new Value((byte)15, 2)), new IntEntry(30, new Value((byte)10, 2240)), new IntEntry(31, new Value((byte)10, 2240)) });
		values[24] = new StyleEntry(new BitPairSet((long)12 /* 0xc */), new AttrSet((long)24592 /* 0x6010 */), new IntEntry[] { new IntEntry(21, new Value((byte)15, 1)), new IntEntry(30, new Value((byte)10, 2240)), new IntEntry(31, new Value((byte)10, 2240)) });
		values[25] = new StyleEntry(new BitPairSet((long)0 /* 0x0 */), new AttrSet((long)100663296 /* 0x6000000 */), new IntEntry[] { new IntEntry(42, new Value((byte)5, 2)), new IntEntry(43, new Value((byte)7, 1)) });
		values[26] = new StyleEntry(new BitPairSet((long)0 /* 0x0 */), new AttrSet((long)33554432 /* 0x2000000 */), new IntEntry[] { new IntEntry(42, new Value((byte)5, 1)) });
		values[27] = new StyleEntry(new BitPairSet((long)0 /* 0x0 */), new AttrSet((long)24576 /* 0x6000 */), new IntEntry[] { new IntEntry(30, new Value((byte)10, 0)), new IntEntry(31, new Value((byte)10, 0)) });

		return values;
	}
}
