/*
 * Turns an outline's point list into closed path batches, one per contour, with y negated. An
 * on-curve or implied point adds a straight point. An off-curve point followed by an on-curve one
 * adds a quadratic Bezier, and two off-curve points in a row are split at their midpoint. The
 * field current holds the start of the contour being drawn, so closing returns to it.
 */
package com.aspose.slides.font.names;

import com.aspose.slides.encoding.CommonUtil;
import com.aspose.slides.font.geometry.BezierSegment;
import com.aspose.slides.font.geometry.PathCommand;
import com.aspose.slides.font.geometry.PathSegmentList;
import com.aspose.slides.font.geometry.SegmentBatch;
import com.aspose.slides.drawing.render.PointF;

public class GlyphOutlineBuilder
{
    private OutlinePoint current;
    private final PointList points;
    private final static int unitsPerEm = 1024;

    public GlyphOutlineBuilder(int docScale)
    {
        // PointList receives 1024 divided by docScale as a float, so docScale 2048 gives 0.5.
        points = new PointList((float)unitsPerEm / docScale);
    }

    public PointList getPoints()
    {
        return points;
    }

    public PathCommand buildPath()
    {
        PathCommand path = new PathCommand();
        SegmentBatch batch = new SegmentBatch();

        this.current = points.get(0);
        this.current.setVisited(true);
        batch.add(new PathSegmentList(new float[]{this.current.x(), -this.current.y()}));
        OutlinePoint prev = this.current;
        OutlinePoint current;
        // Runs one step past the last index so the final contour closes back at its start.
        for (int i = 1; i <= points.size(); i++)
        {
            // At a contour end or past the list, replaceCurrent returns the saved start point in
            // place of the next stored point and records the new point as the next start.
            current = i < points.size() && !prev.isContourEnd()
                ? points.get(i)
                : replaceCurrent(points.get(i));

            if (current.isOnCurve() || current.isImplied())
            {
                batch.add(new PathSegmentList(new float[]{current.x(), -current.y()}));
            }
            else
            {
                OutlinePoint next = i + 1 < points.size() && !current.isContourEnd()
                    ? points.get(i + 1)
                    : replaceCurrent(points.get(i + 1));

                if (next.isOnCurve())
                {
                    batch.add(new BezierSegment(
                        new PointF(prev.x(), -prev.y()),
                        new PointF((float)current.x(), -current.y()),
                        new PointF((float)next.x(), -next.y())
                        ));
                    prev = current;
                    current = next;
                    // The on-curve end point is used up here, so the index skips it.
                    i++;
                }
                else
                {
                    // two off-curve points in a row: insert a point halfway between them
                    int midx = CommonUtil.roundToInt((next.x() - current.x()) / 2.0f);
                    // Half the gap, rounded to whole units. Current (100,0) and next (200,50) give
                    // an on-curve point at (150,25), which ends this curve and starts the next.
                    int midy = CommonUtil.roundToInt((next.y() - current.y()) / 2.0f);
                    OutlinePoint pt = new OutlinePoint(
                        midx, midy,
                        current.x() + midx, current.y() + midy, true, false);

                    batch.add(new BezierSegment(
                        new PointF((float)prev.x(), -prev.y()),
                        new PointF((float)current.x(), -current.y()),
                        new PointF((float)pt.x(), -pt.y())));
                    prev = current;
                    current = pt;
                }
            }

            if (prev.isContourEnd())
            {
                // The returned fresh batch must replace the closed one so that later segments
                // start a new contour.
                batch = flushPath(batch, path);

                if (i < points.size())
                {
                    current = points.get(i);
                }
            }
            prev = current;
        }

        if (this.current != null)
        {
            batch.add(new PathSegmentList(new float[]{this.current.x(), -this.current.y()}));
        }
        flushPath(batch, path);
        return path;
    }

    private static SegmentBatch flushPath(SegmentBatch batch, PathCommand path)
    {
        batch.setClosed(true);
        path.addBatch(batch);
        return new SegmentBatch();
    }

    /**
     * Returns the previous start point. A null point leaves the stored start unchanged.
     */
    private OutlinePoint replaceCurrent(OutlinePoint point)
    {
        OutlinePoint oldCurrent = this.current;
        if (point != null)
        {
            this.current = point;
            this.current.setVisited(true);
        }
        return oldCurrent;
    }

}
