package com.aspose.font2;

import java.util.ArrayList;

/**
 * Character mapping subtable for a contiguous range of codes
 */
class Cmap6Subtable extends CmapSubtable
{

	/**
	 * Index array
	 */
	private int[] glyphIds;

	/**
	 * First character code
	 */
	private long firstCode;

	/**
	 * Number of entries
	 */
	private long entryCount;

	/**
	 * Field builder
	 * 
	 * @param platformId
	 *            Platform ID
	 * @param encodingId
	 *            ID encoding
	 */
	public Cmap6Subtable(int platformId, int encodingId)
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
		this.firstCode = reader.readUInt32();
		this.entryCount = reader.readUInt32();

		ArrayList<Integer> ids = new ArrayList<Integer>();

		for (long i = 0; i < (this.entryCount & 0xffffffffL); i++)
		{
			ids.add(Integer.valueOf(reader.readUInt16()));
		}

		glyphIds = new int[ids.size()];

		for (int i = 0; i < glyphIds.length; i++)
		{
			glyphIds[i] = ids.get(i).intValue();
		}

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
		if (c >= (this.firstCode & 0xffffffffL) && c < (this.firstCode & 0xffffffffL) + (this.entryCount & 0xffffffffL))
		{
			return glyphIds[(int)(c - (this.firstCode & 0xffffffffL))] & 0xffff;
		}

		return 0;
	}
}
