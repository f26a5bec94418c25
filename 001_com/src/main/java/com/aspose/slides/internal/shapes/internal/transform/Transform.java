/*
 * Describes a shape box by offset, size, rotation angle and horizontal and vertical flips, and
 * builds matrices from those values. The rotate matrix flips and rotates around the box center,
 * and the shape matrix combines it with a translation by the offset. scaleBy and translateBy
 * change the box in place. copy duplicates the box through copyInto, which subclasses extend.
 */
package com.aspose.slides.internal.shapes.internal.transform;

import com.aspose.slides.engine.drawing.core.common.Angle;
import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;

public class Transform {
    private boolean flipV;

    public boolean isFlipV() {
        return flipV;
    }

    public void setFlipV(boolean value) {
        flipV = value;
    }

    private Angle rotation = new Angle();

    public Angle getRotation() {
        return rotation;
    }

    public void setRotation(Angle value) {
        rotation = value;
    }

    private double width;

    public double getWidth() {
        return width;
    }

    public void setWidth(double value) {
        width = value;
    }

    private boolean flipH;

    public boolean isFlipH() {
        return flipH;
    }

    public void setFlipH(boolean value) {
        flipH = value;
    }

    private double height;

    public double getHeight() {
        return height;
    }

    public void setHeight(double value) {
        height = value;
    }

    public SizeF getSize() {
        return new SizeF((float) getWidth(), (float) getHeight());
    }

    /**
     * A pure translation by the offset; GroupTransform replaces it with one that also maps its
     * child frame.
     */
    public Matrix getTranslateMatrix() {
        return new Matrix(1, 0, 0, 1, (float) getX(), (float) getY());
    }

    public Matrix getShapeMatrix() {
        Matrix mat = getTranslateMatrix();

        mat.multiply(getRotateMatrix(), 1);

        return mat;
    }

    // Flips and rotates around the shape center.
    public Matrix getRotateMatrix() {
        PointF p = getCenter().copy();

        Matrix mat = new Matrix();

        mat.translate(-p.getX(), -p.getY(), 1);
        // The flip comes before the rotation, so a flipped shape is mirrored in its own frame and
        // then turned.
        mat.scale(isFlipH() ? -1f : 1f, isFlipV() ? -1f : 1f, 1);
        mat.rotate((float) getRotation().getDegrees(), 1);
        mat.translate(p.getX(), p.getY(), 1);

        return mat;
    }

    /**
     * Moves the offset so the center stays fixed while width and height scale. Example: x 0 and
     * width 10 with dx 2 give center 5, new x 5 + 2*(0 - 5) = -5 and width 20, so the center is
     * still 5.
     */
    public void scaleBy(double dx, double dy) {
        Matrix mat = new Matrix();

        PointF p = getCenter().copy();

        mat.translate(-p.getX(), -p.getY(), 1);
        mat.scale((float) dx, (float) dy, 1);
        mat.translate(p.getX(), p.getY(), 1);

        PointF pos = mat.transformPoint(getPosition().copy()).copy();

        setPosition(pos);

        width *= dx;
        height *= dy;
    }

    public void translateBy(float cx, float cy) {
        // Only the offset moves; size, rotation and flips stay as they were.
        x += cx;
        y += cy;
    }

    public Transform copy() {
        Transform tr = new Transform();

        copyInto(tr);

        return tr;
    }

    protected void copyInto(Transform dest) {
        dest.flipH = flipH;
        dest.height = height;
        // The Angle reference is assigned directly, so both transforms hold the same instance.
        dest.rotation = rotation;
        dest.flipV = flipV;
        dest.width = width;
        dest.x = x;
        dest.y = y;
    }

    private double x;

    public double getX() {
        return x;
    }

    public void setX(double value) {
        x = value;
    }

    private double y;

    public double getY() {
        return y;
    }

    public void setY(double value) {
        y = value;
    }

    public PointF getPosition() {
        return new PointF((float) getX(), (float) getY());
    }

    public void setPosition(PointF value) {
        setX(value.getX());
        setY(value.getY());
    }

    public RectangleF getBounds() {
        return new RectangleF((float) getX(), (float) getY(), (float) getWidth(), (float) getHeight());
    }

    public PointF getHalfSize() {
        return new PointF((float) (getWidth() / 2), (float) (getHeight() / 2));
    }

    public PointF getCenter() {
        return new PointF((float) (getX() + getWidth() / 2), (float) (getY() + getHeight() / 2));
    }

    /**
     * A plain transform has no child frame, so its scale is 1. ShapeTransformState multiplies by
     * this value when it derives inner scales.
     */
    public float getScaleWidth() {
        return 1f;
    }

    public float getScaleHeight() {
        return 1f;
    }

    public double getLeft() {
        return getX();
    }

    public double getTop() {
        return getY();
    }

}
