/*
 * Holds two float arrays, first and second, which the constructors give equal length. The public
 * setters replace them only until lock is called, while the package-level assign methods replace
 * them at any time.
 */
package com.aspose.slides.drawing.geometry;

final public class SampleBuffer
{
    private float[] second, first;

    /**
     * The no-argument form allocates one element in each array.
     */
    public SampleBuffer()
    {
        second = new float[1];
        first = new float[1];
    }

    public SampleBuffer(int count)
    {
        // A negative count throws NegativeArraySizeException from the first allocation.
        second = new float[count];
        first = new float[count];
    }

    boolean locked = false;

    // Once locked, the public setters leave the arrays unchanged.
    void lock()
    {
        locked = true;
    }

    public float[] getFirst()
    {
        return first;
    }

    public float[] getSecond()
    {
        return second;
    }

    public void setFirst(float[] values)
    {
        if (locked) return;
        first = values;
    }

    public void setSecond(float[] values)
    {
        if (locked) return;
        second = values;
    }

    /**
     * Skips the locked check, so code in the package can still replace the arrays after lock.
     */
    void assignFirst(float[] values)
    {
        first = values;
    }

    void assignSecond(float[] values)
    {
        second = values;
    }
}
