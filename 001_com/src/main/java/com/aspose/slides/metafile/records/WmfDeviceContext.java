package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.core.Brush;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.drawing.core.FontMetrics2;
import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.drawing.core.Pen;
import com.aspose.slides.drawing.core.SolidBrush;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.Region;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.font.names.FontFactory;
import com.aspose.slides.runtime.BitMath;
import com.aspose.slides.runtime.ExceptionHelper;
import com.aspose.slides.runtime.ExceptionInfo;
import com.aspose.slides.runtime.MathHelper;

/**
 * The WMF device context object is used to store the attributes of the device context
 */
public class WmfDeviceContext implements Cloneable {
    /**
     * The owner provides the record writer used for handle lookups, the header's metafile type,
     * and the viewport matrix read by map modes 7 and 8.
     */
    private MetafileRenderer owner;
    private RectangleF window = RectangleF.EMPTY.copy();
    private int backgroundMode;
    private int mapMode;
    private DrawingColor textColor;
    private DrawingColor backgroundColor;
    private int textAlign;
    private int charExtra;
    private int viewportOrgX;
    private int viewportOrgY;
    private int graphicsMode;
    private int stretchBltMode;
    private int polyFillMode;
    private int rop2Mode;
    private int arcDirection;
    private int textCharExtra;
    private int miterLimit;
    private int penStyle;
    private int penWidth;
    private Matrix worldTransform;
    private Matrix mappingTransform;
    private Region clipRegion;
    private PenRecord pen;
    private FillRecord brush;
    private FontRecord font;
    /**
     * These caches are built lazily from pen, brush and font. A selection sets the matching cache
     * to null so that its getter rebuilds it on the next call.
     */
    private Pen penCache;
    private Brush brushCache;
    private FontMetrics2 fontCache;
    private SizeF currentPosition = SizeF.EMPTY.copy();
    /**
     * setViewportExtent sets this flag, and initState and setMapMode clear it. In map mode 7 it
     * chooses between scaling from the window and the fixed scale.
     */
    private boolean dirty;

    WmfDeviceContext(MetafileRenderer owner) {
        this.owner = owner;
        initState();
    }

    /**
     * Gets the size of a string in the device context's view.
     *
     * @param text Text to measure.
     * @return Size of the string.
     */
    public SizeF getTextExtent(String text) {
        // Each character adds charExtra to the width. For example, 5 characters measuring 40 wide
        // with charExtra 2 give 50. The height is unchanged.
        SizeF size = getFontCache().measureTextBox(text).getSize();
        return new SizeF(size.getWidth() + text.length() * charExtra, size.getHeight());
    }

    /**
     * The function selects an object into the device context.
     *
     * @param handle Handle to the object.
     */
    public void selectObject(int handle) {
        Record interopRecord = owner.getRecordWriter().getObject(handle);
        // An unknown handle throws, and the message shows the handle in both decimal and hex.
        if (interopRecord == null) {
            throw new InvalidOperationException(
                    StringHelper.format("No Gdi object for handle {0}=0x{1:x}.", BitMath.toKey(handle),
                            BitMath.toKey(handle)));
        }
        // A font or pen drops only its own cache, and a brush goes through invalidate. Current,
        // region and palette selections change nothing, and any other kind throws.
        switch (interopRecord.getKind()) {
            case GdiObjectType.FONT:
                font = (FontRecord) interopRecord;
                fontCache = null;
                break;
            case GdiObjectType.PEN:
                pen = (PenRecord) interopRecord;
                penCache = null;
                break;
            case GdiObjectType.BRUSH:
                brush = (FillRecord) interopRecord;
                invalidate();
                break;
            case GdiObjectType.CURRENT:
            case GdiObjectType.REGION:
                break;
            case GdiObjectType.PALETTE:
                break;
            default:
                throw new InvalidOperationException("Unknown GDI object type.");
        }
    }

    /**
     * This function sets the origin of the window in the device context.
     *
     * @param point PointF.
     */
    public void setWindowExtent(PointF point) {
        // Only x and y are replaced; the window's width and height are kept.
        window = new RectangleF(point.getX(), point.getY(), window.getWidth(), window.getHeight());
    }

    /**
     * This function specifies the x-extent and y-extent of the window in the device context.
     *
     * @param extent SizeF.
     */
    public void setViewportExtent(SizeF extent) {
        // Only the extent is replaced. The dirty flag makes a later mode 7 mapping scale from the
        // window.
        window = new RectangleF(window.getX(), window.getY(), extent.getWidth(), extent.getHeight());
        dirty = true;
    }

    /**
     * This function moves the current point to a specified point.
     *
     * @param point SizeF.
     */
    public void moveTo(SizeF point) {
        normalizeSize(point.copy()).setSize(currentPosition);
    }

    /**
     * Returns a clone of the device context.
     *
     * @return A clone of the device context.
     */
    WmfDeviceContext duplicate() {
        // Object.clone is shallow. The transforms, clip region and current position are replaced
        // with copy and cloneRegion results, while records, caches, window and colors stay shared
        // with this context.
        WmfDeviceContext dc = (WmfDeviceContext) cloneObject();

        if (worldTransform != null) {
            dc.worldTransform = worldTransform.copy();
        }
        if (mappingTransform != null) {
            dc.mappingTransform = mappingTransform.copy();
        }
        if (clipRegion != null) {
            dc.clipRegion = clipRegion.cloneRegion();
        }
        dc.currentPosition = currentPosition.copy();

        return dc;
    }

    private float computeTextAlignY(FontMetrics2 fontCache) {
        // Only bits 0x18 matter. A value of 0 offsets by the ascent, 8 offsets by the negated
        // descent, and any other value gives 0.
        switch (0x18 & textAlign) {
            case 0:
                return fontCache.getAscent();
            case 8:
                return -fontCache.getDescent();
            default:
                return 0;
        }
    }

    private float computeTextAlignX(SizeF textExtent) {
        // Only bits 6 matter. A value of 2 shifts by the full width and 6 shifts by half, so a
        // width of 80 gives 40. Any other value gives 0.
        switch (6 & textAlign) {
            case 2:
                return textExtent.getWidth();
            case 6:
                return textExtent.getWidth() / 2;
            default:
                return 0;
        }
    }

    /**
     * The combined transform is shifted by the text alignment, and any negative scale is made
     * positive. As a side effect, boundaryPoint[0] is mirrored on each axis whose scale is
     * negative.
     */
    Matrix computeClipTransform(PointF[] boundaryPoint, SizeF textExtent, FontMetrics2 fontMetrics) {
        Matrix trigonometryTransform = getCombinedTransform().copy();
        trigonometryTransform.translate(-computeTextAlignX(textExtent.copy()), computeTextAlignY(fontMetrics), 0);
        float[] elements = trigonometryTransform.getElements();
        float[] sign = new float[]{MathHelper.sign(elements[0]), MathHelper.sign(elements[3]),
                                   MathHelper.sign(elements[4]), MathHelper.sign(elements[5])};
        // An offset is replaced by its magnitude only when the scale on its axis is negative. For
        // example, elements[0] = -2 and elements[4] = -30 become 2 and 30. With a positive scale
        // the offset is kept as is.
        sign[2] = sign[0] < 0 ? sign[2] : 1;
        sign[3] = sign[1] < 0 ? sign[3] : 1;
        boundaryPoint[0] = new PointF(sign[0] * boundaryPoint[0].getX(), sign[1] * boundaryPoint[0].getY());
        Matrix stringTransform = new Matrix(sign[0] * elements[0], elements[1], elements[2], sign[1] * elements[3],
                sign[2] * elements[4], sign[3] * elements[5]);
        stringTransform.rotateAt(-font.getFontSize(), new PointF(boundaryPoint[0].getX(),
                boundaryPoint[0].getY() - computeTextAlignY(fontMetrics)), 0);
        return stringTransform;
    }

    private void initState() {
        // Default device context state
        WmfDefaults.DEFAULT_BOUNDS.setBounds(window);
        backgroundMode = 2;
        mapMode = 8;
        textColor = DrawingColor.Black;
        backgroundColor = DrawingColor.White;
        textAlign = 0;
        charExtra = 0;
        viewportOrgX = 1;
        viewportOrgY = 1;
        graphicsMode = 13;
        stretchBltMode = 3;
        polyFillMode = 0;
        rop2Mode = 1;
        arcDirection = 0;
        textCharExtra = 0;
        miterLimit = 0;
        penStyle = 4;
        penWidth = 1;
        worldTransform = new Matrix();
        clipRegion = null;
        pen = new PenRecord();
        brush = new FillRecord();
        font = new FontRecord();
        penCache = new Pen(backgroundColor);
        penCache.setEndCap(2);
        penCache.setLineJoin(2);
        penCache.setMiterLimit(2);
        brushCache = new SolidBrush(textColor);
        fontCache = FontFactory.getInstance().createFontMetrics("Microsoft Sans Serif", 12, 0);
        WmfDefaults.DEFAULT_SIZE.setSize(currentPosition);
        dirty = false;
    }

    private void invalidate() {
        // This runs when the brush, text color or background mode changes. Clearing brushCache
        // makes getBrushCache rebuild the brush.
        if (brush != null && brush.getRecordType() == GdiObjectType.PEN) {
            brush.setLineColor(getBackgroundMode() == 2 ? textColor : new DrawingColor(0, textColor));
        }
        brushCache = null;
    }

    Pen getPenCache() {
        // Graphics mode 11 yields no pen, so callers must handle null. Otherwise the pen is built
        // from getTextColor.
        if (graphicsMode == 11) {
            return null;
        }

        if (penCache == null) {
            penCache = pen.createPen(getTextColor());
        }
        return penCache;
    }

    Brush getBrushCache() {
        // The brush is built once, using the device transform in effect at that call.
        if (brushCache == null) {
            brushCache = brush.createBrush(computeDeviceTransform());
        }

        return brushCache;
    }

    Brush getBrushByHandle(int handle) {
        // Each call builds a new brush and leaves brushCache alone. The record at the handle must
        // be a FillRecord, or the cast fails.
        return ((FillRecord) owner.getRecordWriter().getObject(handle))
                .createBrush(computeDeviceTransform());
    }

    private Matrix computeDeviceTransform() {
        Matrix result = new Matrix();
        // For metafile type 2 the scale is header width / 96, so a width of 192 gives 2. Other
        // types invert the combined scale, so 0.5 gives 2 and 0 gives infinity.
        switch (owner.getHeader().getMetafileType()) {
            case 2: {
                float scale = owner.getHeader().getWidth() / 96f;
                result.scale(scale, scale, 0);
                break;
            }
            default:
                result.scale(1 / getCombinedTransform().getScaleX(), 1 / getCombinedTransform().getScaleY(),
                        0);
                break;
        }

        return result;
    }

    FontRecord getFont() {
        return font;
    }

    FontMetrics2 getFontCache() {
        if (fontCache == null) {
            fontCache = font.createFont();
        }
        return fontCache;
    }

    RectangleF getWindow() {
        return window;
    }

    DrawingColor getTextColor() {
        // In background mode 1 the color is rebuilt as new DrawingColor(0, textColor). Every other
        // mode returns textColor as is.
        if (backgroundMode == 1) {
            return new DrawingColor(0, textColor);
        }

        return textColor;
    }

    /**
     * The function sets the text colour.
     *
     * @param value DrawingColor.
     */
    public void setTextColor(DrawingColor value) {
        this.textColor = value;
        invalidate();
    }

    int getBackgroundMode() {
        return backgroundMode;
    }

    /**
     * The function sets the background mode.
     *
     * @param value Integer value.
     */
    public void setBackgroundMode(int value) {
        this.backgroundMode = value;
        invalidate();
    }

    DrawingColor getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * This function sets the background colour.
     *
     * @param value DrawingColor.
     */
    public void setBackgroundColor(DrawingColor value) {
        this.backgroundColor = value;
    }

    int getTextAlign() {
        return textAlign;
    }

    /**
     * The function sets the text-alignment flags.
     *
     * @param value Integer value.
     */
    public void setTextAlign(int value) {
        this.textAlign = value;
    }

    int getMapMode() {
        return mapMode;
    }

    /**
     * This function sets the mapping mode and resets the current position.
     *
     * @param value Integer value.
     */
    public void setMapMode(int value) {
        this.mapMode = value;
        // The current position is reset to the default size, and the dirty flag is cleared.
        WmfDefaults.DEFAULT_SIZE.setSize(currentPosition);
        dirty = false;
    }

    int getCharExtra() {
        return charExtra;
    }

    /**
     * This function set the amount of inter-character spacing.
     *
     * @param value Integer value.
     */
    public void setCharExtra(int value) {
        this.charExtra = value;
    }

    int getViewportOrgX() {
        return viewportOrgX;
    }

    /**
     * This function modifies the horizontal axis of the viewport.
     *
     * @param value Integer value.
     */
    public void setViewportOrgX(int value) {
        this.viewportOrgX = value;
    }

    int getViewportOrgY() {
        return viewportOrgY;
    }

    /**
     * This function modifies the vertical axis of the viewport.
     *
     * @param value Integer value.
     */
    public void setViewportOrgY(int value) {
        this.viewportOrgY = value;
    }

    int getGraphicsMode() {
        return graphicsMode;
    }

    /**
     * This function sets the graphics mode.
     *
     * @param value Integer value.
     */
    public void setGraphicsMode(int value) {
        // The pen cache is cleared only on a real change, because mode 11 decides whether any pen
        // is returned.
        if (value != this.graphicsMode) {
            this.graphicsMode = value;
            penCache = null;
        }
    }

    int getStretchBltMode() {
        return stretchBltMode;
    }

    /**
     * This function sets the stretching mode.
     *
     * @param value Integer value.
     */
    public void setStretchBltMode(int value) {
        this.stretchBltMode = value;
    }

    int getPolyFillMode() {
        return polyFillMode;
    }

    /**
     * This function sets the polygon-fill mode.
     *
     * @param value Integer value.
     */
    public void setPolyFillMode(int value) {
        this.polyFillMode = value;
    }

    int getRop2Mode() {
        return rop2Mode;
    }

    /**
     * This function sets the current foreground mix mode.
     *
     * @param value Integer value.
     */
    public void setRop2Mode(int value) {
        this.rop2Mode = value;
    }

    int getArcDirection() {
        return arcDirection;
    }

    /**
     * This function sets the drawing direction.
     *
     * @param value Integer value.
     */
    public void setArcDirection(int value) {
        this.arcDirection = value;
    }

    int getTextCharExtra() {
        return textCharExtra;
    }

    /**
     * This function sets the amount of spacing between characters.
     *
     * @param value Integer value.
     */
    public void setTextCharExtra(int value) {
        this.textCharExtra = value;
    }

    int getMiterLimit() {
        return miterLimit;
    }

    /**
     * This method sets the limit for the miter when joining lines in objects.
     *
     * @param value Integer value.
     */
    public void setMiterLimit(int value) {
        this.miterLimit = value;
    }

    int getPenStyle() {
        return penStyle;
    }

    /**
     * Sets the pen style.
     *
     * @param value Pen style.
     */
    public void setPenStyle(int value) {
        this.penStyle = value;
    }

    int getPenWidth() {
        return penWidth;
    }

    /**
     * Sets the pen width.
     *
     * @param value Pen width.
     */
    public void setPenWidth(int value) {
        this.penWidth = value;
    }

    private Matrix getMappingTransform() {
        // The transform is computed once and reused until computeMappingTransform is called again.
        if (mappingTransform == null) {
            computeMappingTransform();
        }
        return mappingTransform;
    }

    /**
     * Mode 1 is the identity, and modes 2 to 6 use fixed scales with y negated. Mode 8 maps the
     * window onto the viewport with scale = viewport size / window size and offset = viewport
     * origin - window origin * scale. For example, window x 100 and width 200 with viewport x 0
     * and width 400 give a scale of 2 and an offset of -200. A zero window dimension gives a scale
     * of 0. Unknown modes throw.
     */
    public void computeMappingTransform() {
        mappingTransform = new Matrix();
        switch (mapMode) {
            case 1:
                break;
            case 2:
                mappingTransform.scale(0.28346458F, -0.28346458F, 0);
                break;
            case 3:
                mappingTransform.scale(0.028346457F, -0.028346457F, 0);
                break;
            case 4:
                mappingTransform.scale(0.71999997F, -0.71999997F, 0);
                break;
            case 5:
                mappingTransform.scale(0.072000004F, -0.072000004F, 0);
                break;
            case 6:
                mappingTransform.scale(0.05F, -0.05F, 0);
                break;
            case 7: {
                // The viewport is checked before dirty is tested, so mode 7 throws on a zero
                // viewport even when the fixed scale would be used.
                validateViewport();

                if (dirty) {
                    // The window size is first reduced to equal magnitudes by normalizeSize. The
                    // scale then maps that size onto currentPosition.
                    SizeF size = normalizeSize(window.getBounds().getSize()).copy();
                    float scaleX = size.getWidth() == 0 ? 0 : currentPosition.getWidth() / size.getWidth();
                    float scaleY = size.getHeight() == 0 ? 0 : currentPosition.getHeight() / size.getHeight();
                    mappingTransform.translate(-getWindow().getX() * scaleX + owner.getMatrix().getX(),
                            -getWindow().getY() * scaleY + owner.getMatrix().getY(),
                            0);
                    mappingTransform.scale(scaleX, scaleY, 0);
                } else {
                    mappingTransform.scale(0.28346458F, -0.28346458F, 0);
                }
                break;
            }
            case 8:
                validateViewport();
                float scaleX = window.getWidth() == 0 ? 0 : owner.getMatrix().getWidth() / window.getWidth();
                float scaleY = window.getHeight() == 0 ? 0 : owner.getMatrix().getHeight() / window.getHeight();
                mappingTransform.translate(-getWindow().getX() * scaleX + owner.getMatrix().getX(),
                                                  -getWindow().getY() * scaleY + owner.getMatrix().getY(),
                                                  0);
                mappingTransform.scale(scaleX, scaleY, 0);
                break;
            default:
                throw new InvalidOperationException("Unknown mapping mode.");
        }
    }

    private void validateViewport() {
        if (owner.getMatrix().getWidth() == 0) {
            throw new InvalidOperationException("Viewport width is invalid.");
        }
        if (owner.getMatrix().getHeight() == 0) {
            throw new InvalidOperationException("Viewport height is invalid.");
        }
    }

    Matrix getCombinedTransform() {
        // The cached mapping transform is copied before the world transform is multiplied in, so
        // the cache itself is not altered.
        Matrix result = getMappingTransform().copy();
        result.multiply(worldTransform, 0);
        return result;
    }

    /**
     * Set the world transformation.
     *
     * @param xForm Matrix.
     */
    public void setWorldTransform(Matrix xForm) {
        this.worldTransform = xForm;
    }

    /**
     * This function modifies the world transformation for the specified device context.
     *
     * @param xForm Matrix.
     * @param mode Modify world transform mode.
     */
    public void modifyWorldTransform(Matrix xForm, int mode) {
        // Mode 1 resets to identity and ignores xForm. Modes 2 and 3 multiply with order 0 and 1.
        // Mode 4 stores xForm itself, so later changes to xForm reach this context. Other modes
        // are ignored.
        switch (mode) {
            case 1:
                worldTransform = new Matrix();
                break;
            case 2:
                worldTransform.multiply(xForm, 0);
                break;
            case 3:
                worldTransform.multiply(xForm, 1);
                break;
            case 4:
                setWorldTransform(xForm);
                break;
            default:
                break;
        }
    }

    /**
     * Both components take the smaller magnitude, and each keeps its own sign. For example, (-300,
     * 200) becomes (-200, 200).
     */
    private static SizeF normalizeSize(SizeF size) {
        float width = Math.abs(size.getWidth());
        float height = Math.abs(size.getHeight());
        float result = width < height ? width : height;
        width = MathHelper.sign(size.getWidth()) * result;
        height = MathHelper.sign(size.getHeight()) * result;

        return new SizeF(width, height);
    }

    /**
     * @return The region in which clipping is possible
     */
    Region getClipRegion() {
        // The first call creates an empty region, and after that hasClipRegion returns true.
        if (clipRegion == null) {
            clipRegion = new Region();
        }

        return clipRegion;
    }

    /**
     * Set a clip region.
     *
     * @param clip Clip region.
     */
    public void setClipRegion(Region clip) {
        this.clipRegion = clip;
    }

    boolean hasClipRegion() {
        return clipRegion != null;
    }

    protected Object cloneObject() {
        // The class implements Cloneable, so Object.clone does not throw here. The catch turns the
        // checked exception into an unchecked one.
        try {
            return clone();
        } catch (CloneNotSupportedException ex) {
            ExceptionInfo e = ExceptionHelper.wrap(ex);
            IllegalStateException invalidOp = new IllegalStateException(e.getMessage());
            e.setCause(invalidOp);
            throw invalidOp;
        }
    }
}
