/*
 * Parses a print direction in degrees and passes it to the composer when applied;
 * setPrintDirection lets callers set the value without parsing.
 */
package aspose.pcl.pagecommands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class PrintDirectionCommand extends Token
{
	private int printDirection; // value in degrees

	@Override
	public final int consume(String str)
	{
		printDirection = Integer.parseInt(str.substring(2, str.length()-1));
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		// Handle just degrees/90 = int cases
		if ((printDirection % 90) == 0)
		{
			composer.setPrintDirection(printDirection);
		}
	}

	@Override
	public String toString()
	{
		return escapeLabel + "&a#P".replace("#", String.valueOf(printDirection));
	}

	public final void setPrintDirection(int value)
	{
		this.printDirection = value;
	}
}
