/*
 * Parses the DV line direction and optional writing mode as indexes into the Direction and
 * WritingMode value arrays, sets both on the plot's text state when applied, and writes their
 * ordinals back out.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.drawing.Direction;
import aspose.pcl.drawing.WritingMode;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

/**
 * DV command
 */
public class TextDirection extends Token {

	/**
	 * RIGHT and NORMAL are what a bare DV applies, since apply does not check pending.
	 */
	private Direction lineDirection = Direction.RIGHT;

	private WritingMode lineMode = WritingMode.NORMAL;

	@Override
	public final int consume(String str) {
		if (str.length() > 2) {
			StringTokenizer tk = new StringTokenizer(str.substring(2), ", +");
			// An index outside the array throws ArrayIndexOutOfBoundsException.
			lineDirection = Direction.copyValues()[Integer.parseInt(tk.nextToken())];
			if (tk.hasMoreTokens()) {
				lineMode = WritingMode.allValues()[Integer.parseInt(tk.nextToken())];
			}
			pending = true;
		}
		return 0;
	}

	@Override
	public final void apply(Composer gc) {
		gc.getPlot().getTextState().setLineDirection(lineDirection);
		gc.getPlot().getTextState().setLineMode(lineMode);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("DV");
		if (pending) {
			sb.append(lineDirection.ordinal());
			sb.append(',');
			sb.append(lineMode.ordinal());
		}
		sb.append(';');
		return sb.toString();
	}
}
