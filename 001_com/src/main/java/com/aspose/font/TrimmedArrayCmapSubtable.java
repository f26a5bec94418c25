/*
 * Reads a format 6 cmap subtable: one dense glyph id array for entryCount consecutive codes
 * beginning at startCode.
 */
package com.aspose.font;

final class TrimmedArrayCmapSubtable extends CmapSubtable {
	private int startCode;
	private int entryCount;
	private int[] glyphIdArray;

	public TrimmedArrayCmapSubtable() {
		super(3, 1);
	}

	public TrimmedArrayCmapSubtable(int pId, int eId) {
		super(pId, eId);
	}

	@Override
	final void read(BigEndianReader reader) {
		reader.readUInt16();
		reader.readUInt16();
		startCode = reader.readUInt16();
		entryCount = reader.readUInt16();
		glyphIdArray = new int[entryCount];
		for (int i = 0; i < (entryCount & 0xFFFF); i++) {
			glyphIdArray[i] = reader.readUInt16();
		}

		super.read(reader);
	}

	@Override
	public final int getGlyphIndex(char c) {
		// With startCode 0x20 and entryCount 3, only codes 0x20 to 0x22 map to a glyph; any other
		// code gives 0.
		if ((c < (startCode & 0xFFFF))
				|| (c >= (startCode & 0xFFFF) + (entryCount & 0xFFFF))) {
			return 0;
		}
		return glyphIdArray[c - (startCode & 0xFFFF)] & 0xFFFF;
	}
}
