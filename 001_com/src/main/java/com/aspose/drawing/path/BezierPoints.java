/*
 * Holds the four points of a cubic Bezier curve (start, two control points, end) as mutable PointF
 * fields that are overwritten but never replaced. Getters hand out the live field objects, while
 * the copy...To setters write a given point's coordinates into the stored one, so callers never
 * share a PointF they pass in. assignTo is the single copying routine behind copy, both clone
 * variants and CloneTo, and equals compares all four points by value.
 */
package com.aspose.drawing.path;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.util.AbstractBox;

/**
 * Bezier points
 */
public class BezierPoints extends AbstractBox {
    /**
     * Each field is created once and kept for the object's lifetime; every setter and assignTo
     * copies into it rather than reassigning it.
     */
    private PointF startPoint = new PointF();
    private PointF controlPoint1 = new PointF();
    private PointF controlPoint2 = new PointF();
    private PointF endPoint = new PointF();

    /**
     * Returns the stored instance itself, so changing the result changes this curve.
     */
    public final PointF getStartPoint() {
        return this.startPoint;
    }

    public final void copyStartPointTo(PointF value) {
        value.copyTo(this.startPoint);
    }

    public final PointF getControlPoint1() {
        return this.controlPoint1;
    }

    public final void copyControlPoint1To(PointF value) {
        value.copyTo(this.controlPoint1);
    }

    public final PointF getControlPoint2() {
        return this.controlPoint2;
    }

    public final void copyControlPoint2To(PointF value) {
        value.copyTo(this.controlPoint2);
    }

    public final PointF getEndPoint() {
        return this.endPoint;
    }

    public final void copyEndPointTo(PointF value) {
        value.copyTo(this.endPoint);
    }

    /**
     * Copies these points into the specified instance.
     *
     * @param target The target points.
     */
    public final void assignTo(BezierPoints target) {
        this.startPoint.copyTo(target.startPoint);
        this.controlPoint1.copyTo(target.controlPoint1);
        this.controlPoint2.copyTo(target.controlPoint2);
        this.endPoint.copyTo(target.endPoint);
    }

    /**
     * Returns a copy of this instance.
     *
     * @return A copy of this instance.
     */
    public final BezierPoints copy() {

        BezierPoints result = new BezierPoints();
        assignTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public boolean equals(Object that) {
        if (NumberParser.isSameRef(null, that)) {
            return false;
        }
        if (NumberParser.isSameRef(this, that)) {
            return true;
        }
        if (!(that instanceof BezierPoints)) {
            return false;
        }
        BezierPoints tmp = (BezierPoints) that;
        return NumberParser.isEqualValue(tmp.startPoint, this.startPoint)
                && NumberParser.isEqualValue(tmp.controlPoint1, this.controlPoint1)
                && NumberParser.isEqualValue(tmp.controlPoint2, this.controlPoint2)
                && NumberParser.isEqualValue(tmp.endPoint, this.endPoint);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object value) {
        // Throws ClassCastException when value is not a BezierPoints; otherwise its four points
        // are overwritten with these.
        BezierPoints typedValue = (BezierPoints) value;
        assignTo(typedValue);
    }
}
