/*
 * Node2 parser that captures a bare word. It matches at any position and ends at a space, '{',
 * '[', CR or LF. Spaces are kept out of the collected text, and finish stores the text and
 * switches collecting off, so the owner must switch it on again before the next use.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.system.text.RoundingMode;

class WordParser extends Node2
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

	public WordParser(Node2 parent, byte[] input)
	{
		super(parent, input);
		startMarkers = new byte[0][];
		endMarkers = new byte[][] {
                RoundingMode.getAscii().getBytes(" "), RoundingMode.getAscii().getBytes("{"), RoundingMode.getAscii().getBytes("["), RoundingMode.getAscii().getBytes("\r"), RoundingMode.getAscii().getBytes("\n")};
		builder = new StringBuffer();
	}
	private StringBuffer builder;

	public void reset()
	{
		text = null;
		builder = new StringBuffer();
		super.reset();
	}

	protected boolean matchToken(int nextPos, byte[][] tok, int[] matchEnd)
	{
		// Matches at every position with an empty token, so a word can start anywhere.
		matchEnd[0] = nextPos;
		tok[0] = new byte[0];
		return true;
	}

	protected byte[] matchTokenEnd(int nextPos, int[] matchStart)
	{
		byte[] tok = super.matchTokenEnd(nextPos, matchStart);
		// For a '{' or '[' terminator, matchStart is replaced with nextPos - 1. For a space, CR or
		// LF, the base position is kept.
		if (tok != null && input[matchStart[0]] != RoundingMode.getAscii().getBytes(" ")[0] && input[matchStart[0]] != RoundingMode.getAscii().getBytes("\r")[0] && input[matchStart[0]] != RoundingMode.getAscii().getBytes("\n")[0])
		{
			matchStart[0] = nextPos - 1;
		}
		return tok;
	}

	protected void collectChar(int i)
	{
		// Byte 32 is a space. It still goes to the base collectChar but is kept out of the text.
		if ((int)(input[i]) != 32)
			this.builder.append(RoundingMode.getAscii().getString(new byte[] {
                input[i]}));
		super.collectChar(i);
	}

	protected void finish()
	{
		this.text = builder.toString();
		// Switching collecting off here is why Type1Parser.reset turns it back on.
		setCollecting(false);
		super.finish();
	}
}
