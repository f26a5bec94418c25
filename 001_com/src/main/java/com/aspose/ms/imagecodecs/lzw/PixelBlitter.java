/*
 * Receives an area, a Color array, and start and offset points.
 */
package com.aspose.ms.imagecodecs.lzw;

import java.awt.Color;

public interface PixelBlitter {
    void blit(final Rectangle2 area, Color[] data, ShortPoint start, ShortPoint offset);
}
