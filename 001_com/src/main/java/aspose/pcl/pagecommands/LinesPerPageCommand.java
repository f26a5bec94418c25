/*
 * Parses a lines-per-page count, sets it on the current logical page when applied, and rebuilds
 * the command text from it.
 */
package aspose.pcl.pagecommands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class LinesPerPageCommand extends Token
{
	private int linesPerPage;

	@Override
	public final int consume(String str)
	{
		str = str.substring(2, str.length()-1);
		// Decimal input is truncated, so "60.7" stores 60; without a point, parseInt throws
		// NumberFormatException on non-digit text.
		if (str.indexOf('.') >= 0)
		{
			linesPerPage = (int) Float.parseFloat(str);
		}
		else
		{
			linesPerPage = Integer.parseInt(str);
		}
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		composer.getCurrentLogicalPage().setLinesPerPage(linesPerPage);
 	}

	@Override
	public String toString()
	{
		return escapeLabel + "&l#D".replace("#", String.valueOf(linesPerPage));
	}
}
