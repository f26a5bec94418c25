/*
 * Parses a high-byte mapping cmap subtable, in which 256 keys pick a sub-header for each high
 * byte. Each sub-header covers a run of low bytes and points into a shared glyph index array.
 * readData loads the sub-headers, then scans their offsets to find the file span the glyph array
 * covers and reads that span once. getGlyphIndex recomputes an entry's file position and turns it
 * into an index into that span.
 */
package com.aspose.font2;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.arrays.ArrayHelper2;
import com.aspose.slides.port.shared.lib.util.common.math.impl.BitMath;
import com.aspose.slides.arrays.ByteArrayConverter;

class CmapFormat2 extends CmapSubtable
{
	// fields

	private SubHeader[] subHeaders; // unbounded
	/**
	 * Each key is a byte offset into the sub-header list; sub-headers are 8 bytes each, which is
	 * why the lookup divides by 8.
	 */
	private int[] subHeaderKeys = new int[256];
	private int[] glyphIndexArray; // unbounded
	private long subHeadersStart;
	private long glyphArrayStart;

	// construction

	public CmapFormat2(int platformId, int encodingId)
	{
		super(platformId, encodingId);
	}

	// methods

	@Override
	void readData(FontDataReader reader)
	{
		reader.readUInt16(); // length
		reader.readUInt16(); // language
		// Used as a set: the number of distinct key values gives the sub-header count; for
		// example, keys containing only 0 and 8 give 2 sub-headers.
		Hashtable subHeaderIndices = new Hashtable();
		for (int i = 0; i < 256; i++)
		{
			subHeaderKeys[i] = reader.readUInt16();
			subHeaderIndices.set_Item(BitMath.box(subHeaderKeys[i]), null);
		}

		subHeaders = (SubHeader[]) ArrayHelper2.createInstance(SubHeader.class, subHeaderIndices.size());

		// The start is set high and the end low, so the first sub-header read sets both bounds.
		long glyphIdxStart = reader.getLength() - 1;
		long glyphIdxEnd = 0;
		subHeadersStart = reader.getPosition();

		for (int i = 0; i < subHeaders.length; i++)
		{
			subHeaders[i] = new SubHeader();
			subHeaders[i].firstCode = (int) reader.readUInt16();
			subHeaders[i].entryCount = (int) reader.readUInt16();
			subHeaders[i].idDelta = (short) reader.readInt16();
			subHeaders[i].idRangeOffset = (int) reader.readUInt16();
			// idRangeOffset counts from the position of the idRangeOffset field itself, which ends
			// at the current position, hence the minus 2; before is the first glyph entry, and
			// after is just past entryCount 2-byte entries.
			long before = reader.getPosition() - 2 + ((int) (subHeaders[i].idRangeOffset & 0xFFFF));
			long after = reader.getPosition() - 2 + ((int) (subHeaders[i].idRangeOffset & 0xFFFF)) +
						 2 * ((int) ((int) (subHeaders[i].entryCount & 0xFFFF) & 0xFFFF));
			if (before < glyphIdxStart)
			{
				glyphIdxStart = before;
			}
			if (after > glyphIdxEnd)
			{
				glyphIdxEnd = after;
			}
		}
		// The array holds every entry from the lowest start to the highest end; glyphArrayStart
		// records where it begins in the file so positions can be turned into indices.
		glyphIndexArray = new int[(int) ((glyphIdxEnd - glyphIdxStart) / 2)];
		glyphArrayStart = glyphIdxStart;
		reader.seek(glyphIdxStart);

		for (long i = 0; i < glyphIndexArray.length; i++)
		{
			glyphIndexArray[(int) i] = (int) reader.readUInt16();
		}

		super.readData(reader);
	}

	@Override
	public int getGlyphIndex(char cid)
	{
		// Per the existing comments, bytes[1] is the high byte and bytes[0] the low byte; for
		// example, 0x8140 splits into high 0x81 and low 0x40.
		byte[] bytes = ByteArrayConverter.getBytes((short) cid);
		byte first = bytes[1]; // MSB
		byte second = bytes[0]; // LSB
		int subHeaderIndex = subHeaderKeys[(int) first & 0xFF] / 8;
		// A copy is used, so the lookup works on its own SubHeader object rather than the stored
		// one.
		SubHeader subHeader = subHeaders[subHeaderIndex].copy();

		if (((int) subHeader.firstCode & 0xFFFF) <= ((int) second & 0xFF) &&
				((int) second & 0xFF) <
						((int) subHeader.firstCode & 0xFFFF) + ((int) subHeader.entryCount & 0xFFFF))
		{
			// subHeadersStart + index*8 + 6 is the file position of that sub-header's
			// idRangeOffset field, and each low-byte step adds 2; for example, index 1, offset 10,
			// firstCode 0x40 and low byte 0x42 give subHeadersStart + 28.
			long pos = subHeadersStart + subHeaderIndex * 8 + 6 + ((int) subHeader.idRangeOffset & 0xFFFF) +
					2 * (((int) second & 0xFF) - ((int) subHeader.firstCode & 0xFFFF));
			int value =
					((int) glyphIndexArray[(int) ((pos - glyphArrayStart) / 2)] &
					 0xFFFF);
			// A zero entry means no glyph and is returned as is; any other value gets idDelta
			// added, wrapped to 16 bits.
			if (value != 0)
			{
				value = (value + subHeader.idDelta) & 0xFFFF;
			}
			return value;
		}
		// Returns 0 when the low byte falls outside the sub-header's
		// firstCode..firstCode+entryCount range.
		return 0;
	}
}
