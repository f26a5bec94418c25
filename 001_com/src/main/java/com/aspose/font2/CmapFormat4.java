/*
 * Parses a segment-mapping cmap subtable. It holds parallel arrays of segment end codes, start
 * codes, deltas and range offsets, followed by a glyph id array. getGlyphIndex finds the segment
 * containing a code and maps it either by delta alone or through the glyph id array. readData must
 * run before any lookup.
 */
package com.aspose.font2;

class CmapFormat4 extends CmapSubtable
{

	// fields

	private int segCount;
	private int[] endCodes;
	private int[] startCodes;
	private int[] idDeltas;
	private int[] glyphIdArray;
	private int[] idRangeOffsets;

	// public constructor

	public CmapFormat4()
	{
		super(3, 1);
	}

	public CmapFormat4(int platformId, int encodingId)
	{
		super(platformId, encodingId);
	}

	@Override
	void readData(FontDataReader reader)
	{
		int length = (int) reader.readUInt16();
		reader.readUInt16(); // language
		// The stored field is twice the segment count.
		segCount = (int) reader.readUInt16() / 2;
		reader.readUInt16(); // searchRange
		reader.readUInt16(); // entrySelector
		reader.readUInt16(); // rangeShift
		endCodes = new int[segCount];
		for (int i = 0; i < endCodes.length; i++)
		{
			endCodes[i] = (int) reader.readUInt16();
		}

		reader.readUInt16(); // reserved pad

		startCodes = new int[(int) endCodes.length];
		idDeltas = new int[(int) endCodes.length];
		idRangeOffsets = new int[(int) endCodes.length];

		for (int i = 0; i < startCodes.length; i++)
		{
			startCodes[i] = (int) reader.readUInt16();
		}

		for (int i = 0; i < idDeltas.length; i++)
		{
			idDeltas[i] = (int) reader.readUInt16();
		}

		for (int i = 0; i < idRangeOffsets.length; i++)
		{
			idRangeOffsets[i] = (int) reader.readUInt16();
		}

		// The 16-byte header (seven 2-byte fields plus the reserved pad) and four 2-byte arrays
		// per segment precede the glyph ids; for example, length 64 with 4 segments leaves (64 -
		// 48) / 2 = 8 entries.
		int glyphIdArrayLength = (length - (((int) (segCount & 0xFFFF) * 8) + 16)) / 2;
		glyphIdArray = new int[glyphIdArrayLength];
		for (int i = 0; i < glyphIdArrayLength; i++)
		{
			glyphIdArray[i] = (int) reader.readUInt16();
		}
		super.readData(reader);
	}

	@Override
	public int getGlyphIndex(char cid)
	{
		int charCode = cid;

		for (int i = 0; i < (int) (segCount & 0xFFFF); i++)
		{
			if (charCode <= ((int) endCodes[i] & 0xFFFF) &&
					((int) startCodes[i] & 0xFFFF) <= charCode)
			{
				// With a zero range offset, the glyph is the code plus the delta, mod 65536; for
				// example, delta 65507 and code 65 give 36.
				if (((int) idRangeOffsets[i] & 0xFFFF) <= 0)
				{
					return (((int) idDeltas[i] & 0xFFFF) + charCode) % 65536;
				}
				else
				{
					// The range offset is a byte offset from this segment's own idRangeOffsets
					// entry; halving it and subtracting the segCount - i entries left in that
					// array gives an index into glyphIdArray; for example, segCount 4, i 1, offset
					// 8 and code start+2 give 4 + 2 - 3 = 3.
					int glyphIndex =
							((int) idRangeOffsets[i] & 0xFFFF) / 2 + (charCode - ((int) startCodes[i] & 0xFFFF)) -
							((int) (segCount & 0xFFFF) - i);
					// An index past the array falls through, and the scan goes on to the next
					// segment.
					if (glyphIndex < glyphIdArray.length)
					{
						int glyphId = (int) glyphIdArray[glyphIndex] & 0xFFFF;
						return glyphId == 0 ? 0 : (glyphId + ((int) idDeltas[i] & 0xFFFF)) % 65536;
					}
				}
			}
			else if (charCode <= ((int) endCodes[i] & 0xFFFF))
			{
				// Segments are ordered by end code, so the first segment ending at or above the
				// code that does not contain it means the code lies in a gap.
				return 0;
			}
		}
		return 0;
	}
}
