/*
 * Writes the bitwise NAND of each source and destination pixel, only over the area where both
 * rasters overlap. When the inherited enabled flag is set, source pixels with alpha of at least
 * 128 replace the destination with the NAND result forced opaque. Otherwise every source pixel
 * with non-zero alpha blends the NAND colour over the destination, using the source alpha as
 * coverage.
 */
package com.aspose.ms.awtbridge;

import java.awt.Rectangle;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Performs bitwise Nand of source and destination.
 * 
 */
final class NandComposite extends BaseComposite {

	/**
	 * Performs bitwise Nand of source and destination.
	 */
	@Override
	public final void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
		Rectangle bounds = src.getBounds().intersection(dstIn.getBounds());
		Object srcElem = srcModel.getDataElements(0, null);
		Object dstElem = dstModel.getDataElements(0, null);
		int minX = bounds.x, maxX = bounds.x + bounds.width;
		int minY = bounds.y, maxY = bounds.y + bounds.height;
		if (enabled) {
			for (int x = minX; x < maxX; x++) {
				for (int y = minY; y < maxY; y++) {
					int srcInt = srcModel.getRGB(src.getDataElements(x, y,
							srcElem));
					int alphaS = srcInt >>> 24;
					// Source pixels below alpha 128 are skipped, so 127 leaves the destination
					// untouched while 128 overwrites it.
					if (alphaS < 128) {
						continue;
					}

					int dstInInt = dstModel.getRGB(dstIn.getDataElements(x, y,
							dstElem));
					// For example, a white source over opaque red gives ~(0xFFFF0000) =
					// 0x0000FFFF, forced opaque to cyan; a black source always yields opaque
					// white.
					int res = ~(srcInt & dstInInt) | 0xff000000;
					dstOut.setDataElements(x, y, dstModel.getDataElements(res,
							dstElem));
				}
			}
		} else {
			for (int x = minX; x < maxX; x++) {
				for (int y = minY; y < maxY; y++) {
					int srcInt = srcModel.getRGB(src.getDataElements(x, y,
							srcElem));
					int alphaS = srcInt >>> 24;
					if (alphaS == 0) {
						continue;
					}

					int dstInInt = dstModel.getRGB(dstIn.getDataElements(x, y,
							dstElem));
					// Only the RGB bytes of this complement are used; its alpha byte is replaced
					// by alphaS in the blend.
					int resInt = ~(srcInt & dstInInt);
					int alphaD = dstInInt >>> 24;

					float asNorm = alphaS / 255f;
					float rs = (float) (resInt >> 16 & 0xff) / 255;
					float gs = (float) (resInt >> 8 & 0xff) / 255;
					float bs = (float) (resInt & 0xff) / 255;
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
					// at is at least the non-zero source alpha, so the divisions by at below are
					// defined.
					float at = asNorm + adNorm * as;
					float rt = rs + rd * as;
					float gt = gs + gd * as;
					float bt = bs + bd * as;

					int alphaT = Math.min(255, Math.round(at * 255f));
					int red = Math
							.min(255, Math.round((rt / at) * 255));
					int green = Math.min(255, Math.round((gt / at) * 255));
					int blue = Math.min(255, Math.round((bt / at) * 255));

					int res = (alphaT << 24) + (red << 16) + (green << 8)
							+ blue;
					dstOut.setDataElements(x, y, dstModel.getDataElements(res,
							dstElem));
				}
			}
		}
	}
}
