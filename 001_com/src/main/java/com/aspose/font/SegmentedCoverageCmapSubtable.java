/*
 * Reads a format 12 cmap subtable as a list of coverage groups, each mapping a code range to
 * consecutive glyph ids starting at startGlyph, and maps a character by scanning the groups in
 * order.
 */
package com.aspose.font;

import com.aspose.ms.System.io.EndOfStreamException;

final class SegmentedCoverageCmapSubtable extends CmapSubtable {
	private CoverageRange[] ranges;

	public SegmentedCoverageCmapSubtable(int pId, int eId) {
		super(pId, eId);
	}

	@Override
	final void read(BigEndianReader reader) {
		reader.readUInt32();
		reader.readUInt32();
		long count = reader.readUInt32() & 0xFFFFFFFFL;
		// Groups take 12 bytes each, so an oversized count fails with EndOfStreamException before
		// the array is allocated.
		if (count > (reader.length() - reader.position()) / 12) {
			throw new EndOfStreamException();
		}
		this.ranges = new CoverageRange[(int) count];
		for (int i = 0; i < (count & 0xFFFFFFFFL); i++) {
			this.ranges[i] = new CoverageRange();
			this.ranges[i].start = reader.readUInt32();
			this.ranges[i].end = reader.readUInt32();
			this.ranges[i].startGlyph = reader.readUInt32();
		}
		super.read(reader);
	}

	@Override
	public final int getGlyphIndex(char c) {
		for (int i = 0; i < this.ranges.length; i++) {
			if ((c >= (ranges[i].start & 0xFFFFFFFFL))
					&& (c <= (ranges[i].end & 0xFFFFFFFFL))) {
				return (int) ((ranges[i].startGlyph & 0xFFFFFFFFL) + c - (ranges[i].start & 0xFFFFFFFFL));
			}
			// Scanning stops at the first group starting above c, which relies on the groups being
			// in ascending order.
			if ((c < (ranges[i].end & 0xFFFFFFFFL))
					&& (c < (ranges[i].start & 0xFFFFFFFFL))) {
				break;
			}
		}
		return 0;
	}

	final static class CoverageRange {
		public long start;
		public long end;
		public long startGlyph;
	}

}
