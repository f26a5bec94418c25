/*
 * Applies a bitwise source AND NOT destination to each packed ARGB pixel in the overlap of src and
 * dstIn, and writes the result to dstOut. With binaryAlpha set, source alpha acts as a hard mask:
 * at 128 or above the pixel is replaced by the opaque result, and below it nothing is written.
 * Otherwise the result is blended over the destination with source alpha as coverage, using
 * premultiplied source-over, and the result alpha is divided back out.
 */
package com.aspose.imaging.internal.composite;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

final class AndNotComposite extends BlendCompositeContext {
	public AndNotComposite(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
		super(srcColorModel, dstColorModel, hints);
	}

	@Override
	public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
		Rectangle r = src.getBounds().intersection(dstIn.getBounds());
		// Scratch pixel buffers, one per color model, reused by every read and write in the loops
		// below.
		Object objSrc = srcColorModel.getDataElements(0, null);
		Object objDst = dstColorModel.getDataElements(0, null);

		int xx = r.x + r.width;
		int yy = r.y + r.height;

		if (binaryAlpha) {
			for (int x = r.x; x < xx; x++) {
				for (int y = r.y; y < yy; y++) {
					Object dataSrc = src.getDataElements(x, y, objSrc);
					int colorSrc = srcColorModel.getRGB(dataSrc);

					int maskSrc = colorSrc >> 24 & 0xFF;
					if (maskSrc >= 128) {
						int colorDst = dstColorModel.getRGB(dstIn.getDataElements(x, y, objDst));

						// Example channel: source 0xF0 and destination 0x3C give 0xF0 & 0xC3 =
						// 0xC0; the next step forces alpha to 0xFF.
						int finalColor = colorSrc & ~colorDst;
						dstOut.setDataElements(x, y, dstColorModel.getDataElements(0xFF000000 | finalColor, objDst));
					}
				}
			}
		} else {
			for (int x = r.x; x < xx; x++) {
				for (int y = r.y; y < yy; y++) {
					Object dataSrc = src.getDataElements(x, y, objSrc);
					int colorSrc = srcColorModel.getRGB(dataSrc);

					int ma = colorSrc >> 24 & 0xFF;
					if (ma == 0) {
						continue;
					}

					int colorDst = dstColorModel.getRGB(dstIn.getDataElements(x, y, objDst));
					int finalColor = colorSrc & ~colorDst;
					int md = colorDst >> 24 & 0xFF;

					float alphaS = ma / 255.0f;
					float redS = (finalColor & 0x00ff0000) >> 16;
					redS = (redS / 255.0f) * alphaS;
					float greenS = (finalColor & 0x0000ff00) >> 8;
					greenS = (greenS / 255.0f) * alphaS;
					float blueS = (finalColor & 0x000000ff);
					blueS = (blueS / 255.0f) * alphaS;

					float alphaD = md / 255.0f;
					float redD = (colorDst & 0x00ff0000) >> 16;
					redD = (redD / 255.0f) * alphaD;
					float greenD = (colorDst & 0x0000ff00) >> 8;
					greenD = (greenD / 255.0f) * alphaD;
					float blueD = (colorDst & 0x000000ff);
					blueD = (blueD / 255.0f) * alphaD;

					float ad = 1.0f - alphaS;
					float aR = alphaS + (alphaD * ad);
					float rR = redS + (redD * ad);
					float gR = greenS + (greenD * ad);
					float bR = blueS + (blueD * ad);

					int a = Math.min(255, Math.round(aR * 255.0f));
					// aR is at least alphaS, which is nonzero after the ma == 0 skip, so the
					// division is defined. For example, alpha 128 over an opaque destination gives
					// aR = 1.0, and red 255 over red 0 gives 128.
					int red = Math.min(255, Math.round((rR / aR) * 255.0f));
					int g = Math.min(255, Math.round((gR / aR) * 255.0f));
					int b = Math.min(255, Math.round((bR / aR) * 255.0f));

					int dstRgb = (a << 24) + (red << 16) + (g << 8) + b;
					dstOut.setDataElements(x, y, dstColorModel.getDataElements(dstRgb, objDst));
				}
			}
		}
	}
}
