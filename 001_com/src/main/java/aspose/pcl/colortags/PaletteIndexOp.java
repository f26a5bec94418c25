package aspose.pcl.colortags;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/**
 * Operation [ESC]*v#I
 * This operation initializes value of i-th color 
 * palette entry by the current color components.
 */
public class PaletteIndexOp extends Token {

	private int paletteIndex = -1;


	/**
	 * [ESC]*v#I
	 */
	@Override
	public final int consume(String token) {
		paletteIndex = Integer.parseInt(token.substring(2, token.length() - 1));
		return 0;
	}

	/**
	 * Commits the current color to the i-th palette entry 
	 * if the index is in range.
	 */
	@Override
	public final void apply(Composer cmp) {
		if (paletteIndex >= 0 && paletteIndex < cmp.getCurrentColorState().palette.getColors().length) {
			cmp.getCurrentColorState().commitColor(paletteIndex);
		}
	}

	@Override
	public String toString() {
		String idx = formatNumber(paletteIndex, fineFormat);
		return escapeLabel + "*v#I".replace("#", idx);
	}

}
