package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.util.util.system.system.system.lang.util.Int32Boxing;

/**
 * Holds no instance state: every layout and drawing routine is static and works only on its
 * arguments. The instance members only support copying and equality.
 */
class SeriesLayoutHelper extends ChartComponent
{
    /**
     * Lazily cached Class object for PointF, shared by every method that allocates a PointF array
     * through AbstractArray.createArray. Each reader checks it for null and, if it is null, stores
     * PointF's class itself, so concurrent first calls only repeat the same assignment. It is
     * never reset.
     */
    static Class pointArrayClass;

    public SeriesLayoutHelper()
    {
    }

    /**
     * Lays out one unstacked series on a category scale and draws it immediately. axis is the
     * pixel y of the axis line: empty points drop to it and the fill closes against it. maxValue
     * is subtracted from every point value before scaling. originSeriesCount is both the number of
     * points read and the number of category slots. Returns the label entries that
     * emitSeriesSegments collects, one Object[4] per drawn point.
     */
    static ArrayList buildSeriesPoints(Renderer renderer, Chart chart, ChartSeries chartSeries, IntRect plotArea, float axis, double maxValue, int originSeriesCount)
    {
        ArrayList segments = new ArrayList();
        // With fewer than two points there is no span to fill, so an empty list comes back and
        // nothing is drawn, not even error bars.
        if (originSeriesCount < 2)
        {
            return segments;
        }

        LinearAxisScale categoryAxis;
        LinearAxisScale valueAxis;
        // Visibility state 1 takes the pair of scales returned by getChartAreaInternal and
        // getTitleAreaInternal; any other value takes the pair from getPlotAreaInternal and
        // getLegendAreaInternal. The first of each pair sets horizontal positions and the second
        // sets vertical positions.
        if (chartSeries.getVisibilityState() == 1)
        {
            categoryAxis = chart.getChartAreaInternal();
            valueAxis = chart.getTitleAreaInternal();
        }
        else
        {
            categoryAxis = chart.getPlotAreaInternal();
            valueAxis = chart.getLegendAreaInternal();
        }

        // When the category scale reports axis type 2, x positions come from parsed category
        // values instead of the point index, and buildSeriesPointsByValue does the whole job. The
        // plot rectangle is copied before being handed on, and maxValue is narrowed to float.
        if (categoryAxis.getAxisType() == 2)
        {
            return buildSeriesPointsByValue(renderer, chart, chartSeries, plotArea.copy(), axis, (float) maxValue);
        }

        chart.getSeriesInternal().size();
        // On a logarithmic value scale the scale bounds and maxValue all pass through
        // ChartRenderHelper.roundValue first, so the three numbers that enter the y formula are
        // treated alike. On a linear scale they are used as given.
        double maxValueDouble = valueAxis.isLogarithmic() ? ChartRenderHelper.roundValue(valueAxis.getMaximum()) : valueAxis.getMaximum();
        double minValueDouble = valueAxis.isLogarithmic() ? ChartRenderHelper.roundValue(valueAxis.getMinimum()) : valueAxis.getMinimum();
        double valueDouble = valueAxis.isLogarithmic() ? ChartRenderHelper.roundValue(maxValue) : maxValue;
        boolean autoScale = chartSeries.isAutoScale();
        TrendlineType trendlineType = chartSeries.getTrendline();
        int intervals;
        // intervals is the number of gaps the plot width is split into. When neither crossBetween
        // nor a bar offset applies, points sit on the gridlines and there are count - 1 gaps,
        // clamped to 1 so that a single slot cannot lead to a division by zero. Otherwise each
        // point takes a full slot and there are count gaps.
        if (!categoryAxis.isCrossBetween() && !chart.hasBarOffset())
        {
            intervals = originSeriesCount - 1;
            if (intervals == 0)
            {
                intervals = 1;
            }
        }
        else
        {
            intervals = originSeriesCount;
        }

        // Example: a width of 400 and 5 points without crossBetween give 4 intervals and a step of
        // 100. With crossBetween or a bar offset they give 5 intervals and a step of 80.
        double step = (double) plotArea.getWidth() / intervals;
        ArrayList groups = new ArrayList();
        chartSeries.indexInPoints();
        ArrayList points = new ArrayList();
        // Points are fetched by index from this series' own point collection. A null or empty
        // result is handled per slot below rather than skipped, so the slot count stays fixed.
        Points seriesPoints = chartSeries.getPoints();

        for (int i = 0; i < originSeriesCount; i++)
        {
            DataPoint2 dataPoint = seriesPoints.getPoint(i);
            // Every offset is shifted by one pixel. Continuing the example, point 2 gets an offset
            // of 100 * 2 + 1 = 201 without crossBetween. With crossBetween it gets 80 * 2 + 1 + 40
            // = 201, where the extra half step centres the point in its slot.
            double offset = (float) step * i + 1.0F;
            if (categoryAxis.isCrossBetween() || chart.hasBarOffset())
            {
                offset += (float) (step / 2.0);
            }

            double x;
            // A reversed category scale measures the same offset from the right edge, so point 0
            // ends up at the right and x falls as i grows.
            if (categoryAxis.isReversed())
            {
                x = plotArea.getLeft() + plotArea.getWidth() - offset;
            }
            else
            {
                x = plotArea.getLeft() + offset;
            }

            // A null or empty point is not left out. It becomes a point on the axis line, so the
            // filled outline stays continuous and every category keeps exactly one entry in the
            // list.
            if (dataPoint != null && !dataPoint.isEmpty())
            {
                double base = axis;
                double value = dataPoint.getValue();
                // The pixel distance from the axis line is the value's excess over maxValue, taken
                // as a fraction of the scale range and multiplied by the plot height. Example:
                // value 30, maxValue 10, a scale of 0..50 and a height of 200 give 20 / 50 * 200 =
                // 80 pixels. Screen y grows downward, so a normal scale subtracts this from the
                // axis line and a reversed scale adds it.
                double delta = (value - valueDouble) / (maxValueDouble - minValueDouble) * plotArea.getHeight();
                double y;
                if (!valueAxis.isReversed())
                {
                    y = base - delta;
                }
                else
                {
                    y = base + delta;
                }

                PointF pointF = new PointF((float) x, (float) y);
                // Points are kept ordered by x rather than by index. This changes the order when
                // the category scale is reversed, because x then falls as i rises.
                addPointSorted(pointF.copy(), points);
                // Error bars are optional. When the series has them, each drawn point registers
                // one bar through addBar, passing a copy of its pixel position and its pixel
                // lengths above and below.
                WaveData errorBarSettings = chartSeries.getErrorBars();
                double plus = 0.0;
                double minus = 0.0;
                float plusLength = 0.0F;
                float minusLength = 0.0F;
                if (errorBarSettings != null)
                {
                    // Value type 0 reads per-point amounts from the plus and minus lists and uses
                    // 0 where a list is shorter than the point index. Type 1 uses the single
                    // getValue for both directions. Type 2 treats getValue as a percentage of the
                    // point's absolute value. Any other type leaves both amounts at 0, so a
                    // zero-length bar is still registered.
                    switch (errorBarSettings.getValueType())
                    {
                        case 0:
                        {
                            double amount = 0.0;
                            // A failing conversion is swallowed and leaves amount at its previous
                            // value. For the plus read that value is 0; for the minus read it is
                            // the plus amount, because amount is not reset between the two reads.
                            try
                            {
                                amount = errorBarSettings.getPlusValues().size() > i ? TypeConverter.toDouble(errorBarSettings.getPlusValues().get_Item(i)) : 0.0;
                            }
                            catch (Exception ex)
                            {
                                ResourceUtil.ignoreException(ex);
                            }
                            plus = amount;
                            try
                            {
                                amount = errorBarSettings.getMinusValues().size() > i ? TypeConverter.toDouble(errorBarSettings.getMinusValues().get_Item(i)) : 0.0;
                            }
                            catch (Exception ex)
                            {
                                ResourceUtil.ignoreException(ex);
                            }
                            minus = amount;
                            break;
                        }
                        case 1:
                            plus = errorBarSettings.getValue();
                            minus = plus;
                            break;
                        case 2:
                            // Example: getValue 10 with a point value of -40 gives 10 * 40 / 100 =
                            // 4 in both directions.
                            plus = errorBarSettings.getValue() * MathUtil2.abs(value) / 100.0;
                            minus = plus;
                            break;
                        default:
                            break;
                    }

                    // Amounts are converted to pixels with the same range and height as the point
                    // itself. On a 0..50 scale that is 200 pixels tall, an amount of 4 becomes 16
                    // pixels.
                    plusLength = (float) plus / (float) (maxValueDouble - minValueDouble) * plotArea.getHeight();
                    minusLength = (float) minus / (float) (maxValueDouble - minValueDouble) * plotArea.getHeight();
                    errorBarSettings.addBar(pointF.copy(), plusLength, minusLength);
                }
            }
            else
            {
                // Empty points sit on the axis and register no error bar.
                addPointSorted(new PointF((float) x, axis).copy(), points);
            }
        }

        // All points form one group. emitSeriesSegments accepts a list of groups and fills each
        // group that has at least two points on its own.
        groups.addItem(points);
        // Drawing happens here, before the method returns. The fill, the outline and any drop
        // lines are rendered, and label entries are appended to segments, which is then returned.
        emitSeriesSegments(renderer, chartSeries, groups, axis, autoScale, trendlineType, segments, categoryAxis);
        return segments;
    }

    /**
     * Variant of buildSeriesPoints for a category scale of axis type 2. It reads one point for
     * each entry of the converted X or Y value list, chosen by the same visibility state as the
     * scales. Each x comes from the parsed category value rather than the index. It has no minimum
     * point count, and it does not round logarithmic bounds.
     */
    private static ArrayList buildSeriesPointsByValue(Renderer renderer, Chart chart, ChartSeries chartSeries, IntRect chartRect, float axis, float maxValue)
    {
        ArrayList segments = new ArrayList();
        int visibilityState = chartSeries.getVisibilityState();
        chart.getSeriesInternal().size();
        LinearAxisScale categoryAxis;
        LinearAxisScale valueAxis;
        ArrayList categories;
        if (visibilityState == 1)
        {
            categoryAxis = chart.getChartAreaInternal();
            valueAxis = chart.getTitleAreaInternal();
            // convertItems turns the collection's X values into the category list, which sets both
            // the loop count and the positions. Visibility state 1 uses the X values and every
            // other state uses the Y values.
            categories = AxisLayout.convertItems(chart.getSeriesInternal().getXValues(), chart.isDirty());
        }
        else
        {
            categoryAxis = chart.getPlotAreaInternal();
            valueAxis = chart.getLegendAreaInternal();
            categories = AxisLayout.convertItems(chart.getSeriesInternal().getYValues(), chart.isDirty());
        }

        double minimum = valueAxis.getMinimum();
        double maximum = valueAxis.getMaximum();
        boolean autoScale = chartSeries.isAutoScale();
        TrendlineType trendline = chartSeries.getTrendline();
        int count = categories.size();
        // The base unit and the scale bounds, truncated to int, feed Interpolator.countUnits. That
        // call gives how many base units separate two values, and these counts take the place of
        // point indexes in the spacing.
        int baseUnit = categoryAxis.getBaseUnit();
        int minUnit = (int) categoryAxis.getMinimum();
        int maxUnit = (int) categoryAxis.getMaximum();
        int intervals;
        if (!categoryAxis.isCrossBetween() && !chart.hasBarOffset())
        {
            // Without crossBetween or a bar offset, the unit count from minimum to maximum is the
            // interval count, clamped to at least 1. Otherwise one extra slot is added so that
            // points can be centred.
            intervals = Interpolator.countUnits(baseUnit, maxUnit, minUnit, chart.isDirty());
            if (intervals == 0)
            {
                intervals = 1;
            }
        }
        else
        {
            intervals = Interpolator.countUnits(baseUnit, maxUnit, minUnit, chart.isDirty()) + 1;
        }

        // The step is the rectangle width divided by the interval count, so one base unit of
        // category value spans one step.
        double step = (double) chartRect.getWidth() / intervals;
        ArrayList groups = new ArrayList();
        chartSeries.indexInPoints();
        ArrayList points = new ArrayList();
        for (int i = 0; i < count; i++)
        {
            DataPoint2 dataPoint = chartSeries.getPoints().getPoint(i);
            // Each category text is parsed as a number and normalised to the base unit. Its
            // distance from the scale minimum in base units, times the step, is the x offset.
            // Example: a step of 20 and a category 3 units past the minimum give an offset of 60,
            // or 70 with crossBetween. Unlike the index-based builders, no extra pixel is added.
            int unitValue = Interpolator.normalizeValue(baseUnit, NumberParser.parse(categories.get_Item(i).toString()), chart.isDirty());
            float offset = (float) (step * Interpolator.countUnits(baseUnit, unitValue, minUnit, chart.isDirty()));
            float nextOffset = (float) (step * Interpolator.countUnits(baseUnit,
                    Interpolator.nextUnitValue(categoryAxis.getBaseUnit(), categoryAxis.getMajorUnit(), (int) categoryAxis.getMajorTimeUnit(), unitValue, chart.isDirty()), unitValue,
                    chart.isDirty()));
            if (categoryAxis.isCrossBetween() || chart.hasBarOffset())
            {
                offset += (float) (step / 2.0);
            }

            float x;
            if (categoryAxis.isReversed())
            {
                x = chartRect.getLeft() + chartRect.getWidth() - offset;
            }
            else
            {
                x = chartRect.getLeft() + offset;
            }

            if (dataPoint != null && !dataPoint.isEmpty())
            {
                float base = axis;
                float value = (float) dataPoint.getValue();
                // This is the same scaling as in buildSeriesPoints, but done in float arithmetic
                // against the raw scale bounds: the value's excess over maxValue, divided by the
                // range and multiplied by the rectangle height.
                float delta = (value - maxValue) / (float) (maximum - minimum) * chartRect.getHeight();
                float y;
                if (!valueAxis.isReversed())
                {
                    y = base - delta;
                }
                else
                {
                    y = base + delta;
                }

                PointF pointF = new PointF(x, y);
                addPointSorted(pointF.copy(), points);
                WaveData errorBarSettings = chartSeries.getErrorBars();
                double plus = 0.0;
                double minus = 0.0;
                float plusLength = 0.0F;
                float minusLength = 0.0F;
                if (errorBarSettings != null)
                {
                    switch (errorBarSettings.getValueType())
                    {
                        case 0:
                        {
                            double amount = 0.0;
                            try
                            {
                                amount = errorBarSettings.getPlusValues().size() > i ? TypeConverter.toDouble(errorBarSettings.getPlusValues().get_Item(i)) : 0.0;
                            }
                            catch (Exception ex)
                            {
                                ResourceUtil.ignoreException(ex);
                            }
                            plus = amount;
                            try
                            {
                                amount = errorBarSettings.getMinusValues().size() > i ? TypeConverter.toDouble(errorBarSettings.getMinusValues().get_Item(i)) : 0.0;
                            }
                            catch (Exception ex)
                            {
                                ResourceUtil.ignoreException(ex);
                            }
                            minus = amount;
                            break;
                        }
                        case 1:
                            plus = errorBarSettings.getValue();
                            minus = plus;
                            break;
                        case 2:
                            // Type 2 uses the float absolute value here; otherwise the amounts are
                            // worked out exactly as in buildSeriesPoints.
                            plus = errorBarSettings.getValue() * MathUtil2.absSingle(value) / 100.0;
                            minus = plus;
                            break;
                        default:
                            break;
                    }

                    // The lengths read the scale bounds again instead of using the locals captured
                    // earlier, which gives the same range.
                    plusLength = (float) plus / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * chartRect.getHeight();
                    minusLength = (float) minus / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * chartRect.getHeight();
                    errorBarSettings.addBar(pointF.copy(), plusLength, minusLength);
                }
            }
            else
            {
                // An empty point drops to the axis line at its category's x, as in the index-based
                // builder.
                addPointSorted(new PointF(x, axis).copy(), points);
            }
        }

        groups.addItem(points);
        emitSeriesSegments(renderer, chartSeries, groups, axis, autoScale, trendline, segments, categoryAxis);
        return segments;
    }

    /**
     * Lays out one series of a stacked group together with the series directly beneath it, and
     * draws only the top one, as a band over the lower layer. baseline is the pixel y given to
     * empty points in the lowest layer. seriesCount is both the number of points per layer and the
     * number of category slots. Returns the label entries collected by emitLayerSegments.
     */
    static ArrayList buildStackedPoints(Renderer renderer, Chart chart, ChartSeries chartSeries, IntRect plotArea, float baseline, int seriesCount)
    {
        ArrayList segments = new ArrayList();
        if (seriesCount < 2)
        {
            return segments;
        }

        int visibilityState = chartSeries.getVisibilityState();
        // Grouping type 1 is the filter passed to every BubblePointCollection lookup here.
        // Positions and the series below are therefore counted only among series that match it
        // under the same visibility state.
        int groupingType = 1;
        LinearAxisScale categoryAxis;
        LinearAxisScale valueAxis;
        if (visibilityState == 1)
        {
            categoryAxis = chart.getChartAreaInternal();
            valueAxis = chart.getTitleAreaInternal();
        }
        else
        {
            categoryAxis = chart.getPlotAreaInternal();
            valueAxis = chart.getLegendAreaInternal();
        }

        // Axis type 2 is handed to buildStackedPointsAlt. That method receives the visibility
        // state instead of seriesCount and takes its point count from the category list.
        if (categoryAxis.getAxisType() == 2)
        {
            return buildStackedPointsAlt(renderer, chart, chartSeries, plotArea.copy(), baseline, visibilityState);
        }

        float zeroLine;
        // zeroLine is the pixel y of value 0, lying maximum / (maximum - minimum) of the height
        // below the top. Example: top 50, a scale of -20..80 and height 200 give 50 + 80 / 100 *
        // 200 = 210. A reversed scale measures the same distance up from the bottom.
        if (!valueAxis.isReversed())
        {
            zeroLine = plotArea.getTop() + (float) valueAxis.getMaximum() / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * plotArea.getHeight();
        }
        else
        {
            zeroLine = plotArea.getBottom() - (float) valueAxis.getMaximum() / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * plotArea.getHeight();
        }

        BubblePointCollection bubblePointCollection = chart.getSeriesInternal();
        bubblePointCollection.size();
        valueAxis.getMinimum();
        valueAxis.getMaximum();
        boolean autoScale = chartSeries.isAutoScale();
        TrendlineType trendline = chartSeries.getTrendline();
        int intervals;
        // The interval rule is the same as in buildSeriesPoints: count - 1 gaps, at least 1, when
        // points sit on gridlines, and count gaps when slots are centred.
        if (!categoryAxis.isCrossBetween() && !chart.hasBarOffset())
        {
            intervals = seriesCount - 1;
            if (intervals == 0)
            {
                intervals = 1;
            }
        }
        else
        {
            intervals = seriesCount;
        }

        double step = (double) plotArea.getWidth() / intervals;
        ArrayList layers = new ArrayList();
        // filteredPoints is the ordered list of series that pass the filter. A series' index in it
        // is its stacking position, and the series before it supply the running total.
        IList filteredPoints = bubblePointCollection.getFilteredPoints(visibilityState, new int[]{groupingType});
        ArrayList stack = new ArrayList();
        // stack ends up holding one or two series: the series at the previous filtered position,
        // if there is one, then chartSeries. The lower series is laid out first, so its points
        // already exist when the upper layer needs them for empty categories.
        int position = bubblePointCollection.indexOfPoint(chartSeries, visibilityState, new int[]{groupingType});
        ChartSeries previousSeries = null;
        if (position > 0)
        {
            previousSeries = bubblePointCollection.getFilteredPointAt(position - 1, visibilityState, new int[]{groupingType});
        }

        if (previousSeries != null)
        {
            stack.addItem(previousSeries);
        }

        stack.addItem(chartSeries);
        // layers collects one point list per stack entry, in the same order as stack.
        // emitLayerSegments relies on that order to pair each series with its points and to find
        // the layer below.
        for (int i = 0; i < stack.size(); i++)
        {
            ChartSeries layerSeries = (ChartSeries) stack.get_Item(i);
            int layerPosition = bubblePointCollection.indexOfPoint(layerSeries, visibilityState, new int[]{groupingType});
            int index = layerSeries.indexInPoints();
            ArrayList layerPoints = new ArrayList();
            // indexInPoints picks the collection entry whose points are read for this layer.
            Points pointAt = bubblePointCollection.getPointAt(index).getPoints();
            for (int j = 0; j < seriesCount; j++)
            {
                DataPoint2 dataPoint = pointAt.getPoint(j);
                // x follows the same rule as in buildSeriesPoints, including the one-pixel shift
                // and the half-step centring.
                double offset = (float) step * j + 1.0F;
                if (categoryAxis.isCrossBetween() || chart.hasBarOffset())
                {
                    offset += (float) (step / 2.0);
                }

                double x;
                if (categoryAxis.isReversed())
                {
                    x = plotArea.getLeft() + plotArea.getWidth() - offset;
                }
                else
                {
                    x = plotArea.getLeft() + offset;
                }

                if (dataPoint == null || dataPoint.isEmpty())
                {
                    PointF pointF = new PointF((float) x, baseline);
                    // take the position from the nearest lower layer that has a point here
                    for (int k = i; k > 0; k--)
                    {
                        if (((ArrayList) layers.get_Item(k - 1)).get_Item(j) != null)
                        {
                            ((PointF) ((ArrayList) layers.get_Item(k - 1)).get_Item(j)).copyTo(pointF);
                            break;
                        }
                    }

                    // The lowest layer has nothing below it, so any copied position is dropped and
                    // the point stays on the baseline.
                    if (i == 0)
                    {
                        pointF = new PointF((float) x, baseline);
                    }

                    addPointSorted(pointF.copy(), layerPoints);
                }
                else
                {
                    double value = dataPoint.getValue();
                    // total is the stacked value at this category: this series' value plus the
                    // signed values of every filtered series before it, skipping series with no
                    // point there. Example: 3 and 4 below and 5 here give 12. A point that exists
                    // but is flagged empty below still adds its value.
                    double total = value;
                    for (int k = 0; k < layerPosition; k++)
                    {
                        DataPoint2 below = ((ChartSeries) filteredPoints.get_Item(k)).getPoints().getPoint(j);
                        if (below != null)
                        {
                            total += below.getValue();
                        }
                    }

                    // The height uses the absolute total, and the sign decides the direction from
                    // zeroLine. On a normal scale a positive total goes up (smaller y) and zero or
                    // a negative total goes down; a reversed scale flips both. Example: a total of
                    // 12 on a -20..80 scale 200 pixels tall is 24 pixels, so y = 210 - 24 = 186.
                    float height = (float) MathUtil2.abs(total) / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * plotArea.getHeight();
                    float y;
                    if (!valueAxis.isReversed())
                    {
                        if (total <= 0.0)
                        {
                            y = zeroLine + height;
                        }
                        else
                        {
                            y = zeroLine - height;
                        }
                    }
                    else if (total <= 0.0)
                    {
                        y = zeroLine - height;
                    }
                    else
                    {
                        y = zeroLine + height;
                    }

                    PointF pointF = new PointF((float) x, y);
                    addPointSorted(pointF.copy(), layerPoints);
                    // Only the series being laid out registers error bars. The lower layer is
                    // positioned only to close the band underneath it.
                    if (layerSeries.equals(chartSeries))
                    {
                        WaveData errorBarSettings = chartSeries.getErrorBars();
                        double plus = 0.0;
                        double minus = 0.0;
                        float plusLength = 0.0F;
                        float minusLength = 0.0F;
                        if (errorBarSettings != null)
                        {
                            switch (errorBarSettings.getValueType())
                            {
                                case 0:
                                {
                                    double amount = 0.0;
                                    try
                                    {
                                        amount = errorBarSettings.getPlusValues().size() > j ? TypeConverter.toDouble(errorBarSettings.getPlusValues().get_Item(j)) : 0.0;
                                    }
                                    catch (Exception ex)
                                    {
                                        ResourceUtil.ignoreException(ex);
                                    }
                                    plus = amount;
                                    try
                                    {
                                        amount = errorBarSettings.getMinusValues().size() > j ? TypeConverter.toDouble(errorBarSettings.getMinusValues().get_Item(j)) : 0.0;
                                    }
                                    catch (Exception ex)
                                    {
                                        ResourceUtil.ignoreException(ex);
                                    }
                                    minus = amount;
                                    break;
                                }
                                case 1:
                                    plus = errorBarSettings.getValue();
                                    minus = plus;
                                    break;
                                case 2:
                                    plus = errorBarSettings.getValue() * MathUtil2.abs(value) / 100.0;
                                    minus = plus;
                                    break;
                                default:
                                    break;
                            }

                            // Error-bar lengths are divided by the scale range and multiplied by
                            // the plot height, the same factor applied to the absolute stacked
                            // heights.
                            plusLength = (float) plus / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * plotArea.getHeight();
                            minusLength = (float) minus / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * plotArea.getHeight();
                            errorBarSettings.addBar(pointF.copy(), plusLength, minusLength);
                        }
                    }
                }
            }

            // The layer is added only after all its points exist, so the empty-point lookup for
            // the next layer reads a complete list.
            layers.addItem(layerPoints);
        }

        // Only the last entry of layers is filled. The earlier one only shapes the band's lower
        // edge.
        emitLayerSegments(renderer, stack, layers, baseline, autoScale, trendline, segments, categoryAxis);
        return segments;
    }

    /**
     * Axis-type-2 counterpart of buildStackedPoints. Its loop runs over the converted category
     * list instead of a point count, and x comes from each category's parsed value, as in
     * buildSeriesPointsByValue. autoScale and trendline come from the series that getSeriesAt
     * returns for this visibility state and grouping type.
     */
    private static ArrayList buildStackedPointsAlt(Renderer renderer, Chart chart, ChartSeries chartSeries, IntRect plotArea, float baseline, int visibilityState)
    {
        ArrayList segments = new ArrayList();
        int groupingType = 1;
        BubblePointCollection bubblePointCollection = chart.getSeriesInternal();
        bubblePointCollection.size();
        ChartSeries seriesAt = chart.getSeriesInternal().getSeriesAt(visibilityState, groupingType);
        // When no series matches this visibility state and grouping type, an empty list comes back
        // before anything is computed or drawn.
        if (seriesAt == null)
        {
            return segments;
        }

        LinearAxisScale categoryAxis;
        LinearAxisScale valueAxis;
        ArrayList categories;
        if (visibilityState == 1)
        {
            categoryAxis = chart.getChartAreaInternal();
            valueAxis = chart.getTitleAreaInternal();
            // Category values come from the collection's X values for visibility state 1 and from
            // its Y values otherwise.
            categories = AxisLayout.convertItems(chart.getSeriesInternal().getXValues(), chart.isDirty());
        }
        else
        {
            categoryAxis = chart.getPlotAreaInternal();
            valueAxis = chart.getLegendAreaInternal();
            categories = AxisLayout.convertItems(chart.getSeriesInternal().getYValues(), chart.isDirty());
        }

        float zeroLine;
        // zeroLine is computed exactly as in buildStackedPoints.
        if (!valueAxis.isReversed())
        {
            zeroLine = plotArea.getTop() + (float) valueAxis.getMaximum() / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * plotArea.getHeight();
        }
        else
        {
            zeroLine = plotArea.getBottom() - (float) valueAxis.getMaximum() / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * plotArea.getHeight();
        }

        valueAxis.getMinimum();
        valueAxis.getMaximum();
        boolean autoScale = seriesAt.isAutoScale();
        TrendlineType trendline = seriesAt.getTrendline();
        int count = categories.size();
        int baseUnit = categoryAxis.getBaseUnit();
        int minUnit = (int) categoryAxis.getMinimum();
        int maxUnit = (int) categoryAxis.getMaximum();
        int intervals;
        if (!categoryAxis.isCrossBetween() && !chart.hasBarOffset())
        {
            intervals = Interpolator.countUnits(baseUnit, maxUnit, minUnit, chart.isDirty());
            if (intervals == 0)
            {
                intervals = 1;
            }
        }
        else
        {
            // Centred slots add one interval beyond the unit count, as in
            // buildSeriesPointsByValue.
            intervals = Interpolator.countUnits(baseUnit, maxUnit, minUnit, chart.isDirty()) + 1;
        }

        double step = (double) plotArea.getWidth() / intervals;
        ArrayList layers = new ArrayList();
        IList filteredPoints = bubblePointCollection.getFilteredPoints(visibilityState, new int[]{groupingType});
        ArrayList stack = new ArrayList();
        int position = bubblePointCollection.indexOfPoint(chartSeries, visibilityState, new int[]{groupingType});
        ChartSeries previousSeries = null;
        if (position > 0)
        {
            previousSeries = bubblePointCollection.getFilteredPointAt(position - 1, visibilityState, new int[]{groupingType});
        }

        if (previousSeries != null)
        {
            stack.addItem(previousSeries);
        }

        stack.addItem(chartSeries);
        for (int i = 0; i < stack.size(); i++)
        {
            ChartSeries layerSeries = (ChartSeries) stack.get_Item(i);
            int layerPosition = bubblePointCollection.indexOfPoint(layerSeries, visibilityState, new int[]{groupingType});
            int index = layerSeries.indexInPoints();
            ArrayList layerPoints = new ArrayList();
            for (int j = 0; j < count; j++)
            {
                DataPoint2 dataPoint = bubblePointCollection.getPointAt(index).getPoints().getPoint(j);
                int unitValue = Interpolator.normalizeValue(baseUnit, NumberParser.parse(categories.get_Item(j).toString()), chart.isDirty());
                // No one-pixel shift is applied here. The offset is the step times the base units
                // between the normalised category value and the scale minimum, plus half a step
                // when slots are centred.
                float offset = (float) (step * Interpolator.countUnits(baseUnit, unitValue, minUnit, chart.isDirty()));
                float nextOffset = (float) (step * Interpolator.countUnits(baseUnit,
                        Interpolator.nextUnitValue(categoryAxis.getBaseUnit(), categoryAxis.getMajorUnit(), (int) categoryAxis.getMajorTimeUnit(), unitValue, chart.isDirty()), unitValue,
                        chart.isDirty()));
                if (categoryAxis.isCrossBetween() || chart.hasBarOffset())
                {
                    offset += (float) (step / 2.0);
                }

                float x;
                if (categoryAxis.isReversed())
                {
                    x = plotArea.getLeft() + plotArea.getWidth() - offset;
                }
                else
                {
                    x = plotArea.getLeft() + offset;
                }

                // Empty points follow the same lower-layer rule as in buildStackedPoints.
                if (dataPoint == null || dataPoint.isEmpty())
                {
                    PointF pointF = new PointF(x, baseline);
                    for (int k = i; k > 0; k--)
                    {
                        if (((ArrayList) layers.get_Item(k - 1)).get_Item(j) != null)
                        {
                            ((PointF) ((ArrayList) layers.get_Item(k - 1)).get_Item(j)).copyTo(pointF);
                            break;
                        }
                    }

                    if (i == 0)
                    {
                        pointF = new PointF(x, baseline);
                    }

                    addPointSorted(pointF.copy(), layerPoints);
                }
                else
                {
                    // Stacked totals use the signed values of earlier filtered series at this
                    // category index, as in buildStackedPoints.
                    double value = dataPoint.getValue();
                    double total = value;
                    for (int k = 0; k < layerPosition; k++)
                    {
                        DataPoint2 below = ((ChartSeries) filteredPoints.get_Item(k)).getPoints().getPoint(j);
                        if (below != null)
                        {
                            total += below.getValue();
                        }
                    }

                    float height = (float) MathUtil2.abs(total) / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * plotArea.getHeight();
                    float y;
                    if (!valueAxis.isReversed())
                    {
                        if (total <= 0.0)
                        {
                            y = zeroLine + height;
                        }
                        else
                        {
                            y = zeroLine - height;
                        }
                    }
                    else if (total <= 0.0)
                    {
                        y = zeroLine - height;
                    }
                    else
                    {
                        y = zeroLine + height;
                    }

                    PointF pointF = new PointF(x, y);
                    // The layer's list is sorted by x, as in every builder.
                    addPointSorted(pointF.copy(), layerPoints);
                    if (layerSeries.equals(chartSeries))
                    {
                        WaveData errorBarSettings = chartSeries.getErrorBars();
                        double plus = 0.0;
                        double minus = 0.0;
                        float plusLength = 0.0F;
                        float minusLength = 0.0F;
                        if (errorBarSettings != null)
                        {
                            switch (errorBarSettings.getValueType())
                            {
                                case 0:
                                {
                                    double amount = 0.0;
                                    try
                                    {
                                        amount = errorBarSettings.getPlusValues().size() > j ? TypeConverter.toDouble(errorBarSettings.getPlusValues().get_Item(j)) : 0.0;
                                    }
                                    catch (Exception ex)
                                    {
                                        ResourceUtil.ignoreException(ex);
                                    }
                                    plus = amount;
                                    try
                                    {
                                        amount = errorBarSettings.getMinusValues().size() > j ? TypeConverter.toDouble(errorBarSettings.getMinusValues().get_Item(j)) : 0.0;
                                    }
                                    catch (Exception ex)
                                    {
                                        ResourceUtil.ignoreException(ex);
                                    }
                                    minus = amount;
                                    break;
                                }
                                case 1:
                                    plus = errorBarSettings.getValue();
                                    minus = plus;
                                    break;
                                case 2:
                                    plus = errorBarSettings.getValue() * MathUtil2.abs(value) / 100.0;
                                    minus = plus;
                                    break;
                                default:
                                    break;
                            }

                            plusLength = (float) plus / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * plotArea.getHeight();
                            minusLength = (float) minus / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * plotArea.getHeight();
                            errorBarSettings.addBar(pointF.copy(), plusLength, minusLength);
                        }
                    }
                }
            }

            layers.addItem(layerPoints);
        }

        // Only the top layer is drawn; the lower one only shapes its bottom edge.
        emitLayerSegments(renderer, stack, layers, baseline, autoScale, trendline, segments, categoryAxis);
        return segments;
    }

    /**
     * Percent-stacked counterpart of buildStackedPoints. The layout is the same, except that
     * filtering uses grouping type 2 and every stacked total and error bar is rescaled to a
     * percentage of the category's absolute sum before it is turned into pixels. With a 0..100
     * scale, a layer reaching the full sum lands at the top of the plot.
     */
    static ArrayList buildPercentPoints(Renderer renderer, Chart chart, ChartSeries chartSeries, IntRect plotArea, float baseline, int seriesCount)
    {
        ArrayList segments = new ArrayList();
        if (seriesCount < 2)
        {
            return segments;
        }

        int visibilityState = chartSeries.getVisibilityState();
        // Grouping type 2 selects which series share the stack and which contribute to the
        // percentage sum.
        int groupingType = 2;
        LinearAxisScale categoryAxis;
        LinearAxisScale valueAxis;
        if (visibilityState == 1)
        {
            categoryAxis = chart.getChartAreaInternal();
            valueAxis = chart.getTitleAreaInternal();
        }
        else
        {
            categoryAxis = chart.getPlotAreaInternal();
            valueAxis = chart.getLegendAreaInternal();
        }

        if (categoryAxis.getAxisType() == 2)
        {
            // Axis type 2 goes to buildPercentPointsAlt with the visibility state, mirroring the
            // stacked dispatch.
            return buildPercentPointsAlt(renderer, chart, chartSeries, plotArea.copy(), baseline, visibilityState);
        }

        float zeroLine;
        if (!valueAxis.isReversed())
        {
            zeroLine = plotArea.getTop() + (float) valueAxis.getMaximum() / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * plotArea.getHeight();
        }
        else
        {
            zeroLine = plotArea.getBottom() - (float) valueAxis.getMaximum() / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * plotArea.getHeight();
        }

        BubblePointCollection bubblePointCollection = chart.getSeriesInternal();
        bubblePointCollection.size();
        valueAxis.getMinimum();
        valueAxis.getMaximum();
        boolean autoScale = chartSeries.isAutoScale();
        TrendlineType trendline = chartSeries.getTrendline();
        int intervals;
        if (!categoryAxis.isCrossBetween() && !chart.hasBarOffset())
        {
            intervals = seriesCount - 1;
            if (intervals == 0)
            {
                intervals = 1;
            }
        }
        else
        {
            intervals = seriesCount;
        }

        double step = (double) plotArea.getWidth() / intervals;
        ArrayList layers = new ArrayList();
        IList filteredPoints = bubblePointCollection.getFilteredPoints(visibilityState, new int[]{groupingType});
        ArrayList stack = new ArrayList();
        // The series' position among the type-2 filtered series decides which series lies directly
        // below it.
        int position = bubblePointCollection.indexOfPoint(chartSeries, visibilityState, new int[]{groupingType});
        ChartSeries previousSeries = null;
        if (position > 0)
        {
            previousSeries = bubblePointCollection.getFilteredPointAt(position - 1, visibilityState, new int[]{groupingType});
        }

        if (previousSeries != null)
        {
            stack.addItem(previousSeries);
        }

        stack.addItem(chartSeries);
        for (int i = 0; i < stack.size(); i++)
        {
            ChartSeries layerSeries = (ChartSeries) stack.get_Item(i);
            int layerPosition = bubblePointCollection.indexOfPoint(layerSeries, visibilityState, new int[]{groupingType});
            int index = layerSeries.indexInPoints();
            ArrayList layerPoints = new ArrayList();
            Points pointAt = bubblePointCollection.getPointAt(index).getPoints();
            for (int j = 0; j < seriesCount; j++)
            {
                DataPoint2 dataPoint = pointAt.getPoint(j);
                double offset = (float) step * j + 1.0F;
                if (categoryAxis.isCrossBetween() || chart.hasBarOffset())
                {
                    offset += (float) (step / 2.0);
                }

                double x;
                if (categoryAxis.isReversed())
                {
                    x = plotArea.getLeft() + plotArea.getWidth() - offset;
                }
                else
                {
                    x = plotArea.getLeft() + offset;
                }

                if (dataPoint == null || dataPoint.isEmpty())
                {
                    PointF pointF = new PointF((float) x, baseline);
                    for (int k = i; k > 0; k--)
                    {
                        if (((ArrayList) layers.get_Item(k - 1)).get_Item(j) != null)
                        {
                            ((PointF) ((ArrayList) layers.get_Item(k - 1)).get_Item(j)).copyTo(pointF);
                            break;
                        }
                    }

                    if (i == 0)
                    {
                        pointF = new PointF((float) x, baseline);
                    }

                    addPointSorted(pointF.copy(), layerPoints);
                }
                else
                {
                    // total is the signed running total, as in the stacked version. sum adds the
                    // absolute values of every filtered series at this category, including series
                    // above this one, so every layer shares the same denominator.
                    double value = dataPoint.getValue();
                    double total = value;
                    double sum = 0.0;
                    for (int k = 0; k < layerPosition; k++)
                    {
                        DataPoint2 below = ((ChartSeries) filteredPoints.get_Item(k)).getPoints().getPoint(j);
                        if (below != null)
                        {
                            total += below.getValue();
                        }
                    }

                    for (int k = 0; k < filteredPoints.size(); k++)
                    {
                        DataPoint2 other = ((ChartSeries) filteredPoints.get_Item(k)).getPoints().getPoint(j);
                        if (other != null)
                        {
                            sum += MathUtil2.abs(other.getValue());
                        }
                    }

                    // The height is |total| as a percentage of sum, then scaled like a plain
                    // value. Example: a total of 30 out of a sum of 60 is 50, which on a 0..100
                    // scale 200 pixels tall is 100 pixels.
                    float height = (float) MathUtil2.abs(total) * 100.0F / (float) sum / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * plotArea.getHeight();
                    float y;
                    if (!valueAxis.isReversed())
                    {
                        if (total <= 0.0)
                        {
                            y = zeroLine + height;
                        }
                        else
                        {
                            y = zeroLine - height;
                        }
                    }
                    else if (total <= 0.0)
                    {
                        y = zeroLine - height;
                    }
                    else
                    {
                        y = zeroLine + height;
                    }

                    PointF pointF = new PointF((float) x, y);
                    addPointSorted(pointF.copy(), layerPoints);
                    if (layerSeries.equals(chartSeries))
                    {
                        WaveData errorBarSettings = chartSeries.getErrorBars();
                        double plus = 0.0;
                        double minus = 0.0;
                        float plusLength = 0.0F;
                        float minusLength = 0.0F;
                        if (errorBarSettings != null)
                        {
                            switch (errorBarSettings.getValueType())
                            {
                                case 0:
                                {
                                    double amount = 0.0;
                                    try
                                    {
                                        amount = errorBarSettings.getPlusValues().size() > j ? TypeConverter.toDouble(errorBarSettings.getPlusValues().get_Item(j)) : 0.0;
                                    }
                                    catch (Exception ex)
                                    {
                                        ResourceUtil.ignoreException(ex);
                                    }
                                    plus = amount;
                                    try
                                    {
                                        amount = errorBarSettings.getMinusValues().size() > j ? TypeConverter.toDouble(errorBarSettings.getMinusValues().get_Item(j)) : 0.0;
                                    }
                                    catch (Exception ex)
                                    {
                                        ResourceUtil.ignoreException(ex);
                                    }
                                    minus = amount;
                                    break;
                                }
                                case 1:
                                    plus = errorBarSettings.getValue();
                                    minus = plus;
                                    break;
                                case 2:
                                    plus = errorBarSettings.getValue() * MathUtil2.abs(value) / 100.0;
                                    minus = plus;
                                    break;
                                default:
                                    break;
                            }

                            // Error amounts are turned into percentages of the same sum before
                            // scaling. An amount of 6 with a sum of 60 is 10 percent, which is 20
                            // pixels on that scale.
                            double scaledMinus = minus * 100.0 / sum;
                            plusLength = (float) (plus * 100.0 / sum) / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * plotArea.getHeight();
                            minusLength = (float) scaledMinus / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * plotArea.getHeight();
                            errorBarSettings.addBar(pointF.copy(), plusLength, minusLength);
                        }
                    }
                }
            }

            layers.addItem(layerPoints);
        }

        // The returned label entries come from the top layer only.
        emitLayerSegments(renderer, stack, layers, baseline, autoScale, trendline, segments, categoryAxis);
        return segments;
    }

    /**
     * Percent counterpart of buildStackedPointsAlt. It places x by parsed category values, filters
     * with grouping type 2, and gives heights and error bars as percentages of the absolute sum at
     * each category.
     */
    private static ArrayList buildPercentPointsAlt(Renderer renderer, Chart chart, ChartSeries chartSeries, IntRect plotArea, float baseline, int visibilityState)
    {
        ArrayList segments = new ArrayList();
        int groupingType = 2;
        BubblePointCollection bubblePointCollection = chart.getSeriesInternal();
        bubblePointCollection.size();
        // Returns an empty list when no series matches this visibility state and grouping type.
        // Otherwise that series supplies autoScale and trendline for the whole drawing.
        ChartSeries seriesAt = chart.getSeriesInternal().getSeriesAt(visibilityState, groupingType);
        if (seriesAt == null)
        {
            return segments;
        }

        LinearAxisScale categoryAxis;
        LinearAxisScale valueAxis;
        ArrayList categories;
        if (visibilityState == 1)
        {
            categoryAxis = chart.getChartAreaInternal();
            valueAxis = chart.getTitleAreaInternal();
            categories = AxisLayout.convertItems(chart.getSeriesInternal().getXValues(), chart.isDirty());
        }
        else
        {
            categoryAxis = chart.getPlotAreaInternal();
            valueAxis = chart.getLegendAreaInternal();
            categories = AxisLayout.convertItems(chart.getSeriesInternal().getYValues(), chart.isDirty());
        }

        float zeroLine;
        if (!valueAxis.isReversed())
        {
            zeroLine = plotArea.getTop() + (float) valueAxis.getMaximum() / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * plotArea.getHeight();
        }
        else
        {
            zeroLine = plotArea.getBottom() - (float) valueAxis.getMaximum() / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * plotArea.getHeight();
        }

        valueAxis.getMinimum();
        valueAxis.getMaximum();
        boolean autoScale = seriesAt.isAutoScale();
        TrendlineType trendline = seriesAt.getTrendline();
        int count = categories.size();
        int baseUnit = categoryAxis.getBaseUnit();
        int minUnit = (int) categoryAxis.getMinimum();
        int maxUnit = (int) categoryAxis.getMaximum();
        int intervals;
        if (!categoryAxis.isCrossBetween() && !chart.hasBarOffset())
        {
            intervals = Interpolator.countUnits(baseUnit, maxUnit, minUnit, chart.isDirty());
            if (intervals == 0)
            {
                intervals = 1;
            }
        }
        else
        {
            intervals = Interpolator.countUnits(baseUnit, maxUnit, minUnit, chart.isDirty()) + 1;
        }

        double step = (double) plotArea.getWidth() / intervals;
        ArrayList layers = new ArrayList();
        IList filteredPoints = bubblePointCollection.getFilteredPoints(visibilityState, new int[]{groupingType});
        ArrayList stack = new ArrayList();
        int position = bubblePointCollection.indexOfPoint(chartSeries, visibilityState, new int[]{groupingType});
        ChartSeries previousSeries = null;
        if (position > 0)
        {
            previousSeries = bubblePointCollection.getFilteredPointAt(position - 1, visibilityState, new int[]{groupingType});
        }

        if (previousSeries != null)
        {
            stack.addItem(previousSeries);
        }

        stack.addItem(chartSeries);
        for (int i = 0; i < stack.size(); i++)
        {
            ChartSeries layerSeries = (ChartSeries) stack.get_Item(i);
            int layerPosition = bubblePointCollection.indexOfPoint(layerSeries, visibilityState, new int[]{groupingType});
            int index = layerSeries.indexInPoints();
            ArrayList layerPoints = new ArrayList();
            for (int j = 0; j < count; j++)
            {
                DataPoint2 dataPoint = bubblePointCollection.getPointAt(index).getPoints().getPoint(j);
                int unitValue = Interpolator.normalizeValue(baseUnit, NumberParser.parse(categories.get_Item(j).toString()), chart.isDirty());
                // The offset counts base units from the truncated scale minimum to the normalised
                // category value.
                float offset = (float) (step * Interpolator.countUnits(baseUnit, unitValue, minUnit, chart.isDirty()));
                float nextOffset = (float) (step * Interpolator.countUnits(baseUnit,
                        Interpolator.nextUnitValue(categoryAxis.getBaseUnit(), categoryAxis.getMajorUnit(), (int) categoryAxis.getMajorTimeUnit(), unitValue, chart.isDirty()), unitValue,
                        chart.isDirty()));
                if (categoryAxis.isCrossBetween() || chart.hasBarOffset())
                {
                    offset += (float) (step / 2.0);
                }

                float x;
                if (categoryAxis.isReversed())
                {
                    x = plotArea.getLeft() + plotArea.getWidth() - offset;
                }
                else
                {
                    x = plotArea.getLeft() + offset;
                }

                if (dataPoint == null || dataPoint.isEmpty())
                {
                    PointF pointF = new PointF(x, baseline);
                    for (int k = i; k > 0; k--)
                    {
                        if (((ArrayList) layers.get_Item(k - 1)).get_Item(j) != null)
                        {
                            ((PointF) ((ArrayList) layers.get_Item(k - 1)).get_Item(j)).copyTo(pointF);
                            break;
                        }
                    }

                    if (i == 0)
                    {
                        pointF = new PointF(x, baseline);
                    }

                    addPointSorted(pointF.copy(), layerPoints);
                }
                else
                {
                    double value = dataPoint.getValue();
                    double total = value;
                    double sum = 0.0;
                    for (int k = 0; k < layerPosition; k++)
                    {
                        DataPoint2 below = ((ChartSeries) filteredPoints.get_Item(k)).getPoints().getPoint(j);
                        if (below != null)
                        {
                            total += below.getValue();
                        }
                    }

                    for (int k = 0; k < filteredPoints.size(); k++)
                    {
                        DataPoint2 other = ((ChartSeries) filteredPoints.get_Item(k)).getPoints().getPoint(j);
                        if (other != null)
                        {
                            sum += MathUtil2.abs(other.getValue());
                        }
                    }

                    // Uses the same percentage formula as buildPercentPoints.
                    float height = (float) MathUtil2.abs(total) * 100.0F / (float) sum / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * plotArea.getHeight();
                    float y;
                    if (!valueAxis.isReversed())
                    {
                        if (total <= 0.0)
                        {
                            y = zeroLine + height;
                        }
                        else
                        {
                            y = zeroLine - height;
                        }
                    }
                    else if (total <= 0.0)
                    {
                        y = zeroLine - height;
                    }
                    else
                    {
                        y = zeroLine + height;
                    }

                    PointF pointF = new PointF(x, y);
                    addPointSorted(pointF.copy(), layerPoints);
                    if (layerSeries.equals(chartSeries))
                    {
                        WaveData errorBarSettings = chartSeries.getErrorBars();
                        double plus = 0.0;
                        double minus = 0.0;
                        float plusLength = 0.0F;
                        float minusLength = 0.0F;
                        if (errorBarSettings != null)
                        {
                            switch (errorBarSettings.getValueType())
                            {
                                case 0:
                                {
                                    double amount = 0.0;
                                    try
                                    {
                                        amount = errorBarSettings.getPlusValues().size() > j ? TypeConverter.toDouble(errorBarSettings.getPlusValues().get_Item(j)) : 0.0;
                                    }
                                    catch (Exception ex)
                                    {
                                        ResourceUtil.ignoreException(ex);
                                    }
                                    plus = amount;
                                    try
                                    {
                                        amount = errorBarSettings.getMinusValues().size() > j ? TypeConverter.toDouble(errorBarSettings.getMinusValues().get_Item(j)) : 0.0;
                                    }
                                    catch (Exception ex)
                                    {
                                        ResourceUtil.ignoreException(ex);
                                    }
                                    minus = amount;
                                    break;
                                }
                                case 1:
                                    plus = errorBarSettings.getValue();
                                    minus = plus;
                                    break;
                                case 2:
                                    plus = errorBarSettings.getValue() * MathUtil2.abs(value) / 100.0;
                                    minus = plus;
                                    break;
                                default:
                                    break;
                            }

                            double scaledMinus = minus * 100.0 / sum;
                            plusLength = (float) (plus * 100.0 / sum) / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * plotArea.getHeight();
                            minusLength = (float) scaledMinus / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * plotArea.getHeight();
                            errorBarSettings.addBar(pointF.copy(), plusLength, minusLength);
                        }
                    }
                }
            }

            layers.addItem(layerPoints);
        }

        emitLayerSegments(renderer, stack, layers, baseline, autoScale, trendline, segments, categoryAxis);
        return segments;
    }

    // Inserts a copy of the point before the first point with a larger x, or appends it.
    private static void addPointSorted(PointF pt, IList points)
    {
        // An empty list simply receives a copy of the point.
        if (points.size() == 0)
        {
            points.addItem(pt.copy());
        }
        else
        {
            int insertPosition;
            for (insertPosition = 0; insertPosition < points.size(); insertPosition++)
            {
                // Null entries are skipped during the search. A point whose x equals an existing
                // one goes after it, so equal x values keep their arrival order. Example: with xs
                // 10 and 30, a new 20 is inserted at 1, while a new 30 finds no larger x and is
                // appended.
                if (points.get_Item(insertPosition) != null)
                {
                    PointF p = ((PointF) points.get_Item(insertPosition)).copy();
                    if (pt.getX() < p.getX())
                    {
                        points.insertItem(insertPosition, pt.copy());
                        break;
                    }
                }
            }

            // After an insert the list has grown, so insertPosition is below the new size and the
            // point is not appended a second time.
            if (insertPosition == points.size())
            {
                points.addItem(pt.copy());
            }
        }
    }

    /**
     * Compute the bounding rectangle of an array of points.
     */
    static RectangleF boundsOfPoints(PointF[] points)
    {
        float minX = 0f, maxX = 0f, minY = 0f, maxY = 0f;
        // An empty array yields a zero-sized rectangle at the origin.
        if (points.length > 0)
        {
            minX = points[0].getX();
            maxX = points[0].getX();
            minY = points[0].getY();
            maxY = points[0].getY();
        }
        for (int i = 1; i < points.length; i++)
        {
            PointF p = points[i].copy();
            if (p.getX() < minX) minX = p.getX();
            if (p.getX() > maxX) maxX = p.getX();
            if (p.getY() < minY) minY = p.getY();
            if (p.getY() > maxY) maxY = p.getY();
        }
        // Width and height are maximum minus minimum, so they are never negative. Example: points
        // (5, 8) and (2, 12) give a rectangle at (2, 8) with size 3 by 4.
        return new RectangleF(minX, minY, maxX - minX, maxY - minY);
    }

    /**
     * Fills and outlines the area between each point list and the axis line,
     * collecting label entries (series index, point index, label position, axis) on the way.
     */
    private static void emitSeriesSegments(Renderer renderer, ChartSeries series, IList segmentGroups, float axis, boolean isAutoScale, TrendlineType trendline, ArrayList extremaPointById, LinearAxisScale axisScale)
    {
        for (int s = 0; s < segmentGroups.size(); s++)
        {
            ArrayList segmentList = (ArrayList) segmentGroups.get_Item(s);
            // Groups with fewer than two points draw nothing and add no label entries.
            if (segmentList.size() >= 2)
            {
                PointF left = ((PointF) segmentList.get_Item(0)).copy();
                // A vertical edge from the first point down to the axis line is drawn with the
                // series' shadow format before the fill.
                LineDrawer.drawLine(renderer, left.getX(), left.getY(), left.getX(), axis, series.getShadowFormat());

                Class pointClass = SeriesLayoutHelper.pointArrayClass;
                if (pointClass == null)
                {
                    pointClass = new PointF[0].getClass().getComponentType();
                    SeriesLayoutHelper.pointArrayClass = pointClass;
                }
                // The polygon holds twice as many points as the group: the data in order, then its
                // projections onto the axis line in reverse, so the outline runs along the data
                // and back along the axis. Example with three points: slots 0 to 2 hold the data,
                // and slots 5, 4 and 3 hold (x0, axis), (x1, axis) and (x2, axis).
                PointF[] array = (PointF[]) AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.getType(pointClass), 2 * segmentList.size()));
                for (int k = 0; k < segmentList.size(); k++)
                {
                    PointF pt = ((PointF) segmentList.get_Item(k)).copy();
                    pt.copyTo(array[k]);
                    array[array.length - 1 - k] = new PointF(pt.getX(), axis);
                    Object[] label = new Object[4];
                    label[0] = Int32Boxing.box(series.indexInPoints());
                    label[1] = Int32Boxing.box(k);
                    // The label anchor sits halfway between the data point and the axis line at
                    // the same x. Slot 1 holds the position within the x-sorted group.
                    label[2] = new PointF(pt.getX(), (pt.getY() + array[array.length - 1 - k].getY()) / 2.0F);
                    label[3] = axisScale;
                    extremaPointById.addItem(label);
                }

                // The brush is built from the series' glow format over the polygon's bounding box,
                // and then the same polygon is outlined with a pen from the shadow format.
                RectangleF enclosingRect = boundsOfPoints(array).copy();
                renderer.fillPolygon(ShapePainter.createBrush(series.getGlowFormat(), enclosingRect.copy()), array);
                renderer.drawPolygon(LineDrawer.createPen(series.getShadowFormat()), array);
            }
        }

        // With autoScale set, interior points (every point except the first and last of a group)
        // also get vertical drop lines to the axis. These are drawn with trendline as their format
        // argument after all fills, so they lie on top.
        if (isAutoScale)
        {
            for (int s = 0; s < segmentGroups.size(); s++)
            {
                ArrayList segmentList = (ArrayList) segmentGroups.get_Item(s);
                for (int k = 1; k < segmentList.size() - 1; k++)
                {
                    PointF pt = ((PointF) segmentList.get_Item(k)).copy();
                    LineDrawer.drawLine(renderer, pt.getX(), pt.getY(), pt.getX(), axis, trendline);
                }
            }
        }
    }

    /**
     * Path-based variant of emitSeriesSegments: the outline is built from line segments
     * closed along the axis line.
     */
    private static void emitSeriesPathSegments(Renderer renderer, ChartSeries series, IList segmentGroups, float axis, boolean isAutoScale, TrendlineType trendline)
    {
        // One path collects the outlines of all groups, so each fill and stroke inside the loop
        // covers every group added so far.
        GraphicsPath gPath = new GraphicsPath();

        for (int s = 0; s < segmentGroups.size(); s++)
        {
            ArrayList segmentList = (ArrayList) segmentGroups.get_Item(s);
            if (segmentList.size() >= 2)
            {
                PointF first = ((PointF) segmentList.get_Item(0)).copy();

                for (int k = 0; k < segmentList.size(); k++)
                {
                    PointF p1 = ((PointF) segmentList.get_Item(k)).copy();
                    PointF p2 = PointF.EMPTY.copy();

                    // Consecutive points are joined. After the last point the path drops to the
                    // axis, runs back along it to the first x, and climbs to the first point,
                    // closing the shape.
                    if (k + 1 < segmentList.size())
                    {
                        ((PointF) segmentList.get_Item(k + 1)).copyTo(p2);
                        gPath.addLine(p1.copy(), p2.copy());
                    }
                    else
                    {
                        gPath.addLine(p1.copy(), new PointF(p1.getX(), axis));
                        gPath.addLine(new PointF(p1.getX(), axis), new PointF(first.getX(), axis));
                        gPath.addLine(new PointF(first.getX(), axis), first.copy());
                    }
                }

                Class pointClass = SeriesLayoutHelper.pointArrayClass;
                if (pointClass == null)
                {
                    pointClass = new PointF[0].getClass().getComponentType();
                    SeriesLayoutHelper.pointArrayClass = pointClass;
                }
                // This array is used only for its bounding box, which sizes the brush. It is built
                // the same way as in emitSeriesSegments.
                PointF[] array = (PointF[]) AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.getType(pointClass), 2 * segmentList.size()));
                for (int k = 0; k < segmentList.size(); k++)
                {
                    PointF pt = ((PointF) segmentList.get_Item(k)).copy();
                    pt.copyTo(array[k]);
                    array[array.length - 1 - k] = new PointF(pt.getX(), axis);
                }

                RectangleF enclosingRect = boundsOfPoints(array).copy();
                renderer.fillPath(ShapePainter.createBrush(series.getGlowFormat(), enclosingRect.copy()), gPath);
                renderer.drawPath(LineDrawer.createPen(series.getShadowFormat()), gPath);
            }
        }

        // Drop lines are added only for interior points, as in emitSeriesSegments.
        if (isAutoScale)
        {
            for (int s = 0; s < segmentGroups.size(); s++)
            {
                ArrayList segmentList = (ArrayList) segmentGroups.get_Item(s);
                for (int k = 1; k < segmentList.size() - 1; k++)
                {
                    PointF pt = ((PointF) segmentList.get_Item(k)).copy();
                    LineDrawer.drawLine(renderer, pt.getX(), pt.getY(), pt.getX(), axis, trendline);
                }
            }
        }
    }

    /**
     * Fills and outlines the top layer of a stacked chart down to the layer below it
     * (or to the axis line when there is none), collecting label entries.
     */
    private static void emitLayerSegments(Renderer renderer, IList groups, IList layerArr, float axis, boolean isAutoScale, TrendlineType trendline, ArrayList extremaPointById, LinearAxisScale axisScale)
    {
        // only the last layer is drawn
        for (int l = layerArr.size() - 1; l < layerArr.size(); l++)
        {
            // The loop starts at the last layer and runs once, so groups and layerArr must line up
            // index by index.
            ArrayList segmentList = (ArrayList) layerArr.get_Item(l);
            ChartSeries layerSeries = (ChartSeries) groups.get_Item(l);

            // The band's lower edge is the previous layer's point at the same index when a
            // previous layer exists, and the axis line otherwise. Both layers are built over the
            // same point count, so the index exists.
            ArrayList previousLayer = null;
            if (l > 0)
            {
                previousLayer = (ArrayList) layerArr.get_Item(l - 1);
            }

            if (segmentList.size() >= 2)
            {
                PointF left = ((PointF) segmentList.get_Item(0)).copy();
                // The leading edge is drawn with the layer series' shadow format, as in
                // emitSeriesSegments.
                LineDrawer.drawLine(renderer, left.getX(), left.getY(), left.getX(), axis, layerSeries.getShadowFormat());

                Class pointClass = SeriesLayoutHelper.pointArrayClass;
                if (pointClass == null)
                {
                    pointClass = new PointF[0].getClass().getComponentType();
                    SeriesLayoutHelper.pointArrayClass = pointClass;
                }
                PointF[] array = (PointF[]) AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.getType(pointClass), 2 * segmentList.size()));
                for (int k = 0; k < segmentList.size(); k++)
                {
                    PointF pt = ((PointF) segmentList.get_Item(k)).copy();
                    pt.copyTo(array[k]);
                    if (previousLayer == null)
                    {
                        array[array.length - 1 - k] = new PointF(pt.getX(), axis);
                    }
                    else
                    {
                        ((PointF) previousLayer.get_Item(k)).copyTo(array[array.length - 1 - k]);
                    }

                    Object[] label = new Object[4];
                    label[0] = Int32Boxing.box(layerSeries.indexInPoints());
                    label[1] = Int32Boxing.box(k);
                    // The label sits midway between this layer's point and the matching lower-edge
                    // point, so a stacked label is centred in its own band rather than down to the
                    // axis.
                    label[2] = new PointF(pt.getX(), (pt.getY() + array[array.length - 1 - k].getY()) / 2.0F);
                    label[3] = axisScale;
                    extremaPointById.addItem(label);
                }

                RectangleF enclosingRect = boundsOfPoints(array).copy();
                renderer.fillPolygon(ShapePainter.createBrush(layerSeries.getGlowFormat(), enclosingRect.copy()), array);
                renderer.drawPolygon(LineDrawer.createPen(layerSeries.getShadowFormat()), array);
            }
        }

        // When autoScale is set, drop lines are drawn for the interior points of every layer,
        // including the lower layer, which was not filled.
        if (isAutoScale)
        {
            for (int l = 0; l < layerArr.size(); l++)
            {
                ArrayList segmentList = (ArrayList) layerArr.get_Item(l);
                for (int k = 1; k < segmentList.size() - 1; k++)
                {
                    PointF pt = ((PointF) segmentList.get_Item(k)).copy();
                    LineDrawer.drawLine(renderer, pt.getX(), pt.getY(), pt.getX(), axis, trendline);
                }
            }
        }
    }

    /**
     * Draws a three-dimensional rendering of every visible series. For each category it computes a
     * base face at height 0 and a top face at the value's height with
     * ChartRenderContext.computeBarFace, joins them with connectSegmentPairs, and draws that
     * series' labels straight after its geometry. item is passed to computeBarFace and value3 is
     * subtracted from every value. visibleSeriesCount is used as the number of categories.
     */
    static void layoutDataLabelsStacked(Renderer renderer, Chart chart, float item, double value3, int visibleSeriesCount)
    {
        // Fewer than two categories draw nothing.
        if (visibleSeriesCount < 2)
        {
            return;
        }

        BubblePointCollection bubblePointCollection = chart.getSeriesInternal();
        bubblePointCollection.size();
        LinearAxisScale titleAreaInternal = chart.getTitleAreaInternal();
        LinearAxisScale chartAreaInternal = chart.getChartAreaInternal();
        // Axis type 2 on the chart-area scale switches to layoutDataLabelsSingle, which places
        // categories by parsed X values.
        if (chartAreaInternal.getAxisType() == 2)
        {
            layoutDataLabelsSingle(renderer, chart, item, value3);
            return;
        }

        // Gap width and overlap are percentages. barWidth is the step times the gap ratio, divided
        // by one plus the overlap ratio. Example: step 100, gap 150 and overlap 50 give 100 * 1.5
        // / 1.5 = 100.
        float gapRatio = chart.getGapWidth() / 100.0F;
        float overlapRatio = chart.getOverlap() / 100.0F;
        ArrayList labels = new ArrayList();
        // halfOffset is 1 when categories are centred in slots (crossBetween or a bar offset). In
        // that case it both adds an interval and shifts x by half a step.
        int halfOffset = !chartAreaInternal.isCrossBetween() && !chart.hasBarOffset() ? 0 : 1;
        int intervals;
        if (halfOffset != 0)
        {
            intervals = visibleSeriesCount;
        }
        else
        {
            intervals = visibleSeriesCount - 1;
            if (intervals == 0)
            {
                intervals = 1;
            }
        }

        // The step divides the drawing rectangle's width, not a plot rectangle passed in by the
        // caller.
        float step = chart.getDrawingInternal().getWidth() / intervals;
        float barWidth = step * gapRatio / (1.0F + overlapRatio);
        ArrayList faces = new ArrayList();
        IList list = bubblePointCollection.getVisibleSeries();
        // The rotation picks the drawing order. In [0, 90) and [180, 270), series start from the
        // end of the visible list; in [90, 180) and [270, 360), from the start. Series drawn later
        // paint over earlier ones. A rotation outside 0..360 matches neither branch and draws
        // nothing.
        if (chart.getRotationX() >= 0 && chart.getRotationX() < 90 || chart.getRotationX() >= 180 && chart.getRotationX() < 270)
        {
            for (int i = 0; i < list.size(); i++)
            {
                // Each reversal maps the index to size - 1 - index. Example with three series and
                // i = 0: the index is 2; a rotation in [180, 270) turns it into 0; a reversed
                // depth axis then turns it back into 2.
                int index = list.size() - 1 - i;
                if (chart.getRotationX() >= 180 && chart.getRotationX() < 270)
                {
                    index = list.size() - 1 - index;
                }

                if (chart.getDepthAxis().isReversed())
                {
                    index = list.size() - 1 - index;
                }

                ChartSeries chartSeries = (ChartSeries) list.get_Item(index);
                int valueID = chartSeries.indexInPoints();
                Points pointsInternal = chartSeries.getPoints();
                DataPoint2 dataPoint = null;
                for (int j = 0; j < visibleSeriesCount; j++)
                {
                    int category = j;
                    // Between 180 and 270 degrees, categories are visited from last to first.
                    if (chart.getRotationX() >= 180 && chart.getRotationX() < 270)
                    {
                        category = visibleSeriesCount - 1 - category;
                    }

                    float x = chart.getDrawingInternal().getLeft() + step * category;
                    if (halfOffset != 0)
                    {
                        x += step / 2.0F;
                    }

                    int dataPointIndex = category;
                    // The x slot follows the visit order, while a reversed category scale maps
                    // that slot to the point at the mirrored index.
                    if (chartAreaInternal.isReversed())
                    {
                        dataPointIndex = visibleSeriesCount - 1 - category;
                    }

                    DataPoint2 current = pointsInternal.getPoint(dataPointIndex);
                    // Missing or empty points use value 0 for their faces. dataPoint keeps the
                    // last non-empty point, whose fill and line format connectSegmentPairs uses
                    // for the whole series.
                    double value = 0.0;
                    if (current != null && !current.isEmpty())
                    {
                        value = current.getValue();
                        dataPoint = current;
                    }

                    // The height is (value3 - value) over the scale range, times the drawing
                    // height, and it is negated on a reversed scale. Example: value3 0, value 25,
                    // a scale of 0..100 and height 200 give -50.
                    float height = (float) (value3 - value) / (float) (titleAreaInternal.getMaximum() - titleAreaInternal.getMinimum()) * chart.getDrawingInternal().getHeight();
                    if (titleAreaInternal.isReversed())
                    {
                        height = -height;
                    }

                    // The base face uses height 0 and the top face uses the computed height. Both
                    // go into faces as a consecutive pair, and connectSegmentPairs reads the list
                    // two entries at a time.
                    PointF[] baseFace = ChartRenderContext.computeBarFace(renderer, chart, item, 0.0F, x, barWidth, valueID + 1, list.size());
                    faces.addItem(baseFace);
                    PointF[] topFace = ChartRenderContext.computeBarFace(renderer, chart, item, height, x, barWidth, valueID + 1, list.size());
                    faces.addItem(topFace);
                    if (current != null && !current.isEmpty())
                    {
                        PointF labelPoint = new PointF(0.0F, 0.0F);
                        // The label anchor is the midpoint between matching corners of the base
                        // and top faces: corner 1 for rotations in [90, 270), corner 0 otherwise.
                        if (chart.getRotationX() >= 90 && chart.getRotationX() < 270)
                        {
                            labelPoint.setX((baseFace[1].getX() + topFace[1].getX()) / 2.0F);
                            labelPoint.setY((baseFace[1].getY() + topFace[1].getY()) / 2.0F);
                        }
                        else
                        {
                            labelPoint.setX((baseFace[0].getX() + topFace[0].getX()) / 2.0F);
                            labelPoint.setY((baseFace[0].getY() + topFace[0].getY()) / 2.0F);
                        }

                        // Label entries here have three slots: the series index, the point index
                        // and the anchor.
                        Object[] label = new Object[3];
                        label[0] = Int32Boxing.box(valueID);
                        label[1] = Int32Boxing.box(dataPointIndex);
                        label[2] = labelPoint.copy();
                        labels.addItem(label);
                    }
                    else
                    {
                        faces.addItem(null);
                    }
                }

                // Geometry and labels are flushed per series, and both lists are cleared so the
                // next series starts with no carried-over faces or labels.
                connectSegmentPairs(renderer, chart, dataPoint, faces);
                faces.clear();
                ChartRenderContext.drawLabels(renderer, chart, labels);
                labels.clear();
            }
        }
        else if (chart.getRotationX() >= 90 && chart.getRotationX() < 180 || chart.getRotationX() >= 270 && chart.getRotationX() < 360)
        {
            for (int i = 0; i < list.size(); i++)
            {
                int index = i;
                // In this branch the list is walked from the start, reversed again for [270, 360),
                // and reversed once more for a reversed depth axis.
                if (chart.getRotationX() >= 270 && chart.getRotationX() < 360)
                {
                    index = list.size() - 1 - index;
                }

                if (chart.getDepthAxis().isReversed())
                {
                    index = list.size() - 1 - index;
                }

                ChartSeries chartSeries = (ChartSeries) list.get_Item(index);
                int valueID = chartSeries.indexInPoints();
                Points pointsInternal = chartSeries.getPoints();
                DataPoint2 dataPoint = null;
                for (int j = 0; j < visibleSeriesCount; j++)
                {
                    int category = j;
                    if (chart.getRotationX() >= 270 && chart.getRotationX() < 360)
                    {
                        category = visibleSeriesCount - 1 - category;
                    }

                    float x = chart.getDrawingInternal().getLeft() + step * category;
                    if (halfOffset != 0)
                    {
                        x += step / 2.0F;
                    }

                    int dataPointIndex = category;
                    if (chartAreaInternal.isReversed())
                    {
                        dataPointIndex = visibleSeriesCount - 1 - category;
                    }

                    DataPoint2 current = pointsInternal.getPoint(dataPointIndex);
                    // Here a point that exists but is flagged empty still supplies its stored
                    // value, while the first branch uses 0 for it. dataPoint is still updated only
                    // for non-empty points.
                    double value = current != null ? current.getValue() : 0.0;
                    if (current != null && !current.isEmpty())
                    {
                        value = current.getValue();
                        dataPoint = current;
                    }

                    float height = (float) (value3 - value) / (float) (titleAreaInternal.getMaximum() - titleAreaInternal.getMinimum()) * chart.getDrawingInternal().getHeight();
                    if (titleAreaInternal.isReversed())
                    {
                        height = -height;
                    }

                    PointF[] baseFace = ChartRenderContext.computeBarFace(renderer, chart, item, 0.0F, x, barWidth, valueID + 1, list.size());
                    faces.addItem(baseFace);
                    PointF[] topFace = ChartRenderContext.computeBarFace(renderer, chart, item, height, x, barWidth, valueID + 1, list.size());
                    faces.addItem(topFace);
                    if (current != null && !current.isEmpty())
                    {
                        PointF labelPoint = new PointF(0.0F, 0.0F);
                        if (chart.getRotationX() >= 90 && chart.getRotationX() < 270)
                        {
                            labelPoint.setX((baseFace[1].getX() + topFace[1].getX()) / 2.0F);
                            labelPoint.setY((baseFace[1].getY() + topFace[1].getY()) / 2.0F);
                        }
                        else
                        {
                            labelPoint.setX((baseFace[0].getX() + topFace[0].getX()) / 2.0F);
                            labelPoint.setY((baseFace[0].getY() + topFace[0].getY()) / 2.0F);
                        }

                        Object[] label = new Object[3];
                        label[0] = Int32Boxing.box(valueID);
                        label[1] = Int32Boxing.box(dataPointIndex);
                        label[2] = labelPoint.copy();
                        labels.addItem(label);
                    }
                    else
                    {
                        faces.addItem(null);
                    }
                }

                connectSegmentPairs(renderer, chart, dataPoint, faces);
                faces.clear();
                ChartRenderContext.drawLabels(renderer, chart, labels);
                labels.clear();
            }
        }
    }

    /**
     * Axis-type-2 counterpart of layoutDataLabelsStacked. Categories come from the collection's X
     * values, and each x is the step times the base units from the scale minimum to the parsed,
     * normalised category value. maxValue takes the place of value3 in the height, and axis is
     * passed to computeBarFace.
     */
    private static void layoutDataLabelsSingle(Renderer renderer, Chart chart, float axis, double maxValue)
    {
        BubblePointCollection bubblePointCollection = chart.getSeriesInternal();
        bubblePointCollection.size();
        LinearAxisScale titleAreaInternal = chart.getTitleAreaInternal();
        LinearAxisScale chartAreaInternal = chart.getChartAreaInternal();
        float gapRatio = chart.getGapWidth() / 100.0F;
        float overlapRatio = chart.getOverlap() / 100.0F;
        ArrayList labels = new ArrayList();
        int baseUnit = chartAreaInternal.getBaseUnit();
        int minUnit = (int) chartAreaInternal.getMinimum();
        int maxUnit = (int) chartAreaInternal.getMaximum();
        int halfOffset = !chartAreaInternal.isCrossBetween() && !chart.hasBarOffset() ? 0 : 1;
        int intervals;
        if (halfOffset != 0)
        {
            // Same interval rule as the value-based builders: the base units between the scale
            // bounds, plus one when slots are centred, and at least 1 otherwise.
            intervals = Interpolator.countUnits(baseUnit, maxUnit, minUnit, chart.isDirty()) + 1;
        }
        else
        {
            intervals = Interpolator.countUnits(baseUnit, maxUnit, minUnit, chart.isDirty());
            if (intervals == 0)
            {
                intervals = 1;
            }
        }

        float step = chart.getDrawingInternal().getWidth() / intervals;
        float barWidth = step * gapRatio / (1.0F + overlapRatio);
        ArrayList faces = new ArrayList();
        IList list = bubblePointCollection.getVisibleSeries();
        // The category list is always built from X values, whatever the series' visibility state.
        ArrayList categories = AxisLayout.convertItems(chart.getSeriesInternal().getXValues(), chart.isDirty());
        int count = categories.size();
        if (chart.getRotationX() >= 0 && chart.getRotationX() < 90 || chart.getRotationX() >= 180 && chart.getRotationX() < 270)
        {
            for (int i = 0; i < list.size(); i++)
            {
                int index = list.size() - 1 - i;
                if (chart.getRotationX() >= 180 && chart.getRotationX() < 270)
                {
                    index = list.size() - 1 - index;
                }

                if (chart.getDepthAxis().isReversed())
                {
                    index = list.size() - 1 - index;
                }

                ChartSeries chartSeries = (ChartSeries) list.get_Item(index);
                int valueID = chartSeries.indexInPoints();
                Points pointsInternal = chartSeries.getPoints();
                DataPoint2 dataPoint = null;
                for (int j = 0; j < count; j++)
                {
                    int category = j;
                    if (chart.getRotationX() >= 180 && chart.getRotationX() < 270)
                    {
                        // In [180, 270) categories are visited from last to first, and the parsed
                        // value of the visited category sets x.
                        category = count - 1 - category;
                    }

                    float offset = step * Interpolator.countUnits(baseUnit,
                            Interpolator.normalizeValue(baseUnit, NumberParser.parse(categories.get_Item(category).toString()), chart.isDirty()),
                            (int) chartAreaInternal.getMinimum(), chart.isDirty());
                    float x = chart.getDrawingInternal().getLeft() + offset;
                    if (halfOffset != 0)
                    {
                        x += step / 2.0F;
                    }

                    int dataPointIndex = category;
                    if (chartAreaInternal.isReversed())
                    {
                        // With a reversed scale the point index is mirrored, but x still comes
                        // from the visited category's value.
                        dataPointIndex = count - 1 - category;
                    }

                    DataPoint2 current = pointsInternal.getPoint(dataPointIndex);
                    double value = 0.0;
                    if (current != null && !current.isEmpty())
                    {
                        value = current.getValue();
                        dataPoint = current;
                    }

                    // Example: maxValue 0, value 40, a scale of 0..80 and height 160 give a height
                    // of -80 before any reversal.
                    float height = (float) (maxValue - value) / (float) (titleAreaInternal.getMaximum() - titleAreaInternal.getMinimum()) * chart.getDrawingInternal().getHeight();
                    if (titleAreaInternal.isReversed())
                    {
                        height = -height;
                    }

                    PointF[] baseFace = ChartRenderContext.computeBarFace(renderer, chart, axis, 0.0F, x, barWidth, valueID + 1, list.size());
                    faces.addItem(baseFace);
                    PointF[] topFace = ChartRenderContext.computeBarFace(renderer, chart, axis, height, x, barWidth, valueID + 1, list.size());
                    faces.addItem(topFace);
                    if (current != null && !current.isEmpty())
                    {
                        PointF labelPoint = new PointF(0.0F, 0.0F);
                        if (chart.getRotationX() >= 90 && chart.getRotationX() < 270)
                        {
                            labelPoint.setX((baseFace[1].getX() + topFace[1].getX()) / 2.0F);
                            labelPoint.setY((baseFace[1].getY() + topFace[1].getY()) / 2.0F);
                        }
                        else
                        {
                            labelPoint.setX((baseFace[0].getX() + topFace[0].getX()) / 2.0F);
                            labelPoint.setY((baseFace[0].getY() + topFace[0].getY()) / 2.0F);
                        }

                        Object[] label = new Object[3];
                        label[0] = Int32Boxing.box(valueID);
                        label[1] = Int32Boxing.box(dataPointIndex);
                        label[2] = labelPoint.copy();
                        labels.addItem(label);
                    }
                    else
                    {
                        faces.addItem(null);
                    }
                }

                connectSegmentPairs(renderer, chart, dataPoint, faces);
                faces.clear();
                ChartRenderContext.drawLabels(renderer, chart, labels);
                labels.clear();
            }
        }
        else if (chart.getRotationX() >= 90 && chart.getRotationX() < 180 || chart.getRotationX() >= 270 && chart.getRotationX() < 360)
        {
            for (int i = 0; i < list.size(); i++)
            {
                int index = i;
                if (chart.getRotationX() >= 270 && chart.getRotationX() < 360)
                {
                    index = list.size() - 1 - index;
                }

                if (chart.getDepthAxis().isReversed())
                {
                    index = list.size() - 1 - index;
                }

                ChartSeries chartSeries = (ChartSeries) list.get_Item(index);
                int seriesID = chartSeries.indexInPoints();
                Points pointsInternal = chartSeries.getPoints();
                DataPoint2 dataPoint = null;
                for (int j = 0; j < count; j++)
                {
                    int category = j;
                    if (chart.getRotationX() >= 270 && chart.getRotationX() < 360)
                    {
                        category = count - 1 - category;
                    }

                    float offset = step * Interpolator.countUnits(baseUnit,
                            Interpolator.normalizeValue(baseUnit, NumberParser.parse(categories.get_Item(category).toString()), chart.isDirty()),
                            (int) chartAreaInternal.getMinimum(), chart.isDirty());
                    float x = chart.getDrawingInternal().getLeft() + offset;
                    if (halfOffset != 0)
                    {
                        x += step / 2.0F;
                    }

                    int dataPointIndex = category;
                    if (chartAreaInternal.isReversed())
                    {
                        dataPointIndex = count - 1 - category;
                    }

                    DataPoint2 current = pointsInternal.getPoint(dataPointIndex);
                    // As in the second branch of layoutDataLabelsStacked, a non-null empty point
                    // still contributes its stored value.
                    double value = current != null ? current.getValue() : 0.0;
                    if (current != null && !current.isEmpty())
                    {
                        value = current.getValue();
                        dataPoint = current;
                    }

                    float height = (float) (maxValue - value) / (float) (titleAreaInternal.getMaximum() - titleAreaInternal.getMinimum()) * chart.getDrawingInternal().getHeight();
                    if (titleAreaInternal.isReversed())
                    {
                        height = -height;
                    }

                    PointF[] baseFace = ChartRenderContext.computeBarFace(renderer, chart, axis, 0.0F, x, barWidth, seriesID + 1, list.size());
                    faces.addItem(baseFace);
                    PointF[] topFace = ChartRenderContext.computeBarFace(renderer, chart, axis, height, x, barWidth, seriesID + 1, list.size());
                    faces.addItem(topFace);
                    if (current != null && !current.isEmpty())
                    {
                        PointF labelPoint = new PointF(0.0F, 0.0F);
                        if (chart.getRotationX() >= 90 && chart.getRotationX() < 270)
                        {
                            labelPoint.setX((baseFace[1].getX() + topFace[1].getX()) / 2.0F);
                            labelPoint.setY((baseFace[1].getY() + topFace[1].getY()) / 2.0F);
                        }
                        else
                        {
                            labelPoint.setX((baseFace[0].getX() + topFace[0].getX()) / 2.0F);
                            labelPoint.setY((baseFace[0].getY() + topFace[0].getY()) / 2.0F);
                        }

                        Object[] label = new Object[3];
                        label[0] = Int32Boxing.box(seriesID);
                        label[1] = Int32Boxing.box(dataPointIndex);
                        label[2] = labelPoint.copy();
                        labels.addItem(label);
                    }
                    else
                    {
                        faces.addItem(null);
                    }
                }

                connectSegmentPairs(renderer, chart, dataPoint, faces);
                faces.clear();
                ChartRenderContext.drawLabels(renderer, chart, labels);
                labels.clear();
            }
        }
    }

    /**
     * Draws every visible series as stacked three-dimensional bands. It first builds a base layer
     * of two-point faces on the axis line. It then builds one layer per series, whose faces sit at
     * the cumulative absolute height of that series and all before it, or at its share of the
     * category total when percent is set. layoutBandOutlines then fills the bands and sides, and
     * labels are drawn last.
     */
    static void renderSeriesSegmentedStack(Renderer renderer, Chart chart, float axis, double maxValue, int categoryCount, boolean percent)
    {
        if (categoryCount < 2)
        {
            return;
        }

        BubblePointCollection bubblePointCollection = chart.getSeriesInternal();
        bubblePointCollection.size();
        LinearAxisScale titleAreaInternal = chart.getTitleAreaInternal();
        LinearAxisScale chartAreaInternal = chart.getChartAreaInternal();
        // Axis type 2 goes to layoutAreaSeriesStacked, which places categories by parsed X values.
        if (chartAreaInternal.getAxisType() == 2)
        {
            layoutAreaSeriesStacked(renderer, chart, axis, maxValue, percent);
            return;
        }

        float gapRatio = chart.getGapWidth() / 100.0F;
        float overlapRatio = chart.getOverlap() / 100.0F;
        float depthRatio = chart.getDepthPercent() / 100.0F;
        float zeroLine;
        if (!titleAreaInternal.isReversed())
        {
            // zeroLine is the pixel y of value 0 on the drawing rectangle: bottom minus height is
            // its top edge, plus maximum / range of the height. Example: bottom 250, height 200
            // and a scale of 0..100 give 50 + 200 = 250, the bottom edge. A reversed scale
            // measures up from the bottom.
            zeroLine = chart.getDrawingInternal().getBottom() - chart.getDrawingInternal().getHeight()
                    + (float) titleAreaInternal.getMaximum() / (float) (titleAreaInternal.getMaximum() - titleAreaInternal.getMinimum()) * chart.getDrawingInternal().getHeight();
        }
        else
        {
            zeroLine = chart.getDrawingInternal().getBottom()
                    - (float) titleAreaInternal.getMaximum() / (float) (titleAreaInternal.getMaximum() - titleAreaInternal.getMinimum()) * chart.getDrawingInternal().getHeight();
        }

        ArrayList labels = new ArrayList();
        int halfOffset = !chartAreaInternal.isCrossBetween() && !chart.hasBarOffset() ? 0 : 1;
        int intervals;
        // The slot count is categoryCount when slots are centred, and otherwise categoryCount - 1
        // clamped to 1. halfOffset also adds half a step to each x.
        if (halfOffset != 0)
        {
            intervals = categoryCount;
        }
        else
        {
            intervals = categoryCount - 1;
            if (intervals == 0)
            {
                intervals = 1;
            }
        }

        float step = chart.getDrawingInternal().getWidth() / intervals;
        float barWidth = step * gapRatio / (1.0F + overlapRatio);
        ArrayList layers = new ArrayList();
        ArrayList baseFaces = new ArrayList();
        for (int i = 0; i < categoryCount; i++)
        {
            float x = chart.getDrawingInternal().getLeft() + step * i;
            if (halfOffset != 0)
            {
                x += step / 2.0F;
            }

            // The base layer's faces sit on axis, one per category. They serve as the previous
            // layer when the first series centres its labels.
            baseFaces.addItem(makeBarEnds(chart, x, barWidth, axis, renderer));
        }

        layers.addItem(baseFaces);
        IList list = bubblePointCollection.getVisibleSeries();
        // lastPoints[j] ends up holding the last non-empty point of visible series j, or null if
        // it has none. Its fill and line format style that series' band.
        DataPoint2[] lastPoints = new DataPoint2[list.size()];
        ArrayList previousFaces = null;
        for (int j = 0; j < list.size(); j++)
        {
            ChartSeries chartSeries = (ChartSeries) list.get_Item(j);
            int key = chartSeries.indexInPoints();
            int seriesIndex = j;
            Points pointsInternal = chartSeries.getPoints();
            ArrayList faces = new ArrayList();
            if (j == 0)
            {
                previousFaces = baseFaces;
            }

            for (int k = 0; k < categoryCount; k++)
            {
                int category = k;
                float x = chart.getDrawingInternal().getLeft() + step * category;
                if (halfOffset != 0)
                {
                    x += step / 2.0F;
                }

                int dataPointIndex = category;
                // A reversed category scale reads the point at the mirrored index into the slot at
                // this x.
                if (chartAreaInternal.isReversed())
                {
                    dataPointIndex = categoryCount - 1 - category;
                }

                DataPoint2 dataPoint = pointsInternal.getPoint(dataPointIndex);
                double stacked = 0.0;
                double total = 0.0;
                if (dataPoint != null && !dataPoint.isEmpty())
                {
                    lastPoints[j] = dataPoint;
                    // Stacking uses absolute values, so negative values still stack upward.
                    // stacked is this series' |value| plus the |value| of every visible series
                    // before it at the same point index, and total is the absolute sum over all
                    // visible series. Example: values 10, 20 and 40 give series 1 a stacked value
                    // of 30 and a total of 70.
                    stacked = MathUtil2.abs(dataPoint.getValue());
                    for (int l = 0; l < seriesIndex; l++)
                    {
                        DataPoint2 below = ((ChartSeries) list.get_Item(l)).getPoints().getPoint(dataPointIndex);
                        if (below != null)
                        {
                            stacked += MathUtil2.abs(MathUtil2.abs(below.getValue()));
                        }
                    }
                }

                for (int m = 0; m < list.size(); m++)
                {
                    DataPoint2 other = ((ChartSeries) list.get_Item(m)).getPoints().getPoint(dataPointIndex);
                    if (other != null)
                    {
                        total += MathUtil2.abs(other.getValue());
                    }
                }

                float height;
                if (!percent)
                {
                    // Continuing the example on a 0..100 scale 200 pixels tall, the height without
                    // percent is 30 / 100 * 200 = 60 pixels.
                    height = (float) stacked / (float) (titleAreaInternal.getMaximum() - titleAreaInternal.getMinimum()) * chart.getDrawingInternal().getHeight();
                }
                else
                {
                    // In percent mode a zero total gives the category a face on the zero line and
                    // no label, so every layer keeps one face per category.
                    // Example: stacked 35 of total 70 is 50 %, which is 100 px on a 0..100 axis
                    // 200 px tall.
                    if (total == 0.0)
                    {
                        faces.addItem(makeBarEnds(chart, x, barWidth, zeroLine, renderer));
                        continue;
                    }

                    // With percent set, the same example gives 30 * 100 / 70 / 100 * 200, about
                    // 85.7 pixels.
                    height = (float) stacked * 100.0F / (float) total / (float) (titleAreaInternal.getMaximum() - titleAreaInternal.getMinimum())
                            * chart.getDrawingInternal().getHeight();
                }

                // A reversed scale negates the height, so the face moves below zeroLine instead of
                // above it.
                if (titleAreaInternal.isReversed())
                {
                    height = -height;
                }

                // Every category gets a face whether or not its point exists; an empty point has a
                // stacked value of 0 and lands on zeroLine. This keeps each layer the same length
                // as the base layer.
                PointF[] face = makeBarEnds(chart, x, barWidth, zeroLine - height, renderer);
                faces.addItem(face);
                if (dataPoint != null && !dataPoint.isEmpty())
                {
                    PointF labelPoint = new PointF(0.0F, 0.0F);
                    // The label is centred vertically between this face and the previous layer's
                    // face at the same category, at this face's x. It uses corner 1 for rotations
                    // in [90, 270) and corner 0 otherwise.
                    PointF[] previousFace = (PointF[]) previousFaces.get_Item(category);
                    if (chart.getRotationX() >= 90 && chart.getRotationX() < 270)
                    {
                        labelPoint.setX(face[1].getX());
                        labelPoint.setY((previousFace[1].getY() + face[1].getY()) / 2.0F);
                    }
                    else
                    {
                        labelPoint.setX(face[0].getX());
                        labelPoint.setY((previousFace[0].getY() + face[0].getY()) / 2.0F);
                    }

                    Object[] label = new Object[3];
                    label[0] = Int32Boxing.box(key);
                    label[1] = Int32Boxing.box(dataPointIndex);
                    label[2] = labelPoint.copy();
                    labels.addItem(label);
                }
            }

            layers.addItem(faces);
            // previousFaces moves forward so that the next series centres its labels on its own
            // band.
            previousFaces = faces;
        }

        // Geometry comes first and labels after, so labels are drawn over the bands.
        layoutBandOutlines(renderer, chart, lastPoints, layers);
        ChartRenderContext.drawLabels(renderer, chart, labels);
    }

    /**
     * Axis-type-2 counterpart of renderSeriesSegmentedStack. Categories come from the collection's
     * X values, x is the step times the base units from the scale minimum to each parsed category
     * value, and the slot count comes from Interpolator.countUnits. Layers, stacking, percent
     * handling and drawing order match the index-based version.
     */
    private static void layoutAreaSeriesStacked(Renderer renderer, Chart chart, float axis, double maxValue, boolean percent)
    {
        BubblePointCollection bubblePointCollection = chart.getSeriesInternal();
        bubblePointCollection.size();
        LinearAxisScale titleAreaInternal = chart.getTitleAreaInternal();
        LinearAxisScale chartAreaInternal = chart.getChartAreaInternal();
        float gapRatio = chart.getGapWidth() / 100.0F;
        float overlapRatio = chart.getOverlap() / 100.0F;
        float depthRatio = chart.getDepthPercent() / 100.0F;
        float zeroLine;
        if (!titleAreaInternal.isReversed())
        {
            zeroLine = chart.getDrawingInternal().getBottom() - chart.getDrawingInternal().getHeight()
                    + (float) titleAreaInternal.getMaximum() / (float) (titleAreaInternal.getMaximum() - titleAreaInternal.getMinimum()) * chart.getDrawingInternal().getHeight();
        }
        else
        {
            zeroLine = chart.getDrawingInternal().getBottom()
                    - (float) titleAreaInternal.getMaximum() / (float) (titleAreaInternal.getMaximum() - titleAreaInternal.getMinimum()) * chart.getDrawingInternal().getHeight();
        }

        ArrayList labels = new ArrayList();
        int baseUnit = chartAreaInternal.getBaseUnit();
        int minUnit = (int) chartAreaInternal.getMinimum();
        int maxUnit = (int) chartAreaInternal.getMaximum();
        int halfOffset = !chartAreaInternal.isCrossBetween() && !chart.hasBarOffset() ? 0 : 1;
        int intervals;
        if (halfOffset != 0)
        {
            intervals = Interpolator.countUnits(baseUnit, maxUnit, minUnit, chart.isDirty()) + 1;
        }
        else
        {
            intervals = Interpolator.countUnits(baseUnit, maxUnit, minUnit, chart.isDirty());
            if (intervals == 0)
            {
                intervals = 1;
            }
        }

        float step = chart.getDrawingInternal().getWidth() / intervals;
        float barWidth = step * gapRatio / (1.0F + overlapRatio);
        ArrayList categories = AxisLayout.convertItems(chart.getSeriesInternal().getXValues(), chart.isDirty());
        int count = categories.size();
        ArrayList layers = new ArrayList();
        ArrayList baseFaces = new ArrayList();
        for (int i = 0; i < count; i++)
        {
            // The base layer's x positions are computed the same way as the series layers' below,
            // so faces in every layer line up per category.
            float offset = step * Interpolator.countUnits(baseUnit,
                    Interpolator.normalizeValue(baseUnit, NumberParser.parse(categories.get_Item(i).toString()), chart.isDirty()),
                    (int) chartAreaInternal.getMinimum(), chart.isDirty());
            float x = chart.getDrawingInternal().getLeft() + offset;
            if (halfOffset != 0)
            {
                x += step / 2.0F;
            }

            baseFaces.addItem(makeBarEnds(chart, x, barWidth, axis, renderer));
        }

        layers.addItem(baseFaces);
        IList list = bubblePointCollection.getVisibleSeries();
        DataPoint2[] lastPoints = new DataPoint2[list.size()];
        ArrayList previousFaces = null;
        for (int j = 0; j < list.size(); j++)
        {
            ChartSeries chartSeries = (ChartSeries) list.get_Item(j);
            int key = chartSeries.indexInPoints();
            int seriesIndex = j;
            Points pointsInternal = chartSeries.getPoints();
            ArrayList faces = new ArrayList();
            if (j == 0)
            {
                previousFaces = baseFaces;
            }

            for (int k = 0; k < count; k++)
            {
                int category = k;
                float offset = step * Interpolator.countUnits(baseUnit,
                        Interpolator.normalizeValue(baseUnit, NumberParser.parse(categories.get_Item(category).toString()), chart.isDirty()),
                        (int) chartAreaInternal.getMinimum(), chart.isDirty());
                float x = chart.getDrawingInternal().getLeft() + offset;
                if (halfOffset != 0)
                {
                    x += step / 2.0F;
                }

                int dataPointIndex = category;
                if (chartAreaInternal.isReversed())
                {
                    dataPointIndex = count - 1 - category;
                }

                DataPoint2 dataPoint = pointsInternal.getPoint(dataPointIndex);
                double value = 0.0;
                double stacked = 0.0;
                double total = 0.0;
                if (dataPoint != null && !dataPoint.isEmpty())
                {
                    lastPoints[j] = dataPoint;
                    // value holds the absolute point value, and stacked adds the absolute values
                    // of earlier visible series at the same point index.
                    value = MathUtil2.abs(dataPoint.getValue());
                    stacked = value;
                    for (int l = 0; l < seriesIndex; l++)
                    {
                        DataPoint2 below = ((ChartSeries) list.get_Item(l)).getPoints().getPoint(dataPointIndex);
                        if (below != null)
                        {
                            stacked += MathUtil2.abs(below.getValue());
                        }
                    }
                }

                for (int m = 0; m < list.size(); m++)
                {
                    DataPoint2 other = ((ChartSeries) list.get_Item(m)).getPoints().getPoint(dataPointIndex);
                    if (other != null)
                    {
                        total += MathUtil2.abs(other.getValue());
                    }
                }

                float remaining = (float) (maxValue - value) / (float) (titleAreaInternal.getMaximum() - titleAreaInternal.getMinimum()) * chart.getDrawingInternal().getHeight();
                float height;
                if (!percent)
                {
                    height = (float) stacked / (float) (titleAreaInternal.getMaximum() - titleAreaInternal.getMinimum()) * chart.getDrawingInternal().getHeight();
                }
                else
                {
                    // A zero total in percent mode still adds a face on zeroLine, keeping this
                    // layer as long as the base layer.
                    if (total == 0.0)
                    {
                        faces.addItem(makeBarEnds(chart, x, barWidth, zeroLine, renderer));
                        continue;
                    }

                    height = (float) stacked * 100.0F / (float) total / (float) (titleAreaInternal.getMaximum() - titleAreaInternal.getMinimum())
                            * chart.getDrawingInternal().getHeight();
                }

                if (titleAreaInternal.isReversed())
                {
                    height = -height;
                }

                PointF[] face = makeBarEnds(chart, x, barWidth, zeroLine - height, renderer);
                faces.addItem(face);
                if (dataPoint != null && !dataPoint.isEmpty())
                {
                    PointF labelPoint = new PointF(0.0F, 0.0F);
                    PointF[] previousFace = (PointF[]) previousFaces.get_Item(category);
                    if (chart.getRotationX() >= 90 && chart.getRotationX() < 270)
                    {
                        labelPoint.setX(face[1].getX());
                        labelPoint.setY((previousFace[1].getY() + face[1].getY()) / 2.0F);
                    }
                    else
                    {
                        labelPoint.setX(face[0].getX());
                        labelPoint.setY((previousFace[0].getY() + face[0].getY()) / 2.0F);
                    }

                    Object[] label = new Object[3];
                    label[0] = Int32Boxing.box(key);
                    label[1] = Int32Boxing.box(dataPointIndex);
                    label[2] = labelPoint.copy();
                    labels.addItem(label);
                }
            }

            // previousFaces is set before the layer is added, which has the same effect as the
            // order used in renderSeriesSegmentedStack.
            previousFaces = faces;
            layers.addItem(faces);
        }

        layoutBandOutlines(renderer, chart, lastPoints, layers);
        ChartRenderContext.drawLabels(renderer, chart, labels);
    }

    // Joins consecutive base/top face pairs into side quads, splitting them where the edges cross.
    private static void connectSegmentPairs(Renderer renderer, Chart chart, DataPoint2 lastPoint, IList segmentArr)
    {
        // At least two base/top pairs are needed to form a section, and lastPoint supplies the
        // fill and line format. If either is missing, the method returns without drawing.
        if (segmentArr.size() < 4 || lastPoint == null)
        {
            return;
        }

        // Each pair is split into four arrays of half entries: face index 0 of the base and top
        // faces goes to the front arrays, and index 1 to the back arrays. Example: six faces give
        // three entries per array.
        int half = segmentArr.size() / 2;
        Class pointClass = SeriesLayoutHelper.pointArrayClass;
        if (pointClass == null)
        {
            pointClass = new PointF[0].getClass().getComponentType();
            SeriesLayoutHelper.pointArrayClass = pointClass;
        }
        PointF[] baseFront = (PointF[]) AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.getType(pointClass), half));
        Class pointClass1 = SeriesLayoutHelper.pointArrayClass;
        if (pointClass1 == null)
        {
            pointClass1 = new PointF[0].getClass().getComponentType();
            SeriesLayoutHelper.pointArrayClass = pointClass1;
        }
        PointF[] baseBack = (PointF[]) AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.getType(pointClass1), half));
        Class pointClass2 = SeriesLayoutHelper.pointArrayClass;
        if (pointClass2 == null)
        {
            pointClass2 = new PointF[0].getClass().getComponentType();
            SeriesLayoutHelper.pointArrayClass = pointClass2;
        }
        PointF[] topFront = (PointF[]) AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.getType(pointClass2), half));
        Class pointClass3 = SeriesLayoutHelper.pointArrayClass;
        if (pointClass3 == null)
        {
            pointClass3 = new PointF[0].getClass().getComponentType();
            SeriesLayoutHelper.pointArrayClass = pointClass3;
        }
        PointF[] topBack = (PointF[]) AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.getType(pointClass3), half));
        for (int i = 0; i < segmentArr.size(); i += 2)
        {
            // Faces are read as (base, top) pairs at even and odd positions.
            PointF[] baseFace = (PointF[]) segmentArr.get_Item(i);
            PointF[] topFace = (PointF[]) segmentArr.get_Item(i + 1);
            baseFace[0].copyTo(baseFront[i / 2]);
            baseFace[1].copyTo(baseBack[i / 2]);
            topFace[0].copyTo(topFront[i / 2]);
            topFace[1].copyTo(topBack[i / 2]);
        }

        // Each adjacent pair of categories yields an eight-point section. Slots 0 to 3 are the
        // base quad (previous front, current front, current back, previous back), and slots 4 to 7
        // are the top quad in the same order.
        for (int j = 1; j < half; j++)
        {
            Class quadClass = SeriesLayoutHelper.pointArrayClass;
            if (quadClass == null)
            {
                quadClass = new PointF[0].getClass().getComponentType();
                SeriesLayoutHelper.pointArrayClass = quadClass;
            }
            PointF[] toPoint = (PointF[]) AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.getType(quadClass), 8));
            PointF frontCross = new PointF();
            PointF backCross = new PointF();
            PointF[] frontHolder = {frontCross};
            boolean frontIntersects = segmentsIntersect(baseFront[j - 1].copy(), baseFront[j].copy(), topFront[j - 1].copy(), topFront[j].copy(), frontHolder);
            frontHolder[0].copyTo(frontCross);
            // When the base and top front edges cross within the interval, the back edges are
            // tested as well. If both cross, the section is split at the two crossing points, and
            // each half is drawn separately with the crossings as shared corners.
            if (frontIntersects)
            {
                PointF[] backHolder = {backCross};
                boolean backIntersects = segmentsIntersect(baseBack[j - 1].copy(), baseBack[j].copy(), topBack[j - 1].copy(), topBack[j].copy(), backHolder);
                backHolder[0].copyTo(backCross);
                if (backIntersects)
                {
                    baseFront[j - 1].copyTo(toPoint[0]);
                    frontCross.copyTo(toPoint[1]);
                    backCross.copyTo(toPoint[2]);
                    baseBack[j - 1].copyTo(toPoint[3]);
                    topFront[j - 1].copyTo(toPoint[4]);
                    frontCross.copyTo(toPoint[5]);
                    backCross.copyTo(toPoint[6]);
                    topBack[j - 1].copyTo(toPoint[7]);
                    emitCrossingSegments(renderer, chart, lastPoint, toPoint);
                    frontCross.copyTo(toPoint[0]);
                    baseFront[j].copyTo(toPoint[1]);
                    baseBack[j].copyTo(toPoint[2]);
                    backCross.copyTo(toPoint[3]);
                    frontCross.copyTo(toPoint[4]);
                    topFront[j].copyTo(toPoint[5]);
                    topBack[j].copyTo(toPoint[6]);
                    backCross.copyTo(toPoint[7]);
                    emitCrossingSegments(renderer, chart, lastPoint, toPoint);
                }
            }
            else
            {
                // Without a front crossing, the whole interval is drawn as one section.
                baseFront[j - 1].copyTo(toPoint[0]);
                baseFront[j].copyTo(toPoint[1]);
                baseBack[j].copyTo(toPoint[2]);
                baseBack[j - 1].copyTo(toPoint[3]);
                topFront[j - 1].copyTo(toPoint[4]);
                topFront[j].copyTo(toPoint[5]);
                topBack[j].copyTo(toPoint[6]);
                topBack[j - 1].copyTo(toPoint[7]);
                emitCrossingSegments(renderer, chart, lastPoint, toPoint);
            }
        }

        // The band between the base edge and the top edge is filled last, over all the sections.
        emitBandFill(renderer, chart, lastPoint, baseFront, baseBack, topFront, topBack);
    }

    // Line-line intersection; true only when the crossing lies strictly inside both x ranges.
    private static boolean segmentsIntersect(PointF a1, PointF a2, PointF b1, PointF b2, PointF[] result)
    {
        // result[0] is always replaced by a new point, so callers copy it back out of the holder.
        // It stays at (0, 0) whenever no line intersection is computed.
        result[0] = new PointF(0.0F, 0.0F);
        // Vertical segments have no finite slope and return false, as do parallel lines.
        if (a1.getX() != a2.getX() && b1.getX() != b2.getX())
        {
            float slope1 = (a1.getY() - a2.getY()) / (a1.getX() - a2.getX());
            float intercept1 = a1.getY() - slope1 * a1.getX();
            float slope2 = (b1.getY() - b2.getY()) / (b1.getX() - b2.getX());
            float intercept2 = b1.getY() - slope2 * b1.getX();
            if (slope1 == slope2)
            {
                return false;
            }
            // This solves slope1 * x + intercept1 = slope2 * x + intercept2. Example: a from (0,
            // 0) to (10, 10) and b from (0, 10) to (10, 0) give slopes 1 and -1 and intercepts 0
            // and 10, so x = 10 / 2 = 5 and y = 5.
            result[0].setX((intercept2 - intercept1) / (slope1 - slope2));
            result[0].setY(slope1 * result[0].getX() + intercept1);
            // Both segments must run in the same x direction, and the crossing must lie strictly
            // between each pair of x values. A crossing at an endpoint returns false, though the
            // computed point is still left in result[0].
            if (a1.getX() < result[0].getX() && a2.getX() > result[0].getX() && b1.getX() < result[0].getX()
                    && b2.getX() > result[0].getX() || a1.getX() > result[0].getX() && a2.getX() < result[0].getX()
                    && b1.getX() > result[0].getX() && b2.getX() < result[0].getX())
            {
                return true;
            }
            return false;
        }
        return false;
    }

    // Draws the base and top quads of a bar section (back one first) and its visible side.
    private static void emitCrossingSegments(Renderer renderer, Chart chart, DataPoint2 dataPoint, PointF[] points)
    {
        // Every quad uses the point's fill, shaded by 0.6666667 for the base and top and by 0.5
        // for the side, and a pen made from the point's line format.
        BitMath fill = dataPoint.getFill();
        Pen pen = LineDrawer.createPen(dataPoint.getLineFormat());
        // baseBelow is 1 when the y values of the base quad add up to more than those of the top
        // quad, meaning the base lies lower on screen.
        int baseBelow = points[0].getY() + points[1].getY() + points[2].getY() + points[3].getY()
                > points[4].getY() + points[5].getY() + points[6].getY() + points[7].getY() ? 1 : 0;
        // With a positive Y rotation the lower quad is drawn first; otherwise the higher quad is
        // drawn first. Either way, the quad drawn second covers any overlap.
        if (chart.getRotationY() > 0)
        {
            if (baseBelow != 0)
            {
                GraphicsPath path1 = new GraphicsPath();
                path1.addPolygon(new PointF[]{points[0], points[1], points[2], points[3]});
                renderer.fillPath(ShapePainter.createShadedBrush(fill, PathBounds.getBounds(path1).copy(), 0.6666667F), path1);
                renderer.drawPath(pen, path1);
                GraphicsPath path2 = new GraphicsPath();
                path2.addPolygon(new PointF[]{points[4], points[5], points[6], points[7]});
                renderer.fillPath(ShapePainter.createShadedBrush(fill, PathBounds.getBounds(path2).copy(), 0.6666667F), path2);
                renderer.drawPath(pen, path2);
            }
            else
            {
                GraphicsPath path1 = new GraphicsPath();
                path1.addPolygon(new PointF[]{points[4], points[5], points[6], points[7]});
                renderer.fillPath(ShapePainter.createShadedBrush(fill, PathBounds.getBounds(path1).copy(), 0.6666667F), path1);
                renderer.drawPath(pen, path1);
                GraphicsPath path2 = new GraphicsPath();
                path2.addPolygon(new PointF[]{points[0], points[1], points[2], points[3]});
                renderer.fillPath(ShapePainter.createShadedBrush(fill, PathBounds.getBounds(path2).copy(), 0.6666667F), path2);
                renderer.drawPath(pen, path2);
            }
        }
        else if (baseBelow == 0)
        {
            GraphicsPath path1 = new GraphicsPath();
            path1.addPolygon(new PointF[]{points[0], points[1], points[2], points[3]});
            renderer.fillPath(ShapePainter.createShadedBrush(fill, PathBounds.getBounds(path1).copy(), 0.6666667F), path1);
            renderer.drawPath(pen, path1);
            GraphicsPath path2 = new GraphicsPath();
            path2.addPolygon(new PointF[]{points[4], points[5], points[6], points[7]});
            renderer.fillPath(ShapePainter.createShadedBrush(fill, PathBounds.getBounds(path2).copy(), 0.6666667F), path2);
            renderer.drawPath(pen, path2);
        }
        else
        {
            GraphicsPath path1 = new GraphicsPath();
            path1.addPolygon(new PointF[]{points[4], points[5], points[6], points[7]});
            renderer.fillPath(ShapePainter.createShadedBrush(fill, PathBounds.getBounds(path1).copy(), 0.6666667F), path1);
            renderer.drawPath(pen, path1);
            GraphicsPath path2 = new GraphicsPath();
            path2.addPolygon(new PointF[]{points[0], points[1], points[2], points[3]});
            renderer.fillPath(ShapePainter.createShadedBrush(fill, PathBounds.getBounds(path2).copy(), 0.6666667F), path2);
            renderer.drawPath(pen, path2);
        }

        // The side quad joins the current-category ends (points 1, 2, 6 and 5). One of the
        // branches draws it for any rotation up to 360; above 360 none of the inner ranges match.
        if (chart.getRotationX() > 90 && chart.getRotationX() != 360)
        {
            if (chart.getRotationX() > 90 && chart.getRotationX() <= 180)
            {
                GraphicsPath path = new GraphicsPath();
                path.addPolygon(new PointF[]{points[1], points[2], points[6], points[5]});
                renderer.fillPath(ShapePainter.createShadedBrush(fill, PathBounds.getBounds(path).copy(), 0.5F), path);
                renderer.drawPath(pen, path);
            }
            else if (chart.getRotationX() > 180 && chart.getRotationX() <= 270)
            {
                GraphicsPath path = new GraphicsPath();
                path.addPolygon(new PointF[]{points[1], points[2], points[6], points[5]});
                renderer.fillPath(ShapePainter.createShadedBrush(fill, PathBounds.getBounds(path).copy(), 0.5F), path);
                renderer.drawPath(pen, path);
            }
            else if (chart.getRotationX() > 270 && chart.getRotationX() < 360)
            {
                GraphicsPath path = new GraphicsPath();
                path.addPolygon(new PointF[]{points[1], points[2], points[6], points[5]});
                renderer.fillPath(ShapePainter.createShadedBrush(fill, PathBounds.getBounds(path).copy(), 0.5F), path);
                renderer.drawPath(pen, path);
            }
        }
        else
        {
            GraphicsPath path = new GraphicsPath();
            path.addPolygon(new PointF[]{points[1], points[2], points[6], points[5]});
            renderer.fillPath(ShapePainter.createShadedBrush(fill, PathBounds.getBounds(path).copy(), 0.5F), path);
            renderer.drawPath(pen, path);
        }
    }

    /**
     * Fills one long polygon between a base edge and a top edge. For rotations in (90, 270] it
     * uses the back edges (points2, then points4 reversed); for rotations up to 90 or in (270,
     * 360] it uses the front edges (points1, then points3 reversed). Above 360 nothing is drawn.
     * Example with three entries: combined holds base 0, 1, 2, then top 2, 1, 0.
     */
    private static void emitBandFill(Renderer renderer, Chart chart, DataPoint2 dataPoint, PointF[] points1, PointF[] points2, PointF[] points3, PointF[] points4)
    {
        BitMath fill = dataPoint.getFill();
        Pen pen = LineDrawer.createPen(dataPoint.getLineFormat());

        if (chart.getRotationX() > 90 && chart.getRotationX() != 360 && (chart.getRotationX() <= 270 || chart.getRotationX() >= 360))
        {
            if (chart.getRotationX() > 90 && chart.getRotationX() <= 180 || chart.getRotationX() > 180 && chart.getRotationX() <= 270)
            {
                Class pointClass = SeriesLayoutHelper.pointArrayClass;
                if (pointClass == null)
                {
                    pointClass = new PointF[0].getClass().getComponentType();
                    SeriesLayoutHelper.pointArrayClass = pointClass;
                }
                PointF[] combined = (PointF[]) AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.getType(pointClass), points2.length * 2));
                for (int i = 0; i < points2.length; i++)
                {
                    points2[i].copyTo(combined[i]);
                    points4[i].copyTo(combined[combined.length - 1 - i]);
                }
                GraphicsPath outPath = new GraphicsPath();
                outPath.addPolygon(combined);
                renderer.fillPath(ShapePainter.createBrush(fill, PathBounds.getBounds(outPath).copy()), outPath);
                renderer.drawPath(pen, outPath);
            }
        }
        else
        {
            Class pointClass = SeriesLayoutHelper.pointArrayClass;
            if (pointClass == null)
            {
                pointClass = new PointF[0].getClass().getComponentType();
                SeriesLayoutHelper.pointArrayClass = pointClass;
            }
            PointF[] combined = (PointF[]) AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.getType(pointClass), points1.length * 2));
            for (int i = 0; i < points1.length; i++)
            {
                points1[i].copyTo(combined[i]);
                points3[i].copyTo(combined[combined.length - 1 - i]);
            }
            GraphicsPath outPath = new GraphicsPath();
            outPath.addPolygon(combined);
            renderer.fillPath(ShapePainter.createBrush(fill, PathBounds.getBounds(outPath).copy()), outPath);
            renderer.drawPath(pen, outPath);
        }
    }

    /**
     * Returns a two-point face for a category at x and pixel height y, built with
     * ChartRenderContext.getCorner. extent is twice the horizontal distance from x to the centre
     * of the drawing rectangle. Corners 0 and 3 are used at or left of the centre, and corners 1
     * and 2 right of it. Example: centre 300 and x 250 give an extent of 100 with corners 0 and 3.
     */
    private static PointF[] makeBarEnds(Chart chart, float x, float barWidth, float y, Renderer renderer)
    {
        Class pointClass = SeriesLayoutHelper.pointArrayClass;
        if (pointClass == null)
        {
            pointClass = new PointF[0].getClass().getComponentType();
            SeriesLayoutHelper.pointArrayClass = pointClass;
        }
        PointF[] result = (PointF[]) AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.getType(pointClass), 2));
        float center = chart.getDrawingInternal().getCenterX();
        if (x <= center)
        {
            float extent = 2.0F * (center - x);
            ChartRenderContext.getCorner(chart, y, extent, barWidth, 0).copyTo(result[0]);
            ChartRenderContext.getCorner(chart, y, extent, barWidth, 3).copyTo(result[1]);
        }
        else
        {
            float extent = 2.0F * (x - center);
            ChartRenderContext.getCorner(chart, y, extent, barWidth, 1).copyTo(result[0]);
            ChartRenderContext.getCorner(chart, y, extent, barWidth, 2).copyTo(result[1]);
        }
        return result;
    }

    /**
     * Draws stacked bands from a list of face layers, where layer 0 is the base and layer k
     * belongs to visible series k - 1, styled by dataPoints[k - 1]. It first draws the top layer's
     * surface quads for each interval, then the side quads at one end, then the front or back band
     * between each pair of neighbouring layers. Fewer than two layers draw nothing.
     */
    private static void layoutBandOutlines(Renderer renderer, Chart chart, DataPoint2[] dataPoints, IList segmentArr)
    {
        if (segmentArr.size() < 2)
        {
            return;
        }

        IList segment0 = (IList) segmentArr.get_Item(0);
        // This test always holds after the guard above.
        if (segmentArr.size() >= 2)
        {
            IList segment1 = (IList) segmentArr.get_Item(1);
            IList lastSeg = (IList) segmentArr.get_Item(segmentArr.size() - 1);
            PointF[] last = null;
            for (int i = 1; i < segment0.size(); i++)
            {
                // Top-surface quads are drawn only for a non-negative Y rotation. They take their
                // style from the last series' recorded point.
                if (chart.getRotationY() >= 0)
                {
                    int lastIndex = segmentArr.size() - 1;
                    DataPoint2 lastPoint = dataPoints[lastIndex - 1];
                    BitMath fill = lastPoint.getFill();
                    Pen pen = LineDrawer.createPen(lastPoint.getLineFormat());
                    PointF[][] crossingHolder = {last};
                    // The front and back crossings of the top and base layers over this interval
                    // are computed on every pass. On a normal scale only isCrossingBelow decides
                    // whether to draw; on a reversed scale the front crossing decides.
                    boolean crossing = resolveCrossing(lastSeg, segment0, i, crossingHolder);
                    last = crossingHolder[0];
                    if (!chart.getTitleAreaInternal().isReversed())
                    {
                        // On a normal value scale, the top layer's quad for this interval is drawn
                        // when its front edge lies above the base layer's front edge at both ends.
                        if (isCrossingBelow(lastSeg, segment0, i))
                        {
                            IList itemArr = (IList) segmentArr.get_Item(lastIndex);
                            Class pointClass = SeriesLayoutHelper.pointArrayClass;
                            if (pointClass == null)
                            {
                                pointClass = new PointF[0].getClass().getComponentType();
                                SeriesLayoutHelper.pointArrayClass = pointClass;
                            }
                            PointF[] quad = (PointF[]) AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.getType(pointClass), 4));
                            PointF[] previous = (PointF[]) itemArr.get_Item(i - 1);
                            previous[0].copyTo(quad[0]);
                            previous[1].copyTo(quad[1]);
                            PointF[] current = (PointF[]) itemArr.get_Item(i);
                            current[1].copyTo(quad[2]);
                            current[0].copyTo(quad[3]);
                            GraphicsPath outPath = new GraphicsPath();
                            outPath.addPolygon(quad);
                            renderer.fillPath(ShapePainter.createShadedBrush(fill, PathBounds.getBounds(outPath).copy(), 0.6666667F), outPath);
                            renderer.drawPath(pen, outPath);
                        }
                    }
                    else if (crossing)
                    {
                        // On a reversed scale, a crossing splits the top surface. Each side of the
                        // crossing gets a quad that ends at the two crossing points and starts at
                        // a face from either the base layer or the top layer, depending on how the
                        // front crossing's y compares with the top layer's face there.
                        IList itemArr = (IList) segmentArr.get_Item(lastIndex);
                        Class pointClass = SeriesLayoutHelper.pointArrayClass;
                        if (pointClass == null)
                        {
                            pointClass = new PointF[0].getClass().getComponentType();
                            SeriesLayoutHelper.pointArrayClass = pointClass;
                        }
                        PointF[] quad = (PointF[]) AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.getType(pointClass), 4));
                        PointF[] previous = (PointF[]) itemArr.get_Item(i - 1);
                        if (last[0].getY() >= previous[0].getY())
                        {
                            PointF[] firstPrevious = (PointF[]) segment0.get_Item(i - 1);
                            firstPrevious[0].copyTo(quad[0]);
                            firstPrevious[1].copyTo(quad[1]);
                            last[1].copyTo(quad[2]);
                            last[0].copyTo(quad[3]);
                            GraphicsPath outPath = new GraphicsPath();
                            outPath.addPolygon(quad);
                            renderer.fillPath(ShapePainter.createShadedBrush(fill, PathBounds.getBounds(outPath).copy(), 0.6666667F), outPath);
                            renderer.drawPath(pen, outPath);
                        }
                        else
                        {
                            previous[0].copyTo(quad[0]);
                            previous[1].copyTo(quad[1]);
                            last[1].copyTo(quad[2]);
                            last[0].copyTo(quad[3]);
                            GraphicsPath outPath = new GraphicsPath();
                            outPath.addPolygon(quad);
                            renderer.fillPath(ShapePainter.createShadedBrush(fill, PathBounds.getBounds(outPath).copy(), 0.6666667F), outPath);
                            renderer.drawPath(pen, outPath);
                        }

                        PointF[] current = (PointF[]) itemArr.get_Item(i);
                        if (last[0].getY() >= current[0].getY())
                        {
                            PointF[] firstCurrent = (PointF[]) segment0.get_Item(i);
                            firstCurrent[0].copyTo(quad[0]);
                            firstCurrent[1].copyTo(quad[1]);
                            last[1].copyTo(quad[2]);
                            last[0].copyTo(quad[3]);
                            GraphicsPath outPath = new GraphicsPath();
                            outPath.addPolygon(quad);
                            renderer.fillPath(ShapePainter.createShadedBrush(fill, PathBounds.getBounds(outPath).copy(), 0.6666667F), outPath);
                            renderer.drawPath(pen, outPath);
                        }
                        else
                        {
                            current[0].copyTo(quad[0]);
                            current[1].copyTo(quad[1]);
                            last[1].copyTo(quad[2]);
                            last[0].copyTo(quad[3]);
                            GraphicsPath outPath = new GraphicsPath();
                            outPath.addPolygon(quad);
                            renderer.fillPath(ShapePainter.createShadedBrush(fill, PathBounds.getBounds(outPath).copy(), 0.6666667F), outPath);
                            renderer.drawPath(pen, outPath);
                        }
                    }
                }
                else if (!chart.getTitleAreaInternal().isReversed())
                {
                }
            }

            // Side quads: for each neighbouring pair of layers, the faces at the last category
            // (rotation up to 180) or the first category (otherwise) are joined and shaded at 0.5.
            for (int k = 1; k < segmentArr.size(); k++)
            {
                DataPoint2 dataPoint = dataPoints[k - 1];
                BitMath fill = dataPoint.getFill();
                Pen pen = LineDrawer.createPen(dataPoint.getLineFormat());
                IList curSeg = (IList) segmentArr.get_Item(k - 1);
                IList nextSeg = (IList) segmentArr.get_Item(k);
                PointF[] pt0;
                PointF[] pt3;
                if (chart.getRotationX() <= 180)
                {
                    pt0 = (PointF[]) curSeg.get_Item(curSeg.size() - 1);
                    pt3 = (PointF[]) nextSeg.get_Item(nextSeg.size() - 1);
                }
                else
                {
                    pt0 = (PointF[]) curSeg.get_Item(0);
                    pt3 = (PointF[]) nextSeg.get_Item(0);
                }

                GraphicsPath gp = new GraphicsPath();
                gp.addPolygon(new PointF[]{pt0[0], pt0[1], pt3[1], pt3[0]});
                renderer.fillPath(ShapePainter.createShadedBrush(fill, PathBounds.getBounds(gp).copy(), 0.5F), gp);
                renderer.drawPath(pen, gp);
            }

            // Bands: the lower layer's points in order and the upper layer's points in reverse
            // form one polygon. Back points (index 1) are used for rotations in (90, 270] and
            // above 360, and front points (index 0) otherwise. Every layer has one face per
            // category, so the length is twice either size.
            for (int k = 1; k < segmentArr.size(); k++)
            {
                DataPoint2 dataPoint = dataPoints[k - 1];
                BitMath fill = dataPoint.getFill();
                Pen pen = LineDrawer.createPen(dataPoint.getLineFormat());
                IList curSeg = (IList) segmentArr.get_Item(k - 1);
                IList nextSeg = (IList) segmentArr.get_Item(k);
                int length = nextSeg.size() * 2;
                Class pointClass = SeriesLayoutHelper.pointArrayClass;
                if (pointClass == null)
                {
                    pointClass = new PointF[0].getClass().getComponentType();
                    SeriesLayoutHelper.pointArrayClass = pointClass;
                }
                PointF[] combined = (PointF[]) AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.getType(pointClass), length));
                for (int i = 0; i < curSeg.size(); i++)
                {
                    PointF[] pt0 = (PointF[]) curSeg.get_Item(i);
                    PointF[] pt3 = (PointF[]) nextSeg.get_Item(i);
                    if (chart.getRotationX() > 90 && chart.getRotationX() != 360 && (chart.getRotationX() <= 270 || chart.getRotationX() >= 360))
                    {
                        pt0[1].copyTo(combined[i]);
                        pt3[1].copyTo(combined[length - i - 1]);
                    }
                    else
                    {
                        pt0[0].copyTo(combined[i]);
                        pt3[0].copyTo(combined[length - i - 1]);
                    }
                }

                GraphicsPath outPath = new GraphicsPath();
                outPath.addPolygon(combined);
                renderer.fillPath(ShapePainter.createBrush(fill, PathBounds.getBounds(outPath).copy()), outPath);
                renderer.drawPath(pen, outPath);
            }
        }
    }

    /**
     * Compares front points only. It returns true when lastSeg's y is smaller than segItem's at
     * both i - 1 and i, so that interval of lastSeg lies wholly above on screen. Equal y at either
     * end returns false.
     */
    private static boolean isCrossingBelow(IList lastSeg, IList segItem, int i)
    {
        PointF p00 = ((PointF[]) lastSeg.get_Item(i - 1))[0].copy();
        PointF p01 = ((PointF[]) lastSeg.get_Item(i))[0].copy();
        PointF p10 = ((PointF[]) segItem.get_Item(i - 1))[0].copy();
        PointF p11 = ((PointF[]) segItem.get_Item(i))[0].copy();
        if (p00.getY() < p10.getY() && p01.getY() < p11.getY())
        {
            return true;
        }
        return false;
    }

    // Intersects the front edges and the back edges of two layers; the two crossings are returned in result[0].
    private static boolean resolveCrossing(IList lastSeg, IList segItem, int i, PointF[][] result)
    {
        // Only the result of the front edges is returned. The back crossing is stored even when
        // its edges do not meet, and in that case it is either (0, 0) or the intersection of the
        // unbounded lines.
        PointF p00 = ((PointF[]) lastSeg.get_Item(i - 1))[0].copy();
        PointF p01 = ((PointF[]) lastSeg.get_Item(i))[0].copy();
        PointF p10 = ((PointF[]) segItem.get_Item(i - 1))[0].copy();
        PointF p11 = ((PointF[]) segItem.get_Item(i))[0].copy();
        PointF pt = new PointF();
        PointF pt2 = new PointF();
        PointF[] holder = {pt};
        boolean flag = segmentsIntersect(p00.copy(), p01.copy(), p10.copy(), p11.copy(), holder);
        holder[0].copyTo(pt);
        ((PointF[]) lastSeg.get_Item(i - 1))[1].copyTo(p00);
        ((PointF[]) lastSeg.get_Item(i))[1].copyTo(p01);
        ((PointF[]) segItem.get_Item(i - 1))[1].copyTo(p10);
        ((PointF[]) segItem.get_Item(i))[1].copyTo(p11);
        PointF[] holder2 = {pt2};
        segmentsIntersect(p00.copy(), p01.copy(), p10.copy(), p11.copy(), holder2);
        holder2[0].copyTo(pt2);
        Class pointClass = SeriesLayoutHelper.pointArrayClass;
        if (pointClass == null)
        {
            pointClass = new PointF[0].getClass().getComponentType();
            SeriesLayoutHelper.pointArrayClass = pointClass;
        }
        result[0] = (PointF[]) AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.getType(pointClass), 2));
        pt.copyTo(result[0][0]);
        pt2.copyTo(result[0][1]);
        return flag;
    }

    /**
     * There are no fields, so there is nothing to copy; copy, clone, Clone and CloneTo all rest on
     * this.
     */
    public void copyFieldsTo(SeriesLayoutHelper other)
    {
    }

    public SeriesLayoutHelper copy()
    {
        // copy returns a new instance on every call.
        SeriesLayoutHelper other = new SeriesLayoutHelper();
        copyFieldsTo(other);
        return other;
    }

    public Object clone()
    {
        return copy();
    }

    /**
     * equals calls this only after the null, identity and type checks have passed.
     */
    private boolean isEqualTo(SeriesLayoutHelper other)
    {
        return true;
    }

    /**
     * A null argument returns false.
     * Any two SeriesLayoutHelper instances are equal, since there are no fields to compare.
     */
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof SeriesLayoutHelper))
        {
            return false;
        }
        return isEqualTo((SeriesLayoutHelper) obj);
    }

    public static boolean areEqual(SeriesLayoutHelper first, SeriesLayoutHelper second)
    {
        // A null first argument throws NullPointerException; a null second argument returns false.
        return first.equals(second);
    }

    /**
     * Behaves the same as clone: it returns a new instance.
     */
    public Object Clone()
    {
        return copy();
    }

    public void CloneTo(Object other)
    {
        // The cast throws ClassCastException for an object that is not a SeriesLayoutHelper;
        // otherwise nothing changes.
        copyFieldsTo((SeriesLayoutHelper) other);
    }
}
