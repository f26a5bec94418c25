package aspose.pcl.imaging;

import aspose.pcl.document.Color2;

/**
 * This class represents an eight color palette with 3 bit depth. 
 * 
 */
public final class EightColorPalette extends aspose.pcl.encoder.Palette {

	/**
	 * Index bits select full red (1), green (2) and blue (4); for example, index 5 = 1+4 gives
	 * (255,0,255).
	 */
	private Color2[] colors = new Color2[] { new Color2(0,0,0),
			 new Color2(255,0,0),
			 new Color2(0,255,0),
			 new Color2(255,255,0),
			 new Color2(0,0,255),
			 new Color2(255,0,255),
			 new Color2(0,255,255),
			 new Color2(255,255,255) };

	/**
	 * returns an array of colors in current palette instance.
	 * @return An array of color structures that represent the colors of the color palette.
	 */
	@Override
	public final Color2[] getColors() {
		return colors;
	}

	/**
	 * Sets the value of the colors.
	 * @param value An array of color structures that represent the colors of the color palette.
	 */
	@Override
	public final void setColors(Color2[] value) {
		this.colors = value;
	}

	/**
	 *  used for getting the bit depth of color palette.
	 * @return Always 3, the bit depth of the color palette.
	 */
	@Override
	public final int getBitsPerPixel() {
		// Fixed at 3, even if setColors installs an array of another length.
		return 3;
	}

	/**
	 * used to creates a cloned copy of this object
	 * @return A cloned copy of this objects.
	 */
	@Override
	public final Object clone() {
		EightColorPalette copy = new EightColorPalette();
		// The copy starts with its own default colors array before copyTo runs.
		this.copyTo(copy);
		return copy;
	}
}
