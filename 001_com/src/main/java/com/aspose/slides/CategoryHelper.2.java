package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.drawing.render.IntRect;

import java.util.Iterator;

/**
 * Lays out and validates chart series groups across the primary and secondary axes.
 */
class CategoryHelper extends com.aspose.slides.internal.system.HelperBase
{
    public static int padding;
    public static int gap;

    static boolean ENABLED_FLAG;

    /**
     * Returns early when there are no series or no series has any points. Series with visibility
     * code 1 go to the primary side and all others to the secondary side.
     */
    static void layout(final ChartSettings manager)
    {
        if (!manager.layoutDirty)
        {
            prepareLayout(manager);
        }

        // The painter index is saved here because several later steps switch it to 4 and then
        // restore it. Each switch and its restore test the same condition, so the two checks of a
        // pair must change together.
        int depthIndex = manager.getPainter().getIndex();

        SeriesLabelRenderer.layoutLabels(manager);
        final ChartPainter painter = manager.getPainter();
        final ScatterPointCollection seriesCollections = manager.getSeriesCollectionImpl();

        if (manager.getSeriesCollectionImpl().size() == 0)
        {
            return;
        }

        if (maxPointCount(manager.getSeriesCollectionImpl().getItems()) == 0)
        {
            return;
        }

        ScatterPointCollection primarySeries = new ScatterPointCollection(manager);
        ScatterPointCollection secondarySeries = new ScatterPointCollection(manager);

        Iterator iterator = com.aspose.slides.runtime.core.collections.generic.util.system.linq.CollectionIterators.iteratorOf(seriesCollections);
        while (iterator.hasNext())
        {
            ChartSeries2 series = (ChartSeries2) iterator.next();
            if (series.getVisibilityCode() == 1)
            {
                primarySeries.appendPoint(series);
            }
            else
            {
                secondarySeries.appendPoint(series);
            }
        }

        ChartSeries2 primarySeriesCollection = primarySeries.getPointAt(0);
        // This placeholder, with group index 14, stands in when no secondary series exist. It
        // keeps the secondary group tests below working on a real series instead of null.
        ChartSeries2 secondarySeriesCollection = new ChartSeries2(manager, null, 14);

        if (secondarySeries.size() > 0)
        {
            secondarySeriesCollection = (ChartSeries2) secondarySeries.getPoint(0);
        }

        // This flag decides whether the value-axis or the category-axis writers run for each side
        // below.
        boolean primarySecond = isShadowStyle(primarySeriesCollection.getGroupIndex());
        boolean groupForm = isShadowStyle(secondarySeriesCollection.getGroupIndex());

        int primaryCount = maxPointCount(primarySeries.getItems());
        int secondaryCount = maxPointCount(secondarySeries.getItems());

        boolean visibilityFlag = manager.getAxisAreaImpl().isShowLabels();
        manager.getAxisAreaImpl().updateLabels();
        IntRect plotRect = manager.getAxisAreaImpl().bounds.getRect();

        float lowerBound = mapValueToPosition(manager.getBackWallImpl(), plotRect.getLeft(), plotRect.getWidth(), primarySecond);
        double primaryZ = manager.getBackWallImpl().getCrossPosition();

        float upperBound = mapValueToPosition(manager.getFloorImpl(), plotRect.getLeft(), plotRect.getWidth(), groupForm);
        double fillRatio = manager.getFloorImpl().getCrossPosition();

        float crossValue = mapValueToPosition(manager.getBackWallImpl(), plotRect.getTop(), plotRect.getHeight(), primarySecond);
        float fillPosition = mapValueToPosition(manager.getFloorImpl(), plotRect.getTop(), plotRect.getHeight(), groupForm);

        float lineFillPositions = mapValueToListPosition(manager.getWallImpl(), plotRect.getTop(), plotRect.getHeight(), primarySecond, primarySeries);
        float lineBorderPositions = mapValueToListPosition(manager.getLeftWallImpl(), plotRect.getTop(), plotRect.getHeight(), groupForm, secondarySeries);

        float nominalFill = 0;
        float nominalBorder = 0;

        float axisFill = 0;
        float axisBorder = 0;

        // Groups 12 and 60 map the horizontal position with the flag inverted and ignore the
        // series list. All other groups use the list-based mapping over their own side's series.
        if (primarySeriesCollection.getGroupIndex() == 12 || primarySeriesCollection.getGroupIndex() == 60)
        {
            axisFill = mapValueToPosition(manager.getWallImpl(), plotRect.getLeft(), plotRect.getWidth(), !primarySecond);
        }
        else
        {
            axisFill = mapValueToListPosition(manager.getWallImpl(), plotRect.getLeft(), plotRect.getWidth(), primarySecond, primarySeries);
        }

        if (secondarySeriesCollection.getGroupIndex() == 12 || secondarySeriesCollection.getGroupIndex() == 60)
        {
            axisBorder = mapValueToPosition(manager.getLeftWallImpl(), plotRect.getLeft(), plotRect.getWidth(), !groupForm);
        }
        else
        {
            axisBorder = mapValueToListPosition(manager.getLeftWallImpl(), plotRect.getLeft(), plotRect.getWidth(), groupForm, secondarySeries);
        }

        // Groups 57 and 59 prepare a single count-based axis from the point count. Other groups
        // prepare both the axis and its cross axis.
        if (primarySeriesCollection.getGroupIndex() == 57 || primarySeriesCollection.getGroupIndex() == 59)
        {
            AxisLayoutWriter.prepareCountAxis(painter, manager.getBackWallImpl(), plotRect.toRectangle(), primaryCount);
        }
        else
        {
            AxisLayoutWriter.prepareAxis(painter, manager.getWallImpl(), plotRect.toRectangle(), primarySecond, primarySeriesCollection);
            AxisLayoutWriter.prepareAxis(painter, manager.getBackWallImpl(), plotRect.toRectangle(), primarySecond, primarySeriesCollection);
        }

        if (secondarySeriesCollection.getGroupIndex() == 57 || secondarySeriesCollection.getGroupIndex() == 59)
        {
            AxisLayoutWriter.prepareCountAxis(painter, manager.getFloorImpl(), plotRect.toRectangle(), secondaryCount);
        }
        else
        {
            AxisLayoutWriter.prepareAxis(painter, manager.getLeftWallImpl(), plotRect.toRectangle(), groupForm, secondarySeriesCollection);
            AxisLayoutWriter.prepareAxis(painter, manager.getFloorImpl(), plotRect.toRectangle(), groupForm, secondarySeriesCollection);
        }

        int pointIndex = 0;

        float startX = 0.0f;
        float startY = 0.0f;

        float xPosition = 0.0f;
        float yPosition = 0.0f;

        double accumulatedValue = 0;

        IList seriesItems = seriesCollections.getSortedPoints();
        ChartSeries2 activeSeries = (ChartSeries2)((ChartSeries2) seriesItems.get_Item(0));

        final ArrayList columnLabels = new ArrayList();
        final ArrayList pointLabels = new ArrayList();
        final ArrayList areaLabels = new ArrayList();
        final ArrayList legendEntries = new ArrayList();

        // the pie layout is applied only once, for the first matching series
        boolean hasEntryBounds = false;

        // This loop runs only while isShowLabels was false when read above. With labels shown, no
        // label lists are filled and the apply calls below get empty lists.
        for (int index = 0; index < seriesItems.size() && !visibilityFlag; index++)
        {
            ChartSeries2 series = (ChartSeries2) seriesItems.get_Item(index);
            int pointCount;
            float position;
            double crossAt;
            float crossPosition;

            // Series with visibility code 1 take the primary-side bounds and counts; every other
            // code takes the secondary side. When axes are swapped, the bounds follow whichever
            // axis is activeValueAxis, but the point count still follows the visibility code.
            if (series.getVisibilityCode() == 1)
            {
                pointCount = primaryCount;
                position = lowerBound;
                crossAt = primaryZ;
                crossPosition = crossValue;
                nominalFill = lineFillPositions;
                nominalBorder = axisFill;
            }
            else
            {
                pointCount = secondaryCount;
                position = upperBound;
                crossAt = fillRatio;
                crossPosition = fillPosition;
                nominalFill = lineBorderPositions;
                nominalBorder = axisBorder;
            }

            if (manager.axesSwapped)
            {
                if (manager.getBackWallImpl() == manager.activeValueAxis)
                {
                    position = lowerBound;
                    crossAt = primaryZ;
                    crossPosition = crossValue;
                    nominalFill = lineFillPositions;
                    nominalBorder = axisFill;
                }
                else
                {
                    position = upperBound;
                    crossAt = fillRatio;
                    crossPosition = fillPosition;
                    nominalFill = lineBorderPositions;
                    nominalBorder = axisBorder;
                }
            }

            // The first matching branch wins, and chart-type tests come before group-index tests.
            // Group 60 is only reached after types 6, 7 and 8 fail, and types 12 and 13 only after
            // every other check. Reordering the branches changes which layout a series gets.
            if (series.hasChartType(new int[] { 14 }))
            {
                columnLabels.addRange(ColumnLabelLayout.layoutLabels(painter, series, plotRect.toRectangle(), crossPosition, crossAt, pointCount));
            }
            else if (series.hasChartType(new int[] { 15 }))
            {
                columnLabels.addRange(ColumnLabelLayout.layoutValueLabels(painter, series, plotRect.toRectangle(), pointCount));
            }
            else if (series.hasChartType(new int[] { 16 }))
            {
                columnLabels.addRange(ColumnLabelLayout.getLabelPositions(painter, series, plotRect.toRectangle(), pointCount));
            }
            else if (series.hasChartType(new int[] { 37, 40 }))
            {
                pointLabels.addRange(ColumnLabelLayout.layoutClusteredPoints(painter, series, plotRect.toRectangle(), crossPosition, crossAt, pointCount));
            }
            else if (series.hasChartType(new int[] { 38, 41 }))
            {
                pointLabels.addRange(ColumnLabelLayout.layoutSeriesPoints(painter, series, plotRect.toRectangle(), crossPosition, pointCount));
            }
            else if (series.hasChartType(new int[] { 39, 42 }))
            {
                pointLabels.addRange(ColumnLabelLayout.computeSeriesPoints(painter, series, plotRect.toRectangle(), crossPosition, pointCount));
            }
            else if (series.hasChartType(new int[] { 6 }))
            {
                areaLabels.addRange(AreaLabelLayout.layoutSeriesLabels(painter, manager, series, plotRect.toRectangle(), position, crossAt, pointCount));
            }
            else if (series.hasChartType(new int[] { 7 }))
            {
                areaLabels.addRange(AreaLabelLayout.layoutStackedLabels(painter, manager, series, plotRect.toRectangle(), pointCount));
            }
            else if (series.hasChartType(new int[] { 8 }))
            {
                areaLabels.addRange(AreaLabelLayout.layoutCenteredLabels(painter, manager, series, plotRect.toRectangle(), pointCount));
            }
            else if (series.hasGroupIndex(new int[] { 60 }))
            {
                pointLabels.addRange(LineSeriesLayout.layoutLinePoints(painter, series, plotRect.toRectangle(), crossPosition, crossAt, pointCount));
            }
            else if (series.hasChartType(new int[] { 0 }))
            {
                pointLabels.addRange(BarSeriesLayout.buildLinePoints(painter, manager, series, plotRect.toRectangle(), crossPosition, crossAt, pointCount));
            }
            else if (series.hasChartType(new int[] { 1 }))
            {
                pointLabels.addRange(BarSeriesLayout.buildClusteredPoints(painter, manager, series, plotRect.toRectangle(), crossPosition, pointCount));
            }
            else if (series.hasChartType(new int[] { 2 }))
            {
                pointLabels.addRange(BarSeriesLayout.buildPercentPoints(painter, manager, series, plotRect.toRectangle(), crossPosition, pointCount));
            }
            else if (series.hasGroupIndex(new int[] { 44, 35 }) && !hasEntryBounds)
            {
                PieSeriesLayout.layoutPie(painter, plotRect.toRectangle(), series);
                hasEntryBounds = true;
            }
            else if (series.hasGroupIndex(new int[] { 57, 59 }))
            {
                legendEntries.addRange(GroupedSeriesLayout.layoutEntries(painter, series, plotRect.toRectangle(), pointCount));
            }
            else if (series.hasChartType(new int[] { 12, 13 }))
            {
                pointLabels.addRange(ChartSeriesLayout2.buildSeriesPoints(painter, series, plotRect.toRectangle(), crossPosition, crossAt, pointCount));
            }
        }

        // Error bars for fill and border are drawn for every series, even when label layout was
        // skipped. They are drawn before markers and before the collected labels are applied.
        for (int index = 0; index < seriesItems.size(); index++)
        {
            ChartSeries2 series = (ChartSeries2) seriesItems.get_Item(index);

            ChartHelper.drawErrorBars(painter, series.getFill(), series.getGroupIndex(), plotRect.toRectangle());
            ChartHelper.drawErrorBars(painter, series.getBorderForWrite(), series.getGroupIndex(), plotRect.toRectangle());
        }

        for (int index = 0; index < seriesItems.size(); index++)
        {
            ChartSeries2 series = (ChartSeries2) seriesItems.get_Item(index);
            float position;
            double crossAt;
            float crossPosition;

            if (series.getVisibilityCode() == 1)
            {
                int pointCount = primaryCount;
                position = lowerBound;
                crossAt = primaryZ;
                crossPosition = crossValue;
                nominalFill = lineFillPositions;
                nominalBorder = axisFill;
            }
            else
            {
                int pointCount = secondaryCount;
                position = upperBound;
                crossAt = fillRatio;
                crossPosition = fillPosition;
                nominalFill = lineBorderPositions;
                nominalBorder = axisBorder;
            }

            if (series.getMarker().size() > 0)
            {
                // Groups 6, 7 and 8 place markers from the mapped bound. Other groups use the
                // cross position instead.
                if (series.getGroupIndex() == 6 || series.getGroupIndex() == 7
                        || series.getGroupIndex() == 8)
                {
                    SeriesLabelRenderer.renderSeriesPoints(painter, series, plotRect.toRectangle(), position, crossAt);
                }
                else
                {
                    SeriesLabelRenderer.renderSeriesCurves(painter, series, plotRect.toRectangle(), crossPosition, crossAt);
                }
            }
        }

        // Labels are applied in one pass per kind, only after all series were collected and their
        // markers drawn.
        ColumnLabelLayout.renderLabels(painter, manager, columnLabels);
        ColumnLabelLayout.applyLabelPositions(painter, manager, pointLabels);
        AreaLabelLayout.applyLabelLayouts(painter, manager, plotRect.toRectangle(), areaLabels);
        GroupedSeriesLayout.applyEntries(painter, manager, legendEntries);

        if (manager.getPlotAreaImpl().isPending())
        {
            manager.getPlotAreaImpl().flush();
        }

        if (manager.getChartSizeImpl().getAutoScale().isEnabled())
        {
            manager.getPainter().setIndex(4);
        }

        // A bubble series always gets the bubble axis. Otherwise groups 57 and 59 write no axis
        // here, and the remaining groups get a value, category or line axis depending on the flag
        // and group.
        if (primarySeriesCollection.isBubbleType())
        {
            AxisLayoutWriter.writeBubbleAxis(painter, primarySeries, manager.getWallImpl(), plotRect.toRectangle());
        }
        else if (manager.getWallImpl().isVisible()
                && primarySeriesCollection.getGroupIndex() != 57 && primarySeriesCollection.getGroupIndex() != 59)
        {
            if (primarySecond)
            {
                AxisLayoutWriter.writeValueAxis(painter, manager.getWallImpl(), manager.getBackWallImpl().getCrossSettings(), lowerBound, plotRect.toRectangle(),
                        primaryCount);
            }
            else if (primarySeriesCollection.getGroupIndex() != 60 && primarySeriesCollection.getGroupIndex() != 12)
            {
                AxisLayoutWriter.writeCategoryAxis(painter, manager.getWallImpl(), manager.getBackWallImpl().getCrossSettings(), crossValue,
                        plotRect.toRectangle(), primaryCount, primarySecond);
            }
            else
            {
                AxisLayoutWriter.writeLineAxis(painter, manager.getWallImpl(), manager.getBackWallImpl().getCrossSettings(), crossValue,
                        plotRect.toRectangle(), primarySeriesCollection);
            }
        }

        if (secondarySeriesCollection.isBubbleType())
        {
            AxisLayoutWriter.writeBubbleAxis(painter, secondarySeries, manager.getLeftWallImpl(), plotRect.toRectangle());
        }
        else if (manager.getLeftWallImpl().isVisible()
                && secondarySeriesCollection.getGroupIndex() != 57 && secondarySeriesCollection.getGroupIndex() != 59)
        {
            if (groupForm)
            {
                AxisLayoutWriter.writeValueAxis(painter, manager.getLeftWallImpl(), manager.getFloorImpl().getCrossSettings(), upperBound,
                        plotRect.toRectangle(), secondaryCount);
            }
            else if (secondarySeriesCollection.getGroupIndex() != 60 && secondarySeriesCollection.getGroupIndex() != 12)
            {
                AxisLayoutWriter.writeCategoryAxis(painter, manager.getLeftWallImpl(), manager.getFloorImpl().getCrossSettings(), fillPosition,
                        plotRect.toRectangle(), secondaryCount, groupForm);
            }
            else
            {
                AxisLayoutWriter.writeLineAxis(painter, manager.getLeftWallImpl(), manager.getFloorImpl().getCrossSettings(), fillPosition,
                        plotRect.toRectangle(), secondarySeriesCollection);
            }
        }

        // The back wall belongs to the primary side and the floor to the secondary side. Each one
        // writes a cross axis chosen by the same flag as above.
        if (manager.getBackWallImpl().isVisible())
        {
            if (primarySecond)
            {
                AxisLayoutWriter.writeCrossValueAxis(painter, manager.getBackWallImpl(),
                        manager.getWallImpl().getCrossSettings(), lineFillPositions, plotRect.toRectangle(), primarySeriesCollection);
            }
            else
            {
                if (primarySeriesCollection.getGroupIndex() != 57 && primarySeriesCollection.getGroupIndex() != 59)
                {
                    AxisLayoutWriter.writeCrossCategoryAxis(painter, manager.getBackWallImpl(), manager.getWallImpl().getCrossSettings(),
                            axisFill, plotRect.toRectangle(), primarySeriesCollection);
                }
                else
                {
                    AxisLayoutWriter.writeSeriesAxis(painter, primarySeries, manager.getBackWallImpl(),
                            plotRect.toRectangle());
                }
            }
        }

        if (manager.getFloorImpl().isVisible())
        {
            if (groupForm)
            {
                AxisLayoutWriter.writeCrossValueAxis(painter, manager.getFloorImpl(),
                        manager.getLeftWallImpl().getCrossSettings(), lineBorderPositions, plotRect.toRectangle(), secondarySeriesCollection);
            }
            else
            {
                if (secondarySeriesCollection.getGroupIndex() != 57 && secondarySeriesCollection.getGroupIndex() != 59)
                {
                    AxisLayoutWriter.writeCrossCategoryAxis(painter, manager.getFloorImpl(),
                            manager.getWallImpl().getCrossSettings(), axisBorder, plotRect.toRectangle(), secondarySeriesCollection);
                }
                else
                {
                    AxisLayoutWriter.writeSeriesAxis(painter, secondarySeries, manager.getFloorImpl(),
                            plotRect.toRectangle());
                }
            }
        }
        if (manager.getChartSizeImpl().getAutoScale().isEnabled())
        {
            manager.getPainter().setIndex(depthIndex);
        }

        // Trend line labels are built per series. The painter index is switched only while both
        // chart size and axis area auto scale are enabled.
        for (int index = 0; index < seriesItems.size(); index++)
        {
            if (manager.getChartSizeImpl().getAutoScale().isEnabled()
                    && manager.getAxisAreaImpl().getAutoScale().isEnabled())
            {
                manager.getPainter().setIndex(4);
            }

            SeriesLabelRenderer.buildTrendlineLabels(painter, (ChartSeries2) seriesItems.get_Item(index));

            if (manager.getChartSizeImpl().getAutoScale().isEnabled()
                    && manager.getAxisAreaImpl().getAutoScale().isEnabled())
            {
                manager.getPainter().setIndex(depthIndex);
            }
        }

        if (manager.getWallImpl().getTitle().isPending())
        {
            manager.getWallImpl().getTitle().flush();
        }

        if (manager.getBackWallImpl().getTitle().isPending())
        {
            manager.getBackWallImpl().getTitle().flush();
        }

        // Secondary axis titles are flushed only when at least one series is on the secondary
        // side.
        if (manager.getLeftWallImpl().getTitle().isPending() && secondarySeries.size() > 0)
        {
            manager.getLeftWallImpl().getTitle().flush();
        }

        if (manager.getFloorImpl().getTitle().isPending() && secondarySeries.size() > 0)
        {
            manager.getFloorImpl().getTitle().flush();
        }

        // With smoothing on, the legend takes the axis area's left and width. For a date axis the
        // legend keeps its own height.
        if (manager.isSmoothing())
        {
            if (isDateAxis(manager.getWallImpl()))
            {
                manager.getLegendImpl().bounds.setLeft(manager.getAxisAreaImpl().bounds.getLeft());
                manager.getLegendImpl().bounds.setWidth(manager.getAxisAreaImpl().bounds.getWidth());
            }
            else
            {
                manager.getLegendImpl().bounds.setLeft(manager.getAxisAreaImpl().bounds.getLeft());
                manager.getLegendImpl().bounds.setHeight(manager.getAxisAreaImpl().bounds.getHeight());
                manager.getLegendImpl().bounds.setWidth(manager.getAxisAreaImpl().bounds.getWidth());
            }

            LegendRenderer.drawLabelGroup(painter, manager.getLegendImpl(),
                    manager.getLegendImpl().bounds.getLeft(), manager.getLegendImpl().bounds.getTop(),
                    manager.getLegendImpl().bounds.getWidth(), primarySecond);
        }

        boolean lineVisible = manager.getValueAxisImpl().lineVisible;

        if (manager.isRoundedCorners())
        {
            if (manager.getChartSizeImpl().getAutoScale().isEnabled()
                    && manager.getValueAxisImpl().getFormat().getAutoScale().isEnabled())
            {
                manager.getPainter().setIndex(4);
            }

            // This covers a single-axis chart whose primary group is 44 or 35, or whose value-axis
            // line is visible. For chart types 35 and 36, a later series replaces the chosen one
            // when its category count exceeds the chosen series' value count. Example: the first
            // series has 5 values and series 2 has 7 categories, so series 2 is used.
            if (secondarySeries.size() == 0
                    && (primarySeriesCollection.getGroupIndex() == 44 || primarySeriesCollection.getGroupIndex() == 35 || lineVisible))
            {
                ChartSeries2 maxSingleSeries = primarySeriesCollection;

                if (primarySeriesCollection.getChartType() == 35 || primarySeriesCollection.getChartType() == 36)
                {
                    // Starts at 1 because index 0 is the initial choice. Series with null category
                    // data are skipped, and so is every candidate once the chosen series has null
                    // values.
                    for (int index = 1; index < manager.getSeriesCollectionImpl().size(); index++)
                    {
                        if (manager.getSeriesCollectionImpl().getPoint(index).getCategoryData() != null
                                && maxSingleSeries.getValues() != null)
                        {
                            if (manager.getSeriesCollectionImpl().getPoint(index).getCategoryData().getCount() > maxSingleSeries.getValues().size())
                            {
                                maxSingleSeries = manager.getSeriesCollectionImpl().getPointAt(index);
                            }
                        }
                    }
                }

                ChartLabelRenderer.layoutMaxBounds(painter, manager.getValueAxisImpl(), maxSingleSeries);
            }
            else
            {
                ChartLabelRenderer.layoutAxisLabels(painter, manager.getValueAxisImpl(), primarySecond, primarySeriesCollection);
            }

            if (manager.getChartSizeImpl().getAutoScale().isEnabled()
                    && manager.getValueAxisImpl().getFormat().getAutoScale().isEnabled())
            {
                manager.getPainter().setIndex(depthIndex);
            }
        }

        // Runs last, so the renderer receives the chart size bounds after every step above.
        manager.getChartSizeImpl().getRenderer().setBounds(manager.getChartSizeImpl().bounds.getRect());
    }

    /**
     * Returns an empty string when the series groups can be laid out, otherwise a message. Side
     * effects: group indices are rewritten, some series are moved to visibility 2, and the
     * secondary axes are hidden when nothing is secondary.
     */
    static String validateSeriesGroups(ChartSettings manager)
    {
        int index;
        final ScatterPointCollection seriesPoints = manager.getSeriesCollectionImpl();
        final ScatterPointCollection primarySeriesPoints = new ScatterPointCollection(manager);
        final ScatterPointCollection secondarySeriesPoints = new ScatterPointCollection(manager);

        final Iterator iterator = com.aspose.slides.runtime.core.collections.generic.util.system.linq.CollectionIterators.iteratorOf(seriesPoints);
        while (iterator.hasNext())
        {
            ChartSeries2 series = (ChartSeries2) iterator.next();
            if (series.getVisibilityCode() == 1)
            {
                primarySeriesPoints.appendPoint(series);
            }
            else
            {
                secondarySeriesPoints.appendPoint(series);
            }
        }

        // At least one series must be on the primary axis, because the first primary series sets
        // the primary group.
        if (primarySeriesPoints.size() == 0)
        {
            return "Plot series are all on secondary axis. Must set one or more of Plot series on primary axis!";
        }

        // assign group index based on ChartType for chart series
        normalizeChartTypes(seriesPoints);

        ChartSeries2 primarySeries = primarySeriesPoints.getPointAt(0);

        // A primary series whose group differs from the first primary series is moved to the
        // secondary axis. It stays in the local primary list, but only the secondary list is
        // checked below. Example: primary groups 14, 14, 35 move the third series to secondary.
        for (index = 1; index < primarySeriesPoints.size(); index++)
        {
            ChartSeries2 series = primarySeriesPoints.getPointAt(index);
            if (series.getGroupIndex() != primarySeries.getGroupIndex())
            {
                series.setVisibility(2);
                secondarySeriesPoints.appendPoint(series);
            }
        }

        // Group index 14 serves as the fallback secondary group when no secondary series exist.
        ChartSeries2 secondarySeries = new ChartSeries2(manager, null, 14);
        if (secondarySeriesPoints.size() > 0)
        {
            secondarySeries = secondarySeriesPoints.getPointAt(0);
        }
        else
        {
            // single axis layout
            manager.getLeftWallImpl().setVisible(false);
            manager.getLeftWallImpl().getTitle().setText("");

            manager.getFloorImpl().setVisible(false);
            manager.getFloorImpl().getTitle().setText("");
        }

        // Every secondary series, including ones just moved, must share the first secondary
        // series' group. Example: an existing secondary group 15 plus a moved group 35 returns the
        // combination error.
        for (index = 1; index < secondarySeriesPoints.size(); index++)
        {
            if (secondarySeriesPoints.getPointAt(index).getGroupIndex() != secondarySeries.getGroupIndex())
            {
                return "Some chart types cannot be combined with other types!";
            }
        }

        return "";
    }

    /**
     * Collapses each chart type to a representative group index, e.g. 37 and 40 become 14, 48
     * becomes 35, and 64 becomes 60.
     */
    private static void normalizeChartTypes(ScatterPointCollection seriesCollection)
    {
        final Iterator iterator = com.aspose.slides.runtime.core.collections.generic.util.system.linq.CollectionIterators.iteratorOf(seriesCollection);
        while (iterator.hasNext())
        {
            ChartSeries2 series = (ChartSeries2) iterator.next();
            // Assigned first so that any type not listed below keeps its own number as its group
            // index.
            series.setGroupIndex(series.getChartType());

            switch (series.getChartType())
            {
                case 0:
                case 14:
                case 37:
                case 40:
                    series.setGroupIndex(14);
                    break;

                case 1:
                case 15:
                case 38:
                case 41:
                    series.setGroupIndex(15);
                    break;

                case 2:
                case 16:
                case 39:
                case 42:
                    series.setGroupIndex(16);
                    break;

                case 19:
                    series.setGroupIndex(19);
                    break;

                case 20:
                    series.setGroupIndex(20);
                    break;

                case 6:
                    series.setGroupIndex(6);
                    break;

                case 7:
                    series.setGroupIndex(7);
                    break;

                case 8:
                    series.setGroupIndex(8);
                    break;

                case 12:
                case 13:
                    series.setGroupIndex(12);
                    break;

                case 57:
                case 58:
                    series.setGroupIndex(57);
                    break;

                case 59:
                    series.setGroupIndex(59);
                    break;

                case 35:
                case 36:
                case 48:
                    series.setGroupIndex(35);
                    break;

                case 44:
                case 45:
                case 46:
                case 47:
                case 49:
                    series.setGroupIndex(44);
                    break;

                case 60:
                case 64:
                case 61:
                case 62:
                case 63:
                    series.setGroupIndex(60);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Adjusts axes per series group before layout. Groups 35 and 44 hide the axes on the series'
     * side and clear their titles and tick marks. Groups 57 and 59 set axis position 1 and clear
     * titles. Group 60 turns auto scale off on its side's axis.
     */
    private static void resetSeriesState(ChartSettings manager)
    {
        final Iterator iterator = com.aspose.slides.runtime.core.collections.generic.util.system.linq.CollectionIterators.iteratorOf(manager.getSeriesCollectionImpl());
        while (iterator.hasNext())
        {
            ChartSeries2 series = (ChartSeries2) iterator.next();

            // Groups 60 and 12 keep their own border line style; every other group gets style 2.
            if (series.getGroupIndex() != 60 && series.getGroupIndex() != 12)
            {
                series.getBorderForWrite().setLineStyle(2);
            }

            switch (series.getGroupIndex())
            {
                case 35:
                case 44:
                    if (series.isOwnsFormat())
                    {
                        series.setHasFill(true);
                    }

                    // Groups 35 and 44 disable smoothing, so the legend-bound step in layout is
                    // skipped for them.
                    manager.setSmoothing(false);

                    if (series.getVisibilityCode() == 1)
                    {
                        manager.getWallImpl().setVisible(false);
                        manager.getWallImpl().getTitle().setText("");

                        manager.getBackWallImpl().setVisible(false);
                        manager.getBackWallImpl().getTitle().setText("");

                        manager.getWallImpl().getMajorTickMark().setValue(0);
                        manager.getWallImpl().getMinorTickMark().setValue(0);

                        manager.getBackWallImpl().getMajorTickMark().setValue(0);
                        manager.getBackWallImpl().getMinorTickMark().setValue(0);
                    }
                    else
                    {
                        manager.getLeftWallImpl().setVisible(false);
                        manager.getLeftWallImpl().getTitle().setText("");

                        manager.getFloorImpl().setVisible(false);
                        manager.getFloorImpl().getTitle().setText("");

                        manager.getLeftWallImpl().getMajorTickMark().setValue(0);
                        manager.getLeftWallImpl().getMinorTickMark().setValue(0);

                        manager.getFloorImpl().getMajorTickMark().setValue(0);
                        manager.getFloorImpl().getMinorTickMark().setValue(0);
                    }
                    break;

                case 59:
                case 57:
                    manager.setSmoothing(false);

                    if (series.getVisibilityCode() == 1)
                    {
                        manager.getWallImpl().setPosition(1);
                        manager.getWallImpl().getTitle().setText("");

                        manager.getBackWallImpl().getTitle().setText("");

                        manager.getWallImpl().getMajorTickMark().setValue(0);
                        manager.getWallImpl().getMinorTickMark().setValue(0);
                    }
                    else
                    {
                        manager.getLeftWallImpl().setPosition(1);
                        manager.getLeftWallImpl().getTitle().setText("");

                        manager.getFloorImpl().getTitle().setText("");

                        manager.getLeftWallImpl().getMajorTickMark().setValue(0);
                        manager.getLeftWallImpl().getMinorTickMark().setValue(0);
                    }

                    break;

                case 60:
                    if (series.getVisibilityCode() == 1)
                    {
                        manager.getWallImpl().setAutoScale(false);
                    }
                    else
                    {
                        manager.getLeftWallImpl().setAutoScale(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Flushes only when the bars report mode 1; any other mode returns without change.
     */
    private static void flushIfFlagged(ErrorBarRenderer bars, int flags)
    {
        if (bars.getMode() != 1)
        {
            return;
        }
        bars.flush();
    }

}
