/*
 * Appends path elements, in call order, to one Glyph created with flags 1000. addLine stores a
 * Point2D2, addMove a MutableVector2D, and addCurve an AffineTransform2 that holds the curve's
 * three points.
 */
package com.aspose.font;

final class GlyphPathBuilder {
    TypedInstructionList pathState = new TypedInstructionList();
    Glyph pathHolder;

    public GlyphPathBuilder() {
        pathHolder = new Glyph();
        this.pathHolder.flags = 1000;
    }

    public final void addLine(DoublePoint point) {
        Point2D2 lineTurn = new Point2D2(point.x, point.y);
        this.pathHolder.path.elements.add(lineTurn);
    }

    public final void addMove(PublicPoint point) {
        MutableVector2D pathTurn = new MutableVector2D(point.x, point.y);
        this.pathHolder.path.elements.add(pathTurn);
    }

    public final void addCurve(CurveCommand curve) {
        AffineTransform2 curveTurn = new AffineTransform2(curve.x1, curve.y1, curve.x2, curve.y2, curve.x3, curve.y3);
        this.pathHolder.path.elements.add(curveTurn);
    }
}
