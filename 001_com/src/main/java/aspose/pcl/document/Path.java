package aspose.pcl.document;

import java.util.ArrayList;
import java.util.List;

/**
 * The class {@code Path} represents the vector path.
 */
public final class Path extends Page
{
	/**
	 * Segments of this path.
	 */
	public List<TextItem> segments = new ArrayList<TextItem>();

	@Override
	public final Object clone()
	{
		// Segments are cloned one by one, and the style must be non-null.
		Path otherPath = new Path();
		for (TextItem seg : this.segments)
		{
			otherPath.segments.add((TextItem)seg.clone());
		}

		otherPath.style = (LineStyle)this.style.clone();
		return otherPath;
	}

	/**
	 * Returns start point of the first segment.
	 *
	 * @return Start point.
	 */
	private float[] getStartPoint()
	{
		// Requires at least one segment.
		return this.segments.get(0).getStartPoint();
	}

	/**
	 * Returns end point of the last segment.
	 *
	 * @return End point.
	 */
	private float[] getEndPoint()
	{
		return this.segments.get(this.segments.size() - 1).getEndPoint();
	}

	/**
	 * If the first start point differs from the last end point, appends a line that returns to the
	 * start. With start (0,0) and end (10,5), it appends {10,5,0,0}. Points are compared exactly,
	 * an empty path is left unchanged, and a second call adds nothing.
	 */
	public final void closePath()
	{
		boolean isClosed = false;
		if (this.segments.size() > 0)
		{
			float[] startPoint = this.getStartPoint();

			float[] endPoint = this.getEndPoint();
			isClosed = (startPoint != null && endPoint != null
			    && startPoint[0] == endPoint[0] && startPoint[1] == endPoint[1]);
		}

		if (!isClosed && this.segments.size() > 0)
		{
			float[] startPoint = this.getStartPoint();
			float[] endPoint = this.getEndPoint();
			if (startPoint != null && endPoint != null)
			{
				LineSegment line = new LineSegment(new float[] { endPoint[0], endPoint[1], startPoint[0], startPoint[1] });
				this.segments.add(line);
			}
		}
	}

}
