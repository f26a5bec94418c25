package com.aspose.slides.drawing.render;

import com.aspose.slides.geometry.path.MatrixUtils;
import com.aspose.slides.drawing.shapes.path.util.PathBuffer;
import com.aspose.slides.geometry.path.PathConverter;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.drawing.system.render.geometry.GraphicsPath;
import com.aspose.slides.drawing.geometry.GraphicsState;
import com.aspose.slides.drawing.geometry.LineEnds;
import com.aspose.slides.drawing.geometry.Matrix;
import com.aspose.slides.drawing.geometry.PathData;
import com.aspose.slides.drawing.geometry.PathGradientBrush;
import com.aspose.slides.drawing.geometry.StyleIcon;
import com.aspose.slides.port.runtime.system.lang.core.numbers.util.BitMath;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

/**
 * Class GraphicsRenderer is a drawing surface backed by a Graphics2D obtained from an image. A GraphicsRenderer
 * object must be obtained in order to use it to draw.
 */
public final class GraphicsRenderer implements Disposable {

    /**
     * Creates a GraphicsRenderer object to draw onto a ImageBase object.
     *
     * @param image the image to draw onto
     * @return a renderer drawing onto the image
     */
    public static GraphicsRenderer create(ImageBase image) {
        return new GraphicsRenderer(image);
    }

    Graphics2D graphics;
    private int clipDepth = 0;

    private Integer renderHint = BitMath.box(3);
    private Integer secondHint = BitMath.box(0);
    private int quality = 4;
    private int lastState;
    ImageBase drawingState;
    Matrix matrixState;

    private int scaleIndex = 1;
    private float heightScale = 1.0F;

    Region clipRegion;
    Rectangle bounds;
    private IntPoint offset = new IntPoint(0, 0);
    private GraphicsState paintSource = null;

    private GraphicsRenderer(ImageBase i) {
        if (i == null)
            throw new ArgumentNullException2("Value of 'image' cannot be null");

        // Tiled formats are rejected before any Graphics2D is requested from the image.
        if (ImageBase.isTiled(i.getFormat()))
            throw new RuntimeException("Cannot create graphic object from indexed image format");

        this.graphics = (Graphics2D) i.getFrames().getNativeFormat().getBufferedImage().getGraphics();
        this.drawingState = i;
        setMatrixState(new Matrix());
        getGraphics2().setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,
                RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        setInterpolation(3);
        setTextAntialiasing(0);
        // The bounds cover the whole image starting at the origin, and the clip region starts out
        // as a new Region.
        bounds = new Rectangle(drawingState.getWidth4(), drawingState.getHeight4());
        clipRegion = new Region();
    }

    private Matrix getMatrixState() {
        return matrixState;
    }

    private void setMatrixState(Matrix matrixState) {
        this.matrixState = matrixState;
    }

    private static float cachedDpi = 0.0F;
    private static float cachedScale = 0.0F;

    // Cache factors for converting from other units to pixels
    static double[] unitScales = new double[]{1.0, // 0 = 1:1 pixels
            1.0, // 1 = 1:1 pixels
            1.0, // 2 = 1:1 pixels
            screenDpi() / 72.0, // 3 = 1/72 of an inch
            screenDpi(), // 4 = 1 inch
            screenDpi() / 300.0, // 5 = 1/300 of an inch
            screenDpi() / 25.399999618530273, // 6 = 1 millimeter
    };

    static double[] getUnitFactors() {
        return GraphicsRenderer.unitScales;
    }

    /**
     * Converts a value from one graphics unit to another.
     *
     * @param srcUnit The unit to convert from.
     * @param dstUnit The unit to convert to.
     * @param val     The value to convert.
     * @return The converted value.
     */
    public static float convertUnits(int srcUnit, int dstUnit, float val) {
        double dsp = 0;
        double result = 0;

        // Convert from the source unit to inches
        switch (srcUnit) {
            case 0:
            case 2:
                dsp = val / getDisplayDpi();
                break;
            case 1:
                dsp = val / getDisplayDpi();
                break;
            case 3:
                dsp = val / (72.0f);
                break;
            case 4:
                dsp = val;
                break;

            case 5:
                dsp = val / (300.0f);
                break;
            case 6:
                dsp = val / (25.4f);
                break;
            default:
                // Any unit outside 0..6 throws, for both the source and the target.
                throw new ArgumentOutOfRangeException2("Invalid GraphicsUnit");
        }

        // Convert from inches to the target unit
        switch (dstUnit) {
            case 0:
            case 2:
                result = dsp * getDisplayDpi();
                break;
            case 1:
                result = dsp * getDisplayDpi();
                break;
            case 3:
                result = dsp * (72.0);
                break;
            case 4:
                result = dsp;
                break;

            case 5:
                result = dsp * (300.0);
                break;
            case 6:
                result = dsp * (25.4f);
                break;
            default:
                throw new ArgumentOutOfRangeException2("Invalid GraphicsUnit");
        }
        return (float) result;
    }

    static int screenDpi() {
        // Without a display the resolution is fixed at 96, so results do not depend on the host.
        return GraphicsRenderer.isHeadless() ? 96 : Toolkit.getDefaultToolkit().getScreenResolution();
    }

    // Determines once whether AWT is unavailable; 1 means a display is present, 2 means headless
    static boolean isHeadless() {
        // A state of 0 means the check has not run. A Toolkit that cannot be created counts as
        // headless, and the result is cached for later calls.
        if (headlessState == 0) {
            boolean result = GraphicsEnvironment.isHeadless();
            if (!result) {
                try {
                    Toolkit.getDefaultToolkit();
                } catch (Exception ex) {
                    result = true;
                }
            }
            headlessState = result ? 2 : 1;
        }
        return headlessState > 1;
    }

    static int headlessState = 0;

    /**
     * Gets the native Graphics2D instance.
     * <p>
     *
     * @return a java.awt.Graphics2D instance.
     */
    public Graphics2D getGraphics2() {
        return this.graphics;
    }

    // Strokes the shape; if the pen has a custom start or end cap the shape is
    // first converted into a GraphicsPath and drawn as a path.
    private void strokeShape(Pen pen, Shape shape) {
        // Custom start or end caps require the GraphicsPath route, so the shape is converted and
        // drawn through drawPath. Without caps it goes straight to drawPen.
        LineEnds[] customCaps = pen.getCustomCaps();
        if (customCaps[0] != null || customCaps[1] != null) {
            PathConverter converter = PathConverter.fromShape(shape);
            PathData pathData = converter.getPathData();
            drawPath(pen, new GraphicsPath(pathData.getSegments(), pathData.getFlags()));
        } else {
            drawPen(pen, shape, null, false);
        }
    }

    // Strokes a Graphics2D shape
    private void strokeShapeWithClip(Pen pen, Shape shape, Shape clip) {
        drawPen(pen, shape, clip, false);
    }

    // Draws the shape directly with the pen's stroke under the scaled transform,
    // optionally rendering the pen's line caps afterwards.
    private void strokeShapeDirect(Pen pen, Shape shape, Shape selectionOrClip, boolean needsTransform) {
        // The shape is stroked only when it is non-null and needsTransform is set; otherwise
        // selectionOrClip is stroked. The caps always follow selectionOrClip.
        java.awt.Shape pathToStroke = PathConverter
                .toShape(shape != null && needsTransform ? shape : selectionOrClip);
        java.awt.Shape pathToRemember = PathConverter.toShape(selectionOrClip);

        // The stroke is swapped before the outer try, so the finally block restores the caller's
        // stroke on every exit.
        java.awt.Stroke oldStroke = this.getGraphics2().getStroke();
        this.getGraphics2().setStroke(pen.createStrokeOutline(null, 0));
        try {
            this.getGraphics2()
                    .setPaint(pen.getBrush().getPaint());
            java.awt.geom.AffineTransform oldTransform = this.getGraphics2()
                    .getTransform();
            this.getGraphics2().transform(this.getScaledTransform());
            try {
                this.getGraphics2().draw(pathToStroke);
                // The transform is restored before the caps are rendered, so caps are drawn
                // without the scaled transform. The finally block restores it again when draw
                // throws.
                this.getGraphics2().setTransform(oldTransform);
                if (needsTransform)
                    LineEnds.render(this, pen, pen.customStartCap, pen.customEndCap, pathToRemember);
            } finally {
                this.getGraphics2().setTransform(oldTransform);
            }
        } finally {
            this.getGraphics2().setStroke(oldStroke);
        }

    }

    private void drawPen(Pen pen, Shape shape, Shape piecewiseConstant, boolean updatePaintSource) {
        if (pen == null)
            throw new ArgumentNullException2("Value of 'pen' cannot be null");

        Shape current = piecewiseConstant == null ? shape : piecewiseConstant;
        if (current == null)
            throw new ArgumentNullException2("Value of 'shape' cannot be null");

        Shape outline = current;
        // The direct path is taken only when the pen carries its own non-identity transform, its
        // brush is not a StyleIcon, and the shape is not a GraphicsPath with a break marker and
        // more than two points. Every other case strokes in device space below.
        if (pen.getTransform().isTransformed()
                && !(pen.getBrush() instanceof StyleIcon)
                && !(current instanceof GraphicsPath
                && ((GraphicsPath) current).hasBreakMarker()
                && ((GraphicsPath) current).getPointCount() > 2)) {
            strokeShapeDirect(pen, current, shape, true);
        } else {
            Shape strokedShape;

            // Stroke in device space: the combined transform is applied to the outline instead of the graphics
            java.awt.geom.AffineTransform oldAft = getGraphics2().getTransform();
            Stroke oldStroke = getGraphics2().getStroke();
            try {
                getGraphics2().setTransform(Matrix.IDENTITY.toAffineTransform());
                java.awt.geom.AffineTransform aft = getScaledTransform();
                // preConcatenate maps a point through the scaled transform first and the graphics
                // transform second. The clone keeps the object returned by getScaledTransform
                // unmodified.
                if (!oldAft.isIdentity()) {
                    aft = (java.awt.geom.AffineTransform) aft.clone();
                    aft.preConcatenate(oldAft);
                }
                // The pen width after the combined transform decides the stroke style. With
                // antialiasing mode 4 the threshold is 0.04 and the style becomes 2; otherwise it
                // is about 1.0 and the style becomes 1. For example, a 0.5 px device width gives
                // style 1 in the normal mode but style 0 in mode 4.
                double dpi = pen.computeTransformedWidth(aft);
                boolean doubleRes = getAntialiasing() == 4;
                double minimum = doubleRes ? 0.03999999538064003 : 1.000000001;
                int style = dpi <= minimum ? 1 : 0;
                if (style != 0)
                    style = doubleRes ? 2 : 1;

                Matrix savedMatrix = Matrix.fromAffine(aft);

                java.awt.geom.AffineTransform identityTransform = new Matrix().toAffineTransform();
                boolean drawOutline = false;
                boolean drawFill = true;

                if (!usesTransform()) {
                }

                boolean doThinPen = dpi <= 2.25;

                // Stroke the shape, then map the stroked outline through the combined transform
                PathBuffer path = (PathBuffer) PathConverter.fromShape(pen.createStrokeWithTransform(identityTransform, null,
                        style, updatePaintSource).createStrokedShape(transformShape(current, identityTransform))).createTransformedShape(savedMatrix.toAffineTransform());
                strokedShape = PathConverter.toShape(path);

                // With no coordinates or a single one, the measurement is skipped and the default
                // (fill only) stays.
                if (path.getNumCoords() > 1) {
                    // Measure how wide a stroked reference rectangle ends up on the device
                    GraphicsPath gp = new GraphicsPath();
                    gp.addRect(new IntRect(1000, 1000, 1000, 1000));
                    Shape gpShape = transformShape(gp, identityTransform);
                    PathConverter gpSized = PathConverter
                            .fromShape(pen.createStrokeWithTransform(identityTransform, null, style, updatePaintSource).createStrokedShape(gpShape));
                    float[] s = MatrixUtils.getScaleFactors(savedMatrix);
                    PathBuffer res1 = (PathBuffer) gpSized.createTransformedShape(new Matrix(s[0], 0.0f, 0.0f, s[1], 0.0f, 0.0f).toAffineTransform());
                    double delta1X = res1.getCoords()[4] - res1.getCoords()[6];
                    double delta1Y = res1.getCoords()[0] - res1.getCoords()[1];
                    // Paths with cubic segments use the tighter 0.4 threshold. If both extents are
                    // within it, the shape is stroked with a thin pen instead of filled. If only
                    // one is within it, the stroked outline is filled.
                    float tresh = path.hasCubicSegment() ? 0.4f : 0.5f;
                    if ((Math.abs(delta1X) <= tresh) && (Math.abs(delta1Y) <= tresh)) {
                        drawOutline = true;
                        drawFill = false;
                    } else if (Math.abs(delta1X) <= tresh || Math.abs(delta1Y) <= tresh) {
                        drawOutline = false;
                        drawFill = true;
                    }
                }
                if (drawOutline && !drawFill) {
                    // A deep clone is used so the caller's pen keeps its transform and width. The
                    // clone is reset to identity and capped at 1 px.
                    Pen clonedPen = (Pen) pen.deepClone();
                    clonedPen.setTransform(new Matrix());
                    if (clonedPen.getWidth() > 1.0f) {
                        clonedPen.setWidth(1.0f);
                    }
                    strokeShapeDirect(clonedPen, piecewiseConstant == null ? outline : piecewiseConstant, outline, false);
                } else {
                    paintShape(pen.getBrush(), strokedShape, drawOutline, drawFill);
                }
                // Custom caps are drawn after the line body in both branches, using the
                // untransformed input shape.
                LineEnds.render(this, pen, pen.customStartCap, pen.customEndCap, PathConverter.toShape(shape));
            } finally {
                // The caller's transform and stroke are restored even when stroking or cap
                // rendering throws.
                getGraphics2().setTransform(oldAft);
                getGraphics2().setStroke(oldStroke);
            }
        }

    }

    private void fillShape(Brush3 brush, Shape shape) {
        if (brush == null)
            throw new ArgumentNullException2("Value of 'brush' cannot be null");

        if (shape == null)
            throw new ArgumentNullException2("Value of 'shape' cannot be null");

        Shape pathIterator = PathConverter.toShape(shape);
        Matrix transform = getCurrentTransform();
        java.awt.geom.AffineTransform oldTransform = null;
        // In modes other than 2 and 4, the shape is mapped into device space with the combined
        // transform. The graphics transform is then set to identity so it is not applied twice. In
        // modes 2 and 4 only the scaled transform is applied to the shape, and the graphics
        // transform stays in effect.
        if (usesTransform()) {
            oldTransform = this.getGraphics2().getTransform();
            java.awt.geom.AffineTransform scaled = this.getScaledTransform();
            if (!oldTransform.isIdentity()) {
                scaled = (java.awt.geom.AffineTransform) scaled.clone();
                scaled.preConcatenate(oldTransform);
            }
            pathIterator = transformShape(pathIterator, scaled);
        } else {
            java.awt.geom.AffineTransform scaled = this.getScaledTransform();
            if (!scaled.isIdentity())
                pathIterator = scaled.createTransformedShape(pathIterator);
        }
        if (oldTransform != null)
            this.getGraphics2().setTransform(Matrix.IDENTITY.toAffineTransform());

        try {
            fillShapeDirect(brush, pathIterator);
        } finally {
            // The graphics transform is restored only if it was replaced, and the current
            // transform captured on entry is set back afterwards.
            if (oldTransform != null) {
                this.getGraphics2().setTransform(oldTransform);
            }
            if (transform != null)
                setCurrentTransform(transform);
        }
    }

    private boolean usesTransform() {
        return this.getMode() != 4
                && this.getMode() != 2;
    }

    public static Shape transformShape(Shape shape, java.awt.geom.AffineTransform transform) {
        Shape converted = PathConverter.toShape(shape);
        // With a null or identity transform, the converted shape is returned without a transformed
        // copy.
        if (transform == null || transform.isIdentity())
            return converted;
        else
            return transform.createTransformedShape(converted);
    }

    private void fillShapeDirect(Brush3 brush, Shape shape) {
        paintShape(brush, shape, false, true);
    }

    private void paintShape(Brush3 brush, Shape paintedShape, boolean stroke, boolean fill) {
        Matrix oldMatrix = null;
        try {
            // When the renderer's matrix state is untransformed, it is installed on non-solid,
            // non-StyleIcon brushes. The brush's previous matrix is kept so it can be restored in
            // the finally block.
            if (!(brush instanceof Brush2)
                    && !(brush instanceof StyleIcon)
                    && !getMatrixState().isTransformed()) {

                oldMatrix = brush.getMatrix();
                brush.setMatrix(getMatrixState());
            }

            // Re-apply the center of a path gradient brush unless its wrap mode is 4
            if (brush instanceof PathGradientBrush) {
                PathGradientBrush pgb = (PathGradientBrush) brush;
                if (pgb.getWrapMode() != 4) {
                    // For a path gradient whose wrap mode is not 4, the matrix is saved before the
                    // center is set again, so the finally block can undo any change.
                    if (oldMatrix == null)
                        oldMatrix = brush.getMatrix();
                    ((PathGradientBrush) brush).setCenter(((PathGradientBrush) brush).getCenter().getX(),
                            ((PathGradientBrush) brush).getCenter().getY());
                }
            }

            // Apply the scale values to the brush matrix (not for solid brushes and style icons)
            if (!(brush instanceof Brush2) && !((brush) instanceof StyleIcon)) {
                Matrix updatedMatrix = null;
                Matrix brushMatrix = brush.getMatrix();
                updatedMatrix = Matrix.fromAffine(
                        GraphicsRenderer.scaleTransform(brushMatrix.toAffineTransform(), this.getWidthScale(), this.getHeightScale()));
                // The width and height scale is applied to the brush matrix only when the result
                // is not the identity.
                if (updatedMatrix.isNonIdentity()) {
                    brush.applyMatrix(updatedMatrix);
                }
            }

            // A solid brush supplies its Paint; any other brush is passed to setPaint as the Paint
            // itself.
            if (brush instanceof Brush2) {
                this.getGraphics2().setPaint(brush.getPaint());
            } else {
                this.getGraphics2()
                        .setPaint(brush);
            }

            // stroke and fill are independent, so passing both draws the outline and then fills
            // the interior.
            if (stroke)
                this.getGraphics2().draw(paintedShape);
            if (fill)
                this.getGraphics2().fill(paintedShape);
        } finally {
            // The saved matrix is reapplied only when one was captured, leaving brushes that were
            // never touched unchanged.
            if (oldMatrix != null)
                brush.applyMatrix(oldMatrix);
        }
    }

    /**
     * Releases the native graphics context.
     */
    @Override
    public void dispose() {
        // After this call the renderer's Graphics2D is released and must not be used for further
        // drawing.
        this.getGraphics2().dispose();
    }

    public void fillColor(Color2 c) {
        // This fills only the area of the current clip region with a solid colour, using the
        // direct fill with no transform mapping.
        this.fillShapeDirect(new Brush2(c.getArgb()), clipRegion.getArea());
    }

    /**
     * Draws an arc
     *
     * @param pen        {link Pen} A pen to draw with.
     * @param rc         The enclosing {@link IntRect}.
     * @param startAngle The start angle.
     * @param sweepAngle The sweep angle.
     */
    public void drawArcIntRect(Pen pen, IntRect rc, float startAngle, float sweepAngle) {
        this.drawArc(pen, rc.getX(), rc.getY(), rc.getWidth(), rc.getHeight(), startAngle, sweepAngle);
    }

    /**
     * Draws an arc
     *
     * @param pen        {link Pen} A pen to draw with.
     * @param rc         The enclosing {@link RectangleF}.
     * @param startAngle The start angle.
     * @param sweepAngle The sweep angle.
     */
    public void drawArcRectF(Pen pen, RectangleF rc, float startAngle, float sweepAngle) {
        this.drawArc(pen, rc.getX(), rc.getY(), rc.getWidth(), rc.getHeight(), startAngle, sweepAngle);
    }

    /**
     * Draws an arc
     *
     * @param pen        A pen to draw with.
     * @param left       The left edge of the enclosing rectangle.
     * @param top        The top edge of the enclosing rectangle.
     * @param width      The width of the enclosing rectangle.
     * @param height     The height of the enclosing rectangle.
     * @param startAngle The start angle.
     * @param sweepAngle The sweep angle.
     */
    public void drawArcInt(Pen pen, int left, int top, int width, int height, int startAngle, int sweepAngle) {
        this.drawArc(pen, left, top, width, height, startAngle, sweepAngle);
    }

    public void drawArc(Pen pen, float left, float top, float width, float height, float startAngle, float sweepAngle) {
        GraphicsPath gp = new GraphicsPath();
        // Arcs are built as a GraphicsPath so they go through drawPath like the other curve
        // methods.
        gp.addArcFloat(left, top, width, height, startAngle, sweepAngle);
        this.drawPath(pen, gp);
    }

    /**
     * Draws a bezier
     *
     * @param pen {link Pen} A pen to draw with.
     * @param s   The starting point.
     * @param e   The first control point.
     * @param s2  The second control point.
     * @param e2  The ending point.
     */
    public void drawBezier(Pen pen, PointF s, PointF e, PointF s2, PointF e2) {
        this.drawBezierFloat(pen, s.getX(), s.getY(), e.getX(), e.getY(), s2.getX(), s2.getY(), e2.getX(), e2.getY());
    }

    /**
     * Draws a bezier
     *
     * @param pen {link Pen} A pen to draw with.
     * @param s   The starting point.
     * @param e   The first control point.
     * @param s2  The second control point.
     * @param e2  The ending point.
     */
    public void drawBezierInt(Pen pen, IntPoint s, IntPoint e, IntPoint s2, IntPoint e2) {
        this.drawBezierFloat(pen, s.getX(), s.getY(), e.getX(), e.getY(), s2.getX(), s2.getY(), e2.getX(), e2.getY());
    }

    /**
     * Draws a bezier
     *
     * @param pen {link Pen} A pen to draw with.
     * @param sx  Start x
     * @param sy  Start y
     * @param ex  First control x
     * @param ey  First control y
     * @param s2x Second control x
     * @param s2y Second control y
     * @param e2x End x
     * @param e2y End y
     */
    public void drawBezierFloat(Pen pen, float sx, float sy, float ex, float ey, float s2x, float s2y, float e2x, float e2y) {
        GeneralPath curve = new GeneralPath();
        curve.moveTo(sx, sy);
        curve.curveTo(ex, ey, s2x, s2y, e2x, e2y);
        this.strokeShape(pen, curve);
    }

    /**
     * Draw beziers
     *
     * @param pen A pen to draw with.
     * @param pts An array of points.
     */
    public void drawBeziers(Pen pen, IntPoint[] pts) {
        GraphicsPath gp = new GraphicsPath();
        gp.addBeziers(pts);
        this.drawPath(pen, gp);
    }

    /**
     * Draw beziers
     *
     * @param pen A pen to draw with.
     * @param pts An array of points.
     */
    public void drawBeziersF(Pen pen, PointF[] pts) {
        GraphicsPath gp = new GraphicsPath();
        gp.addBeziersF(pts);
        this.drawPath(pen, gp);
    }

    /**
     * Draws a series of cardinal splines for an array of points. Each cardinal spline is a segment that is drawn.
     *
     * @param pen {link Pen} A pen to draw with.
     * @param pts An array of points.
     */

    public void drawCardinalSpline(Pen pen, PointF[] pts) {
        // The default tension is 0.5 and the default offset is 0.
        this.drawCardinalSplineTensionF(pen, pts, 0.5f, 0);

    }

    /**
     * Draws a series of cardinal splines for an array of points. Each cardinal spline is a segment that is drawn.
     *
     * @param pen {link Pen} A pen to draw with.
     * @param pts An array of points.
     */
    public void drawCardinalSplineInt(Pen pen, IntPoint[] pts) {
        this.drawCardinalSplineTension(pen, pts, 0.5f, 0);

    }

    /**
     * Draws a series of cardinal splines for an array of points. Each cardinal spline is a segment that is drawn.
     *
     * @param pen {link Pen} A pen to draw with.
     * @param pts An array of points.
     */
    public void drawCardinalSplineTension(Pen pen, IntPoint[] pts, float tdq, int offset) {
        GraphicsPath gp = new GraphicsPath(offset);
        gp.addCardinalSplineWithTension(pts, tdq);
        this.drawPath(pen, gp);

    }

    /**
     * Draws a series of cardinal splines for an array of points. Each cardinal spline is a segment that is drawn.
     *
     * @param pen {link Pen} A pen to draw with.
     * @param pts An array of points.
     */
    public void drawCardinalSplineTensionF(Pen pen, PointF[] pts, float tdq, int offset) {
        GraphicsPath gp = new GraphicsPath(offset);
        gp.addCardinalSplineFWithTension(pts, tdq);
        this.drawPath(pen, gp);

    }

    /**
     * Draws a curve
     *
     * @param pen    {link Pen} A pen to draw with.
     * @param points A common set of points for a curve.
     */
    public void drawCurve(Pen pen, IntPoint[] points) {
        drawCurveTension(pen, points, 0.5f);
    }

    /**
     * Draws a curve
     *
     * @param pen    {link Pen} A pen to draw with.
     * @param points A common set of points for a curve.
     */
    public void drawCurveF(Pen pen, PointF[] points) {
        drawCurveTensionF(pen, points, 0.5f);
    }

    /**
     * Draws a curve
     *
     * @param pen    {link Pen} A pen to draw with.
     * @param points A common set of points for a curve.
     */
    public void drawCurveTensionF(Pen pen, PointF[] points, float tension) {
        // The null check must come before points.length is read. The whole array is drawn as the
        // index range 0 to length - 1.
        if (points == null)
            throw new ArgumentNullException2("Value 'points' cannot be null");
        drawCurveRangeFTension(pen, points, 0, points.length - 1, tension);
    }

    /**
     * Draws a curve
     *
     * @param pen    {link Pen} A pen to draw with.
     * @param points A common set of points for a curve.
     */
    public void drawCurveTension(Pen pen, IntPoint[] points, float tension) {
        if (points == null)
            throw new ArgumentNullException2("Value 'points' cannot be null");
        drawCurveRange(pen, points, 0, points.length - 1, tension);
    }

    public void drawCurveRangeF(Pen pen, PointF[] pts, int s, int e) {
        this.drawCurveRangeFTension(pen, pts, s, e, 0.5f);
    }

    public void drawCurveRange(Pen pen, IntPoint[] pts, int s, int e, float tension) {
        GraphicsPath gp = new GraphicsPath();
        gp.addCurveRange(pts, s, e, tension);
        this.drawPath(pen, gp);
    }

    public void drawCurveRangeFTension(Pen pen, PointF[] pts, int s, int e, float tension) {
        GraphicsPath gp = new GraphicsPath();
        gp.addCurveRangeF(pts, s, e, tension);
        this.drawPath(pen, gp);
    }

    /**
     * Draws an ellipse
     */
    public void drawEllipseInRect(Pen pen, IntRect rc) {
        this.drawEllipseInt(pen, rc.getX(), rc.getY(), rc.getWidth(), rc.getHeight());
    }

    /**
     * Draws an ellipse
     */
    public void drawEllipseInRectF(Pen pen, RectangleF rc) {
        this.drawEllipse(pen, rc.getX(), rc.getY(), rc.getWidth(), rc.getHeight());

    }

    /**
     * Draws an ellipse
     */
    public void drawEllipseInt(Pen pen, int left, int top, int width, int height) {
        this.drawEllipse(pen, left, top, width, height);
    }
}
