/*
 * Parses a vertical count and, when applied, converts it with the logical page's unit of measure
 * and moves the composer's Y position either relatively or absolutely.
 */
package aspose.pcl.token.commands.position;

import aspose.pcl.composer.Composer;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.token.Token;

/** 
 Defines relative vertical position in the logical page coordinate system.
*/

public class YRelativePositionTag extends PositionTag
{
	private int yOffset;
	private boolean yRelative = false;

	/** 
	 Reads the row position parameters.
	*/

	@Override
	public final int consume(String data)
	{
		String part = data.substring(2, data.length() - 1);
		// A '+' marks an absolute value. An unsigned value of 0 or more is relative. So "*p+300Y"
		// is absolute 300, "*p300Y" is relative 300, and "*p-50Y" is absolute -50.
		if (part.indexOf('+') >= 0)
		{
			this.yOffset =  Integer.parseInt(part.substring(1));
		}
		else
		{
			this.yOffset =  Integer.parseInt(part);
			if (this.yOffset >= 0)
			{
				this.yRelative = true;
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
		// Absolute zero is ignored, and values of ±32768 or beyond are skipped.
		if (this.yOffset > -32768 && this.yOffset < 32768 && (this.yOffset != 0 || this.yRelative))
		{
			float units = 0.0f;
			int offset = 0;
			offset = (int) composer.getCurrentLogicalPage().getUnitOfMeasure();
			units = LayoutMath.intPointsFromCount(this.yOffset, offset);

			composer.moveYPosition(units, this.yRelative);
		}
	}

	@Override
	public String toString()
	{
		String offset = String.valueOf(this.yOffset);
		// The '+' is restored only for positive absolute values, so absolute 0 prints unsigned and
		// reparses as relative.
		if (!this.yRelative && this.yOffset > 0)
		{
			offset = new StringBuilder("+").append(offset).toString();
		}
		return Token.escapeLabel + "*p#Y".replace("#", offset);
	}
}
