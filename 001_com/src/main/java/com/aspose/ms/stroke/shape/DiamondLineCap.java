/*
 * Builds a cap at the end of a stroke from the four corners that setCornerPoints lays out around
 * the end point. computeGeometry places and reorders those corners, clips the end target's sides
 * against the back edge, and joins the remainders to the last subpath. connectToStroke and
 * drawOutline then use those results.
 */
package com.aspose.ms.stroke.shape;

import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.stroke.path.CapTarget;
import com.aspose.ms.stroke.path.StrokeBuilder;

public final class DiamondLineCap extends LineCapBase {
    public DiamondLineCap(float width, StrokeBuilder builder, PointF first, PointF second, PointF third, PointF fourth) {
        super(width, builder, first, second, third, fourth);
    }

    @Override
    public final void computeGeometry() {
        this.setCornerPoints(this.beforeEnd, this.end);
        // Both left/right pairs are swapped, so the back edge passed to createCap and the
        // outline's corner order follow the end side's orientation.
        this.swapPoints(this.backLeft, this.backRight);
        this.swapPoints(this.frontLeft, this.frontRight);
        CapTarget target = this.endTarget;
        this.leftIntersection = this.createCap(target.left.iterator());
        target = this.endTarget;
        this.rightIntersection = this.createCap(target.right.iterator());
        target = this.builder.lastSubPath();
        this.joinAtEnd(target.left, this.leftIntersection.remainder);
        target = this.builder.lastSubPath();
        this.joinAtEnd(target.right, this.rightIntersection.remainder);
    }

    @Override
    public final void connectToStroke() {
        if (this.leftIntersection.point != null) {
            this.builder.lineTo(this.leftIntersection.point.getX(), this.leftIntersection.point.getY());
        }

        if (this.rightIntersection.point != null) {
            this.builder.appendLine(this.rightIntersection.point.getX(), this.rightIntersection.point.getY());
        }

    }

    @Override
    public final void drawOutline() {
        // The outline goes back-left, front-left, front-right, back-right, once around the square,
        // on the swapped corners.
        this.builder.moveTo(this.backLeft.getX(), this.backLeft.getY());
        this.builder.lineTo(this.frontLeft.getX(), this.frontLeft.getY());
        this.builder.lineTo(this.frontRight.getX(), this.frontRight.getY());
        this.builder.lineTo(this.backRight.getX(), this.backRight.getY());
    }
}
