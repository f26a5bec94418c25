/*
 * Computes a path's axis-aligned bounding rectangle. computeBounds hands a fresh visitor to the
 * command, the visitor callbacks pass every point they reach to expandBoundsWith, and the four
 * running extremes become the rectangle. The extremes live on the instance, so each computation
 * needs its own calculator, and the private constructor leaves computeBounds as the only way to
 * get one.
 */
package com.aspose.slides.flashexport;

import com.aspose.slides.core.flash.BezierSegment;
import com.aspose.slides.core.flash.PathCommand;
import com.aspose.slides.core.flash.PathSegmentList;
import com.aspose.slides.core.flash.PathVisitor;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;

public class BoundsCalculator extends PathVisitor
{
	private float minX;
	private float minY;
	private float maxX;
	private float maxY;

	private BoundsCalculator()
	{
	}

	public static RectangleF computeBounds(PathCommand command)
	{
		BoundsCalculator calculator = new BoundsCalculator();
		command.accept(calculator);

		// Width and height are max minus min, so points (-4,2) and (6,-1) give a rectangle at
		// (-4,-1) that is 10 wide and 3 high.
		return new RectangleF(calculator.minX, calculator.minY, calculator.maxX - calculator.minX, calculator.maxY - calculator.minY);
	}

	@Override
	public void expandBoundsForShapes(PathSegmentList list)
	{
		for (int index = 0; index < list.getSegments().size(); index++)
		{
			expandBoundsWith(((PointF)list.getSegments().get_Item(index)).getPoint().getPoint());
		}
	}

	@Override
	public void expandBoundsForGroup(BezierSegment segment)
	{
		// All four control points are counted, so the box encloses the whole control polygon and
		// therefore the curve.
		expandBoundsWith(segment.getControlPoints().getStart().getPoint());
		expandBoundsWith(segment.getControlPoints().getControl1().getPoint());
		expandBoundsWith(segment.getControlPoints().getControl2().getPoint());
		expandBoundsWith(segment.getControlPoints().getEnd().getPoint());
	}

	private void expandBoundsWith(PointF point)
	{
		if (point.getX() > maxX)
		{
			maxX = point.getX();
		}

		if (point.getY() > maxY)
		{
			maxY = point.getY();
		}

		if (point.getX() < minX)
		{
			minX = point.getX();
		}

		if (point.getY() < minY)
		{
			minY = point.getY();
		}
	}
}
