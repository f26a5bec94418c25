package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionaryEnumerator;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.drawing.drawing.system.system.system.lang.drawing.BitMath;
import com.aspose.slides.drawing.drawing.system.system.system.lang.drawing.DoubleBox;
import com.aspose.slides.drawing.drawing.system.system.system.lang.drawing.FloatBox;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.internal.lang.TypeHelper;
import com.aspose.slides.internal.system.ArrayHelper;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.internal.system.ValueParser;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.geometry.GraphicsPath;

/**
 * Lays out data labels of horizontal bar series and draws 3D bars.
 */
class LabelLayoutHelper2 extends ChartComponent {

    /**
     * Instances carry no fields; every layout and drawing method below is static and gets all of
     * its state through parameters, so this constructor has nothing to set up.
     */
    public LabelLayoutHelper2() {
    }

    /**
     * Layout for clustered bar series labels.
     *
     * @return list of {series index, point index, label rectangle, right side flag}
     */
    static ArrayList layoutSeriesLabels(ChartContext chartContext, ChartGroup group, ChartSeries series, IntRect pieRect,
            float axisPos, double pieRadius, int seriesCount) {
        int axisGroup = series.getVisibilityCode();
        int chartType = 6;
        SeriesCollection2 scoll = group.getSeriesCollectionImpl();
        scoll.size();
        AxisInfo seriesAxis;
        AxisInfo slicesAxis;
        int overlaySeriesCount;
        // The visibility code picks the axis pair and the slot count: code 1 uses the wall for
        // bands and the back wall for values and counts with index 1, while any other code uses
        // the left wall and the floor and counts with index 2. seriesAxis then decides band
        // placement and direction, and slicesAxis supplies the value range that scales bar
        // lengths.
        if (axisGroup == 1) {
            seriesAxis = group.getWallImpl();
            slicesAxis = group.getBackWallImpl();
            // overlaySeriesCount is the number of bar slots that share one category band; it is
            // the n in the slot-size divisor n - overlap * (n - 1) + gap used inside the loop.
            overlaySeriesCount = scoll.countPointsByTypeAndIndex(1, 6);
        } else {
            seriesAxis = group.getLeftWallImpl();
            slicesAxis = group.getFloorImpl();
            overlaySeriesCount = scoll.countPointsByTypeAndIndex(2, 6);
        }
        // A series axis with tick index 2 is laid out by date distance instead of point index, so
        // the whole job goes to layoutOffsetLabels and none of the band arithmetic below runs.
        if (seriesAxis.getTickIndex() == 2) {
            return layoutOffsetLabels(chartContext, group, series, pieRect.copy(), axisPos, pieRadius);
        }
        // clip by axis values
        double high = slicesAxis.isReversed() ? slicesAxis.toLogScale(slicesAxis.getMaxValue()) : slicesAxis.getMaxValue();
        double low = slicesAxis.isReversed() ? slicesAxis.toLogScale(slicesAxis.getMinValue()) : slicesAxis.getMinValue();
        // When slicesAxis is reversed, the range ends and the crossing value middle all pass
        // through toLogScale, so the later ratio (middle - value) / (high - low) is taken in that
        // converted space; otherwise the raw axis values are used as they are.
        double middle = slicesAxis.isReversed() ? slicesAxis.toLogScale(pieRadius) : pieRadius;
        // Overlap and gap width arrive as percentages; dividing by 100 turns, for example, an
        // overlap of 0 and a gap width of 150 into 0.0 and 1.5 slot widths.
        float pieOverlap = series.getOverlap() / 100.0F;
        float pieGap = series.getGapWidth() / 100.0F;
        ArrayList pointsToLayout = new ArrayList();
        int overlayIndex = 0;
        int actualSeriesCount;
        // With seriesAxis hidden and no smoothing, one fewer band is used (but never fewer than 1)
        // and every bar later moves back by half a band; for seriesCount 5 and a plot 400 pixels
        // high this makes step 100 instead of 80.
        if (!seriesAxis.getVisible() && !group.isSmoothing()) {
            actualSeriesCount = seriesCount - 1;
            if (actualSeriesCount == 0) {
                actualSeriesCount = 1;
            }
        } else {
            actualSeriesCount = seriesCount;
        }
        // step is the height of one category band; band i begins step * i from the origin edge,
        // which is the bottom of pieRect unless the series axis crosses at max.
        double step = (double) pieRect.getHeight() / actualSeriesCount;
        float startOffset = 0.0F;
        // seriesPosition is this series' slot number inside each band, multiplied below by the
        // slot pitch pieSize - pieSize * pieOverlap; it is computed once because it does not
        // depend on the point.
        int seriesPosition = scoll.getFilteredPoints(series, axisGroup, new int[]{chartType});
        // Skipping series when there are no slices to render
        if (seriesPosition == -1) {
            return new ArrayList();
        }
        int seriesIndex = series.getIndexInChart();
        PointCollection labels = series.getDataLabels();
        for (int i = 0; i < labels.size(); i++) {
            DataPoint label = labels.getPoint(i);
            // The band holds overlaySeriesCount slots overlapping by pieOverlap plus one pieGap of
            // spare room: with step 100, two slots, overlap 0 and gap 1.5 the divisor is 2 - 0 +
            // 1.5 = 3.5, so pieSize is about 28.57 pixels.
            float pieSize = (float) step / (overlaySeriesCount - pieOverlap * (overlaySeriesCount - 1) + pieGap);
            // l is the bar's distance from the origin edge: the band start, half the gap, then
            // seriesPosition slot pitches. Continuing the example, i = 0 and seriesPosition 1 give
            // 0 + 21.43 + 28.57 = 50 pixels.
            float l = (float) step * i + pieSize * pieGap / 2.0F + seriesPosition * (pieSize - pieSize * pieOverlap);
            if (!seriesAxis.getVisible() && !group.isSmoothing()) {
                l -= (float) (step / 2.0);
            }
            float top;
            // Without crossing at max, l counts up from the bottom of pieRect, so the bar's top
            // edge is bottom - l - pieSize; with crossing at max, l counts down from the top edge
            // and is the top directly.
            if (!seriesAxis.isCrossesAtMax()) {
                top = pieRect.getY() + pieRect.getHeight() - l - pieSize;
            } else {
                top = pieRect.getY() + l;
            }
            // Missing or hidden points produce no rectangle, no error bar update and no record, so
            // the returned list can be shorter than the label count.
            if (label != null && !label.isHidden()) {
                double scaledValue = label.getValue();
                // x is the signed pixel length from the crossing value middle to the point value,
                // negative when the value lies above middle; middle 0, value 25, range 0 to 100
                // and width 400 give x = (0 - 25) / 100 * 400 = -100.
                float x = (float) (middle - scaledValue) / (float) (high - low) * pieRect.getWidth();
                // zeroWidth marks a zero-length bar: it is not painted, but it still gets a
                // one-pixel rectangle and a record further down.
                int zeroWidth = 0;
                if (x == 0.0F) {
                    zeroWidth = 1;
                }
                // Error bars are placed while x still has its sign, because the bar's far end is
                // axisPos - x (or axisPos + x when crossing at max) only before x is made
                // non-negative below.
                ErrorBars errorBars = series.getErrorBars();
                PointF labelPos = new PointF(axisPos, top + pieSize / 2.0F);
                double valueDouble = 0.0;
                double labelOffset = 0.0;
                float labelWidth = 0.0F;
                float labelOffsetWidth = 0.0F;
                if (errorBars != null) {
                    switch (errorBars.getValueType()) {
                        // Value type 0 reads the i-th entries of the primary and secondary lists,
                        // using 0.0 when a list has no entry i; if a read throws, the exception is
                        // logged and customValue keeps what it held, which for the secondary read
                        // is the primary amount.
                        case 0:
                            {
                                double customValue = 0.0;
                                try {
                                    customValue = errorBars.getPrimaryValues().size() > i
                                            ? TypeConverter.toDouble(errorBars.getPrimaryValues().get_Item(i))
                                            : 0.0;
                                } catch (Exception ex) {
                                    ErrorLogger.ignoreException(ex);
                                }
                                valueDouble = customValue;
                                try {
                                    customValue = errorBars.getSecondaryValues().size() > i
                                            ? TypeConverter.toDouble(errorBars.getSecondaryValues().get_Item(i))
                                            : 0.0;
                                } catch (Exception ex) {
                                    ErrorLogger.ignoreException(ex);
                                }
                                labelOffset = customValue;
                                break;
                            }
                        // Value type 1 uses one fixed amount for both directions of the error bar.
                        case 1:
                            valueDouble = errorBars.getValue();
                            labelOffset = valueDouble;
                            break;
                        // Value type 2 is a percentage of the point's magnitude: a setting of 10
                        // on a value of -40 gives 4.0 for both directions.
                        case 2:
                            valueDouble = errorBars.getValue() * MathUtil2.absValue(scaledValue) / 100.0;
                            labelOffset = valueDouble;
                            break;
                        default:
                            break;
                    }
                    // Both amounts are converted to pixels with the bar's own scale, width / (high
                    // - low); 4.0 on a 0 to 100 axis 400 pixels wide becomes 16 pixels.
                    labelWidth = (float) valueDouble / (float) (high - low) * pieRect.getWidth();
                    labelOffsetWidth = (float) labelOffset / (float) (high - low) * pieRect.getWidth();
                    // labelPos starts on the axis at the bar's vertical centre and moves to the
                    // bar's far end; with x = -100 and no crossing at max it ends at axisPos +
                    // 100.
                    if (!slicesAxis.isCrossesAtMax()) {
                        labelPos.setX(labelPos.getX() - x);
                    } else {
                        labelPos.setX(labelPos.getX() + x);
                    }
                    errorBars.setPosition(labelPos.copy(), labelWidth, labelOffsetWidth);
                }
                // The bar is normalised to a left edge and a non-negative width. Without crossing
                // at max, a negative x keeps left on the axis and grows to the right, and a
                // positive x moves left back by x; crossing at max mirrors both cases.
                float left = axisPos;
                if (slicesAxis.isCrossesAtMax()) {
                    if (x < 0.0F) {
                        x = -x;
                        left -= x;
                    }
                } else if (x < 0.0F) {
                    x = -x;
                } else {
                    left -= x;
                }
                // Adding one pixel to the width gives even a zero-length bar a rectangle one pixel
                // wide, so it can still pass the clipping and produce a record.
                RectangleF labelRect = new RectangleF(left, top, x + 1.0F, pieSize);
                // Clip label rectangle to the plot rectangle
                if (labelRect.getX() < pieRect.getX()) {
                    labelRect.setWidth(labelRect.getWidth() - (pieRect.getX() - labelRect.getX()));
                    labelRect.setX(pieRect.getX());
                }
                // The right edge is trimmed only when it overshoots pieRect by more than one
                // pixel, which leaves room for the extra pixel added to the width.
                if (labelRect.getRight() > pieRect.getRight() + 1) {
                    labelRect.setWidth(labelRect.getWidth() - (labelRect.getRight() - pieRect.getRight()));
                }
                // A bar lying wholly above or below the plot is dropped; an overlapping bar is
                // trimmed at the top or else at the bottom, never at both in one pass.
                if (labelRect.getBottom() >= pieRect.getY() && labelRect.getY() <= pieRect.getBottom()) {
                    if (labelRect.getY() < pieRect.getY()) {
                        labelRect.setHeight(labelRect.getHeight() - (pieRect.getY() - labelRect.getY()));
                        labelRect.setY(pieRect.getY());
                    } else if (labelRect.getBottom() > pieRect.getBottom()) {
                        labelRect.setHeight(labelRect.getHeight() - (labelRect.getBottom() - pieRect.getBottom()));
                    }
                    // Skip degenerate labels
                    if (labelRect.getHeight() + 1.0F >= (pieSize - 1.0F) / 3.0F) {
                        // Painting happens after clipping, so the fill and outline use the trimmed
                        // rectangle rather than the full slot.
                        if (zeroWidth == 0) {
                            applyLabelPosition(chartContext, label, labelRect.copy(), axisPos, slicesAxis);
                        }
                        Object[] paInfo = new Object[4];
                        boolean rightCoord;
                        // rightCoord tells placeLabelRect which end of the bar is outward: false
                        // when the bar starts left of the axis, true for any other nonzero value,
                        // and for a zero value true unless the value axis crosses at max.
                        if (labelRect.getX() < axisPos) {
                            rightCoord = false;
                        } else if (scaledValue != 0.0) {
                            rightCoord = true;
                        } else if (slicesAxis.isCrossesAtMax()) {
                            rightCoord = false;
                        } else {
                            rightCoord = true;
                        }
                        // Each record holds the series index in the chart, the point index, a copy
                        // of the rectangle and the side flag, in exactly the order
                        // layoutSliceLabelsFlatHelper unpacks.
                        paInfo[0] = BitMath.boxInt(seriesIndex);
                        paInfo[1] = BitMath.boxInt(i);
                        paInfo[2] = labelRect.copy();
                        paInfo[3] = rightCoord;
                        pointsToLayout.addItem(paInfo);
                    }
                }
            }
        }
        // Only points whose clipped rectangle passed the height test are listed, in point order;
        // an empty list means nothing of this series is visible.
        return pointsToLayout;
    }

    /**
     * Helper method to apply the bar fill and outline to a data point.
     */
    private static void applyLabelPosition(ChartContext chartContext, DataPoint label, RectangleF labelRect, float axisPos,
            AxisInfo slicesAxis) {
        // Defaults are applied to the point first, then the rectangle is filled and outlined, so
        // the outline is drawn over the fill.
        LabelLayout2.applyLabelDefaults(label);
        // A shape state of 0 skips the fill while the outline below is still drawn.
        if (label.getShapeState().getState() != 0) {
            label.getShapeState().renderWith(labelRect.copy());
        }
        // Width and height each shrink by half of the line format's state value before outlining,
        // so a state of 2 turns a 100 by 28 rectangle into 99 by 27; only the outline sees the
        // smaller rectangle.
        labelRect.setWidth(labelRect.getWidth() - label.getLineFormat().getState() / 2.0F);
        labelRect.setHeight(labelRect.getHeight() - label.getLineFormat().getState() / 2.0F);
        label.getLineFormat().drawRectangle(labelRect.copy());
    }

    /**
     * Helper method to layout data labels in flat chart (standard chart)
     */
    static void layoutSliceLabelsFlatHelper(ChartContext chartContext, ChartGroup group, IntRect plotRect, ArrayList allLabels) {
        // An empty plot rectangle places nothing, so every label's layout is left as it was.
        if (LayoutUtil.isEmpty(plotRect.copy())) {
            return;
        }
        SeriesCollection2 sc = group.getSeriesCollectionImpl();
        // Each entry is a four-element record from the bar layouts above; the casts rely on that
        // exact order of series index, point index, rectangle and side flag.
        for (int i = 0; i < allLabels.size(); i++) {
            Object[] paInfo = (Object[]) allLabels.get_Item(i);
            int seriesIndex = (Integer) paInfo[0];
            int pointIndex = (Integer) paInfo[1];
            RectangleF labelRect = ((RectangleF) paInfo[2]).copy();
            boolean rightSide = (Boolean) paInfo[3];
            AxisInfo axis;
            // The axis choice mirrors the bar layouts: a series with visibility code 1 uses the
            // wall, any other code the left wall.
            if (sc.getPointAt(seriesIndex).getVisibilityCode() == 1) {
                axis = group.getWallImpl();
            } else {
                axis = group.getLeftWallImpl();
            }
            // The plot width is passed through so the label can be measured against it.
            placeLabelRect(chartContext, axis, sc, seriesIndex, pointIndex, labelRect.copy(), rightSide, plotRect.getWidth());
        }
    }

    private static void placeLabelRect(ChartContext chartContext, AxisInfo axis, SeriesCollection2 sc, int seriesIndex,
            int pointIndex, RectangleF labelRect, boolean rightSide, int plotWidth) {
        sc.getPointAt(seriesIndex);
        // labelInfo is the object whose layout bounds get overwritten at the end of this method.
        DataLabelInfo labelInfo = sc.getPointAt(seriesIndex).getDataLabels().getPoint(pointIndex).getLabelInfo();
        // The label is measured before it is positioned, because its width and height drive the
        // alignment against the bar edges.
        SizeF labelSize = DataLabelRenderer.measureLabel(chartContext, axis, sc, seriesIndex, pointIndex, plotWidth).getSize();
        float offset = 0.0F;
        // top centres the label vertically on the bar: a 28-pixel bar at y 100 with a 12-pixel
        // label gives top = 100 + (28 - 12) / 2 = 108.
        float top = labelRect.getY() + (labelRect.getHeight() - labelSize.getHeight()) / 2.0F;
        int horizontalAlign = 0;
        int verticalAlign = 0;
        float left;
        // Position 1 centres the label on the bar; 2 puts it just inside the end nearer the axis
        // (5 pixels in from the left edge on the right side, flush with the right edge otherwise);
        // 3 puts it just inside the outer end; any other value puts it outside the outer end, 5
        // pixels past the right edge or ending at the left edge.
        switch (labelInfo.getPosition()) {
            case 1:
                left = labelRect.getX() + labelRect.getWidth() / 2.0F - labelSize.getWidth() / 2.0F;
                break;
            case 2:
                if (rightSide) {
                    left = labelRect.getX() + 5;
                } else {
                    left = labelRect.getX() + labelRect.getWidth() - labelSize.getWidth();
                }
                break;
            case 3:
                if (rightSide) {
                    left = labelRect.getX() + labelRect.getWidth() - labelSize.getWidth() - 1;
                } else {
                    left = labelRect.getX() + 6;
                }
                break;
            default:
                if (rightSide) {
                    left = labelRect.getX() + labelRect.getWidth() + 5;
                } else {
                    left = labelRect.getX() - labelSize.getWidth();
                }
                break;
        }
        // Keep the label inside the bar's horizontal extent
        if (rightSide) {
            // Only the edge nearer the axis is enforced: on the right side the label must start at
            // least labelMargin after the bar's left edge, so a 40-pixel label centred on a
            // 10-pixel bar at x 100 starts at 85 and is pushed to 100 + labelMargin; on the left
            // side it must end labelMargin before the bar's right edge.
            if (left - DataLabelRenderer.labelMargin < labelRect.getX()) {
                left += labelRect.getX() - (left - DataLabelRenderer.labelMargin);
            }
        } else if (left + DataLabelRenderer.labelMargin + labelSize.getWidth() > labelRect.getRight()) {
            left -= left + DataLabelRenderer.labelMargin + labelSize.getWidth() - labelRect.getRight();
        }
        // The bounds are rounded to whole pixels through LayoutUtil before updateRect is called.
        labelInfo.getLayout().bounds = new IntRect(LayoutUtil.toIntPosition(left), LayoutUtil.toIntPosition(top),
                LayoutUtil.toIntSize(labelSize.getWidth()), LayoutUtil.toIntSize(labelSize.getHeight()));
        labelInfo.getLayout().updateRect();
        // layoutLabel receives the layout's rect as refreshed by updateRect, not the raw bounds
        // set above.
        DataLabelRenderer.layoutLabel(chartContext, axis, sc, seriesIndex, pointIndex, labelInfo.getLayout().rect.copy());
    }

    /**
     * Layout for clustered bar series labels on a date category axis.
     */
    private static ArrayList layoutOffsetLabels(ChartContext chartContext, ChartGroup group, ChartSeries series,
            IntRect pieRect, float axisPos, double pieRadius) {
        int axisGroup = series.getVisibilityCode();
        int chartType = 6;
        group.getSeriesCollectionImpl().size();
        SeriesCollection2 scoll = group.getSeriesCollectionImpl();
        AxisInfo seriesAxis;
        AxisInfo slicesAxis;
        int overlaySeriesCount;
        ArrayList categories;
        // For visibility code 1 the date categories come from the primary categories and the wall
        // pair is used; otherwise the secondary categories and the left-wall pair; the category
        // count, not the label count, bounds the loop.
        if (axisGroup == 1) {
            seriesAxis = group.getWallImpl();
            slicesAxis = group.getBackWallImpl();
            overlaySeriesCount = scoll.countPointsByTypeAndIndex(1, 6);
            categories = CategoryHelper.getDateCategories(group.getSeriesCollectionImpl().getPrimaryCategories(),
                    group.getDateSettings());
        } else {
            seriesAxis = group.getLeftWallImpl();
            slicesAxis = group.getFloorImpl();
            overlaySeriesCount = scoll.countPointsByTypeAndIndex(2, 6);
            categories = CategoryHelper.getDateCategories(group.getSeriesCollectionImpl().getSecondaryCategories(),
                    group.getDateSettings());
        }
        // Same range conversion as in layoutSeriesLabels: the bounds and middle go through
        // toLogScale only when slicesAxis is reversed.
        double high = slicesAxis.isReversed() ? slicesAxis.toLogScale(slicesAxis.getMaxValue()) : slicesAxis.getMaxValue();
        double low = slicesAxis.isReversed() ? slicesAxis.toLogScale(slicesAxis.getMinValue()) : slicesAxis.getMinValue();
        double middle = slicesAxis.isReversed() ? slicesAxis.toLogScale(pieRadius) : pieRadius;
        float pieOverlap = series.getOverlap() / 100.0F;
        float pieGap = series.getGapWidth() / 100.0F;
        ArrayList pointsToLayout = new ArrayList();
        int categoryCount = categories.size();
        // The series axis bounds are truncated to int and measured in baseUnit through
        // DateAxisHelper, both for the band count and for each category's offset.
        int baseUnit = seriesAxis.getBaseUnit();
        int minDate = (int) seriesAxis.getMinValue();
        int maxDate = (int) seriesAxis.getMaxValue();
        int overlayIndex = 0;
        int unitCount;
        // unitCount is the number of base units in the axis span: a difference of 11 units gives
        // 12 bands normally, or 11 when the axis is hidden without smoothing, where a difference
        // of 0 still yields 1.
        if (!seriesAxis.getVisible() && !group.isSmoothing()) {
            unitCount = DateAxisHelper.getUnitDifference(baseUnit, maxDate, minDate, group.getDateSettings());
            if (unitCount == 0) {
                unitCount = 1;
            }
        } else {
            unitCount = DateAxisHelper.getUnitDifference(baseUnit, maxDate, minDate, group.getDateSettings()) + 1;
        }
        // step is the height of one base unit, so categories are spaced by their date distance:
        // two categories three units apart are 3 * step apart on screen.
        double step = (double) pieRect.getHeight() / unitCount;
        for (int i = 0; i < categoryCount; i++) {
            DataPoint label = series.getDataLabels().getPoint(i);
            float pieSize = (float) (step / (overlaySeriesCount - pieOverlap * (overlaySeriesCount - 1) + pieGap));
            // overlapSize and gapSize turn the percentage settings into pixels of this slot size;
            // with pieSize 20, an overlap of 0.25 gives 5 pixels and a gap of 1.5 gives 30.
            float overlapSize = pieSize * pieOverlap;
            float gapSize = pieSize * pieGap;
            // offset is the category's distance from minDate in base units times step: the
            // category string is parsed, converted to a unit value, and a category five units
            // after minDate lands 5 * step from the origin edge.
            float offset = (float) (step * DateAxisHelper.getUnitDifference(baseUnit,
                    DateAxisHelper.toUnitValue(baseUnit, ValueParser.parse(categories.get_Item(i).toString()),
                    group.getDateSettings()), minDate, group.getDateSettings()));
            // As in the band layout, a hidden series axis without smoothing moves every category
            // back by half a unit.
            if (!seriesAxis.getVisible() && !group.isSmoothing()) {
                offset -= (float) (step / 2.0);
            }
            float initialTop = 0.0F;
            float groupTop;
            // groupTop is the top of slot 0: measured down from the top edge when crossing at max,
            // otherwise up from the bottom edge, each time moved inward by half the gap.
            if (seriesAxis.isCrossesAtMax()) {
                groupTop = pieRect.getY() + offset + gapSize / 2.0F;
            } else {
                groupTop = pieRect.getY() + pieRect.getHeight() - pieSize - offset - gapSize / 2.0F;
            }
            // A slot position of -1 returns a fresh empty list, discarding any records already
            // gathered for this series.
            int seriesPosition = scoll.getFilteredPoints(series, axisGroup, new int[]{chartType});
            if (seriesPosition == -1) {
                return new ArrayList();
            }
            int seriesIndex = series.getIndexInChart();
            float top;
            // Later slots step away from groupTop by the slot pitch pieSize - overlapSize,
            // downward when crossing at max and upward otherwise; with pieSize 20 and overlapSize
            // 5, slot 2 sits 30 pixels from slot 0.
            if (seriesAxis.isCrossesAtMax()) {
                top = groupTop + seriesPosition * (pieSize - overlapSize);
            } else {
                top = groupTop - seriesPosition * (pieSize - overlapSize);
            }
            if (label != null && !label.isHidden()) {
                double scaledValue = label.getValue();
                // x is the same signed length as in layoutSeriesLabels, and the error bar code
                // below again uses it before its sign is dropped.
                float x = (float) (middle - scaledValue) / (float) (high - low) * pieRect.getWidth();
                int zeroWidth = 0;
                if (x == 0.0F) {
                    zeroWidth = 1;
                }
                float left = axisPos;
                ErrorBars errorBars = series.getErrorBars();
                PointF labelPos = new PointF(axisPos, top + pieSize / 2.0F);
                double valueDouble = 0.0;
                double labelOffset = 0.0;
                float labelWidth = 0.0F;
                float labelOffsetWidth = 0.0F;
                if (errorBars != null) {
                    switch (errorBars.getValueType()) {
                        case 0:
                            {
                                double customValue = 0.0;
                                try {
                                    customValue = errorBars.getPrimaryValues().size() > i
                                            ? TypeConverter.toDouble(errorBars.getPrimaryValues().get_Item(i))
                                            : 0.0;
                                } catch (Exception ex) {
                                    ErrorLogger.ignoreException(ex);
                                }
                                valueDouble = customValue;
                                try {
                                    customValue = errorBars.getSecondaryValues().size() > i
                                            ? TypeConverter.toDouble(errorBars.getSecondaryValues().get_Item(i))
                                            : 0.0;
                                } catch (Exception ex) {
                                    ErrorLogger.ignoreException(ex);
                                }
                                labelOffset = customValue;
                                break;
                            }
                        case 1:
                            valueDouble = errorBars.getValue();
                            labelOffset = valueDouble;
                            break;
                        case 2:
                            valueDouble = errorBars.getValue() * MathUtil2.absValue(scaledValue) / 100.0;
                            labelOffset = valueDouble;
                            break;
                        default:
                            break;
                    }
                    labelWidth = (float) valueDouble / (float) (high - low) * pieRect.getWidth();
                    labelOffsetWidth = (float) labelOffset / (float) (high - low) * pieRect.getWidth();
                    if (!slicesAxis.isCrossesAtMax()) {
                        labelPos.setX(labelPos.getX() - x);
                    } else {
                        labelPos.setX(labelPos.getX() + x);
                    }
                    errorBars.setPosition(labelPos.copy(), labelWidth, labelOffsetWidth);
                }
                // The same normalisation to a left edge and non-negative width as in
                // layoutSeriesLabels, written with the branches in the other order.
                if (!slicesAxis.isCrossesAtMax()) {
                    if (x < 0.0F) {
                        x = -x;
                    } else {
                        left -= x;
                    }
                } else if (x < 0.0F) {
                    x = -x;
                    left -= x;
                }
                RectangleF labelRect = new RectangleF(left, top, x + 1.0F, pieSize);
                // Here the vertical trimming comes first and always applies; the top is pulled
                // down to the plot top and the bottom is cut when it overshoots by more than a
                // pixel.
                if (labelRect.getY() < pieRect.getY()) {
                    labelRect.setHeight(labelRect.getHeight() - (pieRect.getY() - labelRect.getY()));
                    labelRect.setY(pieRect.getY());
                }
                if (labelRect.getBottom() > pieRect.getBottom() + 1) {
                    labelRect.setHeight(labelRect.getHeight() - (labelRect.getBottom() - pieRect.getBottom()));
                }
                // The visibility test is horizontal in the date layout: a bar wholly left or right
                // of the plot is dropped, and an overlapping one is trimmed on one side.
                if (labelRect.getRight() >= pieRect.getX() && labelRect.getLeft() <= pieRect.getRight()) {
                    if (labelRect.getX() < pieRect.getX()) {
                        labelRect.setWidth(labelRect.getWidth() - (pieRect.getX() - labelRect.getX()));
                        labelRect.setX(pieRect.getX());
                    } else if (labelRect.getRight() > pieRect.getRight()) {
                        labelRect.setWidth(labelRect.getWidth() - (labelRect.getRight() - pieRect.getRight()));
                    }
                    // The same degenerate-height threshold as the band layout applies, a third of
                    // the slot size less one pixel.
                    if (labelRect.getHeight() + 1.0F >= (pieSize - 1.0F) / 3.0F) {
                        if (zeroWidth == 0) {
                            applyLabelPosition(chartContext, label, labelRect.copy(), axisPos, slicesAxis);
                        }
                        Object[] paInfo = new Object[4];
                        boolean rightCoord;
                        if (labelRect.getX() < axisPos) {
                            rightCoord = false;
                        } else if (scaledValue != 0.0) {
                            rightCoord = true;
                        } else if (slicesAxis.isCrossesAtMax()) {
                            rightCoord = false;
                        } else {
                            rightCoord = true;
                        }
                        paInfo[0] = BitMath.boxInt(seriesIndex);
                        paInfo[1] = BitMath.boxInt(i);
                        paInfo[2] = labelRect.copy();
                        paInfo[3] = rightCoord;
                        pointsToLayout.addItem(paInfo);
                    }
                }
            }
        }
        // Records come out in category order, using the same four-element layout as
        // layoutSeriesLabels.
        return pointsToLayout;
    }

    /**
     * Layout for stacked bar series labels.
     */
    static ArrayList layoutStackedSeriesLabels(ChartContext chartContext, ChartGroup group, ChartSeries series,
            IntRect pieRect, int seriesCount) {
        int axisGroup = series.getVisibilityCode();
        int chartType = 7;
        SeriesCollection2 scoll = group.getSeriesCollectionImpl();
        scoll.size();
        AxisInfo seriesAxis;
        AxisInfo slicesAxis;
        int overlaySeriesCount;
        // Stacked bars use the slot count of the stacked chart type on the chosen axis group; the
        // axis pairs follow the same visibility-code rule as the clustered layout.
        if (axisGroup == 1) {
            seriesAxis = group.getWallImpl();
            slicesAxis = group.getBackWallImpl();
            overlaySeriesCount = scoll.countPointsByTypeAndIndex(1, chartType);
        } else {
            seriesAxis = group.getLeftWallImpl();
            slicesAxis = group.getFloorImpl();
            overlaySeriesCount = scoll.countPointsByTypeAndIndex(2, chartType);
        }
        float initialPos = 0.0F;
        float axisPos;
        // axisPos is the pixel column of the value zero: with min -50, max 150 and width 400, max
        // / (max - min) is 0.75, so without crossing at max it is right - 300, i.e. 100 pixels in
        // from the left edge, and with crossing at max it is left + 300.
        if (slicesAxis.isCrossesAtMax()) {
            axisPos = pieRect.getX() + (float) slicesAxis.getMaxValue()
                    / (float) (slicesAxis.getMaxValue() - slicesAxis.getMinValue()) * pieRect.getWidth();
        } else {
            axisPos = pieRect.getRight() - (float) slicesAxis.getMaxValue()
                    / (float) (slicesAxis.getMaxValue() - slicesAxis.getMinValue()) * pieRect.getWidth();
        }
        // Date category axes go to layoutStackedDateLabels together with the axisPos computed
        // here.
        if (seriesAxis.getTickIndex() == 2) {
            return layoutStackedDateLabels(chartContext, group, series, pieRect.copy(), axisPos);
        }
        slicesAxis.getMinValue();
        slicesAxis.getMaxValue();
        float pieOverlap = series.getOverlap() / 100.0F;
        float pieGap = series.getGapWidth() / 100.0F;
        ArrayList pointsToLayout = new ArrayList();
        int overlayIndex = 0;
        int actualSeriesCount;
        if (!seriesAxis.getVisible() && !group.isSmoothing()) {
            actualSeriesCount = seriesCount - 1;
            if (actualSeriesCount == 0) {
                actualSeriesCount = 1;
            }
        } else {
            actualSeriesCount = seriesCount;
        }
        double step = (double) pieRect.getHeight() / actualSeriesCount;
        float startOffset = 0.0F;
        // The loops below treat the first seriesPosition entries of stackedSeries as the series
        // stacked before this one and add their values at the same point index.
        IList stackedSeries = scoll.getSeriesByAxisAndType(axisGroup, new int[]{chartType});
        int seriesPosition = scoll.getFilteredPoints(series, axisGroup, new int[]{chartType});
        if (seriesPosition == -1) {
            return new ArrayList();
        }
        int seriesIndex = series.getIndexInChart();
        PointCollection labels = series.getDataLabels();
        ArrayList previousLine = new ArrayList();
        for (int i = 0; i < labels.size(); i++) {
            DataPoint label = labels.getPoint(i);
            // Slot size and bar offset follow the same band formulas as layoutSeriesLabels.
            float pieSize = (float) step / (overlaySeriesCount - pieOverlap * (overlaySeriesCount - 1) + pieGap);
            float l = (float) step * i + pieSize * pieGap / 2.0F + seriesPosition * (pieSize - pieSize * pieOverlap);
            if (!seriesAxis.getVisible() && !group.isSmoothing()) {
                l -= (float) (step / 2.0);
            }
            float top;
            if (!seriesAxis.isCrossesAtMax()) {
                top = pieRect.getY() + pieRect.getHeight() - l - pieSize;
            } else {
                top = pieRect.getY() + l;
            }
            // currentLine collects this category's rectangle and side flag for the series line; it
            // stays empty when the point yields no rectangle.
            ArrayList currentLine = new ArrayList();
            if (label != null) {
                double value = label.getValue();
                double stackedValue = value;
                // Sum up the same-signed values of the series stacked below this one
                if (value >= 0.0) {
                    // For a non-negative value only positive earlier values are added: 10, -5 and
                    // 20 before a value of 15 give stackedValue 15 + 10 + 20 = 45.
                    for (int j = 0; j < seriesPosition; j++) {
                        DataPoint otherPoint = ((ChartSeries) stackedSeries.get_Item(j)).getDataLabels().getPoint(i);
                        if (otherPoint != null) {
                            double otherValue = otherPoint.getValue();
                            if (otherValue > 0.0) {
                                stackedValue += otherValue;
                            }
                        }
                    }
                } else {
                    // For a negative value only non-positive earlier values are added, so with 10,
                    // -5 and 20 before a value of -8, stackedValue is -8 + -5 = -13.
                    for (int j = 0; j < seriesPosition; j++) {
                        DataPoint otherPoint = ((ChartSeries) stackedSeries.get_Item(j)).getDataLabels().getPoint(i);
                        if (otherPoint != null) {
                            double otherValue = otherPoint.getValue();
                            if (otherValue <= 0.0) {
                                stackedValue += otherValue;
                            }
                        }
                    }
                }
                // barWidth is this segment's own pixel length and stackedWidth the length from the
                // axis to the far end of the stack; with a range of 200 and width 400, 15 gives 30
                // pixels and 45 gives 90.
                float barWidth = (float) MathUtil2.absValue(value)
                        / (float) (slicesAxis.getMaxValue() - slicesAxis.getMinValue()) * pieRect.getWidth();
                float stackedWidth = (float) MathUtil2.absValue(stackedValue)
                        / (float) (slicesAxis.getMaxValue() - slicesAxis.getMinValue()) * pieRect.getWidth();
                // A zero-length segment is not painted and not sent for label placement, though it
                // can still feed the series line.
                int zeroWidth = 0;
                if (barWidth == 0.0F) {
                    zeroWidth = 1;
                }
                ErrorBars errorBars = series.getErrorBars();
                PointF labelPos = new PointF(axisPos, top + pieSize / 2.0F);
                double valueDouble = 0.0;
                double labelOffset = 0.0;
                float labelWidth = 0.0F;
                float labelOffsetWidth = 0.0F;
                if (errorBars != null) {
                    switch (errorBars.getValueType()) {
                        case 0:
                            {
                                double customValue = 0.0;
                                try {
                                    customValue = errorBars.getPrimaryValues().size() > i
                                            ? TypeConverter.toDouble(errorBars.getPrimaryValues().get_Item(i))
                                            : 0.0;
                                } catch (Exception ex) {
                                    ErrorLogger.ignoreException(ex);
                                }
                                valueDouble = customValue;
                                try {
                                    customValue = errorBars.getSecondaryValues().size() > i
                                            ? TypeConverter.toDouble(errorBars.getSecondaryValues().get_Item(i))
                                            : 0.0;
                                } catch (Exception ex) {
                                    ErrorLogger.ignoreException(ex);
                                }
                                labelOffset = customValue;
                                break;
                            }
                        case 1:
                            valueDouble = errorBars.getValue();
                            labelOffset = valueDouble;
                            break;
                        case 2:
                            // Percentage error bars use the point's own value here, not the
                            // stacked total.
                            valueDouble = errorBars.getValue() * MathUtil2.absValue(value) / 100.0;
                            labelOffset = valueDouble;
                            break;
                        default:
                            break;
                    }
                    labelWidth = (float) valueDouble / (float) (slicesAxis.getMaxValue() - slicesAxis.getMinValue())
                            * pieRect.getWidth();
                    labelOffsetWidth = (float) labelOffset / (float) (slicesAxis.getMaxValue() - slicesAxis.getMinValue())
                            * pieRect.getWidth();
                    // The error bar anchor sits at the far end of the whole stack, on the side
                    // given by the value's sign and the axis direction; the 45 example puts it 90
                    // pixels right of the axis.
                    if (!slicesAxis.isCrossesAtMax()) {
                        if (value <= 0.0) {
                            labelPos.setX(labelPos.getX() - stackedWidth);
                        } else {
                            labelPos.setX(labelPos.getX() + stackedWidth);
                        }
                    } else if (value <= 0.0) {
                        labelPos.setX(labelPos.getX() + stackedWidth);
                    } else {
                        labelPos.setX(labelPos.getX() - stackedWidth);
                    }
                    errorBars.setPosition(labelPos.copy(), labelWidth, labelOffsetWidth);
                }
                // The segment spans from the end of the stack below it to the stack's far end; for
                // the positive example without crossing at max, left = axisPos + 90 - 30 = axisPos
                // + 60.
                float left;
                if (!slicesAxis.isCrossesAtMax()) {
                    if (value >= 0.0) {
                        left = axisPos + stackedWidth - barWidth;
                    } else {
                        left = axisPos - stackedWidth;
                    }
                } else if (value >= 0.0) {
                    left = axisPos - stackedWidth;
                } else {
                    left = axisPos + stackedWidth - barWidth;
                }
                // Unlike the clustered layout no extra pixel is added, so a zero-length segment
                // has zero width.
                RectangleF labelRect = new RectangleF(left, top, barWidth, pieSize);
                if (labelRect.getX() < pieRect.getX()) {
                    labelRect.setWidth(labelRect.getWidth() - (pieRect.getX() - labelRect.getX()));
                    labelRect.setX(pieRect.getX());
                }
                if (labelRect.getRight() > pieRect.getRight() + 1) {
                    labelRect.setWidth(labelRect.getWidth() - (labelRect.getRight() - pieRect.getRight()));
                }
                if (labelRect.getBottom() >= pieRect.getY() && labelRect.getY() <= pieRect.getBottom()) {
                    if (labelRect.getY() < pieRect.getY()) {
                        labelRect.setHeight(labelRect.getHeight() - (pieRect.getY() - labelRect.getY()));
                        labelRect.setY(pieRect.getY());
                    } else if (labelRect.getBottom() > pieRect.getBottom()) {
                        labelRect.setHeight(labelRect.getHeight() - (labelRect.getBottom() - pieRect.getBottom()));
                    }
                    if (labelRect.getHeight() + 1.0F >= (pieSize - 1.0F) / 3.0F) {
                        if (zeroWidth == 0) {
                            applyLabelPosition(chartContext, label, labelRect.copy(), axisPos, slicesAxis);
                        }
                        Object[] paInfo = new Object[4];
                        boolean rightCoord;
                        // The side test uses the rectangle's centre rather than its left edge, so
                        // a segment mostly right of the axis counts as right side.
                        if (labelRect.getX() + labelRect.getWidth() / 2.0F < axisPos) {
                            rightCoord = false;
                        } else if (value != 0.0) {
                            rightCoord = true;
                        } else if (slicesAxis.isCrossesAtMax()) {
                            rightCoord = false;
                        } else {
                            rightCoord = true;
                        }
                        paInfo[0] = BitMath.boxInt(seriesIndex);
                        paInfo[1] = BitMath.boxInt(i);
                        paInfo[2] = labelRect.copy();
                        paInfo[3] = rightCoord;
                        // Zero-length segments are left out of the placement records even though
                        // they passed the height test.
                        if (zeroWidth == 0) {
                            pointsToLayout.addItem(paInfo);
                        }
                        // Series line data is gathered only when the series has series lines, as a
                        // rectangle followed by its side flag.
                        if (series.hasSeriesLines()) {
                            currentLine.addItem(labelRect.copy());
                            currentLine.addItem(rightCoord);
                        }
                    }
                }
            }
            // The one-element array stands in for a reference parameter, so addSeriesLine can
            // replace previousLine with the current entry.
            ArrayList[] lineHolder = {previousLine};
            addSeriesLine(chartContext, series, lineHolder, currentLine);
            previousLine = lineHolder[0];
        }
        return pointsToLayout;
    }

    /**
     * Connects the previous and the current bar with a series line.
     */
    private static void addSeriesLine(ChartContext chartContext, ChartSeries series, ArrayList[] previousLine,
            ArrayList currentLine) {
        // A line needs a previous bar, a current bar and the series-lines flag; when any is
        // missing only the hand-over at the end runs.
        if (previousLine[0].size() > 0 && currentLine.size() > 0 && series.hasSeriesLines()) {
            RectangleF previousRect = ((RectangleF) previousLine[0].get_Item(0)).copy();
            boolean previousRightSide = (Boolean) previousLine[0].get_Item(1);
            RectangleF currentRect = ((RectangleF) currentLine.get_Item(0)).copy();
            boolean currentRightSide = (Boolean) currentLine.get_Item(1);
            new PointF();
            new PointF();
            PointF start;
            PointF end;
            // Smaller Y is higher on screen: when the previous bar is higher, the line runs from
            // its bottom edge to the current bar's top edge, otherwise from its top edge to the
            // current bar's bottom edge; each end takes the right edge for a right-side bar and
            // the left edge otherwise.
            if (previousRect.getY() < currentRect.getY()) {
                if (previousRightSide) {
                    start = new PointF(previousRect.getRight(), previousRect.getBottom());
                } else {
                    start = new PointF(previousRect.getLeft(), previousRect.getBottom());
                }
                if (currentRightSide) {
                    end = new PointF(currentRect.getRight(), currentRect.getTop());
                } else {
                    end = new PointF(currentRect.getLeft(), currentRect.getTop());
                }
            } else {
                if (previousRightSide) {
                    start = new PointF(previousRect.getRight(), previousRect.getTop());
                } else {
                    start = new PointF(previousRect.getLeft(), previousRect.getTop());
                }
                if (currentRightSide) {
                    end = new PointF(currentRect.getRight(), currentRect.getBottom());
                } else {
                    end = new PointF(currentRect.getLeft(), currentRect.getBottom());
                }
            }
            // The line is added to the series' own line collection, so it is drawn with the series
            // rather than returned.
            series.getSeriesLines().addLine(start.copy(), end.copy());
        }
        // An empty current entry keeps the previous bar as the start of the next line, so a line
        // can bridge categories that produced no rectangle.
        if (currentLine.size() > 0) {
            previousLine[0] = currentLine;
        }
    }

    /**
     * Layout for stacked bar series labels on a date category axis.
     */
    private static ArrayList layoutStackedDateLabels(ChartContext chartContext, ChartGroup group, ChartSeries series,
            IntRect pieRect, float axisPos) {
        int axisGroup = series.getVisibilityCode();
        int chartType = 7;
        SeriesCollection2 scoll = group.getSeriesCollectionImpl();
        scoll.size();
        AxisInfo seriesAxis;
        AxisInfo slicesAxis;
        int overlaySeriesCount;
        ArrayList categories;
        // Date categories come from the primary list for visibility code 1 and from the secondary
        // list otherwise, as in layoutOffsetLabels.
        if (axisGroup == 1) {
            seriesAxis = group.getWallImpl();
            slicesAxis = group.getBackWallImpl();
            overlaySeriesCount = scoll.countPointsByTypeAndIndex(1, chartType);
            categories = CategoryHelper.getDateCategories(group.getSeriesCollectionImpl().getPrimaryCategories(),
                    group.getDateSettings());
        } else {
            seriesAxis = group.getLeftWallImpl();
            slicesAxis = group.getFloorImpl();
            overlaySeriesCount = scoll.countPointsByTypeAndIndex(2, chartType);
            categories = CategoryHelper.getDateCategories(group.getSeriesCollectionImpl().getSecondaryCategories(),
                    group.getDateSettings());
        }
        slicesAxis.getMinValue();
        slicesAxis.getMaxValue();
        float pieOverlap = series.getOverlap() / 100.0F;
        float pieGap = series.getGapWidth() / 100.0F;
        ArrayList pointsToLayout = new ArrayList();
        int categoryCount = categories.size();
        int baseUnit = seriesAxis.getBaseUnit();
        int minDate = (int) seriesAxis.getMinValue();
        int maxDate = (int) seriesAxis.getMaxValue();
        int overlayIndex = 0;
        int unitCount;
        if (!seriesAxis.getVisible() && !group.isSmoothing()) {
            // The unit count follows the same rule as layoutOffsetLabels: units between the axis
            // bounds, plus one unless the axis is hidden without smoothing, and at least 1 in that
            // case.
            unitCount = DateAxisHelper.getUnitDifference(baseUnit, maxDate, minDate, group.getDateSettings());
            if (unitCount == 0) {
                unitCount = 1;
            }
        } else {
            unitCount = DateAxisHelper.getUnitDifference(baseUnit, maxDate, minDate, group.getDateSettings()) + 1;
        }
        double step = (double) pieRect.getHeight() / unitCount;
        ArrayList previousLine = new ArrayList();
        for (int i = 0; i < categoryCount; i++) {
            DataPoint label = series.getDataLabels().getPoint(i);
            float pieSize = (float) (step / (overlaySeriesCount - pieOverlap * (overlaySeriesCount - 1) + pieGap));
            float overlapSize = pieSize * pieOverlap;
            float gapSize = pieSize * pieGap;
            // Each category is placed by its date distance from minDate in base units, times the
            // per-unit height step.
            float offset = (float) (step * DateAxisHelper.getUnitDifference(baseUnit,
                    DateAxisHelper.toUnitValue(baseUnit, ValueParser.parse(categories.get_Item(i).toString()),
                    group.getDateSettings()), minDate, group.getDateSettings()));
            if (!seriesAxis.getVisible() && !group.isSmoothing()) {
                offset -= (float) (step / 2.0);
            }
            float initialTop = 0.0F;
            float groupTop;
            if (seriesAxis.isCrossesAtMax()) {
                groupTop = pieRect.getY() + offset + gapSize / 2.0F;
            } else {
                groupTop = pieRect.getY() + pieRect.getHeight() - pieSize - offset - gapSize / 2.0F;
            }
            // The stacked series list and the slot position are fetched once per category here; a
            // -1 slot position returns an empty list immediately.
            IList stackedSeries = scoll.getSeriesByAxisAndType(axisGroup, new int[]{chartType});
            int seriesPosition = scoll.getFilteredPoints(series, axisGroup, new int[]{chartType});
            if (seriesPosition == -1) {
                return new ArrayList();
            }
            int seriesIndex = series.getIndexInChart();
            float top;
            // The slot top moves away from groupTop by seriesPosition slot pitches, downward when
            // crossing at max and upward otherwise.
            if (seriesAxis.isCrossesAtMax()) {
                top = groupTop + seriesPosition * (pieSize - overlapSize);
            } else {
                top = groupTop - seriesPosition * (pieSize - overlapSize);
            }
            // The same-sign stacking below works as in layoutStackedSeriesLabels, summing only
            // earlier series at this point index.
            ArrayList currentLine = new ArrayList();
            if (label != null) {
                double value = label.getValue();
                double stackedValue = value;
                if (value >= 0.0) {
                    for (int j = 0; j < seriesPosition; j++) {
                        DataPoint otherPoint = ((ChartSeries) stackedSeries.get_Item(j)).getDataLabels().getPoint(i);
                        if (otherPoint != null) {
                            double otherValue = otherPoint.getValue();
                            if (otherValue > 0.0) {
                                stackedValue += otherValue;
                            }
                        }
                    }
                } else {
                    for (int j = 0; j < seriesPosition; j++) {
                        DataPoint otherPoint = ((ChartSeries) stackedSeries.get_Item(j)).getDataLabels().getPoint(i);
                        if (otherPoint != null) {
                            double otherValue = otherPoint.getValue();
                            if (otherValue <= 0.0) {
                                stackedValue += otherValue;
                            }
                        }
                    }
                }
                // Segment and stack lengths share the scale width / (max - min) of the value axis,
                // using its raw bounds.
                float barWidth = (float) MathUtil2.absValue(value)
                        / (float) (slicesAxis.getMaxValue() - slicesAxis.getMinValue()) * pieRect.getWidth();
                float stackedWidth = (float) MathUtil2.absValue(stackedValue)
                        / (float) (slicesAxis.getMaxValue() - slicesAxis.getMinValue()) * pieRect.getWidth();
                int zeroWidth = 0;
                if (barWidth == 0.0F) {
                    zeroWidth = 1;
                }
                ErrorBars errorBars = series.getErrorBars();
                PointF labelPos = new PointF(axisPos, top + pieSize / 2.0F);
                double valueDouble = 0.0;
                double labelOffset = 0.0;
                float labelWidth = 0.0F;
                float labelOffsetWidth = 0.0F;
                if (errorBars != null) {
                    switch (errorBars.getValueType()) {
                        case 0:
                            {
                                double customValue = 0.0;
                                try {
                                    customValue = errorBars.getPrimaryValues().size() > i
                                            ? TypeConverter.toDouble(errorBars.getPrimaryValues().get_Item(i))
                                            : 0.0;
                                } catch (Exception ex) {
                                    ErrorLogger.ignoreException(ex);
                                }
                                valueDouble = customValue;
                                try {
                                    customValue = errorBars.getSecondaryValues().size() > i
                                            ? TypeConverter.toDouble(errorBars.getSecondaryValues().get_Item(i))
                                            : 0.0;
                                } catch (Exception ex) {
                                    ErrorLogger.ignoreException(ex);
                                }
                                labelOffset = customValue;
                                break;
                            }
                        case 1:
                            valueDouble = errorBars.getValue();
                            labelOffset = valueDouble;
                            break;
                        case 2:
                            valueDouble = errorBars.getValue() * MathUtil2.absValue(value) / 100.0;
                            labelOffset = valueDouble;
                            break;
                        default:
                            break;
                    }
                    labelWidth = (float) valueDouble / (float) (slicesAxis.getMaxValue() - slicesAxis.getMinValue())
                            * pieRect.getWidth();
                    labelOffsetWidth = (float) labelOffset / (float) (slicesAxis.getMaxValue() - slicesAxis.getMinValue())
                            * pieRect.getWidth();
                    if (!slicesAxis.isCrossesAtMax()) {
                        if (value <= 0.0) {
                            labelPos.setX(labelPos.getX() - stackedWidth);
                        } else {
                            labelPos.setX(labelPos.getX() + stackedWidth);
                        }
                    } else if (value <= 0.0) {
                        labelPos.setX(labelPos.getX() + stackedWidth);
                    } else {
                        labelPos.setX(labelPos.getX() - stackedWidth);
                    }
                    errorBars.setPosition(labelPos.copy(), labelWidth, labelOffsetWidth);
                }
                // The segment's left edge follows the same four-way rule as
                // layoutStackedSeriesLabels.
                float left;
                if (!slicesAxis.isCrossesAtMax()) {
                    if (value >= 0.0) {
                        left = axisPos + stackedWidth - barWidth;
                    } else {
                        left = axisPos - stackedWidth;
                    }
                } else if (value >= 0.0) {
                    left = axisPos - stackedWidth;
                } else {
                    left = axisPos + stackedWidth - barWidth;
                }
                RectangleF labelRect = new RectangleF(left, top, barWidth, pieSize);
                // As in the other date layouts, vertical trimming is unconditional, and the
                // horizontal test below drops bars wholly outside the plot.
                if (labelRect.getY() < pieRect.getY()) {
                    labelRect.setHeight(labelRect.getHeight() - (pieRect.getY() - labelRect.getY()));
                    labelRect.setY(pieRect.getY());
                }
                if (labelRect.getBottom() > pieRect.getBottom() + 1) {
                    labelRect.setHeight(labelRect.getHeight() - (labelRect.getBottom() - pieRect.getBottom()));
                }
                if (labelRect.getRight() >= pieRect.getX() && labelRect.getLeft() <= pieRect.getRight()) {
                    if (labelRect.getX() < pieRect.getX()) {
                        labelRect.setWidth(labelRect.getWidth() - (pieRect.getX() - labelRect.getX()));
                        labelRect.setX(pieRect.getX());
                    } else if (labelRect.getRight() > pieRect.getRight()) {
                        labelRect.setWidth(labelRect.getWidth() - (labelRect.getRight() - pieRect.getRight()));
                    }
                    // A slot trimmed below a third of its height, less a pixel, yields neither a
                    // record nor a series-line entry.
                    if (labelRect.getHeight() + 1.0F >= (pieSize - 1.0F) / 3.0F) {
                        if (zeroWidth == 0) {
                            applyLabelPosition(chartContext, label, labelRect.copy(), axisPos, slicesAxis);
                        }
                        Object[] paInfo = new Object[4];
                        boolean rightCoord;
                        if (labelRect.getX() + labelRect.getWidth() / 2.0F < axisPos) {
                            rightCoord = false;
                        } else if (value != 0.0) {
                            rightCoord = true;
                        } else if (slicesAxis.isCrossesAtMax()) {
                            rightCoord = false;
                        } else {
                            rightCoord = true;
                        }
                        paInfo[0] = BitMath.boxInt(seriesIndex);
                        paInfo[1] = BitMath.boxInt(i);
                        paInfo[2] = labelRect.copy();
                        paInfo[3] = rightCoord;
                        // Zero-length segments are drawn nowhere and not listed, but still go to
                        // the series line when series lines are on.
                        if (zeroWidth == 0) {
                            pointsToLayout.addItem(paInfo);
                        }
                        if (series.hasSeriesLines()) {
                            currentLine.addItem(labelRect.copy());
                            currentLine.addItem(rightCoord);
                        }
                    }
                }
            }
            // The series line step runs for every category, and previousLine only changes when
            // this category produced a rectangle.
            ArrayList[] lineHolder = {previousLine};
            addSeriesLine(chartContext, series, lineHolder, currentLine);
            previousLine = lineHolder[0];
        }
        return pointsToLayout;
    }

    /**
     * Layout for 100% stacked bar series labels.
     */
    static ArrayList layoutPercentStackedSeriesLabels(ChartContext chartContext, ChartGroup group, ChartSeries series,
            IntRect pieRect, int seriesCount) {
        int axisGroup = series.getVisibilityCode();
        int chartType = 8;
        SeriesCollection2 scoll = group.getSeriesCollectionImpl();
        scoll.size();
        AxisInfo seriesAxis;
        AxisInfo slicesAxis;
        int overlaySeriesCount;
        if (axisGroup == 1) {
            seriesAxis = group.getWallImpl();
            slicesAxis = group.getBackWallImpl();
            overlaySeriesCount = scoll.countPointsByTypeAndIndex(1, chartType);
        } else {
            seriesAxis = group.getLeftWallImpl();
            slicesAxis = group.getFloorImpl();
            overlaySeriesCount = scoll.countPointsByTypeAndIndex(2, chartType);
        }
        float initialPos = 0.0F;
        float axisPos;
        // axisPos is computed from the raw value axis bounds as in the stacked layout; for a 0 to
        // 100 percent axis it is the left edge without crossing at max and the right edge with it.
        if (slicesAxis.isCrossesAtMax()) {
            axisPos = pieRect.getX() + (float) slicesAxis.getMaxValue()
                    / (float) (slicesAxis.getMaxValue() - slicesAxis.getMinValue()) * pieRect.getWidth();
        } else {
            axisPos = pieRect.getRight() - (float) slicesAxis.getMaxValue()
                    / (float) (slicesAxis.getMaxValue() - slicesAxis.getMinValue()) * pieRect.getWidth();
        }
        // Date category axes go to layoutPercentStackedDateLabels with this axisPos.
        if (seriesAxis.getTickIndex() == 2) {
            return layoutPercentStackedDateLabels(chartContext, group, series, pieRect.copy(), axisPos);
        }
        slicesAxis.getMinValue();
        slicesAxis.getMaxValue();
        float pieOverlap = series.getOverlap() / 100.0F;
        float pieGap = series.getGapWidth() / 100.0F;
        ArrayList pointsToLayout = new ArrayList();
        int overlayIndex = 0;
        int actualSeriesCount;
        if (!seriesAxis.getVisible() && !group.isSmoothing()) {
            actualSeriesCount = seriesCount - 1;
            if (actualSeriesCount == 0) {
                actualSeriesCount = 1;
            }
        } else {
            actualSeriesCount = seriesCount;
        }
        double step = (double) pieRect.getHeight() / actualSeriesCount;
        float startOffset = 0.0F;
        // stackedSeries holds the series of the 100% stacked type on this axis group; its full
        // length is used for the category total below.
        IList stackedSeries = scoll.getSeriesByAxisAndType(axisGroup, new int[]{chartType});
        int seriesPosition = scoll.getFilteredPoints(series, axisGroup, new int[]{chartType});
        if (seriesPosition == -1) {
            return new ArrayList();
        }
        int seriesIndex = series.getIndexInChart();
        PointCollection labels = series.getDataLabels();
        ArrayList previousLine = new ArrayList();
        for (int i = 0; i < labels.size(); i++) {
            DataPoint label = labels.getPoint(i);
            float pieSize = (float) step / (overlaySeriesCount - pieOverlap * (overlaySeriesCount - 1) + pieGap);
            float l = (float) step * i + pieSize * pieGap / 2.0F + seriesPosition * (pieSize - pieSize * pieOverlap);
            if (!seriesAxis.getVisible() && !group.isSmoothing()) {
                l -= (float) (step / 2.0);
            }
            float top;
            if (!seriesAxis.isCrossesAtMax()) {
                top = pieRect.getY() + pieRect.getHeight() - l - pieSize;
            } else {
                top = pieRect.getY() + l;
            }
            ArrayList currentLine = new ArrayList();
            if (label != null) {
                double value = label.getValue();
                double stackedValue = value;
                // categoryTotal sums the magnitudes of every stacked series at this index,
                // including series after this one, so negative values enlarge it too.
                double categoryTotal = 0.0;
                if (value >= 0.0) {
                    for (int j = 0; j < seriesPosition; j++) {
                        DataPoint otherPoint = ((ChartSeries) stackedSeries.get_Item(j)).getDataLabels().getPoint(i);
                        if (otherPoint != null) {
                            double otherValue = otherPoint.getValue();
                            if (otherValue > 0.0) {
                                stackedValue += otherValue;
                            }
                        }
                    }
                } else {
                    for (int j = 0; j < seriesPosition; j++) {
                        DataPoint otherPoint = ((ChartSeries) stackedSeries.get_Item(j)).getDataLabels().getPoint(i);
                        if (otherPoint != null) {
                            double otherValue = otherPoint.getValue();
                            if (otherValue <= 0.0) {
                                stackedValue += otherValue;
                            }
                        }
                    }
                }
                // The total loop covers all stacked series, unlike the stacking loops, which stop
                // before seriesPosition.
                for (int j = 0; j < stackedSeries.size(); j++) {
                    DataPoint otherPoint = ((ChartSeries) stackedSeries.get_Item(j)).getDataLabels().getPoint(i);
                    if (otherPoint != null) {
                        categoryTotal += MathUtil2.absValue(otherPoint.getValue());
                    }
                }
                // A category whose points are all zero or missing is skipped with continue, which
                // also skips the series line step, so previousLine still holds the last drawn bar.
                if (categoryTotal == 0.0) {
                    continue;
                }
                // Lengths are percentages of the category total mapped onto the value axis: values
                // 10 and 30 give a total of 40, so on a 0 to 100 axis 400 pixels wide the second
                // bar is 75% (300 pixels) and its stack 100% (400 pixels).
                float barWidth = (float) MathUtil2.absValue(value) * 100.0F / (float) categoryTotal
                        / (float) (slicesAxis.getMaxValue() - slicesAxis.getMinValue()) * pieRect.getWidth();
                float stackedWidth = (float) MathUtil2.absValue(stackedValue) * 100.0F / (float) categoryTotal
                        / (float) (slicesAxis.getMaxValue() - slicesAxis.getMinValue()) * pieRect.getWidth();
                int zeroWidth = 0;
                if (barWidth == 0.0F) {
                    zeroWidth = 1;
                }
                ErrorBars errorBars = series.getErrorBars();
                PointF labelPos = new PointF(axisPos, top + pieSize / 2.0F);
                double valueDouble = 0.0;
                double labelOffset = 0.0;
                float labelWidth = 0.0F;
                float labelOffsetWidth = 0.0F;
                if (errorBars != null) {
                    switch (errorBars.getValueType()) {
                        case 0:
                            {
                                double customValue = 0.0;
                                try {
                                    customValue = errorBars.getPrimaryValues().size() > i
                                            ? TypeConverter.toDouble(errorBars.getPrimaryValues().get_Item(i))
                                            : 0.0;
                                } catch (Exception ex) {
                                    ErrorLogger.ignoreException(ex);
                                }
                                valueDouble = customValue;
                                try {
                                    customValue = errorBars.getSecondaryValues().size() > i
                                            ? TypeConverter.toDouble(errorBars.getSecondaryValues().get_Item(i))
                                            : 0.0;
                                } catch (Exception ex) {
                                    ErrorLogger.ignoreException(ex);
                                }
                                labelOffset = customValue;
                                break;
                            }
                        case 1:
                            valueDouble = errorBars.getValue();
                            labelOffset = valueDouble;
                            break;
                        case 2:
                            valueDouble = errorBars.getValue() * MathUtil2.absValue(value) / 100.0;
                            labelOffset = valueDouble;
                            break;
                        default:
                            break;
                    }
                    // Error amounts are turned into percentages of the same total before scaling:
                    // 4 on a total of 40 becomes 10, which is 40 pixels on the example axis.
                    double percentOffset = labelOffset * 100.0 / categoryTotal;
                    labelWidth = (float) (valueDouble * 100.0 / categoryTotal)
                            / (float) (slicesAxis.getMaxValue() - slicesAxis.getMinValue()) * pieRect.getWidth();
                    labelOffsetWidth = (float) percentOffset / (float) (slicesAxis.getMaxValue() - slicesAxis.getMinValue())
                            * pieRect.getWidth();
                    if (!slicesAxis.isCrossesAtMax()) {
                        if (value <= 0.0) {
                            labelPos.setX(labelPos.getX() - stackedWidth);
                        } else {
                            labelPos.setX(labelPos.getX() + stackedWidth);
                        }
                    } else if (value <= 0.0) {
                        labelPos.setX(labelPos.getX() + stackedWidth);
                    } else {
                        labelPos.setX(labelPos.getX() - stackedWidth);
                    }
                    errorBars.setPosition(labelPos.copy(), labelWidth, labelOffsetWidth);
                }
                float left;
                // With the example, left = axisPos + 400 - 300 = axisPos + 100, so the 30 segment
                // follows the 10 segment.
                if (!slicesAxis.isCrossesAtMax()) {
                    if (value >= 0.0) {
                        left = axisPos + stackedWidth - barWidth;
                    } else {
                        left = axisPos - stackedWidth;
                    }
                } else if (value >= 0.0) {
                    left = axisPos - stackedWidth;
                } else {
                    left = axisPos + stackedWidth - barWidth;
                }
                RectangleF labelRect = new RectangleF(left, top, barWidth, pieSize);
                if (labelRect.getX() < pieRect.getX()) {
                    labelRect.setWidth(labelRect.getWidth() - (pieRect.getX() - labelRect.getX()));
                    labelRect.setX(pieRect.getX());
                }
                if (labelRect.getRight() > pieRect.getRight() + 1) {
                    labelRect.setWidth(labelRect.getWidth() - (labelRect.getRight() - pieRect.getRight()));
                }
                if (labelRect.getBottom() >= pieRect.getY() && labelRect.getY() <= pieRect.getBottom()) {
                    if (labelRect.getY() < pieRect.getY()) {
                        labelRect.setHeight(labelRect.getHeight() - (pieRect.getY() - labelRect.getY()));
                        labelRect.setY(pieRect.getY());
                    } else if (labelRect.getBottom() > pieRect.getBottom()) {
                        labelRect.setHeight(labelRect.getHeight() - (labelRect.getBottom() - pieRect.getBottom()));
                    }
                    if (labelRect.getHeight() + 1.0F >= (pieSize - 1.0F) / 3.0F) {
                        if (zeroWidth == 0) {
                            applyLabelPosition(chartContext, label, labelRect.copy(), axisPos, slicesAxis);
                        }
                        Object[] paInfo = new Object[4];
                        boolean rightCoord;
                        // The side test uses the rectangle's centre against the axis, as in the
                        // plain stacked layout.
                        if (labelRect.getX() + labelRect.getWidth() / 2.0F < axisPos) {
                            rightCoord = false;
                        } else if (value != 0.0) {
                            rightCoord = true;
                        } else if (slicesAxis.isCrossesAtMax()) {
                            rightCoord = false;
                        } else {
                            rightCoord = true;
                        }
                        paInfo[0] = BitMath.boxInt(seriesIndex);
                        paInfo[1] = BitMath.boxInt(i);
                        paInfo[2] = labelRect.copy();
                        paInfo[3] = rightCoord;
                        // Only segments with nonzero width are sent for label placement.
                        if (zeroWidth == 0) {
                            pointsToLayout.addItem(paInfo);
                        }
                        if (series.hasSeriesLines()) {
                            currentLine.addItem(labelRect.copy());
                            currentLine.addItem(rightCoord);
                        }
                    }
                }
            }
            // The series line hand-over runs only for categories that were not skipped by the
            // zero-total check.
            ArrayList[] lineHolder = {previousLine};
            addSeriesLine(chartContext, series, lineHolder, currentLine);
            previousLine = lineHolder[0];
        }
        return pointsToLayout;
    }

    /**
     * Layout for 100% stacked bar series labels on a date category axis.
     */
    private static ArrayList layoutPercentStackedDateLabels(ChartContext chartContext, ChartGroup group,
            ChartSeries series, IntRect pieRect, float axisPos) {
        int axisGroup = series.getVisibilityCode();
        int chartType = 8;
        SeriesCollection2 scoll = group.getSeriesCollectionImpl();
        scoll.size();
        AxisInfo seriesAxis;
        AxisInfo slicesAxis;
        int overlaySeriesCount;
        ArrayList categories;
        if (axisGroup == 1) {
            seriesAxis = group.getWallImpl();
            slicesAxis = group.getBackWallImpl();
            overlaySeriesCount = scoll.countPointsByTypeAndIndex(1, chartType);
            // Categories come from the primary list for visibility code 1 and from the secondary
            // list otherwise; their count bounds the loop.
            categories = CategoryHelper.getDateCategories(group.getSeriesCollectionImpl().getPrimaryCategories(),
                    group.getDateSettings());
        } else {
            seriesAxis = group.getLeftWallImpl();
            slicesAxis = group.getFloorImpl();
            overlaySeriesCount = scoll.countPointsByTypeAndIndex(2, chartType);
            categories = CategoryHelper.getDateCategories(group.getSeriesCollectionImpl().getSecondaryCategories(),
                    group.getDateSettings());
        }
        slicesAxis.getMinValue();
        slicesAxis.getMaxValue();
        float pieOverlap = series.getOverlap() / 100.0F;
        float pieGap = series.getGapWidth() / 100.0F;
        ArrayList pointsToLayout = new ArrayList();
        int categoryCount = categories.size();
        int baseUnit = seriesAxis.getBaseUnit();
        int minDate = (int) seriesAxis.getMinValue();
        int maxDate = (int) seriesAxis.getMaxValue();
        int overlayIndex = 0;
        int unitCount;
        if (!seriesAxis.getVisible() && !group.isSmoothing()) {
            unitCount = DateAxisHelper.getUnitDifference(baseUnit, maxDate, minDate, group.getDateSettings());
            if (unitCount == 0) {
                unitCount = 1;
            }
        } else {
            // The unit count is the date span in base units plus one, or without the extra unit
            // (but at least 1) when the axis is hidden without smoothing.
            unitCount = DateAxisHelper.getUnitDifference(baseUnit, maxDate, minDate, group.getDateSettings()) + 1;
        }
        double step = (double) pieRect.getHeight() / unitCount;
        ArrayList previousLine = new ArrayList();
        for (int i = 0; i < categoryCount; i++) {
            DataPoint label = series.getDataLabels().getPoint(i);
            float pieSize = (float) (step / (overlaySeriesCount - pieOverlap * (overlaySeriesCount - 1) + pieGap));
            float overlapSize = pieSize * pieOverlap;
            float gapSize = pieSize * pieGap;
            float offset = (float) (step * DateAxisHelper.getUnitDifference(baseUnit,
                    DateAxisHelper.toUnitValue(baseUnit, ValueParser.parse(categories.get_Item(i).toString()),
                    group.getDateSettings()), minDate, group.getDateSettings()));
            if (!seriesAxis.getVisible() && !group.isSmoothing()) {
                offset -= (float) (step / 2.0);
            }
            float initialTop = 0.0F;
            float groupTop;
            if (seriesAxis.isCrossesAtMax()) {
                groupTop = pieRect.getY() + offset + gapSize / 2.0F;
            } else {
                groupTop = pieRect.getY() + pieRect.getHeight() - pieSize - offset - gapSize / 2.0F;
            }
            // The stacked series list and slot position are looked up inside the loop; -1 returns
            // an empty list at once.
            IList stackedSeries = scoll.getSeriesByAxisAndType(axisGroup, new int[]{chartType});
            int seriesPosition = scoll.getFilteredPoints(series, axisGroup, new int[]{chartType});
            if (seriesPosition == -1) {
                return new ArrayList();
            }
            int seriesIndex = series.getIndexInChart();
            float top;
            if (seriesAxis.isCrossesAtMax()) {
                top = groupTop + seriesPosition * (pieSize - overlapSize);
            } else {
                top = groupTop - seriesPosition * (pieSize - overlapSize);
            }
            ArrayList currentLine = new ArrayList();
            if (label != null) {
                double value = label.getValue();
                double stackedValue = value;
                // categoryTotal is filled after the same-sign stacking loops and covers every
                // stacked series at this point index.
                double categoryTotal = 0.0;
                if (value >= 0.0) {
                    for (int j = 0; j < seriesPosition; j++) {
                        DataPoint otherPoint = ((ChartSeries) stackedSeries.get_Item(j)).getDataLabels().getPoint(i);
                        if (otherPoint != null) {
                            double otherValue = otherPoint.getValue();
                            if (otherValue > 0.0) {
                                stackedValue += otherValue;
                            }
                        }
                    }
                } else {
                    for (int j = 0; j < seriesPosition; j++) {
                        DataPoint otherPoint = ((ChartSeries) stackedSeries.get_Item(j)).getDataLabels().getPoint(i);
                        if (otherPoint != null) {
                            double otherValue = otherPoint.getValue();
                            if (otherValue <= 0.0) {
                                stackedValue += otherValue;
                            }
                        }
                    }
                }
                // Magnitudes are summed, so values 20 and -20 give a total of 40, not 0.
                for (int j = 0; j < stackedSeries.size(); j++) {
                    DataPoint otherPoint = ((ChartSeries) stackedSeries.get_Item(j)).getDataLabels().getPoint(i);
                    if (otherPoint != null) {
                        categoryTotal += MathUtil2.absValue(otherPoint.getValue());
                    }
                }
                // A zero total skips the category entirely, including the series line step, and
                // prevents a division by zero in the widths below.
                if (categoryTotal == 0.0) {
                    continue;
                }
                // Segment and stack lengths are percentages of the total scaled by the value axis
                // range; a value of 5 out of a total of 20 on a 0 to 100 axis 400 wide gives 25%
                // and 100 pixels.
                float barWidth = (float) MathUtil2.absValue(value) * 100.0F / (float) categoryTotal
                        / (float) (slicesAxis.getMaxValue() - slicesAxis.getMinValue()) * pieRect.getWidth();
                float stackedWidth = (float) MathUtil2.absValue(stackedValue) * 100.0F / (float) categoryTotal
                        / (float) (slicesAxis.getMaxValue() - slicesAxis.getMinValue()) * pieRect.getWidth();
                int zeroWidth = 0;
                if (barWidth == 0.0F) {
                    zeroWidth = 1;
                }
                ErrorBars errorBars = series.getErrorBars();
                PointF labelPos = new PointF(axisPos, top + pieSize / 2.0F);
                double valueDouble = 0.0;
                double labelOffset = 0.0;
                float labelWidth = 0.0F;
                float labelOffsetWidth = 0.0F;
                if (errorBars != null) {
                    switch (errorBars.getValueType()) {
                        case 0:
                            {
                                double customValue = 0.0;
                                try {
                                    customValue = errorBars.getPrimaryValues().size() > i
                                            ? TypeConverter.toDouble(errorBars.getPrimaryValues().get_Item(i))
                                            : 0.0;
                                } catch (Exception ex) {
                                    ErrorLogger.ignoreException(ex);
                                }
                                valueDouble = customValue;
                                try {
                                    customValue = errorBars.getSecondaryValues().size() > i
                                            ? TypeConverter.toDouble(errorBars.getSecondaryValues().get_Item(i))
                                            : 0.0;
                                } catch (Exception ex) {
                                    ErrorLogger.ignoreException(ex);
                                }
                                labelOffset = customValue;
                                break;
                            }
                        case 1:
                            valueDouble = errorBars.getValue();
                            labelOffset = valueDouble;
                            break;
                        case 2:
                            valueDouble = errorBars.getValue() * MathUtil2.absValue(value) / 100.0;
                            labelOffset = valueDouble;
                            break;
                        default:
                            break;
                    }
                    // The error amounts are converted to percentages of categoryTotal before being
                    // scaled to pixels.
                    double percentOffset = labelOffset * 100.0 / categoryTotal;
                    labelWidth = (float) (valueDouble * 100.0 / categoryTotal)
                            / (float) (slicesAxis.getMaxValue() - slicesAxis.getMinValue()) * pieRect.getWidth();
                    labelOffsetWidth = (float) percentOffset / (float) (slicesAxis.getMaxValue() - slicesAxis.getMinValue())
                            * pieRect.getWidth();
                    if (!slicesAxis.isCrossesAtMax()) {
                        if (value <= 0.0) {
                            labelPos.setX(labelPos.getX() - stackedWidth);
                        } else {
                            labelPos.setX(labelPos.getX() + stackedWidth);
                        }
                    } else if (value <= 0.0) {
                        labelPos.setX(labelPos.getX() + stackedWidth);
                    } else {
                        labelPos.setX(labelPos.getX() - stackedWidth);
                    }
                    errorBars.setPosition(labelPos.copy(), labelWidth, labelOffsetWidth);
                }
                float left;
                // Left edge: for a non-negative value without crossing at max the segment ends at
                // the stack end; a negative value starts at the stack end on the left of the axis.
                if (!slicesAxis.isCrossesAtMax()) {
                    if (value >= 0.0) {
                        left = axisPos + stackedWidth - barWidth;
                    } else {
                        left = axisPos - stackedWidth;
                    }
                } else if (value >= 0.0) {
                    left = axisPos - stackedWidth;
                } else {
                    left = axisPos + stackedWidth - barWidth;
                }
                RectangleF labelRect = new RectangleF(left, top, barWidth, pieSize);
                // Vertical trimming comes first here, as in the other date layouts; a bar wholly
                // left or right of the plot is dropped afterwards.
                if (labelRect.getY() < pieRect.getY()) {
                    labelRect.setHeight(labelRect.getHeight() - (pieRect.getY() - labelRect.getY()));
                    labelRect.setY(pieRect.getY());
                }
                if (labelRect.getBottom() > pieRect.getBottom() + 1) {
                    labelRect.setHeight(labelRect.getHeight() - (labelRect.getBottom() - pieRect.getBottom()));
                }
                if (labelRect.getRight() >= pieRect.getX() && labelRect.getLeft() <= pieRect.getRight()) {
                    if (labelRect.getX() < pieRect.getX()) {
                        labelRect.setWidth(labelRect.getWidth() - (pieRect.getX() - labelRect.getX()));
                        labelRect.setX(pieRect.getX());
                    } else if (labelRect.getRight() > pieRect.getRight()) {
                        labelRect.setWidth(labelRect.getWidth() - (labelRect.getRight() - pieRect.getRight()));
                    }
                    if (labelRect.getHeight() + 1.0F >= (pieSize - 1.0F) / 3.0F) {
                        if (zeroWidth == 0) {
                            applyLabelPosition(chartContext, label, labelRect.copy(), axisPos, slicesAxis);
                        }
                        Object[] paInfo = new Object[4];
                        boolean rightCoord;
                        if (labelRect.getX() + labelRect.getWidth() / 2.0F < axisPos) {
                            rightCoord = false;
                        } else if (value != 0.0) {
                            rightCoord = true;
                        } else if (slicesAxis.isCrossesAtMax()) {
                            rightCoord = false;
                        } else {
                            rightCoord = true;
                        }
                        paInfo[0] = BitMath.boxInt(seriesIndex);
                        paInfo[1] = BitMath.boxInt(i);
                        paInfo[2] = labelRect.copy();
                        paInfo[3] = rightCoord;
                        if (zeroWidth == 0) {
                            pointsToLayout.addItem(paInfo);
                        }
                        if (series.hasSeriesLines()) {
                            currentLine.addItem(labelRect.copy());
                            currentLine.addItem(rightCoord);
                        }
                    }
                }
            }
            // previousLine carries the last drawn bar forward across categories that produced
            // nothing.
            ArrayList[] lineHolder = {previousLine};
            addSeriesLine(chartContext, series, lineHolder, currentLine);
            previousLine = lineHolder[0];
        }
        return pointsToLayout;
    }

    /**
     * Draws clustered 3D bars and lays out their labels.
     */
    static void layout3DClusteredLabels(ChartContext chartContext, ChartGroup group, float axisPos, double crossValue,
            int categoryCount) {
        // seriesTotal is used only for the bar size, so every series gets its own slot within a
        // category.
        SeriesCollection2 scoll = group.getSeriesCollectionImpl();
        int seriesTotal = scoll.size();
        AxisInfo valueAxis = group.getBackWallImpl();
        AxisInfo categoryAxis = group.getWallImpl();
        // A category axis with tick index 2 is handled by layout3DClusteredDateLabels, which
        // positions categories by date distance.
        if (categoryAxis.getTickIndex() == 2) {
            layout3DClusteredDateLabels(chartContext, group, axisPos, crossValue);
            return;
        }
        ArrayList labelPositions = new ArrayList();
        // categoryHeight splits the plot area's height evenly among the categories.
        float categoryHeight = group.getPlotArea().getHeight() / categoryCount;
        // The plot area supplies the bar size for this many categories and series; it is the
        // height of one bar slot.
        float barSize = group.getPlotArea().getBarSize(true, categoryCount, seriesTotal);
        float depth = group.getPlotArea().getDepth();
        // gapSize is the gap width percentage of one bar: a 20-pixel bar with gap width 150 leaves
        // 30 pixels, half of it before the first slot.
        float gapSize = barSize * group.getGapWidth() / 100.0F;
        for (int category = 0; category < categoryCount; category++) {
            ArrayList seriesList = scoll.getSeriesList();
            // When the category axis crosses at max, the series list obtained for this category is
            // reversed before slots are assigned, so the last series takes slot 0.
            if (categoryAxis.isCrossesAtMax()) {
                seriesList.reverse();
            }
            for (int s = 0; s < seriesList.size(); s++) {
                ChartSeries series = (ChartSeries) seriesList.get_Item(s);
                int seriesIndex = series.getIndexInChart();
                // Bars rise from the plot bottom: with categoryHeight 100, gapSize 30 and barSize
                // 20, category 1 and slot 2 give barTop = bottom - (100 + 15 + 40) = bottom - 155.
                float barTop = group.getPlotArea().getBottom() - (categoryHeight * category + gapSize / 2.0F + s * barSize);
                PointCollection points = series.getDataLabels();
                int pointIndex = category;
                // With crossing at max the point index is mirrored, so with 4 categories category
                // 0 draws point 3.
                if (categoryAxis.isCrossesAtMax()) {
                    pointIndex = categoryCount - 1 - pointIndex;
                }
                DataPoint point = points.getPoint(pointIndex);
                if (point != null && !point.isHidden()) {
                    // length is the signed pixel distance from crossValue to the scaled value: a
                    // value 30 above crossValue on a range of 120 and a plot 480 wide gives 120
                    // pixels.
                    float length = (float) (valueAxis.scaleValue(point.getValue()) - crossValue)
                            / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * group.getPlotArea().getWidth();
                    // A value axis crossing at max flips the bar direction by negating the length.
                    if (valueAxis.isCrossesAtMax()) {
                        length = -length;
                    }
                    // Clustered bars pass NaN as stackEnd; drawBar3D reads stackEnd only for
                    // stacked or 100% stacked series.
                    drawBar3D(chartContext, point, group, barTop, barSize, depth, axisPos, length, Double.NaN);
                    // Each bar is drawn before its label anchor is computed, and the anchor is
                    // kept for later placement.
                    PointF anchor = getLabelAnchor(group, barTop, barSize, depth, axisPos, length).copy();
                    // Label records here have three elements: series index, point index and anchor
                    // point.
                    Object[] info = new Object[3];
                    info[0] = BitMath.boxInt(seriesIndex);
                    info[1] = BitMath.boxInt(pointIndex);
                    info[2] = anchor.copy();
                    labelPositions.addItem(info);
                }
            }
        }
        // Labels are placed only after every bar has been drawn.
        place3DLabels(chartContext, group, labelPositions);
    }

    private static void layout3DClusteredDateLabels(ChartContext chartContext, ChartGroup group, float axisPos,
            double crossValue) {
        SeriesCollection2 scoll = group.getSeriesCollectionImpl();
        PlotArea3D plotArea = group.getPlotArea();
        int seriesTotal = scoll.size();
        AxisInfo valueAxis = group.getBackWallImpl();
        AxisInfo categoryAxis = group.getWallImpl();
        ArrayList labelPositions = new ArrayList();
        // The category axis bounds are truncated to int and treated as date values in baseUnit.
        int maxDate = (int) categoryAxis.getMaxValue();
        int minDate = (int) categoryAxis.getMinValue();
        int baseUnit = categoryAxis.getBaseUnit();
        // unitCount is the date span in base units plus one, and categoryHeight is the height of
        // one unit.
        int unitCount = DateAxisHelper.getUnitDifference(baseUnit, maxDate, minDate, group.getDateSettings()) + 1;
        float categoryHeight = plotArea.getHeight() / unitCount;
        // The bar size is requested for the unit count rather than the category count.
        float barSize = group.getPlotArea().getBarSize(true, unitCount, seriesTotal);
        float depth = group.getPlotArea().getDepth();
        float gapSize = barSize * group.getGapWidth() / 100.0F;
        ArrayList categories = CategoryHelper.getDateCategories(group.getSeriesCollectionImpl().getPrimaryCategories(),
                group.getDateSettings());
        int categoryTotal = categories.size();
        for (int category = 0; category < categoryTotal; category++) {
            // offset is the category's date distance from the axis minimum times the unit height,
            // plus half the gap; a category four units in with categoryHeight 50 and gapSize 30
            // gives 215.
            float offset = categoryHeight * DateAxisHelper.getUnitDifference(baseUnit,
                    DateAxisHelper.toUnitValue(baseUnit, ValueParser.parse(categories.get_Item(category).toString()),
                    group.getDateSettings()), (int) categoryAxis.getMinValue(), group.getDateSettings()) + gapSize / 2.0F;
            // barTop starts one bar below the group position because each series subtracts barSize
            // before use, so the first series sits at bottom - offset and the next one a bar
            // higher.
            float barTop = group.getPlotArea().getBottom() - offset + barSize;
            // Unlike the index-based variant, the series list is not reversed when crossing at
            // max; only the point index is mirrored.
            IList seriesList = scoll.getSeriesList();
            for (int s = 0; s < seriesList.size(); s++) {
                ChartSeries series = (ChartSeries) seriesList.get_Item(s);
                int seriesIndex = series.getIndexInChart();
                barTop -= barSize;
                PointCollection points = series.getDataLabels();
                int pointIndex = category;
                // The mirror uses the date category count, so the last category's point is drawn
                // at the first date position.
                if (categoryAxis.isCrossesAtMax()) {
                    pointIndex = categoryTotal - 1 - pointIndex;
                }
                DataPoint point = points.getPoint(pointIndex);
                if (point != null && !point.isHidden()) {
                    float length = (float) (valueAxis.scaleValue(point.getValue()) - crossValue)
                            / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * group.getPlotArea().getWidth();
                    if (valueAxis.isCrossesAtMax()) {
                        length = -length;
                    }
                    // Clustered date bars are drawn straight away with NaN as stackEnd, exactly as
                    // in the index-based variant.
                    drawBar3D(chartContext, point, group, barTop, barSize, depth, axisPos, length, Double.NaN);
                    PointF anchor = getLabelAnchor(group, barTop, barSize, depth, axisPos, length).copy();
                    Object[] info = new Object[3];
                    info[0] = BitMath.boxInt(seriesIndex);
                    info[1] = BitMath.boxInt(pointIndex);
                    info[2] = anchor.copy();
                    labelPositions.addItem(info);
                }
            }
        }
        place3DLabels(chartContext, group, labelPositions);
    }

    /**
     * Draws stacked 3D bars and lays out their labels.
     */
    static void layout3DStackedLabels(ChartContext chartContext, ChartGroup group, double crossValue, int categoryCount) {
        SeriesCollection2 scoll = group.getSeriesCollectionImpl();
        AxisInfo valueAxis = group.getBackWallImpl();
        AxisInfo categoryAxis = group.getWallImpl();
        float initialPos = 0.0F;
        float axisPos;
        // axisPos is where the value zero falls: with min -50, max 150 and width 400, |-50 / 200|
        // * 400 = 100 gives left + 100 normally, and with crossing at max |150 / 200| * 400 = 300
        // gives left + 300.
        if (group.getBackWallImpl().isCrossesAtMax()) {
            axisPos = group.getPlotArea().getLeft() + (float) MathUtil2.absValue(valueAxis.getMaxValue()
                    / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())) * group.getPlotArea().getWidth();
        } else {
            axisPos = group.getPlotArea().getLeft() + (float) MathUtil2.absValue(valueAxis.getMinValue()
                    / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())) * group.getPlotArea().getWidth();
        }
        // Date category axes go to layout3DStackedDateLabels with this axisPos.
        if (categoryAxis.getTickIndex() == 2) {
            layout3DStackedDateLabels(chartContext, group, axisPos, crossValue);
            return;
        }
        ArrayList labelPositions = new ArrayList();
        float categoryHeight = group.getPlotArea().getHeight() / categoryCount;
        // Stacked bars share one slot per category, so the bar size is requested for a single
        // series.
        float barSize = group.getPlotArea().getBarSize(true, categoryCount, 1);
        float depth = group.getPlotArea().getDepth();
        float gapSize = barSize * group.getGapWidth() / 100.0F;
        for (int category = 0; category < categoryCount; category++) {
            ArrayList pendingBars = new ArrayList();
            IList seriesList = scoll.getSeriesList();
            for (int s = 0; s < seriesList.size(); s++) {
                ChartSeries series = (ChartSeries) seriesList.get_Item(s);
                int seriesIndex = series.getIndexInChart();
                // All series of a category share the same barTop; they differ only along the value
                // axis.
                float barTop = group.getPlotArea().getBottom() - (categoryHeight * category + gapSize / 2.0F);
                PointCollection points = series.getDataLabels();
                int pointIndex = category;
                if (categoryAxis.isCrossesAtMax()) {
                    pointIndex = categoryCount - 1 - pointIndex;
                }
                DataPoint point = points.getPoint(pointIndex);
                // The series' place in the list is its stacking position for getStackedBounds.
                int seriesPosition = s;
                if (point != null && !point.isHidden()) {
                    double value = point.getValue();
                    double stackStart = 0.0;
                    // getStackedBounds writes back through the one-element arrays: the value as
                    // adjusted to the axis bounds and the stack end; a false result skips the
                    // point, drawing no bar and placing no label.
                    double[] valueHolder = {value};
                    double[] stackHolder = {stackStart};
                    boolean visible = LayoutUtil.getStackedBounds(valueHolder, stackHolder, seriesList, seriesPosition,
                            pointIndex, valueAxis.getMaxValue(), valueAxis.getMinValue());
                    double clippedValue = valueHolder[0];
                    double stackEnd = stackHolder[0];
                    if (visible) {
                        // length is the segment's pixels and stackLength the pixels to the stack
                        // end: a value of 15 ending a stack at 45, with range 200 and width 400,
                        // gives 30 and 90, so barStart = axisPos + 60.
                        float length = (float) clippedValue / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())
                                * group.getPlotArea().getWidth();
                        float stackLength = (float) stackEnd / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())
                                * group.getPlotArea().getWidth();
                        float barStart;
                        // With the value axis crossing at max the segment runs leftward: barStart
                        // becomes axisPos - 60 and length -30 in the example.
                        if (valueAxis.isCrossesAtMax()) {
                            barStart = axisPos - (stackLength - length);
                            length = -length;
                        } else {
                            barStart = axisPos + (stackLength - length);
                        }
                        // Queued bar record: the point, its top, start, length and stack end,
                        // boxed for the shared list.
                        Object[] bar = new Object[5];
                        bar[0] = point;
                        bar[1] = FloatBox.box(barTop);
                        bar[2] = FloatBox.box(barStart);
                        bar[3] = FloatBox.box(length);
                        bar[4] = DoubleBox.box(stackEnd);
                        // insertSorted keeps the queue ordered by the far-end X of each bar, and
                        // drawing waits until all series of the category are queued.
                        insertSorted(clippedValue, bar, pendingBars, valueAxis);
                        // The anchor lies at the middle of the segment, not at its end as for
                        // clustered bars.
                        PointF anchor = getStackedLabelAnchor(group, barTop, barSize, depth, barStart, length).copy();
                        Object[] info = new Object[3];
                        info[0] = BitMath.boxInt(seriesIndex);
                        info[1] = BitMath.boxInt(pointIndex);
                        info[2] = anchor.copy();
                        labelPositions.addItem(info);
                    }
                }
            }
            // Bars are drawn back to front so that nearer ones overlap farther ones
            for (int k = 0; k < pendingBars.size(); k++) {
                Object[] bar = (Object[]) pendingBars.get_Item(k);
                drawBar3D(chartContext, (DataPoint) bar[0], group, (Float) bar[1], barSize, depth, (Float) bar[2],
                        (Float) bar[3], (Double) bar[4]);
            }
            // The queue is emptied after drawing, so each category's bars are ordered and drawn
            // independently.
            pendingBars.clear();
        }
        // All labels are placed after every category's bars are drawn.
        place3DLabels(chartContext, group, labelPositions);
    }

    private static void layout3DStackedDateLabels(ChartContext chartContext, ChartGroup group, float axisPos,
            double crossValue) {
        SeriesCollection2 scoll = group.getSeriesCollectionImpl();
        AxisInfo valueAxis = group.getBackWallImpl();
        AxisInfo categoryAxis = group.getWallImpl();
        ArrayList labelPositions = new ArrayList();
        int maxDate = (int) categoryAxis.getMaxValue();
        int minDate = (int) categoryAxis.getMinValue();
        int baseUnit = categoryAxis.getBaseUnit();
        // The unit count is the date span plus one, and each unit gets an equal share of the plot
        // height.
        int unitCount = DateAxisHelper.getUnitDifference(baseUnit, maxDate, minDate, group.getDateSettings()) + 1;
        float categoryHeight = group.getPlotArea().getHeight() / unitCount;
        float barSize = group.getPlotArea().getBarSize(true, unitCount, 1);
        float depth = group.getPlotArea().getDepth();
        float gapSize = barSize * group.getGapWidth() / 100.0F;
        ArrayList categories = CategoryHelper.getDateCategories(group.getSeriesCollectionImpl().getPrimaryCategories(),
                group.getDateSettings());
        int categoryTotal = categories.size();
        // The loop covers the parsed date categories; each category gets its own bar queue.
        for (int category = 0; category < categoryTotal; category++) {
            ArrayList pendingBars = new ArrayList();
            float offset = categoryHeight * DateAxisHelper.getUnitDifference(baseUnit,
                    DateAxisHelper.toUnitValue(baseUnit, ValueParser.parse(categories.get_Item(category).toString()),
                    group.getDateSettings()), (int) categoryAxis.getMinValue(), group.getDateSettings()) + gapSize / 2.0F;
            // All series of a date category share barTop = bottom - offset, where offset counts
            // units from the axis minimum plus half the gap.
            float barTop = group.getPlotArea().getBottom() - offset;
            IList seriesList = scoll.getSeriesList();
            for (int s = 0; s < seriesList.size(); s++) {
                ChartSeries series = (ChartSeries) seriesList.get_Item(s);
                int seriesIndex = series.getIndexInChart();
                PointCollection points = series.getDataLabels();
                int pointIndex = category;
                if (categoryAxis.isCrossesAtMax()) {
                    pointIndex = categoryTotal - 1 - pointIndex;
                }
                DataPoint point = points.getPoint(pointIndex);
                int seriesPosition = s;
                if (point != null && !point.isHidden()) {
                    double value = point.getValue();
                    double stackStart = 0.0;
                    double[] valueHolder = {value};
                    double[] stackHolder = {stackStart};
                    // The same write-back through holder arrays as in layout3DStackedLabels; the
                    // list index s is the stacking position.
                    boolean visible = LayoutUtil.getStackedBounds(valueHolder, stackHolder, seriesList, seriesPosition,
                            pointIndex, valueAxis.getMaxValue(), valueAxis.getMinValue());
                    double clippedValue = valueHolder[0];
                    double stackEnd = stackHolder[0];
                    if (visible) {
                        float length = (float) clippedValue / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())
                                * group.getPlotArea().getWidth();
                        float stackLength = (float) stackEnd / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())
                                * group.getPlotArea().getWidth();
                        float barStart;
                        if (valueAxis.isCrossesAtMax()) {
                            barStart = axisPos - (stackLength - length);
                            length = -length;
                        } else {
                            barStart = axisPos + (stackLength - length);
                        }
                        Object[] bar = new Object[5];
                        bar[0] = point;
                        bar[1] = FloatBox.box(barTop);
                        bar[2] = FloatBox.box(barStart);
                        bar[3] = FloatBox.box(length);
                        bar[4] = DoubleBox.box(stackEnd);
                        insertSorted(clippedValue, bar, pendingBars, valueAxis);
                        PointF anchor = getStackedLabelAnchor(group, barTop, barSize, depth, barStart, length).copy();
                        Object[] info = new Object[3];
                        info[0] = BitMath.boxInt(seriesIndex);
                        info[1] = BitMath.boxInt(pointIndex);
                        info[2] = anchor.copy();
                        labelPositions.addItem(info);
                    }
                }
            }
            // Queued bars are drawn in ascending far-end order once the category is complete.
            for (int k = 0; k < pendingBars.size(); k++) {
                Object[] bar = (Object[]) pendingBars.get_Item(k);
                drawBar3D(chartContext, (DataPoint) bar[0], group, (Float) bar[1], barSize, depth, (Float) bar[2],
                        (Float) bar[3], (Double) bar[4]);
            }
            pendingBars.clear();
        }
        place3DLabels(chartContext, group, labelPositions);
    }

    /**
     * Draws 100% stacked 3D bars and lays out their labels.
     */
    static void layout3DPercentStackedLabels(ChartContext chartContext, ChartGroup group, double crossValue,
            int categoryCount) {
        SeriesCollection2 scoll = group.getSeriesCollectionImpl();
        AxisInfo valueAxis = group.getBackWallImpl();
        AxisInfo categoryAxis = group.getWallImpl();
        float initialPos = 0.0F;
        float axisPos;
        // axisPos uses the same formula as in layout3DStackedLabels, from the back wall's crossing
        // flag and the value axis bounds.
        if (group.getBackWallImpl().isCrossesAtMax()) {
            axisPos = group.getPlotArea().getLeft() + (float) MathUtil2.absValue(valueAxis.getMaxValue()
                    / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())) * group.getPlotArea().getWidth();
        } else {
            axisPos = group.getPlotArea().getLeft() + (float) MathUtil2.absValue(valueAxis.getMinValue()
                    / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())) * group.getPlotArea().getWidth();
        }
        if (categoryAxis.getTickIndex() == 2) {
            layout3DPercentStackedDateLabels(chartContext, group, axisPos, crossValue);
            return;
        }
        ArrayList labelPositions = new ArrayList();
        float categoryHeight = group.getPlotArea().getHeight() / categoryCount;
        float barSize = group.getPlotArea().getBarSize(true, categoryCount, 1);
        float depth = group.getPlotArea().getDepth();
        float gapSize = barSize * group.getGapWidth() / 100.0F;
        for (int category = 0; category < categoryCount; category++) {
            ArrayList pendingBars = new ArrayList();
            IList seriesList = scoll.getSeriesList();
            for (int s = 0; s < seriesList.size(); s++) {
                ChartSeries series = (ChartSeries) seriesList.get_Item(s);
                int seriesIndex = series.getIndexInChart();
                float barTop = group.getPlotArea().getBottom() - (categoryHeight * category + gapSize / 2.0F);
                PointCollection points = series.getDataLabels();
                int pointIndex = category;
                if (categoryAxis.isCrossesAtMax()) {
                    pointIndex = categoryCount - 1 - pointIndex;
                }
                DataPoint point = points.getPoint(pointIndex);
                int seriesPosition = s;
                if (point != null && !point.isHidden()) {
                    // The category total comes from LayoutUtil at this point index; a total of 0.0
                    // skips the point, so no division by zero happens below.
                    double categoryTotal = LayoutUtil.getCategoryTotal(seriesList, pointIndex);
                    if (categoryTotal != 0.0) {
                        double value = point.getValue();
                        // stackStart starts at the value here, where the plain stacked layout
                        // starts it at 0.0; the result is read back from stackHolder after
                        // getPercentStackedBounds.
                        double stackStart = value;
                        double[] valueHolder = {value};
                        double[] stackHolder = {stackStart};
                        // The value axis and category total are passed so the bounds can be worked
                        // out in percentage terms.
                        boolean visible = LayoutUtil.getPercentStackedBounds(valueHolder, stackHolder, seriesList,
                                seriesPosition, pointIndex, valueAxis, categoryTotal);
                        double clippedValue = valueHolder[0];
                        double stackEnd = stackHolder[0];
                        if (visible) {
                            // Lengths are percentages of the category total scaled by the axis
                            // range: 15 out of 60 on a 0 to 100 axis 400 wide is 25% and 100
                            // pixels.
                            float length = (float) clippedValue * 100.0F / (float) categoryTotal
                                    / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())
                                    * group.getPlotArea().getWidth();
                            float stackLength = (float) stackEnd * 100.0F / (float) categoryTotal
                                    / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())
                                    * group.getPlotArea().getWidth();
                            float barStart;
                            if (valueAxis.isCrossesAtMax()) {
                                barStart = axisPos - (stackLength - length);
                                length = -length;
                            } else {
                                barStart = axisPos + (stackLength - length);
                            }
                            Object[] bar = new Object[5];
                            bar[0] = point;
                            bar[1] = FloatBox.box(barTop);
                            bar[2] = FloatBox.box(barStart);
                            bar[3] = FloatBox.box(length);
                            bar[4] = DoubleBox.box(stackEnd);
                            insertSorted(clippedValue, bar, pendingBars, valueAxis);
                            PointF anchor = getStackedLabelAnchor(group, barTop, barSize, depth, barStart, length).copy();
                            Object[] info = new Object[3];
                            info[0] = BitMath.boxInt(seriesIndex);
                            info[1] = BitMath.boxInt(pointIndex);
                            info[2] = anchor.copy();
                            labelPositions.addItem(info);
                        }
                    }
                }
            }
            // Bars of a category are drawn in the order insertSorted gave them.
            for (int k = 0; k < pendingBars.size(); k++) {
                Object[] bar = (Object[]) pendingBars.get_Item(k);
                drawBar3D(chartContext, (DataPoint) bar[0], group, (Float) bar[1], barSize, depth, (Float) bar[2],
                        (Float) bar[3], (Double) bar[4]);
            }
            pendingBars.clear();
        }
        place3DLabels(chartContext, group, labelPositions);
    }

    private static void layout3DPercentStackedDateLabels(ChartContext chartContext, ChartGroup group, float axisPos,
            double crossValue) {
        SeriesCollection2 scoll = group.getSeriesCollectionImpl();
        AxisInfo valueAxis = group.getBackWallImpl();
        AxisInfo categoryAxis = group.getWallImpl();
        ArrayList labelPositions = new ArrayList();
        int maxDate = (int) categoryAxis.getMaxValue();
        int minDate = (int) categoryAxis.getMinValue();
        int baseUnit = categoryAxis.getBaseUnit();
        int unitCount = DateAxisHelper.getUnitDifference(baseUnit, maxDate, minDate, group.getDateSettings()) + 1;
        float categoryHeight = group.getPlotArea().getHeight() / unitCount;
        float barSize = group.getPlotArea().getBarSize(true, unitCount, 1);
        float depth = group.getPlotArea().getDepth();
        float gapSize = barSize * group.getGapWidth() / 100.0F;
        ArrayList categories = CategoryHelper.getDateCategories(group.getSeriesCollectionImpl().getPrimaryCategories(),
                group.getDateSettings());
        int categoryTotal = categories.size();
        for (int category = 0; category < categoryTotal; category++) {
            ArrayList pendingBars = new ArrayList();
            float offset = categoryHeight * DateAxisHelper.getUnitDifference(baseUnit,
                    DateAxisHelper.toUnitValue(baseUnit, ValueParser.parse(categories.get_Item(category).toString()),
                    group.getDateSettings()), (int) categoryAxis.getMinValue(), group.getDateSettings()) + gapSize / 2.0F;
            float barTop = group.getPlotArea().getBottom() - offset;
            IList seriesList = scoll.getSeriesList();
            for (int s = 0; s < seriesList.size(); s++) {
                ChartSeries series = (ChartSeries) seriesList.get_Item(s);
                int seriesIndex = series.getIndexInChart();
                PointCollection points = series.getDataLabels();
                int pointIndex = category;
                if (categoryAxis.isCrossesAtMax()) {
                    pointIndex = categoryTotal - 1 - pointIndex;
                }
                DataPoint point = points.getPoint(pointIndex);
                int seriesPosition = s;
                if (point != null && !point.isHidden()) {
                    // pointTotal plays the role of categoryTotal in layout3DPercentStackedLabels;
                    // a zero total skips the point.
                    double pointTotal = LayoutUtil.getCategoryTotal(seriesList, pointIndex);
                    if (pointTotal != 0.0) {
                        double value = point.getValue();
                        double stackStart = value;
                        double[] valueHolder = {value};
                        double[] stackHolder = {stackStart};
                        boolean visible = LayoutUtil.getPercentStackedBounds(valueHolder, stackHolder, seriesList,
                                seriesPosition, pointIndex, valueAxis, pointTotal);
                        double clippedValue = valueHolder[0];
                        double stackEnd = stackHolder[0];
                        if (visible) {
                            // The segment length and stack length use pointTotal as the 100%
                            // reference, then the value axis range.
                            float length = (float) clippedValue * 100.0F / (float) pointTotal
                                    / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())
                                    * group.getPlotArea().getWidth();
                            float stackLength = (float) stackEnd * 100.0F / (float) pointTotal
                                    / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())
                                    * group.getPlotArea().getWidth();
                            float barStart;
                            if (valueAxis.isCrossesAtMax()) {
                                barStart = axisPos - (stackLength - length);
                                length = -length;
                            } else {
                                barStart = axisPos + (stackLength - length);
                            }
                            Object[] bar = new Object[5];
                            bar[0] = point;
                            bar[1] = FloatBox.box(barTop);
                            bar[2] = FloatBox.box(barStart);
                            bar[3] = FloatBox.box(length);
                            bar[4] = DoubleBox.box(stackEnd);
                            insertSorted(clippedValue, bar, pendingBars, valueAxis);
                            PointF anchor = getStackedLabelAnchor(group, barTop, barSize, depth, barStart, length).copy();
                            Object[] info = new Object[3];
                            info[0] = BitMath.boxInt(seriesIndex);
                            info[1] = BitMath.boxInt(pointIndex);
                            info[2] = anchor.copy();
                            labelPositions.addItem(info);
                        }
                    }
                }
            }
            for (int k = 0; k < pendingBars.size(); k++) {
                Object[] bar = (Object[]) pendingBars.get_Item(k);
                drawBar3D(chartContext, (DataPoint) bar[0], group, (Float) bar[1], barSize, depth, (Float) bar[2],
                        (Float) bar[3], (Double) bar[4]);
            }
            pendingBars.clear();
        }
        place3DLabels(chartContext, group, labelPositions);
    }

    /**
     * Inserts a bar into the drawing list, ordered by the position of its far end.
     */
    private static void insertSorted(double value, Object[] bar, ArrayList pendingBars, AxisInfo valueAxis) {
        valueAxis.getOrientation();
        // barEnd is the bar's far X, start plus signed length, so a leftward bar's end is left of
        // its start.
        float barEnd = (Float) bar[2] + (Float) bar[3];
        // An empty queue takes the bar as it is at the bottom of this method.
        if (pendingBars.size() != 0) {
            for (int i = 0; i < pendingBars.size(); i++) {
                Object[] other = (Object[]) pendingBars.get_Item(i);
                float otherEnd = (Float) other[2] + (Float) other[3];
                // The first bar ending further right gets the new bar in front of it, keeping the
                // list ascending: ends 100 and 200 with a new end of 150 give 100, 150, 200.
                if (barEnd < otherEnd) {
                    pendingBars.insertItem(i, bar);
                    return;
                }
                // On equal ends the value's sign decides: with crossing at max a positive value
                // goes before the tied bar and others after it; otherwise a negative value goes
                // before and others after. Only the first tied entry is compared.
                if (barEnd == otherEnd) {
                    if (valueAxis.isCrossesAtMax()) {
                        if (value > 0.0) {
                            pendingBars.insertItem(i, bar);
                            return;
                        }
                        pendingBars.insertItem(i + 1, bar);
                        return;
                    }
                    // Without crossing at max, a negative value is placed in front of a bar with
                    // the same end; zero and positive values go after it.
                    if (value < 0.0) {
                        pendingBars.insertItem(i, bar);
                        return;
                    }
                    pendingBars.insertItem(i + 1, bar);
                    return;
                }
                // Reaching the last entry without meeting a larger end appends the bar, so a new
                // end of 300 after 100 and 200 goes last.
                if (i == pendingBars.size() - 1) {
                    pendingBars.addItem(bar);
                    return;
                }
            }
            return;
        }
        // The first bar of a category simply starts the queue.
        pendingBars.addItem(bar);
    }

    private static PointF getLabelAnchor(ChartGroup group, float barTop, float barSize, float depth, float barStart,
            float length) {
        PointF corner = new PointF();
        // The anchor is based on the bar's far end, barStart + length, which lies left of barStart
        // for a negative length.
        float barEnd = barStart + length;
        float centerX = group.getPlotArea().getCenterX();
        // A far end at or left of centerX is projected with offset 2 * (centerX - barEnd) and
        // corner index 0 for a leftward bar or 3 otherwise; e.g. centerX 200 and barEnd 150 give
        // offset 100.
        if (barEnd <= centerX) {
            float offset = 2.0F * (centerX - barEnd);
            int cornerIndex;
            if (barStart > barEnd) {
                cornerIndex = 0;
            } else {
                cornerIndex = 3;
            }
            // Only the X of the projected corner is kept; the Y is replaced further down.
            LabelLayout2.projectPoint(group, barTop, offset, depth, cornerIndex).copyTo(corner);
        } else {
            // Right of centre the offset is 2 * (barEnd - centerX) and the corner index 1 for a
            // leftward bar or 2 otherwise; centerX 200 and barEnd 250 give offset 100 and index 2.
            int cornerIndex;
            if (barStart > barEnd) {
                cornerIndex = 1;
            } else {
                cornerIndex = 2;
            }
            LabelLayout2.projectPoint(group, barTop, 2.0F * (barEnd - centerX), depth, cornerIndex).copyTo(corner);
        }
        // The reference point, projected at offset 1 with corner index 0, supplies the vertical
        // base for every bar with this barTop.
        PointF reference = LabelLayout2.projectPoint(group, barTop, 1.0F, depth, 0).copy();
        // The depth is foreshortened by the cosine of the rotation angle in radians, and the
        // anchor sits half of barSize plus that depth above the reference; rotation 0 with barSize
        // 20 and depth 30 gives 25 pixels.
        float depthOffset = depth * (float) MathUtil2.cos(group.getRotationAngle() * 3.141592653589793 / 180.0);
        return new PointF(corner.getX(), reference.getY() - (barSize + depthOffset) / 2.0F);
    }

    private static PointF getStackedLabelAnchor(ChartGroup group, float barTop, float barSize, float depth,
            float barStart, float length) {
        // The anchor is taken at the segment's middle: a segment starting at 260 with length -40
        // has its middle at 240.
        float barMiddle = barStart + length / 2.0F;
        float centerX = group.getPlotArea().getCenterX();
        if (barMiddle <= centerX) {
            // Left of centre the middle is projected with corner index 0, at half a bar above
            // barTop and offset twice its distance from centerX.
            return LabelLayout2.projectPoint(group, barTop - barSize / 2.0F, 2.0F * (centerX - barMiddle), depth, 0);
        }
        // Right of centre corner index 1 is used with the same doubled offset.
        return LabelLayout2.projectPoint(group, barTop - barSize / 2.0F, 2.0F * (barMiddle - centerX), depth, 1);
    }

    private static void place3DLabels(ChartContext chartContext, ChartGroup group, ArrayList labelPositions) {
        SeriesCollection2 scoll = group.getSeriesCollectionImpl();
        // Each record is a three-element entry from the 3D layouts: series index, point index and
        // anchor.
        for (int i = 0; i < labelPositions.size(); i++) {
            Object[] info = (Object[]) labelPositions.get_Item(i);
            int seriesIndex = (Integer) info[0];
            int pointIndex = (Integer) info[1];
            PointF anchor = ((PointF) info[2]).copy();
            scoll.getPointAt(seriesIndex).getSeriesFormat();
            // Labels are measured against the wall axis and the plot width truncated to int,
            // whatever axis group the series uses.
            SizeF labelSize = DataLabelRenderer.measureLabel(chartContext, group.getWallImpl(), scoll, seriesIndex,
                    pointIndex, (int) group.getPlotArea().getWidth()).getSize();
            // The rectangle is centred on the anchor: an anchor at (120, 80) with a 40 by 16 label
            // gives a rectangle at (100, 72).
            RectangleF labelRect = new RectangleF(anchor.getX() - labelSize.getWidth() / 2.0F,
                    anchor.getY() - labelSize.getHeight() / 2.0F, labelSize.getWidth(), labelSize.getHeight());
            // layoutLabelAt receives the centred rectangle, so the label's final position is the
            // anchor minus half its size.
            DataLabelRenderer.layoutLabelAt(chartContext, group.getWallImpl(), scoll, seriesIndex, pointIndex,
                    labelRect.copy());
        }
    }

    /**
     * Draws a 3D bar in the shape of its series.
     */
    private static void drawBar3D(ChartContext chartContext, DataPoint point, ChartGroup group, float barTop,
            float barSize, float depth, float barStart, float length, double stackEnd) {
        // The point's owning series supplies the shape setting and the stacked flags that choose
        // how the bar is drawn.
        ChartSeries series = point.getCollection().getSeries();
        double defaultTipScale = 1.0;
        double baseScale = 1.0;
        // The shape value selects the drawer and scales: 0 and 3 are full boxes and cylinders, 1
        // and 4 taper toward zero, 2 and 5 taper by stack totals or the point's own shape scale;
        // any other value draws nothing.
        switch (series.getShape()) {
            // Shape 0 draws a box with both end faces at full size.
            case 0:
                drawBox(chartContext, point, group, barTop, barSize, depth, barStart, length, (float) defaultTipScale,
                        (float) baseScale);
                break;
            // Shape 1 uses a tip scale of 0 for unstacked series, so the far face of the box has
            // zero height and depth; stacked series taper from stack totals instead.
            case 1:
                {
                    double tipScale;
                    // baseScale stays 1.0 unless the stacked branch below changes it.
                    if (!series.isFullStacked() && !series.isStacked()) {
                        tipScale = 0.0;
                    } else {
                        double positiveTotal = 0.0;
                        double negativeTotal = 0.0;
                        double[] positiveHolder = {positiveTotal};
                        double[] negativeHolder = {negativeTotal};
                        // The totals come back through one-element arrays, positive and negative
                        // stack totals at this point index.
                        LabelLayout2.getStackedTotals(series.getGroup(), point.getIndex(), positiveHolder, negativeHolder);
                        double positive = positiveHolder[0];
                        double negative = negativeHolder[0];
                        if (point.getValue() > 0.0) {
                            // Scales are the share of the total still ahead of each face: a
                            // positive total of 100, value 30 and stackEnd 70 give tipScale 0.3
                            // and baseScale (100 - 40) / 100 = 0.6, so the segment narrows from
                            // 0.6 to 0.3; a zero total keeps scale 1.0.
                            tipScale = positive == 0.0 ? 1.0 : (positive - stackEnd) / positive;
                            baseScale = positive == 0.0 ? 1.0 : (positive - (stackEnd - point.getValue())) / positive;
                        } else {
                            tipScale = negative == 0.0 ? 1.0 : (negative - stackEnd) / negative;
                            baseScale = negative == 0.0 ? 1.0 : (negative - (stackEnd - point.getValue())) / negative;
                        }
                    }
                    drawBox(chartContext, point, group, barTop, barSize, depth, barStart, length, (float) tipScale,
                            (float) baseScale);
                    break;
                }
            // Shape 2 tapers 100% stacked series by percent totals and plain stacked series by
            // stacked totals; an unstacked series takes its tip scale from
            // LabelLayout2.getShapeScale with a full-size base.
            case 2:
                {
                    double tipScale;
                    double stackBaseScale;
                    // A full-stacked series is tested before a plain stacked one, so a series
                    // flagged as both uses percent totals.
                    if (series.isFullStacked()) {
                        double positiveTotal = 0.0;
                        double negativeTotal = 0.0;
                        double[] positiveHolder = {positiveTotal};
                        double[] negativeHolder = {negativeTotal};
                        LabelLayout2.getPercentTotals(series.getGroup(), point.getIndex(), positiveHolder, negativeHolder);
                        double positive = positiveHolder[0];
                        double negative = negativeHolder[0];
                        if (point.getValue() > 0.0) {
                            tipScale = positive == 0.0 ? 1.0 : (positive - stackEnd) / positive;
                            stackBaseScale = positive == 0.0 ? 1.0 : (positive - (stackEnd - point.getValue())) / positive;
                        } else {
                            tipScale = negative == 0.0 ? 1.0 : (negative - stackEnd) / negative;
                            stackBaseScale = negative == 0.0 ? 1.0 : (negative - (stackEnd - point.getValue())) / negative;
                        }
                    } else if (series.isStacked()) {
                        // The plain stacked branch uses the same scale formulas as shape 1, from
                        // the stacked totals.
                        double positiveTotal = 0.0;
                        double negativeTotal = 0.0;
                        double[] positiveHolder = {positiveTotal};
                        double[] negativeHolder = {negativeTotal};
                        LabelLayout2.getStackedTotals(series.getGroup(), point.getIndex(), positiveHolder, negativeHolder);
                        double positive = positiveHolder[0];
                        double negative = negativeHolder[0];
                        if (point.getValue() > 0.0) {
                            tipScale = positive == 0.0 ? 1.0 : (positive - stackEnd) / positive;
                            stackBaseScale = positive == 0.0 ? 1.0 : (positive - (stackEnd - point.getValue())) / positive;
                        } else {
                            tipScale = negative == 0.0 ? 1.0 : (negative - stackEnd) / negative;
                            stackBaseScale = negative == 0.0 ? 1.0 : (negative - (stackEnd - point.getValue())) / negative;
                        }
                    } else {
                        // An unstacked bar has no stack to share, so only the tip face is scaled.
                        tipScale = (float) LabelLayout2.getShapeScale(point);
                        stackBaseScale = 1.0;
                    }
                    drawBox(chartContext, point, group, barTop, barSize, depth, barStart, length, (float) tipScale,
                            (float) stackBaseScale);
                    break;
                }
            // Shape 3 draws a cylinder with both end faces at full size.
            case 3:
                drawCylinder(chartContext, point, group, barTop, barSize, depth, barStart, length, (float) defaultTipScale,
                        (float) baseScale);
                break;
            // Shape 4 is the cylinder form of shape 1: a tip scale of 0 for unstacked series,
            // stack-total scales otherwise.
            case 4:
                {
                    double tipScale;
                    if (!series.isFullStacked() && !series.isStacked()) {
                        tipScale = 0.0;
                    } else {
                        double positiveTotal = 0.0;
                        double negativeTotal = 0.0;
                        double[] positiveHolder = {positiveTotal};
                        double[] negativeHolder = {negativeTotal};
                        LabelLayout2.getStackedTotals(series.getGroup(), point.getIndex(), positiveHolder, negativeHolder);
                        double positive = positiveHolder[0];
                        double negative = negativeHolder[0];
                        if (point.getValue() > 0.0) {
                            tipScale = positive == 0.0 ? 1.0 : (positive - stackEnd) / positive;
                            baseScale = positive == 0.0 ? 1.0 : (positive - (stackEnd - point.getValue())) / positive;
                        } else {
                            tipScale = negative == 0.0 ? 1.0 : (negative - stackEnd) / negative;
                            baseScale = negative == 0.0 ? 1.0 : (negative - (stackEnd - point.getValue())) / negative;
                        }
                    }
                    drawCylinder(chartContext, point, group, barTop, barSize, depth, barStart, length, (float) tipScale,
                            (float) baseScale);
                    break;
                }
            // Shape 5 is the cylinder form of shape 2, with the same percent, stacked and
            // unstacked branches.
            case 5:
                {
                    double tipScale;
                    double stackBaseScale;
                    if (series.isFullStacked()) {
                        double positiveTotal = 0.0;
                        double negativeTotal = 0.0;
                        double[] positiveHolder = {positiveTotal};
                        double[] negativeHolder = {negativeTotal};
                        LabelLayout2.getPercentTotals(series.getGroup(), point.getIndex(), positiveHolder, negativeHolder);
                        double positive = positiveHolder[0];
                        double negative = negativeHolder[0];
                        if (point.getValue() > 0.0) {
                            tipScale = positive == 0.0 ? 1.0 : (positive - stackEnd) / positive;
                            stackBaseScale = positive == 0.0 ? 1.0 : (positive - (stackEnd - point.getValue())) / positive;
                        } else {
                            tipScale = negative == 0.0 ? 1.0 : (negative - stackEnd) / negative;
                            stackBaseScale = negative == 0.0 ? 1.0 : (negative - (stackEnd - point.getValue())) / negative;
                        }
                    } else if (series.isStacked()) {
                        double positiveTotal = 0.0;
                        double negativeTotal = 0.0;
                        double[] positiveHolder = {positiveTotal};
                        double[] negativeHolder = {negativeTotal};
                        LabelLayout2.getStackedTotals(series.getGroup(), point.getIndex(), positiveHolder, negativeHolder);
                        double positive = positiveHolder[0];
                        double negative = negativeHolder[0];
                        if (point.getValue() > 0.0) {
                            tipScale = positive == 0.0 ? 1.0 : (positive - stackEnd) / positive;
                            stackBaseScale = positive == 0.0 ? 1.0 : (positive - (stackEnd - point.getValue())) / positive;
                        } else {
                            tipScale = negative == 0.0 ? 1.0 : (negative - stackEnd) / negative;
                            stackBaseScale = negative == 0.0 ? 1.0 : (negative - (stackEnd - point.getValue())) / negative;
                        }
                    } else {
                        tipScale = (float) LabelLayout2.getShapeScale(point);
                        stackBaseScale = 1.0;
                    }
                    drawCylinder(chartContext, point, group, barTop, barSize, depth, barStart, length, (float) tipScale,
                            (float) stackBaseScale);
                    break;
                }
            // Any other shape value leaves the point undrawn.
            default:
                break;
        }
    }

    /**
     * Draws a box-shaped (or pyramid-shaped when scaled) 3D bar.
     */
    private static void drawBox(ChartContext chartContext, DataPoint point, ChartGroup group, float barTop, float barSize,
            float depth, float barStart, float length, float tipScale, float baseScale) {
        // Fill and outline both come from the point, so each bar uses its own point's formatting.
        ShapeFill fill = point.getShapeState();
        ShapeOutline outline = point.getLineFormat();
        // corners holds eight points: indices 0 to 3 are the lower corners of the two end faces
        // and 4 to 7 the matching upper corners.
        PointF[] corners = (PointF[]) ArrayHelper.unwrap(ArrayHelper.createInstance(TypeHelper.typeOf(PointF.class), 8));
        float centerX = group.getPlotArea().getCenterX();
        float position = barStart;
        int offsetIndex = 3;
        PointF.EMPTY.copy();
        // The base face starts scaled by baseScale; for the second pass the same three values are
        // recomputed with tipScale.
        float faceDepth = depth * baseScale;
        float faceSize = barSize * baseScale;
        // faceTop keeps the scaled face centred on the bar: barSize 20 and scale 0.5 give faceTop
        // = barTop - 5 and faceSize 10.
        float faceTop = barTop - barSize * (1.0F - baseScale) / 2.0F;
        // First pass computes the base face, second pass the tip face
        for (int face = 0; face < 2; face++) {
            // The side of centerX the face lies on picks the offset and the corner indices passed
            // to projectPoint, 0 and 3 at or left of centre and 1 and 2 right of it; the offset is
            // twice the distance to centerX.
            if (position <= centerX) {
                float offset = 2.0F * (centerX - position);
                LabelLayout2.projectPoint(group, faceTop, offset, faceDepth, 0).copyTo(corners[face]);
                // Each upper corner shares its lower corner's X and lies faceSize higher on
                // screen.
                corners[face + 4].setX(corners[face].getX());
                corners[face + 4].setY(corners[face].getY() - faceSize);
                LabelLayout2.projectPoint(group, faceTop, offset, faceDepth, 3).copyTo(corners[face + offsetIndex]);
                corners[face + offsetIndex + 4].setX(corners[face + offsetIndex].getX());
                corners[face + offsetIndex + 4].setY(corners[face + offsetIndex].getY() - faceSize);
            } else {
                float offset = 2.0F * (position - centerX);
                LabelLayout2.projectPoint(group, faceTop, offset, faceDepth, 1).copyTo(corners[face]);
                corners[face + 4].setX(corners[face].getX());
                corners[face + 4].setY(corners[face].getY() - faceSize);
                LabelLayout2.projectPoint(group, faceTop, offset, faceDepth, 2).copyTo(corners[face + offsetIndex]);
                corners[face + offsetIndex + 4].setX(corners[face + offsetIndex].getX());
                corners[face + offsetIndex + 4].setY(corners[face + offsetIndex].getY() - faceSize);
            }
            // After the base pass, offsetIndex 1 makes the tip face land in corners 1 and 2 (and 5
            // and 6 above them), while the base face used 0 and 3 (and 4 and 7).
            offsetIndex = 1;
            position += length;
            // The tip face sits at barStart + length and is centred and sized with tipScale; a
            // tipScale of 0 collapses it to zero height and depth at the bar's centre line.
            faceTop = barTop - barSize * (1.0F - tipScale) / 2.0F;
            faceDepth = depth * tipScale;
            faceSize = barSize * tipScale;
        }
        // A zero-length bar draws no side or top, only an end face.
        if (length != 0.0F) {
            GraphicsPath side = new GraphicsPath();
            side.addPolygon(new PointF[]{corners[0], corners[1], corners[5], corners[4]});
            fill.fillPath(side);
            GraphicsPath top = new GraphicsPath();
            top.addPolygon(new PointF[]{corners[4], corners[5], corners[6], corners[7]});
            // The side is filled plainly and the top shaded with 0.6666667, then both are outlined
            // after filling.
            fill.fillPathShaded(top, 0.6666667F);
            outline.drawPath(side);
            outline.drawPath(top);
        }
        // A positive length shows the tip face (corners 1, 2, 6, 5) with shade 0.5.
        if (length > 0.0F) {
            GraphicsPath end = new GraphicsPath();
            end.addPolygon(new PointF[]{corners[1], corners[2], corners[6], corners[5]});
            fill.fillPathShaded(end, 0.5F);
            outline.drawPath(end);
        } else if (length < 0.0F) {
            // A negative length shows the base face (corners 0, 3, 7, 4) with shade 0.0.
            GraphicsPath end = new GraphicsPath();
            end.addPolygon(new PointF[]{corners[0], corners[3], corners[7], corners[4]});
            fill.fillPathShaded(end, 0.0F);
            outline.drawPath(end);
        } else {
            // A zero length shows the base face with shade 0.5.
            GraphicsPath end = new GraphicsPath();
            end.addPolygon(new PointF[]{corners[0], corners[3], corners[7], corners[4]});
            fill.fillPathShaded(end, 0.5F);
            outline.drawPath(end);
        }
    }

    /**
     * Draws a cylinder-shaped (or cone-shaped when scaled) 3D bar.
     */
    private static void drawCylinder(ChartContext chartContext, DataPoint point, ChartGroup group, float barTop,
            float barSize, float depth, float barStart, float length, float tipScale, float baseScale) {
        ShapeFill fill = point.getShapeState();
        float position = barStart;
        float centerX = group.getPlotArea().getCenterX();
        // baseEdge and tipEdge map whole degrees to projected ellipse points; the lookups below
        // assume every key from 0 to 360 is present.
        Hashtable baseEdge = new Hashtable();
        Hashtable tipEdge = new Hashtable();
        // center is the bar's vertical middle line, shared by the base and tip ellipses.
        float center = barTop - barSize / 2.0F;
        // Build the base and tip ellipses, keyed by angle in degrees
        for (int angle = 0; angle <= 90; angle++) {
            // Each angle from 0 to 90 fills four mirrored keys, 180 - angle, 180 + angle, angle
            // and 360 - angle, so keys 0 to 360 are all present after the loop (361 entries);
            // containsKey keeps the first point written, so key 90 comes from 180 - 90 before
            // angle 90 can write it.
            double radians = angle * 3.141592653589793 / 180.0;
            // Depth grows with sine and vertical spread with cosine: at angle 0 a point has no
            // depth and lies barSize * scale / 2 from the centre line, and at 90 it has the full
            // scaled depth on the centre line.
            float baseDepth = (float) (depth * baseScale * MathUtil2.sin(radians));
            float baseLow = (float) (center - barSize * baseScale / 2.0F * MathUtil2.cos(radians));
            float baseHigh = (float) (center + barSize * baseScale / 2.0F * MathUtil2.cos(radians));
            if (position <= centerX) {
                float offset = 2.0F * (centerX - position);
                // Left of centre the first two keys use corner index 0 and the last two index 3;
                // right of centre they use 1 and 2.
                if (!baseEdge.containsKey(BitMath.boxInt(180 - angle))) {
                    baseEdge.addItem(BitMath.boxInt(180 - angle),
                            LabelLayout2.projectPoint(group, baseLow, offset, baseDepth, 0).copy());
                }
                if (!baseEdge.containsKey(BitMath.boxInt(180 + angle))) {
                    baseEdge.addItem(BitMath.boxInt(180 + angle),
                            LabelLayout2.projectPoint(group, baseHigh, offset, baseDepth, 0).copy());
                }
                if (!baseEdge.containsKey(BitMath.boxInt(angle))) {
                    baseEdge.addItem(BitMath.boxInt(angle),
                            LabelLayout2.projectPoint(group, baseLow, offset, baseDepth, 3).copy());
                }
                if (!baseEdge.containsKey(BitMath.boxInt(360 - angle))) {
                    baseEdge.addItem(BitMath.boxInt(360 - angle),
                            LabelLayout2.projectPoint(group, baseHigh, offset, baseDepth, 3).copy());
                }
            } else {
                float offset = 2.0F * (position - centerX);
                if (!baseEdge.containsKey(BitMath.boxInt(180 - angle))) {
                    baseEdge.addItem(BitMath.boxInt(180 - angle),
                            LabelLayout2.projectPoint(group, baseLow, offset, baseDepth, 1).copy());
                }
                if (!baseEdge.containsKey(BitMath.boxInt(180 + angle))) {
                    baseEdge.addItem(BitMath.boxInt(180 + angle),
                            LabelLayout2.projectPoint(group, baseHigh, offset, baseDepth, 1).copy());
                }
                if (!baseEdge.containsKey(BitMath.boxInt(angle))) {
                    baseEdge.addItem(BitMath.boxInt(angle),
                            LabelLayout2.projectPoint(group, baseLow, offset, baseDepth, 2).copy());
                }
                if (!baseEdge.containsKey(BitMath.boxInt(360 - angle))) {
                    baseEdge.addItem(BitMath.boxInt(360 - angle),
                            LabelLayout2.projectPoint(group, baseHigh, offset, baseDepth, 2).copy());
                }
            }
            // The tip ellipse is built the same way at position + length with tipScale, so a
            // tipScale of 0 shrinks it to the centre line.
            float tipPosition = position + length;
            float tipDepth = (float) (depth * tipScale * MathUtil2.sin(radians));
            float tipLow = (float) (center - barSize * tipScale / 2.0F * MathUtil2.cos(radians));
            float tipHigh = (float) (center + barSize * tipScale / 2.0F * MathUtil2.cos(radians));
            if (tipPosition <= centerX) {
                float offset = 2.0F * (centerX - tipPosition);
                if (!tipEdge.containsKey(BitMath.boxInt(180 - angle))) {
                    tipEdge.addItem(BitMath.boxInt(180 - angle),
                            LabelLayout2.projectPoint(group, tipLow, offset, tipDepth, 0).copy());
                }
                if (!tipEdge.containsKey(BitMath.boxInt(180 + angle))) {
                    tipEdge.addItem(BitMath.boxInt(180 + angle),
                            LabelLayout2.projectPoint(group, tipHigh, offset, tipDepth, 0).copy());
                }
                if (!tipEdge.containsKey(BitMath.boxInt(angle))) {
                    tipEdge.addItem(BitMath.boxInt(angle),
                            LabelLayout2.projectPoint(group, tipLow, offset, tipDepth, 3).copy());
                }
                if (!tipEdge.containsKey(BitMath.boxInt(360 - angle))) {
                    tipEdge.addItem(BitMath.boxInt(360 - angle),
                            LabelLayout2.projectPoint(group, tipHigh, offset, tipDepth, 3).copy());
                }
            } else {
                float offset = 2.0F * (tipPosition - centerX);
                if (!tipEdge.containsKey(BitMath.boxInt(180 - angle))) {
                    tipEdge.addItem(BitMath.boxInt(180 - angle),
                            LabelLayout2.projectPoint(group, tipLow, offset, tipDepth, 1).copy());
                }
                if (!tipEdge.containsKey(BitMath.boxInt(180 + angle))) {
                    tipEdge.addItem(BitMath.boxInt(180 + angle),
                            LabelLayout2.projectPoint(group, tipHigh, offset, tipDepth, 1).copy());
                }
                if (!tipEdge.containsKey(BitMath.boxInt(angle))) {
                    tipEdge.addItem(BitMath.boxInt(angle),
                            LabelLayout2.projectPoint(group, tipLow, offset, tipDepth, 2).copy());
                }
                if (!tipEdge.containsKey(BitMath.boxInt(360 - angle))) {
                    tipEdge.addItem(BitMath.boxInt(360 - angle),
                            LabelLayout2.projectPoint(group, tipHigh, offset, tipDepth, 2).copy());
                }
            }
        }
        PointF baseMax = new PointF();
        PointF baseMin = new PointF();
        int baseMaxAngle = 0;
        int baseMinAngle = 0;
        PointF[] baseMaxHolder = {baseMax};
        PointF[] baseMinHolder = {baseMin};
        int[] baseMaxKey = {baseMaxAngle};
        int[] baseMinKey = {baseMinAngle};
        // findExtremePoints reports through one-element arrays the points with the largest and
        // smallest Y and their angle keys; these extremes bound the side fill and the silhouette
        // lines.
        findExtremePoints(baseEdge, baseMaxHolder, baseMinHolder, baseMaxKey, baseMinKey);
        baseMaxHolder[0].copyTo(baseMax);
        baseMinHolder[0].copyTo(baseMin);
        int baseMaxIndex = baseMaxKey[0];
        int baseMinIndex = baseMinKey[0];
        PointF tipMax = new PointF();
        PointF tipMin = new PointF();
        int tipMaxAngle = 0;
        int tipMinAngle = 0;
        PointF[] tipMaxHolder = {tipMax};
        PointF[] tipMinHolder = {tipMin};
        int[] tipMaxKey = {tipMaxAngle};
        int[] tipMinKey = {tipMinAngle};
        findExtremePoints(tipEdge, tipMaxHolder, tipMinHolder, tipMaxKey, tipMinKey);
        tipMaxHolder[0].copyTo(tipMax);
        tipMinHolder[0].copyTo(tipMin);
        int tipMaxIndex = tipMaxKey[0];
        int tipMinIndex = tipMinKey[0];
        // The side is filled only for a nonzero length, as shaded segments between the two
        // ellipses.
        if (length != 0.0F) {
            // Fill the visible side of the cylinder in shaded segments
            int startAngle = 90;
            int endAngle = 270;
            float shade = 0.5F;
            // The rotation angle shifts the sweep, so the range 90 to 270 becomes 90 - rotation to
            // 270 - rotation.
            int rotation = group.getRotationAngle();
            float stepSize = 7.5F;
            float currentStep;
            // The loop update adds currentStep in the end, since the stepSize terms cancel.
            for (float angle = startAngle - rotation; angle <= endAngle - rotation;
                    angle = angle + (currentStep - stepSize) + stepSize) {
                // Fractional angles are truncated to whole-degree keys, so a segment from 82.5
                // reads key 82.
                int key = (int) (angle % 360.0F);
                PointF baseStart = ((PointF) baseEdge.get_Item(BitMath.boxInt(key))).copy();
                PointF tipStart = ((PointF) tipEdge.get_Item(BitMath.boxInt(key))).copy();
                // The first segment starts exactly at the minimum-Y points of both ellipses
                // instead of at the keyed points.
                if (angle == startAngle - rotation) {
                    baseMin.copyTo(baseStart);
                    tipMin.copyTo(tipStart);
                }
                // Steps are 7.5 degrees, doubled to 15 at an offset of 30 from 90 when rotation is
                // at most 30, at an offset of 75, and at an offset of 120 when rotation is above
                // 30.
                currentStep = stepSize;
                if (angle - startAngle == 30.0F && rotation <= 30 || angle - startAngle == 75.0F
                        || angle - startAngle == 120.0F && rotation > 30) {
                    currentStep = 2.0F * stepSize;
                }
                // When rotation is not a multiple of 7.5, the first step is the remainder:
                // rotation 20 makes the first segment 5 degrees wide, from 70 to 75.
                if (angle == startAngle - rotation && rotation % stepSize != 0.0F) {
                    currentStep = rotation % stepSize;
                }
                // A step that would pass the end is clamped to the end key (270 - rotation) % 360.
                int nextKey = angle + currentStep > endAngle - rotation
                        ? (endAngle - rotation) % 360
                        : (int) ((angle + currentStep) % 360.0F);
                PointF baseEnd = ((PointF) baseEdge.get_Item(BitMath.boxInt(nextKey))).copy();
                PointF tipEnd = ((PointF) tipEdge.get_Item(BitMath.boxInt(nextKey))).copy();
                // The last segment ends exactly at the maximum-Y points of both ellipses.
                if (angle + currentStep >= endAngle - rotation) {
                    baseMax.copyTo(baseEnd);
                    tipMax.copyTo(tipEnd);
                }
                // Each segment is a closed quadrilateral: base start to base end, across to the
                // tip end, back along the tip, and down to the base start.
                GraphicsPath segment = new GraphicsPath();
                PointF[] baseArc = (PointF[]) ArrayHelper.unwrap(ArrayHelper.createInstance(TypeHelper.typeOf(PointF.class),
                        (int) currentStep + 1));
                int baseArcIndex = 0;
                for (int a = (int) angle; a <= (int) angle + (int) currentStep; a++) {
                    ((PointF) baseEdge.get_Item(BitMath.boxInt(a % 360))).copyTo(baseArc[baseArcIndex]);
                    baseArcIndex++;
                }
                segment.addLine(baseStart.copy(), baseEnd.copy());
                segment.addLine(baseEnd.copy(), tipEnd.copy());
                PointF[] tipArc = (PointF[]) ArrayHelper.unwrap(ArrayHelper.createInstance(TypeHelper.typeOf(PointF.class),
                        (int) currentStep + 1));
                int tipArcIndex = 0;
                for (int a = (int) angle + (int) currentStep; a >= (int) angle; a--) {
                    ((PointF) tipEdge.get_Item(BitMath.boxInt(a % 360))).copyTo(tipArc[tipArcIndex]);
                    tipArcIndex++;
                }
                segment.addLine(tipEnd.copy(), tipStart.copy());
                segment.addLine(tipStart.copy(), baseStart.copy());
                float shadeFactor;
                // The shade is linear in the offset from 90 and peaks near 1.0 at offset 30 for
                // rotations 0 to 30, or at offset 120 otherwise; rotation 20 starts at offset -20
                // with 0.9166667 - 0.0555556, about 0.861.
                if (rotation >= 0 && rotation <= 30) {
                    if (angle - startAngle <= 30.0F) {
                        shadeFactor = 0.9166667F + 0.5F * ((angle - startAngle) / 180.0F);
                    } else {
                        shadeFactor = 1.0833334F - 0.5F * ((angle - startAngle) / 180.0F);
                    }
                } else if (angle - startAngle <= 120.0F) {
                    shadeFactor = 0.6666666F + 0.5F * ((angle - startAngle) / 180.0F);
                } else {
                    shadeFactor = 1.3333334F - 0.5F * ((angle - startAngle) / 180.0F);
                }
                // A shade of exactly 1.0 is lowered by 0.011111111, so fillPathShaded never
                // receives 1.0 from this loop.
                if (shadeFactor == 1.0F) {
                    shadeFactor -= 0.011111111F;
                }
                // Segments are filled only; the side outline comes from the silhouette lines at
                // the end.
                fill.fillPathShaded(segment, shadeFactor);
            }
        }
        ShapeOutline outline = point.getLineFormat();
        // The outline arrays are sized from the edge tables, 361 entries each.
        PointF[] baseOutline = (PointF[]) ArrayHelper.unwrap(ArrayHelper.createInstance(TypeHelper.typeOf(PointF.class),
                baseEdge.size()));
        PointF[] tipOutline = (PointF[]) ArrayHelper.unwrap(ArrayHelper.createInstance(TypeHelper.typeOf(PointF.class),
                tipEdge.size()));
        // Keys 0 to 360 are copied in order into the outline arrays, giving open polylines around
        // each ellipse.
        for (int angle = 0; angle <= 360; angle++) {
            ((PointF) baseEdge.get_Item(BitMath.boxInt(angle))).copyTo(baseOutline[angle]);
            ((PointF) tipEdge.get_Item(BitMath.boxInt(angle))).copyTo(tipOutline[angle]);
        }
        GraphicsPath basePath = new GraphicsPath();
        basePath.addLines(baseOutline);
        GraphicsPath tipPath = new GraphicsPath();
        tipPath.addLines(tipOutline);
        // A bar shape other than 0 draws a full ellipse cap; shape 0 draws only straight lines
        // across the ellipses.
        if (group.getBarShape() != 0) {
            // A positive length fills and outlines the tip ellipse with shade 0.7 and passes the
            // base edge table to drawCylinderEdge.
            if (length > 0.0F) {
                fill.fillPathShaded(tipPath, 0.7F);
                outline.drawPath(tipPath);
                LabelLayout2.drawCylinderEdge(chartContext, point, baseMaxIndex, baseMinIndex, baseEdge);
            } else if (length < 0.0F) {
                // A negative length fills the base ellipse with shade 0.0 and passes the tip edge
                // table, with the base extreme keys, to drawCylinderEdge.
                fill.fillPathShaded(basePath, 0.0F);
                outline.drawPath(basePath);
                LabelLayout2.drawCylinderEdge(chartContext, point, baseMaxIndex, baseMinIndex, tipEdge);
            } else {
                // A zero-length cylinder shows only its base ellipse, shaded 0.7 and outlined.
                fill.fillPathShaded(basePath, 0.7F);
                outline.drawPath(basePath);
            }
        } else {
            // With bar shape 0 each ellipse is drawn as a single line between its minimum and
            // maximum Y points.
            outline.drawLine(baseMin.getX(), baseMin.getY(), baseMax.getX(), baseMax.getY());
            outline.drawLine(tipMin.getX(), tipMin.getY(), tipMax.getX(), tipMax.getY());
        }
        // Two silhouette lines join the ellipses' extreme points, but only when the cylinder has
        // length.
        if (length != 0.0F) {
            outline.drawLine(baseMin.getX(), baseMin.getY(), tipMin.getX(), tipMin.getY());
            outline.drawLine(baseMax.getX(), baseMax.getY(), tipMax.getX(), tipMax.getY());
        }
    }

    /**
     * Finds the points with the largest and the smallest Y coordinate and their angle keys.
     */
    private static void findExtremePoints(Hashtable points, PointF[] maxPoint, PointF[] minPoint, int[] maxKey,
            int[] minKey) {
        // Both outputs start as PointF.EMPTY with key 0, which is what an empty table returns.
        PointF.EMPTY.copyTo(maxPoint[0]);
        PointF.EMPTY.copyTo(minPoint[0]);
        maxKey[0] = 0;
        minKey[0] = 0;
        // The table is walked once, comparing each point with the best minimum and maximum found
        // so far.
        IDictionaryEnumerator enumerator = points.iterator();
        while (enumerator.hasNext()) {
            PointF point = ((PointF) enumerator.getValue()).copy();
            // A point becomes the maximum while none is recorded or when its Y is strictly larger,
            // so among equal Y values the first one met is kept.
            if (PointF.areEqual(maxPoint[0], PointF.EMPTY) || point.getY() > maxPoint[0].getY()) {
                point.copyTo(maxPoint[0]);
                maxKey[0] = (Integer) enumerator.getKey();
            }
            // The minimum follows the same rule with strictly smaller Y; a recorded point equal to
            // PointF.EMPTY counts as no point recorded yet.
            if (!PointF.areEqual(minPoint[0], PointF.EMPTY) && !(point.getY() < minPoint[0].getY())) {
                continue;
            }
            point.copyTo(minPoint[0]);
            minKey[0] = (Integer) enumerator.getKey();
        }
    }

    /**
     * There are no fields, so copying leaves the target unchanged.
     */
    public void copyTo(LabelLayoutHelper2 target) {
    }

    /**
     * The clone is a new empty instance; copyTo adds nothing to it.
     */
    public LabelLayoutHelper2 deepClone() {
        LabelLayoutHelper2 copy = new LabelLayoutHelper2();
        copyTo(copy);
        return copy;
    }

    /**
     * Both clone entry points return the result of deepClone.
     */
    public Object clone() {
        return deepClone();
    }

    /**
     * With no fields to compare, any two instances are equal.
     */
    private boolean equalsCore(LabelLayoutHelper2 other) {
        return true;
    }

    /**
     * Instances have no state, so any two instances compare equal. A null argument returns
     * false.
     */
    public boolean equals(Object o) {
        if (ObjectHelper.referenceEquals(null, o)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, o)) {
            return true;
        }
        if (!(o instanceof LabelLayoutHelper2)) {
            return false;
        }
        return equalsCore((LabelLayoutHelper2) o);
    }

    /**
     * The call is made on first, so a null first argument throws NullPointerException while a null
     * second one returns false.
     */
    public static boolean areEqual(LabelLayoutHelper2 first, LabelLayoutHelper2 second) {
        return first.equals(second);
    }

    /**
     * Same result as clone(): a new empty instance.
     */
    public Object Clone() {
        return deepClone();
    }

    /**
     * The argument is cast before copyTo, so an object of another type throws ClassCastException;
     * for this type nothing is copied.
     */
    public void CloneTo(Object o) {
        copyTo((LabelLayoutHelper2) o);
    }
}
