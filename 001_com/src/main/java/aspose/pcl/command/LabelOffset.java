/*
 * Parses the LO command's single integer offset, passes it to the plot's text state on apply, and
 * rebuilds the command text.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

/**
 * LO command
 */
public class LabelOffset extends Token {

	private int offset;

	/**
	 * Default 1 is what a bare LO applies, because apply runs whether or not a value was parsed.
	 */
	public LabelOffset() {
		this.offset = 1;
	}

	@Override
	public final int consume(String str) {
		if (str.length() > 2) {
			StringTokenizer tk = new StringTokenizer(str.substring(2), ", +");
			offset = Integer.parseInt(tk.nextToken());
			pending = true;
		}
		return 0;
	}

	@Override
	public final void apply(Composer gc){
		gc.getPlot().getTextState().setLabelOffset(offset);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("LO");
		if (pending) {
			sb.append(offset);
		}
		sb.append(';');
		return sb.toString();
	}

}
