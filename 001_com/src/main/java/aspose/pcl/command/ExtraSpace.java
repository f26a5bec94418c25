/*
 * Parses the ES command's one or two spacing numbers and rebuilds the command text from them;
 * applying it changes nothing on the composer.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

/**
 * ES command
 */
public final class ExtraSpace extends Token {

	private float spacing = -32868;

	/**
	 * -32868 marks a second spacing that was never parsed; toString compares against it to drop
	 * the second value, so "ES2" is written back as ES followed by the single number.
	 */
	private float secondSpacing = -32868;

	@Override
	public final int consume(String str) {
		if (str.length() > 2) {
			StringTokenizer tk = new StringTokenizer(str.substring(2), ", +");
			spacing = Float.parseFloat(tk.nextToken());
			if (tk.hasMoreTokens()) {
				secondSpacing = Float.parseFloat(tk.nextToken());
			}
			pending = true;
		}
		return 0;
	}

	@Override
	public final void apply(Composer gc) {
		//not supported
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("ES");
		if (pending) {
			sb.append(formatNumber(spacing, null));
			if (secondSpacing != -32868f)
			{
				sb.append(',');
				sb.append(formatNumber(secondSpacing, null));
			}
		}
		sb.append(';');
		return sb.toString();
	}

	public final void setSpacing(float value) { spacing = value; }
}
