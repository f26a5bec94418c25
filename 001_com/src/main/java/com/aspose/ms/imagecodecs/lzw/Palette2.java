/*
 * Indexed color table: count, all colors, lookup by color or index.
 */
package com.aspose.ms.imagecodecs.lzw;

import java.awt.Color;

public interface Palette2 {
    int getCount();

    Color[] getColors();

    int indexOf(Color color);

    Color getColor(int index);
}
