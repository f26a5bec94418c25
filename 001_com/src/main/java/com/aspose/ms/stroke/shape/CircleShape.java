/*
 * Base for round caps. setPoints records a center, drawShape emits a full circle of radius
 * super.width around it through the builder, and findIntersectionWith finds where that circle
 * meets the polyline of a stroke list. Subclasses keep the results in startIntersection and
 * endIntersection.
 */
package com.aspose.ms.stroke.shape;

import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.stroke.path.StrokeBuilder;
import com.aspose.ms.stroke.path.StrokeItem;

import java.util.Iterator;

public abstract class CircleShape extends Shape2 {
    /**
     * topPoint is one radius above the center; bottomPoint holds the center itself, as setPoints
     * assigns it.
     */
    private PointF topPoint;
    private PointF bottomPoint;
    protected Intersection startIntersection;
    protected Intersection endIntersection;

    protected CircleShape(float width, StrokeBuilder builder, final PointF p1, final PointF p, final PointF p2, final PointF p3) {
        super(width, builder, p1, p, p2, p3);
        return;
    }

    protected final void setPoints(final PointF center) {
        final float radius = super.width;
        final float x = center.getX();
        final float botY = center.getY();
        final float topY = botY - radius;
        this.bottomPoint = new PointF(x, botY);
        this.topPoint = new PointF(x, topY);
    }

    @Override
    public final void drawShape() {
        final float radius = super.width;
        // Bezier control offset approximating a quarter circle
        final float r1 = 0.5522848f * radius;
        final float top_x = this.topPoint.getX();
        final float top_y = this.topPoint.getY();
        // Four cubic arcs run from the top through the right, bottom and left points and back to
        // the top, centring the circle on the point given to setPoints; for example, center (0,0)
        // with radius 10 starts at (0,−10) and passes (10,0), (0,10) and (−10,0).
        super.builder.moveTo(top_x, top_y);
        super.builder.cubicTo(top_x + r1, top_y, top_x + radius, top_y + radius - r1, top_x + radius, top_y + radius);
        super.builder.cubicTo(top_x + radius, top_y + radius + r1, top_x + r1, top_y + radius * 2.0f, top_x, top_y + radius * 2.0f);
        super.builder.cubicTo(top_x - r1, top_y + radius * 2.0f, top_x - radius, top_y + radius + r1, top_x - radius, top_y + radius);
        super.builder.cubicTo(top_x - radius, top_y + radius - r1, top_x - r1, top_y, top_x, top_y);
        return;
    }

    protected final Intersection findIntersectionWith(final Iterator<StrokeItem> iter) {
        PointF nearest = null;
        int segment = 0;
        PointF prevPoint = null;
        // The loop ends at the first segment that meets the circle, leaving the iterator just past
        // the item that closed that segment.
        while (nearest == null && iter.hasNext()) {
            ++segment;
            final StrokeItem item = iter.next();
            final PointF newPoint = item.toPoint();

            if (prevPoint != null) {
                final PointF cntPoint = this.bottomPoint;
                final float radius = super.width;
                final PointF p1 = newPoint;
                final PointF p2 = prevPoint;
                final float vDirX = p1.getX() - p2.getX();
                final float vDirY = p1.getY() - p2.getY();
                final float toFX = cntPoint.getX() - p2.getX();
                final float toFY = cntPoint.getY() - p2.getY();

                // Putting p2 + s·vDir into the circle equation gives a·s² − 2b·s + c = 0, so s =
                // b/a ± √disc; the code's t is −s, which is why it uses p2 − vDir·t.
                final float a = vDirX * vDirX + vDirY * vDirY;
                final float b = vDirX * toFX + vDirY * toFY;
                final float c = toFX * toFX + toFY * toFY - radius * radius;
                final float disc = b / a * (b / a) - c / a;

                PointF[] iPoints;
                if (disc < 0.0f) {
                    iPoints = new PointF[0];
                } else {
                    final float sqDisc = (float) Math.sqrt(disc);
                    final float t1 = -b / a + sqDisc;
                    final float t2 = -b / a - sqDisc;
                    // For example, p2 (−20,0), p1 (20,0), center (0,0) and radius 10 give a 1600,
                    // b 800, c 300 and disc 0.0625, so the points are (−10,0) and (10,0).
                    final PointF iPoint1 = new PointF(p2.getX() - vDirX * t1, p2.getY() - vDirY * t1);
                    PointF[] iPoints2;
                    if (disc == 0.0f) {
                        iPoints2 = new PointF[1];
                        iPoints2[0] = iPoint1;
                    } else {
                        final PointF iPoint2 = new PointF(p2.getX() - vDirX * t2, p2.getY() - vDirY * t2);
                        iPoints2 = new PointF[2];
                        iPoints2[0] = iPoint1;
                        iPoints2[1] = iPoint2;
                    }
                    iPoints = iPoints2;
                }

                // The last point is taken, which with two roots is the one farther toward
                // newPoint; roots lie on the infinite line and are not limited to the segment.
                if (iPoints.length > 0) {
                    final PointF pPoint = iPoints[iPoints.length - 1];
                    if (Float.isNaN(pPoint.getX()) || Float.isNaN(pPoint.getX())) {
                        nearest = null;
                    } else {
                        nearest = pPoint;
                    }
                }
            }
            prevPoint = newPoint;
        }

        // On a hit, the index is the 0-based position of the item that ended the crossing segment;
        // on a miss, it is the number of items read.
        return new Intersection(nearest, (nearest == null) ? segment : (segment - 1));
    }
}
