/*
 * Adds one elliptical arc to a segment batch, starting at the target's current pen offset. The two
 * radii come from scale contexts measured through the render target, and the start and end angles
 * come from two angle formulas. render places the ellipse's bounding box so that the arc begins
 * exactly at the current offset, adds an ArcBounds built from that box, and then moves the offset
 * to the arc's end so the next step continues from there.
 */
package com.aspose.slides.internal.geometry.internal.geometry;

import com.aspose.slides.encoding.AngleUtil;
import com.aspose.slides.internal.geometry.ArcBounds;
import com.aspose.slides.internal.geometry.SegmentBatch;
import com.aspose.slides.system.internal.MathUtil;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;

public class ArcShapeRenderer implements PathStep
{
	public void render(RenderTarget c, SegmentBatch segments)
	{
		// If either raw scale value has a magnitude below 1, no segment is added and the offset is
		// left unchanged.
		if (MathUtil.abs(getXScale().evaluate(c.getPathStep())) < 1 || MathUtil.abs(getYScale().evaluate(c.getPathStep())) < 1)
		{
			return;
		}

		double startAngle = getStartPoint().evaluate(c.getPathStep());
		double endAngle = getEndPoint().evaluate(c.getPathStep());

		PointF up = c.getOffset().copy();

		double horizontal = c.measureLength(getXScale(), false);
		double vertical = c.measureLength(getYScale(), true);

		// This is the parametric angle of the start point. Example: start 0, horizontal 10,
		// vertical 20 gives atan2(0.1, 0) = π/2, so xadj = x − 20 and yadj = y. The box is then (x
		// − 40, y − 10, 40, 20), whose rightmost point is the current offset.
		double angle = MathUtil.atan2(1 / horizontal * MathUtil.cos(startAngle), 1 / vertical * MathUtil.sin(startAngle));

		double xadj = up.getX() - vertical * MathUtil.sin(angle);
		double yadj = up.getY() - horizontal * MathUtil.cos(angle);
		RectangleF boundsAdjusted = new RectangleF((float)(xadj - vertical), (float)(yadj - horizontal), (float)(vertical * 2), (float)(horizontal * 2));

		// The formulas yield radians, and ArcBounds receives degrees.
		ArcBounds arc = new ArcBounds(boundsAdjusted.getRectangle(), AngleUtil.toDegrees(startAngle), AngleUtil.toDegrees(endAngle));
		segments.add(arc);

		c.applyOffset(arc.getEndPoint().copy());
	}

	private ChartContext ctxXScale;
	public ChartContext getXScale()
	{
		return ctxXScale;
	}
	public void setXScale(ChartContext value)
	{
		ctxXScale = value;
	}

	private ChartContext ctxYScale;
	public ChartContext getYScale()
	{
		return ctxYScale;
	}
	public void setYScale(ChartContext value)
	{
		ctxYScale = value;
	}

	/**
	 * Evaluated in render as the arc's start angle, in radians.
	 */
	private AngleFormula startPoint;
	public AngleFormula getStartPoint()
	{
		return startPoint;
	}
	public void setStartPoint(AngleFormula value)
	{
		startPoint = value;
	}

	private AngleFormula endPoint;
	public AngleFormula getEndPoint()
	{
		return endPoint;
	}
	public void setEndPoint(AngleFormula value)
	{
		endPoint = value;
	}
}
