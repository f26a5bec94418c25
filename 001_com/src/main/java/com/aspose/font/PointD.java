/*
 * Mutable point: copy returns an independent PointD, and translate shifts it in place.
 */
package com.aspose.font;

class PointD implements PointTransform
{
	private double x;
	private double y;

	public PointD(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	public final double getX()
	{
		return x;
	}

	public final void setX(double value)
	{
		x = value;
	}

	public final double getY()
	{
		return y;
	}

	public final void setY(double value)
	{
		y = value;
	}

	@Override
	public final PointTransform copy()
	{
		return new PointD(x, y);
	}

	@Override
	public final void translate(double dx, double dy)
	{
		// For example, (1,2) translated by (3,-1) becomes (4,1).
		x += dx;
		y += dy;
	}
}
