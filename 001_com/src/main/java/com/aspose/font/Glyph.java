/*
 * Holds a glyph outline as an ordered element list, along with hints, flags and an advance width,
 * and derives its bounding box on demand. getBounds scans the elements once under a lock and
 * caches the box. getMinX and getMaxY each cache one side of that box behind their own lock, with
 * -Double.MAX_VALUE meaning not yet computed. transformPoint is the shared helper that other
 * operations use to apply a matrix's linear part to a coordinate pair.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;

public final class Glyph
{
    /**
     * Outline elements in drawing order; getBounds reads these items, and other operations edit
     * them in place.
     */
    EntryCollection elements;
    // Bounds, minimum x and maximum y are computed lazily and cached.
    volatile BoundsRect bounds;
    double cachedMinX = -Double.MAX_VALUE;
    double cachedMaxY = -Double.MAX_VALUE;

    // One lock per lazily computed value.
    private Object boundsLock = new Object();
    private Object minXLock = new Object();
    private Object maxYLock = new Object();
    public int flags;
    ElementList hints;
    public double width;
    double contourEnds;

    public Glyph()
    {
        this.elements = new EntryCollection();
        this.hints = new ElementList();
    }

    public double getMinX()
    {
        // The first check runs without the lock, and the check is repeated inside the lock so only
        // one thread stores the value. Because the value is taken from the cached box, later edits
        // to elements do not change it.
        if (cachedMinX == -Double.MAX_VALUE)
        {
            synchronized (minXLock)
            {
                if (cachedMinX == -Double.MAX_VALUE)
                {
                    cachedMinX = getBounds().minX;
                }
            }
        }
        return cachedMinX;
    }

    public double getMaxY()
    {
        if (cachedMaxY == -Double.MAX_VALUE)
        {
            synchronized (maxYLock)
            {
                if (cachedMaxY == -Double.MAX_VALUE)
                {
                    // maxY is the largest y seen, which getBounds gathers in its bottom variable.
                    cachedMaxY = getBounds().maxY;
                }
            }
        }
        return cachedMaxY;
    }

    public BoundsRect getBounds()
    {
        // The field is volatile and is assigned only after all four sides are set, so other
        // threads see either null or a complete box.
        if (this.bounds == null)
        {
            synchronized (boundsLock)
            {
                if (this.bounds == null)
                {
                    BoundsRect bounds = new BoundsRect();
                    Glyph glyph = this;
                    if (bounds != null)
                    {
                        double left = Double.MAX_VALUE;
                        double top = Double.MAX_VALUE;
                        double right = -Double.MAX_VALUE;
                        double bottom = -Double.MAX_VALUE;

                        // An outline with no elements gets a zero box at the origin instead of the
                        // ±MAX_VALUE starting values.
                        if (glyph.elements.items.size() == 0)
                        {
                            left = top = right = bottom = 0;
                        }
                        else
                        {
                            // Each element adds one point: a vector or a point gives its own
                            // coordinates, and a curve gives only its end point (M02, M12), so
                            // control points can lie outside the box. Example: vector (10,5) and a
                            // curve ending at (30,-2) give minX 10, maxX 30, minY -2, maxY 5.
                            for (PointTransform point : glyph.elements.items)
                            {
                                double x = Integer.MIN_VALUE;
                                double y = Integer.MIN_VALUE;

                                MutableVector2D vector = NumberParser.castOrNull(point, MutableVector2D.class);
                                if (vector != null)
                                {
                                    x = vector.getX();
                                    y = vector.getY();
                                }
                                else
                                {
                                    Point2D2 point2 = NumberParser.castOrNull(point, Point2D2.class);
                                    if (point2 != null)
                                    {
                                        x = point2.getX();
                                        y = point2.getY();
                                    }
                                    else
                                    {
                                        AffineTransform2 affine = NumberParser.castOrNull(point, AffineTransform2.class);
                                        if (affine != null)
                                        {
                                            x = affine.getM02();
                                            y = affine.getM12();
                                        }
                                    }
                                }

                                // Elements of no matched type keep the Integer.MIN_VALUE markers
                                // and are left out of the box.
                                if (x != Integer.MIN_VALUE && y != Integer.MIN_VALUE)
                                {
                                    if (x < left)
                                    {
                                        left = x;
                                    }
                                    if (x > right)
                                    {
                                        right = x;
                                    }
                                    if (y < top)
                                    {
                                        top = y;
                                    }
                                    if (y > bottom)
                                    {
                                        bottom = y;
                                    }
                                }
                            }
                        }

                        // top holds the smallest y and bottom the largest, so they become minY and
                        // maxY.
                        bounds.minX = left;
                        bounds.maxX = right;
                        bounds.minY = top;
                        bounds.maxY = bottom;
                        this.bounds = bounds;
                    }
                }
            }
        }
        return this.bounds;
    }

    // Applies the linear part of the matrix to a point.
    static void transformPoint(double inX, double inY, AffineMatrix matrix, double[] outX, double[] outY)
    {
        // outX = x·e0 + y·e1 and outY = x·e2 + y·e3, written to slot 0 of the caller's one-element
        // arrays. e4 and e5 are not used, so callers add translation themselves. Example: (3,4)
        // with {2,0,0,2} gives (6,8).
        outX[0] = inX * matrix.elements[0] + inY * matrix.elements[1];
        outY[0] = inX * matrix.elements[2] + inY * matrix.elements[3];
    }
}
