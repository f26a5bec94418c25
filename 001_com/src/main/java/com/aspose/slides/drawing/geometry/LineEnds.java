/*
 * Models a line-end shape as an owned fill path and stroke path, cap numbers, sizes, an integer
 * offset and a kind code that decides how deepClone rebuilds it, and supplies static helpers that
 * fit such an end onto a line. applyLineEnds clones and trims a line path, gets a placement matrix
 * from computeEndAngles, measures the overlap with computeSetback, and returns the line cut back
 * to make room for the end. renderEnds serves both render and computeEndAngles: it reads a path's
 * end points and calls drawLine or computeLineEnd on the pen's custom caps. In this class those
 * two methods both go through drawEnd, which builds a translate-rotate-scale matrix and draws only
 * when a renderer is given.
 */
package com.aspose.slides.drawing.geometry;

import com.aspose.slides.arrays.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.DeepCloneable;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.arrays.NotSupportedException;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.GraphicsRenderer;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.geometry.path.MatrixUtils;
import com.aspose.slides.geometry.path.PathConverter;
import com.aspose.slides.drawing.geometry.core.geometry.PathData;
import com.aspose.slides.geometry.path.PointUtils;
import com.aspose.slides.runtime.util.Ref;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

/**
 * Disposal releases both owned paths once, and deepClone picks the concrete copy type from kind.
 */
public class LineEnds implements Disposable, DeepCloneable {
    /**
     * Guards disposeAll so releaseAll runs at most once per instance.
     */
    private boolean disposed = false;

    /**
     * applyLineEnds multiplies startSize by the line width, with a floor of 1, to get the end
     * height; for example startSize 3 gives 6 at width 2 and 3 at width 0.5.
     */
    protected int startCap; protected float startSize;

    /**
     * In this class endCap and endSize are only stored, copied and exposed through accessors;
     * reset sets endSize to 1.
     */
    protected int endCap;   protected float endSize;
    /**
     * Read by createCopy: 0 yields a plain LineEnds copy, 1 an ArrowEnd, and any other value
     * throws NotSupportedException. Apart from copyFields nothing here assigns it, so it stays 0
     * by default.
     */
    protected int kind;

    /**
     * Both paths belong to this instance and are disposed by releaseEnds. drawEnd prefers
     * strokePath when both are set, while applyLineEnds prefers fillPath.
     */
    protected GraphicsPath fillPath; protected GraphicsPath strokePath;

    /**
     * Written by setOffset and read by getOffset; nothing else in this class uses the offset.
     */
    protected int offsetX = 0; protected int offsetY = 0;

    /**
     * Leaves every field at its Java default (endSize 0, not 1) because reset is not called;
     * cloneTo and createCopy overwrite all fields with copyFields right after.
     */
    LineEnds() {return;}
    /**
     * Delegates with startCap 0 and, through the next overload, startSize 0.
     */
    public LineEnds(final GraphicsPath fillPath, final GraphicsPath strokePath) {
        this(fillPath, strokePath, 0);
    }
    public LineEnds(final GraphicsPath fillPath, final GraphicsPath strokePath, final int startCap) {
        this(fillPath, strokePath, startCap, 0);
    }
    /**
     * At least one path is required. reset runs first so endCap is 0 and endSize 1, and then each
     * non-null argument is stored as its deep clone, never as the caller's object.
     */
    public LineEnds(final GraphicsPath fillPath, final GraphicsPath strokePath, final int startCap, final float startSize) {
        GraphicsPath clonedFillPath = null,
                clonedStrokePath = null;
        // A single null path is allowed and leaves that field null.
        if (fillPath == null && strokePath == null)
            throw new ArgumentOutOfRangeException2("Values of 'fillPath' and 'strokePath' cannot be null both");
        reset();
        if (fillPath != null) {
            // A clone that comes back null is rejected with ArgumentOutOfRangeException instead of
            // being stored.
            if ((clonedFillPath = (GraphicsPath)fillPath.deepClone()) == null)
                throw new ArgumentOutOfRangeException();
        }

        this.fillPath = clonedFillPath;

        if (strokePath != null) {
            if ((clonedStrokePath = (GraphicsPath)strokePath.deepClone()) == null)
                throw new ArgumentOutOfRangeException();
        }

        this.strokePath = clonedStrokePath;
        this.startCap = startCap;
        this.startSize = startSize;
    }

    public int getStartCap() {
        return startCap;
    }
    public void setStartCap(final int value) {
        startCap = value;
    }
    public int getEndCap() {
        return endCap;
    }
    public void setEndCap(final int value) {
        endCap = value;
    }
    public float getStartSize() {
        return startSize;
    }
    public void setStartSize(final float value) {
        startSize = value;
    }
    public float getEndSize() {
        return endSize;
    }
    public void setEndSize(final float value) {
        endSize = value;
    }

    /**
     * Works in two stages: cloneInto builds an intermediate LineEnds through copyFields, then
     * createCopy builds the returned object from it according to kind. For kind 0 the paths are
     * therefore deep-cloned twice.
     */
    public Object deepClone() {
        Ref<LineEnds> result;
        // cloneTo fails only for a null Ref, which cannot happen here, so this exception is not
        // reached in practice.
        if (!cloneInto(result = new Ref<LineEnds>(null)))
            throw new ArgumentOutOfRangeException2();
        return createCopy(result.value);
    }

    /**
     * Returns the offset through the first element of each array. A null array makes loadOffset
     * return false and this method throw; an empty array fails with the standard array index
     * exception.
     */
    public void getOffset(final int[] x, final int[] y) {
        if (!loadOffset(x, y))
            throw new ArgumentOutOfRangeException2();
    }
    /**
     * storeOffset always returns true, so this setter never throws.
     */
    public void setOffset(final int x, final int y) {
        if (!storeOffset(x, y))
            throw new ArgumentOutOfRangeException2();
    }

    public void dispose() {
        disposeAll(true);
    }
    /**
     * The disposing flag is not read. The first call releases both paths and marks the instance
     * disposed, and later calls do nothing.
     */
    protected void disposeAll(final boolean disposing) {
        if (!disposed) {
            releaseAll();
            disposed = true;
        }
    }

    /**
     * Restores the defaults: caps 0, offset (0, 0), startSize 0, endSize 1, and no paths. The old
     * paths are dropped here without being disposed.
     */
    protected void reset() {
        startCap = 0;
        offsetX = offsetY = 0;
        endCap = 0;
        startSize = 0.0f;
        endSize = 1.0f;
        fillPath = strokePath = null;
    }

    /**
     * Returns false without touching anything when either side is null. Otherwise it copies every
     * scalar including kind, and replaces dst's paths with deep clones of src's paths or with
     * null.
     */
    protected static boolean copyFields(final LineEnds src, final LineEnds dst) {
        GraphicsPath fillPath = null,
                strokePath = null;
        if (src == null || dst == null)
            return false;

        dst.startCap = src.startCap;
        dst.offsetX = src.offsetX; dst.offsetY = src.offsetY;
        dst.endCap = src.endCap;
        dst.startSize = src.startSize; dst.endSize = src.endSize;

        dst.kind = src.kind;

        // A null source path stays null in the destination rather than being copied.
        if (src.fillPath != null)
            fillPath = (GraphicsPath)src.fillPath.deepClone();
        dst.fillPath = fillPath;

        if (src.strokePath != null)
            strokePath = (GraphicsPath)src.strokePath.deepClone();
        dst.strokePath = strokePath;

        return true;
    }

    /**
     * Returns the owned path itself; callers in this class deep-clone it before transforming it.
     */
    public GraphicsPath getFillPath() {
        return fillPath;
    }
    protected GraphicsPath getStrokePath() {
        return strokePath;
    }

    /**
     * Places the end shape at the line's last point and finds which segment, scanning back from
     * the end, runs inside the shape. It then measures how far from the tip the shape's outline
     * crosses that segment's line. It returns 0 when either path is null, when the line has fewer
     * than 2 points, when the end shape has no points, or when no segment matches. applyLineEnds
     * uses any positive result only as a signal.
     */
    private static float computeSetback(final GraphicsPath linePath, final GraphicsPath lineEndPath, final float lineWidth) {
        float headheight = 0;
        if (linePath == null || lineEndPath == null)
        {
            return headheight;
        }
        // Needs two line points for a direction and at least one shape point to place.
        if (linePath.getPointCount() >= 2 && lineEndPath.getPointCount() >= 1)
        {
            final PointF[] points = linePath.getPoints();
            linePath.getPointTypeBytes();

            // pt0 to pt1 is the final segment; pt1 is the tip where the shape is anchored and from
            // which distances are measured.
            PointF pt0 = points[points.length - 2];
            PointF pt1 = points[points.length - 1];

            // Rotates the shape by −90° plus the final segment's angle, then moves it to the tip.
            Matrix transform = new Matrix();
            transform.rotate(-90);
            transform.rotate((float)Math.toDegrees(PointUtils.angleBetween(pt0, pt1)));
            GraphicsPath lineEndPathCopy = (GraphicsPath)lineEndPath.deepClone();
            lineEndPathCopy.transform(transform);
            Matrix matrix = new Matrix();
            matrix.translate(pt1.getX(), pt1.getY());
            lineEndPathCopy.transform(matrix);

            // Stays −1 when no segment meets the shape, which leads to an early return of 0.
            int indx = -1;
            //Scan back from the last segment; the lowest intersecting segment index wins
            for (int i = points.length - 1; i > 0; --i)
            {
                // Each pass rotates both a fresh copy of the placed shape and the segment by minus
                // the segment's angle. The segment then becomes horizontal and can be tested as an
                // axis-aligned strip 1 unit tall.
                GraphicsPath pathcopy = (GraphicsPath)lineEndPathCopy.deepClone();
                double angl = PointUtils.angleBetween(points[i - 1], points[i]);
                transform = new Matrix();
                transform.rotate(-(float)Math.toDegrees(angl));
                pathcopy.transform(transform);

                GraphicsPath tmppath = new GraphicsPath();
                tmppath.addLinePointsF(points[i - 1], points[i]);
                tmppath.markFigureStarts();
                tmppath.transform(transform);

                RectangleF segmentbounds;
                // The strip starts at whichever rotated endpoint has the smaller x, so its width
                // is never negative.
                if (tmppath.getPoints()[1].getX() >= tmppath.getPoints()[0].getX())
                {
                    segmentbounds = new RectangleF(tmppath.getPoints()[0].getX(), tmppath.getPoints()[0].getY(),
                        (tmppath.getPoints()[1].getX() - tmppath.getPoints()[0].getX()), 1.0F);
                }
                else
                {
                    segmentbounds = new RectangleF(tmppath.getPoints()[1].getX(), tmppath.getPoints()[1].getY(),
                        (tmppath.getPoints()[0].getX() - tmppath.getPoints()[1].getX()), 1.0F);
                }

                // Checks bounding-box containment first and only then runs the exact intersects
                // test. Because the loop runs downward, the last match is the lowest segment
                // index.
                if (pathcopy.getBounds4().contains(segmentbounds))
                {
                    if (pathcopy.intersects(segmentbounds.getX(), segmentbounds.getY(), segmentbounds.getWidth(), segmentbounds.getHeight()))
                    {
                        indx = i;
                    }
                }
            }
            if (indx < 0)
            {
                return headheight;
            }

            // The flattened copy's consecutive points are treated as straight edges of the shape's
            // outline.
            GraphicsPath p2 = (GraphicsPath)lineEndPathCopy.deepClone();
            p2.flatten();
            final PointF[] points2 = p2.getPoints();
            p2.getPointTypeBytes();

            float max = 0;
            PointF ptend = points2[points2.length - 1];
            for (int i = points2.length - 1; i > 0; --i)
            {
                // Null results, where an edge has no intersection with the segment's line, are
                // skipped.
                PointF pt = PointUtils.lineIntersection(points2[i], points2[i - 1], points[indx], points[indx - 1]);
                if (pt != null)
                {
                    if (PointUtils.areCollinear(points[indx - 1], points[indx], pt))
                    {
                        float chk = PointUtils.distanceBetween(pt, pt1);
                        if (chk > max)
                        {
                            max = chk;
                        }
                    }
                }
            }
            headheight = max;
        }
        return headheight;
    }

    /**
     * Drops the last point when the final segment is shorter than lineWidth, for example a 2-unit
     * last segment with lineWidth 3. At most one point is removed, and the caller must supply at
     * least 2 points.
     */
    private static void trimEndSegment(final GraphicsPath linePath, final float lineWidth) {
        final byte[] types = linePath.getPointTypeBytes();
        final PointF[] points = linePath.getPoints();

        // Compares straight-line length, not path length, with the line width.
        float lastseglength = PointUtils.distanceBetween(points[points.length - 1], points[points.length - 2]);

        if (lastseglength >= lineWidth)
        {
            return;
        }
        // The new arrays are one element shorter: the old last point is removed and the
        // second-to-last becomes the end.
        final byte[] types2 = new byte[types.length - 1];
        final PointF[] points2 = new PointF[points.length - 1];

        for (int i = 0; i < types.length - 1; ++i)
        {
            types2[i] = types[i];
            points2[i] = points[i];
        }


        // Bit 0x80 of the dropped point's type is carried over to the new last point, so that flag
        // is kept on the shortened path.
        if ((types[types.length - 1] & 0x80) != 0)
        {
            types2[types2.length - 1] = (byte)(types2[types2.length - 1] | (byte)0x80);
        }
        linePath.setPoints(points2, types2);
    }

    /**
     * Returns { outputPath, resPath }. outputPath is the line after the setback step. resPath
     * additionally ends lineEndHeight before the tip, or extends past it when the height is
     * negative. forBegin chooses the start transform slot and closes all figures of both results.
     */
    public static GraphicsPath[] applyLineEnds(final GraphicsPath linePathOrig, final float lineWidth, final LineEnds lineEnds, final boolean forBegin) {
        // Without an end, both array entries are the same clone, so changing one changes the
        // other.
        if (lineEnds == null)
        {
            GraphicsPath clone = (GraphicsPath)linePathOrig.deepClone();
            return new GraphicsPath[] { clone, clone };
        }

        float setback = 0;
        // The height always comes from getStartSize, whichever end is being fitted.
        float lineEndHeight = lineEnds.getStartSize() * (lineWidth > 1 ? lineWidth : 1);

        // Empty paths and paths with fewer than 2 points are returned as one shared clone in both
        // entries.
        boolean pathvalid = (!linePathOrig.getPath().isEmpty() && linePathOrig.getPath().getNumPoints() >= 2);
        if (!pathvalid)
        {
            GraphicsPath res = null;
            if (res == null)
            {
                res = (GraphicsPath)linePathOrig.deepClone();
            }
            return new GraphicsPath[] { res, res };
        }
        GraphicsPath resPath = null;
        // trimEndSegment edits the clone, so the caller's path keeps all its points.
        if (resPath == null)
        {
            resPath = (GraphicsPath)linePathOrig.deepClone();
        }
        // Trimming first removes a very short last segment, so the end direction comes from a
        // longer segment; flattening then turns the path into straight segments.
        trimEndSegment(resPath, lineWidth);
        resPath.flatten();
        Pen pen = new Pen(Color2.getDefault());
        // Index into transforms: 0 for the start end, 1 for the end end.
        int addIndex = forBegin ? 0 : 1;
        Matrix[] transforms = new Matrix[] { new Matrix(), new Matrix() };
        // The lineEnds argument only decides which slot renderEnds fills; the matrix itself comes
        // from the fresh pen's custom cap.
        computeEndAngles(new Pen(Color2.getDefault()), resPath, forBegin ? lineEnds : null, forBegin ? null : lineEnds, transforms);
        final GraphicsPath lineEndPathFill = lineEnds.getFillPath();
        final GraphicsPath lePathStroke = lineEnds.getStrokePath();
        if (lineEndPathFill != null)
        {
            GraphicsPath lineEndPathFillCopy = (GraphicsPath)lineEndPathFill.deepClone();
            // Widths up to 1 leave the fill shape at its own size, matching the floor of 1 used
            // for lineEndHeight.
            if (lineWidth > 1)
            {
                Matrix matrix = new Matrix();
                matrix.scale(lineWidth, lineWidth);
                lineEndPathFillCopy.transform(matrix);
            }
            // A positive result is replaced by the height of the shape's bounds under the
            // placement matrix. The amount cut off is therefore the shape's full height, not the
            // measured crossing distance.
            setback = computeSetback(resPath, lineEndPathFillCopy, lineWidth);
            if (setback > 0)
            {
                // Uses the same default pen as the matrix computation when measuring the bounds.
                setback = lineEndPathFillCopy.getBoundsWithPen(transforms[addIndex], pen).getHeight();
            }
        }
        else if (lePathStroke != null)  //line
        {
            GraphicsPath lineEndPathStrokeCopy = (GraphicsPath)lePathStroke.deepClone();
            // The stroke shape is measured unscaled, unlike the fill shape above.
            setback = computeSetback(resPath, lineEndPathStrokeCopy, lineWidth);
            if (setback > 0)
            {
                setback = lineEndPathStrokeCopy.getBoundsWithPen(transforms[addIndex], pen).getHeight();
            }
        }
        // Closes the figures before the points are read, so the arrays below reflect the closed
        // path.
        if (forBegin)
        {
            resPath.closeAllFigures();
        }
        PointF[] m_pointsres = resPath.getPoints();
        byte[] m_typesorig = resPath.getPointTypeBytes();


        final PointF[] points = m_pointsres;
        final byte [] types = m_typesorig;
        PointF pt0 = points[points.length - 2];
        // pt1 is the tip that every distance below is measured from. ind is the index of the point
        // that the new end is measured from; by default it is the second-to-last point.
        PointF pt1 = points[points.length - 1];

        int ind = points.length - 2;

        // Keeps points 0..i, where i is the highest index whose straight-line distance from the
        // tip is at least setback, and then appends the tip. For points x=0, 10, 20 and setback 15
        // this leaves 0 and 20 with ind 0. If no point is that far from the tip, nothing changes.
        if (setback > 0)
        {
            float beyond = -1;
            for (int i = points.length - 1; i >= 0; --i)
            {
                // At the last index the distance is 0, so the scan effectively starts at the
                // second-to-last point.
                beyond = PointUtils.distanceBetween(points[i], resPath.getLastPoint()) - setback;
                if (beyond >= 0)
                {
                    // The arrays have i + 2 slots: points 0..i plus the appended tip.
                    final byte[] types2 = new byte[i + 2];
                    final PointF[] points2 = new PointF[i + 2];

                    for (int j = 0; j <= i; ++j)
                    {
                        points2[j] = points[j];
                        types2[j] = types[j];
                    }

                    // The appended tip's type is set to 0x1, because the new slot starts at 0.
                    points2[points2.length - 1] = pt1;
                    types2[types2.length - 1] = (byte)(types2[types2.length - 1] | 0x1);
                    ind = i;
                    resPath = new GraphicsPath(points2, types2);
                    break;
                }
            }
        }
        // Captured before the height step, so it keeps the tip.
        GraphicsPath outputPath = (GraphicsPath)resPath.deepClone();

        // The new last point keeps lineEndHeight of distance from the tip along the direction from
        // points[ind] to pt1. For points[ind]=(0,0) and pt1=(10,0), a height of 4 gives (6,0), and
        // a height of 12 gives (−2,0), beyond points[ind].
        if (lineEndHeight >= 0)
        {
            //Add last point further on actual line path
            float segmentlen = PointUtils.distanceBetween(pt1, points[ind]);
            final byte [] types2 = new byte[ind + 2];
            final PointF [] points2 = new PointF [ind + 2];

            for (int j = 0; j <= ind; ++j)
            {
                points2[j] = points[j];
                types2[j] = types[j];
            }

            // With the height within the segment, the point moves from points[ind] toward the tip
            // by segmentlen − lineEndHeight.
            if (lineEndHeight <= segmentlen)
            {
                points2[points2.length - 1] = PointUtils.offsetPoint(points[ind], PointUtils.angleBetween(points[ind], pt1), segmentlen - lineEndHeight);
            }
            else
            {
                // With the height longer than the segment, the point moves back past points[ind],
                // away from the tip, by the excess.
                points2[points2.length - 1] = PointUtils.offsetPoint(points[ind], PointUtils.angleBetween(pt1, points[ind]), lineEndHeight - segmentlen);
            }
            types2[types2.length - 1] = (byte)(types2[types2.length - 1] | 0x1);
            resPath = new GraphicsPath(points2, types2);
        }
        else
        {
            // A negative height extends resPath past its end by |lineEndHeight|, following the
            // direction of outputPath's last segment.
            final PointF[] pts = outputPath.getPoints();
            PointF beforeendpt = pts[pts.length - 2];
            PointF endpt = pts[pts.length - 1];
            resPath.addLinePointsF(endpt, PointUtils.offsetPoint(endpt, PointUtils.angleBetween(beforeendpt, endpt), Math.abs(lineEndHeight)));
        }
        // Applied after rebuilding, because new GraphicsPath(points2, types2) starts from the
        // arrays alone.
        if (forBegin)
        {
            resPath.closeAllFigures();
        }
        if (forBegin)
        {
            outputPath.closeAllFigures();
        }
        return new GraphicsPath[] { outputPath, resPath };
    }

    /**
     * Pulls the end of the path back by lineWidth × factor, measured as straight-line distance
     * from the last point. An invalid path or zero width returns an unchanged clone, and so does a
     * path with no point that far from the end. allFigures closes figures before and after the
     * cut.
     */
    static GraphicsPath shortenPath(final GraphicsPath linePathOrig, final float factor, final float lineWidth, final boolean allFigures) {
        // Paths that are empty or have fewer than 2 points cannot be shortened.
        boolean pathvalid = (!linePathOrig.getPath().isEmpty() && linePathOrig.getPath().getNumPoints() >= 2);
        if (!pathvalid || lineWidth == 0)
        {
            return (GraphicsPath)linePathOrig.deepClone();
        }
        GraphicsPath resPath = (GraphicsPath)linePathOrig.deepClone();
        // For example, width 2 and factor 3 give a cut of 6.
        float lineEndHeight = lineWidth * factor;
        if (allFigures)
        {
            resPath.closeAllFigures();
        }

        PointF[] m_pointsres = resPath.getPoints();
        byte[] m_typesorig = resPath.getPointTypeBytes();
        // The first point, scanning back, that lies farther than lineEndHeight from the end
        // becomes the last point kept, and a cut point is added after it.
        for (int i = m_pointsres.length - 1; i >= 0; --i)
        {
            float beyond = PointUtils.distanceBetween(m_pointsres[i], resPath.getLastPoint()) - lineEndHeight;
            if (beyond > 0)
            {
                final byte[] types2 = new byte[i + 2];
                final PointF[] points2 = new PointF[i + 2];
                for (int j = 0; j <= i; ++j)
                {
                    points2[j] = m_pointsres[j];
                    types2[j] = m_typesorig[j];
                }
                // The cut point takes the type of the original point i + 1, plus bit 0x80 if the
                // original last point had it.
                types2[types2.length - 1] = m_typesorig[i + 1];
                if ((m_typesorig[m_typesorig.length - 1] & 0x80) != 0)
                {
                    types2[types2.length - 1] = (byte)(types2[types2.length - 1] | (byte)0x80);
                }

                // Moves the excess distance along segment i→i+1. This is exact when i + 1 is the
                // last point: for (0,0)→(10,0) with a cut of 6, excess 4 gives (4,0).
                float segmentlen = PointUtils.distanceBetween(m_pointsres[i], m_pointsres[i + 1]);

                float x0 = m_pointsres[i].getX(), y0 = m_pointsres[i].getY();
                float x1 = m_pointsres[i + 1].getX(), y1 = m_pointsres[i + 1].getY();

                float x = x0 + beyond / segmentlen * (x1 - x0);
                float y = y0 + beyond / segmentlen * (y1 - y0);

                points2[points2.length - 1] = new PointF(x, y);
                resPath = new GraphicsPath(points2, types2);
                break;
            }
        }
        // Closed again because the rebuilt path is created from the arrays alone.
        if (allFigures)
        {
            resPath.closeAllFigures();
        }
        return resPath;
    }

    /**
     * The transforms array is only a placeholder here, since renderEnds fills it only when not
     * rendering.
     */
    public static void render(final GraphicsRenderer graphics, final Pen pen, final LineEnds lineEndStart, final LineEnds lineEndEnd, final Shape resPath) {
        Matrix[] transforms = new Matrix[] { null, null };
        renderEnds(graphics, pen, resPath, lineEndStart, lineEndEnd, transforms, false);
    }

    /**
     * Fills transforms[0] for a non-null start and transforms[1] for a non-null end with the
     * placement matrix from the pen's custom cap. Any other slot keeps its previous value.
     */
    static void computeEndAngles(final Pen pen, final Shape resPath, final LineEnds lineEndStart, final LineEnds lineEndEnd, final Matrix[] transforms) {
        renderEnds(null, pen, resPath, lineEndStart, lineEndEnd, transforms, true);
    }

    /**
     * lineEndStart and lineEndEnd only decide which ends are handled; the geometry comes from the
     * pen's custom start and end caps. Each cap is anchored at its endpoint and given the
     * neighbouring point as its direction.
     */
    private static void renderEnds(final GraphicsRenderer graphics,
                                      final Pen pen,
                                      final Shape resPath,
                                      final LineEnds lineEndStart,
                                      final LineEnds lineEndEnd,
                                      final Matrix[] transforms,
                                      final boolean doNotRender) {

        // Returns early when neither end is requested or when the shape is neither a GeneralPath
        // nor a Line2D.
        if (lineEndStart == null && lineEndEnd == null
            || (!((resPath instanceof GeneralPath) || (resPath instanceof Line2D))))
            return;

        float p0x = 0, p0y = 0, p1x = 0, p1y = 0;
        float lastx = 0, lasty = 0;
        // For a single line, the start cap sits at P1 and points toward P2, and the end cap sits
        // at P2 and points toward P1.
        if (resPath instanceof Line2D)
        {
            Line2D l2d = (Line2D)resPath;
            p0x = (float)l2d.getP1().getX();
            p0y = (float)l2d.getP1().getY();
            p1x = (float)l2d.getP2().getX();
            p1y = (float)l2d.getP2().getY();
            if (lineEndStart != null)
            {
                if (doNotRender)
                {
                    transforms[0] = pen.getCustomStartCap().computeLineEnd(pen, p0x, p0y, p1x, p1y);
                }
                else
                {
                    pen.getCustomStartCap().drawLine(graphics, pen, p0x, p0y, p1x, p1y);
                }
            }
            if (lineEndEnd != null)
            {
                if (doNotRender)
                {
                    transforms[1] = pen.getCustomEndCap().computeLineEnd(pen, p1x, p1y, p0x, p0y);
                }
                else
                {
                    pen.getCustomEndCap().drawLine(graphics, pen, p1x, p1y, p0x, p0y);
                }
            }
        }
        else if (resPath instanceof GeneralPath)
        {
            // The anchor points come from the unflattened path data, and the neighbouring points
            // come from a flattened copy.
            PathData drawCoordsList = PathConverter.convert(resPath);
            // Fewer than 2 points give no direction, so nothing is drawn or computed.
            if (drawCoordsList.isEmpty() || drawCoordsList.getNumPoints() < 2)
                return;
            lastx = drawCoordsList.getLastPoint().getX();
            lasty = drawCoordsList.getLastPoint().getY();
            p0x = drawCoordsList.getCoords()[0];
            p0y = drawCoordsList.getCoords()[1];
            GraphicsPath tmpPath = new GraphicsPath();
            tmpPath.getPath().appendShape(resPath);
            // The direction points are taken from the flattened copy: index 1 for the start and
            // the second-to-last point for the end.
            tmpPath.flatten();
            float prevx = tmpPath.getPoints()[tmpPath.getPointCount() - 2].getX();
            float prevy = tmpPath.getPoints()[tmpPath.getPointCount() - 2].getY();
            p1x = tmpPath.getPoints()[1].getX();
            p1y = tmpPath.getPoints()[1].getY();
            if (lineEndStart != null)
            {
                if (doNotRender)
                {
                    transforms[0] = pen.getCustomStartCap().computeLineEnd(pen, p0x, p0y, p1x, p1y);
                }
                else
                {
                    pen.getCustomStartCap().drawLine(graphics, pen, p0x, p0y, p1x, p1y);
                }
            }
            if (lineEndEnd != null)
            {
                if (doNotRender)
                {
                    transforms[1] = pen.getCustomEndCap().computeLineEnd(pen, lastx, lasty, prevx, prevy);
                }
                else
                {
                    pen.getCustomEndCap().drawLine(graphics, pen, lastx, lasty, prevx, prevy);
                }
            }
        }
    }

    /**
     * Builds the copy through the no-argument constructor and copyFields; it fails only when dst
     * is null.
     */
    private boolean cloneTo(final Ref<LineEnds> dst) {
        LineEnds clone = null;
        if (dst == null)
            return false;

        clone = new LineEnds();
        copyFields(this, clone);
        dst.value = clone;
        return true;
    }
    /**
     * Disposes each owned path and sets it to null, so a second call finds nothing to release; it
     * always returns true.
     */
    private boolean releaseEnds() {
        if (fillPath != null) {
            fillPath.dispose();
            fillPath = null;
        }
        if (strokePath != null) {
            strokePath.dispose();
            strokePath = null;
        }
        return true;
    }

    /**
     * Throws NotSupportedException when both the renderer and the line end are non-null, and
     * otherwise returns false.
     */
    private static boolean rejectRender(final GraphicsRenderer graphics, final LineEnds lineEnds) {
        if (graphics != null && lineEnds != null)
            throw new NotSupportedException();
        return false;
    }

    /**
     * Returns radians, which drawEnd converts to degrees to rotate the end shape. For example
     * (0,0)→(1,1) gives π/2 + atan(1) = 3π/4, while (0,1)→(1,0) falls to the last branch and gives
     * atan(1) = π/4.
     */
    public static double angleOf(float x1, float y1, float x2, float y2) {
        float slope;
        double angle = 0;
        // Vertical lines give π downward (y1 < y2) and 2π otherwise, including for identical
        // points.
        if (x1 == x2)
        {
            slope = 0;
            angle = (y1 < y2) ? Math.PI : 2 * Math.PI;
        }
        else if (y1 == y2)
        {
            slope = 0;
            angle = (x1 < x2) ? Math.PI / 2 : -Math.PI / 2;
        }
        else if (y1 < y2)
        {
            // Lines going toward larger y add ±π/2 to the arctangent of their slope, depending on
            // the x direction.
            slope = (y2 - y1) / (x2 - x1);
            angle = (x1 < x2) ? Math.PI / 2 : -Math.PI / 2;
        }
        else
        {
            // For lines going toward smaller y the ratio is inverted (dx over −dy) and no offset
            // is added.
            slope = (x2 - x1) / (y1 - y2);
        }
        return (angle + (Math.atan(slope)));
    }

    /**
     * Returns false for a null renderer and otherwise defers to rejectRender.
     */
    private boolean checkRender(final GraphicsRenderer graphics) {
        if (graphics == null)
            return false;
        return rejectRender(graphics, this);
    }

    /**
     * Returns false for a null renderer or pen. Otherwise drawEnd returns a matrix, so the result
     * is true unless an exception occurs.
     */
    public boolean drawLine(final GraphicsRenderer graphics, final Pen pen, final float x1, final float y1, final float x2, final float y2) {
        if (graphics == null || pen == null)
            return false;
        return ((drawEnd(graphics, pen, this, x1, y1, x2, y2, false))) != null;
    }

    /**
     * Computes the placement matrix that drawLine would use, without any renderer; a null pen
     * gives null.
     */
    Matrix computeLineEnd(final Pen pen, final float x1, final float y1, final float x2, final float y2) {
        if (pen == null)
            return null;
        return drawEnd(null, pen, this, x1, y1, x2, y2, true);
    }

    /**
     * Chooses a uniform scale from the width and height. For example width 2 and height 4 give 2,
     * width 0.5 and height 1 give 4, equal sides of 3 give 3, equal sides of 1 give 2, and both
     * zero give 2.
     */
    private static void setArrowScale(final Matrix matrix, final float width, final float height, final float x1, final float y1) {
        if (height != 0 && width != 0)
        {
            // When both sides are below 1, the ratio is doubled.
            if (height > width)
            {
                if (height >= 1 && width >= 1)
                {
                    matrix.scale(height / width, height / width);
                }
                else
                {
                    matrix.scale(2 * (height / width), 2 * (height / width));
                }
            }
            else if (height < width)
            {
                if (height >= 1 && width >= 1)
                {
                    matrix.scale(width / height, width / height);
                }
                else
                {
                    matrix.scale(2 * (width / height), 2 * (width / height));
                }
            }
            else if (height > 1)
            {
                matrix.scale(height, height);
            }
            else if (height == 1)
            {
                matrix.scale(2, 2);
            }
            else
            {
                matrix.scale(4 / height, 4 / height);
            }
        }
        else if (Math.abs(height) != 0)
        {
            if (height > 1)
            {
                matrix.scale(height, height);
            }
            else if (height == 1)
            {
                matrix.scale(2, 2);
            }
            else
            {
                matrix.scale(4 / height, 4 / height);
            }
        }
        else if (Math.abs(width) != 0)
        {
            // In this branch height is 0, so the tests fall through to 4/width; for example width
            // 2 gives scale 2.
            if (height > 1)
            {
                matrix.scale(width, width);
            }
            else if (height == 1)
            {
                matrix.scale(2, 2);
            }
            else
            {
                matrix.scale(4 / width, 4 / width);
            }
        }
        else
        {
            matrix.scale(2, 2);
        }
    }

    /**
     * Builds a matrix that translates to (x1, y1), rotates by angleOf, and scales according to
     * which path the end owns. When rendering, the same translation and rotation are applied to
     * the renderer inside a saved state that is restored in finally. Without a renderer only the
     * matrix is produced.
     */
    private static Matrix drawEnd(final GraphicsRenderer graphics, final Pen pen1, final LineEnds lineEnds, final float x1, final float y1, final float x2, final float y2, final boolean doNotRender) {
        if ((graphics == null && !doNotRender) || pen1 == null)
        {
            return null;
        }

        // This is the pen's width after clamping, and it drives the extra fill scaling for widths
        // above 1.
        float lineWidth = pen1.getClampedWidth();

        double angle = LineEnds.angleOf(x1, y1, x2, y2);
        GraphicsState state = null;
        Matrix matrix = new Matrix();

        // When only computing, unit scale factors stand in for the renderer's transform, so the
        // fill branch below sees scales (1, 1).
        float[] lineWidthScales = (doNotRender) ? new float[] { 1, 1 } : MatrixUtils.getScaleFactors(graphics.getCurrentTransform());
        float scaledWidth = 1f;
        // The state is created before the renderer is translated or rotated, so the restore in
        // finally undoes both.
        if (!doNotRender) state = graphics.createDefaultState();
        try
        {
            new Matrix();
            if (!doNotRender)
            {
                // The inverse of the renderer's transform with its width and height scale applied
                // feeds scaledWidth, which only the third branch reads.
                Matrix invTransportMatrix = new Matrix(GraphicsRenderer.scaleTransform(
                  graphics.getCurrentTransform().getAffineTransform(), graphics.getWidthScale(),
                  graphics.getHeightScale())).getInverse();
                scaledWidth = (MatrixUtils.getSkew(invTransportMatrix));
                graphics.translate(x1, y1);
                graphics.rotate((float)Math.toDegrees(angle));
            }
            // The returned matrix gets the same translation and rotation as the renderer, so
            // computed and drawn placements agree.
            matrix.translate(x1, y1);
            matrix.rotate((float)Math.toDegrees(angle));
            if (lineEnds != null)
            {
                //line
                if (lineEnds.strokePath != null)
                {
                    // A pen copy without caps is used so that stroking the end shape does not draw
                    // caps again.
                    Pen penAlter = pen1.cloneWithoutCaps();
                    float width = penAlter.getClampedWidth();
                    Matrix matrixWidth = new Matrix();
                    matrixWidth.scale(width, width);
                    GraphicsPath lineEndStrokePathCopy = (GraphicsPath)lineEnds.strokePath.deepClone();
                    lineEndStrokePathCopy.transform(matrixWidth);
                    // A zero width skips drawing, but the matrix is still scaled below.
                    if (!doNotRender && width > 0)
                    {
                        graphics.strokePath(penAlter, lineEndStrokePathCopy);
                    }
                    matrix.scale(width, width);
                }  //autoshape
                else if (lineWidthScales.length == 2 && lineEnds.fillPath != null)
                {
                    // With unit scales and width 1, the result is a scale of 2. Width 3 gives 2 ×
                    // 0.5 × 3 = 3. Scales (2,1) at width 3 also end at a uniform (3,3): the first
                    // steps cancel to (2,2), and then (2,1), 0.5 and (1.5,3) follow.
                    GraphicsPath lineEndFillPathCopy = (GraphicsPath)lineEnds.fillPath.deepClone();
                    Matrix matrixScale = new Matrix();
                    //use the absolute values of the scale factors
                    lineWidthScales[0] = Math.abs(lineWidthScales[0]); lineWidthScales[1] = Math.abs(lineWidthScales[1]);

                    // reach and gdireach keep the absolute x and y scale factors for the width
                    // adjustment.
                    float reach = lineWidthScales[0];
                    float gdireach = lineWidthScales[1];
                    float reachX = 1f;
                    float reachY = 1f;

                    // Stretches the axis with the smaller scale so that, after the division below,
                    // both axes have the same size.
                    if (lineWidthScales[0] != lineWidthScales[1])
                    {
                        if (lineWidthScales[0] < lineWidthScales[1])
                        {
                            reachX = 1;
                            reachY = lineWidthScales[1] / lineWidthScales[0];
                            matrixScale.scale(reachX, reachY);
                        }
                        else if (lineWidthScales[0] > lineWidthScales[1])
                        {
                            reachX = lineWidthScales[0] / lineWidthScales[1];
                            reachY = 1;
                            matrixScale.scale(reachX, reachY);
                        }
                    }

                    //rescale it back to reach 1, 1
                    matrixScale.scale(1 / lineWidthScales[0], 1 / lineWidthScales[1]);
                    //rescale it to reach of 2, 2
                    matrixScale.scale(2, 2);

                    //extra scaling for lines wider than one unit
                    if (lineWidth > 1)
                    {
                        Math.min(reach, gdireach);
                        Math.min(reachX, reachY);

                        matrixScale.scale(reach, gdireach);
                        matrixScale.scale(0.5f, 0.5f);

                        // Dividing by reachX and reachY removes the stretch added above, which
                        // leaves lineWidth on both axes.
                        matrixScale.scale(lineWidth / reachX, lineWidth / reachY);

                        float w2gdi = reach * lineWidth;
                        float h2gdi = gdireach * lineWidth;
                        float widthToTestForLess = 2 / lineWidth;

                        //keep the line end at least as large as the minimal width
                        if (reach < widthToTestForLess)
                        {
                            matrixScale.scale(widthToTestForLess / reach, 1);
                        }
                        if (gdireach < widthToTestForLess)
                        {
                            matrixScale.scale(1, widthToTestForLess / gdireach);
                        }
                    }
                    // The shape copy and the returned matrix get the same scale, so drawing and
                    // bounds measurement match.
                    lineEndFillPathCopy.transform(matrixScale);
                    if (!doNotRender)
                    {
                        graphics.drawPath(pen1.getBrush(), lineEndFillPathCopy);
                    }
                    matrix.concatenate(matrixScale);
                }
                else if (lineEnds.fillPath != null)
                { //autoshape of geometry figure
                    // Used when the renderer's scale factors do not come as a pair; the shape is
                    // sized by 2 divided by scaledWidth.
                    GraphicsPath lineEndFillPathCopy = (GraphicsPath)lineEnds.fillPath.deepClone();
                    Matrix matrixScale = new Matrix();

                    // A zero scaledWidth skips the division and leaves only the factor of 2.
                    if (Math.abs(scaledWidth) > 0f)
                    {
                        matrixScale.scale(1f / scaledWidth, 1f / scaledWidth);
                    }
                    matrixScale.scale(2f, 2f);

                    lineEndFillPathCopy.transform(matrixScale);
                    if (!doNotRender)
                    {
                        graphics.drawPath(pen1.getBrush(), lineEndFillPathCopy);
                    }
                    matrix.concatenate(matrixScale);
                }
            }
        }
        finally
        {
            // Runs even if drawing throws, so the translation and rotation never leak into later
            // drawing.
            if (!doNotRender) graphics.restoreState(state);
        }
        return matrix;
    }

    /**
     * src is the intermediate copy from deepClone. Kind 0 gets one more copy through copyFields,
     * and kind 1 is passed to the ArrowEnd constructor.
     */
    private static LineEnds createCopy(final LineEnds src) {
        switch (src.kind) {
            case 0:  {
                LineEnds clone = new LineEnds();
                copyFields(src, clone);
                return clone;
            }
            case 1:  return new ArrowEnd(src);
            default: {
                // Disposes the intermediate copy's paths before the exception is thrown.
                src.releaseAll();
                throw new NotSupportedException();
            }
        }
    }

    private boolean releaseAll() {
        return releaseEnds();
    }
    private boolean cloneInto(final Ref<LineEnds> dst) {
        if (dst == null)
            return false;
        return cloneTo(dst);
    }
    private boolean storeOffset(final int offsetX, final int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return true;
    }
    /**
     * Returns false for a null array and otherwise writes into element 0 of each array.
     */
    private boolean loadOffset(final int[] offsetX, final int[] offsetY) {
        if (offsetX == null || offsetY == null)
            return false;
        offsetX[0] = this.offsetX;
        offsetY[0] = this.offsetY;
        return true;
    }
}
