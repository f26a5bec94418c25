/*
 * Wraps either a PointF or an IntPoint behind one type, so callers can read and write coordinates
 * without knowing which kind it holds. The wrapped object is fixed at construction and is stored
 * by reference, so setX and setY change the caller's own point. Static helpers convert arrays in
 * both directions and reject mixed arrays. Single holders can also be converted across kinds, by
 * widening, rounding or truncating.
 */
package com.aspose.slides.geometry.path;

import com.aspose.slides.drawing.render.IntPoint;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.runtime.core.compat.util.base.lang.support.DpiUtil;

public final class PointHolder
{
	/**
	 * Either a PointF or an IntPoint; every accessor treats any value that is not an IntPoint as a
	 * PointF.
	 */
	private final Object value;

	public PointHolder(PointF value)
	{
		this.value = value;
	}

	public PointHolder(IntPoint value)
	{
		this.value = value;
	}

	public static PointHolder fromPoint(PointF point)
	{
		return new PointHolder(point);
	}
	
	public static PointHolder fromIntPoint(IntPoint point)
	{
		return new PointHolder(point);
	}

	public static PointHolder[] fromPoints(PointF[] points)
	{
		if (points == null)
			return null;

		// Empty input gives a new empty array, so only a null array maps to null.
		if (points.length == 0)
			return new PointHolder[0];

		PointHolder[] result = new PointHolder[points.length];

		for (int i = 0; i < points.length; i++)
			result[i] = fromPoint(points[i]);

		return result;
	}

	public static PointHolder[] fromIntPoints(IntPoint[] points)
	{
		if (points == null)
			return null;

		if (points.length == 0)
			return new PointHolder[0];

		PointHolder[] result = new PointHolder[points.length];

		for (int i = 0; i < points.length; i++)
			result[i] = fromIntPoint(points[i]);

		return result;
	}

	public static PointF[] toPoints(PointHolder[] holders)
	{
		if (holders == null)
			return null;

		if (holders.length == 0)
			return new PointF[0];

		// A mixed array, or one containing a null holder, gives null instead of a partial result;
		// for example, one IntPoint holder among PointF holders returns null.
		if (!allArePoints(holders))
			return null;

		PointF[] res = new PointF[holders.length];

		for (int i = 0; i < holders.length; i++)
			res[i] = holders[i].toPoint();

		return res;
	}

	public static IntPoint[] toIntPoints(PointHolder[] holders)
	{
		if (holders == null)
			return null;

		if (holders.length == 0)
			return new IntPoint[0];

		if (!allAreIntPoints(holders))
			return null;

		IntPoint[] res = new IntPoint[holders.length];

		for (int i = 0; i < holders.length; i++)
			res[i] = holders[i].toIntPoint();

		return res;
	}

	// Checks that every holder in the array holds an IntPoint
	public static Boolean allAreIntPoints(PointHolder[] holders)
	{
		// A null array gives null rather than false; toPoints and toIntPoints check for null
		// before calling this.
		if (holders == null)
			return null;
		for (PointHolder holder : holders)
			if (holder == null || !isIntPoint(holder))
				return false;
		return true;
	}

	// Checks that every holder in the array holds a PointF
	public static Boolean allArePoints(PointHolder[] holders)
	{
		if (holders == null)
			return null;
		for (PointHolder holder : holders)
			if (holder == null || !isPoint(holder))
				return false;
		return true;
	}

	private Object getValue()
	{
		return value;
	}

	public Number getX()
	{
		// The coordinate is boxed as a Number through DpiUtil.toNumber, whichever kind is held.
		return DpiUtil.toNumber(holdsIntPoint() ? ((IntPoint)value).getX() : ((PointF)value).getX());
	}

	public Number getY()
	{
		return DpiUtil.toNumber(holdsIntPoint() ? ((IntPoint)value).getY() : ((PointF)value).getY());
	}

	public void setX(Number X)
	{
		// For an IntPoint the value goes through Number.intValue, so 2.7 is stored as 2.
		if (holdsIntPoint())
			((IntPoint)value).setX(X.intValue());
		else
			((PointF)value).setX(X.floatValue());
	}

	public void setY(Number Y)
	{
		if (holdsIntPoint())
			((IntPoint)value).setY(Y.intValue());
		else
			((PointF)value).setY(Y.floatValue());
	}

	public static boolean isPoint(PointHolder holder)
	{
		return holder.getValue() instanceof PointF;
	}

	public static boolean isIntPoint(PointHolder holder)
	{
		return holder.getValue() instanceof IntPoint;
	}

	public static IntPoint asIntPoint(PointHolder holder)
	{
		// Returns null when the holder holds the other kind; convertToIntPoint converts instead.
		return isIntPoint(holder) ? (IntPoint) holder.getValue() : null;
	}

	public static PointF asPoint(PointHolder holder)
	{
		return isPoint(holder) ? (PointF) holder.getValue() : null;
	}

	public static PointF convertToPoint(PointHolder holder)
	{
		if (holder == null)
			return null;

		// An IntPoint is widened through PointF.fromIntPoint, while a PointF holder returns its
		// own object.
		return isPoint(holder)
			? (PointF)holder.getValue()
			: PointF.fromIntPoint((IntPoint)holder.getValue());
	}

	public static IntPoint convertToIntPoint(PointHolder holder)
	{
		if (holder == null)
			return null;

		// A PointF becomes an IntPoint through IntPoint.round; convertToIntPointForced uses
		// IntPoint.truncate instead.
		return isIntPoint(holder)
			? (IntPoint)holder.getValue()
			: IntPoint.round((PointF)holder.getValue());
	}
	
	public static IntPoint convertToIntPointForced(PointHolder holder)
	{
		if (holder == null)
			return null;

		return isIntPoint(holder)
			? (IntPoint)holder.getValue()
			: IntPoint.truncate((PointF)holder.getValue());
	}

	public boolean holdsIntPoint()
	{
		return isIntPoint(this);
	}

	public boolean holdsPoint()
	{
		return isPoint(this);
	}

	public PointF toPoint()
	{
		return asPoint(this);
	}

	public IntPoint toIntPoint()
	{
		return asIntPoint(this);
	}

	public boolean equalsIntPoint(IntPoint obj)
	{
		// Delegates to the wrapped object's equals, so the result follows that class's equality
		// rules.
		return getValue().equals(obj);
	}

	public boolean equalsPoint(PointF obj)
	{
		return getValue().equals(obj);
	}

	public boolean equalsHolder(PointHolder value)
	{
		return getValue().equals(value.getValue());
	}
}
