/*
 * Parses a perforation skip value from text such as "&l1L" and, on apply, asks the composer's
 * current logical page to skip perforation.
 */
package aspose.pcl.pagecommands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class PerforationSkipCommand extends Token
{
	private int perforationSkip;

	@Override
	public final int consume(String str)
	{
		perforationSkip = Integer.parseInt(str.substring(2, str.length()-1));
		// Prints the parsed value to standard output each time a command is parsed.
		System.out.println("Perforation Skip Command is executed: " + perforationSkip);
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		// Perforation skipping is only enabled when a non-zero value was given.
		if (perforationSkip != 0)
			composer.getCurrentLogicalPage().skipPerforation();
	}

	@Override
	public String toString()
	{
		return escapeLabel + "&l#L".replace("#", String.valueOf(perforationSkip));
	}
}
