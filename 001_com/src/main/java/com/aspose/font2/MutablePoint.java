/*
 * Point holding x and y offsets as a GlyphItem. translate shifts both offsets by the given
 * amounts, and copy builds a new point with the same offsets but leaves its path null.
 */
package com.aspose.font2;

class MutablePoint implements GlyphItem
{
	private double offsetX;
	private double offsetY;
	public MutablePoint(double offsetX, double offsetY)
	{
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	public double getOffsetX()
	{
		return this.offsetX;
	}
	public void setOffsetX(double value)
	{
		this.offsetX = value;
	}
	public double getOffsetY()
	{
		return this.offsetY;
	}
	public void setOffsetY(double value)
	{
		this.offsetY = value;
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
	public GlyphItem copy()
	{
		return new MutablePoint(this.offsetX, this.offsetY);
	}
	public void translate(double dx, double dy)
	{
		this.offsetX += dx;
		this.offsetY += dy;
	}
}
