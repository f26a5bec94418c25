/*
 * Holds the display options and placement state of one chart data label, built on a
 * LineEndLayoutAlt created from chart settings, a context object and an owner value. Option
 * getters and setters store plain values. hasContent and needsPlacement derive yes/no decisions
 * from them, the latter consulting the ChartSeries2 reached through the layout's context. The
 * angle field, compared in radians, drives isLeftSide and isRightSide, which getQuadrant merges
 * into a value from 1 to 4.
 */
package com.aspose.slides;

import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;

class RotatedLabelWithId implements ChartLabel {
    private LineEndLayoutAlt label;
    private boolean showSerName;
    private boolean showBubbleSize;
    private boolean showCatName;
    private boolean showLegendKey;
    private boolean showPercent;
    private boolean showVal;
    private int xOffset;
    private int yOffset;
    private int width;
    private int height;
    private int scale;
    private boolean autoFit;
    private String prefix = "";
    private boolean visible;
    private String suffix;
    private LabelTransformImpl transform;

    RectangleF leftBox = new RectangleF();
    RectangleF rightBox = new RectangleF();
    PointF anchorA = PointF.empty.copy();
    PointF anchorB = PointF.empty.copy();
    PointF anchorC = PointF.empty.copy();

    double angle;
    boolean angleSet;

    /**
     * Sets all show flags off, offsets and width to 0, height and scale to 1, autoFit on and
     * suffix null; visible stays false and the angle starts unset at 0.0.
     */
    RotatedLabelWithId(ChartSettings chart, Object context, int owner) {
        angleSet = false;

        label = new LineEndLayoutAlt(chart, context, owner, 14);

        showSerName = false;
        showBubbleSize = false;
        showCatName = false;
        showLegendKey = false;
        showPercent = false;
        showVal = false;
        xOffset = 0;
        yOffset = 0;
        width = 0;
        height = 1;
        scale = 1;
        suffix = null;
        autoFit = true;

        transform = new LabelTransformImpl();
    }

    LineEndLayoutAlt getLabel() {
        return label;
    }

    /**
     * Returns the same layout object as getLabel, typed as the view interface.
     */
    public LabelView getLabelView() {
        return label;
    }

    /**
     * True when the suffix is non-empty or series name, bubble size, legend key, value or percent
     * is shown; showCatName and the prefix play no part.
     */
    boolean hasContent() {
        if (getSuffix() != null && getSuffix().length() > 0)
            return true;

        // at least one display of information is enabled.
        if (getShowSerName() || getShowBubbleSize() || getShowLegendKey() || getShowVal() || getShowPercent())
            return true;

        return false;
    }

    public boolean getShowBubbleSize() {
        return showBubbleSize;
    }

    public void setShowBubbleSize(boolean value) {
        showBubbleSize = value;
    }

    public boolean getShowCatName() {
        return showCatName;
    }

    public void setShowCatName(boolean value) {
        showCatName = value;
    }

    public boolean getShowLegendKey() {
        return showLegendKey;
    }

    public void setShowLegendKey(boolean value) {
        showLegendKey = value;
    }

    public boolean getShowPercent() {
        return showPercent;
    }

    public void setShowPercent(boolean value) {
        showPercent = value;
    }

    public boolean getShowSerName() {
        return showSerName;
    }

    public void setShowSerName(boolean value) {
        showSerName = value;
    }

    public boolean getShowVal() {
        return showVal;
    }

    public void setShowVal(boolean value) {
        showVal = value;
    }

    public int getXOffset() {
        return xOffset;
    }

    public void setXOffset(int value) {
        xOffset = value;
    }

    public int getYOffset() {
        return yOffset;
    }

    public void setYOffset(int value) {
        yOffset = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int value) {
        scale = value;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String value) {
        prefix = value;
    }

    public boolean getAutoFit() {
        return autoFit;
    }

    public void setAutoFit(boolean value) {
        autoFit = value;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String value) {
        suffix = value;
    }

    /**
     * Suffix, series name, bubble size and percent force placement outright; the legend key does
     * so only for a surface-type series and the value only for a scatter-type one. The series is
     * the context itself when it is a ChartSeries2, or the parent series of a DataPoint3 context;
     * any other context skips both series checks.
     */
    boolean needsPlacement() {
        if (getSuffix() != null && !"".equals(getSuffix()))
            return true;
        if (getShowSerName()) return true;
        if (getShowBubbleSize()) return true;
        if (getShowPercent()) return true;
        ChartSeries2 series = null;
        if (label.getContext() instanceof ChartSeries2)
            series = (ChartSeries2) label.getContext();
        else if (label.getContext() instanceof DataPoint3)
            series = ((DataPoint3) label.getContext()).getParentCollection().getParentSeries();
        if (series != null && series.isSurfaceType() && getShowLegendKey()) return true;
        if (series != null && series.isScatterType() && getShowVal()) return true;
        return false;
    }

    public LabelTransform getTransform() {
        return transform;
    }

    /**
     * Strictly between -3π/2 and -π/2: -3.0 is on the left side, while -1.0 and -5.0 are not.
     */
    boolean isLeftSide() {
        if (angle > -4.71238898038469 && angle < -1.5707963267948966)
            return true;
        else
            return false;
    }

    /**
     * Holds for (-π, epsilon) and for angles below -2π plus epsilon; -1.0 holds, while -3.5 and
     * 1.0 do not.
     */
    boolean isRightSide() {

        double epsilon = 0.008697830681563268;
        if ((angle < epsilon && angle > -3.141592653589793) || (angle < -6.283185307179586 + epsilon))
            return true;
        else
            return false;
    }

    /**
     * Neither side gives 1, right only gives 2, both give 3 and left only gives 4: -1.0 gives 2,
     * -3.0 gives 3 and -4.0 gives 4.
     */
    int getQuadrant() {
        if (!isLeftSide() && !isRightSide()) return 1;
        if (!isLeftSide() && isRightSide()) return 2;
        if (isLeftSide() && isRightSide()) return 3;
        return 4;
    }
}
