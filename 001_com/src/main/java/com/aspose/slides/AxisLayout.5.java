package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.internal.internal.system.system.system.collections.internal.BitMath;
import com.aspose.slides.internal.internal.system.system.system.collections.internal.CollectionIterators;
import com.aspose.slides.arrays.MathUtil2;

import java.util.Iterator;

// Series layout, series grouping and value-axis range computation for chart rendering.
class AxisLayout {
    public static int DefaultSeriesWidth = 8;

    static void layoutSeriesGroups(ChartRenderContext ctx) {
        ArrayList seriesList = ctx.getSeriesInternal().getSeriesList();
        LabelContext labelContext = ctx.getDataLabelsInternal();
        ItemList seriesStack = labelContext.getSourceItems();
        ItemList pointQueue = labelContext.getTargetItems();
        boolean isCategoryAxis = true;
        for (int i = 0; i < seriesList.size(); i++) {
            ChartSeries series = (ChartSeries) seriesList.get_Item(i);
            // When the first series is selected, only pinned points are laid out. Otherwise every
            // point is laid out.
            if (i == 0 && series.isSelected()) {
                isCategoryAxis = false;
            }
            // If an item with this id exists and is flagged removed, the series gets no entry. If
            // it exists and is not removed, the new entry takes its settings.
            int uid = series.getBubbleScale();
            LabelItem aggregation = seriesStack.getById(uid);
            if (aggregation == null) {
                LabelItem aggregated = new LabelItem(labelContext, uid);
                aggregated.setName(series.getName());
                aggregated.setKind(1);
                aggregated.setSeries(series);
                pointQueue.add(aggregated);
            } else if (!aggregation.isRemoved()) {
                LabelItem clone = new LabelItem(labelContext, uid);
                clone.setName(series.getName());
                clone.setKind(1);
                clone.setSeries(series);
                clone.setSettings(aggregation.getSettings());
                pointQueue.add(clone);
            }
        }
        if (isCategoryAxis) {
            ArrayList points = ctx.getSeriesInternal().getPointList();
            // The search for a slot starts at the last entry present before points are added, so
            // earlier entries keep their positions.
            int anchor = pointQueue.size() > 0 ? pointQueue.size() - 1 : 0;
            for (int i = 0; i < points.size(); i++) {
                SeriesPointFormat point = (SeriesPointFormat) points.get_Item(i);
                // Point ids follow the series ids. For example, with 3 series, point index 2 gets
                // id 5.
                int uid = seriesList.size() + point.getIndex();
                LabelItem aggregation = seriesStack.getById(uid);
                if (aggregation == null) {
                    LabelItem aggregated = new LabelItem(labelContext, uid);
                    aggregated.setName(point.getName());
                    aggregated.setKind(2);
                    aggregated.setSeries(point.getOwner().getSeries());
                    aggregated.setPointFormat(point);
                    insertSortedPoint(aggregated, pointQueue, anchor);
                } else if (!aggregation.isRemoved()) {
                    LabelItem clone = new LabelItem(labelContext, uid);
                    clone.setName(point.getName());
                    clone.setKind(2);
                    clone.setSeries(point.getOwner().getSeries());
                    clone.setPointFormat(point);
                    clone.setSettings(aggregation.getSettings());
                    insertSortedPoint(clone, pointQueue, anchor);
                }
            }
        } else {
            ArrayList pinnedPoints = ctx.getSeriesInternal().getPinnedPointList();
            int anchor = pointQueue.size() > 0 ? pointQueue.size() - 1 : 0;
            for (int i = 0; i < pinnedPoints.size(); i++) {
                SeriesPointFormat point = (SeriesPointFormat) pinnedPoints.get_Item(i);
                int uid = seriesList.size() + point.getIndex();
                LabelItem aggregation = seriesStack.getById(uid);
                if (aggregation == null) {
                    LabelItem aggregated = new LabelItem(labelContext, uid);
                    aggregated.setName(point.getName());
                    aggregated.setKind(2);
                    aggregated.setSeries(point.getOwner().getSeries());
                    aggregated.setPointFormat(point);
                    insertSortedPoint(aggregated, pointQueue, anchor);
                } else if (!aggregation.isRemoved()) {
                    LabelItem clone = new LabelItem(labelContext, uid);
                    clone.setName(point.getName());
                    clone.setKind(2);
                    clone.setSeries(point.getOwner().getSeries());
                    clone.setPointFormat(point);
                    clone.setSettings(aggregation.getSettings());
                    insertSortedPoint(clone, pointQueue, anchor);
                }
            }
        }
    }

    /**
     * The element goes before the first entry at or after the anchor whose order is strictly
     * greater. Equal orders keep their arrival order, and if no entry is greater the element is
     * appended.
     */
    private static void insertSortedPoint(LabelItem queueElement, ItemList queue, int anchor) {
        if (queue.size() == 0) {
            queue.add(queueElement);
            return;
        }
        boolean inserted = false;
        for (int i = anchor; i < queue.size(); i++) {
            if (queue.get(i).getOrder() > queueElement.getOrder()) {
                queue.insert(i, queueElement);
                inserted = true;
                break;
            }
        }
        if (!inserted) {
            queue.add(queueElement);
        }
    }
    /**
     * Sorting ascending and taking the last entry gives the longest series. An empty list gives 0.
     */
    static int getMaxPointCount(IList seriesList) {
        ArrayList listLen = new ArrayList();
        for (int i = 0; i < seriesList.size(); i++)
            listLen.addItem(BitMath.toInteger(((ChartSeries) seriesList.get_Item(i)).getPoints().size()));

        listLen.sort();
        int len = (listLen.size() == 0) ? 0 : (Integer) listLen.get_Item(listLen.size() - 1);
        return len;

    }
    static void computeSeriesRange(IList seriesList, double[] rangeMin, double[] rangeMax, LinearAxisScale axis) {
        ArrayList groups = groupSeriesByOverlap(seriesList);
        rangeMin[0] = 0.0;
        rangeMax[0] = 0.0;
        int validRangeCount = 0;
        for (int i = 0; i < groups.size(); i++) {
            double gMin = 0.0;
            double gMax = 0.0;
            double[] gMinBox = { gMin };
            double[] gMaxBox = { gMax };
            boolean hasRange = computeGroupRange((ArrayList) groups.get_Item(i), gMinBox, gMaxBox, axis);
            gMin = gMinBox[0];
            gMax = gMaxBox[0];
            // Groups that report no range are skipped only while no group has seeded yet. The
            // first group with a range replaces the 0.0 start values instead of merging with them.
            // A later group with no range is still merged, so its 0.0 bounds pull the result
            // toward zero.
            if (i == validRangeCount && !hasRange) {
                ++validRangeCount;
            } else if (i == validRangeCount) {
                rangeMin[0] = gMin;
                rangeMax[0] = gMax;
            } else {
                if (gMin < rangeMin[0])
                    rangeMin[0] = gMin;

                if (gMax > rangeMax[0])
                    rangeMax[0] = gMax;
            }
        }
        // These overrides run after the data scan, so they win over any bound taken from the data.
        // The value is rounded only when the axis is reversed.
        if (!axis.isVisibleLine())
            rangeMin[0] = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getMinorUnit()) : axis.getMinorUnit();

        if (!axis.isAutoMin())
            rangeMax[0] = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getCrossesAtMaxValue()) : axis.getCrossesAtMaxValue();

    }
    private static ArrayList groupSeriesByOverlap(IList seriesList) {
        // Expects a non-empty list. This makes at most three groups: series sharing the first
        // series' type, series sharing the type of the first one left over, and all the rest
        // together. For example, types A, B, A, C, B give [A,A], [B,B], [C].
        ChartSeries firstSeries = (ChartSeries) seriesList.get_Item(0);
        ArrayList groups = new ArrayList();
        ArrayList overlapSeries = new ArrayList();
        ArrayList remaining = new ArrayList();
        for (Iterator sIter = CollectionIterators.iterate(seriesList); sIter.hasNext(); /**/) {
            ChartSeries series = (ChartSeries) sIter.next();
            if (series.hasChartType(new int[]{firstSeries.getChartType()}))
                overlapSeries.addItem(series);
            else
                remaining.addItem(series);
        }
        if (overlapSeries.size() > 0)
            groups.addItem(overlapSeries);

        ArrayList remainOverlap = new ArrayList();
        if (remaining.size() > 0) {
            ChartSeries series2nd = (ChartSeries) remaining.get_Item(0);
            ArrayList list = new ArrayList();
            // The leftovers are copied before clearing, so the list can be refilled while the loop
            // walks the copy.
            list.addRange(remaining);
            remaining.clear();
            for (Iterator sIter = CollectionIterators.iterate(list); sIter.hasNext(); /**/) {
                ChartSeries series = (ChartSeries) sIter.next();
                if (series.hasChartType(new int[]{series2nd.getChartType()}))
                    remainOverlap.addItem(series);
                else
                    remaining.addItem(series);
            }
        }
        if (remainOverlap.size() > 0)
            groups.addItem(remainOverlap);

        if (remaining.size() > 0)
            groups.addItem(remaining);

        return groups;

    }
    private static boolean computeGroupRange(ArrayList overlaps, double[] rangeMin, double[] rangeMax, LinearAxisScale axis) {
        boolean flag = false;
        // The sort fixes which series comes first, and that series picks the branch below. The
        // inner loops break at the first series of another family, so only the series sorted ahead
        // of it are summed.
        overlaps.sort(new PointOrderComparer());
        rangeMin[0] = 0.0;
        rangeMax[0] = 0.0;
        ChartSeries firstSeries = (ChartSeries) overlaps.get_Item(0);
        if (firstSeries.isAreaLike()) {
            flag = true;
            if (firstSeries.isBarOrColumn()) {
                int itemLen = getMaxPointCount(overlaps);
                // Each category index is a running sum across the series, and every partial sum
                // can set a bound, not just the final total. For example, values 3, -5 and 4 at
                // one index give partial sums 3, -2 and 2, so the range is -2..3.
                for (int i = 0; i < itemLen; i++) {
                    double sum = 0.0;
                    for (int j = 0; j < overlaps.size(); j++) {
                        ChartSeries sSeries = (ChartSeries) overlaps.get_Item(j);
                        if (!sSeries.isAreaLike())
                            break;

                        DataPoint2 point = sSeries.getPoints().findByIndex(i);
                        if (point != null) {
                            double pointValue = axis.isReversed() ? point.getScaledValue() : point.getValue();
                            if (firstSeries.getChartType() == 4)
                                pointValue = MathUtil2.abs(pointValue);

                            sum += pointValue;
                            // The range is seeded only by the first point of the first series. If
                            // that point is absent, both bounds stay at 0.0 and the range always
                            // includes zero.
                            if (j == 0 && i == 0) {
                                rangeMax[0] = rangeMin[0] = sum;
                            } else {
                                if (sum < rangeMin[0])
                                    rangeMin[0] = sum;

                                if (sum > rangeMax[0])
                                    rangeMax[0] = sum;

                            }
                        }
                    }
                }
            } else {
                // 1 means at least one positive value and no negative one. 2 means at least one
                // negative value and no positive one. 3 means mixed signs, or no nonzero values at
                // all, and it leaves both bounds at 0.0 until the sums widen them.
                int valueType = classifySignPattern(overlaps, axis);
                new ArrayList();
                int itemLen = getMaxPointCount(overlaps);
                for (int i = 0; i < itemLen; i++) {
                    double tmpMax1 = 0.0;
                    double tmpMin1 = 0.0;
                    boolean containsNegative = false;
                    boolean containsPositive = false;
                    for (int j = 0; j < overlaps.size(); j++) {
                        ChartSeries sSeries = (ChartSeries) overlaps.get_Item(j);
                        if (!sSeries.isAreaLike())
                            break;

                        DataPoint2 point = sSeries.getPoints().findByIndex(i);
                        if (point != null) {
                            double value = axis.isReversed() ? point.getScaledValue() : point.getValue();
                            // With one sign only, the first series' own values also set the bound
                            // away from zero, so an all-positive stack can get a minimum above 0.
                            if (j == 0 && i == 0) {
                                if (valueType == 1)
                                    rangeMin[0] = value;
                                else if (valueType == 2)
                                    rangeMax[0] = value;

                            } else if (j == 0) {
                                if (valueType == 1 && value < rangeMin[0])
                                    rangeMin[0] = value;
                                else if (valueType == 2 && value > rangeMax[0])
                                    rangeMax[0] = value;

                            }
                            // tmpMax1 sums the negative values, tmpMin1 the positive ones
                            if (value < 0.0) {
                                containsNegative = true;
                                tmpMax1 += value;
                            }
                            if (value > 0.0) {
                                containsPositive = true;
                                tmpMin1 += value;
                            }
                        }
                    }
                    // Negative and positive values are stacked apart for each index. For example,
                    // 2, -1 and 3 give a negative stack of -1 and a positive stack of 5.
                    if (containsNegative && tmpMax1 < rangeMin[0])
                        rangeMin[0] = tmpMax1;

                    if (containsPositive && tmpMin1 > rangeMax[0])
                        rangeMax[0] = tmpMin1;

                }
            }
            if (axis.isReversed()) {
                rangeMax[0] = ChartRenderHelper.roundValue(rangeMax[0]);
                rangeMin[0] = ChartRenderHelper.roundValue(rangeMin[0]);
            }
        } else if (firstSeries.isLineLike()) {
            flag = true;
            // The partial sums are shown as a percent of the sum of absolute values, and the int
            // cast truncates toward zero. For example, 30, -10 and 20 give partial sums 30, 20 and
            // 40 over 60, so the maximum is 66. The minimum stays 0 because the partial-minimum
            // starts at 0.
            if (firstSeries.isLineOnly()) {
                int itemLen = getMaxPointCount(overlaps);
                for (int i = 0; i < itemLen; i++) {
                    double tmpVal = 0.0;
                    double tmpValMax = 0.0;
                    double tmpValMin1 = 0.0;
                    double tmpValMax1 = 0.0;
                    for (int j = 0; j < overlaps.size(); j++) {
                        ChartSeries sSeries = (ChartSeries) overlaps.get_Item(j);
                        if (!sSeries.isLineLike())
                            break;

                        DataPoint2 point = sSeries.getPoints().findByIndex(i);
                        if (point != null) {
                            double pointValue = point.getValue();
                            if (firstSeries.getChartType() == 5)
                                pointValue = MathUtil2.abs(pointValue);

                            tmpVal += pointValue;
                            tmpValMax += MathUtil2.abs(pointValue);
                            if (tmpVal < tmpValMin1)
                                tmpValMin1 = tmpVal;

                            if (tmpVal > tmpValMax1)
                                tmpValMax1 = tmpVal;

                        }
                    }
                    // Skipping an index whose values are all zero or absent keeps the division
                    // from being by zero.
                    if (tmpValMax != 0.0) {
                        int tmpMin = (int)(100.0 * tmpValMin1 / tmpValMax);
                        if (tmpMin < rangeMin[0])
                            rangeMin[0] = tmpMin;

                        int tmpMax = (int)(100.0 * tmpValMax1 / tmpValMax);
                        if (tmpMax > rangeMax[0])
                            rangeMax[0] = tmpMax;

                    }
                }
            } else {
                // Each sign's share of the absolute sum becomes a percent, truncated toward zero.
                // For example, 30, -10 and 20 give -16 and 83.
                int itemLen = getMaxPointCount(overlaps);
                for (int i = 0; i < itemLen; i++) {
                    double sum = 0.0;
                    double tmpValMax = 0.0;
                    double tmpValMin = 0.0;
                    for (int j = 0; j < overlaps.size(); j++) {
                        ChartSeries sSeries = (ChartSeries) overlaps.get_Item(j);
                        if (!sSeries.isLineLike())
                            break;

                        DataPoint2 point = sSeries.getPoints().findByIndex(i);
                        if (point != null) {
                            double value = point.getValue();
                            sum += MathUtil2.abs(value);
                            if (value < 0.0)
                                tmpValMin += value;

                            if (value > 0.0)
                                tmpValMax += value;

                        }
                    }
                    if (sum != 0.0) {
                        if ((int)(100.0 * tmpValMin / sum) < rangeMin[0])
                            rangeMin[0] = (int)(100.0 * tmpValMin / sum);

                        if ((int)(100.0 * tmpValMax / sum) > rangeMax[0])
                            rangeMax[0] = (int)(100.0 * tmpValMax / sum);

                    }
                }
            }
        } else {
            // Plain min and max over all points. A null entry counts as 0, while a point flagged
            // missing is skipped. The result is true only if some value was seen.
            boolean isFirst = true;
            for (int i = 0; i < overlaps.size(); i++) {
                ChartSeries sSeries = (ChartSeries) overlaps.get_Item(i);
                CellCollection points = sSeries.getPoints();
                for (int j = 0; j < points.size(); j++) {
                    if (points.get(j) == null || !points.get(j).isMissing()) {
                        double value = points.get(j) == null ? 0.0 : points.get(j).getValue();
                        if (isFirst) {
                            rangeMin[0] = value;
                            rangeMax[0] = value;
                            flag = true;
                            isFirst = false;
                        } else {
                            if (value < rangeMin[0])
                                rangeMin[0] = value;

                            if (value > rangeMax[0])
                                rangeMax[0] = value;

                        }
                    }
                }
            }
        }
        return flag;

    }
    static int classifySignPattern(ArrayList seriesList, LinearAxisScale axis) {
        boolean flag = false;
        boolean flag2 = false;
        for (int i = 0; i < seriesList.size(); i++) {
            ChartSeries sSeries = (ChartSeries) seriesList.get_Item(i);
            CellCollection points = sSeries.getPoints();
            for (int j = 0; j < points.size(); j++) {
                DataPoint2 point = points.findByIndex(j);
                if (point != null) {
                    double value = axis.isReversed() ? point.getScaledValue() : point.getValue();
                    if (value > 0.0)
                        flag = true;
                    else if (value < 0.0)
                        flag2 = true;
                }
            }
        }
        if (flag && flag2 == false)
            return 1;
        else if (flag == false && flag2)
            return 2;
        else
            return 3;

    }
    /**
     * The bounds start at the int limits so the first series replaces them. With an empty list
     * they stay there unless the overrides below apply.
     */
    private static void computeLabelExtentRange(IList seriesList, double[] rangeMin, double[] rangeMax, LinearAxisScale axis) {
        rangeMin[0] = 2147483647.0;
        rangeMax[0] = -2147483648.0;
        for (int sIdx = 0; sIdx < seriesList.size(); sIdx++) {
            ChartSeries sSeries = (ChartSeries) seriesList.get_Item(sIdx);
            CellCollection points = sSeries.getPoints();
            double tmpRangeMin = 2147483647.0;
            double tmpRangeMax = -2147483648.0;
            boolean isFirst = true;
            for (int pIdx = 0; pIdx < points.size(); pIdx++) {
                if (points.get(pIdx) == null || points.get(pIdx).isEmpty())
                    continue;

                double value = points.get(pIdx).getSecondaryValue();
                if (isFirst) {
                    tmpRangeMin = value;
                    tmpRangeMax = value;
                    isFirst = false;
                }
                if (value < tmpRangeMin)
                    tmpRangeMin = value;

                if (value > tmpRangeMax)
                    tmpRangeMax = value;

            }
            // A series with no usable secondary value counts as the range 0..0.
            if (isFirst)
                tmpRangeMin = tmpRangeMax = 0.0;

            double tmpMin = 0.0;
            double tmpMax = 0.0;
            // Only visible formats count, and an extent counts only above 0. The largest plus
            // extent raises the top and the largest minus extent lowers the bottom. For example,
            // values 2..10 with extents 1.5 and 0.5 give 1.5..11.5.
            for (int pIdx = 0; pIdx < sSeries.getMarkerStyle().size(); pIdx++) {
                SeriesPointFormat style = sSeries.getMarkerStyle().get(pIdx);
                if (!style.getFormat().isVisible())
                    continue;

                if (style.getPlusExtent() > tmpMin)
                    tmpMin = style.getPlusExtent();

                if (style.getMinusExtent() > tmpMax)
                    tmpMax = style.getMinusExtent();

            }
            double seriesRangeMin = tmpRangeMin - tmpMax;
            double seriesRangeMax = tmpRangeMax + tmpMin;
            if (seriesRangeMin < rangeMin[0])
                rangeMin[0] = seriesRangeMin;

            if (seriesRangeMax > rangeMax[0])
                rangeMax[0] = seriesRangeMax;

        }
        if (!axis.isVisibleLine())
            rangeMin[0] = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getMinorUnit()) : axis.getMinorUnit();

        if (!axis.isAutoMin())
            rangeMax[0] = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getCrossesAtMaxValue()) : axis.getCrossesAtMaxValue();

    }
    private static boolean canCombineSeries(ChartRenderContext ctx, IList seriesList1, IList seriesList2) {
        // Both lists must be non-empty, and their first series must come from the same value
        // family. A value outside the listed families never combines.
        if (seriesList2.size() > 0 && seriesList1.size() > 0) {
            LinearAxisScale categoryAxis = ctx.getTitleAreaInternal();
            LinearAxisScale seriesAxis = ctx.getLegendAreaInternal();
            ChartSeries firstSeries = (ChartSeries) seriesList1.get_Item(0);
            ChartSeries secondSeries = (ChartSeries) seriesList2.get_Item(0);
            if (firstSeries.getIndexValue() == 14 || 
                firstSeries.getIndexValue() == 15 || 
                firstSeries.getIndexValue() == 16 || 
                firstSeries.getIndexValue() == 60) {
                if (secondSeries.getIndexValue() != 14 && 
                    secondSeries.getIndexValue() != 15 && 
                    secondSeries.getIndexValue() != 16 && 
                    secondSeries.getIndexValue() != 60)
                    return false;

            } else if (firstSeries.getIndexValue() == 6 || 
                     firstSeries.getIndexValue() == 7 || 
                     firstSeries.getIndexValue() == 8) {
                if (secondSeries.getIndexValue() != 6 && 
                    secondSeries.getIndexValue() != 7 && 
                    secondSeries.getIndexValue() != 8)
                    return false;

            } else if (firstSeries.getIndexValue() == 57) {
                if (secondSeries.getIndexValue() != 57)
                    return false;

            } else {
                return false;
            }
            // The lists are not combined when both axes show labels.
            if (categoryAxis.isShowLabels() && seriesAxis.isShowLabels())
                return false;

            return true;
        } else {
            return false;
        }
    }
    private static LinearAxisScale pickDominantAxis(ChartRenderContext ctx) {
        LinearAxisScale categoryAxis = ctx.getTitleAreaInternal();
        LinearAxisScale seriesAxis = ctx.getLegendAreaInternal();
        // The category axis is returned only when it alone shows labels. In every other case the
        // series axis is returned.
        if (categoryAxis.isShowLabels() && seriesAxis.isShowLabels() == false)
            return categoryAxis;
        else
            return seriesAxis;

    }
    private static LinearAxisScale pickSecondaryAxis(ChartRenderContext ctx) {
        LinearAxisScale categoryAxis = ctx.getTitleAreaInternal();
        LinearAxisScale seriesAxis = ctx.getLegendAreaInternal();
        // This is the complement of pickDominantAxis, so the two always return different axes of
        // the pair.
        if (categoryAxis.isShowLabels() && seriesAxis.isShowLabels() == false)
            return seriesAxis;
        else
            return categoryAxis;

    }
    static void computeCombinedRange(ArrayList seriesList1, ArrayList seriesList2, double[] rangeMin, double[] rangeMax, LinearAxisScale axis) {
        double tmpMin1 = 0.0;
        double tmpMax1 = 0.0;
        double[] tmpMin1Box = { tmpMin1 };
        double[] tmpMax1Box = { tmpMax1 };
        computeGroupsRange(seriesList1, tmpMin1Box, tmpMax1Box, axis);
        tmpMin1 = tmpMin1Box[0];
        tmpMax1 = tmpMax1Box[0];
        double tmpMin2 = 0.0;
        double tmpMax2 = 0.0;
        double[] tmpMin2Box = { tmpMin2 };
        double[] tmpMax2Box = { tmpMax2 };
        computeGroupsRange(seriesList2, tmpMin2Box, tmpMax2Box, axis);
        tmpMin2 = tmpMin2Box[0];
        tmpMax2 = tmpMax2Box[0];
        // The result spans the lowest minimum and the highest maximum of the two lists.
        if (tmpMin1 < tmpMin2)
            rangeMin[0] = tmpMin1;
        else
            rangeMin[0] = tmpMin2;

        if (tmpMax1 < tmpMax2)
            rangeMax[0] = tmpMax2;
        else
            rangeMax[0] = tmpMax1;

        // These overrides come last, so they replace the combined bounds.
        if (!axis.isVisibleLine())
            rangeMin[0] = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getMinorUnit()) : axis.getMinorUnit();

        if (!axis.isAutoMin())
            rangeMax[0] = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getCrossesAtMaxValue()) : axis.getCrossesAtMaxValue();

    }
    static void computeGroupsRange(ArrayList seriesList, double[] rangeMin, double[] rangeMax, LinearAxisScale axis) {
        ArrayList groups = groupSeriesByOverlap(seriesList);
        rangeMin[0] = 0.0;
        rangeMax[0] = 0.0;
        for (int i = 0; i < groups.size(); i++) {
            double gMin = 0.0;
            double gMax = 0.0;
            double[] gMinBox = { gMin };
            double[] gMaxBox = { gMax };
            // The first group always seeds the result, even when it reports no range, because the
            // return value is ignored here.
            computeGroupRange((ArrayList) groups.get_Item(i), gMinBox, gMaxBox, axis);
            gMin = gMinBox[0];
            gMax = gMaxBox[0];
            if (i == 0) {
                rangeMin[0] = gMin;
                rangeMax[0] = gMax;
            } else {
                if (gMin < rangeMin[0])
                    rangeMin[0] = gMin;

                if (gMax > rangeMax[0])
                    rangeMax[0] = gMax;

            }
        }
    }
    private static void copyAxisSettings(LinearAxisScale destAxis, LinearAxisScale srcAxis) {
        // The points reference is shared with the source axis, not copied.
        destAxis.points = srcAxis.points;
        destAxis.setCrossesValue(srcAxis.getCrossesAtMaxValue());
        destAxis.setMinorUnit(srcAxis.getMinorUnit());
        destAxis.setBaseUnit(srcAxis.getReversedLabels());
        destAxis.setMajorUnit(srcAxis.getMaxValue());
        destAxis.setTickPosition(srcAxis.getTickPosition());
        destAxis.setMaxValue(srcAxis.getMaxValueBound());
    }
    private static void applyAxisDefaults(LinearAxisScale axis) {
        // items becomes the same reference as points.
        axis.items = axis.points;
        axis.scaleMinimum = axis.getCrossesAtMaxValue();
        axis.scaleMaximum = axis.getMinorUnit();
        axis.scaleStep = axis.getMaxValue();
        axis.scaleOrigin = axis.getMaxValueBound();
    }
}
