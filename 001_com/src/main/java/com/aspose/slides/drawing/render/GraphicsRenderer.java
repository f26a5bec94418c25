/*
 * Draws onto an image through the Graphics2D taken from its native frame, while keeping its own
 * matrix state, unit index, height scale, device-space clip region and a linked stack of saved
 * states. Pen calls (lines, curves, arcs, rectangles, paths) go through strokeShape or drawPath
 * into drawPen, and brush calls go through fillShape into paintShape. Image calls end in
 * drawImageWithTransform, and text calls go through layoutLines, either into wrapLine token layout
 * or into LineWrapper. Each drawing method builds its device transform with getScaledTransform,
 * sets paint, stroke, transform and clip on the Graphics2D, and puts them back in finally blocks.
 * Clip changes update clipRegion first, then reset the Graphics2D clip through applyClip and
 * intersect it with the region. Instances come from create, and dispose releases the Graphics2D.
 */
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
import com.aspose.slides.runtime.util.Ref;
import com.aspose.slides.geometry.path.PointUtils;
import com.aspose.slides.internal.system.ArgumentNullException;
import com.aspose.slides.internal.system.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.ArrayValue;
import com.aspose.slides.arrays.NotSupportedException;
import com.aspose.slides.imaging.codec.RasterFrame;
import com.aspose.slides.imaging.codec.RenderState;
import com.aspose.slides.internal.system.drawing.imaging.VectorImage;
import com.aspose.slides.runtime.lang.core.system.types.boxing.util.BitMath;
import java.awt.geom.Ellipse2D;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.imaging.codec.ColorMatrix;
import com.aspose.slides.system.drawing.render.imaging.PaintableImage;
import com.aspose.slides.imaging.codec.RenderStateEntry;
import com.aspose.slides.port.runtime.system.drawing.core.util.math.FloatMath;
import com.aspose.slides.port.runtime.system.drawing.core.util.math.PixelDataFormat;
import java.awt.geom.Line2D;
import com.aspose.slides.font.LineWrapper;
import com.aspose.slides.internal.system.runtime.interop.core.util.boxing.DpiUtil;
import java.awt.geom.Rectangle2D;
import java.util.List;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.drawing.core.NotInitializedException;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.drawing.geometry.Container2;
import com.aspose.slides.font.LineLayout;
import com.aspose.slides.runtime.lang.system.core.base.util.helpers.Boxing;
import com.aspose.slides.runtime.lang.system.core.base.util.helpers.StringHelper;
import java.awt.FontMetrics;
import java.awt.Paint;
import java.awt.geom.Area;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.aspose.slides.ms.system.core.runtime.base.lang.util.Boxing;
import com.aspose.slides.ms.system.core.runtime.base.lang.util.Strings;
import com.aspose.slides.drawing.system.render.geometry.PaintSource;
import com.aspose.slides.common.system.lang.runtime.core.types.util.BitMath;
import com.aspose.slides.common.system.lang.runtime.core.types.util.StringUtil;
import java.awt.AlphaComposite;
import java.awt.font.LineMetrics;
import java.awt.geom.NoninvertibleTransformException;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.internal.drawing.ArgumentNullException;
import com.aspose.slides.internal.drawing.ArgumentOutOfRangeException;
import com.aspose.slides.internal.drawing.render.context.RenderContext;
import com.aspose.slides.internal.imaging.metafile.records.MetafileRecord;
import com.aspose.slides.runtime.system.base.lang.core.types.boxing.Boxing;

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
        // The constructor rejects a null image and tiled formats, then takes the Graphics2D from
        // the image's native frame. The caller owns the result and must call dispose when done.
        return new GraphicsRenderer(image);
    }

    /**
     * Every drawing method writes through this context. Methods that change its transform, stroke,
     * paint or clip save the old value and put it back in a finally block, so callers see it
     * unchanged after a call.
     */
    Graphics2D graphics;
    /**
     * Stored and returned by setMode/getMode. usesTransform treats values 2 and 4 as modes in
     * which fills keep the Graphics2D transform instead of folding it into the path.
     */
    private int clipDepth = 0;

    /**
     * Interpolation code cached by setInterpolation and refreshed by getInterpolation. The
     * constructor passes 3, which maps to bilinear interpolation.
     */
    private Integer renderHint = BitMath.box(3);
    /**
     * Alpha interpolation code last given to setAlphaInterpolation. It becomes -1 after an unknown
     * mode.
     */
    private Integer secondHint = BitMath.box(0);
    private int quality = 4;
    /**
     * Text antialiasing code last given to setTextAntialiasing. getTextAntialiasing returns it as
     * stored, without reading the Graphics2D hints back, and measureTextFull checks it for 3.
     */
    private int lastState;
    /**
     * Image the renderer was created on. Its width and height set the bounds rectangle used as the
     * base clip.
     */
    ImageBase drawingState;
    /**
     * User transform, set once by the constructor. getCurrentTransform hands out copies, and
     * setCurrentTransform and resetMatrixState change this object in place.
     */
    Matrix matrixState;

    /**
     * Index into unitScales used by getScaledTransform and measureText. Index 1 has factor 1, and
     * setWidthScale rejects 0.
     */
    private int scaleIndex = 1;
    /**
     * Passed as the dpi argument of scaleTransform, so it multiplies the unit factor uniformly in
     * both axes. It has no effect while the unit index is 1, because scaleTransform then returns
     * the matrix unchanged.
     */
    private float heightScale = 1.0F;

    /**
     * Clip kept in device space: applyClipArea, clipArea and clipToArea map each incoming area
     * through getScaledTransform before combining it here. After each change the Graphics2D clip
     * is reset and then intersected with this region.
     */
    Region clipRegion;
    /**
     * Full image rectangle in pixels. applyClip uses it as the Graphics2D clip when no state has
     * been pushed.
     */
    Rectangle bounds;
    private IntPoint offset = new IntPoint(0, 0);
    /**
     * Top of a singly linked stack of GraphicsState objects chained through getSaved. It is null
     * when nothing has been pushed.
     */
    private GraphicsState paintSource = null;

    private GraphicsRenderer(ImageBase i) {
        if (i == null)
            throw new ArgumentNullException2("Value of 'image' cannot be null");

        // Tiled formats are refused before any Graphics2D is requested.
        if (ImageBase.isTiled(i.getFormat()))
            throw new RuntimeException("Cannot create graphic object from indexed image format");

        // getGraphics returns a plain Graphics, so the cast is needed to reach transforms, strokes
        // and rendering hints.
        this.graphics = (Graphics2D) i.getFrames().getNativeFormat().getBufferedImage().getGraphics();
        this.drawingState = i;
        // Starts from a fresh Matrix, so the user transform begins in its default state and is
        // independent of any caller.
        setMatrixState(new Matrix());
        getGraphics2().setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,
                RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        // Interpolation code 3 sets bilinear interpolation and stores 3 in renderHint.
        setInterpolation(3);
        // Text antialiasing code 0 turns text antialiasing on.
        setTextAntialiasing(0);
        // Must follow the assignment of drawingState, whose size it reads.
        bounds = new Rectangle(drawingState.getWidth4(), drawingState.getHeight4());
        clipRegion = new Region();
    }

    private Matrix getMatrixState() {
        return matrixState;
    }

    private void setMatrixState(Matrix matrixState) {
        this.matrixState = matrixState;
    }

    /**
     * Zero means not yet measured. getCachedDpi and getCachedScale fill both fields together from
     * a throwaway renderer on a 1×1 raster.
     */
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

    /**
     * Returns the shared static table itself, not a copy, so a caller that writes into it changes
     * unit scaling for every renderer. The table holds pixels per unit: indexes 0 to 2 are 1, 3 is
     * dpi/72, 4 is dpi, 5 is dpi/300 and 6 is dpi/25.4. With a headless 96 dpi that gives about
     * 1.333, 96, 0.32 and 3.78.
     */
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
        // Converts by way of inches. For example, 300 in unit 5 becomes 1 inch and then 72 in unit
        // 3, and 72 in unit 3 becomes 1 inch and then 25.4 in unit 6. Units 0, 1 and 2 divide or
        // multiply by getDisplayDpi.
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
                // An unknown source unit throws before the destination unit is examined.
                throw new ArgumentOutOfRangeException2("Invalid GraphicsUnit");
        }

        // Convert from inches to the target unit
        switch (dstUnit) {
            // Any code outside 0 to 6 throws here as well, even when the source unit was valid.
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

    /**
     * Falls back to 96 when AWT reports no display, because Toolkit.getScreenResolution cannot be
     * asked in that case.
     */
    static int screenDpi() {
        return GraphicsRenderer.isHeadless() ? 96 : Toolkit.getDefaultToolkit().getScreenResolution();
    }

    // Determines once whether AWT is unavailable; 1 means a display is present, 2 means headless
    static boolean isHeadless() {
        // Computes once and caches in headlessState: 1 means a display is usable and 2 means
        // headless. A Toolkit that throws on creation also counts as headless, even when
        // GraphicsEnvironment reported a display.
        if (headlessState == 0) {
            boolean result = GraphicsEnvironment.isHeadless();
            if (!result) {
                try {
                    // Called only to find out whether it throws. The result is not kept.
                    Toolkit.getDefaultToolkit();
                } catch (Exception ex) {
                    result = true;
                }
            }
            headlessState = result ? 2 : 1;
        }
        return headlessState > 1;
    }

    /**
     * Static initializers run in textual order. This one runs after the unitScales table, which
     * already called isHeadless, so it puts the cache back to 0 and the next call checks again.
     */
    static int headlessState = 0;

    /**
     * Gets the native Graphics2D instance.
     * <p>
     *
     * @return a java.awt.Graphics2D instance.
     */
    public Graphics2D getGraphics2() {
        // Returns the live context. Settings changed through it are not restored by this class.
        return this.graphics;
    }

    // Strokes the shape; if the pen has a custom start or end cap the shape is
    // first converted into a GraphicsPath and drawn as a path.
    private void strokeShape(Pen pen, Shape shape) {
        // Custom start or end caps need per-subpath handling in drawPath, so the shape is
        // converted into a GraphicsPath first. Without caps the shape goes straight to drawPen
        // with no override shape.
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
        // The third argument becomes drawPen's override shape: that shape is stroked, while the
        // second one is the shape the line ends are rendered along.
        drawPen(pen, shape, clip, false);
    }

    // Draws the shape directly with the pen's stroke under the scaled transform,
    // optionally rendering the pen's line caps afterwards.
    private void strokeShapeDirect(Pen pen, Shape shape, Shape selectionOrClip, boolean needsTransform) {
        // Strokes shape only when it is non-null and needsTransform is set. Otherwise it strokes
        // selectionOrClip, which is also the shape that line ends are rendered along.
        java.awt.Shape pathToStroke = PathConverter
                .toShape(shape != null && needsTransform ? shape : selectionOrClip);
        java.awt.Shape pathToRemember = PathConverter.toShape(selectionOrClip);

        java.awt.Stroke oldStroke = this.getGraphics2().getStroke();
        // The stroke is applied in user space and the scaled transform is added to the context
        // below, so Java2D scales the pen width together with the geometry.
        this.getGraphics2().setStroke(pen.createStrokeOutline(null, 0));
        try {
            this.getGraphics2()
                    .setPaint(pen.getBrush().getPaint());
            java.awt.geom.AffineTransform oldTransform = this.getGraphics2()
                    .getTransform();
            // Composes rather than replaces, so any transform already on the Graphics2D still
            // applies under the renderer's own one.
            this.getGraphics2().transform(this.getScaledTransform());
            try {
                this.getGraphics2().draw(pathToStroke);
                // The original transform is restored before the caps are rendered, because
                // LineEnds.render applies its own transform handling. The finally block restores
                // it again in case draw throws.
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

    /**
     * Strokes current, which is the override shape when given and otherwise shape. A pen with its
     * own transform is stroked directly. Any other pen is turned into a filled outline in device
     * space, unless its brush is a StyleIcon or the shape is a GraphicsPath with a break marker
     * and more than two points.
     */
    private void drawPen(Pen pen, Shape shape, Shape piecewiseConstant, boolean updatePaintSource) {
        if (pen == null)
            throw new ArgumentNullException2("Value of 'pen' cannot be null");

        Shape current = piecewiseConstant == null ? shape : piecewiseConstant;
        if (current == null)
            throw new ArgumentNullException2("Value of 'shape' cannot be null");

        Shape outline = current;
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
            // The Graphics2D transform is set to identity below, so every coordinate from here on
            // must be mapped to device space by hand through aft.
            Stroke oldStroke = getGraphics2().getStroke();
            try {
                getGraphics2().setTransform(Matrix.IDENTITY.toAffineTransform());
                // Cloned before preConcatenate so the object returned by getScaledTransform is not
                // changed in place. The result maps a point through the scaled transform first and
                // the old Graphics2D transform second.
                java.awt.geom.AffineTransform aft = getScaledTransform();
                if (!oldAft.isIdentity()) {
                    aft = (java.awt.geom.AffineTransform) aft.clone();
                    aft.preConcatenate(oldAft);
                }
                // Pen width as it ends up in device space after aft, as computed by the pen.
                double dpi = pen.computeTransformedWidth(aft);
                // Antialiasing code 4 lowers the thin-pen limit from just over 1 to about 0.04.
                // Example: width 0.5 under code 3 gives style 1, while under code 4 it gives style
                // 0 because 0.5 exceeds 0.04.
                boolean doubleRes = getAntialiasing() == 4;
                double minimum = doubleRes ? 0.03999999538064003 : 1.000000001;
                int style = dpi <= minimum ? 1 : 0;
                if (style != 0)
                    style = doubleRes ? 2 : 1;

                // Kept as a Matrix so the stroked outline can be mapped with it and its scale
                // factors can be read below.
                Matrix savedMatrix = Matrix.fromAffine(aft);

                // The pen is built against identity, so the stroke is created in untransformed
                // user units and the whole outline is mapped afterwards.
                java.awt.geom.AffineTransform identityTransform = new Matrix().toAffineTransform();
                boolean drawOutline = false;
                boolean drawFill = true;

                if (!usesTransform()) {
                }

                boolean doThinPen = dpi <= 2.25;

                // Stroke the shape, then map the stroked outline through the combined transform
                PathBuffer path = (PathBuffer) PathConverter.fromShape(pen.createStrokeWithTransform(identityTransform, null,
                        style, updatePaintSource).createStrokedShape(transformShape(current, identityTransform))).createTransformedShape(savedMatrix.toAffineTransform());
                // The stroked outline of the untransformed shape is mapped through savedMatrix
                // into a PathBuffer. Filling it gives the line with its width scaled exactly like
                // the geometry.
                strokedShape = PathConverter.toShape(path);

                // Only a non-trivial outline gets the thinness test. Otherwise the default of
                // filling the outline stays.
                if (path.getNumCoords() > 1) {
                    // Measure how wide a stroked reference rectangle ends up on the device
                    GraphicsPath gp = new GraphicsPath();
                    // A 1000×1000 reference square is stroked with the same pen and then scaled by
                    // savedMatrix's scale factors alone, with no rotation or translation, to see
                    // how thick this pen is on the device.
                    gp.addRect(new IntRect(1000, 1000, 1000, 1000));
                    Shape gpShape = transformShape(gp, identityTransform);
                    PathConverter gpSized = PathConverter
                            .fromShape(pen.createStrokeWithTransform(identityTransform, null, style, updatePaintSource).createStrokedShape(gpShape));
                    float[] s = MatrixUtils.getScaleFactors(savedMatrix);
                    PathBuffer res1 = (PathBuffer) gpSized.createTransformedShape(new Matrix(s[0], 0.0f, 0.0f, s[1], 0.0f, 0.0f).toAffineTransform());
                    // Compares two coordinate differences of the scaled reference outline against
                    // a threshold of 0.4 device units when the stroked path has cubic segments and
                    // 0.5 otherwise.
                    double delta1X = res1.getCoords()[4] - res1.getCoords()[6];
                    double delta1Y = res1.getCoords()[0] - res1.getCoords()[1];
                    float tresh = path.hasCubicSegment() ? 0.4f : 0.5f;
                    // Both differences within the threshold switch to drawing an outline only. One
                    // within keeps the fill. Neither also keeps the defaults, which are fill on
                    // and outline off.
                    if ((Math.abs(delta1X) <= tresh) && (Math.abs(delta1Y) <= tresh)) {
                        drawOutline = true;
                        drawFill = false;
                    } else if (Math.abs(delta1X) <= tresh || Math.abs(delta1Y) <= tresh) {
                        drawOutline = false;
                        drawFill = true;
                    }
                }
                // For very thin pens a deep clone is used, so the caller's pen keeps its transform
                // and width. The clone has identity transform and width capped at 1 and strokes
                // current directly under the scaled transform.
                if (drawOutline && !drawFill) {
                    Pen clonedPen = (Pen) pen.deepClone();
                    clonedPen.setTransform(new Matrix());
                    if (clonedPen.getWidth() > 1.0f) {
                        clonedPen.setWidth(1.0f);
                    }
                    // needsTransform is false, so strokeShapeDirect strokes its third argument,
                    // current, and renders no caps itself. The caps are rendered once below.
                    strokeShapeDirect(clonedPen, piecewiseConstant == null ? outline : piecewiseConstant, outline, false);
                } else {
                    // Fills the stroked outline with the pen's brush while the Graphics2D
                    // transform is identity.
                    paintShape(pen.getBrush(), strokedShape, drawOutline, drawFill);
                }
                // Line ends follow the caller's shape in both branches, after the body has been
                // drawn.
                LineEnds.render(this, pen, pen.customStartCap, pen.customEndCap, PathConverter.toShape(shape));
            } finally {
                getGraphics2().setTransform(oldAft);
                getGraphics2().setStroke(oldStroke);
            }
        }

    }

    /**
     * Fills shape with brush after mapping it into device space. Null brush or shape throws before
     * any state is touched.
     */
    private void fillShape(Brush3 brush, Shape shape) {
        if (brush == null)
            throw new ArgumentNullException2("Value of 'brush' cannot be null");

        if (shape == null)
            throw new ArgumentNullException2("Value of 'shape' cannot be null");

        Shape pathIterator = PathConverter.toShape(shape);
        // A copy of the matrix state is taken here and written back in the finally block, so the
        // matrix state after the call equals the one before it.
        Matrix transform = getCurrentTransform();
        java.awt.geom.AffineTransform oldTransform = null;
        // Outside modes 2 and 4 the Graphics2D transform is folded into the path and the context
        // is set to identity for the fill. In modes 2 and 4 only the scaled transform is applied
        // to the path, and the Graphics2D transform still applies when filling.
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
        // oldTransform is non-null exactly in the folded branch, the only case where the context
        // transform was taken over by the path.
        if (oldTransform != null)
            this.getGraphics2().setTransform(Matrix.IDENTITY.toAffineTransform());

        try {
            fillShapeDirect(brush, pathIterator);
        } finally {
            if (oldTransform != null) {
                this.getGraphics2().setTransform(oldTransform);
            }
            if (transform != null)
                setCurrentTransform(transform);
        }
    }

    /**
     * False only for modes 2 and 4. Fills and image clips then skip the extra mapping steps.
     */
    private boolean usesTransform() {
        return this.getMode() != 4
                && this.getMode() != 2;
    }

    /**
     * Returns the converted shape itself when transform is null or identity, so no new shape is
     * created in that case.
     */
    public static Shape transformShape(Shape shape, java.awt.geom.AffineTransform transform) {
        Shape converted = PathConverter.toShape(shape);
        if (transform == null || transform.isIdentity())
            return converted;
        else
            return transform.createTransformedShape(converted);
    }

    /**
     * Fill only, no outline, with the Graphics2D transform as it currently stands.
     */
    private void fillShapeDirect(Brush3 brush, Shape shape) {
        paintShape(brush, shape, false, true);
    }

    /**
     * Sets the brush as paint and draws or fills the shape. The brush's matrix may be changed on
     * the way, and any saved matrix is handed back in the finally block. stroke and fill may both
     * be true, in which case the outline is drawn before the fill.
     */
    private void paintShape(Brush3 brush, Shape paintedShape, boolean stroke, boolean fill) {
        Matrix oldMatrix = null;
        try {
            // Brushes other than Brush2 and StyleIcon take the renderer's matrix state while it is
            // not transformed. The old brush matrix is remembered for the finally block.
            if (!(brush instanceof Brush2)
                    && !(brush instanceof StyleIcon)
                    && !getMatrixState().isTransformed()) {

                oldMatrix = brush.getMatrix();
                brush.setMatrix(getMatrixState());
            }

            // Re-apply the center of a path gradient brush unless its wrap mode is 4
            if (brush instanceof PathGradientBrush) {
                PathGradientBrush pgb = (PathGradientBrush) brush;
                // Wrap mode 4 skips this step. For other wrap modes the brush matrix is recorded
                // if not yet saved, then the center is set again to its current coordinates.
                if (pgb.getWrapMode() != 4) {
                    if (oldMatrix == null)
                        oldMatrix = brush.getMatrix();
                    ((PathGradientBrush) brush).setCenter(((PathGradientBrush) brush).getCenter().getX(),
                            ((PathGradientBrush) brush).getCenter().getY());
                }
            }

            // Apply the scale values to the brush matrix (not for solid brushes and style icons)
            if (!(brush instanceof Brush2) && !((brush) instanceof StyleIcon)) {
                // For brushes that carry a matrix, the brush matrix is scaled by the unit factor
                // and height scale through scaleTransform. The result is applied only when it is
                // not the identity.
                Matrix updatedMatrix = null;
                Matrix brushMatrix = brush.getMatrix();
                updatedMatrix = Matrix.fromAffine(
                        GraphicsRenderer.scaleTransform(brushMatrix.toAffineTransform(), this.getWidthScale(), this.getHeightScale()));
                if (updatedMatrix.isNonIdentity()) {
                    brush.applyMatrix(updatedMatrix);
                }
            }

            // Brush2 supplies a separate Paint. Every other Brush3 is passed to setPaint directly,
            // which the compiler allows only because Brush3 is itself a Paint.
            if (brush instanceof Brush2) {
                this.getGraphics2().setPaint(brush.getPaint());
            } else {
                this.getGraphics2()
                        .setPaint(brush);
            }

            if (stroke)
                this.getGraphics2().draw(paintedShape);
            if (fill)
                this.getGraphics2().fill(paintedShape);
        } finally {
            // Hands the saved matrix back through applyMatrix on every exit path, including
            // exceptions from draw or fill.
            if (oldMatrix != null)
                brush.applyMatrix(oldMatrix);
        }
    }

    /**
     * Releases the native graphics context.
     */
    @Override
    public void dispose() {
        // Releases only the Graphics2D. The image passed to create stays open and remains the
        // caller's to dispose.
        this.getGraphics2().dispose();
    }

    public void fillColor(Color2 c) {
        // Fills the clip region's area with a solid colour through whatever transform the
        // Graphics2D currently has. The region is kept in device coordinates.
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
        // Widens the integer rectangle to floats and goes through drawArc, so custom line caps are
        // handled per subpath.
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

    /**
     * Builds an arc path and strokes it through drawPath, which splits subpaths when the pen has
     * custom caps.
     */
    public void drawArc(Pen pen, float left, float top, float width, float height, float startAngle, float sweepAngle) {
        GraphicsPath gp = new GraphicsPath();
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
        // A single cubic segment from (sx, sy) through both control points to (e2x, e2y), stroked
        // via strokeShape.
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
        // All points go into one path through addBeziers and are stroked as a whole by drawPath.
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
        // Default tension 0.5, with 0 as the path's constructor argument.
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
        // offset is passed as the GraphicsPath constructor argument, the same slot
        // drawPathsWithStyle fills with a fill mode.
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
        if (points == null)
            throw new ArgumentNullException2("Value 'points' cannot be null");
        // Uses the whole array, from index 0 to length - 1. An empty array therefore passes an end
        // index of -1 to the path.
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
        // Null is rejected here, and the range covers every point.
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

	Matrix transformMatrix;
	private int unitIndex = 1;
	private float pageScale = 1.0f;
	private static final double inchToMillimetre = 25.4f;
	private static final double inchToDocumentUnit = 300.0;
	private static final double inchToPoint = 72.0f;
	private static final double oneScale = 1;

	// Pixels per unit, indexed by the unit
	static double[] unitsMultiplications = null;

	/**
	 * Runs after headlessState has been reset to 0, so screenDpi checks for a display again here.
	 * The table holds the same per-unit factors as unitScales, built from the named inch
	 * constants.
	 */
	static
	{
		unitsMultiplications = new double[]{ oneScale, oneScale, oneScale, screenDpi() / inchToPoint,
				screenDpi(), screenDpi() / inchToDocumentUnit, screenDpi() / inchToMillimetre };
	}

	/**
	 * Ellipse2D.Float inscribed in the given rectangle, stroked through strokeShape.
	 */
	public void drawEllipse(Pen renderAction, float x, float y, float width, float height)
	{
		strokeShape(renderAction, new Ellipse2D.Float(x, y, width, height));
	}

	public void drawIconInBounds(Icon tmpIcon, IntRect rect)
	{
		if (tmpIcon == null)
			throw new ArgumentNullException("Value of 'icon' cannot be null");
		// Passes a copy of the rectangle, so the image drawing cannot change the caller's
		// rectangle.
		drawImageInRect(tmpIcon.getImage(), rect.copy());
	}

	public void drawIconAt(Icon tmpIcon, int x, int y)
	{
		if (tmpIcon == null)
			throw new ArgumentNullException("Value of 'icon' cannot be null");
		drawImageAtXY(tmpIcon.getImage(), x, y);
	}

	public void drawIconWithin(Icon tmpIcon, IntRect rect)
	{
		if (tmpIcon == null)
			throw new ArgumentNullException("Value of 'icon' cannot be null");
		drawImageUnscaled(tmpIcon.getImage(), rect.copy());
	}

	public void drawImageAtPoint(ImageBase image, IntPoint point)
	{
		drawImageAtXY(image, point.getX(), point.getY());
	}

	public void drawImageAtOffset(ImageBase image, PointF offset)
	{
		// Goes through drawImageScaled, so the drawn size follows the image DPI and the current
		// unit index.
		drawImageScaled(image, offset.getX(), offset.getY());
	}

	public void drawImageInTiles(ImageBase image, IntPoint[] destPoints)
	{
		if (image == null)
			throw new ArgumentNullException("Value of 'image' cannot be null");
		// The three or more destination points give the corners the image rectangle is mapped
		// onto. The matrix then goes to drawTransformed with no extra clip.
		drawTransformed(image,
				new Matrix(new IntRect(0, 0, image.getWidth(), image.getHeight()), destPoints));
	}

	public void drawImageWarpedAv(ImageBase image, PointF[] destPoints)
	{
		if (image == null)
			throw new ArgumentNullException("Value of 'image' cannot be null");
		drawTransformed(image,
				new Matrix(new RectangleF(0.0f, 0.0f, image.getWidth(), image.getHeight()), destPoints));
	}

	public void drawImageInRect(ImageBase image, IntRect rect)
	{
		drawImageIntRect(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	public void drawImageInRectAx(ImageBase image, RectangleF rect)
	{
		drawImageFloatRect(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	public void drawImageAtXY(ImageBase image, int x, int y)
	{
		drawImageScaled(image, x, y);
	}

	public void drawImageScaled(ImageBase image, float x, float y)
	{
		if (image == null)
			throw new ArgumentNullException("Value of 'image' cannot be null");

		// At matching DPI the pixel size is only divided by the unit factor. Otherwise it is first
		// scaled by the DPI ratio. Example: 200 px at 192 dpi, scaleX 96 and unit factor 1 give a
		// width of 200 × (96/192) = 100.
		if (image.getDpiX() == getScaleX() && image.getDpiY() == getScaleY())
			drawImageFloatRect(image, x, y, (float)((image.getWidth())/unitsMultiplications[getUnitIndex()]),
					(float)((image.getHeight())/unitsMultiplications[getUnitIndex()]));
		else
			drawImageFloatRect(image, x, y, (float)(image.getWidth()*(getScaleX()/image.getDpiX())/unitsMultiplications[getUnitIndex()]),
					(float)(image.getHeight()*(getScaleY()/image.getDpiY())/unitsMultiplications[getUnitIndex()]));
	}

	public void drawImageMapped(ImageBase image, IntRect rectangle, IntRect rectangle1, int unit)
	{
		drawImageMappedAx(image, RectangleF.fromIntRect(rectangle), RectangleF.fromIntRect(rectangle1), unit);
	}

	public void drawImageMappedAx(ImageBase image, RectangleF rectangle, RectangleF rectangle1, int unit)
	{
		if (image == null)
			throw new ArgumentNullException("Value of 'image' cannot be null");

		// rectangle is the destination and rectangle1 the source area, converted here from the
		// caller's unit to unit 2 so it can be mapped in pixels.
		RectangleF current = new RectangleF(convertUnits(unit, 2, rectangle1.getX()),
				convertUnits(unit, 2, rectangle1.getY()),
				convertUnits(unit, 2, rectangle1.getWidth()),
				convertUnits(unit, 2, rectangle1.getHeight()));
		AffineTransform result = null;
		// For units other than 2 the image is first scaled by the DPI ratio, so an image at 192
		// dpi with scaleX 96 is halved before mapping.
		if (unit != 2)
		{
			float img_newWidth = (float)(image.getWidth()*(getScaleX()/image.getDpiX()));
			float img_newHeight = (float)(image.getHeight()*(getScaleY()/image.getDpiY()));
			result = AffineTransform.getScaleInstance(img_newWidth/image.getWidth(), img_newHeight/image.getHeight());
		}
		else
			result = new AffineTransform();

		// Maps the converted source area onto the destination's upper-left, upper-right and
		// lower-left corners.
		final AffineTransform transform = new Matrix(current, new PointF[]{
				new PointF(rectangle.getLeft(), rectangle.getTop()),
				new PointF(rectangle.getRight(), rectangle.getTop()),
				new PointF(rectangle.getLeft(), rectangle.getBottom())
		}).toAffineTransform();

		//Applying clip, then the scale followed by the mapping transform
		Region oldClipRegion = getClipRegion();
		// The destination rectangle replaces the clip while the image is drawn, so any part of the
		// image outside it is cut off. The earlier clone is put back afterwards.
		setClipRectF(rectangle);

		// preConcatenate makes the DPI scale apply first and the source-to-destination mapping
		// second.
		result.preConcatenate(transform);
		drawTransformed(image, Matrix.fromTransform(result));
		//Recover old clip region
		setClipRegion(oldClipRegion);
	}

	private void drawImageRegionAx(ImageBase image, RectangleF destRect, RectangleF srcRect, int unit,
								   RenderState callback)
	{
		// Turns the destination rectangle into its upper-left, upper-right and lower-left corners,
		// the three-point form that drawImagePoints accepts.
		drawImagePoints(image, new PointF[]{
				new PointF(destRect.getX(), destRect.getY()),
				new PointF(destRect.getX() + destRect.getWidth(), destRect.getY()),
				new PointF(destRect.getX(), destRect.getY() + destRect.getHeight())
		}, srcRect.copy(), unit, callback);
	}

	private void drawImageRegionAw(ImageBase image, IntRect destRect, IntRect srcRect, int unit,
								   RenderState callback)
	{
		drawImageWarpedWithHint(image, new IntPoint[]{
				new IntPoint(destRect.getX(), destRect.getY()),
				new IntPoint(destRect.getX() + destRect.getWidth(), destRect.getY()),
				new IntPoint(destRect.getX(), destRect.getY() + destRect.getHeight())
		}, srcRect.copy(), unit, callback);
	}

	public void drawImageWarpedNoHint(ImageBase image, IntPoint[] destPoints, IntRect destPoints1, int unit)
	{
		drawImageWarpedWithHint(image, destPoints, destPoints1.copy(), unit, null);
	}

	public void drawImagePointsNoHint(ImageBase image, PointF[] destPoints, RectangleF destPoints1, int unit)
	{
		drawImagePoints(image, destPoints, destPoints1.copy(), unit, null);
	}

	private boolean drawTriangleImage(ImageBase image, PointF[] destPoints, RectangleF rectangleBounds, int unit,
									  RenderState callback)
	{
		// Returns false and draws nothing for fewer than three points. More than three throws
		// NotSupportedException.
		int length = destPoints.length;
		RectangleF averageRectangle = new RectangleF();
		if (length < 3)
		{
			return false;
		}

		if (length > 3)
			throw new NotSupportedException();
		// Builds a rectangle anchored at the first point, with the distance to the second point as
		// width and the distance to the third point as height.
		averageRectangle.setX(destPoints[0].getX());
		averageRectangle.setY(destPoints[0].getY());
		averageRectangle.setWidth(PointUtils.distanceBetween(destPoints[1], destPoints[0]));
		averageRectangle.setHeight(PointUtils.distanceBetween(destPoints[2], destPoints[0]));

		float ix = averageRectangle.getWidth();
		averageRectangle.getHeight();
		Matrix arrayValue = new Matrix();
		// An empty source rectangle gives a zero scale, and the positive-size check below then
		// skips drawing and returns false.
		if (rectangleBounds.getWidth() <= 0 || rectangleBounds.getHeight() <= 0)
			arrayValue = Matrix.fromTransform(AffineTransform.getScaleInstance(0, 0));
		else
		{
			float A = PointUtils.distanceBetween(destPoints[1], destPoints[2]);
			float B = averageRectangle.getWidth();
			float C = averageRectangle.getHeight();
			// Heron's formula for the triangle's area, divided by side B and doubled, gives the
			// height over the first edge. Example: points (0,0), (4,0), (0,3) give A = 5, B = 4, C
			// = 3, S = 6, area √(6·2·3·1) = 6, height 12/4 = 3.
			float S = (B + C + A) / 2;
			// Height of the triangle over side B (Heron's formula)
			float distanceToCenter = (float)Math.pow((S * (S - B) * (S - C) * (S - A)), 0.5) * 2 / B;

			// Per-axis scale from the source rectangle to the triangle. In the example above with
			// an 8×6 source, dx = 4/8 = 0.5 and dy = 3/6 = 0.5.
			float dx = ix / rectangleBounds.getWidth();
			float dy = distanceToCenter / rectangleBounds.getHeight();

			// Absolute angle between the two edges leaving the first point.
			double angleBetweenXandBetweenXY = PointUtils.angleBetween(destPoints[0], destPoints[1]);
			double angleDifference = PointUtils.angleBetween(destPoints[0], destPoints[2]) - angleBetweenXandBetweenXY;
			if (angleDifference < 0)
				angleDifference *= -1;

			double ratio = 0.5;
			float offsetX = 0;
			float offsetY = 0;

			float im = averageRectangle.getWidth();
			float dh = PointUtils.distanceBetween(destPoints[0], destPoints[2]);

			// Horizontal shear taken from the cosine of the angle between the edges. A right angle
			// has cosine 0 and so no shear.
			float shearX = (float)Math.cos(angleDifference) * dh / im * (rectangleBounds.getWidth() / rectangleBounds.getHeight());

			//Apply scale based on rectangle size
			arrayValue.setScale(dx, dy, 1);
			// Scale, shear, rotation by the first edge's angle and translation to the first point
			// are applied in this order, each with order argument 1.
			arrayValue.shear(shearX, 0.0f);
			//Rotate along the first edge
			arrayValue.rotate((float)Math.toDegrees(PointUtils.angleBetween(destPoints[0], destPoints[1])), 1);
			//Get first point to destination
			arrayValue.translateWith(destPoints[0].getX(), destPoints[0].getY(), 1);
		}

		// Only a positive source rectangle reaches the drawing step. arrayValue is never null on
		// the paths above.
		if (arrayValue != null && rectangleBounds.getWidth() > 0 && rectangleBounds.getHeight() > 0)
		{
			// If the built matrix came out as identity, it falls back to mapping the anchored
			// rectangle directly onto the points.
			if (MatrixUtils.isIdentity(arrayValue))
				arrayValue = new Matrix(averageRectangle, destPoints);

			// remapColors fills maskPixelData only when callback holds colour entries. With a null
			// callback the holder keeps its empty ArrayValue.
			Ref<ArrayValue> maskPixelData = new Ref<ArrayValue>(new ArrayValue());
			remapColors(new RasterImage(image), maskPixelData, callback);
			// The temporary raster is reduced by any negative source offset. Example: bounds x =
			// -10, width 100 give a width of 90, and the image is drawn at +10 so the source area
			// starts at the raster's left edge.
			IntRect currentRect = IntRect.fromRectF(rectangleBounds);
			RasterImage tempRasterImage = new RasterImage(currentRect.getWidth() + (currentRect.getX() < 0 ? currentRect.getX() : 0),
					currentRect.getHeight() + (currentRect.getY() < 0 ? currentRect.getY() : 0));
			// Only the resolution is read from sourceImage. The temporary raster takes it so
			// drawImageAtXY does not rescale the copy.
			RasterImage sourceImage = image instanceof RasterImage ? (RasterImage) image : new RasterImage(image);
			tempRasterImage.setResolution(sourceImage.getDpiX(), sourceImage.getDpiY());
			// A nested renderer draws the source area into the temporary raster and is disposed
			// before the raster is used.
			GraphicsRenderer tempRenderer = create(tempRasterImage);
			tempRenderer.drawImageAtXY(image, -currentRect.getX(), -currentRect.getY());
			tempRenderer.dispose();
			// When remapping produced pixel data, it is added as a new frame of the temporary
			// raster.
			if (callback != null && maskPixelData.value != null && !maskPixelData.value.isNull())
			{
				RasterFrame rasterFrame = tempRasterImage.createFrame(new IntRect(0, 0, tempRasterImage.getWidth(),
						tempRasterImage.getHeight()), 3, 2498570);
				rasterFrame.setPixelData(maskPixelData.value);
				tempRasterImage.addFrame(rasterFrame);
			}
			// Draws the temporary raster with the triangle matrix, then disposes the raster. true
			// means something was drawn.
			drawTransformed(tempRasterImage, arrayValue);
			tempRasterImage.dispose();
			return true;
		}

		return false;
	}

	public void drawImageWarpedWithHint(ImageBase image, IntPoint[] destPoints, IntRect destPoints1, int unit,
										RenderState callback)
	{
		drawImagePoints(image, PointF.fromPoints(destPoints), RectangleF.fromIntRect(destPoints1), unit, callback);
	}

	/**
	 * A VectorImage is handed to drawVectorImage with a RenderCallback of this renderer. Other
	 * images need exactly three points, unit 2 and no fourth point, and otherwise an exception is
	 * thrown. The boolean result of drawTriangleImage is dropped.
	 */
	public void drawImagePoints(ImageBase image, PointF[] destPoints, RectangleF rectangle, int unit,
								RenderState callback)
	{
		if (destPoints == null)
			throw new ArgumentNullException("Value of 'destPoints' cannot be null");
		if (image == null)
			throw new ArgumentNullException("Value of 'image' cannot be null");

		if (image instanceof VectorImage)
		{
			drawVectorImage((VectorImage)image, destPoints, rectangle, unit, new RenderCallback(this));
			return;
		}

		int length = destPoints.length;
		// Four points pass this range check but are then refused with NotSupportedException just
		// below.
		if (length != 3 && length != 4)
		{
			throw new ArgumentOutOfRangeException("Value of 'destPoints' is invalid");
		}
		if (unit != 2 || (destPoints != null && destPoints.length == 4))
			throw new NotSupportedException();
		drawTriangleImage(image, destPoints, rectangle, unit, callback);
	}

	public void drawImageIntRect(ImageBase image, int x, int y, int width, int height)
	{
		drawImageFloatRect(image, x, y, width, height);
	}

	/**
	 * Positions the active frame at (x, y) and scales it to the requested size. Example: a 200 px
	 * wide raster drawn 100 wide gets scaleX 0.5.
	 */
	public void drawImageFloatRect(ImageBase image, float x, float y, float width, float height)
	{
		if (image == null)
			throw new ArgumentNullException("Value of 'image' cannot be null");

		Matrix offsetTransform = new Matrix();
		offsetTransform.translate(x, y);
		//Calculate scale ratio
		float scaleX = (float)width / (float)image.getActiveFrame().getRaster().getWidth(null);
		// The scale is taken from the active frame's raster size, not from image.getWidth, so a
		// frame of a different size is still scaled to exactly width × height.
		float scaleY = (float)height / (float)image.getActiveFrame().getRaster().getHeight(null);
		//Apply
		offsetTransform.scale(scaleX, scaleY);
		drawTransformed(image, offsetTransform);
	}

	public void drawImageRegionIntAw(ImageBase image, int x, int y, IntRect srcRect,
									 int srcUnit)
	{
		// The destination rectangle starts at (x, y) with the source size, so the image region is
		// copied at 1:1 before any unit conversion.
		drawImageMapped(image, new IntRect(x, y, srcRect.getWidth(), srcRect.getHeight()), srcRect.copy(),
				srcUnit);
	}

	public void drawImageRegionFloatAx(ImageBase image, float x, float y, RectangleF srcRect,
									   int srcUnit)
	{
		drawImageMappedAx(image, new RectangleF(x, y, srcRect.getWidth(), srcRect.getHeight()), srcRect.copy(),
				srcUnit);
	}

	public void drawImageMappedInts(ImageBase image, IntRect srcRect, int x, int y, int width,
									int height, int srcUnit)
	{
		// srcRect is passed in the destination slot, and x, y, width and height form the source
		// area.
		drawImageMapped(image, srcRect.copy(), new IntRect(x, y, width, height), srcUnit);
	}

	public void drawImageMappedFloats(ImageBase image, IntRect srcRect, float x, float y, float width,
									  float height, int srcUnit)
	{
		drawImageMappedAx(image, RectangleF.fromIntRect(srcRect), new RectangleF(x, y, width, height), srcUnit);
	}

	public void drawImageRegionAaInts(ImageBase image, IntRect destPoints, int x, int y,
									  int width, int height, int unit, RenderState callback)
	{
		drawImageRegionAw(image, destPoints.copy(), new IntRect(x, y, width, height), unit, callback);
	}

	public void drawImageRegionAaFloats(ImageBase image, IntRect destPoints, float x, float y,
										float width, float height, int unit, RenderState callback)
	{
		drawImageRegionAx(image, RectangleF.fromIntRect(destPoints.copy()), new RectangleF(x, y, width, height), unit,
				callback);
	}

	/**
	 * This and every overload down to drawImageRegionUnsupportedPaintFloats throw
	 * NotSupportedException whatever the arguments.
	 */
	public void drawImageWarpedUnsupported(ImageBase image, IntPoint[] destPoints, IntRect destPoints1,
										   int unit, RenderState callback, ImageAttributes attributes)
	{
		throw new NotSupportedException();
	}

	public void drawImagePointsUnsupported(ImageBase image, PointF[] destPoints, RectangleF rectangle, int unit,
										   RenderState callback, ImageAttributes attributes)
	{
		throw new NotSupportedException();
	}

	public void drawImageWarpedUnsupportedHint(ImageBase image, IntPoint[] destPoints, IntRect destPoints1,
											   int srcUnit, RenderState callback, ImageAttributes attributes, int level)
	{
		throw new NotSupportedException();
	}

	public void drawImagePointsUnsupportedHint(ImageBase image, PointF[] destPoints, RectangleF rectangle, int srcUnit,
											   RenderState callback, ImageAttributes attributes, int level)
	{
		throw new NotSupportedException();
	}

	public void drawImageRegionUnsupportedInts(ImageBase image, IntRect destPoints, int x, int y, int width,
											   int height, int unit, RenderState callback, ImageAttributes attributes)
	{
		throw new NotSupportedException();
	}

	public void drawImageRegionUnsupportedFloats(ImageBase image, IntRect destPoints, float x, float y,
												 float width, float height, int unit, RenderState callback, ImageAttributes attributes)
	{
		throw new NotSupportedException();
	}

	public void drawImageRegionUnsupportedPaint(ImageBase image, IntRect destPoints, int x, int y,
												int width, int height, int unit, RenderState callback, ImageAttributes attributes,
												ArrayValue paint)
	{
		throw new NotSupportedException();
	}

	public void drawImageRegionUnsupportedPaintFloats(ImageBase image, IntRect destPoints, float x,
													  float y, float width, float height, int unit, RenderState callback, ImageAttributes attributes,
													  ArrayValue paint)
	{
		throw new NotSupportedException();
	}

	/**
	 * A null clip makes drawImageWithTransform clip to the image's own rectangle mapped through
	 * the matrix.
	 */
	public void drawTransformed(ImageBase image, Matrix offsetTransform)
	{
		drawImageWithTransform(image, offsetTransform, null);
	}
	private int state = 0;
	ImageBase targetImage;

	/**
	* Applies the color adjustments of the render state to the pixels of the image.
	*/
	private void remapColors(RasterImage image, Ref<ArrayValue> targetBits, RenderState shader)
	{
		// Stays null unless a colour entry is active. The pixel loop below only runs when the
		// entry's path is non-null, which also satisfies the condition that creates the frame.
		RasterFrame frame = null;
		Color2 tmpColor = Color2.DEFAULT.copy();

		// Any null argument leaves the image and targetBits untouched.
		if (image != null && targetBits != null && shader != null)
		{
			// Entry 1 is required. Entry 0 serves as the fallback for each setting that entry 1
			// leaves empty.
			RenderStateEntry entry = shader.getEntry(1);
			if (entry == null) return;
			RenderStateEntry defaultEntry = shader.getEntry(0);

			RenderStateEntry startEntry = (entry.points != null && entry.points.length > 0) ? entry : defaultEntry;
			RenderStateEntry opacityEntry = entry.opacity != 0.0f ? entry : defaultEntry;
			RenderStateEntry endEntry = (!entry.startColor.isEmpty() && !entry.endColor.isEmpty()) ? entry : defaultEntry;
			RenderStateEntry pixelEntry = entry.path != null ? entry : defaultEntry;

			// Copies the pixels only when at least one setting is active, so an all-default state
			// costs no copying.
			if (startEntry.points != null && startEntry.points.length > 0 || opacityEntry.opacity != 0.0f
					|| !entry.startColor.isEmpty() && !entry.endColor.isEmpty() || pixelEntry.path != null)
			{
				RasterFrame source = image.createFrame(IntRect.fromBounds(image.getFrameBounds(new Ref<>(PixelDataFormat.fromValue(0)))), 3, 2498570);

				// targetBits first receives the unmodified pixel data of the source frame. It is
				// replaced below when a colour matrix is applied.
				targetBits.value = source.getPixelData();
				// The frame that gets recoloured belongs to a separate copy of the image, so the
				// source frame itself is not changed.
				RasterImage copy = new RasterImage(ImageBase.wrap(image.getDefaultFrame().toImage(), image.getSource(), image.getFlags()));
				frame = copy.createFrame(IntRect.fromBounds(image.getFrameBounds(new Ref<>(PixelDataFormat.fromValue(0)))), 3, 2498570);
				source.copyTo(frame);
				copy.loadFrame(frame);
			}

			// Pixels are stored in B, G, R, A byte order, four bytes each, with rows stride bytes
			// apart.
			if (pixelEntry.path != null) {
				byte[] buf = frame.getPixelData().asBytes();
				int mode = pixelEntry.pathContentMode;

				for (int y = 0, p = 0; y < frame.getHeight(); y++, p += frame.getStride()) {
					for (int x = 0, q = p; x < frame.getWidth(); x++, q += 4) {
						int sb = buf[q] & 0xFF;
						int sg = buf[q + 1] & 0xFF;
						int sr = buf[q + 2] & 0xFF;
						int sa = buf[q + 3] & 0xFF;

						if (sa < 0 || sb < 0 || sr < 0 || sg < 0)
						{
							throw new ArgumentOutOfRangeException2(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("a=").append(Integer.toString(sa))).append(", r=").toString()).append(Integer.toString(sr))).append(", g=").toString()).append(Integer.toString(sg)).append(", b=").append(Integer.toString(sb)).toString());
						}

						// gray pixels use the second matrix or are skipped, depending on the mode
						ColorMatrix m;
						// In a nonzero mode, grey pixels (equal red, green and blue) are skipped
						// in mode 1 and use the clip matrix in other modes. Coloured pixels always
						// use the path matrix.
						if (mode != 0 && sb == sg && sb == sr)
						{
							if (mode == 1)
							{
								continue;
							}
							m = pixelEntry.clip;
						}
						else
						{
							m = pixelEntry.path;
						}

						// Alpha is computed first: the fourth matrix row times (r, g, b, a) plus
						// 255 times the offset, clamped to 0..255. Example: an identity row with
						// m33 = 0.5 turns alpha 200 into 100.
						int a = (int)(sr * m.getM30() + sg * m.getM31() + sb * m.getM32() + sa * m.getM33() + 255.0f * m.getM34()); a = a > 255 ? 255 : (a < 0 ? 0 : a);
						// A transparent result zeroes all four bytes, so no colour is kept under
						// zero alpha.
						if (a == 0)
						{
							buf[q + 3] = (byte)(0);
							buf[q + 1] = (byte)(0);
							buf[q + 2] = (byte)(0);
							buf[q] = (byte)(0);
						}
						else
						{
							// Each channel is a row of the matrix times (r, g, b, a) plus 255
							// times the offset column, clamped to 0..255.
							int r = (int)(sr * m.getM00() + sg * m.getM01() + sb * m.getM02() + sa * m.getM03() + 255.0f * m.getM04()); r = r > 255 ? 255 : (r < 0 ? 0 : r);
							// With an identity matrix and zero offsets each channel comes out
							// unchanged, for example r = sr·1 + 0 = sr.
							int g = (int)(sr * m.getM10() + sg * m.getM11() + sb * m.getM12() + sa * m.getM13() + 255.0f * m.getM14()); g = g > 255 ? 255 : (g < 0 ? 0 : g);
							int b = (int)(sr * m.getM20() + sg * m.getM21() + sb * m.getM22() + sa * m.getM23() + 255.0f * m.getM24()); b = b > 255 ? 255 : (b < 0 ? 0 : b);

							// Goes through Color2 so the clamped components are written back as
							// bytes.
							tmpColor.setArgb(Color2.fromArgb(a, r, g, b).toArgb());

							buf[q] = tmpColor.getBlue();
							buf[q + 1] = tmpColor.getGreen();
							buf[q + 2] = tmpColor.getRed();
							buf[q + 3] = tmpColor.getAlpha();
						}
					}
				}
				// The recoloured buffer replaces the unmodified data stored earlier, so callers
				// receive the adjusted pixels.
				targetBits.value = new ArrayValue(buf);
			}
			return;
		}
	}

	/**
	* Method drawImageWithTransform.
	* 
	* @param image ImageBase
	* @param matrix Matrix
	* @param clipArea Region
	*/
	void drawImageWithTransform(ImageBase image, Matrix matrix, Region clipArea)
	{
		// Draws image with matrix combined with the renderer transform, clipped to clipArea mapped
		// into device space. The previous Graphics2D clip is restored afterwards.
		if (image == null)
		{
			throw new ArgumentNullException2("Value of 'image' cannot be null");
		}

		// Without a clip the image's own rectangle is used, which becomes its placed parallelogram
		// once mapped below.
		if (clipArea == null)
		{
			clipArea = new Region(new RectangleF(0, 0, image.getWidth(), image.getHeight()));
		}

		// Only the unit factor is applied here: 1.0 stands in the dpi slot, so the height scale
		// that getScaledTransform uses does not affect images.
		Matrix ts = getMatrixState();

		//overall matrix is the combination of the image's matrix and this renderer's matrix
		AffineTransform at = scaleTransform(ts.getTransform(), getWidthScale(), 1.0f);
		// The renderer transform is pre-concatenated onto the image matrix, so it applies after
		// the image's own placement.
		if (!at.isIdentity())
		{
			matrix.getTransform().preConcatenate(at);
		}

		// The clip is mapped by the same combined matrix as the image. Outside modes 2 and 4 it is
		// mapped once more by a placement matrix built from its bounds.
		clipArea.transform3(matrix);
		if (usesTransform())
		{
			clipArea.transform3(rectToPlacement(clipArea.getBounds3(this)));
		}

		// The Graphics2D clip is saved here and restored in the finally block, whatever happens
		// while drawing.
		Shape oldClip = getGraphics2().getClip();
		applyClip(clipArea);
		try
		{
			// Replaces the matrix with one that places the image corners half a pixel off, as
			// computeImageBounds builds it.
			matrix = computeImageBounds(image, matrix);


			// PaintableImage draws itself with the transform. Any other image is drawn from its
			// first frame as a BufferedImage.
			if (image instanceof PaintableImage)
			{
				((PaintableImage)image).paintTo(getGraphics2(), matrix.getTransform());
			}
			else
			{
				getGraphics2().drawImage(image.getFrames().getFirstFrame().toBufferedImage(), matrix.getTransform(), null);
			}
		}
		finally
		{
			getGraphics2().setClip(oldClip);
		}
	}

	/**
	* Method drawImageClipped.
	* 
	* @param image ImageBase
	* @param matrix Matrix
	* @param clipArea Region
	*/
	void drawImageClipped(ImageBase image, Matrix matrix, Region clipArea)
	{
		// Differs from drawImageWithTransform in three ways: the clip is mapped only by the
		// renderer transform, not by the image matrix; it replaces the Graphics2D clip instead of
		// being combined; and PaintableImage has no separate path.
		if (image == null)
		{
			throw new ArgumentNullException2("Value of 'image' cannot be null");
		}

		if (clipArea == null)
		{
			clipArea = new Region(new RectangleF(0, 0, image.getWidth(), image.getHeight()));
		}

		Matrix ts = getMatrixState();

		//overall matrix is the combination of the image's matrix and this renderer's matrix
		AffineTransform at = scaleTransform(ts.getTransform(), getWidthScale(), 1.0f);
		if (!at.isIdentity())
		{
			matrix.getTransform().preConcatenate(at);
		}

		clipArea.transform3(Matrix.fromAffine(at));
		if (usesTransform())
		{
			clipArea.transform3(rectToPlacement(clipArea.getBounds3(this)));
		}

		Shape oldClip = getGraphics2().getClip();
		// setClip replaces whatever clip the Graphics2D had with the mapped region, and the
		// finally block puts the old one back.
		getGraphics2().setClip(clipArea);
		try
		{
			matrix = computeImageBounds(image, matrix);


			getGraphics2().drawImage(image.getFrames().getFirstFrame().toBufferedImage(), matrix.getTransform(), null);
		}
		finally
		{
			getGraphics2().setClip(oldClip);
		}
	}

	/**
	 * Returns an identity matrix unchanged. Otherwise it shifts the matrix by half a transformed
	 * pixel, maps three image corners and moves each by half a pixel, and builds a new matrix
	 * mapping the image rectangle onto them.
	 */
	private static Matrix computeImageBounds(ImageBase image, Matrix matrix)
	{
		if (matrix.isIdentity())
		{
			return matrix;
		}

		// shift back by half a transformed pixel, then nudge the corners by half a pixel
		matrix.translate(-((float)(matrix.getTransform().getScaleX() + matrix.getTransform().getShearX())) / 2f, -((float)(matrix.getTransform().getScaleY() + matrix.getTransform().getShearY())) / 2f, 1);

		// Upper-left, upper-right and lower-left corners of the image in its own pixels. Example:
		// with scaleX 2 and shearX 0, the shift above is -1 in x before these corners are mapped.
		PointF[] points = new PointF[]
		{
			new PointF(0, 0), 
			new PointF(image.getWidth(), 0), 
			new PointF(0, image.getHeight())
		};
		matrix.transformPoints(points);


		// Adds half a pixel to each corner after mapping, in device space.
		for (int i = 0; i < points.length; i++)
		{
			points[i].setX(points[i].getX() + 0.5f);
			points[i].setY(points[i].getY() + 0.5f);
		}


		return new Matrix(RectangleF.fromRect(new IntRect(0, 0, image.getWidth(), image.getHeight())), points);
	}

	/**
	 * Builds a placement matrix from the rectangle's bounds and its own three corners.
	 */
	private static Matrix rectToPlacement(RectangleF rect)
	{
		PointF[] points = new PointF[]
		{
			new PointF(rect.getX(), rect.getY()), 
			new PointF(rect.getX() + rect.getWidth(), rect.getY()), 
			new PointF(rect.getX(), rect.getY() + rect.getHeight())
		};
		return new Matrix(rect.getBounds(), points);
	}

	/**
	* Method drawImageAt.
	* 
	* @param image ImageBase
	* @param left int
	* @param top int
	*/
	public void drawImageAt(ImageBase image, int left, int top)
	{
		// Uses the image's pixel size with no DPI or unit adjustment, unlike drawImageAtXY, which
		// goes through drawImageScaled.
		if (image == null)
		{
			throw new ArgumentNullException2("Value of 'image' cannot be null");
		}
		drawImageIntRect(image, left, top, image.getWidth(), image.getHeight());
	}

	/**
	* Method drawImageResampled.
	* 
	* @param image ImageBase
	* @param left int
	* @param top int
	* @param width int
	* @param height int
	*/
	public void drawImageResampled(ImageBase image, int left, int top, int width, int height)
	{
		if (image == null)
		{
			throw new ArgumentNullException2("Value of 'image' cannot be null");
		}
		// The image is drawn at its own size into a width × height buffer, so a larger image is
		// cut off at the buffer edges and a smaller one leaves the rest of the buffer untouched.
		ImageBase buf = new RasterImage(width, height);
		GraphicsRenderer renderer = create(buf);
		renderer.drawImageIntRect(image, 0, 0, image.getWidth(), image.getHeight());

		// The buffer is drawn at exactly its own size, so the visible result is the cropped image
		// at 1:1.
		drawImageIntRect(buf, left, top, width, height);
		buf.dispose();
		renderer.dispose();
	}

	/**
	* Method drawImageFit.
	* 
	* @param image ImageBase
	* @param rect IntRect
	*/
	public void drawImageFit(ImageBase image, IntRect rect)
	{
		if (image == null)
		{
			throw new ArgumentNullException2("Value of 'image' cannot be null");
		}
		// rect is the destination, and the source is the image's top-left area no larger than
		// rect, in unit 2. Example: a 300×200 image into a 100×400 rect uses a 100×200 source
		// area.
		drawImageMappedInts(image, rect, 0, 0, Math.min(rect.getWidth(), image.getWidth()), Math.min(rect.getHeight(), image.getHeight()), 2);
	}

	/**
	* Method drawLine.
	* 
	* @param pen Pen
	* @param point1 PointF
	* @param point2 PointF
	*/
	public void drawLine(Pen pen, PointF point1, PointF point2)
	{
		// Goes through drawStyledLine, which treats negative pen widths specially.
		drawStyledLine(pen, point1.getX(), point1.getY(), point2.getX(), point2.getY());
	}

	/**
	* Method drawLineOfPoints.
	* 
	* @param pen Pen
	* @param p1 IntPoint
	* @param p2 IntPoint
	*/
	public void drawLineOfPoints(Pen pen, IntPoint p1, IntPoint p2)
	{
		drawStyledLine(pen, p1.getX(), p1.getY(), p2.getX(), p2.getY());
	}

	/**
	* Method drawLineInts.
	* 
	* @param pen Pen
	* @param x1 int
	* @param y1 int
	* @param x2 int
	* @param y2 int
	*/
	public void drawLineInts(Pen pen, int x1, int y1, int x2, int y2)
	{
		drawStyledLine(pen, x1, y1, x2, y2);
	}

	/**
	 * Math.round rounds halves up, so 2.5 becomes 3 and -2.5 becomes -2.
	 */
	private double roundCoordinate(double coord)
	{
		return Math.round(coord);
	}

	/**
	* Method drawStyledLine.
	* 
	* @param pen Pen
	* @param x1 float
	* @param y1 float
	* @param x2 float
	* @param y2 float
	*/
	public void drawStyledLine(Pen pen, float x1, float y1, float x2, float y2)
	{
		// A zero-length line draws nothing.
		if (x1 == x2 && y1 == y2)
		{
			return;
		}

		// Any width of 0 or more is stroked as a plain line. Only negative widths reach the step
		// drawing below.
		if (pen.getWidth() >= 0) // non-negative widths are stroked directly
		{
			drawStraightLine(pen, x1, y1, x2, y2);
			return;
		}

		// Swaps the end points so y1 ≤ y2, keeping the stepping direction downward.
		boolean swap = false;
		if (y2 < y1)
		{
			swap = true;
			float t;
			t = y1;
			y1 = y2;
			y2 = t;

			t = x1;
			x1 = x2;
			x2 = t;
		}


		float eps = 0.0001f;
		float fx = x2 - x1;
		float fy = y2 - y1;
		float absX = (float)Math.abs(fx);
		float absY = (float)Math.abs(fy);
		// Unit steps along each axis, taken from the sign of the difference as computed by
		// FloatMath.unitStep.
		float fdx = FloatMath.unitStep(fx);
		float fdy = FloatMath.unitStep(fy);
		// Differences within 0.0001 on both axes draw nothing.
		if (absY > eps || absX > eps)
		{
			if (absY < eps)//i.e. fy is 0.00000
			{
				// A horizontal line is drawn as a one-unit stub at each end plus the rounded line
				// between them.
				strokeShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x1 + fdx), Math.round(y1)));
				strokeShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x2), Math.round(y2)));
				strokeShape(pen, new Line2D.Double(Math.round(x2), Math.round(y2), Math.round(x2 + fdx), Math.round(y2)));
			}
			else if (absX < eps)//i.e. fx is 0.00000
			{
				// A vertical line gets the same three pieces along y.
				strokeShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x1), Math.round(y1 + fdy)));
				strokeShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x2), Math.round(y2)));
				strokeShape(pen, new Line2D.Double(Math.round(x2), Math.round(y2), Math.round(x2), Math.round(y2 + fdy)));
			}
			else
			{
				// Steep lines step once per unit of x and draw vertical runs. Flat lines swap the
				// roles and draw horizontal runs.
				if (absX <= absY)
				{
					// Example: absX 2 and absY 6 give a ratio of 3, so prop = 6 / (6 + 2) = 0.75,
					// and each step draws floor(6 × 0.75 / 2) = 2 unit runs before the remainder
					// segment.
					double prop = absY / (absY + ((absY / absX) > 1f ? (absY / absX) - 1 : 0));
					for (int X = 0; X <= roundCoordinate(absX); X++)
					{

						// The run starts at the rounded y reached after X steps. Example with the
						// numbers above: y1 + X × 0.75 × 3.
						double centerY = roundCoordinate(y1 + X * prop * fy / absX);
						double centerX = roundCoordinate(x1 + X * fdx);
						int s = 0;
						for (; s < Math.floor((absY * prop) / absX); s++)
						{
							strokeShape(pen, new Line2D.Double(centerX, centerY + s * fdy, centerX, centerY + (s + 1) * fdy));
						}
						centerY = centerY + s * fdy;
						if (X <= roundCoordinate(absX))
						{
							// Closes the gap from the end of the unit runs to where the next
							// column starts.
							strokeShape(pen, new Line2D.Double(centerX, centerY, centerX, roundCoordinate(y1 + (X + 1) * prop * fy / absX)));
						}
					}
				}
				else
				{
					// Mirror of the steep case, with x and y exchanged.
					double prop = absX / (absX + ((absX / absY) > 1f ? (absX / absY) - 1 : 0));
					for (int Y = 0; Y <= roundCoordinate(absY); Y++)
					{

						double centerX = roundCoordinate(x1 + Y * prop * fx / absY);
						double centerY = roundCoordinate(y1 + Y * fdy);
						int s = 0;
						for (; s < Math.floor((absX * prop) / absY); s++)
						{
							strokeShape(pen, new Line2D.Double(centerX + s * fdx, centerY, centerX + (s + 1) * fdx, centerY));
						}
						centerX = centerX + s * fdx;
						if (Y <= roundCoordinate(absY))
						{
							strokeShape(pen, new Line2D.Double(centerX, centerY, roundCoordinate(x1 + (Y + 1) * prop * fx / absY), centerY));
						}
					}
				}
			}
		}

	}




	private void drawStraightLine(Pen pen, float x1, float y1, float x2, float y2)
		{
			if (x1 == x2 && y1 == y2)
			{
				return;
			}

			// A plain Line2D.Float stroked through strokeShape, which adds caps when the pen has
			// them.
			Shape line = new Line2D.Float(x1, y1, x2, y2);

			strokeShape(pen, line);

	}

	/**
	* Method drawPointsPolyline.
	* 
	* @param pen Pen
	* @param points PointF[]
	*/
	public void drawPointsPolyline(Pen pen, PointF[] points)
	{
		// The GraphicsPath is passed to strokeShape as it is, so custom caps go through drawPath.
		GraphicsPath path = new GraphicsPath();
		path.addPolylineF(points);
		strokeShape(pen, path);
	}

	/**
	* Method drawIntPolyline.
	* 
	* @param pen Pen
	* @param points IntPoint[]
	*/
	public void drawIntPolyline(Pen pen, IntPoint[] points)
	{
		GraphicsPath path = new GraphicsPath();
		path.addPolyline(points);
		// Passes the converted inner path rather than the GraphicsPath, so strokeShape builds a
		// fresh GraphicsPath if caps are needed.
		strokeShape(pen, PathConverter.toShape(path.getPath()));
	}

	/**
	* Method drawPath.
	* 
	* @param pen Pen
	* @param path GraphicsPath
	*/
	public void drawPath(Pen pen, GraphicsPath path)
	{
		// Both pen and path are required. Paths with fewer than two points, or pens without custom
		// caps, are stroked as they are.
		if (pen == null)
		{
			throw new ArgumentNullException2("Value of 'pen' cannot be null");
		}
		if (path == null)
		{
			throw new ArgumentNullException2("Value of 'path' cannot be null");
		}

		if (path.getPath().getCount() < 2)
		{
			strokeShapeWithClip(pen, path, path);
			return;
		}

		// With custom caps each subpath is stroked separately, so every open subpath gets its own
		// start and end cap.
		LineEnds[] ends = pen.getCustomCaps();
		if (ends[0] == null && ends[1] == null)
		{
			strokeShapeWithClip(pen, path, path);
			return;
		}

		// split into subpaths so that each one gets its own line caps
		byte[] pt = path.getPointTypeBytes();
		int[] idx = new int[pt.length];
		int count = 0;
		// Records the index of every point whose type byte is 0. Example: types [0,1,1,0,1] give
		// start indexes [0,3] and a count of 2. If no type is 0, count stays 0 and nothing is
		// drawn.
		for (int i = 0; i < pt.length; i++)
		{
			if (pt[i] == 0)
			{
				idx[count++] = i;
			}
		}

		// A single subpath is passed on without being split.
		if (count == 1)
		{
			drawPathWithCaps(pen, path);
			return;
		}

		PointF[] points = path.getPoints();
		for (int i = 0; i < count; i++)
		{
			// Each subpath runs to the next start index, the last one to the end. In the example
			// the lengths are 3 and 5 − 3 = 2.
			int l = (i == count - 1 ? pt.length : idx[i + 1]) - idx[i];
			byte[] ppt = new byte[l];
			PointF[] pp = new PointF[l];
			for (int j = 0; j < l; j++)
			{
				// Points are copied, so each subpath has its own point objects apart from the
				// original path.
				pp[j] = points[idx[i] + j].copy();
				ppt[j] = pt[idx[i] + j];
			}
			drawPathWithCaps(pen, new GraphicsPath(pp, ppt));
		}



	}

	/**
	 * Applies caps only to open paths with at least two points. Closed or tiny paths are stroked
	 * without caps.
	 */
	private void drawPathWithCaps(Pen pen, GraphicsPath path)
	{
		if (path == null)
		{
			throw new ArgumentNullException2("Value of 'path' cannot be null");
		}

		LineEnds[] caps = (!path.getPath().isClosed() && path.getPath().getCount() >= 2) ? pen.getCustomCaps() : new LineEnds[] {null, null};
		// applyLineEnds receives only this deep clone, never the caller's path.
		GraphicsPath mp1 = (GraphicsPath)path.deepClone();
		GraphicsPath[] mp = new GraphicsPath[] {mp1, mp1};

		// A cap is applied when the pen has positive width or the cap has its own fill path. The
		// start cap works on the clone, and the end cap on the second path it returned.
		if (caps[0] != null && (pen.getWidth() > 0 || caps[0].getFillPath() != null))
		{
			mp = LineEnds.applyLineEnds(mp1, pen.getClampedWidth(), caps[0], true);
		}
		if (caps[1] != null && (pen.getWidth() > 0 || caps[1].getFillPath() != null))
		{
			mp = LineEnds.applyLineEnds(mp[1], pen.getClampedWidth(), caps[1], false);
		}


		// mp[1] is stroked, and the caps are rendered along mp[0] inside drawPen.
		strokeShapeWithClip(pen, mp[0], mp[1]);
	}

	/**
	* Method strokePath.
	* 
	* @param pen Pen
	* @param path GraphicsPath
	*/
	public void strokePath(Pen pen, GraphicsPath path)
	{
		// Unlike drawPath, goes straight to drawPen without splitting subpaths, and passes true as
		// the last flag of createStrokeWithTransform.
		if (path == null)
		{
			throw new ArgumentNullException2("Value of 'path' cannot be null");
		}
		drawPen(pen, path, null, true);
	}

	public void drawRoundedRect(Pen pen, IntRect r, float cornerW, float cornerH)
	{
		// cornerW and cornerH arrive at drawArcPath as its start and sweep angles, so the result
		// is the arc that addArc builds from them.
		drawArcPath(pen, r.getX(), r.getY(), r.getWidth(), r.getHeight(), cornerW, cornerH);
	}

	public void drawRoundedRectF(Pen pen, RectangleF r, float cornerW, float cornerH)
	{
		drawArcPath(pen, r.getX(), r.getY(), r.getWidth(), r.getHeight(), cornerW, cornerH);
	}

	public void drawArcPath(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle)
	{
		GraphicsPath p = new GraphicsPath();
		// Uses addArc, while drawArc uses addArcFloat, and strokes the result through drawPath.
		p.addArc(x, y, width, height, startAngle, sweepAngle);

		drawPath(pen, p);
	}

	public void drawArcPathInt(Pen pen, int x, int y, int width, int height, int startAngle, int sweepAngle)
	{
		drawArcPath(pen, x, y, width, height, startAngle, sweepAngle);
	}

    public void drawPathArray(Pen pen, IntPoint[] points) {
        GraphicsPath path = new GraphicsPath();
        // Polygon built from the points and stroked through drawPath.
        path.addPolygon(points);
        drawPath(pen, path);
    }

    public void drawGlyphRuns(Pen pen, PointF[] points) {
        GraphicsPath path = new GraphicsPath();
        path.addPolygonF(points);
        drawPath(pen, path);
    }

    void drawRectangle(Pen pen, RectangleF rect) {
        // Goes through drawFloatRect, which skips rectangles without positive size.
        drawFloatRect(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void drawIntRectangle(Pen pen, IntRect rect) {
        drawIntRect(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void drawFloatRect(Pen pen, float x, float y, float width, float height) {
        // Zero or negative width or height draws nothing.
        if (width > 0 && height > 0) {
            strokeShape(pen, new Rectangle2D.Float(x, y, width, height));
        }
    }

    public void drawIntRect(Pen pen, int x, int y, int width, int height) {
        drawFloatRect(pen, x, y, width, height);
    }

    public void drawRectangles(Pen pen, RectangleF[] rects) {
        // Each rectangle is drawn on its own, so the empty-size check applies per entry.
        for (RectangleF rect : rects) {
            drawFloatRect(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        }
    }

    public void drawIntRectangles(Pen pen, IntRect[] rects) {
        for (IntRect rect : rects) {
            drawIntRect(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        }
    }

    public void drawTextInRect(String text, FontDescriptor font, Brush brush, RectangleF rect) {
        // The layout rectangle limits wrapping and, in renderText, clipping. A null format takes
        // the LineWrapper path in layoutLines.
        drawTextLine(text, font, brush, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight(), null);
    }

    public void drawTextRun(String text, FontDescriptor font, Brush brush, PointF point) {
        // Infinite width and height remove the wrap limit, and renderText then draws without
        // clipping.
        drawTextLine(text, font, brush, point.getX(), point.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }

    public void drawTextRunWithOptions(String text, FontDescriptor font, Brush brush, PointF point, StringFormat format) {
        drawTextLine(text, font, brush, point.getX(), point.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
    }

    public void drawTextInRectWithOptions(String text, FontDescriptor font, Brush brush, RectangleF rect, StringFormat format) {
        drawTextLine(text, font, brush, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight(), format);
    }

    public void drawTextAt(String text, FontDescriptor font, Brush brush, float x, float y) {
        drawTextLine(text, font, brush, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }

    public void drawTextAtWithOptions(String text, FontDescriptor font, Brush brush, float x, float y, StringFormat format) {
        drawTextLine(text, font, brush, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
    }

    // Appends the next token of the text to the line list; returns the next tab index,
    // 0 after a line break, or -1 when the text is exhausted or does not fit.
    private int wrapLine(
            String text,
            List<TextLine> lines,
            int index,
            FontDescriptor font,
            RectangleF layoutRect,
            StringFormat format) {
        // Adds one token (a space, a newline, a tab or a word) to the last line. Its width, tab
        // gap and wrap are decided from the layout rectangle. Position in the text is taken from
        // the end of the last token, so callers loop until the result is negative.
        RectangleF rect = layoutRect.copy();
        // The first call creates the first line, seeded below with an empty token at the layout's
        // top-left corner.
        if (lines.isEmpty()) {
            lines.add(new TextLine(this));
        }
        TextLine currentLine = lines.get(lines.size() - 1);

        // The seed token sits at the left, top corner of the layout. Later tokens are placed
        // relative to it.
        if (currentLine.segments.isEmpty()) {
            TextToken first = new TextToken(this);
            first.x = rect.getLeft();
            first.y = rect.getTop();
            currentLine.segments.add(first);
        }
        TextToken lastSegment = currentLine.segments.get(currentLine.segments.size() - 1);

        // Next position = start plus length of the last token, so a token dropped in an earlier
        // call is simply read again.
        int position = lastSegment.position + lastSegment.text.length();
        if (position >= text.length()) {
            return -1;
        }

        // Measuring uses a clone with hotkey prefix bit 2 cleared, so the caller's format is not
        // changed.
        StringFormat spaceFormat = (StringFormat) format.deepClone();
        spaceFormat.setHotkeyPrefix(spaceFormat.getHotkeyPrefix() & ~2);
        String remaining = text.substring(position);
        // The height of a single space measured with a very wide limit serves as the line height
        // for every token in this call.
        float spaceHeight = measureStringWrapped(" ", font, 999999, spaceFormat).getHeight();
        TextToken newSegment = new TextToken(this);
        newSegment.position = position;
        newSegment.x = lastSegment.x;
        newSegment.y = lastSegment.y;
        newSegment.height = spaceHeight;

        // A leading space becomes a one-character token placed right after the previous token.
        if (remaining.startsWith(" ")) {
            newSegment.text = remaining.substring(0, 1);
            newSegment.x += lastSegment.width;
        } else if (remaining.startsWith("\n")) {
            newSegment.position = newSegment.position + 1;
            newSegment.x = rect.getLeft();
            newSegment.y += spaceHeight;
            TextLine newLine = new TextLine(this);
            newLine.segments.add(newSegment);
            lines.add(newLine);
            return 0;
        } else {
            // A word ends at the first space after its first character, a newline, or a tab after
            // its first character. Example: "ab\tc d" gives spacePos 4 and tabPos 2, so the token
            // is "ab".
            int splitPos = remaining.length();
            int spacePos = remaining.indexOf(" ");
            if (spacePos > 0) {
                splitPos = spacePos;
            }
            int newlinePos = remaining.indexOf("\n");
            if (newlinePos > 0 && newlinePos < splitPos) {
                splitPos = newlinePos;
            }
            // Searching from the second character keeps a leading tab inside the token. Example:
            // "\tab c" finds no later tab, so the token becomes "\tab".
            int tabPos = remaining.substring(1).indexOf("\t") + 1;
            if (tabPos > 0 && tabPos < splitPos) {
                splitPos = tabPos;
            }
            newSegment.text = remaining.substring(0, splitPos);
            newSegment.x += lastSegment.width;
        }

        // Remembers the incoming tab index so the bookkeeping can be undone if the token ends up
        // not placed.
        int tabIndex = index;
        float[] defaultTabOffset = {0.0f};
        // Tab stops are read only with a format. defaultTabOffset receives the offset that the
        // format reports through its array argument.
        float[] tabStops = format != null ? format.getTabStops(defaultTabOffset) : null;
        if (newSegment.text.startsWith("\t")) {
            // Without tab stops the tab character is measured along with the rest of the token.
            if (tabStops == null || tabStops.length <= 0) {
                newSegment.width = measureText(newSegment.text, font, spaceFormat).getWidth();
            } else {
                // With tab stops the tab character is dropped from the token and its position
                // moves past it.
                newSegment.text = newSegment.text.substring(1);
                newSegment.position = newSegment.position + 1;
                newSegment.width = measureText(newSegment.text, font, spaceFormat).getWidth();
                // Stops repeat cyclically and are measured from the previous tab token on the
                // line, or from the left edge for the first. Example: stops [50], left 0 and
                // offset 0 put the first tab at 50; a token at x 30 then records a gap of 20.
                float tabPosition = tabStops[index % tabStops.length] +
                        (currentLine.pendingTab == null ? rect.getLeft() : currentLine.pendingTab.x);
                // The default offset is added whenever the index starts a new cycle of the stops.
                if (index % tabStops.length == 0) {
                    tabPosition += defaultTabOffset[0];
                }
                // A stop ahead of the token moves the token there and records the gap. In vertical
                // text a stop that is not ahead is measured again from the last token's x instead.
                if (tabPosition > newSegment.x) {
                    currentLine.tabWidths.add(DpiUtil.boxFloat(tabPosition - newSegment.x));
                    newSegment.x = tabPosition;
                } else if (format.isDirectionVertical()) {
                    tabPosition = tabStops[index % tabStops.length] + lastSegment.x;
                    if (index % tabStops.length == 0) {
                        tabPosition += defaultTabOffset[0];
                    }
                    currentLine.tabWidths.add(DpiUtil.boxFloat(tabPosition - newSegment.x));
                    newSegment.x = tabPosition;
                } else {
                    // A stop already passed adds a zero gap, and the token stays where it is.
                    currentLine.tabWidths.add(DpiUtil.boxFloat(0.0f));
                }
                // Later tabs on this line are measured from this token. The tab index moves on to
                // the next stop.
                currentLine.pendingTab = newSegment;
                index = index + 1;
                newSegment.tabbed = true;
            }
        } else {
            newSegment.width = measureText(newSegment.text, font, spaceFormat).getWidth();
        }

        // Every line carries at least one tab-width entry, because the code below adds widths to
        // the last entry.
        if (currentLine.tabWidths.isEmpty()) {
            currentLine.tabWidths.add(DpiUtil.boxFloat(0.0f));
        }

        // In no-wrap mode the token is always added to the current line. Overflow only trims or
        // resets tab state.
        if (format.isNoWrap()) {
            currentLine.segments.add(newSegment);
            if (!(newSegment.x + newSegment.width <= rect.getWidth() + rect.getLeft()) && !format.isNoClip()) {
                // Horizontal padding of 0.463 × font size, dropped for generic typographic
                // formats.
                float padding = format.isGenericTypographic() ? 0.0f : 0.463f * font.getSize();
                float fittingWidth = measureText(newSegment.text.substring(0, 1), font, spaceFormat).getWidth();
                // Vertical text keeps the longest prefix that fits. Example: for "abcd" where "ab"
                // fits and "abc" does not, the loop stops at 3 and the token becomes "ab" with the
                // width of "ab".
                if (format.isDirectionVertical() && newSegment.x + fittingWidth + padding < rect.getWidth() + rect.getLeft()) {
                    // Keep the longest prefix that still fits into the layout width
                    int charIndex;
                    for (charIndex = 2; charIndex < newSegment.text.length(); charIndex++) {
                        float prefixWidth = measureText(newSegment.text.substring(0, charIndex), font, spaceFormat).getWidth();
                        if (newSegment.x + prefixWidth + padding >= rect.getWidth() + rect.getLeft()) {
                            break;
                        }
                        fittingWidth = prefixWidth;
                    }
                    newSegment.width = fittingWidth;
                    newSegment.text = newSegment.text.substring(0, charIndex - 1);
                    currentLine.width = newSegment.x + newSegment.width - currentLine.segments.get(0).x;
                    currentLine.tabWidths.set(currentLine.tabWidths.size() - 1,
                            DpiUtil.boxFloat(currentLine.tabWidths.get(currentLine.tabWidths.size() - 1).floatValue() + newSegment.width));
                    return index;
                }
                // When a tab was consumed in this call its gap entry is removed and the index
                // restored, so the overflowing token does not use up a stop.
                if (index > tabIndex) {
                    currentLine.tabWidths.remove(currentLine.tabWidths.size() - 1);
                }
                newSegment.tabbed = false;
                index = tabIndex;
            } else {
                // Line width runs from the first token's x to this token's right edge. The token
                // width is added to the current tab-width entry.
                currentLine.width = newSegment.x + newSegment.width - currentLine.segments.get(0).x;
                currentLine.tabWidths.set(currentLine.tabWidths.size() - 1,
                        DpiUtil.boxFloat(currentLine.tabWidths.get(currentLine.tabWidths.size() - 1).floatValue() + newSegment.width));
            }
        } else if (newSegment.x + newSegment.width <= rect.getWidth() + rect.getLeft()) {
            currentLine.segments.add(newSegment);
            currentLine.width = newSegment.x + newSegment.width - currentLine.segments.get(0).x;
            currentLine.tabWidths.set(currentLine.tabWidths.size() - 1,
                    DpiUtil.boxFloat(currentLine.tabWidths.get(currentLine.tabWidths.size() - 1).floatValue() + newSegment.width));
        } else {
            // If another line would not fit below, the token is blanked and -1 ends the layout.
            if (!(newSegment.y + newSegment.height + spaceHeight <= rect.getHeight() + rect.getTop())) {
                newSegment.text = "";
                newSegment.x = 0.0f;
                newSegment.y = 0.0f;
                newSegment.width = 0.0f;
                newSegment.height = 0.0f;
                return -1;
            }
            TextLine newLine = new TextLine(this);
            // A tabbed token that wraps takes the word before it along: that word moves to the new
            // line and the new token is dropped. It is read again next call, because the position
            // comes from the moved token.
            if (newSegment.tabbed && lastSegment != null && !lastSegment.tabbed && currentLine.segments.size() > 1) {
                currentLine.segments.remove(lastSegment);
                currentLine.width -= lastSegment.width;
                currentLine.tabWidths.set(currentLine.tabWidths.size() - 1,
                        DpiUtil.boxFloat(currentLine.tabWidths.get(currentLine.tabWidths.size() - 1).floatValue() - lastSegment.width));
                // The tab index is reset, so the line started by the moved word begins with the
                // first stop.
                index = 0;
                lastSegment.x = tabIndex < index ? rect.getLeft() + tabStops[0] : rect.getLeft();
                lastSegment.y += spaceHeight;
                newLine.segments.add(lastSegment);
                newLine.width = lastSegment.x + lastSegment.width - currentLine.segments.get(0).x;
                newLine.tabWidths.add(DpiUtil.boxFloat(lastSegment.width + (tabIndex < index ? tabStops[0] : 0.0f)));
            } else {
                // Otherwise the new token starts the new line at the left edge, one line height
                // lower.
                newSegment.x = rect.getLeft();
                newSegment.y += spaceHeight;
                newLine.segments.add(newSegment);
                newLine.width = newSegment.x + newSegment.width - currentLine.segments.get(0).x;
                newLine.tabWidths.add(DpiUtil.boxFloat(newSegment.width + 0.0f));
            }
            // The new line becomes current, so the next call appends to it.
            lines.add(newLine);
        }
        return index;
    }

    /**
     * Returns the box around all tokens, without tokens whose right edge passes width. Width is
     * measured from each line's first token and height from the first token's y.
     */
    private RectangleF computeLayoutBounds(List<TextLine> lines, float width, float height) {
        RectangleF layoutBounds = new RectangleF(0.0f, 0.0f, 0.0f, 0.0f);
        // No lines, or a first line without tokens, give an empty rectangle at the origin.
        if (lines.isEmpty() || lines.get(0).segments.isEmpty()) {
            return layoutBounds;
        }

        // All heights are measured from the first token's y, so the box height covers every line
        // down to the lowest token.
        float baseY = lines.get(0).segments.get(0).y;
        for (TextLine line : lines) {
            float lineStartX = line.segments.isEmpty() ? 0.0f : line.segments.get(0).x;
            for (TextToken segment : line.segments) {
                if (layoutBounds == null) {
                    layoutBounds = new RectangleF(segment.x, segment.y, segment.width, segment.height);
                }
                // Tokens that overflow the width do not enlarge the box.
                if (segment.x + segment.width > width) {
                    continue;
                }
                // The box starts at (0,0,0,0), so left and top only move when a token lies left of
                // or above the origin.
                if (layoutBounds.getLeft() > segment.x) {
                    layoutBounds.setLeft(segment.x);
                }
                if (layoutBounds.getTop() > segment.y) {
                    layoutBounds.setTop(segment.y);
                }
                if (layoutBounds.getWidth() < segment.x + segment.width - lineStartX) {
                    layoutBounds.setWidth(segment.x + segment.width - lineStartX);
                }
                if (layoutBounds.getHeight() < segment.y + segment.height - baseY) {
                    layoutBounds.setHeight(segment.y + segment.height - baseY);
                }
            }
        }
        return layoutBounds;
    }

    /**
     * Shifts every token for horizontal and line alignment inside the layout rectangle. Lines need
     * at least two tokens, because token 0 is wrapLine's seed.
     */
    private Region[] alignLines(List<TextLine> textLines, RectangleF layoutRect, FontDescriptor fontDesc, StringFormat format) {
        if (textLines.isEmpty() || textLines.get(0).segments.size() < 2) {
            return new Region[0];
        }

        CharacterRange[] characterRanges = format.getMeasurableCharacterRanges();
        Region[] hitRects = new Region[characterRanges.length];
        // Line height comes from token 1. Token 0 is the seed added by wrapLine, which never gets
        // a measured height.
        float top = textLines.get(0).segments.get(0).y;
        float topSpacing = top - layoutRect.getTop();
        // Free space below the block: layout bottom minus (top + number of lines × line height).
        float bottomSpacing = layoutRect.getTop() + layoutRect.getHeight() - (top + textLines.size() * textLines.get(0).segments.get(1).height);

        for (TextLine textLine : textLines) {
            float baseX = textLine.segments.isEmpty() ? 0.0f : textLine.segments.get(0).x;
            float leftSpacing = baseX - layoutRect.getLeft();

            // Free space to the right of the line, with the same 0.463 × size padding as wrapLine
            // unless generic typographic.
            float rightSpacing = layoutRect.getLeft() + layoutRect.getWidth() - (baseX + textLine.width + (format.isGenericTypographic() ? 0.0f : 0.463f * fontDesc.getSize()));
            int segmentCounter = 0;

            for (TextToken place : textLine.segments) {
                int placeCounter = segmentCounter;
                segmentCounter++;

                // Code 2 moves tokens by the whole free horizontal space and code 1 by half of it.
                // A leading tabbed token under code 2 is placed from the layout's right edge
                // instead.
                if (format.getAlignment() == 2) {
                    if (placeCounter == 0 && place.tabbed) {
                        float distanceToLeft = layoutRect.getLeft() + layoutRect.getWidth() - (textLine.width - (place.x - layoutRect.getLeft()) + (format.isGenericTypographic() ? 0.0f : 0.463f * fontDesc.getSize()));
                        place.x = distanceToLeft;
                    } else {
                        place.x += rightSpacing - leftSpacing;
                    }
                } else if (format.getAlignment() == 1) {
                    place.x += (rightSpacing - leftSpacing) / 2.0f;
                }

                // Line alignment 2 moves by the whole free vertical space and 1 by half, measured
                // as bottom space minus top space.
                if (format.getLineAlignment() == 2) {
                    place.y += bottomSpacing - topSpacing;
                } else if (format.getLineAlignment() == 1) {
                    place.y += (bottomSpacing - topSpacing) / 2.0f;
                }

                // Only tokens that end inside the layout width get the range pass below.
                if (place.x + place.width <= layoutRect.getWidth() + layoutRect.getLeft()) {
                    StringFormat tabStringFmt = (StringFormat) format.deepClone();
                    tabStringFmt.setAlignment(0);
                    tabStringFmt.setLineAlignment(0);
                    for (int j = 0; j < characterRanges.length; j++) {
                    }
                }
            }
        }

        return hitRects;
    }

    /**
     * A 2×2 rectangle centred on (x, y), outlined with a 2-unit pen of the given colour.
     */
    private void drawPoint(Color color, float x, float y) {
        drawPenRect(new Pen(color, 2.0f), new RectangleF(x - 1.0f, y - 1.0f, 2.0f, 2.0f));
    }

    /**
     * Positions every token for alignment and draws it. useTransform is passed as renderText's
     * dryRun flag, so when it is true nothing is drawn and each token only records where it would
     * be drawn.
     */
    private void renderAlignedLines(List<TextLine> lines, RectangleF layoutRect, FontDescriptor fontDesc, Brush brush, StringFormat format, boolean useTransform) {
        // Same precondition as alignLines: token 1 of the first line supplies the line height.
        if (lines.isEmpty() || lines.get(0).segments.size() < 2) {
            return;
        }

        // Letter spacing and half leading from LineWrapper for this format and font size. The half
        // leading serves as right padding below.
        float letterSpacing = LineWrapper.computeSpacing(format, fontDesc.getSize(), 0.0D);
        float fontHalfLeading = LineWrapper.computeHalfLeading(format, getGraphics().getFontRenderContext(), fontDesc, 0.0D);

        // Non-zero when segments that overflow the layout width are still drawn
        int spaceConsumed = format.isNoClip() && format.isNoWrap() ? 1 : 0;
        // Top of the first line. alignY is the space above the block.
        float prevBaseY = lines.get(0).segments.get(0).y;
        float alignY = prevBaseY - layoutRect.getTop();
        // Free space below the block, computed as in alignLines.
        float nextBaseX = layoutRect.getTop() + layoutRect.getHeight() - (prevBaseY + lines.size() * lines.get(0).segments.get(1).height);

        for (TextLine line : lines) {
            // In no-wrap mode, at the first token that ends past the line width less the half
            // leading, a preceding space or tab no longer counts toward the line width. Generic
            // typographic together with no-clip skips this step.
            if ((!format.isGenericTypographic() || !format.isNoClip()) && format.isNoWrap()) {
                float firstSegmentX = line.segments.isEmpty() ? 0.0F : line.segments.get(0).x;

                for (int index = 1; index < line.segments.size(); index++) {
                    TextToken segment = line.segments.get(index);
                    if (segment.x + segment.width - firstSegmentX > line.width - fontHalfLeading) {
                        TextToken prevSegment = line.segments.get(index - 1);
                        if (prevSegment.text.equalsIgnoreCase(" ") || prevSegment.text.equalsIgnoreCase("\t")) {
                            line.width -= prevSegment.width;
                            break;
                        }
                        break;
                    }
                }
            }

            float baseX1 = line.segments.isEmpty() ? 0.0F : line.segments.get(0).x;
            float horizontalSpacing = baseX1 - layoutRect.getLeft();
            // Free space right of the line, used below as the right spacing. horizontalSpacing is
            // the left offset.
            float verticalSpacing = layoutRect.getLeft() + layoutRect.getWidth() - (baseX1 + line.width + fontHalfLeading);
            int index = 0;
            int count = 0;
            // RTL placement starts from the width of the first tab group and grows by each later
            // group's width.
            float segmentRight = line.tabWidths.isEmpty() ? 0.0F : line.tabWidths.get(0).floatValue();
            float anchorX = line.segments.isEmpty() ? 0.0F : line.segments.get(0).x;
            for (TextToken segment : line.segments) {
                index++;

                // Tokens past the right edge are skipped unless the format has both no-clip and
                // no-wrap.
                if (spaceConsumed == 0 && segment.x + segment.width > layoutRect.getWidth() + layoutRect.getLeft()) {
                    continue;
                }

                // Horizontal right-to-left text mirrors each token from the right edge. Example:
                // layout 0..200, first tab width 60 and a token at x 10 with anchor 0 give x = 200
                // − 60 + 10 − 0 − spacing.
                if (format.isDirectionRightToLeft() && !format.isDirectionVertical()) {
                    // A tabbed token starts a new group: the anchor moves to it and its group
                    // width is added.
                    if (segment.tabbed) {
                        anchorX = segment.x;
                        count++;
                        if (line.tabWidths.size() > count) {
                            segmentRight += line.tabWidths.get(count).floatValue();
                        }
                    }
                    segment.x = layoutRect.getLeft() + layoutRect.getWidth() - segmentRight + segment.x - anchorX - letterSpacing;

                    if (spaceConsumed == 0 && segment.x + segment.width > layoutRect.getWidth() + layoutRect.getLeft()) {
                        continue;
                    }

                    // Alignment shifts run the other way in right-to-left text, except that a
                    // leading tabbed token under code 2 goes to the left edge.
                    if (format.getAlignment() == 2) {
                        if (index == 1 && segment.tabbed) {
                            segment.x = layoutRect.getLeft();
                        } else {
                            segment.x -= verticalSpacing - horizontalSpacing;
                        }
                    } else if (format.getAlignment() == 1) {
                        segment.x -= (verticalSpacing - horizontalSpacing) / 2.0F;
                    }

                    if (format.getLineAlignment() == 2) {
                        segment.y += nextBaseX - alignY;
                    } else if (format.getLineAlignment() == 1) {
                        segment.y += (nextBaseX - alignY) / 2.0F;
                    }

                    // Empty tokens such as the seed take part in positioning but are never drawn.
                    if (segment.text.length() == 0) {
                        continue;
                    }
                    if (index == 1) {
                        anchorX = segment.x;
                    }
                    if (spaceConsumed == 0 && !(segment.x + segment.width <= layoutRect.getWidth() + layoutRect.getLeft())) {
                        continue;
                    }

                    // The token is already positioned, so it is drawn with alignment 0, line
                    // alignment 0 and hotkey prefix bit 1 cleared on a clone.
                    StringFormat rtlFormat = (StringFormat) format.deepClone();
                    rtlFormat.setAlignment(0);
                    rtlFormat.setLineAlignment(0);
                    rtlFormat.setHotkeyPrefix(rtlFormat.getHotkeyPrefix() & ~1);
                    // drawTextBox draws with line wrapping on. In dry-run mode it only returns the
                    // position.
                    PointF pos = drawTextBox(segment.text, fontDesc, brush, segment.x, segment.y, 999999.0F, segment.height, rtlFormat, useTransform);
                    // The dry run stores where the token would be drawn, which buildSelectionRects
                    // relies on.
                    if (useTransform) {
                        segment.setPosition(pos.getX(), pos.getY());
                    }
                    continue;
                }

                // Left-to-right placement uses the same shifts as alignLines, with the half
                // leading as padding.
                if (format.getAlignment() == 2) {
                    if (index == 1 && segment.tabbed) {
                        segment.x = layoutRect.getLeft() + layoutRect.getWidth() - (line.width - (segment.x - layoutRect.getLeft()) + fontHalfLeading);
                    } else {
                        segment.x += verticalSpacing - horizontalSpacing;
                    }
                } else if (format.getAlignment() == 1) {
                    segment.x += (verticalSpacing - horizontalSpacing) / 2.0F;
                }

                if (format.getLineAlignment() == 2) {
                    segment.y += nextBaseX - alignY;
                } else if (format.getLineAlignment() == 1) {
                    segment.y += (nextBaseX - alignY) / 2.0F;
                }

                // Counts tab groups on left-to-right lines as well.
                if (segment.tabbed) {
                    count++;
                }

                // Empty tokens, and tokens starting past the right edge when clipping applies, are
                // not drawn.
                if (segment.text.length() == 0 || spaceConsumed == 0 && !(segment.x < layoutRect.getWidth() + layoutRect.getLeft())) {
                    continue;
                }

                StringFormat alignFormat = (StringFormat) format.deepClone();
                alignFormat.setAlignment(0);
                alignFormat.setLineAlignment(0);
                // Vertical text swaps axes: the token's y sets the drawing x, mirrored from the
                // layout's height, with a per-line offset. Its x offset sets the drawing y.
                if (format.isDirectionVertical()) {
                    float adjustedX = layoutRect.getHeight() + layoutRect.getLeft() - (segment.y - layoutRect.getTop())
                            + segment.height * (2 * lines.indexOf(line) - lines.size());
                    PointF pos = drawText(segment.text, fontDesc, brush, adjustedX, layoutRect.getTop() + segment.x - layoutRect.getLeft(), segment.height,
                            format.isNoClip() ? 999999.0F : layoutRect.getWidth() + layoutRect.getLeft() - segment.x, alignFormat, useTransform);
                    if (useTransform) {
                        segment.setPosition(pos.getX(), pos.getY());
                    }
                    continue;
                }
                // With clipping on in no-wrap mode the drawing width is the space left to the
                // right edge. Otherwise a very large width prevents wrapping.
                PointF pos = drawText(segment.text, fontDesc, brush, segment.x, segment.y,
                        !format.isNoClip() && format.isNoWrap() ? layoutRect.getWidth() + layoutRect.getLeft() - segment.x : 999999.0F, segment.height,
                        alignFormat, useTransform);
                if (useTransform) {
                    segment.setPosition(pos.getX(), pos.getY());
                }
            }
        }
    }
	RenderTarget renderTarget;

	/**
	 * Widest line advance and wrapped height, capped at 999999 unless no-clip, then divided by the
	 * current unit factor. Example: 96 px at unit index 4 with 96 dpi gives 1.0.
	 */
	private SizeF measureText(String text, FontDescriptor font, StringFormat format) {
        float layoutWidth = 999999;
        float layoutHeight = 999999;

        // Null or empty text measures as an empty size without creating a LineWrapper.
        if (text == null || StringHelper.isNullOrEmpty(text)) {
			return SizeF.EMPTY.toSize();
		}

        LineWrapper lineWrapper = new LineWrapper(this, text, font, getGraphics2().getFontRenderContext(), format, layoutWidth, layoutHeight);
        float width = 0.0f;
        float height = 0.0f;
        // The widest advance among all wrapped lines becomes the width.
        for (LineLayout curr = lineWrapper.nextLine(); curr != null; curr = lineWrapper.nextLine()) {
            height = 0;
            float layoutWidth2 = curr.getLayout().getAdvance();
            if (layoutWidth2 > width) {
                width = layoutWidth2;
            }
        }
        // The value returned by getLineWidth serves as the height of the wrapped block.
        height = lineWrapper.getLineWidth();
        float tmp;
        // Vertical text swaps the two dimensions.
        if (format != null && format.isDirectionVertical()) {
            tmp = height;
            height = width;
            width = tmp;
        }

        if (format == null || !format.isNoClip()) {
            if (width > layoutWidth) {
                width = layoutWidth;
            }
            if (height > layoutHeight) {
                height = layoutHeight;
            }
        }
        // Divides by the unit factor so the size is in the renderer's current unit.
        return new SizeF((float) (width / GraphicsRenderer.getUnitFactors()[scaleIndex]), (float) (height / GraphicsRenderer.getUnitFactors()[scaleIndex]));
    }

	/**
	 * True only when a format is given, the text has a tab, and the stops are neither empty nor a
	 * single zero. Example: [0] gives false and [0, 40] gives true.
	 */
	private static boolean hasTabStops(String text, StringFormat format) {
		if (format == null || !StringHelper.contains(text, "\t")) {
			return false;
		}

		float[] tabs = format.getTabStops(new float[]{0f});
		return (tabs.length != 0) && (tabs.length != 1 || tabs[0] != 0f);
	}

	private static void collectNumbers(String text, Ref<List<String>> numbers, Ref<List<Integer>> positions) {
		// Matches digit runs with an optional sign and an optional comma or dot followed by more
		// digits. Example: "a -12.5 b 7" yields "-12.5" at 2 and "7" at 10.
		Pattern regex = Pattern.compile("((-|\\+:?)?[0-9]+((,|\\.:?)[0-9]+:?)?)", Pattern.UNIX_LINES | Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL | Pattern.UNICODE_CASE | Pattern.CANON_EQ);
		Matcher match = regex.matcher(text);
		match.reset();
		// Matches and their start indexes are added to the two lists in the same order, so equal
		// indexes belong together.
		while (match.find()) {
			numbers.value.add(match.group(1));
			positions.value.add(Boxing.box(match.start(1)));
		}
	}

	/**
	 * Replaces the digits of every number found in the text with the local digits of a culture.
	 * Arabic cultures also reorder runs of numbers. Text is returned unchanged unless
	 * getRangeStart is positive and getRangeEnd is 3.
	 */
	private String applyLocalDigits(String text, StringFormat format, Ref<FontDescriptor> font) {
		// getRangeStart supplies the locale id used for the CultureInfo below.
		int lcid = format.getRangeStart();
		if (lcid <= 0 || format.getRangeEnd() != 3) {
			return text;
		}

		CultureInfo culture = new CultureInfo(lcid);
		String str = text;
		// Any culture name ending in "IN" is replaced by "mr-IN" before digits are looked up.
		if (culture.getName().endsWith("IN")) {
			culture = new CultureInfo("mr-IN");
		}

		Ref<List<String>> matchStrings = new Ref<List<String>>(new ArrayList<String>());
		Ref<List<Integer>> positions = new Ref<List<Integer>>(new ArrayList<Integer>());
		GraphicsRenderer.collectNumbers(str, matchStrings, positions);

        List<int[]> rangeNums = new ArrayList<>();
        // For cultures whose name starts with "ar", consecutive numbers separated only by white
        // space are grouped, and each group is rewritten in reverse order.
        if (culture.getName().startsWith("ar")) {
            int groupStart = 0;
            int groupEnd = 0;
            // A gap with any non-white-space character closes the current group and starts a new
            // one at the next number. A gap of only white space keeps both numbers in one group.
            for (int i = 0; i < positions.value.size() - 1; i++) {
                int start = positions.value.get(i) +  matchStrings.value.get(i).length();
                int end = positions.value.get(i + 1);
                String subString = str.substring(start, end);
                String[] subArr = subString.split("[\\s]+");
                if (subArr.length == 1 && subArr[0].length() > 0 ||
                        subArr.length > 1) {
                    int[] groupPair = new int[] { groupStart, groupEnd };
                    rangeNums.add(groupPair);

                    groupStart = i + 1;
                }
                groupEnd = i+1;
            }
            // The last open group is added when at least one number was found.
            if (!positions.value.isEmpty()) {
                int[] groupPair = new int[] { groupStart, groupEnd };
                rangeNums.add(groupPair);
            }

            // The number format takes the locale id, so its local digits match the requested
            // locale.
            culture.getNumberFormat().setLocaleId(lcid);

            for (int[] rangePair: rangeNums) {
                String substr = "";
                // Numbers in a group are emitted from last to first. Each is followed by the
                // original gap that stood before it, so the order of the whole run is reversed.
                for(int j = 0; j <=rangePair[1] - rangePair[0]; j++)
                {
                    String tmpStr = matchStrings.value.get(rangePair[1] - j);
                    for (int i = 0; i < 10; i++) {
                        // Replaces each ASCII digit 0–9 with the culture's local digit at the same
                        // index.
                        tmpStr = tmpStr.replaceAll(new Integer(i).toString(), culture.getNumberFormat().getLocalDigits()[i]);
                    }
                    // In groups of more than one number a leading sign moves to the end of that
                    // number.
                    if (rangePair[1] > rangePair[0]
                            && (tmpStr.startsWith("+") || tmpStr.startsWith("-")))
                    {
                        tmpStr = tmpStr.substring(1) + tmpStr.charAt(0);
                    }

                    substr += tmpStr;

                    if(j < rangePair[1] - rangePair[0])
                    {
                        substr += str.substring(positions.value.get(rangePair[1] - j - 1) +  matchStrings.value.get(rangePair[1] - j - 1).length(), positions.value.get(rangePair[1] - j));
                    }
                }
                // Splices the rewritten group over the span from its first number's start to its
                // last number's end.
                str = str.substring(0, positions.value.get(rangePair[0])) + substr + str.substring(positions.value.get(rangePair[1]) +  matchStrings.value.get(rangePair[1]).length());
            }
        }
        else
        {
            // Other cultures keep the order of the numbers. The first dot or comma becomes the
            // culture's decimal symbol and each digit is mapped.
            for (int i = 0; i < matchStrings.value.size(); i++) {
                String tmpStr = matchStrings.value.get(i);
                tmpStr = tmpStr.replaceFirst("[\\.,]", culture.getNumberFormat().getDecimalSymbol());

                for (int j = 0; j < 10; j++) {
                    tmpStr = tmpStr.replaceAll(new Integer(j).toString(), culture.getNumberFormat().getLocalDigits()[j]);
                }

                // Replaces the number in place using the start index recorded on the original
                // text.
                str = str.substring(0, positions.value.get(i)) + tmpStr + str.substring(positions.value.get(i) +  matchStrings.value.get(i).length());
            }
        }
		return str;
	}

	/**
	 * Symbol-font mapping happens before layout, and layout runs with dryRun false, so the text is
	 * drawn.
	 */
	private void drawTextLine(String text, FontDescriptor font, Brush3 brush, float x, float y, float width, float height, StringFormat strFormat) {
		layoutLines(adjustSymbolFont(font.getFontName(), text), font, brush, x, y, width, height, strFormat, false);
	}

	/**
	 * Widens the layout width for generic typographic formats with a finite width. Example: a max
	 * advance of 20 adds 2. With no-clip the width becomes infinite instead.
	 */
	private SizeF adjustBounds(FontDescriptor font, SizeF size, StringFormat format) {
		final float UNLIMITED = 999999.0f;
		final float FONT_SCALE = -0.1f;

		// Vertical sizes are swapped in here and swapped back on return, so the adjustment always
		// applies to the line length.
		float w = (format != null && format.isDirectionVertical() ? size.getHeight() : size.getWidth());
		float h = (format != null && format.isDirectionVertical() ? size.getWidth() : size.getHeight());

		float adjustedWidth = w;
		float adjustedHeight = h;

		FontMetrics fontMetrics = getGraphics2().getFontMetrics(font.getFont());
		// Widths at or above 999999, infinite, or at Integer.MAX_VALUE count as unlimited and are
		// left as they are.
		if (!(w >= Integer.MAX_VALUE) && !(w >= Float.POSITIVE_INFINITY) && !(w >= UNLIMITED) && format != null && format.isGenericTypographic()) {
			if (format.isNoClip()) {
				adjustedWidth = Float.POSITIVE_INFINITY;
			} else if (fontMetrics.getFont().isItalic()) {
				// Subtracting the negative factor adds a tenth of the font's maximum advance to
				// the width.
				adjustedWidth -= (FONT_SCALE) * (fontMetrics.getMaxAdvance());
			} else {
				adjustedWidth -= (FONT_SCALE)*(fontMetrics.getMaxAdvance());
			}
		}

		if (!(h >= Integer.MAX_VALUE) && !(h >= Float.POSITIVE_INFINITY) && !(h >= UNLIMITED) && (format != null) && !format.isGenericTypographic()) {
		}

		return (format != null && format.isDirectionVertical()) ? new SizeF(adjustedHeight, adjustedWidth) : new SizeF(adjustedWidth, adjustedHeight);
	}

	/**
	 * Lays out and draws text, or only positions it when dryRun is true. Text with tab stops or
	 * right-to-left direction goes through wrapLine tokens and returns the lines; other text is
	 * drawn with LineWrapper and returns null.
	 */
	private List<TextLine> layoutLines(String text, FontDescriptor font, Brush3 brush, float x, float y, float width, float height, StringFormat strFormat, boolean dryRun) {
		if (brush == null)
			throw new ArgumentNullException2("brush");

		if (font == null)
			throw new ArgumentNullException2("font");

        // The holder lets applyLocalDigits supply a different font, and targetFont is read from it
        // afterwards.
        Ref<FontDescriptor> modFont = new Ref<FontDescriptor>(font);
        if (strFormat != null) {
            // Apply local digits if needed.
            text = applyLocalDigits(text, strFormat, modFont);
        }
        FontDescriptor targetFont = modFont.value;

        // Tab stops or right-to-left direction need per-token placement, so they use the wrapLine
        // path.
        if (strFormat != null && (hasTabStops(text, strFormat) || strFormat.isDirectionRightToLeft())) {
			// Sets hotkey prefix bit 0x4000 on the caller's format itself, before the clone is
			// made, for generic typographic no-wrap text.
			if (strFormat != null && strFormat.isGenericTypographic() && strFormat.isNoWrap())
				strFormat.setHotkeyPrefix(strFormat.getHotkeyPrefix() | 0x4000);

			// Holds the tab index returned by wrapLine. A negative value ends the loop.
			int offset = 0;
            List<TextLine> segments = new ArrayList<TextLine>();

			RectangleF bounds = new RectangleF(x, y, width, height);
            // The layout works on a clone, so the line alignment flip below does not reach the
            // caller's format.
            StringFormat format = (StringFormat)strFormat.deepClone();
            // Vertical text lays out in a rectangle with width and height swapped. Line alignment
            // codes 0 and 2 are exchanged unless the text is also right-to-left.
            if (strFormat.isDirectionVertical()) {
				bounds = new RectangleF(x, y, height, width);
				if (!format.isDirectionRightToLeft()) {
					if (format.getLineAlignment() == 0)
						format.setLineAlignment(2);
					else if (format.getLineAlignment() == 2)
						format.setLineAlignment(0);
				}
			}

			// wrapLine returns the next tab index and a negative value once the whole text is
			// laid out.
			do {
                offset = wrapLine(text, segments, offset, targetFont, bounds, format);
			} while (offset >= 0);

            // dryRun goes through as renderAlignedLines' useTransform flag, so a dry run only
            // records token positions.
            renderAlignedLines(segments, bounds, targetFont, brush, format, dryRun);

            return segments;
		} else {
			// Layout bounds are adjusted only for text without tabs, through adjustBounds.
			if (!StringHelper.contains(text, "\t")) {
				SizeF size = adjustBounds(targetFont, new SizeF(width, height), strFormat);
				width = size.getWidth();
				height = size.getHeight();
			}

			drawLines(text, targetFont, brush, x, y, width, height, strFormat);

            return null;
		}
	}

	private void drawLines(String text, FontDescriptor font, Brush3 brush, float x, float y, float width, float height, StringFormat strFormat) {
		drawText(text, font, brush, x, y, width, height, strFormat, false);
	}

	/**
	 * Line wrapping on. drawText is the same call with wrapping off.
	 */
	private PointF drawTextBox(String text, FontDescriptor font, Brush3 brush, float x, float y, float width, float height, StringFormat strFormat, boolean dryRun) {
		return renderText(text, font, brush, x, y, width, height, strFormat, dryRun, true);
	}

	private PointF drawText(String text, FontDescriptor font, Brush3 brush, float x, float y, float width, float height, StringFormat strFormat, boolean dryRun) {
		return renderText(text, font, brush, x, y, width, height, strFormat, dryRun, false);
	}

	/**
	 * Offsets the position for line alignment, then draws each wrapped line with the brush under
	 * the scaled transform, clipped to the box when it is finite. Returns the adjusted top-left,
	 * which is the only result in dry-run mode.
	 */
	private PointF renderText(String text, FontDescriptor font, Brush3 brush, float x, float y, float width, float height, StringFormat strFormat, boolean dryRun, boolean lineWrap) {
		if (brush == null)
			throw new ArgumentNullException2("brush");

		if (font == null)
			throw new ArgumentNullException2("font");

        // A zero width means unlimited, which also turns off clipping below.
        if (width == 0)
            width = Float.POSITIVE_INFINITY;

        // For line alignment 1 or 2 the text is measured and the origin moves by all or half of
        // the free space. Example: height 100 and text 40 high with code 2 move y down by 60 and
        // leave a height of 40.
        if (strFormat != null && strFormat.getLineAlignment() != 0) {
            SizeF size = measureLineAt(text, font, strFormat, width, height, null).toSize();
            float measuredHeight = 0;
            float measuredWidth = width;

            // With an infinite width both available sizes count as 0, so the free space is
            // negative and the text moves up by its own height, or half of it for code 1.
            measuredHeight = height;
			if (FloatUtil.isInfinite(width)) {
				measuredHeight = measuredWidth = 0;
			}

			float delta = (strFormat.isDirectionVertical() ? measuredWidth - size.getWidth() : measuredHeight - size.getHeight());
			float offset = strFormat.getLineAlignment() == 1 ? delta / 2.0f : delta;

			// Vertical text moves along x instead, except for right-to-left text with code 2, and
			// shrinks the width when it is finite.
			if (strFormat.isDirectionVertical()) {
				if (!strFormat.isDirectionRightToLeft() || strFormat.getLineAlignment() != 2) {
					x += offset;
				}

				if (!FloatUtil.isInfinite(width)) {
					width -= delta;
				}
			} else {
				y += offset;
				if (!FloatUtil.isInfinite(width)) {
					height -= delta;
				}
			}
		}

		// A dry run returns the aligned position without drawing or touching any Graphics2D state.
		if (dryRun) {
			return (new PointF(x, y));
		}

        Paint savedPaint = getGraphics2().getPaint();
        // Brush3 is a Paint, so it is set directly. The previous paint is restored in the outer
        // finally block.
        getGraphics2().setPaint(brush);
        try {
            AffineTransform transform = getGraphics2().getTransform();
            try {
                // Replaces, rather than composes with, the Graphics2D transform. The original is
                // restored in the finally block.
                getGraphics2().setTransform(getScaledTransform());
                boolean noClip = (FloatUtil.isInfinite(width) || (strFormat != null && strFormat.isNoClip()));
                Shape savedClip = null;
                // The clip rectangle is in user units under the scaled transform. The old clip is
                // saved only in this case, and restored under the same condition.
                if (!noClip && width != 0 && height != 0) {
                    savedClip = getGraphics2().getClip();

                    getGraphics2().clip(new Rectangle2D.Float(x, y, width, height));
                }

                try {
                    int code = font.getUnitCode();

                    // The font is scaled for this renderer before LineWrapper measures and lays
                    // out the lines.
                    FontDescriptor fdalt = FontDescriptor.scaleFontForGraphics(this, font);

                    LineWrapper lineWrapper = new LineWrapper(this, text, fdalt, code, getGraphics2().getFontRenderContext(),
                            strFormat, width, height, lineWrap, 1);

                    // The wrapper's own transform is added on top of the scaled transform for all
                    // lines.
                    getGraphics2().transform(lineWrapper.getTransform());

                    for (LineLayout layout = lineWrapper.nextLine(); layout != null; layout = lineWrapper.nextLine()) {
                        // Each line restores the transform it started with, so the italic shear of
                        // one line does not carry over to the next.
                        AffineTransform savedTrans = getGraphics2().getTransform();
                        Matrix savedMatrix = new Matrix();
                        savedMatrix.setAffine(Matrix.fromAffine(savedTrans));

                        float  shearX = 0;
                        // Synthesize italics by shearing when the font has no italic angle of its own.
                        if (fdalt.isItalic2() && fdalt.getFont().getItalicAngle() == 0) {
                            // Synthetic italics: a shear of -0.17 for fonts marked italic whose
                            // italic angle is 0.
                            savedMatrix.getAffine().concatenate(AffineTransform.getShearInstance(-0.17, 0.0));
                            getGraphics2().setTransform(savedMatrix.getAffine());

                            // The measured text box is sheared the same way. shearX is the
                            // horizontal distance between x and the sheared box edge at the ascent
                            // fraction of the line height, and the line is drawn shifted by it.
                            GraphicsPath gp = new GraphicsPath();
                            SizeF size = measureStringInPath(text, fdalt, new PointF(x, y), strFormat).toSize();
                            gp.addRectFloats(x, y, size.getWidth(), size.getHeight());
                            gp.transform(Matrix.fromAffine(AffineTransform.getShearInstance(-0.17, 0.0)));

                            FontMetrics fontMetrics = getGraphics2().getFontMetrics(fdalt.getFont());
                            shearX = x - (gp.getPoints()[0].getX() + (gp.getLastPoint().getX() - gp.getPoints()[0].getX()) * fontMetrics.getAscent() / fontMetrics.getHeight());
                        }
                        layout.draw(getGraphics2(), x + shearX, y);
                        getGraphics2().setTransform(savedTrans);
                    }
                } finally {
                    if (!noClip && width != 0 && height != 0) {
                        getGraphics2().setClip(savedClip);
                    }
                }
            } finally {
                getGraphics2().setTransform(transform);
            }
		} finally {
			getGraphics2().setPaint(savedPaint);
		}

		return new PointF(x, y);
	}

	/**
	 * Links the new state on top of the stack. The previous top becomes its saved state.
	 */
	private void pushState(GraphicsState state) {
		state.setSaved(paintSource);
		paintSource = state;
	}

	/**
	 * Expects a non-empty stack, because the saved state of the current top is read without a null
	 * check.
	 */
	private GraphicsState popState() {
		GraphicsState state = paintSource;
		paintSource = paintSource.getSaved();
		return state;
	}

	/**
	 * Walks from the top of the stack through saved links. Expects at least one pushed state,
	 * since the first step dereferences the top.
	 */
	private boolean containsState(GraphicsState state) {
		GraphicsState scan = paintSource;
		do {
			if (scan == state)
				return true;

			scan = scan.getSaved();
		} while (scan != null);

		return false;
	}

	public void setContainer(Container2 container) {
		if (container == null)
			throw new ArgumentNullException2("Value of 'container' cannot be null");

		// Restores the container's state, popping every state pushed after it.
		restoreState(container.getState());
	}

	/**
	 * Pushes an identity state with clipping enabled and wraps it in a container.
	 */
	public Container2 newContainer() {
		return new Container2(createState(Matrix.IDENTITY, true));
	}

    /**
	 * Creates a container that maps the content rect onto the window rect's location, scaled to the given unit.
	 */
	public Container2 createCurveContainer(IntRect contentRect, IntRect windowRect, int unit) {
		// Maps the content rectangle's three corners against the window location, then scales by
		// the ratio of unit factors. Example: width-scale index 1 (factor 1) and unit 4 (96 at 96
		// dpi) give 1/96.
		Matrix matrix = new Matrix(windowRect.getLocation(), new IntPoint[] { new IntPoint(contentRect.getX(), contentRect.getY()), new IntPoint(contentRect.getX() + contentRect.getWidth(), contentRect.getY()), new IntPoint(contentRect.getX(), contentRect.getY() + contentRect.getHeight() )});
		float scale = (float) (GraphicsRenderer.unitScales[getWidthScale()] / GraphicsRenderer.unitScales[unit]);
		matrix.scale(scale, scale);
		return new Container2(createState(matrix, true));
	}

	/**
	 * Creates a container that maps the content rect onto the window rect's location, scaled to the given unit.
	 */
	public Container2 createRectContainer(RectangleF contentRect, RectangleF windowRect, int unit) {
		Matrix matrix = new Matrix(windowRect.getLocation(), new PointF[] { new PointF(contentRect.getX(), contentRect.getY()), new PointF(contentRect.getX() + contentRect.getWidth(), contentRect.getY()), new PointF(contentRect.getX(), contentRect.getY() + contentRect.getHeight())});
		float scale = (float) (GraphicsRenderer.unitScales[getWidthScale()] / GraphicsRenderer.unitScales[unit]);
		matrix.scale(scale, scale);
		return new Container2(createState(matrix, true));
	}

	/**
	 * The new state is pushed right away, so every container or default state created here sits on
	 * the stack.
	 */
	private GraphicsState createState(Matrix matrix, boolean clip) {
		GraphicsState state = new GraphicsState(this, matrix, clip);
		pushState(state);

		return state;
	}

	public GraphicsState createDefaultState() {
		return createState(Matrix.IDENTITY, false);
	}

	/**
	 * A state not on the stack is ignored. Otherwise states are popped down to and including it,
	 * and it is then applied to this renderer.
	 */
	public void restoreState(GraphicsState state) {
		if (containsState(state)) {
			GraphicsState pop = null;
			do {
				pop = popState();
			} while (pop != state);

			state.applyTo(this);
		}
	}

	/**
	 * Always throws, whatever the array.
	 */
	public void unsupported(byte[] array) {
		throw new NotInitializedException();
	}

	/**
	 * Removes area from the clip: it is mapped to device space and subtracted from clipRegion, and
	 * the Graphics2D clip is then intersected with the region. The caller's Area is cloned before
	 * it is transformed.
	 */
	private void clipArea(Area area) {
        AffineTransform transform = getScaledTransform();
		if (!transform.isIdentity()) {
			area = (Area) area.clone();
			area.transform(transform);
		}

		this.clipRegion.getArea().subtract(area);
		refreshClip();
		getGraphics2().clip(this.clipRegion);
	}

	/**
	 * Removes the rectangle from the drawable area rather than limiting drawing to it.
	 */
	public void clipToCurve(IntRect rect) {
		clipArea(new Area(rect.toShape()));
	}

	public void clipToRegion(Region region) {
		if (region == null)
			throw new ArgumentNullException2("region");

		clipArea(region.getArea());
	}

	/**
	 * Fills a closed cardinal spline through the points with tension 0.5 and fill mode 0, so the
	 * edges are curves, not straight segments.
	 */
	public void fillPolygon(Brush3 brush, PointF[] points) {
		fillPolygonAt(brush, points, 0);
	}

	public void fillPath(Brush3 brush, IntPoint[] points) {
		fillPathAt(brush, points, 0);
	}

	public void fillPolygonAt(Brush3 brush, PointF[] points, int fillMode) {
		drawPathsWithStyle(brush, points, fillMode, 0.5f);
	}

	public void fillPathAt(Brush3 brush, IntPoint[] points, int mode) {
		drawSegments(brush, points, mode, 0.5f);
	}
	private int renderFlags;
	ImageBase image;
	private int unitFactor = 1;
	static int sharedState;

	/**
	 * The outline is a cardinal spline through the points with the given tension, filled through
	 * fillShape.
	 */
	public void drawPathsWithStyle(Brush3 brush3, PointF[] points, int fillMode, float tension) {
		GraphicsPath graphicsPath = new GraphicsPath(fillMode);
		graphicsPath.addCardinalSplineFWithTension(points, tension);
		drawPath(brush3, graphicsPath);
	}

	public void drawSegments(Brush3 brush3, IntPoint[] points, int fillMode, float tension) {
		GraphicsPath graphicsPath = new GraphicsPath(fillMode);
		graphicsPath.addCardinalSplineWithTension(points, tension);
		drawPath(brush3, graphicsPath);
	}

	/**
	 * Fills the ellipse inscribed in the rectangle.
	 */
	public void drawRectangle(Brush3 brush3, IntRect intRect) {
		drawEllipseBoundsInt(brush3, intRect.getX(), intRect.getY(), intRect.getWidth(), intRect.getHeight());
	}

	/**
	 * Also fills the inscribed ellipse, with float bounds.
	 */
	public void drawEllipse(Brush3 brush3, RectangleF rectangleF) {
		drawEllipseBounds(brush3, rectangleF.getX(), rectangleF.getY(), rectangleF.getWidth(), rectangleF.getHeight());
	}

	public void drawEllipseBounds(Brush3 brush3, float x, float y, float w, float h) {
		Ellipse2D.Float shape = new Ellipse2D.Float(x, y, w, h);
		fillShape(brush3, shape);
	}

	public void drawEllipseBoundsInt(Brush3 brush3, int x, int y, int width, int height) {
		drawEllipseBounds(brush3, x, y, width, height);
	}

	/**
	 * Any GraphicsPath is filled through fillShape, so matrix state and unit scaling apply.
	 */
	public void drawPath(Brush3 brush3, GraphicsPath graphicsPath) {
		fillShape(brush3, graphicsPath);
	}

	/**
	 * The rectangle and angles describe a pie wedge, which drawCurve fills.
	 */
	public void drawRectangleAt(Brush3 brush3, IntRect intRect, float startAngle, float sweepAngle) {
		drawCurve(brush3, intRect.getX(), intRect.getY(), intRect.getWidth(), intRect.getHeight(), startAngle, sweepAngle);
	}

	public void drawCurveInt(Brush3 brush3, int x, int y, int width, int height, int startAngle, int sweepAngle) {
		drawCurve(brush3, x, y, width, height, startAngle, sweepAngle);
	}

	/**
	 * Pie wedge built from the rectangle and angles, filled with the brush.
	 */
	public void drawCurve(Brush3 brush3, float x, float y, float width, float height, float startAngle, float sweepAngle) {
		GraphicsPath graphicsPath = new GraphicsPath();
		graphicsPath.addPie(x, y, width, height, startAngle, sweepAngle);
		drawPath(brush3, graphicsPath);
	}

	/**
	 * Fills the polygon with the brush; the clip is not changed.
	 */
	public void clipByPaths(Brush3 brush3, PointF[] points) {
		clipByPathsAt(brush3, points, 0);
	}

	public void clipByBrushPaths(Brush3 brush3, IntPoint[] points) {
		clipByBrushPathsAt(brush3, points, 0);
	}

	/**
	 * Polygon path with the given fill mode, filled through drawPath.
	 */
	public void clipByBrushPathsAt(Brush3 brush3, IntPoint[] points, int fillMode) {
		GraphicsPath graphicsPath = new GraphicsPath(fillMode);
		graphicsPath.addPolygon(points);
		drawPath(brush3, graphicsPath);
	}

	public void clipByPathsAt(Brush3 brush3, PointF[] points, int fillMode) {
		GraphicsPath graphicsPath = new GraphicsPath(fillMode);
		graphicsPath.addPolygonF(points);
		drawPath(brush3, graphicsPath);
	}

	/**
	 * Fills the rectangle through clipByRectangleBounds; the clip is not changed.
	 */
	public void clipByEllipse(Brush3 brush3, RectangleF rectangleF) {
		clipByRectangleBounds(brush3, rectangleF.getX(), rectangleF.getY(), rectangleF.getWidth(), rectangleF.getHeight());
	}

	public void clipByRectangle(Brush3 brush3, IntRect intRect) {
		clipByRectangleInt(brush3, intRect.getX(), intRect.getY(), intRect.getWidth(), intRect.getHeight());
	}

	public void clipByRectangleInt(Brush3 brush3, int x, int y, int width, int height) {
		clipByRectangleBounds(brush3, x, y, width, height);
	}

	/**
	 * Fills a rectangle. For a texture brush with wrap mode 4, the filled area is cut to the
	 * texture image's size, and the brush's transform is put back afterwards.
	 */
	public void clipByRectangleBounds(Brush3 brush3, float x, float y, float width, float height) {
		if (brush3 instanceof TextureBrush && ((TextureBrush) brush3).getWrapMode() == 4) {
			// The brush transform is saved here and set again in the finally block, however
			// fillShape changes it.
			Matrix transform = ((TextureBrush) brush3).getTransform();
			try {
				// Without tiling, the filled area is limited to the texture image
				if (getCurrentTransform().equals(Matrix.IDENTITY)
						|| getCurrentTransform().toAffineTransform().getType() != 2) {
					// Cuts the rectangle at the image edge unless the current transform is exactly
					// a uniform scale (AffineTransform type flag 2). Example: a 100 px image with
					// x 30 and width 200 leaves a width of 70.
					width = Math.min(width, ((TextureBrush) brush3).getImage().getWidth4() - x);
					height = Math.min(height, ((TextureBrush) brush3).getImage().getHeight4() - y);
					// Nothing remains to fill when the rectangle starts past the image.
					if (width <= 0.0f || height <= 0.0f) {
						return;
					}
				}
				Rectangle2D.Float shape = new Rectangle2D.Float(x, y, width, height);
				fillShape(brush3, shape);
			}
			finally {
				((TextureBrush) brush3).setTransform(transform);
			}
			return;
		}
		// Any other brush fills the whole rectangle.
		Rectangle2D.Float shape2 = new Rectangle2D.Float(x, y, width, height);
		fillShape(brush3, shape2);
	}

	/**
	 * All rectangles go into one path and are filled in one call.
	 */
	public void drawRectangles(Brush3 brush3, IntRect[] rects) {
		GraphicsPath graphicsPath = new GraphicsPath();
		graphicsPath.addRects(rects);
		drawPath(brush3, graphicsPath);
	}

	/**
	 * Adds the rectangles with addRectsF, so rectangles are filled.
	 */
	public void drawEllipses(Brush3 brush3, RectangleF[] rects) {
		GraphicsPath graphicsPath = new GraphicsPath();
		graphicsPath.addRectsF(rects);
		drawPath(brush3, graphicsPath);
	}

	/**
	 * Region is a Shape, so it is filled like any other shape.
	 */
	public void drawRegion(Brush3 brush3, Region region) {
		fillShape(brush3, region);
	}

	public void flush2() {
		flushWriter(0);
	}

	/**
	 * Flushes the writer output of the image field when that field is set. width is ignored.
	 */
	public void flushWriter(int width) {
		if (image != null) {
			image.getFrames().getWriter().getOutput().flush();
		}
	}

	/**
	 * Always throws, whatever the colour.
	 */
	public Color2 notSupported(Color2 color) {
		throw new NotSupportedException();
	}

	/**
	 * Intersects the clip with area, mapped to device space on a clone. The Graphics2D clip is
	 * then intersected with the resulting region.
	 */
	private void clipToArea(Area area) {
		AffineTransform scaledTransform = getScaledTransform();
		if (!scaledTransform.isIdentity()) {
			area = (Area) area.clone();
			area.transform(scaledTransform);
		}
		clipRegion.getArea().intersect(area);
		updateClip();
		getGraphics2().clip(clipRegion);
	}

	public void clipToRegion2(Region region) {
		if (region == null) {
			throw new ArgumentNullException2("region");
		}
		clipToArea(region.getArea());
	}

	/**
	 * Limits drawing to the rectangle, unlike clipToCurve, which excludes it.
	 */
	public void clipToShape(RectangleF rectangleF) {
		clipToArea(new Area(rectangleF.toShape()));
	}

	public void clipToRectangle(IntRect intRect) {
		clipToArea(new Area(intRect.toShape()));
	}

	public boolean isVisibleBrush(IntPoint intPoint) {
		return isPointVisibleInt(intPoint.getX(), intPoint.getY());
	}

	/**
	 * Tests the rectangle, not an ellipse, against the clip.
	 */
	public boolean isVisibleEllipse(RectangleF rectangleF) {
		return isRectVisible(rectangleF.getX(), rectangleF.getY(), rectangleF.getWidth(), rectangleF.getHeight());
	}

	public boolean isVisiblePath(PointF pointF) {
		return isPointVisible(pointF.getX(), pointF.getY());
	}

	public boolean isVisibleRectangle(IntRect intRect) {
		return isRectVisible(intRect.getX(), intRect.getY(), intRect.getWidth(), intRect.getHeight());
	}

	/**
	 * Maps the point to device space, then tests clipRegion first and the Graphics2D clip second.
	 * A null Graphics2D clip counts as unclipped.
	 */
	public boolean isPointVisible(float x, float y) {
		double px = x;
		double py = y;
		final AffineTransform scaledTransform = getScaledTransform();
		if (!scaledTransform.isIdentity()) {
			double[] array = {px, py};
			scaledTransform.transform(array, 0, array, 0, 1);
			px = array[0];
			py = array[1];
		}
		if (!clipRegion.getArea().contains(px, py)) {
			return false;
		}
		final Shape clip = getGraphics2().getClip();
		if (clip == null) {
			return true;
		}
		return clip.contains(px, py);
	}

	public boolean isPointVisibleInt(int x, int y) {
		return isPointVisible(x, y);
	}

	public boolean isRectVisible(float x, float y, float width, float height) {
		final AffineTransform scaledTransform = getScaledTransform();
		Rectangle2D bounds2D = new Rectangle2D.Float(x, y, width, height);
		if (!scaledTransform.isIdentity()) {
			bounds2D = scaledTransform.createTransformedShape(bounds2D).getBounds2D();
		}
		// Uses the device bounding box of the mapped rectangle. Adding 0.5 before truncation
		// rounds positive values, so 10.4 becomes 10 and 10.6 becomes 11.
		return getGraphics2().hitClip((int) (bounds2D.getX() + 0.5), (int) (bounds2D.getY() + 0.5), (int) (bounds2D.getWidth() + 0.5), (int) (bounds2D.getHeight() + 0.5)) && clipRegion.getArea().intersects(bounds2D);
	}

	public boolean isRectVisibleInt(int x, int y, int width, int height) {
		return isRectVisible(x, y, width, height);
	}

	/**
	 * Builds the selection region for characters start to end out of the positioned tokens. start
	 * and end must fall inside the laid-out text, because the tokens found below are dereferenced
	 * without a null check.
	 */
	private Region buildSelectionRects(List<TextLine> list, int start, int end, FontDescriptor fontDescriptor, StringFormat stringFormat, RectangleF rule) {
		int index = 0;
		TextToken textToken = null;
		int index2 = 0;
		TextToken textToken2 = null;
		int index3 = 0;

        // The first token ending after start opens the selection. The first token from there
        // ending at or past end closes it, and both line indexes are remembered.
        for (TextLine textLine : list) {
            if (textToken2 != null) {
                break;
            }
            for (TextToken token : textLine.segments) {
                index = token.position;
                if (textToken == null && index + token.text.length() > start) {
                    textToken = token;
                    index2 = list.indexOf(textLine);
                }
                if (textToken != null && index + token.text.length() >= end) {
                    textToken2 = token;
                    index3 = list.indexOf(textLine);
                    break;
                }
            }
        }

		GraphicsPath graphicsPath = new GraphicsPath();
		float x = textToken.x;
		float y = textToken.y;
		float x2 = textToken2.x;
		float y2 = textToken2.y;
		// Geometry of the first line: its first token's x, and the y of token 1 when there is one,
		// since token 0 is the seed.
		float x3 = list.get(index2).segments.get(0).x;
		float y31 = list.get(index2).segments.get(0).y;
		if (list.get(index2).segments.size() >= 2) {
			y31 = list.get(index2).segments.get(1).y;
		}
		float width = list.get(index2).width;
		float x4 = list.get(index3).segments.get(0).x;
		float y4 = list.get(index3).segments.get(0).y;
		if (list.get(index3).segments.size() >= 2) {
			y4 = list.get(index3).segments.get(1).y;
		}
		float width2 = list.get(index3).width;
		// Width of the token's text before start gives where the selection begins inside that
		// token.
		SizeF sizeF = measureText(textToken.text.substring(0, start - textToken.position), fontDescriptor, stringFormat);
		// Width of the closing token's text up to end gives where the selection stops inside it.
		SizeF sizeF2 = measureText(textToken2.text.substring(0, end - index), fontDescriptor, stringFormat);
		float width3 = sizeF.getWidth();
		float width4 = sizeF2.getWidth();
		float height3 = sizeF.getHeight();
		float height4 = sizeF2.getHeight();
		int lineHeight = (int) textToken2.height;
		// Tokens get their positioned flag during dry-run layout. If neither end token has it, an
		// empty region is returned.
		if (!textToken.positioned && !textToken2.positioned) {
			return new Region(graphicsPath);
		}
		List<RectangleF> rects = new ArrayList<>();

		// Vertical text uses the same three-part layout with x and y exchanged, one line height
		// per column.
		if (stringFormat.isDirectionVertical()) {
			int firstEnd = (int) (y + height3);
			int rangeStart = Math.min(firstEnd, (int) y2);
			if (index3 == index2) {
				int column = (int) Math.min(x, x2);
				rects.add(new RectangleF(column, rangeStart, lineHeight, (int) (y2 + height4 - rangeStart)));
			}
			else {
				int firstLength = (int) (y31 + width - firstEnd);
				float firstLineX = x3;
				if (textToken.positioned) {
					rects.add(new RectangleF(firstEnd, firstLineX, lineHeight, firstLength));
				}

				if (index3 - index2 > 1) {
					float minY = list.get(index2 + 1).segments.get(0).y;
					float maxY = minY;
					for (int i = index2 + 1; i < index3; ++i) {
						TextToken lineStart = list.get(i).segments.get(0);
						if (lineStart.y < minY) {
							minY = lineStart.y;
						}
						if (lineStart.y + list.get(i).width > maxY) {
							maxY = lineStart.y + list.get(i).width;
						}
					}

					rects.add(new RectangleF(x4 + lineHeight, minY, (index3 - index2 - 1) * lineHeight, maxY - minY));
				}

				int remaining = (int) ((list.get(index2).segments.isEmpty() ? 0.0f : y31) + width - rangeStart);
				if (textToken2.positioned) {
					rects.add(new RectangleF(x2, y4, lineHeight, height4));
				}
			}
		}
		else {
			// Horizontal text: example token at x 10 with 15 units before start gives firstEnd 25;
			// an end token at x 10 with 40 units up to end gives a 25-wide rectangle from 25 to
			// 50.
			int firstEnd = (int) (x + width3);
			int rangeStart = Math.min(firstEnd, (int) x2);
			if (index3 == index2) {
				int row = (int) Math.min(y, y2);
				rects.add(new RectangleF(rangeStart, row, (int) (x2 + width4 - rangeStart), lineHeight));
			}
			else {
				// Across lines the selection has three parts: the rest of the first line, a block
				// spanning the full lines between, and the start of the last line.
				int firstLength = (int) (x3 + width - firstEnd);
				float firstLineY = y31;
				if (textToken.positioned) {
					rects.add(new RectangleF(firstEnd, firstLineY, firstLength, lineHeight));
				}

				// The middle block spans from the leftmost line start to the rightmost line end
				// over all full lines between.
				if (index3 - index2 > 1) {
					float minX = list.get(index2 + 1).segments.get(0).x;
					float maxX = minX;
					for (int j = index2 + 1; j < index3; ++j) {
						TextToken lineStart = list.get(j).segments.get(0);
						if (lineStart.x < minX) {
							minX = lineStart.x;
						}
						if (lineStart.x + list.get(j).width > maxX) {
							maxX = lineStart.x + list.get(j).width;
						}
					}
					rects.add(new RectangleF(minX, firstLineY + lineHeight, maxX - minX, (index3 - index2 - 1) * lineHeight));
				}
				int remaining = (int) ((list.get(index2).segments.isEmpty() ? 0.0f : x3) + width - rangeStart);
				if (textToken2.positioned) {
					rects.add(new RectangleF(x4, firstLineY + (index3 - index2) * lineHeight, width4, lineHeight));
				}
			}
		}

		// Debug outlining of the selection, switched off
		int debugOutline = 0;
		if (debugOutline != 0) {
			for (RectangleF rectangleF : rects) {
				if (!rectangleF.isEmpty()) {
					graphicsPath.addRectF(rectangleF);
				}
			}

			drawPathWithPen(new Pen(Color2.fromArgb(-11513776)), graphicsPath);
			graphicsPath = new GraphicsPath();
		}
        // Each rectangle is shifted by the 0.463 × size padding unless generic typographic, then
        // cut to the layout rectangle. Rectangles that end up empty are dropped.
        for (RectangleF rectangleF : rects) {
            if (!rectangleF.isEmpty()) {
                if (stringFormat.isDirectionVertical()) {
                    rectangleF.setY(rectangleF.getY() + (stringFormat.isGenericTypographic() ? 0.0f : (0.463f * fontDescriptor.getSize())));
                    float offsetX = rule.getX() + rectangleF.getY() - lineHeight;
                    if (stringFormat.getLineAlignment() == 0) {
                        float mirroredX = rule.getX() + rule.getWidth() - rectangleF.getY() - lineHeight;
                    }
                } else {
                    rectangleF.setX(rectangleF.getX() + (stringFormat.isGenericTypographic() ? 0.0f : (0.463f * fontDescriptor.getSize())));
                }
                rectangleF.intersect(rule);
                if (!rectangleF.isEmpty()) {
                    graphicsPath.addRectF(rectangleF);
                }
            }
        }

        if (debugOutline != 0) {
			drawFloatRect(new Pen(Color2.startMarkerColor()), textToken.x, textToken.y, textToken.width, textToken.height);
			drawFloatRect(new Pen(Color2.endMarkerColor()), textToken2.x, textToken2.y, textToken2.width, textToken2.height);
		}

		return new Region(graphicsPath);
	}

	/**
	 * Returns one region per character range of the format. Empty text yields none, a null font
	 * throws, and a null format throws an out-of-range exception.
	 */
	public Region[] getCharacterRegions(String str, FontDescriptor fontDescriptor, RectangleF rectangleF, StringFormat stringFormat) {
		if (str == null || str.length() == 0) {
			return new Region[0];
		}

		if (fontDescriptor == null) {
			throw new ArgumentNullException2("Value of 'font' cannot be null");
		}

		if (stringFormat == null) {
			throw new ArgumentOutOfRangeException2("Value of 'stringFormat' is invalid");
		}

		// A non-positive width with a negative height gives an infinite region for every range. A
		// non-positive width alone, or height, is set to the infinite size on the caller's
		// rectangle.
		if (rectangleF.getWidth() <= 0.0) {
			if (rectangleF.getHeight() < 0.0) {
				Region[] array = new Region[stringFormat.getRanges().length];
				for (int i = 0; i < stringFormat.getRanges().length; i++) {
					array[i] = Region.INFINITE.cloneRegion();
				}

				return array;
			}

			rectangleF.setWidth(Region.INFINITE.getBounds().width);
		}

		if (rectangleF.getHeight() <= 0.0) {
			rectangleF.setHeight(Region.INFINITE.getBounds().height);
		}

		Point2[] ranges = stringFormat.getRanges();
		if (ranges == null || ranges.length == 0) {
			return new Region[0];
		}

		// Each range is (start, length) and must lie inside the string, otherwise the call throws.
		for (Point2 obj : stringFormat.getRanges()) {
			if (obj.getX() + obj.getY() > str.length() || obj.getX() < 0) {
				throw new ArgumentOutOfRangeException2("Value of 'stringFormat' is invalid");
			}
		}
		// Text with tab stops is laid out as a dry run, so tokens carry positions, and each range
		// is turned into selection rectangles.
		if (hasTabStops(str, stringFormat)) {
			List<TextLine> list = layoutLines(str, fontDescriptor, new Brush2(Color2.defaultColor()), rectangleF.getX(), rectangleF.getY(), rectangleF.getWidth(), rectangleF.getHeight(), stringFormat, true);
			if (list == null) {
				return new Region[0];
			}

			Region[] array2 = new Region[ranges.length];
			for (int i = 0; i < array2.length; i++) {
				// Ranges that are empty or invalid keep the shared infinite region, not a clone.
				array2[i] = Region.INFINITE;
				if (ranges[i].getX() < 0 || ranges[i].getX() >= str.length() || ranges[i].getY() <= 0 || ranges[i].getX() + ranges[i].getY() > str.length()) {
					continue;
				}

				array2[i] = buildSelectionRects(list, ranges[i].getX(), ranges[i].getX() + ranges[i].getY(), fontDescriptor, stringFormat, rectangleF);
			}

			return array2;
		}

		GraphicsPath[] array3 = new GraphicsPath[ranges.length];
		for (int j = 0; j < array3.length; j++) {
			array3[j] = new GraphicsPath();
		}

		// Without tab stops each wrapped line is checked against every range, and the part of the
		// range on that line adds one rectangle.
		LineWrapper lineWrapper = new LineWrapper(this, str, fontDescriptor, getGraphics2().getFontRenderContext(), stringFormat, rectangleF.getWidth(), rectangleF.getHeight());
		for (LineLayout lineLayout = lineWrapper.nextLine(); lineLayout != null; lineLayout = lineWrapper.nextLine()) {
			for (int k = 0; k < ranges.length; k++) {
				int rangeStart = ranges[k].getX();
				int rangeLength = ranges[k].getY();
				// An '&' in the range is not counted when getAlignment() is set
				if (Strings.contains(str.substring(rangeStart, rangeStart + rangeLength), "&") && stringFormat.getAlignment() != 0) {
					rangeLength--;
				}

				int num = rangeStart - lineWrapper.getTextOffset();
				int rangeEnd = num + rangeLength;
				// After nextLine the line start is treated as the index just past the current
				// line. Example: a 10-character line at 20..29 has line start 30 and lineFirst 20.
				int lineFirst = lineWrapper.getLineStart() - lineLayout.getCharacterCount();
				// Ranges starting at or after the line end, or ending at or before its start, add
				// nothing for this line.
				if (num >= lineWrapper.getLineStart() || rangeEnd <= lineFirst) {
					continue;
				}

				float offset;
				// Continuing the example, range 25 with length 10 gets an offset equal to the
				// advance of characters 20..25. Since it ends past 30, its advance runs to the
				// line's end.
				if (num > lineFirst) {
					offset = lineWrapper.measureAdvance(lineFirst, num);
				}
				else {
					offset = 0.0f;
					num = lineFirst;
				}

				float advance;
				if (rangeEnd < lineWrapper.getLineStart()) {
					advance = lineWrapper.measureAdvance(num, rangeEnd);
				}
				else {
					advance = lineLayout.getAdvance() - offset;
				}

				// Rectangle thickness is the line's ascent plus descent. It is cut where the line
				// would reach past the wrapper's descent.
				float lineExtent = lineLayout.getAscent() + lineLayout.getDescent();

				float nativeX = lineLayout.getNativeX();
				float nativeY = lineLayout.getNativeY();
				float left;
				if (stringFormat.isDirectionVertical()) {
					nativeY += offset;
					left = nativeX - lineLayout.getDescent();
				}
				else {
					left = nativeX + offset;
					if (stringFormat.getLineAlignment() == 0) {
						nativeY -= lineLayout.getAscent();
					}
				}

				if (lineLayout.getBaseline() + lineExtent > lineWrapper.getDescent()) {
					double available = lineWrapper.getDescent() - lineLayout.getBaseline();
					if (stringFormat.isDirectionVertical() && stringFormat.isDirectionRightToLeft()) {
						left = (float) (left + available);
						lineExtent = (float) (lineExtent - available);
					}
					else {
						lineExtent = (float) available;
					}
				}

				// Vertical text swaps thickness and advance, and positions are offset by the
				// layout rectangle's origin and truncated to whole units.
				if (stringFormat.isDirectionVertical()) {
					array3[k].addRectFloats((int) (left + rectangleF.getX()), (int) (nativeY + rectangleF.getY()), (float) Math.ceil(lineExtent), (float) Math.ceil(advance));
				}
				else {
					array3[k].addRectFloats((int) (left + rectangleF.getX()), (int) (nativeY + rectangleF.getY()), (float) Math.ceil(advance), (float) Math.ceil(lineExtent));
				}
			}
		}

		// Alignment offsets from the wrapper are applied to every path at the end, after all lines
		// are measured.
		AffineTransform alignmentOffset = lineWrapper.getAlignmentOffset();
		if (alignmentOffset != null) {
			for (int m = 0; m < array3.length; m++) {
				array3[m].getPath().transform(alignmentOffset);
			}
		}

		Region[] array4 = new Region[ranges.length];
		for (int r = 0; r < array4.length; r++) {
			// Negative layout sizes give the default region instead of the collected rectangles.
			if (rectangleF.getWidth() < 0.0f || rectangleF.getHeight() < 0.0f) {
				array4[r] = defaultRegion();
			}
			else {
				array4[r] = new Region(array3[r]);
			}
		}

		return array4;
	}

	/**
	 * Unlimited width and height and no format, so lines break only at explicit line breaks.
	 */
	public SizeF measureString(String string, FontDescriptor fontDescriptor) {
		return measureStringCore(string, fontDescriptor, null, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
	}

	public SizeF measureStringInBox(String string, FontDescriptor fontDescriptor, SizeF sizeF) {
		return measureStringWithFormat(string, fontDescriptor, sizeF.copy(), null);
	}

	public SizeF measureStringWidth(String string, FontDescriptor fontDescriptor, int width) {
		return measureStringWrapped(string, fontDescriptor, width, null);
	}

	public SizeF measureStringWithFormat(String string, FontDescriptor fontDescriptor, SizeF sizeF, StringFormat stringFormat) {
		return measureStringCore(string, fontDescriptor, stringFormat, sizeF.getWidth(), sizeF.getHeight(), null);
	}

	public SizeF measureStringWrapped(String string, FontDescriptor fontDescriptor, int width, StringFormat stringFormat) {
		// width limits the line length, and height is effectively unlimited at 999999.
		return measureStringCore(string, fontDescriptor, stringFormat, width, 999999.0F, null);
	}

	public SizeF measureStringInPath(String string, FontDescriptor fontDescriptor, PointF pointF, StringFormat stringFormat) {
		return measureStringCore(string, fontDescriptor, stringFormat, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
	}

	public SizeF measureStringLines(String string, FontDescriptor fontDescriptor, int width, StringFormat stringFormat) {
		// Goes through measureStringLinesCore with wrapping on and the last two flags false and
		// true.
		return measureStringLinesCore(string, fontDescriptor, stringFormat, width, 999999.0F, null, false, true);
	}
	private Integer firstHint = BitMath.valueOf(3);
	private int modeCode = 4;
	private int stateFlags;
	private int pageMode = 1;
	private IntPoint origin = new IntPoint(0, 0);

	/**
	 * Strips trailing spaces, tabs, CR and LF. Example: "ab \n" becomes "ab", and text made only
	 * of white space becomes "". Null or empty text is returned as it is.
	 */
	private static String trimTrailingWhitespace(String text)
	{
		if (text == null || text.length() == 0)
			return text;
		int i = text.length();
		int j = i;
		while (i-- > 0)
		{
			if (text.charAt(i) != ' ' && text.charAt(i) != '\t' && text.charAt(i) != '\r' && text.charAt(i) != '\n')
				break;
			j = i;
		}
		return text.substring(0, j);
	}

	/**
	 * numbers receives [0] = number of lines, [1] = characters fitted.
	 */
	private SizeF measureText(String text, FontDescriptor font,
		StringFormat format, float width, float height, int[] numbers)
	{
		// Shares the full measuring path with nested and noWrap both false.
		return measureTextFull(text, font, format, width, height, numbers, false, false);
	}

	private SizeF measureText(String text, FontDescriptor font, StringFormat format, float width, float height, int[] numbers, boolean nested)
	{
		return measureTextFull(text, font, format, width, height, numbers, nested, false);
	}

	/**
	 * Measures text in the layout size and reports lines and characters fitted through numbers
	 * when it is given. Symbol fonts and a named font's trailing space are mapped first, as in
	 * drawing.
	 */
	private SizeF measureTextFull(String text, FontDescriptor font, StringFormat format, float width, float height, int[] numbers, boolean nested, boolean noWrap)
	{
		// numbers is zeroed first, so an early return still leaves valid counts.
		if (numbers != null)
		{
			numbers[0] = 0;
			numbers[1] = 0;
		}

		if (text == null || StringUtil.isNullOrEmpty(text))
			return SizeF.EMPTY.copy();

		if (font != null)
		{
			String corrected = adjustSymbolFont(font.getFontName(), text);
			text = mapCalibriItalic(font.getFontName(), corrected);
		}

		// For style 2 with a generic typographic format, measure the text also
		// without the style and keep whichever fits better.
		if (!nested && format != null && format.isGenericTypographic() && font.getStyle() == 2)
		{
			// Style 2 in generic typographic format is measured with the style and with style 0 on
			// trimmed text. nested set to true stops recursion.
			FontDescriptor normal = new FontDescriptor(font, 0);
			String cleaned = trimTrailingWhitespace(text);
			SizeF itSize = measureTextFull(cleaned, font, format, width, height,
				numbers, true, noWrap);
			SizeF norSize = measureTextFull(cleaned, normal, format, width, height,
				numbers, true, noWrap);
			// When the plain width exceeds the styled one by more than 1, the styled width less a
			// quarter of the font size is returned. Otherwise the plain size is returned.
			if (!format.isDirectionVertical())
			{
				if (norSize.getWidth() > itSize.getWidth() + 1)
				{
					itSize.setWidth(itSize.getWidth() - font.getSize() / 4.0f);
					return itSize;
				}
				return norSize;
			}
			else
			// vertical
			{
				if (norSize.getHeight() > itSize.getHeight() + 1)
				{
					itSize.setHeight(itSize.getHeight() - font.getNativeFont().getSize() / 4.0f);
					return itSize;
				}
				return norSize;
			}
		}
		else
		{
			if (text == null || StringUtil.isNullOrEmpty(text))
				return SizeF.EMPTY.copy();
			// With tab stops, wrapLine returns the next tab index, or a negative value
			// when done. numbers stays at 0 on this path.
			if (hasTabStops(text, format))
			{
				// Tabbed text is laid out from the origin with wrapLine until it ends, and the
				// bounds of the tokens give the size.
				List<TextLine> lines = new ArrayList<>();
				RectangleF layout = new RectangleF(0, 0, width, height);
				int pos = 0;
				while (pos >= 0)
				{
					pos = wrapLine(text, lines, pos, font, layout, format);
				}
				RectangleF block = computeLayoutBounds(lines, width, height);
				return format.isDirectionVertical() ? new SizeF(block.getHeight(), block.getWidth()) : new SizeF(block.getWidth(), block.getHeight());
			}
			else
			{
				// A non-positive width means unlimited, represented as Integer.MAX_VALUE.
				if (width <= 0)
					width = Integer.MAX_VALUE;
				int lineCount = 0;
				float height2 = 0;
				char cLast = 0;
				// Wrapping is off when noWrap is set, which passes 0 as the last argument instead
				// of 1.
				LineWrapper wrapper = new LineWrapper(this, text, font,
					getGraphics2().getFontRenderContext(), format, width, height, noWrap ? 0 : 1);
				float w = 0.0f;
				// Find the widest line and remember its last character
				for (LineLayout lineInfo = wrapper.nextLine(); lineInfo != null; lineInfo = wrapper.nextLine())
				{
					// Counts lines and keeps the widest line's last character for the
					// trailing-character correction.
					lineCount++;
					float lw = lineInfo.getMeasureWidth();
					if (lw > w)
					{
						String s = lineInfo.getText();
						cLast = s.charAt(s.length() - 1);
						w = lw;
					}
				}
				if (format != null && format.isGenericTypographic())
				{
					// Width less half leading. In generic typographic format the last character's
					// width is added only for text antialiasing code 3; otherwise it is always
					// added.
					height2 = w - LineWrapper.computeHalfLeading(format, getGraphics2().getFontRenderContext(), font, w);
					if (getTextAntialiasing() == 3)
						height2 += LineWrapper.computeCharWidth(format == null ? new StringFormat() : format, cLast, getGraphics2().getFontRenderContext(), font, height2);
				}
				else
				{
					height2 = w - LineWrapper.computeHalfLeading((format == null ? new StringFormat() : format), getGraphics2().getFontRenderContext(), font, w);
					height2 += LineWrapper.computeCharWidth((format == null ? new StringFormat() : format), cLast, getGraphics2().getFontRenderContext(), font, height2);
				}
				// No lines: height is font size plus descent and leading, and width is estimated
				// from it. Example: size 10, descent 2, leading 0 give height 12 and width 12 ×
				// 0.476 + 4.63 ≈ 10.34.
				if (lineCount == 0)
				{
					SizeF sz = new SizeF(0, 0);
					LineMetrics lmd = font.getNativeFont().getLineMetrics(text, getGraphics2().getFontRenderContext());
					sz.setHeight(font.getSize() + lmd.getDescent() + lmd.getLeading());

					// Estimate the width of an empty line from its height and the font size
					sz.setWidth(sz.getHeight() * 0.463f * 1.028f + 0.463f * font.getSize());

					if (format != null && format.isDirectionVertical())
					{
						float swap = sz.getWidth();
						sz.setWidth(sz.getHeight());
						sz.setHeight(swap);
					}

					// With a finite width the requested width is returned together with the
					// estimated height.
					if (width < Integer.MAX_VALUE)
						return new SizeF(width, sz.getHeight());
					else
						return sz;
				}
				// The value from getLineWidth serves as the height of the wrapped block.
				float textHeight = wrapper.getLineWidth();
				if (font.isItalic2() && font.getFont().getItalicAngle() == 0.0f)
				{
					getGraphics2().getFontMetrics(font.getFont());
				}
				// Vertical text swaps width and height before clamping.
				if (format != null && format.isDirectionVertical())
				{
					float tmpWidth = textHeight;
					textHeight = height2;
					height2 = tmpWidth;
				}

				// Unless no-clip, the result is clamped to the layout width and height.
				if (format == null || !format.isNoClip())
				{
					if (height2 > width)
						height2 = width;
					if (textHeight > height)
						textHeight = height;
				}
				// Lines laid out and the wrapper's text offset give the counts returned through
				// numbers.
				if (numbers != null)
				{
					numbers[0] = lineCount;
					numbers[1] = wrapper.getTextOffset();
				}

				// Both sizes are converted to the renderer's unit when needed.
				return new SizeF(adjustForUnit(height2, font), adjustForUnit(textHeight, font));
			}
		}
	}

	private float adjustForUnit(float v, FontDescriptor font)
	{
		int widthScale = getWidthScale();
		int fontUnit = font.getUnitCode();
		// Values stay in pixels when the unit index is 1 or 2 or the font unit is 0 or 2.
		// Otherwise they are converted from unit 2. Example at 96 display dpi and index 3: 96 px
		// becomes 72.
		if (widthScale == 2
			|| widthScale == 1
			|| fontUnit == 2
			|| fontUnit == 0)
		{
			return v;
		}
		else
		{
			return convertUnits(
				2, widthScale, v);
		}
	}

	/**
	 * Measures the text within the layout size; charactersFitted[0] and linesFilled[0]
	 * receive the number of characters fitted and the number of lines.
	 */
	public SizeF measureString(String text, FontDescriptor font, SizeF layoutSize,
		StringFormat format, int[] charactersFitted, int[] linesFilled)
	{
		// Both arrays must have at least one element. They are zeroed first and then receive the
		// line count and characters fitted.
		linesFilled[0] = 0;
		charactersFitted[0] = 0;

		int[] numbers = new int[2];
		SizeF size = measureText(text, font, format, layoutSize.getWidth(),
			layoutSize.getHeight(), numbers).copy();
		linesFilled[0] = numbers[0];
		charactersFitted[0] = numbers[1];
		return size;
	}

	public void setTransform(Matrix matrix)
	{
		// Order 0 is passed to Matrix.transformMatrix together with the matrix.
		setTransform(matrix, 0);
	}

	public void setTransform(Matrix matrix, int order)
	{
		if (matrix == null)
		{
			throw new ArgumentNullException2("Value of 'matrix' cannot be null");
		}
		// Matrices that report themselves invalid are refused before anything changes.
		if (!matrix.isValid())
		{
			throw new ArgumentOutOfRangeException2("Value of 'matrix' is invalid");
		}
		applyTransformMode(matrix.getTransform(), order);
	}
	
	/**
	 * Clears the clip: the region becomes infinite, and applyClip puts the Graphics2D clip back to
	 * the image bounds or the top state's clip.
	 */
	public void resetClip()
	{
		clipRegion.setToInfinite();
		applyClip();
		getGraphics2().clip(clipRegion);
	}

	public void resetMatrixState()
	{
		// Resets the matrix state in place, so later getCurrentTransform copies are identity.
		getMatrixState().setIdentity();
	}

	public void rotate(float angle)
	{
		rotate(angle, 0);
	}

	public void rotate(float angle, int order)
	{
		// Angle in degrees, converted to radians for AffineTransform.
		applyTransformMode(AffineTransform.getRotateInstance(Math.toRadians(angle)), order);
	}

	public void scale(float sx, float sy)
	{
		scale(sx, sy, 0);
	}

	public void scale(float sx, float sy, int order)
	{
		// A zero factor would make the transform singular, so it is refused.
		if ((sx == 0) || (sy == 0))
		{
			throw new ArgumentOutOfRangeException2("Value of 'sx' or 'sy' is invalid");
		}
		AffineTransform xform;
		xform = AffineTransform.getScaleInstance(sx, sy);
		applyTransformMode(xform, order);
	}

	public void setClipRectF(RectangleF rect)
	{
		// Passes a copy with order 0, which replaces the clip.
		setClipRectF(rect.copy(), 0);
	}

	public void setClipPath(GraphicsPath path)
	{
		setClipPath(path, 0);
	}

	public void setClipRect(IntRect rect)
	{
		setClipRect(rect.copy(), 0);
	}

	public void setClip(GraphicsRenderer g)
	{
		setClip(g, 0);
	}

	public void setClip(GraphicsRenderer g, int order)
	{
		if (g == null)
		{
			throw new NullPointerException();
		}
		// Uses the other renderer's device-space clip area as the area to combine, through this
		// renderer's applyClipArea.
		applyClipArea(g.clipRegion.getArea(), order);
	}

	public void setClipRect(IntRect rect, int order)
	{
		applyClipRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), order);
	}

	public void setClipRectF(RectangleF rect, int mode)
	{
		applyClipRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), mode);
	}

	public void setClipRegion(Region region, int order)
	{
		if (region == null)
		{
			throw new ArgumentNullException2("region");
		}
		// The area is cloned because applyClipArea transforms it in place.
		applyClipArea((Area)region.getArea().clone(), order);
	}

	public void setClipPath(GraphicsPath path, int mode)
	{
		if (path == null)
		{
			throw new ArgumentNullException2("path");
		}
		applyClipArea(new Area(PathConverter.toShape(path.getPath())), mode);
	}
	
	public Region getClipRegion()
	{
		// Returns a copy in device space, so changing it does not change this renderer's clip.
		return clipRegion.cloneRegion();
	}

	/**
	 * Replaces the area of the clipping region with the area of the given region.
	 * @param region The Region whose area becomes the clipping area
	 */
	public void replaceRegionArea(Region region)
	{
		// Replaces the area directly: it neither maps it through the transform nor reapplies the
		// Graphics2D clip.
		clipRegion.getArea().reset();
		clipRegion.getArea().add(region.getArea());
	}

	void applyClipRect(float x, float y, float width, float height, int order)
	{
		applyClipArea(new Area(new Rectangle2D.Float(x, y, width, height)), order);
	}

	/**
	 * Maps area in place to device space and combines it with the clip. Order 0 replaces, 1
	 * intersects, 2 and 5 unite, 3 takes the exclusive-or, 4 subtracts, and other orders throw.
	 * Example: clip 0..100 with order 1 and a rect 50..150 leaves 50..100.
	 */
	private void applyClipArea(Area area, int order)
	{
		AffineTransform xformScaled = getScaledTransform();
		if (!xformScaled.isIdentity())
		{
			area.transform(xformScaled);
		}
		// Order 0 replaces the clip; other values combine the area with the current clip
		if (order == 0)
		{
			clipRegion.getArea().reset();
			clipRegion.getArea().add(area);
		}
		else
		{
			Area mask = clipRegion.getArea();
			switch (order)
			{
				case 1:
					mask.intersect(area);
					break;
				case 2:
					mask.add(area);
					break;
				case 3:
					mask.exclusiveOr(area);
					break;
				case 4:
					mask.subtract(area);
					break;
				case 5:
					mask.add(area);
					break;
				default:
					throw new ArgumentOutOfRangeException2();
			}
		}
		// The Graphics2D clip is first reset to the base clip and then intersected with the new
		// region, so earlier Graphics2D clips do not pile up.
		applyClip();
		getGraphics2().clip(clipRegion);
	}
	
	public void clipToShape(Shape shape)
	{
		// Changes only the Graphics2D clip. clipRegion and visibility tests do not see it.
		getGraphics2().clip(shape);
	}

	private void applyClip()
	{
		// With no pushed state the base clip is the whole image. Otherwise the top state restores
		// its own clip.
		if (paintSource == null)
			getGraphics2().setClip(bounds);
		else
			paintSource.restoreClip(this);
	}

	/**
	 * Transforms the points in place with the current matrix state only, not the unit scale or the
	 * Graphics2D transform.
	 */
	public void transformPointFs(int srcType, int destType, PointF[] pts)
	{
		// Source and dest types are ignored
		AffineTransform xform = getCurrentTransform().getTransform();
		float[] tmp = new float[2];
		for (int i = 0; i < pts.length; i++)
		{
			tmp[0] = pts[i].getX();
			tmp[1] = pts[i].getY();
			xform.transform(tmp, 0, tmp, 0, 1);
			pts[i].setX(tmp[0]);
			pts[i].setY(tmp[1]);
		}
	}

	public void transformIntPoints(int srcType, int destType, IntPoint[] pts)
	{
		// Source and dest types are ignored
		AffineTransform xform = getCurrentTransform().getTransform();
		float[] tmp = new float[2];
		for (int i = 0; i < pts.length; i++)
		{
			tmp[0] = pts[i].getX();
			tmp[1] = pts[i].getY();
			xform.transform(tmp, 0, tmp, 0, 1);
			// The cast truncates toward zero, so 2.7 becomes 2 and -2.7 becomes -2.
			pts[i].setX((int)tmp[0]);
			pts[i].setY((int)tmp[1]);
		}
	}
	
	
	public void translate(int dx, int dy)
	{
		translate((float)dx, (float)dy);
	}
	
	/**
	 * Moves the clip region, not the transform. The offset is mapped through the scaled transform
	 * without its translation part and rounded before the clip is shifted.
	 */
	public void translate(float dx, float dy)
	{
		double x = dx;
		double y = dy;
		AffineTransform xformScale = getScaledTransform();
		if (!xformScale.isIdentity())
		{
			double[] tmp = new double[]{x, y};
			xformScale.deltaTransform(tmp, 0, tmp, 0, 1);
			x = tmp[0];
			y = tmp[1];
		}
		AffineTransform xform;
		// Round the device offset to whole units before moving the clip
		double roundingFactor = 0.96875;
		// Adding 0.96875 and flooring rounds up anything more than 1/32 past an integer. Example:
		// 2.03 stays 2 and 2.04 becomes 3.
		xform = AffineTransform.getTranslateInstance(Math.floor(x + roundingFactor),
			Math.floor(y + roundingFactor));
		clipRegion.getArea().transform(xform);
		applyClip();
		getGraphics2().clip(clipRegion);
	}

	public void translateBy(float dx, float dy)
	{
		translateBy(dx, dy, 0);
	}

	public void translateBy(float dx, float dy, int order)
	{
		// Unlike translate, this changes the matrix state by a translation with the given order.
		AffineTransform xform = AffineTransform.getTranslateInstance(dx, dy);
		applyTransformMode(xform, order);
	}
	
	public Region getClipInUserSpace()
	{
		Region region = clipRegion.cloneRegion();
		// An infinite clip is returned as it is, since mapping it back would change nothing.
		if (clipRegion.isInfiniteOn(this))
		{
			return region;
		}
		AffineTransform xform = getScaledTransform();
		if (!xform.isIdentity())
		{
			try
			{
				// The device clip is mapped back through the inverse of the scaled transform. A
				// singular transform ends in a RuntimeException.
				region.getArea().transform(xform.createInverse());
			}
			catch (NoninvertibleTransformException e)
			{
				throw new RuntimeException(e);
			}
		}
		return region;
	}
	
	public void setClipRegion(Region region)
	{
		setClipRegion(region, 0);
	}
	
	public RectangleF getClipBounds()
	{
		Shape shape = clipRegion.getArea();
		if (shape == null)
			shape = Region.INFINITE.getArea();
		// Bounds are taken in device space and then mapped back, so a rotation gives the bounding
		// box of the rotated clip, not the exact clip.
		Rectangle2D r = shape.getBounds2D();
		AffineTransform xform = getScaledTransform();
		if (!xform.isIdentity())
		{
			AffineTransform xform2;
			try
			{
				xform2 = xform.createInverse();
			}
			catch (NoninvertibleTransformException e)
			{
				throw new RuntimeException(e);
			}
			r = xform2.createTransformedShape(r).getBounds2D();
		}
		return new RectangleF(r);
	}
	
	private boolean translateRegion(Region region, float dx, float dy)
	{
		if (region == null)
			throw new ArgumentNullException2();
		// Infinite regions are not shifted.
		if (region.isInfiniteOn(this))
		{
			return true;
		}
		region.translateF(dx, dy);
		return true;
	}
	
	/**
	 * Transforms region by matrix. Empty rectangle regions, identity matrices and infinite regions
	 * return early unchanged.
	 */
	boolean applyMatrixToRegion(Region region, Matrix matrix)
	{
		boolean isRect = true;

		if (region == null || matrix == null)
		{
			throw new ArgumentNullException2();
		}

		if (region.countPathSegments() == 0 && region.getRegionType() == RegionType.RECT_F)
		{
			return true;
		}

		if (MatrixUtils.isIdentity(matrix))
			return true;
		if (region.isInfiniteOn(this))
		{
			return true;
		}

    	try
    	{
    		// A matrix that is not direct is replaced by its inverse. A singular one throws an
    		// out-of-range exception.
    		if (!matrix.isDirect())
    	    	matrix = Matrix.fromTransform(matrix.getTransform().createInverse());
    	}
    	catch (NoninvertibleTransformException exc)
    	{
    		throw new ArgumentOutOfRangeException2(exc.getMessage(), exc);
    	}
    	
    	// Matrices with shear or rotation are applied to the region as a whole
    	if ((matrix.getElements()[2] != 0) || (matrix.getElements()[1] != 0))
    	{
    		// Elements 1 and 2 hold the shear and rotation parts; if either is set, the whole
    		// matrix goes to the region at once.
    		region.transform3(matrix);
    		return true;
    	}
		// A scale step is taken only for RECT_F regions, and elements 0 and 3 hold the axis
		// scales.
		boolean scale = ((matrix.getElements()[0] != 1) || (matrix.getElements()[3] != 1))
			&& region.getRegionType() == RegionType.RECT_F;

		// Elements 4 and 5 hold the translation.
		boolean translate = (matrix.getElements()[4] != 0) || (matrix.getElements()[5] != 0);
		
		if (scale)
		{
			if (region.getRegionType() == RegionType.RECT_F)
			{
				Matrix t = new Matrix();
				t.setScale((float)matrix.getTransform().getScaleX(), (float)matrix.getTransform().getScaleY());
				region.transform3(t);
			}
		}

		if (translate)
		{
			if (isRect)
			{
				isRect = translateRegion(region, (float)matrix.getTransform().getTranslateX(), (float)matrix.getTransform().getTranslateY());
			}
		}

		// When scale or translation was handled above, the region is not transformed again by the
		// full matrix.
		if (scale || translate)
			return isRect;

		region.transform3(matrix);
		return true;
	}

	/**
	 * Bounds of the clip region: an empty clip is used as it is, and any other is cloned and run
	 * through applyMatrixToRegion with the scaled transform.
	 */
	private RectangleF computeRegionBounds()
	{
		Region bound;
		if (isClipEmpty())
		{
			bound = clipRegion;
		}
		else
		{
			bound = clipRegion.cloneRegion();
			if (clipRegion.getArea() == null)
				Region.INFINITE.getArea();

			Matrix matrix = Matrix.fromTransform(getScaledTransform());
			applyMatrixToRegion(bound, matrix);
		}
		return Region.computeBounds(bound);
	}
	
	/**
	 * Compares by identity with AlphaComposite.SrcOver, so any other composite, including SrcOver
	 * with reduced alpha, reads as 1.
	 */
	public int getCompositeMode()
	{
		return getGraphics2().getComposite() == AlphaComposite.SrcOver ? 0 : 1;
	}

	public void setCompositeMode(int compositingMode)
	{
		// 0 selects SrcOver and every other value selects Src.
		getGraphics2().setComposite(compositingMode == 0 ? AlphaComposite.SrcOver : AlphaComposite.Src);
	}
	
	public int getSecondHint()
	{
		return secondHint;
	}
	
	/**
	 * Codes 0, 3 and 4 select the default alpha interpolation, 2 quality and 1 speed. Unknown
	 * codes store -1 and leave the hint as it was.
	 */
	public void setAlphaInterpolation(int mode)
	{
		RenderingHints rh = getGraphics2().getRenderingHints();
		switch (mode)
		{
			case 0:
				rh.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
				this.secondHint = BitMath.valueOf(mode);
				break;
			case 2:
				rh.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
				this.secondHint = BitMath.valueOf(mode);
				break;
			case 1:
				rh.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
				this.secondHint = BitMath.valueOf(mode);
				break;
			case 3:
				rh.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
				this.secondHint = BitMath.valueOf(mode);
				break;
			case 4:
				rh.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
				this.secondHint = BitMath.valueOf(mode);
				break;
			default:
				this.secondHint = BitMath.valueOf(-1);
		}
		// Hints are written back as a whole, so the other hints read above stay as they were.
		getGraphics2().setRenderingHints(rh);
	}
	
	
	
	/**
	 * Uses the image field when set, otherwise the screen DPI.
	 */
	public float getDpiX()
	{
		if (image != null)
			return image.getDpiX();
		return screenDpi();
	}

	public float getDpiY()
	{
		if (image != null)
			return image.getDpiY();
		return screenDpi();
	}

	static float getCachedDpi()
	{
		// Fills both cached values at once from a renderer on a 1×1 raster, which is disposed
		// immediately.
		if (cachedDpi == 0)
		{
			GraphicsRenderer gcs = create(new RasterImage(1, 1));
			cachedDpi = gcs.getDpiX();
			cachedScale = gcs.getDpiY();
			gcs.dispose();
		}
		return cachedDpi;
	}

	static float getCachedScale()
	{
		if (cachedScale == 0)
		{
			GraphicsRenderer gcs = create(new RasterImage(1, 1));
			cachedDpi = gcs.getDpiX();
			cachedScale = gcs.getDpiY();
			gcs.dispose();
		}
		return cachedScale;
	}

	/**
	 * Converts a value from the source unit to the destination unit using the given dpi.
	 */
	public static float convertUnitValue(int source, int dest, float dpi, float value)
	{
		// Same inch-based conversion as convertUnits, but with cached DPI on the source side and
		// the given dpi on the destination side. Example: 72 in unit 3 is 1 inch, which is 150 in
		// unit 2 at dpi 150.
		double inches = 0;

		double result = value;

		// Equal units and the pair 1 and 2 in either order return the value unchanged.
		if (source != dest
			&& (source != 1 || dest != 2)
			&& (dest != 1 || source != 2))
		{
			// convert to inches
			switch (source)
			{
				case 0:
				case 2:
					inches = value / getCachedScale();
					break;

				case 1:
					inches = value / getCachedScale();
					break;

				case 3:
					inches = value / 72f;
					break;

				case 4:
					inches = value;
					break;

				case 5:
					inches = value / 300.0f;
					break;

				case 6:
					inches = value / 25.4f;
					break;
				default:
					throw new ArgumentOutOfRangeException2("Invalid GraphicsUnit");
			}

			// convert to dest
			switch (dest)
			{
				case 0:
				case 2:
					result = inches * dpi;
					break;
				case 1:
					result = inches * dpi;
					break;
				case 3:
					result = inches * 72.0;
					break;
				case 4:
					// Units 4, 5 and 6 are additionally scaled by dpi over the cached DPI.
					result = inches * (dpi / getCachedScale());
					break;
				case 5:
					result = inches * 300.0 * (dpi / getCachedScale());
					break;
				case 6:
					result = inches * 25.4f * (dpi / getCachedScale());
					break;
				default:
					throw new ArgumentOutOfRangeException2("Invalid GraphicsUnit");
			}
		}

		return (float)result;

	}

    /**
     * Reads the interpolation hint back and adjusts the cached code to match it, so the code
     * returned always agrees with the Graphics2D hint.
     */
    public int getInterpolation() {
        RenderingHints rh = getGraphics2().getRenderingHints();
        if (rh.containsKey(RenderingHints.KEY_INTERPOLATION)) {
            Object interpolation = rh.get(RenderingHints.KEY_INTERPOLATION);
            // Bilinear keeps codes 3, 6 and 2 and turns any other into 3. Bicubic keeps 4, 7 and 1
            // and turns any other into 4.
            if (interpolation == RenderingHints.VALUE_INTERPOLATION_BILINEAR) {
                if (this.renderHint.intValue() != 3 && this.renderHint.intValue() != 6 && (
                        this.renderHint.intValue() != 2)) {
                    this.renderHint = Boxing.box(3);
                }
            } else if (interpolation == RenderingHints.VALUE_INTERPOLATION_BICUBIC) {
                if (this.renderHint.intValue() != 4 && this.renderHint.intValue() != 7 &&
                        this.renderHint.intValue() != 1) {
                    this.renderHint = Boxing.box(4);
                }
            } else if (interpolation == RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR) {
                // Nearest neighbour reads as 5. Any other hint, or no hint, reads as 0.
                this.renderHint = Boxing.box(5);
            } else {
                this.renderHint = Boxing.box(0);
            }
        } else {
            this.renderHint = Boxing.box(0);
        }
        return this.renderHint.intValue();
    }

    /**
     * Maps an interpolation code to a Java2D hint. Codes -1 and any unknown value throw.
     */
    public void setInterpolation(int value) {
        RenderingHints rh = getGraphics2().getRenderingHints();
        switch (value) {
            case -1:
                throw new ArgumentOutOfRangeException();
            case 6:
            case 3:
                this.renderHint = Boxing.box(value);

                rh.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                break;
            case 4:
                this.renderHint = Boxing.box(value);
                rh.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                break;
            case 5:
                this.renderHint = Boxing.box(value);
                rh.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
                break;
            // 0 and 1 are stored as 3 with bilinear, so setInterpolation(1) followed by
            // getInterpolation returns 3.
            case 0:
            case 1:
                this.renderHint = Boxing.box(3);

                rh.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                break;
            // 7 and 2 are stored as 7 with bicubic.
            case 7:
            case 2:
                this.renderHint = Boxing.box(7);
                rh.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

        getGraphics2().setRenderingHints(rh);
    }

    public boolean isClipEmpty() {
        return this.clipRegion.isEmptyG(this);
    }

    /**
     * An empty clip means nothing is visible. Otherwise the answer comes from the visible area's
     * getVisibleRectI.
     */
    public boolean isNothingToDraw() throws NoninvertibleTransformException {
        if (this.clipRegion.isEmptyG(this)) {
            return true;
        }

        RectangleF clip = getVisibleArea();
        return clip.getVisibleRectI();
    }


    public float getHeightScale() {
        return this.heightScale;
    }

    public void setHeightScale(float value) {
        this.heightScale = value;
    }


    public int getWidthScale() {
        return this.scaleIndex;
    }


    public void setWidthScale(int value) {
        // Index 0 is refused even though the table has a factor there. Any other index is stored
        // unchecked and used by scaleTransform.
        if (value == 0) {
            throw new ArgumentOutOfRangeException("Bad argument", "value");
        }
        this.scaleIndex = value;
    }

    /**
     * Returns m itself for unit index 1. Otherwise a uniform scale of dpi × unit factor is applied
     * after m, unless that factor is 1 within the smallest positive float.
     */
    public static AffineTransform scaleTransform(AffineTransform m, int scaleFrom, float dpi) {
        AffineTransform sm = null;
        if (scaleFrom != 1) {
            // Example: index 3 at 96 dpi with dpi argument 1 gives 96/72 ≈ 1.333.
            double factor = dpi * unitScales[scaleFrom];
            if (Math.abs(factor - 1.0D) > 1.401298464324817E-45D) {
                sm = AffineTransform.getScaleInstance(factor, factor);
            }
        }
        // concatenate makes points go through m first and then the uniform scale.
        if (sm != null) {
            sm.concatenate(m);
        } else {
            sm = m;
        }
        return sm;
    }

    /**
     * Built from a copy of the matrix state, so callers may change the result without affecting
     * the renderer.
     */
    AffineTransform getScaledTransform() {
        return scaleTransform(getCurrentTransform().toAffine(), getWidthScale(), getHeightScale());
    }

    public int getMode() {
        return this.clipDepth;
    }

    public void setMode(int value) {
        this.clipDepth = value;
    }

    public IntPoint getOrigin() {
        return this.offset;
    }


    /**
     * Null is refused. The point is stored as given, not copied.
     */
    public void setOrigin(IntPoint value) {
        if (value == null) {
            throw new ArgumentNullException("Argument cannot be null");
        }
        this.offset = value;
    }

    /**
     * Antialias on reads as 2 with quality rendering, 1 with speed rendering and 4 otherwise.
     * Default reads as 0, and off or missing as 3.
     */
    public int getAntialiasing() {
        Graphics2D g = getGraphics2();

        RenderingHints rh = g.getRenderingHints();

        if (rh.containsKey(RenderingHints.KEY_ANTIALIASING)) {
            Object aa = rh.get(RenderingHints.KEY_ANTIALIASING);

            if (aa == RenderingHints.VALUE_ANTIALIAS_ON) {
                if (rh.containsKey(RenderingHints.KEY_RENDERING)) {
                    Object rm = rh.get(RenderingHints.KEY_RENDERING);

                    if (rm == RenderingHints.VALUE_RENDER_QUALITY) {
                        return 2;
                    }

                    if (rm == RenderingHints.VALUE_RENDER_SPEED) {
                        return 1;
                    }
                }

                return 4;
            }

            if (aa == RenderingHints.VALUE_ANTIALIAS_DEFAULT) {
                return 0;
            }
        }
        // antialiasing off or not set

        return 3;
    }

    public void setAntialiasing(int antialiasing) {
        RenderingHints rh = getGraphics2().getRenderingHints();

        switch (antialiasing) {
            // Case 1 falls through into case 3, so the speed hint just set is removed again along
            // with antialiasing. Codes 1 and 3 both clear both keys.
            case 1:
                rh.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
            case 3:
                if (rh.containsKey(RenderingHints.KEY_ANTIALIASING)) {
                    rh.remove(RenderingHints.KEY_ANTIALIASING);
                }

                if (rh.containsKey(RenderingHints.KEY_RENDERING)) {
                    rh.remove(RenderingHints.KEY_RENDERING);
                }
                break;
            case -1:
                throw new ArgumentOutOfRangeException("Invalid parameter used.");
            // Code 2 sets quality rendering and turns antialiasing on below, so it reads back as
            // 2.
            case 2:
                rh.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
                break;
            // Code 0 sets default rendering with antialiasing on, which getAntialiasing reads back
            // as 4, since default rendering is neither quality nor speed.
            case 0:
                rh.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_DEFAULT);
        }

        // Codes 0, 2 and 4 turn antialiasing on. Code 4 leaves the rendering key as it was.
        switch (antialiasing) {
            case 0:
            case 2:
            case 4:
                rh.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }

        getGraphics2().setRenderingHints(rh);
    }

    public int getQuality() {
        return this.quality;
    }

    public void setQuality(int value) {
        this.quality = value;
    }

    public int getTextAntialiasing() {
        return this.lastState;
    }

    /**
     * Stores the code, then maps it to text antialiasing hints. Codes 2, 4 and 5 also turn
     * fractional metrics on. No code turns them off, and codes outside 0–5 add no hints.
     */
    public void setTextAntialiasing(int value) {
        this.lastState = value;

        RenderingHints rh = getGraphics2().getRenderingHints();

        switch (value) {
            case 0:
                rh.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                break;
            case 1:
                rh.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
                break;
            case 2:
            case 5:
                rh.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                rh.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                break;
            case 3:
                rh.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                break;
            case 4:
                rh.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                rh.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                break;
        }
        getGraphics2().setRenderingHints(rh);
    }

    /**
     * Returns a copy, so changing it has no effect until it is passed back to setCurrentTransform.
     */
    public Matrix getCurrentTransform() {
        return getMatrixState().copy();
    }

    public void setCurrentTransform(Matrix value) {
        if (value == null) {
            throw new NullPointerException("Value of 'value' cannot be null");
        }

        if (!value.isValid()) {
            throw new ArgumentOutOfRangeException("Value of 'value' is invalid");
        }

        // Copies the values into the existing matrix, so copies handed out earlier are not
        // affected.
        getMatrixState().setFrom(value);
    }

    /**
     * This is the Graphics2D transform, separate from the matrix state used by
     * getCurrentTransform.
     */
    public Matrix getGraphicsTransform() {
        return Matrix.fromAffine(getGraphics2().getTransform());
    }

    public void setGraphicsTransform(Matrix value) {
        getGraphics2().setTransform(value.toAffine());
    }

    /**
     * Composes directly onto the Graphics2D transform without touching the matrix state.
     */
    public void applyTransform(AffineTransform value) {
        getGraphics2().transform(value);
    }

    // Symbol fonts take their glyphs from the U+F000 private use range.
    private static String adjustSymbolFont(String fontName, String text) {
        // Matches font names case-insensitively against the supported list. Example: 'A' (0x41)
        // becomes 0xF041.
        String[] fnames = FontFamilyInfo.getSupportedFontNames();
        for (String font : fnames) {
            if (font.equalsIgnoreCase(fontName)) {
                char[] chars = text.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    chars[i] |= 0xF000;
                }
                return new String(chars);
            }
        }

        return text;
    }

    // For Calibri, a trailing space is replaced with "i".
    private static String mapCalibriItalic(String fontName, String text) {
        if ("Calibri".equalsIgnoreCase(fontName)) {
            // Only text longer than one character with a trailing space changes. Example: "ab "
            // becomes "abi", while " " stays as it is.
            if ((text != null) && (text.length() > 1)) {
                if (text.endsWith(" ")) {
                    text = text.substring(0, text.length() - 1);
                    text = new StringBuffer().append(text).append("i").toString();
                }
            }
        }
        return text;
    }

    /**
     * Visible rectangle in user space: clip bounds are intersected with the Graphics2D clip, or
     * with the image bounds when there is none, and mapped back through the scaled transform.
     */
    public RectangleF getVisibleArea() {
        if (this.clipRegion.isEmptyG(this)) {
            return RectangleF.LabelMeasure;
        }
        Rectangle2D region = this.clipRegion.getArea().getBounds2D();

        Shape prev = getGraphics2().getClip();

        // Rectangle2D.intersect writes the result into region, its third argument.
        if (prev != null) {
            Rectangle2D.intersect(region, prev.getBounds2D(), region);
        } else {
            Rectangle2D.intersect(region, this.bounds, region);
        }

        // An empty intersection gives the same constant as an empty clip.
        if ((region.getWidth() <= 0.0D) || (region.getHeight() <= 0.0D)) {
            return RectangleF.LabelMeasure;
        }

        AffineTransform st = getScaledTransform();

        if (!st.isIdentity()) {
            try {
                st = st.createInverse();
            } catch (NoninvertibleTransformException e) {
                throw new RuntimeException(e);
            }

            region = st.createTransformedShape(region).getBounds2D();
        }

        return new RectangleF(region);
    }

    private void applyTransformMode(AffineTransform value, int mode) {
        Matrix.transformMatrix(getMatrixState().toAffine(), value, mode);
    }

    public Graphics2D getGraphics3() {
        return getGraphics2();
    }

    /**
     * Draws every record of the context with the given transform composed after the current
     * Graphics2D transform. The caller's transform object m is changed in place by the
     * composition.
     */
    private void renderElements(RenderContext context, ElementRenderer elementRenderer, AffineTransform m) {
        AffineTransform old = getGraphics2().getTransform();

        IEnumerator iter = context.getElements();

        if (old != null) {
            m.preConcatenate(old);
        }

        getGraphics2().setTransform(m);

        // The context prepares the Graphics2D before the records are drawn and finishes it after
        // the last one.
        context.prepare(getGraphics2());

        while (iter.hasNext()) {
            elementRenderer.renderElement(context, (MetafileRecord) iter.next(), this, null);
        }

        context.finish(getGraphics2());

        // The Graphics2D transform is put back once all records are drawn.
        getGraphics2().setTransform(old);
    }

    /**
     * Scale factors are the renderer's unit scale over the context's unit size. Example: width
     * 100, unit scale 1 and unit width 2 give scaleX 50, so s scales by 0.5.
     */
    public void renderPoints(RenderContext context, PointF[] points, ElementRenderer elementRenderer) {
        float scaleX = context.getWidth() * (getUnitScale() / context.getUnitWidth());

        float scaleY = context.getHeight() * (getFinalScale() / context.getUnitHeight());

        AffineTransform s = AffineTransform.getScaleInstance(scaleX / context.getWidth(), scaleY /
                context.getHeight());

        // Maps the scaled rectangle onto the three points, applied after the scale s.
        Matrix m = new Matrix(new RectangleF(0.0F, 0.0F, scaleX, scaleY), points);

        s.preConcatenate(m.toAffine());

        renderElements(context, elementRenderer, s);
    }

    public void renderPoints(RenderContext context, IntPoint[] points, ElementRenderer elementRenderer) {
        renderPoints(context, PointF.fromIntPoints(points), elementRenderer);
    }

    public void renderPoint(RenderContext context, IntPoint point, ElementRenderer elementRenderer) {
        renderPoint(context, PointF.fromIntPoint(point), elementRenderer);
    }

    /**
     * Scale first, then a translation to the point.
     */
    public void renderPoint(RenderContext context, PointF point, ElementRenderer elementRenderer) {
        AffineTransform m = AffineTransform.getTranslateInstance(point.getX(), point.getY());

        float scaleX = context.getWidth() * (getUnitScale() / context.getUnitWidth());

        float scaleY = context.getHeight() * (getFinalScale() / context.getUnitHeight());

        AffineTransform s = AffineTransform.getScaleInstance(scaleX / context.getWidth(), scaleY /
                context.getHeight());

        s.preConcatenate(m);

        renderElements(context, elementRenderer, s);
    }

    public void renderRect(RenderContext context, IntRect rect, ElementRenderer elementRenderer) {
        renderRect(context, RectangleF.fromIntRect(rect), elementRenderer);
    }

    /**
     * Same scaling as renderPoints, then a mapping onto the rectangle's upper-left, upper-right
     * and lower-left corners.
     */
    public void renderRect(RenderContext context, RectangleF rect, ElementRenderer elementRenderer) {
        float scaleX = context.getWidth() * (getUnitScale() / context.getUnitWidth());

        float scaleY = context.getHeight() * (getFinalScale() / context.getUnitHeight());

        AffineTransform s = AffineTransform.getScaleInstance(scaleX / context.getWidth(), scaleY /
                context.getHeight());

        Matrix trans = new Matrix(new RectangleF(0.0F, 0.0F, scaleX, scaleY), new PointF[]{new PointF
                (rect
                        .getLeft(), rect.getTop()), new PointF(
                rect.getRight(), rect.getTop()), new PointF(rect
                .getLeft(), rect.getBottom())});

        s.preConcatenate(trans.toAffine());

        renderElements(context, elementRenderer, s);
    }

    public void renderShape(RenderContext context, IntPoint position, IntRect target, int scale, ElementRenderer
            elementRenderer) {
        renderShape(context, PointF.fromIntPoint(position), RectangleF.fromIntRect(target), scale, elementRenderer);
    }

    public void renderShape(RenderContext context, PointF position, RectangleF target, int scale, ElementRenderer
            elementRenderer) {
        // The target area is converted from the given unit to unit 2, so the mapping works in
        // pixels.
        RectangleF sRect = new RectangleF(convertUnits(scale, 2, target.getX()),
                convertUnits(scale, 2, target.getY()), convertUnits(scale, 2, target.getWidth()),
                convertUnits(scale, 2, target.getHeight()));

        AffineTransform fixFactor = new AffineTransform();

        // The extra context scale applies only for units other than 2.
        if (scale != 2) {
            float scaleX = context.getWidth() * (getUnitScale() / context.getUnitWidth());

            float scaleY = context.getHeight() * (getFinalScale() / context.getUnitHeight());

            fixFactor = AffineTransform.getScaleInstance(scaleX / context.getWidth(), scaleY / context.getHeight());
        }

        Matrix trans = new Matrix(sRect, new PointF[]{position, new PointF(position.getX() + sRect.getWidth(),
                position.getY()), new PointF(position.getX(), position.getY() + sRect.getHeight())});

        AffineTransform transformation = trans.toAffine();

        // The clip is saved, limited to the destination rectangle for the drawing, and restored
        // afterwards.
        Region oldClip = saveClipRegion();

        setClipRectF(new RectangleF(position.getX(), position.getY(), sRect.getWidth(), sRect.getHeight()));

        // The unit scale applies first, then the mapping of the target area onto the destination
        // at position.
        fixFactor.preConcatenate(transformation);

        renderElements(context, elementRenderer, fixFactor);

        setClipRegion(oldClip);
    }

    public void renderCurve(RenderContext context, IntPoint[] curve, IntRect target, int scale, ElementRenderer
            elementRenderer) {
        renderCurve(context, PointF.fromIntPoints(curve), RectangleF.fromIntRect(target), scale, elementRenderer);
    }

    public void renderCurve(RenderContext context, PointF[] curve, RectangleF target, int scale, ElementRenderer
            elementRenderer) {
        RectangleF sRect = new RectangleF(convertUnits(scale, 2, target.getX()),
                convertUnits(scale, 2, target.getY()), convertUnits(scale, 2, target.getWidth()),
                convertUnits(scale, 2, target.getHeight()));

        AffineTransform fixFactor = new AffineTransform();

        if (scale != 2) {
            float scaleX = context.getWidth() * (getUnitScale() / context.getUnitWidth());

            float scaleY = context.getHeight() * (getFinalScale() / context.getUnitHeight());

            fixFactor = AffineTransform.getScaleInstance(scaleX / context.getWidth(), scaleY / context.getHeight());
        }

        // The three curve points are the corners the target area is mapped onto.
        Matrix trans = new Matrix(sRect, curve);

        AffineTransform transformation = trans.toAffine();

        Region oldClip = saveClipRegion();

        // fourth corner of the parallelogram spanned by the three points
        float diff1 = curve[1].getX() + curve[2].getX() - curve[0].getX();
        // The fourth corner of the parallelogram is p1 + p2 − p0. Example: p0 (0,0), p1 (10,0) and
        // p2 (0,5) give (10,5).
        float diff2 = curve[1].getY() + curve[2].getY() - curve[0].getY();

        // The parallelogram is passed to appendPath as a four-point path with type bytes 0, 1, 1,
        // 1.
        appendPath(new GraphicsPath(new PointF[]{curve[0], curve[1], new PointF(
                diff1,
                diff2), curve[2]}, new byte[]{0, 1, 1, 1}));

        fixFactor.preConcatenate(transformation);
        renderElements(context, elementRenderer, fixFactor);

        // The clip saved before the path was appended is put back after the records are drawn.
        setClipRegion(oldClip);
    }

    public void renderLine(RenderContext context, IntRect line, IntRect target, int scale, ElementRenderer
            elementRenderer) {
        renderLine(context, RectangleF.fromIntRect(line), RectangleF.fromIntRect(target), scale, elementRenderer);
    }

    /**
     * Maps the converted target area onto the line rectangle's corners and clips drawing to that
     * rectangle until the records are drawn.
     */
    public void renderLine(RenderContext context, RectangleF line, RectangleF target, int scale, ElementRenderer
            elementRenderer) {
        RectangleF sRect = new RectangleF(convertUnits(scale, 2, target.getX()),
                convertUnits(scale, 2, target.getY()), convertUnits(scale, 2, target.getWidth()),
                convertUnits(scale, 2, target.getHeight()));

        AffineTransform fixFactor = new AffineTransform();

        if (scale != 2) {
            float scaleX = context.getWidth() * (getUnitScale() / context.getUnitWidth());

            float scaleY = context.getHeight() * (getFinalScale() / context.getUnitHeight());

            fixFactor = AffineTransform.getScaleInstance(scaleX / context.getWidth(), scaleY / context.getHeight());
        }

        Matrix trans = new Matrix(sRect, new PointF[]{new PointF(line.getLeft(), line
                .getTop()), new PointF(
                line.getRight(), line.getTop()), new PointF(line
                .getLeft(), line.getBottom())});

        AffineTransform transformation = trans.toAffine();

        Region oldClip = saveClipRegion();

        // The line rectangle becomes the clip with replace order, and the saved clip is restored
        // after rendering.
        setClipRectF(line);

        fixFactor.preConcatenate(transformation);

        renderElements(context, elementRenderer, fixFactor);

        setClipRegion(oldClip);
    }
}
