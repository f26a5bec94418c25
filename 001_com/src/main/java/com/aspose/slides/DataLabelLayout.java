/*
 * Lays out and draws the data labels of a pie-style chart. layoutDataLabels takes the first
 * series, colours its points, builds each point's label text with formatLabelText, and fits the
 * axis-area rectangle with applyRotatedBounds, which also stores a depth ratio as the chart
 * opacity. It then hands values, colours, opacity and labels to PieSeriesLayout to render and
 * paint. layoutLabelBounds places labels around sectors through layoutPieLabels, which writes each
 * label box into the point's label; when labels are rotated, those boxes are measured against the
 * panel to shrink it. Rectangles and sizes pass as one-element arrays that callees change in
 * place.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.render.StringFormat;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.primitives.primitives.system.system.system.util.primitives.DoubleBox;

/**
 * Has no instance fields, so its copy and equality members carry no state.
 */
class DataLabelLayout extends ChartComponent {
    /**
     * Lazily cached Color2 class object, set on the first layoutDataLabels call and reused to
     * create the label colour array.
     */
    static Class color2Class;

    public DataLabelLayout() {
    }

    /**
     * Shrinks inoutBounds[0] in place; a rectangle with zero or negative width or height is left
     * untouched.
     */
    static void applyInsets(ChartSettings settings, IntRect[] inoutBounds, ChartSeries2 series) {
        if (inoutBounds[0].getWidth() > 0 && inoutBounds[0].getHeight() > 0) {

            // Only spacing values 45 and 48 take the inset path; any other value returns with the
            // bounds unchanged.
            if (settings.getSpacing() != 45 && settings.getSpacing() != 48) {
                return;
            }

            // First a fixed 4-unit inset on every side, so width and height each drop by 8.
            if (settings.getAxisAreaImpl().isEnabled()) {
                int leftInset = 4;
                inoutBounds[0].setX(inoutBounds[0].getX() + leftInset);
                inoutBounds[0].setY(inoutBounds[0].getY() + leftInset);
                inoutBounds[0].setWidth(inoutBounds[0].getWidth() - 2 * leftInset);
                inoutBounds[0].setHeight(inoutBounds[0].getHeight() - 2 * leftInset);

                // The second inset is a share of the chart size, not of the rectangle; with chart
                // width 500 and height 400 it moves X by 30 and Y by 24 and removes 60 and 48.
                if (series.hasFillChildren() && (series.getLineFormat().getDashStyle() == 4 || series.getLineFormat().getDashStyle() == 0)) {

                    int inset = ChartHelper.toIntRounded(settings.getWidth() / 100.0F * 6.0F);
                    int inset2 = ChartHelper.toIntRounded(settings.getHeight() / 100.0F * 6.0F);
                    inoutBounds[0].setX(inoutBounds[0].getX() + inset);
                    inoutBounds[0].setY(inoutBounds[0].getY() + inset2);
                    inoutBounds[0].setWidth(inoutBounds[0].getWidth() - 2 * inset);
                    inoutBounds[0].setHeight(inoutBounds[0].getHeight() - 2 * inset2);
                }
            }
            return;
        }
    }

    /**
     * Shrinks the rectangle by a small margin, fits it to the tilted-plot proportion, and stores
     * the resulting depth ratio on chartContext as opacity.
     */
    private static void applyRotatedBounds(IntRect[] inoutBounds, ChartSettings chartContext) {
        // Margin is 3/400 of each side; a 400-wide rectangle moves in 3 on the left and loses 6 in
        // width.
        int insetX = ChartHelper.toIntRounded(inoutBounds[0].getWidth() / 400.0F * 3.0F);
        int insetY = ChartHelper.toIntRounded(inoutBounds[0].getHeight() / 400.0F * 3.0F);
        inoutBounds[0].setX(inoutBounds[0].getX() + insetX);
        inoutBounds[0].setY(inoutBounds[0].getY() + insetY);
        inoutBounds[0].setWidth(inoutBounds[0].getWidth() - 2 * insetX);
        inoutBounds[0].setHeight(inoutBounds[0].getHeight() - 2 * insetY);
        // depth ratio of the tilted plot area
        double depthFactor = 0.1428571492433548 / MathUtil2.cos(0.17453292519943295);
        // Gap depth is read in degrees and converted to radians for sin and cos.
        double angle = chartContext.getGapDepth() * 3.141592653589793 / 180.0;
        // Same factor f = sin(angle) + depthFactor*scale/100*cos(angle) in both lines: the wanted
        // height is width*f and the wanted width is height/f.
        double fittedHeight = inoutBounds[0].getWidth() * (MathUtil2.sin(angle)
                + depthFactor * chartContext.getScale() / 100.0 * MathUtil2.cos(angle));
        double fittedWidth = inoutBounds[0].getHeight() / (MathUtil2.sin(angle)
                + depthFactor * chartContext.getScale() / 100.0 * MathUtil2.cos(angle));
        // If the fitted height fits, the rectangle is centred vertically; e.g. gap depth 90 gives
        // f close to 1, so a 300x400 rectangle moves down 50 and becomes 300 high. Otherwise it is
        // centred horizontally at the fitted width.
        if (fittedHeight <= inoutBounds[0].getHeight()) {
            inoutBounds[0].setY(ChartHelper.roundToInt(inoutBounds[0].getY() + inoutBounds[0].getHeight() / 2.0F - fittedHeight / 2.0));
            inoutBounds[0].setHeight(ChartHelper.roundToInt(fittedHeight));
        } else {
            inoutBounds[0].setX(ChartHelper.roundToInt(inoutBounds[0].getX() + inoutBounds[0].getWidth() / 2.0F - fittedWidth / 2.0));
            inoutBounds[0].setWidth(ChartHelper.roundToInt(fittedWidth));
        }

        // Opacity is computed from the final rectangle, so it must come after the resize; a zero
        // height here would divide by zero.
        chartContext.setOpacity((float) (inoutBounds[0].getWidth() * depthFactor * chartContext.getScale() / 100.0
                * MathUtil2.cos(angle) / inoutBounds[0].getHeight()));
    }

    /**
     * Builds colours and label text for the first series' points, then draws them as a pie inside
     * the fitted axis area.
     */
    static void layoutDataLabels(Renderer renderer, ChartSettings chartContext) throws CloneNotSupportedException {

        // Only the series at index 0 is laid out; an empty series list fails here.
        ChartSeries2 blv1 = (ChartSeries2) chartContext.getSeriesCollectionImpl().getSeriesList().get_Item(0);
        DataPointCollection dataPoints = blv1.getDataLabels();

        // Color2[0].getClass().getComponentType() is Color2.class; caching it keeps later calls
        // from rebuilding it.
        Class colorClass = color2Class;
        if (colorClass == null) {
            colorClass = new Color2[0].getClass().getComponentType();
            color2Class = colorClass;
        }

        // One label colour slot per data point, matching the pointColors length requested below.
        Color2[] labelColors = (Color2[]) AbstractArray.getUnderlying(AbstractArray.createInstance(ClassUtil.getType(colorClass),
                dataPoints.size()));
        Color2[] pointColors = chartContext.getFillFormatImpl().getColors().getFillColors(chartContext.getLayoutMode(), dataPoints.size());

        for (int index = 0; index < dataPoints.size(); index++) {
            DataPoint3 point = dataPoints.get(index);
            // A series with fill takes the point's colour from the layout-mode palette; without
            // fill every point gets the same shadow border brush.
            if (blv1.isHasFill()) {
                point.getFormat().setFillColor(pointColors[index].toBrush());
            } else {
                point.getFormat().setFillColor(blv1.getShadowFormat().getBorderInterface().toBrush());
            }

            // Sets the fill colour to the label colour slot at the same index, after the brush
            // above.
            point.getFormat().getFill().setColor(labelColors[index]);
        }

        double[] values = new double[dataPoints.size()];
        for (int index = 0; index < dataPoints.size(); index++) {
            values[index] = dataPoints.get(index).getValue();
        }

        String[] labels = new String[dataPoints.size()];
        double total = 0.0;
        // The total sums absolute values, so negative points still widen the pie.
        for (int index = 0; index < dataPoints.size(); index++) {
            total += MathUtil2.abs(dataPoints.getPoint(index).getValue());
        }

        // With all-zero values nothing is laid out or drawn, though point fills were already set
        // above.
        if (total == 0.0) {
            return;
        }

        // Each share keeps its sign: values 30, -10, 60 give total 100 and shares 0.3, -0.1, 0.6.
        for (int index = 0; index < dataPoints.size(); index++) {
            double value = dataPoints.get(index).getValue();
            double share = 0.0;
            if (total != 0.0) {
                share = value / total;
            }

            labels[index] = formatLabelText(blv1, index, share);
        }

        // The axis-area bounds are wrapped in an array so applyRotatedBounds can change them, then
        // copied back into labelPanel.
        IntRect labelPanel = chartContext.getAxisAreaImpl().bounds.getBounds();
        IntRect[] inoutOuterPanel = new IntRect[]{labelPanel};
        applyRotatedBounds(inoutOuterPanel, chartContext);
        inoutOuterPanel[0].copyTo(labelPanel);
        // Constructed after applyRotatedBounds because it reads the opacity that call just set.
        PieSeriesLayout pieLayout = new PieSeriesLayout(labelPanel.getX(), labelPanel.getY(), labelPanel.getWidth(), labelPanel.getHeight(), values, labelColors, chartContext.getOpacity(), labels, dataPoints);
        pieLayout.applyChartLayout(blv1);
        pieLayout.render(renderer);
        pieLayout.paint(renderer);
    }

    /**
     * Joins up to four parts into one label, each preceded by the separator when text already
     * exists.
     */
    private static String formatLabelText(ChartSeries2 series, int pointIndex, double val) {
        ChartSettings chartContext = series.getContext();
        DataPoint3 dataPoint = series.getDataLabels().get(pointIndex);
        ArrayList seriesList = chartContext.getSeriesCollectionImpl().getNodes();
        LogarithmicAxisScale valAx = chartContext.getWallImpl();
        RotatedLabelWithId labelDefaults = dataPoint.getLabel();
        boolean showVal = labelDefaults.getVisible();
        boolean autoTitle = labelDefaults.getAutoFit();
        // When the legend-key flag is set the default value format is empty; otherwise the label
        // prefix is used.
        String valWithunitsDefaultFormat = labelDefaults.getShowLegendKey() ? "" : labelDefaults.getPrefix();
        // An empty prefix falls back to the "0%" pattern for the share.
        String labelPercentSetting = "".equals(labelDefaults.getPrefix()) ? "0%" : labelDefaults.getPrefix();

        String rngSeriesValue = series.getSeriesName();

        // Value taken from the wall's point list at this index; an index beyond that list gives an
        // empty string.
        String valWithUnits = pointIndex < valAx.points.size() ? LabelFormatter.formatLabel(valAx.points.get_Item(pointIndex), valWithunitsDefaultFormat, showVal) : "";
        // Auto-fit replaces the format with the text and visibility of the matching series tree
        // node, or empty and hidden when the index is out of range.
        if (autoTitle) {
            String units = pointIndex >= 0 && pointIndex < seriesList.size() ? ((TreeNode) seriesList.get_Item(pointIndex)).getText() : "";
            boolean unitsVisible = pointIndex >= 0 && pointIndex < seriesList.size() ? ((TreeNode) seriesList.get_Item(pointIndex)).isVisible() : false;
            valWithUnits = pointIndex >= 0 && pointIndex < valAx.points.size() ? LabelFormatter.formatLabel(valAx.points.get_Item(pointIndex), units, unitsVisible) : "";
        }

        String valFormatted = LabelFormatter.formatLabel(DoubleBox.of(dataPoint.getValue()), valWithunitsDefaultFormat, showVal);
        // Auto-fit formats the point value with its category and value format instead of the
        // default format.
        if (autoTitle) {
            valFormatted = LabelFormatter.formatLabel(DoubleBox.of(dataPoint.getValue()), dataPoint.getCategory(), dataPoint.getValueFormat());
        }

        // The share passed in by layoutDataLabels is formatted with the percent pattern.
        String percentFormatted = LabelFormatter.formatLabel(DoubleBox.of(val), labelPercentSetting, showVal);
        // Separator text comes from the label's Y offset.
        String separator = LabelFormatter.formatOffset(labelDefaults.getYOffset());
        labelDefaults.getLabel().getFontName();
        labelDefaults.getWidth();
        labelDefaults.getHeight();
        labelDefaults.getScale();
        // Order is fixed: series name, wall value, point value, then share; e.g. with only the
        // first and last flags set, a series named Sales gives "Sales", the separator, then the
        // formatted share.
        String labelText = "";
        if (labelDefaults.getShowVal()) {
            labelText = StringHelper.concat2(labelText, rngSeriesValue);
        }

        if (labelDefaults.getShowBubbleSize()) {
            // A separator is only added between parts, so an empty first part also drops the
            // separator before the next one.
            if (!"".equals(labelText)) {
                labelText = StringHelper.concat2(labelText, separator);
            }

            labelText = StringHelper.concat2(labelText, valWithUnits);
        }

        if (labelDefaults.getShowPercent()) {
            if (!"".equals(labelText)) {
                labelText = StringHelper.concat2(labelText, separator);
            }

            labelText = StringHelper.concat2(labelText, valFormatted);
        }

        if (labelDefaults.getShowLegendKey()) {
            if (!"".equals(labelText)) {
                labelText = StringHelper.concat2(labelText, separator);
            }

            labelText = StringHelper.concat2(labelText, percentFormatted);
        }

        return labelText;
    }

    /**
     * Positions labels around the pie and returns a copy of labelPanel, shrunk when labels are
     * rotated so they fit inside it.
     */
    static IntRect layoutLabelBounds(Renderer renderer, ChartSeries2 series, IntRect labelPanel, double[] values, Color2[] colors, String[] labels) throws CloneNotSupportedException {
        ChartSettings chartContext = series.getContext();
        DataPointCollection dataPoints = series.getDataLabels();

        PieSeriesLayout pieLayout = new PieSeriesLayout(labelPanel.getX(), labelPanel.getY(), labelPanel.getWidth(), labelPanel.getHeight(), values, colors, chartContext.getOpacity(), labels, dataPoints);

        pieLayout.applyChartLayout(series);
        // Works on a copy so the caller's labelPanel stays as passed.
        IntRect innerPanel = new IntRect();
        labelPanel.copyTo(innerPanel);
        // Must run before measureLabelBounds, because it stores each label box into leftBox, which
        // the measurement reads; the returned list is not used here.
        layoutPieLabels(renderer, pieLayout);

        // Padding is the largest overflow of any label box past the panel edge.
        if (series.getContext().getAxisAreaImpl().isLabelsRotated()) {
            SizeF padding = measureLabelBounds(labelPanel.getBounds(), series).getSize();
            // Each padding is capped at 30% of the panel side; a 500-wide panel with 200 of
            // overflow is capped at 150, leaving X+150 and width 200.
            if (padding.getWidth() > labelPanel.getWidth() * 0.3F) {
                padding.setWidth(labelPanel.getWidth() * 0.3F);
            }

            if (padding.getHeight() > labelPanel.getHeight() * 0.3F) {
                padding.setHeight(labelPanel.getHeight() * 0.3F);
            }

            // Padding is truncated to int and removed from both sides.
            innerPanel.setX(labelPanel.getX() + (int) padding.getWidth());
            innerPanel.setWidth(labelPanel.getWidth() - 2 * (int) padding.getWidth());
            innerPanel.setY(labelPanel.getY() + (int) padding.getHeight());
            innerPanel.setHeight(labelPanel.getHeight() - 2 * (int) padding.getHeight());
            IntRect[] inoutPanel = new IntRect[]{innerPanel};
            // Refits the shrunk panel to the tilt proportion, which also updates the chart
            // opacity.
            applyRotatedBounds(inoutPanel, chartContext);
            inoutPanel[0].copyTo(innerPanel);
        }

        return innerPanel;
    }

    /**
     * Computes each sector's label rectangle, stores it on the point's label as leftBox, and
     * returns the integer bounds of those rectangles.
     */
    private static ArrayList layoutPieLabels(Renderer renderer, PieSeriesLayout pieLayout) {
        StringFormat format = new StringFormat();
        format.setFormatFlags(1);
        format.setLineAlignment(1);
        ChartSettings chartContext = pieLayout.getSeries().getSettings();
        // This total sums signed values, unlike the absolute total in layoutDataLabels.
        double total = 0.0;
        double[] values = pieLayout.getValues();
        for (double value : values) {
            total += value;
        }

        ArrayList labelRects = new ArrayList();
        for (PieSlice sector : pieLayout.getSectors()) {
            // Sectors that are null or have an empty label get no box.
            if (sector != null && sector.getLabel().length() >= 1) {
                DataPoint3 point = sector.getEffect();
                ChartSeries2 series = point.getParentSeries().getSeries();
                RotatedLabelWithId pointLabel = point.getLabel();
                double share;
                // With a zero total each label is sized with a fixed share of 0.01.
                if (total == 0.0) {
                    share = 0.01;
                } else {
                    share = MathUtil2.abs(point.getValue()) / total;
                }

                // Size limit is 17.5% of chart width for bold label fonts and 20% otherwise;
                // rotation does not change the choice.
                float padding;
                if (chartContext.getAxisAreaImpl().isLabelsRotated()) {
                    if (pointLabel.getLabel().getFont().isBold()) {
                        padding = chartContext.getWidth() * 0.175F;
                    } else {
                        padding = chartContext.getWidth() * 0.2F;
                    }
                } else if (pointLabel.getLabel().getFont().isBold()) {
                    padding = chartContext.getWidth() * 0.175F;
                } else {
                    padding = chartContext.getWidth() * 0.2F;
                }

                float h = chartContext.getHeight();
                // Label size comes from DataLabelBuilder using the series index, label index,
                // share and limits.
                SizeF size = DataLabelBuilder.build(renderer, chartContext.getSeriesCollectionImpl(), series.getIndexInChart(),
                        point.getLabelIndex(), share, padding, h, 0.0).getSize();
                RectangleF.EMPTY.getBounds();
                float startAngle = 0.0F;
                PointF lastPoint = new PointF();
                // projectPoint returns an anchor on the sector and writes its angle, in degrees,
                // into angleRef.
                switch (pointLabel.getPosition()) {
                    // Position 1 centres the label on the anchor for 0.25.
                    case 1: {
                        float[] angleRef = {startAngle};
                        sector.projectPoint(0.25F, angleRef).copyTo(lastPoint);
                        float angle = angleRef[0];
                        lastPoint.setX(lastPoint.getX() - size.getWidth() / 2.0F);
                        lastPoint.setY(lastPoint.getY() - size.getHeight() / 2.0F);
                        break;
                    }
                    // Position 3 moves the label from the 0.5 anchor; at 45 degrees a 100x20 label
                    // shifts left by about 70.7 and up by about 14.1.
                    case 3: {
                        float[] angleRef = {startAngle};
                        sector.projectPoint(0.5F, angleRef).copyTo(lastPoint);
                        float angle = angleRef[0];
                        double rad = angle * 3.141592653589793 / 180.0;
                        // Horizontal shift only on the right half (below 90 or above 270);
                        // vertical shift only between 0 and 180.
                        if (angle > 270.0F || angle < 90.0F) {
                            lastPoint.setX(lastPoint.getX() - (float) (size.getWidth() * MathUtil2.cos(rad)));
                        }

                        if (angle > 0.0F && angle < 180.0F) {
                            lastPoint.setY(lastPoint.getY() - (float) (size.getHeight() * MathUtil2.sin(rad)));
                        }
                        break;
                    }
                    // Other positions slide the label across as the angle turns: at 90 degrees an
                    // 80-wide label moves left (90-67.5)*80/45 = 40, i.e. centred, and between
                    // 112.5 and 247.5 it sits fully left of the anchor.
                    default: {
                        float[] angleRef = {startAngle};
                        sector.projectPoint(0.5F, angleRef).copyTo(lastPoint);
                        float angle = angleRef[0];
                        if (angle > 67.5 && angle < 112.5) {
                            lastPoint.setX((float) (lastPoint.getX() - (angle - 67.5) * size.getWidth() / 45.0));
                        } else if (angle >= 112.5 && angle <= 247.5) {
                            lastPoint.setX(lastPoint.getX() - size.getWidth());
                        } else if (angle > 247.5 && angle < 292.5) {
                            lastPoint.setX((float) (lastPoint.getX() - size.getWidth() + (angle - 247.5) * size.getWidth() / 45.0));
                        }

                        // From 0 to 180 degrees the label is pushed down by the sector's radius
                        // offset; above 180 it is raised by a part of its height instead.
                        if (angle >= 0.0F && angle <= 180.0F) {
                            lastPoint.setY(lastPoint.getY() + sector.getRadiusOffset());
                        } else if (angle < 225.0F && angle > 180.0F) {
                            // Between 180 and 225 the rise grows from half to full height; at 200
                            // degrees a 20-high label rises (65)*20/90, about 14.4.
                            lastPoint.setY(lastPoint.getY() - (angle - 135.0F) * size.getHeight() / 90.0F);
                        } else if (angle >= 225.0F && angle <= 315.0F) {
                            lastPoint.setY(lastPoint.getY() - size.getHeight());
                        } else if (angle > 315.0F && angle <= 360.0F) {
                            // Between 315 and 360 the rise shrinks from full height at 315 to half
                            // height at 360.
                            lastPoint.setY(lastPoint.getY() - size.getHeight() + (angle - 315.0F) * size.getHeight() / 90.0F);
                        }
                        break;
                    }
                }

                RectangleF labelRect = new RectangleF(lastPoint.getLocation(), size.getSize());
                // A separate RectangleF is stored on the point label, so later changes to
                // labelRect do not reach leftBox.
                pointLabel.leftBox = new RectangleF(labelRect.getX(), labelRect.getY(), labelRect.getWidth(), labelRect.getHeight());
                labelRects.addItem(labelRect.getBounds());
            }
        }

        return labelRects;
    }

    /**
     * Converts the integer plot rectangle to a float rectangle and returns how far labels spill
     * past it.
     */
    private static SizeF measureLabelBounds(IntRect plotRect, ChartSeries2 series) {
        return computeLabelPadding(ChartHelper.toBoundsRect(plotRect.getBounds()).getBounds(), series);
    }

    private static SizeF computeLabelPadding(RectangleF allRect, ChartSeries2 series) {
        SizeF padding = new SizeF(0.0F, 0.0F);
        // Only labels at position 0 or 4, or not both wrapped and clipped, add to the padding.
        for (int index = 0; index < series.getDataLabels().size(); index++) {
            RotatedLabelWithId pointLabel = series.getDataLabels().get(index).getLabel();
            // The padding array is passed so expandPadding can raise its width and height in
            // place.
            if (pointLabel.getPosition() == 0 || pointLabel.getPosition() == 4
                    || !pointLabel.getLabel().isWrapped() || !pointLabel.getLabel().isClipped()) {
                SizeF[] inoutPadding = new SizeF[]{padding};
                expandPadding(allRect.getBounds(), pointLabel.leftBox.getBounds(), inoutPadding);
                inoutPadding[0].copyTo(padding);
            }
        }

        return padding;
    }

    /**
     * Raises the padding to the label's overflow past each plot edge, keeping the largest value
     * seen.
     */
    private static void expandPadding(RectangleF plotRect, RectangleF labelRect, SizeF[] inoutPadding) {
        // A null or empty label box adds nothing.
        if (labelRect != null && !labelRect.isEmpty()) {
            // Left and right overflow share one width value, so padding is symmetric: with plot
            // edges 10 and 410, a label spanning 0..120 needs 10, and one spanning 300..430 raises
            // that to 20.
            if (labelRect.getLeft() < plotRect.getLeft()) {
                float w = plotRect.getLeft() - labelRect.getLeft();
                if (w > inoutPadding[0].getWidth()) {
                    inoutPadding[0].setWidth(w);
                }
            }

            if (labelRect.getTop() < plotRect.getTop()) {
                float h = plotRect.getTop() - labelRect.getTop();
                if (h > inoutPadding[0].getHeight()) {
                    inoutPadding[0].setHeight(h);
                }
            }

            if (labelRect.getRight() > plotRect.getRight()) {
                float w = labelRect.getRight() - plotRect.getRight();
                if (w > inoutPadding[0].getWidth()) {
                    inoutPadding[0].setWidth(w);
                }
            }

            if (labelRect.getBottom() > plotRect.getBottom()) {
                float h = labelRect.getBottom() - plotRect.getBottom();
                if (h > inoutPadding[0].getHeight()) {
                    inoutPadding[0].setHeight(h);
                }
            }
            return;
        }
    }

    /**
     * Nothing to copy, as the class holds no instance fields.
     */
    public void copyFields(DataLabelLayout copy) {
    }

    public DataLabelLayout copy() {
        DataLabelLayout copy;
        copyFields(copy = new DataLabelLayout());
        return copy;
    }

    public Object clone() {
        return copy();
    }

    /**
     * With no fields, any two instances compare equal.
     */
    private boolean isEqualTo(DataLabelLayout other) {
        return true;
    }

    /**
     * Null gives false, the same reference gives true, and any other DataLabelLayout is equal
     * through isEqualTo.
     */
    public boolean equals(Object other) {
        if (ObjectHelper.referenceEquals(null, other)) {
            return false;
        } else if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        } else {
            return !(other instanceof DataLabelLayout) ? false : this.isEqualTo((DataLabelLayout) other);
        }
    }

    /**
     * lhs must be non-null, since equals is called on it.
     */
    public static boolean equal(DataLabelLayout lhs, DataLabelLayout rhs) {
        return lhs.equals(rhs);
    }

    public Object Clone() {
        return copy();
    }

    /**
     * The argument must be a DataLabelLayout or the cast throws ClassCastException.
     */
    public void CloneTo(Object copy) {
        copyFields((DataLabelLayout) copy);
    }
}
