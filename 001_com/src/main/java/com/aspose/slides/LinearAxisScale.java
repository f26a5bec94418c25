/*
 * Stores the settings of one chart axis scale owned by a ChartRenderContext: visibility, tick and
 * label options, numeric bounds, crossing settings, and the line, text, title and number-format
 * objects the constructor creates with the same owner. Most setters are plain stores, but several
 * also change a companion field, so the order of calls matters: setMinValue forces crossesType to
 * 2, setTickStep clears autoScale, setMajorUnit clears autoMax, setCrossesValue clears autoMin,
 * setMaxValue clears autoMajorUnit and setMinorUnit hides the line. The effective and scaled
 * getters pass stored values through ChartRenderHelper.roundValue only when reversed is set, and
 * clampToRange bounds a value by two of them. The scale kind fixed at construction picks which
 * owner area getPeerScale returns and which series collection isRangeValid checks.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.drawing.render.PointF;

class LinearAxisScale implements StyleWriter
{
    private ChartRenderContext owner;
    /**
     * Fixed at construction; the constructor branches on 0 to 4, with 0 and 2 counted as the first
     * kind, 1 and 3 as the second, and 4 in neither.
     */
    private int scaleKind;
    private boolean visible;
    private ScaleLineFormat tickLabels;
    private int tickStep;
    /**
     * Starts true and is cleared by setTickStep; only setAutoScale turns it back on.
     */
    private boolean autoScale = true;
    private int tickIndex;
    private double minValue;
    /**
     * Starts at 0 and is overwritten with 2 by every setMinValue call.
     */
    private int crossesType;
    private boolean reversed;
    private boolean crossesAtMax;
    private boolean showLabels;
    private ScaleLineFormat majorTicks;
    private ScaleLineFormat minorTicks;
    private int labelOffset;
    /**
     * Written by setMajorUnit, not by setMaxValue, which writes maxValueBound instead.
     */
    private double maxValue;
    private int baseUnit;
    private double crossesValue;
    private int labelFrequency;
    private double maxValueBound;
    private int tickPosition;
    private double minorUnit;
    private int labelPosition;
    private TextStyle scaleProperties;
    private int labelInterval;
    private boolean inverted;
    private int tickInterval;
    private AxisTitleHolder titleFormat;
    private boolean visibleLine;
    private boolean autoMin;
    private boolean autoMax;
    private boolean autoMajorUnit;
    private AxisFormatHolder tickFormat;
    /**
     * The package-visible fields from here through variant start empty or at zero, and no method
     * in this class reads or writes them after construction.
     */
    ArrayList items;
    double scaleMinimum;
    double scaleMaximum;
    double scaleStep;
    double scaleOrigin;
    float leftMargin;
    float rightMargin;
    float topMargin;
    float bottomMargin;
    float innerLeft;
    float innerTop;
    ArrayList points;
    int variant;
    boolean enabled;
    /**
     * Cleared by the constructor and raised only when setCrossesType receives 1; no method here
     * clears it again.
     */
    boolean dirty;
    private int index;
    private boolean flagged;
    /**
     * Defaults to 10.0; setLogBase stores any value exactly as given.
     */
    private double logBase;
    /**
     * Each scale gets its own point from PointF.EMPTY.copy() instead of holding the shared EMPTY
     * object.
     */
    private PointF boundsMin;
    private PointF boundsMax;

    int getIndex()
    {
        return this.index;
    }

    void setIndex(int value)
    {
        this.index = value;
    }

    boolean isFirstKind()
    {
        return this.getScaleKind() == 0 || this.getScaleKind() == 2;
    }

    boolean isSecondKind()
    {
        return this.getScaleKind() == 1 || this.getScaleKind() == 3;
    }

    boolean isFlagged()
    {
        return this.flagged;
    }

    void setFlagged(boolean value)
    {
        this.flagged = value;
    }

    /**
     * Assigns every default, gives minor ticks style 0 for all kinds and major ticks style 0 for
     * kinds 0, 2, 3 and 4; kind 1, or any value outside 0 to 4, leaves the major ticks at
     * ScaleLineFormat's own default.
     */
    LinearAxisScale(ChartRenderContext owner, int scaleKind)
    {
        this.items = new ArrayList();
        this.leftMargin = 0.0f;
        this.rightMargin = 0.0f;
        this.topMargin = 0.0f;
        this.bottomMargin = 0.0f;
        this.innerLeft = 0.0f;
        this.innerTop = 0.0f;
        this.variant = 0;
        this.enabled = true;
        this.dirty = false;
        this.flagged = false;
        this.logBase = 10.0;
        this.boundsMin = PointF.EMPTY.copy();
        this.boundsMax = PointF.EMPTY.copy();
        this.owner = owner;
        this.scaleKind = scaleKind;
        this.visible = true;
        this.tickLabels = new ScaleLineFormat(owner);
        this.tickStep = 1;
        this.tickIndex = 1;
        this.crossesType = 0;
        this.majorTicks = new ScaleLineFormat(owner);
        this.minorTicks = new ScaleLineFormat(owner);
        this.minorTicks.setStyle(0);
        if (scaleKind == 0)
        {
            this.majorTicks.setStyle(0);
        }
        else if (scaleKind == 2)
        {
            this.majorTicks.setStyle(0);
        }
        else if (scaleKind == 1)
        {
        }
        else if (scaleKind == 3)
        {
            this.majorTicks.setStyle(0);
        }
        else if (scaleKind == 4)
        {
            this.majorTicks.setStyle(0);
        }
        // The title holder and tick format receive this scale before the remaining defaults below
        // are assigned.
        this.titleFormat = new AxisTitleHolder(owner, this, 9);
        this.reversed = false;
        this.crossesAtMax = false;
        this.showLabels = true;
        this.labelOffset = 3;
        this.maxValue = 0.0;
        this.baseUnit = 1;
        this.crossesValue = 0.0;
        this.labelFrequency = 2;
        this.maxValueBound = 0.0;
        this.tickPosition = 1;
        this.minorUnit = 0.0;
        this.labelPosition = 2;
        this.scaleProperties = new TextStyle(this);
        this.labelInterval = 1;
        this.inverted = true;
        this.tickInterval = 1;
        this.visibleLine = true;
        this.autoMin = true;
        this.autoMax = true;
        this.autoMajorUnit = true;
        this.points = new ArrayList();
        this.tickFormat = new AxisFormatHolder(owner, this, 13);
    }

    ChartRenderContext getOwner()
    {
        return this.owner;
    }

    int getScaleKind()
    {
        return this.scaleKind;
    }

    public boolean getVisible()
    {
        return this.visible;
    }

    public void setVisible(boolean value)
    {
        this.visible = value;
    }

    public ScaleLineFormat getTickLabels()
    {
        return this.tickLabels;
    }

    public LineView getTickLabelsView()
    {
        return this.getTickLabels();
    }

    public int getTickStep()
    {
        return this.tickStep;
    }

    public void setTickStep(int value)
    {
        this.tickStep = value;
        // Any explicit step, even 1, turns automatic scaling off.
        this.setAutoScale(false);
    }

    public int getTickIndex()
    {
        return this.tickIndex;
    }

    public void setTickIndex(int value)
    {
        this.tickIndex = value;
    }

    public double getMinValue()
    {
        return this.minValue;
    }

    public void setMinValue(double value)
    {
        this.minValue = value;
        // Overwrites any crossing type set earlier; call setCrossesType after this if another type
        // is wanted.
        this.crossesType = 2;
    }

    public int getCrossesType()
    {
        return this.crossesType;
    }

    public void setCrossesType(int value)
    {
        this.crossesType = value;
        // Only value 1 raises dirty; other values leave it unchanged rather than clearing it.
        if (value == 1)
        {
            this.dirty = true;
        }
    }

    public boolean isReversed()
    {
        return this.reversed;
    }

    public void setReversed(boolean value)
    {
        this.reversed = value;
    }

    public double getLogBase()
    {
        return this.logBase;
    }

    public void setLogBase(double value)
    {
        this.logBase = value;
    }

    public boolean isCrossesAtMax()
    {
        return this.crossesAtMax;
    }

    public void setCrossesAtMax(boolean value)
    {
        this.crossesAtMax = value;
    }

    public boolean isShowLabels()
    {
        return this.showLabels;
    }

    public void setShowLabels(boolean value)
    {
        this.showLabels = value;
    }

    public boolean isAutoScale()
    {
        return this.autoScale;
    }

    public void setAutoScale(boolean value)
    {
        this.autoScale = value;
    }

    ScaleLineFormat getMajorTicks()
    {
        return this.majorTicks;
    }

    public LineView getMajorTicksView()
    {
        return this.getMajorTicks();
    }

    ScaleLineFormat getMinorTicks()
    {
        return this.minorTicks;
    }

    public LineView getMinorTicksView()
    {
        return this.getMinorTicks();
    }

    public int getLabelOffset()
    {
        return this.labelOffset;
    }

    public void setLabelOffset(int value)
    {
        this.labelOffset = value;
    }

    public double getMaxValue()
    {
        return this.maxValue;
    }

    public void setMajorUnit(double value)
    {
        // Values of zero or below, and NaN, fail this test and are ignored, leaving maxValue and
        // autoMax untouched; for example 5 stores maxValue 5 and clears autoMax, while -1 does
        // nothing.
        if (value > 0.0)
        {
            this.maxValue = value;
            this.autoMax = false;
        }
    }

    public int getReversedLabels()
    {
        // Returns baseUnit, default 1, the field setBaseUnit writes.
        return this.baseUnit;
    }

    public void setBaseUnit(int value)
    {
        this.baseUnit = value;
    }

    public double getCrossesAtMaxValue()
    {
        // Returns crossesValue, the field setCrossesValue writes while also clearing autoMin.
        return this.crossesValue;
    }

    public void setCrossesValue(double value)
    {
        this.crossesValue = value;
        this.autoMin = false;
    }

    public int getLabelFrequency()
    {
        return this.labelFrequency;
    }

    public void setLabelFrequency(int value)
    {
        this.labelFrequency = value;
    }

    public double getMaxValueBound()
    {
        return this.maxValueBound;
    }

    public void setMaxValue(double value)
    {
        // Writes maxValueBound, which getMaxValueBound and getScaledMaxValue read; getMaxValue
        // reads a different field.
        this.maxValueBound = value;
        this.setAutoMajorUnit(false);
    }

    public int getTickPosition()
    {
        return this.tickPosition;
    }

    public void setTickPosition(int value)
    {
        this.tickPosition = value;
    }

    public double getMinorUnit()
    {
        return this.minorUnit;
    }

    public void setMinorUnit(double value)
    {
        this.minorUnit = value;
        // Setting a minor unit, even 0, also hides the axis line through visibleLine.
        this.setVisibleLine(false);
    }

    public int getLabelPosition()
    {
        return this.labelPosition;
    }

    public void setLabelPosition(int value)
    {
        this.labelPosition = value;
    }

    TextStyle getScaleProperties()
    {
        return this.scaleProperties;
    }

    public TextStyleView getTitleHolder()
    {
        // Returns scaleProperties, the TextStyle built with this scale, not the titleFormat field.
        return this.getScaleProperties();
    }

    public int getLabelInterval()
    {
        return this.labelInterval;
    }

    public void setLabelInterval(int value)
    {
        // Zero and negative intervals are ignored, so the interval stays at least 1 from its
        // default.
        if (value > 0)
        {
            this.labelInterval = value;
        }
    }

    public boolean isInverted()
    {
        return this.inverted;
    }

    public void setInverted(boolean value)
    {
        this.inverted = value;
    }

    public int getTickInterval()
    {
        return this.tickInterval;
    }

    public void setTickInterval(int value)
    {
        if (value > 0)
        {
            this.tickInterval = value;
        }
    }

    AxisTitleHolder getTitleFormat()
    {
        return this.titleFormat;
    }

    public AxisTitleView getTitleView()
    {
        return this.getTitleFormat();
    }

    public boolean isVisibleLine()
    {
        return this.visibleLine;
    }

    public void setVisibleLine(boolean value)
    {
        this.visibleLine = value;
    }

    public boolean isAutoMin()
    {
        return this.autoMin;
    }

    public void setAutoMin(boolean value)
    {
        this.autoMin = value;
    }

    public boolean isAutoMax()
    {
        return this.autoMax;
    }

    public void setAutoMax(boolean value)
    {
        this.autoMax = value;
    }

    public boolean isAutoMajorUnit()
    {
        return this.autoMajorUnit;
    }

    public void setAutoMajorUnit(boolean value)
    {
        this.autoMajorUnit = value;
    }

    AxisFormatHolder getTickFormat()
    {
        return this.tickFormat;
    }

    public FormatView getTickFormatView()
    {
        return this.getTickFormat();
    }

    /**
     * For kind 0 the range counts as valid only when the owner's series has no categories, and for
     * kind 2 only when it has no values; kinds 1, 3 and 4 always pass. For example, kind 2 with
     * three values returns false.
     */
    boolean isRangeValid()
    {
        if (this.getScaleKind() == 0)
        {
            if (this.getOwner().getSeriesInternal().getCategories().size() != 0)
            {
                return false;
            }
        }
        else if (this.getScaleKind() == 2)
        {
            if (this.getOwner().getSeriesInternal().getValues().size() != 0)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns crossesValue, through roundValue when reversed; clampToRange uses it as the upper
     * bound.
     */
    double getEffectiveCrossesAtMax()
    {
        if (this.isReversed())
        {
            return ChartRenderHelper.roundValue(this.getCrossesAtMaxValue());
        }
        else
        {
            return this.getCrossesAtMaxValue();
        }
    }

    /**
     * Returns minorUnit, through roundValue when reversed; clampToRange uses it as the lower
     * bound.
     */
    double getEffectiveMinValue()
    {
        if (this.isReversed())
        {
            return ChartRenderHelper.roundValue(this.getMinorUnit());
        }
        else
        {
            return this.getMinorUnit();
        }
    }

    /**
     * Returns minValue, through roundValue when reversed.
     */
    double getEffectiveMaxValue()
    {
        if (this.isReversed())
        {
            return ChartRenderHelper.roundValue(this.getMinValue());
        }
        else
        {
            return this.getMinValue();
        }
    }

    /**
     * Returns maxValue, the major unit, through roundValue when reversed.
     */
    double getScaledCrossesType()
    {
        if (this.isReversed())
        {
            return ChartRenderHelper.roundValue(this.getMaxValue());
        }
        else
        {
            return this.getMaxValue();
        }
    }

    /**
     * Returns maxValueBound, through roundValue when reversed.
     */
    double getScaledMaxValue()
    {
        if (this.isReversed())
        {
            return ChartRenderHelper.roundValue(this.getMaxValueBound());
        }
        else
        {
            return this.getMaxValueBound();
        }
    }

    /**
     * The upper bound is applied first and the lower bound last, so if the lower bound exceeds the
     * upper, the lower wins. With crossesValue 10 and minorUnit 2, 15 becomes 10, 1 becomes 2 and
     * 5 is unchanged; with minorUnit 12 instead, 11 becomes 10 and then 12.
     */
    double clampToRange(double value)
    {
        if (value > this.getEffectiveCrossesAtMax())
        {
            value = this.getEffectiveCrossesAtMax();
        }

        if (value < this.getEffectiveMinValue())
        {
            value = this.getEffectiveMinValue();
        }

        return value;
    }

    /**
     * Kind 0 maps to the owner's title area, 2 to its legend area, 1 to its chart area and 3 to
     * its plot area; kind 4 matches no branch and yields null.
     */
    LinearAxisScale getPeerScale()
    {
        LinearAxisScale ls = null;

        if (this.getScaleKind() == 0)
        {
            ls = this.getOwner().getTitleAreaInternal();
        }
        else if (this.getScaleKind() == 2)
        {
            ls = this.getOwner().getLegendAreaInternal();
        }
        else if (this.getScaleKind() == 1)
        {
            ls = this.getOwner().getChartAreaInternal();
        }
        else if (this.getScaleKind() == 3)
        {
            ls = this.getOwner().getPlotAreaInternal();
        }

        return ls;
    }

    /**
     * Returns the field's own point, not a copy.
     */
    PointF getBoundsMin()
    {
        return this.boundsMin;
    }

    /**
     * Calls copyFrom on the caller's point with boundsMin as the argument; the boundsMin field
     * itself is never reassigned here.
     */
    void applyBoundsMin(PointF value)
    {
        value.copyFrom(this.boundsMin);
    }

    PointF getBoundsMax()
    {
        return this.boundsMax;
    }

    void applyBoundsMax(PointF value)
    {
        value.copyFrom(this.boundsMax);
    }
}
