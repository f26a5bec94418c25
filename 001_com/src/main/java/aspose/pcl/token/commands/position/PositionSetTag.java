package aspose.pcl.token.commands.position;

import aspose.pcl.composer.Composer;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.token.Token;

/** 
 Compound cursor positioning command with print direction and margins.
*/

public class PositionSetTag extends PositionTag
{
	/**
	 * Absent fields keep sentinels: -10 for the integer registers and -32768 for the float ones.
	 * apply and toString test against these.
	 */
	private int rotation = -10;
	private int logicalLeft = -10;
	private int logicalTop = -10;
	private float yPosition = -32768.0f;
	private float yOffset = -32768.0f;
	private float xPosition = -32768.0f;
	private float xOffset = -32768.0f;
	private boolean xIsRelative = false;
	private boolean yIsRelative = false;

	/** 
	 Reads compound reference point coordinates and format.
	*/

	@Override
	public final int consume(String data)
	{
		StringBuilder buffer = new StringBuilder();
		// Digits, signs and dots collect until a letter names the register. After the skip,
		// "90p+1.5r3C" sets rotation 90, an absolute row of 1.5 and a relative column of 3.
		String input = data.substring(2);
		for (char ch : input.toCharArray())
		{
			if (Character.isLetter(ch))
			{
				if (buffer.length() != 0)
				{
					String part = buffer.toString();
					switch (ch)
					{
						//place parsed parameters into registers 
						case 'P':
						case 'p':
							this.rotation =  Integer.parseInt(part);
							break;
						case 'L':
						case 'l':
							this.logicalLeft =  Integer.parseInt(part);
							break;
						case 'M':
						case 'm':
							this.logicalTop =  Integer.parseInt(part);
							break;
						case 'R':
						case 'r':

							// A '+' marks an absolute value and is assumed to be the first
							// character, which is dropped. An unsigned value of 0 or more sets the
							// relative flag. R and V share that flag, and it is never cleared.
							if (part.indexOf('+') >= 0)
							{
								this.yPosition = Float.parseFloat(part.substring(1));
							}
							else
							{
								this.yPosition = Float.parseFloat(part);
								if (this.yPosition >= 0)
								{
									this.yIsRelative = true;
								}
							}
							break;
						case 'V':
						case 'v':

							// Same sign rule as R, and it shares yIsRelative.
							if (part.indexOf('+') >= 0)
							{
								this.yOffset = Float.parseFloat(part.substring(1));
							}
							else
							{
								this.yOffset = Float.parseFloat(part);
								if (this.yOffset >= 0)
								{
									this.yIsRelative = true;
								}
							}
							break;
						case 'C':
						case 'c':
							// C and H share xIsRelative, so a positive unsigned value in either
							// makes both relative.
							if (part.indexOf('+') >= 0)
							{
								this.xPosition = Float.parseFloat(part.substring(1));
							}
							else
							{
								this.xPosition = Float.parseFloat(part);
								if (this.xPosition >= 0)
								{
									this.xIsRelative = true;
								}
							}
							break;
						case 'H':
						case 'h':
							if (part.indexOf('+') >= 0)
							{
								this.xOffset = Float.parseFloat(part.substring(1));
							}
							else
							{
								this.xOffset = Float.parseFloat(part);
								if (this.xOffset >= 0)
								{
									this.xIsRelative = true;
								}
							}
							break;
					}
					buffer = new StringBuilder();
				}
			}
			else if (Character.isDigit(ch) || ch == '-' || ch == '+' || ch == '.')
			{
				buffer.append(ch);
			}
		}
		return 0;
	}

	/** 
	 Moves rendering position to requested coordinate.
	*/

	@Override
	public final void apply(Composer composer)
	{
		// An absent rotation stays -10, which is not a multiple of 90, so the print direction is
		// left alone.
		if (this.rotation % 90 == 0)
		{
			//set print direction if requested
			composer.setPrintDirection(this.rotation);
		}

		if (this.logicalLeft >= 0)
		{
			//set left margin of the logical page if requested
			composer.getCurrentLogicalPage().setLeftMargin(this.logicalLeft);
		}

		if (this.logicalTop >= 0)
		{
			//set right margin of the logical page if requested
			composer.getCurrentLogicalPage().setRightMargin(this.logicalTop);
		}

		// Zero moves only when the flag is relative. Values at or beyond ±32768 are skipped.
		if (this.yPosition > -32768.0f && this.yPosition < 32768.0f && (this.yPosition != 0 || this.yIsRelative))
		{
			//shift vertical reference point at this value
			float span = 0.0f;

			// R counts lines and is scaled by the logical page's current line height.
			span = LayoutMath.lineHeightSpan(this.yPosition, composer.getCurrentLogicalPage().getLineHeight());

			composer.moveYPosition(span, this.yIsRelative);
		}

		if (this.yOffset > -32768.0f && this.yOffset < 32768.0f && (this.yOffset != 0 || this.yIsRelative))
		{
			//shift vertical reference point at this value
			float span = 0;

			// V is truncated to an int first, so 2.7 moves as 2.
			span = LayoutMath.intToCm((int) this.yOffset);

			composer.moveYPosition(span, this.yIsRelative);
		}

		// Values at or beyond ±32768 are skipped.
		if (this.xPosition > -32768.0f && this.xPosition < 32768.0f && (this.xPosition != 0 || this.xIsRelative))
		{
			//shift horizontal reference point at this value
			float span = 0.0f;

			// C counts columns and is scaled by the page's character width.
			span = LayoutMath.charWidthSpan(this.xPosition, composer.getCurrentLogicalPage().getCharWidth());

			composer.moveXPosition(span, this.xIsRelative);
		}

		if (this.xOffset > -32768.0f && this.xOffset < 32768.0f && (this.xOffset != 0 || this.xIsRelative))
		{
			//shift horizontal reference point at this value
			float span = 0.0f;
			span = LayoutMath.mmToCm(this.xOffset);

			composer.moveXPosition(span, this.xIsRelative);
		}
	}

	@Override
	public String toString()
	{
		StringBuilder positionSb = new StringBuilder(Token.escapeLabel);
		positionSb.append("&a");
		if (this.rotation != -10)
		{
			positionSb.append(this.rotation);
			positionSb.append("p");
		}
		if (this.logicalLeft != -10)
		{
			positionSb.append(this.logicalLeft);
			positionSb.append("l");
		}
		if (this.logicalTop != -10)
		{
			positionSb.append(this.logicalTop);
			positionSb.append("m");
		}
		// A '+' is written back for positive absolute values, matching how consume reads it.
		// Fields are always emitted in p, l, m, r, v, c, h order.
		if (this.yPosition > -32768.0f)
		{
			if (!this.yIsRelative && this.yPosition > 0)
			{
				positionSb.append('+');
			}

			positionSb.append(formatNumber(this.yPosition, fineFormat));
			positionSb.append("r");
		}
		if (this.yOffset > -32768.0f)
		{
			if (!this.yIsRelative && this.yOffset > 0)
			{
				positionSb.append('+');
			}

			positionSb.append(formatNumber(this.yOffset, coarseFormat));
			positionSb.append("v");
		}
		if (this.xPosition != -32768.0f)
		{
			if (!this.xIsRelative && this.xPosition > 0)
			{
				positionSb.append('+');
			}
			positionSb.append(formatNumber(this.xPosition, fineFormat));
			positionSb.append("c");
		}
		if (this.xOffset != -32768.0f)
		{
			if (!this.xIsRelative && this.xOffset > 0)
			{
				positionSb.append('+');
			}
			positionSb.append(formatNumber(this.xOffset, coarseFormat));
			positionSb.append("h");
		}

		// The final letter is upper-cased to end the sequence. With no fields set, "&a" becomes
		// "&A".
		char newEnd = positionSb.charAt(positionSb.length() - 1);
		if (Character.isLowerCase(newEnd))
		{
			positionSb.replace(positionSb.length() - 1, positionSb.length(), String.valueOf(Character.toUpperCase(newEnd)));
		}
		return positionSb.toString();
	}
}
