/*
 * Draws a four-cornered cap at either end of a stroke, chosen by atStart. computeGeometry places
 * the corners around the start or end point, and drawOutline traces them. It computes no
 * intersections and adds nothing to the stroke sides, so connectToStroke is empty. computeGeometry
 * must run before drawOutline, which reads the corners it sets.
 */
package com.aspose.ms.stroke.shape;

import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.stroke.path.StrokeBuilder;

public final class TriangleCap extends Shape2 {
    private boolean atStart;
    /**
     * Only computeCorners fills these corners, and at the end of the stroke both pairs are swapped
     * afterwards.
     */
    private PointF backLeft;
    private PointF frontLeft;
    private PointF backRight;
    private PointF frontRight;

    public TriangleCap(boolean atStart, float width, StrokeBuilder builder, PointF first, PointF second, PointF third, PointF fourth) {
        super(width, builder, first, second, third, fourth);
        this.atStart = atStart;
    }

    @Override
    public final void computeGeometry() {
        if (this.atStart) {
            this.computeCorners(this.afterStart, this.start);
        } else {
            // The end cap builds from beforeEnd to end and then swaps both left/right pairs. The
            // start cap builds from afterStart to start and keeps them as they are.
            this.computeCorners(this.beforeEnd, this.end);
            this.swapPoints(this.backLeft, this.backRight);
            this.swapPoints(this.frontLeft, this.frontRight);
        }

    }

    @Override
    public final void connectToStroke() {
    }

    @Override
    public final void drawOutline() {
        if (this.atStart) {
            // The start outline runs backRight, frontRight, frontLeft, backLeft, and the end
            // outline below uses the reverse order on the swapped corners.
            this.builder.moveTo(this.backRight.getX(), this.backRight.getY());
            this.builder.lineTo(this.frontRight.getX(), this.frontRight.getY());
            this.builder.lineTo(this.frontLeft.getX(), this.frontLeft.getY());
            this.builder.lineTo(this.backLeft.getX(), this.backLeft.getY());
        } else {
            this.builder.moveTo(this.backLeft.getX(), this.backLeft.getY());
            this.builder.lineTo(this.frontLeft.getX(), this.frontLeft.getY());
            this.builder.lineTo(this.frontRight.getX(), this.frontRight.getY());
            this.builder.lineTo(this.backRight.getX(), this.backRight.getY());
        }

    }

    // Corners of a square one stroke width wide, centred on the end point and aligned with the segment.
    private void computeCorners(PointF from, PointF to) {
        float strokeWidth = this.width;
        float halfWidth = strokeWidth / 2.0F;
        float u = Math.abs(from.getY() - to.getY());
        float v = Math.abs(from.getX() - to.getX());
        float length = (float)Math.sqrt((double)(v * v + u * u));
        float ratioY = u / length;
        float ratioX = v / length;
        float stepY = halfWidth * ratioY;
        float stepX = halfWidth * ratioX;
        float x = to.getX();
        float y = to.getY();
        // back lies halfWidth toward from and front lies halfWidth past to. u and v are absolute
        // values, so these comparisons restore the signs. from and to must differ, because both
        // ratios divide by their distance.
        float backX = from.getX() < to.getX() ? x - stepX : x + stepX;
        float backY = from.getY() < to.getY() ? y - stepY : y + stepY;
        float frontX = from.getX() < to.getX() ? x + stepX : x - stepX;
        float frontY = from.getY() < to.getY() ? y + stepY : y - stepY;
        PointF direction = new PointF(x - backX, y - backY);
        // A horizontal direction gives the vertical normal (±0, 1). Otherwise (1, -dx/dy) is used,
        // which is perpendicular to (dx, dy).
        PointF normal = direction.getY() == 0.0F ? new PointF(-direction.getY() / direction.getX(), 1.0F) : new PointF(1.0F, -direction.getX() / direction.getY());
        PointF offset = scaleToLength(normal, halfWidth);
        u = Math.abs(offset.getX());
        v = Math.abs(offset.getY());
        // Example with width 2, from (0,0) to (0,4): halfWidth is 1, back is (0,3), front is
        // (0,5), direction is (0,1) and normal is (1,-0). With offset (1,0), the second branch
        // gives backLeft (-1,3), frontLeft (-1,5), backRight (1,3) and frontRight (1,5).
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
}
