package com.aspose.font2;

/**
 * Abstract Placer class for placing glyphs on a target.
 */
public abstract class Placer implements PlacementStrategy {

    /**
     * Passed to applyLayout on every placement.
     */
    private Target context;

    /**
     * Constructs a Placer with the specified target context.
     *
     * @param context the target context
     */
    public Placer(Target context) {
        this.context = context;
    }

    /**
     * Places a glyph at the specified index with a default matrix.
     *
     * @param entry the font entry
     * @param index the glyph index
     * @throws CloneNotSupportedException if cloning fails
     */
    public void place(Font2 entry, int index) throws CloneNotSupportedException {
        placeAt(entry, index, new AffineMatrix2());
    }

    /**
     * Places a glyph at the specified index with the given matrix.
     *
     * @param entry the font entry
     * @param index the glyph index
     * @param matrix the transformation matrix
     * @throws CloneNotSupportedException if cloning fails
     */
    public void placeAt(Font2 entry, int index, AffineMatrix2 matrix) throws CloneNotSupportedException {
        placeItemAt(entry, new IntValue(index), matrix);
    }

    /**
     * Places a glyph for the specified key with a default matrix.
     *
     * @param entry the font entry
     * @param key the glyph key
     * @throws CloneNotSupportedException if cloning fails
     */
    public void placeItem(Font2 entry, Value key) throws CloneNotSupportedException {
        placeItemAt(entry, key, new AffineMatrix2());
    }

    /**
     * Places a glyph for the specified key with the given matrix.
     *
     * @param font the font entry
     * @param key the glyph key
     * @param matrix the transformation matrix
     * @throws CloneNotSupportedException if cloning fails
     */
    public void placeItemAt(Font2 font, Value key, AffineMatrix2 matrix) throws CloneNotSupportedException {
        // Copy the caller's matrix field by field so the later steps work on a separate instance.
        AffineMatrix2 transform = new AffineMatrix2();
        transform.setA(matrix.getA());
        transform.setB(matrix.getB());
        transform.setC(matrix.getC());
        transform.setD(matrix.getD());
        transform.setE(matrix.getE());
        transform.setF(matrix.getF());

        // Check if font is Legacy type and get appropriate matrix
        AffineMatrix2 finalMatrix;
        if (com.aspose.slides.arrays.StringHelper.equalsString(font.getKind().getName(), FontKinds.getLegacyType().getName())) {
            finalMatrix = ((WidthMetricsProvider) font.getWidthMetrics()).getMatrixFor(key).multiply(transform);
        } else {
            finalMatrix = font.getWidthMetrics().getMetricsTable().multiply(transform);
        }

        FontEntry fontEntry = resolveTarget(font, key, finalMatrix);
        // A key with no glyph is skipped silently.
        if (fontEntry == null) {
            return; // Do nothing
        }

        applyLayout(finalMatrix, fontEntry, context);
    }

    /**
     * Resolves the target font entry.
     *
     * @param font the font entry
     * @param key the glyph key
     * @param matrix the transformation matrix
     * @return the resolved font entry, or null to skip
     * @throws CloneNotSupportedException if cloning fails
     */
    private FontEntry resolveTarget(Font2 font, Value key, AffineMatrix2 matrix) throws CloneNotSupportedException {
        return font.getGlyph(key);
    }

    /**
     * Applies the layout to the font entry. Must be implemented by subclasses.
     *
     * @param matrix the transformation matrix
     * @param entry the font entry
     * @param target the target to place the glyph on
     */
    protected abstract void applyLayout(AffineMatrix2 matrix, FontEntry entry, Target target);
}
