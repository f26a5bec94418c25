package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.util.util.arrays.arrays.arrays.types.util.DpiUtil;

/** 
 Stores a set of four float values that represent the x and y coordinates of a rectangle, its width and height.
*/
public class RectangleF extends com.aspose.slides.runtime.util.ChartComponent
{
	/** 
	 Represents an instance of the <see cref="RectangleF"></see> class with its members uninitialized.
	*/
	private static final RectangleF EMPTY = new RectangleF();

	/** 
	 x-coordinate of the rectangle.
	*/
	private float x;
	/** 
	 y-coordinate of the rectangle.
	*/
	private float y;
	/** 
	 Width of the rectangle.
	*/
	private float width;
	/** 
	 Height of the rectangle.
	*/
	private float height;

	/** 
	 Initializes a new instance of the <see cref="RectangleF"></see> class.
	*/
	public RectangleF()
	{
	}

	/** 
	 Initializes a new instance of the <see cref="RectangleF"></see> class.
	 
	 @param x The x.
	 @param y The y.
	 @param width The width.
	 @param height The height.
	*/
	public RectangleF(final float x, final float y, final float width, final float height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** 
	 Initializes a new instance of the <see cref="RectangleF"></see> class.
	 
	 @param location Location of a rectangle.
	 @param size Size of a rectangle.
	*/
	public RectangleF(final PointF location, final SizeF size)
	{
		this.x = location.getX();
		this.y = location.getY();
		this.width = size.getWidth();
		this.height = size.getHeight();
	}

	/** 
	 Gets a new instance of the <see cref="RectangleF"></see> class with its members uninitialized.
	*/
	public static RectangleF getEmpty()
	{
		// Every caller gets its own copy, and intersect also returns one. Changing it
		// affects only that holder.
		return EMPTY.copy();
	}

	/** 
	 Gets or sets the location of a rectangle.
	*/
	public PointF getLocation()
	{
		return new PointF(getX(), getY());
	}

	/** 
	 Gets or sets the location of a rectangle.
	*/
	public void setLocation(final PointF value)
	{
		setX(value.getX());
		setY(value.getY());
	}

	/** 
	 Gets or sets the size of a rectangle.
	*/
	public SizeF getSize()
	{
		return new SizeF(getWidth(), getHeight());
	}

	/** 
	 Gets or sets the size of a rectangle.
	*/
	public void setSize(final SizeF value)
	{
		setWidth(value.getWidth());
		setHeight(value.getHeight());
	}

	/** 
	 Gets or sets the x-coordinate of a rectangle.
	*/
	public float getX()
	{
		return x;
	}

	/** 
	 Gets or sets the x-coordinate of a rectangle.
	*/
	public void setX(final float value)
	{
		this.x = value;
	}

	/** 
	 Gets or sets the y-coordinate of a rectangle.
	*/
	public float getY()
	{
		return y;
	}

	/** 
	 Gets or sets the y-coordinate of a rectangle.
	*/
	public void setY(final float value)
	{
		this.y = value;
	}

	/** 
	 Gets or sets the width of a rectangle.
	*/
	public float getWidth()
	{
		return width;
	}

	/** 
	 Gets or sets the width of a rectangle.
	*/
	public void setWidth(final float value)
	{
		this.width = value;
	}

	/** 
	 Gets or sets the height of a rectangle.
	*/
	public float getHeight()
	{
		return height;
	}

	/** 
	 Gets or sets the height of a rectangle.
	*/
	public void setHeight(final float value)
	{
		this.height = value;
	}

	/** 
	 Gets or sets the left coordinate of this rectangle.
	*/
	public float getLeft()
	{
		return getX();
	}

	/** 
	 Gets or sets the left coordinate of this rectangle.
	*/
	public void setLeft(final float value)
	{
		// The right edge stays fixed, so the width absorbs the move. For example, x=2.5 and
		// width=5 with setLeft(3) give width=4.5.
		final float difference = value - x;
		x = value;
		width -= difference;
	}

	/** 
	 Gets or sets the top coordinate of this rectangle.
	*/
	public float getTop()
	{
		return getY();
	}

	/** 
	 Gets or sets the top coordinate of this rectangle.
	*/
	public void setTop(final float value)
	{
		// The bottom edge stays fixed, so the height absorbs the move.
		final float difference = value - y;
		y = value;
		height -= difference;
	}

	/** 
	 Gets the right coordinate of this rectangle.
	*/
	public float getRight()
	{
		return (getX() + getWidth());
	}

	/** 
	 Gets or sets the right coordinate of this rectangle.
	*/
	public void setRight(final float value)
	{
		// Only the width changes and x stays put.
		final float difference = value - (getRight());
		width += difference;
	}

	/** 
	 Gets the bottom coordinate of this rectangle.
	*/
	public float getBottom()
	{
		return getY() + getHeight();
	}

	/** 
	 Gets or sets the bottom coordinate of this rectangle.
	*/
	public void setBottom(final float value)
	{
		// Only the height changes and y stays put.
		final float difference = value - (getBottom());
		height += difference;
	}

	/** 
	 Indicates whether this Rectangle has a Width or Height of 0 or less.
	 
	 @return
	  Returns <c>true</c> if <see cref="RectangleF#getWidth"></see> or <see cref="RectangleF#getHeight"></see>
	 is 0 or less; otherwise <c>false</c>.  
	*/
	public boolean isEmpty()
	{
		// Only the size counts; the location is ignored. A NaN width fails the > 0 test, so the
		// rectangle is reported empty.
		if (getWidth() > 0)
		{
			return getHeight() <= 0;
		}

		return true;
	}

	/** 
	 Obtains a <see cref="RectangleF"></see> structure that has top-left corner defined by specified <see cref="PointF"></see> and bottom-right corner defined by another <see cref="PointF"></see>.
	 
	 @param p1 The p1.
	 @param p2 The p2.
	 @return Rectangle.
	*/
	public static RectangleF fromPoints(final PointF p1, final PointF p2)
	{
		// The points can be given in any order, so the resulting width and height are never
		// negative.
		final float left = MathUtil2.min(p1.getX(), p2.getX());
		final float right = MathUtil2.max(p1.getX(), p2.getX());
		final float top = MathUtil2.min(p1.getY(), p2.getY());
		final float bottom = MathUtil2.max(p1.getY(), p2.getY());
		return RectangleF.fromLTRB(left, top, right, bottom);
	}

	/** 
	 Creates a new expanded rectangle based on the supplied one.
	 
	 @param rect The rect to expand.
	 @param x The amount to inflate on each side.
	 @param y The amount to inflate on each side.
	 @return A new inflated rectangle.
	*/
	public static RectangleF inflated(final RectangleF rect, final float x, final float y)
	{
		final RectangleF r = rect.copy();
		r.inflate(x, y);
		return r;
	}

	/** 
	 Creates a <see cref="RectangleF"></see> that represents the intersection between a and b. If there is no intersection, the empty rectangle from <see cref="RectangleF#getEmpty"></see> is returned.
	 
	 @param r1 The first rect.
	 @param r2 The second rect.
	 @return Intersection of rectangles or the empty rectangle.
	*/
	public static RectangleF intersect(final RectangleF r1, final RectangleF r2)
	{
		final float x1 = MathUtil2.max(r1.getX(), r2.getX());
		// Right and bottom are computed as float sums, so rounding can make touching edges differ
		// by a tiny amount.
		final float x2 = MathUtil2.min(r1.getX() + r1.getWidth(), r2.getX() + r2.getWidth());
		final float y1 = MathUtil2.max(r1.getY(), r2.getY());
		final float y2 = MathUtil2.min(r1.getY() + r1.getHeight(), r2.getY() + r2.getHeight());
		// Rectangles that only touch still yield a zero-width or zero-height result rather than
		// EMPTY.
		if (x2 >= x1  && y2 >= y1)
		{
			return new RectangleF(x1, y1, x2 - x1, y2 - y1);
		}

		return getEmpty();
	}

	/** 
	 Creates a <see cref="RectangleF"></see> structure that contains the union of two <see cref="RectangleF"></see> structures.
	 
	 @param r1 The first rect.
	 @param r2 The second rect.
	 @return Union of rectangles.
	*/
	public static RectangleF union(final RectangleF r1, final RectangleF r2)
	{
		final float x1 = MathUtil2.min(r1.getX(), r2.getX());
		final float x2 = MathUtil2.max(r1.getX() + r1.getWidth(), r2.getX() + r2.getWidth());
		final float y1 = MathUtil2.min(r1.getY(), r2.getY());
		final float y2 = MathUtil2.max(r1.getY() + r1.getHeight(), r2.getY() + r2.getHeight());
		// An all-zero rectangle still pulls the union toward the origin.
		return new RectangleF(x1, y1, x2 - x1, y2 - y1);
	}

	/** 
	 Compares two rectangles for equality.
	 
	 @param r1 The a.
	 @param r2 The b.
	 @return The result of the operator.
	*/
	public static boolean equalRects(final RectangleF r1, final RectangleF r2)
	{
		// Floats are compared exactly, with no tolerance.
		return r1.getX() == r2.getX()  && r1.getY() == r2.getY()  && r1.getWidth() == r2.getWidth()  && r1.getHeight() == r2.getHeight();
	}

	/** 
	 Compares two rectangles for inequality.
	 
	 @param r1 The a.
	 @param r2 The b.
	 @return The result of the operator.
	*/
	public static boolean notEqualRects(final RectangleF r1, final RectangleF r2)
	{
		return !equalRects(r1, r2);
	}

	public static RectangleF fromIntRectangle(final Rectangle2 rect)
	{
		// Ints above 2^24 lose precision in the float conversion. For example, 16777217 becomes
		// 16777216.
		return new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	/** 
	 Creates a <see cref="RectangleF"></see> structure with upper-left and lower-right corners defined by the given coordinates.
	 
	 @param left The left.
	 @param top The top.
	 @param right The right.
	 @param bottom The bottom.
	*/
	public static RectangleF fromLTRB(final float left, final float top, final float right, final float bottom)
	{
		// If right is less than left, the width is negative; nothing here normalizes it.
		return new RectangleF(left, top, right - left, bottom - top);
	}

	/** 
	 Determines if the specified point is contained within the rectangular region defined by this <see cref="RectangleF"></see> structure.
	 
	 @param x The x.
	 @param y The y.
	 @return the result of the contain.
	*/
	public boolean contains(final float x, final float y)
	{
		// The test is half-open. With x=0 and width=10, point 9.99 is inside and point 10 is not.
		return getX() <= x  && x < getX() + getWidth()  && getY() <= y  && y < getY() + getHeight();
	}

	/** 
	 Determines if the specified point is contained within the rectangular region defined by this <see cref="RectangleF"></see> structure.
	 
	 @param p The point.
	 @return the result of contains
	*/
	public boolean contains(final PointF p)
	{
		return this.contains(p.getX(), p.getY());
	}

	/** 
	 Determines if the specified rectangle is contained within the rectangular region defined by this <see cref="RectangleF"></see> structure. This method checks whether all the X, Y, Height, and Width values of the specified rectangle are contained within this rectangle.
	 
	 @param rect The rectangle to test.
	 @return the result of contains
	*/
	public boolean containsRect(final RectangleF rect)
	{
		// The edges are inclusive, so every rectangle contains itself.
		return (getX() <= rect.getX()  && rect.getX() + rect.getWidth() <= getX() + getWidth()  && getY() <= rect.getY()  && rect.getY() + rect.getHeight() <= getY() + getHeight());
	}

	/** 
	 Inflates this rectangle by the specified amount.
	 
	 @param x The x.
	 @param y The y.
	*/
	public void inflate(final float x, final float y)
	{
		this.setX(getX() - x);
		this.setY(getY() - y);
		// The width grows by twice the amount. For example, width 4 inflated by 0.5 becomes 5.
		this.setWidth(getWidth() + 2 * x);
		this.setHeight(getHeight() + 2 * y);
	}

	/** 
	 Inflates this rectangle by the specified amount.
	 
	 @param size The size.
	*/
	public void inflateBySize(final SizeF size)
	{
		this.inflate(size.getWidth(), size.getHeight());
	}

	/** 
	 Replaces this rectangle with the intersection of itself and the specified rectangle.
	 
	 @param rect The second rect.
	*/
	public void intersectWith(final RectangleF rect)
	{
		// When the two rectangles are disjoint, this one becomes all zeros.
		final RectangleF result = intersect(rect.copy(), this.copy()).copy();
		this.setX(result.getX());
		this.setY(result.getY());
		this.setWidth(result.getWidth());
		this.setHeight(result.getHeight());
	}

	/** 
	 Determines if this rectangle intersects with rect.
	 
	 @param rect The rectangle to test.
	 @return Returns <c>true</c> if there is any intersection, otherwise <c>false</c>
	*/
	public boolean intersectsWith(final RectangleF rect)
	{
		// The comparisons are strict, so rectangles that only share an edge do not intersect.
		return (rect.getX() < getX() + getWidth()) && (getX() < (rect.getX() + rect.getWidth())) && (rect.getY() < getY() + getHeight()) && (getY() < (rect.getY() + rect.getHeight()));
	}

	/** 
	 Adjusts the location of this rectangle by the specified amount.
	 
	 @param p The point.
	*/
	public void offset(final PointF p)
	{
		this.offset(p.getX(), p.getY());
	}

	/** 
	 Adjusts the location of this rectangle by the specified amount.
	 
	 @param x The delta x.
	 @param y The delta y.
	*/
	public void offset(final float x, final float y)
	{
		this.setX(this.getX() + x);
		this.setY(this.getY() + y);
	}

	/** 
	 Normalizes the rectangle.
	*/
	public void normalize()
	{
		// Flips negative extents while keeping the covered area. For example, y=3 and height=-1.5
		// become y=1.5 and height=1.5.
		if (width < 0)
		{
			x += width;
			width = -width;
		}

		if (height < 0)
		{
			y += height;
			height = -height;
		}
	}

	/** 
	 Compares to rectangle to current instance.
	 
	 @param obj The rectangle to compare.
	 @return <c>true</c> if rectangles are equal
	*/
	@Override
	public boolean equals(final Object obj)
	{
		if (!(obj instanceof RectangleF))
		{
			return false;
		}
		final RectangleF rect = ((RectangleF)obj).copy();
		return (rect.getX() == this.getX())  && (rect.getY() == this.getY())  && (rect.getWidth() == this.getWidth())  && (rect.getHeight() == this.getHeight());
	}

	/** 
	 Returns hash code of current instance.
	 Serves as a hash function for a particular type, suitable for use in hashing algorithms and data structures like a hash table.
	 
	 @return hash code
	*/
	@Override
	public int hashCode()
	{
		// Each field is truncated to long first, so 1.2 and 1.7 hash the same. The 0xFFFFFFFF
		// masks keep each shifted value within the low 32 bits before the final int cast.
		return (int)((long)this.getX() ^ ((((long)this.getY() << 13) & 0xFFFFFFFFL) | ((long)this.getY() >> 19)) ^ ((((long)this.getWidth() << 26) & 0xFFFFFFFFL) | ((long)this.getWidth() >> 6)) ^ ((((long)this.getHeight() << 7) & 0xFFFFFFFFL) | ((long)this.getHeight() >> 25)));
	}

	/** 
	 Converts current instance of <see cref="RectangleF"></see> to string.
	 
	 @return String in the form {X=, Y=, Width=, Height=}
	*/
	@Override
	public String toString()
	{
		// The decimal separator in the output depends on the culture from
		// CultureInfo.getCulture().
		return StringHelper.formatWithProvider(CultureInfo.getCulture(), "{{X={0}, Y={1}, Width={2}, Height={3}}}", new Object[] { DpiUtil.box(x), DpiUtil.box(y), DpiUtil.box(width), DpiUtil.box(height) });
	}

	/** 
	 Copies the values of current instance into the given rectangle.
	 
	 @param result The copy of instance.
	*/
	public void copyTo(final RectangleF result)
	{
		// Writes the fields of result directly, bypassing the setters.
		result.height = this.height;
		result.width = this.width;
		result.x = this.x;
		result.y = this.y;
	}

	/** 
	 Creates a deep copy of current instance.
	 
	 @return copy of current instance
	*/
	public RectangleF copy()
	{
		final RectangleF result = new RectangleF();
		copyTo(result);
		return result;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	/** 
	 Checks rectangles for equality.
	 
	 @param r1 The first rectangle.
	 @param r2 The second rectangle.
	 @return <c>true</c> if rectangles are equal.
	*/
	public static boolean isEqual(final RectangleF r1, final RectangleF r2)
	{
		return r1.equals(r2);
	}

	public Object Clone()
	{
		return copy();
	}

	public void CloneTo(Object args)
	{
		// Throws ClassCastException if args is not a RectangleF.
		copyTo((RectangleF)args);
	}

}
