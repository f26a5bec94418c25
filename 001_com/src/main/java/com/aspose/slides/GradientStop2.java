/*
 * Represents a gradient stop as a color and a float offset. copy, clone and Clone all allocate a
 * new stop and fill it through copyTo, which copies the color into the target's own ColorValue;
 * equals compares color with ObjectExt.equals and offset with ==.
 */
package com.aspose.slides;

class GradientStop2 extends com.aspose.slides.runtime.util.ChartComponent
{
    public ColorValue color = new ColorValue();
    public float offset;

    public GradientStop2() {
    }

    public GradientStop2(ColorValue newColor, float newOffset) {
        // Copies into this stop's own ColorValue rather than keeping newColor, and a null newColor
        // throws NullPointerException.
        newColor.copyTo(color);
        offset = newOffset;
    }

    public void copyTo(GradientStop2 target) {
        color.copyTo(target.color);
        target.offset = offset;
    }

    public GradientStop2 copy() {
        GradientStop2 target = new GradientStop2();
        copyTo(target);
        return target;
    }

    public Object clone() {
        return copy();
    }

    private boolean isEqualTo(GradientStop2 value) {
        return (com.aspose.slides.ms.System.ObjectExt.equals(value.color, this.color) && value.offset == this.offset);
    }

    /**
     * A null argument returns false. Offsets compare with ==, so a NaN offset
     * equals another stop only by reference.
     */
    public boolean equals(Object other) {
        if (com.aspose.slides.ms.System.ObjectExt.referenceEquals(null, other))
        {
            return false;
        }
        if (com.aspose.slides.ms.System.ObjectExt.referenceEquals(this, other))
            return true;
        if (!(other instanceof GradientStop2))
            return false;
        return isEqualTo((GradientStop2)other);
    }

    public static boolean areEqual(GradientStop2 first, GradientStop2 second)
    {
        // A null first argument throws NullPointerException.
        return first.equals(second);
    }

    public Object Clone()
    {
        return this.copy();
    }

    public void CloneTo(Object target)
    {
        // A target that is not a GradientStop2 throws ClassCastException.
        this.copyTo((GradientStop2)target);
    }

}
