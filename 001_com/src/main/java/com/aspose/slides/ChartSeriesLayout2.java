/*
 * Lays out scatter or bubble style series points inside a plot rectangle, and widens auto-scaled
 * axis tick lists so the markers fit. buildSeriesPoints picks an axis pair by the series'
 * visibility code and maps each visible, in-range point to a pixel position. It records label
 * offsets on the series' two PointLabels, draws the marker through tryDrawMarker and collects the
 * points that got one. Marker sizes are relative to the largest value found by findMaxValue across
 * the chart's series. layoutAxisTicks takes data extents from computeValueRange, edits each
 * non-reversed axis's points list in place, then writes changed axes back through AxisWriter.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.drawing.geometry.GraphicsState;
import com.aspose.slides.runtime.lang.core.types.values.boxing.primitives.BitMath;
import com.aspose.slides.runtime.lang.core.types.values.boxing.primitives.DoubleBox;

/**
 * Declares no fields of its own; the layout work is all in static methods, and instances serve
 * only the copy and equality members at the end.
 */
class ChartSeriesLayout2 extends ChartComponent {
    public ChartSeriesLayout2() {
    }

    /**
     * Returns one Object[] per point that received a marker: boxed series index, boxed point
     * index, the marker centre and the axis used for the horizontal position. Horizontal position
     * comes from yAxis over the rectangle's width, vertical position from xAxis over its height,
     * measured from baseY. The state read from the renderer first is handed back to setFontStyle
     * just before returning.
     */
    static ArrayList buildSeriesPoints(Renderer renderer, ChartSeries2 series, IntRect r, float baseY, double centerValue, int count) {
        GraphicsState state = renderer.getFontStyle();
        renderer.getPath().markFigureStarts();
        renderer.addShape(r.copy());
        ChartGroup chartGroup = series.getContext();
        LogarithmicAxisScale yAxis, xAxis;

        // Visibility code 1 selects the wall and back-wall pair; any other code selects the
        // left-wall and floor pair.
        if (series.getVisibilityCode() == 1) {
            yAxis = chartGroup.getWallImpl(); //WallImpl
            xAxis = chartGroup.getBackWallImpl(); //BackWallImpl
        } else {
            yAxis = chartGroup.getLeftWallImpl();//leftWallImpl
            xAxis = chartGroup.getFloorImpl();//floorImpl
        }

        ScatterPointCollection seriesCollection = chartGroup.getSeriesCollectionImpl();
        seriesCollection.size();

        // On a reversed axis the bounds, the centre value and each point value all go through
        // toLogScale, so every comparison and ratio below stays in one space. getMinorUnit is used
        // as the lower bound and getCrossesAtMaxValue as the upper bound.
        double minY = xAxis.isReversed() ? xAxis.toLogScale(xAxis.getMinorUnit()) : xAxis.getMinorUnit();
        double maxY = xAxis.isReversed() ? xAxis.toLogScale(xAxis.getCrossesAtMaxValue()) : xAxis.getCrossesAtMaxValue();
        double pointY = xAxis.isReversed() ? xAxis.toLogScale(centerValue) : centerValue;
        double minValue = yAxis.isReversed() ? yAxis.toLogScale(yAxis.getMinorUnit()) : yAxis.getMinorUnit();
        double maxValue = yAxis.isReversed() ? yAxis.toLogScale(yAxis.getCrossesAtMaxValue()) : yAxis.getCrossesAtMaxValue();
        double yLength = yAxis.isReversed() ? yAxis.toLogScale(yAxis.getMaxValue()) : yAxis.getMaxValue();

        ArrayList result = new ArrayList();
        // Pixels per yAxis unit across the width. Example: width 400, bounds 0 and 50 give 8 px
        // per unit, so yValue 20 lands 160 px from the left edge, or 160 px from the right edge
        // when the axis crosses at max.
        double scaleY = r.getWidth() / (maxValue - minValue);
        // One maximum taken over every series in the group, so markers of different series share a
        // size scale.
        double maxValueR = findMaxValue(seriesCollection, minY, maxY, minValue, maxValue);
        int seriesIndex = series.getIndexInChart();
        ArrayList skipped = new ArrayList();

        DataPointCollection dataPoints = series.getDataLabels();

        // Null, missing and hidden points get no position and no marker.
        for(int i = 0; i < count; ++i) {
            DataPoint3 dataPoint = dataPoints.getDataPointAt(i);
            if (dataPoint != null && !dataPoint.isMissing() && !dataPoint.isHidden()) {
                double xValue = xAxis.isReversed() ? xAxis.toLogScale(dataPoint.getXValue()) : dataPoint.getXValue();
                double yValue = yAxis.isReversed() ? yAxis.toLogScale(dataPoint.getYValue()) : dataPoint.getYValue();
                // Only points inside the visible axis ranges are laid out
                if (!(xValue > maxY) && !(xValue < minY) && !(yValue > maxValue) && !(yValue < minValue)) {
                    double offsetX = (float)scaleY * (yValue - minValue);
                    double axisX;
                    if (yAxis.isCrossesAtMax()) {
                        axisX = r.getX() + r.getWidth() - offsetX;
                    } else {
                        axisX = r.getX() + offsetX;
                    }

                    double axisY = baseY;
                    // Vertical distance of the point from centerValue in pixels. Example: xAxis
                    // bounds 0 and 100, height 200, centre 0 and xValue 25 give 50 px. The anchor
                    // then sits 50 px above baseY, or below it when the axis crosses at max.
                    double labelY = (xValue - pointY) / (maxY - minY) * r.getHeight();
                    PointLabels border = series.getBorderForWrite();
                    PointF point = new PointF((float)axisX, baseY);
                    double y1PointLabelOffset = 0.0;
                    double y2PointLabelOffset = 0.0;
                    float leftDataLabelOffset = 0.0F;
                    float rightDataLabelOffset = 0.0F;
                    // The anchor is shifted to the marker's height before either label set is
                    // placed, so the fill offset below shares this shift.
                    if (!xAxis.isCrossesAtMax()) {
                        point.setY(point.getY() - (float)labelY);
                    } else {
                        point.setY(point.getY() + (float)labelY);
                    }
                    // Mode 0 reads per-point offsets at index i from the value and label arrays,
                    // and an index past an array's end gives 0. Mode 1 uses one constant for both
                    // sides. Mode 2 takes that constant as a percentage of |yValue|, so 10 with
                    // yValue -40 gives 4. Any other mode leaves both offsets at 0.
                    if (border != null) {
                        switch (border.getMode()) {
                            case 0: {
                                double offset = 0.0;
                                try {
                                    offset = border.getValueArray().size() > i ? TypeConverter.toDouble(border.getValueArray().get_Item(i)) : 0.0;
                                } catch (Exception e){
                                    ResourceUtil.ignoreException(e);
                                }

                                y1PointLabelOffset = offset;

                                // If this read throws, offset keeps the value-array result, so the
                                // second offset equals the first.
                                try {
                                    offset = border.getLabelArray().size() > i ? TypeConverter.toDouble(border.getLabelArray().get_Item(i)) : 0.0;
                                } catch (Exception e) {
                                    ResourceUtil.ignoreException(e);
                                }

                                y2PointLabelOffset = offset;
                                break;
                            }
                            case 1:
                                y1PointLabelOffset = border.getConstantValue();
                                y2PointLabelOffset = y1PointLabelOffset;
                                break;
                            case 2:
                                y1PointLabelOffset = border.getConstantValue() * MathUtil2.absValue(dataPoint.getYValue()) / 100.0;
                                y2PointLabelOffset = y1PointLabelOffset;
                                break;
                            default:
                                break;
                        }

                        // Converts data-unit offsets into pixels along the width. Example: offset
                        // 5 over a range of 50 on a 400 px width gives 40 px.
                        leftDataLabelOffset = (float)(y1PointLabelOffset / (maxValue - minValue) * r.getWidth());
                        rightDataLabelOffset = (float)(y2PointLabelOffset / (maxValue - minValue) * r.getWidth());

                        border.setOffset(point.copy(), leftDataLabelOffset, rightDataLabelOffset);
                    }


                    // Same scheme as the border, except that mode 2 takes a percentage of |xValue|
                    // and pixels are measured along the height over the xAxis range.
                    PointLabels fill = series.getFill();
                    // Resetting here keeps the border offsets from carrying into the fill when the
                    // fill's mode matches no case.
                    y1PointLabelOffset = 0.0;
                    y2PointLabelOffset = 0.0;
                    if (fill != null) {
                        switch (fill.getMode()) {
                            case 0: {
                                double offset = 0.0;
                                try {
                                    offset = fill.getValueArray().size() > i ? TypeConverter.toDouble(fill.getValueArray().get_Item(i)) : 0.0;
                                } catch (Exception e) {
                                    ResourceUtil.ignoreException(e);
                                }

                                y1PointLabelOffset = offset;

                                try {
                                    offset = fill.getLabelArray().size() > i ? TypeConverter.toDouble(fill.getLabelArray().get_Item(i)) : 0.0;
                                } catch (Exception e) {
                                    ResourceUtil.ignoreException(e);
                                }

                                y2PointLabelOffset = offset;
                                break;
                            }
                            case 1:
                                y1PointLabelOffset = fill.getConstantValue();
                                y2PointLabelOffset = y1PointLabelOffset;
                                break;
                            case 2:
                                y1PointLabelOffset = fill.getConstantValue() * MathUtil2.absValue(dataPoint.getXValue()) / 100.0;
                                y2PointLabelOffset = y1PointLabelOffset;
                                break;
                            default:
                                break;
                        }

                        leftDataLabelOffset = (float)y1PointLabelOffset / (float)(maxY - minY) * r.getHeight();
                        rightDataLabelOffset = (float)y2PointLabelOffset / (float)(maxY - minY) * r.getHeight();
                        fill.setOffset(point.copy(), leftDataLabelOffset, rightDataLabelOffset);
                    }

                    // Turns the distance into the same absolute y used for the label anchor, so
                    // the marker and its labels line up.
                    if (!xAxis.isCrossesAtMax()) {
                        labelY = axisY - labelY;
                    } else {
                        labelY = axisY + labelY;
                    }

                    point = new PointF((float)axisX, (float)labelY);
                    // The plot marker size is truncated to int here. A point is reported only when
                    // a marker was actually produced.
                    if (tryDrawMarker(renderer, point.copy(), series, dataPoint, maxValueR, (int)getPlotMarkerSize(r.copy()))) {
                        Object[] entry = new Object[]{BitMath.boxInt(seriesIndex), BitMath.boxInt(i), point.copy(), yAxis};
                        result.addItem(entry);
                    }
                }
            } else {
                skipped.addItem((Object)null);
            }
        }

        renderer.setFontStyle(state);
        return result;
    }

    /**
     * Returns false for a zero value, and for a negative value unless the series is bubble-sized,
     * in which case the absolute value is used. On true the ellipse path has been passed to the
     * point's path format, and possibly to its marker format or the renderer.
     */
    private static boolean tryDrawMarker(Renderer renderer, PointF point, ChartSeries2 series, DataPoint3 point2, double maxMarkerWidth, int plotMarkerSize) {
        double yValue = point2.getValue();
        float transparency = series.getTransparency() / 100.0F;
        int markerType = series.getSecondaryGroup();
        boolean isBubble = series.isBubbleSized();

        if(yValue == 0) return false;

        if(isBubble)
            yValue = MathUtil2.absValue(yValue);
        else if(yValue < 0) return false;

        double markerSize;

        // Type 0 scales the marker area with the value, other types scale the marker width
        if(markerType == 0) {
            // Area-proportional radius, since π cancels out: ceil(sqrt(v * size² / max)). Example:
            // size 50, max 100 and v 25 give sqrt(625) = 25.
            markerSize = MathUtil2.ceilingValue(Math.sqrt(yValue * (Math.PI * MathUtil2.power(plotMarkerSize, 2.0D) / maxMarkerWidth) / Math.PI));
        } else {
            // Width-proportional radius v * size / max. Example: size 50, max 100 and v 25 give
            // 12.5.
            markerSize = yValue * (2 * plotMarkerSize / maxMarkerWidth) / 2.0;
        }

        // The radius is scaled by getTransparency()/100, so a value of 100 keeps it unchanged and
        // 50 halves it.
        double markerWidth = markerSize * transparency;

        // The square is centred on the point with side 2 * radius. Only width and height are
        // rounded to whole pixels; the corner keeps its fractional position.
        RectangleF rect = new RectangleF(point.getX() - (float) markerWidth, point.getY() - (float) markerWidth,
                ChartHelper.toIntRounded(2.0f * (float) markerWidth), ChartHelper.toIntRounded(2.0f * (float) markerWidth));
        GraphicsPath path = new GraphicsPath();
        path.addEllipseRectF(rect.copy());

        // When the marker format's mode is non-zero, positive values draw through the marker
        // format. Non-positive values, reachable only for bubble-sized series, fill the rectangle
        // in black through the renderer.
        if(point2.getMarkerFormat().getMode() != 0) {
            if (point2.getValue() > 0)
                point2.getMarkerFormat().drawMarker(path);
            else
                renderer.drawPathWith(new Brush2(Color2.getBlack().getColor()), rect.copy());
        }

        point2.getPathFormat().addBezierSegments(path);

        return true;
    }

    /**
     * Only series of chart type 12 or 13 take part. Null and missing points are ignored, but
     * hidden points still count, and bubble-sized series compare absolute values. Because the scan
     * starts at 0, only positive values can raise the result.
     */
    private static double findMaxValue(ScatterPointCollection points, double minX, double maxX, double minY, double maxY) {
        double max = 0.0;

        for (int i = 0; i < points.size(); i++) {
            ChartSeries2 series = points.getPointAt(i);
            boolean isBubble = series.isBubbleSized();

            if (series.getChartType() == 12 || series.getChartType() == 13) {
                DataPointCollection dataPoints = series.getDataLabels();

                for (int j = 0; j < dataPoints.size(); j++) {
                    DataPoint3 dp = dataPoints.getDataPointAt(j);
                    if (dp != null && !dp.isMissing()) {
                        double value = dp.getValue();
                        if (isBubble)
                            value = MathUtil2.absValue(value);
                        if (max < value)
                            max = value;
                    }
                }
            }
        }

        return max;
    }

    /**
     * One eighth of the rectangle's shorter side. Example: 400 by 200 gives 25.
     */
    static float getPlotMarkerSize(IntRect r) {
        return getMinSideEighth(new RectangleF(r.getX(), r.getY(), r.getWidth(), r.getHeight()).copy());
    }

    static float getMinSideEighth(RectangleF r) {
        return (r.getWidth() > r.getHeight() ? r.getHeight() : r.getWidth()) / 8f;
    }

    /**
     * Always uses the wall and back-wall pair of the first series' group, so the collection must
     * hold at least one series. Each axis's points list is kept with the largest tick at index 0
     * and the smallest at the end. That is why new maxima are inserted at the front, new minima
     * are appended, and the ends are written back as crosses value and minor unit.
     */
    static void layoutAxisTicks(Renderer renderer, ScatterPointCollection seriesCollection, IntRect rect, int count, boolean autoMajorY, boolean autoMinorY, boolean autoMaxY, boolean autoMinY, boolean autoMajorX, boolean autoMinorX, boolean autoMaxX, boolean autoMinX) {
        ChartGroup chartGroup = seriesCollection.getPointAt(0).getContext();
        LogarithmicAxisScale yAxis = chartGroup.getWallImpl();
        LogarithmicAxisScale xAxis = chartGroup.getBackWallImpl();

        double xMin = xAxis.getMinorUnit();
        double xMax = xAxis.getCrossesAtMaxValue();
        double xMajor = xAxis.getMaxValue();
        double yMin = yAxis.getMinorUnit();
        double yMax = yAxis.getCrossesAtMaxValue();
        double yMajor = yAxis.getMaxValue();
        // Half of each axis range serves as the extent when no point qualifies; computeValueRange
        // overwrites it through the one-element arrays.
        double dataMaxY = (yMax - yMin) / 2.0;
        double dataMinY = dataMaxY;
        double dataMaxX = (xMax - xMin) / 2.0;
        double dataMinX = dataMaxX;
        double[] maxYHolder = new double[]{dataMaxY};
        double[] minYHolder = new double[]{dataMinY};
        double[] maxXHolder = new double[]{dataMaxX};
        double[] minXHolder = new double[]{dataMinX};
        computeValueRange(seriesCollection, count, maxYHolder, minYHolder, maxXHolder, minXHolder);
        dataMaxY = maxYHolder[0];
        dataMinY = minYHolder[0];
        dataMaxX = maxXHolder[0];
        dataMinX = minXHolder[0];
        double markerSize = getPlotMarkerSize(rect.copy());
        // Marker radius converted into axis units. Example: 25 px with a y range of 100 on a 400
        // px width gives 6.25 units.
        double markerY = markerSize * (yMax - yMin) / rect.getWidth();
        double markerX = markerSize * (xMax - xMin) / rect.getHeight();

        if (!xAxis.isReversed()) {
            ArrayList ticks = xAxis.points;
            boolean changed = false;

            // Extend the axis by one major unit when a marker would touch its edge
            if (autoMinX && dataMinX - markerX <= xMin) {
                xMin = ChartHelper.subtractWithPrecision(xMin, xMajor);
                ticks.addItem(DoubleBox.box(xMin));
                markerX = markerSize * (xMax - xMin) / rect.getHeight();
                changed = true;
            }

            if (autoMaxX && dataMaxX + markerX >= xMax) {
                double newMax = ChartHelper.addWithPrecision(xMax, xMajor);
                ticks.insertItem(0, DoubleBox.box(newMax));
                markerX = markerSize * (newMax - xMin) / rect.getHeight();
                changed = true;
            }

            // Too many ticks with markers close to the edge ticks: double the major unit and rebuild
            if (autoMajorX && xAxis.points.size() > 11) {
                double minGap = xMajor * 0.35;
                if (dataMinX - markerX - (Double)ticks.get_Item(ticks.size() - 1) < minGap || (Double)ticks.get_Item(0) - (dataMaxX + markerX) < minGap) {
                    changed = true;
                    xMajor *= 2.0;
                    double first = (Double)ticks.get_Item(0);
                    double last = (Double)ticks.get_Item(ticks.size() - 1);
                    double step = xMajor;
                    int digits = ChartHelper.countSignificantDigits(step);
                    ticks.clear();

                    // Direction 1 steps down from the top tick, direction 2 steps up from the
                    // bottom tick and then reverses, and direction 3 builds both halves out from 0
                    // so that 0 is always a tick. Each loop stops only one tick past its end
                    // bound. Example with direction 1: top 100, bottom -5 and step 20 give 100,
                    // 80, 60, 40, 20, 0, -20.
                    int direction = getTickDirection(autoMaxX, autoMinX, first, last);
                    if (direction == 1) {
                        double value = first;
                        while (value > last || ChartHelper.subtractWithPrecision(last, value) < step) {
                            // The next value is stepped from the rounded tick, so rounding error
                            // does not build up over the walk.
                            double rounded = MathUtil2.roundToMultiple(value, digits);
                            ticks.addItem(DoubleBox.box(rounded));
                            value = rounded - step;
                        }
                    } else if (direction == 2) {
                        double rounded;
                        for (double value = last; value <= first || ChartHelper.subtractWithPrecision(value, first) < step; value = rounded + step) {
                            rounded = MathUtil2.roundToMultiple(value, digits);
                            ticks.addItem(DoubleBox.box(rounded));
                        }
                        ticks.reverse();
                    } else {
                        double rounded;
                        for (double value = 0.0; value <= first || ChartHelper.subtractWithPrecision(value, first) < step; value = rounded + step) {
                            rounded = MathUtil2.roundToMultiple(value, digits);
                            ticks.addItem(DoubleBox.box(rounded));
                        }
                        ticks.reverse();
                        double roundedDown;
                        for (double value = -step; value > last || ChartHelper.subtractWithPrecision(last, value) < step; value = roundedDown - step) {
                            roundedDown = MathUtil2.roundToMultiple(value, digits);
                            ticks.addItem(DoubleBox.box(roundedDown));
                        }
                    }
                }
            }

            // Written back only when at least two ticks remain; the axis is still passed to
            // AxisWriter either way. The minor spacing is set to a fifth of the major unit.
            if (changed) {
                if (ticks.size() >= 2) {
                    if (autoMaxX) {
                        xAxis.setCrossesValue((Double)ticks.get_Item(0));
                    }

                    if (autoMinX) {
                        xAxis.setMinorUnit((Double)ticks.get_Item(ticks.size() - 1));
                    }

                    if (autoMajorX) {
                        xAxis.setMajorUnit(xMajor);
                    }

                    if (autoMinorX) {
                        xAxis.setMaxValue(xMajor / 5.0D);
                    }
                }

                AxisWriter.writeAxis(renderer, xAxis, seriesCollection.getPointAt(0), false);
            }
        }

        if (!yAxis.isReversed()) {
            ArrayList ticks = yAxis.points;
            boolean changed = false;

            // Extend the axis by one major unit when a marker would touch its edge
            if (autoMinY && dataMinY - markerY <= yMin) {
                yMin = ChartHelper.subtractWithPrecision(yMin, yMajor);
                ticks.addItem(DoubleBox.box(yMin));
                markerY = markerSize * (yMax - yMin) / rect.getWidth();
                changed = true;
            }

            if (autoMaxY && dataMaxY + markerY >= yMax) {
                yMax = ChartHelper.addWithPrecision(yMax, yMajor);
                ticks.insertItem(0, DoubleBox.box(yMax));
                markerY = markerSize * (yMax - yMin) / rect.getWidth();
                changed = true;
            }

            // Adds one more major unit below when the data span with markers exceeds 0.952 of the
            // distance from the data top to yMin. Example: data 5 to 95, marker 2 and yMin 0 give
            // -94 / -97 ≈ 0.969, so with major 10 the new bottom tick is -10.
            if (autoMinY) {
                int digits = ChartHelper.countSignificantDigits(yMajor);
                if ((dataMinY - markerY - (dataMaxY + markerY)) / (yMin - (dataMaxY + markerY)) > 0.9523809523809523D) {
                    double newMin = MathUtil2.roundToMultiple(yMin - yMajor, digits);
                    ticks.addItem(DoubleBox.box(newMin));
                    yMin = newMin;
                    markerY = markerSize * (yMax - yMin) / rect.getWidth();
                    changed = true;
                }
            }

            // Mirror of the check above for the top end, measured from the data bottom up to yMax.
            if (autoMaxY) {
                int digits = ChartHelper.countSignificantDigits(yMajor);
                if ((dataMaxY + markerY - (dataMinY - markerY)) / (yMax - (dataMinY - markerY)) > 0.9523809523809523D) {
                    double newMax = MathUtil2.roundToMultiple(yMax + yMajor, digits);
                    ticks.insertItem(0, DoubleBox.box(newMax));
                    double adjustedMarkerY = markerSize * (newMax - yMin) / rect.getWidth();
                    changed = true;
                }
            }

            // Too many ticks: double the major unit and rebuild
            if (autoMajorY && ticks.size() > 11) {
                changed = true;
                yMajor *= 2.0;
                double first = (Double)ticks.get_Item(0);
                double last = (Double)ticks.get_Item(ticks.size() - 1);
                double step = yMajor;
                int digits = ChartHelper.countSignificantDigits(step);
                ticks.clear();

                int direction = getTickDirection(autoMaxY, autoMinY, first, last);
                if (direction == 1) {
                    double value = first;
                    while (value > last || ChartHelper.subtractWithPrecision(last, value) < step) {
                        double rounded = MathUtil2.roundToMultiple(value, digits);
                        ticks.addItem(DoubleBox.box(rounded));
                        value = rounded - step;
                    }
                } else if (direction == 2) {
                    double rounded;
                    for (double value = last; value <= first || ChartHelper.subtractWithPrecision(value, first) < step; value = rounded + step) {
                        rounded = MathUtil2.roundToMultiple(value, digits);
                        ticks.addItem(DoubleBox.box(rounded));
                    }
                    ticks.reverse();
                } else {
                    double rounded;
                    for (double value = 0.0; value <= first || ChartHelper.subtractWithPrecision(value, first) < step; value = rounded + step) {
                        rounded = MathUtil2.roundToMultiple(value, digits);
                        ticks.addItem(DoubleBox.box(rounded));
                    }
                    ticks.reverse();
                    double roundedDown;
                    for (double value = -step; value > last || ChartHelper.subtractWithPrecision(last, value) < step; value = roundedDown - step) {
                        roundedDown = MathUtil2.roundToMultiple(value, digits);
                        ticks.addItem(DoubleBox.box(roundedDown));
                    }
                }
            }

            if (changed) {
                if (ticks.size() >= 2) {
                    if (autoMaxY) {
                        yAxis.setCrossesValue((Double)ticks.get_Item(0));
                    }

                    if (autoMinY) {
                        yAxis.setMinorUnit((Double)ticks.get_Item(ticks.size() - 1));
                    }

                    if (autoMajorY) {
                        yAxis.setMajorUnit(yMajor);
                    }

                    if (autoMinorY) {
                        yAxis.setMaxValue(yMajor / 5.0D);
                    }
                }

                AxisWriter.writeAxisWithRect(renderer, yAxis, rect.copy(), count, false, seriesCollection.getPointAt(0));
            }
        }
    }

    /**
     * When both ends are automatic, the result is 3 unless an end tick is exactly 0; a zero bottom
     * tick takes precedence over a zero top tick. When only the minimum is automatic the result is
     * 1, and every other combination gives 2.
     */
    private static int getTickDirection(boolean autoMax, boolean autoMin, double first, double last) {
        if (autoMax && autoMin) {
            int direction = 3;
            if (first == 0.0D) {
                direction = 2;
            }

            if (last == 0.0D) {
                direction = 1;
            }

            return direction;
        } else if (!autoMax && autoMin) {
            return 1;
        } else {
            return autoMax && !autoMin ? 2 : 2;
        }
    }

    /**
     * The y extent comes from points that are not hidden, even if missing. The x extent comes from
     * points that are not missing, even if hidden. The first qualifying point seeds both max and
     * min. If none qualifies, the caller's values stay. Only the first maxPoints indices of each
     * series are examined.
     */
    private static void computeValueRange(ScatterPointCollection points, int maxPoints, double[] outMaxY, double[] outMinY, double[] outMaxX, double[] outMinX) {
        boolean foundY = false;
        boolean foundX = false;

        for (int i = 0; i < points.size(); i++) {
            DataPointCollection dataPoints = points.getPointAt(i).getDataLabels();

            for (int j = 0; j < maxPoints; j++) {
                DataPoint3 dp = dataPoints.getDataPointAt(j);

                if (dp != null && !dp.isHidden()) {
                    if (!foundY) {
                        outMaxY[0] = dp.getYValue();
                        outMinY[0] = outMaxY[0];
                        foundY = true;
                    } else {
                        if (dp.getYValue() > outMaxY[0]) {
                            outMaxY[0] = dp.getYValue();
                        }
                        if (dp.getYValue() < outMinY[0]) {
                            outMinY[0] = dp.getYValue();
                        }
                    }
                }

                if (dp != null && !dp.isMissing()) {
                    if (!foundX) {
                        outMaxX[0] = dp.getXValue();
                        outMinX[0] = outMaxX[0];
                        foundX = true;
                    } else {
                        if (dp.getXValue() > outMaxX[0]) {
                            outMaxX[0] = dp.getXValue();
                        }
                        if (dp.getXValue() < outMinX[0]) {
                            outMinX[0] = dp.getXValue();
                        }
                    }
                }
            }
        }
    }


    /**
     * The class declares no fields, so there is nothing to transfer.
     */
    public void copyTo(ChartSeriesLayout2 other) {

    }

    public ChartSeriesLayout2 duplicate() {
        ChartSeriesLayout2 copy = new ChartSeriesLayout2();
        this.copyTo(copy);
        return copy;
    }

    public Object clone() {
        return this.duplicate();
    }

    /**
     * Any two instances match, so equals reduces to a null check and a type check.
     */
    private boolean matchesOther(ChartSeriesLayout2 other) {
        return true;
    }

    /**
     * Any two instances compare equal. Null returns false.
     */
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals((Object)null, obj)) {
            return false;
        } else if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        } else if (!(obj instanceof ChartSeriesLayout2)) {
            return false;
        } else {
            return this.matchesOther((ChartSeriesLayout2)obj);
        }
    }

    /**
     * first must be non-null; a null second gives false.
     */
    public static boolean areEqual(ChartSeriesLayout2 first, ChartSeriesLayout2 second) {
        return first.equals(second);
    }

    public Object Clone() {
        return this.duplicate();
    }

    /**
     * A target of another type fails the cast with ClassCastException, and a null target passes
     * the cast but nothing is copied.
     */
    public void CloneTo(Object target) {
        this.copyTo((ChartSeriesLayout2)target);
    }
}
