/*
 * Gathers the pixels of one fixed region into a single row-major Color array, which getPixels
 * returns once reading is done. blit may receive the whole region at once or pieces of it, each
 * placed at its offset inside the region.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.OverflowException;

import java.awt.Color;

class PixelBufferWriter implements PixelBlitter {
    private Rectangle2 region = new Rectangle2();
    private Color[] pixels;

    public PixelBufferWriter(Rectangle2 region) {
        region.copyTo(this.region);
    }

    public Color[] getPixels() {
        return pixels;
    }

    public void blit(Rectangle2 region, Color[] pixels, ShortPoint sourceOffset,
                     ShortPoint targetOffset) {
        // A blit covering exactly the stored region keeps the caller's array itself, so later
        // partial blits write into that same array.
        if (region.equals(this.region.copy())) {
            this.pixels = pixels;
            return;
        }

        // Allocated on the first partial blit, sized to the stored region; until any blit runs,
        // getPixels returns null.
        if (this.pixels == null) {
            try {
                this.pixels = ArrayUtils.newTransparentColors(this.region.getWidth() * this.region.getHeight());
            } catch (ArgumentOutOfRangeException ex) {
                throw new IllegalArgumentException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
            } catch (OverflowException ex) {
                throw new IllegalArgumentException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
            }
        }

        // Equal left and right edges mean whole rows, so one contiguous copy starting at (top
        // delta) * width covers the piece.
        if (region.getLeft() == this.region.getLeft() && region.getRight() == this.region.getRight()) {
            int offset = (region.getTop() - this.region.getTop()) * this.region.getWidth();
            AbstractArray.copyCore(AbstractArray.wrap(pixels), 0,
                    AbstractArray.wrap(this.pixels), offset, region.getWidth() * region.getHeight());
        } else {
            // Otherwise the piece is copied row by row. For stored (0,0,10,5) and piece (2,1,3,2),
            // its rows go to indices 12 and 22.
            int dstPos = region.getTop() - this.region.getTop();
            int srcPos = region.getLeft() - this.region.getLeft();

            for (int i = 0; i < region.getHeight(); i++) {
                int pixelsIndex = dstPos++ * this.region.getWidth() + srcPos;
                AbstractArray.copyCore(AbstractArray.wrap(pixels), i * region.getWidth(),
                        AbstractArray.wrap(this.pixels), pixelsIndex, region.getWidth());
            }
        }
    }
}
