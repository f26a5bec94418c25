package com.aspose.slides;

import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.util.util.system.system.system.common.util.CollectionIterators;
import java.util.Iterator;

/**
 * Lays out a chart's plot area. It splits series into a primary and a secondary axis group,
 * reserves room for the title, block, axis titles, label area and axis labels, computes the axis
 * scales, and finally places the axis crossing lines.
 */
class CategoryHelper extends ChartComponent
{
    /**
     * Space kept free on each side of the clip rectangle; public and static, so it is shared by
     * every layout.
     */
    public static int padding = 10;
    /**
     * Space between the title box and the plot, and below a date axis label area.
     */
    public static int gap = 8;

    public CategoryHelper()
    {
    }

    /**
     * Returns early when there are no series or no series has points; layoutDone is then left
     * untouched. Throws ArgumentOutOfRangeException2 when the combination check reports a message.
     */
    static void layout(ChartSettings config)
    {
        Renderer renderer = config.getPainter();
        ScatterPointCollection source_list = config.getSeriesCollectionImpl();
        if (config.getSeriesCollectionImpl().size() == 0) return;
        if (maxPointCount(config.getSeriesCollectionImpl().getItems()) == 0) return;
        String msg = validateChartCombination(config);
        // An empty message means the combination is accepted. Any other text aborts the layout.
        if (!"".equals(msg))
            throw new ArgumentOutOfRangeException2(msg);
        resetSeriesState(config);

        // Split the series into the primary and the secondary axis group
        ScatterPointCollection primary = new ScatterPointCollection(config);
        ScatterPointCollection secondary = new ScatterPointCollection(config);
        Iterator iterator = CollectionIterators.iteratorOf(source_list);
        while (iterator.hasNext())
        {
            ChartSeries2 series = (ChartSeries2) iterator.next();
            // Visibility code 1 selects the primary group; every other value goes to the secondary
            // group.
            if (series.getVisibilityCode() == 1)
                primary.appendPoint(series);
            else
                secondary.appendPoint(series);
        }
        // These flags are only ever set here, never cleared, so a true value from earlier stays.
        int xrange_row_count = config.getSeriesCollection().getCategoryRange().getRowCount();
        if (xrange_row_count > 0)
            config.getSeriesCollectionImpl().xChanged = true;
        int yrange_row_count = config.getSeriesCollection().getValueRange().getRowCount();
        if (yrange_row_count > 0)
            config.getSeriesCollectionImpl().yChanged = true;
        // Level groups and leaf values are stored before the threshold filters, which read the X
        // and Y values.
        config.getSeriesCollectionImpl().setXValueArrays(getLevelGroups(config.getSeriesCollectionImpl().getXRange()));
        config.getSeriesCollectionImpl().setYValueArrays(getLevelGroups(config.getSeriesCollectionImpl().getYRange()));
        config.getSeriesCollectionImpl().setXValues(getLeafItems(config.getSeriesCollectionImpl().getXRange()));
        config.getSeriesCollectionImpl().setYValues(getLeafItems(config.getSeriesCollectionImpl().getYRange()));

        // Runs only when the left wall is hidden and a flagged point exists. The copy and swap
        // happen before filtering, so the filters see the swapped collections.
        if (!config.getLeftWall().isVisible())
        {
            boolean dataflags = hasAnyFlaggedPoint(config);
            if (dataflags)
            {
                copyStyleFlags(config.getLeftWall(), config.getWall());
                swapSeriesCollections(config);
            }
        }

        ChartHelper.filterByThreshold(config.getWallImpl(), config.getSeriesCollectionImpl().getXValues(), primary);
        ChartHelper.filterByThreshold(config.getLeftWallImpl(), config.getSeriesCollectionImpl().getYValues(), secondary);

        ChartSeries2 series0 = primary.getPointAt(0);
        // A fresh series stands in when the secondary group is empty, so group index and bubble
        // checks still have a series to read.
        ChartSeries2 series1 = new ChartSeries2(config, null, 14);
        if (secondary.size() > 0)
        {
            series1 = (ChartSeries2) secondary.getPoint(0);
        }

        ChartHelper.applyDataFlags(config.getWallImpl(), config.getBackWallImpl(), primary, series0);
        ChartHelper.applyDataFlags(config.getLeftWallImpl(), config.getFloorImpl(), secondary, series1);

        // Orientation of each group comes from its first series' group index and drives every
        // measuring and margin choice below.
        boolean vertical = isShadowStyle(series0.getGroupIndex());
        boolean flipped = isShadowStyle(series1.getGroupIndex());

        updateSeriesPositions(config, vertical, flipped);

        // Stored on the value axis and reused as a condition for the aligned block.
        boolean markers = ParagraphLayout.isSimpleNumberedList(config);

        config.getValueAxisImpl().simpleList = markers;

        applyCellBorders(config);

        // The plot starts inset by padding on every side of the clip rectangle. Example: clip
        // 0,0,800,600 gives 10,10,780,580.
        IntRect bounds = new IntRect(padding + config.getClipRect().getX(),
                padding + config.getClipRect().getY(),
                config.getClipRect().getWidth() - padding * 2,
                config.getClipRect().getHeight() - padding * 2);

        // The title box is measured against 80% of the width and half of the height. It is centred
        // on the full chart width rather than the padded bounds, and it takes its height plus gap
        // from the top. Example: height 40 on bounds y 10 and height 580 gives y 58 and height
        // 532.
        if (config.getPlotAreaImpl().isVisible())
        {
            SizeF size = new SizeF(bounds.getWidth() * 0.8f, bounds.getHeight() * 0.5f);
            IntSize size0 = config.getPlotAreaImpl().measure(size.copy())
                    .copy();
            config.getPlotAreaImpl().getTitleBox().area.setX((config.getWidth() - size0.getWidth()) / 2);
            config.getPlotAreaImpl().getTitleBox().area.setY(config.getClipRect().getY() + padding);
            config.getPlotAreaImpl().getTitleBox().area.setSize(size0.copy());
            bounds.setY(bounds.getY() + size0.getHeight() + gap);
            bounds.setHeight(bounds.getHeight() - (size0.getHeight() + gap));
        }

        // The aligned block is used only when there is no secondary group and the group index is
        // 44 or 35 or the markers flag is set. Otherwise plain entries are built first.
        if (config.isRoundedCorners())
        {
            if (secondary.size() == 0 && (
                    (series0.getGroupIndex() == 44 || series0.getGroupIndex() == 35) || (markers)))
            {

                ChartSeries2 p2 = series0;

                // For chart types 35 and 36, p2 moves to a later series whenever that series has
                // more values than p2 has data labels. A series is skipped when either side is
                // null.
                if (series0.getChartType() == 35 || series0.getChartType() == 36)
                {
                    for (int r = 1; r <
                                    config.getSeriesCollectionImpl().size(); r++)
                    {
                        if (config.getSeriesCollectionImpl().getPoint(r).getValues() != null && p2.getDataLabels() != null)
                            if (config.getSeriesCollectionImpl().getPoint(r).getValues().getCount() > p2.getDataLabels().size())
                                p2 = config.getSeriesCollectionImpl().getPointAt(r);
                    }
                }
                // A one-element array acts as an in/out parameter: the callee may replace or
                // change the rectangle, and copyTo writes the result back into the same bounds
                // object. Other references to bounds therefore see the new values. The same
                // pattern is used for every bounds update below.
                IntRect[] tmpBounds = {bounds};
                ParagraphLayout.layoutAlignedBlock(renderer, config.getValueAxisImpl(), p2, tmpBounds);
                tmpBounds[0].copyTo(bounds);
            } else
            {
                buildSeriesEntries(config);
                IntRect[] tmpBounds = {bounds};
                ParagraphLayout.layoutPlainBlock(renderer, config.getValueAxisImpl(), tmpBounds);
                tmpBounds[0].copyTo(bounds);
            }
        }

        if (config.getWallImpl().getTitleFormat().isVisible())
        {
            applyPackageRotation(config.getWallImpl(), vertical);
            SizeF size = new SizeF();
            if (vertical)
                size = new SizeF(config.getWidth() * 0.8f, config.getHeight() * 0.8f);
            else
                size = new SizeF(config.getWidth() * 0.8f, config.getHeight() * 0.8f);
            IntSize size1 = config.getWallImpl().getTitleFormat()
                    .measure(size.copy()).copy();
            // The wall is disabled when the back wall's crossing type is 1 and it does not cross
            // at max, or when the type is not 1 and it does cross at max. The flag is left
            // unchanged when (type == 1) equals crossesAtMax. Nothing here sets it back to true.
            if (config.getBackWallImpl().getCrossesType() == 1 && !config.getBackWallImpl().isCrossesAtMax())
                config.getWallImpl().enabled = false;
            else if (config.getBackWallImpl().getCrossesType() != 1 && config.getBackWallImpl().isCrossesAtMax())
                config.getWallImpl().enabled = false;
            IntRect[] tmpBounds = {bounds};
            shiftShapeOffset(config.getWallImpl(), tmpBounds, vertical, size1.copy());
            tmpBounds[0].copyTo(bounds);
        }

        if (config.getBackWallImpl().getTitleFormat().isVisible())
        {
            applyPackageRotation(config.getBackWallImpl(), vertical);
            SizeF size = new SizeF();
            if (vertical)
                size = new SizeF(config.getWidth() * 0.8f, config.getHeight() * 0.8f);
            else
                size = new SizeF(config.getWidth() * 0.8f, config.getHeight() * 0.8f);
            IntSize size1 = config.getBackWallImpl().getTitleFormat()
                    .measure(size.copy()).copy();
            if (config.getWallImpl().getCrossesType() == 1 && !config.getWallImpl().isCrossesAtMax())
                config.getBackWallImpl().enabled = false;
            else if (config.getWallImpl().getCrossesType() != 1 && config.getWallImpl().isCrossesAtMax())
                config.getBackWallImpl().enabled = false;
            IntRect[] Tmp0 = {bounds};
            shiftShapeOffset(config.getBackWallImpl(), Tmp0, vertical, size1.copy());
            Tmp0[0].copyTo(bounds);
        }

        if (config.getLeftWallImpl().getTitleFormat().isVisible() && secondary.size() > 0)
        {
            applyPackageRotation(config.getLeftWallImpl(), flipped);
            SizeF size = new SizeF();
            if (vertical)
                size = new SizeF(config.getWidth() * 0.8f, config.getHeight() * 0.8f);
            else
                size = new SizeF(config.getWidth() * 0.8f, config.getHeight() * 0.8f);
            IntSize size1 = config.getLeftWallImpl().getTitleFormat()
                    .measure(size.copy()).copy();
            // This depends on the wall and back wall blocks above having already set their enabled
            // flags. With equal orientation the left wall takes the opposite of the wall;
            // otherwise it takes the opposite of the back wall. Keep these blocks in this order.
            if (vertical == flipped)
                config.getLeftWallImpl().enabled = !config.getWallImpl().enabled;
            else
                config.getLeftWallImpl().enabled = !config.getBackWallImpl().enabled;
            IntRect[] tmpBounds = {bounds};
            shiftShapeOffset(config.getLeftWallImpl(), tmpBounds, flipped, size1.copy());
            tmpBounds[0].copyTo(bounds);
        }

        if (config.getFloorImpl().getTitleFormat().isVisible() && secondary.size() > 0)
        {
            applyPackageRotation(config.getFloorImpl(), flipped);
            SizeF size = new SizeF();
            if (vertical)
                size = new SizeF(config.getWidth() * 0.8f, config.getHeight() * 0.8f);
            else
                size = new SizeF(config.getWidth() * 0.8f, config.getHeight() * 0.8f);
            IntSize size1 = config.getFloorImpl().getTitleFormat()
                    .measure(size.copy()).copy();
            if (vertical == flipped)
                config.getFloorImpl().enabled = !config.getBackWallImpl().enabled;
            else
                config.getFloorImpl().enabled = !config.getWallImpl().enabled;
            IntRect[] tmpBounds = {bounds};
            shiftShapeOffset(config.getFloorImpl(), tmpBounds, flipped, size1.copy());
            tmpBounds[0].copyTo(bounds);
        }

        // Content is aligned to a copy of the bounds left after all titles.
        ParagraphLayout.alignContent(config.getValueAxisImpl(), bounds.copy());

        // Manual layout: keep the plot inside the 4000-unit layout space
        if (!config.getLayoutInfo().isAuto())
        {
            if (config.getLayoutInfo().getOffset().getY() < 0)
            {
                config.getLayoutInfo().setY(
                        config.getLayoutInfo().getY() +
                                config.getLayoutInfo().getOffset().getY());
                config.getLayoutInfo().setOffsetY(0);
            }
            if (config.getLayoutInfo().getOffset().getX() < 0)
            {
                config.getLayoutInfo().setX(
                        config.getLayoutInfo().getX() +
                                config.getLayoutInfo().getOffset().getX());
                config.getLayoutInfo().setOffsetX(0);
            }
            if (config.getLayoutInfo().getX() + config.getLayoutInfo().getWidth() > 4000)
                config.getLayoutInfo().setX(
                        4000 - config.getLayoutInfo().getWidth());
            if (config.getLayoutInfo().getY() + config.getLayoutInfo().getHeight() > 4000)
                config.getLayoutInfo().setY(
                        4000 - config.getLayoutInfo().getHeight());
            // In manual layout the pixel rectangle replaces everything reserved so far. It is then
            // trimmed to the chart size. Example: x 700, width 200 and chart width 800 give width
            // 100.
            bounds.setX(config.getLayoutInfo().getPixelX());
            bounds.setY(config.getLayoutInfo().getPixelY());
            bounds.setWidth(config.getLayoutInfo().getPixelWidth());
            bounds.setHeight(config.getLayoutInfo().getPixelHeight());
            if (bounds.getRight() > config.getWidth())
                bounds.setWidth(config.getWidth() - bounds.getX());
            if (bounds.getBottom() > config.getHeight())
                bounds.setHeight(config.getHeight() - bounds.getY());
        }

        // Records the bounds before axis labels shrink them. In manual layout, plotX, plotY,
        // plotWidth and plotHeight are later grown from this.
        config.setPlotBounds(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        config.getLayoutInfo().innerBounds = new IntRect(
                bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());

        // Snapshot of the bounds after titles, the label area and manual placement, but before any
        // axis shrinks them. The margin checks further down measure how far bounds already sit
        // inside this rectangle and shrink only by the shortfall.
        IntRect row_rect = new IntRect(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());

        // Stays false unless the branch above sets it. It disables both category-axis layout
        // blocks.
        boolean skip_axis_layout = false;
        boolean is_date_axis = isDateAxis(config.getWallImpl());
        if (!ChartHelper.isEmptyArea(bounds.copy()) && config.hasLabelArea())
        {
            buildPoints(config);
            // When neither group is vertical or flipped and the axis is not a date axis, both
            // category axes get tick marks 2 and variant 0. Their category-axis layout blocks are
            // then skipped.
            if (!vertical && !flipped && !is_date_axis)
            {
                config.getWallImpl().variant = 0;
                config.getWall().setMajorTickMark(2);
                config.getWall().setMinorTickMark(2);
                config.getLeftWallImpl().variant = 0;
                config.getLeftWall().setMajorTickMark(2);
                config.getLeftWall().setMinorTickMark(2);
                skip_axis_layout = true;
            }
            IntSize size0;
            size0 = (ChartLabelRenderer.measureLabelSize(renderer, config.getLabelArea()).copy());
            config.getLabelArea().setSize(size0.copy());

            int x1 = ChartLabelRenderer.measureLabelHeight(renderer, config.getLabelArea(), bounds.copy());
            config.getLabelArea().setExtraHeight(x1);
            x1 += size0.getHeight();
            // Auto layout takes the label area out of bounds, using its width on the left and its
            // height plus extra height at the bottom. Manual layout grows the plot rectangle
            // instead. Example: size 60x20 with extra height 15 moves x by 60 and cuts the height
            // by 35.
            if (config.getLayoutInfo().isAuto())
            {
                bounds.setX(bounds.getX() + size0.getWidth());
                bounds.setWidth(bounds.getWidth() - size0.getWidth());
                bounds.setHeight(bounds.getHeight() - x1);
                // For a date axis the label area sits right under the shrunken bounds, and a
                // further gap is kept below the plot.
                if (is_date_axis)
                {
                    config.getLabelArea().labelBounds.setX(bounds.getX());
                    config.getLabelArea().labelBounds.setY(bounds.getBottom());
                    config.getLabelArea().labelBounds.setWidth(bounds.getWidth());
                    bounds.setHeight(bounds.getHeight() - gap);
                }
            } else
            {
                config.plotX -= size0.getWidth();
                config.plotWidth += size0.getWidth();
                config.plotHeight += x1;
            }
        }

        // Largest point count per group, passed to the category-axis measurer.
        int rowcount0 = maxPointCount(primary.getItems());
        int rowcount1 = maxPointCount(secondary.getItems());

        double maxx_r = 0, minx_r = 0;

        // Comparable groups share one range stored on config. Otherwise the range comes from the
        // primary series only.
        if (areComparable(config, primary.getItems(), secondary.getItems()))
        {
            LogarithmicAxisScale axis_source = selectPrimaryAxis(config);
            double[] Tmp0 = {minx_r};
            double[] Tmp1 = {maxx_r};
            computeCombinedBounds(primary.getItems(), secondary.getItems(), Tmp0, Tmp1, axis_source);
            minx_r = Tmp0[0];
            maxx_r = Tmp1[0];
            config.sharedMin = minx_r;
            config.sharedMax = maxx_r;
            config.hasSharedScale = true;
            config.sharedScaleAxis = axis_source;
        } else
        {
            double[] Tmp0 = {minx_r};
            double[] Tmp1 = {maxx_r};
            computeAxisRange(primary.getItems(), Tmp0, Tmp1, config.getBackWallImpl());
            minx_r = Tmp0[0];
            maxx_r = Tmp1[0];
        }

        // Snapshot of the back wall's auto settings and visible line, plus the range before any
        // shared or bubble recomputation. Both recompute passes clear the points, restore these
        // four flags and rescale from this range, so each rescale starts from the settings the
        // first pass saw.
        double maxx_in1 = maxx_r;
        double minx_in1 = minx_r;
        boolean x0 = config.getBackWallImpl().isAutoMax();
        boolean x1 = config.getBackWallImpl().isAutoMajorUnit();
        boolean x2 = config.getBackWallImpl().isAutoMin();
        boolean x3 = config.getBackWallImpl().isVisibleLine();

        if (config.hasSharedScale)
        {
            if (config.sharedScaleAxis == config.getBackWallImpl())
                computeScale(renderer, config.getBackWallImpl(), maxx_r, minx_r, config.getBackWallImpl().points, series0.getGroupIndex(), bounds.copy(), vertical, primary.getPointAt(0));
            else
                computeScale(renderer, config.getFloorImpl(), maxx_r, minx_r, config.getFloorImpl().points, series1.getGroupIndex(), bounds.copy(), flipped, secondary.getPointAt(0));
            // When both groups are bubble series, the shared range is dropped. Each axis gets a
            // range and scale from its own series, and captureDefaults records both afterwards.
            if (series0.isBubbleType() && series1.isBubbleType())
            {
                minx_r = maxx_r = 0;
                double[] Tmp0 = {minx_r};
                double[] Tmp1 = {maxx_r};
                computeAxisRange(primary.getItems(), Tmp0, Tmp1, config.getBackWallImpl());
                minx_r = Tmp0[0];
                maxx_r = Tmp1[0];
                computeScale(renderer, config.getBackWallImpl(), maxx_r, minx_r, config.getBackWallImpl().points, series0.getGroupIndex(), bounds.copy(), vertical, primary.getPointAt(0));
                double[] Tmp2 = {minx_r};
                double[] Tmp3 = {maxx_r};
                computeAxisRange(secondary.getItems(), Tmp2, Tmp3, config.getFloorImpl());
                minx_r = Tmp2[0];
                maxx_r = Tmp3[0];
                computeScale(renderer, config.getFloorImpl(), maxx_r, minx_r, config.getFloorImpl().points, series1.getGroupIndex(), bounds.copy(), flipped, secondary.getPointAt(0));
                captureDefaults(config.getBackWallImpl());
                captureDefaults(config.getFloorImpl());
            }
            // The scale computed on the selected shared axis is copied to the other axis, so the
            // secondary block below only reuses sharedMin and sharedMax.
            LogarithmicAxisScale axis_target = selectSecondaryAxis(config);
            copyAxisProperties(axis_target, config.sharedScaleAxis);
        } else
            computeScale(renderer, config.getBackWallImpl(), maxx_r, minx_r, config.getBackWallImpl().points, series0.getGroupIndex(), bounds.copy(), vertical, primary.getPointAt(0));

        boolean x0in0 = config.getWallImpl().isAutoMax();
        boolean x1in0 = config.getWallImpl().isAutoMajorUnit();
        boolean x2in0 = config.getWallImpl().isAutoMin();
        boolean x3in0 = config.getWallImpl().isVisibleLine();

        populateSeriesData(renderer, config.getWallImpl(), config.getWallImpl().points, bounds.copy(), series0.getGroupIndex(), primary, vertical);

        // Group indices 57 and 59 skip every axis measuring and margin step. Their plot keeps the
        // bounds reached so far.
        if (!ChartHelper.isEmptyArea(bounds.copy()) && series0.getGroupIndex() != 57 && series0.getGroupIndex() != 59)
        {
            updateScrollState(config.getBackWallImpl(), config.getWallImpl(), primary, config);

            IntSize handler = (AxisLayoutWriter.measureValueAxis(renderer, config.getBackWallImpl(), series0, vertical)
                    .copy());
            applyInterfaceRotation(config.getBackWallImpl(), vertical);
            SizeF sz;
            if (!vertical)
                sz = new SizeF(row_rect.getWidth(), row_rect.getHeight());
            else
                sz = new SizeF(row_rect.getWidth(), row_rect.getHeight());
            IntSize labels_size = config.getBackWallImpl().getLabelFormat()
                    .measure(sz.copy()).copy();
            IntRect[] Tmp0 = {bounds};
            applyDockOffsets(config, renderer, config.getBackWallImpl(), handler.copy(), labels_size.copy(), Tmp0, vertical);
            Tmp0[0].copyTo(bounds);
        }

        if (!ChartHelper.isEmptyArea(bounds.copy()) && !skip_axis_layout && config.getWallImpl().isVisible()
                && series0.getGroupIndex() != 57 && series0.getGroupIndex() != 59)
        {
            updateScrollState(config.getWallImpl(), config.getBackWallImpl(), primary, config);

            IntSize handler = (AxisLayoutWriter.measureCategoryAxis(renderer, config.getWallImpl(), bounds.copy(), rowcount0, vertical, series0)
                    .copy());
            float font_pt = config.getWallImpl().getTextStyle().getScaleProperties().getSize();
            // One label row is the line gap plus ascent plus descent, rounded to the nearest int.
            // Example: 2 + 10.3 + 2.4 = 14.7, plus 0.5 is 15.2, which truncates to 15.
            int ascent = (int) (config.getWallImpl().getTextStyle().getLineGap() + AxisLayoutWriter.getAscent(font_pt) + AxisLayoutWriter.getDescent(font_pt) + 0.5);
            // Each extra category level adds another row of labels
            if (config.getSeriesCollectionImpl().getXValueArrays() != null)
                ascent += ascent * config.getSeriesCollectionImpl().getXValueArrays().length;
            // Group indices 60 and 12 also reserve the height of the measured label format on top
            // of the text rows.
            if (series0.getGroupIndex() == 60 || series0.getGroupIndex() == 12)
            {
                applyInterfaceRotation(config.getWallImpl(), vertical);
                SizeF sz;
                if (vertical)
                    sz = new SizeF(row_rect.getWidth(), row_rect.getHeight());
                else
                    sz = new SizeF(row_rect.getWidth(), row_rect.getHeight());
                ascent += config.getWallImpl().getLabelFormat().measure(sz.copy()).copy().getHeight();
            }
            IntRect[] Tmp0 = {bounds};
            applyOffsetShift(config, renderer, config.getWallImpl(), handler.copy(), ascent, Tmp0, vertical, is_date_axis);
            Tmp0[0].copyTo(bounds);

            if (config.getLayoutInfo().isAuto() && config.getBackWallImpl().isVisible()
                    && series0.getGroupIndex() != 57 && series0.getGroupIndex() != 59)
            {
                float maxwidth = 0;
                maxwidth = getMaxLabelWidth(renderer, config.getBackWallImpl(), vertical, series0, bounds.copy());
                int maxlimitwidth = 0;
                if (vertical)
                    maxlimitwidth = bounds.getWidth();
                else
                    maxlimitwidth = bounds.getHeight();
                // The scale is recomputed only when max is automatic, there are more than 3
                // points, and the widest label exceeds the available extent. A zero extent is
                // excluded so an empty area never triggers a rescale.
                if (x0 && config.getBackWallImpl().points.size() > 3 && maxwidth > maxlimitwidth && maxlimitwidth != 0)
                {
                    config.getBackWallImpl().points.clear();
                    config.getBackWallImpl().setAutoMax(x0);
                    config.getBackWallImpl().setAutoMajorUnit(x1);
                    config.getBackWallImpl().setAutoMin(x2);
                    config.getBackWallImpl().setVisibleLine(x3);
                    computeScale(renderer, config.getBackWallImpl(), maxx_in1, minx_in1, config.getBackWallImpl().points, series0.getGroupIndex(), bounds.copy(), vertical, primary.getPointAt(0));
                    AxisLayoutWriter.measureValueAxis(renderer, config.getBackWallImpl(), series0, vertical);
                }
            }
        }

        if (secondary.size() > 0)
        {
            maxx_r = 0;
            minx_r = 0;
            if (config.hasSharedScale)
            {
                // With a shared scale the floor already received its properties from the copy
                // above, so computeScale is not repeated here.
                minx_r = config.sharedMin;
                maxx_r = config.sharedMax;
            } else
            {
                double[] Tmp0 = {minx_r};
                double[] Tmp1 = {maxx_r};
                computeAxisRange(secondary.getItems(), Tmp0, Tmp1, config.getFloorImpl());
                minx_r = Tmp0[0];
                maxx_r = Tmp1[0];
                computeScale(renderer, config.getFloorImpl(), maxx_r, minx_r, config.getFloorImpl().points, series1.getGroupIndex(), bounds.copy(), flipped, secondary.getPointAt(0));
            }

            // Stacked values are calculated for the floor before the left wall points are
            // populated, then again for the left wall afterwards. Both need the secondary series.
            calculateStackedValues(config.getFloorImpl(), secondary);
            populateSeriesData(renderer, config.getLeftWallImpl(), config.getLeftWallImpl().points, bounds.copy(), series1.getGroupIndex(), secondary, flipped);

            calculateStackedValues(config.getLeftWallImpl(), secondary);

            if (!ChartHelper.isEmptyArea(bounds.copy()) && config.getFloorImpl().isVisible() && series1.getGroupIndex() != 57 && series1.getGroupIndex() != 59)
            {
                updateScrollState(config.getFloorImpl(), config.getLeftWallImpl(), secondary, config);

                IntSize handler = (AxisLayoutWriter.measureValueAxis(renderer, config.getFloorImpl(), series1, flipped)
                        .copy());
                applyInterfaceRotation(config.getFloorImpl(), flipped);
                SizeF sz;
                if (!flipped)
                    sz = new SizeF(row_rect.getWidth(), row_rect.getHeight());
                else
                    sz = new SizeF(row_rect.getWidth(), row_rect.getHeight());
                IntSize labels_size = config.getFloorImpl().getLabelFormat()
                        .measure(sz.copy()).copy();
                // A secondary axis resets its variant to 0 when it matches the primary axis it
                // pairs with, except for variant 3. With equal orientation that is the same-role
                // axis; otherwise it is the cross-role axis.
                if (vertical == flipped)
                {
                    if (config.getFloorImpl().variant != 3 && config.getFloorImpl().variant == config.getBackWallImpl().variant)
                        config.getFloorImpl().variant = 0;
                } else if (config.getFloorImpl().variant != 3 && config.getFloorImpl().variant == config.getWallImpl().variant)
                    config.getFloorImpl().variant = 0;
                IntRect[] Tmp0 = {bounds};
                applyDockOffsets(config, renderer, config.getFloorImpl(), handler.copy(), labels_size.copy(), Tmp0, flipped);
                Tmp0[0].copyTo(bounds);
            }

            if (!ChartHelper.isEmptyArea(bounds.copy()) && skip_axis_layout == false && config.getLeftWallImpl().isVisible() && series1.getGroupIndex() != 57 && series1.getGroupIndex() != 59)
            {
                updateScrollState(config.getLeftWallImpl(), config.getFloorImpl(), secondary, config);

                IntSize handler = (AxisLayoutWriter.measureCategoryAxis(renderer, config.getLeftWallImpl(), bounds.copy(), rowcount1, flipped, series1).copy());
                float font_pt = config.getLeftWallImpl().getTextStyle().getScaleProperties().getSize();
                int ascent = (int) (config.getLeftWallImpl().getTextStyle().getLineGap() + AxisLayoutWriter.getAscent(font_pt) + AxisLayoutWriter.getDescent(font_pt) + 0.5);
                if (series1.getGroupIndex() == 60 || series1.getGroupIndex() == 12)
                {
                    applyInterfaceRotation(config.getWallImpl(), flipped);
                    SizeF sz;
                    if (flipped)
                        sz = new SizeF(row_rect.getWidth(), row_rect.getHeight());
                    else
                        sz = new SizeF(row_rect.getWidth(), row_rect.getHeight());
                    ascent += config.getWallImpl().getLabelFormat().measure(sz.copy())
                            .copy().getHeight();
                }
                if (vertical == flipped)
                {
                    if (config.getLeftWallImpl().variant != 3 && config.getLeftWallImpl().variant == config.getWallImpl().variant)
                        config.getLeftWallImpl().variant = 0;
                } else if (config.getLeftWallImpl().variant != 3 && config.getLeftWallImpl().variant == config.getBackWallImpl().variant)
                    config.getLeftWallImpl().variant = 0;
                IntRect[] Tmp0 = {bounds};
                applyOffsetShift(config, renderer, config.getLeftWallImpl(), handler.copy(), ascent, Tmp0, flipped, is_date_axis);
                Tmp0[0].copyTo(bounds);
            }
        }

        // Keep room for the axis labels that stick out of the plot area
        if (!ChartHelper.isEmptyArea(bounds.copy()) && config.getBackWallImpl().isVisible() && config.getBackWallImpl().getLabelPosition() != 3 && series0.getGroupIndex() != 57 && series0.getGroupIndex() != 59)
        {
            AxisLayoutWriter.measureLabelMargins(renderer, config.getBackWallImpl(), series0, vertical);
            // innerLeft pairs with the bottom or left edge and innerTop with the top or right
            // edge, depending on orientation. Both are read after measureLabelMargins has run.
            float position0 = config.getBackWallImpl().innerLeft;
            float position1 = config.getBackWallImpl().innerTop;
            if (!vertical)
            {
                if (config.getLayoutInfo().isAuto())
                {
                    if (bounds.getY() - row_rect.getY() < position1)
                    {
                        int diff = (int) (position1 - (bounds.getY() - row_rect.getY()));
                        bounds.setY(bounds.getY() +
                                diff);
                        bounds.setHeight(bounds.getHeight() -
                                diff);
                    }
                    if (row_rect.getBottom() - bounds.getBottom() < position0)
                    {
                        int diff = (int) (position0 - (row_rect.getBottom() - bounds.getBottom()));
                        bounds.setHeight(bounds.getHeight() - diff);
                    }
                } else
                {
                    if (bounds.getY() - config.plotY < position1)
                    {
                        int diff = (int) (position1 - (bounds.getY() - config.plotY));
                        config.plotY -= diff;
                        config.plotHeight += diff;
                    }
                    if (config.plotY + config.plotHeight - bounds.getBottom() < position0)
                    {
                        int diff = (int) (position0 - (config.plotY + config.plotHeight - bounds.getBottom()));
                        config.plotHeight += diff;
                    }
                }
            } else
            {
                if (config.getLayoutInfo().isAuto())
                {
                    if (bounds.getX() - row_rect.getX() < position0)
                    {
                        int diff = (int) (position0 - (bounds.getX() - row_rect.getX()));
                        bounds.setX(bounds.getX() +
                                diff);
                        bounds.setWidth(bounds.getWidth() -
                                diff);
                    }
                    if (row_rect.getRight() - bounds.getRight() < position1)
                    {
                        int diff = (int) (position1 - (row_rect.getRight() - bounds.getRight()));
                        bounds.setWidth(bounds.getWidth() -
                                diff);
                    }
                } else
                {
                    if (bounds.getX() - config.plotX < position0)
                    {
                        int diff = (int) (position0 - (bounds.getX() - config.plotX));
                        config.plotX -= diff;
                        config.plotWidth += diff;
                    }
                    if (config.plotX + config.plotWidth - bounds.getRight() < position1)
                    {
                        int diff = (int) (position1 - (config.plotX + config.plotWidth - bounds.getRight()));
                        config.plotWidth += diff;
                    }
                }
            }
        }

        if (!ChartHelper.isEmptyArea(bounds.copy()) && config.getWallImpl().isVisible() && config.getWallImpl().getLabelPosition() != 3 && series0.getGroupIndex() != 57 && series0.getGroupIndex() != 59)
        {
            float position0;
            float position1;
            // Margins are applied only when at least one of them is positive. A category axis with
            // no overhanging labels keeps its bounds.
            if ((config.getWallImpl().innerLeft > 0 || config.getWallImpl().innerTop > 0))
            {
                position0 = config.getWallImpl().innerLeft;
                position1 = config.getWallImpl().innerTop;
                if (vertical)
                {
                    if (config.getLayoutInfo().isAuto())
                    {
                        if (bounds.getY() - row_rect.getY() < position1)
                        {
                            int diff = (int) (position1 - (bounds.getY() - row_rect.getY()));
                            bounds.setY(bounds.getY() +
                                    diff);
                            bounds.setHeight(bounds.getHeight() -
                                    diff);
                        }
                        if (row_rect.getBottom() - bounds.getBottom() < position0)
                        {
                            int diff = (int) (position0 - (row_rect.getBottom() - bounds.getBottom()));
                            bounds.setHeight(bounds.getHeight() - diff);
                        }
                    } else
                    {
                        if (bounds.getY() - config.plotY < position1)
                        {
                            int diff = (int) (position1 - (bounds.getY() - config.plotY));
                            config.plotY -= diff;
                            config.plotHeight += diff;
                        }
                        if (config.plotY + config.plotHeight - bounds.getBottom() < position0)
                        {
                            int diff = (int) (position0 - (config.plotY + config.plotHeight - bounds.getBottom()));
                            config.plotHeight += diff;
                        }
                    }
                } else
                {
                    if (config.getLayoutInfo().isAuto())
                    {
                        if (bounds.getX() - row_rect.getX() < position0)
                        {
                            int diff = (int) (position0 - (bounds.getX() - row_rect.getX()));
                            bounds.setX(bounds.getX() +
                                    diff);
                            bounds.setWidth(bounds.getWidth() -
                                    diff);
                        }
                        if (row_rect.getRight() - bounds.getRight() < position1)
                        {
                            int diff = (int) (position1 - (row_rect.getRight() - bounds.getRight()));
                            bounds.setWidth(bounds.getWidth() -
                                    diff);
                        }
                    } else
                    {
                        if (bounds.getX() - config.plotX < position0)
                        {
                            int diff = (int) (position0 - (bounds.getX() - config.plotX));
                            config.plotX -= diff;
                            config.plotWidth += diff;
                        }
                        if (config.plotX + config.plotWidth - bounds.getRight() < position1)
                        {
                            int diff = (int) (position1 - (config.plotX + config.plotWidth - bounds.getRight()));
                            config.plotWidth += diff;
                        }
                    }
                }
            }
        }

        // Secondary-axis margins apply in auto layout only and use half the label height or width.
        // Example: labelHeight 14 reserves 7 at the top and 7 at the bottom.
        if (secondary.size() > 0)
        {
            if (!ChartHelper.isEmptyArea(bounds.copy()) && config.getLayoutInfo().isAuto() && config.getFloorImpl().isVisible() && config.getFloorImpl().getLabelPosition() != 3 && series1.getGroupIndex() != 57 && series1.getGroupIndex() != 59)
            {
                float position0;
                float position1;
                if (!flipped)
                {
                    position1 = config.getFloorImpl().labelHeight / 2.0f;
                    if (bounds.getY() - row_rect.getY() < position1)
                    {
                        int diff = (int) (position1 - (bounds.getY() - row_rect.getY()));
                        bounds.setY(bounds.getY() +
                                diff);
                        bounds.setHeight(bounds.getHeight() -
                                diff);
                    }
                    if (row_rect.getBottom() - bounds.getBottom() < position1)
                    {
                        int diff = (int) (position1 - (row_rect.getBottom() - bounds.getBottom()));
                        bounds.setHeight(bounds.getHeight() - diff);
                    }
                } else
                {
                    position0 = config.getFloorImpl().labelWidth / 2.0f;
                    if (bounds.getX() - row_rect.getX() < position0)
                    {
                        int diff = (int) (position0 - (bounds.getX() - row_rect.getX()));
                        bounds.setX(bounds.getX() +
                                diff);
                        bounds.setWidth(bounds.getWidth() -
                                diff);
                    }
                    if (row_rect.getRight() - bounds.getRight() < position0)
                    {
                        int diff = (int) (position0 - (row_rect.getRight() - bounds.getRight()));
                        bounds.setWidth(bounds.getWidth() -
                                diff);
                    }
                }
            }

            if (!ChartHelper.isEmptyArea(bounds.copy()) && config.getLayoutInfo().isAuto() && config.getLeftWallImpl().isVisible() && config.getLeftWallImpl().getLabelPosition() != 3 && series1.getGroupIndex() != 57 && series1.getGroupIndex() != 59 && (config.getLeftWallImpl().innerLeft > 0 || config.getLeftWallImpl().innerTop > 0))
            {
                float position0;
                float position1;
                if (flipped)
                {
                    position1 = config.getLeftWallImpl().labelHeight / 2.0f;
                    if (bounds.getY() - row_rect.getY() < position1)
                    {
                        int diff = (int) (position1 - (bounds.getY() - row_rect.getY()));
                        bounds.setY(bounds.getY() +
                                diff);
                        bounds.setHeight(bounds.getHeight() -
                                diff);
                    }
                    if (row_rect.getBottom() - bounds.getBottom() < position1)
                    {
                        int diff = (int) (position1 - (row_rect.getBottom() - bounds.getBottom()));
                        bounds.setHeight(bounds.getHeight() - diff);
                    }
                } else
                {
                    position0 = config.getLeftWallImpl().labelWidth / 2.0f;
                    if (bounds.getX() - row_rect.getX() < position0)
                    {
                        int diff = (int) (position0 - (bounds.getX() - row_rect.getX()));
                        bounds.setX(bounds.getX() +
                                diff);
                        bounds.setWidth(bounds.getWidth() -
                                diff);
                    }
                    if (row_rect.getRight() - bounds.getRight() < position0)
                    {
                        int diff = (int) (position0 - (row_rect.getRight() - bounds.getRight()));
                        bounds.setWidth(bounds.getWidth() -
                                diff);
                    }
                }
            }
        }

        // Clamping may replace the array element, so it is reset to bounds before arrangeLabels
        // reuses the array.
        if (!ChartHelper.isEmptyArea(bounds.copy()))
        {
            IntRect[] Tmp0 = {bounds};
            clampToBounds(config, Tmp0);
            Tmp0[0].copyTo(bounds);
            config.setPlotRect(new RectangleF(
                    (bounds.getX()),
                    (bounds.getY()), (bounds.getWidth()),
                    (bounds.getHeight())));

            Tmp0[0] = bounds;
            arrangeLabels(renderer, config, series0, series1, Tmp0);
            Tmp0[0].copyTo(bounds);
        } else
            config.setPlotRect(new RectangleF(
                    (bounds.getX()),
                    (bounds.getY()), (bounds.getWidth()),
                    (bounds.getHeight())));

        // Inner bounds are refreshed with the clamped and arranged bounds.
        config.getLayoutInfo().innerBounds = new IntRect(
                bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());

        // Taken from the plot fields, which include any manual-layout growth.
        IntRect plotRect = new IntRect(config.plotX, config.plotY, config.plotWidth, config.plotHeight);

        // Title offsets are clamped to the plot rectangle only in manual layout.
        if (!ChartHelper.isEmptyArea(bounds.copy()) && !config.getLayoutInfo().isAuto())
        {
            if (config.getWallImpl().getTitleFormat().isVisible())
                clampShapeOffset(config.getWallImpl(), plotRect.copy(), vertical);

            if (config.getLeftWallImpl().getTitleFormat().isVisible() && secondary.size() > 0)
                clampShapeOffset(config.getLeftWallImpl(), plotRect.copy(), flipped);

            if (config.getBackWallImpl().getTitleFormat().isVisible())
                clampShapeOffset(config.getBackWallImpl(), plotRect.copy(), vertical);

            if (config.getFloorImpl().getTitleFormat().isVisible() && secondary.size() > 0)
                clampShapeOffset(config.getFloorImpl(), plotRect.copy(), flipped);
        }

        if (!ChartHelper.isEmptyArea(bounds.copy()) && config.getWallImpl().getTitleFormat().isVisible())
            updateSeriesEntries(config.getWallImpl(), vertical);

        if (!ChartHelper.isEmptyArea(bounds.copy()) && config.getBackWallImpl().getTitleFormat().isVisible())
            updateSeriesEntries(config.getBackWallImpl(), vertical);

        if (!ChartHelper.isEmptyArea(bounds.copy()) && config.getLeftWallImpl().getTitleFormat().isVisible() && secondary.size() > 0)
            updateSeriesEntries(config.getLeftWallImpl(), flipped);

        if (!ChartHelper.isEmptyArea(bounds.copy()) && config.getFloorImpl().getTitleFormat().isVisible() && secondary.size() > 0)
            updateSeriesEntries(config.getFloorImpl(), flipped);

        // Recalculate the scale when its labels do not fit into the plot area
        if (config.getLayoutInfo().isAuto() && config.getBackWallImpl().isVisible() && series0.getGroupIndex() != 57 && series0.getGroupIndex() != 59)
        {
            float maxwidth = getMaxLabelWidth(renderer, config.getBackWallImpl(), vertical, series0, bounds.copy());
            int maxlimitwidth = 0;
            if (vertical)
                maxlimitwidth = bounds.getWidth();
            else
                maxlimitwidth = bounds.getHeight();
            if (x0 && config.getBackWallImpl().points.size() > 3 && maxwidth > maxlimitwidth && maxlimitwidth != 0)
            {
                config.getBackWallImpl().points.clear();
                config.getBackWallImpl().setAutoMax(x0);
                config.getBackWallImpl().setAutoMajorUnit(x1);
                config.getBackWallImpl().setAutoMin(x2);
                config.getBackWallImpl().setVisibleLine(x3);
                computeScale(renderer, config.getBackWallImpl(), maxx_in1, minx_in1, config.getBackWallImpl().points, series0.getGroupIndex(), bounds.copy(), vertical, primary.getPointAt(0));
            }
        }

        if (config.getLayoutInfo().isAuto() && config.getWallImpl().isVisible() && series0.getGroupIndex() == 60)
        {
            float maxwidth = 0;
            // The width is always measured as if vertical, but the limit still follows the actual
            // orientation.
            maxwidth = getMaxLabelWidth(renderer, config.getWallImpl(), true, series0, bounds.copy());
            int maxlimitwidth = 0;
            if (vertical)
                maxlimitwidth = bounds.getWidth();
            else
                maxlimitwidth = bounds.getHeight();
            if (x0in0 && config.getWallImpl().points.size() > 3 && maxwidth > maxlimitwidth && maxlimitwidth != 0)
            {
                config.getWallImpl().points.clear();
                config.getWallImpl().setAutoMax(x0in0);
                config.getWallImpl().setAutoMajorUnit(x1in0);
                config.getWallImpl().setAutoMin(x2in0);
                config.getWallImpl().setVisibleLine(x3in0);
                populateSeriesData(renderer, config.getWallImpl(), config.getWallImpl().points, bounds.copy(), series0.getGroupIndex(), primary, vertical);
            }
        }

        // The synchronizer gets the wall and back wall snapshots.
        if (isDateAxisType(config.getChartKind()))
            AxisScaleSynchronizer.synchronize(renderer, source_list, bounds.copy(), source_list.getMaxPointIndex(),
                    x0in0, x1in0, x2in0, x3in0, x0,
                    x1, x2, x3);

        // The final positions come from the layout info's plot bounds after update. The bounds
        // computed above only feed into that.
        config.getLayoutInfo().update();
        config.getLayoutInfo().plotBounds.copyTo(bounds);
        // The value-axis mapping along x is followed by refreshScale. The y mapping after it
        // reuses the refreshed scale.
        float x_r0 = mapValueToPosition(config.getBackWallImpl(), bounds.getX(), bounds.getWidth(), vertical);
        config.getBackWallImpl().refreshScale();
        mapValueToPosition(config.getFloorImpl(), bounds.getX(), bounds.getWidth(), flipped);
        config.getFloorImpl().refreshScale();
        float y_r0 = mapValueToPosition(config.getBackWallImpl(), bounds.getY(), bounds.getHeight(), vertical);
        mapValueToPosition(config.getFloorImpl(), bounds.getY(), bounds.getHeight(), flipped);
        float j_r0 = mapValueToListPosition(config.getWallImpl(), bounds.getY(), bounds.getHeight(), vertical, primary);
        mapValueToListPosition(config.getLeftWallImpl(), bounds.getY(), bounds.getHeight(), flipped, secondary);
        // For group indices 12 and 60 the category axis is mapped like a value axis, with the
        // orientation inverted.
        float x_j0;
        if (series0.getGroupIndex() != 12 && series0.getGroupIndex() != 60)
            x_j0 = mapValueToListPosition(config.getWallImpl(), bounds.getX(), bounds.getWidth(), vertical, primary);
        else
            x_j0 = mapValueToPosition(config.getWallImpl(), bounds.getX(), bounds.getWidth(), !vertical);
        if (series1.getGroupIndex() != 12 && series1.getGroupIndex() != 60)
            mapValueToListPosition(config.getLeftWallImpl(), bounds.getX(), bounds.getWidth(), flipped, secondary);
        else
            mapValueToPosition(config.getLeftWallImpl(), bounds.getX(), bounds.getWidth(), !flipped);

        // The crossing line runs across the plot at the mapped position. crossesAtMax decides
        // which end counts as min; that choice is reversed between the vertical and horizontal
        // branches.
        if (vertical)
        {
            PointF p0 = new PointF(x_r0, bounds.getY());
            PointF p1 = new PointF(x_r0, bounds.getBottom());
            if (config.getWallImpl().isCrossesAtMax())
            {
                config.getWallImpl().applyBoundsMin(p0.toPoint());
                config.getWallImpl().applyBoundsMax(p1.toPoint());
            } else
            {
                config.getWallImpl().applyBoundsMin(p1.toPoint());
                config.getWallImpl().applyBoundsMax(p0.toPoint());
            }
        } else
        {
            PointF p0 = new PointF(bounds.getX(), y_r0);
            PointF p1 = new PointF(bounds.getRight(), y_r0);
            if (!config.getWallImpl().isCrossesAtMax())
            {
                config.getWallImpl().applyBoundsMin(p0.toPoint());
                config.getWallImpl().applyBoundsMax(p1.toPoint());
            } else
            {
                config.getWallImpl().applyBoundsMin(p1.toPoint());
                config.getWallImpl().applyBoundsMax(p0.toPoint());
            }
        }

        if (flipped)
        {
            PointF p0 = new PointF(x_r0, bounds.getY());
            PointF p1 = new PointF(x_r0, bounds.getBottom());
            if (config.getLeftWallImpl().isCrossesAtMax())
            {
                config.getLeftWallImpl().applyBoundsMin(p0.toPoint());
                config.getLeftWallImpl().applyBoundsMax(p1.toPoint());
            } else
            {
                config.getLeftWallImpl().applyBoundsMin(p1.toPoint());
                config.getLeftWallImpl().applyBoundsMax(p0.toPoint());
            }
        } else
        {
            PointF p0 = new PointF(bounds.getX(), y_r0);
            PointF p1 = new PointF(bounds.getRight(), y_r0);
            if (!config.getLeftWallImpl().isCrossesAtMax())
            {
                config.getLeftWallImpl().applyBoundsMin(p0.toPoint());
                config.getLeftWallImpl().applyBoundsMax(p1.toPoint());
            } else
            {
                config.getLeftWallImpl().applyBoundsMin(p1.toPoint());
                config.getLeftWallImpl().applyBoundsMax(p0.toPoint());
            }
        }

        if (vertical)
        {
            PointF p0 = new PointF(bounds.getX(), j_r0);
            PointF p1 = new PointF(bounds.getRight(), j_r0);
            if (!config.getBackWallImpl().isCrossesAtMax())
            {
                config.getBackWallImpl().applyBoundsMin(p0.toPoint());
                config.getBackWallImpl().applyBoundsMax(p1.toPoint());
            } else
            {
                config.getBackWallImpl().applyBoundsMin(p1.toPoint());
                config.getBackWallImpl().applyBoundsMax(p0.toPoint());
            }
        } else
        {
            PointF p0 = new PointF(x_j0, bounds.getY());
            PointF p1 = new PointF(x_j0, bounds.getBottom());
            if (config.getBackWallImpl().isCrossesAtMax())
            {
                config.getBackWallImpl().applyBoundsMin(p0.toPoint());
                config.getBackWallImpl().applyBoundsMax(p1.toPoint());
            } else
            {
                config.getBackWallImpl().applyBoundsMin(p1.toPoint());
                config.getBackWallImpl().applyBoundsMax(p0.toPoint());
            }
        }

        if (flipped)
        {
            PointF p0 = new PointF(bounds.getX(), j_r0);
            PointF p1 = new PointF(bounds.getRight(), j_r0);
            if (!config.getFloorImpl().isCrossesAtMax())
            {
                config.getFloorImpl().applyBoundsMin(p0.toPoint());
                config.getFloorImpl().applyBoundsMax(p1.toPoint());
            } else
            {
                config.getFloorImpl().applyBoundsMin(p1.toPoint());
                config.getFloorImpl().applyBoundsMax(p0.toPoint());
            }
        } else
        {
            PointF p0 = new PointF(x_j0, bounds.getY());
            PointF p1 = new PointF(x_j0, bounds.getBottom());
            if (config.getFloorImpl().isCrossesAtMax())
            {
                config.getFloorImpl().applyBoundsMin(p0.toPoint());
                config.getFloorImpl().applyBoundsMax(p1.toPoint());
            } else
            {
                config.getFloorImpl().applyBoundsMin(p1.toPoint());
                config.getFloorImpl().applyBoundsMax(p0.toPoint());
            }
        }

        // Set only when the layout runs to the end.
        config.layoutDone = true;
    }
}
