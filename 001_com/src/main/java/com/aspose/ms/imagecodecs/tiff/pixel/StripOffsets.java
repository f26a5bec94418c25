package com.aspose.ms.imagecodecs.tiff.pixel;

/**
 * @hidden 
 * Represents collection of image segments offsets.
 */
public class StripOffsets {
	private final int[] offsets;

	public StripOffsets(int lastOffset, int segmentCount, int segmentLength) {
		int i;
		// There is one slot more than segments, and the last slot is overwritten with lastOffset.
		// For example, (250, 3, 100) gives {0, 100, 200, 250}.
		offsets = new int[segmentCount + 1];

		for (i = 0; i < segmentCount; ++i) {
			offsets[i + 1] = offsets[i] + segmentLength;
		}

		offsets[offsets.length - 1] = lastOffset;
	}

	public int size() {
		return offsets.length;
	}

	public int offsetAt(int segmentIndex) {
		return offsets[segmentIndex];
	}

	/** Binary search for the segment that contains the given position. */
	public int findSegment(int filePos) {
		// This returns the last index whose offset is at most filePos. A negative position gives
		// 0.
		int r = offsets.length;
		int l = 0;

		while (r - l > 1) {
			int c = (r + l) >> 1;
			if (filePos == offsets[c]) {
				l = c;
				break;
			}

			if (filePos < offsets[c]) {
				r = c;
			} else {
				l = c;
			}
		}

		return l;
	}
}
