package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.ms.ms.system.system.system.collections.ms.CollectionIterators;

import java.util.Iterator;

/**
 * Lays out and draws one chart. Series are split into a primary group (visibility state 1) and a
 * secondary group, axis geometry is computed for each, and shapes are built per series type. Then
 * labels, titles, overlay and legend are drawn.
 */
class AxisLayout {
    public static int DefaultSeriesGap = 10;
    public static int DefaultSeriesWidth = 8;
    public static int DefaultSeriesIndex = 5;

    /**
     * The layout is prepared on first use only, and the chart chrome is drawn before any check for
     * data.
     */
    static void layoutChart(Chart chart) {
        if (!chart.isPrepared) {
            prepareLayout(chart);
        }
        // Captured before any setIndex(4) below. Each scaled-text section can then put the host
        // back to the index in effect on entry.
        int savedIndex = chart.getHost().getIndex();
        FunctionPlotter.renderChartChrome(chart);
        Renderer host = chart.getHost();
        BubblePointCollection seriesInternal = chart.getSeriesInternal();
        // Chrome is already rendered at this point, so a chart with no series, or whose series
        // hold no points in total, still gets its frame and nothing else.
        if (chart.getSeriesInternal().size() == 0 || getPointCount(chart.getSeriesInternal().getItems()) == 0) {
            return;
        }
        BubblePointCollection bubblePointCollection = new BubblePointCollection(chart);       // series on primary axis
        BubblePointCollection bubblePointCollection2 = new BubblePointCollection(chart);      // series on secondary axis
        Iterator it = CollectionIterators.iterate(seriesInternal);
        while (it.hasNext()) {
            ChartSeries current = (ChartSeries) it.next();
            // Visibility state 1 puts a series on the primary axis. Every other value, not just
            // one, sends it to the secondary group.
            if (current.getVisibilityState() == 1) {
                bubblePointCollection.appendPoint(current);
                continue;
            }
            bubblePointCollection2.appendPoint(current);
        }
        // Expects at least one series with visibility state 1. validateSeriesAxes returns an error
        // message in exactly that case, before anything is changed.
        ChartSeries pointAt = bubblePointCollection.getPointAt(0);
        // With no secondary series, the secondary geometry and label calls below read from this
        // new type-14 series. Its index value is therefore not 12 or 60, and it is not radar-like
        // unless ChartSeries says otherwise.
        ChartSeries chartSeries = new ChartSeries(chart, null, 14);
        if (bubblePointCollection2.size() > 0) {
            chartSeries = (ChartSeries) bubblePointCollection2.getPoint(0);
        }
        // Orientation for each axis group comes from the index value of that group's first series
        // only.
        boolean primaryHorizontal = isHorizontalType(pointAt.getIndexValue());
        boolean secondaryHorizontal = isHorizontalType(chartSeries.getIndexValue());
        int primaryCount = getPointCount(bubblePointCollection.getItems());
        int secondaryCount = getPointCount(bubblePointCollection2.getItems());
        boolean isLeftHorizontal = chart.getPlotLayout().isLeftHorizontal();

        // Chart types 44 and 47 reset the plot layout instead of computing the plot area from the
        // host.
        if (pointAt.getChartType() == 44 || pointAt.getChartType() == 47) {
            chart.getPlotLayout().reset();
        } else {
            ChartRenderer.layoutPlotArea(host, chart.getPlotLayout());
        }
        IntRect bounds = chart.getPlotLayout().rect.getBounds();
        // Starts take the plot bounds' left and top, and spans below take width and height. The
        // horizontal flag is passed with both so the helper can pick the coordinate for that
        // orientation.
        float primaryStart = interpolateValue(chart.getTitleAreaInternal(), bounds.getLeft(), bounds.getTop(), primaryHorizontal);
        double primaryMinValue = chart.getTitleAreaInternal().getMinValue();
        float secondaryStart = interpolateValue(chart.getLegendAreaInternal(), bounds.getLeft(), bounds.getTop(), secondaryHorizontal);
        double secondaryMinValue = chart.getLegendAreaInternal().getMinValue();
        float primarySpan = interpolateValue(chart.getTitleAreaInternal(), bounds.getWidth(), bounds.getHeight(), primaryHorizontal);
        float secondarySpan = interpolateValue(chart.getLegendAreaInternal(), bounds.getWidth(), bounds.getHeight(), secondaryHorizontal);
        float primaryCategorySpan = interpolateValueWithList(chart.getChartAreaInternal(), bounds.getWidth(), bounds.getHeight(), primaryHorizontal, bubblePointCollection);
        float secondaryCategorySpan = interpolateValueWithList(chart.getPlotAreaInternal(), bounds.getWidth(), bounds.getHeight(), secondaryHorizontal, bubblePointCollection2);
        float f = 0.0f;
        float f1 = 0.0f;
        float primaryCategoryStart;
        // Index values 12 and 60 (the targets of 12/13 and 60 to 64 in normalizeSeriesTypes) take
        // the category start without the series list and with the orientation flag inverted.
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
        // Radar-like series label only the value area with a point count. Other series label both
        // areas of their group using the first series.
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
            // The loop bound comes from the points list, but entries are read from
            // getDataPoints(). This relies on the data points holding at least as many entries as
            // the points list.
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
        // The order of sortedPoints is the order in which shapes are collected, fills applied,
        // points and equation labels drawn.
        IList sortedPoints = seriesInternal.getSortedPoints();
        // Four lists are drawn in a fixed order. Line, area and scatter go in the first list. Pie,
        // radar, bubble, bar, types 0 to 2 and 12/13 go in the second. Data labels for 6 to 8 go
        // in the third, and radar-like error shapes in the fourth.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        // selectionDone limits selectSeries to the first series whose base type is 44 or 35. Later
        // series of those base types skip this branch and fall through to the radar-like and 12/13
        // checks instead.
        int selectionDone = 0;
        // When isLeftHorizontal is true this loop never runs, so all four shape lists stay empty
        // and the draw calls below receive nothing.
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
            // When needsRefresh is set, the axis values come from comparing the title area with
            // dataArea by identity rather than from the series' own group. count is not overridden
            // and stays with the series' group.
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
            // Branch order decides the builder. A series matching several checks takes the first,
            // so base type 60 wins over chart types 0, 1 and 2.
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
        // Fill and line formats are applied for every series after shape collection and before
        // point formats and shape lists are drawn.
        for (int i7 = 0; i7 < sortedPoints.size(); i7++) {
            ChartSeries chartSeries3 = (ChartSeries) sortedPoints.get_Item(i7);
            SeriesFillRenderer.applyFill(host, chartSeries3.getFillFormat(), chartSeries3.getIndexValue(), bounds.getRenderBounds());
            SeriesFillRenderer.applyFill(host, chartSeries3.getLineFormat(), chartSeries3.getIndexValue(), bounds.getRenderBounds());
        }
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
            // Only series with point formats are drawn here. Index values 6, 7 and 8 are drawn as
            // curves from the axis start, and all others as points using the span.
            if (chartSeries4.getPointFormats().size() > 0) {
                if (chartSeries4.getIndexValue() != 6 && chartSeries4.getIndexValue() != 7 && chartSeries4.getIndexValue() != 8) {
                    FunctionPlotter.drawSeriesPoints(host, chartSeries4, bounds.getRenderBounds(), span, minValue);
                } else {
                    FunctionPlotter.drawSeriesCurves(host, chartSeries4, bounds.getRenderBounds(), start, minValue);
                }
            }
        }
        // Drawn in list order, after all fills, so this sequence fixes which shape group is
        // emitted first.
        SeriesShapeBuilder.addShapes(host, chart, arrayList);
        SeriesShapeBuilder.addShapesAlt(host, chart, arrayList2);
        ChartLabelLayout.drawLabelList(host, chart, bounds.getRenderBounds(), arrayList3);
        ErrorBarBuilder.drawErrorBars(host, chart, arrayList4);
        if (chart.getAxesInternal().isPresent()) {
            ShapeMeasurer.measureShapes(chart, chart.getAxesInternal());
        }
        // Axis labels and titles are drawn with host index 4 only when the chart text style is
        // scaled. It is restored to savedIndex after the category labels.
        if (chart.getTextBlock().getStyle().isScaled()) {
            chart.getHost().setIndex(4);
        }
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
        // Mirrors the primary block above, using the plot area and legend area for the secondary
        // group.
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
        // A horizontal value axis draws its range from the category span, radar-like series draw a
        // radar axis, and all others draw category labels from the category start.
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
                Interpolator.drawCategoryLabels(host, chart.getLegendAreaInternal(), chart.getChartAreaInternal().getLabelLayout(), secondaryCategoryStart, bounds.getRenderBounds(), chartSeries);
            }
        }
        if (chart.getTextBlock().getStyle().isScaled()) {
            chart.getHost().setIndex(savedIndex);
        }
        // Equation labels are drawn after the host index is restored, so they never use the scaled
        // index.
        for (int i9 = 0; i9 < sortedPoints.size(); i9++) {
            FunctionPlotter.drawEquationLabels(host, (ChartSeries) sortedPoints.get_Item(i9));
        }
        // Each axis title takes bold and font size from the plot layout before it is measured.
        // Secondary-axis titles are handled only when a secondary series exists.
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
        // The overlay copies font name, color and size from the plot layout, and uses index 4 only
        // while it renders under scaled text.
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
            // The scaled index is used only when both the chart text and the legend's own text are
            // scaled.
            if (chart.getTextBlock().getStyle().isScaled() && chart.getLegendInternal().getTextBlock().getStyle().isScaled()) {
                chart.getHost().setIndex(4);
            }
            // A per-point legend is drawn only when there is no secondary series and the first
            // primary series has index 44 or 35, or per-point entries are requested. Otherwise the
            // legend lists series.
            if (bubblePointCollection2.size() == 0 && (pointAt.getIndexValue() == 44 || pointAt.getIndexValue() == 35 || perPointEntries)) {
                ChartSeries legendSeries = pointAt;
                // For chart types 35 and 36, the legend uses the series with the most data points.
                // The scan starts at index 1 because index 0 is the starting pick. A tie keeps the
                // earlier series, and a null list on either side skips the comparison.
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
     * Returns an error message when no series is on the primary axis. Otherwise it returns an
     * empty string after normalizing series types. The error case returns before any series or
     * axis is modified.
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
            // With no secondary series, labels and titles on both secondary areas are cleared so
            // nothing is drawn for an empty axis.
            chart.getPlotAreaInternal().setShowLabels(false);
            chart.getPlotAreaInternal().getTitle().setText("");
            chart.getLegendAreaInternal().setShowLabels(false);
            chart.getLegendAreaInternal().getTitle().setText("");
        }
        return "";
    }

    /**
     * Each series' index is first set to its chart type, then families collapse to one value. For
     * example, 0, 37 and 40 become 14, 41 becomes 15, and 63 becomes 60. A type not listed in the
     * switch keeps its own chart type as its index.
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
     * Settings only accumulate across series and nothing is reset, so a later series cannot
     * re-enable an axis that an earlier one hid.
     */
    private static void adjustAxesForSeries(Chart chart) {
        Iterator it = CollectionIterators.iterate(chart.getSeriesInternal());
        while (it.hasNext()) {
            ChartSeries chartSeries = (ChartSeries) it.next();
            // Every series except index 60 and 12 gets line style 2.
            if (chartSeries.getIndexValue() != 60 && chartSeries.getIndexValue() != 12) {
                chartSeries.getLineFormat().setStyle(2);
            }
            switch (chartSeries.getIndexValue()) {
                // Index 12 and 60 hide only the axis of the series' own group, chosen by
                // visibility state.
                case 12:
                    if (chartSeries.getVisibilityState() == 1) {
                        chart.getChartAreaInternal().setAxisVisible(false);
                    } else {
                        chart.getPlotAreaInternal().setAxisVisible(false);
                    }
                    break;
                case 35:
                case 44:
                    // Vary colors is turned on only while it is still at its default, so an
                    // explicit setting is kept.
                    if (chartSeries.isVaryColorsDefault()) {
                        chartSeries.setVaryColors(true);
                    }
                    // Types 35 and 44 hide axes and clear labels, titles and both tick marks on
                    // both areas of the series' group.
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
                    // Types 57 and 59 hide axes, set position 1 and clear titles and tick marks.
                    // Labels stay shown, and the second area's tick marks are left unchanged.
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
}
