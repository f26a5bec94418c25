/*
 * Shared base for square-cornered caps. setCornerPoints computes four corners around a segment's
 * end point, and createCap searches a side's stroke items against the back edge between backLeft
 * and backRight. In computeGeometry, subclasses call setCornerPoints first, then createCap for
 * each side, and store the results for connectToStroke.
 */
package com.aspose.ms.stroke.shape;

import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.stroke.path.StrokeBuilder;
import com.aspose.ms.stroke.path.StrokeItem;
import java.util.Iterator;

public abstract class LineCapBase extends Shape2 {
    /**
     * Each setCornerPoints call replaces these corners. The back corners lie toward from and the
     * front corners lie beyond to.
     */
    protected PointF backLeft;
    protected PointF frontLeft;
    protected PointF backRight;
    protected PointF frontRight;
    /**
     * Set by subclasses in computeGeometry and read by their connectToStroke, which skips a side
     * whose point is null.
     */
    protected Intersection leftIntersection;
    protected Intersection rightIntersection;

    protected LineCapBase(float width, StrokeBuilder builder, PointF first, PointF second, PointF third, PointF fourth) {
        super(width, builder, first, second, third, fourth);
    }

    // Corners of a square 1.5 stroke widths wide, centred on the end point and aligned with the segment.
    protected final void setCornerPoints(PointF from, PointF to) {
        float capWidth = 1.5F * this.width;
        float halfWidth = capWidth / 2.0F;
        // u and v hold the absolute rise and run, and the comparisons below restore the signs.
        // from and to must differ, because both ratios divide by their distance.
        float u = Math.abs(from.getY() - to.getY());
        float v = Math.abs(from.getX() - to.getX());
        float length = (float)Math.sqrt((double)(v * v + u * u));
        float ratioY = u / length;
        float ratioX = v / length;
        float stepY = halfWidth * ratioY;
        float stepX = halfWidth * ratioX;
        float x = to.getX();
        float y = to.getY();
        float backX = from.getX() < to.getX() ? x - stepX : x + stepX;
        float backY = from.getY() < to.getY() ? y - stepY : y + stepY;
        float frontX = from.getX() < to.getX() ? x + stepX : x - stepX;
        float frontY = from.getY() < to.getY() ? y + stepY : y - stepY;
        PointF direction = new PointF(x - backX, y - backY);
        // A horizontal direction gives the vertical normal (±0, 1). Otherwise (1, -dx/dy) is used,
        // whose dot product with (dx, dy) is zero.
        PointF normal = direction.getY() == 0.0F ? new PointF(-direction.getY() / direction.getX(), 1.0F) : new PointF(1.0F, -direction.getX() / direction.getY());
        PointF offset = scaleToLength(normal, halfWidth);
        u = Math.abs(offset.getX());
        v = Math.abs(offset.getY());
        // Example with width 2, from (0,0) to (10,0): halfWidth is 1.5, back is (8.5,0), front is
        // (11.5,0) and direction is (1.5,0). With offset (0,1.5), the last branch gives backLeft
        // (8.5,1.5) and backRight (8.5,-1.5).
        if (!(direction.getX() > 0.0F)) {
            if (direction.getY() > 0.0F) {
                this.backLeft = new PointF(backX - u, backY - v);
                this.frontLeft = new PointF(frontX - u, frontY - v);
                this.backRight = new PointF(backX + u, backY + v);
                this.frontRight = new PointF(frontX + u, frontY + v);
            } else {
                this.backLeft = new PointF(backX + u, backY - v);
                this.frontLeft = new PointF(frontX + u, frontY - v);
                this.backRight = new PointF(backX - u, backY + v);
                this.frontRight = new PointF(frontX - u, frontY + v);
            }
        } else if (direction.getY() > 0.0F) {
            this.backLeft = new PointF(backX - u, backY + v);
            this.frontLeft = new PointF(frontX - u, frontY + v);
            this.backRight = new PointF(backX + u, backY - v);
            this.frontRight = new PointF(frontX + u, frontY - v);
        } else {
            this.backLeft = new PointF(backX + u, backY + v);
            this.frontLeft = new PointF(frontX + u, frontY + v);
            this.backRight = new PointF(backX - u, backY - v);
            this.frontRight = new PointF(frontX - u, frontY - v);
        }

    }

    /**
     * Only the edge from backLeft to backRight is tested against the side's items.
     */
    protected final Intersection createCap(Iterator<StrokeItem> items) {
        return this.findIntersection(this.backLeft, this.backRight, items);
    }
}
