/*
 * An immutable x/y pair that can be stored as a path Coordinate.
 */
package com.aspose.font2;

class Offset2D implements Coordinate
{
	public Offset2D(double x, double y)
	{
		this.x = x;
		this.y = y;
	}
	
	public double getX()
	{
		return this.x;
	}

	public double getY()
	{
		return this.y;
	}
	
	private double x, y;
}
