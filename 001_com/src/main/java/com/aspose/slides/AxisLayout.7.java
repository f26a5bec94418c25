package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;

class AxisLayout {

    // Measures the longest tick label and returns the space the labels take along the axis.
    static int measureLabelHeight(Renderer r, LinearAxisScale axis,
            boolean vertical, ChartSeries series,
            com.aspose.slides.drawing.render.IntRect plotBounds) {
        int iTemp = 0;
        // Label position 3 takes no space along the axis.
        if (axis.getLabelPosition() == 3) {
            return 0;
        }

        iTemp = series.getIndexValue();

        LabelFormat labelFormat = axis.getScaleProperties();

        // The first data point supplies the format code, so the series must have at least one
        // point.
        DataPoint2 dataPoint = (series.getPoints()).getItem(0);
        String strFormat = dataPoint.getFormatCode();
        boolean srcLinked = dataPoint.isSourceLinked();
        boolean rFlag2 = false;
        if (labelFormat.isLinkedToSource() && dataPoint != null) {
            rFlag2 = true;
        }
        String labelFormatting = "";
        String longestLabel = "";
        int i = 0;

        while (i < axis.points.size()) {
            double curValue = (Double) axis.points.get_Item(i);

            // Percent series show values divided by 100 with the "0%" format, replacing the
            // point's own format code.
            if (isPercentType(iTemp)) {
                curValue = curValue / 100.0d;
                strFormat = "0%";
            }

            double dY = curValue;
            // Values are shifted by the axis scale exponent before formatting, so the text matches
            // what the axis displays.
            double d = com.aspose.slides.arrays.MathUtil2.pow(10.0d, axis.getTickFormat().getScaleExponent());
            dY *= d;

            if (rFlag2) {
                labelFormatting = TextFormatter.format(com.aspose.slides.ext.ext.system.system.system.culture.ext.DoubleBox.valueOf(dY), strFormat,
                    srcLinked);
            } else {
                labelFormatting = Interpolator.formatValue(axis,
                    com.aspose.slides.ext.ext.system.system.system.culture.ext.DoubleBox.valueOf(dY));
            }

            // The longest label is picked by character count, not by measured size.
            if (labelFormatting.length() > longestLabel.length()) {
                longestLabel = labelFormatting;
            }

            i++;
        }

        com.aspose.slides.drawing.render.IntSize rcSiz =
            new com.aspose.slides.drawing.render.IntSize(plotBounds.getWidth(), plotBounds.getHeight());

        com.aspose.slides.drawing.render.IntSize szOut = new com.aspose.slides.drawing.render.IntSize();

        if (labelFormat.getOrientation() == 0) {
            TextMeasurer2.measure(axis.getOwner().getHost(), longestLabel, labelFormat.getOrientation(),
                labelFormat.getFont(), rcSiz.toSizeF(), 1, 1).copyTo(szOut);
        } else {
            TextMeasurer2.measure(axis.getOwner().getHost(), longestLabel, labelFormat.getOrientation(),
                labelFormat.getFont(), rcSiz.toSizeF(), 1, 1).copyTo(szOut);
        }

        float fRef;
        // One label extent per interval: 6 tick points with a label height of 12 reserve 60.
        // Adding 0.5 before the cast rounds to the nearest integer.
        if (vertical) {
            fRef = szOut.getHeight() * (axis.points.size() - 1);
        } else {
            fRef = szOut.getWidth() * (axis.points.size() - 1);
        }

        return (int)(fRef + 0.5);
    }

    // Computes a rounded step and bound for the given value, keeping its sign.
    private static void computeNiceRange(double hi, double[] step, double[] lo) {
        int sign = 1;
        if (hi < 0) { sign = 0; }
        hi = com.aspose.slides.arrays.MathUtil2.abs(hi);
        step[0] = 0; lo[0] = 0;
        if (hi > 1) {
            computeNiceBounds(hi, step, lo);
        } else if (hi != 0) {
            // Values between 0 and 1 are scaled up by a power of ten before rounding and scaled
            // back after. Zero keeps step and bound at 0.
            int prec = ChartRenderHelper.getDisplayPrecision(hi);
            computeNiceBounds(hi * com.aspose.slides.arrays.MathUtil2.pow(10.0, prec), step, lo);
            step[0] /= com.aspose.slides.arrays.MathUtil2.pow(10.0, prec);
            lo[0] /= com.aspose.slides.arrays.MathUtil2.pow(10.0, prec);
        }
        // The rounding works on the absolute value, and the sign is put back only here.
        if (sign == 0) { step[0] = -step[0]; lo[0] = -lo[0]; }
        return;
    }

    // Works on the decimal text of the value: the first two digits pick the step (2, 5 or 10)
    // and the bound, which are then scaled back by the number's magnitude and exponent.
    private static void computeNiceBounds(double hi, double[] step, double[] lo) {
        char sep = com.aspose.slides.arrays.TypeConverter.toChar(
            com.aspose.slides.internal.system.culture.NumberFormatInfo.getCurrent().getDecimalSeparator());
        double hi1 = com.aspose.slides.arrays.MathUtil2.abs(hi);
        step[0] = 1; lo[0] = 1;
        String s1 = com.aspose.slides.arrays.DoubleUtil.format(hi1);
        String s2 = "";
        if (com.aspose.slides.arrays.StringHelper.indexOfString(s1, "E") > 0) {
            String[] split = com.aspose.slides.arrays.StringHelper.splitChar(s1, 'E');
            s1 = split[0];
            s2 = com.aspose.slides.arrays.StringHelper.concatAll(new String[]{ "E", split[1] });
        }
        // The first digit of the mantissa text drives the choice. A leading 1 gives step 2,
        // leading 2-4 gives step 5, and 5-9 gives step 10 with the digit rounded up.
        int first = com.aspose.slides.arrays.NumberParser.parseInt(com.aspose.slides.arrays.CharHelper.charToString(s1.charAt(0)));
        int second = 0;
        if (s1.length() > 1) {
            if (s1.charAt(1) != sep) {
                second = com.aspose.slides.arrays.NumberParser.parseInt(com.aspose.slides.arrays.CharHelper.charToString(s1.charAt(1)));
            } else {
                // When the second character is the decimal separator, the digit after it is used
                // instead, so "2.5" gives second = 5.
                second = com.aspose.slides.arrays.NumberParser.parseInt(com.aspose.slides.arrays.CharHelper.charToString(s1.charAt(2)));
            }
        }
        int temp = 0;
        // Rounds the two-digit pair up to the next even number, so 15 becomes 16 and 18 becomes
        // 20.
        if (first == 1) {
            temp = second / 2;
            temp++;
            temp *= 2;
            step[0] = 2;
        } else if (first < 5) {
            // A second digit of 0 or 5 keeps the first digit and adds 5. Any other second digit
            // moves to the next whole first digit, so 37 becomes 40.
            if (second % 5 > 0) {
                temp = 0;
                first++;
            } else {
                temp = 5;
            }
            step[0] = 5;
        } else {
            first++;
            temp = 0;
            step[0] = 10;
        }
        int nZero = s1.length();
        int nIndex = com.aspose.slides.arrays.StringHelper.indexOfCharFrom(s1, sep, 0);
        if (nIndex > 0) { nZero = nIndex; }
        if ("".equals(s2)) {
            // With no exponent, the leading pair scales by the digits before the separator. For 37
            // that is first=4, temp=0 and step 5, giving step 5 and bound 40. For 150 it is
            // first=1, temp=6 and step 2, giving step 20 and bound 160.
            step[0] *= com.aspose.slides.arrays.MathUtil2.pow(10.0, nZero - 2);
            lo[0] = (first * 10 + temp) * com.aspose.slides.arrays.MathUtil2.pow(10.0, nZero - 2);
        } else {
            // For exponent text, the mantissa is scaled the same way, then the saved "E.." suffix
            // is appended and the text is parsed again to restore the magnitude.
            step[0] *= com.aspose.slides.arrays.MathUtil2.pow(10.0, nZero - 2);
            lo[0] = (first * 10 + temp) * com.aspose.slides.arrays.MathUtil2.pow(10.0, nZero - 2);
            step[0] = com.aspose.slides.arrays.TypeConverter.toDouble(
                com.aspose.slides.arrays.StringHelper.concatAll(new String[]{ com.aspose.slides.arrays.DoubleUtil.format(step[0]), s2 }));
            lo[0] = com.aspose.slides.arrays.TypeConverter.toDouble(
                com.aspose.slides.arrays.StringHelper.concatAll(new String[]{ com.aspose.slides.arrays.DoubleUtil.format(lo[0]), s2 }));
        }
    }

    // Moves the step one position up in the 1-2-5 sequence.
    private static void increaseNiceStep(double[] range) {
        char sep = com.aspose.slides.arrays.TypeConverter.toChar(
            com.aspose.slides.internal.system.culture.NumberFormatInfo.getCurrent().getDecimalSeparator());
        int sign = 1;
        if (range[0] < 0) { sign = 0; }
        range[0] = com.aspose.slides.arrays.MathUtil2.abs(range[0]);
        // Reads the leading nonzero digit, skipping zeros and the separator. For exactly 1 neither
        // branch runs and the digit stays 1.
        int nGroup = 1;
        if (range[0] > 1) {
            nGroup = com.aspose.slides.arrays.NumberParser.parseInt(
                com.aspose.slides.arrays.CharHelper.charToString(com.aspose.slides.arrays.DoubleUtil.format(range[0]).charAt(0)));
        } else if (range[0] == 0) {
            range[0] = 0;
            return;
        }
        if (range[0] < 1) {
            String s1 = com.aspose.slides.arrays.DoubleUtil.format(range[0]);
            char ch3 = '0';
            for (int j = 0; j < s1.length(); j++) {
                ch3 = s1.charAt(j);
                if (ch3 != '0' && ch3 != sep) {
                    nGroup = com.aspose.slides.arrays.NumberParser.parseInt(com.aspose.slides.arrays.CharHelper.charToString(s1.charAt(j)));
                    break;
                }
            }
        }
        // 1 becomes 2 and 5 becomes 10 by doubling. 2 becomes 5 by multiplying by 2.5, so 0.02
        // becomes 0.05.
        if (nGroup == 1 || nGroup == 5) {
            range[0] = 2 * range[0];
        } else {
            range[0] = range[0] * 5 / 2;
        }
        if (sign == 0) { range[0] = -range[0]; }
        return;
    }

    // Moves the step one position down in the 1-2-5 sequence.
    private static void decreaseNiceStep(double[] range) {
        char sep = com.aspose.slides.arrays.TypeConverter.toChar(
            com.aspose.slides.internal.system.culture.NumberFormatInfo.getCurrent().getDecimalSeparator());
        int sign = 1;
        if (range[0] < 0) { sign = 0; }
        range[0] = com.aspose.slides.arrays.MathUtil2.abs(range[0]);
        int nGroup = 1;
        if (range[0] > 1) {
            nGroup = com.aspose.slides.arrays.NumberParser.parseInt(
                com.aspose.slides.arrays.CharHelper.charToString(com.aspose.slides.arrays.DoubleUtil.format(range[0]).charAt(0)));
        } else if (range[0] == 0) {
            range[0] = 0;
            return;
        }
        if (range[0] < 1) {
            String s1 = com.aspose.slides.arrays.DoubleUtil.format(range[0]);
            char ch3 = '0';
            for (int j = 0; j < s1.length(); j++) {
                ch3 = s1.charAt(j);
                if (ch3 != '0' && ch3 != sep) {
                    nGroup = com.aspose.slides.arrays.NumberParser.parseInt(com.aspose.slides.arrays.CharHelper.charToString(s1.charAt(j)));
                    break;
                }
            }
        }
        // 1 becomes 0.5 and 2 becomes 1 by halving. 5 becomes 2 by multiplying by 0.4.
        if (nGroup == 1 || nGroup == 2) {
            range[0] = range[0] / 2;
        } else {
            range[0] = range[0] * 2 / 5;
        }
        if (sign == 0) { range[0] = -range[0]; }
        return;
    }

    /**
     * Series types whose values are shown as percentages.
     */
    static boolean isPercentType(int type) {
        switch (type) {
            case 11:
            case 30:
            case 33:
            case 26:
            case 23:
            case 20:
            case 16:
            case 8:
            case 5:
            case 42:
            case 39:
            case 2:
            case 55:
            case 52:
                return true;
            default:
                return false;
        }
    }

    static boolean isSpecialChartType(int type) {
        switch (type) {
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 12:
            case 13:
                return true;
            default:
                return false;
        }
    }

    private static boolean isScatterType(int type) {
        switch (type) {
            case 4:
            case 54:
            case 51:
            case 1:
            case 38:
            case 41:
            case 29:
            case 32:
            case 19:
            case 25:
            case 15:
            case 22:
            case 7:
            case 10:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only types 12 and 13 count as reversed here.
     */
    private static boolean isReversedType(int type) {
        if (type != 13 && type != 12) { return false; }
        else { return true; }
    }

    // Mode 1 adjusts only the lower bound, mode 2 only the upper bound, any other mode both;
    // afterwards the step is widened or narrowed to suit the resulting range.
    static void adjustAxisRange(LinearAxisScale axis, double lowerVal, double upperVal, double[] range, int mode, double dataMax, double dataMin, boolean roundMax, boolean roundMin, boolean isPercentChart) {
        double startValue = upperVal;
        double endValue = lowerVal;
        double valueDiff;

        boolean revType = isReversedType((axis.getOwner()).getChartType()) && axis.isFirstKind();

        isAutoTicks(axis.getOwner());
        int decPrec = ChartRenderHelper.getDisplayPrecision(range[0]);
        if (mode == 1) {
            double dStartVal = upperVal;
            if (!axis.isVisibleLine()) {
                endValue = axis.getMinorUnit();
            } else {
                // Walks down from upperVal one step at a time, rounding each value to the step's
                // display precision so error does not build up. It stops when the next value would
                // fall a full step below lowerVal, which leaves endValue at or below lowerVal.
                // range[0] must be positive, or the loop never ends.
                while (dStartVal >= lowerVal || (lowerVal - dStartVal) < range[0]) {
                    double rounded = com.aspose.slides.arrays.MathUtil2.round(dStartVal, decPrec);
                    endValue = rounded;
                    dStartVal = ChartRenderHelper.subtract(rounded, range[0]);
                }
                valueDiff = range[0];
                if ((isPercentChart || isAutoTicks(axis.getOwner())) && endValue <= ChartRenderHelper.subtract(dataMin, valueDiff)
                    && endValue != 0 && roundMin) {
                    endValue = ChartRenderHelper.add(endValue, range[0]);
                }
                // When the data fills more than the given fraction of the span down to endValue,
                // the bound is pushed one more step outward.
                if ((!(ChartRenderHelper.subtract(dataMin, endValue) > range[0]) || endValue == 0 && !revType)
                    && ((dataMin - upperVal) / (endValue - upperVal)) > 0.95238095238095233
                    && (endValue != 0 || revType)) {
                    endValue = com.aspose.slides.arrays.MathUtil2.round(endValue - range[0], decPrec);
                }
            }
        } else if (mode == 2) {
            double dStartValuea = lowerVal;
            if (!axis.isAutoMin()) {
                startValue = axis.getCrossesAtMaxValue();
            } else {
                valueDiff = range[0];
                // Mirror of the lower walk. It stops at the first grid value at least a full step
                // above upperVal, so startValue ends at or above upperVal.
                while (dStartValuea <= upperVal || dStartValuea < upperVal + range[0]) {
                    double rounded = com.aspose.slides.arrays.MathUtil2.round(dStartValuea, decPrec);
                    startValue = rounded;
                    dStartValuea = ChartRenderHelper.add(rounded, valueDiff);
                }
                if ((isPercentChart || isAutoTicks(axis.getOwner())) && startValue >= dataMax + range[0]
                    && startValue != 0 && roundMax) {
                    startValue = ChartRenderHelper.subtract(startValue, valueDiff);
                }
                if (!(ChartRenderHelper.subtract(startValue, dataMax) > range[0] && (startValue != 0 || revType)
                    || !(((dataMax - lowerVal) / (startValue - lowerVal)) > 0.95238095238095233)
                    || startValue == 0 && !revType)) {
                    startValue = com.aspose.slides.arrays.MathUtil2.round(startValue + range[0], decPrec);
                }
            }
        } else {
            // In the both-bounds mode both walks start at 0, so every bound is a multiple of the
            // step.
            double dStartVal = 0;
            if (!axis.isVisibleLine()) {
                endValue = axis.getMinorUnit();
            } else {
                valueDiff = range[0];
                while (dStartVal >= lowerVal || (lowerVal - dStartVal) < range[0]) {
                    double rounded = com.aspose.slides.arrays.MathUtil2.round(dStartVal, decPrec);
                    endValue = rounded;
                    dStartVal = ChartRenderHelper.subtract(rounded, valueDiff);
                }
                valueDiff = range[0];
                if ((isPercentChart || isAutoTicks(axis.getOwner()))
                    && endValue <= ChartRenderHelper.subtract(dataMin, valueDiff) && endValue != 0 && roundMin) {
                    endValue = ChartRenderHelper.add(endValue, valueDiff);
                }
                if ((!(ChartRenderHelper.subtract(dataMin, endValue) > range[0]) || endValue == 0)
                    && ((dataMin - upperVal) / (endValue - upperVal)) > 0.95238095238095233
                    && endValue != 0) {
                    endValue = com.aspose.slides.arrays.MathUtil2.round(endValue - range[0], decPrec);
                }
            }
            double dStartValuea = 0;
            if (!axis.isAutoMin()) {
                startValue = axis.getMinorUnit();
            } else {
                valueDiff = range[0];
                while (dStartValuea <= upperVal || dStartValuea < upperVal + range[0]) {
                    double rounded = com.aspose.slides.arrays.MathUtil2.round(dStartValuea, decPrec);
                    startValue = rounded;
                    dStartValuea = ChartRenderHelper.add(rounded, valueDiff);
                }
                if ((isPercentChart || isAutoTicks(axis.getOwner())) && startValue >= dataMax + range[0]
                    && startValue != 0 && roundMax) {
                    startValue = ChartRenderHelper.subtract(startValue, valueDiff);
                }
                if (!(ChartRenderHelper.subtract(startValue, dataMax) > range[0] && startValue != 0
                    || !(((dataMax - lowerVal) / (startValue - lowerVal)) > 0.95238095238095233)
                    || startValue == 0)) {
                    startValue = com.aspose.slides.arrays.MathUtil2.round(startValue + range[0], decPrec);
                }
            }
        }

        double dTemp = range[0];

        // Aims for about 10 intervals, or 11 when the chart type is not reversed. Example: span
        // 100 with step 10 has 10 intervals, which is below 11, so the step is narrowed to 5. That
        // would give 20 intervals, more than 10, so the step goes back to 10.
        if (((startValue - endValue) / range[0]) >= ((isReversedType((axis.getOwner()).getChartType())) ? 10 : 11)) {
            increaseNiceStep(range);
        } else {
            decreaseNiceStep(range);
            if (startValue - endValue > 10.0 * range[0]) {
                range[0] = dTemp;
            }
        }
    }

    static void applyAutoScale(LinearAxisScale axis, double lowerVal, double upperVal, int chartType, float availableWidth, boolean rIsMinAuto, ChartSeries series, boolean roundToMax, boolean roundToMin, boolean isPercentage) {
        axis.getOwner();
        ArrayList list = axis.points;

        if (axis.getLabelPosition() == 3) {
            return;
        }

        // Fewer than three tick points give no interval to fit, so the scale is left as is.
        if (list.size() <= 2) {
            return;
        }

        double startValue = lowerVal;
        double endValue = upperVal;
        // An all-zero range cannot be scaled. The crossing is set to 1, the minor unit to 0, and
        // rounding is turned off.
        if (lowerVal == upperVal && lowerVal == 0) {
            axis.setCrossesValue(1.0);
            lowerVal = 1;
            startValue = lowerVal;
            axis.setMinorUnit(0);
            roundToMax = false;
            roundToMin = false;
        }

        if (rIsMinAuto && isPercentage) {
            boolean isPercentageChart = isPercentType(chartType);

            if (isPercentageChart) {
                if (lowerVal == 100 && roundToMax) {
                    axis.setCrossesValue(100);
                }
                if (upperVal == -100 && roundToMin) {
                    axis.setMinorUnit(-100);
                }
            }

            // The last tick point is read as the minimum and the first as the maximum.
            double minValue = (Double)axis.points.get_Item(axis.points.size() - 1);
            double maxValue = (Double)axis.points.get_Item(0);
            int m_innerMeasureSmallStep;
            // With both ends rounded, mode 3 adjusts both bounds. A zero minimum gives mode 2, and
            // a zero maximum gives mode 1, which takes precedence over mode 2.
            if (roundToMax && roundToMin) {
                m_innerMeasureSmallStep = 3;
                if (minValue == 0) {
                    m_innerMeasureSmallStep = 2;
                }
                if (maxValue == 0) {
                    m_innerMeasureSmallStep = 1;
                }
            } else if (!roundToMax && roundToMin) {
                m_innerMeasureSmallStep = 1;
            } else {
                m_innerMeasureSmallStep = 2;
            }
            double[] range = {
                    axis.getMaxValue()
            };
            refineStepSize(range, axis, series, availableWidth, m_innerMeasureSmallStep, minValue, maxValue, startValue, endValue, roundToMax, roundToMin, isPercentageChart);
            double majorUnit = range[0];

            if (list.size() >= 2) {
                axis.setCrossesValue((Double)list.get_Item(0));
                axis.setMinorUnit((Double)list.get_Item(list.size() - 1));
                axis.setMajorUnit(majorUnit);

                if (axis.isAutoMajorUnit()) {
                    axis.setMaxValue(axis.getMaxValue() / 5);
                }
            }
        }
    }

    // Widens or narrows the step until the space per label fits the axis font size.
    private static void refineStepSize(double[] range, LinearAxisScale axis, ChartSeries series, float availableWidth, int m_innerMeasureSmallStep, double minValue, double maxValue, double lowerVal, double upperVal, boolean roundToMax, boolean roundToMin, boolean isPercentage) {
        Chart dterminant = axis.getOwner();
        ArrayList list = axis.points;

        if (axis.getLabelPosition() == 3) {
            return;
        }

        if (list.size() <= 2) {
            return;
        }

        float axisFontSize = axis.getScaleProperties().getFontSize();
        // Space per interval, not per label. With width 400 and 5 tick points this is 100.
        float rEstimatedSize = availableWidth / (axis.points.size() - 1);

        // More than 9 font sizes per interval narrows the step. With font 10 and 100 per interval
        // the ratio is 10, so the step narrows. If the tick range would then exceed 11 steps, the
        // narrowing is undone.
        if (rEstimatedSize / axisFontSize > 9 && (isAutoTicks(dterminant) || !roundToMax || !roundToMin)) {
            decreaseNiceStep(range);
            if ((Double)list.get_Item(0) - (Double)list.get_Item(list.size() - 1) > 11 * range[0]) {
                increaseNiceStep(range);
            } else {

                computeTickValues(axis, m_innerMeasureSmallStep, range[0], minValue, maxValue, list, lowerVal, upperVal, roundToMax, roundToMin, isPercentage);
            }
        } else if (rEstimatedSize / axisFontSize < 3) {
            increaseNiceStep(range);

            computeTickValues(axis, m_innerMeasureSmallStep, range[0], minValue, maxValue, list, lowerVal, upperVal, roundToMax, roundToMin, isPercentage);

            refineStepSize(range, axis, series, availableWidth, m_innerMeasureSmallStep, minValue, maxValue, lowerVal, upperVal, roundToMax, roundToMin, isPercentage);
        }
    }

    /**
     * Returns the smallest measured label height over all tick points, or Integer.MAX_VALUE when
     * there are none.
     */
    private static float calculateMinLabelWidth(LinearAxisScale axis, ChartSeries series, float rAverageSizePerLabel) {
        int iTemp = series.getIndexValue();
        LabelFormat labelFormat = axis.getScaleProperties();
        DataPoint2 dataPoint = (series.getPoints()).getItem(0);
        String strFormat = dataPoint.getFormatCode();
        boolean srcLinked = dataPoint.isSourceLinked();
        boolean rFlag2 = false;

        if (labelFormat.isLinkedToSource() && dataPoint != null) {
            rFlag2 = true;
        }

        int i = 0;
        float rMaxLabelWidth = Integer.MAX_VALUE;
        while (i < axis.points.size()) {
            double curValue = (Double) axis.points.get_Item(i);

            if (isPercentType(iTemp)) {
                curValue = curValue / 100.0d;
                strFormat = "0%";
            }

            String labelFormatting;

            double dY = curValue;
            double d = com.aspose.slides.arrays.MathUtil2.pow(10.0d, axis.getTickFormat().getScaleExponent());
            dY *= d;

            if (rFlag2) {
                labelFormatting = TextFormatter.format(com.aspose.slides.ext.ext.system.system.system.culture.ext.DoubleBox.valueOf(dY), strFormat,
                    srcLinked);
            } else {
                labelFormatting = Interpolator.formatValue(axis,
                    com.aspose.slides.ext.ext.system.system.system.culture.ext.DoubleBox.valueOf(dY));
            }
            com.aspose.slides.drawing.render.IntSize rcSiz = new com.aspose.slides.drawing.render.IntSize(axis.getOwner().getWidth(), axis.getOwner().getHeight());
            com.aspose.slides.drawing.render.IntSize mTxtSiz = TextMeasurer2.measureSize(axis.getOwner().getHost(), labelFormatting, labelFormat.getOrientation(), labelFormat.getFont(), rcSiz.toSizeF(), 1, 1).toSize();

            if (mTxtSiz.getHeight() < rMaxLabelWidth) {
                rMaxLabelWidth = mTxtSiz.getHeight();
            }
            ++i;
        }

        return rMaxLabelWidth;
    }
}
