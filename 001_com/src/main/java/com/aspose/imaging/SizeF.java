package com.aspose.imaging;

import com.aspose.imaging.internal.types.ValueTypeBase;
import com.aspose.imaging.internal.culture.CultureProvider;
import com.aspose.imaging.internal.support.ObjectUtils;
import com.aspose.imaging.internal.support.SingleUtils;
import com.aspose.imaging.internal.support.StringFormatter;

/**
 * Stores an ordered pair of floating-point numbers, typically the width and height of a rectangle.
 */
public class SizeF extends ValueTypeBase
{
    /**
     * Gets an empty sizef.
     */
    private static final SizeF empty = new SizeF();
    /**
     * Plain floats, so NaN, infinities and negatives are kept as given.
     */
    private float width;
    private float height;

    public SizeF()
    {
    }

    /**
     * Initializes a new instance of the <see cref="SizeF" /> class.
     * 
     * @param size The size.
     */
    public SizeF(SizeF size)
    {
        // Copies the fields of size, which must not be null.
        this.width = size.width;
        this.height = size.height;
    }

    /**
     * Initializes a new instance of the <see cref="SizeF" /> class.
     * 
     * @param pt The pt.
     */
    public SizeF(PointF pt)
    {
        // X becomes the width and Y the height.
        this.width = pt.getX();
        this.height = pt.getY();
    }

    /**
     * Parameterized constructor.
     * 
     * @param width Width
     * @param height Height
     */
    public SizeF(float width, float height)
    {
        this.width = width;
        this.height = height;
    }

    /**
     * Returns an empty size
     * 
     * @return Return the empty.
     */
    public static SizeF getEmpty()
    {
        // Returns a copy of the shared instance, so changing it through the setters does not change
        // it for other callers.
        return empty.Clone();
    }

    /**
     * Gets a value indicating whether this sizef is empty.
     * 
     * @return Return the is empty.
     */
    public boolean isEmpty()
    {
        // Since -0.0 == 0 in float comparison, a size of (-0.0, 0) is empty too.
        return (width == 0) && (height == 0);
    }

    /**
     * Gets or sets the width component of this sizef structure.
     * 
     */
    public float getWidth()
    {
        return width;
    }

    /**
     * Gets or sets the width component of this sizef structure.
     * 
     */
    public void setWidth(float value)
    {
        width = value;
    }

    /**
     * Gets or sets the height component of this sizef structure.
     * 
     */
    public float getHeight()
    {
        return height;
    }

    /**
     * Gets or sets the height component of this sizef structure.
     * 
     */
    public void setHeight(float value)
    {
        height = value;
    }

    /**
     * Returns a new instance of the sizef structure by capturing the result of adding the width and height of the sizef
     * structure parameter lhs to another sizef structure, a rhs.
     * 
     * @param lhs The LHS.
     * @param rhs The RHS.
     * @return Return the sum.
     */
    public static SizeF op_Addition(SizeF lhs, SizeF rhs)
    {
        // Both operands are copied and add builds a new SizeF, so neither argument changes.
        return SizeF.add(lhs.Clone(), rhs.Clone());
    }

    /**
     * Returns a new instance of the sizef structure by capturing the result of the width and height of rhs subtracted
     * from another lhs.
     * 
     * @param lhs The LHS.
     * @param rhs The RHS.
     * @return Return the subtract.
     */
    public static SizeF op_Subtraction(SizeF lhs, SizeF rhs)
    {
        return SizeF.subtract(lhs.Clone(), rhs.Clone());
    }

    /**
     * Determines whether the width and height of one instance of sizef is equal to another.
     * 
     * @param lhs The left hand.
     * @param rhs The right hand.
     * @return Return the equal.
     */
    public static boolean op_Equality(SizeF lhs, SizeF rhs)
    {
        // Uses float ==, so a NaN component never compares equal, even to itself.
        return (lhs.getWidth() == rhs.getWidth()) && (lhs.getHeight() == rhs.getHeight());
    }

    /**
     * Determines whether the width and height of one instance of sizef differ from another.
     * 
     * @param lhs The left hand.
     * @param rhs The right hand.
     * @return Return the not equal.
     */
    public static boolean op_Inequality(SizeF lhs, SizeF rhs)
    {
        return !SizeF.op_Equality(lhs, rhs);
    }

    /**
     * Explicitly converts the specified <see cref="SizeF" /> to a <see cref="PointF" />.
     * 
     * @param value The sizef.
     * @return Return the point.
     */
    public static PointF to_PointF(SizeF value)
    {
        // Width becomes X and height becomes Y.
        return new PointF(value.getWidth(), value.getHeight());
    }

    /**
     * Adds the width and height of one <see cref="SizeF" /> structure to the width and height of another
     * <see cref="SizeF" /> structure.
     * 
     * @param sz1 A SizeF structure to add.
     * @param sz2 The SizeF structure to add.
     * @return Return the add.
     */
    public static SizeF add(SizeF sz1, SizeF sz2)
    {
        return new SizeF(sz1.getWidth() + sz2.getWidth(), sz1.getHeight() + sz2.getHeight());
    }

    /**
     * Subtracts the width and height of one <see cref="SizeF" /> structure from the width and height of another
     * <see cref="SizeF" /> structure.
     * 
     * @param sz1 A SizeF structure to subtract.
     * @param sz2 The SizeF structure to subtract.
     * @return Return the subtract.
     */
    public static SizeF subtract(SizeF sz1, SizeF sz2)
    {
        return new SizeF(sz1.getWidth() - sz2.getWidth(), sz1.getHeight() - sz2.getHeight());
    }

    /**
     * Converts this sizef into a pointf.
     * 
     * @return Return the pointf.
     */
    public PointF toPointF()
    {
        return SizeF.to_PointF(this);
    }

    /**
     * Converts this sizef into a size by evaluating the truncation of each dimensional component.
     * 
     * @return Return the size.
     */
    public Size toSize()
    {
        // Truncates toward zero through Size.truncate, so SizeF(2.9, -1.5) becomes Size(2, -1).
        return Size.truncate(this.Clone());
    }

    /**
     * Determines whether this sizef is equal to the specified <code>Object</code> and is of the same type.
     * 
     * @param obj The object to test.
     * @return <strong>true</strong> if this object is the same as the specified object; otherwise, <strong>false</strong>
     */
    
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof SizeF))
            return false;

        SizeF other = ((SizeF) obj).Clone();
        // Besides matching components, the runtime types must be equivalent as ObjectUtils reports
        // them.
        return (other.getWidth() == this.getWidth()) && (other.getHeight() == this.getHeight())
                && ObjectUtils.getType(other).isEquivalentTo(ObjectUtils.getType(this));
    }

    @Override
    public int hashCode()
    {

        // Each component is truncated to int before the xor, so SizeF(3.2, 5.9) hashes to 6, like
        // Size(3, 5). Equal values still share a hash.
        return (int) width ^ (int) height;
    }

    @Override
    public String toString()
    {
        // Each float is formatted with the format culture, giving text shaped like {Width=...,
        // Height=...}.
        return StringFormatter.concat("{Width=", SingleUtils.toString(width, CultureProvider.getFormatCulture()), ", Height=", SingleUtils.toString(height, CultureProvider.getFormatCulture()), "}");
    }

    /**
     * Clones the specified target.
     * 
     * @param target The target.
     */
    public void CloneTo(SizeF target)
    {

        target.width = width;

        target.height = height;
    }

    /**
     * Creates a copy of this instance.
     * 
     * @return Return the clone.
     */
    @Override
    public SizeF Clone()
    {
        SizeF result = new SizeF();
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

    /**
     * Checks if this instance has same dimensions.
     * 
     * @param target The size to compare with.
     * @return True if both dimensions are equal.
     */
    private boolean hasSameDimensions(SizeF target)
    {

        return (target.width == width) && (target.height == height);

    }

    /**
     * Determines whether the specified <see cref="SizeF" /> instances are equal.
     * 
     * @param value The value.
     * @param otherValue The other value.
     * @return Return the equals.
     */
    public static boolean equals(SizeF value, SizeF otherValue)
    {
        return value.equals(otherValue);
    }

    @Override
    public void CloneTo(Object target)
    {

        // Throws ClassCastException when target is not a SizeF.
        CloneTo((SizeF) target);
    }
}
