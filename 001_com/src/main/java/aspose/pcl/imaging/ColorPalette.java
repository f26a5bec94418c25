package aspose.pcl.imaging;

import java.util.Arrays;

import aspose.pcl.document.Color2;

/**
 * Represents a color palettes with provided colors and bit depth.
 */
public final class ColorPalette extends aspose.pcl.encoder.Palette {
	/**
	 * The bit depth of the palette.
	 */
	public int bitDepth;
	/**
	 * An array with colors.
	 */
	public Color2[] colors;

	/**
	 * Initializes a new instance of the ColorPalette class.
	 * @param colors An array of Color objects of the palette.
	 */
	public ColorPalette(Color2[] colors) {
		// bitDepth stays 0 with this constructor, so getBitsPerPixel returns 0. The array is
		// stored as given, not copied.
		this.colors = colors;
	}

	/**
	 * Initializes a new instance of the ColorPalette class.
	 * @param colors An array of Color objects of the palette.
	 * @param bitDepth The bit depth of the palette.
	 */
	public ColorPalette(Color2[] colors, int bitDepth) {
		this.colors = colors;
		this.bitDepth = bitDepth;
	}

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
	 * returns the {@link #bitDepth} of color palette.
	 * @return The bit depth of the color palette.
	 */
	@Override
	public final int getBitsPerPixel() {
		return this.bitDepth;
	}

	/**
	 * Returns a cloned copy of the current instance.
	 * @return A cloned copy
	 */
	@Override
	public final Object clone() {
		ColorPalette copy;
		// The copy shares this colors array instance, so changes to its elements show in both
		// palettes.
		copy = new ColorPalette(colors, bitDepth);
		return copy;
	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int hash;
		hash = 1;
		// Only colors feed the hash. Palettes that are equal by equals() still hash alike, because
		// equals also requires equal colors.
		hash = prime * hash + Arrays.hashCode(this.colors);
		return hash;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ColorPalette other = (ColorPalette) obj;
		// Equal only when the colors match element by element and bitDepth is the same.
		if (Arrays.equals(this.colors, other.colors)) {
			if (this.bitDepth == other.bitDepth) {
				return true;
			}
		}
		return false;
	}
}
