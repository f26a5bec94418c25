/*
 * Inverts the destination wherever the source raster has coverage, using the source only for its
 * alpha. Within the overlap of both rasters, each pixel with non-zero source alpha blends the
 * complement of the destination colour back over the destination with source-over math. Full
 * coverage gives the exact inverse, and at alpha 128 each channel lands near the midpoint between
 * its value and its complement.
 */
package com.aspose.ms.awtbridge;

import java.awt.Rectangle;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

	final class InvertComposite extends BaseComposite {
			
		@Override
		public final void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
			Rectangle bounds = src.getBounds().intersection(dstIn.getBounds());
			Object srcElem = srcModel.getDataElements(0, null);
			Object dstElem = dstModel.getDataElements(0, null);
			int minX = bounds.x, maxX = bounds.x + bounds.width;
			int minY = bounds.y, maxY = bounds.y + bounds.height;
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
					// source color is the inverted destination
					int resInt = ~dstInInt;
					int alphaD = dstInInt >>> 24;

					float asNorm = alphaS / 255f;
					float rs = (float) (resInt >> 16 & 0xff) / 255;
					float gs = (float) (resInt >> 8 & 0xff) / 255;
					float bs = (float) (resInt & 0xff) / 255;
					rs *= asNorm;
					gs *= asNorm;
					bs *= asNorm;

					float adNorm = alphaD / 255f;
					float rd = (float) (dstInInt >> 16 & 0xff) / 255;
					float gd = (float) (dstInInt >> 8 & 0xff) / 255;
					float bd = (float) (dstInInt & 0xff) / 255;
					rd *= adNorm;
					gd *= adNorm;
					bd *= adNorm;

					float as = 1f - asNorm;
					// Non-zero source alpha keeps at above zero, so the divisions below are
					// defined.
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
					dstOut.setDataElements(x, y,
							dstModel.getDataElements(res, dstElem));
				}
			}
		}
	}
