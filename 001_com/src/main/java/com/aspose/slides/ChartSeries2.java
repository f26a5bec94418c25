/*
 * Holds the state of one chart series: its chart type, formatting objects, X and Y value
 * collections, data labels and numeric layout settings. Most of these are exposed through a
 * package getter and a public view getter that return the same object. The constructor stores the
 * chart type first and builds every format and collection against the shared ChartSettings
 * context. It then applies type-specific defaults that read those objects. Numeric setters keep
 * their ranges by ignoring, clamping or wrapping values, the default name and hash code come from
 * the series' position in its owning ScatterPointCollection, and the is...Type helpers sort the
 * type code into overlapping groups.
 */
package com.aspose.slides;

import com.aspose.slides.common.common.system.system.system.util.common.BitMath;
import com.aspose.slides.common.common.system.system.system.util.common.CollectionIterators;
import com.aspose.slides.internal.system.HashHelper;
import com.aspose.slides.arrays.StringHelper;
import java.util.Iterator;

class ChartSeries2 implements DataPoint {
    private ChartSettings context;
    private ChartLineFormat lineFormat;
    private ChartFillFormat fillFormat = null;
    private ChartFillFormat borderFormat = null;
    private ChartEffectFormat effectFormat;
    private ChartShadowFormat shadowFormat;
    private ChartTextFormat textFormat;
    private String seriesName = null;
    private boolean visible;
    private DataPointCollection dataLabels;
    private boolean smooth;
    private Marker marker;
    private int chartType;
    private boolean hasDataLabels = false;
    private boolean varyColors = false;
    private boolean hasFill = false;
    private boolean autoScale = true;
    private ChartEffectFormat dataPoints;
    private ChartEffectFormat errorBars;
    private ChartEffectFormat trendLines;
    private XValueCollection xValues;
    private XValueCollection yValues;
    /**
     * hasBubbles backs isHasFill and setHasFill, while hasFill backs isFilled and setFilled.
     */
    private boolean hasBubbles = false;
    private boolean ownsFormat = true;
    /**
     * order backs getGapWidth and setGapWidth; the constructor starts it at 150.
     */
    private int order;
    private int index;
    private int rotation = 0;
    private int gapDepth = 50;
    private int overlap = 75;
    private boolean hasInvert = false;
    private ChartEffectFormat labelFormat;
    /**
     * labelSettings backs getTransparency and setTransparency, starting at 100.
     */
    private int labelSettings = 100;
    private boolean bubbleSized = false;
    private int secondaryGroup = 0;
    private int firstSliceAngle;
    private int groupIndex;
    private int holeSize;
    private ScatterPointCollection chart;
    /**
     * Stays null unless applyChartTypeDefaults creates it, so getCollection and getLabels can
     * return null.
     */
    private DataPoint3 collection;
    private int axisGroup;
    private int plotOrder;
    com.aspose.slides.drawing.render.IntSize origin = new com.aspose.slides.drawing.render.IntSize(0, 0);
    private boolean selected = false;

    DataPoint3 getCollection() {
        return this.collection;
    }

    public DataLabelsView getLabels() {
        return this.collection;
    }

    /**
     * setChartType runs first and applyChartTypeDefaults last, because the defaults read the chart
     * type and dereference textFormat, effectFormat and dataLabels, which are still null until the
     * lines between have run.
     */
    ChartSeries2(ChartSettings context, ScatterPointCollection chart, int i) {
        this.context = context;
        this.chart = chart;
        setChartType(i);
        lineFormat = new ChartLineFormat(context, this, 12);
        effectFormat = new ChartEffectFormat(context, 8);
        shadowFormat = new ChartShadowFormat(context, this, 6);
        textFormat = new ChartTextFormat(context, this);
        labelFormat = new ChartEffectFormat(context, 20);
        marker = new Marker(context, this);
        dataLabels = new DataPointCollection(context, this);
        // Written straight to the field, so the 0..500 check in setGapWidth is not applied.
        order = 150;
        dataPoints = new ChartEffectFormat(context, 21);
        errorBars = new ChartEffectFormat(context, 22);
        trendLines = new ChartEffectFormat(context, 23);
        xValues = new XValueCollection(context, this, 14, 16);
        yValues = new XValueCollection(context, this, 15, 17);
        // Only the Y values get the default Color2 value marked valid on their box helper; the X
        // values get no such call.
        yValues.getBoxHelper().setValid(com.aspose.slides.drawing.render.Color2.getDefault().getValue());
        applyChartTypeDefaults();
    }

    // Sets the defaults that depend on the chart type.
    private void applyChartTypeDefaults() {
        // A type can match in both switches, e.g. type 62 gets text mode 1 and smoothing here,
        // then an effect width of 3.0 below.
        switch (getChartType()) {
            case 11:
            case 16:
            case 20:
            case 7:
            case 8:
            case 10:
            case 15:
            case 19: {
                // 100 is the top of the range setIndex accepts, so it is stored.
                setIndex(100);
                break;
            }
            case 38:
            case 39:
            case 57:
            case 64:
            case 37: {
                getTextFormat().setMode(1);
                break;
            }
            case 62: {
                getTextFormat().setMode(1);
                setSmooth(true);
                break;
            }
            case 49: {
                // Types 46 and 49 are the only ones that get a DataPoint3, linked to this series'
                // data labels and marked inverted.
                this.collection = new DataPoint3(this.context);
                this.collection.setDataPoints(this.dataLabels);
                this.setHasInvert(true);
                break;
            }
            case 46: {
                this.collection = new DataPoint3(this.context);
                this.collection.setDataPoints(this.dataLabels);
                this.setHasInvert(true);
                break;
            }
            case 60: {
                effectFormat.setMode(0);
                break;
            }
            case 61: {
                this.setSmooth(true);
                break;
            }
        }
        // Type 60 is left out here, so its effect format keeps its width even though isSpecialType
        // includes 60.
        switch (getChartType()) {
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 57:
            case 58:
            case 61:
            case 62:
            case 63:
            case 64: {
                effectFormat.getFormat().setWidth(3.0);
                break;
            }
        }
    }

    /**
     * Equality is identity: any other instance fails the this != obj test, so the chart comparison
     * after it cannot change the result.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof ChartSeries2)) {
            return false;
        }
        ChartSeries2 other = (ChartSeries2) obj;
        if (this != obj) {
            return false;
        }
        if (this.chart != other.chart) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes the one-based position in the owning chart and adds the chart's hash, so moving
        // the series within its chart changes its hash code.
        return HashHelper.getHashCode(this.getIndexInChart() + 1) + this.chart.hashCode();
    }

    ChartSettings getContext() {
        return context;
    }

    void setContext(ChartSettings value) {
        context = value;
    }

    ChartLineFormat getLineFormat() {
        return this.lineFormat;
    }

    public LineFormatView getLine() {
        return this.lineFormat;
    }

    /**
     * getFill and getBorder share the same lazily created fillFormat, so they return one object.
     */
    ChartFillFormat getFill() {
        if (fillFormat == null)
            fillFormat = new ChartFillFormat(context, this);
        return fillFormat;
    }

    public ChartFillFormatView getBorder() {
        if (fillFormat == null)
            fillFormat = new ChartFillFormat(context, this);
        return fillFormat;
    }

    /**
     * getBorderForWrite and getBorderInterface share borderFormat and clear its automatic flag on
     * every call, including a read through getBorderInterface.
     */
    ChartFillFormat getBorderForWrite() {
        if (borderFormat == null) {
            borderFormat = new ChartFillFormat(context, this);
        }
        borderFormat.setAutomatic(false);
        return borderFormat;
    }

    public ChartFillFormatView getBorderInterface() {
        if (borderFormat == null) {
            borderFormat = new ChartFillFormat(context, this);
        }
        borderFormat.setAutomatic(false);
        return borderFormat;
    }

    ChartEffectFormat getEffect() {
        return this.effectFormat;
    }

    /**
     * getShadow returns the effect format, while getText returns the shadow format.
     */
    public ChartElementView getShadow() {
        return this.effectFormat;
    }

    ChartShadowFormat getShadowFormat() {
        return shadowFormat;
    }

    public StyleContext getText() {
        return shadowFormat;
    }

    ChartTextFormat getTextFormat() {
        return textFormat;
    }

    public ChartTextFormatView getTextInterface() {
        return textFormat;
    }

    public String getSeriesName() {
        if (seriesName == null) {
            // With no name set, the name is "Series" followed by the one-based position, e.g. the
            // item at index 2 gets "Series" plus the formatted 3.
            return StringHelper.concatObjects(new Object[]{"Series", BitMath.format(this.getIndexInChart() + 1)});
        }
        return seriesName;
    }

    public void setSeriesName(String value) {
        // Passing null brings back the generated default name.
        seriesName = value;
    }

    String getDisplayName() {
        return getSeriesName();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    DataPointCollection getDataLabels() {
        return this.dataLabels;
    }

    public DataPointsView getDataLabelsInterface() {
        return this.dataLabels;
    }

    public boolean isSmooth() {
        return this.smooth;
    }

    public void setSmooth(boolean value) {
        this.smooth = value;
    }

    Marker getMarker() {
        return this.marker;
    }

    public MarkerView getMarkerInterface() {
        return this.marker;
    }

    public int getChartType() {
        return this.chartType;
    }

    public void setChartType(int value) {
        this.chartType = value;
    }

    public int getHoleSize() {
        return holeSize;
    }

    public void setHoleSize(int value) {
        holeSize = value;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        // Values outside -100..100 are dropped and the old index is kept, e.g. 150 leaves it
        // unchanged.
        if (value >= -100 && value <= 100)
            this.index = value;
    }

    public boolean isHasDataLabels() {
        return hasDataLabels;
    }

    public void setHasDataLabels(boolean value) {
        hasDataLabels = value;
    }

    public boolean isVaryColors() {
        return varyColors;
    }

    public void setVaryColors(boolean value) {
        varyColors = value;
    }

    public boolean isFilled() {
        return hasFill;
    }

    public void setFilled(boolean value) {
        hasFill = value;
    }

    public boolean isHasFill() {
        return hasBubbles;
    }

    public void setHasFill(boolean value) {
        // Also clears ownsFormat, and nothing in this class sets it back to true.
        hasBubbles = value;
        ownsFormat = false;
    }

    boolean isOwnsFormat() {
        return ownsFormat;
    }

    public int getGapWidth() {
        return this.order;
    }

    public void setGapWidth(int value) {
        // Out-of-range widths are ignored, e.g. 600 keeps the previous value.
        if (value >= 0 && value <= 500)
            this.order = value;
    }

    public ChartElementView getDataPointsView() {
        return this.dataPoints;
    }

    ChartEffectFormat getDataPointsCollection() {
        return this.dataPoints;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean value) {
        selected = value;
    }

    ChartEffectFormat getErrorBars() {
        return errorBars;
    }

    public ChartElementView getErrorBarsView() {
        return errorBars;
    }

    ChartEffectFormat getTrendLines() {
        return trendLines;
    }

    public ChartElementView getTrendLinesView() {
        return trendLines;
    }

    public boolean isAutoScale() {
        return autoScale;
    }

    public void setAutoScale(boolean value) {
        autoScale = value;
    }

    XValueCollection getXValues() {
        return xValues;
    }

    public ValuesView getXValuesView() {
        return xValues;
    }

    XValueCollection getYValues() {
        return yValues;
    }

    public ValuesView getYValuesView() {
        return yValues;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int value) {
        // Java's remainder keeps the sign, so 725 becomes 5 and -370 becomes -10; results range
        // from -359 to 359.
        rotation = value % 360;
    }

    public int getGapDepth() {
        return gapDepth;
    }

    public void setGapDepth(int value) {
        // Clamps rather than ignores: 5 becomes 10 and 95 becomes 90.
        if (value < 10)
            gapDepth = 10;
        else if (value > 90)
            gapDepth = 90;
        else
            gapDepth = value;
    }

    public int getOverlap() {
        return overlap;
    }

    public void setOverlap(int value) {
        // Values outside 5..200 are ignored; the default of 75 lies inside.
        if (value >= 5 && value <= 200)
            overlap = value;
    }

    public boolean isHasInvert() {
        return hasInvert;
    }

    public void setHasInvert(boolean value) {
        hasInvert = value;
    }

    ChartEffectFormat getLabelFormat() {
        return labelFormat;
    }

    public ChartElementView getLabelFormatView() {
        return labelFormat;
    }

    public boolean isBubbleSized() {
        return bubbleSized;
    }

    public void setBubbleSized(boolean value) {
        bubbleSized = value;
    }

    public int getTransparency() {
        return labelSettings;
    }

    public void setTransparency(int value) {
        // Caps only the top: 450 becomes 300, while negative values are stored as given.
        if (value > 300)
            labelSettings = 300;
        else
            labelSettings = value;
    }

    public int getSecondaryGroup() {
        return secondaryGroup;
    }

    public void setSecondaryGroup(int value) {
        this.secondaryGroup = value;
    }

    public int getFirstSliceAngle() {
        return firstSliceAngle;
    }

    public void setFirstSliceAngle(int value) {
        firstSliceAngle = value;
    }

    /**
     * These three hand the caller's array straight to the data label collection.
     */
    public void applyFill(double[] values) {
        this.getDataLabels().applyFill(values);
    }

    public void applyLine(double[] lineAndPointLabels) {
        getDataLabels().applyLine(lineAndPointLabels);
    }

    public void applyDataLabels(double[] customLabels) {
        this.dataLabels.applyDataLabels(customLabels);
    }

    int getVisibilityCode() {
        // Encodes visibility as 2 for visible and 1 for hidden.
        if (isVisible()) {
            return 2;
        } else {
            return 1;
        }
    }

    void setVisibility(int value) {
        // Only 2 means visible; any other code, including 0, hides the series.
        if (value == 2)
            setVisible(true);
        else
            setVisible(false);
    }

    int getGroupIndex() {
        return groupIndex;
    }

    void setGroupIndex(int value) {
        groupIndex = value;
    }

    boolean hasChartType(int[] types) {
        // Linear scan that stops at the first match; an empty array gives false.
        int[] array = types;
        int length = array.length;
        for (int position = 0; position < length; ++position) {
            int chartType = array[position];
            if (getChartType() == chartType) {
                return true;
            }
        }
        return false;
    }

    boolean hasGroupIndex(int[] indices) {
        int[] array = indices;
        int length = array.length;
        for (int position = 0; position < length; ++position) {
            int index = array[position];
            if (this.groupIndex == index) {
                return true;
            }
        }
        return false;
    }

    ScatterPointCollection getChart() {
        return chart;
    }

    void setChart(ScatterPointCollection value) {
        chart = value;
    }

    int getIndexInChart() {
        // indexOf matches by equals, which here means identity.
        return this.chart.getItems().indexOf(this);
    }

    public int getAxisGroup() {
        return axisGroup;
    }

    public void setAxisGroup(int value) {
        axisGroup = value;
    }

    boolean isSpecialType() {
        // Same codes as the width switch in applyChartTypeDefaults, plus 60.
        if (this.getChartType() == 37 || this.getChartType() == 38 || this.getChartType() == 39
                || this.getChartType() == 40 || this.getChartType() == 41 || this.getChartType() == 42
                || this.getChartType() == 57 || this.getChartType() == 58 || this.getChartType() == 60
                || this.getChartType() == 61 || this.getChartType() == 62 || this.getChartType() == 63
                || this.getChartType() == 64) {
            return true;
        } else {
            return false;
        }
    }

    boolean hasTextFormat() {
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
            case 64: {
                // Among the special types, true only when the effect format is enabled; every
                // other type gives false.
                if (getEffect().isEnabled()) {
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    boolean isPieType() {
        if (this.getChartType() == 14) {
            return true;
        }
        return false;
    }

    boolean isCategoryType() {
        switch (getChartType()) {
            // Groups overlap: 1 and 4 are also line types, and 38 and 41 are also special types.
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
            case 54: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    boolean isLineType() {
        switch (getChartType()) {
            case 1:
            case 4: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    boolean isBarFamily() {
        // Takes in 2 and 5, the codes isBarType accepts, plus 39 and 42 from the special set.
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
            case 55: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    boolean isBarType() {
        switch (getChartType()) {
            case 2:
            case 5: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    boolean isSurfaceType() {
        // Includes 46 and 49, the types that get a DataPoint3 in applyChartTypeDefaults.
        switch (getChartType()) {
            case 44:
            case 45:
            case 46:
            case 49:
            case 47:
            case 48:
            case 35:
            case 36: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    boolean isBubbleType() {
        // 57 and 58 are also special types; 59 is not.
        switch (getChartType()) {
            case 57:
            case 58:
            case 59: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    boolean isScatterType() {
        switch (getChartType()) {
            case 12:
            case 13: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    boolean isXYType() {
        // Superset of isScatterType, adding 60 to 64.
        switch (getChartType()) {
            case 12:
            case 13:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    boolean hasFillChildren() {
        // Each item is cast to DataPoint3, the loop stops at the first one whose fill is defined,
        // and an empty collection gives false.
        Iterator iterator = CollectionIterators.iterator(getDataLabels());
        while (iterator.hasNext()) {
            if (((DataPoint3) iterator.next()).getFill().isDefined()) {
                return true;
            }
        }
        return false;
    }

    public int getPlotOrder() {
        return plotOrder;
    }

    public void setPlotOrder(int value) {
        plotOrder = value;
    }
}
