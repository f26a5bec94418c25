/*
 * Static layout helpers for a chart renderer: they color series and data points from a theme
 * palette by layout mode, reserve room around the plot rectangle for axis titles and tick labels,
 * map axis crossing values to pixel positions, build tick value lists, copy axis scale flags and
 * walk a tree of category levels. No instance state is kept; results are written into the
 * ChartSettings, axis scale and rectangle objects passed in, and single-element IntRect arrays let
 * a callee resize or replace the caller's rectangle. The static padding and gap fields are shared
 * by the title placement methods and the offset logic. layoutTickLabels runs computeTickBounds,
 * generateTickValues and measureLabelSpan in that order, repeating the last two until the labels
 * fit.
 */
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
import com.aspose.slides.compat.system.MathFunctions;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.internal.internal.system.system.system.lang.internal.DoubleBox;

/**
 * Declares no instance fields; the work is done by static methods on the objects passed in, so the
 * copy and equality members at the end have nothing to copy or compare.
 */
class AxisScaleHelper extends ChartComponent {
    /**
     * Walks every series, then every label slot of each series, setting shadow, effect, fill, font
     * and bullet colors plus font sizes. Special-type series get a flushIfFlagged level and font
     * size by layout-mode band (up to 8, 9–24, 25–32, 33–48). Other series get effect colors only
     * for modes 9–16, 33, 34 and 35–40. For special-type series, modes above 48 still set the
     * effect color but skip the flush call and the font size.
     */
    static void applyCellBorders(ChartSettings chart) {
        ScatterPointCollection seriesCol = chart.getSeriesCollectionImpl();
        // Series count taken once; later it decides whether a chart type that is not colored per
        // point still gives each point its own color, which happens only when the chart holds
        // exactly one series.
        final int chartSize = seriesCol.size();

        // One palette entry per required series, indexed below by each series' axis group, so
        // every getAxisGroup() result must be below the array length or the lookup throws.
        Color2[] seriesPalette = chart.getFillFormatImpl().getColorScheme().getSeriesColors(chart.getLayoutMode(),
                seriesCol.getRequiredCount());
        // Both theme colors are read once and reused for every series and point: lt1 feeds the
        // gray of modes 9–16 and dk1 the shade of mode 33.
        Color2 cellForeColor = chart.getFillFormatImpl().getColorScheme().getThemeColor("lt1").copy();
        Color2 cellBackColor = chart.getFillFormatImpl().getColorScheme().getThemeColor("dk1").copy();
        for (int i = 0; i < seriesCol.size(); i++) {
            ChartSeries2 serie = seriesCol.getPointAt(i);
            int axisIndex = serie.getAxisGroup();
            serie.getChartType();
            // Shadow, effect and text colors all start as the same palette entry; separate copies
            // are taken because Color2 values are mutable, as the copyTo calls below show.
            Color2 shadow = seriesPalette[axisIndex].copy();
            Color2 pieColor = seriesPalette[axisIndex].copy();
            Color2 pieTextColor = pieColor.copy();
            serie.getShadowFormat().setColor(shadow.copy());
            // Special-type series: the effect takes the plain series color and the flush level
            // follows the layout-mode band, e.g. mode 20 lies in 9–24 and gets level 5.
            if (serie.isSpecialType()) {
                serie.getEffect().setColor(pieColor.copy());
                if (chart.getLayoutMode() <= 8)
                    flushIfFlagged(serie.getEffect(), 3);
                else if (chart.getLayoutMode() <= 24)
                    flushIfFlagged(serie.getEffect(), 5);
                else if (chart.getLayoutMode() <= 32)
                    flushIfFlagged(serie.getEffect(), 7);
                else if (chart.getLayoutMode() <= 48)
                    flushIfFlagged(serie.getEffect(), 5);
            } else {
                // Modes 9–16: the effect color is lt1 passed through limitColorSum, with alpha
                // forced to 0xFF.
                if (chart.getLayoutMode() >= 9 && chart.getLayoutMode() <= 16) {
                    Color2 gray = limitColorSum(cellForeColor.copy()).copy();
                    serie.getEffect().setColor(Color2.withAlpha(0xFF, gray).copy());
                    flushIfFlagged(serie.getEffect(), 1);
                } else if (chart.getLayoutMode() == 33) {
                    // Mode 33: dk1 shaded by 0.925, then made opaque by copying the withAlpha
                    // result back into greenTint.
                    Color2 greenTint = chart.getFillFormatImpl().getColorScheme().shade(cellBackColor.copy(), 0.925)
                            .copy();
                    Color2.withAlpha(0xFF, greenTint.copy()).copyTo(greenTint);
                    serie.getEffect().setColor(greenTint.copy());
                    flushIfFlagged(serie.getEffect(), 1);
                } else if (chart.getLayoutMode() == 34) {
                    // Mode 34: the series color tinted by 0.5 and made opaque.
                    Color2 color = chart.getFillFormatImpl().getColorScheme().tint(pieColor.copy(), 0.5).copy();
                    Color2.withAlpha(0xFF, color.copy()).copyTo(color);
                    serie.getEffect().setColor(color.copy());
                    flushIfFlagged(serie.getEffect(), 1);
                }

                // A separate if rather than part of the chain above, so modes 35–40 are checked on
                // their own; n runs from 1 at mode 35 to 6 at mode 40 and picks the theme color
                // named "accent" followed by BitMath.indexToString(n), which is tinted by 0.5 and
                // made opaque.
                if (chart.getLayoutMode() >= 35 && chart.getLayoutMode() <= 40) {
                    int n = chart.getLayoutMode() - 34;

                    Color2 accent = chart.getFillFormatImpl().getColorScheme()
                            .getThemeColor(StringHelper.concat(new Object[]{"accent", BitMath.indexToString(n)}))
                            .copy();
                    chart.getFillFormatImpl().getColorScheme().tint(accent.copy(), 0.5).copyTo(accent);
                    Color2.withAlpha(0xFF, accent.copy()).copyTo(accent);
                    serie.getEffect().setColor(accent.copy());
                    flushIfFlagged(serie.getEffect(), 1);
                }
            }

            // Text styling applies to special-type series only: the font color is the series color
            // and the size follows the same bands as the flush level, giving 7, 9, 13 and 9
            // points.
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
                // The bullet style comes from the series and its axis group; styles 5, 6 and 8 get
                // the automatic color and any other style gets the series text color.
                serie.getTextFormat().setBulletStyle(ParagraphLayout.bulletNumberStyle(serie, axisIndex));
                int styleEx = serie.getTextFormat().getBulletStyle();
                if (styleEx == 5 || styleEx == 6 || styleEx == 8)
                    serie.getTextFormat().getBulletFormat().setColor(Color2.automatic.copy());
                else
                    serie.getTextFormat().getBulletFormat().setColor(pieTextColor.copy());
            }

            // A second palette sized by the number of label slots in this series, so colors[j]
            // exists for every j of the loop below.
            DataPointCollection col = serie.getDataLabels();
            int pieSize = col.size();
            Color2[] colors = chart.getFillFormatImpl().getColorScheme().getSeriesColors(chart.getLayoutMode(),
                    pieSize);
            // These eight chart type codes color each point from the point palette; other types do
            // so only in a single-series chart.
            boolean seriesColorsByPoint = false;
            if (serie.getChartType() == 44 || serie.getChartType() == 45 || serie.getChartType() == 48 ||
                    serie.getChartType() == 49 || serie.getChartType() == 47 || serie.getChartType() == 46 ||
                    serie.getChartType() == 35 || serie.getChartType() == 36) {
                seriesColorsByPoint = true;
            }
            // Null slots are skipped, so a series may have gaps in its label collection without
            // failing.
            for (int j = 0; j < col.size(); j++) {
                DataPoint2 point = col.getDataPoint(j);
                if (point != null) {

                    // The per-point branch needs a fill in both cases. Example: one series of type
                    // 10 with a fill takes this branch because chartSize is 1, while the same
                    // series in a two-series chart takes the else branch and shares the series
                    // color.
                    if ((seriesColorsByPoint && serie.isHasFill()) ||
                            (!seriesColorsByPoint && serie.isHasFill() && chartSize == 1)) {
                        Color2 color = colors[j].copy();
                        point.getFillFormat().setColor(color.copy());

                        // In this branch the point's own palette color replaces the series color
                        // for effect and text; the band and mode rules match the series-level
                        // ones.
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
                                        .tint(pieColor2.copy(), 0.5).copy();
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
                            // Here the bullet style is keyed by the point index j, while the
                            // shared-color branch below keys it by the series axis group.
                            point.getTextFormat().setBulletStyle(ParagraphLayout.bulletNumberStyle(serie, j));
                            int styleEx = point.getTextFormat().getBulletStyle();
                            if (styleEx == 5 || styleEx == 6 || styleEx == 8)
                                point.getTextFormat().getBulletFormat().setColor(Color2.automatic.copy());
                            else
                                point.getTextFormat().getBulletFormat().setColor(pieTextColor2.copy());
                        }
                    } else {
                        // Shared-color branch: the fill takes the series shadow color and the
                        // effect and text rules use the series palette color, so every point
                        // matches its series.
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
     * Adjusts a color through ColorChannel objects. A color with any channel at zero comes back
     * rebuilt from its unchanged channel values. Otherwise the channels are sorted, shifted
     * relative to the first sorted channel, then lowered by amounts derived from their sum divided
     * by 42 and from their weights. The sorted entries are the same objects as r, g and b, so the
     * changes reach the returned color.
     */
    private static Color2 limitColorSum(Color2 c) {
        ColorChannel r = new ColorChannel("r", c.red() & 0xff);
        ColorChannel g = new ColorChannel("g", c.green() & 0xff);
        ColorChannel b = new ColorChannel("b", c.blue() & 0xff);

        if (r.getValue() == 0 || g.getValue() == 0 || b.getValue() == 0)
            return Color2.fromRgb(r.getValue(), g.getValue(), b.getValue());

        ArrayList channelList = new ArrayList();
        channelList.addItem(r);
        channelList.addItem(g);
        channelList.addItem(b);

        // The sort order comes from ColorChannel's own comparison; channel1 is whichever channel
        // sorts first.
        channelList.sort();
        ColorChannel channel1 = (ColorChannel) channelList.get_Item(0);
        ColorChannel channel2 = (ColorChannel) channelList.get_Item(1);
        ColorChannel channel3 = (ColorChannel) channelList.get_Item(2);

        // Every channel, the first included, is shifted by k minus its own value, where k is the
        // first sorted channel's value read before the loop.
        int k = channel1.getValue();
        Iterator iterator = CollectionIterators.iterator(channelList);
        while (iterator.hasNext()) {
            ColorChannel channel = (ColorChannel) iterator.next();
            channel.shiftValue(k - channel.getValue());
        }

        // normalize color
        int off = 42;

        // j is the channel sum divided by 42 and rounded: a sum of 126 gives j = 3. Sums of 30 or
        // less leave the channels as they are after the shift.
        int common = channel1.getValue() + channel2.getValue() + channel3.getValue();
        int weight = channel1.getWeight() + channel2.getWeight() + channel3.getWeight();

        int j = ChartHelper.roundToInt((float) common / off);
        if (common > 30) {
            // When the third channel's weight is zero all three drop by j / 3, which is integer
            // division before rounding: j = 5 gives 1 and j = 2 gives 0.
            if (channel3.getWeight() == 0) {
                int toShift = ChartHelper.toIntRounded(j / 3);
                channel1.setValue(channel1.getValue() - toShift);
                channel2.setValue(channel2.getValue() - toShift);
                channel3.setValue(channel3.getValue() - toShift);
            } else {
                // Otherwise the first channel drops by 1 and the rest of j is split; with a zero
                // second weight the second channel drops by 1 and the third by what remains, never
                // less than 1.
                channel1.setValue(channel1.getValue() - 1);
                j--;
                if (channel2.getWeight() == 0) {
                    channel2.setValue(channel2.getValue() - 1);
                    j--;
                    if (j > 0)
                        channel3.setValue(channel3.getValue() - j);
                    else
                        channel3.setValue(channel3.getValue() - 1);
                } else {
                    // The second channel takes a share of j in proportion to its weight over the
                    // total weight, and the third takes the remainder, or 1 if nothing remains.
                    // Example: weights 0, 1 and 3 with j = 4 after the decrement give k1 = 1, and
                    // the third channel drops by 3.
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
     * True for fifteen style codes, 6–11, 24–26, 31–33 and 53–55; every other code gives false.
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
     * Sets the title rotation to 90 when value is true and the title allows rotation; for scale
     * kinds 1 and 3 the flag is inverted first. A false result leaves any existing rotation in
     * place.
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
     * Same rule as applyPackageRotation, applied to the tick label format instead of the title.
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
     * Static and shared by every caller, and Java starts both at 0. gap is the space kept between
     * a title and the rectangle it borders; padding is the margin kept from the chart edge when a
     * title is pushed against it. applyOffsetShift and distributeInnerOffset take parameters with
     * these names that hide the fields.
     */
    public static int padding;
    public static int gap;

    /**
     * Places the title beside the rectangle in rc[0] and shrinks that rectangle by the title size
     * plus gap. Rotated titles, after the kind 1/3 flip, take width on the left when axis.enabled
     * is true and on the right otherwise; unrotated ones take height at the bottom when enabled
     * and at the top otherwise. Example: x 10, width 200, title width 30, gap 5, rotated and
     * enabled: title x 10, rectangle x 45 and width 165.
     */
    private static void shiftShapeOffset(AxisInfo axis, IntRect[] rc, boolean rotate, IntSize sz_) {
        // A local copy of the size, so the placement receives its own instance rather than the
        // caller's.
        IntSize sz = new IntSize(sz_.getWidth(), sz_.getHeight());
        axis.getOwner();

        if (axis.getScaleKind() == 1 || axis.getScaleKind() == 3)
            rotate = !rotate;
        if (rotate)
            if (axis.enabled) {
                axis.getTitleFormat().getLabelPlacement().placement.setX(rc[0].getX());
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

        axis.getTitleFormat().getLabelPlacement().placement.setSize(sz.copy());
    }

    /**
     * Positions the title just outside rc, or against the owner's clip rectangle when the distance
     * to it is smaller than the title plus padding and the placement allows overlap. It then keeps
     * the placement inside the owner. Example, unrotated and enabled: clip bottom 500, rc bottom
     * 480, title height 30, padding 0 and overlap allowed give y 470; without overlap y is 480.
     */
    private static void clampShapeOffset(AxisInfo axis, IntRect rc, boolean rotate) {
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

        // Negative coordinates become 0; on the vertical axis a bottom past the owner height moves
        // the top to that height minus the placement height.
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
    /**
     * ChartSettings left and top act as an origin and right and bottom as extents, since
     * clampToBounds takes left + right as the right edge. With the flipped flag true, the wall's
     * depth axis crossing becomes top plus half of (bottom minus its major unit): top 0, bottom
     * 400 and major unit 100 give 150. Otherwise its left becomes left plus half of (right minus
     * its width).
     */
    private static void centerOnAxis(LogarithmicAxisScale linearAxisScale, boolean isHorizontal) {
        ChartSettings chartSettings = linearAxisScale.getOwner();
        if (linearAxisScale.getScaleKind() == 1 || linearAxisScale.getScaleKind() == 3) {
            isHorizontal = !isHorizontal;
        }
        if (isHorizontal) {
            linearAxisScale.getTitleFormat().getWall().depthAxis.setCrossesValue(chartSettings.top + (chartSettings.bottom - linearAxisScale.getTitleFormat().getWall().depthAxis.getMajorUnit()) / 2);
        } else {
            linearAxisScale.getTitleFormat().getWall().depthAxis.setLeft(chartSettings.left + (chartSettings.right - linearAxisScale.getTitleFormat().getWall().depthAxis.getWidth()) / 2);
        }
    }

    /**
     * Converts the axis crossing value into a pixel position between start and start + end. When
     * isReversed() is true the values go through toLogScale first, and the clamped minimum goes
     * back through fromLogScale. The clamped minimum is stored on the axis, so the call changes
     * the axis.
     */
    static float mapValueToPosition(LogarithmicAxisScale linearAxisScale, int start, int end, boolean invert) {
        float position = 0.0F;
        // invert flips isCrossesAtMax(), acting as an exclusive or.
        boolean atMax = invert ? !linearAxisScale.isCrossesAtMax() : linearAxisScale.isCrossesAtMax();

        double minVal = linearAxisScale.isReversed() ? linearAxisScale.toLogScale(linearAxisScale.getMinValue()) : linearAxisScale.getMinValue();
        double maxVal = linearAxisScale.isReversed() ? linearAxisScale.toLogScale(linearAxisScale.getCrossesAtMaxValue()) : linearAxisScale.getCrossesAtMaxValue();
        double minorUnit = linearAxisScale.isReversed() ? linearAxisScale.toLogScale(linearAxisScale.getMinorUnit()) : linearAxisScale.getMinorUnit();

        // Crosses type 1 puts the crossing at the maximum.
        if (linearAxisScale.getCrossesType() == 1) {
            minVal = maxVal;
        }

        // Order matters: the cap at max comes first, so when minorUnit exceeds maxVal the result
        // is minorUnit.
        if (minVal > maxVal) {
            minVal = maxVal;
        }

        if (minVal < minorUnit) {
            minVal = minorUnit;
        }

        linearAxisScale.setMinValue(linearAxisScale.isReversed() ? linearAxisScale.fromLogScale(minVal) : minVal);
        // Example: minor 0, max 100, crossing 25, start 10, end 200: at max gives 10 + 0.25 * 200
        // = 60, otherwise 10 + 0.75 * 200 = 160. If maxVal equals minorUnit the range is zero and
        // the double division yields an infinite or NaN position.
        if (atMax) {
            double range = maxVal - minorUnit;
            position = (float) (start + (minVal - minorUnit) / range * end);
        } else {
            double range = maxVal - minorUnit;
            position = (float) (start + (maxVal - minVal) / range * end);
        }

        return position;
    }

    /**
     * Like mapValueToPosition, but for category axes; an empty list returns 0 before getPointAt(0)
     * is reached. Tick index 2 uses slot counts from AxisLayoutWriter; any other tick index counts
     * categories, and a special-value first point falls back to value arithmetic.
     */
    static float mapValueToListPosition(LogarithmicAxisScale logarithmicAxisScale, int start, int end, boolean invert, ScatterPointCollection list) {
        if (list.size() == 0) {
            return 0.0F;
        }
        float position = 0.0F;
        boolean atMax = invert ? !logarithmicAxisScale.isCrossesAtMax() : logarithmicAxisScale.isCrossesAtMax();
        ChartSettings chartSettings = logarithmicAxisScale.getOwner();
        double xValue2;
        if(logarithmicAxisScale.getTickIndex()!=2) {

            // categoryCount starts from maxPointCount over the list items, gains one when the axis
            // is visible or smoothing is on, and is floored at 2, so the division by categoryCount
            // - 1 never divides by zero.
            int categoryCount = maxPointCount(list.getItems());

            if (logarithmicAxisScale.getVisible() || chartSettings.isSmoothing()) {
                ++categoryCount;
            }

            if (categoryCount <= 1) {
                categoryCount = 2;
            }

            // The crossing is clamped into 1..categoryCount; crosses type 1 pins it to the last
            // category.
            xValue2 = logarithmicAxisScale.getMinValue();
            if (logarithmicAxisScale.getCrossesType() == 1) {
                xValue2 = (double) categoryCount;
            }

            if (xValue2 > (double) categoryCount) {
                xValue2 = (double) categoryCount;
            } else if (xValue2 < 1.0D) {
                xValue2 = 1.0D;
            }

            // Category arithmetic: crossing 2 of 5 categories with start 0 and end 400 gives 100
            // when not at max and (5 - 2) / 4 * 400 = 300 at max.
            if (!list.getPointAt(0).isSpecialValue()) {
                logarithmicAxisScale.setMinValue(xValue2);
                if (!atMax) {
                    position = (float) ((double) start + (xValue2 - 1.0D) / ((double) categoryCount - 1.0D) * (double) end);
                } else {
                    position = (float) ((double) start + ((double) categoryCount - xValue2) / ((double) categoryCount - 1.0D) * (double) end);
                }
            } else {
                // Same value arithmetic as in mapValueToPosition, except that here (min - minor)
                // is used when not at max and (max - min) at max.
                double minVal = logarithmicAxisScale.isReversed() ? logarithmicAxisScale.toLogScale(logarithmicAxisScale.getMinValue()) : logarithmicAxisScale.getMinValue();
                double maxVal = logarithmicAxisScale.isReversed() ? logarithmicAxisScale.toLogScale(logarithmicAxisScale.getCrossesAtMaxValue()) : logarithmicAxisScale.getCrossesAtMaxValue();
                double minorUnit = logarithmicAxisScale.isReversed() ? logarithmicAxisScale.toLogScale(logarithmicAxisScale.getMinorUnit()) : logarithmicAxisScale.getMinorUnit();
                if (logarithmicAxisScale.getCrossesType() == 1) {
                    minVal = maxVal;
                }

                if (minVal > maxVal) {
                    minVal = maxVal;
                }

                if (minVal < minorUnit) {
                    minVal = minorUnit;
                }

                logarithmicAxisScale.setMinValue(logarithmicAxisScale.isReversed() ? logarithmicAxisScale.fromLogScale(minVal) : minVal);
                if (!atMax) {
                    double range = maxVal - minorUnit;
                    position = (float) ((double) start + (minVal - minorUnit) / range * (double) end);
                } else {
                    double range = maxVal - minorUnit;
                    position = (float) ((double) start + (maxVal - minVal) / range * (double) end);
                }
            }
        }else{


            // Tick index 2: categoryCount comes from getTickStep(), and the crossing-at-max value
            // and the minor unit, truncated to int, serve as the slot bounds.
            int categoryCount = logarithmicAxisScale.getTickStep();
            int leftTicks= (int) logarithmicAxisScale.getCrossesAtMaxValue();
            int rightTicks= (int) logarithmicAxisScale.getMinorUnit();
            int tickCount=0;
            if (logarithmicAxisScale.getVisible() || chartSettings.isSmoothing()) {
                // leftTicks is adjusted through AxisLayoutWriter only when the axis is visible or
                // smoothing is on.
                leftTicks=AxisLayoutWriter.adjustSlots(categoryCount,categoryCount, 1, leftTicks, chartSettings.isReverseOrder());
                tickCount= AxisLayoutWriter.computeSlots(categoryCount,leftTicks,rightTicks,logarithmicAxisScale.getOwner().isReverseOrder());

            }else{


                tickCount=AxisLayoutWriter.computeSlots(categoryCount,leftTicks,rightTicks,logarithmicAxisScale.getOwner().isReverseOrder());
                // Floored at 1 so the position divisions below do not divide by zero on this path.
                if(tickCount==0){
                    tickCount=1;
                }
            }
            // The crossing becomes a slot index, is pinned to leftTicks for crosses type 1, and is
            // clamped into rightTicks..leftTicks before being stored as the new minimum.
            int current= AxisLayoutWriter.slotIndex(categoryCount,(int)logarithmicAxisScale.getMinValue(),chartSettings.isReverseOrder());

            if (logarithmicAxisScale.getCrossesType() == 1) {
                current= leftTicks;
            }

            if (current > leftTicks) {
                current= leftTicks;
            } else if (current< rightTicks) {
                current= rightTicks;
            }
            logarithmicAxisScale.setMinValue(current);

            // The position is the slot share from the crossing to rightTicks over tickCount,
            // measured from start, or back from start + end at max. Example: 3 of 6 slots with end
            // 300 gives start + 150 either way.
            if (!atMax) {


                position =(float) (start+AxisLayoutWriter.computeSlots(categoryCount,current,rightTicks,logarithmicAxisScale.getOwner().isReverseOrder())/(float)tickCount*end);

            } else {

                position =(float) (start+end-AxisLayoutWriter.computeSlots(categoryCount,current,rightTicks,logarithmicAxisScale.getOwner().isReverseOrder())/(float)tickCount*end);

            }


        }

        return position;
    }

    /**
     * Sets fillAxisScale.variant from its own label position and from how scale crosses. Position
     * 0 gives variant 2 (1 at max), 1 gives 1 (2 at max), 3 gives 0, and other positions keep the
     * old variant. Position 2 starts at 3, is refined below, and may also rewrite scale's minimum.
     * The first point's value type is read up front, so pointList must not be empty.
     */
    private static void updateScrollState(LogarithmicAxisScale fillAxisScale, LogarithmicAxisScale scale, ScatterPointCollection pointList, ChartSettings chartSettings) {
        int dataType = pointList.getPointAt(0).getValueType();
        switch(fillAxisScale.getLabelPosition()) {
        case 0:
            fillAxisScale.variant = 2;
            if (scale.isCrossesAtMax()) {
                fillAxisScale.variant = 1;
            }
            break;
        case 1:
            fillAxisScale.variant = 1;
            if (scale.isCrossesAtMax()) {
                fillAxisScale.variant = 2;
            }
            break;
        default:
            break;
        // Java matches cases by value, so a default placed before case 2 does not change which
        // case runs.
        case 2:
            fillAxisScale.variant = 3;
            // Crosses type 1 gives variant 2 or 1 by isCrossesAtMax. Crosses type 0 resets the
            // minimum to the minor unit for scale kinds 0 and 2, or to 0 for kinds 1 and 3 and for
            // value types 60 and 12.
            if (scale.getCrossesType() == 1) {
                if (!scale.isCrossesAtMax()) {
                    fillAxisScale.variant = 2;
                } else {
                    fillAxisScale.variant = 1;
                }
            } else if (scale.getCrossesType() == 0) {
                if (scale.getScaleKind() != 1 && scale.getScaleKind() != 3) {
                    if (scale.getScaleKind() == 0 || scale.getScaleKind() == 2) {
                        if (dataType != 60 && dataType != 12) {
                            scale.setMinValue(scale.getMinorUnit());
                        } else {
                            scale.setMinValue(0.0D);
                        }
                    }
                } else {
                    scale.setMinValue(0.0D);
                }
            }

            // Crosses type 2 gives variant 1 or 2 only when the crossing sits at the first
            // category (category path: tick index not 2, kinds 0 or 2, value type not 12 or 60) or
            // at or below the minor unit (other axes); otherwise the variant stays 3.
            if (scale.getCrossesType() == 2) {
                if (scale.getTickIndex() != 2 && (scale.getScaleKind() == 0 || scale.getScaleKind() == 2) && pointList.getPointAt(0).getValueType() != 12 && pointList.getPointAt(0).getValueType() != 60) {
                    int categoryCount = maxPointCount(pointList.getItems());
                    if (scale.getVisible() || chartSettings.isSmoothing()) {
                        ++categoryCount;
                    }

                    if (categoryCount <= 1) {
                        categoryCount = 2;
                    }

                    double minValue = scale.getMinValue();
                    if (scale.getCrossesType() == 1) {
                        minValue = (double)categoryCount;
                    }

                    if (minValue > (double)categoryCount) {
                        minValue = (double)categoryCount;
                    } else if (minValue < 1.0D) {
                        minValue = 1.0D;
                    }

                    if (!scale.isCrossesAtMax()) {
                        if (minValue == 1.0D) {
                            fillAxisScale.variant = 1;
                        }
                    } else if (minValue == 1.0D) {
                        fillAxisScale.variant = 2;
                    }
                } else {
                    double minorUnit = scale.getMinorUnit();
                    if (scale.getMinValue() <= minorUnit) {
                        if (!scale.isCrossesAtMax()) {
                            fillAxisScale.variant = 1;
                        } else {
                            fillAxisScale.variant = 2;
                        }
                    }
                }
            }
            break;
        case 3:
            fillAxisScale.variant = 0;
        }
    }

    /**
     * Reserves room for two label blocks by variant. When getAxisAreaImpl() is not visible but
     * getAxisArea() is, or the chart is 3-D, the chart extents grow; otherwise the outer rectangle
     * shrinks. Vertically, variant 1 takes both heights at the bottom, variant 2 at the top, and
     * variant 3 takes 5 only when the axis area is visible with smoothing. Horizontally, variant 1
     * takes the left and variant 2 the right.
     */
    private static void applyDockOffsets(ChartSettings chartSettings, Renderer renderer, LogarithmicAxisScale scale, IntSize leftSize, IntSize rightSize, IntRect[] outer, boolean isVertical) {
        if (isVertical) {
            switch(scale.variant) {
            case 1:
                if (!chartSettings.getAxisAreaImpl().isVisible() && (chartSettings.getAxisArea().isVisible() || chartSettings.isThreeD())) {
                    chartSettings.bottom += leftSize.getHeight();
                    chartSettings.bottom += rightSize.getHeight();
                } else {
                    outer[0].setHeight(outer[0].getHeight() - leftSize.getHeight());
                    outer[0].setHeight(outer[0].getHeight() - rightSize.getHeight());
                }
                break;
            case 2:
                if (!chartSettings.getAxisAreaImpl().isVisible() && (chartSettings.getAxisArea().isVisible() || chartSettings.isThreeD())) {
                    chartSettings.top -= leftSize.getHeight();
                    chartSettings.bottom += leftSize.getHeight();
                    chartSettings.top -= rightSize.getHeight();
                    chartSettings.bottom += rightSize.getHeight();
                } else {
                    outer[0].setTop(outer[0].getTop() + leftSize.getHeight());
                    outer[0].setHeight(outer[0].getHeight() - leftSize.getHeight());
                    outer[0].setTop(outer[0].getTop() + rightSize.getHeight());
                    outer[0].setHeight(outer[0].getHeight() - rightSize.getHeight());
                }
                break;
            case 3:
                if (chartSettings.getAxisAreaImpl().isVisible() && chartSettings.isSmoothing()) {
                    outer[0].setHeight(outer[0].getHeight() - 5);
                }
            }
        } else {
            switch(scale.variant) {
            case 1:
                if (!chartSettings.getAxisAreaImpl().isVisible() && (chartSettings.getAxisArea().isVisible() || chartSettings.isThreeD())) {
                    if (!chartSettings.isSmoothing()) {
                        chartSettings.left -= leftSize.getWidth();
                        chartSettings.right += leftSize.getWidth();
                        chartSettings.left -= rightSize.getWidth();
                        chartSettings.right += rightSize.getWidth();
                    } else {
                        // With smoothing, only the part of the two widths that exceeds the legend
                        // scale width is reserved: widths 40 and 20 with a legend width of 50
                        // reserve 10, and a total of 50 or less reserves nothing.
                        IntSize legendSize = chartSettings.getLegendImpl().getScale().copy();
                        if (leftSize.getWidth() + rightSize.getWidth() > legendSize.getWidth()) {
                            chartSettings.left -= leftSize.getWidth() + rightSize.getWidth() - legendSize.getWidth();
                            chartSettings.right += leftSize.getWidth() + rightSize.getWidth() - legendSize.getWidth();
                        }
                    }
                } else if (!chartSettings.isSmoothing()) {
                    outer[0].setLeft(outer[0].getLeft() + leftSize.getWidth());
                    outer[0].setWidth(outer[0].getWidth() - leftSize.getWidth());
                    outer[0].setLeft(outer[0].getLeft() + rightSize.getWidth());
                    outer[0].setWidth(outer[0].getWidth() - rightSize.getWidth());
                } else {
                    IntSize legendSize = chartSettings.getLegendImpl().getScale().copy();
                    if (leftSize.getWidth() + rightSize.getWidth() > legendSize.getWidth()) {
                        outer[0].setLeft(outer[0].getLeft() + leftSize.getWidth() + rightSize.getWidth() - legendSize.getWidth());
                        outer[0].setWidth(outer[0].getWidth() - (leftSize.getWidth() + rightSize.getWidth() - legendSize.getWidth()));
                    }
                }
                break;
            case 2:
                if (!chartSettings.getAxisAreaImpl().isVisible() && (chartSettings.getAxisArea().isVisible() || chartSettings.isThreeD())) {
                    chartSettings.right += leftSize.getWidth();
                    chartSettings.right += rightSize.getWidth();
                } else {
                    outer[0].setWidth(outer[0].getWidth() - leftSize.getWidth());
                    outer[0].setWidth(outer[0].getWidth() - rightSize.getWidth());
                }
            }
        }

    }

    /**
     * Pulls the chart area back inside 0..width and 0..height while keeping the outer rectangle's
     * margins to it; the margins are measured before any change. Example: left -20 with the
     * rectangle's left at 10 gives a margin of 30, so left becomes 0 and the rectangle's left 30.
     */
    private static void clampToBounds(ChartSettings chartSettings, IntRect[] outer) {
        int leftWidth = outer[0].getLeft() - chartSettings.left;
        int rightWidth = chartSettings.left + chartSettings.right - outer[0].getRight();
        int topHeight = outer[0].getTop() - chartSettings.top;
        int bottomHeight = chartSettings.top + chartSettings.bottom - outer[0].getBottom();
        if (chartSettings.left < 0) {
            chartSettings.left = 0;
            outer[0].setLeft(leftWidth);
        }

        if (chartSettings.right > chartSettings.getWidth()) {
            chartSettings.right = chartSettings.getWidth();
        }

        if (outer[0].getRight() > chartSettings.getWidth() - rightWidth) {
            outer[0].setWidth(chartSettings.getWidth() - rightWidth - outer[0].getLeft());
        }

        // The top clamp keeps the rectangle's old bottom edge by recomputing its height from it.
        if (chartSettings.top < 0) {
            chartSettings.top = 0;
            int rightHeight = outer[0].getBottom();
            outer[0].setTop(topHeight);
            outer[0].setHeight(rightHeight - outer[0].getTop());
        }

        if (chartSettings.bottom > chartSettings.getHeight()) {
            chartSettings.bottom = chartSettings.getHeight();
        }

        if (outer[0].getBottom() > chartSettings.getHeight() - bottomHeight) {
            outer[0].setHeight(chartSettings.getHeight() - bottomHeight - outer[0].getTop());
        }

    }

    /**
     * Reserves size plus padding for one label block. atStart works on widths (left for variant 1,
     * right for variant 2), otherwise on heights (bottom for variant 1, top for variant 2), and
     * variant 3 goes to distributeInnerOffset. With smoothing, horizontal variant 1 reserves only
     * the excess over the legend scale width, as in applyDockOffsets.
     */
    private static void applyOffsetShift(ChartSettings chartSettings, Renderer renderer, LogarithmicAxisScale axisScale, IntSize size, int padding, IntRect[] outer, boolean atStart, boolean crossed) {
        if (atStart) {
            switch (axisScale.variant) {
                case 1:
                    if (!chartSettings.getAxisAreaImpl().isVisible() && (chartSettings.getAxisArea().isVisible() || chartSettings.isThreeD())) {
                        if (!chartSettings.isSmoothing()) {
                            chartSettings.left = chartSettings.left - (size.getWidth() + padding);
                            chartSettings.right = chartSettings.right + (size.getWidth() + padding);
                        } else {
                            IntSize legendSize = chartSettings.getLegendImpl().getScale().copy();
                            if (size.getWidth() + padding > legendSize.getWidth()) {
                                chartSettings.left = chartSettings.left - (size.getWidth() + padding - legendSize.getWidth());
                                chartSettings.right = chartSettings.right + (size.getWidth() + padding - legendSize.getWidth());
                            }
                        }
                    } else if (!chartSettings.isSmoothing()) {
                        outer[0].setLeft(outer[0].getLeft() + (size.getWidth() + padding));
                        outer[0].setWidth(outer[0].getWidth() - (size.getWidth() + padding));
                    } else {
                        IntSize legendSize = chartSettings.getLegendImpl().getScale().copy();
                        if (size.getWidth() + padding > legendSize.getWidth()) {
                            outer[0].setLeft(outer[0].getLeft() + size.getWidth() + padding - legendSize.getWidth());
                            outer[0].setWidth(outer[0].getWidth() - (size.getWidth() + padding - legendSize.getWidth()));
                        }
                    }
                    break;
                case 2:
                    if (!chartSettings.getAxisAreaImpl().isVisible() && (chartSettings.getAxisArea().isVisible() || chartSettings.isThreeD())) {
                        chartSettings.right = chartSettings.right + (size.getWidth() + padding);
                    } else {
                        outer[0].setWidth(outer[0].getWidth() - (size.getWidth() + padding));
                    }
                    break;
                case 3:
                    distributeInnerOffset(AxisLayoutWriter.layoutOf(axisScale), outer, atStart, size.copy(), padding);
            }
        } else {
            // Smoothing with a tick index other than 2 turns the axis into variant 0, which no
            // case below handles, so nothing is reserved; label offset and frequency become 2 and
            // padding 0.
            if (chartSettings.isSmoothing() && !(axisScale.getTickIndex()==2)) {
                axisScale.variant = 0;
                axisScale.setLabelOffset(2);
                axisScale.setLabelFrequency(2);
                padding = 0;
            }

            switch (axisScale.variant) {
                case 1:
                    if (!chartSettings.getAxisAreaImpl().isVisible() && (chartSettings.getAxisArea().isVisible() || chartSettings.isThreeD())) {
                        chartSettings.bottom = chartSettings.bottom + (size.getHeight() + padding);
                    } else {
                        outer[0].setHeight(outer[0].getHeight() - (size.getHeight() + padding));
                    }
                    break;
                case 2:
                    if (!chartSettings.getAxisAreaImpl().isVisible() && (chartSettings.getAxisArea().isVisible() || chartSettings.isThreeD())) {
                        // With smoothing and tick index 2, an extra gap is also taken at the
                        // bottom.
                        if (!chartSettings.isSmoothing() || !(axisScale.getTickIndex()==2)) {
                            chartSettings.top = chartSettings.top - (size.getHeight() + padding);
                            chartSettings.bottom = chartSettings.bottom + (size.getHeight() + padding);
                        } else {
                            chartSettings.top = chartSettings.top - (size.getHeight() + padding);
                            chartSettings.bottom = chartSettings.bottom + (size.getHeight() + padding)+gap;
                        }
                    } else if (!chartSettings.isSmoothing() || !(axisScale.getTickIndex()==2)) {
                        outer[0].setTop(outer[0].getTop() + (size.getHeight() + padding));
                        outer[0].setHeight(outer[0].getHeight() - (size.getHeight() + padding));
                    } else {
                        outer[0].setTop(outer[0].getTop() + (size.getHeight() + padding));
                        outer[0].setHeight(outer[0].getHeight() - (size.getHeight() + padding+gap));
                    }
                    break;
                case 3:
                    if (!chartSettings.getAxisAreaImpl().isVisible() && (chartSettings.getAxisArea().isVisible() || chartSettings.isThreeD())) {
                        if (!chartSettings.isSmoothing() || !(axisScale.getTickIndex()==2)) {
                            distributeInnerOffset(AxisLayoutWriter.layoutOf(axisScale), outer, atStart, size.copy(), padding);
                        } else {
                            chartSettings.bottom += gap;
                        }

                    } else if (!chartSettings.isSmoothing() || !(axisScale.getTickIndex()==2)) {
                        distributeInnerOffset(AxisLayoutWriter.layoutOf(axisScale), outer, atStart, size.copy(), padding);
                    } else {
                        outer[0].setHeight(outer[0].getHeight() - gap);
                    }
            }
        }

    }

    /**
     * Reserves only the part of the label block that the crossing position cannot absorb.
     * offsetSize is the crossing's distance in pixels from the low end; margin is the label size
     * plus gap minus that offset, and nothing happens when it is not positive. Horizontally the
     * margin comes off the left, or the right at max; vertically off the bottom, or the top at
     * max. A hidden axis area grows the chart extents instead.
     */
    static void distributeInnerOffset(LogarithmicAxisScale axis, IntRect[] outer, boolean atStart, IntSize size, int gap) {
        IntSize currentSize = RectUtil.wrapSize(size.copy()).copy();
        ChartSettings chartSettings = axis.getOwner();
        currentSize.setWidth(currentSize.getWidth() + gap);
        currentSize.setHeight(currentSize.getHeight() + gap);
        float currentPosition = outer[0].getTop();
        float availableSize = (float)outer[0].getHeight();
        double minValue;
        if (atStart) {
            currentPosition = outer[0].getLeft();
            availableSize = (float)outer[0].getWidth();
        }

        minValue = axis.isReversed() ? axis.toLogScale(axis.getMinValue()) : axis.getMinValue();
        double maxValue = axis.isReversed() ? axis.toLogScale(axis.getCrossesAtMaxValue()) : axis.getCrossesAtMaxValue();
        double minorUnit = axis.isReversed() ? axis.toLogScale(axis.getMinorUnit()) : axis.getMinorUnit();
        if (axis.getCrossesType() == 1) {
            minValue = maxValue;
        }

        if (minValue > maxValue) {
            minValue = maxValue;
        }

        if (minValue < minorUnit) {
            minValue = minorUnit;
        }

        double range = maxValue - minorUnit;
        float offsetSize = (float)((minValue - minorUnit) / range * (double)availableSize);
        if (atStart) {
            IntRect originalRect = RectUtil.wrapRect(outer[0].copy()).copy();

            // each pass restarts from the original rectangle and rescales the offset to the adjusted width
            for(int i = 2; i > 0; --i) {
                outer[0] = new IntRect(originalRect.getLeft(), originalRect.getTop(), originalRect.getWidth(), originalRect.getHeight());
                int margin = (int)((float)currentSize.getWidth() - offsetSize);
                if (margin > 0) {
                    if (chartSettings.getAxisAreaImpl().isVisible()) {
                        if (axis.isCrossesAtMax()) {
                            outer[0].setWidth(outer[0].getWidth() - margin);
                        } else {
                            outer[0].setLeft(outer[0].getLeft() + margin);
                            outer[0].setWidth(outer[0].getWidth() - margin);
                        }
                    } else if (axis.isCrossesAtMax()) {
                        chartSettings.right = chartSettings.right + margin;
                    } else {
                        chartSettings.left = chartSettings.left - margin;
                        chartSettings.right = chartSettings.right + margin;
                    }
                }

                // Example: width 400 and a crossing at 10% give an offset of 40; a label 50 wide
                // plus gap 10 gives a margin of 20. The offset is rescaled to 380 * 40 / 400 = 38,
                // so the second pass reserves 22 from the original rectangle.
                offsetSize = (float)outer[0].getWidth() * offsetSize / (float)originalRect.getWidth();
            }
        } else {
            IntRect originalRect = RectUtil.wrapRect(outer[0].copy()).copy();

            // each pass restarts from the original rectangle and rescales the offset to the adjusted height
            for(int i = 2; i > 0; --i) {
                outer[0] = new IntRect(originalRect.getLeft(), originalRect.getTop(), originalRect.getWidth(), originalRect.getHeight());
                int margin = (int)((float)currentSize.getHeight() - offsetSize);
                if (margin > 0) {
                    if (chartSettings.getAxisAreaImpl().isVisible()) {
                        if (axis.isCrossesAtMax()) {
                            outer[0].setTop(outer[0].getTop() + margin);
                            outer[0].setHeight(outer[0].getHeight() - margin);
                        } else {
                            outer[0].setHeight(outer[0].getHeight() - margin);
                        }
                    } else if (axis.isCrossesAtMax()) {
                        chartSettings.top = chartSettings.top - margin;
                        chartSettings.bottom = chartSettings.bottom + margin;
                    } else {
                        chartSettings.bottom = chartSettings.bottom + margin;
                    }
                }

                offsetSize = (float)outer[0].getHeight() * offsetSize / (float)originalRect.getHeight();
            }
        }

    }

    /**
     * Builds tick values in optimalPoints, then widens the major unit by 1 at a time while the
     * measured label span exceeds the available space, as long as the axis has auto max, more than
     * three ticks remain and the space is not 0. Afterwards, with at least two ticks, the first
     * tick, the last tick and the major unit go back to the axis through fromLogScale.
     */
    static void layoutTickLabels(Renderer renderer, LogarithmicAxisScale axis, double minValue, double maxValue,
            ArrayList optimalPoints, int tickStep, IntRect bounds, boolean horizontal, ChartSeries2 chartSeries)
    {
        // Working copies passed on to generateTickValues; the all-zero fallback sets both minValue
        // and minVal to 10.
        double minVal = minValue;
        double maxVal = maxValue;

        axis.getOwner();

        // both values are zero: fall back to a default scale
        if (minValue == maxValue && minValue == 0)
        {
            axis.setCrossesValue(10.0);
            minValue = minVal = 10;
            axis.setMinorUnit(1);
        }

        boolean isAxisBetweenCategories = false;
        boolean isAutoMin = axis.isAutoMin();
        // isAxisBetweenCategories is taken from isVisibleLine().
        isAxisBetweenCategories = axis.isVisibleLine();

        double majorUnit = 0;
        int tickMode = 1;

        boolean isBarFamily = chartSeries.isBarFamily();

        // Bar-family series: a minimum of exactly 100 with auto min sets the crossing value to
        // 100, and a maximum of at least 1 with a visible line sets the minor unit to 1.
        if (isBarFamily)
        {
            if (minValue == 100 && axis.isAutoMin() == true)
            {
                axis.setCrossesValue(100.0);
            }

            if (maxValue >= 1 && axis.isVisibleLine())
            {
                axis.setMinorUnit(1.0);
            }
        }

        // One-element arrays act as out parameters, so computeTickBounds can return bounds, major
        // unit and tick mode.
        final double[] dMax = { 0.0 };
        final double[] dMin = { 0.0 };
        // lowValue starts from maxValue and highValue from minValue; computeTickBounds floors the
        // first and ceils the second.
        final double[] lowValue = { maxValue };
        final double[] highValue = { minValue };
        final double[] majorUnitRef = { majorUnit };
        final int[] tickModeRef = { tickMode };

        computeTickBounds(dMax, dMin, lowValue, highValue, majorUnitRef, tickModeRef, axis, horizontal);
        double maxTemp = dMax[0], dMin1 = dMin[0];
        majorUnit = majorUnitRef[0];
        tickMode = tickModeRef[0];
        // Argument order: dMin1 fills the parameter named dMax and maxTemp the one named dMin, so
        // inside generateTickValues dMax holds the lower bound and dMin the upper one.
        generateTickValues(axis, tickMode, majorUnit, dMin1, maxTemp, optimalPoints, minVal, maxVal, isAutoMin, isAxisBetweenCategories,
                isBarFamily);

        int segLength = 0;

        segLength = measureLabelSpan(renderer, axis, horizontal, chartSeries, bounds.copy());

        // Test if labels fit the available space
        int availableSpace;
        // Custom-shape charts measure against the title settings size, other charts against the
        // bounds rectangle.
        if (axis.getOwner().isCustomShape())
        {
            availableSpace = horizontal
                    ? (int) axis.getOwner().getTitleSettingsImpl().getWidth()
                    : (int) axis.getOwner().getTitleSettingsImpl().getHeight();
        }
        else
        {
            availableSpace = horizontal
                    ? bounds.getWidth()
                    : bounds.getHeight();
        }

        // Example: 11 ticks whose labels span 500 in 300 of space raise the major unit from 1 to 2
        // and rebuild the list; the loop stops once 3 or fewer ticks remain or the span fits.
        while (axis.isAutoMax() && optimalPoints.size() > 3 && (segLength > availableSpace && availableSpace != 0 ))
        {
            majorUnit += 1;

            generateTickValues(axis, tickMode, majorUnit, dMin1, maxTemp, optimalPoints, minVal, maxVal, isAutoMin, isAxisBetweenCategories,
                    isBarFamily);

            segLength = measureLabelSpan(renderer, axis, horizontal, chartSeries, bounds.copy());
        }

        // Ticks are ordered from largest to smallest, so item 0 is the top tick and the last item
        // the bottom one.
        if (optimalPoints.size() >= 2)
        {
            // store the computed scale back on the axis
            if (axis.isAutoMin())
            {
                axis.setCrossesValue(axis.fromLogScale((Double) optimalPoints.get_Item(0)));
            }

            if (axis.isVisibleLine())
            {
                axis.setMinorUnit(axis.fromLogScale((Double) optimalPoints.get_Item(optimalPoints.size() - 1)));
            }

            if (axis.isAutoMax())
            {
                axis.setMajorUnit(axis.fromLogScale(majorUnit));
            }
            if (axis.isAutoMajorUnit())
            {
                axis.setMaxValue(axis.getMaxValue());
            }
        }

    }

    /**
     * Fills the tick range, major unit and tick mode at index 0 of each array. With auto max, the
     * bounds are lowValue through floorSigned and highValue through ceilSigned, and the major unit
     * is 1. Without it, the major unit is the log-scaled max value, the bounds are truncated to
     * int and the upper one gains one major unit. The auto-min and visible-line flags then pick
     * mode 1 or 2 and may replace either bound with axis values.
     */
    private static void computeTickBounds(double[] dMax, double[] dMin, double[] lowValue, double[] highValue, double[] majorUnit,
            int[] tickStep, LogarithmicAxisScale axis, boolean horizontal)
    {

        majorUnit[0] = 1;

        if (axis.isAutoMax())
        {
            double dMinStack = floorSigned(lowValue[0]);
            double dMaxStack = ceilSigned(highValue[0]);
            dMin[0] = dMinStack;
            dMax[0] = dMaxStack;
            if (axis.isAutoMin() && axis.isVisibleLine())
            {
                tickStep[0] = 3;

                // Both flags set: a non-negative range is anchored at 0 and the axis minor unit
                // reset to fromLogScale(0); a range reaching below 0 keeps its floored lower
                // bound. Either way mode 2 is used.
                if (dMinStack >= 0 && dMaxStack >= 0)
                {

                    axis.setMinorUnit(axis.fromLogScale(0.0));
                    tickStep[0] = 2;
                    dMin[0] = 0.0;

                }
                else
                {
                    axis.setMinorUnit(axis.fromLogScale(dMinStack));
                    tickStep[0] = 2;
                    dMin[0] = dMinStack;
                }

            }

            else if (!axis.isAutoMin() && axis.isVisibleLine())
            {
                // Visible line without auto min: mode 1, counting down from the axis
                // crossing-at-max value.
                tickStep[0] = 1;
                dMax[0] = axis.toLogScale(axis.getCrossesAtMaxValue());
                highValue[0] = dMax[0];

            }
            else if (axis.isAutoMin() && !axis.isVisibleLine())
            {

                // Auto min without a visible line: mode 2, counting up from the axis minor unit.
                tickStep[0] = 2;
                dMin[0] = axis.toLogScale(axis.getMinorUnit());
                lowValue[0] = dMin[0];
            }

            else
            {

                // Neither flag: both bounds and both input values come from the axis.
                tickStep[0] = 2;
                dMin[0] = axis.toLogScale(axis.getMinorUnit());
                dMax[0] = axis.toLogScale(axis.getCrossesAtMaxValue());
                lowValue[0] = axis.toLogScale(axis.getMinorUnit());
                highValue[0] = axis.toLogScale(axis.getCrossesAtMaxValue());
            }
        }
        else
        {
            // Example: low 3.7, high 12.2 and major unit 2 give bounds 3 and 14, since the int
            // cast truncates toward zero.
            majorUnit[0] = axis.toLogScale(axis.getMaxValue());
            double dMinStack = (int) lowValue[0];
            double dMaxStack = (int) highValue[0] + majorUnit[0];
            dMin[0] = dMinStack;
            dMax[0] = dMaxStack;
            if (axis.isAutoMin() && axis.isVisibleLine())
            {
                tickStep[0] = 3;

                if (dMinStack >= 0 && dMaxStack >= 0)
                {

                    axis.setMinorUnit(axis.fromLogScale(0.0));
                    tickStep[0] = 2;
                    dMin[0] = 0.0;

                }
                else
                {
                    axis.setMinorUnit(axis.fromLogScale(dMinStack));
                    tickStep[0] = 2;
                    dMin[0] = dMinStack;
                }
            }

            else if (!axis.isAutoMin() && axis.isVisibleLine())
            {

                tickStep[0] = 1;
                dMax[0] = axis.toLogScale(axis.getCrossesAtMaxValue());
                highValue[0] = dMax[0];

            }
            else if (axis.isAutoMin() && !axis.isVisibleLine())
            {

                tickStep[0] = 2;
                dMin[0] = axis.toLogScale(axis.getMinorUnit());
                lowValue[0] = dMin[0];
            }

            else
            {

                tickStep[0] = 2;
                dMin[0] = axis.toLogScale(axis.getMinorUnit());
                dMax[0] = axis.toLogScale(axis.getCrossesAtMaxValue());
                lowValue[0] = axis.toLogScale(axis.getMinorUnit());
                highValue[0] = axis.toLogScale(axis.getCrossesAtMaxValue());
            }
        }
    }

    /**
     * Clears optimalPoints and fills it with values spaced by majorUnit, largest first. Mode 1
     * counts down from the upper bound (parameter dMin) to the first value within one unit below
     * the lower bound (parameter dMax). Mode 2 counts up from the lower bound and reverses; any
     * other mode counts up from 0, reverses, then appends values below 0. majorUnit must be
     * positive or the loops never end.
     */
    private static void generateTickValues(LogarithmicAxisScale axis, int tickStep, double majorUnit, double dMax, double dMin, ArrayList optimalPoints,
            double originalMinVal, double originalMaxVal, boolean isAutoMin, boolean isAxisBetweenCategories, boolean bLogarithmic)
    {
        optimalPoints.clear();
        if (tickStep == 1)
        {
            double temp = 0.0;
            for (temp = dMin; temp >= dMax || MathHelper.subtractWithPrecision(dMax, temp) < majorUnit; temp -= majorUnit)
            {
                // Without a visible line, values below the log-scaled crossing-at-max are replaced
                // by that value.
                if (!axis.isVisibleLine() && temp < axis.getLogScaledCrossesAtMax())
                {
                    optimalPoints.addItem(DoubleBox.box(axis.getLogScaledCrossesAtMax()));
                }
                else
                {
                    optimalPoints.addItem(DoubleBox.box(temp));
                }
            }
            return;
        }
        if (tickStep == 2)
        {
            double temp = 0.0;
            // Mode 2 example: lower 0, upper 10 and unit 3 add 0, 3, 6, 9 and 12 (12 is below 10 +
            // 3), which the reverse turns into 12 down to 0. Without auto min, values above the
            // log-scaled minimum are replaced by it.
            for (temp = dMax; temp <= dMin || temp < dMin + majorUnit; temp += majorUnit)
            {
                if (!axis.isAutoMin() && temp > axis.getLogScaledMinValue())
                {
                    optimalPoints.addItem(DoubleBox.box(axis.getLogScaledMinValue()));
                }
                else
                {
                    optimalPoints.addItem(DoubleBox.box(temp));
                }
            }
            optimalPoints.reverse();
            return;
        }

        // Mode 3 spans zero: the positives and 0 come first, reversed so they descend, then
        // -majorUnit and lower are appended, so the whole list descends.
        double temp = 0.0;
        for (temp = 0.0; temp <= dMin || MathHelper.subtractWithPrecision(temp, dMin) < majorUnit; temp += majorUnit)
        {
            if (!axis.isAutoMin() && temp > axis.getLogScaledMinValue())
            {
                optimalPoints.addItem(DoubleBox.box(axis.getLogScaledMinValue()));
            }
            else
            {
                optimalPoints.addItem(DoubleBox.box(temp));
            }
        }

        optimalPoints.reverse();

        for (temp = 0.0 - majorUnit; temp >= dMax || MathHelper.subtractWithPrecision(dMax, temp) < majorUnit; temp -= majorUnit)
        {
            if (!axis.isVisibleLine() && temp < axis.getLogScaledCrossesAtMax())
            {
                optimalPoints.addItem(DoubleBox.box(axis.getLogScaledCrossesAtMax()));
            }
            else
            {
                optimalPoints.addItem(DoubleBox.box(temp));
            }
        }
    }

    /**
     * Rounds toward zero by flooring the magnitude: 2.7 gives 2 and -2.7 gives -2.
     */
    private static int truncateToInt(double value)
    {
        if (value >= 0)
        {
            return (int) MathFunctions.floor(value);
        }
        return -(int) MathFunctions.floor(-value);
    }

    /**
     * Estimates the length the labels take along the axis. Each value in axis.points is formatted
     * and measured; the first and last labels count half, and 1 is taken off per end label and 2
     * per inner label. Example: three horizontal labels 40 wide give 19 + 38 + 19 = 76. Label
     * position 3 returns 0 without measuring.
     */
    private static int measureLabelSpan(Renderer renderer, LogarithmicAxisScale axis, boolean horizontal, ChartSeries2 chartSeries,
            IntRect bounds)
    {
        if (axis.getLabelPosition() == 3)
        {
            return 0;
        }

        TextStyle2 digitFont = axis.getTextStyle();
        DataPoint3 oPointFmt = chartSeries.getDataLabels().get(0);
        String numberFmt = oPointFmt != null ? oPointFmt.getNumberFormat() : null;
        boolean dateTime = oPointFmt != null && oPointFmt.isDateTime();
        // Custom formatting needs both a number format on the axis text style and a first data
        // point; otherwise the axis's own formatter is used.
        boolean bWriteCustomLabel = digitFont.hasNumberFormat() && oPointFmt != null ? true : false;
        int segLength = 0;
        double val;

        for (int i = 0; i < axis.points.size(); i++)
        {

            val = axis.fromLogScale((Double) axis.points.get_Item(i));

            // bar family: labels are shown as percentages
            if (chartSeries.isBarFamily())
            {
                // 50 becomes 0.5 under "0%", which only matters on the custom-format path;
                // numberFmt stays changed for later iterations.
                val = val / 100;
                numberFmt = "0%";
            }

            String s = "";
            if (bWriteCustomLabel)
            {
                s = LabelFormatter.format(DoubleBox.box(val), numberFmt, dateTime);
            }
            else
            {
                s = AxisLayoutWriter.formatLabel(axis, DoubleBox.box(val));
            }

            // The bounds size is the layout limit given to the text measurement for each label.
            IntSize size = new IntSize(bounds.getWidth(), bounds.getHeight());

            IntSize intSize = TextBlockFactory.measureText(
                axis.getOwner().getPainter(),
                s, digitFont.getFont(), digitFont.getStringFormat(), size.toSizeF(), 1, 1).toSize();

            int segmentSize;
            if (horizontal)
            {
                segmentSize = (i == 0 || i == axis.points.size() - 1)
                    ? intSize.getWidth() / 2 : intSize.getWidth();
            }
            else
            {
                segmentSize = (i == 0 || i == axis.points.size() - 1)
                    ? intSize.getHeight() / 2 : intSize.getHeight();
            }
            segLength += segmentSize;

            segLength -= (i == 0 || i == axis.points.size() - 1) ? 1 : 2;
        }

        return (int)(segLength + 0.5);
    }

    /**
     * Non-negative input: the roundToEven result, raised by 1 only if truncating it with
     * MathHelper.toIntTruncated changes it.
     */
    private static double ceilSigned(double value)
    {
        boolean positive = value >= 0;
        double rounded = MathFunctions.roundToEven(value);
        if (positive)
        {
            double flooredInt = MathHelper.toIntTruncated(rounded);
            double ceiled = (flooredInt == rounded) ? flooredInt : flooredInt + 1.0;
            return ceiled;
        }
        else
        {
            return -(double) MathHelper.toIntTruncated(rounded);
        }
    }

    /**
     * Non-negative input: the roundToEven result truncated by MathHelper.toIntTruncated.
     */
    private static double floorSigned(double value)
    {
        boolean positive = value >= 0;

        double rounded = MathFunctions.roundToEven(value);
        if (!positive)
        {
            double flooredInt = MathHelper.toIntTruncated(rounded);
            double ceiled = (flooredInt == rounded) ? flooredInt : flooredInt + 1.0;
            return -ceiled;
        }
        else
        {
            return MathHelper.toIntTruncated(rounded);
        }
    }

    /**
     * Returns false as soon as any entry has type 57, 58 or 59, even if other entries are flagged;
     * otherwise true when at least one entry is flagged. An empty collection gives false.
     */
    private static boolean hasAnyFlaggedPoint(ChartSettings chartSettings)
    {

        for (int i = 0; i < (chartSettings.getSeriesCollection().getCount()); i++)
        {
            DataPoint point = chartSettings.getSeriesCollection().get(i);
            if (point.getType() == 57 || point.getType() == 59 || point.getType() == 58)
            {
                return false;
            }
        }

        for (int i = 0; i < (chartSettings.getSeriesCollection().getCount()); i++)
        {
            if (chartSettings.getSeriesCollection().get(i).isFlagged())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Copies axis scale settings from source to target unless target is read-only. Each auto flag
     * is copied, and its explicit value only when the source flag is off, so an auto setting
     * leaves the target's previous value in place.
     */
    private static void copyStyleFlags(StyleWriter target, StyleWriter source)
    {
        if (target.isReadOnly())
            return;

        target.setCrossType(source.getCrossType());
        target.setLogarithmic(source.isLogarithmic());
        target.setAutoCrossValue(source.isAutoCrossValue());
        if (!source.isAutoCrossValue())
            target.setCrossValue(source.getCrossValue());
        target.setLogBase(source.getLogBase());
        target.setReversed(source.isReversed());
        target.setAutoMajorUnit(source.isAutoMajorUnit());
        if (!source.isAutoMajorUnit())
            target.setMajorUnit(source.getMajorUnit());
        target.setAutoMinorUnit(source.isAutoMinorUnit());
        if (!source.isAutoMinorUnit())
            target.setMinorUnit(source.getMinorUnit());
        target.setAutoMin(source.isAutoMin());
        if (!source.isAutoMin())
            target.setMinValue(source.getMinValue());
        target.setAutoMax(source.isAutoMax());
        if (!source.isAutoMax())
            target.setMaxValue(source.getMaxValue());
    }

    /**
     * Moves the active entries into the archive and the pending entries into active, as new
     * TreeNode copies made with a null first argument that carry only key, text, value, format and
     * tag. Active is cleared between the two loops, so it ends up holding just the pending copies.
     */
    private static void swapSeriesCollections(ChartSettings chartSettings)
    {
        for (int i = 0; i < chartSettings.getSeriesCollectionImpl().getActive().size(); i++)
        {
            NumberingLevel ft = (NumberingLevel) chartSettings.getSeriesCollectionImpl().getActive().get_Item(i);
            NumberingLevel ftNew = new TreeNode(null, ft.getKey());
            ftNew.setText(ft.getText());
            ftNew.setValue(ft.getValue());
            ftNew.setFormat(ft.getFormat());
            ftNew.setTag(ft.getTag());
            chartSettings.getSeriesCollectionImpl().getArchived().addItem(ftNew);
        }
        chartSettings.getSeriesCollectionImpl().getActive().clear();
        for (int i = 0; i < chartSettings.getSeriesCollectionImpl().getPending().size(); i++)
        {
            NumberingLevel ft = (NumberingLevel) chartSettings.getSeriesCollectionImpl().getPending().get_Item(i);
            NumberingLevel ftNew = new TreeNode(null, ft.getKey());
            ftNew.setText(ft.getText());
            ftNew.setValue(ft.getValue());
            ftNew.setFormat(ft.getFormat());
            ftNew.setTag(ft.getTag());
            chartSettings.getSeriesCollectionImpl().getActive().addItem(ftNew);
        }
    }

    /**
     * Groups the tree under range by level, leaving out the deepest level. Example: depth 3 gives
     * two lists, the top-level items and their children, and the leaves are left to getLeafItems.
     * Depth 1 or an empty range returns null rather than an empty array.
     */
    static ArrayList[] getLevelGroups(IRange range)
    {
        ArrayList[] arr = null;
        int depth = getDepth(range);
        if (depth > 1)
        {
            arr = new ArrayList[depth - 1];
            for (int i = 0; i < depth - 1; i++)
            {
                arr[i] = new ArrayList();
                collectAtLevel(range, i, 0, arr[i]);
            }
        }
        return arr;
    }

    static ArrayList getLeafItems(IRange range)
    {
        ArrayList list = new ArrayList();
        // For an empty range the depth is 0, the target level is -1 and the recursion visits
        // nothing, so an empty list comes back.
        collectAtLevel(range, getDepth(range) - (1), 0, list);
        return list;
    }

    /**
     * The depth follows only the first item and its first children, so every branch is taken to be
     * as deep as the first; a shallower branch adds nothing in collectAtLevel.
     */
    private static int getDepth(IRange range)
    {
        if (range.getCount() == 0)
            return 0;
        NumberingLevel item = range.get(0);
        int depth = 1;
        while (item.getChildren().getCount() > 0)
        {
            depth++;
            item = item.getChildren().get(0);
        }
        return depth;
    }

    /**
     * Depth-first, left to right, so each level list keeps the order of its parents.
     */
    private static void collectAtLevel(IRange parent, int depth, int current, ArrayList result)
    {
        if (depth == current)
        {
            for (int i = 0; i < parent.getCount(); i++)
                result.addItem(parent.get(i));
        }
        else
        {
            for (int i = 0; i < parent.getCount(); i++)
                collectAtLevel(parent.get(i).getChildren(), depth, current + (1), result);
        }
    }

    /**
     * The class declares no instance fields, so a copy is just a new instance.
     */
    public void copyFieldsTo(AxisScaleHelper other)
    {
    }
    public AxisScaleHelper createCopy()
    {
        AxisScaleHelper obj = new AxisScaleHelper();
        copyFieldsTo(obj);
        return obj;
    }

    public Object clone()
    {
        return this.createCopy();
    }
    /**
     * With no fields to compare, any two AxisScaleHelper instances are equal.
     */
    private boolean fieldsEqual(AxisScaleHelper other)
    {
        return true;
    }

    /**
     * null gives false, the same reference true, any other type false, and any other
     * AxisScaleHelper true.
     */
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof AxisScaleHelper))
            return false;
        return fieldsEqual((AxisScaleHelper) obj);
    }

    /**
     * lhs must not be null, since equals is called on it; a null rhs gives false.
     */
    public static boolean areEqual(AxisScaleHelper lhs, AxisScaleHelper rhs)
    {
        return lhs.equals(rhs);
    }

    /**
     * Same result as clone().
     */
    public Object Clone()
    {
        return this.createCopy();
    }

    /**
     * obj must be an AxisScaleHelper or the cast throws ClassCastException; with no fields,
     * nothing else happens.
     */
    public void CloneTo(Object obj)
    {
        copyFieldsTo((AxisScaleHelper) obj);
    }
}
