package aspose.pcl.document;

/**
 * Represents the segment of a line defined by the points coordinates and the
 * canvas style.
 */
public final class LineSegment extends TextItem
{
	/**
	 * Line definition as the sequence of the points coordinates (x1, y1, x2, y2...).
	 */
	public float[] points;

	/**
	 * Creates object without initialization.
	 */
	public LineSegment()
	{
		return;
	}

	/**
	 * Creates class instance initializing its points.
	 *
	 * @param points Array, consisting of the segment start and end points coordinates.
	 */
	public LineSegment(float[] points)
	{
		this.points = points;
	}

	@Override
	public final Object clone()
	{
		LineSegment otherLineSegment = new LineSegment();
		// Copies only points and style, and both must be non-null.
		otherLineSegment.points = (float[]) this.points.clone();
		otherLineSegment.style = (LineStyle) this.style.clone();

		return otherLineSegment;

	}

	@Override
	public final float[] getStartPoint()
	{
		// Requires at least two values in points.
		return new float[] { this.points[0], this.points[1] };
	}

	@Override
	public final float[] getEndPoint()
	{
		// The last coordinate pair: points {0,0,5,5,9,3} give (9,3).
		return new float[] { this.points[this.points.length - 2], this.points[this.points.length - 1] };
	}
}
