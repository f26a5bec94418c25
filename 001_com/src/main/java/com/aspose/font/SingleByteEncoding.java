package com.aspose.font;

/** 
 A cmap subtable that maps single-byte character codes to glyph indexes.
*/
final class SingleByteEncoding extends CmapSubtable
{
	private short[] widths;

	/** 
	 Initializes a new instance of the SingleByteEncoding class.
	*/
	public SingleByteEncoding(int platformId, int platformSpecificId)
	{
		super(platformId, platformSpecificId);
	}

	/** 
	 Retrieves and populates the current font table entry.
	*/
	@Override
	final void read(BigEndianReader reader)
	{
		// Consumes the length and language fields that precede the 256 code entries.
		int length = reader.readUInt16();
		int language = reader.readUInt16();

		// Exactly one entry for each code from 0 to 255.
		widths = new short[256];

		for (int i = 0; i < widths.length; i++)
		{
			widths[i] = reader.readUByte();
		}

		super.read(reader);
	}

	/** 
	 Gets the glyph index of the specified character.
	 @param character The character for which to return the glyph index.
	 @return The glyph index, or 0 if the character lies outside the single-byte range.
	*/
	@Override
	public final int getGlyphIndex(char character)
	{
		if (character >= 0 && character <= 255)
		{
			// The mask keeps the returned glyph index in the range 0 to 255.
			return widths[character] & 0xFF;
		}

		return 0;
	}
}
