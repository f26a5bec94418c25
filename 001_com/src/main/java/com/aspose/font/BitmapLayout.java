package com.aspose.font;

/** Glyph rasterization target: row stride, extent and origin. */
final class BitmapLayout
{
    public int height = 0;
    public int width = 0;
    public int stride = 0;
    public int originX;
    public int originY;

    /**
     * GlyphRasterizer later sets the origin in whole pixels, from the snapped bounds.
     */
    public BitmapLayout()
    {
        this.originX = 0;
        this.originY = 0;
    }
}
