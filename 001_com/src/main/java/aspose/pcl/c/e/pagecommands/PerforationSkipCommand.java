package aspose.pcl.c.e.pagecommands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class PerforationSkipCommand extends Token
{
	private int perforationSkip;

	@Override
	public final int consume(String str)
	{
		perforationSkip = Integer.parseInt(str.substring(2, str.length()-1));
		System.out.println("Perforation Skip Command is executed: " + perforationSkip);
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		// The parsed value is not passed on; skipPerforation is called whatever number was given.
		composer.getCurrentLogicalPage().skipPerforation();
	}

	@Override
	public String toString()
	{
		return escapeLabel + "&l#L".replace("#", String.valueOf(perforationSkip));
	}
}
