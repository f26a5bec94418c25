/*
 * Parses the DR command's x and y ratios into the plot's text state on apply and rebuilds the
 * command text. The pair starts as 1,0, and apply runs without checking pending, so a bare DR
 * applies 1,0.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

/**
 * DR command
 */
public class RelativeDirection extends Token {

	private float xRatio;

	public RelativeDirection() {
		this.xRatio = 1;
		this.yRatio = 0;
	}


	private float yRatio;

	@Override
	public final int consume(String str) {
		if (str.length() > 2) {
			StringTokenizer tk = new StringTokenizer(str.substring(2), ", +");
			// Both numbers are required; a single number makes the second nextToken throw
			// NoSuchElementException.
			xRatio = Float.parseFloat(tk.nextToken());
			yRatio = Float.parseFloat(tk.nextToken());
			pending = true;
		}
		return 0;
	}

	@Override
	public final void apply(Composer gc) {
		gc.getPlot().getTextState().setRelativeDirection(xRatio, yRatio);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("DR");
		if (pending) {
			sb.append(formatNumber(xRatio, null));
			sb.append(',');
			sb.append(formatNumber(yRatio, null));
		}
		sb.append(';');
		return sb.toString();
	}
}
