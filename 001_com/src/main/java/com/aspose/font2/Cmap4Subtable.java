package com.aspose.font2;

import java.util.ArrayList;

/**
 * Character mapping subtable made of ordered segments
 */
class Cmap4Subtable extends CmapSubtable
{

	/**
	 * Segment ordered array
	 */
	private SegmentRecord[] segments;

	/**
	 * Field builder
	 * 
	 * @param platformId
	 *            Platform ID
	 * @param encodingId
	 *            ID encoding
	 */
	public Cmap4Subtable(int platformId, int encodingId)
	{
		super(platformId, encodingId);
	}

	/**
	 * field reading
	 * 
	 * @param reader
	 *            Reader
	 */
	void readData(FontDataReader reader)
	{
		reader.readUInt32();
		reader.readUInt32();

		long segCount = reader.readUInt32() & 0xffffffffL;

		ArrayList<SegmentRecord> records = new ArrayList<SegmentRecord>();

		for (long i = 0; i < (segCount & 0xffffffffL); i++)
		{
			SegmentRecord record = new SegmentRecord();
			record.startCode = reader.readUInt32();
			record.endCode = reader.readUInt32();
			record.idDelta = reader.readUInt32();
			records.add(record);
		}

		segments = records.toArray(new SegmentRecord[records.size()]);

		super.readData(reader);
	}

	/**
	 * Get the index of the character.。
	 * 
	 * @param c
	 *            Character
	 * @return int The index of the character
	 */
	public int getGlyphIndex(char c)
	{
		for (int i = 0; i < segments.length; i++)
		{
			if (c >= (segments[i].startCode & 0xffffffffL) && c <= (segments[i].endCode & 0xffffffffL))
			{
				return (int)((segments[i].idDelta & 0xffffffffL) + c - (segments[i].startCode & 0xffffffffL));
			}
			else if (c < (segments[i].endCode & 0xffffffffL) && c < (segments[i].startCode & 0xffffffffL))
			{
				break;
			}
		}

		return 0;
	}
}
