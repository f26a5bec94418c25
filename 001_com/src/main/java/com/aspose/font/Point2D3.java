package com.aspose.font;

import com.aspose.ms.System.StringHelper;
import aspose.pcl.render.NumberParser;

/**
 * 2D Point class.
 */
public class Point2D3
{
	/**
	 * Initializes a new instance of the {@link Point2D3} class.
	 */
	public Point2D3()
	{
		this.x = 0;
		this.y = 0;
	}

	/**
	 * Initializes a new instance of the {@link Point2D3} class.
	 * 
	 * @param x
	 *           The X value.
	 * @param y
	 *           The Y value.
	 */
	public Point2D3(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	private double x;

	/**
	 * Gets the X value.
	 * 
	 * @return The X value.
	 */
	public final double getX()
	{
		return this.x;
	}

	private double y;

	/**
	 * Gets the Y value.
	 * 
	 * @return The Y value.
	 */
	public final double getY()
	{
		return this.y;
	}

	public static Point2D3 MIN_POINT;

	static
	{
		MIN_POINT = new Point2D3(-Double.MAX_VALUE, -Double.MAX_VALUE);
	}

	/**
	 * Tests whether this instance is equivalent to the specified object.
	 * 
	 * @param obj
	 *           The object
	 * @return True if both coordinates are equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		Point2D3 p = NumberParser.safeCast(obj, Point2D3.class);
		if (p != null)
		{
			return p.x == x && p.y == y;
		}
		return super.equals(obj);
	}

	/**
	 * Gets the hash code of an object
	 * 
	 * @return The hash code.
	 */
	@Override
	public int hashCode()
	{
		return StringHelper.format("{0}_{1}", new Object[] { x + 0.0, y + 0.0 }).hashCode();
	}
}
