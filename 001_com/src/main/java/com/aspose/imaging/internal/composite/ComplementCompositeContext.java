/*
 * Blends source pixels into a destination raster using the complement of the source ORed with the
 * destination, over the area both rasters share. The inherited hardAlpha flag selects a
 * thresholded loop or a soft one. Both loops read ARGB through the colour models and skip absent
 * source pixels. Over a nearly transparent destination they write white whose opacity falls as the
 * source brightens. The soft loop composites the combined colour over the destination with
 * source-over math.
 */
package com.aspose.imaging.internal.composite;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Implements the Complement blend composite.
 */
final class ComplementCompositeContext extends BlendCompositeContext {

    /**
     * Creates a Complement blend context for blending the specified color models.
     *
     * @param srcColorModel the source color model
     * @param dstColorModel the destination color model
     * @param hints         the rendering hints used to configure the blending
     */
    public ComplementCompositeContext(final ColorModel srcColorModel, final ColorModel dstColorModel,
                                      final RenderingHints hints) {
        super(srcColorModel, dstColorModel, hints);
    }

    /**
     * Blends the source and destination buffers and writes the result to the destination buffer.
     */
    @Override
    public void compose(final Raster source, final Raster destinationIn, final WritableRaster destinationOut) {
        // Only pixels inside both rasters are visited; disjoint bounds leave the loops with
        // nothing to do.
        final Rectangle rectangle = source.getBounds().intersection(destinationIn.getBounds());
        // One reusable pixel buffer per colour model, filled by every read and write below instead
        // of allocating per pixel.
        final Object srcPixel = srcColorModel.getDataElements(0, null);
        final Object dstPixel = dstColorModel.getDataElements(0, null);
        final int maxX = rectangle.x + rectangle.width;
        final int maxY = rectangle.y + rectangle.height;
        int alpha;
        int srcColor;
        int dstColor;
        int srcA;
        if (hardAlpha) {
            for (int x = rectangle.x; x < maxX; x++) {
                for (int y = rectangle.y; y < maxY; y++) {
                    srcColor = srcColorModel.getRGB(source.getDataElements(x, y, srcPixel));
                    // Source alpha below 128 counts as absent, so nothing is written for this
                    // pixel.
                    if (((srcColor >> 24) & 0xff) < 0x80) {
                        // Skip this pixel
                        continue;
                    }
                    dstColor = dstColorModel.getRGB(destinationIn.getDataElements(x, y, dstPixel));
                    if (((dstColor >> 24) & 0xff) > 0x19) {
                        // ~srcColor also flips the alpha byte, so the OR with 0xff000000 restores
                        // full opacity; e.g. source 0xFF00FF00 over 0xFF0000FF gives 0xFFFF00FF.
                        alpha = ~srcColor | dstColor | 0xff000000;
                    } else {
                        /* Blend with white */
                        alpha = 0xff & ~(((srcColor & 0xff) + ((srcColor & 0xff00) >> 8) + (
                                (srcColor & 0xff0000) >> 16)) / 3);
                        // 0xff & ~mean equals 255 minus the mean; for 0xFF336699 (mean 102) the
                        // alpha is 153, so white 0x99FFFFFF is written.
                        alpha = 0xffffff | alpha << 24;
                    }
                    destinationOut.setDataElements(x, y, dstColorModel.getDataElements(alpha, dstPixel));
                }
            }
        } else {
            int a, r, g, b;
            float srcAlpha, srcR, srcG, srcB;
            float dstAlpha, dstR, dstG, dstB;
            float outAlpha, outR, outG, outB;
            for (int x = rectangle.x; x < maxX; x++) {
                for (int y = rectangle.y; y < maxY; y++) {
                    srcColor = srcColorModel.getRGB(source.getDataElements(x, y, srcPixel));
                    srcA = (srcColor >> 24) & 0xff;
                    // Any nonzero source alpha is processed here, unlike the 128 cut-off of the
                    // hard loop.
                    if (srcA == 0) {
                        // Skip this pixel
                        continue;
                    }
                    dstColor = dstColorModel.getRGB(destinationIn.getDataElements(x, y, dstPixel));
                    dstAlpha = (dstColor >> 24) & 0xff;
                    if (dstAlpha > 0x19) {
                        // The complemented source ORed with the destination is composited over the destination
                        srcColor = ~srcColor | dstColor;
                    } else {
                        /* Blend with white */
                        alpha = 0xff & ~(((srcColor & 0xff) + ((srcColor & 0xff00) >> 8) + (
                                (srcColor & 0xff0000) >> 16)) / 3);
                        // The shift binds before the OR, so only the scaled alpha lands in the top
                        // byte: mean 102 with srcA 128 gives 76, written as 0x4CFFFFFF.
                        alpha = 0xffffff | (alpha * srcA / 0xff) << 24;
                        destinationOut.setDataElements(x, y, dstColorModel.getDataElements(alpha, dstPixel));
                        continue;
                    }

                    // srcA was read before the complement, so the weight is the original source
                    // alpha, not the combined colour's alpha byte.
                    srcAlpha = srcA / 255.0F;
                    srcR = ((srcColor & 0xff0000) >> 16) / 255.0F * srcAlpha;
                    srcG = ((srcColor & 0xff00) >> 8) / 255.0F * srcAlpha;
                    srcB = ((srcColor & 0xff)) / 255.0F * srcAlpha;

                    dstAlpha = dstAlpha / 0xff;
                    dstR = ((dstColor & 0xff0000) >> 16) / 255.0F * dstAlpha;
                    dstG = ((dstColor & 0xff00) >> 8) / 255.0F * dstAlpha;
                    dstB = (dstColor & 0xff) / 255.0F * dstAlpha;

                    float R = 1 - srcAlpha;

                    // Premultiplied source-over: the destination shows only through the part the
                    // source leaves uncovered.
                    outAlpha = srcAlpha + dstAlpha * R;
                    outR = srcR + dstR * R;
                    outG = srcG + dstG * R;
                    outB = srcB + dstB * R;

                    // Un-premultiplies; outAlpha is above zero because srcA was nonzero.
                    outR /= outAlpha;
                    outG /= outAlpha;
                    outB /= outAlpha;

                    a = Math.min(0xff, Math.round(outAlpha * 0xff));
                    r = Math.min(0xff, Math.round(outR * 0xff));
                    g = Math.min(0xff, Math.round(outG * 0xff));
                    b = Math.min(0xff, Math.round(outB * 0xff));

                    // Each part is within 0-255, so adding the shifted parts packs ARGB just as OR
                    // would.
                    alpha = (a << 24) + (r << 16) + (g << 8) + b;
                    destinationOut.setDataElements(x, y, dstColorModel.getDataElements(alpha, dstPixel));
                }
            }
        }
    }

}
