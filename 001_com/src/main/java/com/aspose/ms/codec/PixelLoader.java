/*
 * Base for pixel sources that deliver rectangular blocks of Color values through abstract load and
 * store hooks. The public entry points check disposal and copy the caller's rectangle. They then
 * clip or validate it against the image size before calling loadPixelsInternal or
 * storePixelsInternal. readPixels gathers the blocks the hook delivers into one array through
 * RegionMerger, which copies partial blocks into place.
 */
package com.aspose.ms.codec;

import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.OutOfMemoryException;
import com.aspose.ms.System.OverflowException;

import java.awt.Color;

public abstract class PixelLoader extends BitmapSurface {
    protected abstract void loadPixelsInternal(Rectangle2 bounds, PixelConsumer consumer);

    protected abstract void storePixelsInternal(Rectangle2 bounds, Color[] pixels);

    public PixelLoader() {
    }

    public PixelLoader(Palette palette, boolean modifyPalette) {
        super(palette, modifyPalette);
    }

    // Methods
    public final void loadPixelsAsync(Rectangle2 bounds, PixelConsumer consumer) {
        checkNotDisposed();
        loadRegion(bounds.copy(), true, consumer);
    }

    public final Color[] readPixels(Rectangle2 bounds) {
        checkNotDisposed();
        PixelLoader.RegionMerger pixels = new PixelLoader.RegionMerger(bounds.copy());

        // The merger only sees blocks that the hook delivers before loadRegion returns; if none
        // arrive, null is returned.
        loadRegion(bounds.copy(), true, (PixelConsumer) pixels);
        return pixels.pixels;
    }

    public final void writePixels(Rectangle2 bounds, Color[] pixels) {
        checkNotDisposed();
        Rectangle2 region = bounds.copy();
        checkNotDisposed();
        // The result of validateRegion overwrites the region in place, so the store hook receives
        // the validated bounds.
        BitmapSurface.validateRegion(region.copy(), pixels, getWidth(), getHeight()).copyTo(region);
        storePixelsInternal(region.copy(), pixels);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
    }

    private Color[] loadRegion(Rectangle2 bounds, boolean partialRegion, PixelConsumer consumer) {
        checkNotDisposed();
        // Requests reaching outside the image are clipped to its width and height before the hook
        // runs. The clipped result overwrites the bounds argument, which is why callers pass
        // copies.
        BitmapSurface.clipRegion(bounds.copy(), getWidth(), getHeight()).copyTo(bounds);
        loadPixelsInternal(bounds.copy(), consumer);
        return null;
    }

    // Nested Types
    // Collects partial pixel blocks into one array covering the whole region.
    static final class RegionMerger implements PixelConsumer {
        Color[] pixels;
        private Rectangle2 region = new Rectangle2();

        public RegionMerger(Rectangle2 region) {
            region.copyTo(this.region);
        }

        @Override
        public final void accept(Rectangle2 bounds, Color[] pixels) {
            // A block that covers the whole region is adopted as the result without copying.
            if ((bounds.equals(this.region.copy()))) {
                this.pixels = pixels;
            } else {
                if (this.pixels == null) {
                    try {
                        // The full array is allocated on the first partial block, and allocation
                        // failures are reported as IllegalArgumentException.
                        this.pixels = aspose.pcl.render.NumberParser.createColorArray(this.region.getWidth() * this.region.getHeight());

                    } catch (OutOfMemoryException e) {
                        throw new IllegalArgumentException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");

                    } catch (OverflowException e) {
                        throw new IllegalArgumentException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");

                    }
                }
                // Full-width blocks are contiguous in the target, so one copy is enough: region
                // (0,0,10,5) and block (0,2,10,2) copy 20 pixels at offset 20.
                if (bounds.getLeft() == this.region.getLeft() && bounds.getRight() == this.region.getRight()) {
                    int offset = (bounds.getTop() - this.region.getTop()) * this.region.getWidth();

                    ManagedArray.copyRange(ManagedArray.wrap((Object) pixels), 0, ManagedArray.wrap((Object) this.pixels), offset, bounds.getWidth() * bounds.getHeight());
                } else {
                    // Narrower blocks are copied one row at a time: block (2,1,3,2) in region
                    // (0,0,10,5) lands at offsets 12 and 22, three pixels each.
                    int destY = bounds.getTop() - this.region.getTop();
                    int destX = bounds.getLeft() - this.region.getLeft();

                    for (int srcY = 0; srcY < bounds.getHeight(); srcY++) {
                        int offset = destY++ * this.region.getWidth() + destX;
                        ManagedArray.copyRange(ManagedArray.wrap((Object) pixels), srcY * bounds.getWidth(), ManagedArray.wrap((Object) this.pixels), offset, bounds.getWidth());
                    }
                }
            }
        }
    }
}
