/*
 * Node2 parser for a brace-delimited block that starts at '{', ends at '}' and has depth tracking
 * switched on. Each collected byte is appended as an ASCII character, and finish publishes the
 * buffer as the text.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.system.text.RoundingMode;

class BraceBlockParser extends Node2
{

	private String text;

	public String getText()
	{
		return text;
	}

	public void setText(String value)
	{
		this.text = value;
	}

	public BraceBlockParser(Node2 parent, byte[] input)
	{
		super(parent, input);
		setDepthTracking(true);
		startMarkers = new byte[][] {
                RoundingMode.getAscii().getBytes("{")};
		endMarkers = new byte[][] {
                RoundingMode.getAscii().getBytes("}")};
		builder = new StringBuffer();
	}
	private StringBuffer builder;

	public void reset()
	{
		// Dropping the old text means getText returns null until the next block is finished.
		text = null;
		builder = new StringBuffer();
		super.reset();
	}

	protected void collectChar(int i)
	{
		this.builder.append(RoundingMode.getAscii().getString(new byte[] {
                input[i]}));
		super.collectChar(i);
	}

	protected void finish()
	{
		this.text = builder.toString();
		super.finish();
	}
}
