package aspose.pcl.colortags;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/**
 * Operation [ESC]*v#S
 * This command loads the colour values from the i-th 
 * colour palette entry.
 */
public class SpaceSelectOp extends Token {

	private int spaceIndex = -1;


	/**
	 * [ESC]*v#S
	 */
	@Override
	public final int consume(String token) {
		spaceIndex = Integer.parseInt(token.substring(2, token.length() - 1));
		return 0;
	}

	/**
	 * Load color components by specified index of color palette entry
	 */
	@Override
	public final void apply(Composer cmp) {
		// Indices outside the palette are ignored
		if (spaceIndex >= 0 && spaceIndex < cmp.getCurrentColorState().palette.getColors().length) {
			cmp.getCurrentColorState().loadPaletteEntry(spaceIndex);
		}
	}

	@Override
	public String toString() {
		return escapeLabel + "*v#S".replace("#", String.valueOf(spaceIndex));
	}

}
