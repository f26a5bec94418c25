/*
 * Holds the display options and placement state of one chart data label and wraps a LineEndLayout
 * that is exposed as its view. The show flags, offsets, size, scale, prefix, suffix and visibility
 * are plain properties. hasContent and needsPlacement derive decisions from them, and
 * needsPlacement also looks up the owning series through the layout's context. The angle field,
 * compared in radians, feeds isLeftSide and isRightSide, which getQuadrant combines into a value
 * from 1 to 4.
 */
package com.aspose.slides;

import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;

class RotatedLabel implements ChartLabel {
    private LineEndLayout label;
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
    private boolean autoFit = true;
    private String prefix = "";
    private boolean visible;
    private String suffix;
    private LabelTransformImpl transform = new LabelTransformImpl();

    RectangleF leftBox = new RectangleF();
    RectangleF rightBox = new RectangleF();
    RectangleF topBox = new RectangleF();

    PointF anchorA = PointF.empty.copy();
    PointF anchorB = PointF.empty.copy();
    PointF anchorC = PointF.empty.copy();

    double angle;
    boolean angleSet;

    /**
     * Starts with every show flag off, zero offsets and width, height and scale of 1, no suffix,
     * not visible, and the angle marked unset at 0.0.
     */
    RotatedLabel(Chart chart, Object context, int owner) {
        angleSet = false;

        label = new LineEndLayout(chart, context, owner);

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

        transform = new LabelTransformImpl();
    }

    LineEndLayout getLabel() {
        return label;
    }

    /**
     * Returns the same layout object as getLabel, typed as the view interface.
     */
    public LabelView getLabelView() {
        return label;
    }

    /**
     * True when the suffix is non-empty or any of value, bubble size, legend key, series name or
     * percent is shown. The category-name flag and the prefix are not consulted, so a label
     * showing only the category name counts as having no content.
     */
    boolean hasContent() {
        if (getSuffix() != null && getSuffix().length() > 0)
            return true;

        // at least one display of information is enabled.
        if (getShowVal() || getShowBubbleSize() || getShowLegendKey() || getShowSerName() || getShowPercent())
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
     * Suffix, series name, bubble size and percent always require placement; the legend key counts
     * only for a pie-like series and the value only for a scatter-like one. The series is the
     * context itself or the parent series of a DataPoint2 context; for any other context both
     * series-based checks are false.
     */
    boolean needsPlacement() {
        if (getSuffix() != null && !"".equals(getSuffix()))
            return true;
        if (getShowSerName()) return true;
        if (getShowBubbleSize()) return true;
        if (getShowPercent()) return true;
        ChartSeries series = null;
        if (label.getContext() instanceof ChartSeries)
            series = (ChartSeries) label.getContext();
        else if (label.getContext() instanceof DataPoint2)
            series = ((DataPoint2) label.getContext()).getParentCollection().getParentSeries();
        if (series != null && series.isPieLike() && getShowLegendKey()) return true;
        if (series != null && series.isScatterLike() && getShowVal()) return true;
        return false;
    }

    public LabelTransform getTransform() {
        return transform;
    }

    /**
     * True only for angles strictly between -3π/2 and -π/2; for example, -2.0 is on the left side
     * and -1.0 is not.
     */
    boolean isLeftSide() {
        if (angle > -4.71238898038469 && angle < -1.5707963267948966)
            return true;
        else
            return false;
    }

    /**
     * True for angles in (-π, epsilon) or below -2π plus epsilon; -0.5 and 0.0 qualify, -4.0 does
     * not.
     */
    boolean isRightSide() {
        double epsilon = 0.008697830681563268;
        if ((angle < epsilon && angle > -3.141592653589793) || (angle < -6.283185307179586 + epsilon))
            return true;
        else
            return false;
    }

    /**
     * Combines both tests: neither gives 1, right only gives 2, both (for example -2.0) gives 3,
     * and left only (for example -4.0) gives 4. An angle of 0.0 yields 2 and -5.0 yields 1.
     */
    int getQuadrant() {
        if (!isLeftSide() && !isRightSide()) return 1;
        if (!isLeftSide() && isRightSide()) return 2;
        if (isLeftSide() && isRightSide()) return 3;
        return 4;
    }


}
