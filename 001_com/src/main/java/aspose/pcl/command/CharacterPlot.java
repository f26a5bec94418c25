/*
 * Holds the CP command's column and row values; apply calls the plot's resetCharacterPlot when no
 * numbers were parsed, otherwise setCharacterPlot with the parsed pair, and toString rebuilds the
 * command text.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

/**
 * CP command
 */
public class CharacterPlot extends Token {

	/**
	 * The -32769 start value is never read by apply or toString, since both check pending first.
	 */
	private float columns = -32769F;

	private float rows = -32769F;

	@Override
	public final int consume(String str) {
		if (str.length() > 2) {
			StringTokenizer tk = new StringTokenizer(str.substring(2), ", +");
			columns = Float.parseFloat(tk.nextToken());
			rows = Float.parseFloat(tk.nextToken());
			pending = true;
		}
		return 0;
	}

	@Override
	public final void apply(Composer gc)
	{
		if (!pending) {
			gc.getPlot().resetCharacterPlot();
		} else {
			gc.getPlot().setCharacterPlot(columns, rows);
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("CP");
		if (pending) {
			sb.append(formatNumber(columns, null));
			sb.append(',');
			sb.append(formatNumber(rows, null));
		}
		sb.append(';');
		return sb.toString();
	}
}
