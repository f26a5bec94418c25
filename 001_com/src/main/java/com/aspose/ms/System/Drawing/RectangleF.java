/*
 * Holds a floating-point rectangle as a left/top corner plus a width and height. The right and
 * bottom edges are not stored but derived as x+width and y+height. Static factories build
 * rectangles from edges, integer rectangles or other rectangles, and instances can be grown,
 * combined, tested for containment or overlap, compared and copied. Region turns these rectangles
 * into AWT areas through toRectangle2D. Each mutator writes a field directly, and copy, clone,
 * Clone and CloneTo all go through copyTo, so a copy does not share state with its source.
 */
package com.aspose.ms.System.Drawing;

import com.aspose.ms.System.Globalization.NumberFormatInfo;
import com.aspose.ms.bytes.NumberFormatter;
import com.aspose.ms.util.AbstractBox;
import com.aspose.ms.util.NumberParser;

import java.awt.geom.RectangularShape;

public class RectangleF extends AbstractBox
{
	private float x;
	private float y;
	private float width;
	private float height;

	/**
	 * A shared mutable instance with all four fields zero; Region takes copies of it rather than
	 * using it directly.
	 */
	public static RectangleF Empty = new RectangleF();

	public RectangleF()
	{
	}

	/**
	 * Package-private bridge that Region uses to build java.awt.geom.Area objects from this
	 * rectangle.
	 */
	final java.awt.geom.Rectangle2D.Float toRectangle2D()
    {
        return new java.awt.geom.Rectangle2D.Float(this.x, this.y, this.width, this.height);
    }

	/**
	 * Width and height are differences of edges, so a right edge left of the left edge gives a
	 * negative width; e.g. (10, 5, 4, 8) gives x=10, y=5, width=-6, height=3.
	 */
	public static RectangleF fromLTRB(float left, float top, float right, float bottom)
    {
        return new RectangleF(left, top, right - left, bottom - top);
    }

    /**
     * Works on a fresh copy, so the argument is left unchanged.
     */
    public static RectangleF inflate(RectangleF rect, float dx, float dy)
    {
        RectangleF rz = new RectangleF(rect.x,rect.y,rect.width,rect.height);
        rz.inflate(dx, dy);
        return rz;
    }

    /**
     * Grows each side by dx or dy, e.g. (10,10,20,20) with dx=2, dy=3 becomes (8,7,24,26);
     * negative values shrink it instead.
     */
    public final void inflate(float dx, float dy)
    {
        SizeF size = new SizeF(dx, dy);
        this.x -= size.getWidth();
        this.y -= size.getHeight();
        this.width += size.getWidth() * 2.0F;
        this.height += size.getHeight() * 2.0F;
    }

	/**
	 * Smallest rectangle covering both, taken from the minimum left/top and the maximum
	 * right/bottom; e.g. (0,0,10,10) and (5,5,10,10) give (0,0,15,15). An empty input still
	 * contributes its position.
	 */
	public static RectangleF union(RectangleF rect1, RectangleF rect2)
    {
        return fromLTRB(Math.min(rect1.x, rect2.x), Math.min(rect1.y, rect2.y), Math.max(rect1.getRight(), rect2.getRight()), Math.max(rect1.getBottom(), rect2.getBottom()));
    }

    /**
     * Same field-by-field test as equals, but both arguments must be non-null.
     */
    public static boolean areEqual(RectangleF rect1, RectangleF rect2)
    {
        if (rect1.x == rect2.x && rect1.y == rect2.y && rect1.width == rect2.width)
        {
            return rect1.height == rect2.height;
        }
        else
        {
            return false;
        }
    }

    public static RectangleF fromRectangle(RectangleI rect)
    {
        return new RectangleF((float)rect.getLeft(), (float)rect.getTop(), (float)rect.getWidth(), (float)rect.getHeight());
    }

    public RectangleF(PointF location, SizeF size)
    {
        this.x = location.getX();
        this.y = location.getY();
        this.width = size.getWidth();
        this.height = size.getHeight();
    }

    public RectangleF(float x, float y, float width, float height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * The AWT shape's double coordinates are narrowed to float.
     */
    public RectangleF(RectangularShape shape)
    {
        this.x = (float)shape.getX();
        this.y = (float)shape.getY();
        this.width = (float)shape.getWidth();
        this.height = (float)shape.getHeight();
    }

    public final float getBottom()
    {
        return this.y + this.height;
    }

    public final float getHeight()
    {
        return this.height;
    }

    public final void setHeight(float value)
    {
        this.height = value;
    }

    /**
     * Empty when either dimension is zero or negative, even if the other dimension is positive.
     */
    public final boolean isEmpty()
    {
        if (!(this.width <= 0.0F) && !(this.height <= 0.0F))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    public final float getX()
    {
        return this.x;
    }

    public final PointF getLocation()
    {
        return new PointF(this.x, this.y);
    }

    public final float getRight()
    {
        return this.x + this.width;
    }

    public final SizeF getSize()
    {
        return new SizeF(this.width, this.height);
    }

    public final float getY()
    {
        return this.y;
    }

    public final void setWidth(float value)
    {
        this.width = value;
    }

    public final float getWidth()
    {
        return this.width;
    }

    public final void setX(float value)
    {
        this.x = value;
    }

    public final float getLeft()
    {
        return this.x;
    }

    public final void setY(float value)
    {
        this.y = value;
    }

    public final float getTop()
    {
        return this.y;
    }

    /**
     * Edges are inclusive, so a rectangle contains itself and any rectangle that touches its
     * borders from the inside.
     */
    public final boolean contains(RectangleF rect)
    {
        if (this.x <= rect.x && rect.getRight() <= getRight() && this.y <= rect.y && rect.getBottom() <= getBottom())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Sums the four fields and truncates toward zero, e.g. (1.5, 2.5, 3, 4) hashes to 11; equal
     * rectangles therefore hash alike.
     */
    public int hashCode()
    {
    	return (int)(this.x + this.y + this.width + this.height);
    }

    /**
     * Edges that only touch do not count: (0,0,10,10) and (10,0,5,5) share the line x=10 and yield
     * false.
     */
    public final boolean intersectsWith(RectangleF rect)
    {
        if (this.x >= rect.getRight() || getRight() <= rect.x || this.y >= rect.getBottom() || getBottom() <= rect.y)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Formats with the general 'G' specifier and the current culture's number settings, so
     * separators depend on the running locale.
     */
    private static String formatFloat(float f)
    {
        return NumberFormatter.format("G", f, NumberFormatInfo.getCurrentInfo());
    }

    public String toString()
    {
        return new StringBuilder()
                .append("{X=")
                .append(formatFloat(this.x))
                .append(",Y=")
                .append(formatFloat(this.y))
                .append(",Width=")
                .append(formatFloat(this.width))
                .append(",Height=")
                .append(formatFloat(this.height))
                .append("}")
                .toString();
    }

    public final void copyTo(RectangleF obj)
    {
        obj.x = this.x;
        obj.y = this.y;
        obj.width = this.width;
        obj.height = this.height;
    }

    public final RectangleF copy()
    {
        RectangleF obj = new RectangleF();
        copyTo(obj);
        return obj;
    }

    @Override
	public Object clone()
    {
        return copy();
    }

    @Override
	public boolean equals(Object obj)
    {
        if (NumberParser.referenceEquals(null, obj))
        {
            return false;
        }

        if (NumberParser.referenceEquals(this, obj))
        {
            return true;
        }

        if (!(obj instanceof RectangleF))
        {
            return false;
        }

        RectangleF arg = (RectangleF)obj;
        return arg.x == this.x && arg.y == this.y && arg.width == this.width && arg.height == this.height;
    }

    @Override
	public RectangleF Clone()
    {
        return copy();
    }

    @Override
	public void CloneTo(Object obj)
    {
        // Throws ClassCastException if obj is not a RectangleF.
        copyTo((RectangleF)obj);
    }
}
