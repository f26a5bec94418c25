package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.internal.system.MathUtil;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.internal.system.ValueParser;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.internal.system.drawing.Rect;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.runtime.interop.system.lang.core.types.numbers.BitMath;

/**
 * Lays out point positions for percentage-stacked series: each point's height is its running stack
 * total as a share of the category's absolute total, mapped to pixels through the span of the
 * value axis.
 */
class LabelLayout2 extends ChartComponent {

    /**
     * Returns one Object[4] for each placed point of chartSeries0, in category order. As side
     * effects it adds lines, marker locations and label entries on chartSeries0, and draws through
     * processPath and fitLabelInArea. baseY is where the vertical lines from each point end; it is
     * separate from the zero baseline computed below.
     */
    static ArrayList layout(Renderer renderer0, ChartSeries2 chartSeries0, Rect rect0, float baseY, int categoryCount)
    {
        BuildContextImpl buildContextImpl1 = chartSeries0.getBuildContext();
        // chart types handed to the series filter
        int[] seriesTypes = new int[2];
        seriesTypes[0] = 39;
        seriesTypes[1] = 42;
        int axisGroup = chartSeries0.getVisibilityCode();

        AxisInfo axisImpl1;
        AxisInfo axisImpl2;
        if (axisGroup == 1)
        {
            axisImpl1 = buildContextImpl1.getWallImpl();
            axisImpl2 = buildContextImpl1.getBackWallImpl();
        }
        else
        {
            axisImpl1 = buildContextImpl1.getLeftWallImpl();
            axisImpl2 = buildContextImpl1.getFloorImpl();
        }

        // A tick index of 2 on axisImpl1 places points by the value of each category instead of by
        // its index.
        if (axisImpl1.getTickIndex() == 2)
        {
            return computeStackedSeriesPoints(renderer0, chartSeries0, rect0.copy(), baseY);
        }

        float unusedOffset = 0.0F;
        float baseLine;
        // Baseline is the pixel row of value zero: the top plus the axis maximum's share of the
        // span. Example: maximum 100, minimum -50, top 10 and height 300 give 10 + 100 / 150 * 300
        // = 210. When isCrossesAtMax is set, the axis runs the other way and the row is measured
        // up from the bottom. The span must not be zero, because float division then yields
        // Infinity or NaN.
        if (!axisImpl2.isCrossesAtMax())
        {
            baseLine = rect0.getIntY() + (float) axisImpl2.getCrossesAtMaxValue() / (float) (axisImpl2.getCrossesAtMaxValue() - axisImpl2.getMinorUnit()) * rect0.getH();
        }
        else
        {
            baseLine = rect0.getBottom() - (float) axisImpl2.getCrossesAtMaxValue() / (float) (axisImpl2.getCrossesAtMaxValue() - axisImpl2.getMinorUnit()) * rect0.getH();
        }

        SeriesCollection2 seriesCollection = buildContextImpl1.getSeriesCollectionImpl();
        seriesCollection.size();

        float gapRatio = chartSeries0.getGapWidth() / 100.0F;
        axisImpl2.getMinorUnit();
        axisImpl2.getCrossesAtMaxValue();
        boolean hasDataLabels = chartSeries0.isHasDataLabels();
        ChartLine lineFormat = chartSeries0.getErrorBars();
        ChartLine lineFormat1 = chartSeries0.getTrendLines();
        BarStyle connector = chartSeries0.getXValues();
        BarStyle connector1 = chartSeries0.getYValues();
        ArrayList arrayList = new ArrayList();
        int unusedCounter = 0;
        int intervalCount;
        // With axisImpl1 not visible and no smoothing, points lie on column boundaries, so n
        // categories span n - 1 columns. A single category would give zero columns, so the count
        // is forced to 1 to keep the division finite. Otherwise each category gets a full column
        // and is centred in it.
        if (!axisImpl1.getVisible() && !buildContextImpl1.isSmoothing())
        {
            intervalCount = categoryCount - 1;
            if (intervalCount == 0)
            {
                intervalCount = 1;
            }
        }
        else
        {
            intervalCount = categoryCount;
        }
        double columnWidth = (double) rect0.getW() / intervalCount;
        ArrayList seriesPoints = new ArrayList();
        IList ilist = seriesCollection.getFilteredPoints(axisGroup, seriesTypes);
        for (int seriesIndex = 0; seriesIndex < ilist.size(); seriesIndex++)
        {
            ChartSeries2 chartSeries3 = (ChartSeries2) ilist.get_Item(seriesIndex);
            int stackPosition = seriesCollection.indexOfPoint(chartSeries3, axisGroup, seriesTypes);
            int indexInChart = chartSeries3.getIndexInChart();
            ArrayList arrayList2 = new ArrayList();
            PointCollection pointCollection1 = chartSeries3.getDataLabels();
            for (int categoryIndex = 0; categoryIndex < categoryCount; categoryIndex++)
            {
                DataPoint dPoint0 = pointCollection1.getPoint(categoryIndex);
                if (dPoint0 != null && !dPoint0.isEmpty())
                {
                    // Example: width 400 with 5 boundary-placed categories gives columnWidth 100,
                    // so category 2 lands at offset 201. With 4 centred categories, category 2
                    // lands at 100 * 2 + 1 + 50 = 251. The offset is built in float and widened
                    // afterwards.
                    double offset = (float) columnWidth * categoryIndex + 1.0F;

                    if (axisImpl1.getVisible() || buildContextImpl1.isSmoothing())
                    {
                        offset += (float) (columnWidth / 2.0);
                    }

                    double x;
                    // When axisImpl1.isCrossesAtMax() is set, category order is mirrored and x is
                    // measured from the right edge.
                    if (axisImpl1.isCrossesAtMax())
                    {
                        x = rect0.getX() + rect0.getW() - offset;
                    }
                    else
                    {
                        x = rect0.getX() + offset;
                    }

                    double value = dPoint0.getValue();
                    double stackedValue = value;
                    double absoluteTotal = 0.0;
                    // add the values of the series stacked below on the same side of zero
                    if (value >= 0.0)
                    {
                        // Only entries of ilist before stackPosition are summed, so stackPosition
                        // is taken as a position in ilist's order. A value of zero joins the
                        // positive stack.
                        for (int lowerIndex = 0; lowerIndex < stackPosition; lowerIndex++)
                        {
                            DataPoint point = ((ChartSeries2) ilist.get_Item(lowerIndex)).getDataLabels().getPoint(categoryIndex);
                            if (point != null)
                            {
                                double lowerValue = point.getValue();
                                if (lowerValue > 0.0)
                                {
                                    stackedValue += lowerValue;
                                }
                            }
                        }
                    }
                    else
                    {
                        for (int lowerIndex = 0; lowerIndex < stackPosition; lowerIndex++)
                        {
                            DataPoint point = ((ChartSeries2) ilist.get_Item(lowerIndex)).getDataLabels().getPoint(categoryIndex);
                            if (point != null)
                            {
                                double lowerValue = point.getValue();
                                if (lowerValue <= 0.0)
                                {
                                    stackedValue += lowerValue;
                                }
                            }
                        }
                    }
                    // The total covers every filtered series, including this one and those above
                    // it. It uses magnitudes, so negative entries enlarge it: 40 and -10 give 50.
                    // Null points are skipped, but points marked empty still add their getValue().
                    for (int otherIndex = 0; otherIndex < ilist.size(); otherIndex++)
                    {
                        DataPoint point3 = ((ChartSeries2) ilist.get_Item(otherIndex)).getDataLabels().getPoint(categoryIndex);
                        if (point3 != null)
                        {
                            absoluteTotal += MathUtil.abs(point3.getValue());
                        }
                    }
                    // With a zero total nothing is appended for this category, not even null.
                    if (absoluteTotal != 0.0)
                    {
                        // Height is the stacked value as a percentage of the absolute total,
                        // divided by the span getCrossesAtMaxValue() minus getMinorUnit() of
                        // axisImpl2, times the plot height. Example: values 30, 20 and 50 with
                        // this series third give stackedValue 100 and absoluteTotal 100, so 100
                        // percent. With a span of 100 and a height of 200, the point sits 200 from
                        // the baseline.
                        float height = (float) MathUtil.abs(stackedValue) * 100.0F / (float) absoluteTotal
                                / (float) (axisImpl2.getCrossesAtMaxValue() - axisImpl2.getMinorUnit()) * rect0.getH();
                        DataLabels labels = chartSeries0.getFill();
                        PointF point4 = new PointF((float) x, baseLine);
                        double plusValue = 0.0;
                        double minusValue = 0.0;
                        float plusLength = 0.0F;
                        float minusLength = 0.0F;
                        // The plus and minus lengths use the same scaling as height: a percentage
                        // of the absolute total, divided by the span, times the plot height. They
                        // stay 0 when chartSeries0 has no DataLabels object, and point4 then stays
                        // on the baseline.
                        if (labels != null)
                        {
                            switch (labels.getValueType())
                            {
                                // Type 0 reads per-category values from the plus and minus lists.
                                // A list shorter than categoryIndex + 1 yields 0, and a conversion
                                // failure is passed to ErrorHandler rather than ending the layout.
                                case 0:
                                {
                                    double parsed = 0.0;
                                    try
                                    {
                                        parsed = labels.getPlusValues().size() > categoryIndex
                                                ? TypeConverter.toDouble(labels.getPlusValues().get_Item(categoryIndex)) : 0.0;
                                    }
                                    catch (Exception e)
                                    {
                                        ErrorHandler.handle(e);
                                    }
                                    plusValue = parsed;
                                    try
                                    {
                                        parsed = labels.getMinusValues().size() > categoryIndex
                                                ? TypeConverter.toDouble(labels.getMinusValues().get_Item(categoryIndex)) : 0.0;
                                    }
                                    catch (Exception e)
                                    {
                                        ErrorHandler.handle(e);
                                    }
                                    minusValue = parsed;
                                    break;
                                }
                                // Type 1 applies one fixed amount on both sides.
                                case 1:
                                    plusValue = labels.getValue();
                                    minusValue = plusValue;
                                    break;
                                // Type 2 takes a percentage of this point's own magnitude:
                                // getValue() of 10 with value -40 gives 4 on both sides.
                                case 2:
                                    plusValue = labels.getValue() * MathUtil.abs(value) / 100.0;
                                    minusValue = plusValue;
                                    break;
                                default:
                                    break;
                            }
                            double minusPercent = minusValue * 100.0 / absoluteTotal;
                            plusLength = (float) (plusValue * 100.0 / absoluteTotal) / (float) (axisImpl2.getCrossesAtMaxValue() - axisImpl2.getMinorUnit()) * rect0.getH();
                            minusLength = (float) minusPercent / (float) (axisImpl2.getCrossesAtMaxValue() - axisImpl2.getMinorUnit()) * rect0.getH();
                            // Positive values move up the screen (smaller y) unless axisImpl2 is
                            // reversed by isCrossesAtMax, in which case they move down. Negative
                            // values go the opposite way.
                            if (!axisImpl2.isCrossesAtMax())
                            {
                                if (value < 0.0)
                                {
                                    point4.setY(point4.getY() + height);
                                }
                                else
                                {
                                    point4.setY(point4.getY() - height);
                                }
                            }
                            else if (value < 0.0)
                            {
                                point4.setY(point4.getY() - height);
                            }
                            else
                            {
                                point4.setY(point4.getY() + height);
                            }
                        }
                        // labels always comes from chartSeries0, but entries are added only while
                        // the loop is on chartSeries0 itself. The other series are placed only to
                        // build the stack.
                        if (chartSeries3.equals(chartSeries0) && labels != null)
                        {
                            labels.addEntry(point4.copy(), plusLength, minusLength);
                        }
                        // labelY follows the same direction rule as point4, but it is computed
                        // even when labels is null.
                        float labelY;
                        if (!axisImpl2.isCrossesAtMax())
                        {
                            if (value < 0.0)
                            {
                                labelY = baseLine + height;
                            }
                            else
                            {
                                labelY = baseLine - height;
                            }
                        }
                        else if (value < 0.0)
                        {
                            labelY = baseLine - height;
                        }
                        else
                        {
                            labelY = baseLine + height;
                        }
                        PointF point5 = new PointF((float) x, labelY);
                        arrayList2.addItem(point5.copy());
                        // Only the series being laid out gets the vertical line down to baseY, a
                        // marker location and a result entry. The other series' points feed the
                        // stack and the per-category pass below.
                        if (chartSeries3.equals(chartSeries0))
                        {
                            if (hasDataLabels)
                            {
                                lineFormat.addLine((float) x, labelY, (float) x, baseY);
                            }
                            dPoint0.getMarker().setLocation((float) x, labelY);
                            // Each result entry holds the boxed indexInChart, the boxed
                            // categoryIndex, the point and axisImpl1, in that order.
                            Object[] objectArray1 = new Object[4];
                            objectArray1[0] = BitMath.box(indexInChart);
                            objectArray1[1] = BitMath.box(categoryIndex);
                            objectArray1[2] = point5.copy();
                            objectArray1[3] = axisImpl1;
                            arrayList.addItem(objectArray1);
                        }
                    }
                }
                else
                {
                    // The null keeps this series' list position equal to the category index for
                    // the per-category pass.
                    arrayList2.addItem(null);
                }
            }
            if (chartSeries3.equals(chartSeries0))
            {
                processPath(renderer0, chartSeries3, arrayList2, rect0.copy());
            }
            seriesPoints.addItem(arrayList2);
        }
        // This second pass compares every series' point in one category. y is a screen coordinate,
        // so max is the lowest point on screen.
        for (int categoryIndex = 0; categoryIndex < categoryCount; categoryIndex++)
        {
            boolean hasMax = false;
            boolean hasMin = false;
            float max = 0.0F;
            float min = 0.0F;
            float pointX = 0.0F;
            boolean hasFirst = false;
            boolean hasLast = false;
            float first = 0.0F;
            float last = 0.0F;
            for (int seriesIndex = 0; seriesIndex < seriesPoints.size(); seriesIndex++)
            {
                ArrayList points = (ArrayList) seriesPoints.get_Item(seriesIndex);
                PointF point = new PointF();
                if (points.size() > categoryIndex && points.get_Item(categoryIndex) != null)
                {
                    ((PointF) points.get_Item(categoryIndex)).copyTo(point);
                    // pointX ends as the x of the last series with a point. In this method all
                    // series share the category's x.
                    pointX = point.getX();
                    if (!hasMax)
                    {
                        max = point.getY();
                        hasMax = true;
                    }
                    else if (!hasMin)
                    {
                        if (max < point.getY())
                        {
                            min = max;
                            max = point.getY();
                            hasMin = true;
                        }
                        else
                        {
                            min = point.getY();
                            hasMin = true;
                        }
                    }
                    else
                    {
                        if (max < point.getY())
                        {
                            max = point.getY();
                        }
                        if (min > point.getY())
                        {
                            min = point.getY();
                        }
                    }
                    // first comes only from series 0 and last only from the final series. A
                    // category where either has no point draws no bar, and neither does a chart
                    // with a single series, because index 0 never reaches the else branch.
                    if (seriesIndex == 0)
                    {
                        first = point.getY();
                        hasFirst = true;
                    }
                    else if (seriesIndex == seriesPoints.size() - 1)
                    {
                        last = point.getY();
                        hasLast = true;
                    }
                }
            }
            // line between the highest and the lowest point of the category
            if (chartSeries0.isVaryColors() && hasMax && hasMin)
            {
                lineFormat1.addLine(pointX, max, pointX, min);
            }
            // bar between the first and the last series' point of the category
            if (chartSeries0.getXValuesCollection() && hasFirst && hasLast)
            {
                // Bar width is the column width shrunk by the gap ratio: columnWidth 100 and gap
                // width 150 give 100 / 2.5 = 40, truncated to int.
                int barWidth = (int) (columnWidth / (1.0F + gapRatio));
                RectangleF rectangleF = new RectangleF();
                // The rectangle always starts at the smaller y. connector1 is used when the first
                // series' point is above or level with the last one, and connector otherwise.
                if (first <= last)
                {
                    rectangleF.setWidth(barWidth);
                    rectangleF.setHeight(last - first);
                    rectangleF.setX(pointX - rectangleF.getWidth() / 2.0F);
                    rectangleF.setY(first);
                    fitLabelInArea(renderer0, connector1, rectangleF.copy());
                }
                else
                {
                    rectangleF.setWidth(barWidth);
                    rectangleF.setHeight(first - last);
                    rectangleF.setX(pointX - rectangleF.getWidth() / 2.0F);
                    rectangleF.setY(last);
                    fitLabelInArea(renderer0, connector, rectangleF.copy());
                }
            }
        }
        return arrayList;
    }

    /**
     * Uses the same stacking as layout, but x comes from each category's value converted to axis
     * tick units, so categories can be unevenly spaced. The category count is the size of the
     * category value list, not a parameter.
     */
    private static ArrayList computeStackedSeriesPoints(Renderer renderer0, ChartSeries2 chartSeries0, Rect rect0, float baseY)
    {
        BuildContextImpl buildContextImpl1 = chartSeries0.getBuildContext();
        // chart types handed to the series filter
        int[] seriesTypes = new int[2];
        seriesTypes[0] = 39;
        seriesTypes[1] = 42;
        int axisGroup = chartSeries0.getVisibilityCode();

        SeriesCollection2 seriesCollection = buildContextImpl1.getSeriesCollectionImpl();
        seriesCollection.size();

        float single0 = chartSeries0.getDataPointsCollection() / 100.0F;

        float single1 = chartSeries0.getGapWidth() / 100.0F;
        AxisInfo axisImpl1;
        AxisInfo axisImpl2;
        ArrayList arrayList1;
        // Category values come from the X values for axis group 1 and from the Y values otherwise,
        // ordered according to isReverseOrder.
        if (axisGroup == 1)
        {
            axisImpl1 = buildContextImpl1.getWallImpl();
            axisImpl2 = buildContextImpl1.getBackWallImpl();
            arrayList1 = CategoryHelper.convertList(buildContextImpl1.getSeriesCollectionImpl().getXValues(), buildContextImpl1.isReverseOrder());
        }
        else
        {
            axisImpl1 = buildContextImpl1.getLeftWallImpl();
            axisImpl2 = buildContextImpl1.getFloorImpl();
            arrayList1 = CategoryHelper.convertList(buildContextImpl1.getSeriesCollectionImpl().getYValues(), buildContextImpl1.isReverseOrder());
        }

        float unusedOffset = 0.0F;
        float baseLine;
        if (!axisImpl2.isCrossesAtMax())
        {
            baseLine = rect0.getIntY() + (float) axisImpl2.getCrossesAtMaxValue() / (float) (axisImpl2.getCrossesAtMaxValue() - axisImpl2.getMinorUnit()) * rect0.getH();
        }
        else
        {
            baseLine = rect0.getBottom() - (float) axisImpl2.getCrossesAtMaxValue() / (float) (axisImpl2.getCrossesAtMaxValue() - axisImpl2.getMinorUnit()) * rect0.getH();
        }

        axisImpl2.getMinorUnit();
        axisImpl2.getCrossesAtMaxValue();
        boolean hasDataLabels = chartSeries0.isHasDataLabels();
        ChartLine lineFormat = chartSeries0.getErrorBars();
        ChartLine lineFormat1 = chartSeries0.getTrendLines();
        BarStyle connector = chartSeries0.getXValues();
        BarStyle connector1 = chartSeries0.getYValues();

        int categoryCount = arrayList1.size();
        int tickStep = axisImpl1.getTickStep();
        int minValue = (int) axisImpl1.getMinorUnit();
        int maxValue = (int) axisImpl1.getCrossesAtMaxValue();
        int unusedCounter = 0;
        int intervalCount;
        // The column count is the number of tick units between the axis minimum and maximum.
        // Centred placement adds one column so the last unit also gets a full column.
        if (!axisImpl1.getVisible() && !buildContextImpl1.isSmoothing())
        {
            intervalCount = AxisLayoutWriter.unitsBetween(tickStep, maxValue, minValue, buildContextImpl1.isReverseOrder());
            if (intervalCount == 0)
            {
                intervalCount = 1;
            }
        }
        else
        {
            intervalCount = AxisLayoutWriter.unitsBetween(tickStep, maxValue, minValue, buildContextImpl1.isReverseOrder()) + 1;
        }

        double columnWidth = (double) rect0.getW() / intervalCount;
        float stepWidth = 0.0F;
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        IList ilist = seriesCollection.getFilteredPoints(axisGroup, seriesTypes);
        for (int seriesIndex = 0; seriesIndex < ilist.size(); seriesIndex++)
        {
            ChartSeries2 chartSeries3 = (ChartSeries2) ilist.get_Item(seriesIndex);
            int stackPosition = seriesCollection.indexOfPoint(chartSeries3, axisGroup, seriesTypes);
            int indexInChart = chartSeries3.getIndexInChart();
            ArrayList arrayList4 = new ArrayList();
            for (int categoryIndex = 0; categoryIndex < categoryCount; categoryIndex++)
            {
                DataPoint dPoint0 = chartSeries3.getDataLabels().getPoint(categoryIndex);
                if (dPoint0 != null && !dPoint0.isEmpty())
                {
                    // The category's text is parsed and converted to a tick unit. offset is its
                    // distance from the axis minimum, measured in columns.
                    int unitValue = AxisLayoutWriter.toUnitValue(tickStep,
                            ValueParser.parse(arrayList1.get_Item(categoryIndex).toString()),
                            buildContextImpl1.isReverseOrder());
                    float offset = (float) (columnWidth * AxisLayoutWriter.unitsBetween(tickStep, unitValue, minValue, buildContextImpl1.isReverseOrder()));
                    // stepWidth is the width from this value to the next tick. It is overwritten
                    // for every point, so all bars in the final pass use the step of the last
                    // point placed.
                    stepWidth = (float) (columnWidth * AxisLayoutWriter.unitsBetween(tickStep,
                            AxisLayoutWriter.nextTickValue(axisImpl1.getTickStep(), axisImpl1.getDataLabelsOffset(), (int) axisImpl1.getMaxValue(), unitValue, buildContextImpl1.isReverseOrder()),
                            unitValue, buildContextImpl1.isReverseOrder()));
                    if (axisImpl1.getVisible() || buildContextImpl1.isSmoothing())
                    {
                        offset += (float) (columnWidth / 2.0);
                    }

                    float unusedShift = 0.0F;
                    float x;
                    if (axisImpl1.isCrossesAtMax())
                    {
                        x = rect0.getX() + rect0.getW() - offset;
                    }
                    else
                    {
                        x = rect0.getX() + offset;
                    }

                    double value = dPoint0.getValue();
                    double stackedValue = value;
                    double absoluteTotal = 0.0;
                    // add the values of the series stacked below on the same side of zero
                    if (value >= 0.0)
                    {
                        for (int lowerIndex = 0; lowerIndex < stackPosition; lowerIndex++)
                        {
                            DataPoint dPoint1 = ((ChartSeries2) ilist.get_Item(lowerIndex)).getDataLabels().getPoint(categoryIndex);
                            if (dPoint1 != null)
                            {
                                double lowerValue = dPoint1.getValue();
                                if (lowerValue > 0.0)
                                {
                                    stackedValue += lowerValue;
                                }
                            }
                        }
                    }
                    else
                    {
                        for (int lowerIndex = 0; lowerIndex < stackPosition; lowerIndex++)
                        {
                            DataPoint dPoint1 = ((ChartSeries2) ilist.get_Item(lowerIndex)).getDataLabels().getPoint(categoryIndex);
                            if (dPoint1 != null)
                            {
                                double lowerValue = dPoint1.getValue();
                                if (lowerValue <= 0.0)
                                {
                                    stackedValue += lowerValue;
                                }
                            }
                        }
                    }
                    for (int otherIndex = 0; otherIndex < ilist.size(); otherIndex++)
                    {
                        DataPoint dPoint1 = ((ChartSeries2) ilist.get_Item(otherIndex)).getDataLabels().getPoint(categoryIndex);
                        if (dPoint1 != null)
                        {
                            absoluteTotal += MathUtil.abs(dPoint1.getValue());
                        }
                    }
                    if (absoluteTotal != 0.0)
                    {
                        float height = (float) MathUtil.abs(stackedValue) * 100.0F / (float) absoluteTotal
                                / (float) (axisImpl2.getCrossesAtMaxValue() - axisImpl2.getMinorUnit()) * rect0.getH();
                        DataLabels labels1 = chartSeries0.getFill();
                        PointF point2 = new PointF(x, baseLine);
                        double plusValue = 0.0;
                        double minusValue = 0.0;
                        float plusLength = 0.0F;
                        float minusLength = 0.0F;
                        if (labels1 != null)
                        {
                            switch (labels1.getValueType())
                            {
                                case 0:
                                {
                                    double parsed = 0.0;
                                    try
                                    {
                                        parsed = labels1.getPlusValues().size() > categoryIndex
                                                ? TypeConverter.toDouble(labels1.getPlusValues().get_Item(categoryIndex)) : 0.0;
                                    }
                                    catch (Exception e)
                                    {
                                        ErrorHandler.handle(e);
                                    }
                                    plusValue = parsed;
                                    try
                                    {
                                        parsed = labels1.getMinusValues().size() > categoryIndex
                                                ? TypeConverter.toDouble(labels1.getMinusValues().get_Item(categoryIndex)) : 0.0;
                                    }
                                    catch (Exception e)
                                    {
                                        ErrorHandler.handle(e);
                                    }
                                    minusValue = parsed;
                                    break;
                                }
                                case 1:
                                    plusValue = labels1.getValue();
                                    minusValue = plusValue;
                                    break;

                                case 2:
                                    plusValue = labels1.getValue() * MathUtil.abs(value) / 100.0;
                                    minusValue = plusValue;
                                    break;

                                default:
                                    break;
                            }
                            double minusPercent = minusValue * 100.0 / absoluteTotal;
                            plusLength = (float) (plusValue * 100.0 / absoluteTotal) / (float) (axisImpl2.getCrossesAtMaxValue() - axisImpl2.getMinorUnit()) * rect0.getH();
                            minusLength = (float) minusPercent / (float) (axisImpl2.getCrossesAtMaxValue() - axisImpl2.getMinorUnit()) * rect0.getH();
                            if (!axisImpl2.isCrossesAtMax())
                            {
                                if (value < 0.0)
                                {
                                    point2.setY(point2.getY() + height);
                                }
                                else
                                {
                                    point2.setY(point2.getY() - height);
                                }
                            }
                            else if (value < 0.0)
                            {
                                point2.setY(point2.getY() - height);
                            }
                            else
                            {
                                point2.setY(point2.getY() + height);
                            }
                        }
                        if (chartSeries3.equals(chartSeries0) && labels1 != null)
                        {
                            labels1.addEntry(point2.copy(), plusLength, minusLength);
                        }
                        float labelY;
                        if (!axisImpl2.isCrossesAtMax())
                        {
                            if (value < 0.0)
                            {
                                labelY = baseLine + height;
                            }
                            else
                            {
                                labelY = baseLine - height;
                            }
                        }
                        else if (value < 0.0)
                        {
                            labelY = baseLine - height;
                        }
                        else
                        {
                            labelY = baseLine + height;
                        }
                        PointF point3 = new PointF(x, labelY);
                        // keep the points of the series ordered by x
                        if (arrayList4.size() == 0)
                        {
                            arrayList4.addItem(point3.copy());
                        }
                        else
                        {
                            int position;
                            // Insertion skips over null entries. A point that is not left of any
                            // existing point goes to the end, and equal x keeps arrival order.
                            // List positions therefore follow x order, and nulls for empty points
                            // are appended at the end.
                            for (position = 0; position < arrayList4.size(); position++)
                            {
                                if (arrayList4.get_Item(position) != null)
                                {
                                    PointF point = ((PointF) arrayList4.get_Item(position)).copy();
                                    if (point3.getX() < point.getX())
                                    {
                                        arrayList4.insertItem(position, point3.copy());
                                        break;
                                    }
                                }
                            }
                            if (position == arrayList4.size())
                            {
                                arrayList4.addItem(point3.copy());
                            }
                        }
                        if (chartSeries3.equals(chartSeries0))
                        {
                            if (hasDataLabels)
                            {
                                lineFormat.addLine(
                                        x,
                                        labelY,
                                        x,
                                        baseY
                                );
                            }
                            dPoint0.getMarker().setLocation(x, labelY);
                            Object[] objectArray1 = new Object[4];
                            objectArray1[0] = BitMath.box(indexInChart);
                            objectArray1[1] = BitMath.box(categoryIndex);
                            objectArray1[2] = point3.copy();
                            objectArray1[3] = axisImpl1;
                            arrayList2.addItem(objectArray1);
                        }
                    }
                }
                else
                {
                    arrayList4.addItem(null);
                }
            }
            if (chartSeries3.equals(chartSeries0))
            {
                processPath(renderer0, chartSeries3, arrayList4, rect0.copy());
            }
            arrayList3.addItem(arrayList4);
        }
        for (int categoryIndex = 0; categoryIndex < categoryCount; categoryIndex++)
        {
            boolean hasMax = false;
            boolean hasMin = false;
            float max = 0.0F;
            float min = 0.0F;
            float pointX = 0.0F;
            boolean hasFirst = false;
            boolean hasLast = false;
            float first = 0.0F;
            float last = 0.0F;
            for (int seriesIndex = 0; seriesIndex < arrayList3.size(); seriesIndex++)
            {
                ArrayList arrayList5 = (ArrayList) arrayList3.get_Item(seriesIndex);
                PointF point1 = new PointF();
                if (arrayList5.size() > categoryIndex && arrayList5.get_Item(categoryIndex) != null)
                {
                    ((PointF) arrayList5.get_Item(categoryIndex)).copyTo(point1);
                    pointX = point1.getX();
                    if (!hasMax)
                    {
                        max = point1.getY();
                        hasMax = true;
                    }
                    else if (!hasMin)
                    {
                        if (max < point1.getY())
                        {
                            min = max;
                            max = point1.getY();
                            hasMin = true;
                        }
                        else
                        {
                            min = point1.getY();
                            hasMin = true;
                        }
                    }
                    else
                    {
                        if (max < point1.getY())
                        {
                            max = point1.getY();
                        }
                        if (min > point1.getY())
                        {
                            min = point1.getY();
                        }
                    }
                    if (seriesIndex == 0)
                    {
                        first = point1.getY();
                        hasFirst = true;
                    }
                    else if (seriesIndex == arrayList3.size() - 1)
                    {
                        last = point1.getY();
                        hasLast = true;
                    }
                }
            }
            // line between the highest and the lowest point of the category
            if (chartSeries0.isVaryColors() && hasMax && hasMin)
            {
                lineFormat1.addLine(
                        pointX,
                        max,
                        pointX,
                        min
                );
            }
            // bar between the first and the last series' point of the category
            if (chartSeries0.getXValuesCollection() && hasFirst && hasLast)
            {
                // Bar width here is the last computed stepWidth divided by 1 plus the gap ratio,
                // truncated to int.
                int barWidth = (int) (stepWidth / (1.0F + single1));
                RectangleF rectangleF = new RectangleF();
                if (first <= last)
                {
                    rectangleF.setWidth(barWidth);
                    rectangleF.setHeight(last - first);
                    rectangleF.setX(pointX - rectangleF.getWidth() / 2.0F);
                    rectangleF.setY(first);
                    fitLabelInArea(renderer0, connector1, rectangleF.copy());
                }
                else
                {
                    rectangleF.setWidth(barWidth);
                    rectangleF.setHeight(first - last);
                    rectangleF.setX(pointX - rectangleF.getWidth() / 2.0F);
                    rectangleF.setY(last);
                    fitLabelInArea(renderer0, connector, rectangleF.copy());
                }
            }
        }
        return arrayList2;
    }

}
