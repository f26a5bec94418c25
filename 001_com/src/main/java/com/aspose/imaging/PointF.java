package com.aspose.imaging;

import com.aspose.imaging.internal.types.ValueTypeBase;
import com.aspose.imaging.internal.culture.CultureProvider;
import com.aspose.imaging.internal.support.ObjectUtils;
import com.aspose.imaging.internal.support.StringFormatter;

/**
 * Represents an ordered pair of floating-point x- and y-coordinates that defines a point in a two-dimensional plane.
 */
public class PointF extends ValueTypeBase
{
    
    /**
     * Gets an empty pointf.
     */
    private static final PointF empty = new PointF();
    /**
     * Coordinates are plain floats with no range check, so NaN, infinities and negatives are kept
     * as given.
     */
    private float x;
    private float y;
 
    /**
     * Leaves both coordinates at 0, which isEmpty reports as empty.
     */
    public PointF()
    {
    }
    
    /**
     * Initializes a new instance of the <see cref="PointF" /> class.
     * 
     * @param x The x.
     * @param y The y.
     */
    public PointF(float x, float y)
    {
        this.x = x;
        this.y = y;
    }
    
    /**
     * Returns an empty point
     * 
     * @return Return the empty.
     */
    public static PointF getEmpty() 
    {
        // Returns a copy of the shared instance, so changing it through setX or setY does not
        // change what later getEmpty calls return.
        return empty.Clone();
    }
    
    /**
     * Gets a value indicating whether this point is an empty point.
     * If both x and y coordinates are equal to 0, the point is empty and this property returns true.
     * 
     * @return Return the is empty.
     */
    public boolean isEmpty()
    {
        // Float comparison treats -0.0 as equal to 0, so a point at (-0.0, 0) is empty too.
        return (x == 0) && (y == 0);
    }
    
    /**
     * Gets the x coordinate of this instance.
     * 
     * @return Return the x.
     */
    public float getX() 
    {
        return x;
    }
    
    public void setX(float value) 
    {
        x = value;
    }
    
    /**
     * Gets the y coordinate of this instance.
     * 
     * @return Return the y.
     */
    public float getY() 
    {
        return y;
    }
    
    public void setY(float value) 
    {
        y = value;
    }

    /**
     * Translates a pointf by a given size.
     * 
     * @param pt The point to translate.
     * @param sz A size that specifies the width and height to add to x and y of the pointf centered by parameter pt.
     * @return Return the sum.
     */
    public static PointF op_Addition(PointF pt, Size sz)
    {
        // The arguments are copied first and add builds a new point, so neither argument changes.
        // Size components become floats there, which is exact only up to 16777216 in magnitude.
        return add(pt.Clone(), sz.Clone());
    }
    
    /**
     * Translates a pointf by the negative of a given size.
     * 
     * @param pt The point to translate.
     * @param sz A size that specifies the width and height to subtract from x and y of the pointf centered by parameter pt.
     * @return Return the subtract.
     */
    public static PointF op_Subtraction(PointF pt, Size sz)
    {
        return subtract(pt.Clone(), sz.Clone());
    }
    
    /**
     * Translates a pointf by a given sizef.
     * 
     * @param pt The point to translate.
     * @param szf A sizef that specifies the width and height to add to x and y coordinates of the point centered by parameter pt.
     * @return Return the sum.
     */
    public static PointF op_Addition(PointF pt, SizeF szf)
    {
        return add(pt.Clone(), szf.Clone());
    }
    
    /**
     * Translates a pointf by the negative of a given sizef.
     * 
     * @param pt The point to translate.
     * @param szf A sizef that specifies the width and height to subtract from x and y coordinates of the point centered by parameter pt.
     * @return Return the subtract.
     */
    public static PointF op_Subtraction(PointF pt, SizeF szf)
    {
        return subtract(pt.Clone(), szf.Clone());
    }
    
    /**
     * Determines whether the two specified points have equal coordinates.
     * 
     * @param left The left hand.
     * @param right The right hand.
     * @return Return the equal.
     */
    public static boolean op_Equality(PointF left, PointF right)
    {
        // Uses float ==, so a NaN coordinate never compares equal, even to itself, while 0.0 and
        // -0.0 do.
        return (left.getX() == right.getX()) && (left.getY() == right.getY());
    }
    
    /**
     * Determines whether the two specified points have different coordinates.
     * 
     * @param left The left hand.
     * @param right The right hand.
     * @return Return the not equal.
     */
    public static boolean op_Inequality(PointF left, PointF right)
    {
        return !PointF.op_Equality(left, right);
    }
    
    /**
     * Translates a point by the specified size.
     * 
     * @param pt The point.
     * @param sz The size.
     * @return Return the translated point
     */
    public static PointF add(PointF pt, Size sz)
    {
        // Example: (1.5, 2) plus Size(3, 4) gives (4.5, 6).
        return new PointF(pt.getX() + (float)sz.getWidth(), pt.getY() + (float)sz.getHeight());
    }
    
    /**
     * Translates a point by the negative of the specified size.
     * 
     * @param pt The point.
     * @param sz The size.
     * @return Return the translated point
     */
    public static PointF subtract(PointF pt, Size sz)
    {
        return new PointF(pt.getX() - (float)sz.getWidth(), pt.getY() - (float)sz.getHeight());
    }
    
    /**
     * Translates a point by the specified sizef.
     * 
     * @param pt The point to translate.
     * @param szf A sizef that specifies the width and height to add to x and y coordinates of the point.
     * @return Return the add.
     */
    public static PointF add(PointF pt, SizeF szf)
    {
        return new PointF(pt.getX() + szf.getWidth(), pt.getY() + szf.getHeight());
    }
    
    /**
     * Translates a point by the negative of the specified sizef.
     * 
     * @param pt The point to translate.
     * @param szf A sizef that specifies the width and height to subtract from x and y coordinates of the point.
     * @return Return the subtract.
     */
    public static PointF subtract(PointF pt, SizeF szf)
    {
        return new PointF(pt.getX() - szf.getWidth(), pt.getY() - szf.getHeight());
    }
    
    /**
     * Specifies whether this pointf contains the same coordinates as the specified <code>Object</code>
     * and is of the same type.
     * 
     * @param obj The object to test.
     * @return <strong>true</strong> if this point is the same as the specified object; otherwise, <strong>false</strong>
     */
    
    @Override
    public boolean equals(Object obj)
    {
        // Null and every other type give false.
        if (!(obj instanceof PointF))
            return false;

        PointF other = ((PointF) obj).Clone();
        // Besides matching coordinates, the runtime types must be equivalent as ObjectUtils
        // reports them.
        return (other.getX() == getX()) && (other.getY() == getY())
                && ObjectUtils.getType(other).isEquivalentTo(ObjectUtils.getType(this));
    }

    @Override
    public int hashCode()
    {
        // & binds tighter than |, so this is (x << 16) | (y & 0xFFFF) after both are truncated to
        // int. Example: (3.7, 5.2) hashes to 196613, the same as (3, 5). Equal points always share
        // a hash.
        return ((int) x << 16) | (int) y & 0xFFFF;
    }

    @Override
    public String toString()
    {
        // The doubled braces produce literal braces around the text, and the numbers are written
        // in the format culture.
        return StringFormatter.format(CultureProvider.getFormatCulture(), "{{X={0}, Y={1}}}", x, y);
    }

    /**
     * Copies the coordinates of this instance to the target.
     * 
     * @param target The target.
     */
    public void CloneTo(PointF target)
    {
        // Writes straight into the target's fields; target must not be null.
        target.x = x;
        target.y = y;
    }

    /**
     * Creates a copy of this instance.
     * 
     * @return Return the clone.
     */
    @Override
    public PointF Clone()
    {
        PointF result = new PointF();
        CloneTo(result);
        return result;
    }

    /**
     * Creates a copy of this instance.
     * 
     * @return Return the clone.
     */
    @Override
    public Object clone()
    {
        return Clone();
    }
    
    private boolean hasSameCoordinates(PointF obj) {
    	return obj.x == x && obj.y == y;
    }

    /**
     * Determines whether the specified <see cref="PointF" /> instances are equal.
     * 
     * @param value The value.
     * @param otherValue The other value.
     * @return Return the equals.
     */
    public static boolean equals(PointF value, PointF otherValue)
    {
        return value.equals(otherValue);
    }

    @Override
    public void CloneTo(Object target)
    {
        // Throws ClassCastException when target is not a PointF.
        CloneTo((PointF)target);
    }
}
