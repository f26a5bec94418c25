/*
 * Holds the series objects for a chart and answers lookups over them, built on ChartSettings and
 * ChartSeries2. addPoint creates a series numbered by the current count, and appendPoint adds an
 * existing one without rebinding it. Finder and counter methods scan by pie type, visibility code,
 * chart type or group index. Sorted and filtered views copy the list and sort the copy with
 * PointIndexComparer. Value gatherers flatten each point's marker items, split by its isVisible
 * flag, and getRequiredCount sizes a slot count from the item count and the axis groups.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.CollectionBase;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.internal.internal.util.util.util.collections.internal.IntConverter;
import com.aspose.slides.internal.internal.util.util.util.collections.internal.IteratorHelper;

import java.util.Iterator;

class ScatterPointCollection extends CollectionBase implements IDataPointCollection {
    private ChartSettings chart;
    private ItemCollection2 xRange;
    private ItemCollection2 yRange;
    private ArrayList xValues;
    private ArrayList yValues;
    boolean xChanged = false;
    boolean yChanged = false;
    /**
     * Null until setXValueArrays is called, while sizes starts as an empty list.
     */
    private ArrayList[] xValueArrays;
    private ArrayList sizes = new ArrayList();
    private ArrayList[] yValueArrays;

    /**
     * Both ranges start with a null argument and both value lists start empty.
     */
    ScatterPointCollection(ChartSettings chart) {
        this.chart = chart;
        this.xRange = new ItemCollection2(null);
        this.yRange = new ItemCollection2(null);
        this.xValues = new ArrayList();
        this.yValues = new ArrayList();
    }

    public IRange getXRange() {
        return this.xRange;
    }

    public IRange getYRange() {
        return this.yRange;
    }

    ArrayList getXValues() {
        return this.xValues;
    }

    void setXValues(ArrayList value) {
        this.xValues = value;
    }

    ArrayList getYValues() {
        return this.yValues;
    }

    void setYValues(ArrayList value) {
        this.yValues = value;
    }

    ArrayList[] getXValueArrays() {
        return this.xValueArrays;
    }

    void setXValueArrays(ArrayList[] value) {
        this.xValueArrays = value;
    }

    ArrayList getSizes() {
        return this.sizes;
    }

    ArrayList[] getYValueArrays() {
        return this.yValueArrays;
    }

    void setYValueArrays(ArrayList[] value) {
        this.yValueArrays = value;
    }

    public DataPoint getPoint(int index) {
        return (DataPoint) this.getInnerList().get_Item(index);
    }

    /**
     * Same stored item as getPoint, returned with its concrete ChartSeries2 type.
     */
    ChartSeries2 getPointAt(int index) {
        return (ChartSeries2) this.getInnerList().get_Item(index);
    }

    /**
     * The new series is always appended at the end. Its first slice angle, plot order and axis
     * group are all set to the count before insertion, so the second point added gets 1 for each.
     */
    public DataPoint addPoint(int index) {
        ChartSeries2 series = new ChartSeries2(this.chart, this, index);
        series.setFirstSliceAngle(this.size());
        series.setPlotOrder(this.size());
        series.setAxisGroup(this.size());
        this.getInnerList().addItem(series);
        return series;
    }

    /**
     * Adds the point as given; unlike addPoint it sets no order or group values on the point.
     */
    void appendPoint(ChartSeries2 point) {
        this.getInnerList().addItem(point);
    }

    /**
     * Sorts the index cell values as ints and returns the largest. For cells 4, 1 and 7 the result
     * is 7. At least one point must be present, since the last element is read without a size
     * check.
     */
    int getMaxPointIndex() {
        ArrayList list = new ArrayList();
        for (int i = 0; i < this.size(); ++i) {
            list.addItem(IntConverter.toInt(this.getPoint(i).getIndexCell().getValue()));
        }
        list.sort();
        return (Integer) list.get_Item(list.size() - 1);
    }

    // min and max start at zero, so the range always includes zero
    void computeMinMax(double[] min, double[] max) {
        // Values 2 and 7 give min 0 and max 7, while values -3 and 5 give min -3 and max 5.
        min[0] = max[0] = 0.0;
        new ArrayList();
        for (int i = 0; i < this.size(); ++i) {
            DataPointCollection collection = this.getPointAt(i).getDataPoints();
            for (int j = 0; j < collection.size(); ++j) {
                double value = collection.getItem(j).getNumericValue();
                if (value < min[0]) {
                    min[0] = value;
                }
                if (value > max[0]) {
                    max[0] = value;
                }
            }
        }
    }

    /**
     * Returns the first pie-type point whose visibility code equals index, or null.
     */
    ChartSeries2 findPointByIndex(int index) {
        Iterator iterator = IteratorHelper.getIterator(this);
        while (iterator.hasNext()) {
            ChartSeries2 series = (ChartSeries2) iterator.next();
            if (series.isPieType() && series.getVisibilityCode() == index) {
                return series;
            }
        }
        return null;
    }

    /**
     * Counts with the same pie-type and visibility-code test that findPointByIndex uses for its
     * first match.
     */
    int countPoints(int group) {
        int num = 0;
        Iterator iterator = IteratorHelper.getIterator(this);
        while (iterator.hasNext()) {
            ChartSeries2 series = (ChartSeries2) iterator.next();
            if (series.isPieType() && group == series.getVisibilityCode()) {
                ++num;
            }
        }
        return num;
    }

    /**
     * Uses the same type and visibility-code test as countPointsByTypeAndIndex, but stops at the
     * first match.
     */
    ChartSeries2 findPointByTypeAndIndex(int index, int type) {
        Iterator iterator = IteratorHelper.getIterator(this);
        while (iterator.hasNext()) {
            ChartSeries2 series = (ChartSeries2) iterator.next();
            if (series.getChartType() == type && index == series.getVisibilityCode()) {
                return series;
            }
        }
        return null;
    }

    ChartSeries2 findPointByGroup(int group) {
        Iterator iterator = IteratorHelper.getIterator(this);
        while (iterator.hasNext()) {
            ChartSeries2 series = (ChartSeries2) iterator.next();
            // Matches on the group index rather than on the visibility code.
            if (series.getGroupIndex() == group) {
                return series;
            }
        }
        return null;
    }

    int countPointsByTypeAndIndex(int index, int type) {
        int num = 0;
        Iterator iterator = IteratorHelper.getIterator(this);
        while (iterator.hasNext()) {
            ChartSeries2 series = (ChartSeries2) iterator.next();
            if (series.getChartType() == type && index == series.getVisibilityCode()) {
                ++num;
            }
        }
        return num;
    }

    boolean hasSpecialPoint() {
        Iterator iterator = IteratorHelper.getIterator(this);
        while (iterator.hasNext()) {
            if (((ChartSeries2) iterator.next()).getVisibilityCode() == 2) {
                return true;
            }
        }
        return false;
    }

    IList getItems() {
        return this.getList();
    }

    /**
     * Sorting happens on a copy, so the collection's own order stays as inserted.
     */
    ArrayList getSortedPoints() {
        ArrayList list = new ArrayList();
        list.addRange(this.getList());
        list.sort(new PointIndexComparer());
        return list;
    }

    IList getFilteredPoints(int group, int[] types) {
        ArrayList sortedPoints = this.getSortedPoints();
        ArrayList list2 = new ArrayList();
        Iterator iterator = IteratorHelper.getIterator(sortedPoints);
        while (iterator.hasNext()) {
            ChartSeries2 series = (ChartSeries2) iterator.next();
            if (series.hasChartType(types) && series.getVisibilityCode() == group) {
                list2.addItem(series);
            }
        }
        return list2;
    }

    /**
     * Gives null when index is at or beyond the number of filtered points.
     */
    ChartSeries2 getFilteredPointAt(int index, int group, int[] types) {
        IList list = this.getFilteredPoints(group, types);
        if (list.size() > index) {
            return (ChartSeries2) list.get_Item(index);
        } else {
            return null;
        }
    }

    // position of the point among the matching points in sorted order, or -1
    int indexOfPoint(ChartSeries2 point, int group, int[] types) {
        ArrayList list = new ArrayList();
        Iterator iterator = IteratorHelper.getIterator(this);
        while (iterator.hasNext()) {
            ChartSeries2 series = (ChartSeries2) iterator.next();
            // Unlike getFilteredPoints, which goes through hasChartType, each type is compared
            // directly, and the break keeps a series from being added twice.
            for (int i = 0; i < types.length; ++i) {
                if (series.getChartType() == types[i] && series.getVisibilityCode() == group) {
                    list.addItem(series);
                    break;
                }
            }
        }
        if (list.size() > 0) {
            list.sort(new PointIndexComparer());
            for (int i = 0; i < list.size(); ++i) {
                if (point.equals((ChartSeries2) list.get_Item(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    ArrayList getAllValues() {
        ArrayList list = new ArrayList();
        int num = 0;
        // Collects the marker items of this collection's own points in stored order.
        for (num = 0; num < this.getList().size(); ++num) {
            ChartSeries2 pointAt = this.getPointAt(num);
            for (int i = 0; i < pointAt.getMarker().size(); ++i) {
                list.addItem(pointAt.getMarker().getItem(i));
            }
        }
        return list;
    }

    ArrayList getVisiblePoints() {
        ArrayList list = new ArrayList();
        for (int i = 0; i < this.getList().size(); ++i) {
            ChartSeries2 pointAt = this.getPointAt(i);
            // Points with isVisible set are skipped here and are the only ones getHiddenPoints
            // gathers, so the two lists together cover every marker item once.
            if (pointAt.isVisible()) {
                continue;
            }
            for (int j = 0; j < pointAt.getMarker().size(); ++j) {
                list.addItem(pointAt.getMarker().getItem(j));
            }
        }
        return list;
    }

    ArrayList getHiddenPoints() {
        ArrayList list = new ArrayList();
        for (int i = 0; i < this.getList().size(); ++i) {
            ChartSeries2 pointAt = this.getPointAt(i);
            if (!pointAt.isVisible()) {
                continue;
            }
            for (int j = 0; j < pointAt.getMarker().size(); ++j) {
                list.addItem(pointAt.getMarker().getItem(j));
            }
        }
        return list;
    }

    /**
     * True as soon as any point has at least one marker item.
     */
    boolean hasAnyValues() {
        return this.getAllValues().size() != 0;
    }

    boolean hasNegativeValues() {
        // Returns false when there is no list, and true as soon as any point reports
        // hasTextFormat.
        if (this.getList() == null) {
            return false;
        }
        Iterator iterator = IteratorHelper.getIterator(this.getList());
        while (iterator.hasNext()) {
            if (((ChartSeries2) iterator.next()).hasTextFormat()) {
                return true;
            }
        }
        return false;
    }

    // at least the item count, raised to cover the highest axis group index
    int getRequiredCount() {
        // With 3 items whose axis groups are 0, 1 and 4, the count rises from 3 to 5. With groups
        // 0, 1 and 2 it stays 3.
        int num = this.getList().size();
        Iterator iterator = IteratorHelper.getIterator(this.getList());
        while (iterator.hasNext()) {
            ChartSeries2 series = (ChartSeries2) iterator.next();
            if ((series.getAxisGroup() + 1) > num) {
                num = series.getAxisGroup() + 1;
            }
        }
        return num;
    }

    public int getCount() {
        return this.getList().size();
    }

    public java.lang.Object get_Item(int index) {
        return this.getPoint(index);
    }
}
