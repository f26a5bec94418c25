package com.aspose.font;

/** 
 Represents the font entry of a TTC font.
*/
public final class TtcFont extends FontEntry
{
	/** 
	 Initializes a new instance of the TtcFont class.
	*/
	public TtcFont(int index, String name, StreamSource stream, long offset)
	{
		// offset is where this font starts within the collection stream, as read by TtcFontParser.
		super(name, stream, offset);
	}
}
