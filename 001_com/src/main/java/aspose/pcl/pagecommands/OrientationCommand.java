/*
 * Parses an orientation number from text such as "&l1O" and, on apply, sets it as the composer's
 * current page orientation; toString writes the number back even when apply ignored it.
 */
package aspose.pcl.pagecommands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class OrientationCommand extends Token
{
	private int orientation;             // 0 - 3

	@Override
	public final int consume(String str)
	{
		orientation = Integer.parseInt(str.substring(2, str.length()-1));
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		// Values outside 0 to 3 are parsed but ignored, leaving the composer's orientation
		// unchanged.
		if ((orientation >= 0) && (orientation < 4))
		{
			composer.setCurrentPageOrientation(orientation);
		}
 	}

	@Override
	public String toString()
	{
		return escapeLabel + "&l#O".replace("#", String.valueOf(orientation));
	}
}
