/*
 * Lays out and draws a single-series round chart with its data labels. layoutDataLabels is the
 * entry point: it colours each point, computes each point's share of the absolute-value total, and
 * builds label strings with generateDataLabelText. It then asks computeLabelArea for the plot
 * rectangle and writes that rectangle back into the context's secondary dimensions. Finally it
 * lays out the secondary axes and renders through a PieLayout. Rectangles are passed as
 * one-element IntRect arrays so callees can replace them in place, and label boxes stored in each
 * point's rightBox during positioning are read later when measuring overflow.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.internal.system.StringExtensions;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.render.StringFormat;
import com.aspose.slides.interop.interop.system.system.system.runtime.interop.NumberBox;

/**
 * Has no instance fields; all layout work is in static methods, and the copy and equality members
 * treat every instance alike.
 */
class DataLabelRenderer extends ChartComponent {
    /**
     * Returns a fresh instance; copyFrom has an empty body, so no state is transferred.
     */
    public DataLabelRenderer copyInstance() {
        DataLabelRenderer d = new DataLabelRenderer();
        copyFrom(d);
        return d;
    }

    /**
     * Delegates to copyInstance, so the caller gets a new object rather than this one.
     */
    public Object Clone() {
        return ((Object) this.copyInstance());
    }

    /**
     * Same result as Clone, through the standard Java method name.
     */
    public Object clone() {
        return this.copyInstance();
    }

    /**
     * A target that is not a DataLabelRenderer throws ClassCastException at the cast.
     */
    public void CloneTo(Object target) {
        copyFrom((DataLabelRenderer) target);
    }

    public void copyFrom(DataLabelRenderer s) {
    }

    /**
     * Does nothing for an area with zero or negative width or height, or for chart types other
     * than 45 and 48. The inset shift is 6 plus a term scaled from the smaller chart side; for a
     * 300x400 chart, (300 - 70) * 14 / 230 = 14, giving a shift of 20.
     */
    static void positionLabel(ChartRenderContext ctx, IntRect[] labelArea) {
        if (labelArea[0].getWidth() <= 0 || labelArea[0].getHeight() <= 0) {
            return;
        }
        // only chart types 45 and 48 get this layout
        if (ctx.getChartType() != 45 && ctx.getChartType() != 48) {
            return;
        }
        int ww = ctx.getWidth();
        if (ctx.getHeight() < ww) {
            ww = ctx.getHeight();
        }
        int checkOne = (int) (70);
        int shift = 6 + SeriesTextApplier.toIntCeil((ww - checkOne) * 14f / 230);
        // With visible secondary dimensions the area is inset here, and placeLabelAtAngle may
        // inset it again by the same shift, so each side can lose up to twice the shift.
        if (ctx.getSecondaryDimensionsInternal().isVisible()) {
            labelArea[0].setX(labelArea[0].getX() + shift);
            labelArea[0].setY(labelArea[0].getY() + shift);
            labelArea[0].setWidth(labelArea[0].getWidth() - 2 * shift);
            labelArea[0].setHeight(labelArea[0].getHeight() - 2 * shift);
        }
        placeLabelAtAngle(labelArea, ctx, shift);
    }

    /**
     * Fits the rectangle to a ratio k = sin(tilt) + coef * spacing / 100 * cos(tilt). MHS1 is the
     * height the current width would need, and HMS1 is the width the current height allows.
     * Example: tilt 90 and spacing 0 give k ≈ 1; for a 200x100 area MHS1 = 200 > 100, so the else
     * branch narrows the width to 100 and moves x right by 50.
     */
    static void placeLabelAtAngle(IntRect[] labelArea, ChartRenderContext ctx, int shift) {
        double coefSpacingSalen = 0.1428571492433548;

        double coef = coefSpacingSalen / MathUtil2.cos(10.0 * Math.PI / 180.0);

        double spc = ctx.getSpacing();

        double angle = ctx.getTiltAngle() * Math.PI / 180.0;

        double MHS1 = (MathUtil2.sin(angle) + (coef * spc / 100.0) * MathUtil2.cos(angle)) * labelArea[0].getWidth();

        double HMS1 = labelArea[0].getHeight() / (MathUtil2.sin(angle) + (coef * spc / 100.0) * MathUtil2.cos(angle));

        // Width-limited case: inset by shift, then shrink the height to k times the new width.
        // With tilt 0 and spacing 0, k is 0, so this branch is taken and the height becomes 0.
        if (MHS1 <= labelArea[0].getHeight()) {

            labelArea[0].setX(labelArea[0].getX() + shift);
            labelArea[0].setY(labelArea[0].getY() + shift);
            labelArea[0].setWidth(labelArea[0].getWidth() - 2 * shift);
            labelArea[0].setHeight(labelArea[0].getHeight() - 2 * shift);

            double textHeight = (MathUtil2.sin(angle) + (coef * spc / 100) * MathUtil2.cos(angle)) *
                    labelArea[0].getWidth();

            // Keeps the band vertically centred: the new y is the old centre minus half the new
            // height.
            labelArea[0].setY(SeriesTextApplier.roundToInt(labelArea[0].getY() + labelArea[0].getHeight() / 2f - textHeight / 2));
            labelArea[0].setHeight(SeriesTextApplier.roundToInt(textHeight));
        } else {

            // Height-limited case: no inset is applied; the width is cut to HMS1 and kept
            // horizontally centred.
            labelArea[0].setX(SeriesTextApplier.roundToInt(labelArea[0].getX() + labelArea[0].getWidth() / 2f - HMS1 / 2));
            labelArea[0].setWidth(SeriesTextApplier.roundToInt(HMS1));
        }
        // Stores a ratio derived from the final width and height, so callers read the rotation
        // angle only after this adjustment.
        ctx.setRotationAngle((float) (labelArea[0].getWidth() * coef * spc / 100 * MathUtil2.cos(angle) / labelArea[0].getHeight()));
    }

    static void layoutDataLabels(ChartContext ctx, ChartRenderContext chartRCtx) throws CloneNotSupportedException {
        // Only the first series item is laid out.
        SeriesItem series = (SeriesItem) (chartRCtx.getSeriesInternal().getSeriesItems().get_Item(0));

        CellCollection dataPointCollection = series.getPoints();

        Color2[] colors = (Color2[]) AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.typeOf(Color2.class), ((dataPointCollection.size()))));
        for (int i = 0; i < dataPointCollection.size(); i++) {
            DataPoint2 point = (dataPointCollection.pointAt(i));
            // Exploded series take a per-point colour from the selected options; otherwise every
            // point gets the series glow colour. Each colour is written both to the point format
            // and to its fill.
            if (series.isExplode()) {

                colors[i] = chartRCtx.selectOptions(series.isInverted()).getOptionAt(i).getColor();
            } else {

                colors[i] = series.getGlowFormat().getColorFormat().getColor();
            }
            point.getFormat().setColor(colors[i]);
            point.getFormat().getFill().setFillColor(colors[i]);
        }
        // values keeps signed values, while sum below adds absolute values. The share passed on is
        // therefore signed: values 3, -1, 4 give sum 8 and shares 0.375, -0.125, 0.5. A zero sum
        // gives every point a share of 0 instead of dividing by zero.
        double[] values = new double[dataPointCollection.size()];
        for (int i = 0; i < dataPointCollection.size(); i++) {
            values[i] = dataPointCollection.pointAt(i).getValue();
        }
        String[] texts = new String[dataPointCollection.size()];
        double sum = 0;
        for (int i = 0; i < dataPointCollection.size(); i++) {
            sum += MathUtil2.abs(dataPointCollection.itemAt(i).getValue());
        }
        for (int i = 0; i < dataPointCollection.size(); i++) {
            texts[i] = generateDataLabelText(series, i, sum == 0 ? 0 : dataPointCollection.pointAt(i).getValue() / sum);
        }
        // Works on a copy, so the stored labelArea changes only when it is replaced below.
        IntRect a = (chartRCtx.getSecondaryDimensionsInternal()).labelArea.copy();
        // Chart type 48 loses 5 units at the top and 5 at the bottom.
        if (chartRCtx.getChartType() == 48) {
            a.setY(a.getY() + 5);
            a.setHeight(a.getHeight() - 10);
        }
        // computeLabelArea gets its own copy; its result is copied back into a.
        IntRect labelAreaExt = computeLabelArea(ctx, series, a.copy(), values, colors, texts);
        labelAreaExt.copyTo(a);

        // Stores a new rectangle so the dimensions object does not share a with this method.
        chartRCtx.getSecondaryDimensionsInternal().labelArea = new IntRect(a.getX(), a.getY(), a.getWidth(), a.getHeight());

        SecondaryDimensions dimensions = (chartRCtx.getSecondaryDimensionsInternal());
        // Axes are laid out only after the final area is stored.
        AxisLayoutHelper.layoutSecondaryAxes(ctx, dimensions);

        // A second PieLayout is built on the final area. The one inside computeLabelArea served
        // only to measure, and applyLayout must run before the two render calls.
        PieLayout pieLayout = new PieLayout(a.getX(), a.getY(), a.getWidth(), a.getHeight(),
                values, colors, chartRCtx.getRotationAngle(), texts, dataPointCollection);

        pieLayout.applyLayout(series);

        pieLayout.render(ctx);

        pieLayout.renderSegments(ctx);
    }

    /**
     * Joins up to four parts in fixed order: series name, formatted2, formattedY and
     * formattedPercentage. Each part is gated by its own flag. The delimiter is inserted only when
     * text already precedes the part, so an enabled but empty part after earlier text leaves a
     * trailing delimiter.
     */
    private static String generateDataLabelText(SeriesItem series, int point, double doubleValue) {
        ChartRenderContext chartRCtx = series.getChart();
        DataPoint2 j = (series.getPoints().pointAt(point));

        ArrayList labels = (chartRCtx.getSeriesInternal().getDataItems());
        ChartSeriesSource parser = (chartRCtx.getChartAreaInternal());

        SeriesElementFormat options = j.getElementFormat();

        boolean sourceLinked = options.getVisible();
        boolean autoText = options.getAutoFit();
        // seriesFormat is empty whenever getShowLegendKey is true. The percentage format falls
        // back to "0%" when the prefix is empty.
        String seriesFormat = (options.getShowLegendKey() ? "" : options.getPrefix());
        String f = "".equals(options.getPrefix()) ? "0%" : options.getPrefix();
        String seriesName = series.getName();

        String formatted2 = "";

        // A point index beyond parser.points leaves formatted2 empty.
        if (point < parser.points.size()) {
            formatted2 = TextFormatter.formatValue(parser.points.get_Item(point), seriesFormat, sourceLinked);
        }

        // With autoText, the first formatted2 is discarded and rebuilt using the matching
        // DataItem's text as format and its highlight flag. An out-of-range index gives an empty
        // format, false, and an empty result.
        if (autoText) {

            String itemText = "";
            if (point >= 0 && point < labels.size()) {
                itemText = ((DataItem) labels.get_Item(point)).getText();
            }

            boolean col = false;
            if (point >= 0 && point < labels.size()) {
                col = ((DataItem) labels.get_Item(point)).isHighlighted();
            }

            formatted2 = "";
            if (point >= 0 && point < parser.points.size()) {
                formatted2 = TextFormatter.formatValue(parser.points.get_Item(point), itemText, col);
            }
        }

        String formattedY = TextFormatter.formatValue(NumberBox.valueOf(j.getValue()), seriesFormat, sourceLinked);

        // With autoText, the Y value uses the point's own format code and source-link flag instead
        // of the series format.
        if (autoText) {

            String formatCode = ((DataPoint2) j).getFormatCode();
            boolean sourceLinkedYVAlue = ((DataPoint2) j).isSourceLinked();
            formattedY = TextFormatter.formatValue(NumberBox.valueOf(j.getValue()), formatCode, sourceLinkedYVAlue);
        }

        String formattedPercentage = TextFormatter.formatValue(NumberBox.valueOf(doubleValue), f, sourceLinked);
        // The separator is chosen from the format's Y offset value.
        String delimetr = TextFormatter.formatSeparator(options.getYOffset());

        options.getLabel().getFontInfo();
        options.getWidth();
        options.getHeight();
        options.getScale();

        String outstring = "";
        if (options.getShowSerName()) {
            outstring = StringExtensions.concat(outstring, seriesName);
        }
        if (options.getShowBubbleSize()) {
            if (!"".equals(outstring)) {
                outstring = StringExtensions.concat(outstring, delimetr);
            }
            outstring = StringExtensions.concat(outstring, formatted2);
        }
        if (options.getShowPercent()) {
            if (!"".equals(outstring)) {
                outstring = StringExtensions.concat(outstring, delimetr);
            }
            outstring = StringExtensions.concat(outstring, formattedY);
        }
        if (options.getShowLegendKey()) {
            if (!"".equals(outstring)) {
                outstring = StringExtensions.concat(outstring, delimetr);
            }
            outstring = StringExtensions.concat(outstring, formattedPercentage);
        }
        return outstring;
    }

    /**
     * Builds a trial layout only to position labels. Outside compact mode the input rectangle
     * comes back unchanged as a copy.
     */
    static IntRect computeLabelArea(ChartContext ctx, SeriesItem series, IntRect labelArea, double[] values, Color2[] colors, String[] texts) throws CloneNotSupportedException {
        ChartRenderContext chartRCtx = series.getChart();
        CellCollection dataPointCollection = series.getPoints();
        PieLayout pieLayout = new PieLayout(labelArea.getX(), labelArea.getY(), labelArea.getWidth(), labelArea.getHeight(),
                values, colors, chartRCtx.getRotationAngle(), texts, dataPointCollection);
        pieLayout.applyLayout(series);

        IntRect a = new IntRect();
        labelArea.copyTo(a);

        // Must run before the compact branch, because it fills each label's rightBox, which
        // computeLabelPadding reads.
        computeLabelPositions(ctx, pieLayout);

        if ((series.getChart()).getSecondaryDimensionsInternal().isCompact()) {
            // labels sticking out of the area shrink it, by at most 30% per side
            SizeF sz = computeLabelPadding(labelArea.copy(), series).copy();
            if (sz.getWidth() > labelArea.getWidth() * 0.3f) {
                sz.setWidth(labelArea.getWidth() * 0.3f);
            }
            if (sz.getHeight() > labelArea.getHeight() * 0.3f) {
                sz.setHeight(labelArea.getHeight() * 0.3f);
            }
            // Example: in a 400-wide area, a label overflowing by 150 is capped at 120, so x moves
            // by 120 and the width becomes 400 - 240 = 160. Float padding is truncated to int.
            a.setX(labelArea.getX() + (int) sz.getWidth());
            a.setWidth(labelArea.getWidth() - 2 * (int) sz.getWidth());
            a.setY(labelArea.getY() + (int) sz.getHeight());
            a.setHeight(labelArea.getHeight() - 2 * (int) sz.getHeight());

            IntRect[] da = {a};
            // Shift 0 means only the aspect fit is applied here, with no further inset.
            placeLabelAtAngle(da, chartRCtx, 0);
            da[0].copyTo(a);
        }
        return a;
    }

    /**
     * For each segment with a non-empty label, measures the text, anchors a box according to the
     * format's X offset, and stores the box in the point's rightBox as well as in the returned
     * list. Null segments and empty labels are skipped.
     */
    private static ArrayList computeLabelPositions(ChartContext ctx, PieLayout pieLayout) {
        StringFormat format = new StringFormat();
        format.setFormatFlags(1);
        format.setLineAlignment(1);
        ChartRenderContext chartRCtx = pieLayout.getLabels().getRenderContext();
        double sum = 0;
        double[] values = pieLayout.getValues();
        for (double temp_1 : values) {
            sum += MathUtil2.abs(temp_1);
        }
        ArrayList layouts = new ArrayList();
        for (ArcSegment segment : pieLayout.getSegments()) {
            if (segment == null) {
                segment = null;
            } else if (segment.getLabel().length() < 1) {
                segment = null;
            }
            if (segment != null) {
                DataPoint2 point = segment.getStyleInfo();
                SeriesItem series = point.getSeriesHolder().getSeries();

                SeriesElementFormat renderInfo = point.getElementFormat();
                double value = 0;
                // A zero total gives every label a fixed share of 0.01; otherwise the share is the
                // absolute value over the absolute total.
                if (sum == 0) {
                    value = 0.01;
                } else {
                    value = MathUtil2.abs(((DataPoint2) point).getValue()) / sum;
                }
                float reservedWidth = 0f;
                // Both branches reserve the same width: 17.5% of the chart width for wrapped text,
                // 20% otherwise. The full chart height is reserved.
                if (chartRCtx.getSecondaryDimensionsInternal().isCompact()) {
                    if (renderInfo.getLabel().getTextFormat().isWrapped()) {
                        reservedWidth = chartRCtx.getWidth() * .175f;
                    } else {
                        reservedWidth = chartRCtx.getWidth() * .2f;
                    }
                } else {
                    if (renderInfo.getLabel().getTextFormat().isWrapped()) {
                        reservedWidth = chartRCtx.getWidth() * .175f;
                    } else {
                        reservedWidth = chartRCtx.getWidth() * .2f;
                    }
                }

                float reservedHeight = chartRCtx.getHeight();
                SizeF sz = SeriesSelectionHelper.measureTextLayout(ctx, chartRCtx.getSeriesInternal(),
                        series.indexInPoints(), ((DataPoint2) point).isFlagged(), value, reservedWidth, reservedHeight, 0.0).copy();
                RectangleF.Empty.copy();

                PointF p = new PointF();

                switch (renderInfo.getXOffset()) {
                    // Offset 1 centres the box on the edge point at 0.25.
                    case 1: {
                        float[] edgeAngle = {0};
                        segment.getEdgePoint(0.25f, edgeAngle).copyTo(p);
                        float angle = edgeAngle[0];

                        p.setX(p.getX() - sz.getWidth() / 2);
                        p.setY(p.getY() - sz.getHeight() / 2);
                        break;
                    }

                    // Offset 3 uses the edge point at 0.5. At angle 0 the box moves a full width
                    // left; at angle 90 it moves up by its full height with no horizontal shift.
                    case 3: {
                        float[] edgeAngle = {0};
                        segment.getEdgePoint(.5f, edgeAngle).copyTo(p);
                        float angle = edgeAngle[0];

                        double a = angle * Math.PI / 180.0;
                        if ((angle > 270) || (angle < 90)) {
                            p.setX(p.getX() - (float) (sz.getWidth() * MathUtil2.cos(a)));
                        }
                        if ((angle > 0) && (angle < 180)) {
                            p.setY(p.getY() - (float) (sz.getHeight() * MathUtil2.sin(a)));
                        }
                        break;
                    }

                    // Other offsets slide the box horizontally: none below 67.5, half its width at
                    // 90, full width from 112.5 to 247.5, then back to none at 292.5.
                    default: {
                        float[] edgeAngle = {0};
                        segment.getEdgePoint(.5f, edgeAngle).copyTo(p);
                        float angle = edgeAngle[0];

                        if ((angle > 67.5) && (angle < 112.5)) {
                            p.setX((float) (p.getX() - (angle - 67.5) * sz.getWidth() / 45));
                        } else if ((angle >= 112.5) && (angle <= 247.5)) {
                            p.setX(p.getX() - sz.getWidth());
                        } else if ((angle > 247.5) && (angle < 292.5)) {
                            p.setX((float) (p.getX() - sz.getWidth() + (angle - 247.5) * sz.getWidth() / 45));
                        }

                        // Vertically, angles from 0 to 180 drop the box by the segment depth, and
                        // angles from 225 to 315 lift it by its full height. At 200 the lift is
                        // 65/90 of the height; at 360 it is half the height.
                        if ((angle >= 0) && (angle <= 180)) {
                            p.setY(p.getY() + segment.getDepth());
                        } else if ((angle < 225) && (angle > 180)) {
                            p.setY(p.getY() - (angle - 135) * sz.getHeight() / 90);
                        } else if ((angle >= 225) && (angle <= 315)) {
                            p.setY(p.getY() - sz.getHeight());
                        } else if ((angle > 315) && (angle <= 360)) {
                            p.setY(p.getY() - sz.getHeight() + (angle - 315) * sz.getHeight() / 90);
                        }
                        break;
                    }
                }

                RectangleF r = new RectangleF(p.copy(), sz.copy());
                // rightBox gets its own rectangle, separate from the copy added to the list.
                renderInfo.rightBox = new RectangleF(r.getX(), r.getY(), r.getWidth(), r.getHeight());
                layouts.addItem((r.copy()));
            }
        }
        return layouts;
    }

    /**
     * Starts from zero padding and widens it with each counted point's rightBox. A point is
     * skipped when its X offset is neither 0 nor 4 and its label has text and is shown.
     */
    private static SizeF computeOverflowPadding(RectangleF bounds, SeriesItem series) {
        final float mx = 0;
        SizeF padding = (new SizeF(mx, mx));
        for (int i = 0; i < series.getPoints().size(); i++) {
            DataPoint2 p = (series.getPoints().pointAt(i));
            SeriesElementFormat eo = p.getElementFormat();
            if (eo.getXOffset() != 0 && eo.getXOffset() != 4 && eo.getLabel().hasText() && eo.getLabel().isShown()) {
                continue;
            }
            SizeF[] tempVar = {padding};
            expandPadding(bounds.copy(), eo.rightBox.copy(), tempVar);

            tempVar[0].copyTo(padding);
        }
        return padding;
    }

    private static SizeF computeLabelPadding(IntRect labelArea, SeriesItem series) {
        RectangleF dr = new RectangleF(labelArea.getX(), labelArea.getY(), labelArea.getWidth(), labelArea.getHeight());
        return computeOverflowPadding(dr.copy(), series);
    }

    /**
     * padding is a one-element in/out array. The width becomes the largest horizontal overflow and
     * the height the largest vertical overflow; left and right are not summed. Bounds 0..100 with
     * a label spanning -10..115 give a width of 15. A null or empty label box leaves padding
     * unchanged.
     */
    private static void expandPadding(RectangleF bounds, RectangleF labelRect, SizeF[/* ref */] padding) {
        if ((labelRect == null || labelRect.isEmpty())) {

            return;
        }
        if (labelRect.getLeft() < bounds.getLeft()) {
            float ox = bounds.getLeft() - labelRect.getLeft();
            if (ox > padding[0].getWidth()) {
                padding[0].setWidth(ox);
            }
        }
        if (labelRect.getRight() > bounds.getRight()) {
            float ox = labelRect.getRight() - bounds.getRight();
            if (ox > padding[0].getWidth()) {
                padding[0].setWidth(ox);
            }
        }
        if (labelRect.getTop() < bounds.getTop()) {
            float oy = bounds.getTop() - labelRect.getTop();
            if (oy > padding[0].getHeight()) {
                padding[0].setHeight(oy);
            }
        }
        if (labelRect.getBottom() > bounds.getBottom()) {
            float oy = labelRect.getBottom() - bounds.getBottom();
            if (oy > padding[0].getHeight()) {
                padding[0].setHeight(oy);
            }
        }
    }

    /**
     * Returns true, so equals holds for any two instances of this class.
     */
    private boolean matchesOther(DataLabelRenderer _o) {
        return true;
    }

    /**
     * Null gives false, the same reference gives true, and another type gives false; otherwise the
     * result comes from matchesOther.
     */
    public boolean equals(Object obj) {
        if ((ObjectHelper.referenceEquals(null, obj))) {
            return false;
        }
        if ((ObjectHelper.referenceEquals(this, obj))) {
            return true;
        }
        if (!(obj instanceof DataLabelRenderer)) {
            return false;
        } else {
            return matchesOther((DataLabelRenderer) obj);
        }
    }

    /**
     * n1 must be non-null because equals is called on it; a null n2 gives false.
     */
    public static boolean isEqual(DataLabelRenderer n1, DataLabelRenderer n2) {
        return ((DataLabelRenderer) n1).equals((DataLabelRenderer) n2);
    }
}
