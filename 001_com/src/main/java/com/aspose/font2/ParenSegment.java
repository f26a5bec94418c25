/*
 * Collects the text of a parenthesized segment and tracks '(' and ')' nesting in depth.
 * matchTerminator reports a ')' only when depth is zero, so inner pairs stay in the text.
 * processByte appends each decoded byte to buffer. finish stores the result in text, and reset
 * clears the text, depth and buffer.
 */
package com.aspose.font2;

class ParenSegment extends com.aspose.font2.Node2
{
	private String text;
	private java.lang.StringBuffer buffer;
	private int depth;
	
	public ParenSegment(com.aspose.font2.Node2 parent, byte[] bytes) 
	{
		super(parent, bytes);
		setNested(true);
		startPatterns = (new byte[][]{com.aspose.slides.arrays.system.text.RoundingMode.getEncoding().encode("(") });
		// No end patterns are given, so the closing ')' is found only through matchTerminator.
		endPatterns = new byte[0][];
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
		depth = 0;
		buffer = (new StringBuffer());
		super.reset();
	}
	
	protected byte[] matchTerminator(int index, int[] consumed) 
	{
		consumed[0] = -1;
		byte[] match = com.aspose.slides.arrays.system.text.RoundingMode.getEncoding().encode(")");
		// For "x(y)z)", the inner ')' brings depth back to 0, so only the final ')' ends the
		// segment.
		if (com.aspose.font2.ByteUtils.matchesAt(bytes, index, match) && depth == 0)
		{
			consumed[0] = index;
			return match;
		}
		return null;
	}
	
	/**
	 * Every byte, including the nested parentheses, goes into buffer.
	 */
	protected void processByte(int index) 
	{
		if ((bytes[index] & 0xff) == '(')
		{
			depth++;
		}
		else if ((bytes[index] & 0xff) == ')')
		{
			depth--;
		}
		
		buffer.append(com.aspose.slides.arrays.system.text.RoundingMode.getEncoding().decode(new byte[]{bytes[index] }));
		super.processByte(index);
	}
	
	protected void finish() 
	{
		text = buffer.toString();
		super.finish();
	}
}
