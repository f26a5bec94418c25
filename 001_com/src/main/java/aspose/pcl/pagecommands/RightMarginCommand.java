/*
 * Parses a right margin number from text such as "&a80M" and, on apply, sets it on the composer's
 * current logical page; toString writes the stored value back.
 */
package aspose.pcl.pagecommands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class RightMarginCommand extends Token
{
	/**
	 * -10 marks "not set"; apply ignores any negative value, so toString may print -10.
	 */
	private int rightMargin = -10;

	@Override
	public final int consume(String str)
	{
		// A value with a decimal point throws NumberFormatException.
		rightMargin = Integer.parseInt(str.substring(2, str.length()-1));
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		if (rightMargin >= 0)
		{
			composer.getCurrentLogicalPage().setRightMargin(rightMargin);
		}
	}

	@Override
	public String toString()
	{
		return escapeLabel + "&a#M".replace("#", String.valueOf(rightMargin));
	}
}
