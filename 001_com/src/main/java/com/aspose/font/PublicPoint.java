/*
 * Path element holding a publicly writable x, y coordinate pair of doubles.
 */
package com.aspose.font;

public final class PublicPoint implements PathElement
{
	public double x;

	public double y;

	public PublicPoint(double x, double y)
	{
		this.x = x;
		this.y = y;
	}
}
