/*
 * Writes the bitwise OR of each source pixel with the complement of the destination pixel, only
 * where both rasters overlap. When the inherited enabled flag is set, source pixels with alpha of
 * at least 128 are written opaque. Otherwise source pixels with non-zero alpha are blended over
 * the destination with their own alpha. In both loops a destination alpha of 25 or less gets white
 * instead of the OR-NOT colour.
 */
package com.aspose.ms.awtbridge;

import java.awt.Rectangle;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

final class OrNotComposite2 extends BaseComposite {

	@Override
	public final void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
		Rectangle bounds = src.getBounds().intersection(dstIn.getBounds());
		Object srcElem = srcModel.getDataElements(0, null);
		Object dstElem = dstModel.getDataElements(0, null);
		int minX = bounds.x, maxX = bounds.x + bounds.width;
		int minY = bounds.y, maxY = bounds.y + bounds.height;
		if( enabled ) {
			for (int x = minX; x < maxX; x++) {
				for (int y = minY; y < maxY; y++) {
					int srcInt = srcModel.getRGB(src.getDataElements(x, y,
							srcElem));
					int alphaS = srcInt >>> 24;
					// The source is treated as a mask: alpha 127 is skipped, 128 is processed.
					if (alphaS < 128) {
						continue;
					}

					int dstInInt = dstModel.getRGB(dstIn.getDataElements(x, y,
							dstElem));
					int alphaD = dstInInt >>> 24;
					int res;
					// 127 / 5 is integer division giving 25, so the bitwise path needs a
					// destination alpha of 26 or more.
					if (alphaD > 127 / 5) {
						// For example, a black source over opaque white gives black, because
						// ~white has zero RGB; the same source over opaque black gives white.
						res = srcInt | ~dstInInt | 0xff000000;
					} else {
						int r = 0xff & (srcInt >> 16);
						int g = 0xff & (srcInt >> 8);
						int b = 0xff & srcInt;
						int a = (r + g) + b;
						res = 0x00ffffff;
						res |= (a / 3) << 24;
					}
					// Every pixel written by this loop ends up fully opaque, including those from
					// the low-alpha destination branch.
					res |= 0xff000000;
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
					int alphaD = dstInInt >>> 24;

					if (alphaD > 127 / 5) {
						// Only the RGB bytes of this value feed the blend; coverage comes from
						// alphaS.
						int resInt = srcInt | ~dstInInt;
						float asNorm = alphaS / 255f;
						float rs = (resInt >> 16 & 0xff) / 255f;
						float gs = (resInt >> 8 & 0xff) / 255f;
						float bs = (resInt & 0xff) / 255f;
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
						// at is at least the non-zero source alpha, so the divisions below are
						// defined, and Math.min clamps rounding overshoot.
						float at = asNorm + adNorm * as;
						float rt = rs + rd * as;
						float gt = gs + gd * as;
						float bt = bs + bd * as;

						int alphaT = Math.min(255, Math.round(at * 255f));
						int red = Math.min(255, Math.round((rt / at) * 255));
						int green = Math.min(255, Math.round((gt / at) * 255));
						int blue = Math.min(255, Math.round((bt / at) * 255));

						int res = (alphaT << 24) + (red << 16) + (green << 8)
								+ blue;
						dstOut.setDataElements(x, y, dstModel
								.getDataElements(res, dstElem));
					} else {
						int r = 0xff & (srcInt >> 16);
						int g = 0xff & (srcInt >> 8);
						int b = 0xff & srcInt;
						int a = (r + g) + b;
						int res = 0x00ffffff; // white
						// Multiplication and division bind before the shift, so alpha is the mean
						// source channel scaled by source alpha: a white source with alpha 255
						// gives opaque white, and a black source writes a fully transparent pixel.
						res |= (a / 3) * alphaS / 255 << 24;
						dstOut.setDataElements(x, y, dstModel
								.getDataElements(res, dstElem));
					}
				}
			}
		}
	}
}
