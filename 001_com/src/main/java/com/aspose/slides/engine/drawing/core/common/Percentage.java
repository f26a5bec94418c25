/*
 * Whole-number percentage with value equality and a hash equal to the percent itself, plus
 * conversions of that percent to fractional forms.
 */
package com.aspose.slides.engine.drawing.core.common;

import com.aspose.slides.encoding.UnitConverter;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.lang.ClassToTypeConverter;

public class Percentage
{
    private int percent;

    public Percentage()
    {
    }

    public Percentage(int percent)
    {
        this.percent = percent;
    }

    public boolean isEqualTo(Percentage other)
    {
        if (ObjectHelper.referenceEquals(null, other))
            return false;

        if (ObjectHelper.referenceEquals(this, other))
            return true;

        return other.percent == percent;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;

        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        // Only exact Percentage instances pass; an instance of a subclass is rejected before the
        // values are compared.
        if (ObjectHelper.getType(obj) != ClassToTypeConverter.getType(Percentage[].class.getComponentType()))
            return false;

        return isEqualTo((Percentage)obj);
    }

    public int hashCode()
    {
        return percent;
    }

    public int getPercent()
    {
        return percent;
    }

    public double getFraction()
    {
        // Dividing by 100.0 keeps the result fractional: 25 gives 0.25, and 150 gives 1.5.
        return getPercent() / 100.0;
    }

    public double getShortFraction()
    {
        return UnitConverter.pointsToEmu(getFraction());
    }
}
