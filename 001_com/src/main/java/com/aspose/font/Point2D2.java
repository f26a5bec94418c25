package com.aspose.font;

/**
 * Mutable 2D point implementing PointTransform: copy builds a new point with the same coordinates,
 * and translate shifts this point in place by the offsets. PathVisitor receives it through
 * visitPoint.
 */
public class Point2D2 implements PointTransform {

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

    public Point2D2(double x, double y) {
        setX(x);
        setY(y);
    }

    @Override
    public final PointTransform copy() {
        return new Point2D2(getX(), getY());
    }

    @Override
    public final void translate(double offsetX, double offsetY) {
        this.setX(this.getX() + offsetX);
        this.setY(this.getY() + offsetY);
    }
}
