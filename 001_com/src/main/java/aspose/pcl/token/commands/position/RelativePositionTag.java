package aspose.pcl.token.commands.position;

import aspose.pcl.composer.Composer;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.token.Token;

/** 
 Compound cursor positioning command in PCL units.
*/

public class RelativePositionTag extends PositionTag
{
	/**
	 * Absent fields keep the sentinels -10 and -32768, which apply and toString test against.
	 */
	private int rowCount = -10;
	private int yOffset = -32768;
	private int xOffset = -32768;
	private boolean xIsRelative = false;
	private boolean yIsRelative = false;

	/** 
	 Reads compound cursor position parameters.
	*/

	@Override
	public final int consume(String data)
	{
		StringBuilder buffer = new StringBuilder();
		// Digits, signs and a decimal point are collected; a fraction is truncated, so "1.5x" reads as 1. A '+'
		// marks an absolute value. An unsigned value of 0 or more is relative.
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
						case 'R':
						case 'r':
							this.rowCount =  parseCount(part);
							break;
						case 'Y':
						case 'y':
							if (part.indexOf('+') >= 0)
							{
								this.yOffset =  parseCount(part.substring(1));
							}
							else
							{
								this.yOffset =  parseCount(part);
								if (this.yOffset >= 0)
								{
									this.yIsRelative = true;
								}
							}
							break;
						case 'X':
						case 'x':
							if (part.indexOf('+') >= 0)
							{
								this.xOffset =  parseCount(part.substring(1));
							}
							else
							{
								this.xOffset =  parseCount(part);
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

	private static int parseCount(String part)
	{
		return (int) Double.parseDouble(part);
	}

	/** 
	 Moves rendering position to requested coordinate.
	*/

	@Override
	public final void apply(Composer composer)
	{
		int rows = this.rowCount;

		if (this.yOffset > -32768 && this.yOffset < 32768 && (this.yOffset != 0 || this.yIsRelative))
		{
			//shift vertical reference point at this value
			float span = 0.0f;
			// Counts are converted using the logical page's unit of measure at the time of the
			// move.
			int spec = (int) composer.getCurrentLogicalPage().getUnitOfMeasure();

			span = LayoutMath.intPointsFromCount(this.yOffset, spec);

			composer.moveYPosition(span, this.yIsRelative);
		}

		// Values at or beyond ±32768 are skipped, as for vertical moves.
		if (this.xOffset > -32768 && this.xOffset < 32768 && (this.xOffset != 0 || this.xIsRelative))
		{
			//shift horizontal reference point at this value
			float span = 0.0f;
			int spec = (int) composer.getCurrentLogicalPage().getUnitOfMeasure();

			span = LayoutMath.intPointsFromCount(this.xOffset, spec);

			composer.moveXPosition(span, this.xIsRelative);
		}
	}

	@Override
	public String toString()
	{
		StringBuilder positionSb = new StringBuilder(Token.escapeLabel);
		positionSb.append("*p");
		if (this.rowCount != -10)
		{
			positionSb.append(this.rowCount);
			positionSb.append("r");
		}
		// x is written before y, whatever order they were read in.
		if (this.xOffset != -32768)
		{
			if (!this.xIsRelative && this.xOffset > 0)
			{
				positionSb.append('+');
			}
			positionSb.append(this.xOffset);
			positionSb.append("x");
		}
		if (this.yOffset > -32768)
		{
			if (!this.yIsRelative && this.yOffset > 0)
			{
				positionSb.append('+');
			}
			positionSb.append(this.yOffset);
			positionSb.append("y");
		}
		char newEnd = positionSb.charAt(positionSb.length() - 1);
		if (Character.isLowerCase(newEnd))
		{
			positionSb.replace(positionSb.length() - 1, positionSb.length(), String.valueOf(Character.toUpperCase(newEnd)));
		}
		return positionSb.toString();
	}
}
