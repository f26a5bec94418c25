package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.util.util.drawing.drawing.drawing.charts.util.BitMath;
import com.aspose.slides.util.util.drawing.drawing.drawing.charts.util.CollectionIterators;

import java.util.Iterator;

class AxisScaleHelper extends ChartComponent {
    /**
     * Colors each series and its data points from the chart's color scheme. Effect level, font
     * size and bullet color depend on the layout mode and on whether the series is a special type.
     */
    static void applyCellBorders(ChartSettings chart) {
        ScatterPointCollection seriesCol = chart.getSeriesCollectionImpl();
        final int chartSize = seriesCol.size();

        Color2[] seriesPalette = chart.getFillFormatImpl().getColorScheme().getSeriesColors(chart.getLayoutMode(),
                seriesCol.getRequiredCount());
        Color2 cellForeColor = chart.getFillFormatImpl().getColorScheme().getThemeColor("lt1").copy();
        Color2 cellBackColor = chart.getFillFormatImpl().getColorScheme().getThemeColor("dk1").copy();
        for (int i = 0; i < seriesCol.size(); i++) {
            ChartSeries2 serie = seriesCol.getPointAt(i);
            int axisIndex = serie.getAxisGroup();
            serie.getChartType();
            // The palette is indexed by axis group, not by series position, so series in the same
            // group get the same color. The axis group must be below the palette length.
            Color2 shadow = seriesPalette[axisIndex].copy();
            Color2 pieColor = seriesPalette[axisIndex].copy();
            Color2 pieTextColor = pieColor.copy();
            serie.getShadowFormat().setColor(shadow.copy());
            if (serie.isSpecialType()) {
                serie.getEffect().setColor(pieColor.copy());
                // Layout modes up to 8 use 3, 9 to 24 use 5, 25 to 32 use 7, and 33 to 48 use 5.
                // Modes above 48 get no flush and no font size.
                if (chart.getLayoutMode() <= 8)
                    flushIfFlagged(serie.getEffect(), 3);
                else if (chart.getLayoutMode() <= 24)
                    flushIfFlagged(serie.getEffect(), 5);
                else if (chart.getLayoutMode() <= 32)
                    flushIfFlagged(serie.getEffect(), 7);
                else if (chart.getLayoutMode() <= 48)
                    flushIfFlagged(serie.getEffect(), 5);
            } else {
                // The ranges 9 to 16, 33, 34 and 35 to 40 do not overlap, so a non-special series
                // gets at most one effect color. Other modes leave the effect as it is.
                if (chart.getLayoutMode() >= 9 && chart.getLayoutMode() <= 16) {
                    Color2 gray = limitColorSum(cellForeColor.copy()).copy();
                    serie.getEffect().setColor(Color2.withAlpha(0xFF, gray).copy());
                    flushIfFlagged(serie.getEffect(), 1);
                } else if (chart.getLayoutMode() == 33) {
                    Color2 greenTint = chart.getFillFormatImpl().getColorScheme().shade(cellBackColor.copy(), 0.925)
                            .copy();
                    Color2.withAlpha(0xFF, greenTint.copy()).copyTo(greenTint);
                    serie.getEffect().setColor(greenTint.copy());
                    flushIfFlagged(serie.getEffect(), 1);
                } else if (chart.getLayoutMode() == 34) {
                    Color2 color = chart.getFillFormatImpl().getColorScheme().tint(pieColor.copy(), 0.5).copy();
                    Color2.withAlpha(0xFF, color.copy()).copyTo(color);
                    serie.getEffect().setColor(color.copy());
                    flushIfFlagged(serie.getEffect(), 1);
                }

                if (chart.getLayoutMode() >= 35 && chart.getLayoutMode() <= 40) {
                    // n runs from 1 to 6 for modes 35 to 40 and picks one of the accent theme
                    // colors.
                    int n = chart.getLayoutMode() - 34;

                    Color2 accent = chart.getFillFormatImpl().getColorScheme()
                            .getThemeColor(StringHelper.concat(new Object[]{"accent", BitMath.indexToString(n)}))
                            .copy();
                    // The accent is tinted by 0.5 first, and its alpha is then forced to 0xFF so
                    // the result is opaque.
                    chart.getFillFormatImpl().getColorScheme().tint(accent.copy(), 0.5).copyTo(accent);
                    Color2.withAlpha(0xFF, accent.copy()).copyTo(accent);
                    serie.getEffect().setColor(accent.copy());
                    flushIfFlagged(serie.getEffect(), 1);
                }
            }

            if (serie.isSpecialType()) {
                serie.getTextFormat().getFont().setFontColor(pieTextColor.copy());
                if (chart.getLayoutMode() <= 8)
                    serie.getTextFormat().setFontSize(7);
                else if (chart.getLayoutMode() <= 24)
                    serie.getTextFormat().setFontSize(9);
                else if (chart.getLayoutMode() <= 32)
                    serie.getTextFormat().setFontSize(13);
                else if (chart.getLayoutMode() <= 48)
                    serie.getTextFormat().setFontSize(9);
                serie.getTextFormat().setBulletStyle(ParagraphLayout.bulletNumberStyle(serie, axisIndex));
                int styleEx = serie.getTextFormat().getBulletStyle();
                // Bullet styles 5, 6 and 8 take the automatic color, and every other style follows
                // the text color.
                if (styleEx == 5 || styleEx == 6 || styleEx == 8)
                    serie.getTextFormat().getBulletFormat().setColor(Color2.automatic.copy());
                else
                    serie.getTextFormat().getBulletFormat().setColor(pieTextColor.copy());
            }

            DataPointCollection col = serie.getDataLabels();
            int pieSize = col.size();
            // This palette is sized to the number of data labels, so colors[j] exists for every
            // point index.
            Color2[] colors = chart.getFillFormatImpl().getColorScheme().getSeriesColors(chart.getLayoutMode(),
                    pieSize);
            boolean seriesColorsByPoint = false;
            // The listed chart types color each point separately. Any other type does so only when
            // the chart has a single series.
            if (serie.getChartType() == 44 || serie.getChartType() == 45 || serie.getChartType() == 48 ||
                    serie.getChartType() == 49 || serie.getChartType() == 47 || serie.getChartType() == 46 ||
                    serie.getChartType() == 35 || serie.getChartType() == 36) {
                seriesColorsByPoint = true;
            }
            for (int j = 0; j < col.size(); j++) {
                DataPoint2 point = col.getDataPoint(j);
                // Null entries are skipped and keep their current formatting.
                if (point != null) {

                    // Both cases need the series fill. Without it, points fall back to the series
                    // shadow color below.
                    if ((seriesColorsByPoint && serie.isHasFill()) ||
                            (!seriesColorsByPoint && serie.isHasFill() && chartSize == 1)) {
                        Color2 color = colors[j].copy();
                        point.getFillFormat().setColor(color.copy());

                        Color2 pieColor2 = colors[j].copy();
                        Color2 pieTextColor2 = pieColor2.copy();
                        if (serie.isSpecialType()) {
                            point.getEffect().setColor(pieColor2.copy());
                            if (chart.getLayoutMode() <= 8)
                                flushIfFlagged(point.getEffect(), 3);
                            else if (chart.getLayoutMode() <= 24)
                                flushIfFlagged(point.getEffect(), 5);
                            else if (chart.getLayoutMode() <= 32)
                                flushIfFlagged(point.getEffect(), 7);
                            else if (chart.getLayoutMode() <= 48)
                                flushIfFlagged(point.getEffect(), 5);
                        } else {
                            if (chart.getLayoutMode() >= 9 && chart.getLayoutMode() <= 16) {
                                Color2 gray = limitColorSum(cellForeColor.copy()).copy();
                                point.getEffect().setColor(Color2.withAlpha(0xFF, gray).copy());
                                flushIfFlagged(point.getEffect(), 1);
                            } else if (chart.getLayoutMode() == 33) {
                                Color2 greenTint = chart.getFillFormatImpl().getColorScheme()
                                        .shade(cellBackColor.copy(), 0.925).copy();
                                Color2.withAlpha(0xFF, greenTint.copy()).copyTo(greenTint);
                                point.getEffect().setColor(greenTint.copy());
                                flushIfFlagged(point.getEffect(), 1);
                            } else if (chart.getLayoutMode() == 34) {
                                Color2 color2 = chart.getFillFormatImpl().getColorScheme()
                                        .tint(pieColor.copy(), 0.5).copy();
                                Color2.withAlpha(0xFF, color2.copy()).copyTo(color2);
                                point.getEffect().setColor(color2.copy());
                                flushIfFlagged(point.getEffect(), 1);
                            }

                            if (chart.getLayoutMode() >= 35 && chart.getLayoutMode() <= 40) {
                                int n = chart.getLayoutMode() - 34;
                                Color2 accent = chart.getFillFormatImpl().getColorScheme()
                                        .getThemeColor(StringHelper.concat(new Object[]{"accent",
                                                BitMath.indexToString(n)}))
                                        .copy();
                                chart.getFillFormatImpl().getColorScheme().tint(accent.copy(), 0.5).copyTo(accent);
                                Color2.withAlpha(0xFF, accent.copy()).copyTo(accent);
                                point.getEffect().setColor(accent.copy());
                                flushIfFlagged(point.getEffect(), 1);
                            }
                        }

                        if (serie.isSpecialType()) {
                            point.getTextFormat().getFont().setFontColor(pieTextColor2.copy());
                            if (chart.getLayoutMode() <= 8)
                                point.getTextFormat().setFontSize(7);
                            else if (chart.getLayoutMode() <= 24)
                                point.getTextFormat().setFontSize(9);
                            else if (chart.getLayoutMode() <= 32)
                                point.getTextFormat().setFontSize(13);
                            else if (chart.getLayoutMode() <= 48)
                                point.getTextFormat().setFontSize(9);
                            // Per-point bullets are numbered by point index j, while the fallback
                            // branch numbers them by axis group.
                            point.getTextFormat().setBulletStyle(ParagraphLayout.bulletNumberStyle(serie, j));
                            int styleEx = point.getTextFormat().getBulletStyle();
                            if (styleEx == 5 || styleEx == 6 || styleEx == 8)
                                point.getTextFormat().getBulletFormat().setColor(Color2.automatic.copy());
                            else
                                point.getTextFormat().getBulletFormat().setColor(pieTextColor2.copy());
                        }
                    } else {
                        point.getFillFormat().setColor(shadow.copy());
                        if (serie.isSpecialType()) {
                            point.getEffect().setColor(pieColor.copy());
                            if (chart.getLayoutMode() <= 8)
                                flushIfFlagged(point.getEffect(), 3);
                            else if (chart.getLayoutMode() <= 24)
                                flushIfFlagged(point.getEffect(), 5);
                            else if (chart.getLayoutMode() <= 32)
                                flushIfFlagged(point.getEffect(), 7);
                            else if (chart.getLayoutMode() <= 48)
                                flushIfFlagged(point.getEffect(), 5);
                        } else {
                            if (chart.getLayoutMode() >= 9 && chart.getLayoutMode() <= 16) {
                                Color2 gray = limitColorSum(cellForeColor.copy()).copy();
                                point.getEffect().setColor(Color2.withAlpha(0xFF, gray).copy());
                                flushIfFlagged(point.getEffect(), 1);
                            } else if (chart.getLayoutMode() == 33) {
                                Color2 greenTint = chart.getFillFormatImpl().getColorScheme()
                                        .shade(cellBackColor.copy(), 0.925).copy();
                                Color2.withAlpha(0xFF, greenTint.copy()).copyTo(greenTint);
                                point.getEffect().setColor(greenTint.copy());
                                flushIfFlagged(point.getEffect(), 1);
                            } else if (chart.getLayoutMode() == 34) {
                                Color2 color2 = chart.getFillFormatImpl().getColorScheme()
                                        .tint(pieColor.copy(), 0.5).copy();
                                Color2.withAlpha(0xFF, color2.copy()).copyTo(color2);
                                point.getEffect().setColor(color2.copy());
                                flushIfFlagged(point.getEffect(), 1);
                            }

                            if (chart.getLayoutMode() >= 35 && chart.getLayoutMode() <= 40) {
                                int n = chart.getLayoutMode() - 34;
                                Color2 accent = chart.getFillFormatImpl().getColorScheme()
                                        .getThemeColor(StringHelper.concat(new Object[]{"accent",
                                                BitMath.indexToString(n)}))
                                        .copy();
                                chart.getFillFormatImpl().getColorScheme().tint(accent.copy(), 0.5).copyTo(accent);
                                Color2.withAlpha(0xFF, accent.copy()).copyTo(accent);
                                point.getEffect().setColor(accent.copy());
                                flushIfFlagged(point.getEffect(), 1);
                            }
                        }
                        if (serie.isSpecialType()) {
                            point.getTextFormat().getFont().setFontColor(pieTextColor.copy());
                            if (chart.getLayoutMode() <= 8)
                                point.getTextFormat().setFontSize(7);
                            else if (chart.getLayoutMode() <= 24)
                                point.getTextFormat().setFontSize(9);
                            else if (chart.getLayoutMode() <= 32)
                                point.getTextFormat().setFontSize(13);
                            else if (chart.getLayoutMode() <= 48)
                                point.getTextFormat().setFontSize(9);
                            point.getTextFormat().setBulletStyle(ParagraphLayout.bulletNumberStyle(serie, axisIndex));
                            int styleEx = point.getTextFormat().getBulletStyle();
                            if (styleEx == 5 || styleEx == 6 || styleEx == 8)
                                point.getTextFormat().getBulletFormat().setColor(Color2.automatic.copy());
                            else
                                point.getTextFormat().getBulletFormat().setColor(pieTextColor.copy());
                        }
                    }
                }
            }
        }
    }

    /**
     * Lowers the channels of a color whose channels are all nonzero, by an amount that depends on
     * their sum and on the channel weights.
     */
    private static Color2 limitColorSum(Color2 c) {
        // Masking with 0xff keeps only the low eight bits, so every channel is in the range 0 to
        // 255.
        ColorChannel r = new ColorChannel("r", c.red() & 0xff);
        ColorChannel g = new ColorChannel("g", c.green() & 0xff);
        ColorChannel b = new ColorChannel("b", c.blue() & 0xff);

        // If any channel is zero, the color is rebuilt from its masked channels and not
        // normalized.
        if (r.getValue() == 0 || g.getValue() == 0 || b.getValue() == 0)
            return Color2.fromRgb(r.getValue(), g.getValue(), b.getValue());

        ArrayList channelList = new ArrayList();
        channelList.addItem(r);
        channelList.addItem(g);
        channelList.addItem(b);

        channelList.sort();
        // channel1 to channel3 are the same objects as r, g and b. Setting them changes the values
        // read at the return, whatever order the sort put them in.
        ColorChannel channel1 = (ColorChannel) channelList.get_Item(0);
        ColorChannel channel2 = (ColorChannel) channelList.get_Item(1);
        ColorChannel channel3 = (ColorChannel) channelList.get_Item(2);

        int k = channel1.getValue();
        Iterator iterator = CollectionIterators.iterator(channelList);
        while (iterator.hasNext()) {
            ColorChannel channel = (ColorChannel) iterator.next();
            channel.shiftValue(k - channel.getValue());
        }

        // normalize color
        int off = 42;

        int common = channel1.getValue() + channel2.getValue() + channel3.getValue();
        int weight = channel1.getWeight() + channel2.getWeight() + channel3.getWeight();

        // j is the rounded number of units to take off across the channels, about one per 42 of
        // the channel sum; for example, a common of 126 gives j = 3. Sums of 30 or less are left
        // as they are.
        int j = ChartHelper.roundToInt((float) common / off);
        if (common > 30) {
            if (channel3.getWeight() == 0) {
                // j / 3 is integer division before rounding, so j = 3, 4 or 5 each take 1 from
                // every channel, and j below 3 takes nothing.
                int toShift = ChartHelper.toIntRounded(j / 3);
                channel1.setValue(channel1.getValue() - toShift);
                channel2.setValue(channel2.getValue() - toShift);
                channel3.setValue(channel3.getValue() - toShift);
            } else {
                // With a weighted channel3, channel1 always loses exactly 1, and that unit counts
                // against j.
                channel1.setValue(channel1.getValue() - 1);
                j--;
                if (channel2.getWeight() == 0) {
                    channel2.setValue(channel2.getValue() - 1);
                    j--;
                    // When nothing is left of j, channel3 still loses 1, so the total removed can
                    // be more than the rounded j.
                    if (j > 0)
                        channel3.setValue(channel3.getValue() - j);
                    else
                        channel3.setValue(channel3.getValue() - 1);
                } else {
                    // The cast applies only to channel2's weight, so this is float division. For
                    // example, weight 1 of a total of 3 with j = 2 gives k1 = round(0.67) = 1, and
                    // channel3 takes the remaining 1.
                    int k1 = ChartHelper.toIntRounded((float) channel2.getWeight() / weight * j);
                    channel2.setValue(channel2.getValue() - k1);
                    if (j - k1 > 0)
                        channel3.setValue(channel3.getValue() - (j - k1));
                    else
                        channel3.setValue(channel3.getValue() - 1);
                }
            }
        }

        return Color2.fromRgb(r.getValue(), g.getValue(), b.getValue());
    }

    /**
     * Returns true only for the listed codes. Every other value, including negative ones, gives
     * false.
     */
    static boolean isShadowStyle(int t) {
        switch (t) {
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
            case 55: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Sets the axis title rotation to 90 when the flag is set after the inversion for scale kinds
     * 1 and 3, and only if the title format allows rotation. A false flag never resets the
     * rotation.
     */
    private static void applyPackageRotation(AxisInfo axis, boolean value) {
        axis.getOwner();
        if (axis.getScaleKind() == 1 || axis.getScaleKind() == 3)
            value = !value;
        if (value && axis.getTitleFormat().rotationAllowed) {
            axis.getTitleFormat().setRotation(90);
        }
    }

    /**
     * Follows the same rule as applyPackageRotation, applied to the tick label format.
     */
    private static void applyInterfaceRotation(AxisInfo axis, boolean value) {
        axis.getOwner();
        if (axis.getScaleKind() == 1 || axis.getScaleKind() == 3)
            value = !value;
        if (value && axis.getTickFormat().isRotationAllowed()) {
            axis.getTickFormat().setRotation(90);
        }
    }

    /**
     * padding and gap are static and shared by every axis, so changing either one affects all
     * later layouts.
     */
    public static int padding;
    public static int gap;

    /**
     * Reserves room for the title on one side of rc[0] and shrinks rc[0] by the title size plus
     * gap. rc is an array, so the caller sees the shrunk rectangle.
     */
    private static void shiftShapeOffset(AxisInfo axis, IntRect[] rc, boolean rotate, IntSize sz_) {
        IntSize sz = new IntSize(sz_.getWidth(), sz_.getHeight());
        axis.getOwner();

        // Scale kinds 1 and 3 invert rotate, matching the rotation helpers so that title position
        // and title rotation agree.
        if (axis.getScaleKind() == 1 || axis.getScaleKind() == 3)
            rotate = !rotate;
        if (rotate)
            if (axis.enabled) {
                axis.getTitleFormat().getLabelPlacement().placement.setX(rc[0].getX());
                // For example, x = 0, width 400, title width 20 and gap 5 put the title at x 0 and
                // leave rc[0] at x 25 with width 375.
                rc[0].setX(rc[0].getX() + sz.getWidth() + gap);
                rc[0].setWidth(rc[0].getWidth() - (sz.getWidth() + gap));
            } else {
                axis.getTitleFormat().getLabelPlacement().placement.setX(rc[0].getRight() - sz.getWidth());
                rc[0].setWidth(rc[0].getWidth() - (sz.getWidth() + gap));
            }
        else if (axis.enabled) {
            axis.getTitleFormat().getLabelPlacement().placement.setY(rc[0].getBottom() - sz.getHeight());
            rc[0].setHeight(rc[0].getHeight() - (sz.getHeight() + gap));
        } else {
            axis.getTitleFormat().getLabelPlacement().placement.setY(rc[0].getY());
            rc[0].setY(rc[0].getY() + sz.getHeight() + gap);
            rc[0].setHeight(rc[0].getHeight() - (sz.getHeight() + gap));
        }

        // The size is stored here so that the later clamping can read it back from the placement.
        axis.getTitleFormat().getLabelPlacement().placement.setSize(sz.copy());
    }

    /**
     * Places the title beside rc on the side chosen by rotate and enabled. It pulls the title
     * inward when the clip rect leaves less than its size plus padding, then keeps it within the
     * owner's width and height.
     */
    private static void clampShapeOffset(AxisInfo axis, IntRect rc, boolean rotate) {
        // Uses the size already stored on the label placement, which shiftShapeOffset sets, so
        // that must happen before this runs.
        IntSize sz = new IntSize(
                axis.getTitleFormat().getLabelPlacement().placement.getSize().getWidth(),
                axis.getTitleFormat().getLabelPlacement().placement.getSize().getHeight());
        ChartSettings owner = axis.getOwner();
        if (axis.getScaleKind() == 1 || axis.getScaleKind() == 3)
            rotate = !rotate;
        if (rotate)
            if (axis.enabled) {
                if (rc.getX() < sz.getWidth() + padding && axis.getTitleFormat().getLabelPlacement().canOverlapBefore())
                    axis.getTitleFormat().getLabelPlacement().placement.setX(rc.getX() - sz.getWidth());
                else
                    axis.getTitleFormat().getLabelPlacement().placement.setX(rc.getX() - sz.getWidth());
            } else {
                if (owner.getClipRect().getRight() - rc.getRight() < sz.getWidth() + padding &&
                        axis.getTitleFormat().getLabelPlacement().canOverlapBefore())
                    axis.getTitleFormat().getLabelPlacement().placement.setX(owner.getClipRect()
                            .getRight() - sz.getWidth() - padding);
                else
                    axis.getTitleFormat().getLabelPlacement().placement.setX(rc.getRight());
            }
        else if (axis.enabled) {
            // For example, a clip bottom of 500, rc bottom of 480, height 30 and padding 4 give 20
            // < 34, so y becomes 500 - 30 - 4 = 466.
            if (owner.getClipRect().getBottom() - rc.getBottom() < sz.getHeight() + padding &&
                    axis.getTitleFormat().getLabelPlacement().canOverlapAfter())
                axis.getTitleFormat().getLabelPlacement().placement.setY(owner.getClipRect()
                        .getBottom() - sz.getHeight() - padding);
            else
                axis.getTitleFormat().getLabelPlacement().placement.setY(rc.getBottom());
        } else {
            if (rc.getY() < sz.getHeight() + padding && axis.getTitleFormat().getLabelPlacement().canOverlapAfter())
                axis.getTitleFormat().getLabelPlacement().placement.setY(sz.getHeight() + padding);
            else
                axis.getTitleFormat().getLabelPlacement().placement.setY(rc.getY() - sz.getHeight());
        }

        // Clamping runs after placement, so both branches are corrected. Only one of the left and
        // right checks can apply, and the same holds for top and bottom.
        if (axis.getTitleFormat().getLabelPlacement().placement.getX() < 0)
            axis.getTitleFormat().getLabelPlacement().placement.setX(0);
        else if (axis.getTitleFormat().getLabelPlacement().placement.getRight() > owner.getWidth())
            axis.getTitleFormat().getLabelPlacement().setOffset(owner.getWidth() -
                    axis.getTitleFormat().getLabelPlacement().placement
                            .getWidth());

        if (axis.getTitleFormat().getLabelPlacement().placement.getY() < 0)
            axis.getTitleFormat().getLabelPlacement().placement.setY(0);
        else if (axis.getTitleFormat().getLabelPlacement().placement.getBottom() > owner.getHeight())
            axis.getTitleFormat().getLabelPlacement().placement.setY(owner.getHeight() -
                    axis.getTitleFormat().getLabelPlacement().placement
                            .getHeight());
    }
}
