/*
 * Groups the state used in glyph processing: a coordinate mode starting as Point2.UNDEFINED_POINT,
 * a transform starting as a fresh AffineMatrix2, and a PathHolder that only code in this package
 * can reach.
 */
package com.aspose.font2;

class GlyphContext2
{
	private Point2 coordinateMode;
	private AffineMatrix2 transform;
	private PathHolder state;

	public GlyphContext2()
	{
		setTransform(new AffineMatrix2());
		coordinateMode = Point2.UNDEFINED_POINT;
		setState(new PathHolder());
	}

	public Point2 getCoordinateMode()
	{
		return coordinateMode;
	}

	public void setCoordinateMode(Point2 coordinateMode)
	{
		this.coordinateMode = coordinateMode;
	}

	public AffineMatrix2 getTransform()
	{
		return transform;
	}

	public void setTransform(AffineMatrix2 transform)
	{
		this.transform = transform;
	}

	PathHolder getState()
	{
		return state;
	}

	void setState(PathHolder state)
	{
		this.state = state;
	}
}
