/*
 * Selects a pen on the plot by number, using 1 when the command has no parameter. consume requires
 * the remainder to be a plain integer, and toString echoes the number only when one was parsed.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class SelectPen extends Token
{
	
	private int pen = 1;

	@Override
	public final int consume(String commandStr)
	{
		if (commandStr.length() > 2)
		{
			this.pen = Integer.parseInt(commandStr.substring(2));
			this.pending = true;
		}
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		composer.getPlot().getPen().select(this.pen);
	}

	@Override
	public String toString()
	{
		if (this.pending)
		{
			return new StringBuilder("SP").append(String.valueOf(this.pen)).append(";").toString();
		}

		return "SP;";
	}

	public final void setPen(int pen)
	{
		this.pen = pen;
	}
}
