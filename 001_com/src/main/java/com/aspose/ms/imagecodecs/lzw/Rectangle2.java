package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.util.util.arrays.arrays.arrays.types.util.bitMath;

/** 
 Stores set of four integers that represent location and size of a rectangle. 
*/
public class Rectangle2 extends com.aspose.slides.runtime.util.ChartComponent
{
	/**
	 * The doubled braces produce literal braces in the output; the placeholders 0 to 3 are X, Y,
	 * Width and Height.
	 */
	static final String toStringFormat = "{{X={0}, Y={1}, Width={2}, Height={3}}}";
	/** 
	 Represents an instance of the <see cref="Rectangle2"></see> class with its members uninitialized.
	*/
	private static final Rectangle2 EMPTY = new Rectangle2();

	/** 
	 The height.
	*/
	private int height;
	/** 
	 The width.
	*/
	private int width;
	/** 
	 The x coordinate.
	*/
	private int x;
	/** 
	 The y coordinate.
	*/
	private int y;
	/** 
	 Initializes a new instance of the <see cref="Rectangle2"></see> class.
	*/
	public Rectangle2()
	{
	}

	/** 
	 Initializes a new instance of the <see cref="Rectangle2"></see> class.
	 
	 @param x The x.
	 @param y The y.
	 @param width The width.
	 @param height The height.
	*/
	public Rectangle2(final int x, final int y, final int width, final int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** 
	 Initializes a new instance of the <see cref="Rectangle2"></see> class with the specified location and size.
	 
	 @param location The location.
	 @param size The size.
	*/
	public Rectangle2(final ShortPoint location, final Size size)
	{
		this.x = location.getX();
		this.y = location.getY();
		this.width = size.getWidth();
		this.height = size.getHeight();
	}

	/** 
	 Gets the shared instance of the <see cref="Rectangle2"></see> class with its members uninitialized.
	*/
	public static Rectangle2 getEmpty()
	{
		// Every caller gets the same mutable instance, and intersect also returns it. Calling a
		// setter on it changes it for everyone.
		return EMPTY;
	}

	/** 
	 Gets or sets the location.
	 
	 @return The location.
	*/
	public ShortPoint getLocation()
	{
		// Builds a new point from the current values; changing that point does not move this
		// rectangle.
		return new ShortPoint(getX(), getY());
	}

	/** 
	 Sets the location.
	 
	 @param value The value.
	*/
	public void setLocation(final ShortPoint value)
	{
		setX(value.getX());
		setY(value.getY());
	}

	/** 
	 Gets or sets the size.
	 
	 @return The size.
	*/
	public Size getSize()
	{
		// Builds a new size from the current values; changing it does not resize this rectangle.
		return new Size(getWidth(), getHeight());
	}

	/** 
	 Sets the size.
	 
	 @param value The value.
	*/
	public void setSize(final Size value)
	{
		setWidth(value.getWidth());
		setHeight(value.getHeight());
	}

	/** 
	 Gets or sets the x.
	 
	 @return The x.
	*/
	public int getX()
	{
		return x;
	}

	/** 
	 Sets the x.
	 
	 @param value The value.
	*/
	public void setX(final int value)
	{
		this.x = value;
	}

	/** 
	 Gets or sets the y.
	 
	 @return The y.
	*/
	public int getY()
	{
		return y;
	}

	/** 
	 Sets the y.
	 
	 @param value The value.
	*/
	public void setY(final int value)
	{
		this.y = value;
	}

	/** 
	 Gets or sets the width.
	 
	 @return The width.
	*/
	public int getWidth()
	{
		return width;
	}

	/** 
	 Sets the width.
	 
	 @param value The value.
	*/
	public void setWidth(final int value)
	{
		this.width = value;
	}

	/** 
	 Gets or sets the height.
	 
	 @return The height.
	*/
	public int getHeight()
	{
		return height;
	}

	/** 
	 Sets the height.
	 
	 @param value The value.
	*/
	public void setHeight(final int value)
	{
		this.height = value;
	}

	/** 
	 Gets or sets the left coordinate.
	 
	 @return The Left coordinate.
	*/
	public int getLeft()
	{
		return x;
	}

	/** 
	 Sets the left coordinate.
	 
	 @param value The new Left coordinate value.
	*/
	public void setLeft(final int value)
	{
		// The right edge stays fixed. For example, x=10 and width=20 (right 30), then setLeft(15),
		// gives x=15 and width=15, so right is still 30.
		final int difference = value - x;
		x = value;
		width -= difference;
	}

	/** 
	 Gets or sets the top coordinate.
	 
	 @return The Top coordinate.
	*/
	public int getTop()
	{
		return y;
	}

	/** 
	 Sets the top coordinate.
	 
	 @param value The new Top coordinate value.
	*/
	public void setTop(final int value)
	{
		// The bottom edge stays fixed, so height shrinks or grows by however far the top moves.
		final int difference = value - y;
		y = value;
		height -= difference;
	}

	/** 
	 Gets or sets the right coordinate.
	 
	 @return The Right coordinate value.
	*/
	public int getRight()
	{
		return getX() + getWidth();
	}

	/** 
	 Sets the right coordinate.
	 
	 @param value The new Right coordinate value.
	*/
	public void setRight(final int value)
	{
		// Only the width changes and x stays put. For example, x=10, width=20, setRight(25) gives
		// width=15.
		final int difference = value - getRight();
		width += difference;
	}

	/** 
	 Gets or sets the bottom coordinate.
	 
	 @return The Bottom coordinate value.
	*/
	public int getBottom()
	{
		return getY() + getHeight();
	}

	/** 
	 Sets the bottom coordinate.
	 
	 @param value The new Bottom coordinate value.
	*/
	public void setBottom(final int value)
	{
		// Only the height changes and y stays put.
		final int difference = value - getBottom();
		height += difference;
	}

	/** 
	 Indicates whether the location and size of this rectangle are all 0.
	 
	 @return <c>true</c> if this instance is empty; otherwise, <c>false</c>.
	*/
	public boolean isEmpty()
	{
		// All four fields must be zero. A 0x0 rectangle at (5,5) is not empty, unlike
		// RectangleF.isEmpty, which only looks at the size.
		return height == 0  && width == 0 && x == 0 && y == 0;
	}

	/** 
	 Obtains a <see cref="Rectangle2"></see> structure that has top-left and bottom-right corners defined by two <see cref="ShortPoint"></see> structures.
	 
	 @param p1 The p1.
	 @param p2 The p2.
	 @return The rectangle
	*/
	public static Rectangle2 fromPoints(final ShortPoint p1, final ShortPoint p2)
	{
		// The points can be given in any order; min and max sort out the corners, so width and
		// height are never negative.
		final int left = MathUtil2.min(p1.getX(), p2.getX());
		final int right = MathUtil2.max(p1.getX(), p2.getX());
		final int top = MathUtil2.min(p1.getY(), p2.getY());
		final int bottom = MathUtil2.max(p1.getY(), p2.getY());
		return fromLTRB(left, top, right, bottom);
	}

	public static Rectangle2 fromFloatRectRound(final RectangleF rect)
	{
		return new Rectangle2((int) MathUtil2.round(rect.getX()), (int) MathUtil2.round(rect.getY()), (int) MathUtil2.round(rect.getWidth()), (int) MathUtil2.round(rect.getHeight()));
	}

	public static Rectangle2 fromFloatRectTruncate(final RectangleF rect)
	{
		// The int cast truncates toward zero, so -1.7 becomes -1 and 1.7 becomes 1.
		return new Rectangle2((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight());
	}

	public static Rectangle2 fromFloatRectCeil(final RectangleF rect)
	{
		return new Rectangle2((int) MathUtil2.ceiling(rect.getX()), (int) MathUtil2.ceiling(rect.getY()), (int) MathUtil2.ceiling(rect.getWidth()), (int) MathUtil2.ceiling(rect.getHeight()));
	}

	/** 
	 Creates a new expanded rectangle based on the supplied one.
	 
	 @param rect The rect to expand.
	 @param x The amount to inflate on each side.
	 @param y The amount to inflate on each side.
	 @return A new inflated rectangle.
	*/
	public static Rectangle2 inflated(final Rectangle2 rect, final int x, final int y)
	{
		// Inflates a copy, leaving the argument unchanged.
		final Rectangle2 r = rect.copy();
		r.inflate(x, y);
		return r;
	}

	/** 
	 Creates a <see cref="Rectangle2"></see> that represents the intersection between a and b. If there is no intersection, the empty rectangle from <see cref="Rectangle2#getEmpty"></see> is returned.
	 
	 @param r1 The first rect.
	 @param r2 The second rect.
	 @return Intersection of rectangles or the empty rectangle.
	*/
	public static Rectangle2 intersect(final Rectangle2 r1, final Rectangle2 r2)
	{
		// The overlap is computed from max of the left edges to min of the right edges, and
		// likewise for y.
		final int x1 = MathUtil2.max(r1.getX(), r2.getX());
		final int x2 = MathUtil2.min(r1.getX() + r1.getWidth(), r2.getX() + r2.getWidth());
		final int y1 = MathUtil2.max(r1.getY(), r2.getY());
		final int y2 = MathUtil2.min(r1.getY() + r1.getHeight(), r2.getY() + r2.getHeight());
		// Rectangles that only touch still produce a result. For example, (0,0,10,10) and
		// (10,0,5,5) give (10,0,0,5), not EMPTY.
		if (x2 >= x1  && y2 >= y1)
		{
			return new Rectangle2(x1, y1, x2 - x1, y2 - y1);
		}

		return EMPTY;
	}

	/** 
	 Creates a <see cref="Rectangle2"></see> structure that contains the union of two <see cref="Rectangle2"></see> structures.
	 
	 @param r1 The first rect.
	 @param r2 The second rect.
	 @return Union of rectangles.
	*/
	public static Rectangle2 union(final Rectangle2 r1, final Rectangle2 r2)
	{
		// Every input counts, even an all-zero one. A union with EMPTY and (5,5,2,2) gives
		// (0,0,7,7).
		final int x1 = MathUtil2.min(r1.getX(), r2.getX());
		final int x2 = MathUtil2.max(r1.getX() + r1.getWidth(), r2.getX() + r2.getWidth());
		final int y1 = MathUtil2.min(r1.getY(), r2.getY());
		final int y2 = MathUtil2.max(r1.getY() + r1.getHeight(), r2.getY() + r2.getHeight());
		return new Rectangle2(x1, y1, x2 - x1, y2 - y1);
	}

	/** 
	 Compares two rectangles for equality.
	 
	 @param r1 The a.
	 @param r2 The b.
	 @return The result of the operator.
	*/
	public static boolean equalRects(final Rectangle2 r1, final Rectangle2 r2)
	{
		return r1.getX() == r2.getX()  && r1.getY() == r2.getY()  && r1.getWidth() == r2.getWidth()  && r1.getHeight() == r2.getHeight();
	}

	/** 
	 Compares two rectangles for inequality.
	 
	 @param r1 The a.
	 @param r2 The b.
	 @return The result of the operator.
	*/
	public static boolean notEqualRects(final Rectangle2 r1, final Rectangle2 r2)
	{
		return !equalRects(r1, r2);
	}

	/** 
	 Creates a <see cref="Rectangle2"></see> structure with upper-left and lower-right corners defined by the given coordinates.
	 
	 @param left The left.
	 @param top The top.
	 @param right The right.
	 @param bottom The bottom.
	*/
	public static Rectangle2 fromLTRB(final int left, final int top, final int right, final int bottom)
	{
		// If right is less than left or bottom is less than top, the width or height comes out
		// negative; nothing here normalizes it.
		return new Rectangle2(left, top, right - left, bottom - top);
	}

	/** 
	 Determines if the specified point is contained within the rectangular region defined by this <see cref="Rectangle2"></see> structure.
	 
	 @param x The x.
	 @param y The y.
	 @return the result of the contain.
	*/
	public boolean contains(final int x, final int y)
	{
		// The test is half-open. With x=0 and width=10, point 9 is inside and point 10 is not.
		return getX() <= x  && x < getX() + getWidth()  && getY() <= y  && y < getY() + getHeight();
	}

	/** 
	 Determines if the specified point is contained within the rectangular region defined by this <see cref="Rectangle2"></see> structure.
	 
	 @param p The point.
	 @return the result of contains
	*/
	public boolean contains(final ShortPoint p)
	{
		return this.contains(p.getX(), p.getY());
	}

	/** 
	 Determines if the specified rectangle is contained within the rectangular region defined by this <see cref="Rectangle2"></see> structure. This method checks whether all the X, Y, Height, and Width values of the specified rectangle are contained within this rectangle.
	 
	 @param rect The rectangle to test.
	 @return the result of contains
	*/
	public boolean containsRect(final Rectangle2 rect)
	{
		// The edges are inclusive, so every rectangle contains itself.
		return (getX() <= rect.getX()  && rect.getX() + rect.getWidth() <= getX() + getWidth()  && getY() <= rect.getY()  && rect.getY() + rect.getHeight() <= getY() + getHeight());
	}

	/** 
	 Inflates this rectangle by the specified amount.
	 
	 @param x The x.
	 @param y The y.
	*/
	public void inflate(final int x, final int y)
	{
		// Each side moves outward by the given amount, so the width grows by 2*x. For example,
		// (10,10,5,5) inflated by 1,1 becomes (9,9,7,7). Negative amounts shrink it.
		this.setX(getX() - x);
		this.setY(getY() - y);
		this.setWidth(getWidth() + 2 * x);
		this.setHeight(getHeight() + 2 * y);
	}

	/** 
	 Inflates this rectangle by the specified amount.
	 
	 @param size The size.
	*/
	public void inflateBySize(final Size size)
	{
		this.inflate(size.getWidth(), size.getHeight());
	}

	/** 
	 Replaces this rectangle with the intersection of itself and the specified rectangle.
	 
	 @param rect The second rect.
	*/
	public void intersectWith(final Rectangle2 rect)
	{
		// When the two rectangles are disjoint, this one becomes all zeros.
		final Rectangle2 result = intersect(rect.copy(), this.copy()).copy();
		this.setX(result.getX());
		this.setY(result.getY());
		this.setWidth(result.getWidth());
		this.setHeight(result.getHeight());
	}

	/** 
	 Determines if this rectangle intersects with rect.
	 
	 @param rect The rectangle to test.
	 @return Returns <c>true</c> if there is any intersection, otherwise <c>false</c>.
	*/
	public boolean intersectsWith(final Rectangle2 rect)
	{
		// The comparisons are strict, so rectangles that only share an edge do not intersect, even
		// though intersect returns a zero-size result for them.
		return (rect.getX() < getX() + getWidth())
				&& (getX() < (rect.getX() + rect.getWidth()))
				&& (rect.getY() < getY() + getHeight()) && (getY() < (rect.getY() + rect.getHeight()));
	}

	/** 
	 Adjusts the location of this rectangle by the specified amount.
	 
	 @param pos The position.
	*/
	public void offset(final ShortPoint pos)
	{
		this.offset(pos.getX(), pos.getY());
	}

	/** 
	 Adjusts the location of this rectangle by the specified amount.
	 
	 @param x The x.
	 @param y The y.
	*/
	public void offset(final int x, final int y)
	{
		this.setX(this.getX() + x);
		this.setY(this.getY() + y);
	}

	/** 
	 Normalizes the rectangle.
	*/
	public void normalize()
	{
		// Flips negative extents while keeping the same covered area. For example, x=10 and
		// width=-4 become x=6 and width=4.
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
		if (!(obj instanceof Rectangle2))
		{
			return false;
		}
		final Rectangle2 rect = ((Rectangle2)obj).copy();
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
		// Mixes all four fields at different bit offsets. Rectangles with equal fields always hash
		// alike, which keeps this consistent with equals.
		return this.getX() ^ ((this.getY() << 13) | (this.getY() >> 19)) ^ ((this.getWidth() << 26) | (this.getWidth() >> 6)) ^ ((this.getHeight() << 7) | (this.getHeight() >> 25));
	}

	/** 
	 Converts current instance of <see cref="Rectangle2"></see> to string.
	 
	 @return String in the form {X=, Y=, Width=, Height=}
	*/
	@Override
	public String toString()
	{
		// The output uses the culture from CultureInfo.getCulture(), so the number formatting can
		// vary with that setting.
		return StringHelper.formatWithProvider(CultureInfo.getCulture(), toStringFormat, new Object[] { bitMath.box(x), bitMath.box(y), bitMath.box(width), bitMath.box(height) });
	}

	/** 
	 Copies the values of current instance into the given rectangle.
	 
	 @param result The copy of instance.
	*/
	public void copyTo(final Rectangle2 result)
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
	public Rectangle2 copy()
	{
		final Rectangle2 result = new Rectangle2();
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
	public static boolean isEqual(final Rectangle2 r1, final Rectangle2 r2)
	{
		return r1.equals(r2);
	}

	public Object Clone()
	{
		return copy();
	}

	public void CloneTo(Object args)
	{
		// Throws ClassCastException if args is not a Rectangle2.
		copyTo((Rectangle2)args);
	}

}
