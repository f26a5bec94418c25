package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.CharHelper;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.compat.sys.util.CultureSettings;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.impl.impl.sys.sys.sys.util.impl.DecimalConverter;

// Helpers that compute axis scale steps, axis bounds and label widths for chart value axes.
class CategoryHelper extends ChartComponent {
    static Class intClass;

    private static boolean isDateAxisType(int chartType) {
        if (chartType == 13 || chartType == 12) {
            return true;
        }
        return false;
    }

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
        // Starts near Integer.MAX_VALUE so the first measured width replaces it. With no points
        // this value is returned unchanged.
        float minlabelwidth = 2.1474836E09F;
        for (int i = 0; i < axis.points.size(); i++) {
            double value = ((Double) axis.points.get_Item(i)).doubleValue();
            // For group indices 8 and 16, values are divided by 100 and formatted with "0%".
            if (parentType == 8 || parentType == 16) {
                value /= 100.0D;
                formatCode = "0%";
            }
            String str = "";
            // Values are scaled by ten to the tick-format exponent before formatting, so the text
            // matches the displayed labels.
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

    static float getMaxLabelWidth(ChartContext chartContext, AxisInfo axis, boolean addTickMark, ChartSeries chartSeries, IntRect Rect) {
        // Label position 3 takes no width.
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
        // With tick marks the text height is used instead of the width. Either measure is
        // multiplied by the number of intervals, which is one less than the number of points.
        if (addTickMark) {
            maxWidth = sz.getHeight() * (axis.points.size() - 1);
        } else {
            maxWidth = sz.getWidth() * (axis.points.size() - 1);
        }
        return maxWidth;
    }

    /**
     * maj and min are one-element out parameters. Both stay 0 when a is 0, and both take the sign
     * of a otherwise.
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
     * Picks a major step and a rounded bound from the leading two digits of |a|. For a formatted
     * string like "37.5": first=3 and second=7. Since 7%5>0, majorfirst becomes 4, so maj=5 and
     * min=40. For "150": first=1 and second=5, so maj=20 and min=(10+6)*10=160.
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
        // The length of the integer part sets the power of ten. A two-digit integer part gives a
        // factor of 10^0.
        int temp = StringHelper.indexOfCharFrom(str, dec, 0);
        if (temp > 0) {
            len = temp;
        }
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

    private static void increaseStep(double[] step) {
        char dec = TypeConverter.toChar(CultureSettings.getCurrent().getDecimalSeparator());

        boolean isPlus = true;
        if (step[0] < 0.0D) {
            isPlus = false;
        }
        // The sign is removed here and restored at the end. A zero step stays zero and keeps no
        // sign.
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
            // Below one, the leading digit is the first character that is neither '0' nor the
            // decimal separator. For a string like "0.05" that digit is 5.
            for (int i = 0; i < num.length(); i++) {
                if (num.charAt(i) != '0' && num.charAt(i) != dec) {
                    tagfirst = NumberParser.parseInt(CharHelper.charToString(num.charAt(i)));

                    break;
                }
            }
        }
        // Steps move through a 1-2-5 sequence. A leading digit of 1 or 5 doubles the step (1→2,
        // 5→10), and any other digit multiplies it by 2.5 (2→5).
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
        // This is the inverse of increaseStep. A leading digit of 1 or 2 halves the step (2→1,
        // 10→5), and any other digit multiplies it by 0.4 (5→2).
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

    static boolean isStackedChartType(int type) {
        return ((type == 2) || (type == 5) || (type == 8) || (type == 11) || (type == 16)
                || (type == 20) || (type == 23) || (type == 26) || (type == 30)
                || (type == 33) || (type == 39) || (type == 42) || (type == 52) || (type == 55));
    }

    private static boolean isStandardChartType(int type) {
        return ((type == 1) || (type == 4) || (type == 7) || (type == 10) || (type == 15)
                || (type == 19) || (type == 22) || (type == 25) || (type == 29)
                || (type == 32) || (type == 38) || (type == 41) || (type == 51) || (type == 54));
    }

    /**
     * majorUnit is a one-element array, so the caller sees the adjusted step.
     */
    static void adjustAxisBounds(AxisInfo axis, double crossesValue, double autoMax, double[] majorUnit, int maxMinState, double axisMax, double axisMin, boolean maxVisible, boolean minVisible) {
        double newMin = crossesValue;
        double newMax = autoMax;
        int precision = ChartHelper.countSignificantDigits(majorUnit[0]);
        if (maxMinState == 1) {
            double i = autoMax;
            if (axis.isVisibleLine()) {
                double tag;
                // Walks down from the start in majorUnit steps until the value is below
                // crossesValue by at least one unit. Each step is rounded to the unit's precision
                // so that floating-point drift does not accumulate.
                while ((i >= crossesValue) || (crossesValue - i < majorUnit[0])) {
                    tag = MathUtil2.round(i, precision);

                    newMin = tag;
                    i = ChartHelper.subtractWithPrecision(tag, majorUnit[0]);
                }
                // Adds one more unit below newMin when the data reaches closely toward the new
                // bound. The ratio threshold is 1/1.05.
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
                // Walks up from crossesValue in majorUnit steps until the value passes autoMax by
                // at least one unit. Each step is rounded in the same way.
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
        // Keeps the span to roughly ten intervals. Date axis types allow 10 intervals and others
        // allow 11. For example, a span of 100 with a unit of 5 gives 20 intervals, so the unit
        // grows to 10.
        if ((newMax - newMin) / majorUnit[0] > (isDateAxisType(axis.getOwner().getSpacing()) ? 10
                : 11)) {
            increaseStep(majorUnit);
        } else {
            decreaseStep(majorUnit);
            // A smaller unit is kept only if it still leaves no more than ten intervals. Otherwise
            // the previous unit is restored.
            if (newMax - newMin > 10.0D * majorUnit[0]) {
                majorUnit[0] = oldUnit;
            }
        }
    }

    static void calculateAxisScale(AxisInfo axis, double cross, double majorUnit, int serieindex, float labelwidth, boolean isOverlap, ChartSeries series, boolean majorAuto, boolean minorAuto, boolean maxVisible) {
        ChartGroup group = axis.getOwner();
        ArrayList values = axis.points;
        if (axis.getLabelPosition() == 3) {
            return;
        }
        // Three or more points are needed; with fewer, the axis is left unchanged.
        if (values.size() <= 2) {
            return;
        }

        double min = cross;
        double max = majorUnit;
        // When both cross and majorUnit are zero, the crossing is forced to 1, the bound is reset,
        // and both auto flags are cleared.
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
            // The state defaults to 2. When both ends are automatic it becomes 3, but a zero last
            // point gives 2 and a zero first point gives 1. The first-point check runs last, so it
            // wins.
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
            // The step is passed as a one-element array so that refineScale can grow or shrink it
            // in place.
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
        // Label width per interval is compared with the text height. A ratio above 9 tries a
        // smaller step, and a ratio below 3 grows the step.
        minlabelwidth = labelwidth / (axis.points.size() - 1);
        if (minlabelwidth / westWidth > 9.0F && ((isAxisSpecialValue(group)) || (!majorAuto) || (!minorAuto))) {
            decreaseStep(step);
            // The smaller step is undone if the first-to-last range would then exceed 11 steps.
            if ((((Double) values.get_Item(0)).doubleValue() -
                    ((Double) values.get_Item(values.size() - 1)).doubleValue() > step[0] * 11.0D))

            {
                increaseStep(step);
            } else {
                addTickValues(axis, maxMinState, step[0], last, first, values, min, max, majorAuto, minorAuto, isSpecial);
            }
        } else if (minlabelwidth / westWidth < 3.0F) {
            increaseStep(step);
            addTickValues(axis, maxMinState, step[0], last, first, values, min, max, majorAuto, minorAuto, isSpecial);

            // Recurses with the enlarged step. The ratio is recomputed from the current point
            // count on each call.
            refineScale(step, axis, series, labelwidth, maxMinState, last, first, min, max, majorAuto, minorAuto, isSpecial);
        }
    }
}
