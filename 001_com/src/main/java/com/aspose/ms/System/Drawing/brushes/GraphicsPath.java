/*
 * Builds vector paths around a NativePath held in the inherited nativeObject field. Each add
 * method turns its arguments into moveTo, lineTo, Bezier or close calls, or into java.awt.geom
 * shapes handed to addShape. Arcs are converted from angles measured on the ellipse itself into
 * the frame-relative angles Arc2D expects, and cardinal splines are turned into cubic Bezier
 * segments. setPathData rebuilds a path from parallel point and type arrays, while the getters
 * read from a deep clone of the path data. flatten may swap nativeObject for a new path, so a
 * NativePath reference obtained earlier stops reflecting this object.
 */
package com.aspose.ms.System.Drawing.brushes;

import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.ComponentModel.InvalidEnumArgumentException;
import com.aspose.ms.System.DeepCloneable;
import com.aspose.ms.System.Drawing.NativeShape;
import com.aspose.ms.System.Drawing.Pen;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.PointI;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.RectangleI;
import com.aspose.ms.System.Drawing.Region;
import com.aspose.ms.System.NullReferenceException;
import com.aspose.ms.common.ChartContext;
import com.aspose.ms.core.drawing.geom.FlattenedPath;
import com.aspose.ms.core.drawing.geom.GeomPoint;
import com.aspose.ms.core.drawing.geom.NativePath;

import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.RectangularShape;
import java.util.stream.Stream;

/**
 * Every method reads nativeObject through getNativePath at call time, so a replacement made by
 * flatten is seen by all later calls.
 */
public final class GraphicsPath extends NativeShape implements DeepCloneable {
    @Override
    public Object deepClone() {
        // The result of the native path's deepClone is wrapped through the private constructor, so
        // the clone gets its own NativePath object.
        final NativePath clone = (NativePath) getNativePath().deepClone();
        return new GraphicsPath(clone);
    }

    private GraphicsPath(NativePath path) {
        super(path);
    }

    public NativePath getNativePath() {
        return (NativePath) nativeObject;
    }

    /**
     * Fill mode 0 is the default; setFillMode accepts only 0 and 1.
     */
    public GraphicsPath() {
        this(0);
    }

    /**
     * The mode goes straight to NativePath.toFillRule; unlike setFillMode, no range check happens
     * here.
     */
    public GraphicsPath(int fillMode) {
        this(new NativePath());
        getNativePath().setFillRule(NativePath.toFillRule(fillMode));
    }

    public GraphicsPath(PointF[] pts, byte[] types) {
        this(pts, types, 0);
    }

    /**
     * The fill rule is set before the points are loaded, then pts and types are replayed through
     * setPathData.
     */
    private GraphicsPath(GeomPoint[] pts, byte[] types, int fillMode) {
        this(new NativePath());

        getNativePath().setFillRule(NativePath.toFillRule(fillMode));

        setPathData(pts, types);
    }

    private GraphicsPath(PointF[] pts, byte[] types, int fillMode) {
        this(GeomPoint.fromPointF(pts), types, 0);
    }

    /**
     * Values outside 0..1 raise InvalidEnumArgumentException before the native path is touched.
     */
    public void setFillMode(int value) {
        if (value < 0 || value > 1) {
            throw new InvalidEnumArgumentException("value");
        }
        getNativePath().setFillRule(NativePath.toFillRule(value));
    }

    private PathData copyPathData() {
        final NativePath nativePath = getNativePath();
        final PathData pathData = nativePath.getPathData();
        // get copy from PathData.
        return (PathData) pathData.deepClone();
    }

    /**
     * An empty path raises ArgumentException instead of returning an empty array.
     */
    public PointF[] getPoints() {
        if (getPointCount() <= 0) {
            throw new ArgumentException("Parameter is invalid");
        }
        PathData pd = copyPathData();
        return pd.points;
    }

    /**
     * An empty type array raises ArgumentException; the array returned comes from a fresh clone.
     */
    public byte[] getTypes() {
        PathData pd = copyPathData();
        if (pd.types.length <= 0) {
            throw new ArgumentException("Parameter is invalid");
        }

        pd = copyPathData();
        return pd.types;
    }

    /**
     * The count is the length of the cloned point array, so each call copies the whole path data.
     */
    public int getPointCount() {
        PathData pd = copyPathData();
        return pd.points.length;
    }

    /**
     * A sweep of 360 or more adds a full ellipse; any smaller sweep, negative ones included,
     * becomes an open Arc2D whose start and extent are converted by ellipseAngle. Arc2D counts
     * positive angles counter-clockwise, so both are negated. Example: a 200 by 100 box with start
     * 0 and sweep 45 gives from 0 and delta about 63.43, so Arc2D gets start 0 and extent -63.43.
     */
    public void addArc(float x, float y, float width, float height, float startAngle, float sweepAngle) {
        RectangularShape a;
        if (sweepAngle >= 360) {
            a = new Ellipse2D.Float(x, y, width, height);
        } else {
            double ratioSq = (double) (width / height) * (width / height);
            double from = ellipseAngle(ratioSq, startAngle);
            double delta = ellipseAngle(ratioSq, startAngle + sweepAngle) - from;

            a = new Arc2D.Double(x, y, width, height, -from, -delta, java.awt.geom.Arc2D.OPEN);
        }
        getNativePath().addShape(a);
    }

    /**
     * Converts an angle measured on the ellipse into the frame-relative angle used by Arc2D, where
     * tan(result) = (width/height) * tan(angle). acos only yields 0 to 90 degrees, so the quadrant
     * of |angle| picks a reflection, the sign of angle is restored, and whole turns are added
     * back.
     */
    private static double ellipseAngle(double ratioSq, double angle) {
        double angleR = Math.toRadians(angle);
        double tanV = Math.tan(angleR);
        // cos(result) = 1/sqrt(1 + tan(result)^2), so this recovers the angle whose tangent is
        // sqrt(ratioSq) times tanV, folded into 0..90 degrees.
        double cosV = 1 / Math.sqrt(ratioSq * (tanV * tanV) + 1);
        double angleC = Math.toDegrees(Math.acos(cosV));
        // Example with ratioSq 4: angle 135 has tan -1, the fold gives 63.43, and quadrant 1 turns
        // that into 180 - 63.43 = 116.57.
        switch ((Math.abs((int) angle) / 90) & 0x03) {
            case 0:
                break;
            case 1:
                angleC = 180 - angleC;
                break;
            case 2:
                angleC += 180;
                break;
            case 3:
                angleC = 360 - angleC;
                break;
        }
        if (angle < 0) {
            angleC = -angleC;
        }
        // (int) angle / 360 truncates toward zero. With ratioSq 4, 405 becomes 63.43 + 360 =
        // 423.43, and -45 becomes -63.43 with no turn added.
        return angleC + ((int) angle / 360) * 360;
    }

    public void addBezier(PointF pt1, PointF pt2, PointF pt3, PointF pt4) {
        addBezier(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY(), pt3.getX(), pt3.getY(), pt4.getX(), pt4.getY());
    }

    public void addBezier(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        CubicCurve2D.Float a = new CubicCurve2D.Float(x1, y1, x2, y2, x3, y3, x4, y4);
        getNativePath().addShape(a);
    }

    public void addEllipse(float x, float y, float width, float height) {
        Ellipse2D.Float a = new Ellipse2D.Float(x, y, width, height);
        // Unlike the other shape adders, this passes false as the second addShape argument, the
        // flag addPath uses to request connection.
        getNativePath().addShape(a, false);
    }

    public void addEllipseAtOrigin(int x, int y, int width, int height) {
        addEllipse(0, 0, width, height);
    }

    public void addLine(float x1, float y1, float x2, float y2) {
        Line2D.Float a = new Line2D.Float(x1, y1, x2, y2);
        getNativePath().addShape(a);
    }

    public void addLineBetween(PointF point1, PointF point2) {
        addLine(point1.getX(), point1.getY(), point2.getX(), point2.getY());
    }

    /**
     * While a figure is open, the first point is joined to the current last point by a line. That
     * line is skipped when the two points coincide, so no zero-length segment appears; otherwise
     * the first point starts a new figure with moveTo. Example: last point (5,5) and points
     * (5,5),(9,5) add a single lineTo to (9,5).
     */
    public void addLines(PointF[] points) {
        GeomPoint[] pts = GeomPoint.fromPointF(points);

        if (pts == null) {
            throw new ArgumentNullException("Value of 'points' cannot be null");
        }
        if (pts.length == 0) {
            throw new ArgumentException("Value of 'points' cannot be empty");
        }
        if (getNativePath().isNewFigure()) {
            getNativePath().addMoveTo(pts[0].getX().floatValue(), pts[0].getY().floatValue());
        } else {
            if (pts[0].getX().floatValue() != getNativePath().getLastPoint().getX() || pts[0].getY().floatValue() != getNativePath().getLastPoint().getY()) {
                getNativePath().addLineTo(pts[0].getX().floatValue(), pts[0].getY().floatValue());
            }
        }
        for (int i = 1; i < pts.length; i++) {
            getNativePath().addLineTo(pts[i].getX().floatValue(), pts[i].getY().floatValue());
        }
    }

    /**
     * At least three points are needed. Each polygon opens a new figure with moveTo and is closed
     * at the end, so it never joins the previous figure.
     */
    public void addPolygon(PointF[] points) {
        GeomPoint[] pts = GeomPoint.fromPointF(points);

        if (pts == null) {
            throw new ArgumentNullException("points");
        }
        if (pts.length < 3) {
            throw new ArgumentException("Invalid parameter used.");
        }

        getNativePath().addMoveTo(pts[0].getX().floatValue(), pts[0].getY().floatValue());

        for (int i = 1; i < pts.length; i++) {
            // With more than three points, a final point equal to the first is dropped because
            // closeFigure already returns to the start; with exactly three points it is kept.
            // Example: a square given as five points, the fifth repeating the first, adds four
            // points.
            if (pts.length > 3 && i == pts.length - 1
                    && pts[i].value.equals(pts[0].value)) {
                break;
            }
            getNativePath().addLineTo(pts[i].getX().floatValue(), pts[i].getY().floatValue());
        }

        getNativePath().closeFigure();
    }

    /**
     * A zero or negative width or height adds nothing and throws nothing. Otherwise the four
     * corners go right, down and left from the top-left in screen coordinates, as one closed
     * figure.
     */
    public void addRectangle(float x, float y, float width, float height) {
        if (width > 0 && height > 0) {
            getNativePath().addMoveTo(x, y);
            getNativePath().addLineTo(x + width, y);
            getNativePath().addLineTo(x + width, y + height);
            getNativePath().addLineTo(x, y + height);
            getNativePath().closeFigure();
        }

    }

    public void addRectangleF(RectangleF rect) {
        addRectangle(rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
    }

    public void addRectangleI(RectangleI rect) {
        addRectangle(rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
    }

    public void addPath(GraphicsPath addingPath, boolean connect) {
        if (addingPath == null) {
            throw new ArgumentNullException("Value of 'addingPath' cannot be null");
        }

        // Connection is requested only when connect is true and neither this path nor the added
        // path is waiting to start a new figure; otherwise false is passed.
        boolean connectLast = (connect && !getNativePath().isNewFigure() && !addingPath.getNativePath().isNewFigure()) ? true : false;

        getNativePath().addShape(addingPath.getNativePath(), connectLast);
    }

    public PointF getLastPoint() {
        return getNativePath().getLastPoint();
    }

    public RectangleF getBounds() {
        return getBoundsWithPen(null, null);
    }

    /**
     * A path whose box reaches or passes the edges of Region.INFINITE gets a copy of that region's
     * bounds. Other paths are measured by computeBounds with the optional matrix and pen, and a
     * false result becomes ArgumentException. getBounds passes null for both.
     */
    public RectangleF getBoundsWithPen(Matrix matrix, Pen pen) {
        // get the bounds of the infinite region.
        RectangleF clip = new RectangleF(Region.INFINITE.getBounds());

        RectangleF shapeBounds = new RectangleF(getNativePath().getBounds2D());
        // a path reaching the region's edges gets the region's bounds
        if (shapeBounds.getLeft() <= clip.getLeft() || shapeBounds.getTop() <= clip.getTop() ||
                shapeBounds.getWidth() >= clip.getWidth() || shapeBounds.getHeight() >= clip.getHeight()) {
            return clip.copy();
        }

        // computeBounds writes its result into this holder's value field, which is what gets
        // returned.
        ChartContext<RectangleF> bounds = new ChartContext<RectangleF>(new RectangleF());

        if (!getNativePath().computeBounds(bounds, matrix, pen)) {
            throw new ArgumentException();
        }

        return bounds.value;
    }

    /**
     * A null matrix raises ArgumentNullException; otherwise the matrix's AffineTransform is
     * applied to the native path's points.
     */
    public void transform(Matrix matrix) {
        if (matrix == null) {
            throw new ArgumentNullException("matrix");
        }

        getNativePath().applyTransform(matrix.getTransform());
    }

    public boolean isVisible(PointI point) {
        // Integer coordinates are widened to float before the containment test.
        return getNativePath().contains((float) point.getX(), (float) point.getY());
    }

    public void reset() {
        getNativePath().resetPath();
    }

    /**
     * Uses tension 0.5 and spans every point: offset 0 and points.length - 1 segments.
     */
    public void addCurve(PointF[] points) {
        addCurve(GeomPoint.fromPointF(points), 0.5f);
    }

    private void addCurve(GeomPoint[] points, float tension) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'points' cannot be null");
        }

        addCardinalSpline(points, 0, points.length - 1, tension);
    }

    /**
     * Copies points offset through offset + numberOfSegments into a flat x,y float array, padded
     * by one neighbor on each side; where the range touches an end of points, the end point is
     * repeated instead. Example: three points, offset 0, two segments give p0,p0,p1,p2,p2. The
     * spline joins the current figure unless a new figure is pending.
     */
    private void addCardinalSpline(GeomPoint[] points, int offset, int numberOfSegments, float tension) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'points' cannot be null");
        }
        if (points.length < 2) {
            throw new ArgumentException("Value of 'points' is not valid");
        }
        if (numberOfSegments <= 0) {
            throw new ArgumentException("Value of 'numberOfSegments' is not valid");
        }
        if (offset < 0) {
            throw new ArgumentException("Value of 'offset' is not valid");
        }
        // The last point used, at index offset + numberOfSegments, must exist in points.
        if (offset + numberOfSegments >= points.length) {
            throw new ArgumentException("Value of 'offset' or 'numberOfSegments' is not valid");
        }

        // After the increment, numberOfSegments holds the number of points in range; the array
        // holds those pairs plus two padding pairs.
        float[] pts = new float[(++numberOfSegments << 1) + 4];

        int i = offset + numberOfSegments;
        int j = pts.length;
        // No neighbor follows the range, so the last point becomes the trailing padding and i
        // steps back onto it, leaving the loop to write it a second time.
        if (i == points.length) {
            pts[--j] = points[--i].getY().floatValue();
            pts[--j] = points[i].getX().floatValue();
        }

        // Fills pairs downward from index i until the array is full or points run out; with offset
        // greater than 0 the point before the range lands in the leading slot.
        while (j > 0 && i >= 0) {
            pts[--j] = points[i].getY().floatValue();
            pts[--j] = points[i--].getX().floatValue();
        }
        // j is still 2 only when offset was 0, so the first point doubles as its own leading
        // neighbor.
        if (j > 0) {
            pts[1] = points[0].getY().floatValue();
            pts[0] = points[0].getX().floatValue();
        }

        boolean connect = (!getNativePath().isNewFigure()) ? true : false;
        addCardinalSpline(pts, tension, connect);
    }

    public void addCardinalSpline(PointI[] points, int offset, int numberOfSegments, float tension) {
        // A null array stays null and an empty one becomes empty, so the private overload reports
        // them with its own exceptions.
        addCardinalSpline((points == null) ? null
                : ((points.length == 0) ? new GeomPoint[0]
                        : Stream.of(points).map(p -> new GeomPoint(p))
                                .toArray(GeomPoint[]::new)),
                offset, numberOfSegments, tension);
    }

    public void addCardinalSpline(PointF[] points, int offset, int numberOfSegments, float tension) {
        addCardinalSpline(GeomPoint.fromPointF(points), offset, numberOfSegments, tension);
    }

    /**
     * Turns the padded array into cubic Bezier segments. The segment from P[k] to P[k+1] uses the
     * control points P[k] + t/3 * (P[k+1] - P[k-1]) and P[k+1] - t/3 * (P[k+2] - P[k]), where t is
     * the tension. A repeated end point makes that end's tangent follow its single neighboring
     * chord.
     */
    private void addCardinalSpline(float[] pts, float tension, boolean connect) {
        float tension3 = tension / 3;

        if (connect) {
            if (pts[2] != getNativePath().getLastPoint().getX() || pts[3] != getNativePath().getLastPoint().getY()) {
                // in case of start point and last line point is equal
                // extra line not added
                getNativePath().addLineTo(pts[2], pts[3]);
            }
        } else {
            getNativePath().addMoveTo(pts[2], pts[3]);
        }

        // compute initial control points

        float deltaX = pts[4] - pts[0];
        float deltaY = pts[5] - pts[1];

        float startCX = pts[2] + tension3 * deltaX;
        float startCY = pts[3] + tension3 * deltaY;

        // compute inner points

        int lastPoint = pts.length - 4;
        // lastPoint stops before the trailing padding, so the loop runs once per segment; with an
        // array of length 10 it runs for i = 2 and i = 4. Each end control point and the next
        // segment's start control point lie symmetrically about the shared point, so consecutive
        // segments meet smoothly.
        for (int i = 2; i < lastPoint; i += 2) {
            int i0 = i;
            int j0 = i + 1;
            int i1 = i + 2;
            int j1 = i + 3;
            int i2 = i + 4;
            int j2 = i + 5;

            deltaX = pts[i2] - pts[i0];
            deltaY = pts[j2] - pts[j0];

            float lastCX = pts[i1] - tension3 * deltaX;
            float lastCY = pts[j1] - tension3 * deltaY;

            getNativePath().addBezierTo(startCX, startCY, lastCX, lastCY, pts[i1], pts[j1]);
            startCX = pts[i1] + tension3 * deltaX;
            startCY = pts[j1] + tension3 * deltaY;
        }
    }

    /**
     * An empty path returns at once. Every point followed by a start point (type 0) gets the 0x80
     * close flag, then any figure still open at the end is closed through closeFigure.
     */
    public void closeSubpaths() {
        if (getPointCount() <= 0) {
            return;
        }

        byte[] types = getNativePath().getTypes();

        // a start point marks the previous point as closing its figure
        for (int i = 1; i < getNativePath().getPointCount(); i++) {
            if (types[i] == 0) {
                types[i - 1] |= 0x80;
            }
        }

        if (!getNativePath().isNewFigure()) {
            getNativePath().closeFigure();
        }
    }

    public void closeFigure() {
        getNativePath().closeFigure();
    }

    public void flatten() {
        // Flattens with no transform and a flatness of 0.25.
        flatten(null, 0.25F);
    }

    /**
     * A path without curves only gets the transform, if any. Otherwise the transform is passed on
     * to flattening, and the flattened output is added to a new NativePath that replaces
     * nativeObject.
     */
    public void flatten(Matrix matrix, float flatness) {
        final AffineTransform transform = (matrix != null) ? matrix.getTransform()
                : null;
        // When a path contains curves, the Flatten method converts those curves to a sequence of
        // connected lines,
        // where the largest gap between the curve and the approximating lines is specified by
        // flatness.
        if (!getNativePath().hasCurves()) {
            if (transform != null) {
                getNativePath().applyTransform(transform);
            }
            return;
        }
        final FlattenedPath flatPath = getNativePath().flatten(transform, flatness);
        final NativePath temp = new NativePath();
        temp.addShape(flatPath, false);
        nativeObject = temp;
    }

    public void reverse() {
        getNativePath().reverse();
    }

    /**
     * A path waiting for a new figure counts as closed. Otherwise the path counts as closed when
     * any point carries the 0x80 flag, so one closed figure among several open ones is enough to
     * return true.
     */
    public boolean isClosed() {
        if (getNativePath().isNewFigure()) {
            return true;
        }

        byte[] types = getTypes();

        for (int i = 0; i < types.length; i++) {
            if ((types[i] & 0x80) != 0)
                return true;
        }
        return false;
    }

    /**
     * Package-level entry that converts PointF to GeomPoint before replaying.
     */
    void setPathData(PointF[] pts, byte[] types) {
        setPathData(GeomPoint.fromPointF(pts), types);
    }

    /**
     * Clears the native path, then replays each type byte as moveTo, lineTo or a three-point
     * Bezier, followed by its flags. A broken Bezier run empties the whole path instead of
     * throwing.
     */
    private void setPathData(GeomPoint[] pts, byte[] types) {
        if (pts == null) {
            throw new ArgumentNullException("Value of 'pts' cannot be null");
        }
        if (types == null) {
            throw new NullReferenceException("Value of 'types' cannot be null");
        }
        if (pts.length != types.length) {
            throw new ArgumentException("Value of 'pts.length' must be equal to 'types.length'");
        }

        getNativePath().clearPath();

        // start point must be moveTo
        if (types.length > 0 && (types[0] & 0xFF & 7) != 0) {
            types[0] = 0;
        }

        for (int n = 0; n < pts.length; n++) {
            // the low three bits hold the point type: 0 start, 1 line, 3 bezier
            switch ((types[n] & 0xFF) & 7) {
                case 0:
                    getNativePath().addMoveTo(pts[n].getX().floatValue(), pts[n].getY().floatValue());
                    break;
                case 1:
                    getNativePath().addLineTo(pts[n].getX().floatValue(), pts[n].getY().floatValue());
                    break;
                case 3:
                    // A Bezier needs this point and the next two all typed 3. Otherwise the path
                    // is rebuilt from empty arrays, leaving it blank, and the rest of the input is
                    // ignored. Example: types 0,3,3 fail at n = 1, since n + 2 = 3 reaches the
                    // length.
                    if (n + 2 >= pts.length ||
                            (types[n + 1] & 0xFF & 7) != 3
                            || (types[n + 2] & 0xFF & 7) != 3) {
                        setPathData(new PointF[0], new byte[0]);
                        return;
                    }

                    getNativePath().addBezierTo(
                            pts[n + 0].getX().floatValue(), pts[n + 0].getY().floatValue(),
                            pts[n + 1].getX().floatValue(), pts[n + 1].getY().floatValue(),
                            pts[n + 2].getX().floatValue(), pts[n + 2].getY().floatValue());
                    // Skips the two points just consumed, so the close and marker flags below are
                    // read from the Bezier's end point.
                    n += 2;
                    break;
            }

            // Both 0x80 and 4 close the current figure after this point.
            if ((types[n] & 0xFF & 0x80) != 0) {
                getNativePath().closeFigure();
            }

            if ((types[n] & 0xFF & 4) != 0) {
                getNativePath().closeFigure();
            }

            if (n == pts.length - 1 && pts.length + 1 == types.length) {
                if ((types[n + 1] & 0xFF & 0x80) != 0) {
                    getNativePath().closeFigure();
                }
                if ((types[n + 1] & 0xFF & 4) != 0) {
                    getNativePath().closeFigure();
                }
            }

            // 0x20 sets a marker once the point and any closing have been handled.
            if ((types[n] & 0xFF & 0x20) != 0) {
                getNativePath().setMarker();
            }
        }
    }
}
