/*
 * Paints one fixed colour through the shape of the source raster: the source contributes only its
 * alpha, and its RGB is ignored. The constructor takes the colour and passes the colour models and
 * hints to the base class. Within the overlap of both rasters, each source pixel with non-zero
 * alpha blends the colour over the destination pixel with source-over math.
 */
package com.aspose.ms.awtbridge;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

final class ColorOverlayComposite extends BaseComposite {

	/**
	 * Only its low 24 bits are read during compositing, so any alpha byte in it has no effect.
	 */
	private int overlayColor;

	public ColorOverlayComposite(int color, ColorModel srcColorModel,
			ColorModel dstColorModel, RenderingHints hints) {
		super(srcColorModel, dstColorModel, hints);
		overlayColor = color;
	}

	@Override
	public final void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
		Rectangle bounds = src.getBounds().intersection(dstIn.getBounds());
		Object srcElem = srcModel.getDataElements(0, null);
		Object dstElem = dstModel.getDataElements(0, null);
		int minX = bounds.x, maxX = bounds.x + bounds.width;
		int minY = bounds.y, maxY = bounds.y + bounds.height;
		for (int x = minX; x < maxX; x++) {
			for (int y = minY; y < maxY; y++) {
				int srcInt = srcModel.getRGB(src.getDataElements(x, y, srcElem));
				int alphaS = srcInt >>> 24;
				// Fully transparent source pixels leave the destination as it is.
				if (alphaS == 0) {
					continue;
				}

				int dstInInt = dstModel.getRGB(dstIn.getDataElements(x, y,
						dstElem));
				// the overlay color is painted with the source alpha
				int color = overlayColor;
				int alphaD = dstInInt >>> 24;

				float asNorm = alphaS / 255f;
				float rs = (float) (color >> 16 & 0xff) / 255;
				float gs = (float) (color >> 8 & 0xff) / 255;
				float bs = (float) (color & 0xff) / 255;
				rs *= asNorm;
				gs *= asNorm;
				bs *= asNorm;

				float adNorm = alphaD / 255f;
				float rd = (dstInInt >> 16 & 0xff) / 255f;
				float gd = (dstInInt >> 8 & 0xff) / 255f;
				float bd = (dstInInt & 0xff) / 255f;
				rd *= adNorm;
				gd *= adNorm;
				bd *= adNorm;

				float as = 1f - asNorm;
				// For example, alphaS 128 over an opaque destination gives at = 0.502 + 1 * 0.498
				// = 1, so the output is opaque and about halfway between the overlay and
				// destination colours.
				float at = asNorm + (adNorm * as);
				float rt = rs + (rd * as);
				float gt = gs + (gd * as);
				float bt = bs + (bd * as);

				// Non-zero source alpha keeps at above zero, and Math.min clamps rounding
				// overshoot to 255.
				int alphaT = Math.min(255, Math.round(at * 255f));
				int red = Math.min(255, Math.round((rt / at) * 255f));
				int green = Math.min(255, Math.round((gt / at) * 255f));
				int blue = Math.min(255, Math.round((bt / at) * 255f));

				int res = (alphaT << 24) + (red << 16) + (green << 8) + blue;
				dstOut.setDataElements(x, y,
						dstModel.getDataElements(res, dstElem));
			}
		}
	}
}
