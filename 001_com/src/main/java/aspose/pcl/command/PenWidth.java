/*
 * Parses the PW width and optional unit, passes them to the plot's setPenWidth on apply, and
 * rebuilds the command text, omitting the unit while it is still -1.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

/**
 * PW command; the unit parameter is optional.
 */
public class PenWidth extends Token {

	private float width;
	private int unit;

	public PenWidth() {
		this.width = -32769;
		this.unit = -1;
	}

	@Override
	public final int consume(String str) {
		if (str.length() > 2) {
			StringTokenizer tk = new StringTokenizer(str.substring(2), ", +");
			width= Float.parseFloat(tk.nextToken());
			if (tk.hasMoreTokens()) {
				unit = Integer.parseInt(tk.nextToken());
			}
			pending = true;
		}
		return 0;
	}

	@Override
	public final void apply(Composer gc) {
		// The third argument is true only while width is at or below the -32769 start value,
		// meaning no width was parsed or set; any width above it passes false.
		if (width > -32769) {
			gc.getPlot().setPenWidth(width, unit, false);
		} else {
			gc.getPlot().setPenWidth(width, unit, true);
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("PW");
		if (pending) {
			sb.append(formatNumber(width, null));
			if (unit >= 0) {
				sb.append(',');
				sb.append(unit);
			}
		}
		sb.append(';');
		return sb.toString();
	}

	public final void setWidth(float value) {
		width = value;
	}

	public final void setUnit(int value) {
		unit = value;
	}
}
