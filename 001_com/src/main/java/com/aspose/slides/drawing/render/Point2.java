package com.aspose.slides.drawing.render;

import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.arrays.ObjectHelper;

/**
 * A mutable integer point. copy, clone and Clone always return a new plain Point2, even when
 * called on a subclass.
 */
public class Point2 extends ChartComponent
{
	private int x;
	private int y;

	/**
	 * Initializes a new structure.
	 */
	public Point2()
	{
	}

	/**
	 * Initializes a new structure with the given coordinates.
	 */
	public Point2(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	/**
	 * Gets the X coordinate.
	 */
	public int getX()
	{
		return x;
	}

	public void setX(int value)
	{
		this.x = value;
	}

	/**
	 * Gets the Y coordinate.
	 */
	public int getY()
	{
		return y;
	}

	public void setY(int value)
	{
		this.y = value;
	}

	/**
	 * Copies itself to other one.
	 *
	 * @param other The other <i>Point2</i> instance to copy itself to.
	 */
	public void copyTo(Point2 other)
	{
		// A null other throws NullPointerException.
		other.x = this.x;
		other.y = this.y;
	}

	/**
	 * Returns copy of itself.
	 *
	 * @return copy of itself.
	 */
	public Point2 copy()
	{
		Point2 copyPoint = new Point2();
		this.copyTo(copyPoint);
		return copyPoint;
	}

	/**
	 * Returns a copy of itself.
	 *
	 * @return Cloned copy.
	 */
	public Object clone()
	{
		return this.copy();
	}

	private boolean hasSameCoordinates(Point2 other)
	{
		return other.x == this.x && other.y == this.y;
	}

	/**
	 * Determines whether the specified <b>Object</b> is equal to this instance.
	 *
	 * @param obj The <b>Object</b> to compare with this instance.
	 */
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		// instanceof admits subclasses, so a subclass with equal x and y compares equal.
		if (!(obj instanceof Point2))
		{
			return false;
		}

		return this.hasSameCoordinates((Point2)obj);
	}

	public static boolean areEqual(Point2 a, Point2 b)
	{
		// A null a throws NullPointerException.
		return a.equals(b);
	}

	public Object Clone()
	{
		return this.copy();
	}

	public void CloneTo(Object target)
	{
		// Throws ClassCastException unless target is a Point2.
		this.copyTo((Point2)target);
	}
}
