/*
 * Parses a whole line-spacing value, pushes it to the current logical page on apply, and rebuilds
 * the command text in toString.
 */
package aspose.pcl.pagecommands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class LineSpacingCommand extends Token
{
	private int lineSpacing;

	@Override
	public final int consume(String str)
	{
		str = str.substring(2, str.length()-1);
		// A decimal value is truncated toward zero, so "6.9" stores 6.
		if (str.indexOf('.') >= 0)
		{
			lineSpacing = (int) Float.parseFloat(str);
		}
		else
		{
			lineSpacing = Integer.parseInt(str);
		}
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		composer.getCurrentLogicalPage().setLineSpacing(lineSpacing);
	}

	@Override
	public String toString()
	{
		return escapeLabel + "&l#E".replace("#", String.valueOf(lineSpacing));
	}
}
