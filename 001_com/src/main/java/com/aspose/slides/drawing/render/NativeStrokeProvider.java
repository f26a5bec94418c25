/*
 * Builds strokes with ExtendedStroke when the inputs need it and with java.awt.BasicStroke
 * otherwise. On the BasicStroke path, lineJoin goes through Alignment.mirror and endCap through
 * Direction.flip.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.compat.awt.impl.stroke.ExtendedStroke;
import com.aspose.slides.drawing.geometry.Alignment;
import com.aspose.slides.drawing.geometry.Direction;
import java.awt.BasicStroke;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

final class NativeStrokeProvider implements StrokeProvider {
    /**
     * Takes the extended path when any draw flag is set, when either transform is non-null and not
     * the identity, or when a cap is one of StrokeFactory2's known codes. For example, drawFlags
     * 0, both transforms null and caps outside that set go straight to BasicStroke.
     */
    public Stroke createStroke(float width, int startCap, int endCap, int lineJoin, float miterLimit, float[] dash, float offset, AffineTransform af, AffineTransform af2, int drawFlags) {
        if (drawFlags != 0
                || ((af2 != null) && !af2.isIdentity())
                || ((af != null) && !af.isIdentity())
                || StrokeFactory2.isKnownCode(startCap)
                || StrokeFactory2.isKnownCode(endCap)) {
            try {
                return new ExtendedStroke(width, startCap, endCap, Alignment.mirror(lineJoin), miterLimit, dash, offset, af, af2, drawFlags);
            } catch (Throwable ex) {
                ex.printStackTrace();
                return new BasicStroke(width, Direction.flip(endCap), Alignment.mirror(lineJoin), miterLimit, dash, offset);
            }
        }

        return new BasicStroke(width, Direction.flip(endCap), Alignment.mirror(lineJoin), miterLimit, dash, offset);
    }

    /**
     * Tries ExtendedStroke first whatever the inputs are, with the same fallback as createStroke.
     */
    public Stroke createStrokeStrict(float width, int startCap, int endCap, int lineJoin, float miterLimit, float[] dash, float offset, AffineTransform af, AffineTransform af2, int drawFlags) {
        try {
            return new ExtendedStroke(width, startCap, endCap, Alignment.mirror(lineJoin), miterLimit, dash, offset, af, af2, drawFlags);
        } catch (Throwable ex) {
            ex.printStackTrace();
            return new BasicStroke(width, Direction.flip(endCap), Alignment.mirror(lineJoin), miterLimit, dash, offset);
        }
    }
}
