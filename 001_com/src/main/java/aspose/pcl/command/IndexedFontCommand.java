/*
 * Shared parsing and apply logic for font selection commands: consume reads one integer, and apply
 * looks the font up through the composer's font reader and selects it on the plot with the
 * subclass's isIndexed answer.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.document.FontInfo2;
import aspose.pcl.token.Token;

public abstract class IndexedFontCommand extends Token
{
	
	private int fontIndex = -1;

	@Override
	public final int consume(String commandStr)
	{
		if (commandStr.length() > 2)
		{
			// The whole remainder must be a plain integer; separators or a trailing semicolon make
			// parseInt throw NumberFormatException.
			this.fontIndex = Integer.parseInt(commandStr.substring(2));
		}

		return 0;
	}

	public abstract boolean isIndexed();

	@Override
	public final void apply(Composer composer)
	{
		// The -1 default and any value of 32768 or more select nothing.
		if ((this.fontIndex >= 0) && (this.fontIndex < 32768))
		{
			FontInfo2 font = composer.getFontReader().getFont(this.fontIndex);
			composer.getPlot().selectFont(font, isIndexed());
		}
	}

	public final String formatWithIndex(String token)
	{
		if (this.fontIndex >= 0)
		{
			StringBuilder sb = new StringBuilder(token);
			sb.append(this.fontIndex);
			sb.append(';');
			return sb.toString();
		}

		// Returns an empty string when no index was parsed.
		return "";
	}
}
