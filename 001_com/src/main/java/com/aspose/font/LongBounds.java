package com.aspose.font;

/**
 * Bounding rectangle of an outline in fixed-point coordinates (64 units per pixel).
 */
final class LongBounds
{
    /**
     * GlyphRasterizer snaps left and top down, and right and bottom up, to multiples of 64.
     */
    public long left;
    public long top;
    public long right;
    public long bottom;
}
