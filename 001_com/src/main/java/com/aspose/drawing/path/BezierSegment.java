/*
 * A cubic Bezier path segment that holds its four points and a Color2 kind, which defaults to
 * black. Visitors reach it through accept, apply transforms the points in place with a Matrix, and
 * getSegment returns an independent copy with the same kind. Each constructor copies the incoming
 * points into a fresh BezierPoints, so the segment never shares point objects with its caller.
 */
package com.aspose.drawing.path;

import com.aspose.drawing.model.Color2;
import com.aspose.drawing.model.Matrix;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.reflect.ReflectionHelper;

/**
 * The bezier segment which is a base type for defining bezier shapes.
 *
 */
public final class BezierSegment extends Node2 implements ISegmentSource, IPathModifier {
    /**
     * Gets or sets the points.
     */
    public BezierPoints points;
    /**
     * Gets or sets the kind.
     */
    public Color2 kind;

    /**
     * Delegates to the BezierPoints constructor for the point copy, then replaces the default
     * black kind with the given one.
     */
    private BezierSegment(BezierPoints bezier, Color2 color) {
        this(bezier.copy());
        this.kind = color;
    }

    public BezierSegment(PointF start, PointF controlPointOne, PointF controlPointTwo, PointF end) {
        this.points = new BezierPoints();
        this.points.copyStartPointTo(start.copy());
        this.points.copyControlPoint1To(controlPointOne.copy());
        this.points.copyControlPoint2To(controlPointTwo.copy());
        this.points.copyEndPointTo(end.copy());
        this.kind = Color2.Black;
    }

    /**
     * Accepts the specified visitor.
     *
     * @param visitor The visitor.
     */
    @Override
    public final void accept(Visitor visitor) {
        visitor.visitBezierSegment(this);
    }

    /**
     * Applies the specified matrix.
     *
     * @param matrix The matrix.
     */
    @Override
    public final void apply(Matrix matrix) {
        Class pointFType;
        // The four points are gathered into one array so the matrix can transform them in a single
        // call, then written back in the same order: start, control 1, control 2, end.
        PointF[] points = (PointF[]) ManagedArray.unwrap(
                ManagedArray.createArray(ReflectionHelper.getType(pointFType = PointF.class), 4));
        this.points.getStartPoint().copyTo(points[0]);
        this.points.getControlPoint1().copyTo(points[1]);
        this.points.getControlPoint2().copyTo(points[2]);
        this.points.getEndPoint().copyTo(points[3]);
        matrix.transform(points);
        this.points.copyStartPointTo(points[0].copy());
        this.points.copyControlPoint1To(points[1].copy());
        this.points.copyControlPoint2To(points[2].copy());
        this.points.copyEndPointTo(points[3].copy());
    }

    /**
     * Gets the segment.
     *
     * @return The segment.
     */
    @Override
    public final Node2 getSegment() {
        // Each point is rebuilt from its coordinates into new objects before the segment is
        // created, so later edits to either segment do not affect the other.
        BezierPoints bezierPoints = new BezierPoints();
        bezierPoints.copyStartPointTo(new PointF(this.points.getStartPoint().getX(),
                this.points.getStartPoint().getY()));
        bezierPoints.copyEndPointTo(new PointF(this.points.getEndPoint().getX(),
                this.points.getEndPoint().getY()));
        bezierPoints.copyControlPoint1To(new PointF(this.points.getControlPoint1().getX(),
                this.points.getControlPoint1().getY()));
        bezierPoints.copyControlPoint2To(new PointF(this.points.getControlPoint2().getX(),
                this.points.getControlPoint2().getY()));

        BezierSegment segment = new BezierSegment(bezierPoints.copy(), this.kind);
        bezierPoints.assignTo(segment.points);
        return segment;
    }

    public BezierSegment() {
        this.points = new BezierPoints();
        this.kind = Color2.Black;
    }

    /**
     * Copies the given points rather than keeping the reference; a null argument throws
     * NullPointerException in assignTo.
     */
    public BezierSegment(BezierPoints points) {
        this.points = new BezierPoints();
        this.kind = Color2.Black;
        points.assignTo(this.points);
    }
}
