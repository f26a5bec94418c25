/*
 * Composite that stores a color's packed ARGB value when constructed. On each createContext call
 * it passes that value, with both color models and the hints, to a new ColorOverlayComposite
 * context.
 */
package com.aspose.ms.awtbridge;

import java.awt.Color;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

final class ColorComposite implements java.awt.Composite
{
    private int rgb;

    ColorComposite(Color color)
    {
        rgb = color.getRGB();
    }

    @Override
    public final CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints)
    {
        return new ColorOverlayComposite(rgb, srcColorModel, dstColorModel, hints);
    }
}
