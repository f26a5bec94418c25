package aspose.pcl.token.commands.position;

import aspose.pcl.composer.Composer;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.token.Token;

/** 
 Instructs the output device to move the carriage to a new position along the form length.
*/

public class VerticalPositionTag extends PositionTag
{
	/**
	 * Defaults to 0 and absolute, so apply is a no-op until a value is set.
	 */
	private float verticalOffset;
	private boolean verticalRelative = false;

	/** 
	 Reads the reference point offset parameters.
	*/

	@Override
	public final int consume(String data)
	{
		String part = data.substring(2, data.length() - 1);
		// '+' marks an absolute value and is dropped with the first character. Unsigned values of
		// zero or more are relative.
		if (part.indexOf('+') >= 0)
		{
			this.verticalOffset = Float.parseFloat(part.substring(1));
		}
		else
		{
			this.verticalOffset = Float.parseFloat(part);
			if (this.verticalOffset >= 0)
			{
				this.verticalRelative = true;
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
		if (this.verticalOffset > -32768.0f && this.verticalOffset < 32768.0f && (this.verticalOffset != 0 || this.verticalRelative))
		{
			float span = 0;

			// The offset is truncated to an int first, so 2.7 moves as 2.
			span = LayoutMath.intToCm((int) this.verticalOffset);
			composer.moveYPosition(span, this.verticalRelative);
		}
	}

	@Override
	public String toString()
	{
		String offset = coarseFormat.format(this.verticalOffset);
		if (!this.verticalRelative && this.verticalOffset > 0)
		{
			offset = new StringBuilder("+").append(offset).toString();
		}
		return Token.escapeLabel + "&a#V".replace("#", offset);
	}

	/**
	 * This bypasses parsing. Relative stays false unless setVerticalRelative is also called.
	 */
	public final void setVerticalOffset(float value)
	{
		verticalOffset = value;
	}

	public final void setVerticalRelative(boolean value)
	{
		verticalRelative = value;
	}
}
