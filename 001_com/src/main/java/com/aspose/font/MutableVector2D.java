/*
 * Mutable 2D vector implementing PointTransform: copy returns a separate instance with the same
 * components, and translate adds the offsets to both components in place. PathVisitor receives it
 * through visitVector.
 */
package com.aspose.font;

public class MutableVector2D implements PointTransform {

    private double x;

    public final double getX() {
        return x;
    }

    public final void setX(double value) {
        x = value;
    }

    private double y;

    public final double getY() {
        return y;
    }

    public final void setY(double value) {
        y = value;
    }

    public MutableVector2D(double x, double y) {
        setX(x);
        setY(y);
    }

    @Override
    public final PointTransform copy() {
        return new MutableVector2D(getX(), getY());
    }

    @Override
    public final void translate(double offsetX, double offsetY) {
        this.setX(this.getX() + offsetX);
        this.setY(this.getY() + offsetY);
    }
}
