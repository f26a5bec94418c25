package com.aspose.font;

/**
 * Glyph rasterization request: the source element, the outline, the
 * resulting bitmap layout and the flag bits.
 */
public final class RasterRequest
{
    public PathElement.PathMarker source;
    public GlyphOutline outline = new GlyphOutline();
    public BitmapLayout layout;
    /**
     * GlyphRasterizer sets bit 1 once it has prepared a bitmap layout.
     */
    public long flags;
}
