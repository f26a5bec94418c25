package com.aspose.font;

/** 
 Stores information about the font table.
*/
final class FontTableEntry extends FontTable
{
	private StreamSource font;

	/** 
	 Initializes a new instance of the FontTableEntry class.
	*/
	public FontTableEntry(FontContext2 context, long offset, long length, long checksum)
	{
		super(context, offset, length, checksum);
	}

	/** 
	 Gets the stream pointing to the source font data.
	*/
	public final StreamSource getFont()
	{
		// font is only assigned in readBody, so ensureLoaded runs before it is returned.
		ensureLoaded();
		return font;
	}

	/** 
	 Populates the entry with the fields and state contained within the table header.
	 @param reader The font reader used to populate the object.
	*/
	@Override
	final void readHeader(BigEndianReader reader)
	{
		super.readHeader(reader);
	}

	/** 
	 Populates the entry with the field and state contained within the table data.
	 @param reader The font reader used to populate the object.
	*/
	@Override
	protected final void readBody(BigEndianReader reader)
	{
		super.readBody(reader);
		// Masked so the offset is treated as an unsigned 32-bit value.
		reader.seek(offset & 0xFFFFFFFFL);
		font = (StreamSource)context.source.getSource().copy();
		StreamSource tmpFont = font;
		// Places the font stream at the start of this table's data.
		tmpFont.position = offset;
	}
}
