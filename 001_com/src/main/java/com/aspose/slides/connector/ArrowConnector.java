/*
 * Builds a connector end cap from four corners that straddle one endpoint of the line. recalculate
 * picks the start or end endpoint by the reversed flag and has computeDoubleHead fill the four
 * corner fields. writePath then traces those corners into the inherited path as one open polyline.
 * The corner fields are null until recalculate has run, so it must come before writePath.
 */
package com.aspose.slides.connector;

import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.internal.rendering.drawing.geometry.ConnectorStyle;

public class ArrowConnector extends ConnectorBase
{
    /**
     * Set once in the constructor; it chooses both the endpoint recalculate uses and the corner
     * from which writePath starts.
     */
    private boolean reversed;
    /**
     * Outer corners sit on the side toward from and inner ones past the tip; left and right are
     * the two sides of the line.
     */
    protected PointF leftOuter;
    protected PointF leftInner;
    protected PointF rightOuter;
    protected PointF rightInner;
    
    public ArrowConnector(final boolean reversed, final float lineWidth, final ConnectorStyle connectorStyle, final PointF point1, final PointF point2, final PointF point3, final PointF point4) {
        super(lineWidth, connectorStyle, point1, point2, point3, point4);
        this.reversed = reversed;
    }
    
    @Override
    public void recalculate() {
        if (this.reversed) {
            this.computeDoubleHead(this.startAdjacent, this.startPoint);
        }
        else {
            this.computeDoubleHead(this.endAdjacent, this.endPoint);
            // The pairwise exchange, outer with outer and inner with inner, applies only to the
            // end cap and must follow computeDoubleHead, which creates these points.
            this.swapPoints(this.leftOuter, this.rightOuter);
            this.swapPoints(this.leftInner, this.rightInner);
        }
    }
    
    @Override
    public void clearState() {
    }
    
    @Override
    public void writePath() {
        // Both branches walk outer, inner, inner, outer, giving three segments; reversed only
        // decides which side comes first.
        if (this.reversed) {
            this.path.moveTo(this.rightOuter.getX(), this.rightOuter.getY());
            this.path.lineTo(this.rightInner.getX(), this.rightInner.getY());
            this.path.lineTo(this.leftInner.getX(), this.leftInner.getY());
            this.path.lineTo(this.leftOuter.getX(), this.leftOuter.getY());
        }
        else {
            this.path.moveTo(this.leftOuter.getX(), this.leftOuter.getY());
            this.path.lineTo(this.leftInner.getX(), this.leftInner.getY());
            this.path.lineTo(this.rightInner.getX(), this.rightInner.getY());
            this.path.lineTo(this.rightOuter.getX(), this.rightOuter.getY());
        }
    }
    
    // Computes four corner points placed on both sides of "to", offset along and across the line from "from".
    protected void computeDoubleHead(final PointF from, final PointF to) {
        final float halfWidth = this.lineWidth / 2.0f;
        final float dy = Math.abs(from.getY() - to.getY());
        final float dx = Math.abs(from.getX() - to.getX());
        // Example, lineWidth 4, from (0,0), to (3,4): distance 5, so offsetX 1.2 and offsetY 1.6;
        // equal from and to would make sin and cos 0/0.
        final float distance = (float)Math.sqrt(dx * dx + dy * dy);
        final float sin = dy / distance;
        final float cos = dx / distance;
        final float offsetY = halfWidth * sin;
        final float offsetX = halfWidth * cos;
        final float tipX = to.getX();
        final float tipY = to.getY();
        // Back steps toward from and front steps past to, centring the cap on the tip: back
        // (1.8,2.4) and front (4.2,5.6) in the example.
        final float backX = from.getX() < to.getX() ? (tipX - offsetX) : (tipX + offsetX);
        final float backY = from.getY() < to.getY() ? (tipY - offsetY) : (tipY + offsetY);
        final float frontX = from.getX() < to.getX() ? (tipX + offsetX) : (tipX - offsetX);
        final float frontY = from.getY() < to.getY() ? (tipY + offsetY) : (tipY - offsetY);
        final PointF direction = new PointF(tipX - backX, tipY - backY);
        // perpendicular to the direction, scaled to half the line width
        final PointF normal = scaleToLength((direction.getY() == 0.0f) ? new PointF(-direction.getY() / direction.getX(), 1.0f) : new PointF(1.0f, -direction.getX() / direction.getY()), halfWidth);
        // Signs are dropped here and reapplied per branch; the example's unscaled perpendicular is
        // (1,-0.75), with magnitudes (1.6,1.2) at length 2.
        final float normalX = Math.abs(normal.getX());
        final float normalY = Math.abs(normal.getY());
        // Every branch puts left at direction turned by +90 degrees, (x,y) to (-y,x), also when a
        // zero component falls to a non-positive branch.
        if (direction.getX() > 0.0f) {
            if (direction.getY() > 0.0f) {
                // Example, direction (1.2,1.6): leftOuter (0.2,3.6), leftInner (2.6,6.8),
                // rightOuter (3.4,1.2), rightInner (5.8,4.4).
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
}
