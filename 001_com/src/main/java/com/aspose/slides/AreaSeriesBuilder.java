/*
 * Draws the bubbles of one chart series and places its two sets of data labels, then adjusts the
 * tick lists of the chart's primary axes so that data near an edge keeps a margin.
 * collectPointLabels maps each point's X value through the scale held in verticalScale and its Y
 * value through horizontalScale into pixels. It then calls drawDataPoint with a radius normalised
 * by findMaxValue over the whole chart, and returns the centres it drew. layoutAxisTicks reads the
 * data extremes through findAxisExtremes and converts getTickSize's pixel margin into value units.
 * It then widens or thins the tick list of each unrounded axis and asks Interpolator to rebuild
 * that scale. The class holds no state, and its copy and equality members treat all instances
 * alike.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.Brush3;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.geometry.GraphicsState;
import com.aspose.slides.interop.platform.core.runtime.types.primitives.boxing.BitMath;
import com.aspose.slides.interop.platform.core.runtime.types.primitives.boxing.DoubleBox;

class AreaSeriesBuilder extends ChartComponent {

    public AreaSeriesBuilder() {
    }

    /**
     * Returns one entry per drawn bubble: an array of the boxed series index, the boxed point
     * index, the bubble centre and the scale used for X. relative is the pixel height of the
     * baseline value. pointsCount bounds the point indices read from the series.
     */
    static ArrayList collectPointLabels(Renderer renderer, ChartSeries series, IntRect rect, float relative, double baseline, int pointsCount) {
        // The renderer's font style is saved here and restored just before the normal return. The
        // caller therefore gets it back even though the path is reset and refilled in between.
        GraphicsState savedGs = renderer.getFontStyle();

        renderer.getPath().reset();
        renderer.addShape(rect.copy());

        Chart chart = series.getChart();
        LinearAxisScale verticalScale;
        LinearAxisScale horizontalScale;
        // Axis group 1 takes the primary axes and any other value takes the secondary ones. The
        // variable named verticalScale receives the horizontal axis and drives X values below,
        // while horizontalScale carries Y.
        if (series.getAxisGroup() == 1) {
            verticalScale = chart.getHorizontalAxis();
            horizontalScale = chart.getVerticalAxis();
        } else {
            verticalScale = chart.getSecondaryHorizontalAxis();
            horizontalScale = chart.getSecondaryVerticalAxis();
        }

        BubblePointCollection seriesCollection = chart.getSeriesCollection();
        int seriesCount = seriesCollection.size();

        // When a scale is marked rounded, its bounds, unit and the baseline pass through
        // roundValue, so all later arithmetic uses the same rounded figures.
        double horizontalMinValue = horizontalScale.isRounded() ? ChartRenderHelper.roundValue(horizontalScale.getMinValue()) : horizontalScale.getMinValue();
        double horizontalMaxValue = horizontalScale.isRounded() ? ChartRenderHelper.roundValue(horizontalScale.getMaxValue()) : horizontalScale.getMaxValue();
        double baselineValue = horizontalScale.isRounded() ? ChartRenderHelper.roundValue(baseline) : baseline;

        double displayMinYValue = verticalScale.isRounded() ? ChartRenderHelper.roundValue(verticalScale.getMinValue()) : verticalScale.getMinValue();
        double displayMaxYValue = verticalScale.isRounded() ? ChartRenderHelper.roundValue(verticalScale.getMaxValue()) : verticalScale.getMaxValue();
        double verticalInterval = verticalScale.isRounded() ? ChartRenderHelper.roundValue(verticalScale.getMajorUnit()) : verticalScale.getMajorUnit();

        ArrayList result = new ArrayList();

        // Pixels per X unit across the rect width. Example: width 400 and an X range of 0 to 10
        // give 40, so X = 2.5 lands 100 px from the left edge, or 100 px from the right edge when
        // the scale is reversed.
        double pixelPerItem = rect.getWidth() / (displayMaxYValue - displayMinYValue);

        // Largest bubble size over every series of type 12 or 13 in the chart, so bubbles in
        // different series share one size scale.
        double mpMaxVal = findMaxValue(seriesCollection);
        int index = series.getIndex();

        ArrayList nullPoints = new ArrayList();
        CellCollection points = series.getPoints();

        for (int ind = 0; ind < pointsCount; ind++) {
            DataPoint2 dp = points.getPoint(ind);

            // A missing point, or one without a Y value, is skipped before any label placement or
            // drawing.
            if (dp == null || dp.isYValueEmpty()) {
                nullPoints.addItem(null);
                continue;
            }

            // Points with no X, or whose X or Y falls outside the axis range, are dropped
            // entirely: they get no label and no bubble.
            if (dp.isXValueEmpty() || dp.getYValue() > horizontalMaxValue ||
                    dp.getYValue() < horizontalMinValue ||
                    dp.getXValue() > displayMaxYValue ||
                    dp.getXValue() < displayMinYValue)
                continue;

            double offsetX = (float) pixelPerItem * (dp.getXValue() - displayMinYValue);
            double px;
            if (verticalScale.isReversed())
                px = rect.getX() + rect.getWidth() - offsetX;
            else
                px = rect.getX() + offsetX;

            double edge = relative;
            // Signed pixel distance from the baseline to the point's Y. Example: Y = 30, baseline
            // 0, Y range 0 to 60 and height 300 give 150. The centre then sits 150 px above
            // relative, or 150 px below it when the Y scale is reversed.
            double horizontalStep = (dp.getYValue() - baselineValue) / (horizontalMaxValue - horizontalMinValue) * rect.getHeight();

            // Horizontal labels size their two arms in X units against the width, while the
            // vertical labels further down use Y units against the height.
            SeriesDataLabels sdl = series.getHorizontalLabels();

            // pt starts at the relative height and is moved by horizontalStep to the bubble's
            // height, so both kinds of labels are placed at the bubble.
            PointF pt = new PointF((float) px, relative);
            if (!horizontalScale.isReversed()) {
                pt.setY(pt.getY() - (float) horizontalStep);
            } else pt.setY(pt.getY() + (float) horizontalStep);

            // val and valc are the plus and minus extents in data units, and valSizeA and valSizeB
            // hold the same extents in pixels.
            double val = 0, valc = 0;
            float valSizeA = 0, valSizeB = 0;
            if (sdl != null) {
                // Value type 0 reads the per-point plus and minus values by point index, giving 0
                // when a list is shorter than that index. Type 1 uses one fixed value for both
                // sides. Type 2 uses a percentage of |X|, so 10 with X = -40 gives 4. Any other
                // type leaves both extents at 0.
                switch (sdl.getValueType()) {
                    case 0: {
                        double value = 0;
                        try {
                            // A conversion failure is swallowed and leaves value at 0 for the plus
                            // side.
                            value = (sdl.getPlusValues().size() > ind) ? TypeConverter.toDouble(sdl.getPlusValues().get_Item(ind)) : 0;
                        } catch (Exception e) {
                            ResourceUtil.ignoreException(e);
                        }
                        val = value;
                        try {
                            // value is not reset before this read, so a failed minus conversion
                            // leaves valc equal to the plus value read just before it.
                            value = (sdl.getMinusValues().size() > ind) ? TypeConverter.toDouble(sdl.getMinusValues().get_Item(ind)) : 0;
                        } catch (Exception e) {
                            ResourceUtil.ignoreException(e);
                        }
                        valc = value;
                        break;
                    }
                    case 1:
                        val = sdl.getValue();
                        valc = val;
                        break;
                    case 2:
                        val = sdl.getValue() * MathUtil2.abs(dp.getXValue()) / 100.0;
                        valc = val;
                        break;
                    default:
                        break;
                }
                // Uses the same pixels-per-unit as the X position: 4 units on a range of 10 across
                // 400 px give 160 px.
                valSizeA = (float) (val / (displayMaxYValue - displayMinYValue) * rect.getWidth());
                valSizeB = (float) (valc / (displayMaxYValue - displayMinYValue) * rect.getWidth());

                // pt is passed as a copy, so whatever place does to its argument stays out of the
                // point used by the vertical labels.
                sdl.place(pt.copy(), valSizeA, valSizeB);
            }

            // All four extents are cleared so nothing from the horizontal labels carries into the
            // vertical ones.
            sdl = series.getVerticalLabels();
            val = 0;
            valc = 0;
            valSizeA = 0;
            valSizeB = 0;
            if (sdl != null) {
                switch (sdl.getValueType()) {
                    case 0: {
                        double value = 0;
                        try {
                            value = (sdl.getPlusValues().size() > ind) ? TypeConverter.toDouble(sdl.getPlusValues().get_Item(ind)) : 0;
                        } catch (Exception e) {
                            ResourceUtil.ignoreException(e);
                        }
                        val = value;
                        try {
                            value = (sdl.getMinusValues().size() > ind) ? TypeConverter.toDouble(sdl.getMinusValues().get_Item(ind)) : 0;
                        } catch (Exception e) {
                            ResourceUtil.ignoreException(e);
                        }
                        valc = value;
                        break;
                    }
                    case 1:
                        val = sdl.getValue();
                        valc = val;
                        break;
                    case 2:
                        // Here the percentage applies to |Y| rather than |X|.
                        val = sdl.getValue() * MathUtil2.abs(dp.getYValue()) / 100.0;
                        valc = val;
                        break;
                    default:
                        break;
                }
                // Converts Y units to pixels over the height: 6 units on a Y range of 60 across
                // 300 px give 30 px.
                valSizeA = (float) val / (float) (horizontalMaxValue - horizontalMinValue) * rect.getHeight();
                valSizeB = (float) valc / (float) (horizontalMaxValue - horizontalMinValue) * rect.getHeight();

                sdl.place(pt.copy(), valSizeA, valSizeB);
            }

            // Gives the same vertical offset as pt above, recomputed in double precision from
            // relative for the bubble centre.
            double py;
            if (!horizontalScale.isReversed())
                py = edge - horizontalStep;
            else
                py = edge + horizontalStep;

            PointF dpCenter = new PointF((float) px, (float) py);

            // The item size is the tick size, an eighth of the shorter side, truncated to int.
            // Only bubbles that drawDataPoint reports as drawn enter the result.
            boolean wasDrawn = drawDataPoint(renderer, dpCenter.copy(), series, dp, mpMaxVal, (int) getTickSize(rect.copy()));
            if (wasDrawn) result.addItem(new Object[]{BitMath.valueOf(index), BitMath.valueOf(ind), dpCenter.copy(), verticalScale});
        }

        renderer.setFontStyle(savedGs);
        return result;
    }

    /**
     * Fills and outlines one bubble around center and reports whether it drew it. A zero size, or
     * a negative size on a non-logarithmic series, draws nothing and returns false, and every
     * other case returns true. itemSize is the radius a bubble of the chart's largest size gets
     * before the series scale is applied.
     */
    private static boolean drawDataPoint(Renderer renderer, PointF center,
                                         ChartSeries series, DataPoint2 dp, double maxValuePointValue, int itemSize) {
        boolean wasDrawn = false;

        double dpValue = dp.getBubbleSize();
        // The bubble scale is a percentage, so 150 makes every radius one and a half times larger.
        float scale = series.getBubbleScale() / 100.0F;
        int scalingScheme = series.getScalingScheme();
        boolean isLogarithmic = series.isLogarithmic();

        if (dpValue == 0)
            return false;
        // On a logarithmic series, negative sizes are sized by their magnitude.
        if (isLogarithmic) {
            dpValue = MathUtil2.abs(dpValue);
        } else if (dpValue < 0)
            return false;

        double radius = 0;
        // Scheme 0 scales by area and any other scheme scales by width. Example with itemSize 50
        // and largest size 100: a size of 25 gets radius sqrt(25 × 2500 / 100) = 25 under scheme
        // 0, with the pi factors cancelling. Under any other scheme it gets 25 × 100 / 100 / 2 =
        // 12.5.
        if (scalingScheme == 0) {
            // bubble area proportional to the value
            radius = MathUtil2.sqrt(dpValue * (Math.PI * MathUtil2.pow(itemSize, 2.0) / maxValuePointValue) / Math.PI);
        } else {
            // bubble width proportional to the value
            radius = dpValue * (2 * itemSize / maxValuePointValue) / 2.0;
        }

        radius *= scale;
        // The bounds form a square centred on the point, and the brush is built for these bounds
        // so the fill is laid out over the bubble's own box.
        RectangleF dataPointRect = new RectangleF(center.getX() - (float) radius, center.getY() - (float) radius, 2.0F * (float) radius, 2.0F * (float) radius);
        Brush3 brush = ShapePainter.createBrush(dp.getFillFormat(), dataPointRect.copy());

        // Fill type 0 gets no fill. A negative size reaches this point only on a logarithmic
        // series and is filled transparent. The outline below is drawn in every case that gets
        // this far.
        if (dp.getFillFormat().getFillType() != 0) {
            if (dp.getBubbleSize() > 0)
                renderer.drawPathWith(brush, dataPointRect.copy());
            else
                renderer.drawPathWith(new Brush2(Color2.getTransparent().copy()), dataPointRect.copy());
        }
        renderer.drawPathShape(LineDrawer.createPen(dp.getLineFormat()), dataPointRect.copy());

        wasDrawn = true;

        return wasDrawn;
    }

    /**
     * Scans every point of each series of type 12 or 13, not just the first pointsCount, and skips
     * points without Y. Sizes on logarithmic series count by magnitude. The scan starts from 0, so
     * when no size is positive the result is 0.
     */
    private static double findMaxValue(BubblePointCollection seriesCollection) {
        ChartSeries series;
        double maxValue = 0;
        for (int i = 0; i < seriesCollection.size(); i++) {
            series = seriesCollection.getPointAt(i);
            boolean isLogarithmic = series.isLogarithmic();
            if (series.getType() != 12 && series.getType() != 13) continue;
            CellCollection points = series.getPoints();
            for (int ind = 0; ind < points.size(); ind++) {
                DataPoint2 dp = points.getPoint(ind);

                if (dp == null || dp.isYValueEmpty())
                    continue;

                double value = dp.getBubbleSize();
                if (isLogarithmic) {
                    value = MathUtil2.abs(value);
                }

                if (maxValue < value) {
                    maxValue = value;
                }
            }
        }

        return maxValue;
    }

    /**
     * Converts the integer rect to float bounds and defers to getBoundsTickSize.
     */
    static float getTickSize(IntRect rect) {
        return getBoundsTickSize(new RectangleF(rect.getX(),
                rect.getY(), rect.getWidth(), rect.getHeight()).copy());
    }

    /**
     * Returns an eighth of the shorter side, so 800 by 400 gives 50.
     */
    static float getBoundsTickSize(RectangleF clientRect) {
        return (clientRect.getWidth() > clientRect.getHeight() ? clientRect.getHeight() : clientRect.getWidth()) / 8.0F;
    }

    /**
     * Adjusts only the primary axes of the chart reached through the first series, so
     * seriesCollection must not be empty. The Auto flags say whether an axis end may move. The
     * Changed flags let the major unit and max value be rewritten. The Y block runs before the X
     * block, and each ends with its own rebuild.
     */
    static void layoutAxisTicks(Renderer renderer, BubblePointCollection seriesCollection, IntRect cliRect,
                                int pointsCount, boolean horRangeChanged, boolean maxOnYChanged,
                                boolean isXMinAuto, boolean isXMaxAuto,
                                boolean verticalRangeChanged, boolean maxOnXChanged,
                                boolean isYMinAuto, boolean isYMaxAuto) {
        double maxVertValue, minVertValue, unitVertValue, maxHorValue, minHorValue, unitHorValue;

        Chart chart = seriesCollection.getPointAt(0).getChart();
        LinearAxisScale vscale0 = chart.getHorizontalAxis();
        LinearAxisScale hscale0 = chart.getVerticalAxis();

        // As in collectPointLabels, vscale0 (the horizontal axis) carries X and hscale0 carries Y.
        // Rounded scales have their bounds and unit passed through roundValue.
        if (hscale0.isRounded()) {
            minHorValue = ChartRenderHelper.roundValue(hscale0.getMinValue());
            maxHorValue = ChartRenderHelper.roundValue(hscale0.getMaxValue());
            unitHorValue = ChartRenderHelper.roundValue(hscale0.getMajorUnit());
        }
        else {
            minHorValue = hscale0.getMinValue();
            maxHorValue = hscale0.getMaxValue();
            unitHorValue = hscale0.getMajorUnit();
        }

        if (vscale0.isRounded()) {
            minVertValue = ChartRenderHelper.roundValue(vscale0.getMinValue());
            maxVertValue = ChartRenderHelper.roundValue(vscale0.getMaxValue());
            unitVertValue = ChartRenderHelper.roundValue(vscale0.getMajorUnit());
        }
        else {
            minVertValue = vscale0.getMinValue();
            maxVertValue = vscale0.getMaxValue();
            unitVertValue = vscale0.getMajorUnit();
        }

        // Half of each range is the default extreme, kept when no point has a value on that axis.
        // The one-element arrays let findAxisExtremes hand back four values.
        double vHalf = (maxVertValue - minVertValue) / 2;
        double hHalf = (maxHorValue - minHorValue) / 2;
        double[] maxXRange = {vHalf};
        double[] minXRange = {vHalf};
        double[] maxYRange = {hHalf};
        double[] minYRange = {hHalf};

        findAxisExtremes(seriesCollection, pointsCount, maxXRange, minXRange, maxYRange, minYRange);
        // By assignment, realNearAxisY is the largest X, realNearAxisX the smallest X,
        // realFarChartY the largest Y and realNearChartY the smallest Y.
        double realNearAxisY = maxXRange[0];
        double realNearAxisX = minXRange[0];
        double realFarChartY = maxYRange[0];
        double realNearChartY = minYRange[0];

        //first add steps near border point
        double tickSize = getTickSize(cliRect.copy());
        // Expresses the tick size in value units, giving the margin a bubble of item size needs.
        // Example: tick size 50, an X range of 0 to 10 and width 400 give 1.25.
        double pxlToRealXStep = tickSize * (maxVertValue - minVertValue) / cliRect.getWidth();
        double pxlToRealYStep = tickSize * (maxHorValue - minHorValue) / cliRect.getHeight();

        // Only unrounded scales are adjusted. New top ticks are inserted at index 0 and new bottom
        // ticks appended, so the list runs from highest to lowest.
        if (!(hscale0.isRounded())) {
            ArrayList points = hscale0.points;
            boolean wasChanged = false;

            // If the smallest Y minus the margin reaches the bottom, the bottom drops by one unit
            // and the margin is recomputed over the wider range. Example: range 0 to 60, unit 10,
            // height 300 and tick 50 give a margin of 10, and a smallest Y of 8 moves the bottom
            // to -10.
            if (isYMaxAuto && realNearChartY - pxlToRealYStep <= minHorValue) {
                minHorValue = ChartRenderHelper.subtractWithPrecision(minHorValue, unitHorValue);
                points.addItem(DoubleBox.valueOf(minHorValue));
                pxlToRealYStep = tickSize * (maxHorValue - minHorValue) / cliRect.getHeight();
                wasChanged = true;
            }

            // The top tick likewise rises one unit when the largest Y plus the margin reaches it.
            // Only the list and the margin change here, and maxHorValue keeps its value.
            if (isYMinAuto && realFarChartY + pxlToRealYStep >= maxHorValue) {
                double loc = ChartRenderHelper.addWithPrecision(maxHorValue, unitHorValue);
                points.insertItem(0, DoubleBox.valueOf(loc));
                pxlToRealYStep = tickSize * (loc - minHorValue) / cliRect.getHeight();
                wasChanged = true;
            }

            // too many ticks and data too close to the outer ones: double the unit and rebuild the ticks
            if (verticalRangeChanged && hscale0.points.size() > 11) {
                // The rebuild happens only when, after the margin, the data lies within 0.35 of a
                // unit of the outermost ticks.
                double maxn = 0.35;
                if ((realNearChartY - pxlToRealYStep - ((Double) points.get_Item(points.size() - 1))) < unitHorValue * maxn
                        || ((Double) points.get_Item(0)) - (realFarChartY + pxlToRealYStep) < unitHorValue * maxn) {
                    wasChanged = true;
                    unitHorValue *= 2;

                    // The new list spans the old first and last ticks with the doubled step, and
                    // each tick is rounded to the step's display precision.
                    double min = ((Double) points.get_Item(0));
                    double max = ((Double) points.get_Item(points.size() - 1));
                    double step = unitHorValue;
                    int orderMinusOne = ChartRenderHelper.getDisplayPrecision(step);

                    points.clear();

                    // Modes 2 and 3 build ascending and then reverse, so the list again runs
                    // downward from index 0. Each loop continues while v is beyond the end tick or
                    // the helper's difference to it is under one step.
                    int tickMode = getTickMode(isYMinAuto, isYMaxAuto, min, max);

                    if (tickMode == 1) {
                        double v2;
                        for (double v = min; v > max || ChartRenderHelper.subtractWithPrecision(max, v) < step; v = v2 - step) {
                            v2 = MathUtil2.round(v, orderMinusOne);
                            points.addItem(DoubleBox.valueOf(v2));
                        }
                    } else if (tickMode == 2) {
                        double v2;
                        for (double v = max; v <= min || ChartRenderHelper.subtractWithPrecision(v, min) < step; v = v2 + step) {
                            v2 = MathUtil2.round(v, orderMinusOne);
                            points.addItem(DoubleBox.valueOf(v2));
                        }
                        points.reverse();
                    } else {
                        double v2;
                        for (double v = 0; v <= min || ChartRenderHelper.subtractWithPrecision(v, min) < step; v = v2 + step) {
                            v2 = MathUtil2.round(v, orderMinusOne);
                            points.addItem(DoubleBox.valueOf(v2));
                        }
                        points.reverse();
                        double v3;
                        for (double v = 0; v > max || ChartRenderHelper.subtractWithPrecision(max, v) < step; v = v3 - step) {
                            v3 = MathUtil2.round(v, orderMinusOne);
                            points.addItem(DoubleBox.valueOf(v3));
                        }
                    }
                }
            }
            // Values are written back only when the list holds at least two ticks. The first tick
            // goes to the crosses value and the last to the minor unit, each only when its end is
            // automatic. The current unit goes to the major unit and a fifth of it to the max
            // value. The scale is rebuilt from the first series whenever anything changed.
            if (wasChanged) {
                if (points.size() >= 2) {
                    if (isYMinAuto) hscale0.setCrossesValue((Double) points.get_Item(0));
                    if (isYMaxAuto) hscale0.setMinorUnit((Double) points.get_Item(points.size() - 1));
                    if (verticalRangeChanged) hscale0.setMajorUnit(unitHorValue);
                    if (maxOnXChanged) hscale0.setMaxValue(unitHorValue / (double) 5);
                }
                Interpolator.rebuildScale(renderer, hscale0, seriesCollection.getPointAt(0), false);
            }
        }

        // The X block mirrors the Y block, but it also updates minVertValue and maxVertValue and
        // adds two proportion checks.
        if (!(vscale0.isRounded())) {
            ArrayList points = vscale0.points;
            boolean wasChanged = false;

            if (isXMaxAuto && realNearAxisX - pxlToRealXStep <= minVertValue) {
                minVertValue = ChartRenderHelper.subtractWithPrecision(minVertValue, unitVertValue);
                points.addItem(DoubleBox.valueOf(minVertValue));
                pxlToRealXStep = tickSize * (maxVertValue - minVertValue) / cliRect.getWidth();
                wasChanged = true;
            }

            if (isXMinAuto && realNearAxisY + pxlToRealXStep >= maxVertValue) {
                maxVertValue = ChartRenderHelper.addWithPrecision(maxVertValue, unitVertValue);
                points.insertItem(0, DoubleBox.valueOf(maxVertValue));
                pxlToRealXStep = tickSize * (maxVertValue - minVertValue) / cliRect.getWidth();
                wasChanged = true;
            }

            if (isXMaxAuto) {
                int currentOOM = ChartRenderHelper.getDisplayPrecision(unitVertValue);
                // Ratio of (smallest X − margin) − (largest X + margin) to bottom − (largest X +
                // margin). Above the threshold, a tick one unit lower is appended and the margin
                // is recomputed.
                double proportion = (realNearAxisX - pxlToRealXStep - (realNearAxisY + pxlToRealXStep)) / (minVertValue - (realNearAxisY + pxlToRealXStep));
                if (proportion > 0.9523809523809523) {
                    double loc = MathUtil2.round(minVertValue - unitVertValue, currentOOM);
                    points.addItem(DoubleBox.valueOf(loc));
                    minVertValue = loc;
                    pxlToRealXStep = tickSize * (maxVertValue - minVertValue) / cliRect.getWidth();
                    wasChanged = true;
                }
            }

            if (isXMinAuto) {
                int currentOOM = ChartRenderHelper.getDisplayPrecision(unitVertValue);
                // Mirror check for the top. A tick one unit higher is inserted at index 0, but
                // maxVertValue and the margin keep their values.
                double proportion = (realNearAxisY + pxlToRealXStep - (realNearAxisX - pxlToRealXStep)) / (maxVertValue - (realNearAxisX - pxlToRealXStep));
                if (proportion > 0.9523809523809523) {
                    double loc = MathUtil2.round(maxVertValue + unitVertValue, currentOOM);
                    points.insertItem(0, DoubleBox.valueOf(loc));
                    double dm = tickSize * (loc - minVertValue) / cliRect.getWidth();
                    wasChanged = true;
                }
            }

            // too many ticks: double the unit and rebuild the ticks
            if (horRangeChanged && vscale0.points.size() > 11) {
                // Unlike the Y block, this needs no closeness test: more than 11 ticks alone
                // triggers the rebuild.
                wasChanged = true;
                unitVertValue *= 2;

                double min0 = ((Double) points.get_Item(0));
                double max0 = ((Double) points.get_Item(points.size() - 1));
                double step = unitVertValue;
                int orderMinusOne = ChartRenderHelper.getDisplayPrecision(step);

                points.clear();

                int tickMode = getTickMode(isXMinAuto, isXMaxAuto, min0, max0);
                if (tickMode == 1) {
                    double v2;
                    for (double v = min0; v > max0 || ChartRenderHelper.subtractWithPrecision(max0, v) < step; v = v2 - step) {
                        v2 = MathUtil2.round(v, orderMinusOne);
                        points.addItem(DoubleBox.valueOf(v2));
                    }
                } else if (tickMode == 2) {
                    double v2;
                    for (double v = max0; v <= min0 || ChartRenderHelper.subtractWithPrecision(v, min0) < step; v = v2 + step) {
                        v2 = MathUtil2.round(v, orderMinusOne);
                        points.addItem(DoubleBox.valueOf(v2));
                    }
                    points.reverse();
                } else {
                    double v2;
                    for (double v = 0; v <= min0 || ChartRenderHelper.subtractWithPrecision(v, min0) < step; v = v2 + step) {
                        v2 = MathUtil2.round(v, orderMinusOne);
                        points.addItem(DoubleBox.valueOf(v2));
                    }
                    points.reverse();
                    double v3;
                    for (double v = 0; v > max0 || ChartRenderHelper.subtractWithPrecision(max0, v) < step; v = v3 - step) {
                        v3 = MathUtil2.round(v, orderMinusOne);
                        points.addItem(DoubleBox.valueOf(v3));
                    }
                }
            }
            if (wasChanged) {
                if (points.size() >= 2) {
                    if (isXMinAuto) vscale0.setCrossesValue((Double) points.get_Item(0));
                    if (isXMaxAuto) vscale0.setMinorUnit((Double) points.get_Item(points.size() - 1));
                    if (horRangeChanged) vscale0.setMajorUnit(unitVertValue);
                    if (maxOnYChanged) vscale0.setMaxValue(unitVertValue / (double) 5);
                }
                // The X scale is rebuilt within the client rect and pointsCount, unlike the Y
                // scale above.
                Interpolator.rebuildScaleInBounds(renderer, vscale0, cliRect.copy(), pointsCount, false, seriesCollection.getPointAt(0));
            }
        }
    }

    /* Tick generation mode: 1 steps down from the first tick, 2 steps up from the last tick, 3 steps both ways from zero */
    private static int getTickMode(boolean isYMinAuto, boolean isYMaxAuto, double min0, double max0) {
        // Both ends automatic give mode 3, unless an end tick is exactly 0 and stepping from it
        // suffices. When both ends are 0, the max check runs last and mode 1 wins. Only max
        // automatic gives 1, and every other case gives 2.
        int tickMode = 2;
        if (isYMinAuto && isYMaxAuto) {
            tickMode = 3;
            {
                if (min0 == 0) {
                    tickMode = 2;
                }
                if (max0 == 0) {
                    tickMode = 1;
                }
            }
        } else if (!isYMinAuto && isYMaxAuto) {
            tickMode = 1;
        } else if (isYMinAuto && !isYMaxAuto) {
            tickMode = 2;
        } else
        {
            tickMode = 2;
        }
        return tickMode;
    }

    // Collects the X and Y extremes over the first pointsCount points of every series.
    private static void findAxisExtremes(BubblePointCollection seriesCollection, int pointsCount, double[] maxXValue, double[] minXValue, double[] maxYValue, double[] minYValue) {
        // X and Y are seeded separately by the first point carrying each value, so a point with
        // only X still sets the X extremes. An array stays untouched when no point has that value,
        // which keeps the caller's default. Only indices below pointsCount are read in each
        // series.
        boolean wasInitX = false, wasInitY = false;
        DataPoint2 dp;

        for (int seriesInd = 0; seriesInd < seriesCollection.size(); seriesInd++) {
            CellCollection points = seriesCollection.getPointAt(seriesInd).getPoints();
            for (int ind = 0; ind < pointsCount; ind++) {
                dp = points.getPoint(ind);
                if (dp != null && !dp.isXValueEmpty()) {
                    if (!wasInitX) {
                        maxXValue[0] = dp.getXValue();
                        minXValue[0] = maxXValue[0];
                        wasInitX = true;
                    } else {
                        if (dp.getXValue() > maxXValue[0])
                            maxXValue[0] = dp.getXValue();

                        if (dp.getXValue() < minXValue[0])
                            minXValue[0] = dp.getXValue();
                    }
                }

                if (dp != null && !dp.isYValueEmpty()) {
                    if (!wasInitY) {
                        maxYValue[0] = dp.getYValue();
                        minYValue[0] = maxYValue[0];
                        wasInitY = true;
                    } else {
                        if (dp.getYValue() > maxYValue[0])
                            maxYValue[0] = dp.getYValue();

                        if (dp.getYValue() < minYValue[0])
                            minYValue[0] = dp.getYValue();
                    }
                }
            }
        }
    }

    /**
     * There are no fields to copy, so this does nothing and copy returns a fresh instance.
     */
    public void copyFields(AreaSeriesBuilder target) {

    }

    public AreaSeriesBuilder copy() {
        AreaSeriesBuilder target = new AreaSeriesBuilder();
        this.copyFields(target);
        return target;
    }

    public Object clone() {
        return this.copy();
    }

    private boolean fieldsEqual(AreaSeriesBuilder y) {
        return true;
    }

    /**
     * Null and other types are unequal. Any two AreaSeriesBuilder instances are equal, since
     * fieldsEqual returns true.
     */
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (!(obj instanceof AreaSeriesBuilder)) return false;
        AreaSeriesBuilder y = (AreaSeriesBuilder) obj;
        return this.fieldsEqual(y);
    }

    /**
     * Calls x.equals, so a null x throws NullPointerException while a null y gives false.
     */
    public static boolean areEqual(AreaSeriesBuilder x, AreaSeriesBuilder y) {
        return x.equals(y);
    }

    /**
     * Behaves the same as clone.
     */
    public Object Clone() {
        return this.copy();
    }

    /**
     * Throws ClassCastException when target is not an AreaSeriesBuilder, and otherwise copies
     * nothing.
     */
    public void CloneTo(Object target) {
        this.copyFields((AreaSeriesBuilder) target);
    }
}
