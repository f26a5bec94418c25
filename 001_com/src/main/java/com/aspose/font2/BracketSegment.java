/*
 * Collects the text of a bracketed segment one byte at a time. processByte tracks '[' and ']'
 * nesting in depth and appends each decoded byte to buffer. matchTerminator accepts a ']' only
 * while depth is zero, so nested pairs stay inside the text. finish copies buffer into text, and
 * reset clears all three fields so the segment can be parsed again.
 */
package com.aspose.font2;

class BracketSegment extends com.aspose.font2.Node2
{
	private String text;
	private java.lang.StringBuffer buffer;
	/**
	 * Count of '[' minus ']' bytes passed to processByte so far.
	 */
	private int depth;
	
	public BracketSegment(com.aspose.font2.Node2 parent, byte[] bytes) 
	{
		super(parent, bytes);
		setNested(true);
		startPatterns = (new byte[][]{com.aspose.slides.arrays.system.text.RoundingMode.getEncoding().encode("[") });
		endPatterns = (new byte[][]{com.aspose.slides.arrays.system.text.RoundingMode.getEncoding().encode("]") });
		buffer = (new StringBuffer());
	}
	
	public String getText() 
	{
		return text;
	}
	
	public void setText(String value) 
	{
		text = value;
	}
	
	public void reset() 
	{
		text = null;
		buffer = (new StringBuffer());
		depth = 0;
		super.reset();
	}
	
	protected byte[] matchTerminator(int index, int[] consumed) 
	{
		// -1 in consumed[0] means no terminator at this index. On a match it holds the index where
		// the ']' starts.
		consumed[0] = -1;
		byte[] match = com.aspose.slides.arrays.system.text.RoundingMode.getEncoding().encode("]");
		// For "a[b]c]", depth is 0 again after the inner pair, so only the last ']' can end the
		// segment.
		if (com.aspose.font2.ByteUtils.matchesAt(bytes, index, match) && depth == 0)
		{
			consumed[0] = index;
			return match;
		}
		return null;
	}
	
	protected void processByte(int index) 
	{
		if ((bytes[index] & 0xff) == '[')
		{
			depth++;
		}
		else if ((bytes[index] & 0xff) == ']')
		{
			depth--;
		}
		
		// Each byte is decoded on its own, not as part of a multi-byte sequence.
		buffer.append(com.aspose.slides.arrays.system.text.RoundingMode.getEncoding().decode(new byte[]{bytes[index] }));
		super.processByte(index);
	}
	
	protected void finish() 
	{
		text = buffer.toString();
		super.finish();
	}
}
