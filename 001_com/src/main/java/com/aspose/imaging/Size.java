package com.aspose.imaging;

import com.aspose.imaging.internal.types.ValueTypeBase;
import com.aspose.imaging.internal.culture.CultureProvider;
import com.aspose.imaging.internal.support.MathUtils;
import com.aspose.imaging.internal.support.StringFormatter;

/**
 * Stores an ordered pair of integers, which specify a size.
 */
public class Size extends ValueTypeBase
{
    /**
     * Holds default format for size string
     */
	public static final String SizeFormat = "{{Width={0}, Height={1}}}";

    /**
     * getEmpty returns a copy of this instance, so changing the returned size through the setters
     * does not change it for other callers.
     */
    private static final Size empty = new Size();;

    /**
     * Plain ints with no sign check, so negative sizes are kept as given.
     */
    private int width;

    private int height;

    /**
     * Initializes a new instance of the <see cref="Size" /> structure.
     */
    public Size()
    {
    }

    /**
     * Initializes a new instance of the <see cref="Size" /> structure.
     * @param size The point.
     */
    public Size(Point size)
    {
        // X becomes the width and Y the height.
        this.width = size.getX();
        this.height = size.getY();
    }

    /**
     * Parameterized constructor
     * 
     * @param width Width
     * @param height Height
     */
    public Size(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    /**
     * Gets an empty <see cref="Size" />.
     */
    public static Size getEmpty()
    {
        return empty.Clone();
    }

    /**
     * Gets a value indicating whether this <see cref="Size" /> is empty.
     */
    public boolean isEmpty()
    {
        return width == 0 && height == 0;
    }

    /**
     * Gets or sets the width of the rectangular region that a <see cref="Size" /> structure represents.
     */
    public int getWidth()
    {
        return width;
    }

    /**
     * Gets or sets the width of the rectangular region that a <see cref="Size" /> structure represents.
     */
    public void setWidth(int value)
    {
        width = value;
    }

    /**
     * Gets or sets the height of the rectangular region that a <see cref="Size" /> structure represents.
     */
    public int getHeight()
    {
        return height;
    }

    /**
     * Gets or sets the height of the rectangular region that a <see cref="Size" /> structure represents.
     */
    public void setHeight(int value)
    {
        height = value;
    }

    /**
     * Converts the specified <see cref="Size" /> to a <see cref="SizeF" />.
     * 
     * @param value The Size.
     * @return Return the SizeF.
     */
    public static SizeF to_SizeF(Size value)
    {
        // An int converts to float exactly only up to 16777216 in magnitude, so larger values may
        // be rounded.
        return new SizeF((float) value.getWidth(), (float) value.getHeight());
    }

    /**
     * Adds the width and height of one <see cref="Size" /> structure to the width and height of another
     * <see cref="Size" /> structure.
     * 
     * @param lhs The left hand.
     * @param rhs The right hand.
     * @return Return the sum.
     */
    public static Size op_Addition(Size lhs, Size rhs)
    {
        // add returns a new Size. Int sums wrap on overflow, so a width of Integer.MAX_VALUE plus
        // 1 becomes Integer.MIN_VALUE.
        return add(lhs.Clone(), rhs.Clone());
    }

    /**
     * Subtracts the width and height of one <see cref="Size" /> structure from the width and height of another
     * <see cref="Size" /> structure.
     * 
     * @param lhs The left hand.
     * @param rhs The right hand.
     * @return Return the difference.
     */
    public static Size op_Subtraction(Size lhs, Size rhs)
    {
        return subtract(lhs.Clone(), rhs.Clone());
    }

    /**
     * Determines whether the specified <see cref="Size" /> structures are equal.
     * 
     * @param sz1 The sz1.
     * @param sz2 The sz2.
     * @return Return the equal.
     */
    public static boolean op_Equality(Size sz1, Size sz2)
    {
        return sz1.getWidth() == sz2.getWidth() && sz1.getHeight() == sz2.getHeight();
    }

    /**
     * Determines whether the specified <see cref="Size" /> structures are not equal.
     * 
     * @param sz1 The sz1.
     * @param sz2 The sz2.
     * @return Return the not equal.
     */
    public static boolean op_Inequality(Size sz1, Size sz2)
    {
        return !op_Equality(sz1, sz2);
    }

    /**
     * Explicitly converts the specified <see cref="Size" /> structure to a <see cref="Point" />.
     * 
     * @param value The Size.
     * @return Return the point.
     */
    public static Point to_Point(Size value)
    {
        return new Point(value.getWidth(), value.getHeight());
    }

    /**
     * Adds the width and height of one <see cref="Size" /> structure to the width and height of another
     * <see cref="Size" /> structure.
     * 
     * @param sz1 A Size structure to add.
     * @param sz2 The Size structure to add.
     * @return Return the add.
     */
    public static Size add(Size sz1, Size sz2)
    {
        return new Size(sz1.getWidth() + sz2.getWidth(), sz1.getHeight() + sz2.getHeight());
    }

    /**
     * Converts the specified <see cref="SizeF" /> structure to a <see cref="Size" /> structure.
     * The <b>ceiling</b> method rounds the values of the <see cref="SizeF.getWidth" /> and
     * <see cref="SizeF.getHeight" /> properties up to the next higher integer value
     * 
     * @param value A sizef that specifies the width and the height to round up.
     * @return Return the ceiling.
     */
    public static Size ceiling(SizeF value)
    {
        // Example: SizeF(2.1, 3.0) becomes Size(3, 3). Values are widened to double first and the
        // result is then cast to int, which clamps values outside the int range.
        return new Size((int)MathUtils.ceiling((double)value.getWidth()), (int)MathUtils.ceiling((double)value.getHeight()));
    }

    /**
     * Subtracts the width and height of one <see cref="Size" /> structure from the width and height of another
     * <see cref="Size" /> structure.
     * 
     * @param sz1 A Size structure to subtract.
     * @param sz2 The Size structure to subtract.
     * @return Return the subtract.
     */
    public static Size subtract(Size sz1, Size sz2)
    {
        // Example: Size(5, 3) minus Size(2, 7) gives Size(3, -4); negative results are not
        // clamped.
        return new Size(sz1.getWidth() - sz2.getWidth(), sz1.getHeight() - sz2.getHeight());
    }

    /**
     * The returned <see cref="Size" /> structure is truncated to the next lower integer value.
     * 
     * @param value The value.
     * @return Return the truncate.
     */
    public static Size truncate(SizeF value)
    {
        // The int cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2. NaN becomes 0,
        // and out-of-range values clamp to the int limits.
        return new Size((int) value.getWidth(), (int) value.getHeight());
    }

    /**
     * Converts the specified <see cref="SizeF" /> structure to a <see cref="Size" /> structure
     * by rounding the values of the <see cref="SizeF.getWidth" /> and
     * <see cref="SizeF.getHeight" /> properties.
     * 
     * @param value The value to round.
     * @return Return the round.
     */
    public static Size round(SizeF value)
    {
        // Example: 2.4 becomes 2 and 2.6 becomes 3; the rounded value is then cast to int.
        return new Size((int)MathUtils.round(value.getWidth()), (int)MathUtils.round( value.getHeight()));
    }

    /**
     * Compares two <see cref="Size" /> objects. The result specifies whether the values of the <see cref="getWidth" /> and
     * <see cref="getHeight" /> properties of the two <see cref="Size" /> objects are equal.
     * 
     * @param obj The object to test.
     * @return <strong>true</strong> if this object is the same as the specified object; otherwise, <strong>false</strong>
     */
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Size))
            return false;

        Size other = ((Size) obj).Clone();
        // Only width and height are compared; unlike PointF and SizeF, no type equivalence check
        // is made.
        return (other.width == this.width) && (other.height == this.height);
    }

    @Override
    public int hashCode()
    {
        // Example: Size(3, 5) and Size(5, 3) both hash to 6. Equal sizes always share a hash.
        return width ^ height;
    }

    @Override
    public String toString()
    {
        // Output looks like {Width=3, Height=5}, because the doubled braces in SizeFormat are
        // literal ones.
        return StringFormatter.format(CultureProvider.getFormatCulture(), SizeFormat, width, height);
    }

    /**
     * Clones the specified obj.
     * 
     * @param obj The object.
     */
    public void CloneTo(Size obj)
    {
        obj.width = this.width;
        obj.height = this.height;
    }

    /**
     * Creates a copy of this instance.
     * 
     * @return Return the clone.
     */
    @Override
    public Size Clone()
    {
        Size target = new Size();
        CloneTo(target);
        return target;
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

    /**
     * Checks if this instance has same dimensions.
     * 
     * @param size The size.
	 * @return True if size param is equal with this dimensions.
     */
    private boolean hasSameDimensions(Size size)
    {
        return (size.width == this.width) && (size.height == this.height);
    }

    /**
     * Determines whether the specified <see cref="Size" /> instances are equal.
     * 
     * @param value The value.
     * @param otherValue The other value.
     * @return Return the equals.
     */
    public static boolean equals(Size value, Size otherValue)
    {
        return value.equals(otherValue);
    }

    @Override
    public void CloneTo(Object target)
    {
        // Throws ClassCastException when target is not a Size.
        CloneTo((Size) target);
    }
}
