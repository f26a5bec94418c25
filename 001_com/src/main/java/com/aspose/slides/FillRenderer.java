/*
 * Turns a fill description into a drawable Paint (createPaint) or Brush (createBrush): solid
 * colour, gradient, tiled picture, pattern bitmap or picture stretched over the bounds. State
 * comes from one of two places. applyFormat reads a FillFormat plus shape geometry. initFromParams
 * and applyParam instead fold a chain of FillParamSource items in order, passing a base colour
 * along in a one-element array. The with... methods deep-clone the renderer and change only the
 * copy. Bounds, centre, rotation and flip flags feed every create method, and those methods also
 * write back into bounds (a zero size becomes 1) and, for metafile pictures, into shapeBounds.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.internal.ported.system.runtime.core.lang.helpers.ByteBox;
import com.aspose.slides.internal.ported.system.runtime.core.lang.helpers.Enumerables;
import com.aspose.slides.internal.ported.system.runtime.core.lang.helpers.ExceptionHelper;
import com.aspose.slides.internal.ported.system.runtime.core.lang.helpers.ExceptionInfo;
import com.aspose.slides.internal.ported.system.runtime.core.lang.helpers.FloatBox;
import com.aspose.slides.internal.ported.system.runtime.core.lang.helpers.IntegerBox;
import com.aspose.slides.render.geom.Polygon;
import com.aspose.slides.render.imaging.CropRect;
import com.aspose.slides.render.paint.ColorConverter;
import com.aspose.slides.render.paint.ColorStop;
import com.aspose.slides.render.paint.LinearGradientPaint;
import com.aspose.slides.render.paint.Paint;
import com.aspose.slides.render.paint.PathGradientPaint;
import com.aspose.slides.render.paint.SolidPaint;
import com.aspose.slides.render.paint.TexturePaint;
import com.aspose.slides.render.paint.Transform;
import com.aspose.slides.runtime.lang.TypeHelper;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.DeepCloneable;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.runtime.system.IntegerHelper;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.runtime.system.MathUtil;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.runtime.system.drawing.Bitmap;
import com.aspose.slides.drawing.core.Brush;
import com.aspose.slides.runtime.system.drawing.Brushes;
import com.aspose.slides.runtime.system.drawing.Color;
import com.aspose.slides.runtime.system.drawing.Image;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.runtime.system.drawing.Rectangle;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.core.SolidBrush;
import com.aspose.slides.drawing.render.TextureBrush;
import com.aspose.slides.runtime.system.drawing.drawing2d.ColorBlend;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.drawing.geometry.LinearGradientBrush;
import com.aspose.slides.runtime.system.drawing.drawing2d.Matrix;
import com.aspose.slides.drawing.geometry.PathGradientBrush;
import com.aspose.slides.runtime.system.drawing.imaging.ImageFormat;
import com.aspose.slides.runtime.system.drawing.imaging.Metafile;
import com.aspose.slides.runtime.system.io.MemoryStream;

import java.util.Iterator;

/**
 * Holds every fill setting as plain fields, with -1 (or -101 for the focus) meaning "unset". The
 * public getters turn unset values into defaults, so code that reads fields directly sees the
 * sentinels while callers of the getters never do. deepClone goes through copyState, which copies
 * field by field.
 */
final class FillRenderer implements DeepCloneable, Cloneable {

    /**
     * Public constant of 72 dots per inch. createDefaultBrush passes the same number as a literal,
     * while createDefaultPaint uses 96.
     */
    public static final float defaultDpi = 72;
    private Color solidColor = new Color();
    private Color secondaryColor = new Color();
    /**
     * Presence flags for the two colours: getSolidColor and getSecondaryColor return Color.empty()
     * while their flag is false, and only the setters raise them. Setting the Color fields
     * directly without the flag would leave them invisible to the getters.
     */
    private boolean hasSolidColor;
    private boolean hasSecondaryColor;
    /**
     * Angle in degrees applied around centerPoint by the create methods. It is 0 when the fill
     * rotates with the shape. Otherwise it is minus the shape rotation, negated once more when
     * exactly one flip is set: a 30 degree shape gives -30, or +30 when flipped on one axis only.
     */
    private float rotationAngle;
    private boolean flipHorizontal;
    private boolean flipVertical;
    /**
     * Frame rectangle the fill covers. createPaint, createBrush and createGradientBrush overwrite
     * a zero width or height here with 1, so the change persists after the first create call.
     */
    private RectangleF bounds = new RectangleF();
    /**
     * Source rectangle of the picture in image pixels, used as the divisor when a stretched fill
     * maps the picture onto bounds. It is set by getImageData (whole image), by a picture param
     * (cropped size) and by the placeholder branch (16 by 16). The metafile branches of
     * createPaint and createBrush rewrite it to the cropped area.
     */
    private RectangleF shapeBounds = new RectangleF();
    /**
     * Tile rectangle of a gradient, in fractions of the fill rectangle; applyTo scales it onto the
     * real rectangle in the gradient builders.
     */
    private FillRect gradientPath = new FillRect();
    /**
     * Focus rectangle in fractions of the fill rectangle. The default puts a zero-size focus at
     * the centre (0.5, 0.5), so centerX in the gradient builders becomes rect.x + 0.5 * width.
     */
    private FillRect gradientFocus = new FillRect(0.5f, 0.5f, 0, 0);
    /**
     * Shape selector for non-linear gradients. The gradient builders replace the path with the
     * tile rectangle for 1 and with an enclosing ellipse for 2, and drop the rotation for 3.
     */
    private byte gradientShapeType = 0;
    /**
     * -1 means unset; getGradientType then reports 2.
     */
    private short gradientType;
    private short gradientDegree;
    private short gradientFillAngle;
    /**
     * Focus in percent, read as -100..100. The unset marker is -101 because -1 is a valid focus,
     * and getGradientFillFocus returns 0 for anything below -100.
     */
    private short gradientFillFocus;
    /**
     * When true, getGradientAngle bends the angle by the aspect ratio of bounds; when false the
     * raw angle plus 90 is used.
     */
    private boolean isGradientRotated;
    /**
     * Sorted map from Float position (0..1) to Color. Null means "no explicit stops", and
     * buildColorSteps then builds a two-stop list from the solid and secondary colours.
     */
    private SortedList gradientStops;
    private short gradientStyle;
    /**
     * Raw pattern code, -1 when unset. getPatternStyle converts it through PatternStyleConverter,
     * and getPatternImage uses it when no picture is available.
     */
    private byte patternStyleCode;
    /**
     * An explicit picture id wins in getPictureId and getImageName; with -1 the imageKey is used
     * instead.
     */
    private int pictureId = -1;
    private String imageKey;
    private short fillType;
    private GraphicsPath fillPath;
    private ImageSource imageData;
    private Picture picture;
    /**
     * Alignment code 0..8 used to place the first tile; 0 and any unlisted code keep the top-left
     * corner of the area.
     */
    private byte tileAlignment = 0;
    /**
     * Wrap mode handed to the texture paint or brush for tiled fills.
     */
    private int pictureMode = 0;
    /**
     * Scale factors and pixel offsets for tiled fills only. The picture branch of applyParam sets
     * them when the fill mode is not 1, and the stretched branch ignores them.
     */
    private float scaleX = 1;
    private float scaleY = 1;
    private float offsetX;
    private float offsetY;
    /**
     * Sources given to the params constructor, returned as is by getFillParams. copyState clones
     * the array but not the items.
     */
    private FillParamSource[] fillParams;
    /**
     * Crop fractions (percent / 100) for left, right, top and bottom, set only by a picture param.
     * The stretched metafile branches use them to shrink shapeBounds.
     */
    private CropRect cropRectangle;

    /**
     * Boxed code pairs in which 0 to 3 keep their value and -1 becomes 0. applyParam looks up the
     * picture's flip mode here to get pictureMode, so an unset flip mode falls back to 0.
     */
    private static final ObjectTable tileAlignmentMap = new ObjectTable(new Object[] {
            IntegerBox.box(0), IntegerBox.box(0),
            IntegerBox.box(1), IntegerBox.box(1),
            IntegerBox.box(2), IntegerBox.box(2),
            IntegerBox.box(3), IntegerBox.box(3),
            IntegerBox.box(-1), IntegerBox.box(0) });

    /**
     * Alignment pairs in which 0 to 8 keep their value and -1 becomes 0. Applied to the picture
     * alignment to fill tileAlignment.
     */
    private static final ObjectTable pictureAlignmentMap = new ObjectTable(new Object[] { ByteBox.box(
            (byte) 0), ByteBox.box((byte) 0), ByteBox.box((byte) 1),
            ByteBox.box((byte) 1), ByteBox.box((byte) 2),
            ByteBox.box((byte) 2), ByteBox.box((byte) 3),
            ByteBox.box((byte) 3), ByteBox.box((byte) 4),
            ByteBox.box((byte) 4), ByteBox.box((byte) 5),
            ByteBox.box((byte) 5), ByteBox.box((byte) 6),
            ByteBox.box((byte) 6), ByteBox.box((byte) 7),
            ByteBox.box((byte) 7), ByteBox.box((byte) 8),
            ByteBox.box((byte) 8), ByteBox.box((byte) -1),
            ByteBox.box((byte) 0) });

    /**
     * Gradient shape pairs in which 0 to 3 keep their value and -1 becomes 0. Applied in the
     * GradientFormatEx branch of applyParam to set gradientShapeType.
     */
    private static final ObjectTable gradientShapeMap = new ObjectTable(new Object[] {
            ByteBox.box((byte) 0), ByteBox.box((byte) 0),
            ByteBox.box((byte) 1), ByteBox.box((byte) 1),
            ByteBox.box((byte) 2), ByteBox.box((byte) 2),
            ByteBox.box((byte) 3), ByteBox.box((byte) 3),
            ByteBox.box((byte) -1), ByteBox.box((byte) 0) });

    /**
     * Works from an explicit rectangle. rotation, flipH and flipV only reach the fill when the
     * format does not rotate with the shape (see applyFormat).
     */
    public FillRenderer(FillFormat format, RectangleF rect, float rotation,
            boolean flipH, boolean flipV,
            GraphicsPath fillPath) {
        applyFormat(format, rect.copy(), rotation, flipH, flipV, fillPath);
    }

    /**
     * Shortcut that reads the fill format from the shape itself and forwards to the next
     * constructor.
     */
    public FillRenderer(Shape shape, float rotation, GraphicsPath fillPath) {
        this(shape.getFillFormat(), shape, rotation, fillPath);
    }

    /**
     * Uses the shape's unrotated box as bounds, so the shape's rotation is never baked into the
     * rectangle. It comes back only through rotationAngle and the flip flags.
     */
    public FillRenderer(FillFormat format, Shape shape, float rotation,
            GraphicsPath fillPath) {
        applyFormat(format,
                new RectangleF(shape.getUnrotatedX(), shape.getUnrotatedY(),
                        shape.getUnrotatedWidth(), shape.getUnrotatedHeight()),
                rotation, shape.getFlipHorizontal(), shape.getFlipVertical(), fillPath);
    }

    /**
     * Runs applyFormat with a null format to reset every field to its unset value and a zero
     * rectangle, then fixes fill type 1 so the create methods take the solid branch. copyState
     * also uses this constructor to get a blank copy.
     */
    public FillRenderer(Color color) {
        applyFormat(null, new RectangleF(0, 0, 0, 0), 0, false, false, null);
        hasSolidColor = true;
        color.copyTo(solidColor);
        fillType = 1;
    }

    /**
     * Fill type 5 sends createPaint and createBrush down the stretched-picture branch. picture
     * stays null, so getImageData returns this imageData unchanged.
     */
    public FillRenderer(ImageSource imageData, RectangleF rect) {
        applyFormat(null, rect.copy(), 0, false, false, null);
        this.imageData = imageData;
        fillType = 5;
    }

    public FillRenderer(RenderContext context, FillParamSource[] sources) {
        initFromParams(context, sources);
    }

    /**
     * Resets the colour flags and sentinel fields, then copies the frame rectangle and centre
     * before applying the sources. Each source changes only the fields it knows about, so a later
     * source overrides what an earlier one set.
     */
    private void initFromParams(RenderContext context, FillParamSource[] sources) {
        fillPath = context.getFillPath();
        hasSolidColor = false;
        hasSecondaryColor = false;
        gradientType = -1;
        gradientDegree = -1;
        gradientFillAngle = -1;
        gradientFillFocus = -101;
        gradientStyle = -1;
        patternStyleCode = -1;
        pictureId = -1;
        fillType = -1;

        context.getFrame().getRectangle().copyTo(bounds);
        centerPoint = new PointF(context.getFrame().getCenterX(), context.getFrame()
                .getCenterY());

        fillParams = sources;
        ColorHsl color = null;
        for (FillParamSource p : sources) {
            // applyParam receives a one-element array so that a FillSourceRef can replace the base
            // colour. Reading it back here hands the new colour to the next source; the first
            // source starts with null.
            ColorHsl[] colors = { color };
            applyParam(context, colors, p);
            color = colors[0];
        }

    }

    /**
     * Sets bounds and the centre (midpoint of rect), resets every sentinel, then reads the format.
     * Example: rect (10, 20, 100, 50) gives centre (60, 45).
     */
    private void applyFormat(FillFormat format, RectangleF rect, float rotation,
            boolean flipH, boolean flipV, GraphicsPath fillPath) {
        rect.copyTo(bounds);
        float centerX = rect.getX() + rect.getWidth() / 2;
        float centerY = rect.getY() + rect.getHeight() / 2;
        centerPoint = new PointF(centerX, centerY);
        this.fillPath = fillPath;
        hasSolidColor = false;
        hasSecondaryColor = false;
        gradientType = -1;
        gradientDegree = -1;
        gradientFillAngle = -1;
        gradientFillFocus = -101;
        isGradientRotated = true;
        gradientStyle = -1;
        patternStyleCode = -1;
        pictureId = -1;
        fillType = -1;

        // With no format, fillType stays -1. getFillType reports that as 0, so the create methods
        // fall into their default branch and return a no-fill paint or brush.
        if ((Object) format == null) {
            gradientStops = null;
        } else {

            if (!format.getRotateWithShape()) {
                rotationAngle = -rotation;
                flipHorizontal = flipH;
                flipVertical = flipV;
                if (flipH ^ flipV)
                    rotationAngle = -rotationAngle;
            } else {
                rotationAngle = 0;
            }

            // fillType must be stored before the switch: loadPictureFill checks it as a
            // precondition and throws unless it is 3, 4 or 5.
            fillType = (short) format.getType();

            switch (format.getType()) {
            case 2:
                setSolidColor(format.getForeColorValue().copy());
                setSecondaryColor(format.getBackColorValue().copy());
                setGradientType(format.getGradientColorType());
                setGradientDegree(format.getGradientDegree());
                setGradientFillAngle(format.getGradientFillAngle());
                setGradientFillFocus(format.getGradientFillFocus());

                // Only gradient fills take a private deep clone of the path; the other types keep
                // the reference stored above.
                this.fillPath = ((fillPath != null) ? ((GraphicsPath) fillPath
                        .deepClone()) : null);

                setGradientStyle(format.getGradientStyle());
                // The stops list is kept as returned by the format, without copying;
                // getGradientStops and copyState deep-clone on the way out.
                gradientStops = format.getGradientStops();
                break;

            case 3:
                loadPictureFill(format);
                break;

            case 4:
                setSolidColor(format.getForeColorValue().copy());
                setSecondaryColor(format.getBackColorValue().copy());
                // Type 4 needs both colours and the picture, because getPatternImage recolours the
                // picture's pixels with them.
                loadPictureFill(format);
                break;

            case 5:
                loadPictureFill(format);
                break;

            default:
                // Any other type keeps only the two colours; createPaint and createBrush decide
                // from fillType how to draw them.
                setSolidColor(format.getForeColorValue().copy());
                setSecondaryColor(format.getBackColorValue().copy());
                break;
            }
        }
    }

    /**
     * Grows the rectangle outward to whole units. Example: left 1.3, right 4.7 gives left 1, right
     * 5, width 4.
     */
    private static RectangleF floorBounds(RectangleF rect) {
        int left = (int) MathUtil.floor(rect.getLeft());
        int top = (int) MathUtil.floor(rect.getTop());
        int right = (int) MathUtil.ceiling(rect.getRight());
        int bottom = (int) MathUtil.ceiling(rect.getBottom());
        return new RectangleF(left, top, right - left, bottom - top);
    }

    /**
     * Rounds each edge on its own and rebuilds the size from the rounded edges. Example: left 1.3,
     * right 4.7 gives left 1, right 5, width 4.
     */
    private static RectangleF roundBounds(RectangleF rect) {
        int left = (int) MathUtil.round(rect.getLeft());
        int top = (int) MathUtil.round(rect.getTop());
        int right = (int) MathUtil.round(rect.getRight());
        int bottom = (int) MathUtil.round(rect.getBottom());
        return new RectangleF(left, top, right - left, bottom - top);
    }

    // Rotates the path points (or the rectangle corners) around the given centre and returns their bounding box.
    private static RectangleF transformBounds(GraphicsPath path,
            RectangleF rect, float angle, float centerX, float centerY) {

        Matrix matrix = new Matrix();
        matrix.rotateAt(angle, new PointF(centerX, centerY));

        PointF[] points;

        // A path with more than two points supplies its own points, so the box follows the real
        // outline; otherwise the four corners of rect are used.
        if ((path != null) && (path.getPointCount() > 2)) {
            int count = path.getPointCount();

            points = (PointF[]) AbstractArray.unwrap(AbstractArray.createInstance(
                    TypeHelper.typeOf(PointF.class), count));

            PointF[] pathPoints = path.getPathPoints();
            for (int i = 0; i < count; i++) {
                pathPoints[(i)].copyTo((points[i]));
            }
        } else {
            points = new PointF[] {
                    new PointF(rect.getLeft(), rect.getTop()),
                    new PointF(rect.getRight(), rect.getTop()),
                    new PointF(rect.getRight(), rect.getBottom()),
                    new PointF(rect.getLeft(), rect.getBottom()) };
        }
        // Points are rotated in place before the extremes are taken.
        matrix.transformPoints(points);

        // The extremes start from the first point. Example: rect (0, 0, 10, 0) turned 90 degrees
        // about (5, 0) gives points (5, -5) and (5, 5), so the box is x 5, width 0, y -5, height
        // 10.
        float minX = points[0].getX(), maxX = points[0].getX();
        float minY = points[0].getY(), maxY = points[0].getY();

        for (int i = 1; i < AbstractArray.wrap(points).getLength(); i++) {
            if (minX > points[i].getX()) {
                minX = points[i].getX();
            }

            if (maxX < points[i].getX()) {
                maxX = points[i].getX();
            }

            if (minY > points[i].getY()) {
                minY = points[i].getY();
            }

            if (maxY < points[i].getY()) {
                maxY = points[i].getY();
            }
        }
        return new RectangleF(minX, minY, maxX - minX, maxY - minY);
    }

    /**
     * Works on a deep clone, leaving this renderer unchanged. The sources are applied in array
     * order with the base colour starting as black HSL (0, 0, 0), and a FillSourceRef can change
     * it for the sources after it. Null or empty sources return a plain clone.
     */
    public FillRenderer withParams(RenderContext context, FillParamSource[] sources) {
        FillRenderer copy = (FillRenderer) deepClone();
        if (!((sources == null) || (AbstractArray.wrap(sources).getLength() == 0))) {

            ColorHsl color = new ColorHsl(0, 0, 0);
            for (int i = 0; i < (AbstractArray.wrap(sources).getLength()); i++) {
                ColorHsl[] colors = { color };

                copy.applyParam(context, colors, sources[i]);
                color = colors[0];
            }
        }
        return copy;
    }

    /**
     * Same as withParams for one source; a null source returns a plain clone.
     */
    public FillRenderer withParam(RenderContext context, FillParamSource source) {
        FillRenderer copy = (FillRenderer) deepClone();
        if (source != null) {
            ColorHsl color = new ColorHsl(0, 0, 0);
            ColorHsl[] colors = { color };
            copy.applyParam(context, colors, source);
            color = colors[0];
        }
        return copy;
    }

    /**
     * Replaces only the bounds on the clone. Centre, rotation and flips keep the values of this
     * renderer.
     */
    public FillRenderer withShapeFrame(ShapeFrameEx frame) {
        FillRenderer copy = (FillRenderer) this.deepClone();
        frame.getRectangle().copyTo(copy.bounds);
        return copy;
    }

    /**
     * Chooses a branch by the runtime type of item and writes the result into this renderer's
     * fields. colors[0] is the base colour passed to every resolve call, and only a FillSourceRef
     * changes it. A null item does nothing; an unknown type throws PptException.
     */
    public void applyParam(RenderContext context, ColorHsl[] colors, FillParamSource item) {
        if ((Object) item == null)
            return;

        if ((item instanceof FillFormatEx)) {
            FillFormatEx fillFormatEx = (FillFormatEx) item;

            // Fill type -1 returns at once, so the rotateWithShape handling below is skipped too.
            switch (fillFormatEx.fillType) {
            case -1:
                return;
            case 0:
                fillType = 0;
                break;
            case 1:
                fillType = 1;
                setSolidColor(fillFormatEx.solidFillColor.resolve(context.getColorContext(), colors[0]).toColor().copy());
                break;
            case 2:
                // Gradient and picture data are handled by calling applyParam again with the
                // nested format, so they go through the same branches as standalone items.
                applyParam(context, colors, fillFormatEx.getGradientFormat());
                break;
            case 3:
                // Pattern fills become local fill type 4 and take fore colour, back colour and the
                // pattern code, all of which getPatternImage uses.
                fillType = 4;
                setSolidColor(fillFormatEx.patternFormat.getForeColorFormat().resolve(context.getColorContext(), colors[0]).toColor().copy());
                setSecondaryColor(fillFormatEx.patternFormat.getBackColorFormat().resolve(context.getColorContext(), colors[0]).toColor().copy());
                patternStyleCode = fillFormatEx.patternFormat.getPatternStyle();
                break;
            case 4:
                applyParam(context, colors, fillFormatEx.getPictureFillFormat());
                break;
            default:
                break;
            }

            // -1 leaves rotation and flips untouched; 1 sets the angle to 0 but keeps the current
            // flips. Any other value takes minus the frame rotation and copies the frame flips,
            // negating once more for a single flip. Example: rotation 45 with flipV only gives
            // -45, then +45.
            if (fillFormatEx.rotateWithShape != -1) {
                if (fillFormatEx.rotateWithShape == 1) {
                    rotationAngle = 0;
                } else {
                    if (FloatUtil.isZero(context.getFrame().getRotation())) {
                        rotationAngle = 0;
                    } else {
                        rotationAngle = -context.getFrame().getRotation();
                    }
                    flipHorizontal = context.getFrame().getFlipH();
                    flipVertical = context.getFrame().getFlipV();
                    if (flipHorizontal ^ flipVertical)
                        rotationAngle = -rotationAngle;
                }
            }
        }

        else if ((item instanceof LineFillFormatEx)) {
            LineFillFormatEx lineFillFormatEx = ((LineFillFormatEx) (item));
            switch (lineFillFormatEx.fillType) {
            case -1:
                return;
            case 0:
                fillType = 0;
                break;
            case 1:
                fillType = 1;
                setSolidColor(lineFillFormatEx.solidFillColor.resolve(context.getColorContext(), colors[0]).toColor().copy());
                break;
            case 2:
                // With fewer than two stops a gradient cannot be built, so the line falls back to
                // a solid fill in the base colour.
                if (lineFillFormatEx.getGradientFormat().gradientStops.getCount() < 2) {
                    fillType = 1;
                    setSolidColor(colors[0].toColor().copy());
                    break;
                }
                fillType = 2;
                // Shape -1 or 0 selects style 1, the linear branch of the gradient builders.
                // Shapes 1 and 2 take a style of 2 to 6 from the direction, and styles 2 to 5 put
                // the gradient centre on a corner of the rectangle. Shape 3 takes the context's
                // fill path.
                switch (lineFillFormatEx.getGradientFormat().getGradientShape()) {
                case -1:
                case 0:
                    gradientStyle = 1;
                    break;
                case 1:
                case 2:

                    switch (lineFillFormatEx.getGradientFormat().getGradientDirection()) {

                    case 0: {
                        gradientStyle = 2;
                        break;
                    }
                    case 1: {
                        gradientStyle = 3;
                        break;
                    }
                    case 2: {
                        gradientStyle = 4;
                        break;
                    }
                    case 3: {
                        gradientStyle = 5;
                        break;
                    }
                    case 4: {
                        gradientStyle = 6;
                        break;
                    }
                    default:
                        break;
                    }
                    break;
                case 3:

                    fillPath = context.getFillPath();
                    break;
                default:
                    break;
                }
                // Focus 0 with style 1 or 6 makes buildColorSteps mirror the stops; for styles 2
                // to 5 the same focus leaves them as they are.
                gradientFillFocus = 0;
                // Angle in whole degrees, shifted by 90 and moved into 0..359 when negative.
                // Example: linearAngle -135 gives -45, stored as 315. getGradientAngle adds
                // another 90 later.
                gradientFillAngle = (short) (int) (lineFillFormatEx.getGradientFormat().linearAngle + 90.0F);
                if (FloatUtil.isZero(gradientFillAngle))
                    gradientFillAngle = 0;

                if (gradientFillAngle < 0) {
                    gradientFillAngle += 360;
                }

                // A positive scaled flag makes getGradientAngle correct the angle for the aspect
                // ratio of bounds.
                isGradientRotated = lineFillFormatEx.getGradientFormat().linearScaled > 0;

                // Builds a fresh list keyed by Float position, resolving every stop colour against
                // the current base colour.
                gradientStops = new SortedList();
                Iterator enumerator = Enumerables.getIterator(lineFillFormatEx
                        .getGradientFormat().gradientStops);

                while (enumerator.hasNext()) {
                    GradientStopEx gst = (GradientStopEx) enumerator.next();
                    gradientStops.addItem(FloatBox.box(gst.getPosition()), gst.getColor()
                            .resolve(context.getColorContext(), colors[0]).toColor().copy());
                }

                gradientType = 3;
                break;
            case 3:
                fillType = 4;
                setSolidColor(lineFillFormatEx.patternFormat.getForeColorFormat().resolve(context.getColorContext(), colors[0]).toColor().copy());
                setSecondaryColor(lineFillFormatEx.patternFormat.getBackColorFormat().resolve(context.getColorContext(), colors[0]).toColor().copy());
                patternStyleCode = lineFillFormatEx.patternFormat.getPatternStyle();
                break;
            default:
                break;
            }
        }

        else if ((item instanceof ColorFormatEx)) {
            ColorFormatEx colorFormatEx = (ColorFormatEx) item;
            if (colorFormatEx.getColorType() == -1)
                return;
            setSolidColor(colorFormatEx.resolve(context.getColorContext(), colors[0]).toColor().copy());
        }

        else if ((item instanceof GradientFormatEx)) {
            GradientFormatEx gradientFormatEx = ((GradientFormatEx) (item));

            fillType = 2;
            // Looks the shape code up in gradientShapeMap, turning -1 into 0.
            gradientShapeType = (Byte) gradientShapeMap.get(ByteBox
                    .box((gradientFormatEx.getGradientShape())));

            switch (gradientFormatEx.getGradientShape()) {
            case -1:
            case 0:
                gradientStyle = 1;
                break;
            case 1:
            case 2:
                gradientStyle = 6;
                // The tile and fill-to rectangles are shared with the format object, not copied.
                gradientPath = gradientFormatEx.tileRect;
                gradientFocus = gradientFormatEx.fillToRect;
                break;
            case 3:
                fillPath = context.getFillPath();
                gradientStyle = 6;
                gradientPath = gradientFormatEx.tileRect;
                gradientFocus = gradientFormatEx.fillToRect;
                break;
            default:
                break;
            }

            // A negative focus width or height is clamped to 0 in a new FillRect, so the rectangle
            // shared with the format keeps its values.
            if ((Object) gradientFocus != null) {
                if ((gradientFocus.getWidth() < 0) || (gradientFocus.getHeight() < 0)) {
                    gradientFocus = new FillRect(gradientFocus.getX(), gradientFocus.getY(),
                            MathUtil.max(gradientFocus.getWidth(), 0), MathUtil.max(
                                    gradientFocus.getHeight(), 0));
                }
            }

            gradientFillFocus = 0;
            gradientFillAngle = (short) (int) (gradientFormatEx.linearAngle + 90.0F);
            if (FloatUtil.isZero(gradientFillAngle))
                gradientFillAngle = 0;

            if (gradientFillAngle < 0) {
                gradientFillAngle += 360;
            }

            isGradientRotated = gradientFormatEx.linearScaled > 0;

            // An empty stop list keeps whatever stops were set before. When none were set,
            // buildColorSteps later builds two stops from the colours.
            if (gradientFormatEx.gradientStops.getCount() != 0)
                gradientStops = gradientFormatEx.createColorSteps(context.getColorContext(), colors[0]);

            gradientType = 3;
        }

        else if ((item instanceof PictureFillFormatEx)) {
            PictureFillFormatEx pictureFillFormatEx = (PictureFillFormatEx) item;
            if (pictureFillFormatEx.getPicture().getImage() != null) {

                // Left plus right and top plus bottom crop, in percent. A total of exactly 100
                // becomes a ratio of 0.99 to keep the division finite.
                float leftRightPercentage = pictureFillFormatEx.getCropRight() + pictureFillFormatEx.getCropLeft();

                float topBottomPercentage = pictureFillFormatEx.getCropBottom() + pictureFillFormatEx.getCropTop();

                float adjustedWidthRatio = ((leftRightPercentage == 100) ? 0.99f : 1 - leftRightPercentage / 100);
                float adjustedHeightRatio = ((topBottomPercentage == 100) ? 0.99f : 1 - topBottomPercentage / 100);

                // Size of the whole uncropped picture at the scale of bounds. Example: crops of 10
                // and 15 give a ratio of 0.75, so bounds width 300 becomes 400.
                RectangleF calculatedRect = new RectangleF(0, 0,
                        bounds.getWidth() / adjustedWidthRatio, bounds.getHeight() / adjustedHeightRatio);

                // Requests the image at the tile rectangle size scaled from that uncropped size,
                // resolved against the current colour context and base colour.
                imageData = pictureFillFormatEx
                        .getPicture()
                        .createImageSource(
                                context.getRenderingOptions(),
                                gradientPath.applyTo(calculatedRect.copy()).getSize()
                                        .toSize(), context.getImageCache(), context.getColorContext(), colors[0]);

                // The crop applied to the image's pixel size becomes shapeBounds, the source area
                // the stretched branches map onto bounds.
                pictureFillFormatEx.applyCrop(
                        imageData.getWidth(), imageData.getHeight()).copyTo(shapeBounds);

                imageKey = imageData.getKey();

                cropRectangle = new CropRect(
                        pictureFillFormatEx.getCropLeft() / 100.0,
                        pictureFillFormatEx.getCropRight() / 100.0,
                        pictureFillFormatEx.getCropTop() / 100.0,
                        pictureFillFormatEx.getCropBottom() / 100.0);
            } else {
                // With no image a 16 by 16 placeholder bitmap and matching shapeBounds are used,
                // so the create methods still get an image and a nonzero divisor.
                imageData = new ImageSource(new Bitmap(16, 16), "dummy");
                shapeBounds = new RectangleF(0, 0, 16, 16);
            }

            pictureId = -1;
            // Fill mode 1 selects the stretched branch (fill type 5). Any other mode tiles (fill
            // type 3) and copies alignment, flip mode, offsets and scales through the lookup
            // tables.
            if (pictureFillFormatEx.getPictureFillMode() == 1) {
                fillType = 5;
            } else {
                fillType = 3;
                tileAlignment = (Byte) pictureAlignmentMap.get(ByteBox
                        .box(pictureFillFormatEx.getAlignment()));

                pictureMode = (Integer) tileAlignmentMap.get(IntegerBox
                        .box(pictureFillFormatEx.getFlipMode()));

                offsetX = (float) (pictureFillFormatEx.getOffsetX());
                offsetY = (float) (pictureFillFormatEx.getOffsetY());

                scaleX = pictureFillFormatEx.getScaleX();
                scaleY = pictureFillFormatEx.getScaleY();
            }

        }

        else if ((item instanceof ColorHsl)) {
            ColorHsl colo = (ColorHsl) item;
            setSolidColor(colo.toColor().copy());
        } else if ((item instanceof FillSourceRef)) {
            FillSourceRef pc = (FillSourceRef) item;

            if ((Object) pc.color != null)
                colors[0] = pc.color;

            applyParam(context, colors, pc.source);

        } else {
            throw new PptException(StringHelper.format(
                    "Internal error: Can't use {0} as FillParam source.", new Object[] { ObjectHelper.getType(item) }));
        }
    }

    /**
     * Returns the stored instance itself when set; the code in this class copies it before
     * changing or passing it on.
     */
    public Color getSolidColor() {
        if (hasSolidColor)
            return solidColor;
        else
            return Color.empty();
    }

    public void setSolidColor(Color value) {
        hasSolidColor = true;
        value.copyTo(solidColor);
    }

    public Color getSecondaryColor() {
        if (hasSecondaryColor)
            return secondaryColor;
        else
            return Color.empty();
    }

    public void setSecondaryColor(Color value) {
        hasSecondaryColor = true;
        value.copyTo(secondaryColor);
    }

    /**
     * Unset gradient type reads as 2; only type 1 triggers the darken or lighten rule in
     * createGradientBrush and buildColorSteps.
     */
    public int getGradientType() {
        if (gradientType >= 0) {
            return gradientType;
        }
        return 2;
    }

    public void setGradientType(int value) {
        gradientType = (short) value;
    }

    public int getGradientDegree() {
        if (gradientDegree >= 0) {
            return gradientDegree;
        }
        return 0;
    }

    public void setGradientDegree(int value) {
        gradientDegree = (short) value;
    }

    public int getGradientFillAngle() {
        if (gradientFillAngle >= 0) {
            return gradientFillAngle;
        }
        return 0;
    }

    public void setGradientFillAngle(int value) {
        gradientFillAngle = (short) value;
    }

    /**
     * Accepts -100..100 as stored and reports 0 for the -101 marker.
     */
    public int getGradientFillFocus() {
        if (gradientFillFocus >= -100) {
            return gradientFillFocus;
        }
        return 0;
    }

    public void setGradientFillFocus(int value) {
        gradientFillFocus = (short) value;
    }

    public int getGradientStyle() {
        if (gradientStyle >= 0) {
            return gradientStyle;
        }
        return 0;
    }

    public void setGradientStyle(int value) {
        gradientStyle = (short) value;
    }

    /**
     * Returns a deep clone, so buildColorSteps and outside callers can change the list without
     * touching this renderer.
     */
    public SortedList getGradientStops() {
        if ((Object) gradientStops != null) {
            return (SortedList) gradientStops.deepClone();
        }
        return null;
    }

    /**
     * Copies only entries with a Float key and a Color value and drops the others without notice.
     * An empty input gives an empty list, not null, so buildColorSteps will not fall back to the
     * two-colour default.
     */
    public void setGradientStops(SortedList value) {
        if ((Object) value == null) {
            gradientStops = null;
        } else {
            int count = value.size();
            SortedList lst = new SortedList(count);
            for (int i = 0; i < count; i++) {
                Object key = value.getKey(i);
                Object val = value.getByIndex(i);

                if ((key instanceof Float) && (val instanceof Color)) {
                    lst.addItem(key, val);
                }

            }
            gradientStops = lst;
        }
    }

    public byte getGradientShapeType() {
        return gradientShapeType;
    }

    public void setGradientShapeType(byte value) {
        gradientShapeType = value;
    }

    public GraphicsPath getFillPath() {
        return fillPath;
    }

    /**
     * Converts the stored raw code on each call; setPatternStyle converts the other way.
     */
    public int getPatternStyle() {
        return PatternStyleConverter.toPatternStyle(patternStyleCode);
    }

    public void setPatternStyle(int value) {
        patternStyleCode = PatternStyleConverter.toStyleCode(value);
    }

    public byte getPatternStyleCode() {
        return patternStyleCode;
    }

    public void setPatternStyleCode(byte value) {
        patternStyleCode = value;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float value) {
        scaleX = value;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float value) {
        scaleY = value;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float value) {
        offsetX = value;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float value) {
        offsetY = value;
    }

    public byte getAlignment() {
        return tileAlignment;
    }

    public void setAlignment(byte value) {
        tileAlignment = value;
    }

    /**
     * Calls getImage first so that imageData is loaded from the picture before its resolution is
     * read. The tile size is the pixel size scaled to dpi and by the scale factors, with 96 used
     * when the image asks for the default resolution. Example: a 192 by 96 image at 96 dpi with
     * dpi 72 gives a tile of 144 by 72.
     */
    public RectangleF computeTileBounds(float dpi) {
        getImage();

        float subrectX = bounds.getX();
        float subrectY = bounds.getY();

        float verticalResolution = imageData.getVerticalResolution();
        float horizontalResolution = imageData.getHorizontalResolution();

        if (imageData.useDefaultResolution()) {
            verticalResolution = 96;
            horizontalResolution = 96;
        }

        float height = (imageData.getImage().getHeight() * dpi / verticalResolution * scaleY);

        float width = (imageData.getImage().getWidth() * dpi / horizontalResolution * scaleX);

        // Codes 1, 2 and 3 centre horizontally, right-align and centre vertically. Codes 4 to 8
        // combine these with the bottom edge, and other codes keep the top-left corner. Example:
        // the 144 by 72 tile with code 4 in bounds (0, 0, 200, 100) starts at (28, 14).
        switch (tileAlignment) {
        case 1:
            subrectX = bounds.getLeft() + (bounds.getWidth() - width) / 2;
            break;
        case 2:
            subrectX = bounds.getRight() - width;
            break;
        case 3:
            subrectY = bounds.getTop() + (bounds.getHeight() - height) / 2;
            break;
        case 4:
            subrectX = bounds.getLeft() + (bounds.getWidth() - width) / 2;
            subrectY = bounds.getTop() + (bounds.getHeight() - height) / 2;
            break;
        case 5:
            subrectX = bounds.getRight() - width;
            subrectY = bounds.getTop() + (bounds.getHeight() - height) / 2;
            break;
        case 6:
            subrectY = bounds.getBottom() - height;
            break;
        case 7:
            subrectX = bounds.getLeft() + (bounds.getWidth() - width) / 2;
            subrectY = bounds.getBottom() - height;
            break;
        case 8:
            subrectX = bounds.getRight() - width;
            subrectY = bounds.getBottom() - height;
            break;
        default:
            break;
        }

        return new RectangleF(subrectX, subrectY, width, height);
    }

    /**
     * Without an explicit id, the key's hash with the sign bit cleared gives a non-negative id. -1
     * means there is neither an id nor a key.
     */
    public int getPictureId() {
        if (pictureId >= 0)
            return pictureId;
        if ((imageKey != null))
            return (int) (imageKey.hashCode() & 0x7FFFFFFF);
        else
            return -1;
    }

    public void setPictureId(int value) {
        pictureId = value;
    }

    /**
     * Formats an explicit id with the "x" format string; otherwise returns the image key, which
     * may be null.
     */
    public String getImageName() {
        if (pictureId >= 0)
            return IntegerHelper.toString(pictureId, "x");
        else
            return imageKey;
    }

    /**
     * The -1 marker reads as 0, which the create methods send to their no-fill default.
     */
    public int getFillType() {
        if (fillType >= 0)
            return fillType;
        else
            return 0;
    }

    public void setFillType(int value) {
        fillType = (short) value;
    }

    public RectangleF getBounds() {
        return bounds;
    }

    public void setBounds(RectangleF r) {
        r.copyTo(bounds);
    }

    public RectangleF getShapeBounds() {
        return shapeBounds;
    }

    public FillRect getGradientPath() {
        return gradientPath;
    }

    public FillRect getGradientFocus() {
        return gradientFocus;
    }

    public int getPictureMode() {
        return pictureMode;
    }

    /**
     * Declared here but set in applyFormat and initFromParams. Java runs field initialisers before
     * constructor bodies, so those values are kept.
     */
    private PointF centerPoint = new PointF();

    public PointF getCenter() {
        return centerPoint;
    }

    public void setCenter(PointF center) {
        center.copyTo(centerPoint);
    }

    public float getRotation() {
        return rotationAngle;
    }

    public void setRotation(float value) {
        rotationAngle = value;
    }

    /**
     * Uses 96 dpi, unlike createDefaultBrush, which uses 72.
     */
    public Paint createDefaultPaint() {
        return createPaint(96.0F);
    }

    /**
     * Widens a zero width or height to 1 and writes that back through setBounds before choosing a
     * branch, so later calls see the new bounds.
     */
    public Paint createPaint(float dpi) {
        float width = getBounds().getWidth();
        float height = getBounds().getHeight();
        if (getBounds().getWidth() == 0.0F) {
            width = 1.0F;
        }
        if (getBounds().getHeight() == 0.0F) {
            height = 1.0F;
        }
        setBounds(new RectangleF(getBounds().getLocation().copy(), new SizeF(width, height)));
        switch (getFillType()) {
        case 1:
            return createSolidPaint();
        case 2:
            return createGradientPaint();
        case 3:
            try {
                // When rotated, tiles are placed against the box of the path, or of bounds, turned
                // by -rotationAngle around the centre; the paint transform below turns by
                // +rotationAngle.
                RectangleF rect = rotationAngle == 0.0F ? this.bounds
                        : transformBounds(fillPath, this.bounds.copy(), -rotationAngle, centerPoint.getX(), centerPoint.getY()).copy();
                Image image = getImage();
                TexturePaint paint = new TexturePaint(getImageBytes());
                float x = rect.getX();
                float y = rect.getY();
                float horizontalResolution = image.getHorizontalResolution();
                float verticalResolution = image.getVerticalResolution();
                if (getImageData().useDefaultResolution()) {
                    verticalResolution = 96.0F;
                    horizontalResolution = 96.0F;
                }
                // Tile size in output units, as in computeTileBounds; the alignment switch that
                // follows uses the same codes with rect in place of bounds.
                float tileWidth = image.getWidth() * dpi / horizontalResolution * scaleX;
                float tileHeight = image.getHeight() * dpi / verticalResolution * scaleY;
                switch (getAlignment()) {
                case 1:
                    x = rect.getLeft() + (rect.getWidth() - tileWidth) / 2.0F;
                    break;
                case 2:
                    x = rect.getRight() - tileWidth;
                    break;
                case 3:
                    y = rect.getTop() + (rect.getHeight() - tileHeight) / 2.0F;
                    break;
                case 4:
                    x = rect.getLeft() + (rect.getWidth() - tileWidth) / 2.0F;
                    y = rect.getTop() + (rect.getHeight() - tileHeight) / 2.0F;
                    break;
                case 5:
                    x = rect.getRight() - tileWidth;
                    y = rect.getTop() + (rect.getHeight() - tileHeight) / 2.0F;
                    break;
                case 6:
                    y = rect.getBottom() - tileHeight;
                    break;
                case 7:
                    x = rect.getLeft() + (rect.getWidth() - tileWidth) / 2.0F;
                    y = rect.getBottom() - tileHeight;
                    break;
                case 8:
                    x = rect.getRight() - tileWidth;
                    y = rect.getBottom() - tileHeight;
                    break;
                default:
                    break;
                }
                paint.setWrapMode(getPictureMode());
                // Rotations under 0.1 degree are skipped. A larger one turns the paint around the
                // centre: move the centre to the origin, rotate, move back.
                if (MathUtil.abs(getRotation()) > 0.1) {
                    paint.getTransform().translate(getCenter().getX(), getCenter().getY(), 0);
                    paint.getTransform().rotate(getRotation(), 0);
                    paint.getTransform().translate(-getCenter().getX(), -getCenter().getY(), 0);
                }
                // Flips mirror about the centre; the factor for an axis is -1 when flipped and 1
                // otherwise.
                if (this.flipHorizontal || this.flipVertical) {
                    paint.getTransform()
                            .multiply(FlipMatrixHelper.createFlipTransform(this.flipHorizontal ? -1.0F : 1.0F,
                                    this.flipVertical ? -1.0F : 1.0F, centerPoint.getX(), getCenter().getY()), 0);
                }
                // Moves to the tile origin plus the offsets, then scales pixels to dpi and the
                // tile scale. The calls run in the order rotate, flip, move, scale; changing that
                // order changes where the tiles land.
                paint.getTransform().translate(x + getOffsetX(), y + getOffsetY(), 0);
                paint.getTransform().scale(dpi / horizontalResolution * scaleX, dpi / verticalResolution * scaleY);
                return paint;
            } catch (Exception e) {
                ErrorReporter.report(e);
                return createSolidPaint();
            }
        case 4:
            try {
                // The pattern bitmap is written to an in-memory BMP for the paint. Both the stream
                // and the bitmap are released in finally blocks even if saving fails.
                Bitmap bitmap = (Bitmap) getPatternImage();
                TexturePaint paint;
                try {
                    MemoryStream stream = new MemoryStream();
                    try {
                        bitmap.save(stream, ImageFormat.bmp());
                        paint = new TexturePaint(stream.getBuffer());
                    } finally {
                        if (stream != null) {
                            stream.dispose();
                        }
                    }
                } finally {
                    if (bitmap != null) {
                        bitmap.dispose();
                    }
                }
                paint.setTransform(new Transform());
                if (MathUtil.abs(getRotation()) > 0.1) {
                    paint.getTransform().translate(getCenter().getX(), getCenter().getY(), 0);
                    paint.getTransform().rotate(getRotation(), 0);
                    paint.getTransform().translate(-getCenter().getX(), -getCenter().getY(), 0);
                }
                if (this.flipHorizontal || this.flipVertical) {
                    paint.getTransform()
                            .multiply(FlipMatrixHelper.createFlipTransform(this.flipHorizontal ? -1.0F : 1.0F,
                                    this.flipVertical ? -1.0F : 1.0F, centerPoint.getX(), getCenter().getY()), 0);
                }
                // Pattern pixels are laid out at a base of 72 dpi and scaled to the target dpi.
                paint.getTransform().scale(dpi / 72.0F, dpi / 72.0F);
                return paint;
            } catch (Exception e) {
                ErrorReporter.report(e);
                return createSolidPaint();
            }
        case 5:
            try {
                RectangleF rect = rotationAngle == 0.0F ? this.bounds
                        : transformBounds(fillPath, this.bounds.copy(), -rotationAngle, centerPoint.getX(), centerPoint.getY()).copy();
                Image image = getImage();
                Metafile metafile = (Metafile) TypeHelper.asType(image, Metafile.class);
                byte[] bytes;
                if (metafile != null) {
                    // Metafiles are rendered to a raster image of the cropped size first.
                    MemoryStream stream = new MemoryStream();
                    // A metafile is drawn into a raster at the size of shapeBounds and stored as
                    // PNG. shapeBounds then shrinks to the cropped size, with x and y becoming the
                    // crop offset from its old origin, so every call shrinks it again.
                    metafile.getScaledImage((int) shapeBounds.getWidth(), (int) shapeBounds.getHeight(), null, null)
                            .save(stream, ImageFormat.png());
                    bytes = stream.toArray();
                    stream.dispose();
                    metafile.dispose();
                    RectangleF cropped = cropRectangle.applyTo(shapeBounds);
                    shapeBounds.setWidth(cropped.getWidth());
                    shapeBounds.setHeight(cropped.getHeight());
                    shapeBounds.setX(cropped.getX() - shapeBounds.getX());
                    shapeBounds.setY(cropped.getY() - shapeBounds.getY());
                } else {
                    bytes = getImageBytes();
                }
                TexturePaint paint = new TexturePaint(bytes, 4);
                if (MathUtil.abs(getRotation()) > 0.1) {
                    float centerX = getCenter().getX();
                    float centerY = getCenter().getY();
                    paint.getTransform().translate(centerX, centerY, 0);
                    paint.getTransform().rotate(getRotation(), 0);
                    paint.getTransform().translate(-centerX, -centerY, 0);
                }
                // Makes sure a transform exists before the flip and the mapping below are applied
                // to it.
                if (paint.getTransform() == null) {
                    paint.setTransform(new Transform());
                }
                if (this.flipHorizontal || this.flipVertical) {
                    paint.getTransform()
                            .multiply(FlipMatrixHelper.createFlipTransform(this.flipHorizontal ? -1.0F : 1.0F,
                                    this.flipVertical ? -1.0F : 1.0F, centerPoint.getX(), getCenter().getY()), 0);
                }
                // Maps the shapeBounds area of the image onto rect: move by minus the shapeBounds
                // origin, scale by the size ratio, move to the rect origin. Example: rect (100,
                // 50, 200, 100) and shapeBounds (10, 20, 400, 200) give a ratio of 0.5, and source
                // point (10, 20) lands at (100, 50).
                paint.getTransform().translate(rect.getX(), rect.getY(), 0);
                paint.getTransform().scaleOrdered(rect.getWidth() / getShapeBounds().getWidth(),
                        rect.getHeight() / getShapeBounds().getHeight(), 0);
                paint.getTransform().translate(-getShapeBounds().getX(), -getShapeBounds().getY(), 0);
                return paint;
            } catch (Exception e) {
                ErrorReporter.report(e);
                return createSolidPaint();
            }
        default:
            // Unknown or unset fill types draw nothing.
            return new SolidPaint(ColorConverter.toJavaColor(Color.noFill().copy()));
        }
    }

    public Paint createSolidPaint() {
        return new SolidPaint(ColorConverter.toJavaColor(getSolidColor().copy()));
    }

    /**
     * Works on a local rectangle with zero sizes widened to 1 and leaves bounds unchanged, unlike
     * createPaint.
     */
    public Paint createGradientPaint() {
        float width = getBounds().getWidth();
        float height = getBounds().getHeight();
        if (getBounds().getWidth() == 0.0F) {
            width = 1.0F;
        }
        if (getBounds().getHeight() == 0.0F) {
            height = 1.0F;
        }
        RectangleF rect = new RectangleF(getBounds().getLocation().copy(), new SizeF(width, height));
        float angle = getGradientAngle();
        // The stops come from buildColorSteps(true), which always yields a list, using explicit
        // stops or two from the colours.
        ColorBlend blend = FillFormat.createColorBlend(buildColorSteps(true));
        // Style 1 is linear. With rotation or a flip the gradient direction is mirrored: a
        // horizontal flip negates the cosine and a vertical flip negates the sine. Example: 30
        // degrees with flipH becomes atan2(sin 30, -cos 30) = 150 degrees.
        if (getGradientStyle() == 1) {
            RectangleF gradientRect = bounds.copy();
            if (MathUtil.abs(rotationAngle) > 0.1 || this.flipHorizontal || flipVertical) {
                double radians = angle / 180.0 * Math.PI;
                double cos = MathUtil.cos(radians);
                double sin = MathUtil.sin(radians);
                if (this.flipHorizontal) {
                    cos = -cos;
                }
                if (flipVertical) {
                    sin = -sin;
                }
                float flippedAngle = (float) (MathUtil.atan2(sin, cos) * 180.0 / Math.PI);
                // Takes the box of the flattened path, or of bounds, turned by -rotationAngle,
                // then turns that box by -flippedAngle. A zero-height line across the centre at
                // the box width, turned back by flippedAngle + rotationAngle, then gives the
                // gradient axis. Each side is kept at least 1.
                if (fillPath != null) {
                    GraphicsPath path = (GraphicsPath) fillPath.deepClone();
                    path.flatten();
                    transformBounds(path, bounds.copy(), -rotationAngle, getCenter().getX(), getCenter().getY()).copyTo(gradientRect);
                    transformBounds(null, gradientRect.copy(), -flippedAngle, getCenter().getX(), getCenter().getY()).copyTo(gradientRect);
                    path.dispose();
                } else {
                    transformBounds(null, bounds.copy(), -rotationAngle, getCenter().getX(), getCenter().getY()).copyTo(gradientRect);
                    transformBounds(null, gradientRect.copy(), -flippedAngle, getCenter().getX(), getCenter().getY()).copyTo(gradientRect);
                }
                transformBounds(null,
                        new RectangleF(gradientRect.getX(), getCenter().getY(), gradientRect.getWidth(), 0.0F),
                        flippedAngle + rotationAngle, getCenter().getX(), getCenter().getY()).copyTo(gradientRect);
                if (gradientRect.getWidth() < 1.0F) {
                    gradientRect.setWidth(1.0F);
                }
                if (gradientRect.getHeight() < 1.0F) {
                    gradientRect.setHeight(1.0F);
                }
                angle = flippedAngle + rotationAngle;
            }
            // The floored axis rectangle and the first and last colours build the paint; the angle
            // and the full stop list are then set on it.
            LinearGradientPaint paint = new LinearGradientPaint(floorBounds(gradientRect.copy()).copy(),
                    ColorConverter.toJavaColor(blend.getColors()[0].copy()),
                    ColorConverter.toJavaColor(blend.getColors()[blend.getColors().length - 1].copy()));
            paint.setAngle(angle);
            if (blend != null) {
                ColorStop[] stops = new ColorStop[blend.getColors().length];
                for (int i = 0; i < blend.getColors().length; i++) {
                    stops[i] = new ColorStop(ColorConverter.toJavaColor(blend.getColors()[i].copy()),
                            blend.getPositions()[i]);
                }
                paint.setStops(stops);
            }
            return paint;
        }
        // For non-linear styles a rotated fill uses the floored box of the path turned by the
        // gradient angle minus the rotation.
        if (MathUtil.abs(getRotation()) > 0.1) {
            floorBounds(transformBounds(fillPath, rect.copy(), angle - getRotation(), getCenter().getX(), getCenter().getY()).copy())
                    .copyTo(rect);
        }
        PointF[] corners = { new PointF(rect.getLeft(), rect.getTop()),
                new PointF(rect.getRight(), rect.getTop()),
                new PointF(rect.getRight(), rect.getBottom()),
                new PointF(rect.getLeft(), rect.getBottom()) };
        float rotation = getRotation();
        GraphicsPath path = getFillPath();
        RectangleF tileRect = getGradientPath().applyTo(rect.copy()).copy();
        // The focus centre, in fractions, is the middle of the focus rectangle. scale is twice the
        // largest distance from it to a tile edge. Example: a tile from 0 to 1 with focus 0.5
        // gives scale 1, and focus 0 gives 2.
        float focusX = getGradientFocus().getX() + getGradientFocus().getWidth() / 2.0F;
        float focusY = getGradientFocus().getY() + getGradientFocus().getHeight() / 2.0F;
        float scale = MathUtil.max(MathUtil.max(focusX - getGradientPath().getLeft(), getGradientPath().getRight() - focusX) * 2.0F,
                MathUtil.max(focusY - getGradientPath().getTop(), getGradientPath().getBottom() - focusY) * 2.0F);
        float centerX = rect.getX() + focusX * rect.getWidth();
        float centerY = rect.getY() + focusY * rect.getHeight();
        switch (getGradientShapeType()) {
        case 1:
            path = new GraphicsPath();
            path.addRectangle(tileRect.copy());
            break;
        case 2: {
            path = new GraphicsPath();
            // An ellipse sqrt(2) * scale times the tile size encloses the tile. Positions after
            // the first are pulled toward 1 by p' = 1 - (1 - p) / scale; example: scale 2 turns
            // 0.5 into 0.75.
            float factor = (float) MathUtil.sqrt(2.0) * scale;
            path.addEllipse(centerX - tileRect.getWidth() * factor / 2.0F, centerY - tileRect.getHeight() * factor / 2.0F,
                    tileRect.getWidth() * factor, tileRect.getHeight() * factor);
            if (blend != null) {
                float inverse = 1.0F / scale;
                float[] positions = blend.getPositions();
                for (int i = 1; i < AbstractArray.wrap(positions).getLength(); i++) {
                    positions[i] = 1.0F - (1.0F - positions[i]) * inverse;
                }
                blend.setPositions(positions);
            }
            break;
        }
        case 3:
            // Shape type 3 keeps the path but applies no rotation transform.
            rotation = 0.0F;
            break;
        default:
            break;
        }
        PointF focusScales = new PointF(getGradientFocus().getWidth(), getGradientFocus().getHeight());
        PathGradientPaint paint;
        // A non-empty path is used as the gradient outline only for style 6; other cases use the
        // four corners of rect.
        if (path != null && path.getPointCount() > 0 && getGradientStyle() == 6) {
            Polygon shape = Polygon.fromPoints(path.getPathPoints(), true);
            paint = new PathGradientPaint(shape, new PointF());
        } else {
            Polygon shape = Polygon.fromPoints(corners, true);
            paint = new PathGradientPaint(shape, new PointF());
        }
        // Styles 2 to 5 put the centre on a corner of rect. Any other style uses the focus centre
        // and the focus rectangle size as focus scales.
        switch (getGradientStyle()) {
        case 2:
            paint.setCenter(new PointF(rect.getLeft(), rect.getTop()));
            break;
        case 3:
            paint.setCenter(new PointF(rect.getRight(), rect.getTop()));
            break;
        case 4:
            paint.setCenter(new PointF(rect.getLeft(), rect.getBottom()));
            break;
        case 5:
            paint.setCenter(new PointF(rect.getRight(), rect.getBottom()));
            break;
        default:
            paint.setCenter(new PointF(centerX, centerY));
            focusScales.copyTo(paint.getFocusScales());
            break;
        }
        if (blend != null) {
            ColorStop[] stops = new ColorStop[blend.getColors().length];
            for (int i = 0; i < blend.getColors().length; i++) {
                stops[i] = new ColorStop(ColorConverter.toJavaColor(blend.getColors()[i].copy()),
                        blend.getPositions()[i]);
            }
            paint.setStops(stops);
        }
        // The local rotation, already 0 for shape type 3, turns the paint around the centre, then
        // flips mirror it, as in the picture branches.
        if (MathUtil.abs(rotation) > 0.1) {
            float rotationCenterX = getCenter().getX();
            float rotationCenterY = getCenter().getY();
            paint.getTransform().translate(rotationCenterX, rotationCenterY, 0);
            paint.getTransform().rotate(rotation, 0);
            paint.getTransform().translate(-rotationCenterX, -rotationCenterY, 0);
        }
        if (this.flipHorizontal || flipVertical) {
            paint.getTransform()
                    .multiply(FlipMatrixHelper.createFlipTransform(this.flipHorizontal ? -1.0F : 1.0F,
                            flipVertical ? -1.0F : 1.0F, centerPoint.getX(), getCenter().getY()), 0);
        }
        return paint;
    }

    /**
     * Uses 72 dpi, unlike createDefaultPaint, which uses 96.
     */
    public Brush createDefaultBrush() {
        return createBrush(72.0F);
    }

    public Brush createSolidBrush() {
        return new SolidBrush(getSolidColor().copy());
    }

    /**
     * Writes a width or height of 1 straight into bounds when it is zero, so the change outlives
     * this call.
     */
    public Brush createGradientBrush() {
        if (bounds.getWidth() == 0.0F) {
            bounds.setWidth(1.0F);
        }
        if (bounds.getHeight() == 0.0F) {
            bounds.setHeight(1.0F);
        }
        Color foreColor = getSolidColor().copy();
        Color backColor = getSecondaryColor().copy();
        float angle = getGradientAngle();
        // Focus in -1..1; a negative focus swaps fore and back colours further down.
        float focus = getGradientFillFocus() / 100.0F;
        switch (getGradientType()) {
        // Type 1 derives the back colour from the fore colour. A degree under 10 darkens each
        // channel by c * degree / 9; 10 and above lightens by (255 - c) * (degree - 9) / 10 + c.
        // Example: channel 200 gives 66 at degree 3 and 227 at degree 14. Alpha comes from the
        // secondary colour.
        case 1: {
            // One-colour gradient: the second colour is the first one darkened or lightened by the degree.
            getSolidColor().copyTo(foreColor);
            int degree = getGradientDegree();
            int red;
            int green;
            int blue;
            if (degree < 10) {
                red = (foreColor.getR() & 0xff) * degree / 9;
                green = (foreColor.getG() & 0xff) * degree / 9;
                blue = (foreColor.getB() & 0xff) * degree / 9;
            } else {
                red = (255 - (foreColor.getR() & 0xff)) * (degree - 9) / 10 + (foreColor.getR() & 0xff);
                green = (255 - (foreColor.getG() & 0xff)) * (degree - 9) / 10 + (foreColor.getG() & 0xff);
                blue = (255 - (foreColor.getB() & 0xff)) * (degree - 9) / 10 + (foreColor.getB() & 0xff);
            }
            Color.fromArgb(getSecondaryColor().getA() & 0xff, red, green, blue).copyTo(backColor);
            break;
        }
        default:
            break;
        }
        if (focus < 0.0F) {
            Color temp = foreColor.copy();
            backColor.copyTo(foreColor);
            temp.copyTo(backColor);
        }
        ColorBlend blend = FillFormat.createColorBlend(buildColorSteps(true));
        if (getGradientStyle() == 1) {
            RectangleF gradientRect = bounds.copy();
            if (MathUtil.abs(this.rotationAngle) > 0.1 || flipHorizontal || flipVertical) {
                double radians = angle / 180.0 * Math.PI;
                double cos = MathUtil.cos(radians);
                double sin = MathUtil.sin(radians);
                if (flipHorizontal) {
                    cos = -cos;
                }
                if (flipVertical) {
                    sin = -sin;
                }
                float flippedAngle = (float) (MathUtil.atan2(sin, cos) * 180.0 / Math.PI);
                if (this.fillPath != null) {
                    GraphicsPath path = (GraphicsPath) this.fillPath.deepClone();
                    path.flatten();
                    transformBounds(path, bounds.copy(), -this.rotationAngle, getCenter().getX(), getCenter().getY()).copyTo(gradientRect);
                    transformBounds(null, gradientRect.copy(), -flippedAngle, getCenter().getX(), getCenter().getY()).copyTo(gradientRect);
                    path.dispose();
                } else {
                    transformBounds(null, bounds.copy(), -this.rotationAngle, getCenter().getX(), getCenter().getY()).copyTo(gradientRect);
                    transformBounds(null, gradientRect.copy(), -flippedAngle, getCenter().getX(), getCenter().getY()).copyTo(gradientRect);
                }
                transformBounds(null,
                        new RectangleF(gradientRect.getX(), getCenter().getY(), gradientRect.getWidth(), 0.0F),
                        flippedAngle + this.rotationAngle, getCenter().getX(), getCenter().getY()).copyTo(gradientRect);
                if (gradientRect.getWidth() < 1.0F) {
                    gradientRect.setWidth(1.0F);
                }
                if (gradientRect.getHeight() < 1.0F) {
                    gradientRect.setHeight(1.0F);
                }
                angle = flippedAngle + this.rotationAngle;
            }
            // The linear brush starts from fore and back colours. A blend replaces them with the
            // full stop list; without one, a triangular blend peaks at the absolute focus.
            LinearGradientBrush brush = new LinearGradientBrush(floorBounds(gradientRect.copy()).copy(),
                    foreColor.copy(), backColor.copy(), angle);
            if (blend != null) {
                brush.setInterpolationColors(blend);
            } else {
                brush.setBlendTriangularShape(MathUtil.abs(focus), 1.0F);
            }
            return brush;
        }
        // Non-linear styles use bounds, or its box turned by -rotationAngle when rotated.
        RectangleF rect = this.rotationAngle == 0.0F ? bounds
                : transformBounds(this.fillPath, bounds.copy(), -this.rotationAngle, centerPoint.getX(), centerPoint.getY()).copy();
        PointF[] corners = { new PointF(rect.getLeft(), rect.getTop()),
                new PointF(rect.getRight(), rect.getTop()),
                new PointF(rect.getRight(), rect.getBottom()),
                new PointF(rect.getLeft(), rect.getBottom()) };
        float rotation = this.rotationAngle;
        GraphicsPath path = this.fillPath;
        RectangleF tileRect = gradientPath.applyTo(rect.copy()).copy();
        float focusX = gradientFocus.getX() + gradientFocus.getWidth() / 2.0F;
        float focusY = gradientFocus.getY() + gradientFocus.getHeight() / 2.0F;
        float scale = MathUtil.max(MathUtil.max(focusX - gradientPath.getLeft(), gradientPath.getRight() - focusX) * 2.0F,
                MathUtil.max(focusY - gradientPath.getTop(), gradientPath.getBottom() - focusY) * 2.0F);
        float centerX = rect.getX() + focusX * rect.getWidth();
        float centerY = rect.getY() + focusY * rect.getHeight();
        switch (gradientShapeType) {
        case 1:
            path = new GraphicsPath();
            path.addRectangle(tileRect.copy());
            break;
        case 2: {
            path = new GraphicsPath();
            float factor = (float) MathUtil.sqrt(2.0) * scale;
            path.addEllipse(centerX - tileRect.getWidth() * factor / 2.0F, centerY - tileRect.getHeight() * factor / 2.0F,
                    tileRect.getWidth() * factor, tileRect.getHeight() * factor);
            if (blend != null) {
                float inverse = 1.0F / scale;
                float[] positions = blend.getPositions();
                for (int i = 1; i < AbstractArray.wrap(positions).getLength(); i++) {
                    positions[i] = 1.0F - (1.0F - positions[i]) * inverse;
                }
                blend.setPositions(positions);
            }
            break;
        }
        case 3:
            rotation = 0.0F;
            break;
        default:
            break;
        }
        PointF focusScales = new PointF(gradientFocus.getWidth(), gradientFocus.getHeight());
        PathGradientBrush brush;
        if (path != null && path.getPointCount() > 0 && getGradientStyle() == 6) {
            brush = new PathGradientBrush(path);
        } else {
            brush = new PathGradientBrush(corners);
        }
        // Centre colour is the fore colour and the single surround colour is the back colour, both
        // swapped earlier if the focus is negative.
        brush.setSurroundColors(new Color[] { backColor });
        brush.setCenterColor(foreColor.copy());
        switch (getGradientStyle()) {
        case 2:
            brush.setCenterPoint(new PointF(rect.getLeft(), rect.getTop()));
            break;
        case 3:
            brush.setCenterPoint(new PointF(rect.getRight(), rect.getTop()));
            break;
        case 4:
            brush.setCenterPoint(new PointF(rect.getLeft(), rect.getBottom()));
            break;
        case 5:
            brush.setCenterPoint(new PointF(rect.getRight(), rect.getBottom()));
            break;
        default:
            brush.setCenterPoint(new PointF(centerX, centerY));
            brush.setFocusScales(focusScales.copy());
            break;
        }
        if (blend != null) {
            brush.setInterpolationColors(blend);
        } else {
            brush.setBlendTriangularShape(MathUtil.abs(focus), 1.0F);
        }
        if (MathUtil.abs(rotation) > 0.1) {
            float rotationCenterX = centerPoint.getX();
            float rotationCenterY = centerPoint.getY();
            brush.translateTransform(rotationCenterX, rotationCenterY, 0);
            brush.rotateTransform(rotation, 0);
            brush.translateTransform(-rotationCenterX, -rotationCenterY, 0);
        }
        if (flipHorizontal || flipVertical) {
            brush.multiplyTransform(FlipMatrixHelper.createFlipMatrix(flipHorizontal ? -1.0F : 1.0F,
                    flipVertical ? -1.0F : 1.0F, centerPoint.getX(), getCenter().getY()), 0);
        }
        return brush;
    }

    /**
     * Like createPaint, widens zero sizes of bounds in place, chooses by fill type, and on any
     * failure reports and returns a solid brush.
     */
    public Brush createBrush(float dpi) {
        if (this.bounds.getWidth() == 0.0F) {
            this.bounds.setWidth(1.0F);
        }
        if (this.bounds.getHeight() == 0.0F) {
            this.bounds.setHeight(1.0F);
        }
        switch (getFillType()) {
        case 1:
            return createSolidBrush();
        case 2:
            return createGradientBrush();
        case 3:
            try {
                // The tile origin starts at bounds; the alignment codes recompute it from rect,
                // the box turned by -rotationAngle when rotated.
                Image image = getImage();
                TextureBrush brush = new TextureBrush(image);
                float x = this.bounds.getX();
                float y = this.bounds.getY();
                float horizontalResolution = image.getHorizontalResolution();
                float verticalResolution = image.getVerticalResolution();
                if (getImageData().useDefaultResolution()) {
                    verticalResolution = 96.0F;
                    horizontalResolution = 96.0F;
                }
                float tileWidth = brush.getImage().getWidth() * dpi / horizontalResolution * scaleX;
                float tileHeight = brush.getImage().getHeight() * dpi / verticalResolution * scaleY;
                RectangleF rect = rotationAngle == 0.0F ? this.bounds
                        : transformBounds(fillPath, this.bounds.copy(), -rotationAngle, centerPoint.getX(), centerPoint.getY()).copy();
                switch (tileAlignment) {
                case 1:
                    x = rect.getLeft() + (rect.getWidth() - tileWidth) / 2.0F;
                    break;
                case 2:
                    x = rect.getRight() - tileWidth;
                    break;
                case 3:
                    y = rect.getTop() + (rect.getHeight() - tileHeight) / 2.0F;
                    break;
                case 4:
                    x = rect.getLeft() + (rect.getWidth() - tileWidth) / 2.0F;
                    y = rect.getTop() + (rect.getHeight() - tileHeight) / 2.0F;
                    break;
                case 5:
                    x = rect.getRight() - tileWidth;
                    y = rect.getTop() + (rect.getHeight() - tileHeight) / 2.0F;
                    break;
                case 6:
                    y = rect.getBottom() - tileHeight;
                    break;
                case 7:
                    x = rect.getLeft() + (rect.getWidth() - tileWidth) / 2.0F;
                    y = rect.getBottom() - tileHeight;
                    break;
                case 8:
                    x = rect.getRight() - tileWidth;
                    y = rect.getBottom() - tileHeight;
                    break;
                default:
                    break;
                }
                brush.setWrapMode(pictureMode);
                if (MathUtil.abs(rotationAngle) > 0.1) {
                    brush.translateTransform(centerPoint.getX(), centerPoint.getY(), 0);
                    brush.rotateTransform(rotationAngle, 0);
                    brush.translateTransform(-centerPoint.getX(), -centerPoint.getY(), 0);
                }
                if (flipHorizontal || this.flipVertical) {
                    brush.multiplyTransform(FlipMatrixHelper.createFlipMatrix(flipHorizontal ? -1.0F : 1.0F,
                            this.flipVertical ? -1.0F : 1.0F, centerPoint.getX(), getCenter().getY()), 0);
                }
                // Moves to the tile origin plus the offsets, then scales image pixels to dpi and
                // the tile scale, after the rotation and flip set above.
                brush.translateTransform(x + offsetX, y + offsetY, 0);
                brush.scaleTransform(dpi / horizontalResolution * scaleX, dpi / verticalResolution * scaleY);
                return brush;
            } catch (Exception e) {
                ErrorReporter.report(e);
                return createSolidBrush();
            }
        case 4:
            try {
                // The pattern bitmap is released once the brush is configured.
                Bitmap bitmap = (Bitmap) getPatternImage();
                TextureBrush brush = new TextureBrush(bitmap);
                if (MathUtil.abs(rotationAngle) > 0.1) {
                    brush.translateTransform(centerPoint.getX(), centerPoint.getY(), 0);
                    brush.rotateTransform(rotationAngle, 0);
                    brush.translateTransform(-centerPoint.getX(), -centerPoint.getY(), 0);
                }
                if (flipHorizontal || this.flipVertical) {
                    brush.multiplyTransform(FlipMatrixHelper.createFlipMatrix(flipHorizontal ? -1.0F : 1.0F,
                            this.flipVertical ? -1.0F : 1.0F, centerPoint.getX(), getCenter().getY()), 0);
                }
                brush.scaleTransform(dpi / 72.0F, dpi / 72.0F);
                bitmap.dispose();
                return brush;
            } catch (Exception e) {
                ErrorReporter.report(e);
                return createSolidBrush();
            }
        case 5:
            try {
                RectangleF rect = rotationAngle == 0.0F ? this.bounds
                        : transformBounds(fillPath, this.bounds.copy(), -rotationAngle, centerPoint.getX(), centerPoint.getY()).copy();
                Image image = getImage();
                TextureBrush brush;
                // Without a crop the whole metafile becomes a PNG bitmap and shapeBounds takes its
                // size. With a crop it is drawn at the shapeBounds size. shapeBounds then shrinks
                // to the cropped area, which becomes the brush's source rectangle.
                if (image instanceof Metafile) {
                    // Metafiles are converted to a bitmap, cropped when a crop is set.
                    MemoryStream stream = new MemoryStream();
                    Bitmap bitmap;
                    if (cropRectangle.getLeft() == 0.0 && cropRectangle.getRight() == 0.0 && cropRectangle.getTop() == 0.0
                            && cropRectangle.getBottom() == 0.0) {
                        image.save(stream, ImageFormat.png());
                        bitmap = (Bitmap) Bitmap.fromStream(stream);
                        shapeBounds.setWidth(bitmap.getWidth());
                        shapeBounds.setHeight(bitmap.getHeight());
                    } else {
                        image.getScaledImage((int) shapeBounds.getWidth(), (int) shapeBounds.getHeight(), null, null)
                                .save(stream, ImageFormat.png());
                        bitmap = (Bitmap) Bitmap.fromStream(stream);
                    }
                    stream.dispose();
                    image.dispose();
                    RectangleF cropped = cropRectangle.applyTo(shapeBounds);
                    shapeBounds.setWidth(cropped.getWidth());
                    shapeBounds.setHeight(cropped.getHeight());
                    shapeBounds.setX(cropped.getX() - shapeBounds.getX());
                    shapeBounds.setY(cropped.getY() - shapeBounds.getY());
                    brush = new TextureBrush(bitmap, 4,
                            new Rectangle(0, 0, (int) shapeBounds.getWidth(),
                                    (int) shapeBounds.getHeight()));
                } else {
                    // Other images use the full pixel size of imageData as the source rectangle.
                    brush = new TextureBrush(image, 4,
                            new Rectangle(0, 0, imageData.getWidth(),
                                    imageData.getHeight()));
                }
                if (MathUtil.abs(rotationAngle) > 0.1) {
                    float centerX = centerPoint.getX();
                    float centerY = centerPoint.getY();
                    brush.translateTransform(centerX, centerY, 0);
                    brush.rotateTransform(rotationAngle, 0);
                    brush.translateTransform(-centerX, -centerY, 0);
                }
                if (flipHorizontal || this.flipVertical) {
                    brush.multiplyTransform(FlipMatrixHelper.createFlipMatrix(flipHorizontal ? -1.0F : 1.0F,
                            this.flipVertical ? -1.0F : 1.0F, centerPoint.getX(), getCenter().getY()), 0);
                }
                // Maps shapeBounds onto rect as in the stretched branch of createPaint: move by
                // minus its origin, scale by the size ratio, move to the rect origin.
                brush.translateTransform(rect.getX(), rect.getY(), 0);
                brush.scaleTransformOrdered(rect.getWidth() / shapeBounds.getWidth(),
                        rect.getHeight() / shapeBounds.getHeight(), 0);
                brush.translateTransform(-shapeBounds.getX(), -shapeBounds.getY(), 0);
                return brush;
            } catch (Exception e) {
                ErrorReporter.report(e);
                return createSolidBrush();
            }
        default:
            // Returns a deep clone of the shared no-fill brush, so changes to the returned brush
            // stay with the caller.
            return (Brush) Brushes.noFill().deepClone();
        }
    }

    public SortedList getColorSteps() {
        return buildColorSteps(false);
    }

    /**
     * With no stops and createDefault false, returns null. Otherwise the default is the fore
     * colour at 0 and the back colour at 1, with the back colour derived for gradient type 1.
     * position is the focus for styles 1 and 6 and 1 - focus for others; at exactly 1 the steps
     * pass through unchanged.
     */
    public SortedList buildColorSteps(boolean createDefault) {
        SortedList steps = getGradientStops();
        if (steps == null) {
            if (!createDefault) {
                return null;
            }
            Color foreColor = getSolidColor().copy();
            Color backColor = getSecondaryColor().copy();
            if (getGradientType() == 1) {
                int degree = getGradientDegree();
                int red;
                int green;
                int blue;
                if (degree < 10) {
                    red = (foreColor.getR() & 0xff) * degree / 9;
                    green = (foreColor.getG() & 0xff) * degree / 9;
                    blue = (foreColor.getB() & 0xff) * degree / 9;
                } else {
                    red = (255 - (foreColor.getR() & 0xff)) * (degree - 9) / 10 + (foreColor.getR() & 0xff);
                    green = (255 - (foreColor.getG() & 0xff)) * (degree - 9) / 10 + (foreColor.getG() & 0xff);
                    blue = (255 - (foreColor.getB() & 0xff)) * (degree - 9) / 10 + (foreColor.getB() & 0xff);
                }
                Color.fromArgb(getSecondaryColor().getA() & 0xff, red, green, blue).copyTo(backColor);
            }
            steps = new SortedList(2);
            steps.set_Item(FloatBox.box(0.0F), foreColor.copy());
            steps.set_Item(FloatBox.box(1.0F), backColor.copy());
        }
        SortedList result = steps;
        float focus = getGradientFillFocus() / 100.0F;
        float position = focus;
        if (getGradientStyle() != 1 && getGradientStyle() != 6) {
            position = 1.0F - focus;
        }
        if (position != 1.0F) {
            int count = steps.size();
            // A whole-number position (0, -1 or 2) mirrors each key to 1 - key. Example: style 1
            // with focus 0 turns {0: A, 1: B} into {0: B, 1: A}.
            if (position % 1.0F == 0.0F) {
                // Whole-number focus: the steps are mirrored.
                result = new SortedList(count);
                for (int i = 0; i < count; i++) {
                    result.set_Item(FloatBox.box(1.0F - (Float) steps.getKey(i)),
                            ((Color) steps.getByIndex(i)).copy());
                }
            } else {
                // Fractional focus: the steps are repeated on both sides of the focus point.
                result = new SortedList(count * 2);
                // A positive fraction f places each key k at k * f and at f + (1 - k) * (1 - f).
                // Example: f 0.5 on {0: A, 1: B} gives A at 0 and 1 and B at 0.5, so A-B-A; a
                // duplicate key overwrites the earlier one.
                float fraction = position % 1.0F;
                if (fraction > 0.0F) {
                    for (int i = 0; i < count; i++) {
                        result.set_Item(FloatBox.box((Float) steps.getKey(i) * fraction),
                                ((Color) steps.getByIndex(i)).copy());
                        result.set_Item(FloatBox.box(fraction + (1.0F - (Float) steps.getKey(i)) * (1.0F - fraction)),
                                ((Color) steps.getByIndex(i)).copy());
                    }
                } else {
                    // A negative fraction uses offset 1 + f, placing k at (1 - k) * offset and at
                    // offset + k * (1 - offset). Example: f -0.5 on {0: A, 1: B} gives B at 0 and
                    // 1 and A at 0.5.
                    float offset = 1.0F + fraction;
                    for (int i = 0; i < count; i++) {
                        result.set_Item(FloatBox.box((1.0F - (Float) steps.getKey(i)) * offset),
                                ((Color) steps.getByIndex(i)).copy());
                        result.set_Item(FloatBox.box(offset + (Float) steps.getKey(i) * (1.0F - offset)),
                                ((Color) steps.getByIndex(i)).copy());
                    }
                }
            }
        }
        // The finished list goes through FillFormat.normalizeColorSteps before it is returned.
        return FillFormat.normalizeColorSteps(result);
    }

    /**
     * Callable only for fill type 4; any other type throws InvalidOperationException. A picture
     * image is cloned and its top-left 8 by 8 pixels recoloured: pixels equal to the mask colour
     * take the back colour, all others the fore colour. On failure, or with no image, the bitmap
     * is built from patternStyleCode and the two colours.
     */
    public Image getPatternImage() {
        if (getFillType() != 4) {
            throw new InvalidOperationException(StringHelper.concat(new Object[] { "GetPatternImage for ",
                    IntegerBox.box(getFillType()), " filling called" }));
        }
        Bitmap bitmap;
        try {
            bitmap = (Bitmap) getImage();
            if (bitmap != null) {
                bitmap = (Bitmap) bitmap.deepClone();
                Color backColor = getSecondaryColor().copy();
                Color foreColor = getSolidColor().copy();
                for (int i = 0; i < 8; i++) {
                    for (int j = 0; j < 8; j++) {
                        if (bitmap.getPixel(i, j).toArgb() == Color.maskColor().toArgb()) {
                            bitmap.setPixel(i, j, backColor.copy());
                        } else {
                            bitmap.setPixel(i, j, foreColor.copy());
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            bitmap = null;
        }
        if (bitmap == null) {
            bitmap = PatternFormatEx.createPatternImage(false, patternStyleCode, getSecondaryColor().copy(),
                    getSolidColor().copy());
        }
        return bitmap;
    }

    /**
     * Precondition: fillType is already 3, 4 or 5, otherwise it throws. Looks the picture up by id
     * in the parent presentation's picture list and keeps the id.
     */
    private void loadPictureFill(FillFormat format) {
        if (getFillType() != 3 && getFillType() != 5 && getFillType() != 4) {
            throw new InvalidOperationException(StringHelper.concat(new Object[] { "GetImage for ",
                    IntegerBox.box(getFillType()), " filling called" }));
        }
        picture = format.getParent().getParentPresentation().getPictures().getPictureById(format.getPictureId());
        pictureId = format.getPictureId();
    }

    public Picture getPicture() {
        return picture;
    }

    /**
     * Adds 90 to the fill angle. When isGradientRotated is set, the direction is stretched by the
     * aspect ratio of bounds: atan2(sin * width, cos * height), moved into 0..360. Example: fill
     * angle 315 gives 405, and bounds 200 by 100 give atan2(2, 1) = about 63.4 degrees. Unscaled,
     * 405 is returned as is.
     */
    public float getGradientAngle() {
        float angle = getGradientFillAngle() + 90.0F;

        if (!isGradientRotated) {
            return angle;
        }

        double cos = MathUtil.cos(angle / 180.0F * Math.PI);
        double sin = MathUtil.sin(angle / 180.0F * Math.PI);
        double direct = cos * bounds.getHeight();
        float rotate = (float) (MathUtil.atan2(sin * bounds.getWidth(), direct) * 180.0 / Math.PI);

        if (rotate < 0.0F) {
            rotate += 360.0F;
        }

        return rotate;
    }

    /**
     * Loads lazily: on first use with a picture it wraps the picture's image under the key "pic"
     * plus the picture id and sets shapeBounds to the full image size. Later calls return the
     * cached source, and with neither source nor picture it returns null.
     */
    public ImageSource getImageData() {
        if ((Object) imageData == null) {
            if ((Object) picture == null) {
                return null;
            }
            Image im = picture.getImage();

            imageData = new ImageSource(im, StringHelper.concat(new Object[] { "pic",
                    IntegerBox.box(picture.getPictureId()) }));
            shapeBounds = new RectangleF(0, 0, im.getWidth(), im.getHeight());
        }
        return imageData;
    }

    public Image getImage() {
        ImageSource source = getImageData();
        if ((Object) source != null)
            return source.getImage();
        else
            return null;
    }

    /**
     * Also stores the source's key, which getPictureId and getImageName use when no explicit id is
     * set.
     */
    public void setImageData(ImageSource value) {
        imageData = value;
        imageKey = value.getKey();
    }

    public byte[] getImageBytes() {
        ImageSource source = getImageData();
        if ((Object) source != null)
            return source.getBytes();
        else
            return null;
    }

    /**
     * Prefers the picture's recorded size and uses the loaded image only when there is no picture.
     */
    public SizeF getImageSize() {
        Picture pic = getPicture();
        if (pic != null) {
            return new SizeF(pic.getImageWidth(), pic.getImageHeight());
        }

        Image img = getImage();
        return new SizeF(img.getWidth(), img.getHeight());
    }

    public FillParamSource[] getFillParams() {
        return fillParams;
    }

    public Object deepClone() {
        return copyState();
    }

    /**
     * Starts from a blank renderer made by the Color constructor and copies every field. Colours,
     * centre, bounds and shapeBounds are copied into the new instance's own objects, and stops and
     * path are deep-cloned. The gradient rectangles, crop, image source, picture and param items
     * are shared with the original, and the params array itself is cloned.
     */
    protected Object copyState() {
        try {
            FillRenderer copy = new FillRenderer(new Color());
            solidColor.copyTo(copy.solidColor);
            secondaryColor.copyTo(copy.secondaryColor);
            centerPoint.copyTo(copy.centerPoint);
            copy.hasSolidColor = hasSolidColor;
            copy.hasSecondaryColor = hasSecondaryColor;
            copy.rotationAngle = rotationAngle;
            copy.flipHorizontal = flipHorizontal;
            copy.flipVertical = flipVertical;
            copy.cropRectangle = cropRectangle;
            bounds.copyTo(copy.bounds);
            shapeBounds.copyTo(copy.shapeBounds);
            copy.gradientPath = gradientPath;
            copy.gradientFocus = gradientFocus;
            copy.gradientShapeType = gradientShapeType;
            copy.gradientType = gradientType;
            copy.gradientDegree = gradientDegree;
            copy.gradientFillAngle = gradientFillAngle;
            copy.gradientFillFocus = gradientFillFocus;
            copy.isGradientRotated = isGradientRotated;
            copy.gradientStops = (gradientStops == null) ? null : (SortedList) gradientStops.deepClone();
            copy.gradientStyle = gradientStyle;
            copy.patternStyleCode = patternStyleCode;
            copy.pictureId = pictureId;
            copy.imageKey = imageKey;
            copy.fillType = fillType;
            copy.fillPath = (fillPath == null) ? null
                    : (GraphicsPath) fillPath.deepClone();
            copy.imageData = imageData;
            copy.picture = picture;
            copy.tileAlignment = tileAlignment;
            copy.pictureMode = pictureMode;
            copy.scaleX = scaleX;
            copy.scaleY = scaleY;
            copy.offsetX = offsetX;
            copy.offsetY = offsetY;
            copy.fillParams = (fillParams == null) ? null : (FillParamSource[]) fillParams.clone();
            return copy;
        } catch (Exception ex) {
            // If building the copy throws, a field-by-field clone() is tried. If cloning is
            // refused, the first exception's details are carried into an IllegalStateException.
            try {
                return clone();
            } catch (CloneNotSupportedException cnse2) {
                ExceptionInfo info = ExceptionHelper.wrap(ex);
                IllegalStateException failure = new IllegalStateException(info.getMessage());
                info.applyTo(failure);
                throw failure;
            }
        }
    }
}
