/*
 * emit edits the elements of options.subsetFont in place, in three passes over the same list: the
 * linear transform, then a translation, then an optional walk that reports each element to a
 * visitor. Because the elements are changed in place, each call transforms the glyph again on top
 * of earlier calls. The translation reads the glyph's cached bounds, so it depends on when those
 * were first computed.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;

/**
 * Applies the raw affine transform to every element of a glyph's outline.
 */
public final class PathTransformer extends GlyphOperation
{
    public PathTransformer(PathElement instruction)
    {
        super(instruction);
    }

    @Override
    protected final void emit(final AffineMatrix matrix,
                              final FontSaveOptions options,
                              final PathElement instruction)
    {
        // 1. Transform every point of the outline by the affine.
        for (PointTransform point : options.subsetFont.elements.items)
        {
            // One-element arrays serve as out parameters for Glyph.transformPoint and are refilled
            // for each element.
            final double[] outX = { 0.0 };
            final double[] outY = { 0.0 };

            // Each element is handled by the first type it matches, and an element of none of the
            // four types is left as it is.
            MutableVector2D vector = NumberParser.castOrNull(point, MutableVector2D.class);
            if (vector != null)
            {
                Glyph.transformPoint(vector.getX(), vector.getY(), matrix, outX, outY);
                vector.setX(outX[0]);
                vector.setY(outY[0]);
                continue;
            }

            Point2D2 point2 = NumberParser.castOrNull(point, Point2D2.class);
            if (point2 != null)
            {
                Glyph.transformPoint(point2.getX(), point2.getY(), matrix, outX, outY);
                point2.setX(outX[0]);
                point2.setY(outY[0]);
                continue;
            }

            AffineTransform2 affine = NumberParser.castOrNull(point, AffineTransform2.class);
            if (affine != null)
            {
                // All three points of a curve are transformed: both control points and the end
                // point.
                Glyph.transformPoint(affine.getM00(), affine.getM10(), matrix, outX, outY);
                affine.setM00(outX[0]);
                affine.setM10(outY[0]);
                Glyph.transformPoint(affine.getM01(), affine.getM11(), matrix, outX, outY);
                affine.setM01(outX[0]);
                affine.setM11(outY[0]);
                Glyph.transformPoint(affine.getM02(), affine.getM12(), matrix, outX, outY);
                affine.setM02(outX[0]);
                affine.setM12(outY[0]);
                continue;
            }

            PointD pointD = NumberParser.castOrNull(point, PointD.class);
            if (pointD != null)
            {
                // PointD elements carry coordinates as well, and they are transformed like any
                // other point.
                Glyph.transformPoint(pointD.getX(), pointD.getY(), matrix, outX, outY);
                pointD.setX(outX[0]);
                pointD.setY(outY[0]);
            }
        }

        // 2. Move every point by the scaled offset of the bounds' minimum x
        //    and by the translation part of the matrix.
        final long shift =
            (long) ((options.subsetFont.getBounds().minX - options.subsetFont.getMinX()) * matrix.elements[0]);
        // Glyph caches its bounds on first use. If they were computed before this call, they
        // describe the untransformed outline; otherwise they come from the points just
        // transformed. shift is truncated to a long. Example: bounds minX 12, getMinX 10 and
        // elements[0] of 2 give a shift of 4, so dx is elements[4] - 4.
        final double dx = -shift + matrix.elements[4];
        final double dy = matrix.elements[5];
        // Every coordinate, control points included, moves by the same (dx, dy).
        for (PointTransform point : options.subsetFont.elements.items)
        {
            MutableVector2D vector = NumberParser.castOrNull(point, MutableVector2D.class);
            if (vector != null)
            {
                vector.setX(vector.getX() + dx);
                vector.setY(vector.getY() + dy);
                continue;
            }

            Point2D2 point2 = NumberParser.castOrNull(point, Point2D2.class);
            if (point2 != null)
            {
                point2.setX(point2.getX() + dx);
                point2.setY(point2.getY() + dy);
                continue;
            }

            AffineTransform2 affine = NumberParser.castOrNull(point, AffineTransform2.class);
            if (affine != null)
            {
                affine.setM00(affine.getM00() + dx);
                affine.setM10(affine.getM10() + dy);
                affine.setM01(affine.getM01() + dx);
                affine.setM11(affine.getM11() + dy);
                affine.setM02(affine.getM02() + dx);
                affine.setM12(affine.getM12() + dy);
                continue;
            }

            PointD pointD = NumberParser.castOrNull(point, PointD.class);
            if (pointD != null)
            {
                pointD.setX(pointD.getX() + dx);
                pointD.setY(pointD.getY() + dy);
            }
        }

        // 3. Hand the transformed outline to the element, if it is a visitor.
        PathElement.PathVisitor visitor = NumberParser.castOrNull(instruction, PathElement.PathVisitor.class);
        // When the element is not a visitor, the outline is still transformed and nothing is
        // reported.
        if (visitor != null)
        {
            // Elements are reported in list order, and a PointD is reported as a close without its
            // coordinates.
            for (PointTransform point : options.subsetFont.elements.items)
            {
                MutableVector2D vector = NumberParser.castOrNull(point, MutableVector2D.class);
                if (vector != null)
                {
                    visitor.visitVector(vector);
                    continue;
                }

                Point2D2 point2 = NumberParser.castOrNull(point, Point2D2.class);
                if (point2 != null)
                {
                    visitor.visitPoint(point2);
                    continue;
                }

                AffineTransform2 affine = NumberParser.castOrNull(point, AffineTransform2.class);
                if (affine != null)
                {
                    visitor.visitCurve(affine);
                    continue;
                }

                if (point instanceof PointD)
                {
                    visitor.visitClose();
                }
            }
        }
    }
}
