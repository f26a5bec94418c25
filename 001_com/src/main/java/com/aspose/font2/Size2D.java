/*
 * An immutable width/height pair that implements Coordinate, so it can be held wherever a
 * Coordinate is accepted.
 */
package com.aspose.font2;

class Size2D implements Coordinate
{
	public Size2D(double width, double height)
	{
		this.width = width;
		this.height = height;
	}
	
	public double getWidth()
	{
		return this.width;
	}

	public double getHeight()
	{
		return this.height;
	}

	private double width;
	private double height;
}
