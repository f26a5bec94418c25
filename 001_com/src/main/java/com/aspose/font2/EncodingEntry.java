/*
 * Plain value holder of seven fields describing one encoding entry. copy, clone and Clone all
 * return a new instance filled by copyTo, and equals compares every field.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.runtime.util.ChartComponent;

public class EncodingEntry extends ChartComponent
{
    public byte kind;

    public byte width;

    public byte height;

    public int base;

    public int step;

    public boolean evenFlag;

    public boolean alternateFlag;

    /**
     * Copies all seven fields onto obj, overwriting whatever it held.
     */
    public void copyTo(EncodingEntry obj)
    {
        obj.kind = kind;
        obj.width = width;
        obj.height = height;
        obj.base = base;
        obj.step = step;
        obj.evenFlag = evenFlag;
        obj.alternateFlag = alternateFlag;
    }

    public EncodingEntry copy()
    {
        EncodingEntry obj = new EncodingEntry();
        copyTo(obj);

        return obj;
    }

    public Object clone()
    {
        return copy();
    }

    private boolean matches(EncodingEntry eEntry)
    {
        return eEntry.kind == kind
           &&  eEntry.width == width
           &&  eEntry.height == height
           &&  eEntry.base == base
           &&  eEntry.step == step
           &&  eEntry.evenFlag == evenFlag
           &&  eEntry.alternateFlag == alternateFlag;
    }

    /**
     * A null argument returns false.
     */
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;

        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        return (obj instanceof EncodingEntry) ? matches((EncodingEntry)obj) : false;
    }

    /**
     * Delegates to ref.equals, so ref must not be null, while value may be.
     */
    public static boolean equal(EncodingEntry ref, EncodingEntry value)
    {
        return ref.equals(value);
    }

    public Object Clone()
    {
        return copy();
    }

    /**
     * The argument must be an EncodingEntry or the cast throws.
     */
    public void CloneTo(Object obj)
    {
        copyTo((EncodingEntry)obj);
    }
}
