package aspose.pcl.token.commands.position;

import aspose.pcl.composer.Composer;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.token.Token;

/** 
 Instructs the output device to move the carriage to a new column position.
*/

public class ColumnPositionTag extends PositionTag
{
	/**
	 * Defaults to 0 and absolute, so apply does nothing unless consume sets a value.
	 */
	private float columnOffset;
	private boolean columnRelative = false;

	/** 
	 Reads the reference point offset parameters.
	*/

	@Override
	public final int consume(String data)
	{
		String part = data.substring(2, data.length() - 1);
		// '+' marks an absolute column and is dropped with the first character. Any unsigned value
		// of zero or more, including 0, is relative.
		if (part.indexOf('+') >= 0)
		{
			this.columnOffset = Float.parseFloat(part.substring(1));
		}
		else
		{
			this.columnOffset = Float.parseFloat(part);
			if (this.columnOffset >= 0)
			{
				this.columnRelative = true;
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
		//shift horizontal reference point at this value
		if (this.columnOffset > -32768.0f && this.columnOffset < 32768.0f && (this.columnOffset != 0 || this.columnRelative))
		{
			float span = 0.0f;
			// The column count is scaled by the page's character width.
			span = LayoutMath.charWidthSpan(this.columnOffset, composer.getCurrentLogicalPage().getCharWidth());

			composer.moveXPosition(span, this.columnRelative);
		}
	}

	@Override
	public String toString()
	{
		String offset = fineFormat.format(this.columnOffset);
		if (!this.columnRelative && this.columnOffset > 0)
		{
			offset = new StringBuilder("+").append(offset).toString();
		}
		return Token.escapeLabel + "&a#C".replace("#", offset);
	}
}
