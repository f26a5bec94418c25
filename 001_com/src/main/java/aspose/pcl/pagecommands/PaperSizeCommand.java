/*
 * Reads a numeric paper size index and, when applied, switches the composer to the matching page
 * model, resetting the current logical page first.
 */
package aspose.pcl.pagecommands;

import aspose.pcl.composer.Composer;
import aspose.pcl.encoder.PageModel2;
import aspose.pcl.encoder.PaperSizes;
import aspose.pcl.token.Token;

public class PaperSizeCommand extends Token
{
	private int paperSize;

	@Override
	public final int consume(String str)
	{
		paperSize = Integer.parseInt(str.substring(2, str.length()-1));
		return 0;
	}

	@Override
	public final boolean isEndOfFile()
	{
		// Always reports false, so this command never marks the end of input.
		return false;

	}

	@Override
	public final void apply(Composer composer)
	{
		// new page model should be created only if size index changed
		if (composer.getCurrentPageModel().getIndex() != paperSize)
		{
			// find page size
			PageModel2 model = PaperSizes.findSize(paperSize, composer.getCurrentPageOrientation());
			// apply new page size
			composer.getCurrentLogicalPage().resetPage();
			composer.setCurrentPageModel(model.copy());
		}
	}

	@Override
	public String toString()
	{
		return escapeLabel + "&l#A".replace("#", String.valueOf(paperSize));
	}
}
