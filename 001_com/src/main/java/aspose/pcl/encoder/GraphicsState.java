/*
 * Holds the drawing attributes of one graphics state: colors, line style, image palette,
 * transforms, clip and screen settings. The constructor fills the defaults: RGB, butt caps,
 * mitered joins, a black foreground, and an empty object map and annotation list. clone copies the
 * state so that a changed copy can sit beside the original, deep-copying some members and sharing
 * others. setBitDepth keeps the bit depth and an indexed palette in step.
 */
package aspose.pcl.encoder;

import aspose.pcl.document.Color2;
import aspose.pcl.document.ColorSpace2;
import aspose.pcl.document.ElementBlock;
import aspose.pcl.document.FontInfo2;
import aspose.pcl.document.GraphicsPath;
import aspose.pcl.document.TextItem2;
import aspose.pcl.drawing.DrawingObject;
import aspose.pcl.drawing.FillRule;
import aspose.pcl.drawing.JoinStyle;
import aspose.pcl.drawing.LineCap;
import aspose.pcl.drawing.Outline;
import aspose.pcl.imaging.BitDepth;
import aspose.pcl.imaging.ColorAdjustment;
import aspose.pcl.imaging.CompressionMethod;
import aspose.pcl.imaging.DitherMethod;
import aspose.pcl.imaging.InkType;
import aspose.pcl.imaging.ScreenFrequency;
import aspose.pcl.imaging.ShadingMode;
import aspose.pcl.imaging.Tile;
import aspose.pcl.render.NumberParser;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GraphicsState
{
    /**
     * The foreground color.
     */
    public Color2 foregroundColor;
    /**
     * The background color.
     */
    public Color2 backgroundColor;
    /**
     * Defaults to RGB, and setBitDepth reads it when building a palette, so it must be set before
     * that call.
     */
    public ColorSpace2 colorSpace;
    /**
     * The clipping fill mode.
     */
    public FillRule clipRule;
    /**
     * The line cap style.
     */
    public LineCap lineCap;
    /**
     * The line join style.
     */
    public JoinStyle lineJoin;
    /**
     * The line width.
     */
    public float lineWidth;
    public Outline dashStyle;
    /**
     * The miter limit.
     */
    public float miterLimit;
    public DitherMethod font;
    private int patternId;
    /**
     * The source point.
     */
    public Point2D.Float origin;
    /**
     * The source rectangle or a window for the specified image.
     */
    public Tile imageSettings;
    /**
     * The palette for the image.
     */
    public Palette palette;
    private int transparencyIndex;
    /**
     * Flag indicating whether line smoothing enabled
     */
    public boolean smoothing;
    public Point2D.Float penOffset;
    /**
     * Drawing objects keyed by integer id. A clone gets its own map, but it holds the same
     * DrawingObject instances.
     */
    public Map<Integer, DrawingObject> objectMap;
    public boolean clipped;
    private int layer;
    public RenderOptions transform;
    public ElementBlock renderOptions;
    public List<TextItem2> annotations;
    public GraphicsPath graphicsOptions;
    private FillRule fillRule;
    public FontInfo2 halftone;
    /**
     * The scale.
     */
    public float scale;
    /**
     * The source resolution.
     */
    public Point2D.Float resolution;
    /**
     * The target translation.
     */
    public Point2D.Float translation;
    /**
     * The orientation of PCL drawing space related to the physical space.
     */
    public Orientation orientation;
    /**
     * The rotation of rendered image in current orientation space.
     */
    public float rotation;
    /**
     * The PCL palette mode.
     */
    public CompressionMethod paletteMode;
    /**
     * Package-private, and set through setBitDepth so that an indexed palette is created when one
     * is needed.
     */
    BitDepth bitDepth;
    public Point2D.Float clipOffset;
    /**
     * Halftone
     */
    public ColorAdjustment screenMatch;
    public ShadingMode blendMode;
    /**
     * Three screens: high and medium use toner black, and low uses process black. clone hands the
     * same ScreenSettings objects to the copy, so changing a field on one changes both.
     */
    public ScreenSettings highScreen;
    public ScreenSettings mediumScreen;
    public ScreenSettings lowScreen;

    /**
     * Fields not set here start as null or zero, among them backgroundColor, clipRule, dashStyle,
     * imageSettings, palette, paletteMode, penOffset, clipOffset, renderOptions and halftone. That
     * is why clone checks several of them before copying.
     */
    public GraphicsState() {
        this.colorSpace = ColorSpace2.RGB;
        this.lineCap = LineCap.BUTT;
        this.lineJoin = JoinStyle.MITERED;
        this.lineWidth = 0.0f;
        this.miterLimit = 1.0f;
        this.origin = new Point2D.Float(0.0f, 0.0f);
        this.smoothing = true;
        this.objectMap = new HashMap<Integer, DrawingObject>();
        this.transform = new RenderOptions();
        this.fillRule = FillRule.winding;
        this.scale = 0.0f;
        this.resolution = new Point2D.Float(1.0f, 1.0f);
        this.translation = new Point2D.Float(0.0f, 0.0f);
        this.orientation = Orientation.Horizontal;
        this.rotation = 0.0f;
        this.bitDepth = BitDepth.e8BIT;
        this.screenMatch = ColorAdjustment.SCREEN_MATCH;
        this.blendMode = ShadingMode.Normal;
        this.highScreen = new ScreenSettings(ScreenFrequency.HIGH_LPI, InkType.TonerBlack);
        this.mediumScreen = new ScreenSettings(ScreenFrequency.MEDIUM_LPI, InkType.TonerBlack);
        this.lowScreen = new ScreenSettings(ScreenFrequency.LOW_LPI, InkType.ProcessBlack);
        this.foregroundColor = new Color2(0, 0, 0);
        this.annotations = new ArrayList<TextItem2>();
        this.graphicsOptions = new GraphicsPath();
    }
    
    @Override
    public final Object clone() {
        // Starts from a fresh default state and then overwrites each field. annotations is never
        // assigned, so the clone keeps the empty list made by its constructor rather than the
        // original's entries.
        final GraphicsState clone = new GraphicsState();
        if (this.foregroundColor != null) {
            clone.foregroundColor = (Color2)this.foregroundColor.clone();
        }
        if (this.backgroundColor != null) {
            clone.backgroundColor = (Color2)this.backgroundColor.clone();
        }
        clone.colorSpace = this.colorSpace;
        clone.clipRule = this.clipRule;
        clone.lineCap = this.lineCap;
        clone.lineJoin = this.lineJoin;
        clone.lineWidth = this.lineWidth;
        clone.dashStyle = this.dashStyle;
        clone.miterLimit = this.miterLimit;
        clone.font = this.font;
        clone.patternId = this.patternId;
        if (this.origin != null) {
            clone.origin = new Point2D.Float(this.origin.x, this.origin.y);
        }
        if (this.imageSettings != null) {
            clone.imageSettings = (Tile)this.imageSettings.clone();
        }
        if (this.palette != null) {
            clone.palette = (Palette)this.palette.clone();
        }
        clone.transparencyIndex = this.transparencyIndex;
        clone.smoothing = this.smoothing;
        if (this.penOffset != null) {
            clone.penOffset = new Point2D.Float(this.penOffset.x, this.penOffset.y);
        }
        // A new map is filled key by key, so adding or removing objects in the clone leaves the
        // original's map alone, while the values stay shared.
        clone.objectMap = new HashMap<Integer, DrawingObject>();
        for (final Integer i : this.objectMap.keySet()) {
            clone.objectMap.put(i, this.objectMap.get(i));
        }
        clone.clipped = this.clipped;
        clone.layer = this.layer;
        if (this.transform != null) {
            clone.transform = (RenderOptions)this.transform.clone();
        }
        if (this.renderOptions != null) {
            clone.renderOptions = (ElementBlock)this.renderOptions.clone();
        }
        if (this.graphicsOptions != null) {
            clone.graphicsOptions = (GraphicsPath)this.graphicsOptions.clone();
        }
        clone.fillRule = this.fillRule;
        if (this.halftone != null) {
            clone.halftone = this.halftone.copy();
        }
        clone.scale = this.scale;
        // resolution and translation are assigned by reference, and clipOffset is handled the same
        // way below. Unlike origin and penOffset, mutating their x or y in one state therefore
        // shows in the other.
        clone.resolution = this.resolution;
        clone.translation = this.translation;
        clone.orientation = this.orientation;
        clone.rotation = this.rotation;
        clone.paletteMode = this.paletteMode;
        clone.bitDepth = this.bitDepth;
        if (this.clipOffset != null) {
            clone.clipOffset = this.clipOffset;
        }
        clone.screenMatch = this.screenMatch;
        clone.blendMode = this.blendMode;
        clone.highScreen = this.highScreen;
        clone.lowScreen = this.lowScreen;
        clone.mediumScreen = this.mediumScreen;
        return clone;
    }
    
    /**
     * Stores the new depth, and builds a palette from bp's bit count and the current colorSpace
     * only when the palette mode is INDEXED_BY_PIXEL and no palette exists yet. An existing
     * palette is left as it is even if its depth differs from bp. So paletteMode and colorSpace
     * must be set before this call.
     */
    public final void setBitDepth(final BitDepth bp) {
        this.bitDepth = bp;
        if (this.paletteMode == CompressionMethod.INDEXED_BY_PIXEL && this.palette == null) {
            this.palette = NumberParser.createPalette(bp.getBits(), this.colorSpace);
        }
    }
}
