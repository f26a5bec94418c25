package aspose.pcl.token.commands.position;

import aspose.pcl.composer.Composer;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.token.Token;

/** 
 Instructs the output device to move the carriage to a new position along the form length.
*/

public class RowPositionTag extends PositionTag
{
	private float rowOffset;
	private boolean rowRelative = false;

	/** 
	 Reads the reference point offset parameters.
	*/

	@Override
	public final int consume(String data)
	{
		String part = data.substring(2, data.length() - 1);
		// '+' marks an absolute row and is dropped with the first character. Unsigned values of
		// zero or more are relative.
		if (part.indexOf('+') >= 0)
		{
			this.rowOffset = Float.parseFloat(part.substring(1));
		}
		else
		{
			this.rowOffset = Float.parseFloat(part);
			if (this.rowOffset >= 0)
			{
				this.rowRelative = true;
			}
		}
		return 0;
	}

	/** 
	 Moves reference point for the printmodel.
	*/

	@Override
	public final void apply(Composer composer)
	{
		//shift vertical reference point at this value
		if (this.rowOffset > -32768.0f && this.rowOffset < 32768.0f && (this.rowOffset != 0 || this.rowRelative))
		{
			float span = 0.0f;
			// The row count is scaled by the page's current line height, so 1.5 rows means one and
			// a half lines.
			span = LayoutMath.lineHeightSpan(this.rowOffset, composer.getCurrentLogicalPage().getLineHeight());

			composer.moveYPosition(span, this.rowRelative);
		}
	}

	@Override
	public String toString()
	{
		String offset = fineFormat.format(this.rowOffset);
		if (!this.rowRelative && this.rowOffset > 0)
		{
			offset = new StringBuilder("+").append(offset).toString();
		}
		return Token.escapeLabel + "&a#R".replace("#", offset);
	}
}
