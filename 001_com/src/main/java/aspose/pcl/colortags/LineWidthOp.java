package aspose.pcl.colortags;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/**
 * Operation [ESC]*t#I
 */
public class LineWidthOp extends Token {

	private float lineWidth = -1;


	/**
	 * [ESC]*t#I
	 */
	@Override
	public final int consume(String token) {
		lineWidth = Float.parseFloat(token.substring(2, token.length() - 1));
		return 0;
	}

	/**
	 * Stores the parameter value in the current color state 
	 * if it is greater than -1 and at most 32767.
	 */
	@Override
	public final void apply(Composer cmp) {
		if (lineWidth > -1 && lineWidth <= 32767) {
			cmp.getCurrentColorState().gamma = lineWidth;
		}
	}

	@Override
	public String toString() {
		return escapeLabel + "*t#I".replace("#", String.valueOf(lineWidth));
	}

}
