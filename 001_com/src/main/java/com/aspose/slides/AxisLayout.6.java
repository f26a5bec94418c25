package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.internal.system.ArgumentOutOfRangeException;
import com.aspose.slides.internal.system.MathUtil;
import com.aspose.slides.internal.system.StringUtil;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.internal.system.config.Settings;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.runtime.interop.system.core.lang.config.boxing.BoxedDouble;

/**
 * Static helpers that compute the tick values of a linear axis and write the resulting range back
 * onto the scale.
 */
class AxisLayout {

    /**
     * Layout Axis
     */
    static void layoutTicks(Renderer renderer, LinearAxisScale scale, double min, double max, ArrayList ticksLayout, int chartType, IntRect rect, boolean pushOut, ChartSeries subSeries) {

        // A reversed scale is laid out entirely by fillAxisTicks, and none of the range logic
        // below applies to it.
        if (scale.isReversed()) {
            fillAxisTicks(renderer, scale, min, max, ticksLayout, chartType, rect.copy(), pushOut, subSeries);
            return;
        }

        double oldMin = min;
        double oldMax = max;

        scale.getOwner();

        // An all-zero range has no span to divide. The crossing and the lower bound are pinned to
        // 0 or 1 depending on isCrossesAtMax.
        if (min == max && min == 0) {

            if (scale.isCrossesAtMax()) {
                scale.setCrossesValue(0);
                min = 0;
                oldMin = 0;
                scale.setMinorUnit(-1);
            } else {
                scale.setCrossesValue(1);
                min = 1;
                oldMin = 1;
                scale.setMinorUnit(0);
            }
        } else if (min <= max) {
            if (!scale.isAutoMin() && scale.isVisibleLine()) {
                scale.setMinorUnit(min - 1);
                max = scale.getMinorUnit();
            } else if (scale.isAutoMin() && !scale.isVisibleLine()) {
                scale.setCrossesValue(max + 1);
                min = scale.getCrossesAtMaxValue();
            }
        }

        // isAutoMax holds isVisibleLine, not scale.isAutoMax(). Both flags are passed on under
        // these names.
        boolean isAutoMin = scale.isAutoMin();
        boolean isAutoMax = scale.isVisibleLine();

        double majorUnit = 0;
        double maxValue = 0;
        double minValue = 0;
        boolean isPercentType = false;
        int tickType = 1;
        isPercentType = isPercentType(chartType);
        if (isPercentType) {
            // For percent charts, data reaching exactly 100 or -100 pins that bound at 100 or
            // -100.
            if (min == 100 && scale.isAutoMin())
                scale.setCrossesValue(100);
            if (max == -100 && scale.isVisibleLine())
                scale.setMinorUnit(-100);
        }

        // Java has no by-reference arguments, so each value is passed in a one-element array and
        // read back after the call.
        double[] getoldMAx = new double[]{maxValue};
        double[] getoldMin = new double[]{minValue};
        double[] getMax = new double[]{max};
        double[] getMin = new double[]{min};
        double[] getMajor = new double[]{majorUnit};
        int[] getTickType = new int[]{tickType};

        computeTickRange(getoldMin, getoldMAx, getMax, getMin, getMajor, getTickType, scale, pushOut, oldMin, oldMax, isAutoMin, isAutoMax, isPercentType);

        minValue = getoldMin[0];
        maxValue = getoldMAx[0];
        max = getMax[0];
        min = getMin[0];
        majorUnit = getMajor[0];
        tickType = getTickType[0];

        // This applies only to a hand-set major unit. The exception fires when the max is also
        // fixed and getMaxValue is below getMaxValueBound. Otherwise the unit is raised to at
        // least getMaxValueBound.
        if (!scale.isAutoMajorUnit()) {
            if (!scale.isAutoMax() && scale.getMaxValue() < scale.getMaxValueBound()) {

                throw new ArgumentOutOfRangeException(StringUtil.concat(new String[]{"The numbers you specified can't be used because the interval for the minor unit",
                        "tick marks must be less than or equal to the interval for the major unit tick marks!"}));
            }
            if (majorUnit < scale.getMaxValueBound())
                majorUnit = scale.getMaxValueBound();
        }

        fillTickValues(scale, tickType, majorUnit, maxValue, minValue, ticksLayout, oldMin, oldMax, isAutoMin, isAutoMax, isPercentType);

        int drawedHeight = measureLabelHeight(renderer, scale, pushOut, subSeries, rect.copy());

        int curHeight = 0;

        // The available extent comes from the drawing's min or max value under a special layout.
        // Otherwise it is the rect height when pushOut is set, and the width when it is not.
        if (scale.getOwner().hasSpecialLayout()) {
            if (pushOut)
                curHeight = (int) scale.getOwner().getDrawingInternal().getMinValue();
            else
                curHeight = (int) scale.getOwner().getDrawingInternal().getMaxValue();
        } else {
            if (pushOut)
                curHeight = rect.getHeight();
            else
                curHeight = rect.getWidth();
        }
        // Widens the step while the labels overflow the available extent. It stops at 3 or fewer
        // ticks, or when the extent is 0. Each pass takes the first nice-range output of the
        // current step and multiplies it by 10.
        while (scale.isAutoMax() && ticksLayout.size() > 3 && (drawedHeight > curHeight && curHeight != 0)) {
            double[] getDoubleMax = new double[]{majorUnit};
            double[] getDoubleMin = new double[]{0};

            computeNiceRange(majorUnit, getDoubleMax, getDoubleMin);

            majorUnit = getDoubleMax[0];
            majorUnit = majorUnit * 10;
            fillTickValues(scale, tickType, majorUnit, maxValue, minValue, ticksLayout, oldMin, oldMax, isAutoMin, isAutoMax, isPercentType);
            drawedHeight = measureLabelHeight(renderer, scale, pushOut, subSeries, rect.copy());
        }
        // With a positive step, every tick type leaves the list in non-increasing order. Item 0 is
        // therefore the largest tick, and the last item is the smallest.
        if (ticksLayout.size() >= 2) {
            scale.setCrossesValue((double) ticksLayout.get_Item(0));
            scale.setMinorUnit((double) ticksLayout.get_Item(ticksLayout.size() - 1));
            if (scale.isAutoMax())
                scale.setMajorUnit(majorUnit);
            if (scale.isAutoMajorUnit())
                scale.setMaxValue(scale.getMaxValue() / 5);
        }
    }

    /**
     * 计算坐标轴范围
     */
    private static void computeTickRange(double[] maxValue, double[] majorUnit, double[] max, double[] min, double[] majorUnitTemp, int[] tickType, LinearAxisScale scale,
                                         boolean pushOut, double oldMin, double oldMax, boolean isAutoMin, boolean isAutoMax, boolean isPercentType) {
        double lengthValue = 0, lengthStep = 0, lengthMin = 0;
        double temp = 0, dBenjin = 0, dval = 0, step = 0;
        int precision = 0, unitPrecision = 0;

        //自动刻度点数
        if (scale.isAutoMax()) {
            int measureMin = 1;
            double abs_MaxMax = 0.0;
            double abs_MinMax = 0.0;
            double abs_MaxMin = 0.0;
            double abs_MinMin = 0.0;

            double[] getMax = new double[]{abs_MaxMax};
            double[] getMin = new double[]{abs_MinMax};

            computeNiceRange(max[0], getMax, getMin);

            abs_MaxMax = getMax[0];
            abs_MinMax = getMin[0];

            double[] getMax2 = new double[]{abs_MaxMin};
            double[] getMin2 = new double[]{abs_MinMin};
            computeNiceRange(min[0], getMax2, getMin2);

            abs_MaxMin = getMax2[0];
            abs_MinMin = getMin2[0];

            majorUnit[0] = max[0] < abs_MinMax ? max[0] : abs_MinMax;
            maxValue[0] = min[0] > abs_MinMin ? min[0] : abs_MinMin;

            // The working step is the larger magnitude of the nice steps found for the two bounds.
            if (MathUtil.absValue(abs_MaxMin) > MathUtil.absValue(abs_MaxMax))
                majorUnitTemp[0] = MathUtil.absValue(abs_MaxMin);
            else
                majorUnitTemp[0] = MathUtil.absValue(abs_MaxMax);

            // Only distinct values that share a sign, or that have min above 0 and max below 0,
            // get the span-based adjustment. Equal values and values touching zero keep the
            // nice-range starts from above.
            if (min[0] != max[0] && min[0] > 0 && max[0] > 0) {
                // 如果都是正数并且差值不为零

                lengthValue = DoubleUtil.subtractWithPrecision(min[0], max[0]);
                double[] lengthArr = new double[]{0.0};
                double[] dlengthMin = new double[]{0.0};
                computeNiceRange(lengthValue, lengthArr, dlengthMin);

                lengthStep = lengthArr[0];
                lengthMin = dlengthMin[0];

                if (max[0] / lengthValue >= 5) {
                    majorUnit[0] = DoubleUtil.subtractWithPrecision(max[0], lengthMin) / 2;
                    maxValue[0] = max[0] + lengthMin;
                    majorUnitTemp[0] = MathUtil.absValue(lengthStep);

                    // If the span holds 8 or more steps, the step is raised to the next nice step
                    // so labels do not crowd. The mixed-sign branch below uses 8.5 instead.
                    if (DoubleUtil.subtractWithPrecision(min[0], max[0]) / majorUnitTemp[0] >= 8) {
                        increaseNiceStep(majorUnitTemp);
                    }
                    precision = DoubleUtil.getDisplayPrecision(majorUnitTemp[0]);
                    // This is the floor of (3*max - min) / (2*step), times step, rounded to the
                    // step's display precision. For example, max 100, min 10 and step 10 give
                    // floor(290/20) = 14, so 140.
                    dval = MathUtil.roundToDigits(
                            MathUtil.floor((3 * max[0] - min[0]) / (2 * majorUnitTemp[0])) * majorUnitTemp[0], precision);

                    if (scale.isVisibleLine() && scale.isAutoMin()) {
                        scale.setMinorUnit(dval);
                        majorUnit[0] = dval;
                    }
                } else {
                    if (scale.isVisibleLine() && scale.isAutoMin())
                        scale.setMinorUnit(0);
                    majorUnit[0] = 0;
                }
            } else if (min[0] != max[0] && min[0] < 0 && max[0] < 0) {

                lengthValue = max[0] - min[0];
                double[] lengthArr = new double[]{0.0};
                double[] dlengthMin = new double[]{0.0};
                computeNiceRange(lengthValue, lengthArr, dlengthMin);

                lengthStep = lengthArr[0];
                lengthMin = dlengthMin[0];

                if (max[0] / lengthValue >= 5) {
                    maxValue[0] = min[0] - lengthMin / 2;
                    majorUnit[0] = min[0] + lengthMin;
                    majorUnitTemp[0] = MathUtil.absValue(lengthStep);
                    if ((min[0] - max[0]) / majorUnitTemp[0] >= 8) {
                        increaseNiceStep(majorUnitTemp);
                    }
                    precision = DoubleUtil.getDisplayPrecision(majorUnitTemp[0]);
                    dval = 0;
                    // Steps down from 0 until dval minus three steps is no longer above min. For
                    // example, min -45 and step 10 give 0, -10, -20, ending at -20. Rounding on
                    // every pass keeps floating error from accumulating.
                    while (dval - 3 * majorUnitTemp[0] > min[0]) {
                        dval = MathUtil.roundToDigits(dval, precision) - majorUnitTemp[0];
                    }
                    if (scale.isAutoMin() && scale.isVisibleLine()) {
                        scale.setCrossesValue(dval);
                        maxValue[0] = dval;
                    }
                } else {
                    if (scale.isAutoMin() && scale.isVisibleLine())
                        scale.setCrossesValue(0);
                    maxValue[0] = 0;
                }
            } else if (min[0] != max[0] && min[0] > 0 && max[0] < 0) {

                lengthValue = min[0] - max[0];
                double[] lengthArr = new double[]{0.0};
                double[] dlengthMin = new double[]{0.0};
                computeNiceRange(lengthValue, lengthArr, dlengthMin);

                lengthStep = lengthArr[0];
                lengthMin = dlengthMin[0];
                majorUnitTemp[0] = MathUtil.absValue(lengthStep);
                if ((min[0] - max[0]) / majorUnitTemp[0] > 8.5) {
                    increaseNiceStep(majorUnitTemp);
                }
            }
            // tickType 1 walks down from the upper start, and 2 walks up from the lower start and
            // is then reversed. Tick type 3 builds both sides of zero. A zero bound, or equal
            // values of one sign, narrows type 3 to a one-sided walk.
            if (scale.isAutoMin() && scale.isVisibleLine()) {

                tickType[0] = 3;
                if (max[0] == 0 || (min[0] == max[0] && min[0] > 0)) {
                    scale.setMinorUnit(0);
                    tickType[0] = 2;
                    majorUnit[0] = 0;
                }
                if (min[0] == 0 || (min[0] == max[0] && min[0] < 0)) {
                    scale.setCrossesValue(0);
                    tickType[0] = 1;
                    maxValue[0] = 0;
                }
            } else if (!scale.isAutoMin() && scale.isVisibleLine()) {
                tickType[0] = 1;
                maxValue[0] = scale.getCrossesAtMaxValue();
                min[0] = scale.getCrossesAtMaxValue();
            } else if (scale.isAutoMin() && !scale.isVisibleLine()) {
                tickType[0] = 2;
                majorUnit[0] = scale.getMinorUnit();
                max[0] = scale.getMinorUnit();
            } else {

                tickType[0] = 2;
                majorUnit[0] = scale.getMinorUnit();
                maxValue[0] = scale.getCrossesAtMaxValue();
                max[0] = scale.getMinorUnit();
                min[0] = scale.getCrossesAtMaxValue();
                lengthValue = DoubleUtil.subtractWithPrecision(min[0], max[0]);
                double[] lengthArr = new double[]{0.0};
                double[] dlengthMin = new double[]{0.0};
                computeNiceRange(lengthValue, lengthArr, dlengthMin);
                lengthStep = lengthArr[0];
                lengthMin = dlengthMin[0];
                majorUnitTemp[0] = lengthStep;
            }

            // measureMin is always 1 here, so adjustAxisRange runs whenever pushOut is off or the
            // chart type is reversed.
            if (!pushOut || isReversedType(scale.getOwner().getChartType())) {
                if (measureMin == 1) {
                    adjustAxisRange(scale, majorUnit[0], maxValue[0], majorUnitTemp, tickType[0], oldMin, oldMax, isAutoMin, isAutoMax, isPercentType);
                }
            }
        } else {

            majorUnitTemp[0] = scale.getMaxValue();
            majorUnit[0] = max[0];
            maxValue[0] = min[0];

            if (min[0] != max[0] && min[0] > 0 && max[0] > 0) {
                //如果都是正数并且差值不为零

                lengthValue = min[0] - max[0];
                double[] lengthArr = new double[]{0.0};
                double[] dlengthMin = new double[]{0.0};
                computeNiceRange(lengthValue, lengthArr, dlengthMin);
                lengthStep = lengthArr[0];
                lengthMin = dlengthMin[0];

                if (max[0] / lengthValue >= 5) {

                    majorUnit[0] = max[0] - lengthMin / 2;
                    maxValue[0] = max[0] + lengthMin;
                    step = MathUtil.absValue(lengthStep);
                    precision = DoubleUtil.getDisplayPrecision(step);
                    temp = 0;
                    // temp becomes the first multiple of step that is at least majorUnit. dBenjin
                    // then ends one unit past the largest multiple of majorUnitTemp not above
                    // temp, which is why one unit is subtracted back. For example, majorUnit 37,
                    // step 10 and unit 20 give temp 40 and a result of 40.
                    while (temp < majorUnit[0]) {
                        temp = MathUtil.roundToDigits(temp, precision) + step;
                    }
                    if (scale.isVisibleLine() && scale.isAutoMin()) {
                        unitPrecision = DoubleUtil.getDisplayPrecision(majorUnitTemp[0]);
                        dBenjin = 0;
                        while (dBenjin <= temp) {
                            dBenjin = MathUtil.roundToDigits(dBenjin, unitPrecision) + majorUnitTemp[0];
                        }
                        scale.setMinorUnit(dBenjin - majorUnitTemp[0]);
                        max[0] = scale.getMinorUnit();
                        majorUnit[0] = scale.getMinorUnit();
                    }
                } else {
                    if (scale.isVisibleLine() && scale.isAutoMin()) {
                        scale.setMinorUnit(0);
                        max[0] = scale.getMinorUnit();
                    }
                    majorUnit[0] = 0;
                }
            } else if (min[0] != max[0] && min[0] < 0 && max[0] < 0) {

                lengthValue = max[0] - min[0];
                double[] lengthArr = new double[]{0.0};
                double[] dlengthMin = new double[]{0.0};
                computeNiceRange(lengthValue, lengthArr, dlengthMin);
                lengthStep = lengthArr[0];
                lengthMin = dlengthMin[0];

                if (max[0] / lengthValue >= 5) {
                    maxValue[0] = min[0] - lengthMin / 2;
                    majorUnit[0] = min[0] + lengthMin;
                    step = MathUtil.absValue(lengthStep);
                    precision = DoubleUtil.getDisplayPrecision(step);
                    temp = 0;
                    while (temp > maxValue[0]) {
                        temp = MathUtil.roundToDigits(temp, precision) - step;
                    }
                    if (scale.isAutoMin() && scale.isVisibleLine()) {
                        unitPrecision = DoubleUtil.getDisplayPrecision(majorUnitTemp[0]);
                        dBenjin = 0;
                        // This mirrors the positive case. dBenjin ends one unit below the smallest
                        // multiple not under temp, so one unit is added back.
                        while (dBenjin >= temp) {
                            dBenjin = MathUtil.roundToDigits(dBenjin, unitPrecision) - majorUnitTemp[0];
                        }
                        scale.setCrossesValue(dBenjin + majorUnitTemp[0]);
                        min[0] = scale.getCrossesAtMaxValue();
                        maxValue[0] = scale.getCrossesAtMaxValue();
                    }
                } else {
                    if (scale.isAutoMin() && scale.isVisibleLine()) {
                        scale.setCrossesValue(0);
                        min[0] = scale.getCrossesAtMaxValue();
                    }
                    maxValue[0] = 0;
                }
            }
            if (scale.isAutoMin() && scale.isVisibleLine()) {

                tickType[0] = 3;
                if (max[0] == 0) {
                    scale.setMinorUnit(0);
                    tickType[0] = 2;
                    majorUnit[0] = 0;
                }
                if (min[0] == 0) {
                    scale.setCrossesValue(0);
                    tickType[0] = 1;
                    maxValue[0] = 0;
                }
            } else if (!scale.isAutoMin() && scale.isVisibleLine()) {
                tickType[0] = 1;
                maxValue[0] = scale.getCrossesAtMaxValue();
                min[0] = scale.getCrossesAtMaxValue();
            } else if (scale.isAutoMin() && !scale.isVisibleLine()) {
                tickType[0] = 2;
                majorUnit[0] = scale.getMinorUnit();
                max[0] = scale.getMinorUnit();
            } else {
                tickType[0] = 2;
                majorUnit[0] = scale.getMinorUnit();
                maxValue[0] = scale.getCrossesAtMaxValue();
                max[0] = scale.getMinorUnit();
                min[0] = scale.getCrossesAtMaxValue();
            }
        }
    }

    /**
     * Types 4 and 5 are checked first, so they never get auto ticks even with a special layout.
     */
    private static boolean isAutoTicks(Chart chart) {
        if (chart.getChartType() == 5 || chart.getChartType() == 4)
            return false;
        if (chart.hasSpecialLayout() || chart.getChartType() == 57 || chart.getChartType() == 59
                || chart.getChartType() == 58)
            return true;
        return false;
    }

    /**
     * Fill the tick values
     *
     * @param scale         Axis
     */
    private static void fillTickValues(LinearAxisScale scale, int tickType, double majorUnitTemp, double oldMax, double oldMin, ArrayList axisLayout, double min, double max, boolean isAutoMin, boolean isAutoMax, boolean isPercentType) {
        boolean crossedAxis = false;
        int preciseLength = 0;
        boolean isAutoTicks = false;

        if (isReversedType(scale.getOwner().getChartType()) && scale.isFirstKind())
            crossedAxis = true;
        isAutoTicks = isAutoTicks(scale.getOwner());
        TypeConverter.toChar(Settings.getDefault().getName());

        axisLayout.clear();
        if (tickType == 1) {
            double temp = oldMin;
            preciseLength = DoubleUtil.getDisplayPrecision(majorUnitTemp);
            // Walks down from oldMin until a tick lies at least one full step below oldMax, so the
            // last tick can overshoot the bound by up to one step. For example, oldMin 100, oldMax
            // 10 and step 25 give 100, 75, 50, 25, 0.
            while (temp >= oldMax || DoubleUtil.subtractWithPrecision(oldMax, temp) < majorUnitTemp) {

                double oneValue = MathUtil.roundToDigits(temp, preciseLength);
                // When isVisibleLine is off, values below getMinorUnit are clamped to it, so the
                // tail may repeat that value.
                if (!scale.isVisibleLine() && oneValue < scale.getMinorUnit())
                    axisLayout.addItem(BoxedDouble.of(scale.getMinorUnit()));
                else
                    axisLayout.addItem(BoxedDouble.of(oneValue));
                temp = oneValue - majorUnitTemp;
            }
            if (isAutoMax) {

                // Integer.MAX_VALUE is used as lastValue when the loop produced no tick.
                double lastValue = 2147483647;
                if (axisLayout.size() > 0) {
                    lastValue = ((Double) axisLayout.get_Item(axisLayout.size() - 1)).doubleValue();
                }
                // When the data run past the last tick by more than a step, the last tick is
                // dropped unless the data fill more than 0.9523809523809523 of the span to one
                // step beyond it. Otherwise, one more tick is added once that ratio is passed. A
                // last tick of 0 takes part only on a crossed axis.
                if (DoubleUtil.subtractWithPrecision(max, lastValue) > majorUnitTemp && (lastValue != 0 || crossedAxis)) {
                    if ((max - oldMin) / (lastValue + majorUnitTemp - oldMin) <= 0.9523809523809523) {
                        axisLayout.removeAt(axisLayout.size() - 1);
                    }
                } else {
                    if ((max - oldMin) / (lastValue - oldMin) > 0.9523809523809523 && (lastValue != 0 || crossedAxis))
                        axisLayout.addItem(BoxedDouble.of(MathUtil.roundToDigits(lastValue - majorUnitTemp, preciseLength)));
                }
            }
        } else if (tickType == 2) {
            double temp = oldMax;
            preciseLength = DoubleUtil.getDisplayPrecision(majorUnitTemp);
            while (temp <= oldMin || temp < oldMin + majorUnitTemp) {

                double oneValue = MathUtil.roundToDigits(temp, preciseLength);
                // With a fixed min, values above getCrossesAtMaxValue are replaced by it before
                // the list is reversed.
                if (scale.isAutoMin() || oneValue <= scale.getCrossesAtMaxValue())
                    axisLayout.addItem(BoxedDouble.of(oneValue));
                else
                    axisLayout.addItem(BoxedDouble.of(scale.getCrossesAtMaxValue()));
                temp = oneValue + majorUnitTemp;
            }
            if (isAutoMin) {
                double lastValue = -2147483648;
                if (axisLayout.size() > 0) {
                    lastValue = ((Double) axisLayout.get_Item(axisLayout.size() - 1)).doubleValue();
                }
                if (DoubleUtil.subtractWithPrecision(lastValue, min) > majorUnitTemp && (lastValue != 0 || crossedAxis)) {
                    if ((min - oldMax) / ((lastValue - majorUnitTemp) - oldMax) <= 0.9523809523809523) {

                        axisLayout.removeAt(axisLayout.size() - 1);
                    }
                } else {
                    if ((min - oldMax) / (lastValue - oldMax) > 0.9523809523809523 && (lastValue != 0 || crossedAxis)) {
                        axisLayout.addItem(BoxedDouble.of(MathUtil.roundToDigits(lastValue + majorUnitTemp, preciseLength)));
                    }
                }
            }
            // The list was built upward, so reversing it gives the same decreasing order as tick
            // type 1.
            axisLayout.reverse();
        } else {
            double temp = 0;
            preciseLength = DoubleUtil.getDisplayPrecision(majorUnitTemp);

            while (temp <= oldMin || DoubleUtil.subtractWithPrecision(temp, oldMin) < majorUnitTemp) {
                double oneValue = MathUtil.roundToDigits(MathUtil.roundToDigits(temp, preciseLength), preciseLength);
                if (!scale.isAutoMin() && oneValue > scale.getCrossesAtMaxValue())
                    axisLayout.addItem(BoxedDouble.of(scale.getCrossesAtMaxValue()));
                else
                    axisLayout.addItem(BoxedDouble.of(oneValue));
                temp = oneValue + majorUnitTemp;
            }
            if (isAutoMin) {
                double lastValue = -2147483648;
                if (axisLayout.size() > 0) {
                    lastValue = ((Double) axisLayout.get_Item(axisLayout.size() - 1)).doubleValue();
                }
                if (lastValue - min > majorUnitTemp) {
                    if ((min - max) / (lastValue - majorUnitTemp - max) <= 0.9523809523809523) {
                        axisLayout.removeAt(axisLayout.size() - 1);
                    }
                } else {
                    if ((min - max) / (lastValue - max) > 0.9523809523809523) {
                        axisLayout.addItem(BoxedDouble.of(MathUtil.roundToDigits(lastValue + majorUnitTemp, preciseLength)));
                    }
                }
            }
            axisLayout.reverse();
            temp = 0 - majorUnitTemp;
            // The negative half starts one step below zero, so 0 is not emitted twice. It is
            // appended after the reverse, which keeps the whole list decreasing.
            while (temp >= oldMax || DoubleUtil.subtractWithPrecision(oldMax, temp) < majorUnitTemp) {

                double oneValue = MathUtil.roundToDigits(temp, preciseLength);

                if (!scale.isVisibleLine() && oneValue < scale.getMinorUnit())
                    axisLayout.addItem(BoxedDouble.of(scale.getMinorUnit()));
                else
                    axisLayout.addItem(BoxedDouble.of(oneValue));
                temp = oneValue - majorUnitTemp;
            }
            if (isAutoMax) {

                double lastValue = 2147483647;
                if (axisLayout.size() > 0) {
                    lastValue = ((Double) axisLayout.get_Item(axisLayout.size() - 1)).doubleValue();
                }
                if (max - lastValue > majorUnitTemp) {
                    if ((max - min) / ((lastValue + majorUnitTemp) - min) <= 0.9523809523809523) {
                        axisLayout.removeAt(axisLayout.size() - 1);
                    }
                } else {
                    if ((max - min) / (lastValue - min) > 0.9523809523809523) {
                        axisLayout.addItem(BoxedDouble.of(MathUtil.roundToDigits(lastValue - majorUnitTemp, preciseLength)));
                    }
                }
            }
        }

        // For percent or auto-tick charts, an outer non-zero tick lying a full step beyond the
        // data is dropped. This happens only while at least three ticks would remain.
        if (axisLayout.size() >= 2) {
            if (isPercentType || isAutoTicks) {
                if ((double) axisLayout.get_Item(0) >= min + majorUnitTemp
                        && ((Double) axisLayout.get_Item(0)).doubleValue() != 0) {
                    if (isAutoMin && axisLayout.size() >= 3)
                        axisLayout.removeAt(0);
                }
            }
            if (isPercentType || isAutoTicks) {

                if ((double) axisLayout.get_Item(axisLayout.size() - 1) <= DoubleUtil.subtractWithPrecision(max, majorUnitTemp)
                        && ((Double) axisLayout.get_Item(axisLayout.size() - 1)).doubleValue() != 0) {
                    if (isAutoMax && axisLayout.size() >= 3)
                        axisLayout.removeAt(axisLayout.size() - 1);
                }
            }
        }
    }

}
