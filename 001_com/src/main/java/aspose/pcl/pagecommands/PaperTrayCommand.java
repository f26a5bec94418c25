/*
 * Parses a tray number from text such as "&l2H", maps it through PaperSizes.getTrayCode on apply,
 * and sets the resulting code as the composer's current paper tray.
 */
package aspose.pcl.pagecommands;

import aspose.pcl.composer.Composer;
import aspose.pcl.encoder.PaperSizes;
import aspose.pcl.token.Token;

public class PaperTrayCommand extends Token
{
	private int paperTray;

	@Override
	public final int consume(String str)
	{
		paperTray = Integer.parseInt(str.substring(2, str.length()-1));
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		int id = PaperSizes.getTrayCode(paperTray);
		// -1 from getTrayCode means no mapping; the current tray is then left unchanged.
		if (id != -1)
		{
			composer.setCurrentPaperTray(id);
		}
	}

	@Override
	public String toString()
	{
		// Writes the raw parsed number, not the mapped tray code.
		return escapeLabel + "&l#H".replace("#", String.valueOf(paperTray));
	}
}
