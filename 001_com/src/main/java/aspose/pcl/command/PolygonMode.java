/*
 * Maps a single-digit mode onto the plot's polygon calls: 0 starts, 1 closes and 2 ends a polygon,
 * and any other digit does nothing.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class PolygonMode extends Token
{
	
	// Polygon mode
	private int mode = 0;

	@Override
	public final int consume(String commandStr)
	{
		if (commandStr.length() > 2)
		{
			// Only the first character after the name is read, so PM10 yields mode 1; a non-digit
			// makes parseInt throw NumberFormatException.
			this.mode = Integer.parseInt(String.valueOf(commandStr.charAt(2)));
			this.pending = true;
		}
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		// A bare command keeps mode 0 and so starts a polygon.
		if (mode == 0)
		{
			composer.getPlot().startPolygon();
		}
		else if (mode == 1)
		{
			composer.getPlot().closePolygon();
		}
		else if (mode == 2)
		{
			composer.getPlot().endPolygon();
		}
	}

	@Override
	public String toString()
	{
		if (this.pending)
		{
			return new StringBuilder("PM").append(String.valueOf(this.mode)).append(";").toString();
		}

		return "PM;";
	}

	public final void setMode(int mode)
	{
		this.mode = mode;
	}
}
