/*
 * Computes a triangular arrow head at a connector endpoint and turns it into a path.
 * computeArrowHead sets the tip point and two wing points, and buildPath passes the wings with a
 * segment iterator to the inherited createPath. Those fields are null until computeArrowHead runs,
 * so it must precede buildPath.
 */
package com.aspose.slides.connector;

import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.internal.rendering.drawing.geometry.ConnectorSegment;
import com.aspose.slides.internal.rendering.drawing.geometry.ConnectorStyle;

import java.util.Iterator;

public abstract class SingleArrowBase extends ConnectorBase
{
    protected PointF center;
    protected PointF leftWing;
    protected PointF rightWing;
    protected ConnectorPath leftPath;
    protected ConnectorPath rightPath;
    
    protected SingleArrowBase(final float lineWidth, final ConnectorStyle connectorStyle, final PointF point1, final PointF point2, final PointF point3, final PointF point4) {
        super(lineWidth, connectorStyle, point1, point2, point3, point4);
    }
    
    // Computes the two wing points of a triangular head whose tip lies at "to", seen from "from".
    protected void computeArrowHead(final PointF from, final PointF to) {
        final float headSide = 2.0f * this.lineWidth;
        // headLength is the height of an equilateral triangle of side headSide; the wings sit
        // lineWidth either side of the base centre, so the base also measures headSide.
        final float headLength = (float)Math.sqrt(3.0) * headSide / 2.0f;
        final float dy = Math.abs(from.getY() - to.getY());
        final float dx = Math.abs(from.getX() - to.getX());
        // from and to must differ, or sin and cos become 0/0.
        final float distance = (float)Math.sqrt(dx * dx + dy * dy);
        final float sin = dy / distance;
        final float cos = dx / distance;
        final float offsetY = headLength * sin;
        final float offsetX = headLength * cos;
        final float tipX = to.getX();
        final float tipY = to.getY();
        // Example, lineWidth 2, from (0,0), to (10,0): headLength is about 3.464 and base is
        // (6.536,0); equal y takes the else operand, which adds offsetY 0.
        final float baseX = from.getX() < to.getX() ? (tipX - offsetX) : (tipX + offsetX);
        final float baseY = from.getY() < to.getY() ? (tipY - offsetY) : (tipY + offsetY);
        final PointF direction = new PointF(tipX - baseX, tipY - baseY);
        // perpendicular to the direction, scaled to the line width
        final PointF normal = scaleToLength((direction.getY() == 0.0f) ? new PointF(-direction.getY() / direction.getX(), 1.0f) : new PointF(1.0f, -direction.getX() / direction.getY()), this.lineWidth);
        // direction (3.464,0) has zero y, so the (-0,1) candidate is used; left is direction
        // turned by +90 degrees, (x,y) to (-y,x).
        final float normalX = Math.abs(normal.getX());
        final float normalY = Math.abs(normal.getY());
        if (direction.getX() > 0.0f) {
            if (direction.getY() > 0.0f) {
                this.leftWing = new PointF(baseX - normalX, baseY + normalY);
                this.rightWing = new PointF(baseX + normalX, baseY - normalY);
            }
            else {
                // The example falls here with normal magnitudes (0,2): leftWing (6.536,2) and
                // rightWing (6.536,-2), each 4 from the tip.
                this.leftWing = new PointF(baseX + normalX, baseY + normalY);
                this.rightWing = new PointF(baseX - normalX, baseY - normalY);
            }
        }
        else if (direction.getY() > 0.0f) {
            this.leftWing = new PointF(baseX - normalX, baseY - normalY);
            this.rightWing = new PointF(baseX + normalX, baseY + normalY);
        }
        else {
            this.leftWing = new PointF(baseX + normalX, baseY - normalY);
            this.rightWing = new PointF(baseX - normalX, baseY + normalY);
        }
        // A fresh point at the tip, which equals the endpoint passed as to.
        this.center = new PointF(tipX, tipY);
    }
    
    protected ConnectorPath buildPath(final Iterator<ConnectorSegment> iterator) {
        return this.createPath(this.leftWing, this.rightWing, iterator);
    }
}
