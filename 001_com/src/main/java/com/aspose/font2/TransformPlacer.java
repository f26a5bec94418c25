package com.aspose.font2;

/**
 * TransformPlacer class that extends Placer.
 */
class TransformPlacer extends Placer {

    /**
     * Constructs a TransformPlacer with the specified target.
     *
     * @param target the target to place
     */
    public TransformPlacer(Target target) {
        super(target);
    }

    /**
     * Applies layout with transformation.
     *
     * @param matrix the transformation matrix
     * @param entry the font entry
     * @param renderer the rendering target
     */
    @Override
    protected void applyLayout(AffineMatrix2 matrix, FontEntry entry, Target renderer) {
        GlyphNode node = computeTransform(entry, matrix);

        if (node != null) {
            // Passed as null along with zero offsets to renderGlyph.
            CordicVector vector = null;

            // Check if renderer is TransformTarget
            if (renderer instanceof TransformTarget) {
                node.table = (TransformTarget)renderer;
                GlyphRenderer glyphRenderer = new GlyphRenderer();
                glyphRenderer.renderGlyph(node, vector, 0, 0);
            }
        }
    }

    /**
     * Computes the transformation for the glyph.
     *
     * @param entry the font entry
     * @param matrix the transformation matrix
     * @return the glyph node with transformation applied
     */
    private GlyphNode computeTransform(FontEntry entry, AffineMatrix2 matrix) {
        GlyphNode node = new GlyphNode();

        // Create GlyphTableBuilder and collect glyphs
        GlyphTableBuilder builder = new GlyphTableBuilder();
        builder.collect(entry);
        node.glyphs = builder.getTable();

        // Create Matrix2D and apply transformations
        Matrix2D transform = new Matrix2D();
        transform.a = (long)(matrix.getA() * 64.0 * 65536.0);
        transform.b = (long)(matrix.getB() * 64.0 * 65536.0);
        transform.c = (long)(matrix.getC() * 64.0 * 65536.0);
        transform.d = (long)(matrix.getD() * 64.0 * 65536.0);

        // Apply transformation
        node.glyphs.transform(transform);

        // Calculate offset from (Right - Left) and a
        long offsetX = FixedMath.divide((long)(entry.getDescriptor().getBounds().right - entry.getDescriptor().getLeft()), transform.a);

        // Set origin with offset
        node.glyphs.setOrigin(-offsetX + (long)(matrix.getE() * 64.0), (long)(matrix.getF() * 64.0));

        return node;
    }
}
