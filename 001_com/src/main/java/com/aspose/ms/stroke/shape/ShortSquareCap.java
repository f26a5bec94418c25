/*
 * Builds a cap at the start of a stroke from points that setPoints places around the start point.
 * computeGeometry searches each side of the start target for its crossing and joins the remainders
 * to the first subpath, and connectToStroke then adds the crossings with addLeftPoint and
 * addRightPoint.
 */
package com.aspose.ms.stroke.shape;

import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.stroke.path.CapTarget;
import com.aspose.ms.stroke.path.StrokeBuilder;

public final class ShortSquareCap extends CircleShape {
    public ShortSquareCap(float width, StrokeBuilder builder, PointF first, PointF second, PointF third, PointF fourth) {
        super(width, builder, first, second, third, fourth);
    }

    @Override
    public final void computeGeometry() {
        PointF afterStart = this.afterStart;
        this.setPoints(this.start);
        CapTarget target = this.startTarget;
        this.leftIntersection = this.findIntersectionWith(target.left.iterator());
        target = this.startTarget;
        this.rightIntersection = this.findIntersectionWith(target.right.iterator());
        // Both sides join the first subpath through joinAtStart, matching the start target that
        // was searched.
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
}
