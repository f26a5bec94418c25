/*
 * Stores a 2D path as two parallel arrays: one type byte per point and an interleaved x,y float
 * pair per point. A cubic curve takes three points, each typed SEG_CUBICTO. A close is recorded as
 * bit 0x80 on the last point's type, and bit 0x20 is an extra marker bit. moveTo, lineTo, curveTo
 * and closePath append to the arrays, and appendShape reads any PathIterator, raising quadratic
 * segments to cubics. Shape queries go through a GeneralPath rebuilt on each call. normalizePath
 * flattens cubics into lines, and computeShapeMetrics runs it on a deep copy to measure bounds.
 * Every mutator calls clearCache.
 */
package com.aspose.slides.geometry.path;

import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArrayHelper2;
import com.aspose.slides.arrays.DeepCloneable;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.geometry.Matrix;
import com.aspose.slides.drawing.geometry.PathData;
import com.aspose.slides.runtime.util.Ref;
import com.aspose.slides.runtime.core.base.common.shared.helpers.lang.ByteCache;
import com.aspose.slides.runtime.core.base.common.shared.helpers.lang.ExceptionHelper;
import com.aspose.slides.runtime.core.base.common.shared.helpers.lang.ExceptionInfo;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.IllegalPathStateException;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public class GraphicsPath implements DeepCloneable, Shape, Cloneable {
    public static final int WIND_EVEN_ODD = PathIterator.WIND_EVEN_ODD;
    public static final int WIND_NON_ZERO = PathIterator.WIND_NON_ZERO;
    public static final byte SEG_MOVETO = PathIterator.SEG_MOVETO;
    public static final byte SEG_LINETO = PathIterator.SEG_LINETO;
    public static final byte SEG_QUADTO = PathIterator.SEG_QUADTO;
    public static final byte SEG_CUBICTO = PathIterator.SEG_CUBICTO;
    public static final byte SEG_CLOSE = PathIterator.SEG_CLOSE;
    /**
     * Masks a type byte down to its segment kind, dropping the 0x20 and 0x80 flag bits; for
     * example 0x81 & 7 gives SEG_LINETO.
     */
    public static final byte SEG_TYPE_MASK = 7;

    /**
     * One entry per stored point, so numTypes equals numCoords / 2 when the path is built through
     * the public builders; only the first numTypes entries are meaningful.
     */
    private byte[] pointTypes;
    /**
     * x,y pairs for each point; the array may be longer than numCoords because it grows ahead of
     * use.
     */
    private float[] coords;
    private int numTypes;
    private int numCoords;
    private int windingRule;

    private PathData cachedPathData;
    private GeneralPath awtPath;

    private static final int DEFAULT_CAPACITY = 20;
    private static final int MAX_GROW = 500;

    /**
     * A flag kept apart from the point count: builders clear it, while closePath, reset and
     * markEmpty set it; appendShape(Shape) uses it to decide whether to connect.
     */
    private boolean empty = true;

    public GraphicsPath() {
        this(WIND_NON_ZERO, DEFAULT_CAPACITY, DEFAULT_CAPACITY);
    }

    public GraphicsPath(int rule) {
        this(rule, DEFAULT_CAPACITY, DEFAULT_CAPACITY);
    }

    public GraphicsPath(int rule, int initialCapacity) {
        this(rule, initialCapacity, initialCapacity);
    }

    /**
     * Copies the shape's outline untransformed, taking its winding rule and starting unconnected.
     */
    public GraphicsPath(Shape s) {
        this(WIND_NON_ZERO, DEFAULT_CAPACITY, DEFAULT_CAPACITY);

        PathIterator pi = s.getPathIterator(null);
        setWindingRule(pi.getWindingRule());
        if (pi instanceof TransformedIterator)
            appendTransformedIterator((TransformedIterator) pi, false);
        else if (pi instanceof FlatteningIterator)
            appendFlatIterator((FlatteningIterator) pi, false);
        else
            appendIterator(pi, false);
    }

    /**
     * Capacity is counted in points, so the coordinate array gets twice initialCoords floats.
     */
    private GraphicsPath(int rule, int initialTypes, int initialCoords){
        allocate(initialTypes, initialCoords);
        setWindingRule(rule);
    }
    /**
     * Rebuilds the GeneralPath on every call, so each contains or intersects call pays for a full
     * conversion.
     */
    private GeneralPath getAwtPath(){
        awtPath = createAwtPath();

        return awtPath;
    }

    public byte[] getPointTypes() {
        return pointTypes; }
    public float[] getCoords() {
        return coords; }
    public int getNumTypes() {
        return numTypes; }
    public int getNumCoords() {
        return numCoords; }
    public boolean isEmpty(){ return empty;}
    public int getNumPoints(){ return getNumCoords()/2;}
    /**
     * Builds a fresh PathData on every call; later edits to this path do not reach a PathData
     * already returned.
     */
    public PathData getPathData()
    {
        cachedPathData = createPathData();

        return cachedPathData;
    }
    private void clearCache(){
        cachedPathData = null;
        awtPath = null;
    }
    private GeneralPath createAwtPath(){
        GeneralPath p = PathConverter.toGeneralPath(this);

        return p;
    }
    /**
     * Copies the used type bytes one to one and turns each x,y pair into a PointF; moveTo(0,0),
     * lineTo(10,0) gives flags [0,1] and segments [(0,0),(10,0)].
     */
    private PathData createPathData()
    {
        PathData path = new PathData();
        path.setFlags(new byte[getNumTypes()]);

        Class componentType;

        // The PointF element class is looked up once and kept in the shared static field for later
        // calls.
        if (cachedComponentType == null) {
            cachedComponentType = new PointF[0].getClass().getComponentType();
        }

        componentType = cachedComponentType;

        path.setSegments((PointF[]) ArrayHelper2.createArray(componentType,getNumPoints()));

        for (int k = 0; k < getNumTypes(); k++)
            path.getFlags()[k] = getPointTypes()[k];

        for (int k = 0; k < getNumPoints(); k++) {
            PointF point = new PointF(getCoords()[k * 2], getCoords()[k * 2 + 1]);

            path.getSegments()[k] = point;
        }

        return path;
    }
    /**
     * Connects to the existing outline only while the path is flagged non-empty, so after
     * closePath the appended shape starts its own subpath.
     */
    public void appendShape(Shape s){
        appendShape(s, !isEmpty());
    }
    public void appendTransformedIterator(TransformedIterator pi, boolean connect){
        appendIterator(pi, connect);
    }
    public void appendFlatIterator(FlatteningIterator pi, boolean connect){
        appendIterator(pi, connect);
    }
    /**
     * Walks the iterator and appends each segment through the public builders, tracking the last
     * end point in curX/curY so a quadratic can be raised to a cubic. The local six-float buffer
     * shadows the coords field.
     */
    private void appendIterator(PathIterator pi, boolean connect){
        clearCache();

        float[] coords = new float[6];
        float curX = 0f;
        float curY = 0f;

        empty = false;
        while (!pi.isDone()) {
            int segType = pi.currentSegment(coords);
            int gpSegType = segType & SEG_TYPE_MASK;

            switch (gpSegType) {
                case SEG_MOVETO:
                    // When connecting, the first move becomes a line to the new start; if the last
                    // point is unclosed and already sits there, the move is dropped so no
                    // zero-length line is added.
                    if (connect && getNumTypes() >= 1 && numCoords >= 2) {
                        if ((pointTypes[getNumTypes() - 1] & 0x80) != 0x80 && this.coords[numCoords - 2] == coords[0]
                                && this.coords[numCoords - 1] == coords[1])
                            break;
                        lineTo(coords[0], coords[1]);

                        curX = coords[0];
                        curY = coords[1];
                        break;
                    }
                    moveTo(coords[0], coords[1]);
                    curX = coords[0];
                    curY = coords[1];
                    break;
                case SEG_LINETO:
                    lineTo(coords[0], coords[1]);
                    curX = coords[0];
                    curY = coords[1];
                    break;
                case SEG_CLOSE:
                case 0x80:
                    closePath();
                    break;
                case SEG_QUADTO:
                    // quadratic control point raised to two cubic control points
                    float c1x = curX + 0.6666667f * (coords[0] - curX);
                    float c1y = curY + 0.6666667f * (coords[1] - curY);
                    float c2x = coords[2];
                    float c2y = coords[3];
                    curveTo(c1x, c1y, c1x + 0.33333334f * (c2x - curX), c1y + 0.33333334f * (c2y - curY), c2x, c2y);
                    curX = c2x;
                    curY = c2y;
                    break;
                case SEG_CUBICTO:
                    curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
                    curX = coords[4];
                    curY = coords[5];
                    break;
            }

            // Flag bits on the incoming type code apply to the point just stored: 0x80 or 0x4
            // closes the subpath, and 0x20 is copied onto the last type byte.
            if (gpSegType != 0x80 && gpSegType != SEG_CLOSE) {
                if ((segType & 0x80) == 0x80)
                    closePath();
                else if ((segType & 0x4) == 0x4)
                    closePath();
            }
            if ((segType & 0x20) == 0x20) {
                this.pointTypes[this.numTypes - 1] = ((byte) (this.pointTypes[this.numTypes - 1] | 0x20));
            }
            pi.next();
            // Only the very first segment of the iterator can be connected.
            connect = false;
        }
    }
    public void appendShape(Shape s, boolean connect){

        PathIterator pi = s.getPathIterator(null);
        if (pi instanceof TransformedIterator)
            appendTransformedIterator((TransformedIterator) pi, connect);
        else if (pi instanceof FlatteningIterator)
            appendFlatIterator((FlatteningIterator) pi, connect);
        else
            appendIterator(pi, connect);
    }
    /**
     * Starts from a field-by-field copy, then gives the copy its own type and coordinate arrays so
     * edits to one path do not change the other.
     */
    public Object deepClone()
    {
        GraphicsPath retval = (GraphicsPath)cloneObject();
        retval.pointTypes = (byte[])(pointTypes.clone());
        retval.coords = (float[])(coords.clone());
        retval.empty = empty;
        return retval;
    }
    /**
     * With fewer than two points this does nothing. Otherwise it adds no point and only sets bit
     * 0x80 on the last type.
     */
    public void closePath(){
        clearCache();

        if (getNumPoints() <= 1)
            return;

        if (numTypes == 0) {
            ensureCapacity(1, 0, true);
            pointTypes[numTypes++] = (byte) 0x80;
        }
        else if (numTypes > 0)
            pointTypes[numTypes - 1] |= 0x80;

        // Marking the path empty makes a later appendShape(Shape) start a new subpath instead of
        // joining this closed one.
        empty = true;
    }
    /**
     * Flattens the cubic (x1,y1),(ctrlx1,ctrly1),(ctrlx2,ctrly2),(x2,y2) by recursive halving,
     * adding only piece end points to pl, so the caller must already hold the start point. It
     * returns false once a piece at depth 10 is still not flat, which bounds the output at 1024
     * points; the false passes up through every level.
     */
    static boolean flattenCubic(float x1, float y1, float ctrlx1, float ctrly1, float ctrlx2, float ctrly2, float x2, float y2, float flatness, int limit, List<PointF> pl)
    {
        boolean isFlat = false;
        boolean isDegenerate = false;
        float dx1 = ctrlx1 - x1;
        float dy1 = ctrly1 - y1;
        float dx2 = ctrlx2 - x1;
        float dy2 = ctrly2 - y1;
        float bx = x2 - x1;
        float by = y2 - y1;
        float ex = x2 - ctrlx2;
        float ey = y2 - ctrly2;
        float tolerance = flatness;
        // denom is the squared chord length, and tolerance is compared against squared distances
        // throughout.
        float denom = bx * bx + by * by;

        // a short chord counts as flat only when both control points stay near the start point
        if (denom < tolerance) {
            if (dx1 * dx1 + dy1 * dy1 < tolerance && dx2 * dx2 + dy2 * dy2 < tolerance)
                isFlat = true;
            else
                isDegenerate = true;
        }
        if (!isFlat && !isDegenerate) {
            // control polygon tests; a piece that passes all of them is flat
            float limitSq = tolerance * denom;
            float dot1 = dx1 * bx + dy1 * by;
            float cross1 = dy1 * bx - dx1 * by;
            float dot2 = dx2 * bx + dy2 * by;
            float cross2 = dy2 * bx - dx2 * by;
            float dot3 = ex * bx + ey * by;
            boolean outside = false;
            if (cross1 * cross1 > limitSq)
                outside = true;
            else if (cross2 * cross2 > limitSq)
                outside = true;
            else if (dot1 < 0.0 && dot1 * dot1 > limitSq)
                outside = true;
            else if (dot3 < 0.0 && dot3 * dot3 > limitSq)
                outside = true;
            else if (dot1 >= dot2)
                outside = true;
            isFlat = !outside;
        }
        // A flat piece adds its end point; any other piece is split further.
        if (isFlat) {

            pl.add(new PointF(x2,y2));

            return true;
        } else if (limit >= 10)
            return false;

        float x1a, y1a, x2a, y2a, xa, ya, xb, yb;
        float x12, y12;

        // De Casteljau split at t = 0.5; for x values 0, 0, 4, 4 it gives x1a = 0, xa = 1, xb = 3,
        // x2a = 4 and midpoint x12 = 2.
        x1a = (x1 + ctrlx1) * 0.5f;
        y1a = (y1 + ctrly1) * 0.5f;
        xa = (x1 + 2 * ctrlx1 + ctrlx2) * 0.25f;
        ya = (y1 + 2 * ctrly1 + ctrly2) * 0.25f;
        xb = (ctrlx1 + 2 * ctrlx2 + x2) * 0.25f;
        yb = (ctrly1 + 2 * ctrly2 + y2) * 0.25f;
        x2a = (ctrlx2 + x2) * 0.5f;
        y2a = (ctrly2 + y2) * 0.5f;
        x12 = (xa + xb) * 0.5f;
        y12 = (ya + yb) * 0.5f;

        if (!flattenCubic(x1, y1, x1a, y1a, xa, ya, x12, y12, flatness, limit + 1, pl))
            return false;
        if (!flattenCubic(x12, y12, xb, yb, x2a, y2a, x2, y2, flatness, limit + 1, pl))
            return false;
        return true;
    }
    /**
     * startIndex is the first of three cubic points, and the point just before it is the curve's
     * start. A start at index 0, or a curve with fewer than three points left, returns false.
     */
    private static boolean appendFlattenedSegment(GraphicsPath gp, int startIndex, float flatness, List<PointF> points, List<Byte> flags)
    {
        byte unsigned;
        if (startIndex <= 0 || startIndex + 2 >= gp.getNumPoints())
            return false;

        PointF startPoint = new PointF(gp.getCoords()[(startIndex - 1) * 2], gp.getCoords()[(startIndex - 1) * 2 + 1]);
        PointF endPoint = new PointF(gp.getCoords()[startIndex * 2], gp.getCoords()[startIndex * 2 + 1]);
        PointF controlPoint1 = new PointF(gp.getCoords()[(startIndex + 1) * 2], gp.getCoords()[(startIndex + 1) * 2 + 1]);
        PointF controlPoint2 = new PointF(gp.getCoords()[(startIndex + 2) * 2], gp.getCoords()[(startIndex + 2) * 2 + 1]);

        List<PointF> localFlatPoints = new ArrayList<PointF>();

        // By position, the point at startIndex and the next one are passed as the two control
        // points and the point at startIndex + 2 as the end, matching the layout curveTo writes.
        if (!flattenCubic(startPoint.getX(),startPoint.getY(),endPoint.getX(), endPoint.getY(),
                controlPoint1.getX(), controlPoint1.getY(),controlPoint2.getX(), controlPoint2.getY(), flatness, 0, localFlatPoints)) {
            localFlatPoints.clear();
            return false;
        }

        int flatCount = localFlatPoints.size();
        // Every emitted point is typed plain SEG_LINETO.
        if (flatCount > 0) {
            points.add(localFlatPoints.get(0));
            flags.add(ByteCache.valueOf((byte)SEG_LINETO));
        }
        unsigned = SEG_LINETO;
        for (int i = 1; i < flatCount; i++) {
            points.add(localFlatPoints.get(i));
            flags.add(ByteCache.valueOf(unsigned));
        }
        localFlatPoints.clear();

        return true;
    }
    /**
     * Applies the matrix to this path in place first, then replaces each cubic with line points. A
     * path with no cubic is left unflattened but still transformed. The result is always true.
     */
    public boolean normalizePath(Matrix matrix, float flatness)
    {
        byte[] segmentFlags;
        float[] segmentPoints;

        List<PointF> points = new ArrayList<PointF>();
        List<Byte> flags = new ArrayList<Byte>();

        PointF point;

        int i;
        byte value;

        if (matrix != null)
            transform(matrix.toAffineTransform());

        if (!hasCubicSegment())
            return true;

        i = 0;
        while (i < getNumPoints())
        {
            point = new PointF(getCoords()[i * 2], getCoords()[i * 2 + 1]);
            value = getPointTypes()[i];

            // Masking with 3 also matches cubic points that carry the 0x80 or 0x20 flags.
            if ((value & 3) == 3)
            {
                if (appendFlattenedSegment(this, i, Math.abs(flatness), points, flags) == false)
                {
                    // flattening failed: replace the whole path by a degenerate one
                    PointF point1 = new PointF(0f, 0f);

                    points = new ArrayList<PointF>();
                    flags = new ArrayList<Byte>();

                    byte unsigned = SEG_MOVETO;
                    points.add(point1);
                    flags.add(ByteCache.valueOf(unsigned));
                    unsigned = SEG_LINETO;
                    points.add(point1);
                    flags.add(ByteCache.valueOf(unsigned));
                    points.add(point1);
                    flags.add(ByteCache.valueOf(unsigned));
                    points.add(point1);
                    flags.add(ByteCache.valueOf(unsigned));

                    break;
                }

                // Together with the i++ below, this skips all three cubic points.
                i = i + 2;
            }
            else
            {
                points.add(point);
                flags.add(ByteCache.valueOf(value));
            }

            i++;
        }

        segmentFlags = new byte[flags.size()];
        segmentPoints = new float[points.size() * 2];
        for (i = 0; i < segmentFlags.length; i++)
        {
            segmentFlags[i] = flags.get(i);
            segmentPoints[i * 2] = points.get(i).getX();
            segmentPoints[i * 2 + 1] = points.get(i).getY();
        }

        // The new arrays are sized exactly, so numTypes and numCoords stay in step at one type per
        // coordinate pair.
        clearCache();
        coords = segmentPoints;
        pointTypes = segmentFlags;
        numTypes = pointTypes.length;
        numCoords = coords.length;

        return true;
    }
    /**
     * Matches only the exact byte value SEG_CUBICTO, so a cubic point carrying a flag, such as
     * 0x83, is not counted.
     */
    public boolean hasCubicSegment()
    {
        if (getNumPoints() > 0)
        {
            for (byte value : getPointTypes())
            {
                if (value == 3 || value == 3)
                    return true;
            }
        }
        return false;
    }
    /**
     * Fills bounds.value in place; a null rectangle returns false. Measuring runs on a deep copy
     * flattened at 25.0 under the given matrix, so this path is left unchanged. A path without
     * points yields an all-zero rectangle.
     */
    public boolean computeShapeMetrics(Ref<RectangleF> bounds, Matrix matrix,Pen pen)
    {
        PointF point;
        RectangleF rect = bounds.value;
        GraphicsPath path = null; GraphicsPath wrappedPath = null;

        path = this;

        if (path == null || rect == null)
            return false;

        wrappedPath = path;
        {
            path = wrappedPath;
            if (path.getNumPoints() < 1)
            {
                rect.setX(0.0f);
                rect.setY(0.0f);
                rect.setWidth(0.0f);
                rect.setHeight(0.0f);
                return true;
            }

            GraphicsPath cloneSegmentsPath = (GraphicsPath)path.deepClone();
            Matrix includeMatrix = new Matrix(-4.0f,-4.0f,3.6f,3.6f,2.8f,2.8f);

            boolean normalized = cloneSegmentsPath.normalizePath(matrix, 25.0f);
            if (normalized)
            {
                point = new PointF(cloneSegmentsPath.getCoords()[0], cloneSegmentsPath.getCoords()[1]);
                rect.setX(point.getX());
                rect.setY(point.getY());

                if (cloneSegmentsPath.getNumPoints() == 1)
                {
                    rect.setWidth(0.0f);
                    rect.setHeight(0.0f);
                    return true;
                }

                // width and height hold the right and bottom edges until the loop ends
                rect.setWidth(point.getX());
                rect.setHeight(point.getY());

                for (int k = 1; k < cloneSegmentsPath.getNumPoints(); k++)
                {
                    point = new PointF(cloneSegmentsPath.getCoords()[k * 2], cloneSegmentsPath.getCoords()[k * 2 + 1]);
                    if (point.getX() < rect.getX())
                        rect.setX(point.getX());
                    if (point.getY() < rect.getY())
                        rect.setY(point.getY());
                    if (point.getX() > rect.getWidth())
                        rect.setWidth(point.getX());
                    if (point.getY() > rect.getHeight())
                        rect.setHeight(point.getY());
                }

                rect.setWidth(rect.getWidth() - rect.getX());
                rect.setHeight(rect.getHeight() - rect.getY());

                if (pen != null)
                {
                    // The outline grows by half the pen width on each side, with widths under 1
                    // treated as 1. Points (0,0),(10,5) with width 4 give (-2,-2,14,9); with width
                    // 0.5 they give (-0.5,-0.5,11,6).
                    float pw2 = pen.getWidth() < 1.0 ? 1 : pen.getWidth();
                    pw2 = pw2 / 2.0f;

                    rect.setX(rect.getX() - pw2);
                    rect.setY(rect.getY() - pw2);
                    rect.setWidth(rect.getWidth() + pw2 * 2.0f);
                    rect.setHeight(rect.getHeight() + pw2 * 2.0f);
                }
            }
        }

        return true;
    }
    /**
     * Measures through computeShapeMetrics, then casts each float to int, truncating toward zero:
     * -2.7 becomes -2 and 14.9 becomes 14.
     */
    public boolean computeShapeMetricsInt(Ref<IntRect> bounds, Matrix matrix, Pen pen)
    {
        RectangleF rectF = new RectangleF();
        GraphicsPath path = null; GraphicsPath wrappedPath = null;
        IntRect rect = null; IntRect wrappedRect = null;

        wrappedPath = path = this;

        wrappedRect = rect = bounds.value;

        if (wrappedPath == null || wrappedRect == null)
            return false;
        {
            path = wrappedPath;
            rect = wrappedRect;

            if (path.computeShapeMetrics(new Ref<RectangleF>(rectF),matrix, pen) == false)
                return false;

            rect.setX((int)rectF.getX());
            rect.setY((int)rectF.getY());
            rect.setWidth((int)rectF.getWidth());
            rect.setHeight((int)rectF.getHeight());
        }

        return true;
    }
    public boolean contains(double x, double y){
        // Tests the query point exactly as given.
        return getAwtPath().contains(x, y);
    }
    public boolean contains(double x, double y, double w, double h){
        return getAwtPath().contains(x, y, w, h);
    }
    public boolean contains(Point2D p){
        return contains(p.getX(), p.getY());
    }
    public boolean contains(Rectangle2D r) {
        return contains(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    /**
     * Returns a transformed deep copy, or an untransformed copy when at is null; this path is
     * unchanged either way.
     */
    public Shape createTransformedShape(AffineTransform at){

        GraphicsPath copy = (GraphicsPath)this.deepClone();
        if (at != null)
            copy.transform(at);
        return copy;
    }
    /**
     * Requires an earlier point, otherwise ensureCapacity throws IllegalPathStateException. The
     * three points are stored as control 1, control 2 and end, each with its own SEG_CUBICTO type.
     */
    public void curveTo(float x1, float y1, float x2,float y2, float x3, float y3){

        clearCache();
        ensureCapacity(3, 6, true);
        pointTypes[numTypes++] = SEG_CUBICTO;
        coords[numCoords++] = x1;
        coords[numCoords++] = y1;
        pointTypes[numTypes++] = SEG_CUBICTO;
        coords[numCoords++] = x2;
        coords[numCoords++] = y2;
        pointTypes[numTypes++] = SEG_CUBICTO;
        coords[numCoords++] = x3;
        coords[numCoords++] = y3;
        empty = false;
    }
    public Rectangle getBounds(){
        return getBounds2D().getBounds();
    }
    /**
     * Scans the used coordinates back to front, so control points count too and a curve's box can
     * be larger than the curve. With no coordinates it returns (0,0,0,0).
     */
    public Rectangle2D getBounds2D(){

        float maxX, maxY, minX, minY;
        int i = numCoords;
        if (i > 0) {
            maxY = minY = coords[--i];
            maxX = minX = coords[--i];
            while (i > 0) {
                float y = coords[--i];
                float x = coords[--i];
                if (x < minX) {
                    minX = x;
                }
                if (y < minY) {
                    minY = y;
                }
                if (x > maxX) {
                    maxX = x;
                }
                if (y > maxY) {
                    maxY = y;
                }
            }
        } else {
            maxX = maxY = minX = minY = 0.0f;
        }
        return new Rectangle2D.Float(minX, minY, maxX - minX, maxY - minY);
    }

    /**
     * Returns null for an empty path. When the last point is closed, the current point is the
     * start of that subpath.
     */
    public Point2D getCurrentPoint(){
        if (numTypes < 1 || numCoords < 2)
            return null;

        int i = numCoords;
        if ((pointTypes[numTypes - 1] & 0x80) != 0) {
            // Each non-move entry stands for one stored point, so stepping back two coordinates
            // per entry lands just past the subpath's move. Types [0,1,1,0x81] with six
            // coordinates end with i = 2, which gives the point at coordinates 0 and 1.
            loop: for (int j = numTypes - 1; j > 0; j--) {
                switch (pointTypes[j] & SEG_TYPE_MASK) {
                    case PathIterator.SEG_MOVETO:
                        break loop;
                    case PathIterator.SEG_LINETO:
                        i -= 2;
                        break;
                    case PathIterator.SEG_QUADTO:
                        i -= 4;
                        break;
                    case PathIterator.SEG_CUBICTO:
                        i -= 2;
                        break;
                }
            }
        }

        float x, y;
        x = coords[i - 2];
        y = coords[i - 1];

        return new Point2D.Float(x, y);
    }

    public TransformedIterator createTransformedIterator(AffineTransform at){
        return new TransformedIterator(this, at);
    }

    /**
     * Iterates over a deep copy, so later edits to this path do not disturb an iteration in
     * progress.
     */
    public FlatteningIterator getFlatteningPathIterator(AffineTransform at, double flatness){

        GraphicsPath copy = (GraphicsPath)this.deepClone();
        TransformedIterator pi = new TransformedIterator(copy, at);
        return new FlatteningIterator(pi, flatness);
    }
    public int getWindingRule(){
        return windingRule;
    }
    public boolean intersects(double x, double y, double w, double h){
        return getAwtPath().intersects(x, y, w, h);
    }
    public boolean intersects(Rectangle2D r){
        return intersects(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }
    public void lineTo(float x, float y){

        clearCache();
        ensureCapacity(1, 2, true);

        pointTypes[numTypes++] = SEG_LINETO;
        coords[numCoords++] = x;
        coords[numCoords++] = y;
        empty = false;
    }
    /**
     * A move right after a move whose type is exactly SEG_MOVETO only overwrites that point's
     * coordinates. This is also the one builder allowed on an empty path.
     */
    public void moveTo(float x, float y){

        clearCache();
        if (numTypes > 0 && pointTypes[numTypes - 1] == SEG_MOVETO) {
            coords[numCoords - 2] = x;
            coords[numCoords - 1] = y;
        } else {
            ensureCapacity(1, 2, false);
            pointTypes[numTypes++] = SEG_MOVETO;
            coords[numCoords++] = x;
            coords[numCoords++] = y;
        }
        empty = false;
    }
    /**
     * Keeps the allocated arrays and sets the winding rule to even-odd, not the non-zero default
     * the constructors use.
     */
    public void reset(){

        clearCache();
        numTypes = numCoords = 0;
        windingRule = normalizeWindingRule(WIND_EVEN_ODD);
        empty = true;
    }
    /**
     * Both known rules and any other value are returned unchanged.
     */
    public static int normalizeWindingRule(int rule){

        switch (rule) {
            case WIND_EVEN_ODD:
                return WIND_EVEN_ODD;
            case WIND_NON_ZERO:
                return WIND_NON_ZERO;
            default:

                return rule;
        }
    }
    public void setWindingRule(int rule){

        this.windingRule = rule;
    }

    public void transform(AffineTransform at){
        transformCoords(at, 0, getNumCoords());
    }

    /**
     * index is a coordinate offset, and numCoords / 2 points are transformed from there, so index
     * must be even to keep the x,y pairing.
     */
    public void transformCoords(AffineTransform at, int index, int numCoords){

        clearCache();
        at.transform(coords, index, coords, index, numCoords / 2);
    }
    /**
     * Each array grows by its current length, capped at 1000 floats for coordinates and MAX_GROW
     * bytes for types, but never by less than the request. With the default 40 floats full, adding
     * one point grows coordinates to 80.
     */
    private void ensureCapacity(int newTypes, int newCoords, boolean needBounds) {
        if (needBounds && numTypes == 0)
            throw new IllegalPathStateException("missing initial moveto " + "in path definition");
        int size = coords.length;
        if (numCoords + newCoords > size) {
            int grow = size;
            if (grow > 1000)
                grow = 1000;
            if (grow < newCoords)
                grow = newCoords;
            float[] arr = new float[size + grow];
            AbstractArray.copyCore(AbstractArray.wrap(coords), 0, AbstractArray.wrap(arr), 0, numCoords);
            coords = arr;
        }
        size = pointTypes.length;
        if (numTypes + newTypes > size) {
            int grow = size;
            if (grow > MAX_GROW)
                grow = MAX_GROW;
            if (grow < newTypes)
                grow = newTypes;
            byte[] arr = new byte[size + grow];
            AbstractArray.copyCore(AbstractArray.wrap(pointTypes), 0, AbstractArray.wrap(arr), 0, numTypes);
            pointTypes = arr;
        }
    }

    public void setLastSegmentFlag()
    {
        clearCache();
        if (getNumTypes() > 0)
            getPointTypes()[getNumTypes() - 1] |= 0x20;
    }

    /**
     * Clears bit 0x20 from every used type byte and keeps all other bits.
     */
    public void clearSegmentFlags()
    {
        clearCache();
        for (int i = 0; i < getNumTypes(); i++)
            getPointTypes()[i] &= (byte)(~0x20);
    }

    public void markNonEmpty() {
        clearCache();
        empty = false;
    }

    public boolean isEmptyPath() {
        return empty;
    }

    public void markEmpty()
    {
        clearCache();
        if (getNumTypes() > 0)
            getPointTypes()[getNumTypes() - 1] |= 0;
        empty = true;
    }
    /**
     * Drops all points; the coordinate array holds twice initialCoords floats.
     */
    private void allocate(int initialTypes, int initialCoords) {
        clearCache();
        pointTypes = new byte[initialTypes];
        coords = new float[initialCoords * 2];
        numTypes = numCoords = 0;
        empty = true;
    }

    public void allocateDefault(){
        allocate(DEFAULT_CAPACITY, DEFAULT_CAPACITY);
    }

    /**
     * Reverses the point order by swapping pairs from both ends. Three points swap p0 with p2, and
     * p1 with itself. The types are then rebuilt so that each subpath starts with a move and a
     * closed one keeps 0x80 on its last entry.
     */
    public void reversePath()
    {
        clearCache();
        int l = 0;
        int r;
        int half = getNumCoords() / 2;
        // swap points pairwise from both ends of the coordinate array
        while (l < half)
        {
            int lx = l++;
            int ly = l++;
            int rx = getNumCoords() - l;
            int ry = rx + 1;
            float tmp0, tmp1;
            tmp0 = getCoords()[lx];
            tmp1 = getCoords()[ly];
            getCoords()[lx] = getCoords()[rx];
            getCoords()[ly] = getCoords()[ry];
            getCoords()[rx] = tmp0;
            getCoords()[ry] = tmp1;
        }

        byte[] newPointTypes = new byte[getNumTypes()];

        l = 0;
        r = getNumTypes() - 1;

        int i = 0;
        byte shifted = 0;
        byte prevShifted = 0;
        boolean endWithClose = false;

        // rebuild the types back to front, one subpath at a time
        while (i < getNumTypes())
        {
            i++;
            int segFirstCoord = i;
            // A subpath ends where the next type byte is exactly 0, so a move carrying a flag bit
            // does not start a new subpath.
            while ((i < getNumTypes()) && (getPointTypes()[i] != 0))
                i++;
            int segEndCoord = i - 1;
            byte currentShift;

            // For a closed subpath, its close entry is written first at the highest free slot,
            // with the original segment kind OR-ed in, and that entry is left out of the copy loop
            // below.
            if ((getPointTypes()[i - 1] & 0x80) != 0)
            {
                endWithClose = true;
                newPointTypes[r] = (byte)(0x80 | shifted);
                r -= 1;
                shifted = 0;
                currentShift = 0;
                segEndCoord -= 1;
                prevShifted = (byte)(getPointTypes()[i - 1] & 0x20);
                newPointTypes[r + 1] |= (byte)(getPointTypes()[i - 1] & 0x7);
            }
            else
            {
                currentShift = shifted;
                shifted = 0;
            }

            // Types are written from the back, so each subpath lands in the slots mirroring its
            // reversed coordinates. Bit 0x20 is carried through shifted and currentShift instead
            // of staying on the entry it was read from.
            for (int j = segFirstCoord; j <= segEndCoord; j++)
            {
                newPointTypes[r] = (byte)((getPointTypes()[j] & 0x7) | currentShift);
                currentShift = shifted;
                shifted = (byte)(getPointTypes()[j] & 0x20);
                r -= 1;
            }

            newPointTypes[r] = 0;
            r -= 1;

            if (endWithClose)
            {
                shifted = prevShifted;
                endWithClose = false;
            }
        }
        // The new type array is exactly numTypes long; ensureCapacity grows it again on the next
        // append.
        pointTypes = newPointTypes;
    }
    /**
     * Returns the last stored point even when it is closed, and throws when the path has no
     * coordinates.
     */
    public PointF getLastPoint(){

        if (getNumCoords() == 0)
            throw new ArgumentOutOfRangeException2("Invalid parameter used.");
        return new PointF(getCoords()[getNumCoords() - 2], getCoords()[getNumCoords() - 1]);
    }
    /**
     * Any CloneNotSupportedException is rethrown as an IllegalStateException carrying the captured
     * exception details.
     */
    protected Object cloneObject()
    {
        try
        {
            return clone();
        }
        catch (CloneNotSupportedException e)
        {
            ExceptionInfo info = ExceptionHelper.capture(e);
            IllegalStateException wrapped = new IllegalStateException(info.getMessage());
            info.applyTo(wrapped);
            throw wrapped;
        }
    }
    @Override
    public PathIterator getPathIterator(AffineTransform at, double flatness)
    {
        return getFlatteningPathIterator(at, flatness);
    }
    @Override
    public PathIterator getPathIterator( AffineTransform at ) {
        return createTransformedIterator(at);
    }
    /**
     * Holds the PointF element class once createPathData has run; it is shared by all instances.
     */
    static Class cachedComponentType;
}
