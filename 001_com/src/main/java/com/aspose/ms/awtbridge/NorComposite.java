/*
 * Applies a NOR raster operation as a CompositeContext: each output pixel is the complement of the
 * source colour ORed with the destination colour. The enabled flag chooses the mode. In hard mode,
 * source pixels under half opacity are skipped and results are written opaque. Otherwise the NOR
 * colour is source-over blended onto the destination by source alpha, with no check on destination
 * alpha. Skipped pixels are never written to dstOut.
 */
package com.aspose.ms.awtbridge;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

final class NorComposite extends BaseComposite
{

    NorComposite(ColorModel srcModel, ColorModel dstModel, RenderingHints hints)
    {
        super(srcModel, dstModel, hints);
    }

    @Override
    public final void compose(Raster src, Raster dstIn, WritableRaster dstOut)
    {
        // Only the overlap of both rasters is visited; an empty intersection yields no iterations.
        Rectangle dstOutRect = src.getBounds().intersection(dstIn.getBounds());
        // Per-pixel scratch buffers reused by every read; dstPixel also carries the converted
        // result to setDataElements.
        Object srcPixel = srcModel.getDataElements(0, null);
        Object dstPixel = dstModel.getDataElements(0, null);

        int maxX = dstOutRect.x + dstOutRect.width;
        int maxY = dstOutRect.y + dstOutRect.height;

        if (enabled)
        {
            for (int x = dstOutRect.x; x < maxX; ++x)
            {
                for (int y = dstOutRect.y; y < maxY; ++y)
                {
                    // Obtain source color
                    int spix = srcModel.getRGB(src.getDataElements(x, y, srcPixel));

                    int sa = spix >>> 24;
                    // Ignore mostly transparent color
                    if (sa < 128)
                        continue;

                    int dpix = dstModel.getRGB(dstIn.getDataElements(x, y, dstPixel));
                    // Example: source red 0x0F and destination red 0xF0 OR to 0xFF, so NOR gives
                    // 0x00 in that channel; the next line replaces the alpha byte.
                    int not_or = ~(spix | dpix);
                    int mixpix = not_or | 0xFF000000;
                    Object mixdpix = dstModel.getDataElements(mixpix, dstPixel);
                    dstOut.setDataElements(x, y, mixdpix);
                }
            }
        }
        else
        {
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
                    // Only the RGB bytes of this value are read below; its alpha byte is replaced
                    // by the blended alpha.
                    int not_or = ~(spix | dpix);

                    int da = dpix >>> 24;

                    // With a fully transparent destination, a2 is 0, so a equals a1 and each
                    // channel comes back as the NOR colour unchanged, (r1 x a1) / a1.
                    float a1 = sa / 255f, a2 = da / 255f;
                    float r1 = (not_or >> 16 & 0xFF) / 255f, r2 = (dpix >> 16 & 0xFF) / 255f;
                    float g1 = (not_or >> 8 & 0xFF) / 255f, g2 = (dpix >> 8 & 0xFF) / 255f;
                    float b1 = (not_or & 0xFF) / 255f, b2 = (dpix & 0xFF) / 255f;

                    r1 *= a1; g1 *= a1; b1 *= a1;
                    r2 *= a2; g2 *= a2; b2 *= a2;

                    float ia1 = 1 - a1;
                    // a is never below a1, which is positive since zero-alpha sources were
                    // skipped, so the divisions below are defined.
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

}
