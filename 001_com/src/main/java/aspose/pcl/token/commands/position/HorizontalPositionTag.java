package aspose.pcl.token.commands.position;

import aspose.pcl.composer.Composer;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.token.Token;

/** 
 Instructs the output device to move the carriage to a new horizontal position.
*/

public class HorizontalPositionTag extends PositionTag
{
	/**
	 * Defaults to 0 and absolute, so apply is a no-op until a value is set.
	 */
	private float horizontalOffset;
	private boolean horizontalRelative = false;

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
			this.horizontalOffset = Float.parseFloat(part.substring(1));
		}
		else
		{
			this.horizontalOffset = Float.parseFloat(part);
			if (this.horizontalOffset >= 0)
			{
				this.horizontalRelative = true;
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
		if (this.horizontalOffset > -32768.0f && this.horizontalOffset < 32768.0f && (this.horizontalOffset != 0 || this.horizontalRelative))
		{
			float span = 0.0f;
			// The offset is passed through mmToCm without truncation.
			span = LayoutMath.mmToCm(this.horizontalOffset);
			composer.moveXPosition(span, this.horizontalRelative);
		}
	}

	@Override
	public String toString()
	{
		String offset = coarseFormat.format(this.horizontalOffset);
		if (!this.horizontalRelative && this.horizontalOffset > 0)
		{
			offset = new StringBuilder("+").append(offset).toString();
		}
		return Token.escapeLabel + "&a#H".replace("#", offset);
	}

	/**
	 * This bypasses parsing. Relative stays false unless setHorizontalRelative is also called.
	 */
	public final void setHorizontalOffset(float value)
	{
		horizontalOffset = value;
	}

	public final void setHorizontalRelative(boolean value)
	{
		horizontalRelative = value;
	}
}
