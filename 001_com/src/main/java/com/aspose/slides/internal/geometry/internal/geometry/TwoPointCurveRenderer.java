/*
 * Adds a Bezier segment from the target's current offset through two measured points, then moves
 * the offset to the second point. The constructor takes the points by position from an array, and
 * render measures them in output coordinates before appending the segment.
 */
package com.aspose.slides.internal.geometry.internal.geometry;

import com.aspose.slides.internal.geometry.BezierSegment;
import com.aspose.slides.internal.geometry.SegmentBatch;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.drawing.render.PointF;

public class TwoPointCurveRenderer implements PathStep
{

	public TwoPointCurveRenderer(LinkAnnotation[] points)
	{
		// A null entry becomes a default LinkAnnotation. An array shorter than two leaves the
		// missing point null.
		if (AbstractArray.wrap(points).getLength() > 0)
		{
			setStartPoint(points[0] != null ? points[0] : new LinkAnnotation());
		}

		if (AbstractArray.wrap(points).getLength() > 1)
		{
			setEndPoint(points[1] != null ? points[1] : new LinkAnnotation());
		}
	}

	public void render(RenderTarget c, SegmentBatch segments)
	{
		PointF p1 = c.measurePoint(getStartPoint()).copy();
		PointF p2 = c.measurePoint(getEndPoint()).copy();
		segments.add(new BezierSegment(c.getOffset().copy(), p1.copy(), p2.copy()));
		// The end point becomes the start of the next step.
		c.applyOffset(p2.copy());
	}

	private LinkAnnotation startPoint;
	public LinkAnnotation getStartPoint()
	{
		return startPoint;
	}
	public void setStartPoint(LinkAnnotation value)
	{
		startPoint = value;
	}

	private LinkAnnotation endPoint;
	public LinkAnnotation getEndPoint()
	{
		return endPoint;
	}
	public void setEndPoint(LinkAnnotation value)
	{
		endPoint = value;
	}
}
