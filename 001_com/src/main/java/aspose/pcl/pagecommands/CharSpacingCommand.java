/*
 * Holds one character-spacing value: consume parses it, apply copies it to the current logical
 * page, and toString rebuilds the command text.
 */
package aspose.pcl.pagecommands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class CharSpacingCommand extends Token
{
	private float charSpacing;

	@Override
	public final int consume(String str)
	{
		// Drops two leading characters and the final one, so "&k10.5H" gives 10.5.
		charSpacing = Float.parseFloat(str.substring(2, str.length()-1));
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		composer.getCurrentLogicalPage().setCharSpacing(charSpacing);
	}

	@Override
	public String toString()
	{
		String dim = formatNumber(charSpacing, fineFormat);
		return escapeLabel + "&k#H".replace("#", dim);
	}
}
