/*
 * Parses a left margin from text such as "&a10L" and, on apply, sets it on the composer's current
 * logical page; toString writes the stored value back.
 */
package aspose.pcl.pagecommands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class LeftMarginCommand extends Token
{
	/**
	 * -10 marks "not set"; apply ignores any negative value, including this default.
	 */
	private int leftMargin = -10;

	@Override
	public final int consume(String str)
	{
		// A value with a decimal point throws NumberFormatException.
		leftMargin = Integer.parseInt(str.substring(2, str.length()-1));
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		if (leftMargin >= 0)
		{
			composer.getCurrentLogicalPage().setLeftMargin(leftMargin);
		}
	}

	@Override
	public String toString()
	{
		return escapeLabel + "&a#L".replace("#", String.valueOf(leftMargin));
	}
}
