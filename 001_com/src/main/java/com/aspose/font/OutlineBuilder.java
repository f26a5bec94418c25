/*
 * buildOutline has to run twice on the same builder. First it runs with countOnly true, which only
 * adds to pointCount and contourCount; then it runs with countOnly false, which sizes the outline
 * arrays from those counts on first use and fills them. A fill pass without a prior count pass
 * allocates zero-length arrays and fails on the first point. A vector ends the open contour and
 * sets the pen, and the contour starts only at the next line or curve, with the pen as its first
 * on-curve point.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;

/**
 * Converts a glyph's outline into a raster GlyphOutline: walk the glyph points,
 * starting a contour on each vector and emitting the line points and the
 * curve control/end points, optionally only counting them. Coordinates are
 * truncated to whole numbers.
 */
final class OutlineBuilder
{
    GlyphOutline outline = new GlyphOutline();
    /**
     * Totals from the counting pass, used as array sizes in the filling pass.
     */
    private int pointCount = 0;
    private int contourCount = 0;

    public OutlineBuilder()
    {
    }

    void buildOutline(final FontSaveOptions options, boolean countOnly)
    {
        long oldX = 0;
        long oldY = 0;
        boolean contourStarted = false;
        if (options.subsetFont == null)
        {
            return;
        }

        // Both passes walk the same elements, so the counts match the points and contours added
        // later.
        for (PointTransform point : options.subsetFont.elements.items)
        {
            MutableVector2D vector = NumberParser.castOrNull(point, MutableVector2D.class);
            if (vector != null)
            {
                // A vector adds no point itself; it only closes the previous contour and records
                // the next start point.
                contourStarted = false;
                if (!countOnly)
                {
                    endContour();
                    oldX = (long) vector.getX();
                    oldY = (long) vector.getY();
                }

                continue;
            }

            Point2D2 point2 = NumberParser.castOrNull(point, Point2D2.class);
            if (point2 != null)
            {
                if (!contourStarted)
                {
                    contourStarted = true;
                    if (!countOnly)
                    {
                        beginContour();
                        // Example: vector (0,0), then points (10,0) and (10,10), count 1 contour
                        // and 3 points, and fill in points (0,0), (10,0) and (10,10) with the
                        // contour ending at index 2.
                        addPoint(oldX, oldY, (byte) 1);
                    }
                    else
                    {
                        contourCount++;
                        pointCount++;
                    }
                }

                if (!countOnly)
                {
                    // The (long) cast truncates toward zero, so 3.7 becomes 3 and -3.7 becomes -3.
                    oldX = (long) point2.getX();
                    oldY = (long) point2.getY();
                    addPoint(oldX, oldY, (byte) 1);
                }
                else
                {
                    pointCount++;
                }

                continue;
            }

            AffineTransform2 affine = NumberParser.castOrNull(point, AffineTransform2.class);
            if (affine != null)
            {
                if (!contourStarted)
                {
                    contourStarted = true;
                    if (!countOnly)
                    {
                        beginContour();
                        addPoint(oldX, oldY, (byte) 1);
                    }
                    else
                    {
                        contourCount++;
                        pointCount++;
                    }
                }

                if (!countOnly)
                {
                    // Two off-curve control points come first, then the on-curve end point, which
                    // becomes the pen for the next element.
                    addPoint((long) affine.getM00(), (long) affine.getM10(), (byte) 0);
                    addPoint((long) affine.getM01(), (long) affine.getM11(), (byte) 0);
                    oldX = (long) affine.getM02();
                    oldY = (long) affine.getM12();
                    addPoint(oldX, oldY, (byte) 1);
                }
                else
                {
                    pointCount += 3;
                }

                continue;
            }

            // A PointD ends the contour but keeps the pen, so a following line starts a new
            // contour at the last end point.
            if (point instanceof PointD)
            {
                contourStarted = false;
                if (!countOnly)
                {
                    endContour();
                }
            }
        }

        // Records the end index of the final contour.
        if (!countOnly)
        {
            endContour();
        }
    }

    private void addPoint(long newx, long newy, byte isOnCurve)
    {
        if (outline.points == null)
        {
            outline.points = new Point2[pointCount];
            outline.tags = new char[pointCount];
        }

        outline.points[outline.pointCount] = new Point2();
        outline.points[outline.pointCount].xCoord = newx;
        outline.points[outline.pointCount].yCoord = newy;
        // Tag 1 marks an on-curve point and tag 2 an off-curve one.
        outline.tags[outline.pointCount] = (char) (isOnCurve != 0 ? 1 : 2);
        outline.pointCount++;
    }

    private void beginContour()
    {
        if (outline.pointIndices == null)
        {
            outline.pointIndices = new short[contourCount];
        }

        outline.segmentCount++;
    }

    private void endContour()
    {
        // There is nothing to record before the first contour, and repeated calls with no new
        // points rewrite the same index.
        if (outline.segmentCount > 0)
        {
            outline.pointIndices[outline.segmentCount -1] = (short) (outline.pointCount -1);
        }
    }
}
