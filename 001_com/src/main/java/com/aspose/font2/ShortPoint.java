/*
 * Mutable pair of 16-bit coordinates, used for glyph point deltas and running bounds. copy and
 * both clone methods return a new point with the same values, and CloneTo writes into an existing
 * one. Equality compares x and y.
 */
package com.aspose.font2;

import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.arrays.ObjectHelper;

class ShortPoint extends ChartComponent
{
	public short x;
	public short y;
	public ShortPoint()
	{
	}
	
	public ShortPoint(short x, short y)
	{
		this.x = x;
		this.y = y;
	}
	
	public void copyInto(ShortPoint output)
	{
		output.x = x;
		output.y = y;
	}
	
	public ShortPoint copy()
	{
		ShortPoint result = new ShortPoint();
		copyInto(result);
		return result;
	}
	
	private boolean equalsPoint(ShortPoint other)
	{
		return other.x == x && other.y == y;
	}
	
	/**
	 * Equal when the other object is a ShortPoint with the same x and y. A null argument gives
	 * false.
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
		if (!(obj instanceof ShortPoint))
		{
			return false;
		}
		return equalsPoint((ShortPoint)obj);
	}
	
	/**
	 * p1 must not be null, because equals is called on it.
	 */
	public static boolean areEqual(ShortPoint p1, ShortPoint p2)
	{
		return p1.equals(p2);
	}
	
	public Object clone()
	{
		return copy();
	}
	
	public Object Clone()
	{
		return copy();
	}
	
	public void CloneTo(Object arg0)
	{
		copyInto((ShortPoint)arg0);
	}
}
