/*
 * Reads a format 10 cmap subtable: one 16-bit glyph id for each of glyphCount consecutive codes
 * starting at startCode.
 */
package com.aspose.font;

import com.aspose.ms.System.io.EndOfStreamException;

final class TrimmedCmapSubtable extends CmapSubtable {
	private int[] glyphIds;
	private long startCode;
	private long glyphCount;

	public TrimmedCmapSubtable(int pId, int eId) {
		super(pId, eId);
	}

	@Override
	final void read(BigEndianReader reader) {
		// Skips the 32-bit length and language fields.
		reader.readUInt32();
		reader.readUInt32();
		startCode = reader.readUInt32();
		glyphCount = reader.readUInt32();
		// Each glyph id takes 2 bytes, so a count larger than the remaining data fails before the
		// array is allocated.
		if ((glyphCount & 0xFFFFFFFFL) > (reader.length() - reader.position()) / 2) {
			throw new EndOfStreamException();
		}
		this.glyphIds = new int[(int) glyphCount];
		for (int i = 0; i < (glyphCount & 0xFFFFFFFFL); i++) {
			this.glyphIds[i] = reader.readUInt16();
		}
		super.read(reader);
	}

	@Override
	public final int getGlyphIndex(char c) {
		if ((c < (startCode & 0xFFFFFFFFL))
				|| (c >= (startCode & 0xFFFFFFFFL) + (glyphCount & 0xFFFFFFFFL))) {
			return 0;
		}
		return this.glyphIds[(int) (c - (startCode & 0xFFFFFFFFL))] & 0xFFFF;
	}

}
