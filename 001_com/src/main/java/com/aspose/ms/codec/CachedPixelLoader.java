/*
 * Serves pixel requests from a subclass's loadPixels until any pixels are stored; after that it
 * serves them from an in-memory ChartContext sized to the image. The first storePixelsInternal
 * call creates that cache, gives it the current palette and fires onLoaded. Later palette changes
 * and releaseResources are passed on to the cache. loadPixelsInto walks the requested area region
 * by region through PixelCallback, and each region gets the fill block that readPixels2 builds.
 */
package com.aspose.ms.codec;

import com.aspose.ms.System.OutOfMemoryException;
import com.aspose.ms.System.OverflowException;

import java.awt.Color;

public abstract class CachedPixelLoader extends PixelLoader {
    protected abstract void loadPixels(Rectangle2 bounds, PixelConsumer consumer);

    private ChartContext pixelCache;

    public CachedPixelLoader() {
    }

    public CachedPixelLoader(Palette palette, boolean modifyPalette) {
        super(palette, false);
    }

    // Methods
    public void onLoaded() {
    }

    @Override
    protected final void loadPixelsInternal(Rectangle2 bounds, PixelConsumer handler) {
        // After the first store every load goes to the cache, so loadPixels is no longer reached.
        // The bounds are copied so the callee can overwrite them without touching the caller's
        // rectangle.
        if (this.pixelCache != null) {
            this.pixelCache.loadPixelsAsync(bounds.copy(), handler);
        }
        else {
            loadPixels(bounds.copy(), handler);
        }
    }

    @Override
    protected final void storePixelsInternal(Rectangle2 bounds, Color[] pixels) {
        if (this.pixelCache == null) {
            // The cache is created only here, so onLoaded runs once, on the first store.
            this.pixelCache = new ChartContext(getWidth(), getHeight());

            this.pixelCache.setPalette(this.palette);
            this.pixelCache.writePixels(bounds.copy(), pixels);
            onLoaded();
        } else {
            this.pixelCache.writePixels(bounds.copy(), pixels);
        }
    }

    @Override
    public void onPaletteChanging(Palette oldPalette, Palette newPalette) {
        if (this.pixelCache != null) {
            // The cache was handed a palette when it was created, so it is updated here as well as
            // in the base class.
            this.pixelCache.setPalette(newPalette);
        }
        super.onPaletteChanging(oldPalette, newPalette);
    }

    // Returns a block of pixels filled with the first palette colour, or transparent black.
    protected final Color[] readPixels2(Rectangle2 bounds) {
        Color fillColor = new Color(0, 0, 0, 0);

        if (this.palette != null) {
            Color paletteColor = this.palette.getColor(0);
            fillColor = new Color(paletteColor.getRed(), paletteColor.getGreen(), paletteColor.getBlue(), paletteColor.getAlpha());
        }
        Color[] pixels;

        // An overflow while sizing the array surfaces as OutOfMemoryException.
        try {
            pixels = aspose.pcl.render.NumberParser.createColorArray(bounds.getWidth() * bounds.getHeight());
        } catch (OverflowException e) {
            throw new OutOfMemoryException();
        }

        // Each pixel gets its own Color instance with the fill channels.
        for (int index = 0; index < pixels.length; index++) {
            pixels[index] = new Color(fillColor.getRed(), fillColor.getGreen(), fillColor.getBlue(),
                    fillColor.getAlpha());
        }

        return pixels;
    }

    protected final void loadPixelsInto(Rectangle2 bounds, PixelConsumer consumer) {
        PixelCallback callback = new PixelCallback(this, consumer);

        aspose.pcl.render.NumberParser.forEachRegion(bounds.copy(), callback);
    }

    @Override
    public void releaseResources() {
        if (this.pixelCache != null) {
            // The cache is disposed before the base class releases its own resources.
            this.pixelCache.dispose();
        }
        super.releaseResources();
    }

    /**
     * Turns each region visited by forEachRegion into one consumer call, passing the fill block
     * that readPixels2 builds for that region.
     */
    static final class PixelCallback implements RegionHandler {
        private final CachedPixelLoader owner;
        private final PixelConsumer consumer;

        public PixelCallback(CachedPixelLoader owner, PixelConsumer consumer) {
            this.owner = owner;
            this.consumer = consumer;
        }

        @Override
        public final void handle(Rectangle2 bounds) {
            Color[] pixels = owner.readPixels2(bounds.copy());
            Rectangle2 region = bounds.copy();
            bounds.getLocation().copy();
            new Point2(bounds.getRight(), bounds.getBottom());

            consumer.accept(region, pixels);
        }
    }
}
