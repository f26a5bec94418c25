/*
 * Builds an arrow-style cap at the start of a stroke. computeGeometry clips the start target's
 * sides against the cap and stores the crossings, which connectToStroke adds to the two sides, and
 * drawOutline traces three points. computeGeometry must run before connectToStroke, which reads
 * the intersections it stores.
 */
package com.aspose.ms.stroke.shape;

import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.stroke.path.CapTarget;
import com.aspose.ms.stroke.path.StrokeBuilder;

public final class ArrowCap extends CapShape {
    public ArrowCap(float width, StrokeBuilder builder, PointF first, PointF second, PointF third, PointF fourth) {
        super(width, builder, first, second, third, fourth);
    }

    @Override
    public final void computeGeometry() {
        // The first segment is passed in reverse, from afterStart to start.
        this.buildCap(this.afterStart, this.start);
        CapTarget target = this.startTarget;
        this.leftIntersection = this.findIntersectionFrom(target.left.iterator());
        target = this.startTarget;
        this.rightIntersection = this.findIntersectionFrom(target.right.iterator());
        target = this.builder.firstSubPath();
        // Each side of the first subpath is joined with the remainder from its own intersection,
        // so left and right are handled independently.
        this.joinAtStart(target.left, this.leftIntersection.remainder);
        target = this.builder.firstSubPath();
        this.joinAtStart(target.right, this.rightIntersection.remainder);
    }

    @Override
    public final void connectToStroke() {
        // A side whose search found no point adds nothing here.
        if (this.leftIntersection.point != null) {
            this.builder.addLeftPoint(this.leftIntersection.point.getX(), this.leftIntersection.point.getY());
        }

        if (this.rightIntersection.point != null) {
            this.builder.addRightPoint(this.rightIntersection.point.getX(), this.rightIntersection.point.getY());
        }

    }

    @Override
    public final void drawOutline() {
        this.builder.moveTo(this.baseLeft.getX(), this.baseLeft.getY());
        this.builder.lineTo(this.baseRight.getX(), this.baseRight.getY());
        this.builder.lineTo(this.tip.getX(), this.tip.getY());
    }
}
