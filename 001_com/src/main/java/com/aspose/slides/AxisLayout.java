package com.aspose.slides;

import com.aspose.slides.lang.lang.system.system.system.collections.lang.CollectionIterators;
import com.aspose.slides.ms.system.ArgumentOutOfRangeException;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import java.util.Iterator;

/**
 * Computes the plot box and axis positions of a chart from its series and axis settings.
 */
class AxisLayout
{
    /**
     * Gap between the chart edge and the content, and also the top of the label box.
     */
    public static int DEFAULT_SERIES_GAP = 10;
    /**
     * Spacing added below the label box.
     */
    public static int DEFAULT_SERIES_WIDTH = 8;
    /**
     * Inset added around the plot box when secondary dimensions are shown, and subtracted when
     * building the margin otherwise.
     */
    public static int DEFAULT_SERIES_INDEX = 5;

    /**
     * Lays out a chart's label, legend, axis titles, data table and axes, then shrinks the plot
     * box step by step. Fixed gaps and measured sizes are taken from the chart's width and height.
     * Throws ArgumentOutOfRangeException when the primary axis series check reports an error.
     */
    static void layoutShape(Chart chart)
    {
        Renderer host = chart.getHost();
        BubblePointCollection seriesList = chart.getSeriesInternal();
        // There is nothing to lay out with no series, or when every series has zero points.
        // Nothing on the chart is changed on this path.
        if (chart.getSeriesInternal().size() == 0 || getMaxPointCount(chart.getSeriesInternal().getItems()) == 0)
            return;

        // An empty string means the primary axis series are consistent. Any other text is raised
        // before formatting is reset, so the chart is left as it was.
        String errorText = checkPrimaryAxisSeries(chart);
        if (!"".equals(errorText))
            throw new ArgumentOutOfRangeException(errorText);

        AxisLayout.resetSeriesFormatting(chart);
        BubblePointCollection primarySeries = new BubblePointCollection(chart);
        BubblePointCollection secondarySeries = new BubblePointCollection(chart);
        // split the series between the primary and the secondary axis group
        Iterator iterator = CollectionIterators.getIterator(seriesList);
        while (iterator.hasNext())
        {
            ChartSeries series = (ChartSeries) iterator.next();
            // Only visibility state 1 goes to the primary group. Every other value, including
            // unknown ones, goes to the secondary group.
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
        // The changed flags are set before the X and Y ranges are read into the value arrays.
        if (chart.getSeries().getAxisData().getCount() > 0)
            chart.getSeriesInternal().xChanged = true;
        if (chart.getSeries().getValueData().getCount() > 0)
            chart.getSeriesInternal().yChanged = true;
        chart.getSeriesInternal().setXValueArrays(getLevelLists(chart.getSeriesInternal().getXRange()));
        chart.getSeriesInternal().setYValueArrays(getLevelLists(chart.getSeriesInternal().getYRange()));
        chart.getSeriesInternal().setXValues(getLeafItems(chart.getSeriesInternal().getXRange()));
        chart.getSeriesInternal().setYValues(getLeafItems(chart.getSeriesInternal().getYRange()));
        // With manual plot layout and jump items, the plot area properties are copied to the chart
        // area before the items are moved. Both steps run before filterPoints reads the chart
        // area.
        if (!chart.getPlotArea().isAutoLayout())
        {
            if (hasJumpItems(chart))
            {
                copyProperties(chart.getPlotArea(), chart.getChartArea());
                moveNativeItems(chart);
            }
        }
        // Primary series are filtered against the X values through the chart area, and secondary
        // series against the Y values through the plot area.
        ChartUtils.filterPoints(chart.getChartAreaInternal(), chart.getSeriesInternal().getXValues(), primarySeries);
        ChartUtils.filterPoints(chart.getPlotAreaInternal(), chart.getSeriesInternal().getYValues(), secondarySeries);
        ChartSeries primaryAxisPoint = primarySeries.getPointAt(0);
        // secondaryAxisPoint is never null. With no secondary series it is a new ChartSeries built
        // with 14, so the orientation and index checks below still work.
        ChartSeries secondaryAxisPoint = new ChartSeries(chart, null, 14);
        if (secondarySeries.size() > 0)
        {
            secondaryAxisPoint = (ChartSeries) secondarySeries.getPoint(0);
        }
        ChartUtils.updateSeriesFlags(chart.getChartAreaInternal(), chart.getTitleAreaInternal(), primarySeries, primaryAxisPoint);
        ChartUtils.updateSeriesFlags(chart.getPlotAreaInternal(), chart.getLegendAreaInternal(), secondarySeries, secondaryAxisPoint);
        // Each group's orientation comes from the index value of its first series, and these flags
        // steer every size request and edge choice below.
        boolean isRenderX = isFixedCode(primaryAxisPoint.getIndexValue());
        boolean isRenderY = isFixedCode(secondaryAxisPoint.getIndexValue());
        AxisLayout.normalizeLabelPosition(chart, isRenderX, isRenderY);
        boolean hasSingleShape = LegendLayout.hasSingleShape(chart);
        chart.getDataLabelsInternal().needsRefresh = hasSingleShape;
        resolveBorders(chart);
        // The starting plot box is inset by the gap on every side. For example, a 400x300 chart
        // gives 10,10,380,280.
        IntRect bounds = new IntRect(DEFAULT_SERIES_GAP, DEFAULT_SERIES_GAP,
                    chart.getWidth() - DEFAULT_SERIES_GAP * 2,
                    chart.getHeight() - DEFAULT_SERIES_GAP * 2);
        //----------------------------------------------------------------------
        // layout label (after border resolved)
        //----------------------------------------------------------------------
        if (chart.getAxesInternal().isVisible())
        {
            // With bounds of 380x280, the label may use up to 304x140. It is centred horizontally
            // and placed at the top gap.
            SizeF size = new SizeF(bounds.getWidth() * 0.8f,       // 80% of chart area as maximal width
                    bounds.getHeight() * 0.5f);      // 50% of chart area as maximal height
            IntSize sizeI = ShapeMeasurer.measureShape(host, chart.getAxesInternal(), size.toSize()).copy();
            chart.getAxesInternal().getLabelArea().labelBox.setX((chart.getWidth() - sizeI.getWidth()) / 2);
            chart.getAxesInternal().getLabelArea().labelBox.setY(DEFAULT_SERIES_GAP);
            chart.getAxesInternal().getLabelArea().labelBox.setSize(sizeI.copy());
            // The plot then starts below the label plus 8. For example, a label 30 high moves y
            // from 10 to 48 and cuts the height from 280 to 242.
            bounds.setY(bounds.getY() + sizeI.getHeight() + DEFAULT_SERIES_WIDTH);
            bounds.setHeight(bounds.getHeight() - (sizeI.getHeight() + DEFAULT_SERIES_WIDTH));
        }
        //----------------------------------------------------------------------
        if (chart.getWithoutLegend())
        {
            // A single-series legend is used only when there is no secondary group and the first
            // series has index value 44 or 35, or when the chart has a single shape.
            if ((secondarySeries.size() == 0) && (
                (primaryAxisPoint.getIndexValue() == 44) ||
                (primaryAxisPoint.getIndexValue() == 35) ||
                hasSingleShape)
            )
            {
                ChartSeries singleSeries = primaryAxisPoint;
                if ((primaryAxisPoint.getChartType() == 35) ||
                    (primaryAxisPoint.getChartType() == 36))
                {
                    // use the series with the most points
                    for (int index = 1; index < chart.getSeriesInternal().size(); index++)
                    {
                        // Only a strictly larger point count replaces the choice, so on a tie the
                        // series already chosen is kept. A null points list on either side skips
                        // that candidate.
                        if (chart.getSeriesInternal().getPoint(index).getPointsList() != null && singleSeries.getPoints() != null
                                && chart.getSeriesInternal().getPoint(index).getPointsList().getCount() > singleSeries.getPoints().size())
                        {
                            singleSeries = chart.getSeriesInternal().getPointAt(index);
                        }
                    }
                }
                // The one-element array lets the callee replace or resize the box. cloneTo then
                // copies the result back into the same bounds object, so every later read of
                // bounds sees the change. The same pattern is used at every refBox below.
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
            adjustRotation(chart.getChartAreaInternal(), isRenderX);
            SizeF requestSize = new SizeF();
            // Side titles ask for 20% by 90% of the box and top or bottom titles for 90% by 20%.
            // For example, 380x280 gives 76x252 or 342x56.
            if (isRenderX)
                requestSize = new SizeF(bounds.getWidth() * 0.20f,
                    bounds.getHeight() * 0.90f);
            else
                requestSize = new SizeF(bounds.getWidth() * 0.90f,
                    bounds.getHeight() * 0.20f);
            IntSize sizeI = ShapeMeasurer.measureShape(host, chart.getChartAreaInternal().getTitleFormat(), requestSize.toSize()).copy();
            // The axis is disabled exactly when (crosses type == 1) differs from isCrossesAtMax().
            // Otherwise the enabled flag keeps whatever value it already had.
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
            adjustRotation(chart.getPlotAreaInternal(), isRenderY);
            SizeF requestSize = new SizeF();
            if (isRenderY)
                requestSize = new SizeF(bounds.getWidth() * 0.20f,
                    bounds.getHeight() * 0.90f);
            else
                requestSize = new SizeF(bounds.getWidth() * 0.90f,
                    bounds.getHeight() * 0.20f);
            IntSize sizeI = ShapeMeasurer.measureShape(host, chart.getPlotAreaInternal().getTitleFormat(), requestSize.toSize()).copy();
            // When both groups share one orientation, the secondary axis takes the opposite of the
            // primary axis on that side. Otherwise it takes the opposite of the other primary
            // axis. Either way only one of each pair is enabled.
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
            // The same pairing as the other secondary axis, crossed over. With matching
            // orientations it pairs with the title area axis, otherwise with the chart area axis.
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
            chart.copyMarginTo(chart.getSecondaryDimensionsInternal().getMargin().getRect());
            // A negative margin is folded into the position and then zeroed, so the margin is
            // never left below zero.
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
            if ((chart.getSecondaryDimensionsInternal().getLeft() + chart.getSecondaryDimensionsInternal().getBottom() > 4000))
                chart.getSecondaryDimensionsInternal().setLeft(4000 - chart.getSecondaryDimensionsInternal().getBottom());
            bounds.setX(chart.getSecondaryDimensionsInternal().getOffsetX());
            bounds.setY(chart.getSecondaryDimensionsInternal().getOffsetY());
            bounds.setWidth(chart.getSecondaryDimensionsInternal().getExtraWidth());
            bounds.setHeight(chart.getSecondaryDimensionsInternal().getExtraHeight());
            // add additional offsets...
            bounds.setX(bounds.getX() + DEFAULT_SERIES_INDEX);
            bounds.setY(bounds.getY() + DEFAULT_SERIES_INDEX);
            if (bounds.getRight() + DEFAULT_SERIES_INDEX > chart.getWidth())
                bounds.setWidth(chart.getWidth() - DEFAULT_SERIES_INDEX - bounds.getX());
            if (bounds.getBottom() + DEFAULT_SERIES_INDEX > chart.getHeight())
                bounds.setHeight(chart.getHeight() - DEFAULT_SERIES_INDEX - bounds.getY());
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
            // The margin rectangle is the bounds grown by 5 on the left and top, with each size
            // scaled by (1 - 10 / chart size). For a 400x300 chart with bounds 10,10,380,280 this
            // gives 5,5 and about 371x271.
            chart.copyMarginTo(new IntRect(
                bounds.getX() - DEFAULT_SERIES_INDEX,
                bounds.getY() - DEFAULT_SERIES_INDEX,
                ChartUtils.roundToInt(bounds.getWidth() * (1.0f - 2.0f * DEFAULT_SERIES_INDEX / chart.getWidth())),
                ChartUtils.roundToInt(bounds.getHeight() * (1.0f - 2.0f * DEFAULT_SERIES_INDEX / chart.getHeight()))));
        }
        //--------------------------------------------------------------------------------------
        IntRect rawBounds = new IntRect(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        chart.getSecondaryDimensionsInternal().bounds = new IntRect(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        int skipCategoryLabels = 0;
        if (chart.hasDataTable())
        {
            prepareDataTable(chart);
            // With a data table, when neither orientation flag is set and neither tick mark is
            // already 2, both category axes get label position 0 and tick marks 2. Category label
            // spacing is then skipped.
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
            IntSize tableSize = DataTableMeasurer.measureTable(host, chart.getDataTable(), bounds.getBounds()).copy();
            chart.getDataTable().setSize(tableSize.copy());
            int headerHeight = DataTableMeasurer.measureHeaderHeight(host, chart.getDataTable(), bounds.getBounds());
            chart.getDataTable().setHeaderHeight(headerHeight);
            // The table width is taken from the left of the plot and its height from the bottom.
            // For example, bounds 10,48,380,242 with a 60x50 table and a 20 header become
            // 70,48,320,172. The table box is then 70,220,320,70.
            int tableHeight = tableSize.getHeight() + headerHeight;
            bounds.setX(bounds.getX() + tableSize.getWidth());
            bounds.setWidth(bounds.getWidth() - tableSize.getWidth());
            bounds.setHeight(bounds.getHeight() - tableHeight);
            // The table box is placed directly under the shrunken plot and shares its x and width.
            // It must be set after bounds has been reduced.
            chart.getDataTable().bounds.setX(bounds.getX());
            chart.getDataTable().bounds.setY(bounds.getBottom());
            chart.getDataTable().bounds.setWidth(bounds.getWidth());
            chart.getDataTable().bounds.setHeight(tableHeight);
        }
        //----------------------------------------------------------------------
        int countOfXPoints = getMaxPointCount(primarySeries.getItems());
        int countOfYPoints = getMaxPointCount(secondarySeries.getItems());
        double valueMin = 0.0;
        double valueMax = 0.0;
        // When the groups can share one scale, a combined range is computed and stored on the
        // chart. The dominant axis is recorded as dataArea and needsRefresh is set, so the tick
        // step below uses the shared range.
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
        double valueXMax = valueMax;
        double valueXMin = valueMin;
        // The title area auto-scale and line flags are saved before any layoutTicks call can
        // change them. The tick relayout and applyAutoScale below use these saved values.
        boolean isXMaxAutoScaled = chart.getTitleAreaInternal().isAutoMax();
        boolean isXMajorAutoScaled = chart.getTitleAreaInternal().isAutoMajorUnit();
        boolean isXMinAutoScaled = chart.getTitleAreaInternal().isAutoMin();
        boolean isXLineVisible = chart.getTitleAreaInternal().isVisibleLine();
        // With a shared range, ticks are built on whichever axis was picked as dominant, using
        // that axis's own orientation and first series.
        if (chart.needsRefresh)
        {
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
            // When both groups are radar-like, each axis then gets its own range and ticks on top
            // of the combined ones. The axis defaults are applied to both afterwards.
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
                // The refs are reset to the primary result, not to zero, before the secondary
                // range is computed. Whatever computeSeriesRange reads from them starts from the
                // primary range.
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
            // The shared tick size is copied onto the dominant axis after both per-axis passes, so
            // it is applied last.
            copyAxisSettings(getTickSize(chart), chart.dataArea);
        }
        else
        {
            layoutTicks(host, chart.getTitleAreaInternal(),
                valueMax, valueMin,
                chart.getTitleAreaInternal().points,
                primaryAxisPoint.getIndexValue(),
                bounds.getBounds(), isRenderX,
                primarySeries.getPointAt(0));
        }
        //--------------------------------------------------------------------------------------
        boolean isXScaledMaxAutoScaled = chart.getChartAreaInternal().isAutoMax();
        boolean isXScaledMajorAutoScaled = chart.getChartAreaInternal().isAutoMajorUnit();
        boolean isXScaledMinAutoScaled = chart.getChartAreaInternal().isAutoMin();
        boolean isXScaledLineVisible = chart.getChartAreaInternal().isVisibleLine();
        buildCategoryLabels(host, chart.getChartAreaInternal(), chart.getChartAreaInternal().points, bounds.getBounds(), primaryAxisPoint.getIndexValue(), primarySeries, isRenderX);
        //----------------------------------------------------------------------
        if (!ChartUtils.isEmptyRange(bounds.getBounds()) && chart.getTitleAreaInternal().isShowLabels() && !primaryAxisPoint.isRadarLike())
        {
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
            updateDirection(chart.getChartAreaInternal(), chart.getTitleAreaInternal(), primarySeries, chart);
            IntSize titleSize = Interpolator.measureLabelAt(host, chart.getChartAreaInternal(),
                bounds.getBounds(), countOfXPoints,
                isRenderX, primaryAxisPoint).copy();
            float height = chart.getChartArea().getTextProperties().getFont().getSize();
            // label spacing plus padding and spacing, rounded
            int extraOffset = (int) (chart.getChartAreaInternal().getScaleProperties().getLabelSpacing() +
                Interpolator.getPadding(height) + Interpolator.getSpacing(height) + 0.5);
            // The offset is multiplied by one plus the number of X level arrays, one step per
            // level. For example, 8 with 2 level arrays gives 8 + 16 = 24. A null array leaves it
            // at 8.
            if (chart.getSeriesInternal().getXValueArrays() != null)
                extraOffset = extraOffset + extraOffset * chart.getSeriesInternal().getXValueArrays().length;
            // For index values 60 and 12, the measured height of the axis tick labels is added on
            // top of the spacing.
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
            // Stacked ranges are normalised after the secondary value ticks are built and again
            // after the category labels.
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
                if (isRenderX == isRenderY)
                {
                    // If the secondary value labels would sit at the same position as the matching
                    // primary axis, their position is reset to 0. A position of 3 is kept as it
                    // is.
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
                updateDirection(chart.getPlotAreaInternal(), chart.getLegendAreaInternal(), secondarySeries, chart);
                IntSize labelSize = Interpolator.measureLabelAt(host, chart.getPlotAreaInternal(),
                    bounds.getBounds(), countOfYPoints,
                    isRenderY, secondaryAxisPoint).copy();
                float height = chart.getPlotArea().getTextProperties().getFont().getSize();
                int extraOffset = (int) (chart.getPlotAreaInternal().getScaleProperties().getLabelSpacing() +
                    Interpolator.getPadding(height) + Interpolator.getSpacing(height) + 0.5);
                if ((secondaryAxisPoint.getIndexValue() == 60) || (secondaryAxisPoint.getIndexValue() == 12))
                {
                    adjustRotationAlt(chart.getChartAreaInternal(), isRenderY);
                    SizeF requestSize = new SizeF();
                    if (isRenderY)
                        requestSize = new SizeF(bounds.getWidth() * 0.20f,
                            bounds.getHeight() * 0.90f);
                    else
                        requestSize = new SizeF(bounds.getWidth() * 0.90f,
                            bounds.getHeight() * 0.20f);
                    extraOffset = extraOffset +
                        ShapeMeasurer.measureAxisLabel(chart, chart.getChartAreaInternal().getTickFormat(), requestSize.toSize(), rawBounds.getBounds()).copy().getHeight();
                }
                // The same conflict rule for secondary category labels. With matching orientations
                // the counterpart is the chart area axis, otherwise the title area axis.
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
            Interpolator.computeLabelExtents(host, chart.getTitleAreaInternal(), primaryAxisPoint, isRenderX);
            float startOverhang = chart.getTitleAreaInternal().startOverhang;
            float endOverhang = chart.getTitleAreaInternal().endOverhang;
            if (!isRenderX)
            {
                // The shift is truncated to int, so it can fall up to one unit short of the
                // overhang. For example, an overhang of 7.6 with 3 already used gives (int) 4.6 =
                // 4.
                if (bounds.getY() - rawBounds.getY() < endOverhang)
                {
                    int shift = (int) (endOverhang - (bounds.getY() - rawBounds.getY()));
                    bounds.setY(bounds.getY() + shift);
                    bounds.setHeight(bounds.getHeight() - shift);
                }
                // Only the height shrinks here, which pulls the bottom edge up. The top edge stays
                // where it is.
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
        // Chart area labels reserve space only when some overhang was recorded. Their edges are
        // the reverse of the title area axis for the same isRenderX value.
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
        if (secondarySeries.size() > 0)
        {
            if (!ChartUtils.isEmptyRange(bounds.getBounds()) && chart.getLegendAreaInternal().isShowLabels() && chart.getLegendAreaInternal().getTickLabelMode() != 3 && !secondaryAxisPoint.isRadarLike())
            {
                if (!isRenderY)
                {
                    // Secondary value labels reserve half a label height (or half a label width)
                    // at both ends. For example, a label height of 15 leaves 7.5 beyond each end,
                    // truncated when applied.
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
        if (!ChartUtils.isEmptyRange(bounds.getBounds()))
        {
            IntRect[] refBox = { bounds };
            layoutLabelPair(host, chart, primaryAxisPoint, secondaryAxisPoint, refBox);
            refBox[0].cloneTo(bounds);
        }
        // copy rectangles again!
        chart.getSecondaryDimensionsInternal().bounds = new IntRect(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        LegendLayout.alignLabel(chart.getDataLabelsInternal(), bounds.getBounds());
        //------------------------------------------------------------------------------------------------------
        if (chart.getChartAreaInternal().getTitleFormat().isVisible())
        {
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
            // Ticks are rebuilt only if max is auto-scaled, there are more than 3 ticks, the
            // measured label extent exceeds the free length, and that length is not zero. The
            // points are cleared and the saved flags restored first, so layoutTicks starts from
            // the original settings.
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
                    // The same refit rule for category labels. It runs only when the secondary
                    // dimensions are hidden and the index value is 60.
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
            if (isXMaxAutoScaled)
            {
                // Auto-scaling is applied only for the isRenderX orientation with auto max. It
                // uses the ranges saved before any refit and the first series of the full list,
                // not of the primary group.
                applyAutoScale(chart.getTitleAreaInternal(),
                    valueXMax, valueXMin, chart.getChartType(),
                    bounds.getWidth(), isRenderX, seriesList.getPointAt(0),
                    isXMinAutoScaled, isXLineVisible, isXMaxAutoScaled);
            }
        }
        //--------------------------------------------------------------------------------------
        if (!ChartUtils.isEmptyRange(bounds.getBounds()) && isAreaChartType(chart.getChartType()))
        {
            // Area chart types lay out their axis ticks once more over the final box, and receive
            // every saved auto-scale and line flag for both axes.
            AreaSeriesBuilder.layoutAxisTicks(host, seriesList, bounds.getBounds(), seriesList.getMaxPointIndex(),
                isXScaledMaxAutoScaled, isXScaledMajorAutoScaled, isXScaledMinAutoScaled, isXScaledLineVisible,
                isXMaxAutoScaled, isXMajorAutoScaled, isXMinAutoScaled, isXLineVisible);
        }
        //--------------------------------------------------------------------------------------
        chart.getSecondaryDimensionsInternal().resetOffsets();
        // From here on, the secondary dimensions rect, after its offsets are reset, replaces the
        // computed bounds for every interpolation.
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
        // For index values 12 and 60, the chart area axis is interpolated without the series list
        // and with the orientation flag inverted.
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
            PointF point1 = new PointF(minBottomPrimary, bounds.getY());
            PointF point2 = new PointF(minBottomPrimary, bounds.getBottom());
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
        // layoutDone is set only here. The early return and any exception thrown above leave it
        // unset.
        chart.layoutDone = true;
    }
}
