/*
 * Parses the LT line type with optional width and mode, and on apply either clears the plot's
 * outline when nothing was parsed or creates or updates it. Width -1 and mode -1 mark values that
 * were never given, so apply and toString skip them.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.drawing.Outline;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

/**
 * LT command
 */
public class LineType extends Token {

	private int type;
	private float width;
	private int mode;

	public LineType() {
		this.width = -1;
		this.mode = -1;
	}

	@Override
	public final int consume(String str) {
		if (str.length() > 2) {
			StringTokenizer tk = new StringTokenizer(str.substring(2), ", +");
			type = Integer.parseInt(tk.nextToken());
			if (tk.hasMoreTokens()) {
				width = Float.parseFloat(tk.nextToken());
			}
			if (tk.hasMoreTokens()) {
				mode = Integer.parseInt(tk.nextToken());
				// Only modes 0 and 1 are accepted; any other value throws before pending is set.
				if ((mode < 0) || (mode > 1)) {
					throw new IllegalArgumentException();
				}
			}
			pending = true;
		}
		return 0;
	}

	@Override
	public final void apply(Composer gc) {
		if (!pending) {
			gc.getPlot().setOutline(null);
		} else {
			if (gc.getPlot().getOutline() == null) {
				Outline outline = new Outline(type);
				gc.getPlot().setOutline(outline);
			} else {
				gc.getPlot().getOutline().setType(type);
			}

			// A width of zero or less is not applied, though toString still writes any width above
			// -1.
			if (width > 0) {
				gc.getPlot().getOutline().setWidth(width);
			}
			if (mode >= 0) {
				// Mode 0 makes the outline opaque and mode 1 makes it not opaque.
				boolean value = (mode == 0);
				gc.getPlot().getOutline().setOpaque(value);
			}
		}
	}

		/**
		 * Converts command attributes to a command string
		 * 
		 * @return command string
		 */

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("LT");
		if (pending) {
			sb.append(type);
			if (width > -1) {
				sb.append(',');
				sb.append(formatNumber(width, null));
			}
			if (mode >= 0) {
				sb.append(',');
				sb.append(mode);
			}
		}
		sb.append(';');
		return sb.toString();
	}

	public final void setType(int value)
	{
		type = value;
	}

	public final void setWidth(float value)
	{
		width = value;
	}

	public final void setMode(int value)
	{
		mode = value;
	}

}
