/*
 * Blends source pixels into a destination raster with a bitwise AND rule, over the area both
 * rasters share. The inherited hardAlpha flag selects a thresholded loop or a soft one. Both loops
 * read ARGB through the colour models and skip absent source pixels. Over a visible destination
 * they AND the colours; over a nearly transparent one they write black that grows fainter as the
 * source brightens. The soft loop then composites the ANDed colour over the destination with
 * source-over math.
 */
package com.aspose.imaging.internal.composite;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Implements the And blend composite.
 */
final class AndCompositeContext extends BlendCompositeContext {

    /**
     * Creates a And blend context for blending the specified color models.
     *
     * @param srcColorModel the source color model
     * @param dstColorModel the destination color model
     * @param hints         the rendering hints used to configure the blending
     */
    public AndCompositeContext(final ColorModel srcColorModel, final ColorModel dstColorModel,
                               final RenderingHints hints) {
        super(srcColorModel, dstColorModel, hints);
    }

    /**
     * Blends the source and destination buffers and writes the result to the destination buffer.
     */
    @Override
    public void compose(final Raster source, final Raster destinationIn, final WritableRaster destinationOut) {
        // Only pixels inside both rasters are visited; disjoint bounds give an empty or
        // negative-size rectangle, so the loops run zero times.
        final Rectangle rectangle = source.getBounds().intersection(destinationIn.getBounds());
        // One reusable pixel buffer per colour model, in that model's native layout; each read and
        // write below fills it instead of allocating per pixel.
        final Object srcPixel = srcColorModel.getDataElements(0, null);
        final Object dstPixel = dstColorModel.getDataElements(0, null);
        final int maxX = rectangle.x + rectangle.width;
        final int maxY = rectangle.y + rectangle.height;
        int a, r, g, b, alpha;
        int srcColor;
        int dstColor;
        float srcAlpha, srcR, srcG, srcB;
        float dstAlpha, dstR, dstG, dstB;
        float outAlpha, outR, outG, outB;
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
                    // Destination alpha above 25 counts as present; the AND result is forced fully
                    // opaque.
                    if (((dstColor >> 24) & 0xff) > 0x19) {
                        dstColor = srcColor & dstColor | 0xff000000;
                    } else {
                        /* Blend with black */
                        dstColor = 0xff - (((srcColor & 0xff) + ((srcColor & 0xff00) >> 8) + ((srcColor & 0xff0000) >> 16)) / 3);
                        // Result is black with alpha 255 minus the mean source channel: for
                        // 0xFF336699 the mean is (51+102+153)/3 = 102, giving 0x99000000.
                        dstColor <<= 24;
                    }
                    destinationOut.setDataElements(x, y, dstColorModel.getDataElements(dstColor, dstPixel));
                }
            }
        } else {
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
                        // The source ANDed with the destination is composited over the destination
                        srcColor &= dstColor;
                    } else {
                        /* Blend with black */
                        alpha = 0xff - (((srcColor & 0xff) + ((srcColor & 0xff00) >> 8) + ((srcColor & 0xff0000) >> 16)) / 3);
                        // The black's opacity is also scaled by source alpha: mean 102 with srcA
                        // 128 gives 153*128/255 = 76 in integer math.
                        alpha = (alpha * srcA / 0xff) << 24;
                        destinationOut.setDataElements(x, y, dstColorModel.getDataElements(alpha, dstPixel));
                        continue;
                    }
                    // srcA was read before the AND, so the weight is the original source alpha,
                    // not the ANDed alpha byte.
                    srcAlpha = srcA / 255.0F;
                    srcR = ((srcColor & 0xff0000) >> 16) / 255.0F * srcAlpha;
                    srcG = ((srcColor & 0xff00) >> 8) / 255.0F * srcAlpha;
                    srcB = ((srcColor & 0xff)) / 255.0F * srcAlpha;

                    // Reuses dstAlpha, turning the 0-255 byte into a 0-1 fraction.
                    dstAlpha = dstAlpha / 0xff;
                    dstR = ((dstColor & 0xff0000) >> 16) / 255.0F * dstAlpha;
                    dstG = ((dstColor & 0xff00) >> 8) / 255.0F * dstAlpha;
                    dstB = (dstColor & 0xff) / 255.0F * dstAlpha;

                    float R = 1 - srcAlpha;

                    // Premultiplied source-over: the destination contributes only through the part
                    // the source leaves uncovered, so an opaque source yields the ANDed colour
                    // unchanged.
                    outAlpha = srcAlpha + dstAlpha * R;
                    outR = srcR + dstR * R;
                    outG = srcG + dstG * R;
                    outB = srcB + dstB * R;

                    // Un-premultiplies; outAlpha is above zero here because srcA was nonzero.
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
