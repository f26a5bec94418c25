/*
 * Holds a chart's series objects as an ordered list and answers lookups over them for the chart
 * that owns the collection. Points enter through addPoint, which builds a new ChartSeries numbered
 * by the current count, or through appendPoint and insertPoint, which bind an existing series to
 * this collection and its chart. Finder and counter methods scan the list by chart type,
 * visibility state or index value. Sorted and filtered views copy the list and sort the copy with
 * PointOrderComparer, so the stored order is never changed by them. Value gatherers flatten the
 * marker style items of points, split by each point's isSelected flag.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.CollectionBase;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.internal.internal.util.util.util.collections.internal.IntConverter;
import com.aspose.slides.internal.internal.util.util.util.collections.internal.IteratorHelper;

import java.util.Iterator;

class BubblePointCollection extends CollectionBase implements IDataPointCollection {
    private Chart chart;
    private ItemCollection xRange;
    private ItemCollection yRange;
    private ArrayList xValues;
    private ArrayList yValues;
    boolean xChanged = false;
    boolean yChanged = false;
    /**
     * Null until setXValueArrays is called, unlike sizes, which starts as an empty list.
     */
    private ArrayList[] xValueArrays;
    private ArrayList sizes = new ArrayList();
    private ArrayList[] yValueArrays;

    /**
     * Both ranges start with a null argument and both value lists start empty, so the getters
     * return non-null objects right after construction.
     */
    BubblePointCollection(Chart chart) {
        this.chart = chart;
        this.xRange = new ItemCollection(null);
        this.yRange = new ItemCollection(null);
        this.xValues = new ArrayList();
        this.yValues = new ArrayList();
    }

    public IRange getXRange() {
        return this.xRange;
    }

    public IRange getYRange() {
        return this.yRange;
    }

    public ArrayList getXValues() {
        return this.xValues;
    }

    public void setXValues(ArrayList value) {
        this.xValues = value;
    }

    public ArrayList getYValues() {
        return this.yValues;
    }

    public void setYValues(ArrayList value) {
        this.yValues = value;
    }

    public ArrayList[] getXValueArrays() {
        return this.xValueArrays;
    }

    public void setXValueArrays(ArrayList[] value) {
        this.xValueArrays = value;
    }

    public ArrayList getSizes() {
        return this.sizes;
    }

    public ArrayList[] getYValueArrays() {
        return this.yValueArrays;
    }

    public void setYValueArrays(ArrayList[] value) {
        this.yValueArrays = value;
    }

    /**
     * Returns the stored ChartSeries typed as DataPoint, while getPointAt returns the same item
     * with its concrete type.
     */
    public DataPoint getPoint(int index) {
        return (ChartSeries) this.getInnerList().get_Item(index);
    }

    ChartSeries getPointAt(int index) {
        return (ChartSeries) this.getInnerList().get_Item(index);
    }

    /**
     * The index argument goes only to the constructor. The new series is always appended at the
     * end, and its first slice angle, bubble scale and series index are all set to the count
     * before insertion, so the first point gets 0 and the third gets 2.
     */
    public DataPoint addPoint(int index) {
        ChartSeries series = new ChartSeries(this.chart, this, index);
        series.setFirstSliceAngle(this.size());
        series.setBubbleScale(this.size());
        series.setSeriesIndex(this.size());
        this.getInnerList().addItem(series);
        return series;
    }

    int appendPoint(ChartSeries point) {
        this.getInnerList().size();
        // An owner already set on the point is kept, but the chart reference is always replaced
        // with this collection's chart.
        if (point.getOwnerChart() == null) {
            point.setOwnerChart(this);
        }
        point.setChart(this.chart);
        // The result is whatever addItem reports for the appended point.
        return this.getInnerList().addItem(point);
    }

    /**
     * Binds the point the same way appendPoint does, then places it at the given position instead
     * of at the end.
     */
    public void insertPoint(int index, ChartSeries point) {
        if (point.getOwnerChart() == null) {
            point.setOwnerChart(this);
        }
        point.setChart(this.chart);
        this.getInnerList().insertItem(index, point);
    }

    /**
     * Reads each point's index cell as an int, sorts the values ascending and returns the last
     * one. With cells 4, 1 and 7 the sorted list is 1, 4, 7 and the result is 7. The collection
     * must hold at least one point, since the last element is read without a size check.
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
        // The one-element arrays serve as out-parameters. Cell values 2 and 7 give min 0 and max
        // 7, while values -3 and 5 give min -3 and max 5.
        min[0] = max[0] = 0.0;
        new ArrayList();
        for (int i = 0; i < this.size(); ++i) {
            CellCollection cellCollection = this.getPointAt(i).hasHiddenPoints();
            for (int j = 0; j < cellCollection.size(); ++j) {
                double value = cellCollection.getCell(j).getNumericValue();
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
     * Returns the first point in list order that is a doughnut and whose visibility state equals
     * index, or null when no point matches.
     */
    ChartSeries findPointByIndex(int index) {
        Iterator iterator = IteratorHelper.getIterator(this);
        while (iterator.hasNext()) {
            ChartSeries series = (ChartSeries) iterator.next();
            if (series.isDoughnut() && series.getVisibilityState() == index) {
                return series;
            }
        }
        return null;
    }

    /**
     * Counts with the same doughnut and visibility-state test that findPointByIndex uses for its
     * first match.
     */
    int countPoints(int group) {
        int num = 0;
        Iterator iterator = IteratorHelper.getIterator(this);
        while (iterator.hasNext()) {
            ChartSeries series = (ChartSeries) iterator.next();
            if (series.isDoughnut() && group == series.getVisibilityState()) {
                ++num;
            }
        }
        return num;
    }

    /**
     * The first point whose chart type and visibility state both match is returned;
     * countPointsByTypeAndIndex counts points with the same test.
     */
    ChartSeries findPointByTypeAndIndex(int index, int type) {
        Iterator iterator = IteratorHelper.getIterator(this);
        while (iterator.hasNext()) {
            ChartSeries series = (ChartSeries) iterator.next();
            if (series.getChartType() == type && index == series.getVisibilityState()) {
                return series;
            }
        }
        return null;
    }

    /**
     * Matches on getIndexValue, not on the visibility state used by the other finders.
     */
    ChartSeries findPointByGroup(int group) {
        Iterator iterator = IteratorHelper.getIterator(this);
        while (iterator.hasNext()) {
            ChartSeries series = (ChartSeries) iterator.next();
            if (series.getIndexValue() == group) {
                return series;
            }
        }
        return null;
    }

    int countPointsByTypeAndIndex(int index, int type) {
        int num = 0;
        Iterator iterator = IteratorHelper.getIterator(this);
        while (iterator.hasNext()) {
            ChartSeries series = (ChartSeries) iterator.next();
            if (series.getChartType() == type && index == series.getVisibilityState()) {
                ++num;
            }
        }
        return num;
    }

    boolean hasSpecialPoint() {
        Iterator iterator = IteratorHelper.getIterator(this);
        while (iterator.hasNext()) {
            if (((ChartSeries) iterator.next()).getVisibilityState() == 2) {
                return true;
            }
        }
        return false;
    }

    ArrayList getItems() {
        return this.getInnerList();
    }

    /**
     * Works on a copy of the inner list, so sorting leaves the collection's own order intact.
     */
    ArrayList getSortedPoints() {
        ArrayList list = new ArrayList();
        list.addRange(this.getInnerList());
        list.sort(new PointOrderComparer());
        return list;
    }

    /**
     * The result keeps the PointOrderComparer order of getSortedPoints, and getFilteredPointAt
     * indexes into it.
     */
    IList getFilteredPoints(int group, int[] types) {
        ArrayList sortedPoints = this.getSortedPoints();
        ArrayList list2 = new ArrayList();
        Iterator iterator = IteratorHelper.getIterator(sortedPoints);
        while (iterator.hasNext()) {
            ChartSeries series = (ChartSeries) iterator.next();
            if (series.hasChartType(types) && series.getVisibilityState() == group) {
                list2.addItem(series);
            }
        }
        return list2;
    }

    ChartSeries getFilteredPointAt(int index, int group, int[] types) {
        IList list = this.getFilteredPoints(group, types);
        // Returns null when index is at or beyond the number of matching points, so asking for
        // position 3 among 3 matches gives null.
        if (list.size() > index) {
            return (ChartSeries) list.get_Item(index);
        } else {
            return null;
        }
    }

    // position of the point among the matching points in sorted order, or -1
    int indexOfPoint(ChartSeries point, int group, int[] types) {
        ArrayList list = new ArrayList();
        Iterator iterator = IteratorHelper.getIterator(this);
        while (iterator.hasNext()) {
            ChartSeries series = (ChartSeries) iterator.next();
            if (series.getVisibilityState() == group) {
                // The break adds a series at most once even when its type appears several times in
                // types. For example, with three matching points sorted by PointOrderComparer, a
                // point that sorts second yields 1.
                for (int i = 0; i < types.length; ++i) {
                    if (series.getChartType() == types[i] && series.getVisibilityState() == group) {
                        list.addItem(series);
                        break;
                    }
                }
            }
        }
        if (list.size() > 0) {
            list.sort(new PointOrderComparer());
            for (int i = 0; i < list.size(); ++i) {
                if (point.equals((ChartSeries) list.get_Item(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    ArrayList getAllValues() {
        ArrayList list = new ArrayList();
        int num = 0;
        // Reads the sorted points of the chart's series collection, not this collection's items,
        // and appends each point's marker style items in that order.
        ArrayList list2 = this.chart.getSeriesInternal().getSortedPoints();
        for (num = 0; num < list2.size(); ++num) {
            list.addRange(((ChartSeries) list2.get_Item(num)).getMarkerStyle().getItems());
        }
        return list;
    }

    ArrayList getVisiblePoints() {
        ArrayList list = new ArrayList();
        for (int i = 0; i < this.getList().size(); ++i) {
            ChartSeries pointAt = this.getPointAt(i);
            // Points with isSelected set are skipped here and are the only ones getHiddenPoints
            // gathers, so the two lists together cover every marker item once.
            if (pointAt.isSelected()) {
                continue;
            }
            for (int j = 0; j < pointAt.getMarkerStyle().size(); ++j) {
                list.addItem(pointAt.getMarkerStyle().getItem(j));
            }
        }
        return list;
    }

    ArrayList getHiddenPoints() {
        ArrayList list = new ArrayList();
        for (int i = 0; i < this.getList().size(); ++i) {
            ChartSeries pointAt = this.getPointAt(i);
            if (!pointAt.isSelected()) {
                continue;
            }
            for (int j = 0; j < pointAt.getMarkerStyle().size(); ++j) {
                list.addItem(pointAt.getMarkerStyle().getItem(j));
            }
        }
        return list;
    }

    /**
     * Depends on getAllValues, so the result follows the chart's series collection rather than
     * this collection's own items.
     */
    boolean hasAnyValues() {
        return this.getAllValues().size() != 0;
    }

    /**
     * Returns false when there is no list, and true as soon as any point reports
     * isBubbleChartWithFill.
     */
    boolean hasFlaggedPoint() {
        if (this.getList() == null) {
            return false;
        }
        Iterator iterator = IteratorHelper.getIterator(this.getList());
        while (iterator.hasNext()) {
            if (((ChartSeries) iterator.next()).isBubbleChartWithFill()) {
                return true;
            }
        }
        return false;
    }

    /**
     * getCount and get_Item expose the count and the indexed point, with get_Item going through
     * getPoint.
     */
    public int getCount() {
        return this.getList().size();
    }

    public java.lang.Object get_Item(int index) {
        return this.getPoint(index);
    }
}
