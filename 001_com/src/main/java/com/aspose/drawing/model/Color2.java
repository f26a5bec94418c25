/*
 * Stores a color as one packed 32-bit ARGB int (alpha in the top byte, then red, green, blue),
 * converts it to and from the platform Color type, and compares colors by that int. Because equals
 * and hashCode both read only argb, they always agree.
 */
package com.aspose.drawing.model;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.StringHelper;

public class Color2
{
    private final int argb;

    public Color2(int argb)
    {
        this.argb = argb;
    }

    private Color2(int argb, int r, int g, int b)
    {
        // Each component is masked to its low 8 bits before shifting, so out-of-range values are
        // truncated, not rejected: (255, 0x12, 0x34, 0x56) packs to 0xFF123456, and a red of 300
        // becomes 44.
        this.argb = ((argb & 0xff) << 24) | ((r & 0xff) << 16) | ((g & 0xff) << 8) | (b & 0xff);
    }


    public Color2(int a, Color2 color)
    {
        // Keeps the red, green and blue of color but replaces its alpha with a.
        this(a, color.getRed(), color.getGreen(), color.getBlue());

    }

    public Color2(int r, int g, int b)
    {
        // Alpha 255 makes the color fully opaque.
        this(255, r, g, b);
    }



    public final int getRed()
    {
        // The arithmetic shift sign-extends when alpha is 128 or more, so the mask is required:
        // Black (0xFF000000) >> 16 gives 0xFFFFFF00, and & 255 gives 0.
        return (this.argb >> 16) & 255;
    }

    public final int getGreen()
    {
        return (this.argb >> 8) & 255;
    }

    public final int getBlue()
    {
        return this.argb & 255;
    }

    public final boolean isEmpty()
    {
        // Only argb 0 counts as empty, so Transparent is empty, but zero alpha with nonzero RGB is
        // not.
        if (this.argb == 0)
        {
            return true;
        }

        return false;
    }

    public final int toArgb()
    {
        return this.argb;
    }


    public final com.aspose.ms.System.Drawing.Color toSystemColor()
    {
        Color2 _this = this;
        {
            // An empty color maps to the platform's empty color rather than going through
            // fromArgb.
            if (_this.isEmpty())
            {
                return com.aspose.ms.System.Drawing.Color.empty;
            }
            return com.aspose.ms.System.Drawing.Color.fromArgb(_this.argb);
        }
    }

    public static Color2 fromSystemColor(com.aspose.ms.System.Drawing.Color systemColor)
    {
        com.aspose.ms.System.Drawing.Color clr = systemColor.copy();
        return new Color2(clr.toArgb());

    }



    @Override
    public int hashCode()
    {
        return this.argb;
    }


    @Override
    public boolean equals(Object obj)
    {
        Color2 p1;

        if ((p1 = NumberParser.asType(obj, Color2.class)) == null)
        {
            return false;
        }

        return sameArgb(this, p1);
    }

    private static boolean sameArgb(Color2 colorA, Color2 colorB)
    {
        // The identity check comes first; after it, a null on either side gives false, so isEqual
        // and isNotEqual accept null arguments.
        if (NumberParser.referenceEquals(colorA, colorB))
        {
            return true;
        }

        if (NumberParser.referenceEquals(null, colorA))
        {
            return false;
        }

        if (NumberParser.referenceEquals(null, colorB))
        {
            return false;
        }

        if (colorA.argb == colorB.argb)
        {
            return true;
        }

        return false;
    }

    public static boolean isEqual(Color2 colorA, Color2 colorB)
    {
        return sameArgb(colorA, colorB);
    }

    public static boolean isNotEqual(Color2 colorA, Color2 colorB)
    {
        if (!sameArgb(colorA, colorB))
        {
            return true;
        }

        return false;
    }


    /**
     * In hex these are 0xFF000000, 0xFF808080 and 0xFFFFFFFF, all with full alpha.
     */
    public static final Color2 Black = new Color2(-16777216);
    public static final Color2 Gray = new Color2(-8355712);
    public static final Color2 White = new Color2(-1);



    public static final Color2 Transparent = new Color2(0);


    @Override
    public String toString() {
        return StringHelper.format("DrColor [{0}]", new Object[]{NumberParser.format(this.argb)});
    }

}
