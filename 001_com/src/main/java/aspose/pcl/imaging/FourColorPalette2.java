package aspose.pcl.imaging;

import aspose.pcl.document.Color2;

/**
 * This class represents a 4 color palette with 2 bit depth.
 * 
 */
public final class FourColorPalette2 extends aspose.pcl.encoder.Palette {
	/**
	 * Default entries for 2-bit indices 0 to 3: black, red, green, white.
	 */
	private Color2[] colors = new Color2[] { new Color2(0,0,0), new Color2(255,0,0),
			new Color2(0,255,0), new Color2(255,255,255) };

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
	 * used for getting the bit depth of color palette.
	 * @return Always 2, the bit depth of the color palette.
	 */
	@Override
	public final int getBitsPerPixel() {
		// Fixed at 2, even if setColors installs an array of another length.
		return 2;
	}

	/**
	 * used to creates a cloned copy of this object
	 * @return A cloned copy of this objects.
	 */
	@Override
	public final Object clone() {
		FourColorPalette2 copy = new FourColorPalette2();
		// The copy starts with its own default colors array before copyTo runs.
		this.copyTo(copy);
		return copy;
	}
}
