/*
 * Keeps a scale factor, starting at 1.0, and multiplies measurements by it. One method finds the
 * tallest line box in a LineList and scales it. The other scales an extent's width, height and
 * depth into a new Extent3D. Both read the current scale on every call, so setScale changes all
 * later results. DefaultParagraphSettings stores an instance as the line-spacing default.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.engine.drawing.core.common.FixedPoint;
import com.aspose.slides.engine.drawing.core.textformat.impl.Extent;
import com.aspose.slides.engine.drawing.core.textformat.impl.Extent3D;
import com.aspose.slides.runtime.lang.system.base.util.internal.conversion.CollectionIterators;
import java.util.Iterator;

public class LineSpacingCalculator implements RenderContext2
{
    private FixedPoint scale;

    public LineSpacingCalculator()
    {
        this.scale = FixedPoint.fromValue(1.0D);
    }

    // Largest line box height, multiplied by the scale.
    public double computeMaxWidth(LineList lines)
    {
        // Starting from 0 means an empty line list returns 0, and it also means heights that are
        // all negative return 0.
        double maxWidth = 0.0D;

        Iterator i = CollectionIterators.iteratorOf(lines.getLineBoxes());
        while (i.hasNext())
        {
            LineBox lineBox = (LineBox) i.next();

            if (maxWidth < lineBox.getBounds().getExtent().getHeight()) maxWidth = lineBox.getBounds().getExtent().getHeight();
        }

        // With heights 10, 25 and 18 and a scale of 1.5, the loop keeps 25 and the method returns
        // 37.5.
        return maxWidth * getScale().getValue();
    }

    public Extent scaleMargins(Extent margins)
    {
        // The result is a new object, so margins itself is not modified.
        Extent3D result = new Extent3D();

        result.setWidth(margins.getWidth() * getScale().getValue());
        result.setHeight(margins.getHeight() * getScale().getValue());
        result.setDepth(margins.getDepth() * getScale().getValue());

        return result;
    }

    public FixedPoint getScale()
    {
        return this.scale;
    }

    public void setScale(FixedPoint scale)
    {
        // The given object is stored as is and read again on each later scaling call.
        this.scale = scale;
    }
}
