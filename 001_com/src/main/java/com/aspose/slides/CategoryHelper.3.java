package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.drawing.render.FontDescriptor;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.runtime.BitMath;
import com.aspose.slides.runtime.DoubleBox;

class CategoryHelper extends ChartComponent {
    public static int gap;

    private static void arrangeLabels(Renderer painter, ChartSettings def, ChartSeries2 s1, ChartSeries2 s2, IntRect[] ranges) {
        if (s1.isSurfaceType() || s2.isSurfaceType()) {
            int s1t = s1.getChartType();
            int s2t = s2.getChartType();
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
                // Derives the row index from the first range width, overlap and gap width, capped
                // at half the range height. The column and data indexes then scale from it.
                // Example: width 500, overlap 75, gap 100 gives 50000 / 450 = 111 by integer
                // division, column 83, data 111. When both series have this type, the second one's
                // settings win.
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
                // This type weighs overlap once and gap width by half. Example: width 500, overlap
                // 75, gap 100 gives 50000 / 325 = 153, column 114, data 76.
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
            // Bubble walls get 20% of the chart width and the full chart height.
            SizeF nsize = new SizeF(def.getWidth() * 0.2f, def.getHeight());
            boolean input1 = def.getWallImpl().getLabelPosition() != 3;
            boolean input2 = def.getLeftWallImpl().getLabelPosition() != 3;
            if (def.getAxisAreaImpl().isVisible()) {
                IntSize size = IntSize.empty.copy();
                int max1 = 0;
                int max2 = 0;
                if (s1.isBubbleType()) {
                    if (input1) {
                        def.getWallImpl().width = nsize.getWidth();
                        def.getWallImpl().height = nsize.getHeight();
                        IntSize ls = TextBlockFactory.measureText(painter, "a", def.getWallImpl().getLabelSettings().getFont()).copy();
                        // The label margin is half the measured width of one "a" in the label
                        // font.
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
                // The margin is added only when no label grew the size past empty. The larger
                // margin of the two walls is used.
                if (IntSize.sameSize(size, IntSize.empty)) {
                    if (max1 < max2)
                        max1 = max2;
                    size.setWidth(size.getWidth() + max1);
                    size.setHeight(size.getHeight() + max1);
                }
                // Moves the first range by the measured label size before the ranges are aligned.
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
            CategoryCalculator.alignRanges(ranges);
            // After alignment, the first range is kept at least 15 units wide and high.
            int min = 15;
            if (ranges[0].getWidth() < min)
                ranges[0].setWidth(min);
            if (ranges[0].getHeight() < min)
                ranges[0].setHeight(min);
        }
    }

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
                                // Percent amounts use the magnitude of the value. Example:
                                // constant 10 and value -40 give 4 on both sides.
                                neg = dl.getConstant() * MathUtil2.abs(val) / 100f;
                                pos = dl.getConstant() * MathUtil2.abs(val) / 100f;
                                break;
                            case 0: {
                                double tmp = 0;
                                // Custom amounts come from the value lists by point index. A
                                // missing entry gives 0. A conversion failure is only logged, so
                                // tmp keeps whatever value it held before.
                                try {
                                    if (dl.getValueList().size() > j)
                                        tmp = TypeConverter.toDouble(dl.getValueList().get_Item(j));
                                    else
                                        tmp = 0;
                                } catch (Exception e) {
                                    ErrorLogger.ignoreException(e);
                                }
                                neg = tmp;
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
                        if (surface) {
                            // For stacked types, only earlier series whose value has the same sign
                            // as this one are added in, so positive and negative stacks grow
                            // separately. Null points are skipped.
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
                                // For percent-stacked types, the stacked value and both amounts
                                // are scaled by the sum of absolute values of every series at this
                                // index.
                                if (b2) {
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
                        // Each bound check grows the axis one major unit at a time until the error
                        // bar fits. Upward labels are inserted at the front, so item 0 is always
                        // the largest label. Example: maximum 100, unit 20, val + pos 130 inserts
                        // 120 and then 140, and the maximum becomes 140.
                        if (pos > 0 && val + pos >= deps.getMaximum()) {
                            // Label types 0 and 3 extend the top for a positive amount. Types 0
                            // and 1 cover the negative side. Type 2 never reaches here because of
                            // the check at the top of the loop.
                            if (dl.getLabelType() == 0 || dl.getLabelType() == 3) {
                                for (double flabel = deps.getMaximum() + deps.getMajorUnit(); flabel <= val + pos + deps.getMajorUnit(); flabel += deps.getMajorUnit())
                                    intervals.insertItem(0, DoubleBox.box(flabel));
                                deps.setMaximum((Double) intervals.get_Item(0));
                            }
                        }
                        if (neg < 0 && -neg + val >= deps.getMaximum()) {
                            if (dl.getLabelType() == 0 || dl.getLabelType() == 1) {
                                for (double flabel = deps.getMaximum() + deps.getMajorUnit(); flabel <= -neg + val + deps.getMajorUnit(); flabel += deps.getMajorUnit())
                                    intervals.insertItem(0, DoubleBox.box(flabel));
                                deps.setMaximum((Double) intervals.get_Item(0));
                            }
                        }
                        // Downward labels are appended at the end, so the last item is always the
                        // smallest label, and it becomes the new minimum.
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

    private static void updateSeriesPositions(ChartSettings chart, boolean catm, boolean valm) {
        // The wall and back wall follow the category flag. The left wall and floor follow the
        // value flag.
        setPositionMode(chart.getWallImpl(), catm);
        setPositionMode(chart.getLeftWallImpl(), valm);
        setPositionMode(chart.getBackWallImpl(), catm);
        setPositionMode(chart.getFloorImpl(), valm);
    }

    private static void setPositionMode(LogarithmicAxisScale sdef, boolean opposite) {
        LogarithmicAxisScale cdef = AxisLayoutWriter.findOppositeAxis(sdef);
        if (cdef == null)
            return;
        // Crossing type 1 without crossing at max, or another type with crossing at max, gives
        // index 3 or 2. All other cases give 0 or 1. The opposite flag and isFirstKind each swap
        // the pair.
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
        // Label position 0 mirrors the index: 0 and 3 swap, and 1 and 2 swap.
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
        // This stays true when the first sorted series is hidden or there are no series. It then
        // selects the visible points, otherwise the hidden points.
        boolean fpts = true;
        for (int k = 0; k < spoints.size(); k++) {
            ChartSeries2 point = (ChartSeries2) spoints.get_Item(k);
            if (k == 0) {
                if (point.isVisible())
                    fpts = false;
            }
            int n = point.getPlotOrder();
            // An entry already present and assigned in the source table is skipped. An unassigned
            // one keeps its stored order.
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
            // The start index is fixed before any trendline is added. Every insertion scans from
            // the last series entry onward.
            int j = ftable.size() > 0 ? ftable.size() - 1 : 0;
            for (int k = 0; k < lpoints.size(); k++) {
                Trendline line = (Trendline) lpoints.get_Item(k);
                // Trendline indexes are offset by the series count so they follow the series
                // entries.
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
     * Inserts before the first entry at or after startIndex whose position is greater. Equal
     * positions go after, and entries before startIndex are never compared.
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

    static int maxPointCount(IList spoints) {
        ArrayList indexes = new ArrayList();
        // Each series point count is rounded up to a power of two. The largest is returned, or 0
        // when there are no series.
        for (int k = 0; k < spoints.size(); k++)
            indexes.addItem(BitMath.roundUpPow2(((ChartSeries2) spoints.get_Item(k)).getDataLabels().size()));
        indexes.sort();
        return (indexes.size() == 0) ? 0 : (Integer) indexes.get_Item(indexes.size() - 1);
    }

    /**
     * Leading groups without a range are skipped. The first group with one seeds min and max, and
     * every later group only widens them, whatever its result.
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
        // When no group gave a range and the two flags differ, the range falls back to 0..1 and
        // the matching axis bound is set too.
        if (m == subobjs.size() && deps.isVisibleLine() != deps.isAutoMin()) {
            min[0] = 0;
            max[0] = 1;
            if (!deps.isVisibleLine())
                deps.setMinimum(0.0);
            if (!deps.isAutoMin())
                deps.setMaximum(1.0);
        } else {
            // A false flag takes that bound from the axis instead. When isReversed is set, the
            // bound passes through toLogScale.
            if (!deps.isVisibleLine())
                min[0] = deps.isReversed() ? deps.toLogScale(deps.getMinimum()) : deps.getMinimum();
            if (!deps.isAutoMin())
                max[0] = deps.isReversed() ? deps.toLogScale(deps.getMaximum()) : deps.getMaximum();
        }
    }
}
