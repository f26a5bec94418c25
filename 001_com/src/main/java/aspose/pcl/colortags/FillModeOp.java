package aspose.pcl.colortags;

import aspose.pcl.composer.Composer;
import aspose.pcl.imaging.FinishType;
import aspose.pcl.imaging.RenderSettings;
import aspose.pcl.token.Token;

/**
 * Operation [ESC]*b#F
 */
public class FillModeOp extends Token {

	private int fillRule = -1;


	/**
	 * [ESC]*b#F
	 */
	@Override
	public final int consume(String token) {
		fillRule = Integer.parseInt(token.substring(2, token.length() - 1));
		return 0;
	}

	/**
	 * Sets the finish of the current color state for the 
	 * values 0 and 1; other values are ignored.
	 */
	@Override
	public final void apply(Composer cmp) {
		if (fillRule == 0 || fillRule == 1) {
			RenderSettings settings = cmp.getCurrentColorState();
			FinishType finish = FinishType.all()[fillRule];
			settings.finish = finish;
		}
	}

	@Override
	public String toString() {
		return escapeLabel + "*b#F".replace("#", String.valueOf(fillRule));
	}

}
