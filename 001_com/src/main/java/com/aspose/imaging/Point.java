package com.aspose.imaging;

import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.structs.Struct;
import com.aspose.imaging.internal.support.MathUtils;
import com.aspose.imaging.internal.support.StringUtils;

/**
 * This structure stores an ordered pair of integers, which specify the x- and y-coordinates of a point.
 */
public class Point extends Struct {
	/**
	 * The string format layout for converting the structure into a string.
	 */
	public static final String PointFormat = "{{X={0}, Y={1}}}";

	/**
	 * getEmpty hands each caller a copy of this instance, so changing the returned point does not
	 * change the empty point that other callers see.
	 */
	private static final Point empty;

	private int x;

	private int y;

	static
	{
		empty = new Point();
	}

    /**
     * Initializes a new instance of the Point structure.
     */
    public Point()
	{
	}


    /**
     * Initializes a new instance of the Point structure with the specified coordinates.
     *
     * @param x
     * 		The x-coordinate of this Point.
     * @param y
     * 		The y-coordinate of this Point.
     */
    public Point(int x, int y) {
			this.x = x;
			this.y = y;
    }


    /**
     * Initializes a new instance of the Point structure with the coordinates specified by a Size.
     *
     * @param size
     * 		A Size specifying the coordinates of the new Point.
     */
	public Point(Size size)
	{
			// The width becomes x and the height becomes y, with no check of either value.
			this.x = size.getWidth();
			this.y = size.getHeight();
    }


    /**
     * Initializes a new instance of the Point structure using coordinates packed into an integer:
     * the low 16 bits give the x-coordinate and the high 16 bits the y-coordinate.
     *
     * @param point
     * 	A 32-bit integer that specifies the coordinates for the new Point.
     */
	public Point(int point)
	{
			// Casting to short sign-extends each 16-bit half. For example, 0x0003FFFE gives x = -2
			// and y = 3, and 0xFFFF0005 gives x = 5 and y = -1.
			this.x = (short) lowWord(point);
			this.y = (short) highWord(point);
    }


    /**
     * Gets an empty Point.
     *
     * @return  A Point whose X and Y are 0.
     */
	public static Point getEmpty()
	{
		return empty.Clone();
    }


    /**
     * Gets a value indicating whether this Point is empty.
     *
     * @return  True if both X and Y are 0; otherwise, false.
     */
	public boolean isEmpty()
	{
			return this.x == 0 && this.y == 0;
    }


    /**
     * Gets the x-coordinate of this Point.
     *
     * @return - 
     * <p>
     * The x-coordinate of this Point.
     * </p>
     *
     */
	public int getX()
	{
			return this.x;
    }


    /**
     * Sets the x-coordinate of this Point.
     *
     * @param value -
     * 	<p>The x-coordinate of this Point.</p>
     */
public void setX(int value)
	{
			this.x = value;
    }


    /**
     * Gets the y-coordinate of this Point.
     *
     * @return -
     * <p>
     * The y-coordinate of this Point.
     * </p>
     *
     */
	public int getY()
	{
			return this.y;
    }


    /**
     * Sets the y-coordinate of this Point.
     *
     * @param value -
     * 	<p>The y-coordinate of this Point.</p>
     */
public void setY(int value)
	{
			this.y = value;
    }


    /**
     * Adds the specified Size to the specified Point.
     *
     * @param point
     * 		The Point to add.
     * @param size
     * 		The Size to add.
     *
     * @return  The Point that is the result of the addition operation.
     */
	public static Point add(Point point, Size size)
	{
			// Int overflow wraps silently, and neither argument is changed. A null argument throws
			// NullPointerException.
			return new Point(point.getX() + size.getWidth(), point.getY() + size.getHeight());
	}


    /**
     * Subtracts the specified Size from the specified Point.
     *
     * @param point
     * 		The Point to be subtracted from.
     * @param size
     * 		The Size to subtract from the Point.
     *
     * @return  The Point that is the result of the subtraction operation.
     */
public static Point subtract(Point point, Size size)
	{
			return new Point(point.getX() - size.getWidth(), point.getY() - size.getHeight());
	}


    /**
     * Converts a PointF to a Point by rounding the values of the PointF to the next higher integer values.
     *
     * @param point
     * 		The PointF to convert.
     *
     * @return  The Point this method converts to.
     */
	public static Point ceiling(PointF point)
	{
			// The (int) cast clamps values outside the int range to Integer.MIN_VALUE or MAX_VALUE
			// and turns NaN into 0.
			return new Point((int) MathUtils.ceiling((double) point.getX()), (int) MathUtils.ceiling((double) point.getY()));
	}


    /**
     * Converts a PointF to a Point by rounding the values of the PointF to the nearest integer values.
     *
     * @param point
     * 		The PointF to round.
     *
     * @return  The Point this method converts to.
     */
public static Point round(PointF point)
	{
			return new Point((int) MathUtils.round(point.getX()), (int) MathUtils.round(point.getY()));
	}


    /**
     * Converts a PointF to a Point by truncating the values of the PointF.
     *
     * @param point
     * 		The PointF to truncate.
     *
     * @return  The Point this method converts to.
     */
public static Point truncate(PointF point)
	{
			// The cast truncates toward zero, so -1.7f becomes -1 and 1.7f becomes 1. NaN becomes
			// 0, and out-of-range values clamp to the int limits.
			return new Point((int)point.getX(), (int)point.getY());
	}


    /**
     * Translates a Point by a given Size .
     *
     * @param point
     * 		The Point to translate.
     * @param size
     * 		A Size that specifies the pair of numbers to add to the coordinates of point.
     *
     * @return  The translated Point.
     */
	public static Point op_Addition(Point point, Size size)
	{
			// Works on copies of both arguments, so the result never aliases the caller's objects.
			return add(point.Clone(), size.Clone());
	}


    /**
     * Translates a Point by the negative of a given Size .
     *
     * @param point
     * 		The Point to translate.
     * @param size
     * 		The Size that specifies the numbers to subtract from the coordinates of point.
     *
     * @return  The translated Point.
     */
public static Point op_Subtraction(Point point, Size size)
	{
			return subtract(point.Clone(), size.Clone());
	}


    /**
     * Compares two Point objects. The result specifies whether the values of the X and Y
     * properties of the two Point objects are equal.
     *
     * @param left
     * 		A Point to compare.
     * @param right
     * 		A Point to compare.
     *
     * @return  true if the X and Y values of left are equal to the X and Y values of right ; otherwise, false.
     */
public static boolean op_Equality(Point left, Point right)
	{
        // Compares fields directly, so two points with the same coordinates are equal. A null on
        // either side throws NullPointerException.
        return left.x == right.x && left. y == right.y;
	}


    /**
     * Compares two Point objects. The result specifies whether the values of the X or Y properties of the two Point objects are unequal.
     *
     * @param left
     * 		A Point to compare.
     * @param right
     * 		A Point to compare.
     *
     * @return  true if the values of either the X properties or the Y properties of left and right differ; otherwise, false.
     */
	public static boolean op_Inequality(Point left, Point right)
	{
			return !op_Equality(left, right);
    }


    /**
     * Returns a Size that has the same values as the specified Point.
     *
     * @param point
     * 		The point to convert.
     *
     * @return  A Size with the same values as the specified Point.
     */
public static Size to_Size(Point point)
	{
			return new Size(point.getX(), point.getY());
	}


    /**
     * Returns a PointF that has the same X and Y values as this Point structure.
     *
     * @param point
     * 		The point to convert.
     *
     * @return  A PointF with the same X and Y values as the Point.
     */
	public static PointF to_PointF(Point point)
	{
			return new PointF(point.getX(), point.getY());
	}


    /**
     * Translates this Point by a specified Point .
     *
     * @param point
     * 		A Point that specifies the pair of numbers to add to the coordinates of this point.
     */
	public void offset(Point point)
	{
    this.offset(point.getX(), point.getY());
    }


    /**
     * Translates this Point by the specified amount.
     *
     * @param x
     * 		The amount to offset the x-coordinate.
     * @param y
     * 		The amount to offset the y-coordinate.
     */
public void offset(int x, int y)
	{
			// Changes this instance in place, unlike add, which returns a new Point. The sums wrap
			// on int overflow.
			this.setX(this.getX() + x);
			this.setY(this.getY() + y);
    }


    /**
     * Specifies whether this Point structure contains the same coordinates as the specified point.
     *
     * @param obj
     * 		The Object to test.
     *
     * @return  This method returns true if obj is a Point and has the same coordinates as this point; otherwise, false.
     */
	@Override
	public boolean equals(Object obj)
	{
			// A null obj fails instanceof, so comparing with null returns false instead of
			// throwing.
			if (!(obj instanceof Point))
			{
				return false;
			}

			Point point = ((Point) obj).Clone();
			return point.getX() == this.getX() && point.getY() == this.getY();
    }


    /**
     * Returns a hash code for this Point structure.
     *
     * @return  An integer value that specifies a hash value for this Point structure.
     */
	@Override
	public int hashCode()
	{
			 // Equal points always get equal hashes. Swapped coordinates collide: (1,2) and (2,1)
			 // both hash to 3, and every (n,n) hashes to 0. The hash depends on mutable fields, so
			 // a point must not be changed while it is a key in a hash table.
			 return this.x ^ this.y;
    }


    /**
     * Creates a human-readable string that represents this Point structure.
     *
     * @return  A string expressing the coordinates of this Point.
     */
	@Override
	public String toString()
	{
			return StringUtils.format(CultureInfo.getCulture(), PointFormat, new Object[]{x, y});
    }


    private static int lowWord(int word)
	{
			// The mask keeps bits 0..15. The constructor then sign-extends them through its short
			// cast.
			return word & 0xFFFF;
    }


    private static int highWord(int word)
	{
			// The mask after the arithmetic shift clears the copied sign bits. For example,
			// 0xFFFF0005 gives 0xFFFF before the short cast.
			return word >> 16 & 0xFFFF;
    }

	public void CloneTo(Point target)
	{
			target.x = this.x;
			target.y = this.y;
	}

	@Override
	public Point Clone()
	{
			// Returns an independent copy, so later changes to either point do not affect the
			// other.
			Point point = new Point();
			this.CloneTo(point);
			return point;
	}

    @Override
    public Object clone()
    {
        return Clone();
    }

	private boolean hasSameCoordinates(Point arg)
	{
			return arg.x == this.x && arg.y == this.y;
    }

/**
 * A null x throws NullPointerException. A null y returns false.
 */
public static boolean equals(Point x, Point y)
	{
			return x.equals(y);
    }

@Override
	public void CloneTo(Object target)
	{
			// Throws ClassCastException if target is not a Point.
			this.CloneTo((Point) target);
	}
}
