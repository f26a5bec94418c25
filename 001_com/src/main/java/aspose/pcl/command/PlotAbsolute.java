/*
 * Switches the plot to absolute mode and plots the parsed PA coordinates through plotPoints;
 * toString writes them back comma-separated.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

/**
 * PA command
 */
public class PlotAbsolute extends Token {

	private float[] coordinates;

	@Override
	public final int consume(String str) {
		if (str.length() > 2) {
			StringTokenizer t = new StringTokenizer(str.substring(2), ", +");
			// Every token becomes one float in order; no parameters leave the array null.
			coordinates = new float[t.countTokens()];
			int i = 0;
			while (t.hasMoreTokens()) {
				coordinates[i++] = Float.parseFloat(t.nextToken());
			}
		}
		return 0;
	}

	@Override
	public final void apply(Composer gc) {
		// Absolute mode is set before plotting and even when no coordinates were given, so a bare
		// PA only changes the mode.
		gc.getPlot().setRelativeMode(false);
		if (coordinates != null) {
			gc.getPlot().plotPoints(coordinates);
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("PA");
		if (coordinates != null) {
			for (float p : coordinates) {
				sb.append(formatNumber(p, null));
				sb.append(',');
			}
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append(';');
		return sb.toString();
	}
}
