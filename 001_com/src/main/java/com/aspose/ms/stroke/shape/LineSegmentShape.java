/*
 * Derives, from a begin and end point, two points one width before and past the end along that
 * direction and two corners one width to either side of the end, then tests the last width-long
 * piece of the line against stroke items. buildSegment must run before findIntersectionAlong,
 * because offsetEnd stays null until it does. Width, builder and the copied subpaths come from
 * Shape2; the two intersection fields are declared here but not set in this class.
 */
package com.aspose.ms.stroke.shape;

import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.stroke.path.StrokeBuilder;
import com.aspose.ms.stroke.path.StrokeItem;

import java.util.Iterator;

public abstract class LineSegmentShape extends Shape2 {
    protected PointF offsetStart;
    protected PointF offsetEnd;
    protected PointF cornerA;
    protected PointF cornerB;
    protected Intersection startIntersection;
    protected Intersection endIntersection;

    protected LineSegmentShape(
            float width, StrokeBuilder builder, PointF point1, PointF point2, PointF point3, PointF point4) {
        super(width, builder, point1, point2, point3, point4);
        return;
    }

    /**
     * Example: width 1, begin (0,0), end (10,0): offsetEnd (9,0), offsetStart (11,0), cornerA
     * (10,1), cornerB (10,-1). Corners sit at end itself, not at an offset point.
     */
    protected final void buildSegment(final PointF begin, final PointF end) {
        final float width = super.width;
        final float sy = Math.abs(begin.getY() - end.getY());
        final float sx = Math.abs(begin.getX() - end.getX());
        // Coincident begin and end make this zero, so sin and cos become NaN and every point built
        // below is NaN.
        final float iLength = (float) Math.sqrt(sx * sx + sy * sy);
        final float sin = sy / iLength;
        final float cos = sx / iLength;
        final float srsw = width * sin;
        final float crsw = width * cos;

        final float x2 = end.getX();
        final float y2 = end.getY();
        // Point A is one width back from end toward begin.
        final float xNormalA = (begin.getX() < end.getX()) ? (x2 - crsw) : (x2 + crsw);
        final float yNormalA = (begin.getY() < end.getY()) ? (y2 - srsw) : (y2 + srsw);
        // Point B is one width past end, away from begin.
        final float xNormalB = (begin.getX() < end.getX()) ? (x2 + crsw) : (x2 - crsw);
        final float yNormalB = (begin.getY() < end.getY()) ? (y2 + srsw) : (y2 - srsw);

        final float xN1 = x2 - xNormalA;
        final float yN1 = y2 - yNormalA;
        final PointF toNP1 = new PointF(xN1, yN1);
        // For begin (0,0) and end (10,0), toNP1 is (1,0), so the zero-y branch gives (0,1) up to
        // the sign of zero, and scaling keeps it (0,1) at width 1.
        final PointF VNorm1 = (toNP1.getY() == 0.0f) ? new PointF(-toNP1.getY() / toNP1.getX(), 1.0f) : new PointF(1.0f, -toNP1.getX() / toNP1.getY());
        final PointF normalVector = scaleToLength(VNorm1, super.width);
        final float normalEndX = Math.abs(normalVector.getX());
        final float normalEndY = Math.abs(normalVector.getY());

        // That example's toNP1 has positive x and zero y, so the inner else branch puts cornerA
        // above the end and cornerB below it.
        if (toNP1.getX() > 0.0f) {
            if (toNP1.getY() > 0.0f) {
                this.cornerA = new PointF(x2 - normalEndX, y2 + normalEndY);
                this.cornerB = new PointF(x2 + normalEndX, y2 - normalEndY);
            } else {
                this.cornerA = new PointF(x2 + normalEndX, y2 + normalEndY);
                this.cornerB = new PointF(x2 - normalEndX, y2 - normalEndY);
            }
        } else if (toNP1.getY() > 0.0f) {
            this.cornerA = new PointF(x2 - normalEndX, y2 - normalEndY);
            this.cornerB = new PointF(x2 + normalEndX, y2 + normalEndY);
        } else {
            this.cornerA = new PointF(x2 + normalEndX, y2 - normalEndY);
            this.cornerB = new PointF(x2 - normalEndX, y2 + normalEndY);
        }

        // offsetStart holds B, the point beyond end, and offsetEnd holds A, the point before it.
        this.offsetStart = new PointF(xNormalB, yNormalB);
        this.offsetEnd = new PointF(xNormalA, yNormalA);
    }

    /**
     * Tests only the last width-long piece of the line, from offsetEnd to end.
     */
    protected final Intersection findIntersectionAlong(final PointF end, final Iterator<StrokeItem> iter) {
        return findIntersection(this.offsetEnd, end, iter);
    }
}
