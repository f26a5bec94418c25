/*
 * Converts a rectangle of palette indices into colors and hands them to a PixelBlitter. The pixels
 * array holds indices row by row for the bounds given at construction. Each visit clips the
 * visited area to those bounds and looks up every index in the palette. It sets alpha to 0 for the
 * transparent index and 255 otherwise, then blits the result at the clipped rectangle's location.
 */
package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.ms.imagecodecs.lzw.ArrayUtils;
import com.aspose.ms.imagecodecs.lzw.BoundsVisitor;
import com.aspose.ms.imagecodecs.lzw.PixelBlitter;
import com.aspose.ms.imagecodecs.lzw.Rectangle;
import com.aspose.ms.imagecodecs.lzw.ShortPoint;

import java.awt.Color;

class IndexedPixelConverter implements BoundsVisitor {
    private final byte[] pixels;
    private final PixelBlitter target;
    private final Color[] palette;
    private Rectangle bounds = new Rectangle();
    private byte transparentIndex;

    /**
     * Initializes a new instance of the IndexedPixelConverter class.
     */
    public IndexedPixelConverter(
        byte[] pixels,
        Rectangle bounds,
        Color[] palette,
        PixelBlitter target,
        byte transparentIndex) {
        this.palette = palette;
        this.pixels = pixels;
        bounds.copyTo(this.bounds);
        this.target = target;
        this.transparentIndex = transparentIndex;
    }

    /**
     * Visits the current decoder affected rectangle. This method is
     * invoked from the thread that is driving iteration procedure.
     *
     * @param area the area
     */
    public void visit(Rectangle area) {
        Rectangle rectangle = Rectangle.intersect(this.bounds.copy(), area.copy()).copy();
        if (!rectangle.isEmpty()) {
            Color[] pixels = ArrayUtils.newTransparentColors(rectangle.getWidth() * rectangle.getHeight());
            for (int y = rectangle.getTop(); y < rectangle.getBottom(); y++) {
                // baseIndex is the row start in the source indices, counted from the stored
                // bounds; index is the row start in the output, counted from the clipped
                // rectangle. For example, bounds top 0 width 10 and clipped top 2 width 4 give,
                // for row y = 3, baseIndex 30 and index 4.
                int baseIndex = (y - this.bounds.getTop()) * this.bounds.getWidth();
                int index = (y - rectangle.getTop()) * rectangle.getWidth();
                for (int x = 0; x < rectangle.getWidth(); x++) {
                    int paletteIndex = (int) (this.pixels[x + baseIndex]) & 0xFF;
                    Color source = palette[paletteIndex];
                    // A transparent index of -1 disables transparency; any other value is compared
                    // unsigned against the palette index.
                    pixels[x + index] = new Color(
                        source.getRed(),
                        source.getGreen(),
                        source.getBlue(),
                        (transparentIndex != -1 && (transparentIndex & 0xFF) == paletteIndex) ? 0 : 0xFF);
                }
            }

            target.blit(
                rectangle.copy(),
                pixels,
                rectangle.getLocation().copy(),
                new ShortPoint(rectangle.getRight(), rectangle.getBottom()));
        }
    }
}
