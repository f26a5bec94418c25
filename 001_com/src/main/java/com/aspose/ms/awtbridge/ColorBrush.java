/*
 * A brush holding one fill colour, with null replaced by fully transparent black.
 */
package com.aspose.ms.awtbridge;

import java.awt.Color;

final class ColorBrush extends Brush
{
    private static Color transparent = new Color(0, 0, 0, 0);
    private final Color color;
    public ColorBrush(Color color)
    {
        if (color == null) color = transparent;
        this.color = color;
    }

}
