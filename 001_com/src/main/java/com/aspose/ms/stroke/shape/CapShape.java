/*
 * Base for shapes that put a triangular cap on a segment's end. buildCap computes the apex and the
 * two base corners, and findIntersectionFrom finds where the triangle's base crosses a stroke
 * list. Subclasses keep the crossings in startIntersection and endIntersection.
 */
package com.aspose.ms.stroke.shape;

import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.stroke.path.StrokeBuilder;
import com.aspose.ms.stroke.path.StrokeItem;

import java.util.Iterator;

public abstract class CapShape extends Shape2 {
    protected PointF center;
    protected PointF leftEnd;
    protected PointF rightEnd;
    protected Intersection startIntersection;
    protected Intersection endIntersection;

    protected CapShape(float width, StrokeBuilder builder, final PointF p1, final PointF p, final PointF p2, final PointF p3) {
        super(width, builder, p1, p, p2, p3);
    }

    protected final void buildCap(final PointF begin, final PointF end) {
        // The base is twice the half-width, and dw = √3 × base / 2 is the height of an equilateral
        // triangle with that base.
        final float width = super.width * 2.0f;
        final float dw = (float) Math.sqrt(3.0) * width / 2.0f;

        // Sine and cosine come from absolute differences, so both are non-negative and the
        // comparisons below supply the direction.
        final float sy = Math.abs(begin.getY() - end.getY());
        final float sx = Math.abs(begin.getX() - end.getX());
        final float iLength = (float) Math.sqrt(sx * sx + sy * sy);
        final float sin = sy / iLength;
        final float cos = sx / iLength;
        final float srsw = dw * sin;
        final float crsw = dw * cos;
        final float x1 = end.getX();
        final float y1 = end.getY();
        // The base point lies dw back from end toward begin; for example, begin (0,0), end (10,0)
        // and super.width 1 give cos 1, sin 0 and base point (8.268, 0).
        final float xBasePoint = (begin.getX() < end.getX()) ? (x1 - crsw) : (x1 + crsw);
        final float yBasePoint = (begin.getY() < end.getY()) ? (y1 - srsw) : (y1 + srsw);
        final float xN1 = x1 - xBasePoint;
        final float yN1 = y1 - yBasePoint;
        final PointF toNP1 = new PointF(xN1, yN1);
        // This vector is perpendicular to the axis; when the axis y is zero it becomes (−0, 1),
        // which avoids dividing by zero.
        final PointF VNorm1 = (toNP1.getY() == 0.0f) ? new PointF(-toNP1.getY() / toNP1.getX(), 1.0f) : new PointF(1.0f, -toNP1.getX() / toNP1.getY());
        final PointF normalVector = scaleToLength(VNorm1, super.width);
        final float normalEndX = Math.abs(normalVector.getX());
        final float normalEndY = Math.abs(normalVector.getY());
        // The axis quadrant picks signs that put the corners super.width either side of the base
        // point; in the example, axis (1.732, 0) gives leftEnd (8.268, 1) and rightEnd (8.268,
        // −1).
        if (toNP1.getX() > 0.0f) {
            if (toNP1.getY() > 0.0f) {
                this.leftEnd = new PointF(xBasePoint - normalEndX, yBasePoint + normalEndY);
                this.rightEnd = new PointF(xBasePoint + normalEndX, yBasePoint - normalEndY);
            } else {
                this.leftEnd = new PointF(xBasePoint + normalEndX, yBasePoint + normalEndY);
                this.rightEnd = new PointF(xBasePoint - normalEndX, yBasePoint - normalEndY);
            }
        } else if (toNP1.getY() > 0.0f) {
            this.leftEnd = new PointF(xBasePoint - normalEndX, yBasePoint - normalEndY);
            this.rightEnd = new PointF(xBasePoint + normalEndX, yBasePoint + normalEndY);
        } else {
            this.leftEnd = new PointF(xBasePoint + normalEndX, yBasePoint - normalEndY);
            this.rightEnd = new PointF(xBasePoint - normalEndX, yBasePoint + normalEndY);
        }
        this.center = new PointF(x1, y1);
        return;
    }

    /**
     * Tests the triangle's base, leftEnd to rightEnd, against the polyline of the given items.
     */
    protected final Intersection findIntersectionFrom(final Iterator<StrokeItem> iter) {
        return findIntersection(this.leftEnd, this.rightEnd, iter);
    }
}
