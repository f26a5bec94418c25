/*
 * Node2 parser for a numeric literal with no start or end markers. NumberParser2.isNumberStart
 * decides both where a match begins and the first byte that ends it. Collected bytes are built up
 * as ASCII and converted to a double by NumberParser2.parseDouble in finish.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.system.text.RoundingMode;

class NumberParser extends Node2
{

	private double number;

	public double getNumber()
	{
		return number;
	}

	public void setNumber(double value)
	{
		this.number = value;
	}

	public NumberParser(Node2 parent, byte[] input)
	{
		super(parent, input);
		startMarkers = new byte[0][];
		endMarkers = new byte[0][];
		builder = new StringBuffer();
	}
	private StringBuffer builder;

	public void reset()
	{
		// -Double.MAX_VALUE is held as the value until finish parses a number.
		number = -Double.MAX_VALUE;
		builder = new StringBuffer();
		super.reset();
	}

	protected boolean matchToken(int nextPos, byte[][] tok, int[] matchEnd)
	{
		// Both outputs are cleared first, so a failed match reports -1 and a null token.
		matchEnd[0] = -1;
		tok[0] = null;
		if (NumberParser2.isNumberStart(input, nextPos))
		{
			matchEnd[0] = nextPos;
			tok[0] = new byte[0];
			return true;
		}
		return false;
	}

	protected byte[] matchTokenEnd(int nextPos, int[] matchStart)
	{
		matchStart[0] = -1;
		if (!NumberParser2.isNumberStart(input, nextPos))
		{
			// The match ends one byte before the first non-number byte; for "12 " at position 0,
			// the space at 2 ends the match at 1.
			matchStart[0] = nextPos - 1;
			return new byte[0];
		}
		return null;
	}

	protected void collectChar(int i)
	{
		this.builder.append(RoundingMode.getAscii().getString(new byte[] {
                input[i]}));
		super.collectChar(i);
	}

	protected void finish()
	{
		this.number = NumberParser2.parseDouble(builder.toString());
		super.finish();
	}
}
