/*
 * Copies a rectangle of colors into the image of a RasterWriter, with rows mirrored top to bottom.
 * writeColors reads the colors in row order through one running index. It writes them to the
 * palette array if there is one, else to the byte buffer, else to the stream at four bytes per
 * pixel.
 */
package com.aspose.imaging;

import com.aspose.imaging.internal.support.ByteConverter;

class FlipVerticalRasterWriter extends RasterWriter {
	public FlipVerticalRasterWriter(int width, int height) {
		super(width, height);
	}

	@Override
	public void writeColors(Rectangle rectangle, Color[] colors, Point point, Point otherPoint) {
		int y;
		int x;
		// Rectangle row y lands on image row iImageHeight - (y + top + 1): with height 10, top 0
		// and y 0, it lands on row 9.
		int iImageHeight = getHeight();
		int iImageWidth = getWidth();
		int iWidth = rectangle.getWidth();
		int iHeight = rectangle.getHeight();
		int k = 0;
		int top = rectangle.getTop();
		int left = rectangle.getLeft();
		Color[] data = getPalette();
		byte[] buffer = getBuffer();
		if (data != null) {
			for (y = 0; y < iHeight; y++) {
				for (x = 0; x < iWidth; x++) {
					colors[k++].CloneTo(
							data[((x + left) + ((iImageHeight - ((y + top) + 1)) * iImageWidth))]);
				}
			}
		} else if (buffer != null) {
			for (y = 0; y < iHeight; y++) {
				for (x = 0; x < iWidth; x++) {
					ArgbBytes.write(colors[k++].toArgb(), buffer,
							4 * ((x + left) + ((iImageHeight - ((y + top) + 1)) * iImageWidth)));
				}
			}
		} else {
			for (y = 0; y < iHeight; y++) {
				for (x = 0; x < iWidth; x++) {
					getStream().seek(4 * ((x + left) + ((iImageHeight - ((y + top) + 1)) * iImageWidth)), 0);
					getStream().write(ByteConverter.toBytes(colors[k++].toArgb()), 0, 4);
				}
			}
		}
	}
}
