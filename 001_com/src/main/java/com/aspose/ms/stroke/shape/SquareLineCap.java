/*
 * Builds a square cap at the start of a stroke using LineCapBase's corners. computeGeometry places
 * the corners around start from the first segment in reverse, clips both start-target sides
 * against the back edge, and joins the remainders to the first subpath. connectToStroke then adds
 * the crossings, and drawOutline traces the square.
 */
package com.aspose.ms.stroke.shape;

import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.stroke.path.CapTarget;
import com.aspose.ms.stroke.path.StrokeBuilder;

public final class SquareLineCap extends LineCapBase {
    public SquareLineCap(float width, StrokeBuilder builder, PointF first, PointF second, PointF third, PointF fourth) {
        super(width, builder, first, second, third, fourth);
    }

    @Override
    public final void computeGeometry() {
        // The corners are used unswapped here, whereas DiamondLineCap swaps both pairs at the end
        // of the stroke.
        this.setCornerPoints(this.afterStart, this.start);
        CapTarget target = this.startTarget;
        this.leftIntersection = this.createCap(target.left.iterator());
        target = this.startTarget;
        this.rightIntersection = this.createCap(target.right.iterator());
        target = this.builder.firstSubPath();
        this.joinAtStart(target.left, this.leftIntersection.remainder);
        target = this.builder.firstSubPath();
        this.joinAtStart(target.right, this.rightIntersection.remainder);
    }

    @Override
    public final void connectToStroke() {
        if (this.leftIntersection.point != null) {
            this.builder.addLeftPoint(this.leftIntersection.point.getX(), this.leftIntersection.point.getY());
        }

        if (this.rightIntersection.point != null) {
            this.builder.addRightPoint(this.rightIntersection.point.getX(), this.rightIntersection.point.getY());
        }

    }

    @Override
    public final void drawOutline() {
        // Starting at backRight and ending at backLeft, the outline runs the opposite way round to
        // DiamondLineCap's backLeft-first order.
        this.builder.moveTo(this.backRight.getX(), this.backRight.getY());
        this.builder.lineTo(this.frontRight.getX(), this.frontRight.getY());
        this.builder.lineTo(this.frontLeft.getX(), this.frontLeft.getY());
        this.builder.lineTo(this.backLeft.getX(), this.backLeft.getY());
    }
}
