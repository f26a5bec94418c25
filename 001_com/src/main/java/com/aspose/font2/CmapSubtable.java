package com.aspose.font2;

public class CmapSubtable
{
	private int platformId;
	private int encodingId;

	public CmapSubtable()
	{
	}

	public CmapSubtable(int platformId, int encodingId)
	{
		this.platformId = platformId;
		this.encodingId = encodingId;
	}

	/**
	 * Gets the platform id of this subtable.
	 * @return Subtable's platform id.
	 */
	public int getPlatformId()
	{
		return platformId;
	}

	public void setPlatformId(int value)
	{
		platformId = value;
	}

	/**
	 * Gets the encoding id of this subtable.
	 * @return Subtable's encoding id.
	 */
	public int getEncodingId()
	{
		return encodingId;
	}

	public void setEncodingId(int value)
	{
		encodingId = value;
	}

	void readData(FontDataReader reader)
	{
	}

	/**
	 * Gets index of the glyph associated with the given character.
	 * @param cid The character to get glyph for.
	 * @return The index of the glyph.
	 */
	public int getGlyphIndex(char cid)
	{
		return 0;
	}
}
