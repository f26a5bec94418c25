/*
 * Stand-in for com.aspose.cad.fileformats.cad.CadPoint (outside cad engine):
 * a point of a drawing (extents, minimum and maximum).
 */
package com.aspose.cad.fileformats.cad;

public class CadPoint {
    private double x;
    private double y;

    public CadPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    void set(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
