/*
 * Reads a format 2 cmap subtable, which maps a character code through its high byte and then its
 * low byte. read loads 256 subheader keys, the subheaders, and one shared glyph index array
 * spanning every subheader's range. getGlyphIndex picks a subheader by the character's high byte
 * and indexes that array by the low byte. rangeStarts holds each range's absolute file position
 * and rangeBase the lowest of them, so range i begins at array slot (rangeStarts[i] - rangeBase) /
 * 2.
 */
package com.aspose.font;

import com.aspose.ms.System.collections.Hashtable2;
import com.aspose.ms.util.AbstractBox;
import com.aspose.ms.bytes.ByteConverter;
import aspose.pcl.render.NumberParser;

class HighByteCmapSubtable extends CmapSubtable {
	private SubHeader[] subHeaders;
	private int[] subHeaderKeys;
	private int[] glyphIndexArray;
	private long[] rangeStarts;
	private long rangeBase;

	public HighByteCmapSubtable(int pId, int eId) {
		super(pId, eId);
		subHeaderKeys = new int[256];
	}

	@Override
	final void read(BigEndianReader reader) {
		// Skips the length and language fields.
		reader.readUInt16();
		reader.readUInt16();
		Hashtable2 htbSubHeaderKeys = new Hashtable2();
		for (int i = 0; i < 256; i++) {
			subHeaderKeys[i] = reader.readUInt16() & 0xFFFF;
			htbSubHeaderKeys.set_Item(subHeaderKeys[i], null);
		}
		// The number of subheaders is taken to be the number of distinct key values.
		this.subHeaders = new SubHeader[htbSubHeaderKeys.size()];
		this.rangeStarts = new long[this.subHeaders.length];
		long lowerBound = reader.length() - 1;
		long upperBound = 0;
		for (int i = 0; i < this.subHeaders.length; i++) {
			this.subHeaders[i] = new SubHeader();
			this.subHeaders[i].firstCode = reader.readUInt16();
			this.subHeaders[i].entryCount = reader.readUInt16();
			this.subHeaders[i].idDelta = reader.readInt16();
			this.subHeaders[i].idRangeOffset = reader.readUInt16();
			// idRangeOffset counts from the idRangeOffset field itself, and the reader has just
			// moved 2 bytes past it; a field at 1000 with offset 10 and entryCount 5 covers bytes
			// 1010 to 1020.
			long l = reader.position() - 2 + (this.subHeaders[i].idRangeOffset & 0xFFFF);
			long r = l + 2L * (this.subHeaders[i].entryCount & 0xFFFF);
			this.rangeStarts[i] = l;
			if (l < lowerBound) {
				lowerBound = l;
			}
			if (r > upperBound) {
				upperBound = r;
			}
		}
		this.rangeBase = lowerBound;
		// The array runs from the lowest range start to the highest range end, two bytes per
		// entry.
		this.glyphIndexArray = new int[(int) ((upperBound - lowerBound) / 2)];
		reader.seek(lowerBound);
		for (long i = 0; i < this.glyphIndexArray.length; i++) {
			this.glyphIndexArray[(int) i] = reader.readUInt16();
		}

		super.read(reader);
	}

	@Override
	public final int getGlyphIndex(char c) {
		byte[] btsUShort = ByteConverter.shortToBytes((short) c, true);
		int upperByte = btsUShort[1];
		// Keys are byte offsets of 8-byte subheaders, so dividing by 8 gives the subheader index;
		// the code treats index 1 of btsUShort as the high byte and index 0 as the low byte.
		int headerIdx = this.subHeaderKeys[upperByte & 0xFF] / 8;
		int lowerByte = btsUShort[0];

		HighByteCmapSubtable.SubHeader subheader = this.subHeaders[headerIdx]
				.copy();
		int firstCode = subheader.firstCode & 0xFFFF;
		int entryCount = subheader.entryCount & 0xFFFF;

		if ((lowerByte & 0xFF) < firstCode
				|| (lowerByte & 0xFF) >= firstCode + entryCount) {
			return 0;
		}

		int totalDelta = this.glyphIndexArray[(int) ((this.rangeStarts[headerIdx] - this.rangeBase) / 2)
				+ (lowerByte & 0xFF) - firstCode] & 0xFFFF;
		// A stored 0 stays 0; otherwise the signed idDelta is added modulo 65536, so stored 5 with
		// idDelta -2 gives 3, and stored 1 with idDelta -2 gives 65535.
		if (totalDelta != 0) {
			totalDelta = (totalDelta + subheader.idDelta) & 0xFFFF;
		}

		return totalDelta;
	}

	public static class SubHeader extends AbstractBox {
		public int firstCode;
		public int entryCount;
		public short idDelta;
		public int idRangeOffset;

		private void copyTo(SubHeader instance) {
			instance.firstCode = this.firstCode;
			instance.entryCount = this.entryCount;
			instance.idDelta = this.idDelta;
			instance.idRangeOffset = this.idRangeOffset;
		}

		public final SubHeader copy() {
			SubHeader target = new SubHeader();
			copyTo(target);
			return target;
		}

		@Override
		public Object clone() {
			return this.copy();
		}

		@Override
		public boolean equals(Object instance) {
			if (NumberParser.refEquals(null, instance)) {
				return false;
			}
			if (NumberParser.refEquals(this, instance)) {
				return true;
			}
			if (!(instance instanceof SubHeader)) {
				return false;
			}
			SubHeader other = (SubHeader) instance;
			boolean result = ((other.firstCode == this.firstCode)
					&& (other.entryCount == this.entryCount)
					&& (other.idDelta == this.idDelta) && (other.idRangeOffset == this.idRangeOffset));
			return result;
		}

		@Override
		public Object Clone() {
			return this.copy();
		}

		@Override
		public void CloneTo(Object instance) {
			copyTo((SubHeader) instance);
		}

	}
}
