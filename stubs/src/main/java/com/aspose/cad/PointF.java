/*
 * Stand-in for com.aspose.cad.PointF (outside cad engine): a point of the CAD
 * engine.
 */
package com.aspose.cad;

public class PointF {
    private final float x;
    private final float y;

    public PointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
