/*
 * Turns chart series values into screen polygons and outline paths for area-style plots. The line,
 * stacked and percent builders give each category an x across the plot width and a y against the
 * value axis range. They hand the per-series point lists to renderCurves or renderStackedCurves,
 * which close each list down to the zero row or to the previous series and append Object[4]
 * records to the returned list. renderAreaSeries and renderRangeSeries instead build paired
 * endpoints through ChartLayoutHelper and draw band faces chosen by rotation-angle range. All five
 * entry points switch to a category-label variant when the category axis reports tick index 2.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.compat.core.system.runtime.types.lang.boxing.IntBoxing;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.runtime.lang.TypeHelper;
import com.aspose.slides.runtime.system.ArrayHelper;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.drawing.geometry.GraphicsState;

/**
 * Every rendering method is static and receives the renderer, settings and series it needs, so
 * nothing is shared between calls through an instance. The instance side only supports cloning and
 * equality, and any two instances compare equal.
 */
class BezierChartRenderer extends ChartComponent
{
    public BezierChartRenderer()
    {
    }

    /**
     * Builds one unstacked polyline for chartSeries, closes it down to zeroAxisY, and returns the
     * info records produced by renderCurves. logicalZero is the value that sits on zeroAxisY. When
     * the value axis isReversed it goes through toLogScale just like each data value, so both are
     * measured on the same scale.
     */
    static ArrayList buildLinePoints(Renderer graphics, ChartSettings chartSettings,
        ChartSeries chartSeries, IntRect position, float zeroAxisY, double logicalZero,
        int pointCount)
    {
        // pointsList collects the Object[4] records that renderCurves appends, one per drawn
        // point, and is also the return value.
        ArrayList pointsList = new ArrayList();
        // A single point cannot form an area, so nothing is drawn and the caller gets an empty
        // list rather than null.
        if (pointCount < 2)
        {
            return pointsList;
        }
        LogarithmicAxisScale topAxis;
        LogarithmicAxisScale valueAxis;
        // Axis group 1 reads its category and value axes from getWallImpl and getBackWallImpl, and
        // any other group uses getLeftWallImpl and getFloorImpl. Every builder in this file
        // repeats the same pairing, so changing one without the others would place series of the
        // same group against different axes.
        if (chartSeries.getAxisGroup() == 1)
        {
            topAxis = chartSettings.getWallImpl();
            valueAxis = chartSettings.getBackWallImpl();
        }
        else
        {
            topAxis = chartSettings.getLeftWallImpl();
            valueAxis = chartSettings.getFloorImpl();
        }
        // With tick index 2 the variant that positions each point from its parsed category label
        // takes over, and logicalZero is narrowed to float for it.
        if (topAxis.getTickIndex() == 2)
        {
            return buildStackedPoints(graphics, chartSettings, chartSeries, position.getBounds(),
                zeroAxisY, (float)logicalZero);
        }
        int seriesCount = chartSettings.getSeriesCollectionImpl().size();
        // maxV and minV bound the value range whose difference is the divisor when mapping values
        // to pixels. Under isReversed both pass through toLogScale so the division stays on one
        // scale with the converted data values.
        double maxV =
            valueAxis.isReversed() ? valueAxis.toLogScale(valueAxis.getCrossesAtMaxValue())
            : valueAxis.getCrossesAtMaxValue();
        double minV =
            valueAxis.isReversed() ? valueAxis.toLogScale(valueAxis.getMinorUnit())
            : valueAxis.getMinorUnit();
        logicalZero = valueAxis.isReversed() ? valueAxis.toLogScale(logicalZero) : logicalZero;
        // hasLabels decides whether renderCurves draws error bars, and errorBarRenderer is the
        // object that draws them.
        boolean hasLabels = chartSeries.isHasDataLabels();
        ErrorBarRenderer errorBarRenderer = chartSeries.getErrorBars();
        int ticks;
        // With the category axis hidden and no smoothing, points sit on tick marks, so n points
        // span n−1 gaps. Otherwise each point is centred in its own slot and n points need n
        // slots.
        if (!topAxis.getVisible() && !chartSettings.isSmoothing())
        {
            ticks = pointCount - 1;
            ticks = ticks == 0 ? 1 : ticks;
        }
        else
        {
            ticks = pointCount;
        }
        // maxValue is the pixel width of one gap or slot. Example: width 400 and 5 points gives
        // 100 per gap on ticks, or 80 per slot when centred; point 2 then lands at 2*100+1 = 201
        // or 2*80+1+40 = 201 from the left edge.
        double maxValue = (double)position.getWidth() / ticks;
        ArrayList basePoints = new ArrayList();
        int plotIndex = chartSeries.getIndexInChart();
        ArrayList series = new ArrayList();
        DataPointCollection dataPoints = chartSeries.getDataLabels();
        // One point is produced for every index below pointCount, whether or not the series has
        // data there, so the list length always equals pointCount.
        for (int i = 0; i < pointCount; i++)
        {
            DataPoint3 labelDataPoint = dataPoints.getPointAt(i);
            // The slot offset is computed in float and shifted right by one pixel before any
            // centring.
            double realX = (float)maxValue * i + 1.0F;
            if (topAxis.getVisible() || chartSettings.isSmoothing())
            {
                // Centring adds half a slot so the point sits in the middle of its category rather
                // than on its left tick.
                realX += (float)(maxValue / 2.0);
            }
            double x;
            // When the category axis crosses at max, x is mirrored from the right edge, so index 0
            // is drawn at the right end of the plot.
            if (topAxis.isCrossesAtMax())
            {
                x = position.getLeft() + position.getWidth() - realX;
            }
            else
            {
                x = position.getLeft() + realX;
            }
            // A null data point is stored as a point on the zero row, so the polyline keeps one
            // entry per category and the closed polygon drops to the baseline there.
            if (labelDataPoint != null)
            {
                double y = zeroAxisY;
                double value = labelDataPoint.getValue();
                // p1 is the value's distance from logicalZero scaled to plot height. Example:
                // value 30, logicalZero 0, range 0..100 and height 200 give 60 pixels, so y =
                // zeroAxisY − 60, or zeroAxisY + 60 when the value axis crosses at max.
                double p1 = ((valueAxis.isReversed() ? valueAxis.toLogScale(value) : value) - logicalZero)
                    / (maxV - minV) * position.getHeight();
                if (!valueAxis.isCrossesAtMax())
                {
                    y -= p1;
                }
                else
                {
                    y += p1;
                }
                PointF pt = new PointF((float)x, (float)y);
                series.addItem(pt.copy());
                // When the series has a PointLabels object, it receives this point together with x
                // and y offsets converted from value units into pixels.
                PointLabels pl = chartSeries.getFill();
                double lxx = 0.0;
                double lxy = 0.0;
                float lx = 0.0F;
                float ly = 0.0F;
                if (pl != null)
                {
                    // Mode 0 reads per-point values from two lists, mode 1 uses one fixed value
                    // for both offsets, and mode 2 takes that fixed value as a percentage of the
                    // point's absolute value. Any other mode leaves both offsets at zero.
                    switch (pl.getMode())
                    {
                        case 0:
                        {
                            double labelValue = 0.0;
                            try
                            {
                                // An index past the end of the list yields 0, and a conversion
                                // that throws is swallowed so that one unreadable entry does not
                                // stop the series from rendering.
                                labelValue = pl.getLabelValues().size() > i
                                    ? TypeConverter.toDouble(pl.getLabelValues().get_Item(i))
                                    : 0.0;
                            }
                            catch (Exception ex)
                            {
                                ResourceUtil.ignoreException(ex);
                            }
                            lxx = labelValue;
                            try
                            {
                                labelValue = pl.getOffsetValues().size() > i
                                    ? TypeConverter.toDouble(pl.getOffsetValues().get_Item(i))
                                    : 0.0;
                            }
                            catch (Exception ex)
                            {
                                ResourceUtil.ignoreException(ex);
                            }
                            lxy = labelValue;
                            break;
                        }
                        case 1:
                            lxx = pl.getFixedValue();
                            lxy = lxx;
                            break;
                        case 2:
                            // Example: fixed value 10 and a data value of −50 give an offset of 10
                            // * 50 / 100 = 5 value units for both directions.
                            lxx = pl.getFixedValue() * MathUtil2.abs(value) / 100.0;
                            lxy = lxx;
                            break;
                        default:
                            break;
                    }
                    // Offsets use the same scale as the point itself, offset / (maxV − minV) *
                    // height, so 5 units on a 0..100 axis drawn 200 pixels tall becomes 10 pixels.
                    lx = (float)lxx / (float)(maxV - minV) * position.getHeight();
                    ly = (float)lxy / (float)(maxV - minV) * position.getHeight();
                    // The label position is set while points are still being built, before
                    // renderCurves draws anything.
                    pl.setPosition(pt.copy(), lx, ly);
                }
            }
            else
            {
                series.addItem(new PointF((float)x, zeroAxisY));
            }
        }
        // basePoints holds exactly one list here, so renderCurves produces a single polygon down
        // to zeroAxisY.
        basePoints.addItem(series);
        renderCurvesNoFill(graphics, chartSeries, basePoints, zeroAxisY, hasLabels,
            errorBarRenderer, pointsList, topAxis, position.getBounds());
        return pointsList;
    }

    /**
     * Category-label variant of buildLinePoints. Each entry of the axis group's category list is
     * parsed as an int and mapped through AxisLayoutWriter to a step count from the axis minimum,
     * which sets its x. Values are used without toLogScale, and each point is inserted in x order
     * so the list runs left to right whatever the label order.
     */
    private static ArrayList buildStackedPoints(Renderer graphics,
        ChartSettings chartSettings, ChartSeries chartSeries, IntRect position,
        float zeroAxisY, float logicalZero)
    {
        ArrayList pointsList = new ArrayList();
        // chartType holds the series' axis group, compared with 1 exactly as in buildLinePoints.
        int chartType = chartSeries.getAxisGroup();
        int seriesCount = chartSettings.getSeriesCollectionImpl().size();
        LogarithmicAxisScale topAxis;
        LogarithmicAxisScale valueAxis;
        ArrayList topLabels;
        if (chartType == 1)
        {
            topAxis = chartSettings.getWallImpl();
            valueAxis = chartSettings.getBackWallImpl();
            // The category list is converted with the reverse-order flag, and each element's text
            // is later parsed as an integer position.
            topLabels = AxisScaleHelper.convertList(
                chartSettings.getSeriesCollectionImpl().getPrimaryCategories(), chartSettings.isReverseOrder());
        }
        else
        {
            topAxis = chartSettings.getLeftWallImpl();
            valueAxis = chartSettings.getFloorImpl();
            topLabels = AxisScaleHelper.convertList(
                chartSettings.getSeriesCollectionImpl().getSecondaryCategories(), chartSettings.isReverseOrder());
        }
        double minV = valueAxis.getMinorUnit();
        double maxV = valueAxis.getCrossesAtMaxValue();
        // Labels and error bars come from chartSeries, the same as in buildLinePoints.
        boolean hasLabels = chartSeries.isHasDataLabels();
        ErrorBarRenderer errorBarRenderer = chartSeries.getErrorBars();
        int topLabelCount = topLabels.size();
        // topTickIndex from getTickStep, together with topMin and topMax, drives
        // AxisLayoutWriter.countSteps, which turns an axis span into a number of steps. The int
        // casts drop any fractional part of the axis bounds.
        int topTickIndex = topAxis.getTickStep();
        int topMin = (int)topAxis.getMinorUnit();
        int topMax = (int)topAxis.getCrossesAtMaxValue();
        int ticks;
        // Same on-tick versus centred rule as buildLinePoints, but the slot count is the step
        // count of the whole axis span, plus one when points are centred.
        if (!topAxis.getVisible() && !chartSettings.isSmoothing())
        {
            ticks = AxisLayoutWriter.countSteps(topTickIndex, topMax, topMin,
                chartSettings.isReverseOrder());
            ticks = ticks == 0 ? 1 : ticks;
        }
        else
        {
            ticks = AxisLayoutWriter.countSteps(topTickIndex, topMax, topMin,
                chartSettings.isReverseOrder()) + 1;
        }
        // Example: a span of 6 steps on a 420-pixel width gives 70 pixels per gap on ticks, or 60
        // per slot when centred over 7 slots.
        double maxValue = (double)position.getWidth() / ticks;
        ArrayList series = new ArrayList();
        int plotIndex = chartSeries.getIndexInChart();
        boolean hasMissing = false;
        // breakPoints gathers this series' points in x order and becomes the only list handed to
        // renderCurves.
        ArrayList breakPoints = new ArrayList();
        for (int i = 0; i < topLabelCount; i++)
        {
            DataPoint3 labelDataPoint = chartSeries.getDataLabels().getPointAt(i);
            // The label's text is parsed as an integer category value before any index mapping.
            int index = NumberParser.parseInt(topLabels.get_Item(i).toString());
            // -10000 marks a category without a value
            if (index == -10000)
            {
                // A marker category adds no point at all and sets hasMissing, which is passed on
                // to renderCurves.
                hasMissing = true;
                continue;
            }
            // indexOfValue converts the parsed value into an axis index, and countSteps then
            // measures from topMin to that index, giving the x offset in slots.
            index =
                AxisLayoutWriter.indexOfValue(topTickIndex, index, chartSettings.isReverseOrder());

            float minX = (float)(maxValue
                * AxisLayoutWriter.countSteps(topTickIndex, index, topMin,
                    chartSettings.isReverseOrder()));
            float maxX = (float)(maxValue
                * AxisLayoutWriter.countSteps(topTickIndex, AxisLayoutWriter.adjustIndex(
                    topAxis.getTickStep(), topAxis.getMajorUnitScale(), (int)topAxis.getMajorUnit(), index,
                    chartSettings.isReverseOrder()),
                    index, chartSettings.isReverseOrder()));

            // Centring shifts by half a slot as in buildLinePoints, but this variant adds no extra
            // one-pixel offset.
            if (topAxis.getVisible() || chartSettings.isSmoothing())
            {
                minX += (float)(maxValue / 2.0);
            }

            float x;
            // Mirroring happens after centring, so when the category axis crosses at max the half
            // slot is mirrored along with the offset.
            if (topAxis.isCrossesAtMax())
            {
                x = position.getLeft() + position.getWidth() - minX;
            }
            else
            {
                x = position.getLeft() + minX;
            }

            if (labelDataPoint != null)
            {
                float y = zeroAxisY;
                float realVal = (float)labelDataPoint.getValue();
                // The arithmetic is done in float. Example: value 40, logicalZero 10, range 0..120
                // and height 240 give p1 = 30 / 120 * 240 = 60.
                float p1 = (realVal - logicalZero) / (float)(maxV - minV) * position.getHeight();
                if (!valueAxis.isCrossesAtMax())
                {
                    y -= p1;
                }
                else
                {
                    y += p1;
                }
                PointF pt = new PointF(x, y);
                // keep the points ordered by x
                if (breakPoints.size() != 0)
                {
                    int bbb;
                    // The new point goes before the first stored point with a strictly larger x,
                    // so equal x values keep arrival order. If none is larger, bbb reaches the
                    // size and the point is appended.
                    for (bbb = 0; bbb < breakPoints.size(); bbb++)
                    {
                        if (breakPoints.get_Item(bbb) != null)
                        {
                            PointF brkp = (PointF)breakPoints.get_Item(bbb);
                            if (pt.getX() < brkp.getX())
                            {
                                breakPoints.insertItem(bbb,
                                    new PointF(pt.getX(), pt.getY()));
                                break;
                            }
                        }
                    }
                    if (bbb == breakPoints.size())
                    {
                        breakPoints.addItem(new PointF(pt.getX(), pt.getY()));
                    }
                }
                else
                {
                    breakPoints.addItem(new PointF(pt.getX(), pt.getY()));
                }
                // Label offsets follow the same three modes as buildLinePoints, indexed by the
                // label position i.
                PointLabels pl = chartSeries.getFill();
                double lxx = 0.0;
                double lxy = 0.0;
                float lx = 0.0F;
                float ly = 0.0F;
                if (pl != null)
                {
                    switch (pl.getMode())
                    {
                        case 0:
                        {
                            double labelValue = 0.0;
                            try
                            {
                                labelValue = pl.getLabelValues().size() > i
                                    ? TypeConverter.toDouble(pl.getLabelValues().get_Item(i))
                                    : 0.0;
                            }
                            catch (Exception ex)
                            {
                                ResourceUtil.ignoreException(ex);
                            }
                            lxx = labelValue;
                            try
                            {
                                labelValue = pl.getOffsetValues().size() > i
                                    ? TypeConverter.toDouble(pl.getOffsetValues().get_Item(i))
                                    : 0.0;
                            }
                            catch (Exception ex)
                            {
                                ResourceUtil.ignoreException(ex);
                            }
                            lxy = labelValue;
                            break;
                        }
                        case 1:
                            lxx = pl.getFixedValue();
                            lxy = lxx;
                            break;
                        case 2:
                            // The percentage rule is the same as elsewhere, applied to the float
                            // value through absFloat.
                            lxx = pl.getFixedValue() * MathUtil2.absFloat(realVal) / 100.0;
                            lxy = lxx;
                            break;
                        default:
                            break;
                    }
                    // The offsets are scaled by the axis range read again from valueAxis, which
                    // equals maxV − minV here because neither bound is log-converted in this
                    // variant.
                    lx =
                        (float)lxx
                        / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                        * position.getHeight();
                    ly =
                        (float)lxy
                        / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                        * position.getHeight();
                    // setPosition gets a fresh point built from pt's coordinates together with the
                    // pixel offsets.
                    pl.setPosition(new PointF(pt.getX(), pt.getY()), lx, ly);
                }
            }
            else
            {
                // A category without a data point appends a zero-row point at its x.
                breakPoints.addItem(new PointF(x, zeroAxisY));
            }
        }
        // All points of the series form the single list handed to renderCurves, along with
        // hasMissing from any marker category.
        series.addItem(breakPoints);
        renderCurves(graphics, chartSeries, series, zeroAxisY, hasLabels,
            errorBarRenderer, pointsList, topAxis, position.getBounds(), hasMissing);
        return pointsList;
    }

    /**
     * Builds the stacked curve for chartSeries within its axis group's grouping-1 series. Each
     * value is added to the values of the series before it in that filtered list, and the area
     * between this series and the previous one is closed into a polygon. Returns the records from
     * renderStackedCurves, or an empty list for fewer than two points.
     */
    static ArrayList buildAlignedPoints(Renderer graphics, ChartSettings chartSettings,
        ChartSeries chartSeries, IntRect position, float zeroAxisY, int pointCount)
    {
        // renderStackedCurves appends records only for the last list, so the returned records all
        // belong to chartSeries.
        ArrayList pointsList = new ArrayList();
        if (pointCount < 2)
        {
            return pointsList;
        }
        int chartType = chartSeries.getAxisGroup();
        // grouping 1 selects the group through getFilteredPoints, indexOfPoint and
        // getFilteredPointAt; the percent builders pass 2 instead.
        int grouping = 1;
        LogarithmicAxisScale topAxis;
        LogarithmicAxisScale valueAxis;
        if (chartType == 1)
        {
            topAxis = chartSettings.getWallImpl();
            valueAxis = chartSettings.getBackWallImpl();
        }
        else
        {
            topAxis = chartSettings.getLeftWallImpl();
            valueAxis = chartSettings.getFloorImpl();
        }
        // Tick index 2 hands off to the label-driven variant, passing the axis group so it can
        // pick the matching category list.
        if (topAxis.getTickIndex() == 2)
        {
            return buildAlignedDatePoints(graphics, chartSettings, chartSeries, position.getBounds(),
                zeroAxisY, chartType);
        }
        float logicalZero;
        // logicalZero is the pixel row of value zero. Example: range −50..150 (getMinorUnit −50,
        // getCrossesAtMaxValue 150), top 10 and height 200 give 10 + 150 / 200 * 200 = 160. When
        // the axis crosses at max the same fraction is measured up from the bottom instead.
        if (!valueAxis.isCrossesAtMax())
        {
            logicalZero = position.getTop()
                + (float)valueAxis.getCrossesAtMaxValue()
                / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                * position.getHeight();
        }
        else
        {
            logicalZero = position.getBottom()
                - (float)valueAxis.getCrossesAtMaxValue()
                / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                * position.getHeight();
        }
        ScatterPointCollection seriesList = chartSettings.getSeriesCollectionImpl();
        int seriesCount = seriesList.size();
        double minV = valueAxis.getMinorUnit();
        double maxV = valueAxis.getCrossesAtMaxValue();
        boolean hasLabels = chartSeries.isHasDataLabels();
        ErrorBarRenderer errorBarRenderer = chartSeries.getErrorBars();
        int ticks;
        if (!topAxis.getVisible() && !chartSettings.isSmoothing())
        {
            ticks = pointCount - 1;
            ticks = ticks == 0 ? 1 : ticks;
        }
        else
        {
            ticks = pointCount;
        }
        double maxValue = (double)position.getWidth() / ticks;
        ArrayList basePoints = new ArrayList();
        // chartGroupPoints is the ordered list of series sharing this axis group and grouping, and
        // a series' position in it decides which earlier values are stacked beneath it.
        IList chartGroupPoints = seriesList.getFilteredPoints(chartType, new int[] { grouping });
        ArrayList chartSerieList = new ArrayList();
        // At most two series are processed: the one just before chartSeries in the group, if any,
        // and chartSeries itself. The earlier one supplies the lower edge of the band, while the
        // first series of a group has no predecessor and is closed down to zeroAxisY.
        int ccPosition = seriesList.indexOfPoint(chartSeries, chartType, new int[] { grouping });
        ChartSeries prevChart = null;
        if (ccPosition > 0)
        {
            prevChart = seriesList.getFilteredPointAt(ccPosition - 1, chartType, new int[] { grouping });
        }
        if (prevChart != null)
        {
            chartSerieList.addItem(prevChart);
        }
        chartSerieList.addItem(chartSeries);
        // c = 0 is the predecessor when one exists, so its list is built first and sits before
        // this series' list in basePoints.
        for (int c = 0; c < chartSerieList.size(); c++)
        {
            ChartSeries currChart = (ChartSeries)chartSerieList.get_Item(c);
            // groupPosition counts the group members ahead of currChart, and exactly those
            // members' values at index i are summed into realVal.
            int groupPosition = seriesList.indexOfPoint(currChart, chartType, new int[] { grouping });
            int plotIndex = currChart.getIndexInChart();
            ArrayList series = new ArrayList();
            // Data is read through the collection entry at the series' index in chart rather than
            // from currChart directly.
            DataPointCollection dataPoints = seriesList.getPointAt(plotIndex).getDataLabels();
            for (int i = 0; i < pointCount; i++)
            {
                DataPoint3 labelDataPoint = dataPoints.getPointAt(i);
                double realX = (float)maxValue * i + 1.0F;
                if (topAxis.getVisible() || chartSettings.isSmoothing())
                {
                    realX += (float)(maxValue / 2.0);
                }
                double x;
                if (topAxis.isCrossesAtMax())
                {
                    x = position.getLeft() + position.getWidth() - realX;
                }
                else
                {
                    x = position.getLeft() + realX;
                }
                if (labelDataPoint != null)
                {
                    double value = labelDataPoint.getValue();
                    double realVal = value;
                    // Example: group values 10, 20 and 30 at one category stack the third series
                    // to 60 and the second to 30. Null points in earlier series add nothing.
                    for (int a = 0; a < groupPosition; a++)
                    {
                        DataPoint3 groupDataPoint =
                            ((ChartSeries)chartGroupPoints.get_Item(a)).getDataLabels().getPointAt(i);
                        if (groupDataPoint != null)
                        {
                            realVal += groupDataPoint.getValue();
                        }
                    }
                    // The stacked total is placed by magnitude from logicalZero, toward smaller y
                    // for positive totals and larger y for zero or negative ones, with the
                    // directions swapped when the value axis crosses at max. Example: total 60,
                    // range −50..150 and height 200 give 60 pixels, so y = 160 − 60 = 100.
                    float p1 =
                        (float)MathUtil2.abs(realVal)
                        / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                        * position.getHeight();
                    float y;
                    if (!valueAxis.isCrossesAtMax())
                    {
                        if (realVal <= 0.0)
                        {
                            y = logicalZero + p1;
                        }
                        else
                        {
                            y = logicalZero - p1;
                        }
                    }
                    else if (realVal <= 0.0)
                    {
                        y = logicalZero - p1;
                    }
                    else
                    {
                        y = logicalZero + p1;
                    }
                    PointF pt = new PointF((float)x, y);
                    series.addItem(pt.copy());
                    // Only the series being rendered gets its label position; the predecessor's
                    // points exist only to shape the lower edge.
                    if (currChart.equals(chartSeries))
                    {
                        PointLabels pl = chartSeries.getFill();
                        double lxx = 0.0;
                        double lxy = 0.0;
                        float lx = 0.0F;
                        float ly = 0.0F;
                        if (pl != null)
                        {
                            switch (pl.getMode())
                            {
                                case 0:
                                {
                                    double labelValue = 0.0;
                                    try
                                    {
                                        labelValue = pl.getLabelValues().size() > i
                                            ? TypeConverter.toDouble(pl.getLabelValues().get_Item(i))
                                            : 0.0;
                                    }
                                    catch (Exception ex)
                                    {
                                        ResourceUtil.ignoreException(ex);
                                    }
                                    lxx = labelValue;
                                    try
                                    {
                                        labelValue = pl.getOffsetValues().size() > i
                                            ? TypeConverter.toDouble(pl.getOffsetValues().get_Item(i))
                                            : 0.0;
                                    }
                                    catch (Exception ex)
                                    {
                                        ResourceUtil.ignoreException(ex);
                                    }
                                    lxy = labelValue;
                                    break;
                                }
                                case 1:
                                    lxx = pl.getFixedValue();
                                    lxy = lxx;
                                    break;
                                case 2:
                                    // The percentage offset uses the series' own value, not the
                                    // stacked total.
                                    lxx = pl.getFixedValue() * MathUtil2.abs(value) / 100.0;
                                    lxy = lxx;
                                    break;
                                default:
                                    break;
                            }
                            lx =
                                (float)lxx
                                / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                                * position.getHeight();
                            ly =
                                (float)lxy
                                / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                                * position.getHeight();
                            pl.setPosition(pt.copy(), lx, ly);
                        }
                    }
                }
                else
                {
                    // A missing point falls back to the zero row, which also pulls the band's
                    // lower edge to zeroAxisY when this list belongs to the predecessor.
                    series.addItem(new PointF((float)x, zeroAxisY));
                }
            }
            basePoints.addItem(series);
        }
        // basePoints holds one list per entry of chartSerieList in the same order, which
        // renderStackedCurves relies on to pair each list with its series.
        renderStackedCurves(graphics, chartSerieList, basePoints, zeroAxisY,
            hasLabels, errorBarRenderer, pointsList, topAxis);
        return pointsList;
    }

    /**
     * Category-label variant of buildAlignedPoints. It returns an empty list when the group has no
     * first series, and reads hasLabels and the error-bar renderer from that first series rather
     * than from chartSeries. x comes from AxisLayoutWriter steps as in buildStackedPoints, and
     * each stacked point is inserted in x order.
     */
    private static ArrayList buildAlignedDatePoints(Renderer graphics,
        ChartSettings chartSettings, ChartSeries chartSeries, IntRect position,
        float zeroAxisY, int chartType)
    {
        ArrayList pointsList = new ArrayList();
        int grouping = 1;
        ScatterPointCollection seriesList = chartSettings.getSeriesCollectionImpl();
        int seriesCount = seriesList.size();
        // getFirstPoint with the axis group and grouping yields the group's first series; without
        // one there is nothing to stack.
        ChartSeries firstChart = chartSettings.getSeriesCollectionImpl().getFirstPoint(chartType, grouping);
        if (firstChart == null)
        {
            return pointsList;
        }
        LogarithmicAxisScale topAxis;
        LogarithmicAxisScale valueAxis;
        ArrayList topLabels;
        if (chartType == 1)
        {
            topAxis = chartSettings.getWallImpl();
            valueAxis = chartSettings.getBackWallImpl();
            topLabels = AxisScaleHelper.convertList(
                chartSettings.getSeriesCollectionImpl().getPrimaryCategories(), chartSettings.isReverseOrder());
        }
        else
        {
            topAxis = chartSettings.getLeftWallImpl();
            valueAxis = chartSettings.getFloorImpl();
            topLabels = AxisScaleHelper.convertList(
                chartSettings.getSeriesCollectionImpl().getSecondaryCategories(), chartSettings.isReverseOrder());
        }
        float logicalZero;
        if (!valueAxis.isCrossesAtMax())
        {
            logicalZero = position.getTop()
                + (float)valueAxis.getCrossesAtMaxValue()
                / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                * position.getHeight();
        }
        else
        {
            logicalZero = position.getBottom()
                - (float)valueAxis.getCrossesAtMaxValue()
                / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                * position.getHeight();
        }
        double minV = valueAxis.getMinorUnit();
        double maxV = valueAxis.getCrossesAtMaxValue();
        boolean hasLabels = firstChart.isHasDataLabels();
        ErrorBarRenderer errorBarRenderer = firstChart.getErrorBars();
        int topLabelCount = topLabels.size();
        int topTickIndex = topAxis.getTickStep();
        int topMin = (int)topAxis.getMinorUnit();
        int topMax = (int)topAxis.getCrossesAtMaxValue();
        int ticks;
        if (!topAxis.getVisible() && !chartSettings.isSmoothing())
        {
            ticks = AxisLayoutWriter.countSteps(topTickIndex, topMax, topMin,
                chartSettings.isReverseOrder());
            ticks = ticks == 0 ? 1 : ticks;
        }
        else
        {
            ticks = AxisLayoutWriter.countSteps(topTickIndex, topMax, topMin,
                chartSettings.isReverseOrder()) + 1;
        }
        double maxValue = (double)position.getWidth() / ticks;
        ArrayList basePoints = new ArrayList();
        IList chartGroupPoints = seriesList.getFilteredPoints(chartType, new int[] { grouping });
        ArrayList chartSerieList = new ArrayList();
        // The predecessor is found in the same filtered group as chartSeries, and a position of 0
        // leaves it out.
        int ccPosition = seriesList.indexOfPoint(chartSeries, chartType, new int[] { grouping });
        ChartSeries prevChart = null;
        if (ccPosition > 0)
        {
            prevChart = seriesList.getFilteredPointAt(ccPosition - 1, chartType, new int[] { grouping });
        }
        if (prevChart != null)
        {
            chartSerieList.addItem(prevChart);
        }
        chartSerieList.addItem(chartSeries);
        for (int c = 0; c < chartSerieList.size(); c++)
        {
            ChartSeries currChart = (ChartSeries)chartSerieList.get_Item(c);
            int groupPosition = seriesList.indexOfPoint(currChart, chartType, new int[] { grouping });
            int plotIndex = currChart.getIndexInChart();
            ArrayList series = new ArrayList();
            for (int i = 0; i < topLabelCount; i++)
            {
                DataPoint3 labelDataPoint = seriesList.getPointAt(plotIndex).getDataLabels().getPointAt(i);
                // Each label is parsed and mapped to an axis index, and countSteps from topMin to
                // that index gives the x offset in slots.
                int index = AxisLayoutWriter.indexOfValue(topTickIndex,
                    NumberParser.parseInt(topLabels.get_Item(i).toString()),
                    chartSettings.isReverseOrder());
                float minX = (float)(maxValue
                    * AxisLayoutWriter.countSteps(topTickIndex, index, topMin,
                        chartSettings.isReverseOrder()));
                float maxX = (float)(maxValue
                    * AxisLayoutWriter.countSteps(topTickIndex, AxisLayoutWriter.adjustIndex(
                        topAxis.getTickStep(), topAxis.getMajorUnitScale(), (int)topAxis.getMajorUnit(), index,
                        chartSettings.isReverseOrder()),
                        index, chartSettings.isReverseOrder()));
                if (topAxis.getVisible() || chartSettings.isSmoothing())
                {
                    minX += (float)(maxValue / 2.0);
                }
                float x;
                if (topAxis.isCrossesAtMax())
                {
                    x = position.getLeft() + position.getWidth() - minX;
                }
                else
                {
                    x = position.getLeft() + minX;
                }
                if (labelDataPoint != null)
                {
                    double value = labelDataPoint.getValue();
                    double realVal = value;
                    // Earlier group members' values at label index i stack beneath this one, and
                    // null entries add nothing.
                    for (int a = 0; a < groupPosition; a++)
                    {
                        DataPoint3 groupDataPoint =
                            ((ChartSeries)chartGroupPoints.get_Item(a)).getDataLabels().getPointAt(i);
                        if (groupDataPoint != null)
                        {
                            realVal += groupDataPoint.getValue();
                        }
                    }
                    float p1 =
                        (float)MathUtil2.abs(realVal)
                        / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                        * position.getHeight();
                    float y;
                    if (!valueAxis.isCrossesAtMax())
                    {
                        if (realVal <= 0.0)
                        {
                            y = logicalZero + p1;
                        }
                        else
                        {
                            y = logicalZero - p1;
                        }
                    }
                    else if (realVal <= 0.0)
                    {
                        y = logicalZero - p1;
                    }
                    else
                    {
                        y = logicalZero + p1;
                    }
                    PointF pt = new PointF(x, y);
                    // keep the points ordered by x
                    if (series.size() != 0)
                    {
                        // Points are inserted before the first stored point with a strictly larger
                        // x, so the list stays sorted for the polygon built later.
                        int bbb;
                        for (bbb = 0; bbb < series.size(); bbb++)
                        {
                            if (series.get_Item(bbb) != null)
                            {
                                PointF brkp = ((PointF)series.get_Item(bbb)).copy();
                                if (pt.getX() < brkp.getX())
                                {
                                    series.insertItem(bbb, pt.copy());
                                    break;
                                }
                            }
                        }
                        if (bbb == series.size())
                        {
                            series.addItem(pt.copy());
                        }
                    }
                    else
                    {
                        series.addItem(pt.copy());
                    }
                    // Label offsets are set only for chartSeries itself, as in buildAlignedPoints.
                    if (currChart.equals(chartSeries))
                    {
                        PointLabels pl = chartSeries.getFill();
                        double lxx = 0.0;
                        double lxy = 0.0;
                        float lx = 0.0F;
                        float ly = 0.0F;
                        if (pl != null)
                        {
                            switch (pl.getMode())
                            {
                                case 0:
                                {
                                    double labelValue = 0.0;
                                    try
                                    {
                                        labelValue = pl.getLabelValues().size() > i
                                            ? TypeConverter.toDouble(pl.getLabelValues().get_Item(i))
                                            : 0.0;
                                    }
                                    catch (Exception ex)
                                    {
                                        ResourceUtil.ignoreException(ex);
                                    }
                                    lxx = labelValue;
                                    try
                                    {
                                        labelValue = pl.getOffsetValues().size() > i
                                            ? TypeConverter.toDouble(pl.getOffsetValues().get_Item(i))
                                            : 0.0;
                                    }
                                    catch (Exception ex)
                                    {
                                        ResourceUtil.ignoreException(ex);
                                    }
                                    lxy = labelValue;
                                    break;
                                }
                                case 1:
                                    lxx = pl.getFixedValue();
                                    lxy = lxx;
                                    break;
                                case 2:
                                    lxx = pl.getFixedValue() * MathUtil2.abs(value) / 100.0;
                                    lxy = lxx;
                                    break;
                                default:
                                    break;
                            }
                            lx =
                                (float)lxx
                                / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                                * position.getHeight();
                            ly =
                                (float)lxy
                                / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                                * position.getHeight();
                            pl.setPosition(pt.copy(), lx, ly);
                        }
                    }
                }
                else
                {
                    // A category without a data point appends a zero-row point at its x, without
                    // the ordered insertion.
                    series.addItem(new PointF(x, zeroAxisY));
                }
            }
            basePoints.addItem(series);
        }
        // Both lists go to renderStackedCurves, which closes only the last one against the
        // predecessor's list.
        renderStackedCurves(graphics, chartSerieList, basePoints, zeroAxisY,
            hasLabels, errorBarRenderer, pointsList, topAxis);
        return pointsList;
    }

    /**
     * 100%-stacked counterpart of buildAlignedPoints using grouping 2. Each cumulative total is
     * expressed as a percentage of the sum of absolute values of every series in the group at that
     * category, and the percentage is mapped onto the value axis range.
     */
    static ArrayList buildPercentPoints(Renderer graphics, ChartSettings chartSettings,
        ChartSeries chartSeries, IntRect position, float zeroAxisY, int pointCount)
    {
        ArrayList pointsList = new ArrayList();
        if (pointCount < 2)
        {
            return pointsList;
        }
        int chartType = chartSeries.getAxisGroup();
        // grouping 2 selects the percent group; the predecessor choice and list pairing otherwise
        // match buildAlignedPoints.
        int grouping = 2;
        LogarithmicAxisScale topAxis;
        LogarithmicAxisScale valueAxis;
        if (chartType == 1)
        {
            topAxis = chartSettings.getWallImpl();
            valueAxis = chartSettings.getBackWallImpl();
        }
        else
        {
            topAxis = chartSettings.getLeftWallImpl();
            valueAxis = chartSettings.getFloorImpl();
        }
        if (topAxis.getTickIndex() == 2)
        {
            return buildPercentAlignedPoints(graphics, chartSettings, chartSeries, position.getBounds(),
                zeroAxisY, chartType);
        }
        // logicalZero is derived exactly as in buildAlignedPoints.
        float logicalZero;
        if (!valueAxis.isCrossesAtMax())
        {
            logicalZero = position.getTop()
                + (float)valueAxis.getCrossesAtMaxValue()
                / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                * position.getHeight();
        }
        else
        {
            logicalZero = position.getBottom()
                - (float)valueAxis.getCrossesAtMaxValue()
                / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                * position.getHeight();
        }
        ScatterPointCollection seriesList = chartSettings.getSeriesCollectionImpl();
        int seriesCount = seriesList.size();
        double minV = valueAxis.getMinorUnit();
        double maxV = valueAxis.getCrossesAtMaxValue();
        boolean hasLabels = chartSeries.isHasDataLabels();
        ErrorBarRenderer errorBarRenderer = chartSeries.getErrorBars();
        int ticks;
        if (!topAxis.getVisible() && !chartSettings.isSmoothing())
        {
            ticks = pointCount - 1;
            ticks = ticks == 0 ? 1 : ticks;
        }
        else
        {
            ticks = pointCount;
        }
        double maxValue = (double)position.getWidth() / ticks;
        ArrayList basePoints = new ArrayList();
        IList chartGroupPoints = seriesList.getFilteredPoints(chartType, new int[] { grouping });
        ArrayList chartSerieList = new ArrayList();
        int ccPosition = seriesList.indexOfPoint(chartSeries, chartType, new int[] { grouping });
        ChartSeries prevChart = null;
        if (ccPosition > 0)
        {
            prevChart = seriesList.getFilteredPointAt(ccPosition - 1, chartType, new int[] { grouping });
        }
        if (prevChart != null)
        {
            chartSerieList.addItem(prevChart);
        }
        chartSerieList.addItem(chartSeries);
        for (int c = 0; c < chartSerieList.size(); c++)
        {
            ChartSeries currChart = (ChartSeries)chartSerieList.get_Item(c);
            int groupPosition = seriesList.indexOfPoint(currChart, chartType, new int[] { grouping });
            int plotIndex = currChart.getIndexInChart();
            ArrayList series = new ArrayList();
            DataPointCollection dataPoints = seriesList.getPointAt(plotIndex).getDataLabels();
            for (int i = 0; i < pointCount; i++)
            {
                DataPoint3 labelDataPoint = dataPoints.getPointAt(i);
                double realX = (float)maxValue * i + 1.0F;
                if (topAxis.getVisible() || chartSettings.isSmoothing())
                {
                    realX += (float)(maxValue / 2.0);
                }
                double x;
                if (topAxis.isCrossesAtMax())
                {
                    x = position.getLeft() + position.getWidth() - realX;
                }
                else
                {
                    x = position.getLeft() + realX;
                }
                // A series without a point here reuses a copy of the nearest earlier list's point,
                // so the band collapses onto the series below; the first list uses the zero row
                // instead.
                if (labelDataPoint == null)
                {
                    // reuse the point of the nearest earlier series that has one
                    for (int prev = c; prev > 0; prev--)
                    {
                        if (((ArrayList)basePoints.get_Item(prev - 1)).get_Item(i) != null)
                        {
                            series.addItem(((PointF)((ArrayList)basePoints.get_Item(prev - 1)).get_Item(i)).copy());
                            break;
                        }
                    }
                    if (c == 0)
                    {
                        series.addItem(new PointF((float)x, zeroAxisY));
                    }
                }
                else
                {
                    double value = labelDataPoint.getValue();
                    double realVal = value;
                    double sumValue = 0.0;
                    // realVal becomes the cumulative value through this series, with signs kept.
                    for (int a = 0; a < groupPosition; a++)
                    {
                        DataPoint3 groupDataPoint =
                            ((ChartSeries)chartGroupPoints.get_Item(a)).getDataLabels().getPointAt(i);
                        if (groupDataPoint != null)
                        {
                            realVal += groupDataPoint.getValue();
                        }
                    }
                    // sumValue adds the absolute values of every group member at this category,
                    // this series included, so mixed signs still give a positive whole.
                    for (int a = 0; a < chartGroupPoints.size(); a++)
                    {
                        DataPoint3 groupDataPoint =
                            ((ChartSeries)chartGroupPoints.get_Item(a)).getDataLabels().getPointAt(i);
                        if (groupDataPoint != null)
                        {
                            sumValue += MathUtil2.abs(groupDataPoint.getValue());
                        }
                    }

                    // Example: group values 20, 30 and 50 with this series second give cumulative
                    // 50 of sum 100, so 50 percent; on a 0..100 axis 200 pixels tall that is 100
                    // pixels. A zero sum places the point on logicalZero instead of dividing by
                    // zero.
                    float p1 = sumValue == 0.0 ? 0.0F :
                        (float)MathUtil2.abs(realVal) * 100.0F
                        / (float)sumValue
                        / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                        * position.getHeight();
                    float y;
                    if (!valueAxis.isCrossesAtMax())
                    {
                        if (realVal <= 0.0)
                        {
                            y = logicalZero + p1;
                        }
                        else
                        {
                            y = logicalZero - p1;
                        }
                    }
                    else if (realVal <= 0.0)
                    {
                        y = logicalZero - p1;
                    }
                    else
                    {
                        y = logicalZero + p1;
                    }
                    PointF pt = new PointF((float)x, y);
                    series.addItem(pt.copy());
                    // As in the stacked builder, only chartSeries gets a label position.
                    if (currChart.equals(chartSeries))
                    {
                        PointLabels pl = chartSeries.getFill();
                        double lxx = 0.0;
                        double lxy = 0.0;
                        float lx = 0.0F;
                        float ly = 0.0F;
                        if (pl != null)
                        {
                            switch (pl.getMode())
                            {
                                case 0:
                                {
                                    double labelValue = 0.0;
                                    try
                                    {
                                        labelValue = pl.getLabelValues().size() > i
                                            ? TypeConverter.toDouble(pl.getLabelValues().get_Item(i))
                                            : 0.0;
                                    }
                                    catch (Exception ex)
                                    {
                                        ResourceUtil.ignoreException(ex);
                                    }
                                    lxx = labelValue;
                                    try
                                    {
                                        labelValue = pl.getOffsetValues().size() > i
                                            ? TypeConverter.toDouble(pl.getOffsetValues().get_Item(i))
                                            : 0.0;
                                    }
                                    catch (Exception ex)
                                    {
                                        ResourceUtil.ignoreException(ex);
                                    }
                                    lxy = labelValue;
                                    break;
                                }
                                case 1:
                                    lxx = pl.getFixedValue();
                                    lxy = lxx;
                                    break;
                                case 2:
                                    lxx = pl.getFixedValue() * MathUtil2.abs(value) / 100.0;
                                    lxy = lxx;
                                    break;
                                default:
                                    break;
                            }

                            // Label offsets are rescaled into percent of sumValue before the pixel
                            // conversion, matching how the point was placed. Example: offset 5
                            // with sum 200 becomes 2.5 percent.
                            double y1 = lxy * 100.0 / sumValue;
                            lx =
                                (float)(lxx * 100.0 / sumValue)
                                / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                                * position.getHeight();
                            ly =
                                (float)y1
                                / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                                * position.getHeight();
                            pl.setPosition(pt.copy(), lx, ly);
                        }
                    }
                }
            }
            // The finished list is appended after the predecessor's, keeping basePoints aligned
            // with chartSerieList.
            basePoints.addItem(series);
        }
        renderStackedCurves(graphics, chartSerieList, basePoints, zeroAxisY,
            hasLabels, errorBarRenderer, pointsList, topAxis);
        return pointsList;
    }

    /**
     * Category-label variant of buildPercentPoints, structured like buildAlignedDatePoints. It
     * returns an empty list without a first series in grouping 2, takes hasLabels and error bars
     * from that first series, and inserts each point in x order. A category without a data point
     * appends a zero-row point rather than reusing the previous series' point.
     */
    private static ArrayList buildPercentAlignedPoints(Renderer graphics,
        ChartSettings chartSettings, ChartSeries chartSeries, IntRect position,
        float zeroAxisY, int chartType)
    {
        ArrayList pointsList = new ArrayList();
        int grouping = 2;
        ScatterPointCollection seriesList = chartSettings.getSeriesCollectionImpl();
        int seriesCount = seriesList.size();
        // The first series of grouping 2 in this axis group supplies the label and error-bar
        // settings.
        ChartSeries firstChart = chartSettings.getSeriesCollectionImpl().getFirstPoint(chartType, grouping);
        if (firstChart == null)
        {
            return pointsList;
        }
        LogarithmicAxisScale topAxis;
        LogarithmicAxisScale valueAxis;
        ArrayList topLabels;
        if (chartType == 1)
        {
            topAxis = chartSettings.getWallImpl();
            valueAxis = chartSettings.getBackWallImpl();
            topLabels = AxisScaleHelper.convertList(
                chartSettings.getSeriesCollectionImpl().getPrimaryCategories(), chartSettings.isReverseOrder());
        }
        else
        {
            topAxis = chartSettings.getLeftWallImpl();
            valueAxis = chartSettings.getFloorImpl();
            topLabels = AxisScaleHelper.convertList(
                chartSettings.getSeriesCollectionImpl().getSecondaryCategories(), chartSettings.isReverseOrder());
        }
        float logicalZero;
        if (!valueAxis.isCrossesAtMax())
        {
            logicalZero = position.getTop()
                + (float)valueAxis.getCrossesAtMaxValue()
                / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                * position.getHeight();
        }
        else
        {
            logicalZero = position.getBottom()
                - (float)valueAxis.getCrossesAtMaxValue()
                / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                * position.getHeight();
        }
        double minV = valueAxis.getMinorUnit();
        double maxV = valueAxis.getCrossesAtMaxValue();
        boolean hasLabels = firstChart.isHasDataLabels();
        ErrorBarRenderer errorBarRenderer = firstChart.getErrorBars();
        int topLabelCount = topLabels.size();
        int topTickIndex = topAxis.getTickStep();
        int topMin = (int)topAxis.getMinorUnit();
        int topMax = (int)topAxis.getCrossesAtMaxValue();
        int ticks;
        if (!topAxis.getVisible() && !chartSettings.isSmoothing())
        {
            ticks = AxisLayoutWriter.countSteps(topTickIndex, topMax, topMin,
                chartSettings.isReverseOrder());
            ticks = ticks == 0 ? 1 : ticks;
        }
        else
        {
            ticks = AxisLayoutWriter.countSteps(topTickIndex, topMax, topMin,
                chartSettings.isReverseOrder()) + 1;
        }
        double maxValue = (double)position.getWidth() / ticks;
        ArrayList basePoints = new ArrayList();
        IList chartGroupPoints = seriesList.getFilteredPoints(chartType, new int[] { grouping });
        ArrayList chartSerieList = new ArrayList();
        int ccPosition = seriesList.indexOfPoint(chartSeries, chartType, new int[] { grouping });
        ChartSeries prevChart = null;
        if (ccPosition > 0)
        {
            prevChart = seriesList.getFilteredPointAt(ccPosition - 1, chartType, new int[] { grouping });
        }
        if (prevChart != null)
        {
            chartSerieList.addItem(prevChart);
        }
        chartSerieList.addItem(chartSeries);
        for (int c = 0; c < chartSerieList.size(); c++)
        {
            ChartSeries currChart = (ChartSeries)chartSerieList.get_Item(c);
            int groupPosition = seriesList.indexOfPoint(currChart, chartType, new int[] { grouping });
            int plotIndex = currChart.getIndexInChart();
            ArrayList series = new ArrayList();
            for (int i = 0; i < topLabelCount; i++)
            {
                DataPoint3 labelDataPoint = seriesList.getPointAt(plotIndex).getDataLabels().getPointAt(i);
                int index = AxisLayoutWriter.indexOfValue(topTickIndex,
                    NumberParser.parseInt(topLabels.get_Item(i).toString()),
                    chartSettings.isReverseOrder());
                float minX = (float)(maxValue
                    * AxisLayoutWriter.countSteps(topTickIndex, index, topMin,
                        chartSettings.isReverseOrder()));
                float maxX = (float)(maxValue
                    * AxisLayoutWriter.countSteps(topTickIndex, AxisLayoutWriter.adjustIndex(
                        topAxis.getTickStep(), topAxis.getMajorUnitScale(), (int)topAxis.getMajorUnit(), index,
                        chartSettings.isReverseOrder()),
                        index, chartSettings.isReverseOrder()));
                if (topAxis.getVisible() || chartSettings.isSmoothing())
                {
                    minX += (float)(maxValue / 2.0);
                }
                float x;
                if (topAxis.isCrossesAtMax())
                {
                    x = position.getLeft() + position.getWidth() - minX;
                }
                else
                {
                    x = position.getLeft() + minX;
                }
                if (labelDataPoint != null)
                {
                    double value = labelDataPoint.getValue();
                    double realVal = value;
                    double sumValue = 0.0;
                    for (int a = 0; a < groupPosition; a++)
                    {
                        DataPoint3 groupDataPoint =
                            ((ChartSeries)chartGroupPoints.get_Item(a)).getDataLabels().getPointAt(i);
                        if (groupDataPoint != null)
                        {
                            realVal += groupDataPoint.getValue();
                        }
                    }
                    for (int a = 0; a < chartGroupPoints.size(); a++)
                    {
                        DataPoint3 groupDataPoint =
                            ((ChartSeries)chartGroupPoints.get_Item(a)).getDataLabels().getPointAt(i);
                        if (groupDataPoint != null)
                        {
                            sumValue += MathUtil2.abs(groupDataPoint.getValue());
                        }
                    }

                    // Percent placement as in buildPercentPoints: cumulative magnitude over the
                    // group's absolute sum, times 100, scaled by the axis range and height.
                    float p1 =
                        (float)MathUtil2.abs(realVal) * 100.0F
                        / (float)sumValue
                        / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                        * position.getHeight();
                    float y;
                    if (!valueAxis.isCrossesAtMax())
                    {
                        if (realVal <= 0.0)
                        {
                            y = logicalZero + p1;
                        }
                        else
                        {
                            y = logicalZero - p1;
                        }
                    }
                    else if (realVal <= 0.0)
                    {
                        y = logicalZero - p1;
                    }
                    else
                    {
                        y = logicalZero + p1;
                    }
                    PointF pt = new PointF(x, y);
                    // keep the points ordered by x
                    if (series.size() != 0)
                    {
                        int bbb;
                        for (bbb = 0; bbb < series.size(); bbb++)
                        {
                            if (series.get_Item(bbb) != null)
                            {
                                PointF brkp = ((PointF)series.get_Item(bbb)).copy();
                                if (pt.getX() < brkp.getX())
                                {
                                    series.insertItem(bbb, pt.copy());
                                    break;
                                }
                            }
                        }
                        if (bbb == series.size())
                        {
                            series.addItem(pt.copy());
                        }
                    }
                    else
                    {
                        series.addItem(pt.copy());
                    }
                    if (currChart.equals(chartSeries))
                    {
                        PointLabels pl = chartSeries.getFill();
                        double lxx = 0.0;
                        double lxy = 0.0;
                        float lx = 0.0F;
                        float ly = 0.0F;
                        if (pl != null)
                        {
                            switch (pl.getMode())
                            {
                                case 0:
                                {
                                    double labelValue = 0.0;
                                    try
                                    {
                                        labelValue = pl.getLabelValues().size() > i
                                            ? TypeConverter.toDouble(pl.getLabelValues().get_Item(i))
                                            : 0.0;
                                    }
                                    catch (Exception ex)
                                    {
                                        ResourceUtil.ignoreException(ex);
                                    }
                                    lxx = labelValue;
                                    try
                                    {
                                        labelValue = pl.getOffsetValues().size() > i
                                            ? TypeConverter.toDouble(pl.getOffsetValues().get_Item(i))
                                            : 0.0;
                                    }
                                    catch (Exception ex)
                                    {
                                        ResourceUtil.ignoreException(ex);
                                    }
                                    lxy = labelValue;
                                    break;
                                }
                                case 1:
                                    lxx = pl.getFixedValue();
                                    lxy = lxx;
                                    break;
                                case 2:
                                    lxx = pl.getFixedValue() * MathUtil2.abs(value) / 100.0;
                                    lxy = lxx;
                                    break;
                                default:
                                    break;
                            }

                            double y1 = lxy * 100.0 / sumValue;
                            lx =
                                (float)(lxx * 100.0 / sumValue)
                                / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                                * position.getHeight();
                            ly =
                                (float)y1
                                / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                                * position.getHeight();
                            pl.setPosition(pt.copy(), lx, ly);
                        }
                    }
                }
                else
                {
                    series.addItem(new PointF(x, zeroAxisY));
                }
            }
            basePoints.addItem(series);
        }
        renderStackedCurves(graphics, chartSerieList, basePoints, zeroAxisY,
            hasLabels, errorBarRenderer, pointsList, topAxis);
        return pointsList;
    }

    /**
     * Returns the bounding rectangle of the points with the left and top edges truncated toward
     * zero to whole numbers. Width and height come from the remaining span through
     * MathUtil2.roundUp, truncated to int, and a zero result becomes 1. Example: x values 2.7 and
     * 10.1 give left 2 and a width computed from a span of 8.1. An empty array leaves the edges at
     * 0.
     */
    static RectangleF computeBounds(PointF[] xmlPointData)
    {
        float minX = 0;
        float maxX = 0;
        float minY = 0;
        float maxY = 0;

        if (xmlPointData.length > 0)
        {
            minX = xmlPointData[0].getX();
            maxX = xmlPointData[0].getX();
            minY = xmlPointData[0].getY();
            maxY = xmlPointData[0].getY();
        }
        // The loop starts at 1 because index 0 already seeded all four extremes.
        for (int i = 1; i < xmlPointData.length; i++)
        {
            PointF pt = xmlPointData[i].copy();
            if (pt.getX() < minX)
            {
                minX = pt.getX();
            }
            if (pt.getX() > maxX)
            {
                maxX = pt.getX();
            }
            if (pt.getY() < minY)
            {
                minY = pt.getY();
            }
            if (pt.getY() > maxY)
            {
                maxY = pt.getY();
            }
        }
        // The edges are truncated before the spans are measured, so the span covers the fraction
        // dropped from the left or top edge.
        float w = (int)minX;
        float h = (int)minY;
        float w1;

        w1 = (int)MathUtil2.roundUp(maxX - w);
        if (w1 == 0)
        {
            w1 = 1;
        }
        float h1 = (int)MathUtil2.roundUp(maxY - h);
        if (h1 == 0)
        {
            h1 = 1;
        }
        return new RectangleF(w, h, w1, h1);
    }

    /**
     * Forwards to renderCurves with hasMissing set to false, going through the same fillPath call
     * as any other curve.
     */
    private static void renderCurvesNoFill(Renderer graphics, ChartSeries chartSeries,
        IList basePoints, float zeroAxisY, boolean hasLabels, ErrorBarRenderer errorBarRenderer,
        ArrayList pointsList, LogarithmicAxisScale topAxis, IntRect position)
    {
        renderCurves(graphics, chartSeries, basePoints, zeroAxisY, hasLabels, errorBarRenderer,
            pointsList, topAxis, position.getBounds(), false);
    }

    /**
     * Closes each point list into a polygon that runs along the points and back along the zero
     * row, passes it to the series' shadow format fillPath and effect, and appends one Object[4]
     * record per point: series index in chart, point index, the midpoint between the point and the
     * zero row, and topAxis. Interior points also get error bars when hasLabels is set.
     */
    private static void renderCurves(Renderer graphics, ChartSeries chartSeries,
        IList basePoints, float zeroAxisY, boolean hasLabels, ErrorBarRenderer errorBarRenderer,
        ArrayList pointsList, LogarithmicAxisScale topAxis, IntRect position, boolean hasMissing)
    {
        // The rectangle passed to addShape is position shifted down by one pixel and made one
        // pixel taller.
        IntRect fullPosition = new IntRect(position.getLeft(), position.getTop() + 1,
            position.getWidth(), position.getHeight() + 1);
        // The font style state is saved before drawing and restored at the end, so changes made
        // while adding shapes and paths do not carry over to later drawing.
        GraphicsState fontState = graphics.getFontStyle();
        graphics.getPath().markFigureStarts();
        graphics.addShape(fullPosition.getBounds());
        for (int c = 0; c < basePoints.size(); c++)
        {
            ArrayList series = (ArrayList)basePoints.get_Item(c);
            // Lists with fewer than two points produce no polygon and no records.
            if (series.size() >= 2)
            {
                PointF start = ((PointF)series.get_Item(0)).copy();
                // A vertical segment from the first point down to zeroAxisY is added to the series
                // effect before the polygon.
                chartSeries.getEffect().addSegment(start.getX(), start.getY(), start.getX(), zeroAxisY);
                // The polygon holds 2n points: indices 0..n−1 are the curve, and index 2n−1−i is
                // point i dropped to zeroAxisY. Example: n = 3 fills 0, 1 and 2 with the curve and
                // 5, 4 and 3 with its base, so the outline follows the curve and returns along the
                // baseline in reverse.
                PointF[] path = (PointF[])ResourceUtil.createArray(PointF.class, 2 * series.size());
                for (int i = 0; i < series.size(); i++)
                {
                    PointF cPoint = ((PointF)series.get_Item(i)).copy();
                    cPoint.copyTo(path[i]);
                    path[path.length - 1 - i] = new PointF(cPoint.getX(), zeroAxisY);
                    Object[] info = new Object[4];
                    info[0] = IntBoxing.box(chartSeries.getIndexInChart());
                    info[1] = IntBoxing.box(i);
                    // The stored anchor lies halfway between the point and its base; a point at y
                    // 100 over a zero row at 160 gives y 130.
                    info[2] = new PointF(cPoint.getX(),
                        (cPoint.getY() + path[path.length - 1 - i].getY()) / 2.0F);
                    info[3] = topAxis;
                    pointsList.addItem(info);
                }
                GraphicsPath pth = new GraphicsPath();
                pth.addPolygonF(path);
                chartSeries.getShadowFormat().fillPath(pth);
                chartSeries.getEffect().addPath(pth);
            }
        }
        if (hasLabels)
        {
            for (int c = 0; c < basePoints.size(); c++)
            {
                ArrayList series = (ArrayList)basePoints.get_Item(c);
                // Error bars skip the first and last point of each list, so a list of two points
                // gets none.
                for (int i = 1; i < series.size() - 1; i++)
                {
                    PointF cPoint = ((PointF)series.get_Item(i)).copy();
                    errorBarRenderer.drawErrorBar(cPoint.getX(), cPoint.getY(), cPoint.getX(), zeroAxisY);
                }
            }
        }
        graphics.setFontStyle(fontState);
    }

    /**
     * Same polygon scheme as renderCurves, but the lower edge is the previous list's point at each
     * index when there is one, or the zero row otherwise. chartSeries must hold one series per
     * list in the same order, and the previous list needs at least as many points as the last. It
     * neither adds a base shape nor saves the font style.
     */
    private static void renderStackedCurves(Renderer graphics, IList chartSeries,
        IList basePoints, float zeroAxisY, boolean hasLabels, ErrorBarRenderer errorBarRenderer,
        ArrayList pointsList, LogarithmicAxisScale topAxis)
    {
        // only the last series is filled, down to the previous one
        for (int c = basePoints.size() - 1; c < basePoints.size(); c++)
        {
            ArrayList series = (ArrayList)basePoints.get_Item(c);
            ChartSeries cbt = (ChartSeries)chartSeries.get_Item(c);
            ArrayList prev = null;
            if (c > 0)
            {
                prev = (ArrayList)basePoints.get_Item(c - 1);
            }
            if (series.size() >= 2)
            {
                PointF start = ((PointF)series.get_Item(0)).copy();
                cbt.getEffect().addSegment(start.getX(), start.getY(), start.getX(), zeroAxisY);
                // For n points the array holds 2n, laid out as in renderCurves: curve first, lower
                // edge reversed.
                PointF[] path = (PointF[])ArrayHelper.asArray(
                    ArrayHelper.createInstance(TypeHelper.fromClass(PointF.class), 2 * series.size()));
                for (int i = 0; i < series.size(); i++)
                {
                    PointF cPoint = ((PointF)series.get_Item(i)).copy();
                    cPoint.copyTo(path[i]);
                    if (prev == null)
                    {
                        path[path.length - 1 - i] = new PointF(cPoint.getX(), zeroAxisY);
                    }
                    else
                    {
                        ((PointF)prev.get_Item(i)).copyTo(path[path.length - 1 - i]);
                    }
                    Object[] info = new Object[4];
                    info[0] = IntBoxing.box(cbt.getIndexInChart());
                    info[1] = IntBoxing.box(i);
                    // The anchor lies halfway between the point and the matching lower-edge point,
                    // so a label sits in the middle of this series' band.
                    info[2] = new PointF(cPoint.getX(),
                        (cPoint.getY() + path[path.length - 1 - i].getY()) / 2.0F);
                    info[3] = topAxis;
                    pointsList.addItem(info);
                }
                GraphicsPath pth = new GraphicsPath();
                pth.addPolygonF(path);
                cbt.getShadowFormat().fillPath(pth);
                cbt.getEffect().addPath(pth);
            }
        }
        if (hasLabels)
        {
            for (int c = 0; c < basePoints.size(); c++)
            {
                ArrayList series = (ArrayList)basePoints.get_Item(c);
                for (int i = 1; i < series.size() - 1; i++)
                {
                    PointF cPoint = ((PointF)series.get_Item(i)).copy();
                    // Error bars are drawn for interior points of every list in basePoints, the
                    // predecessor included, each from the point down to zeroAxisY.
                    errorBarRenderer.drawErrorBar(cPoint.getX(), cPoint.getY(), cPoint.getX(), zeroAxisY);
                }
            }
        }
    }

    /**
     * Draws each series as a band between a base edge on zeroAxisY and a value edge, using
     * ChartLayoutHelper.computeEndpoints for a pair of points per category on each edge. Series
     * are visited in an order set by rotation-angle range and the ceiling axis. After each series
     * its bands go through renderAreaBands and its label anchors through applyLabelPositions.
     * Angles outside 0 up to 360 match neither branch and draw nothing.
     */
    static void renderAreaSeries(Renderer graphics, ChartSettings chartSettings,
        float zeroAxisY, double logicalZero, int pointCount)
    {
        // One category cannot form a band, so nothing is drawn.
        if (pointCount < 2)
        {
            return;
        }
        ScatterPointCollection seriesList = chartSettings.getSeriesCollectionImpl();
        int seriesCount = seriesList.size();
        LogarithmicAxisScale valueAxis = chartSettings.getBackWallImpl();
        LogarithmicAxisScale categoryAxis = chartSettings.getWallImpl();
        if (categoryAxis.getTickIndex() == 2)
        {
            renderAreaSeriesPoints(graphics, chartSettings, zeroAxisY, logicalZero);
            return;
        }
        // Bar width and gap are percentages. Example: span 600 over 6 slots gives tickDistance
        // 100, and width 150 with gap 50 give columnWidth 100 * 1.5 / 1.5 = 100.
        float columnSize = chartSettings.getBarWidth() / 100.0F;
        float spaceSize = chartSettings.getBarGap() / 100.0F;
        ArrayList textPositions = new ArrayList();
        // halfTick decides whether categories are centred in slots (n slots) or placed on ticks
        // (n−1 gaps), the same rule the builders use.
        boolean halfTick = categoryAxis.getVisible() || chartSettings.isSmoothing();
        int ticks;
        if (halfTick)
        {
            ticks = pointCount;
        }
        else
        {
            ticks = pointCount - 1;
            ticks = (ticks == 0) ? 1 : ticks;
        }
        // tickDistance is the title settings' span divided by the slot count.
        float tickDistance = chartSettings.getTitleSettingsImpl().getSpan() / ticks;
        float columnWidth = tickDistance * columnSize / (1.0F + spaceSize);
        ArrayList pointsList = new ArrayList();
        IList currenSeries = seriesList.getSortedPoints();

        // Angles in [0,90) or [180,270) visit the sorted series from last to first, with [180,270)
        // undoing that reversal, and a ceiling axis crossing at max flips the order once more.
        // Example: 3 series at angle 45 give indices 2, 1, 0, and at angle 200 give 0, 1, 2.
        if (chartSettings.getRotationAngle() >= 0 && chartSettings.getRotationAngle() < 90
            || chartSettings.getRotationAngle() >= 180
            && chartSettings.getRotationAngle() < 270)
        {
            for (int s = 0; s < currenSeries.size(); s++)
            {
                int f = currenSeries.size() - 1 - s;

                if (chartSettings.getRotationAngle() >= 180
                    && chartSettings.getRotationAngle() < 270)
                {
                    f = currenSeries.size() - 1 - f;
                }

                if (chartSettings.getCeilingImpl().isCrossesAtMax())
                {
                    f = currenSeries.size() - 1 - f;
                }
                // plotIndex + 1 and the series count are passed to computeEndpoints for every pair
                // of this series.
                ChartSeries line = (ChartSeries)currenSeries.get_Item(f);
                int plotIndex = line.getIndexInChart();
                DataPointCollection lineDataPoints = line.getDataLabels();
                DataPoint3 lastDataPoint = null;
                for (int cc = 0; cc < pointCount; cc++)
                {
                    int c = cc;
                    // In [180,270) categories are also walked from last to first.
                    if (chartSettings.getRotationAngle() >= 180
                        && chartSettings.getRotationAngle() < 270)
                    {
                        c = pointCount - 1 - c;
                    }

                    // Example: start 50, tickDistance 100 and slot 2 give 250, or 300 when
                    // centred.
                    float categoryCoord =
                        chartSettings.getTitleSettingsImpl().getStart() + tickDistance * c;

                    if (halfTick)
                    {
                        categoryCoord += tickDistance / 2.0F;
                    }

                    int ind = c;
                    // ind is the data index: when the category axis crosses at max, slot c shows
                    // data point n−1−c while categoryCoord still comes from c.
                    if (categoryAxis.isCrossesAtMax())
                    {
                        ind = pointCount - 1 - c;
                    }

                    DataPoint3 labelDataPoint = lineDataPoints.getPointAt(ind);

                    double realVal = 0.0;

                    // Missing or absent points count as 0, and only present points update
                    // lastDataPoint, whose shape state and outline later draw the whole series. A
                    // series with no present point leaves it null, and renderAreaBands then draws
                    // nothing.
                    if (labelDataPoint != null && !labelDataPoint.isMissing())
                    {
                        realVal = labelDataPoint.getValue();
                        lastDataPoint = labelDataPoint;
                    }
                    // p2 is the value offset in extent units, (logicalZero − value) / range *
                    // extent, negated when the value axis crosses at max. Example: logicalZero 0,
                    // value 25, range 0..100 and extent 400 give −100.
                    float p2 =
                        (float)(logicalZero - realVal)
                        / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                        * chartSettings.getTitleSettingsImpl().getExtent();

                    if (valueAxis.isCrossesAtMax())
                    {
                        p2 = -p2;
                    }

                    // path1 is the base edge at offset 0 and path2 the value edge; they are
                    // appended in that order, and renderAreaBands relies on this base/value
                    // alternation.
                    PointF[] path1 =
                        ChartLayoutHelper.computeEndpoints(graphics, chartSettings, zeroAxisY, 0.0F, categoryCoord, columnWidth, plotIndex + 1, currenSeries.size());

                    pointsList.addItem(path1);
                    PointF[] path2 =
                        ChartLayoutHelper.computeEndpoints(graphics, chartSettings, zeroAxisY, p2, categoryCoord, columnWidth, plotIndex + 1, currenSeries.size());

                    pointsList.addItem(path2);

                    if (labelDataPoint != null && !labelDataPoint.isMissing())
                    {
                        PointF pt = new PointF(0.0F, 0.0F);
                        // Label anchors average the second points of the two edges for angles in
                        // [90,270) and their first points otherwise.
                        if (chartSettings.getRotationAngle() >= 90
                            && chartSettings.getRotationAngle() < 270)
                        {
                            pt.setX((path1[1].getX() + path2[1].getX()) / 2.0F);
                            pt.setY((path1[1].getY() + path2[1].getY()) / 2.0F);
                        }
                        else
                        {
                            pt.setX((path1[0].getX() + path2[0].getX()) / 2.0F);
                            pt.setY((path1[0].getY() + path2[0].getY()) / 2.0F);
                        }

                        // Label records are Object[3]: series index in chart, data index, anchor
                        // point.
                        Object[] info = new Object[3];
                        info[0] = IntBoxing.box(plotIndex);
                        info[1] = IntBoxing.box(ind);
                        info[2] = pt.copy();
                        textPositions.addItem(info);
                    }
                }
                // Bands are drawn and labels placed once per series; clearing both lists keeps one
                // series' points out of the next series' band.
                renderAreaBands(graphics, chartSettings, lastDataPoint, pointsList);
                pointsList.clear();
                ChartLayoutHelper.applyLabelPositions(graphics, chartSettings, textPositions);

                textPositions.clear();
            }
        }
        else if (chartSettings.getRotationAngle() >= 90
            && chartSettings.getRotationAngle() < 180
            || chartSettings.getRotationAngle() >= 270
            && chartSettings.getRotationAngle() < 360)
        {
            // Angles in [90,180) or [270,360) visit the series first to last, reversed for
            // [270,360) and flipped again when the ceiling axis crosses at max.
            for (int s = 0; s < currenSeries.size(); s++)
            {
                int f = s;

                if (chartSettings.getRotationAngle() >= 270
                    && chartSettings.getRotationAngle() < 360)
                {
                    f = currenSeries.size() - 1 - f;
                }

                if (chartSettings.getCeilingImpl().isCrossesAtMax())
                {
                    f = currenSeries.size() - 1 - f;
                }

                ChartSeries line = (ChartSeries)currenSeries.get_Item(f);
                int plotIndex = line.getIndexInChart();
                DataPointCollection lineDataPoints = line.getDataLabels();
                DataPoint3 lastDataPoint = null;
                for (int cc = 0; cc < pointCount; cc++)
                {
                    int c = cc;
                    // In [270,360) categories are walked from last to first.
                    if (chartSettings.getRotationAngle() >= 270
                        && chartSettings.getRotationAngle() < 360)
                    {
                        c = pointCount - 1 - c;
                    }
                    float categoryCoord =
                        chartSettings.getTitleSettingsImpl().getStart() + tickDistance * c;

                    if (halfTick)
                    {
                        categoryCoord += tickDistance / 2.0F;
                    }

                    int ind = c;
                    if (categoryAxis.isCrossesAtMax())
                    {
                        ind = pointCount - 1 - c;
                    }

                    DataPoint3 labelDataPoint = lineDataPoints.getPointAt(ind);

                    double realVal = labelDataPoint != null ? labelDataPoint.getValue() : 0.0;

                    if (labelDataPoint != null && !labelDataPoint.isMissing())
                    {
                        realVal = labelDataPoint.getValue();
                        lastDataPoint = labelDataPoint;
                    }
                    float p2 =
                        (float)(logicalZero - realVal)
                        / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                        * chartSettings.getTitleSettingsImpl().getExtent();

                    if (valueAxis.isCrossesAtMax())
                    {
                        p2 = -p2;
                    }

                    PointF[] path1 =
                        ChartLayoutHelper.computeEndpoints(graphics, chartSettings, zeroAxisY, 0.0F, categoryCoord, columnWidth, plotIndex + 1, currenSeries.size());

                    pointsList.addItem(path1);
                    PointF[] path2 =
                        ChartLayoutHelper.computeEndpoints(graphics, chartSettings, zeroAxisY, p2, categoryCoord, columnWidth, plotIndex + 1, currenSeries.size());

                    pointsList.addItem(path2);

                    if (labelDataPoint != null && !labelDataPoint.isMissing())
                    {
                        PointF pt = new PointF(0.0F, 0.0F);
                        if (chartSettings.getRotationAngle() >= 90
                            && chartSettings.getRotationAngle() < 270)
                        {
                            pt.setX((path1[1].getX() + path2[1].getX()) / 2.0F);
                            pt.setY((path1[1].getY() + path2[1].getY()) / 2.0F);
                        }
                        else
                        {
                            pt.setX((path1[0].getX() + path2[0].getX()) / 2.0F);
                            pt.setY((path1[0].getY() + path2[0].getY()) / 2.0F);
                        }

                        Object[] info = new Object[3];
                        info[0] = IntBoxing.box(plotIndex);
                        info[1] = IntBoxing.box(ind);
                        info[2] = pt.copy();
                        textPositions.addItem(info);
                    }
                }
                // As in the first branch, each series is drawn and its labels placed before the
                // lists are cleared.
                renderAreaBands(graphics, chartSettings, lastDataPoint, pointsList);
                pointsList.clear();
                ChartLayoutHelper.applyLabelPositions(graphics, chartSettings, textPositions);

                textPositions.clear();
            }
        }
    }

    /**
     * Category-label variant of renderAreaSeries. The slot count comes from
     * AxisLayoutWriter.countSteps over the category axis range, and each category's coordinate
     * from the step count to its parsed label in the primary category list. Series order, data
     * indexing, value offsets, band drawing and label placement follow renderAreaSeries.
     */
    private static void renderAreaSeriesPoints(Renderer graphics,
        ChartSettings chartSettings, float zeroAxisY, double logicalZero)
    {
        ScatterPointCollection seriesList = chartSettings.getSeriesCollectionImpl();
        int seriesCount = seriesList.size();
        LogarithmicAxisScale valueAxis = chartSettings.getBackWallImpl();
        LogarithmicAxisScale categoryAxis = chartSettings.getWallImpl();
        float columnSize = chartSettings.getBarWidth() / 100.0F;
        float spaceSize = chartSettings.getBarGap() / 100.0F;
        ArrayList textPositions = new ArrayList();
        int categoryTickIndex = categoryAxis.getTickStep();
        int categoryMin = (int)categoryAxis.getMinorUnit();
        int categoryMax = (int)categoryAxis.getCrossesAtMaxValue();
        boolean halfTick = categoryAxis.getVisible() || chartSettings.isSmoothing();
        int ticks;
        if (halfTick)
        {
            // Example: an axis span of 4 steps gives 5 slots when centred and 4 gaps on ticks.
            ticks =
                AxisLayoutWriter.countSteps(categoryTickIndex, categoryMax, categoryMin,
                    chartSettings.isReverseOrder()) + 1;
        }
        else
        {
            ticks =
                AxisLayoutWriter.countSteps(categoryTickIndex, categoryMax, categoryMin,
                    chartSettings.isReverseOrder());
            ticks = (ticks == 0) ? 1 : ticks;
        }
        float tickDistance = chartSettings.getTitleSettingsImpl().getSpan() / ticks;
        float columnWidth =
            tickDistance * columnSize / (1.0F + spaceSize);
        ArrayList pointsList = new ArrayList();
        IList currenSeries = seriesList.getSortedPoints();
        // Only the primary category list is used, whatever axis group the series belong to.
        ArrayList topLabels =
            AxisScaleHelper.convertList(chartSettings.getSeriesCollectionImpl().getPrimaryCategories(),
                chartSettings.isReverseOrder());
        int topLabelCount = topLabels.size();
        if (chartSettings.getRotationAngle() >= 0
            && chartSettings.getRotationAngle() < 90
            || chartSettings.getRotationAngle() >= 180
            && chartSettings.getRotationAngle() < 270)
        {
            for (int s = 0; s < currenSeries.size(); s++)
            {
                int f = currenSeries.size() - 1 - s;
                if (chartSettings.getRotationAngle() >= 180
                    && chartSettings.getRotationAngle() < 270)
                {
                    f = currenSeries.size() - 1 - f;
                }

                if (chartSettings.getCeilingImpl().isCrossesAtMax())
                {
                    f = currenSeries.size() - 1 - f;
                }

                ChartSeries cc = (ChartSeries)currenSeries.get_Item(f);
                int plotIndex = cc.getIndexInChart();
                DataPointCollection ccDataPoints = cc.getDataLabels();
                DataPoint3 lastDataPoint = null;
                for (int mm = 0; mm < topLabelCount; mm++)
                {
                    int m = mm;

                    if (chartSettings.getRotationAngle() >= 180
                        && chartSettings.getRotationAngle() < 270)
                    {
                        m = topLabelCount - 1 - m;
                    }

                    // p1 is tickDistance times the steps from the axis minimum to this label's
                    // index, so unevenly spaced labels land at their own positions.
                    float p1 =
                        tickDistance
                        * AxisLayoutWriter.countSteps(categoryTickIndex,
                            AxisLayoutWriter.indexOfValue(categoryTickIndex,
                                NumberParser.parseInt(topLabels.get_Item(m).toString()),
                                chartSettings.isReverseOrder()),
                            (int)categoryAxis.getMinorUnit(), chartSettings.isReverseOrder());

                    float categoryCoord =
                        chartSettings.getTitleSettingsImpl().getStart() + p1;

                    if (halfTick)
                    {
                        categoryCoord += tickDistance / 2.0F;
                    }

                    // When the category axis crosses at max, the data index is mirrored over the
                    // label count while the coordinate keeps the label's own position.
                    int ind = m;
                    if (categoryAxis.isCrossesAtMax())
                    {
                        ind = topLabelCount - 1 - m;
                    }

                    DataPoint3 labelDataPoint = ccDataPoints.getPointAt(ind);

                    double realVal = 0.0;

                    if (labelDataPoint != null && !labelDataPoint.isMissing())
                    {
                        realVal = labelDataPoint.getValue();
                        lastDataPoint = labelDataPoint;
                    }
                    float p2 =
                        (float)(logicalZero - realVal)
                        / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                        * chartSettings.getTitleSettingsImpl().getExtent();

                    if (valueAxis.isCrossesAtMax())
                    {
                        p2 = -p2;
                    }

                    PointF[] path1 =
                        ChartLayoutHelper.computeEndpoints(graphics, chartSettings, zeroAxisY, 0.0F, categoryCoord, columnWidth, plotIndex + 1, currenSeries.size());

                    pointsList.addItem(path1);
                    PointF[] path2 =
                        ChartLayoutHelper.computeEndpoints(graphics, chartSettings, zeroAxisY, p2, categoryCoord, columnWidth, plotIndex + 1, currenSeries.size());

                    pointsList.addItem(path2);

                    if (labelDataPoint != null && !labelDataPoint.isMissing())
                    {
                        PointF pt = new PointF(0.0F, 0.0F);
                        if (chartSettings.getRotationAngle() >= 90
                            && chartSettings.getRotationAngle() < 270)
                        {
                            pt.setX((path1[1].getX() + path2[1].getX()) / 2.0F);
                            pt.setY((path1[1].getY() + path2[1].getY()) / 2.0F);
                        }
                        else
                        {
                            pt.setX((path1[0].getX() + path2[0].getX()) / 2.0F);
                            pt.setY((path1[0].getY() + path2[0].getY()) / 2.0F);
                        }
                        Object[] info = new Object[3];
                        info[0] = IntBoxing.box(plotIndex);
                        info[1] = IntBoxing.box(ind);
                        info[2] = pt.copy();
                        textPositions.addItem(info);
                    }

                }
                // Each series is drawn and labelled before the lists are cleared for the next one.
                renderAreaBands(graphics, chartSettings, lastDataPoint, pointsList);
                pointsList.clear();
                ChartLayoutHelper.applyLabelPositions(graphics, chartSettings, textPositions);
                textPositions.clear();
            }
        }
        else if (chartSettings.getRotationAngle() >= 90
            && chartSettings.getRotationAngle() < 180
            || chartSettings.getRotationAngle() >= 270
            && chartSettings.getRotationAngle() < 360)
        {
            for (int s = 0; s < currenSeries.size(); s++)
            {
                int f = s;

                if (chartSettings.getRotationAngle() >= 270
                    && chartSettings.getRotationAngle() < 360)
                {
                    f = currenSeries.size() - 1 - f;
                }

                if (chartSettings.getCeilingImpl().isCrossesAtMax())
                {
                    f = currenSeries.size() - 1 - f;
                }

                ChartSeries cc = (ChartSeries)currenSeries.get_Item(f);
                int plotIndex = cc.getIndexInChart();
                DataPointCollection ccDataPoints = cc.getDataLabels();
                DataPoint3 lastDataPoint = null;
                for (int mm = 0; mm < topLabelCount; mm++)
                {
                    int m = mm;

                    if (chartSettings.getRotationAngle() >= 270
                        && chartSettings.getRotationAngle() < 360)
                    {
                        m = topLabelCount - 1 - m;
                    }

                    float p1 =
                        tickDistance
                        * AxisLayoutWriter.countSteps(categoryTickIndex,
                            AxisLayoutWriter.indexOfValue(categoryTickIndex,
                                NumberParser.parseInt(topLabels.get_Item(m).toString()),
                                chartSettings.isReverseOrder()),
                            (int)categoryAxis.getMinorUnit(), chartSettings.isReverseOrder());

                    float categoryCoord =
                        chartSettings.getTitleSettingsImpl().getStart() + p1;

                    if (halfTick)
                    {
                        categoryCoord += tickDistance / 2.0F;
                    }

                    int ind = m;
                    if (categoryAxis.isCrossesAtMax())
                    {
                        ind = topLabelCount - 1 - m;
                    }

                    DataPoint3 labelDataPoint = ccDataPoints.getPointAt(ind);

                    double realVal = labelDataPoint != null ? labelDataPoint.getValue() : 0.0;

                    if (labelDataPoint != null && !labelDataPoint.isMissing())
                    {
                        realVal = labelDataPoint.getValue();
                        lastDataPoint = labelDataPoint;
                    }
                    float p2 =
                        (float)(logicalZero - realVal)
                        / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                        * chartSettings.getTitleSettingsImpl().getExtent();

                    if (valueAxis.isCrossesAtMax())
                    {
                        p2 = -p2;
                    }

                    PointF[] path1 =
                        ChartLayoutHelper.computeEndpoints(graphics, chartSettings, zeroAxisY, 0.0F, categoryCoord, columnWidth, plotIndex + 1, currenSeries.size());

                    pointsList.addItem(path1);
                    PointF[] path2 =
                        ChartLayoutHelper.computeEndpoints(graphics, chartSettings, zeroAxisY, p2, categoryCoord, columnWidth, plotIndex + 1, currenSeries.size());

                    pointsList.addItem(path2);

                    if (labelDataPoint != null && !labelDataPoint.isMissing())
                    {
                        PointF pt = new PointF(0.0F, 0.0F);
                        if (chartSettings.getRotationAngle() >= 90
                            && chartSettings.getRotationAngle() < 270)
                        {
                            pt.setX((path1[1].getX() + path2[1].getX()) / 2.0F);
                            pt.setY((path1[1].getY() + path2[1].getY()) / 2.0F);
                        }
                        else
                        {
                            pt.setX((path1[0].getX() + path2[0].getX()) / 2.0F);
                            pt.setY((path1[0].getY() + path2[0].getY()) / 2.0F);
                        }
                        Object[] info = new Object[3];
                        info[0] = IntBoxing.box(plotIndex);
                        info[1] = IntBoxing.box(ind);
                        info[2] = pt.copy();
                        textPositions.addItem(info);
                    }

                }
                renderAreaBands(graphics, chartSettings, lastDataPoint, pointsList);
                pointsList.clear();
                ChartLayoutHelper.applyLabelPositions(graphics, chartSettings, textPositions);
                textPositions.clear();
            }
        }
    }

    /**
     * Draws stacked bands for every sorted series: a base list of endpoint pairs on zeroAxisY,
     * then one list per series whose y is the cumulative value of it and all earlier series, or
     * its percentage of the category total when stacked is true. basePoints thus holds n+1 lists
     * for n series, consumed by renderRangeSeriesLines, and each label sits halfway between its
     * series' edge and the previous list's.
     */
    static void renderRangeSeries(Renderer graphics, ChartSettings chartSettings,
        float zeroAxisY, double logicalZero, int pointCount, boolean stacked)
    {
        if (pointCount < 2)
        {
            return;
        }

        ScatterPointCollection seriesList = chartSettings.getSeriesCollectionImpl();
        int seriesCount = seriesList.size();

        LogarithmicAxisScale valueAxis = chartSettings.getBackWallImpl();
        LogarithmicAxisScale categoryAxis = chartSettings.getWallImpl();
        if (categoryAxis.getTickIndex() == 2)
        {
            renderRangeSeriesPoints(graphics, chartSettings, zeroAxisY,
                logicalZero, stacked);
            return;
        }
        // Bar width and gap set the pair width as in renderAreaSeries.
        float columnSize = chartSettings.getBarWidth() / 100.0F;
        float spaceSize = chartSettings.getBarGap() / 100.0F;
        float overlapSize = chartSettings.getOverlap() / 100.0F;
        float zeroLevel = 0;

        // zeroLevel is the row of value zero within the extent. Example: end 500, extent 300 and
        // range −50..150 give 500 − 300 + 150 / 200 * 300 = 425, and crossing at max gives 500 −
        // 225 = 275.
        if (!valueAxis.isCrossesAtMax())
        {
            zeroLevel =
                chartSettings.getTitleSettingsImpl().getEnd()
                - chartSettings.getTitleSettingsImpl().getExtent()
                + (float)valueAxis.getCrossesAtMaxValue()
                / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                * chartSettings.getTitleSettingsImpl().getExtent();
        }
        else
        {
            zeroLevel =
                chartSettings.getTitleSettingsImpl().getEnd()
                - (float)valueAxis.getCrossesAtMaxValue()
                / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                * chartSettings.getTitleSettingsImpl().getExtent();
        }
        ArrayList textPositions = new ArrayList();

        boolean halfTick = categoryAxis.getVisible() || chartSettings.isSmoothing();
        int ticks;
        if (halfTick)
        {
            ticks = pointCount;
        }
        else
        {
            ticks = pointCount - 1;
            ticks = (ticks == 0) ? 1 : ticks;
        }
        float tickDistance = chartSettings.getTitleSettingsImpl().getSpan() / ticks;
        float columnWidth =
            tickDistance * columnSize / (1.0F + spaceSize);
        ArrayList basePoints = new ArrayList();

        ArrayList series = new ArrayList();
        // The base list holds one endpoint pair per category at zeroAxisY; it is the lower edge of
        // the first series and the previous list for its labels.
        for (int i = 0; i < pointCount; i++)
        {
            float categoryCoord =
                chartSettings.getTitleSettingsImpl().getStart() + tickDistance * i;

            if (halfTick)
            {
                categoryCoord += tickDistance / 2.0F;
            }

            series.addItem(computeRangeEndpoints(chartSettings, categoryCoord, columnWidth, zeroAxisY, graphics));
        }
        basePoints.addItem(series);
        IList currenSeries = seriesList.getSortedPoints();

        // ccArray keeps, for each series, its last present data point, and renderRangeSeriesLines
        // takes shapes and outlines from these.
        DataPoint3[] ccArray = new DataPoint3[currenSeries.size()];
        ArrayList previousSeries = null;
        // Series are taken in getSortedPoints order, and that order defines which earlier series
        // stack under each one.
        for (int k = 0; k < currenSeries.size(); k++)
        {
            ChartSeries currChart = (ChartSeries)currenSeries.get_Item(k);
            int plotIndex = currChart.getIndexInChart();

            int s = k;
            DataPointCollection pl = currChart.getDataLabels();

            ArrayList pointsList = new ArrayList();
            if (k == 0)
            {
                previousSeries = series;
            }

            for (int cc = 0; cc < pointCount; cc++)
            {
                int c = cc;

                float categoryCoord =
                    chartSettings.getTitleSettingsImpl().getStart() + tickDistance * c;

                if (halfTick)
                {
                    categoryCoord += tickDistance / 2.0F;
                }

                int ind = c;
                if (categoryAxis.isCrossesAtMax())
                {
                    ind = pointCount - 1 - c;
                }

                DataPoint3 labelDataPoint = pl.getPointAt(ind);

                double addValue = 0.0;
                double realVal = 0.0;
                double totalValue = 0.0;

                // Only a present point stacks, as its value plus every earlier series' value at
                // ind. A missing point keeps realVal 0 and so sits on zeroLevel.
                if (labelDataPoint != null && !labelDataPoint.isMissing())
                {
                    ccArray[k] = labelDataPoint;
                    realVal = labelDataPoint.getValue();

                    for (int a = 0; a < s; a++)
                    {
                        DataPoint3 groupDataPoint =
                            ((ChartSeries)currenSeries.get_Item(a)).getDataLabels().getPointAt(ind);
                        if (groupDataPoint != null)
                        {
                            realVal += groupDataPoint.getValue();
                        }
                    }
                }

                // totalValue sums absolute values across all series at ind, even for a missing
                // point, and is used only when stacked is true.
                for (int a = 0; a < currenSeries.size(); a++)
                {
                    DataPoint3 groupDataPoint =
                        ((ChartSeries)currenSeries.get_Item(a)).getDataLabels().getPointAt(ind);
                    if (groupDataPoint != null)
                    {
                        totalValue += MathUtil2.abs(groupDataPoint.getValue());
                    }
                }

                float p1;
                if (!stacked)
                {
                    p1 =
                        (float)MathUtil2.abs(realVal)
                        / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                        * chartSettings.getTitleSettingsImpl().getExtent();
                }
                else
                {
                    // Example: values 10, 30 and 60 with this series second give cumulative 40 of
                    // total 100, so 40 percent; on a 0..100 range with extent 300 that is 120. A
                    // zero total gives 0 instead of dividing.
                    p1 = totalValue == 0.0 ? 0.0F :
                        (float)MathUtil2.abs(realVal) * 100.0F
                        / (float)totalValue
                        / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                        * chartSettings.getTitleSettingsImpl().getExtent();
                }

                float y;
                // Positive totals move from zeroLevel toward smaller y and others toward larger y,
                // swapped when the value axis crosses at max.
                if (!valueAxis.isCrossesAtMax())
                {
                    if (realVal <= 0.0)
                    {
                        y = zeroLevel + p1;
                    }
                    else
                    {
                        y = zeroLevel - p1;
                    }
                }
                else if (realVal <= 0.0)
                {
                    y = zeroLevel - p1;
                }
                else
                {
                    y = zeroLevel + p1;
                }
                // computeRangeEndpoints gives this category's pair at height y, and the list of
                // pairs becomes this series' entry in basePoints.
                PointF[] path =
                    computeRangeEndpoints(chartSettings, categoryCoord, columnWidth, y, graphics);

                pointsList.addItem(path);

                if (labelDataPoint != null && !labelDataPoint.isMissing())
                {
                    PointF pt = new PointF(0.0F, 0.0F);
                    // previousSeries is the list built just before, the base list for the first
                    // series; indexing it by loop position cc matches how both lists were filled.
                    PointF[] previousPoint = (PointF[])previousSeries.get_Item(cc);
                    if (chartSettings.getRotationAngle() >= 90
                        && chartSettings.getRotationAngle() < 270)
                    {
                        pt.setX(path[1].getX());
                        pt.setY((previousPoint[1].getY() + path[1].getY()) / 2.0F);
                    }
                    else
                    {
                        pt.setX(path[0].getX());
                        pt.setY((previousPoint[0].getY() + path[0].getY()) / 2.0F);
                    }

                    Object[] info = new Object[3];
                    info[0] = IntBoxing.box(plotIndex);
                    info[1] = IntBoxing.box(ind);
                    info[2] = pt.copy();
                    textPositions.addItem(info);
                }
            }
            // The series list becomes the previous list for the next series' label midpoints.
            basePoints.addItem(pointsList);
            previousSeries = pointsList;
        }

        renderRangeSeriesLines(graphics, chartSettings, ccArray, basePoints);
        ChartLayoutHelper.applyLabelPositions(graphics, chartSettings, textPositions);
    }

    /**
     * Category-label variant of renderRangeSeries that positions categories by AxisLayoutWriter
     * steps from the primary category labels. The stacking, percent mode, label midpoints and
     * final drawing follow renderRangeSeries.
     */
    static void renderRangeSeriesPoints(Renderer graphics,
        ChartSettings chartSettings, float zeroAxisY, double logicalZero, boolean stacked)
    {
        ScatterPointCollection seriesList = chartSettings.getSeriesCollectionImpl();
        int seriesCount = seriesList.size();

        LogarithmicAxisScale valueAxis = chartSettings.getBackWallImpl();
        LogarithmicAxisScale categoryAxis = chartSettings.getWallImpl();
        float columnSize = chartSettings.getBarWidth() / 100.0F;
        float spaceSize = chartSettings.getBarGap() / 100.0F;
        float overlapSize = chartSettings.getOverlap() / 100.0F;
        float zeroLevel = 0;

        if (!valueAxis.isCrossesAtMax())
        {
            zeroLevel =
                chartSettings.getTitleSettingsImpl().getEnd()
                - chartSettings.getTitleSettingsImpl().getExtent()
                + (float)valueAxis.getCrossesAtMaxValue()
                / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                * chartSettings.getTitleSettingsImpl().getExtent();
        }
        else
        {
            zeroLevel =
                chartSettings.getTitleSettingsImpl().getEnd()
                - (float)valueAxis.getCrossesAtMaxValue()
                / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                * chartSettings.getTitleSettingsImpl().getExtent();
        }
        ArrayList textPositions = new ArrayList();

        int categoryTickIndex = categoryAxis.getTickStep();
        int categoryMin = (int)categoryAxis.getMinorUnit();
        int categoryMax = (int)categoryAxis.getCrossesAtMaxValue();
        boolean halfTick = categoryAxis.getVisible() || chartSettings.isSmoothing();
        int ticks;
        if (halfTick)
        {
            ticks =
                AxisLayoutWriter.countSteps(categoryTickIndex, categoryMax, categoryMin,
                    chartSettings.isReverseOrder()) + 1;
        }
        else
        {
            ticks =
                AxisLayoutWriter.countSteps(categoryTickIndex, categoryMax, categoryMin,
                    chartSettings.isReverseOrder());
            ticks = (ticks == 0) ? 1 : ticks;
        }

        float tickDistance = chartSettings.getTitleSettingsImpl().getSpan() / ticks;
        float columnWidth =
            tickDistance * columnSize / (1.0F + spaceSize);
        // The category list is built once and used both for the base list and for every series, so
        // all lists have one pair per label.
        ArrayList topLabels =
            AxisScaleHelper.convertList(chartSettings.getSeriesCollectionImpl().getPrimaryCategories(),
                chartSettings.isReverseOrder());
        int topLabelCount = topLabels.size();
        ArrayList basePoints = new ArrayList();

        ArrayList series = new ArrayList();
        for (int i = 0; i < topLabelCount; i++)
        {
            float p1 =
                tickDistance
                * AxisLayoutWriter.countSteps(categoryTickIndex,
                    AxisLayoutWriter.indexOfValue(categoryTickIndex,
                        NumberParser.parseInt(topLabels.get_Item(i).toString()),
                        chartSettings.isReverseOrder()),
                    (int)categoryAxis.getMinorUnit(), chartSettings.isReverseOrder());

            float categoryCoord =
                chartSettings.getTitleSettingsImpl().getStart() + p1;

            if (halfTick)
            {
                categoryCoord += tickDistance / 2.0F;
            }

            series.addItem(computeRangeEndpoints(chartSettings, categoryCoord, columnWidth, zeroAxisY, graphics));
        }
        basePoints.addItem(series);
        IList currenSeries = seriesList.getSortedPoints();

        DataPoint3[] ccArray = new DataPoint3[currenSeries.size()];
        ArrayList previousSeries = null;
        for (int k = 0; k < currenSeries.size(); k++)
        {
            ChartSeries currChart = (ChartSeries)currenSeries.get_Item(k);
            int plotIndex = currChart.getIndexInChart();

            int s = k;
            DataPointCollection pl = currChart.getDataLabels();

            ArrayList pointsList = new ArrayList();
            if (k == 0)
            {
                previousSeries = series;
            }

            for (int mm = 0; mm < topLabelCount; mm++)
            {
                int m = mm;

                float p1 =
                    tickDistance
                    * AxisLayoutWriter.countSteps(categoryTickIndex,
                        AxisLayoutWriter.indexOfValue(categoryTickIndex,
                            NumberParser.parseInt(topLabels.get_Item(m).toString()),
                            chartSettings.isReverseOrder()),
                        (int)categoryAxis.getMinorUnit(), chartSettings.isReverseOrder());

                float categoryCoord =
                    chartSettings.getTitleSettingsImpl().getStart() + p1;

                if (halfTick)
                {
                    categoryCoord += tickDistance / 2.0F;
                }

                int ind = m;
                if (categoryAxis.isCrossesAtMax())
                {
                    ind = topLabelCount - 1 - m;
                }

                DataPoint3 labelDataPoint = pl.getPointAt(ind);

                double addValue = 0.0;
                double realVal = 0.0;
                double totalValue = 0.0;

                if (labelDataPoint != null && !labelDataPoint.isMissing())
                {
                    ccArray[k] = labelDataPoint;
                    realVal = labelDataPoint.getValue();

                    // Build stacked points
                    for (int a = 0; a < s; a++)
                    {
                        DataPoint3 groupDataPoint =
                            ((ChartSeries)currenSeries.get_Item(a)).getDataLabels().getPointAt(ind);
                        if (groupDataPoint != null)
                        {
                            realVal += groupDataPoint.getValue();
                        }
                    }
                }

                for (int a = 0; a < currenSeries.size(); a++)
                {
                    DataPoint3 groupDataPoint =
                        ((ChartSeries)currenSeries.get_Item(a)).getDataLabels().getPointAt(ind);
                    // Here points marked missing are left out of the percent total.
                    if (groupDataPoint != null && !groupDataPoint.isMissing())
                    {
                        totalValue += MathUtil2.abs(groupDataPoint.getValue());
                    }
                }

                float p2;
                if (!stacked)
                {
                    p2 =
                        (float)MathUtil2.abs(realVal)
                        / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                        * chartSettings.getTitleSettingsImpl().getExtent();
                }
                else
                {
                    p2 = totalValue == 0.0 ? 0.0F :
                        (float)MathUtil2.abs(realVal) * 100.0F
                        / (float)totalValue
                        / (float)(valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit())
                        * chartSettings.getTitleSettingsImpl().getExtent();
                }

                float y;
                if (!valueAxis.isCrossesAtMax())
                {
                    if (realVal <= 0.0)
                    {
                        y = zeroLevel + p2;
                    }
                    else
                    {
                        y = zeroLevel - p2;
                    }
                }
                else if (realVal <= 0.0)
                {
                    y = zeroLevel - p2;
                }
                else
                {
                    y = zeroLevel + p2;
                }
                PointF[] path =
                    computeRangeEndpoints(chartSettings, categoryCoord, columnWidth, y, graphics);

                pointsList.addItem(path);

                if (labelDataPoint != null && !labelDataPoint.isMissing())
                {
                    PointF pt = new PointF(0.0F, 0.0F);
                    // previousSeries is indexed by the loop position m, which is the index at
                    // which that list received its pair.
                    PointF[] previousPoint = (PointF[])previousSeries.get_Item(m);
                    if (chartSettings.getRotationAngle() >= 90
                        && chartSettings.getRotationAngle() < 270)
                    {
                        pt.setX(path[1].getX());
                        pt.setY((previousPoint[1].getY() + path[1].getY()) / 2.0F);
                    }
                    else
                    {
                        pt.setX(path[0].getX());
                        pt.setY((previousPoint[0].getY() + path[0].getY()) / 2.0F);
                    }

                    Object[] info = new Object[3];
                    info[0] = IntBoxing.box(plotIndex);
                    info[1] = IntBoxing.box(ind);
                    info[2] = pt.copy();
                    textPositions.addItem(info);
                }
            }
            previousSeries = pointsList;
            basePoints.addItem(pointsList);
        }

        renderRangeSeriesLines(graphics, chartSettings, ccArray, basePoints);
        ChartLayoutHelper.applyLabelPositions(graphics, chartSettings, textPositions);
    }

    /**
     * Draws one series' band from pointsList, which alternates base-edge and value-edge pairs,
     * each pair holding a first and second point. It needs at least two categories (four entries)
     * and a data point for shape and outline. Each step between neighbouring categories becomes an
     * eight-point segment, split at the crossing when the value edge crosses the base edge on both
     * sides, and renderBandFront then draws the face.
     */
    private static void renderAreaBands(Renderer graphics, ChartSettings chartSettings,
        DataPoint3 dataPoint, IList pointsList)
    {
        if (pointsList.size() >= 4 && dataPoint != null)
        {
            // count is the number of categories; 6 entries give 3 categories and two steps.
            int count = pointsList.size() / 2;
            PointF[] baseFront = (PointF[])ArrayHelper.asArray(
                ArrayHelper.createInstance(TypeHelper.fromClass(PointF.class), count));
            PointF[] baseBack = (PointF[])ArrayHelper.asArray(
                ArrayHelper.createInstance(TypeHelper.fromClass(PointF.class), count));
            PointF[] valueFront = (PointF[])ArrayHelper.asArray(
                ArrayHelper.createInstance(TypeHelper.fromClass(PointF.class), count));
            PointF[] valueBack = (PointF[])ArrayHelper.asArray(
                ArrayHelper.createInstance(TypeHelper.fromClass(PointF.class), count));
            // entries come in pairs: base edge, then value edge
            for (int i = 0; i < pointsList.size(); i += 2)
            {
                PointF[] basePair = (PointF[])pointsList.get_Item(i);
                PointF[] valuePair = (PointF[])pointsList.get_Item(i + 1);
                basePair[0].copyTo(baseFront[i / 2]);
                basePair[1].copyTo(baseBack[i / 2]);
                valuePair[0].copyTo(valueFront[i / 2]);
                valuePair[1].copyTo(valueBack[i / 2]);
            }
            for (int i = 1; i < count; i++)
            {
                PointF[] segment = (PointF[])ArrayHelper.asArray(
                    ArrayHelper.createInstance(TypeHelper.fromClass(PointF.class), 8));
                PointF frontCross = new PointF();
                PointF backCross = new PointF();
                // segmentsIntersect replaces the buffer's element with a new point, so the result
                // is read back from frontBuffer[0] rather than from frontCross.
                PointF[] frontBuffer = { frontCross };
                boolean frontCrosses = segmentsIntersect(baseFront[i - 1].copy(), baseFront[i].copy(),
                    valueFront[i - 1].copy(), valueFront[i].copy(), frontBuffer);
                frontBuffer[0].copyTo(frontCross);
                // Only when the first-point edges cross is the second-point pair tested, and a
                // crossing on both sides splits the step into two segments that meet at the
                // crossing points.
                if (frontCrosses)
                {
                    PointF[] backBuffer = { backCross };
                    boolean backCrosses = segmentsIntersect(baseBack[i - 1].copy(), baseBack[i].copy(),
                        valueBack[i - 1].copy(), valueBack[i].copy(), backBuffer);
                    backBuffer[0].copyTo(backCross);
                    if (backCrosses)
                    {
                        // the value edge crosses the base: draw the two halves separately
                        baseFront[i - 1].copyTo(segment[0]);
                        frontCross.copyTo(segment[1]);
                        backCross.copyTo(segment[2]);
                        baseBack[i - 1].copyTo(segment[3]);
                        valueFront[i - 1].copyTo(segment[4]);
                        frontCross.copyTo(segment[5]);
                        backCross.copyTo(segment[6]);
                        valueBack[i - 1].copyTo(segment[7]);
                        renderBandSegment(graphics, chartSettings, dataPoint, segment);
                        frontCross.copyTo(segment[0]);
                        baseFront[i].copyTo(segment[1]);
                        baseBack[i].copyTo(segment[2]);
                        backCross.copyTo(segment[3]);
                        frontCross.copyTo(segment[4]);
                        valueFront[i].copyTo(segment[5]);
                        valueBack[i].copyTo(segment[6]);
                        backCross.copyTo(segment[7]);
                        renderBandSegment(graphics, chartSettings, dataPoint, segment);
                    }
                }
                else
                {
                    // Segment layout: indices 0..3 are the base quad (first point previous, first
                    // point current, second point current, second point previous) and 4..7 the
                    // value quad in the same order; renderBandSegment and its side quad 1, 2, 6, 5
                    // depend on this order.
                    baseFront[i - 1].copyTo(segment[0]);
                    baseFront[i].copyTo(segment[1]);
                    baseBack[i].copyTo(segment[2]);
                    baseBack[i - 1].copyTo(segment[3]);
                    valueFront[i - 1].copyTo(segment[4]);
                    valueFront[i].copyTo(segment[5]);
                    valueBack[i].copyTo(segment[6]);
                    valueBack[i - 1].copyTo(segment[7]);
                    renderBandSegment(graphics, chartSettings, dataPoint, segment);
                }
            }
            renderBandFront(graphics, chartSettings, dataPoint, baseFront, baseBack, valueFront, valueBack);
        }
    }

    /**
     * Intersects two non-vertical segments through their slope-intercept lines and returns true
     * only when the crossing x lies strictly inside both x spans with both segments running the
     * same x direction. ipArr[0] is always replaced: by (0,0) when a segment is vertical or the
     * slopes are equal, otherwise by the line crossing even when false is returned. Example:
     * (0,0)-(10,10) and (0,10)-(10,0) have slopes 1 and −1 and cross at (5,5), so true.
     */
    private static boolean segmentsIntersect(PointF pn0f, PointF pn0t,
        PointF pn1f, PointF pn1t, PointF[] ipArr)
    {
        boolean intersection = false;
        ipArr[0] = new PointF(0.0f, 0.0f);
        // A vertical segment would divide by zero in its slope, so such pairs are reported as not
        // crossing.
        if (pn0f.getX() != pn0t.getX() && pn1f.getX() != pn1t.getX())
        {
            float k0 = (pn0f.getY() - pn0t.getY()) / (pn0f.getX() - pn0t.getX());
            float b0 = pn0f.getY() - k0 * pn0f.getX();
            float k1 = (pn1f.getY() - pn1t.getY()) / (pn1f.getX() - pn1t.getX());
            float b1 = pn1f.getY() - k1 * pn1f.getX();
            if (k0 == k1)
            {
                return false;
            }

            // Solving k0·x + b0 = k1·x + b1 gives x = (b1 − b0) / (k0 − k1), and y follows from
            // the first line.
            ipArr[0].setX((b1 - b0) / (k0 - k1));
            ipArr[0].setY(k0 * ipArr[0].getX() + b0);

            // Strict comparisons reject a crossing that falls exactly on an endpoint, and segments
            // running in opposite x directions pass neither test.
            if ((pn0f.getX() < ipArr[0].getX() && pn0t.getX() > ipArr[0].getX()
                && pn1f.getX() < ipArr[0].getX() && pn1t.getX() > ipArr[0].getX())
                || (pn0f.getX() > ipArr[0].getX() && pn0t.getX() < ipArr[0].getX()
                && pn1f.getX() > ipArr[0].getX() && pn1t.getX() < ipArr[0].getX()))
            {
                return true;
            }
            return false;
        }
        return intersection;
    }

    /**
     * Draws one eight-point step of a band with the data point's shape state and records it in the
     * data point's outline: the full figure, then the base and value quads at scale 0.6666667,
     * then the side quad 1, 2, 6, 5 at 0.5. Example: base y sum 800 against value y sum 600 makes
     * firstBelow true, so with positive gap depth the base quad goes first.
     */
    private static void renderBandSegment(Renderer graphics, ChartSettings chartSettings,
        DataPoint3 dataPoint, PointF[] points)
    {
        ThemedShapeState shapeState = dataPoint.getShapeState();
        GraphicsPath outline = new GraphicsPath();
        outline.addPolygonF(points);
        dataPoint.getOutline().addFigure(outline);
        // true when the first four points lie lower on screen than the last four
        boolean firstBelow = points[0].getY() + points[1].getY() + points[2].getY() + points[3].getY()
            > points[4].getY() + points[5].getY() + points[6].getY() + points[7].getY();
        // With gap depth above zero the quad with the larger y sum is drawn first; otherwise the
        // one with the smaller sum is drawn first.
        if (chartSettings.getGapDepth() > 0)
        {
            if (firstBelow)
            {
                GraphicsPath first = new GraphicsPath();
                first.addPolygonF(new PointF[] { points[0], points[1], points[2], points[3] });
                shapeState.renderScaled(first, 0.6666667F);
                dataPoint.getOutline().addPath(first);
                GraphicsPath second = new GraphicsPath();
                second.addPolygonF(new PointF[] { points[4], points[5], points[6], points[7] });
                shapeState.renderScaled(second, 0.6666667F);
                dataPoint.getOutline().addPath(second);
            }
            else
            {
                GraphicsPath first = new GraphicsPath();
                first.addPolygonF(new PointF[] { points[4], points[5], points[6], points[7] });
                shapeState.renderScaled(first, 0.6666667F);
                dataPoint.getOutline().addPath(first);
                GraphicsPath second = new GraphicsPath();
                second.addPolygonF(new PointF[] { points[0], points[1], points[2], points[3] });
                shapeState.renderScaled(second, 0.6666667F);
                dataPoint.getOutline().addPath(second);
            }
        }
        else if (!firstBelow)
        {
            GraphicsPath first = new GraphicsPath();
            first.addPolygonF(new PointF[] { points[0], points[1], points[2], points[3] });
            shapeState.renderScaled(first, 0.6666667F);
            dataPoint.getOutline().addPath(first);
            GraphicsPath second = new GraphicsPath();
            second.addPolygonF(new PointF[] { points[4], points[5], points[6], points[7] });
            shapeState.renderScaled(second, 0.6666667F);
            dataPoint.getOutline().addPath(second);
        }
        else
        {
            GraphicsPath first = new GraphicsPath();
            first.addPolygonF(new PointF[] { points[4], points[5], points[6], points[7] });
            shapeState.renderScaled(first, 0.6666667F);
            dataPoint.getOutline().addPath(first);
            GraphicsPath second = new GraphicsPath();
            second.addPolygonF(new PointF[] { points[0], points[1], points[2], points[3] });
            shapeState.renderScaled(second, 0.6666667F);
            dataPoint.getOutline().addPath(second);
        }
        // Every angle range draws the same side quad; angles above 360 match no inner range and
        // draw none, while 360 itself takes the outer else.
        if (chartSettings.getRotationAngle() > 90 && chartSettings.getRotationAngle() != 360)
        {
            if (chartSettings.getRotationAngle() > 90 && chartSettings.getRotationAngle() <= 180)
            {
                GraphicsPath side = new GraphicsPath();
                side.addPolygonF(new PointF[] { points[1], points[2], points[6], points[5] });
                shapeState.renderScaled(side, 0.5F);
                dataPoint.getOutline().addPath(side);
            }
            else if (chartSettings.getRotationAngle() > 180 && chartSettings.getRotationAngle() <= 270)
            {
                GraphicsPath side = new GraphicsPath();
                side.addPolygonF(new PointF[] { points[1], points[2], points[6], points[5] });
                shapeState.renderScaled(side, 0.5F);
                dataPoint.getOutline().addPath(side);
            }
            else if (chartSettings.getRotationAngle() > 270 && chartSettings.getRotationAngle() < 360)
            {
                GraphicsPath side = new GraphicsPath();
                side.addPolygonF(new PointF[] { points[1], points[2], points[6], points[5] });
                shapeState.renderScaled(side, 0.5F);
                dataPoint.getOutline().addPath(side);
            }
        }
        else
        {
            GraphicsPath side = new GraphicsPath();
            side.addPolygonF(new PointF[] { points[1], points[2], points[6], points[5] });
            shapeState.renderScaled(side, 0.5F);
            dataPoint.getOutline().addPath(side);
        }
    }

    /**
     * Fills the band's face as a polygon of one base edge forward and the matching value edge
     * reversed: the second points for angles in (90,270], the first points for angles up to 90, in
     * (270,360) or exactly 360. Angles above 360 draw nothing. Example: three categories fill
     * polygon slots 0..2 with the base edge and 5, 4, 3 with the value edge.
     */
    private static void renderBandFront(Renderer graphics, ChartSettings chartSettings,
        DataPoint3 dataPoint, PointF[] baseFront, PointF[] baseBack, PointF[] valueFront,
        PointF[] valueBack)
    {
        ThemedShapeState shapeState = dataPoint.getShapeState();
        if (chartSettings.getRotationAngle() > 90 && chartSettings.getRotationAngle() != 360
            && (chartSettings.getRotationAngle() <= 270 || chartSettings.getRotationAngle() >= 360))
        {
            if (chartSettings.getRotationAngle() > 90 && chartSettings.getRotationAngle() <= 180
                || chartSettings.getRotationAngle() > 180 && chartSettings.getRotationAngle() <= 270)
            {
                PointF[] polygon = (PointF[])ArrayHelper.asArray(
                    ArrayHelper.createInstance(TypeHelper.fromClass(PointF.class), baseBack.length * 2));
                for (int i = 0; i < baseBack.length; i++)
                {
                    baseBack[i].copyTo(polygon[i]);
                    valueBack[i].copyTo(polygon[polygon.length - 1 - i]);
                }
                GraphicsPath pth = new GraphicsPath();
                pth.addPolygonF(polygon);
                shapeState.renderWith(pth);
                dataPoint.getOutline().addPath(pth);
            }
        }
        else
        {
            PointF[] polygon = (PointF[])ArrayHelper.asArray(
                ArrayHelper.createInstance(TypeHelper.fromClass(PointF.class), baseFront.length * 2));
            for (int i = 0; i < baseFront.length; i++)
            {
                baseFront[i].copyTo(polygon[i]);
                valueFront[i].copyTo(polygon[polygon.length - 1 - i]);
            }
            GraphicsPath pth = new GraphicsPath();
            pth.addPolygonF(polygon);
            shapeState.renderWith(pth);
            dataPoint.getOutline().addPath(pth);
        }
    }

    /**
     * Returns a pair of points at height y for one category: corners 0 and 3 from
     * ChartLayoutHelper.computeCorner when the category lies at or before the centre, corners 1
     * and 2 after it, with a depth of twice the distance from the centre. Example: centre 300 and
     * coordinate 250 give depth 100 and corners 0 and 3.
     */
    private static PointF[] computeRangeEndpoints(ChartSettings chartSettings, float categoryCoord,
        float columnWidth, float y, Renderer graphics)
    {
        PointF[] endpoints = (PointF[])ArrayHelper.asArray(
            ArrayHelper.createInstance(TypeHelper.fromClass(PointF.class), 2));
        float center = chartSettings.getTitleSettingsImpl().getCenter();
        if (categoryCoord <= center)
        {
            float depth = 2.0F * (center - categoryCoord);
            ChartLayoutHelper.computeCorner(chartSettings, y, depth, columnWidth, 0).copyTo(endpoints[0]);
            ChartLayoutHelper.computeCorner(chartSettings, y, depth, columnWidth, 3).copyTo(endpoints[1]);
        }
        else
        {
            float depth = 2.0F * (categoryCoord - center);
            ChartLayoutHelper.computeCorner(chartSettings, y, depth, columnWidth, 1).copyTo(endpoints[0]);
            ChartLayoutHelper.computeCorner(chartSettings, y, depth, columnWidth, 2).copyTo(endpoints[1]);
        }
        return endpoints;
    }

    /**
     * Draws range-series faces from basePoints, whose list 0 is the base and list k+1 belongs to
     * series k, taking shape and outline from plArray[k]. Per category step it draws the top
     * series' face or split faces where that series crosses the base, then a side cap between each
     * neighbouring pair of lists, then each series' band face between its list and the previous
     * one.
     */
    private static void renderRangeSeriesLines(Renderer graphics,
        ChartSettings chartSettings, DataPoint3[] plArray, IList basePoints)
    {
        // A base list alone has no series to draw.
        if (basePoints.size() < 2)
        {
            return;
        }
        IList series0 = (IList)basePoints.get_Item(0);

        if (basePoints.size() >= 2)
        {
            IList series1 = (IList)basePoints.get_Item(1);
            IList series2 = (IList)basePoints.get_Item(basePoints.size() - 1);

            PointF[] ccBuffer0 = null;
            // ccBuffer0 carries the crossing pair from the latest untangleCrossing call into the
            // branches below.
            for (int i = 1; i < series0.size(); i++)
            {
                // With a non-negative gap depth the top series, the last list, is compared with
                // the base, and untangleCrossing returns both crossing points of this step through
                // ccBufferF.
                if (chartSettings.getGapDepth() >= 0)
                {
                    int topSeries = basePoints.size() - 1;
                    // plArray[topSeries − 1] is the data point of the last series, because list
                    // k+1 belongs to series k.
                    DataPoint3 labelDataPoint = plArray[topSeries - 1];
                    ThemedShapeState topShape = labelDataPoint.getShapeState();
                    PointF[][] ccBufferF = { ccBuffer0 };
                    boolean needUntangle = untangleCrossing(series2, series0, i, ccBufferF);
                    ccBuffer0 = ccBufferF[0];

                    // When the value axis does not cross at max, the top series' step quad
                    // (previous pair, then current pair reversed) is drawn only if the top lies at
                    // smaller y than the base at both ends.
                    if (!chartSettings.getBackWallImpl().isCrossesAtMax())
                    {
                        if (isOrderedBelow(series2, series0, i))
                        {
                            IList topSeriesList = (IList)basePoints.get_Item(topSeries);
                            PointF[] ccBuffer = (PointF[])ArrayHelper.asArray(
                                ArrayHelper.createInstance(TypeHelper.fromClass(PointF.class), 4));
                            PointF[] prevBuffer = (PointF[])topSeriesList.get_Item(i - 1);
                            prevBuffer[0].copyTo(ccBuffer[0]);
                            prevBuffer[1].copyTo(ccBuffer[1]);
                            PointF[] currBuffer = (PointF[])topSeriesList.get_Item(i);
                            currBuffer[1].copyTo(ccBuffer[2]);
                            currBuffer[0].copyTo(ccBuffer[3]);

                            GraphicsPath ccPath = new GraphicsPath();
                            ccPath.addPolygonF(ccBuffer);
                            topShape.renderScaled(ccPath, 0.6666667F);
                            labelDataPoint.getOutline().addPath(ccPath);
                        }
                    }
                    else if (needUntangle)
                    {
                        // When the axis crosses at max and the edges cross, the left half joins
                        // the crossing pair to the base's previous pair if the crossing's y is at
                        // least the top's, otherwise to the top's previous pair.
                        IList topSeriesList = (IList)basePoints.get_Item(topSeries);
                        PointF[] ccBuffer = (PointF[])ArrayHelper.asArray(
                            ArrayHelper.createInstance(TypeHelper.fromClass(PointF.class), 4));
                        PointF[] prevBuffer = (PointF[])topSeriesList.get_Item(i - 1);
                        if (ccBuffer0[0].getY() >= prevBuffer[0].getY())
                        {
                            PointF[] currBuffer = (PointF[])series0.get_Item(i - 1);
                            currBuffer[0].copyTo(ccBuffer[0]);
                            currBuffer[1].copyTo(ccBuffer[1]);
                            ccBuffer0[1].copyTo(ccBuffer[2]);
                            ccBuffer0[0].copyTo(ccBuffer[3]);
                            GraphicsPath ccPath = new GraphicsPath();
                            ccPath.addPolygonF(ccBuffer);
                            topShape.renderScaled(ccPath, 0.6666667F);
                            labelDataPoint.getOutline().addPath(ccPath);
                        }
                        else
                        {
                            prevBuffer[0].copyTo(ccBuffer[0]);
                            prevBuffer[1].copyTo(ccBuffer[1]);
                            ccBuffer0[1].copyTo(ccBuffer[2]);
                            ccBuffer0[0].copyTo(ccBuffer[3]);
                            GraphicsPath ccPath = new GraphicsPath();
                            ccPath.addPolygonF(ccBuffer);
                            topShape.renderScaled(ccPath, 0.6666667F);
                            labelDataPoint.getOutline().addPath(ccPath);
                        }

                        // The right half makes the same choice with the current pair.
                        PointF[] currBuffer2 = (PointF[])topSeriesList.get_Item(i);
                        if (ccBuffer0[0].getY() >= currBuffer2[0].getY())
                        {
                            PointF[] currBuffer = (PointF[])series0.get_Item(i);
                            currBuffer[0].copyTo(ccBuffer[0]);
                            currBuffer[1].copyTo(ccBuffer[1]);
                            ccBuffer0[1].copyTo(ccBuffer[2]);
                            ccBuffer0[0].copyTo(ccBuffer[3]);
                            GraphicsPath ccPath = new GraphicsPath();
                            ccPath.addPolygonF(ccBuffer);
                            topShape.renderScaled(ccPath, 0.6666667F);
                            labelDataPoint.getOutline().addPath(ccPath);
                        }
                        else
                        {
                            currBuffer2[0].copyTo(ccBuffer[0]);
                            currBuffer2[1].copyTo(ccBuffer[1]);
                            ccBuffer0[1].copyTo(ccBuffer[2]);
                            ccBuffer0[0].copyTo(ccBuffer[3]);
                            GraphicsPath ccPath = new GraphicsPath();
                            ccPath.addPolygonF(ccBuffer);
                            topShape.renderScaled(ccPath, 0.6666667F);
                            labelDataPoint.getOutline().addPath(ccPath);
                        }
                    }
                }
                else if (!chartSettings.getBackWallImpl().isCrossesAtMax())
                {
                }
            }

            // Side caps: for each series a quad joins the previous list's pair to its own pair,
            // scaled 0.5.
            for (int c = 1; c < basePoints.size(); c++)
            {
                DataPoint3 labelDataPoint = plArray[c - 1];
                ThemedShapeState cTopShape = labelDataPoint.getShapeState();

                IList cPrevious = (IList)basePoints.get_Item(c - 1);
                IList cCurrent = (IList)basePoints.get_Item(c);
                PointF[] ccBuffer1;
                PointF[] ccBuffer2;
                // Angles up to 180 cap at the last category and larger angles at the first.
                if (chartSettings.getRotationAngle() <= 180)
                {
                    ccBuffer1 = (PointF[])cPrevious.get_Item(cPrevious.size() - 1);
                    ccBuffer2 = (PointF[])cCurrent.get_Item(cCurrent.size() - 1);
                }
                else
                {
                    ccBuffer1 = (PointF[])cPrevious.get_Item(0);
                    ccBuffer2 = (PointF[])cCurrent.get_Item(0);
                }

                GraphicsPath pth = new GraphicsPath();
                pth.addPolygonF(new PointF[] { ccBuffer1[0], ccBuffer1[1], ccBuffer2[1], ccBuffer2[0] });
                cTopShape.renderScaled(pth, 0.5F);
                labelDataPoint.getOutline().addPath(pth);
            }

            // Band faces: the previous list's chosen points forward and this list's reversed,
            // using the second points for angles in (90,270] or above 360 and the first points
            // otherwise.
            for (int c = 1; c < basePoints.size(); c++)
            {
                DataPoint3 labelDataPoint = plArray[c - 1];
                ThemedShapeState cTopShape = labelDataPoint.getShapeState();

                IList cPrevious = (IList)basePoints.get_Item(c - 1);
                IList cCurrent = (IList)basePoints.get_Item(c);

                // The array is sized from the current list and filled from the previous one, so
                // both lists must be the same length.
                int cLength = cCurrent.size() * 2;
                PointF[] ccBuffer3 = (PointF[])ArrayHelper.asArray(
                    ArrayHelper.createInstance(TypeHelper.fromClass(PointF.class), cLength));
                for (int d = 0; d < cPrevious.size(); d++)
                {
                    PointF[] ccBuffer1 = (PointF[])cPrevious.get_Item(d);
                    PointF[] ccBuffer2 = (PointF[])cCurrent.get_Item(d);

                    if (chartSettings.getRotationAngle() > 90
                        && chartSettings.getRotationAngle() != 360
                        && (chartSettings.getRotationAngle() <= 270
                        || chartSettings.getRotationAngle() >= 360))
                    {
                        ccBuffer1[1].copyTo(ccBuffer3[d]);
                        ccBuffer2[1].copyTo(ccBuffer3[cLength - d - 1]);
                    }
                    else
                    {
                        ccBuffer1[0].copyTo(ccBuffer3[d]);
                        ccBuffer2[0].copyTo(ccBuffer3[cLength - d - 1]);
                    }
                }

                GraphicsPath pth = new GraphicsPath();
                pth.addPolygonF(ccBuffer3);
                cTopShape.renderWith(pth);
                labelDataPoint.getOutline().addPath(pth);
            }
        }
    }

    /**
     * Returns true when series1's first points have strictly smaller y than series0's at both
     * position−1 and position; equal or mixed order gives false. Example: y 100 and 120 against
     * 150 and 140 gives true.
     */
    private static boolean isOrderedBelow(IList series1, IList series0,
        int position)
    {
        PointF pntF =
            ((PointF[])series1.get_Item(position - 1))[0].copy();
        PointF pntT =
            ((PointF[])series1.get_Item(position))[0].copy();
        PointF pntFBase =
            ((PointF[])series0.get_Item(position - 1))[0].copy();
        PointF pntTBase =
            ((PointF[])series0.get_Item(position))[0].copy();

        if (pntF.getY() < pntFBase.getY() && pntT.getY() < pntTBase.getY())
        {
            return true;
        }
        return false;
    }

    /**
     * Intersects series1 with series0 over the step ending at position, first on the first points
     * and then on the second points, and stores both crossings as a new two-point array in
     * seriesBuffer[0]. Only the first-point test decides the result, so the second stored point
     * may be the (0,0) fallback or a line crossing outside the step.
     */
    private static boolean untangleCrossing(IList series1, IList series0,
        int position, PointF[][] seriesBuffer)
    {
        PointF pntF =
            ((PointF[])series1.get_Item(position - 1))[0].copy();
        PointF pntT =
            ((PointF[])series1.get_Item(position))[0].copy();
        PointF pntFBase =
            ((PointF[])series0.get_Item(position - 1))[0].copy();
        PointF pntTBase =
            ((PointF[])series0.get_Item(position))[0].copy();

        PointF pnt0 = new PointF();
        PointF pnt1 = new PointF();

        PointF[] ccPnt0Buffer = { pnt0 };
        boolean toUntangle = segmentsIntersect(pntF.copy(),
            pntT.copy(), pntFBase.copy(), pntTBase.copy(), ccPnt0Buffer);
        ccPnt0Buffer[0].copyTo(pnt0);

        ((PointF[])series1.get_Item(position - 1))[1].copyTo(pntF);
        ((PointF[])series1.get_Item(position))[1].copyTo(pntT);
        ((PointF[])series0.get_Item(position - 1))[1].copyTo(pntFBase);
        ((PointF[])series0.get_Item(position))[1].copyTo(pntTBase);

        // pntF through pntTBase were overwritten just above with the second points of the same
        // four pairs, reusing the scratch copies.
        PointF[] ccPnt1Buffer = { pnt1 };
        segmentsIntersect(pntF.copy(), pntT.copy(), pntFBase.copy(), pntTBase.copy(), ccPnt1Buffer);
        ccPnt1Buffer[0].copyTo(pnt1);
        seriesBuffer[0] = (PointF[])ArrayHelper.asArray(
            ArrayHelper.createInstance(TypeHelper.fromClass(PointF.class), 2));
        pnt0.copyTo(seriesBuffer[0][0]);
        pnt1.copyTo(seriesBuffer[0][1]);
        return toUntangle;
    }

    /**
     * There are no fields, so copying does nothing; cloneInstance and CloneTo still route through
     * it.
     */
    public void copyInto(BezierChartRenderer renderer)
    {
    }

    /**
     * Returns a new instance after passing it through copyInto.
     */
    public BezierChartRenderer cloneInstance()
    {
        BezierChartRenderer copy = new BezierChartRenderer();
        copyInto(copy);
        return copy;
    }

    public Object clone()
    {
        return cloneInstance();
    }

    /**
     * With no state to compare, any two instances are equal.
     */
    private boolean isEqualTo(BezierChartRenderer other)
    {
        return true;
    }

    /**
     * Null gives false, the same reference true, any other BezierChartRenderer true through
     * isEqualTo, and every other type false.
     */
    public boolean equals(Object o)
    {
        if (ObjectHelper.referenceEquals(null, o))
        {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, o))
        {
            return true;
        }
        if (!(o instanceof BezierChartRenderer))
        {
            return false;
        }
        return isEqualTo((BezierChartRenderer)o);
    }

    /**
     * Calls equals on first, so a null first argument throws NullPointerException while a null
     * second gives false.
     */
    public static boolean areEqual(BezierChartRenderer first, BezierChartRenderer second)
    {
        return first.equals(second);
    }

    /**
     * Same result as clone: a fresh instance from cloneInstance.
     */
    public Object Clone()
    {
        return cloneInstance();
    }

    /**
     * Casts o to BezierChartRenderer, so an object of another type throws ClassCastException; the
     * copy itself changes nothing.
     */
    public void CloneTo(Object o)
    {
        copyInto((BezierChartRenderer)o);
    }
}
