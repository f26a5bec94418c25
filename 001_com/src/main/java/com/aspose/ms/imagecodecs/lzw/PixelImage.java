package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.NotSupportedException;

import java.awt.Color;

/**
 * Represents pixel image.
 */
public abstract class PixelImage extends BitmapImage {
    /**
     * Initializes a new instance of the {@link PixelImage} class.
     */
    protected PixelImage() {
        super();
    }

    protected PixelImage(Palette2 palette, boolean isMono) {
        super(palette, isMono);
    }

    /**
     * Resolution is fixed at 96 on both axes; the setters and setResolution change nothing.
     */
    public double getHorizontalResolution() {
        return 96;
    }

    public void setHorizontalResolution(double value) {
        // TODO: Should it be like this?
    }

    public double getVerticalResolution() {
        return 96;
    }

    public void setVerticalResolution(double value) {
        // TODO: Should it be like this?
    }

    /**
     * Gets the color of a single pixel.
     *
     * @param x Pixel X coordinate
     * @param y Pixel Y coordinate
     * @return Pixel color.
     */
    public Color getPixel(int x, int y) {
        checkNotDisposed();

        // OPT: Read min data only
        Rectangle2 singlePixel = new Rectangle2(x, y, 1, 1);

        PixelBufferWriter writer = new PixelBufferWriter(singlePixel.copy());
        readRegion(singlePixel.copy(), true, writer);
        return writer.getPixels()[0];
    }

    public void setPixel(int x, int y, Color color) {
        checkNotDisposed();

        writeRegion(new Rectangle2(x, y, 1, 1), new Color[] { color }, true);
    }

    /**
     * Get array of pixels of particular row.
     *
     * @param y id of row
     * @return pixels.
     */
    public Color[] getRow(int y) {
        checkNotDisposed();

        // A full row: getX() gives the width.
        Rectangle2 row = new Rectangle2(0, y, getX(), 1);
        PixelBufferWriter writer = new PixelBufferWriter(row.copy());

        readRegion(row.copy(), true, writer);

        return writer.getPixels();
    }

    /**
     * Sets array of pixels of particular row.
     *
     * @param y      id of row
     * @param colors new pixel data.
     */
    public void setRow(int y, Color[] colors) {
        checkNotDisposed();

        writeRegion(new Rectangle2(0, y, getX(), 1), colors, true);
    }

    /**
     * Passes given region of pixels into given pixel blitter.
     *
     * @param region  Region being called.
     *                Pass <seealso cref="Image.Bounds" /> if you need complete region.
     * @param blitter Pixel blitter to pass data into.
     */
    public void fetchPixels(Rectangle2 region, PixelBlitter blitter) {
        checkNotDisposed();

        readRegion(region.copy(), true, blitter);
    }

    /**
     * Get array of pixels of particular region.
     *
     * @param region Region being read.
     *               Pass <seealso cref="Image.Bounds" /> if you need complete region.
     * @return Pixel data of particular region.
     */
    public Color[] getPixels(Rectangle2 region) {
        checkNotDisposed();

        // The writer is sized to the requested region, while readRegion clips its own copy to the
        // image. Any part outside the image stays as newTransparentColors created it.
        PixelBufferWriter writer = new PixelBufferWriter(region.copy());

        readRegion(region.copy(), true, writer);

        return writer.getPixels();
    }

    /**
     * Sets array of pixels into particular region.
     *
     * @param region Region being updated. Pass <seealso cref="Image.Bounds" /> if you need complete image to be updated.
     * @param colors New pixel data.
     */
    public void setPixels(Rectangle2 region, Color[] colors) {
        checkNotDisposed();

        writeRegion(region.copy(), colors, true);
    }

    public void setResolution(double horizontalResolution, double verticalResolution) {
        // Do nothing. Resolution can't be applied to pixel image.
    }

    public void applyPalette(Palette2 palette, boolean preserveData) {
        if (preserveData) {
            // Pixels are read under the old palette and written back after setPalette. Swapping
            // these steps would read the existing data through the new palette.
            Rectangle2 bounds = getBounds().copy();
            Color[] colors = getPixels(bounds.copy());

            setPalette(palette);
            setPixels(bounds.copy(), colors);
        } else {
            setPalette(palette);
        }
    }

    /**
     * Receives the region already clipped to the image by readRegion.
     */
    protected abstract void readPixelData(Rectangle2 region, PixelBlitter blitter);

    /**
     * Receives the region as returned by checkPixels, unless called through TargetPixelWriter.
     */
    protected abstract void writePixelData(Rectangle2 region, Color[] pixels);

    public void resize(int width, int height, int bitsPerPixel) {
        throw new NotSupportedException();
    }

    protected void afterDispose() {
        super.afterDispose();
    }

    static void copyRegion(Positioned parent, Rectangle2 region, Color[] pixels, Palette2 palette) {
    }

    private Color[] readRegion(Rectangle2 region, boolean scale, PixelBlitter blitter) {
        checkNotDisposed();

        // The clipped rectangle is stored back into region. Every caller passes a copy, so its own
        // rectangle stays unchanged.
        clipToImage(region.copy()).copyTo(region);

        Color[] pixels = readInto(region.copy(), null, scale, blitter);

        return pixels;
    }

    private void writeRegion(Rectangle2 region, Color[] pixels, boolean scale) {
        checkNotDisposed();

        // The rectangle checkPixels returns replaces region before writing.
        checkPixels(region.copy(), pixels).copyTo(region);

        writePixelData(region.copy(), pixels);
    }

    private Color[] readInto(Rectangle2 region, Color[] pixels, boolean scale, PixelBlitter blitter) {
        Color[] result = null;

        readPixelData(region.copy(), blitter);
        return result;
    }
}
