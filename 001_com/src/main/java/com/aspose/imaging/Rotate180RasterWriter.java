/*
 * Copies a rectangle of colors into the image of a RasterWriter turned by 180 degrees, mirroring
 * both column and row. The colors are read in row order and go to the palette array, else the byte
 * buffer, else the stream at four bytes per pixel.
 */
package com.aspose.imaging;

import com.aspose.imaging.internal.support.ByteConverter;

class Rotate180RasterWriter extends RasterWriter {
	public Rotate180RasterWriter(int width, int height) {
		super(width, height);
	}

	@Override
	public void writeColors(Rectangle rectangle, Color[] colors, Point point, Point otherPoint) {
		int y;
		int x;
		// iImageHeight holds getWidth and serves as the row stride. With width 4 and height 3,
		// rectangle pixel (0, 0) maps to column 3, row 2, which is index 3 + 2 * 4 = 11, the last
		// pixel.
		int iImageWidth = getHeight();
		int iImageHeight = getWidth();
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
					colors[k++].CloneTo(data[(iImageHeight - ((x + left) + 1)) + ((iImageWidth - ((y + top) + 1)) * iImageHeight)]);
				}
			}
		} else if (buffer != null) {
			for (y = 0; y < iHeight; y++) {
				for (x = 0; x < iWidth; x++) {
					ArgbBytes.write(colors[k++].toArgb(), buffer, 4 * ((iImageHeight - ((x + left) + 1))
							+ ((iImageWidth - ((y + top) + 1)) * iImageHeight)));
				}
			}
		} else {
			for (y = 0; y < iHeight; y++) {
				for (x = 0; x < iWidth; x++) {
					getStream().seek(4 * ((iImageHeight - ((x + left) + 1))
							+ ((iImageWidth - ((y + top) + 1)) * iImageHeight)), 0);
					getStream().write(ByteConverter.toBytes(colors[k++].toArgb()), 0, 4);
				}
			}
		}
	}
}
