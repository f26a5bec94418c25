/*
 * Draws the inverted source colour over the destination. Each source pixel that is not fully
 * transparent has its RGB bits flipped, then is source-over blended onto the input pixel using the
 * source alpha. It never reads the enabled flag, so hints do not change its output.
 */
package com.aspose.ms.awtbridge;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

final class NotSourceComposite extends BaseComposite
{

    NotSourceComposite(ColorModel srcModel, ColorModel dstModel, RenderingHints hints)
    {
        super(srcModel, dstModel, hints);
    }

    @Override
    public final void compose(Raster src, Raster dstIn, WritableRaster dstOut)
    {
        // Only the overlap of both rasters is visited; an empty intersection yields no iterations.
        Rectangle dstOutRect = src.getBounds().intersection(dstIn.getBounds());
        Object srcPixel = srcModel.getDataElements(0, null);
        Object dstPixel = dstModel.getDataElements(0, null);

        int maxX = dstOutRect.x + dstOutRect.width;
        int maxY = dstOutRect.y + dstOutRect.height;

        for (int x = dstOutRect.x; x < maxX; ++x)
        {
            for (int y = dstOutRect.y; y < maxY; ++y)
            {
                // Obtain source color
                int spix = srcModel.getRGB(src.getDataElements(x, y, srcPixel));

                int sa = spix >>> 24;
                // Ignore totally transparent color
                if (sa == 0)
                    continue;

                int dpix = dstModel.getRGB(dstIn.getDataElements(x, y, dstPixel));

                // Inverting flips the alpha byte too, but only the RGB bytes are read below; e.g.
                // RGB (255, 0, 128) becomes (0, 255, 127).
                int not_spix = ~spix;

                int da = dpix >>> 24;

                // Colour comes from the inverted source, opacity from the original source alpha.
                float a1 = sa / 255f, a2 = da / 255f;
                float r1 = (not_spix >> 16 & 0xFF) / 255f, r2 = (dpix >> 16 & 0xFF) / 255f;
                float g1 = (not_spix >> 8 & 0xFF) / 255f, g2 = (dpix >> 8 & 0xFF) / 255f;
                float b1 = (not_spix & 0xFF) / 255f, b2 = (dpix & 0xFF) / 255f;

                r1 *= a1; g1 *= a1; b1 *= a1;
                r2 *= a2; g2 *= a2; b2 *= a2;

                float ia1 = 1 - a1;
                // a is at least a1, which is positive because zero-alpha sources were skipped, so
                // the divisions below are defined.
                float a = a1 + a2 * ia1;
                // Source-over blend, then divide out the resulting alpha
                int ai = Math.min(255, Math.round(a * 255f));
                int ri = Math.min(255, Math.round((r1 + r2 * ia1) / a * 255f));
                int gi = Math.min(255, Math.round((g1 + g2 * ia1) / a * 255f));
                int bi = Math.min(255, Math.round((b1 + b2 * ia1) / a * 255f));

                int mixpix = (ai << 24) + (ri << 16) + (gi << 8) + bi;

                Object mixdpix = dstModel.getDataElements(mixpix, dstPixel);
                dstOut.setDataElements(x, y, mixdpix);
            }
        }
    }

}
