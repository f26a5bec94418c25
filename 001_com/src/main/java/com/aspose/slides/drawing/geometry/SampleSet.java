/*
 * Pairs an array of float samples with an array of Color2 items, both created at the same length,
 * the items through ArrayHelper2 with the Color2 Class cached in a static field. The setters
 * replace either array without checking that the lengths still match.
 */
package com.aspose.slides.drawing.geometry;

import com.aspose.slides.arrays.ArrayHelper2;
import com.aspose.slides.arrays.OverflowException;
import com.aspose.slides.drawing.render.Color2;

final public class SampleSet
{
    private float[] samples;
    private Color2[] items;

    static java.lang.Class elementType;

    public SampleSet()
    {
        samples = new float[1];
        // The Color2 Class is computed on the first construction and reused afterwards; this form
        // sizes both arrays at one element.
        items = (Color2[])ArrayHelper2.createArray((elementType == null) ? (elementType = (new Color2[0]).getClass().getComponentType()) : elementType, 1);
    }

    /**
     * Initializes an instance of the {@link SampleSet} class.
     *
     * @param count The number of samples in the sample set.
     */
    public SampleSet(int count)
    {
        // A negative count is rejected with OverflowException before any array is allocated; a
        // count of 0 gives two empty arrays.
        if (count < 0)
        {
            throw new OverflowException("Arithmetic operation resulted in an overflow");
        }
        samples = new float[count];
        items = (Color2[])ArrayHelper2.createArray((elementType == null) ? (elementType = (new Color2[0]).getClass().getComponentType()) : elementType, count);
    }

    public Color2[] getItems()
    {
        return items;
    }

    public void setItems(Color2[] value)
    {
        items = value;
    }

    public float[] getSamples()
    {
        return samples;
    }

    public void setSamples(float[] value)
    {
        samples = value;
    }
}
