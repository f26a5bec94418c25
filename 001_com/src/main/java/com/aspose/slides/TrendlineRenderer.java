/*
 * Fits chart trendlines to series data and turns each fit into drawable geometry and an equation
 * or R² label. calculateSeries runs first: for each visible trendline with at least two points it
 * gathers the series' X and Y values, picks a least-squares solver by trendline kind (linear,
 * polynomial, or linearized exponential, logarithmic and power forms), and stores the coefficients
 * and R² on the Trendline. renderSeriesCurves and renderSeriesPoints read those coefficients back,
 * for plots whose category direction runs across the width or up the height respectively. They
 * write a straight segment, a sampled curve or a window-average polyline into the trendline's
 * format and record an end point as labelAnchor. buildTrendlineLabels has to run after rendering,
 * because it places each label box relative to that anchor.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.foundation.collections.generic.linq.enumerable.core.iterators.CollectionIterators;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.runtime.system.MathUtil;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.runtime.system.PinnedArray;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.runtime.system.culture.NumberFormatProvider;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.FontDescriptor;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.geometry.GraphicsPath;

import java.util.Iterator;

/**
 * Has no fields; all trendline work is done by static methods that take the chart objects as
 * arguments, so instances carry nothing to copy or compare.
 */
class TrendlineRenderer extends ChartComponent {

    public TrendlineRenderer() {
    }

    /**
     * Must run before the render and label methods, because those skip any trendline whose
     * coefficients are null or non-finite, and they read the coefficients set here.
     */
    static void calculateSeries(ChartSettings ctx) {
        Iterator iterSeries = CollectionIterators.iterate(ctx.getSeriesCollectionImpl());
        while (iterSeries.hasNext()) {
            ChartSeries2 s = (ChartSeries2) iterSeries.next();
            // getMarker() holds the series' trendline list, so an empty list leaves nothing to fit
            // for that series.
            if (s.getMarker().size() == 0) {
                continue;
            }

            LogarithmicAxisScale exAxis = s.isVisible() ? ctx.getLeftWallImpl()
                    : ctx.getWallImpl();
            for (int tl = 0; tl < s.getMarker().size(); tl++) {
                // The value arrays are rebuilt for every trendline rather than once per series
                // because the solvers transform y and x in place (logarithms, intercept
                // subtraction); reusing them would make a second trendline fit already-altered
                // data. The single-element arrays act as out-parameters.
                double[][] tmpHolder_yValues = new double[][] { null };
                double[][] tmpHolder_xValues = new double[][] { null };
                collectValueRanges(s, exAxis, tmpHolder_yValues, tmpHolder_xValues);
                double[] y = tmpHolder_yValues[0];
                double[] x = tmpHolder_xValues[0];
                // A kind with no case below keeps rSquared at 0.0, and that 0.0 is still stored by
                // setRSquared.
                double rSquared = 0.0;
                Trendline trendline = s.getMarker().getTrendLines(tl);
                // A hidden format or fewer than two points leaves the coefficients and R² exactly
                // as they were before this call.
                if (trendline.getFormat().isVisible() && PinnedArray.wrap(x).getLength() >= 2
                        && PinnedArray.wrap(y).getLength() >= 2) {
                    // Kinds map to fits as 0 exponential, 1 linear, 2 logarithmic, 4 polynomial
                    // and 5 power; kind 3 gets no fit here and is drawn from window averages of
                    // the data instead.
                    switch (trendline.getKind()) {
                        case 0: {
                            double[] tmpHolder_r0 = new double[] { rSquared };
                            trendline.setCoefficients(solveExponentialFit(y, x, trendline.isForceIntercept(),
                                    trendline.getInterceptValue(), tmpHolder_r0));
                            rSquared = tmpHolder_r0[0];
                            break;
                        }
                        case 1: {
                            double[] tmpHolder_r1 = new double[] { rSquared };
                            trendline.setCoefficients(solveLeastSquares(y, x, trendline.isForceIntercept(),
                                    trendline.getInterceptValue(), tmpHolder_r1));
                            rSquared = tmpHolder_r1[0];
                            break;
                        }
                        case 2: {
                            double[] tmpHolder_r2 = new double[] { rSquared };
                            // The logarithmic and power fits ignore the forced-intercept setting;
                            // only kinds 0, 1 and 4 pass it on.
                            trendline.setCoefficients(solveLogFit(y, x, tmpHolder_r2));
                            rSquared = tmpHolder_r2[0];
                            break;
                        }
                        case 4: {
                            double[] tmpHolder_r3 = new double[] { rSquared };
                            // The requested order may be lowered inside solvePolynomialFit when
                            // the series has too few points.
                            trendline.setCoefficients(solvePolynomialFit(y, x, trendline.getOrder(),
                                    trendline.isForceIntercept(), trendline.getInterceptValue(), tmpHolder_r3));
                            rSquared = tmpHolder_r3[0];
                            break;
                        }
                        case 5: {
                            double[] tmpHolder_r4 = new double[] { rSquared };
                            trendline.setCoefficients(solvePowerFit(y, x, tmpHolder_r4));
                            rSquared = tmpHolder_r4[0];
                            break;
                        }
                        default:
                            break;
                    }

                    trendline.setRSquared(rSquared);
                }
            }
        }

    }

    /**
     * Draws trendlines for plots whose categories run across the width of clipRect and whose
     * values run up its height. orgPos is the pixel at which the value axisPos sits; they are
     * passed on as zeroValue and zeroPolarValue.
     */
    static void renderSeriesCurves(Renderer gr, ChartSeries2 s, IntRect clipRect,
            float orgPos, double axisPos) {
        // An empty clip area gives no new geometry to any trendline of the series.
        if (ChartHelper.isEmptyArea(clipRect.getRect())) {
            return;
        }

        for (int tl = 0; tl < s.getMarker().size(); tl++) {
            Trendline trendline = s.getMarker().getTrendLines(tl);
            // Null or non-finite coefficients, such as a fit that produced NaN, keep a trendline
            // from being drawn.
            if (!trendline.getFormat().isVisible() || !allFinite(trendline.getCoefficients())) {
                continue;
            }

            switch (trendline.getKind()) {
                case 1:
                    drawLinearSegment(gr, s, clipRect.getRect(), orgPos, axisPos, trendline);
                    break;
                case 3:
                    drawPointSeries(gr, s, clipRect.getRect(), orgPos, axisPos, trendline);
                    break;
                case 0:
                case 2:
                case 4:
                case 5:
                    drawSampledCurve(gr, s, clipRect.getRect(), orgPos, axisPos, trendline);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * A linear trendline needs only its two endpoints: the function evaluated at the extended X
     * bounds. The endpoints are not clipped to rect.
     */
    private static void drawLinearSegment(Renderer gr, ChartSeries2 s, IntRect rect, float zeroValue,
            double zeroPolarValue, Trendline trendline) {
        if (!trendline.getFormat().isVisible()) {
            return;
        }

        ChartSettings ctx = s.getContext();
        LogarithmicAxisScale axis;
        LogarithmicAxisScale axisValue;
        // Chart type 1 takes its axis pair from the wall and the back wall; any other type uses
        // the left wall and the floor. axis supplies the X-direction scale and axisValue the value
        // scale.
        if ((s.getChartType() == 1)) {
            axis = ctx.getWallImpl();
            axisValue = ctx.getBackWallImpl();
        } else {
            axis = ctx.getLeftWallImpl();
            axisValue = ctx.getFloorImpl();
        }

        double[] tmpHolder_minValue = new double[] { 0.0 };
        double[] tmpHolder_maxValue = new double[] { 0.0 };
        computeBounds(s, trendline, tmpHolder_minValue, tmpHolder_maxValue);
        double minv = tmpHolder_minValue[0];
        double maxv = tmpHolder_maxValue[0];
        // When the value axis is logarithmic, its limits and the origin value are moved into log
        // space, so the linear interpolation below works in the axis's own space.
        double valueMin = axisValue.isLogarithmic() ? axisValue.toLogScale(axisValue.getMinValue())
                : axisValue.getMinValue();
        double valueMax = axisValue.isLogarithmic() ? axisValue.toLogScale(axisValue.getMaxValue())
                : axisValue.getMaxValue();
        double polar = axisValue.isLogarithmic() ? axisValue.toLogScale(zeroPolarValue) : zeroPolarValue;
        // log holds the axis spacing, and min and max hold the axis limits; each is converted to
        // log space only when the category axis itself is logarithmic.
        double log = axis.isLogarithmic() ? axis.toLogScale(axis.getSpacing()) : axis.getSpacing();
        double max = axis.isLogarithmic() ? axis.toLogScale(axis.getMaxValue()) : axis.getMaxValue();
        double min = axis.isLogarithmic() ? axis.toLogScale(axis.getMinValue()) : axis.getMinValue();
        // When getLogBase() returns 2, ComputeSpacingHelper recomputes the spacing from the
        // reversed-labels flag, the integer part of the stored spacing and the chart's
        // reverse-order setting.
        if ((axis.getLogBase() == 2)) {
            log = ComputeSpacingHelper.computeSpacing(1, axis.getReversedLabels(),
                    (int) axis.getSpacing(), 0, s.getContext().isReverseOrder());
        }

        double d;
        double dStart;
        double dEnd;
        // When the axis is hidden and smoothing is off, the plot spans exactly max - min.
        // Otherwise one extra spacing is added and each point shifts by half a spacing, which
        // centers it in its slot. Example: min 1, max 4, spacing 1 and width 400 give d = 4 and v
        // = 100, so minv 1 lands 0.5 * 100 = 50 pixels in.
        if (!axis.getVisible() && !ctx.isSmoothing()) {
            d = max - min;
            dStart = minv - min;
            dEnd = maxv - min;
        } else {
            d = max - min + log;
            dStart = minv - min + log / 2.0;
            // dEnd reduces to maxv - min + log / 2, the same half-slot offset that dStart uses.
            dEnd = maxv - min + log - log / 2.0;
        }

        double v = rect.getWidth() / d;
        double x = dStart * v;
        double xStart;
        // With the category axis crossing at its maximum, X is measured in from the right edge
        // instead of the left.
        if (axis.isCrossesAtMax()) {
            xStart = rect.getRight() - x;
        } else {
            xStart = rect.getLeft() + x;
        }

        double yStart = zeroValue;
        // The function value is scaled by the value range into pixels and measured from zeroValue;
        // subtracting puts larger values higher, unless the value axis crosses at its maximum.
        // Example: range 0..10, height 200, polar 0 and f(minv) = 5 give ys = 100, so yStart =
        // zeroValue - 100.
        double ys = (evaluateFunction(trendline, minv) - polar) / (valueMax - valueMin)
                * rect.getHeight();
        if (!axisValue.isCrossesAtMax()) {
            yStart = yStart - ys;
        } else {
            yStart = yStart + ys;
        }

        x = dEnd * v;
        double xEnd;
        if (axis.isCrossesAtMax()) {
            xEnd = rect.getRight() - x;
        } else {
            xEnd = rect.getLeft() + x;
        }

        double yEnd = zeroValue;
        ys = (evaluateFunction(trendline, maxv) - polar) / (valueMax - valueMin)
                * rect.getHeight();
        if (!axisValue.isCrossesAtMax()) {
            yEnd = yEnd - ys;
        } else {
            yEnd = yEnd + ys;
        }

        // The segment is stored as line coordinates rather than as a path, and its end point
        // becomes the labelAnchor that buildTrendlineLabels places the label against.
        trendline.getFormat().setLineCoords((float) xStart, (float) yStart, (float) xEnd, (float) yEnd);
        trendline.labelAnchor = new PointF((float) xEnd, (float) yEnd);
    }

    /**
     * Draws non-linear trendlines by evaluating the fitted function once per horizontal pixel
     * across the X bounds, clamped to the axis range. The samples go to setCurvePoints as a
     * smoothed curve.
     */
    private static void drawSampledCurve(Renderer gr, ChartSeries2 s, IntRect rect, float zeroValue,
            double zeroPolarValue, Trendline trendline) {
        if (!trendline.getFormat().isVisible()) {
            return;
        }

        ChartSettings ctx = s.getContext();
        LogarithmicAxisScale axis;
        LogarithmicAxisScale axisValue;
        if ((s.getChartType() == 1)) {
            axis = ctx.getWallImpl();
            axisValue = ctx.getBackWallImpl();
        } else {
            axis = ctx.getLeftWallImpl();
            axisValue = ctx.getFloorImpl();
        }

        double valueMin = axisValue.isLogarithmic() ? axisValue.toLogScale(axisValue.getMinValue())
                : axisValue.getMinValue();
        double valueMax = axisValue.isLogarithmic() ? axisValue.toLogScale(axisValue.getMaxValue())
                : axisValue.getMaxValue();
        double polar = axisValue.isLogarithmic() ? axisValue.toLogScale(zeroPolarValue) : zeroPolarValue;
        double[] tmpHolder_min = new double[] { 0.0 };
        double[] tmpHolder_max = new double[] { 0.0 };
        computeBounds(s, trendline, tmpHolder_min, tmpHolder_max);
        double minv = tmpHolder_min[0];
        double maxv = tmpHolder_max[0];
        double log = axis.isLogarithmic() ? axis.toLogScale(axis.getSpacing()) : axis.getSpacing();
        double max = axis.isLogarithmic() ? axis.toLogScale(axis.getMaxValue()) : axis.getMaxValue();
        double min = axis.isLogarithmic() ? axis.toLogScale(axis.getMinValue()) : axis.getMinValue();
        if ((axis.getLogBase() == 2)) {
            log = ComputeSpacingHelper.computeSpacing(1, axis.getReversedLabels(),
                    (int) axis.getSpacing(), 0, s.getContext().isReverseOrder());
        }

        double d;
        if (!axis.getVisible() && !ctx.isSmoothing()) {
            d = max - min;
        } else {
            d = max - min + log;
        }

        IList curve = new ArrayList();
        // dStep is the data distance covered by one pixel, so the full axis takes about
        // rect.getWidth() samples; for example, d = 4 over 400 pixels samples every 0.01.
        double dStep = d / rect.getWidth();
        // The sampled range is clamped to the axis limits, so extended bounds beyond the axis are
        // not drawn. If dMin exceeds dMax the loop never runs and no path is set.
        double dMin = (minv < min) ? min : minv;
        double dMax = (maxv > max) ? max : maxv;
        for (double m = dMin; m <= dMax; m = (m + dStep)) {
            double x;
            // Each sample gets the same half-slot offset as the endpoints in drawLinearSegment.
            if (!axis.getVisible() && !ctx.isSmoothing()) {
                x = (m - min) * rect.getWidth() / d;
            } else {
                x = (m - min + log / 2.0) * rect.getWidth() / d;
            }

            double xStart;
            if (axis.isCrossesAtMax()) {
                xStart = rect.getRight() - x;
            } else {
                xStart = rect.getLeft() + x;
            }

            double y = zeroValue;
            double ys = (evaluateFunction(trendline, m) - polar) / (valueMax - valueMin)
                    * rect.getHeight();
            if (!axisValue.isCrossesAtMax()) {
                y = y - ys;
            } else {
                y = y + ys;
            }

            curve.addItem(new PointF((float) xStart, (float) y).copy());
        }

        // smooth=true makes setCurvePoints build a curve through the samples rather than straight
        // segments between them.
        setCurvePoints(gr, curve, trendline, true);
        // The last sample becomes the label anchor. It is copied into the existing labelAnchor
        // object rather than replacing the reference, which differs from the linear case.
        if (curve.size() > 0) {
            ((PointF) curve.get_Item(curve.size() - 1)).cloneTo(trendline.labelAnchor);
        }

    }

    /**
     * Draws the window-average trendline. From the first full window onward, each data index gives
     * one point at the point's own X and at the average of the window's Y values; the points are
     * joined by straight segments.
     */
    private static void drawPointSeries(Renderer gr, ChartSeries2 s, IntRect rect, float zeroValue,
            double zeroPolarValue, Trendline trendline) {
        if (!trendline.getFormat().isVisible()) {
            return;
        }

        ChartSettings ctx = s.getContext();
        LogarithmicAxisScale axis;
        LogarithmicAxisScale axisValue;
        if ((s.getChartType() == 1)) {
            axis = ctx.getWallImpl();
            axisValue = ctx.getBackWallImpl();
        } else {
            axis = ctx.getLeftWallImpl();
            axisValue = ctx.getFloorImpl();
        }

        double valueMin = axisValue.isLogarithmic() ? axisValue.toLogScale(axisValue.getMinValue())
                : axisValue.getMinValue();
        double valueMax = axisValue.isLogarithmic() ? axisValue.toLogScale(axisValue.getMaxValue())
                : axisValue.getMaxValue();
        double polar = axisValue.isLogarithmic() ? axisValue.toLogScale(zeroPolarValue) : zeroPolarValue;
        double[] tmpHolder_min = new double[] { 0.0 };
        double[] tmpHolder_max = new double[] { 0.0 };
        computeBounds(s, trendline, tmpHolder_min, tmpHolder_max);
        double log = axis.isLogarithmic() ? axis.toLogScale(axis.getSpacing()) : axis.getSpacing();
        double max = axis.isLogarithmic() ? axis.toLogScale(axis.getMaxValue()) : axis.getMaxValue();
        double min = axis.isLogarithmic() ? axis.toLogScale(axis.getMinValue()) : axis.getMinValue();
        if ((axis.getLogBase() == 2)) {
            log = ComputeSpacingHelper.computeSpacing(1, axis.getReversedLabels(),
                    (int) axis.getSpacing(), 0, s.getContext().isReverseOrder());
        }

        double d;
        if (!axis.getVisible() && !ctx.isSmoothing()) {
            d = max - min;
        } else {
            d = max - min + log;
        }

        // v converts data units to pixels along the width.
        double v = rect.getWidth() / d;
        IList points = new ArrayList();
        // Indices refer to the raw item list, so null or missing entries still take up positions
        // and count toward the window length.
        ArrayList items = s.getDataLabels().getItems();
        // The loop starts at getStartIndex() - 1, the first index whose window of getStartIndex()
        // items fits inside the list; for example, a value of 3 starts at index 2 with the window
        // 0..2.
        for (int i = trendline.getStartIndex() - 1; i < items.size(); i++) {
            DataPoint3 dp = (DataPoint3) items.get_Item(i);
            double[] tmpHolder_yoffset = new double[] { 0.0 };
            // A window with no present values adds no point; the polyline simply joins its
            // neighbours.
            boolean skip = computeWindowAverage(i, trendline.getStartIndex(),
                    items, tmpHolder_yoffset);
            double yoffset = tmpHolder_yoffset[0];
            if (!skip) {
                double x;
                if (!axis.getVisible() && !ctx.isSmoothing()) {
                    x = (dp.getX() - min) * v;
                } else {
                    x = (dp.getX() - min + log / 2.0) * v;
                }

                double px;
                if (axis.isCrossesAtMax()) {
                    px = rect.getRight() - x;
                } else {
                    px = rect.getLeft() + x;
                }

                double y = zeroValue;
                double ys = (yoffset - polar) / (valueMax - valueMin) * rect.getHeight();
                if (!axisValue.isCrossesAtMax()) {
                    y = y - ys;
                } else {
                    y = y + ys;
                }

                points.addItem(new PointF((float) px, (float) y).copy());
            }

        }

        // smooth=false yields a polyline, so the averages are joined by straight lines.
        setCurvePoints(gr, points, trendline, false);
    }

    /**
     * Counterpart of renderSeriesCurves for plots whose categories run up the height of clipRect
     * and whose values run across its width. The dispatch by kind is the same.
     */
    static void renderSeriesPoints(Renderer gr, ChartSeries2 s, IntRect clipRect, float orgPos,
            double axisPos) {
        if (ChartHelper.isEmptyArea(clipRect.getRect())) {
            return;
        }

        for (int tl = 0; tl < s.getMarker().size(); tl++) {
            Trendline trendline = s.getMarker().getTrendLines(tl);
            if (!trendline.getFormat().isVisible() || !allFinite(trendline.getCoefficients())) {
                continue;
            }

            switch (trendline.getKind()) {
                case 1:
                    drawInvertedSegment(gr, s, clipRect.getRect(), orgPos, axisPos, trendline);
                    break;
                case 3:
                    drawPointSeriesInverted(gr, s, clipRect.getRect(), orgPos, axisPos, trendline);
                    break;
                case 0:
                case 2:
                case 4:
                case 5:
                    drawSampledCurveInverted(gr, s, clipRect.getRect(), orgPos, axisPos, trendline);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Does the same work as drawLinearSegment with the pixel roles swapped. X bounds become
     * heights measured from the bottom edge, and function values become widths added to zeroValue.
     */
    private static void drawInvertedSegment(Renderer gr, ChartSeries2 s, IntRect rect,
            float zeroValue, double zeroPolarValue, Trendline trendline) {
        if (!trendline.getFormat().isVisible()) {
            return;
        }

        ChartSettings ctx = s.getContext();
        LogarithmicAxisScale axis;
        LogarithmicAxisScale axisValue;
        if ((s.getChartType() == 1)) {
            axis = ctx.getWallImpl();
            axisValue = ctx.getBackWallImpl();
        } else {
            axis = ctx.getLeftWallImpl();
            axisValue = ctx.getFloorImpl();
        }

        double[] tmpHolder_min = new double[] { 0.0 };
        double[] tmpHolder_max = new double[] { 0.0 };
        computeBounds(s, trendline, tmpHolder_min, tmpHolder_max);
        double minv = tmpHolder_min[0];
        double maxv = tmpHolder_max[0];
        double valueMin = axisValue.isLogarithmic() ? axisValue.toLogScale(axisValue.getMinValue())
                : axisValue.getMinValue();
        double valueMax = axisValue.isLogarithmic() ? axisValue.toLogScale(axisValue.getMaxValue())
                : axisValue.getMaxValue();
        double polar = axisValue.isLogarithmic() ? axisValue.toLogScale(zeroPolarValue) : zeroPolarValue;
        double log = axis.isLogarithmic() ? axis.toLogScale(axis.getSpacing()) : axis.getSpacing();
        double max = axis.isLogarithmic() ? axis.toLogScale(axis.getMaxValue()) : axis.getMaxValue();
        double min = axis.isLogarithmic() ? axis.toLogScale(axis.getMinValue()) : axis.getMinValue();
        if ((axis.getLogBase() == 2)) {
            log = ComputeSpacingHelper.computeSpacing(1, axis.getReversedLabels(),
                    (int) axis.getSpacing(), 0, s.getContext().isReverseOrder());
        }

        double d;
        double dStart;
        double dEnd;
        if (!axis.getVisible() && !ctx.isSmoothing()) {
            d = max - min;
            dStart = minv - min;
            dEnd = maxv - min;
        } else {
            d = max - min + log;
            dStart = minv - min + log / 2.0;
            dEnd = maxv - min + log - log / 2.0;
        }

        // Example: d = 4 over a 200-pixel height gives v = 50, so a dStart of 0.5 sits 25 pixels
        // above the bottom.
        double v = rect.getHeight() / d;
        double y = dStart * v;
        double yStart;
        // Distances run up from the bottom edge unless the category axis crosses at its maximum;
        // in that case they run down from the top.
        if (!axis.isCrossesAtMax()) {
            yStart = rect.getBottom() - y;
        } else {
            yStart = rect.getTop() + y;
        }

        double xStart = zeroValue;
        // Values grow rightward from zeroValue, or leftward when the value axis crosses at its
        // maximum.
        double xs = (evaluateFunction(trendline, minv) - polar) / (valueMax - valueMin)
                * rect.getWidth();
        if (!axisValue.isCrossesAtMax()) {
            xStart = xStart + xs;
        } else {
            xStart = xStart - xs;
        }

        y = dEnd * v;
        double yEnd;
        if (!axis.isCrossesAtMax()) {
            yEnd = rect.getBottom() - y;
        } else {
            yEnd = rect.getTop() + y;
        }

        double xEnd = zeroValue;
        xs = (evaluateFunction(trendline, maxv) - polar) / (valueMax - valueMin)
                * rect.getWidth();
        if (!axisValue.isCrossesAtMax()) {
            xEnd = xEnd + xs;
        } else {
            xEnd = xEnd - xs;
        }

        trendline.getFormat().setLineCoords((float) xStart, (float) yStart, (float) xEnd, (float) yEnd);
        trendline.labelAnchor = new PointF((float) xEnd, (float) yEnd);
    }

    /**
     * Vertical counterpart of drawSampledCurve, taking one sample per pixel of height. Here minv
     * and maxv are not clamped to the axis limits, so the extended bounds are sampled in full.
     */
    private static void drawSampledCurveInverted(Renderer gr, ChartSeries2 s, IntRect rect,
            float zeroValue, double zeroPolarValue, Trendline trendline) {
        if (!trendline.getFormat().isVisible()) {
            return;
        }

        ChartSettings ctx = s.getContext();
        LogarithmicAxisScale axisCategory;
        LogarithmicAxisScale axisValue;
        if ((s.getChartType() == 1)) {
            axisCategory = ctx.getWallImpl();
            axisValue = ctx.getBackWallImpl();
        } else {
            axisCategory = ctx.getLeftWallImpl();
            axisValue = ctx.getFloorImpl();
        }

        double valueMin = axisValue.isLogarithmic() ? axisValue.toLogScale(axisValue.getMinValue())
                : axisValue.getMinValue();
        double valueMax = axisValue.isLogarithmic() ? axisValue.toLogScale(axisValue.getMaxValue())
                : axisValue.getMaxValue();
        double polar = axisValue.isLogarithmic() ? axisValue.toLogScale(zeroPolarValue) : zeroPolarValue;
        double[] tmpHolder_min = new double[] { 0.0 };
        double[] tmpHolder_max = new double[] { 0.0 };
        computeBounds(s, trendline, tmpHolder_min, tmpHolder_max);
        double minv = tmpHolder_min[0];
        double maxv = tmpHolder_max[0];
        double log = axisCategory.isLogarithmic() ? axisCategory.toLogScale(axisCategory.getSpacing())
                : axisCategory.getSpacing();
        double max = axisCategory.isLogarithmic() ? axisCategory.toLogScale(axisCategory.getMaxValue())
                : axisCategory.getMaxValue();
        double min = axisCategory.isLogarithmic() ? axisCategory.toLogScale(axisCategory.getMinValue())
                : axisCategory.getMinValue();
        if ((axisCategory.getLogBase() == 2)) {
            log = ComputeSpacingHelper.computeSpacing(1,
                    axisCategory.getReversedLabels(), (int) axisCategory.getSpacing(), 0,
                    s.getContext().isReverseOrder());
        }

        double d;
        if (!axisCategory.getVisible() && !ctx.isSmoothing()) {
            d = max - min;
        } else {
            d = max - min + log;
        }

        IList curve = new ArrayList();
        // dStep is the data distance covered by one pixel of height.
        double dStep = d / rect.getHeight();
        for (double m = minv; m <= maxv; m = (m + dStep)) {
            double y;
            if (!axisCategory.getVisible() && !ctx.isSmoothing()) {
                y = (m - min) * rect.getHeight() / d;
            } else {
                y = (m - min + log / 2.0) * rect.getHeight() / d;
            }

            double py;
            if (!axisCategory.isCrossesAtMax()) {
                py = rect.getBottom() - y;
            } else {
                py = rect.getTop() + y;
            }

            double x = zeroValue;
            double xs = (evaluateFunction(trendline, m) - polar) / (valueMax - valueMin)
                    * rect.getWidth();
            if (!axisValue.isCrossesAtMax()) {
                x = x + xs;
            } else {
                x = x - xs;
            }

            curve.addItem(new PointF((float) x, (float) py).copy());
        }

        // The samples are smoothed into a curve, and the last one is copied into the existing
        // labelAnchor object.
        setCurvePoints(gr, curve, trendline, true);
        if (curve.size() > 0) {
            ((PointF) curve.get_Item(curve.size() - 1)).cloneTo(trendline.labelAnchor);
        }

    }

    /**
     * Vertical counterpart of drawPointSeries. Each index's X sets its height position, and its
     * window average sets the horizontal offset from zeroValue.
     */
    private static void drawPointSeriesInverted(Renderer gr, ChartSeries2 s, IntRect rect,
            float zeroValue, double zeroPolarValue, Trendline trendline) {
        if (!trendline.getFormat().isVisible()) {
            return;
        }

        ChartSettings ctx = s.getContext();
        LogarithmicAxisScale axisCategory;
        LogarithmicAxisScale axisValue;
        if ((s.getChartType() == 1)) {
            axisCategory = ctx.getWallImpl();
            axisValue = ctx.getBackWallImpl();
        } else {
            axisCategory = ctx.getLeftWallImpl();
            axisValue = ctx.getFloorImpl();
        }

        double valueMin = axisValue.isLogarithmic() ? axisValue.toLogScale(axisValue.getMinValue())
                : axisValue.getMinValue();
        double valueMax = axisValue.isLogarithmic() ? axisValue.toLogScale(axisValue.getMaxValue())
                : axisValue.getMaxValue();
        double polar = axisValue.isLogarithmic() ? axisValue.toLogScale(zeroPolarValue) : zeroPolarValue;
        double[] tmpHolder_min = new double[] { 0.0 };
        double[] tmpHolder_max = new double[] { 0.0 };
        computeBounds(s, trendline, tmpHolder_min, tmpHolder_max);
        double log = axisCategory.isLogarithmic() ? axisCategory.toLogScale(axisCategory.getSpacing())
                : axisCategory.getSpacing();
        double max = axisCategory.isLogarithmic() ? axisCategory.toLogScale(axisCategory.getMaxValue())
                : axisCategory.getMaxValue();
        double min = axisCategory.isLogarithmic() ? axisCategory.toLogScale(axisCategory.getMinValue())
                : axisCategory.getMinValue();
        if ((axisCategory.getLogBase() == 2)) {
            log = ComputeSpacingHelper.computeSpacing(1,
                    axisCategory.getReversedLabels(), (int) axisCategory.getSpacing(), 0,
                    s.getContext().isReverseOrder());
        }

        double d;
        if (!axisCategory.getVisible() && !ctx.isSmoothing()) {
            d = max - min;
        } else {
            d = max - min + log;
        }

        double v = rect.getHeight() / d;
        IList points = new ArrayList();
        ArrayList items = s.getDataLabels().getItems();
        for (int i = trendline.getStartIndex() - 1; i < items.size(); i++) {
            DataPoint3 dp = (DataPoint3) items.get_Item(i);
            double[] tmpHolder_xoffset = new double[] { 0.0 };
            boolean skip = computeWindowAverage(i, trendline.getStartIndex(),
                    items, tmpHolder_xoffset);
            double xoffset = tmpHolder_xoffset[0];
            if (!skip) {
                double y;
                if (!axisCategory.getVisible() && !ctx.isSmoothing()) {
                    y = (dp.getX() - min) * v;
                } else {
                    y = (dp.getX() - min + log / 2.0) * v;
                }

                double py;
                if (!axisCategory.isCrossesAtMax()) {
                    py = rect.getBottom() - y;
                } else {
                    py = rect.getTop() + y;
                }

                double x = zeroValue;
                double ixs = (xoffset - polar) / (valueMax - valueMin) * rect.getWidth();
                if (!axisValue.isCrossesAtMax()) {
                    x = x + ixs;
                } else {
                    x = x - ixs;
                }

                points.addItem(new PointF((float) x, (float) py).copy());
            }

        }

        setCurvePoints(gr, points, trendline, false);
    }

    // Averages the values of the moving-average window ending at index i;
    // returns true when every point in the window is missing.
    private static boolean computeWindowAverage(int i, int start, ArrayList items,
            double[] yoffset) {
        // start is the window length, and the window spans k = i - start + 1 through i, so callers
        // must keep i >= start - 1 to stay at or above index zero. valueCount counts the null or
        // missing entries, not the present ones.
        double sum = 0.0;
        int valueCount = 0;
        for (int k = i - start + 1; k <= i; k++) {
            DataPoint3 data = (DataPoint3) items.get_Item(k);
            if (data != null && !data.isMissing()) {
                sum = sum + data.getY();
            } else {
                valueCount++;
            }

        }

        if (start == valueCount) {
            yoffset[0] = 0.0;
            return true;
        }

        // Only present values are averaged. Example: values 2, missing, 4 with start 3 give sum 6
        // and valueCount 1, so the result is 6 / 2 = 3.
        yoffset[0] = sum / (start - valueCount);
        return false;
    }

    /**
     * Evaluates the fitted function at x from the stored coefficients. Kinds with no formula,
     * including 3, evaluate to 0.
     */
    private static double evaluateFunction(Trendline trendline, double x) {
        double[] cs = trendline.getCoefficients();
        switch (trendline.getKind()) {
            case 1:
                // Linear: cs[0] is the slope and cs[1] the constant.
                return cs[0] * x + cs[1];
            case 4: {
                double sum = 0.0;
                // Polynomial terms run from the highest power at cs[0] down to the constant in the
                // last slot. Example: cs = {2, 3, 1} at x = 2 gives 2*4 + 3*2 + 1 = 15.
                for (int order = 0; order < PinnedArray.wrap(cs).getLength(); order++) {
                    sum = sum + cs[order] * MathUtil.pow(x,
                            PinnedArray.wrap(cs).getLength() - 1 - order);
                }

                return sum;
            }
            // The remaining forms are power a*x^b, logarithmic a*ln(x) + b and exponential
            // a*e^(b*x), where 2.718281828459045 is e. The multiplier sits in cs[1] for power and
            // exponential but in cs[0] for logarithmic.
            case 5:
                return cs[1] * MathUtil.pow(x, cs[0]);
            case 2:
                return cs[0] * MathUtil.log(x) + cs[1];
            case 0:
                return cs[1] * MathUtil.pow(2.718281828459045, cs[0] * x);
            default:
                return 0.0;
        }

    }

    /**
     * Builds the trendline's path from a list of PointF. With zero or one point, the format's
     * existing path is left as it was.
     */
    static void setCurvePoints(Renderer gr, IList l, Trendline trendline,
            boolean smooth) {
        // The list is copied into a typed PointF array because the GraphicsPath builders take an
        // array.
        PointF[] points = (PointF[]) PinnedArray.unwrap(
                PinnedArray.createInstance(ClassUtil.toType(PointF.class), l.size()));
        l.copyTo(PinnedArray.wrap(points), 0);
        if (PinnedArray.wrap(points).getLength() > 1) {
            GraphicsPath path = new GraphicsPath();
            // smooth picks a curve drawn through the points rather than straight segments between
            // them.
            if (smooth) {
                path.addCurve(points);
            } else {
                path.addPolyline(points);
            }

            trendline.getFormat().setPath(path);
        }

    }

    /**
     * Produces parallel y and x arrays from the series' present points. Null or missing points are
     * skipped; excluded ones are kept, with their X replaced by the smallest X among the included
     * points. Example: X values 3, 1 (excluded), 5 give min 3 and x = {3, 3, 5}.
     */
    private static void collectValueRanges(ChartSeries2 series, LogarithmicAxisScale axis, double[][] y,
            double[][] x) {
        // Starts at Integer.MAX_VALUE, so if every present point is excluded, those points all get
        // that value as X.
        double min = Integer.MAX_VALUE;
        for (int i = 0; i < series.getDataLabels().size(); i++) {
            DataPoint3 dPoint = series.getDataLabels().getPointAt(i);
            if (dPoint != null && !dPoint.isMissing() && !dPoint.isExcluded()
                    && dPoint.getX() < min) {
                min = dPoint.getX();
            }

        }

        // The count of present points sets the exact size of both arrays; excluded points still
        // count.
        int arrayLength = series.getDataLabels().size();
        for (int k = 0; k < series.getDataLabels().size(); k++) {
            DataPoint3 point = series.getDataLabels().getPointAt(k);
            if (point == null || point.isMissing()) {
                arrayLength--;
            }

        }

        y[0] = new double[arrayLength];
        x[0] = new double[arrayLength];
        int l = 0;
        // Excluded points keep their Y, so they still affect the fit, but they all share one X.
        for (int i = 0; i < series.getDataLabels().size(); i++) {
            DataPoint3 dp = series.getDataLabels().getPointAt(i);
            if (dp != null && !dp.isMissing()) {
                y[0][l] = dp.getY();
                if (dp.isExcluded()) {
                    x[0][l] = min;
                } else {
                    x[0][l] = dp.getX();
                }

                l++;
            }

        }

    }

    /**
     * Finds the X extent of the non-null, non-excluded points and widens it by the trendline's
     * lower and upper extend values. Missing points are not filtered here, unlike in
     * collectValueRanges. Example: X from 1 to 5 with extends 1 and 2 gives 0 to 7.
     */
    private static void computeBounds(ChartSeries2 s, Trendline trendline, double[] min,
            double[] max) {
        min[0] = Integer.MAX_VALUE;
        max[0] = Integer.MIN_VALUE;
        DataPointCollection pc = s.getDataLabels();
        boolean first = true;
        for (int i = 0; i < pc.size(); i++) {
            if (pc.getPoint(i) != null && !pc.getPoint(i).isExcluded()) {
                double x = pc.getPoint(i).getX();
                // The first qualifying point sets both bounds, so the Integer sentinel values
                // never survive when any point qualifies.
                if (first) {
                    min[0] = x;
                    max[0] = x;
                    first = false;
                }

                if (x < min[0]) {
                    min[0] = x;
                }

                if (x > max[0]) {
                    max[0] = x;
                }

            }

        }

        // With no qualifying point the range collapses to 0..0 before the extends are applied.
        if (first) {
            min[0] = 0.0;
            max[0] = 0.0;
        }

        min[0] = min[0] - trendline.getLowerExtend();
        max[0] = max[0] + trendline.getUpperExtend();
    }

    /**
     * Null counts as not finite, so a trendline whose coefficients were never computed is skipped
     * by every drawing and label method.
     */
    private static boolean allFinite(double[] values) {
        if (values == null) {
            return false;
        }

        for (double value : values) {
            if (DoubleUtil.isNonFinite(value)) {
                return false;
            }

        }

        return true;
    }

    /**
     * Fits y against the single regressor x. The last returned coefficient is treated as the
     * constant term.
     */
    private static double[] solveLeastSquares(double[] y, double[] x, boolean forceIntercept, double interceptValue,
            double[] rSquared) {
        // Each design-matrix row holds the one value x[i]; the row count follows y's length, so x
        // must be at least as long as y.
        double[][] values = new double[PinnedArray.wrap(y).getLength()][];
        for (int i = 0; i < PinnedArray.wrap(y).getLength(); i++) {
            values[i] = new double[] { x[i] };
        }

        Object[][] ret;
        // Forcing the intercept subtracts the fixed value from y in place, which changes the
        // caller's array, and then fits with fitUncenteredRegression. Example: an intercept of 5
        // turns y = {6, 7} into {1, 2}.
        if (forceIntercept) {
            for (int i = 0; i < PinnedArray.wrap(y).getLength(); i++) {
                y[i] -= interceptValue;
            }

            ret = RegressionMath.fitUncenteredRegression(y, values);
        } else {
            ret = RegressionMath.fitMultipleRegression(y, values);
        }

        double[] coeffs = new double[PinnedArray.wrap(ret[0]).getLength()];
        for (int c = 0; c < PinnedArray.wrap(coeffs).getLength(); c++) {
            coeffs[c] = (Double) ret[0][c];
            // With a forced intercept the last slot is overwritten by interceptValue, so
            // evaluation adds the shift back.
            if ((c == PinnedArray.wrap(coeffs).getLength() - 1) && forceIntercept) {
                coeffs[c] = interceptValue;
            }

        }

        // R² is the first element of ret[2] and is returned through the one-element out array.
        rSquared[0] = (Double) ret[2][0];
        return coeffs;
    }

    /**
     * Builds the columns x, x^2, ..., x^order for each point and fits them together. A fixed
     * intercept is handled as in solveLeastSquares.
     */
    private static double[] solvePolynomialFit(double[] y, double[] x, int order, boolean forceIntercept,
            double interceptValue, double[] rSquared) {
        double[][] values = new double[PinnedArray.wrap(x).getLength()][];
        // The order cannot exceed the point count minus one; for example, 3 points with a
        // requested order of 4 fit order 2.
        if (order > PinnedArray.wrap(x).getLength() - 1) {
            order = PinnedArray.wrap(x).getLength() - 1;
        }

        for (int i = 0; i < PinnedArray.wrap(x).getLength(); i++) {
            values[i] = new double[order];
            values[i][0] = x[i];
            // Each power is the previous one multiplied by x, so no pow call is needed.
            for (int k = 1; k < order; k++) {
                values[i][k] = x[i] * values[i][k - 1];
            }

        }

        Object[][] ret;
        if (forceIntercept) {
            for (int i = 0; i < PinnedArray.wrap(y).getLength(); i++) {
                y[i] -= interceptValue;
            }

            ret = RegressionMath.fitUncenteredRegression(y, values);
        } else {
            ret = RegressionMath.fitMultipleRegression(y, values);
        }

        double[] coeffs = new double[PinnedArray.wrap(ret[0]).getLength()];
        for (int c = 0; c < PinnedArray.wrap(coeffs).getLength(); c++) {
            coeffs[c] = (Double) ret[0][c];
            if ((c == PinnedArray.wrap(coeffs).getLength() - 1) && forceIntercept) {
                coeffs[c] = interceptValue;
            }

        }

        rSquared[0] = (Double) ret[2][0];
        return coeffs;
    }

    /**
     * Linearizes y = a*x^b as ln y = b*ln x + ln a, fits that as a line, then turns the fitted
     * constant back into a with exp. Both arrays are overwritten with their logarithms.
     */
    private static double[] solvePowerFit(double[] y, double[] x, double[] rSquared) {
        for (int i = 0; i < PinnedArray.wrap(y).getLength(); i++) {
            y[i] = MathUtil.log(y[i]);
            x[i] = MathUtil.log(x[i]);
        }

        double[] coeffs = solveLeastSquares(y, x, false, 0.0, rSquared);
        coeffs[1] = MathUtil.exp(coeffs[1]);
        return coeffs;
    }

    /**
     * Fits y = a*ln(x) + b by replacing x with ln x in place and fitting a straight line; y is
     * left unchanged.
     */
    private static double[] solveLogFit(double[] y, double[] x, double[] rSquared) {
        for (int i = 0; i < PinnedArray.wrap(y).getLength(); i++) {
            x[i] = MathUtil.log(x[i]);
        }

        return solveLeastSquares(y, x, false, 0.0, rSquared);
    }

    /**
     * Fits y = a*e^(b*x) by fitting ln y as a line in x. Example: points on y = 2e^(0.5x) give ln
     * y = 0.5x + ln 2, so the fit returns {0.5, ln 2} and exp turns the constant into 2.
     */
    private static double[] solveExponentialFit(double[] y, double[] x, boolean forceIntercept, double interceptValue,
            double[] rSquared) {
        for (int i = 0; i < PinnedArray.wrap(y).getLength(); i++) {
            y[i] = MathUtil.log(y[i]);
        }

        double lnInterceptValue = 0.0;
        // A forced intercept is moved into log space for the fit. Afterwards the raw value
        // replaces the constant, so exp is not applied to it.
        if (forceIntercept) {
            lnInterceptValue = MathUtil.log(interceptValue);
        }

        double[] coeffs = solveLeastSquares(y, x, forceIntercept, lnInterceptValue, rSquared);
        if (forceIntercept) {
            coeffs[1] = interceptValue;
        } else {
            coeffs[1] = MathUtil.exp(coeffs[1]);
        }

        return coeffs;
    }

    /**
     * Lays out and draws each visible trendline's label beside its labelAnchor, so it must run
     * after the render methods have set that anchor. Without a custom label style, the equation
     * and R² text are built, measured and drawn here piece by piece. With one, the style string or
     * the transform goes to LabelFormatter or TrendlineLabelRenderer.
     */
    static void buildTrendlineLabels(Renderer renderer, ChartSeries2 s) {
        boolean verticalBox = false;
        // Group indices 6, 7 and 8 place the label box centered below the anchor instead of to its
        // left.
        if ((s.getGroupIndex() == 6) || (s.getGroupIndex() == 7)
                || (s.getGroupIndex() == 8)) {
            verticalBox = true;
        }

        for (int tl = 0; tl < s.getMarker().size(); tl++) {
            Trendline trendline = s.getMarker().getTrendLines(tl);
            if (!trendline.getFormat().isVisible() || !allFinite(trendline.getCoefficients())) {
                continue;
            }

            if (trendline.getLabel().getLabelStyle() == null) {
                // Each span list holds a base text, an optional superscript drawn in a 70% font
                // and optional trailing text, in that order; the measuring and drawing code below
                // depends on that layout.
                ArrayList equationSpan = new ArrayList();
                ArrayList rSquaredSpan = new ArrayList();
                if (trendline.isDisplayEquation()) {
                    double[] coeffs = trendline.getCoefficients();
                    // parts holds the absolute values of the coefficients as text, so every sign
                    // is written separately from its number.
                    String[] parts = formatCoefficients(trendline.getCoefficients(), trendline);
                    switch (trendline.getKind()) {
                        // Linear: coeffs {2, -3} produce "y = 2x - 3". A slope of exactly ±1 drops
                        // its number, and a zero constant drops the whole constant term.
                        case 1: {
                            String expectedValue = "y = ";
                            if (coeffs[0] < 0.0) {
                                expectedValue = StringHelper.concat2(expectedValue, " -");
                            }

                            String equationText;
                            if (MathUtil.absValue(coeffs[0]) == 1.0) {
                                equationText = StringHelper.concat2(expectedValue, "x");
                            } else {
                                equationText = StringHelper.concat2(expectedValue,
                                        StringHelper.concatAll(new String[] { parts[0], "x" }));
                            }

                            if (coeffs[1] != 0.0) {
                                if (coeffs[1] > 0.0) {
                                    equationText = StringHelper.concat2(equationText, " + ");
                                } else if (coeffs[1] < 0.0) {
                                    equationText = StringHelper.concat2(equationText, " - ");
                                }

                                equationText = StringHelper.concat2(equationText, parts[1]);
                            }

                            equationSpan.addItem(equationText);
                            break;
                        }
                        // Polynomial: coeffs[0] becomes the base "…x" with superscript "2",
                        // coeffs[1] the x term and coeffs[2] the constant, both in the trailing
                        // span.
                        case 4: {
                            String expectedValue1 = "y = ";
                            if (coeffs[0] != 0.0) {
                                if (coeffs[0] < 0.0) {
                                    expectedValue1 = StringHelper.concat2(expectedValue1, " -");
                                }

                                String squareTerm;
                                if (MathUtil.absValue(coeffs[0]) == 1.0) {
                                    squareTerm = StringHelper.concat2(expectedValue1, "x");
                                } else {
                                    squareTerm = StringHelper.concat2(expectedValue1,
                                            StringHelper.concatAll(new String[] { parts[0], "x" }));
                                }

                                equationSpan.addItem(squareTerm);
                                equationSpan.addItem("2");
                            }

                            // When coeffs[0] is zero, the span list holds only this trailing text,
                            // which is then drawn as a single string.
                            String equationText1 = "";
                            if (coeffs[1] != 0.0) {
                                String signed;
                                if (coeffs[1] < 0.0) {
                                    signed = StringHelper.concat2(equationText1, " - ");
                                } else {
                                    signed = StringHelper.concat2(equationText1, " + ");
                                }

                                if (MathUtil.absValue(coeffs[1]) == 1.0) {
                                    equationText1 = StringHelper.concat2(signed, "x");
                                } else {
                                    equationText1 = StringHelper.concat2(signed,
                                            StringHelper.concatAll(new String[] { parts[1], "x" }));
                                }

                            }

                            // The constant is printed only when a third coefficient exists and is
                            // non-zero.
                            if (PinnedArray.wrap(coeffs).getLength() > 2 && coeffs[2] != 0.0) {
                                if (coeffs[2] > 0.0) {
                                    equationText1 = StringHelper.concat2(equationText1, " + ");
                                } else if (coeffs[2] < 0.0) {
                                    equationText1 = StringHelper.concat2(equationText1, " - ");
                                }

                                equationText1 = StringHelper.concat2(equationText1, parts[2]);
                            }

                            equationSpan.addItem(equationText1);
                            break;
                        }
                        // Power: the base reads "y = ax" and the exponent cs[0] is the
                        // superscript; for example, {1.5, 2} shows y = 2x with superscript 1.5.
                        case 5: {
                            String equationText2 = "y = ";
                            if (coeffs[1] < 0.0) {
                                equationText2 = StringHelper.concat2(equationText2, " -");
                            }

                            if (MathUtil.absValue(coeffs[1]) == 1.0) {
                                equationText2 = StringHelper.concat2(equationText2, "x");
                            } else {
                                equationText2 = StringHelper.concat2(equationText2,
                                        StringHelper.concatAll(new String[] { parts[1], "x" }));
                            }

                            equationSpan.addItem(equationText2);
                            String exponentText = "";
                            if (coeffs[0] < 0.0) {
                                exponentText = StringHelper.concat2(exponentText, " - ");
                            }

                            equationSpan.addItem(StringHelper.concat2(exponentText, parts[0]));
                            break;
                        }
                        // Exponential: the base reads "y = ae" and the superscript "bx"; for
                        // example, {0.5, 2} shows y = 2e with superscript 0.5x.
                        case 0: {
                            String equationText3 = "y = ";
                            if (coeffs[1] < 0.0) {
                                equationText3 = StringHelper.concat2(equationText3, " -");
                            }

                            if (MathUtil.absValue(coeffs[1]) == 1.0) {
                                equationText3 = StringHelper.concat2(equationText3, "e");
                            } else {
                                equationText3 = StringHelper.concat2(equationText3,
                                        StringHelper.concatAll(new String[] { parts[1], "e" }));
                            }

                            equationSpan.addItem(equationText3);
                            String exponentText = "";
                            if (coeffs[0] < 0.0) {
                                exponentText = StringHelper.concat2(exponentText, " - ");
                            }

                            if (MathUtil.absValue(coeffs[0]) == 1.0) {
                                exponentText = StringHelper.concat2(exponentText, "x");
                            } else {
                                exponentText = StringHelper.concat2(exponentText,
                                        StringHelper.concatAll(new String[] { parts[0], "x" }));
                            }

                            equationSpan.addItem(exponentText);
                            break;
                        }
                        // Logarithmic: a single span, such as "y = 3Ln(x) + 1" for coeffs {3, 1}.
                        case 2: {
                            String equationText4 = "y = ";
                            if (coeffs[0] < 0.0) {
                                equationText4 = StringHelper.concat2(equationText4, " -");
                            }

                            if (MathUtil.absValue(coeffs[0]) == 1.0) {
                                equationText4 = StringHelper.concat2(equationText4, "Ln(x)");
                            } else {
                                equationText4 = StringHelper.concat2(equationText4,
                                        StringHelper.concatAll(new String[] { parts[0], "Ln(x)" }));
                            }

                            if (coeffs[1] != 0.0) {
                                if (coeffs[1] > 0.0) {
                                    equationText4 = StringHelper.concat2(equationText4, " + ");
                                } else if (coeffs[1] < 0.0) {
                                    equationText4 = StringHelper.concat2(equationText4, " - ");
                                }

                                equationText4 = StringHelper.concat2(equationText4, parts[1]);
                            }

                            equationSpan.addItem(equationText4);
                            break;
                        }
                        default:
                            break;
                    }

                }

                // R² always uses three spans: "R", a superscript "2" and " = value".
                if (trendline.isDisplayR2()) {
                    rSquaredSpan.addItem(StringHelper.concat2("", "R"));
                    rSquaredSpan.addItem("2");
                    boolean autoFormat = true;
                    // A non-empty label prefix is used as the number pattern as it stands. Only
                    // the default "0.0000" pattern gets the zero trimming and the scientific
                    // fallback.
                    String format = "0.0000";
                    if (!"".equals(trendline.getLabel().getPrefix())) {
                        format = trendline.getLabel().getPrefix();
                        autoFormat = false;
                    }

                    String equationText5 = " = ";
                    String text = DoubleUtil.formatWithPattern(trendline.getDisplayValue(), format);
                    if (autoFormat) {
                        // A value that rounds to zero at four places switches to "0.00E+00"; its
                        // mantissa is trimmed and rejoined with the exponent, so a mantissa of
                        // "1.50" becomes "1.5E" followed by the exponent part. Any other value is
                        // just trimmed, for example "0.9000" to "0.9".
                        if (DoubleUtil.parseDouble(text) == 0.0) {
                            text = DoubleUtil.formatWithPattern(trendline.getDisplayValue(), "0.00E+00");
                            String[] splitString = StringHelper.splitChar(text, 'E');
                            if (PinnedArray.wrap(splitString).getLength() > 1) {
                                text = StringHelper.concatAll(new String[] { trimTrailingZeros(splitString[0]), "E" });
                                for (int i = 1; i < PinnedArray.wrap(splitString).getLength(); i++) {
                                    text = StringHelper.concat2(text, splitString[i]);
                                }

                            }

                        } else {
                            text = trimTrailingZeros(text);
                        }

                    }

                    rSquaredSpan.addItem(StringHelper.concat2(equationText5, text));
                }

                // The spans are joined into one string to test for emptiness and to draw
                // single-span text.
                String equation = "";
                for (int i = 0; i < equationSpan.size(); i++) {
                    equation = StringHelper.concat2(equation, (String) equationSpan.get_Item(i));
                }

                String rSquare = "";
                for (int i = 0; i < rSquaredSpan.size(); i++) {
                    rSquare = StringHelper.concat2(rSquare, (String) rSquaredSpan.get_Item(i));
                }

                // Nothing is laid out or drawn when both texts are empty.
                if (!"".equals(equation) || !"".equals(rSquare)) {
                    RotatedLabelWithId labelCtx = trendline.getLabel();
                    // Superscripts use the label's font family at 70% of its size.
                    FontDescriptor rSquaredFont = new FontDescriptor(labelCtx.getLabel().getFont().getFamily(),
                            labelCtx.getLabel().getFont().getSize() * 0.7F);
                    SizeF labelSize = new SizeF(0.0F, 0.0F);
                    // Single-span text is measured whole. Split text adds the widths of the base,
                    // the superscript and the trailing text, while its height comes from the base
                    // alone.
                    if (equationSpan.size() > 0) {
                        if (equationSpan.size() == 1) {
                            TextBlockFactory.measureText(renderer, equation,
                                    labelCtx.getLabel().getFont()).measureInto(labelSize);
                        } else {
                            SizeF size = TextBlockFactory.measureText(renderer,
                                    (String) equationSpan.get_Item(0),
                                    labelCtx.getLabel().getFont()).getSize();
                            labelSize.setWidth(labelSize.getWidth() + size.getWidth());
                            labelSize.setHeight(labelSize.getHeight() + size.getHeight());
                            size = TextBlockFactory.measureText(renderer,
                                    (String) equationSpan.get_Item(1),
                                    rSquaredFont).getSize();
                            labelSize.setWidth(labelSize.getWidth() + size.getWidth());
                            if (equationSpan.size() > 2) {
                                size = TextBlockFactory.measureText(renderer,
                                        (String) equationSpan.get_Item(2),
                                        labelCtx.getLabel().getFont()).getSize();
                                labelSize.setWidth(labelSize.getWidth() + size.getWidth());
                            }

                        }

                    }

                    // The R² width is the sum of "R", the small "2" and the " = value" text; its
                    // height is that of "R".
                    SizeF rSquaredSize = new SizeF(0.0F, 0.0F);
                    if (rSquaredSpan.size() > 0) {
                        SizeF r2size = TextBlockFactory.measureText(renderer,
                                (String) rSquaredSpan.get_Item(0),
                                labelCtx.getLabel().getFont()).getSize();
                        rSquaredSize.setWidth(rSquaredSize.getWidth() + r2size.getWidth());
                        rSquaredSize.setHeight(rSquaredSize.getHeight() + r2size.getHeight());
                        r2size = TextBlockFactory.measureText(renderer,
                                (String) rSquaredSpan.get_Item(1),
                                rSquaredFont).getSize();
                        rSquaredSize.setWidth(rSquaredSize.getWidth() + r2size.getWidth());
                        r2size = TextBlockFactory.measureText(renderer,
                                (String) rSquaredSpan.get_Item(2),
                                labelCtx.getLabel().getFont()).getSize();
                        rSquaredSize.setWidth(rSquaredSize.getWidth() + r2size.getWidth());
                    }

                    // A quarter of the line height is added when a superscript is present, which
                    // leaves room for the raised superscript; for example, a 20-pixel line becomes
                    // 25.
                    float deltaY1 = labelSize.getHeight() / 4.0F;
                    if (equationSpan.size() > 1) {
                        labelSize.setHeight(labelSize.getHeight() + deltaY1);
                    }

                    float deltaY2 = rSquaredSize.getHeight() / 4.0F;
                    if (rSquaredSpan.size() > 1) {
                        rSquaredSize.setHeight(rSquaredSize.getHeight() + deltaY2);
                    }

                    // The box is as wide as the wider line and as tall as both lines together.
                    float width = labelSize.getWidth() > rSquaredSize.getWidth() ? labelSize.getWidth()
                            : rSquaredSize.getWidth();
                    float height = labelSize.getHeight() + rSquaredSize.getHeight();
                    // Default placement is 8 pixels left of the anchor, centered on it vertically.
                    // Example: anchor (300, 100) and size 80x40 give x 212 and y 80.
                    RectangleF rect = new RectangleF(trendline.labelAnchor.getX()
                            - width - 8.0F, trendline.labelAnchor.getY() - height / 2.0F, width, height);
                    if (verticalBox) {
                        // Vertical placement centers the box horizontally on the anchor, 10 pixels
                        // below it.
                        rect = new RectangleF(trendline.labelAnchor.getX() - width / 2.0F,
                                trendline.labelAnchor.getY() + 10.0F, width, height);
                    }

                    // After reset() the position is read back from the label's bounds, so drawing
                    // follows what reset() leaves there rather than the requested rectangle.
                    IntRect.toIntRect(rect.toRect()).cloneTo(labelCtx.getLabel().requestedBounds);
                    labelCtx.getLabel().reset();
                    RectangleF labelRect = new RectangleF(labelCtx.getLabel().bounds.getX(),
                            labelCtx.getLabel().bounds.getY(),
                            labelCtx.getLabel().bounds.getWidth(),
                            labelCtx.getLabel().bounds.getHeight());
                    // Copying rects[0] back into labelRect after setRects keeps labelRect in step
                    // with whatever the array holds afterwards.
                    RectangleF[] rects = new RectangleF[] { labelRect };
                    trendline.getFormat().getGeometry().setRects(rects);
                    rects[0].cloneTo(labelRect);
                    RectangleF inflated = labelRect.toRect();
                    // The background and border get 2 pixels of horizontal and 4 of vertical
                    // padding around the text.
                    inflated.inflate(2.0F, 4.0F);
                    labelCtx.getLabel().getColor().setMinSize(inflated.toRect());
                    labelCtx.getLabel().getBorder().setBounds(inflated.toRect());
                    PointF pt = labelRect.toPoint().copy();
                    float equationOffset = 0.0F;
                    float rSquaredOffset = 0.0F;
                    // The narrower line is centered against the wider one; for example, widths 100
                    // and 60 give an rSquaredOffset of 20.
                    if (labelSize.getWidth() > rSquaredSize.getWidth()) {
                        rSquaredOffset = (labelSize.getWidth() - rSquaredSize.getWidth()) / 2.0F;
                    } else {
                        equationOffset = (rSquaredSize.getWidth() - labelSize.getWidth()) / 2.0F;
                    }

                    if (equationSpan.size() > 0) {
                        if (equationSpan.size() == 1) {
                            renderer.drawString(equation, labelCtx.getLabel().getFont(),
                                    new Brush2(labelCtx.getLabel().getFormatting().toColor()),
                                    pt.copy());
                        } else {
                            // Split text is drawn in three steps: the base shifted down by
                            // deltaY1, then the superscript at the original top after the base
                            // width, then the trailing text back down. This gives the superscript
                            // its raised look.
                            pt.setX(pt.getX() + equationOffset);
                            pt.setY(pt.getY() + deltaY1);
                            String expectedValue = (String) equationSpan.get_Item(0);
                            renderer.drawString(expectedValue,
                                    labelCtx.getLabel().getFont(),
                                    new Brush2(labelCtx.getLabel().getFormatting().toColor()),
                                    pt.copy());
                            SizeF size = TextBlockFactory.measureText(renderer, expectedValue,
                                    labelCtx.getLabel().getFont()).getSize();
                            pt.setX(pt.getX() + size.getWidth());
                            pt.setY(pt.getY() - deltaY1);
                            String superscript = (String) equationSpan.get_Item(1);
                            renderer.drawString(superscript, rSquaredFont,
                                    new Brush2(labelCtx.getLabel().getFormatting().toColor()),
                                    pt.copy());
                            if (equationSpan.size() > 2) {
                                size = TextBlockFactory.measureText(renderer, superscript,
                                        rSquaredFont).getSize();
                                pt.setX(pt.getX() + size.getWidth());
                                pt.setY(pt.getY() + deltaY1);
                                renderer.drawString((String) equationSpan.get_Item(2),
                                        labelCtx.getLabel().getFont(),
                                        new Brush2(labelCtx.getLabel().getFormatting().toColor()),
                                        pt.copy());
                            }

                        }

                    }

                    if (rSquaredSpan.size() > 0) {
                        // R² starts at the box's left edge plus its centering offset, just below
                        // the equation block, and follows the same down, up, down pattern.
                        pt.setX(labelRect.getX());
                        pt.setY(labelRect.getY() + labelSize.getHeight());
                        pt.setX(pt.getX() + rSquaredOffset);
                        pt.setY(pt.getY() + deltaY2);
                        String expectedValue = (String) rSquaredSpan.get_Item(0);
                        renderer.drawString(expectedValue,
                                labelCtx.getLabel().getFont(),
                                new Brush2(labelCtx.getLabel().getFormatting().toColor()),
                                pt.copy());
                        SizeF r2size = TextBlockFactory.measureText(renderer, expectedValue,
                                labelCtx.getLabel().getFont()).getSize();
                        pt.setX(pt.getX() + r2size.getWidth());
                        pt.setY(pt.getY() - deltaY2);
                        String superscript = (String) rSquaredSpan.get_Item(1);
                        renderer.drawString(superscript, rSquaredFont,
                                new Brush2(labelCtx.getLabel().getFormatting().toColor()),
                                pt.copy());
                        if (rSquaredSpan.size() > 2) {
                            r2size = TextBlockFactory.measureText(renderer, superscript,
                                    rSquaredFont).getSize();
                            pt.setX(pt.getX() + r2size.getWidth());
                            pt.setY(pt.getY() + deltaY2);
                            renderer.drawString((String) rSquaredSpan.get_Item(2),
                                    labelCtx.getLabel().getFont(),
                                    new Brush2(labelCtx.getLabel().getFormatting().toColor()),
                                    pt.copy());
                        }

                    }

                }

            } else {
                // A custom label style: with a non-empty transform the label keeps its own size
                // and is rendered through drawTrendlineLabel; otherwise a non-empty style string
                // is measured and formatted as text.
                String outputString = trendline.getLabel().getLabelStyle();
                if (trendline.getLabel().getTransform().getSize() > 0) {
                    RotatedLabelWithId labelCtx = trendline.getLabel();
                    new SizeF(trendline.getFormat().getGeometry().getWidth(),
                            trendline.getFormat().getGeometry().getHeight());
                    // Placement uses the label's own width and height with the same rules: 8
                    // pixels to the left, or 10 pixels below for vertical boxes.
                    IntSize labelSize = new IntSize(labelCtx.getLabel().getWidth(),
                            labelCtx.getLabel().getHeight());
                    IntRect rect0 = new IntRect((int) trendline.labelAnchor.getX()
                            - labelSize.getWidth() - 8, (int) trendline.labelAnchor.getY() - labelSize.getHeight() / 2,
                            labelSize.getWidth(), labelSize.getHeight());
                    if (verticalBox) {
                        rect0 = new IntRect((int) trendline.labelAnchor.getX()
                                - labelSize.getWidth() / 2, (int) trendline.labelAnchor.getY() + 10,
                                labelSize.getWidth(), labelSize.getHeight());
                    }

                    labelCtx.getLabel().requestedBounds = new IntRect(rect0.getX(),
                            rect0.getY(),
                            rect0.getWidth(),
                            rect0.getHeight());
                    labelCtx.getLabel().reset();
                    // The rectangle takes the label's width rather than the width of bounds;
                    // bounds supplies the position and height.
                    drawTrendlineLabel(renderer,
                            new RectangleF(labelCtx.getLabel().bounds.getX(),
                                    labelCtx.getLabel().bounds.getY(),
                                    labelCtx.getLabel().getWidth(),
                                    labelCtx.getLabel().bounds.getHeight()).toRect(),
                            labelCtx);
                } else if (!"".equals(outputString)) {
                    RotatedLabelWithId labelCtx = trendline.getLabel();
                    SizeF expectedValue = new SizeF(trendline.getFormat().getGeometry().getWidth(),
                            trendline.getFormat().getGeometry().getHeight());
                    // The size of the format geometry is passed as the space available when
                    // measuring the text block.
                    IntSize textSize = TextBlockFactory.createTextBlock(renderer,
                            outputString, labelCtx.getFontSize(),
                            labelCtx.getLabel().getFont(),
                            expectedValue.copy(), labelCtx.getShowDecimal(),
                            labelCtx.getShowBoth()).getIntSize();
                    IntRect rect = new IntRect((int) trendline.labelAnchor.getX()
                            - textSize.getWidth() - 8, (int) trendline.labelAnchor.getY() - textSize.getHeight() / 2,
                            textSize.getWidth(), textSize.getHeight());
                    if (verticalBox) {
                        rect = new IntRect((int) trendline.labelAnchor.getX()
                                - textSize.getWidth() / 2, (int) trendline.labelAnchor.getY() + 10,
                                textSize.getWidth(), textSize.getHeight());
                    }

                    labelCtx.getLabel().requestedBounds = new IntRect(rect.getX(),
                            rect.getY(),
                            rect.getWidth(),
                            rect.getHeight());
                    labelCtx.getLabel().reset();
                    RectangleF rectf = new RectangleF(labelCtx.getLabel().bounds.getX(),
                            labelCtx.getLabel().bounds.getY(),
                            labelCtx.getLabel().bounds.getWidth(),
                            labelCtx.getLabel().bounds.getHeight());
                    RectangleF[] rects = new RectangleF[] { rectf };
                    trendline.getFormat().getGeometry().setRects(rects);
                    rects[0].cloneTo(rectf);
                    RectangleF inflated = rectf.toRect();
                    // Only 4 pixels of vertical padding are added here, unlike the 2 by 4 padding
                    // around the built-in text.
                    inflated.inflate(0.0F, 4.0F);
                    labelCtx.getLabel().getColor().setMinSize(inflated.toRect());
                    labelCtx.getLabel().getBorder().setBounds(inflated.toRect());
                    // LabelFormatter draws the text inside the integer-rounded bounds.
                    LabelFormatter.formatLabel(renderer, labelCtx, IntRect.toIntRect(rectf.toRect()).getRect(),
                            outputString, labelCtx.getFontSize(),
                            labelCtx.getLabel().getFont(),
                            labelCtx.getLabel().getFormatting().toColor(),
                            labelCtx.getShowDecimal(), labelCtx.getShowBoth());
                }

            }

        }

    }

    /**
     * Turns the label's show-decimal and show-both settings into style offsets through
     * TextBlockFactory.toStyleValue, then renders the label transform within rect in the label
     * font.
     */
    private static void drawTrendlineLabel(Renderer gr, RectangleF rect, RotatedLabelWithId labelContext) {
        TrendlineLabelStyle style = new TrendlineLabelStyle();
        style.setOffsetX(TextBlockFactory.toStyleValue(labelContext.getShowDecimal()));
        style.setOffsetY(TextBlockFactory.toStyleValue(labelContext.getShowBoth()));
        new TrendlineLabelRenderer(rect.toRect(), style,
                labelContext.getTransform(), labelContext.getLabel().getFont()).render(gr);
    }

    /**
     * Returns one unsigned string per coefficient, using the same pattern rules as the R² text;
     * the caller adds the signs.
     */
    private static String[] formatCoefficients(double[] coefficients, Trendline trendline) {
        boolean autoFormat = true;
        String format = "0.0000";
        if (!"".equals(trendline.getLabel().getPrefix())) {
            format = trendline.getLabel().getPrefix();
            autoFormat = false;
        }

        String[] text = new String[PinnedArray.wrap(coefficients).getLength()];
        for (int i = 0; i < PinnedArray.wrap(coefficients).getLength(); i++) {
            text[i] = DoubleUtil.formatWithPattern(MathUtil.absValue(coefficients[i]), format);
            if (autoFormat) {
                // Example: 0.00003 formats as "0.0000", parses to zero and falls back to
                // scientific form, while 2.5 becomes "2.5000" and then "2.5".
                if (DoubleUtil.parseDouble(text[i]) == 0.0) {
                    text[i] = DoubleUtil.formatWithPattern(MathUtil.absValue(coefficients[i]), "0.00E+00");
                    String[] splitString = StringHelper.splitChar(text[i], 'E');
                    if (PinnedArray.wrap(splitString).getLength() > 1) {
                        text[i] = StringHelper.concatAll(new String[] { trimTrailingZeros(splitString[0]), "E" });
                        for (int k = 1; k < PinnedArray.wrap(splitString).getLength(); k++) {
                            text[i] = StringHelper.concat2(text[i], splitString[k]);
                        }

                    }

                } else {
                    text[i] = trimTrailingZeros(text[i]);
                }

            }

        }

        return text;
    }

    // Removes trailing fractional zeros and a dangling decimal separator.
    private static String trimTrailingZeros(String text) {
        // Uses the current culture's decimal separator, and text without it is returned untouched,
        // so "100" keeps its zeros. Example: "2.5000" becomes "2.5" and "3.000" becomes "3"; null
        // or empty input gives "".
        if (text != null && !"".equals(text)) {
            char separator = TypeConverter.toChar(
                    NumberFormatProvider.getCurrentFormat().getDecimalSeparator());
            if (text.indexOf(separator) < 0) {
                return text;
            }

            int pos = text.length() - 1;
            char insp = text.charAt(pos);
            // The backward scan stops at the first character that is not '0'; because a separator
            // is present, it can stop no later than the separator.
            while (insp == '0' && --pos >= 0) {
                insp = text.charAt(pos);
            }

            if (pos >= 0 && insp == separator) {
                pos--;
            }

            return StringHelper.substring(text, 0, pos + 1);
        }

        return "";
    }

    /**
     * There are no fields, so nothing is copied; createCopy and both clone methods therefore
     * return a fresh, equivalent instance.
     */
    public void copyInto(TrendlineRenderer dst) {
    }

    public TrendlineRenderer createCopy() {
        TrendlineRenderer dst = new TrendlineRenderer();
        copyInto(dst);
        return dst;
    }

    public Object clone() {
        return createCopy();
    }

    /**
     * With no state, any two instances are equal; equals returns false only for null or an object
     * of another type.
     */
    private boolean isEqualTo(TrendlineRenderer other) {
        return true;
    }

    public boolean equals(Object o) {
        if (ObjectHelper.referenceEquals(null, o)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, o)) {
            return true;
        }

        if (!(o instanceof TrendlineRenderer)) {
            return false;
        }

        return isEqualTo((TrendlineRenderer) o);
    }

    /**
     * a must not be null, since equals is called on it.
     */
    public static boolean areEqual(TrendlineRenderer a, TrendlineRenderer b) {
        return a.equals(b);
    }

    /**
     * Delegates to the same copy path as clone.
     */
    public Object Clone() {
        return createCopy();
    }

    /**
     * The target must be a TrendlineRenderer; otherwise the cast throws ClassCastException.
     */
    public void CloneTo(Object target) {
        copyInto((TrendlineRenderer) target);
    }

}
