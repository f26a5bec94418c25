/*
 * Stores three coordinate pairs, (m11, m12), (m21, m22) and (dx, dy), plus a GlyphItemList path
 * reference. As a GlyphItem it can be copied, and translating it moves all three pairs by the same
 * offset.
 */
package com.aspose.font2;

/**
 * Holds three coordinate pairs that are moved together.
 */
public class AffineMatrix implements GlyphItem
{
	private double m11;
	public double getM11()
	{
		return this.m11;
	}
	public void setM11(double value)
	{
		this.m11 = value;
	}
	private double m21;
	public double getM21()
	{
		return this.m21;
	}
	public void setM21(double value)
	{
		this.m21 = value;
	}
	private double dx;
	public double getDx()
	{
		return this.dx;
	}
	public void setDx(double value)
	{
		this.dx = value;
	}
	private double m12;
	public double getM12()
	{
		return this.m12;
	}
	public void setM12(double value)
	{
		this.m12 = value;
	}

	private double m22;
	public double getM22()
	{
		return this.m22;
	}
	public void setM22(double value)
	{
		this.m22 = value;
	}
	private double dy;
	public double getDy()
	{
		return this.dy;
	}
	public void setDy(double value)
	{
		this.dy = value;
	}
	/**
	 * Arguments come pair by pair, so m12 is the second argument and m21 the third, unlike the
	 * field order above.
	 */
	public AffineMatrix(double m11, double m12, double m21, double m22, double dx, double dy)
	{
		this.m11 = m11;
		this.m12 = m12;
		this.m21 = m21;
		this.m22 = m22;
		this.dx = dx;
		this.dy = dy;
	}

	public GlyphItem copy()
	{
		// The copy receives the six coordinates only; its path field starts out null.
		return new AffineMatrix(m11, m12, m21, m22, dx, dy);
	}

	public void translate(double dx, double dy)
	{
		// Example: translate(1, 2) on pairs (0,0), (3,4), (5,6) gives (1,2), (4,6), (6,8).
		this.m11 += dx;
		this.m12 += dy;
		this.m21 += dx;
		this.m22 += dy;
		this.dx += dx;
		this.dy += dy;
	}
	private GlyphItemList path;
	public GlyphItemList getPath()
	{
		return this.path;
	}
	public void setPath(GlyphItemList value)
	{
		this.path = value;
	}	
}
