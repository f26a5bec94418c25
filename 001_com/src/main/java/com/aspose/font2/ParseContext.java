package com.aspose.font2;

/** 
 Keeps context of glyph processing.
*/
class ParseContext
{
	/** 
	 Recursive invocation counter.
	*/
	public int depth;

	/** 
	 Number of points.
	*/
	public int count = 0;

	public int lastIndex = 0;

	public int flags = 0;

	/** 
	 Number of glyphs.
	*/
	public short numGlyphs = 0;

	/** 
	 First character.
	*/
	public char firstChar = 0;

	/** 
	 Last character.
	*/
	public char lastChar = 0;

	public Object userData = null;

	/**
	 * Depth and position start at zero. Position is a field declared below, but it is still set
	 * here.
	 */
	public ParseContext()
	{
		depth = 0;
		position = 0;
	}

	/** 
	 Current position.
	*/
	public int position;
}
