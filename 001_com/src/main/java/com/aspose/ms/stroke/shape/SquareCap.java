/*
 * Builds a square cap at the start of a stroke. computeGeometry lays out the shape from the first
 * segment in reverse and clips the start target's sides at the left and right corners.
 * connectToStroke adds the crossings to the two sides, and drawOutline traces the right, front,
 * left and back corners.
 */
package com.aspose.ms.stroke.shape;

import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.stroke.path.CapTarget;
import com.aspose.ms.stroke.path.StrokeBuilder;

public final class SquareCap extends LineSegmentShape {
    public SquareCap(float width, StrokeBuilder builder, PointF first, PointF second, PointF third, PointF fourth) {
        super(width, builder, first, second, third, fourth);
    }

    @Override
    public final void computeGeometry() {
        // No corner swap is made at the start, whereas DiamondCap swaps its corners after building
        // from beforeEnd to end.
        this.buildSegment(this.afterStart, this.start);
        CapTarget target = this.startTarget;
        this.leftIntersection = this.findSegmentIntersection(this.leftCorner, target.left.iterator());
        target = this.startTarget;
        this.rightIntersection = this.findSegmentIntersection(this.rightCorner, target.right.iterator());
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
        // The outline starts at the right corner, the reverse turn of DiamondCap's left-first
        // order.
        this.builder.moveTo(this.rightCorner.getX(), this.rightCorner.getY());
        this.builder.lineTo(this.frontCorner.getX(), this.frontCorner.getY());
        this.builder.lineTo(this.leftCorner.getX(), this.leftCorner.getY());
        this.builder.lineTo(this.backCorner.getX(), this.backCorner.getY());
    }
}
