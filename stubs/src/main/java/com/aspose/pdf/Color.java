/* Stand-in for com.aspose.pdf.Color (outside pdf engine): an RGB colour for table rows. */
package com.aspose.pdf;

public final class Color {
    final int r;
    final int g;
    final int b;

    private Color(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public static Color fromArgb(int r, int g, int b) {
        return new Color(r, g, b);
    }
}
