package com.aspose.font;

/** 
 Stores information about a parsing context.
*/
final class StreamState
{
	/** 
	 Source bytes to be parsed.
	*/
	byte[] bytes;

	/** 
	 Current position within the source bytes to be parsed.
	*/
	int offset;

	boolean eof;

	/** 
	 Initializes a new instance of the StreamState class.
	*/
	public StreamState()
	{
		// Parsing starts at byte 4 rather than 0 unless offset is changed.
		offset = 4;
	}
}
