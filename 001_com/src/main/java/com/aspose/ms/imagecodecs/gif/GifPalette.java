package com.aspose.ms.imagecodecs.gif;

import com.aspose.ms.imagecodecs.lzw.ArrayUtils;
import com.aspose.ms.imagecodecs.lzw.ColorPalette;
import com.aspose.ms.imagecodecs.lzw.Palette2;

import java.awt.Color;

/**
 * The GIF image palette.
 */
class GifPalette {
	private byte bitSize;
	
	private Palette2 palette;

	final GifImageWriter owner;
	
	/**
	 * 
	 * @param owner - the writer owning this palette.
	 * @param bitSize - the initial color bit length.
	 * @param palette - the initial color palette.
	 */
	public GifPalette(GifImageWriter owner, byte bitSize, Palette2 palette) {
		this.owner = owner;
		this.bitSize = bitSize;
		this.palette = palette;
	}

	/**
	 * Gets the bit length of colors.
	 * 
	 * @return The bit length of colors.
	 */
	public byte getBitSize() {
		return this.bitSize;
	}


	/**
	 * Gets the color palette.
	 * 
	 * @return The color palette.
	 */
	public Palette2 getPalette() {
		return palette;
	}

	/**
	 * Pads the palette to a power of two size (at most 256) and adjusts the bit length to it, at least 2.
	 * 
	 * @return this palette.
	 */
	public GifPalette normalize() {
		// A null palette leaves bitSize unchanged. The length becomes the smallest power of two
		// that holds every color, e.g. 5 colors give length 8 and bitSize 3.
		if (palette != null) {
			// normalize bitSize
			bitSize = 1;
			int length = 2;
			while (length < palette.getCount()) {
				length <<= 1;
				bitSize++;
			}
			// & 0xff reads the byte as unsigned. Palettes above 256 colors are capped, and
			// arraycopy keeps the first 256.
			if ((bitSize & 0xff) > 8) {
				bitSize = 8;
				length = 256;
			}

			if (length != palette.getCount()) {
				Color[] _source = palette.getColors();
				// New slots come from ArrayUtils.newTransparentColors.
				Color[] colors = ArrayUtils.newTransparentColors(length);

				System.arraycopy(_source, 0, colors, 0, Math.min(colors.length, _source.length));

				palette = new ColorPalette(colors);
			}

			// Raised after padding, so a 1- or 2-color palette holds 2 entries but reports bitSize
			// 2.
			if ((bitSize & 0xff) < 2) {
				bitSize = 2;
			}
		}

		return this;
	}
}
