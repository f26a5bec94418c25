/*
 * Holds a number as a double multiplied by 100000, with equality and hashing on that scaled form.
 * fromValue scales a plain number in, and getValue scales it back out. The constructor and
 * getScaledValue take and return the stored value unchanged.
 */
package com.aspose.slides.engine.drawing.core.common;

import com.aspose.slides.ms.System.DoubleUtil;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.lang.ClassToTypeConverter;

public class FixedPoint
{
    private double scaledValue;

    private static final double SCALE = 100_000;
    public FixedPoint()
    {
    }

    /**
     * Expects a value that is already scaled; plain numbers go through fromValue instead.
     */
    public FixedPoint(double fixedValue)
    {
        scaledValue = fixedValue;
    }

    public static FixedPoint fromValue(double value)
    {
        // Example: 0.25 is stored as 25000, and getValue then returns 25000 / 100000 = 0.25.
        return new FixedPoint(value * SCALE);
    }

    public boolean isEqualTo(FixedPoint scalar)
    {
        if (ObjectHelper.referenceEquals(null, scalar))
            return false;

        if (ObjectHelper.referenceEquals(this, scalar))
            return true;

        return DoubleUtil.isEqual(scalar.scaledValue, scaledValue);
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;

        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        if (ObjectHelper.getType(obj) != ClassToTypeConverter.getType(FixedPoint[].class.getComponentType()))
            return false;

        return isEqualTo((FixedPoint)obj);
    }

    public int hashCode()
    {
        return DoubleUtil.getHashCode(scaledValue);
    }

    public double getScaledValue()
    {
        return scaledValue;
    }

    public double getValue()
    {
        return scaledValue / SCALE;
    }

}
