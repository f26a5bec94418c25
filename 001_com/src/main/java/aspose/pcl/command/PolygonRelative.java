/*
 * Collects every number after the name into one array and, in apply, turns on the plot's relative
 * mode before plotting those points.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

public class PolygonRelative extends Token
{
	
	// coordinate values given with the command
	private float[] coordinates;

	@Override
	public final int consume(String commandStr)
	{
		if (commandStr.length() > 2)
		{
			StringTokenizer tokens = new StringTokenizer(commandStr.substring(2), ", +");
			// Sized from countTokens before reading, so each token gets one slot, e.g. PR10,20,-5
			// yields three values.
			this.coordinates = new float[tokens.countTokens()];
			int i = 0;
			while (tokens.hasMoreTokens())
			{
				this.coordinates[i++] = Float.parseFloat(tokens.nextToken());
			}
		}
		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		// Relative mode is turned on even when no coordinates were given.
		composer.getPlot().setRelativeMode(true);
		if (this.coordinates != null)
		{
			composer.getPlot().plotPoints(this.coordinates);
		}
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("PR");
		if (this.coordinates != null)
		{
			for (float cord : this.coordinates)
			{
				sb.append(formatNumber(cord, null));
				sb.append(',');
			}
			// Removes the comma after the last value.
			sb.deleteCharAt(sb.length() - 1);
		}

		sb.append(';');
		return sb.toString();
	}
}
