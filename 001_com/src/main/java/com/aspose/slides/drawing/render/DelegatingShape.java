/*
 * Forwards every java.awt.Shape query to a wrapped Shape, so a subclass can stand in for that
 * shape while adding its own behavior. Each forwarding method goes through getShape() rather than
 * the field. A subclass that overrides getShape, or calls setShape, therefore changes the target
 * of all later calls.
 */
package com.aspose.slides.drawing.render;

import com.aspose.ms.System.Disposable;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public abstract class DelegatingShape implements Disposable, Shape
{
    /**
     * Not checked for null; while it is null, every forwarding call throws NullPointerException.
     */
    private Shape shape;

    protected DelegatingShape(Shape shape) {
        this.shape = shape;
    }

    protected Shape getShape() {
        return shape;
    }

    /**
     * The replacement takes effect on the next call. Path iterators already handed out came from
     * the old shape.
     */
    protected void setShape(Shape shape) {
        this.shape = shape;
    }

	public void dispose()
	{
        markDisposed(true);
	}

	private void markDisposed(boolean b)
	{
	}

	@Override
    public Rectangle getBounds() {
        return getShape().getBounds();
    }

    @Override
    public boolean contains(double x, double y) {
        return getShape().contains(x, y);
    }

    @Override
    public boolean contains(Point2D point) {
        return getShape().contains(point);
    }

    @Override
    public boolean contains(double x, double y, double w, double h) {
        return getShape().contains(x, y, w, h);
    }

    @Override
    public boolean contains(Rectangle2D rectangle) {
        return getShape().contains(rectangle);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform transform) {
        return getShape().getPathIterator(transform);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform transform, double flatness) {
        return getShape().getPathIterator(transform, flatness);
    }

    @Override
    public Rectangle2D getBounds2D() {
        return getShape().getBounds2D();
    }

    @Override
    public boolean intersects(double x, double y, double w, double h) {
        return getShape().intersects(x, y, w, h);
    }

    @Override
    public boolean intersects(Rectangle2D rectangle) {
        return getShape().intersects(rectangle);
    }
}
