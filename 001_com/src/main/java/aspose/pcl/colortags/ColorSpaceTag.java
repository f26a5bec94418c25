/*
 * Parses a signed color space number from the command text and, when applied, builds a fresh
 * RenderSettings for it and installs it as the composer's current color state. Only -3, 1 and 3
 * are acted on; other values leave the state unchanged.
 */
package aspose.pcl.colortags;

import aspose.pcl.composer.Composer;
import aspose.pcl.document.ColorSpace2;
import aspose.pcl.imaging.EightColorPalette;
import aspose.pcl.imaging.RenderSettings;
import aspose.pcl.imaging.RgbPalette8;
import aspose.pcl.token.Token;

/** 
 Establishes color space of subsequent primitives.
*/

public class ColorSpaceTag extends Token
{
	private int spaceType = -1;

	/** 
	 Reads the color space type.
	*/

	@Override
	public final int consume(String data)
	{
		// Drops the two leading characters and the final letter, so "*r-3U" yields -3.
		this.spaceType = Integer.parseInt(data.substring(2, data.length() - 1));
		return 0;
	}

	/** 
	 Replaces the current color state with one for the requested color space.
	*/

	@Override
	public final void apply(Composer composer)
	{
		if (this.spaceType == -3 || this.spaceType == 1 || this.spaceType == 3)
		{
			int val = this.spaceType;
			RenderSettings color = new RenderSettings(true);

			if (val == -3)
			{
				color.setPalette(new RgbPalette8());
				color.colorSpace = ColorSpace2.CMY;
			}
			else if (val == 3)
			{
				color.setPalette(new EightColorPalette());
				color.colorSpace = ColorSpace2.RGB;
			}

			// Depth follows the palette; for 1 it is whichever palette the RenderSettings(true)
			// constructor left.
			color.pixelDepth = color.palette.getBitsPerPixel();
			composer.setCurrentColorState(color);
		}
	}

	@Override
	public String toString()
	{
		return Token.escapeLabel + "*r#U".replace("#", String.valueOf(this.spaceType));
	}
}
