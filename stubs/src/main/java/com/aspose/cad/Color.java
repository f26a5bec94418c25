/*
 * Stand-in for com.aspose.cad.Color (outside cad engine): a colour of the CAD
 * engine.
 */
package com.aspose.cad;

public class Color {
    private final int a;
    private final int r;
    private final int g;
    private final int b;

    private Color(int a, int r, int g, int b) {
        this.a = a;
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public static Color fromArgb(int alpha, int red, int green, int blue) {
        return new Color(alpha, red, green, blue);
    }

    public java.awt.Color toAwt() {
        return new java.awt.Color(r, g, b, a);
    }
}
