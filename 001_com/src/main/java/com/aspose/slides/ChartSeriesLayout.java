/*
 * Performs the same margin, gap and midpoint arithmetic as the axis layout, but for a ChartGroup.
 * Spacing is scaled by the group's overlap and the width by its bar gap. The constructor builds an
 * ErrorBarRenderer and a ThemedShapeState and gives both style 1 and the series color. The typed
 * getters and the base getters return these same two objects.
 */
package com.aspose.slides;

import com.aspose.slides.internal.drawing.colors.Color;

class ChartSeriesLayout implements ChartLayout {
    private ChartGroup context;
    private ThemedShapeState scaleSettings;
    private ErrorBarRenderer axisSettings;

    /**
     * These fields stay 0 until their setters are called, and both compute methods read them
     * directly.
     */
    private float leftMargin;
    private float rightMargin;
    private float topMargin;
    private float bottomMargin;
    private float gap;

    ChartSeriesLayout(ChartGroup context) {
        this.context = context;

        axisSettings  = new ErrorBarRenderer(context, 6);
        // The state receives this layout while scaleSettings is still unassigned and before either
        // style or color is applied below.
        scaleSettings = new ThemedShapeState(context, this, 4);

        scaleSettings.setStyle(1);
        scaleSettings.setColor(Color.seriesColor.toArgb());

        axisSettings.setStyle(1);
        axisSettings.setColor(Color.seriesColor.toArgb());
    }

    ChartGroup getContext() {
        return this.context;
    }

    public ErrorBarRenderer getAxisSettings() {
        return this.axisSettings;
    }

    public BaseSettings getBaseSettings() {
        return this.axisSettings;
    }

    ThemedShapeState getScaleSettings() {
        return this.scaleSettings;
    }

    public StyleContext getScaleSettingsBase() {
        return this.scaleSettings;
    }

    float getLeftMargin() {
        return leftMargin;
    }

    void setLeftMargin(float lfLeftMargin) {
        leftMargin = lfLeftMargin;
    }

    float getRightMargin() {
        return rightMargin;
    }

    void setRightMargin(float lfRightMargin) {
        rightMargin = lfRightMargin;
    }

    float getTopMargin() {
        return topMargin;
    }

    void setTopMargin(float lfTopMargin) {
        topMargin = lfTopMargin;
    }

    float getBottomMargin() {
        return bottomMargin;
    }

    void setBottomMargin(float lfBottomMargin) {
        bottomMargin = lfBottomMargin;
    }

    float getGap(){
        return gap;
    }

    void setGap(float lfGap) {
        gap = lfGap;
    }

    /**
     * Uses the left and top margins; 10 and 30 give 20.
     */
    float getMidpoint() {
        return ((getLeftMargin()  + getTopMargin())   / 2.0f);
    }

    /**
     * Overlap is scaled down by 100 and added to groupCount. With blUseGap false, top margin 90, 3
     * series, 2 groups and overlap 50, the result is 30 / 2.5 = 12. Because the arithmetic is
     * float, a zero seriesCount or divisor gives Infinity or NaN and does not throw.
     */
    float computeScaledSpacing(boolean blUseGap, int seriesCount, int groupCount) {
        float overlap = (float) context.getOverlap() / 100;

        float spacing;

        if (blUseGap) {
            spacing = (getGap() / seriesCount);
        } else {
            spacing = (getTopMargin()  / seriesCount);
        }


        spacing /= (groupCount + overlap);

        return spacing;
    }

    /**
     * A bar gap of 100 becomes 1.0, so a bottom margin of 80 gives 80 / 2 = 40.
     */
    float computeAdjustedWidth() {
        float barGap = (float) context.getBarGap() / 100;

        return getBottomMargin() / (1.0f + barGap);
    }
}
