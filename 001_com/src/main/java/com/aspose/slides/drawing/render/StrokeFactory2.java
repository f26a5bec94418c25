/*
 * Picks one StrokeProvider when the class initializes and forwards every stroke request to it. If
 * ExtendedStroke can be created with its no-argument constructor, NativeStrokeProvider is used. An
 * Exception selects FallbackStrokeProvider instead, and isAvailable then returns false.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.compat.awt.impl.stroke.ExtendedStroke;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

final class StrokeFactory2 {
    private StrokeFactory2() {
    }

    /**
     * Set in the static block and read by both factory methods and by isAvailable.
     */
    static StrokeProvider provider;
    static Class strokeClass;

    static {
        // Use the extended stroke only if its class can be instantiated
        try {
            Class classStroke = strokeClass;

            if (classStroke == null) {
                classStroke = (new ExtendedStroke[0]).getClass().getComponentType();
                strokeClass = classStroke;
            }

            // The new instance is thrown away. The call only checks that the class and its
            // no-argument constructor work, since newInstance throws otherwise.
            classStroke.newInstance();
            provider = new NativeStrokeProvider();
        } catch (Exception e) {
            provider = new FallbackStrokeProvider();
        }
    }

    /**
     * Cap codes 1, 2, 3 and 17 to 20 are known. NativeStrokeProvider sends strokes with such caps
     * to ExtendedStroke.
     */
    private static boolean hasKnownCode(int code) {
        return (code == 20)
                || (code == 19)
                || (code == 18)
                || (code == 17)
                || (code == 3)
                || (code == 1)
                || (code == 2);
    }

    public static boolean isAvailable() {
        return !(provider instanceof FallbackStrokeProvider);
    }

    public static Stroke createStroke(float width, int startCap, int endCap, int lineJoin, float miterLimit, float[] dash, float offset, AffineTransform af, AffineTransform af2, int drawFlags) {
        return provider.createStroke(width, startCap, endCap, lineJoin, miterLimit, dash, offset, af, af2, drawFlags);
    }

    public static Stroke createStrokeStrict(float width, int startCap, int endCap, int lineJoin, float miterLimit, float[] dash, float offset, AffineTransform af, AffineTransform af2, int drawFlags) {
        return provider.createStrokeStrict(width, startCap, endCap, lineJoin, miterLimit, dash, offset, af, af2, drawFlags);
    }

    static boolean isKnownCode(int code) {
        return hasKnownCode(code);
    }

}
