package com.aspose.slides.internal.drawing.render.geometry;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.DeepCloneable;
import com.aspose.slides.arrays.InvalidDataException2;
import com.aspose.slides.internal.drawing.InvalidOperationException2;
import com.aspose.slides.internal.drawing.errors.ArgumentOutOfRangeException;
import com.aspose.slides.drawing.render.DelegatingShape;
import com.aspose.slides.internal.drawing.render.Font;
import com.aspose.slides.drawing.render.FontFamilyInfo;
import com.aspose.slides.drawing.render.GraphicsRenderer;
import com.aspose.slides.drawing.render.IntPoint;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RasterImage;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.Region;
import com.aspose.slides.drawing.render.StringFormat;
import com.aspose.slides.font.LineLayout;
import com.aspose.slides.font.LineWrapper;
import com.aspose.slides.geometry.path.BilinearTransform;
import com.aspose.slides.geometry.path.FlatteningIterator;
import com.aspose.slides.geometry.path.MatrixUtils;
import com.aspose.slides.geometry.path.PathConverter;
import com.aspose.slides.geometry.path.PointHolder;
import com.aspose.slides.geometry.path.PointRemapper;
import com.aspose.slides.geometry.path.PointUtils;
import com.aspose.slides.runtime.util.Ref;
import com.aspose.slides.ms.system.runtime.core.lang.util.numbers.BitMath;

import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.RectangularShape;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * This class is a drawing object that can be drawn using methods of the
 * {@link GraphicsRenderer} class.
 */
public final class GraphicsPath extends DelegatingShape implements DeepCloneable {
	
	public com.aspose.slides.internal.geometry.shapes.path.GraphicsPath getPath() {
		return (com.aspose.slides.internal.geometry.shapes.path.GraphicsPath) getShape();
	}

	private GraphicsPath(com.aspose.slides.internal.geometry.shapes.path.GraphicsPath path) {
		super(path);
	}
	
	private GraphicsPath(GeneralPath path) {
		super(path);
	}
	
	private GraphicsPath(Shape shape) {
		super(shape);
	}

	/**
	 * Initializes a new instance of the {@link GraphicsPath} class with the default
	 * fill mode 0.
	 */
	public GraphicsPath() {
		this(0);
	}

	/**
	 * Initializes a new instance of the {@link GraphicsPath} class with the
	 * specified fill mode.
	 * 
	 * @param fillMode Specifies how the interior of the path is filled.
	 */
	public GraphicsPath(int fillMode) {
		// The fill mode is normalized but not range-checked here, unlike in setFillRule.
		this(new com.aspose.slides.internal.geometry.shapes.path.GraphicsPath());
		getPath().setWindingRule(com.aspose.slides.internal.geometry.shapes.path.GraphicsPath.normalizeWindingRule(fillMode));
	}

	/**
	 * Initializes a new instance of the {@link GraphicsPath} class.
	 *
	 * @param pts   the point coordinate values.
	 * @param types the point types corresponding to the pts.
	 */
	public GraphicsPath(IntPoint[] pts, byte[] types) {
		this(pts, types, 0);
	}

	/**
	 * Initializes a new instance of the {@link GraphicsPath} class.
	 *
	 * @param pts   the point coordinate values.
	 * @param types the point types corresponding to the pts.
	 */
	public GraphicsPath(PointF[] pts, byte[] types) {
		this(pts, types, 0);
	}

	GraphicsPath(PointHolder[] pts, byte[] types, int fillMode) {
		this(new com.aspose.slides.internal.geometry.shapes.path.GraphicsPath());
		getPath().setWindingRule(com.aspose.slides.internal.geometry.shapes.path.GraphicsPath.normalizeWindingRule(fillMode));
		setPointsAndTypes(pts, types);
	}

	/**
	 * Initializes a new instance of the {@link GraphicsPath} class.
	 *
	 * @param pts      the point coordinate values.
	 * @param types    the point types corresponding to the pts.
	 * @param fillMode FillMode of this path.
	 */
	public GraphicsPath(IntPoint[] pts, byte[] types, int fillMode) {
		this(PointHolder.fromIntPoints(pts), types, fillMode);
	}

	/**
	 * Initializes a new instance of the {@link GraphicsPath} class.
	 *
	 * @param pts      the point coordinate values.
	 * @param types    the point types corresponding to the pts.
	 * @param fillMode FillMode of this path.
	 */
	public GraphicsPath(PointF[] pts, byte[] types, int fillMode) {
		this(PointHolder.fromPoints(pts), types, fillMode);
	}

	public Object deepClone() {
		return new GraphicsPath((com.aspose.slides.internal.geometry.shapes.path.GraphicsPath) getPath().deepClone());
	}

	/**
	 * Gets the winding style for the fill of this path.
	 *
	 * @return the winding style for the fill of this path.
	 */
	public int getFillRule() {
		// Maps the AWT winding constants to 0 for even-odd and 1 for non-zero. Any other stored
		// value is returned unchanged.
		int windingRule = getPath().getWindingRule();
		if (windingRule == java.awt.geom.PathIterator.WIND_EVEN_ODD)
			return 0;
		else if (windingRule == java.awt.geom.PathIterator.WIND_NON_ZERO)
			return 1;
		else
			return windingRule;
	}

	/**
	 * Sets the winding style for the fill of this path.
	 *
	 * @param value the winding style for the fill of this path.
	 */
	public void setFillRule(int value) {
		// Only 0 and 1 are accepted here, while the constructors pass any value to
		// normalizeWindingRule.
		if (value < 0 || value > 1)
			throw new ArgumentOutOfRangeException("value");

		getPath().setWindingRule(com.aspose.slides.internal.geometry.shapes.path.GraphicsPath.normalizeWindingRule(value));
	}

	/**
	 * Gets a {@link PathData} object containing point arrays for the path.
	 *
	 * @return The points in the path.
	 */
	public PathData getPointTypes() {
		// Every call goes through deepClone on the path data. getPoints, getPointTypeBytes and
		// getPointCount each call it again, so loops over them repeat that work.
		return (PathData) getPath().getPathData().deepClone();
	}

	/**
	 * Gets an array of {@link PointF} structures that represents all the points in
	 * the path.
	 *
	 * @return the points of the path.
	 * @throws ArgumentOutOfRangeException2 if the path has no points.
	 */
	public PointF[] getPoints() {
		// An empty path throws instead of returning an empty array, so callers check getPointCount
		// first.
		if (getPointCount() < 1) {
			throw new ArgumentOutOfRangeException2("Parameter is invalid");
		}
		return getPointTypes().getSegments();
	}

	/**
	 * Gets an array that represents the types of each point in the path.
	 *
	 * @return the point types of the path.
	 * @throws ArgumentOutOfRangeException2 if the path has no point types.
	 */
	public byte[] getPointTypeBytes() {
		if (getPointTypes().getFlags().length < 1) {
			throw new ArgumentOutOfRangeException2("Parameter is invalid");
		}
		return getPointTypes().getFlags();
	}

	/**
	 * Gets the number of points in the path.
	 *
	 * @return The number of points in the path.
	 */
	public int getPointCount() {
		return getPointTypes().getSegments().length;
	}

	/**
	 * Adds an elliptical arc to the current figure. The sweeping angle is measured
	 * clockwise.
	 * 
	 * @param rect       bounding rectangle that defines the ellipse from which
	 *                   this arc is drawn.
	 * @param startAngle the starting angle of the arc, measured in degrees
	 *                   clockwise from the x-axis.
	 * @param sweepAngle the angle between startAngle and the endpoint of the arc,
	 *                   measured in degrees clockwise from the startAngle.
	 */
	public void addArcRect(IntRect rect, float startAngle, float sweepAngle) {
		addArcInt(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
	}

	/**
	 * Adds an elliptical arc to the current figure. The sweeping angle is measured
	 * clockwise.
	 * 
	 * @param rect       bounding rectangle that defines the ellipse from which
	 *                   this arc is drawn.
	 * @param startAngle the starting angle of the arc, measured in degrees
	 *                   clockwise from the x-axis.
	 * @param sweepAngle the angle between startAngle and the endpoint of the arc,
	 *                   measured in degrees clockwise from the startAngle.
	 */
	public void addArcRectF(RectangleF rect, float startAngle, float sweepAngle) {
		addArcFloat(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
	}

	/**
	 * Adds an elliptical arc to the current figure. The sweeping angle is measured
	 * clockwise.
	 * 
	 * @param x          x-coordinate of the upper-left corner of the rectangle that
	 *                   defines the ellipse.
	 * @param y          y-coordinate of the upper-left corner of the rectangle that
	 *                   defines the ellipse.
	 * @param width      a width of the rectangle that defines the ellipse.
	 * @param height     a height of the rectangle that defines the ellipse.
	 * @param startAngle the starting angle of the arc, measured in degrees
	 *                   clockwise from the x-axis.
	 * @param sweepAngle the angle between startAngle and the endpoint of the arc,
	 *                   measured in degrees clockwise from the startAngle.
	 */
	public void addArcInt(int x, int y, int width, int height, float startAngle, float sweepAngle) {
		addArcFloat((float) x, (float) y, (float) width, (float) height, startAngle, sweepAngle);
	}

	/**
	 * Adds an elliptical arc to the current figure. The sweeping angle is measured
	 * clockwise.
	 * 
	 * @param x          x-coordinate of the upper-left corner of the rectangle that
	 *                   defines the ellipse.
	 * @param y          y-coordinate of the upper-left corner of the rectangle that
	 *                   defines the ellipse.
	 * @param width      a width of the rectangle that defines the ellipse.
	 * @param height     a height of the rectangle that defines the ellipse.
	 * @param startAngle the starting angle of the arc, measured in degrees
	 *                   clockwise from the x-axis.
	 * @param sweepAngle the angle between startAngle and the endpoint of the arc,
	 *                   measured in degrees clockwise from the startAngle.
	 */
	public void addArcFloat(float x, float y, float width, float height, float startAngle, float sweepAngle) {
		RectangularShape arc = null;

		// Only a sweep of at least +360 becomes a full ellipse. Every other sweep, including a
		// large negative one, goes through the arc conversion.
		if (sweepAngle >= 360f)
			arc = new Ellipse2D.Float(x, y, width, height);
		else {
			// The ratio divides by height, so a zero height makes axRatio2 infinite, or NaN when
			// the width is zero too.
			double axRatio2 = (double) (width / height) * (width / height);
			double startDeg = GraphicsPath.ellipseAngle(axRatio2, startAngle);
			// The end angle is converted and then the converted start is subtracted, because the
			// mapping is not linear. With axRatio2 = 4, start 0 and sweep 45 give a sweep of
			// 63.43, not 45.
			double sweepDeg = GraphicsPath.ellipseAngle(axRatio2, startAngle + sweepAngle) - startDeg;
			// Both angles are negated because Arc2D measures positive angles counterclockwise on
			// screen, while this method takes them clockwise.
			arc = new Arc2D.Double(x, y, width, height, -startDeg, -sweepDeg,
					Arc2D.OPEN);
		}

		// The single-argument appendShape is used here, while addEllipse and addPie pass false
		// explicitly.
		getPath().appendShape(arc);
	}

	// converts an angle on the circle into the matching angle on an ellipse with the given squared axis ratio
	static double ellipseAngle(double axRatio2, double deg) {
		// tan followed by acos only yields 0..90 degrees, so the quadrant is restored below from
		// the whole input angle. At odd multiples of 90 the tangent is huge, the acos argument is
		// near zero, and the result is 90 as needed.
		double rad = Math.tan(Math.toRadians(deg));
		double natAngle = Math.toDegrees(Math.acos(1 / (Math.sqrt(axRatio2 * (rad * rad) + 1))));

		// The quadrant comes from the truncated absolute angle, and "& 3" wraps it every 360
		// degrees. For a circle, 135 is quadrant 1 and gives 180 - 45 = 135; 450 is also quadrant
		// 1 and gives 90 before the turns are added back.
		switch ((Math.abs((int) deg) / 90) & 3) {
		case 0:
			// Do nothing
			break;
		case 1:
			natAngle = 180 - natAngle;
			break;
		case 2:
			natAngle += 180;
			break;
		case 3:
			natAngle = 360 - natAngle;
			break;
		}

		// A negative input mirrors the result, so -45 on a circle returns -45.
		if (deg < 0)
			natAngle = -natAngle;

		// Whole turns are added back after the wrap, so 450 on a circle returns 90 + 360 = 450.
		// The sweep difference in the callers therefore keeps its full length.
		return natAngle + ((int) deg / 360) * 360;
	}

	/**
	 * Adds a Bezier curve to the current figure.
	 * 
	 * @param pt1 starting point of the curve
	 * @param pt2 first control point for the curve
	 * @param pt3 second control point for the curve
	 * @param pt4 ending point of the curve
	 */
	public void addBezier(IntPoint pt1, IntPoint pt2, IntPoint pt3, IntPoint pt4) {
		addBezierInt(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY(), pt3.getX(), pt3.getY(), pt4.getX(), pt4.getY());
	}

	/**
	 * Adds a Bezier curve to the current figure.
	 * 
	 * @param pt1 starting point of the curve
	 * @param pt2 first control point for the curve
	 * @param pt3 second control point for the curve
	 * @param pt4 ending point of the curve
	 */
	public void addBezierF(PointF pt1, PointF pt2, PointF pt3, PointF pt4) {
		addBezierFloat(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY(), pt3.getX(), pt3.getY(), pt4.getX(), pt4.getY());
	}

	/**
	 * Adds a Bezier curve to the current figure.
	 * 
	 * @param x1 starting point x-coordinate
	 * @param y1 starting point y-coordinate
	 * @param x2 first control Point x-coordinate
	 * @param y2 first control Point y-coordinate
	 * @param x3 second control Point x-coordinate
	 * @param y3 second control Point y-coordinate
	 * @param x4 ending point x-coordinate
	 * @param y4 ending point y-coordinate
	 */
	public void addBezierInt(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
		addBezierFloat((float) x1, (float) y1, (float) x2, (float) y2, (float) x3, (float) y3, (float) x4, (float) y4);
	}

	/**
	 * Adds a Bezier curve to the current figure.
	 * 
	 * @param x1 starting point x-coordinate
	 * @param y1 starting point y-coordinate
	 * @param x2 first control Point x-coordinate
	 * @param y2 first control Point y-coordinate
	 * @param x3 second control Point x-coordinate
	 * @param y3 second control Point y-coordinate
	 * @param x4 ending point x-coordinate
	 * @param y4 ending point y-coordinate
	 */
	public void addBezierFloat(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
		CubicCurve2D.Float bezier = new CubicCurve2D.Float(x1, y1, x2, y2, x3, y3, x4, y4);
		getPath().appendShape(bezier);
	}

	private void addBezierSegments(PointHolder[] pts) {
		if (pts == null) {
			throw new ArgumentNullException2("points");
		}
		// The count must be 4 + 3k. The first curve takes four points, and each further curve
		// takes three more that continue from the previous end point, so 7 points give two curves.
		if (pts.length < 4 || pts.length % 3 != 1) {
			throw new ArgumentOutOfRangeException2("points");
		}

		addBezierFloat(pts[0].getX().floatValue(), pts[0].getY().floatValue(), pts[1].getX().floatValue(), pts[1].getY().floatValue(),
				pts[2].getX().floatValue(), pts[2].getY().floatValue(), pts[3].getX().floatValue(), pts[3].getY().floatValue());
		for (int i = 4; i < pts.length; i += 3) {
			getPath().curveTo(pts[i].getX().floatValue(), pts[i].getY().floatValue(), pts[i + 1].getX().floatValue(), pts[i + 1].getY().floatValue(),
					pts[i + 2].getX().floatValue(), pts[i + 2].getY().floatValue());
		}
	}

	/**
	 * Adds a sequence of connected Bezier curves to the current path.
	 * 
	 * @param pts an array of {@link IntPoint} structures that represent the
	 *            endpoints and control points of the curves.
	 */
	public void addBeziers(IntPoint[] pts) {
		addBezierSegments(PointHolder.fromIntPoints(pts));
	}

	/**
	 * Adds a sequence of connected Bezier curves to the current path.
	 * 
	 * @param pts an array of {@link PointF} structures that represent the endpoints
	 *            and control points of the curves.
	 */
	public void addBeziersF(PointF[] pts) {
		addBezierSegments(PointHolder.fromPoints(pts));
	}

	/**
	 * Adds an ellipse to the current path.
	 * 
	 * @param x      x-coordinate of the upper-left corner of the rectangle that
	 *               defines the ellipse
	 * @param y      y-coordinate of the upper-left corner of the rectangle that
	 *               defines the ellipse
	 * @param width  width of the rectangle that defines the ellipse
	 * @param height height of the rectangle that defines the ellipse
	 */
	public void addEllipse(float x, float y, float width, float height) {
		Ellipse2D.Float ellipse = new Ellipse2D.Float(x, y, width, height);
		getPath().appendShape(ellipse, false);
	}

	/**
	 * Adds an ellipse to the current path.
	 * 
	 * @param rect rectangle that defines the ellipse
	 */
	public void addEllipseRectF(RectangleF rect) {
		addEllipse(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	/**
	 * Adds an ellipse to the current path.
	 * 
	 * @param rect rectangle that defines the ellipse
	 */
	public void addEllipseRect(IntRect rect) {
		addEllipseInt(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	/**
	 * Adds an ellipse to the current path.
	 * 
	 * @param x      x-coordinate of the upper-left corner of the rectangle that
	 *               defines the ellipse
	 * @param y      y-coordinate of the upper-left corner of the rectangle that
	 *               defines the ellipse
	 * @param width  width of the rectangle that defines the ellipse
	 * @param height height of the rectangle that defines the ellipse
	 */
	public void addEllipseInt(int x, int y, int width, int height) {
		addEllipse((float) x, (float) y, (float) width, (float) height);
	}

	/**
	 * Adds a line segment to this path.
	 * 
	 * @param x1 x-coordinate of the starting point
	 * @param y1 y-coordinate of the starting point
	 * @param x2 x-coordinate of the endpoint
	 * @param y2 y-coordinate of the endpoint
	 */
	public void addLine(float x1, float y1, float x2, float y2) {
		Line2D.Float line = new Line2D.Float(x1, y1, x2, y2);
		getPath().appendShape(line);
	}

	/**
	 * Adds a line segment to this path.
	 * 
	 * @param pt1 a {@link IntPoint} that represents the starting point of the line
	 * @param pt2 a {@link IntPoint} that represents the endpoint of the line
	 */
	public void addLinePoints(IntPoint pt1, IntPoint pt2) {
		addLineInt(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
	}

	/**
	 * Adds a line segment to this path.
	 * 
	 * @param pt1 a {@link PointF} that represents the starting point of the line
	 * @param pt2 a {@link PointF} that represents the endpoint of the line
	 */
	public void addLinePointsF(PointF pt1, PointF pt2) {
		addLine(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
	}

	/**
	 * Adds a line segment to this path.
	 * 
	 * @param x1 x-coordinate of the starting point
	 * @param y1 y-coordinate of the starting point
	 * @param x2 x-coordinate of the endpoint
	 * @param y2 y-coordinate of the endpoint
	 */
	public void addLineInt(int x1, int y1, int x2, int y2) {
		addLine((float) x1, (float) y1, (float) x2, (float) y2);
	}

	private void addLineSegments(PointHolder[] pts) {
		if (pts == null) {
			throw new ArgumentNullException2("Value of 'points' cannot be null");
		}
		if (pts.length == 0) {
			throw new ArgumentOutOfRangeException2("Value of 'points' cannot be empty");
		}

		// On an empty path the first point opens a figure. Otherwise it is joined by a line unless
		// it equals the last point, so a repeated end point adds no zero-length segment.
		if (getPath().isEmpty())
			getPath().moveTo(pts[0].getX().floatValue(), pts[0].getY().floatValue());
		else if (pts[0].getX().floatValue() != getLastPoint().getX() || pts[0].getY().floatValue() != getLastPoint().getY())
			getPath().lineTo(pts[0].getX().floatValue(), pts[0].getY().floatValue());

		for (int i = 1; i < pts.length; i++) {
			getPath().lineTo(pts[i].getX().floatValue(), pts[i].getY().floatValue());
		}
	}

	/**
	 * Adds a series of connected line segments to the current path.
	 * 
	 * @param pts an array of {@link IntPoint} structures that represent the points
	 *            of the connected lines
	 */
	public void addPolyline(IntPoint[] pts) {
		addLineSegments(PointHolder.fromIntPoints(pts));
	}

	/**
	 * Adds a series of connected line segments to the current path.
	 * 
	 * @param pts an array of {@link PointF} structures that represent the points of
	 *            the connected lines
	 */
	public void addPolylineF(PointF[] pts) {
		addLineSegments(PointHolder.fromPoints(pts));
	}

	/**
	 * Adds a pie-shaped figure to the current path.
	 * 
	 * @param x          x-coordinate of the upper-left corner of the rectangle that
	 *                   defines the ellipse from which the pie-shaped side is taken
	 * @param y          y-coordinate of the upper-left corner of the rectangle that
	 *                   defines the ellipse from which the pie-shaped side is taken
	 * @param width      width of the rectangle that defines the ellipse from which
	 *                   the curve is taken
	 * @param height     height of the rectangle that defines the ellipse from which
	 *                   the curve is taken
	 * @param startAngle Specifies the arc angle, measured in degrees that starts at
	 *                   the x-axis and goes clockwise. This will be one radius of
	 *                   the pie.
	 * @param sweepAngle length of this arc angle, measured clockwise from
	 *                   startAngle
	 */
	public void addPie(float x, float y, float width, float height, float startAngle, float sweepAngle) {
		RectangularShape arc = null;

		if (sweepAngle >= 360f)
			arc = new Ellipse2D.Float(x, y, width, height);
		else {
			double axRatio2 = (double) (width / height) * (width / height);
			double startDeg = GraphicsPath.ellipseAngle(axRatio2, startAngle);
			double sweepDeg = GraphicsPath.ellipseAngle(axRatio2, startAngle + sweepAngle) - startDeg;
			// Same angle conversion as addArcFloat, but the PIE closure adds both radii and the
			// shape is appended with connect false.
			arc = new Arc2D.Double(x, y, width, height, -startDeg, -sweepDeg, Arc2D.PIE);
		}
		getPath().appendShape(arc, false);
	}

	/**
	 * Adds a pie-shaped figure to the current path.
	 * 
	 * @param rect       rectangular bounds of the ellipse from which the pie-shaped
	 *                   side is taken
	 * @param startAngle Specifies the arc angle, measured in degrees that starts at
	 *                   the x-axis and goes clockwise. This will be one radius of
	 *                   the pie.
	 * @param sweepAngle length of this arc angle, measured clockwise from
	 *                   startAngle
	 */
	public void addPieRect(IntRect rect, float startAngle, float sweepAngle) {
		addPieInt(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
	}

	/**
	 * Adds a pie-shaped figure to the current path.
	 * 
	 * @param x          x-coordinate of the upper-left corner of the rectangle that
	 *                   defines the ellipse from which the pie-shaped side is taken
	 * @param y          y-coordinate of the upper-left corner of the rectangle that
	 *                   defines the ellipse from which the pie-shaped side is taken
	 * @param width      width of the rectangle that defines the ellipse from which
	 *                   the curve is taken
	 * @param height     height of the rectangle that defines the ellipse from which
	 *                   the curve is taken
	 * @param startAngle Specifies the arc angle, measured in degrees that starts at
	 *                   the x-axis and goes clockwise. This will be one radius of
	 *                   the pie.
	 * @param sweepAngle length of this arc angle, measured clockwise from
	 *                   startAngle
	 */
	public void addPieInt(int x, int y, int width, int height, float startAngle, float sweepAngle) {
		addPie((float) x, (float) y, (float) width, (float) height, startAngle, sweepAngle);
	}

	private void addPolygonSegments(PointHolder[] pts) {
		if (pts == null) {
			throw new ArgumentNullException2("points");
		}
		if (pts.length < 3) {
			throw new ArgumentOutOfRangeException2("Invalid parameter used.");
		}

		// A polygon always opens a new figure.
		getPath().moveTo(pts[0].getX().floatValue(), pts[0].getY().floatValue());
		for (int i = 1; i < pts.length; i++) {
			// A closing point equal to the first is dropped, because closePath already returns
			// there. With exactly three points nothing is dropped.
			if (pts.length > 3 && i == pts.length - 1 && pts[i].equalsHolder(pts[0]))
				break;

			getPath().lineTo(pts[i].getX().floatValue(), pts[i].getY().floatValue());
		}

		getPath().closePath();
	}

	/**
	 * Adds a polygon to the current path.
	 * 
	 * @param pts an array of {@link IntPoint} structures that represent the vertices
	 *            of the polygon
	 */
	public void addPolygon(IntPoint[] pts) {
		addPolygonSegments(PointHolder.fromIntPoints(pts));
	}

	/**
	 * Adds a polygon to the current path.
	 * 
	 * @param pts an array of {@link PointF} structures that represent the vertices
	 *            of the polygon
	 */
	public void addPolygonF(PointF[] pts) {
		addPolygonSegments(PointHolder.fromPoints(pts));
	}

	/**
	 * Adds rectangle to current path
	 * 
	 * @param x      x-coordinate of the upper-left corner of the rectangle
	 * @param y      y-coordinate of the upper-left corner of the rectangle
	 * @param width  width of the rectangle
	 * @param height height of the rectangle
	 */
	public void addRectFloats(float x, float y, float width, float height) {
		// A rectangle with zero or negative width or height is skipped without error. Its corners
		// run clockwise on a y-down screen, starting at the top-left.
		if (width > 0 && height > 0) {
			getPath().moveTo(x, y);
			getPath().lineTo(x + width, y);
			getPath().lineTo(x + width, y + height);
			getPath().lineTo(x, y + height);
			getPath().closePath();
		}
	}
	/**
	 * Adds rectangle to current path
	 * 
	 * @param rect the rectangle
	 */
	public void addRectF(RectangleF rect) {
		addRectFloats(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	/**
	 * Adds rectangle to current path
	 * 
	 * @param rect the rectangle
	 */
	public void addRect(IntRect rect) {
		addRectFloats(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	/**
	 * Adds array of rectangles to current path
	 * 
	 * @param rects the rectangles
	 */
	public void addRects(IntRect[] rects) {
		if (rects == null) {
			throw new ArgumentNullException2("Value of 'rects' cannot be null");
		}
		// An empty array throws, while a single degenerate rectangle inside it is only skipped.
		if (rects.length == 0) {
			throw new ArgumentOutOfRangeException2("Value of 'rects' cannot be empty");
		}

		for (IntRect rect : rects) {
			addRectFloats(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
		}
	}

	/**
	 * Adds array of rectangles to current path
	 * 
	 * @param rects the rectangles
	 */
	public void addRectsF(RectangleF[] rects) {
		if (rects == null) {
			throw new ArgumentNullException2("Value of 'rects' cannot be null");
		}
		if (rects.length == 0) {
			throw new ArgumentOutOfRangeException2("Value of 'rects' cannot be empty");
		}

		for (RectangleF rect : rects) {
			addRectFloats(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
		}
	}

	/**
	 * Adds the specified {@link GraphicsPath} object to this path.
	 * 
	 * @param addedPath GraphicsPath to add to the current {@link GraphicsPath}
	 *                  object.
	 * @param connect   A value that specifies whether the first figure of the
	 *                  appended path is part of the last figure of the current path.
	 */
	public void addPath(GraphicsPath addedPath, boolean connect) {
		if (addedPath == null) {
			throw new ArgumentNullException2("Value of 'addingPath' cannot be null");
		}
		// Connecting needs a figure on both sides, so connect is dropped when either path is
		// empty.
		if (this.getPath().isEmpty() || addedPath.getPath().isEmpty())
			connect = false;
		getPath().appendShape(addedPath.getPath(), connect);
	}

	/**
	 * Gets the last {@link PointF} of the current path.
	 * 
	 * @return A {@link PointF} that represents the last point of the current path.
	 */
	public PointF getLastPoint() {
		return getPath().getLastPoint();
	}

	/**
	 * Closes the current figure and starts a new figure. If the current figure
	 * contains a sequence of connected lines and curves, the method closes the loop
	 * by connecting a line from the endpoint to the starting point.
	 */
	public void closeSubpath() {
		getPath().closeFigure();
	}

	/**
	 * Obtains bounds of path including control points using default {@link Pen} and
	 * default transformation matrix.
	 * 
	 * @return {@link RectangleF} bounds of path.
	 */
	public RectangleF getBounds4() {
		return getBoundsWithPen(null, null);
	}

	/**
	 * Obtains bounds of path including control points using default {@link Pen} and
	 * {@code matrix} transformation matrix.
	 * 
	 * @param matrix {@link Matrix} that contains transformation.
	 * @return {@link RectangleF} bounds of path.
	 */
	public RectangleF getBoundsWithMatrix(Matrix matrix) {
		return getBoundsWithPen(matrix, null);
	}

	private RectangleF computeBoundsFallback(Matrix matrix, Pen pen) {
		Ref<RectangleF> result = new Ref<RectangleF>(new RectangleF());
		// When the metrics cannot be computed this throws rather than returning an empty
		// rectangle.
		if (getPath().computeShapeMetrics(result, matrix, pen)) {
			return result.value;
		}
		throw new ArgumentOutOfRangeException2();
	}

	/**
	 * Obtains bounds of path including control points using defined {@link Pen} and
	 * {@code matrix} transformation matrix.
	 * 
	 * @param matrix {@link Matrix} that contains transformation.
	 * @param pen    {@link Pen} object used to calculate the bounds. If null
	 *               default pen with default width will be used.
	 * @return {@link RectangleF} bounds of path.
	 */
	public RectangleF getBoundsWithPen(Matrix matrix, Pen pen) {
		// The infinite region's bounds act as a limit. Only path bounds strictly inside it are
		// measured with the matrix and pen; bounds reaching or passing it return the infinite
		// bounds.
		RectangleF clip = new RectangleF(Region.INFINITE.getBounds());
		RectangleF bounds = new RectangleF(getPath().getBounds2D());

		if (!(bounds.getX() <= clip.getX()) && !(bounds.getY() <= clip.getY()) && !(bounds.getWidth() >= clip.getWidth())
				&& !(bounds.getHeight() >= clip.getHeight())) {
			return computeBoundsFallback(matrix, pen);
		} else {
			return clip.copy();
		}
	}

	/**
	 * Applies the transform matrix to this path.
	 * 
	 * @see Matrix
	 * @param matrix Matrix that specifies the transform to apply to the path.
	 */
	public void transform(Matrix matrix) {
		if (matrix == null) {
			throw new ArgumentNullException2("matrix");
		}
		getPath().transform(matrix.toAffineTransform());
	}

	/**
	 * Checks whether a specified {@link IntPoint} structure is contained within this
	 * path.
	 * 
	 * @param point {@link IntPoint} to test
	 * @return {@code true} if {@link IntPoint} is contained within this
	 *         {@link GraphicsPath}; otherwise, {@code false}.
	 */
	public boolean containsPoint(IntPoint point) {
		return containsPointIntWith(point.getX(), point.getY(), null);
	}

	/**
	 * Checks whether a specified {@link PointF} structure is contained within this
	 * path.
	 * 
	 * @param point {@link PointF} to test
	 * @return {@code true} if {@link PointF} is contained within this
	 *         {@link GraphicsPath}; otherwise, {@code false}.
	 */
	public boolean containsPointF(PointF point) {
		return containsPointFloatWith(point.getX(), point.getY(), null);
	}

	/**
	 * Checks whether specified X and Y coordinates are contained within this path.
	 * 
	 * @param x x-coordinate of the point to test
	 * @param y y-coordinate of the point to test
	 * @return {@code true} if the point specified by the X and Y coordinates is
	 *         contained within this {@link GraphicsPath}; otherwise, {@code false}.
	 */
	public boolean containsPointInt(int x, int y) {
		return containsPointIntWith(x, y, null);
	}

	/**
	 * Checks whether specified X and Y coordinates are contained within this path.
	 * 
	 * @param x x-coordinate of the point to test
	 * @param y y-coordinate of the point to test
	 * @return {@code true} if the point specified by the X and Y coordinates is
	 *         contained within this {@link GraphicsPath}; otherwise, {@code false}.
	 */
	public boolean containsPointFloat(float x, float y) {
		return containsPointFloatWith(x, y, null);
	}

	/**
	 * Checks whether a specified {@link IntPoint} is contained within this path.
	 * 
	 * @param point {@link IntPoint} to test
	 * @param g     {@link GraphicsRenderer} object
	 * @return {@code true} if the point is contained within this
	 *         {@link GraphicsPath}; otherwise, {@code false}.
	 */
	public boolean containsPointWith(IntPoint point, GraphicsRenderer g) {
		return containsPointIntWith(point.getX(), point.getY(), g);
	}

	/**
	 * Checks whether a specified {@link PointF} is contained within this path.
	 * 
	 * @param point {@link PointF} to test
	 * @param g     {@link GraphicsRenderer} object
	 * @return {@code true} if the {@link PointF} is contained within this
	 *         {@link GraphicsPath}; otherwise, {@code false}.
	 */
	public boolean containsPointFWith(PointF point, GraphicsRenderer g) {
		return containsPointFloatWith(point.getX(), point.getY(), g);
	}

	/**
	 * Checks whether specified X and Y coordinates are contained within this path.
	 * 
	 * @param x x-coordinate of the point to test
	 * @param y y-coordinate of the point to test
	 * @param g {@link GraphicsRenderer} object
	 * @return {@code true} if the point specified by the X and Y coordinates is
	 *         contained within this {@link GraphicsPath}; otherwise, {@code false}.
	 */
	public boolean containsPointIntWith(int x, int y, GraphicsRenderer g) {
		return containsPointFloatWith((float) x, (float) y, null);
	}

	/**
	 * Checks whether specified X and Y coordinates are contained within this path.
	 * 
	 * @param x x-coordinate of the point to test
	 * @param y y-coordinate of the point to test
	 * @param g {@link GraphicsRenderer} object
	 * @return {@code true} if the point specified by the X and Y coordinates is
	 *         contained within this {@link GraphicsPath}; otherwise, {@code false}.
	 */
	public boolean containsPointFloatWith(float x, float y, GraphicsRenderer g) {
		return getPath().contains(x, y);
	}

	/**
	 * Closes all open figures in the path and starts a new figure. Closes each open
	 * figure by connecting a line from its endpoint to its starting point.
	 */
	public void closeAllFigures() {
		if (getPointCount() < 1)
			return;
		PointF[] points = getPoints();
		byte[] types = getPointTypeBytes();
		for (int i = 1; i < types.length; i++) {
			if ((types[i] & 7) == 0)
				types[i - 1] |= 0x80;
		}
		types[types.length - 1] |= 0x80;
		int windingRule = getPath().getWindingRule();
		setPoints(points, types);
		getPath().setWindingRule(windingRule);
	}

	/**
	 * Adds a cardinal spline to the current figure.
	 * 
	 * @param points an {@link IntPoint} array that represents the points defining
	 *               the curve.
	 */
	public void addCardinalSpline(IntPoint[] points) {
		// This routes to addClosedCardinalSpline, so the figure is always closed. addCurve adds
		// the open spline.
		addCardinalSplineWithTension(points, 0.5f);
	}

	/**
	 * Adds a cardinal spline to the current figure.
	 * 
	 * @param points an {@link PointF} array that represents the points defining the
	 *               curve.
	 */
	public void addCardinalSplineF(PointF[] points) {
		addCardinalSplineFWithTension(points, 0.5f);
	}

	/**
	 * Always adds a closed figure that starts with a moveTo. At least three points are required.
	 */
	private void addClosedCardinalSpline(PointHolder[] points, float tension) {
		if (points == null) {
			throw new ArgumentNullException2("Value of 'points' cannot be null");
		}
		if (points.length < 3) {
			throw new ArgumentOutOfRangeException2("Value of 'points' is not valid");
		}

		// The array is filled from the end so that it reads [last, p0, p1, ..., pLast, p0, p1],
		// which is n + 3 points. For A, B, C this is [C, A, B, C, A, B], producing the curves A-B,
		// B-C and C-A, with C and B steering the tangents at A.
		float[] pts = new float[(points.length + 3) * 2];// + 3 points to close curve
		int j = pts.length;

		pts[--j] = points[1].getY().floatValue(); // 2-nd point
		pts[--j] = points[1].getX().floatValue();
		pts[--j] = points[0].getY().floatValue(); // 1-st point
		pts[--j] = points[0].getX().floatValue();
		for (int i = points.length - 1; i >= 0; i--) {
			pts[--j] = points[i].getY().floatValue();
			pts[--j] = points[i].getX().floatValue();
		}
		// duplicate last point
		pts[--j] = points[points.length - 1].getY().floatValue();
		pts[--j] = points[points.length - 1].getX().floatValue();

		addBezierFromFloats(pts, false, tension);

		// The last curve already ends on the first point; closePath ends the figure there.
		closePath();
	}

	/**
	 * Adds a cardinal spline to the current figure.
	 * 
	 * @param points  an {@link IntPoint} array that represents the points defining
	 *                the curve.
	 * @param tension this parameter specifies the length of the tangents drawn
	 *                through the points defining the curve.
	 */
	public void addCardinalSplineWithTension(IntPoint[] points, float tension) {
		addClosedCardinalSpline(PointHolder.fromIntPoints(points), tension);
	}

	/**
	 * Adds a cardinal spline to the current figure.
	 * 
	 * @param points  an {@link PointF} array that represents the points defining
	 *                the curve.
	 * @param tension this parameter specifies the length of the tangents drawn
	 *                through the points defining the curve.
	 */
	public void addCardinalSplineFWithTension(PointF[] points, float tension) {
		addClosedCardinalSpline(PointHolder.fromPoints(points), tension);
	}

	/**
	 * Adds a spline curve to the current figure.
	 * 
	 * @param points an {@link IntPoint} array that represents the points defining
	 *               the curve.
	 */
	public void addCurve(IntPoint[] points) {
		addCurveWithTension(points, 0.5f);
	}

	/**
	 * Adds a spline curve to the current figure.
	 * 
	 * @param points an {@link PointF} array that represents the points defining the
	 *               curve.
	 */
	public void addCurveF(PointF[] points) {
		addCurveFWithTension(points, 0.5f);
	}

	private void addCurveSegments(PointHolder[] points, float tension) {
		if (points == null) {
			throw new ArgumentNullException2("Value of 'points' cannot be null");
		}

		// Passing length - 1 segments makes the curve run through every point. Arrays with fewer
		// than two points are rejected by the range checks.
		addCurveRangeSegment(points, 0, points.length - 1, tension);
	}

	/**
	 * Adds a spline curve to the current figure.
	 * 
	 * @param points  an {@link IntPoint} array that represents the points defining
	 *                the curve.
	 * @param tension this parameter specifies the length of the tangents drawn
	 *                through the points defining the curve.
	 */
	public void addCurveWithTension(IntPoint[] points, float tension) {
		addCurveSegments(PointHolder.fromIntPoints(points), tension);
	}

	/**
	 * Adds a spline curve to the current figure.
	 * 
	 * @param points  an {@link PointF} array that represents the points defining
	 *                the curve.
	 * @param tension this parameter specifies the length of the tangents drawn
	 *                through the points defining the curve.
	 */
	public void addCurveFWithTension(PointF[] points, float tension) {
		addCurveSegments(PointHolder.fromPoints(points), tension);
	}

	/**
	 * Adds numberOfSegments curves through points[offset] .. points[offset + numberOfSegments].
	 * Neighbours outside that range act as tangent helpers when they exist.
	 */
	private void addCurveRangeSegment(PointHolder[] points, int offset, int numberOfSegments, float tension) {
		if (points == null) {
			throw new ArgumentNullException2("Value of 'points' cannot be null");
		}
		if (points.length < 2) {
			throw new ArgumentOutOfRangeException2("Value of 'points' is not valid");
		}
		if (numberOfSegments <= 0) {
			throw new ArgumentOutOfRangeException2("Value of 'numberOfSegments' is not valid");
		}
		if (offset < 0) {
			throw new ArgumentOutOfRangeException2("Value of 'offset' is not valid");
		}
		// The last range point, offset + numberOfSegments, must be a valid index. Four points
		// allow offset 1 with 2 segments, but not with 3.
		if ((offset + numberOfSegments) >= points.length) {
			throw new ArgumentOutOfRangeException2("Value of 'offset' or 'numberOfSegments' is not valid");
		}

		// + 2 points to prolong curve for control point calculation
		int numberOfPoints = numberOfSegments + 1;
		// The range has numberOfPoints points plus one helper on each side, at two floats each.
		float[] pts = new float[(numberOfPoints) * 2 + 4];
		int j = pts.length;// coordinates count

		int endPointIndex = offset + numberOfPoints; // end point index
		// When the range ends at the last array point there is no neighbour after it, so that
		// point is written twice and serves as its own helper.
		if (endPointIndex == points.length) {
			endPointIndex--;

			pts[--j] = points[endPointIndex].getY().floatValue(); // duplicate
			pts[--j] = points[endPointIndex].getX().floatValue(); // last point
		}

		// add points into array
		for (; j > 0 && endPointIndex >= 0; --endPointIndex) {
			pts[--j] = points[endPointIndex].getY().floatValue();
			pts[--j] = points[endPointIndex].getX().floatValue();
		}

		// Space left at the front means the range began at index 0, so the first point is repeated
		// as the leading helper. For A, B, C with offset 0 and 2 segments, the array ends up as
		// [A, A, B, C, C].
		if (j > 0) {
			// add 1 point at the beginning of array
			pts[1] = points[0].getY().floatValue();
			pts[0] = points[0].getX().floatValue();
		}

		// On a non-empty path the curve continues the current figure; on an empty path it starts a
		// new one.
		addBezierFromFloats(pts, !getPath().isEmpty(), tension);
	}

	/**
	 * Adds a spline curve to the current figure.
	 * 
	 * @param points           an {@link IntPoint} array that represents the points
	 *                         defining the curve.
	 * @param offset           the offset in the points array for the first
	 *                         curve point.
	 * @param numberOfSegments the number of segments in the curve.
	 * @param tension          this parameter specifies the length of the tangents
	 *                         drawn through the points defining the curve.
	 */
	public void addCurveRange(IntPoint[] points, int offset, int numberOfSegments, float tension) {
		addCurveRangeSegment(PointHolder.fromIntPoints(points), offset, numberOfSegments, tension);
	}

	/**
	 * Adds a spline curve to the current figure.
	 * 
	 * @param points           an {@link PointF} array that represents the points
	 *                         defining the curve.
	 * @param offset           the offset in the points array for the first
	 *                         curve point.
	 * @param numberOfSegments the number of segments in the curve.
	 * @param tension          this parameter specifies the length of the tangents
	 *                         drawn through the points defining the curve.
	 */
	public void addCurveRangeF(PointF[] points, int offset, int numberOfSegments, float tension) {
		addCurveRangeSegment(PointHolder.fromPoints(points), offset, numberOfSegments, tension);
	}

	/**
	 * Appends the cubic segments of a cardinal spline through the given
	 * coordinates.
	 */
	private void addBezierFromFloats(float[] pts, boolean connect, float tension) {
		// With connect set, the curve joins the current figure by a line, skipped when the start
		// already equals the last point so no zero-length segment appears. Without it, the curve
		// opens a new figure.
		if (connect) {
			if (pts[2] != getLastPoint().getX() || pts[3] != getLastPoint().getY())
				getPath().lineTo(pts[2], pts[3]);
		} else
			getPath().moveTo(pts[2], pts[3]);

		// Each control point lies tension / 3 times the chord between its node's neighbours away
		// from the node. With tension 0.5 that is P + (Pnext - Pprev) / 6, so neighbours (0,0) and
		// (6,0) give an offset of (1,0).
		float norm = tension / 3f; // normalization value

		float dx = pts[4] - pts[0], dy = pts[5] - pts[1]; // derivative 1
		float cx1 = pts[2] + norm * dx, cy1 = pts[3] + norm * dy; // bezier control point 1

		// Each step reads three consecutive points starting at i, so the loop must stop two points
		// before the end of the array.
		int last = pts.length - 4; // skip last points to prevent overflow it controlpoints calculation
		for (int i = 2; i < last; i += 2) {
			// control point 2
			int j = i;
			int p0x = j++, p0y = j++;
			int p1x = j++, p1y = j++;
			int p2x = j++, p2y = j++;
			dx = pts[p2x] - pts[p0x];
			dy = pts[p2y] - pts[p0y];// derivative 2
			// The second control point is the end node minus the tangent. The same tangent then
			// gives the next curve's first control point, which keeps the joint smooth.
			float cx2 = pts[p1x] - norm * dx, cy2 = pts[p1y] - norm * dy;

			getPath().curveTo(cx1, cy1, cx2, cy2, pts[p1x], pts[p1y]);

			// control point 1
			cx1 = pts[p1x] + norm * dx;
			cy1 = pts[p1y] + norm * dy;
		}
	}

	/**
	 * Adds a text string to this {@link GraphicsPath} object.
	 * 
	 * @param s                  String that represents the text to add.
	 * @param ff                 {@link FontFamilyInfo} that represents the family of the font
	 *                           for the text.
	 * @param style              FontStyle that represents style information for the text.
	 * @param emSize             float that represents the height of the em square
	 *                           box that bounds the character in world units. Uses
	 *                           as units GraphicsUnit.Pixels.
	 * @param point              {@link IntPoint} structure that represents the
	 *                           upper-left corner of the string.
	 * @param format             {@link StringFormat} object that specifies formatting
	 *                           information, such as line spacing,about the string.
	 */
	public void drawString(String s, FontFamilyInfo ff, int style, float emSize, IntPoint point, StringFormat format) {
		layoutString(s, ff, (float) emSize, style, 2, (float) point.getX(), (float) point.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
	}

	/**
	 * Adds a text string to this {@link GraphicsPath} object.
	 * 
	 * @param s                 String that represents the text to add.
	 * @param ff                {@link FontFamilyInfo} that represents the family of the font
	 *                          for the text.
	 * @param style             FontStyle that represents style information for the text.
	 * @param emSize            float that represents the height of the em square box
	 *                          that bounds the character in world units. Uses as units
	 *                          GraphicsUnit.Pixels.
	 * @param point             {@link PointF} structure that represents the upper-left
	 *                          corner of the string.
	 * @param format            {@link StringFormat} object that specifies formatting
	 *                          information, such as line spacing,about the string.
	 */
	public void drawStringF(String s, FontFamilyInfo ff, int style, float emSize, PointF point, StringFormat format) {
		layoutString(s, ff, emSize, style, 2, point.getX(), point.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
				format);
	}

	/**
	 * Adds a text string to this path.
	 * 
	 * @param s                    String that represents the text to add.
	 * @param ff                   {@link FontFamilyInfo} that represents the family of the font
	 *                             for the text.
	 * @param style                FontStyle that represents style information for the text.
	 * @param emSize               float that represents the height of the em square
	 *                             box that bounds the character in world units. Uses
	 *                             as units GraphicsUnit.Pixels.
	 * @param rect                 {@link IntRect} structure that represents the layout
	 *                             rectangle for the string.
	 * @param format               {@link StringFormat} object that specifies formatting
	 *                             information, such as line spacing,about the string.
	 */
	public void drawStringRect(String s, FontFamilyInfo ff, int style, float emSize, IntRect rect,
			StringFormat format) {
		layoutString(s, ff, (float) emSize, style, 2, (float) rect.getX(), (float) rect.getY(), (float) rect.getWidth(),
				(float) rect.getHeight(), format);
	}

	/**
	 * Adds a text string to this path.
	 * 
	 * @param s                    String that represents the text to add.
	 * @param ff                   {@link FontFamilyInfo} that represents the family of the font
	 *                             for the text.
	 * @param style                FontStyle that represents style information for the text.
	 * @param emSize               float that represents the height of the em square
	 *                             box that bounds the character in world units. Uses
	 *                             as units GraphicsUnit.Pixels.
	 * @param rect                 {@link RectangleF} structure that represents the
	 *                             layout rectangle for the string.
	 * @param format               {@link StringFormat} object that specifies formatting
	 *                             information, such as line spacing,about the string.
	 */
	public void drawStringRectF(String s, FontFamilyInfo ff, int style, float emSize, RectangleF rect,
			StringFormat format) {
		layoutString(s, ff, emSize, style, 2, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), format);
	}

	/**
	 * Appends the outlines of the laid out text lines to this path.
	 */
	private void layoutString(String s, FontFamilyInfo ff, float emSize, int style, int unit, float x, float y, float width, float height,
			StringFormat format) {
		if (s == null)
			throw new InvalidDataException2("Value of 's' cannot be null");

		Font f = null;
		// A non-positive em size is replaced by 0.0001 so a font can still be built. The text then
		// adds outlines of near-zero size.
		if (emSize <= 0)
			f = new Font(ff, 0.0001f, style, unit);
		else
			f = new Font(ff, emSize, style, unit);

		// Identity transform with antialiasing and fractional metrics, so glyph outlines do not
		// depend on a device scale.
		FontRenderContext frc = new FontRenderContext(null, true, true);

		LineWrapper wrapper = new LineWrapper(null, s, f, frc, format, width, height);

		// add string lines outlines to path
		int startPos = getPath().getNumCoords();
		// The last existing point gets bit 0x20 before the path is converted, and the rebuilt path
		// gets it again on its final point. setPointsAndTypes maps the same bit to
		// setLastSegmentFlag.
		if (getPath().getNumTypes() > 0) {
			getPath().getPointTypes()[getPath().getNumTypes() - 1] |= 0x20;
		}
		// setShape below replaces the inner path, so the empty marker is copied over afterwards.
		// It reflects the state before the text was added.
		boolean oldEmpty = getPath().isEmptyPath();
		GeneralPath strPath = PathConverter.toGeneralPath(getPath());
		LineLayout line = wrapper.nextLine();
		while (line != null) {
			// Each line outline is appended unconnected, as its own figures.
			strPath.append(line.getOutline(x, y), false);
			line = wrapper.nextLine();
		}
		com.aspose.slides.internal.geometry.shapes.path.GraphicsPath newPath = PathConverter.fromShape(strPath);
		if (newPath.getNumTypes() > 0) {
			newPath.getPointTypes()[newPath.getNumTypes() - 1] |= 0x20;
		}
		setShape(newPath);

		if (oldEmpty) {
			getPath().markEmpty();
		} else {
			getPath().markNonEmpty();
		}

		// alignments
		AffineTransform xform = wrapper.getAlignmentOffset();
		// A null offset means no alignment shift is needed.
		if (xform != null) {
			getPath().transformCoords(xform, startPos, getPath().getNumCoords() - startPos);
		}
	}

	/**
	 * Clears the path's data.
	 */
	public void reset() {
		getPath().reset();
	}

	/**
	 * Marks the last point of every figure that is followed by a new figure and
	 * closes the current figure.
	 */
	public void markFigureStarts() {
		if (getPointCount() < 1)
			return;

		byte[] types = getPath().getPointTypes();

		// Every point that comes before a start point (type 0) gets 0x80, marking the end of each
		// figure except the last. The last figure is closed below when the path is not marked
		// empty.
		for (int i = 1; i < getPath().getNumTypes(); i++) {
			if (types[i] == 0) {
				types[i - 1] |= 0x80;
			}
		}

		if (!getPath().isEmpty()) {
			getPath().closePath();
		}
	}

	public void closePath() {
		getPath().closePath();
	}

	/**
	 * Converts each curve in this path into a sequence of connected line segments
	 * using default flatness=0.25.
	 */
	public void flatten() {
		flattenWithTolerance(null, 0.25f);
	}

	/**
	 * Converts each curve in this path into a sequence of connected line segments
	 * using default flatness=0.25.
	 * 
	 * @param matrix Matrix that specifies a transform to apply to this path before
	 *               it is flattened.
	 */
	public void flattenWith(Matrix matrix) {
		flattenWithTolerance(matrix, 0.25f);
	}

	/**
	 * Converts each curve in this path into a sequence of connected line segments
	 * using the specified flatness.
	 * 
	 * @param matrix    Matrix that specifies a transform to apply to this path
	 *                  before it is flattened.
	 * @param flatness  value of type float that specifies the
	 *                  maximum allowable distance between
	 *                  the flattened path and the
	 *                  original curve.
	 */
	public void flattenWithTolerance(Matrix matrix, float flatness) {
		// When the path has no cubic segment only the matrix, if any, is applied and nothing is
		// flattened.
		AffineTransform xform = null;
		if (matrix != null) {
			xform = matrix.toAffineTransform();
		}

		if (!hasFigureData()) {
			if (matrix != null)
				transform(matrix);
			return;
		}

		// A new inner path is built from the flattening iterator and replaces the current one.
		appendFlattened(getPath().getFlatteningPathIterator(xform, flatness));
	}

	private void flattenPath(GeneralPath pth, Matrix matrix, float flatness) {
		AffineTransform xform = null;
		if (matrix != null) {
			xform = matrix.toAffineTransform();
		}

		appendFlattened(PathConverter.fromShape(pth)
				.getFlatteningPathIterator(xform, flatness));
	}

	private void flattenData(com.aspose.slides.internal.geometry.shapes.path.GraphicsPath path, Matrix matrix, float flatness) {
		AffineTransform xform = null;
		if (matrix != null) {
			xform = matrix.toAffineTransform();
		}

		appendFlattened(path.getFlatteningPathIterator(xform, flatness));
	}

	private void appendFlattened(FlatteningIterator src) {
		com.aspose.slides.internal.geometry.shapes.path.GraphicsPath p = new com.aspose.slides.internal.geometry.shapes.path.GraphicsPath();
		p.appendFlatIterator(src, false);
		setShape(p);
	}

	/**
	 * Checks whether a specified {@link IntPoint} structure is contained within this
	 * path by first widening this {@code GraphicsPath} by {@code pen} object.
	 * 
	 * @param point {@link IntPoint} to test
	 * @param pen   {@link Pen} object
	 * @return {@code true} if {@link IntPoint} is contained within this
	 *         {@link GraphicsPath}; otherwise, {@code false}.
	 */
	public boolean strokeContains(IntPoint point, Pen pen) {
		return strokeContainsIntWith(point.getX(), point.getY(), pen, null);
	}

	/**
	 * Checks whether a specified {@link PointF} structure is contained within this
	 * path by first widening this {@code GraphicsPath} by {@code pen} object.
	 * 
	 * @param point {@link PointF} to test
	 * @param pen   {@link Pen} object
	 * @return {@code true} if {@link PointF} is contained within this
	 *         {@link GraphicsPath}; otherwise, {@code false}.
	 */
	public boolean strokeContainsF(PointF point, Pen pen) {
		return strokeContainsFloatWith(point.getX(), point.getY(), pen, null);
	}

	/**
	 * Checks whether specified X and Y coordinates are contained within this path by
	 * first widening this {@code GraphicsPath} by {@code pen} object.
	 * 
	 * @param x                 x-coordinate of the point to test
	 * @param y                 y-coordinate of the point to test
	 * @param pen               {@link Pen} used to widen the path
	 * @return {@code true} if the point specified by the X and Y coordinates is
	 *         contained within this {@link GraphicsPath}; otherwise, {@code false}.
	 * 
	 */
	public boolean strokeContainsInt(int x, int y, Pen pen) {
		return strokeContainsIntWith(x, y, pen, null);
	}

	/**
	 * Checks whether specified X and Y coordinates are contained within this path by
	 * first widening this {@code GraphicsPath} by {@code pen} object.
	 * 
	 * @param x                 x-coordinate of the point to test
	 * @param y                 y-coordinate of the point to test
	 * @param pen               {@link Pen} used to widen the path
	 * @return {@code true} if the point specified by the X and Y coordinates is
	 *         contained within this {@link GraphicsPath}; otherwise, {@code false}.
	 * 
	 */
	public boolean strokeContainsFloat(float x, float y, Pen pen) {
		return strokeContainsFloatWith(x, y, pen, null);
	}

	/**
	 * Checks whether a specified {@link IntPoint} coordinates are contained within
	 * this path by first widening this {@code GraphicsPath} by {@code pen} object
	 * and using {@code g} to draw the path.
	 * 
	 * @param point {@link IntPoint} to test
	 * @param pen   {@link Pen} used to widen the path
	 * @param g     {@link GraphicsRenderer} object used to draw the
	 *              path
	 * @return {@code true} if the point is contained within this
	 *         {@link GraphicsPath}; otherwise, {@code false}.
	 */
	public boolean strokeContainsWith(IntPoint point, Pen pen, GraphicsRenderer g) {
		return strokeContainsIntWith(point.getX(), point.getY(), pen, g);
	}

	/**
	 * Checks whether a specified {@link PointF} coordinates are contained within
	 * this path by first widening this {@code GraphicsPath} by {@code pen} object
	 * and using {@code g} to draw the path.
	 * 
	 * @param point {@link PointF} to test
	 * @param pen   {@link Pen} used to widen the path
	 * @param g     {@link GraphicsRenderer} object used to draw the
	 *              path
	 * @return {@code true} if the {@link PointF} is contained within this
	 *         {@link GraphicsPath}; otherwise, {@code false}.
	 */
	public boolean strokeContainsFWith(PointF point, Pen pen, GraphicsRenderer g) {
		return strokeContainsFloatWith(point.getX(), point.getY(), pen, g);
	}

	/**
	 * Checks whether specified X and Y coordinates are contained within this path by
	 * first widening this {@code GraphicsPath} by {@code pen} object and using
	 * {@code g} to draw the path.
	 * 
	 * @param x                 x-coordinate of the point to test
	 * @param y                 y-coordinate of the point to test
	 * @param pen               {@link Pen} used to widen the path
	 * @param g                 {@link GraphicsRenderer} object used to draw the path
	 * @return {@code true} if the point specified by the X and Y coordinates is
	 *         contained within this {@link GraphicsPath}; otherwise, {@code false}.
	 * 
	 */
	public boolean strokeContainsIntWith(int x, int y, Pen pen, GraphicsRenderer g) {
		return strokeContainsFloatWith((float) x, (float) y, pen, g);
	}

	// tests whether the point lies inside the stroked outline of the path
	private static boolean strokeHitTest(GraphicsPath path, float x, float y, Pen pen, GraphicsRenderer src) {
		if (path == null || pen == null)
			throw new ArgumentNullException2();
		// wasScale matters only when a renderer is passed in. A temporary 1x1 renderer needs no
		// restore.
		int wasScale = 2;
		GraphicsState savedState = null;
		GraphicsRenderer device = null;
		if (src != null) {
			device = src;
			// The state captured here is restored after the drawPath call, together with the width
			// scale.
			savedState = src.createDefaultState();
			wasScale = src.getWidthScale();
		} else {
			device = GraphicsRenderer.create(new RasterImage(1, 1)); // dummy buffer
		}
		// The width scale is forced to 2 for the test. It is restored afterwards only on a
		// caller's renderer.
		device.setWidthScale(2);

		// The pen is narrowed by half a unit, so width 3 tests against a stroke 2.5 wide.
		Pen resizedPen = new Pen(pen.getBrush(), pen.getWidth() - 0.5f);
		device.drawPath(resizedPen, path);

		Shape strokedPath = resizedPen.createStrokedShape(PathConverter.toGeneralPath(path.getPath()));
		// The point is rounded to whole units first, so (10.4, 7.6) is tested as (10, 8).
		boolean contains = strokedPath.contains(Math.round(x), Math.round(y));
		if (src != null) {
			src.restoreState(savedState);
			device.setWidthScale(wasScale);
		}

		return contains;
	}

	// tests whether the point lies inside the stroked outline of the path and is visible on the renderer
	private static boolean strokeHitTestPath(GraphicsPath path, float x, float y, Pen pen, GraphicsRenderer src) {
		if (path == null || pen == null)
			throw new ArgumentNullException2();
		int wasScale = 2;
		GraphicsState savedState = null;
		GraphicsRenderer device = null;
		if (src != null) {
			device = src;
			savedState = src.createDefaultState();
			wasScale = src.getWidthScale();
		} else {
			device = GraphicsRenderer.create(new RasterImage(1, 1)); // dummy buffer
		}
		device.setWidthScale(2);

		Shape strokedPath = pen.createStrokedShape(PathConverter.toGeneralPath(path.getPath()));
		boolean contains = strokedPath.contains(Math.round(x), Math.round(y))
				&& device.isPointVisible(x, y);
		if (src != null) {
			src.restoreState(savedState);
			device.setWidthScale(wasScale);
		}

		return contains;
	}

	/**
	 * Checks whether specified X and Y coordinates are contained within this path by
	 * first widening this {@code GraphicsPath} by {@code pen} object and using
	 * {@code g} to draw the path.
	 * 
	 * @param x                 x-coordinate of the point to test
	 * @param y                 y-coordinate of the point to test
	 * @param pen the pen
	 * @param g the renderer
	 * @return {@code true} if the point specified by the X and Y coordinates is
	 *         contained within this {@link GraphicsPath}; otherwise, {@code false}.
	 * 
	 */
	public boolean strokeContainsFloatWith(float x, float y, Pen pen, GraphicsRenderer g) {
		if (pen == null) {
			throw new ArgumentNullException2("pen");
		}
		return strokeHitTest(this, x, y, pen, g);
	}

	public void markLastSegment() {
		getPath().setLastSegmentFlag();
	}

	public void markEmpty() {
		getPath().markEmpty();
	}

	/**
	 * Maps the path into a parallelogram view.
	 * 
	 * @param destPoints Destination parallelogram of the path view.
	 * @param clip       Source clip rectangle in path local coordinate space.
	 */
	public void drawPolygon(PointF[] destPoints, RectangleF clip) {
		fillPolygon(destPoints, clip.copy(), null, 0, 0.25f);
	}

	/**
	 * Maps the path into a parallelogram view.
	 * 
	 * @param destPoints Destination parallelogram of the path view.
	 * @param clip       Source clip rectangle in path local coordinate space.
	 * @param matrix     Matrix that represents geometric transformation.
	 */
	public void drawPolygonTransformed(PointF[] destPoints, RectangleF clip, Matrix matrix) {
		fillPolygon(destPoints, clip.copy(), matrix, 0, 0.25f);
	}

	/**
	 * Maps the path into a parallelogram view.
	 * 
	 * @param destPoints Destination parallelogram of the path view.
	 * @param clip       Source clip rectangle in path local coordinate space.
	 * @param matrix     Matrix that represents geometric transformation.
	 * @param mode       A WarpMode enumeration that specifies whether bilinear or
	 *                   perspective mode is used when mapping from source to
	 *                   destination
	 */
	public void drawPolygonMode(PointF[] destPoints, RectangleF clip, Matrix matrix, int mode) {
		fillPolygon(destPoints, clip.copy(), matrix, mode, 0.25f);
	}

	// check for data
	private boolean hasFigureData() {
		return getPath().hasCubicSegment();
	}

	// check data for figures closing or for gaps
	public boolean closeAllSubpaths() {
		// Returns true at once while isEmpty() is false. Otherwise it reports a gap when a start
		// point follows a point without 0x80.
		if (!getPath().isEmpty())
			return true;

		byte[] types = getPointTypeBytes();
		for (int i = 1; i < types.length; i++) {
			if (types[i] == 0 && (types[i - 1] & 0x80) == 0) {
				// new figure start without closing of last one
				return true;
			}
		}
		return false;
	}

	public boolean hasBreakMarker() {
		// Returns true while isEmpty() is true. Otherwise it returns true when any type carries
		// 0x80.
		if (getPath().isEmpty())
			return true;

		byte[] types = getPointTypeBytes();
		for (int i = 0; i < types.length; i++) {
			if ((types[i] & 0x80) != 0)
				return true; // close marker for figure
		}
		return false;
	}

	private void flattenIfNeeded(Matrix matrix, float flatness) {
		// Curved paths are flattened with the matrix. Line-only paths are only transformed, and
		// only when the matrix is not the identity.
		if (hasFigureData()) {
			flattenWithTolerance(matrix, flatness);
		} else if (!MatrixUtils.isIdentity(matrix))
			transform(matrix);
	}

	/**
	 * Maps the path into a parallelogram view.
	 * 
	 * @param destPoints Destination parallelogram of the path view.
	 * @param clip       Source clip rectangle in path local coordinate space.
	 * @param matrix     Matrix that represents geometric transformation.
	 * @param mode       warp mode that specifies whether bilinear or perspective mode is
	 *                   used when mapping from source to destination
	 * @param flatness   flatness tolerance; values outside 0..1 are replaced by 0.5
	 */
	public void fillPolygon(PointF[] destPoints, RectangleF clip, Matrix matrix, int mode, float flatness) {
		if (destPoints == null)
			throw new ArgumentNullException2("destPoints");
		if (destPoints.length < 1)
			throw new ArgumentOutOfRangeException2("destPoints");

		// An empty path is left unchanged. This check also keeps getPoints below from throwing.
		if (getPointCount() == 0)
			return;

		// An unknown mode or a one-point path only closes the current figure.
		if ((mode != 0 && mode != 1) || getPointCount() == 1) {

			closeSubpath();

			return;
		}

		// check clip region for valid size.
		if (clip.getWidth() < 0 || clip.getHeight() < 0)
			return;
		// Negative clip sizes have already returned with no change. A clip that reports empty sets
		// every coordinate to NaN, so the path keeps its structure but loses its positions.
		if (clip.isEmpty()) {
			for (int i = 0; i < getPath().getNumCoords(); ++i) {
				getPath().getCoords()[i] = Float.NaN;
			}
			return;
		}
		// With one or two destination points there is no area to map onto, so every coordinate
		// becomes zero before the optional matrix is applied.
		if (destPoints.length < 3) {
			for (int i = 0; i < getPath().getNumCoords(); ++i) {
				getPath().getCoords()[i] = 0f;
			}
			if (matrix != null)
				transform(matrix);
			return;
		}

		// create triangles of polygon
		PointF[] adjusted = destPoints;
		// Three points are completed to a fourth corner by PointUtils.completeRectangle. The four
		// are then taken in the order orderQuad returns.
		if (destPoints.length == 3) // get 4 points rectangle
			adjusted = PointUtils.completeRectangle(destPoints[0], destPoints[1], destPoints[2]);

		PointF[] pntDest = PointUtils.orderQuad(adjusted[0], adjusted[1], adjusted[2], adjusted[3]);

		// rot scale distribution preparation
		double dWidthDest = PointUtils.distanceBetween(pntDest[0], pntDest[1]);
		// Width and height come from edges 0-1 and 1-2 of the ordered quad. The two angles come
		// from edges 0-1 and 0-3.
		double dHeightDest = PointUtils.distanceBetween(pntDest[1], pntDest[2]);
		double dAngleX = PointUtils.angleBetween(pntDest[0], pntDest[1]);
		double dAngleY = PointUtils.angleBetween(pntDest[0], pntDest[3]);

		// old path rectangle
		RectangleF bounds = new RectangleF((float) getShape().getBounds2D().getX(), (float) getShape().getBounds2D().getY(),
				(float) getShape().getBounds2D().getWidth() == 0 ? 1 : (float) getShape().getBounds2D().getWidth(),
				(float) getShape().getBounds2D().getHeight() == 0 ? 1 : (float) getShape().getBounds2D().getHeight()).copy();

		// A zero bounds width or height was replaced by 1 above, so rsx and rsy below are never
		// zero.
		GraphicsPath bpath = new GraphicsPath();
		bpath.addRectF(bounds);

		// scale
		Matrix transform = new Matrix();
		// rsx and rsy relate the path bounds to the clip. Bounds 200 wide over a clip 100 wide
		// give rsx = 2, so the rectangle is scaled by 0.5.
		double rsx = bounds.getWidth() / clip.getWidth();
		double rsy = bounds.getHeight() / clip.getHeight();
		transform.scale((float)(1 / rsx), (float)(1 / rsy));
		bpath.transform(transform);

		// offsets
		Matrix scale = new Matrix();
		// The two translations shift the scaled rectangle by minus its scaled origin and then by
		// the clip origin.
		scale.translate(-(float) (bounds.getX() * 1.0f / rsx), -(float) (bounds.getY() * 1.0f / rsy));
		scale.translate(-(-clip.getX() * 1.0f), -(-clip.getY() * 1.0f));

		bpath.transform(scale);
		// begin path's mapping
		PointF[] points = getPoints();
		// Mode 0 remaps each point through PointRemapper and flattens with the caller's matrix.
		// Mode 1 maps bilinearly onto the four corners, applies the matrix directly, and then
		// flattens with an identity matrix.
		if (mode == 0) {
			// move nodes into new coord
			for (int i = 0; i < points.length; ++i) {
				points[i] = PointRemapper.remapPoint(bpath.getBounds4(), pntDest[0], dWidthDest, dHeightDest, dAngleX, dAngleY, (points[i]));
			}
			// The remapped points are rebuilt with the old type bytes, so the figure structure
			// stays the same.
			setPoints(points, getPointTypeBytes());
			flattenWithTolerance(matrix, (flatness < 0 || flatness > 1) ? 0.5f : flatness);
		} else {
			PointF[] oldnodes = getPoints();
			BilinearTransform bt = new BilinearTransform(bpath.getBounds4().getMinX(), bpath.getBounds4().getMinY(), bpath.getBounds4().getMaxX(), bpath
					.getBounds4().getMaxY(), new float[] { pntDest[0].getX(), pntDest[0].getY(), pntDest[1].getX(), pntDest[1].getY(), pntDest[2].getX(), pntDest[2].getY(), pntDest[3].getX(), pntDest[3].getY() });

			// move nodes into new trans
			for (int i = 0; i < oldnodes.length; ++i)
				oldnodes[i] = bt.transformPoint((oldnodes[i]));
			setPoints(oldnodes, getPointTypeBytes());
			if (matrix != null)
				transform(matrix);
			flattenWithTolerance(new Matrix(), (flatness < 0 || flatness > 1) ? 0.5f : flatness);
		}
	}

	/**
	 * Widens this path by using custom graphics path for LineCapType.custom caps and LineJoin with default flatness tolerance.
	 * 
	 * @param pen Source pen for widen operation.
	 */
	public void widen(Pen pen) {
		widenWithMatrix(pen, null);
	}

	/**
	 * Widens this path by using custom graphics path for LineCapType.Custom caps and LineJoin with flatness tolerance 2/3.
	 * 
	 * @param pen Source pen for widen operation.
	 * @param matrix Matrix used for flattening the path.
	 */
	public void widenWithMatrix(Pen pen, Matrix matrix) {
		widenOutline(pen, matrix, 0.6666667f);
	}

	// split data on figures
	public GraphicsPath[] splitFigures(boolean mergeAdjacent) {
		if (getPath().getNumPoints() < 2)
			return new GraphicsPath[] { (GraphicsPath) deepClone() };

		// find start indexes
		byte[] types = getPointTypeBytes();
		int[] indexes = new int[types.length];
		int markers = 0;
		for (int i = 0; i < types.length; i++) {
			if (types[i] == 0)
				indexes[markers++] = i;
		}

		// simple shape
		if (markers == 1) {
			return new GraphicsPath[] { (GraphicsPath) deepClone() };
		}
		PointF[] nodes = getPoints();
		List<GraphicsPath> result = new ArrayList<GraphicsPath>();
		// split figures into separate paths
		for (int i = 0; i < markers; i++) {
			// Starts at 0 and 4 in a six-point path give figures of 4 and 2 points.
			int count = (i == markers - 1 ? types.length : indexes[i + 1]) - indexes[i];
			byte[] ptypes = new byte[count];
			PointF[] pnodes = new PointF[count];
			// prepare nodes and types
			for (int j = 0; j < count; j++) {
				pnodes[j] = nodes[indexes[i] + j].copy();
				ptypes[j] = types[indexes[i] + j];
			}
			GraphicsPath np = new GraphicsPath(pnodes, ptypes);
			if (!mergeAdjacent || result.isEmpty())
				result.add(np);
			else {
				GraphicsPath gpath = result.get(result.size() - 1);
				if (!gpath.getPath().isEmpty())
					gpath.addPath(np, false);
				else
					result.add(np);
			}
		}
		return result.toArray(new GraphicsPath[result.size()]);
	}

	/**
	 * Works on a clone. With a matrix, the figure is flattened in transformed space so that
	 * flatness is measured after the transform. It is then mapped back with the inverse for
	 * stroking, and the outline is mapped forward again, so the result is in transformed
	 * coordinates.
	 */
	private static GraphicsPath widenFigure(GraphicsPath fig, Pen pen, Matrix matrix, float flatness) {
		GraphicsPath figure = (GraphicsPath) fig.deepClone();

		GraphicsPath result = new GraphicsPath();
		if (matrix != null) {
			figure.transform(matrix);
			figure.flattenWithTolerance(null, flatness);
			Matrix rv = matrix.copy();
			rv.invert();
			figure.transform(rv);
			result.setShape(PathConverter
					.fromShape(pen.createFillShape(PathConverter
							.toGeneralPath(figure.getPath()))));
			result.transform(matrix);
		} else {
			figure.flattenWithTolerance(null, flatness);
			result.setShape(PathConverter
					.fromShape(pen.createFillShape(PathConverter
							.toGeneralPath(figure.getPath()))));
		}
		return result;
	}

	/**
	 * Widens this path by using custom graphics path for LineCapType.custom caps and LineJoin specified in custom pen.all figures in this path transformed by matrix before flattening with flatness tolerance specified.
	 * 
	 * @param pen Source pen for widen operation.
	 * @param matrix Matrix used for flattening the path.
	 * @param flatness A flatness tolerance.
	 */
	public void widenOutline(Pen pen, Matrix matrix, float flatness) {
		if (pen == null)
			throw new ArgumentNullException2("pen");
		// An empty path is left alone, while a path with a single point throws.
		if (getPointCount() == 0) {
			return;
		}
		if (getPointCount() <= 1) {
			throw new InvalidOperationException2("Path count must be greater than 1");
		}
		// Custom caps are considered only when closeAllSubpaths reports true and there are at
		// least two points. Otherwise both ends stay null and no cap geometry is added.
		boolean hasCaps = closeAllSubpaths() && getPath().getNumPoints() >= 2;
		LineEnds[] ends = hasCaps ? pen.getCustomCaps() : new LineEnds[] { null, null };
		boolean hasCapsField  = (ends[0] != null || ends[1] != null);
		// Caps are applied to a clone, so this path's own points are still available for computing
		// the cap angles further down.
		GraphicsPath sourcePath = (GraphicsPath) deepClone();
		if (ends[0] != null) {
			sourcePath = LineEnds.applyLineEnds(sourcePath, pen.getClampedWidth(), ends[0], true)[1];
		}
		if (ends[1] != null) {
			sourcePath = LineEnds.applyLineEnds(sourcePath, pen.getClampedWidth(), ends[1], false)[1];
		}
		// Each figure is widened separately and appended as its own figure.
		GraphicsPath[] figures = sourcePath.splitFigures(false);
		GraphicsPath fullWiden = new GraphicsPath();
		for (GraphicsPath figure : figures) {
			GraphicsPath widened = widenFigure(figure, pen, matrix, flatness);
			widened.markFigureStarts();
			// for a non-empty source figure clear the 0x80 flag of the last point
			if (!figure.getPath().isEmpty())
				widened.getPath().getPointTypes()[widened.getPath().getNumTypes() - 1] &= ~0x80;
			fullWiden.addPath(widened, false);
		}
		// Cap outlines are widened with a copy of the pen set to miter joins and butt caps, so the
		// pen's own caps are not added again around the cap geometry.
		Pen pen2 = (Pen) pen.deepClone();
		pen2.setLineJoin(java.awt.BasicStroke.JOIN_MITER);
		pen2.setCaps(java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.CAP_BUTT, pen2.getDashCap());
		GraphicsPath capFullPath = new GraphicsPath();
		Matrix[] angles = new Matrix[] { new Matrix(), new Matrix() };
		// prepare ends
		if (hasCapsField)
			LineEnds.computeEndAngles(pen2, PathConverter.toGeneralPath(getPath()), ends[0], ends[1], angles);
		GraphicsPath tmp = null;
		float scale = 1;
		if (hasCapsField)
			for (int capIndex = 0; capIndex < 2; capIndex++) {
				if (ends[capIndex] == null)
					continue;
				if (ends[capIndex].strokePath != null) {
					tmp = ends[capIndex].strokePath;
				}
				else if (ends[capIndex].fillPath != null)
					tmp = ends[capIndex].fillPath;
				// The start cap goes before the widened body and the end cap after it. When there
				// is no start cap, the body is added just before the end cap.
				if (capIndex == 0) {
					if (ends[capIndex].strokePath != null) {
						tmp.transform(angles[0]);
						tmp = widenFigure(tmp, pen2, matrix, flatness);
					}
					else {
						angles[0].scale(scale, scale);
						tmp.transform(angles[0]);
					}
					capFullPath.addPath(tmp, false);
					capFullPath.addPath(fullWiden, false);
				}
				else {
					if (ends[capIndex].strokePath != null) {
						tmp.transform(angles[1]);
						tmp = widenFigure(tmp, pen2, matrix, flatness);
					}
					else {
						angles[1].scale(scale, scale);
						tmp.transform(angles[1]);
					}
					if (capFullPath.getPointCount() <= 0)
						// no start cap was added
						capFullPath.addPath(fullWiden, false);
					capFullPath.addPath(tmp, false);
				}
			}
		// only widened figures
		if (capFullPath.getPointCount() <= 0)
			capFullPath.addPath(fullWiden, true);

		// Without caps, capFullPath holds only the widened figures.
		setShape(capFullPath.getPath());
		// Fill rule 1 corresponds to WIND_NON_ZERO, so overlapping parts of the outline stay
		// filled instead of alternating as they would under even-odd.
		setFillRule(1);
	}

	private void widenPath(Pen pen, Matrix matrix, float flatness) {
		if (pen == null)
			throw new ArgumentNullException2("pen");
		if (getPointCount() == 0) {
			return;
		}
		if (getPointCount() <= 1) {
			throw new InvalidOperationException2("Path count must be greater than 1");
		}

		GraphicsPath tmp = new GraphicsPath();

		LineEnds[] ends = new LineEnds[] { null, null };

		try {
			ends[0] = pen.getCustomStartCap();
		} catch (Exception e) {
		}
		try {
			ends[1] = pen.getCustomEndCap();
		} catch (Exception e) {
		}

		Matrix[] angleMatrixes = new Matrix[] { new Matrix(), new Matrix() };
		LineEnds.computeEndAngles(pen, PathConverter.toGeneralPath(getPath()), ends[0], ends[1], angleMatrixes);

		if (pen.getTransform() != null) {
			// the pen transform is not applied to the caps
		}

		GraphicsPath capPath = null;

		if (!getPath().isEmpty() && getPath().getNumPoints() >= 2) {
			for (int i = 0; i < 2; i++) {
				if (ends[i] == null)
					continue;
				if (ends[i].strokePath != null)
					capPath = ends[i].strokePath;
				else if (ends[i].fillPath != null)
					capPath = ends[i].fillPath;

				if (i == 0) {
					capPath.transform(angleMatrixes[0]);
					tmp.addPath(capPath, false);
					tmp.addPath(this, false);
				} else {
					capPath.transform(angleMatrixes[1]);
					if (tmp.getPointCount() <= 0)
						tmp.addPath(this, false);
					tmp.addPath(capPath, false);
				}
			}
		}
		if (tmp.getPointCount() <= 0)
			tmp.addPath(this, true);

		if (matrix != null) {
			tmp.transform(matrix);
			tmp.flattenWithTolerance(null, flatness);

			Matrix rv = matrix.copy();
			rv.invert();
			tmp.transform(rv);

			setShape(PathConverter.fromShape(pen.createFillShape(PathConverter.toGeneralPath(tmp.getPath()))));
			this.transform(matrix);
		} else {
			tmp.flattenWithTolerance(null, flatness);
			setShape(PathConverter.fromShape(pen.createFillShape(PathConverter.toGeneralPath(tmp.getPath()))));
		}
	}

	// checks whether three points lie on one line
	private static boolean isCollinear(PointF point1, PointF point2, PointF point3) {
		float dY1 = point2.getY() - point1.getY();
		float dX1 = point2.getX() - point1.getX();
		float dY2 = point3.getY() - point2.getY();
		float dX2 = point3.getX() - point2.getX();

		// If either segment has zero length, the points count as collinear only when all three are
		// equal.
		if ((dX1 == 0 && dY1 == 0) || (dX2 == 0 && dY2 == 0))
			return point1.equals(point3) && point2.equals(point3);

		// Vertical and horizontal runs are caught first, so the slope division never sees two zero
		// dx values. If only one dx is zero, its slope is infinite and the result is false. The
		// tolerance is absolute: slopes 1 and 1.005 match.
		if (point1.getX() == point2.getX() && point1.getX() == point3.getX())
			return true;

		if (point1.getY() == point2.getY() && point1.getY() == point3.getY())
			return true;

		// compare the slopes k = dY / dX of both segments
		return Math.abs(dY1 / dX1 - dY2 / dX2) < 0.01f;
	}

	// algorithm just remove subsequent collinear points (means lines with the same angle)
	private void removeRedundantPoints() {

		// Collinear triples lose one point only when that point's type carries both 0x80 and 0x20.
		// The middle point is tried first, then the earliest, then the latest, and points without
		// both flags are always kept.
		PointF[] nodes = getPoints();
		if (nodes.length < 3)
			return;
		byte[] ptypes = getPointTypeBytes();

		LinkedList<PointF> outPoints = new LinkedList<PointF>();
		LinkedList<Integer> outTypes = new LinkedList<Integer>();

		for (PointF point : nodes)
			outPoints.add(point);
		for (byte type : ptypes)
			outTypes.add(BitMath.toInteger(type & 0xFF));

		for (int i = 2; i < outPoints.size(); i++) {

			if (isCollinear(outPoints.get(i), outPoints.get(i - 1), outPoints.get(i - 2))) {

				if (outTypes.get(i - 1) != 0 && ((outTypes.get(i - 1) & 0x80) != 0)
						&& ((outTypes.get(i - 1) & 0x20) != 0)) {
					outPoints.remove(i - 1);
					outTypes.remove(i - 1);
				} else if (outTypes.get(i - 2) != 0 && ((outTypes.get(i - 2) & 0x80) != 0)
						&& ((outTypes.get(i - 2) & 0x20) != 0)) {
					outPoints.remove(i - 2);
					outTypes.remove(i - 2);
				} else if (outTypes.get(i) != 0 && ((outTypes.get(i) & 0x80) != 0)
						&& ((outTypes.get(i) & 0x20) != 0)) {
					outPoints.remove(i);
					outTypes.remove(i);
				}
			}
		}

		PointF[] newNodes = new PointF[outPoints.size()];
		byte[] newTypes = new byte[outTypes.size()];

		for (int i = 0; i < outTypes.size(); i++) {
			newNodes[i] = outPoints.get(i);
			newTypes[i] = outTypes.get(i).byteValue();
		}
		setPoints(newNodes, newTypes);
	}

	// rebuilds the path from points and point types
	void setPoints(PointF[] nodes, byte[] types) {
		setPointsAndTypes(PointHolder.fromPoints(nodes), types);
	}

	/**
	 * Rebuilds the inner path from parallel arrays. The low three bits of each type select the
	 * segment: 0 starts a figure, 1 adds a line, 3 adds a cubic, and other values add no point.
	 * Bits 0x80 and 4 each close the figure after the point, and 0x20 calls setLastSegmentFlag.
	 */
	private void setPointsAndTypes(PointHolder[] pts, final byte[] types) {
		if (pts == null)
			throw new ArgumentNullException2("Value of 'pts' cannot be null");

		if (types == null)
			throw new InvalidDataException2("Value of 'types' cannot be null");

		// The lengths must match. An empty pair passes this check and then fails when types[0] is
		// read.
		if (pts.length != types.length)
			throw new ArgumentOutOfRangeException2("Value of 'pts.length' must be equal to 'types.length'");

		getPath().allocateDefault();
		// A first point that is not a start is turned into one. This writes into the caller's
		// types array.
		if ((types[0] & 0xFF & 7) != 0) {
			types[0] = 0;
		}

		for (int i = 0; i < pts.length; ++i) {
			switch (types[i] & 0xFF & 7) {
			case 0:
				getPath().moveTo(pts[i].getX().floatValue(), pts[i].getY().floatValue());
				break;
			case 1:
				getPath().lineTo(pts[i].getX().floatValue(), pts[i].getY().floatValue());
				break;
			// Type 3 consumes three points, the two control points and the end point, by advancing
			// i twice. Cubic points must come in complete triples, or pts[++i] runs past the
			// array. The close and flag bits below are then read from the end point's type.
			case 3: {
				float cx1 = pts[i].getX().floatValue();
				float cy1 = pts[i].getY().floatValue();
				float cx2 = pts[++i].getX().floatValue();
				float cy2 = pts[i].getY().floatValue();
				float ax2 = pts[++i].getX().floatValue();
				float ay2 = pts[i].getY().floatValue();
				getPath().curveTo(cx1, cy1, cx2, cy2, ax2, ay2);
				break;
			}
			}
			if ((types[i] & 0xFF & 0x80) != 0) {
				getPath().closePath();
			}
			// set CLOSED marker
			if ((types[i] & 0xFF & 4) != 0) {
				getPath().closePath();
			}
			// if the types array has one more element than the points, its last marker is applied too
			if (i == pts.length - 1 && pts.length == (types.length - 1)) {
				if ((types[i + 1] & 0xFF & 0x80) != 0) {
					getPath().closePath();
				}
				// set CLOSED marker
				if ((types[i + 1] & 0xFF & 4) != 0) {
					getPath().closePath();
				}
			}

			if ((types[i] & 0xFF & 0x20) != 0) {
				getPath().setLastSegmentFlag();
			}
		}
	}
}
