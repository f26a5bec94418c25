/*
 * Common base for stroke-end shapes. The constructor keeps the builder's first and last subpaths
 * and four points, and subclasses draw back into the same builder. Static helpers trim items from
 * either end of a stroke list, rescale or swap points, and intersect a segment with the polyline
 * formed by a run of items, returning an Intersection.
 */
package com.aspose.ms.stroke.shape;

import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.stroke.path.CapTarget;
import com.aspose.ms.stroke.path.StrokeBuilder;
import com.aspose.ms.stroke.path.StrokeItem;
import com.aspose.ms.stroke.path.StrokeList;

import java.util.Iterator;

public abstract class Shape2 implements Drawable {
    protected float width;
    protected StrokeBuilder builder;
    protected CapTarget firstPath;
    protected CapTarget lastPath;
    protected PointF point1;
    protected PointF point2;
    protected PointF point3;
    protected PointF point4;

    protected Shape2(float width, StrokeBuilder builder, final PointF p1, final PointF p, final PointF p2, final PointF p3) {
        this.width = width;
        this.builder = builder;
        // Holds what copy() returns for the first and last subpaths and for each point, not the
        // builder's own objects.
        this.firstPath = builder.firstSubPath().copy();
        this.lastPath = builder.lastSubPath().copy();
        this.point1 = p1.copy();
        this.point2 = p.copy();
        this.point3 = p2.copy();
        this.point4 = p3.copy();
    }

    protected final void skipFront(StrokeList strokeList, int segments) {
        skipSegments(strokeList.forwardIterator(), segments);
    }

    protected final void skipBack(StrokeList strokeList, int segments) {
        skipSegments(strokeList.reverseIterator(), segments);
    }

    /**
     * Removes up to limit items in the iterator's direction and stops early when the list runs
     * out; a limit of zero or less removes nothing.
     */
    private static void skipSegments(Iterator<StrokeItem> iter, int limit) {
        for (int i = 0; iter.hasNext() && i < limit; ++i) {
            iter.next();
            iter.remove();
        }
    }

    public static PointF scaleToLength(PointF point, float length) {
        // A zero-length input divides by zero and yields NaN coordinates.
        float scale = length / (float) Math.sqrt(point.getX() * point.getX() + point.getY() * point.getY());
        return new PointF(point.getX() * scale, point.getY() * scale);
    }

    /**
     * Exchanges the coordinates in place, so every holder of either PointF sees the swap.
     */
    protected static void swapPoints(final PointF a, final PointF b) {
        final PointF tmp = new PointF(a.getX(), a.getY());
        a.setX(b.getX());
        a.setY(b.getY());
        b.setX(tmp.getX());
        b.setY(tmp.getY());
    }

    // Walks the stroke items and returns the first crossing of segment a1-a2 with the polyline they form
    protected static Intersection findIntersection(final PointF a1, final PointF a2, Iterator<StrokeItem> iter) {
        PointF nearest = null;
        int segment = 0;
        PointF prevPoint = null;
        while (nearest == null && iter.hasNext()) {
            ++segment;
            final StrokeItem item = iter.next();
            final PointF newPoint = item.toPoint();

            // Items with no point, such as close commands, are skipped but are still counted in
            // segment.
            if (newPoint != null) {
                if (prevPoint != null) {
                    // qv is the position along a1-a2 and pv the position along prevPoint-newPoint,
                    // and both must lie in 0..1; for example, a1 (0,−1), a2 (0,1), prev (−1,0) and
                    // new (1,0) give denom 4, qv 0.5, pv 0.5 and point (0,0).
                    float denom = (a1.getX() - a2.getX()) * (newPoint.getY() - prevPoint.getY()) - (a1.getY() - a2.getY()) * (newPoint.getX() - prevPoint.getX());
                    float vtx = (a1.getX() - prevPoint.getX()) * (newPoint.getY() - prevPoint.getY()) - (a1.getY() - prevPoint.getY()) * (newPoint.getX() - prevPoint.getX());
                    float vty = (a1.getX() - a2.getX()) * (a1.getY() - prevPoint.getY()) - (a1.getY() - a2.getY()) * (a1.getX() - prevPoint.getX());

                    PointF iPoint;
                    // Near-parallel segments, with |denom| below 0.0001, count as no crossing.
                    if (Math.abs(denom) < 0.0001) {
                        iPoint = null;
                    } else {
                        final float qv = vtx / denom;
                        final float pv = vty / denom;
                        if (0.0f <= qv && qv <= 1.0f && 0.0f <= pv && pv <= 1.0f) {
                            iPoint = new PointF(a1.getX() + qv * (a2.getX() - a1.getX()), a1.getY() + qv * (a2.getY() - a1.getY()));
                        } else {
                            iPoint = null;
                        }
                    }
                    nearest = iPoint;
                }
                prevPoint = newPoint;
            }
        }

        // On a hit, the index is the 0-based position of the item ending the crossed segment, such
        // as 1 when the segment ending at the second item crosses; otherwise it is the count of
        // items read.
        return new Intersection(nearest, (nearest == null) ? segment : (segment - 1));
    }

    /**
     * Result of an intersection search, where point is null when nothing crossed.
     */
    public static final class Intersection {
        PointF point;
        int segmentIndex;

        public Intersection(PointF point, int segmentIndex) {
            this.point = point;
            this.segmentIndex = segmentIndex;
            return;
        }
    }
}
