/*
 * Parses a trimmed cmap subtable, which is a dense glyph array for entryCount consecutive codes
 * starting at firstCode; getGlyphIndex indexes that array directly.
 */
package com.aspose.font2;

class CmapFormat6 extends CmapSubtable
{
	private int firstCode;
	private int entryCount;
	private int[] glyphIndexArray;

	public CmapFormat6()
	{
		super(3, 1);
	}

	public CmapFormat6(int platformId, int encodingId)
	{
		super(platformId, encodingId);
	}

	@Override
	void readData(FontDataReader reader)
	{
		reader.readUInt16(); // length
		reader.readUInt16(); // language
		firstCode = (int) reader.readUInt16();
		entryCount = (int) reader.readUInt16();
		glyphIndexArray = new int[entryCount];
		for (int i = 0; i < (int) (entryCount & 0xFFFF); i++)
		{
			glyphIndexArray[i] = (int) reader.readUInt16();
		}
		super.readData(reader);
	}

	@Override
	public int getGlyphIndex(char cid)
	{
		int charCode = cid;
		if (charCode >= (int) (firstCode & 0xFFFF) &&
				charCode < ((int) (firstCode & 0xFFFF) + (int) (entryCount & 0xFFFF)))
		{
			// For example, with firstCode 32 and entryCount 95, code 65 reads entry 33, and codes
			// below 32 or from 127 up return 0.
			return ((int) glyphIndexArray[charCode - (int) (firstCode & 0xFFFF)] & 0xFFFF);
		}
		return 0;
	}
}
