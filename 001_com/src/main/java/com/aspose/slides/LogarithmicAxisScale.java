/*
 * Stores the settings of one logarithmic chart axis scale owned by a ChartSeries: visibility, tick
 * and label options, bounds, crossing settings and the line, text, title and number-format objects
 * built in the constructor. Besides plain stores, several setters change a second field, so call
 * order matters: setMinValue resets crossesType to 2, setTickStep clears autoScale, setMajorUnit
 * clears autoMax, setCrossesValue clears autoMin, setMaxValue clears autoMajorUnit and
 * setMinorUnit hides the line. setLogBase validates and trims the base that toLogScale and
 * fromLogScale use, and the getLogScaled getters pass stored values through toLogScale only when
 * reversed is set. clampLogRange bounds a value by two of those getters, and the scale kind chosen
 * at construction picks the owner area getPeerScale returns.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TypeConverter;

class LogarithmicAxisScale implements StyleWriter
{
    private ChartSeries owner;
    /**
     * Set once by the constructor; 0 and 2 count as the first kind, 1 and 3 as the second, and 4
     * belongs to neither.
     */
    private int scaleKind;
    private boolean visible;
    private LineFormat tickLabels;
    private int tickStep;
    private boolean autoScale = true;
    private int tickIndex;
    private double minValue;
    /**
     * Starts at 0; every setMinValue call replaces it with 2.
     */
    private int crossesType;
    private boolean reversed;
    private boolean crossesAtMax;
    private boolean showLabels;
    private LineFormat majorTicks;
    private LineFormat minorTicks;
    private int labelOffset;
    /**
     * Holds the major unit written by setMajorUnit; setMaxValue writes maxValueBound instead.
     */
    private double maxValue;
    private int baseUnit;
    private double crossesValue;
    private int labelFrequency;
    private double maxValueBound;
    private int tickPosition;
    private double minorUnit;
    private int labelPosition;
    private TextStyle2 scaleProperties;
    private int labelInterval;
    private boolean inverted;
    private int tickInterval;
    private LogAxisTitleHolder titleFormat;
    private boolean visibleLine;
    private boolean autoMin;
    private boolean autoMax;
    private boolean autoMajorUnit;
    private LogAxisFormatHolder tickFormat;
    /**
     * The package-visible fields from here through variant start empty or zero, and no method in
     * this class reads or writes them after construction.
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
     * Starts false and is raised only by setCrossesType(1); nothing here lowers it.
     */
    boolean logBaseDirty;
    private int index;
    private boolean flagged;
    /**
     * Defaults to 10.0 and otherwise changes only through setLogBase, which checks its range.
     */
    private double logBase;
    /**
     * Each scale takes its own point from PointF.EMPTY.copy() rather than the shared EMPTY
     * instance.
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
     * Assigns defaults, builds the tick-label, major and minor line formats and gives minor ticks
     * style 0; major ticks get style 0 for kinds 0, 2, 3 and 4, while kind 1 or a kind outside 0
     * to 4 keeps LineFormat's own default.
     */
    LogarithmicAxisScale(ChartSeries owner, int scaleKind)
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
        this.logBaseDirty = false;
        this.flagged = false;
        this.logBase = 10.0;
        this.boundsMin = PointF.EMPTY.copy();
        this.boundsMax = PointF.EMPTY.copy();
        this.owner = owner;
        this.scaleKind = scaleKind;
        this.visible = true;
        this.tickLabels = new LineFormat(owner, 4);
        this.tickStep = 1;
        this.tickIndex = 1;
        this.crossesType = 0;
        this.majorTicks = new LineFormat(owner, 2);
        this.minorTicks = new LineFormat(owner, 3);
        this.minorTicks.setStyle(0);
        if (scaleKind == 4)
        {
            this.setVisible(true);
        }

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

        this.titleFormat = new LogAxisTitleHolder(owner, this, 9, 11);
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
        this.scaleProperties = new TextStyle2(this);
        this.labelInterval = 1;
        this.inverted = true;
        this.tickInterval = 1;
        this.visibleLine = true;
        this.autoMin = true;
        this.autoMax = true;
        this.autoMajorUnit = true;
        this.points = new ArrayList();
        this.tickFormat = new LogAxisFormatHolder(owner, this, 13);
    }

    ChartSeries getOwner()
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

    LineFormat getTickLabels()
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
        // Any explicit step turns automatic scaling off, so isAutoScale then reports false until
        // setAutoScale(true).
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
        // Overwrites any earlier crossing type; choose a different type with setCrossesType after
        // this call.
        this.crossesType = 2;
    }

    public int getCrossesType()
    {
        return this.crossesType;
    }

    public void setCrossesType(int value)
    {
        this.crossesType = value;
        // Value 1 raises logBaseDirty; any other value leaves that flag as it was.
        if (value == 1)
        {
            this.logBaseDirty = true;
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
        // Both bounds are inclusive: 2.0 and 1000.0 pass, while 1.5 or 1000.5 throw and leave the
        // current base unchanged.
        if (value < 2.0 || value > 1000.0)
        {
            throw new ArgumentOutOfRangeException2("Logarithmic Scale Base must between 2 to 1000");
        }

        // When countSignificantDigits reports more than one, the value is normalized through its
        // text form; otherwise it is stored exactly as passed.
        if (ChartHelper.countSignificantDigits(value) > 1)
        {
            // Rounds to two decimals and drops the last character of its text form
            double rounded = MathUtil2.roundTo(value, 2);
            // For example, if the rounded value's text is 12.35, the stored base becomes 12.3; the
            // text is computed twice, once for the substring and once for its length.
            this.logBase = DoubleUtil.parseDouble(StringHelper.substring(TypeConverter.toString(rounded), 0, TypeConverter.toString(rounded).length() - 1));
        }
        else
        {
            this.logBase = value;
        }
    }

    /**
     * Delegates to MathUtil2.logBase with the current base, so a change through setLogBase affects
     * every later conversion.
     */
    double toLogScale(double value)
    {
        return MathUtil2.logBase(value, this.getLogBase());
    }

    /**
     * Calls MathUtil2.power with the current base first and the value second.
     */
    double fromLogScale(double value)
    {
        return MathUtil2.power(this.getLogBase(), value);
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

    LineFormat getMajorTicks()
    {
        return this.majorTicks;
    }

    public LineView getMajorTicksView()
    {
        return this.getMajorTicks();
    }

    LineFormat getMinorTicks()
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
        // Zero, negative and NaN values fail this test and are ignored, leaving maxValue and
        // autoMax as they were; 5 stores 5 and clears autoMax.
        if (value > 0.0)
        {
            this.maxValue = value;
            this.autoMax = false;
        }
    }

    public int getReversedLabels()
    {
        // Reads baseUnit, default 1, which setBaseUnit writes.
        return this.baseUnit;
    }

    public void setBaseUnit(int value)
    {
        this.baseUnit = value;
    }

    public double getCrossesAtMaxValue()
    {
        // Reads crossesValue, which setCrossesValue writes while also clearing autoMin.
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
        // Writes maxValueBound, read by getMaxValueBound and getLogScaledMajorMax, and clears
        // autoMajorUnit.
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
        // Any minor unit, zero included, also hides the axis line through visibleLine.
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

    TextStyle2 getScaleProperties()
    {
        return this.scaleProperties;
    }

    public TextStyleView getTitleHolder()
    {
        return this.getScaleProperties();
    }

    public int getLabelInterval()
    {
        return this.labelInterval;
    }

    public void setLabelInterval(int value)
    {
        // Values of zero or below are dropped, keeping the interval at 1 or more.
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
        // Non-positive values are dropped here as well.
        if (value > 0)
        {
            this.tickInterval = value;
        }
    }

    LogAxisTitleHolder getTitleFormat()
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

    LogAxisFormatHolder getTickFormat()
    {
        return this.tickFormat;
    }

    public FormatView getTickFormatView()
    {
        return this.getTickFormat();
    }

    /**
     * Uses crossesValue, converted with toLogScale only when reversed; clampLogRange treats it as
     * the upper bound.
     */
    double getLogScaledMinValue()
    {
        if (this.isReversed())
        {
            return this.toLogScale(this.getCrossesAtMaxValue());
        }
        else
        {
            return this.getCrossesAtMaxValue();
        }
    }

    /**
     * Uses minorUnit, converted with toLogScale only when reversed; clampLogRange treats it as the
     * lower bound.
     */
    double getLogScaledCrossesAtMax()
    {
        if (this.isReversed())
        {
            return this.toLogScale(this.getMinorUnit());
        }
        else
        {
            return this.getMinorUnit();
        }
    }

    /**
     * Uses minValue, converted with toLogScale only when reversed.
     */
    double getLogScaledMaxValue()
    {
        if (this.isReversed())
        {
            return this.toLogScale(this.getMinValue());
        }
        else
        {
            return this.getMinValue();
        }
    }

    /**
     * Uses maxValue, the major unit, converted with toLogScale only when reversed.
     */
    double getLogScaledCrossesType()
    {
        if (this.isReversed())
        {
            return this.toLogScale(this.getMaxValue());
        }
        else
        {
            return this.getMaxValue();
        }
    }

    /**
     * Uses maxValueBound, converted with toLogScale only when reversed.
     */
    double getLogScaledMajorMax()
    {
        if (this.isReversed())
        {
            return this.toLogScale(this.getMaxValueBound());
        }
        else
        {
            return this.getMaxValueBound();
        }
    }

    /**
     * Clamps from above and then from below, so the lower bound wins when it exceeds the upper.
     * Not reversed, with crossesValue 100 and minorUnit 1, 500 becomes 100, 0.5 becomes 1 and 20
     * stays 20.
     */
    double clampLogRange(double value)
    {
        if (value > this.getLogScaledMinValue())
        {
            value = this.getLogScaledMinValue();
        }

        if (value < this.getLogScaledCrossesAtMax())
        {
            value = this.getLogScaledCrossesAtMax();
        }

        return value;
    }

    /**
     * Kind 0 selects the owner's title area, 2 its legend area, 1 its chart area and 3 its plot
     * area; kind 4 matches none and returns null.
     */
    LogarithmicAxisScale getPeerScale()
    {
        LogarithmicAxisScale ls = null;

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
     * Hands out the field's own point, not a copy.
     */
    PointF getBoundsMin()
    {
        return this.boundsMin;
    }

    /**
     * Calls copyFrom on the caller's point with boundsMin as the argument; the field is never
     * reassigned here.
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
