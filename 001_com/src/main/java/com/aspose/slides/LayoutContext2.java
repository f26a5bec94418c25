/*
 * Holds one chart's layout state: font, state color, label renderer, display flags, layout
 * rectangle, size and offsets. It also derives pixel metrics from the measured font size. The
 * constructor takes the font from the owner chart, sets all four flags to true, and starts the
 * color and rectangle empty. The font-based metrics return 0 when no font is set.
 */
package com.aspose.slides;

import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.FontDescriptor;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;

class LayoutContext2 implements ILayoutContext {
    LayoutContext2(Chart owner) {
        this.owner = owner;
        this.font = owner.getFont();
        Color2.empty().copyTo(this.state);
        this.renderer = new LabelRenderer(owner);
        this.useFit = true;
        this.showBorders = true;
        this.reverse = true;
        this.visible = true;
        IntRect.EMPTY.copyTo(this.layoutRect);
        this.labelLayout = new ItemList(owner);
    }

    Chart getOwner() {
        return this.owner;
    }

    private Chart owner;

    public FontDescriptor getFont() {
        return this.font;
    }

    public void setFont(FontDescriptor value) {
        this.font = value;
    }

    private FontDescriptor font;

    public Color2 getState() {
        return this.state;
    }

    /**
     * Copies value into the held state color. getState returns the held instance itself, so
     * callers share and can change it.
     */
    public void copyStateTo(Color2 value) {
        value.copyTo(this.state);
    }

    private Color2 state = new Color2();

    LabelRenderer getRenderer() {
        return this.renderer;
    }

    /**
     * The same LabelRenderer also serves as the formatter.
     */
    public ILabelFormatter getFormatter() {
        return this.renderer;
    }

    private LabelRenderer renderer;

    public boolean getUseFit() {
        return this.useFit;
    }

    public void setUseFit(boolean value) {
        this.useFit = value;
    }

    private boolean useFit;

    public boolean getShowBorders() {
        return this.showBorders;
    }

    public void setShowBorders(boolean value) {
        this.showBorders = value;
    }

    private boolean showBorders;

    public boolean getReverse() {
        return this.reverse;
    }

    public void setReverse(boolean value) {
        this.reverse = value;
    }

    private boolean reverse;

    public boolean getVisible() {
        return this.visible;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    private boolean visible;

    /**
     * Spacing is the font size times 0.25 with a floor of 4: size 24 gives 6, and size 12 gives 3,
     * raised to 4.
     */
    int computeSpacing() {
        if (this.font != null) {
            // we want to be in the range of 4+
            int l = ChartRenderHelper.roundToInt(this.getFontSize() * 0.25f);
            return l < 4 ? 4 : l;
        }

        return 0;
    }

    /**
     * Uses the same floor of 4 with a factor of 0.2, so size 30 gives 6.
     */
    int computeMinSpacing() {
        if (this.font != null) {
            int l = ChartRenderHelper.roundToInt(this.getFontSize() * 0.2f);
            return l < 4 ? 4 : l;
        }

        return 0;
    }

    /**
     * Uses the 0.2 factor with no lower bound.
     */
    int computeHeight() {
        if (this.getFont() != null) {
            return ChartRenderHelper.roundToInt(this.getFontSize() * 0.2f);
        }

        return 0;
    }

    /**
     * Uses the data labels' elevation when the series has a flagged point, and their depth
     * otherwise.
     */
    int computeBreakSize() {
        int L = 0;
        if (this.getOwner().getSeriesInternal().hasFlaggedPoint())
            L = this.getOwner().getDataLabelsInternal().getElevation();
        else
            L = this.getOwner().getDataLabelsInternal().getDepth();

        return L;
    }

    int computeFontHeight() {
        float f = 0, k = 0;
        // The factor is chosen from the font's own size (0.6 at 6 or less, 0.465 otherwise) but
        // applied to the measured size, with a floor of 3.
        if (this.getFont() != null && this.getFont().getSize() <= 6) {
            k = 0.6f;
        } else {
            k = 0.465f;
        }

        if (this.getFont() != null) {
            // at least 3
            int l = ChartRenderHelper.roundToInt(this.getFontSize() * k);
            return l < 3 ? 3 : l;
        }

        return 0;
    }

    ItemList getLabelLayout() {
        return this.labelLayout;
    }

    private ItemList labelLayout;

    IntRect layoutRect = new IntRect();

    /**
     * The host's measured font height is rounded up to a whole number and returned as a float.
     */
    float getFontSize() {
        return ChartRenderHelper.toIntCeil(this.getOwner().getHost().getState().measureFontHeight(this.font));
    }

    IntSize getSize() {
        return this.size;
    }

    /**
     * Copies value into the held size, which getSize returns by reference.
     */
    void copySizeTo(IntSize value) {
        value.copyTo(this.size);
    }

    private IntSize size = IntSize.EMPTY.copy();

    int getOffsetX() {
        return this.offsetX;
    }

    void setOffsetX(int value) {
        this.offsetX = value;
    }

    private int offsetX = 0;

    int getOffsetY() {
        return this.offsetY;
    }

    void setOffsetY(int value) {
        this.offsetY = value;
    }

    private int offsetY = 0;

}
