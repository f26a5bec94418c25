package aspose.pcl.colortags;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/**
 * Operation [ESC]&b#M
 * Switches the dithered flag of the current color state.
 */
public class ToggleOp extends Token {

	private int toggle = -1;


	/**
	 * [ESC]&b#M
	 */
	@Override
	public final int consume(String token) {
		toggle = Integer.parseInt(token.substring(2, token.length() - 1));
		return 0;
	}

	/**
	 * If toggle = 0 the dithered flag is cleared, 
	 * if toggle = 1 it is set; other values are ignored.
	 */
	@Override
	public final void apply(Composer cmp) {
		if (toggle == 0) {
			cmp.getCurrentColorState().dithered = false;
		} else if (toggle == 1) {
			cmp.getCurrentColorState().dithered = true;
		}
	}

	@Override
	public String toString() {
		return escapeLabel + "&b#M".replace("#", String.valueOf(toggle));
	}
}
