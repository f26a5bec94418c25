/*
 * Parses the DI command's two numbers into an x and y direction, hands them to the plot's text
 * state when applied, and writes them back out as DI text. The pair starts as 1,0, and apply does
 * not check pending, so a bare DI still applies that direction.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

/**
 * DI command
 */
public class AbsoluteDirection extends Token {

	private float xDirection;

	public AbsoluteDirection() {
		this.xDirection = 1;
		this.yDirection = 0;
	}

	private float yDirection;

	@Override
	public final int consume(String str) {
		if (str.length() > 2) {
			// Skips the two-letter mnemonic; commas, spaces and plus signs all separate numbers,
			// so "DI0,1" yields 0 and 1.
			StringTokenizer tk = new StringTokenizer(str.substring(2), ", +");
			xDirection = Float.parseFloat(tk.nextToken());
			yDirection = Float.parseFloat(tk.nextToken());
			pending = true;
		}
		return 0;
	}

	@Override
	public final void apply(Composer gc) {
		gc.getPlot().getTextState().setAbsoluteDirection(xDirection, yDirection);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("DI");
		if (pending) {
			sb.append(formatNumber(xDirection, null));
			sb.append(',');
			sb.append(formatNumber(yDirection, null));
		}
		sb.append(';');
		return sb.toString();
	}

	public final void setXDirection(float value) {
		xDirection = value;
	}

	public final void setYDirection(float value) {
		yDirection = value;
	}
}
