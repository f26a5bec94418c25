/*
 * Holds the source and destination colour models and the mode flag that the raster-operation
 * composites read in compose.
 */
package com.aspose.ms.awtbridge;

import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

abstract class BaseComposite implements CompositeContext
{
    ColorModel srcModel;
    ColorModel dstModel;
    // When set, source pixels are thresholded at half opacity instead of alpha-blended
    boolean enabled;

    BaseComposite(ColorModel model_src, ColorModel model_dst, RenderingHints hints)
    {
        srcModel = model_src;
        dstModel = model_dst;

        // enabled stays true when hints are null, lack the CompositeHints.hintKey entry, or map it
        // to a non-Boolean; only a Boolean at that key can set it.
        if (hints != null)
        {
            Object value;
            if ((value = hints.get(CompositeHints.hintKey)) == null
                || !(value instanceof Boolean))
                enabled = true;
            else
                enabled = (Boolean) value;
        }
        else
            enabled = true;
    }

    @Override
    public void dispose()
    {
    }
}
