/*
 * Applies an AND-NOT raster operation as a CompositeContext. Over the overlap of the source and
 * input rasters, each output pixel becomes the inverted source colour ANDed with the destination
 * colour. Both pixels are read through their ColorModels as default ARGB ints, and the result is
 * converted back through the destination model. The enabled flag from BaseComposite chooses the
 * loop. One loop skips source pixels under half opacity and writes opaque results. The other
 * blends the result onto the destination by source alpha. Skipped pixels are never written to
 * dstOut.
 */
package com.aspose.ms.awtbridge;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

final class AndNotComposite extends BaseComposite
{

    AndNotComposite(ColorModel srcModel, ColorModel dstModel, RenderingHints hints)
    {
        super(srcModel, dstModel, hints);
    }

    @Override
    public final void compose(Raster src, Raster dstIn, WritableRaster dstOut)
    {
        // Only the overlap of both rasters is processed; an empty intersection has zero width or
        // height, so neither loop runs.
        Rectangle dstOutRect = src.getBounds().intersection(dstIn.getBounds());
        // One-pixel scratch buffers sized by each model, reused by every getDataElements call;
        // dstPixel also receives the converted result before it is written.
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

                    int mixpix;

                    int dpix = dstModel.getRGB(dstIn.getDataElements(x, y, dstPixel));
                    int da = dpix >>> 24;

                    // A destination alpha of 25 or less counts as empty, so the source brightness
                    // is drawn instead of combining with a colour that is barely there.
                    if (da > 25)
                    {
                        // The alpha byte is forced to 0xFF, so the written pixel is opaque
                        // whatever either input alpha was.
                        int and_not = (~spix & dpix) | 0xFF000000;
                        mixpix = and_not | 0xFF000000;
                    }
                    else
                    {
                        int r = spix >> 16 & 0xFF, g = spix >> 8 & 0xFF, b = spix & 0xFF;
                        // 0xFF & ~avg equals 255 - avg, so a ends up as the source's average
                        // channel value; RGB (200, 100, 0) averages 100, the mask gives 155, and a
                        // = 100.
                        int a = 255 - (0xFF & ~((r + g + b) / 3));

                        a = a << 24;
                        // Only alpha is set, so the pixel is black with the source brightness as
                        // its opacity.
                        mixpix = a;
                    }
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

                    int mixpix;

                    int dpix = dstModel.getRGB(dstIn.getDataElements(x, y, dstPixel));
                    int da = dpix >>> 24;

                    if (da > 25)
                    {
                        int and_not = ~spix & dpix;

                        // Colour comes from the AND-NOT value but opacity from the source pixel;
                        // e.g. sa 128, da 255, AND-NOT red 0 and destination red 200 give ai 255
                        // and ri = round(200/255 x 0.498 x 255) = 100.
                        float a1 = sa / 255f, a2 = da / 255f;
                        float r1 = (and_not >> 16 & 0xFF) / 255f, r2 = (dpix >> 16 & 0xFF) / 255f;
                        float g1 = (and_not >> 8 & 0xFF) / 255f, g2 = (dpix >> 8 & 0xFF) / 255f;
                        float b1 = (and_not & 0xFF) / 255f, b2 = (dpix & 0xFF) / 255f;

                        r1 *= a1; g1 *= a1; b1 *= a1;
                        r2 *= a2; g2 *= a2; b2 *= a2;

                        float ia1 = 1 - a1;
                        // a is never below a1, which is positive because zero-alpha source pixels
                        // were skipped, so the divisions below are defined.
                        float a = a1 + a2 * ia1;
                        // Source-over blend, then divide out the resulting alpha
                        int ai = Math.min(255, Math.round(a * 255f));
                        int ri = Math.min(255, Math.round((r1 + r2 * ia1) / a * 255f));
                        int gi = Math.min(255, Math.round((g1 + g2 * ia1) / a * 255f));
                        int bi = Math.min(255, Math.round((b1 + b2 * ia1) / a * 255f));

                        mixpix = (ai << 24) + (ri << 16) + (gi << 8) + bi;
                    }
                    else
                    {
                        int r = spix >> 16 & 0xFF, g = spix >> 8 & 0xFF, b = spix & 0xFF;
                        int a = 255 - (0xFF & ~((r + g + b) / 3));

                        // The brightness alpha is also scaled by source opacity: average 100 with
                        // sa 128 gives 100 x 128 / 255 = 50 in integer division.
                        a = (a * sa / 255) << 24;
                        mixpix = a;
                    }
                    Object mixdpix = dstModel.getDataElements(mixpix, dstPixel);
                    dstOut.setDataElements(x, y, mixdpix);
                }
            }
        }
    }

}
