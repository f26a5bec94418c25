package com.aspose.slides;

import com.aspose.slides.lang.lang.system.system.system.collections.lang.CollectionIterators;
import com.aspose.slides.ms.system.ArgumentOutOfRangeException;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import java.util.Iterator;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.drawing.render.FontDescriptor;
import com.aspose.slides.runtime.runtime.system.system.system.boxing.runtime.DoubleBox;
import com.aspose.slides.internal.internal.system.system.system.collections.internal.BitMath;
import com.aspose.slides.internal.system.MathUtil;
import com.aspose.slides.internal.system.StringUtil;
import com.aspose.slides.internal.system.config.Settings;
import com.aspose.slides.runtime.interop.system.core.lang.config.boxing.BoxedDouble;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.ms.system.StringExtensions;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.ms.system.threading.ThreadContext;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;

/**
 * Has only static members, so the three public static fields below are shared by every chart that
 * this class lays out, and changing one affects all later layouts.
 */
class AxisLayout
{
    /**
     * Gap in chart units kept between the chart edge and the first working rectangle on every
     * side. It is also the top offset of the label box and the margin that alignEdge keeps between
     * titles and the chart border.
     */
    public static int DEFAULT_SERIES_GAP = 10;
    /**
     * Spacing taken from the working rectangle after each measured title or label box, so
     * neighbouring elements do not touch. shiftLabelWithIndex also reserves it under the labels
     * when a title is shown on an axis with tick index 2.
     */
    public static int DEFAULT_SERIES_WIDTH = 8;
    /**
     * Inset between the secondary dimensions' rectangle and the plot bounds. When no manual
     * rectangle is used, the chart margin is grown back by this amount instead.
     */
    public static int DEFAULT_SERIES_INDEX = 5;

    /**
     * Must run before layoutChart draws, because it fills the positions, tick lists and axis end
     * points that drawing reads. It throws ArgumentOutOfRangeException when checkPrimaryAxisSeries
     * reports a problem, and it sets chart.layoutDone only after every step has finished, so an
     * exception leaves that flag as it was.
     */
    static void layoutShape(Chart chart)
    {
        Renderer host = chart.getHost();
        BubblePointCollection seriesList = chart.getSeriesInternal();
        // An empty chart is left untouched: no series, or series that all have zero points.
        // layoutChart has a matching guard, so neither method does anything for such a chart.
        if (chart.getSeriesInternal().size() == 0 || getMaxPointCount(chart.getSeriesInternal().getItems()) == 0)
            return;

        // checkPrimaryAxisSeries returns an empty string when the series are acceptable. Any other
        // text becomes the exception message, so layout stops before the series formatting is
        // reset or any rectangle is computed.
        String errorText = checkPrimaryAxisSeries(chart);
        if (!"".equals(errorText))
            throw new ArgumentOutOfRangeException(errorText);

        AxisLayout.resetSeriesFormatting(chart);
        BubblePointCollection primarySeries = new BubblePointCollection(chart);
        BubblePointCollection secondarySeries = new BubblePointCollection(chart);
        // split the series between the primary and the secondary axis group
        Iterator iterator = CollectionIterators.getIterator(seriesList);
        // Series with visibility state 1 go to the primary group. Every other state, including
        // values not expected here, goes to the secondary group. Both collections are rebuilt on
        // each call, so a series moved between groups is picked up on the next layout.
        while (iterator.hasNext())
        {
            ChartSeries series = (ChartSeries) iterator.next();
            switch (series.getVisibilityState())
            {
                case 1:
                    primarySeries.appendPoint(series);
                    break;
                default:
                    secondarySeries.appendPoint(series);
                    break;
            }
        }
        // These flags are only set here, never cleared, so a chart that once had axis or value
        // data keeps them true for later layouts.
        if (chart.getSeries().getAxisData().getCount() > 0)
            chart.getSeriesInternal().xChanged = true;
        if (chart.getSeries().getValueData().getCount() > 0)
            chart.getSeriesInternal().yChanged = true;
        // Multi-level category ranges are flattened twice. getLevelLists gives one list per outer
        // level, or null for a single level, and getLeafItems gives the deepest level. The leaf
        // lists become the X and Y values used to filter the groups below, and the number of level
        // lists later multiplies the category label offset.
        chart.getSeriesInternal().setXValueArrays(getLevelLists(chart.getSeriesInternal().getXRange()));
        chart.getSeriesInternal().setYValueArrays(getLevelLists(chart.getSeriesInternal().getYRange()));
        chart.getSeriesInternal().setXValues(getLeafItems(chart.getSeriesInternal().getXRange()));
        chart.getSeriesInternal().setYValues(getLeafItems(chart.getSeriesInternal().getYRange()));
        // Only a plot area with a manual layout and at least one series marked as a jump triggers
        // this step. The plot area style is copied onto the chart area, and the active data items
        // are archived and replaced by the queued ones before the points are filtered.
        if (!chart.getPlotArea().isAutoLayout())
        {
            if (hasJumpItems(chart))
            {
                copyProperties(chart.getChartArea(), chart.getPlotArea());
                moveNativeItems(chart);
            }
        }
        // Points are filtered against the leaf X values for the primary group and the leaf Y
        // values for the secondary group. The filtering happens before the first series of each
        // group is read, so that series reflects the filtered points.
        ChartUtils.filterPoints(chart.getChartAreaInternal(), chart.getSeriesInternal().getXValues(), primarySeries);
        ChartUtils.filterPoints(chart.getPlotAreaInternal(), chart.getSeriesInternal().getYValues(), secondarySeries);
        // The first series of each group decides the layout of its axes. With an empty secondary
        // group, a new series with type code 14 is used instead, so later checks on
        // secondaryAxisPoint never meet null.
        ChartSeries primaryAxisPoint = primarySeries.getPointAt(0);
        ChartSeries secondaryAxisPoint = new ChartSeries(chart, null, 14);
        if (secondarySeries.size() > 0)
        {
            secondaryAxisPoint = (ChartSeries) secondarySeries.getPoint(0);
        }
        ChartUtils.updateSeriesFlags(chart.getChartAreaInternal(), chart.getTitleAreaInternal(), primarySeries, primaryAxisPoint);
        ChartUtils.updateSeriesFlags(chart.getPlotAreaInternal(), chart.getLegendAreaInternal(), secondarySeries, secondaryAxisPoint);
        // isFixedCode is true for fifteen fixed index values. The result is the orientation flag
        // of each group: most later sections choose between width and height, and left/right or
        // top/bottom, on it, and adjustRotation and shiftBoundsByOffset flip it again for scale
        // kinds 1 and 3.
        boolean isRenderX = isFixedCode(primaryAxisPoint.getIndexValue());
        boolean isRenderY = isFixedCode(secondaryAxisPoint.getIndexValue());
        // Label positions of all four axes are aligned with their crossing axes before anything is
        // measured, since updateDirection and the measuring code read the resulting index.
        AxisLayout.normalizeLabelFlags(chart, isRenderX, isRenderY);
        // The single-shape test decides both whether the data labels need a refresh and, below,
        // whether the data labels are arranged from one series or from per-series items.
        boolean hasSingleShape = LegendLayout.hasSingleShape(chart);
        chart.getDataLabelsInternal().needsRefresh = hasSingleShape;
        // Palette colours for the secondary dimensions, series and points are assigned here,
        // before any text is measured; see resolveBorders.
        resolveBorders(chart);
        // Working rectangle: the chart minus DEFAULT_SERIES_GAP on each side. For a 400 by 300
        // chart it starts as (10, 10, 380, 280). Each later section measures one element, places
        // it and takes its space out of this rectangle, so sections that run earlier get more
        // room.
        IntRect bounds = new IntRect(DEFAULT_SERIES_GAP, DEFAULT_SERIES_GAP,
                    chart.getWidth() - DEFAULT_SERIES_GAP * 2,
                    chart.getHeight() - DEFAULT_SERIES_GAP * 2);
        //----------------------------------------------------------------------
        // layout label (after border resolved)
        //----------------------------------------------------------------------
        if (chart.getAxesInternal().isVisible())
        {
            // The label box may use at most 80% of the working width and 50% of its height. With
            // bounds of 380 by 280 the request is 304 by 140.
            SizeF size = new SizeF(bounds.getWidth() * 0.8f,       // 80% of chart area as maximal width
                    bounds.getHeight() * 0.5f);      // 50% of chart area as maximal height
            IntSize sizeI = ShapeMeasurer.measureShape(host, chart.getAxesInternal(), size.toSize()).copy();
            // The box is centred on the whole chart width, not on the working rectangle, and
            // pinned at the top gap. The rectangle then loses the box height plus
            // DEFAULT_SERIES_WIDTH from the top: a box 40 high moves y from 10 to 58 and height
            // from 280 to 232.
            chart.getAxesInternal().getLabelArea().labelBox.setX((chart.getWidth() - sizeI.getWidth()) / 2);
            chart.getAxesInternal().getLabelArea().labelBox.setY(DEFAULT_SERIES_GAP);
            chart.getAxesInternal().getLabelArea().labelBox.setSize(sizeI.copy());
            bounds.setY(bounds.getY() + sizeI.getHeight() + DEFAULT_SERIES_WIDTH);
            bounds.setHeight(bounds.getHeight() - (sizeI.getHeight() + DEFAULT_SERIES_WIDTH));
        }
        //----------------------------------------------------------------------
        if (chart.getWithoutLegend())
        {
            // Data labels are arranged from a single series only when there is no secondary group
            // and the first primary series has index value 44 or 35, or a single shape was found.
            // Otherwise layoutSeriesGroups builds label items for all series and points, and the
            // label box is arranged from those.
            if ((secondarySeries.size() == 0) && (
                (primaryAxisPoint.getIndexValue() == 44) ||
                (primaryAxisPoint.getIndexValue() == 35) ||
                hasSingleShape)
            )
            {
                ChartSeries singleSeries = primaryAxisPoint;
                // For chart types 35 and 36 the series with the most points replaces the first
                // one. The loop starts at index 1 because series 0 is the starting candidate, and
                // a later series wins only with a strictly larger count, so on ties the earlier
                // series is kept.
                if ((primaryAxisPoint.getChartType() == 35) ||
                    (primaryAxisPoint.getChartType() == 36))
                {
                    // use the series with the most points
                    for (int index = 1; index < chart.getSeriesInternal().size(); index++)
                    {
                        if (chart.getSeriesInternal().getPoint(index).getPointsList() != null && singleSeries.getPoints() != null
                                && chart.getSeriesInternal().getPoint(index).getPointsList().getCount() > singleSeries.getPoints().size())
                        {
                            singleSeries = chart.getSeriesInternal().getPointAt(index);
                        }
                    }
                }
                // One-element arrays stand for by-reference parameters. The callee may change or
                // replace refBox[0], and cloneTo copies the result back into bounds so the
                // following sections see it.
                IntRect[] refBox = { bounds };
                LegendLayout.arrangeLegend(host, chart.getDataLabelsInternal(), singleSeries, refBox);
                refBox[0].cloneTo(bounds);
            }
            else
            {
                layoutSeriesGroups(chart);
                IntRect[] refBox = { bounds };
                LegendLayout.arrangeLabelBox(host, chart.getDataLabelsInternal(), refBox);
                refBox[0].cloneTo(bounds);
            }
        }
        //----------------------------------------------------------------------
        if (chart.getChartAreaInternal().getTitleFormat().isVisible())
        {
            // Title of the category axis of the primary group (chart area). The request is 20% of
            // the width by 90% of the height when the group's orientation flag is set, and 90% by
            // 20% otherwise. With bounds 380 by 232 that is 76 by 208, or 342 by 46.
            adjustRotation(chart.getChartAreaInternal(), isRenderX);
            SizeF requestSize = new SizeF();
            if (isRenderX)
                requestSize = new SizeF(bounds.getWidth() * 0.20f,
                    bounds.getHeight() * 0.90f);
            else
                requestSize = new SizeF(bounds.getWidth() * 0.90f,
                    bounds.getHeight() * 0.20f);
            IntSize sizeI = ShapeMeasurer.measureShape(host, chart.getChartAreaInternal().getTitleFormat(), requestSize.toSize()).copy();
            // enabled is cleared when exactly one of two conditions holds on the title-area axis:
            // its crosses type is 1, or it crosses at its maximum. It is never set back to true
            // here, so the value from an earlier layout stays otherwise. shiftBoundsByOffset reads
            // enabled to choose the side the title goes to.
            if (chart.getTitleAreaInternal().getCrossesType() == 1 && !chart.getTitleAreaInternal().isCrossesAtMax())
            {
                chart.getChartAreaInternal().enabled = false;
            }
            else if (chart.getTitleAreaInternal().getCrossesType() != 1 && chart.getTitleAreaInternal().isCrossesAtMax())
            {
                chart.getChartAreaInternal().enabled = false;
            }
            IntRect[] refBox = { bounds };
            shiftBoundsByOffset(chart.getChartAreaInternal(), refBox, isRenderX, sizeI.copy());
            refBox[0].cloneTo(bounds);
        }
        //----------------------------------------------------------------------
        if (chart.getTitleAreaInternal().getTitleFormat().isVisible())
        {
            // The same steps for the value axis of the primary group (title area). The request
            // orientation is reversed because this axis runs across the category axis, and its
            // enabled flag is decided from the chart-area axis.
            adjustRotation(chart.getTitleAreaInternal(), isRenderX);
            SizeF requestSize = new SizeF();
            if (!isRenderX)
                requestSize = new SizeF(bounds.getWidth() * 0.20f,
                    bounds.getHeight() * 0.90f);
            else
                requestSize = new SizeF(bounds.getWidth() * 0.90f,
                    bounds.getHeight() * 0.20f);
            IntSize sizeI = ShapeMeasurer.measureShape(host, chart.getTitleAreaInternal().getTitleFormat(), requestSize.toSize()).copy();
            if (chart.getChartAreaInternal().getCrossesType() == 1 && !chart.getChartAreaInternal().isCrossesAtMax())
            {
                chart.getTitleAreaInternal().enabled = false;
            }
            else if (chart.getChartAreaInternal().getCrossesType() != 1 && chart.getChartAreaInternal().isCrossesAtMax())
            {
                chart.getTitleAreaInternal().enabled = false;
            }
            IntRect[] refBox = { bounds };
            shiftBoundsByOffset(chart.getTitleAreaInternal(), refBox, isRenderX, sizeI.copy());
            refBox[0].cloneTo(bounds);
        }
        //----------------------------------------------------------------------
        if (chart.getPlotAreaInternal().getTitleFormat().isVisible() && (secondarySeries.size() > 0))
        {
            // Secondary titles are placed only when the secondary group has series. enabled is set
            // to the opposite of the primary category title's flag when both groups share an
            // orientation, and to the opposite of the primary value title's flag otherwise, so
            // paired titles end up on opposite sides.
            adjustRotation(chart.getPlotAreaInternal(), isRenderY);
            SizeF requestSize = new SizeF();
            if (isRenderY)
                requestSize = new SizeF(bounds.getWidth() * 0.20f,
                    bounds.getHeight() * 0.90f);
            else
                requestSize = new SizeF(bounds.getWidth() * 0.90f,
                    bounds.getHeight() * 0.20f);
            IntSize sizeI = ShapeMeasurer.measureShape(host, chart.getPlotAreaInternal().getTitleFormat(), requestSize.toSize()).copy();
            if (isRenderX == isRenderY)
            {
                chart.getPlotAreaInternal().enabled = !chart.getChartAreaInternal().enabled;
            }
            else
            {
                chart.getPlotAreaInternal().enabled = !chart.getTitleAreaInternal().enabled;
            }
            IntRect[] refBox = { bounds };
            shiftBoundsByOffset(chart.getPlotAreaInternal(), refBox, isRenderY, sizeI.copy());
            refBox[0].cloneTo(bounds);
        }

        // The same steps for the secondary value axis (legend area), paired the other way round
        // from the plot-area title above.
        if (chart.getLegendAreaInternal().getTitleFormat().isVisible() && (secondarySeries.size() > 0))
        {
            adjustRotation(chart.getLegendAreaInternal(), isRenderY);
            SizeF requestSize = new SizeF();
            if (!isRenderY)
                requestSize = new SizeF(bounds.getWidth() * 0.20f,
                    bounds.getHeight() * 0.90f);
            else
                requestSize = new SizeF(bounds.getWidth() * 0.90f,
                    bounds.getHeight() * 0.20f);
            IntSize sizeI = ShapeMeasurer.measureShape(host, chart.getLegendAreaInternal().getTitleFormat(), requestSize.toSize()).copy();
            if (isRenderX == isRenderY)
            {
                chart.getLegendAreaInternal().enabled = !chart.getTitleAreaInternal().enabled;
            }
            else
            {
                chart.getLegendAreaInternal().enabled = !chart.getChartAreaInternal().enabled;
            }
            IntRect[] refBox = { bounds };
            shiftBoundsByOffset(chart.getLegendAreaInternal(), refBox, isRenderY, sizeI.copy());
            refBox[0].cloneTo(bounds);
        }
        //--------------------------------------------------------------------------------------
        if (!chart.getSecondaryDimensionsInternal().isHidden())
        {
            // A shown secondary dimensions object supplies a manual rectangle that replaces the
            // computed bounds. The chart margin is first copied into it, and negative left or top
            // margins are folded into its position and then zeroed. E.g. left 40 with margin -15
            // becomes left 25 and margin 0.
            chart.copyMarginTo(chart.getSecondaryDimensionsInternal().getMargin().getRect());
            if (chart.getSecondaryDimensionsInternal().getMargin().getLeft() < 0)
            {
                chart.getSecondaryDimensionsInternal().setLeft(chart.getSecondaryDimensionsInternal().getLeft() + chart.getSecondaryDimensionsInternal().getMargin().getLeft());
                chart.getSecondaryDimensionsInternal().setLeftMargin(0);
            }
            if (chart.getSecondaryDimensionsInternal().getMargin().getTop() < 0)
            {
                chart.getSecondaryDimensionsInternal().setTop(chart.getSecondaryDimensionsInternal().getTop() + chart.getSecondaryDimensionsInternal().getMargin().getTop());
                chart.getSecondaryDimensionsInternal().setTopMargin(0);
            }
            // keep the layout within 4000 units
            if ((chart.getSecondaryDimensionsInternal().getTop() + chart.getSecondaryDimensionsInternal().getRight() > 4000))
                chart.getSecondaryDimensionsInternal().setTop(4000 - chart.getSecondaryDimensionsInternal().getRight());
            // Example of the limit above: top 3500 with right 800 sums to 4300, so top becomes
            // 3200. The same rule applies to left against bottom.
            if ((chart.getSecondaryDimensionsInternal().getLeft() + chart.getSecondaryDimensionsInternal().getBottom() > 4000))
                chart.getSecondaryDimensionsInternal().setLeft(4000 - chart.getSecondaryDimensionsInternal().getBottom());
            bounds.setX(chart.getSecondaryDimensionsInternal().getOffsetX());
            bounds.setY(chart.getSecondaryDimensionsInternal().getOffsetY());
            bounds.setWidth(chart.getSecondaryDimensionsInternal().getExtraWidth());
            bounds.setHeight(chart.getSecondaryDimensionsInternal().getExtraHeight());
            // add additional offsets...
            bounds.setX(bounds.getX() + DEFAULT_SERIES_INDEX);
            // After the inset, the right and bottom edges are clipped to stay DEFAULT_SERIES_INDEX
            // inside the chart. For a 400 wide chart with x 15 and width 390, the right edge 405
            // plus 5 exceeds 400, so width becomes 400 - 5 - 15 = 380.
            bounds.setY(bounds.getY() + DEFAULT_SERIES_INDEX);
            if (bounds.getRight() + DEFAULT_SERIES_INDEX > chart.getWidth())
                bounds.setWidth(chart.getWidth() - DEFAULT_SERIES_INDEX - bounds.getX());
            if (bounds.getBottom() + DEFAULT_SERIES_INDEX > chart.getHeight())
                bounds.setHeight(chart.getHeight() - DEFAULT_SERIES_INDEX - bounds.getY());
            // In this branch the titles measured above do not shrink the manual rectangle. Each
            // visible title is passed to placeAxisTitle with the final rectangle and its group's
            // orientation flag, and secondary titles again only when the secondary group has
            // series.
            if (chart.getChartAreaInternal().getTitleFormat().isVisible())
                placeAxisTitle(chart.getChartAreaInternal(), bounds.getBounds(), isRenderX);
            if (chart.getPlotAreaInternal().getTitleFormat().isVisible() && secondarySeries.size() > 0)
                placeAxisTitle(chart.getPlotAreaInternal(), bounds.getBounds(), isRenderY);
            if (chart.getTitleAreaInternal().getTitleFormat().isVisible())
                placeAxisTitle(chart.getTitleAreaInternal(), bounds.getBounds(), isRenderX);
            if (chart.getLegendAreaInternal().getTitleFormat().isVisible() && secondarySeries.size() > 0)
                placeAxisTitle(chart.getLegendAreaInternal(), bounds.getBounds(), isRenderY);
        }
        else
        {
            // Without a manual rectangle, the computed one is written back as the chart margin. It
            // is moved out by DEFAULT_SERIES_INDEX and scaled by 1 - 10/width and 1 - 10/height.
            // For a 500 wide chart with bounds 480 wide, 480 * 0.98 = 470.4 rounds to 470.
            chart.copyMarginTo(new IntRect(
                bounds.getX() - DEFAULT_SERIES_INDEX,
                bounds.getY() - DEFAULT_SERIES_INDEX,
                ChartUtils.roundToInt(bounds.getWidth() * (1.0f - 2.0f * DEFAULT_SERIES_INDEX / chart.getWidth())),
                ChartUtils.roundToInt(bounds.getHeight() * (1.0f - 2.0f * DEFAULT_SERIES_INDEX / chart.getHeight()))));
        }
        //--------------------------------------------------------------------------------------
        IntRect rawBounds = new IntRect(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        // rawBounds is the rectangle before tick labels and the data table take their space. The
        // overhang checks below compare against it to see how far bounds has already moved in, and
        // axis labels are measured against it. The secondary dimensions get a copy now and an
        // updated one after the final layout.
        chart.getSecondaryDimensionsInternal().bounds = new IntRect(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        int skipCategoryLabels = 0;
        // With a data table, and when neither group has its orientation flag and neither category
        // axis already has tick mark 2, both category axes get label position 0 and tick marks 2.
        // skipCategoryLabels then keeps their tick labels from taking space below.
        if (chart.hasDataTable())
        {
            prepareDataTable(chart);
            if (!isRenderX && !isRenderY && chart.getChartArea().getMajorTickMark() != 2 && chart.getPlotArea().getMajorTickMark() != 2)
            {
                chart.getChartAreaInternal().labelPosition = 0;
                chart.getChartArea().setMajorTickMark(2);
                chart.getChartArea().setMinorTickMark(2);
                chart.getPlotAreaInternal().labelPosition = 0;
                chart.getPlotArea().setMajorTickMark(2);
                chart.getPlotArea().setMinorTickMark(2);
                skipCategoryLabels = 1;
            }
            // The table width comes off the left of the rectangle, and the table plus its header
            // off the bottom. The table is then placed directly under the shrunk rectangle with
            // the same x and width. E.g. bounds (10, 58, 380, 232), a 60 by 40 table and a 20
            // header give bounds (70, 58, 320, 172) and a table at (70, 230, 320, 60).
            IntSize tableSize = DataTableMeasurer.measureTable(host, chart.getDataTable(), bounds.getBounds()).copy();
            chart.getDataTable().setSize(tableSize.copy());
            int headerHeight = DataTableMeasurer.measureHeaderHeight(host, chart.getDataTable(), bounds.getBounds());
            chart.getDataTable().setHeaderHeight(headerHeight);
            int tableHeight = tableSize.getHeight() + headerHeight;
            bounds.setX(bounds.getX() + tableSize.getWidth());
            bounds.setWidth(bounds.getWidth() - tableSize.getWidth());
            bounds.setHeight(bounds.getHeight() - tableHeight);
            chart.getDataTable().bounds.setX(bounds.getX());
            chart.getDataTable().bounds.setY(bounds.getBottom());
            chart.getDataTable().bounds.setWidth(bounds.getWidth());
            chart.getDataTable().bounds.setHeight(tableHeight);
        }
        //----------------------------------------------------------------------
        int countOfXPoints = getMaxPointCount(primarySeries.getItems());
        // Largest point counts per group. The category label measurement below uses them to size
        // the labels, and an empty secondary group gives 0.
        int countOfYPoints = getMaxPointCount(secondarySeries.getItems());
        double valueMin = 0.0;
        double valueMax = 0.0;
        // When both groups can share one value scale (see canCombineSeries), one range covering
        // both groups is computed on the dominant axis. chart.needsRefresh records that choice and
        // chart.dataArea the chosen axis; both are read later here and in layoutChart. Otherwise
        // only the primary group's range is used.
        if (canCombineSeries(chart, primarySeries.getItems(), secondarySeries.getItems()))
        {
            ChartAxis axisScale = pickDominantAxis(chart);
            double[] refMin = { valueMin };
            double[] refMax = { valueMax };
            computeCombinedRange(primarySeries.getItems(), secondarySeries.getItems(), refMin, refMax, axisScale);
            valueMin = refMin[0];
            valueMax = refMax[0];
            chart.minValue = valueMin;
            chart.maxValue = valueMax;
            chart.needsRefresh = true;
            chart.dataArea = axisScale;
        }
        else
        {
            double[] refMin = { valueMin };
            double[] refMax = { valueMax };
            computeSeriesRange(primarySeries.getItems(), refMin, refMax, chart.getTitleAreaInternal());
            valueMin = refMin[0];
            valueMax = refMax[0];
        }
        // The range before layoutTicks adjusts the axis is kept for applyAutoScale at the end and
        // for the tick re-layout after the final rectangle is known.
        double valueXMax = valueMax;
        double valueXMin = valueMin;
        // The automatic flags of the primary value axis are saved now because the layout steps can
        // change the scale. The re-layout below restores them before running layoutTicks again.
        boolean isXMaxAutoScaled = chart.getTitleAreaInternal().isAutoMax();
        boolean isXMajorAutoScaled = chart.getTitleAreaInternal().isAutoMajorUnit();
        boolean isXMinAutoScaled = chart.getTitleAreaInternal().isAutoMin();
        boolean isXLineVisible = chart.getTitleAreaInternal().isVisibleLine();
        // Every caller of layoutTicks here passes the upper end first: valueMax goes in as its min
        // argument and valueMin as its max argument.
        if (chart.needsRefresh)
        {
            // With a shared scale, ticks are laid out only on the axis that chart.dataArea names,
            // using the combined range and that axis's own group for orientation and sample
            // series.
            if (chart.dataArea == chart.getTitleAreaInternal())
            {
                layoutTicks(host, chart.getTitleAreaInternal(),
                    valueMax, valueMin,
                    chart.getTitleAreaInternal().points,
                    primaryAxisPoint.getIndexValue(),
                    bounds.getBounds(), isRenderX,
                    primarySeries.getPointAt(0));
            }
            else
            {
                layoutTicks(host, chart.getLegendAreaInternal(),
                    valueMax, valueMin,
                    chart.getLegendAreaInternal().points,
                    secondaryAxisPoint.getIndexValue(),
                    bounds.getBounds(), isRenderY,
                    secondarySeries.getPointAt(0));
            }
            // When both first series are radar-like, each value axis still gets its own range and
            // ticks. applyAxisDefaults then records the resulting tick list and bounds on each
            // axis.
            if (primaryAxisPoint.isRadarLike() && secondaryAxisPoint.isRadarLike())
            {
                double primaryMin = 0.0;
                double primaryMax = 0.0;
                double[] refMin = { primaryMin };
                double[] refMax = { primaryMax };
                computeSeriesRange(primarySeries.getItems(), refMin, refMax, chart.getTitleAreaInternal());
                primaryMin = refMin[0];
                primaryMax = refMax[0];
                layoutTicks(host, chart.getTitleAreaInternal(),
                    primaryMax, primaryMin,
                    chart.getTitleAreaInternal().points,
                    primaryAxisPoint.getIndexValue(),
                    bounds.getBounds(), isRenderX,
                    primarySeries.getPointAt(0));
                refMin[0] = primaryMin;
                refMax[0] = primaryMax;
                computeSeriesRange(secondarySeries.getItems(), refMin, refMax, chart.getLegendAreaInternal());
                double secondaryMin = refMin[0];
                double secondaryMax = refMax[0];
                layoutTicks(host, chart.getLegendAreaInternal(),
                    secondaryMax, secondaryMin,
                    chart.getLegendAreaInternal().points,
                    secondaryAxisPoint.getIndexValue(),
                    bounds.getBounds(), isRenderY,
                    secondarySeries.getPointAt(0));
                applyAxisDefaults(chart.getTitleAreaInternal());
                applyAxisDefaults(chart.getLegendAreaInternal());
            }
            // The shared axis's ticks, bounds and units are copied to the axis returned by
            // getTickSize. The tick list is shared by reference, not copied, so a later change to
            // one list shows on both axes.
            copyAxisSettings(getTickSize(chart), chart.dataArea);
        }
        else
        {
            // Without a shared scale only the primary value axis is laid out here; the secondary
            // one follows after the primary labels have taken their space.
            layoutTicks(host, chart.getTitleAreaInternal(),
                valueMax, valueMin,
                chart.getTitleAreaInternal().points,
                primaryAxisPoint.getIndexValue(),
                bounds.getBounds(), isRenderX,
                primarySeries.getPointAt(0));
        }
        //--------------------------------------------------------------------------------------
        boolean isXScaledMaxAutoScaled = chart.getChartAreaInternal().isAutoMax();
        // The primary category axis flags are saved for the same reason as the value axis flags
        // above: the re-layout for index value 60 restores them before building the labels again.
        boolean isXScaledMajorAutoScaled = chart.getChartAreaInternal().isAutoMajorUnit();
        boolean isXScaledMinAutoScaled = chart.getChartAreaInternal().isAutoMin();
        boolean isXScaledLineVisible = chart.getChartAreaInternal().isVisibleLine();
        // Category (or date, or numeric for special types) ticks for the primary group are built
        // against the current rectangle.
        buildCategoryLabels(host, chart.getChartAreaInternal(), chart.getChartAreaInternal().points, bounds.getBounds(), primaryAxisPoint.getIndexValue(), primarySeries, isRenderX);
        //----------------------------------------------------------------------
        if (!ChartUtils.isEmptyRange(bounds.getBounds()) && chart.getTitleAreaInternal().isShowLabels() && !primaryAxisPoint.isRadarLike())
        {
            // Space for the primary value axis labels. updateDirection sets variant from the label
            // position and the crossing axis, the axis title and the tick label text are measured,
            // and adjustLabelOffsets takes both from the side that variant names. This is skipped
            // once the rectangle is empty, or for a radar-like first series.
            updateDirection(chart.getTitleAreaInternal(), chart.getChartAreaInternal(), primarySeries, chart);
            IntSize titleSize = Interpolator.measureSeriesLabel(host, chart.getTitleAreaInternal(), primaryAxisPoint, isRenderX).copy();
            adjustRotationAlt(chart.getTitleAreaInternal(), isRenderX);
            SizeF requestSize = new SizeF();
            if (!isRenderX)
                requestSize = new SizeF(bounds.getWidth() * 0.20f,
                    bounds.getHeight() * 0.90f);
            else
                requestSize = new SizeF(bounds.getWidth() * 0.90f,
                    bounds.getHeight() * 0.20f);
            IntSize labelSize =
                ShapeMeasurer.measureAxisLabel(chart, chart.getTitleAreaInternal().getTickFormat(), requestSize.toSize(), rawBounds.getBounds()).copy();
            IntRect[] refBox = { bounds };
            adjustLabelOffsets(chart, host, chart.getTitleAreaInternal(), titleSize.copy(), labelSize.copy(), refBox, isRenderX);
            refBox[0].cloneTo(bounds);
        }
        //-------------------------------------------------------------------------------------------
        if (!ChartUtils.isEmptyRange(bounds.getBounds()) && skipCategoryLabels == 0 && chart.getChartAreaInternal().isShowLabels() && !primaryAxisPoint.isRadarLike())
        {
            // extraOffset is the label spacing plus the padding and spacing for the font size,
            // rounded half up, then multiplied by one more than the number of category levels.
            // Spacing 2, padding 3.2 and spacing 1.5 give (int)(6.7 + 0.5) = 7; with two level
            // lists it becomes 7 + 14 = 21.
            updateDirection(chart.getChartAreaInternal(), chart.getTitleAreaInternal(), primarySeries, chart);
            IntSize titleSize = Interpolator.measureLabelAt(host, chart.getChartAreaInternal(),
                bounds.getBounds(), countOfXPoints,
                isRenderX, primaryAxisPoint).copy();
            float height = chart.getChartArea().getTextProperties().getFont().getSize();
            // label spacing plus padding and spacing, rounded
            int extraOffset = (int) (chart.getChartAreaInternal().getScaleProperties().getLabelSpacing() +
                Interpolator.getPadding(height) + Interpolator.getSpacing(height) + 0.5);
            if (chart.getSeriesInternal().getXValueArrays() != null)
                extraOffset = extraOffset + extraOffset * chart.getSeriesInternal().getXValueArrays().length;
            // For index values 60 and 12 the category axis carries numeric tick text, so the
            // measured height of that text is added to the offset after its rotation has been
            // adjusted.
            if ((primaryAxisPoint.getIndexValue() == 60) || (primaryAxisPoint.getIndexValue() == 12))
            {
                adjustRotationAlt(chart.getChartAreaInternal(), isRenderX);
                SizeF requestSize = new SizeF();
                if (isRenderX)
                    requestSize = new SizeF(bounds.getWidth() * 0.20f,
                        bounds.getHeight() * 0.90f);
                else
                    requestSize = new SizeF(bounds.getWidth() * 0.90f,
                        bounds.getHeight() * 0.20f);
                extraOffset = extraOffset +
                    ShapeMeasurer.measureAxisLabel(chart, chart.getChartAreaInternal().getTickFormat(), requestSize.toSize(), rawBounds.getBounds()).copy().getHeight();
            }
            IntRect[] refBox = { bounds };
            adjustLabelPosition(chart, host, chart.getChartAreaInternal(), titleSize.copy(), extraOffset, refBox, isRenderX);
            refBox[0].cloneTo(bounds);
        }
        //----------------------------------------------------------------------
        if (secondarySeries.size() > 0)
        {
            // With a shared scale the secondary value axis keeps the ticks laid out above.
            // Otherwise its own range and ticks are computed now, against a rectangle already
            // reduced by the primary labels.
            double minY = 0.0;
            double maxY = 0.0;
            if (chart.needsRefresh)
            {
                double minValue = chart.minValue;
                double maxValue = chart.maxValue;
            }
            else
            {
                double[] refMin = { minY };
                double[] refMax = { maxY };
                computeSeriesRange(secondarySeries.getItems(), refMin, refMax, chart.getLegendAreaInternal());
                minY = refMin[0];
                maxY = refMax[0];
                layoutTicks(host, chart.getLegendAreaInternal(),
                    maxY, minY,
                    chart.getLegendAreaInternal().points,
                    secondaryAxisPoint.getIndexValue(),
                    bounds.getBounds(), isRenderY,
                    secondarySeries.getPointAt(0));
            }
            // Stacked range normalisation runs on both secondary axes, around the building of the
            // secondary category labels.
            normalizeStackedRanges(chart.getLegendAreaInternal(), secondarySeries);
            buildCategoryLabels(host, chart.getPlotAreaInternal(), chart.getPlotAreaInternal().points, bounds.getBounds(), secondaryAxisPoint.getIndexValue(), secondarySeries, isRenderY);
            normalizeStackedRanges(chart.getPlotAreaInternal(), secondarySeries);
            //----------------------------------------------------------------------
            if (!ChartUtils.isEmptyRange(bounds.getBounds()) && chart.getLegendAreaInternal().isShowLabels() && !secondaryAxisPoint.isRadarLike())
            {
                updateDirection(chart.getLegendAreaInternal(), chart.getPlotAreaInternal(), secondarySeries, chart);
                IntSize titleSize = Interpolator.measureSeriesLabel(host, chart.getLegendAreaInternal(), secondaryAxisPoint, isRenderY).copy();
                adjustRotationAlt(chart.getLegendAreaInternal(), isRenderY);
                SizeF requestSize = new SizeF();
                if (!isRenderY)
                    requestSize = new SizeF(bounds.getWidth() * 0.20f,
                        bounds.getHeight() * 0.90f);
                else
                    requestSize = new SizeF(bounds.getWidth() * 0.90f,
                        bounds.getHeight() * 0.20f);
                IntSize labelSize =
                    ShapeMeasurer.measureAxisLabel(chart, chart.getLegendAreaInternal().getTickFormat(), requestSize.toSize(), rawBounds.getBounds()).copy();
                // If the secondary value labels would land on the same side as the primary axis
                // they line up with, they are moved to position 0; position 3 is left alone. The
                // primary value axis is compared when the groups share an orientation, the primary
                // category axis otherwise.
                if (isRenderX == isRenderY)
                {
                    if (chart.getLegendAreaInternal().labelPosition != 3 && chart.getLegendAreaInternal().labelPosition == chart.getTitleAreaInternal().labelPosition)
                    {
                        chart.getLegendAreaInternal().labelPosition = 0;
                    }
                }
                else if (chart.getLegendAreaInternal().labelPosition != 3 && chart.getLegendAreaInternal().labelPosition == chart.getChartAreaInternal().labelPosition)
                {
                    chart.getLegendAreaInternal().labelPosition = 0;
                }
                IntRect[] refBox = { bounds };
                adjustLabelOffsets(chart, host, chart.getLegendAreaInternal(), titleSize.copy(), labelSize.copy(), refBox, isRenderY);
                refBox[0].cloneTo(bounds);
            }
            //-------------------------------------------------------------------------------------------
            if (!ChartUtils.isEmptyRange(bounds.getBounds()) && skipCategoryLabels == 0 && chart.getPlotAreaInternal().isShowLabels() && !secondaryAxisPoint.isRadarLike())
            {
                // Space for the secondary category labels, built like the primary ones but without
                // the extra per-level offset, and with the same position-0 rule against the
                // matching primary axis.
                updateDirection(chart.getPlotAreaInternal(), chart.getLegendAreaInternal(), secondarySeries, chart);
                IntSize labelSize = Interpolator.measureLabelAt(host, chart.getPlotAreaInternal(),
                    bounds.getBounds(), countOfYPoints,
                    isRenderY, secondaryAxisPoint).copy();
                float height = chart.getPlotArea().getTextProperties().getFont().getSize();
                int extraOffset = (int) (chart.getPlotAreaInternal().getScaleProperties().getLabelSpacing() +
                    Interpolator.getPadding(height) + Interpolator.getSpacing(height) + 0.5);
                if ((secondaryAxisPoint.getIndexValue() == 60) || (secondaryAxisPoint.getIndexValue() == 12))
                {
                    adjustRotationAlt(chart.getPlotAreaInternal(), isRenderY);
                    SizeF requestSize = new SizeF();
                    if (isRenderY)
                        requestSize = new SizeF(bounds.getWidth() * 0.20f,
                            bounds.getHeight() * 0.90f);
                    else
                        requestSize = new SizeF(bounds.getWidth() * 0.90f,
                            bounds.getHeight() * 0.20f);
                    extraOffset = extraOffset +
                        ShapeMeasurer.measureAxisLabel(chart, chart.getPlotAreaInternal().getTickFormat(), requestSize.toSize(), rawBounds.getBounds()).copy().getHeight();
                }
                if (isRenderX == isRenderY)
                {
                    if (chart.getPlotAreaInternal().labelPosition != 3 && chart.getPlotAreaInternal().labelPosition == chart.getChartAreaInternal().labelPosition)
                    {
                        chart.getPlotAreaInternal().labelPosition = 0;
                    }
                }
                else if (chart.getPlotAreaInternal().labelPosition != 3 && chart.getPlotAreaInternal().labelPosition == chart.getTitleAreaInternal().labelPosition)
                {
                    chart.getPlotAreaInternal().labelPosition = 0;
                }
                IntRect[] refBox = { bounds };
                adjustLabelPosition(chart, host, chart.getPlotAreaInternal(), labelSize.copy(), extraOffset, refBox, isRenderY);
                refBox[0].cloneTo(bounds);
            }
        }
        //--------------------------------------------------------------------------------------
        // reserve room for labels overhanging the plot edges
        if (!ChartUtils.isEmptyRange(bounds.getBounds()) && chart.getTitleAreaInternal().isShowLabels() && chart.getTitleAreaInternal().getTickLabelMode() != 3 && !primaryAxisPoint.isRadarLike())
        {
            // Labels at the two ends of an axis hang past it. If bounds has moved in from
            // rawBounds by less than the overhang, it is moved in further. E.g. endOverhang 12
            // with bounds.y already 5 below rawBounds.y shifts y by 7 and cuts the height by 7.
            Interpolator.computeLabelExtents(host, chart.getTitleAreaInternal(), primaryAxisPoint, isRenderX);
            float startOverhang = chart.getTitleAreaInternal().startOverhang;
            float endOverhang = chart.getTitleAreaInternal().endOverhang;
            // The value axis runs vertically when the orientation flag is off, so its overhangs
            // are taken from top and bottom; with the flag set they are taken from left and right.
            if (!isRenderX)
            {
                if (bounds.getY() - rawBounds.getY() < endOverhang)
                {
                    int shift = (int) (endOverhang - (bounds.getY() - rawBounds.getY()));
                    bounds.setY(bounds.getY() + shift);
                    bounds.setHeight(bounds.getHeight() - shift);
                }
                if (rawBounds.getBottom() - bounds.getBottom() < startOverhang)
                {
                    int shift = (int) (startOverhang - (rawBounds.getBottom() - bounds.getBottom()));
                    bounds.setHeight(bounds.getHeight() - shift);
                }
            }
            else
            {
                if (bounds.getX() - rawBounds.getX() < startOverhang)
                {
                    int shift = (int) (startOverhang - (bounds.getX() - rawBounds.getX()));
                    bounds.setX(bounds.getX() + shift);
                    bounds.setWidth(bounds.getWidth() - shift);
                }
                if (rawBounds.getRight() - bounds.getRight() < endOverhang)
                {
                    int shift = (int) (endOverhang - (rawBounds.getRight() - bounds.getRight()));
                    bounds.setWidth(bounds.getWidth() - shift);
                }
            }
        }
        // The category axis runs across the value axis, so the edges used are the reverse of the
        // block above, and the block is skipped unless an overhang is positive.
        if (!ChartUtils.isEmptyRange(bounds.getBounds()) && chart.getChartAreaInternal().isShowLabels() && chart.getChartAreaInternal().getTickLabelMode() != 3 && !primaryAxisPoint.isRadarLike()
                && (chart.getChartAreaInternal().startOverhang > 0.0f || chart.getChartAreaInternal().endOverhang > 0.0f))
        {
            float startOverhang = chart.getChartAreaInternal().startOverhang;
            float endOverhang = chart.getChartAreaInternal().endOverhang;
            if (isRenderX)
            {
                if (bounds.getY() - rawBounds.getY() < endOverhang)
                {
                    int shift = (int) (endOverhang - (bounds.getY() - rawBounds.getY()));
                    bounds.setY(bounds.getY() + shift);
                    bounds.setHeight(bounds.getHeight() - shift);
                }
                if (rawBounds.getBottom() - bounds.getBottom() < startOverhang)
                {
                    int shift = (int) (startOverhang - (rawBounds.getBottom() - bounds.getBottom()));
                    bounds.setHeight(bounds.getHeight() - shift);
                }
            }
            else
            {
                if (bounds.getX() - rawBounds.getX() < startOverhang)
                {
                    int shift = (int) (startOverhang - (bounds.getX() - rawBounds.getX()));
                    bounds.setX(bounds.getX() + shift);
                    bounds.setWidth(bounds.getWidth() - shift);
                }
                if (rawBounds.getRight() - bounds.getRight() < endOverhang)
                {
                    int shift = (int) (endOverhang - (rawBounds.getRight() - bounds.getRight()));
                    bounds.setWidth(bounds.getWidth() - shift);
                }
            }
        }
        // For the secondary axes half a label's height or width is used as the overhang. E.g.
        // labelHeight 14 needs 7 units between bounds and rawBounds at each end.
        if (secondarySeries.size() > 0)
        {
            if (!ChartUtils.isEmptyRange(bounds.getBounds()) && chart.getLegendAreaInternal().isShowLabels() && chart.getLegendAreaInternal().getTickLabelMode() != 3 && !secondaryAxisPoint.isRadarLike())
            {
                if (!isRenderY)
                {
                    float halfExtent = chart.getLegendAreaInternal().labelHeight / 2.0f;
                    if (bounds.getY() - rawBounds.getY() < halfExtent)
                    {
                        int shift = (int) (halfExtent - (bounds.getY() - rawBounds.getY()));
                        bounds.setY(bounds.getY() + shift);
                        bounds.setHeight(bounds.getHeight() - shift);
                    }
                    if (rawBounds.getBottom() - bounds.getBottom() < halfExtent)
                    {
                        int shift = (int) (halfExtent - (rawBounds.getBottom() - bounds.getBottom()));
                        bounds.setHeight(bounds.getHeight() - shift);
                    }
                }
                else
                {
                    float halfExtent = chart.getLegendAreaInternal().labelWidth / 2.0f;
                    if (bounds.getX() - rawBounds.getX() < halfExtent)
                    {
                        int shift = (int) (halfExtent - (bounds.getX() - rawBounds.getX()));
                        bounds.setX(bounds.getX() + shift);
                        bounds.setWidth(bounds.getWidth() - shift);
                    }
                    if (rawBounds.getRight() - bounds.getRight() < halfExtent)
                    {
                        int shift = (int) (halfExtent - (rawBounds.getRight() - bounds.getRight()));
                        bounds.setWidth(bounds.getWidth() - shift);
                    }
                }
            }
            if (!ChartUtils.isEmptyRange(bounds.getBounds()) && chart.getPlotAreaInternal().isShowLabels() && chart.getPlotAreaInternal().getTickLabelMode() != 3 && !secondaryAxisPoint.isRadarLike()
                    && (chart.getPlotAreaInternal().startOverhang > 0.0f || chart.getPlotAreaInternal().endOverhang > 0.0f))
            {
                if (isRenderY)
                {
                    float halfExtent = chart.getPlotAreaInternal().labelHeight / 2.0f;
                    if (bounds.getY() - rawBounds.getY() < halfExtent)
                    {
                        int shift = (int) (halfExtent - (bounds.getY() - rawBounds.getY()));
                        bounds.setY(bounds.getY() + shift);
                        bounds.setHeight(bounds.getHeight() - shift);
                    }
                    if (rawBounds.getBottom() - bounds.getBottom() < halfExtent)
                    {
                        int shift = (int) (halfExtent - (rawBounds.getBottom() - bounds.getBottom()));
                        bounds.setHeight(bounds.getHeight() - shift);
                    }
                }
                else
                {
                    float halfExtent = chart.getPlotAreaInternal().labelWidth / 2.0f;
                    if (bounds.getX() - rawBounds.getX() < halfExtent)
                    {
                        int shift = (int) (halfExtent - (bounds.getX() - rawBounds.getX()));
                        bounds.setX(bounds.getX() + shift);
                        bounds.setWidth(bounds.getWidth() - shift);
                    }
                    if (rawBounds.getRight() - bounds.getRight() < halfExtent)
                    {
                        int shift = (int) (halfExtent - (rawBounds.getRight() - bounds.getRight()));
                        bounds.setWidth(bounds.getWidth() - shift);
                    }
                }
            }
        }
        //--------------------------------------------------------------------------------------
        chart.setBounds(new RectangleF(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight()));
        // The chart gets the plot rectangle before layoutLabelPair may shrink it further for radar
        // or pie arrangements.
        if (!ChartUtils.isEmptyRange(bounds.getBounds()))
        {
            IntRect[] refBox = { bounds };
            layoutLabelPair(host, chart, primaryAxisPoint, secondaryAxisPoint, refBox);
            refBox[0].cloneTo(bounds);
        }
        // copy rectangles again!
        chart.getSecondaryDimensionsInternal().bounds = new IntRect(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        // The data labels are aligned to the final plot rectangle.
        LegendLayout.alignLabel(chart.getDataLabelsInternal(), bounds.getBounds());
        //------------------------------------------------------------------------------------------------------
        if (chart.getChartAreaInternal().getTitleFormat().isVisible())
        {
            // Titles are centred along their axes only after the plot rectangle is final, using
            // the secondary dimensions' position; see centerBetween.
            centerBetween(chart.getChartAreaInternal(), isRenderX);
        }
        if (chart.getTitleAreaInternal().getTitleFormat().isVisible())
        {
            centerBetween(chart.getTitleAreaInternal(), isRenderX);
        }
        if (chart.getPlotAreaInternal().getTitleFormat().isVisible() && secondarySeries.size() > 0)
        {
            centerBetween(chart.getPlotAreaInternal(), isRenderY);
        }
        if (chart.getLegendAreaInternal().getTitleFormat().isVisible() && secondarySeries.size() > 0)
        {
            centerBetween(chart.getLegendAreaInternal(), isRenderY);
        }
        //------------------------------------------------------------------------------------------------------
        // relayout the ticks when the labels do not fit
        if (!ChartUtils.isEmptyRange(bounds.getBounds()) && chart.getTitleAreaInternal().isShowLabels() && !primaryAxisPoint.isRadarLike())
        {
            // If the value labels, measured along the final rectangle, need more room than its
            // width or height, and there are more than 3 ticks with the automatic maximum, the
            // tick list is cleared, the saved flags are restored and layoutTicks runs again. Its
            // length-based loop can then widen the step for the smaller rectangle.
            int countMS = measureLabelHeight(host, chart.getTitleAreaInternal(), isRenderX, primaryAxisPoint, bounds.getBounds());
            int size = 0;
            if (isRenderX)
            {
                size = bounds.getWidth();
            }
            else
            {
                size = bounds.getHeight();
            }
            if (isXMaxAutoScaled && (chart.getTitleAreaInternal().points.size() > 3) && (countMS > size) && (size != 0))
            {
                chart.getTitleAreaInternal().points.clear();
                chart.getTitleAreaInternal().setAutoMax(isXMaxAutoScaled);
                chart.getTitleAreaInternal().setAutoMajorUnit(isXMajorAutoScaled);
                chart.getTitleAreaInternal().setAutoMin(isXMinAutoScaled);
                chart.getTitleAreaInternal().setVisibleLine(isXLineVisible);
                layoutTicks(host, chart.getTitleAreaInternal(),
                    valueMax, valueMin,
                    chart.getTitleAreaInternal().points,
                    primaryAxisPoint.getIndexValue(),
                    bounds.getBounds(), isRenderX,
                    primarySeries.getPointAt(0));
            }
        }
        //------------------------------------------------------------------------------------------------------
        if (chart.getSecondaryDimensionsInternal().isHidden())
        {
            // The same refit for the primary category axis, used only when no manual rectangle is
            // active and the first series has index value 60, so that axis carries numeric ticks.
            if (chart.getChartAreaInternal().isShowLabels())
            {
                if (primaryAxisPoint.getIndexValue() == 60)
                {
                    int countMS = measureLabelHeight(host, chart.getChartAreaInternal(), true, primaryAxisPoint, bounds.getBounds());
                    int size = 0;
                    if (isRenderX)
                    {
                        size = bounds.getWidth();
                    }
                    else
                    {
                        size = bounds.getHeight();
                    }
                    if (isXScaledMaxAutoScaled && (chart.getChartAreaInternal().points.size() > 3) && (countMS > size) && (size != 0))
                    {
                        chart.getChartAreaInternal().points.clear();
                        chart.getChartAreaInternal().setAutoMax(isXScaledMaxAutoScaled);
                        chart.getChartAreaInternal().setAutoMajorUnit(isXScaledMajorAutoScaled);
                        chart.getChartAreaInternal().setAutoMin(isXScaledMinAutoScaled);
                        chart.getChartAreaInternal().setVisibleLine(isXScaledLineVisible);
                        buildCategoryLabels(host, chart.getChartAreaInternal(), chart.getChartAreaInternal().points, bounds.getBounds(), primaryAxisPoint.getIndexValue(), primarySeries, isRenderX);
                    }
                }
            }
        }
        //--------------------------------------------------------------------------------------
        if (!ChartUtils.isEmptyRange(bounds.getBounds()) && isRenderX)
        {
            // applyAutoScale acts only when its sixth and last arguments are both true. Here they
            // receive the orientation flag and the saved automatic-maximum flag, so refinement
            // happens only for a horizontal primary value axis.
            if (isXMaxAutoScaled)
            {
                applyAutoScale(chart.getTitleAreaInternal(),
                    valueXMax, valueXMin, chart.getChartType(),
                    bounds.getWidth(), isRenderX, seriesList.getPointAt(0),
                    isXMinAutoScaled, isXLineVisible, isXMaxAutoScaled);
            }
        }
        //--------------------------------------------------------------------------------------
        if (!ChartUtils.isEmptyRange(bounds.getBounds()) && isAreaChartType(chart.getChartType()))
        {
            // Area chart types get one more tick layout pass over all series, with every saved
            // automatic flag of both primary axes.
            AreaSeriesBuilder.layoutAxisTicks(host, seriesList, bounds.getBounds(), seriesList.getMaxPointIndex(),
                isXScaledMaxAutoScaled, isXScaledMajorAutoScaled, isXScaledMinAutoScaled, isXScaledLineVisible,
                isXMaxAutoScaled, isXMajorAutoScaled, isXMinAutoScaled, isXLineVisible);
        }
        //--------------------------------------------------------------------------------------
        chart.getSecondaryDimensionsInternal().resetOffsets();
        // From here on the plot rectangle comes from the secondary dimensions' rect. Each
        // interpolateValue call maps an axis's crossing value to a coordinate inside it and also
        // writes the clamped value back into the axis.
        chart.getSecondaryDimensionsInternal().rect.cloneTo(bounds);
        float minTopPrimary = interpolateValue(chart.getTitleAreaInternal(), bounds.getX(), bounds.getWidth(), isRenderX);
        chart.getTitleAreaInternal().finishLayout();
        interpolateValue(chart.getLegendAreaInternal(), bounds.getX(), bounds.getWidth(), isRenderY);
        chart.getLegendAreaInternal().finishLayout();
        float minLeftPrimary = interpolateValue(chart.getTitleAreaInternal(), bounds.getY(), bounds.getHeight(), isRenderX);
        interpolateValue(chart.getLegendAreaInternal(), bounds.getY(), bounds.getHeight(), isRenderY);
        float minRightPrimary = interpolateValueWithList(chart.getChartAreaInternal(), bounds.getY(), bounds.getHeight(), isRenderX, primarySeries);
        interpolateValueWithList(chart.getPlotAreaInternal(), bounds.getY(), bounds.getHeight(), isRenderY, secondarySeries);
        float minBottomPrimary = 0;
        float minBottomSecondary = 0;
        // Index values 12 and 60 map the category axis like a value axis with the orientation
        // flipped; other series use category positions through interpolateValueWithList.
        switch (primaryAxisPoint.getIndexValue())
        {
            case 12:
            case 60:
                minBottomPrimary = interpolateValue(chart.getChartAreaInternal(), bounds.getX(), bounds.getWidth(), !isRenderX);
                break;
            default:
                minBottomPrimary = interpolateValueWithList(chart.getChartAreaInternal(), bounds.getX(), bounds.getWidth(), isRenderX, primarySeries);
                break;
        }
        switch (secondaryAxisPoint.getIndexValue())
        {
            case 12:
            case 60:
                minBottomSecondary = interpolateValue(chart.getPlotAreaInternal(), bounds.getX(), bounds.getWidth(), !isRenderY);
                break;
            default:
                minBottomSecondary = interpolateValueWithList(chart.getPlotAreaInternal(), bounds.getX(), bounds.getWidth(), isRenderY, secondarySeries);
                break;
        }
        //--------------------------------------------------------------------------------------
        if (isRenderX)
        {
            // Each axis line gets a start and an end point: a vertical line at the crossing x when
            // its group's flag says so, otherwise a horizontal line at the crossing y. The
            // crosses-at-max flag decides which end is the start.
            PointF point1 = new PointF(minTopPrimary, bounds.getY());
            PointF point2 = new PointF(minTopPrimary, bounds.getBottom());
            if (chart.getChartAreaInternal().isCrossesAtMax())
            {
                chart.getChartAreaInternal().setStartPoint(point1.copy());
                chart.getChartAreaInternal().setEndPoint(point2.copy());
            }
            else
            {
                chart.getChartAreaInternal().setStartPoint(point2.copy());
                chart.getChartAreaInternal().setEndPoint(point1.copy());
            }
        }
        else
        {
            PointF point1 = new PointF(bounds.getX(), minLeftPrimary);
            PointF point2 = new PointF(bounds.getRight(), minLeftPrimary);
            if (!chart.getChartAreaInternal().isCrossesAtMax())
            {
                chart.getChartAreaInternal().setStartPoint(point1.copy());
                chart.getChartAreaInternal().setEndPoint(point2.copy());
            }
            else
            {
                chart.getChartAreaInternal().setStartPoint(point2.copy());
                chart.getChartAreaInternal().setEndPoint(point1.copy());
            }
        }
        if (isRenderY)
        {
            PointF point1 = new PointF(minTopPrimary, bounds.getY());
            PointF point2 = new PointF(minTopPrimary, bounds.getBottom());
            if (chart.getPlotAreaInternal().isCrossesAtMax())
            {
                chart.getPlotAreaInternal().setStartPoint(point1.copy());
                chart.getPlotAreaInternal().setEndPoint(point2.copy());
            }
            else
            {
                chart.getPlotAreaInternal().setStartPoint(point2.copy());
                chart.getPlotAreaInternal().setEndPoint(point1.copy());
            }
        }
        else
        {
            PointF point1 = new PointF(bounds.getX(), minLeftPrimary);
            PointF point2 = new PointF(bounds.getRight(), minLeftPrimary);
            if (!chart.getPlotAreaInternal().isCrossesAtMax())
            {
                chart.getPlotAreaInternal().setStartPoint(point1.copy());
                chart.getPlotAreaInternal().setEndPoint(point2.copy());
            }
            else
            {
                chart.getPlotAreaInternal().setStartPoint(point2.copy());
                chart.getPlotAreaInternal().setEndPoint(point1.copy());
            }
        }
        if (isRenderX)
        {
            PointF point1 = new PointF(bounds.getX(), minRightPrimary);
            PointF point2 = new PointF(bounds.getRight(), minRightPrimary);
            if (!chart.getTitleAreaInternal().isCrossesAtMax())
            {
                chart.getTitleAreaInternal().setStartPoint(point1.copy());
                chart.getTitleAreaInternal().setEndPoint(point2.copy());
            }
            else
            {
                chart.getTitleAreaInternal().setStartPoint(point2.copy());
                chart.getTitleAreaInternal().setEndPoint(point1.copy());
            }
        }
        else
        {
            PointF point1 = new PointF(minBottomPrimary, bounds.getY());
            PointF point2 = new PointF(minBottomPrimary, bounds.getBottom());
            if (chart.getTitleAreaInternal().isCrossesAtMax())
            {
                chart.getTitleAreaInternal().setStartPoint(point1.copy());
                chart.getTitleAreaInternal().setEndPoint(point2.copy());
            }
            else
            {
                chart.getTitleAreaInternal().setStartPoint(point2.copy());
                chart.getTitleAreaInternal().setEndPoint(point1.copy());
            }
        }
        if (isRenderY)
        {
            PointF point1 = new PointF(bounds.getX(), minRightPrimary);
            PointF point2 = new PointF(bounds.getRight(), minRightPrimary);
            if (!chart.getLegendAreaInternal().isCrossesAtMax())
            {
                chart.getLegendAreaInternal().setStartPoint(point1.copy());
                chart.getLegendAreaInternal().setEndPoint(point2.copy());
            }
            else
            {
                chart.getLegendAreaInternal().setStartPoint(point2.copy());
                chart.getLegendAreaInternal().setEndPoint(point1.copy());
            }
        }
        else
        {
            PointF point1 = new PointF(minBottomSecondary, bounds.getY());
            PointF point2 = new PointF(minBottomSecondary, bounds.getBottom());
            if (chart.getLegendAreaInternal().isCrossesAtMax())
            {
                chart.getLegendAreaInternal().setStartPoint(point1.copy());
                chart.getLegendAreaInternal().setEndPoint(point2.copy());
            }
            else
            {
                chart.getLegendAreaInternal().setStartPoint(point2.copy());
                chart.getLegendAreaInternal().setEndPoint(point1.copy());
            }
        }
        // Set last, so a layout that threw earlier never reports completion.
        chart.layoutDone = true;
    }

    /**
     * Draws the chart from the layout: it repeats the group split, maps axes into the plot layout
     * rectangle, collects shapes, labels and error bars for each series in sorted order, and then
     * draws axis labels, titles, the overlay and the legend. The host index is switched to 4 while
     * scaled text is drawn and restored afterwards.
     */
    static void layoutChart(Chart chart) {
        if (!chart.isPrepared) {
            prepareLayout(chart);
        }
        // The host index is saved before any drawing so each scaled-text section can put it back.
        int savedIndex = chart.getHost().getIndex();
        FunctionPlotter.renderChartChrome(chart);
        Renderer host = chart.getHost();
        BubblePointCollection seriesInternal = chart.getSeriesInternal();
        // The guard uses getPointCount, while layoutShape uses getMaxPointCount.
        if (chart.getSeriesInternal().size() == 0 || getPointCount(chart.getSeriesInternal().getItems()) == 0) {
            return;
        }
        BubblePointCollection bubblePointCollection = new BubblePointCollection(chart);       // series on primary axis
        BubblePointCollection bubblePointCollection2 = new BubblePointCollection(chart);      // series on secondary axis
        Iterator it = CollectionIterators.iterate(seriesInternal);
        while (it.hasNext()) {
            ChartSeries current = (ChartSeries) it.next();
            if (current.getVisibilityState() == 1) {
                bubblePointCollection.appendPoint(current);
                continue;
            }
            bubblePointCollection2.appendPoint(current);
        }
        ChartSeries pointAt = bubblePointCollection.getPointAt(0);
        ChartSeries chartSeries = new ChartSeries(chart, null, 14);
        if (bubblePointCollection2.size() > 0) {
            chartSeries = (ChartSeries) bubblePointCollection2.getPoint(0);
        }
        // Here the orientation flag comes from isHorizontalType, not from isFixedCode as in
        // layoutShape.
        boolean primaryHorizontal = isHorizontalType(pointAt.getIndexValue());
        boolean secondaryHorizontal = isHorizontalType(chartSeries.getIndexValue());
        int primaryCount = getPointCount(bubblePointCollection.getItems());
        int secondaryCount = getPointCount(bubblePointCollection2.getItems());
        // The flag is read before the plot area is laid out and stops the whole series builder
        // loop below when set.
        boolean isLeftHorizontal = chart.getPlotLayout().isLeftHorizontal();

        // For chart types 44 and 47 the plot layout is reset instead of laid out, and its
        // rectangle is used as it then stands.
        if (pointAt.getChartType() == 44 || pointAt.getChartType() == 47) {
            chart.getPlotLayout().reset();
        } else {
            ChartRenderer.layoutPlotArea(host, chart.getPlotLayout());
        }
        IntRect bounds = chart.getPlotLayout().rect.getBounds();
        // Start and span of each value axis come from interpolateValue. Each call also stores the
        // clamped crossing value through setMinValue, which is why getMinValue is read directly
        // afterwards.
        float primaryStart = interpolateValue(chart.getTitleAreaInternal(), bounds.getLeft(), bounds.getTop(), primaryHorizontal);
        double primaryMinValue = chart.getTitleAreaInternal().getMinValue();
        float secondaryStart = interpolateValue(chart.getLegendAreaInternal(), bounds.getLeft(), bounds.getTop(), secondaryHorizontal);
        double secondaryMinValue = chart.getLegendAreaInternal().getMinValue();
        float primarySpan = interpolateValue(chart.getTitleAreaInternal(), bounds.getWidth(), bounds.getHeight(), primaryHorizontal);
        float secondarySpan = interpolateValue(chart.getLegendAreaInternal(), bounds.getWidth(), bounds.getHeight(), secondaryHorizontal);
        // Category spans use interpolateValueWithList, which returns 0 for an empty secondary
        // group.
        float primaryCategorySpan = interpolateValueWithList(chart.getChartAreaInternal(), bounds.getWidth(), bounds.getHeight(), primaryHorizontal, bubblePointCollection);
        float secondaryCategorySpan = interpolateValueWithList(chart.getPlotAreaInternal(), bounds.getWidth(), bounds.getHeight(), secondaryHorizontal, bubblePointCollection2);
        float f = 0.0f;
        float f1 = 0.0f;
        float primaryCategoryStart;
        // As in layoutShape, index values 12 and 60 treat the category axis as numeric with the
        // orientation flipped.
        if (pointAt.getIndexValue() != 12 && pointAt.getIndexValue() != 60) {
            primaryCategoryStart = interpolateValueWithList(chart.getChartAreaInternal(), bounds.getLeft(), bounds.getTop(), primaryHorizontal, bubblePointCollection);
        } else {
            primaryCategoryStart = interpolateValue(chart.getChartAreaInternal(), bounds.getLeft(), bounds.getTop(), !primaryHorizontal);
        }
        float secondaryCategoryStart;
        if (chartSeries.getIndexValue() != 12 && chartSeries.getIndexValue() != 60) {
            secondaryCategoryStart = interpolateValueWithList(chart.getPlotAreaInternal(), bounds.getLeft(), bounds.getTop(), secondaryHorizontal, bubblePointCollection2);
        } else {
            secondaryCategoryStart = interpolateValue(chart.getPlotAreaInternal(), bounds.getLeft(), bounds.getTop(), !secondaryHorizontal);
        }
        // Radar-like groups draw series labels around the value axis; other groups draw both axes
        // with drawLabel.
        if (pointAt.isRadarLike()) {
            Interpolator.drawSeriesLabels(host, chart.getTitleAreaInternal(), bounds.getRenderBounds(), primaryCount);
        } else {
            Interpolator.drawLabel(host, chart.getChartAreaInternal(), bounds.getRenderBounds(), primaryHorizontal, pointAt);
            Interpolator.drawLabel(host, chart.getTitleAreaInternal(), bounds.getRenderBounds(), primaryHorizontal, pointAt);
        }
        if (chartSeries.isRadarLike()) {
            Interpolator.drawSeriesLabels(host, chart.getLegendAreaInternal(), bounds.getRenderBounds(), secondaryCount);
        } else {
            Interpolator.drawLabel(host, chart.getPlotAreaInternal(), bounds.getRenderBounds(), secondaryHorizontal, chartSeries);
            Interpolator.drawLabel(host, chart.getLegendAreaInternal(), bounds.getRenderBounds(), secondaryHorizontal, chartSeries);
        }
        // apply the plot font to series, data point and point format labels
        for (int i = 0; i < seriesInternal.size(); i++) {
            ElementFormat labelFormat = seriesInternal.getPointAt(i).getLabelFormat();
            labelFormat.getLabel().setFontSize(chart.getPlotLayout().rect.getFontSize());
            labelFormat.getLabel().setBold(chart.getPlotLayout().rect.isBold());
            for (int i2 = 0; i2 < seriesInternal.getPoint(i).getPointsList().getCount(); i2++) {
                ElementFormat pointLabelFormat = seriesInternal.getPointAt(i).getDataPoints().getDataPoint(i2).getPointLabelFormat();
                pointLabelFormat.getLabel().setFontSize(chart.getPlotLayout().rect.getFontSize());
                pointLabelFormat.getLabel().setBold(chart.getPlotLayout().rect.isBold());
            }
            for (int i3 = 0; i3 < seriesInternal.getPointAt(i).getPointFormats().size(); i3++) {
                SeriesPointFormat at = seriesInternal.getPointAt(i).getPointFormats().getAt(i3);
                at.getPointElement().getLabel().setFontSize(chart.getPlotLayout().rect.getFontSize());
                at.getPointElement().getLabel().setBold(chart.getPlotLayout().rect.isBold());
            }
        }
        int i4 = 0;
        float f3 = 0.0f;
        float f4 = 0.0f;
        float f5 = 0.0f;
        float f6 = 0.0f;
        double d = 0.0d;
        IList sortedPoints = seriesInternal.getSortedPoints();
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        int selectionDone = 0;
        // Each series is handled in sorted order, with the parameters of its own group.
        for (int i5 = 0; i5 < sortedPoints.size() && !isLeftHorizontal; i5++) {
            ChartSeries chartSeries2 = (ChartSeries) sortedPoints.get_Item(i5);
            int count;
            float start;
            double minValue;
            float span;
            if (chartSeries2.getVisibilityState() == 1) {
                count = primaryCount;
                start = primaryStart;
                minValue = primaryMinValue;
                span = primarySpan;
                float categorySpan = primaryCategorySpan;
                float categoryStart = primaryCategoryStart;
            } else {
                count = secondaryCount;
                start = secondaryStart;
                minValue = secondaryMinValue;
                span = secondarySpan;
                float categorySpan = secondaryCategorySpan;
                float categoryStart = secondaryCategoryStart;
            }
            // With a shared scale the value start, minimum and span of the shared axis replace the
            // group's own values; count stays per group.
            if (chart.needsRefresh) {
                if (chart.getTitleAreaInternal() == chart.dataArea) {
                    start = primaryStart;
                    minValue = primaryMinValue;
                    span = primarySpan;
                    float categorySpan = primaryCategorySpan;
                    float categoryStart = primaryCategoryStart;
                } else {
                    start = secondaryStart;
                    minValue = secondaryMinValue;
                    span = secondarySpan;
                    float categorySpan = secondaryCategorySpan;
                    float categoryStart = secondaryCategoryStart;
                }
            }
            // Chart type codes are tested in order and the first match wins. Results go into four
            // lists that are drawn in a fixed order after the fill pass: arrayList and arrayList2
            // as shapes, arrayList3 as labels and arrayList4 as error bars.
            if (chartSeries2.hasChartType(new int[]{14})) {
                arrayList.addRange(SeriesShapeBuilder.buildLineShapes(host, chartSeries2, bounds.getRenderBounds(), span, minValue, count));
            } else if (chartSeries2.hasChartType(new int[]{15})) {
                arrayList.addRange(SeriesShapeBuilder.buildAreaShapes(host, chartSeries2, bounds.getRenderBounds(), count));
            } else if (chartSeries2.hasChartType(new int[]{16})) {
                arrayList.addRange(SeriesShapeBuilder.buildScatterShapes(host, chartSeries2, bounds.getRenderBounds(), count));
            } else if (chartSeries2.hasChartType(new int[]{37, 40})) {
                arrayList2.addRange(SeriesShapeBuilder.buildPieShapes(host, chartSeries2, bounds.getRenderBounds(), span, minValue, count));
            } else if (chartSeries2.hasChartType(new int[]{38, 41})) {
                arrayList2.addRange(SeriesShapeBuilder.buildRadarShapes(host, chartSeries2, bounds.getRenderBounds(), span, count));
            } else if (chartSeries2.hasChartType(new int[]{39, 42})) {
                arrayList2.addRange(SeriesShapeBuilder.buildBubbleShapes(host, chartSeries2, bounds.getRenderBounds(), span, count));
            } else if (chartSeries2.hasChartType(new int[]{6})) {
                arrayList3.addRange(ChartLabelLayout.collectDataLabels(host, chart, chartSeries2, bounds.getRenderBounds(), start, minValue, count));
            } else if (chartSeries2.hasChartType(new int[]{7})) {
                arrayList3.addRange(ChartLabelLayout.collectLineLabels(host, chart, chartSeries2, bounds.getRenderBounds(), count));
            } else if (chartSeries2.hasChartType(new int[]{8})) {
                arrayList3.addRange(ChartLabelLayout.collectAreaLabels(host, chart, chartSeries2, bounds.getRenderBounds(), count));
            } else if (chartSeries2.hasBaseType(new int[]{60})) {
                arrayList2.addRange(BarSeriesLayout.layoutBarPoints(host, chartSeries2, bounds.getRenderBounds(), span, minValue, count));
            } else if (chartSeries2.hasChartType(new int[]{0})) {
                arrayList2.addRange(SeriesLayoutHelper.buildSeriesPoints(host, chart, chartSeries2, bounds.getRenderBounds(), span, minValue, count));
            } else if (chartSeries2.hasChartType(new int[]{1})) {
                arrayList2.addRange(SeriesLayoutHelper.buildStackedPoints(host, chart, chartSeries2, bounds.getRenderBounds(), span, count));
            } else if (chartSeries2.hasChartType(new int[]{2})) {
                arrayList2.addRange(SeriesLayoutHelper.buildPercentPoints(host, chart, chartSeries2, bounds.getRenderBounds(), span, count));
            } else if (chartSeries2.hasBaseType(new int[]{44, 35}) && selectionDone == 0) {
                SeriesSelectionHelper.selectSeries(host, bounds.getRenderBounds(), chartSeries2);
                selectionDone = 1;
            } else if (chartSeries2.isRadarLike()) {
                arrayList4.addRange(ErrorBarBuilder.collectShapes(host, chartSeries2, bounds.getRenderBounds(), count));
            } else if (chartSeries2.hasChartType(new int[]{12, 13})) {
                arrayList2.addRange(ChartAxisLayout2.collectPointLabels(host, chartSeries2, bounds.getRenderBounds(), span, minValue, count));
            }
        }
        // Fill and line formats of every series are applied before any collected shape is drawn,
        // whatever the left-horizontal flag.
        for (int i7 = 0; i7 < sortedPoints.size(); i7++) {
            ChartSeries chartSeries3 = (ChartSeries) sortedPoints.get_Item(i7);
            SeriesFillRenderer.applyFill(host, chartSeries3.getFillFormat(), chartSeries3.getIndexValue(), bounds.getRenderBounds());
            SeriesFillRenderer.applyFill(host, chartSeries3.getLineFormat(), chartSeries3.getIndexValue(), bounds.getRenderBounds());
        }
        // Point formats are drawn per series: index values 6, 7 and 8 as curves from the value
        // start, the others as points along the span.
        for (int i8 = 0; i8 < sortedPoints.size(); i8++) {
            ChartSeries chartSeries4 = (ChartSeries) sortedPoints.get_Item(i8);
            float start;
            double minValue;
            float span;
            if (chartSeries4.getVisibilityState() == 1) {
                int count = primaryCount;
                start = primaryStart;
                minValue = primaryMinValue;
                span = primarySpan;
                float categorySpan = primaryCategorySpan;
                float categoryStart = primaryCategoryStart;
            } else {
                int count = secondaryCount;
                start = secondaryStart;
                minValue = secondaryMinValue;
                span = secondarySpan;
                float categorySpan = secondaryCategorySpan;
                float categoryStart = secondaryCategoryStart;
            }
            if (chartSeries4.getPointFormats().size() > 0) {
                if (chartSeries4.getIndexValue() != 6 && chartSeries4.getIndexValue() != 7 && chartSeries4.getIndexValue() != 8) {
                    FunctionPlotter.drawSeriesPoints(host, chartSeries4, bounds.getRenderBounds(), span, minValue);
                } else {
                    FunctionPlotter.drawSeriesCurves(host, chartSeries4, bounds.getRenderBounds(), start, minValue);
                }
            }
        }
        // The collected lists are drawn in this order, so later lists paint over earlier ones.
        SeriesShapeBuilder.addShapes(host, chart, arrayList);
        SeriesShapeBuilder.addShapesAlt(host, chart, arrayList2);
        ChartLabelLayout.drawLabelList(host, chart, bounds.getRenderBounds(), arrayList3);
        ErrorBarBuilder.drawErrorBars(host, chart, arrayList4);
        if (chart.getAxesInternal().isPresent()) {
            ShapeMeasurer.measureShapes(chart, chart.getAxesInternal());
        }
        // Axis labels are drawn with host index 4 when the text block style is scaled; the saved
        // index is restored after the value labels.
        if (chart.getTextBlock().getStyle().isScaled()) {
            chart.getHost().setIndex(4);
        }
        // Primary category labels: radar-like series draw all labels, horizontal groups a label
        // group, surface-like series labels at positions, and the rest stacked labels.
        if (pointAt.isRadarLike()) {
            Interpolator.drawAllLabels(host, bubblePointCollection, chart.getChartAreaInternal(), bounds.getRenderBounds());
        } else if (chart.getChartAreaInternal().isShowLabels()) {
            if (primaryHorizontal) {
                Interpolator.drawLabelsGroup(host, chart.getChartAreaInternal(), chart.getTitleAreaInternal().getLabelLayout(), primaryStart, bounds.getRenderBounds(), primaryCount);
            } else if (pointAt.isSurfaceLike()) {
                Interpolator.drawLabelsAt(host, chart.getChartAreaInternal(), chart.getTitleAreaInternal().getLabelLayout(), primarySpan, bounds.getRenderBounds(), pointAt);
            } else {
                Interpolator.drawStackedLabels(host, chart.getChartAreaInternal(), chart.getTitleAreaInternal().getLabelLayout(), primarySpan, bounds.getRenderBounds(), primaryCount, primaryHorizontal);
            }
        }
        if (chartSeries.isRadarLike()) {
            Interpolator.drawAllLabels(host, bubblePointCollection2, chart.getPlotAreaInternal(), bounds.getRenderBounds());
        } else if (chart.getPlotAreaInternal().isShowLabels()) {
            if (secondaryHorizontal) {
                Interpolator.drawLabelsGroup(host, chart.getPlotAreaInternal(), chart.getLegendAreaInternal().getLabelLayout(), secondaryStart, bounds.getRenderBounds(), secondaryCount);
            } else if (chartSeries.isSurfaceLike()) {
                Interpolator.drawLabelsAt(host, chart.getPlotAreaInternal(), chart.getLegendAreaInternal().getLabelLayout(), secondarySpan, bounds.getRenderBounds(), chartSeries);
            } else {
                Interpolator.drawStackedLabels(host, chart.getPlotAreaInternal(), chart.getLegendAreaInternal().getLabelLayout(), secondarySpan, bounds.getRenderBounds(), secondaryCount, secondaryHorizontal);
            }
        }
        // Value axis labels are drawn with the layout of the matching category axis.
        if (chart.getTitleAreaInternal().isShowLabels()) {
            if (primaryHorizontal) {
                Interpolator.drawSeriesRange(host, chart.getTitleAreaInternal(), chart.getChartAreaInternal().getLabelLayout(), primaryCategorySpan, bounds.getRenderBounds(), pointAt);
            } else if (pointAt.isRadarLike()) {
                Interpolator.drawRadarAxis(host, bubblePointCollection, chart.getTitleAreaInternal(), bounds.getRenderBounds());
            } else {
                Interpolator.drawCategoryLabels(host, chart.getTitleAreaInternal(), chart.getChartAreaInternal().getLabelLayout(), primaryCategoryStart, bounds.getRenderBounds(), pointAt);
            }
        }
        if (chart.getLegendAreaInternal().isShowLabels()) {
            if (secondaryHorizontal) {
                Interpolator.drawSeriesRange(host, chart.getLegendAreaInternal(), chart.getPlotAreaInternal().getLabelLayout(), secondaryCategorySpan, bounds.getRenderBounds(), chartSeries);
            } else if (chartSeries.isRadarLike()) {
                Interpolator.drawRadarAxis(host, bubblePointCollection2, chart.getLegendAreaInternal(), bounds.getRenderBounds());
            } else {
                Interpolator.drawCategoryLabels(host, chart.getLegendAreaInternal(), chart.getPlotAreaInternal().getLabelLayout(), secondaryCategoryStart, bounds.getRenderBounds(), chartSeries);
            }
        }
        if (chart.getTextBlock().getStyle().isScaled()) {
            chart.getHost().setIndex(savedIndex);
        }
        // Equation labels are drawn for every series after the axes.
        for (int i9 = 0; i9 < sortedPoints.size(); i9++) {
            FunctionPlotter.drawEquationLabels(host, (ChartSeries) sortedPoints.get_Item(i9));
        }
        // Axis titles take the plot layout's bold flag and font size before being measured;
        // secondary titles only when the secondary group has series.
        if (chart.getChartAreaInternal().getTitle().isPresent()) {
            chart.getChartAreaInternal().getTitle().getTextFormat().setBold(chart.getPlotLayout().rect.isBold());
            chart.getChartAreaInternal().getTitle().getTextFormat().setFontSize(chart.getPlotLayout().rect.getFontSize());
            ShapeMeasurer.measureShapes(chart, chart.getChartAreaInternal().getTitle());
        }
        if (chart.getTitleAreaInternal().getTitle().isPresent()) {
            chart.getTitleAreaInternal().getTitle().getTextFormat().setBold(chart.getPlotLayout().rect.isBold());
            chart.getTitleAreaInternal().getTitle().getTextFormat().setFontSize(chart.getPlotLayout().rect.getFontSize());
            ShapeMeasurer.measureShapes(chart, chart.getTitleAreaInternal().getTitle());
        }
        if (chart.getPlotAreaInternal().getTitle().isPresent() && bubblePointCollection2.size() > 0) {
            chart.getPlotAreaInternal().getTitle().getTextFormat().setBold(chart.getPlotLayout().rect.isBold());
            chart.getPlotAreaInternal().getTitle().getTextFormat().setFontSize(chart.getPlotLayout().rect.getFontSize());
            ShapeMeasurer.measureShapes(chart, chart.getPlotAreaInternal().getTitle());
        }
        if (chart.getLegendAreaInternal().getTitle().isPresent() && bubblePointCollection2.size() > 0) {
            chart.getLegendAreaInternal().getTitle().getTextFormat().setBold(chart.getPlotLayout().rect.isBold());
            chart.getLegendAreaInternal().getTitle().getTextFormat().setFontSize(chart.getPlotLayout().rect.getFontSize());
            ShapeMeasurer.measureShapes(chart, chart.getLegendAreaInternal().getTitle());
        }
        // The overlay copies the plot layout's font name, colour and size before rendering.
        if (chart.hasOverlay()) {
            if (chart.getTextBlock().getStyle().isScaled()) {
                chart.getHost().setIndex(4);
            }
            chart.getOverlayLayout().rect.setFontName(chart.getPlotLayout().rect.getFontName());
            chart.getOverlayLayout().rect.setColor(chart.getPlotLayout().rect.getColor());
            chart.getOverlayLayout().rect.setFontSize(chart.getPlotLayout().rect.getFontSize());
            OverlayRenderer.render(host, chart.getOverlayLayout(), primaryHorizontal);
            if (chart.getTextBlock().getStyle().isScaled()) {
                chart.getHost().setIndex(savedIndex);
            }
        }
        boolean perPointEntries = chart.getLegendInternal().perPointEntries;
        if (chart.hasLegend()) {
            if (chart.getTextBlock().getStyle().isScaled() && chart.getLegendInternal().getTextBlock().getStyle().isScaled()) {
                chart.getHost().setIndex(4);
            }
            // The point legend is used under the same rule as the single-series data labels in
            // layoutShape. For types 35 and 36 the series with the most points wins, comparing
            // against getDataPoints here rather than getPoints.
            if (bubblePointCollection2.size() == 0 && (pointAt.getIndexValue() == 44 || pointAt.getIndexValue() == 35 || perPointEntries)) {
                ChartSeries legendSeries = pointAt;
                if (pointAt.getChartType() == 35 || pointAt.getChartType() == 36) {
                    // use the series with the most data points
                    for (int i2 = 1; i2 < chart.getSeriesInternal().size(); i2++) {
                        if (chart.getSeriesInternal().getPoint(i2).getPointsList() != null && legendSeries.getDataPoints() != null
                                && chart.getSeriesInternal().getPoint(i2).getPointsList().getCount() > legendSeries.getDataPoints().size()) {
                            legendSeries = chart.getSeriesInternal().getPointAt(i2);
                        }
                    }
                }
                LegendRenderer.drawPointLegend(host, chart.getLegendInternal(), legendSeries);
            } else {
                LegendRenderer.drawLegend(host, chart.getLegendInternal(), primaryHorizontal, pointAt);
            }
            if (chart.getTextBlock().getStyle().isScaled() && chart.getLegendInternal().getTextBlock().getStyle().isScaled()) {
                chart.getHost().setIndex(savedIndex);
            }
        }
    }

    /**
     * Returns an error message when no series has visibility state 1, and an empty string
     * otherwise. Only on success are the index values normalised and, for an empty secondary
     * group, the secondary axes' labels hidden and their titles cleared. The ChartSeries created
     * here and the value read from the secondary group are not kept.
     */
    static String validateSeriesAxes(Chart chart) {
        BubblePointCollection seriesInternal = chart.getSeriesInternal();
        BubblePointCollection bubblePointCollection = new BubblePointCollection(chart);
        BubblePointCollection bubblePointCollection2 = new BubblePointCollection(chart);
        Iterator it = CollectionIterators.iterate(seriesInternal);
        while (it.hasNext()) {
            ChartSeries chartSeries = (ChartSeries) it.next();
            if (chartSeries.getVisibilityState() == 1) {
                bubblePointCollection.appendPoint(chartSeries);
                continue;
            }
            bubblePointCollection2.appendPoint(chartSeries);
        }
        if (bubblePointCollection.size() == 0) {
            return "Plot series are all on secondary axis. Must set one or more of Plot series on primary axis!";
        }
        normalizeSeriesTypes(seriesInternal);
        new ChartSeries(chart, null, 14);
        if (bubblePointCollection2.size() > 0) {
            bubblePointCollection2.getPointAt(0);
        } else {
            chart.getPlotAreaInternal().setShowLabels(false);
            chart.getPlotAreaInternal().getTitle().setText("");
            chart.getLegendAreaInternal().setShowLabels(false);
            chart.getLegendAreaInternal().getTitle().setText("");
        }
        return "";
    }

    /**
     * Each series' index is first set to its chart type, then groups of chart types are collapsed
     * onto one representative: 0, 14, 37 and 40 become 14, and 60 to 64 become 60. Types not
     * listed keep their own chart type because of that first assignment.
     */
    private static void normalizeSeriesTypes(BubblePointCollection bubblePointCollection) {
        Iterator it = CollectionIterators.iterate(bubblePointCollection);
        while (it.hasNext()) {
            ChartSeries chartSeries = (ChartSeries) it.next();
            chartSeries.setIndex(chartSeries.getChartType());
            switch (chartSeries.getChartType()) {
                case 0:
                case 14:
                case 37:
                case 40:
                    chartSeries.setIndex(14);
                    break;
                case 1:
                case 15:
                case 38:
                case 41:
                    chartSeries.setIndex(15);
                    break;
                case 2:
                case 16:
                case 39:
                case 42:
                    chartSeries.setIndex(16);
                    break;
                case 6:
                    chartSeries.setIndex(6);
                    break;
                case 7:
                    chartSeries.setIndex(7);
                    break;
                case 8:
                    chartSeries.setIndex(8);
                    break;
                case 10:
                    chartSeries.setIndex(10);
                    break;
                case 11:
                    chartSeries.setIndex(11);
                    break;
                case 12:
                case 13:
                    chartSeries.setIndex(12);
                    break;
                case 19:
                    chartSeries.setIndex(19);
                    break;
                case 20:
                    chartSeries.setIndex(20);
                    break;
                case 35:
                case 36:
                case 48:
                    chartSeries.setIndex(35);
                    break;
                case 44:
                case 45:
                case 46:
                case 47:
                case 49:
                    chartSeries.setIndex(44);
                    break;
                case 57:
                case 58:
                    chartSeries.setIndex(57);
                    break;
                case 59:
                    chartSeries.setIndex(59);
                    break;
                case 60:
                case 61:
                case 62:
                case 63:
                case 64:
                    chartSeries.setIndex(60);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Applies per-series axis rules, and the changes add up across series. Line style 2 is set
     * unless the index value is 60 or 12. Values 12 and 60 hide the category axis of the series'
     * group. Values 35 and 44 turn on vary-colors when it is still default, hide the chart axes
     * and clear labels, titles and tick marks of both axes in the group. Values 57 and 59 hide the
     * axes, set position 1 and clear titles and tick marks.
     */
    private static void adjustAxesForSeries(Chart chart) {
        Iterator it = CollectionIterators.iterate(chart.getSeriesInternal());
        while (it.hasNext()) {
            ChartSeries chartSeries = (ChartSeries) it.next();
            if (chartSeries.getIndexValue() != 60 && chartSeries.getIndexValue() != 12) {
                chartSeries.getLineFormat().setStyle(2);
            }
            switch (chartSeries.getIndexValue()) {
                case 12:
                    if (chartSeries.getVisibilityState() == 1) {
                        chart.getChartAreaInternal().setAxisVisible(false);
                    } else {
                        chart.getPlotAreaInternal().setAxisVisible(false);
                    }
                    break;
                case 35:
                case 44:
                    if (chartSeries.isVaryColorsDefault()) {
                        chartSeries.setVaryColors(true);
                    }
                    chart.setAxesVisible(false);
                    if (chartSeries.getVisibilityState() == 1) {
                        chart.getChartAreaInternal().setShowLabels(false);
                        chart.getChartAreaInternal().getTitle().setText("");
                        chart.getTitleAreaInternal().setShowLabels(false);
                        chart.getTitleAreaInternal().getTitle().setText("");
                        chart.getChartAreaInternal().getMajorTickMark().setValue(0);
                        chart.getChartAreaInternal().getMinorTickMark().setValue(0);
                        chart.getTitleAreaInternal().getMajorTickMark().setValue(0);
                        chart.getTitleAreaInternal().getMinorTickMark().setValue(0);
                    } else {
                        chart.getPlotAreaInternal().setShowLabels(false);
                        chart.getPlotAreaInternal().getTitle().setText("");
                        chart.getLegendAreaInternal().setShowLabels(false);
                        chart.getLegendAreaInternal().getTitle().setText("");
                        chart.getPlotAreaInternal().getMajorTickMark().setValue(0);
                        chart.getPlotAreaInternal().getMinorTickMark().setValue(0);
                        chart.getLegendAreaInternal().getMajorTickMark().setValue(0);
                        chart.getLegendAreaInternal().getMinorTickMark().setValue(0);
                    }
                    break;
                case 57:
                case 59:
                    chart.setAxesVisible(false);
                    if (chartSeries.getVisibilityState() == 1) {
                        chart.getChartAreaInternal().setPosition(1);
                        chart.getChartAreaInternal().getTitle().setText("");
                        chart.getTitleAreaInternal().getTitle().setText("");
                        chart.getChartAreaInternal().getMajorTickMark().setValue(0);
                        chart.getChartAreaInternal().getMinorTickMark().setValue(0);
                    } else {
                        chart.getPlotAreaInternal().setPosition(1);
                        chart.getPlotAreaInternal().getTitle().setText("");
                        chart.getLegendAreaInternal().getTitle().setText("");
                        chart.getPlotAreaInternal().getMajorTickMark().setValue(0);
                        chart.getPlotAreaInternal().getMinorTickMark().setValue(0);
                    }
                    break;
                case 60:
                    if (chartSeries.getVisibilityState() == 1) {
                        chart.getChartAreaInternal().setAxisVisible(false);
                    } else {
                        chart.getPlotAreaInternal().setAxisVisible(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Assigns palette colours. selectOptions(flag) picks a palette by the series' inverted flag.
     * The glow colour is entry a, the series index. Shadow and effect colours use entry a for
     * inverted series and a + 8 otherwise, so with a = 2 a normal series uses entries 2 and 10.
     */
    static void resolveBorders(ChartRenderContext context)
    {
        // The secondary dimensions' default style is recoloured only when its style kind is 1:
        // entry 41 for a special layout, entry 54 otherwise.
        if (context.getSecondaryDimensionsInternal().getDefaultStyle().getStyleKind() == 1) {
            if (context.hasSpecialLayout()) {
                context.getSecondaryDimensionsInternal().getDefaultStyle().setColor(context.selectOptions(false).styleAt(41).copy());
            } else {
                context.getSecondaryDimensionsInternal().getDefaultStyle().setColor(context.selectOptions(false).styleAt(54).copy());
            }
        }

        BubblePointCollection collection = context.getSeriesInternal();
        for (int i = 0; i < collection.size(); ++i) {
            ChartSeries series = collection.getPointAt(i);
            int a = series.getSeriesIndex();
            int b = series.getChartType();
            boolean c = series.isBubbleChart();
            Color2 col = context.selectOptions(series.isInverted()).styleAt(a).copy();
            int num = (series.isInverted() ? a : a + 8);
            Color2 eff = context.selectOptions(series.isInverted()).styleAt(num).copy();
            Color2 adjEff = eff.copy();
            series.getGlowFormat().setColor(col.copy());
            if (series.isInverted()) {
                // The shadow colour is replaced only when the shadow kind is 1, or it has a colour
                // and a kind other than 0, and the chart type is in the listed set. Since && binds
                // tighter than ||, the colour check applies only to the second alternative.
                // Inverted palettes use the shorter type list.
                if ((series.getShadowFormat().getKind() == 1 || series.getShadowFormat().hasColor() && series.getShadowFormat().getKind() != 0) && (b == 37 || b == 38 || b == 39 || b == 62 || b == 64 || b == 57))
                {
                    series.getShadowFormat().setColor(eff.copy());
                }
                
                // For bubble series in an inverted palette, the primary effect colour becomes
                // black and the secondary one the effect entry unless the effect style is 1; the
                // effect value is set to 3 in every case.
                if (c) {
                    if (series.getEffectFormatInternal().getStyle() != 1) {
                        series.getEffectFormatInternal().getPrimary().setValue(Color2.blackColor().copy());
                        series.getEffectFormatInternal().getSecondary().setColor(adjEff.copy());
                    }
                    
                    series.getEffectFormatInternal().setValue(3);
                }
            } else {
                if ((series.getShadowFormat().getKind() == 1 || series.getShadowFormat().hasColor() && series.getShadowFormat().getKind() != 0) && (b == 37 || b == 39 || b == 42 || b == 38 || b == 41 || b == 40 || b == 60 || b == 61 || b == 62 || b == 63 || b == 64 || b == 57 || b == 59 || b == 58))
                {
                    series.getShadowFormat().setColor(eff.copy());
                }
                
                // Normal palette, effect style 0: the primary colour is the effect entry, and the
                // secondary colour is empty when a mod 9 is 3, 4, 6, 7 or 8 (a = 12 gives 3, so
                // empty) and the entry otherwise. Other styles except 1 do the same, but the empty
                // secondary colour depends on styles 5, 6, 8, 9 and 10.
                if (c) {
                    if (series.getEffectFormatInternal().getStyle() == 0) {
                        series.getEffectFormatInternal().getPrimary().setValue(adjEff.copy());
                        if (a % 9 == 3 || a % 9 == 4 || a % 9 == 6 || a % 9 == 7 || a % 9 == 8) {
                            series.getEffectFormatInternal().getSecondary().setColor(Color2.emptyColor.copy());
                        } else {
                            series.getEffectFormatInternal().getSecondary().setColor(adjEff.copy());
                        }
                    } else if (series.getEffectFormatInternal().getStyle() != 1) {
                        series.getEffectFormatInternal().getPrimary().setValue(adjEff.copy());
                        if (series.getEffectFormatInternal().getStyle() == 5 || series.getEffectFormatInternal().getStyle() == 6 || series.getEffectFormatInternal().getStyle() == 8 || series.getEffectFormatInternal().getStyle() == 9 || series.getEffectFormatInternal().getStyle() == 10) {
                            series.getEffectFormatInternal().getSecondary().setColor(Color2.emptyColor.copy());
                        } else {
                            series.getEffectFormatInternal().getSecondary().setColor(adjEff.copy());
                        }
                    }
                    
                    // A style-0 effect also gets its symbol index from LabelLayoutHelper for the
                    // series index.
                    if (series.getEffectFormatInternal().getStyle() == 0) {
                        series.getEffectFormatInternal().setValue(LabelLayoutHelper.getSymbolIndex(series, a));
                    }
                }
            }
            // d marks chart types 44 to 49, 35 and 36. For these, exploding series colour every
            // point by its own index.
            boolean d = false;
            if (series.getChartType() == 44 || series.getChartType() == 45 || series.getChartType() == 48 || series.getChartType() == 49 || series.getChartType() == 47 || series.getChartType() == 46 || series.getChartType() == 35 || series.getChartType() == 36)
            {
                d = true;
            }
            
            CellCollection pc = series.getPoints();
            for (int j = 0; j < pc.size(); ++j) {
                DataPoint2 dp = pc.getCell(j);
                if (dp != null) {
                    // Per-point colours are used when the series explodes and either d holds or it
                    // is the only series. Point j then uses palette entry j, and j + 8 for shadow
                    // and effect in the normal palette, with the same mod-9 rule on j. Null points
                    // are skipped.
                    if ((d && series.isExplode()) || (!d && series.isExplode() && collection.size() == 1)) {
                        Color2 col2 = context.selectOptions(series.isInverted()).styleAt(j).copy();
                        int num2 = (series.isInverted() ? j : j + 8);
                        Color2 eff2 = context.selectOptions(series.isInverted()).styleAt(num2).copy();
                        Color2 adjEff2 = eff2.copy();
                        dp.getFormat().setColor(col2.copy());
                        if (series.isInverted()) {
                            if ((dp.getShadowFormat().getKind() == 1 || dp.getShadowFormat().hasColor() && dp.getShadowFormat().getKind() != 0) && (b == 37 || b == 38 || b == 39 || b == 62 || b == 64 || b == 57))
                            {
                                dp.getShadowFormat().setColor(eff2.copy());
                            }
                            
                            if (c) {
                                if (dp.getEffectFormatInternal().getStyle() != 1) {
                                    dp.getEffectFormatInternal().getPrimary().setValue(Color2.blackColor().copy());
                                    dp.getEffectFormatInternal().getSecondary().setColor(adjEff2.copy());
                                }
                                
                                dp.getEffectFormatInternal().setValue(3);
                            }
                        } else {
                            if ((dp.getShadowFormat().getKind() == 1 || dp.getShadowFormat().hasColor() && dp.getShadowFormat().getKind() != 0) && (b == 37 || b == 39 || b == 42 || b == 38 || b == 41 || b == 40 || b == 60 || b == 61 || b == 62 || b == 63 || b == 64 || b == 57 || b == 59 || b == 58))
                            {
                                dp.getShadowFormat().setColor(eff2.copy());
                            }
                            
                            if (c) {
                                if (dp.getEffectFormatInternal().getStyle() == 0) {
                                    dp.getEffectFormatInternal().getPrimary().setValue(adjEff2.copy());
                                    if (j % 9 == 3 || j % 9 == 4 || j % 9 == 6 || j % 9 == 7 || j % 9 == 8) {
                                        dp.getEffectFormatInternal().getSecondary().setColor(Color2.emptyColor.copy());
                                    } else {
                                        dp.getEffectFormatInternal().getSecondary().setColor(adjEff2.copy());
                                    }
                                } else if (dp.getEffectFormatInternal().getStyle() != 1) {
                                    dp.getEffectFormatInternal().getPrimary().setValue(adjEff2.copy());
                                    if (dp.getEffectFormatInternal().getStyle() == 5 || dp.getEffectFormatInternal().getStyle() == 6 || dp.getEffectFormatInternal().getStyle() == 8 || dp.getEffectFormatInternal().getStyle() == 9 || dp.getEffectFormatInternal().getStyle() == 10) {
                                        dp.getEffectFormatInternal().getSecondary().setColor(Color2.emptyColor.copy());
                                    } else {
                                        dp.getEffectFormatInternal().getSecondary().setColor(adjEff2.copy());
                                    }
                                }
                                
                                if (dp.getEffectFormatInternal().getStyle() == 0) {
                                    dp.getEffectFormatInternal().setValue(LabelLayoutHelper.getSymbolIndex(series, j));
                                }
                            }
                        }
                    } else {
                        // Otherwise each point copies the series colours, and the mod-9 and
                        // symbol-index rules use the series index a.
                        dp.getFormat().setColor(col.copy());
                        if (series.isInverted()) {
                            if ((dp.getShadowFormat().getKind() == 1 || dp.getShadowFormat().hasColor() && dp.getShadowFormat().getKind() != 0) && (b == 37 || b == 38 || b == 39 || b == 62 || b == 64 || b == 57))
                            {
                                dp.getShadowFormat().setColor(eff.copy());
                            }
                            
                            if (c) {
                                if (dp.getEffectFormatInternal().getStyle() != 1) {
                                    dp.getEffectFormatInternal().getPrimary().setValue(Color2.blackColor().copy());
                                    dp.getEffectFormatInternal().getSecondary().setColor(adjEff.copy());
                                }
                                
                                dp.getEffectFormatInternal().setValue(3);
                            }
                        } else {
                            if ((dp.getShadowFormat().getKind() == 1 || dp.getShadowFormat().hasColor() && dp.getShadowFormat().getKind() != 0) && (b == 37 || b == 39 || b == 42 || b == 38 || b == 41 || b == 40 || b == 60 || b == 61 || b == 62 || b == 63 || b == 64 || b == 57 || b == 59 || b == 58))
                            {
                                dp.getShadowFormat().setColor(eff.copy());
                            }
                            
                            if (c) {
                                if (dp.getEffectFormatInternal().getStyle() == 0) {
                                    dp.getEffectFormatInternal().getPrimary().setValue(adjEff.copy());
                                    if (a % 9 == 3 || a % 9 == 4 || a % 9 == 6 || a % 9 == 7 || a % 9 == 8) {
                                        dp.getEffectFormatInternal().getSecondary().setColor(Color2.emptyColor.copy());
                                    } else {
                                        dp.getEffectFormatInternal().getSecondary().setColor(adjEff.copy());
                                    }
                                } else if (dp.getEffectFormatInternal().getStyle() != 1) {
                                    dp.getEffectFormatInternal().getPrimary().setValue(adjEff.copy());
                                    if (dp.getEffectFormatInternal().getStyle() == 5 || dp.getEffectFormatInternal().getStyle() == 6 || dp.getEffectFormatInternal().getStyle() == 8 || dp.getEffectFormatInternal().getStyle() == 9 || dp.getEffectFormatInternal().getStyle() == 10) {
                                        dp.getEffectFormatInternal().getSecondary().setColor(Color2.emptyColor.copy());
                                    } else {
                                        dp.getEffectFormatInternal().getSecondary().setColor(adjEff.copy());
                                    }
                                }
                                
                                if (dp.getEffectFormatInternal().getStyle() == 0) {
                                    dp.getEffectFormatInternal().setValue(LabelLayoutHelper.getSymbolIndex(series, a));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True for a fixed set of fifteen codes. layoutShape uses it as each group's orientation flag.
     */
    static boolean isFixedCode(int code)
    {
        switch (code)
        {
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 24:
            case 25:
            case 26:
            case 31:
            case 32:
            case 33:
            case 53:
            case 54:
            case 55:
                return true;
            default:
                return false;
        }
    }

    /**
     * Scale kinds 1 and 3 flip the orientation. The title is turned to 90 degrees only if the
     * result is horizontal and the title is marked rotated; otherwise its rotation is left as it
     * is.
     */
    private static void adjustRotation(ChartSeriesSource axis, boolean isHorizontal)
    {
        axis.getOwner();
        if (axis.getScaleKind() == 1 || axis.getScaleKind() == 3)
            isHorizontal = !(isHorizontal);
        if (isHorizontal && axis.getTitleFormat().rotated)
        {
            axis.getTitleFormat().setRotation(90);
        }
    }

    /**
     * The same rule for the tick label format, gated by isRotatable.
     */
    private static void adjustRotationAlt(ChartSeriesSource axis, boolean isHorizontal)
    {
        axis.getOwner();
        if (axis.getScaleKind() == 1 || axis.getScaleKind() == 3)
            isHorizontal = !(isHorizontal);
        if (isHorizontal && axis.getTickFormat().isRotatable())
        {
            axis.getTickFormat().setRotation(90);
        }
    }

    /**
     * Puts an axis title at one edge of the working rectangle and removes its size plus
     * DEFAULT_SERIES_WIDTH. In the horizontal case an enabled title goes at the left and x moves
     * right; otherwise the title goes to the right edge and only the width shrinks. Rect (10, 58,
     * 380, 232) with a 30 wide enabled title gives x 48 and width 342.
     */
    private static void shiftBoundsByOffset(ChartSeriesSource axis, IntRect[] arr, boolean isHorizontal, IntSize size)
    {
        IntSize sz = new IntSize(size.getWidth(), size.getHeight());
        axis.getOwner();
        if (axis.getScaleKind() == 1 || axis.getScaleKind() == 3)
            isHorizontal = !(isHorizontal);
        if (isHorizontal)
        {
            if (axis.enabled)
            {
                axis.getTitleFormat().getTickLayout().position.setY(arr[0].getX());
                arr[0].setX(arr[0].getX() + sz.getWidth() + AxisLayout.DEFAULT_SERIES_WIDTH);
                arr[0].setWidth((arr[0].getWidth() - (sz.getWidth() + AxisLayout.DEFAULT_SERIES_WIDTH)));
            }
            else
            {
                axis.getTitleFormat().getTickLayout().position.setY(arr[0].getLeft() - sz.getWidth());
                arr[0].setWidth((arr[0].getWidth() - (sz.getWidth() + AxisLayout.DEFAULT_SERIES_WIDTH)));
            }
        }
        else
        {
            // In the vertical case an enabled title sits at the bottom and only the height
            // shrinks, while a disabled one sits at the top and the top moves down. Both x and y
            // of the tick layout position are written, through setX here and setY above, in the
            // same way centerBetween reads them.
            if (axis.enabled)
            {
                axis.getTitleFormat().getTickLayout().position.setX(arr[0].getBottom() - sz.getHeight());
                arr[0].setHeight((arr[0].getHeight() - (sz.getHeight() + AxisLayout.DEFAULT_SERIES_WIDTH)));
            }
            else
            {
                axis.getTitleFormat().getTickLayout().position.setX(arr[0].getTop());
                arr[0].setTop(arr[0].getTop() + sz.getHeight() + AxisLayout.DEFAULT_SERIES_WIDTH);
                arr[0].setHeight((arr[0].getHeight() - (sz.getHeight() + AxisLayout.DEFAULT_SERIES_WIDTH)));
            }
        }

        axis.getTitleFormat().getTickLayout().position.setSize(sz.copy());
    }

    /**
     * Positions a title against rectangle r without changing r. In the horizontal case it goes
     * before r's left edge, with an extra DEFAULT_SERIES_GAP unless the layout is wrapped; a
     * disabled title goes at r's left, or is kept inside the chart width when wrapped and short of
     * room. In the vertical case it goes below r's bottom or above r's top, with the overflow flag
     * limiting it to the chart height or to the top gap.
     */
    private static void alignEdge(ChartSeriesSource axis, IntRect r, boolean isHorizontal)
    {
        IntSize sz = new IntSize(axis.getTitleFormat().getTickLayout().position.getSize().getWidth(), axis.getTitleFormat().getTickLayout().position.getSize().getHeight());
        ChartRenderContext context = axis.getOwner();
        if (axis.getScaleKind() == 1 || axis.getScaleKind() == 3)
            isHorizontal = !(isHorizontal);
        if (isHorizontal)
        {
            if (axis.enabled)
            {
                if (!axis.getTitleFormat().getTickLayout().isWrapped())
                {
                    axis.getTitleFormat().getTickLayout().position.setY((r.getX() - sz.getWidth()) - AxisLayout.DEFAULT_SERIES_GAP);
                }
                else if (r.getX() >= sz.getWidth() + AxisLayout.DEFAULT_SERIES_GAP)
                {
                    axis.getTitleFormat().getTickLayout().position.setY(r.getX() - sz.getWidth());
                }
                else
                {
                    axis.getTitleFormat().getTickLayout().position.setY(r.getX() - sz.getWidth());
                }
            }
            else if ((context.getWidth() - r.getLeft() < sz.getWidth() + AxisLayout.DEFAULT_SERIES_GAP) && axis.getTitleFormat().getTickLayout().isWrapped())
            {
                axis.getTitleFormat().getTickLayout().position.setY((context.getWidth() - sz.getWidth()) - AxisLayout.DEFAULT_SERIES_GAP);
            }
            else
            {
                axis.getTitleFormat().getTickLayout().position.setY(r.getLeft());
            }
        }
        else
        {
            if (axis.enabled)
            {
                if ((context.getHeight() - r.getBottom() < sz.getHeight() + AxisLayout.DEFAULT_SERIES_GAP) && axis.getTitleFormat().getTickLayout().isOverflowAllowed())
                {
                    axis.getTitleFormat().getTickLayout().position.setX((context.getHeight() - sz.getHeight()) - AxisLayout.DEFAULT_SERIES_GAP);
                }
                else
                {
                    axis.getTitleFormat().getTickLayout().position.setX(r.getBottom());
                }
            }
            else if ((r.getTop() < sz.getHeight() + AxisLayout.DEFAULT_SERIES_GAP) && axis.getTitleFormat().getTickLayout().isOverflowAllowed())
            {
                axis.getTitleFormat().getTickLayout().position.setX(sz.getHeight() + AxisLayout.DEFAULT_SERIES_GAP);
            }
            else
            {
                axis.getTitleFormat().getTickLayout().position.setX(r.getTop() - sz.getHeight());
            }
        }

    }

    /**
     * Centres a title along its axis over the secondary dimensions' position: start + (extent -
     * title extent) / 2 with integer division. A start of 20, extent 300 and title 100 give 120.
     */
    private static void centerBetween(ChartSeriesSource axis, boolean isHorizontal)
    {
        ChartRenderContext context = axis.getOwner();
        if (axis.getScaleKind() == 1 || axis.getScaleKind() == 3)
            isHorizontal = !(isHorizontal);
        if (isHorizontal)
            axis.getTitleFormat().getTickLayout().position.setX(context.getSecondaryDimensionsInternal().position.getY() + ((context.getSecondaryDimensionsInternal().position.getWidth() - axis.getTitleFormat().getTickLayout().position.getWidth())) / 2);
        else
            axis.getTitleFormat().getTickLayout().position.setY(context.getSecondaryDimensionsInternal().position.getX() + ((context.getSecondaryDimensionsInternal().position.getHeight() - axis.getTitleFormat().getTickLayout().position.getHeight())) / 2);

    }

    // Clamps the axis value to its range and maps it into [baseline, baseline + extent].
    static float interpolateValue(ChartSeriesSource axis, int baseline, int extent, boolean fs)
    {
        float dest = 0;
        boolean flag;
        // flag is true when exactly one of fs and crosses-at-max holds. True measures v up from
        // min, false measures down from max, so either flag reverses the direction.
        if (fs)
        {
            if (axis.isCrossesAtMax())
            {
                flag = false;
            }
            else
            {
                flag = true;
            }
        }
        else if (axis.isCrossesAtMax())
        {
            flag = true;
        }
        else
        {
            flag = false;
        }
        // On reversed axes all three values go through ChartRenderHelper.roundValue, and the
        // clamped value is stored back through tenToPower so the axis keeps its original scale.
        double v = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getMinValue()) : axis.getMinValue();
        double max = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getCrossesAtMaxValue()) : axis.getCrossesAtMaxValue();
        double min = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getMinorUnit()) : axis.getMinorUnit();
        // Crosses type 1 puts the crossing at the maximum. The value is then clamped into [min,
        // max], where max is the crosses-at-max value and min the minor unit.
        if (axis.getCrossesType() == 1)
        {
            v = max;
        }

        if (v > max)
        {
            v = max;
        }

        if (v < min)
        {
            v = min;
        }

        axis.setMinValue(axis.isReversed() ?  ChartRenderHelper.tenToPower(v) : v);
        if (!flag)
        {
            // With min 0, max 100, v 25, baseline 10 and extent 200: flag true gives 10 + 0.25 *
            // 200 = 60, flag false gives 10 + 0.75 * 200 = 160.
            dest = (float)(baseline + (((max - v)) / (max - min)) * extent);
        }
        else
        {
            dest = (float)(baseline + (((v - min)) / (max - min)) * extent);
        }

        return dest;
    }

    /**
     * Category counterpart of interpolateValue. Here flag true measures from the far end (max -
     * v), the reverse of interpolateValue. Returns 0 for an empty list without touching the axis.
     */
    static float interpolateValueWithList(ChartSeriesSource axis, int baseline, int extent, boolean fs, BubblePointCollection list)
    {
        if (list.size() == 0)
        {
            return 0;
        }

        boolean flag;
        float dest = 0;
        if (fs)
        {
            if (axis.isCrossesAtMax())
            {
                flag = false;
            }
            else
            {
                flag = true;
            }
        }
        else if (axis.isCrossesAtMax())
        {
            flag = true;
        }
        else
        {
            flag = false;
        }

        ChartRenderContext context = axis.getOwner();
        int max = 0;
        int min = 1;
        // For tick index other than 2 the axis spans 1 to the largest point count, plus one when
        // the axis is visible or the chart shows a title, and always at least 2. With 5 points and
        // a visible axis, max is 6; v = 3 with flag false maps to baseline + 2/6... more exactly
        // baseline + (3 - 1)/(6 - 1) * extent.
        if (axis.getTickIndex() != 2)
        {

            max = getMaxPointCount(list.getItems());
            if (axis.getVisible() || context.isShowTitle())
            {
                ++max;
            }

            if (max <= min)
            {
                max = min + 1;
            }

            double v = axis.getMinValue();
            if (axis.getCrossesType() == 1)
            {
                v = max;
            }

            if (v > max)
            {
                v = max;
            }
            else if (v < min)
            {
                v = min;
            }


            // Surface-like first series ignore the category count and map like a value axis, with
            // the same reversed-axis rounding as interpolateValue.
            if (list.getPointAt(0).isSurfaceLike())
            {
                v = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getMinValue()) : axis.getMinValue();
                double ker = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getCrossesAtMaxValue()) : axis.getCrossesAtMaxValue();
                double kerlen = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getMinorUnit()) : axis.getMinorUnit();
                if (axis.getCrossesType() == 1)
                {
                    v = ker;
                }

                if (v > ker)
                {
                    v = ker;
                }

                if (v < kerlen)
                {
                    v = kerlen;
                }

                axis.setMinValue(axis.isReversed() ? ChartRenderHelper.tenToPower(v) : v);
                if (flag)
                {
                    dest = (float)(baseline + (((ker - v)) / (ker - kerlen)) * extent);
                }
                else
                {
                    dest = (float)(baseline + (((v - kerlen)) / (ker - kerlen)) * extent);
                }

            }
            else
            {
                axis.setMinValue(v);
                if (flag)
                {
                    dest = (float)(baseline + (((max - v)) / (max - min)) * extent);
                }
                else
                {
                    dest = (float)(baseline + (((v - min)) / (max - min)) * extent);
                }

            }

        }
        else
        {
            // Tick index 2 works in steps from Interpolator. The span i counts steps between the
            // minor unit and the crossing maximum (adjusted when the axis is visible or a title is
            // shown, and at least 1 otherwise), and the crossing is clamped to that range before
            // its step count is divided by i.
            int tickStep = axis.getTickStep();
            int v1 = (int)axis.getCrossesAtMaxValue();
            int v2 = (int)axis.getMinorUnit();
            int i;
            int n1;

            if (axis.getVisible() || context.isShowTitle())
            {
                v1 = Interpolator.adjustIndex(tickStep, tickStep, 1, v1, context.isDirty());
                i = Interpolator.computeStep(tickStep, v1, v2, axis.getOwner().isDirty());
            }
            else
            {
                i = Interpolator.computeStep(tickStep, v1, v2, axis.getOwner().isDirty());
                if (i == 0)
                {
                    i = 1;
                }

            }

            n1 = Interpolator.computeIndex(tickStep, (int)axis.getMinValue(), context.isDirty());
            if (axis.getCrossesType() == 1)
            {
                n1 = v1;
            }

            if (n1 > v1)
            {
                n1 = v1;
            }
            else if (n1 < v2)
            {
                n1 = v2;
            }

            axis.setMinValue(n1);
            if (flag)
            {
                dest = baseline + extent - (Interpolator.computeStep(tickStep, n1, v2, axis.getOwner().isDirty()) / (float)i) * extent;
            }
            else
            {
                dest = baseline + (Interpolator.computeStep(tickStep, n1, v2, axis.getOwner().isDirty()) / (float)i) * extent;
            }

        }

        return dest;
    }

    /**
     * Sets axis.variant, the side that adjustLabelOffsets takes for labels. Label position 0 gives
     * 2 and position 1 gives 1, swapped when the crossing axis crosses at max. Position 3 gives 0,
     * and position 2 starts at 3 and resolves to 1 or 2 when the crossing axis sits at one end.
     */
    private static void updateDirection(ChartSeriesSource axis, ChartSeriesSource forAxis, BubblePointCollection list, ChartRenderContext context)
    {
        int indexValue = list.getPointAt(0).getIndexValue();
        switch (axis.getLabelPosition())
        {
        case 0:
            axis.variant = 2;
            if (forAxis.isCrossesAtMax())
            {
                axis.variant = 1;
            }

            break;
        case 1:
            axis.variant = 1;
            if (forAxis.isCrossesAtMax())
            {
                axis.variant = 2;
            }

            break;
        case 2:
            axis.variant = 3;
            if (forAxis.getCrossesType() == 1)
            {
                if (!forAxis.isCrossesAtMax())
                {
                    axis.variant = 2;
                }
                else
                {
                    axis.variant = 1;
                }

            }
            else if (forAxis.getCrossesType() == 0)
            {
                // With crosses type 0 this also writes the crossing axis's minimum value: 0 for
                // scale kinds 1 and 3, and for kinds 0 and 2 either 0 for special chart types or
                // the axis's minor unit. Callers therefore see that changed value afterwards.
                if (forAxis.getScaleKind() == 1 || forAxis.getScaleKind() == 3)
                {
                    forAxis.setMinValue(0);
                }
                else if (forAxis.getScaleKind() == 0 || forAxis.getScaleKind() == 2)
                {
                    if (isSpecialChartType(indexValue))
                    {
                        forAxis.setMinValue(0);
                    }
                    else
                    {
                        forAxis.setMinValue(forAxis.getMinorUnit());
                    }

                }

            }

            if (forAxis.getCrossesType() == 2)
            {
                // For a category crossing axis this repeats the clamping of
                // interpolateValueWithList. A crossing at category 1 sends the labels to side 1,
                // or to side 2 when the axis crosses at max.
                if (forAxis.getTickIndex() != 2 && (forAxis.getScaleKind() == 0 || forAxis.getScaleKind() == 2) && list.getPointAt(0).getIndexValue() != 12 && list.getPointAt(0).getIndexValue() != 60)
                {
                    int max = getMaxPointCount(list.getItems());
                    if (forAxis.getVisible() || context.isShowTitle())
                    {
                        ++max;
                    }

                    if (max <= 1)
                    {
                        max = 1 + 1;
                    }

                    double v = forAxis.getMinValue();
                    if (forAxis.getCrossesType() == 1)
                    {
                        v = max;
                    }

                    if (v > max)
                    {
                        v = max;
                    }
                    else if (v < 1)
                    {
                        v = 1;
                    }


                    if (!forAxis.isCrossesAtMax())
                    {
                        if (v == 1)
                        {
                            axis.variant = 1;
                        }

                    }
                    else if (v == 1)
                    {
                        axis.variant = 2;
                    }

                }
                else
                {
                    // For a numeric crossing axis, a crossing at or below the minor unit counts as
                    // the start end.
                    double minValue = forAxis.getMinorUnit();
                    if (forAxis.getMinValue() <= minValue)
                    {
                        if (!forAxis.isCrossesAtMax())
                        {
                            axis.variant = 1;
                        }
                        else
                        {
                            axis.variant = 2;
                        }

                    }

                }

            }

            break;
        case 3:
            axis.variant = 0;
            break;
        default:
            break;
        }
    }

	/** <summary>Adjusts the relevant axis labels.</summary>
	*/
	private static void adjustLabelOffsets(ChartRenderContext ctx, Renderer g, ChartSeriesSource axis, IntSize leftLabelSize, IntSize rightLabelSize, IntRect[] range, boolean bar)
	{
		// bar is the group's orientation flag. In that case variant 1 takes both label heights off
		// the height only, variant 2 moves the top down by both, and variant 3 takes 5 when the
		// chart shows a title. Variant 0 changes nothing.
		if (bar)
		{
			switch (axis.variant)
			{
				case 1:
					range[0].setHeight(range[0].getHeight() - leftLabelSize.getHeight());
					range[0].setHeight(range[0].getHeight() - rightLabelSize.getHeight());
					break;
				case 2:
					range[0].setY(range[0].getY() + leftLabelSize.getHeight());
					range[0].setHeight(range[0].getHeight() - leftLabelSize.getHeight());
					range[0].setY(range[0].getY() + rightLabelSize.getHeight());
					range[0].setHeight(range[0].getHeight() - rightLabelSize.getHeight());
					break;
				case 3:
					if (ctx.isShowTitle())
						range[0].setHeight(range[0].getHeight() - 5);
					break;
			}
		}
		else
		{
            switch (axis.variant)
            {
                case 1:
                {
                    // Without a title both widths come off the left. With a title only the excess
                    // over the layout spacing width is taken: spacing 30 and labels 25 + 20 move x
                    // by 15.
                    if (!(ctx.isShowTitle()))
                    {
                        range[0].setX(range[0].getX() +leftLabelSize.getWidth());
                        range[0].setWidth(range[0].getWidth() - leftLabelSize.getWidth());
                        range[0].setX(range[0].getX() + rightLabelSize.getWidth());
                        range[0].setWidth(range[0].getWidth() - rightLabelSize.getWidth());
                    }
                    else
                    {
                        IntSize chartSize = ctx.getLayoutInternal().getSpacing().toSize();
                        if (leftLabelSize.getWidth() + rightLabelSize.getWidth() > chartSize.getWidth())
                        {
                            range[0].setX(range[0].getX() + leftLabelSize.getWidth() + rightLabelSize.getWidth() - chartSize.getWidth());
                            range[0].setWidth(range[0].getWidth() - (leftLabelSize.getWidth() + rightLabelSize.getWidth() - chartSize.getWidth()));
                        }
                    }

                    break;
                }
                case 2:
                {
                    range[0].setWidth(range[0].getWidth() - leftLabelSize.getWidth());
                    range[0].setWidth(range[0].getWidth() - rightLabelSize.getWidth());
                    break;
                }
            }
		}

		// A negative width or height left by the subtractions is clamped by clampNegativeRange.
		ChartRenderHelper.clampNegativeRange(range);
	}

	/** <summary>Offsets the label's position by a fixed length.</summary>
	*/
	private static void shiftLabelWithIndex(ChartRenderContext ctx, Renderer g, ChartSeriesSource axis, IntSize textSize, int displaceBy, IntRect[] range, boolean bar)
	{
		// Like adjustLabelOffsets but for one text size plus a fixed displacement, with the width
		// and height cases swapped. Variant 3 hands the rectangle to interpolateLabelShift with
		// the primary axis.
		if (bar)
		{
			switch (axis.variant)
			{
				case 1:
				{
					if (!(ctx.isShowTitle()))
					{
						range[0].setX(range[0].getX() + textSize.getWidth() + displaceBy);
						range[0].setWidth(range[0].getWidth() - (textSize.getWidth() + displaceBy));
					}
					else
					{
						IntSize chartSize = ctx.getLayoutInternal().getSpacing().toSize();
						if (textSize.getWidth() + displaceBy > chartSize.getWidth())
						{
							range[0].setX(range[0].getX() + textSize.getWidth() + displaceBy - chartSize.getWidth());
							range[0].setWidth(range[0].getWidth() - (textSize.getWidth() + displaceBy - chartSize.getWidth()));
						}
					}

					break;
				}
				case 2:
				{
					range[0].setWidth(range[0].getWidth() - (textSize.getWidth() + displaceBy));
					break;
				}
				case 3:
				{
					interpolateLabelShift(AxisLookup.findPrimaryAxis(axis), range, bar, textSize.copy(), displaceBy);
					break;
				}
			}
		}
		else
		{
			// A chart that shows a title, on an axis whose tick index is not 2, drops the side
			// placement: variant 0, label offset and frequency 2, and no displacement.
			if (ctx.isShowTitle() && axis.getTickIndex() != 2)
			{
				axis.variant = 0;
				axis.setLabelOffset(2);
				axis.setLabelFrequency(2);
				displaceBy = 0;
			}

			switch (axis.variant)
			{
				case 1:
				{
					range[0].setHeight(range[0].getHeight() - (textSize.getHeight() + displaceBy));
					break;
				}
				case 2:
				{
					if (ctx.isShowTitle() && axis.getTickIndex() == 2)
					{
						range[0].setY(range[0].getY() + textSize.getHeight() + displaceBy);
						// With a title on tick index 2, DEFAULT_SERIES_WIDTH is reserved in addition
						// to the label.
						range[0].setHeight(range[0].getHeight() - (textSize.getHeight() + displaceBy + DEFAULT_SERIES_WIDTH));
					}
					else
					{
						range[0].setY(range[0].getY() + textSize.getHeight() + displaceBy);
						range[0].setHeight(range[0].getHeight() - (textSize.getHeight() + displaceBy));
					}

					break;
				}
				case 3:
				{
					if (ctx.isShowTitle() && axis.getTickIndex() == 2)
					{
						range[0].setHeight(range[0].getHeight() - DEFAULT_SERIES_WIDTH);
					}
					else
					{
						interpolateLabelShift(AxisLookup.findPrimaryAxis(axis), range, bar, textSize.copy(), displaceBy);
					}

					break;
				}
			}
		}

		ChartRenderHelper.clampNegativeRange(range);
	}

	/** <summary>Offsets the label's position proportionally.</summary>
	*/
	static void interpolateLabelShift(ChartSeriesSource axis, IntRect[] range, boolean bar, IntSize textSize, int displaceBy)
	{
		// Takes only as much space as labels at the crossing value need. The crossing's distance
		// from the axis start (fraction of the range times rectangle length) is compared with text
		// size plus displaceBy, and any shortfall comes off the start or the end depending on
		// crosses-at-max.
		IntSize textSizeOffset = new IntSize(textSize.getWidth(), textSize.getHeight());
		textSizeOffset.setWidth(textSizeOffset.getWidth() + displaceBy);
		textSizeOffset.setHeight(textSizeOffset.getHeight() + displaceBy);
		float valuePos = range[0].getY();
		float valueExtents = range[0].getHeight();

		if (bar)
		{
			valuePos = range[0].getX();
			valueExtents = range[0].getWidth();
		}

		double currValue = axis.getCurrentValue();
		double crossesMax = axis.getCrossesAtMaxValue();
		double minorUnit = axis.getMinorUnit();
		if (axis.isReversed())
		{
			currValue = ChartRenderHelper.roundValue(currValue);
			crossesMax = ChartRenderHelper.roundValue(crossesMax);
			minorUnit = ChartRenderHelper.roundValue(minorUnit);
		}

		if (axis.getCrossesType() == 1)
			currValue = crossesMax;

		if (currValue > crossesMax)
			currValue = crossesMax;

		if (currValue < minorUnit)
			currValue = minorUnit;

		// Range 0 to 100, crossing 10 and height 200 give distance 20; text 30 plus 5 leaves a
		// shortfall of 15.
		double factor = (currValue - minorUnit) / (crossesMax - minorUnit);

		float valueDistance = (float)(factor * valueExtents);

		if (bar)
		{
			IntRect rect = new IntRect(range[0].getX(), range[0].getY(), range[0].getWidth(), range[0].getHeight());

			int limit = 2;
			// Two passes, each restarting from the saved rectangle, because shrinking shortens the
			// distance in proportion. From the example, pass one cuts 15 and the distance becomes
			// 185 * 20 / 200 = 18.5, so pass two cuts (int)16.5 = 16 and the final height is 184.
			for (int i = limit; i > 0; i--)
			{
				range[0] = new IntRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
				int decreaseLen = (int)(textSizeOffset.getWidth() - valueDistance);
				if (decreaseLen > 0)
				{
					if (axis.isCrossesAtMax())
					{
						range[0].setWidth(range[0].getWidth() - decreaseLen);
					}
					else
					{
						range[0].setX(range[0].getX() + decreaseLen);
						range[0].setWidth(range[0].getWidth() - decreaseLen);
					}
				}
				valueDistance = range[0].getWidth() * valueDistance / rect.getWidth();
			}
		}
		else
		{
			IntRect rect = new IntRect(range[0].getX(), range[0].getY(), range[0].getWidth(), range[0].getHeight());

			int limit = 2;
			for (int i = limit; i > 0; i--)
			{
				range[0] = new IntRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
				int decreaseLen = (int)(textSizeOffset.getHeight() - valueDistance);
				if (decreaseLen > 0)
				{
					if (axis.isCrossesAtMax())
					{
						range[0].setY(range[0].getY() + decreaseLen);
						range[0].setHeight(range[0].getHeight() - decreaseLen);
					}
					else
					{
						range[0].setHeight(range[0].getHeight() - decreaseLen);
					}
				}
				valueDistance = range[0].getHeight() * valueDistance / rect.getHeight();
			}
		}
	}

	/** <summary>Adjusts two series that are to be drawn in the same viewport.</summary>
	*/
	private static void arrangeLabelPair(Renderer g, ChartRenderContext ctx, ChartSeries series, ChartSeries groupSeries, IntRect[] range)
	{
		int t0 = series.getChartType(); //main
		int t1 = groupSeries.getChartType(); //group
		// Only radar-like pairs are arranged here when neither series is pie-like; other non-pie
		// pairs leave the rectangle untouched.
		if (!series.isPieLike() && !groupSeries.isPieLike())
		{
			if (series.isRadarLike() ||  groupSeries.isRadarLike())
			{
				// Arrange radar
				int maxWidth = 0;
				int maxHeight = 0;
				SizeF margin = new SizeF(ctx.getWidth() * 0.30f, ctx.getHeight());
				boolean drawChartAxes = ctx.getChartAreaInternal().getLabelPosition() == 3 ?  false :  true;
				boolean drawPlotAxes = ctx.getPlotAreaInternal().getLabelPosition() == 3 ?  false :  true;
				// With axis labels enabled, the rectangle is offset by -13 and then by the widest
				// and tallest tick label of each radar axis that draws labels. The tallest also
				// gets the larger scale size of the two axes added. Margins are set from 30% of
				// the chart width and the full height either way.
				if (ctx.getAxisLabelsInternal().isEnabled() )
				{
					range[0].offset(-13, -13);
					int height0 = 0;
					int height1 = 0;
					if (series.isRadarLike() && drawChartAxes)
					{
						IntSize labelSize = TextMeasurer2.measureFont(g, "a", ctx.getChartAreaInternal().getScaleProperties().getNativeFont()).copy();

						ctx.getChartAreaInternal().getScaleProperties().setLineHeight(labelSize.getWidth() / 2);
						height0 = ctx.getChartAreaInternal().getScaleProperties().getSize();

						for (int i = 0; i < ctx.getChartAreaInternal().points.size(); i++)
						{
							String label = ctx.getChartAreaInternal().points.get_Item(i).toString();
							FontDescriptor font = ctx.getChartAreaInternal().getScaleProperties().getNativeFont();
							int displaceBy = ctx.getChartAreaInternal().getScaleProperties().getLineHeight();
							IntSize stringSize = TextMeasurer2.measureText(ctx.getHost(), label, displaceBy, font, margin.getWidth(), 1, 1).copy();
							if (stringSize.getWidth() > maxWidth)
								maxWidth = stringSize.getWidth();
							if (stringSize.getHeight() > maxHeight)
								maxHeight = stringSize.getHeight();
						}

						ctx.getChartAreaInternal().leftMargin = margin.getHeight();
						ctx.getChartAreaInternal().rightMargin = margin.getWidthValue();
					}

					if (groupSeries.isRadarLike() && drawPlotAxes)
					{
						IntSize labelSize = TextMeasurer2.measureFont(g, "a", ctx.getPlotAreaInternal().getScaleProperties().getNativeFont()).copy();

						ctx.getPlotAreaInternal().getScaleProperties().setLineHeight(labelSize.getWidth() / 2);
						height1 = ctx.getPlotAreaInternal().getScaleProperties().getSize();

						for (int i = 0; i < ctx.getPlotAreaInternal().points.size(); i++)
						{
							String label = ctx.getPlotAreaInternal().points.get_Item(i).toString();
							FontDescriptor font = ctx.getPlotAreaInternal().getScaleProperties().getNativeFont();
							int displaceBy = ctx.getPlotAreaInternal().getScaleProperties().getLineHeight();
							IntSize stringSize = TextMeasurer2.measureText(ctx.getHost(), label, displaceBy, font, margin.getWidth(), 1, 1).copy();
							if (stringSize.getWidth() > maxWidth)
								maxWidth = stringSize.getWidth();
							if (stringSize.getHeight() > maxHeight)
								maxHeight = stringSize.getHeight();
						}

						ctx.getPlotAreaInternal().leftMargin = margin.getHeight();
						ctx.getPlotAreaInternal().rightMargin = margin.getWidthValue();
					}

					if (maxHeight > 0)
					{
						if (height0 < height1)
							height0 = height1;

						maxHeight += height0;
					}

					range[0].offset(-maxWidth, -maxHeight);
				}
				else
				{
					if (series.isRadarLike() && drawChartAxes)
					{
						ctx.getChartAreaInternal().leftMargin = margin.getHeight();
						ctx.getChartAreaInternal().rightMargin = margin.getWidthValue();
					}

					if (groupSeries.isRadarLike() && drawPlotAxes)
					{
						ctx.getPlotAreaInternal().leftMargin = margin.getHeight();
						ctx.getPlotAreaInternal().rightMargin = margin.getWidthValue();
					}
				}

				ChartRenderHelper.normalizeRange(range);

				// Whatever the offsets did, the rectangle keeps at least 15 on each side.
				int minSide = 15;
				if (range[0].getWidth() < minSide)
					range[0].setWidth(minSide);
				if (range[0].getHeight() < minSide)
					range[0].setHeight(minSide);
			}
		}
		else
		{
			// Arrange pie
			int rowWidth = 75;
			// Pie pairs start from ratios 75 and 100, replaced by the series' own ratios when the
			// type is 46 or 49; the group series wins when both match.
			int colWidth = 100;
			AxisSelectionHelper.adjustForSeries(ctx, range, series);
			AxisSelectionHelper.adjustForSeries(ctx, range, groupSeries);

			if (t0 == 46 || t1 == 46)
			{
				if (t0 == 46)
				{
					rowWidth = series.getFirstRatio();
					colWidth = series.getSecondRatio();
				}
				if (t1 == 46)
				{
					rowWidth = groupSeries.getFirstRatio();
					colWidth = groupSeries.getSecondRatio();
				}

				// Width 400 with ratios 75 and 100 gives 100 * 400 / (200 + 150 + 100) = 88 in
				// integer division, capped at half the rectangle height.
				int pieHeight = 100 * range[0].getWidth() / (200 + 2 * rowWidth + colWidth);

				if (pieHeight > range[0].getHeight() / 2)
					ctx.setMinRow(range[0].getHeight() / 2);
				else
					ctx.setMinRow(pieHeight);

				ctx.setMaxRow((int)(ctx.getBaseSize() * rowWidth / 100.0f));
				ctx.setColIndex((int)(ctx.getBaseSize() * colWidth / 100.0f));

				int totalWidth = range[0].getWidth() - (2 * ctx.getBaseSize() + ctx.getExtraWidth() + 2 * ctx.getSideWidth());
				int totalHeight = range[0].getHeight() - 2 * ctx.getBaseSize();
				range[0].offset(-totalWidth / 2, -totalHeight / 2);
			}
			else if (t0 == 49 || t1 == 49)
			{
				if (t0 == 49)
				{
					rowWidth = series.getFirstRatio();
					colWidth = series.getSecondRatio();
				}
				if (t1 == 49)
				{
					rowWidth = groupSeries.getFirstRatio();
					colWidth = groupSeries.getSecondRatio();
				}

				// With the same numbers this variant gives 100 * 400 / (200 + 75 + 50) = 123, and
				// the column size is halved.
				int pieHeight = 100 * range[0].getWidth() / (200 + rowWidth + colWidth / 2);

				if (pieHeight > range[0].getHeight() / 2)
					ctx.setMinRow(range[0].getHeight() / 2);
				else
					ctx.setMinRow(pieHeight);

				ctx.setMaxRow((int)(ctx.getBaseSize() * rowWidth / 100.0f));
				ctx.setColIndex((int)(ctx.getBaseSize() * colWidth / 100.0f / 2.0f));
				int totalWidth = range[0].getWidth() - (2 * ctx.getBaseSize() + ctx.getExtraWidth() + ctx.getSideWidth());
				int totalHeight = range[0].getHeight() - 2 * ctx.getBaseSize();
				range[0].offset(-totalWidth / 2, -totalHeight / 2);
			}
			else
				ChartRenderHelper.normalizeRange(range);
		}
	}

	/** <summary>Computes the series range, taking into account the cumulative series' presence.</summary>
	*/
	private static void computeStackedRanges(ChartSeriesSource axis, BubblePointCollection collection)
	{
		// Extends the value axis when error amounts carry points past its ends. doesStacked picks
		// the fill format and the point's value for scale kinds 1 and 3, and the border format and
		// the other value otherwise. Series whose format is null or in mode 2 are skipped.
		ArrayList axisPoints = axis.points;
		boolean doesStacked = axis.getScaleKind() == 1 || axis.getScaleKind() == 3;
		IList sortedPoints = collection.getSortedPoints();
		for (int i = 0; i < sortedPoints.size(); i++)
		{
			ChartSeries series = (ChartSeries)sortedPoints.get_Item(i);
			int type = series.getIndexValue();
			SeriesDataLabels dataLabels = doesStacked ? series.getFillFormat() : series.ensureBorderFormat();
			if (dataLabels == null || dataLabels.getMode() == 2)
				continue;

			for (int j = 0; j < series.getPoints().size(); j++)
			{
				DataPoint2 point = series.getPoints().getPointAt(j);
				double curr = doesStacked ? point.getValue() : point.getOtherValue();
				double posValueexceeded = 0;
				double negValueexceeded = 0;
				double targetData;

				// Type 0 reads the minus and plus amounts per point from the value lists (missing
				// entries give 0), type 1 uses one constant for both, and type 2 a percentage of
				// the value's factor.
				switch (dataLabels.getType())
				{
					case 0:
					{
						// A failed conversion is logged and reads as 0.
						double value = 0;
						try { value = dataLabels.getValueList().size() > j ? TypeConverter.toDouble(dataLabels.getValueList().get_Item(j)) : 0; } catch (Exception e) { ErrorLogger.ignoreException(e); }
						negValueexceeded = value;
						value = 0;
						try { value = dataLabels.getAltValueList().size() > j ? TypeConverter.toDouble(dataLabels.getAltValueList().get_Item(j)) : 0; } catch (Exception e) { ErrorLogger.ignoreException(e); }
						posValueexceeded = value;
					break;
					}

					case 1:
						negValueexceeded = dataLabels.getConstant();
						posValueexceeded = negValueexceeded;
					break;

					case 2:
						negValueexceeded = dataLabels.getConstant() * MathUtil2.getFactor(curr) / (double)100;
						posValueexceeded = dataLabels.getConstant() * MathUtil2.getFactor(curr) / (double)100;
					break;
				}

				// For stacked types 15 and 7 the point's value is added to earlier series at the
				// same index with the same sign. Types 16 and 8 also turn it into a percentage of
				// the column total.
				if (doesStacked && (type == 15 || type == 7))
				{
					double temp = curr;
					for (int k = 0; k < i; k++)
					{
						DataPoint2 thisSeriesPoint = ((ChartSeries)sortedPoints.get_Item(k)).getPoints().getPointAt(j);
						if (thisSeriesPoint != null)
						{
							double thisSeriesValue = thisSeriesPoint.getValue();
							if (thisSeriesValue > 0 && curr > 0)
								temp += thisSeriesValue;
							if (thisSeriesValue <= 0 && curr <= 0)
								temp += thisSeriesValue;
						}
					}

					targetData = temp;
				}
				else if (doesStacked && (type == 16 || type == 8))
				{
					double temp = curr;
					double tempTotal = 0;
					for (int k = 0; k < i; k++)
					{
						DataPoint2 thisSeriesPoint = ((ChartSeries)sortedPoints.get_Item(k)).getPoints().getPointAt(j);
						if (thisSeriesPoint != null)
						{
							double thisSeriesValue = thisSeriesPoint.getValue();
							if (thisSeriesValue > 0 && curr > 0)
								temp += thisSeriesValue;
							if (thisSeriesValue <= 0 && curr <= 0)
								temp += thisSeriesValue;
						}
					}
					for (int k = 0; k < sortedPoints.size(); k++)
					{
						DataPoint2 dataPoint = ((ChartSeries)sortedPoints.get_Item(k)).getPoints().getPointAt(j);
						if (dataPoint != null)
							tempTotal += MathUtil2.getFactor(dataPoint.getValue());
					}

					targetData = temp * (double)100 / tempTotal;
					posValueexceeded = posValueexceeded * (double)100 / tempTotal;
					negValueexceeded = negValueexceeded * (double)100 / tempTotal;
				}
				else
					targetData = curr;

				// Mode 0 extends for both amounts, mode 3 only for the plus amount and mode 1 only
				// for the minus one. With top 100, step 20, and 95 + 30 = 125, ticks 120 and 140
				// are inserted at the front and the top becomes 140.
				if (posValueexceeded > 0 && (targetData + posValueexceeded) >= axis.getCrossesAtMaxValue())
				{
					if (dataLabels.getMode() == 0 || dataLabels.getMode() == 3)
					{
						for (double k = axis.getCrossesAtMaxValue() + axis.getMaxValue(); k <= targetData + posValueexceeded + axis.getMaxValue(); k += axis.getMaxValue())
						{
							axisPoints.insertItem(0, DoubleBox.wrap(k));
						}
						axis.setCrossesValue((Double)axisPoints.get_Item(0));
					}
				}

				if (negValueexceeded < 0 && (-negValueexceeded + targetData) >= axis.getCrossesAtMaxValue())
				{
					if (dataLabels.getMode() == 0 || dataLabels.getMode() == 1)
					{
						for (double k = axis.getCrossesAtMaxValue() + axis.getMaxValue(); k <= -negValueexceeded + targetData + axis.getMaxValue(); k += axis.getMaxValue())
						{
							axisPoints.insertItem(0, DoubleBox.wrap(k));
						}
						axis.setCrossesValue((Double)axisPoints.get_Item(0));
					}
				}

				// The lower end extends the same way by appending steps below the minor unit; the
				// last tick becomes the new minor unit.
				if (negValueexceeded > 0 && (targetData - negValueexceeded) <= axis.getMinorUnit())
				{
					if (dataLabels.getMode() == 0 || dataLabels.getMode() == 1)
					{
						for (double k = axis.getMinorUnit() - axis.getMaxValue(); k >= targetData - negValueexceeded - axis.getMaxValue(); k -= axis.getMaxValue())
						{
							axisPoints.addItem(DoubleBox.wrap(k));
						}
						axis.setMinorUnitValue((Double)axisPoints.get_Item(axisPoints.size() - 1));
					}
				}

				if (posValueexceeded < 0 && (targetData + posValueexceeded) <= axis.getMinorUnit())
				{
					if (dataLabels.getMode() == 0 || dataLabels.getMode() == 3)
					{
						for (double k = axis.getMinorUnit() - axis.getMaxValue(); k >= targetData + posValueexceeded - axis.getMaxValue(); k -= axis.getMaxValue())
						{
							axisPoints.addItem(DoubleBox.wrap(k));
						}
						axis.setMinorUnitValue((Double)axisPoints.get_Item(axisPoints.size() - 1));
					}
				}
			}
		}
	}

	/** <summary>Aligns the primary axis position with its obverse.</summary>
	*/
	private static void normalizeLabelFlags(ChartRenderContext ctx, boolean copyTop0, boolean copyTop1)
	{
		// The primary flag goes with the chart-area axis and the secondary dimensions, and the
		// secondary flag with the plot and legend axes.
		normalizeLabelPosition(ctx.getChartAreaInternal(), copyTop0);
		normalizeLabelPosition(ctx.getPlotAreaInternal(), copyTop1);
		normalizeLabelPosition(ctx.getSecondaryDimensionsInternal(), copyTop0);
		normalizeLabelPosition(ctx.getLegendAreaInternal(), copyTop1);
	}

	/** <summary>Aligns the labels of an axis with its primary axis.</summary>
	*/
	private static void normalizeLabelPosition(ChartSeriesSource axis, boolean copyTop)
	{
		// Axes without a primary axis are left unchanged.
		ChartSeriesSource primary = AxisLookup.findPrimaryAxis(axis);
		if (primary == null)
			return;

		// The index is 2 or 3 when the primary axis sits at the far end (crosses type 1 without
		// at-max, or at-max with another type), and 0 or 1 otherwise. copyTop and isFirstKind
		// choose which value of the pair applies.
		if (primary.getCrossesType() == 1 && primary.isCrossesAtMax() == false)
			if (!copyTop)
				axis.setIndex(axis.isFirstKind() ? 3 : 2);
			else
				axis.setIndex(axis.isFirstKind() ? 2 : 3);
		else if (primary.getCrossesType() != 1 && primary.isCrossesAtMax() == true)
			if (!copyTop)
				axis.setIndex(axis.isFirstKind() ? 3 : 2);
			else
				axis.setIndex(axis.isFirstKind() ? 2 : 3);
		else
			if (!copyTop)
				axis.setIndex(axis.isFirstKind() ? 0 : 1);
			else
				axis.setIndex(axis.isFirstKind() ? 1 : 0);

		// Label position 0 then mirrors the result: 0 and 3 swap, 1 and 2 swap. A normal
		// first-kind axis with copyTop false gets 0 and then 3.
		if (axis.getLabelPosition() == 0)
		{
			switch (axis.getIndex())
			{
				case 0:
					axis.setIndex(3);
					break;

				case 1:
					axis.setIndex(2);
					break;

				case 2:
					axis.setIndex(1);
					break;

				case 3:
					axis.setIndex(0);
					break;
			}
		}
	}

	/** <summary>Adds a legend item for each series.</summary>
	*/
	static void addPoints(ChartRenderContext ctx)
	{
		// Items are numbered by their position in the sorted list, so the numbering follows sort
		// order, not the original series order.
		ArrayList seriesList = ctx.getSeriesInternal().getSortedPoints();
		ItemList legendItems = ctx.getLayoutInternal().getItemList();
		for (int i = 0; i < seriesList.size(); i++)
		{
			ChartSeries series = (ChartSeries)seriesList.get_Item(i);
			LabelItem legendItem = new LabelItem(i);
			legendItem.setName(series.getName());
			legendItem.setPosition(1);
			legendItem.setSeries(series);
			legendItems.add(legendItem);
		}
	}

    /**
     * Builds the label items: one per series, keyed by bubble scale, then one per point, keyed by
     * series count plus point index (3 series and point 2 give 5). An id already in the source
     * list is recreated with its settings unless removed; removed ones are left out.
     */
    static void layoutSeriesGroups(ChartRenderContext ctx) {
        ArrayList seriesList = ctx.getSeriesInternal().getSeriesList();
        LabelContext labelContext = ctx.getDataLabelsInternal();
        ItemList seriesStack = labelContext.getSourceItems();
        ItemList pointQueue = labelContext.getTargetItems();
        boolean isCategoryAxis = true;
        for (int i = 0; i < seriesList.size(); i++) {
            ChartSeries series = (ChartSeries) seriesList.get_Item(i);
            if (i == 0 && series.isSelected()) {
                isCategoryAxis = false;
            }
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
        // All points are used unless the first series is selected, in which case only pinned
        // points are. Point items are inserted in order from the last series item.
        if (isCategoryAxis) {
            ArrayList points = ctx.getSeriesInternal().getPointList();
            int anchor = pointQueue.size() > 0 ? pointQueue.size() - 1 : 0;
            for (int i = 0; i < points.size(); i++) {
                SeriesPointFormat point = (SeriesPointFormat) points.get_Item(i);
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
     * Inserts before the first item from anchor on whose order is greater, so equal orders keep
     * arrival order, and appends when there is none. An item never goes before index anchor.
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
     * Largest point count among the series, 0 for an empty list. The counts are sorted and the
     * last is taken: sizes 3, 7, 5 give 7.
     */
    static int getMaxPointCount(IList seriesList) {
        ArrayList listLen = new ArrayList();
        for (int i = 0; i < seriesList.size(); i++)
            listLen.addItem(BitMath.toInteger(((ChartSeries) seriesList.get_Item(i)).getPoints().size()));

        listLen.sort();
        int len = (listLen.size() == 0) ? 0 : (Integer) listLen.get_Item(listLen.size() - 1);
        return len;

    }
    /**
     * Leading groups without data are skipped, the first group with data sets the range, and later
     * groups widen it; a later group without data contributes its 0-to-0 result. Afterwards,
     * visible-line off puts the minor unit in as the minimum, and auto-min off puts the
     * crosses-at-max value in as the maximum.
     */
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
        if (!axis.isVisibleLine())
            rangeMin[0] = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getMinorUnit()) : axis.getMinorUnit();

        if (!axis.isAutoMin())
            rangeMax[0] = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getCrossesAtMaxValue()) : axis.getCrossesAtMaxValue();

    }
    /**
     * The list must not be empty. It forms up to three groups: the first series' chart type, the
     * chart type of the first remaining series, and everything else together. Types A, B, A, C, B,
     * D give [A, A], [B, B] and [C, D].
     */
    private static ArrayList groupSeriesByOverlap(IList seriesList) {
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
    /**
     * Sorts the group in place with PointOrderComparer, so the caller's list order changes, and
     * fills the range from the first series' kind. It returns false only in the last branch when
     * no point is usable.
     */
    private static boolean computeGroupRange(ArrayList overlaps, double[] rangeMin, double[] rangeMax, LinearAxisScale axis) {
        boolean flag = false;
        overlaps.sort(new PointOrderComparer());
        rangeMin[0] = 0.0;
        rangeMax[0] = 0.0;
        ChartSeries firstSeries = (ChartSeries) overlaps.get_Item(0);
        if (firstSeries.isAreaLike()) {
            flag = true;
            // Bar or column area-like groups track the running sum per point index over series in
            // order, using absolute values for chart type 4. Values 3, -5, 4 give sums 3, -2, 2,
            // so min -2 and max 3.
            if (firstSeries.isBarOrColumn()) {
                int itemLen = getMaxPointCount(overlaps);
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
                // Other area-like groups sum positives and negatives separately per index: 3, 4,
                // -2 give 7 and -2. The sign pattern decides whether the first series also sets
                // the minimum (only positives) or the maximum (only negatives).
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
            // Line-only groups track the running sum as a percent of the absolute total, truncated
            // to int: 2, -1, 3 give running sums up to 4 of 6, so a maximum of 66. The minimum
            // starts at 0 and only moves below it.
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
                // Other line-like groups take positive and negative sums as percentages of the
                // absolute total: 2, -1, 3 give 83 and -16, the cast truncating toward zero.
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
            // Any other group uses the plain minimum and maximum over non-missing points. A null
            // point counts as 0.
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
    /**
     * Returns 1 when only positive values occur, 2 when only negative ones do, and 3 when both
     * occur or every value is 0.
     */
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
     * Each series' secondary values set a range that is widened by the largest plus and minus
     * extents of its visible marker styles. A series without non-empty points counts as 0 to 0.
     * The fixed-end overrides of computeSeriesRange follow.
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
            if (isFirst)
                tmpRangeMin = tmpRangeMax = 0.0;

            double tmpMin = 0.0;
            double tmpMax = 0.0;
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
    /**
     * Two groups can share a scale only when both are non-empty, their first index values fall in
     * the same family ({14, 15, 16, 60}, {6, 7, 8} or {57}), and the two value axes do not both
     * show labels.
     */
    private static boolean canCombineSeries(ChartRenderContext ctx, IList seriesList1, IList seriesList2) {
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
            if (categoryAxis.isShowLabels() && seriesAxis.isShowLabels())
                return false;

            return true;
        } else {
            return false;
        }
    }
    /**
     * The title-area axis dominates only when it alone shows labels; in every other case the
     * legend-area axis is used.
     */
    private static LinearAxisScale pickDominantAxis(ChartRenderContext ctx) {
        LinearAxisScale categoryAxis = ctx.getTitleAreaInternal();
        LinearAxisScale seriesAxis = ctx.getLegendAreaInternal();
        if (categoryAxis.isShowLabels() && seriesAxis.isShowLabels() == false)
            return categoryAxis;
        else
            return seriesAxis;

    }
    /**
     * Returns the axis that pickDominantAxis does not pick.
     */
    private static LinearAxisScale pickSecondaryAxis(ChartRenderContext ctx) {
        LinearAxisScale categoryAxis = ctx.getTitleAreaInternal();
        LinearAxisScale seriesAxis = ctx.getLegendAreaInternal();
        if (categoryAxis.isShowLabels() && seriesAxis.isShowLabels() == false)
            return seriesAxis;
        else
            return categoryAxis;

    }
    /**
     * The combined range is the smaller of the two minimums and the larger of the two maximums,
     * followed by the fixed-end overrides of computeSeriesRange.
     */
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
        if (tmpMin1 < tmpMin2)
            rangeMin[0] = tmpMin1;
        else
            rangeMin[0] = tmpMin2;

        if (tmpMax1 < tmpMax2)
            rangeMax[0] = tmpMax2;
        else
            rangeMax[0] = tmpMax1;

        if (!axis.isVisibleLine())
            rangeMin[0] = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getMinorUnit()) : axis.getMinorUnit();

        if (!axis.isAutoMin())
            rangeMax[0] = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getCrossesAtMaxValue()) : axis.getCrossesAtMaxValue();

    }
    /**
     * Unlike computeSeriesRange, the first group always sets the range even when it has no data,
     * and no fixed-end overrides are applied.
     */
    static void computeGroupsRange(ArrayList seriesList, double[] rangeMin, double[] rangeMax, LinearAxisScale axis) {
        ArrayList groups = groupSeriesByOverlap(seriesList);
        rangeMin[0] = 0.0;
        rangeMax[0] = 0.0;
        for (int i = 0; i < groups.size(); i++) {
            double gMin = 0.0;
            double gMax = 0.0;
            double[] gMinBox = { gMin };
            double[] gMaxBox = { gMax };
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
    /**
     * The tick list is shared by reference, so the two axes show the same ticks from here on.
     */
    private static void copyAxisSettings(LinearAxisScale destAxis, LinearAxisScale srcAxis) {
        destAxis.points = srcAxis.points;
        destAxis.setCrossesValue(srcAxis.getCrossesAtMaxValue());
        destAxis.setMinorUnit(srcAxis.getMinorUnit());
        destAxis.setBaseUnit(srcAxis.getReversedLabels());
        destAxis.setMajorUnit(srcAxis.getMaxValue());
        destAxis.setTickPosition(srcAxis.getTickPosition());
        destAxis.setMaxValue(srcAxis.getMaxValueBound());
    }
    /**
     * Records the axis's current tick list, crossing maximum, minor unit, and both unit values in
     * its scale fields.
     */
    private static void applyAxisDefaults(LinearAxisScale axis) {
        axis.items = axis.points;
        axis.scaleMinimum = axis.getCrossesAtMaxValue();
        axis.scaleMaximum = axis.getMinorUnit();
        axis.scaleStep = axis.getMaxValue();
        axis.scaleOrigin = axis.getMaxValueBound();
    }

    /**
     * Layout Axis
     */
    static void layoutTicks(Renderer renderer, LinearAxisScale scale, double min, double max, ArrayList ticksLayout, int chartType, IntRect rect, boolean pushOut, ChartSeries subSeries) {

        // Reversed axes are filled by fillAxisTicks in rounded value space. Everywhere here min
        // carries the upper end of the data and max the lower end, since the callers pass
        // (valueMax, valueMin).
        if (scale.isReversed()) {
            fillAxisTicks(renderer, scale, min, max, ticksLayout, chartType, rect.copy(), pushOut, subSeries);
            return;
        }

        double oldMin = min;
        double oldMax = max;

        scale.getOwner();

        // All-zero data get a unit range: top 0 and bottom -1 when the axis crosses at max,
        // otherwise top 1 and bottom 0.
        if (min == max && min == 0) {

            if (scale.isCrossesAtMax()) {
                scale.setCrossesValue(0);
                min = 0;
                oldMin = 0;
                scale.setMinorUnit(-1);
            } else {
                scale.setCrossesValue(1);
                min = 1;
                oldMin = 1;
                scale.setMinorUnit(0);
            }
        } else if (min <= max) {
            // This branch is reached only when the two ends are equal and not zero, because min
            // carries the upper end. One end moves by 1 to avoid an empty range: all values 5 with
            // a fixed top give a bottom of 4.
            if (!scale.isAutoMin() && scale.isVisibleLine()) {
                scale.setMinorUnit(min - 1);
                max = scale.getMinorUnit();
            } else if (scale.isAutoMin() && !scale.isVisibleLine()) {
                scale.setCrossesValue(max + 1);
                min = scale.getCrossesAtMaxValue();
            }
        }

        // isAutoMin governs the top and isVisibleLine the bottom; isAutoMax lets the step be
        // computed.
        boolean isAutoMin = scale.isAutoMin();
        boolean isAutoMax = scale.isVisibleLine();

        double majorUnit = 0;
        double maxValue = 0;
        double minValue = 0;
        boolean isPercentType = false;
        int tickType = 1;
        // For percent chart types, an automatic top of exactly 100 and an automatic bottom of
        // exactly -100 are written as fixed ends.
        isPercentType = isPercentType(chartType);
        if (isPercentType) {
            if (min == 100 && scale.isAutoMin())
                scale.setCrossesValue(100);
            if (max == -100 && scale.isVisibleLine())
                scale.setMinorUnit(-100);
        }

        double[] getoldMAx = new double[]{maxValue};
        double[] getoldMin = new double[]{minValue};
        double[] getMax = new double[]{max};
        double[] getMin = new double[]{min};
        double[] getMajor = new double[]{majorUnit};
        int[] getTickType = new int[]{tickType};

        // The outputs match by position: the first array returns the rounded top, the second the
        // rounded bottom, and the fifth the step.
        computeTickRange(getoldMin, getoldMAx, getMax, getMin, getMajor, getTickType, scale, pushOut, oldMin, oldMax, isAutoMin, isAutoMax, isPercentType);

        minValue = getoldMin[0];
        maxValue = getoldMAx[0];
        max = getMax[0];
        min = getMin[0];
        majorUnit = getMajor[0];
        tickType = getTickType[0];

        // With a fixed minor unit, a fixed major unit smaller than the minor one throws, and a
        // computed step is raised to at least the minor unit.
        if (!scale.isAutoMajorUnit()) {
            if (!scale.isAutoMax() && scale.getMaxValue() < scale.getMaxValueBound()) {

                throw new ArgumentOutOfRangeException(StringUtil.concat(new String[]{"The numbers you specified can't be used because the interval for the minor unit",
                        "tick marks must be less than or equal to the interval for the major unit tick marks!"}));
            }
            if (majorUnit < scale.getMaxValueBound())
                majorUnit = scale.getMaxValueBound();
        }

        fillTickValues(scale, tickType, majorUnit, maxValue, minValue, ticksLayout, oldMin, oldMax, isAutoMin, isAutoMax, isPercentType);

        int drawedHeight = measureLabelHeight(renderer, scale, pushOut, subSeries, rect.copy());

        int curHeight = 0;

        // The length available to the labels comes from the drawing's values for special layouts
        // and from the rectangle otherwise; which dimension depends on pushOut.
        if (scale.getOwner().hasSpecialLayout()) {
            if (pushOut)
                curHeight = (int) scale.getOwner().getDrawingInternal().getMinValue();
            else
                curHeight = (int) scale.getOwner().getDrawingInternal().getMaxValue();
        } else {
            if (pushOut)
                curHeight = rect.getHeight();
            else
                curHeight = rect.getWidth();
        }
        // While more than 3 auto-stepped ticks need more room than there is, the step is widened
        // to ten times its nice step and the ticks are refilled. A step of 20 becomes 50, then
        // 100, then 200.
        while (scale.isAutoMax() && ticksLayout.size() > 3 && (drawedHeight > curHeight && curHeight != 0)) {
            double[] getDoubleMax = new double[]{majorUnit};
            double[] getDoubleMin = new double[]{0};

            computeNiceRange(majorUnit, getDoubleMax, getDoubleMin);

            majorUnit = getDoubleMax[0];
            majorUnit = majorUnit * 10;
            fillTickValues(scale, tickType, majorUnit, maxValue, minValue, ticksLayout, oldMin, oldMax, isAutoMin, isAutoMax, isPercentType);
            drawedHeight = measureLabelHeight(renderer, scale, pushOut, subSeries, rect.copy());
        }
        // With at least two ticks the top and bottom come from the list ends; the step is stored
        // when automatic, and an automatic minor unit becomes a fifth of getMaxValue.
        if (ticksLayout.size() >= 2) {
            scale.setCrossesValue((double) ticksLayout.get_Item(0));
            scale.setMinorUnit((double) ticksLayout.get_Item(ticksLayout.size() - 1));
            if (scale.isAutoMax())
                scale.setMajorUnit(majorUnit);
            if (scale.isAutoMajorUnit())
                scale.setMaxValue(scale.getMaxValue() / 5);
        }
    }

    /**
     * 计算坐标轴范围
     */
    private static void computeTickRange(double[] maxValue, double[] majorUnit, double[] max, double[] min, double[] majorUnitTemp, int[] tickType, LinearAxisScale scale,
                                         boolean pushOut, double oldMin, double oldMax, boolean isAutoMin, boolean isAutoMax, boolean isPercentType) {
        // min holds the upper data end and max the lower one. On return maxValue[0] is the rounded
        // top, majorUnit[0] the rounded bottom, and majorUnitTemp[0] the step.
        double lengthValue = 0, lengthStep = 0, lengthMin = 0;
        double temp = 0, dBenjin = 0, dval = 0, step = 0;
        int precision = 0, unitPrecision = 0;

        //自动刻度点数
        if (scale.isAutoMax()) {
            int measureMin = 1;
            double abs_MaxMax = 0.0;
            double abs_MinMax = 0.0;
            double abs_MaxMin = 0.0;
            double abs_MinMin = 0.0;

            double[] getMax = new double[]{abs_MaxMax};
            double[] getMin = new double[]{abs_MinMax};

            computeNiceRange(max[0], getMax, getMin);

            abs_MaxMax = getMax[0];
            abs_MinMax = getMin[0];

            double[] getMax2 = new double[]{abs_MaxMin};
            double[] getMin2 = new double[]{abs_MinMin};
            computeNiceRange(min[0], getMax2, getMin2);

            abs_MaxMin = getMax2[0];
            abs_MinMin = getMin2[0];

            majorUnit[0] = max[0] < abs_MinMax ? max[0] : abs_MinMax;
            maxValue[0] = min[0] > abs_MinMin ? min[0] : abs_MinMin;

            if (MathUtil.absValue(abs_MaxMin) > MathUtil.absValue(abs_MaxMax))
                majorUnitTemp[0] = MathUtil.absValue(abs_MaxMin);
            else
                majorUnitTemp[0] = MathUtil.absValue(abs_MaxMax);

            // For distinct positive data where the lower value is at least five times the spread,
            // the axis does not start at 0. Lower 100 and upper 110 give spread 10, step 2, and a
            // bottom of floor((300 - 110) / 4) * 2 = 94.
            if (min[0] != max[0] && min[0] > 0 && max[0] > 0) {
                // 如果都是正数并且差值不为零

                lengthValue = DoubleUtil.subtractWithPrecision(min[0], max[0]);
                double[] lengthArr = new double[]{0.0};
                double[] dlengthMin = new double[]{0.0};
                computeNiceRange(lengthValue, lengthArr, dlengthMin);

                lengthStep = lengthArr[0];
                lengthMin = dlengthMin[0];

                if (max[0] / lengthValue >= 5) {
                    majorUnit[0] = DoubleUtil.subtractWithPrecision(max[0], lengthMin / 2);
                    maxValue[0] = max[0] + lengthMin;
                    majorUnitTemp[0] = MathUtil.absValue(lengthStep);

                    if (DoubleUtil.subtractWithPrecision(min[0], max[0]) / majorUnitTemp[0] >= 8) {
                        increaseNiceStep(majorUnitTemp);
                    }
                    precision = DoubleUtil.getDisplayPrecision(majorUnitTemp[0]);
                    dval = MathUtil.roundToDigits(
                            MathUtil.floor((3 * max[0] - min[0]) / (2 * majorUnitTemp[0])) * majorUnitTemp[0], precision);

                    if (scale.isVisibleLine() && scale.isAutoMin()) {
                        scale.setMinorUnit(dval);
                        majorUnit[0] = dval;
                    }
                } else {
                    if (scale.isVisibleLine() && scale.isAutoMin())
                        scale.setMinorUnit(0);
                    majorUnit[0] = 0;
                }
            } else if (min[0] != max[0] && min[0] < 0 && max[0] < 0) {

                lengthValue = max[0] - min[0];
                double[] lengthArr = new double[]{0.0};
                double[] dlengthMin = new double[]{0.0};
                computeNiceRange(lengthValue, lengthArr, dlengthMin);

                lengthStep = lengthArr[0];
                lengthMin = dlengthMin[0];

                if (max[0] / lengthValue >= 5) {
                    maxValue[0] = min[0] - lengthMin / 2;
                    majorUnit[0] = min[0] + lengthMin;
                    majorUnitTemp[0] = MathUtil.absValue(lengthStep);
                    if ((min[0] - max[0]) / majorUnitTemp[0] >= 8) {
                        increaseNiceStep(majorUnitTemp);
                    }
                    precision = DoubleUtil.getDisplayPrecision(majorUnitTemp[0]);
                    dval = 0;
                    while (dval - 3 * majorUnitTemp[0] > min[0]) {
                        dval = MathUtil.roundToDigits(dval, precision) - majorUnitTemp[0];
                    }
                    if (scale.isAutoMin() && scale.isVisibleLine()) {
                        scale.setCrossesValue(dval);
                        maxValue[0] = dval;
                    }
                } else {
                    if (scale.isAutoMin() && scale.isVisibleLine())
                        scale.setCrossesValue(0);
                    maxValue[0] = 0;
                }
            } else if (min[0] != max[0] && min[0] > 0 && max[0] < 0) {

                lengthValue = min[0] - max[0];
                double[] lengthArr = new double[]{0.0};
                double[] dlengthMin = new double[]{0.0};
                computeNiceRange(lengthValue, lengthArr, dlengthMin);

                lengthStep = lengthArr[0];
                lengthMin = dlengthMin[0];
                majorUnitTemp[0] = MathUtil.absValue(lengthStep);
                if ((min[0] - max[0]) / majorUnitTemp[0] > 8.5) {
                    increaseNiceStep(majorUnitTemp);
                }
            }
            // Tick type 3 fills from zero both ways, 2 upward from the bottom, and 1 downward from
            // the top. An automatic end at 0 turns 3 into 2 or 1, and a fixed end selects 1 or 2.
            if (scale.isAutoMin() && scale.isVisibleLine()) {

                tickType[0] = 3;
                if (max[0] == 0 || (min[0] == max[0] && min[0] > 0)) {
                    scale.setMinorUnit(0);
                    tickType[0] = 2;
                    majorUnit[0] = 0;
                }
                if (min[0] == 0 || (min[0] == max[0] && min[0] < 0)) {
                    scale.setCrossesValue(0);
                    tickType[0] = 1;
                    maxValue[0] = 0;
                }
            } else if (!scale.isAutoMin() && scale.isVisibleLine()) {
                tickType[0] = 1;
                maxValue[0] = scale.getCrossesAtMaxValue();
                min[0] = scale.getCrossesAtMaxValue();
            } else if (scale.isAutoMin() && !scale.isVisibleLine()) {
                tickType[0] = 2;
                majorUnit[0] = scale.getMinorUnit();
                max[0] = scale.getMinorUnit();
            } else {

                tickType[0] = 2;
                majorUnit[0] = scale.getMinorUnit();
                maxValue[0] = scale.getCrossesAtMaxValue();
                max[0] = scale.getMinorUnit();
                min[0] = scale.getCrossesAtMaxValue();
                lengthValue = DoubleUtil.subtractWithPrecision(min[0], max[0]);
                double[] lengthArr = new double[]{0.0};
                double[] dlengthMin = new double[]{0.0};
                computeNiceRange(lengthValue, lengthArr, dlengthMin);
                lengthStep = lengthArr[0];
                lengthMin = dlengthMin[0];
                majorUnitTemp[0] = lengthStep;
            }

            // adjustAxisRange re-fits the range and step only when pushOut is false or the chart
            // type is 12 or 13.
            if (!pushOut || isReversedType(scale.getOwner().getChartType())) {
                if (measureMin == 1) {
                    adjustAxisRange(scale, majorUnit[0], maxValue[0], majorUnitTemp, tickType[0], oldMin, oldMax, isAutoMin, isAutoMax, isPercentType);
                }
            }
        } else {

            // With a fixed step (getMaxValue) the ends are rounded by stepping from 0 in whole
            // steps rather than by nice bounds; the tick type rules are the same.
            majorUnitTemp[0] = scale.getMaxValue();
            majorUnit[0] = max[0];
            maxValue[0] = min[0];

            if (min[0] != max[0] && min[0] > 0 && max[0] > 0) {
                //如果都是正数并且差值不为零

                lengthValue = min[0] - max[0];
                double[] lengthArr = new double[]{0.0};
                double[] dlengthMin = new double[]{0.0};
                computeNiceRange(lengthValue, lengthArr, dlengthMin);
                lengthStep = lengthArr[0];
                lengthMin = dlengthMin[0];

                if (max[0] / lengthValue >= 5) {

                    majorUnit[0] = max[0] - lengthMin / 2;
                    maxValue[0] = max[0] + lengthMin;
                    step = MathUtil.absValue(lengthStep);
                    precision = DoubleUtil.getDisplayPrecision(step);
                    temp = 0;
                    while (temp < majorUnit[0]) {
                        temp = MathUtil.roundToDigits(temp, precision) + step;
                    }
                    if (scale.isVisibleLine() && scale.isAutoMin()) {
                        unitPrecision = DoubleUtil.getDisplayPrecision(majorUnitTemp[0]);
                        dBenjin = 0;
                        while (dBenjin <= temp) {
                            dBenjin = MathUtil.roundToDigits(dBenjin, unitPrecision) + majorUnitTemp[0];
                        }
                        scale.setMinorUnit(dBenjin - majorUnitTemp[0]);
                        max[0] = scale.getMinorUnit();
                        majorUnit[0] = scale.getMinorUnit();
                    }
                } else {
                    if (scale.isVisibleLine() && scale.isAutoMin()) {
                        scale.setMinorUnit(0);
                        max[0] = scale.getMinorUnit();
                    }
                    majorUnit[0] = 0;
                }
            } else if (min[0] != max[0] && min[0] < 0 && max[0] < 0) {

                lengthValue = max[0] - min[0];
                double[] lengthArr = new double[]{0.0};
                double[] dlengthMin = new double[]{0.0};
                computeNiceRange(lengthValue, lengthArr, dlengthMin);
                lengthStep = lengthArr[0];
                lengthMin = dlengthMin[0];

                if (max[0] / lengthValue >= 5) {
                    maxValue[0] = min[0] - lengthMin / 2;
                    majorUnit[0] = min[0] + lengthMin;
                    step = MathUtil.absValue(lengthStep);
                    precision = DoubleUtil.getDisplayPrecision(step);
                    temp = 0;
                    while (temp > maxValue[0]) {
                        temp = MathUtil.roundToDigits(temp, precision) - step;
                    }
                    if (scale.isAutoMin() && scale.isVisibleLine()) {
                        unitPrecision = DoubleUtil.getDisplayPrecision(majorUnitTemp[0]);
                        dBenjin = 0;
                        while (dBenjin >= temp) {
                            dBenjin = MathUtil.roundToDigits(dBenjin, unitPrecision) - majorUnitTemp[0];
                        }
                        scale.setCrossesValue(dBenjin + majorUnitTemp[0]);
                        min[0] = scale.getCrossesAtMaxValue();
                        maxValue[0] = scale.getCrossesAtMaxValue();
                    }
                } else {
                    if (scale.isAutoMin() && scale.isVisibleLine()) {
                        scale.setCrossesValue(0);
                        min[0] = scale.getCrossesAtMaxValue();
                    }
                    maxValue[0] = 0;
                }
            }
            if (scale.isAutoMin() && scale.isVisibleLine()) {

                tickType[0] = 3;
                if (max[0] == 0) {
                    scale.setMinorUnit(0);
                    tickType[0] = 2;
                    majorUnit[0] = 0;
                }
                if (min[0] == 0) {
                    scale.setCrossesValue(0);
                    tickType[0] = 1;
                    maxValue[0] = 0;
                }
            } else if (!scale.isAutoMin() && scale.isVisibleLine()) {
                tickType[0] = 1;
                maxValue[0] = scale.getCrossesAtMaxValue();
                min[0] = scale.getCrossesAtMaxValue();
            } else if (scale.isAutoMin() && !scale.isVisibleLine()) {
                tickType[0] = 2;
                majorUnit[0] = scale.getMinorUnit();
                max[0] = scale.getMinorUnit();
            } else {
                tickType[0] = 2;
                majorUnit[0] = scale.getMinorUnit();
                maxValue[0] = scale.getCrossesAtMaxValue();
                max[0] = scale.getMinorUnit();
                min[0] = scale.getCrossesAtMaxValue();
            }
        }
    }

    /**
     * False for chart types 5 and 4 even with a special layout; true for a special layout or types
     * 57, 58 and 59.
     */
    private static boolean isAutoTicks(Chart chart) {
        if (chart.getChartType() == 5 || chart.getChartType() == 4)
            return false;
        if (chart.hasSpecialLayout() || chart.getChartType() == 57 || chart.getChartType() == 59
                || chart.getChartType() == 58)
            return true;
        return false;
    }

    /**
     * Fill the tick values
     *
     * @param scale         Axis
     */
    private static void fillTickValues(LinearAxisScale scale, int tickType, double majorUnitTemp, double oldMax, double oldMin, ArrayList axisLayout, double min, double max, boolean isAutoMin, boolean isAutoMax, boolean isPercentType) {
        // oldMin is the axis top and oldMax the bottom, while min and max are the data's upper and
        // lower ends. Every tick type leaves the list ordered from top to bottom.
        boolean crossedAxis = false;
        int preciseLength = 0;
        boolean isAutoTicks = false;

        if (isReversedType(scale.getOwner().getChartType()) && scale.isFirstKind())
            crossedAxis = true;
        isAutoTicks = isAutoTicks(scale.getOwner());
        TypeConverter.toChar(Settings.getDefault().getName());

        axisLayout.clear();
        // Type 1 steps down from the top until it passes the bottom: top 100, bottom 0 and step 20
        // give 100, 80, 60, 40, 20, 0. Below a fixed bottom, values are replaced by the minor
        // unit.
        if (tickType == 1) {
            double temp = oldMin;
            preciseLength = DoubleUtil.getDisplayPrecision(majorUnitTemp);
            while (temp >= oldMax || DoubleUtil.subtractWithPrecision(oldMax, temp) < majorUnitTemp) {

                double oneValue = MathUtil.roundToDigits(temp, preciseLength);
                if (!scale.isVisibleLine() && oneValue < scale.getMinorUnit())
                    axisLayout.addItem(BoxedDouble.of(scale.getMinorUnit()));
                else
                    axisLayout.addItem(BoxedDouble.of(oneValue));
                temp = oneValue - majorUnitTemp;
            }
            // An automatic bottom is trimmed or extended by the 1/1.05 rule. With top 100 and last
            // tick 20, a data low of 22 gives 78/80 = 0.975 and adds 0, while 24 gives 0.95 and
            // adds nothing. A last tick of 0 blocks this unless the axis is crossed.
            if (isAutoMax) {

                double lastValue = 2147483647;
                if (axisLayout.size() > 0) {
                    lastValue = ((Double) axisLayout.get_Item(axisLayout.size() - 1)).doubleValue();
                }
                if (DoubleUtil.subtractWithPrecision(max, lastValue) > majorUnitTemp && (lastValue != 0 || crossedAxis)) {
                    if ((max - oldMin) / (lastValue + majorUnitTemp - oldMin) <= 0.9523809523809523) {
                        axisLayout.removeAt(axisLayout.size() - 1);
                    }
                } else {
                    if ((max - oldMin) / (lastValue - oldMin) > 0.9523809523809523 && (lastValue != 0 || crossedAxis))
                        axisLayout.addItem(BoxedDouble.of(MathUtil.roundToDigits(lastValue - majorUnitTemp, preciseLength)));
                }
            }
        } else if (tickType == 2) {
            // Type 2 steps up from the bottom, replaces values above a fixed top with the crossing
            // maximum, checks the top end the same way, then reverses the list.
            double temp = oldMax;
            preciseLength = DoubleUtil.getDisplayPrecision(majorUnitTemp);
            while (temp <= oldMin || temp < oldMin + majorUnitTemp) {

                double oneValue = MathUtil.roundToDigits(temp, preciseLength);
                if (scale.isAutoMin() || oneValue <= scale.getCrossesAtMaxValue())
                    axisLayout.addItem(BoxedDouble.of(oneValue));
                else
                    axisLayout.addItem(BoxedDouble.of(scale.getCrossesAtMaxValue()));
                temp = oneValue + majorUnitTemp;
            }
            if (isAutoMin) {
                double lastValue = -2147483648;
                if (axisLayout.size() > 0) {
                    lastValue = ((Double) axisLayout.get_Item(axisLayout.size() - 1)).doubleValue();
                }
                if (DoubleUtil.subtractWithPrecision(lastValue, min) > majorUnitTemp && (lastValue != 0 || crossedAxis)) {
                    if ((min - oldMax) / ((lastValue - majorUnitTemp) - oldMax) <= 0.9523809523809523) {

                        axisLayout.removeAt(axisLayout.size() - 1);
                    }
                } else {
                    if ((min - oldMax) / (lastValue - oldMax) > 0.9523809523809523 && (lastValue != 0 || crossedAxis)) {
                        axisLayout.addItem(BoxedDouble.of(MathUtil.roundToDigits(lastValue + majorUnitTemp, preciseLength)));
                    }
                }
            }
            axisLayout.reverse();
        } else {
            // Type 3 steps up from 0 to the top, reverses, then appends values below 0 down to the
            // bottom, so 0 appears once.
            double temp = 0;
            preciseLength = DoubleUtil.getDisplayPrecision(majorUnitTemp);

            while (temp <= oldMin || DoubleUtil.subtractWithPrecision(temp, oldMin) < majorUnitTemp) {
                double oneValue = MathUtil.roundToDigits(MathUtil.roundToDigits(temp, preciseLength), preciseLength);
                if (!scale.isAutoMin() && oneValue > scale.getCrossesAtMaxValue())
                    axisLayout.addItem(BoxedDouble.of(scale.getCrossesAtMaxValue()));
                else
                    axisLayout.addItem(BoxedDouble.of(oneValue));
                temp = oneValue + majorUnitTemp;
            }
            if (isAutoMin) {
                double lastValue = -2147483648;
                if (axisLayout.size() > 0) {
                    lastValue = ((Double) axisLayout.get_Item(axisLayout.size() - 1)).doubleValue();
                }
                if (lastValue - min > majorUnitTemp) {
                    if ((min - max) / (lastValue - majorUnitTemp - max) <= 0.9523809523809523) {
                        axisLayout.removeAt(axisLayout.size() - 1);
                    }
                } else {
                    if ((min - max) / (lastValue - max) > 0.9523809523809523) {
                        axisLayout.addItem(BoxedDouble.of(MathUtil.roundToDigits(lastValue + majorUnitTemp, preciseLength)));
                    }
                }
            }
            axisLayout.reverse();
            temp = 0 - majorUnitTemp;
            while (temp >= oldMax || DoubleUtil.subtractWithPrecision(oldMax, temp) < majorUnitTemp) {

                double oneValue = MathUtil.roundToDigits(temp, preciseLength);

                if (!scale.isVisibleLine() && oneValue < scale.getMinorUnit())
                    axisLayout.addItem(BoxedDouble.of(scale.getMinorUnit()));
                else
                    axisLayout.addItem(BoxedDouble.of(oneValue));
                temp = oneValue - majorUnitTemp;
            }
            if (isAutoMax) {

                double lastValue = 2147483647;
                if (axisLayout.size() > 0) {
                    lastValue = ((Double) axisLayout.get_Item(axisLayout.size() - 1)).doubleValue();
                }
                if (max - lastValue > majorUnitTemp) {
                    if ((max - min) / ((lastValue + majorUnitTemp) - min) <= 0.9523809523809523) {
                        axisLayout.removeAt(axisLayout.size() - 1);
                    }
                } else {
                    if ((max - min) / (lastValue - min) > 0.9523809523809523) {
                        axisLayout.addItem(BoxedDouble.of(MathUtil.roundToDigits(lastValue - majorUnitTemp, preciseLength)));
                    }
                }
            }
        }

        // For percent or auto-tick charts with more than 3 ticks, an end tick a full step beyond
        // the data and not 0 is dropped, if that end is automatic.
        if (axisLayout.size() >= 2) {
            if (isPercentType || isAutoTicks) {
                if ((double) axisLayout.get_Item(0) >= min + majorUnitTemp
                        && ((Double) axisLayout.get_Item(0)).doubleValue() != 0) {
                    if (isAutoMin && axisLayout.size() > 3)
                        axisLayout.removeAt(0);
                }
            }
            if (isPercentType || isAutoTicks) {

                if ((double) axisLayout.get_Item(axisLayout.size() - 1) <= DoubleUtil.subtractWithPrecision(max, majorUnitTemp)
                        && ((Double) axisLayout.get_Item(axisLayout.size() - 1)).doubleValue() != 0) {
                    if (isAutoMax && axisLayout.size() > 3)
                        axisLayout.removeAt(axisLayout.size() - 1);
                }
            }
        }
    }

    // Measures the longest tick label and returns the space the labels take along the axis.
    static int measureLabelHeight(Renderer r, LinearAxisScale axis,
            boolean vertical, ChartSeries series,
            com.aspose.slides.drawing.render.IntRect plotBounds) {
        // Returns 0 when labels are hidden (position 3). The longest label is chosen by character
        // count, not measured width, and its size is multiplied by the number of gaps: a label 18
        // high with 6 ticks, vertical, gives 90.
        int iTemp = 0;
        if (axis.getLabelPosition() == 3) {
            return 0;
        }

        iTemp = series.getIndexValue();

        LabelFormat labelFormat = axis.getScaleProperties();

        DataPoint2 dataPoint = (series.getPoints()).getItem(0);
        String strFormat = dataPoint.getFormatCode();
        boolean srcLinked = dataPoint.isSourceLinked();
        boolean rFlag2 = false;
        if (labelFormat.isLinkedToSource() && dataPoint != null) {
            rFlag2 = true;
        }
        String labelFormatting = "";
        String longestLabel = "";
        int i = 0;

        while (i < axis.points.size()) {
            double curValue = (Double) axis.points.get_Item(i);

            // For percent types the tick value is divided by 100 and formatted as "0%", replacing
            // the source format code from then on.
            if (isPercentType(iTemp)) {
                curValue = curValue / 100.0d;
                strFormat = "0%";
            }

            double dY = curValue;
            double d = com.aspose.slides.arrays.MathUtil2.pow(10.0d, axis.getTickFormat().getScaleExponent());
            dY *= d;

            if (rFlag2) {
                labelFormatting = TextFormatter.format(com.aspose.slides.ext.ext.system.system.system.culture.ext.DoubleBox.valueOf(dY), strFormat,
                    srcLinked);
            } else {
                labelFormatting = Interpolator.formatValue(axis,
                    com.aspose.slides.ext.ext.system.system.system.culture.ext.DoubleBox.valueOf(dY));
            }

            if (labelFormatting.length() > longestLabel.length()) {
                longestLabel = labelFormatting;
            }

            i++;
        }

        com.aspose.slides.drawing.render.IntSize rcSiz =
            new com.aspose.slides.drawing.render.IntSize(plotBounds.getWidth(), plotBounds.getHeight());

        com.aspose.slides.drawing.render.IntSize szOut = new com.aspose.slides.drawing.render.IntSize();

        if (labelFormat.getOrientation() == 0) {
            TextMeasurer2.measure(axis.getOwner().getHost(), longestLabel, labelFormat.getOrientation(),
                labelFormat.getFont(), rcSiz.toSizeF(), 1, 1).copyTo(szOut);
        } else {
            TextMeasurer2.measure(axis.getOwner().getHost(), longestLabel, labelFormat.getOrientation(),
                labelFormat.getFont(), rcSiz.toSizeF(), 1, 1).copyTo(szOut);
        }

        float fRef;
        if (vertical) {
            fRef = szOut.getHeight() * (axis.points.size() - 1);
        } else {
            fRef = szOut.getWidth() * (axis.points.size() - 1);
        }

        return (int)(fRef + 0.5);
    }

    // Computes a rounded step and bound for the given value, keeping its sign.
    private static void computeNiceRange(double hi, double[] step, double[] lo) {
        // Values above 1 go to computeNiceBounds directly. Values between 0 and 1 are scaled up by
        // 10 to the display precision and the results scaled back. Zero yields 0 for both outputs,
        // and negative inputs give negated outputs.
        int sign = 1;
        if (hi < 0) { sign = 0; }
        hi = com.aspose.slides.arrays.MathUtil2.abs(hi);
        step[0] = 0; lo[0] = 0;
        if (hi > 1) {
            computeNiceBounds(hi, step, lo);
        } else if (hi != 0) {
            int prec = ChartRenderHelper.getDisplayPrecision(hi);
            computeNiceBounds(hi * com.aspose.slides.arrays.MathUtil2.pow(10.0, prec), step, lo);
            step[0] /= com.aspose.slides.arrays.MathUtil2.pow(10.0, prec);
            lo[0] /= com.aspose.slides.arrays.MathUtil2.pow(10.0, prec);
        }
        if (sign == 0) { step[0] = -step[0]; lo[0] = -lo[0]; }
        return;
    }

    // Works on the decimal text of the value: the first two digits pick the step (2, 5 or 10)
    // and the bound, which are then scaled back by the number's magnitude and exponent.
    private static void computeNiceBounds(double hi, double[] step, double[] lo) {
        char sep = com.aspose.slides.arrays.TypeConverter.toChar(
            com.aspose.slides.internal.system.culture.NumberFormatInfo.getCurrent().getDecimalSeparator());
        double hi1 = com.aspose.slides.arrays.MathUtil2.abs(hi);
        step[0] = 1; lo[0] = 1;
        String s1 = com.aspose.slides.arrays.DoubleUtil.format(hi1);
        String s2 = "";
        if (com.aspose.slides.arrays.StringHelper.indexOfString(s1, "E") > 0) {
            String[] split = com.aspose.slides.arrays.StringHelper.splitChar(s1, 'E');
            s1 = split[0];
            s2 = com.aspose.slides.arrays.StringHelper.concatAll(new String[]{ "E", split[1] });
        }
        int first = com.aspose.slides.arrays.NumberParser.parseInt(com.aspose.slides.arrays.CharHelper.charToString(s1.charAt(0)));
        int second = 0;
        if (s1.length() > 1) {
            if (s1.charAt(1) != sep) {
                second = com.aspose.slides.arrays.NumberParser.parseInt(com.aspose.slides.arrays.CharHelper.charToString(s1.charAt(1)));
            } else {
                second = com.aspose.slides.arrays.NumberParser.parseInt(com.aspose.slides.arrays.CharHelper.charToString(s1.charAt(2)));
            }
        }
        // A leading 1 gives step 2 and the next even second digit: 1234 gives step 200 and bound
        // 1400. A leading 2 to 4 gives step 5: 20 gives 5 and 25, and 37 gives 5 and 40. Leading 5
        // or more gives step 10: 850 gives 100 and 900.
        int temp = 0;
        if (first == 1) {
            temp = second / 2;
            temp++;
            temp *= 2;
            step[0] = 2;
        } else if (first < 5) {
            if (second % 5 > 0) {
                temp = 0;
                first++;
            } else {
                temp = 5;
            }
            step[0] = 5;
        } else {
            first++;
            temp = 0;
            step[0] = 10;
        }
        // The digit count before the decimal separator sets the power of ten. In exponent form the
        // mantissa is scaled the same way and the exponent text is appended back before parsing.
        int nZero = s1.length();
        int nIndex = com.aspose.slides.arrays.StringHelper.indexOfCharFrom(s1, sep, 0);
        if (nIndex > 0) { nZero = nIndex; }
        if ("".equals(s2)) {
            step[0] *= com.aspose.slides.arrays.MathUtil2.pow(10.0, nZero - 2);
            lo[0] = (first * 10 + temp) * com.aspose.slides.arrays.MathUtil2.pow(10.0, nZero - 2);
        } else {
            step[0] *= com.aspose.slides.arrays.MathUtil2.pow(10.0, nZero - 2);
            lo[0] = (first * 10 + temp) * com.aspose.slides.arrays.MathUtil2.pow(10.0, nZero - 2);
            step[0] = com.aspose.slides.arrays.TypeConverter.toDouble(
                com.aspose.slides.arrays.StringHelper.concatAll(new String[]{ com.aspose.slides.arrays.DoubleUtil.format(step[0]), s2 }));
            lo[0] = com.aspose.slides.arrays.TypeConverter.toDouble(
                com.aspose.slides.arrays.StringHelper.concatAll(new String[]{ com.aspose.slides.arrays.DoubleUtil.format(lo[0]), s2 }));
        }
    }

    // Moves the step one position up in the 1-2-5 sequence.
    private static void increaseNiceStep(double[] range) {
        // A leading digit of 1 or 5 doubles the step and any other multiplies it by 2.5, so 1
        // becomes 2, 2 becomes 5, and 5 becomes 10. For values below 1 the first non-zero digit is
        // used, and 0 stays 0.
        char sep = com.aspose.slides.arrays.TypeConverter.toChar(
            com.aspose.slides.internal.system.culture.NumberFormatInfo.getCurrent().getDecimalSeparator());
        int sign = 1;
        if (range[0] < 0) { sign = 0; }
        range[0] = com.aspose.slides.arrays.MathUtil2.abs(range[0]);
        int nGroup = 1;
        if (range[0] > 1) {
            nGroup = com.aspose.slides.arrays.NumberParser.parseInt(
                com.aspose.slides.arrays.CharHelper.charToString(com.aspose.slides.arrays.DoubleUtil.format(range[0]).charAt(0)));
        } else if (range[0] == 0) {
            range[0] = 0;
            return;
        }
        if (range[0] < 1) {
            String s1 = com.aspose.slides.arrays.DoubleUtil.format(range[0]);
            char ch3 = '0';
            for (int j = 0; j < s1.length(); j++) {
                ch3 = s1.charAt(j);
                if (ch3 != '0' && ch3 != sep) {
                    nGroup = com.aspose.slides.arrays.NumberParser.parseInt(com.aspose.slides.arrays.CharHelper.charToString(s1.charAt(j)));
                    break;
                }
            }
        }
        if (nGroup == 1 || nGroup == 5) {
            range[0] = 2 * range[0];
        } else {
            range[0] = range[0] * 5 / 2;
        }
        if (sign == 0) { range[0] = -range[0]; }
        return;
    }

    // Moves the step one position down in the 1-2-5 sequence.
    private static void decreaseNiceStep(double[] range) {
        // A leading 1 or 2 halves the step and any other multiplies it by 0.4, so 10 becomes 5, 5
        // becomes 2 and 2 becomes 1; 0 stays 0.
        char sep = com.aspose.slides.arrays.TypeConverter.toChar(
            com.aspose.slides.internal.system.culture.NumberFormatInfo.getCurrent().getDecimalSeparator());
        int sign = 1;
        if (range[0] < 0) { sign = 0; }
        range[0] = com.aspose.slides.arrays.MathUtil2.abs(range[0]);
        int nGroup = 1;
        if (range[0] > 1) {
            nGroup = com.aspose.slides.arrays.NumberParser.parseInt(
                com.aspose.slides.arrays.CharHelper.charToString(com.aspose.slides.arrays.DoubleUtil.format(range[0]).charAt(0)));
        } else if (range[0] == 0) {
            range[0] = 0;
            return;
        }
        if (range[0] < 1) {
            String s1 = com.aspose.slides.arrays.DoubleUtil.format(range[0]);
            char ch3 = '0';
            for (int j = 0; j < s1.length(); j++) {
                ch3 = s1.charAt(j);
                if (ch3 != '0' && ch3 != sep) {
                    nGroup = com.aspose.slides.arrays.NumberParser.parseInt(com.aspose.slides.arrays.CharHelper.charToString(s1.charAt(j)));
                    break;
                }
            }
        }
        if (nGroup == 1 || nGroup == 2) {
            range[0] = range[0] / 2;
        } else {
            range[0] = range[0] * 2 / 5;
        }
        if (sign == 0) { range[0] = -range[0]; }
        return;
    }

    /**
     * True for fourteen codes. Their tick values are treated as percentages, divided by 100 for
     * labels, and an automatic top of 100 or bottom of -100 is kept.
     */
    static boolean isPercentType(int type) {
        switch (type) {
            case 11:
            case 30:
            case 33:
            case 26:
            case 23:
            case 20:
            case 16:
            case 8:
            case 5:
            case 42:
            case 39:
            case 2:
            case 55:
            case 52:
                return true;
            default:
                return false;
        }
    }

    /**
     * Index values 60 to 64, 12 and 13. buildCategoryLabels gives these numeric ticks instead of
     * categories, and updateDirection treats their crossing minimum as 0.
     */
    static boolean isSpecialChartType(int type) {
        switch (type) {
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 12:
            case 13:
                return true;
            default:
                return false;
        }
    }

    /**
     * True for a fixed set of fourteen codes.
     */
    private static boolean isScatterType(int type) {
        switch (type) {
            case 4:
            case 54:
            case 51:
            case 1:
            case 38:
            case 41:
            case 29:
            case 32:
            case 19:
            case 25:
            case 15:
            case 22:
            case 7:
            case 10:
                return true;
            default:
                return false;
        }
    }

    /**
     * True only for codes 12 and 13.
     */
    private static boolean isReversedType(int type) {
        if (type != 13 && type != 12) { return false; }
        else { return true; }
    }

    // Mode 1 adjusts only the lower bound, mode 2 only the upper bound, any other mode both;
    // afterwards the step is widened or narrowed to suit the resulting range.
    static void adjustAxisRange(LinearAxisScale axis, double lowerVal, double upperVal, double[] range, int mode, double dataMax, double dataMin, boolean roundMax, boolean roundMin, boolean isPercentChart) {
        // Called with the bottom as lowerVal and the top as upperVal. dataMax and dataMin are the
        // data ends, and roundMax and roundMin are the automatic top and bottom flags.
        double startValue = upperVal;
        double endValue = lowerVal;
        double valueDiff;

        boolean revType = isReversedType((axis.getOwner()).getChartType()) && axis.isFirstKind();

        isAutoTicks(axis.getOwner());
        int decPrec = ChartRenderHelper.getDisplayPrecision(range[0]);
        if (mode == 1) {
            double dStartVal = upperVal;
            if (!axis.isVisibleLine()) {
                endValue = axis.getMinorUnit();
            } else {
                while (dStartVal >= lowerVal || (lowerVal - dStartVal) < range[0]) {
                    double rounded = com.aspose.slides.arrays.MathUtil2.round(dStartVal, decPrec);
                    endValue = rounded;
                    dStartVal = ChartRenderHelper.subtract(rounded, range[0]);
                }
                valueDiff = range[0];
                if ((isPercentChart || isAutoTicks(axis.getOwner())) && endValue <= ChartRenderHelper.subtract(dataMin, valueDiff)
                    && endValue != 0 && roundMin) {
                    endValue = ChartRenderHelper.add(endValue, range[0]);
                }
                if ((!(ChartRenderHelper.subtract(dataMin, endValue) > range[0]) || endValue == 0 && !revType)
                    && ((dataMin - upperVal) / (endValue - upperVal)) > 0.95238095238095233
                    && (endValue != 0 || revType)) {
                    endValue = com.aspose.slides.arrays.MathUtil2.round(endValue - range[0], decPrec);
                }
            }
        } else if (mode == 2) {
            double dStartValuea = lowerVal;
            if (!axis.isAutoMin()) {
                startValue = axis.getCrossesAtMaxValue();
            } else {
                valueDiff = range[0];
                while (dStartValuea <= upperVal || dStartValuea < upperVal + range[0]) {
                    double rounded = com.aspose.slides.arrays.MathUtil2.round(dStartValuea, decPrec);
                    startValue = rounded;
                    dStartValuea = ChartRenderHelper.add(rounded, valueDiff);
                }
                if ((isPercentChart || isAutoTicks(axis.getOwner())) && startValue >= dataMax + range[0]
                    && startValue != 0 && roundMax) {
                    startValue = ChartRenderHelper.subtract(startValue, valueDiff);
                }
                if (!(ChartRenderHelper.subtract(startValue, dataMax) > range[0] && (startValue != 0 || revType)
                    || !(((dataMax - lowerVal) / (startValue - lowerVal)) > 0.95238095238095233)
                    || startValue == 0 && !revType)) {
                    startValue = com.aspose.slides.arrays.MathUtil2.round(startValue + range[0], decPrec);
                }
            }
        } else {
            double dStartVal = 0;
            if (!axis.isVisibleLine()) {
                endValue = axis.getMinorUnit();
            } else {
                valueDiff = range[0];
                while (dStartVal >= lowerVal || (lowerVal - dStartVal) < range[0]) {
                    double rounded = com.aspose.slides.arrays.MathUtil2.round(dStartVal, decPrec);
                    endValue = rounded;
                    dStartVal = ChartRenderHelper.subtract(rounded, valueDiff);
                }
                valueDiff = range[0];
                if ((isPercentChart || isAutoTicks(axis.getOwner()))
                    && endValue <= ChartRenderHelper.subtract(dataMin, valueDiff) && endValue != 0 && roundMin) {
                    endValue = ChartRenderHelper.add(endValue, valueDiff);
                }
                if ((!(ChartRenderHelper.subtract(dataMin, endValue) > range[0]) || endValue == 0)
                    && ((dataMin - upperVal) / (endValue - upperVal)) > 0.95238095238095233
                    && endValue != 0) {
                    endValue = com.aspose.slides.arrays.MathUtil2.round(endValue - range[0], decPrec);
                }
            }
            double dStartValuea = 0;
            if (!axis.isAutoMin()) {
                startValue = axis.getCrossesAtMaxValue();
            } else {
                valueDiff = range[0];
                while (dStartValuea <= upperVal || dStartValuea < upperVal + range[0]) {
                    double rounded = com.aspose.slides.arrays.MathUtil2.round(dStartValuea, decPrec);
                    startValue = rounded;
                    dStartValuea = ChartRenderHelper.add(rounded, valueDiff);
                }
                if ((isPercentChart || isAutoTicks(axis.getOwner())) && startValue >= dataMax + range[0]
                    && startValue != 0 && roundMax) {
                    startValue = ChartRenderHelper.subtract(startValue, valueDiff);
                }
                if (!(ChartRenderHelper.subtract(startValue, dataMax) > range[0] && startValue != 0
                    || !(((dataMax - lowerVal) / (startValue - lowerVal)) > 0.95238095238095233)
                    || startValue == 0)) {
                    startValue = com.aspose.slides.arrays.MathUtil2.round(startValue + range[0], decPrec);
                }
            }
        }

        double dTemp = range[0];

        // The step is widened when the range holds at least 11 steps (10 for types 12 and 13).
        // Otherwise it is narrowed, and put back if that gives more than 10 steps. Range 100 with
        // step 5 becomes 10; with step 10, narrowing to 5 gives 20 steps, so 10 is kept.
        if (((startValue - endValue) / range[0]) >= ((isReversedType((axis.getOwner()).getChartType())) ? 10 : 11)) {
            increaseNiceStep(range);
        } else {
            decreaseNiceStep(range);
            if (startValue - endValue > 10.0 * range[0]) {
                range[0] = dTemp;
            }
        }
    }

    static void applyAutoScale(LinearAxisScale axis, double lowerVal, double upperVal, int chartType, float availableWidth, boolean rIsMinAuto, ChartSeries series, boolean roundToMax, boolean roundToMin, boolean isPercentage) {
        axis.getOwner();
        ArrayList list = axis.points;

        // Nothing happens for hidden labels or for two ticks or fewer.
        if (axis.getLabelPosition() == 3) {
            return;
        }

        if (list.size() <= 2) {
            return;
        }

        double startValue = lowerVal;
        double endValue = upperVal;
        if (lowerVal == upperVal && lowerVal == 0) {
            axis.setCrossesValue(1.0);
            lowerVal = 1;
            startValue = lowerVal;
            axis.setMinorUnit(0);
            roundToMax = false;
            roundToMin = false;
        }

        // Refinement runs only when rIsMinAuto and isPercentage are both true; the chart type then
        // decides whether percent ends are written.
        if (rIsMinAuto && isPercentage) {
            boolean isPercentageChart = isPercentType(chartType);

            if (isPercentageChart) {
                if (lowerVal == 100 && roundToMax) {
                    axis.setCrossesValue(100);
                }
                if (upperVal == -100 && roundToMin) {
                    axis.setMinorUnit(-100);
                }
            }

            double minValue = (Double)axis.points.get_Item(axis.points.size() - 1);
            double maxValue = (Double)axis.points.get_Item(0);
            int m_innerMeasureSmallStep;
            // Both ends automatic give direction 3, or 2 when the bottom tick is 0, or 1 when the
            // top tick is 0; the later test wins if both are 0.
            if (roundToMax && roundToMin) {
                m_innerMeasureSmallStep = 3;
                if (minValue == 0) {
                    m_innerMeasureSmallStep = 2;
                }
                if (maxValue == 0) {
                    m_innerMeasureSmallStep = 1;
                }
            } else if (!roundToMax && roundToMin) {
                m_innerMeasureSmallStep = 1;
            } else {
                m_innerMeasureSmallStep = 2;
            }
            double[] range = {
                    axis.getMaxValue()
            };
            refineStepSize(range, axis, series, availableWidth, m_innerMeasureSmallStep, minValue, maxValue, startValue, endValue, roundToMax, roundToMin, isPercentageChart);
            double majorUnit = range[0];

            if (list.size() >= 2) {
                axis.setCrossesValue((Double)list.get_Item(0));
                axis.setMinorUnit((Double)list.get_Item(list.size() - 1));
                axis.setMajorUnit(majorUnit);

                if (axis.isAutoMajorUnit()) {
                    axis.setMaxValue(axis.getMaxValue() / 5);
                }
            }
        }
    }

    // Widens or narrows the step until the space per label fits the axis font size.
    private static void refineStepSize(double[] range, LinearAxisScale axis, ChartSeries series, float availableWidth, int m_innerMeasureSmallStep, double minValue, double maxValue, double lowerVal, double upperVal, boolean roundToMax, boolean roundToMin, boolean isPercentage) {
        // Works from the space per label, width / (ticks - 1), against the font size. Width 400
        // with 5 ticks and font 10 gives 10, so above 9 the step is narrowed once; 21 ticks give
        // 2, so below 3 it is widened and the method recurses with the new ticks. Between 3 and 9
        // nothing changes.
        Chart dterminant = axis.getOwner();
        ArrayList list = axis.points;

        if (axis.getLabelPosition() == 3) {
            return;
        }

        if (list.size() <= 2) {
            return;
        }

        float axisFontSize = axis.getScaleProperties().getFontSize();
        float rEstimatedSize = availableWidth / (axis.points.size() - 1);

        // A finer step is tried only for auto-tick charts or when an end is fixed. If it would
        // give more than 11 steps it is widened back and the tick list is left as it was.
        if (rEstimatedSize / axisFontSize > 9 && (isAutoTicks(dterminant) || !roundToMax || !roundToMin)) {
            decreaseNiceStep(range);
            if ((Double)list.get_Item(0) - (Double)list.get_Item(list.size() - 1) > 11 * range[0]) {
                increaseNiceStep(range);
            } else {

                computeTickValues(axis, m_innerMeasureSmallStep, range[0], minValue, maxValue, list, lowerVal, upperVal, roundToMax, roundToMin, isPercentage);
            }
        } else if (rEstimatedSize / axisFontSize < 3) {
            increaseNiceStep(range);

            computeTickValues(axis, m_innerMeasureSmallStep, range[0], minValue, maxValue, list, lowerVal, upperVal, roundToMax, roundToMin, isPercentage);

            refineStepSize(range, axis, series, availableWidth, m_innerMeasureSmallStep, minValue, maxValue, lowerVal, upperVal, roundToMax, roundToMin, isPercentage);
        }
    }

    /**
     * Returns the smallest measured label height among the ticks, or Integer.MAX_VALUE when the
     * list is empty. Percent types are formatted as "0%" of the value divided by 100, as in
     * measureLabelHeight.
     */
    private static float calculateMinLabelWidth(LinearAxisScale axis, ChartSeries series, float rAverageSizePerLabel) {
        int iTemp = series.getIndexValue();
        LabelFormat labelFormat = axis.getScaleProperties();
        DataPoint2 dataPoint = (series.getPoints()).getItem(0);
        String strFormat = dataPoint.getFormatCode();
        boolean srcLinked = dataPoint.isSourceLinked();
        boolean rFlag2 = false;

        if (labelFormat.isLinkedToSource() && dataPoint != null) {
            rFlag2 = true;
        }

        int i = 0;
        float rMaxLabelWidth = Integer.MAX_VALUE;
        while (i < axis.points.size()) {
            double curValue = (Double) axis.points.get_Item(i);

            if (isPercentType(iTemp)) {
                curValue = curValue / 100.0d;
                strFormat = "0%";
            }

            String labelFormatting;

            double dY = curValue;
            double d = com.aspose.slides.arrays.MathUtil2.pow(10.0d, axis.getTickFormat().getScaleExponent());
            dY *= d;

            if (rFlag2) {
                labelFormatting = TextFormatter.format(com.aspose.slides.ext.ext.system.system.system.culture.ext.DoubleBox.valueOf(dY), strFormat,
                    srcLinked);
            } else {
                labelFormatting = Interpolator.formatValue(axis,
                    com.aspose.slides.ext.ext.system.system.system.culture.ext.DoubleBox.valueOf(dY));
            }
            com.aspose.slides.drawing.render.IntSize rcSiz = new com.aspose.slides.drawing.render.IntSize(axis.getOwner().getWidth(), axis.getOwner().getHeight());
            com.aspose.slides.drawing.render.IntSize mTxtSiz = TextMeasurer2.measureSize(axis.getOwner().getHost(), labelFormatting, labelFormat.getOrientation(), labelFormat.getFont(), rcSiz.toSizeF(), 1, 1).toSize();

            if (mTxtSiz.getHeight() < rMaxLabelWidth) {
                rMaxLabelWidth = mTxtSiz.getHeight();
            }
            ++i;
        }

        return rMaxLabelWidth;
    }

	/**
	 Fills {@code out} with rounded tick values stepped from the start point of the given direction,
	 then removes or adds an outer tick depending on how close the data end points come to it
	 (the 0.9523809523809523 threshold is 1 / 1.05).
	 */
	private static void computeTickValues(ChartSeriesSource cs, int direction, double step, double maxAxis, double minAxis, ArrayList out, double start, double end, boolean overflow, boolean compact, boolean clampEnds)
	{
		// refineStepSize passes the bottom tick as maxAxis and the top tick as minAxis, so
		// direction 1 walks down from minAxis to maxAxis. Overflow and compact are the automatic
		// top and bottom flags that gate the end trimming.
		ChartRenderContext chartProps = cs.getRenderContext();
		isAutoTicks(cs.getRenderContext());
		TypeConverter.setCulture(ThreadContext.getCurrent().getCulture());
		out.clear();

		if (direction == 1)
		{
			double mv = minAxis;
			int round = ChartRenderHelper.getDecimalDigits(step);

			while (mv >= maxAxis || maxAxis - mv < step)
			{
				double ftmp = MathUtil.round(mv, round);

				if (!compact && ftmp < cs.getMinimum())
					out.addItem(DoubleBox.valueOf(cs.getMinimum()));
				else
					out.addItem(DoubleBox.valueOf(ftmp));

				mv = ftmp - step;
			}

			if (compact)
			{
				// If the list is empty, the comparison value 2147483647 stands in for the last
				// tick, so the 1/1.05 rule works on an empty list without an index error.
				double pos = 2.147483647E09;
				if (out.size() > 0)
					pos = (Double)out.get_Item(out.size() - 1);

				if (end - pos > step && pos != 0.0)
				{
					if ((end - minAxis) / (pos + step - minAxis) <= 0.9523809523809523)
						out.removeAt(out.size() - 1);
				}
				else if ((end - minAxis) / (pos - minAxis) > 0.9523809523809523 && pos != 0.0)
					out.addItem(DoubleBox.valueOf(MathUtil.round(pos - step, round)));
			}
		}
		else if (direction == 2)
		{
			double mv = maxAxis;
			int round = ChartRenderHelper.getDecimalDigits(step);

			while (mv <= minAxis || mv < minAxis + step)
			{
				double ftmp = MathUtil.round(mv, round);

				if (!overflow && ftmp > cs.getMaximum())
					out.addItem(DoubleBox.valueOf(cs.getMaximum()));
				else
					out.addItem(DoubleBox.valueOf(ftmp));

				mv = ftmp + step;
			}

			if (overflow)
			{
				double neg = -2.147483648E09;
				if (out.size() > 0)
					neg = (Double)out.get_Item(out.size() - 1);

				if (neg - start > step && neg != 0.0)
				{
					if ((start - maxAxis) / (neg - step - maxAxis) <= 0.9523809523809523)
						out.removeAt(out.size() - 1);
				}
				else if ((start - maxAxis) / (neg - maxAxis) > 0.9523809523809523 && neg != 0.0)
					out.addItem(DoubleBox.valueOf(MathUtil.round(neg + step, round)));
			}
			// Direction 2 fills upward, so the reverse puts the list in the same top-first order
			// as direction 1.
			out.reverse();
		}
		else
		{
			// Direction 3 counts up from 0 and then down from minus one step, so 0 appears once
			// and the list runs from top to bottom.
			double mv = 0;
			int round = ChartRenderHelper.getDecimalDigits(step);

			while (mv <= minAxis || mv - minAxis < step)
			{
				double ftmp = MathUtil.round(mv, round);
				out.addItem(DoubleBox.valueOf(ftmp));
				mv = ftmp + step;
			}

			if (overflow)
			{
				double neg = -2.147483648E09;
				if (out.size() > 0)
					neg = (Double)out.get_Item(out.size() - 1);

				if (neg - start > step)
				{
					if ((start - end) / (neg - step - end) <= 0.9523809523809523)
						out.removeAt(out.size() - 1);
				}
				else if ((start - end) / (neg - end) > 0.9523809523809523)
					out.addItem(DoubleBox.valueOf(MathUtil.round(neg + step, round)));
			}
			out.reverse();
			mv = 0.0 - step;

			while (mv >= maxAxis || maxAxis - mv < step)
			{
				double ftmp = MathUtil.round(mv, round);
				out.addItem(DoubleBox.valueOf(ftmp));
				mv = ftmp - step;
			}

			if (compact)
			{
				double pos = 2.147483647E09;
				if (out.size() > 0)
					pos = (Double)out.get_Item(out.size() - 1);

				if (end - pos > step)
				{
					if ((end - start) / (pos + step - start) <= 0.9523809523809523)
						out.removeAt(out.size() - 1);
				}
				else if ((end - start) / (pos - start) > 0.9523809523809523)
					out.addItem(DoubleBox.valueOf(MathUtil.round(pos - step, round)));
			}
		}

		// As in fillTickValues, an end tick a full step beyond the data and not 0 is dropped from
		// lists of more than 3 ticks when its end is automatic.
		if (out.size() >= 2)
		{
			if (clampEnds || isAutoTicks(chartProps))
				if (((Double)out.get_Item(0)) >= (start + step) && ((Double)out.get_Item(0)).doubleValue() != 0.0)
					if (overflow && out.size() > 3)
						out.removeAt(0);

			if (clampEnds || isAutoTicks(chartProps))
				if (((Double)out.get_Item(out.size() - 1)) <= (end - step) && ((Double)out.get_Item(out.size() - 1)).doubleValue() != 0.0)
					if (compact && out.size() > 3)
						out.removeAt(out.size() - 1);
		}
	}

	/**
	 Builds the text labels for a categorical axis, or delegates to the date axis path when the
	 axis represents dates. The method:
	  
	 
		<li>clears the destination list</li>
		<li>detects special chart types and performs early axis scaling via {@code layoutTicks}</li>
		<li>checks whether the axis should be treated as a date axis and, if so, builds date category points</li>
		<li>otherwise converts category data into text labels, numbers the series points, and updates axis scale
		parameters (min, max, major and minor unit)</li>
	 
	 
	 {@param} renderer Renderer context for text measurement and drawing operations.
	 {@param} axis Axis data and layout container updated with label positions and scaling.
	 {@param} tmpTickText Temporary list of tick labels computed during layout.
	 {@param} axisRect Bounding rectangle available for axis rendering.
	 {@param} chartType Chart type identifier controlling layout behavior.
	 {@param} chart Chart model providing data points and axis configuration.
	 {@param} boolParam Flag passed on to the date axis layout.
	 */
	static void buildCategoryLabels(Renderer renderer, ChartSeriesSource axis, ArrayList tmpTickText, IntRect axisRect, int chartType, SeriesCollection chart, boolean boolParam)
	{
		// The destination list is cleared first, so a failure partway leaves a partial list rather
		// than the previous ticks.
		tmpTickText.clear();
		ChartRenderContext chartProps = axis.getRenderContext();
		int maxNumOfPoints = getMaxPointCount(chart.getItems());

		// Special types get numeric ticks. computeLabelExtentRange writes its minimum into aMax
		// and its maximum into aMin, so layoutTicks receives the upper end as its min argument,
		// like every other caller.
		if (isSpecialChartType(chartType))
		{
			double tmpAMax = 0; double tmpAMin = 0;
			axis.isAutoMaximum();
			axis.isAutoMinimum();
			double[] aMax = { tmpAMax };
			double[] aMin = { tmpAMin };
			computeLabelExtentRange(chart.getItems(), aMax, aMin, axis);
			tmpAMax = aMax[0];
			AxisLayout.layoutTicks(renderer, axis, aMin[0], tmpAMax, tmpTickText, chartType, axisRect.copy(), true, chart.getPointAt(0));
			return;
		}

		// checkDateAxis may switch the axis to category type 2 first, so the date path is taken on
		// the first layout in which the data look like dates.
		AxisLayout.checkDateAxis(axis);
		if (axis.getCategoryType() == 2)
			AxisLayout.buildDateCategories(renderer, axis, axisRect.copy(), chartType, chart, boolParam);
		else
		{
			ArrayList data = new ArrayList();

			if (axis.getAxisGroup() == 0)
				data = chartProps.getCategoryData().getPrimaryCategories();
			else
				data = chartProps.getCategoryData().getSecondaryCategories();

			// At most the largest point count of category values become tick texts, and every
			// point's category index is its 1-based position.
			if (data.size() > 0)
			{
				int index = 0;

				while (index < data.size() && index < maxNumOfPoints)
				{
					tmpTickText.addItem(((DataItem)data.get_Item(index)).getValue());
					index += 1;
				}

				index = 0;
				while (index < chart.size())
				{
					SeriesItem xser = chart.getPointAt(index);
					int ir = 0;

					while (ir < xser.getPoints().size())
					{
						DataPoint2 rpoint = xser.getPoints().getItem(ir);
						rpoint.setCategoryIndex(ir + 1);
						ir += 1;
					}
					index += 1;
				}
			}
			else if (chartType == 44)
			{
				int index = 1;
				while (index <= chart.getPoint(0).getPointsList().getCount())
				{
					tmpTickText.addItem(BitMath.valueOf(index));
					data.addItem(new DataItem(null, BitMath.valueOf(index)));
					index += 1;
				}
			}
			else
			{
				int index = 1;
				while (index <= maxNumOfPoints)
				{
					tmpTickText.addItem(BitMath.valueOf(index));
					data.addItem(new DataItem(null, BitMath.valueOf(index)));
					index += 1;
				}

				index = 0;
				while (index < chart.size())
				{
					SeriesItem xser = chart.getPointAt(index);
					int ir = 0;

					while (ir < xser.getPoints().size())
					{
						DataPoint2 rpoint = xser.getPoints().getItem(ir);
						rpoint.setCategoryIndex(ir + 1);
						ir += 1;
					}
					index += 1;
				}
			}

			// The axis runs from 1 to the largest point count with a major unit of 1 and a minor
			// unit of 0.5.
			if (axis.isCrossBetweenCategories() || axis.getRenderContext().isLayoutFixed())
			{
				axis.setMinimum(1.0);
				axis.setMaximum(maxNumOfPoints);
			}
			else
			{
				axis.setMinimum(1.0);
				axis.setMaximum(maxNumOfPoints);
			}

			axis.setMajorUnit(1.0);
			axis.setMinorUnit(axis.getMajorUnit() / 2.0);
		}
	}
	
	/**
	 * Only category type 0 with single-level category data is checked. The first item must have a
	 * date-like format code, and every later non-empty item must hold a non-null, non-empty value
	 * of one of four type codes; then the type becomes 2. The first item's value itself is not
	 * checked.
	 */
	private static void checkDateAxis(ChartSeriesSource axis)
	{
		if (axis.getCategoryType() != 0)
			return;

		ChartRenderContext chartProps = axis.getRenderContext();
		ArrayList levels = null;
		levels = new ArrayList();
		ArrayList[] data = null;

		if (axis.getAxisGroup() == 0)
		{
			levels = chartProps.getCategoryData().getPrimaryCategories();
			data = chartProps.getCategoryData().getPrimaryCategoryLevels();
		}
		else
		{
			levels = chartProps.getCategoryData().getSecondaryCategories();
			data = chartProps.getCategoryData().getSecondaryCategoryLevels();
		}
		if (data != null)
			return;

		if (levels.size() > 0)
		{
			DataItem firstItem = (DataItem)levels.get_Item(0);

			if (firstItem.hasFormatCode())
				if (AxisLayout.isDateFormat(firstItem.getFormatCode()))
				{
					boolean dateTime = true;
					int index = 1;

					while (index < levels.size())
					{
						DataItem children_item = (DataItem)levels.get_Item(index);

						if (children_item.isEmpty())
						{
						}
						else
						{
							boolean isBlank = false;
							if (children_item.getValue() == null)
								isBlank = true;
							if ("".equals(children_item.getValue()))
								isBlank = true;
							if (isBlank)
							{
								dateTime = false;
								break;
							}
							boolean isNumericType = false;
							switch (TypeInfo.getTypeCode(ObjectHelper.getType(children_item.getValue())))
							{
								case 3:
								case 9:
								case 0x0e:
								case 0x10:
									isNumericType = true;
									break;
								default:
									break;
							}
							if (isNumericType == false)
							{
								dateTime = false;
								break;
							}
						}
						index += 1;
					}
					if (dateTime)
						axis.setCategoryType(2);
				}
		}
	}
	
	/**
	 * The same test as checkDateAxis without changing the axis; a category type other than 0
	 * simply reports whether it is 2.
	 */
	private static boolean isDateAxis(ChartSeriesSource axis)
	{
		if (axis.getCategoryType() != 0)
			return axis.getCategoryType() == 2;

		ChartRenderContext chartProps = axis.getRenderContext();
		ArrayList levels = null;
		levels = new ArrayList();
		ArrayList[] data = null;

		if (axis.getAxisGroup() == 0)
		{
			levels = chartProps.getCategoryData().getPrimaryCategories();
			data = chartProps.getCategoryData().getPrimaryCategoryLevels();
		}
		else
		{
			levels = chartProps.getCategoryData().getSecondaryCategories();
			data = chartProps.getCategoryData().getSecondaryCategoryLevels();
		}

		if (data != null)
			return false;

		if (levels.size() > 0)
		{
			DataItem firstItem = (DataItem)levels.get_Item(0);

			if (firstItem.hasFormatCode())
				if (AxisLayout.isDateFormat(firstItem.getFormatCode()))
				{
					boolean dateTime = true;
					int index = 1;

					while (index < levels.size())
					{
						DataItem children_item = (DataItem)levels.get_Item(index);

						if (children_item.isEmpty())
						{
						}
						else
						{
							boolean isBlank = false;
							if (children_item.getValue() == null)
								isBlank = true;
							if ("".equals(children_item.getValue()))
								isBlank = true;
							if (isBlank)
							{
								dateTime = false;
								break;
							}
							boolean isNumericType = false;
							{
								switch (TypeInfo.getTypeCode((ObjectHelper.getType(children_item.getValue()))))
								{
									case 3:
									case 9:
									case 0x0e:
									case 0x10:
										isNumericType = true;
										break;
									default:
										break;
								}
							}
							if (isNumericType == false)
							{
								dateTime = false;
								break;
							}
						}
						index += 1;
					}
					if (dateTime)
						return true;
					else
						return false;
				}
		}

		return false;
	}

	
	/**
	 * Lower-cases the code first. "yyyy-mm" and "d-mmm" match, while "h:mm", "mm:ss" and "0.00" do
	 * not. A null code is not a date.
	 */
	private static boolean isDateFormat(String formatCode)
	{
		boolean rv = false;
		if (formatCode == null)
			return false;

		String fmt = StringExtensions.toLowerCurrent(formatCode);
		// "m" counts as month only when no hour or second part is present
		if (StringExtensions.indexOfString(fmt, "y") != -1 || StringExtensions.indexOfString(fmt, "d") != -1 || (StringExtensions.indexOfString(fmt, "m") != -1 && StringExtensions.indexOfString(fmt, "h") == -1 && StringExtensions.indexOfString(fmt, "s") == -1))
			rv = true;
		return rv;
	}
	
	/**
	 Builds the tick values (category indices) for a date-type axis and updates the axis scale
	 parameters accordingly.
	 Category values are converted to category indices; when they are missing or cannot be
	 converted, numbered placeholder categories are used instead. Each series point receives the
	 index of its category, the automatic minimum, maximum and base time unit are resolved,
	 the axis is laid out via {@code calculateAxisTicks}, and the axis tick value list is filled
	 with the tick indices between the axis minimum and maximum.
	 
	 {@param} renderer Active renderer instance.
	 {@param} axis Axis container providing scaling properties, values, and data series.
	 {@param} axisRect Bounding rectangle for the axis.
	 {@param} chartType Chart type identifier used during axis calculations.
	 {@param} chart SeriesCollection with data points associated with the axis.
	 {@param} boolParam Flag passed on to {@code calculateAxisTicks}.
	 */
	private static void buildDateCategories(Renderer renderer, ChartSeriesSource axis, IntRect axisRect, int chartType, SeriesCollection chart, boolean boolParam)
	{	
		// Categories beyond the largest point count are removed from the list obtained from the
		// chart's category data. The loop walks a deep clone, because a failed conversion clears
		// the list itself.
		ChartRenderContext chartProps = axis.getRenderContext();
		ArrayList tmpValues = axis.tickValues;
		ArrayList tmpInternalCategories = null;
		tmpInternalCategories = new ArrayList();

		if (axis.getAxisGroup() == 0)
		{
			tmpInternalCategories = chartProps.getCategoryData().getPrimaryCategories();
		}
		else
		{
			tmpInternalCategories = chartProps.getCategoryData().getSecondaryCategories();
		}
		int maxNumOfPoints = getMaxPointCount(chart.getItems());
		boolean usePlaceholders = false;

		if (tmpInternalCategories.size() == 0)
			usePlaceholders = true;

		ArrayList internalIds = new ArrayList();

		if (tmpInternalCategories.size() > 0)
		{
			if (maxNumOfPoints < tmpInternalCategories.size())
				tmpInternalCategories.removeRange(maxNumOfPoints, tmpInternalCategories.size() - maxNumOfPoints);

			ArrayList foreachicIterator = new ArrayList();
			foreachicIterator = (ArrayList)tmpInternalCategories.deepClone();
			int _it = 0;

			while (_it < foreachicIterator.size())
			{
				DataItem xicat = (DataItem)foreachicIterator.get_Item(_it);

				int tmpIndex = AxisLayout.toCategoryIndex(xicat.getValue(), axis.getRenderContext().useCalendarDates());

				// A negative index from toCategoryIndex means no conversion, and any such
				// non-empty value switches the whole axis to numbered placeholders. Empty items
				// are skipped without an id.
				if (tmpIndex >= 0)
				{
					internalIds.addItem(BitMath.valueOf(tmpIndex));
				}
				else if (xicat.isEmpty() == false)
				{
					usePlaceholders = true;
					internalIds.clear();
					tmpInternalCategories.clear();
					break;
				}
				_it += 1;
			}
		}

		// Placeholders number 1 to the point count with a date format chosen by the base time unit
		// (1, 2, or any other value).
		if (usePlaceholders)
		{
			String tmpFmt = "";
			if (axis.getBaseTimeUnit() == 1)
			{
				tmpFmt = "M/d/yyyy";
			}
			else if (axis.getBaseTimeUnit() == 2)
			{
				tmpFmt = "MMM-yy";
			}
			else
			{
				tmpFmt = "yyyy";
			}

			int i = 1;
			while (i <= maxNumOfPoints)
			{
				DataItem xcat = new DataItem(null, BitMath.valueOf(i));
				xcat.setLinkedToSource(false);
				{
					xcat.setFormatCode(tmpFmt);
				}
				tmpInternalCategories.addItem(xcat);
				internalIds.addItem(BitMath.valueOf(i));
				i += 1;
			}
		}

		for (int sIndex = 0; sIndex < chart.size(); sIndex += 1)
		{
			SeriesItem xser = chart.getPointAt(sIndex);

			// Each series' point at position ip gets the index of category ip; missing points are
			// skipped.
			for (int ip = 0; ip < tmpInternalCategories.size(); ip += 1)
			{
				DataPoint2 rpoint = xser.getPoints().getItem(ip);
				if (rpoint != null)
				{
					int tmpIndex = AxisLayout.toCategoryIndex(((DataItem)tmpInternalCategories.get_Item(ip)).getValue(), axis.getRenderContext().useCalendarDates());
					rpoint.setCategoryIndex(tmpIndex);
				}
			}
		}

		ArrayList ts = new ArrayList();
		ts.addRange(internalIds);

		// Automatic ends come from the smallest and largest sorted ids. An automatic base unit
		// follows from the gaps between neighbouring ids.
		ts.sort();
		if (axis.isAutoMaximum())
			axis.setMaximum(Interpolator.indexToAxisValue(axis.getBaseTimeUnit(), (Integer)ts.get_Item(ts.size() - 1), chartProps.useCalendarDates()));

		if (axis.isAutoMinimum())
			axis.setMinimum(Interpolator.indexToAxisValue(axis.getBaseTimeUnit(), (Integer)ts.get_Item(0), chartProps.useCalendarDates()));

		if (axis.isAutoBaseTimeUnit())
			axis.setBaseTimeUnit(AxisLayout.computeDateUnit(ts, chartProps.useCalendarDates()));

		calculateAxisTicks(renderer, axis, axisRect.copy(), chartType, boolParam, usePlaceholders);
		int endIdx = 0;
		int idx = (int)(axis.getMinimum());
		endIdx = (int)(axis.getMaximum());

		// The tick list starts at the minimum and advances by nextTickIndex until it passes the
		// maximum, so the maximum is included only when a step lands on it.
		tmpValues.clear();
		tmpValues.addItem(BitMath.valueOf(idx));
		idx = Interpolator.nextTickIndex(axis.getBaseTimeUnit(), axis.getMajorTimeUnit(), (int)(axis.getMajorUnit()), idx, chartProps.useCalendarDates());

		while (endIdx - idx >= 0)
		{
			tmpValues.addItem(BitMath.valueOf(idx));
			idx = Interpolator.nextTickIndex(axis.getBaseTimeUnit(), axis.getMajorTimeUnit(), (int)(axis.getMajorUnit()), idx, chartProps.useCalendarDates());
		}
	}

	/**
	 * Starts at 3. Any neighbouring pair less than 28 days apart gives 1, which later pairs cannot
	 * change. A pair less than a month apart while still 3 gives 2: 10 days gives 1, and 1 to 30
	 * January gives 2.
	 */
	private static int computeDateUnit(IList internalIds, boolean calendarDates)
	{
		int test = 3;

		int threadSleep = 28;
		int index = 0;

		while (index < internalIds.size() - 1)
		{
			DateTime beginDate = Interpolator.indexToDate(((Integer)internalIds.get_Item(index)).intValue(), calendarDates).getDate();
			DateTime endDate = Interpolator.indexToDate(((Integer)internalIds.get_Item(index + 1)).intValue(), calendarDates).getDate();
			if (DateTime.isAfter(beginDate.addDays(threadSleep), (endDate)))
				test = 1;
			else if (DateTime.isAfter(beginDate.addMonths(1), (endDate)) && test == 3)
				test = 2;

			index += 1;
		}

		return test;
	}
	
	/**
	 Converts an arbitrary raw data value into an integer category index used by the axis
	 category logic.
	 Numeric values are converted directly, strings are parsed, date values are converted
	 via {@code Interpolator.dateToIndex}, and other values go through
	 {@code TypeConverter.convertToInt32}.
	 
	 Returns -10000 when the input is {@code null}, cannot be converted,
	 or is an empty string.
	 
	 {@param} value Original value coming from the data source (number, date, or string).
	 {@param} calendarDates Whether fixed calendar semantics should be used for date conversion.
	 */
	static int toCategoryIndex(Object value, boolean calendarDates)
	{
		// -10000 marks a value that is not a category. buildDateCategories tests for >= 0, so any
		// negative result, not only this marker, counts as unconvertible there.
		int tmpIndex = -10000;
		if (value == null)
		{
			return tmpIndex;
		}

		switch (TypeInfo.getTypeCode(ObjectHelper.getType(value)))
		{
			case 3:
			case 9:
			case 0x0e:
				tmpIndex = TypeConverter.toInt32(value);
				return tmpIndex;
			case 0x12:
				String s = value.toString();
				if ("".equals(s))
				{
					return tmpIndex;
				}

				try
				{
					tmpIndex = NumberParser.parseInt(s);
					return tmpIndex;
				}
				catch (java.lang.Exception err)
				{
					ErrorLogger.ignoreException(err);
					tmpIndex = -10000;
					return tmpIndex;
				}
			case 0x10:
				tmpIndex = Interpolator.dateToIndex(TypeConverter.toDateTime(value).getDate().getDate(), calendarDates);
				return tmpIndex;
		}

		try
		{
			tmpIndex = TypeConverter.convertToInt32(value);
			return tmpIndex;
		}
		catch (java.lang.Exception err)
		{
			ErrorLogger.ignoreException(err);
			tmpIndex = -10000;
			return tmpIndex;
		}
	}

    /**
     * Throws ArgumentOutOfRangeException2 when fixed values conflict: a fixed bottom below 0 or
     * above a fixed top, a fixed top below 0, a non-positive fixed unit, or a fixed unit whose
     * scale is finer than the base scale. It also turns automatic flags off when a positive unit
     * has a scale at least as coarse as the base.
     */
    private static void validateAxis(LinearAxisScale axis)
    {
        if (!axis.isVisibleLine())
        {
            if (axis.getMinorUnit() < 0) {
                throw new ArgumentOutOfRangeException2("MinValue of X axis can't be negative!");
            }

            if (!axis.isAutoMin())
            {
                if (axis.getMinorUnit() > axis.getCrossesAtMaxValue()) {
                    throw new ArgumentOutOfRangeException2("MaxValue  of X axis must be great than MinValue  of X axis!");
                }
            }
        }

        if (!axis.isAutoMin() && axis.getCrossesAtMaxValue() < 0) {
            throw new ArgumentOutOfRangeException2("MaxValue  of X axis can't be negative!");
        }

        if (axis.getMaxValue() > 0 && axis.getReversedLabels() >= axis.getTickStep())
        {
            axis.setAutoMax(false);
        }

        if (axis.getMaxValueBound() > 0 && axis.getTickPosition() >= axis.getTickStep())
        {
            axis.setAutoMajorUnit(false);
        }

        if (!axis.isAutoMax())
        {
            if (axis.getMaxValue() <= 0) {
                throw new ArgumentOutOfRangeException2("If MajorUnit is auto, MajorUnit of X must be great than zero!");
            }

            if (axis.getTickStep() == 2 && axis.getReversedLabels() == 1) {
                throw new ArgumentOutOfRangeException2("If BaseUnitScale is Months, MajorUnitScale of X can not be Days!");
            }

            if (axis.getTickStep() == 3 && (axis.getReversedLabels() == 1 || axis.getReversedLabels() == 2)) {
                throw new ArgumentOutOfRangeException2("If BaseUnitScale is Years, MajorUnitScale of X can not be Days or Months!");
            }
        }

        if (!axis.isAutoMajorUnit())
        {
            if (axis.getMaxValueBound() <= 0) {
                throw new ArgumentOutOfRangeException2("If MinorUnit is auto, MinorUnit of X must be great than zero!");
            }

            if (axis.getTickStep() == 2 && axis.getTickPosition() == 1) {
                throw new ArgumentOutOfRangeException2("If BaseUnitScale is Months, MinorUnitScale of X can not be Days!");
            }

            if (axis.getTickStep() == 3 && (axis.getTickPosition() == 1 || axis.getTickPosition() == 2)) {
                throw new ArgumentOutOfRangeException2("if BaseUnitScale is Years, MinorUnitScale of X can not be Days or Months!");
            }
        }

        // The last check compares the fixed major and minor intervals converted to one span by
        // computeTickSpan; a minor span longer than the major one throws.
        if (!axis.isAutoMax()
            && !axis.isAutoMajorUnit()
            && Interpolator.computeTickSpan(axis.getTickStep(), axis.getReversedLabels(), (int) axis.getMaxValue(), 1, axis.getOwner().isDirty()) < Interpolator.computeTickSpan(axis.getTickStep(), axis.getTickPosition(), (int) axis.getMaxValueBound(), 1, axis.getOwner().isDirty()))
        {
            throw new ArgumentOutOfRangeException2(
                "MinorUnit can't be used because the interval for the minor unit must be less than or equal to the interval for the major unit!");
        }
    }

    /**
     * In buildDateCategories, horizontal receives boolParam and isXAxis receives the placeholder
     * flag. Labels are sized from the crossing maximum's text, and f, the spacing between labels,
     * stays 0.
     */
    private static void calculateAxisTicks(Renderer renderer, LinearAxisScale axis, IntRect bounds, int index, boolean horizontal, boolean isXAxis)
    {
        Chart chart = axis.getOwner();

        // spacing between neighbouring labels
        float f = 0;

        String sTemp = Interpolator.formatAxisValue(axis, DoubleBox.box(axis.getCrossesAtMaxValue()));
        SizeF sizf = new SizeF(bounds.getWidth(), bounds.getHeight());

        boolean isRotated = axis.getScaleProperties().isRotated();

        IntSize ss = TextMeasurer2.measure(chart.getHost(), sTemp, 0, axis.getScaleProperties().getFontSize(),
                sizf.getWidth(), 1, 1).getSize();

        float rangeLength;
        float labelSize;
        // Rotated labels are measured along the axis as width / cos(angle): 40 wide at 45 degrees
        // needs about 56.6.
        if (horizontal)
        {
            rangeLength = bounds.getHeight();
            if (isRotated)
            {
                labelSize = ss.getWidth();
            }
            else
            {
                labelSize = ss.getWidth();
            }
        }
        else
        {
            rangeLength = bounds.getWidth();
            if (isRotated)
            {
                labelSize = ss.getHeight();
            }
            else if (axis.getScaleProperties().getRotation() == 0)
            {
                labelSize = ss.getHeight();
            }
            else if (axis.getScaleProperties().getRotation() == 90 || axis.getScaleProperties().getRotation() == -90)
            {
                labelSize = ss.getWidth();
            }
            else
            {
                labelSize = (float) (ss.getWidth() / MathUtil2.cosine(MathUtil2.absAngle(axis.getScaleProperties().getRotation()) * Math.PI / 180));
            }
        }

        //Calculate the count of labels which can put in one MajorUnit
        int maxValue = (int) axis.getCrossesAtMaxValue();
        int minUnit = (int) axis.getMinorUnit();
        int tickStep = axis.getTickStep();
        int tickCount = 0;
        // The tick count gets one extra when the axis is visible or a title is shown; otherwise it
        // is at least 1.
        if(!axis.isVisible() && !chart.isShowTitle())
        {
            tickCount = Interpolator.countTicks(tickStep, maxValue, minUnit, axis.getOwner().isDirty());
            if(tickCount == 0)
                tickCount = 1;
        }
        else
        {
            tickCount = Interpolator.countTicks(tickStep, maxValue, minUnit, axis.getOwner().isDirty()) + 1;
        }

        int maxCount;

        // With both units automatic, unit 1 is kept when all labels fit. Otherwise rotatable
        // labels (not on the x axis) step from 0 to 45 to 90 degrees, and a rotated label counts
        // double.
        if (axis.isAutoMax() && axis.isAutoMajorUnit())
        {
            int fitCount;

            // rotate the labels step by step until they fit into the range
            while (true)
            {

                if (tickCount * (labelSize + f) < rangeLength)
                {
                    axis.setMajorUnit(1);
                    axis.setMaxValue(1);

                    axis.setBaseUnit(axis.getTickStep());

                    axis.setTickPosition(axis.getTickStep());

                    return;

                }
                else if (isRotated && !isXAxis)
                {
                    if (axis.getScaleProperties().getRotation() == 0)
                    {
                        axis.getScaleProperties().setRotation(45);
                        labelSize = (float) (ss.getWidth() / MathUtil2.cosine(MathUtil2.absAngle(axis.getScaleProperties().getRotation()) * Math.PI / 180));
                        continue;
                    }
                    else if (axis.getScaleProperties().getRotation() == 45)
                    {
                        axis.getScaleProperties().setRotation(90);
                        labelSize = ss.getWidth();
                    }
                    break;
                }
                else
                {
                    break;
                }
            }

            if (isRotated && !isXAxis && axis.getScaleProperties().getRotation() > 0)
            {
                labelSize = 2 * labelSize;
            }

            maxCount = (int) (rangeLength / (labelSize + f));
            if (maxCount == 0)
                maxCount = 1;
            // fitCount is the rounded-up number of ticks per label slot: 60 ticks with room for 20
            // labels give 3.
            fitCount = tickCount % maxCount == 0 ? tickCount / maxCount : tickCount / maxCount + 1;


            // For tick step 1: fitCount up to 2 is used as is, 3 to 7 becomes 7, 8 to 14 becomes
            // 14, 15 to 30 switches the base to 2 with unit 1, up to 360 uses ceil(fit / 30) on
            // base 2, and beyond that ceil(fit / 360) on base 3.
            if (axis.getTickStep() == 1)
            {
                if (fitCount <= 2)
                {
                    axis.setMajorUnit(fitCount);

                    axis.setMaxValue(1);

                    axis.setBaseUnit(axis.getTickStep());

                    axis.setTickPosition(axis.getTickStep());


                    return;
                }
                else if (fitCount > 2 && fitCount <= 7)
                {
                    axis.setMajorUnit(7);

                    axis.setMaxValue(1);

                    axis.setBaseUnit(axis.getTickStep());

                    axis.setTickPosition(axis.getTickStep());

                    return;
                }
                else if (fitCount > 7 && fitCount <= 14)
                {
                    axis.setMajorUnit(14);

                    axis.setMaxValue(7);

                    axis.setBaseUnit(axis.getTickStep());

                    axis.setTickPosition(axis.getTickStep());

                    return;
                }
                else if (fitCount > 14 && fitCount <= 30)
                {
                    axis.setMajorUnit(1);

                    axis.setMaxValue(1);

                    axis.setBaseUnit(2);

                    axis.setTickPosition(2);
                    return;
                }
                else if (fitCount > 30 && fitCount <= 360)
                {
                    axis.setMajorUnit((fitCount % 30 == 0 ? (double) (fitCount / 30) : (fitCount / 30 + 1)));

                    // The second unit is halved with a minimum of 1, e.g. 5 gives 2 and 1 gives 1.
                    axis.setMaxValue(((int) (axis.getMaxValue() / 2)) == 0 ? 1.0 : ((int) (axis.getMaxValue() / 2)));

                    axis.setBaseUnit(2);

                    axis.setTickPosition(2);

                    return;
                }
                else
                {
                    axis.setMajorUnit(fitCount % 360 == 0 ? (double) (fitCount / 360) : (fitCount / 360 + 1));

                    axis.setMaxValue(((int) (axis.getMaxValue() / 2)) == 0 ? 1.0 : ((int) (axis.getMaxValue() / 2)));

                    axis.setBaseUnit(3);

                    axis.setTickPosition(3);

                    return;
                }
            }
            else if (axis.getTickStep() == 2)
            {
                if (fitCount < 12)
                {
                    axis.setMajorUnit(fitCount);

                    axis.setMaxValue( ((int) (axis.getMaxValue() / 2)) == 0 ? 1.0 : ((int) (axis.getMaxValue() / 2)));

                    axis.setBaseUnit(2);

                    axis.setTickPosition(2);
                    return;
                }
                else
                {
                    axis.setMajorUnit(fitCount % 12 == 0 ? (double) (fitCount / 12) : (fitCount / 12 + 1));

                    axis.setMaxValue(((int) (axis.getMaxValue() / 2)) == 0 ? 1.0 : ((int) (axis.getMaxValue() / 2)));

                    axis.setBaseUnit(3);

                    axis.setTickPosition(3);
                    return;
                }
            }
            else
            {
                axis.setMajorUnit(fitCount);

                axis.setMaxValue(((int) (axis.getMaxValue() / 2)) == 0 ? 1.0 : ((int) (axis.getMaxValue() / 2)));

                axis.setBaseUnit(3);

                axis.setTickPosition(3);
                return;
            }
        }
        else if (axis.isAutoMax() && !axis.isAutoMajorUnit())
        {

            // With a fixed minor unit, the label count is the scaled range divided by that unit.
            // The same fit rules apply, but a minor scale coarser than the tick step, or a fixed
            // minor value larger than the result, wins.
            maxCount = ChartRenderHelper.roundToInt((float) (Interpolator.getScaledRange(axis.getTickPosition(), maxValue, minUnit, axis.getOwner().isDirty()) / axis.getMaxValueBound()));

            int maxlabelnumber;

            if(!axis.isVisible() && !chart.isShowTitle())
            {
                maxlabelnumber = maxCount;
                if(maxlabelnumber == 0)
                    maxlabelnumber = 1;
            }
            else
            {
                maxlabelnumber = maxCount + 1;
            }

            int fitCount;

            while (true)
            {

                if (maxlabelnumber * (labelSize + f) < rangeLength)
                {
                    axis.setBaseUnit(axis.getTickPosition());
                    axis.setMajorUnit(axis.getMaxValueBound());
                    return;
                }
                else if (isRotated && !isXAxis)
                {

                    if (axis.getScaleProperties().getRotation() == 0)
                    {
                        axis.getScaleProperties().setRotation(45);
                        labelSize = (float) (ss.getWidth() / MathUtil2.cosine(MathUtil2.absAngle(axis.getScaleProperties().getRotation()) * Math.PI / 180));
                        continue;
                    }
                    else if (axis.getScaleProperties().getRotation() == 45)
                    {
                        axis.getScaleProperties().setRotation(90);
                        labelSize = ss.getWidth();
                    }
                    break;
                }
                else
                {
                    break;
                }
            }

            if (isRotated && !isXAxis && axis.getScaleProperties().getRotation() > 0)
            {
                labelSize = 2 * labelSize;
            }

            maxCount = (int) (rangeLength / (labelSize + f));
            if (maxCount == 0)
                maxCount = 1;

            fitCount = maxlabelnumber % maxCount == 0 ? maxlabelnumber / maxCount : maxlabelnumber / maxCount + 1;

            if (axis.getTickStep() == 1)
            {
                if (fitCount <= 2)
                {
                    if (axis.getTickPosition() > axis.getTickStep())
                    {
                        axis.setBaseUnit(axis.getTickPosition());
                        axis.setMajorUnit(axis.getMaxValueBound());
                        return;
                    }
                    else
                    {
                        axis.setBaseUnit(axis.getTickStep());
                        axis.setMajorUnit(fitCount);
                        if (axis.getMaxValue() < axis.getMaxValueBound())
                        {
                            axis.setMajorUnit(axis.getMaxValueBound());
                        }
                        return;
                    }
                }
                else if (fitCount > 2 && fitCount <= 7)
                {
                    if (axis.getTickPosition() > axis.getTickStep())
                    {
                        axis.setBaseUnit(axis.getTickPosition());
                        axis.setMajorUnit(axis.getMaxValueBound());
                        return;
                    }
                    else
                    {
                        axis.setBaseUnit(axis.getTickStep());
                        axis.setMajorUnit(7);
                        if (axis.getMaxValue() < axis.getMaxValueBound())
                        {
                            axis.setMajorUnit(axis.getMaxValueBound());
                        }
                        return;
                    }
                }
                else if (fitCount > 7 && fitCount <= 14)
                {
                    if (axis.getTickPosition() > axis.getTickStep())
                    {
                        axis.setBaseUnit(axis.getTickPosition());
                        axis.setMajorUnit(axis.getMaxValueBound());
                        return;
                    }
                    else
                    {
                        axis.setBaseUnit(axis.getTickStep());
                        axis.setMajorUnit(14);
                        if (axis.getMaxValue() < axis.getMaxValueBound())
                        {
                            axis.setMajorUnit(axis.getMaxValueBound());
                        }
                        return;
                    }
                }
                else if (fitCount > 14 && fitCount <= 30)
                {
                    if (axis.getTickPosition() == 3)
                    {
                        axis.setBaseUnit(axis.getTickPosition());
                        axis.setMajorUnit(axis.getMaxValueBound());
                        return;
                    }
                    else
                    {
                        axis.setBaseUnit(2);
                        axis.setMajorUnit(1);
                        if (axis.getMaxValue() < axis.getMaxValueBound() && axis.getTickPosition() == 2)
                        {
                            axis.setMajorUnit(axis.getMaxValueBound());
                        }
                        return;
                    }
                }
                else if (fitCount > 30 && fitCount <= 360)
                {
                    if (axis.getTickPosition() == 3)
                    {
                        axis.setBaseUnit(axis.getTickPosition());
                        axis.setMajorUnit(axis.getMaxValueBound());
                        return;
                    }
                    else
                    {
                        axis.setBaseUnit(2);
                        axis.setMajorUnit((fitCount % 30 == 0 ? (double) (fitCount / 30) : (fitCount / 30 + 1)));
                        if (axis.getMaxValue() < axis.getMaxValueBound() && axis.getTickPosition() == 2)
                        {
                            axis.setMajorUnit(axis.getMaxValueBound());
                        }
                        return;
                    }
                }
                else
                {
                    axis.setMajorUnit(fitCount % 360 == 0 ? (double) (fitCount / 360) : (fitCount / 360 + 1));

                    axis.setBaseUnit(3);
                    if (axis.getMaxValue() < axis.getMaxValueBound() && axis.getTickPosition() == 3)
                    {
                        axis.setMajorUnit(axis.getMaxValueBound());
                    }
                    return;
                }
            }
            else if (axis.getTickStep() == 2)
            {
                if (fitCount < 12)
                {
                    if (axis.getTickPosition() == 2)
                    {
                        if (axis.getMaxValueBound() <= fitCount)
                        {
                            axis.setMajorUnit(fitCount);
                            axis.setBaseUnit(2);
                            return;
                        }
                        else
                        {
                            axis.setMajorUnit(axis.getMaxValueBound());
                            axis.setBaseUnit(2);
                            return;
                        }
                    }
                    else
                    {
                        axis.setMajorUnit(axis.getMaxValueBound());
                        axis.setBaseUnit(3);
                        return;
                    }
                }
                else
                {
                    int num = fitCount % 12 == 0 ? (fitCount / 12) : (fitCount / 12 + 1);
                    if (axis.getTickPosition() == 2)
                    {
                        axis.setMajorUnit(num);
                        axis.setBaseUnit(3);
                        return;
                    }
                    else
                    {
                        if (axis.getMaxValueBound() <= num)
                        {
                            axis.setMajorUnit(num);
                            axis.setBaseUnit(3);
                            return;
                        }
                        else
                        {
                            axis.setMajorUnit(axis.getMaxValueBound());
                            axis.setBaseUnit(3);
                            return;
                        }
                    }
                }
            }
            else
            {
                if (axis.getMaxValueBound() <= fitCount)
                {
                    axis.setMajorUnit(fitCount);
                }
                else
                {
                    axis.setMajorUnit(axis.getMaxValueBound());
                }
                axis.setBaseUnit(3);
                return;
            }
        }
        else if (!axis.isAutoMax() && axis.isAutoMajorUnit())
        {
            // With a fixed major unit only the minor unit is derived, by halving it, and rotatable
            // labels step to 45 and then 90 degrees while they do not fit.
            axis.setMaxValue(((int) (axis.getMaxValue() / 2)) == 0 ? 1.0 : ((int) (axis.getMaxValue() / 2)));

            axis.setTickPosition(axis.getReversedLabels());

            if (isRotated && !isXAxis)
            {
                maxCount = ChartRenderHelper.roundToInt((float) (Interpolator.getScaledRange(axis.getReversedLabels(), maxValue, minUnit, axis.getOwner().isDirty()) / axis.getMaxValue()));

                int maxlabelnumber;

                if(!axis.isVisible() && !chart.isShowTitle())
                {
                    maxlabelnumber = maxCount;
                    if(maxlabelnumber == 0)
                        maxlabelnumber = 1;
                }
                else
                {
                    maxlabelnumber = maxCount + 1;
                }

                while (true)
                {

                    if (maxlabelnumber * (labelSize + f) > rangeLength)
                    {
                        if (axis.getScaleProperties().getRotation() == 0)
                        {
                            axis.getScaleProperties().setRotation(45);
                            labelSize = (float) (ss.getWidth() / MathUtil2.cosine(MathUtil2.absAngle(axis.getScaleProperties().getRotation()) * Math.PI / 180));
                        }
                        else if (axis.getScaleProperties().getRotation() == 45)
                        {
                            axis.getScaleProperties().setRotation(90);
                            return;
                        }
                        else
                        {
                            return;
                        }

                    }
                    else
                    {
                        return;
                    }
                }
            }
        }
        else if (isRotated && !isXAxis)
        {
            maxCount = ChartRenderHelper.roundToInt((float) (Interpolator.getScaledRange(axis.getReversedLabels(), maxValue, minUnit, axis.getOwner().isDirty()) / axis.getMaxValue()));

            int maxlabelnumber;

            if(!axis.isVisible() && !chart.isShowTitle())
            {
                maxlabelnumber = maxCount;
                if(maxlabelnumber == 0)
                    maxlabelnumber = 1;
            }
            else
            {
                maxlabelnumber = maxCount + 1;
            }

            while (true)
            {

                if (maxlabelnumber * (labelSize + f) > rangeLength)
                {
                    if (axis.getScaleProperties().getRotation() == 0)
                    {
                        axis.getScaleProperties().setRotation(45);
                        labelSize = (float) (ss.getWidth() / MathUtil2.cosine(MathUtil2.absAngle(axis.getScaleProperties().getRotation()) * Math.PI / 180));
                    }
                    else if (axis.getScaleProperties().getRotation() == 45)
                    {
                        axis.getScaleProperties().setRotation(90);
                        return;
                    }
                    else
                    {
                        return;
                    }

                }
                else
                {
                    return;

                }
            }
        }
    }

    /**
     * The flag is passed on as the calendar-dates choice, and values that cannot be converted
     * become -10000.
     */
    static ArrayList convertItems(IList items, boolean swap)
    {
        ArrayList arrayList = new ArrayList();

        for (int i = 0; i < items.size(); i++)
        {
            arrayList.addItem(BitMath.wrap(toCategoryIndex(((DataItem)items.get_Item(i)).getValue(), swap)));
        }
        return arrayList;
    }

    /**
     * Reversed counterpart of layoutTicks. It works on rounded values and stores the ends and step
     * back through tenToPower. crossesAt is the upper end and maxValue the lower one; all-zero
     * data get top 10 and minor unit 1.
     */
    static void fillAxisTicks(Renderer renderer, LinearAxisScale axis, double crossesAt,
                              double maxValue, ArrayList ticks, int height, IntRect dim, boolean horizontal, ChartSeries supremum)
    {
        double scaleAbsGap = crossesAt;
        double scaleAbsTop = maxValue;

        axis.getOwner();

        if (crossesAt == maxValue && crossesAt == 0)
        {
            axis.setCrossesValue(10);
            crossesAt = 10;
            scaleAbsGap = 10;
            axis.setMinorUnit(1);
        }
        boolean autoMin = axis.isAutoMin();
        boolean visibleLine = axis.isVisibleLine();
        double supremumValueC = 0;
        int number = 1;
        boolean clusteredBar = supremum.isLineLike();

        // For line-like series a top of exactly 100 is fixed, and a bottom of 1 is set when the
        // lower value is at least 1 and the bottom is automatic.
        if (clusteredBar)
        {
            if (crossesAt == 100 && axis.isAutoMin())
            {
                axis.setCrossesValue(100);
            }
            if (maxValue >= 1 && axis.isVisibleLine())
            {
                axis.setMinorUnit(1);
            }
        }

        double supremumValue1 = 0;
        double supremumValue2 = 0;

        double[] upperOut = {supremumValue1};
        double[] lowerOut = {supremumValue2};
        double[] lowerIn = {maxValue};
        double[] upperIn = {crossesAt};
        double[] step = {supremumValueC};
        int[] mode = {number};

        floorCeilRange(upperOut, lowerOut, lowerIn, upperIn, step, mode, axis, horizontal);

        supremumValue1 = upperOut[0];
        supremumValue2 = lowerOut[0];
        maxValue = lowerIn[0];
        crossesAt = upperIn[0];
        supremumValueC = step[0];
        number = mode[0];

        fillTickValues2(axis, number, supremumValueC, supremumValue2, supremumValue1, ticks, scaleAbsGap, scaleAbsTop, autoMin, visibleLine, clusteredBar);

        int textBoxRequiredHeight = measureLabelsWidth(renderer, axis, horizontal, supremum, dim.getLabelArea());

        int a = 0;

        if (axis.getOwner().hasSpecialLayout())
        {
            if (horizontal)
            {
                a = (int)axis.getOwner().getDrawingInternal().getWidth();
            }
            else
            {
                a = (int)axis.getOwner().getDrawingInternal().getHeight();
            }
        }
        else
        {
            if (horizontal)
            {
                a = dim.getWidth();
            }
            else
            {
                a = dim.getHeight();
            }
        }

        // widen the step until the labels fit into the available space
        while (axis.isAutoMax() && ticks.size() > 3 && textBoxRequiredHeight > a && a != 0)
        {
            supremumValueC++;
            fillTickValues2(axis, number, supremumValueC, supremumValue2, supremumValue1, ticks, scaleAbsGap, scaleAbsTop, autoMin, visibleLine, clusteredBar);
            textBoxRequiredHeight = measureLabelsWidth(renderer, axis, horizontal, supremum, dim.getLabelArea());
        }


        if (ticks.size() >= 2)
        {
            axis.setCrossesValue(ChartRenderHelper.tenToPower((Double) ticks.get_Item(0)));

            axis.setMinorUnit(ChartRenderHelper.tenToPower((Double) ticks.get_Item(ticks.size() - 1)));

            if (axis.isAutoMax())
            {
                axis.setMajorUnit(ChartRenderHelper.tenToPower(supremumValueC));
            }

            if (axis.isAutoMajorUnit())
            {
                axis.setMaxValue(axis.getMaxValue());
            }

        }
    }

    /**
     * Rounds the value range outward and picks the tick mode; the results are
     * returned through the one-element arrays.
     */
    private static void floorCeilRange(double[] out1, double[] out2, double[] in1, double[] in2, double[] e, int[] minBound, LinearAxisScale axis, boolean horizontal)
    {
        // out1 receives the top, out2 the bottom, e the step and minBound the tick mode. With an
        // automatic step, the step is 1, the bottom is floored and the top ceiled: 0.3 and 2.4
        // give 0 and 3.
        e[0] = 1;
        if (axis.isAutoMax())
        {
            double lower = floorValue(in1[0]);
            double upper = ceilingValue(in2[0]);
            out2[0] = lower;
            out1[0] = upper;

            // Both ends automatic end in mode 2, with a bottom of 0 when both ends are
            // non-negative and the floored lower value otherwise; the minor unit is written to
            // match.
            if (axis.isAutoMin() && axis.isVisibleLine())
            {
                minBound[0] = 3;
                if (lower >= 0 && upper >= 0)
                {
                    axis.setMinorUnit(ChartRenderHelper.tenToPower(0.0));
                    minBound[0] = 2;
                    out2[0] = 0;
                }
                else
                {
                    axis.setMinorUnit(ChartRenderHelper.tenToPower(lower));
                    minBound[0] = 2;
                    out2[0] = lower;
                }
            }
            else if (!axis.isAutoMin() && axis.isVisibleLine())
            {
                minBound[0] = 1;
                out1[0] = ChartRenderHelper.roundValue(axis.getCrossesAtMaxValue());
                in2[0] = out1[0];
            }
            else if(axis.isAutoMin() && !axis.isVisibleLine())
            {
                minBound[0] = 2;
                out2[0] = ChartRenderHelper.roundValue(axis.getMinorUnit());
                in1[0] = out2[0];
            }
            else
            {
                minBound[0] = 2;
                out2[0] = ChartRenderHelper.roundValue(axis.getMinorUnit());
                out1[0] = ChartRenderHelper.roundValue(axis.getCrossesAtMaxValue());
                in1[0] = ChartRenderHelper.roundValue(axis.getMinorUnit());
                in2[0] = ChartRenderHelper.roundValue(axis.getCrossesAtMaxValue());
            }
        }
        else
        {
            // With a fixed step the ends are truncated to integers and the top is raised by one
            // step: upper 2.4 with step 1 gives 3.
            e[0] = ChartRenderHelper.roundValue(axis.getMaxValue());
            double lower = (int) in1[0];
            double upper = (int) in2[0] + e[0];
            out2[0] = lower;
            out1[0] = upper;

            if (axis.isAutoMin() && axis.isVisibleLine())
            {
                minBound[0] = 3;
                if (lower >= 0 && upper >= 0)
                {
                    axis.setMinorUnit(ChartRenderHelper.tenToPower(0.0));
                    minBound[0] = 2;
                    out2[0] = 0;
                }
                else
                {
                    axis.setMinorUnit(ChartRenderHelper.tenToPower(lower));
                    minBound[0] = 2;
                    out2[0] = lower;
                }
            }
            else if (!axis.isAutoMin() && axis.isVisibleLine())
            {
                minBound[0] = 1;
                out1[0] = ChartRenderHelper.roundValue(axis.getCrossesAtMaxValue());
                in2[0] = out1[0];
            }
            else if(axis.isAutoMin() && !axis.isVisibleLine())
            {
                minBound[0] = 2;
                out2[0] = ChartRenderHelper.roundValue(axis.getMinorUnit());
                in1[0] = out2[0];
            }
            else
            {
                minBound[0] = 2;
                out2[0] = ChartRenderHelper.roundValue(axis.getMinorUnit());
                out1[0] = ChartRenderHelper.roundValue(axis.getCrossesAtMaxValue());
                in1[0] = ChartRenderHelper.roundValue(axis.getMinorUnit());
                in2[0] = ChartRenderHelper.roundValue(axis.getCrossesAtMaxValue());
            }
        }
    }
	/**
	 * legendShape is the tick mode, category the step, value the bottom and y the top. Mode 2 with
	 * top 3, bottom 0 and step 1 adds 0, 1, 2, 3 and reverses them to 3, 2, 1, 0.
	 */
	private static void fillTickValues2(ChartSeriesSource series, int legendShape, double category, double value,
			double y, ArrayList list, double ranges, double rotation, boolean extrusionColor, boolean isPercent,
			boolean scaleY)
	{
		list.clear();
		double v;
		if (legendShape == 1)
		{
			// from max to min
			v = y;
			while (v >= value || NumericConverter.subtract(value, v) < category)
			{
				if (!series.isVisibleLine() && (v < series.getEffectiveMinValue()) )
				{
					list.addItem(DoubleBox.box(series.getEffectiveMinValue()));	
				}
				else
				{
					list.addItem(DoubleBox.box(v));
				}
				double oldV = v;
				v = oldV - category;

			}
		}
		else if (legendShape == 2)
		{
			// from min to max
			v = value;
			while (v <= y || v < y + category)
			{
				if (!series.isAutoMin() && (v > series.getEffectiveCrossesAtMax()))
				{
					list.addItem(DoubleBox.box(series.getEffectiveCrossesAtMax()));
				}
				else
				{
					list.addItem(DoubleBox.box(v));
				}
				double oldV = v;
				v = oldV + category;
			}
			list.reverse();
		}
		else
		{
			// from zero up to max, then from below zero down to min
			v = 0.0;
			while (v <= y || NumericConverter.subtract(v, y) < category)
			{
				if (!series.isAutoMin() && (v > series.getEffectiveCrossesAtMax()))
				{
					list.addItem(DoubleBox.box(series.getEffectiveCrossesAtMax()));
				}
				else
				{
					list.addItem(DoubleBox.box(v));
				}
				
				double oldV = v;
				v = oldV + category;
			}
			list.reverse();
			v = 0.0 - category;
			while (v >= value || NumericConverter.subtract(value, v) < category)
			{
				if (!series.isVisibleLine() && (v < series.getEffectiveMinValue()))
				{
					list.addItem(DoubleBox.box(series.getEffectiveMinValue()));
				}
				else
				{
					list.addItem(DoubleBox.box(v));
				}


				double oldV = v;
				v = oldV - category;
			}
		}
	}
	/**
	 * Negative values are rounded by magnitude and then negated, so x and -x always round to the
	 * same magnitude.
	 */
	private static int roundToInt(double d)
	{
		if (d >= 0)
			return (int)MathUtil2.round(d);
		else
			return -((int)MathUtil2.round(-d));
	}
	/**
	 * Sums label sizes along the axis, counting the first and last at half size, minus 1 for each
	 * end label and 2 for the others. Four labels 20 high, vertical, give 9 + 18 + 18 + 9 = 54.
	 * Hidden labels return 0.
	 */
	private static int measureLabelsWidth(ChartContext ctx, ChartSeriesSource series, boolean vertical,
			SeriesItem tickStep, IntRect rect)
	{
		if (series.getLabelPosition() == 3)
			return 0;
		TickLabelStyle font = series.getScaleProperties();
		AxisNumberFormat cfg0 = tickStep.getPoints().get(0);
		String numberFormat = cfg0.getFormatCode();
		boolean sourceLinked = cfg0.isSourceLinked();

		boolean leadingPadding = false;
		if (font.isFormatted() && cfg0 != null)
		{
			leadingPadding = true;
		}

		int maxWidth = 0;
		for (int i = 0; i < series.points.size(); i++)
		{
			String label;
			double sz;


			double val = NumericConverter.toDouble((Double) series.points.get_Item(i));
			// Line-like series label their ticks as percentages of the value divided by 100, using
			// the "0%" format from then on.
			if (tickStep.isLineLike())
			{
				val /= 100.0;
				numberFormat = "0%";
			}
			String preString = "";
			if (leadingPadding)
				label = TextFormatter.format(DoubleBox.box(val), numberFormat, sourceLinked);
			else
				label = SeriesLabelRenderer.formatLabel(series, DoubleBox.box(val));

			IntSize labelRenderSize = new IntSize(rect.getWidth(), rect.getHeight());
			labelRenderSize = TextMeasurer2.measureString(series.getOwner().getGraphics(),
					label, font.getFont(), font.getStringFormat(), labelRenderSize.copy(), 1, 1).copy();
			// the first and last labels only take half of their size
			if (vertical)
			{
				if (i == 0 || i == series.points.size() - 1)
					sz = (labelRenderSize.getHeight() / 2);
				else
					sz = (labelRenderSize.getHeight());
			}
			else
			{
				if (i == 0 || i == series.points.size() - 1)
					sz = (labelRenderSize.getWidth() / 2);
				else
					sz = (labelRenderSize.getWidth());
			}

			maxWidth += sz;

			if (i == 0 || i == series.points.size() - 1)
				maxWidth = maxWidth - 1;
			else
				maxWidth = maxWidth - 2;
		}

		return (int)(maxWidth + 0.5);
	}
	/**
	 * Positive values round up (2.1 gives 3, 2.0 stays 2), and negative values round toward zero
	 * (-2.5 gives -2).
	 */
	private static double ceilingValue(double value) {
		boolean positiveValue = true;
		if (value < 0)
		{
			positiveValue = false;
		}
		double temp = MathUtil2.abs(value);
		if (positiveValue)
		{
			double result = NumericConverter.toIntFloor(temp);
			if (result != temp)
			{
				result += 1;
			}
			return result;
		}
		else
		{
			double result = NumericConverter.toIntFloor(temp);
			return -result;
		}
	}
	/**
	 * Negative values round away from zero (-2.5 gives -3), and non-negative values truncate (2.9
	 * gives 2).
	 */
	private static double floorValue(double value) {
		boolean positiveValue = true;
		if (value < 0)
		{
			positiveValue = false;
		}
		double temp = MathUtil2.abs(value);
		if (!positiveValue)
		{
			double result = NumericConverter.toIntFloor(temp);
			if (result != temp)
			{
				result += 1;
			}
			return -result;
		}
		else
		{
			return NumericConverter.toIntFloor(temp);
		}
	}
	/**
	 * Any series of type 57, 58 or 59 rules out the jump handling, even when another series is
	 * marked as a jump.
	 */
	private static boolean hasJumpItems(Chart chart) {
		for (int ind = 0; ind < chart.getSeries().getCount(); ind++)
		{
			DataPoint dataPoint = chart.getSeries().getItem(ind);
			if ((dataPoint.getType() == 57) || (dataPoint.getType() == 59) || (dataPoint.getType() == 58))
				return false;
		}
		for (int ind = 0; ind < chart.getSeries().getCount(); ind++)
			if (chart.getSeries().getItem(ind).isJump())
			{
				return true;
			}
		return false;
	}
	/**
	 * A read-only target is left untouched. Each auto flag is copied, and the explicit value is
	 * copied only when not automatic, so an automatic input leaves the target's earlier explicit
	 * value in place.
	 */
	private static void copyProperties(StyleWriter output, StyleWriter input)
	{
		if (output.isReadOnly())
		{
			return;
		}
		output.setFontName(input.getFontName());
		
		output.setFontSize(input.getFontSize());
		output.setColorAuto(input.isColorAuto());
		if (!input.isColorAuto())
		{
			output.setColor(input.getColor());
		}
		
		output.setBold(input.getBold());
		
		output.setItalic(input.getItalic());
		output.setUnderlineAuto(input.isUnderlineAuto());
		if (!input.isUnderlineAuto())
		{
			output.setUnderline(input.getUnderline());
		}
		output.setFillAuto(input.isFillAuto());
		if (!input.isFillAuto())
		{
			output.setFill(input.getFill());
		}
		output.setLineAuto(input.isLineAuto());
		if (!input.isLineAuto())
			output.setLine(input.getLine());
		output.setEffectAuto(input.isEffectAuto());
		if (!input.isEffectAuto())
		{
			output.setEffect(input.getEffect());
		}
	}
	/**
	 * Active items are archived as new items carrying key, value, format, style and tag. The
	 * active list is then cleared and refilled with copies of the queued items; the queued list
	 * itself is not emptied.
	 */
	private static void moveNativeItems(Chart chart)
	{
		for (int i = 0; i < chart.getSeriesInternal().getActiveItems().size(); i++)
		{
			DataItem source = (DataItem)chart.getSeriesInternal().getActiveItems()
					.get_Item(i);
			DataItem target = new SimpleDataItem(null, source.getKey());
			target.setValue(source.getValue());
			target.setFormat(source.getFormat());
			target.setStyle(source.getStyle());
			target.setTag(source.getTag());
			chart.getSeriesInternal().getArchivedItems().addItem(target);
		}
		chart.getSeriesInternal().getActiveItems().clear();
		for (int i = 0; i < chart.getSeriesInternal().getQueuedItems().size(); i++)
		{
			DataItem source = (DataItem)chart.getSeriesInternal().getQueuedItems().get_Item(i);
			DataItem target = new SimpleDataItem(null, source.getKey());			
			target.setValue(source.getValue());
			target.setFormat(source.getFormat());
			target.setStyle(source.getStyle());
			target.setTag(source.getTag());
			chart.getSeriesInternal().getActiveItems().addItem(target);
		}
	}

	/**
	 * Returns one list for each level above the leaves, or null for a single level or no data.
	 * Depth 3 gives the items of levels 0 and 1.
	 */
	static ArrayList[] getLevelLists(IRange items)
	{
		ArrayList[] levelList = null;
		int len = getDepth(items);
		if (len > 1)
		{
			levelList = new ArrayList[len - 1];
			for (int i = 0; i < len - 1; i++)
			{
				levelList[i] = new ArrayList();
				collectItemsAtLevel(items, i, 0, levelList[i]);
			}
		}
		return levelList;
	}

	/**
	 * An empty range gives depth 0 and level -1, which matches no level, so an empty list is
	 * returned rather than null.
	 */
	static ArrayList getLeafItems(IRange items)
	{
		ArrayList leafList = null; ;
		leafList = new ArrayList();
		collectItemsAtLevel(items, getDepth(items) - 1, 0, leafList);
		return leafList;
	}

	/**
	 * Follows only the first item's first-child chain, so the tree is taken to be equally deep
	 * everywhere; shallower branches simply contribute fewer leaves.
	 */
	private static int getDepth(IRange items)
	{
		if (items.getCount() == 0) return 0;
		int levels = 1;
		DataItem curItem = items.getItem(0);
		while (curItem.getChildren().getCount() > 0)
		{
			curItem = curItem.getChildren().getItem(0);
			levels++;
		}
		return levels;
	}

	/**
	 * Depth-first in item order: two parents with three children each give, at level 1, the six
	 * children parent by parent.
	 */
	private static void collectItemsAtLevel(IRange items, int level, int curLevel, ArrayList dest)
	{
		if (level == curLevel)
		{
			for (int i = 0; i < items.getCount(); i++)
			{
				dest.addItem(items.getItem(i));
			}
		}
		else
		{
			for (int i = 0; i < items.getCount(); i++)
			{
				collectItemsAtLevel(items.getItem(i).getChildren(), level, curLevel + 1, dest);
			}
		}
	}
}
