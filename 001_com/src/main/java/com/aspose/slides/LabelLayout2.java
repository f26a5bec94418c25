/*
 * Lays out bars, points and 3D segments of chart series and their data labels. Each layout method
 * maps values through the value axis range to pixel lengths and, where the chart stacks, adds
 * earlier series on the same side of zero. It then clips shapes to the plot area and has each
 * point's renderers draw them. Layout methods return or pass on Object arrays of series index,
 * point index, bounds or anchor, and axis or side flag; renderLabels and applyLabelPositions read
 * these back slot by slot. processPath and its helpers turn position lists into straight or
 * smoothed strokes, breaking at nulls. All 3D corners come from getRotatedCorner.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.internal.system.ConvertHelper;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.util.util.system.system.system.common.util.BitMath;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.runtime.BitMath;
import com.aspose.slides.util.util.system.system.system.core.util.IntBox;
import com.aspose.slides.interop.interop.common.common.common.charts.interop.BitMath;
import com.aspose.slides.internal.system.IntConverter;
import com.aspose.slides.internal.system.MathHelper;
import com.aspose.slides.util.util.system.system.system.core.util.BoxHelper;
import com.aspose.slides.internal.system.MathUtil;
import com.aspose.slides.internal.system.ValueParser;
import com.aspose.slides.internal.system.drawing.Rect;
import com.aspose.slides.runtime.interop.system.lang.core.types.numbers.BitMath;
import com.aspose.slides.internal.system.MathFunctions;
import com.aspose.slides.lang.lang.system.system.system.runtime.lang.BoxedDouble;
import com.aspose.slides.lang.lang.system.system.system.runtime.lang.BoxedFloat;
import com.aspose.slides.lang.lang.system.system.system.runtime.lang.BoxedInt;
import com.aspose.slides.runtime.runtime.common.common.common.core.runtime.BitMath;
import com.aspose.slides.runtime.runtime.common.common.common.core.runtime.DoubleBox;
import com.aspose.slides.runtime.runtime.common.common.common.core.runtime.DpiUtil;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.internal.lang.TypeUtil;
import com.aspose.slides.internal.system.ArrayUtil;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.drawing.render.Brush3;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.shared.runtime.system.core.base.lang.util.BitMath;
import com.aspose.slides.drawing.drawing.system.system.system.runtime.drawing.IntBox;
import com.aspose.slides.Collections.IDictionaryEnumerator;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.util.util.system.system.system.core.util.BitMath;

/**
 * Holds no instance state: every layout and drawing routine is static and shares only the lazily
 * cached PointF class fields, so the instance members at the end exist for cloning and equality
 * alone.
 */
class LabelLayout2 extends ChartComponent {

    public LabelLayout2() {}

    /**
     * Builds one bar rectangle per non-empty point of the series, with category slots running
     * along the plot area's height. It hands each bar to placeLabel and returns entries of series
     * index, point index, bar bounds, category axis and side flag for renderLabels. crossValue is
     * where bars start on the value axis, baseline is the pixel line they grow from, and
     * categoryCount sets the number of slots.
     */
    static ArrayList layoutLabels(Renderer renderer, ChartSeries2 series, IntRect plotArea, float baseline, double crossValue, int categoryCount) {
        ChartSettings settings = series.getSettings();
        ScatterPointCollection seriesCollection = settings.getSeries();
        seriesCollection.size();
        int axisGroup = series.getAxisGroup();
        LogarithmicAxisScale categoryAxis;
        LogarithmicAxisScale valueAxis;
        int groupSize;
        // Axis group 1 takes the primary axes and any other value takes the secondary ones;
        // groupSize, the number of series in that group, is how many bars share one slot.
        if (axisGroup == 1) {
            categoryAxis = settings.getPrimaryCategoryAxis();
            valueAxis = settings.getPrimaryValueAxis();
            groupSize = seriesCollection.countInGroup(1);
        } else {
            categoryAxis = settings.getSecondaryCategoryAxis();
            valueAxis = settings.getSecondaryValueAxis();
            groupSize = seriesCollection.countInGroup(2);
        }

        // Axis type 2 positions bars by each category's value rather than its index, which
        // layoutLabelsFallback computes from the axis base unit and time unit.
        if (categoryAxis.getAxisType() == 2) {
            return layoutLabelsFallback(renderer, series, plotArea.copy(), baseline, crossValue);
        }

        // On a logarithmic value axis the limits and the crossing value go through toLogScale so
        // that all three share the scale in which lengths are measured below; otherwise they are
        // used unchanged.
        double max = valueAxis.isLogarithmic() ? valueAxis.toLogScale(valueAxis.getMaximum()) : valueAxis.getMaximum();
        double min = valueAxis.isLogarithmic() ? valueAxis.toLogScale(valueAxis.getMinimum()) : valueAxis.getMinimum();
        double cross = valueAxis.isLogarithmic() ? valueAxis.toLogScale(crossValue) : crossValue;
        // Without a first series in the group the bars use no overlap and a gap of 1.5 bar widths;
        // the series settings are percentages, so a gap width of 150 also gives 1.5.
        float overlap = 0.0F;
        float gapWidth = 1.5F;
        ChartSeries2 firstSeries = settings.getSeries().getFirstInGroup(axisGroup);
        if (firstSeries != null) {
            overlap = firstSeries.getOverlap() / 100.0F;
            gapWidth = firstSeries.getGapWidth() / 100.0F;
        }

        ArrayList result = new ArrayList();
        int count = 0;
        int slotCount;
        // When neither the axis nor the settings are shifted, categories sit on slot boundaries,
        // so n categories span n - 1 slots: 5 categories give 4 slots, and a 400 pixel height
        // gives slots of 100. A single category would give zero slots, so the count is raised to 1
        // to keep the division below finite.
        if (!categoryAxis.isShifted() && !settings.isShifted()) {
            slotCount = categoryCount - 1;
            if (slotCount == 0) {
                slotCount = 1;
            }
        } else {
            slotCount = categoryCount;
        }

        double slotSize = (double) plotArea.getHeight() / slotCount;
        // position is this series' place among the group's series that match type 14, and it
        // decides the bar's offset within each slot. A series not found there (-1) gets no bars
        // and an empty list.
        int position = seriesCollection.indexOfPoint(series, axisGroup, new int[]{14});
        if (position == -1) {
            return result;
        }
        int seriesIndex = series.getIndex();
        DataPointCollection points = series.getDataPoints();

        for (int index = 0; index < points.size(); index++) {
            DataPoint3 point = points.getPoint(index);
            // Bar width divides the slot among groupSize bars that share overlap * (groupSize - 1)
            // bar widths, plus one gap width: a 100 pixel slot with 2 bars, no overlap and gap 1.5
            // gives 100 / 3.5 = 28.57.
            float barSize = (float) slotSize / (groupSize - overlap * (groupSize - 1) + gapWidth);
            // Offset from the plot edge is made of the whole slots before this point, half the
            // gap, then one bar width less its overlap for each earlier series. With the numbers
            // above, point 1 at position 1 gives 100 + 21.43 + 28.57 = 150.
            float barOffset = (float) slotSize * index + barSize * gapWidth / 2.0F + position * (barSize - barSize * overlap);
            // Unshifted axes centre each category on a slot boundary, so the bar moves back by
            // half a slot, which turns 150 into 100 in the example.
            if (!categoryAxis.isShifted() && !settings.isShifted()) {
                barOffset -= (float) (slotSize / 2.0);
            }

            float barStart;
            // A reversed category axis measures the offset from the far edge and subtracts the bar
            // width as well, so the bar keeps the same extent, mirrored.
            if (categoryAxis.isReversed()) {
                barStart = plotArea.getY() + plotArea.getHeight() - barOffset - barSize;
            } else {
                barStart = plotArea.getY() + barOffset;
            }

            // Null or empty points produce no bar, no label and no entry, so the returned list is
            // not one entry per category.
            if (point != null && !point.isEmpty()) {
                double value = point.getValue();
                // Signed pixel length from the crossing value to the point's value, scaled by the
                // plot area's scale over the axis range. With cross 0, value 50, range 0 to 100
                // and scale 400 it is -200; it is negative whenever the value lies beyond the
                // crossing value.
                float length = (float) (cross - value) / (float) (max - min) * plotArea.getScale();
                // A zero length still yields a one pixel bar and an entry below, but isZero keeps
                // placeLabel from drawing the point's shape for it.
                boolean isZero = false;
                if (length == 0.0F) {
                    isZero = true;
                }

                // labels, when present, supplies a plus and a minus amount for the point. Value
                // type 0 reads them from per-point lists, 1 uses one fixed value for both, and 2
                // takes that value as a percent of the point's absolute value. Other types leave
                // both at zero.
                PointLabels labels = series.getFill();
                PointF anchor = new PointF(barStart + barSize / 2.0F, baseline);
                double plus = 0.0;
                double minus = 0.0;
                float plusLength = 0.0F;
                float minusLength = 0.0F;
                if (labels != null) {
                    switch (labels.getValueType()) {
                        case 0: {
                            // current starts at 0, and an index past the end of a list also gives
                            // 0. A failed conversion is reported and leaves current as it was, so
                            // a failing minus read keeps the plus amount.
                            double current = 0.0;
                            try {
                                current = labels.getPlusValues().size() > index
                                        ? ConvertHelper.toDouble(labels.getPlusValues().get_Item(index))
                                        : 0.0;
                            } catch (Exception e) {
                                ResourceUtil.reportException(e);
                            }
                            plus = current;
                            try {
                                current = labels.getMinusValues().size() > index
                                        ? ConvertHelper.toDouble(labels.getMinusValues().get_Item(index))
                                        : 0.0;
                            } catch (Exception e) {
                                ResourceUtil.reportException(e);
                            }
                            minus = current;
                            break;
                        }
                        case 1:
                            plus = labels.getValue();
                            minus = plus;
                            break;
                        case 2:
                            // Percent mode: a setting of 10 on a value of -40 gives 10 * 40 / 100
                            // = 4 in both directions.
                            plus = labels.getValue() * MathUtil2.abs(value) / 100.0;
                            minus = plus;
                            break;
                        default:
                            break;
                    }

                    // Both amounts use the same range and scale as length, so they can be measured
                    // in pixels from the anchor.
                    plusLength = (float) plus / (float) (max - min) * plotArea.getScale();
                    minusLength = (float) minus / (float) (max - min) * plotArea.getScale();
                    // The anchor moves from the baseline to the bar's value end. length carries
                    // its sign, and a reversed value axis runs the other way, hence the
                    // subtraction.
                    if (!valueAxis.isReversed()) {
                        anchor.setY(anchor.getY() + length);
                    } else {
                        anchor.setY(anchor.getY() - length);
                    }
                }

                if (labels != null) {
                    // Whenever labels exists it receives the anchor, even for a value type that
                    // left both lengths at zero.
                    labels.layoutAt(anchor.toPoint(), plusLength, minusLength);
                }
                // Turns the signed length into a positive height with a top edge. On an axis that
                // is not reversed, a negative length puts the bar before the baseline: -200 with a
                // baseline of 300 gives top 100 and height 200. A positive length starts at the
                // baseline. On a reversed axis the two cases swap.
                float top = baseline;
                if (!valueAxis.isReversed()) {
                    if (length < 0.0F) {
                        length = -length;
                        top -= length;
                    }
                } else if (length < 0.0F) {
                    length = -length;
                } else {
                    top -= length;
                }

                // The extra pixel keeps a zero-length bar visible as a one pixel sliver.
                RectangleF bar = new RectangleF(barStart, top, barSize, length + 1.0F);
                // Clips the left edge to the plot area by moving the start inward and shortening
                // the width by the same amount.
                if (bar.getX() < plotArea.getX()) {
                    bar.setWidth(bar.getWidth() - (plotArea.getX() - bar.getX()));
                    bar.setX(plotArea.getX());
                }

                // The right edge is clipped only when it overshoots by more than one pixel, and
                // then it is cut to the plot area's right edge exactly.
                if (bar.getRight() > plotArea.getRight() + 1) {
                    bar.setWidth(bar.getWidth() - (bar.getRight() - plotArea.getRight()));
                }

                // Bars lying wholly above or below the plot area are dropped. The others are
                // clipped at the top or, failing that, at the bottom, never both.
                if (bar.getBottom() >= plotArea.getY() && bar.getTop() <= plotArea.getBottom()) {
                    if (bar.getY() < plotArea.getY()) {
                        bar.setHeight(bar.getHeight() - (plotArea.getY() - bar.getY()));
                        bar.setY(plotArea.getY());
                    } else if (bar.getBottom() > plotArea.getBottom()) {
                        bar.setHeight(bar.getHeight() - (bar.getBottom() - plotArea.getBottom()));
                    }

                    // Bars squeezed by clipping to less than a third of the bar width are dropped:
                    // with a bar width of 28.57, the clipped height plus one must reach 9.19.
                    if (bar.getHeight() + 1.0F >= (barSize - 1.0F) / 3.0F) {
                        if (!isZero) {
                            // placeLabel gets copies, so its trimming for outlines does not reach
                            // the bounds stored in the entry.
                            placeLabel(renderer, point, bar.copy(), baseline, valueAxis, plotArea.copy());
                        }

                        // flipped is true when the bar starts before the baseline. A zero value,
                        // whose bar has no direction, counts as flipped only on a value axis that
                        // is not reversed. positionLabel uses the flag to choose which end of the
                        // bar a label hugs.
                        boolean flipped;
                        if (bar.getX() < baseline) {
                            flipped = true;
                        } else if (value != 0.0) {
                            flipped = false;
                        } else if (valueAxis.isReversed()) {
                            flipped = false;
                        } else {
                            flipped = true;
                        }

                        // series index, point index, bar bounds, category axis, flipped
                        Object[] entry = new Object[]{BitMath.encode(seriesIndex), BitMath.encode(index), bar.copy(), categoryAxis, flipped};
                        // Entries are appended in point order, one for each bar that survives
                        // clipping and the size test.
                        result.addItem(entry);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Renders the connector's shape into the given bounds. When the connector's line is enabled,
     * it then shortens the height by half the line size (only if the bounds are taller than that),
     * widens them to at least one pixel and draws the line there. The bounds are changed in place,
     * so callers pass copies.
     */
    private static void fitLabelInArea(Renderer renderer, ConnectorLine connector, RectangleF bounds) {
        // The shape gets a copy taken before the line adjustments, so it fills the full area.
        connector.getShape().renderBounds(bounds.copy());
        if (connector.getLine().isEnabled()) {
            if (bounds.getHeight() > connector.getLine().getSize() / 2.0F) {
                bounds.setHeight(bounds.getHeight() - connector.getLine().getSize() / 2.0F);
            }

            if (bounds.getWidth() < 1.0F) {
                bounds.setWidth(1.0F);
            }

            connector.getLine().drawAt(bounds.copy());
        }
    }

    /**
     * Category-value variant of layoutLabels. Each category string is parsed as a number and
     * placed by AxisLayoutWriter, counting steps of the axis base unit from the axis minimum in
     * the chart's time unit, so gaps between category values leave empty slots. It loops over the
     * categories instead of the data points and yields the same five-slot entries.
     */
    private static ArrayList layoutLabelsFallback(Renderer renderer, ChartSeries2 series, IntRect plotArea, float baseline, double crossValue) {
        ChartSettings settings = series.getSettings();
        settings.getSeries().size();
        ScatterPointCollection seriesCollection = settings.getSeries();
        int axisGroup = series.getAxisGroup();
        float overlap = 0.0F;
        float gapWidth = 1.5F;
        ChartSeries2 firstSeries = settings.getSeries().getFirstInGroup(axisGroup);
        if (firstSeries != null) {
            overlap = firstSeries.getOverlap() / 100.0F;
            gapWidth = firstSeries.getGapWidth() / 100.0F;
        }

        LogarithmicAxisScale categoryAxis;
        LogarithmicAxisScale valueAxis;
        int groupSize;
        ArrayList categories;
        if (axisGroup == 1) {
            categoryAxis = settings.getPrimaryCategoryAxis();
            valueAxis = settings.getPrimaryValueAxis();
            groupSize = seriesCollection.countInGroup(1);
            // Categories of the matching group are converted with the chart's time unit before
            // their values are parsed below.
            categories = ListHelper.convertList(settings.getSeries().getPrimaryCategories(), settings.getTimeUnit());
        } else {
            categoryAxis = settings.getSecondaryCategoryAxis();
            valueAxis = settings.getSecondaryValueAxis();
            groupSize = seriesCollection.countInGroup(2);
            categories = ListHelper.convertList(settings.getSeries().getSecondaryCategories(), settings.getTimeUnit());
        }

        double max = valueAxis.isLogarithmic() ? valueAxis.toLogScale(valueAxis.getMaximum()) : valueAxis.getMaximum();
        double min = valueAxis.isLogarithmic() ? valueAxis.toLogScale(valueAxis.getMinimum()) : valueAxis.getMinimum();
        double cross = valueAxis.isLogarithmic() ? valueAxis.toLogScale(crossValue) : crossValue;
        ArrayList result = new ArrayList();
        int categoryTotal = categories.size();
        // The base unit and the axis limits, truncated to int, define the step grid that
        // countSteps counts along.
        int baseUnit = categoryAxis.getBaseUnit();
        int minimum = (int) categoryAxis.getMinimum();
        int maximum = (int) categoryAxis.getMaximum();
        int count = 0;
        int stepCount;
        // Same slot rule as layoutLabels, but counted in base-unit steps from minimum to maximum:
        // unshifted axes use the step count (at least 1), shifted ones use one more.
        if (!categoryAxis.isShifted() && !settings.isShifted()) {
            stepCount = AxisLayoutWriter.countSteps(baseUnit, maximum, minimum, settings.getTimeUnit());
            if (stepCount == 0) {
                stepCount = 1;
            }
        } else {
            stepCount = AxisLayoutWriter.countSteps(baseUnit, maximum, minimum, settings.getTimeUnit()) + 1;
        }

        double slotSize = (double) plotArea.getHeight() / stepCount;

        // Loops over categories; a series with fewer points than categories gets null points for
        // the rest, which are skipped below.
        for (int index = 0; index < categoryTotal; index++) {
            DataPoint3 point = series.getDataPoints().getPoint(index);
            // Bar width, overlap width and gap width follow the same formula as layoutLabels.
            float barSize = (float) (slotSize / (groupSize - overlap * (groupSize - 1) + gapWidth));
            float overlapSize = barSize * overlap;
            float gapSize = barSize * gapWidth;
            // The offset is the number of base-unit steps from the axis minimum to this category's
            // aligned position, times the slot size: with slots of 50 pixels, a category three
            // steps past the minimum starts at 150.
            float barOffset = (float) (slotSize * AxisLayoutWriter.countSteps(baseUnit,
                    AxisLayoutWriter.positionOf(baseUnit, NumberParser.parseDouble(categories.get_Item(index).toString()),
                    settings.getTimeUnit()), minimum, settings.getTimeUnit()));
            if (!categoryAxis.isShifted() && !settings.isShifted()) {
                barOffset -= (float) (slotSize / 2.0);
            }

            float shift = 0.0F;
            float slotStart;
            if (categoryAxis.isReversed()) {
                // Unlike layoutLabels, the slot start includes half the gap and a one pixel inset,
                // measured from the far edge on a reversed axis.
                slotStart = plotArea.getY() + plotArea.getHeight() - barOffset - gapSize / 2.0F - barSize - 1.0F;
            } else {
                slotStart = plotArea.getY() + barOffset + gapSize / 2.0F + 1.0F;
            }

            // The lookup does not depend on the category, so a series outside the type 14 list
            // returns before any entry is added.
            int position = seriesCollection.indexOfPoint(series, axisGroup, new int[]{14});
            if (position == -1) {
                return result;
            }

            int seriesIndex = series.getIndex();
            float barStart;
            if (categoryAxis.isReversed()) {
                // Each earlier series in the group shifts this bar by one bar width less its
                // overlap, in the direction of the axis.
                barStart = slotStart - position * (barSize - overlapSize);
            } else {
                barStart = slotStart + position * (barSize - overlapSize);
            }

            // Null or empty points add nothing, as in layoutLabels.
            if (point != null && !point.isEmpty()) {
                double value = point.getValue();
                // Signed length, error amounts and the anchor are computed as in layoutLabels.
                float length = (float) (cross - value) / (float) (max - min) * plotArea.getScale();
                boolean isZero = false;
                if (length == 0.0F) {
                    isZero = true;
                }

                PointLabels labels = series.getFill();
                PointF anchor = new PointF(barStart + barSize / 2.0F, baseline);
                double plus = 0.0;
                double minus = 0.0;
                float plusLength = 0.0F;
                float minusLength = 0.0F;
                if (labels != null) {
                    switch (labels.getValueType()) {
                        case 0: {
                            // As in layoutLabels, a failed read leaves current unchanged, so a
                            // failing minus read repeats the plus amount.
                            double current = 0.0;
                            try {
                                current = labels.getPlusValues().size() > index
                                        ? ConvertHelper.toDouble(labels.getPlusValues().get_Item(index))
                                        : 0.0;
                            } catch (Exception e) {
                                ResourceUtil.reportException(e);
                            }
                            plus = current;
                            try {
                                current = labels.getMinusValues().size() > index
                                        ? ConvertHelper.toDouble(labels.getMinusValues().get_Item(index))
                                        : 0.0;
                            } catch (Exception e) {
                                ResourceUtil.reportException(e);
                            }
                            minus = current;
                            break;
                        }
                        case 1:
                            plus = labels.getValue();
                            minus = plus;
                            break;
                        case 2:
                            plus = labels.getValue() * MathUtil2.abs(value) / 100.0;
                            minus = plus;
                            break;
                        default:
                            break;
                    }

                    plusLength = (float) plus / (float) (max - min) * plotArea.getScale();
                    minusLength = (float) minus / (float) (max - min) * plotArea.getScale();
                    if (!valueAxis.isReversed()) {
                        anchor.setY(anchor.getY() + length);
                    } else {
                        anchor.setY(anchor.getY() - length);
                    }
                }

                if (labels != null) {
                    labels.layoutAt(anchor.toPoint(), plusLength, minusLength);
                }
                // Same baseline-relative top and height as layoutLabels.
                float top = baseline;
                if (!valueAxis.isReversed()) {
                    if (length < 0.0F) {
                        length = -length;
                        top -= length;
                    }
                } else if (length < 0.0F) {
                    length = -length;
                } else {
                    top -= length;
                }

                // Bars narrower than one pixel are widened to one pixel so they still draw; the
                // copy in the other branch yields an equal rectangle.
                RectangleF bar = barSize < 1.0F
                        ? new RectangleF(barStart, top, 1.0F, length + 1.0F)
                        : new RectangleF(barStart, top, barSize, length + 1.0F).copy();

                // Clipping, the minimum-height test and the side flag below match layoutLabels.
                if (bar.getX() < plotArea.getX()) {
                    bar.setWidth(bar.getWidth() - (plotArea.getX() - bar.getX()));
                    bar.setX(plotArea.getX());
                }

                if (bar.getRight() > plotArea.getRight() + 1) {
                    bar.setWidth(bar.getWidth() - (bar.getRight() - plotArea.getRight()));
                }

                if (bar.getBottom() >= plotArea.getY() && bar.getTop() <= plotArea.getBottom()) {
                    if (bar.getY() < plotArea.getY()) {
                        bar.setHeight(bar.getHeight() - (plotArea.getY() - bar.getY()));
                        bar.setY(plotArea.getY());
                    } else if (bar.getBottom() > plotArea.getBottom()) {
                        bar.setHeight(bar.getHeight() - (bar.getBottom() - plotArea.getBottom()));
                    }

                    if (bar.getHeight() + 1.0F >= (barSize - 1.0F) / 3.0F) {
                        if (!isZero) {
                            placeLabel(renderer, point, bar.copy(), baseline, valueAxis, plotArea.copy());
                        }

                        boolean flipped;
                        if (bar.getX() < baseline) {
                            flipped = true;
                        } else if (value != 0.0) {
                            flipped = false;
                        } else if (valueAxis.isReversed()) {
                            flipped = false;
                        } else {
                            flipped = true;
                        }

                        // Same five-slot entry as layoutLabels, so renderLabels can read either
                        // list.
                        Object[] entry = new Object[]{BitMath.encode(seriesIndex), BitMath.encode(index), bar.copy(), categoryAxis, flipped};
                        result.addItem(entry);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Draws one bar for a point. Label defaults are applied first. When the point's shape state is
     * non-zero, its shape then fills the bar. Last, the bar renderer draws inside the bar shrunk
     * by half the renderer's size. bar is changed in place, so callers pass copies.
     */
    private static void placeLabel(Renderer renderer, DataPoint3 point, RectangleF bar, float baseline, LogarithmicAxisScale valueAxis, IntRect plotArea) {
        // Defaults run first because they may set the base colour and renderer colour that the
        // drawing below uses.
        applyLabelDefaults(point);
        if (point.getShapeState().getState() != 0) {
            // Only a shape drawn without a visible bar renderer is trimmed at the plot area's
            // right edge; with a visible renderer the shape keeps its full width.
            if (bar.getRight() > plotArea.getRight() && !point.getBarRenderer().isVisible()) {
                bar.setWidth(bar.getWidth() - (bar.getRight() - plotArea.getRight()));
            }

            point.getShapeState().renderBounds(bar.copy());
        }

        // Width and height each lose half the renderer size before drawing, so a size of 2 takes
        // one pixel off each. The shape above was rendered before this, with the full bounds.
        bar.setHeight(bar.getHeight() - point.getBarRenderer().getSize() / 2.0F);
        bar.setWidth(bar.getWidth() - point.getBarRenderer().getSize() / 2.0F);
        point.getBarRenderer().drawAt(bar.copy());
    }

    /**
     * Fills in colours for points whose shape state is visible, not terminal and non-zero. At font
     * sizes up to 16, an empty base colour becomes the default colour and the bar renderer, unless
     * its type is 3, gets the fallback colour. At larger sizes the base colour is replaced by the
     * shape's own colour. Other points are left as they are.
     */
    static void applyLabelDefaults(DataPoint3 point) {
        ThemedShapeState shapeState = point.getShapeState();
        ErrorBarRenderer barRenderer = point.getBarRenderer();
        if (shapeState.isVisible() && !shapeState.isTerminalState() && shapeState.getState() != 0) {
            if (point.getTextFormat().getFontSize() <= 16) {
                if (shapeState.getBaseColor().isEmpty()) {
                    shapeState.copyBaseColorTo(Color2.getDefault().copy());
                }

                if (barRenderer.getType() != 3) {
                    barRenderer.setColor(Color2.getFallback().copy());
                }
            } else {
                shapeState.copyBaseColorTo(shapeState.getColor().copy());
            }
        }
    }

    /**
     * Reads entries in the five-slot form built by layoutLabels, layoutLabelsFallback,
     * layoutValueLabels and getLabelPositions, and positions each point's label. The width limit
     * is the chart width times ChartHelper.defaultRatio, truncated to int.
     */
    static void renderLabels(Renderer renderer, ChartSettings settings, ArrayList entries) {
        for (int i = 0; i < entries.size(); i++) {
            // Slot 2 is copied before use so positioning cannot change the stored bounds. Slots 0
            // and 1 must hold Integer values and slot 4 a Boolean, or the casts throw.
            Object[] entry = (Object[]) entries.get_Item(i);
            int seriesIndex = (Integer) entry[0];
            int pointIndex = (Integer) entry[1];
            RectangleF bar = ((RectangleF) entry[2]).copy();
            LogarithmicAxisScale categoryAxis = (LogarithmicAxisScale) entry[3];
            boolean flipped = (Boolean) entry[4];
            int maxWidth = (int) (settings.getWidth() * ChartHelper.defaultRatio);
            positionLabel(renderer, categoryAxis, seriesIndex, pointIndex, bar.copy(), flipped, maxWidth);
        }
    }

    /**
     * Places one bar's data label. The label is measured with LabelFormatter, centred on the bar
     * vertically and placed horizontally by its X offset code. For type 14 series it is then
     * clamped to the bar. The rounded bounds are stored on the label and passed back to
     * LabelFormatter.
     */
    private static void positionLabel(Renderer renderer, LogarithmicAxisScale categoryAxis, int seriesIndex, int pointIndex, RectangleF bar, boolean flipped, int maxWidth) {
        ScatterPointCollection seriesCollection = categoryAxis.getOwner().getSeries();
        seriesCollection.getPointAt(seriesIndex);
        RotatedLabelWithId dataLabel = seriesCollection.getPointAt(seriesIndex).getDataPoints().getPoint(pointIndex).getDataLabel();
        SizeF labelSize = LabelFormatter.measureLabel(renderer, categoryAxis, seriesCollection, seriesIndex, pointIndex, maxWidth).getSize();
        // Vertical centring: a bar at y 100 with height 30 and a label 10 high gives y 110.
        float labelY = bar.getY() + bar.getHeight() / 2.0F - labelSize.getHeight() / 2.0F;
        float shift = 0.0F;
        int row = 0;
        int column = 0;
        float labelX;
        // Offset code 1 centres the label on the bar, 2 puts it inside at the start end, 3 inside
        // at the far end, and any other code outside past the far end. flipped mirrors codes 2, 3
        // and the default so the label follows bars that grow the other way. Inside placements
        // leave 5 pixels at the start and 1 pixel at the far end.
        switch (dataLabel.getXOffset()) {
            case 1:
                labelX = bar.getX() + bar.getWidth() / 2.0F - labelSize.getWidth() / 2.0F;
                break;
            case 2:
                if (flipped) {
                    labelX = bar.getX() + bar.getWidth() - labelSize.getWidth() - 1.0F;
                    break;
                }
                labelX = bar.getX() + 5.0F;
                break;
            case 3:
                if (flipped) {
                    labelX = bar.getX() + 5.0F;
                    break;
                }
                labelX = bar.getX() + bar.getWidth() - labelSize.getWidth() - 1.0F;
                break;
            default:
                if (flipped) {
                    labelX = bar.getX() - labelSize.getWidth() - 1.0F;
                    break;
                }
                labelX = bar.getX() + bar.getWidth() + 5.0F;
                break;
        }

        // For type 14 series the label is pulled back inside the bar. When flipped, its right edge
        // plus LabelFormatter.labelPadding may not pass the bar's right edge; otherwise it may not
        // start left of the bar.
        if (seriesCollection.getPointAt(seriesIndex).matchesType(new int[]{14})) {
            if (flipped) {
                if (labelX + LabelFormatter.labelPadding + labelSize.getWidth() > bar.getRight()) {
                    labelX -= labelX + LabelFormatter.labelPadding + labelSize.getWidth() - bar.getRight();
                }
            } else if (labelX < bar.getX()) {
                labelX += bar.getX() - labelX;
            }
        }

        // Bounds are rounded to ints before updateTransform, and the label's leftBox, read
        // afterwards, is what applyLabelBounds receives.
        dataLabel.getLabel().rightBox = new IntRect(ChartHelper.roundToInt(labelY), ChartHelper.roundToInt(labelX),
                ChartHelper.toIntRounded(labelSize.getHeight()), ChartHelper.toIntRounded(labelSize.getWidth()));
        dataLabel.getLabel().updateTransform();
        LabelFormatter.applyLabelBounds(renderer, categoryAxis, seriesCollection, seriesIndex, pointIndex, dataLabel.getLabel().leftBox.copy());
    }
    static Class cachedClass;
    /**
     * Lazily filled with the PointF class the first time a PointF array is needed, then reused by
     * toPointArray, subArray, removeNearbyPointsInPlace and drawRingSegments. A concurrent first
     * call only stores the same class again.
     */
    static Class pointArrayClass;

    /**
     * Draws the line joining a series' point positions. positions is a list parallel to the data
     * points, with null where a point has none, and points outside the renderer's clip bounds are
     * nulled first. Smooth series are split into runs drawn by emitFittedCurves; other series into
     * runs drawn by appendCurve, with a new run wherever the stroke changes. The renderer's font
     * style and count are saved first and restored at the end.
     */
    static void processPath(Renderer renderer, ChartSeries2 series, ArrayList points, com.aspose.slides.drawing.render.IntRect bounds)
    {
        // State is saved before setCount and addShape change it, and it is restored in reverse
        // order at the end.
        com.aspose.slides.drawing.geometry.GraphicsState savedState = renderer.getFontStyle();
        int savedCount = renderer.getCount();

        renderer.setCount(2);

        // The clip bounds are read before addShape is called.
        com.aspose.slides.drawing.render.RectangleF clip = renderer.getPath().getClipBounds();

        renderer.addShape(bounds.copy());

        for (int index = 0; index < points.size(); ++index)
        {
            if (points.get_Item(index) == null)
            {
                continue;
            }

            com.aspose.slides.drawing.render.PointF point = ((com.aspose.slides.drawing.render.PointF)points.get_Item(index)).copy();
            // Positions are divided by 10 before the test, so the clip bounds are compared in
            // tenths: a point at (1200, 300) is tested as (120, 30). Outside points become null
            // instead of being removed, which keeps indexes aligned with the data points.
            if (isOutside(new com.aspose.slides.drawing.render.PointF(point.getX() / 10.0F, point.getY() / 10.0F), clip.copy()))
            {
                points.set_Item(index, null);
            }
        }

        // Smooth series: collects runs of consecutive drawable positions and hands each run of two
        // or more to emitFittedCurves.
        if (series.isSmooth())
        {
            if (points.size() > 1)
            {
                points.get_Item(0);

                ArrayList run = new ArrayList();

                for (int index = 0; index < points.size(); ++index)
                {
                    // Styles come from the series' data label points, at the same index as the
                    // position.
                    DataPoint3 dataPoint = series.getDataLabels().getPointAt(index);

                    // For chart types 57 and 58, the last position takes its point settings from
                    // point 0 instead of the last point.
                    if (index == points.size() - 1 && (series.getChartType() == 57 || series.getChartType() == 58))
                    {
                        dataPoint = series.getDataLabels().getPointAt(0);
                    }

                    // A missing data point ends the current run: the run is drawn if it holds two
                    // points or more, then cleared.
                    if (dataPoint == null)
                    {
                        if (run.size() > 1)
                        {
                            emitFittedCurves(renderer, series, run, bounds.copy());
                        }

                        run.clear();
                        continue;
                    }

                    // Empty, hidden or missing points are skipped without ending the run, so the
                    // curve runs straight past them to the next drawable position.
                    if (dataPoint != null && (dataPoint.isEmpty() || dataPoint.isHidden() || dataPoint.isMissing()))
                    {
                        continue;
                    }

                    // A drawable position extends the run. A null position, whether empty or
                    // outside the clip, ends the run like a missing point does.
                    if (points.get_Item(index) != null)
                    {
                        com.aspose.slides.drawing.render.PointF point = ((com.aspose.slides.drawing.render.PointF)points.get_Item(index)).copy();
                        com.aspose.slides.drawing.render.PointF pointCopy = point.copy();

                        run.addItem(pointCopy);
                        continue;
                    }
                    if (run.size() > 1)
                    {
                        emitFittedCurves(renderer, series, run, bounds.copy());
                    }

                    run.clear();
                }

                // The last run is flushed after the loop.
                if (run.size() > 1)
                {
                    emitFittedCurves(renderer, series, run, bounds.copy());
                }
            }
        }
        else if (points.size() > 1)
        {
            // Straight series: runPoint is the data point whose stroke styles the run being
            // collected, starting with point 0. Position 0 starts the run only if it exists.
            ArrayList run = new ArrayList();

            Object first = points.get_Item(0);
            DataPoint3 runPoint = series.getDataLabels().getPointAt(0);

            if (first != null)
            {
                run.addItem(first);
            }

            for (int index = 1; index < points.size(); ++index)
            {
                Object current = points.get_Item(index);
                DataPoint3 dataPoint = series.getDataLabels().getPointAt(index);

                if (index == points.size() - 1 && (series.getChartType() == 57 || series.getChartType() == 58))
                {
                    dataPoint = series.getDataLabels().getPointAt(0);
                }

                // A missing data point counts as visible; a present one must be neither empty,
                // hidden nor missing. Invisible points neither end nor extend the run.
                boolean visible = dataPoint == null || (!dataPoint.isEmpty() && !dataPoint.isHidden() && !dataPoint.isMissing());

                // A visible point that lacks a data point or a position ends the run: the run is
                // drawn with runPoint's stroke, and that point becomes the new runPoint.
                if (visible && (dataPoint == null || current == null))
                {
                    if (run.size() > 1)
                    {
                        new com.aspose.slides.drawing.geometry.GraphicsPath();
                        appendCurve(renderer, toPointArray(run), runPoint);
                    }

                    run.clear();
                    runPoint = dataPoint;
                }
                else if (visible)
                {
                    // When the stroke changes, the run so far is drawn in the old style and a new
                    // run starts from its last position plus the current one, so the two styles
                    // join without a gap. A run of a single point just takes the current point and
                    // the new style.
                    if (!runPoint.getStroke().matches(dataPoint.getStroke()))
                    {
                        if (run.size() > 1)
                        {
                            new com.aspose.slides.drawing.geometry.GraphicsPath();
                            appendCurve(renderer, toPointArray(run), runPoint);

                            runPoint = dataPoint;

                            com.aspose.slides.drawing.render.PointF last = ((com.aspose.slides.drawing.render.PointF)run.get_Item(run.size()
                                    - 1)).copy();
                            run.clear();

                            if (current != null)
                            {
                                run.addItem(last.copy());
                                run.addItem(current);
                                continue;
                            }
                        }
                    }

                    if (current != null)
                    {
                        run.addItem(current);
                    }

                    runPoint = dataPoint;
                }
            }

            // Final flush, in the style of the last point added.
            if (run.size() > 1)
            {
                new com.aspose.slides.drawing.geometry.GraphicsPath();
                appendCurve(renderer, toPointArray(run), runPoint);
            }
        }

        // Restores the count and font style saved at the start.
        renderer.setCount(savedCount);

        renderer.setFontStyle(savedState);
    }

    /**
     * Returns the angle at vertex between the sides to first and last, in radians, by the law of
     * cosines. First (0,0), vertex (1,0) and last (1,1) give sides 1, 1 and 1.414, a cosine of 0
     * and an angle of pi / 2. A zero-length side divides by zero and gives NaN.
     */
    private static double computeAngle(com.aspose.slides.drawing.render.PointF first, com.aspose.slides.drawing.render.PointF vertex, com.aspose.slides.drawing.render.PointF last)
    {
        double sideA = com.aspose.slides.internal.platform.MathUtil.sqrt(com.aspose.slides.internal.platform.MathUtil.pow(vertex.getY() - first.getY(), 2.0) + com.aspose.slides.internal.platform.MathUtil.pow(vertex.getX() - first.getX(), 2.0));
        double sideB = com.aspose.slides.internal.platform.MathUtil.sqrt(com.aspose.slides.internal.platform.MathUtil.pow(last.getY() - vertex.getY(), 2.0) + com.aspose.slides.internal.platform.MathUtil.pow(last.getX() - vertex.getX(), 2.0));
        double sideC = com.aspose.slides.internal.platform.MathUtil.sqrt(com.aspose.slides.internal.platform.MathUtil.pow(last.getY() - first.getY(), 2.0) + com.aspose.slides.internal.platform.MathUtil.pow(last.getX() - first.getX(), 2.0));

        return com.aspose.slides.internal.platform.MathUtil.acos((com.aspose.slides.internal.platform.MathUtil.pow(sideA, 2.0) + com.aspose.slides.internal.platform.MathUtil.pow(sideB, 2.0) - com.aspose.slides.internal.platform.MathUtil.pow(sideC, 2.0)) / (2.0 * sideA * sideB));
    }

    /**
     * Draws one run of positions with the stroke of dataPoint. Two points become a single line.
     * Longer runs first lose points that nearly repeat their predecessor, then are cut at every
     * sharp turn: each smooth stretch is drawn as a polyline, and each sharp turn's outgoing edge
     * as a straight line. Callers pass at least two points.
     */
    private static void appendCurve(Renderer renderer, com.aspose.slides.drawing.render.PointF[] points, DataPoint3 dataPoint)
    {
        // points[1] is read here, so a one-point array would throw; processPath calls only with
        // runs of two or more.
        if (points.length < 3)
        {
            dataPoint.getStroke().addLine(points[0].copy(), points[1].copy());
            return;
        }

        // The filtering may replace the array, so it is passed in a holder.
        com.aspose.slides.drawing.render.PointF[][] holder = {points};
        // Points within one unit of the last kept point are dropped, but never below two points.
        removeNearbyPointsInPlace(holder);
        com.aspose.slides.drawing.render.PointF[] filtered = holder[0];

        ArrayList segment = new ArrayList();

        // previous and middle hold the last two points of the current segment, and each new point
        // is tested for the turn it makes at middle.
        com.aspose.slides.drawing.render.PointF previous = filtered[0].copy();
        com.aspose.slides.drawing.render.PointF middle = filtered[1].copy();
        segment.addItem(previous.copy());
        segment.addItem(middle.copy());

        for (int index = 2; index < filtered.length; index++)
        {
            com.aspose.slides.drawing.render.PointF next = filtered[index].copy();
            double angle = computeAngle(previous.copy(), middle.copy(), next.copy());

            // Converts radians to degrees, so the threshold below reads in degrees.
            angle = angle * 180.0 / 3.141592653589793;

            // A turn sharper than 30 degrees ends the segment; (0,0), (10,0), (0,1) make about 5.7
            // degrees at (10,0). The segment up to middle is emitted, the edge from middle to next
            // is drawn straight, and a new segment starts with those two points. A NaN angle from
            // a zero-length side fails the test and counts as smooth.
            if (angle < 30.0)
            {
                emitPoints(renderer, segment, dataPoint);

                dataPoint.getStroke().addLine(middle.copy(), next.copy());

                middle.copyTo(previous);

                next.copyTo(middle);
                segment.clear();
                segment.addItem(previous.copy());
                segment.addItem(middle.copy());
                continue;
            }

            // A gentle turn extends the segment and slides the window on by one point.
            segment.addItem(next.copy());

            middle.copyTo(previous);

            next.copyTo(middle);
        }

        // Emits what is left; a segment always holds at least its two starting points here.
        if (segment.size() > 1)
        {
            emitPoints(renderer, segment, dataPoint);
        }
    }

    /**
     * Two points become one stroke line. Three or more become a polyline path, drawn with a pen
     * the stroke creates for that path.
     */
    private static void emitPoints(Renderer renderer, ArrayList points, DataPoint3 dataPoint)
    {
        if (points.size() == 2)
        {
            com.aspose.slides.drawing.render.PointF start = ((com.aspose.slides.drawing.render.PointF)points.get_Item(0)).copy();
            com.aspose.slides.drawing.render.PointF end = ((com.aspose.slides.drawing.render.PointF)points.get_Item(1)).copy();

            dataPoint.getStroke().addLine(start.copy(), end.copy());
        }
        else
        {
            com.aspose.slides.drawing.geometry.GraphicsPath path = new com.aspose.slides.drawing.geometry.GraphicsPath();

            path.addPolylineF(toPointArray(points));
            renderer.drawText(dataPoint.getStroke().createPen(path), path);
        }
    }

    /**
     * List version of the near-point filter. It drops each point lying less than one unit from the
     * last kept point in both x and y, and stops once two points remain. Points (0,0), (0.5,0.5),
     * (0.9,0.2), (3,3) keep only (0,0) and (3,3), because the reference stays at (0,0) while
     * points are dropped.
     */
    private static void removeNearbyPoints(ArrayList points)
    {
        com.aspose.slides.drawing.render.PointF reference = com.aspose.slides.drawing.render.PointF.ORIGIN.copy();

        if (points.size() > 0)
        {
            ((com.aspose.slides.drawing.render.PointF)points.get_Item(0)).copyTo(reference);
        }

        for (int index = 1; index < points.size(); ++index)
        {
            com.aspose.slides.drawing.render.PointF point = ((com.aspose.slides.drawing.render.PointF)points.get_Item(index)).copy();

            // Checked before each comparison, so the list never shrinks below two points.
            if (points.size() <= 2)
            {
                break;
            }

            if (com.aspose.slides.internal.platform.MathUtil.abs(reference.getX() - point.getX()) < 1.0F && com.aspose.slides.internal.platform.MathUtil.abs(reference.getY() - point.getY()) < 1.0F)
            {
                points.removeAt(index);
                // The index steps back so that the element moved into this slot is examined next.
                --index;
            }
            else
            {
                ((com.aspose.slides.drawing.render.PointF)points.get_Item(index)).copyTo(reference);
            }
        }
    }

    /**
     * Array version used by appendCurve. Dropped points are overwritten with PointF.ORIGIN and
     * counted. The entries whose isEmpty() is false are then copied into a shorter array stored
     * back in holder[0]. With nothing dropped, holder keeps the original array.
     */
    private static void removeNearbyPointsInPlace(com.aspose.slides.drawing.render.PointF[][] holder)
    {
        com.aspose.slides.drawing.render.PointF reference = com.aspose.slides.drawing.render.PointF.ORIGIN.copy();

        if (holder[0].length > 0)
        {
            holder[0][0].copyTo(reference);
        }

        int removed = 0;

        for (int index = 1; index < holder[0].length; ++index)
        {
            com.aspose.slides.drawing.render.PointF point = holder[0][index].copy();

            // Stops once only two points would remain, counting those already dropped.
            if (holder[0].length - removed <= 2)
            {
                break;
            }

            if (com.aspose.slides.internal.platform.MathUtil.abs(reference.getX() - point.getX()) < 1.0F && com.aspose.slides.internal.platform.MathUtil.abs(reference.getY() - point.getY()) < 1.0F)
            {
                com.aspose.slides.drawing.render.PointF.ORIGIN.copyTo(holder[0][index]);

                ++removed;
            }
            else
            {
                holder[0][index].copyTo(reference);
            }
        }

        if (removed > 0)
        {
            // The new array is sized for the kept points. copyTo writes into its existing
            // elements, so the array factory has to supply PointF instances.
            com.aspose.slides.drawing.render.PointF[] result = (com.aspose.slides.drawing.render.PointF[])(com.aspose.slides.drawing.render.PointF[])com.aspose.slides.arrays.AbstractArray.getUnderlying(com.aspose.slides.arrays.AbstractArray.createArray(com.aspose.slides.runtime.util.ClassUtil.resolveClass(pointArrayClass != null ? pointArrayClass : (pointArrayClass = (new com.aspose.slides.drawing.render.PointF[0]).getClass().getComponentType())), holder[0].length - removed));

            int target = 0;

            for (int index = 0; index < holder[0].length; ++index)
            {
                if (!holder[0][index].isEmpty())
                {
                    holder[0][index].copyTo(result[target]);
                    ++target;
                }
            }

            // The caller sees the shorter array through the holder.
            holder[0] = result;
        }
    }

    /**
     * Copies each list item into a new PointF array of the same length; every item must be a
     * non-null PointF.
     */
    static com.aspose.slides.drawing.render.PointF[] toPointArray(IList list)
    {
        com.aspose.slides.drawing.render.PointF[] result = (com.aspose.slides.drawing.render.PointF[])(com.aspose.slides.drawing.render.PointF[])com.aspose.slides.arrays.AbstractArray.getUnderlying(com.aspose.slides.arrays.AbstractArray.createArray(com.aspose.slides.runtime.util.ClassUtil.resolveClass(pointArrayClass != null ? pointArrayClass : (pointArrayClass = (new com.aspose.slides.drawing.render.PointF[0]).getClass().getComponentType())), list.size()));

        for (int index = 0; index < list.size(); ++index)
        {
            com.aspose.slides.drawing.render.PointF point = ((com.aspose.slides.drawing.render.PointF)list.get_Item(index)).copy();

            point.copyTo(result[index]);
        }

        return result;
    }

    /**
     * Draws a closed curve through points. The tension shrinks by a power of ten for each unit by
     * which the larger side of their bounding box, after rounding, exceeds 4: a 6 by 2 box turns
     * 0.3 into 0.003, while boxes of 4 or less keep the tension.
     */
    private static void emitSmoothCurve(Renderer renderer, com.aspose.slides.drawing.render.Pen pen, com.aspose.slides.drawing.render.PointF[] points, float tension)
    {
        float minX = 0.0F;
        float maxX = 0.0F;
        float minY = 0.0F;
        float maxY = 0.0F;

        // Bounding box of the points, seeded from the first one; an empty array leaves all four
        // values at zero.
        for (int index = 0; index < points.length; ++index)
        {
            if (index == 0)
            {
                minX = points[index].getX();
                maxX = minX;
                minY = points[index].getY();
                maxY = minY;
            }
            else
            {
                if (points[index].getX() < minX)
                {
                    minX = points[index].getX();
                }

                if (points[index].getX() > maxX)
                {
                    maxX = points[index].getX();
                }

                if (points[index].getY() < minY)
                {
                    minY = points[index].getY();
                }

                if (points[index].getY() > maxY)
                {
                    maxY = points[index].getY();
                }
            }
        }

        int widthMagnitude = ChartHelper.roundToNearestInt(maxX - minX);
        int heightMagnitude = ChartHelper.roundToNearestInt(maxY - minY);
        int magnitude = widthMagnitude > heightMagnitude ? widthMagnitude : heightMagnitude;

        // The exponent is 4 - magnitude, so a magnitude of 100 gives a factor of 1e-96 and the
        // curve is drawn with almost no tension.
        if (magnitude > 4)
        {
            tension *= (float)com.aspose.slides.internal.platform.MathUtil.pow(10.0, 4 - magnitude);
        }

        renderer.drawClosedCurveF(pen, points, tension);
    }

    /**
     * Copies list items from start through end inclusive into a new array: start 2 and end 4 give
     * three points.
     */
    private static com.aspose.slides.drawing.render.PointF[] subArray(IList list, int start, int end)
    {
        com.aspose.slides.drawing.render.PointF[] result = (com.aspose.slides.drawing.render.PointF[])(com.aspose.slides.drawing.render.PointF[])com.aspose.slides.arrays.AbstractArray.getUnderlying(com.aspose.slides.arrays.AbstractArray.createArray(com.aspose.slides.runtime.util.ClassUtil.resolveClass(pointArrayClass != null ? pointArrayClass : (pointArrayClass = (new com.aspose.slides.drawing.render.PointF[0]).getClass().getComponentType())), end - start + 1));

        for (int index = start; index <= end; ++index)
        {
            com.aspose.slides.drawing.render.PointF point = ((com.aspose.slides.drawing.render.PointF)list.get_Item(index)).copy();

            point.copyTo(result[index - start]);
        }

        return result;
    }

    /**
     * Converts the integer bounds to float and applies isOutside.
     */
    private static boolean isOutsideClip(com.aspose.slides.drawing.render.PointF point, com.aspose.slides.drawing.render.IntRect bounds)
    {
        com.aspose.slides.drawing.render.RectangleF rect = new com.aspose.slides.drawing.render.RectangleF(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());

        return isOutside(point.copy(), rect.copy());
    }

    /**
     * True when the point lies left of, right of, above or below the rectangle; points on an edge
     * count as inside.
     */
    private static boolean isOutside(com.aspose.slides.drawing.render.PointF point, com.aspose.slides.drawing.render.RectangleF rect)
    {
        return (point.getX() < rect.getLeft() | point.getX() > rect.getRight()) || (point.getY() < rect.getTop() || point.getY() > rect.getBottom());
    }

    /**
     * Draws a smooth series run as curves, lowering the tension where the run leaves the plot
     * bounds. Steep points are tested against the bounds, and runs are split where the curve goes
     * outside after being inside or comes back inside. Outside parts are drawn with
     * emitSmoothCurve at the lower tension; inside parts use 0.5. The pen is made once, from a
     * path through all the points.
     */
    private static void emitFittedCurves(Renderer renderer, ChartSeries2 series, ArrayList points, com.aspose.slides.drawing.render.IntRect bounds)
    {
        com.aspose.slides.drawing.geometry.GraphicsPath path = new com.aspose.slides.drawing.geometry.GraphicsPath();
        com.aspose.slides.drawing.render.PointF[] curvePoints = ChartHelper.toPointArray(points);

        // An array of one point or none draws nothing.
        if (com.aspose.slides.arrays.AbstractArray.wrap(curvePoints).getLength() <= 1)
        {
            return;
        }

        path.addCurveF(curvePoints);

        com.aspose.slides.drawing.render.Pen pen = series.getEffect().createPen(path);

        // 0.5 is the tension for parts within the bounds; 0.3, which emitSmoothCurve reduces
        // further, is for parts crossing them.
        float clippedTension = 0.3F;
        float tension = 0.5F;
        boolean hadOutside = false;
        boolean hadInside = false;

        // Two points are drawn at once with the normal tension, without any bounds test.
        if (points.size() < 3)
        {
            renderer.drawClosedCurveF(pen, toPointArray(points), tension);
            return;
        }

        ArrayList run = new ArrayList();

        for (int index = 0; index < points.size(); ++index)
        {
            com.aspose.slides.drawing.render.PointF point = ((com.aspose.slides.drawing.render.PointF)points.get_Item(index)).copy();

            run.addItem(point.copy());

            // Once three points are collected, only steep turns reach the bounds test. A point
            // goes on only if the new segment's slope is at least 2 in size and its rise is at
            // least 8 times the previous rise; (0,0), (10,10), (20,100) give slope 9 and ratio 9,
            // so it is tested. Skipped points stay in the run but leave the inside and outside
            // flags unchanged.
            if (run.size() >= 3)
            {
                com.aspose.slides.drawing.render.PointF first = ((com.aspose.slides.drawing.render.PointF)run.get_Item(run.size() - 3)).copy();
                com.aspose.slides.drawing.render.PointF middle = ((com.aspose.slides.drawing.render.PointF)run.get_Item(run.size() - 2)).copy();

                float firstSlope = (middle.getY() - first.getY()) / (middle.getX() - first.getX());
                float secondSlope = (point.getY() - middle.getY()) / (point.getX() - middle.getX());

                float firstRise = middle.getY() - first.getY();
                float secondRise = point.getY() - middle.getY();
                double slopeChange = com.aspose.slides.internal.platform.MathUtil.abs(com.aspose.slides.internal.platform.MathUtil.abs(secondSlope) - com.aspose.slides.internal.platform.MathUtil.abs(firstSlope));

                if (com.aspose.slides.internal.platform.MathUtil.abs(secondSlope) < 2.0F || secondRise / firstRise < 8.0F)
                {
                    continue;
                }
            }

            // The first two points and each steep point are checked against the bounds.
            boolean outside = isOutsideClip(point.copy(), bounds.copy());

            if (outside)
            {
                if (hadInside)
                {
                    // splitIndex is the last point before the one that left the bounds.
                    int splitIndex = run.size() - 1 - 1;

                    // Gathers the following points that are also outside. At the first point back
                    // inside, the index steps back so the outer loop handles that point next.
                    for (++index; index < points.size(); ++index)
                    {
                        com.aspose.slides.drawing.render.PointF following = ((com.aspose.slides.drawing.render.PointF)points.get_Item(index)).copy();

                        if (!isOutsideClip(following.copy(), bounds.copy()))
                        {
                            --index;

                            break;
                        }

                        run.addItem(following.copy());
                    }

                    // With only two points, or with the outside stretch starting at the run's
                    // first point, the whole run is drawn at the low tension. The run then
                    // restarts from the point that first left the bounds.
                    if (run.size() == 2 || splitIndex == 0)
                    {
                        emitSmoothCurve(renderer, pen, toPointArray(run), clippedTension);

                        run.clear();
                        run.addItem(point.copy());

                        hadOutside = false;
                        hadInside = false;
                    }
                    else if (run.size() > 2)
                    {
                        // Otherwise the inside part up to splitIndex is drawn at tension 0.5 and
                        // the rest at the low tension; both parts include splitIndex, so they
                        // meet.
                        renderer.drawClosedCurveF(pen, subArray(run, 0, splitIndex), tension);

                        emitSmoothCurve(renderer, pen, subArray(run, splitIndex, run.size() - 1), clippedTension);

                        run.clear();
                        run.addItem(point.copy());

                        hadOutside = false;
                        hadInside = false;
                    }
                }
            }
            else if (hadOutside)
            {
                // Coming back inside after being outside: the run, which now ends at this point,
                // is drawn at the low tension and restarts from this point.
                emitSmoothCurve(renderer, pen, toPointArray(run), clippedTension);

                run.clear();
                run.addItem(point.copy());

                hadOutside = false;
                hadInside = false;
            }

            // The flags record where the run has been since its last restart, including the point
            // it restarted from.
            if (outside)
            {
                hadOutside = true;
            }
            else
            {
                hadInside = true;
            }
        }

        // Flush: the low tension if anything in the last run lay outside, otherwise the normal
        // one.
        if (run.size() > 1)
        {
            if (hadOutside)
            {
                emitSmoothCurve(renderer, pen, toPointArray(run), clippedTension);
            }
            else
            {
                renderer.drawClosedCurveF(pen, toPointArray(run), tension);
            }
        }
    }

	/**
	 * Places the data label of a marker-style point around its position. The label is measured
	 * with LabelFormatter and offset from the marker by 4 pixels, plus half the marker height
	 * unless the marker's shape type is 1. It is stored rounded on the label and passed back to
	 * LabelFormatter. Offset code 1 centres the label, 5 puts it above, 6 below, 7 to the left and
	 * any other code to the right.
	 */
	static void positionDataLabel(Renderer r, AxisInfo valueAxisInfo, int renderSeriesNum, int renderCatNum, com.aspose.slides.drawing.render.PointF labelPosition, int plotWidth)
	{
		ScatterPointCollection seriesCol = valueAxisInfo.getOwner().getSeriesCollectionImpl();

		DataPoint point = seriesCol.getPointAt(renderSeriesNum).getPoints().getPoint(renderCatNum);

		RotatedLabelWithId rlLabel = point.getLabelInfo();

		com.aspose.slides.drawing.render.SizeF szLabel = LabelFormatter.formatLabel(r, valueAxisInfo, seriesCol, renderSeriesNum, renderCatNum, plotWidth).getSize();

		float x = labelPosition.getX();
		float y = labelPosition.getY();
		float tempx = x;
		float tempy = y;

		// The int cast truncates half the marker height: a height of 7 adds 3, for an adjustment
		// of 7.
		float adjustmentForMarkerHeight = 4;
		if (point.getLayout().getShapeType() != 1)
		{
			adjustmentForMarkerHeight += (int)(point.getLayout().getHeightValue() / 2);
		}
		// Example for code 5: position (100, 50), a label 40 by 12 and an adjustment of 7 give x
		// 80 and y 50 - 12 - 7 - LabelFormatter.labelGap.
		switch (rlLabel.getXOffset())
		{
			case 1:
				x = tempx - szLabel.getWidth() / 2;
				y = tempy - szLabel.getHeight() / 2;
				break;

			case 5:
				x = tempx - szLabel.getWidth() / 2;
				y = tempy - szLabel.getHeight() - adjustmentForMarkerHeight - LabelFormatter.labelGap;
				break;

			case 6:
				x = tempx - szLabel.getWidth() / 2;
				y = tempy + adjustmentForMarkerHeight + LabelFormatter.labelGap;
				break;

			case 7:
				x = tempx - szLabel.getWidth() - adjustmentForMarkerHeight;
				y = tempy - szLabel.getHeight() / 2;
				// Labels that show the category name keep an extra LabelFormatter.labelGap from
				// the marker, on the left side here and on the right side in the default case.
				if (rlLabel.getShowCatName())
				{
					x = x - LabelFormatter.labelGap;
				}
				break;

			default:
				x = tempx + adjustmentForMarkerHeight;
				y = tempy - szLabel.getHeight() / 2;

				if (rlLabel.getShowCatName())
				{
					x = x + LabelFormatter.labelGap;
				}
				break;
		}

		// Bounds are rounded before refresh, and the label's layout rectangle, read afterwards, is
		// what setLabelRect receives.
		rlLabel.getLabel().bounds = new com.aspose.slides.drawing.render.IntRect(ChartHelper.roundToInt(x), ChartHelper.roundToInt(y), ChartHelper.toIntRounded(szLabel.getWidth()), ChartHelper.toIntRounded(szLabel.getHeight()));
		rlLabel.getLabel().refresh();

		LabelFormatter.setLabelRect(r, valueAxisInfo, seriesCol, renderSeriesNum, renderCatNum, rlLabel.getLabel().layoutInfo.getRect());
	}

	/**
	 * Consumes the entries returned by layoutLabels: series index, category index, anchor point
	 * and, optionally, the value axis; without one the back wall, the layouts' value axis, is used.
	 */
	static void applyLabelPositions(Renderer r, ChartSettings cf, ArrayList dataLabelsList)
	{
		// Entries are handled in list order, so each label is placed after the ones before it.
		for (int p = 0; p < dataLabelsList.size(); ++p)
		{
			Object[] datalabel = (Object[])dataLabelsList.get_Item(p);
			int seriesNumber = ((Integer)datalabel[0]);
			int catNum = ((Integer)datalabel[1]);

			// Clones the anchor, so positionDataLabel gets its own copy and the entry stays
			// unchanged.
			com.aspose.slides.drawing.render.PointF labelPosition = ((com.aspose.slides.drawing.render.PointF)datalabel[2]).clone();
			// Entries of four slots or more with an AxisInfo in slot 3 use that axis. Three-slot
			// entries, and those with a Boolean in slot 3, fall back to the back wall;
			// layoutClusteredPoints, layoutStackedPoints and layoutCategoryLabels build such
			// entries.
			AxisInfo axisInfo = datalabel.length > 3 && datalabel[3] instanceof AxisInfo ? (AxisInfo)datalabel[3] : cf.getBackWallImpl();

			// Label width limit: the chart width times ChartHelper.defaultRatio, truncated to int
			// and recomputed for each entry.
			int plotWidth = (int)(cf.getWidth() * ChartHelper.defaultRatio);

			positionDataLabel(r, axisInfo, seriesNumber, catNum, labelPosition.clone(), plotWidth);
		}

	}
	/**
	 * Builds value label entries for the specified chart series.
	 * @param rend Renderer that places the labels.
	 * @param series Chart series.
	 * @param rect Plot area bounds.
	 * @param tickCount Number of category ticks.
	 * @return List of label entries: chart index, point index, label bounds,
	 *         category axis and the side of the base line the label lies on.
	 */
	static ArrayList layoutValueLabels(Renderer rend, ChartSeries2 series, IntRect rect,
                                         int tickCount) {
	  // Series of type 15 form the stack this method measures against.
	  final int newValLable = 15;
	  ChartSettings ctx = series.getContext();
	  int labelIdx = newValLable;
	  ScatterPointCollection cpoints = ctx.getSeriesCollectionImpl();
	  int seriesCount = cpoints.size();

	  // Chart type 1 uses the wall and back wall as x and y axes, and any other type the left wall
	  // and floor. itemCount is the number of type 15 series in that group, which is how many bars
	  // share one slot.
	  int chartType = series.getChartType();
	  LogarithmicAxisScale xAxis = null;
	  LogarithmicAxisScale yAxis = null;
	  int itemCount = 0;

	  if(chartType == 1) {
	      xAxis = ctx.getWallImpl();
	      yAxis = ctx.getBackWallImpl();
	      itemCount = cpoints.countPointsByTypeAndIndex(1, labelIdx);
	  } else {
	      xAxis = ctx.getLeftWallImpl();
	      yAxis = ctx.getFloorImpl();
	     itemCount = cpoints.countPointsByTypeAndIndex(2, labelIdx);

	  }

	  // Tick index 2 lays bars out by category value in layoutCategoryLabels instead.
	  if( xAxis.getTickIndex() == 2){


	      return layoutCategoryLabels(rend, series, rect.copy());
	  }

	  float base;
	  float axisX = 0;

	  // base is the pixel line of zero, and the formula treats getCrossesAtMaxValue as the top of
	  // the range and getMinorUnit as its bottom. A range of -50 to 100 over 300 pixels puts base
	  // 200 pixels below the top, or 200 above the bottom when the axis crosses at maximum.
	  if( !yAxis.isCrossesAtMax() ){
	      base = rect.getY() +
	              (float) yAxis.getCrossesAtMaxValue() /
	              (float) (yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) *
	              rect.getHeight();
	  } else {
	      base = rect.getBottom() -
	              (float) yAxis.getCrossesAtMaxValue() /
	              (float) (yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) *
	              rect.getHeight();
	  }

	  // Overlap comes from getDataPointsCollection() and the gap from getGapWidth(); both are
	  // percentages, turned here into fractions of a bar width.
	  float overlap     = series .getDataPointsCollection() / 100f;
	  float gapWidth    = series.getGapWidth() / 100f;

	  ArrayList labels = new ArrayList();

	  int tick = 0;

	  // Without a visible axis or smoothing the labels sit between the ticks.
	  if(!xAxis.getVisible() && !ctx.isSmoothing()){
		  // One slot fewer, but never fewer than one: 6 ticks give 5 slots.
		  tickCount = tickCount - 1;
		  if (tickCount == 0){
			tickCount = 1;
		  }
	  }

	  // Width of one category slot in pixels.
	  double xIncrement = (double)rect.getWidth() /
	                      tickCount;
	  float poffset     = 0;

	  // The type 15 series of this chart type in stacking order; the series before
	  // curScatterrPointIdx in this list lie under this one.
	  IList points = cpoints.getFilteredPoints( chartType,
	                                                new int[] { labelIdx } );

	  int curScatterrPointIdx = cpoints.indexOfPoint(series,
	                                                 chartType,
	                                                 new int[] { labelIdx });

	  // A series missing from that list returns no labels.
	  if(curScatterrPointIdx == -1)
		return labels;
	  // Index of this series in its chart
	  int chartIndex = series.getIndexInChart();
	  //
	  DataPointCollection dataPoints = series.getDataLabels();
	  // Holds the previous category's bar bounds and side flag for adjustLeaderLine, which
	  // replaces it category by category.
	  ArrayList leadLines = new ArrayList();

	  for(int i = 0 ; i < dataPoints.size() ; i++ ){
	      DataPoint3 curPoint = dataPoints.getPoint(i);
	      // Bar width, as in layoutLabels: slot / (itemCount - overlap * (itemCount - 1) + gap).
	      float width = (float)xIncrement/(itemCount - overlap *(itemCount - 1) + gapWidth);

          float spaceBetweenCategoryAndBars = width * overlap;
          float spaceBetweenTwoBars = width * gapWidth;
          // This series' shift within the slot: one bar width less the overlap for each series
          // before it.
          poffset = curScatterrPointIdx * (width -spaceBetweenCategoryAndBars);

          //xAxis is X axis, setup the X axis label's offset;
          float xOffset = (float)xIncrement * i + spaceBetweenTwoBars / 2 + poffset;

          // Without a visible axis or smoothing, categories sit on tick marks, so the bar moves
          // back by half a slot.
          if(!xAxis.getVisible() && !ctx.isSmoothing()){
              xOffset = xOffset - (float)(xIncrement / 2);
          }
          float x;
          // On an axis crossing at maximum, the slot is mirrored from the right edge, and the bar
          // width is subtracted so the bar keeps its extent.
          if(xAxis.isCrossesAtMax()){
              x = rect.getX() + rect.getWidth() - xOffset - width ;
          }else{
              x = rect.getX() + xOffset ;
          }
          float y;

          ArrayList leadPoint = new ArrayList();

          // A null point adds no bar and no label, but still passes an empty list to
          // adjustLeaderLine below.
          if(curPoint != null){

              //the curPoint can not be a null pointer;
              double value = curPoint.getValue();
              double sumValue = value;

                  // Stack on the values of the series drawn before this one.
                  if(value >= 0){
                      // Positive values add earlier positive values, and negative ones add earlier
                      // non-positive values: earlier 30 and 20 with this value 10 give 60, while
                      // an earlier -5 is ignored.
                      for(int preSeries = 0; preSeries < curScatterrPointIdx; preSeries++){

                          ChartSeries2 preChartSeries = (ChartSeries2)points.get_Item(preSeries);
                          DataPointCollection preDataLabels = preChartSeries.getDataLabels();
                          DataPoint3 preChartDataPoint = preDataLabels.getPoint(i);

                          if(preChartDataPoint == null){
                                  continue;
                          } else {
                              double preValue = preChartDataPoint.getValue();
                              if(preValue > 0){
                                  sumValue = sumValue + preValue;
                              }
                          }
                      }

                  } else {
                      for(int preSeries = 0; preSeries < curScatterrPointIdx; preSeries++){

                          ChartSeries2 preChartSeries = (ChartSeries2)points.get_Item(preSeries);
                          DataPointCollection preDataLabels = preChartSeries.getDataLabels();
                          DataPoint3 preChartDataPoint = preDataLabels.getPoint(i);

                          if(preChartDataPoint == null){
                                  continue;
                          } else {
                              double preValue = preChartDataPoint.getValue();
                              if(preValue <= 0){
                                  sumValue = sumValue + preValue;
                              }
                          }
                      }
                  }

              // height is this point's own segment and ansHeight the whole stack up to it, both in
              // pixels of the y range. With a range of 150 over 300 pixels, value 10 gives 20 and
              // a stack of 60 gives 120.
              float height = (float)MathUtil2.abs(value) /
                             (float)(yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) * rect.getHeight();

              float ansHeight = (float)MathUtil2.abs(sumValue) /
                             (float)(yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) * rect.getHeight();

              // A zero-height segment still gets an entry, but no shape is drawn for it.
              boolean isZeroHeight = false;
              if(height == 0){
                      isZeroHeight = true;
              }

                  //Get value label.
                  PointLabels pLabels = series.getFill();
                  // The anchor handed to pLabels.place starts on the base line at the bar's centre
                  // and moves to the end of the stack below.
                  PointF location = new PointF(x + width / 2, base);
                  double leftOffset = 0;
                  double rightOffset = 0;

                  float leftPixelOffset = 0;
                  float rightPixelOffset = 0;

                  if (pLabels != null)
                  {
                      // Type 0 reads per-point lists (a missing index gives 0, and a failed
                      // conversion keeps the previous amount), 1 uses a fixed value and 2 a
                      // percent of the absolute value. Other types leave both offsets at zero.
                      switch(pLabels.getType())
                      {
                          case 0:
                          {
                              // details
                              double detail = 0;
                              try
                              {
                                  detail = pLabels.getPlusValues().size() > i
                                      ? TypeConverter.toDouble(pLabels.getPlusValues().get_Item(i))
                                      : 0;
                              }
                              catch (Exception ignored)
                              {
                                  ResourceUtil.ignoreException(ignored);
                              }
                              leftOffset = detail;

                              try
                              {
                                  detail = pLabels.getMinusValues().size() > i
                                      ? TypeConverter.toDouble(pLabels.getMinusValues().get_Item(i))
                                      : 0;
                              }
                              catch (Exception ignored)
                              {
                                  ResourceUtil.ignoreException(ignored);
                              }
                              rightOffset = detail;
                              break;
                          }

                          case 1:
                              //value
                              leftOffset = rightOffset = pLabels.getValue();
                              break;

                          case 2:
                              //percent
                              leftOffset = rightOffset = pLabels.getValue() * MathUtil2.abs(value) /100.0;
                              break;
                      }

                      // Offsets are converted to pixels with the same range and height as the bar.
                      leftPixelOffset = (float)leftOffset / (float)(yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) * rect.getHeight();
                      rightPixelOffset = (float)rightOffset / (float)(yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) * rect.getHeight()  ;

                      // The anchor moves by the stack height: up for positive values and down for
                      // the rest, and the other way round when the y axis crosses at maximum.
                      if( yAxis.isCrossesAtMax() == false ){

                          if(value <= 0){
                              location.setY(location.getY() + ansHeight);
                          }else{
                              location.setY(location.getY() - ansHeight);
                          }

                      } else {
                          if(value <= 0){
                              location.setY(location.getY() - ansHeight);
                          }else{
                              location.setY(location.getY() + ansHeight);
                          }

                      }
                  }

                  if (pLabels != null)
                      pLabels.place(location.toPoint(),  leftPixelOffset, rightPixelOffset);

                  // Top edge of this point's own segment. For positive values it is the stack's
                  // far end: base 200 and stack 120 give 80, where the 20 pixel segment starts.
                  // For negative values it is the stack end less the segment height.
                  if(yAxis.isCrossesAtMax() == false ){

                      if(value < 0){
                          y = base + ansHeight - height;
                      }else{
                          y = base - ansHeight;
                      }

                  }else{
                      if(value < 0){
                          y = base - ansHeight ;
                      }else{
                          y = base + ansHeight - height;
                      }
                  }

                  //'y' is the down line or the up line.
                  // It represents the value point.
                  if(curPoint.getFormat().hasOutline())
                      height -= 1;

                  // Height plus one keeps a zero value one pixel tall, and an outlined point,
                  // trimmed by a pixel above, keeps exactly its computed height.
                  RectangleF rectangleF = new RectangleF(x, y, width, height + 1);

                  if(rectangleF.getY() < rect.getY()){
                      //clip the area to the top of the plot area
                      rectangleF.setHeight(rectangleF.getHeight() - (rect.getY() - rectangleF.getY()))  ;
                      rectangleF.setY(rect.getY());


                  }

                  // Only bottoms more than one pixel past the plot area are trimmed, and then to
                  // the plot area's bottom exactly.
                  if(rectangleF.getBottom() > (rect.getBottom() + 2) - 1 ){
                      //clip the area to the bottom of the plot area
                      rectangleF.setHeight(rectangleF.getHeight() - (rectangleF.getBottom() - rect.getBottom())) ;

                  }

                  // Rectangles outside the plot area horizontally are dropped; the rest are
                  // clipped on one side only.
                  if(rectangleF.getRight() >= rect.getX() && rectangleF.getLeft() <= rect.getRight()){

                  if(rectangleF.getX() < rect.getX()){
                      rectangleF.setWidth(rectangleF.getWidth() - (rect.getX() - rectangleF.getX()));
                      rectangleF.setX(rect.getX());
                  } else if(rectangleF.getRight() > rect.getRight()){
                      rectangleF.setWidth(rectangleF.getWidth() - (rectangleF.getRight() - rect.getRight()));
                  }

                  // The minimum-size test compares the clipped width plus one against a third of
                  // the bar width less one: a bar width of 31 needs a clipped width of at least 9.
                  float minHeight = (width - 1) / 3;

                  if(rectangleF.getWidth() + 1 >= minHeight){

                      if(isZeroHeight == false)
                          placeLabel(rend, curPoint,  rectangleF.copy(), base, yAxis, rect.copy());

                      boolean middleLine;
                      // middleLine is true when the segment's centre lies above the base line, or
                      // for a zero value on an axis that does not cross at maximum. positionLabel
                      // reads it as the flipped flag.
                      if(rectangleF.getY() + rectangleF.getHeight() / 2 < base || (value == 0 && !yAxis.isCrossesAtMax()))
                      {
                          middleLine = true;
                      }
                      else
                      {
                          middleLine = false;
                      }

                      // Same five-slot entry as layoutLabels: chart index, point index, bounds, x
                      // axis and side flag.
                      Object[] labelItem = new Object[]{ IntBox.box(chartIndex),
                              IntBox.box(i),
                                             rectangleF.copy(), xAxis, middleLine };

                      // Hidden points get no label entry but still feed the leader line below.
                      if(curPoint.isHidden() == false){
                          labels.addItem(labelItem);
                      }

                      // Series with the invert flag record bounds and side for the leader line
                      // that joins this bar to the previous one.
                      if(series.isHasInvert()){
                              leadPoint.addItem(rectangleF.copy());
                              leadPoint.addItem(middleLine);
                      }
                  }
                  }

          }

          // The one-element array lets adjustLeaderLine replace the previous-category list, which
          // is read back afterwards.
          ArrayList[] leadLinesTmp = new ArrayList[1];
          leadLinesTmp[0] = leadLines;

          adjustLeaderLine(rend, series, leadLinesTmp, leadPoint);
          leadLines = leadLinesTmp[0];

      }

	  return labels;
  }
  /**
   * Builds value label entries for a series whose points are placed by their category values.
   * @param rend Renderer that places the labels.
   * @param series Chart series.
   * @param rect Plot area bounds.
   * @return List of label entries.
   */
  private static ArrayList layoutCategoryLabels(Renderer rend, ChartSeries2 series, IntRect rect) {

	  // Laid out like layoutValueLabels, except that slot positions come from the category values
	  // through CategoryTicks.
	  ChartSettings ctx = series.getContext();

	  int chartType = series.getChartType();
	  final int newValLable = 15;
	  int labelIdx = newValLable;
	  int itemCount = ctx.getSeriesCollectionImpl().size();
	  ScatterPointCollection points = ctx.getSeriesCollectionImpl();



      // Overlap and gap fractions come from the same getters as in layoutValueLabels.
      float overlap     = series .getDataPointsCollection() / 100f;
	  float gap         = series.getGapWidth() / 100f;

	  LogarithmicAxisScale xAxis = null;
	  LogarithmicAxisScale yAxis = null;

	  int curScatterrPointIdx = 0;
	  ArrayList xPoints = null;

      // Chart type 1 takes the wall and back wall with the X values as categories, and other types
      // the left wall and floor with the Y values. Here curScatterrPointIdx holds the number of
      // type 15 series, the bars per slot.
      if(chartType == 1) {
          xAxis = ctx.getWallImpl();
          yAxis = ctx.getBackWallImpl();
          curScatterrPointIdx  = points.countPointsByTypeAndIndex(1, labelIdx);
          xPoints = AxisScaleHelper.convertList( ctx.getSeriesCollectionImpl().getXValues(),
                                           ctx.isReverseOrder() );

      } else {
          xAxis = ctx.getLeftWallImpl();
          yAxis = ctx.getFloorImpl();
          curScatterrPointIdx  = points.countPointsByTypeAndIndex(2, labelIdx);
          xPoints = AxisScaleHelper.convertList( ctx.getSeriesCollectionImpl().getYValues(),
                                           ctx.isReverseOrder() );
      }

	  float axisX = 0;
	  float base;

	  // Base line of zero, computed as in layoutValueLabels.
	  if( !yAxis.isCrossesAtMax() ){
		  base = rect.getY() +
				  (float) yAxis.getCrossesAtMaxValue() /
                  (float) (yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) *
                  rect.getHeight();
	  }else{
		  base = rect.getBottom() -
				  (float) yAxis.getCrossesAtMaxValue() /
                  (float) (yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) *
                  rect.getHeight();
	  }



      yAxis.getMinorUnit();
	  yAxis.getCrossesAtMaxValue();

	  ArrayList labels = new ArrayList();

	  // Loops over the category values; points beyond the series' data come back null and are
	  // skipped.
	  int num = xPoints.size();
	  double xIncrement;

	   // The x axis step and its limits, truncated to int, define the tick grid that CategoryTicks
	   // counts in.
	   int  tickStep = xAxis.getTickStep();
       int xMin_item = (int)xAxis.getMinorUnit();
       int xMaxValue = (int)xAxis.getCrossesAtMaxValue();

       int tickCount = 0;
	   // Slot count in ticks from minimum to maximum: the tick count itself (at least 1) without a
	   // visible axis or smoothing, one more otherwise.
	   if(!xAxis.getVisible() && !ctx.isSmoothing())
	   {
	       int last = CategoryTicks.tickOffset(tickStep, xMaxValue,
	                            xMin_item, ctx.isReverseOrder());
	       if(last == 0 ){
	           last = 1;
	       }
	       tickCount = last;
	   } else {

		  int last = CategoryTicks.tickOffset(tickStep, xMaxValue,
				  xMin_item, ctx.isReverseOrder());
		  tickCount = last + 1;
	   }

	   xIncrement = (double)rect.getWidth() /
                    tickCount;

	   ArrayList leadLines = new ArrayList();
	   for(int i = 0 ; i < num ;i++){
	       DataPoint3 curPoint = series.getDataLabels().getPoint(i);

	       // Bar width from the slot width, the series count, and the overlap and gap fractions.
	       float width       = (float)(xIncrement / (curScatterrPointIdx - overlap *(curScatterrPointIdx - 1) + gap));
           float textPer = overlap;
           float barPer = gap;

	       float spaceBetweenCategoryAndBars = width * textPer;
	       float spaceBetweenTwoBars = width * barPer;

	       // Tick position of this point's category value
	       int xLocation = CategoryTicks.tickOffset(tickStep,
	                                 CategoryTicks.toTickIndex(tickStep,
	                                           NumberParser.parse(xPoints.get_Item(i)
	                                                                     .toString()),
	                                           ctx.isReverseOrder()), xMin_item,
	                                 ctx.isReverseOrder());
	       // Slot offset: the category value's tick offset from the axis minimum, times the slot
	       // width, so missing category values leave empty slots.
	       float xOffset = (float)(xIncrement * xLocation);

           if(!xAxis.getVisible() && !ctx.isSmoothing()){
               xOffset = xOffset - (float)(xIncrement / 2);
           }

           float poffset = 0;

           float x;

	       // The slot start includes half the gap and a one pixel inset, mirrored from the right
	       // edge when the x axis crosses at maximum.
	       if(xAxis.isCrossesAtMax()){
	           x = rect.getX() + rect.getWidth() - xOffset - spaceBetweenTwoBars / 2 - width - 1;
	       }else{
	           x = rect.getX() + xOffset + spaceBetweenTwoBars / 2 + 1;
	       }
	       float y;

	       boolean xReversed = xAxis.isCrossesAtMax();

	       // The filtered list and this series' index in it are looked up per category; a series
	       // outside the list returns at the first category with no labels.
	       IList  curSeriesCollection = points.getFilteredPoints(chartType, new int[] { labelIdx });
	       int curScatterrPointIdx1 = points.indexOfPoint(series, chartType, new int[] { labelIdx });


	      if(curScatterrPointIdx1 == -1)
	          return labels;
	      int chartIndex = series.getIndexInChart();

	       // poffset is the absolute left edge of this series' bar, moved one bar width less the
	       // overlap for each earlier series.
	       if(xReversed)
	           poffset = x - curScatterrPointIdx1 * (width - spaceBetweenCategoryAndBars);
	       else
	           poffset = x + curScatterrPointIdx1 * (width - spaceBetweenCategoryAndBars);


	       ArrayList leadPoint = new ArrayList();

	       if(curPoint != null){

	           //the curPoint can not be a null pointer;
	           double value = curPoint.getValue();
	           double sumValue = value;
	           // Stack on the values of the series drawn before this one.
	           for(int preSeries = 0; preSeries < curScatterrPointIdx1; preSeries++){

	               ChartSeries2 preChartSeries = (ChartSeries2)curSeriesCollection.get_Item(preSeries);
	               DataPointCollection preDataLabels = preChartSeries.getDataLabels();
	               DataPoint3 preChartDataPoint = preDataLabels.getPoint(i);

	               if(preChartDataPoint == null){
	                   continue;
	               } else {
	                   // Earlier values count only on the same side of zero as this value, as in
	                   // layoutValueLabels.
	                   double preValue = preChartDataPoint.getValue();
	                   if(value >= 0){

	                       if(preValue > 0){
	                           sumValue = sumValue + preValue;
	                       }
	                   } else {
	                       if(preValue <=  0){
	                           sumValue = sumValue + preValue;
	                       }
	                   }
	               }
	           }

	               // Own segment and stack heights in pixels, as in layoutValueLabels.
	               float height = (float)MathUtil2.abs(value) /
	                              (float)(yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) * rect.getHeight();

	               float ansHeight = (float)MathUtil2.abs(sumValue) /
	                              (float)(yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) * rect.getHeight();

	           	   boolean isZeroHeight = false;
	           	   if(height == 0){
	           		   isZeroHeight = true;
	           	   }

	                   //Get value label.
	           PointLabels pLabels = series.getFill();
	           // Anchor at the bar's centre on the base line; it moves to the stack end below when
	           // pLabels exists.
	           PointF location = new PointF(poffset + width / 2, base);

               double leftOffset = 0;
               double rightOffset = 0;

               float leftPixelOffset = 0;
               float rightPixelOffset = 0;

	           if (pLabels != null)
	           {
	              // Value types as in layoutValueLabels: per-point lists, a fixed value, or a
	              // percent of the absolute value.
	              switch(pLabels.getType())
	              {
	                  case 0:
	                  {
	                      // details
	                      double detail = 0;
	                      try
	                      {
	                                 detail = pLabels.getPlusValues().size() > i
	                                     ? TypeConverter.toDouble(pLabels.getPlusValues().get_Item(i))
	                                     : 0;
	                      }
	                      catch (Exception ignored)
	                      {
	                          ResourceUtil.ignoreException(ignored);
	                      }
	                      leftOffset = detail;

	                      try
	                      {
	                          detail = pLabels.getMinusValues().size() > i
	                                  ? TypeConverter.toDouble(pLabels.getMinusValues().get_Item(i))
	                                  : 0;
	                      }
	                      catch (Exception ignored)
	                      {
	                          ResourceUtil.ignoreException(ignored);
	                      }
	                      rightOffset = detail;
	                      break;
	                  }

	                  case 1:
	                      //value
	                      leftOffset = rightOffset = pLabels.getValue();
	                      break;

	                  case 2:
	                      //percent
	                      leftOffset = rightOffset = pLabels.getValue() * MathUtil2.abs(value) / 100.0;
	                      break;
	              }

	              leftPixelOffset = (float)leftOffset / (float)(yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) * rect.getHeight();
	              rightPixelOffset = (float)rightOffset / (float)(yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) * rect.getHeight()  ;

	              if( yAxis.isCrossesAtMax() == false ){

	                  if(value <= 0){
	                      location.setY(location.getY() + ansHeight);
	                  }else{
	                      location.setY(location.getY() - ansHeight);
	                  }

	              }else{
	                  if(value <= 0){
	                      location.setY(location.getY() - ansHeight);
	                  }else{
	                      location.setY(location.getY() + ansHeight);
	                  }
	              }
	          }
	           if (pLabels != null)
	               pLabels.place(location.toPoint(),  leftPixelOffset, rightPixelOffset);

	          // Segment top: the stack end for positive values, the stack end less the segment for
	          // negative ones.
	          if(yAxis.isCrossesAtMax() == false ){

	             if(value < 0){
	                 y = base + ansHeight - height;
	             }else{
	                 y = base - ansHeight;
	             }

	          }else{
	             if(value < 0){
	                 y = base - ansHeight ;
	             }else{
	                 y = base + ansHeight - height;
	             }
	          }


	          //'y' is the down line or the up line.
	          // It represents the value point.
	          if(curPoint.getFormat().hasOutline())
	        	    height -= 1;

	          // Height plus one keeps zero values one pixel tall.
	          RectangleF rectangleF = new RectangleF(poffset, y, width, height + 1);

	          if(rectangleF.getY() < rect.getY()){
	              //clip the area to the top of the plot area
	              rectangleF.setHeight(rectangleF.getHeight() - (rect.getY() - rectangleF.getY()));
	              rectangleF.setY(rect.getY());
	          }

	          // Bottom clip with one pixel of tolerance, as in layoutValueLabels.
	          if(rectangleF.getBottom() > (rect.getBottom() + 2) - 1 ){
	              //clip the area to the bottom of the plot area
	              rectangleF.setHeight(rectangleF.getHeight() - (rectangleF.getBottom() - rect.getBottom()));
	          }

	          if(rectangleF.getRight() >= rect.getX() && rectangleF.getLeft() <= rect.getRight()){

	          if(rectangleF.getX() < rect.getX()){
	              rectangleF.setWidth(rectangleF.getWidth() - (rect.getX() - rectangleF.getX()));
	              rectangleF.setX(rect.getX());
	          }else if(rectangleF.getRight() > rect.getRight()){
	              rectangleF.setWidth(rectangleF.getWidth() - (rectangleF.getRight() - rect.getRight()));
	          }

	          // Same width-based minimum-size test as layoutValueLabels.
	          float minHeight = (width - 1) / 3;

	          if(rectangleF.getWidth() + 1 >= minHeight){

	              if(isZeroHeight == false)
	                  placeLabel(rend, curPoint,  rectangleF.copy(), base, yAxis, rect.copy());

	              boolean middleLine;
	              // The side flag and the entry follow layoutValueLabels, and hidden points are
	              // left out of the labels.
	              if(rectangleF.getY() + rectangleF.getHeight() / 2 < base || (value == 0 && !yAxis.isCrossesAtMax()))
	              {
	                  middleLine = true;
	              }
	              else
	              {
	                  middleLine = false;
	              }

	              Object[] labelItem = new Object[]{ IntBox.box(chartIndex),
	                              IntBox.box(i),
	                                             rectangleF.copy(), xAxis, middleLine };

	              if(curPoint.isHidden() == false){
	                      labels.addItem(labelItem);
	              }

	              if(series.isHasInvert()){
	                  leadPoint.addItem(rectangleF.copy());
	                  leadPoint.addItem(middleLine);
	              }

	          }
	          }
	       }

	       // The previous-category leader list is replaced through this holder whenever the
	       // current category produced bounds.
	       ArrayList[] leadLinesTemp = new ArrayList[1];
           leadLinesTemp[0] = leadLines;
	       adjustLeaderLine(rend, series, leadLinesTemp, leadPoint);
	       leadLines = leadLinesTemp[0];
	   }

	          return  labels;
  	}
    /**
     * Lays out a line-type series in a stacked group. Every series passing the filter with codes
     * 38 and 41 gets one position per point, stacked on the earlier series. Only the requested
     * series gets drop lines, label positions, entries, and its line drawn through processPath. A
     * second pass per category draws a line between the highest and lowest positions and a bar
     * between the first and last series' positions. Returns four-slot entries of chart index,
     * point index, position and category axis.
     */
    static ArrayList layoutSeriesPoints( Renderer renderer, ChartSeries2 series, IntRect plotArea, float baseline, int pointCount ) {
        ChartSettings settings = series.getContext();
        int[] excludedTypes = new int[]{ 38, 41 };
        int groupCode = series.getVisibilityCode();
        LogarithmicAxisScale categoryAxis;
        LogarithmicAxisScale valueAxis;
        // Visibility code 1 uses the wall and back wall, and any other code the left wall and
        // floor.
        if ( groupCode == 1 ) {
            categoryAxis = settings.getWallImpl();
            valueAxis = settings.getBackWallImpl();
        } else {
            categoryAxis = settings.getLeftWallImpl();
            valueAxis = settings.getFloorImpl();
        }

        // Scale type 2 places points by category value in layoutClusteredPoints.
        if ( categoryAxis.getScaleType() == 2 ) {
            return layoutClusteredPoints( renderer, series, plotArea.getRect(), baseline );
        }

        float unusedOffset = 0.0F;
        float zeroLine;
        // Zero line of the value axis, as in layoutValueLabels, but using the plot area's value
        // scale.
        if ( !valueAxis.isCrossesAtMax() ) {
            zeroLine = plotArea.getY()
                    + (float) valueAxis.getCrossesAtMaxValue()
                    / (float) ( valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit() ) * plotArea.getValueScale();
        } else {
            zeroLine = plotArea.getBottom()
                    - (float) valueAxis.getCrossesAtMaxValue()
                    / (float) ( valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit() ) * plotArea.getValueScale();
        }

        ScatterPointCollection seriesCollection = settings.getSeriesCollectionImpl();
        seriesCollection.size();
        float gapRatio = series.getGapWidth() / 100.0F;
        valueAxis.getMinorUnit();
        valueAxis.getCrossesAtMaxValue();
        // Drop lines, high-low lines and the two bar styles all come from the laid-out series and
        // apply to the whole group.
        boolean drawDropLines = series.isHasDataLabels();
        ErrorBarRenderer dropLines = series.getErrorBars();
        ErrorBarRenderer highLowLines = series.getTrendLines();
        LineEndLayoutAlt firstBarStyle = series.getXValues();
        LineEndLayoutAlt secondBarStyle = series.getYValues();
        ArrayList labelInfos = new ArrayList();
        int unusedCounter = 0;
        int slotCount;
        // Points on tick marks give one slot fewer, never fewer than 1; otherwise each point has
        // its own slot.
        if ( !categoryAxis.getVisible() && !settings.isSmoothing() ) {
            slotCount = pointCount - 1;
            if ( slotCount == 0 ) {
                slotCount = 1;
            }
        } else {
            slotCount = pointCount;
        }

        double slotWidth = (double) plotArea.getWidth() / slotCount;
        ArrayList seriesPositions = new ArrayList();
        // Every series of the group is positioned, not just this one, because stacking and the
        // per-category pass below need all of them.
        IList stackedSeries = seriesCollection.getFilteredPoints( groupCode, excludedTypes );

        for ( int seriesIndex = 0; seriesIndex < stackedSeries.size(); seriesIndex++ ) {
            ChartSeries2 current = (ChartSeries2) stackedSeries.get_Item( seriesIndex );
            // stackIndex is the series' place in the filtered list; the series before it lie under
            // it.
            int stackIndex = seriesCollection.indexOfPoint( current, groupCode, excludedTypes );
            int indexInChart = current.getIndexInChart();
            ArrayList positions = new ArrayList();
            PointCollection dataPoints = current.getDataLabels();

            for ( int pointIndex = 0; pointIndex < pointCount; pointIndex++ ) {
                DataPoint3 point = dataPoints.getPointAt( pointIndex );
                if ( point != null && !point.isEmpty() ) {
                    // x offset: whole slots plus one pixel, plus half a slot when points sit in
                    // the middle of slots. Slot width 80, point 2 and a visible axis give 161 + 40
                    // = 201.
                    double slotOffset = (float) slotWidth * pointIndex + 1.0F;
                    if ( categoryAxis.getVisible() || settings.isSmoothing() ) {
                        slotOffset += (double) (float) ( slotWidth / 2.0 );
                    }

                    double x;
                    // Mirrored from the right edge when the category axis crosses at maximum.
                    if ( categoryAxis.isCrossesAtMax() ) {
                        x = plotArea.getX() + plotArea.getWidth() - slotOffset;
                    } else {
                        x = plotArea.getX() + slotOffset;
                    }

                    // Values of the series stacked below this one are added on the same side of zero.
                    double value = point.getValue();
                    double stackedValue = value;
                    // Earlier values 30 and -5 with this value 10 give 40; with this value -10
                    // they give -15.
                    if ( value >= 0.0 ) {
                        for ( int previousIndex = 0; previousIndex < stackIndex; previousIndex++ ) {
                            DataPoint3 previousPoint = ( (ChartSeries2) stackedSeries.get_Item( previousIndex ) )
                                    .getDataLabels().getPointAt( pointIndex );
                            if ( previousPoint != null ) {
                                double previousValue = previousPoint.getValue();
                                if ( previousValue > 0.0 ) {
                                    stackedValue += previousValue;
                                }
                            }
                        }
                    } else {
                        for ( int previousIndex = 0; previousIndex < stackIndex; previousIndex++ ) {
                            DataPoint3 previousPoint = ( (ChartSeries2) stackedSeries.get_Item( previousIndex ) )
                                    .getDataLabels().getPointAt( pointIndex );
                            if ( previousPoint != null ) {
                                double previousValue = previousPoint.getValue();
                                if ( previousValue <= 0.0 ) {
                                    stackedValue += previousValue;
                                }
                            }
                        }
                    }

                    // Pixel height from the zero line to the stack's end: a stack of 60 over a
                    // range of 150 and a 300 pixel scale gives 120.
                    float valueHeight = (float) MathUtil2.absValue( stackedValue )
                            / (float) ( valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit() )
                            * plotArea.getValueScale();
                    PointLabels errorValues = series.getFill();
                    PointF valueEnd = new PointF( (float) x, zeroLine );
                    double plusValue = 0.0;
                    double minusValue = 0.0;
                    float plusLength = 0.0F;
                    float minusLength = 0.0F;
                    // The error values move an anchor from the zero line to the stack end and
                    // convert the plus and minus amounts to pixels; the value types follow
                    // layoutValueLabels.
                    if ( errorValues != null ) {
                        switch ( errorValues.getValueType() ) {
                            case 0: {
                                double customValue = 0.0;

                                try {
                                    customValue = errorValues.getValues().size() > pointIndex
                                            ? TypeConverter.toDouble( errorValues.getValues().get_Item( pointIndex ) )
                                            : 0.0;
                                } catch ( Exception e ) {
                                    ResourceUtil.ignoreException( e );
                                }

                                plusValue = customValue;

                                try {
                                    customValue = errorValues.getOtherValues().size() > pointIndex
                                            ? TypeConverter.toDouble( errorValues.getOtherValues().get_Item( pointIndex ) )
                                            : 0.0;
                                } catch ( Exception e ) {
                                    ResourceUtil.ignoreException( e );
                                }

                                minusValue = customValue;
                                break;
                            }
                            case 1:
                                plusValue = errorValues.getDefaultValue();
                                minusValue = plusValue;
                                break;
                            case 2:
                                plusValue = errorValues.getDefaultValue() * MathUtil2.absValue( value ) / 100.0;
                                minusValue = plusValue;
                                break;
                            default:
                                break;
                        }

                        plusLength = (float) plusValue
                                / (float) ( valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit() )
                                * plotArea.getValueScale();
                        minusLength = (float) minusValue
                                / (float) ( valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit() )
                                * plotArea.getValueScale();
                        if ( !valueAxis.isCrossesAtMax() ) {
                            if ( value < 0.0 ) {
                                valueEnd.setY( valueEnd.getY() + valueHeight );
                            } else {
                                valueEnd.setY( valueEnd.getY() - valueHeight );
                            }
                        } else if ( value < 0.0 ) {
                            valueEnd.setY( valueEnd.getY() - valueHeight );
                        } else {
                            valueEnd.setY( valueEnd.getY() + valueHeight );
                        }
                    }

                    // Error offsets are applied only while handling the requested series; other
                    // series only contribute positions.
                    if ( errorValues != null && current.equals( series ) ) {
                        errorValues.applyLabelOffset( valueEnd.copy(), plusLength, minusLength );
                    }

                    float labelY;
                    // Position of the stack end: above the zero line for non-negative values,
                    // unless the value axis crosses at maximum.
                    if ( !valueAxis.isCrossesAtMax() ) {
                        if ( value < 0.0 ) {
                            labelY = zeroLine + valueHeight;
                        } else {
                            labelY = zeroLine - valueHeight;
                        }
                    } else if ( value < 0.0 ) {
                        labelY = zeroLine - valueHeight;
                    } else {
                        labelY = zeroLine + valueHeight;
                    }

                    PointF position = new PointF( (float) x, labelY );
                    positions.addItem( position.copy() );
                    // Only the requested series draws its drop line down to the given baseline,
                    // moves its point label and yields an entry.
                    if ( current.equals( series ) ) {
                        if ( drawDropLines ) {
                            dropLines.drawLine( (float) x, labelY, (float) x, baseline );
                        }

                        point.getLabel().setPosition( (float) x, labelY );
                        labelInfos.addItem( new Object[] { BitMath.box( indexInChart ),
                            BitMath.box( pointIndex ), position.copy(), categoryAxis } );
                    }
                } else {
                    // Empty points keep a null, so positions stay parallel to the point indexes,
                    // which processPath and the second pass rely on.
                    positions.addItem( null );
                }
            }

            // The line is drawn only when there are two positions or more.
            if ( current.equals( series ) && positions.size() > 1 ) {
                processPath( renderer, series, positions, plotArea.getRect() );
            }

            seriesPositions.addItem( positions );
        }

        // Per category: high-low line between the extreme series and a bar between the first and last series.
        for ( int pointIndex = 0; pointIndex < pointCount; pointIndex++ ) {
            // maxY ends up as the largest y and minY as the smallest among the series that have a
            // position at this category; hasMin is set only once a second position is seen.
            int hasMax = 0;
            int hasMin = 0;
            float maxY = 0.0F;
            float minY = 0.0F;
            float pointX = 0.0F;
            int hasFirst = 0;
            int hasLast = 0;
            float firstY = 0.0F;
            float lastY = 0.0F;

            for ( int seriesIndex = 0; seriesIndex < seriesPositions.size(); seriesIndex++ ) {
                ArrayList positions = (ArrayList) seriesPositions.get_Item( seriesIndex );
                PointF position = new PointF();
                if ( positions.size() > pointIndex && positions.get_Item( pointIndex ) != null ) {
                    ( (PointF) positions.get_Item( pointIndex ) ).copyTo( position );
                    pointX = position.getX();
                    if ( hasMax == 0 ) {
                        maxY = position.getY();
                        hasMax = 1;
                    } else if ( hasMin == 0 ) {
                        if ( maxY < position.getY() ) {
                            minY = maxY;
                            maxY = position.getY();
                            hasMin = 1;
                        } else {
                            minY = position.getY();
                            hasMin = 1;
                        }
                    } else {
                        if ( maxY < position.getY() ) {
                            maxY = position.getY();
                        }

                        if ( minY > position.getY() ) {
                            minY = position.getY();
                        }
                    }

                    // firstY comes only from the first series and lastY only from the last, so a
                    // category missing in either gets no bar.
                    if ( seriesIndex == 0 ) {
                        firstY = position.getY();
                        hasFirst = 1;
                    } else if ( seriesIndex == seriesPositions.size() - 1 ) {
                        lastY = position.getY();
                        hasLast = 1;
                    }
                }
            }

            // isVaryColors switches on the line between the extreme positions.
            if ( series.isVaryColors() && hasMax != 0 && hasMin != 0 ) {
                highLowLines.drawLine( pointX, maxY, pointX, minY );
            }

            // getXValuesCollection switches on the bar between the first and last series.
            if ( series.getXValuesCollection() && hasFirst != 0 && hasLast != 0 ) {
                // Bar width is the slot width divided by one plus the gap fraction, truncated: 80
                // / 2.5 = 32.
                int barWidth = (int) ( slotWidth / ( 1.0F + gapRatio ) );
                RectangleF bar = new RectangleF();
                // The bar spans from the smaller y to the larger, centred on pointX. It takes the
                // second style when the first series' position is above or level with the last
                // one, and the first style otherwise.
                if ( firstY <= lastY ) {
                    bar.setWidth( barWidth );
                    bar.setHeight( lastY - firstY );
                    bar.setLeft( pointX - bar.getWidth() / 2.0F );
                    bar.setTop( firstY );
                    fitLabelInArea( renderer, secondBarStyle, bar.getRect() );
                } else {
                    bar.setWidth( barWidth );
                    bar.setHeight( firstY - lastY );
                    bar.setLeft( pointX - bar.getWidth() / 2.0F );
                    bar.setTop( lastY );
                    fitLabelInArea( renderer, firstBarStyle, bar.getRect() );
                }
            }
        }

        return labelInfos;
    }

    /**
     * Category-value variant of layoutSeriesPoints. Category strings are parsed as ints and placed
     * by ShiftHelper slot counts from the axis minimum, and positions are kept sorted by x. In the
     * second pass, the bar width comes from the distance to the next shifted category.
     */
    private static ArrayList layoutClusteredPoints( Renderer renderer, ChartSeries2 series, IntRect plotArea, float baseline ) {
        ChartSettings settings = series.getContext();
        int[] excludedTypes = new int[]{ 38, 41 };
        int groupCode = series.getVisibilityCode();
        ScatterPointCollection seriesCollection = settings.getSeriesCollectionImpl();
        seriesCollection.size();
        float gapRatio = series.getGapWidth() / 100.0F;
        LogarithmicAxisScale categoryAxis;
        LogarithmicAxisScale valueAxis;
        ArrayList categories;
        if ( groupCode == 1 ) {
            categoryAxis = settings.getWallImpl();
            valueAxis = settings.getBackWallImpl();
            // Visibility code 1 takes the wall, back wall and X values, and other codes the left
            // wall, floor and Y values, reversed when the chart says so.
            categories = AxisScaleHelper.convertList( settings.getSeriesCollectionImpl().getXValues(),
                    settings.isReverseOrder() );
        } else {
            categoryAxis = settings.getLeftWallImpl();
            valueAxis = settings.getFloorImpl();
            categories = AxisScaleHelper.convertList( settings.getSeriesCollectionImpl().getYValues(),
                    settings.isReverseOrder() );
        }

        float unusedOffset = 0.0F;
        float zeroLine;
        if ( !valueAxis.isCrossesAtMax() ) {
            zeroLine = plotArea.getY()
                    + (float) valueAxis.getCrossesAtMaxValue()
                    / (float) ( valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit() ) * plotArea.getValueScale();
        } else {
            zeroLine = plotArea.getBottom()
                    - (float) valueAxis.getCrossesAtMaxValue()
                    / (float) ( valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit() ) * plotArea.getValueScale();
        }

        valueAxis.getMinorUnit();
        valueAxis.getCrossesAtMaxValue();
        boolean drawDropLines = series.isHasDataLabels();
        ErrorBarRenderer dropLines = series.getErrorBars();
        ErrorBarRenderer highLowLines = series.getTrendLines();
        LineEndLayoutAlt firstBarStyle = series.getXValues();
        LineEndLayoutAlt secondBarStyle = series.getYValues();
        int categoryCount = categories.size();
        int baseUnit = categoryAxis.getTickStep();
        int minSlot = (int) categoryAxis.getMinorUnit();
        int maxSlot = (int) categoryAxis.getCrossesAtMaxValue();
        int unusedCounter = 0;
        int slotCount;
        // Slot count from minimum to maximum: the count itself (at least 1) when points sit on
        // ticks, one more otherwise.
        if ( !categoryAxis.getVisible() && !settings.isSmoothing() ) {
            slotCount = ShiftHelper.computeSlotCount( baseUnit, maxSlot, minSlot, settings.isReverseOrder() );
            if ( slotCount == 0 ) {
                slotCount = 1;
            }
        } else {
            slotCount = ShiftHelper.computeSlotCount( baseUnit, maxSlot, minSlot, settings.isReverseOrder() ) + 1;
        }

        double slotWidth = (double) plotArea.getWidth() / slotCount;
        // barSlotWidth stays 0 when no point is laid out, which gives bars of width 0.
        float barSlotWidth = 0.0F;
        ArrayList labelInfos = new ArrayList();
        ArrayList seriesPositions = new ArrayList();
        IList stackedSeries = seriesCollection.getFilteredPoints( groupCode, excludedTypes );

        for ( int seriesIndex = 0; seriesIndex < stackedSeries.size(); seriesIndex++ ) {
            ChartSeries2 current = (ChartSeries2) stackedSeries.get_Item( seriesIndex );
            int stackIndex = seriesCollection.indexOfPoint( current, groupCode, excludedTypes );
            int indexInChart = current.getIndexInChart();
            ArrayList positions = new ArrayList();

            for ( int pointIndex = 0; pointIndex < categoryCount; pointIndex++ ) {
                DataPoint3 point = current.getDataLabels().getPointAt( pointIndex );
                if ( point != null && !point.isEmpty() ) {
                    // categorySlot is the slot the category value falls into, and slotOffset
                    // counts slots from the axis minimum to it.
                    int categorySlot = ShiftHelper.findSlotIndex( baseUnit,
                            NumberParser.parseInt( categories.get_Item( pointIndex ).toString() ),
                            settings.isReverseOrder() );
                    float slotOffset = (float) ( slotWidth * ShiftHelper.computeSlotCount( baseUnit, categorySlot, minSlot,
                            settings.isReverseOrder() ) );
                    // barSlotWidth spans from this category to the shifted index that ShiftHelper
                    // computes. It is overwritten for every point, so the second pass uses the
                    // value from the last point laid out.
                    barSlotWidth = (float) ( slotWidth * ShiftHelper.computeSlotCount( baseUnit,
                            ShiftHelper.shiftIndex( categoryAxis.getTickStep(), categoryAxis.getReversedLabels(),
                                    (int) categoryAxis.getMaxValue(), categorySlot, settings.isReverseOrder() ),
                            categorySlot, settings.isReverseOrder() ) );
                    if ( categoryAxis.getVisible() || settings.isSmoothing() ) {
                        slotOffset += (float) ( slotWidth / 2.0 );
                    }

                    float unusedY = 0.0F;
                    float x;
                    if ( categoryAxis.isCrossesAtMax() ) {
                        x = plotArea.getX() + plotArea.getWidth() - slotOffset;
                    } else {
                        x = plotArea.getX() + slotOffset;
                    }

                    // Values of the series stacked below this one are added on the same side of zero.
                    double value = point.getValue();
                    double stackedValue = value;
                    if ( value >= 0.0 ) {
                        for ( int previousIndex = 0; previousIndex < stackIndex; previousIndex++ ) {
                            DataPoint3 previousPoint = ( (ChartSeries2) stackedSeries.get_Item( previousIndex ) )
                                    .getDataLabels().getPointAt( pointIndex );
                            if ( previousPoint != null ) {
                                double previousValue = previousPoint.getValue();
                                if ( previousValue > 0.0 ) {
                                    stackedValue += previousValue;
                                }
                            }
                        }
                    } else {
                        for ( int previousIndex = 0; previousIndex < stackIndex; previousIndex++ ) {
                            DataPoint3 previousPoint = ( (ChartSeries2) stackedSeries.get_Item( previousIndex ) )
                                    .getDataLabels().getPointAt( pointIndex );
                            if ( previousPoint != null ) {
                                double previousValue = previousPoint.getValue();
                                if ( previousValue <= 0.0 ) {
                                    stackedValue += previousValue;
                                }
                            }
                        }
                    }

                    // Stack height, error anchor and label position follow layoutSeriesPoints.
                    float valueHeight = (float) MathUtil2.absValue( stackedValue )
                            / (float) ( valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit() )
                            * plotArea.getValueScale();
                    PointLabels errorValues = series.getFill();
                    PointF valueEnd = new PointF( x, zeroLine );
                    double plusValue = 0.0;
                    double minusValue = 0.0;
                    float plusLength = 0.0F;
                    float minusLength = 0.0F;
                    if ( errorValues != null ) {
                        switch ( errorValues.getValueType() ) {
                            case 0: {
                                double customValue = 0.0;

                                try {
                                    customValue = errorValues.getValues().size() > pointIndex
                                            ? TypeConverter.toDouble( errorValues.getValues().get_Item( pointIndex ) )
                                            : 0.0;
                                } catch ( Exception e ) {
                                    ResourceUtil.ignoreException( e );
                                }

                                plusValue = customValue;

                                try {
                                    customValue = errorValues.getOtherValues().size() > pointIndex
                                            ? TypeConverter.toDouble( errorValues.getOtherValues().get_Item( pointIndex ) )
                                            : 0.0;
                                } catch ( Exception e ) {
                                    ResourceUtil.ignoreException( e );
                                }

                                minusValue = customValue;
                                break;
                            }
                            case 1:
                                plusValue = errorValues.getDefaultValue();
                                minusValue = plusValue;
                                break;
                            case 2:
                                plusValue = errorValues.getDefaultValue() * MathUtil2.absValue( value ) / 100.0;
                                minusValue = plusValue;
                                break;
                            default:
                                break;
                        }

                        plusLength = (float) plusValue
                                / (float) ( valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit() )
                                * plotArea.getValueScale();
                        minusLength = (float) minusValue
                                / (float) ( valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit() )
                                * plotArea.getValueScale();
                        if ( !valueAxis.isCrossesAtMax() ) {
                            if ( value < 0.0 ) {
                                valueEnd.setY( valueEnd.getY() + valueHeight );
                            } else {
                                valueEnd.setY( valueEnd.getY() - valueHeight );
                            }
                        } else if ( value < 0.0 ) {
                            valueEnd.setY( valueEnd.getY() - valueHeight );
                        } else {
                            valueEnd.setY( valueEnd.getY() + valueHeight );
                        }
                    }

                    if ( errorValues != null && current.equals( series ) ) {
                        errorValues.applyLabelOffset( valueEnd.copy(), plusLength, minusLength );
                    }

                    float labelY;
                    if ( !valueAxis.isCrossesAtMax() ) {
                        if ( value < 0.0 ) {
                            labelY = zeroLine + valueHeight;
                        } else {
                            labelY = zeroLine - valueHeight;
                        }
                    } else if ( value < 0.0 ) {
                        labelY = zeroLine - valueHeight;
                    } else {
                        labelY = zeroLine + valueHeight;
                    }

                    PointF position = new PointF( x, labelY );
                    // Positions are kept ordered by x.
                    if ( positions.size() != 0 ) {
                        // The new position goes before the first non-null position with a larger
                        // x, or at the end: with x values 10, null and 30, a new 20 lands before
                        // 30.
                        int insertIndex;
                        for ( insertIndex = 0; insertIndex < positions.size(); insertIndex++ ) {
                            if ( positions.get_Item( insertIndex ) != null ) {
                                PointF existing = ( (PointF) positions.get_Item( insertIndex ) ).copy();
                                if ( position.getX() < existing.getX() ) {
                                    positions.insertItem( insertIndex, position.copy() );
                                    break;
                                }
                            }
                        }

                        if ( insertIndex == positions.size() ) {
                            positions.addItem( position.copy() );
                        }
                    } else {
                        positions.addItem( position.copy() );
                    }

                    if ( current.equals( series ) ) {
                        if ( drawDropLines ) {
                            dropLines.drawLine( x, labelY, x, baseline );
                        }

                        point.getLabel().setPosition( x, labelY );
                        labelInfos.addItem( new Object[] { BitMath.box( indexInChart ),
                            BitMath.box( pointIndex ), position.copy(), categoryAxis } );
                    }
                } else {
                    // Empty points append a null.
                    positions.addItem( null );
                }
            }

            // processPath is called for the requested series even with fewer than two positions;
            // it only draws runs of two or more.
            if ( current.equals( series ) ) {
                processPath( renderer, current, positions, plotArea.getRect() );
            }

            seriesPositions.addItem( positions );
        }

        // Per category: high-low line between the extreme series and a bar between the first and last series.
        for ( int pointIndex = 0; pointIndex < categoryCount; pointIndex++ ) {
            int hasMax = 0;
            int hasMin = 0;
            float maxY = 0.0F;
            float minY = 0.0F;
            float pointX = 0.0F;
            int hasFirst = 0;
            int hasLast = 0;
            float firstY = 0.0F;
            float lastY = 0.0F;

            for ( int seriesIndex = 0; seriesIndex < seriesPositions.size(); seriesIndex++ ) {
                ArrayList positions = (ArrayList) seriesPositions.get_Item( seriesIndex );
                PointF position = new PointF();
                if ( positions.size() > pointIndex && positions.get_Item( pointIndex ) != null ) {
                    ( (PointF) positions.get_Item( pointIndex ) ).copyTo( position );
                    pointX = position.getX();
                    if ( hasMax == 0 ) {
                        maxY = position.getY();
                        hasMax = 1;
                    } else if ( hasMin == 0 ) {
                        if ( maxY < position.getY() ) {
                            minY = maxY;
                            maxY = position.getY();
                            hasMin = 1;
                        } else {
                            minY = position.getY();
                            hasMin = 1;
                        }
                    } else {
                        if ( maxY < position.getY() ) {
                            maxY = position.getY();
                        }

                        if ( minY > position.getY() ) {
                            minY = position.getY();
                        }
                    }

                    if ( seriesIndex == 0 ) {
                        firstY = position.getY();
                        hasFirst = 1;
                    } else if ( seriesIndex == seriesPositions.size() - 1 ) {
                        lastY = position.getY();
                        hasLast = 1;
                    }
                }
            }

            if ( series.isVaryColors() && hasMax != 0 && hasMin != 0 ) {
                highLowLines.drawLine( pointX, maxY, pointX, minY );
            }

            if ( series.getXValuesCollection() && hasFirst != 0 && hasLast != 0 ) {
                // Here the bar width comes from barSlotWidth instead of the slot width.
                int barWidth = (int) ( barSlotWidth / ( 1.0F + gapRatio ) );
                RectangleF bar = new RectangleF();
                if ( firstY <= lastY ) {
                    bar.setWidth( barWidth );
                    bar.setHeight( lastY - firstY );
                    bar.setLeft( pointX - bar.getWidth() / 2.0F );
                    bar.setTop( firstY );
                    fitLabelInArea( renderer, secondBarStyle, bar.getRect() );
                } else {
                    bar.setWidth( barWidth );
                    bar.setHeight( firstY - lastY );
                    bar.setLeft( pointX - bar.getWidth() / 2.0F );
                    bar.setTop( lastY );
                    fitLabelInArea( renderer, firstBarStyle, bar.getRect() );
                }
            }
        }

        return labelInfos;
    }

    /**
     * Lays out a percent-stacked bar series of type 16. Each value's share of the category's
     * absolute total sets its length. Bars are stacked on earlier series on the same side of zero,
     * clipped and drawn through placeLabel, and five-slot entries are returned for renderLabels.
     * Series with the invert flag also get leader lines between consecutive categories.
     */
    static ArrayList getLabelPositions(Renderer g, ChartSeries2 series, IntRect rect, int grouping)
    {
        ChartSettings context = series.getContext();
        int typeOfAxis = series.getVisibilityCode();
        int type = 16;
        ScatterPointCollection scatterPoints = context.getSeriesCollectionImpl();
        int count = scatterPoints.size();

        LogarithmicAxisScale valueAxis, categoryAxis;
        int countMatchingPoints;

        // Visibility code 1 takes the wall as valueAxis and the back wall as categoryAxis, and any
        // other code the left wall and floor. countMatchingPoints is how many type 16 series share
        // a slot.
        if (typeOfAxis == 1)
        {
            valueAxis = context.getWallImpl();
            categoryAxis = context.getBackWallImpl();

            countMatchingPoints = scatterPoints.countPointsByTypeAndIndex(1, type);
        }
        else
        {
            valueAxis = context.getLeftWallImpl();
            categoryAxis = context.getFloorImpl();

            countMatchingPoints = scatterPoints.countPointsByTypeAndIndex(2, type);
        }

        // Tick index 2 places bars by category value in getStackedLabelPositions.
        if (valueAxis.getTickIndex() == 2)
        {
            return getStackedLabelPositions(g, series, rect.getClipRect());
        }

        float offset = 0f;
        float xZero;

        // xZero is the pixel position of zero along the scale, measured from the left edge, or
        // from the right when the category axis crosses at maximum.
        if (!categoryAxis.isCrossesAtMax())
        {
            xZero = rect.getLeft() + (float)categoryAxis.getCrossesAtMaxValue()/(float)(categoryAxis.getCrossesAtMaxValue() - categoryAxis.getMinorUnit())*rect.getScale();
        }
        else
        {
            xZero = rect.getRight() - (float)categoryAxis.getCrossesAtMaxValue()/(float)(categoryAxis.getCrossesAtMaxValue() - categoryAxis.getMinorUnit())*rect.getScale();
        }

        float overlap = series.getOverlap() / 100f;
        float lapgap = series.getGapWidth() / 100f;

        ArrayList positions = new ArrayList();

        int maxBarCount = 0;

        int groups;

        // Slot rule as elsewhere: one slot fewer when categories sit on ticks, never below 1.
        if (!valueAxis.getVisible() && !context.isSmoothing())
        {
            groups = grouping - 1;
            if (groups == 0)
            {
                groups = 1;
            }
        }
        else
        {
            groups = grouping;
        }

        // clustWidth is rect's size divided by the slot count.
        double clustWidth = (double) rect.getSize() / groups;

        float centerClust = 0;

        IList seriesWithSameType = scatterPoints.getFilteredPoints(typeOfAxis, new int[]{type});
        // barCount is this series' index among the type 16 series; -1 returns no positions.
        int barCount = scatterPoints.indexOfPoint(series, typeOfAxis, new int[]{type});

        if (barCount == -1)
        {
            return positions;
        }

        int seriesNumber = series.getIndexInChart();

        DataPointCollection points = series.getDataLabels();

        ArrayList precededPoints = new ArrayList();

        for (int pointNumber = 0; pointNumber < points.size(); pointNumber++)
        {
            DataPoint3 point = points.getPointAt(pointNumber);
            // Bar width and slot offset as in layoutLabels, using the series' own overlap and gap.
            float barWidth = (float)clustWidth/(countMatchingPoints - overlap*(countMatchingPoints - 1) + lapgap);
            float clustCenter = (float)clustWidth*pointNumber + barWidth*lapgap/2f + barCount*(barWidth - barWidth*overlap);

            if (!valueAxis.getVisible() && !context.isSmoothing())
            {
                clustCenter -= (float)(clustWidth/2.0);
            }

            float left;

            // left is the bar's start along rect's top-to-bottom extent, mirrored from the far end
            // when the value axis crosses at maximum.
            if (valueAxis.isCrossesAtMax())
            {
                left = rect.getTop() + rect.getSize() - clustCenter - barWidth;
            }
            else
            {
                left = rect.getTop() + clustCenter;
            }

            ArrayList invertList = new ArrayList();

            if (point != null)
            {
                double pointValue = point.getValue();

                // sumOfNegativePointValues holds the stack up to this series on the same side of
                // zero, for positive values as well.
                double sumOfNegativePointValues = pointValue;
                double sum = 0;

                if (pointValue >= 0)
                {
                    for (int secondCycleCount = 0; secondCycleCount < barCount; secondCycleCount++)
                    {
                        DataPoint3 secondPoint = ((ChartSeries2)seriesWithSameType.get_Item(secondCycleCount)).getDataLabels().getPointAt(pointNumber);

                        if (secondPoint != null)
                        {
                            double secondPointValue = secondPoint.getValue();

                            if (secondPointValue > 0)
                            {
                                sumOfNegativePointValues += secondPointValue;
                            }
                        }
                    }
                }
                else
                {
                    for (int secondCycleCount = 0; secondCycleCount < barCount; secondCycleCount++)
                    {
                        DataPoint3 secondPoint = ((ChartSeries2)seriesWithSameType.get_Item(secondCycleCount)).getDataLabels().getPointAt(pointNumber);

                        if (secondPoint != null)
                        {
                            double secondPointValue = secondPoint.getValue();

                            if (secondPointValue <= 0)
                            {
                                sumOfNegativePointValues += secondPointValue;
                            }
                        }
                    }
                }

                // sum is the absolute total of all type 16 series at this category.
                for (int secondCycleCount = 0; secondCycleCount < seriesWithSameType.size(); secondCycleCount++)
                {
                    DataPoint3 secondPoint = ((ChartSeries2)seriesWithSameType.get_Item(secondCycleCount)).getDataLabels().getPointAt(pointNumber);

                    if (secondPoint != null)
                    {
                        sum += MathHelper.abs(secondPoint.getValue());
                    }
                }

                // A category totalling zero has no shares: the point is skipped, together with the
                // leader-line step at the end of the loop body.
                if (!(sum != 0 && sum != 0))
                {
                    continue;
                }

                // Own share and stack share as pixel lengths. Values 20, 30 and 50, with this
                // series second, give shares of 30 and 50; over a range of 100 and a scale of 400
                // these become 120 and 200.
                float realRightMiddle = (float)MathHelper.abs(pointValue)*100f/(float)sum/(float)(categoryAxis.getCrossesAtMaxValue() - categoryAxis.getMinorUnit())*rect.getScale();
                float top = (float)MathHelper.abs(sumOfNegativePointValues)*100f/(float)sum/(float)(categoryAxis.getCrossesAtMaxValue() - categoryAxis.getMinorUnit())*rect.getScale();

                boolean isNoVisible = false;
                if (realRightMiddle == 0)
                {
                    isNoVisible = true;
                }
                PointLabels pointLabels = series.getFill();

                PointF labelPosition = new PointF(left + barWidth/2f, xZero);
                double labelValue = 0;
                double percentage = 0;
                float percentHeight = 0f;
                float percentWidth = 0f;

                if (pointLabels != null)
                {
                    // Type 0 reads the values and custom values lists, 1 a fixed value, and 2 a
                    // percent of the absolute value. Both amounts are then rescaled as shares of
                    // the total.
                    switch (pointLabels.getType())
                    {
                        case 0:
                        {
                            double value = 0;

                            try
                            {
                                value = pointLabels.getValues().size() > pointNumber
                                    ?TypeConverter.toDouble(pointLabels.getValues().get_Item(pointNumber)):0;
                            }
                            catch (Exception ex)
                            {
                                ResourceUtil.ignoreException(ex);
                            }

                            labelValue = value;

                            try
                            {
                                value = pointLabels.getCustomValues().size() > pointNumber
                                    ?TypeConverter.toDouble(pointLabels.getCustomValues().get_Item(pointNumber)):0;
                            }
                            catch (Exception ex)
                            {
                                ResourceUtil.ignoreException(ex);
                            }

                            percentage = value;
                        }
                        break;
                        case 1:
                            labelValue = pointLabels.getValue();
                            percentage = labelValue;
                            break;
                        case 2:
                            labelValue = pointLabels.getValue()*MathHelper.abs(pointValue)/100;
                            percentage = labelValue;
                            break;
                        default:
                            break;
                    }

                    double percentValue = percentage*100/sum;

                    percentHeight = (float)(labelValue * 100 / sum)/(float)(categoryAxis.getCrossesAtMaxValue() - categoryAxis.getMinorUnit())*rect.getScale();
                    percentWidth = (float)percentValue / (float)(categoryAxis.getCrossesAtMaxValue() - categoryAxis.getMinorUnit()) * rect.getScale();

                    // The anchor moves from xZero by the stack length, toward lower coordinates
                    // for positive values unless the category axis crosses at maximum.
                    if (!categoryAxis.isCrossesAtMax())
                    {
                        if (pointValue <= 0)
                        {
                            labelPosition.setY(labelPosition.getY()+top);
                        }
                        else
                        {
                            labelPosition.setY(labelPosition.getY()-top);
                        }
                    }
                    else
                    {
                        if (pointValue <= 0)
                        {
                            labelPosition.setY(labelPosition.getY()-top);
                        }
                        else
                        {
                            labelPosition.setY(labelPosition.getY()+top);
                        }
                    }

                }
                if (pointLabels != null)
                {
                    pointLabels.setPosition(labelPosition.toPoint(), percentHeight, percentWidth);
                }

                float realLeft;

                // realLeft is where the segment starts: xZero minus the stack length for positive
                // values, and xZero plus the stack less the segment for negative ones. The two
                // swap when the axis crosses at maximum.
                if (!categoryAxis.isCrossesAtMax())
                {
                    if (pointValue < 0)
                    {
                        realLeft = xZero + top - realRightMiddle;
                    }
                    else
                    {
                        realLeft = xZero - top;
                    }
                }
                else
                {
                    if (pointValue < 0)
                    {
                        realLeft = xZero - top;
                    }
                    else
                    {
                        realLeft = xZero + top - realRightMiddle;
                    }
                }

                float realWidth = barWidth;

                float realTop = left;
                float realBottom = realRightMiddle;

                // A visible label takes a pixel off, which the extra pixel below restores;
                // otherwise the segment gets one extra pixel.
                if (point.getLabel().isVisible())
                {
                    realBottom -= 1;
                }

                // The rectangle takes left as x, realLeft as y, the bar width as width, and the
                // segment length plus one as height.
                RectangleF rectangle = new RectangleF(realTop, realLeft, realWidth, realBottom+1);

                //Setting rectangle clip rectangle

                if (rectangle.getX() < rect.getLeft())
                {
                    rectangle.setWidth(rectangle.getWidth() - (rect.getLeft() - rectangle.getX()));
                    rectangle.setX(rect.getLeft());
                }

                // The right edge is clipped only when it overshoots by more than one pixel.
                if (rectangle.getRight() > rect.getRight()+1)
                {
                    rectangle.setWidth(rectangle.getWidth() - (rectangle.getRight() - rect.getRight()));
                }

                // Only rectangles lying within rect's top and bottom go on.
                if (rectangle.getTop() >= rect.getTop() && rectangle.getBottom() <= rect.getBottom())
                {
                    if (rectangle.getY() < rect.getTop())
                    {
                        rectangle.setHeight(rectangle.getHeight() - (rect.getTop() - rectangle.getY()));
                        rectangle.setY(rect.getTop());
                    }
                    else if (rectangle.getTop() > rect.getBottom())
                    {
                        rectangle.setHeight(rectangle.getHeight() - (rectangle.getTop() - rect.getBottom()));
                    }

                    // Minimum size: the height plus one must reach a third of the bar width less
                    // one.
                    if (rectangle.getHeight() + 1 >= (barWidth-1)/3)
                    {
                        if (!isNoVisible)
                        {
                            placeLabel(g, point, rectangle.getBounds(), xZero, categoryAxis, rect.getClipRect());
                        }

                        //Adding label position to ArrayList

                        Object[] arr = new Object[5];

                        // isLeftplaced is true when the rectangle's horizontal centre lies before
                        // xZero, and for a zero value when the axis does not cross at maximum.
                        boolean isLeftplaced =
                            (rectangle.getX() + rectangle.getWidth()/2) < xZero
                            ? true
                            : pointValue == 0
                            ? !categoryAxis.isCrossesAtMax()
                            : false;

                        arr[0] = BoxHelper.box(seriesNumber);
                        arr[1] = BoxHelper.box(pointNumber);
                        arr[2] = rectangle.getBounds();
                        arr[3] = valueAxis;
                        arr[4] = isLeftplaced;

                        // Hidden points produce no entry but still feed the leader line.
                        if (!point.isHidden())
                        {
                            positions.addItem(arr);
                        }

                        if (series.isHasInvert())
                        {
                            invertList.addItem(rectangle.getBounds());
                            invertList.addItem(isLeftplaced);
                        }
                    }
                }
            }

            // The previous category's bounds are handed over in a one-element array so
            // adjustLeaderLine can replace them.
            ArrayList[] tmpRef_precededPoints = new ArrayList[] { precededPoints };
            adjustLeaderLine(g, series, tmpRef_precededPoints, invertList);
            precededPoints = tmpRef_precededPoints[0];
        }

        return positions;
    }

    /**
     * Draws a leader between the previous and the current bar of an inverted series. When the
     * previous bar has the smaller y, it joins that bar's top to the current bar's bottom;
     * otherwise its bottom to the current top, each at the left or right edge according to its
     * flag. The current list then becomes the previous one unless it is empty, so the next leader
     * starts from the last bar that produced bounds.
     */
    private static void adjustLeaderLine(Renderer g, ChartSeries2 series, ArrayList[] precededPoints, ArrayList lastPoints)
    {
        if (precededPoints[0].size() > 0 && lastPoints.size() > 0 && series.isHasInvert())
        {
            RectangleF rectangleF1 = ((RectangleF)precededPoints[0].get_Item(0)).getBounds();
            boolean isLeft1 = (Boolean)precededPoints[0].get_Item(1);

            RectangleF rectangleF2 = ((RectangleF)lastPoints.get_Item(0)).getBounds();
            boolean isLeft2 = (Boolean)lastPoints.get_Item(1);

            // Points are built from the chosen edge coordinates and handed to the label format as
            // a range.
            PointF point1 = new PointF(), point2 = new PointF();

            if (rectangleF1.getY() < rectangleF2.getY())
            {
                if (isLeft1)
                    point1 = new PointF(rectangleF1.getTop(), rectangleF1.getLeft());
                else
                    point1 = new PointF(rectangleF1.getTop(), rectangleF1.getRight());

                if (isLeft2)
                    point2 = new PointF(rectangleF2.getBottom(), rectangleF2.getLeft());
                else
                    point2 = new PointF(rectangleF2.getBottom(), rectangleF2.getRight());
            }
            else
            {
                if (isLeft1)
                    point1 = new PointF(rectangleF1.getBottom(), rectangleF1.getLeft());
                else
                    point1 = new PointF(rectangleF1.getBottom(), rectangleF1.getRight());

                if (isLeft2)
                    point2 = new PointF(rectangleF2.getTop(), rectangleF2.getLeft());
                else
                    point2 = new PointF(rectangleF2.getTop(), rectangleF2.getRight());
            }

            series.getLabelFormat().setRange(point1.toPoint(), point2.toPoint());
        }

        // An empty current list leaves the older bounds in place.
        if (lastPoints.size() > 0)
            precededPoints[0] = lastPoints;
    }

    /**
     * Category-value variant of getLabelPositions. Category strings are parsed as ints and aligned
     * to the value axis tick step by AxisLayoutWriter, and slots are counted from the axis
     * minimum, so missing values leave empty slots.
     */
    private static ArrayList getStackedLabelPositions(Renderer g, ChartSeries2 series, IntRect rect)
    {
        ChartSettings context = series.getContext();

        int typeOfAxis = series.getVisibilityCode();
        int type = 16;
        context.getSeriesCollectionImpl().size();
        ScatterPointCollection scatterPoints = context.getSeriesCollectionImpl();

        float clustDelimiter = series.getOverlap() / 100f;
        float barWidthByClustWidth = series.getGapWidth() / 100f;

        LogarithmicAxisScale valueAxis, categoryAxis;
        int maxSeriesCount;
        ArrayList categories;

        // Axes and series count are chosen as in getLabelPositions.
        if (typeOfAxis == 1)
        {
            valueAxis = context.getWallImpl();
            categoryAxis = context.getBackWallImpl();

            maxSeriesCount = scatterPoints.countPointsByTypeAndIndex(1, type);

            categories = ListHelper.convertList(context.getSeriesCollectionImpl().getXValues(), context.isReverseOrder());
        }
        else
        {
            valueAxis = context.getLeftWallImpl();
            categoryAxis = context.getFloorImpl();

            maxSeriesCount = scatterPoints.countPointsByTypeAndIndex(2, type);

            categories = ListHelper.convertList(context.getSeriesCollectionImpl().getYValues(), context.isReverseOrder());
        }

        float offset = 0f;

        float xZero;
        if (!categoryAxis.isCrossesAtMax())
        {
            xZero = rect.getLeft() + (float)categoryAxis.getCrossesAtMaxValue() / (float)(categoryAxis.getCrossesAtMaxValue() - categoryAxis.getMinorUnit()) * rect.getScale();
        }
        else
        {
            xZero = rect.getRight() - (float)categoryAxis.getCrossesAtMaxValue() / (float)(categoryAxis.getCrossesAtMaxValue() - categoryAxis.getMinorUnit()) * rect.getScale();
        }
        categoryAxis.getMinorUnit();
        categoryAxis.getCrossesAtMaxValue();

        float realLeft;
        float realRightMiddle;
        float realWidth;
        float realTop;
        float realBottom;

        ArrayList positions = new ArrayList();

        int currentCategories = categories.size();
        int gapDelimiter = valueAxis.getTickStep();

        int minorUnit = (int)(valueAxis.getMinorUnit());
        int maxValue = (int)(valueAxis.getCrossesAtMaxValue());
        int grouping = 0;

        double clustWidth;

        // Slot count in tick steps from minimum to maximum: the count (at least 1) when categories
        // sit on ticks, one more otherwise.
        if (!valueAxis.getVisible() && !context.isSmoothing())
        {
            grouping = AxisLayoutWriter.countSlots(gapDelimiter, maxValue, minorUnit, context.isReverseOrder());
            if (grouping == 0)
            {
                grouping = 1;
            }
        }
        else
        {
            grouping = AxisLayoutWriter.countSlots(gapDelimiter, maxValue, minorUnit, context.isReverseOrder()) + 1;
        }

        clustWidth = (double) rect.getSize() / grouping;

        float barWidth;
        float groupGap;
        float clustCenter;
        float top;

        ArrayList precededPoints = new ArrayList();

        for (int j = 0; j < currentCategories; j++)
        {
            DataPoint3 point = series.getDataLabels().getPointAt(j);

            barWidth = (float)(clustWidth/(maxSeriesCount - clustDelimiter*(maxSeriesCount - 1) + barWidthByClustWidth));
            groupGap = barWidth*clustDelimiter;

            float barWidthCount = barWidth*barWidthByClustWidth;

            // clustCenter is the number of slots from the axis minimum to this category's aligned
            // value, times the slot width.
            clustCenter = (float)(clustWidth*AxisLayoutWriter.countSlots(
                gapDelimiter,
                AxisLayoutWriter.alignToStep(
                    gapDelimiter,
                    IntConverter.toInt32(categories.get_Item(j).toString()),
                    context.isReverseOrder()),
                minorUnit,
                context.isReverseOrder()));

            if (!valueAxis.getVisible() && !context.isSmoothing())
            {
                clustCenter -= (float)(clustWidth/2.0);
            }

            float centerClust = 0;
            float left;

            // Slot start with half the gap and a one pixel inset, mirrored from the far end when
            // the value axis crosses at maximum.
            if (valueAxis.isCrossesAtMax())
            {
                left = rect.getTop() + rect.getSize() - clustCenter - barWidthCount/2 - barWidth - 1;
            }
            else
            {
                left = rect.getTop() + clustCenter + barWidthCount/2 + 1;
            }

            // The filtered list and the index are looked up per category; -1 returns at the first
            // category with no positions.
            IList seriesWithSameType = scatterPoints.getFilteredPoints(typeOfAxis, new int[]{type});
            int barCount = scatterPoints.indexOfPoint(series, typeOfAxis, new int[]{type});

            if (barCount == -1)
            {
                return positions;
            }

            int seriesNumber = series.getIndexInChart();

            // Shift to the position of this series within the category
            if (valueAxis.isCrossesAtMax())
            {
                left -= barCount*(barWidth - groupGap);
            }
            else
            {
                left += barCount*(barWidth - groupGap);
            }

            ArrayList invertList = new ArrayList();

            if (point != null)
            {
                double pointValue = point.getValue();
                double sumOfNegativePointValues = pointValue;
                double sum = 0;

                // Stacking on the same side of zero, as in getLabelPositions.
                if (pointValue >= 0)
                {
                    for (int secondCycleCount = 0; secondCycleCount < barCount; secondCycleCount++)
                    {
                        DataPoint3 secondPoint = ((ChartSeries2)seriesWithSameType.get_Item(secondCycleCount)).getDataLabels().getPointAt(j);

                        if (secondPoint != null)
                        {
                            double secondPointValue = secondPoint.getValue();

                            if (secondPointValue > 0)
                            {
                                sumOfNegativePointValues += secondPointValue;
                            }
                        }
                    }
                }
                else
                {
                    for (int secondCycleCount = 0; secondCycleCount < barCount; secondCycleCount++)
                    {
                        DataPoint3 secondPoint = ((ChartSeries2)seriesWithSameType.get_Item(secondCycleCount)).getDataLabels().getPointAt(j);

                        if (secondPoint != null)
                        {
                            double secondPointValue = secondPoint.getValue();

                            if (secondPointValue <= 0)
                            {
                                sumOfNegativePointValues += secondPointValue;
                            }
                        }
                    }
                }

                for (int secondCycleCount = 0; secondCycleCount < seriesWithSameType.size(); secondCycleCount++)
                {
                    DataPoint3 secondPoint = ((ChartSeries2)seriesWithSameType.get_Item(secondCycleCount)).getDataLabels().getPointAt(j);

                    if (secondPoint != null)
                    {
                        sum += MathHelper.abs(secondPoint.getValue());
                    }
                }

                // Zero totals skip the point and its leader-line step.
                if (!(sum != 0 && sum != 0))
                {
                    continue;
                }

                // Shares and pixel lengths as in getLabelPositions.
                realRightMiddle = (float)MathHelper.abs(pointValue) * 100f / (float)sum / (float)(categoryAxis.getCrossesAtMaxValue() - categoryAxis.getMinorUnit()) * rect.getScale();
                top = (float)MathHelper.abs(sumOfNegativePointValues) * 100f / (float)sum / (float)(categoryAxis.getCrossesAtMaxValue() - categoryAxis.getMinorUnit()) * rect.getScale();

                boolean isNoVisible = false;
                if (realRightMiddle == 0)
                {
                    isNoVisible = true;
                }
                PointLabels pointLabels = series.getFill();

                PointF labelPosition = new PointF(left + barWidth / 2, xZero);
                double labelValue = 0;
                double percentage = 0;
                float percentHeight = (float)0;
                float percentWidth = (float)0;

                if (pointLabels != null)
                {
                    switch (pointLabels.getType())
                    {
                        case 0:
                        {
                            double value = 0;
                            try
                            {
                                value = pointLabels.getValues().size() > j
                                    ?TypeConverter.toDouble(pointLabels.getValues().get_Item(j)):0;
                            }
                            catch (Exception ex)
                            {
                                ResourceUtil.ignoreException(ex);
                            }

                            labelValue = value;

                            try
                            {
                                value = pointLabels.getCustomValues().size() > j
                                    ?TypeConverter.toDouble(pointLabels.getCustomValues().get_Item(j)):0;
                            }
                            catch (Exception ex)
                            {
                                ResourceUtil.ignoreException(ex);
                            }

                            percentage = value;
                        }
                        break;
                        case 1:
                            labelValue = pointLabels.getValue();
                            percentage = labelValue;
                            break;
                        case 2:
                            labelValue = pointLabels.getValue() * MathHelper.abs(pointValue) / 100;
                            percentage = labelValue;
                            break;
                        default:
                            break;
                    }

                    double percentValue = percentage * 100 / sum;

                    percentHeight = (float) (labelValue * 100 / sum) / (float)(categoryAxis.getCrossesAtMaxValue() - categoryAxis.getMinorUnit()) * rect.getScale();
                    percentWidth = (float) percentValue / (float) (categoryAxis.getCrossesAtMaxValue() - categoryAxis.getMinorUnit()) * rect.getScale();

                    if (!categoryAxis.isCrossesAtMax())
                    {
                        if (pointValue <= 0)
                        {
                            labelPosition.setY(labelPosition.getY()+top);
                        }
                        else
                        {
                            labelPosition.setY(labelPosition.getY()-top);
                        }
                    }
                    else
                    {
                        if (pointValue <= 0)
                        {
                            labelPosition.setY(labelPosition.getY()-top);
                        }
                        else
                        {
                            labelPosition.setY(labelPosition.getY()+top);
                        }
                    }
                }
                if (pointLabels != null)
                {
                    pointLabels.setPosition(labelPosition.toPoint(), percentHeight, percentWidth);
                }

                // Segment start and clipping follow getLabelPositions.
                if (!categoryAxis.isCrossesAtMax())
                {
                    if (pointValue < 0)
                    {
                        realLeft = xZero + top - realRightMiddle;
                    }
                    else
                    {
                        realLeft = xZero - top;
                    }
                }
                else
                {
                    if (pointValue < 0)
                    {
                        realLeft = xZero - top;
                    }
                    else
                    {
                        realLeft = xZero + top - realRightMiddle;
                    }
                }

                realWidth = barWidth;

                realTop = left;
                realBottom = realRightMiddle;

                if (point.getLabel().isVisible())
                {
                    realBottom -= 1;
                }

                RectangleF rect1 = new RectangleF(realTop, realLeft, realWidth, realBottom + 1);

                //Setting rectangle clip rectangle

                if (rect1.getX() < rect.getLeft())
                {
                    rect1.setWidth(rect1.getWidth() - (rect.getLeft() - rect1.getX()));
                    rect1.setX(rect.getLeft());
                }

                if (rect1.getRight() > rect.getRight()+1)
                {
                    rect1.setWidth(rect1.getWidth() - (rect1.getRight() - rect.getRight()));
                }

                if (rect1.getTop() >= rect.getTop() && rect1.getBottom() <= rect.getBottom())
                {
                    if (rect1.getY() < rect.getTop())
                    {
                        rect1.setHeight(rect1.getHeight() - (rect.getTop() - rect1.getY()));
                        rect1.setY(rect.getTop());
                    }
                    else if (rect1.getTop() > rect.getBottom())
                    {
                        rect1.setHeight(rect1.getHeight() - (rect1.getTop() - rect.getBottom()));
                    }

                    if (rect1.getHeight() + 1 >= (barWidth - 1) / 3)
                    {
                        if (!isNoVisible)
                        {
                            placeLabel(g, point, rect1.getBounds(), xZero, categoryAxis, rect.getClipRect());
                        }

                        //Adding label position to ArrayList

                        Object[] arr = new Object[5];
                        // Side flag and entries follow getLabelPositions.
                        boolean isLeftplaced =
                            (rect1.getX() + rect1.getWidth()/2) < xZero
                            ? true
                            : pointValue == 0
                            ? !categoryAxis.isCrossesAtMax()
                            : false;

                        arr[0] = BoxHelper.box(seriesNumber);
                        arr[1] = BoxHelper.box(j);
                        arr[2] = rect1.getBounds();
                        arr[3] = valueAxis;
                        arr[4] = isLeftplaced;

                        if (!point.isHidden())
                            positions.addItem(arr);

                        if (series.isHasInvert())
                        {
                            invertList.addItem(rect1.getBounds());
                            invertList.addItem(isLeftplaced);
                        }
                    }
                }
            }

            ArrayList[] tmpRef_precededPoints = new ArrayList[] { precededPoints };
            adjustLeaderLine(g, series, tmpRef_precededPoints, invertList);
            precededPoints = tmpRef_precededPoints[0];
        }

        return positions;
    }

    /**
     * Percent-stacked line layout for series passing the filter with codes 39 and 42. Each point
     * is placed at its stack's share of the category's absolute total. The requested series gets
     * drop lines, marker locations, entries and its line, and a second pass draws the high-low
     * line and the first-to-last bar for each category. Returns four-slot entries of chart index,
     * category index, position and category axis.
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
        // Visibility code 1 takes the wall and back wall, and any other code the left wall and
        // floor.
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

        // Tick index 2 places points by category value in computeStackedSeriesPoints.
        if (axisImpl1.getTickIndex() == 2)
        {
            return computeStackedSeriesPoints(renderer0, chartSeries0, rect0.copy(), baseY);
        }

        float unusedOffset = 0.0F;
        float baseLine;
        // Base line of zero, with getCrossesAtMaxValue and getMinorUnit as the ends of the range,
        // as in layoutValueLabels.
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
        // One interval fewer when points sit on ticks (at least 1); otherwise one interval per
        // category.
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
        // Series are filtered with the two type codes above and walked in stacking order.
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
                    // Offset as in layoutSeriesPoints: whole columns plus one pixel, plus half a
                    // column when points sit in the middle.
                    double offset = (float) columnWidth * categoryIndex + 1.0F;

                    if (axisImpl1.getVisible() || buildContextImpl1.isSmoothing())
                    {
                        offset += (float) (columnWidth / 2.0);
                    }

                    double x;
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
                    // absoluteTotal adds up the absolute values of every series at this category
                    // and is the base of the percentages.
                    for (int otherIndex = 0; otherIndex < ilist.size(); otherIndex++)
                    {
                        DataPoint point3 = ((ChartSeries2) ilist.get_Item(otherIndex)).getDataLabels().getPoint(categoryIndex);
                        if (point3 != null)
                        {
                            absoluteTotal += MathUtil.abs(point3.getValue());
                        }
                    }
                    // A zero total adds nothing for this category, neither a position nor a null.
                    if (absoluteTotal != 0.0)
                    {
                        // Stack share in pixels: a stack of 30 out of 120 is 25 percent, which
                        // with a range of 100 and a height of 400 gives 100 pixels.
                        float height = (float) MathUtil.abs(stackedValue) * 100.0F / (float) absoluteTotal
                                / (float) (axisImpl2.getCrossesAtMaxValue() - axisImpl2.getMinorUnit()) * rect0.getH();
                        DataLabels labels = chartSeries0.getFill();
                        PointF point4 = new PointF((float) x, baseLine);
                        double plusValue = 0.0;
                        double minusValue = 0.0;
                        float plusLength = 0.0F;
                        float minusLength = 0.0F;
                        if (labels != null)
                        {
                            switch (labels.getValueType())
                            {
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
                                case 1:
                                    plusValue = labels.getValue();
                                    minusValue = plusValue;
                                    break;
                                case 2:
                                    plusValue = labels.getValue() * MathUtil.abs(value) / 100.0;
                                    minusValue = plusValue;
                                    break;
                                default:
                                    break;
                            }
                            // The plus and minus amounts become shares of the total, then pixels,
                            // like the height.
                            double minusPercent = minusValue * 100.0 / absoluteTotal;
                            plusLength = (float) (plusValue * 100.0 / absoluteTotal) / (float) (axisImpl2.getCrossesAtMaxValue() - axisImpl2.getMinorUnit()) * rect0.getH();
                            minusLength = (float) minusPercent / (float) (axisImpl2.getCrossesAtMaxValue() - axisImpl2.getMinorUnit()) * rect0.getH();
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
                        // Only the requested series records its error entry.
                        if (chartSeries3.equals(chartSeries0) && labels != null)
                        {
                            labels.addEntry(point4.copy(), plusLength, minusLength);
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
                        PointF point5 = new PointF((float) x, labelY);
                        arrayList2.addItem(point5.copy());
                        // Only the requested series draws its drop line, moves its marker and
                        // yields an entry.
                        if (chartSeries3.equals(chartSeries0))
                        {
                            if (hasDataLabels)
                            {
                                lineFormat.addLine((float) x, labelY, (float) x, baseY);
                            }
                            dPoint0.getMarker().setLocation((float) x, labelY);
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
                    arrayList2.addItem(null);
                }
            }
            // The line is drawn for the requested series only.
            if (chartSeries3.equals(chartSeries0))
            {
                processPath(renderer0, chartSeries3, arrayList2, rect0.copy());
            }
            seriesPoints.addItem(arrayList2);
        }
        // Per-category extremes and first and last positions, as in layoutSeriesPoints.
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
                // Bar width is the column width over one plus the gap fraction, truncated.
                int barWidth = (int) (columnWidth / (1.0F + gapRatio));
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
        return arrayList;
    }

    /**
     * Category-value variant of layout. Category strings are parsed and converted to axis units,
     * offsets count units from the axis minimum, and positions are kept sorted by x. The bar width
     * comes from stepWidth, the distance to the next tick value.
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

        // single0 comes from getDataPointsCollection and single1 from getGapWidth, both as
        // fractions.
        float single0 = chartSeries0.getDataPointsCollection() / 100.0F;

        float single1 = chartSeries0.getGapWidth() / 100.0F;
        AxisInfo axisImpl1;
        AxisInfo axisImpl2;
        ArrayList arrayList1;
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
        // Interval count in axis units from minimum to maximum: the count (at least 1) when points
        // sit on ticks, one more otherwise.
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

        // Width of one interval in pixels.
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
                    // unitValue is the category's value in axis units, and offset counts units
                    // from the minimum to it.
                    int unitValue = AxisLayoutWriter.toUnitValue(tickStep,
                            ValueParser.parse(arrayList1.get_Item(categoryIndex).toString()),
                            buildContextImpl1.isReverseOrder());
                    float offset = (float) (columnWidth * AxisLayoutWriter.unitsBetween(tickStep, unitValue, minValue, buildContextImpl1.isReverseOrder()));
                    // stepWidth spans to the next tick value. It is overwritten for each point, so
                    // the bars use the value of the last point laid out.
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
                    // Zero totals skip the category, as in layout.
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
                            // Inserted before the first non-null position with a larger x, or
                            // appended.
                            int position;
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
                // Bar width from stepWidth over one plus the gap fraction, truncated.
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

	/**
	 * Places the data labels of a 3D clustered column chart. For each of n columns and each
	 * series, reversed when the rotation angle exceeds 180, it finds the bar's x position and
	 * measures the value from com in pixels. It then runs applyTimingScales with a chained prevY
	 * value and builds a leader anchor with createLeaderAnchor. All anchors are placed at the end
	 * through applyLabelPositions; the entries carry a Boolean in slot 3, so the back wall axis is
	 * used.
	 */
	static void layoutClusteredPoints(Renderer renderer,
		ChartSettings chartSettings,
		float pos,
		double com,
		int n)
	{
		ScatterPointCollection seriesCollection = chartSettings
			.getSeriesCollectionImpl();
		int total = seriesCollection.size();
		AxisInfo backWall = chartSettings.getBackWallImpl();
		AxisInfo wall = chartSettings.getWallImpl();

		// Tick index 2 places columns by category value in layoutCategoryPoints.
		if (wall.getTickIndex() == 2)
		{
			layoutCategoryPoints(renderer, chartSettings, pos, com);
			return;
		}
		ArrayList widat;
		widat = new ArrayList();
		// slotWidth divides the total width by n columns, and barWidth is computeSlotWidth's width
		// for n columns and all series.
		float slotWidth = chartSettings.getTitleSettingsImpl().getTotalWidth() / n;
		float barWidth = chartSettings.getTitleSettingsImpl().computeSlotWidth(false, n, total);

		float base = chartSettings.getTitleSettingsImpl().getBaseOffset();
		// overlapOffset is the overlap part of one bar; half of it pads the column start.
		float overlapOffset = barWidth * chartSettings.getOverlap() / 100.0f;
		for (int i = 0; i < n; i++)
		{
			// Columns are walked in reverse when the chart is rotated past 180 degrees.
			int col = i;
			if (chartSettings.getRotationAngle() > 180)
			{
				col = n - 1 - i;
			}
			// The sorted series list is fetched again for every column.
			IList seriesList = seriesCollection.getSortedPoints();

			double prevY = 1.0;
			for (int j = 0; j < seriesList.size(); j++)
			{
				int j1 = j;
				// The series order reverses together with the columns, and j1 also sets the bar's
				// place in the column.
				if (chartSettings.getRotationAngle() > 180)
				{
					j1 = seriesList.size() - 1 - j;
				}
				ChartSeries2 sd = (ChartSeries2)seriesList.get_Item(j1);
				int seriesIndex = sd.getIndexInChart();
				// x position: the start offset, whole columns, half the overlap width, then one
				// bar width per series index.
				float xPos = chartSettings.getTitleSettingsImpl().getStartOffset()
					+ (slotWidth * col + overlapOffset / 2 + j1 * barWidth);

				PointCollection dataLabels = sd.getDataLabels();
				int k = col;

				// On a wall crossing at maximum the data point index is mirrored: with 5 columns,
				// column 1 reads point 3.
				if (wall.isCrossesAtMax())
				{
					k = n - 1 - col;
				}

				DataPoint dataLabel = dataLabels.getPoint(k);

				if (dataLabel != null && !dataLabel.isHidden())
				{
					// h is the signed pixel length from com to the value, with the value passed
					// through clampLogRange first: com 0, value 50, range 100 and scale 300 give
					// -150. The sign flips when the back wall crosses at maximum.
					float h = (float)ChartValueMath.subtractWithPrecision(com, backWall.clampLogRange(dataLabel.getValue()))
						/ (float)(backWall.getCrossesAtMaxValue() - backWall
							.getMinorUnit())
						* chartSettings.getTitleSettingsImpl().getScale();
					if (backWall.isCrossesAtMax())
					{
						h = -h;
					}
					// prevY is passed in and read back through a one-element array, so each series
					// at this column continues from the previous one's result, starting at 1.0.
					double[] timing = {prevY};
					applyTimingScales(renderer,
						dataLabel, chartSettings, xPos, barWidth, base, pos, h, Double.NaN, timing);
					prevY = timing[0];
					int marker = 1;

					// rotation is true for lengths of zero or less and picks which side of the bar
					// the leader anchor takes.
					boolean rotation = ChartValueMath.subtractWithPrecision(h, 0.0) <= 0 ? true : false;
					PointF pt = createLeaderAnchor(chartSettings, xPos, barWidth, pos, h, rotation).getPosition();

					// Entries hold series index, point index, anchor position and the rotation
					// flag.
					widat.addItem(new Object[]
					{
						BoxedInt.box(seriesIndex), BoxedInt.box(k), pt.getPosition(), rotation });
				}
			}
		}
		applyLabelPositions(renderer, chartSettings, widat);
	}
	/**
	 * Category-value variant of layoutClusteredPoints. The column count is
	 * ChartHelper.computeSlotIndex over the wall's range plus one, and each X value is parsed and
	 * mapped to its slot. Unlike the index variant, the rotation flag here is set only for
	 * strictly negative lengths.
	 */
	private static void layoutCategoryPoints(Renderer renderer, ChartSettings chartSettings, float pos, double com)
	{
		ScatterPointCollection seriesCollection = chartSettings
			.getSeriesCollectionImpl();
		int total = seriesCollection.size();
		AxisInfo backWall = chartSettings.getBackWallImpl();
		AxisInfo wall = chartSettings.getWallImpl();
		ArrayList widat;
		widat = new ArrayList();
		int maximumValue = (int)wall.getCrossesAtMaxValue();
		int minimumValue = (int)wall.getMinorUnit();
		int unit = wall.getTickStep();
		// Columns from minimum to maximum in wall tick steps, plus one.
		int n = ChartHelper.computeSlotIndex(unit, maximumValue, minimumValue, chartSettings.isReverseOrder()) + 1;
		float slotWidth = chartSettings.getTitleSettingsImpl().getTotalWidth() / n;
		float barWidth = chartSettings.getTitleSettingsImpl().computeSlotWidth(false, n, total);
		float base = chartSettings.getTitleSettingsImpl().getBaseOffset();
		float overlapOffset = barWidth * chartSettings.getOverlap() / 100.0f;
		ArrayList xValues = CategoryHelper.convertList(chartSettings.getSeriesCollectionImpl().getXValues(), chartSettings.isReverseOrder());
		int count = xValues.size();

		for (int i = 0; i < count; i++)
		{
			int clmn = i;
			if (chartSettings.getRotationAngle() > 180)
			{
				clmn = count - 1 - i;
			}
			// Slot index of the category value, counted from the wall minimum; missing values
			// leave empty slots.
			int index = ChartHelper.computeSlotIndex(unit, 
				ChartHelper.resolveCategoryIndex(unit, NumberParser.parseValue(xValues.get_Item(clmn).toString()), chartSettings.isReverseOrder()), (int)wall.getMinorUnit(), chartSettings.isReverseOrder());
			float xPos = slotWidth * index
				+ (chartSettings.getTitleSettingsImpl().getStartOffset() + overlapOffset / 2);
			IList seriesList = seriesCollection.getSortedPoints();
			double prevY = 1.0;
			for (int j = 0; j < seriesList.size(); j++)
			{
				int j1 = j;
				if (chartSettings.getRotationAngle() > 180)
				{
					j1 = seriesList.size() - 1 - j;
				}
				ChartSeries2 sd = (ChartSeries2)seriesList.get_Item(j1);
				int seriesIndex = sd.getIndexInChart();
				// Each series shifts one bar width from the column's start.
				float slotOffset = xPos + j1 * barWidth;

				PointCollection dataLabels = sd.getDataLabels();
				int k = clmn;
				if (wall.isCrossesAtMax())
				{
					k = count - 1 - clmn;
				}
				DataPoint dataLabel = dataLabels.getPoint(k);
				if (dataLabel != null && !dataLabel.isHidden())
				{
					float h = (float)ChartValueMath.subtractWithPrecision(com, backWall.clampLogRange(dataLabel.getValue()))
								   / (float)(backWall.getCrossesAtMaxValue() - backWall
									   .getMinorUnit())
							   * chartSettings.getTitleSettingsImpl().getScale();

					if (backWall.isCrossesAtMax())
					{
						h = -h;
					}
					double[] timing = {prevY};
					applyTimingScales(renderer,
						dataLabel, chartSettings, slotOffset, barWidth, base, pos, h, Double.NaN, timing);
					prevY = timing[0];
					int marker = 1;

					boolean rotation = ChartValueMath.subtractWithPrecision(h, 0.0) < 0 ? true : false;
					PointF pt = createLeaderAnchor(chartSettings, slotOffset, barWidth, pos, h, rotation).getPosition();
					widat.addItem(new Object[]
					{
						BoxedInt.box(seriesIndex), BoxedInt.box(k), pt.getPosition(), rotation });
				}
			}
		}
		applyLabelPositions(renderer, chartSettings, widat);
	}

	/**
	 * Places the labels of a 3D stacked column chart. A base value dR, the back wall's minimum or
	 * maximum depending on the sign mode of the sorted series, fixes the pixel line pos. For each
	 * column, ChartValueMath.clampStackedValue yields each point's value and base, and the pixel
	 * top is computed from them. Points are sorted by insertSortedLabel before applyTimingScales
	 * runs on them, and each column's labels are placed right away through applyLabelPositions.
	 */
	static void layoutStackedPoints(
		Renderer renderer,
		ChartSettings chartSettings,
		double com,
		int n)
	{
		ScatterPointCollection seriesCollection = chartSettings
			.getSeriesCollectionImpl();
		int total = seriesCollection.size();
		AxisInfo backWall = chartSettings.getBackWallImpl();
		AxisInfo wall = chartSettings.getWallImpl();
		ArrayList sortedList = seriesCollection.getSortedPoints();
		int signMode = CategoryHelper.getSignMode(sortedList);
		double dR = 0.0;
		// Sign mode 1 bases the stack on the back wall's minor unit, 2 on its crossing value, and
		// any other mode on zero.
		if (signMode == 1)
		{
			dR = backWall.getMinorUnit();
		}
		else if (signMode == 2)
		{
			dR = backWall.getCrossesAtMaxValue();
		}
		float pos = 0;
		// pos is the axis end less the scale times normalizeUnit of the range share: from dR to
		// the maximum when the back wall crosses at maximum, from dR to the minimum otherwise.
		if (chartSettings.getBackWallImpl().isCrossesAtMax())
		{
			pos = chartSettings.getTitleSettingsImpl().getAxisEnd() -
				(float)MathFunctions.normalizeUnit((backWall.getCrossesAtMaxValue() - dR)
					/ (float)(backWall.getCrossesAtMaxValue() - backWall
						.getMinorUnit()))
				* chartSettings.getTitleSettingsImpl().getScale();
		}
		else
		{
			pos = chartSettings.getTitleSettingsImpl().getAxisEnd() -
				(float)MathFunctions.normalizeUnit((backWall.getMinorUnit() - dR)
					/ (float)(backWall.getCrossesAtMaxValue() - backWall
						.getMinorUnit()))
				* chartSettings.getTitleSettingsImpl().getScale();
		}
		// Tick index 2 goes to layoutStackedPointsAlt, which receives pos already computed.
		if (wall.getTickIndex() == 2)
		{
			layoutStackedPointsAlt(renderer, chartSettings, pos, com);
			return;
		}

		ArrayList widat;
		widat = new ArrayList();
		// All series share one bar per column, hence a series count of 1 for computeSlotWidth.
		float slotWidth = chartSettings.getTitleSettingsImpl().getTotalWidth() / n;
		float barWidth = chartSettings.getTitleSettingsImpl().computeSlotWidth(
			false, n, 1);
		float base = chartSettings.getTitleSettingsImpl().getBaseOffset();
		float overlapOffset = barWidth * chartSettings.getOverlap() / 100.0f;

		for (int i = 0; i < n; i++)
		{
			int col = i;
			if (chartSettings.getRotationAngle() > 180)
			{
				col = n - 1 - i;
			}
			float slotOffset = chartSettings.getTitleSettingsImpl().getStartOffset()
				+ slotWidth * col
				+ (overlapOffset / 2);

			ArrayList dataset = new ArrayList();
			for (int j = 0; j < sortedList.size(); j++)
			{
				ChartSeries2 sd = (ChartSeries2)sortedList.get_Item(j);
				int seriesIndex = sd.getIndexInChart();
				PointCollection dataLabels = sd.getDataLabels();
				int k = col;
				if (wall.isCrossesAtMax())
				{
					k = n - 1 - col;
				}
				DataPoint dataLabel = dataLabels.getPoint(k);
				int m = j;
				if (dataLabel != null && !dataLabel.isHidden())
				{
					double value = dataLabel.getValue();
					double bVal = 0.0;
					double[] transformedValueInfo = {value};
					double[] transformedBaseInfo = {bVal};
					// clampStackedValue returns the point's value and stack base through the
					// one-element arrays; only a true result produces a label.
					boolean negFlag = ChartValueMath.clampStackedValue(transformedValueInfo, transformedBaseInfo, sortedList, m, k, backWall.getCrossesAtMaxValue(), backWall.getMinorUnit());
					value = transformedValueInfo[0];
					bVal = transformedBaseInfo[0];

					if (negFlag)
					{
						// For the first series, the base value dR is taken off its value in sign
						// modes 1 and 2.
						if (signMode == 1 && j == 0)
						{
							value -= dR;
						}
						else if (signMode == 2 && j == 0)
						{
							value -= dR;
						}
						// vpixel is the value's length and bpixel the base's distance from dR,
						// both in pixels: value 30 and base 50 with dR 0, a range of 100 and a
						// scale of 200 give 60 and 100.
						float vpixel = (float)value
							   / (float)(backWall.getCrossesAtMaxValue() - backWall
								   .getMinorUnit())
							* chartSettings.getTitleSettingsImpl().getScale();
						float bpixel = (float)(bVal - dR)
							   / (float)(backWall.getCrossesAtMaxValue() - backWall
								   .getMinorUnit())
							* chartSettings.getTitleSettingsImpl().getScale();
						float labelY;
						// labelY is pos moved by the base less the value, 100 - 60 = 40 pixels in
						// the example. It moves toward higher coordinates when the back wall
						// crosses at maximum, and toward lower ones otherwise, where vpixel also
						// turns negative.
						if (backWall.isCrossesAtMax())
						{
							labelY = pos + (bpixel - vpixel);
						}
						else
						{
							labelY = pos - (bpixel - vpixel);
							vpixel = -vpixel;
						}
						// The entry keeps the point, x, labelY, vpixel and base for
						// applyTimingScales, and insertSortedLabel orders entries by labelY plus
						// vpixel.
						insertSortedLabel(value, new Object[]
							{ dataLabel, BoxedFloat.box(slotOffset), BoxedFloat.box(labelY),
								BoxedFloat.box(vpixel), BoxedDouble.box(bVal) }, dataset, backWall);
						PointF pt = createAlignedAnchor(chartSettings, slotOffset, barWidth, base, labelY, vpixel).getPosition();
						widat.addItem(new Object[]
							{ BoxedInt.box(seriesIndex), BoxedInt.box(k), pt.getPosition() });
					}
				}
			}

			// Points of the column are processed in sorted order, each continuing from the
			// previous prevY.
			double prevY = 1.0;
			for (int j = 0; j < dataset.size(); j++)
			{
				Object[] entry = (Object[])dataset.get_Item(j);
				DataPoint point = (DataPoint)entry[0];
				double[] timing = {prevY};
				applyTimingScales(renderer,
					point, chartSettings, (float)entry[1], barWidth, base, (float)entry[2], (float)entry[3], (double)entry[4], timing);
				prevY = timing[0];
			}
			dataset.clear();

			// Labels are placed per column, and the list is cleared for the next column.
			applyLabelPositions(renderer, chartSettings, widat);
			widat.clear();
		}
	}
	/**
	 * Category-value variant of layoutStackedPoints; the base value is not subtracted here, so
	 * bpixel is measured from zero.
	 */
	private static void layoutStackedPointsAlt(Renderer renderer, ChartSettings chartSettings, float pos, double com)
	{
		ScatterPointCollection seriesCollection = chartSettings
			.getSeriesCollectionImpl();
		int total = seriesCollection.size();
		AxisInfo backWall = chartSettings.getBackWallImpl();
		AxisInfo wall = chartSettings.getWallImpl();

		ArrayList widat;
		widat = new ArrayList();

		int maximumValue = (int)wall.getCrossesAtMaxValue();
		int minimumValue = (int)wall.getMinorUnit();
		int unit = wall.getTickStep();
		int n = ChartHelper.computeSlotIndex(unit, maximumValue, minimumValue, chartSettings.isReverseOrder()) + 1;
		float slotWidth = chartSettings.getTitleSettingsImpl().getTotalWidth() / n;
		float barWidth = chartSettings.getTitleSettingsImpl().computeSlotWidth(false, n, 1);
		float base = chartSettings.getTitleSettingsImpl().getBaseOffset();
		float overlapOffset = barWidth * chartSettings.getOverlap() / 100.0f;
		ArrayList xValues = CategoryHelper.convertList(chartSettings.getSeriesCollectionImpl().getXValues(), chartSettings.isReverseOrder());
		int count = xValues.size();

		for (int i = 0; i < count; i++)
		{
			int clmn = i;
			if (chartSettings.getRotationAngle() > 180)
			{
				clmn = count - 1 - i;
			}
			// Slot of the category value, counted from the wall minimum.
			int slotIndex = ChartHelper.computeSlotIndex(unit, ChartHelper.resolveCategoryIndex(unit, NumberParser.parseValue(xValues.get_Item(clmn).toString()), chartSettings.isReverseOrder()), (int)wall.getMinorUnit(), chartSettings.isReverseOrder());
			float xPos = slotWidth * slotIndex + (chartSettings.getTitleSettingsImpl().getStartOffset() + overlapOffset / 2);

			ArrayList dataset = new ArrayList();
			IList seriesList = seriesCollection.getSortedPoints();
			for (int j = 0; j < seriesList.size(); j++)
			{
				ChartSeries2 sd = (ChartSeries2)seriesList.get_Item(j);
				int seriesIndex = sd.getIndexInChart();
				PointCollection dataLabels = sd.getDataLabels();
				int k = clmn;
				if (wall.isCrossesAtMax())
				{
					k = count - 1 - clmn;
				}
				DataPoint dataLabel = dataLabels.getPoint(k);

				int m = j;
				if (dataLabel != null && !dataLabel.isHidden())
				{
					double value = dataLabel.getValue();
					double bVal = 0.0;
					double[] transformedValueInfo = {value};
					double[] transformedBaseInfo = {bVal};
					boolean negFlag = ChartValueMath.clampStackedValue(transformedValueInfo, transformedBaseInfo, seriesList, m, k, backWall.getCrossesAtMaxValue(), backWall.getMinorUnit());
					value = transformedValueInfo[0];
					bVal = transformedBaseInfo[0];

					if (negFlag)
					{
						float vpixel = (float)value
							   / (float)(backWall.getCrossesAtMaxValue() - backWall
								   .getMinorUnit())
							* chartSettings.getTitleSettingsImpl().getScale();
						float bpixel = (float)(bVal)
							   / (float)(backWall.getCrossesAtMaxValue() - backWall
								   .getMinorUnit())
							* chartSettings.getTitleSettingsImpl().getScale();
						float labelY;
						if (backWall.isCrossesAtMax())
						{
							labelY = pos + (bpixel - vpixel);
						}
						else
						{
							labelY = pos - (bpixel - vpixel);
							vpixel = -vpixel;
						}

						insertSortedLabel(value, new Object[]
							{ dataLabel, BoxedFloat.box(xPos), BoxedFloat.box(labelY), BoxedFloat.box(vpixel),
								BoxedDouble.box(bVal) }, dataset, backWall);
						PointF pt = createAlignedAnchor(chartSettings, xPos, barWidth, base, labelY, vpixel).getPosition();
						widat.addItem(new Object[]
							{ BoxedInt.box(seriesIndex), BoxedInt.box(k), pt.getPosition() });
					}
				}
			}
			{
				double prevY = 1.0;
				for (int j = 0; j < dataset.size(); j++)
				{
					Object[] entry = (Object[])dataset.get_Item(j);
					DataPoint point = (DataPoint)entry[0];
					double[] timing = {prevY};
					applyTimingScales(renderer,
						point, chartSettings, (float)entry[1], barWidth, base, (float)entry[2], (float)entry[3], (double)entry[4], timing);
					prevY = timing[0];
				}
				dataset.clear();
				applyLabelPositions(renderer, chartSettings, widat);
				widat.clear();
			}
		}
	}

	static void layoutPercentPoints(Renderer renderer, ChartSettings chartSettings, double com, int n)
	{
		ScatterPointCollection seriesCollection = chartSettings
			.getSeriesCollectionImpl();
		int total = seriesCollection.size();
		AxisInfo backWall = chartSettings.getBackWallImpl();
		AxisInfo wall = chartSettings.getWallImpl();

		float pos = 0;
		if (chartSettings.getBackWallImpl().isCrossesAtMax())
		{
			pos = chartSettings.getTitleSettingsImpl().getAxisEnd() -
				(float)MathFunctions.normalizeUnit(backWall.getCrossesAtMaxValue()
					/ (float)(backWall.getCrossesAtMaxValue() - backWall
						.getMinorUnit()))
				* chartSettings.getTitleSettingsImpl().getScale();
		}
		else
		{
			pos = chartSettings.getTitleSettingsImpl().getAxisEnd() -
				(float)MathFunctions.normalizeUnit(backWall.getMinorUnit()
					/ (float)(backWall.getCrossesAtMaxValue() - backWall
						.getMinorUnit()))
				* chartSettings.getTitleSettingsImpl().getScale();
		}

		if (wall.getTickIndex() == 2)
		{
			arrangeLabels(renderer, chartSettings, pos, com);
			return;
		}

		ArrayList widat;
		widat = new ArrayList();
		float slotWidth = chartSettings.getTitleSettingsImpl().getTotalWidth() / n;
		float barWidth = chartSettings.getTitleSettingsImpl().computeSlotWidth(
			false, n, 1);
		float base = chartSettings.getTitleSettingsImpl().getBaseOffset();
		float overlapOffset = barWidth * chartSettings.getOverlap() / 100.0f;

		for (int i = 0; i < n; i++)
		{
			int col = i;
			if (chartSettings.getRotationAngle() > 180)
			{
				col = n - 1 - i;
			}
			float xPos = chartSettings.getTitleSettingsImpl().getStartOffset()
				+ slotWidth * col + overlapOffset / 2;

			ArrayList dataset = new ArrayList();
			IList seriesList = seriesCollection.getSortedPoints();

			for (int j = 0; j < seriesList.size(); j++)
			{
				ChartSeries2 sd = (ChartSeries2)seriesList.get_Item(j);
				int seriesIndex = sd.getIndexInChart();
				PointCollection dataLabels = sd.getDataLabels();
				int k = col;

				if (wall.isCrossesAtMax())
				{
					k = n - 1 - col;
				}

				DataPoint dataLabel = dataLabels.getPoint(k);

				int m = j;
				if (dataLabel != null && !dataLabel.isHidden())
				{
					// Points whose category sums to zero have no percentage to show.
					double total1 = ChartValueMath.sumValuesAt(seriesList, k);
					if (total1 == 0)
					{
						continue;
					}
					double value = dataLabel.getValue();
					double bVal = value;

					double[] transformedValueInfo = {value};
					double[] transformedBaseInfo = {bVal};
					boolean negFlag = ChartValueMath.clampStackedPercent(transformedValueInfo, transformedBaseInfo, seriesList, m, k, backWall, total1);
					value = transformedValueInfo[0];
					bVal = transformedBaseInfo[0];
					if (negFlag)
					{
						float vpixel = ((float)value * 100)
								   / (float)total1
								   / (float)(backWall.getCrossesAtMaxValue() - backWall
									   .getMinorUnit())
							   * chartSettings.getTitleSettingsImpl().getScale();
						float bpixel = ((float)bVal * 100)
								   / (float)total1
								   / (float)(backWall.getCrossesAtMaxValue() - backWall
									   .getMinorUnit())
							   * chartSettings.getTitleSettingsImpl().getScale();
						float labelY;
						if (backWall.isCrossesAtMax())
						{
							labelY = pos + (bpixel - vpixel);
						}
						else
						{
							labelY = pos - (bpixel - vpixel);
							vpixel = -vpixel;
						}

						insertSortedLabel(value, new Object[]
							{ dataLabel, BoxedFloat.box(xPos), BoxedFloat.box(labelY),
								BoxedFloat.box(vpixel), BoxedDouble.box(bVal) }, dataset, backWall);
						PointF pt = createAlignedAnchor(chartSettings, xPos, barWidth, base, labelY, vpixel).getPosition();
						widat.addItem(new Object[]
							{ BoxedInt.box(seriesIndex), BoxedInt.box(k), pt.getPosition() });
					}
				}
			}

			double prevY = 1.0;
			for (int j = 0; j < dataset.size(); j++)
			{
				Object[] entry = (Object[])dataset.get_Item(j);
				DataPoint point = (DataPoint)entry[0];
				double[] timing = {prevY};
				applyTimingScales(renderer,
					point, chartSettings, (float)entry[1], barWidth, base, (float)entry[2], (float)entry[3], (double)entry[4], timing);
				prevY = timing[0];
			}
			dataset.clear();

			applyLabelPositions(renderer, chartSettings, widat);
			widat.clear();
		}
	}
	static Class classLiteral;

	private static void layoutStackedLabelsOnDateAxis(Renderer renderer, ChartSettings chartSettings, float f, double d2)
	{
		ScatterPointCollection seriesCollectionImpl = chartSettings.getSeriesCollectionImpl();
		seriesCollectionImpl.size();
		LogarithmicAxisScale backWallImpl = chartSettings.getBackWallImpl();
		LogarithmicAxisScale wallImpl = chartSettings.getWallImpl();
		ArrayList arrayList = new ArrayList();
		int countCategories = (int) wallImpl.getCrossesAtMaxValue();
		int countCategories2 = (int) wallImpl.getMinorUnit();
		int tickStep = wallImpl.getTickStep();
		int length = AxisLayoutWriter.countCategories(tickStep, countCategories, countCategories2, chartSettings.isReverseOrder()) + 1;
		float categoryWidth = chartSettings.getTitleSettingsImpl().getPlotLength() / length;
		float barLength = chartSettings.getTitleSettingsImpl().computeBarWidth(false, length, 1);
		float minValue = chartSettings.getTitleSettingsImpl().getMinValue();
		float overlap = (barLength * chartSettings.getOverlap()) / 100.0f;
		ArrayList categoryValues = AxisScaleHelper.collectCategoryValues(chartSettings.getSeriesCollectionImpl().getXValues(), chartSettings.isReverseOrder());
		int size2 = categoryValues.size();
		for (int i = 0; i < size2; i++)
		{
			int i2 = i;
			if (chartSettings.getRotationAngle() > 180)
			{
				i2 = (size2 - 1) - i;
			}
			float categoryOffset = (categoryWidth * AxisLayoutWriter.countCategories(tickStep, AxisLayoutWriter.categoryIndexOf(tickStep, NumberParser.parse(categoryValues.get_Item(i2).toString()), chartSettings.isReverseOrder()), (int) wallImpl.getMinorUnit(), chartSettings.isReverseOrder()));
			float leftMargin = chartSettings.getTitleSettingsImpl().getLeftMargin() + (overlap / 2.0f) + categoryOffset;
			ArrayList arrayList2 = new ArrayList();
			IList sortedPoints = seriesCollectionImpl.getSortedPoints();
			for (int i3 = 0; i3 < sortedPoints.size(); i3++)
			{
				ChartSeries2 chartSeries = (ChartSeries2) sortedPoints.get_Item(i3);
				int indexInChart = chartSeries.getIndexInChart();
				DataPointCollection dataLabels = chartSeries.getDataLabels();
				int i4 = i3;
				int i5 = i2;
				if (wallImpl.isCrossesAtMax())
				{
					i5 = (size2 - 1) - i2;
				}
				DataPoint3 point = dataLabels.getPoint(i5);
				if (point != null)
				{
					if (point.isEmpty())
					{
						continue;
					}
					double categoryTotal = ChartHelper.getCategoryTotal(sortedPoints, i5);
					if (categoryTotal != 0.0)
					{
						double value = point.getValue();
						double value2 = value;
						double[] dArr = new double[1];
						dArr[0] = value;
						double[] dArr2 = new double[1];
						dArr2[0] = value2;
						if (ChartHelper.computeStackBounds(dArr, dArr2, sortedPoints, i4, i5, backWallImpl, categoryTotal))
						{
							double d3 = dArr[0];
							double d4 = dArr2[0];
							// share of the category total in percent, scaled to the axis range
							float lowerLength = ((((float) d3) * 100.0f) / ((float) categoryTotal)) / ((float) (backWallImpl.getCrossesAtMaxValue() - backWallImpl.getMinorUnit())) * chartSettings.getTitleSettingsImpl().getTickStep();
							float upperLength = ((((float) d4) * 100.0f) / ((float) categoryTotal)) / ((float) (backWallImpl.getCrossesAtMaxValue() - backWallImpl.getMinorUnit())) * chartSettings.getTitleSettingsImpl().getTickStep();
							float offset;
							if (backWallImpl.isCrossesAtMax())
							{
								offset = f + (upperLength - lowerLength);
							}
							else
							{
								offset = f - (upperLength - lowerLength);
								lowerLength = -lowerLength;
							}
							Object[] objArr = new Object[5];
							objArr[0] = point;
							objArr[1] = DpiUtil.convert(leftMargin);
							objArr[2] = DpiUtil.convert(offset);
							objArr[3] = DpiUtil.convert(lowerLength);
							objArr[4] = DoubleBox.box(d4);
							addLabelEntry(d3, objArr, arrayList2, backWallImpl);
							PointF copy = computeStackedLabelPosition(chartSettings, leftMargin, barLength, minValue, offset, lowerLength).copy();
							Object[] objArr2 = new Object[3];
							objArr2[0] = BitMath.encode(indexInChart);
							objArr2[1] = BitMath.encode(i5);
							objArr2[2] = copy.copy();
							arrayList.addItem(objArr2);
						}
					}
				}
			}
			double d5 = 1.0d;
			for (int i6 = 0; i6 < arrayList2.size(); i6++)
			{
				Object[] objArr3 = (Object[]) arrayList2.get_Item(i6);
				DataPoint3 point2 = (DataPoint3) objArr3[0];
				double[] dArr3 = new double[1];
				dArr3[0] = d5;
				drawStackedPointLabel(renderer, point2, chartSettings, ((Float) objArr3[1]).floatValue(), barLength, minValue, ((Float) objArr3[2]).floatValue(), ((Float) objArr3[3]).floatValue(), ((Double) objArr3[4]).doubleValue(), dArr3);
				d5 = dArr3[0];
			}
			arrayList2.clear();
			LabelLayout2.drawLabels(renderer, chartSettings, arrayList);
			arrayList.clear();
		}
	}

	static void layoutLabels(Renderer renderer, ChartSettings chartSettings, float f, double d2, int i)
	{
		ScatterPointCollection seriesCollectionImpl = chartSettings.getSeriesCollectionImpl();
		seriesCollectionImpl.size();
		LogarithmicAxisScale backWallImpl = chartSettings.getBackWallImpl();
		LogarithmicAxisScale wallImpl = chartSettings.getWallImpl();
		// axis kind 2 is laid out by its category values instead of by index
		if (wallImpl.getTickIndex() == 2)
		{
			LabelLayout2.layoutLabelsOnDateAxis(renderer, chartSettings, f, d2);
			return;
		}
		float barWidth = chartSettings.getBarWidth() / 100.0f;
		float barGap = chartSettings.getBarGap() / 100.0f;
		float overlap = chartSettings.getOverlap() / 100.0f;
		ArrayList arrayList = new ArrayList();
		float plotLength = chartSettings.getTitleSettingsImpl().getPlotLength() / i;
		float f2 = plotLength / (1.0f + overlap);
		float f3 = f2 * overlap;
		float f4 = (plotLength * barWidth) / (1.0f + barGap);
		IList sortedPoints = seriesCollectionImpl.getSortedPoints();
		if ((chartSettings.getRotationAngle() >= 0 && chartSettings.getRotationAngle() < 90) || (chartSettings.getRotationAngle() >= 180 && chartSettings.getRotationAngle() < 270))
		{
			for (int i2 = 0; i2 < sortedPoints.size(); i2++)
			{
				int size2 = (sortedPoints.size() - 1) - i2;
				if (chartSettings.getRotationAngle() >= 180 && chartSettings.getRotationAngle() < 270)
				{
					size2 = (sortedPoints.size() - 1) - size2;
				}
				if (chartSettings.getCeilingImpl().isCrossesAtMax())
				{
					size2 = (sortedPoints.size() - 1) - size2;
				}
				ChartSeries2 chartSeries = (ChartSeries2) sortedPoints.get_Item(size2);
				int indexInChart = chartSeries.getIndexInChart();
				DataPointCollection dataLabels = chartSeries.getDataLabels();
				for (int i3 = 0; i3 < i; i3++)
				{
					int i4 = i3;
					if (chartSettings.getRotationAngle() >= 180 && chartSettings.getRotationAngle() < 270)
					{
						i4 = (i - 1) - i4;
					}
					float leftMargin = chartSettings.getTitleSettingsImpl().getLeftMargin() + (plotLength * i4 + f3 / 2.0f);
					int i5 = i4;
					if (wallImpl.isCrossesAtMax())
					{
						i5 = (i - 1) - i4;
					}
					DataPoint3 point = dataLabels.getPoint(i5);
					if (point != null)
					{
						if (point.isEmpty())
						{
							continue;
						}
						float subtractWithPrecision = ((float) ChartHelper.subtractWithPrecision(d2, backWallImpl.clampLogRange(point.getValue()))) / ((float) (backWallImpl.getCrossesAtMaxValue() - backWallImpl.getMinorUnit())) * chartSettings.getTitleSettingsImpl().getTickStep();
						if (backWallImpl.isCrossesAtMax())
						{
							subtractWithPrecision = -subtractWithPrecision;
						}
						drawPointLabel(renderer, point, chartSettings, f, subtractWithPrecision, leftMargin, f2, f4, indexInChart + 1, sortedPoints.size());
						boolean z = false;
						if (ChartHelper.subtractWithPrecision(subtractWithPrecision, 0.0d) < 0.0d)
						{
							z = true;
						}
						PointF copy = computeLabelPosition(chartSettings, f, subtractWithPrecision, leftMargin, f2, f4, indexInChart + 1, sortedPoints.size(), z).copy();
						arrayList.clear();
						Object[] objArr = new Object[4];
						objArr[0] = BitMath.encode(indexInChart);
						objArr[1] = BitMath.encode(i5);
						objArr[2] = copy.copy();
						objArr[3] = Boolean.valueOf(z);
						arrayList.addItem(objArr);
						LabelLayout2.drawLabels(renderer, chartSettings, arrayList);
					}
				}
			}
		}
		else if ((chartSettings.getRotationAngle() >= 90 && chartSettings.getRotationAngle() < 180) || (chartSettings.getRotationAngle() >= 270 && chartSettings.getRotationAngle() < 360))
		{
			for (int i6 = 0; i6 < i; i6++)
			{
				int i7 = i6;
				if (chartSettings.getRotationAngle() >= 270 && chartSettings.getRotationAngle() < 360)
				{
					i7 = (i - 1) - i7;
				}
				for (int i8 = 0; i8 < sortedPoints.size(); i8++)
				{
					int size3 = i8;
					if (chartSettings.getRotationAngle() >= 270 && chartSettings.getRotationAngle() < 360)
					{
						size3 = (sortedPoints.size() - 1) - size3;
					}
					if (chartSettings.getCeilingImpl().isCrossesAtMax())
					{
						size3 = (sortedPoints.size() - 1) - size3;
					}
					ChartSeries2 chartSeries2 = (ChartSeries2) sortedPoints.get_Item(size3);
					int indexInChart2 = chartSeries2.getIndexInChart();
					float leftMargin2 = chartSettings.getTitleSettingsImpl().getLeftMargin() + (plotLength * i7 + f3 / 2.0f);
					DataPointCollection dataLabels2 = chartSeries2.getDataLabels();
					int i9 = i7;
					if (wallImpl.isCrossesAtMax())
					{
						i9 = (i - 1) - i7;
					}
					DataPoint3 point2 = dataLabels2.getPoint(i9);
					if (point2 != null)
					{
						if (point2.isEmpty())
						{
							continue;
						}
						float subtractWithPrecision2 = ((float) ChartHelper.subtractWithPrecision(d2, backWallImpl.clampLogRange(point2.getValue()))) / ((float) (backWallImpl.getCrossesAtMaxValue() - backWallImpl.getMinorUnit())) * chartSettings.getTitleSettingsImpl().getTickStep();
						if (backWallImpl.isCrossesAtMax())
						{
							subtractWithPrecision2 = -subtractWithPrecision2;
						}
						drawPointLabel(renderer, point2, chartSettings, f, subtractWithPrecision2, leftMargin2, f2, f4, indexInChart2 + 1, sortedPoints.size());
						boolean z2 = false;
						if (ChartHelper.subtractWithPrecision(subtractWithPrecision2, 0.0d) < 0.0d)
						{
							z2 = true;
						}
						PointF copy2 = computeLabelPosition(chartSettings, f, subtractWithPrecision2, leftMargin2, f2, f4, indexInChart2 + 1, sortedPoints.size(), z2).copy();
						arrayList.clear();
						Object[] objArr2 = new Object[4];
						objArr2[0] = BitMath.encode(indexInChart2);
						objArr2[1] = BitMath.encode(i9);
						objArr2[2] = copy2.copy();
						objArr2[3] = Boolean.valueOf(z2);
						arrayList.addItem(objArr2);
						LabelLayout2.drawLabels(renderer, chartSettings, arrayList);
					}
				}
			}
		}
	}

	private static void layoutLabelsOnDateAxis(Renderer renderer, ChartSettings chartSettings, float f, double d2)
	{
		ScatterPointCollection seriesCollectionImpl = chartSettings.getSeriesCollectionImpl();
		seriesCollectionImpl.size();
		LogarithmicAxisScale backWallImpl = chartSettings.getBackWallImpl();
		LogarithmicAxisScale wallImpl = chartSettings.getWallImpl();
		LogarithmicAxisScale ceilingImpl = chartSettings.getCeilingImpl();
		float barWidth = chartSettings.getBarWidth() / 100.0f;
		float barGap = chartSettings.getBarGap() / 100.0f;
		float overlap = chartSettings.getOverlap() / 100.0f;
		ArrayList arrayList = new ArrayList();
		int countCategories = (int) wallImpl.getCrossesAtMaxValue();
		int countCategories2 = (int) wallImpl.getMinorUnit();
		int tickStep = wallImpl.getTickStep();
		int length = AxisLayoutWriter.countCategories(tickStep, countCategories, countCategories2, chartSettings.isReverseOrder()) + 1;
		float categoryWidth = chartSettings.getTitleSettingsImpl().getPlotLength() / length;
		float f2 = categoryWidth / (1.0f + overlap);
		float f3 = f2 * overlap;
		float f4 = (categoryWidth * barWidth) / (1.0f + barGap);
		IList sortedPoints = seriesCollectionImpl.getSortedPoints();
		ArrayList categoryValues = AxisScaleHelper.collectCategoryValues(chartSettings.getSeriesCollectionImpl().getXValues(), chartSettings.isReverseOrder());
		int size2 = categoryValues.size();
		if ((chartSettings.getRotationAngle() >= 0 && chartSettings.getRotationAngle() < 90) || (chartSettings.getRotationAngle() >= 180 && chartSettings.getRotationAngle() < 270))
		{
			for (int i2 = 0; i2 < sortedPoints.size(); i2++)
			{
				int size3 = (sortedPoints.size() - 1) - i2;
				if (chartSettings.getRotationAngle() >= 180 && chartSettings.getRotationAngle() < 270)
				{
					size3 = (sortedPoints.size() - 1) - size3;
				}
				if (ceilingImpl.isCrossesAtMax())
				{
					size3 = (sortedPoints.size() - 1) - size3;
				}
				ChartSeries2 chartSeries = (ChartSeries2) sortedPoints.get_Item(size3);
				int indexInChart = chartSeries.getIndexInChart();
				DataPointCollection dataLabels = chartSeries.getDataLabels();
				for (int i3 = 0; i3 < size2; i3++)
				{
					int i4 = i3;
					if (chartSettings.getRotationAngle() >= 180 && chartSettings.getRotationAngle() < 270)
					{
						i4 = (size2 - 1) - i4;
					}
					float categoryOffset = (categoryWidth * AxisLayoutWriter.countCategories(tickStep, AxisLayoutWriter.categoryIndexOf(tickStep, NumberParser.parse(categoryValues.get_Item(i4).toString()), chartSettings.isReverseOrder()), (int) wallImpl.getMinorUnit(), chartSettings.isReverseOrder()));
					float leftMargin = chartSettings.getTitleSettingsImpl().getLeftMargin() + categoryOffset + (f3 / 2.0f);
					int i5 = i4;
					if (wallImpl.isCrossesAtMax())
					{
						i5 = (size2 - 1) - i4;
					}
					DataPoint3 point = dataLabels.getPoint(i5);
					if (point != null)
					{
						if (point.isEmpty())
						{
							continue;
						}
						float subtractWithPrecision = ((float) ChartHelper.subtractWithPrecision(d2, backWallImpl.clampLogRange(point.getValue()))) / ((float) (backWallImpl.getCrossesAtMaxValue() - backWallImpl.getMinorUnit())) * chartSettings.getTitleSettingsImpl().getTickStep();
						if (backWallImpl.isCrossesAtMax())
						{
							subtractWithPrecision = -subtractWithPrecision;
						}
						drawPointLabel(renderer, point, chartSettings, f, subtractWithPrecision, leftMargin, f2, f4, indexInChart + 1, sortedPoints.size());
						boolean z = false;
						if (ChartHelper.subtractWithPrecision(subtractWithPrecision, 0.0d) < 0.0d)
						{
							z = true;
						}
						PointF copy = computeLabelPosition(chartSettings, f, subtractWithPrecision, leftMargin, f2, f4, indexInChart + 1, sortedPoints.size(), z).copy();
						arrayList.clear();
						Object[] objArr = new Object[4];
						objArr[0] = BitMath.encode(indexInChart);
						objArr[1] = BitMath.encode(i5);
						objArr[2] = copy.copy();
						objArr[3] = Boolean.valueOf(z);
						arrayList.addItem(objArr);
						LabelLayout2.drawLabels(renderer, chartSettings, arrayList);
					}
				}
			}
		}
		else if ((chartSettings.getRotationAngle() >= 90 && chartSettings.getRotationAngle() < 180) || (chartSettings.getRotationAngle() >= 270 && chartSettings.getRotationAngle() < 360))
		{
			for (int i6 = 0; i6 < size2; i6++)
			{
				int i7 = i6;
				if (chartSettings.getRotationAngle() >= 270 && chartSettings.getRotationAngle() < 360)
				{
					i7 = (size2 - 1) - i7;
				}
				float categoryOffset2 = (categoryWidth * AxisLayoutWriter.countCategories(tickStep, AxisLayoutWriter.categoryIndexOf(tickStep, NumberParser.parse(categoryValues.get_Item(i7).toString()), chartSettings.isReverseOrder()), (int) wallImpl.getMinorUnit(), chartSettings.isReverseOrder()));
				float leftMargin2 = chartSettings.getTitleSettingsImpl().getLeftMargin() + categoryOffset2 + (f3 / 2.0f);
				for (int i8 = 0; i8 < sortedPoints.size(); i8++)
				{
					int size4 = i8;
					if (chartSettings.getRotationAngle() >= 270 && chartSettings.getRotationAngle() < 360)
					{
						size4 = (sortedPoints.size() - 1) - size4;
					}
					if (ceilingImpl.isCrossesAtMax())
					{
						size4 = (sortedPoints.size() - 1) - size4;
					}
					ChartSeries2 chartSeries2 = (ChartSeries2) sortedPoints.get_Item(size4);
					int indexInChart2 = chartSeries2.getIndexInChart();
					DataPointCollection dataLabels2 = chartSeries2.getDataLabels();
					int i9 = i7;
					if (wallImpl.isCrossesAtMax())
					{
						i9 = (size2 - 1) - i7;
					}
					DataPoint3 point2 = dataLabels2.getPoint(i9);
					if (point2 != null)
					{
						if (point2.isEmpty())
						{
							continue;
						}
						float subtractWithPrecision2 = ((float) ChartHelper.subtractWithPrecision(d2, backWallImpl.clampLogRange(point2.getValue()))) / ((float) (backWallImpl.getCrossesAtMaxValue() - backWallImpl.getMinorUnit())) * chartSettings.getTitleSettingsImpl().getTickStep();
						if (backWallImpl.isCrossesAtMax())
						{
							subtractWithPrecision2 = -subtractWithPrecision2;
						}
						drawPointLabel(renderer, point2, chartSettings, f, subtractWithPrecision2, leftMargin2, f2, f4, indexInChart2 + 1, sortedPoints.size());
						boolean z2 = false;
						if (ChartHelper.subtractWithPrecision(subtractWithPrecision2, 0.0d) < 0.0d)
						{
							z2 = true;
						}
						PointF copy2 = computeLabelPosition(chartSettings, f, subtractWithPrecision2, leftMargin2, f2, f4, indexInChart2 + 1, sortedPoints.size(), z2).copy();
						arrayList.clear();
						Object[] objArr2 = new Object[4];
						objArr2[0] = BitMath.encode(indexInChart2);
						objArr2[1] = BitMath.encode(i9);
						objArr2[2] = copy2.copy();
						objArr2[3] = Boolean.valueOf(z2);
						arrayList.addItem(objArr2);
						LabelLayout2.drawLabels(renderer, chartSettings, arrayList);
					}
				}
			}
		}
	}

	private static void layoutCategoryLabels(Renderer renderer,
			ChartSettings settings, float baseY, double crossAtMinValue)
	{
		ScatterPointCollection points = settings.getSeriesCollectionImpl();
		points.size();
		LogarithmicAxisScale sideWall = settings.getBackWallImpl();
		LogarithmicAxisScale scalePara = settings.getWallImpl();
		LogarithmicAxisScale spAxis = settings.getCeilingImpl();
		float barWidth = settings.getBarWidth() / 100f;
		float barGap = settings.getBarGap() / 100f;

		int unit = scalePara.getTickStep();
		int first = (int) scalePara.getMinorUnit();
		int max = (int) scalePara.getCrossesAtMaxValue();

		int align = 0;
		int markCnt = 0;

		int countOfStep = scalePara.getVisible() || settings.isSmoothing() ? 1
				: 0;
		if (countOfStep != 0)
		{
			markCnt = AxisLayoutWriter.countSteps(unit, max, first,
					settings.isReverseOrder());
			markCnt++;
		}
		else
		{
			markCnt = AxisLayoutWriter.countSteps(unit, max, first,
					settings.isReverseOrder());
			if (markCnt == 0)
				markCnt++;
		}

		float totalLen = settings.getTitleSettingsImpl().getTotalSize();
		float countOfStep2 = totalLen / markCnt;
		float offset2 = countOfStep2 * barWidth / (1 + barGap);
		float dataOffset;
		PointF[] endPointList;
		ArrayList self = new ArrayList();
		ArrayList booked = new ArrayList();
		IList sections = points.getSortedPoints();
		ArrayList chartCatAxisLabels = AxisScaleHelper.convertList(
				settings.getSeriesCollectionImpl().getXValues(), settings.isReverseOrder());

		int chartCatAxisLabelsCount = chartCatAxisLabels.size();

		if ((settings.getRotationAngle() >= 0 && settings.getRotationAngle() < 90)
				|| (settings.getRotationAngle() >= 180 && settings
						.getRotationAngle() < 270))
		{
			for (int sectionIter = 0; sectionIter < sections.size(); sectionIter++)
			{
				int sectionIndex = sections.size() - 1 - sectionIter;
				if (settings.getRotationAngle() >= 180
						&& settings.getRotationAngle() < 270)
					sectionIndex = sections.size() - 1 - sectionIndex;

				if (spAxis.isCrossesAtMax())
				{
					sectionIndex = sections.size() - 1 - sectionIndex;
				}
				ChartSeries2 currentSection = (ChartSeries2) sections
						.get_Item(sectionIndex);
				int indexFact = currentSection.getIndexInChart();
				DataPointCollection dataObj = currentSection.getDataLabels();

				for (int iter = 0; iter < chartCatAxisLabelsCount; iter++)
				{
					int ciii = iter;
					if (settings.getRotationAngle() >= 180
							&& settings.getRotationAngle() < 270)
					{
						ciii = chartCatAxisLabelsCount - 1 - ciii;
					}

					int dataCnt = AxisLayoutWriter
							.adjustIndex(unit, NumberParser.parse((chartCatAxisLabels
									.get_Item(ciii)).toString()),
									settings.isReverseOrder());
					int dataStep = AxisLayoutWriter.countSteps(unit, dataCnt,
							(int) scalePara.getMinorUnit(),
							settings.isReverseOrder());

					float xData = countOfStep2 * dataStep
							+ settings.getTitleSettingsImpl().getStart();
					if (countOfStep != 0)
						xData += countOfStep2 / 2f;
					int numData = ciii;
					if (scalePara.isCrossesAtMax())
						numData = chartCatAxisLabelsCount - 1 - ciii;

					DataPoint3 pData = dataObj.getDataPoint(numData);

					if (pData != null && !pData.isHidden())
					{
						float delta = (float) (crossAtMinValue - sideWall
								.clampLogRange(pData.getValue()));
						float yData = delta / (float) (sideWall
								.getCrossesAtMaxValue() - sideWall
								.getMinorUnit())
								* settings.getTitleSettingsImpl()
										.getScaleFactor();
						if (sideWall.isCrossesAtMax())
						{
							yData = -yData;
						}
						dataOffset = yData;
						endPointList = computeEndpoints(renderer, settings,
								baseY, dataOffset, xData, offset2, indexFact + 1,
								sections.size());
						self.addItem(new Object[] { pData, endPointList });

						int endPointIndex = 0;
						if (settings.getRotationAngle() >= 90
								&& settings.getRotationAngle() < 270)
							endPointIndex = 1;

						booked.addItem(new Object[] {
								BitMath.encode(indexFact),
								BitMath.encode(numData),
								endPointList[endPointIndex]
										.copy() });
					}
					else
					{
						self.addItem(null);
					}
				}

				drawPathList(renderer, settings, self);

				self.clear();

				applyLabelPositions(renderer, settings, booked);
				booked.clear();
			}
		}
		else if ((settings.getRotationAngle() >= 90 && settings
				.getRotationAngle() < 180)
				|| (settings.getRotationAngle() >= 270 && settings
						.getRotationAngle() < 360))
		{
			for (int sectionIter = 0; sectionIter < sections.size(); sectionIter++)
			{
				int sectionIndex = sectionIter;
				if (settings.getRotationAngle() >= 270
						&& settings.getRotationAngle() < 360)
					sectionIndex = sections.size() - 1 - sectionIndex;

				if (spAxis.isCrossesAtMax())
				{
					sectionIndex = sections.size() - 1 - sectionIndex;
				}

				ChartSeries2 currentSection = (ChartSeries2) sections
						.get_Item(sectionIndex);
				int indexFact = currentSection.getIndexInChart();
				DataPointCollection dataObj = currentSection.getDataLabels();
				for (int iter = 0; iter < chartCatAxisLabels.size(); iter++)
				{
					int ciii = iter;
					if (settings.getRotationAngle() >= 270
							&& settings.getRotationAngle() < 360)
					{
						ciii = chartCatAxisLabels.size() - 1 - ciii;
					}

					int dataCnt = AxisLayoutWriter
							.adjustIndex(unit, NumberParser.parse((chartCatAxisLabels
									.get_Item(ciii)).toString()),
									settings.isReverseOrder());
					int dataStep = AxisLayoutWriter.countSteps(unit, dataCnt,
							(int) scalePara.getMinorUnit(),
							settings.isReverseOrder());

					float xData = countOfStep2 * dataStep
							+ settings.getTitleSettingsImpl().getStart();
					if (countOfStep != 0)
						xData += countOfStep2 / 2f;
					int numData = ciii;
					if (scalePara.isCrossesAtMax())
						numData = chartCatAxisLabels.size() - 1 - ciii;
					DataPoint3 pData = dataObj.getDataPoint(numData);

					if (pData != null && !pData.isHidden())
					{
						float delta = (float) (crossAtMinValue - sideWall
								.clampLogRange(pData.getValue()));
						float yData = delta / (float) (sideWall
								.getCrossesAtMaxValue() - sideWall
								.getMinorUnit())
								* settings.getTitleSettingsImpl()
										.getScaleFactor();
						if (sideWall.isCrossesAtMax())
						{
							yData = -yData;
						}
						dataOffset = yData;
						endPointList = computeEndpoints(renderer, settings,
								baseY, dataOffset, xData, offset2, indexFact + 1,
								sections.size());
						self.addItem(new Object[] { pData, endPointList });

						int endPointIndex = 0;
						if (settings.getRotationAngle() >= 90
								&& settings.getRotationAngle() < 270)
							endPointIndex = 1;

						booked.addItem(new Object[] {
								BitMath.encode(indexFact),
								BitMath.encode(numData),
								endPointList[endPointIndex]
										.copy() });

					}
					else
					{
						self.addItem(null);
					}
				}
				drawPathList(renderer, settings, self);
				self.clear();
				applyLabelPositions(renderer, settings, booked);
				booked.clear();
			}
		}
	}

	private static void insertSortedLabel(double dataVal, Object[] label,
			ArrayList labels, LogarithmicAxisScale scale)
	{
		ChartSettings root = scale.getOwner();
		int factor = (int) ((Float) label[2] + (Float) label[3] + 0.5);
		if (labels.size() == 0)
			labels.addItem(label);
		else
		{
			for (int k = 0; k < labels.size(); k++)
			{
				Object[] oldLabel = (Object[]) labels.get_Item(k);
				int oldFactor = (int) ((Float) oldLabel[2] + (Float) oldLabel[3] + 0.5);
				if (root.getGapDepth() >= 0)
				{
					if (factor > oldFactor)
					{
						labels.insertItem(k, label);
						break;
					}
					else if (factor == oldFactor)
					{
						if (scale.isCrossesAtMax())
						{
							if (dataVal > 0)
							{
								labels.insertItem(k, label);
								break;
							}
							else
							{
								labels.insertItem(k + 1, label);
								break;
							}
						}
						else
						{
							if (dataVal < 0)
							{
								labels.insertItem(k, label);
								break;
							}
							else
							{
								labels.insertItem(k + 1, label);
								break;
							}
						}

					}
					else if (k == labels.size() - 1)
					{
						labels.addItem(label);
						break;
					}
				}
				else
				{
					if (factor < oldFactor)
					{
						labels.insertItem(k, label);
						break;
					}
					else if (factor == oldFactor)
					{
						if (!scale.isCrossesAtMax())
						{
							if (dataVal > 0)
							{
								labels.insertItem(k, label);
								break;
							}
							else
							{
								labels.insertItem(k + 1, label);
								break;
							}
						}
						else
						{
							if (dataVal < 0)
							{
								labels.insertItem(k, label);
								break;
							}
							else
							{
								labels.insertItem(k + 1, label);
								break;
							}
						}
					}
					else if (k == labels.size() - 1)
					{
						labels.addItem(label);
						break;
					}
				}
			}
		}
	}

	private static PointF createLeaderAnchor(ChartSettings settings,
			float dataOffset, float offset2, float offset, float xData,
			boolean above)
	{
		float halfOfOffset2 = offset2 / 2f;
		float spaceBetweenPlotAreaAnsTick = LayoutConstants.labelGap;
		float originX;
		if (above)
			originX = xData - spaceBetweenPlotAreaAnsTick;
		else
			originX = xData + spaceBetweenPlotAreaAnsTick;

		float xlim0 = settings.getTitleSettingsImpl().getUpperBound();

		if (dataOffset + halfOfOffset2 <= xlim0)
			return getRotatedCorner(settings, offset + originX, 2 * (xlim0
					- (dataOffset + halfOfOffset2)), 0, 0);
		else
			return getRotatedCorner(settings, offset + originX, 2
					* (dataOffset + halfOfOffset2 - xlim0), 0, 1);

	}

	static PointF createAlignedAnchor(ChartSettings settings, float dataOffset,
			float offset2, float offset, float xData, float width)
	{
		int alignIdx = settings.getRotationAngle() / 45;

		int alignment = 0;
		float dataOffset2 = 0f;
		switch (alignIdx)
		{
		case 0:
		case 8:
		{
			dataOffset2 = offset2 / 2;
			break;
		}
		case 4:
		{
			dataOffset2 = offset2 / 2;
			alignment = 2;
			break;
		}
		case 7:
		{
			dataOffset2 = offset2 / 2;
			break;
		}
		case 3:
		{
			dataOffset2 = offset2 / 2;
			alignment = 1;
			break;
		}
		case 5:
		{
			dataOffset2 = 0;
			offset = 0;
			break;
		}
		case 6:
		{
			dataOffset2 = 0;
			offset = 0;
			break;
		}
		case 2:
		case 1:
		{
			dataOffset2 = offset2;
			offset = 0;
			break;
		}
		}

		float xlim0 = settings.getTitleSettingsImpl().getUpperBound();
		if (dataOffset + dataOffset2 <= xlim0)
		{
			int tp = 0;
			if (alignment == 0)
				tp = 0;
			else
				tp = 3;
			return getRotatedCorner(settings, xData + width / 2, 2 * (xlim0
					- (dataOffset + dataOffset2)), offset, tp);
		}
		else
		{
			int tp = 0;
			if (alignment == 0)
				tp = 1;
			else
				tp = 2;

			return getRotatedCorner(settings, xData + width / 2, 2
					* (dataOffset + dataOffset2 - xlim0), offset, tp);
		}
	}
    // Lazily resolved element class used to create PointF arrays
    static Class pointFClass;

    private static void drawSegmentByShape(Renderer renderer, DataPoint3 point, ChartSettings settings, float centerX, float centerY, float radius, float controlX, float controlY, double offset, double[] weights) {
        ChartSeries2 series = point.getPointInfo().getSeries();
        double startAngle = 1.0d;
        double sweepAngle = 1.0d;
        switch (series.getHoleSize()) {
            case 0:
                drawSegment(renderer, point, settings, centerX, centerY, radius, controlX, controlY, (float) startAngle, (float) sweepAngle);
                break;
            case 1: {
                double angle1;
                if (series.isCategoryType()) {
                    ArrayList seriesCollection = settings.getSeriesCollectionImpl().getSortedPoints();
                    ChartSeries2 firstSeries = (ChartSeries2) seriesCollection.get_Item(0);
                    int signMode = StackingHelper.getSignMode(seriesCollection);
                    double startValue = 0.0d;
                    if (signMode == 1) {
                        startValue = settings.getBackWall().getMinorUnit();
                    } else if (signMode == 2) {
                        startValue = settings.getBackWall().getCrossesAtMaxValue();
                    }
                    double[] sums1 = new double[]{0.0d};
                    double[] sums2 = new double[]{0.0d};
                    sumPositiveNegative(series.getChart(), point.getSeriesIndex(), sums1, sums2);
                    double totalPositive = sums1[0];
                    double totalNegative = sums2[0];
                    if (point.getValue() == 0.0d) {
                        angle1 = weights[0];
                        sweepAngle = weights[0];
                    } else if (point.getValue() > 0.0d) {
                        double value = point.getValue();
                        if (series == firstSeries) {
                            value -= startValue;
                        }
                        angle1 = totalPositive == 0.0d ? 1.0d : (totalPositive - offset) / (totalPositive - startValue);
                        sweepAngle = totalPositive == 0.0d ? 1.0d : (totalPositive - (offset - value)) / (totalPositive - startValue);
                    } else {
                        double value2 = point.getValue();
                        if (series == firstSeries) {
                            value2 -= startValue;
                        }
                        angle1 = totalNegative == 0.0d ? 1.0d : (totalNegative - offset) / (totalNegative - startValue);
                        sweepAngle = totalNegative == 0.0d ? 1.0d : (totalNegative - (offset - value2)) / (totalNegative - startValue);
                    }
                } else if (series.isBarFamily()) {
                    double[] sums1 = new double[]{0.0d};
                    double[] sums2 = new double[]{0.0d};
                    sumPositiveNegative(series.getChart(), point.getSeriesIndex(), sums1, sums2);
                    double totalPositive = sums1[0];
                    double totalNegative = sums2[0];
                    if (point.getValue() == 0.0d) {
                        angle1 = weights[0];
                        sweepAngle = weights[0];
                    } else if (point.getValue() > 0.0d) {
                        angle1 = totalPositive == 0.0d ? 1.0d : (totalPositive - offset) / totalPositive;
                        sweepAngle = totalPositive == 0.0d ? 1.0d : (totalPositive - (offset - point.getValue())) / totalPositive;
                    } else {
                        angle1 = totalNegative == 0.0d ? 1.0d : (totalNegative - offset) / totalNegative;
                        sweepAngle = totalNegative == 0.0d ? 1.0d : (totalNegative - (offset - point.getValue())) / totalNegative;
                    }
                } else {
                    angle1 = 0.0d;
                }
                drawSegment(renderer, point, settings, centerX, centerY, radius, controlX, controlY, (float) angle1, (float) sweepAngle);
                break;
            }
            case 2: {
                double angle3;
                double angle4;
                if (series.isCategoryType()) {
                    double[] posMax = new double[]{0.0d};
                    double[] negMin = new double[]{0.0d};
                    findExtremes(series.getChart(), point.getSeriesIndex(), posMax, negMin);
                    double totalPositive = posMax[0];
                    double totalNegative = negMin[0];
                    if (point.getValue() == 0.0d) {
                        angle3 = weights[0];
                        angle4 = weights[0];
                    } else if (point.getValue() > 0.0d) {
                        angle3 = totalPositive == 0.0d ? 1.0d : (totalPositive - offset) / totalPositive;
                        angle4 = totalPositive == 0.0d ? 1.0d : (totalPositive - (offset - point.getValue())) / totalPositive;
                    } else {
                        angle3 = totalNegative == 0.0d ? 1.0d : (totalNegative - offset) / totalNegative;
                        angle4 = totalNegative == 0.0d ? 1.0d : (totalNegative - (offset - point.getValue())) / totalNegative;
                    }
                } else if (series.isBarFamily()) {
                    double[] sums1 = new double[]{0.0d};
                    double[] sums2 = new double[]{0.0d};
                    sumPositiveNegative(series.getChart(), point.getSeriesIndex(), sums1, sums2);
                    double totalPositive = sums1[0];
                    double totalNegative = sums2[0];
                    if (point.getValue() == 0.0d) {
                        angle3 = weights[0];
                        angle4 = weights[0];
                    } else if (point.getValue() > 0.0d) {
                        angle3 = totalPositive == 0.0d ? 1.0d : (totalPositive - offset) / totalPositive;
                        angle4 = totalPositive == 0.0d ? 1.0d : (totalPositive - (offset - point.getValue())) / totalPositive;
                    } else {
                        angle3 = totalNegative == 0.0d ? 1.0d : (totalNegative - offset) / totalNegative;
                        angle4 = totalNegative == 0.0d ? 1.0d : (totalNegative - (offset - point.getValue())) / totalNegative;
                    }
                } else {
                    angle3 = (float) getOverlapRatio(point);
                    angle4 = 1.0d;
                }
                drawSegment(renderer, point, settings, centerX, centerY, radius, controlX, controlY, (float) angle3, (float) angle4);
                break;
            }
            case 3:
                drawTaperedSegment(renderer, point, settings, centerX, centerY, radius, controlX, controlY, (float) startAngle, (float) sweepAngle);
                break;
            case 4: {
                double angle5;
                if (!series.isCategoryType() && !series.isBarFamily()) {
                    angle5 = 0.0d;
                } else {
                    double[] sums1 = new double[]{0.0d};
                    double[] sums2 = new double[]{0.0d};
                    sumPositiveNegative(series.getChart(), point.getSeriesIndex(), sums1, sums2);
                    double totalPositive = sums1[0];
                    double totalNegative = sums2[0];
                    if (point.getValue() == 0.0d) {
                        angle5 = weights[0];
                        sweepAngle = weights[0];
                    } else if (point.getValue() > 0.0d) {
                        angle5 = totalPositive == 0.0d ? 1.0d : (totalPositive - offset) / totalPositive;
                        sweepAngle = totalPositive == 0.0d ? 1.0d : (totalPositive - (offset - point.getValue())) / totalPositive;
                    } else {
                        angle5 = totalNegative == 0.0d ? 1.0d : (totalNegative - offset) / totalNegative;
                        sweepAngle = totalNegative == 0.0d ? 1.0d : (totalNegative - (offset - point.getValue())) / totalNegative;
                    }
                }
                drawTaperedSegment(renderer, point, settings, centerX, centerY, radius, controlX, controlY, (float) angle5, (float) sweepAngle);
                break;
            }
            case 5: {
                double angle7;
                double angle8;
                if (series.isCategoryType()) {
                    double[] posMax = new double[]{0.0d};
                    double[] negMin = new double[]{0.0d};
                    findExtremes(series.getChart(), point.getSeriesIndex(), posMax, negMin);
                    double totalPositive = posMax[0];
                    double totalNegative = negMin[0];
                    if (point.getValue() == 0.0d) {
                        angle7 = weights[0];
                        angle8 = weights[0];
                    } else if (point.getValue() > 0.0d) {
                        angle7 = totalPositive == 0.0d ? 1.0d : (totalPositive - offset) / totalPositive;
                        angle8 = totalPositive == 0.0d ? 1.0d : (totalPositive - (offset - point.getValue())) / totalPositive;
                    } else {
                        angle7 = totalNegative == 0.0d ? 1.0d : (totalNegative - offset) / totalNegative;
                        angle8 = totalNegative == 0.0d ? 1.0d : (totalNegative - (offset - point.getValue())) / totalNegative;
                    }
                } else if (series.isBarFamily()) {
                    double[] sums1 = new double[]{0.0d};
                    double[] sums2 = new double[]{0.0d};
                    sumPositiveNegative(series.getChart(), point.getSeriesIndex(), sums1, sums2);
                    double totalPositive = sums1[0];
                    double totalNegative = sums2[0];
                    if (point.getValue() == 0.0d) {
                        angle7 = weights[0];
                        angle8 = weights[0];
                    } else if (point.getValue() > 0.0d) {
                        angle7 = totalPositive == 0.0d ? 1.0d : (totalPositive - offset) / totalPositive;
                        angle8 = totalPositive == 0.0d ? 1.0d : (totalPositive - (offset - point.getValue())) / totalPositive;
                    } else {
                        angle7 = totalNegative == 0.0d ? 1.0d : (totalNegative - offset) / totalNegative;
                        angle8 = totalNegative == 0.0d ? 1.0d : (totalNegative - (offset - point.getValue())) / totalNegative;
                    }
                } else {
                    angle7 = (float) getOverlapRatio(point);
                    angle8 = 1.0d;
                }
                drawTaperedSegment(renderer, point, settings, centerX, centerY, radius, controlX, controlY, (float) angle7, (float) angle8);
                break;
            }
            default:
                break;
        }
    }

    // Returns one of the four corners of the rotated rectangle centred on the plot area
    static PointF getRotatedCorner(ChartSettings settings, float centerDepth, float height, float width, int index) {
        PointF center = new PointF(settings.getPlotBounds().getLeft() + settings.getPlotBounds().getWidth() / 2.0F, centerDepth);
        int rotX = settings.getRotationX() % 90;
        if (rotX >= 45) {
            rotX = 90 - rotX;
        }
        int anglX = settings.getRotationX() / 45;
        float wdt;
        float hgt;
        switch (anglX) {
            case 0:
            case 3:
            case 4:
            case 7:
            case 8:
                wdt = height;
                hgt = width;
                break;
            default:
                wdt = width;
                hgt = height;
                break;
        }
        float halfdx = hgt * (float) MathUtil2.cos(rotX * 3.141592653589793 / 180.0);
        float halfdy = hgt * (float) MathUtil2.cos(settings.getRotationY() * 3.141592653589793 / 180.0);
        Class pointFClass = LabelLayout2.pointFClass;
        if (pointFClass == null) {
            pointFClass = new PointF[0].getClass().getComponentType();
            LabelLayout2.pointFClass = pointFClass;
        }
        PointF[] points = (PointF[]) ArrayUtil.toJavaArray(ArrayUtil.createInstance(TypeUtil.typeOf(pointFClass), 4));
        switch (anglX) {
            case 0:
            case 8:
                points[0].setX(center.getX() - (wdt + halfdx) / 2.0F);
                points[1].setX(points[0].getX() + wdt);
                points[2].setX(points[1].getX() + halfdx);
                points[3].setX(points[0].getX() + halfdx);
                points[0].setY(center.getY() + halfdy / 2.0F);
                points[1].setY(points[0].getY());
                points[2].setY(points[1].getY() - halfdy);
                points[3].setY(points[2].getY());
                break;
            case 1:
                points[0].setX(center.getX() - (wdt + halfdx) / 2.0F);
                points[1].setX(points[0].getX() + halfdx);
                points[2].setX(points[1].getX() + wdt);
                points[3].setX(points[0].getX() + wdt);
                points[0].setY(center.getY() - halfdy / 2.0F);
                points[1].setY(points[0].getY() + halfdy);
                points[2].setY(points[1].getY());
                points[3].setY(points[0].getY());
                break;
            case 2:
                points[1].setX(center.getX() - (wdt + halfdx) / 2.0F);
                points[0].setX(points[1].getX() + halfdx);
                points[2].setX(points[1].getX() + wdt);
                points[3].setX(points[0].getX() + wdt);
                points[0].setY(center.getY() - halfdy / 2.0F);
                points[1].setY(points[0].getY() + halfdy);
                points[2].setY(points[1].getY());
                points[3].setY(points[0].getY());
                break;
            case 3:
                points[1].setX(center.getX() - (wdt + halfdx) / 2.0F);
                points[0].setX(points[1].getX() + wdt);
                points[2].setX(points[1].getX() + halfdx);
                points[3].setX(points[2].getX() + wdt);
                points[0].setY(center.getY() - halfdy / 2.0F);
                points[1].setY(points[0].getY());
                points[2].setY(points[1].getY() + halfdy);
                points[3].setY(points[2].getY());
                break;
            case 4:
                points[0].setX(center.getX() + (wdt + halfdx) / 2.0F);
                points[1].setX(points[0].getX() - wdt);
                points[2].setX(points[1].getX() - halfdx);
                points[3].setX(points[2].getX() + wdt);
                points[0].setY(center.getY() - halfdy / 2.0F);
                points[1].setY(points[0].getY());
                points[2].setY(points[1].getY() + halfdy);
                points[3].setY(points[2].getY());
                break;
            case 5:
                points[0].setX(center.getX() + (wdt + halfdx) / 2.0F);
                points[1].setX(points[0].getX() - halfdx);
                points[2].setX(points[1].getX() - wdt);
                points[3].setX(points[0].getX() - wdt);
                points[0].setY(center.getY() + halfdy / 2.0F);
                points[1].setY(points[0].getY() - halfdy);
                points[2].setY(points[1].getY());
                points[3].setY(points[0].getY());
                break;
            case 6:
                points[1].setX(center.getX() + (wdt + halfdx) / 2.0F);
                points[0].setX(points[1].getX() - halfdx);
                points[2].setX(points[1].getX() - wdt);
                points[3].setX(points[0].getX() - wdt);
                points[0].setY(center.getY() + halfdy / 2.0F);
                points[1].setY(points[0].getY() - halfdy);
                points[2].setY(points[1].getY());
                points[3].setY(points[0].getY());
                break;
            case 7:
                points[1].setX(center.getX() + (wdt + halfdx) / 2.0F);
                points[0].setX(points[1].getX() - wdt);
                points[2].setX(points[1].getX() - halfdx);
                points[3].setX(points[2].getX() - wdt);
                points[0].setY(center.getY() + halfdy / 2.0F);
                points[1].setY(points[0].getY());
                points[2].setY(points[1].getY() - halfdy);
                points[3].setY(points[2].getY());
                break;
            default:
                break;
        }
        return points[index];
    }

    static PointF[] computeEndpoints(Renderer renderer, ChartSettings settings, float depthPos, float column, float position, float width, int renderIndexPos, int catCount) {
        float spacer = width * settings.getBarGap() / 100.0F;
        Class pointFClass = LabelLayout2.pointFClass;
        if (pointFClass == null) {
            pointFClass = new PointF[0].getClass().getComponentType();
            LabelLayout2.pointFClass = pointFClass;
        }
        PointF[] retVal = (PointF[]) ArrayUtil.toJavaArray(ArrayUtil.createInstance(TypeUtil.typeOf(pointFClass), 2));
        float rectCenter = settings.getPlotBounds().getTop();
        AxisState axisState = settings.getAxisState();
        float categoryWidth = settings.getPlotBounds().getHeight() / catCount;
        float halfCount = catCount / 2.0F;
        int renderIndex = renderIndexPos;
        if (axisState.isCrossesAtMax()) {
            renderIndex = catCount + 1 - renderIndex;
        }
        if (renderIndex <= halfCount && !axisState.isCrossesAtMax()) {
            float position2 = ((halfCount - renderIndex) * categoryWidth + spacer / 2.0F + width) * 2.0F;
            if (position <= rectCenter) {
                float span = 2.0F * (rectCenter - position);
                getRotatedCorner(settings, depthPos + column, span, position2, 0).copyTo(retVal[0]);
                getRotatedCorner(settings, depthPos + column, span, position2 - width * 2.0F, 0).copyTo(retVal[1]);
            } else {
                float span = 2.0F * (position - rectCenter);
                getRotatedCorner(settings, depthPos + column, span, position2, 1).copyTo(retVal[0]);
                getRotatedCorner(settings, depthPos + column, span, position2 - width * 2.0F, 1).copyTo(retVal[1]);
            }
        } else {
            float position3 = ((renderIndex - halfCount) * categoryWidth - spacer / 2.0F - width) * 2.0F;
            if (position <= rectCenter) {
                float span = 2.0F * (rectCenter - position);
                getRotatedCorner(settings, depthPos + column, span, position3, 3).copyTo(retVal[0]);
                getRotatedCorner(settings, depthPos + column, span, position3 + width * 2.0F, 3).copyTo(retVal[1]);
            } else {
                float span = 2.0F * (position - rectCenter);
                getRotatedCorner(settings, depthPos + column, span, position3, 2).copyTo(retVal[0]);
                getRotatedCorner(settings, depthPos + column, span, position3 + width * 2.0F, 2).copyTo(retVal[1]);
            }
        }
        return retVal;
    }

    private static void drawCategorySegmentByShape(Renderer renderer, DataPoint3 point, ChartSettings settings, float centerX, float centerY, float radius, float controlX, float controlY, int stackIndex, int segmentCount) {
        switch (point.getPointInfo().getSeries().getHoleSize()) {
            case 0:
                drawCategorySegment(renderer, point, settings, centerX, centerY, radius, controlX, controlY, stackIndex, segmentCount, 1.0F);
                break;
            case 1:
                drawCategorySegment(renderer, point, settings, centerX, centerY, radius, controlX, controlY, stackIndex, segmentCount, 0.0F);
                break;
            case 3:
                drawTaperedCategorySegment(renderer, point, settings, centerX, centerY, radius, controlX, controlY, stackIndex, segmentCount, 1.0F);
                break;
            case 4:
                drawTaperedCategorySegment(renderer, point, settings, centerX, centerY, radius, controlX, controlY, stackIndex, segmentCount, 0.0F);
                break;
            default:
                break;
        }
    }
    static Class pointClass;

    private static void buildSegmentPath(ChartContext ctx, DataPoint dp, ChartGroup cg, float value, float barWidthPercent, float center, float scale, float layerScale, int layerIndex, int totalLayers, float drawScale)
    {
        float gap = layerScale * cg.getBarGap() / 100f;
        
        // the PointF class is resolved once and cached
        Class component = LabelLayout2.pointClass;
        if (component == null)
        {
            component = new PointF[0].getClass().getComponentType();
            LabelLayout2.pointClass = component;
        }
        PointF[] corners = (PointF[]) AbstractArray.getUnderlying(AbstractArray.createInstance(ClassUtil.getComponentClass(component), 8));
        
        float axisCenter = cg.getTitleSettingsImpl().getCenter();
        AxisInfo ci = cg.getCeilingImpl();
        float al = center;
        float bl = center + scale * (1f - drawScale) / 2f;
        float layerWidth = cg.getTitleSettingsImpl().getExtent() / totalLayers;
        float halfLayers = totalLayers / 2f;
        if (ci.isCrossesAtMax())
        {
            layerIndex = totalLayers + 1 - layerIndex;
        }
        boolean clockwise = (layerIndex <= halfLayers) && !ci.isCrossesAtMax();
        
        float n = ((layerIndex - halfLayers) * layerWidth - gap / 2f - layerScale) * 2f;
        int segNear;
        int segFar;
        if (clockwise)
        {
            n = -n;
            segNear = 0;
            segFar = 1;
        }
        else
        {
            segNear = 3;
            segFar = 2;
        }
        
        int m = 3;
        PointF cornerA = PointF.EMPTY.copy();
        
        for (int i = 0; i < 2; ++i)
        {
            float off;
            
            if (al <= axisCenter)
            {
                float sep = 2f * (axisCenter - al);
                getRotatedCorner(cg, value, sep, n, segNear).copyTo(corners[i]);
                off = (clockwise) ? (n - layerScale * 2f) : (n + layerScale * 2f);
                getRotatedCorner(cg, value, sep, off, segNear).copyTo(corners[i + m]);
            }
            else
            {
                float sep = 2f * (al - axisCenter);
                getRotatedCorner(cg, value, sep, n, segFar).copyTo(corners[i]);
                off = (clockwise) ? (n - layerScale * 2f) : (n + layerScale * 2f);
                getRotatedCorner(cg, value, sep, off, segFar).copyTo(corners[i + m]);
            }
            
            float shift = ((layerIndex - halfLayers) * layerWidth - gap / 2f - layerScale) * 2f;
            if (clockwise)
            {
                shift = -shift;
            }
            
            if (bl <= axisCenter)
            {
                float sep = 2f * (axisCenter - bl);
                getRotatedCorner(cg, value, sep, getAdjustedOffset(shift, clockwise, layerScale, drawScale), segNear).copyTo(cornerA);
                corners[i + 4].setX(cornerA.getX());
                corners[i + 4].setY(cornerA.getY() + barWidthPercent);
                
                if (drawScale == 1f)
                {
                    if (clockwise)
                    {
                        shift = shift - layerScale * 2f;
                    }
                    else
                    {
                        shift = shift + layerScale * 2f;
                    }
                }
                
                getRotatedCorner(cg, value, sep, getAdjustedOffset(shift, clockwise, layerScale, drawScale), segNear).copyTo(cornerA);
                corners[i + m + 4].setX(cornerA.getX());
                corners[i + m + 4].setY(cornerA.getY() + barWidthPercent);
            }
            else
            {
                float sep = 2f * (bl - axisCenter);
                getRotatedCorner(cg, value, sep, getAdjustedOffset(shift, clockwise, layerScale, drawScale), segFar).copyTo(cornerA);
                corners[i + 4].setX(cornerA.getX());
                corners[i + 4].setY(cornerA.getY() + barWidthPercent);
                
                if (drawScale == 1f)
                {
                    if (clockwise)
                    {
                        shift = shift - layerScale * 2f;
                    }
                    else
                    {
                        shift = shift + layerScale * 2f;
                    }
                }
                
                getRotatedCorner(cg, value, sep, getAdjustedOffset(shift, clockwise, layerScale, drawScale), segFar).copyTo(cornerA);
                corners[i + m + 4].setX(cornerA.getX());
                corners[i + m + 4].setY(cornerA.getY() + barWidthPercent);
            }
            
            m = 1;
            al = al + scale;
            bl = bl + scale * drawScale;
            n = ((layerIndex - halfLayers) * layerWidth - gap / 2f - layerScale) * 2f;
            if (clockwise)
            {
                n = -n;
            }
        }
        
        drawCapPolygons(ctx, cg, dp, corners, barWidthPercent);
    }

    private static void buildCirclePoints(ChartContext ctx, DataPoint dp, ChartGroup cg, float ringScale, float drawScaleFactor, float start, float length, float radius, int layerIndex, int totalLayers, float innerScale)
    {
        float scaleCenter = cg.getTitleSettingsImpl().getCenter();
        Hashtable arcs0 = new Hashtable();
        Hashtable arcs1 = new Hashtable();
        
        float center = start + length / 2f;
        float barOffset = radius * cg.getBarGap() / 100f;
        
        AxisInfo axis = cg.getCeilingImpl();
        float layerPattern = cg.getTitleSettingsImpl().getExtent() / totalLayers;
        float halfLayers = totalLayers / 2f;
        
        if (axis.isCrossesAtMax())
        {
            layerIndex = totalLayers + 1 - layerIndex;
        }
        
        boolean sameQuadrant = (layerIndex <= halfLayers) && !axis.isCrossesAtMax();
        
        float shift = ((layerIndex - halfLayers) * layerPattern - barOffset / 2f - radius / 2f) * 2f;
        int segNear;
        int segFar;
        if (sameQuadrant)
        {
            shift = -shift;
            segNear = 0;
            segFar = 1;
        }
        else
        {
            segNear = 3;
            segFar = 2;
        }
        
        for (int h = 0; h <= 180; ++h)
        {
            double ss = h * Math.PI / 180.0;
            float offset = (float)(radius * MathUtil2.Sin(ss));
            float pos = (float)(center + length / 2f * MathUtil2.Cos(ss));
            
            if (pos <= scaleCenter)
            {
                float sep = 2f * (scaleCenter - pos);
                if (!arcs0.containsKey(BitMath.toKey(360 - h)))
                {
                    arcs0.addItem(BitMath.toKey(360 - h), getRotatedCorner(cg, ringScale, sep, getOffsetForAngle(360 - h, sameQuadrant, shift, offset), segNear).copy());
                }
                
                if (!arcs0.containsKey(BitMath.toKey(h)))
                {
                    arcs0.addItem(BitMath.toKey(h), getRotatedCorner(cg, ringScale, sep, getOffsetForAngle(h, sameQuadrant, shift, offset), segNear).copy());
                }
            }
            else
            {
                float sep = 2f * (pos - scaleCenter);
                if (!arcs0.containsKey(BitMath.toKey(360 - h)))
                {
                    arcs0.addItem(BitMath.toKey(360 - h), getRotatedCorner(cg, ringScale, sep, getOffsetForAngle(360 - h, sameQuadrant, shift, offset), segFar).copy());
                }
                
                if (!arcs0.containsKey(BitMath.toKey(h)))
                {
                    arcs0.addItem(BitMath.toKey(h), getRotatedCorner(cg, ringScale, sep, getOffsetForAngle(h, sameQuadrant, shift, offset), segFar).copy());
                }
            }
            
            float innerPos = (float)(center + length / 2f * innerScale * MathUtil2.Cos(ss));
            float innerOffset = (float)(radius * innerScale * MathUtil2.Sin(ss));
            if (innerPos <= scaleCenter)
            {
                float sep = 2f * (scaleCenter - innerPos);
                
                if (!arcs1.containsKey(BitMath.toKey(360 - h)))
                {
                    PointF point = getRotatedCorner(cg, ringScale, sep, getOffsetForAngle(360 - h, sameQuadrant, shift, innerOffset), segNear).copy();
                    point.setY(point.getY() + drawScaleFactor);
                    arcs1.addItem(BitMath.toKey(360 - h), point.copy());
                }
                
                if (!arcs1.containsKey(BitMath.toKey(h)))
                {
                    PointF point = getRotatedCorner(cg, ringScale, sep, getOffsetForAngle(h, sameQuadrant, shift, innerOffset), segNear).copy();
                    point.setY(point.getY() + drawScaleFactor);
                    arcs1.addItem(BitMath.toKey(h), point.copy());
                }
            }
            else
            {
                float sep = 2f * (innerPos - scaleCenter);
                if (!arcs1.containsKey(BitMath.toKey(360 - h)))
                {
                    PointF point = getRotatedCorner(cg, ringScale, sep, getOffsetForAngle(360 - h, sameQuadrant, shift, innerOffset), segFar).copy();
                    point.setY(point.getY() + drawScaleFactor);
                    arcs1.addItem(BitMath.toKey(360 - h), point.copy());
                }
                
                if (!arcs1.containsKey(BitMath.toKey(h)))
                {
                    PointF point = getRotatedCorner(cg, ringScale, sep, getOffsetForAngle(h, sameQuadrant, shift, innerOffset), segFar).copy();
                    point.setY(point.getY() + drawScaleFactor);
                    arcs1.addItem(BitMath.toKey(h), point.copy());
                }
            }
        }
        
        addRadialSegments(ctx, dp, arcs0, arcs1, drawScaleFactor);
    }

    private static float getOffsetForAngle(int h, boolean clockwise, float rightShift, float f4)
    {
        if (clockwise)
        {
            if (h <= 180)
            {
                return rightShift - f4;
            }
            else
            {
                return rightShift + f4;
            }
        }
        else
        {
            if (h <= 180)
            {
                return rightShift + f4;
            }
            else
            {
                return rightShift - f4;
            }
        }
    }

    private static float getAdjustedOffset(float value, boolean anticlockwise, float basePos, float scale)
    {
        if (anticlockwise)
        {
            return value - basePos * (1f - scale);
        }
        else
        {
            return value + basePos * (1f - scale);
        }
    }

    private static void drawPathList(ChartContext ctx, ChartGroup grp, IList pathList)
    {
        if (pathList.size() > 1)
        {
            PointF[] last = null;
            
            int indx;
            for (indx = 0; indx < pathList.size(); ++indx)
            {
                if (pathList.get_Item(indx) != null)
                {
                    last = (PointF[])((Object[])pathList.get_Item(indx))[1];
                    break;
                }
            }
            
            for (++indx; indx < pathList.size(); ++indx)
            {
                if (pathList.get_Item(indx) != null)
                {
                    Object[] qpts = (Object[])pathList.get_Item(indx);
                    DataPoint tpt2 = (DataPoint)qpts[0];
                    PointF[] tps = (PointF[])qpts[1];
                    
                    drawQuad(ctx, grp, tpt2, last, tps);
                    
                    last = tps;
                }
                else
                {
                    last = null;
                }
            }
        }
    }

    private static void drawQuad(ChartContext ctx, ChartGroup grp, DataPoint tpt2, PointF[] topPoints, PointF[] bottomPoints)
    {
        if ((topPoints != null) && (bottomPoints != null) && (tpt2 != null))
        {
            ThemedShapeState ts = tpt2.getShapeState();
            
            GraphicsPath pth = new GraphicsPath();
            pth.addPolygonF(new PointF[] {topPoints[0], bottomPoints[0], bottomPoints[1], topPoints[1] });
            pth.markFigureStarts();
            
            Brush3 hb = ts.createLayerFromRect(pth);
            
            if ((grp.getRotationAngle() == 0) || (grp.getRotationAngle() == 360) || (grp.getRotationAngle() == 180))
            {
                if (bottomPoints[1].getY() > bottomPoints[0].getY())
                {
                    if ((grp.getRotationAngle() == 0) || (grp.getRotationAngle() == 360))
                    {
                        hb = ts.createScaledLayer(pth, 2f / 3f);
                    }
                    else
                    {
                        hb = ts.createLayerFromRect(pth);
                    }
                }
                else
                {
                    if ((grp.getRotationAngle() != 0) && (grp.getRotationAngle() != 360))
                    {
                        hb = ts.createScaledLayer(pth, 2f / 3f);
                    }
                    else
                    {
                        hb = ts.createLayerFromRect(pth);
                    }
                }
            }
            else if ((grp.getRotationAngle() == 90) || (grp.getRotationAngle() == 270))
            {
                if (bottomPoints[0].getY() > topPoints[0].getY())
                {
                    hb = ts.createLayerFromRect(pth);
                }
                else
                {
                    hb = ts.createScaledLayer(pth, 2f / 3f);
                }
            }
            else if (topPoints[1].getX() != bottomPoints[1].getX() && topPoints[1].getY() != bottomPoints[1].getY())
            {
                float baseY = 0.0F;
                
                float lineRise = (baseY - topPoints[1].getY()) - (baseY - bottomPoints[1].getY());
                float lineRun = topPoints[1].getX() - bottomPoints[1].getX();
                float lineml = lineRise / lineRun;
                float al = baseY - bottomPoints[1].getY() - lineml * bottomPoints[1].getX();
                float lineY = baseY - bottomPoints[0].getY();
                float checkY = lineml * bottomPoints[0].getX() + al;
                
                if (((grp.getRotationAngle() > 0) && (grp.getRotationAngle() < 90)) || ((grp.getRotationAngle() > 270) && (grp.getRotationAngle() < 360)))
                {
                    if (lineY > checkY)
                    {
                        hb = ts.createScaledLayer(pth, 2f / 3f);
                    }
                    else
                    {
                        hb = ts.createLayerFromRect(pth);
                    }
                }
                else if ((grp.getRotationAngle() > 90) && (grp.getRotationAngle() < 270))
                {
                    if (lineY < checkY)
                    {
                        hb = ts.createScaledLayer(pth, 2f / 3f);
                    }
                    else
                    {
                        hb = ts.createLayerFromRect(pth);
                    }
                }
            }
            
            ctx.drawTextWith(hb, pth);
            
            Pen penBorder = tpt2.getFormat().createPen(pth);
            ctx.drawLineF(penBorder, topPoints[0].copy(), bottomPoints[0].copy());
            ctx.drawLineF(penBorder, bottomPoints[0].copy(), bottomPoints[1].copy());
            ctx.drawLineF(penBorder, bottomPoints[1].copy(), topPoints[1].copy());
            ctx.drawLineF(penBorder, topPoints[1].copy(), topPoints[0].copy());
        }
    }

    private static PointF buildLabelRect(ChartGroup cg, float f, float depth, float start, float width, float height, int i, int seg, boolean cntx)
    {
        int rdAngle = cg.getRotationAngle() / 45;
        
        float offsetFx = 0;
        float offsetFy = 0;
        
        switch  (rdAngle)
        {
            case 0:
            case 8:
                {
                    offsetFx = width / 2f;
                    break;
                }
            case 1:
                {
                    offsetFx = width;
                    offsetFy = height / 2f;
                    break;
                }
            case 2:
                {
                    offsetFx = width;
                    offsetFy = height / 2f;
                    break;
                }
            case 3:
                {
                    offsetFx = width / 2f;
                    offsetFy = height;
                    break;
                }
            case 4:
                {
                    offsetFx = width / 2f;
                    offsetFy = height;
                    break;
                }
            case 5:
                {
                    offsetFx = 0;
                    offsetFy = height / 2f;
                    break;
                }
            case 6:
                {
                    offsetFx = 0;
                    offsetFy = height / 2f;
                    break;
                }
            case 7:
                {
                    offsetFx = width / 2f;
                    break;
                }
            default:
                break;
        }
        
        float axisCenter = cg.getTitleSettingsImpl().getCenter();
        float us1 = start + offsetFx;
        float labelOffset = LayoutConstants.labelOffset;
        float us3 = (cntx ? (depth - labelOffset) : (depth + labelOffset));
        PointF ptReturn = new PointF();
        
        AxisInfo axis = cg.getCeilingImpl();
        float layerScale = height * cg.getBarGap() / 100f;
        float layerPattern = cg.getTitleSettingsImpl().getExtent() / seg;
        float index = seg / 2f;
        
        if (axis.isCrossesAtMax())
        { // Crosses at max
            i = seg + 1 - i;
        }
        
        boolean clockwise = (i <= index) && !axis.isCrossesAtMax();
        if (clockwise)
        {
            float initialArc = ((index - i) * layerPattern + layerScale / 2f + height - offsetFy) * 2f;
            if (us1 <= axisCenter)
            {
                getRotatedCorner(cg, f + us3, 2f * (axisCenter - us1), initialArc, 0).copyTo(ptReturn);
            }
            else
            {
                getRotatedCorner(cg, f + us3, 2f * (us1 - axisCenter), initialArc, 1).copyTo(ptReturn);
            }
        }
        else
        {
            float ctArc = ((i - index) * layerPattern - layerScale / 2f - height + offsetFy) * 2f;
            if (us1 <= axisCenter)
            {
                getRotatedCorner(cg, f + us3, 2f * (axisCenter - us1), ctArc, 3).copyTo(ptReturn);
            }
            else
            {
                getRotatedCorner(cg, f + us3, 2f * (us1 - axisCenter), ctArc, 2).copyTo(ptReturn);
            }
        }
        
        return ptReturn;
    }

    static double getOverlapRatio(DataPoint dp)
    {
        double maxVal = 0.0;
        double minVal = 0.0;
        
        AxisInfo ci = dp.getGroup().getValueAxis();
        double origin = ci.getLogScaledMaxValue();
        
        ScatterPointCollection spc = dp.getGroup().getSeriesCollection();
        spc.getMaxPointIndex();
        
        for (int i = 0; i < dp.getPoints().size(); ++i)
        {
            for (int j = 0; j < spc.size(); ++j)
            {
                DataPoint other = spc.getPointAt(j).getDataLabels().getLabel(i);
                if (other != null)
                {
                    double cur = other.getValue();
                    if ((cur > origin) && (maxVal < (cur - origin)))
                    {
                        maxVal = (cur - origin);
                    }
                    
                    if ((cur < origin) && (minVal < (origin - cur)))
                    {
                        minVal = (origin - cur);
                    }
                }
            }
        }
        
        double tlv = ci.clampLogRange(dp.getValue());
        
        if (dp.getValue() >= origin)
        {
            return (maxVal == 0) ? 1 : ((maxVal - (tlv - origin)) / maxVal);
        }
        else
        {
            return (minVal == 0) ? 1 : ((minVal - (origin - tlv)) / minVal);
        }
    }

    static void sumPositiveNegative(ScatterPointCollection spc, int sInx, double[] positiveSum, double[] negativeSum)
    {
        positiveSum[0] = 0;
        negativeSum[0] = 0;
        for (int i = 0; i < spc.size(); ++i)
        {
            double lv = spc.getPointAt(i).getDataLabels().getLabelAt(sInx).getValue();
            if (lv > 0)
            {
                positiveSum[0] += lv;
            }
            
            if (lv < 0)
            {
                negativeSum[0] += lv;
            }
        }
    }

    static void findExtremes(ScatterPointCollection spc, int sInx, double[] maxPositive, double[] maxNegative)
    {
        maxPositive[0] = 0;
        maxNegative[0] = 0;
        int maxPtInx = spc.getMaxPointIndex();
        
        for (int i = 0; i < maxPtInx; ++i)
        {
            double[] posValue = new double[] {0d};
            double[] negValue = new double[] {0d};
            
            sumPositiveNegative(spc, i, posValue, negValue);
            
            double c = posValue[0];
            double c2 = negValue[0];
            if (c > maxPositive[0])
            {
                maxPositive[0] = c;
            }
            
            if (c2 < maxNegative[0])
            {
                maxNegative[0] = c2;
            }
        }
    }

    private static void drawRingSegments(Renderer renderer, DataPoint3 dataPoint, ChartSettings settings, float startAngle, float sweepAngle, float radius, float thickness, float depth, float innerRatio, float outerRatio) {
        float initialStart = startAngle;
        Class pointClass = pointArrayClass;
        if (pointClass == null) {
            pointClass = (new PointF[0]).getClass().getComponentType();
            pointArrayClass = pointClass;
        }
        // Indices 0-3 hold the front face, 4-7 the same face shifted by the depth.
        PointF points[] = (PointF[]) AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.arrayClassOf(pointClass), 8));
        float centerAngle = settings.getTitleSettingsImpl().getBaseline();
        dataPoint.getPaint().begin();
        int frontIdx = 3;
        PointF corner = PointF.ZERO.copy();
        float outerStart = startAngle + (sweepAngle * (1.0F - innerRatio)) / 2.0F;
        float innerStart = startAngle + (sweepAngle * (1.0F - outerRatio)) / 2.0F;
        for (int i = 0; i < 2; i++) {
            if (innerStart <= centerAngle) {
                float span = (centerAngle - innerStart) * 2.0F;
                getRotatedCorner(settings, thickness, span, radius * outerRatio, 0).copyTo(points[i]);
                getRotatedCorner(settings, thickness, span, radius * outerRatio, 3).copyTo(points[i + frontIdx]);
            } else {
                float span = (innerStart - centerAngle) * 2.0F;
                getRotatedCorner(settings, thickness, span, radius * outerRatio, 1).copyTo(points[i]);
                getRotatedCorner(settings, thickness, span, radius * outerRatio, 2).copyTo(points[i + frontIdx]);
            }
            if (outerStart <= centerAngle) {
                float span = (centerAngle - outerStart) * 2.0F;
                getRotatedCorner(settings, thickness, span, radius * innerRatio, 0).copyTo(corner);
                points[i + 4].setX(corner.getX());
                points[i + 4].setY(corner.getY() + depth);
                getRotatedCorner(settings, thickness, span, radius * innerRatio, 3).copyTo(corner);
                points[i + frontIdx + 4].setX(corner.getX());
                points[i + frontIdx + 4].setY(corner.getY() + depth);
            } else {
                float span = (outerStart - centerAngle) * 2.0F;
                getRotatedCorner(settings, thickness, span, radius * innerRatio, 1).copyTo(corner);
                points[i + 4].setX(corner.getX());
                points[i + 4].setY(corner.getY() + depth);
                getRotatedCorner(settings, thickness, span, radius * innerRatio, 2).copyTo(corner);
                points[i + frontIdx + 4].setX(corner.getX());
                points[i + frontIdx + 4].setY(corner.getY() + depth);
            }
            frontIdx = 1;
            innerStart += sweepAngle * outerRatio;
            outerStart += sweepAngle * innerRatio;
        }

        drawCapPolygons(renderer, settings, dataPoint, points, depth);
    }

    private static void drawCapPolygons(Renderer renderer, ChartSettings settings, DataPoint3 dataPoint, PointF[] points, float depth) {
        ThemedShapeState themedShape = dataPoint.getThemedShapeState();
        GraphicsPath polygonPath = new GraphicsPath();
        polygonPath.addPolygonF(points);
        Pen outlinePen = dataPoint.getOutline().createPen(polygonPath);
        renderer.drawLineF(outlinePen, points[0].copy(), points[1].copy());
        renderer.drawLineF(outlinePen, points[1].copy(), points[2].copy());
        renderer.drawLineF(outlinePen, points[2].copy(), points[3].copy());
        renderer.drawLineF(outlinePen, points[0].copy(), points[3].copy());
        if (depth != 0.0F) {
            renderer.drawLineF(outlinePen, points[4].copy(), points[5].copy());
            renderer.drawLineF(outlinePen, points[5].copy(), points[6].copy());
            renderer.drawLineF(outlinePen, points[6].copy(), points[7].copy());
            renderer.drawLineF(outlinePen, points[4].copy(), points[7].copy());
            renderer.drawLineF(outlinePen, points[0].copy(), points[4].copy());
            renderer.drawLineF(outlinePen, points[1].copy(), points[5].copy());
            renderer.drawLineF(outlinePen, points[2].copy(), points[6].copy());
            renderer.drawLineF(outlinePen, points[3].copy(), points[7].copy());
        }
        if (depth != 0.0F) {
            // The two visible side faces depend on the rotation sector.
            if (settings.getRotationAngle() > 45 && settings.getRotationAngle() != 360) {
                if (settings.getRotationAngle() > 45 && settings.getRotationAngle() <= 90) {
                    GraphicsPath topPath = new GraphicsPath();
                    topPath.addPolygonF(new PointF[]{points[1], points[2], points[6], points[5]});
                    renderer.drawTextWith(themedShape.createLayerFromRect(topPath), topPath);
                    GraphicsPath sidePath = new GraphicsPath();
                    sidePath.addPolygonF(new PointF[]{points[0], points[1], points[5], points[4]});
                    renderer.drawTextWith(themedShape.createScaledLayer(sidePath, 0.5F), sidePath);
                    renderer.drawText(outlinePen, topPath);
                    renderer.drawText(outlinePen, sidePath);
                } else if (settings.getRotationAngle() > 90 && settings.getRotationAngle() <= 135) {
                    GraphicsPath topPath = new GraphicsPath();
                    topPath.addPolygonF(new PointF[]{points[1], points[2], points[6], points[5]});
                    renderer.drawTextWith(themedShape.createLayerFromRect(topPath), topPath);
                    GraphicsPath sidePath = new GraphicsPath();
                    sidePath.addPolygonF(new PointF[]{points[2], points[3], points[7], points[6]});
                    renderer.drawTextWith(themedShape.createScaledLayer(sidePath, 0.5F), sidePath);
                    renderer.drawText(outlinePen, topPath);
                    renderer.drawText(outlinePen, sidePath);
                } else if (settings.getRotationAngle() > 135 && settings.getRotationAngle() <= 180) {
                    GraphicsPath topPath = new GraphicsPath();
                    topPath.addPolygonF(new PointF[]{points[2], points[3], points[7], points[6]});
                    renderer.drawTextWith(themedShape.createLayerFromRect(topPath), topPath);
                    GraphicsPath sidePath = new GraphicsPath();
                    sidePath.addPolygonF(new PointF[]{points[1], points[2], points[6], points[5]});
                    renderer.drawTextWith(themedShape.createScaledLayer(sidePath, 0.5F), sidePath);
                    renderer.drawText(outlinePen, topPath);
                    renderer.drawText(outlinePen, sidePath);
                } else if (settings.getRotationAngle() > 180 && settings.getRotationAngle() <= 225) {
                    GraphicsPath topPath = new GraphicsPath();
                    topPath.addPolygonF(new PointF[]{points[2], points[3], points[7], points[6]});
                    renderer.drawTextWith(themedShape.createLayerFromRect(topPath), topPath);
                    GraphicsPath sidePath = new GraphicsPath();
                    sidePath.addPolygonF(new PointF[]{points[3], points[0], points[4], points[7]});
                    renderer.drawTextWith(themedShape.createScaledLayer(sidePath, 0.5F), sidePath);
                    renderer.drawText(outlinePen, topPath);
                    renderer.drawText(outlinePen, sidePath);
                } else if (settings.getRotationAngle() > 225 && settings.getRotationAngle() <= 270) {
                    GraphicsPath topPath = new GraphicsPath();
                    topPath.addPolygonF(new PointF[]{points[3], points[0], points[4], points[7]});
                    renderer.drawTextWith(themedShape.createLayerFromRect(topPath), topPath);
                    GraphicsPath sidePath = new GraphicsPath();
                    sidePath.addPolygonF(new PointF[]{points[2], points[3], points[7], points[6]});
                    renderer.drawTextWith(themedShape.createScaledLayer(sidePath, 0.5F), sidePath);
                    renderer.drawText(outlinePen, topPath);
                    renderer.drawText(outlinePen, sidePath);
                } else if (settings.getRotationAngle() > 270 && settings.getRotationAngle() <= 315) {
                    GraphicsPath topPath = new GraphicsPath();
                    topPath.addPolygonF(new PointF[]{points[3], points[0], points[4], points[7]});
                    renderer.drawTextWith(themedShape.createLayerFromRect(topPath), topPath);
                    GraphicsPath sidePath = new GraphicsPath();
                    sidePath.addPolygonF(new PointF[]{points[0], points[1], points[5], points[4]});
                    renderer.drawTextWith(themedShape.createScaledLayer(sidePath, 0.5F), sidePath);
                    renderer.drawText(outlinePen, topPath);
                    renderer.drawText(outlinePen, sidePath);
                } else if (settings.getRotationAngle() > 315 && settings.getRotationAngle() < 360) {
                    GraphicsPath topPath = new GraphicsPath();
                    topPath.addPolygonF(new PointF[]{points[0], points[1], points[5], points[4]});
                    renderer.drawTextWith(themedShape.createLayerFromRect(topPath), topPath);
                    GraphicsPath sidePath = new GraphicsPath();
                    sidePath.addPolygonF(new PointF[]{points[3], points[0], points[4], points[7]});
                    renderer.drawTextWith(themedShape.createScaledLayer(sidePath, 0.5F), sidePath);
                    renderer.drawText(outlinePen, topPath);
                    renderer.drawText(outlinePen, sidePath);
                }
            } else {
                GraphicsPath topPath = new GraphicsPath();
                topPath.addPolygonF(new PointF[]{points[0], points[1], points[5], points[4]});
                renderer.drawTextWith(themedShape.createLayerFromRect(topPath), topPath);
                GraphicsPath sidePath = new GraphicsPath();
                sidePath.addPolygonF(new PointF[]{points[1], points[2], points[6], points[5]});
                renderer.drawTextWith(themedShape.createScaledLayer(sidePath, 0.5F), sidePath);
                renderer.drawText(outlinePen, topPath);
                renderer.drawText(outlinePen, sidePath);
            }
            if (settings.getGapDepth() > 0) {
                if (depth <= 0.0F) {
                    GraphicsPath bottomPath = new GraphicsPath();
                    bottomPath.addPolygonF(new PointF[]{points[4], points[5], points[6], points[7]});
                    themedShape.renderScaled(bottomPath, 0.6666667F);
                    dataPoint.getOutline().fillPath(bottomPath);
                } else {
                    GraphicsPath bottomPath = new GraphicsPath();
                    bottomPath.addPolygonF(new PointF[]{points[0], points[1], points[2], points[3]});
                    themedShape.renderScaled(bottomPath, 0.6666667F);
                    dataPoint.getOutline().fillPath(bottomPath);
                }
            } else if (settings.getGapDepth() < 0) {
                if (depth <= 0.0F) {
                    GraphicsPath bottomPath = new GraphicsPath();
                    bottomPath.addPolygonF(new PointF[]{points[0], points[1], points[2], points[3]});
                    themedShape.renderScaled(bottomPath, 0.33333334F);
                    dataPoint.getOutline().fillPath(bottomPath);
                } else {
                    GraphicsPath bottomPath = new GraphicsPath();
                    bottomPath.addPolygonF(new PointF[]{points[4], points[5], points[6], points[7]});
                    themedShape.renderScaled(bottomPath, 0.33333334F);
                    dataPoint.getOutline().fillPath(bottomPath);
                }
            }
        } else {
            GraphicsPath facePath = new GraphicsPath();
            facePath.addPolygonF(new PointF[]{points[0], points[1], points[2], points[3]});
            if (settings.getGapDepth() > 0) {
                themedShape.renderScaled(facePath, 0.6666667F);
            } else {
                themedShape.renderScaled(facePath, 0.33333334F);
            }
            dataPoint.getOutline().fillPath(facePath);
        }
    }

    private static void collectRingVertices(Renderer renderer, DataPoint3 dataPoint, ChartSettings settings, float startAngle, float sweepAngle, float radius, float thickness, float depth, float innerRatio, float outerRatio) {
        float centerAngle = settings.getTitleSettingsImpl().getBaseline();
        Hashtable topVerts = new Hashtable();
        Hashtable bottomVerts = new Hashtable();
        float centerX = startAngle + sweepAngle / 2.0F;
        // Vertices are keyed by angle: 360 - angle for one half of the outline, angle for the other.
        for (int angle = 0; angle <= 180; angle++) {
            double rad = ((double) angle * 3.1415926535897931D) / 180D;
            float r = (float) (radius * MathUtil2.sin(rad));
            float hOut = (float) (centerX + sweepAngle * outerRatio / 2.0F * MathUtil2.cos(rad));
            if (hOut <= centerAngle) {
                float span = (centerAngle - hOut) * 2.0F;
                if (!topVerts.containsKey(IntBox.key(360 - angle)))
                    topVerts.addItem(IntBox.key(360 - angle), getRotatedCorner(settings, thickness, span, r * outerRatio, 0).copy());
                if (!topVerts.containsKey(IntBox.key(angle)))
                    topVerts.addItem(IntBox.key(angle), getRotatedCorner(settings, thickness, span, r * outerRatio, 3).copy());
            } else {
                float span = (hOut - centerAngle) * 2.0F;
                if (!topVerts.containsKey(IntBox.key(360 - angle)))
                    topVerts.addItem(IntBox.key(360 - angle), getRotatedCorner(settings, thickness, span, r * outerRatio, 1).copy());
                if (!topVerts.containsKey(IntBox.key(angle)))
                    topVerts.addItem(IntBox.key(angle), getRotatedCorner(settings, thickness, span, r * outerRatio, 2).copy());
            }
            float hIn = (float) (centerX + sweepAngle * innerRatio / 2.0F * MathUtil2.cos(rad));
            if (hIn <= centerAngle) {
                float span = (centerAngle - hIn) * 2.0F;
                if (!bottomVerts.containsKey(IntBox.key(360 - angle))) {
                    PointF corner = getRotatedCorner(settings, thickness, span, r * innerRatio, 0).copy();
                    corner.setY(corner.getY() + depth);
                    bottomVerts.addItem(IntBox.key(360 - angle), corner.copy());
                }
                if (!bottomVerts.containsKey(IntBox.key(angle))) {
                    PointF corner = getRotatedCorner(settings, thickness, span, r * innerRatio, 3).copy();
                    corner.setY(corner.getY() + depth);
                    bottomVerts.addItem(IntBox.key(angle), corner.copy());
                }
            } else {
                float span = (hIn - centerAngle) * 2.0F;
                if (!bottomVerts.containsKey(IntBox.key(360 - angle))) {
                    PointF corner = getRotatedCorner(settings, thickness, span, r * innerRatio, 1).copy();
                    corner.setY(corner.getY() + depth);
                    bottomVerts.addItem(IntBox.key(360 - angle), corner.copy());
                }
                if (!bottomVerts.containsKey(IntBox.key(angle))) {
                    PointF corner = getRotatedCorner(settings, thickness, span, r * innerRatio, 2).copy();
                    corner.setY(corner.getY() + depth);
                    bottomVerts.addItem(IntBox.key(angle), corner.copy());
                }
            }
        }

        addRadialSegments(renderer, dataPoint, topVerts, bottomVerts, depth);
    }

    private static PointF createArcPath(ChartContext chartContext, DataPoint dataPoint, ChartGroup chartGroup, float originX, float diameter, float originY, float offset, float height, float depth, float scale, double angleDegrees) {
        float rotationAngle = chartGroup.getTitleSettingsImpl().getRotation();
        float centerX = originX + diameter / 2.0f;
        double angleRadians = angleDegrees * 3.141592653589793 / 180.0;
        float verticalExtent = (float) (diameter / 2.0f * MathUtil2.sin(angleRadians));
        float edgeX = (float) (centerX + diameter / 2.0f * MathUtil2.cos(angleRadians));
        if (edgeX <= rotationAngle) {
            float span = 2.0f * (rotationAngle - edgeX);
            if (angleDegrees >= 180.0 && angleDegrees <= 360.0) {
                return getRotatedCorner(chartGroup, offset, span, verticalExtent * scale, 0);
            }
            return getRotatedCorner(chartGroup, offset, span, verticalExtent * scale, 3);
        }
        float span = 2.0f * (edgeX - rotationAngle);
        if (angleDegrees >= 180.0 && angleDegrees <= 360.0) {
            return getRotatedCorner(chartGroup, offset, span, verticalExtent * scale, 1);
        }
        return getRotatedCorner(chartGroup, offset, span, verticalExtent * scale, 2);
    }

    private static void addRadialSegments(ChartContext chartContext, DataPoint dataPoint, Hashtable hashtable, Hashtable hashtable2, float depth) {
        dataPoint.getState().reset();
        ChartGroup chartGroup = dataPoint.getChartGroup();
        ThemedShapeState shapeState = dataPoint.getShapeState();
        int rotationAngle = chartGroup.getRotationAngle();
        PointF firstMax = new PointF();
        PointF firstMin = new PointF();
        int firstMaxKeyInit = 0;
        int firstMinKeyInit = 0;
        PointF[] firstMaxRef = {firstMax};
        PointF[] firstMinRef = {firstMin};
        int[] firstMaxKeyRef = {firstMaxKeyInit};
        int[] firstMinKeyRef = {firstMinKeyInit};
        findExtremeSegments(hashtable, firstMaxRef, firstMinRef, firstMaxKeyRef, firstMinKeyRef);
        firstMaxRef[0].copyTo(firstMax);
        firstMinRef[0].copyTo(firstMin);
        int firstMaxKey = firstMaxKeyRef[0];
        int firstMinKey = firstMinKeyRef[0];
        PointF secondMax = new PointF();
        PointF secondMin = new PointF();
        int secondMaxKeyInit = 0;
        int secondMinKeyInit = 0;
        PointF[] secondMaxRef = {secondMax};
        PointF[] secondMinRef = {secondMin};
        int[] secondMaxKeyRef = {secondMaxKeyInit};
        int[] secondMinKeyRef = {secondMinKeyInit};
        findExtremeSegments(hashtable2, secondMaxRef, secondMinRef, secondMaxKeyRef, secondMinKeyRef);
        secondMaxRef[0].copyTo(secondMax);
        secondMinRef[0].copyTo(secondMin);
        int secondMaxKey = secondMaxKeyRef[0];
        int secondMinKey = secondMinKeyRef[0];
        if (depth != 0.0f) {
            int startAngle = 180;
            int endAngle = 360;
            float shade = 0.5f;
            float baseStep = 7.5f;
            float step;
            // Builds shaded side segments between the two rings, one step at a time.
            for (float angle = startAngle + rotationAngle; angle <= endAngle + rotationAngle; angle = angle + (step - baseStep) + baseStep) {
                int angleKey = (int) (angle % 360.0f);
                PointF firstStart = ((PointF) hashtable.get_Item(BitMath.box(angleKey))).deepClone();
                PointF secondStart = ((PointF) hashtable2.get_Item(BitMath.box(angleKey))).deepClone();
                if (angle == startAngle + rotationAngle) {
                    firstMin.copyTo(firstStart);
                    secondMin.copyTo(secondStart);
                }
                step = baseStep;
                if (angle - startAngle == 45.0f && rotationAngle <= 30 || angle - startAngle == 135.0f && rotationAngle > 30 || angle - startAngle == 90.0f
                        || angle - startAngle == 180.0f || angle - startAngle == 225.0f && rotationAngle > 120 || angle - startAngle == 270.0f
                        || angle - startAngle == 315.0f && rotationAngle > 210 || angle - startAngle == 360.0f || angle - startAngle == 405.0f && rotationAngle > 300
                        || angle - startAngle == 450.0f) {
                    step = 2.0f * baseStep;
                }
                if (angle == startAngle + rotationAngle) {
                    step = baseStep - rotationAngle % baseStep;
                }
                int nextKey = angle + step > endAngle + rotationAngle ? (endAngle + rotationAngle) % 360 : (int) ((angle + step) % 360.0f);
                PointF firstEnd = ((PointF) hashtable.get_Item(BitMath.box(nextKey))).deepClone();
                PointF secondEnd = ((PointF) hashtable2.get_Item(BitMath.box(nextKey))).deepClone();
                if (angle + step >= endAngle + rotationAngle) {
                    firstMax.copyTo(firstEnd);
                    secondMax.copyTo(secondEnd);
                }
                GraphicsPath graphicsPath = new GraphicsPath();
                PointF[] firstArc = (PointF[]) AbstractArray.toJavaArray(AbstractArray.createInstance(ClassUtil.toType(PointF.class), (int) step + 1));
                int firstIndex = 0;
                for (int degree = (int) angle; degree <= (int) angle + (int) step; degree++) {
                    ((PointF) hashtable.get_Item(BitMath.box(degree % 360))).copyTo(firstArc[firstIndex]);
                    firstIndex++;
                }
                graphicsPath.addLineSegment(firstStart.deepClone(), firstEnd.deepClone());
                graphicsPath.addLineSegment(firstEnd.deepClone(), secondEnd.deepClone());
                PointF[] secondArc = (PointF[]) AbstractArray.toJavaArray(AbstractArray.createInstance(ClassUtil.toType(PointF.class), (int) step + 1));
                int secondIndex = 0;
                for (int degree = (int) angle + (int) step; degree >= (int) angle; degree--) {
                    ((PointF) hashtable2.get_Item(BitMath.box(degree % 360))).copyTo(secondArc[secondIndex]);
                    secondIndex++;
                }
                graphicsPath.addLineSegment(secondEnd.deepClone(), secondStart.deepClone());
                graphicsPath.addLineSegment(secondStart.deepClone(), firstStart.deepClone());
                if (rotationAngle >= 0 && rotationAngle <= 30) {
                    if (angle - startAngle < 45.0f) {
                        shade = 0.75f + 0.5f * ((angle - startAngle) / 90.0f);
                    } else {
                        shade = 1.125f - 0.5f * ((angle - startAngle) / 180.0f);
                    }
                } else if (rotationAngle > 30 && rotationAngle <= 120) {
                    if (angle - startAngle < 135.0f) {
                        shade = 0.625f + 0.5f * ((angle - startAngle) / 180.0f);
                    } else {
                        shade = 1.375f - 0.5f * ((angle - startAngle) / 180.0f);
                    }
                } else if (rotationAngle > 120 && rotationAngle <= 210) {
                    if (angle - startAngle < 225.0f) {
                        shade = 0.625f + 0.5f * ((angle - startAngle - 90.0f) / 180.0f);
                    } else {
                        shade = 1.375f - 0.5f * ((angle - startAngle - 90.0f) / 180.0f);
                    }
                } else if (rotationAngle > 210 && rotationAngle <= 300) {
                    if (angle - startAngle < 315.0f) {
                        shade = 0.625f + 0.5f * ((angle - startAngle - 180.0f) / 180.0f);
                    } else {
                        shade = 1.375f - 0.5f * ((angle - startAngle - 180.0f) / 180.0f);
                    }
                } else if (rotationAngle > 300 && rotationAngle <= 360) {
                    if (angle - startAngle < 405.0f) {
                        shade = 0.625f + 0.5f * ((angle - startAngle - 270.0f) / 180.0f);
                    } else {
                        shade = 1.375f - 0.5f * ((angle - startAngle - 270.0f) / 180.0f);
                    }
                }
                if (shade == 1.0f) {
                    shade -= 0.011111111f;
                }
                shapeState.renderScaled(graphicsPath, shade);
            }
        }
        GraphicsPath firstRingPath = new GraphicsPath();
        GraphicsPath secondRingPath = new GraphicsPath();
        PointF[] firstRingPoints = (PointF[]) AbstractArray.toJavaArray(AbstractArray.createInstance(ClassUtil.toType(PointF.class), hashtable.size()));
        PointF[] secondRingPoints = (PointF[]) AbstractArray.toJavaArray(AbstractArray.createInstance(ClassUtil.toType(PointF.class), hashtable.size()));
        for (int degree = 0; degree <= 360; degree++) {
            ((PointF) hashtable.get_Item(BitMath.box(degree))).copyTo(firstRingPoints[degree]);
            ((PointF) hashtable2.get_Item(BitMath.box(degree))).copyTo(secondRingPoints[degree]);
        }
        firstRingPath.addCurveF(firstRingPoints);
        secondRingPath.addCurveF(secondRingPoints);
        if (chartGroup.getGapDepth() > 0) {
            if (depth < 0.0f) {
                shapeState.renderScaled(secondRingPath, 0.7f);
                dataPoint.getPaths().addPath(secondRingPath);
                addSegmentRange(chartContext, dataPoint, firstMaxKey, firstMinKey, hashtable);
            } else if (depth > 0.0f) {
                shapeState.renderScaled(firstRingPath, 0.7f);
                dataPoint.getPaths().addPath(firstRingPath);
                addSegmentRange(chartContext, dataPoint, secondMaxKey, secondMinKey, hashtable2);
            } else {
                shapeState.renderScaled(firstRingPath, 0.7f);
                dataPoint.getPaths().addPath(firstRingPath);
            }
        } else if (chartGroup.getGapDepth() < 0) {
            if (depth < 0.0f) {
                shapeState.renderScaled(firstRingPath, 0.33333334f);
                dataPoint.getPaths().addPath(firstRingPath);
                addSegmentRange(chartContext, dataPoint, secondMaxKey, secondMinKey, hashtable2);
            } else if (depth > 0.0f) {
                shapeState.renderScaled(secondRingPath, 0.33333334f);
                dataPoint.getPaths().addPath(secondRingPath);
                addSegmentRange(chartContext, dataPoint, firstMaxKey, firstMinKey, hashtable);
            } else {
                shapeState.renderScaled(firstRingPath, 0.33333334f);
                dataPoint.getPaths().addPath(firstRingPath);
            }
        } else {
            GraphicsPath edgePath = new GraphicsPath();
            edgePath.addLine(firstMin.getX(), firstMin.getY(), firstMax.getX(), firstMax.getY());
            edgePath.addLine(secondMin.getX(), secondMin.getY(), secondMax.getX(), secondMax.getY());
            dataPoint.getPaths().addPath(edgePath);
        }
        if (depth != 0.0f) {
            GraphicsPath sidePath = new GraphicsPath();
            sidePath.clearMarkers();
            sidePath.addLine(firstMin.getX(), firstMin.getY(), secondMin.getX(), secondMin.getY());
            sidePath.clearMarkers();
            sidePath.addLine(firstMax.getX(), firstMax.getY(), secondMax.getX(), secondMax.getY());
            dataPoint.getPaths().addPath(sidePath);
        }
    }

    // Finds the points with the largest and the smallest x, and their keys.
    private static void findExtremeSegments(Hashtable hashtable, PointF[] maxPoint, PointF[] minPoint, int[] maxKey, int[] minKey) {
        PointF.EMPTY.copyTo(maxPoint[0]);
        PointF.EMPTY.copyTo(minPoint[0]);
        maxKey[0] = 0;
        minKey[0] = 0;
        IDictionaryEnumerator it = hashtable.iterator();
        while (it.hasNext()) {
            PointF point = ((PointF) it.getValue()).deepClone();
            if (PointF.areEqual(maxPoint[0], PointF.EMPTY) || point.getX() > maxPoint[0].getX()) {
                point.copyTo(maxPoint[0]);
                maxKey[0] = ((Integer) it.getKey()).intValue();
            }
            if (PointF.areEqual(minPoint[0], PointF.EMPTY) || point.getX() < minPoint[0].getX()) {
                point.copyTo(minPoint[0]);
                minKey[0] = ((Integer) it.getKey()).intValue();
            }
        }
    }

    static PointF[] listToArray(ArrayList arrayList, boolean reversed) {
        PointF[] points = (PointF[]) AbstractArray.toJavaArray(AbstractArray.createInstance(ClassUtil.toType(PointF.class), arrayList.size()));
        for (int i = 0; i < arrayList.size(); i++) {
            if (reversed) {
                ((PointF) arrayList.get_Item(i)).copyTo(points[(arrayList.size() - 1) - i]);
            } else {
                ((PointF) arrayList.get_Item(i)).copyTo(points[i]);
            }
        }
        return points;
    }

    static void addSegmentRange(ChartContext chartContext, DataPoint dataPoint, int endKey, int startKey, Hashtable hashtable) {
        int end = endKey;
        if (startKey > endKey) {
            end = 360 + endKey;
        }
        PointF[] points = (PointF[]) AbstractArray.toJavaArray(AbstractArray.createInstance(ClassUtil.toType(PointF.class), MathUtil2.abs((end - startKey) + 1)));
        int index = 0;
        for (int key = startKey; key <= end; key++) {
            ((PointF) hashtable.get_Item(BitMath.box(key % 360))).copyTo(points[index]);
            index++;
        }
        GraphicsPath graphicsPath = new GraphicsPath();
        graphicsPath.addCurveF(points);
        dataPoint.getPaths().addPath(graphicsPath);
    }

    public void copyTo(LabelLayout2 labelLayout2) {
    }

    public LabelLayout2 duplicate() {
        LabelLayout2 labelLayout2 = new LabelLayout2();
        copyTo(labelLayout2);
        return labelLayout2;
    }

    public Object clone() {
        return duplicate();
    }

    private boolean isEqualTo(LabelLayout2 labelLayout2) {
        return true;
    }

    public boolean equals(Object obj) {
        return ObjectHelper.referenceEquals(null, obj) ? false : ObjectHelper.referenceEquals(this, obj) ? true : obj instanceof LabelLayout2 ? isEqualTo((LabelLayout2) obj) : false;
    }

    public static boolean equal(LabelLayout2 first, LabelLayout2 second) {
        return first.equals(second);
    }

    public Object Clone() {
        return duplicate();
    }

    public void CloneTo(Object obj) {
        copyTo((LabelLayout2) obj);
    }
}
