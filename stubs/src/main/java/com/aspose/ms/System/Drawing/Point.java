/* Stand-in for com.aspose.ms.System.Drawing.Point (outside runtime helper): an integer point,
   PointI under the name the viewer uses. */
package com.aspose.ms.System.Drawing;

public class Point extends PointI {

    public Point(int x, int y) {
        super(x, y);
    }

    public static PointF to_PointF(Point point) {
        return point.toPointF();
    }

    @Override
    public Point Clone() {
        return new Point(getX(), getY());
    }
}
