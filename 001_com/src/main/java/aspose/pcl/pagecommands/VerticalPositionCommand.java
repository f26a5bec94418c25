/*
 * Parses a decimal vertical position from text such as "&l8.5C" and, on apply, passes it to the
 * composer's current logical page when it falls in the accepted range.
 */
package aspose.pcl.pagecommands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class VerticalPositionCommand extends Token
{
	private float verticalPosition;

	@Override
	public final int consume(String str)
	{
		verticalPosition = Float.parseFloat(str.substring(2, str.length()-1));
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		// Accepts values above -1 and below 32768; e.g. -0.5 is applied, while -1 and 32768 are
		// ignored.
		if ((verticalPosition > -1) && (verticalPosition < 32768))
		{
			composer.getCurrentLogicalPage().setVerticalPosition(this.verticalPosition);
		}
	}

	@Override
	public String toString()
	{
		// Uses the shared fineFormat, unlike the integer commands that use String.valueOf.
		String dim = formatNumber(verticalPosition, fineFormat);
		return escapeLabel + "&l#C".replace("#", dim);
	}
}
