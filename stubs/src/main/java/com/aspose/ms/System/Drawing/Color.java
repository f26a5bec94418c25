/* Stand-in for com.aspose.ms.System.Drawing.Color (outside runtime helper): an ARGB color value, or the empty
   color; Bitmap and SolidBrush of the engine take it beside their own Color2. */
package com.aspose.ms.System.Drawing;

import com.aspose.ms.System.ArgumentException;

/**
 * Packs ARGB into one int beside an empty flag; equals compares both.
 */
public final class Color {
    public static final Color Empty = new Color(0, true);

    private final int argb;
    private final boolean empty;

    private Color(int argb, boolean empty) {
        this.argb = argb;
        this.empty = empty;
    }

    public static Color fromArgb(int argb) {
        return new Color(argb, false);
    }

    public static Color fromArgb(int alpha, int red, int green, int blue) {
        check(alpha, "alpha");
        check(red, "red");
        check(green, "green");
        check(blue, "blue");
        return new Color((alpha << 24) | (red << 16) | (green << 8) | blue, false);
    }

    private static void check(int value, String name) {
        if (value < 0 || value > 255) {
            throw new ArgumentException("'" + value + "' is not a valid value for '" + name + "'. '" + name
                    + "' should be greater than or equal to 0 and less than or equal to 255.");
        }
    }

    public static Color getWhite() {
        return fromArgb(0xFFFFFFFF);
    }

    /**
     * Plain ARGB value equal to fromArgb(255, 255, 0, 0); in System.Drawing, Color.Red is a named
     * color that equals no FromArgb result.
     */
    public static Color getRed() {
        return fromArgb(0xFFFF0000);
    }

    public static Color getTransparent() {
        return fromArgb(0x00FFFFFF);
    }

    public int getA() {
        return (argb >>> 24) & 0xFF;
    }

    public int getR() {
        return (argb >>> 16) & 0xFF;
    }

    public int getG() {
        return (argb >>> 8) & 0xFF;
    }

    public int getB() {
        return argb & 0xFF;
    }

    public int toArgb() {
        return argb;
    }

    /** The same color as Color2. */
    public Color2 toColor2() {
        return empty ? new Color2() : Color2.fromArgb(argb);
    }

    public Color Clone() {
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Color && ((Color) obj).argb == argb && ((Color) obj).empty == empty;
    }

    @Override
    public int hashCode() {
        return argb;
    }

    @Override
    public String toString() {
        return empty ? "Color [Empty]" : "Color [A=" + getA() + ", R=" + getR() + ", G=" + getG() + ", B=" + getB() + "]";
    }
}
