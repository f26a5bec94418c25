/*
 * Builds AWT strokes from a packed style code with a dash multiplier. The low four bits choose a
 * dash pattern, bits 8 to 11 the line cap, and bits 12 to 15 the line join.
 */
package com.aspose.ms.awtbridge;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

final class StrokeStyle
{

    /**
     * Dash and gap lengths at scale 1; createStroke clones them before scaling so these shared
     * arrays keep their values.
     */
    private static float[] dashPattern = new float[] { 18, 6 };
    private static float[] dashDotPattern = new float[] { 9, 6, 3, 6 };
    private static float[] dashDotDotPattern = new float[] { 9, 3, 3, 3, 3, 3 };
    private static float[] dotPattern = new float[] { 3, 3 };

    static
    {
        new BasicStroke(0);
    }

    private static Color transparent = new Color(0, 0, 0, 0);

    static Stroke createStroke(int style, int dash_moment)
    {
        float[] dash = null;
        // Style 5 returns a PlaceholderStroke and ignores cap, join and scale; low-nibble values
        // other than 1 to 5 give a solid line.
        switch (style & 0x000F)
        {
            case 1: dash = dashPattern.clone(); break;
            case 2: dash = dotPattern.clone(); break;
            case 3: dash = dashDotPattern.clone(); break;
            case 4: dash = dashDotDotPattern.clone(); break;
            case 5: return new PlaceholderStroke();
            default: break;
        }
        int cap, join;

        switch (style & 0x0F00)
        {
            case 0x0200: cap = (int) BasicStroke.CAP_BUTT; break;
            case 0x0100: cap = (int) BasicStroke.CAP_SQUARE; break;
            default: cap = (int) BasicStroke.CAP_ROUND; break;
        }

        switch (style & 0xF000)
        {
            case 0x2000: join = (int) BasicStroke.JOIN_MITER; break;
            case 0x1000: join = (int) BasicStroke.JOIN_BEVEL; break;
            default: join = (int) BasicStroke.JOIN_ROUND; break;
        }

        if (dash != null)
        {
            for (int ind = 0; ind < dash.length; ++ind)
            {
                dash[ind] = (float) (dash[ind] * dash_moment);
            }
        }

        // The stroke is one unit wide with miter limit 10 and phase 0. For example, style 0x2203
        // with dash_moment 2 gives {18, 12, 6, 12}, butt caps and miter joins. A dashed style with
        // dash_moment 0 or below makes BasicStroke throw IllegalArgumentException.
        return new BasicStroke(1, cap, join, 10, dash, 0);
    }

    public StrokeStyle(Stroke pen, Color colorBrush)
    {
        if (pen instanceof PlaceholderStroke)
        {
            Color color = transparent;
            return;
        }

        BasicStroke bstroke;
        if (!(pen instanceof BasicStroke))
            return;
        bstroke = (BasicStroke) pen;
        bstroke.getLineWidth();
    }
}
