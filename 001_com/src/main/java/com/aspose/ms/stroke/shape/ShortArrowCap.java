/*
 * Builds a cap at the end of a stroke from points that setPoints places around the end point.
 * computeGeometry searches each side of the end target for its crossing and joins the remainders
 * to the last subpath, and connectToStroke then extends the path to those crossings.
 */
package com.aspose.ms.stroke.shape;

import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.stroke.path.CapTarget;
import com.aspose.ms.stroke.path.StrokeBuilder;

public final class ShortArrowCap extends CircleShape {
    public ShortArrowCap(float width, StrokeBuilder builder, PointF first, PointF second, PointF third, PointF fourth) {
        super(width, builder, first, second, third, fourth);
    }

    @Override
    public final void computeGeometry() {
        PointF beforeEnd = this.beforeEnd;
        this.setPoints(this.end);
        CapTarget target = this.endTarget;
        this.leftIntersection = this.findIntersectionWith(target.left.iterator());
        target = this.endTarget;
        this.rightIntersection = this.findIntersectionWith(target.right.iterator());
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
}
