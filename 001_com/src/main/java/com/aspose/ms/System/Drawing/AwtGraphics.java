/*
 * Renders strokes, fills, images and measured text into the current frame of an ImageBase through
 * its AWT Graphics2D, keeping its own world state on top of it: a path matrix, a page unit with
 * page scale, a clip region, smoothing and interpolation codes, and a stack of saved states.
 * Drawing calls turn their input into AWT shapes or GraphicsPaths and funnel into strokePath,
 * drawPathWithPen and drawShapeWithPen for pens, or into fillWithBrush and fillOrDrawShape for
 * brushes. These merge the path matrix, scaled by transformScale, with the live Graphics2D
 * transform, and put the Graphics2D transform, stroke and brush transform back in finally blocks.
 * The clip region is combined in device space and re-applied over the view bounds or over the clip
 * of the top saved state. Text is measured through TextLayouter, or through layoutLine and
 * measureLines when tab stops are set; instances come from create and are released with dispose.
 */
package com.aspose.ms.System.Drawing;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.IDisposable;
import com.aspose.ms.System.Drawing.Imaging.VectorImage;
import com.aspose.ms.System.Drawing.brushes.Cap;
import com.aspose.ms.System.Drawing.brushes.GradientBrush;
import com.aspose.ms.System.Drawing.brushes.GraphicsPath;
import com.aspose.ms.System.Drawing.brushes.GraphicsState;
import com.aspose.ms.System.Drawing.brushes.Matrix;
import com.aspose.ms.System.Drawing.brushes.PathData;
import com.aspose.ms.System.Drawing.brushes.PatternBrush;
import com.aspose.ms.System.Drawing.fontcache.LineLayout;
import com.aspose.ms.System.Drawing.fontcache.TextLayouter;
import com.aspose.ms.core.awt.geom.PathShape;

import java.awt.AlphaComposite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public final class AwtGraphics implements IDisposable
{
    /**
     * Cached by getScreenScale; 0 means the value has not been read yet, so the first call pays
     * for building a 1x1 bitmap and its graphics.
     */
    private static float screenScale = 0f;

    /**
     * Flushes the AWT image of the target's current frame; does nothing when there is no target
     * image.
     */
    public final void flush()
    {
        if (targetImage != null)
        {
            targetImage.frames.getFrame().image.flush();
        }
    }

    /**
     * The Graphics2D returned here is the live one: a transform or clip set on it directly is
     * picked up by the draw methods, which preConcatenate graphics.getTransform() onto the path
     * matrix.
     */
    public final java.awt.Graphics2D getGraphics()
    {
        return graphics;
    }

    private java.awt.Graphics2D graphics;
    /**
     * Codes 2 and 4 switch isTransformEnabled off, which changes how fillWithBrush maps its shape
     * and whether drawImageTransform re-maps the image area; restored from the endCap field of a
     * saved state.
     */
    private int renderMode = 0;
    /**
     * Kept in step with KEY_INTERPOLATION by setInterpolationMode; getInterpolationMode re-derives
     * it from the hint, so a hint set directly on the Graphics2D can overwrite it. Starts at 3,
     * the bilinear code.
     */
    private Integer interpolationMode = 3;
    /**
     * Holds -1 after setAlphaInterpolation receives a code other than 0 to 4.
     */
    private Integer alphaInterpolation = 0;
    /**
     * Only stored, read back and restored from a saved state; no drawing code in this class reads
     * it.
     */
    private int renderingQuality = 4;
    /**
     * Text antialias code last passed to setTextAntialias; code 3 also turns on the
     * character-spacing correction in measureStringFull for generic typographic formats.
     */
    private int textAntialias;
    private ImageBase targetImage;
    /**
     * World matrix applied to paths before drawing; it is separate from the Graphics2D transform
     * and passes through transformScale (via currentTransform) so the unit and page scale are
     * added before use.
     */
    private Matrix matrix;
    /**
     * Unit code: indexes unitScales and follows the codes of convertUnits; 1 means transformScale
     * adds no unit scaling. setGraphicsUnit refuses 0.
     */
    private int graphicsUnit = 1;
    /**
     * Multiplies the unit scale in transformScale, so it has no effect while graphicsUnit is 1.
     */
    private float pageScale = 1f;
    /**
     * Clip kept in device space: combineClip maps each incoming area through currentTransform
     * before merging it, and getClip and getClipBounds map it back with the inverse.
     */
    private Region clipRegion;
    /**
     * Image-sized rectangle at 0,0, used by combineClip as the base Graphics2D clip when no state
     * is saved.
     */
    private Rectangle viewBounds;

	/**
	 * Only read by getOrigin and replaced from a saved state's translation; drawing code here does
	 * not offset by it.
	 */
	private PointI origin = new PointI(0, 0);
    /**
     * Top of the saved-state stack; each state links to the one below through parent, and null
     * means the stack is empty.
     */
    private GraphicsState savedStates = null;
    /**
     * Device units per page unit, indexed by graphicsUnit; entries 0 to 2 are 1. With a 96 dpi
     * screen, index 3 gives 96/72 ≈ 1.333, index 4 gives 96, index 5 gives 0.32 and index 6 about
     * 3.78. Built once at class load, so a later change in screen resolution is not reflected.
     */
    private static double[] unitScales =
    {
        1, 1, 1, (double)getScreenDpi() / (double)72, (double)getScreenDpi(),
        (double)getScreenDpi() / (double)300, (double)getScreenDpi() / 25.399999618530273
    };

	/**
	 * Cache for isHeadless: 0 unknown, 1 display available, 2 headless. It has no initializer, so
	 * the value stored while unitScales is built at class load stays in place instead of being
	 * reset to 0.
	 */
	private static int headlessState;

    /**
     * Decided once: a reported headless environment, or any exception from
     * Toolkit.getDefaultToolkit, counts as headless; later calls only read headlessState.
     */
    static boolean isHeadless()
    {
        if (headlessState == 0)
        {
            boolean b = GraphicsEnvironment.isHeadless();
            if (!b)
            {
                try
                {
                    Toolkit.getDefaultToolkit();
                }
                catch (java.lang.Exception ex)
                {
                    b = true;
                }
            }

            headlessState = b ? 2 : 1;
        }

        if (headlessState > 1)
        {
            return true;
        }

        return false;
    }


    /**
     * Binds this object to the image's current frame and applies the default hints; callers go
     * through create.
     */
    private AwtGraphics(ImageBase image)
    {
        if (image == null)
        {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }
        // Indexed pixel formats are refused before any Graphics2D is requested from the frame.
        if (ImageBase.isIndexed(image.getPixelFormatId()))
        {
            throw new RuntimeException("Cannot create graphic object from indexed image format");
        }

        // The Graphics2D draws straight into the current frame's pixels; switching frames later
        // does not retarget this object.
        this.graphics = (Graphics2D)image.frames.getFrame().image.getGraphics();
        this.targetImage = image;
        this.matrix = new Matrix();

        // set rendering options
        graphics.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        // Applied through the setters so the cached codes and the Graphics2D hints agree from the
        // start: 3 selects bilinear interpolation and 0 turns text antialiasing on.
        setInterpolationMode(3);
        setTextAntialias(0);
        // Sized in pixels of the target; serves as the base clip in combineClip and is returned by
        // getViewBounds.
        viewBounds = new java.awt.Rectangle(targetImage.getWidth(), targetImage.getHeight());
        clipRegion = new Region();
    }

    /**
     * Scales the value into a common scale in which unit 4 is 1:1, then out to the target unit;
     * units 0, 1 and 2 divide or multiply by getScreenScale. Example: 144 in unit 3 is 144/72 = 2,
     * and 2 into unit 6 is 2 × 25.4 = 50.8. Unknown codes throw ArgumentException from either
     * switch.
     */
    public static float convertUnits(int srcUnits, int destUnits, float value)
    {
        double tmpVal;

        switch (srcUnits)
        {
            case 0:
            case 1:
            case 2:
                tmpVal = (value) / getScreenScale();
                break;
            case 3:
                tmpVal = (value) / 72f;
                break;
            case 4:
                tmpVal = value;
                break;
            case 5:
                tmpVal = (value) / 300f;
                break;
            case 6:
                tmpVal = (value) / 25.4f;
                break;
            default:
                throw new ArgumentException("Invalid GraphicsUnit");
        }

        switch (destUnits)
        {
            case 0:
            case 1:
            case 2:
                tmpVal = tmpVal * getScreenScale();
                break;
            case 3:
                tmpVal = tmpVal * 72f;
                break;
            case 4:
                break;
            case 5:
                tmpVal = tmpVal * 300f;
                break;
            case 6:
                tmpVal = tmpVal * 25.4f;
                break;
            default:
                throw new ArgumentException("Invalid GraphicsUnit");
        }

        return (float)tmpVal;
    }

    /**
     * Returns 96 when headless, so no toolkit is touched; otherwise the toolkit's reported screen
     * resolution.
     */
    static int getScreenDpi()
    {
        if (isHeadless())
        {
            return 96;
        }

        return Toolkit.getDefaultToolkit().getScreenResolution();
    }

    /**
     * Throws ArgumentNullException for a null image and a RuntimeException for indexed pixel
     * formats, both from the constructor.
     */
    public static AwtGraphics create(ImageBase image)
	{
	return new AwtGraphics(image);
	}

    /**
     * Entry for strokes of plain AWT shapes: when the pen has a start or end custom cap the shape
     * is rebuilt as a GraphicsPath so drawPathWithPen can split it per subpath and cap each end;
     * otherwise it goes to drawShapeWithPen with no cap shape.
     */
    private void strokePath(Pen pen, Shape shape)
    {
        Cap[] caps = pen.getCustomCaps();
        // Index 0 holds the start cap and index 1 the end cap, the same order drawPathSegment
        // uses.
        if (caps[0] != null || caps[1] != null)
        {
            PathData gp = NumberParser.toPath(shape).getPathData();

            // draw through the path code so that the custom caps are applied
            drawPathWithPen(pen, new GraphicsPath(gp.points, gp.types));
        }
        else
        {
            strokeShape(pen, shape, null);
        }
    }

    /**
     * A null capShape makes drawShapeWithPen stroke shape itself; drawPathSegment passes the split
     * pieces here instead.
     */
    private void strokeShape(Pen pen, Shape shape, Shape capShape)
    {
        drawShapeWithPen(pen, shape, capShape, false);
    }

    /**
     * Strokes with the combined path matrix appended to the current Graphics2D transform. With
     * hasCap, shape is the one stroked and capShape is handed to Cap.drawCap afterwards; without
     * it, capShape is stroked. The Graphics2D stroke and transform and any owned pen's width are
     * put back in the finally block even if drawing throws.
     */
    private void strokeShapeWithTransform(Pen pen, Shape shape, Shape capShape, boolean hasCap)
    {
        // save state
        float penWidth = pen.getWidth();
        java.awt.Stroke curStroke = graphics.getStroke();
        java.awt.geom.AffineTransform curXf = graphics.getTransform();
        try
        {
			// Picks the outline to stroke: shape when it exists and caps are wanted, otherwise
			// capShape.
			Shape cutShape = NumberParser.toShape(shape != null && hasCap ? shape : capShape);
			Shape capShapeCopy = NumberParser.toShape(capShape);
            java.awt.geom.AffineTransform pathTransform = currentTransform();

            // adjust MI/MF/MP pen width
            if (pen.owned)
            {
                // For owned pens the width is raised so the line stays visible after the transform
                // shrinks it; the scale is measured on the path matrix combined with the
                // Graphics2D transform.
                java.awt.geom.AffineTransform penTransform = pathTransform;
                if (!curXf.isIdentity())
                {
                    penTransform = (java.awt.geom.AffineTransform)penTransform.clone();
                    penTransform.preConcatenate(curXf);
                }

                double scale;
                // For general scales or transforms the scale is taken as the square root of the
                // determinant, the geometric mean of the two axis scales.
                if ((penTransform.getType() & (AffineTransform.TYPE_GENERAL_TRANSFORM | AffineTransform.TYPE_GENERAL_SCALE)) != 0)
                {
                    // calc sqrt of det instead of the largest singular value
                    scale = Math.sqrt(penTransform.getDeterminant());
                }
                else
                {
                    // calc the largest singular value
                    double m00 = penTransform.getScaleX(), m10 = penTransform.getShearX();
                    double m01 = penTransform.getShearY(), m11 = penTransform.getScaleY();
                    // a, b/2 and c are the entries of the symmetric matrix MᵀM; lambda is its
                    // largest eigenvalue, so sqrt(lambda) is the largest stretch of any direction.
                    // Example: a uniform scale of 0.5, rotated or not, gives a = c = 0.25 and b =
                    // 0, so lambda = 0.25 and scale = 0.5.
                    double a = m00 * m00 + m01 * m01;
                    double b = 2 * (m00 * m10 + m01 * m11);
                    double c = m10 * m10 + m11 * m11;
                    double lambda = (a + c + Math.sqrt(b * b + (a - c) * (a - c))) / 2;
                    scale = Math.sqrt(lambda);
                }

                // Example: a combined scale of 0.25 gives absPenWidth 4; a pen of width 2 passes 4
                // − 1 ≥ 2 and is widened to 4, while a pen of width 3.5 keeps its width.
                float absPenWidth = (float)(1 / scale);
                if ((float)(absPenWidth - 1) >= pen.getWidth())
                {
                    pen.setWidth(absPenWidth);
                }
            }

            // draw the shape
            graphics.setStroke(pen.createStroke(null, 0));
            // The stroke is built without a transform because the path matrix is applied to the
            // Graphics2D on the next line.
            graphics.setPaint(pen.getBrush().getPaint());
            // graphics.transform appends pathTransform to the existing device transform, so the
            // outline is stroked in world coordinates.
            graphics.transform(pathTransform);
            graphics.draw(cutShape);

            // Before the cap is drawn, the Graphics2D transform goes back to the caller's and an
            // owned pen gets its original width, so Cap.drawCap sees the state the caller set.
            if (hasCap)
            {
                // reset
                graphics.setTransform(curXf);
                if (pen.owned)
                {
                    pen.setWidth(penWidth);
                }

                Cap.drawCap(this, pen, null, null, capShapeCopy);
            }
        }
        finally
        {
            // restore state
            graphics.setTransform(curXf);
            // Restores the caller's stroke; the transform is restored just above and an owned
            // pen's width just below.
            graphics.setStroke(curStroke);
            if (pen.owned)
            {
                pen.setWidth(penWidth);
            }

        }
    }

    /**
     * Two routes: pens with a non-axis-aligned transform, pattern brushes, and closed
     * GraphicsPaths of more than two points are turned into a stroked outline that is filled under
     * an identity Graphics2D transform; everything else is stroked by strokeShapeWithTransform.
     * fillPath is forwarded only to the pen's stroke builder in the outline route.
     */
    private void drawShapeWithPen(Pen pen, Shape path, Shape capShape, boolean fillPath)
    {
        if (pen == null)
        {
            throw new ArgumentNullException("Value of 'pen' cannot be null");
        }
        // When drawPathSegment split the path, capShape holds the body to stroke and path the
        // piece for Cap.drawCap; otherwise path is stroked.
        Shape cutShape = capShape == null ? path : capShape;
        if (cutShape == null)
        {
            throw new ArgumentNullException("Value of 'shape' cannot be null");
        }
        if (!pen.getTransform().isAxisAligned() || pen.getBrush() instanceof PatternBrush ||
            (cutShape instanceof GraphicsPath && ((GraphicsPath)cutShape).isClosedFigure() &&
             ((GraphicsPath)cutShape).getPointCount() > 2))
        {
            java.awt.geom.AffineTransform curXf = graphics.getTransform();
            java.awt.Stroke curStroke = graphics.getStroke();
            try
            {
                // The device transform is cleared because the outline below is built already
                // mapped through the full transform; curXf is folded into pathTransform instead.
                graphics.setTransform(Matrix.IDENTITY.getTransform());
                java.awt.geom.AffineTransform pathTransform = currentTransform();

                if (!curXf.isIdentity())
                {
                    java.awt.geom.AffineTransform tmp = (java.awt.geom.AffineTransform)pathTransform.clone();
                    tmp.preConcatenate(curXf);
                    pathTransform = tmp;
                }

                // quality goes to createStrokeWithTransforms: 1 when the pen's scale factor under
                // the transform is at most 1.000000001, 2 when smoothing code 4 is active and the
                // factor is at most 0.04, and 0 otherwise.
                int quality = 0;
                double strokeAmplification = pen.computeScaleFactor(pathTransform);
                boolean useZeroWidthStroke = (getSmoothingMode() == 4);
                double threshold = useZeroWidthStroke ? 0.04f : 1.000000001;
                if (strokeAmplification <= threshold)
                {
                    quality = useZeroWidthStroke ? 2 : 1;
                }

                // the outline is built untransformed and then mapped by the combined transform
                Matrix originalMatrix = Matrix.wrap(pathTransform);
                java.awt.geom.AffineTransform resetXf = new Matrix().getTransform();

                boolean drawOutline = false;
                boolean fillOutline = true;

                isTransformEnabled();
                // The shape and the stroke are built against resetXf; the resulting outline is
                // then mapped through the combined transform, so the pen width is scaled together
                // with the path.
                Shape untransformedPath = transformShape(cutShape, resetXf);
				Stroke currentStroke = pen.createStrokeWithTransforms(resetXf, null, quality, fillPath);

				Shape currentOutline = currentStroke.createStrokedShape(untransformedPath);
                // origPath is the device-space outline; its point count decides whether the
                // thinness probe below runs.
                PathShape origPath = (PathShape)NumberParser.toPath(currentOutline)
                        .createTransformed(originalMatrix.getTransform());
                Shape outline = NumberParser.toShape(origPath);
                // A 1000 × 1000 rectangle at 1000,1000 is stroked with the same settings and
                // scaled by the matrix's axis scales only; actualLength and actualWidth are
                // differences between fixed entries of its coordinate array and are compared with
                // epsilon.
                if (origPath.getPointCount() > 1)
                {
                    // stroke a probe rectangle to see how thin the pen gets under this scale
                    GraphicsPath probePath = new GraphicsPath();
                    probePath.addRectangleI(new RectangleI(1000, 1000, 1000, 1000));
                    Shape scaledPath = transformShape(probePath, resetXf);

                    Stroke scaledStroke = pen.createStrokeWithTransforms(resetXf, null, quality, fillPath);

				    Shape strokedPath = scaledStroke.createStrokedShape(scaledPath);

                    float[] scale = NumberParser.getScales(originalMatrix);
                    PathShape transPath = (PathShape)NumberParser.toPath(strokedPath)
                            .createTransformed(new Matrix(scale[0], 0, 0, scale[1], 0, 0).getTransform());
                    float actualLength = Math.abs(transPath.getCoordinates()[4] -
                                                  transPath.getCoordinates()[6]);

                    float actualWidth = Math.abs(transPath.getCoordinates()[0] -
                                                 transPath.getCoordinates()[1]);
                    // Closed outlines use the tighter limit 0.4, open ones 0.5.
                    float epsilon = origPath.isClosed() ? 0.4f : 0.5f;
                    // Both sizes within epsilon: the outline is drawn with a thin pen instead of
                    // filled; only one within epsilon keeps the default of filling.
                    if (actualLength <= epsilon && actualWidth <= epsilon)
                    {
                        drawOutline = true;
                        fillOutline = false;
                    }
                    else if (actualLength <= epsilon || actualWidth <= epsilon)
                    {
                        drawOutline = false;
                        fillOutline = true;
                    }
                }

                // The clone's transform is reset and its width capped at 1, then it is stroked by
                // strokeShapeWithTransform without caps; the caller's pen is left unchanged.
                if (drawOutline && !fillOutline)
                {
                    // the pen is too thin to fill its outline, so draw with a thin untransformed pen
                    Pen dupePen = (Pen)pen.deepClone();
                    dupePen.setTransform(new Matrix());
                    if (dupePen.getWidth() > 1f)
                    {
                        dupePen.setWidth(1f);
                    }

                    strokeShapeWithTransform(dupePen, capShape == null ? cutShape : capShape, cutShape, false);
                }
                else
                {
                    // The device-space outline is filled with the pen's brush; fillOrDrawShape
                    // gives brushes other than solid and pattern ones the path matrix.
                    fillOrDrawShape(pen.getBrush(), outline, drawOutline, fillOutline);
                }

                // Caps are drawn in every outline case, from path rather than from the stroked
                // body.
                Cap.drawCap(this, pen, null, null, NumberParser.toShape(path));
            }
            finally
            {
                // restore state
                graphics.setTransform(curXf);
                graphics.setStroke(curStroke);
            }
        }
        else
        {
            // Axis-aligned route: cutShape is stroked and path passed on as the cap shape, with
            // hasCap set.
            strokeShapeWithTransform(pen, cutShape, path, true);
        }
    }

    /**
     * Fills rectOrPath after mapping it through the scaled path matrix. When transforms are
     * enabled the Graphics2D transform is folded in too and the device transform cleared during
     * the fill; otherwise only the scaled path matrix is applied and the device transform stays.
     * Throws ArgumentNullException for a null brush or shape.
     */
    private void fillWithBrush(Brush brush, Shape rectOrPath)
    {
        if (brush == null)
        {
            throw new ArgumentNullException("Value of 'brush' cannot be null");
        }

        if (rectOrPath == null)
        {
            throw new ArgumentNullException("Value of 'shape' cannot be null");
        }

        Shape brushPath = NumberParser.toShape(rectOrPath);
        // This copy of the path matrix is put back through setPathTransform in the finally block.
        Matrix savedMatrix = matrix.copy();
        java.awt.geom.AffineTransform curXf = null;
        if (isTransformEnabled())
        {
            curXf = graphics.getTransform();
            java.awt.geom.AffineTransform pathTransform = currentTransform();
            // preConcatenate puts the device transform after the path matrix: points map through
            // the path matrix first, then through curXf.
            if (!curXf.isIdentity())
            {
                java.awt.geom.AffineTransform tmp = (java.awt.geom.AffineTransform)pathTransform.clone();
                tmp.preConcatenate(curXf);
                pathTransform = tmp;
            }

            brushPath = transformShape(brushPath, pathTransform);
        }
        else
        {
            java.awt.geom.AffineTransform pathMatrix = currentTransform();
            if (!pathMatrix.isIdentity())
            {
                // transform the path using the current matrix
                brushPath = pathMatrix.createTransformedShape(brushPath);
            }
        }

        // the path is already transformed, so render it untransformed
        if (curXf != null)
        {
            // The path already carries curXf, so leaving it on the Graphics2D would apply it
            // twice.
            graphics.setTransform(Matrix.IDENTITY.getTransform());
        }

        try
        {
            fillShapeBrush(brush, brushPath);
        }
        finally
        {
            if (curXf != null)
            {
                graphics.setTransform(curXf);
            }

            if (savedMatrix != null)
            {
                setPathTransform(savedMatrix);
            }
        }
    }

    /**
     * False for render modes 2 and 4, which skip folding the device transform in fillWithBrush and
     * skip the bounds re-mapping in drawImageTransform.
     */
    private boolean isTransformEnabled()
    {
        return renderMode != 4 && renderMode != 2;
    }

    /**
     * Returns the shape converted by NumberParser.toShape when the transform is null or identity,
     * else a transformed copy of it.
     */
    private static java.awt.Shape transformShape(Shape path,
                                                 java.awt.geom.AffineTransform pathTransform)
    {
		Shape transformedShape = NumberParser.toShape(path);
		if (pathTransform != null && !pathTransform.isIdentity())
		{
			transformedShape = pathTransform.createTransformedShape(transformedShape);
		}
		return transformedShape;
    }

    private void fillShapeBrush(Brush brush, Shape path)
    {
        fillOrDrawShape(brush, path, false, true);
    }

    /**
     * Sets the Graphics2D paint from brush and draws, fills, or both; the brush's own transform
     * may be changed for the call and is restored in the finally block when it was saved in
     * brushXF.
     */
    private void fillOrDrawShape(Brush brush, Shape path, boolean drawPath, boolean fillPath)
    {
        Matrix brushXF = null;
        try
        {
            // Brushes other than solid and pattern ones take the path matrix when it rotates or
            // shears; their old transform is kept in brushXF for the finally block.
            if (!(brush instanceof SolidBrush) && !(brush instanceof PatternBrush) &&
                !matrix.isAxisAligned())
            {
                // if the matrix is not axis-aligned, then transform the brush instead of the path
                // this amounts to saving and restoring the brush transform
                brushXF = brush.getTransform();
                brush.setMatrix(matrix);
            }

            // Gradient brushes with a wrap mode other than 4 are shifted to their rectangle's
            // origin; their prior transform is saved first if that has not happened yet.
            if (brush instanceof GradientBrush &&
                brush instanceof GradientBrush && ((GradientBrush)brush).getWrapMode() != 4)
            {
                // need to adjust
                if (brushXF == null)
                {
                    brushXF = brush.getTransform();
                }

                ((GradientBrush)brush).translateTransform(((GradientBrush)brush).getRectangle().getX(),
                                                          ((GradientBrush)brush).getRectangle().getY());
            }

            // The brush transform is scaled by unit and page scale the same way paths are, and is
            // set only if the result is invertible.
            if (!(brush instanceof SolidBrush) && !(brush instanceof PatternBrush))
            {
                java.awt.geom.AffineTransform seriousXf = brush.getTransform().getTransform();
                Matrix mxf = Matrix.wrap(transformScale(seriousXf, graphicsUnit, pageScale));
                if (mxf.isInvertible())
                {
                    brush.setTransform(mxf);
                }
            }

            // Solid brushes supply their own Paint; other brushes are passed to setPaint
            // themselves.
            if (brush instanceof SolidBrush)
            {
                graphics.setPaint(brush.getPaint());
            }
            else
            {
                graphics.setPaint(brush);
            }

            if (drawPath)
            {
                graphics.draw(path);
            }

            if (fillPath)
            {
                graphics.fill(path);
            }
        }
        finally
        {
            if (brushXF != null)
            {
                brush.setTransform(brushXF);
            }
        }
    }

    @Override
    public final void dispose()
    {
        // Releases the Graphics2D; AWT does not allow drawing on a disposed Graphics, so this
        // instance cannot draw afterwards.
        this.graphics.dispose();
    }

    /**
     * Fills the whole current clip area with a solid brush made from a copy of color.
     */
    public final void drawPath(Color color)
    {
        fillShapeBrush(new SolidBrush(color.copy()), clipRegion.getArea());
    }

    /**
     * Builds an arc of the ellipse bounded by x, y, width and height, from startAngle over
     * sweepAngle, and strokes it with drawPathWithPen so custom caps apply.
     */
    public final void drawEllipse(Pen pen, float x, float y, float width, float height,
                                  float startAngle, float sweepAngle)
    {
        GraphicsPath path = new GraphicsPath();
        path.addArc(x, y, width, height, startAngle, sweepAngle);
        drawPathWithPen(pen, path);
    }

    /**
     * All points go into one cardinal spline with tension 0.5, from index 0 through points.length
     * − 1, which is then stroked with custom caps.
     */
    public final void drawPoints(Pen pen, PointI[] points)
    {
        if (points == null)
        {
            throw new ArgumentNullException("Value 'points' cannot be null");
        }

        GraphicsPath curve = new GraphicsPath();
        curve.addCardinalSpline(points, 0, points.length - 1, 0.5f);
        drawPathWithPen(pen, curve);
    }

    /**
     * Float-point variant of drawPoints with the same spline settings.
     */
    public final void drawPointsF(Pen pen, PointF[] points)
    {
        if (points == null)
        {
            throw new ArgumentNullException("Value 'points' cannot be null");
        }

        GraphicsPath curve = new GraphicsPath();
        curve.addCardinalSpline(points, 0, points.length - 1, 0.5f);
        drawPathWithPen(pen, curve);
    }

    /**
     * Draws at the point at the image's natural size in the current unit, worked out by
     * drawImageAt.
     */
    public final void drawImagePoint(ImageBase image, PointF location)
    {
        drawImageAt(image, location.getX(), location.getY());
    }

    /**
     * Scales the whole image into bounds.
     */
    public final void drawImageRect(ImageBase image, RectangleF bounds)
    {
        drawImageScaled(image, bounds.getX(), bounds.getY(),
                        bounds.getWidth(), bounds.getHeight());
    }

    public final void drawImageAtInt(ImageBase image, int x, int y)
    {
        drawImageAt(image, (float)x, (float)y);
    }

    /**
     * The size depends on resolutions: when the image's resolution equals the target's, the pixel
     * size is divided by the unit scale; otherwise it is also multiplied by target over image
     * resolution. Example with unit 2: a 200 px wide image at 72 dpi on a 144 dpi target gets
     * width 200 × 144 / 72 = 400.
     */
    public final void drawImageAt(ImageBase image, float x, float y)
    {
        if (image == null)
        {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }

        // getImageWidth and getImageHeight return the target's resolutions, not its sizes.
        if (image.getHorizontalResolution() == getImageWidth() &&
            image.getVerticalResolution() == getImageHeight())
        {
            // resolutions match, no need to translate to image coordinate system
            drawImageScaled(image, x, y, (float)(image.getWidth() / unitScales[graphicsUnit]),
                            (float)(image.getHeight() / unitScales[graphicsUnit]));
        }
        else
        {
            // translate resulting coordinates to image coordinate system
            drawImageScaled(image, x, y,
                            (float)(image.getWidth() * (getImageWidth() / image.getHorizontalResolution()) /
                            unitScales[graphicsUnit]),
                            (float)(image.getHeight() * (getImageHeight() /
                                                 image.getVerticalResolution()) /
                            unitScales[graphicsUnit]));
        }
    }

    /**
     * Draws srcBounds of srcImage, given in srcUnits, into destBounds and clipped to it. The clip
     * region is replaced for the call and set back afterwards through intersectClip, which
     * replaces it with the saved region.
     */
    public final void drawImageRegion(ImageBase srcImage, RectangleI destBounds,
                                      RectangleI srcBounds, int srcUnits)
    {
		RectangleF destRect = RectangleF.fromRectangle(destBounds);
		RectangleF srcRect = RectangleF.fromRectangle(srcBounds);

		if (srcImage == null)
		{
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		// The source rectangle is converted to unit 2 with convertUnits before it is mapped.
		RectangleF srcBounds1 = new RectangleF(
			convertUnits(srcUnits, 2, srcRect.getX()),
			convertUnits(srcUnits, 2, srcRect.getY()),
			convertUnits(srcUnits, 2,
			srcRect.getWidth()),
			convertUnits(srcUnits, 2,
			srcRect.getHeight()));
		java.awt.geom.AffineTransform scaleAdjust = new java.awt.geom.AffineTransform();
		// Other units first scale the image by target over source resolution per axis; scaleX
		// divided by the width reduces to that ratio, e.g. 144 / 72 = 2.
		if (srcUnits != 2)
		{
			// create a scaling transformation for the non-pixel units
			float scaleX = (float)srcImage.getWidth() * (getImageWidth() / srcImage.getHorizontalResolution());
			float scaleY = (float)srcImage.getHeight() * (getImageHeight() /
				srcImage.getVerticalResolution());
			scaleAdjust = java.awt.geom.AffineTransform.getScaleInstance(scaleX / (float)srcImage.getWidth(),
				scaleY / (float)srcImage.getHeight());
		}

		// map the source rectangle onto the destination rectangle
        Matrix sizeMatrix = new Matrix(srcBounds1, new PointF[] {
                                           new PointF(destRect.getLeft(), destRect.getTop()),
                                           new PointF(destRect.getRight(), destRect.getTop()),
                                           new PointF(destRect.getLeft(), destRect.getBottom())
                                       });
		// sizeMatrix maps the source rectangle onto the destination's top-left, top-right and
		// bottom-left corners.
		java.awt.geom.AffineTransform adjustedMatrix = sizeMatrix.getTransform();

		// save current clip state and set new clipping rectangle
		Region curClip = getClip();
		// curClip is the clip as getClip reports it, mapped back to page space unless its region
		// reports itself visible.
		RectangleF clipRect = destRect.copy();
		// Mode 0 replaces the clip region with destRect after mapping it through the current
		// transform.
		combineClip(new Area(new Rectangle2D.Float(clipRect.getX(), clipRect.getY(),
			clipRect.getWidth(), clipRect.getHeight())), 0);

		// set transformation chain
		scaleAdjust.preConcatenate(adjustedMatrix);
		// scaleAdjust then sizeMatrix: the resolution scaling applies before the
		// source-to-destination mapping.
		drawImageTransform(srcImage, Matrix.wrap(scaleAdjust));

		// restore clip state
		intersectClip(curClip);
    }

    /**
     * Integer bounds go through the float scaling path.
     */
    public final void drawImageBounds(ImageBase image, int left, int top,
                                      int width, int height)
    {
        drawImageScaled(image, (float)left, (float)top, (float)width, (float)height);
    }

    /**
     * Translates to x, y and scales so the frame's pixel size fills width × height. Example: a 100
     * × 40 frame drawn at width 50 and height 80 gets scales 0.5 and 2.
     */
    public final void drawImageScaled(ImageBase image, float x, float y, float width, float height)
    {
        if (image == null)
        {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }

        Matrix transform = new Matrix();
        transform.translate(x, y);
        float scaleX = width / image.frames.getFrame().image.getWidth(null);
        transform.scale(scaleX, height / image.frames.getFrame().image.getHeight(null));
        drawImageTransform(image, transform);
    }

    /**
     * destBounds is copied before being passed on; the source rectangle is built from x, y, width
     * and height.
     */
    public final void drawImageCropped(ImageBase image, RectangleI destBounds, int x, int y,
                                       int width, int height, int srcUnits)
    {
        this.drawImageRegion(image, destBounds.copy(), new RectangleI(x, y, width, height),
                             srcUnits);
    }

    /**
     * Draws image through transform, clipped to the transformed image area. Axis-aligned
     * transforms are used as they are; others are rebuilt from three mapped corners with
     * half-pixel shifts before Graphics2D.drawImage, or VectorImage.draw for vector images. The
     * Graphics2D clip is saved and restored around the draw.
     */
    public final void drawImageTransform(ImageBase image, Matrix transform)
    {
        if (image == null)
        {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }

        // The image area starts in the image's own pixel space and is mapped into device space by
        // transform below.
        Region imageArea = new Region(
			new RectangleF(0, 0, image.getWidth(), image.getHeight()));
		java.awt.geom.AffineTransform imageMatrix = matrix.getTransform();

		// The path matrix is scaled by the unit only; page scale is fixed at 1 here.
		java.awt.geom.AffineTransform scaledImageMatrix = transformScale(imageMatrix, graphicsUnit, 1);
		if (!scaledImageMatrix.isIdentity())
		{
			java.awt.geom.AffineTransform curXf = transform.getTransform();
			curXf.preConcatenate(scaledImageMatrix);
		}

		imageArea.transform(transform);

		if (isTransformEnabled())
		{
			// replace the region with its bounding box
			RectangleF bounds = imageArea.getBounds(this);
			PointF[] points =
			{
				new PointF(bounds.getX(), bounds.getY()),
				new PointF(bounds.getX() + bounds.getWidth(), bounds.getY()),
				new PointF(bounds.getX(), bounds.getY() + bounds.getHeight())
			};
			imageArea.transform(new Matrix(bounds.copy(), points));
		}

		// The Graphics2D clip, not clipRegion, is narrowed for the draw; the finally block puts
		// the saved clip back even if drawing throws.
		java.awt.Shape savedClip = graphics.getClip();
		clipShape(imageArea);
		try
		{
			Matrix pathTransform = transform;
			ImageBase srcImage = image;

			Matrix slaveMatrix = null;
			// Axis-aligned transforms pass straight to drawing.
			if (pathTransform.isAxisAligned())
			{
				slaveMatrix = pathTransform;
			}
			else
			{
				// warp each pixel
				pathTransform.translateInOrder(
                    -(float)(pathTransform.getTransform().getScaleX() +
                             pathTransform.getTransform().getShearX()) / 2f,
                    -(float)(pathTransform.getTransform().getScaleY() +
                             pathTransform.getTransform().getShearY()) / 2f,
                    1);
				// The preceding shift moves by minus half of scaleX + shearX and of scaleY +
				// shearY, e.g. −1, −1 for a pure scale of 2. The image's top-left, top-right and
				// bottom-left corners are then mapped, moved by half a pixel, and slaveMatrix is
				// rebuilt as the map from the image rectangle onto those three points.
				PointF[] pts =
				{
					new PointF(0, 0),
					new PointF(srcImage.getWidth(), 0),
					new PointF(0, srcImage.getHeight())
				};
				pathTransform.transformPoints(pts);
				for (int i = 0; i < pts.length; i++)
				{
					pts[i].setX(pts[i].getX() + 0.5f);
					pts[i].setY(pts[i].getY() + 0.5f);
				}

                slaveMatrix = new Matrix(
					RectangleF.fromRectangle(new RectangleI(0, 0, srcImage.getWidth(),
															  srcImage.getHeight())),
                    pts);
			}

			// Vector images draw themselves onto the Graphics2D with the final matrix; raster
			// images go through drawImage with their current frame.
			if (image instanceof VectorImage)
			{
				VectorImage pwImg = (VectorImage)image;
				pwImg.draw(graphics, slaveMatrix.getTransform());
			}
			else
			{
				graphics.drawImage(image.frames.getFrame().image, slaveMatrix.getTransform(), null);
			}
		}
		finally
		{
			graphics.setClip(savedClip);
		}
	}

    /**
     * Draws the image at 0,0 with its own pixel width and height in the current unit.
     */
    public final void drawImageFull(ImageBase image, int scaleUnits, int compositeMode)
    {
        if (image == null)
        {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }

        drawImageBounds(image, 0, 0, image.getWidth(), image.getHeight());
    }

    /**
     * Identical end points draw nothing. Pens of width zero or more stroke the segment directly; a
     * negative width selects the stepped drawing below, made of short axis-parallel segments on
     * rounded coordinates.
     */
    public final void drawLine(Pen pen, float x1, float y1,
                               float x2, float y2)
    {
        if (x1 != x2 || y1 != y2)
        {
            if (pen.getWidth() >= 0)
            {
                if (x1 != x2 || y1 != y2)
                {
                    strokePath(pen, new java.awt.geom.Line2D.Float(x1, y1, x2, y2));
                }

                return;
            }

            // draw pixel-aligned path with 1-pixel width
            if (y2 < y1)
            {
                // Ends are swapped so that y1 ≤ y2, which makes incY 0 or 1 in every later branch.
                float temp = y2;
                y2 = y1;
                y1 = temp;
                temp = x1;
                x1 = x2;
                x2 = temp;
            }

            // incX and incY are −1, 0 or 1, the sign of each delta.
            float dX = x2 - x1;
            float dY = y2 - y1;
            float absDx = Math.abs(dX);
            float absDy = Math.abs(dY);
            float incX = Math.signum(dX);
            float incY = Math.signum(dY);
            // Deltas of at most 1e-4 on both axes draw nothing.
            if (absDy > 1e-4f || absDx > 1e-4f)
            {
                // Nearly horizontal: a one-step segment from the start, the whole line, and a
                // one-step segment past the end. Example: 2,5 to 8,5 strokes 2,5–3,5, then
                // 2,5–8,5, then 8,5–9,5.
                if (absDy < 1e-4f)
                {
                    // horizontal line
                    this.strokePath(pen, new Line2D.Double(Math.round(x1), Math.round(y1),
                                               Math.round(x1 + incX), Math.round(y1)));
                    this.strokePath(pen, new Line2D.Double(Math.round(x1),
                                               Math.round(y1), Math.round(x2),
                                               Math.round(y2)));
                    this.strokePath(pen, new Line2D.Double(Math.round(x2),
                                               Math.round(y2),
                                               Math.round(x2 + incX), Math.round(y2)));
                    return;
                }
                else if (absDx < 1e-4f)
                {
                    // vertical line
                    this.strokePath(pen, new Line2D.Double(Math.round(x1), Math.round(y1),
                                               Math.round(x1), Math.round(y1 + incY)));
                    // Vertical counterpart stepping along y: one step from the start, the whole
                    // line, and one step past the end.
                    this.strokePath(pen, new Line2D.Double(Math.round(x1),
                                               Math.round(y1), Math.round(x2),
                                               Math.round(y2)));
                    this.strokePath(pen, new Line2D.Double(Math.round(x2),
                                               Math.round(y2),
                                               Math.round(x2), Math.round(y2 + incY)));
                    return;
                }
                else if (absDx <= absDy)
                {
                    // Steep case: absDx exceeds 1e-4 here because the vertical branch took smaller
                    // values, so dividing by it stays finite. Each column i moves x by one step
                    // and stacks unit-high vertical segments.
                    float overflow = 0;
                    float tmpSlope = absDy / absDx;
                    if (tmpSlope > 1)
                    {
                        overflow = (tmpSlope - 1);
                    }

                    // step = absDy/(absDy + overflow), with overflow = slope − 1 for slopes above
                    // 1. Example: dx 2 and dy 6 give slope 3, overflow 2 and step 0.75, so each
                    // column i = 0..2 starts at y1 + 2.25·i rounded and gets floor(6 × 0.75 / 2) =
                    // 2 unit segments before its remainder segment.
                    double step = absDy / (absDy + overflow);
                    for (int i = 0; i <= (int)Math.round(absDx); i++)
                    {
                        double yPos = Math.round(y1 + i * step * dY / absDx);
                        double xPos = Math.round(x1 + (i * incX));
                        int j = 0;
                        while (j < Math.floor((absDy * step) / absDx))
                        {
                            this.strokePath(pen, new Line2D.Double(xPos, yPos + (j * incY),
                                                       xPos, yPos + ((j + 1) * incY)));
                            j++;
                        }

                        // yPos moves past the stacked unit segments; the remainder runs from there
                        // to the rounded start of the next column.
                        yPos = (double)(yPos + (j * incY));
                        if (i <= (int)Math.round(absDx))
                        {
                            this.strokePath(pen, new Line2D.Double(xPos, yPos, xPos,
                                                       (double)Math.round(y1 +
                                                                           (i + 1) * step * dY / absDx)));
                        }
                    }

                    return;
                }
                else
                {
                    // general case #2, разворачиваем оси координат

                    double step = absDx / (absDx + (float)(((absDx / absDy) > 1) ? ((absDx / absDy) - 1) : 0));

                    // Shallow case mirrors the steep one with the axes swapped: one row per y step
                    // and unit-wide horizontal segments; absDy exceeds 1e-4 here because the
                    // horizontal branch took smaller values.
                    for (int i = 0; i <= (int)Math.round(absDy); i++)
                    {
                        double xPos = Math.round(x1 + i * step * dX / absDy);
                        double yPos = Math.round(y1 + (i * incY));
                        int j = 0;
                        while (j < Math.floor((absDx * step) / absDy))
                        {
                            this.strokePath(pen, new Line2D.Double(xPos + (j * incX), yPos,
                                                       xPos + ((j + 1) * incX), yPos));
                            j++;
                        }

                        xPos = (double)(xPos + (j * incX));
                        if (i <= (int)Math.round(absDy))
                        {
                            this.strokePath(pen, new Line2D.Double(xPos, yPos,
                                                       (double)Math.round(x1 +
                                                                           (i + 1) * step * dX / absDy), yPos));
                        }
                    }

                    return;
                }
            }
        }
    }

    /**
     * Strokes path with custom caps on each open subpath. Paths of fewer than two points and pens
     * without custom caps go to strokeShape whole; otherwise the path is split at each type-0
     * point and each piece goes to drawPathSegment. Throws ArgumentNullException for a null pen or
     * path.
     */
    public final void drawPathWithPen(Pen pen, GraphicsPath path)
    {
        if (pen == null)
        {
            throw new ArgumentNullException("Value of 'pen' cannot be null");
        }

        if (path == null)
        {
            throw new ArgumentNullException("Value of 'path' cannot be null");
        }

        // do not handle caps for paths with only 1 point
        if (path.getNativePath().getPointCount() < 2)
        {
            // just draw a whole line
            strokeShape(pen, path, path);
            return;
        }

        Cap[] caps = pen.getCustomCaps();
        if (caps[0] == null && caps[1] == null)
        {
            strokeShape(pen, path, path);
            return;
        }

        // split path
        byte[] pathTypes = path.getTypes();
        PointF[] currentPoints = null;

        // Offsets of subpath starts, sized to the type count because every point could start one.
        int[] subPathOffsets = new int[pathTypes.length];

        int subPathCount = 0;

        // move through the types and find all subpaths as separate paths
        for (int type = 0; type < pathTypes.length; ++type)
        {
            // Type 0 marks a point that starts a figure. Example: types 0,1,1,0,1 give offsets 0
            // and 3, i.e. pieces of three and two points. If no type is 0 the count stays 0 and
            // nothing is drawn.
            if (pathTypes[type] == 0x0)
            {
                // found start of subpath
                subPathOffsets[subPathCount++] = type;
            }
        }

        // A single subpath is passed on as it is, without copying.
        if (subPathCount == 1)
        {
            drawPathSegment(pen, path);
        }
        else
        {
            currentPoints = path.getPoints();

            // draw each subpath separately so that every one gets its own caps
            for (int subPathId = 0; subPathId < subPathCount; ++subPathId)
            {
                int currentTypesSize;
                byte[] currentTypes;
                PointF[] tempPointsArray;

                // The last piece runs to the end of the arrays; earlier pieces end at the next
                // offset.
                if (subPathId == subPathCount - 1)
                {
                    currentTypesSize = pathTypes.length - subPathOffsets[subPathId];
                    currentTypes = new byte[currentTypesSize];
                    tempPointsArray = new PointF[currentTypesSize];
                }
                else
                {
                    currentTypesSize = subPathOffsets[subPathId + 1] - subPathOffsets[subPathId];
                    currentTypes = new byte[currentTypesSize];
                    tempPointsArray = new PointF[currentTypesSize];
                }

                // Points are copied so each piece owns its own data.
                for (int i = 0; i < currentTypesSize; ++i)
                {
                    tempPointsArray[i] = currentPoints[subPathOffsets[subPathId] + i].copy();
                    currentTypes[i] = (byte)pathTypes[subPathOffsets[subPathId] + i];
                }

                // process the subpath using the points and types.
                drawPathSegment(pen, new GraphicsPath(tempPointsArray, currentTypes));
            }
        }
    }

    /**
     * Cuts the start and end caps off one subpath and strokes the remainder; the cut pieces travel
     * on to drawShapeWithPen for Cap.drawCap. Closed subpaths and those with fewer than two points
     * get no caps.
     */
    private void drawPathSegment(Pen pen, GraphicsPath path)
    {
        Cap[] currentCaps = null;
        if (path == null)
        {
            throw new ArgumentNullException("Value of 'path' cannot be null");
        }

        boolean useCaps = (!path.getNativePath().isClosed() &&
                              path.getNativePath().getPointCount() >= 2);
        if (useCaps)
        {
            currentCaps = pen.getCustomCaps();
        }
        else
        {
            // caps apply only to open paths with at least two points
            currentCaps = new Cap[] { null, null };
        }

        // Both slots begin as the same deep clone, so with no caps the whole clone is stroked and
        // also passed as the cap shape.
        GraphicsPath originalPath = (GraphicsPath)path.deepClone();
        GraphicsPath[] resultPaths = new GraphicsPath[] { originalPath, originalPath };
        // see if we have either caps
        if (currentCaps[0] != null && (pen.getWidth() > 0 || currentCaps[0].getPath() != null))
        {
            // split path
            resultPaths = Cap.splitPath(originalPath, pen.getAbsoluteWidth(),
                                        currentCaps[0], true);
        }

        // The start cap splits the clone with true; the end cap then splits slot 1 of that result
        // with false. A cap is cut only when the pen has positive width or the cap has its own
        // path. Slot 1 of the last split is stroked and slot 0 goes on as the path for
        // Cap.drawCap.
        if (currentCaps[1] != null && (pen.getWidth() > 0 || currentCaps[1].getPath() != null))
        {
            resultPaths = Cap.splitPath(resultPaths[1], pen.getAbsoluteWidth(),
                                        currentCaps[1], false);
        }

        strokeShape(pen, resultPaths[0], resultPaths[1]);
    }

    /**
     * Passes fillPath true to drawShapeWithPen; that flag reaches the pen's stroke builder only in
     * its outline route.
     */
    public final void fillPathWithPen(Pen pen, GraphicsPath path)
    {
        if (path == null)
        {
            throw new ArgumentNullException("Value of 'path' cannot be null");
        }

        drawShapeWithPen(pen, path, null, true);
    }

    /**
     * Rectangles reach drawPathWithPen only when the pen has custom caps; otherwise strokePath
     * strokes them directly.
     */
    public final void drawRectangle(Pen pen, float x, float y, float width, float height)
    {
        strokePath(pen, new java.awt.geom.Rectangle2D.Float(x, y, width, height));
    }


	/**
	 * One laid-out line: segments in order, and tabWidths whose entries record the gap added at
	 * each tab stop while the last entry also accumulates segment advances. lastSegment is the
	 * last tabbed segment, the base for the next tab stop position.
	 */
	final class LineInfo
	{
		List<TextRun> segments = new ArrayList<TextRun>();
		List<Float> tabWidths = new ArrayList<Float>();
		TextRun lastSegment = null;
		/**
		 * width spans from the first segment's x to the end of the last fitted segment.
		 */
		float width = 0;

        @Override
        public final String toString()
        {
            String res = "line: width=" + width + " tabs widthes: ";
            for (int k = 0; k < tabWidths.size(); k++)
            {
                res += k + "-" + tabWidths.get(k) + " ";
            }
            return res;
        }
	}

	/**
	 * One piece of a line: a run of text, a single space, or text after a tab.
	 */
	final class TextRun
	{
		float x = 0;    // left coordinate of segment
		float y = 0;    // top coordinate of segment
		/**
		 * advance is the measured width of text; height is the line height measured from a single
		 * space.
		 */
		float advance = 0;
		float height = 0;
		String text = "";
		/**
		 * start is the offset of text in the full string; layoutLine resumes at start +
		 * text.length().
		 */
		int start = 0;
		/**
		 * True when the run was moved to a tab stop.
		 */
		boolean tabbed = false;

        @Override
        public final String toString()
        {
            return "(" + x + ", " + y + ", " + advance + ", " + height + "), pos=" + start + ", text=[" + text + "], tabbed=" + tabbed;
        }
	}

    /**
     * Lays out one segment per call and appends it to lines, returning the next tab index, 0 after
     * a newline, or −1 once the text is used up or no further line fits in bounds;
     * measureStringFull calls it until it returns −1. A segment is a single space, a newline that
     * opens a line, or text up to the next space, newline or tab. A tabbed run jumps to the next
     * stop from format, with wrapping and clipping governed by the format flags.
     */
    private int layoutLine(String text, List<LineInfo> lines, int tabIndex,
                           FontSpec font, RectangleF bounds,
                           StringFormat format)
    {
        RectangleF curBounds = bounds.copy();
		if (lines.isEmpty())
		{
			lines.add(new LineInfo());
		}

		// An empty list is seeded above; an empty last line gets an empty run at the bounds'
		// top-left, so the resume offset starts at 0.
		LineInfo currentLine = lines.get(lines.size() - 1);
		TextRun tabSeg = null;
		if (currentLine.segments.isEmpty())
		{
			tabSeg = new TextRun();
			tabSeg.x = curBounds.getX();
			tabSeg.y = curBounds.getY();
			currentLine.segments.add(tabSeg);
		}
		else
		{
			tabSeg = currentLine.segments.get(currentLine.segments.size() - 1);
		}

		// Resumes right after the last segment of the last line; −1 is returned once that offset
		// reaches the end of text.
		int segStart = tabSeg.start + tabSeg.text.length();
		if (segStart >= text.length())
		{
			return -1;
		}

		String strippedText;
		StringFormat clmFormat = (StringFormat)format.deepClone();
		// Bit 2 is cleared on a deep clone used for measuring; format itself keeps its flags.
		clmFormat.setFormatFlags(clmFormat.getFormatFlags() & ~2);

		strippedText = text.substring(segStart);
        // Line height is the measured height of a single space, so every segment and line step
        // uses the same value.
        SizeF sz = this.measureStringFull(" ", font, clmFormat, 999999f, 999999f, null);
        float lineHeight = sz.getHeight();
		// create next tab
		TextRun tab = new TextRun();
		tab.start = segStart;
		tab.x = tabSeg.x;
		tab.y = tabSeg.y;
		tab.height = lineHeight;

		// A leading space becomes its own one-character segment placed after the previous one.
		if (strippedText.startsWith(" "))
		{
			tab.text = strippedText.substring(0, 1);
			tab.x += tabSeg.advance;
		}
		else
		{
			// A newline opens a new line one line height down at the left edge; the newline itself
			// is skipped by incrementing start, and returning 0 resets the tab index for that
			// line.
			if (strippedText.startsWith("\n"))
			{
				// new line requested
				tab.start++;
				tab.x = curBounds.getX();
				tab.y += lineHeight;

				LineInfo newLine = new LineInfo();
				newLine.segments.add(tab);
				lines.add(newLine);
				return 0;
			}
			else
			{
				// find next end of tab: either space, eol or tab
                int tabLen = strippedText.length();

                // The run ends at the first space, newline or tab found after its first character,
                // whichever comes first. Example: "ab cd" gives "ab"; "\tab\tc" gives "\tab",
                // because the tab search skips index 0.
                int newLen = strippedText.indexOf(" ");
                if (newLen > 0)
                {
                    tabLen = newLen;
                }

                newLen = strippedText.indexOf("\n");
                if (newLen > 0 && newLen < tabLen)
                {
                    tabLen = newLen;
                }

                newLen = strippedText.substring(1).indexOf("\t") + 1;
                if (newLen > 0 && newLen < tabLen)
                {
                    tabLen = newLen;
                }
                tab.text = strippedText.substring(0, tabLen);

                tab.x += tabSeg.advance;
            }
        }

		// tabStart is a one-element array handed to getTabStops; whatever it holds afterwards is
		// added at the first stop of each cycle.
		float[] tabStart = {0};

		// remember already shifted tabs to avoid doing it again
		int currentTab = tabIndex;
		// Stops are distances from the last tabbed segment of the line, or from the left edge for
		// the first one, cycled by tabIndex.
		float[] tabs = format != null ? format.getTabStops(tabStart) : null;

		// Tab runs with no stops keep their tab character and are measured as they are; with stops
		// the tab is dropped from the text and the run is moved.
		if (tab.text.startsWith("\t"))
		{
			// check if we can use tab stops
			if (tabs == null || tabs.length <= 0)
			{
				// no tab stops defined - use tabbed characters length
				tab.advance = measureText(tab.text, font, clmFormat).getWidth();
			}
			else
			{
				// remove this tab from tab text
				tab.text = tab.text.substring(1);
				tab.start++;
				// we have already string without first tab
				tab.advance = measureText(tab.text, font, clmFormat).getWidth();

				// calculate new position
				float newX = tabs[tabIndex % tabs.length] +
								(currentLine.lastSegment == null ? curBounds.getX() : currentLine.lastSegment.x);

				// Example: stops {40, 40} with tabStart holding 10, first tab on a line starting
				// at 0: newX = 40 + 0 + 10 = 50; the next tab uses index 1 and the last tabbed
				// segment's x, giving 50 + 40 = 90.
				if (tabIndex % tabs.length == 0)
				{
					newX += tabStart[0];
				}

				// A stop to the right of the current position moves the run there and records the
				// gap as a tab width; otherwise horizontal text records 0 and stays put, while
				// vertical text is placed relative to the previous segment even if that moves it
				// left.
				if (newX > tab.x)
				{
					currentLine.tabWidths.add(newX - tab.x);
					tab.x = newX;
				}
				else
				{
					// for vertical text always try align tabs to text cursor
					if (format.isDirectionVertical())
					{
						newX = tabs[tabIndex % tabs.length] + tabSeg.x;

						if (tabIndex % tabs.length == 0)
						{
							newX += tabStart[0];
						}

						currentLine.tabWidths.add(newX - tab.x);
						tab.x = newX;
					}
					else
					{
						currentLine.tabWidths.add((float)0);
					}
				}
				// tabIndex advances only when a tab stop was used.
				currentLine.lastSegment = tab;

				tabIndex++;
				tab.tabbed = true;
			}
		}
		else
		{
			tab.advance = measureText(tab.text, font, clmFormat).getWidth();
		}
		// Ensures a last entry exists for the advance bookkeeping below.
		if (currentLine.tabWidths.isEmpty())
		{
			currentLine.tabWidths.add((float)0);

		}

		// Without wrapping, the segment is always added to the current line; only its width
		// bookkeeping and text trimming depend on the bounds.
		if (format.isNoWrap())
		{
			// without wrapping the segment always stays on the current line
			currentLine.segments.add(tab);

			if (tab.text.length() == 0)
			{
				return tabIndex;
			}

			// If it fits or clipping is off, the line width and the last tab width grow by the
			// advance.
			if (tab.x + tab.advance <= (curBounds.getWidth() + curBounds.getX()) || format.isNoClip())
			{
				// set rectangle for the last tab
				currentLine.width = (tab.x + tab.advance) - currentLine.segments.get(0).x;
				currentLine.tabWidths.set(currentLine.tabWidths.size() - 1,
											currentLine.tabWidths.get(currentLine.tabWidths.size() - 1) + tab.advance);
			}
			else
			{
				// outside user bounds but we need show it partially
				// adjust tab
				float tabStripAdv = format.isGenericTypographic() ? 0 : (float)0.463 * font.getSize();
				// Overflowing vertical text is trimmed to the longest prefix whose width plus
				// tabStripAdv still ends before the right edge; the first character is measured
				// first and prefixes from length 2 upward follow.
				float last = measureText(tab.text.substring(0, 1), font, clmFormat).getWidth();
				if (format.isDirectionVertical() && tab.x + last + tabStripAdv < curBounds.getWidth() + curBounds.getX())
				{
					float l;
					int i;
					for (i = 2; i < tab.text.length(); i++)
					{
						l = measureText(tab.text.substring(0, i), font, clmFormat).getWidth();
						if (tab.x + l + tabStripAdv < curBounds.getWidth() + curBounds.getX())
						{
							last = l;
						}
						else
						{
							break;
						}
					}
					tab.advance = last;
					tab.text = tab.text.substring(0, i - 1);

					// recalc line width with tab
					currentLine.width = (tab.x + tab.advance) - currentLine.segments.get(0).x;
					currentLine.tabWidths.set(currentLine.tabWidths.size() - 1,
											currentLine.tabWidths.get(currentLine.tabWidths.size() - 1) + tab.advance);
					return tabIndex;
				}
				else
				{
					// undo the tab shift of this segment
					if (tabIndex > currentTab)
					{
						// Otherwise the tab shift is undone: the tab width added for this run is
						// removed when tabIndex had advanced, and the index and tabbed flag go
						// back, while the run stays in the line.
						currentLine.tabWidths.remove(currentLine.tabWidths.size() - 1);
					}
					tab.tabbed = false;
					tabIndex = currentTab;
				}
			}
		}
		else
		{
			// With wrapping, a run that ends within the right edge joins the current line.
			if (tab.x + tab.advance <= curBounds.getWidth() + curBounds.getX())
			{
				// add space to current line
				currentLine.segments.add(tab);
				currentLine.width = (tab.x + tab.advance) - currentLine.segments.get(0).x;
				currentLine.tabWidths.set(currentLine.tabWidths.size() - 1,
											currentLine.tabWidths.get(currentLine.tabWidths.size() - 1) + tab.advance);
			}
			else if (tab.y + tab.height + lineHeight <= curBounds.getHeight() + curBounds.getY())
			{
				LineInfo nextLine = new LineInfo();

				// An overflowing run starts the next line at the left edge when it is untabbed,
				// follows a tabbed segment, or sits on a line with at most one segment. Otherwise
				// the previous segment is moved down to start the next line and the current run is
				// not stored, so the next call lays it out again after that segment.
				if (!tab.tabbed || tabSeg == null || tabSeg.tabbed || currentLine.segments.size() <= 1)
				{
					// the segment begins the next line
					tab.x = curBounds.getX();
					tab.y += lineHeight;
					nextLine.segments.add(tab);
					nextLine.width = tab.x + tab.advance - currentLine.segments.get(0).x;
					nextLine.tabWidths.add(tab.advance + 0);
				}
				else
				{
					// remove the previous segment
					currentLine.segments.remove(tabSeg);

					// recalc this line width
					currentLine.width -= tabSeg.advance;
					currentLine.tabWidths.set(currentLine.tabWidths.size() - 1,
												currentLine.tabWidths.get(currentLine.tabWidths.size() - 1) - tabSeg.advance);

					// Tab numbering restarts on the new line.
					tabIndex = 0; // reset tab numbers for next line
					tabSeg.x = currentTab < 0 ? curBounds.getX() + tabs[0] : curBounds.getX();
					tabSeg.y += lineHeight;

					// the previous segment begins the next line
					nextLine.segments.add(tabSeg);
					nextLine.width = tabSeg.x + tabSeg.advance - currentLine.segments.get(0).x;
					nextLine.tabWidths.add(tabSeg.advance + (currentTab < 0 ? tabs[0] : 0));
				}
				lines.add(nextLine);
			}
			else
			{
				// No room for another line: the run is cleared and −1 ends the layout loop.
				tab.text = "";
				tab.x = 0;
				tab.y = 0;
				tab.advance = 0;
				tab.height = 0;
				return -1;
			}
		}
		return tabIndex;
    }

    /**
     * Bounding box of the laid-out segments: width runs from each line's first x to its farthest
     * segment end, height from the first segment's top to the lowest segment bottom. Segments
     * whose end passes width are ignored. The result starts at 0,0, so x and y only change when a
     * segment lies below 0.
     */
    private static RectangleF measureLines(List<LineInfo> lines, float width)
    {
        RectangleF res = new RectangleF(0, 0, 0, 0);

        if (!lines.isEmpty() && !lines.get(0).segments.isEmpty())
        {
			float startY = lines.get(0).segments.get(0).y;
			for (LineInfo line : lines)
			{
				float startX = line.segments.isEmpty() ? 0 : line.segments.get(0).x;
				for (TextRun seg : line.segments)
				{
					// check that we have not out of limit text
					if (seg.x + seg.advance <= width)
					{
						if (res.getX() > seg.x)
						{
							res.setX(seg.x);
						}

						if (res.getY() > seg.y)
						{
							res.setY(seg.y);
						}

						if (res.getWidth() < (seg.x + seg.advance) - startX)
						{
							res.setWidth((seg.x + seg.advance) - startX);
						}

						if (res.getHeight() < (seg.y + seg.height) - startY)
						{
							res.setHeight((seg.y + seg.height) - startY);
						}
					}
				}
			}
        }
        return res;
    }

    /**
     * Measures text unconstrained (999999 on both axes): widest line advance by total used height,
     * swapped for vertical text, capped at 999999 unless clipping is off, and divided by the unit
     * scale. Example: in unit 3 at 96 dpi, an advance of 40 device units is reported as 30.
     */
    private SizeF measureText(String text, FontSpec font, StringFormat format)
    {
        if (text == null || text.isEmpty())
        {
            return SizeF.Empty.copy();
        }

		// The layouter uses the Graphics2D's FontRenderContext, so the current text antialiasing
		// and fractional-metrics hints affect the widths.
		TextLayouter layouter = new TextLayouter(this, text, font, graphics.getFontRenderContext(), format, 999999f, 999999f);

        float fontHeight;
        LineLayout line = layouter.nextLine();
        float maxw = 0f;
		while (line != null)
		{
            float w = line.primaryLayout.getAdvance();
            if (w > maxw)
            {
                maxw = w;
            }
            line = layouter.nextLine();
        }
        fontHeight = layouter.getUsedHeight();

        if (format != null && format.isDirectionVertical())
        {
            float tmp = fontHeight;
            fontHeight = maxw;
            maxw = tmp;
        }

        if (format == null || !format.isNoClip())
        {
            if (maxw > 999999)
            {
                maxw = 999999;
            }
            if (fontHeight > 999999)
            {
                fontHeight = 999999;
            }
        }

		return new SizeF((float)(maxw / unitScales[graphicsUnit]), (float)(fontHeight / unitScales[graphicsUnit]));
    }

    /**
     * Callers must make sure the stack holds a state; restoreState pops only after finding its
     * target on the stack.
     */
    private GraphicsState popSavedState()
    {
        GraphicsState result = savedStates;
        savedStates = savedStates.parent;
        return result;
    }

    /**
     * The new state is built from this object and becomes the top; pass it to restoreState to
     * return to it.
     */
    public final GraphicsState pushSavedState()
    {
        GraphicsState newSaveState = new GraphicsState(this, Matrix.IDENTITY, false);
        newSaveState.parent = savedStates;
        savedStates = newSaveState;
        return newSaveState;
    }

    /**
     * A state not on the stack is ignored. Otherwise every state above it and the state itself are
     * popped, then its fields are written back in order: composite mode, alpha interpolation, clip
     * region, interpolation, page scale, unit, render mode, origin, smoothing, path matrix,
     * Graphics2D transform, rendering quality, text antialias and Graphics2D clip.
     */
    public final void restoreState(GraphicsState savedState)
    {
        // find out if the saved state existed and then
        // restore all the states above it as well

        GraphicsState record = savedStates;
		boolean found = false;
        // The whole stack is scanned first, so a state from elsewhere leaves everything unchanged.
        while (record != null)
        {
			if (record == savedState)
			{
				found = true;
			}

			record = record.parent;
        }

        if (found)
        {
            // keep restoring states until we find the one we want
            while (true)
            {
                record = popSavedState();
                if (record == savedState)
                {
                    break;
                }
            }

            this.setCompositeMode(savedState.savedX);
            this.setAlphaInterpolation(savedState.savedY);
            this.setClip(savedState.smoothing);
            this.setInterpolationMode(savedState.compositing);
            this.pageScale = savedState.penWidth;
            this.setGraphicsUnit(savedState.startCap);
            this.renderMode = savedState.endCap;
            // A null translation throws after the earlier settings have already been applied.
            if (savedState.translation == null)
            {
                throw new ArgumentNullException("Argument cannot be null");
            }
            this.origin = savedState.translation;
            this.setSmoothingMode(savedState.joinStyle);
			this.setPathTransform(savedState.transform);
            Matrix inverse = savedState.inverseTransform;
            this.graphics.setTransform(inverse.getTransform());
            this.renderingQuality = savedState.lineCap;
            this.setTextAntialias(savedState.lineJoin);
            this.graphics.setClip(savedState.clip);
        }
    }

    /**
     * Fills path with brush through fillWithBrush.
     */
    public final void drawPathBrush(Brush brush, GraphicsPath path)
    {
        fillWithBrush(brush, path);
    }

    /**
     * The polygon of points is added to a new GraphicsPath and filled with brush.
     */
    public final void fillPolygonBrush(Brush brush, PointF[] points)
    {
        GraphicsPath path = new GraphicsPath(0);
        path.addPolygon(points);
        fillWithBrush(brush, path);
    }

    public final void fillRectBrush(Brush brush, RectangleF rect)
    {
        fillRectFloatBrush(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public final void fillRectIBrush(Brush brush, RectangleI rect)
    {
        fillRectIntBrush(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public final void fillRectIntBrush(Brush brush, int x, int y, int width, int height)
    {
        fillRectFloatBrush(brush, (float)x, (float)y, (float)width, (float)height);
    }

    /**
     * Clamp-mode texture brushes (wrap mode 4) get the rectangle cut to the texture image's extent
     * when the path matrix equals identity or is not typed as a pure uniform scale; the texture
     * transform is restored afterwards.
     */
    public final void fillRectFloatBrush(Brush brush, float x, float y, float width,
                                         float height)
    {
        // special case for clamp texture brushes: limit the rectangle to the texture
        if (brush instanceof TextureBrush &&
            ((TextureBrush)brush).getWrapMode() == 4)
        {
            Matrix savedState = ((TextureBrush)brush).getTextureTransform();
            try
            {
                if (matrix.copy().equals(Matrix.IDENTITY) ||
                    matrix.copy().getTransform().getType() !=
                    AffineTransform.TYPE_UNIFORM_SCALE)
                {
                    // Example: a 100 px wide texture with x 80 and width 50 gives width min(50,
                    // 20) = 20; with x 120 it gives −20 and nothing is drawn.
                    width = Math.min(width,
                                     ((TextureBrush)brush).getImage().getWidth() - x);
                    height = Math.min(height,
                                      ((TextureBrush)brush).getImage().getHeight() - y);
                    if (width <= 0 || height <= 0)
                    {
                        return;
                    }
                }

                fillWithBrush(brush, new java.awt.geom.Rectangle2D.Float(x, y, width, height));
            }
            finally
            {
                ((TextureBrush)brush).setTextureTransform(savedState);
            }
        }
        else
        {
            fillWithBrush(brush, new java.awt.geom.Rectangle2D.Float(x, y, width, height));
        }
    }

    /**
     * Region is a Shape, so it is filled like any path.
     */
    public final void fillRegion(Brush brush, Region region)
    {
        fillWithBrush(brush, region);
    }

    /**
     * Unbounded measurement: infinite width and height and no fit counts.
     */
    public final SizeF measureString(String text, FontSpec font, StringFormat format)
    {
		return this.measureStringFull(text, font, format, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }

    /**
     * Measures with the large default width and 999999 height, with isSWF set so TextLayouter
     * receives 0 as its last argument.
     */
    public final SizeF measureStringFormat(String text, FontSpec font,
                                                       int codePointsFitted,
                                                       StringFormat format)
    {
        return measureStringFull(text, font, format, 2.1474836E09F,
                                 999999f, null, false, true);
    }

    /**
     * Drops trailing spaces, tabs, CRs and LFs. Example: "ab \t" gives "ab", and a string made
     * only of these characters gives "". Null and empty input are returned unchanged.
     */
    private static String trimTrailingWhitespace(String text)
    {
        if (text != null && text.length() != 0)
        {
            int length = text.length();
            int end = length;
            while (length-- > 0 && (text.charAt(length) == ' ' || text.charAt(length) == '\t' ||
                                    text.charAt(length) == '\r' || text.charAt(length) == '\n'))
            {
                end = length;
            }
            return text.substring(0, end);
        }
        return text;
    }

    /**
     * Shortcut with underline mode and isSWF both off.
     */
    private SizeF measureStringFull(String text, FontSpec font, StringFormat format,
                                                float maxWidth, float maxHeight, int[] fit)
    {
        return measureStringFull(text, font, format, maxWidth, maxHeight,
                                 null, false, false);
    }

	/**
	 * Measures text in font under format within maxWidth × maxHeight and returns it in the current
	 * unit; when fit is given, fit[0] gets the line count and fit[1] the layouter's text offset.
	 * Symbol fonts, a trailing-space rule for one font name, generic typographic italic text and
	 * tab-stop layout are handled before the general TextLayouter pass.
	 */
	private SizeF measureStringFull(String text, FontSpec font, StringFormat format,
                                                float maxWidth, float maxHeight, int[] fit,
                                                boolean underlineMode, boolean isSWF)
    {
        if (fit != null)
        {
            fit[0] = 0;
            fit[1] = 0;
        }

        if (text == null || text.isEmpty())
        {
            return SizeF.Empty.copy();
        }

        if (font != null)
        {
            String fontName = font.getName();
            final String MS_SYMBOL_FONT_MASK = "\uF000";
            final String[] symbolFonts = SymbolFonts.getNames();
			int i = 0;

            // For fonts listed by SymbolFonts (matched ignoring case), every char is ORed with the
            // mask's character before measuring.
            for (String symbolFont : symbolFonts)
            {
                if (symbolFont.equalsIgnoreCase(fontName))
                {
                    char[] charText = text.toCharArray();
                    for (i = 0; i < charText.length; i++)
                    {
                        charText[i] |= MS_SYMBOL_FONT_MASK.charAt(0);
                    }

                    text = new String(charText);

                    break;
                }
            }

            fontName = font.getName();
            // For that font name, text longer than one char that ends in a space has the space
            // replaced by "i", so a glyph is measured in its place.
            if ("Calibri".equalsIgnoreCase(fontName) &&
                text != null && text.length() > 1 && text.endsWith(" "))
            {
                text = text.substring(0, text.length() - 1) + "i";
            }
        }

        // Generic typographic italic text is measured twice, italic and with style 0, on text with
        // trailing whitespace removed; the recursive calls pass underlineMode true so they skip
        // this branch. If the regular size exceeds the italic one by more than 1 along the text
        // direction, the italic size less a quarter of the font size is returned, else the regular
        // size.
        if (!underlineMode && format != null && format.isGenericTypographic() &&
            font.getStyle() == Font.ITALIC)
        {
            FontSpec nword = new FontSpec(font, 0);
            String trimmedText = trimTrailingWhitespace(text);

            SizeF stringSize = measureStringFull(trimmedText, font, format, maxWidth, maxHeight,
                                                 fit, true, isSWF);
            SizeF regularSize = measureStringFull(trimmedText, nword, format, maxWidth, maxHeight,
                                                  fit, true, isSWF);

			if (!format.isDirectionVertical())
            {
                if (regularSize.getWidth() > stringSize.getWidth() + 1)
                {
                    stringSize.setWidth(stringSize.getWidth() - font.getSize() / 4f);
                    return stringSize;
                }

                return regularSize;
            }
            else
            {
                if (regularSize.getHeight() > stringSize.getHeight() + 1)
                {
                    stringSize.setHeight(stringSize.getHeight() - font.getFont().getSize() / 4f);
                    return stringSize;
                }

                return regularSize;
            }
        }

        if (text == null || text.isEmpty())
        {
            return SizeF.Empty.copy();
        }

        // tabs are laid out separately when tab stops are set
        float[] tabStops;
        // Tab layout is used only when the text has a tab and the format defines stops other than
        // a single 0.
        final boolean changedForTab = format != null && text.contains("\t")
			&& (tabStops = format.getTabStops(new float[] {0 })).length != 0
			&& (tabStops.length != 1 || tabStops[0] != 0f);

        if (changedForTab)
        {
			List<LineInfo> lines = new ArrayList<LineInfo>();
			RectangleF bounds = new RectangleF(0, 0, maxWidth, maxHeight);
			int tabCnt = 0;
			// layoutLine returns −1 when done; any other value is the tab index for the next call.
			while (tabCnt >= 0)
			{
				tabCnt = layoutLine(text, lines, tabCnt, font, bounds, format);
			}
			RectangleF size = measureLines(lines, maxWidth);
			if (format.isDirectionVertical())
			{
				return new SizeF(size.getHeight(), size.getWidth());
			}
			else
			{
				return new SizeF(size.getWidth(), size.getHeight());
			}
        }

        // Non-positive widths are treated as the same large width measureStringFormat passes.
        if (maxWidth <= 0)
        {
            maxWidth = 2.1474836E09F;
        }

        // isSWF selects 0 and otherwise 1 for the layouter's last argument.
        TextLayouter layouter = new TextLayouter(this, text, font, graphics.getFontRenderContext(),
                                                 format, maxWidth, maxHeight, isSWF ? 0 : 1);
        float maxw = 0;
        int lines = 0;
		char lastChar = 0;
		LineLayout cpd = layouter.nextLine();
		while (cpd != null)
		{
            lines++;
            TextLayouter layouter1 = cpd.owner;
            float currentWidth;

            // Each line's width comes from the secondary layout when the layouter needs one, else
            // the primary; the full advance, trailing spaces included, is used when the format
            // measures trailing spaces and right-to-left direction and alignment code 2 are both
            // set or both unset, otherwise the visible advance.
            if (cpd.owner.needsSecondLayout())
            {
                if (cpd.owner.getFormat().isMeasureTrailingSpaces() &&
                    !(cpd.owner.getFormat().isDirectionRightToLeft() ^
                     cpd.owner.getFormat().getAlignment() == 2))
                {
                    currentWidth = cpd.secondaryLayout.getAdvance();
                }
                else
                {
                    currentWidth = cpd.secondaryLayout.getVisibleAdvance();
                }
            }
            else
            {
                if (cpd.owner.getFormat().isMeasureTrailingSpaces() &&
                    !(cpd.owner.getFormat().isDirectionRightToLeft() ^
                     cpd.owner.getFormat().getAlignment() == 2))
                {
                    currentWidth = cpd.primaryLayout.getAdvance();
                }
                else
                {
                    currentWidth = cpd.primaryLayout.getVisibleAdvance();
                }
            }

            currentWidth = layouter1.adjustLineSpacing(currentWidth);

            // lastChar is the final char of the widest line, used for the character-spacing
            // correction below.
            if (currentWidth > maxw)
            {
                lastChar = cpd.owner.currentLine.charAt(cpd.owner.currentLine.length() - 1);
                maxw = currentWidth;
            }

            cpd = layouter.nextLine();
        }

        float usedWidth;
        // Generic typographic formats subtract the vertical offset and add character spacing only
        // for text antialias code 3; other formats always add it, and a null format uses a new
        // StringFormat.
        if (format != null && format.isGenericTypographic())
        {
            usedWidth = maxw - TextLayouter.getVerticalOffset(format, font, maxw);

            // adjust for character spacing only for ClearType grid fitting
            if (textAntialias == 3)
            {
                usedWidth += TextLayouter.getCharSpacing(lastChar, graphics.getFontRenderContext(), font,
                                                         usedWidth);
            }
        }
        else
        {
			StringFormat layoutFormat = format == null ? new StringFormat() : format;
			float offsetWidth = maxw - TextLayouter.getVerticalOffset(layoutFormat, font, maxw);
			usedWidth = offsetWidth + TextLayouter.getCharSpacing(lastChar, graphics.getFontRenderContext(), font,
														  offsetWidth);
        }

        // No lines laid out: height = size + descent + leading and width = height × 0.463 × 1.028
        // + 0.463 × size. Example: size 10, descent 2 and leading 0 give height 12 and width ≈
        // 10.34; vertical text swaps the two, and a maxWidth below the large default replaces the
        // width.
        if (lines == 0)
        {
            // no lines were laid out, so estimate the size from the font metrics
            SizeF none2 = new SizeF(0f, 0f);
            Font fontc = font.getFont();
            LineMetrics lm = fontc.getLineMetrics(text, graphics.getFontRenderContext());
            none2.setHeight((font.getSize() + lm.getDescent() + lm.getLeading()));
            none2.setWidth(none2.getHeight() * 0.463f * 1.028f + 0.463f * font.getSize());

            if (format != null && format.isDirectionVertical())
            {
                final float tmp = none2.getWidth();
                none2.setWidth(none2.getHeight());
                none2.setHeight(tmp);
            }

            if (maxWidth < 2.1474836E09F)
            {
                return new SizeF(maxWidth, none2.getHeight());
            }
            else
            {
                return none2;
            }
        }

        // Height is what the layouter used across all lines.
        float usedHeight = layouter.getUsedHeight();
        if (font.isItalic() && font.getStyledFont().getItalicAngle() == 0.0f)
        {
            graphics.getFontMetrics(font.getStyledFont());
        }

        // Vertical text swaps the axes before clipping.
        if (format != null && format.isDirectionVertical())
        {
            float tmp = usedHeight;
            usedHeight = usedWidth;
            usedWidth = tmp;
        }

        // Clipped to maxWidth and maxHeight unless the format turns clipping off.
        if (format == null || !format.isNoClip())
        {
            if (usedWidth > maxWidth)
            {
                usedWidth = maxWidth;
            }
            if (usedHeight > maxHeight)
            {
                usedHeight = maxHeight;
            }
        }

        if (fit != null)
        {
            fit[0] = lines;
            fit[1] = layouter.getTextOffset();
        }

        // Both axes pass through convertForFont for the graphics and font units.
        return new SizeF(convertForFont(usedWidth, font), convertForFont(usedHeight, font));
    }

    /**
     * Returns value unchanged when the graphics unit is 1 or 2 or the font unit is 0 or 2;
     * otherwise converts from unit 2 into the graphics unit. Example: unit 3 with getScreenScale
     * at 96 turns 96 into 72.
     */
    private float convertForFont(float value, FontSpec font)
    {
        int srcUnits = this.graphicsUnit;
        int dstUnits = font.getUnit();
        if (srcUnits == 2 || srcUnits == 1 ||
            dstUnits == 2 || dstUnits == 0)
        {
            return value;
        }

        return convertUnits(2, srcUnits, value);
    }

    /**
     * Resets only the path matrix; the Graphics2D transform is untouched.
     */
    public final void resetTransform()
    {
        matrix.reset();
    }

    /**
     * Degrees are converted to radians and the rotation is combined with the path matrix through
     * setTransformState with order 0.
     */
    public final void rotate(float angle)
    {
        setTransformState(java.awt.geom.AffineTransform.getRotateInstance(Math.toRadians(angle)), 0);
    }

    /**
     * Returns a copy, in device space.
     */
    public final Region getClipRegion()
    {
        return clipRegion.copy();
    }

    /**
     * Replaces the clip area with region's area as given, without mapping it through the current
     * transform, and leaves the Graphics2D clip as it is.
     */
    public final void setClip(Region region)
    {
        clipRegion.getArea().reset();
        clipRegion.getArea().add(region.getArea());
    }

    /**
     * Maps clipArea through the current transform (changing the passed Area), merges it into
     * clipRegion by mode (0 replace, 1 intersect, 2 and 5 union, 3 exclusive or, 4 subtract,
     * others throw), then rebuilds the Graphics2D clip: the base is set first and the region
     * applied with clip(), so earlier Graphics2D clips do not pile up.
     */
    private void combineClip(Area clipArea, int combineMode)
    {
		java.awt.geom.AffineTransform curXf = currentTransform();
		if (!curXf.isIdentity())
		{
			clipArea.transform(curXf);
		}
        if (combineMode == 0)
        {
            clipRegion.getArea().reset();
            clipRegion.getArea().add(clipArea);
        }
        else
        {
            java.awt.geom.Area clip = clipRegion.getArea();
            switch(combineMode)
            {
                case 1:
                {
                    clip.intersect(clipArea);
                    break;
                }
                case 2:
                {
                    clip.add(clipArea);
                    break;
                }
                case 3:
                {
                    clip.exclusiveOr(clipArea);
                    break;
                }
                case 4:
                {
                    clip.subtract(clipArea);
                    break;
                }
                case 5:
                {
                    clip.add(clipArea);
                    break;
                }
                default:
                    throw new ArgumentException();
            }
        }

        // reset to the base clip before applying the clip region
        if (this.savedStates == null)
        {
            this.graphics.setClip(viewBounds);
        }
        else
        {
            // With saved states, the top state's clip is the base instead of viewBounds.
            GraphicsState record = savedStates;
            GraphicsState graphicsState = record;
            this.graphics.setClip(graphicsState.clip);
        }

        graphics.clip(clipRegion);
    }

    /**
     * Intersects only the Graphics2D clip; clipRegion stays as it is, and the next combineClip
     * resets the Graphics2D clip to its base.
     */
    public final void clipShape(Shape shape)
    {
        graphics.clip(shape);
    }

    /**
     * The offset is combined with the path matrix through setTransformState with order 0.
     */
    public final void translate(float x, float y)
    {
        setTransformState(java.awt.geom.AffineTransform.getTranslateInstance(x, y), 0);
    }

    /**
     * Copy of the clip region; when isVisible reports true it is returned as stored, otherwise
     * mapped back through the inverse of the current transform. A non-invertible transform raises
     * a RuntimeException.
     */
    public final Region getClip()
    {
        Region result = clipRegion.copy();
        if (clipRegion.isVisible(this))
        {
            return result;
        }

        java.awt.geom.AffineTransform curXf = currentTransform();
        if (!curXf.isIdentity())
        {
            try
            {
                java.awt.geom.AffineTransform tmp = curXf.createInverse();
                result.getArea().transform(tmp);
            }
            catch (java.awt.geom.NoninvertibleTransformException ex)
            {
                throw new RuntimeException(ex);
            }
        }

        return result;
    }

    /**
     * Mode 0 replaces the clip region with a clone of region's area mapped through the current
     * transform; cloning keeps region's own area unchanged.
     */
    public final void intersectClip(Region region)
    {
        if (region == null)
        {
            throw new ArgumentNullException("region");
        }
        combineClip((Area)region.getArea().clone(), 0);
    }

    /**
     * Bounds of the clip area mapped back to page space by the inverse current transform; a null
     * area falls back to Region.Infinite. Under rotation the bounds of the mapped bounds can be
     * larger than the clip itself.
     */
    public final RectangleF getClipBounds()
    {
        Shape shape = clipRegion.getArea();
        if (shape == null)
        {
            shape = Region.Infinite.getArea();
        }

        java.awt.geom.Rectangle2D clipRect = shape.getBounds2D();
        java.awt.geom.AffineTransform m = currentTransform();
        if (!m.isIdentity())
        {
            java.awt.geom.AffineTransform inv;
            try
            {
                inv = m.createInverse();
            }
            catch (java.awt.geom.NoninvertibleTransformException ex)
            {
                throw new RuntimeException(ex);
            }
            clipRect = inv.createTransformedShape(clipRect).getBounds2D();
        }

        return new RectangleF(clipRect);
    }

    /**
     * Anything other than the shared AlphaComposite.SrcOver instance reports 1.
     */
    public final int getCompositeMode()
    {
        if (graphics.getComposite() == AlphaComposite.SrcOver)
        {
            return 0;
        }
        else
        {
            return 1;
        }
    }

    /**
     * 0 selects source-over blending and any other value plain source copy.
     */
    public final void setCompositeMode(int value)
    {
        graphics.setComposite(value == 0
                                  ? AlphaComposite.SrcOver
                                  : AlphaComposite.Src);
    }

    public final int getAlphaInterpolation()
    {
		return alphaInterpolation;
    }


    /**
     * Codes 0, 3 and 4 select the default alpha interpolation hint, 1 speed and 2 quality; other
     * codes store −1 and leave the hint as it was.
     */
    public final void setAlphaInterpolation(int value)
    {
        RenderingHints rh = graphics.getRenderingHints();
        switch (value)
        {
            case 0:
            case 3:
            case 4:
                rh.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
                                  RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
                alphaInterpolation = value;
                break;
            case 1:
                rh.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
                                  RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
                alphaInterpolation = value;
                break;
            case 2:
                rh.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
                                  RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
                alphaInterpolation = value;
                break;
            default:
                alphaInterpolation = -1;
              break;
        }

        graphics.setRenderingHints(rh);
    }

    /**
     * Returns the target's horizontal resolution, or the screen dpi without a target; drawImageAt
     * and drawImageRegion compare it with image resolutions.
     */
    private float getImageWidth()
    {
        if (targetImage != null)
        {
            return targetImage.getHorizontalResolution();
        }
        else
        {
            return getScreenDpi();
        }
    }

    private float getImageHeight()
    {
        if (targetImage != null)
        {
            return targetImage.getVerticalResolution();
        }
        else
        {
            return getScreenDpi();
        }
    }

    /**
     * getImageHeight returns the bitmap's vertical resolution here because a target image is set;
     * units 0, 1 and 2 in convertUnits divide and multiply by this value.
     */
    private static float getScreenScale()
    {
        // taken once from the vertical resolution of a 1x1 bitmap's graphics
        if (screenScale == 0f)
        {
            Bitmap bm = new Bitmap(1, 1);
            AwtGraphics g = create(bm);
            g.getImageWidth();
            screenScale = g.getImageHeight();
        }

        return screenScale;
    }

    /**
     * Reads the code back from the hint: bilinear keeps codes 3, 6 and 2 and otherwise resets to
     * 3, bicubic keeps 4, 7 and 1 and otherwise resets to 4, nearest neighbour gives 5, and a
     * missing or other hint gives 0.
     */
    public final int getInterpolationMode()
    {
        RenderingHints rh = graphics.getRenderingHints();
        if (rh.containsKey(RenderingHints.KEY_INTERPOLATION))
        {
            Object val = rh.get(RenderingHints.KEY_INTERPOLATION);
            if (val == RenderingHints.VALUE_INTERPOLATION_BILINEAR)
            {
                if (interpolationMode.intValue() == 3 || interpolationMode.intValue() == 6 ||
                    interpolationMode.intValue() == 2)
                {
                    return interpolationMode;
                }
                interpolationMode = 3;
            }
            else if (val == RenderingHints.VALUE_INTERPOLATION_BICUBIC)
            {
                if (interpolationMode.intValue() == 4 || interpolationMode.intValue() == 7 ||
                    interpolationMode.intValue() == 1)
                {
                    return interpolationMode;
                }
                interpolationMode = 4;
            }
            else if (val == RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR)
            {
                interpolationMode = 5;
            }
            else
            {
                interpolationMode = 0;
            }
        }
        else
        {
            interpolationMode = 0;
        }
        return interpolationMode;
    }

    /**
     * Maps codes to AWT hints: 0, 1, 3 and 6 select bilinear, with 0 and 1 stored as 3; 2, 4 and 7
     * select bicubic, with 2 stored as 7; 5 selects nearest neighbour. −1 and unknown codes throw
     * ArgumentException. Example: setInterpolationMode(2) followed by getInterpolationMode()
     * returns 7.
     */
    public final void setInterpolationMode(int mode)
    {
        RenderingHints rh = graphics.getRenderingHints();
        switch (mode)
        {
            case -1:
                throw new ArgumentException();
            case 0:
            case 1:
            case 3:
            case 6:
                interpolationMode = mode != 1 && mode != 0 ? mode : 3;
                rh.put(RenderingHints.KEY_INTERPOLATION,
                                  RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                break;
            case 2:
            case 4:
            case 7:
                interpolationMode = mode == 2 ? 7 : mode;
                rh.put(RenderingHints.KEY_INTERPOLATION,
                                  RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                break;
            case 5:
                interpolationMode = mode;
                rh.put(RenderingHints.KEY_INTERPOLATION,
                                  RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
                break;
            default:
                    throw new ArgumentException();
        }
        graphics.setRenderingHints(rh);
    }

    public final float getPageScale()
    {
        return pageScale;
    }

    /**
     * Stored only; takes effect in transformScale while graphicsUnit is not 1.
     */
    public final void setPageScale(float scale)
    {
        this.pageScale = scale;
    }

    public final int getGraphicsUnit()
    {
        return this.graphicsUnit;
    }

    /**
     * 0 throws ArgumentException; other values are stored unchecked and later used as indexes into
     * unitScales.
     */
    public final void setGraphicsUnit(int units)
    {
        if (units == 0)
        {
            throw new ArgumentException("Bad argument", "value");
        }

        this.graphicsUnit = (int)units;
    }

    /**
     * Applies xf first, then a uniform scale of pageScale × unitScales[graphicsUnit]. Unit 1, or a
     * combined scale within Float.MIN_VALUE of 1, returns xf itself. Example: unit 3 at 96 dpi
     * with page scale 2 gives 2 × 1.333 ≈ 2.667, so a point that xf maps to 10,0 lands at about
     * 26.67,0.
     */
    public static java.awt.geom.AffineTransform transformScale(java.awt.geom.AffineTransform
        xf, int graphicsUnit, float pageScale)
    {
        java.awt.geom.AffineTransform unitMatrix = null;
        if (graphicsUnit != 1)
        {
            double combinedScale = (double)(pageScale) *
                                   unitScales[graphicsUnit];
            if (Math.abs(combinedScale - 1) > Float.MIN_VALUE)
            {
                unitMatrix = java.awt.geom.AffineTransform.getScaleInstance(combinedScale, combinedScale);
            }
        }

        if (unitMatrix != null)
        {
            unitMatrix.concatenate(xf);
        }
        else
        {
            unitMatrix = xf;
        }

        return unitMatrix;
    }

    /**
     * Path matrix with unit and page scale added: the world-to-device map the stroke, fill and
     * clip methods use.
     */
    private java.awt.geom.AffineTransform currentTransform()
    {
        return transformScale(this.matrix.copy().getTransform(), this.graphicsUnit, this.pageScale);
    }

    public final int getRenderMode()
    {
        return renderMode;
    }

    /**
     * Stored without checks; codes 2 and 4 disable transform folding through isTransformEnabled.
     */
    public final void setRenderMode(int value)
    {
        renderMode = value;
    }

    public final PointI getOrigin()
    {
        return this.origin;
    }

    /**
     * Codes derived from hints: antialiasing on gives 2 with quality rendering, 1 with speed
     * rendering and 4 otherwise; antialias default gives 0; anything else, including no antialias
     * hint, gives 3.
     */
    public final int getSmoothingMode()
    {
        RenderingHints rh = graphics.getRenderingHints();
        if (rh.containsKey(RenderingHints.KEY_ANTIALIASING))
        {
            Object val = rh.get(RenderingHints.KEY_ANTIALIASING);
            if (val == RenderingHints.VALUE_ANTIALIAS_ON)
            {
                if (rh.containsKey(RenderingHints.KEY_RENDERING))
                {
                    val = rh.get(RenderingHints.KEY_RENDERING);
                    if (val == RenderingHints.VALUE_RENDER_QUALITY)
                    {
                        return 2;
                    }
                    else if (val == RenderingHints.VALUE_RENDER_SPEED)
                    {
                        return 1;
                    }
                }

                return 4;
            }
            else if (val == RenderingHints.VALUE_ANTIALIAS_DEFAULT)
            {
                return 0;
            }
        }

        return 3;
    }

    /**
     * Codes 0, 2 and 4 turn antialiasing on, with 0 and 2 also setting a rendering hint; code 3
     * removes both keys; −1 throws and unknown codes only re-apply the current hints.
     */
    public final void setSmoothingMode(int value)
    {
        RenderingHints rh = graphics.getRenderingHints();
        switch (value)
        {
            case -1:
                throw new ArgumentException("Invalid parameter used.");
            case 0:
                rh.put(RenderingHints.KEY_RENDERING,
                                  RenderingHints.VALUE_RENDER_DEFAULT);
                break;
            case 1:
                rh.put(RenderingHints.KEY_RENDERING,
                                  RenderingHints.VALUE_RENDER_SPEED);
            case 3:
                if (rh.containsKey(RenderingHints.KEY_ANTIALIASING))
                {
                    rh.remove(RenderingHints.KEY_ANTIALIASING);
                }
                if (rh.containsKey(RenderingHints.KEY_RENDERING))
                {
                    rh.remove(RenderingHints.KEY_RENDERING);
                }
                break;
            case 2:
                rh.put(RenderingHints.KEY_RENDERING,
                                  RenderingHints.VALUE_RENDER_QUALITY);
                break;
            default:
                break;
        }

        switch (value)
        {
            case 0:
            case 2:
            case 4:
                rh.put(RenderingHints.KEY_ANTIALIASING,
                                  RenderingHints.VALUE_ANTIALIAS_ON);
                break;
            default:
                break;
        }

        graphics.setRenderingHints(rh);
    }

    public final int getRenderingQuality()
    {
        return renderingQuality;
    }

    public final void setRenderingQuality(int value)
    {
        this.renderingQuality = value;
    }

    public final int getTextAntialias()
    {
        return this.textAntialias;
    }

    /**
     * The code is stored first, then mapped: 0, 2, 3, 4 and 5 turn text antialiasing on, with 2, 4
     * and 5 adding fractional metrics; 1 sets the default; other codes change no hint.
     */
    public final void setTextAntialias(int quality)
    {
		this.textAntialias = quality;
        RenderingHints rh = graphics.getRenderingHints();
        switch (quality)
        {
            case 0:
                rh.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                                  RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                break;
            case 1:
                rh.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                                  RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
                break;
            case 2:
            case 5:
                rh.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                                  RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                rh.put(RenderingHints.KEY_FRACTIONALMETRICS,
                                  RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                break;
            case 3:
                rh.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                                  RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                break;
            case 4:
                rh.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                                  RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                rh.put(RenderingHints.KEY_FRACTIONALMETRICS,
                                  RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                break;
            default:
                break;
        }

        graphics.setRenderingHints(rh);
    }

    public final Matrix getPathTransform()
    {
        return this.matrix.copy();
    }

    /**
     * Null throws NullPointerException and a non-invertible matrix ArgumentException; otherwise
     * its values are written into the existing matrix object with copyTo.
     */
    public final void setPathTransform(Matrix m)
    {
        if (m == null)
        {
            throw new java.lang.NullPointerException("Value of 'value' cannot be null");
        }

        if (!m.isInvertible())
        {
            throw new ArgumentException("Value of 'value' is invalid");
        }
        m.copyTo(this.matrix);
    }

    /**
     * Wraps the Graphics2D device transform, not the path matrix.
     */
    public final Matrix getTransformMatrix()
    {
        return Matrix.wrap(graphics.getTransform());
    }

    /**
     * Appends at to the Graphics2D transform; the path matrix is unchanged, and the draw methods
     * fold this transform in when they draw.
     */
    public final void applyTransform(java.awt.geom.AffineTransform at)
    {
        graphics.transform(at);
    }

    /**
     * The image-sized base clip rectangle, not the current clip.
     */
    public final Shape getViewBounds()
    {
        return this.viewBounds;
    }

    /**
     * Merges transform into the path matrix through Matrix.concatenate with the given order code;
     * rotate and translate pass 0.
     */
    private void setTransformState(java.awt.geom.AffineTransform transform, int order)
    {
        Matrix.concatenate(this.matrix.getTransform(), transform, order);
    }
}
