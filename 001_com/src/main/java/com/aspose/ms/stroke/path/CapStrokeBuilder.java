/*
 * Concrete StrokeBuilder that adds no behaviour of its own, only passing its width, sink and
 * segment counts to the base constructor.
 */
package com.aspose.ms.stroke.path;

import com.aspose.ms.graphics.stroke.geom.PathSink;

public final class CapStrokeBuilder extends StrokeBuilder {
    public CapStrokeBuilder(float strokeWidth, PathSink target, int leftSegments, int rightSegments) {
        super(strokeWidth, target, leftSegments, rightSegments);
        return;
    }
}
