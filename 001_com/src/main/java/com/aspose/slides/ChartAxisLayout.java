/*
 * Holds the margin, gap and style settings behind the axis layout arithmetic for one
 * ChartRenderContext. The constructor builds an AxisSettings and a ScaleStyleContext and gives
 * both style 1 through their base-type views, so the typed getters and the base getters return the
 * same two objects. Callers set margins and gap first. The compute methods then combine those
 * values with the context's elevation or depth, each scaled down by 100.
 */
package com.aspose.slides;

import com.aspose.slides.internal.drawing.colors.Color;

class ChartAxisLayout implements ChartLayout {
    private ChartRenderContext context;
    private ScaleStyleContext scaleSettings;
    private AxisSettings axisSettings;

    /**
     * All five values start at 0 until their setters run, so getMidpoint and both compute methods
     * return 0 before setup.
     */
    private float leftMargin;
    private float rightMargin;
    private float topMargin;
    private float bottomMargin;
    private float gap;

    ChartAxisLayout(ChartRenderContext context) {
        this.context = context;

        axisSettings  = new AxisSettings(context);
        scaleSettings = new ScaleStyleContext(context);

        getScaleSettingsBase().setStyle(1);
        getScaleSettingsBase().setColor(Color.getScaleColor().toArgb());

        getBaseSettings().setStyle(1);
        getBaseSettings().setColor(Color.getAxisColor().toArgb());
    }

    ChartRenderContext getContext() {
        return this.context;
    }

    AxisSettings getAxisSettings() {
        return this.axisSettings;
    }

    public BaseSettings getBaseSettings() {
        return this.axisSettings;
    }

    ScaleStyleContext getScaleSettings() {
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
     * Averages the left and top margins rather than the left and right ones; left 10 and top 30
     * give 20.
     */
    float getMidpoint() {
        return ((getLeftMargin()  + getTopMargin())   / 2.0f);
    }

    /**
     * Divides the gap (blUseGap true) or the top margin by seriesCount, then by groupCount plus
     * elevation/100. For example, gap 120 over 3 series gives 40, and 1 group with elevation 100
     * divides that by 2, giving 20. All of this is float arithmetic, so a zero divisor yields
     * Infinity or NaN rather than an exception.
     */
    float computeScaledSpacing(boolean blUseGap, int seriesCount, int groupCount) {
        float elevation = (float) context.getElevation() / 100;

        float spacing;

        if (blUseGap) {
            spacing = (getGap() / seriesCount);
        } else {
            spacing = (getTopMargin()  / seriesCount);
        }


        spacing /= (groupCount + elevation);

        return spacing;
    }

    /**
     * Depth 50 becomes 0.5, so a bottom margin of 150 gives 150 / 1.5 = 100.
     */
    float computeAdjustedWidth() {
        float depth = (float) context.getDepth() / 100;

        return (getBottomMargin() / (1.0f + depth));
    }
}
