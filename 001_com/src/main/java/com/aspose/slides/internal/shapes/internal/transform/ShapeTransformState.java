/*
 * Holds the built-up placement state for one level of nested shapes: the shape's original
 * transform, a working copy moved into the outer frame, x and y scales, flip signs, a summed
 * rotation angle and two offset matrices. derive builds the state for an inner shape from this
 * outer one in four fixed steps: translation, scale, group setup and parent offset. getPath and
 * getChildPath turn a finished state into matrices that scale, flip and rotate around the half
 * size and then place the shape in the outer frame.
 */
package com.aspose.slides.internal.shapes.internal.transform;

import com.aspose.slides.encoding.AngleUtil;
import com.aspose.slides.engine.drawing.core.common.Angle;
import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.runtime.util.ClassUtil;

public class ShapeTransformState {
    public ShapeTransformState() {
        this(new Transform());
    }

    /**
     * The given transform is kept unchanged in parentTransform, while transform gets a copy that
     * the derive steps move and scale.
     */
    private ShapeTransformState(Transform transform) {
        setParentTransform(transform);

        setTransform(transform.copy());
    }

    private double scaleX = 1;

    public double getScaleX() {
        return scaleX;
    }

    public void setScaleX(double value) {
        scaleX = value;
    }


    private double scaleY = 1;

    public double getScaleY() {
        return scaleY;
    }

    public void setScaleY(double value) {
        scaleY = value;
    }

    private double chScaleX = 1;

    public double getChScaleX() {
        return chScaleX;
    }

    public void setChScaleX(double value) {
        chScaleX = value;
    }

    private double chScaleY = 1;

    public double getChScaleY() {
        return chScaleY;
    }

    public void setChScaleY(double value) {
        chScaleY = value;
    }

    private double rotationAngle;

    public double getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(double value) {
        rotationAngle = value;
    }

    private Transform parentTransform;

    public Transform getParentTransform() {
        if (parentTransform == null) {
            parentTransform = new Transform();
        }
        return parentTransform;
    }

    public void setParentTransform(Transform value) {
        parentTransform = value;
    }

    private Transform transform;

    public Transform getTransform() {
        if (transform == null) {
            transform = new Transform();
        }
        return transform;
    }

    public void setTransform(Transform value) {
        transform = value;
    }

    /**
     * The order matters. applyTranslation scales a group's child frame, and applyGroup then
     * compares that scaled frame with the original one. applyGroup also reads the scales that
     * applyScale has just set.
     */
    public ShapeTransformState derive(Transform shapeTransform) {
        ShapeTransformState state = new ShapeTransformState(shapeTransform);

        state.applyTranslation(this);

        state.applyScale(this);

        state.applyGroup();

        state.applyParentOffset(this);

        return state;
    }

    private void applyScale(ShapeTransformState parent) {
        // Near 90 or 270 degrees the shape's width lies along the outer y axis, so the outer
        // scales swap. getScaleWidth is 1 for a plain transform and width over child extent for a
        // group.
        if (isRotated90(getParentTransform().getRotation())) {
            double scaleswapX = parent.getScaleY() * getParentTransform().getScaleWidth();
            double scaleswapY = parent.getScaleX() * getParentTransform().getScaleHeight();
            setScaleX(scaleswapX);
            setScaleY(scaleswapY);
        } else {
            double scaleX = parent.getScaleX() * getParentTransform().getScaleWidth();
            double scaleY = parent.getScaleY() * getParentTransform().getScaleHeight();
            setScaleX(scaleX);
            setScaleY(scaleY);
        }
    }

    private void applyTranslation(ShapeTransformState parent) {
        // The working copy's center is mapped through the outer offset path, and the box is
        // shifted by the difference before it is scaled about its new center. At the root the
        // offset path is the identity, so nothing shifts.
        PointF center = getTransform().getCenter().copy();

        PointF centerInner = parent.getOffsetPath().transformPoint(center.copy()).copy();

        getTransform().translateBy(centerInner.getX() - center.getX(), centerInner.getY() - center.getY());

        if (isRotated90(getParentTransform().getRotation())) {
            getTransform().scaleBy(parent.getScaleY(), parent.getScaleX());
        } else {
            getTransform().scaleBy(parent.getScaleX(), parent.getScaleY());
        }
    }

    // True when the rotation is closer to 90 or 270 degrees, so width and height swap.
    public static boolean isRotated90(Angle rotation) {
        double degree = rotation.getDegrees();
        return (degree >= 45.0 && degree < 135) || (degree >= 225.0 && degree < 315);
    }

    private void applyParentOffset(ShapeTransformState parent) {
        Matrix rotation = getTransform().getRotateMatrix();

        setChOffsetPath(parent.getChOffsetPath().copy());

        getChOffsetPath().multiply(rotation, 0);

        // Rotation adds up in radians from level to level, and each flip of this shape turns the
        // sign of the matching child scale.
        setRotationAngle(parent.getRotationAngle() + getParentTransform().getRotation().getRadians());

        setChScaleX(parent.getChScaleX() * (getParentTransform().isFlipH() ? -1.0 : 1.0));

        setChScaleY(parent.getChScaleY() * (getParentTransform().isFlipV() ? -1.0 : 1.0));
    }

    public Matrix getChildPath() {
        PointF cr = getParentTransform().getCenter().copy();

        PointF c = getTransform().getCenter().copy();

        // The two offsets below add up to c minus the half size. Example: half size (50, 25) and
        // mapped center (200, 100) give a total shift of (150, 75).
        getChOffsetPath().transformPoint(c.copy()).copyTo(c);

        Matrix scaleMatrix = new Matrix();

        scaleMatrix.offset(c.getX() - cr.getX(), c.getY() - cr.getY());

        float sx = getParentTransform().getHalfSize().getX();
        float sy = getParentTransform().getHalfSize().getY();

        scaleMatrix.offset(cr.getX() - sx, cr.getY() - sy);

        return scaleMatrix;
    }

    public Matrix getPath() {
        Matrix mat = new Matrix();

        float sx = getParentTransform().getHalfSize().getX();
        float sy = getParentTransform().getHalfSize().getY();

        // Pivots on the half size, which is the box center in local coordinates with the origin at
        // the top-left. Scale, flip and rotation are applied around that point in this order.
        mat.translate(-sx, -sy, 1);
        mat.scale((float) getScaleX(), (float) getScaleY(), 1);
        mat.scale((float) getChScaleX(), (float) getChScaleY(), 1);
        mat.rotate((float) AngleUtil.toDegrees(getRotationAngle()), 1);
        mat.translate(sx, sy, 1);

        return mat;
    }

    private void applyGroup() {
        // Only group shapes get an offset path here; every other state keeps the identity matrix
        // from the field initializer.
        GroupTransform group = (GroupTransform) ClassUtil.asType(getTransform(), GroupTransform.class);

        if (group == null) {
            return;
        }

        GroupTransform parentGroup = (GroupTransform) getParentTransform();

        float dx = group.getCenterPoint().getX() - parentGroup.getCenterPoint().getX();
        float dy = group.getCenterPoint().getY() - parentGroup.getCenterPoint().getY();

        setOffsetPath(group.rotationMatrix(getScaleX(), getScaleY()));

        getOffsetPath().translate(dx, dy, 0);

        // This runs last, so the child frame is read before it is made equal to the box.
        group.resetTransform();
    }

    private Matrix offsetPath = new Matrix();

    public Matrix getOffsetPath() {
        return offsetPath;
    }

    public void setOffsetPath(Matrix value) {
        offsetPath = value;
    }

    private Matrix chOffsetPath = new Matrix();

    public Matrix getChOffsetPath() {
        return chOffsetPath;
    }

    public void setChOffsetPath(Matrix value) {
        chOffsetPath = value;
    }

}
