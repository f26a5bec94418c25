/*
 * Turns a Path into a compact text path string of M, L, C and Z commands as the path's accept call
 * walks it with this visitor. toPathData resets the shared buffer and then lets the figure and
 * segment callbacks append to it. An atFigureStart flag makes the first point of each figure a
 * move and later points lines.
 */
package com.aspose.imagecache;

import aspose.pcl.render.NumberParser;
import com.aspose.drawing.path.BezierSegment;
import com.aspose.drawing.path.Path;
import com.aspose.drawing.path.PathFigure;
import com.aspose.drawing.path.PolyLineSegment;
import com.aspose.drawing.path.Visitor;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.encoding.TextBuffer;
import com.aspose.ms.System.reflect.Types;

public final class PathDataWriter extends Visitor
{

	private TextBuffer builder;

	/**
	 * Set by each figure start and cleared once a segment writes that figure's move.
	 */
	private boolean atFigureStart;

	public final String toPathData(Path path)
	{
		// Replaced on every call, so one instance builds one string at a time.
		this.builder = new TextBuffer();
		if (path.getFlags() == 1)
		{
			this.builder.append("F 1 ");
		}
		path.accept(this);
		return this.builder.toString();
	}

	@Override
	public final void visitPathFigureStart(PathFigure figure)
	{
		this.atFigureStart = true;
	}

	@Override
	public final void visitPathFigureEnd(PathFigure figure)
	{
		if (figure.closed)
		{
			this.builder.append("Z");
		}
	}

	@Override
	public final void visitPolyLineSegment(PolyLineSegment segment)
	{
		int i = 0;
		// An empty segment leaves atFigureStart set, so the next segment writes the figure's move.
		if (segment.points.size() <= 0)
		{
			return;
		}
		if (this.atFigureStart)
		{
			this.moveTo(((PointF)segment.points.get_Item(0)).clone());
			i++;
			this.atFigureStart = false;
		}
		for (; i < segment.points.size(); i++)
		{
			this.lineTo(((PointF)segment.points.get_Item(i)).clone().clone());
		}
	}

	@Override
	public final void visitBezierSegment(BezierSegment segment)
	{
		if (this.atFigureStart)
		{
			this.moveTo((PointF)segment.points.getSegment().clone());
			this.atFigureStart = false;
		}
		else
		{
			// Adds a line to the curve's start point before the C command, because later segments
			// continue from the current point.
			this.lineTo((PointF)segment.points.getSegment().clone());
		}
		PointF[] controlPoints = (PointF[]) ManagedArray.unbox(ManagedArray.createInstance(Types.typeOf(PointF.class), 3));
		segment.points.getControlPoint1().cloneTo(controlPoints[0]);
		segment.points.getControlPoint2().cloneTo(controlPoints[1]);
		segment.points.getEndPoint().cloneTo(controlPoints[2]);
		PointF[] curvePoints = controlPoints;
		this.builder.append("C");
		for (PointF p : curvePoints)
		{
			this.writePoint((PointF)p.clone());
		}
	}

	private void moveTo(PointF point)
	{
		this.builder.append("M");
		this.writePoint((PointF)point.clone());
	}

	private void lineTo(PointF point)
	{
		this.builder.append("L");
		this.writePoint((PointF)point.clone());
	}

	/**
	 * Every point ends with a space, so "x,y " pairs follow command letters directly.
	 */
	private void writePoint(PointF point)
	{
		this.builder.append(NumberParser.format(point.getX()));
		this.builder.append(",");
		this.builder.append(NumberParser.format(point.getY()));
		this.builder.append(" ");
	}
}
