/*
 * Holds the state of one chart series: format objects built once in the constructor, numeric and
 * boolean settings whose setters check ranges, and a link to the point collection that owns the
 * series. The constructor stores the chart context and chart type before anything else, because
 * every format object takes the context and applyChartTypeDefaults reads the type and writes into
 * objects that must already exist. Most sub-objects come in pairs: a package-private getter
 * returns the concrete type and a public getter returns an interface view of the same instance. A
 * set of predicates sorts the series by its integer chart type code, and indexInPoints finds the
 * series' position in its owner's item list.
 */
package com.aspose.slides;

import java.util.Iterator;

class ChartSeries implements DataPoint {
    /**
     * Returns m_chartData, which stays null unless the chart type is 46 or 49, where
     * applyChartTypeDefaults creates it.
     */
    DataPoint2 getChart() {
        return m_chartData;
    }

    public ChartDataPoint getDataLabels() {
        return m_chartData;
    }

    /**
     * The order matters: applyChartTypeDefaults runs last and uses m_points, m_effectFormat and
     * m_shadow, so all of them must already be built.
     */
    public ChartSeries(Chart chartContext, BubblePointCollection chart, int chartType) {
        setChartContext(chartContext);
        setChartType(chartType);
        this.chart = chart;
        m_dataLabels = new SeriesElementFormat(chartContext, this, 12);

        m_shadow = new SeriesOption(chartContext);
        m_glow = new GlowFormat(chartContext);
        m_effectFormat = new MarkerInfo(chartContext, this);
        m_dataTable = new SeriesOption(chartContext);
        m_markerStyle = new MarkerStyleFormat(chartContext, this);
        m_points = new CellCollection(chartContext, this);

        // 150 lies inside the 0..500 range that setGapWidth accepts, so later writes use the same
        // bounds as this default.
        m_gapWidth = 150;
        m_errorBars = new SeriesOption(chartContext);
        m_trendline = new SeriesOption(chartContext);
        m_dropLines = new SeriesOption(chartContext);
        m_labelsFormat = new LineEndLayout(chartContext, this, 14);
        m_leaderLines = new LineEndLayout(chartContext, this, 15);
        // The gray colour is set before applyChartTypeDefaults runs, and no type code there
        // changes it.
        m_leaderLines.getBoxHelper().setColor(com.aspose.slides.runtime.system.runtime.Color.getGray().getValue());
        applyChartTypeDefaults();
    }

    /**
     * Type codes not listed leave everything as built. For example, type 62 sets the marker info
     * style to 1 and turns smoothing on, and types 46 and 49 build a DataPoint2 that shares this
     * series' point collection and turn the data table flag on.
     */
    private void applyChartTypeDefaults() {
        switch (getChartType()) {
            case 7:
            case 8:
            case 10:
            case 11:
            case 15:
            case 16:
            case 19:
            case 20:
                // 100 is the upper end of the range setElevation accepts, so the value is stored
                // rather than ignored.
                this.setElevation(100);
                break;
            case 37:
            case 38:
            case 39:
            case 57:
            case 64:
                getEffectFormatInternal().setStyle(1);
                break;
            case 46:
            case 49:
                m_chartData = new DataPoint2(m_chartContext);
                m_chartData.setPoints(this.m_points);
                setDataTable(true);
                break;
            case 60:
                this.getShadowFormat().setType(0);
                break;
            case 61:
                this.setSmooth(true);
                break;
            case 62:
                this.getEffectFormatInternal().setStyle(1);
                this.setSmooth(true);
                break;
        }

    }

    /**
     * Returns true only when obj is this same instance, so two series with equal settings are
     * never equal.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof ChartSeries))
            return false;
        ChartSeries s = (ChartSeries) obj;
        if (this != obj)
            return false;
        if (chart != s.chart)
            return false;
        return true;
    }

    public int hashCode() {
        // Adds the series' position in its owner's list plus one to the owner's hash, so the hash
        // changes when the series moves in that list; a series missing from the list gets index
        // -1, which makes the first term's argument 0.
        return com.aspose.slides.arrays.NumberParser.getHashCode(indexInPoints() + 1) + chart.hashCode();
    }

    /**
     * Passed to every format object built here and to the lazily built data label objects.
     */
    private Chart m_chartContext;

    Chart getChartContext() {
        return m_chartContext;
    }

    void setChartContext(Chart value) {
        m_chartContext = value;
    }

    private SeriesElementFormat m_dataLabels;

    SeriesElementFormat getDataLabelsInternal() {
        return m_dataLabels;
    }

    public ElementFormat getElementFormat() {
        return m_dataLabels;
    }

    private SeriesDataLabels m_fillFormat = null;

    /**
     * Builds the SeriesDataLabels on first use and returns that same instance afterwards;
     * getBorderFormat reads and fills the same field, so both return one object.
     */
    SeriesDataLabels getFillFormat() {
        if (m_fillFormat == null)
            m_fillFormat = new SeriesDataLabels(m_chartContext, this);
        return m_fillFormat;
    }

    public DataLabelsFormat getBorderFormat() {
        if (m_fillFormat == null) {
            m_fillFormat = new SeriesDataLabels(m_chartContext, this);
        }
        return m_fillFormat;
    }

    private SeriesDataLabels m_borderFormat = null;

    /**
     * Creates the object lazily, but sets it invisible on every call, so any visibility a caller
     * set is cleared the next time it is fetched.
     */
    SeriesDataLabels ensureBorderFormat() {
        if (m_borderFormat == null) {
            m_borderFormat = new SeriesDataLabels(m_chartContext, this);
        }
        m_borderFormat.setVisible(false);
        return m_borderFormat;
    }


    /**
     * Shares m_borderFormat with ensureBorderFormat and also resets its visibility to false on
     * each call.
     */
    public DataLabelsFormat getShadow() {
        if (m_borderFormat == null) {
            m_borderFormat = new SeriesDataLabels(m_chartContext, this);
        }
        m_borderFormat.setVisible(false);
        return m_borderFormat;
    }

    private SeriesOption m_shadow;

    SeriesOption getShadowFormat() {
        return m_shadow;
    }

    public SeriesOptionView getGlow() {
        return m_shadow;
    }

    private GlowFormat m_glow;

    GlowFormat getGlowFormat() {
        return m_glow;
    }

    public StyleContext getEffectFormat() {
        return m_glow;
    }

    private MarkerInfo m_effectFormat;

    MarkerInfo getEffectFormatInternal() {
        return m_effectFormat;
    }

    public MarkerInfoView getEffectFormatSoft() {
        return m_effectFormat;
    }

    private String name = null;

    // Falls back to a generated name when none was set
    public String getName() {
        // Without a set name, builds "Series" followed by seriesIndex + 1, so seriesIndex 0 gives
        // "Series1"; setting the name to null brings this fallback back.
        if (this.name == null) {
            return com.aspose.slides.runtime.system.Strings.concat(new Object[]{"Series",
                    com.aspose.slides.internal.internal.system.system.system.util.internal.BitMath.format(getSeriesIndex()
                    + 1)});
        }

        return this.name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getShortName() {
        // The fallback uses the position in the owner's list rather than seriesIndex, so the third
        // item gives "S3" and an owner must be set. A name that has been set is returned whole.
        if (this.name == null) {
            return com.aspose.slides.runtime.system.Strings.concat(new Object[]{"S",
                    com.aspose.slides.internal.internal.system.system.system.util.internal.BitMath.format(indexInPoints()
                    + 1)});
        }

        return this.name;
    }

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean value) {
        selected = value;
    }

    private CellCollection m_points;

    CellCollection getPoints() {
        return m_points;
    }

    public PointCollectionView getPointsList() {
        return m_points;
    }

    private boolean m_smooth;

    public boolean isSmooth() {
        return m_smooth;
    }

    public void setSmooth(boolean value) {
        m_smooth = value;
    }

    private MarkerStyleFormat m_markerStyle;

    MarkerStyleFormat getMarkerStyle() {
        return m_markerStyle;
    }

    public MarkerStyleView getMarkerStyleValue() {
        return m_markerStyle;
    }

    private int chartType;

    public int getChartType() {
        return chartType;
    }

    public void setChartType(int value) {
        chartType = value;
    }

    private int order;

    public int getOrder() {
        return order;
    }

    public void setOrder(int value) {
        order = value;
    }

    private boolean explode = false;

    public boolean isExplode() {
        return explode;
    }

    public void setExplode(boolean value) {
        explode = value;
        // Nothing shown sets automatic back to true, so once explode is set, isAutomatic stays
        // false even if the value is set back to false.
        automatic = false;
    }

    private boolean automatic = true;

    boolean isAutomatic() {
        return automatic;
    }

    private int m_gapWidth;

    public int getGapWidth() {
        return m_gapWidth;
    }

    public void setGapWidth(int value) {
        // Values outside 0..500 are ignored and the old value stays: 600 leaves the default of
        // 150.
        if (value >= 0 && value <= 500) {
            m_gapWidth = value;
        }
    }

    public int getElevation() {
        return elevation;
    }

    public void setElevation(int value) {
        // Values outside -100..100 are ignored; the field starts at 0 unless the chart type sets
        // it to 100.
        if (value >= -100 && value <= 100) {
            elevation = value;
        }
    }

    private boolean autoScale = false;

    public boolean isAutoScale() {
        return autoScale;
    }

    public void setAutoScale(boolean value) {
        autoScale = value;
    }

    private boolean reversed = false;

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean value) {
        reversed = value;
    }

    private boolean rightAngle = false;

    public boolean isRightAngle() {
        return rightAngle;
    }

    public void setRightAngle(boolean value) {
        rightAngle = value;
    }


    private SeriesOption m_trendline;

    SeriesOption getTrendline() {
        return m_trendline;
    }

    public SeriesOptionView getLeaderLines() {
        return m_trendline;
    }

    private SeriesOption m_dropLines;

    SeriesOption getDropLines() {
        return m_dropLines;
    }

    public SeriesOptionView getDropLinesValue() {
        return m_dropLines;
    }

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }


    private SeriesOption m_errorBars;

    SeriesOption getErrorBars() {
        return m_errorBars;
    }

    public SeriesOptionView getErrorBarsValue() {
        return m_errorBars;
    }


    private LineEndLayout m_labelsFormat;

    LineEndLayout getLabelsFormat() {
        return m_labelsFormat;
    }

    public LineEndLayoutView getLabelsFormatValue() {
        return m_labelsFormat;
    }

    private LineEndLayout m_leaderLines;

    LineEndLayout getThreeDFormat() {
        return m_leaderLines;
    }

    public LineEndLayoutView getThreeDFormatValue() {
        return m_leaderLines;
    }

    private int elevation;
    private int rotation = 0;
    private int perspective = 50;
    private int depth = 75;
    private boolean dataTableShown = false;
    private SeriesOption m_dataTable;
    private DataPoint2 m_chartData;
    private int transparency = 100;
    private boolean smoothed = false;
    private int overlap = 0;
    private int firstSliceAngle;
    private int index;

    /**
     * Returns the value stored by setRotation.
     */
    public int getPerspective() {
        return rotation;
    }

    // Wraps the angle at 360
    public void setRotation(int value) {
        // Java's remainder keeps the sign, so 370 gives 10 and -370 gives -10; results lie in
        // -359..359.
        rotation = value % 360;
    }

    /**
     * Returns the value stored by setPerspective, 50 by default.
     */
    public int getDepth() {
        return perspective;
    }

    // Clamped to 10..90
    public void setPerspective(int value) {
        // Out-of-range values are clamped rather than ignored: 5 gives 10 and 120 gives 90.
        if (value < 10)
            perspective = 10;
        else if (value > 90)
            perspective = 90;
        else
            perspective = value;
    }

    public int getDepthValue() {
        return depth;
    }

    public void setDepth(int value) {
        // Values outside 5..200 are ignored, so depth keeps its default of 75 or the last valid
        // value.
        if (value >= 5 && value <= 200)
            depth = value;
    }

    public boolean hasDataTable() {
        return dataTableShown;
    }

    public void setDataTable(boolean value) {
        dataTableShown = value;
    }

    SeriesOption getTransparencyFormat() {
        // The option object in m_dataTable is separate from the dataTableShown flag that
        // hasDataTable reports.
        return m_dataTable;
    }

    public SeriesOptionView getTransparency() {
        return m_dataTable;
    }

    public int getOverlap() {
        // Returns the value stored by setTransparency, 100 by default.
        return transparency;
    }

    // Capped at 300
    public void setTransparency(int value) {
        // Only the upper bound is enforced: 350 is stored as 300, while negative values are stored
        // as given.
        if (value > 300)
            transparency = 300;
        else
            transparency = value;
    }

    public boolean isSmoothed() {
        return smoothed;
    }

    public void setSmoothed(boolean value) {
        smoothed = value;
    }

    public int getFirstSliceAngle() {
        // Returns the value stored by setOverlap.
        return overlap;
    }

    public void setOverlap(int value) {
        overlap = value;
    }

    public int getIndex() {
        // Returns the value stored by setFirstSliceAngle; the value from setIndex is read through
        // getIndexValue.
        return firstSliceAngle;
    }

    public void setFirstSliceAngle(int value) {
        firstSliceAngle = value;
    }

    public void writePoints(double[] xValues) {
        // Each point method passes the array unchanged to the series' CellCollection.
        getPoints().writeValues(xValues);
    }

    public void readPoints(double[] xValues) {
        getPoints().readValues(xValues);
    }

    public void fillPoints(double[] xValues) {
        this.m_points.fillValues(xValues);
    }

    int getVisibilityState() {
        // Maps selection to a state value: 2 when selected, 1 otherwise.
        if (this.isSelected())
            return 2;

        return 1;
    }

    void setVisibilityState(int value) {
        // Any value other than 2 clears the selection, so both 0 and 1 read back as 1.
        if (value == 2)
            this.setSelected(true);

        else
            this.setSelected(false);
    }

    int getIndexValue() {
        return index;
    }

    void setIndex(int value) {
        index = value;
    }


    boolean hasChartType(int[] values) {
        // Linear scan over the given codes; an empty array returns false.
        for (int value : values) {
            if (getChartType() == value) {
                return true;
            }
        }
        return false;
    }

    boolean hasIndex(int[] values) {
        for (int value : values) {
            // Compares against the index set by setIndex, not against seriesIndex or the list
            // position.
            if (index == value) {
                return true;
            }
        }
        return false;
    }

    private BubblePointCollection chart;

    BubblePointCollection getOwnerChart() {
        return chart;
    }

    void setOwnerChart(BubblePointCollection value) {
        chart = value;
    }

    int indexInPoints() {
        // indexOf returns -1 when this series is not in its owner's items, and a null owner throws
        // NullPointerException; hashCode and getShortName depend on this.
        return this.chart.getItems()
                .indexOf(this);
    }

    private int seriesIndex;
    private boolean dirty = false;

    public int getSeriesIndex() {
        return seriesIndex;
    }

    public void setSeriesIndex(int value) {
        seriesIndex = value;
    }

    boolean isDirty() {
        return dirty;
    }

    void setDirty(boolean value) {
        dirty = value;
    }

    boolean isBubbleChart() {
        // Codes 57 and 58 also count as radar-like, and 60 to 64 also count as surface-like, so
        // several predicates can be true at once.
        switch (getChartType()) {
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 57:
            case 58:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
                return true;
        }
        return false;
    }

    boolean isBubbleChartWithFill() {
        switch (getChartType()) {
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 57:
            case 58:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
                // Uses the same codes as isBubbleChart, but only returns true when the shadow
                // option object reports it is visible.
                if (this
                        .getShadowFormat()
                        .isVisible()) {
                    return true;
                }
                {
                    return false;
                }
        }
        return false;
    }

    private int bubbleScale;

    public int getBubbleScale() {
        return bubbleScale;
    }

    public void setBubbleScale(int value) {
        bubbleScale = value;
    }

    boolean isDoughnut() {
        if (getChartType() == 14) {
            return true;
        }
        return false;
    }

    boolean isAreaLike() {
        // The codes in isBarOrColumn, 1 and 4, are a subset of this list.
        switch (getChartType()) {
            case 1:
            case 4:
            case 7:
            case 10:
            case 15:
            case 19:
            case 22:
            case 25:
            case 29:
            case 32:
            case 38:
            case 41:
            case 51:
            case 54:
                return true;
        }
        return false;
    }

    boolean isBarOrColumn() {
        switch (getChartType()) {
            case 1:
            case 4:
                return true;
        }
        return false;
    }

    boolean isLineLike() {
        // isLineOnly accepts codes 2 and 5, a subset of this list.
        switch (getChartType()) {
            case 2:
            case 5:
            case 8:
            case 11:
            case 16:
            case 20:
            case 23:
            case 26:
            case 30:
            case 33:
            case 39:
            case 42:
            case 52:
            case 55:
                return true;
        }
        return false;
    }

    boolean isLineOnly() {
        switch (getChartType()) {
            case 2:
            case 5:
                return true;
        }
        return false;
    }

    boolean isPieLike() {
        // isPieOnly accepts codes 45 and 48, a subset of this list.
        switch (getChartType()) {
            case 35:
            case 36:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
                return true;
        }
        return false;
    }

    boolean isPieOnly() {
        switch (getChartType()) {
            case 45:
            case 48:
                return true;
        }
        return false;
    }

    boolean isRadarLike() {
        switch (getChartType()) {
            case 57:
            case 58:
            case 59:
                return true;
        }
        return false;
    }

    boolean isScatterLike() {
        // Both codes also appear in isSurfaceLike.
        switch (getChartType()) {
            case 12:
            case 13:
                return true;
        }
        return false;
    }

    boolean isSurfaceLike() {
        switch (getChartType()) {
            case 12:
            case 13:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
                return true;
        }
        return false;
    }

    boolean hasInvertedSeries() {
        // Casts every item in the point collection to DataPoint2 and returns true at the first
        // point whose format is inverted; an empty collection gives false. The series' own
        // inverted flag is not consulted.
        Iterator iterator = com.aspose.slides.internal.internal.system.system.system.util.internal.Iterables.iterator(getPoints());
        while (iterator.hasNext()) {
            if (((DataPoint2) iterator.next()).getFormat().isInverted()) {
                return true;
            }
        }
        return false;
    }

    private boolean inverted = false;

    public boolean isInverted() {
        return inverted;
    }

    public void setInverted(boolean value) {
        inverted = value;
    }

    /**
     * Package-visible and starts at (0, 0); nothing in the methods shown reads or changes it.
     */
    com.aspose.slides.drawing.render.IntSize origin = new com.aspose.slides.drawing.render.IntSize(0, 0);
}
