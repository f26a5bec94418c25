/*
 * A mutable x/y point with value equality on exact coordinates and a hash built from the same
 * values.
 */
package com.aspose.font2;

import com.aspose.slides.internal.common.system.core.runtime.boxing.primitives.DoubleBox;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.StringHelper;

class Point2
{
	public Point2()
	{
		x = (double)0;
		y = (double)0;
	}

	public Point2(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	public double getX()
	{
		return x;
	}
	public void setX(double value)
	{
		x = value;
	}

	public double getY()
	{
		return y;
	}
	public void setY(double value)
	{
		y = value;
	}

	/**
	 * Shared sentinel with both coordinates at -Double.MAX_VALUE.
	 */
	public static Point2 UNDEFINED_POINT = new Point2(-Double.MAX_VALUE, -Double.MAX_VALUE);

	@Override
	public boolean equals(Object obj)
	{
		Point2 other = (Point2)ClassUtil.castTo(obj, Point2.class);
		if (other != null)
		{
			return other.getX() == this.getX() && other.getY() == this.getY();
		}
		else
		{
			return super.equals(obj);
		}
	}

	@Override
	public int hashCode()
	{
		// Adding 0.0 turns -0.0 into 0.0, so points that equals treats as the same, such as (0,
		// -0.0) and (0, 0), also produce the same formatted key and hash.
		String key = StringHelper.format("{0}_{1}", new Object[]{DoubleBox.box(this.getX() + 0.0), DoubleBox.box(this.getY() + 0.0)});
		return key.hashCode();
	}

	private double x, y;
}
