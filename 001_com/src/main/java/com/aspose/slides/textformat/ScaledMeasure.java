/*
 * Supplies a measure and rescales extents from one stored Percentage, whose short fraction drives
 * both getMeasure and scale.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.engine.drawing.core.common.Percentage;
import com.aspose.slides.engine.drawing.core.textformat.impl.Extent;
import com.aspose.slides.engine.drawing.core.textformat.impl.Extent3D;

public class ScaledMeasure implements RenderContext2
{
    private Percentage state = new Percentage();

    public ScaledMeasure()
    {
    }

    /**
     * The argument is never read, so the result depends only on the current state.
     */
    public double getMeasure(LineList dag)
    {
        return getState().getShortFraction();
    }

    // Scales the extent so that its depth matches the state value.
    public Extent scale(Extent extent)
    {
        Extent3D scaledExtent = new Extent3D();
        scaledExtent.setDepth(getState().getShortFraction());
        // State fraction 4 with an extent 3 wide, 5 high and 2 deep gives scalar 2. The result is
        // 6 by 10 by 4, so the proportions are kept.
        double scalar = scaledExtent.getDepth() / extent.getDepth();
        scaledExtent.setWidth(extent.getWidth() * scalar);
        scaledExtent.setHeight(extent.getHeight() * scalar);
        return scaledExtent;
    }

    public Percentage getState()
    {
        return this.state;
    }

    public void setState(Percentage value)
    {
        this.state = value;
    }
}
