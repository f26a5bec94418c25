/*
 * Stand-in for com.aspose.imaging.fileformats.png.PngColorType (outside imaging engine):
 * the PNG colour types (the stand-in writes what ImageIO writes for the picture).
 */
package com.aspose.imaging.fileformats.png;

public final class PngColorType {
    public static final int Grayscale = 0;
    public static final int Truecolor = 2;
    public static final int IndexedColor = 3;
    public static final int GrayscaleWithAlpha = 4;
    public static final int TruecolorWithAlpha = 6;

    private PngColorType() {
    }
}
