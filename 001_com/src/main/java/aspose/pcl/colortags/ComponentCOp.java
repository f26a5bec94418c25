package aspose.pcl.colortags;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/**
 * Operation [ESC]*v#CThis command sets up the blue component of the current 
 * color.
 */
public class ComponentCOp extends Token {

	private float valueC = -32768;


	/**
	 * [ESC]*v#C
	 */
	@Override
	public final int consume(String token) {
		valueC = Float.parseFloat(token.substring(2, token.length() - 1));
		return 0;
	}

	/**
	 * Sets up the blue component of the current color to parameter value.
	 */
	@Override
	public final void apply(Composer cmp) {
		if (valueC > -32768 && valueC < 32768) {
			cmp.getCurrentColorState().accumBlue = valueC;
		}
	}

	@Override
	public String toString() {
		String valStr = formatNumber(valueC, fineFormat);
		return escapeLabel + "*v#C".replace("#", valStr);
	}

}
