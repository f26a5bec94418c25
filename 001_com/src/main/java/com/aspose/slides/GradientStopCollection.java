/*
 * Keeps gradient stops in insertion order in CollectionBase's inner list. addStop builds a new
 * GradientStop, and equalsStops compares two lists by size and then stop by stop at each index.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.CollectionBase;
import com.aspose.slides.drawing.render.Color2;

class GradientStopCollection
    extends CollectionBase
    implements GradientStopList
{
    public GradientStopItem getStop(int i)
    {
        return (GradientStopItem) getInnerList().get_Item(i);
    }

    public void addStop(Color2 color, float f)
    {
        GradientStop gradientstop = new GradientStop();
        // The new stop gets its own color values from copyColorTo, not the caller's object.
        gradientstop.copyColorTo(color.copy());
        gradientstop.setPosition(f);
        getInnerList().addItem(gradientstop);
    }

    GradientStop getStopItem(int i)
    {
        return (GradientStop)getInnerList().get_Item(i);
    }

    boolean equalsStops(GradientStopCollection gradientstopcollection)
    {
        if (size() != gradientstopcollection.size())
            return false;
        for (int i = 0; i < getInnerList().size(); i++)
            if (!getStopItem(i).equalsStop(gradientstopcollection.getStopItem(i)))
                return false;

        return true;
    }

    /**
     * Routes indexed access through getStop, so items come back as gradient stops.
     */
    public Object get_Item(int i)
    {
        return getStop(i);
    }
}
