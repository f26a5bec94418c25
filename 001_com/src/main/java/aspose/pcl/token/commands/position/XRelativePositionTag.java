package aspose.pcl.token.commands.position;

import aspose.pcl.composer.Composer;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.token.Token;

/** 
 Defines relative horizontal position in the logical page coordinate system.
*/

public class XRelativePositionTag extends PositionTag
{
	private int xOffset;
	private boolean xRelative = false;

	/** 
	 Reads the column position parameters.
	*/

	@Override
	public final int consume(String data)
	{
		String part = data.substring(2, data.length() - 1);
		// '+' marks an absolute count and is dropped with the first character. Unsigned values of
		// zero or more are relative.
		if (part.indexOf('+') >= 0)
		{
			this.xOffset =  Integer.parseInt(part.substring(1));
		}
		else
		{
			this.xOffset =  Integer.parseInt(part);
			if (this.xOffset >= 0)
			{
				this.xRelative = true;
			}
		}
		return 0;
	}

	/** 
	 Moves position to requested coordinate.
	*/

	@Override
	public final void apply(Composer composer)
	{
		// Both the lower and upper sentinels are tested.
		if (this.xOffset > -32768 && this.xOffset < 32768 && (this.xOffset != 0 || this.xRelative))
		{
			float units = 0.0f;
			int offset = 0;
			// The page's unit of measure is cast to int before it scales the count.
			offset = (int) composer.getCurrentLogicalPage().getUnitOfMeasure();
			units = LayoutMath.intPointsFromCount(this.xOffset, offset);

			composer.moveXPosition(units, this.xRelative);
		}
	}

	@Override
	public String toString()
	{
		String offset = String.valueOf(this.xOffset);
		if (!this.xRelative && this.xOffset > 0)
		{
			offset = new StringBuilder("+").append(offset).toString();
		}
		return Token.escapeLabel + "*p#X".replace("#", offset);
	}
}
