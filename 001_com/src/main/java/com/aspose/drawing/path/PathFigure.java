/*
 * Models one figure of a path: an ordered group of segments with a closed flag. Visitors see the
 * figure start and end hooks around the visits of its segments. Factories build a figure from a
 * point array as one polyline, or from a rectangle as a closed four-corner polyline. Cubic Bezier
 * segments can be added from a chained point array, or produced by approximating an elliptical arc
 * in steps of at most 45 degrees.
 */
package com.aspose.drawing.path;

import aspose.pcl.binary.PclUtils;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.NotANumberException;
import com.aspose.ms.System.reflect.ReflectionHelper;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.RectangleF;

public final class PathFigure extends GroupElement {
	public boolean closed;

	@Override
	public final void accept(Visitor visitor) {
		visitor.visitPathFigureStart(this);
		super.accept(visitor);
		visitor.visitPathFigureEnd(this);
	}

	/**
	 * Creates figure from points.
	 * 
	 * @param points The array with points.
	 * @param isClosed Whether the figure is closed.
	 * @return The figure.
	 */
	public static PathFigure fromPoints(PointF[] points, boolean isClosed) {
		PathFigure figure = new PathFigure();
		PathFigure figure2 = figure;
		boolean closed = isClosed;

		PathFigure pathFigure = figure;
		// The closed flag is set before the polyline is added, using the value passed in.
		pathFigure.closed = closed;
		figure2.addPolyLine(points);
		return figure2;
	}

	/**
	 * Creates a closed figure from the four corners of the rectangle.
	 * 
	 * @param roundRect The rectangle.
	 * @return The figure.
	 */
	public static PathFigure fromRect(RectangleF roundRect) {
		PathFigure figure = new PathFigure();
		PathFigure figure2 = figure;
		boolean closed = true;

		PathFigure pathFigure = figure;
		pathFigure.closed = closed;
		roundRect = roundRect.copy();
		PathFigure figure3 = figure2;
		PolyLineSegment segment = new PolyLineSegment();
		// The corners go in order (x,y), (right,y), (right,bottom), (x,bottom); no fifth point
		// repeats the first corner.
		segment.points.addItem(new PointF(roundRect.getX(), roundRect.getY()));
		segment.points.addItem(new PointF(roundRect.getRight(), roundRect.getY()));
		segment.points.addItem(new PointF(roundRect.getRight(), roundRect.getBottom()));
		segment.points.addItem(new PointF(roundRect.getX(), roundRect.getBottom()));
		figure3.addChild(segment);
		return figure2;
	}

	public final void addPolyLine(PointF[] points) {
		PolyLineSegment segment = new PolyLineSegment(points);

		addChild(segment);
	}

	public final void addBezierCurves(PointF[] points) {
		// Points chain, so the end of one curve is the start of the next, and 3n+1 points give n
		// segments. For example, 7 points give curves 0-3 and 3-6. With 8 points, point 7 is
		// ignored, and fewer than 4 points add nothing.
		for (int i = 0; i < points.length - 3; i += 3) {
			BezierSegment segment = new BezierSegment(points[i].copy(), points[i + 1].copy(), points[i + 2].copy(),
					points[i + 3].copy());
			addChild(segment);
		}
	}

	/**
	 * Approximates the arc with at most eight cubic Bezier segments, each
	 * spanning no more than 45 degrees.
	 * 
	 * @param src The arc.
	 */
	public final void addArc(EllipticalArc src) {
		EllipticalArc ellipticalArc = src;
		EllipticalArc e1 = src;
		// The segment count is |sweep|/45 rounded down, plus one for any remainder. For example, a
		// sweep of 100 gives 2+1=3 and a sweep of 90 gives 2. The cap of 8 means at most 360
		// degrees are covered.
		int numberOfSegments =
				(int) (PclUtils.abs(((ellipticalArc = e1).sweepAngle)) / 45.0);
		if ((e1 = ellipticalArc).sweepAngle % 45.0 != 0.0) {
			numberOfSegments++;
		}
		numberOfSegments = PclUtils.min(numberOfSegments, 8);
		BezierPoints[] gp = (BezierPoints[]) ManagedArray.unboxing(
				ManagedArray.createInstance(ReflectionHelper.typeOf(BezierPoints.class), numberOfSegments));

		ellipticalArc = e1;
		double remainingAngle = e1.startAngle;
		EllipticalArc ellipticalArc2 = e1;
		double remainingAngle2 = e1.sweepAngle;
		// A NaN sweep throws here, before any segment is added. A zero sweep gives zero segments,
		// so nothing is added.
		if (Double.isNaN(remainingAngle2)) {
			throw new NotANumberException("NAN");
		}
		EllipticalArc ellipticalArc4;
		// The sign lets every step run in the sweep direction, while the step size is computed
		// from absolute values.
		double sign = ((ellipticalArc4 = ellipticalArc2).sweepAngle > 0 ? 1
				: ((ellipticalArc4 = ellipticalArc2).sweepAngle == 0 ? 0 : -1));
		for (int i = 0; i < numberOfSegments; i++) {
			ellipticalArc = e1;
			EllipticalArc e2 = e1;
			// The step is the rest of the arc up to the end angle startAngle+sweepAngle, capped at
			// 45 degrees. For example, start 0 and sweep 100 give steps of 45, 45 and 10.
			double sweepAngle = PclUtils.min(45.0, PclUtils.abs(e1.startAngle + e2.sweepAngle - remainingAngle));
			double angleDelta = sweepAngle * sign;
			ellipticalArc2 = e1;
			double startRad = remainingAngle * (Math.PI / 180);
			double deltaRad = angleDelta * (Math.PI / 180);
			// Bounds are converted to radians and then to eccentric angles; the curve parameters
			// below use those angles.
			double angle1 = ellipticalArc2.getEccentricAngle(startRad);
			double angle2 = ellipticalArc2.getEccentricAngle(startRad + deltaRad);
			double a = (angle2 - angle1) / 2;
			// k scales the tangent handles. When the eccentric angles differ by 45 degrees, k is
			// about 0.265.
			double k = Math.sin(angle2 - angle1) * (Math.sqrt(4 + 3 * PclUtils.pow(Math.tan(a), 2)) - 1) / 3.0;
			BezierPoints bp = new BezierPoints();
			bp.copyStartPointTo(ellipticalArc2.getPointAt(startRad).copy());
			bp.copyEndPointTo(ellipticalArc2.getPointAt(startRad + deltaRad).copy());
			// Each control point moves from its endpoint along the ellipse tangent at that angle,
			// scaled by k and the x and y radii; the second control point moves back from the end.
			bp.copyControlPoint1To(new PointF((float) (bp.getStartPoint().getX() - k * ellipticalArc2.getRadii().getX()
							* Math.sin(angle1)),
					(float) (bp.getStartPoint().getY() + k * ellipticalArc2.getRadii().getY()
							* Math.cos(angle1))));
			bp.copyControlPoint2To(new PointF((float) (bp.getEndPoint().getX() + k * ellipticalArc2.getRadii().getX()
							* Math.sin(angle2)),
					(float) (bp.getEndPoint().getY() - k * ellipticalArc2.getRadii().getY()
							* Math.cos(angle2))));
			gp[i] = bp;
			// The next step starts where this step ended.
			remainingAngle += angleDelta;
		}
		// All curves are computed first and then added in arc order.
		for (BezierPoints gP : gp) {
			BezierSegment segment = new BezierSegment(gP.copy());
			addChild(segment);
		}
	}
}
