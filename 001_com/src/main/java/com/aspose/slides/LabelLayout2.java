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

/**
 * Lays out one bar series along a vertical category axis, with categories spaced down the plot
 * height. Each visible bar is drawn through placeLabel, and one entry per kept bar is collected
 * for renderLabels.
 */
class LabelLayout2 extends ChartComponent {

    public LabelLayout2() {}

    /**
     * Returns Object[] entries of {encoded series index, point index, bar copy, category axis,
     * flipped}. The list is empty when the series is not a type 14 member of its axis group. Bars
     * outside the plot, or too thin to show, are dropped without an entry.
     */
    static ArrayList layoutLabels(Renderer renderer, ChartSeries2 series, IntRect plotArea, float baseline, double crossValue, int categoryCount) {
        ChartSettings settings = series.getSettings();
        ScatterPointCollection seriesCollection = settings.getSeries();
        seriesCollection.size();
        int axisGroup = series.getAxisGroup();
        LogarithmicAxisScale categoryAxis;
        LogarithmicAxisScale valueAxis;
        int groupSize;
        if (axisGroup == 1) {
            categoryAxis = settings.getPrimaryCategoryAxis();
            valueAxis = settings.getPrimaryValueAxis();
            groupSize = seriesCollection.countInGroup(1);
        } else {
            categoryAxis = settings.getSecondaryCategoryAxis();
            valueAxis = settings.getSecondaryValueAxis();
            groupSize = seriesCollection.countInGroup(2);
        }

        // Axis type 2 places each point by its category value instead of its index, so the layout
        // moves to layoutLabelsFallback.
        if (categoryAxis.getAxisType() == 2) {
            return layoutLabelsFallback(renderer, series, plotArea.copy(), baseline, crossValue);
        }

        // On a logarithmic value axis the bounds and the crossing value are moved to log scale, so
        // that differences map linearly to pixels.
        double max = valueAxis.isLogarithmic() ? valueAxis.toLogScale(valueAxis.getMaximum()) : valueAxis.getMaximum();
        double min = valueAxis.isLogarithmic() ? valueAxis.toLogScale(valueAxis.getMinimum()) : valueAxis.getMinimum();
        double cross = valueAxis.isLogarithmic() ? valueAxis.toLogScale(crossValue) : crossValue;
        float overlap = 0.0F;
        // Overlap and gap width are stored as percentages. With no first series in the group they
        // default to 0 and 1.5, which is a 150% gap.
        float gapWidth = 1.5F;
        ChartSeries2 firstSeries = settings.getSeries().getFirstInGroup(axisGroup);
        if (firstSeries != null) {
            overlap = firstSeries.getOverlap() / 100.0F;
            gapWidth = firstSeries.getGapWidth() / 100.0F;
        }

        ArrayList result = new ArrayList();
        int count = 0;
        int slotCount;
        // When neither the axis nor the chart is shifted, categories sit on tick marks, so n
        // categories span n - 1 intervals. A single category would give zero slots and a division
        // by zero, so the count is clamped to 1.
        if (!categoryAxis.isShifted() && !settings.isShifted()) {
            slotCount = categoryCount - 1;
            if (slotCount == 0) {
                slotCount = 1;
            }
        } else {
            slotCount = categoryCount;
        }

        // Example: a height of 300 with 4 unshifted categories gives 3 slots of 100 each.
        double slotSize = (double) plotArea.getHeight() / slotCount;
        // The series' rank among type 14 series in its group. It sets the side-by-side step, and
        // -1 ends the layout with an empty list.
        int position = seriesCollection.indexOfPoint(series, axisGroup, new int[]{14});
        if (position == -1) {
            return result;
        }
        int seriesIndex = series.getIndex();
        DataPointCollection points = series.getDataPoints();

        for (int index = 0; index < points.size(); index++) {
            DataPoint3 point = points.getPoint(index);
            // The slot holds groupSize bars, less the overlapped parts, plus one gap. Example:
            // slot 100, 2 series, overlap 0, gap 1.5 gives 100 / 3.5, about 28.57.
            float barSize = (float) slotSize / (groupSize - overlap * (groupSize - 1) + gapWidth);
            // The offset is the slot start, plus half the gap, plus one overlap-reduced bar per
            // earlier series. Example: index 1, position 1 gives 100 + 21.43 + 28.57 = 150.
            float barOffset = (float) slotSize * index + barSize * gapWidth / 2.0F + position * (barSize - barSize * overlap);
            if (!categoryAxis.isShifted() && !settings.isShifted()) {
                // Unshifted categories are centred on their tick, so the bar moves back half a
                // slot.
                barOffset -= (float) (slotSize / 2.0);
            }

            float barStart;
            // A reversed axis mirrors from the bottom edge. barSize is subtracted so the bar still
            // occupies its slot.
            if (categoryAxis.isReversed()) {
                barStart = plotArea.getY() + plotArea.getHeight() - barOffset - barSize;
            } else {
                barStart = plotArea.getY() + barOffset;
            }

            if (point != null && !point.isEmpty()) {
                double value = point.getValue();
                // This is the pixel length from the crossing value to the point value. It is
                // positive when the value lies below the crossing.
                float length = (float) (cross - value) / (float) (max - min) * plotArea.getScale();
                boolean isZero = false;
                // A zero-length bar is not drawn, but it can still produce an entry.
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
                    // Value type 0 reads per-point plus and minus lists, and indices past a list's
                    // end count as 0. Type 1 uses one fixed amount both ways. Type 2 uses a
                    // percentage of |value|, so a value of -40 with 10 gives 4.
                    switch (labels.getValueType()) {
                        case 0: {
                            double current = 0.0;
                            // A failed conversion is reported and current keeps its earlier value.
                            // A failed minus therefore repeats the plus amount.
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

                    // The amounts are scaled exactly like length, so they stay in the same pixel
                    // units.
                    plusLength = (float) plus / (float) (max - min) * plotArea.getScale();
                    minusLength = (float) minus / (float) (max - min) * plotArea.getScale();
                    // This moves the anchor to the bar's far end, in the direction given by the
                    // value axis orientation.
                    if (!valueAxis.isReversed()) {
                        anchor.setY(anchor.getY() + length);
                    } else {
                        anchor.setY(anchor.getY() - length);
                    }
                }

                labels.layoutAt(anchor.toPoint(), plusLength, minusLength);
                // Normalises the bar to a positive length and a top edge. On a normal axis a value
                // above the crossing (negative length) grows up from the baseline. On a reversed
                // axis a positive length does.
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

                // The extra pixel keeps a zero-length bar one pixel tall.
                RectangleF bar = new RectangleF(barStart, top, barSize, length + 1.0F);
                if (bar.getX() < plotArea.getX()) {
                    bar.setWidth(bar.getWidth() - (plotArea.getX() - bar.getX()));
                    bar.setX(plotArea.getX());
                }

                // A one-pixel overrun past the right edge is tolerated before trimming.
                if (bar.getRight() > plotArea.getRight() + 1) {
                    bar.setWidth(bar.getWidth() - (bar.getRight() - plotArea.getRight()));
                }

                // Only bars that overlap the plot vertically are clipped and kept.
                if (bar.getBottom() >= plotArea.getY() && bar.getTop() <= plotArea.getBottom()) {
                    if (bar.getY() < plotArea.getY()) {
                        bar.setHeight(bar.getHeight() - (plotArea.getY() - bar.getY()));
                        bar.setY(plotArea.getY());
                    } else if (bar.getBottom() > plotArea.getBottom()) {
                        bar.setHeight(bar.getHeight() - (bar.getBottom() - plotArea.getBottom()));
                    }

                    // Bars shorter than about a third of their thickness get no label entry.
                    // Example: barSize 28.57 needs height + 1 >= 9.19.
                    if (bar.getHeight() + 1.0F >= (barSize - 1.0F) / 3.0F) {
                        if (!isZero) {
                            placeLabel(renderer, point, bar.copy(), baseline, valueAxis, plotArea.copy());
                        }

                        boolean flipped;
                        // A zero value is not flipped on a reversed axis, and is flipped
                        // otherwise.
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
                        // renderLabels casts slots 0, 1 and 4 to Integer, Integer and Boolean, so
                        // the slot order and types must stay in step with it.
                        result.addItem(entry);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Renders the connector shape in the bounds. If the line is enabled, it takes half the line
     * size off the height when there is room, keeps the width at least 1, and then draws the line.
     */
    private static void fitLabelInArea(Renderer renderer, ConnectorLine connector, RectangleF bounds) {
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
     * Same layout as layoutLabels, but each bar is offset by the number of base-unit steps from
     * the axis minimum to its category value. The loop runs over the categories, not the data
     * points.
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
        int baseUnit = categoryAxis.getBaseUnit();
        int minimum = (int) categoryAxis.getMinimum();
        int maximum = (int) categoryAxis.getMaximum();
        int count = 0;
        int stepCount;
        // Unshifted axes use the step count between minimum and maximum, clamped to 1. Shifted
        // axes add one step so the last category gets a slot of its own.
        if (!categoryAxis.isShifted() && !settings.isShifted()) {
            stepCount = AxisLayoutWriter.countSteps(baseUnit, maximum, minimum, settings.getTimeUnit());
            if (stepCount == 0) {
                stepCount = 1;
            }
        } else {
            stepCount = AxisLayoutWriter.countSteps(baseUnit, maximum, minimum, settings.getTimeUnit()) + 1;
        }

        double slotSize = (double) plotArea.getHeight() / stepCount;

        for (int index = 0; index < categoryTotal; index++) {
            DataPoint3 point = series.getDataPoints().getPoint(index);
            float barSize = (float) (slotSize / (groupSize - overlap * (groupSize - 1) + gapWidth));
            float overlapSize = barSize * overlap;
            float gapSize = barSize * gapWidth;
            // The category is parsed from its string form, then converted to an axis position and
            // to steps from the minimum.
            float barOffset = (float) (slotSize * AxisLayoutWriter.countSteps(baseUnit,
                    AxisLayoutWriter.positionOf(baseUnit, NumberParser.parseDouble(categories.get_Item(index).toString()),
                    settings.getTimeUnit()), minimum, settings.getTimeUnit()));
            if (!categoryAxis.isShifted() && !settings.isShifted()) {
                barOffset -= (float) (slotSize / 2.0);
            }

            float shift = 0.0F;
            float slotStart;
            if (categoryAxis.isReversed()) {
                // Half the gap plus one pixel sits before the first bar. When reversed, the offset
                // is measured up from the bottom edge.
                slotStart = plotArea.getY() + plotArea.getHeight() - barOffset - gapSize / 2.0F - barSize - 1.0F;
            } else {
                slotStart = plotArea.getY() + barOffset + gapSize / 2.0F + 1.0F;
            }

            // position does not depend on index, so a -1 here returns on the first pass with an
            // empty list.
            int position = seriesCollection.indexOfPoint(series, axisGroup, new int[]{14});
            if (position == -1) {
                return result;
            }

            int seriesIndex = series.getIndex();
            float barStart;
            if (categoryAxis.isReversed()) {
                // On a reversed axis, later series step upward rather than downward.
                barStart = slotStart - position * (barSize - overlapSize);
            } else {
                barStart = slotStart + position * (barSize - overlapSize);
            }

            if (point != null && !point.isEmpty()) {
                double value = point.getValue();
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

                labels.layoutAt(anchor.toPoint(), plusLength, minusLength);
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

                // Bars thinner than one pixel are widened to one pixel so they stay visible.
                RectangleF bar = barSize < 1.0F
                        ? new RectangleF(barStart, top, 1.0F, length + 1.0F)
                        : new RectangleF(barStart, top, barSize, length + 1.0F).copy();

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

                        // Same entry layout as in layoutLabels.
                        Object[] entry = new Object[]{BitMath.encode(seriesIndex), BitMath.encode(index), bar.copy(), categoryAxis, flipped};
                        result.addItem(entry);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Draws the bar: the shape state for any non-zero state, then the outline. The right-edge trim
     * before the fill applies only when the bar renderer is not visible.
     */
    private static void placeLabel(Renderer renderer, DataPoint3 point, RectangleF bar, float baseline, LogarithmicAxisScale valueAxis, IntRect plotArea) {
        applyLabelDefaults(point);
        if (point.getShapeState().getState() != 0) {
            if (bar.getRight() > plotArea.getRight() && !point.getBarRenderer().isVisible()) {
                bar.setWidth(bar.getWidth() - (bar.getRight() - plotArea.getRight()));
            }

            point.getShapeState().renderBounds(bar.copy());
        }

        // Shrinks the outline by half its size so the stroke stays inside the bar. Example: size 2
        // shrinks each side by 1.
        bar.setHeight(bar.getHeight() - point.getBarRenderer().getSize() / 2.0F);
        bar.setWidth(bar.getWidth() - point.getBarRenderer().getSize() / 2.0F);
        point.getBarRenderer().drawAt(bar.copy());
    }

    /**
     * Acts only on visible, non-terminal, non-zero states. At font size 16 or less, an empty base
     * colour gets the default, and any renderer type other than 3 gets the fallback colour. Above
     * 16, the base colour is taken from the current colour.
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
     * Entries come from layoutLabels. The width cap is the chart width times defaultRatio.
     */
    static void renderLabels(Renderer renderer, ChartSettings settings, ArrayList entries) {
        for (int i = 0; i < entries.size(); i++) {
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

    private static void positionLabel(Renderer renderer, LogarithmicAxisScale categoryAxis, int seriesIndex, int pointIndex, RectangleF bar, boolean flipped, int maxWidth) {
        ScatterPointCollection seriesCollection = categoryAxis.getOwner().getSeries();
        seriesCollection.getPointAt(seriesIndex);
        RotatedLabelWithId dataLabel = seriesCollection.getPointAt(seriesIndex).getDataPoints().getPoint(pointIndex).getDataLabel();
        SizeF labelSize = LabelFormatter.measureLabel(renderer, categoryAxis, seriesCollection, seriesIndex, pointIndex, maxWidth).getSize();
        // The label is centred on the bar vertically. Example: bar y 100, height 30, label height
        // 10 gives 110.
        float labelY = bar.getY() + bar.getHeight() / 2.0F - labelSize.getHeight() / 2.0F;
        float shift = 0.0F;
        int row = 0;
        int column = 0;
        float labelX;
        // Offset 1 centres the label on the bar. Offset 2 places it inside the base end and offset
        // 3 inside the far end. Any other offset places it outside. flipped mirrors the sides,
        // with a 5 px inset and a 1 px margin.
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

        // For type 14 series, a flipped label is pulled left so it ends at the bar's right edge,
        // and any other label is pushed right so it starts at the bar's left edge.
        if (seriesCollection.getPointAt(seriesIndex).matchesType(new int[]{14})) {
            if (flipped) {
                if (labelX + LabelFormatter.labelPadding + labelSize.getWidth() > bar.getRight()) {
                    labelX -= labelX + LabelFormatter.labelPadding + labelSize.getWidth() - bar.getRight();
                }
            } else if (labelX < bar.getX()) {
                labelX += bar.getX() - labelX;
            }
        }

        dataLabel.getLabel().rightBox = new IntRect(ChartHelper.roundToInt(labelY), ChartHelper.roundToInt(labelX),
                ChartHelper.toIntRounded(labelSize.getHeight()), ChartHelper.toIntRounded(labelSize.getWidth()));
        dataLabel.getLabel().updateTransform();
        LabelFormatter.applyLabelBounds(renderer, categoryAxis, seriesCollection, seriesIndex, pointIndex, dataLabel.getLabel().leftBox.copy());
    }
}
