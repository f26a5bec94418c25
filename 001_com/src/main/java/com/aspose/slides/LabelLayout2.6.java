package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.internal.system.IntConverter;
import com.aspose.slides.internal.system.MathHelper;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.util.util.system.system.system.core.util.BoxHelper;

class LabelLayout2 extends ChartComponent
{

    static ArrayList getLabelPositions(Renderer g, ChartSeries2 series, IntRect rect, int grouping)
    {
        ChartSettings context = series.getContext();
        int typeOfAxis = series.getVisibilityCode();
        int type = 16;
        ScatterPointCollection scatterPoints = context.getSeriesCollectionImpl();
        int count = scatterPoints.size();

        LogarithmicAxisScale valueAxis, categoryAxis;
        int countMatchingPoints;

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

        // A tick index of 2 switches to the category-slot layout, which is measured against the
        // clip rectangle instead of the plot rectangle.
        if (valueAxis.getTickIndex() == 2)
        {
            return getStackedLabelPositions(g, series, rect.getClipRect());
        }

        float offset = 0f;
        float xZero;

        if (!categoryAxis.isCrossesAtMax())
        {
            // The crossing position is the crossing value's fraction of the span, times the scale,
            // measured from the left edge. For 50 / (50 - -50) * 200 it lies 100 from the edge.
            // The else branch measures the same distance from the right edge.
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

        // Without a visible value axis or smoothing, one slot fewer is used, clamped to at least
        // 1. This condition must match the half-cluster shift applied per point.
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

        // For a size of 600 and 6 groups, each cluster is 100 wide.
        double clustWidth = (double) rect.getSize() / groups;

        float centerClust = 0;

        IList seriesWithSameType = scatterPoints.getFilteredPoints(typeOfAxis, new int[]{type});
        // This is the series' index among series of the same type. The value -1 means it is not
        // among them, and an empty list is returned.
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
            // Bar width follows from the cluster width, the series count n, overlap o and gap g:
            // clustWidth / (n - o*(n-1) + g). For clustWidth 100, n 3, o 0 and g 1.5 the divisor
            // is 4.5, giving 22.2. With o 0.5 it drops to 3.5, giving about 28.6.
            float barWidth = (float)clustWidth/(countMatchingPoints - overlap*(countMatchingPoints - 1) + lapgap);
            // The offset is the cluster start, plus half the gap, plus this series' index times
            // the non-overlapping part of a bar. For clustWidth 100, point 2, barWidth 22.2, g 1.5
            // and index 1, that is 200 + 16.65 + 22.2 = 238.85.
            float clustCenter = (float)clustWidth*pointNumber + barWidth*lapgap/2f + barCount*(barWidth - barWidth*overlap);

            if (!valueAxis.getVisible() && !context.isSmoothing())
            {
                // This shift pairs with the reduced group count above, so points sit on cluster
                // boundaries instead of in slot centres.
                clustCenter -= (float)(clustWidth/2.0);
            }

            float left;

            // When crossing at max, the bar is mirrored from the far end. Subtracting barWidth
            // keeps the same span as in the direct case.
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

                // This holds the running stack end, not only negative values. It starts at this
                // point's value and adds same-sign values from series earlier in the filtered
                // list. For a value of 0 or more, only strictly positive predecessors are added.
                // For a negative value, zero and negative predecessors are added.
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

                // The total is the sum of absolute values across every series of this type at this
                // point. It is the denominator that scales the stack to 100%.
                for (int secondCycleCount = 0; secondCycleCount < seriesWithSameType.size(); secondCycleCount++)
                {
                    DataPoint3 secondPoint = ((ChartSeries2)seriesWithSameType.get_Item(secondCycleCount)).getDataLabels().getPointAt(pointNumber);

                    if (secondPoint != null)
                    {
                        sum += MathHelper.abs(secondPoint.getValue());
                    }
                }

                // A zero total would divide by zero below, so the point is skipped. The continue
                // also skips adjustLeaderLine, so the previous leader-line anchor carries over to
                // the next point.
                if (!(sum != 0 && sum != 0))
                {
                    continue;
                }

                // Segment length is the point's share of the total, in axis units, times the
                // scale. For value 20, total 80, cumulative 50, axis span 100 and scale 400:
                // length = 20*100/80/100*400 = 100, and stack end = 250.
                float realRightMiddle = (float)MathHelper.abs(pointValue)*100f/(float)sum/(float)(categoryAxis.getCrossesAtMaxValue() - categoryAxis.getMinorUnit())*rect.getScale();
                float top = (float)MathHelper.abs(sumOfNegativePointValues)*100f/(float)sum/(float)(categoryAxis.getCrossesAtMaxValue() - categoryAxis.getMinorUnit())*rect.getScale();

                boolean isNoVisible = false;
                // A zero-length bar still gets a position entry, but placeLabel is not called for
                // it.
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
                    switch (pointLabels.getType())
                    {
                        case 0:
                        {
                            double value = 0;

                            // An index past the list end yields 0. If conversion throws, value
                            // keeps what it had before. So a failed custom-value read leaves
                            // percentage equal to the label value read just above it.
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
                            // Here the label value is a percentage of the point's absolute value.
                            labelValue = pointLabels.getValue()*MathHelper.abs(pointValue)/100;
                            percentage = labelValue;
                            break;
                        default:
                            break;
                    }

                    double percentValue = percentage*100/sum;

                    percentHeight = (float)(labelValue * 100 / sum)/(float)(categoryAxis.getCrossesAtMaxValue() - categoryAxis.getMinorUnit())*rect.getScale();
                    percentWidth = (float)percentValue / (float)(categoryAxis.getCrossesAtMaxValue() - categoryAxis.getMinorUnit()) * rect.getScale();

                    // The label moves from the crossing line by the stack end. The direction
                    // depends on sign and axis orientation. Zero is grouped with negatives here,
                    // while realLeft below uses a strict < 0.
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
                pointLabels.setPosition(labelPosition.toPoint(), percentHeight, percentWidth);

                float realLeft;

                // A positive segment ends at the stack end, so it starts at xZero - top. A
                // negative one starts at xZero + top - length. The mirrored axis swaps the two
                // cases.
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

                // Together with the +1 below, the height is exactly the segment length when the
                // label is visible, and one more otherwise.
                if (point.getLabel().isVisible())
                {
                    realBottom -= 1;
                }

                // X comes from the category offset and Y from the value offset.
                RectangleF rectangle = new RectangleF(realTop, realLeft, realWidth, realBottom+1);

                //Setting rectangle clip rectangle

                if (rectangle.getX() < rect.getLeft())
                {
                    rectangle.setWidth(rectangle.getWidth() - (rect.getLeft() - rectangle.getX()));
                    rectangle.setX(rect.getLeft());
                }

                // The right side is trimmed only when it overshoots by more than one unit.
                if (rectangle.getRight() > rect.getRight()+1)
                {
                    rectangle.setWidth(rectangle.getWidth() - (rectangle.getRight() - rect.getRight()));
                }

                // A rectangle that extends past the vertical bounds gets no label, no position and
                // no leader-line entry.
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

                    // This is the minimum height for a label. For barWidth 22 it needs height + 1
                    // >= 7.
                    if (rectangle.getHeight() + 1 >= (barWidth-1)/3)
                    {
                        if (!isNoVisible)
                        {
                            placeLabel(g, point, rectangle.getBounds(), xZero, categoryAxis, rect.getClipRect());
                        }

                        //Adding label position to ArrayList

                        Object[] arr = new Object[5];

                        // The flag is true when the centre lies before the crossing line. A zero
                        // value falls back to the axis orientation.
                        boolean isLeftplaced =
                            (rectangle.getX() + rectangle.getWidth()/2) < xZero
                            ? true
                            : pointValue == 0
                            ? !categoryAxis.isCrossesAtMax()
                            : false;

                        // The entry layout is series index, point index, bounds, value axis, left
                        // flag. Callers read it by position.
                        arr[0] = BoxHelper.box(seriesNumber);
                        arr[1] = BoxHelper.box(pointNumber);
                        arr[2] = rectangle.getBounds();
                        arr[3] = valueAxis;
                        arr[4] = isLeftplaced;

                        // Hidden points are still labelled and still feed the leader line. They
                        // are only left out of the returned list.
                        if (!point.isHidden())
                        {
                            positions.addItem(arr);
                        }

                        // invertList holds the bounds first and the flag second, which is the
                        // order adjustLeaderLine reads.
                        if (series.isHasInvert())
                        {
                            invertList.addItem(rectangle.getBounds());
                            invertList.addItem(isLeftplaced);
                        }
                    }
                }
            }

            // A one-element array lets adjustLeaderLine replace the caller's anchor list.
            ArrayList[] tmpRef_precededPoints = new ArrayList[] { precededPoints };
            adjustLeaderLine(g, series, tmpRef_precededPoints, invertList);
            precededPoints = tmpRef_precededPoints[0];
        }

        return positions;
    }

    /**
     * Draws a range between the last recorded bar and the current one, when both exist and the
     * series has invert set. Which edge is used at each end depends on which rectangle has the
     * smaller Y. Left or right comes from each stored flag.
     */
    private static void adjustLeaderLine(Renderer g, ChartSeries2 series, ArrayList[] precededPoints, ArrayList lastPoints)
    {
        if (precededPoints[0].size() > 0 && lastPoints.size() > 0 && series.isHasInvert())
        {
            RectangleF rectangleF1 = ((RectangleF)precededPoints[0].get_Item(0)).getBounds();
            boolean isLeft1 = (Boolean)precededPoints[0].get_Item(1);

            RectangleF rectangleF2 = ((RectangleF)lastPoints.get_Item(0)).getBounds();
            boolean isLeft2 = (Boolean)lastPoints.get_Item(1);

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

        // The anchor advances only when the current point produced an entry. Skipped points are
        // bridged to the last recorded bar.
        if (lastPoints.size() > 0)
            precededPoints[0] = lastPoints;
    }

    /**
     * Same stacking as getLabelPositions, except clusters are placed by each category's value slot
     * instead of the point index. Categories come from X or Y values depending on the axis, in
     * reverse order when the chart is reversed.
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

        if (!valueAxis.getVisible() && !context.isSmoothing())
        {
            // Without a visible value axis or smoothing, the slot count is used as is, minimum 1.
            // Otherwise one extra slot is added.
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

            // This is the same width formula as getLabelPositions, with overlap and gap under
            // different names.
            barWidth = (float)(clustWidth/(maxSeriesCount - clustDelimiter*(maxSeriesCount - 1) + barWidthByClustWidth));
            groupGap = barWidth*clustDelimiter;

            float barWidthCount = barWidth*barWidthByClustWidth;

            // The category value is aligned to the tick step and converted to a slot index. For
            // clustWidth 40 and slot 3 the centre is 120. Categories must convert to integers.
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

            if (valueAxis.isCrossesAtMax())
            {
                // This adds half the gap plus one unit, mirrored when crossing at max.
                left = rect.getTop() + rect.getSize() - clustCenter - barWidthCount/2 - barWidth - 1;
            }
            else
            {
                left = rect.getTop() + clustCenter + barWidthCount/2 + 1;
            }

            IList seriesWithSameType = scatterPoints.getFilteredPoints(typeOfAxis, new int[]{type});
            int barCount = scatterPoints.indexOfPoint(series, typeOfAxis, new int[]{type});

            // barCount does not depend on j. So an absent series returns at the first category,
            // with an empty list.
            if (barCount == -1)
            {
                return positions;
            }

            int seriesNumber = series.getIndexInChart();

            // Shift to the position of this series within the category
            if (valueAxis.isCrossesAtMax())
            {
                // Moves to this series' place in the category by its index times the
                // non-overlapping bar part.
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
                // This is the running same-sign stack end, with the same sign rules as
                // getLabelPositions.
                double sumOfNegativePointValues = pointValue;
                double sum = 0;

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

                // A zero total is skipped to avoid division by zero. The leader-line anchor is
                // left unchanged.
                if (!(sum != 0 && sum != 0))
                {
                    continue;
                }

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
                pointLabels.setPosition(labelPosition.toPoint(), percentHeight, percentWidth);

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

                // The height is the segment length when the label is visible, and one more
                // otherwise.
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

                // A rectangle that extends past the vertical bounds is dropped entirely.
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

                    // A label needs height + 1 of at least a third of (barWidth - 1).
                    if (rect1.getHeight() + 1 >= (barWidth - 1) / 3)
                    {
                        if (!isNoVisible)
                        {
                            placeLabel(g, point, rect1.getBounds(), xZero, categoryAxis, rect.getClipRect());
                        }

                        //Adding label position to ArrayList

                        Object[] arr = new Object[5];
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

                        // Hidden points are labelled and kept for the leader line, but are not
                        // returned.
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
}
