/*
 * Passes each blitted area and its colors straight to the wrapped image's setPixels, ignoring both
 * offset arguments.
 */
package com.aspose.ms.imagecodecs.lzw;

import java.awt.Color;

public class ColorsRowWriter implements PixelBlitter {
	private final PixelImage image;

	public ColorsRowWriter(PixelImage image) {
		this.image = image;
	}

	@Override
	public void blit(Rectangle2 areaToProcess, Color[] rowColors, ShortPoint rowOffset, ShortPoint areaOffset) {
		image.setPixels(areaToProcess.copy(), rowColors);
	}
}
