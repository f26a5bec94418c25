/*
 * Carries no arguments; when applied it clears and restarts the current logical page, but only if
 * the page's x offset or width no longer matches its expected limit.
 */
package aspose.pcl.pagecommands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class PageResetCommand extends Token
{
	@Override
	public final int consume(String str)
	{
		// The command text has no parameters, so nothing is parsed.
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		// Reset page if any offsets in logical page.
		boolean reset = false;
		if (composer.getCurrentLogicalPage().getOffset().x !=
			composer.getCurrentLogicalPage().getXLimit())
		{
			reset = true;
		}
		if (composer.getCurrentLogicalPage().getSize().width !=
			composer.getCurrentPageModel().getRightMargin())
		{
			reset = true;
		}
		// If both values already match, the page is left untouched.
		if (reset)
		{
			composer.getCurrentLogicalPage().reset();
			composer.getCurrentLogicalPage().newPage();
		}
	}

	@Override
	public String toString()
	{
		return escapeLabel + "9";
	}
}
