package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.internal.runtime.core.lang.base.values.boxing.BitMath;
import com.aspose.slides.internal.runtime.core.lang.base.values.boxing.DoubleBox;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.SizeF;

/**
 * <p>Computes axis scales, tick values and label intervals for chart axes.</p>
 */

class AxisLayout {

    /**
     * Throws ArgumentOutOfRangeException2 for the first inconsistent combination found. It can
     * also clear the auto flags as a side effect.
     */
    private static void validateAxis(LinearAxisScale axis)
    {
        if (!axis.isVisibleLine())
        {
            if (axis.getMinorUnit() < 0) {
                throw new ArgumentOutOfRangeException2("MinValue of X axis can't be negative!");
            }

            if (!axis.isAutoMin())
            {
                if (axis.getMinorUnit() > axis.getCrossesAtMaxValue()) {
                    throw new ArgumentOutOfRangeException2("MaxValue  of X axis must be great than MinValue  of X axis!");
                }
            }
        }

        if (!axis.isAutoMin() && axis.getCrossesAtMaxValue() < 0) {
            throw new ArgumentOutOfRangeException2("MaxValue  of X axis can't be negative!");
        }

        // This and the next check can clear the auto flags, which turns on the checks at the
        // blocks below. They must run before those checks.
        if (axis.getMaxValue() > 0 && axis.getReversedLabels() >= axis.getTickStep())
        {
            axis.setAutoMax(false);
        }

        if (axis.getMaxValueBound() > 0 && axis.getTickPosition() >= axis.getTickStep())
        {
            axis.setAutoMajorUnit(false);
        }

        if (!axis.isAutoMax())
        {
            if (axis.getMaxValue() <= 0) {
                throw new ArgumentOutOfRangeException2("If MajorUnit is auto, MajorUnit of X must be great than zero!");
            }

            // Rejected: tick step 2 with value 1, and tick step 3 with value 1 or 2. The checks at
            // the minor-unit block apply the same rule to getTickPosition.
            if (axis.getTickStep() == 2 && axis.getReversedLabels() == 1) {
                throw new ArgumentOutOfRangeException2("If BaseUnitScale is Months, MajorUnitScale of X can not be Days!");
            }

            if (axis.getTickStep() == 3 && (axis.getReversedLabels() == 1 || axis.getReversedLabels() == 2)) {
                throw new ArgumentOutOfRangeException2("If BaseUnitScale is Years, MajorUnitScale of X can not be Days or Months!");
            }
        }

        if (!axis.isAutoMajorUnit())
        {
            if (axis.getMaxValueBound() <= 0) {
                throw new ArgumentOutOfRangeException2("If MinorUnit is auto, MinorUnit of X must be great than zero!");
            }

            if (axis.getTickStep() == 2 && axis.getTickPosition() == 1) {
                throw new ArgumentOutOfRangeException2("If BaseUnitScale is Months, MinorUnitScale of X can not be Days!");
            }

            if (axis.getTickStep() == 3 && (axis.getTickPosition() == 1 || axis.getTickPosition() == 2)) {
                throw new ArgumentOutOfRangeException2("if BaseUnitScale is Years, MinorUnitScale of X can not be Days or Months!");
            }
        }

        // With both units fixed, the span of one major unit must be at least the span of one minor
        // unit. Both spans are measured by computeTickSpan for a count of 1 from the same tick
        // step.
        if (!axis.isAutoMax()
            && !axis.isAutoMajorUnit()
            && Interpolator.computeTickSpan(axis.getTickStep(), axis.getReversedLabels(), (int) axis.getMaxValue(), 1, axis.getOwner().isDirty()) < Interpolator.computeTickSpan(axis.getTickStep(), axis.getTickPosition(), (int) axis.getMaxValueBound(), 1, axis.getOwner().isDirty()))
        {
            throw new ArgumentOutOfRangeException2(
                "MinorUnit can't be used because the interval for the minor unit must be less than or equal to the interval for the major unit!");
        }
    }

    /**
     * Picks base, major and minor units and label rotation so that the labels fit into bounds. It
     * returns as soon as one branch sets them.
     */
    private static void calculateAxisTicks(Renderer renderer, LinearAxisScale axis, IntRect bounds, int index, boolean horizontal, boolean isXAxis)
    {
        Chart chart = axis.getOwner();

        // spacing between neighbouring labels
        float f = 0;

        String sTemp = Interpolator.formatAxisValue(axis, DoubleBox.box(axis.getCrossesAtMaxValue()));
        SizeF sizf = new SizeF(bounds.getWidth(), bounds.getHeight());

        boolean isRotated = axis.getScaleProperties().isRotated();

        // Every label is assumed to be as large as the formatted getCrossesAtMaxValue text.
        IntSize ss = TextMeasurer2.measure(chart.getHost(), sTemp, 0, axis.getScaleProperties().getFontSize(),
                sizf.getWidth(), 1, 1).getSize();

        float rangeLength;
        float labelSize;
        if (horizontal)
        {
            rangeLength = bounds.getHeight();
            if (isRotated)
            {
                labelSize = ss.getWidth();
            }
            else
            {
                labelSize = ss.getWidth();
            }
        }
        else
        {
            rangeLength = bounds.getWidth();
            if (isRotated)
            {
                labelSize = ss.getHeight();
            }
            else if (axis.getScaleProperties().getRotation() == 0)
            {
                labelSize = ss.getHeight();
            }
            else if (axis.getScaleProperties().getRotation() == 90 || axis.getScaleProperties().getRotation() == -90)
            {
                labelSize = ss.getWidth();
            }
            else
            {
                // The label width is divided by the cosine of the rotation angle. At 60 degrees
                // the cosine is 0.5, so a 40-unit label takes 80.
                labelSize = (float) (ss.getWidth() / MathUtil2.cosine(MathUtil2.absAngle(axis.getScaleProperties().getRotation()) * Math.PI / 180));
            }
        }

        //Calculate the count of labels which can put in one MajorUnit
        int maxValue = (int) axis.getCrossesAtMaxValue();
        // The casts truncate toward zero.
        int minUnit = (int) axis.getMinorUnit();
        int tickStep = axis.getTickStep();
        int tickCount = 0;
        // With the axis hidden and no chart title, no extra end label is counted. The count is
        // kept at 1 or more.
        if(!axis.isVisible() && !chart.isShowTitle())
        {
            tickCount = Interpolator.countTicks(tickStep, maxValue, minUnit, axis.getOwner().isDirty());
            if(tickCount == 0)
                tickCount = 1;
        }
        else
        {
            // n intervals need n + 1 labels, so one is added when the axis or chart title is
            // shown.
            tickCount = Interpolator.countTicks(tickStep, maxValue, minUnit, axis.getOwner().isDirty()) + 1;
        }

        int maxCount;

        if (axis.isAutoMax() && axis.isAutoMajorUnit())
        {
            int fitCount;

            // rotate the labels step by step until they fit into the range
            while (true)
            {

                // Tries to fit every tick label. Rotation is only stepped (0, then 45, then 90)
                // for a rotated non-X axis. After switching to 45 the fit is tested again. After
                // switching to 90 the loop ends without another test, and the size-based ranges
                // below decide the units.
                if (tickCount * (labelSize + f) < rangeLength)
                {
                    axis.setMajorUnit(1);
                    axis.setMaxValue(1);

                    axis.setBaseUnit(axis.getTickStep());

                    axis.setTickPosition(axis.getTickStep());

                    return;

                }
                else if (isRotated && !isXAxis)
                {
                    if (axis.getScaleProperties().getRotation() == 0)
                    {
                        axis.getScaleProperties().setRotation(45);
                        // At 45 degrees the cosine is about 0.707, so a 100-unit label width
                        // counts as about 141.
                        labelSize = (float) (ss.getWidth() / MathUtil2.cosine(MathUtil2.absAngle(axis.getScaleProperties().getRotation()) * Math.PI / 180));
                        continue;
                    }
                    else if (axis.getScaleProperties().getRotation() == 45)
                    {
                        axis.getScaleProperties().setRotation(90);
                        labelSize = ss.getWidth();
                    }
                    break;
                }
                else
                {
                    break;
                }
            }

            // A rotated label on a non-X axis reserves twice its computed size when the slot count
            // is worked out.
            if (isRotated && !isXAxis && axis.getScaleProperties().getRotation() > 0)
            {
                labelSize = 2 * labelSize;
            }

            maxCount = (int) (rangeLength / (labelSize + f));
            // Ceiling division: the number of label slots each shown label must cover so that all
            // tickCount labels fit. With tickCount 25 and maxCount 10 this gives 3.
            fitCount = tickCount % maxCount == 0 ? tickCount / maxCount : tickCount / maxCount + 1;


            if (axis.getTickStep() == 1)
            {
                if (fitCount <= 2)
                {
                    axis.setMajorUnit(fitCount);

                    axis.setMaxValue(1);

                    axis.setBaseUnit(axis.getTickStep());

                    axis.setTickPosition(axis.getTickStep());


                    return;
                }
                else if (fitCount > 2 && fitCount <= 7)
                {
                    axis.setMajorUnit(7);

                    axis.setMaxValue(1);

                    axis.setBaseUnit(axis.getTickStep());

                    axis.setTickPosition(axis.getTickStep());

                    return;
                }
                else if (fitCount > 7 && fitCount <= 14)
                {
                    axis.setMajorUnit(14);

                    axis.setMaxValue(7);

                    axis.setBaseUnit(axis.getTickStep());

                    axis.setTickPosition(axis.getTickStep());

                    return;
                }
                else if (fitCount > 14 && fitCount <= 30)
                {
                    axis.setMajorUnit(1);

                    axis.setMaxValue(1);

                    axis.setBaseUnit(2);

                    axis.setTickPosition(2);
                    return;
                }
                else if (fitCount > 30 && fitCount <= 360)
                {
                    // Ceiling of fitCount / 30, with base unit 2. For example fitCount 61 gives 3
                    // and fitCount 60 gives 2.
                    axis.setMajorUnit((fitCount % 30 == 0 ? (double) (fitCount / 30) : (fitCount / 30 + 1)));

                    // Halves the current value with integer truncation, never going below 1. For
                    // example 5 gives 2 and 1 gives 1.0.
                    axis.setMaxValue(((int) (axis.getMaxValue() / 2)) == 0 ? 1.0 : ((int) (axis.getMaxValue() / 2)));

                    axis.setBaseUnit(2);

                    axis.setTickPosition(2);

                    return;
                }
                else
                {
                    // Ceiling of fitCount / 360, with base unit 3. For example fitCount 400 gives
                    // 2.
                    axis.setMajorUnit(fitCount % 360 == 0 ? (double) (fitCount / 360) : (fitCount / 360 + 1));

                    axis.setMaxValue(((int) (axis.getMaxValue() / 2)) == 0 ? 1.0 : ((int) (axis.getMaxValue() / 2)));

                    axis.setBaseUnit(3);

                    axis.setTickPosition(3);

                    return;
                }
            }
            else if (axis.getTickStep() == 2)
            {
                if (fitCount < 12)
                {
                    axis.setMajorUnit(fitCount);

                    axis.setMaxValue( ((int) (axis.getMaxValue() / 2)) == 0 ? 1.0 : ((int) (axis.getMaxValue() / 2)));

                    axis.setBaseUnit(2);

                    axis.setTickPosition(2);
                    return;
                }
                else
                {
                    // Ceiling of fitCount / 12, with base unit 3. For example fitCount 25 gives 3.
                    axis.setMajorUnit(fitCount % 12 == 0 ? (double) (fitCount / 12) : (fitCount / 12 + 1));

                    axis.setMaxValue(((int) (axis.getMaxValue() / 2)) == 0 ? 1.0 : ((int) (axis.getMaxValue() / 2)));

                    axis.setBaseUnit(3);

                    axis.setTickPosition(3);
                    return;
                }
            }
            else
            {
                axis.setMajorUnit(fitCount);

                axis.setMaxValue(((int) (axis.getMaxValue() / 2)) == 0 ? 1.0 : ((int) (axis.getMaxValue() / 2)));

                axis.setBaseUnit(3);

                axis.setTickPosition(3);
                return;
            }
        }
        else if (axis.isAutoMax() && !axis.isAutoMajorUnit())
        {

            // Number of minor-unit steps across the scaled range, rounded to the nearest int. For
            // example a range of 30 with getMaxValueBound 7 gives 4.
            maxCount = ChartRenderHelper.roundToInt((float) (Interpolator.getScaledRange(axis.getTickPosition(), maxValue, minUnit, axis.getOwner().isDirty()) / axis.getMaxValueBound()));

            int maxlabelnumber;

            // Same label count rule as for tickCount: no extra end label when the axis is hidden
            // and there is no title, and never below 1.
            if(!axis.isVisible() && !chart.isShowTitle())
            {
                maxlabelnumber = maxCount;
                if(maxlabelnumber == 0)
                    maxlabelnumber = 1;
            }
            else
            {
                maxlabelnumber = maxCount + 1;
            }

            int fitCount;

            while (true)
            {

                if (maxlabelnumber * (labelSize + f) < rangeLength)
                {
                    axis.setBaseUnit(axis.getTickPosition());
                    axis.setMajorUnit(axis.getMaxValueBound());
                    return;
                }
                else if (isRotated && !isXAxis)
                {

                    if (axis.getScaleProperties().getRotation() == 0)
                    {
                        axis.getScaleProperties().setRotation(45);
                        labelSize = (float) (ss.getWidth() / MathUtil2.cosine(MathUtil2.absAngle(axis.getScaleProperties().getRotation()) * Math.PI / 180));
                        continue;
                    }
                    else if (axis.getScaleProperties().getRotation() == 45)
                    {
                        axis.getScaleProperties().setRotation(90);
                        labelSize = ss.getWidth();
                    }
                    break;
                }
                else
                {
                    break;
                }
            }

            if (isRotated && !isXAxis && axis.getScaleProperties().getRotation() > 0)
            {
                labelSize = 2 * labelSize;
            }

            maxCount = (int) (rangeLength / (labelSize + f));

            fitCount = maxlabelnumber % maxCount == 0 ? maxlabelnumber / maxCount : maxlabelnumber / maxCount + 1;

            if (axis.getTickStep() == 1)
            {
                if (fitCount <= 2)
                {
                    // A tick position above the tick step keeps the user's setting as base unit
                    // and major unit.
                    if (axis.getTickPosition() > axis.getTickStep())
                    {
                        axis.setBaseUnit(axis.getTickPosition());
                        axis.setMajorUnit(axis.getMaxValueBound());
                        return;
                    }
                    else
                    {
                        axis.setBaseUnit(axis.getTickStep());
                        axis.setMajorUnit(fitCount);
                        // The major unit is raised to getMaxValueBound whenever getMaxValue is
                        // smaller than it.
                        if (axis.getMaxValue() < axis.getMaxValueBound())
                        {
                            axis.setMajorUnit(axis.getMaxValueBound());
                        }
                        return;
                    }
                }
                else if (fitCount > 2 && fitCount <= 7)
                {
                    if (axis.getTickPosition() > axis.getTickStep())
                    {
                        axis.setBaseUnit(axis.getTickPosition());
                        axis.setMajorUnit(axis.getMaxValueBound());
                        return;
                    }
                    else
                    {
                        axis.setBaseUnit(axis.getTickStep());
                        axis.setMajorUnit(7);
                        if (axis.getMaxValue() < axis.getMaxValueBound())
                        {
                            axis.setMajorUnit(axis.getMaxValueBound());
                        }
                        return;
                    }
                }
                else if (fitCount > 7 && fitCount <= 14)
                {
                    if (axis.getTickPosition() > axis.getTickStep())
                    {
                        axis.setBaseUnit(axis.getTickPosition());
                        axis.setMajorUnit(axis.getMaxValueBound());
                        return;
                    }
                    else
                    {
                        axis.setBaseUnit(axis.getTickStep());
                        axis.setMajorUnit(14);
                        if (axis.getMaxValue() < axis.getMaxValueBound())
                        {
                            axis.setMajorUnit(axis.getMaxValueBound());
                        }
                        return;
                    }
                }
                else if (fitCount > 14 && fitCount <= 30)
                {
                    if (axis.getTickPosition() == 3)
                    {
                        axis.setBaseUnit(axis.getTickPosition());
                        axis.setMajorUnit(axis.getMaxValueBound());
                        return;
                    }
                    else
                    {
                        axis.setBaseUnit(2);
                        axis.setMajorUnit(1);
                        if (axis.getMaxValue() < axis.getMaxValueBound() && axis.getTickPosition() == 2)
                        {
                            axis.setMajorUnit(axis.getMaxValueBound());
                        }
                        return;
                    }
                }
                else if (fitCount > 30 && fitCount <= 360)
                {
                    if (axis.getTickPosition() == 3)
                    {
                        axis.setBaseUnit(axis.getTickPosition());
                        axis.setMajorUnit(axis.getMaxValueBound());
                        return;
                    }
                    else
                    {
                        axis.setBaseUnit(2);
                        axis.setMajorUnit((fitCount % 30 == 0 ? (double) (fitCount / 30) : (fitCount / 30 + 1)));
                        if (axis.getMaxValue() < axis.getMaxValueBound() && axis.getTickPosition() == 2)
                        {
                            axis.setMajorUnit(axis.getMaxValueBound());
                        }
                        return;
                    }
                }
                else
                {
                    axis.setMajorUnit(fitCount % 360 == 0 ? (double) (fitCount / 360) : (fitCount / 360 + 1));

                    axis.setBaseUnit(3);
                    if (axis.getMaxValue() < axis.getMaxValueBound() && axis.getTickPosition() == 3)
                    {
                        axis.setMajorUnit(axis.getMaxValueBound());
                    }
                    return;
                }
            }
            else if (axis.getTickStep() == 2)
            {
                if (fitCount < 12)
                {
                    if (axis.getTickPosition() == 2)
                    {
                        // Uses the larger of fitCount and getMaxValueBound as the major unit.
                        if (axis.getMaxValueBound() <= fitCount)
                        {
                            axis.setMajorUnit(fitCount);
                            axis.setBaseUnit(2);
                            return;
                        }
                        else
                        {
                            axis.setMajorUnit(axis.getMaxValueBound());
                            axis.setBaseUnit(2);
                            return;
                        }
                    }
                    else
                    {
                        axis.setMajorUnit(axis.getMaxValueBound());
                        axis.setBaseUnit(3);
                        return;
                    }
                }
                else
                {
                    int num = fitCount % 12 == 0 ? (fitCount / 12) : (fitCount / 12 + 1);
                    if (axis.getTickPosition() == 2)
                    {
                        axis.setMajorUnit(num);
                        axis.setBaseUnit(3);
                        return;
                    }
                    else
                    {
                        // Uses the larger of num and getMaxValueBound as the major unit, with base
                        // unit 3.
                        if (axis.getMaxValueBound() <= num)
                        {
                            axis.setMajorUnit(num);
                            axis.setBaseUnit(3);
                            return;
                        }
                        else
                        {
                            axis.setMajorUnit(axis.getMaxValueBound());
                            axis.setBaseUnit(3);
                            return;
                        }
                    }
                }
            }
            else
            {
                // Uses the larger of fitCount and getMaxValueBound.
                if (axis.getMaxValueBound() <= fitCount)
                {
                    axis.setMajorUnit(fitCount);
                }
                else
                {
                    axis.setMajorUnit(axis.getMaxValueBound());
                }
                axis.setBaseUnit(3);
                return;
            }
        }
        else if (!axis.isAutoMax() && axis.isAutoMajorUnit())
        {
            // Both halving and copying getReversedLabels into the tick position happen before the
            // rotation check. They apply even when the axis is not rotated.
            axis.setMaxValue(((int) (axis.getMaxValue() / 2)) == 0 ? 1.0 : ((int) (axis.getMaxValue() / 2)));

            axis.setTickPosition(axis.getReversedLabels());

            if (isRotated && !isXAxis)
            {
                maxCount = ChartRenderHelper.roundToInt((float) (Interpolator.getScaledRange(axis.getReversedLabels(), maxValue, minUnit, axis.getOwner().isDirty()) / axis.getMaxValue()));

                int maxlabelnumber;

                if(!axis.isVisible() && !chart.isShowTitle())
                {
                    maxlabelnumber = maxCount;
                    if(maxlabelnumber == 0)
                        maxlabelnumber = 1;
                }
                else
                {
                    maxlabelnumber = maxCount + 1;
                }

                while (true)
                {

                    // The test here is reversed against the loops above: rotation only changes
                    // while the labels overflow. 45 is followed by another test, 90 returns at
                    // once, and a fit returns with the current rotation.
                    if (maxlabelnumber * (labelSize + f) > rangeLength)
                    {
                        if (axis.getScaleProperties().getRotation() == 0)
                        {
                            axis.getScaleProperties().setRotation(45);
                            labelSize = (float) (ss.getWidth() / MathUtil2.cosine(MathUtil2.absAngle(axis.getScaleProperties().getRotation()) * Math.PI / 180));
                        }
                        else if (axis.getScaleProperties().getRotation() == 45)
                        {
                            axis.getScaleProperties().setRotation(90);
                            return;
                        }
                        else
                        {
                            return;
                        }

                    }
                    else
                    {
                        return;
                    }
                }
            }
        }
        else if (isRotated && !isXAxis)
        {
            // Both flags are fixed here, so no unit is changed; only the label rotation can be
            // adjusted.
            maxCount = ChartRenderHelper.roundToInt((float) (Interpolator.getScaledRange(axis.getReversedLabels(), maxValue, minUnit, axis.getOwner().isDirty()) / axis.getMaxValue()));

            int maxlabelnumber;

            if(!axis.isVisible() && !chart.isShowTitle())
            {
                maxlabelnumber = maxCount;
                if(maxlabelnumber == 0)
                    maxlabelnumber = 1;
            }
            else
            {
                maxlabelnumber = maxCount + 1;
            }

            while (true)
            {

                if (maxlabelnumber * (labelSize + f) > rangeLength)
                {
                    if (axis.getScaleProperties().getRotation() == 0)
                    {
                        axis.getScaleProperties().setRotation(45);
                        labelSize = (float) (ss.getWidth() / MathUtil2.cosine(MathUtil2.absAngle(axis.getScaleProperties().getRotation()) * Math.PI / 180));
                    }
                    else if (axis.getScaleProperties().getRotation() == 45)
                    {
                        axis.getScaleProperties().setRotation(90);
                        return;
                    }
                    else
                    {
                        return;
                    }

                }
                else
                {
                    return;

                }
            }
        }
    }

    /**
     * Returns one wrapped category index per item, in order. An empty list gives an empty list.
     * Every item must be a DataItem or the cast throws ClassCastException.
     */
    static ArrayList convertItems(IList items, boolean swap)
    {
        ArrayList arrayList = new ArrayList();

        for (int i = 0; i < items.size(); i++)
        {
            arrayList.addItem(BitMath.wrap(toCategoryIndex(((DataItem)items.get_Item(i)).getValue(), swap)));
        }
        return arrayList;
    }

    static void fillAxisTicks(Renderer renderer, LinearAxisScale axis, double crossesAt,
                              double maxValue, ArrayList ticks, int height, IntRect dim, boolean horizontal, ChartSeries supremum)
    {
        // The untouched inputs are kept, because floorCeilRange can overwrite crossesAt and
        // maxValue.
        double scaleAbsGap = crossesAt;
        double scaleAbsTop = maxValue;

        axis.getOwner();

        // A range of 0 to 0 is replaced by 0 to 10 with minor unit 1 before any rounding.
        if (crossesAt == maxValue && crossesAt == 0)
        {
            axis.setCrossesValue(10);
            crossesAt = 10;
            scaleAbsGap = 10;
            axis.setMinorUnit(1);
        }
        boolean autoMin = axis.isAutoMin();
        boolean visibleLine = axis.isVisibleLine();
        double supremumValueC = 0;
        int number = 1;
        boolean clusteredBar = supremum.isLineLike();

        if (clusteredBar)
        {
            if (crossesAt == 100 && axis.isAutoMin())
            {
                axis.setCrossesValue(100);
            }
            if (maxValue >= 1 && axis.isVisibleLine())
            {
                axis.setMinorUnit(1);
            }
        }

        double supremumValue1 = 0;
        double supremumValue2 = 0;

        // One-element arrays stand in for out parameters. All six values are read back right after
        // the call.
        double[] upperOut = {supremumValue1};
        double[] lowerOut = {supremumValue2};
        double[] lowerIn = {maxValue};
        double[] upperIn = {crossesAt};
        double[] step = {supremumValueC};
        int[] mode = {number};

        floorCeilRange(upperOut, lowerOut, lowerIn, upperIn, step, mode, axis, horizontal);

        supremumValue1 = upperOut[0];
        supremumValue2 = lowerOut[0];
        maxValue = lowerIn[0];
        crossesAt = upperIn[0];
        supremumValueC = step[0];
        number = mode[0];

        fillTickValues2(axis, number, supremumValueC, supremumValue2, supremumValue1, ticks, scaleAbsGap, scaleAbsTop, autoMin, visibleLine, clusteredBar);

        int textBoxRequiredHeight = measureLabelsWidth(renderer, axis, horizontal, supremum, dim.getLabelArea());

        int a = 0;

        // Special layout measures against the chart drawing size instead of dim.
        if (axis.getOwner().hasSpecialLayout())
        {
            if (horizontal)
            {
                a = (int)axis.getOwner().getDrawingInternal().getWidth();
            }
            else
            {
                a = (int)axis.getOwner().getDrawingInternal().getHeight();
            }
        }
        else
        {
            if (horizontal)
            {
                a = dim.getWidth();
            }
            else
            {
                a = dim.getHeight();
            }
        }

        // widen the step until the labels fit into the available space
        while (axis.isAutoMax() && ticks.size() > 3 && textBoxRequiredHeight > a && a != 0)
        {
            supremumValueC++;
            fillTickValues2(axis, number, supremumValueC, supremumValue2, supremumValue1, ticks, scaleAbsGap, scaleAbsTop, autoMin, visibleLine, clusteredBar);
            textBoxRequiredHeight = measureLabelsWidth(renderer, axis, horizontal, supremum, dim.getLabelArea());
        }


        // The axis is only updated when at least two ticks exist. The first and last ticks pass
        // through tenToPower before being stored.
        if (ticks.size() >= 2)
        {
            axis.setCrossesValue(ChartRenderHelper.tenToPower((Double) ticks.get_Item(0)));

            axis.setMinorUnit(ChartRenderHelper.tenToPower((Double) ticks.get_Item(ticks.size() - 1)));

            if (axis.isAutoMax())
            {
                axis.setMajorUnit(ChartRenderHelper.tenToPower(supremumValueC));
            }

            if (axis.isAutoMajorUnit())
            {
                axis.setMaxValue(axis.getMaxValue());
            }

        }
    }

    /**
     * Rounds the value range outward and picks the tick mode; the results are
     * returned through the one-element arrays.
     */
    private static void floorCeilRange(double[] out1, double[] out2, double[] in1, double[] in2, double[] e, int[] minBound, LinearAxisScale axis, boolean horizontal)
    {
        // The step is 1 for an automatic range. Otherwise it is the rounded getMaxValue.
        e[0] = 1;
        if (axis.isAutoMax())
        {
            double lower = floorValue(in1[0]);
            double upper = ceilingValue(in2[0]);
            out2[0] = lower;
            out1[0] = upper;

            // Both auto: the lower bound becomes 0 when both rounded bounds are non-negative,
            // otherwise the rounded lower value. The mode ends up 2 in both cases.
            if (axis.isAutoMin() && axis.isVisibleLine())
            {
                minBound[0] = 3;
                if (lower >= 0 && upper >= 0)
                {
                    axis.setMinorUnit(ChartRenderHelper.tenToPower(0.0));
                    minBound[0] = 2;
                    out2[0] = 0;
                }
                else
                {
                    axis.setMinorUnit(ChartRenderHelper.tenToPower(lower));
                    minBound[0] = 2;
                    out2[0] = lower;
                }
            }
            else if (!axis.isAutoMin() && axis.isVisibleLine())
            {
                // A fixed crossesAt value gives mode 1, and the rounded value replaces both the
                // upper result and in2.
                minBound[0] = 1;
                out1[0] = ChartRenderHelper.roundValue(axis.getCrossesAtMaxValue());
                in2[0] = out1[0];
            }
            else if(axis.isAutoMin() && !axis.isVisibleLine())
            {
                minBound[0] = 2;
                out2[0] = ChartRenderHelper.roundValue(axis.getMinorUnit());
                in1[0] = out2[0];
            }
            else
            {
                minBound[0] = 2;
                out2[0] = ChartRenderHelper.roundValue(axis.getMinorUnit());
                out1[0] = ChartRenderHelper.roundValue(axis.getCrossesAtMaxValue());
                in1[0] = ChartRenderHelper.roundValue(axis.getMinorUnit());
                in2[0] = ChartRenderHelper.roundValue(axis.getCrossesAtMaxValue());
            }
        }
        else
        {
            e[0] = ChartRenderHelper.roundValue(axis.getMaxValue());
            // The casts truncate, and the upper bound is extended by one step. For example 3.7 and
            // 8.2 with step 2 give 3 and 10.
            double lower = (int) in1[0];
            double upper = (int) in2[0] + e[0];
            out2[0] = lower;
            out1[0] = upper;

            if (axis.isAutoMin() && axis.isVisibleLine())
            {
                minBound[0] = 3;
                if (lower >= 0 && upper >= 0)
                {
                    axis.setMinorUnit(ChartRenderHelper.tenToPower(0.0));
                    minBound[0] = 2;
                    out2[0] = 0;
                }
                else
                {
                    axis.setMinorUnit(ChartRenderHelper.tenToPower(lower));
                    minBound[0] = 2;
                    out2[0] = lower;
                }
            }
            else if (!axis.isAutoMin() && axis.isVisibleLine())
            {
                minBound[0] = 1;
                out1[0] = ChartRenderHelper.roundValue(axis.getCrossesAtMaxValue());
                in2[0] = out1[0];
            }
            else if(axis.isAutoMin() && !axis.isVisibleLine())
            {
                minBound[0] = 2;
                out2[0] = ChartRenderHelper.roundValue(axis.getMinorUnit());
                in1[0] = out2[0];
            }
            else
            {
                minBound[0] = 2;
                out2[0] = ChartRenderHelper.roundValue(axis.getMinorUnit());
                out1[0] = ChartRenderHelper.roundValue(axis.getCrossesAtMaxValue());
                in1[0] = ChartRenderHelper.roundValue(axis.getMinorUnit());
                in2[0] = ChartRenderHelper.roundValue(axis.getCrossesAtMaxValue());
            }
        }
    }

}
