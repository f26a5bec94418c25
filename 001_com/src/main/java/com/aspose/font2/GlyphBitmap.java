package com.aspose.font2;

class GlyphBitmap {
    /// <summary>
    /// A font size, in points
    /// </summary>
    private double sizePoints;

    /// <summary>
    /// A font resolution, in dots per inch
    /// </summary>
    private int resolution;

    /// <summary>
    /// A font size in pixels
    /// </summary>
    private double sizePixels;

    /// <summary>
    /// Gets or sets the X coordinate of a glyph spacing (origin point).
    /// </summary>
    /// <value>
    /// The X coordinate of a origin point.
    /// </value>
    private int originX;

    /// <summary>
    /// Gets or sets the Y coordinate of a glyph spacing (origin point).
    /// </summary>
    /// <value>
    /// The Y coordinate of a origin point.
    /// </value>
    private int originY;

    /// <summary>
    /// Gets the font resolution.
    /// </summary>
    /// <value>
    /// The font resolution, in dots per inch (DPI).
    /// </value>
    public int getResolution() {
        return resolution;
    }

    /// <summary>
    /// Gets the size of a font, in points.
    /// </summary>
    /// <value>
    /// The size of a font, in points.
    /// </value>
    public double getSizePoints() {
        return sizePoints;
    }

    /// <summary>
    /// Gets the size of a font, in pixels.
    /// </summary>
    /// <value>
    /// The size of a font, in pixels.
    /// </value>
    public double getSizePixels() {
        return sizePixels;
    }

    /// <summary>
    /// A bitmap buffer for a glyph
    /// </summary>
    private byte[][] bitmap;

    /**
     * Returns the internal array, so writes by a caller change this bitmap.
     */
    public byte[][] getBitmap() {
        return bitmap;
    }


    /// <summary>
    /// Gets or sets the X coordinate of a glyph spacing (origin point).
    /// </summary>
    /// <value>
    /// The X coordinate of a origin point.
    /// </value>
    public int getOriginX() {
        return originX;
    }

    public void setOriginX(int value) {
        this.originX = value;
    }

    /// <summary>
    /// Gets or sets the Y coordinate of a glyph spacing (origin point).
    /// </summary>
    /// <value>
    /// The Y coordinate of a origin point.
    /// </value>
    public int getOriginY() {
        return originY;
    }

    public void setOriginY(int value) {
        this.originY = value;
    }

    /// <summary>
    /// Gets or sets the fill value.
    /// </summary>
    /// <value>
    /// The fill value.
    /// </value>
    private int fillValue;

    public int getFillValue() {
        return fillValue;
    }

    public void setFillValue(int value) {
        this.fillValue = value;
    }

    /**
     * sizePixels = points × dpi / 72. For example, 12 pt at 96 dpi gives 16 px and a [2][16]
     * bitmap: two column bytes of eight pixels each, sixteen rows.
     */
    public GlyphBitmap(int resolution, double sizePoints) {
        this.sizePoints = sizePoints;
        this.resolution = resolution;
        this.sizePixels = (this.sizePoints * this.resolution) / 72.0;
        // The outer index picks an 8-pixel-wide column and the inner index picks the row. Both
        // sizes round up so partial pixels still fit.
        bitmap = new byte[(int) Math.ceil(sizePixels / 8)][(int) Math.ceil(sizePixels)];
        originX = 0;
        originY = 0;
    }

    /**
     * Coordinates are relative to the origin. For example, x=19 with origin 0 sets bit 3 (value 8)
     * of column byte 2.
     */
    public void plotPixel(int x, int y) {
        var x1 = x - this.originX;
        var y1 = y - this.originY;

        // Check if the position is not outside of the origin point.
        if ((x1 < 0) || (y1 < 0)) return;

        // bitmap index
        int outerIndex = 0;

        // Find bitmap index byte
        while (x1 >= 8) {
            x1 -= 8;
            outerIndex++;
        }

        // Bounds are left to the array access itself, and no exception escapes this method.
        try {
            // Set the bit pixel
            getBitmap()[outerIndex][y1] |= (byte) (1 << (x1));
        }
            // Pixels outside the bitmap are ignored
        catch (IndexOutOfBoundsException ex) {
        }
    }
}
