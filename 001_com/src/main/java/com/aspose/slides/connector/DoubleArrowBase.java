/*
 * Holds the geometry shared by double-headed connector caps. computeDoubleArrowHead places four
 * corners straddling an endpoint, stepped 0.75 of the line width along and across the line.
 * buildPath passes the two outer corners and a segment iterator to the inherited createPath. The
 * corner fields are null until computeDoubleArrowHead runs, so it must precede buildPath.
 */
package com.aspose.slides.connector;

import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.internal.rendering.drawing.geometry.ConnectorSegment;
import com.aspose.slides.internal.rendering.drawing.geometry.ConnectorStyle;

import java.util.Iterator;

public abstract class DoubleArrowBase extends ConnectorBase
{
    /**
     * Outer corners lie toward from and inner ones past the tip; left is the side reached by
     * turning the from-to direction +90 degrees, (x,y) to (-y,x).
     */
    protected PointF leftOuter;
    protected PointF leftInner;
    protected PointF rightOuter;
    protected PointF rightInner;
    protected ConnectorPath leftPath;
    protected ConnectorPath rightPath;
    
    protected DoubleArrowBase(final float lineWidth, final ConnectorStyle connectorStyle, final PointF point1, final PointF point2, final PointF point3, final PointF point4) {
        super(lineWidth, connectorStyle, point1, point2, point3, point4);
    }
    
    // Computes four corner points placed on both sides of "to", offset along and across the line from "from".
    protected void computeDoubleArrowHead(final PointF from, final PointF to) {
        // 1.5 times half the width, so lineWidth 4 gives 3.
        final float headOffset = 1.5f * this.lineWidth / 2.0f;
        final float dy = Math.abs(from.getY() - to.getY());
        final float dx = Math.abs(from.getX() - to.getX());
        // from and to must differ, or sin and cos become 0/0. Example, from (0,0), to (0,5):
        // distance 5, sin 1, cos 0, so offsetX 0 and offsetY 3.
        final float distance = (float)Math.sqrt(dx * dx + dy * dy);
        final float sin = dy / distance;
        final float cos = dx / distance;
        final float offsetY = headOffset * sin;
        final float offsetX = headOffset * cos;
        final float tipX = to.getX();
        final float tipY = to.getY();
        // With equal x the else operands apply, but offsetX is 0, so back is (0,2) and front is
        // (0,8).
        final float backX = from.getX() < to.getX() ? (tipX - offsetX) : (tipX + offsetX);
        final float backY = from.getY() < to.getY() ? (tipY - offsetY) : (tipY + offsetY);
        final float frontX = from.getX() < to.getX() ? (tipX + offsetX) : (tipX - offsetX);
        final float frontY = from.getY() < to.getY() ? (tipY + offsetY) : (tipY - offsetY);
        // direction (0,3): its zero x sends the quadrant choice to the else-if branch, and its
        // nonzero y picks the (1,-x/y) perpendicular, here (1,-0).
        final PointF direction = new PointF(tipX - backX, tipY - backY);
        // perpendicular to the direction, scaled to the head offset
        final PointF normal = scaleToLength((direction.getY() == 0.0f) ? new PointF(-direction.getY() / direction.getX(), 1.0f) : new PointF(1.0f, -direction.getX() / direction.getY()), headOffset);
        final float normalX = Math.abs(normal.getX());
        final float normalY = Math.abs(normal.getY());
        if (direction.getX() > 0.0f) {
            if (direction.getY() > 0.0f) {
                this.leftOuter = new PointF(backX - normalX, backY + normalY);
                this.leftInner = new PointF(frontX - normalX, frontY + normalY);
                this.rightOuter = new PointF(backX + normalX, backY - normalY);
                this.rightInner = new PointF(frontX + normalX, frontY - normalY);
            }
            else {
                this.leftOuter = new PointF(backX + normalX, backY + normalY);
                this.leftInner = new PointF(frontX + normalX, frontY + normalY);
                this.rightOuter = new PointF(backX - normalX, backY - normalY);
                this.rightInner = new PointF(frontX - normalX, frontY - normalY);
            }
        }
        else if (direction.getY() > 0.0f) {
            // Example, normal magnitudes (3,0): leftOuter (-3,2), leftInner (-3,8), rightOuter
            // (3,2), rightInner (3,8).
            this.leftOuter = new PointF(backX - normalX, backY - normalY);
            this.leftInner = new PointF(frontX - normalX, frontY - normalY);
            this.rightOuter = new PointF(backX + normalX, backY + normalY);
            this.rightInner = new PointF(frontX + normalX, frontY + normalY);
        }
        else {
            this.leftOuter = new PointF(backX + normalX, backY - normalY);
            this.leftInner = new PointF(frontX + normalX, frontY - normalY);
            this.rightOuter = new PointF(backX - normalX, backY + normalY);
            this.rightInner = new PointF(frontX - normalX, frontY + normalY);
        }
    }
    
    protected ConnectorPath buildPath(final Iterator<ConnectorSegment> iterator) {
        // Only the outer corners reach createPath; the inner corners are not passed here.
        return this.createPath(this.leftOuter, this.rightOuter, iterator);
    }
}
