/*
 * Path element that stores one x, y coordinate pair as package-visible doubles.
 */
package com.aspose.font;

public final class DoublePoint implements PathElement
{
	double x;

	double y;

	public DoublePoint(double x, double y)
	{
		this.x = x;
		this.y = y;
	}
}
