/*
 * Draws a semicircular cap at either end of the stroke from a centre point and an offset vector.
 * It computes no intersections and adds nothing to the stroke sides, so only drawOutline does any
 * work.
 */
package com.aspose.ms.stroke.shape;

import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.stroke.path.StrokeBuilder;

public final class RoundCap extends Shape2 {
    private boolean atStart;
    private PointF startOffset;
    private PointF endOffset;

    public RoundCap(boolean atStart, float width, StrokeBuilder builder, PointF first, PointF second, PointF third, PointF fourth, PointF startOffset, PointF endOffset) {
        super(width, builder, first, second, third, fourth);
        this.atStart = atStart;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final void computeGeometry() {
    }

    @Override
    public final void connectToStroke() {
    }

    @Override
    public final void drawOutline() {
        if (this.atStart) {
            // At the start the offset is negated, so this half circle bulges the opposite way to
            // the end cap.
            this.appendRoundCap(this.start.getX(), this.start.getY(), -this.startOffset.getX(), -this.startOffset.getY());
        } else {
            this.appendRoundCap(this.end.getX(), this.end.getY(), this.endOffset.getX(), this.endOffset.getY());
        }

    }

    private void appendRoundCap(float centerX, float centerY, float dx, float dy) {
        // Bezier control distance for a quarter circle
        final float kappa = 0.5522848f;
        this.builder.moveTo(centerX + dx, centerY + dy);
        this.builder.lineTo(centerX + dx, centerY + dy);
        // Each cubic turns the offset by a quarter turn, with the offset's length as the radius.
        // For centre (0,0) and offset (1,0), the path runs (1,0) to (0,1) to (-1,0), with controls
        // (1,0.552), (0.552,1), (-0.552,1) and (-1,0.552).
        this.builder.cubicTo(centerX + dx - kappa * dy, centerY + dy + kappa * dx, centerX - dy + kappa * dx, centerY + dx + kappa * dy, centerX - dy, centerY + dx);
        this.builder.cubicTo(centerX - dy - kappa * dx, centerY + dx - kappa * dy, centerX - dx - kappa * dy, centerY - dy + kappa * dx, centerX - dx, centerY - dy);
    }
}
