/*
 * Mutable bag of public per-font settings whose defaults are set at construction. Several numeric
 * fields start at Long.MIN_VALUE rather than zero, and the default matrix scales both axes by
 * 0.001 with no shear or offset, so 1000 units map to 1.0.
 */
package com.aspose.font2;

public class FontOptions {
    public boolean enabled;
    public long startOffset;
    public long endOffset;
    public long spanLength;
    public long markOffset;
    public long tableOffset;
    public long tableLength;
    public boolean verticalMode;
    public long cursorOffset;
    public long ascent = -100;
    public long descent = 50;
    public int fontWeight;
    public int formatVersion = 2;
    public AffineMatrix2 fontMatrix = new AffineMatrix2(new double[] {0.001, 0, 0, 0.001, 0, 0});
    public long minimumValue = Long.MIN_VALUE;
    public BoundingBox boundingBox = new BoundingBox(0, 0, 0, 0);
    public long sizeHint;
    /**
     * Empty rather than null, so its length can be read without a null check.
     */
    public double[] widths = new double[0];
    public long stemV;
    public long capHeight;
    public long minX = Long.MIN_VALUE;
    public long maxX = Long.MIN_VALUE;
    public long minY = Long.MIN_VALUE;
    public long maxY = Long.MIN_VALUE;
    public long italicAngle;
    public long underlinePosition;
    public long underlineThickness;
    public long fixedPitch;
    public long rowCount;
    public long defaultWidth = Long.MIN_VALUE;
    public long nominalWidth;
    public long xMin;
    public long yMin;
    public long defaultValue = 8720;
    public long leftBearing = Long.MIN_VALUE;
    public long rightBearing = Long.MIN_VALUE;
    public long advance = Long.MIN_VALUE;
    public long kerning;

    public FontOptions() {}
}
