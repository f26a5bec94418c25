/*
 * Holds the drawing state that PCL operations act on: a picture frame given by startPoint and
 * endPoint inside a width × height area, a user-unit window with scaleX and scaleY, pen widths and
 * colors in the Scaler, the current fill brush with its raster patterns, a clip outline and two
 * font states. Most interface methods only store values into these shared fields. recalculate
 * derives the unit factors, text origin and base rectangle from the sizes and needs current, width
 * and height set first. strokePath moves the frame and rescales pen widths, hatch spacing and text
 * metrics by how much the frame diagonal changed. Subclasses supply the text engine, the composer
 * and the use of the two point lists.
 */
package aspose.pcl.drawing;

import aspose.pcl.composer.Composer;
import aspose.pcl.document.Color2;
import aspose.pcl.document.FontInfo2;
import aspose.pcl.document.Graph;
import aspose.pcl.document.PathElement;
import aspose.pcl.document.TextRenderMode;
import aspose.pcl.font.PclFont;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.font2.TextStyleSink;
import aspose.pcl.imaging.RenderSettings;
import aspose.pcl.imaging.SaturatedPalette8;
import aspose.pcl.render.NumberParser;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class provides the context for executing PCL operations.
 */
public abstract class AbstractCanvas<G, S> implements GraphicsTarget
{
    /**
     * Values above 1 flip the vertical axis: setMode makes unitY negative and recalculate then
     * puts the start corner at the bottom; values below -1 make strokePath do nothing.
     */
    private int mode = 0;
    /**
     * User-unit window set by setClipRegion and addClipRegion; setUnderline(false) clears it.
     */
    protected Rectangle2D viewRect;
    /**
     * Frame in user units built by recalculate; setDashPattern clones it or clamps to it, so
     * recalculate must run first.
     */
    private Rectangle2D baseRect;

    /**
     * Together with endPoint these are the frame corners; getClipBounds, diagonal and the window
     * scale factors are all derived from them.
     */
    protected Point2D.Float startPoint;
    private Point2D.Float endPoint;
    protected Point2D.Float textOrigin;
    protected Rectangle2D clipBounds;
    protected G source;
    protected aspose.pcl.drawing.Mapping mapping;
    protected Scaler matrix;
    /**
     * Shared fallback used when a raster or user pattern is missing; applyFillStyle also takes its
     * color for unknown draw modes.
     */
    private SolidFill solidDefault = new SolidFill();
    protected Brush fill = solidDefault;
    /**
     * Written by setSize and read by applyFillStyle to pick the text render mode.
     */
    private int drawMode = 0, strokeMode = 0;
    /**
     * Raster patterns by id, written by drawImage and looked up by setGlyphOffset.
     */
    private Map<Integer, Pattern2> rasterPatterns = new HashMap<Integer, Pattern2>();
    /**
     * Set by moveTo; setGlyphOffset gives each newly chosen fill its own copy, so a later moveTo
     * does not shift a fill already in use.
     */
    private Point2D.Float patternOrigin = new Point2D.Float(0,0);
    protected Outline clipPath;
    /**
     * Copy of the clip outline that setTransform can bring back for a type 99 outline; many
     * setters reset it to null, which prevents that restore.
     */
    private Outline savedClip;
    protected LineStyle settings = new LineStyle();
    protected FontInfo2 font = new FontInfo2(PclFont.getInstance("Courier New", 11.5f, 0));
    protected FontInfo2 fontAlt = new FontInfo2(PclFont.getInstance("Courier New", 11.5f, 0));
    protected boolean active = true;
    protected char charCode;
    protected Point2D.Float position;
    /**
     * Position recorded when setTransform clears the clip; a later type 99 outline restores the
     * saved clip only while position still equals it.
     */
    private Point2D.Float savedPosition;
    protected TextWriter<? extends AbstractCanvas<? extends Graph, ? extends PathElement>> sourceRef;
    protected Point2D.Float current;
    /**
     * The value -1 means not set yet; setLineWidth and setFontSize store these.
     */
    protected float width = -1, height = -1;
    /**
     * Reference sizes from setCharSpacing and setWordSpacing; -1 makes recalculate leave the unit
     * factors as they are.
     */
    private float baseWidth = -1, baseHeight = -1;
    protected int style;
    /**
     * The same constant appears in the scale formulas of setClipRegion and addClipRegion, so these
     * defaults and those formulas go together.
     */
    protected float unitX = 0.070866145f, unitY = 0.070866145f;
    /**
     * Ratio of frame size to window size in units; 1 means no window mapping is active.
     */
    protected float scaleX = 1, scaleY = 1;
    /**
     * Set to true whenever a window mapping is applied; setGlyphOffset copies it into a hatch
     * fill's reversed flag, and strokePath then rescales that fill.
     */
    private boolean underline = false;
    protected boolean inPath = false, closed = false, charPending = false, strokeOn = false, clipping = false;
    private RenderSettings pen;
    protected List<S> pathPoints = new ArrayList<S>();//list for source points
    protected List<G> pointList = new ArrayList<G>();//list for converted points
    /**
     * The Scaler and the pen settings receive the same palette object, so colors set through one
     * are seen through the other.
     */
    public AbstractCanvas()
    {
        Outline.initialize();
        SaturatedPalette8 palette = new SaturatedPalette8();
        matrix = new Scaler(palette);
        pen = new RenderSettings(1);
        pen.setPalette(palette);
    }

    @Override
    public void clipPath(boolean clip, float[] op)
    {
        // Only the flag is kept in strokeOn; the op array is not read.
        this.strokeOn = clip;
    }

    @Override
    public void addPolyline(float[] pts)
    {
    }

    @Override
    public final FontInfo2 createState(boolean isPrimary)
    {
        // Returns the live state object, so changes made by the caller act on this canvas
        // directly.
        return isPrimary ? this.font : this.fontAlt;
    }

    @Override
    public void applyState(FontInfo2 fontInfo, boolean isPrimary)
    {
        if (isPrimary)
            this.font = fontInfo;
        else
            this.fontAlt = fontInfo;
    }

    @Override
    public void saveState()
    {
        // Together with restoreState this toggles the flag that isPathOpen reports and that
        // strokePath passes to the text engine.
        this.active = true;
    }

    @Override
    public void restoreState()
    {
        this.active = false;
    }

    @Override
    public final boolean isPathOpen()
    {
        return this.active ? true : false;
    }

    @Override
    public abstract TextStyleSink getTextEngine();
    /**
     * Sets the rendering mode.
     * */
    public void setMode(int value)
    {
        this.mode = value;
        // A later call with a mode of 1 or less does not restore unitY.
        if (this.mode > 1)
            this.unitY = -1;
    }

    public List<G> getPointList()
    {
        return this.pointList;
    }

    @Override
    public void reset()
    {
        // Only the source points are cleared; pointList keeps its converted points.
        this.pathPoints.clear();
        this.inPath = true;
        this.closed = false;
        return;
    }

    @Override
    public void groupElements()
    {
        this.closed = true;
        return;
    }

    @Override
    public void flushGroups()
    {
        this.inPath = false;
        return;
    }

    @Override
    public void appendChar(char code)
    {
        // Only one pending character is held; a second call before closePath replaces it.
        this.charPending = true;
        this.charCode = code;
        return;
    }

    @Override
    public void closePath()
    {
        this.charPending = false;
        return;
    }

    @Override
    public void setBorder(boolean reset, FillRule clipRule)
    {
    }

    @Override
    public void drawEllipseArc(float v1, float v2, boolean b1, boolean b2)
    {
    }

    @Override
    public void drawCircle(float width, float height, float angle, boolean clockwise)
    {
    }

    @Override
    public void lineTo(float x, float y)
    {
    }

    @Override
    public void drawRect(float width, float height, float x, float y, boolean clockwise)
    {
    }

    @Override
    public void drawBezier(float v1, float v2, float v3, float v4, float v5, boolean b)
    {
    }

    @Override
    public void addPathData(float[] pts, boolean clockwise)
    {
    }

    /**
     * Each call multiplies the current unit factors again, so two calls with the same sizes apply
     * the ratio twice; current must be set before calling.
     */
    protected final void recalculate()
    {

        // Example: unitX 0.070866145, width 200 and baseWidth 100 give unitX 0.14173229.
        if (this.baseWidth != -1)
            this.unitX *= this.width / this.baseWidth;
        if (this.baseHeight != -1)
            this.unitY *= this.height / this.baseHeight;

        this.textOrigin = new Point2D.Float(this.current.x, this.current.y + this.height);
        Point2D.Float pointTR = new Point2D.Float(this.current.x + this.width, this.current.y);
        // In modes below 2 the frame starts at the top left; corners that already exist are kept
        // and only missing ones get defaults.
        if (this.mode < 2)
        {
            if (this.startPoint == null)
                this.startPoint = new Point2D.Float(0, 0);
            if (this.endPoint == null)
                this.endPoint = new Point2D.Float(width, height);
            // Example: width 200, height 100 and both units 0.070866145 give a base rectangle of
            // about 2822 by 1411 units.
            baseRect = new Rectangle2D.Float(0, 0, width / (unitX), height / (unitY));
        }
        else
        {
            if (this.startPoint == null)
                this.startPoint = new Point2D.Float(0, height);
            if (this.endPoint == null)
                this.endPoint = new Point2D.Float(width, 0);
            // In the flipped modes the rectangle has zero height and sits at y = height / unitY,
            // which is negative after setMode made unitY negative.
            baseRect = new Rectangle2D.Float(0, height / (unitY), width / (unitX), 0);
        }
    }

    /**
     * Sets the corners of the drawing area, in percent of the size or in units,
     * and rescales the pen, the fill and the text state to the new area.
     */
    @Override
    public void strokePath(float[] vertices, boolean isClosed)
    {
        if (mode < -1)
            return;

        // The diagonal and the bounds are captured before the corners move so that the ratios
        // below compare the old frame with the new one.
        float oldSpan = this.diagonal();
        Rectangle2D oldSrcBounds = this.getClipBounds();

        if (vertices == null)
        {
            // A null argument resets both corners to the whole area as new objects.
            this.startPoint = new Point2D.Float(0, 0);
            this.endPoint = new Point2D.Float(this.width, this.height);
        }
        else
        {
            if (vertices.length < 2) return;

            // The frame size is taken before the start corner moves, so a two-value call shifts
            // the frame and keeps its width and height.
            float basicCtm_width = this.endPoint.x - this.startPoint.x; //cached dimension
            float basicCtm_height = this.endPoint.y - this.startPoint.y;
            // When isClosed is true the values are percentages of the area, for example width 200
            // and a value of 25 give startPoint.x = 50.
            if (isClosed)
            {
                this.startPoint.x = this.width * vertices[0] / 100f;
                this.startPoint.y = this.height * vertices[1] / 100f;
                if (vertices.length > 2)
                {
                    this.endPoint.x = this.width * vertices[2] / 100f;
                    this.endPoint.y = this.height * vertices[3] / 100f;
                }
                else
                { //stored as vector, not as a point
                    this.endPoint.x = this.startPoint.x + basicCtm_width;
                    this.endPoint.y = this.startPoint.y + basicCtm_height;
                }
            }
            else
            {
                // Otherwise each value is converted with LayoutMath.pointsToCm.
                this.startPoint.x = LayoutMath.pointsToCm(vertices[0]);
                this.startPoint.y = LayoutMath.pointsToCm(vertices[1]);
                if (vertices.length > 2)
                {
                    this.endPoint.x = LayoutMath.pointsToCm(vertices[2]);
                    this.endPoint.y = LayoutMath.pointsToCm(vertices[3]);
                }
                else
                { //stored as vector, not as a point
                    this.endPoint.x = this.startPoint.x + basicCtm_width;
                    this.endPoint.y = this.startPoint.y + basicCtm_height;
                }
            }
        }
        this.savedClip = null;
        Rectangle2D oldBounds = oldSrcBounds;
        float oldValue = oldSpan;
        AbstractCanvas st = this;
        // Example: a diagonal going from 100 to 50 gives scale 0.5, which halves pen widths only
        // when the Scaler is relative.
        float scale = st.diagonal() / oldValue;
        if (st.matrix.isRelative())
            st.matrix.scale(scale);
        // Only hatch fills whose spacing came from the diagonal (mirrored) or that were made under
        // a window mapping (reversed) are rescaled.
        if (st.fill instanceof Fill && (st.fill.isMirrored() || st.fill.isReversed()))
        {
            float a_1 = ((Fill)st.fill).getSpacing() * scale;
            ((Fill)st.fill).setSpacing(a_1);
        }
        // Pending output is flushed before the character width changes; sourceRef must already be
        // set.
        st.sourceRef.flush();
        // The character width follows the frame width ratio and the ascent follows the frame
        // height ratio, and the scaled ascent goes to the text engine as spacing.
        if (st.sourceRef.getFont() != null && st.sourceRef.isScalable())
        {
            float scale1 = (float)(st.getClipBounds().getWidth() / oldBounds.getWidth());
            float d1 = st.sourceRef.getCharWidth() * scale1;
            st.sourceRef.setCharWidth(d1);
            float scale2 = (float)(st.getClipBounds().getHeight() / oldBounds.getHeight());
            float d2 = st.sourceRef.getFont().getAscent() * scale2;
            st.getTextEngine().setSpacing(d2, st.isPathOpen());
        }
    }

    /**
     * Sets the clip bounds from the given corners, limited to the base rectangle;
     * null restores the base rectangle.
     */
    @Override
    public void setDashPattern(float[] format)
    {
        if (format == null)
            clipBounds = (Rectangle2D.Float)this.baseRect.clone();
        else
        {
            // Example: format {10, 20, 110, 70} gives the rectangle (10, 20, 100, 50) before it is
            // intersected with the base rectangle.
            clipBounds = new Rectangle2D.Float(format[0], format[1],
                format[2] - format[0], format[3] - format[1]);
            clipBounds = clipBounds.createIntersection(this.baseRect);
        }
    }

    @Override
    public final Rectangle2D getClipBounds()
    {
        // A new rectangle is built on each call from the corners; in the flipped modes its height
        // is negative.
        return new Rectangle2D.Float(this.startPoint.x, this.startPoint.y,
            this.endPoint.x - this.startPoint.x, this.endPoint.y - this.startPoint.y);
    }

    @Override
    public final Scaler getFillColor()
    {
        return this.matrix;
    }

    @Override
    public final void setFillColor(Scaler color)
    {
        this.matrix = color;
        return;
    }

    @Override
    public final void drawSpacedText(float gap, int index, boolean mult)
    {
        // Not multiple: a relative Scaler takes gap as a percent of the diagonal (gap 5, diagonal
        // 200 gives 10), otherwise gap is converted with mmToPoints; multiple uses 0.1 percent of
        // the diagonal or Scaler.DEFAULT_WIDTH.
        float spacing;
        if (!mult)
        {
            if (this.matrix.isRelative())
                spacing = gap * this.diagonal() / 100f;
            else
                spacing = LayoutMath.mmToPoints(gap);
        }
        else
        {
            spacing = this.matrix.isRelative() ? 0.1f * this.diagonal() / 100f
                : Scaler.DEFAULT_WIDTH;
        }
        // Index -1 goes to the single-argument setWidth, any other index to the indexed overload.
        if (index == -1)
            this.matrix.setWidth(spacing);
        else
            this.matrix.setWidth(spacing, index);

        // A hatch fill takes the new width as its ratio unless the index is 0.
        if (this.fill instanceof Fill)
            if (index != 0)
                ((Fill)this.fill).setRatio(spacing);

        this.savedClip = null;
        return;
    }

    /**
     * Selects the current fill from the given fill type and its two parameters.
     */
    @Override
    public final void setGlyphOffset(int type, float x, float y)
    {
        // Types below 3 get a new solid fill rather than the shared default, so its color is kept
        // separately.
        if (type < 3)
            this.fill = new SolidFill();
        else if (type == FillPattern.HATCHING.getValue() || type == FillPattern.CROSS_HATCH.getValue())
        {
            float scale;
            boolean mirror = false;
            // A zero or negative x spaces hatch lines at 1 percent of the diagonal and marks the
            // fill mirrored; otherwise x is in user units, e.g. x 10, unitX 0.070866145 and scaleX
            // 2 give 1.4173229.
            if (x < 0 || x == 0)
            {
                scale = this.diagonal() / 100f;
                mirror = true;
            }
            else
                scale = x * this.unitX * Math.abs(this.scaleX);

            // The third argument, the current pen width divided by |scaleX|, becomes the fill's
            // ratio.
            if (type == FillPattern.HATCHING.getValue())
                this.fill = new HatchFill(scale, y, this.matrix.getWidth(this.matrix.getCurrentIndex()) / Math.abs(this.scaleX));
            else
                this.fill = new CrossHatchFill(scale, y, this.matrix.getWidth(this.matrix.getCurrentIndex()) / Math.abs(this.scaleX));
            this.fill.setMirrored(mirror);
            this.fill.setReversed(this.underline);
        }
        else if (type == FillPattern.SHADING.getValue())
            this.fill = PatternFactory.create((int)x);
        else if (type == FillPattern.RASTER.getValue())
        {
            Pattern2 user;
            // A missing or emptied raster pattern falls back to the shared solid default.
            if ((user = this.rasterPatterns.get((int)x)) == null || user.isEmpty())
                this.fill = this.solidDefault;
            else
                this.fill = user;
        }
        else if (type == FillPattern.PCL_CROSS_HATCH_PATTERN.getValue())
            this.fill = PclPattern.create((int)x);
        else if (type == FillPattern.PCL_USER_DEFINED.getValue())
        {
            Pattern2 user;

            // User-defined patterns come from the composer's pattern reader, again with the solid
            // default as fallback.
            if ((user = this.createComposer().getPatternReader()
                .getPattern((int)x)) != null)
                this.fill = user;
            else
                this.fill = this.solidDefault;
        }

        // An unknown type keeps the previous fill and only resets its origin; the origin is also
        // set on shared objects such as the solid default or a stored pattern.
        this.fill.setOrigin((Point2D.Float)this.patternOrigin.clone());
        return;
    }

    /**
     * Stores a raster fill pattern, or marks it empty when no valid data is given.
     */
    @Override
    public final void drawImage(int patternId, int w, int h, byte[] data)
    {
        // Id 1, a negative size or missing data marks the pattern empty and creates its entry when
        // absent, so setGlyphOffset falls back to solid for it.
        if (patternId == 1
            || ((w < 0 || h < 0) || (data == null || data.length == 0)))
        {
            Pattern2 resPattern;
            if ((resPattern = this.rasterPatterns.get(patternId)) == null)
            {
                resPattern = new Pattern2(FillPattern.RASTER, patternId);
                this.rasterPatterns.put(patternId, resPattern);
            }
            resPattern.setEmpty(true);
        }
        else
        {
            // Valid data is unpacked to w × h and replaces any earlier pattern with the same id; a
            // size of zero takes this path.
            byte[] pool = NumberParser.unpack(data, w, h);
            Pattern2 resPattern = new Pattern2(FillPattern.RASTER, patternId, w, h, pool);
            this.rasterPatterns.put(patternId, resPattern);
        }
    }

    /**
     * Sets the origin of the fill patterns.
     */
    @Override
    public final void moveTo(float offsetX, float offsetY)
    {
        // Only fills selected after this call see the new origin, because each fill gets a copy.
        this.patternOrigin.x = offsetX;
        this.patternOrigin.y = offsetY;
    }

    /**
     * Sets the fill and stroke modes used when styling text.
     */
    @Override
    public final void setSize(int first, int last)
    {
        this.drawMode = first;
        this.strokeMode = last;
    }

    /**
     * Sets the color of fill.
     * Target - an object that should be filled.
     */
    protected void applyFillStyle(FontInfo2 target)
    {
        // Mode 1 strokes only, or hides the text when strokeMode is 0; mode 2 fills with the
        // current fill and ignores strokeMode; mode 3 fills and adds a stroke when strokeMode is
        // not 0; any other mode fills with the default solid color, black unless set.
        switch (this.drawMode)
        {
            case 1:
                if (this.strokeMode != 0)
                {
                    target.setStrokeColor(this.getStrokeColor());
                    target.setRenderMode(TextRenderMode.STROKE);
                }
                else
                    target.setRenderMode(TextRenderMode.INVISIBLE);
                break;
            case 2:
                target.setFillColor(this.fill.getColor());
                target.setRenderMode(TextRenderMode.FILL);
                break;
            case 3:
                target.setFillColor(this.fill.getColor());
                if (this.strokeMode != 0)
                {
                    target.setStrokeColor(this.getStrokeColor());
                    target.setRenderMode(TextRenderMode.FILL_STROKE);
                }
                else
                    target.setRenderMode(TextRenderMode.FILL);
                break;
            default:
                target.setFillColor(this.solidDefault.getColor());
                if (this.strokeMode != 0)
                {
                    target.setStrokeColor(this.getStrokeColor());
                    target.setRenderMode(TextRenderMode.FILL_STROKE);
                }
                else
                    target.setRenderMode(TextRenderMode.FILL);
                break;
        }
    }

    /**
     * Returns PCL color for stroking by the pen.
     */
    protected final Color2 getStrokeColor()
    {
        // The color is the one at the Scaler's current pen index.
        return this.matrix.getColor(this.matrix.getCurrentIndex());
    }

    @Override
    public final Outline getTransform()
    {
        return this.clipPath;
    }

    @Override
    public final void setTransform(Outline value)
    {
        // The current clip is kept in savedClip before being replaced; with no current clip,
        // savedClip survives only for an incoming type 99 outline.
        if (this.clipPath != null)
            this.savedClip = (Outline)this.clipPath.clone();
        else if (value == null || value.getType() != 99)
            this.savedClip = null;

        if (value != null)
        {
            // A type 99 outline with no current clip at an unchanged position restores the saved
            // clip instead of being used; any other outline becomes the clip and drops the saved
            // copy.
            if (value.getType() != 99 || this.clipPath != null
                || !this.position.equals(this.savedPosition))
            {
                this.clipPath = value;
                this.savedClip = null;
            }
            else
                if (this.savedClip != null)
                    this.clipPath = (Outline)this.savedClip.clone();
                else
                    this.clipPath = null;
        }
        else
        {
            this.clipPath = null;
            // Clearing the clip records the position; position must be set before setTransform is
            // called.
            this.savedPosition = (Point2D.Float)this.position.clone();
        }
    }

    @Override
    public final LineStyle getFontState()
    {
        return settings;
    }

    public final Point2D.Float getPosition()
    {
        return this.position;
    }

    public void setPosition(Point2D.Float point)
    {
        this.position = point;
    }

    @Override
    public final TextWriter<? extends AbstractCanvas<? extends Graph, ? extends PathElement>> getOutputQueue()
    {
        return this.sourceRef;
    }

    @Override
    public final Point2D.Float getCurrentPoint()
    {
        return current;

    }

    @Override
    public final void setCurrentPoint(Point2D.Float point)
    {
        // The point is copied, so later changes by the caller do not move current; getCurrentPoint
        // returns the live object.
        this.current = (Point2D.Float)point.clone();
    }

    @Override
    public final float getLineWidth()
    {
        // Returns the area width that recalculate and strokePath use.
        return this.width;
    }

    @Override
    public final void setLineWidth(float lineWidth)
    {
        this.width = lineWidth;
    }

    @Override
    public final float getFontSize()
    {
        // Returns the area height that recalculate and strokePath use.
        return this.height;
    }

    @Override
    public final void setFontSize(float fontSize)
    {
        this.height = fontSize;
    }

    @Override
    public final void setCharSpacing(float value)
    {
        // Stores the reference width; recalculate scales unitX by width / value.
        this.baseWidth = value;
    }

    @Override
    public final void setWordSpacing(float value)
    {
        // Stores the reference height; recalculate scales unitY by height / value.
        this.baseHeight = value;
    }

    @Override
    public void setClipRegion(Mapping mapping)
    {
        float[] array;
        // Only a four-value range in the order x0, x1, y0, y1 is applied; any other range leaves
        // the state unchanged.
        if ((array = mapping.range) != null
            && array.length == 4)
        {
            if (mapping.mode.equals(MappingMode.Anisotropic))
            {
                // Equal ends would make the window size zero, so such a range is ignored.
                if (array[0] == array[1]
                    || array[2] == array[3])
                    return;

                float w0 = Math.abs(array[1] - array[0]);
                float h0 = Math.abs(array[3] - array[2]);
                // Example: a frame 70.866145 wide gives 1000 units, and a window 500 wide gives
                // scaleX = 2.
                this.scaleX = (this.endPoint.x - this.startPoint.x)
                    / 0.070866145f / w0;
                this.scaleY = (this.endPoint.y - this.startPoint.y)
                    / 0.070866145f / h0;
                this.viewRect = new Rectangle2D.Float(array[0], array[2], w0, h0);
            }
            else if (mapping.mode.equals(MappingMode.PointFactor))
            {
                // Here range[1] and range[3] are the factors themselves, not window ends.
                this.scaleX = array[1];
                this.scaleY = array[3];

                float width = (this.endPoint.x - this.startPoint.x) * array[1];
                // The height is start minus end, which is positive in the flipped modes, and the
                // window is placed so that it ends at range[2].
                float height = (this.startPoint.y - this.endPoint.y) * array[3];

                this.viewRect = new Rectangle2D.Float(array[0], array[2] - height, width, height);
            }

            // For any other mapping mode the scales stay unchanged, but the mapping is still
            // stored and the mapping flag is set.
            this.mapping = (Mapping)mapping.clone();
            this.underline = true;
            this.savedClip = null;
        }
        return;
    }

    @Override
    public void addClipRegion(Mapping mapping)
    {
        float[] value;
        // Both scales take the smaller magnitude, so the frame shrinks along the other axis to
        // match the window's aspect ratio.
        if ((value = mapping.range) != null && value.length == 4)
        {
            float xOrigin = mapping.originX;
            float yOrigin = mapping.originY;

            float w0 = Math.abs(value[1] - value[0]);
            float h0 = Math.abs(value[3] - value[2]);

            this.scaleX = (this.endPoint.x - this.startPoint.x) / 0.070866145f / w0;
            this.scaleY = (this.endPoint.y - this.startPoint.y) / 0.070866145f / h0;

            if (Math.abs(this.scaleX) < Math.abs(this.scaleY))
            {
                this.scaleY = this.scaleX;

                float base = (h0 * this.scaleY * 0.070866145f);
                // The space left over is split by the origin percent: 0 keeps the start, 50
                // centers, 100 moves to the end, e.g. a frame height of 100, base 60 and yOrigin
                // 50 shift the start by 20.
                float resize = (this.endPoint.y - this.startPoint.y - base) * (float)(yOrigin / 100);

                this.startPoint.y += resize;
                this.endPoint.y = this.startPoint.y + base;
            }
            else
            {
                this.scaleX = this.scaleY;

                float base = (w0 * this.scaleY * 0.070866145f);
                float resize = (this.endPoint.x - this.startPoint.x - base) * (float)(xOrigin / 100);

                this.startPoint.x += resize;
                this.endPoint.x = this.startPoint.x + base;
            }

            this.viewRect = new Rectangle2D.Float(value[0], value[2], w0, h0);
            // Unlike setClipRegion, the mapping object is stored without a copy.
            this.mapping = mapping;
            this.underline = true;
            this.savedClip = null;
        }
        return;
    }

    /**
     * Reference length for relative pen widths and hatch spacing; strokePath compares it before
     * and after moving the corners.
     */
    protected final float diagonal()
    {
        return LayoutMath.distance(this.startPoint.x, this.endPoint.x,
            this.startPoint.y, this.endPoint.y);
    }

    @Override
    public void setUnderline(boolean value)
    {
        this.underline = value;
        // Turning the flag off drops the mapping and the window and resets both scales to 1;
        // turning it on only sets the flag.
        if (!value)
        {
            this.mapping = null;
            this.viewRect = null;

            this.scaleX = 1;
            this.scaleY = 1;
        }
        return;
    }

    public final boolean isInPath()
    {
        return inPath;
    }

    @Override
    public final void setItalic(boolean value)
    {
        // Writes the same strokeOn flag as clipPath.
        this.strokeOn = value;
        this.savedClip = null;
    }

    @Override
    public final boolean isVisible()
    {
        return this.clipping;
    }

    @Override
    public final void setVisible(boolean value)
    {
        this.clipping = value;
    }

    public final int getMode()
    {
        return this.mode;
    }

    @Override
    public final RenderSettings getResourceCache()
    {
        return this.pen;
    }

    public final void setPen(RenderSettings render)
    {
        // Only a non-null, different settings object is adopted, after the current settings are
        // copied into it.
        if (render != null
            && !render.equals(this.pen))
        {
            this.pen.copyTo(render);
            this.pen = render;
        }
        return;
    }

    /**
     * Returns the composer of this canvas.
     */
    public abstract Composer createComposer();

    protected static float[] padToEven(float[] coords)
    {
        // An odd count drops the last value, e.g. 5 values become 4; an even array is returned
        // unchanged.
        if (coords.length % 2 > 0)
        {
            float[] even = new float[(coords.length / 2) << 1];
            System.arraycopy(coords, 0, even, 0, even.length);
            coords = even;
        }
        return coords;
    }

    /**
     * Returns the quadrant angle, in degrees, of the direction from start to end.
     */
    protected static float computeAngle(Point2D.Float start, Point2D.Float end)
    {
        float angle = 0;

        // Example: from (0,0) to (-1,1) gives 90 and to (1,-1) gives 270; a case with no branch,
        // such as (1,1), gives 0.
        if (end.x < start.x
            && end.y > start.y)
            angle = 90;
        else if (end.x < start.x && end.y == start.y)
            angle = 180;
        else if (end.x < start.x && end.y < start.y)
            angle = 180;
        else if (end.x == start.x && end.y < start.y)
            angle = 180;
        else if (end.x > start.x && end.y < start.y)
            angle = 270;
        else if (end.x > start.x && end.y == start.y)
            angle = 0;
        else if (end.x == start.x && end.y > start.y)
            angle = 0;
        else if (end.x == start.x && end.y == start.y)
            angle = 0;

        return angle;
    }


}
