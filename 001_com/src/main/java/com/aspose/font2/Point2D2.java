/*
 * An immutable x/y point that can be stored as a path Coordinate.
 */
package com.aspose.font2;

class Point2D2 implements Coordinate
{
	public Point2D2(double x, double y)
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
