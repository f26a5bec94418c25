/*
 * Writes a rectangle of colors into this writer's storage turned a quarter turn clockwise,
 * consuming rowColors in row-major order of the portion. The target is picked in a fixed order:
 * the Color array if one exists, else the raw byte array holding packed ARGB ints, else the swap
 * store written four bytes per pixel.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ByteArrayConverter;

import java.awt.Color;

class FlipTransposeView extends PixelWriterBase {
	public FlipTransposeView(int width, int height) {
		super(width, height);
	}

	public void blit(Rectangle2 portion, Color[] rowColors, ShortPoint rowOffset, ShortPoint areaOffset) {
		// Each source pixel (column, row) is stored at (width - row - 1, column).
		int storeWidth = getWidth();
		int recordWidth = portion.getWidth();
		int recordHeight = portion.getHeight();
		int counter = 0;
		int portionTop = portion.getTop();
		int portionLeft = portion.getLeft();
		Color[] surface = this.getColors();
		byte[] rawSurface = this.getRawBytes();
		if (surface != null) {
			for (int rowY = 0; rowY < recordHeight; rowY++) {
				for (int colX = 0; colX < recordWidth; colX++) {
					// Example: with storeWidth 5, portionTop 0, portionLeft 0, rowY 1 and colX 2,
					// x is 3 and y is 2, so the pixel index is 3 + 2 * 5 = 13.
					int x = (storeWidth - (rowY + portionTop) - 1);
					int y = (colX + portionLeft);
					Color color = rowColors[counter++];
					// A fresh Color is stored rather than the caller's instance.
					surface[x + (y * storeWidth)] = new Color(color.getRed(), color.getGreen(), color.getBlue(),
							color.getAlpha());
				}
			}
		} else if (rawSurface != null) {
			for (int rowY = 0; rowY < recordHeight; rowY++) {
				for (int colX = 0; colX < recordWidth; colX++) {
					int x = (storeWidth - (rowY + portionTop) - 1);
					int y = (colX + portionLeft);
					Color color = rowColors[counter++];
					// Alpha lands in the top byte, then red, green and blue; the byte offset is
					// the pixel index times 4.
					BytePacker.writeInt((((color.getAlpha() << 24)) + ((color.getRed() << 16))
							+ ((color.getGreen() << 8)) + (color.getBlue())), rawSurface, (x + (y * storeWidth)) * 4);
				}
			}
		} else {
			for (int rowY = 0; rowY < recordHeight; rowY++) {
				for (int colX = 0; colX < recordWidth; colX++) {
					int x = (storeWidth - (rowY + portionTop) - 1);
					int y = (colX + portionLeft);
					int outputIndex = (x + (y * storeWidth)) * 4;
					// A seek is needed for every pixel because consecutive source pixels land one
					// target row apart, storeWidth * 4 bytes away.
					this.getSwapStore().seek(outputIndex, 0);
					Color color = rowColors[counter++];
					int argb = (color.getAlpha() << 24) + (color.getRed() << 16) + (color.getGreen() << 8)
							+ (color.getBlue());
					this.getSwapStore().write(ByteArrayConverter.getBytes(argb), 0, 4);
				}
			}
		}
	}
}
