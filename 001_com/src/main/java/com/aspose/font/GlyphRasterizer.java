package com.aspose.font;

import aspose.pcl.render.NumberParser;

/**
 * Builds a fixed-point outline from the glyph, transforms it by the matrix
 * and rasterizes it into a bitmap layout stored on the request.
 */
final class GlyphRasterizer extends GlyphOperation
{
    public GlyphRasterizer(PathElement instruction)
    {
        super(instruction);
    }

    /**
     * Only a PathMarker instruction gets a rasterized layout. Any other instruction returns once
     * the outline has been built and transformed.
     */
    @Override
    protected final void emit(final AffineMatrix matrix,
                              final FontSaveOptions options,
                              final PathElement instruction)
    {
        final AffineMatrix fontMatrix = matrix;
        RasterRequest output = new RasterRequest();
        OutlineBuilder builder = new OutlineBuilder();
        // The first pass only counts points and contours, the second fills them in.
        builder.buildOutline(options, true);
        // The counting pass must come first. OutlineBuilder sizes its arrays from the counts on
        // the first fill, so the reverse order allocates arrays of length zero.
        builder.buildOutline(options, false);
        output.outline = builder.outline;

        // Linear part of the matrix in fixed point, scaled by 64 and by 65536.
        FixedMatrix fixedMatrix = new FixedMatrix();
        // For example, elements[0] = 1.0 gives 1.0 * 64 * 65536 = 4194304.
        fixedMatrix.xx = (long) (fontMatrix.elements[0] * 64.0 * 65536.0);
        fixedMatrix.xy = (long) (fontMatrix.elements[1] * 64.0 * 65536.0);
        fixedMatrix.yx = (long) (fontMatrix.elements[2] * 64.0 * 65536.0);
        fixedMatrix.yy = (long) (fontMatrix.elements[3] * 64.0 * 65536.0);
        output.outline.transform(fixedMatrix);

        // Shift by the scaled offset of the bounds' minimum x and by the
        // translation part of the matrix.
        final long shift = NumberParser.roundToFixed(
            (long) (options.subsetFont.getBounds().minX - options.subsetFont.getMinX()),
            fixedMatrix.xx);
        // Translation is scaled by 64 only: elements[4] = 2.5 gives 160, which is 2.5 pixels.
        output.outline.translate(
            -shift + (long) (fontMatrix.elements[4] * 64.0),
            (long) (fontMatrix.elements[5] * 64.0));

        final RasterRequest request = output;
        Slot slot;
        if (request == null || !(instruction instanceof PathElement.PathMarker))
        {
            return;
        }
        request.source = (PathElement.PathMarker) instruction;
        new RasterParams();
        LongBounds boundary = new LongBounds();
        slot = new Slot();
        output.outline.computeBounds(boundary);
        // Snap the bounds to the pixel grid (64 units per pixel).
        boundary.left = boundary.left & ~63L;
        boundary.top = boundary.top & ~63L;
        boundary.right = NumberParser.alignUp(boundary.right);
        boundary.bottom = NumberParser.alignUp(boundary.bottom);
        // For example, left 128 and right 320 give a width of 192 >> 6 = 3 pixels.
        long imageWidth = (boundary.right - boundary.left) >> 6;
        long imageHeight = (boundary.bottom - boundary.top) >> 6;
        if ((request.flags & 0xffffffffL & 1L) != 0L)
        {
            request.flags = request.flags & 0xffffffffL & ~1L;
        }
        BitmapLayout bands = new BitmapLayout();
        bands.width = (int) imageWidth;
        bands.height = (int) imageHeight;
        bands.stride = (int) imageWidth;
        request.flags |= 1L;
        // Moves the snapped top-left corner to the origin for the scan converter. Line 244 moves
        // it back, so the outline keeps its position after rasterizing.
        output.outline.translate(-boundary.left, -boundary.top);

        slot.kind = request.source;
        slot.node = bands;
        slot.payload = output.outline;
        slot.index = 1;
        slot.node.originX = (int) (boundary.left >> 6);
        slot.node.originY = (int) (boundary.top >> 6);
        ScanConverter converter = new ScanConverter();
        converter.outline = output.outline;
        int scanStatus = converter.rasterize(slot);
        output.outline.translate(boundary.left, boundary.top);
        // A layout is stored only when rasterize returns 0. Otherwise request.layout keeps its
        // earlier value.
        if (scanStatus == 0)
        {
            request.layout = bands;
        }
    }
}
