package aspose.pcl.colortags;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/**
 * Operation [ESC]*v#BThis command sets up the green component of the current 
 * color.
 */
public class ComponentBOp extends Token {

	private float valueB = -32768;


	/**
	 * [ESC]*v#B
	 */
	@Override
	public final int consume(String token) {
		valueB = Float.parseFloat(token.substring(2, token.length() - 1));
		return 0;
	}

	/**
	 * Sets up the green component of the current color to parameter value.
	 */
	@Override
	public final void apply(Composer cmp) {
		if (valueB > -32768 && valueB < 32768) {
			cmp.getCurrentColorState().accumGreen = valueB;
		}
	}

	@Override
	public String toString() {
		String valStr = formatNumber(valueB, fineFormat);
		return escapeLabel + "*v#B".replace("#", valStr);
	}

}
