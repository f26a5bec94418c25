/*
 * Builds an arrow cap at the end of a stroke. computeGeometry lays out the cap from the last
 * segment, swaps its base corners, and searches each side of the end target for its crossing.
 * connectToStroke then adds the points it found, and drawOutline traces base-left, tip,
 * base-right.
 */
package com.aspose.ms.stroke.shape;

import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.stroke.path.CapTarget;
import com.aspose.ms.stroke.path.StrokeBuilder;

public final class DoubleArrowCap extends CapShape {
    public DoubleArrowCap(float width, StrokeBuilder builder, PointF first, PointF second, PointF third, PointF fourth) {
        super(width, builder, first, second, third, fourth);
    }

    @Override
    public final void computeGeometry() {
        this.buildCap(this.beforeEnd, this.end);
        this.swapPoints(this.baseLeft, this.baseRight);
        CapTarget target = this.endTarget;
        // The side lists are searched through reverseIterator, unlike the start caps' forward
        // iterator, because this cap sits at the end.
        this.leftIntersection = this.findIntersectionFrom(target.left.reverseIterator());
        target = this.endTarget;
        this.rightIntersection = this.findIntersectionFrom(target.right.reverseIterator());
        target = this.builder.lastSubPath();
        this.joinAtEnd(target.left, this.leftIntersection.remainder);
        target = this.builder.lastSubPath();
        this.joinAtEnd(target.right, this.rightIntersection.remainder);
    }

    @Override
    public final void connectToStroke() {
        // This is skipped for a side that has no intersection point.
        if (this.leftIntersection.point != null) {
            this.builder.lineTo(this.leftIntersection.point.getX(), this.leftIntersection.point.getY());
        }

        if (this.rightIntersection.point != null) {
            this.builder.appendLine(this.rightIntersection.point.getX(), this.rightIntersection.point.getY());
        }

    }

    @Override
    public final void drawOutline() {
        this.builder.moveTo(this.baseLeft.getX(), this.baseLeft.getY());
        this.builder.lineTo(this.tip.getX(), this.tip.getY());
        this.builder.lineTo(this.baseRight.getX(), this.baseRight.getY());
    }
}
