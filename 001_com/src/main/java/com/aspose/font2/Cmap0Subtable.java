package com.aspose.font2;

/**
 * Character mapping subtable with a 256-entry byte index array
 */
class Cmap0Subtable extends CmapSubtable
{

	/**
	 * Index array
	 */
	private short[] glyphIds;

	/**
	 * Field builder
	 * 
	 * @param platformId
	 *            Platform ID
	 * @param encodingId
	 *            ID encoding
	 */
	public Cmap0Subtable(int platformId, int encodingId)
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
		reader.readUInt16();
		reader.readUInt16();

		glyphIds = new short[256];

		for (int i = 0; i < glyphIds.length; i++)
			glyphIds[i] = reader.readUInt8();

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
		if (c >= 0 && c <= 0xff)
			return glyphIds[c] & 0xff;
		else
			return 0;
	}
}
