/*
 * Holds the fill state of one chart element: a state code, a working color, a base color and a
 * fill adapter. Drawing goes through drawWithAlpha or the createXxxLayer methods, which first call
 * resolveColors to derive the color from the context's color scheme, the element kind and the
 * layout mode. That derivation runs only in state 1 and at most once, guarded by colorsPending. In
 * states 3, 4 and 5 brushes are built and released by the fill adapter; otherwise a solid Brush2
 * is made from color, or from baseColor when isVisible holds. isSameAs compares two states either
 * field by field or by rendering both into bitmaps.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.Brush3;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.GraphicsRenderer;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.RasterImage;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.util.util.core.core.core.convert.util.BitMath;

class ThemedShapeState implements StyleContext
{
    /**
     * Supplies the color scheme, the layout mode, the custom-shape flag and the painter used for
     * drawing.
     */
    private  ChartSettings context;
    /**
     * Picks the branch in resolveColors; kind 7 also means owner is a DataPoint, which isVisible
     * casts it to.
     */
    private  int kind;
    /**
     * Used in place of color by createScaledLayer when isVisible is true; getBaseColor reports
     * EMPTY instead while state is 0.
     */
    private  Color2 baseColor;
    private  ShapeFillAdapter fillAdapter;
    private  Color2 color;
    /**
     * 0 means nothing is drawn and the color getters return EMPTY, 1 means theme colors are
     * derived on first use, and 3, 4 and 5 are terminal states whose fill comes from the adapter.
     */
    private  int state;
    private  boolean valid;
    /**
     * True until setValid is called; it tells isVisible whether to read the series format or the
     * explicit valid flag.
     */
    boolean inheritsValidity;
    private  Object owner;
    /**
     * Stays true until resolveColors completes once in state 1; nothing here sets it back, so the
     * theme is read at most once per instance.
     */
    private boolean colorsPending;
    
    ThemedShapeState(final  ChartSettings context, final  Object owner, final  int kind) {
        super();
        this.colorsPending = true;
        this.baseColor = new Color2();
        this.color = new Color2();
        this.context = context;
        this.owner = owner;
        this.kind = kind;
        // Both colors start as EMPTY and stay so for kinds or layout modes that resolveColors has
        // no branch for.
        Color2.EMPTY.copyTo(this.color);
        Color2.EMPTY.copyTo(this.baseColor);
        this.valid = false;
        this.inheritsValidity = true;
        // Starting in state 1 lets the first draw derive colors from the theme.
        this.state = 1;
        // The adapter is given this instance, so it reads the state built up here.
        this.fillAdapter = new ShapeFillAdapter(this);
    }
    
     ChartSettings getContext() {
        return this.context;
    }
    
     int getKind() {
        return this.kind;
    }
    
    public  boolean isValid() {
        return this.valid;
    }
    
    /**
     * Setting the flag explicitly also stops isVisible from inheriting the series setting.
     */
    public  void setValid(final  boolean valid) {
        this.valid = valid;
        this.inheritsValidity = false;
    }
    
    public  Color2 getBaseColor() {
        // In state 0 the shared EMPTY constant is returned rather than the stored field, so stored
        // values stay hidden.
        if (this.state == 0) {
            return Color2.EMPTY;
        }
        return this.baseColor;
    }
    
    /**
     * The argument is the source: its value is copied into baseColor, and the caller's object is
     * not kept.
     */
    public  void copyBaseColorTo(final  Color2 source) {
        source.copyTo(this.baseColor);
    }
    
     ShapeFillAdapter getDelegate() {
        return this.fillAdapter;
    }
    
    public  FillStrategy getLayer() {
        return this.fillAdapter;
    }
    
    public  Color2 getColor() {
        if (this.state == 0) {
            return Color2.EMPTY;
        }
        return this.color;
    }
    
    public  void copyColorTo(final  Color2 source) {
        source.copyTo(this.color);
    }
    
    public  int getState() {
        return this.state;
    }
    
    public  void setState(final  int state) {
        this.state = state;
    }
    
     /**
      * Terminal states 3, 4 and 5 get their fill from fillAdapter instead of a solid color.
      */
     boolean isTerminalState() {
        return this.state == 3 || this.state == 5 || this.state == 4;
    }
    
     /**
      * Terminal fills count as opaque and state 0 as fully see-through; otherwise the alpha is
      * read as 0 to 255 by masking, so alpha 250 gives true and 251 gives false.
      */
     boolean isTranslucent() {
        if (this.isTerminalState()) {
            return false;
        }
        if (this.state == 0) {
            return true;
        }
        if ((this.color.getAlpha() & 0xFF) <= 250) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns false when exactly one side is terminal. When both are, the fills are compared by
     * their rendered pixels. Otherwise state, base color and color must all match, read through
     * the getters, so two state-0 instances compare their colors as EMPTY.
     */
    public  boolean isSameAs(final  ThemedShapeState themedShapeState) {
        if (this.isTerminalState() || themedShapeState.isTerminalState()) {
            if (this.isTerminalState() != themedShapeState.isTerminalState()) {
                return false;
            }
            // Complex fills are compared by rendering both into bitmaps
            final  RasterImage image = new RasterImage(100, 100);
            final  GraphicsRenderer create = GraphicsRenderer.create(image);
            final RectangleF rectangleF = new RectangleF(0.0f, 0.0f, 100.0f, 100.0f);
            final  Brush3 layerFromBounds = this.createLayerFromBounds(rectangleF.copy());
            create.clipByEllipse(layerFromBounds, rectangleF.copy());
            final  RasterImage image2 = new RasterImage(100, 100);
            final  GraphicsRenderer create2 = GraphicsRenderer.create(image2);
            final  Brush3 layerFromBounds2 = themedShapeState.createLayerFromBounds(rectangleF.copy());
            create2.clipByEllipse(layerFromBounds2, rectangleF.copy());
            final  boolean compareBitmapPixels = new ChartImageComparer().compareBitmapPixels(image, image2);
            // Brushes go back through their own state's releaseLayer, because terminal brushes
            // belong to the fill adapter; everything is freed only after the pixels have been
            // compared.
            this.releaseLayer(layerFromBounds);
            themedShapeState.releaseLayer(layerFromBounds2);
            create.dispose();
            create2.dispose();
            image.dispose();
            image2.dispose();
            return compareBitmapPixels;
        }
        else {
            // Neither side is terminal here, so plain field comparison is enough.
            if (this.getState() != themedShapeState.getState()) {
                return false;
            }
            if (!this.getBaseColor().equals(themedShapeState.getBaseColor().copy())) {
                return false;
            }
            if (!this.getColor().equals(themedShapeState.getColor().copy())) {
                return false;
            }
            return true;
        }
    }
    
     /**
      * Only state 1 takes the new color. If colors are still pending, the next resolveColors can
      * overwrite it for kinds that have a branch.
      */
     void refreshColor(final  Color2 color2) {
        if (this.state == 1) {
            this.copyColorTo(color2.copy());
        }
    }
    
    // Resolves the theme color once, from the element kind and the layout mode
     void resolveColors() {
        // Only state 1 derives theme colors; other states keep what they were given.
        if (this.state != 1) {
            return;
        }
        if (!this.colorsPending) {
            return;
        }
        // This copy of the dk1 scheme color is the starting point for the plain tint branches
        // below.
        final  Color2 value = this.context.getFillFormatImpl().getColorScheme().getColor("dk1").copy();
        switch (this.kind) {
            // For a custom shape, kind 1 switches to state 0, so later draws skip it and the
            // getters report EMPTY.
            case 1: {
                if (this.context.isCustomShape()) {
                    this.state = 0;
                    break;
                }
                this.applyBackdrop(true);
                break;
            }
            // Passing false leaves color untouched for layout modes up to 32, so these kinds keep
            // their current color there.
            case 3:
            case 4: {
                this.applyBackdrop(false);
                break;
            }
            // Modes up to 32 use bg1, 33 to 40 use lt1, and higher modes use dk1, each forced
            // fully opaque.
            case 0: {
                if (this.context.getLayoutMode() <= 32) {
                    this.context.getFillFormatImpl().getColorScheme().getColor("bg1").copyTo(this.color);
                    // Alpha 255 is above the 250 threshold, so isTranslucent reports false for
                    // this color.
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() <= 40) {
                    this.context.getFillFormatImpl().getColorScheme().getColor("lt1").copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                value.copyTo(this.color);
                Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                break;
            }
            // Layout modes come in blocks of eight from 1 to 32: the first mode of a block tints
            // dk1 by 0.25, the second by 0.05, and the other six use accent1 to accent6 tinted by
            // 0.25. Modes 33 to 42 and 43 to 48 follow the special cases below.
            case 14: {
                if (this.context.getLayoutMode() == 1) {
                    this.context.getFillFormatImpl().getColorScheme().tint(value.copy(), 0.25).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() == 2) {
                    this.context.getFillFormatImpl().getColorScheme().tint(value.copy(), 0.05).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() <= 8) {
                    final  int n = this.context.getLayoutMode() - 2;
                    // The scheme key is "accent" followed by the number, so mode 5 gives n = 3 and
                    // reads accent3.
                    this.context.getFillFormatImpl().getColorScheme().getColor(StringHelper.concat(new Object[] { "accent", BitMath.formatInt(n) })).copyTo(this.color);
                    this.context.getFillFormatImpl().getColorScheme().tint(this.color.copy(), 0.25).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() == 9) {
                    this.context.getFillFormatImpl().getColorScheme().tint(value.copy(), 0.25).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() == 10) {
                    this.context.getFillFormatImpl().getColorScheme().tint(value.copy(), 0.05).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() <= 16) {
                    final  int n2 = this.context.getLayoutMode() - 10;
                    // Mode 13 gives n2 = 3, so accent3 tinted by 0.25 is used.
                    this.context.getFillFormatImpl().getColorScheme().getColor(StringHelper.concat(new Object[] { "accent", BitMath.formatInt(n2) })).copyTo(this.color);
                    this.context.getFillFormatImpl().getColorScheme().tint(this.color.copy(), 0.25).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() == 17) {
                    this.context.getFillFormatImpl().getColorScheme().tint(value.copy(), 0.25).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() == 18) {
                    this.context.getFillFormatImpl().getColorScheme().tint(value.copy(), 0.05).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() <= 24) {
                    final  int n3 = this.context.getLayoutMode() - 18;
                    // Modes 19 to 24 map to accent1 through accent6.
                    this.context.getFillFormatImpl().getColorScheme().getColor(StringHelper.concat(new Object[] { "accent", BitMath.formatInt(n3) })).copyTo(this.color);
                    this.context.getFillFormatImpl().getColorScheme().tint(this.color.copy(), 0.25).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() == 25) {
                    this.context.getFillFormatImpl().getColorScheme().tint(value.copy(), 0.25).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() == 26) {
                    this.context.getFillFormatImpl().getColorScheme().tint(value.copy(), 0.05).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() <= 32) {
                    final  int n4 = this.context.getLayoutMode() - 26;
                    // Modes 27 to 32 map to accent1 through accent6.
                    this.context.getFillFormatImpl().getColorScheme().getColor(StringHelper.concat(new Object[] { "accent", BitMath.formatInt(n4) })).copyTo(this.color);
                    this.context.getFillFormatImpl().getColorScheme().tint(this.color.copy(), 0.25).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                // The first test already ends at 32, so modes 33 to 40 all take lt1 here.
                if (this.context.getLayoutMode() <= 40) {
                    this.context.getFillFormatImpl().getColorScheme().getColor("lt1").copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() == 41) {
                    this.context.getFillFormatImpl().getColorScheme().tint(value.copy(), 0.25).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() == 42) {
                    this.context.getFillFormatImpl().getColorScheme().getColor("lt1").copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() <= 48) {
                    final  int n5 = this.context.getLayoutMode() - 42;
                    // Modes 43 to 48 map to accent1 through accent6.
                    this.context.getFillFormatImpl().getColorScheme().getColor(StringHelper.concat(new Object[] { "accent", BitMath.formatInt(n5) })).copyTo(this.color);
                    this.context.getFillFormatImpl().getColorScheme().tint(this.color.copy(), 0.25).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                // Modes above 48 match no test and leave color as it was.
                break;
            }
            // Follows the same eight-mode blocks as kind 14, but the plain modes tint dk1 by 0.85
            // or 0.95 and the accents are shaded by 0.25. Here modes 33 to 40 form a normal block,
            // and mode 42 uses dk1 unchanged.
            case 15: {
                if (this.context.getLayoutMode() == 1) {
                    this.context.getFillFormatImpl().getColorScheme().tint(value.copy(), 0.85).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() == 2) {
                    this.context.getFillFormatImpl().getColorScheme().tint(value.copy(), 0.95).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() <= 8) {
                    final  int n6 = this.context.getLayoutMode() - 2;
                    this.context.getFillFormatImpl().getColorScheme().getColor(StringHelper.concat(new Object[] { "accent", BitMath.formatInt(n6) })).copyTo(this.color);
                    // Mode 4 gives n6 = 2, so accent2 is darkened by 0.25.
                    this.context.getFillFormatImpl().getColorScheme().shade(this.color.copy(), 0.25).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() == 9) {
                    this.context.getFillFormatImpl().getColorScheme().tint(value.copy(), 0.85).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() == 10) {
                    this.context.getFillFormatImpl().getColorScheme().tint(value.copy(), 0.95).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() <= 16) {
                    final  int n7 = this.context.getLayoutMode() - 10;
                    this.context.getFillFormatImpl().getColorScheme().getColor(StringHelper.concat(new Object[] { "accent", BitMath.formatInt(n7) })).copyTo(this.color);
                    this.context.getFillFormatImpl().getColorScheme().shade(this.color.copy(), 0.25).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() == 17) {
                    this.context.getFillFormatImpl().getColorScheme().tint(value.copy(), 0.85).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() == 18) {
                    this.context.getFillFormatImpl().getColorScheme().tint(value.copy(), 0.95).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() <= 24) {
                    final  int n8 = this.context.getLayoutMode() - 18;
                    this.context.getFillFormatImpl().getColorScheme().getColor(StringHelper.concat(new Object[] { "accent", BitMath.formatInt(n8) })).copyTo(this.color);
                    // Mode 20 gives n8 = 2, so accent2 shaded by 0.25 is used.
                    this.context.getFillFormatImpl().getColorScheme().shade(this.color.copy(), 0.25).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() == 25) {
                    this.context.getFillFormatImpl().getColorScheme().tint(value.copy(), 0.85).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() == 26) {
                    this.context.getFillFormatImpl().getColorScheme().tint(value.copy(), 0.95).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() <= 32) {
                    final  int n9 = this.context.getLayoutMode() - 26;
                    this.context.getFillFormatImpl().getColorScheme().getColor(StringHelper.concat(new Object[] { "accent", BitMath.formatInt(n9) })).copyTo(this.color);
                    this.context.getFillFormatImpl().getColorScheme().shade(this.color.copy(), 0.25).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() == 33) {
                    this.context.getFillFormatImpl().getColorScheme().tint(value.copy(), 0.85).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() == 34) {
                    this.context.getFillFormatImpl().getColorScheme().tint(value.copy(), 0.95).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() <= 40) {
                    final  int n10 = this.context.getLayoutMode() - 34;
                    this.context.getFillFormatImpl().getColorScheme().getColor(StringHelper.concat(new Object[] { "accent", BitMath.formatInt(n10) })).copyTo(this.color);
                    // Modes 35 to 40 map to accent1 through accent6.
                    this.context.getFillFormatImpl().getColorScheme().shade(this.color.copy(), 0.25).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() == 41) {
                    this.context.getFillFormatImpl().getColorScheme().tint(value.copy(), 0.85).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() == 42) {
                    value.copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                if (this.context.getLayoutMode() <= 48) {
                    final  int n11 = this.context.getLayoutMode() - 42;
                    this.context.getFillFormatImpl().getColorScheme().getColor(StringHelper.concat(new Object[] { "accent", BitMath.formatInt(n11) })).copyTo(this.color);
                    this.context.getFillFormatImpl().getColorScheme().shade(this.color.copy(), 0.25).copyTo(this.color);
                    Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
                    break;
                }
                break;
            }
        }
        // This is set even when no branch matched or kind 1 moved to state 0, so later calls
        // return early; changing state back to 1 afterwards does not derive colors again.
        this.colorsPending = false;
    }
    
    /**
     * The flag matters only for layout modes up to 32: true takes bg1, false leaves color
     * unchanged. Modes 33 and 34 tint dk1 by 0.2, modes 35 to 40 tint an accent by 0.2 (mode 37
     * gives accent3), and higher modes tint dk1 by 0.95.
     */
    private void applyBackdrop(final  boolean b) {
        if (this.context.getLayoutMode() <= 32) {
            if (b) {
                this.context.getFillFormatImpl().getColorScheme().getColor("bg1").copyTo(this.color);
                Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
            }
        }
        else if (this.context.getLayoutMode() <= 34) {
            this.context.getFillFormatImpl().getColorScheme().getColor("dk1").copyTo(this.color);
            this.context.getFillFormatImpl().getColorScheme().tint(this.color.copy(), 0.2).copyTo(this.color);
            Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
        }
        else if (this.context.getLayoutMode() <= 40) {
            final  int n = this.context.getLayoutMode() - 34;
            this.context.getFillFormatImpl().getColorScheme().getColor(StringHelper.concat(new Object[] { "accent", BitMath.formatInt(n) })).copyTo(this.color);
            this.context.getFillFormatImpl().getColorScheme().tint(this.color.copy(), 0.2).copyTo(this.color);
            Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
        }
        else {
            this.context.getFillFormatImpl().getColorScheme().getColor("dk1").copyTo(this.color);
            this.context.getFillFormatImpl().getColorScheme().tint(this.color.copy(), 0.95).copyTo(this.color);
            Color2.fromAlpha(255, this.color.copy()).copyTo(this.color);
        }
    }
    
     /**
      * The integer rectangle becomes a single-rectangle path that is both filled and used to build
      * the brush.
      */
     void renderShape(final  IntRect intRect) {
        this.renderBounds(new RectangleF(intRect.getX(), intRect.getY(), intRect.getWidth(), intRect.getHeight()));
    }
    
     void renderBounds(final RectangleF rectangleF) {
        final  GraphicsPath graphicsPath = new GraphicsPath();
        graphicsPath.addRectF(rectangleF.copy());
        this.renderScaled(graphicsPath, 1.0f);
    }
    
     void renderWith(final  GraphicsPath graphicsPath) {
        this.renderScaled(graphicsPath, 1.0f);
    }
    
     /**
      * The same path is both filled and used to build the brush; n scales the color channels.
      */
     void renderScaled(final  GraphicsPath graphicsPath, final  float n) {
        this.drawWithAlpha(graphicsPath, n, graphicsPath);
    }
    
     /**
      * The rectangle is the area filled, while graphicsPath shapes the brush, which matters for
      * adapter fills.
      */
     void renderPathTo(final  IntRect intRect, final  GraphicsPath graphicsPath) {
        this.renderBoundsTo(new RectangleF(intRect.getX(), intRect.getY(), intRect.getWidth(), intRect.getHeight()).copy(), graphicsPath);
    }
    
     void renderBoundsTo(final RectangleF rectangleF, final  GraphicsPath graphicsPath) {
        final  GraphicsPath graphicsPath2 = new GraphicsPath();
        graphicsPath2.addRectF(rectangleF.copy());
        this.drawWithAlpha(graphicsPath2, 1.0f, graphicsPath);
    }
    
     /**
      * The first path is filled with a brush built over the second path.
      */
     void renderBetween(final  GraphicsPath graphicsPath, final  GraphicsPath graphicsPath2) {
        this.drawWithAlpha(graphicsPath, 1.0f, graphicsPath2);
    }
    
     /**
      * resolveColors runs first so a kind-1 custom shape that switches to state 0 is skipped on
      * this same call. A null path silently draws nothing, and the brush is released right after
      * the fill.
      */
     void drawWithAlpha(final  GraphicsPath graphicsPath, final  float n, final  GraphicsPath graphicsPath2) {
        this.resolveColors();
        if (this.getState() == 0) {
            return;
        }
        if (graphicsPath == null || graphicsPath2 == null) {
            return;
        }
        final  Brush3 scaledLayer = this.createScaledLayer(graphicsPath2, n);
        this.context.getPainter().fillPath(scaledLayer, graphicsPath);
        this.releaseLayer(scaledLayer);
    }
    
     /**
      * Despite its name this takes a rectangle, which becomes a path before the brush is built.
      */
     Brush3 createLayerFromPath(final  IntRect intRect) {
        return this.createLayerFromBounds(new RectangleF(intRect.getX(), intRect.getY(), intRect.getWidth(), intRect.getHeight()).copy());
    }
    
     Brush3 createLayerFromBounds(final RectangleF rectangleF) {
        final  GraphicsPath graphicsPath = new GraphicsPath();
        graphicsPath.addRectF(rectangleF.copy());
        return this.createScaledLayer(graphicsPath, 1.0f);
    }
    
     Brush3 createLayerFromRect(final  GraphicsPath graphicsPath) {
        return this.createScaledLayer(graphicsPath, 1.0f);
    }
    
     /**
      * Terminal states ask the adapter for a brush shaped by the path. Otherwise a solid brush is
      * made, and its red, green and blue are multiplied by n and truncated: color (200, 100, 50,
      * 20) with n = 0.5 gives (200, 50, 25, 10). Within this class each brush goes back through
      * releaseLayer.
      */
     Brush3 createScaledLayer(final  GraphicsPath graphicsPath, final  float n) {
        this.resolveColors();
        final  boolean visible = this.isVisible();
         Object o = null;
         Brush3 layer;
        if (this.isTerminalState()) {
            layer = this.fillAdapter.buildFill(graphicsPath, visible, n);
        }
        else {
            // A copy is scaled so the stored color and base color stay unchanged.
            final  Color2 copy = this.color.copy();
            if (visible) {
                this.baseColor.copyTo(copy);
            }
            // Color channels are scaled by the factor, alpha is kept
            layer = new Brush2(Color2.fromArgb(copy.getAlpha() & 0xFF, (int)((copy.getRed() & 0xFF) * n), (int)((copy.getGreen() & 0xFF) * n), (int)((copy.getBlue() & 0xFF) * n)).copy());
        }
        return layer;
    }
    
    /**
     * The release path is chosen from the current state, so the state must not change between
     * creating a brush and releasing it.
     */
    private void releaseLayer( final  Brush3 brush3) {
        if (this.isTerminalState()) {
            this.fillAdapter.disposeFill(brush3);
            return;
        }
        brush3.dispose();
    }
    
    // Only data point states (kind 7) can switch to the base color
     boolean isVisible() {
        // With an explicit flag, valid and a negative point select the base color. When the flag
        // is inherited, an inverted series format and a negative point select it. Both paths cast
        // owner to DataPoint, so kind 7 must be built with a DataPoint owner.
        boolean b = false;
        if (this.kind == 7 && !this.inheritsValidity) {
            final  DataPoint dataPoint = (DataPoint)this.owner;
            if (this.isValid() && dataPoint.isNegative()) {
                b = true;
            }
        }
        else if (this.kind == 7 && this.inheritsValidity) {
            final  DataPoint dataPoint2 = (DataPoint)this.owner;
            if (dataPoint2.getOwnerCollection().getOwnerSeries().getFormat().isInverted() && dataPoint2.isNegative()) {
                b = true;
            }
        }
        return b;
    }
}
