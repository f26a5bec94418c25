/*
 * Represents a path as a group of PathFigure children, plus a fill reference, a tagged transform,
 * an optional parent path, a stroke matrix and integer flags. Visitors see the path-level hooks
 * wrapped around the visits of its figures. Static factories build one-figure paths from a
 * rectangle or from two endpoints. applyStrokeToFigures and copy both assume each child is a
 * PathFigure, and that each figure's children implement IPathModifier and ISegmentSource
 * respectively.
 */
package com.aspose.drawing.path;

import com.aspose.drawing.model.Matrix;
import com.aspose.drawing.model.ObjectReference;
import com.aspose.drawing.model.Tagged;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.RectangleF;

public class Path extends GroupElement implements IPathNode {
	private ObjectReference fill;
	private Tagged transform;
	private Path parent;
	private Matrix stroke;
	private int flags = 0;

	public final ObjectReference getFill() {
		return fill;
	}

	public final void setFill(ObjectReference value) {
		fill = value;
	}

	public final Tagged getTransform() {
		return transform;
	}

	public final void setTransform(Tagged value) {
		transform = value;
	}

	@Override
	public final Path getParent() {
		return parent;
	}

	public final void setParent(Path value) {
		parent = value;
	}

	@Override
	public final Matrix getStroke() {
		return stroke;
	}

	public final void setStroke(Matrix value) {
		stroke = value;
	}

	public final int getFlags() {
		return flags;
	}

	public final void setFlags(int value) {
		flags = value;
	}

	@Override
	public final void accept(Visitor visitor) {
		// The start hook runs before any child, so visitors handle fill, transform and parent
		// before the segments are reached.
		visitor.visitPathStart(this);
		super.accept(visitor);
		visitor.visitPathEnd(this);
	}

	/**
	 * Creates path corresponding to the bounds of the specified rectangle.
	 * 
	 * @param roundRect The rectangle.
	 * @return Path corresponding to the bounds of the rectangle.
	 */
	public static Path fromRect(RectangleF roundRect) {
		Path path = new Path();
		// The rectangle is copied before use, so the factory works on its own value.
		roundRect = roundRect.copy();
		path.addChild(PathFigure.fromRect(roundRect));
		return path;
	}

	/**
	 * Builds path from specified endpoints.
	 * 
	 * @param p1 The first endpoint.
	 * @param p2 The second endpoint.
	 * @return The path.
	 */
	public static Path fromEndpoints(PointF p1, PointF p2) {
		Path path = new Path();
		PointF from = p1.copy();
		PointF to = p2.copy();

		// Builds one figure holding a single two-point polyline from p1 to p2.
		PathFigure figure = new PathFigure();
		from = from.copy();
		to = to.copy();
		PolyLineSegment segment = new PolyLineSegment();
		segment.points.addItem(from.copy());
		segment.points.addItem(to.copy());

		figure.addChild(segment);
		path.addChild(figure);
		return path;
	}

	public final void applyStrokeToFigures(Matrix matrix) {
		// The same matrix goes to every segment of every figure; a child that is not a PathFigure,
		// or a segment that is not an IPathModifier, makes the cast throw ClassCastException.
		for (int i = 0; i < children.size(); i++) {
			PathFigure pathFigure = (PathFigure) getChild(i);
			for (int j = 0; j < pathFigure.children.size(); j++) {
				IPathModifier src = (IPathModifier) pathFigure.getChild(j);
				src.apply(matrix);
			}
		}
	}

	public final Path copy() {
		Path result = new Path();
		Path path = this;
		Path path2 = result;
		// Fill, transform, parent and stroke are assigned by reference, so the copy shares these
		// objects with this path; only the figures and their segments are new.
		result.fill = fill;
		path2.transform = transform;
		path2.parent = parent;
		path2.stroke = stroke;
		result.flags = flags;
		for (int i = 0; i < children.size(); i++) {
			PathFigure figure = (PathFigure) getChild(i);
			PathFigure figure2 = new PathFigure();
			PathFigure pathFigure = figure2;
			PathFigure pathFigure2 = figure;
			// The closed flag carries over to the new figure.
			figure2.closed = figure.closed;
			for (int j = 0; j < figure.children.size(); j++) {
				// Each segment comes from getSegment, so every figure child must implement
				// ISegmentSource.
				pathFigure.addChild(((ISegmentSource) figure.getChild(j)).getSegment());
			}
			result.addChild(pathFigure);
		}
		return result;
	}
}
