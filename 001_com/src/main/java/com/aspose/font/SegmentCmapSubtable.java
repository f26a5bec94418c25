/*
 * Reads a format 4 cmap subtable into parallel per-segment arrays of end codes, start codes,
 * deltas and range offsets, plus the trailing glyph id array, then maps a character by scanning
 * the segments in order.
 */
package com.aspose.font;

final class SegmentCmapSubtable extends CmapSubtable {
	private int segCount;
	private int[] endCodes;
	private int[] startCodes;
	private int[] idDeltas;
	private int[] glyphIdArray;
	private int[] idRangeOffsets;

	public SegmentCmapSubtable() {
		super(3, 1);
	}

	public SegmentCmapSubtable(int pId, int eId) {
		super(pId, eId);
	}

	@Override
	final void read(BigEndianReader reader) {
		int length;
		// This length counts the whole subtable, including the format field CmapTable has already
		// read.
		length = reader.readUInt16() & 0xFFFF;
		// Language
		reader.readUInt16();
		segCount = (reader.readUInt16() & 0xFFFF) / 2;
		// SearchRange
		reader.readUInt16();
		// EntrySelector
		reader.readUInt16();
		// RangeShift
		reader.readUInt16();
		this.endCodes = new int[segCount];
		for (int i = 0; i < endCodes.length; i++) {
			this.endCodes[i] = reader.readUInt16();
		}
		// reservedPad
		reader.readUInt16();
		this.startCodes = new int[endCodes.length];
		this.idDeltas = new int[endCodes.length];
		this.idRangeOffsets = new int[endCodes.length];
		for (int i = 0; i < startCodes.length; i++) {
			this.startCodes[i] = reader.readUInt16();
		}
		for (int i = 0; i < idDeltas.length; i++) {
			this.idDeltas[i] = reader.readUInt16();
		}
		for (int i = 0; i < idRangeOffsets.length; i++) {
			this.idRangeOffsets[i] = reader.readUInt16();
		}
		// The fixed part is 16 bytes of header and pad plus four arrays of segCount words; length
		// 64 with segCount 4 leaves (64 - 48) / 2 = 8 glyph ids.
		int noOfGlyphId = ((length & 0xFFFF) - (8 * (segCount & 0xFFFF) + 16)) / 2;
		this.glyphIdArray = new int[noOfGlyphId];
		for (int i = 0; i < noOfGlyphId; i++) {
			this.glyphIdArray[i] = reader.readUInt16();
		}
		super.read(reader);
	}

	@Override
	public final int getGlyphIndex(char c) {
		for (int x = 0; x < (segCount & 0xFFFF); x++) {
			if ((c <= (endCodes[x] & 0xFFFF))
					&& (c >= (startCodes[x] & 0xFFFF))) {
				if ((idRangeOffsets[x] & 0xFFFF) > 0) {
					// idRangeOffset is measured from its own slot in idRangeOffsets, and
					// glyphIdArray begins segCount - x slots later; segCount 4, x 2, offset 8 and
					// c one past the start give 4 + 1 - 2 = 3.
					int glyphIdArrayIndex = (idRangeOffsets[x] & 0xFFFF)
							/ 2
							+ (c - (startCodes[x] & 0xFFFF))
							- ((segCount & 0xFFFF) - x);
					if (glyphIdArrayIndex < glyphIdArray.length) {
						int glyphId = glyphIdArray[glyphIdArrayIndex] & 0xFFFF;
						return glyphId == 0 ? 0 : (glyphId + (idDeltas[x] & 0xFFFF)) % 65536;
					}
				} else {
					// Deltas are stored unsigned, so 65535 acts as -1: 65535 + 'A' (65) modulo
					// 65536 is 64.
					return ((idDeltas[x] & 0xFFFF) + c) % 65536;
				}
			} else if (c <= (endCodes[x] & 0xFFFF)) {
				return 0;
			}
		}
		return 0;
	}

}
