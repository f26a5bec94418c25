/*
 * Node2 parser for a word that begins with an ASCII letter. It has no start markers and a single
 * space as its end marker. Each collected byte is appended to a buffer as an ASCII character, and
 * finish copies the buffer into the text that getText returns. reset clears the text and buffer
 * before the parser is reused.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.runtime.arrays.text.regex.RegexUtil;

class AlphaWordParser extends Node2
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

	public AlphaWordParser(Node2 parent, byte[] input)
	{
		super(parent, input);
		startMarkers = new byte[0][];
		endMarkers = new byte[][] {
                RoundingMode.getAscii().getBytes(" ")};
		builder = new StringBuffer();
	}
	final static RegexUtil LETTER_PATTERN = new RegexUtil("[a-zA-Z]", 0);
	private StringBuffer builder;

	public void reset()
	{
		text = null;
		builder = new StringBuffer();
		super.reset();
	}

	protected boolean matchToken(int nextPos, byte[][] tok, int[] matchEnd)
	{
		// A letter at nextPos starts a match right there with an empty token, so for "abc" at
		// position 5 matchEnd becomes 5; any other byte is left to the base class's matching.
		if (LETTER_PATTERN.matches(RoundingMode.getAscii().getString(new byte[] {
                input[nextPos]})))
		{
			matchEnd[0] = nextPos;
			tok[0] = new byte[0];
			return true;
		}
		return super.matchToken(nextPos, tok, matchEnd);
	}

	protected void collectChar(int i)
	{
		this.builder.append(RoundingMode.getAscii().getString(new byte[] {
                input[i]}));
		super.collectChar(i);
	}

	protected void finish()
	{
		// Until finish runs after a reset, getText returns null rather than a partial word.
		this.text = builder.toString();
		super.finish();
	}
}
