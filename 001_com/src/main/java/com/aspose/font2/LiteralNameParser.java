/*
 * Node2 parser for a PostScript literal name that starts at a '/' marker and ends at a space.
 * Collected bytes are appended as ASCII characters, and finish copies them into the text that
 * getText returns.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.system.text.RoundingMode;

class LiteralNameParser extends Node2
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

	public LiteralNameParser(Node2 parent, byte[] input)
	{
		super(parent, input);
		startMarkers = new byte[][] {
                RoundingMode.getAscii().getBytes("/")};
		endMarkers = new byte[][] {
                RoundingMode.getAscii().getBytes(" ")};
		builder = new StringBuffer();
	}
	private StringBuffer builder;

	public void reset()
	{
		// Clearing the text means getText returns null until the next name is finished.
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
