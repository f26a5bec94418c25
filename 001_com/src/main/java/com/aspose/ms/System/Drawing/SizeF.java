package com.aspose.ms.System.Drawing;

import com.aspose.ms.System.Globalization.CultureData;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.util.AbstractBox;
import com.aspose.ms.util.NumberParser;

/**
 * Stores an ordered pair of floating-point numbers, typically the width and height of a rectangle.
 */
public class SizeF extends AbstractBox
{
    /**
     * Shared instance with both sides zero. Setters would change it for every user, so take copy()
     * before modifying it.
     */
    public static SizeF Empty = new SizeF();

    /**
     * Initializes a new empty instance of the {@link SizeF} class.
     */
    public SizeF()
    {

    }

    /**
     * Initializes a new instance of the {@link SizeF} class from the specified dimensions.
     *
     * @param width  The width component of the new {@link SizeF}.
     * @param height The height component of the new {@link SizeF}.
     */
    public SizeF(float width, float height)
    {
        this.width = width;
        this.height = height;
    }

    /**
     * Obtains a value indicating whether this {@link SizeF} is empty. Returns <b>true</b> if {@link #getWidth()} and
     * {@link #getHeight()} are both 0; otherwise, false.
     *
     * @return <b>true</b> if {@link #getWidth()} and {@link #getHeight()} are both 0; otherwise, <b>false</b>.
     */
    public final boolean isEmpty()
    {
        // Both sides must be exactly zero; a negative size is not empty. RectangleF.isEmpty also
        // treats negative sides as empty.
        if (width == 0 && height == 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Represents the horizontal component of this {@link SizeF} .
     */
    private float width;

    /**
     * Represents the horizontal component of this {@link SizeF} .
     *
     * @return {@link #width}
     */
    public final float getWidth()
    {
        return width;
    }

    /**
     * Represents the horizontal component of this {@link SizeF} .
     *
     * @param value {@link #width}
     */
    public final void setWidth(float value)
    {
        width = value;
    }

    /**
     * Represents the vertical component of this {@link SizeF} .
     */
    private float height;

    /**
     * Represents the vertical component of this {@link SizeF} .
     *
     * @return {@link #height}
     */
    public final float getHeight()
    {
        return height;
    }

    /**
     * Represents the vertical component of this {@link SizeF} .
     *
     * @param value {@link #height}
     */
    public final void setHeight(float value)
    {
        height = value;
    }

    /**
     * Gets a hash code for this object.
     *
     * @return A hash code.
     */
    @Override
    public int hashCode()
    {
        // Each side is truncated to int before the XOR, e.g. (1.2, 3.9) gives 1 ^ 3 = 2. Sizes
        // differing only in fractions collide.
        return (int) this.width ^ (int) this.height;
    }

    /**
     * Returns the string representation of this object.
     *
     * @return The string representation of this object.
     */
    @Override
    public String toString()
    {
        // Numbers use the current culture, so the decimal separator varies with the locale.
        return StringHelper.format("{{Width={0}, Height={1}}}", new Object[] { NumberParser.formatNumber(width,CultureData.getCurrent()),NumberParser.formatNumber(height,CultureData.getCurrent()) });
    }

    /**
     * Copies current content to parameter.
     *
     * @param obj Copy target.
     */
    public final void copyTo(SizeF obj)
    {
        obj.width = this.width;
        obj.height = this.height;
    }

    /**
     * Returns a copy.
     *
     * @return A copy of this.
     */
    public final SizeF copy()
    {
        SizeF result = new SizeF();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    @Override
    /**
     Returns a value indicating whether this instance represents the same {@link SizeF} as the specified object.

     @param obj The object to compare.

     @return <c>True</c> if this object has the same width and height values as the {@link SizeF}
     represented by <c>obj</c>; otherwise, <c>false</c>.
     */ public boolean equals(Object obj)
    {
        if (NumberParser.referenceEquals(null, obj)) return false;
        if (NumberParser.referenceEquals(this, obj)) return true;
        if (!(obj instanceof SizeF)) return false;
        SizeF other = (SizeF)obj;
        // Exact float comparison. A NaN side makes distinct instances unequal; only the reference
        // check above then returns true.
        return other.width == this.width && other.height == this.height;
    }

    @Override public SizeF Clone()
    {
        return copy();
    }

    @Override public void CloneTo(Object dst)
    {
        // The target must be a SizeF or the cast throws.
        copyTo((SizeF)dst);
    }
}
