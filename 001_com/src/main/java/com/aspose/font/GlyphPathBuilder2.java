/*
 * Fills one Glyph object: each add call appends a command object to the glyph's path in call
 * order, and the two setters write a pair of the glyph's fields directly.
 */
package com.aspose.font;

/*internal*/ final class GlyphPathBuilder2
{
    TypedInstructionList instructions = new TypedInstructionList();
    Glyph glyph = new Glyph();

    public GlyphPathBuilder2()
    {
        glyph.flags = 1000;
    }

    public final void setCurrentPoint(double x, double y)
    {
        glyph.cachedMinX = x;
        glyph.cachedMaxY = y;
    }

    public final void setOffset(double x, double y)
    {
        glyph.width = x;
        glyph.contourEnds = y;
    }

    public final void addLine(DoublePoint point)
    {
        Point2D2 line = new Point2D2(point.x, point.y);
        this.glyph.path.commands.add(line);
    }

    public final void addMove(PublicPoint point)
    {
        MutableVector2D move = new MutableVector2D(point.x, point.y);
        this.glyph.path.commands.add(move);
    }

    /**
     * The six curve coefficients are handed over in the order a, d, b, e, c, f rather than in
     * field order.
     */
    public final void addCurve(CurveCommand curve)
    {
        AffineTransform2 curveTransorm = new AffineTransform2(curve.a, curve.d, curve.b, curve.e, curve.c, curve.f);
        this.glyph.path.commands.add(curveTransorm);
    }
}
