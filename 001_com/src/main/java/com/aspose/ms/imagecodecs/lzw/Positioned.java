/*
 * Exposes a location Size, a bounding rectangle, and X and Y values.
 */
package com.aspose.ms.imagecodecs.lzw;

public interface Positioned {
    Size getLocation();

    Rectangle2 getBounds();

    int getX();

    int getY();
}
