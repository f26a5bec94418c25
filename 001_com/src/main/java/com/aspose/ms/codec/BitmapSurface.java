/*
 * Defines what every bitmap surface shares: subclasses report width and height, the surface may
 * carry a Palette, and static helpers clip a rectangle to the image bounds and check a pixel array
 * against it. setPalette calls onPaletteChanging before and onPaletteChanged after swapping the
 * field; both hooks do nothing here, so subclasses override them to react.
 */
package com.aspose.ms.codec;

import aspose.pcl.binary.PclUtils;
import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.StringHelper;

import java.awt.Color;

public abstract class BitmapSurface extends StreamBuffer {

    public BitmapSurface parent;
    public Palette palette;

    protected BitmapSurface() {
    }

    protected BitmapSurface(Palette palette, boolean empty) {
        this.palette = palette;
    }

    /**
     * Returns a rectangle at the origin covering the whole surface, and throws once the surface
     * has been disposed.
     */
    public final Rectangle2 createRegion() {
        this.checkNotDisposed();
        Point2 location = Point2.empty().copy();
        this.checkNotDisposed();
        return new Rectangle2(location, new Size(this.getWidth(), this.getHeight()).copy());
    }

    public abstract int getHeight();

    public final Palette getPalette() {
        return this.palette;
    }

    /**
     * The hooks fire only when the new palette is a different reference, so setting the same
     * palette again does nothing.
     */
    public final void setPalette(Palette value) {

        if (this.palette != value) {
            Palette oldPalette = this.palette;

            this.onPaletteChanging(oldPalette, value);
            this.palette = value;
            this.onPaletteChanged(oldPalette, value);
        }

    }

    public abstract int getWidth();

    /**
     * Intersects region with the rectangle from (0,0) of size |width| by |height|, so negative
     * sizes count as positive. Example: region (5,5,20,20) on a 10x10 image gives (5,5,5,5). An
     * empty intersection throws ArgumentException2.
     */
    public static Rectangle2 clipRegion(Rectangle2 region, int imageWidth, int imageHeight) {
        Rectangle2 rval = Rectangle2.intersect(region.copy(), new Rectangle2(new Point2(), new Size(PclUtils.abs(imageWidth), PclUtils.abs(imageHeight)))).copy();

        if (rval.getWidth() > 0 && rval.getHeight() > 0) {
            return rval;
        }

        throw new ArgumentException2("The rectangle has no common processing area. Cannot proceed.");
    }


    /**
     * Clips first, then requires at least width*height of the clipped area in pixels; extra
     * entries are allowed. Example: a 4x3 clipped area needs 12 or more colors.
     */
    public static Rectangle2 validateRegion(Rectangle2 region, Color[] pixels, int imageWidth, int imageHeight) {
        if (pixels == null) {
            throw new ArgumentNullException2("pixels");
        }

        Rectangle2 intersectedRegion = BitmapSurface.clipRegion(region.copy(), imageWidth, imageHeight).copy();
        if (pixels.length < intersectedRegion.getWidth() * intersectedRegion.getHeight()) {
            throw new ArgumentException2(StringHelper.format("The passed rectangle does not correspond to pixels array size. Expected: {0} pixels, passed: {1} pixels.",
                    new Object[]{intersectedRegion.getWidth() * intersectedRegion.getHeight(), pixels.length}));
        }

        return intersectedRegion;
    }

    public void onPaletteChanged(Palette oldPalette, Palette newPalette) {
    }

    public void onPaletteChanging(Palette oldPalette, Palette newPalette) {
    }


}
