package com.aspose.font;

/**
 * index starts at -1, so the first advance moves to 0, and advance stops at currentLength() - 1.
 */
class StreamCursor
{
	protected SegmentReader source;
	protected int index;

	public StreamCursor(SegmentReader source)
	{
		this.source = source;
		index = -1;
	}

	public final boolean advance()
	{
		// Update the position and signal caller if more characters exist.
		if (index < source.currentLength() - 1L)
		{
			index++;
			return true;
		}

		return false;
	}
}
