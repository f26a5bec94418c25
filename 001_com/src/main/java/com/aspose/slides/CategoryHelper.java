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
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.drawing.render.FontDescriptor;
import com.aspose.slides.runtime.BitMath;
import com.aspose.slides.runtime.DoubleBox;
import com.aspose.slides.internal.core.MathHelper;
import com.aspose.slides.internal.core.common.RuntimeContext;
import com.aspose.slides.runtime.runtime.core.core.core.common.runtime.DoubleBox;
import com.aspose.slides.arrays.CharHelper;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.compat.sys.util.CultureSettings;
import com.aspose.slides.impl.impl.sys.sys.sys.util.impl.DecimalConverter;
import com.aspose.slides.internal.util.HelperBase;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.internal.system.util.FormatContext;
import com.aspose.slides.runtime.runtime.system.system.system.util.runtime.BitMath;
import com.aspose.slides.runtime.runtime.system.system.system.util.runtime.DoubleBox;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.runtime.runtime.system.system.system.core.runtime.BitMath;
import com.aspose.slides.runtime.runtime.system.system.system.core.runtime.DoubleBox;

/**
 * Every method except the constructor is static, and the class keeps no per-call state of its own.
 * Results flow through the ChartSettings object, its axis objects and the one-element arrays used
 * as out parameters.
 */
class CategoryHelper extends ChartComponent
{
    /**
     * Inset applied on each side of the clip rectangle to form the first bounds; it is also the
     * top offset of the plot-area title box. A clip rectangle of 500 by 300 at the origin starts
     * the bounds at (10, 10) with size 480 by 280. The field is public, static and mutable, so a
     * change affects every later layout call.
     */
    public static int padding = 10;
    /**
     * Space left below the plot-area title before the rest of the layout, and the extra height
     * removed under date-axis labels. With a title 20 high, the bounds move down by 28.
     */
    public static int gap = 8;

    public CategoryHelper()
    {
    }

    /**
     * Runs the whole layout in a fixed order: series reset, split into two axis groups, category
     * lists, titles and label blocks, value-axis scales, category ticks, axis label margins, the
     * final plot rectangle and, last, the axis line endpoints. Each stage narrows the local bounds
     * rectangle that the next stage measures against, so moving a stage changes every later size.
     * It returns early when there are no series or no points, and throws when the combination
     * check returns a message.
     */
    static void layout(ChartSettings config)
    {
        // The renderer is fetched once and passed to every measuring call below. source_list keeps
        // the full series collection for the synchronizer call near the end, even after the split.
        Renderer renderer = config.getPainter();
        ScatterPointCollection source_list = config.getSeriesCollectionImpl();
        // Nothing is laid out when the collection is empty or when the largest point count among
        // the series is 0; both returns leave layoutDone unset.
        if (config.getSeriesCollectionImpl().size() == 0) return;
        if (maxPointCount(config.getSeriesCollectionImpl().getItems()) == 0) return;
        // An empty message means the combination is accepted; any other text becomes the exception
        // message, so callers see the check's own wording.
        String msg = validateChartCombination(config);
        if (!"".equals(msg))
            throw new ArgumentOutOfRangeException2(msg);
        // Runs before the split and before any measuring. The axis visibility, cleared titles,
        // tick marks and line styles it sets from each series' group index are therefore already
        // in place when titles and labels are measured.
        resetSeriesState(config);

        // Split the series into the primary and the secondary axis group
        ScatterPointCollection primary = new ScatterPointCollection(config);
        // Both lists are built on the settings object, and series keep their order from the source
        // collection.
        ScatterPointCollection secondary = new ScatterPointCollection(config);
        Iterator iterator = CollectionIterators.iteratorOf(source_list);
        while (iterator.hasNext())
        {
            ChartSeries2 series = (ChartSeries2) iterator.next();
            // Visibility code 1 selects the primary group. Every other code, including the 2 that
            // validateSeriesGroups assigns, goes to the secondary group.
            if (series.getVisibilityCode() == 1)
                primary.appendPoint(series);
            else
                secondary.appendPoint(series);
        }
        // These flags are only set to true here, so a range with rows marks the category or value
        // list as changed for later stages.
        int xrange_row_count = config.getSeriesCollection().getCategoryRange().getRowCount();
        if (xrange_row_count > 0)
            config.getSeriesCollectionImpl().xChanged = true;
        int yrange_row_count = config.getSeriesCollection().getValueRange().getRowCount();
        if (yrange_row_count > 0)
            config.getSeriesCollectionImpl().yChanged = true;
        // Level groups are stored before the leaf lists. A non-null level-group array later makes
        // detectDateAxis and isDateAxis return without treating the categories as dates, so
        // multi-level categories are not detected as dates.
        config.getSeriesCollectionImpl().setXValueArrays(getLevelGroups(config.getSeriesCollectionImpl().getXRange()));
        config.getSeriesCollectionImpl().setYValueArrays(getLevelGroups(config.getSeriesCollectionImpl().getYRange()));
        config.getSeriesCollectionImpl().setXValues(getLeafItems(config.getSeriesCollectionImpl().getXRange()));
        config.getSeriesCollectionImpl().setYValues(getLeafItems(config.getSeriesCollectionImpl().getYRange()));

        // Style flags are copied from the left-wall object to the wall object, and the two series
        // collections swapped, only when the left-wall object is hidden and hasAnyFlaggedPoint
        // finds a flagged point.
        if (!config.getLeftWall().isVisible())
        {
            boolean dataflags = hasAnyFlaggedPoint(config);
            if (dataflags)
            {
                copyStyleFlags(config.getLeftWall(), config.getWall());
                swapSeriesCollections(config);
            }
        }

        // Each group is filtered against its own axis and category list: the primary group with
        // the wall object and X values, the secondary group with the left-wall object and Y
        // values. This runs after the split, so filtering does not move a series between groups.
        ChartHelper.filterByThreshold(config.getWallImpl(), config.getSeriesCollectionImpl().getXValues(), primary);
        ChartHelper.filterByThreshold(config.getLeftWallImpl(), config.getSeriesCollectionImpl().getYValues(), secondary);

        // series0 is the first primary series and represents the primary group in every
        // group-index test below.
        ChartSeries2 series0 = primary.getPointAt(0);
        // series1 is a newly built series created with 14 unless the secondary group has a first
        // series. Reads of its group index and chart type below therefore have an object to work
        // on even for a single-axis chart.
        ChartSeries2 series1 = new ChartSeries2(config, null, 14);
        if (secondary.size() > 0)
        {
            series1 = (ChartSeries2) secondary.getPoint(0);
        }

        // Data flags are applied per group, to the category and value objects of that group, with
        // the group's representative series.
        ChartHelper.applyDataFlags(config.getWallImpl(), config.getBackWallImpl(), primary, series0);
        ChartHelper.applyDataFlags(config.getLeftWallImpl(), config.getFloorImpl(), secondary, series1);

        // vertical and flipped are the orientation arguments for every later title, measure, scale
        // and mapping call. vertical serves the wall and back-wall objects; flipped serves the
        // left-wall and floor objects.
        boolean vertical = isShadowStyle(series0.getGroupIndex());
        boolean flipped = isShadowStyle(series1.getGroupIndex());

        // Sets the side index of all four axis objects from the crossing settings of their
        // opposite axes. This happens before any title or label is measured against those sides.
        updateSeriesPositions(config, vertical, flipped);

        // The result is stored on the value-axis context. For rounded-corner charts it also
        // selects the aligned block layout below.
        boolean markers = ParagraphLayout.isSimpleNumberedList(config);

        config.getValueAxisImpl().simpleList = markers;

        applyCellBorders(config);

        // Starts the working rectangle as the clip rectangle inset by padding on all sides; for
        // example, clip (0, 0, 500, 300) gives (10, 10, 480, 280). Each later stage shrinks this
        // rectangle and passes it on.
        IntRect bounds = new IntRect(padding + config.getClipRect().getX(),
                padding + config.getClipRect().getY(),
                config.getClipRect().getWidth() - padding * 2,
                config.getClipRect().getHeight() - padding * 2);

        if (config.getPlotAreaImpl().isVisible())
        {
            // The title may use at most 80% of the bounds width and half of their height; for
            // bounds of 480 by 280 that is 384 by 140.
            SizeF size = new SizeF(bounds.getWidth() * 0.8f, bounds.getHeight() * 0.5f);
            IntSize size0 = config.getPlotAreaImpl().measure(size.copy())
                    .copy();
            // The title is centred across the full chart width, not across the bounds: a chart 500
            // wide and a title 200 wide put it at x 150. Its top sits padding below the clip
            // rectangle's top.
            config.getPlotAreaImpl().getTitleBox().area.setX((config.getWidth() - size0.getWidth()) / 2);
            config.getPlotAreaImpl().getTitleBox().area.setY(config.getClipRect().getY() + padding);
            config.getPlotAreaImpl().getTitleBox().area.setSize(size0.copy());
            // The bounds lose the title height plus gap at the top; a title 20 high moves y from
            // 10 to 38 and cuts the height from 280 to 252.
            bounds.setY(bounds.getY() + size0.getHeight() + gap);
            bounds.setHeight(bounds.getHeight() - (size0.getHeight() + gap));
        }

        // With this flag set, one of two blocks is laid out and may take space from the bounds.
        // The aligned form is used when there is no secondary group and the first series has group
        // index 44 or 35, or when the numbered-list flag is set. Otherwise the plain form is used,
        // which first builds its entries.
        if (config.isRoundedCorners())
        {
            if (secondary.size() == 0 && (
                    (series0.getGroupIndex() == 44 || series0.getGroupIndex() == 35) || (markers)))
            {

                ChartSeries2 p2 = series0;

                // For chart types 35 and 36, p2 moves to each later series whose value count
                // exceeds the current p2's data-label count, so the block is laid out for the last
                // series that passes that test. The null checks skip series without values or
                // labels.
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
                // Calls that adjust a rectangle take a one-element array and may replace its
                // element. Copying element 0 back into bounds keeps later stages, which still hold
                // bounds, in step. The same pattern recurs for every title, axis and clamp call
                // below.
                IntRect[] tmpBounds = {bounds};
                ParagraphLayout.layoutAlignedBlock(renderer, config.getValueAxisImpl(), p2, tmpBounds);
                tmpBounds[0].copyTo(bounds);
            } else
            {
                // Entries are built only for the plain form; the aligned form works from p2 alone.
                buildSeriesEntries(config);
                IntRect[] tmpBounds = {bounds};
                ParagraphLayout.layoutPlainBlock(renderer, config.getValueAxisImpl(), tmpBounds);
                tmpBounds[0].copyTo(bounds);
            }
        }

        // Axis titles are handled in a fixed order (wall, back wall, left wall, floor) because
        // each call shrinks the bounds before the next title is measured.
        if (config.getWallImpl().getTitleFormat().isVisible())
        {
            applyPackageRotation(config.getWallImpl(), vertical);
            SizeF size = new SizeF();
            if (vertical)
                size = new SizeF(config.getWidth() * 0.8f, config.getHeight() * 0.8f);
            else
                size = new SizeF(config.getWidth() * 0.8f, config.getHeight() * 0.8f);
            // The title is measured inside 80% of the full chart width and height.
            IntSize size1 = config.getWallImpl().getTitleFormat()
                    .measure(size.copy()).copy();
            // The title is turned off under the same two crossing conditions that make
            // setPositionMode pick index 3 or 2: crossing type 1 not at the maximum, or any other
            // type at the maximum.
            if (config.getBackWallImpl().getCrossesType() == 1 && !config.getBackWallImpl().isCrossesAtMax())
                config.getWallImpl().enabled = false;
            else if (config.getBackWallImpl().getCrossesType() != 1 && config.getBackWallImpl().isCrossesAtMax())
                config.getWallImpl().enabled = false;
            IntRect[] tmpBounds = {bounds};
            // Reserves the measured title size on the side given by the orientation flag and
            // shrinks the bounds.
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
            // Mirrors the wall-title test, with the wall object now deciding whether the back-wall
            // title is enabled.
            if (config.getWallImpl().getCrossesType() == 1 && !config.getWallImpl().isCrossesAtMax())
                config.getBackWallImpl().enabled = false;
            else if (config.getWallImpl().getCrossesType() != 1 && config.getWallImpl().isCrossesAtMax())
                config.getBackWallImpl().enabled = false;
            IntRect[] Tmp0 = {bounds};
            shiftShapeOffset(config.getBackWallImpl(), Tmp0, vertical, size1.copy());
            Tmp0[0].copyTo(bounds);
        }

        // Secondary-axis titles are handled only when the secondary group is non-empty.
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
            // The left-wall title takes the opposite enabled state of a primary title: the wall
            // title when both orientations match, the back-wall title otherwise.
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
            // Same rule for the floor title, with the counterparts swapped: the back wall when
            // orientations match, the wall otherwise.
            if (vertical == flipped)
                config.getFloorImpl().enabled = !config.getBackWallImpl().enabled;
            else
                config.getFloorImpl().enabled = !config.getWallImpl().enabled;
            IntRect[] tmpBounds = {bounds};
            shiftShapeOffset(config.getFloorImpl(), tmpBounds, flipped, size1.copy());
            tmpBounds[0].copyTo(bounds);
        }

        // The value-axis context's content is aligned to the bounds left after all titles are
        // placed.
        ParagraphLayout.alignContent(config.getValueAxisImpl(), bounds.copy());

        // Manual layout: keep the plot inside the 4000-unit layout space
        if (!config.getLayoutInfo().isAuto())
        {
            // Negative offsets are folded into the position and then reset to 0; for example, y
            // 100 with offset -30 becomes y 70 with offset 0.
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
            // A box that runs past the 4000 limit is moved back, not shrunk: x 3500 with width 800
            // becomes x 3200.
            if (config.getLayoutInfo().getX() + config.getLayoutInfo().getWidth() > 4000)
                config.getLayoutInfo().setX(
                        4000 - config.getLayoutInfo().getWidth());
            if (config.getLayoutInfo().getY() + config.getLayoutInfo().getHeight() > 4000)
                config.getLayoutInfo().setY(
                        4000 - config.getLayoutInfo().getHeight());
            // In manual layout the bounds are replaced by the stored layout converted to pixels,
            // which discards the inset and title reductions made above.
            bounds.setX(config.getLayoutInfo().getPixelX());
            bounds.setY(config.getLayoutInfo().getPixelY());
            bounds.setWidth(config.getLayoutInfo().getPixelWidth());
            bounds.setHeight(config.getLayoutInfo().getPixelHeight());
            // The pixel box is then clipped to the chart size; x 450 with width 100 on a chart 500
            // wide leaves a width of 50.
            if (bounds.getRight() > config.getWidth())
                bounds.setWidth(config.getWidth() - bounds.getX());
            if (bounds.getBottom() > config.getHeight())
                bounds.setHeight(config.getHeight() - bounds.getY());
        }

        // The plot box is recorded here, before axis labels take space. In manual layout, later
        // steps grow plotX, plotY, plotWidth and plotHeight outwards instead of shrinking the
        // bounds.
        config.setPlotBounds(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        config.getLayoutInfo().innerBounds = new IntRect(
                bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());

        // row_rect is a fixed snapshot of the bounds at this point. The label-margin checks
        // further down measure how far the bounds have already moved in from it.
        IntRect row_rect = new IntRect(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());

        // When set, the category-axis measuring steps for both groups are skipped; it is set only
        // in the label-area branch below.
        boolean skip_axis_layout = false;
        boolean is_date_axis = isDateAxis(config.getWallImpl());
        // The label area is measured only when the bounds are not empty and the chart has one;
        // buildPoints first fills its entries.
        if (!ChartHelper.isEmptyArea(bounds.copy()) && config.hasLabelArea())
        {
            buildPoints(config);
            // When neither orientation flag is set and the axis is not a date axis, both category
            // axes get variant 0 and tick marks 2, and their label measurement is skipped later.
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
            // x1 ends up as the label area's extra height plus its measured height, which is the
            // total vertical space the area needs.
            size0 = (ChartLabelRenderer.measureLabelSize(renderer, config.getLabelArea()).copy());
            config.getLabelArea().setSize(size0.copy());

            int x1 = ChartLabelRenderer.measureLabelHeight(renderer, config.getLabelArea(), bounds.copy());
            config.getLabelArea().setExtraHeight(x1);
            x1 += size0.getHeight();
            // In automatic layout the label area takes its width from the left of the bounds and
            // x1 from the bottom. For example, a 60 by 20 area with extra height 10 turns bounds
            // (10, 38, 480, 252) into (70, 38, 420, 222).
            if (config.getLayoutInfo().isAuto())
            {
                bounds.setX(bounds.getX() + size0.getWidth());
                bounds.setWidth(bounds.getWidth() - size0.getWidth());
                bounds.setHeight(bounds.getHeight() - x1);
                // For a date axis the label box is placed right below the shrunken bounds and made
                // as wide as them, and a further gap is taken from the height.
                if (is_date_axis)
                {
                    config.getLabelArea().labelBounds.setX(bounds.getX());
                    config.getLabelArea().labelBounds.setY(bounds.getBottom());
                    config.getLabelArea().labelBounds.setWidth(bounds.getWidth());
                    bounds.setHeight(bounds.getHeight() - gap);
                }
            } else
            {
                // In manual layout the bounds stay as they are, and the recorded plot box is
                // widened to the left and downwards to include the label area.
                config.plotX -= size0.getWidth();
                config.plotWidth += size0.getWidth();
                config.plotHeight += x1;
            }
        }

        // Largest point count of each group, used as the category count when that group's category
        // axis is measured.
        int rowcount0 = maxPointCount(primary.getItems());
        int rowcount1 = maxPointCount(secondary.getItems());

        double maxx_r = 0, minx_r = 0;

        // One scale is shared when both groups are non-empty, their first series' group indexes
        // belong to the same family, and the back-wall and floor objects do not both show labels.
        if (areComparable(config, primary.getItems(), secondary.getItems()))
        {
            // The scale is computed on the back-wall object when it alone shows labels, otherwise
            // on the floor object. selectSecondaryAxis later returns the other object as the copy
            // target.
            LogarithmicAxisScale axis_source = selectPrimaryAxis(config);
            double[] Tmp0 = {minx_r};
            double[] Tmp1 = {maxx_r};
            computeCombinedBounds(primary.getItems(), secondary.getItems(), Tmp0, Tmp1, axis_source);
            minx_r = Tmp0[0];
            maxx_r = Tmp1[0];
            // The shared range is kept on the settings object so the secondary pass below reuses
            // it instead of computing its own.
            config.sharedMin = minx_r;
            config.sharedMax = maxx_r;
            config.hasSharedScale = true;
            config.sharedScaleAxis = axis_source;
        } else
        {
            double[] Tmp0 = {minx_r};
            double[] Tmp1 = {maxx_r};
            // Without sharing, the range comes from the primary group alone, with the back-wall
            // object's fixed bounds applied.
            computeAxisRange(primary.getItems(), Tmp0, Tmp1, config.getBackWallImpl());
            minx_r = Tmp0[0];
            maxx_r = Tmp1[0];
        }

        // The unrounded range and the back-wall object's four auto flags are kept so the scale can
        // be recomputed from the same starting point if its labels later prove too wide.
        double maxx_in1 = maxx_r;
        double minx_in1 = minx_r;
        boolean x0 = config.getBackWallImpl().isAutoMax();
        boolean x1 = config.getBackWallImpl().isAutoMajorUnit();
        boolean x2 = config.getBackWallImpl().isAutoMin();
        boolean x3 = config.getBackWallImpl().isVisibleLine();

        if (config.hasSharedScale)
        {
            // The scale is computed only on the axis chosen above, with that axis's group
            // representative, orientation and first series.
            if (config.sharedScaleAxis == config.getBackWallImpl())
                computeScale(renderer, config.getBackWallImpl(), maxx_r, minx_r, config.getBackWallImpl().points, series0.getGroupIndex(), bounds.copy(), vertical, primary.getPointAt(0));
            else
                computeScale(renderer, config.getFloorImpl(), maxx_r, minx_r, config.getFloorImpl().points, series1.getGroupIndex(), bounds.copy(), flipped, secondary.getPointAt(0));
            // When both representatives are bubble types, each axis gets its own range and scale
            // after all. captureDefaults then stores the resulting list and values on each axis.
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
            // Copies the chosen axis's tick list and scale values onto the other axis, so both
            // carry the same scale.
            LogarithmicAxisScale axis_target = selectSecondaryAxis(config);
            copyAxisProperties(axis_target, config.sharedScaleAxis);
        } else
            computeScale(renderer, config.getBackWallImpl(), maxx_r, minx_r, config.getBackWallImpl().points, series0.getGroupIndex(), bounds.copy(), vertical, primary.getPointAt(0));

        // Snapshot of the wall object's auto flags. It is restored if the wall's numeric category
        // scale is recomputed, and is also passed to the synchronizer.
        boolean x0in0 = config.getWallImpl().isAutoMax();
        boolean x1in0 = config.getWallImpl().isAutoMajorUnit();
        boolean x2in0 = config.getWallImpl().isAutoMin();
        boolean x3in0 = config.getWallImpl().isVisibleLine();

        // Fills the primary category tick labels into the wall object's points; for group indexes
        // 60 and 12 this builds a numeric scale instead.
        populateSeriesData(renderer, config.getWallImpl(), config.getWallImpl().points, bounds.copy(), series0.getGroupIndex(), primary, vertical);

        // Group indexes 57 and 59 skip all axis measurement, here and in every later axis step.
        if (!ChartHelper.isEmptyArea(bounds.copy()) && series0.getGroupIndex() != 57 && series0.getGroupIndex() != 59)
        {
            updateScrollState(config.getBackWallImpl(), config.getWallImpl(), primary, config);

            // measureValueAxis returns the space the value axis needs; applyDockOffsets then takes
            // that space, together with the label-format box measured in the row_rect size, out of
            // the bounds.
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
            // Category-axis space is taken only when the label area has not already claimed it,
            // which is what skip_axis_layout records.
            updateScrollState(config.getWallImpl(), config.getBackWallImpl(), primary, config);

            // Measured against the current bounds and the group's point count; the result and
            // ascent are then passed to applyOffsetShift.
            IntSize handler = (AxisLayoutWriter.measureCategoryAxis(renderer, config.getWallImpl(), bounds.copy(), rowcount0, vertical, series0)
                    .copy());
            float font_pt = config.getWallImpl().getTextStyle().getScaleProperties().getSize();
            // ascent is the height of one label row, rounded half up: a line gap of 2, ascent 9.3
            // and descent 2.4 give 14.2, stored as 14.
            int ascent = (int) (config.getWallImpl().getTextStyle().getLineGap() + AxisLayoutWriter.getAscent(font_pt) + AxisLayoutWriter.getDescent(font_pt) + 0.5);
            // Each extra category level adds another row of labels
            if (config.getSeriesCollectionImpl().getXValueArrays() != null)
                ascent += ascent * config.getSeriesCollectionImpl().getXValueArrays().length;
            // Group indexes 60 and 12 also reserve the height of the label-format box.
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
            // Reserves the measured category size and the row height on the side chosen by
            // vertical; is_date_axis is passed along for date axes.
            applyOffsetShift(config, renderer, config.getWallImpl(), handler.copy(), ascent, Tmp0, vertical, is_date_axis);
            Tmp0[0].copyTo(bounds);

            // Once the category axis has taken its space, the value-axis labels are checked
            // against the new bounds. On overflow, the scale is rebuilt from the saved range and
            // flags.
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
                // The scale is rebuilt only when the maximum is automatic, there are more than
                // three ticks, and the labels' total size exceeds the side of the bounds they run
                // along. For example, 6 ticks give 5 spans; at 40 each that is 200, too wide for a
                // side of 180.
                if (x0 && config.getBackWallImpl().points.size() > 3 && maxwidth > maxlimitwidth && maxlimitwidth != 0)
                {
                    config.getBackWallImpl().points.clear();
                    config.getBackWallImpl().setAutoMax(x0);
                    config.getBackWallImpl().setAutoMajorUnit(x1);
                    config.getBackWallImpl().setAutoMin(x2);
                    config.getBackWallImpl().setVisibleLine(x3);
                    computeScale(renderer, config.getBackWallImpl(), maxx_in1, minx_in1, config.getBackWallImpl().points, series0.getGroupIndex(), bounds.copy(), vertical, primary.getPointAt(0));
                    // Called again after the rebuild; the bounds are not shrunk a second time
                    // here.
                    AxisLayoutWriter.measureValueAxis(renderer, config.getBackWallImpl(), series0, vertical);
                }
            }
        }

        if (secondary.size() > 0)
        {
            maxx_r = 0;
            minx_r = 0;
            // With a shared scale, the floor object already got its scale above, either directly
            // or through copyAxisProperties, so only the range is reloaded.
            if (config.hasSharedScale)
            {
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

            // Run on the floor object before the secondary category data is built, and on the
            // left-wall object after it; each call can extend that object's labels and its maximum
            // or minimum.
            calculateStackedValues(config.getFloorImpl(), secondary);
            // Fills the secondary category tick labels into the left-wall object's points, using
            // the flipped orientation.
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
                // Variant 3 is kept. Any other variant equal to its counterpart's (the back wall
                // when orientations match, the wall otherwise) is reset to 0.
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
                // Secondary category row height, computed as for the primary axis but without the
                // extra rows for category levels.
                int ascent = (int) (config.getLeftWallImpl().getTextStyle().getLineGap() + AxisLayoutWriter.getAscent(font_pt) + AxisLayoutWriter.getDescent(font_pt) + 0.5);
                if (series1.getGroupIndex() == 60 || series1.getGroupIndex() == 12)
                {
                    applyInterfaceRotation(config.getLeftWallImpl(), flipped);
                    SizeF sz;
                    if (flipped)
                        sz = new SizeF(row_rect.getWidth(), row_rect.getHeight());
                    else
                        sz = new SizeF(row_rect.getWidth(), row_rect.getHeight());
                    ascent += config.getLeftWallImpl().getLabelFormat().measure(sz.copy())
                            .copy().getHeight();
                }
                // Same variant rule for the left-wall object, with the counterparts swapped: the
                // wall when orientations match, the back wall otherwise.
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
            // Fills innerLeft and innerTop on the back-wall object; they are the margins the two
            // branches below keep free.
            AxisLayoutWriter.measureLabelMargins(renderer, config.getBackWallImpl(), series0, vertical);
            float position0 = config.getBackWallImpl().innerLeft;
            float position1 = config.getBackWallImpl().innerTop;
            // For a non-vertical value axis, innerTop guards the top edge and innerLeft the bottom
            // edge. For a vertical one, innerLeft guards the left edge and innerTop the right
            // edge.
            if (!vertical)
            {
                if (config.getLayoutInfo().isAuto())
                {
                    // When the bounds already sit at least innerTop below row_rect's top, nothing
                    // changes; otherwise the shortfall is taken. For example, row_rect y 10,
                    // bounds y 40 and innerTop 45 move y to 55 and cut the height by 15.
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
                    // In manual layout the plot box grows by the shortfall instead, measured from
                    // plotY rather than from row_rect.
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
            // The category margins apply only when measuring gave a positive innerLeft or
            // innerTop. Here vertical uses the top and bottom edges, the reverse of the value-axis
            // case.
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

        // Secondary margins apply only in automatic layout and use half the measured label size as
        // the space needed at both ends.
        if (secondary.size() > 0)
        {
            if (!ChartHelper.isEmptyArea(bounds.copy()) && config.getLayoutInfo().isAuto() && config.getFloorImpl().isVisible() && config.getFloorImpl().getLabelPosition() != 3 && series1.getGroupIndex() != 57 && series1.getGroupIndex() != 59)
            {
                float position0;
                float position1;
                if (!flipped)
                {
                    // Half the floor object's label height is needed above and below; with
                    // labelHeight 16, bounds that start 5 below row_rect move down 3 more.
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

            // The left-wall margins also require a positive innerLeft or innerTop. They use half
            // the label height when flipped and half the label width otherwise.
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

        // A non-empty area is clamped, published as the plot rectangle and then passed to
        // arrangeLabels, which may resize it for surface and bubble charts; an empty area is
        // published unchanged.
        if (!ChartHelper.isEmptyArea(bounds.copy()))
        {
            IntRect[] Tmp0 = {bounds};
            clampToBounds(config, Tmp0);
            Tmp0[0].copyTo(bounds);
            config.setPlotRect(new RectangleF(
                    (bounds.getX()),
                    (bounds.getY()), (bounds.getWidth()),
                    (bounds.getHeight())));

            // The array is reused: its element points at bounds again, so arrangeLabels starts
            // from the clamped box.
            Tmp0[0] = bounds;
            arrangeLabels(renderer, config, series0, series1, Tmp0);
            Tmp0[0].copyTo(bounds);
        } else
            config.setPlotRect(new RectangleF(
                    (bounds.getX()),
                    (bounds.getY()), (bounds.getWidth()),
                    (bounds.getHeight())));

        // innerBounds is written a second time so that it holds the box after clamping and label
        // arrangement.
        config.getLayoutInfo().innerBounds = new IntRect(
                bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());

        // plotRect is the plot box as widened in manual layout; it limits the title offsets below.
        IntRect plotRect = new IntRect(config.plotX, config.plotY, config.plotWidth, config.plotHeight);

        // Title offsets are clamped only in manual layout, each title with the orientation flag of
        // its axis.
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

        // Each visible title then updates its entries; the secondary titles only when a secondary
        // group exists.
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
            // Same overflow test as before, now against the final bounds; unlike the first test,
            // it does not re-measure after rebuilding.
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

        // The category axis of group index 60 holds numeric ticks, so it gets its own overflow
        // test. Its label size is taken along the label height because addTickMark is true.
        if (config.getLayoutInfo().isAuto() && config.getWallImpl().isVisible() && series0.getGroupIndex() == 60)
        {
            float maxwidth = 0;
            maxwidth = getMaxLabelWidth(renderer, config.getWallImpl(), true, series0, bounds.copy());
            int maxlimitwidth = 0;
            if (vertical)
                maxlimitwidth = bounds.getWidth();
            else
                maxlimitwidth = bounds.getHeight();
            // On overflow, the wall object's saved flags are restored and its tick list is rebuilt
            // through populateSeriesData.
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

        // For chart kinds 12 and 13, the synchronizer receives the full series list, the final
        // bounds and all eight saved flags, the wall object's flags first.
        if (isDateAxisType(config.getChartKind()))
            AxisScaleSynchronizer.synchronize(renderer, source_list, bounds.copy(), source_list.getMaxPointIndex(),
                    x0in0, x1in0, x2in0, x3in0, x0,
                    x1, x2, x3);

        // From here on, bounds hold the final plot rectangle read back from the layout info, and
        // all axis positions are mapped onto it.
        config.getLayoutInfo().update();
        config.getLayoutInfo().plotBounds.copyTo(bounds);
        // x_r0 and y_r0 are the pixel positions of the back-wall object's crossing across the
        // width and the height; refreshScale runs on each value object between its mappings.
        float x_r0 = mapValueToPosition(config.getBackWallImpl(), bounds.getX(), bounds.getWidth(), vertical);
        config.getBackWallImpl().refreshScale();
        float x_r1 = mapValueToPosition(config.getFloorImpl(), bounds.getX(), bounds.getWidth(), flipped);
        config.getFloorImpl().refreshScale();
        float y_r0 = mapValueToPosition(config.getBackWallImpl(), bounds.getY(), bounds.getHeight(), vertical);
        float y_r1 = mapValueToPosition(config.getFloorImpl(), bounds.getY(), bounds.getHeight(), flipped);
        // j_r0 is the primary category crossing along the height. The secondary call is made for
        // its effect on the left-wall object.
        float j_r0 = mapValueToListPosition(config.getWallImpl(), bounds.getY(), bounds.getHeight(), vertical, primary);
        mapValueToListPosition(config.getLeftWallImpl(), bounds.getY(), bounds.getHeight(), flipped, secondary);
        float x_j0;
        // For group indexes 12 and 60 the category axis is numeric, so it is mapped like a value
        // axis with the orientation flag inverted.
        if (series0.getGroupIndex() != 12 && series0.getGroupIndex() != 60)
            x_j0 = mapValueToListPosition(config.getWallImpl(), bounds.getX(), bounds.getWidth(), vertical, primary);
        else
            x_j0 = mapValueToPosition(config.getWallImpl(), bounds.getX(), bounds.getWidth(), !vertical);
        if (series1.getGroupIndex() != 12 && series1.getGroupIndex() != 60)
            mapValueToListPosition(config.getLeftWallImpl(), bounds.getX(), bounds.getWidth(), flipped, secondary);
        else
            mapValueToPosition(config.getLeftWallImpl(), bounds.getX(), bounds.getWidth(), !flipped);

        // When vertical, the wall axis line runs from top to bottom at x_r0; otherwise it runs
        // from left to right at y_r0. The crossesAtMax flag decides which end receives the
        // minimum; for example, vertical and not crossing at the maximum puts the minimum at the
        // bottom.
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

        // The left-wall axis line follows the same rule, using x_r1 or y_r1 and the flipped flag.
        if (flipped)
        {
            PointF p0 = new PointF(x_r1, bounds.getY());
            PointF p1 = new PointF(x_r1, bounds.getBottom());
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
            PointF p0 = new PointF(bounds.getX(), y_r1);
            PointF p1 = new PointF(bounds.getRight(), y_r1);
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

        // The back-wall axis line sits at the category position: horizontal at j_r0 when vertical,
        // vertical at x_j0 otherwise, with its crossing flag choosing the end that receives the
        // minimum.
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

        // The floor axis line uses the same category positions, j_r0 and x_j0, as the back-wall
        // line, oriented by flipped.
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

        // Set only after every stage has finished; the early returns and any exception leave it
        // unchanged.
        config.layoutDone = true;
    }

    static boolean ENABLED_FLAG;

    /**
     * Checks the series mix and returns an error message, or an empty string when the mix is
     * accepted. Side effects: every series gets its group index from normalizeChartTypes; each
     * primary series whose group differs from the first primary series is switched to visibility 2
     * and appended to the secondary list; and with no secondary series, the left-wall and floor
     * objects are hidden and their titles cleared.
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

        // At least one primary series is required; this check runs before any group index is
        // assigned.
        if (primarySeriesPoints.size() == 0)
        {
            return "Plot series are all on secondary axis. Must set one or more of Plot series on primary axis!";
        }

        // assign group index based on ChartType for chart series
        normalizeChartTypes(seriesPoints);

        ChartSeries2 primarySeries = primarySeriesPoints.getPointAt(0);

        // Starts at 1 because the first primary series sets the group that every other primary
        // series must match. For example, primary group indexes 14, 14 and 35 send the third
        // series to the secondary list.
        for (index = 1; index < primarySeriesPoints.size(); index++)
        {
            ChartSeries2 series = primarySeriesPoints.getPointAt(index);
            if (series.getGroupIndex() != primarySeries.getGroupIndex())
            {
                series.setVisibility(2);
                secondarySeriesPoints.appendPoint(series);
            }
        }

        // With no secondary series, the secondary axis objects are hidden and their titles
        // cleared.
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

        // Every secondary series, including those just moved, must share the first secondary
        // series' group index; secondary indexes 15 and 35 produce the error.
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
     * Sets each series' group index from its chart type. Related types collapse to one
     * representative, for example 38 and 41 to 15, and 64 to 60; a type not listed keeps its own
     * value from the first assignment.
     */
    private static void normalizeChartTypes(ScatterPointCollection seriesCollection)
    {
        final Iterator iterator = com.aspose.slides.runtime.core.collections.generic.util.system.linq.CollectionIterators.iteratorOf(seriesCollection);
        while (iterator.hasNext())
        {
            ChartSeries2 series = (ChartSeries2) iterator.next();
            // The default case relies on this assignment, so a type absent from the switch still
            // gets a group index.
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
     * Applies per-group defaults to the chart before layout. It reads group indexes, so it relies
     * on normalizeChartTypes having set them. When several series carry these groups, each later
     * series repeats the changes for its own axis pair.
     */
    private static void resetSeriesState(ChartSettings manager)
    {
        final Iterator iterator = com.aspose.slides.runtime.core.collections.generic.util.system.linq.CollectionIterators.iteratorOf(manager.getSeriesCollectionImpl());
        while (iterator.hasNext())
        {
            ChartSeries2 series = (ChartSeries2) iterator.next();

            // Line style 2 is set on the border of every series except those with group index 60
            // or 12.
            if (series.getGroupIndex() != 60 && series.getGroupIndex() != 12)
            {
                series.getBorderForWrite().setLineStyle(2);
            }

            switch (series.getGroupIndex())
            {
                // Group indexes 35 and 44 turn smoothing off and hide the axis pair of the series'
                // own group: the wall and back wall for visibility code 1, the left wall and floor
                // otherwise. In both cases the titles are cleared and the tick marks set to 0.
                case 35:
                case 44:
                    // Fill is turned on only for series that own their format.
                    if (series.isOwnsFormat())
                    {
                        series.setHasFill(true);
                    }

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

                // Group indexes 59 and 57 keep the axes but move the category object to position
                // 1, clear both titles and set the category tick marks to 0.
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

                // Group index 60 turns off auto scale on the category object of its own group.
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
     * Flushes only when the renderer's mode is 1.
     */
    private static void flushIfFlagged(ErrorBarRenderer bars, int flags)
    {
        if (bars.getMode() != 1)
        {
            return;
        }
        bars.flush();
    }

    /**
     * For surface charts, positions the labels for both series and, for chart type 46 or 49,
     * derives the row, column and data indexes from the range width and the series' overlap and
     * gap width. For bubble charts, sets the label box size on the category objects and may
     * measure labels to move the range. Other charts are left unchanged.
     */
    private static void arrangeLabels(Renderer painter, ChartSettings def, ChartSeries2 s1, ChartSeries2 s2, IntRect[] ranges) {
        if (s1.isSurfaceType() || s2.isSurfaceType()) {
            int s1t = s1.getChartType();
            int s2t = s2.getChartType();
            // Defaults used when neither series has the chosen type; a series of that type
            // replaces them, and the second series is checked last.
            int overlap = 75;
            int gapw = 100;
            LabelPainter.positionLabels(def, ranges, s1);
            LabelPainter.positionLabels(def, ranges, s2);
            if (s1t == 46 || s2t == 46) {
                if (s1t == 46) {
                    overlap = s1.getOverlap();
                    gapw = s1.getGapWidth();
                }
                if (s2t == 46) {
                    overlap = s2.getOverlap();
                    gapw = s2.getGapWidth();
                }
                // Type 46: width 600 with overlap 75 and gap width 100 gives 60000 / 450 = 133,
                // capped at half the range height. The column index is then 133 × 75 / 100 = 99
                // and the data index 133.
                int maxidx = 100 * ranges[0].getWidth() / (200 + 2 * overlap + gapw);
                if (maxidx <= ranges[0].getHeight() / 2)
                    def.setRowIndex(maxidx);
                else
                    def.setRowIndex(ranges[0].getHeight() / 2);
                def.setColumnIndex((int) (def.getRowIndex() * overlap / 100f));
                def.setDataIndex((int) (def.getRowIndex() * gapw / 100f));
            } else if (s1t == 49 || s2t == 49) {
                if (s1t == 49) {
                    overlap  = s1.getOverlap();
                    gapw = s1.getGapWidth();
                }
                if (s2t == 49) {
                    overlap  = s2.getOverlap();
                    gapw = s2.getGapWidth();
                }
                // Type 49 halves the gap-width weight: width 600 with overlap 75 and gap width 100
                // gives 60000 / 325 = 184, a column index of 138 and a data index of 92.
                int maxidx = 100 * ranges[0].getWidth() / (200 + overlap  + gapw / 2);
                if (maxidx <= ranges[0].getHeight() / 2)
                    def.setRowIndex(maxidx);
                else
                    def.setRowIndex(ranges[0].getHeight() / 2);
                def.setColumnIndex((int) (def.getRowIndex() * overlap  / 100f));
                def.setDataIndex((int) (def.getRowIndex() * gapw / 100f / 2f));
            } else
                CategoryCalculator.alignRanges(ranges);
        } else if (s1.isBubbleType() || s2.isBubbleType()) {
            // Bubble labels may use a fifth of the chart width and its full height. A category
            // object with label position 3 is left out of the sizing.
            SizeF nsize = new SizeF(def.getWidth() * 0.2f, def.getHeight());
            boolean input1 = def.getWallImpl().getLabelPosition() != 3;
            boolean input2 = def.getLeftWallImpl().getLabelPosition() != 3;
            // When the axis area is visible, size collects the largest label width and height over
            // both category objects, each label laid out in nsize with its own rotation.
            if (def.getAxisAreaImpl().isVisible()) {
                IntSize size = IntSize.empty.copy();
                int max1 = 0;
                int max2 = 0;
                if (s1.isBubbleType()) {
                    if (input1) {
                        def.getWallImpl().width = nsize.getWidth();
                        def.getWallImpl().height = nsize.getHeight();
                        IntSize ls = TextBlockFactory.measureText(painter, "a", def.getWallImpl().getLabelSettings().getFont()).copy();
                        // The label margin is half the width of a measured "a"; that margin is
                        // also the fallback padding below.
                        def.getWallImpl().getLabelSettings().setMargin(ls.getWidth() / 2);
                        max1 = def.getWallImpl().getLabelSettings().getMargin();
                        for (int k = 0; k < def.getWallImpl().labels.size(); k++) {
                            String data = def.getWallImpl().labels.get_Item(k).toString();
                            FontDescriptor font = def.getWallImpl().getLabelSettings().getFont();
                            int rot = def.getWallImpl().getLabelSettings().getRotation();
                            ls = TextBlockFactory.layout(def.getPainter(), data, rot, font, nsize.getScale(), 1, 1).copy();
                            if (ls.getWidth() > size.getWidth())
                                size.setWidth(ls.getWidth());
                            if (ls.getHeight() > size.getHeight())
                                size.setHeight(ls.getHeight());
                        }
                    }
                }
                if (s2.isBubbleType()) {
                    if (input2) {
                        def.getLeftWallImpl().width = nsize.getWidth();
                        def.getLeftWallImpl().height = nsize.getHeight();
                        IntSize ls = TextBlockFactory.measureText(painter, "a", def.getLeftWallImpl().getLabelSettings().getFont()).copy();
                        def.getLeftWallImpl().getLabelSettings().setMargin(ls.getWidth() / 2);
                        max2 = def.getLeftWallImpl().getLabelSettings().getMargin();
                        for (int k = 0; k < def.getLeftWallImpl().labels.size(); k++) {
                            String data = def.getLeftWallImpl().labels.get_Item(k).toString();
                            FontDescriptor font = def.getLeftWallImpl().getLabelSettings().getFont();
                            int rot = def.getLeftWallImpl().getLabelSettings().getRotation();
                            ls = TextBlockFactory.layout(def.getPainter(), data, rot, font, nsize.getScale(), 1, 1).copy();
                            if (ls.getWidth() > size.getWidth())
                                size.setWidth(ls.getWidth());
                            if (ls.getHeight() > size.getHeight())
                                size.setHeight(ls.getHeight());
                        }
                    }
                }
                // When no label produced a size, the larger of the two margins is used for both
                // dimensions instead.
                if (IntSize.sameSize(size, IntSize.empty)) {
                    if (max1 < max2)
                        max1 = max2;
                    size.setWidth(size.getWidth() + max1);
                    size.setHeight(size.getHeight() + max1);
                }
                // The range is moved by the negative of the measured size.
                ranges[0].moveBy(-size.getWidth(), -size.getHeight());
            } else {
                if (s1.isBubbleType()) {
                    if (input1) {
                        def.getWallImpl().width = nsize.getWidth();
                        def.getWallImpl().height = nsize.getHeight();
                    }
                }
                if (s2.isBubbleType()) {
                    if (input2) {
                        def.getLeftWallImpl().width = nsize.getWidth();
                        def.getLeftWallImpl().height = nsize.getHeight();
                    }
                }
            }
            // After alignment, the range is kept at least 15 by 15.
            CategoryCalculator.alignRanges(ranges);
            int min = 15;
            if (ranges[0].getWidth() < min)
                ranges[0].setWidth(min);
            if (ranges[0].getHeight() < min)
                ranges[0].setHeight(min);
        }
    }

    /**
     * For each series whose chosen label object is not of label type 2, computes plus and minus
     * amounts per point, then extends the axis labels and its maximum or minimum by whole major
     * units until value plus amount fits. Surface scale kinds 1 and 3 read the fill object and the
     * stacked value; other kinds read the border object and the raw value.
     */
    private static void calculateStackedValues(LogarithmicAxisScale deps, ScatterPointCollection point) {
        ArrayList intervals = deps.labels;
        boolean surface = deps.getScaleKind() == 1 || deps.getScaleKind() == 3;
        IList pts = point.getSortedPoints();
        for (int k = 0; k < pts.size(); k++) {
            ChartSeries2 se = (ChartSeries2) pts.get_Item(k);
            int type = se.getGroupIndex();
            PointLabels dl = surface ? se.getFill() : se.getBorderForWrite();
                if (dl != null && dl.getLabelType() != 2) {
                    for (int j = 0; j < se.getDataLabels().size(); j++) {
                        DataPoint3 pt = se.getDataLabels().getPointAt(j);
                        double val = 0;
                        double neg = 0;
                        double pos = 0;
                        if (surface)
                            val = pt.getValue();
                        else
                            val = pt.getRawValue();
                        switch (dl.getKind()) {
                            case 1://FIXED VALUE
                                neg = pos = dl.getConstant();
                                break;
                            case 2://PERCENT
                                // Percent amounts are symmetric and based on the absolute value: a
                                // constant of 5 with a value of -40 gives 2 on each side.
                                neg = dl.getConstant() * MathUtil2.abs(val) / 100f;
                                pos = dl.getConstant() * MathUtil2.abs(val) / 100f;
                                break;
                            case 0: {
                                double tmp = 0;
                                // Custom amounts come from the value lists by point index. A
                                // missing entry gives 0. A conversion failure is only logged, so
                                // tmp stays 0.
                                try {
                                    if (dl.getValueList().size() > j)
                                        tmp = TypeConverter.toDouble(dl.getValueList().get_Item(j));
                                    else
                                        tmp = 0;
                                } catch (Exception e) {
                                    ErrorLogger.ignoreException(e);
                                }
                                neg = tmp;
                                tmp = 0;
                                try {
                                    if (dl.getSecondaryValueList().size() > j)
                                        tmp = TypeConverter.toDouble(dl.getSecondaryValueList().get_Item(j));
                                    else
                                        tmp = 0;
                                } catch (Exception e) {
                                    ErrorLogger.ignoreException(e);
                                }
                                pos = tmp;
                                break;
                            }
                        }
                        // For surface charts, stacked group indexes 15 and 7 add the same-sign
                        // values of earlier series at this point; 16 and 8 then turn that sum into
                        // a percent of the point's absolute total.
                        if (surface) {
                            boolean b1 = type == 15 || type == 7;
                            boolean b2 = type == 16 || type == 8;
                            if (b1) {
                                double tval = val;
                                for (int i = 0; i < k; i++) {
                                    DataPoint3 psub = ((ChartSeries2) pts.get_Item(i)).getDataLabels().getPointAt(j);
                                    if (psub == null)
                                        continue;
                                    double vsub = psub.getValue();
                                    if (vsub > 0 && val > 0)
                                        tval += vsub;
                                    if (vsub <= 0 && val <= 0)
                                        tval += vsub;
                                }
                                val = tval;
                            } else {
                                if (b2) {
                                    // For example, an earlier series value of 30 and this series'
                                    // 10 give tval 40, total 40 and a value of 100; the amounts
                                    // are scaled by the same total.
                                    double tval = val;
                                    double vtotal = 0;
                                    for (int i = 0; i < k; i++) {
                                        DataPoint3 psub = ((ChartSeries2) pts.get_Item(i)).getDataLabels().getPointAt(j);
                                        if (psub == null)
                                            continue;
                                        double vsub = psub.getValue();
                                        if (vsub > 0 && val > 0)
                                            tval += vsub;
                                        if (vsub <= 0 && val <= 0)
                                            tval += vsub;
                                    }
                                    for (int i = 0; i < pts.size(); i++) {
                                        DataPoint3 psub = ((ChartSeries2) pts.get_Item(i)).getDataLabels().getPointAt(j);
                                        if (psub == null)
                                            continue;
                                        vtotal += MathUtil2.abs(psub.getValue());
                                    }
                                    val = 100 * tval / vtotal;
                                    pos = 100 * pos / vtotal;
                                    neg = 100 * neg / vtotal;
                                }
                            }
                        }
                        // Label types 0 and 3 extend upward. With maximum 100, unit 20, value 95
                        // and plus amount 10, the reach is 105, so 120 is inserted at the front of
                        // the labels and becomes the maximum.
                        if (pos > 0 && val + pos >= deps.getMaximum()) {
                            if (dl.getLabelType() == 0 || dl.getLabelType() == 3) {
                                for (double flabel = deps.getMaximum() + deps.getMajorUnit(); flabel <= val + pos + deps.getMajorUnit(); flabel += deps.getMajorUnit())
                                    intervals.insertItem(0, DoubleBox.box(flabel));
                                deps.setMaximum((Double) intervals.get_Item(0));
                            }
                        }
                        // A negative minus amount also extends upward, for label types 0 and 1.
                        if (neg < 0 && -neg + val >= deps.getMaximum()) {
                            if (dl.getLabelType() == 0 || dl.getLabelType() == 1) {
                                for (double flabel = deps.getMaximum() + deps.getMajorUnit(); flabel <= -neg + val + deps.getMajorUnit(); flabel += deps.getMajorUnit())
                                    intervals.insertItem(0, DoubleBox.box(flabel));
                                deps.setMaximum((Double) intervals.get_Item(0));
                            }
                        }
                        // Downward extension appends to the end of the labels and takes the last
                        // entry as the new minimum: label types 0 and 1 for a positive minus
                        // amount, 0 and 3 for a negative plus amount.
                        if (neg > 0 && val - neg <= deps.getMinimum()) {
                            if (dl.getLabelType() == 0 || dl.getLabelType() == 1) {
                                for (double flabel = deps.getMinimum() - deps.getMajorUnit(); flabel >= val - neg - deps.getMajorUnit(); flabel -= deps.getMajorUnit())
                                    intervals.addItem(DoubleBox.box(flabel));
                                deps.setMinimum((Double) intervals.get_Item(intervals.size() - 1));
                            }
                        }
                        if (pos < 0 && val + pos <= deps.getMinimum()) {
                            if (dl.getLabelType() == 0 || dl.getLabelType() == 3) {
                                for (double flabel = deps.getMinimum() - deps.getMajorUnit(); flabel >= val + pos - deps.getMajorUnit(); flabel -= deps.getMajorUnit())
                                    intervals.addItem(DoubleBox.box(flabel));
                                deps.setMinimum((Double) intervals.get_Item(intervals.size() - 1));
                            }
                        }
                    }
                }
            }
    }

    /**
     * The category and value objects of the primary group take the primary flag; those of the
     * secondary group take the secondary flag.
     */
    private static void updateSeriesPositions(ChartSettings chart, boolean catm, boolean valm) {
        setPositionMode(chart.getWallImpl(), catm);
        setPositionMode(chart.getLeftWallImpl(), valm);
        setPositionMode(chart.getBackWallImpl(), catm);
        setPositionMode(chart.getFloorImpl(), valm);
    }

    /**
     * Chooses a side index from 0 to 3 from the opposite axis's crossing and this axis's kind;
     * without an opposite axis, the index is left as it is.
     */
    private static void setPositionMode(LogarithmicAxisScale sdef, boolean opposite) {
        LogarithmicAxisScale cdef = AxisLayoutWriter.findOppositeAxis(sdef);
        if (cdef == null)
            return;
        // Crossing type 1 not at the maximum, and any other type at the maximum, are handled alike
        // and give 3 or 2; every other case gives 0 or 1. The opposite flag and isFirstKind each
        // swap the values within a pair.
        if (cdef.getCrossesType() == 1 && !cdef.isCrossesAtMax()) {
            if (!opposite) {
                if (sdef.isFirstKind())
                    sdef.setIndex(3);
                else
                    sdef.setIndex(2);
            } else {
                if (sdef.isFirstKind())
                    sdef.setIndex(2);
                else
                    sdef.setIndex(3);
            }
        } else if (cdef.getCrossesType() != 1 && cdef.isCrossesAtMax()) {
            if (!opposite) {
                if (sdef.isFirstKind())
                    sdef.setIndex(3);
                else
                    sdef.setIndex(2);
            } else {
                if (sdef.isFirstKind())
                    sdef.setIndex(2);
                else
                    sdef.setIndex(3);
            }
        } else {
            if (!opposite) {
                if (sdef.isFirstKind())
                    sdef.setIndex(0);
                else
                    sdef.setIndex(1);
            } else {
                if (sdef.isFirstKind())
                    sdef.setIndex(1);
                else
                    sdef.setIndex(0);
            }
        }
        // Label position 0 mirrors the index: 0 and 3 trade places, as do 1 and 2. For example,
        // first kind, not opposite, with a normal crossing gives 0, which becomes 3.
        if (sdef.getLabelPosition() == 0) {
            switch (sdef.getIndex()) {
                case 0:
                    sdef.setIndex(3);
                    break;
                case 1:
                    sdef.setIndex(2);
                    break;
                case 2:
                    sdef.setIndex(1);
                    break;
                case 3:
                    sdef.setIndex(0);
                    break;
            }
        }
    }

    /**
     * Creates the legend points to display.
     */
    static void buildPoints(ChartSettings chart) {
        ArrayList spoints = chart.getSeriesCollectionImpl().getSortedPoints();
        BulletList bullets = chart.getLegendImpl().getEntries();
        for (int k = 0; k < spoints.size(); k++) {
            ChartSeries2 sell = (ChartSeries2) spoints.get_Item(k);
            BulletItem item = new BulletItem(k);
            item.setName(sell.getSeriesName());
            item.setKind(1);
            item.setSeries(sell);
            bullets.add(item);
        }
    }

    /**
     * Creates the point and trendline labels for the specified definition object.
     */
    static void buildSeriesEntries(ChartSettings chart) {
        ArrayList spoints = chart.getSeriesCollectionImpl().getSortedPoints();
        LayoutContext faxis = chart.getValueAxisImpl();
        BulletList stable = faxis.getSourceEntries();
        BulletList ftable = faxis.getResultEntries();
        boolean fpts = true;
        for (int k = 0; k < spoints.size(); k++) {
            ChartSeries2 point = (ChartSeries2) spoints.get_Item(k);
            // fpts stays true only when the first sorted series is not visible; it selects which
            // trendline list supplies the entries below.
            if (k == 0) {
                if (point.isVisible())
                    fpts = false;
            }
            int n = point.getPlotOrder();
            BulletItem lbl = stable.findByIndex(n);
            if (lbl == null) {
                BulletItem item = new BulletItem(faxis, n);
                item.setName(point.getSeriesName());
                item.setKind(1);
                item.setSeries(point);
                ftable.add(item);
            } else if (!lbl.isAssigned()) {
                BulletItem item = new BulletItem(faxis, n);
                item.setName(point.getSeriesName());
                item.setKind(1);
                item.setSeries(point);
                item.setOrder(lbl.getOrder());
                ftable.add(item);
            }
        }
        if (fpts) {
            ArrayList lpoints = chart.getSeriesCollectionImpl().getVisiblePoints();
            // Trendline entries are inserted by position, starting from the last series entry;
            // each index is the series count plus the line's offset.
            int j = ftable.size() > 0 ? ftable.size() - 1 : 0;
            for (int k = 0; k < lpoints.size(); k++) {
                Trendline line = (Trendline) lpoints.get_Item(k);
                int n = spoints.size() + line.getIndexOffset();
                BulletItem lbl = stable.findByIndex(n);
                if (lbl == null) {
                    BulletItem item = new BulletItem(faxis, n);
                    item.setName(line.getValue());
                    item.setKind(2);
                    item.setSeries(line.getRegression().getSeries());
                    item.setTrendline(line);
                    insertSortedEntry(item, ftable, j);
                } else if (!lbl.isAssigned()) {
                    BulletItem item = new BulletItem(faxis, n);
                    item.setName(line.getValue());
                    item.setKind(2);
                    item.setSeries(line.getRegression().getSeries());
                    item.setTrendline(line);
                    item.setOrder(lbl.getOrder());
                    insertSortedEntry(item, ftable, j);
                }
            }
        } else {
            ArrayList spts = chart.getSeriesCollectionImpl().getHiddenPoints();
            int j = ftable.size() > 0 ? ftable.size() - 1 : 0;
            for (int k = 0; k < spts.size(); k++) {
                Trendline line = (Trendline) spts.get_Item(k);
                int n = spoints.size() + line.getIndexOffset();
                BulletItem lbl = stable.findByIndex(n);
                if (lbl == null) {
                    BulletItem item = new BulletItem(faxis, n);
                    item.setName(line.getValue());
                    item.setKind(2);
                    item.setSeries(line.getRegression().getSeries());
                    item.setTrendline(line);
                    insertSortedEntry(item, ftable, j);
                } else if (!lbl.isAssigned()) {
                    BulletItem item = new BulletItem(faxis, n);
                    item.setName(line.getValue());
                    item.setKind(2);
                    item.setSeries(line.getRegression().getSeries());
                    item.setTrendline(line);
                    item.setOrder(lbl.getOrder());
                    insertSortedEntry(item, ftable, j);
                }
            }
        }
    }

    /**
     * Inserts the item before the first entry, from startIndex on, whose position is greater, or
     * appends it. For example, positions 1, 4 and 7 with start 1 and a new position 5 insert at
     * index 2. Entries before startIndex are not compared.
     */
    private static void insertSortedEntry(BulletItem item, BulletList table, int startIndex) {
        if (table.size() == 0) {
            table.add(item);
        } else {
            boolean inserted = false;
            for (int k = startIndex; k < table.size(); k++) {
                BulletItem item1 = table.getItem(k);
                if (item1.getPosition() > item.getPosition()) {
                    table.insertAt(k, item);
                    inserted = true;
                    break;
                }
            }
            if (!inserted)
                table.add(item);
        }
    }

    /**
     * Returns the largest data-label count by sorting all counts and taking the last; an empty
     * list returns 0. Counts 3, 7 and 5 return 7.
     */
    static int maxPointCount(IList spoints) {
        ArrayList indexes = new ArrayList();
        // The largest series point count is returned, or 0 when there are no series.
        for (int k = 0; k < spoints.size(); k++)
            indexes.addItem(Integer.valueOf(((ChartSeries2) spoints.get_Item(k)).getDataLabels().size()));
        indexes.sort();
        return (indexes.size() == 0) ? 0 : (Integer) indexes.get_Item(indexes.size() - 1);
    }

    /**
     * Splits the series by chart type, takes the first group that yields data as the starting
     * range, widens it with each later group's range, and then applies the axis's fixed bounds.
     */
    static void computeAxisRange(IList objs, double[] min, double[] max, LogarithmicAxisScale deps) {
        IList subobjs = splitIntoGroups(objs);
        min[0] = max[0] = 0;
        int m = 0;
        for (int n = 0; n < subobjs.size(); n++) {
            double sub1[] = new double[] { 0 };
            double sub2[] = new double[] { 0 };
            boolean rc = computeRange((ArrayList) subobjs.get_Item(n), sub1, sub2);
            double loc1 = sub1[0];
            double loc2 = sub2[0];
            // m counts the leading groups that yielded no data. Once a group has set the range,
            // later groups widen it with whatever computeRange wrote, which is 0 and 0 for a group
            // without values.
            if (n == m && !rc)
                m++;
            else if (n == m) {
                min[0] = loc1;
                max[0] = loc2;
            } else {
                if (loc1 < min[0])
                    min[0] = loc1;
                if (loc2 > max[0])
                    max[0] = loc2;
            }
        }
        // When no group yielded data and exactly one of the two flags is false, the range becomes
        // 0 to 1 and the axis receives 0 or 1 on the fixed side.
        if (m == subobjs.size() && deps.isVisibleLine() != deps.isAutoMin()) {
            min[0] = 0;
            max[0] = 1;
            if (!deps.isVisibleLine())
                deps.setMinimum(0.0);
            if (!deps.isAutoMin())
                deps.setMaximum(1.0);
        } else {
            // Otherwise a fixed minimum or maximum replaces the data value; when the axis is
            // reversed, it is passed through toLogScale first.
            if (!deps.isVisibleLine())
                min[0] = deps.isReversed() ? deps.toLogScale(deps.getMinimum()) : deps.getMinimum();
            if (!deps.isAutoMin())
                max[0] = deps.isReversed() ? deps.toLogScale(deps.getMaximum()) : deps.getMaximum();
        }
    }
	// Splits the series into up to three groups: the first series' chart type, the next chart type, and the rest.
	private static IList splitIntoGroups(IList metaSeries)
	{
		// The first element is read before any check, so the list must not be empty. Series of the
		// first type form group one, series of the first remaining type form group two, and all
		// others stay together in group three whatever their type.
		ChartSeries metaSeries0 = (ChartSeries)metaSeries.get_Item(0);
		ArrayList groups = new ArrayList();
		ArrayList remaining = new ArrayList();
		ArrayList firstTypeGroup = new ArrayList();
		Iterator iterator = com.aspose.slides.util.util.common.common.common.charts.util.CollectionIterators.iterator(metaSeries);
		while (iterator.hasNext())
		{
			ChartSeries metaSeries2 = (ChartSeries)iterator.next();
			if (metaSeries2.hasChartType(new int[] {  metaSeries0.getChartType() }))
			{
				firstTypeGroup.addItem(metaSeries2);
			}
			else
			{
				remaining.addItem(metaSeries2);
			}
		}
		if (firstTypeGroup.size() > 0)
		{
			groups.addItem(firstTypeGroup);
		}
		ArrayList secondTypeGroup = new ArrayList();
		if (remaining.size() > 0)
		{
			ChartSeries metaSeries3 = (ChartSeries)remaining.get_Item(0);
			ArrayList pending = new ArrayList();
			pending.addRange(remaining);
			remaining.clear();
			Iterator pendingIterator = com.aspose.slides.util.util.common.common.common.charts.util.CollectionIterators.iterator(pending);
			while (pendingIterator.hasNext())
			{
				ChartSeries metaSeries2 = (ChartSeries)pendingIterator.next();
				if (metaSeries2.hasChartType(new int[] {  metaSeries3.getChartType() }))
				{
					secondTypeGroup.addItem(metaSeries2);
				}
				else
				{
					remaining.addItem(metaSeries2);
				}
			}
		}
		if (secondTypeGroup.size() > 0)
		{
			groups.addItem(secondTypeGroup);
		}
		if (remaining.size() > 0)
		{
			groups.addItem(remaining);
		}
		return groups;
	}

	/**
	 * Finds a group's value range and returns true when at least one value took part; the range
	 * starts at 0 and 0, and the group is sorted in place by point index. Line-category groups use
	 * running sums across series, other category groups use positive and negative stacks,
	 * bar-family groups use percentages, and all other groups use plain per-point values.
	 */
	private static boolean computeRange(ArrayList group, double[] minVal, double[] maxVal)
	{
		boolean result = false;
		group.sort(new PointIndexComparer());
		minVal[0] = 0d;
		maxVal[0] = 0d;
		ChartSeries metaSeries = (ChartSeries)group.get_Item(0);
		if (metaSeries.isCategoryType())
		{
			if (metaSeries.isLineType())
			{
				// Line case: at each point index the values are summed series by series, and every
				// partial sum widens the range. Values 3 then -5 give sums 3 and -2, so the range
				// is -2 to 3. The inner loop stops at the first series that is not a category
				// type.
				int maxPointCount = maxPointCount(group);
				int first = 1;
				for (int pointIndex = 0; pointIndex < maxPointCount; ++pointIndex)
				{
					double sum = 0d;
					for (int i = 0; i < group.size(); ++i)
					{
						ChartSeries seriesItem = (ChartSeries)group.get_Item(i);
						if (seriesItem.isCategoryType())
						{
							DataPoint point = seriesItem.getDataLabels().getPoint(pointIndex);
							if (point == null || point.isMissing())
							{
								continue;
							}
							sum += point.getValue();
							if (first != 0)
							{
								first = 0;
								result = true;
								minVal[0] = sum;
								maxVal[0] = sum;
							}
							else
							{
								if (sum < minVal[0])
								{
									minVal[0] = sum;
								}
								if (sum > maxVal[0])
								{
									maxVal[0] = sum;
								}
							}
						}
						else
						{
							break;
						}
					}
				}
			}
			else
			{
				// Other category charts: with signMode 1, the first value of each point may lower
				// the minimum; with signMode 2, it may raise the maximum. For every point, the
				// positive and negative sums also widen the range.
				int signMode = getSignMode(group);
				new ArrayList();
				int maxPointCount = maxPointCount(group);
				int first = 1;
				for (int pointIndex = 0; pointIndex < maxPointCount; ++pointIndex)
				{
					double positiveSum = 0d;
					double negativeSum = 0d;
					int hasPositive = 0;
					int hasNegative = 0;
					boolean firstInPoint = true;
					for (int i = 0; i < group.size(); ++i)
					{
						ChartSeries seriesItem = (ChartSeries)group.get_Item(i);
						if (seriesItem.isCategoryType())
						{
							DataPoint point = seriesItem.getDataLabels().getPoint(pointIndex);
							if (point == null || point.isMissing())
							{
								continue;
							}
							double value = point.getValue();
							if (first != 0)
							{
								first = 0;
								firstInPoint = false;
								result = true;
								switch (signMode)
								{
									case 1:
									{
										minVal[0] = value;
										break;
									}
									case 2:
									{
										maxVal[0] = value;
										break;
									}
								}
							}
							else if (firstInPoint)
							{
								firstInPoint = false;
								if (signMode == 1 && value < minVal[0])
								{
									minVal[0] = value;
								}
								else if (signMode == 2 && value > maxVal[0])
								{
									maxVal[0] = value;
								}
							}
							if (value < 0d)
							{
								hasNegative = 1;
								negativeSum += value;
							}
							if (value > 0d)
							{
								hasPositive = 1;
								positiveSum += value;
							}
						}
						else
						{
							break;
						}
					}
					// For example, values 4, -2 and 6 at one point give sums 10 and -2; with
					// signMode 3 the range becomes -2 to 10.
					if (hasNegative != 0 && negativeSum < minVal[0])
					{
						minVal[0] = negativeSum;
					}
					if (hasPositive != 0 && positiveSum > maxVal[0])
					{
						maxVal[0] = positiveSum;
					}
				}
			}
		}
		else if (metaSeries.isBarFamily())
		{
			// Bar-family groups report data even when every point is null.
			result = true;
			// For bar types, the lowest and highest running sums (each starting at 0) become
			// percents of the absolute total, truncated toward zero. Values 30, -10 and 20 give
			// running sums 30, 20 and 40 with a total of 60, so the maximum is 66 and the minimum
			// stays 0.
			if (metaSeries.isBarType())
			{
				int maxPointCount = maxPointCount(group);
				for (int pointIndex = 0; pointIndex < maxPointCount; ++pointIndex)
				{
					double runningSum = 0d;
					double absoluteSum = 0d;
					double lowestSum = 0d;
					double highestSum = 0d;
					for (int i = 0; i < group.size(); ++i)
					{
						ChartSeries seriesItem = (ChartSeries)group.get_Item(i);
						if (seriesItem.isBarFamily())
						{
							DataPoint point = seriesItem.getDataLabels().getPoint(pointIndex);
							if (point == null)
							{
								continue;
							}
							double value = point.getValue();
							runningSum += value;
							absoluteSum += com.aspose.slides.internal.common.MathHelper.abs(value);
							if (runningSum < lowestSum)
							{
								lowestSum = runningSum;
							}
							if (runningSum > highestSum)
							{
								highestSum = runningSum;
							}
						}
						else
						{
							break;
						}
					}
					if (absoluteSum != 0d)
					{
						int lowestPercent = (int)(100d * lowestSum / absoluteSum);
						if (lowestPercent < minVal[0])
						{
							minVal[0] = lowestPercent;
						}
						int highestPercent = (int)(100d * highestSum / absoluteSum);
						if (highestPercent > maxVal[0])
						{
							maxVal[0] = highestPercent;
						}
					}
				}
			}
			else
			{
				// Otherwise the negative and positive sums become the percents: 30, -10 and 20
				// give -16 and 83.
				int maxPointCount = maxPointCount(group);
				for (int pointIndex = 0; pointIndex < maxPointCount; ++pointIndex)
				{
					double absoluteSum = 0d;
					double negativeSum = 0d;
					double positiveSum = 0d;
					for (int i = 0; i < group.size(); ++i)
					{
						ChartSeries seriesItem = (ChartSeries)group.get_Item(i);
						if (seriesItem.isBarFamily())
						{
							DataPoint point = seriesItem.getDataLabels().getPoint(pointIndex);
							if (point == null)
							{
								continue;
							}
							double value = point.getValue();
							absoluteSum += com.aspose.slides.internal.common.MathHelper.abs(value);
							if (value < 0d)
							{
								negativeSum += value;
							}
							if (value > 0d)
							{
								positiveSum += value;
							}
						}
						else
						{
							break;
						}
					}
					if (absoluteSum != 0d)
					{
						if ((int)(100d * negativeSum / absoluteSum) < minVal[0])
						{
							minVal[0] = (int)(100d * negativeSum / absoluteSum);
						}
						if ((int)(100d * positiveSum / absoluteSum) > maxVal[0])
						{
							maxVal[0] = (int)(100d * positiveSum / absoluteSum);
						}
					}
				}
			}
		}
		else
		{
			// Plain case: every present value of every series widens the range; a null point
			// counts as 0 and a missing one is skipped.
			int first = 1;
			for (int i = 0; i < group.size(); ++i)
			{
				DataPointCollection dataCollection = ((ChartSeries)group.get_Item(i)).getDataLabels();
				for (int pointIndex = 0; pointIndex < dataCollection.size(); ++pointIndex)
				{
					if (dataCollection.get(pointIndex) != null && dataCollection.get(pointIndex).isMissing())
					{
						continue;
					}
					double value = dataCollection.get(pointIndex) == null ? 0d : dataCollection.get(pointIndex).getValue();
					if (first != 0)
					{
						minVal[0] = value;
						maxVal[0] = value;
						result = true;
						first = 0;
					}
					else
					{
						if (value < minVal[0])
						{
							minVal[0] = value;
						}
						if (value > maxVal[0])
						{
							maxVal[0] = value;
						}
					}
				}
			}
		}
		return result;
	}

	// Returns 1 when all values are positive, 2 when all are negative, otherwise 3.
	static int getSignMode(ArrayList seriesList)
	{
		// Zero values set neither flag and null points are skipped, so an all-zero or empty list
		// returns 3.
		boolean positive = false;
		boolean negative = false;
		for (int i = 0; i < seriesList.size(); ++i)
		{
			DataPointCollection points = ((ChartSeries)seriesList.get_Item(i)).getDataLabels();
			for (int pointIndex = 0; pointIndex < points.size(); ++pointIndex)
			{
				if (points.get(pointIndex) != null)
				{
					double value = points.get(pointIndex).getValue();
					if (value > 0d)
					{
						positive = true;
					}
					else if (value < 0d)
					{
						negative = true;
					}
				}
			}
		}
		if (positive && !negative)
		{
			return 1;
		}
		if (!positive && negative)
		{
			return 2;
		}
		return 3;
	}

	/**
	 * For each series, takes the minimum and maximum display values of the non-hidden points (0
	 * and 0 when there are none), widens them by the largest backward and forward amounts among
	 * its visible markers, and merges the result into the overall range. An empty list leaves the
	 * starting extremes. Values 2 to 8 with forward 3 and backward 1 give 1 to 11.
	 */
	private static void computeBounds(IList seriesList, double[] minVal, double[] maxVal, AxisInfo categoryAxis)
	{
		minVal[0] = 2147483647;
		maxVal[0] = (double)(-2147483648.0);
		for (int i = 0; i < seriesList.size(); ++i)
		{
			ChartSeries metaSeries = (ChartSeries)seriesList.get_Item(i);
			DataPointCollection dataCollection = metaSeries.getDataLabels();
			double seriesMin = 2147483647;
			double seriesMax = (double)(-2147483648.0);
			boolean first = true;
			for (int pointIndex = 0; pointIndex < dataCollection.size(); ++pointIndex)
			{
				if (dataCollection.get(pointIndex) != null && !dataCollection.get(pointIndex).isHidden())
				{
					double displayValue = dataCollection.get(pointIndex).getDisplayValue();
					if (first)
					{
						seriesMin = displayValue;
						seriesMax = displayValue;
						first = false;
					}
					if (displayValue < seriesMin)
					{
						seriesMin = displayValue;
					}
					if (displayValue > seriesMax)
					{
						seriesMax = displayValue;
					}
				}
			}
			if (first)
			{
				seriesMin = 0d;
				seriesMax = 0d;
			}
			double forward = 0d;
			double backward = 0d;
			for (int markerIndex = 0; markerIndex < metaSeries.getMarker().size(); ++markerIndex)
			{
				Trendline marker = metaSeries.getMarker().get(markerIndex);
				if (marker.getStyle().isVisible())
				{
					if (marker.getForward() > forward)
					{
						forward = marker.getForward();
					}
					if (marker.getBackward() > backward)
					{
						backward = marker.getBackward();
					}
				}
			}
			seriesMin -= backward;
			seriesMax += forward;
			if (seriesMin < minVal[0])
			{
				minVal[0] = seriesMin;
			}
			if (seriesMax > maxVal[0])
			{
				maxVal[0] = seriesMax;
			}
		}
		// Fixed bounds then replace the data: getMinorUnit becomes the minimum when isVisibleLine
		// is false, and getCrossesAtMaxValue becomes the maximum when isAutoMin is false, both
		// through toLogScale when the axis is reversed.
		if (!categoryAxis.isVisibleLine())
		{
			minVal[0] = categoryAxis.isReversed() ? categoryAxis.toLogScale(categoryAxis.getMinorUnit()) : categoryAxis.getMinorUnit();
		}
		if (!categoryAxis.isAutoMin())
		{
			maxVal[0] = categoryAxis.isReversed() ? categoryAxis.toLogScale(categoryAxis.getCrossesAtMaxValue()) : categoryAxis.getCrossesAtMaxValue();
		}
	}

	/**
	 * True only when both groups are non-empty, their first series fall in the same family of
	 * group indexes ({14, 15, 16, 60}, {6, 7, 8}, or both 57), and the back-wall and floor objects
	 * do not both show labels.
	 */
	private static boolean areComparable(ChartGroup cg, IList group, IList otherGroup)
	{
		if (otherGroup.size() > 0 && group.size() > 0)
		{
			AxisInfo ca = cg.getBackWallImpl();
			AxisInfo va = cg.getFloorImpl();
			ChartSeries metaSeries = (ChartSeries)group.get_Item(0);
			ChartSeries metaSeries2 = (ChartSeries)otherGroup.get_Item(0);
			if (metaSeries.getGroupIndex() == 14 || metaSeries.getGroupIndex() == 15 || metaSeries.getGroupIndex() == 16 || metaSeries.getGroupIndex() == 60)
			{
				if (metaSeries2.getGroupIndex() != 14 && metaSeries2.getGroupIndex() != 15 && metaSeries2.getGroupIndex() != 16 && metaSeries2.getGroupIndex() != 60)
				{
					return false;
				}
			}
			else if (metaSeries.getGroupIndex() == 6 || metaSeries.getGroupIndex() == 7 || metaSeries.getGroupIndex() == 8)
			{
				if (metaSeries2.getGroupIndex() != 6 && metaSeries2.getGroupIndex() != 7 && metaSeries2.getGroupIndex() != 8)
				{
					return false;
				}
			}
			else
			{
				if (metaSeries.getGroupIndex() != 57)
				{
					return false;
				}
				if (metaSeries2.getGroupIndex() != 57)
				{
					return false;
				}
			}
			if (ca.isShowLabels() && va.isShowLabels())
			{
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Returns the back-wall object only when it shows labels and the floor object does not; in
	 * each case selectSecondaryAxis returns the other object.
	 */
	private static AxisInfo selectPrimaryAxis(ChartGroup cg)
	{
		AxisInfo ca = cg.getBackWallImpl();
		AxisInfo va = cg.getFloorImpl();
		if (ca.isShowLabels() && !va.isShowLabels())
		{
			return ca;
		}
		return va;
	}

	private static AxisInfo selectSecondaryAxis(ChartGroup cg)
	{
		AxisInfo ca = cg.getBackWallImpl();
		AxisInfo va = cg.getFloorImpl();
		if (ca.isShowLabels() && !va.isShowLabels())
		{
			return va;
		}
		return ca;
	}

	/**
	 * Union of the two groups' ranges: ranges of -5 to 20 and 0 to 40 give -5 to 40. The same
	 * fixed-bound rules as in computeBounds are then applied.
	 */
	static void computeCombinedBounds(IList group0, IList group1, double[] minVal, double[] maxVal, AxisInfo axisInfo)
	{
		double min0Initial = 0d;
		double max0Initial = 0d;
		double[] min0 = new double[] {  min0Initial };
		double[] max0 = new double[] {  max0Initial };
		computeGroupBounds(group0, min0, max0);
		double min0Val = min0[0];
		double max0Val = max0[0];
		double min1Initial = 0d;
		double max1Initial = 0d;
		double[] min1 = new double[] {  min1Initial };
		double[] max1 = new double[] {  max1Initial };
		computeGroupBounds(group1, min1, max1);
		double min1Val = min1[0];
		double max1Val = max1[0];
		if (min0Val < min1Val)
		{
			minVal[0] = min0Val;
		}
		else
		{
			minVal[0] = min1Val;
		}
		if (max0Val < max1Val)
		{
			maxVal[0] = max1Val;
		}
		else
		{
			maxVal[0] = max0Val;
		}
		if (!axisInfo.isVisibleLine())
		{
			minVal[0] = axisInfo.isReversed() ? axisInfo.toLogScale(axisInfo.getMinorUnit()) : axisInfo.getMinorUnit();
		}
		if (!axisInfo.isAutoMin())
		{
			maxVal[0] = axisInfo.isReversed() ? axisInfo.toLogScale(axisInfo.getCrossesAtMaxValue()) : axisInfo.getCrossesAtMaxValue();
		}
	}

	/**
	 * Works like computeAxisRange, except that the first group sets the range even when it yields
	 * no data, so an empty first group starts the range at 0 and 0.
	 */
	static void computeGroupBounds(IList group, double[] minVal, double[] maxVal)
	{
		IList groups = splitIntoGroups(group);
		minVal[0] = 0d;
		maxVal[0] = 0d;
		for (int index = 0; index < groups.size(); ++index)
		{
			double minInitial = 0d;
			double maxInitial = 0d;
			double[] groupMin = new double[] {  minInitial };
			double[] groupMax = new double[] {  maxInitial };
			computeRange((ArrayList)groups.get_Item(index), groupMin, groupMax);
			double groupMinVal = groupMin[0];
			double groupMaxVal = groupMax[0];
			if (index == 0)
			{
				minVal[0] = groupMinVal;
				maxVal[0] = groupMaxVal;
			}
			else
			{
				if (groupMinVal < minVal[0])
				{
					minVal[0] = groupMinVal;
				}
				if (groupMaxVal > maxVal[0])
				{
					maxVal[0] = groupMaxVal;
				}
			}
		}
	}

	/**
	 * The points field is assigned, so both axes hold the same list object afterwards; the other
	 * values are transferred through the getter and setter pairs as written.
	 */
	private static void copyAxisProperties(AxisInfo axis, AxisInfo referenceAxis)
	{
		axis.points = referenceAxis.points;
		axis.setCrossesValue(referenceAxis.getCrossesAtMaxValue());
		axis.setMinorUnit(referenceAxis.getMinorUnit());
		axis.setBaseUnit(referenceAxis.getReversedLabels());
		axis.setMajorUnit(referenceAxis.getMaxValue());
		axis.setTickPosition(referenceAxis.getTickPosition());
		axis.setMaxValue(referenceAxis.getMaxValueBound());
	}

	/**
	 * Stores the current points list and four scale values in the scale fields, keeping the
	 * bubble-case results for each axis.
	 */
	private static void captureDefaults(AxisInfo info)
	{
		info.items = info.points;
		info.scaleMinimum = info.getCrossesAtMaxValue();
		info.scaleMaximum = info.getMinorUnit();
		info.scaleStep = info.getMaxValue();
		info.scaleOrigin = info.getMaxValueBound();
	}

	/**
	 * Builds an axis scale from the data maximum vrItem and minimum vthItem and writes the tick
	 * values into axisPoints; reversed axes are passed to layoutTickLabels instead. Otherwise,
	 * degenerate ranges are opened up, computeAxisScale rounds the bounds and step,
	 * buildTickPositions lists the ticks, and the step is widened while the labels do not fit.
	 */
	static void computeScale(Renderer renderer, AxisInfo axisInfo, double vrItem, double vthItem, ArrayList axisPoints, int numAxis, com.aspose.slides.drawing.render.IntRect mainRect, boolean isVertical, ChartSeries metaSeries)
	{
		if (axisInfo.isReversed())
		{
			layoutTickLabels(renderer, axisInfo, vrItem, vthItem, axisPoints, numAxis, mainRect.getBounds(), isVertical, metaSeries);
			return;
		}
		double initialVr = vrItem;
		double initialVth = vthItem;
		axisInfo.getOwner();
		// An all-zero range gives the axis 0 and -1 when crossing at the maximum, otherwise 1 and
		// 0, and the maximum passed on becomes 0 or 1 accordingly.
		if (vrItem == vthItem && vrItem == 0d)
		{
			if (axisInfo.isCrossesAtMax())
			{
				axisInfo.setCrossesValue(0d);
				vrItem = 0d;
				initialVr = 0d;
				axisInfo.setMinorUnit(-1d);
			}
			else
			{
				axisInfo.setCrossesValue(1d);
				vrItem = 1d;
				initialVr = 1d;
				axisInfo.setMinorUnit(0d);
			}
		}
		else if (vrItem <= vthItem)
		{
			// A flat or inverted range is opened by one unit on the side that is not fixed; for
			// example, 5 to 5 in the first case gets a minimum of 4.
			if (!axisInfo.isAutoMin() && axisInfo.isVisibleLine())
			{
				axisInfo.setMinorUnit(vrItem - 1d);
				vthItem = axisInfo.getMinorUnit();
			}
			else if (axisInfo.isAutoMin() && !axisInfo.isVisibleLine())
			{
				axisInfo.setCrossesValue(vthItem + 1d);
				vrItem = axisInfo.getCrossesAtMaxValue();
			}
		}
		boolean autoMin = axisInfo.isAutoMin();
		boolean visibleLine = axisInfo.isVisibleLine();
		double unitValue = 0d;
		int exponentValue = 1;
		// Stacked types keep an automatic end of 100 or -100 on the axis, and the major unit
		// becomes 100 times the value behind getMaxValue.
		boolean stacked = isStackedChartType(numAxis);
		if (stacked)
		{
			if (vrItem == 100d && axisInfo.isAutoMin())
			{
				axisInfo.setCrossesValue(100d);
			}
			if (vthItem == -100d && axisInfo.isVisibleLine())
			{
				axisInfo.setMinorUnit(-100d);
			}
			axisInfo.setMajorUnit(100d * axisInfo.getMaxValue());
		}
		// After the call, minValue holds the upper rounded bound and maxValue the lower one. They
		// are passed to buildTickPositions as dRound (lower) and dLow (upper).
		double[] minValue = new double[] {  0d };
		double[] maxValue = new double[] {  0d };
		double[] minimum = new double[] {  vthItem };
		double[] maximum = new double[] {  vrItem };
		double[] majorUnit = new double[] {  unitValue };
		int[] exponent = new int[] {  exponentValue };
		computeAxisScale(minValue, maxValue, minimum, maximum, majorUnit, exponent, axisInfo, isVertical, initialVr, initialVth, autoMin, visibleLine);
		double minResult = minValue[0];
		double maxResult = maxValue[0];
		vthItem = minimum[0];
		vrItem = maximum[0];
		unitValue = majorUnit[0];
		int exponentResult = exponent[0];
		// With a manual minor unit, a manual major unit smaller than it throws, and an automatic
		// step below it is raised to it.
		if (!axisInfo.isAutoMajorUnit())
		{
			if (!axisInfo.isAutoMax() && axisInfo.getMaxValue() < axisInfo.getMaxValueBound())
			{
				throw new com.aspose.slides.internal.common.ArgumentOutOfRangeException(com.aspose.slides.arrays.StringHelper.concatAll(new String[]{"The numbers you specified can't be used because the interval for the minor unit", "tick marks must be less than or equal to the interval for the major unit tick marks!"}));
			}
			if (unitValue < axisInfo.getMaxValueBound())
			{
				unitValue = axisInfo.getMaxValueBound();
			}
		}
		buildTickPositions(axisInfo, exponentResult, unitValue, maxResult, minResult, axisPoints, initialVr, initialVth, autoMin, visibleLine, stacked);
		float labelSize = getMaxLabelWidth(renderer, axisInfo, isVertical, metaSeries, mainRect.getBounds());
		int availableSize = 0;
		if (axisInfo.getOwner().isCustomShape())
		{
			availableSize = isVertical ? (int)axisInfo.getOwner().getTitleSettingsImpl().getPositiveValue() : (int)axisInfo.getOwner().getTitleSettingsImpl().getNegativeValue();
		}
		else
		{
			availableSize = isVertical ? mainRect.getPrimarySize() : mainRect.getSecondarySize();
		}
		// Widen the major unit until the labels fit into the available size.
		for (; axisInfo.isAutoMax() && axisPoints.size() > 2 && labelSize > availableSize && availableSize != 0; labelSize = getMaxLabelWidth(renderer, axisInfo, isVertical, metaSeries, mainRect.getBounds()))
		{
			double remainder = 0d;
			double[] unit = new double[] {  unitValue };
			double[] unit2 = new double[] {  remainder };
			normalizeRange(unitValue, unit, unit2);
			double normalizedUnit = unit[0];
			double normalizedRemainder = unit2[0];
			// Each pass moves the step to the next value in the 1, 2, 5 series through
			// computeTickStep: 10 becomes 20, 20 becomes 50 and 50 becomes 100. The ticks are
			// rebuilt and the labels re-measured until they fit or no more than two ticks remain.
			unitValue = normalizedUnit * 10d;
			buildTickPositions(axisInfo, exponentResult, unitValue, maxResult, minResult, axisPoints, initialVr, initialVth, autoMin, visibleLine, stacked);
		}
		// With at least two ticks, the first is stored through setCrossesValue and the last
		// through setMinorUnit. The step is stored only when it is automatic, and the value behind
		// getMaxValue is divided by 5 when the minor unit is automatic.
		if (axisPoints.size() >= 2)
		{
			axisInfo.setCrossesValue((Double)axisPoints.get_Item(0));
			axisInfo.setMinorUnit((Double)axisPoints.get_Item(axisPoints.size() - 1));
			if (axisInfo.isAutoMax())
			{
				axisInfo.setMajorUnit(unitValue);
			}
			if (axisInfo.isAutoMajorUnit())
			{
				axisInfo.setMaxValue(axisInfo.getMaxValue() / 5d);
			}
		}
	}
    static Class intClass;

    /**
     * Rounds the data range [dMin, dMax] into a lower bound dLow, an upper bound dRound and a step
     * dNorm, and sets the tick mode in outAutoMax: 1 builds downward from the upper bound, 2
     * upward from the lower bound, and 3 both ways from zero. An automatic maximum derives
     * everything from the data; a manual one takes the step from getMaxValue.
     */
    private static void computeAxisScale(double[] dRound, double[] dLow, double[] dMin, double[] dMax, double[] dNorm,
            int[] outAutoMax, AxisInfo axis, boolean checkSpecial, double pad1, double pad2, boolean blank1,
            boolean blank2) {
        if (axis.isAutoMax()) {
            boolean isSpecial = true;

            double[] norm = new double[1];
            double[] pow = new double[1];
            normalizeRange(dMin[0], norm, pow);
            double lowNorm = norm[0];
            double lowPow = pow[0];

            double[] norm2 = new double[1];
            double[] pow2 = new double[1];
            normalizeRange(dMax[0], norm2, pow2);
            double hiNorm = norm2[0];
            double hiPow = pow2[0];

            // The bounds start from normalizeRange's rounded magnitudes of each end, unless the
            // data value lies beyond them.
            if (dMin[0] < lowPow) {
                dLow[0] = dMin[0];
            } else {
                dLow[0] = lowPow;
            }

            if (dMax[0] > hiPow) {
                dRound[0] = dMax[0];
            } else {
                dRound[0] = hiPow;
            }

            if (MathHelper.powerOfTen(hiNorm) > MathHelper.powerOfTen(lowNorm)) {
                dNorm[0] = MathHelper.powerOfTen(hiNorm);
            } else {
                dNorm[0] = MathHelper.powerOfTen(lowNorm);
            }

            if (dMax[0] != dMin[0] && dMax[0] > 0.0D && dMin[0] > 0.0D) {
                double diff = ChartHelper.subtractWithPrecision(dMax[0], dMin[0]);

                double[] norm3 = new double[1];
                double[] pow3 = new double[1];
                normalizeRange(diff, norm3, pow3);
                double diffNorm = norm3[0];
                double diffPow = pow3[0];

                // Narrow positive ranges, where the minimum is at least five times the spread, get
                // a lower bound near the data instead of 0: the step comes from the spread, and
                // the automatic minimum snaps down to a multiple of it.
                if (dMin[0] / diff >= 5.0D) {
                    dLow[0] = ChartHelper.subtractWithPrecision(dMin[0], diffPow / 2.0D);
                    dRound[0] = dMin[0] + diffPow;

                    dNorm[0] = MathHelper.powerOfTen(diffNorm);
                    if (ChartHelper.subtractWithPrecision(dMax[0], dMin[0]) / dNorm[0] >= 8.0D) {
                        increaseStep(dNorm);
                    }

                    int exp = ChartHelper.countSignificantDigits(dNorm[0]);
                    double minHalf = MathHelper.roundToDigits(3.0D * dMin[0] - dMax[0], 10) / (2.0D * dNorm[0]);
                    double startAt = MathHelper.floorValue(minHalf) * dNorm[0];

                    startAt = MathHelper.roundToDigits(startAt, exp);

                    if (axis.isVisibleLine() && axis.isAutoMin()) {
                        axis.setMinorUnit(startAt);
                        dLow[0] = startAt;
                    }
                } else {
                    if (axis.isVisibleLine() && axis.isAutoMin()) {
                        axis.setMinorUnit(0.0D);
                    }
                    dLow[0] = 0.0D;
                }
            } else if (dMax[0] != dMin[0] && dMax[0] < 0.0D && dMin[0] < 0.0D) {
                double diff = dMin[0] - dMax[0];

                double[] norm3 = new double[1];
                double[] pow3 = new double[1];
                normalizeRange(diff, norm3, pow3);
                double diffNorm = norm3[0];
                double diffPow = pow3[0];

                if (dMin[0] / diff >= 5.0D) {
                    dRound[0] = dMax[0] - diffPow / 2.0D;
                    dLow[0] = dMax[0] + diffPow;

                    dNorm[0] = MathHelper.powerOfTen(diffNorm);
                    if ((dMax[0] - dMin[0]) / dNorm[0] >= 8.0D) {
                        increaseStep(dNorm);
                    }

                    int exp = ChartHelper.countSignificantDigits(dNorm[0]);
                    double startAt = 0.0D;
                    while (startAt - dNorm[0] * 3.0D > dMax[0]) {
                        startAt = MathHelper.roundToDigits(startAt, exp);
                        startAt -= dNorm[0];
                    }

                    if (axis.isAutoMin() && axis.isVisibleLine()) {
                        axis.setCrossesValue(startAt);
                        dRound[0] = startAt;
                    }
                } else {
                    if (axis.isAutoMin() && axis.isVisibleLine()) {
                        axis.setCrossesValue(0.0D);
                    }
                    dRound[0] = 0.0D;
                }
            } else if (dMax[0] != dMin[0] && dMax[0] > 0.0D && dMin[0] < 0.0D) {
                double diff = dMax[0] - dMin[0];

                double[] norm3 = new double[1];
                double[] pow3 = new double[1];
                normalizeRange(diff, norm3, pow3);
                double diffNorm = norm3[0];
                double diffPow = pow3[0];

                dNorm[0] = MathHelper.powerOfTen(diffNorm);
                if ((dMax[0] - dMin[0]) / dNorm[0] > 9.0D) {
                    increaseStep(dNorm);
                }
            }

            // Mode 3 applies when both ends are automatic. A data minimum of 0 switches to mode 2
            // and a data maximum of 0 to mode 1, and a flat positive or negative range is anchored
            // at 0 the same way.
            if (axis.isAutoMin() && axis.isVisibleLine()) {
                outAutoMax[0] = 3;
                if (dMin[0] == 0.0D) {
                    axis.setMinorUnit(0.0D);
                    outAutoMax[0] = 2;
                    dLow[0] = 0.0D;
                }
                if (dMax[0] == 0.0D) {
                    axis.setCrossesValue(0.0D);
                    outAutoMax[0] = 1;
                    dRound[0] = 0.0D;
                } else if (dMax[0] == dMin[0] && dMax[0] > 0.0D) {
                    axis.setMinorUnit(0.0D);
                    outAutoMax[0] = 2;
                    dLow[0] = 0.0D;
                } else if (dMax[0] == dMin[0] && dMax[0] < 0.0D) {
                    axis.setCrossesValue(0.0D);
                    outAutoMax[0] = 1;
                    dRound[0] = 0.0D;
                }
            } else if (!axis.isAutoMin() && axis.isVisibleLine()) {
                outAutoMax[0] = 1;
                dRound[0] = axis.getCrossesAtMaxValue();
                dMax[0] = axis.getCrossesAtMaxValue();
            } else if (axis.isAutoMin() && !axis.isVisibleLine()) {
                outAutoMax[0] = 2;
                dLow[0] = axis.getMinorUnit();
                dMin[0] = axis.getMinorUnit();
            } else {
                outAutoMax[0] = 2;
                dLow[0] = axis.getMinorUnit();
                dRound[0] = axis.getCrossesAtMaxValue();
                dMin[0] = axis.getMinorUnit();
                dMax[0] = axis.getCrossesAtMaxValue();

                double diff = ChartHelper.subtractWithPrecision(dMax[0], dMin[0]);
                double[] norm3 = new double[1];
                double[] pow3 = new double[1];
                normalizeRange(diff, norm3, pow3);
                double diffNorm = norm3[0];
                double diffPow = pow3[0];
                dNorm[0] = diffNorm;
            }

            // adjustAxisBounds may then enlarge or shrink the step; it is called when the
            // orientation flag is false or when the owner's spacing is 12 or 13.
            if ((!checkSpecial || isDateAxisType(axis.getOwner().getSpacing())) && isSpecial) {
                adjustAxisBounds(axis, dLow[0], dRound[0], dNorm, outAutoMax[0], pad1, pad2, blank1, blank2);
            }
        } else {
            // With a manual step, the bounds start at the data, and any snapping uses multiples of
            // getMaxValue.
            dNorm[0] = axis.getMaxValue();
            dLow[0] = dMin[0];
            dRound[0] = dMax[0];

            if (dMax[0] != dMin[0] && dMax[0] > 0.0D && dMin[0] > 0.0D) {
                double diff = dMax[0] - dMin[0];

                double[] norm3 = new double[1];
                double[] pow3 = new double[1];
                normalizeRange(diff, norm3, pow3);
                double diffNorm = norm3[0];
                double diffPow = pow3[0];

                if (dMin[0] / diff >= 5.0D) {
                    dLow[0] = dMin[0] - diffPow / 2.0D;
                    dRound[0] = dMin[0] + diffPow;

                    double dTick = MathHelper.powerOfTen(diffNorm);
                    int exp = ChartHelper.countSignificantDigits(dTick);

                    // first tick at or above the lower bound
                    double startAt = 0.0D;
                    while (startAt < dLow[0]) {
                        startAt = MathHelper.roundToDigits(startAt, exp);
                        startAt += dTick;
                    }

                    // The automatic minimum becomes the largest multiple of the step at or below
                    // startAt; a step of 10 with startAt 47 gives 40.
                    if (axis.isVisibleLine() && axis.isAutoMin()) {
                        int exp2 = ChartHelper.countSignificantDigits(dNorm[0]);
                        double minimum = 0.0D;
                        while (minimum <= startAt) {
                            minimum = MathHelper.roundToDigits(minimum, exp2);
                            minimum += dNorm[0];
                        }
                        minimum -= dNorm[0];
                        axis.setMinorUnit(minimum);
                        dMin[0] = axis.getMinorUnit();
                        dLow[0] = axis.getMinorUnit();
                    }
                } else {
                    if (axis.isVisibleLine() && axis.isAutoMin()) {
                        axis.setMinorUnit(0.0D);
                        dMin[0] = axis.getMinorUnit();
                    }
                    dLow[0] = 0.0D;
                }
            } else if (dMax[0] != dMin[0] && dMax[0] < 0.0D && dMin[0] < 0.0D) {
                double diff = dMin[0] - dMax[0];

                double[] norm3 = new double[1];
                double[] pow3 = new double[1];
                normalizeRange(diff, norm3, pow3);
                double diffNorm = norm3[0];
                double diffPow = pow3[0];

                if (dMin[0] / diff >= 5.0D) {
                    dRound[0] = dMax[0] - diffPow / 2.0D;
                    dLow[0] = dMax[0] + diffPow;

                    double dTick = MathHelper.powerOfTen(diffNorm);
                    int exp = ChartHelper.countSignificantDigits(dTick);

                    // first tick at or below the upper bound
                    double startAt = 0.0D;
                    while (startAt > dRound[0]) {
                        startAt = MathHelper.roundToDigits(startAt, exp);
                        startAt -= dTick;
                    }

                    if (axis.isAutoMin() && axis.isVisibleLine()) {
                        int exp2 = ChartHelper.countSignificantDigits(dNorm[0]);
                        // Negative counterpart: the automatic maximum becomes the smallest
                        // multiple of the step at or above startAt.
                        double maximum = 0.0D;
                        while (maximum >= startAt) {
                            maximum = MathHelper.roundToDigits(maximum, exp2);
                            maximum -= dNorm[0];
                        }
                        maximum += dNorm[0];
                        axis.setCrossesValue(maximum);
                        dMax[0] = axis.getCrossesAtMaxValue();
                        dRound[0] = axis.getCrossesAtMaxValue();
                    }
                } else {
                    if (axis.isAutoMin() && axis.isVisibleLine()) {
                        axis.setCrossesValue(0.0D);
                        dMax[0] = axis.getCrossesAtMaxValue();
                    }
                    dRound[0] = 0.0D;
                }
            }

            if (axis.isAutoMin() && axis.isVisibleLine()) {
                outAutoMax[0] = 3;
                if (dMin[0] == 0.0D) {
                    axis.setMinorUnit(0.0D);
                    outAutoMax[0] = 2;
                    dLow[0] = 0.0D;
                }
                if (dMax[0] == 0.0D) {
                    axis.setCrossesValue(0.0D);
                    outAutoMax[0] = 1;
                    dRound[0] = 0.0D;
                }
            } else if (!axis.isAutoMin() && axis.isVisibleLine()) {
                outAutoMax[0] = 1;
                dRound[0] = axis.getCrossesAtMaxValue();
                dMax[0] = axis.getCrossesAtMaxValue();
            } else if (axis.isAutoMin() && !axis.isVisibleLine()) {
                outAutoMax[0] = 2;
                dLow[0] = axis.getMinorUnit();
                dMin[0] = axis.getMinorUnit();
            } else {
                outAutoMax[0] = 2;
                dLow[0] = axis.getMinorUnit();
                dRound[0] = axis.getCrossesAtMaxValue();
                dMin[0] = axis.getMinorUnit();
                dMax[0] = axis.getCrossesAtMaxValue();
            }
        }
    }

    /**
     * True for custom-shape owners and for spacings 57, 58 and 59; such axes have their surplus
     * edge ticks trimmed, as stacked ones do.
     */
    private static boolean isAxisSpecialValue(ChartGroup group) {
        return group.isCustomShape() || group.getSpacing() == 57 || group
                .getSpacing() == 59 || group.getSpacing() == 58;
    }

    /**
     * Clears positions and fills the ticks according to mode outAutoMax: mode 1 descends from the
     * upper bound; mode 2 ascends from the lower bound and is then reversed; mode 3 goes up from
     * zero, is reversed, then continues down from zero. As called from computeScale, dRound is the
     * lower bound, dLow the upper bound, rangeMin the data maximum and rangeMax the data minimum;
     * half1 and half2 are the auto-min and visible-line flags.
     */
    private static void buildTickPositions(AxisInfo axis, int outAutoMax, double dNorm, double dRound, double dLow,
            ArrayList positions, double rangeMin, double rangeMax, boolean half1, boolean half2, boolean blank) {
        ChartGroup axisSeriesInfo = axis.getOwner();
        isAxisSpecialValue(axis.getOwner());
        TypeConverter.toChar(RuntimeContext.getInstance().getName());

        positions.clear();
        if (outAutoMax == 1) {
            double value = dLow;
            int exp = ChartHelper.countSignificantDigits(dNorm);

            // Continues while the value is above the lower bound or less than one step below it;
            // an upper bound of 0, a lower bound of -47 and a step of 10 give 0 down to -50.
            while ((value >= dRound) || (dRound - value < dNorm)) {
                double dVal = MathHelper.roundToDigits(value, exp);
                if (!axis.isVisibleLine() && dVal < axis.getMinorUnit()) {
                    positions.addItem(DoubleBox.box(axis.getMinorUnit()));
                } else {
                    positions.addItem(DoubleBox.box(dVal));
                }
                value -= dNorm;
            }

            // The lowest tick is then removed, or one more tick added below it, depending on how
            // far the data minimum reaches toward it, using a ratio threshold of about 0.952.
            if (half2) {
                double prevPos = 2.147483647E09;

                if (positions.size() > 0) {
                    prevPos = ((Double) positions.get_Item(positions.size() - 1)).doubleValue();
                }

                if (ChartHelper.subtractWithPrecision(rangeMax, prevPos) > dNorm && prevPos != 0.0D) {
                    if ((rangeMax - dLow) / (prevPos + dNorm - dLow) <= 0.9523809523809523D) {
                        positions.removeAt(positions.size() - 1);
                    }
                } else if ((rangeMax - dLow) / (prevPos - dLow) > 0.9523809523809523D && prevPos != 0.0D) {
                    positions.addItem(DoubleBox.box(MathHelper.roundToDigits(prevPos - dNorm, exp)));
                }
            }
        } else if (outAutoMax == 2) {
            double value = dRound;
            int exp = ChartHelper.countSignificantDigits(dNorm);

            // Ascending: a lower bound of 0, an upper bound of 47 and a step of 10 give 0 to 50.
            while ((value <= dLow) || (value < dLow + dNorm)) {
                double roundedValue = MathHelper.roundToDigits(value, exp);

                if (!axis.isAutoMin() && roundedValue > axis.getCrossesAtMaxValue()) {
                    positions.addItem(DoubleBox.box(axis.getCrossesAtMaxValue()));
                } else {
                    positions.addItem(DoubleBox.box(roundedValue));
                }
                value = roundedValue + dNorm;
            }

            // With a data maximum of 47, the ratio 47 / 50 = 0.94 stays below the threshold of
            // about 0.952, so nothing changes; a maximum of 48 gives 0.96 and adds 60.
            if (half1) {
                double prevPos = -2.147483648E09;

                if (positions.size() > 0) {
                    prevPos = ((Double) positions.get_Item(positions.size() - 1)).doubleValue();
                }

                if (ChartHelper.subtractWithPrecision(prevPos, rangeMin) > dNorm && prevPos != 0.0D) {
                    if ((rangeMin - dRound) / (prevPos - dNorm - dRound) <= 0.9523809523809523D) {
                        positions.removeAt(positions.size() - 1);
                    }
                } else if ((rangeMin - dRound) / (prevPos - dRound) > 0.9523809523809523D && prevPos != 0.0D) {
                    positions.addItem(DoubleBox.box(MathHelper.roundToDigits(prevPos + dNorm, exp)));
                }
            }

            // Reversed so that the list runs from highest to lowest.
            positions.reverse();
        } else {
            // ticks from zero upwards, then from zero downwards
            double value = 0.0D;
            int exp = ChartHelper.countSignificantDigits(dNorm);

            while ((value <= dLow) || (ChartHelper.subtractWithPrecision(value, dLow) < dNorm)) {
                double roundedValue = MathHelper.roundToDigits(value, exp);

                if (!axis.isAutoMin() && roundedValue > axis.getCrossesAtMaxValue()) {
                    positions.addItem(DoubleBox.box(axis.getCrossesAtMaxValue()));
                } else {
                    positions.addItem(DoubleBox.box(roundedValue));
                }
                value = roundedValue + dNorm;
            }

            if (half1) {
                double prevPos = -2.147483648E09;
                if (positions.size() > 0) {
                    prevPos = ((Double) positions.get_Item(positions.size() - 1)).doubleValue();
                }

                if (prevPos - rangeMin > dNorm) {
                    if ((rangeMin - rangeMax) / (prevPos - dNorm - rangeMax) <= 0.9523809523809523D) {
                        positions.removeAt(positions.size() - 1);
                    }
                } else if ((rangeMin - rangeMax) / (prevPos - rangeMax) > 0.9523809523809523D) {
                    positions.addItem(DoubleBox.box(MathHelper.roundToDigits(prevPos + dNorm, exp)));
                }
            }

            positions.reverse();

            // The negative half is appended after the reversed positive half, so the list runs
            // from highest to lowest through 0.
            double value2 = 0.0D - dNorm;

            while ((value2 >= dRound) || (ChartHelper.subtractWithPrecision(dRound, value2) < dNorm)) {
                double roundedValue = MathHelper.roundToDigits(value2, exp);

                if (!axis.isVisibleLine() && roundedValue < axis.getMinorUnit()) {
                    positions.addItem(DoubleBox.box(axis.getMinorUnit()));
                } else {
                    positions.addItem(DoubleBox.box(roundedValue));
                }
                value2 = roundedValue - dNorm;
            }

            if (half2) {
                double prevPos = 2.147483647E09;

                if (positions.size() > 0) {
                    prevPos = ((Double) positions.get_Item(positions.size() - 1)).doubleValue();
                }

                if (rangeMax - prevPos > dNorm) {
                    if ((rangeMax - rangeMin) / (prevPos + dNorm - rangeMin) <= 0.9523809523809523D) {
                        positions.removeAt(positions.size() - 1);
                    }
                } else if ((rangeMax - rangeMin) / (prevPos - rangeMin) > 0.9523809523809523D) {
                    positions.addItem(DoubleBox.box(MathHelper.roundToDigits(prevPos - dNorm, exp)));
                }
            }
        }

        // For stacked or special axes with at least three ticks, a nonzero first tick a full step
        // beyond the data maximum, or a nonzero last tick a full step beyond the data minimum, is
        // dropped when the matching flag is set.
        if (positions.size() >= 2) {
            if ((blank || isAxisSpecialValue(axisSeriesInfo)) && ((Double) positions.get_Item(0)).doubleValue() >= rangeMin + dNorm && ((Double) positions
                    .get_Item(0)).doubleValue() != 0.0D && half1 && positions
                    .size() >= 3) {
                positions.removeAt(0);
            }

            if ((blank || isAxisSpecialValue(axisSeriesInfo)) && ((Double) positions.get_Item(positions.size() - 1)).doubleValue() <= ChartHelper
                    .subtractWithPrecision(rangeMax, dNorm) && ((Double) positions
                    .get_Item(positions.size() - 1)).doubleValue() != 0.0D && half2 && positions
                    .size() >= 3) {
                positions.removeAt(positions.size() - 1);
            }
        }
    }

    /**
     * Value 12 or 13. It is used for the synchronizer call in layout, the owner test in
     * computeAxisScale and the interval limit in adjustAxisBounds.
     */
    private static boolean isDateAxisType(int chartType) {
        if (chartType == 13 || chartType == 12) {
            return true;
        }
        return false;
    }

    /**
     * Formats every tick as it would be displayed and returns the smallest laid-out width; with no
     * ticks, it returns its large starting value. Values of group indexes 8 and 16 are divided by
     * 100 and shown with "0%", and each value is first scaled by ten to the tick format's
     * exponent.
     */
    private static float getMinLabelWidth(AxisInfo axis, ChartSeries chartSeries, float tickOverlap) {
        int parentType = chartSeries.getGroupIndex();
        TextStyle2 textProp = axis.getScaleProperties();
        DataLabel dataLabel = chartSeries.getDataLabels().getLabel(0);
        String formatCode = dataLabel.getFormatCode();
        boolean linked = dataLabel.isSourceLinked();
        boolean dataFormatting = false;
        if (textProp.isDataFormatted() && dataLabel != null) {
            dataFormatting = true;
        }
        float minlabelwidth = 2.1474836E09F;
        for (int i = 0; i < axis.points.size(); i++) {
            double value = ((Double) axis.points.get_Item(i)).doubleValue();
            if (parentType == 8 || parentType == 16) {
                value /= 100.0D;
                formatCode = "0%";
            }
            String str = "";
            value *= MathUtil2.pow(10.0D, axis.getTickFormat().getExponent());
            if (dataFormatting) {
                str = LabelFormatter.format(DecimalConverter.fromDouble(value), formatCode, linked);
            } else {
                str = AxisValueFormatter.format(axis, DecimalConverter.fromDouble(value));
            }
            IntSize rec = new IntSize(axis.getOwner().getWidth(),
                    axis.getOwner().getHeight());

            IntSize sz = TextBlockFactory.layoutTextBlock(axis.getOwner().getPainter(), str,
                    textProp.getOrientation(), textProp.getFont(), rec.copy(), 1, 1).getSize();
            if (sz.getWidth() < minlabelwidth) {
                minlabelwidth = sz.getWidth();
            }
        }
        return minlabelwidth;
    }

    /**
     * Returns the space the labels need along the axis: the longest formatted tick string is laid
     * out in the given rectangle, and its height (when addTickMark is set) or its width is
     * multiplied by the tick count minus one. For example, 6 ticks with a longest label 30 wide
     * give 150. Label position 3 returns 0.
     */
    static float getMaxLabelWidth(ChartContext chartContext, AxisInfo axis, boolean addTickMark, ChartSeries chartSeries, IntRect Rect) {
        if (axis.getLabelPosition() == 3) {
            return 0.0F;
        }
        int parentType = chartSeries.getGroupIndex();
        TextStyle2 textProp = axis.getScaleProperties();
        DataLabel dataLabel = chartSeries.getDataLabels().getLabel(0);
        String formatCode = dataLabel.getFormatCode();
        boolean linked = dataLabel.isSourceLinked();
        boolean dataFormatting = false;
        if (textProp.isDataFormatted() && dataLabel != null) {
            dataFormatting = true;
        }
        String str = "";
        for (int i = 0; i < axis.points.size(); i++) {
            double value = ((Double) axis.points.get_Item(i)).doubleValue();
            // Percent groups 8 and 16 hold values scaled by 100, so they are divided back and
            // shown with "0%".
            if (parentType == 8 || parentType == 16) {
                value /= 100.0D;
                formatCode = "0%";
            }
            String tmp = "";
            value *= MathUtil2.pow(10.0D, axis.getTickFormat().getExponent());
            if (dataFormatting) {
                tmp = LabelFormatter.format(DecimalConverter.fromDouble(value), formatCode, linked);
            } else {
                tmp = AxisValueFormatter.format(axis, DecimalConverter.fromDouble(value));
            }
            // Length in characters picks the string to measure; among strings of equal length, the
            // first one found wins.
            if (tmp.length() > str.length()) {
                str = tmp;
            }
        }

        IntSize rec = new IntSize(Rect.getWidth(), Rect.getHeight());
        SizeF sz = new SizeF();
        if (textProp.getOrientation() == 0) {
            TextBlockFactory.layoutText(axis.getOwner().getPainter(), str, textProp.getOrientation(), textProp.getFont(), IntSize.toLayoutSize(rec), 1, 1).measure(sz);
        } else {
            TextBlockFactory.layoutText(axis.getOwner().getPainter(), str, textProp.getOrientation(), textProp.getFont(), IntSize.toLayoutSize(rec), 1, 1).measure(sz);
        }
        float maxWidth = 0.0F;
        if (addTickMark) {
            maxWidth = sz.getHeight() * (axis.points.size() - 1);
        } else {
            maxWidth = sz.getWidth() * (axis.points.size() - 1);
        }
        return maxWidth;
    }

    /**
     * Returns a step through maj and a rounded-up magnitude of |a| through min, with a's sign
     * restored on both; 0 leaves both at 0. Values up to 1 are scaled up by a power of ten before
     * computeTickStep, and the results are scaled back.
     */
    private static void normalizeRange(double a, double[] maj, double[] min) {
        boolean isPlus = true;

        if (a < 0.0D) {
            isPlus = false;
        }
        a = MathUtil2.abs(a);
        maj[0] = 0.0D;
        min[0] = 0.0D;
        if (a > 1.0D) {
            computeTickStep(a, maj, min);
        } else {
            if (a == 0.0D) {
                return;
            }
            // Scale values below one up before computing the step, then scale the result back.
            int exp = ChartHelper.countSignificantDigits(a);
            computeTickStep(a * MathUtil2.pow(10.0D, exp), maj, min);
            maj[0] /= MathUtil2.pow(10.0D, exp);
            min[0] /= MathUtil2.pow(10.0D, exp);
        }
        if (isPlus) {
            return;
        }
        maj[0] = (-maj[0]);
        min[0] = (-min[0]);
    }

    /**
     * Reads the first two digits of |a| as text. A leading 1 gives step 2 and rounds the second
     * digit up to an even value; 2 to 4 give step 5 and round up to the next 5 or to the next
     * leading digit; 5 to 9 give step 10 and the next leading digit. Both results are then scaled
     * by ten to the power of the digit count minus 2; for example, 347 gives step 50 and bound
     * 400, and 1234 gives step 200 and bound 1400.
     */
    private static void computeTickStep(double a, double[] maj, double[] min) {
        char dec = TypeConverter.toChar(CultureSettings.getCurrent().getDecimalSeparator());

        double rounded = MathUtil2.abs(a);
        min[0] = 1.0D;
        maj[0] = 1.0D;
        String str = DoubleUtil.format(rounded);
        String s = "";
        // Split off the exponent part of a number written in scientific notation.
        if (StringHelper.indexOfString(str, "E") > 0) {
            String[] p = StringHelper.splitChar(str, 'E');

            str = p[0];
            s = StringHelper.concatAll(new String[]{"E", p[1]});
        }
        int first = NumberParser.parseInt(CharHelper.charToString(
                str.charAt(0)));
        int second = 0;
        // A one-character string has no second digit; when the second character is the decimal
        // separator, the digit after it is used.
        if (str.length() <= 1) {
            second = 0;
        } else if (str.charAt(1) != dec) {
            second = NumberParser.parseInt(CharHelper.charToString(str.charAt(1)));
        } else {
            second = NumberParser.parseInt(CharHelper.charToString(str.charAt(2)));
        }
        int majorfirst = first;
        int majorsecond = 0;
        if (first == 1) {
            majorsecond = (1 + second / 2) * 2;
            maj[0] = 2.0D;
        } else if (first < 5) {
            if (second % 5 > 0) {
                majorfirst += 1;
            } else {
                majorsecond = 5;
            }
            maj[0] = 5.0D;
        } else {
            majorfirst += 1;
            majorsecond = 0;
            maj[0] = 10.0D;
        }
        int len = str.length();
        int temp = StringHelper.indexOfCharFrom(str, dec, 0);
        if (temp > 0) {
            len = temp;
        }
        // Without an exponent part, the scaled values are final; otherwise the exponent is
        // appended again as text and the result parsed back.
        if ("".equals(s)) {
            maj[0] *= MathUtil2.pow(10.0D, len - 2);
            min[0] = (majorfirst * 10 + majorsecond) * MathUtil2.pow(10.0D, len - 2);
            return;
        }
        maj[0] *= MathUtil2.pow(10.0D, len - 2);
        min[0] = (majorfirst * 10 + majorsecond) * MathUtil2.pow(10.0D, len - 2);
        maj[0] = TypeConverter.toDouble(StringHelper.concatAll(new String[]{DoubleUtil.format(maj[0]), s}));
        min[0] = TypeConverter.toDouble(StringHelper.concatAll(new String[]{DoubleUtil.format(min[0]), s}));
    }

    /**
     * Moves the step up the 1, 2, 5 series according to its first significant digit: 1 or 5
     * doubles it and any other digit multiplies it by 2.5, so 1, 2, 5 and 10 become 2, 5, 10 and
     * 20. The sign is kept, and 0 stays 0.
     */
    private static void increaseStep(double[] step) {
        char dec = TypeConverter.toChar(CultureSettings.getCurrent().getDecimalSeparator());

        boolean isPlus = true;
        if (step[0] < 0.0D) {
            isPlus = false;
        }
        step[0] = MathUtil2.abs(step[0]);
        int tagfirst = 1;
        if (step[0] > 1.0D) {
            tagfirst = NumberParser.parseInt(CharHelper.charToString(DoubleUtil.format(step[0]).charAt(0)));
        } else if (step[0] == 0.0D) {
            step[0] = 0.0D;
            return;
        }
        // Below 1, the first character that is neither 0 nor the decimal separator is used, so
        // 0.05 counts as 5.
        if (step[0] < 1.0D) {
            String num = DoubleUtil.format(step[0]);
            for (int i = 0; i < num.length(); i++) {
                if (num.charAt(i) != '0' && num.charAt(i) != dec) {
                    tagfirst = NumberParser.parseInt(CharHelper.charToString(num.charAt(i)));

                    break;
                }
            }
        }
        if (tagfirst != 1 && tagfirst != 5) {
            step[0] = step[0] * 5.0D / 2.0D;
        } else {
            step[0] = 2.0D * step[0];
        }
        if (isPlus) {
            return;
        }
        step[0] = (-step[0]);
    }

    /**
     * Moves the step down the 1, 2, 5 series: a first digit of 1 or 2 halves it and any other
     * digit multiplies it by 0.4, so 10, 5 and 2 become 5, 2 and 1.
     */
    private static void decreaseStep(double[] step) {
        char dec = TypeConverter.toChar(CultureSettings.getCurrent().getDecimalSeparator());

        boolean isPlus = true;
        if (step[0] < 0.0D) {
            isPlus = false;
        }
        step[0] = MathUtil2.abs(step[0]);
        int tagfirst = 1;
        if (step[0] > 1.0D) {
            tagfirst = NumberParser.parseInt(CharHelper.charToString(DoubleUtil.format(step[0]).charAt(0)));
        } else if (step[0] == 0.0D) {
            step[0] = 0.0D;
            return;
        }
        if (step[0] < 1.0D) {
            String num = DoubleUtil.format(step[0]);
            for (int i = 0; i < num.length(); i++) {
                if (num.charAt(i) != '0' && num.charAt(i) != dec) {
                    tagfirst = NumberParser.parseInt(CharHelper.charToString(num.charAt(i)));

                    break;
                }
            }
        }
        if (tagfirst != 1 && tagfirst != 2) {
            step[0] = step[0] * 2.0D / 5.0D;
        } else {
            step[0] = step[0] / 2.0D;
        }
        if (isPlus) {
            return;
        }
        step[0] = (-step[0]);
    }

    /**
     * Chart types that computeScale treats as stacked, capping them at 100 and scaling the major
     * unit.
     */
    static boolean isStackedChartType(int type) {
        return ((type == 2) || (type == 5) || (type == 8) || (type == 11) || (type == 16)
                || (type == 20) || (type == 23) || (type == 26) || (type == 30)
                || (type == 33) || (type == 39) || (type == 42) || (type == 52) || (type == 55));
    }

    /**
     * Each listed type is exactly one less than an entry of isStackedChartType.
     */
    private static boolean isStandardChartType(int type) {
        return ((type == 1) || (type == 4) || (type == 7) || (type == 10) || (type == 15)
                || (type == 19) || (type == 22) || (type == 25) || (type == 29)
                || (type == 32) || (type == 38) || (type == 41) || (type == 51) || (type == 54));
    }

    /**
     * Steps across the candidate range in units of majorUnit to find the tick ends, then raises
     * the step when there would be more than 11 intervals (10 for spacing 12 or 13) and lowers it
     * otherwise, undoing the lowering if it would give more than 10. Only majorUnit changes. For
     * example, 0 to 100 with step 5 has 20 intervals and moves to 10; with step 20 it drops to 10
     * and keeps it.
     */
    static void adjustAxisBounds(AxisInfo axis, double crossesValue, double autoMax, double[] majorUnit, int maxMinState, double axisMax, double axisMin, boolean maxVisible, boolean minVisible) {
        double newMin = crossesValue;
        double newMax = autoMax;
        int precision = ChartHelper.countSignificantDigits(majorUnit[0]);
        // Mode 1 steps down from the upper end to find the lowest tick; a fixed minimum uses
        // getMinorUnit instead. One extra step is added under the same ratio rule of about 0.952
        // as in buildTickPositions.
        if (maxMinState == 1) {
            double i = autoMax;
            if (axis.isVisibleLine()) {
                double tag;
                while ((i >= crossesValue) || (crossesValue - i < majorUnit[0])) {
                    tag = MathUtil2.round(i, precision);

                    newMin = tag;
                    i = ChartHelper.subtractWithPrecision(tag, majorUnit[0]);
                }
                if ((!(ChartHelper.subtractWithPrecision(axisMin, newMin) > majorUnit[0]) || (newMin == 0.0D)) && ((axisMin - autoMax) / (newMin - autoMax) > 0.9523809523809523D) && (newMin != 0.0D)) {
                    newMin = MathUtil2.round(newMin - majorUnit[0], precision);
                }
            } else {
                newMin = axis.getMinorUnit();
            }
        } else if (maxMinState == 2) {
            double i = crossesValue;
            if (axis.isAutoMin()) {
                double tag;
                while ((i <= autoMax) || (i < autoMax + majorUnit[0])) {
                    tag = MathUtil2.round(i, precision);

                    newMax = tag;
                    i = ChartHelper.addWithPrecision(tag, majorUnit[0]);
                }
                if ((!(ChartHelper.subtractWithPrecision(newMax, axisMax) > majorUnit[0]) || (newMax == 0.0D)) && ((axisMax - crossesValue) / (newMax - crossesValue) > 0.9523809523809523D) && (newMax != 0.0D)) {
                    newMax = MathUtil2.round(newMax + majorUnit[0], precision);
                }
            } else {
                newMax = axis.getCrossesValue();
            }
        } else {
            double i = 0.0D;
            if (axis.isVisibleLine()) {
                double tag;
                while ((i >= crossesValue) || (crossesValue - i < majorUnit[0])) {
                    tag = MathUtil2.round(i, precision);

                    newMin = tag;
                    i = ChartHelper.subtractWithPrecision(tag, majorUnit[0]);
                }
                if ((!(ChartHelper.subtractWithPrecision(axisMin, newMin) > majorUnit[0]) || (newMin == 0.0D)) && ((axisMin - autoMax) / (newMin - autoMax) > 0.9523809523809523D) && (newMin != 0.0D)) {
                    newMin = MathUtil2.round(newMin - majorUnit[0], precision);
                }
            } else {
                newMin = axis.getMinorUnit();
            }
            double j = 0.0D;
            if (axis.isAutoMin()) {
                double tag;
                while ((j <= autoMax) || (j < autoMax + majorUnit[0])) {
                    tag = MathUtil2.round(j, precision);

                    newMax = tag;
                    j = ChartHelper.addWithPrecision(tag, majorUnit[0]);
                }
                if ((!(ChartHelper.subtractWithPrecision(newMax, axisMax) > majorUnit[0]) || (newMax == 0.0D)) && ((axisMax - crossesValue) / (newMax - crossesValue) > 0.9523809523809523D) && (newMax != 0.0D)) {
                    newMax = MathUtil2.round(newMax + majorUnit[0], precision);
                }
            } else {
                newMax = axis.getMinorUnit();
            }
        }

        double oldUnit = majorUnit[0];
        if ((newMax - newMin) / majorUnit[0] > (isDateAxisType(axis.getOwner().getSpacing()) ? 10
                : 11)) {
            increaseStep(majorUnit);
        } else {
            decreaseStep(majorUnit);
            if (newMax - newMin > 10.0D * majorUnit[0]) {
                majorUnit[0] = oldUnit;
            }
        }
    }

    /**
     * Reworks an existing tick list when isOverlap and maxVisible are both set and there are more
     * than two ticks. It picks the tick mode from the automatic flags and the zero ends, lets
     * refineScale change the step and rebuild the list, and stores the new ends and step on the
     * axis.
     */
    static void calculateAxisScale(AxisInfo axis, double cross, double majorUnit, int serieindex, float labelwidth, boolean isOverlap, ChartSeries series, boolean majorAuto, boolean minorAuto, boolean maxVisible) {
        ChartGroup group = axis.getOwner();
        ArrayList values = axis.points;
        if (axis.getLabelPosition() == 3) {
            return;
        }
        if (values.size() <= 2) {
            return;
        }

        double min = cross;
        double max = majorUnit;
        // An all-zero range becomes 0 to 1 on the axis, and both automatic flags are treated as
        // off for the rest of the call.
        if ((cross == majorUnit) && (cross == 0.0D)) {
            axis.setCrossesValue(1.0D);
            cross = 1.0D;
            min = 1.0D;
            axis.setMinorUnit(0.0D);
            majorAuto = false;
            minorAuto = false;
        }

        if ((isOverlap) && (maxVisible)) {
            boolean isSpecial = false;
            if ((serieindex == 8) || (serieindex == 16) || (group.getSpacing() == 20)
                    || (group.getSpacing() == 11)) {
                isSpecial = true;
            }
            if (isSpecial) {
                if ((cross == 100.0D) && (majorAuto)) {
                    axis.setCrossesValue(100.0D);
                }
                if ((majorUnit == (-100.0D)) && (minorAuto)) {
                    axis.setMinorUnit((-100.0D));
                }
            }
            int back = 1;
            double last = ((Double) values.get_Item(values.size() - 1)).doubleValue();
            double first = ((Double) values.get_Item(0)).doubleValue();
            int maxMinState = 2;
            // Both flags on gives mode 3, switching to 2 when the last tick is 0 and to 1 when the
            // first tick is 0; majorAuto off with minorAuto on gives 1; anything else gives 2.
            if ((majorAuto) && (minorAuto)) {
                maxMinState = 3;
                if (last == 0.0D) {
                    maxMinState = 2;
                }
                if (first == 0.0D) {
                    maxMinState = 1;
                }
            } else if ((!majorAuto) && (minorAuto)) {
                maxMinState = 1;
            }
            double a = axis.getMaxValue();
            double[] step = new double[1];
            step[0] = a;
            refineScale(step, axis, series, labelwidth, maxMinState, last, first, min, max, majorAuto, minorAuto, isSpecial);
            a = step[0];
            if (values.size() >= 2) {
                if (axis.isAutoMin()) {
                    axis.setCrossesValue(((Double) values.get_Item(0)).doubleValue());
                }
                if (axis.isVisibleLine()) {
                    axis.setMinorUnit(((Double) values.get_Item(values.size() - 1)).doubleValue());
                }
                if (axis.isAutoMax()) {
                    axis.setMajorUnit(a);
                }
                if (axis.isAutoMajorUnit()) {
                    axis.setMaxValue(axis.getMaxValue() / 5.0D);
                }
            }
        }
    }

    /**
     * Compares the label space per tick with the label text height. A ratio over 9 lowers the step
     * when the axis is special or a flag is off; a ratio under 3 raises it and recurses. For
     * example, a total label width of 200 over 11 ticks is 20 per span; with a text height of 10
     * the ratio is 2, so the step is raised.
     */
    private static void refineScale(double[] step, AxisInfo axis, ChartSeries series, float labelwidth, int maxMinState, double last, double first, double min, double max, boolean majorAuto, boolean minorAuto, boolean isSpecial) {
        ChartGroup group = axis.getOwner();
        ArrayList values = axis.points;
        if (axis.getLabelPosition() == 3) {
            return;
        }

        if (values.size() <= 2) {
            return;
        }
        float minlabelwidth = 0.0F;

        float westWidth = axis.getScaleProperties().getTextHeight();
        minlabelwidth = labelwidth / (axis.points.size() - 1);
        // A lowered step that would span more than 11 steps between the first and last tick is
        // raised back; otherwise the ticks are rebuilt with it.
        if (minlabelwidth / westWidth > 9.0F && ((isAxisSpecialValue(group)) || (!majorAuto) || (!minorAuto))) {
            decreaseStep(step);
            if ((((Double) values.get_Item(0)).doubleValue() -
                    ((Double) values.get_Item(values.size() - 1)).doubleValue() > step[0] * 11.0D))

            {
                increaseStep(step);
            } else {
                addTickValues((LogarithmicAxisScale) axis, maxMinState, step[0], last, first, values, min, max, majorAuto, minorAuto, isSpecial);
            }
        } else if (minlabelwidth / westWidth < 3.0F) {
            increaseStep(step);
            addTickValues((LogarithmicAxisScale) axis, maxMinState, step[0], last, first, values, min, max, majorAuto, minorAuto, isSpecial);

            // The recursion ends once rebuilding leaves no more than two ticks, or the ratio,
            // recomputed from the new tick count, reaches 3; labelwidth itself is not re-measured.
            refineScale(step, axis, series, labelwidth, maxMinState, last, first, min, max, majorAuto, minorAuto, isSpecial);
        }
    }
	static Class cachedType;

	/**
	 * Refills tickValues according to mode count, with max as the step: mode 1 descends from
	 * fromVal to min; mode 2 ascends from min to fromVal and is reversed; mode 3 goes from 0 up to
	 * fromVal, is reversed, then continues from -max down to min. The edge adjustment uses the
	 * same ratio threshold as buildTickPositions.
	 */
	private static void addTickValues(LogarithmicAxisScale axis, int count, double max, double min, double fromVal, com.aspose.slides.Collections.ArrayList tickValues, double origMin, double origMax, boolean xfirst, boolean xlast, boolean isBar)
	{
		double tickValue = 0;
		ChartSettings settings = axis.getOwner();
		isAxisSpecialValue(axis.getOwner());
		TypeConverter.setNumberFormat(FormatContext.getCurrent().getNumberFormat());
		tickValues.clear();
		if (count == 1)
		{
			int accuracy = ChartHelper.countSignificantDigits(max);
			tickValue = fromVal;
			while (tickValue >= min || min - tickValue < max)
			{
				double roundedVal = MathUtil2.roundToPrecision(tickValue, accuracy);
				// When xlast is false, ticks below the axis minimum value are replaced by that
				// minimum.
				if (!xlast && roundedVal < axis.getMinValue())
				{
					tickValues.addItem(DoubleBox.box(axis.getMinValue()));
				}
				else
				{
					tickValues.addItem(DoubleBox.box(roundedVal));
				}
				tickValue = roundedVal - max;
			}

			if (xlast)
			{
				double lastValue = 2147483647;

				if (tickValues.size() > 0)
				{
					lastValue = (double)(Object)tickValues.get_Item(tickValues.size() - 1);
				}
				if (origMax - lastValue > max && lastValue != 0)
				{
					if ((origMax - fromVal) / (lastValue + max - fromVal) <= 0.9523809523809523)
					{
						tickValues.removeAt(tickValues.size() - 1);
					}
				}
				else
				{
					if ((origMax - fromVal) / (lastValue - fromVal) > 0.9523809523809523 && lastValue != 0)
					{
						tickValues.addItem(DoubleBox.box(MathUtil2.roundToPrecision(lastValue - max, accuracy)));
					}
				}
			}
		}
		else if (count == 2)
		{
			tickValue = min;
			int accuracy = ChartHelper.countSignificantDigits(max);
			while (tickValue <= fromVal || tickValue < fromVal + max)
			{
				double roundedVal = MathUtil2.roundToPrecision(tickValue, accuracy);
				// When xfirst is false, ticks above getCrossesAtMaxValue are capped at it.
				if (!xfirst && roundedVal > axis.getCrossesAtMaxValue())
				{
					tickValues.addItem(DoubleBox.box(axis.getCrossesAtMaxValue()));
				}
				else
				{
					tickValues.addItem(DoubleBox.box(roundedVal));
				}

				tickValue = roundedVal + max;
			}
			if (xfirst)
			{
				double firstValue = -2147483648;
				if (tickValues.size() > 0)
				{
					firstValue = (double)(Object)tickValues.get_Item(tickValues.size() - 1);
				}
				if (firstValue - origMin > max && firstValue != 0)
				{
					if ((origMin - min) / (firstValue - max - min) <= 0.9523809523809523)
					{
						tickValues.removeAt(tickValues.size() - 1);
					}
				}
				else
				{
					if ((origMin - min) / (firstValue - min) > 0.9523809523809523 && firstValue != 0)
					{
						tickValues.addItem(DoubleBox.box(MathUtil2.roundToPrecision(firstValue + max, accuracy)));
					}
				}
			}
			tickValues.reverse();
		}
		else
		{
			tickValue = 0;
			int accuracy = ChartHelper.countSignificantDigits(max);
			while (tickValue <= fromVal || tickValue - fromVal < max)
			{
				double roundedVal = MathUtil2.roundToPrecision(tickValue, accuracy);
				tickValues.addItem(DoubleBox.box(roundedVal));
				tickValue = roundedVal + max;
			}

			if (xfirst)
			{
				double firstValue = -2147483648;
				if (tickValues.size() > 0)
				{
					firstValue = (double)(Object)tickValues.get_Item(tickValues.size() - 1);
				}
				if (firstValue - origMin > max)
				{
					if ((origMin - origMax) / (firstValue - max - origMax) <= 0.9523809523809523)
					{
						tickValues.removeAt(tickValues.size() - 1);
					}
				}
				else
				{
					if ((origMin - origMax) / (firstValue - origMax) > 0.9523809523809523)
					{
						tickValues.addItem(DoubleBox.box(MathUtil2.roundToPrecision(firstValue + max, accuracy)));
					}
				}
			}

			tickValues.reverse();
			tickValue = 0 - max;
			while (tickValue >= min || min - tickValue < max)
			{
				double roundedVal = MathUtil2.roundToPrecision(tickValue, accuracy);
				tickValues.addItem(DoubleBox.box(roundedVal));
				tickValue = roundedVal - max;
			}

			if (xlast)
			{
				double lastValue = 2147483647;
				if (tickValues.size() > 0)
				{
					lastValue = (double)(Object)tickValues.get_Item(tickValues.size() - 1);
				}
				if (origMax - lastValue > max)
				{
					if ((origMax - origMin) / (lastValue + max - origMin) <= 0.9523809523809523)
					{
						tickValues.removeAt(tickValues.size() - 1);
					}
				}
				else
				{
					if ((origMax - origMin) / (lastValue - origMin) > 0.9523809523809523)
					{
						tickValues.addItem(DoubleBox.box(MathUtil2.roundToPrecision(lastValue - max, accuracy)));
					}
				}
			}
		}

		if (tickValues.size() < 2)
		{
			return;
		}

		// Trim edge ticks lying a full step inside the original range
		if (isBar || isAxisSpecialValue(settings))
		{
			// Trimming here needs more than three ticks, one more than buildTickPositions
			// requires.
			if ((double)(Object)tickValues.get_Item(0) >= origMin + max && (double)(Object)tickValues.get_Item(0) != 0 && xfirst && tickValues.size() > 3)
			{
				tickValues.removeAt(0);
			}
		}
		if (isBar || isAxisSpecialValue(settings))
		{
			if ((double)(Object)tickValues.get_Item(tickValues.size() - 1) <= origMax - max && (double)(Object)tickValues.get_Item(tickValues.size() - 1) != 0 && xlast && tickValues.size() > 3)
			{
				tickValues.removeAt(tickValues.size() - 1);
			}
		}
	}

	/**
	 * Fills tickLabels for a category axis. Group indexes 60 and 12 get a numeric scale through
	 * computeScale, and date axes go to populateDateValues. Other axes take the category values
	 * (or 1 to n when there are none), number every point from 1, and set the axis to one unit per
	 * category.
	 */
	static void populateSeriesData(ChartContext context, LogarithmicAxisScale axis, com.aspose.slides.Collections.ArrayList tickLabels, IntRect bounds, int chartType, ScatterPointCollection seriesData, boolean useClusters)
	{
		tickLabels.clear();

		ChartSettings parentSettings = axis.getOwner();
		int count = maxPointCount(seriesData.getItems());
		if (chartType == 60 || chartType == 12)
		{
			double min = 0.0f;
			double max = 0.0f;
			double[] minRef = new double[]{min};
			double[] maxRef = new double[]{max};
			computeBounds(seriesData.getItems(), minRef, maxRef, axis);
			min = minRef[0];
			max = maxRef[0];

			// Type 12 with a range of 0 to 0 gets a major unit of 1 before the scale is built.
			if (chartType == 12 && (min == 0.0f && max == 0.0f))
			{
				axis.setMajorUnit(1);
			}
			for (int i = 0; i < seriesData.size(); i++)
			{
				ChartSeries2 oPoint = seriesData.getPointAt(i);
				double seriesMin = 0.0f;
				double seriesMax = 0.0f;
				ScatterPointCollection nSeriesData = new ScatterPointCollection(parentSettings);
				nSeriesData.appendPoint(oPoint);
				double[] seriesMinRef = new double[]{seriesMin};
				double[] seriesMaxRef = new double[]{seriesMax};
				computeBounds(nSeriesData.getItems(), seriesMinRef, seriesMaxRef, axis);
				seriesMin = seriesMinRef[0];
				seriesMax = seriesMaxRef[0];
				// Series whose own range is 0 to 0 get their points indexed 1, 2, 3 and so on, in
				// order.
				if ((seriesMin == 0.0f) && (seriesMax == 0.0f))
				{
					DataPointCollection series = oPoint.getDataLabels();
					for (int j = 0; j < series.size(); j++)
					{
						DataPoint3 point = series.itemAt(j);
						point.setIndex(j + 1);
					}
				}
			}

			axis.isAutoMin();
			axis.isVisibleLine();
			minRef[0] = min;
			maxRef[0] = max;
			// The range is computed again from the series for computeScale.
			computeBounds(seriesData.getItems(), minRef, maxRef, axis);
			min = minRef[0];
			max = maxRef[0];
			computeScale(context, axis, max, min, tickLabels, chartType, bounds.copy(), true, seriesData.getPointAt(0));
			return;
		}

		// Date detection runs first so that tick index 2 can send the axis down the date path.
		detectDateAxis(axis);

		if (axis.getTickIndex() == 2)
		{
			populateDateValues(context, axis, bounds.copy(), chartType, seriesData, useClusters);
			return;
		}

		com.aspose.slides.Collections.ArrayList seriesValues = null;
		// Scale kind 0 reads the X category list; any other kind reads the Y list.
		if (axis.getScaleKind() == 0)
		{
			seriesValues = parentSettings.getSeriesCollectionImpl().getXValues();
		}
		else
		{
			seriesValues = parentSettings.getSeriesCollectionImpl().getYValues();
		}

		if (seriesValues.size() > 0)
		{
			boolean isDateCat = containsDateCategory(seriesValues);
			int i = 0;
			for (; i < seriesValues.size(); i++)
			{
				// Labels stop at the largest point count, so extra categories get no label.
				if (i >= count)
				{
					break;
				}
				TreeNode oCategory = (TreeNode) seriesValues.get_Item(i);
				// Selected categories are reformatted as dates only when some category value has
				// type code 18; the date format comes from the serial value and the reverse-order
				// flag.
				if (oCategory.isSelected() && isDateCat)
				{
					double dateValue = TypeConverter.toDouble(oCategory.getValue());
					String strDate = CellNumberFormatter.formatValue(ChartHelper.toDateFromSerial(dateValue, parentSettings.isReverseOrder()).getDateFormat().getFormatCode(), oCategory.getText(), oCategory.isVisible());
					tickLabels.addItem(strDate);
				}
				else
				{
					tickLabels.addItem(oCategory.getValue());
				}
			}
			for (i = 0; i < seriesData.size(); i++)
			{
				ChartSeries2 oPoint = seriesData.getPointAt(i);
				int cnt = 0;
				for (; cnt < oPoint.getDataLabels().size(); cnt++)
				{
					DataPoint3 point = oPoint.getDataLabels().getItem(cnt);
					point.setIndex(cnt + 1);
				}
			}

		}
		else
		{
			// Without categories, the numbers 1 to n are added both as labels and to the category
			// list held by the series collection, so later readers see them too. Group index 44
			// counts the first series' data labels; other groups use the largest point count.
			if (chartType == 44)
			{
				for (int i = 1; i <= seriesData.getPoint(0).getDataLabelsInterface().getCount(); i++)
				{
					tickLabels.addItem(BitMath.boxInt(i));
					seriesValues.addItem(new TreeNode(null, BitMath.boxInt(i)));
				}
			}
			else
			{
				for (int i = 1; i <= count; i++)
				{
					tickLabels.addItem(BitMath.boxInt(i));
					seriesValues.addItem(new TreeNode(null, BitMath.boxInt(i)));
				}
				for (int i = 0; i < seriesData.size(); i++)
				{
					ChartSeries2 oPoint = seriesData.getPointAt(i);
					int cnt = 0;
					for (; cnt < oPoint.getDataLabels().size(); cnt++)
					{
						DataPoint3 point = oPoint.getDataLabels().getItem(cnt);
						point.setIndex(cnt + 1);
					}
				}
			}
		}

		// The axis spans 1 to the point count (for example, 1 to 4 for four points), with a major
		// unit of 1 and the value behind getMaxValue halved.
		if (!axis.getVisible() && !axis.getOwner().isSmoothing())
		{
			axis.setMinorUnit(1);
			axis.setCrossesValue(count);
		}
		else
		{
			axis.setMinorUnit(1);
			axis.setCrossesValue(count);
		}
		axis.setMajorUnit(1);
		axis.setMaxValue(axis.getMaxValue() / 2d);
	}

	/**
	 * True when any category value has type code 18.
	 */
	private static boolean containsDateCategory(com.aspose.slides.Collections.ArrayList seriesValues)
	{
		for (int i = 0; i < seriesValues.size(); i++)
		{
			TreeNode category = (TreeNode) seriesValues.get_Item(i);
			Class typeCat = ObjectHelper.getType(category.getValue());
			switch (TypeInfo.getTypeCode(typeCat))
			{
				case 18:
					{
						return true;
					}
				default:
					{
						break;
					}
			}
		}

		return false;
	}

	/**
	 * Runs only while the tick index is 0, and stores 2 when the categories look like dates. That
	 * requires a single level, a selected first category with date-like text, and every
	 * non-expanded value present, non-empty and of type code 3, 9, 14 or 16. Otherwise the tick
	 * index stays 0.
	 */
	private static void detectDateAxis(LogarithmicAxisScale axis)
	{
		if (axis.getTickIndex() != 0)
		{
			return;
		}

		ChartSettings parentSettings = axis.getOwner();
		com.aspose.slides.Collections.ArrayList seriesValues = null;
		ArrayList[] complexSeriesValues = null;
		if (axis.getScaleKind() == 0)
		{
			seriesValues = parentSettings.getSeriesCollectionImpl().getXValues();
			complexSeriesValues = parentSettings.getSeriesCollectionImpl().getXValueArrays();
		}
		else
		{
			seriesValues = parentSettings.getSeriesCollectionImpl().getYValues();
			complexSeriesValues = parentSettings.getSeriesCollectionImpl().getYValueArrays();
		}

		if (complexSeriesValues != null)
		{
			return;
		}
		if (seriesValues.size() > 0)
		{

			TreeNode l1 = (TreeNode) seriesValues.get_Item(0);
			if (l1.isSelected())
			{
				if (isDateFormat(l1.getText())) // dates
				{
					boolean isAllDate = true;
					for (int i = 0; i < seriesValues.size(); i++)
					{
						TreeNode val = (TreeNode) seriesValues.get_Item(i);
						if (val.isExpanded())
						{
							continue;
						}
						if (val.getValue() == null || val.getValue().equals(""))
						{
							isAllDate = false;
							break;
						}
						boolean isDate = false;


						Class valType = ObjectHelper.getType(val.getValue());
						switch (TypeInfo.getTypeCode(valType))
						{
							case 3:
							case 9:
							case 14:
							case 16:
								{
									isDate = true;
									break;
								}

							default:
								{
									break;
								}
						}
						if (!isDate)
						{
							isAllDate = false;
							break;
						}
					}
					if (isAllDate)
					{
						axis.setTickIndex(2);
					}
				}
			}
		}
	}

	/**
	 * Case-insensitive. Because of Java operator precedence, it is true for any y or d, and for an
	 * m only when there is neither an h nor an s. For example, "d-mmm" and "MM/yy" pass, while
	 * "h:mm" and "mm:ss" do not.
	 */
	private static boolean isDateFormat(String s)
	{
		if (s == null)
		{
			return false;
		}
		String ss = StringHelper.toLowerCurrent(s);
		return StringHelper.indexOfString(ss, "y") != -1 || StringHelper.indexOfString(ss, "d") != -1 || StringHelper.indexOfString(ss, "m") != -1 && StringHelper.indexOfString(ss, "h") == -1 && StringHelper.indexOfString(ss, "s") == -1;
	}

	/**
	 * Same test as detectDateAxis without storing the result; a non-zero tick index answers
	 * directly and is true only for 2.
	 */
	private static boolean isDateAxis(LogarithmicAxisScale axis)
	{
		if (axis.getTickIndex() != 0)
		{
			return axis.getTickIndex() == 2;
		}
		ChartSettings parentSettings = axis.getOwner();
		com.aspose.slides.Collections.ArrayList seriesValues = null;
		ArrayList[] complexSeriesValues = null;
		if (axis.getScaleKind() == 0)
		{
			seriesValues = parentSettings.getSeriesCollectionImpl().getXValues();
			complexSeriesValues = parentSettings.getSeriesCollectionImpl().getXValueArrays();
		}
		else
		{
			seriesValues = parentSettings.getSeriesCollectionImpl().getYValues();
			complexSeriesValues = parentSettings.getSeriesCollectionImpl().getYValueArrays();
		}

		if (complexSeriesValues != null)
		{
			return false;
		}
		if (seriesValues.size() > 0)
		{

			TreeNode l1 = (TreeNode)seriesValues.get_Item(0);
			if (l1.isSelected() && isDateFormat(l1.getText())) // dates
			{
				boolean isAllDate = true;
				for (int i = 0; i < seriesValues.size(); i++)
				{
					TreeNode val = (TreeNode) seriesValues.get_Item(i);
					if (val.isExpanded())
					{
						continue;
					}
					if (val.getValue() == null || val.getValue().equals(""))
					{
						isAllDate = false;
						break;
					}
					boolean isDate = false;


					Class valType = ObjectHelper.getType(val.getValue());
					switch (TypeInfo.getTypeCode(valType))
					{
						case 3:
						case 9:
						case 14:
						case 16:
							{
								isDate = true;
								break;
							}
						default:
							{
								break;
							}
					}
					if (!isDate)
					{
						isAllDate = false;
						break;
					}
				}
				return isAllDate;
			}
		}
		return false;
	}

	/**
	 * Builds date tick positions. It trims the category list to the point count, drops "#N/A"
	 * entries, converts the rest to integers, and falls back to synthetic categories 1 to n when
	 * one cannot be converted. It then indexes the points by those integers, sets the axis ends
	 * and units, and steps from the first tick to the last.
	 */
	private static void populateDateValues(ChartContext context, LogarithmicAxisScale axis, IntRect bounds, int chartType, ScatterPointCollection data, boolean useClusters)
	{
		ChartSettings settingsObj = axis.getOwner();

		com.aspose.slides.Collections.ArrayList ticks = axis.points;
		com.aspose.slides.Collections.ArrayList seriesValues = null;
		if (axis.getScaleKind() == 0)
		{
			seriesValues = settingsObj.getSeriesCollectionImpl().getXValues();
		}
		else
		{
			seriesValues = settingsObj.getSeriesCollectionImpl().getYValues();
		}
		int count = maxPointCount(data.getItems());
		boolean fillCat = false;
		if (seriesValues.size() == 0)
		{
			fillCat = true;
		}

		com.aspose.slides.Collections.ArrayList intvals = new com.aspose.slides.Collections.ArrayList();
		if (seriesValues.size() > 0)
		{
			// The category list held by the series collection is itself shortened to the point
			// count, so the removal is visible to other readers.
			while (seriesValues.size() > count)
			{
				seriesValues.removeAt(seriesValues.size() - 1);
			}
			for (int i = 0; i < seriesValues.size(); i++)
			{
				NumberingLevel val = (NumberingLevel) seriesValues.get_Item(i);
				if (val.getValue() != null && StringHelper.equalsString(val.getValue().toString(), "#N/A"))
				{
					// Removing at i and stepping i back keeps the scan on the entry that moved
					// into slot i.
					seriesValues.removeAt(i);
					i--;
				}
				else
				{
					int value = convertToInt(val.getValue(), axis.getOwner().isReverseOrder());
					if (value >= 0)
					{
						intvals.addItem(BitMath.boxInt(value));
					}
					else
					{
						// A value that converts to a negative number, such as the -10000 error
						// result, discards all categories unless the entry is marked as ignored.
						if (!val.isIgnored())
						{
							fillCat = true;
							intvals.clear();
							seriesValues.clear();
							break;
						}
					}

				}
			}

		}
		if (fillCat)
		{
			// Synthetic categories carry a format chosen by tick step: "M/d/yyyy" for 1, "MMM-yy"
			// for 2 and "yyyy" otherwise.
			String frmt = "";

			if (axis.getTickStep() == 1)
			{
				frmt = "M/d/yyyy";
			}
			else if (axis.getTickStep() == 2)
			{
				frmt = "MMM-yy";
			}
			else
			{
				frmt = "yyyy";
			}
			for (int i = 1; i <= count; i++)
			{
				TreeNode category = new TreeNode(null, BitMath.boxInt(i));
				category.setVisible(false);
				category.setText(frmt);
				seriesValues.addItem(category);
				intvals.addItem(BitMath.boxInt(i));
			}

		}
		for (int i = 0; i < data.size(); i++)
		{
			ChartSeries2 list = data.getPointAt(i);
			for (int j = 0; j < seriesValues.size(); j++)
			{
				// Point j of each series gets the integer of category j as its index; null points
				// are skipped.
				DataPoint3 point = list.getDataLabels().getItem(j);
				if (point != null)
				{
					int valInt = convertToInt(((TreeNode) seriesValues.get_Item(j)).getValue(), axis.getOwner().isReverseOrder());
					point.setIndex(valInt);
				}
			}
		}
		com.aspose.slides.Collections.ArrayList sortedVals = new com.aspose.slides.Collections.ArrayList();
		sortedVals.addRange(intvals);
		sortedVals.sort();
		// When the matching end is automatic, the largest category value becomes the crossing
		// value and the smallest becomes the minor unit, each converted through the tick step.
		if (axis.isAutoMin())
		{
			int autoval = (int)(Object) sortedVals.get_Item(sortedVals.size() - 1);
			double lastCatValue = TickFormatHelper.toTickValue(axis.getTickStep(), autoval, settingsObj.isReverseOrder());
			axis.setCrossesValue(lastCatValue);
		}
		if (axis.isVisibleLine())
		{
			int autoval = (int)(Object) sortedVals.get_Item(0);
			double lastCatValue = TickFormatHelper.toTickValue(axis.getTickStep(), autoval, settingsObj.isReverseOrder());
			axis.setMinorUnit(lastCatValue);
		}
		// With auto scale, detectDirection picks the tick step from the spacing of the sorted
		// values.
		if (axis.isAutoScale())
		{
			int nexTickStep = detectDirection(sortedVals, settingsObj.isReverseOrder());
			axis.setTickStep(nexTickStep);
		}


		// calculateTickUnits chooses the major and base units before the ticks are stepped from
		// the axis minimum value to the crossing value.
		calculateTickUnits((Renderer) context, axis, bounds.copy(), chartType, useClusters, fillCat);
		int first = (int)axis.getMinValue();
		int last = (int)axis.getCrossesAtMaxValue();
		int tick = first;

		ticks.clear();
		ticks.addItem(BitMath.boxInt(tick));

		tick = TickFormatHelper.nextTickIndex(axis.getTickStep(), axis.getReversedLabels(), (int)axis.getMaxValue(), tick, settingsObj.isReverseOrder());
		// Ticks advance through nextTickIndex until they pass the last value; the first tick is
		// added before the loop.
		while ((last - tick) >= 0)
		{
			ticks.addItem(BitMath.boxInt(tick));
			tick = TickFormatHelper.nextTickIndex(axis.getTickStep(), axis.getReversedLabels(), (int)axis.getMaxValue(), tick, settingsObj.isReverseOrder());
		}
	}

    // ===== detectDirection =====
    // 1: some neighbours are less than 28 days apart, 2: some are one month apart, 3: otherwise
    private static int detectDirection(IList indices, boolean reverseOrder) {
        // Once a pair is closer than 28 the result stays 1; a one-month pair counts only while no
        // closer pair has been found. Fewer than two values return 3. For example, 10, 12 and 40
        // give 1 because 12 - 10 = 2.
        int dir = 3;
        int day = 28;
        for (int i = 0, n = indices.size() - 1; i < n; i++) {
            DateTime d1 = AxisLayoutWriter.toDate(((Integer) indices.get_Item(i)).intValue(), reverseOrder).getDate();
            DateTime d2 = AxisLayoutWriter.toDate(((Integer) indices.get_Item(i + 1)).intValue(), reverseOrder).getDate();
            // The 28-day test runs first, so any pair less than 28 days apart counts as 1.
            if (((Integer) indices.get_Item(i + 1)).intValue() - ((Integer) indices.get_Item(i)).intValue() < day) {
                dir = 1;
            } else if (DateTime.areEqual(d1.addMonths(1), d2) && dir == 3) {
                dir = 2;
            }
        }
        return dir;
    }

    // ===== convertToInt =====
    static /* internal */ int convertToInt(Object value, boolean reverseCategories) {
        // -10000 marks a value that could not be converted; populateDateValues treats any negative
        // result as unconvertible.
        if (value == null) return -10000;

        // Type codes 9, 14 and 3 go through toUInt, 16 through the date conversion with the
        // reverse flag, 18 through integer parsing, and everything else through toShort; parse and
        // conversion failures are logged and give -10000.
        switch (TypeInfo.getTypeCode(ObjectHelper.getType(value))) {
            case 9:
                {
                    return TypeConverter.toUInt(value);
                }
            case 14:
                {
                    return TypeConverter.toUInt(value);
                }
            case 3:
                {
                    return TypeConverter.toUInt(value);
                }
            case 16:
                {
                    return AxisLayoutWriter.fromDate(TypeConverter.toDateTime(value).getDate().getDate(), reverseCategories);
                }
            case 18:
                {
                    String s = value.toString();
                    if ("".equals(s)) return -10000;
                    try {
                        return NumberParser.parseInt(s);
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                        return -10000;
                    }
                }
            default:
                try {
                    return TypeConverter.toShort(value);
                } catch (Exception ex) {
                    ErrorLogger.log(ex);
                    return -10000;
                }
        }
    }

    // ===== validateAxis =====
    private static void validateAxis(AxisInfo axisInfo) {
        if (!axisInfo.isVisibleLine()) {
            if (axisInfo.getMinorUnit() < 0.0d) {
                throw new ArgumentOutOfRangeException2("MinValue of X axis can" + "\'" + "t be negative!");
            }
            if (!axisInfo.isAutoMin() && axisInfo.getMinorUnit() > axisInfo.getCrossesAtMaxValue()) {
                throw new ArgumentOutOfRangeException2("MaxValue  of X axis must be great than MinValue  of X axis!");
            }
        }
        if (!axisInfo.isAutoMin() && axisInfo.getCrossesAtMaxValue() < 0.0d) {
            throw new ArgumentOutOfRangeException2("MaxValue  of X axis can" + "\'" + "t be negative!");
        }
        // A positive major value whose unit is not finer than the base unit turns auto major off
        // before the checks below run.
        if (axisInfo.getMaxValue() > 0.0d && axisInfo.getReversedLabels() >= axisInfo.getTickStep()) {
            axisInfo.setAutoMax(false);
        }
        if (axisInfo.getMaxValueBound() > 0.0d && axisInfo.getTickPosition() >= axisInfo.getTickStep()) {
            axisInfo.setAutoMajorUnit(false);
        }
        if (!axisInfo.isAutoMax()) {
            if (axisInfo.getMaxValue() <= 0.0d) {
                throw new ArgumentOutOfRangeException2("If MajorUnit is auto, MajorUnit of X must be great than zero!");
            }
            if (axisInfo.getTickStep() == 2 && axisInfo.getReversedLabels() == 1) {
                throw new ArgumentOutOfRangeException2("If BaseUnitScale is Months, MajorUnitScale of X can not be Days!");
            }
            if (axisInfo.getTickStep() == 3 && (axisInfo.getReversedLabels() == 1 || axisInfo.getReversedLabels() == 2)) {
                throw new ArgumentOutOfRangeException2("If BaseUnitScale is Years, MajorUnitScale of X can not be Days or Months!");
            }
        }
        if (!axisInfo.isAutoMajorUnit()) {
            if (axisInfo.getMaxValueBound() <= 0.0d) {
                throw new ArgumentOutOfRangeException2("If MinorUnit is auto, MinorUnit of X must be great than zero!");
            }
            if (axisInfo.getTickStep() == 2 && axisInfo.getTickPosition() == 1) {
                throw new ArgumentOutOfRangeException2("If BaseUnitScale is Months, MinorUnitScale of X can not be Days!");
            }
            if (axisInfo.getTickStep() == 3 && (axisInfo.getTickPosition() == 1 || axisInfo.getTickPosition() == 2)) {
                throw new ArgumentOutOfRangeException2("if BaseUnitScale is Years, MinorUnitScale of X can not be Days or Months!");
            }
        }
        // With both units fixed, each is converted to days, and the minor interval may not exceed
        // the major one.
        if (!axisInfo.isAutoMax() && !axisInfo.isAutoMajorUnit()) {
            int maxValueInDay = AxisLayoutWriter.toDays(axisInfo.getTickStep(), axisInfo.getReversedLabels(), (int) axisInfo.getMaxValue(), 1, axisInfo.getOwner().isReverseOrder());
            int majorUnitInDay = AxisLayoutWriter.toDays(axisInfo.getTickStep(), axisInfo.getTickPosition(), (int) axisInfo.getMaxValueBound(), 1, axisInfo.getOwner().isReverseOrder());
            if (maxValueInDay < majorUnitInDay) {
                throw new ArgumentOutOfRangeException2("MinorUnit can't be used because the interval for the minor unit must be less than or equal to the interval for the major unit!");
            }
        }
    }

    // ===== calculateTickUnits =====
    private static void calculateTickUnits(Renderer renderer, AxisInfo axisInfo, IntRect limitRect, int count, boolean isThickLabel, boolean skip) {
        ChartGroup group = axisInfo.getOwner();
        float perLabelSpace;
        float areaSize;
        IntSize boundBox;
        String minValue = AxisLayoutWriter.formatValue(axisInfo, DoubleBox.valueOf(axisInfo.getCrossesAtMaxValue()));
        SizeF sz = new SizeF(limitRect.getWidth(), limitRect.getHeight());
        boolean doRotation = axisInfo.getScaleProperties().isRotationAllowed();
        boundBox = TextBlockFactory.create(group.getTextContext(), minValue, 0, axisInfo.getScaleProperties().getTextFormat(), sz.toSize(), 1, 1).measure();
        // For thick labels, the space per label is the text height measured along the height;
        // otherwise it is the width along the width, or the rotated height divided by the cosine
        // of the angle (a height of 12 at 60 degrees needs 24).
        if (isThickLabel) {
            areaSize = limitRect.getHeight();
            if (doRotation) {
                perLabelSpace = (float) boundBox.getHeight();
            } else {
                perLabelSpace = (float) boundBox.getHeight();
            }
        } else {
            areaSize = limitRect.getWidth();
            if (doRotation) {
                perLabelSpace = (float) boundBox.getWidth();
            } else if (axisInfo.getScaleProperties().getRotationAngle() == 0) {
                perLabelSpace = (float) boundBox.getWidth();
            } else if (axisInfo.getScaleProperties().getRotationAngle() == 90 || axisInfo.getScaleProperties().getRotationAngle() == -90) {
                perLabelSpace = (float) boundBox.getHeight();
            } else {
                double dc = (MathUtil2.abs(axisInfo.getScaleProperties().getRotationAngle()) * Math.PI / 180.0d);
                perLabelSpace = (float) ((double) boundBox.getHeight() / MathUtil2.cos(dc));
            }
        }
        int num1 = (int) axisInfo.getCrossesAtMaxValue();
        int num2 = (int) axisInfo.getMinorUnit();
        int step = axisInfo.getTickStep();
        int lastDay = 0;
        // The label count is the number of base units between the ends, plus 1 when the axis is
        // visible or padded, and otherwise at least 1.
        if (!axisInfo.getVisible() && !group.hasCategoryPadding()) {
            lastDay = AxisLayoutWriter.countBaseUnits(step, num1, num2, axisInfo.getOwner().isReverseOrder());
            if (lastDay == 0) {
                lastDay = 1;
            }
        } else {
            lastDay = AxisLayoutWriter.countBaseUnits(step, num1, num2, axisInfo.getOwner().isReverseOrder()) + 1;
        }
        if (axisInfo.isAutoMax() && axisInfo.isAutoMajorUnit()) {
            while (true) {
                // When one label per base unit fits, both units become 1 of that unit.
                if ((float) (lastDay) * (perLabelSpace + 0.0f) < areaSize) {
                    axisInfo.setMajorUnit(1.0d);
                    axisInfo.setMaxValue(1.0d);
                    axisInfo.setBaseUnit(axisInfo.getTickStep());
                    axisInfo.setTickPosition(axisInfo.getTickStep());
                    return;
                }
                // When rotation is allowed and not skipped, 45 degrees and then 90 are tried
                // before labels are thinned.
                if (!doRotation || skip) break;
                if (axisInfo.getScaleProperties().getRotationAngle() == 0) {
                    axisInfo.getScaleProperties().setRotationAngle(45);
                    double dc = (MathUtil2.abs(axisInfo.getScaleProperties().getRotationAngle()) * Math.PI / 180.0d);
                    perLabelSpace = (float) ((double) boundBox.getHeight() / MathUtil2.cos(dc));
                    continue;
                }
                if (axisInfo.getScaleProperties().getRotationAngle() == 45) {
                    axisInfo.getScaleProperties().setRotationAngle(90);
                    perLabelSpace = (float) boundBox.getHeight();
                }
                break;
            }
            if (doRotation && !skip && axisInfo.getScaleProperties().getRotationAngle() > 0) {
                // Rotated labels count as double their space when deciding how many fit.
                perLabelSpace *= 2.0f;
            }
            // countInCurPage becomes the number of base units per label, rounded up: an area of
            // 600 and a space of 40 fit 15 labels, so 100 units need ceil(100 / 15) = 7.
            int countInCurPage = Math.max(1, (int) (areaSize / (perLabelSpace + 0.0f)));
            if (lastDay % countInCurPage == 0) {
                countInCurPage = lastDay / countInCurPage;
            } else {
                countInCurPage = lastDay / countInCurPage + 1;
            }
            // For day units: up to 2 keeps days, up to 7 and up to 14 use 7 or 14 days, up to 30
            // uses one month, up to 360 uses whole months rounded up (45 gives 2), and beyond that
            // whole years.
            if (axisInfo.getTickStep() == 1) {
                if (countInCurPage <= 2) {
                    axisInfo.setMajorUnit(countInCurPage);
                    axisInfo.setMaxValue(1.0d);
                    axisInfo.setBaseUnit(axisInfo.getTickStep());
                    axisInfo.setTickPosition(axisInfo.getTickStep());
                } else if (countInCurPage > 2 && countInCurPage <= 7) {
                    axisInfo.setMajorUnit(7.0d);
                    axisInfo.setMaxValue(1.0d);
                    axisInfo.setBaseUnit(axisInfo.getTickStep());
                    axisInfo.setTickPosition(axisInfo.getTickStep());
                } else if (countInCurPage > 7 && countInCurPage <= 14) {
                    axisInfo.setMajorUnit(14.0d);
                    axisInfo.setMaxValue(7.0d);
                    axisInfo.setBaseUnit(axisInfo.getTickStep());
                    axisInfo.setTickPosition(axisInfo.getTickStep());
                } else if (countInCurPage > 14 && countInCurPage <= 30) {
                    axisInfo.setMajorUnit(1.0d);
                    axisInfo.setMaxValue(1.0d);
                    axisInfo.setBaseUnit(2);
                    axisInfo.setTickPosition(2);
                } else if (countInCurPage > 30 && countInCurPage <= 30 * 12) {
                    axisInfo.setMajorUnit((countInCurPage % 30 == 0 ? countInCurPage / 30 : countInCurPage / 30 + 1));
                    axisInfo.setMaxValue((int) (axisInfo.getMaxValue() / 2.0d) == 0 ? 1.0d : (int) (axisInfo.getMaxValue() / 2.0d));
                    axisInfo.setBaseUnit(2);
                    axisInfo.setTickPosition(2);
                } else {
                    axisInfo.setMajorUnit((countInCurPage % (30 * 12) == 0 ? countInCurPage / (30 * 12) : countInCurPage / (30 * 12) + 1));
                    axisInfo.setMaxValue((int) (axisInfo.getMaxValue() / 2.0d) == 0 ? 1.0d : (int) (axisInfo.getMaxValue() / 2.0d));
                    axisInfo.setBaseUnit(3);
                    axisInfo.setTickPosition(3);
                }
            } else if (axisInfo.getTickStep() == 2) {
                if (countInCurPage < 12) {
                    axisInfo.setMajorUnit(countInCurPage);
                    axisInfo.setMaxValue((int) (axisInfo.getMaxValue() / 2.0d) == 0 ? 1.0d : (int) (axisInfo.getMaxValue() / 2.0d));
                    axisInfo.setBaseUnit(2);
                    axisInfo.setTickPosition(2);
                } else {
                    axisInfo.setMajorUnit((countInCurPage % 12 == 0 ? countInCurPage / 12 : countInCurPage / 12 + 1));
                    axisInfo.setMaxValue((int) (axisInfo.getMaxValue() / 2.0d) == 0 ? 1.0d : (int) (axisInfo.getMaxValue() / 2.0d));
                    axisInfo.setBaseUnit(3);
                    axisInfo.setTickPosition(3);
                }
            } else {
                axisInfo.setMajorUnit(countInCurPage);
                axisInfo.setMaxValue((int) (axisInfo.getMaxValue() / 2.0d) == 0 ? 1.0d : (int) (axisInfo.getMaxValue() / 2.0d));
                axisInfo.setBaseUnit(3);
                axisInfo.setTickPosition(3);
            }
            return;
        }
        // A fixed minor unit sets the count from the scale units divided by that unit, and the
        // chosen major unit is not allowed to fall below the minor one.
        if (axisInfo.isAutoMax() && !axisInfo.isAutoMajorUnit()) {
            int averageDays = ChartHelper.toIntRounded((float) (AxisLayoutWriter.countScaleUnits(axisInfo.getTickPosition(), num1, num2, axisInfo.getOwner().isReverseOrder()) / axisInfo.getMaxValueBound()));
            int lastPageDays = 0;
            if (!axisInfo.getVisible() && !group.hasCategoryPadding()) {
                lastPageDays = averageDays;
                if (lastPageDays == 0) lastPageDays = 1;
            } else {
                lastPageDays = averageDays + 1;
            }
            while (true) {
                if ((float) (lastPageDays) * (perLabelSpace + 0.0f) < areaSize) {
                    axisInfo.setBaseUnit(axisInfo.getTickPosition());
                    axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    return;
                }
                if (!doRotation || skip) break;
                if (axisInfo.getScaleProperties().getRotationAngle() == 0) {
                    axisInfo.getScaleProperties().setRotationAngle(45);
                    double dc = (MathUtil2.abs(axisInfo.getScaleProperties().getRotationAngle()) * Math.PI / 180.0d);
                    perLabelSpace = (float) ((double) boundBox.getHeight() / MathUtil2.cos(dc));
                    continue;
                }
                if (axisInfo.getScaleProperties().getRotationAngle() == 45) {
                    axisInfo.getScaleProperties().setRotationAngle(90);
                    perLabelSpace = (float) boundBox.getHeight();
                }
                break;
            }
            if (doRotation && !skip && axisInfo.getScaleProperties().getRotationAngle() > 0) {
                perLabelSpace *= 2.0f;
            }
            int countInCurPage = Math.max(1, (int) (areaSize / (perLabelSpace + 0.0f)));
            if (lastPageDays % countInCurPage == 0) {
                countInCurPage = lastPageDays / countInCurPage;
            } else { countInCurPage = lastPageDays / countInCurPage + 1; }
            if (axisInfo.getTickStep() == 1) {
                if (countInCurPage <= 2) {
                    if (axisInfo.getTickPosition() > axisInfo.getTickStep()) {
                        axisInfo.setBaseUnit(axisInfo.getTickPosition());
                        axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    } else {
                        axisInfo.setBaseUnit(axisInfo.getTickStep());
                        axisInfo.setMajorUnit(countInCurPage);
                        if (axisInfo.getMaxValue() < axisInfo.getMaxValueBound()) axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    }
                } else if (countInCurPage > 2 && countInCurPage <= 7) {
                    if (axisInfo.getTickPosition() > axisInfo.getTickStep()) {
                        axisInfo.setBaseUnit(axisInfo.getTickPosition());
                        axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    } else {
                        axisInfo.setBaseUnit(axisInfo.getTickStep());
                        axisInfo.setMajorUnit(7.0d);
                        if (axisInfo.getMaxValue() < axisInfo.getMaxValueBound()) axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    }
                } else if (countInCurPage > 7 && countInCurPage <= 14) {
                    if (axisInfo.getTickPosition() > axisInfo.getTickStep()) {
                        axisInfo.setBaseUnit(axisInfo.getTickPosition());
                        axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    } else {
                        axisInfo.setBaseUnit(axisInfo.getTickStep());
                        axisInfo.setMajorUnit(14.0d);
                        if (axisInfo.getMaxValue() < axisInfo.getMaxValueBound()) axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    }
                } else if (countInCurPage > 14 && countInCurPage <= 30) {
                    if (axisInfo.getTickPosition() == 3) {
                        axisInfo.setBaseUnit(axisInfo.getTickPosition());
                        axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    } else {
                        axisInfo.setBaseUnit(2);
                        axisInfo.setMajorUnit(1.0d);
                        if (axisInfo.getMaxValue() < axisInfo.getMaxValueBound() && axisInfo.getTickPosition() == 2) axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    }
                } else if (countInCurPage > 30 && countInCurPage <= 30 * 12) {
                    if (axisInfo.getTickPosition() == 3) {
                        axisInfo.setBaseUnit(axisInfo.getTickPosition());
                        axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    } else {
                        axisInfo.setBaseUnit(2);
                        axisInfo.setMajorUnit((countInCurPage % 30 == 0 ? countInCurPage / 30 : countInCurPage / 30 + 1));
                        if (axisInfo.getMaxValue() < axisInfo.getMaxValueBound() && axisInfo.getTickPosition() == 2) axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    }
                } else {
                    axisInfo.setMajorUnit((countInCurPage % (30 * 12) == 0 ? countInCurPage / (30 * 12) : countInCurPage / (30 * 12) + 1));
                    axisInfo.setBaseUnit(3);
                    if (axisInfo.getMaxValue() < axisInfo.getMaxValueBound() && axisInfo.getTickPosition() == 3) axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                }
            } else if (axisInfo.getTickStep() == 2) {
                if (countInCurPage < 12) {
                    if (axisInfo.getTickPosition() == 2) {
                        if (axisInfo.getMaxValueBound() <= countInCurPage) {
                            axisInfo.setMajorUnit(countInCurPage);
                            axisInfo.setBaseUnit(2);
                        } else {
                            axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                            axisInfo.setBaseUnit(2);
                        }
                    } else {
                        axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                        axisInfo.setBaseUnit(3);
                    }
                } else {
                    countInCurPage = (countInCurPage % 12 == 0 ? countInCurPage / 12 : countInCurPage / 12 + 1);
                    if (axisInfo.getTickPosition() == 2) {
                        axisInfo.setMajorUnit(countInCurPage);
                        axisInfo.setBaseUnit(3);
                    } else if (axisInfo.getMaxValueBound() <= countInCurPage) {
                        axisInfo.setMajorUnit(countInCurPage);
                        axisInfo.setBaseUnit(3);
                    } else {
                        axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                        axisInfo.setBaseUnit(3);
                    }
                }
            } else {
                if (axisInfo.getMaxValueBound() <= countInCurPage) axisInfo.setMajorUnit(countInCurPage);
                else axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                axisInfo.setBaseUnit(3);
            }
            return;
        }
        // A fixed major unit with an automatic minor unit halves the value behind getMaxValue (to
        // at least 1), copies the major scale unit to the minor one, and adjusts only the
        // rotation.
        if (!axisInfo.isAutoMax() && axisInfo.isAutoMajorUnit()) {
            axisInfo.setMaxValue((int) (axisInfo.getMaxValue() / 2.0d) == 0 ? 1.0d : (int) (axisInfo.getMaxValue() / 2.0d));
            axisInfo.setTickPosition(axisInfo.getReversedLabels());
            if (doRotation && !skip) {
                int averageDays = ChartHelper.toIntRounded((float) (AxisLayoutWriter.countScaleUnits(axisInfo.getReversedLabels(), num1, num2, axisInfo.getOwner().isReverseOrder()) / axisInfo.getMaxValue()));
                int lastPageDays = 0;
                if (!axisInfo.getVisible() && !group.hasCategoryPadding()) {
                    lastPageDays = averageDays;
                    if (lastPageDays == 0) lastPageDays = 1;
                } else {
                    lastPageDays = averageDays + 1;
                }
                // Rotation goes from 0 to 45 to 90 degrees while the labels still overflow,
                // stopping at 90.
                while ((float) (lastPageDays) * (perLabelSpace + 0.0f) > areaSize) {
                    if (axisInfo.getScaleProperties().getRotationAngle() == 0) {
                        axisInfo.getScaleProperties().setRotationAngle(45);
                        double dc = (MathUtil2.abs(axisInfo.getScaleProperties().getRotationAngle()) * Math.PI / 180.0d);
                        perLabelSpace = (float) ((double) boundBox.getHeight() / MathUtil2.cos(dc));
                    } else if (axisInfo.getScaleProperties().getRotationAngle() == 45) {
                        axisInfo.getScaleProperties().setRotationAngle(90);
                        break;
                    } else {
                        break;
                    }
                }
            }
        } else if (doRotation && !skip) {
            int averageDays = ChartHelper.toIntRounded((float) (AxisLayoutWriter.countScaleUnits(axisInfo.getReversedLabels(), num1, num2, axisInfo.getOwner().isReverseOrder()) / axisInfo.getMaxValue()));
            int lastPageDays = 0;
            if (!axisInfo.getVisible() && !group.hasCategoryPadding()) {
                lastPageDays = averageDays;
                if (lastPageDays == 0) lastPageDays = 1;
            } else {
                lastPageDays = averageDays + 1;
            }
            while ((float) (lastPageDays) * (perLabelSpace + 0.0f) > areaSize) {
                if (axisInfo.getScaleProperties().getRotationAngle() == 0) {
                    axisInfo.getScaleProperties().setRotationAngle(45);
                    double dc = (MathUtil2.abs(axisInfo.getScaleProperties().getRotationAngle()) * Math.PI / 180.0d);
                    perLabelSpace = (float) ((double) boundBox.getHeight() / MathUtil2.cos(dc));
                } else if (axisInfo.getScaleProperties().getRotationAngle() == 45) {
                    axisInfo.getScaleProperties().setRotationAngle(90);
                    break;
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Maps each category's value through convertToInt, keeping -10000 for values that cannot be
     * converted.
     */
    static /* internal */ ArrayList convertList(ArrayList list, boolean reverseCategories) {
        ArrayList intList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            Object value = ((NumberingLevel) list.get_Item(i)).getValue();
            int intValue = convertToInt(value, reverseCategories);
            intList.addItem(BitMath.valueOf(intValue));
        }
        return intList;
    }
}
