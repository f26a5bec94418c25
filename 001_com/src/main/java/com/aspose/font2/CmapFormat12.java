/*
 * Parses a cmap subtable made of an 8192-byte array followed by a list of character-range groups.
 * A character is mapped to a glyph by scanning for the group that contains it. readData must run
 * before getGlyphIndex, which reads the groups array it fills.
 */
package com.aspose.font2;

import com.aspose.slides.internal.arrays.streams.EndOfStreamException;

class CmapFormat12 extends CmapSubtable
{
	private short[] is32;
	private CmapGroup[] groups;

	public CmapFormat12()
	{
		super(3, 1);
	}

	public CmapFormat12(int platformId, int encodingId)
	{
		super(platformId, encodingId);
	}

	@Override
	void readData(FontDataReader reader)
	{
		reader.readUInt32(); // reserved
		reader.readUInt32(); // length
		// These 8192 bytes are stored in is32 but getGlyphIndex never reads them.
		is32 = new short[8192];
		for (int i = 0; i < is32.length; i++)
		{
			is32[i] = (short) reader.readUInt8();
		}
		long numGroups = reader.readUInt32();
		// Each group takes 12 bytes (three 32-bit values), so a count that cannot fit in the
		// remaining bytes fails here, before the array is allocated.
		if (numGroups > (reader.getLength() - reader.getPosition()) / 12)
		{
			throw new EndOfStreamException();
		}
		groups = new CmapGroup[(int) numGroups];
		for (int i = 0; i < (numGroups & 0xFFFFFFFFL); i++)
		{
			groups[i] = new CmapGroup(null);
			groups[i].startCharCode = reader.readUInt32();
			groups[i].endCharCode = reader.readUInt32();
			groups[i].startGlyphId = reader.readUInt32();
		}
		super.readData(reader);
	}

	@Override
	public int getGlyphIndex(char cid)
	{
		int charCode = cid;
		for (int i = 0; i < groups.length; i++)
		{
			if ((charCode >= (groups[i].startCharCode & 0xFFFFFFFFL)) &&
					(charCode <= (groups[i].endCharCode & 0xFFFFFFFFL)))
			{
				// The glyph is the group's start glyph plus the code's offset into the group; for
				// example, a group 0x41..0x5A starting at glyph 36 maps 0x43 to 38.
				long glyphId = groups[i].startGlyphId + charCode - groups[i].startCharCode;
				return (int) glyphId;
			}
			else if ((charCode < (groups[i].endCharCode & 0xFFFFFFFFL)) &&
					 (charCode < (groups[i].startCharCode & 0xFFFFFFFFL)))
			{
				// The scan stops at the first group that lies wholly above the code, so groups are
				// expected in ascending order of character code.
				break;
			}
		}
		// Returns 0 when no group contains the code.
		return 0;
	}
}
