/*
 * Holds one curve segment as three x/y pairs, stored as given and read back through getters; as a
 * Coordinate it can sit in a PathSegmentList beside other Coordinate kinds.
 */
package com.aspose.font2;

class CurveTo implements Coordinate
{
	public CurveTo(double x1, double y1, double x2, double y2, double x3, double y3)
	{
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.x3 = x3;
		this.y3 = y3;
	}
	
	public double getX1() { return this.x1; }

	public double getY1() { return this.y1; }
	
	public double getX2() { return this.x2; }

	public double getY2() { return this.y2; }

	public double getX3() { return this.x3; }

	public double getY3() { return this.y3; }
	
	private double x1, y1, x2, y2, x3, y3;
}
