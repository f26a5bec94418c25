/*
 * A single gradient stop: a color and a position, which buildPathStops treats as a percentage. Two
 * stops are equal when their positions and all four ARGB channels match.
 */
package com.aspose.slides;

import com.aspose.slides.drawing.render.Color2;

class GradientStop
    implements GradientStopItem
{
    /**
     * The stop owns this one Color2 instance; copyColorTo writes into it, and getColor returns it
     * directly.
     */
    private Color2 color = new Color2();
    private float position;

    public Color2 getColor()
    {
        return color;
    }

    // Copies the given color into this stop.
    public void copyColorTo(Color2 color2)
    {
        color2.copyTo(color);
    }

    public float getPosition()
    {
        return position;
    }

    public void setPosition(float f)
    {
        position = f;
    }

    /**
     * Throws NullPointerException for a null argument, since the argument is read without a check.
     */
    boolean equalsStop(GradientStop gradientstop)
    {
        if (getPosition() != gradientstop.getPosition())
            return false;
        if (getColor().getA() != gradientstop.getColor().getA() || getColor().getR() != gradientstop.getColor().getR() || getColor().getG() != gradientstop.getColor().getG() || getColor().getB() != gradientstop.getColor().getB())
            return false;
        return true;
    }
}
