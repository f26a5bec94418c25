/*
 * Builds a pointed cap at one end of a stroked segment: a triangle whose base spans the stroke
 * width at the end point and whose tip lies half a width further along the segment. computeOutline
 * must run before strokeCaps, since it sets the startCap, centerPoint and endCap fields that
 * strokeCaps passes to the StrokeBuilder. The reversed flag chooses whether the cap sits at
 * point3, heading away from point1, or at point1, heading away from point3.
 */
package com.aspose.ms.stroke.shape;

import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.stroke.path.StrokeBuilder;

public final class DoubleLineCap extends Shape2 {
    private boolean reversed;
    private PointF centerPoint;
    private PointF startCap;
    private PointF endCap;

    public DoubleLineCap(boolean reversed, float width, StrokeBuilder builder, PointF point1, PointF point2, PointF point3, PointF point4) {
        super(width, builder, point1, point2, point3, point4);
        this.reversed = reversed;
    }

    @Override
    public final void computeOutline() {
        if (this.reversed) {
            this.computeCapPoints(this.point3.getX(), this.point3.getY(), this.point1.getX(), this.point1.getY());
        } else {
            this.computeCapPoints(this.point1.getX(), this.point1.getY(), this.point3.getX(), this.point3.getY());
            this.swapPoints(this.startCap, this.endCap);
        }
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void strokeCaps() {
        if (this.reversed) {
            this.builder.moveTo(this.endCap.getX(), this.endCap.getY());
            this.builder.lineTo(this.endCap.getX(), this.endCap.getY());
            this.builder.lineTo(this.centerPoint.getX(), this.centerPoint.getY());
            this.builder.lineTo(this.startCap.getX(), this.startCap.getY());
        } else {
            this.builder.moveTo(this.startCap.getX(), this.startCap.getY());
            this.builder.lineTo(this.centerPoint.getX(), this.centerPoint.getY());
            this.builder.lineTo(this.endCap.getX(), this.endCap.getY());
        }
    }

    /**
     * The base works out to (x2, y2), because the offset added for the tip is subtracted again,
     * and direction is a vector of length width/2 pointing away from (x1, y1). Example with width
     * 2 from (0,0) to (4,0): tip (5,0), base (4,0), direction (1,0). If scaleToLength returns a
     * vector of length 1, startCap is (4,1) and endCap is (4,-1).
     */
    private void computeCapPoints(float x1, float y1, float x2, float y2) {
        float halfWidth = this.width / 2.0F;
        float dy = Math.abs(y1 - y2);
        float dx = Math.abs(x1 - x2);
        float length = (float) Math.sqrt((double) (dx * dx + dy * dy));
        // Equal points give a length of zero, and sin and cos then become NaN.
        float sin = dy / length;
        float cos = dx / length;
        float offsetY = halfWidth * sin;
        float offsetX = halfWidth * cos;
        float tipX = x1 < x2 ? x2 + offsetX : x2 - offsetX;
        float tipY = y1 < y2 ? y2 + offsetY : y2 - offsetY;
        float baseX = x1 < x2 ? tipX - offsetX : tipX + offsetX;
        float baseY = y1 < y2 ? tipY - offsetY : tipY + offsetY;
        PointF direction = new PointF(tipX - baseX, tipY - baseY);
        // vector perpendicular to the line direction
        PointF normal;
        // A horizontal direction would divide by zero in the general formula, so the normal is
        // taken as vertical.
        if (direction.getY() == 0.0F) {
            normal = new PointF(-direction.getY() / direction.getX(), 1.0F);
        } else {
            normal = new PointF(1.0F, -direction.getX() / direction.getY());
        }

        PointF scaled = this.scaleToLength(normal, this.width / 2.0F);
        float nx = Math.abs(scaled.getX());
        float ny = Math.abs(scaled.getY());
        // Taking absolute values drops the signs, so the quadrant of direction decides which side
        // each cap corner lands on.
        if (direction.getX() > 0.0F) {
            if (direction.getY() > 0.0F) {
                this.startCap = new PointF(baseX - nx, baseY + ny);
                this.endCap = new PointF(baseX + nx, baseY - ny);
            } else {
                this.startCap = new PointF(baseX + nx, baseY + ny);
                this.endCap = new PointF(baseX - nx, baseY - ny);
            }
        } else if (direction.getY() > 0.0F) {
            this.startCap = new PointF(baseX - nx, baseY - ny);
            this.endCap = new PointF(baseX + nx, baseY + ny);
        } else {
            this.startCap = new PointF(baseX + nx, baseY - ny);
            this.endCap = new PointF(baseX - nx, baseY + ny);
        }

        this.centerPoint = new PointF(tipX, tipY);
    }
}
