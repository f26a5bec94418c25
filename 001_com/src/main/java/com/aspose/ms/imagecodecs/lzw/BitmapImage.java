/*
 * Base for indexed bitmap images that holds a palette, an enabled flag, a validity flag and a
 * parent image, on top of a disposable resource holder. Subclasses supply the pixel depth, the two
 * extents returned by getX and getY, resizing and palette application. The static helpers clip a
 * requested rectangle to the image and check that a Color array is large enough for the clipped
 * area. Palette and enabled changes go through hooks that subclasses can override. Bounds and
 * location queries throw once the object is disposed.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.net.core.system.runtime.lang.primitives.util.BitMath;

import java.awt.Color;

public abstract class BitmapImage extends ResourceRenderer implements Positioned {
    /**
     * Set through setParent and only read back by getParent in this class.
     */
    private BitmapImage parent;

    /**
     * Starts true; only the package-level setValid changes it.
     */
    private boolean valid = true;
    private Palette2 palette;
    private boolean enabled;

    /**
     * Leaves the palette null and enabled false until a subclass or setter assigns them.
     */
    protected BitmapImage() {
    }

    protected BitmapImage(Palette2 palette, boolean enabled) {
        this.palette = palette;
        this.enabled = enabled;
    }

    public abstract int getBitsPerPixel();

    public Rectangle2 getBounds() {
        checkNotDisposed();
        // The rectangle starts at the empty point and uses the getLocation size, getX() by getY(),
        // as its extent, so it covers the image from its origin.
        return new Rectangle2(ShortPoint.empty().copy(), getLocation().copy());
    }

    public BitmapImage getParent() {
        return this.parent;
    }

    public abstract int getY();

    public Palette2 getPalette() {
        return this.palette;
    }

    public void setPalette(Palette2 value) {
        // Compares by reference, so an equal but distinct palette object still fires both hooks,
        // and the same object fires neither. onPaletteChanging runs while the old palette is still
        // stored, so if it throws, the field keeps the old value.
        if (this.palette != value) {
            Palette2 oldPalette = this.palette;
            onPaletteChanging(oldPalette, value);
            this.palette = value;
            onPaletteChanged(oldPalette, value);
        }
    }
    
    public Size getLocation() {
        checkNotDisposed();
        return new Size(this.getX(), this.getY());
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean value) {
        // invalidate runs only on a real change, so setting the current value again does no work.
        if (this.enabled != value) {
            this.enabled = value;
            invalidate();
        }
    }

    public abstract int getX();

    boolean isValid() {
        return this.valid;
    }

    void setValid(boolean value) {
        valid = value;
    }

    public static Rectangle2 clipToRegion(final Rectangle2 region, int maxWidth, int maxHeight) {
        // The image rectangle spans maxWidth by maxHeight from the origin, and the region is cut
        // to its overlap with it. For example, a 20 by 20 region at (30,20) on a 40 by 30 image
        // leaves a 10 by 10 area. A region wholly outside leaves zero width or height and throws.
        final Rectangle2 imageRects = new Rectangle2(new ShortPoint(), new Size(MathUtil2.toInt32(maxWidth),
                                                                               MathUtil2.toInt32(maxHeight)));
        final Rectangle2 area = Rectangle2.intersect(region.copy(), imageRects).copy();
        if (area.getWidth() <= 0 || area.getHeight() <= 0)
            throw new ArgumentOutOfRangeException2("The rectangle has no common processing area. Cannot proceed.");
        return area;
    }

    public static Rectangle2 checkPixelRegion(final Rectangle2 region, final Color[] pixelData, int maxWidth,
                                              int maxHeight) {
        if (pixelData == null)
            throw new ArgumentNullException2("pixels");
        final Rectangle2 area = clipToRegion(region.copy(), maxWidth, maxHeight).copy();
        // The clipped area, not the requested region, sets the minimum. A region clipped to 10 by
        // 10 needs at least 100 colors, and a longer array is accepted.
        if (pixelData.length < area.getWidth() * area.getHeight())
            throw new ArgumentOutOfRangeException2(
                    StringHelper.format("The passed rectangle does not correspond to pixels array size. Expected: {0} pixels, passed: {1} pixels.",
                           new Object[]{BitMath.box(area.getWidth() * area.getHeight()), BitMath.box(pixelData.length)}));
        return area;
    }

    public void setSize(int newWidth, int newHeight) {
        // Delegates with resize mode 1; what that mode does is decided by the subclass's resize.
        resize(newWidth, newHeight, 1);
    }

    public abstract void resize(int newWidth, int newHeight, int resizeMode);

    public abstract void setBitsPerPixel(int value);

    public abstract void applyPalette(Palette2 palette, boolean resetPixels);

    public void setParent(BitmapImage value) {
        this.parent = value;
    }

    protected Rectangle2 clipToImage(final Rectangle2 region) {
        // getX and getY serve as the width and height limits here, the same extent that getBounds
        // reports.
        return clipToRegion(region.copy(), this.getX(), this.getY());
    }

    protected Rectangle2 checkPixels(final Rectangle2 region, final Color[] pixelData) {
        return checkPixelRegion(region.copy(), pixelData, this.getX(), this.getY());
    }

    /**
     * Does nothing here; setEnabled calls it after a change so that subclasses can react.
     */
    protected void invalidate() {
    }

    protected void onPaletteChanged(final Palette2 oldPalette, final Palette2 newPalette) {
    }

    protected void onPaletteChanging(final Palette2 oldPalette, final Palette2 newPalette) {
    }
}
