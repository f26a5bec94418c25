/*
 * BoundsVisitor walks a path tree and accumulates one rectangle covering every glyph run, image,
 * polyline point and Bézier segment it meets. Canvas, path and glyph-run nodes push their
 * transform onto a stack that is combined with the enclosing one and popped when the node ends.
 * Paths also push half their stroke width onto a second stack. Each shape is widened by the
 * current half-width, mapped through the current matrix and unioned into bounds. The start and end
 * callbacks must pair up so that both stacks stay balanced.
 */
package com.aspose.drawing.path;

import aspose.pcl.binary.PclUtils;
import com.aspose.drawing.model.Matrix;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.SizeF;
import com.aspose.ms.System.collections.ArrayList;
import com.aspose.ms.System.collections.Stack;

import java.util.Iterator;

/** 
 <p>Visitor that computes the union of all bounding boxes in the path tree.</p>
*/
public final class BoundsVisitor extends Visitor
{
	/**
	 * The result; its value means nothing until hasBounds is true.
	 */
	public RectangleF bounds;
	/**
	 * False until the first shape arrives, so the first shape replaces the initial empty rectangle
	 * instead of being unioned with it.
	 */
	public boolean hasBounds;
	
	/**
	 * Holds one Float per open path, set to half that path's stroke width (0 when it has no
	 * stroke). The top entry inflates every shape visited inside the path.
	 */
	private Stack strokeWidths;
	/**
	 * Holds one combined matrix per open canvas, path or glyph run, so the top entry maps local
	 * coordinates to the outermost space.
	 */
	private Stack canvasStack;
	/**
	 * Created on the first Bézier segment and reused for later ones, so its root count must be
	 * reset for each segment.
	 */
	private BezierRootFinder bezierSolver;

	public BoundsVisitor()
	{
		this.bounds = new RectangleF();
		this.strokeWidths = new Stack();
		this.canvasStack = new Stack();
	}

	@Override
	public final void visitPageStart(Page page)
	{
	}

	@Override
	public final void visitPageEnd()
	{
	}

	@Override
	public final void visitCanvasStart(Canvas canvas)
	{
		pushCanvas(canvas);
	}

	/**
	 * A node without a transform contributes a fresh Matrix. A copy is combined with the parent's
	 * matrix, so the node's own transform object is never modified by the multiply.
	 */
	private void pushCanvas(IPathNode node)
	{
		Matrix value;
		if ((value = node.getTransform()) == (Matrix)null)
			value = new Matrix();

		if (this.canvasStack.size() > 0)
		{
			Matrix matrix = (Matrix)this.canvasStack.peek();
			Matrix matrix2;
			(matrix2 = value.copy()).multiply(matrix, 1);
			this.canvasStack.push((Object)matrix2);
		}
		else
		{
			this.canvasStack.push((Object)value);
		}
	}

	@Override
	public final void visitCanvasEnd(Canvas canvas)
	{
		popCanvas();
	}

	private void popCanvas()
	{
		this.canvasStack.pop();
	}

	@Override
	public final void visitGlyphs(GlyphRun glyphRun)
	{
		// A glyph run carries its own transform, so it is pushed and popped around its single
		// bounds rectangle.
		pushCanvas((IPathNode)glyphRun);
		expandBounds(glyphRun.getBounds().copy());
		popCanvas();
	}

	@Override
	public final void visitPathStart(Path path)
	{
		pushCanvas((IPathNode)path);
		if (path.getStroke() != null)
		{
			// Half the width is stored because a stroke extends that far on each side of the
			// outline. A width of 4 inflates each shape by 2 in every direction.
			this.strokeWidths.push((Object)Float.valueOf(path.getStroke().getWidth() / (float)2.0));
		}
		else
		{
			this.strokeWidths.push((Object)Float.valueOf((float)0.0));
		}
	}

	@Override
	public final void visitPathEnd(Path path)
	{
		// Popped in the reverse order of visitPathStart.
		this.strokeWidths.pop();
		popCanvas();
	}

	@Override
	public final void visitPathFigureStart(PathFigure pathFigure)
	{
	}

	@Override
	public final void visitPathFigureEnd(PathFigure pathFigure)
	{
	}

	@Override
	public final void visitPolyLineSegment(PolyLineSegment segment)
	{
		Iterator items;
		for (items = segment.points.iterator();items.hasNext();)
		{
			PointF pointF= ((PointF)items.next()).copy();
			expandBounds(new RectangleF(pointF.copy(), SizeF.Empty.copy()));
		}
	}

	@Override
	public final void visitBezierSegment(BezierSegment segment)
	{
		if (this.bezierSolver == null)
			this.bezierSolver = new BezierRootFinder();

		BezierRootFinder solver = this.bezierSolver;
		RectangleF rectangleF;
		// A null segment still contributes RectangleF.Empty, which is inflated, transformed and
		// unioned like any other shape.
		if (segment == null)
		{
			rectangleF = RectangleF.Empty;
		}
		else
		{
			BezierPoints points = segment.curve.getControlPoints();
			PointF start = points.getStart().copy();
			PointF control1 = points.getControl1().copy();
			PointF control2 = points.getControl2().copy();
			PointF end = points.getEnd().copy();
			// When all four control points coincide, the curve is a single point, so no roots are
			// sought.
			if (PointF.areEqual(start, control1) && PointF.areEqual(start, control2) && PointF.areEqual(start, end))
			{
				rectangleF = new RectangleF(start.copy(), SizeF.Empty.copy());
			}
			else
			{
				// Collect the parameters of the curve's extreme points in x and y
				solver.rootCount = 0;
				// The same three coefficient helpers are used for x and y. addRoots appends each
				// axis's extremum parameters to the solver's roots array, after rootCount has been
				// cleared above.
				double ax = BezierRootFinder.quadraticCoefficient(start.getX(), control1.getX(), control2.getX(), end.getX());
				double bx = BezierRootFinder.linearCoefficient(start.getX(), control1.getX(), control2.getX());
				double cx = BezierRootFinder.constantCoefficient(start.getX(), control1.getX());
				double ay = BezierRootFinder.quadraticCoefficient(start.getY(), control1.getY(), control2.getY(), end.getY());
				double by = BezierRootFinder.linearCoefficient(start.getY(), control1.getY(), control2.getY());
				double cy = BezierRootFinder.constantCoefficient(start.getY(), control1.getY());
				solver.addRoots(ax, bx, cx);
				solver.addRoots(ay, by, cy);

				// The start and end points are always included, so the list has at least two
				// points even when no root is added.
				ArrayList extremes = new ArrayList();
				extremes.addItem(start.copy());
				extremes.addItem(end.copy());
				int i;
				for (i = 0;i < solver.rootCount;i += 1)
				{
					double t = solver.roots[i];
					double x = BezierRootFinder.evaluate(start.getX(), control1.getX(), control2.getX(), end.getX(), t);
					double y = BezierRootFinder.evaluate(start.getY(), control1.getY(), control2.getY(), end.getY(), t);
					extremes.addItem(new PointF((float)x, (float)y).copy());
				}

				Iterable iterable = extremes;
				// The min and max start at the opposite float extremes, so the first point sets
				// all four values.
				float minX = Float.MAX_VALUE;
				float minY = Float.MAX_VALUE;
				float maxX = -3.4028235E38F;
				float maxY = -3.4028235E38F;
				for (PointF point : (Iterable<PointF>)iterable)
				{
					minX = PclUtils.min(point.getX(), minX);
					minY = PclUtils.min(point.getY(), minY);
					maxX = PclUtils.max(point.getX(), maxX);
					maxY = PclUtils.max(point.getY(), maxY);
				}
				rectangleF = new RectangleF(minX, minY, maxX - minX, maxY - minY);
			}
		}
		// The segment's rectangle is widened by the stroke and transformed in expandBounds, like
		// every other shape.
		expandBounds(rectangleF.copy().copy());
	}

	@Override
	public final void visitImage(ImageElement imageElement)
	{
		expandBounds(imageElement.getBounds().copy());
	}

	private void expandBounds(RectangleF shape)
	{
		// Inflation happens before the transform, in the node's local units. With half-width 2,
		// the point (10,10) becomes (8,8,4,4).
		if (this.strokeWidths.size() > 0)
		{
			float floatValue = ((Float) this.strokeWidths.peek()).floatValue();
			RectangleF.inflate(shape.copy(), floatValue, floatValue).copyTo(shape);
		}

		// Glyph runs and images at the top level, outside any canvas, use their rectangle
		// unchanged.
		if (this.canvasStack.size() > 0)
		{
			Matrix matrix;
			(matrix = (Matrix)this.canvasStack.peek()).transform(shape.copy()).copyTo(shape);
		}

		// Once bounds holds a shape, each later shape is unioned in, so bounds only grows.
		if (this.hasBounds)
		{
			RectangleF item = RectangleF.union(this.bounds.copy(), shape.copy());
			item.copyTo(this.bounds);
		}
		else
		{
			shape.copyTo(this.bounds);
			this.hasBounds = true;
		}
	}
}
