/*
 * Adds a Bezier segment that runs from the target's current offset through three measured points,
 * then moves the offset to the third point. The constructor fills the points from an array by
 * position. Each render call measures the points in output coordinates, appends the segment, and
 * advances the shared pen offset.
 */
package com.aspose.slides.internal.geometry.internal.geometry;

import com.aspose.slides.internal.geometry.BezierSegment;
import com.aspose.slides.internal.geometry.SegmentBatch;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.drawing.render.PointF;

public class ThreePointCurveRenderer implements PathStep
{
	public ThreePointCurveRenderer(LinkAnnotation[] points)
	{
		// A point is set only when the array reaches its index. A null entry becomes a default
		// LinkAnnotation, while an index the array does not reach leaves the field null.
		if (AbstractArray.wrap(points).getLength() > 0)
		{
			setFirstPoint(points[0] != null ? points[0] : new LinkAnnotation());
		}

		if (AbstractArray.wrap(points).getLength() > 1)
		{
			setSecondPoint(points[1] != null ? points[1] : new LinkAnnotation());
		}

		if (AbstractArray.wrap(points).getLength() > 2)
		{
			setThirdPoint(points[2] != null ? points[2] : new LinkAnnotation());
		}
	}

	public void render(RenderTarget c, SegmentBatch segments)
	{
		PointF p1 = c.measurePoint(getFirstPoint()).copy();
		PointF p2 = c.measurePoint(getSecondPoint()).copy();
		PointF p3 = c.measurePoint(getThirdPoint()).copy();

		// The points are passed in the order current offset, p1, p2, p3.
		segments.add(new BezierSegment(c.getOffset().copy(), p1.copy(), p2.copy(), p3.copy()));

		// The third point becomes the start of the next step.
		c.applyOffset(p3.copy());
	}

	private LinkAnnotation _firstPoint;
	public LinkAnnotation getFirstPoint()
	{
		return _firstPoint;
	}
	public void setFirstPoint(LinkAnnotation value)
	{
		_firstPoint = value;
	}

	private LinkAnnotation _secondPoint;
	public LinkAnnotation getSecondPoint()
	{
		return _secondPoint;
	}
	public void setSecondPoint(LinkAnnotation value)
	{
		_secondPoint = value;
	}

	private LinkAnnotation _thirdPoint;
	public LinkAnnotation getThirdPoint()
	{
		return _thirdPoint;
	}
	public void setThirdPoint(LinkAnnotation value)
	{
		_thirdPoint = value;
	}
}
