/*
 * Static helpers used while laying out and drawing charts: leader lines from data point anchors
 * toward their labels, dropping or padding date-category points that fall outside an axis's fixed
 * range, clamping stacked values to axis limits, precision-aware double arithmetic, rectangle and
 * size conversions, and conversions between DateTime and spreadsheet date serials. Collections
 * passed in are changed in place, and one-element arrays (int[], double[], IntRect[]) serve as
 * by-reference parameters whose first slot is read and written. padSeries drives
 * ensureDateCategories for each point, and both it and filterPoints keep a point list and its
 * category data aligned by removing the same index from both. The instance members only copy and
 * compare an object that has no fields.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.arrays.CharHelper;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TimeSpan;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.ms.system.globalization.NumberFormatInfo;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.internal.port.net.system.core.lang.util.CharConverter;
import com.aspose.slides.internal.port.net.system.core.lang.util.DoubleBox;

/**
 * Provides general helper methods related to chart rendering.
 */
class ChartRenderHelper extends ChartComponent
{
    /**
     * Mutable static layout values; in drawSeriesLines a local named lineWidth hides the field of
     * that name, so markers there use 3 rather than this 5.
     */
    static int maxLabelLength = 80;
    static int labelGap = 10;
    static int tickMarkSize = 4;
    static int lineWidth = 5;
    static float shadowRatio = 0.2F;
    static int defaultRowHeight = 34;

    public ChartRenderHelper()
    {
    }

    /**
     * For each label, draws leader lines from the label's anchor toward points offset by the
     * label's secondary offset (dx) and primary offset (dy), clipped to bounds, plus short cross
     * marks at the offset ends when markers are on. Position 0 draws both sides, 3 only the dx
     * side, 1 only the dy side, and 2 draws nothing. Example in vertical mode: anchor (100,50),
     * bounds top 40 and bottom 200, dx 20, dy 30, position 0. The dx line ends at y 30, which is
     * clamped to 40, so it runs to (100,40) with no marker. The dy line runs to (100,80) with a
     * marker from (97,80) to (103,80).
     */
    static void drawSeriesLines(Renderer graphics, SeriesDataLabels dataLabels, int location, IntRect bounds)
    {
        // A zero or negative width or height leaves no area to draw in, so no label is processed.
        if (isEmptyRange(bounds.getRect()))
        {
            return;
        }

        if (dataLabels == null)
        {
            return;
        }

        for (int i = 0; i < dataLabels.labels.size(); i++)
        {
            PointLabel label = ((PointLabel) dataLabels.labels.get_Item(i)).getLabel();

            // The offsets are read before the mode is chosen; dx and dy keep the same meaning in
            // both modes, but their direction changes with the mode.
            PointF point = label.anchor.getLocation();
            float dy = label.primaryOffset;
            float dx = label.secondaryOffset;
            if (!point.isEmpty() && dataLabels.getPosition() != 2)
            {
                // Half-length of each cross mark, measured from the offset end.
                int lineWidth = 3;
                boolean vertical = dataLabels.isVisible();

                // Locations for which AxisLayout.isFixedCode is true force the horizontal layout
                // even when the labels report visible.
                if (AxisLayout.isFixedCode(location))
                {
                    vertical = false;
                }

                float x0 = point.getX();
                float y0 = point.getY();
                if (vertical)
                {
                    // In vertical mode an anchor whose x lies outside the bounds produces nothing,
                    // while a y outside is only pulled onto the nearest edge.
                    if (!(x0 < bounds.getLeft()) && !(x0 > bounds.getRight()))
                    {
                        if (y0 < bounds.getTop())
                        {
                            y0 = bounds.getTop();
                        }

                        if (y0 > bounds.getBottom())
                        {
                            y0 = bounds.getBottom();
                        }

                        // Positions 0 and 3 extend upward by dx (toward smaller y).
                        if (dataLabels.getPosition() == 0 || dataLabels.getPosition() == 3)
                        {
                            float x1 = point.getX();
                            float y1 = point.getY() - dx;

                            if (y1 < bounds.getTop())
                            {
                                y1 = bounds.getTop();
                            }

                            if (y1 > bounds.getBottom())
                            {
                                y1 = bounds.getBottom();
                            }

                            // A zero offset gives a zero-length line, so it is skipped, although
                            // the marker below may still be drawn.
                            if (dx != 0)
                            {
                                LineDrawer.drawLine(graphics, x0, y0, x1, y1, dataLabels.getLineColor());
                            }

                            // The marker test uses the unclamped end, so a line that had to be cut
                            // off at an edge gets no marker.
                            if (dataLabels.hasMarkers() && point.getY() - dx >= bounds.getTop() && point.getY() - dx <= bounds.getBottom())
                            {
                                LineDrawer.drawLine(graphics, point.getX() - lineWidth, point.getY() - dx, point.getX() + lineWidth, point.getY() - dx, dataLabels.getLineColor());
                            }
                        }

                        // Positions 0 and 1 extend downward by dy (toward larger y).
                        if (dataLabels.getPosition() == 0 || dataLabels.getPosition() == 1)
                        {
                            float x1 = point.getX();
                            float y1 = point.getY() + dy;

                            if (y1 < bounds.getTop())
                            {
                                y1 = bounds.getTop();
                            }

                            if (y1 > bounds.getBottom())
                            {
                                y1 = bounds.getBottom();
                            }

                            if (dy != 0)
                            {
                                LineDrawer.drawLine(graphics, x0, y0, x1, y1, dataLabels.getLineColor());
                            }

                            if (dataLabels.hasMarkers() && point.getY() + dy >= bounds.getTop() && point.getY() + dy <= bounds.getBottom())
                            {
                                LineDrawer.drawLine(graphics, point.getX() - lineWidth, point.getY() + dy, point.getX() + lineWidth, point.getY() + dy, dataLabels.getLineColor());
                            }
                        }
                    }
                }
                else
                {
                    // The horizontal mode mirrors the vertical one: x is clamped to the bounds and
                    // the anchor must lie within the vertical span.
                    if (x0 < bounds.getLeft())
                    {
                        x0 = bounds.getLeft();
                    }

                    if (x0 > bounds.getRight())
                    {
                        x0 = bounds.getRight();
                    }

                    if (!(y0 < bounds.getTop()) && !(y0 > bounds.getBottom()))
                    {
                        // Here dx extends to the right, where in vertical mode it extended upward.
                        if (dataLabels.getPosition() == 0 || dataLabels.getPosition() == 3)
                        {
                            float x1 = point.getX() + dx;
                            float y1 = point.getY();

                            if (x1 < bounds.getLeft())
                            {
                                x1 = bounds.getLeft();
                            }

                            if (x1 > bounds.getRight())
                            {
                                x1 = bounds.getRight();
                            }

                            if (dx != 0)
                            {
                                LineDrawer.drawLine(graphics, x0, y0, x1, y1, dataLabels.getLineColor());
                            }

                            if (dataLabels.hasMarkers() && point.getX() + dx >= bounds.getLeft() && point.getX() + dx <= bounds.getRight())
                            {
                                LineDrawer.drawLine(graphics, point.getX() + dx, point.getY() - lineWidth, point.getX() + dx, point.getY() + lineWidth, dataLabels.getLineColor());
                            }
                        }

                        // Here dy extends to the left, where in vertical mode it extended
                        // downward.
                        if (dataLabels.getPosition() == 0 || dataLabels.getPosition() == 1)
                        {
                            float x1 = point.getX() - dy;
                            float y1 = point.getY();

                            if (x1 < bounds.getLeft())
                            {
                                x1 = bounds.getLeft();
                            }

                            if (x1 > bounds.getRight())
                            {
                                x1 = bounds.getRight();
                            }

                            if (dy != 0)
                            {
                                LineDrawer.drawLine(graphics, x0, y0, x1, y1, dataLabels.getLineColor());
                            }

                            if (dataLabels.hasMarkers() && point.getX() - dy >= bounds.getLeft() && point.getX() - dy <= bounds.getRight())
                            {
                                LineDrawer.drawLine(graphics, point.getX() - dy, point.getY() - lineWidth, point.getX() - dy, point.getY() + lineWidth, dataLabels.getLineColor());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only on scales whose tick index is 2. Each data item is converted to a category index.
     * A point is removed when it lies above getCrossesAtMaxValue while isAutoMin is false, or
     * below getMinorUnit while isVisibleLine is false. The index is removed from every series'
     * point list and from data, then stepped back so the element that shifted into that slot is
     * examined next.
     */
    static void filterPoints(LinearAxisScale scale, ArrayList data, BubblePointCollection seriesCollection)
    {
        if (scale.getTickIndex() != 2)
        {
            return;
        }

        if (data.size() <= 0)
        {
            return;
        }

        if (seriesCollection.size() <= 0)
        {
            return;
        }

        // When both flags are set, neither bound applies, so nothing can be removed.
        if (scale.isAutoMin() && scale.isVisibleLine())
        {
            return;
        }

        for (int i = 0; i < data.size(); i++)
        {
            double value = AxisLayout.toCategoryIndex(((DataItem) data.get_Item(i)).getValue(), scale.getOwner().isDirty());

            if (!scale.isAutoMin() && value > scale.getCrossesAtMaxValue())
            {
                removePointAt(seriesCollection, i);
                data.removeAt(i);
                i--;
            }

            if (!scale.isVisibleLine() && value < scale.getMinorUnit())
            {
                removePointAt(seriesCollection, i);
                data.removeAt(i);
                i--;
            }
        }
    }

    /**
     * A series with i or fewer points is left unchanged, so series of uneven length do not throw.
     */
    private static void removePointAt(BubblePointCollection seriesCollection, int i)
    {
        for (int j = 0; j < seriesCollection.size(); j++)
        {
            CellCollection pointsList = seriesCollection.getPointAt(j).getPoints();
            if (pointsList.size() > i)
            {
                pointsList.removeAt(i);
            }
        }
    }

    /**
     * For each point of each series, the scale is chosen from the series' visibility state: state
     * 1 uses the chart area scale with the X values, any other state uses the plot area scale with
     * the Y values. The work happens only when that scale's tick index is 2.
     */
    static void padSeries(Chart container)
    {
        BubblePointCollection seriesCollection = container.getSeriesInternal();

        for (int i = 0; i < seriesCollection.size(); i++)
        {
            ChartSeries series = seriesCollection.getPointAt(i);

            CellCollection pointsList = series.getPoints();

            // count advances on every pass even when ensureDateCategories steps j back after a
            // removal. Example: after a removal at j 2, the next pass rechecks j 2 with count 3,
            // so count tracks passes, not the surviving index.
            for (int j = 0, count = 0; j < pointsList.size(); j++, count++)
            {
                if (series.getVisibilityState() == 1)
                {
                    if (container.getChartAreaInternal().getTickIndex() == 2)
                    {
                        // A one-element array lets ensureDateCategories move the loop index back
                        // after it removes the current point.
                        int[] jj = { j };
                        ensureDateCategories(container.getChartAreaInternal(),
                            container.getSeriesInternal().getXValues(), seriesCollection, jj, pointsList, count);
                        j = jj[0];
                    }
                }
                else
                {
                    if (container.getPlotAreaInternal().getTickIndex() == 2)
                    {
                        int[] jj = { j };
                        ensureDateCategories(container.getPlotAreaInternal(),
                            container.getSeriesInternal().getYValues(), seriesCollection, jj, pointsList, count);
                        j = jj[0];
                    }
                }
            }
        }
    }

    /**
     * Applies up to two range tests to the point at i[0]. The upper test runs while isAutoMin is
     * false and the lower test while isVisibleLine is false. When data has no item at that index,
     * an item is appended whose value is count + 1 and whose format depends on the tick step. A
     * point that fails a test is removed from both pointsList and data, and i[0] is decremented
     * for the caller's loop.
     */
    private static void ensureDateCategories(LinearAxisScale scale, ArrayList data, BubblePointCollection seriesCollection, int[] i, CellCollection pointsList, int count)
    {
        if (!scale.isAutoMin())
        {
            double value = 0;

            if (data.size() > i[0])
            {
                value = AxisLayout.toCategoryIndex(((DataItem) data.get_Item(i[0])).getValue(), scale.getOwner().isDirty());
            }
            else
            {
                String format = "";

                // Tick step 1 and 2 pick their own date patterns; every other step falls back to a
                // year-only pattern.
                if (scale.getTickStep() == 1)
                {
                    format = "M/d/yy";
                }
                else if (scale.getTickStep() == 2)
                {
                    format = "MMM-yy";
                }
                else
                {
                    format = "yyyy";
                }

                // A synthetic 1-based position. For example, count 4 with only four data items
                // appends an item valued 5.
                value = (count + 1);
                
                DataItem item = new DataItem(null, DoubleBox.fromDouble(value));
                item.setFormat(format);
                data.addItem(item);
            }

            if (value > scale.getCrossesAtMaxValue())
            {
                pointsList.removeAt(i[0]);
                data.removeAt(i[0]);
                i[0]--;
                // Returning here skips the lower test, because i[0] now refers to the element
                // before the removed one.
                return;
            }
        }

        // Repeats the lookup or padding, because the upper test may not have run.
        if (!scale.isVisibleLine())
        {
            double value = 0;

            if (data.size() > i[0])
            {
                value = AxisLayout.toCategoryIndex(((DataItem) data.get_Item(i[0])).getValue(), scale.getOwner().isDirty());
            }
            else
            {

                String format = "";

                if (scale.getTickStep() == 1)
                {
                    format = "M/d/yy";
                }
                else if (scale.getTickStep() == 2)
                {
                    format = "MMM-yy";
                }
                else
                {
                    format = "yyyy";
                }

                value = (count + 1);
                DataItem item = new DataItem(null, DoubleBox.fromDouble(value));
                item.setFormat(format);
                data.addItem(item);
            }

            if (value < scale.getMinorUnit())
            {
                pointsList.removeAt(i[0]);
                data.removeAt(i[0]);
                i[0]--;
            }
        }
    }

    static int toIntCeil(double x)
    {
        return (int)MathUtil2.ceiling(x);
    }

    static int toIntFloor(double x)
    {
        return (int)MathUtil2.floor(x);
    }

    /**
     * Adding 0.5 before the cast rounds halves up for non-negative input; the cast truncates
     * toward zero, so -2.7 becomes (int)(-2.2) = -2.
     */
    static int roundToInt(double x)
    {
        return (int)(x + 0.5);
    }

    static boolean isAlwaysValid(PointF[] points)
    {
        return true;
    }

    /**
     * Fills a square of side markerSize around (x, y). markerSize / 2 is integer division, so a
     * size of 5 offsets the corner by 2 and not 2.5.
     */
    static void drawMarker(Renderer graphics, float x, float y, Color2 color, int markerSize)
    {
        graphics.fillRectWithF(new Brush2(color.toArgb()), x - markerSize / 2, y - markerSize / 2, markerSize, markerSize);
    }

    /**
     * Does nothing when the first series is line-like. With a reversed parent scale and a
     * surface-like first series, each positive primary value keeps its original and gains a copy
     * rounded to 10 digits; zero or negative values mark the point missing. With a reversed axis
     * scale the same rule applies to second values. Points that are null are skipped.
     */
    static void updateSeriesFlags(LinearAxisScale parent, LinearAxisScale axis, BubblePointCollection seriesCollection,
        ChartSeries firstSeries)
    {
        if (firstSeries.isLineLike())
        {
            return;
        }

        int digits = 10;

        if (parent.isReversed() && firstSeries.isSurfaceLike())
        {
            for (int i = 0; i < seriesCollection.size(); i++)
            {
                for (int j = 0; j < seriesCollection.getPoint(i).getPointsList().getCount(); j++)
                {
                    DataPoint2
                        point = seriesCollection.getPointAt(i).getPoints().getDataPoint(j);

                    if (point != null)
                    {
                        if (point.getValue() > 0)
                        {
                            point.setOriginalValue(point.getValue());
                            point.setRoundedValue(MathUtil2.roundToDigits(point.getValue(), digits));
                        }
                        else
                        {
                            point.setMissing(true);
                        }
                    }
                }
            }
        }

        if (axis.isReversed())
        {
            for (int i = 0; i < seriesCollection.size(); i++)
            {
                for (int j = 0; j < seriesCollection.getPoint(i).getPointsList().getCount(); j++)
                {
                    DataPoint2
                        point = seriesCollection.getPointAt(i).getPoints().getDataPoint(j);

                    if (point != null)
                    {
                        if (point.getSecondValue() > 0)
                        {
                            point.setSecondValue(point.getSecondValue());
                            point.setSecondRoundedValue(MathUtil2.roundToDigits(point.getSecondValue(), digits));
                        }
                        else
                        {
                            point.setMissing(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the base-10 logarithm, despite the name; toRoundedInt relies on that.
     */
    static double roundValue(double value)
    {
        return MathUtil2.log10(value);
    }

    /**
     * Inverse of roundValue: 10 raised to value.
     */
    static double tenToPower(double value)
    {
        return MathUtil2.pow(10, value);
    }

    /**
     * Returns 1 plus the number of characters after the current culture's decimal separator in the
     * formatted value, capped at 15. Exponential output is first expanded to plain digits. If 0.25
     * formats as "0.25", the result is 3; a value with no separator, such as "12", gives 1.
     */
    static int getDisplayPrecision(double value)
    {
        final char decimalSeparator = TypeConverter.toChar(NumberFormatInfo.getCurrent().getDecimalSeparator());

        int precision = 1;
        String ptr = "";

        String result = DoubleUtil.formatDouble(value);

        int E = StringHelper.indexOfString(result, "E");
        int e = StringHelper.indexOfString(result, "e");

        // expand exponential notation into plain digits before counting decimals
        if (E > 0 || e > 0)
        {
            String[] sections = {"", ""};

            if (E > 0)
            {
                sections = StringHelper.splitChar(result, 'E');
            }
            else
            {
                sections = StringHelper.splitChar(result, 'e');
            }

            // The sign is dropped because only the digits after the separator are counted.
            if (sections[0].charAt(0) == '-')
            {
                sections[0] = StringHelper.dropFirst(sections[0], 1);
            }

            int decPt = StringHelper.indexOfChar(sections[0], decimalSeparator);
            int exp = MathUtil2.clampExponent(TypeConverter.toUInt(sections[1]));

            // A mantissa with a separator has its digits joined before zeros are added.
            if (decPt > 0)
            {
                result = StringHelper.concatAll(new String[] {StringHelper.substring(sections[0], 0, decPt), StringHelper.dropFirst(sections[0], decPt + 1)});

                // For a negative exponent, leading zeros are prepended and a separator is put
                // after the first digit. With mantissa "1.5" and an exponent magnitude of 5, "15"
                // becomes "0000015" and then "0.000015", giving precision 7.
                if (sections[1].charAt(0) == '-')
                {
                    exp -= (decPt - 1);

                    if (exp > 0)
                    {
                        while (exp > 0)
                        {
                            result = StringHelper.concatAll(new String[] {"0", result});
                            --exp;
                        }

                        result = StringHelper.concatObjects(new Object[] {CharHelper.charToString(result.charAt(0)), CharConverter.charToString(decimalSeparator), StringHelper.dropFirst(result, 1)});
                    }
                    else if (exp < 0)
                    {
                        result = StringHelper.concatObjects(new Object[] {StringHelper.substring(result, 0, decPt + exp), CharConverter.charToString(decimalSeparator), StringHelper.dropFirst(result, decPt + exp)});
                    }
                }
                else
                {
                    // A positive exponent only appends zeros, so no separator remains and the
                    // precision stays 1.
                    while (exp > 0)
                    {
                        result = StringHelper.concatAll(new String[] {result, "0"});
                        --exp;
                    }
                }
            }
            else
            {
                // A mantissa without a separator is handled the same way. With "1" and an exponent
                // magnitude of 5, the string becomes "000001" and then "0.00001", giving precision
                // 6.
                result = sections[0];

                if (sections[1].charAt(0) == '-')
                {
                    exp -= result.length() - 1;

                    if (exp > 0)
                    {
                        while (exp > 0)
                        {
                            result = StringHelper.concatAll(new String[] {"0", result});
                            --exp;
                        }

                        result = StringHelper.concatObjects(new Object[] {CharHelper.charToString(result.charAt(0)), CharConverter.charToString(decimalSeparator), StringHelper.dropFirst(result, 1)});
                    }
                    else if (exp < 0)
                    {
                        result = StringHelper.concatObjects(new Object[] {StringHelper.substring(result, 0, result.length() + exp), CharConverter.charToString(decimalSeparator), StringHelper.dropFirst(result, result.length() + exp)});
                    }
                }
                else
                {
                    while (exp > 0)
                    {
                        result = StringHelper.concatAll(new String[] {result, "0"});
                        --exp;
                    }
                }
            }
        }

        ptr = result;
        int n = StringHelper.indexOfCharFrom(ptr, decimalSeparator, 0);
        if (n > 0)
        {
            for (int i = n + 1; i < ptr.length(); i++)
            {
                precision++;
            }
        }

        if (precision > 15)
        {
            precision = 15;
        }

        return precision;
    }

    /**
     * Rounds the difference to the larger display precision of the operands, which removes binary
     * noise. For example, 0.3 - 0.1 gives 0.19999999999999998, which is rounded to 2 digits as 0.2
     * when both operands format with one decimal.
     */
    static double subtractWithPrecision(double a, double b)
    {
        int valueA = getDisplayPrecision(a);
        int valueB = getDisplayPrecision(b);

        int precision = valueA > valueB ? valueA : valueB;

        if (precision > 15)
        {
            precision = 15;
        }

        if (precision < 0)
        {
            precision = 0;
        }

        return MathUtil2.roundToPrecision(a - b, precision);
    }

    /**
     * Same rounding as subtractWithPrecision for a sum. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, which rounds to 0.3.
     */
    static double addWithPrecision(double a, double b)
    {
        int valueA = getDisplayPrecision(a);
        int valueB = getDisplayPrecision(b);

        int precision = valueA > valueB ? valueA : valueB;

        if (precision > 15)
        {
            precision = 15;
        }

        if (precision < 0)
        {
            precision = 0;
        }

        return MathUtil2.roundToPrecision(a + b, precision);
    }

    /**
     * Returns the size of the integer part of the base-10 logarithm; the sign flip below makes
     * negative logarithms positive. Examples: 12345 has log 4.09, giving 4; 0.005 has log -2.30,
     * which truncates to -2 and is returned as 2.
     */
    static int toRoundedInt(double value)
    {
        value = roundValue(value);

        boolean isPositive = true;

        if (value < 0)
        {
            isPositive = false;
        }

        value = MathUtil2.truncate(value);
        int number = toIntFloor(value);
        if (number != value)
        {
            number++;
        }

        if (!isPositive)
        {
            number = -number;
        }

        return number;
    }

    /**
     * value[0] is the current series' value at point y and stackedSum[0] receives the stack height
     * including it. Non-negative values stack on the earlier series' non-negative second values up
     * to maxValue; negative values stack on negative ones down to minValue. Returns false and
     * zeroes the value when there is no room left. Example: max 100, earlier values 40 and 50,
     * value 30. The sum reaches 90, the value is cut to 10, the sum becomes 100 and the result is
     * true.
     */
    static boolean clampStackedValue(double[] value, double[] stackedSum, IList seriesCollection, int dataPointIndex, int y, double maxValue, double minValue)
    {
        stackedSum[0] = 0;

        if (value[0] >= 0)
        {
            // A positive value cannot be shown when the axis top is at or below zero; a zero value
            // is rejected only when the top is below zero.
            if ((value[0] > 0 && maxValue <= 0) || (value[0] == 0 && maxValue < 0))
            {
                value[0] = 0;
                stackedSum[0] = 0;
                return false;
            }

            // only the series preceding the current one are stacked below it
            for (int i = 0; i < dataPointIndex; i++)
            {
                DataPoint2 point = ((ChartSeries) seriesCollection.get_Item(i)).getPoints().getDataPoint(y);
                if (point != null)
                {
                    double item = point.getSecondValue();
                    if (item >= 0)
                    {
                        // Once the earlier series alone pass the top, the current series is hidden
                        // entirely and the stack is pinned at maxValue.
                        if (stackedSum[0] + item <= maxValue)
                        {
                            stackedSum[0] += item;
                        }
                        else
                        {
                            stackedSum[0] = maxValue;
                            value[0] = 0;
                            return false;
                        }
                    }
                }
            }

            if (value[0] + stackedSum[0] <= maxValue)
            {
                stackedSum[0] += value[0];
            }
            else
            {
                value[0] = maxValue - stackedSum[0];
                stackedSum[0] = maxValue;
            }
        }
        else
        {
            // Mirror of the positive case, checked against the axis bottom.
            if ((value[0] < 0 && minValue >= 0) || (value[0] == 0 && minValue > 0))
            {
                value[0] = 0;
                stackedSum[0] = 0;
                return false;
            }

            for (int i = 0; i < dataPointIndex; i++)
            {
                DataPoint2 point = ((ChartSeries) seriesCollection.get_Item(i)).getPoints().getDataPoint(y);
                if (point != null)
                {
                    double item = point.getSecondValue();
                    if (item < 0)
                    {
                        if (stackedSum[0] + item >= minValue)
                        {
                            stackedSum[0] += item;
                        }
                        else
                        {
                            stackedSum[0] = minValue;
                            value[0] = 0;
                            return false;
                        }
                    }
                }
            }

            if (value[0] + stackedSum[0] >= minValue)
            {
                stackedSum[0] += value[0];
            }
            else
            {
                value[0] = minValue - stackedSum[0];
                stackedSum[0] = minValue;
            }
        }
        return true;
    }

    /**
     * Sums the second values of every series at dataPointIndex, each passed through
     * MathUtil2.truncate; series with no point there add nothing.
     */
    static double sumValues(IList seriesCollection, int dataPointIndex)
    {
        double totalValue = 0;

        for (int i = 0; i < seriesCollection.size(); i++)
        {
            DataPoint2 point = ((ChartSeries) seriesCollection.get_Item(i)).getPoints().getDataPoint(dataPointIndex);
            if (point != null)
            {
                totalValue += MathUtil2.truncate(point.getSecondValue());
            }
        }

        return totalValue;
    }

    /**
     * The axis limits are read as percentages of totalValue. For example, with a total of 200, a
     * maximum of 100 becomes 200 and a minimum of 0 becomes 0, after which the ordinary stacked
     * clamp applies.
     */
    static boolean clampByPercent(double[] value, double[] stackedSum, IList seriesCollection, int dataPointIndex, int y, LinearAxisScale scale, double totalValue)
    {
        double maxValue = scale.getCrossesAtMaxValue() * totalValue / 100.0;
        double minValue = scale.getMinorUnit() * totalValue / 100.0;

        return clampStackedValue(value, stackedSum, seriesCollection, dataPointIndex, y, maxValue, minValue);
    }

    /**
     * Starts at 250 percent and subtracts 100 for each full baseline width (480) or height (288)
     * by which the chart exceeds the baseline, depending on isHorizontal. Example: width 720 gives
     * 250 - 240/480*100 = 200, width 960 gives 150, and 1200 or more gives 100.
     */
    static float computeScaleFactor(Chart proxy, boolean isHorizontal)
    {
        SizeF baseline = new SizeF(480, 288);

        float scale = 250;

        if (isHorizontal)
        {
            if (proxy.getWidth() > baseline.getWidth())
            {
                scale -= (proxy.getWidth() - baseline.getWidth()) / baseline.getWidth() * 100;
            }
        }
        else
        {
            if (proxy.getHeight() > baseline.getHeight())
            {
                scale -= (proxy.getHeight() - baseline.getHeight()) / baseline.getHeight() * 100;
            }
        }

        // No less than 100% of original size.
        if (scale < 100)
        {
            scale = 100;
        }

        return scale;
    }

    /**
     * Shrinks range[0] in place to a square whose side is its shorter side, centred along the
     * longer one. Example: x 10 with 200 by 100 becomes x 60 with 100 by 100; an odd difference is
     * halved with integer division.
     */
    static void normalizeRange(IntRect[] range)
    {
        if (range[0].getWidth() > range[0].getHeight())
        {
            range[0].setX(range[0].getX() + (range[0].getWidth() - range[0].getHeight()) / 2);
            range[0].setWidth(range[0].getHeight());
        }
        else if (range[0].getHeight() > range[0].getWidth())
        {
            range[0].setY(range[0].getY() + (range[0].getHeight() - range[0].getWidth()) / 2);
            range[0].setHeight(range[0].getWidth());
        }
    }

    static boolean isEmptyRange(IntRect range)
    {
        if (range.getWidth() <= 0 || range.getHeight() <= 0)
        {
            return true;
        }

        return false;
    }

    /**
     * Zeroes a negative width or height in place; position is left unchanged.
     */
    static void clampNegativeRange(IntRect[] range)
    {
        if (range[0].getWidth() < 0)
        {
            range[0].setWidth(0);
        }

        if (range[0].getHeight() < 0)
        {
            range[0].setHeight(0);
        }
    }

    static RectangleF toRectangle(IntRect rect)
    {
        return new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    static SizeF toSize(IntSize point)
    {
        return new SizeF(point.getWidth(), point.getHeight());
    }

    /**
     * Each copy method returns a new instance, so callers can change the result without touching
     * the argument.
     */
    static IntSize copyPoint(IntSize point)
    {
        return new IntSize(point.getWidth(), point.getHeight());
    }

    static SizeF copySize(SizeF point)
    {
        return new SizeF(point.getWidth(), point.getHeight());
    }

    static RectangleF copyRect(RectangleF rect)
    {
        return new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    static IntRect copyRange(IntRect rect)
    {
        return new IntRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /**
     * Converts a spreadsheet date serial to a DateTime. Serials above 2958465.99 on the 1900 scale
     * lie past the last representable day and return DateTime.MAX_VALUE instead of failing in
     * fromOADate.
     */
    static DateTime toDateTime(double value, boolean isUseBase1904)
    {
        // The 1904 limit is lowered by the same 1462 added below, so both bases meet a single
        // upper bound after the shift.
        if (value > (isUseBase1904 ? 2958465.99 - 1462 : 2958465.99))
        {
            return DateTime.MAX_VALUE;
        }

        if (isUseBase1904)
        {
            value += 1462;
        }

        if (value < 60)
        {
            value++;
        }

        return DateTime.fromOADate(value);
    }

    /**
     * With the 1904 base, returns the days since the start of that base year, or -1 for earlier
     * dates. With the 1900 base, returns days from one of two reference days a day apart, chosen
     * by whether dateTime falls after the boundary built below. Dates past the largest DateTime
     * constructed here, or before the chosen reference, give -1.
     */
    static double toOADate(DateTime dateTime, boolean isUseBase1904)
    {
        double rslt;
        DateTime dt1900 = new DateTime();
        DateTime dt1904 = new DateTime();
        TimeSpan ts;

        if (isUseBase1904)
        {
            ts = DateTime.subtract(dateTime, new DateTime(1904, 1, 1)).copy();
            rslt = ts.getTotalDays();

            if (rslt < 0)
            {
                return -1;
            }

            return rslt;
        }

        ts = DateTime.subtract(dateTime, new DateTime(1900, 3, 1)).copy();
        if (ts.getTotalDays() > 0)
        {
            dt1900 = new DateTime(1899, 12, 30);
        }
        else
        {
            dt1900 = new DateTime(1899, 12, 31);
        }

        // ts is reused: it first holds the distance to the upper limit, then the distance from the
        // chosen reference.
        DateTime.subtract(new DateTime(9999, 12, 31, 23, 59, 59, 999), dateTime).copyTo(ts);

        if (ts.getTotalDays() < 0)
        {
            return -1;
        }
        else
        {
            DateTime.subtract(dateTime, dt1900).copyTo(ts);
        }

        if (ts.getTotalDays() < 0)
        {
            return -1;
        }

        rslt = ts.getTotalDays();
        // The boundary day itself is measured from the later reference, so one day is added to
        // give it the serial that the earlier reference would yield.
        if (dateTime.getYear() == 1900 && (dateTime.getMonth() == 3))
        {
            if (dateTime.getDay() == 1 && dt1900.getDay() == 31)
            {
                rslt += 1;
            }
        }

        return rslt;
    }

    /**
     * The class has no instance fields, so there is nothing to copy.
     */
    public void copyFieldsTo(ChartRenderHelper dest)
    {
    }


    public ChartRenderHelper createCopy()
    {
        ChartRenderHelper box = new ChartRenderHelper();
        copyFieldsTo(box);
        return box;
    }

    @Override
    public Object clone()
    {
        return createCopy();
    }

    /**
     * Always true, so any two ChartRenderHelper instances compare equal in equals.
     */
    private boolean isEqualTo(ChartRenderHelper other)
    {
        return true;
    }

    /**
     * A null argument returns false.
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

        if (!(obj instanceof ChartRenderHelper))
        {
            return false;
        }

        return isEqualTo((ChartRenderHelper) (obj));
    }

    /**
     * Calls equals on a, so a must not be null; a null b gives false.
     */
    public static boolean areEqual(ChartRenderHelper a, ChartRenderHelper b)
    {
        return a.equals(b);
    }

    public Object Clone()
    {
        return createCopy();
    }

    /**
     * Casts target, so anything other than a ChartRenderHelper throws ClassCastException.
     */
    public void CloneTo(Object target)
    {
        copyFieldsTo((ChartRenderHelper) (target));
    }
}
