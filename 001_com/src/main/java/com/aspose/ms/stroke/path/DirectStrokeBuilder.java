/*
 * StrokeBuilder variant that writes moveTo, lineTo, quadTo and cubicTo straight to the PathSink
 * instead of buffering them as left-side items. Only right-side items are still queued, and
 * because emitLeftSide does nothing, a flush writes just the reversed right sides.
 */
package com.aspose.ms.stroke.path;

import com.aspose.ms.graphics.stroke.geom.PathSink;

public final class DirectStrokeBuilder extends StrokeBuilder {
    public DirectStrokeBuilder(float strokeWidth, PathSink target, int leftSegments, int rightSegments) {
        super(strokeWidth, target, leftSegments, rightSegments);
    }

    @Override
    public final void moveTo(float x, float y) {
        this.target.moveTo(x, y);
    }

    @Override
    public final void lineTo(float x, float y) {
        this.target.lineTo(x, y);
    }

    @Override
    public final void quadTo(float cx, float cy, float x, float y) {
        this.target.quadTo(cx, cy, x, y);
    }

    @Override
    public final void cubicTo(float c1x, float c1y, float c2x, float c2y, float x, float y) {
        this.target.curveTo(c1x, c1y, c2x, c2y, x, y);
    }

    @Override
    public final void startFigure() {
        if (!this.subPaths.isEmpty()) {
            this.emitRightSide(this.currentSubPath());
            this.subPaths.clear();
        }
        this.target.closePath();
    }

    @Override
    protected final void emitLeftSide(CapTarget path) {
    }
}
