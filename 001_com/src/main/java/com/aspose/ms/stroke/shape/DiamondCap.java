/*
 * Builds a diamond-shaped cap at the end of a stroke. computeGeometry lays out the shape from the
 * last segment and clips the end target's sides at the left and right corners. connectToStroke
 * extends the path to those crossings, and drawOutline traces the corners in the order left,
 * front, right, back.
 */
package com.aspose.ms.stroke.shape;

import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.stroke.path.CapTarget;
import com.aspose.ms.stroke.path.StrokeBuilder;

public final class DiamondCap extends LineSegmentShape {
    public DiamondCap(float width, StrokeBuilder builder, PointF first, PointF second, PointF third, PointF fourth) {
        super(width, builder, first, second, third, fourth);
    }

    @Override
    public final void computeGeometry() {
        this.buildSegment(this.beforeEnd, this.end);
        // The shape is built from beforeEnd to end, and the left and right corners are swapped
        // before the side searches and the outline use them.
        this.swapPoints(this.leftCorner, this.rightCorner);
        CapTarget target = this.endTarget;
        this.leftIntersection = this.findSegmentIntersection(this.leftCorner, target.left.iterator());
        target = this.endTarget;
        this.rightIntersection = this.findSegmentIntersection(this.rightCorner, target.right.iterator());
        target = this.builder.lastSubPath();
        this.joinAtEnd(target.left, this.leftIntersection.remainder);
        target = this.builder.lastSubPath();
        this.joinAtEnd(target.right, this.rightIntersection.remainder);
    }

    @Override
    public final void connectToStroke() {
        // The left crossing continues the path with lineTo and the right one with appendLine, and
        // a null point skips that side.
        if (this.leftIntersection.point != null) {
            this.builder.lineTo(this.leftIntersection.point.getX(), this.leftIntersection.point.getY());
        }

        if (this.rightIntersection.point != null) {
            this.builder.appendLine(this.rightIntersection.point.getX(), this.rightIntersection.point.getY());
        }

    }

    @Override
    public final void drawOutline() {
        this.builder.moveTo(this.leftCorner.getX(), this.leftCorner.getY());
        this.builder.lineTo(this.frontCorner.getX(), this.frontCorner.getY());
        this.builder.lineTo(this.rightCorner.getX(), this.rightCorner.getY());
        this.builder.lineTo(this.backCorner.getX(), this.backCorner.getY());
    }
}
