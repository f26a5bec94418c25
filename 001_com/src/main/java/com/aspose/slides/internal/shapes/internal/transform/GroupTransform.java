/*
 * Adds a child coordinate frame to the base transform: a child extent (scaleX, scaleY) and a child
 * offset (translateX, translateY) that give the rectangle the group's shapes are laid out in.
 * getTranslateMatrix maps that frame onto the group's own offset and extent. rotationMatrix moves
 * the child-rectangle center onto the group center at a given scale. scaleBy and translateBy keep
 * the child frame in step with the box, and resetTransform makes the child frame equal to the box.
 */
package com.aspose.slides.internal.shapes.internal.transform;

import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.drawing.render.PointF;

public class GroupTransform extends Transform {
    private double scaleX;

    /**
     * Moves the child-rectangle center from getCenterPoint to the origin, scales it, and then
     * moves it onto the box center from getCenter. ShapeTransformState uses the result as the
     * offset path for inner shapes.
     */
    public Matrix rotationMatrix(double scaleX, double scaleY) {
        Matrix scaleMatrix = new Matrix();

        PointF g = getCenterPoint().copy();

        PointF p = getCenter().copy();

        scaleMatrix.translate(-g.getX(), -g.getY(), 1);
        scaleMatrix.scale((float) scaleX, (float) scaleY, 1);
        scaleMatrix.translate(p.getX(), p.getY(), 1);

        return scaleMatrix;
    }

    public Matrix getShapeMatrix() {
        Matrix mat = getTranslateMatrix();

        mat.multiply(getRotateMatrix(), 1);

        return mat;
    }

    /**
     * Maps a child coordinate u to x + w*(u - translateX). Example: offset 100, extent 200, child
     * offset 50 and child extent 100 give w 2 and dx 0, so child 50 lands on 100 and child 150
     * lands on 300.
     */
    public Matrix getTranslateMatrix() {
        float h = scaleHeight();
        float w = scaleWidth();
        float dx = (float) (getX() - w * getTranslateX());
        float dy = (float) (getY() - h * getTranslateY());

        return new Matrix(w, 0, 0, h, dx, dy);
    }

    private float scaleHeight() {
        float h;
        // A zero height or zero child extent falls back to 1 instead of dividing by zero.
        if (getHeight() != 0 && getScaleY() != 0) {
            h = (float) (getHeight() / getScaleY());
        } else {
            h = 1;
        }
        return h;
    }

    private float scaleWidth() {
        float w;

        if (getWidth() != 0 && getScaleX() != 0) {
            w = (float) (getWidth() / getScaleX());
        } else {
            w = 1;
        }
        return w;
    }

    /**
     * After this, width over scaleX and height over scaleY are 1 (or fall back to 1) and dx and dy
     * are 0, so getTranslateMatrix becomes the identity.
     */
    public void resetTransform() {
        setScaleX(getWidth());
        setScaleY(getHeight());
        setTranslateX(getX());
        setTranslateY(getY());
    }

    @Override
    public void scaleBy(double dx, double dy) {
        super.scaleBy(dx, dy);

        // The base call has already scaled the box around its center, which leaves the center
        // where it was. The child offset is therefore scaled about that same point, and the ratio
        // of extent to child extent does not change.
        Matrix mat = new Matrix();

        PointF p = getCenter().copy();

        mat.translate(-p.getX(), -p.getY(), 1);
        mat.scale((float) dx, (float) dy, 1);
        mat.translate(p.getX(), p.getY(), 1);

        PointF pos = mat.transformPoint(getTranslation().copy()).copy();

        setTranslation(pos);

        scaleX *= dx;
        scaleY *= dy;
    }

    @Override
    public Transform copy() {
        GroupTransform tr = new GroupTransform();

        copyGroupInto(tr);

        return tr;
    }

    @Override
    public void translateBy(float cx, float cy) {
        super.translateBy(cx, cy);

        // The child offset moves with the box, so getLeft and getTop stay the same.
        translateX += cx;
        translateY += cy;
    }

    protected void copyGroupInto(GroupTransform dest) {
        super.copyInto(dest);

        dest.scaleY = scaleY;
        dest.scaleX = scaleX;
        dest.translateX = translateX;
        dest.translateY = translateY;
    }

    public double getScaleX() {
        return scaleX;
    }

    public void setScaleX(double value) {
        scaleX = value;
    }

    private double scaleY;

    public double getScaleY() {
        return scaleY;
    }

    public void setScaleY(double value) {
        scaleY = value;
    }

    public PointF getTranslation() {
        return new PointF((float) getTranslateX(), (float) getTranslateY());
    }

    public void setTranslation(PointF value) {
        setTranslateX(value.getX());
        setTranslateY(value.getY());
    }

    private double translateX;

    public double getTranslateX() {
        return translateX;
    }

    public void setTranslateX(double value) {
        translateX = value;
    }

    private double translateY;

    public double getTranslateY() {
        return translateY;
    }

    public void setTranslateY(double value) {
        translateY = value;
    }

    public double getLeft() {
        return super.getX() - getTranslateX();
    }

    public double getTop() {
        return super.getY() - getTranslateY();
    }

    public float getScaleWidth() {
        return 1f * scaleWidth();
    }

    public float getScaleHeight() {
        return 1f * scaleHeight();
    }

    public PointF getCenterPoint() {
        return new PointF((float) (getTranslateX() + getScaleX() / 2), (float) (getTranslateY() + getScaleY() / 2));
    }
}
