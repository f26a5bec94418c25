package com.aspose.font;

/**
 * Marker type for path content; the nested PathVisitor handles vectors, points, curves and
 * closing, and PathMarker adds no members.
 */
public interface PathElement {
    public interface PathVisitor extends PathElement {

        void visitVector(MutableVector2D value);

        void visitPoint(Point2D2 value);

        void visitCurve(AffineTransform2 value);

        void visitClose();

    }
    interface PathMarker extends PathElement {
    }
}
