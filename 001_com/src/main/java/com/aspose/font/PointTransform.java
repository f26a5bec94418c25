/*
 * Interface for a transform that can be copied and translated by x and y offsets.
 */
package com.aspose.font;

public interface PointTransform {
    PointTransform copy();

    void translate(double offsetX, double offsetY);
}
