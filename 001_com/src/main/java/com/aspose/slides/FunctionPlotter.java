/*
 * Fits trendline curves to chart series and draws them with their equation and R² labels.
 * renderSeries gathers each series' non-empty points, runs the fit chosen by each marker format's
 * trendline type, and stores the coefficients and an R-squared value on that format.
 * drawSeriesPoints, or drawSeriesPointsTransposed for swapped axes, maps the stored function or a
 * moving average into pixels and strokes or fills the path. Each drawing method except the two
 * polyline ones also leaves its last point in the format's lastPoint. drawEquationLabels reads
 * lastPoint to place each label box, so it relies on the drawing pass having run first, while
 * evaluateFunction links the stored coefficients to pixel positions.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.port.system.globalization.NumberFormatInfo;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.FontDescriptor;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.internal.util.base.core.collections.generic.iterators.CollectionIterators;

import java.util.Iterator;

/**
 * Holds no instance state: every rendering member is static, and the copy and equality members
 * further down work on empty instances.
 */
class FunctionPlotter extends ChartComponent
{

    /**
     * Fits every trendline of every series in the context. Series without marker formats are
     * skipped. For each format the valid points are gathered again, and the fit chosen by
     * getTrendlineType() stores coefficients and then the R-squared value on the format. A type
     * without a fit case leaves the coefficients untouched but still stores an R-squared of 0.
     */
    static void renderSeries (ChartRenderContext scales)
    {
        Iterator seriesEnum = CollectionIterators.iterate (scales.getSeriesCollection ());
        while (seriesEnum.hasNext ())
        {
            ChartSeries series = (ChartSeries) seriesEnum.next ();
            if (series.getMarkerStyle ().size () == 0)
                continue;
            // isSelected() picks the secondary category axis, otherwise the primary one; the
            // choice is handed to collectValidValues.
            ChartSeriesSource primaryAxis = series.isSelected () ? scales.getSecondaryCategoryAxis ()
                : scales.getPrimaryCategoryAxis ();
            for (int i = 0; i < series.getMarkerStyle ().size (); i++)
            {
                // Single-element outer arrays act as out parameters for the two value arrays. They
                // are rebuilt on every pass because the fit methods overwrite xValues and yValues
                // in place (logarithms, intercept shifts), so reusing them would feed transformed
                // data into the next format's fit.
                double[][] x = new double[][] { null };
                double[][] y = new double[][] { null };
                collectValidValues (series, primaryAxis, x, y);
                double[] xValues = x [0];
                double[] yValues = y [0];
                // Stays 0 unless a fit case writes a value back through its one-element fitResult
                // array.
                double rSquared = 0.0;
                SeriesPointFormat markerFormat = series.getMarkerStyle ().get (i);
                // With the line hidden or fewer than two values in either array no fit runs, and
                // the format keeps whatever coefficients and R-squared it already had.
                if (markerFormat.getLineFormat ().isVisible () && AbstractArray.wrap (yValues).getLength () >= 2 &&
                    AbstractArray.wrap (xValues).getLength () >= 2)
                {
                    // Type codes pick the fit: 0 uses fitLogarithmicCurve, 1 fitCurve, 2
                    // fitPowerCurve, 4 fitPolynomialCurve with the format's order, and 5
                    // fitExponentialCurve. Only 0, 1 and 4 pass on the fixed intercept.
                    switch (markerFormat.getTrendlineType ())
                    {
                    case 0:
                    {
                        double[] fitResult = new double[] { rSquared };
                        markerFormat.setCoefficients (
                            fitLogarithmicCurve (xValues, yValues, markerFormat.isInterceptSet (),
                                markerFormat.getIntercept (), fitResult));
                        rSquared = fitResult [0];
                        break;
                    }
                    case 1:
                    {
                        double[] fitResult = new double[] { rSquared };
                        markerFormat.setCoefficients (fitCurve (xValues, yValues, markerFormat.isInterceptSet (),
                            markerFormat.getIntercept (), fitResult));
                        rSquared = fitResult [0];
                        break;
                    }
                    case 2:
                    {
                        double[] fitResult = new double[] { rSquared };
                        markerFormat.setCoefficients (fitPowerCurve (xValues, yValues, fitResult));
                        rSquared = fitResult [0];
                        break;
                    }
                    case 4:
                    {
                        double[] fitResult = new double[] { rSquared };
                        markerFormat.setCoefficients (fitPolynomialCurve (xValues, yValues,
                            markerFormat.getPolynomialOrder (), markerFormat.isInterceptSet (),
                            markerFormat.getIntercept (), fitResult));
                        rSquared = fitResult [0];
                        break;
                    }
                    case 5:
                    {
                        double[] fitResult = new double[] { rSquared };
                        markerFormat.setCoefficients (fitExponentialCurve (xValues, yValues, fitResult));
                        rSquared = fitResult [0];
                        break;
                    }
                    default:
                        break;
                    }
                    markerFormat.setRSquared (rSquared);
                }
            }
        }
    }

    /**
     * Draws every trendline of one series in normal orientation. Types 0, 2, 4 and 5 are sampled
     * as curves, type 1 is a single segment between the padded range ends, type 3 is a
     * moving-average polyline, and any other code draws nothing. Each helper receives its own copy
     * of rect.
     */
    static void drawSeriesPoints (Renderer r, ChartSeries series, IntRect rect, float crossesAt, double minorUnit)
    {
        // An empty plotting rectangle ends the call before any format is visited.
        if (ChartRenderHelper.isEmptyRange (rect.copy ()))
            return;
        for (int i = 0; i < series.getMarkerStyle ().size (); i++)
        {
            SeriesPointFormat markerFormat = series.getMarkerStyle ().get (i);
            // Formats with a hidden line, null coefficients or any NaN or infinite coefficient are
            // skipped.
            if (markerFormat.getLineFormat ().isVisible () && hasFiniteValues (markerFormat.getCoefficients ()))
            {
                switch (markerFormat.getTrendlineType ())
                {
                case 0:
                case 2:
                case 4:
                case 5:
                    drawCurveSegments (r, series, rect.copy (), crossesAt, minorUnit, markerFormat);
                    break;
                case 1:
                    drawLinearSegments (r, series, rect.copy (), crossesAt, minorUnit, markerFormat);
                    break;
                case 3:
                    drawPolyline (r, series, rect.copy (), crossesAt, minorUnit, markerFormat);
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * Draws the straight segment between the function's values at both ends of the padded range
     * from computeRange, and records the end point as lastPoint for label placement.
     */
    private static void drawLinearSegments (Renderer r, ChartSeries series, IntRect rect, float crossesAt,
        double minorUnit, SeriesPointFormat markerFormat)
    {
        if (!markerFormat.getLineFormat ().isVisible ())
            return;
        ChartRenderContext rm = series.getChartData ();
        // Index value 1 selects the primary category and value axes; any other value selects the
        // secondary pair.
        ChartSeriesSource serScale = series.getIndexValue () == 1 ? rm.getPrimaryCategoryAxis () : rm.getSecondaryCategoryAxis ();
        ChartSeriesSource valScale = series.getIndexValue () == 1 ? rm.getPrimaryValueAxis () : rm.getSecondaryValueAxis ();
        double xMin = 0, xMax = 0;
        double[] r_xMin = new double [] { xMin };
        double[] r_xMax = new double [] { xMax };
        computeRange (series, markerFormat, r_xMin, r_xMax);
        xMin = r_xMin [0];
        xMax = r_xMax [0];
        // Value-axis terms: the scaling span is valMax - valMin and crossesAt1 is the value that
        // maps to the crossesAt pixel. Each passes through ChartRenderHelper.roundValue when the
        // axis is reversed.
        double valMin = (valScale.isReversed ()) ? ChartRenderHelper.roundValue (valScale.getMinorUnit ())
            : valScale.getMinorUnit ();
        double valMax = (valScale.isReversed ()) ? ChartRenderHelper.roundValue (valScale.getCrossesAtMaxValue ())
            : valScale.getCrossesAtMaxValue ();
        double crossesAt1 = (valScale.isReversed ()) ? ChartRenderHelper.roundValue (minorUnit) : minorUnit;
        double chartDomain = 0;
        // Category-axis terms: crossesAt2 is subtracted from every x, vMax bounds the domain, and
        // vMin is an extra width added to it; all are rounded when the axis is reversed.
        double vMin = (serScale.isReversed ()) ? ChartRenderHelper.roundValue (serScale.getMaxValue ())
            : serScale.getMaxValue ();
        double vMax = (serScale.isReversed ()) ? ChartRenderHelper.roundValue (serScale.getCrossesAtMaxValue ()) : serScale.getCrossesAtMaxValue ();
        double crossesAt2 = (serScale.isReversed ()) ? ChartRenderHelper.roundValue (serScale.getMinorUnit ()) : serScale.getMinorUnit ();
        // Tick index 2 replaces vMin with the result of Interpolator.computeLabelStep instead of
        // getMaxValue().
        if (serScale.getTickIndex () == 2)
            vMin = Interpolator.computeLabelStep (1, serScale.getReversedLabels (), (int) serScale.getMaxValue (),
                0, series.getChartData ().isDirty ());
        double minOffset;
        double maxOffset;
        // With the category axis hidden and no title shown, positions run from crossesAt2 to vMax
        // directly. Otherwise the domain grows by vMin and points shift by half of it. Example:
        // crossesAt2 0, vMax 10, vMin 1 gives a domain of 11; xMin 2 sits at offset 2.5 and xMax 8
        // at 8 + 1 - 0.5 = 8.5.
        if (!serScale.getVisible () && !rm.isShowTitle ())
        {
            chartDomain = vMax - crossesAt2;
            minOffset = xMin - crossesAt2;
            maxOffset = xMax - crossesAt2;
        }
        else
        {
            chartDomain = vMax - crossesAt2 + vMin;
            minOffset = xMin - crossesAt2 + vMin / 2.0;
            maxOffset = xMax - crossesAt2 + vMin - vMin / 2.0;
        }
        // Pixels per category unit. Example: a width of 220 over a domain of 11 gives 20, so
        // offset 2.5 lands 50 pixels after rect.getTop(), or 50 before rect.getBottom() when the
        // category axis crosses at max.
        double perUnit = rect.getWidth () / chartDomain;
        double ptMinX = minOffset * perUnit;
        ptMinX = serScale.isCrossesAtMax () ? rect.getBottom () - ptMinX : rect.getTop () + ptMinX;
        // The function value's distance above crossesAt1, as a share of the value span, times the
        // height. Example: f = 30, crossesAt1 0, span 100, height 200 gives 60, placed 60 pixels
        // above crossesAt, or below it when the value axis crosses at max.
        double ptMinY = (evaluateFunction (markerFormat, xMin) - crossesAt1) / (valMax - valMin) * rect.getHeight ();
        ptMinY = !valScale.isCrossesAtMax () ? crossesAt - ptMinY : crossesAt + ptMinY;
        double ptMaxX = maxOffset * perUnit;
        ptMaxX = serScale.isCrossesAtMax () ? rect.getBottom () - ptMaxX : rect.getTop () + ptMaxX;
        double ptMaxY = (evaluateFunction (markerFormat, xMax) - crossesAt1) / (valMax - valMin) * rect.getHeight ();
        ptMaxY = !valScale.isCrossesAtMax () ? crossesAt - ptMaxY : crossesAt + ptMaxY;
        LineDrawer.drawSegment (r, (float) ptMinX, (float) ptMinY, (float) ptMaxX, (float) ptMaxY,
            markerFormat.getLineFormat ());
        // Replaces lastPoint with a new object; drawEquationLabels anchors the label box to it.
        markerFormat.lastPoint = new PointF ((float) ptMaxX, (float) ptMaxY);
    }

    /**
     * Samples the fitted function about once per pixel across the visible category range and
     * passes the samples to drawPath with close set, so the path goes through fillClosedCurveF.
     * The last sample is copied into lastPoint.
     */
    private static void drawCurveSegments (Renderer r, ChartSeries series, IntRect rect, float crossesAt,
        double minorUnit, SeriesPointFormat markerFormat)
    {
        if (!markerFormat.getLineFormat ().isVisible ())
            return;
        ChartRenderContext rm = series.getChartData ();
        ChartSeriesSource serScale = series.getIndexValue () == 1 ? rm.getPrimaryCategoryAxis () : rm.getSecondaryCategoryAxis ();
        ChartSeriesSource valScale = series.getIndexValue () == 1 ? rm.getPrimaryValueAxis () : rm.getSecondaryValueAxis ();
        double valMin = (valScale.isReversed ()) ? ChartRenderHelper.roundValue (valScale.getMinorUnit ())
            : valScale.getMinorUnit ();
        double valMax = (valScale.isReversed ()) ? ChartRenderHelper.roundValue (valScale.getCrossesAtMaxValue ())
            : valScale.getCrossesAtMaxValue ();
        double crossesAt1 = (valScale.isReversed ()) ? ChartRenderHelper.roundValue (minorUnit) : minorUnit;
        double xMin = 0, xMax = 0;
        double[] r_xMin = new double [] { xMin };
        double[] r_xMax = new double [] { xMax };
        computeRange (series, markerFormat, r_xMin, r_xMax);
        xMin = r_xMin [0];
        xMax = r_xMax [0];
        double chartDomain = 0;
        double vMin = (serScale.isReversed ()) ? ChartRenderHelper.roundValue (serScale.getMaxValue ())
            : serScale.getMaxValue ();
        double vMax = (serScale.isReversed ()) ? ChartRenderHelper.roundValue (serScale.getCrossesAtMaxValue ()) : serScale.getCrossesAtMaxValue ();
        double crossesAt2 = (serScale.isReversed ()) ? ChartRenderHelper.roundValue (serScale.getMinorUnit ()) : serScale.getMinorUnit ();
        if (serScale.getTickIndex () == 2)
            vMin = Interpolator.computeLabelStep (1, serScale.getReversedLabels (), (int) serScale.getMaxValue (),
                0, series.getChartData ().isDirty ());
        // Same domain rule as drawLinearSegments: vMin is added unless the category axis is hidden
        // and no title is shown.
        if (!serScale.getVisible () && !rm.isShowTitle ())
            chartDomain = vMax - crossesAt2;
        else
            chartDomain = vMax - crossesAt2 + vMin;
        IList listPoints = new ArrayList ();
        // Domain units per pixel of width, so the loop adds roughly one sample per pixel. Example:
        // a domain of 10 over 200 pixels gives a step of 0.05.
        double xStep = chartDomain / rect.getWidth ();
        // only the part of the curve inside the category axis range is drawn
        double xStart = xMin < crossesAt2 ? crossesAt2 : xMin;
        double xEnd = xMax > vMax ? vMax : xMax;
        // When the clamped start lies past the clamped end the list stays empty, drawPath draws
        // nothing and lastPoint keeps its earlier value.
        for (double xVal = xStart; xVal <= xEnd; xVal += xStep)
        {
            double ptX;
            // Same half-vMin shift as the straight-line case, applied to each sample.
            if (!serScale.getVisible () && !rm.isShowTitle ())
                ptX = (xVal - crossesAt2) * rect.getWidth () / chartDomain;
            else
                ptX = (xVal - crossesAt2 + vMin / 2.0) * rect.getWidth () / chartDomain;
            ptX = serScale.isCrossesAtMax () ? rect.getBottom () - ptX : rect.getTop () + ptX;
            double ptY = (evaluateFunction (markerFormat, xVal) - crossesAt1) / (valMax - valMin) * rect.getHeight ();
            ptY = !valScale.isCrossesAtMax () ? crossesAt - ptY : crossesAt + ptY;
            listPoints.addItem (new PointF ((float) ptX, (float) ptY).Clone ());
        }
        drawPath (r, listPoints, markerFormat, true);
        // Written only when a sample exists; copyTo writes into the existing lastPoint object
        // instead of replacing it as the straight-line case does.
        if (listPoints.size () > 0)
            ((PointF) listPoints.get_Item (listPoints.size () - 1)).copyTo (markerFormat.lastPoint);
    }

    /**
     * Draws the moving-average line. For each point from index getPointIndex() - 1 onward it
     * averages the getPointIndex() points ending there and plots that average at the point's own
     * category position, then strokes the open path through drawPath. lastPoint is not updated.
     */
    private static void drawPolyline(Renderer r, ChartSeries series, IntRect rect, float crossesAt, double minorUnit, SeriesPointFormat markerFormat)
    {
        if (!markerFormat.getLineFormat().isVisible())
            return;

        ChartRenderContext rm = series.getChartData();
        ChartSeriesSource serScale = series.getIndexValue() == 1 ? rm.getPrimaryCategoryAxis() : rm.getSecondaryCategoryAxis();
        ChartSeriesSource valScale = series.getIndexValue() == 1 ? rm.getPrimaryValueAxis() : rm.getSecondaryValueAxis();
        double valMin = (valScale.isReversed()) ? ChartRenderHelper.roundValue(valScale.getMinorUnit()) : valScale.getMinorUnit();
        double valMax = (valScale.isReversed()) ? ChartRenderHelper.roundValue(valScale.getCrossesAtMaxValue()) : valScale.getCrossesAtMaxValue();
        double crossesAt1 = (valScale.isReversed()) ? ChartRenderHelper.roundValue(minorUnit) : minorUnit;
        double xMin = 0;
        double xMax = 0;
        double[] r_xMin = new double[] { xMin };
        double[] r_xMax = new double[] { xMax };
        computeRange(series, markerFormat, r_xMin, r_xMax);
        xMin = r_xMin[0];
        xMax = r_xMax[0];
        double hMin = (serScale.isReversed()) ? ChartRenderHelper.roundValue(serScale.getMaxValue()) : serScale.getMaxValue();
        double hMax = (serScale.isReversed()) ? ChartRenderHelper.roundValue(serScale.getCrossesAtMaxValue()) : serScale.getCrossesAtMaxValue();
        double crossesAt2 = (serScale.isReversed()) ? ChartRenderHelper.roundValue(serScale.getMinorUnit()) : serScale.getMinorUnit();
        if (serScale.getTickIndex() == 2)
            hMin = Interpolator.computeLabelStep(1, serScale.getReversedLabels(), (int)serScale.getMaxValue(), 0, series.getChartData().isDirty());
        double chartDomain = 0;
        if (!serScale.getVisible() && !rm.isShowTitle())
            chartDomain = hMax - crossesAt2;
        else
            chartDomain = hMax - crossesAt2 + hMin;
        // Unlike the curve sampler, this step is pixels per category unit (width over domain), so
        // it multiplies offsets directly.
        double xStep = rect.getWidth() / chartDomain;
        double ptX = 0;
        double ptY = 0;
        IList listPoints = new ArrayList();
        ArrayList dataPoints = series.getPoints().toList();
        // Starting at period - 1 makes the first window cover points 0 to period - 1. Example:
        // period 3 starts at index 2, giving windows 0-2, 1-3 and so on.
        for (int i = markerFormat.getPointIndex() - 1; i < dataPoints.size(); i++)
        {
            DataPoint2 point = (DataPoint2)dataPoints.get_Item(i);
            double[] average = new double[] { 0.0 };
            // A window whose points are all null or empty returns true and adds no vertex; a
            // partly empty window averages only its remaining points.
            boolean reset = computeAverage(i, markerFormat.getPointIndex(), dataPoints, average);
            if (!reset)
            {
                if (!serScale.getVisible() && !rm.isShowTitle())
                    ptX = (point.getValue() - crossesAt2) * xStep;
                else
                    ptX = (point.getValue() - crossesAt2 + hMin / 2.0) * xStep;

                ptX = serScale.isCrossesAtMax() ? (rect.getBottom() - ptX) : (rect.getTop() + ptX);
                ptY = ((average[0] - crossesAt1) / (valMax - valMin)) * rect.getHeight();
                ptY = !valScale.isCrossesAtMax() ? (crossesAt - ptY) : (crossesAt + ptY);
                listPoints.addItem(new PointF((float)ptX, (float)ptY).Clone());
            }
        }
        // Open polyline; with fewer than two vertices drawPath draws nothing.
        drawPath(r, listPoints, markerFormat, false);
    }

    // Same as drawSeriesPoints, with the category and value directions swapped.
    static void drawSeriesPointsTransposed (Renderer r, ChartSeries series, IntRect rect, float crossesAt, double minorUnit)
    {
        if (ChartRenderHelper.isEmptyRange (rect.copy ()))
            return;
        for (int i = 0; i < series.getMarkerStyle ().size (); i++)
        {
            SeriesPointFormat markerFormat = series.getMarkerStyle ().get (i);
            if (markerFormat.getLineFormat ().isVisible () && hasFiniteValues (markerFormat.getCoefficients ()))
            {
                // Same type dispatch as drawSeriesPoints, routed to the transposed helpers.
                switch (markerFormat.getTrendlineType ())
                {
                case 0:
                case 2:
                case 4:
                case 5:
                    drawCurveSegmentsTransposed (r, series, rect.copy (), crossesAt, minorUnit, markerFormat);
                    break;
                case 1:
                    drawLinearSegmentsTransposed (r, series, rect.copy (), crossesAt, minorUnit, markerFormat);
                    break;
                case 3:
                    drawPolylineTransposed (r, series, rect.copy (), crossesAt, minorUnit, markerFormat);
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * Transposed straight line: category offsets run along the height and function values along
     * the width, with the same domain and offset arithmetic as drawLinearSegments.
     */
    private static void drawLinearSegmentsTransposed (Renderer r, ChartSeries series, IntRect rect, float crossesAt,
        double minorUnit, SeriesPointFormat markerFormat)
    {
        if (!markerFormat.getLineFormat ().isVisible ())
            return;
        ChartRenderContext rm = series.getChartData ();
        ChartSeriesSource serScale = series.getIndexValue () == 1 ? rm.getPrimaryCategoryAxis () : rm.getSecondaryCategoryAxis ();
        ChartSeriesSource valScale = series.getIndexValue () == 1 ? rm.getPrimaryValueAxis () : rm.getSecondaryValueAxis ();
        double xMin = 0, xMax = 0;
        double[] r_xMin = new double [] { xMin };
        double[] r_xMax = new double [] { xMax };
        computeRange (series, markerFormat, r_xMin, r_xMax);
        xMin = r_xMin [0];
        xMax = r_xMax [0];
        double valMin = (valScale.isReversed ()) ? ChartRenderHelper.roundValue (valScale.getMinorUnit ())
            : valScale.getMinorUnit ();
        double valMax = (valScale.isReversed ()) ? ChartRenderHelper.roundValue (valScale.getCrossesAtMaxValue ())
            : valScale.getCrossesAtMaxValue ();
        double crossesAt1 = (valScale.isReversed ()) ? ChartRenderHelper.roundValue (minorUnit) : minorUnit;
        double chartDomain = 0;
        double vMin = (serScale.isReversed ()) ? ChartRenderHelper.roundValue (serScale.getMaxValue ())
            : serScale.getMaxValue ();
        double vMax = (serScale.isReversed ()) ? ChartRenderHelper.roundValue (serScale.getCrossesAtMaxValue ()) : serScale.getCrossesAtMaxValue ();
        double crossesAt2 = (serScale.isReversed ()) ? ChartRenderHelper.roundValue (serScale.getMinorUnit ()) : serScale.getMinorUnit ();
        if (serScale.getTickIndex () == 2)
            vMin = Interpolator.computeLabelStep (1, serScale.getReversedLabels (), (int) serScale.getMaxValue (),
                0, series.getChartData ().isDirty ());
        double minOffset;
        double maxOffset;
        if (!serScale.getVisible () && !rm.isShowTitle ())
        {
            chartDomain = vMax - crossesAt2;
            minOffset = xMin - crossesAt2;
            maxOffset = xMax - crossesAt2;
        }
        else
        {
            chartDomain = vMax - crossesAt2 + vMin;
            minOffset = xMin - crossesAt2 + vMin / 2.0;
            maxOffset = xMax - crossesAt2 + vMin - vMin / 2.0;
        }
        // Pixels per category unit along the height. Offsets go up from rect.getLowerY(), or down
        // from rect.getUpperY() when the category axis crosses at max.
        double perUnit = rect.getHeight () / chartDomain;
        double ptMinY = minOffset * perUnit;
        ptMinY = !serScale.isCrossesAtMax () ? rect.getLowerY () - ptMinY : rect.getUpperY () + ptMinY;
        // Values grow rightward from the crossesAt pixel, or leftward when the value axis crosses
        // at max, mirroring the signs of the vertical case.
        double ptMinX = (evaluateFunction (markerFormat, xMin) - crossesAt1) / (valMax - valMin) * rect.getWidth ();
        ptMinX = !valScale.isCrossesAtMax () ? crossesAt + ptMinX : crossesAt - ptMinX;
        double ptMaxY = maxOffset * perUnit;
        ptMaxY = !serScale.isCrossesAtMax () ? rect.getLowerY () - ptMaxY : rect.getUpperY () + ptMaxY;
        double ptMaxX = (evaluateFunction (markerFormat, xMax) - crossesAt1) / (valMax - valMin) * rect.getWidth ();
        ptMaxX = !valScale.isCrossesAtMax () ? crossesAt + ptMaxX : crossesAt - ptMaxX;
        LineDrawer.drawSegment (r, (float) ptMinX, (float) ptMinY, (float) ptMaxX, (float) ptMaxY,
            markerFormat.getLineFormat ());
        // Replaces lastPoint with the segment's end, which drawEquationLabels uses as the label
        // anchor.
        markerFormat.lastPoint = new PointF ((float) ptMaxX, (float) ptMaxY);
    }

    /**
     * Transposed curve sampler: about one sample per pixel of height, stepping from xMin to xMax
     * exactly as computeRange returns them, padding included, and filling the result through
     * drawPath.
     */
    private static void drawCurveSegmentsTransposed (Renderer r, ChartSeries series, IntRect rect, float crossesAt,
        double minorUnit, SeriesPointFormat markerFormat)
    {
        if (!markerFormat.getLineFormat ().isVisible ())
            return;
        ChartRenderContext rm = series.getChartData ();
        ChartSeriesSource serScale = series.getIndexValue () == 1 ? rm.getPrimaryCategoryAxis () : rm.getSecondaryCategoryAxis ();
        ChartSeriesSource valScale = series.getIndexValue () == 1 ? rm.getPrimaryValueAxis () : rm.getSecondaryValueAxis ();
        double valMin = (valScale.isReversed ()) ? ChartRenderHelper.roundValue (valScale.getMinorUnit ())
            : valScale.getMinorUnit ();
        double valMax = (valScale.isReversed ()) ? ChartRenderHelper.roundValue (valScale.getCrossesAtMaxValue ())
            : valScale.getCrossesAtMaxValue ();
        double crossesAt1 = (valScale.isReversed ()) ? ChartRenderHelper.roundValue (minorUnit) : minorUnit;
        double xMin = 0, xMax = 0;
        double[] r_xMin = new double [] { xMin };
        double[] r_xMax = new double [] { xMax };
        computeRange (series, markerFormat, r_xMin, r_xMax);
        xMin = r_xMin [0];
        xMax = r_xMax [0];
        double chartDomain = 0;
        double vMin = (serScale.isReversed ()) ? ChartRenderHelper.roundValue (serScale.getMaxValue ())
            : serScale.getMaxValue ();
        double vMax = (serScale.isReversed ()) ? ChartRenderHelper.roundValue (serScale.getCrossesAtMaxValue ()) : serScale.getCrossesAtMaxValue ();
        double crossesAt2 = (serScale.isReversed ()) ? ChartRenderHelper.roundValue (serScale.getMinorUnit ()) : serScale.getMinorUnit ();
        if (serScale.getTickIndex () == 2)
            vMin = Interpolator.computeLabelStep (1, serScale.getReversedLabels (), (int) serScale.getMaxValue (),
                0, series.getChartData ().isDirty ());
        if (!serScale.getVisible () && !rm.isShowTitle ())
            chartDomain = vMax - crossesAt2;
        else
            chartDomain = vMax - crossesAt2 + vMin;
        IList listPoints = new ArrayList ();
        // Domain units per pixel of height. Example: a domain of 12 over 240 pixels gives a step
        // of 0.05.
        double xStep = chartDomain / rect.getHeight ();
        for (double xVal = xMin; xVal <= xMax; xVal += xStep)
        {
            double ptY;
            if (!serScale.getVisible () && !rm.isShowTitle ())
                ptY = (xVal - crossesAt2) * rect.getHeight () / chartDomain;
            else
                ptY = (xVal - crossesAt2 + vMin / 2.0) * rect.getHeight () / chartDomain;
            ptY = !serScale.isCrossesAtMax () ? rect.getLowerY () - ptY : rect.getUpperY () + ptY;
            double ptX = (evaluateFunction (markerFormat, xVal) - crossesAt1) / (valMax - valMin) * rect.getWidth ();
            ptX = !valScale.isCrossesAtMax () ? crossesAt + ptX : crossesAt - ptX;
            listPoints.addItem (new PointF ((float) ptX, (float) ptY).Clone ());
        }
        drawPath (r, listPoints, markerFormat, true);
        // Written only when a sample exists, copied into the existing lastPoint object.
        if (listPoints.size () > 0)
            ((PointF) listPoints.get_Item (listPoints.size () - 1)).copyTo (markerFormat.lastPoint);
    }

    /**
     * Transposed moving average: the point's getValue() gives the vertical position and the window
     * average the horizontal one; windows with only null or empty points add no vertex.
     */
    private static void drawPolylineTransposed (Renderer r, ChartSeries series, IntRect rect, float crossesAt,
        double minorUnit, SeriesPointFormat markerFormat)
    {
        if (!markerFormat.getLineFormat ().isVisible ())
            return;
        ChartRenderContext rm = series.getChartData ();
        ChartSeriesSource serScale = series.getIndexValue () == 1 ? rm.getPrimaryCategoryAxis () : rm.getSecondaryCategoryAxis ();
        ChartSeriesSource valScale = series.getIndexValue () == 1 ? rm.getPrimaryValueAxis () : rm.getSecondaryValueAxis ();
        double valMin = (valScale.isReversed ()) ? ChartRenderHelper.roundValue (valScale.getMinorUnit ()) : valScale.getMinorUnit ();
        double valMax = (valScale.isReversed ()) ? ChartRenderHelper.roundValue (valScale.getCrossesAtMaxValue ()) : valScale.getCrossesAtMaxValue ();
        double crossesAt1 = (valScale.isReversed ()) ? ChartRenderHelper.roundValue (minorUnit) : minorUnit;
        double xMin = 0;
        double xMax = 0;
        double[] r_xMin = new double[] { xMin };
        double[] r_xMax = new double[] { xMax };
        computeRange (series, markerFormat, r_xMin, r_xMax);
        xMin = r_xMin [0];
        xMax = r_xMax [0];
        double hMin = (serScale.isReversed ()) ? ChartRenderHelper.roundValue (serScale.getMaxValue ()) : serScale.getMaxValue ();
        double hMax = (serScale.isReversed ()) ? ChartRenderHelper.roundValue (serScale.getCrossesAtMaxValue ()) : serScale.getCrossesAtMaxValue ();
        double crossesAt2 = (serScale.isReversed ()) ? ChartRenderHelper.roundValue (serScale.getMinorUnit ()) : serScale.getMinorUnit ();
        if (serScale.getTickIndex () == 2)
            hMin = Interpolator.computeLabelStep (1, serScale.getReversedLabels (), (int) serScale.getMaxValue (), 0, series.getChartData ().isDirty ());
        double chartDomain = 0;
        if (!serScale.getVisible () && !rm.isShowTitle ())
            chartDomain = hMax - crossesAt2;
        else
            chartDomain = hMax - crossesAt2 + hMin;
        // Pixels per category unit along the height, used directly as a multiplier.
        double yStep = rect.getHeight () / chartDomain;
        IList listPoints = new ArrayList ();
        ArrayList dataPoints = series.getPoints ().toList ();
        // First window again ends at index period - 1, so it is full.
        for (int i = markerFormat.getPointIndex () - 1; i < dataPoints.size (); i++)
        {
            DataPoint2 point = (DataPoint2) dataPoints.get_Item (i);
            double[] average = new double[] { 0.0 };
            boolean reset = computeAverage (i, markerFormat.getPointIndex (), dataPoints, average);
            if (!reset)
            {
                double ptY;
                if (!serScale.getVisible () && !rm.isShowTitle ())
                    ptY = (point.getValue () - crossesAt2) * yStep;
                else
                    ptY = (point.getValue () - crossesAt2 + hMin / 2.0) * yStep;

                ptY = !serScale.isCrossesAtMax () ? (rect.getLowerY () - ptY) : (rect.getUpperY () + ptY);
                double ptX = ((average [0] - crossesAt1) / (valMax - valMin)) * rect.getWidth ();
                ptX = !valScale.isCrossesAtMax () ? (crossesAt + ptX) : (crossesAt - ptX);
                listPoints.addItem (new PointF ((float) ptX, (float) ptY).Clone ());
            }
        }
        drawPath (r, listPoints, markerFormat, false);
    }

    /**
     * Evaluate the function at a given x
     */
    private static double evaluateFunction (SeriesPointFormat pointFormat, double xVal)
    {
        // Read without a null check; every caller reaches this only after hasFiniteValues has
        // accepted the same coefficients.
        double[] coeff = pointFormat.getCoefficients ();
        double ret = 0;
        switch (pointFormat.getTrendlineType ())
        {
        // Type 0 is coeff[1]·e^(coeff[0]·x). Example: {0.5, 2} at x = 2 gives 2·e, about 5.44.
        case 0:
            ret = coeff [1] * MathUtil2.power (Math.E, coeff [0] * xVal);
            break;
        // Type 1 has slope coeff[0] and intercept coeff[1]; {2, 1} at x = 3 gives 7.
        case 1:
            ret = coeff [0] * xVal + coeff [1];
            break;
        // Type 2 is coeff[0]·ln(x) + coeff[1].
        case 2:
            ret = coeff [0] * MathUtil2.naturalLog (xVal) + coeff [1];
            break;
        // Type 4 puts coeff[0] on the highest power. Example: {2, 3, 1} at x = 2 gives 2·4 + 3·2 +
        // 1 = 15.
        case 4:
            ret = 0;
            for (int i = 0; i < AbstractArray.wrap (coeff).getLength (); i++)
                ret += coeff [i] * MathUtil2.power (xVal, AbstractArray.wrap (coeff).getLength () - 1 - i);
            break;
        // Type 5 is coeff[1]·x^coeff[0], the form produced by the log-log fit in
        // fitExponentialCurve.
        case 5:
            ret = coeff [1] * MathUtil2.power (xVal, coeff [0]);
            break;
        }
        // Any other type, 3 included, yields 0.
        return ret;
    }

    /**
     * Copies the collected points into a PointF array and draws them with a pen built from the
     * format's line format: fillClosedCurveF when close is set, drawPolylinesF otherwise. Lists of
     * zero or one point draw nothing.
     */
    static void drawPath (Renderer r, IList points, SeriesPointFormat markerFormat, boolean close)
    {
        PointF[] plist = (PointF[]) AbstractArray.getUnderlying (AbstractArray.createArray (ClassUtil.getTypeHandle (PointF.class),
            points.size ()));
        points.copyTo (AbstractArray.wrap (plist), 0);
        if (AbstractArray.wrap (plist).getLength () > 1)
        {
            Pen pen = LineDrawer.createPen (markerFormat.getLineFormat ());
            if (close)
                r.fillClosedCurveF (pen, plist);
            else
                r.drawPolylinesF (pen, plist);
        }
    }

    /**
     * Builds parallel x and y arrays from the series' points, skipping null and empty ones. Hidden
     * points keep their x value and slot but carry the smallest y among visible points. Example:
     * values 5, 8 (hidden) and 3 give y = {5, 3, 3}.
     */
    private static void collectValidValues (ChartSeries series, ChartSeriesSource scale, double[][] x, double[][] y)
    {
        // If no visible point exists, minVal stays at Integer.MAX_VALUE and any hidden point
        // receives that value.
        double minVal = Integer.MAX_VALUE;
        for (int i = 0; i < series.getPoints ().size (); i++)
        {
            DataPoint2 dp = series.getPoints ().get (i);
            if (dp != null && !dp.isEmpty () && !dp.isHidden () && dp.getValue () < minVal)
                minVal = dp.getValue ();
        }
        // Counted before allocation so each array has exactly one slot per non-null, non-empty
        // point, hidden ones included.
        int nValid = series.getPoints ().size ();
        for (int i = 0; i < series.getPoints ().size (); i++)
        {
            DataPoint2 dp = series.getPoints ().get (i);
            if (dp == null || dp.isEmpty ())
                --nValid;
        }
        x [0] = new double [nValid];
        y [0] = new double [nValid];
        int prevCount = 0;
        for (int i = 0; i < series.getPoints ().size (); i++)
        {
            DataPoint2 dp = series.getPoints ().get (i);
            if (dp == null || dp.isEmpty ())
                continue;
            x [0][prevCount] = dp.getXValue ();
            if (dp.isHidden ())
                y [0][prevCount] = minVal;
            else
                y [0][prevCount] = dp.getValue ();

            ++prevCount;
        }
    }

    /**
     * Finds the smallest and largest getValue() among non-null, non-hidden points, falling back to
     * 0 and 0 when none qualify, then widens the range by the format's min and max padding. Empty
     * points are not excluded here. Example: values 2, 7 and 4 with paddings 1 and 0.5 give xMin 1
     * and xMax 7.5.
     */
    private static void computeRange(ChartSeries series, SeriesPointFormat markerFormat, double[] xMin, double[] xMax)
    {
        xMin[0] = Integer.MAX_VALUE;
        xMax[0] = Integer.MIN_VALUE;
        CellCollection ptColl;
        boolean first = true;
        ptColl = series.getPoints();
        for (int i = 0; i < ptColl.size(); i++)
        {
            if (ptColl.getItem(i) == null || ptColl.getItem(i).isHidden())
                continue;
            double val = ptColl.getItem(i).getValue();
            // The first accepted value seeds both bounds, so the Integer sentinels never survive
            // once a point is found.
            if (first)
            {
                xMin[0] = val;
                xMax[0] = val;
                first = false;
            }
            if (val < xMin[0])
                xMin[0] = val;

            if (val > xMax[0])
                xMax[0] = val;
        }
        if (first)
        {
            xMin[0] = 0;
            xMax[0] = 0;
        }
        xMin[0] -= markerFormat.getMinPadding();
        xMax[0] += markerFormat.getMaxPadding();
    }

    /**
     * Null gives false, an empty array gives true, and a single NaN or infinite entry gives false.
     */
    private static boolean hasFiniteValues(double[] vals)
    {
        if (vals == null)
            return false;

        for (double val : vals)
            if (DoubleUtil.isNaNOrInfinite(val))
                return false;
        return true;
    }

    /**
     * Fits through RegressionMath, wrapping each y value as a one-element row next to xValues. The
     * coefficients are read from regression[0] and the R-squared value from regression[2][0],
     * which goes back through rSquared[0].
     */
    private static double[] fitCurve(double[] xValues, double[] yValues, boolean useFixedB, double bValue, double[] rSquared)
    {
        double[][] y = new double[AbstractArray.wrap(xValues).getLength()][];
        for (int i = 0; i < AbstractArray.wrap(xValues).getLength(); i++)
            y[i] = new double[] {yValues[i]};

        Object[][] regression = null;
        // With a fixed intercept every x in the caller's array is shifted by bValue and the
        // uncentered regression is used.
        if (useFixedB)
        {
            for (int i = 0; i < AbstractArray.wrap(xValues).getLength(); i++)
                xValues[i] = xValues[i] - bValue;

            regression = RegressionMath.fitUncenteredRegression(xValues, y);
        }
        else regression = RegressionMath.fitMultipleRegression(xValues, y);

        // The array length follows regression[0]; with a fixed intercept the last entry is
        // overwritten by bValue itself.
        double[] coefficients = new double[AbstractArray.wrap(regression[0]).getLength()];
        for (int i = 0; i < AbstractArray.wrap(coefficients).getLength(); i++)
        {
            coefficients[i] = (Double) regression[0][i];
            if (i == AbstractArray.wrap(coefficients).getLength() - 1 && useFixedB)
                coefficients[i] = bValue;
        }
        rSquared[0] = (Double) regression[2][0];
        return coefficients;
    }

    /**
     * Builds for each point the powers y, y², … up to the clamped order and sends them with
     * xValues through the same regression paths and fixed-intercept handling as fitCurve.
     */
    private static double[] fitPolynomialCurve(double[] xValues, double[] yValues, int polynomialOrder, boolean useFixedB, double bValue, double[] rSquared)
    {
        double[][] y = new double[AbstractArray.wrap(yValues).getLength()][];
        // The order is capped at the point count minus one. Example: three points with order 5 use
        // order 2, so each row is {y, y²}, and y = 3 gives {3, 9}.
        if (polynomialOrder > AbstractArray.wrap(yValues).getLength() - 1)
            polynomialOrder = AbstractArray.wrap(yValues).getLength() - 1;
        for (int i = 0; i < AbstractArray.wrap(yValues).getLength(); i++)
        {
            y[i] = new double[polynomialOrder];
            y[i][0] = yValues[i];
            for (int j = 1; j < polynomialOrder; j++)
                y[i][j] = yValues[i] * y[i][j - 1];
        }

        Object[][] regression = null;
        if (useFixedB)
        {
            for (int i = 0; i < AbstractArray.wrap(xValues).getLength(); i++)
                xValues[i] = xValues[i] - bValue;

            regression = RegressionMath.fitUncenteredRegression(xValues, y);
        }
        else regression = RegressionMath.fitMultipleRegression(xValues, y);

        double[] coefficients = new double[AbstractArray.wrap(regression[0]).getLength()];
        for (int i = 0; i < AbstractArray.wrap(coefficients).getLength(); i++)
        {
            coefficients[i] = (Double) regression[0][i];
            if (i == AbstractArray.wrap(coefficients).getLength() - 1 && useFixedB)
                coefficients[i] = bValue;
        }
        rSquared[0] = (Double) regression[2][0];
        return coefficients;
    }

    /**
     * Replaces both arrays by their natural logarithms in place, runs the plain linear fit and
     * exponentiates coefficient 1. A fit of ln y = a·ln x + b corresponds to y = e^b·x^a.
     */
    private static double[] fitExponentialCurve(double[] xValues, double[] yValues, double[] rSquared)
    {
        for (int i = 0; i < AbstractArray.wrap(xValues).getLength(); i++)
        {
            xValues[i] = MathUtil2.naturalLog(xValues[i]);
            yValues[i] = MathUtil2.naturalLog(yValues[i]);
        }
        double[] paramList = fitCurve(xValues, yValues, false, 0, rSquared);
        paramList[1] = MathUtil2.exp(paramList[1]);
        return paramList;
    }

    /**
     * Takes the natural logarithm of each y in place and runs the plain linear fit of x against ln
     * y; the coefficients come back unchanged.
     */
    private static double[] fitPowerCurve(double[] xValues, double[] yValues, double[] rSquared)
    {
        for (int i = 0; i < AbstractArray.wrap(xValues).getLength(); i++)
            yValues[i] = MathUtil2.naturalLog(yValues[i]);
        return fitCurve(xValues, yValues, false, 0, rSquared);
    }

    /**
     * Replaces each x by its natural logarithm in place and runs fitCurve. With a fixed intercept,
     * ln(bValue) is passed as the shift and bValue is written back into coefficient 1; otherwise
     * coefficient 1 is exponentiated.
     */
    private static double[] fitLogarithmicCurve(double[] xValues, double[] yValues, boolean useFixedB, double bValue, double[] rSquared)
    {
        for (int i = 0; i < AbstractArray.wrap(xValues).getLength(); i++)
            xValues[i] = MathUtil2.naturalLog(xValues[i]);

        double naturalLog = 0;
        if (useFixedB)
            naturalLog = MathUtil2.naturalLog(bValue);
        double[] paramList = fitCurve(xValues, yValues, useFixedB, naturalLog, rSquared);
        if (useFixedB)
            paramList[1] = bValue;
        else
            paramList[1] = MathUtil2.exp(paramList[1]);
        return paramList;
    }

    /**
     * Draws the label of each trendline whose line is visible and whose coefficients are finite.
     * Without custom text it builds an equation line and an R² line, each of up to three runs
     * where run 1 is small and raised, sizes a box from them and paints box, border and text. With
     * custom text it lays out rich or plain text instead. Every box is anchored to the format's
     * lastPoint.
     */
    static void drawEquationLabels (Renderer r, ChartSeries series)
    {
        // Chart types 6, 7 and 8 put the label centred 10 pixels below lastPoint; other types put
        // it left of lastPoint with an 8-pixel gap, vertically centred.
        boolean isBarChart = false;
        if (series.getChartType () == 6 || series.getChartType () == 7 ||
            series.getChartType () == 8)
            isBarChart = true;
        for (int i = 0; i < series.getMarkerStyle ().size (); i++)
        {
            SeriesPointFormat markerFormat = series.getMarkerStyle ().get (i);
            if (markerFormat.getLineFormat ().isVisible () && hasFiniteValues (markerFormat.getCoefficients ()))
            {
                String equationLabelText = null;
                if (markerFormat.getLabelFormat ().getCustomText () == null)
                {
                    // parts holds the equation runs and r2Parts the R² runs; in each, entry 1 is
                    // the small raised run.
                    IList parts = new ArrayList ();
                    IList r2Parts = new ArrayList ();
                    if (markerFormat.isShowEquation ())
                    {
                        double[] coeff = markerFormat.getCoefficients ();
                        String coeffFormat = "y = ";
                        String valText = null;
                        String coeffText = null;
                        // The strings hold absolute values; signs are written from each raw
                        // coefficient, and a magnitude of exactly 1 is left out in front of its
                        // variable.
                        String[] coeffStr = formatCoefficients (markerFormat.getCoefficients (), markerFormat);
                        switch (markerFormat.getTrendlineType ())
                        {
                        // Type 0 gives two runs: "y = " with coefficient 1 and "e", then a raised
                        // exponent from coefficient 0 and "x". Example: {0.5, 2} becomes "y = 2e"
                        // and raised "0.5x".
                        case 0:
                            if (coeff [1] < 0)
                                coeffFormat += " -";
                            if (MathUtil2.abs (coeff [1]) == 1)
                                coeffText = coeffFormat + "e";
                            else
                                coeffText = coeffFormat + coeffStr [1] + "e";
                            parts.addItem (coeffText);
                            valText = "";
                            if (coeff [0] < 0)
                                valText += " - ";
                            if (MathUtil2.abs (coeff [0]) == 1)
                                valText += "x";
                            else
                                valText += coeffStr [0] + "x";
                            parts.addItem (valText);
                            break;

                        // Type 1 is a single run. Example: {-2, 3} becomes "y =  -2x + 3"; a zero
                        // intercept is left out.
                        case 1:
                            if (coeff [0] < 0)
                                coeffFormat += " -";
                            if (MathUtil2.abs (coeff [0]) == 1)
                                coeffText = coeffFormat + "x";
                            else
                                coeffText = coeffFormat + coeffStr [0] + "x";
                            if (coeff [1] != 0)
                            {
                                if (coeff [1] > 0)
                                    coeffText += " + ";
                                else if (coeff [1] < 0)
                                    coeffText += " - ";
                                coeffText += coeffStr [1];
                            }
                            parts.addItem (coeffText);
                            break;

                        // Type 2 follows the linear layout with "Ln(x)" in place of "x".
                        case 2:
                            if (coeff [0] < 0)
                                coeffFormat += " -";
                            if (MathUtil2.abs (coeff [0]) == 1)
                                coeffText = coeffFormat + "Ln(x)";
                            else
                                coeffText = coeffFormat + coeffStr [0] + "Ln(x)";
                            if (coeff [1] != 0)
                            {
                                if (coeff [1] > 0)
                                    coeffText += " + ";
                                else if (coeff [1] < 0)
                                    coeffText += " - ";
                                coeffText += coeffStr [1];
                            }
                            parts.addItem (coeffText);
                            break;

                        // Type 4 writes terms from coefficients 0 to 2: coeff0·x with a raised
                        // "2", then coeff1·x and the constant. When coefficient 0 is zero only the
                        // last run is added, so the single-run drawing path is used.
                        case 4:
                            if (coeff [0] != 0)
                            {
                                if (coeff [0] < 0)
                                    coeffFormat += " -";
                                if (MathUtil2.abs (coeff [0]) == 1)
                                    coeffText = coeffFormat + "x";
                                else
                                    coeffText = coeffFormat + coeffStr [0] + "x";

                                parts.addItem (coeffText);
                                parts.addItem ("2");
                            }
                            coeffText = "";
                            if (coeff [1] != 0)
                            {
                                if (coeff [1] < 0)
                                    coeffText += " - ";
                                else
                                    coeffText += " + ";
                                if (MathUtil2.abs (coeff [1]) == 1)
                                    coeffText += "x";
                                else
                                    coeffText += coeffStr [1] + "x";
                            }
                            if (AbstractArray.wrap (coeff).getLength () > 2 && coeff [2] != 0)
                            {
                                if (coeff [2] > 0)
                                    coeffText += " + ";
                                else if (coeff [2] < 0)
                                    coeffText += " - ";
                                coeffText += coeffStr [2];
                            }
                            parts.addItem (coeffText);
                            break;

                        // Type 5 gives coefficient 1 with "x", then a raised exponent from
                        // coefficient 0, preceded by " - " when it is negative.
                        case 5:
                            if (coeff [1] < 0)
                                coeffFormat += " -";
                            if (MathUtil2.abs (coeff [1]) == 1)
                                coeffText = coeffFormat + "x";
                            else
                                coeffText = coeffFormat + coeffStr [1] + "x";
                            parts.addItem (coeffText);
                            valText = "";
                            if (coeff [0] < 0)
                                valText += " - ";
                            parts.addItem (valText + coeffStr [0]);
                            break;

                        default:
                            break;
                        }
                    }
                    // R² runs: "R", a raised "2", then " = " with the value formatted from
                    // getScaleFactor().
                    if (markerFormat.isShowRSquared ())
                    {
                        {
                            String tempStr = "";
                            tempStr += "R";
                            r2Parts.addItem (tempStr);
                            tempStr = "2";
                            r2Parts.addItem (tempStr);
                        }
                        boolean isDefaultFormat = true;
                        String numFormat = "0.0000";
                        // An empty label number format keeps "0.0000" and enables trimming; any
                        // other format is used exactly as given.
                        if (!"".equals (markerFormat.getLabelFormat ().getNumberFormat ()))
                        {
                            numFormat = markerFormat.getLabelFormat ().getNumberFormat ();
                            isDefaultFormat = false;
                        }
                        String r2Format = " = ";
                        String r2Val = DoubleUtil.formatNumber (markerFormat.getScaleFactor (), numFormat);
                        if (isDefaultFormat)
                        {
                            // A default-format value that rounds to zero is reformatted in
                            // scientific notation and its mantissa trimmed, so a mantissa such as
                            // 3.00 becomes 3 before "E" and the exponent are joined back. A
                            // nonzero value only loses trailing zeros, so 0.9500 becomes 0.95.
                            if (DoubleUtil.parseValue (r2Val) == 0)
                            {
                                r2Val = DoubleUtil.formatNumber (markerFormat.getScaleFactor (), "0.00E+00");
                                String[] splits = StringHelper.splitChar (r2Val, 'E');
                                if (AbstractArray.wrap (splits).getLength () > 1)
                                {
                                    r2Val = trimTrailingZeros (splits[0]) + "E";
                                    for (int splitCount = 1; splitCount < AbstractArray.wrap (splits).getLength (); splitCount++)
                                    {
                                        r2Val += splits [splitCount];
                                    }
                                }
                            }
                            else
                                r2Val = trimTrailingZeros (r2Val);
                        }
                        r2Format += r2Val;
                        r2Parts.addItem (r2Format);
                    }
                    String equation = "";
                    for (int k = 0; k < parts.size (); k++)
                        equation += (String) parts.get_Item (k);
                    String equationR2 = "";
                    for (int k = 0; k < r2Parts.size (); k++)
                        equationR2 += (String) r2Parts.get_Item (k);
                    // Neither line has any text, so this format gets no label.
                    if ("".equals (equation) && "".equals (equationR2))
                        continue;
                    SeriesElementFormat eFmt = markerFormat.getLabelElement ();
                    // Font for the raised runs: same family at 0.7 times the label font size.
                    FontDescriptor smallerFont = new FontDescriptor (eFmt.getLabelView ().getFont ()
                        .getFamily (), eFmt.getLabelView ().getFont ().getSize () * .7f);
                    SizeF equationSize = new SizeF (0, 0);
                    // Widths of the runs are summed; the height comes from the first run only.
                    if (parts.size () > 0)
                    {
                        if (parts.size () == 1)
                            TextMeasurer2.measureText (r, equation,
                                eFmt.getLabelView ().getFont ()).copyTo (equationSize);
                        else
                        {
                            SizeF partSize = TextMeasurer2.measureText(r, (String)parts.get_Item(0), eFmt.getLabelView().getFont()).getSize();
                            equationSize.setWidth(equationSize.getWidth() + partSize.getWidth());
                            equationSize.setHeight(equationSize.getHeight() + partSize.getHeight());
                            partSize = TextMeasurer2.measureText(r, (String)parts.get_Item(1), smallerFont).getSize();
                            equationSize.setWidth(equationSize.getWidth() + partSize.getWidth());
                            if (parts.size() > 2)
                            {
                                partSize = TextMeasurer2.measureText(r, (String)parts.get_Item(2), eFmt.getLabelView().getFont()).getSize();
                                equationSize.setWidth(equationSize.getWidth() + partSize.getWidth());
                            }
                        }
                    }
                    SizeF r2Size = new SizeF(0, 0);
                    if (r2Parts.size() > 0)
                    {
                        SizeF partSize = TextMeasurer2.measureText(r, (String)r2Parts.get_Item(0), eFmt.getLabelView().getFont()).getSize();
                        r2Size.setWidth(r2Size.getWidth() + partSize.getWidth());
                        r2Size.setHeight(r2Size.getHeight() + partSize.getHeight());
                        partSize = TextMeasurer2.measureText(r, (String)r2Parts.get_Item(1), smallerFont).getSize();
                        r2Size.setWidth(r2Size.getWidth() + partSize.getWidth());
                        partSize = TextMeasurer2.measureText(r, (String)r2Parts.get_Item(2), eFmt.getLabelView().getFont()).getSize();
                        r2Size.setWidth(r2Size.getWidth() + partSize.getWidth());
                    }
                    // A quarter of the run height is added to a line with a raised run to make
                    // room above its baseline. Example: a height of 16 adds 4.
                    float partHalfHeight = equationSize.getHeight() / 4.0f;
                    if (parts.size() > 1)
                        equationSize.setHeight(equationSize.getHeight() + partHalfHeight);
                    float r2PartHalfHeight = r2Size.getHeight() / 4.0f;
                    if (r2Parts.size() > 1)
                        r2Size.setHeight(r2Size.getHeight() + r2PartHalfHeight);
                    // The box is as wide as the wider line and as tall as both lines together.
                    float maxWidth = equationSize.getWidth() > r2Size.getWidth() ? equationSize.getWidth() : r2Size.getWidth();
                    float totalHeight = equationSize.getHeight() + r2Size.getHeight();
                    RectangleF bb = new RectangleF(markerFormat.lastPoint.getX() - maxWidth - 8.0f, markerFormat.lastPoint.getY() - totalHeight / 2.0f, maxWidth, totalHeight);
                    if (isBarChart)
                        bb = new RectangleF(markerFormat.lastPoint.getX() - maxWidth / 2.0f, markerFormat.lastPoint.getY() + 10.0f, maxWidth, totalHeight);
                    // Setting bounds and calling applyLayout produces labelRect, which the
                    // following drawing steps read.
                    eFmt.getLabel().bounds = IntRect.fromRectangle(bb.copy());
                    eFmt.getLabel().applyLayout();
                    RectangleF labelRect = RectConverter.normalizeRect(RectConverter.transformRect(eFmt.getLabel().labelRect.copy()).copy()).copy();
                    RectangleF[] labelRects = {labelRect};
                    TextFormatter.expandRect(labelRects, markerFormat.getLabelSize());
                    labelRects[0].assign(labelRect);
                    // The box is enlarged, shifted by 2 and 4 pixels, filled with the label's
                    // border format and outlined with its line format.
                    RectangleF newRect = RectConverter.expandRect(labelRect.copy()).copy();
                    newRect.offset(2.0f, 4.0f);
                    ShapePainter.paint(r, newRect.copy(), eFmt.getLabel().getBorderFormat());
                    LineDrawer.drawBorder(r, newRect.copy(), eFmt.getLabel().getLineFormat());
                    PointF ptLoc = labelRect.getLocation().Clone();
                    float equationHShift = 0;
                    float equationVShift = 0;
                    // The narrower line is centred under the wider one by half the width
                    // difference: equationHShift moves the equation runs and equationVShift the R²
                    // runs, both horizontally.
                    if (equationSize.getWidth() > r2Size.getWidth())
                        equationVShift = (equationSize.getWidth() - r2Size.getWidth()) / 2.0f;
                    else
                        equationHShift = (r2Size.getWidth() - equationSize.getWidth()) / 2.0f;
                    if (parts.size() > 0)
                    {
                        SizeF partSize;
                        String part;
                        // A single run is drawn at the box origin without any centring shift.
                        if (parts.size() == 1)
                            r.drawString(equation, eFmt.getLabel().getFont(), new Brush2(eFmt.getLabel().getTextStyle().toBrush()), ptLoc.Clone());
                        else
                        {
                            // Run 0 sits a quarter height low, run 1 is drawn back at the top in
                            // the small font after run 0's width, and run 2 returns to the lower
                            // baseline.
                            ptLoc.setX(ptLoc.getX() + equationHShift);
                            ptLoc.setY(ptLoc.getY() + partHalfHeight);
                            part = (String)parts.get_Item(0);
                            r.drawString(part, eFmt.getLabel().getFont(), new Brush2(eFmt.getLabel().getTextStyle().toBrush()), ptLoc.Clone());
                            partSize = TextMeasurer2.measureText(r, part, eFmt.getLabel().getFont()).getSize();
                            ptLoc.setX(ptLoc.getX() + partSize.getWidth());
                            ptLoc.setY(ptLoc.getY() - partHalfHeight);
                            part = (String)parts.get_Item(1);
                            r.drawString(part, smallerFont, new Brush2(eFmt.getLabel().getTextStyle().toBrush()), ptLoc.Clone());
                            if (parts.size() > 2)
                            {
                                partSize = TextMeasurer2.measureText(r, part, smallerFont).getSize();
                                ptLoc.setX(ptLoc.getX() + partSize.getWidth());
                                ptLoc.setY(ptLoc.getY() + partHalfHeight);
                                r.drawString((String)parts.get_Item(2), eFmt.getLabel().getFont(), new Brush2(eFmt.getLabel().getTextStyle().toBrush()), ptLoc.Clone());
                            }
                        }
                    }
                    if (r2Parts.size() > 0)
                    {
                        // The R² line starts below the equation's height and repeats the same
                        // raised-run pattern with its own quarter height.
                        ptLoc.setX(labelRect.getX());
                        ptLoc.setY(labelRect.getY() + equationSize.getHeight());
                        ptLoc.setX(ptLoc.getX() + equationVShift);
                        ptLoc.setY(ptLoc.getY() + r2PartHalfHeight);

                        String part = (String)r2Parts.get_Item(0);
                        r.drawString(part, eFmt.getLabel().getFont(), new Brush2(eFmt.getLabel().getTextStyle().toBrush()), ptLoc.Clone());
                        SizeF partSize = TextMeasurer2.measureText(r, part, eFmt.getLabel().getFont()).getSize();
                        ptLoc.setX(ptLoc.getX() + partSize.getWidth());
                        ptLoc.setY(ptLoc.getY() - r2PartHalfHeight);
                        part = (String)r2Parts.get_Item(1);
                        r.drawString(part, smallerFont, new Brush2(eFmt.getLabel().getTextStyle().toBrush()), ptLoc.Clone());
                        if (r2Parts.size() > 2)
                        {
                            partSize = TextMeasurer2.measureText(r, part, smallerFont).getSize();
                            ptLoc.setX(ptLoc.getX() + partSize.getWidth());
                            ptLoc.setY(ptLoc.getY() + r2PartHalfHeight);
                            r.drawString((String)r2Parts.get_Item(2), eFmt.getLabel().getFont(), new Brush2(eFmt.getLabel().getTextStyle().toBrush()), ptLoc.Clone());
                        }
                    }
                }
                else
                {
                    // Custom text path: rich text with runs is sized from the label's own width
                    // and height and drawn by drawLabelBox; plain text is measured with
                    // layoutText. Empty plain text without runs draws nothing.
                    String labelText = markerFormat.getLabelFormat().getCustomText();
                    if (markerFormat.getLabelFormat().getFormat().getRunCount() > 0)
                    {
                        SeriesElementFormat eFmt = markerFormat.getLabelElement();
                        SizeF szDefault = new SizeF(markerFormat.getLabelSize().getWidth(), markerFormat.getLabelSize().getHeight());
                        IntSize sz = new IntSize(eFmt.getLabel().getWidth(), eFmt.getLabel().getHeight());
                        IntRect bb = new IntRect((int)markerFormat.lastPoint.getX() - sz.getWidth() - 8, (int)markerFormat.lastPoint.getY() - sz.getHeight() / 2, sz.getWidth(), sz.getHeight());
                        if (isBarChart)
                            bb = new IntRect((int)markerFormat.lastPoint.getX() - sz.getWidth() / 2, (int)markerFormat.lastPoint.getY() + 10, sz.getWidth(), sz.getHeight());
                        eFmt.getLabel().bounds = new IntRect(bb.getX(), bb.getY(), bb.getWidth(), bb.getHeight());
                        eFmt.getLabel().applyLayout();
                        drawLabelBox(r, new RectangleF(eFmt.getLabel().labelRect.getX(), eFmt.getLabel()
                        .labelRect.getY(), eFmt.getLabel().getWidth(), eFmt.getLabel()
                        .labelRect.getHeight()).copy(), eFmt);
                    }
                    else if (!"".equals(labelText))
                    {
                        SeriesElementFormat eFmt = markerFormat.getLabelElement();
                        SizeF szDefault = new SizeF(markerFormat.getLabelSize().getWidth(), markerFormat.getLabelSize().getHeight());
                        IntSize sz = TextMeasurer2.layoutText(r, labelText, eFmt.getTextOptions(), eFmt.getLabel().getFont(), szDefault.copy(), eFmt.getTextStyle(), eFmt.getBrushFormat()).getIntSize();
                        IntRect bb = new IntRect((int)markerFormat.lastPoint.getX() - sz.getWidth() - 8, (int)markerFormat.lastPoint.getY() - sz.getHeight() / 2, sz.getWidth(), sz.getHeight());
                        if (isBarChart)
                            bb = new IntRect((int)markerFormat.lastPoint.getX() - sz.getWidth() / 2, (int)markerFormat.lastPoint.getY() + 10, sz.getWidth(), sz.getHeight());
                        eFmt.getLabel().bounds = new IntRect(bb.getX(), bb.getY(), bb.getWidth(), bb.getHeight());
                        eFmt.getLabel().applyLayout();
                        RectangleF innerRect = new RectangleF(eFmt.getLabel().labelRect.getX(), eFmt.getLabel().labelRect.getY(), eFmt.getLabel().labelRect.getWidth(), eFmt.getLabel().labelRect.getHeight());
                        RectangleF[] innerRects = new RectangleF[] { innerRect };
                        TextFormatter.expandRect(innerRects, markerFormat.getLabelSize());
                        innerRects[0].assign(innerRect);
                        RectangleF newRect = innerRect.copy();
                        // The plain-text box is shifted 4 pixels down only, then filled, outlined,
                        // and the text drawn into the unshifted inner rectangle.
                        newRect.offset(0.0f, 4.0f);
                        ShapePainter.paint(r, newRect.copy(), eFmt.getLabel().getBorderFormat());
                        LineDrawer.drawBorder(r, newRect.copy(), eFmt.getLabel().getLineFormat());
                        TextFormatter.drawLabelText(r, eFmt, IntRect.fromRectangle(innerRect.copy()).copy(), labelText, eFmt.getTextOptions(), eFmt.getLabel().getFont(), eFmt.getLabel().getTextStyle().toBrush(), eFmt.getTextStyle(), eFmt.getBrushFormat());
                    }
                }
            }
        }
    }

    /**
     * Draws rich label text: the text style and brush format become the font size and font style
     * of a TrendlineLabelStyle, and a TrendlineLabelRenderer draws it inside bounds with the
     * element's scale and font.
     */
    private static void drawLabelBox (Renderer r, RectangleF bounds, SeriesElementFormat eFmt)
    {
        TrendlineLabelStyle style = new TrendlineLabelStyle ();
        style.setFontSize (TextMeasurer2.toStyleValue (eFmt.getTextStyle ()));
        style.setFontStyle (TextMeasurer2.toStyleValue (eFmt.getBrushFormat ()));
        TrendlineLabelRenderer rend =
            new TrendlineLabelRenderer (bounds.copy (), style, eFmt.getScale (), eFmt.getLabel ().getFont ());
        rend.draw (r);
    }

    // Moving average over the `period` points ending at `index`; returns true when all of them are empty.
    private static boolean computeAverage(int index, int period, ArrayList points, double[] average)
    {
        double xSum = 0.0;
        int nRemove = 0;
        // The window reaches back period - 1 points; callers start at index period - 1, so with a
        // period of at least 1 the first index read is 0.
        for (int i = index - period + 1; i <= index; i++)
        {
            DataPoint2 point = (DataPoint2)points.get_Item(i);
            // Example: window values 2, empty and 4 give nRemove 1 and an average of 3; the sums
            // use getXValue().
            if (point == null || point.isEmpty())
                ++nRemove;
            else
                xSum += point.getXValue();
        }
        // When every point in the window is null or empty the average is set to 0 and true tells
        // the caller to skip the vertex, so the division below never divides by zero.
        if (period == nRemove)
        {
            average[0] = 0.0;
            return true;
        }

        average[0] = xSum / (period - nRemove);
        return false;
    }

    /**
     * Strips trailing zeros and then the current culture's decimal separator. Example: "12.500"
     * becomes "12.5" and "3.000" becomes "3". Zeros before the separator are kept, so "0.00"
     * becomes "0", and null or empty input returns "".
     */
    private static String trimTrailingZeros(String strNum)
    {
        if (strNum == null || "".equals(strNum))
            return "";

        // Trimming stops at the separator only when it is the same character
        // DoubleUtil.formatNumber wrote.
        char decimalSeparator = TypeConverter.toChar(NumberFormatInfo.getCurrent().getDecimalSeparator());
        int len = strNum.length() - 1;
        char last = strNum.charAt(len);
        while (last == '0')
        {
            if (--len < 0)
                break;
            last = strNum.charAt(len);
        }
        // The len >= 0 guard avoids reading before index 0 when the loop consumed every character.
        if (len >= 0 && last == decimalSeparator)
            --len;
        return StringHelper.substring(strNum, 0, len + 1);
    }

    /**
     * Formats the absolute value of each coefficient with the label's number format, or "0.0000"
     * when that is empty. Only the default format gets zero trimming and the scientific fallback
     * for values that round to zero, as with the R² text. Example: -2.5 becomes "2.5".
     */
    private static String[] formatCoefficients(double[] coeff, SeriesPointFormat markerFormat)
    {
        boolean isDefaultFormat = true;
        String numFormat = "0.0000";
        if (!"".equals(markerFormat.getLabelFormat().getNumberFormat()))
        {
            numFormat = markerFormat.getLabelFormat().getNumberFormat();
            isDefaultFormat = false;
        }
        String[] coeffStr = new String[AbstractArray.wrap(coeff).getLength()];
        for (int i = 0; i < AbstractArray.wrap(coeff).getLength(); i++)
        {
            coeffStr[i] = DoubleUtil.formatNumber(MathUtil2.abs(coeff[i]), numFormat);
            if (isDefaultFormat)
                if (DoubleUtil.parseValue(coeffStr[i]) == 0)
                {
                    coeffStr[i] = DoubleUtil.formatNumber(MathUtil2.abs(coeff[i]), "0.00E+00");
                    String[] splits = StringHelper.splitChar(coeffStr[i], 'E');
                    if (AbstractArray.wrap(splits).getLength() > 1)
                    {
                        coeffStr[i] = trimTrailingZeros(splits[0]) + "E";
                        for (int splitCount = 1; splitCount < AbstractArray.wrap(splits).getLength(); splitCount++)
                            coeffStr[i] += splits[splitCount];
                    }
                }
                else
                    coeffStr[i] = trimTrailingZeros(coeffStr[i]);
        }
        return coeffStr;
    }

    /**
     * No instance fields exist, so there is nothing to copy.
     */
    public void copyFields (FunctionPlotter copy)
    {
    }

    /**
     * Returns a new empty instance; copyFields adds nothing to it.
     */
    public FunctionPlotter createCopy ()
    {
        FunctionPlotter copy = new FunctionPlotter ();
        copyFields (copy);
        return copy;
    }

    /**
     * Ignores its argument and accepts every FunctionPlotter.
     */
    private boolean matchesType (FunctionPlotter other)
    {
        return true;
    }

    /**
     * Clone and clone both return a fresh instance through createCopy.
     */
    public Object Clone ()
    {
        return this.createCopy ();
    }

    /**
     * The target must be a FunctionPlotter or the cast throws ClassCastException; no fields are
     * copied.
     */
    public void CloneTo (Object target)
    {
        copyFields ((FunctionPlotter) target);
    }

    /**
     * Delegates to a.equals, so a must not be null; a null b gives false.
     */
    public static boolean isEqual (FunctionPlotter a, FunctionPlotter b)
    {
        return a.equals (b);
    }

    @Override
    public Object clone ()
    {
        return this.createCopy ();
    }

    /**
     * Any two FunctionPlotter instances compare equal, since matchesType always returns true. A
     * null argument returns false.
     */
    public boolean equals (Object value)
    {
        if (ObjectHelper.referenceEquals (null, value))
            return false;
        if (ObjectHelper.referenceEquals (this, value))
            return true;
        if (!(value instanceof FunctionPlotter))
            return false;
        return matchesType ((FunctionPlotter) value);
    }

    /**
     * Sets no state.
     */
    public FunctionPlotter ()
    {
    }
}
