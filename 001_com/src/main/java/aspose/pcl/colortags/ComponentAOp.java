package aspose.pcl.colortags;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/**
 * Operation [ESC]*v#AThis command sets up the red component of the current 
 * color.
 */
public class ComponentAOp extends Token {

	private float valueA = -32768;


	/**
	 * [ESC]*v#A
	 */
	@Override
	public final int consume(String token) {
		valueA = Float.parseFloat(token.substring(2, token.length() - 1));
		return 0;
	}

	/**
	 * Sets up the red component of the current color to parameter value.
	 */
	@Override
	public final void apply(Composer cmp) {
		if (valueA > -32768 && valueA < 32768) {
			cmp.getCurrentColorState().accumRed = valueA;
		}
	}

	@Override
	public String toString() {
		String valStr = formatNumber(valueA, fineFormat);
		return escapeLabel + "*v#A".replace("#", valStr);
	}

}
