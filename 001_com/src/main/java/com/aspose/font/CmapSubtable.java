/*
 * Base cmap subtable holding platform and encoding ids; read does nothing and getGlyphIndex
 * returns 0 unless a subclass overrides them.
 */
package com.aspose.font;

public class CmapSubtable {
	int platformId;
	int encodingId;

	public CmapSubtable() {
	}

	public CmapSubtable(int pId, int eId) {
		this.platformId = pId;
		this.encodingId = eId;
	}

	void read(BigEndianReader reader) {
	}

	public int getGlyphIndex(char c) {
		return 0;
	}
}
