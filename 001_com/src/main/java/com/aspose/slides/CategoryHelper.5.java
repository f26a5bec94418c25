package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.internal.core.MathHelper;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.internal.core.common.RuntimeContext;
import com.aspose.slides.runtime.runtime.core.core.core.common.runtime.DoubleBox;

class CategoryHelper extends ChartComponent {
    static Class intClass;

    /**
     * Results come back through the single-element arrays. dLow and dRound are the computed bounds
     * and dNorm is the tick step. outAutoMax selects the tick mode that buildTickPositions uses:
     * 1, 2, or 3 for the zero-centred case.
     */
    private static void computeAxisScale(double[] dRound, double[] dLow, double[] dMin, double[] dMax, double[] dNorm,
            int[] outAutoMax, AxisInfo axis, boolean checkSpecial, double pad1, double pad2, boolean blank1,
            boolean blank2) {
        if (axis.isAutoMax()) {
            boolean isSpecial = true;

            double[] norm = new double[1];
            double[] pow = new double[1];
            normalizeRange(dMin[0], norm, pow);
            double lowNorm = norm[0];
            double lowPow = pow[0];

            double[] norm2 = new double[1];
            double[] pow2 = new double[1];
            normalizeRange(dMax[0], norm2, pow2);
            double hiNorm = norm2[0];
            double hiPow = pow2[0];

            if (dMin[0] < lowPow) {
                dLow[0] = dMin[0];
            } else {
                dLow[0] = lowPow;
            }

            if (dMax[0] > hiPow) {
                dRound[0] = dMax[0];
            } else {
                dRound[0] = hiPow;
            }

            if (MathHelper.powerOfTen(hiNorm) > MathHelper.powerOfTen(lowNorm)) {
                dNorm[0] = MathHelper.powerOfTen(hiNorm);
            } else {
                dNorm[0] = MathHelper.powerOfTen(lowNorm);
            }

            if (dMax[0] != dMin[0] && dMax[0] > 0.0D && dMin[0] > 0.0D) {
                double diff = ChartHelper.subtractWithPrecision(dMax[0], dMin[0]);

                double[] norm3 = new double[1];
                double[] pow3 = new double[1];
                normalizeRange(diff, norm3, pow3);
                double diffNorm = norm3[0];
                double diffPow = pow3[0];

                // The lower bound only leaves zero when dMin is at least five times the spread.
                // For example, values 100 to 110 give a ratio of 10 and an offset base, while 10
                // to 30 give 0.5 and a base of zero.
                if (dMin[0] / diff >= 5.0D) {
                    double base = ChartHelper.subtractWithPrecision(dMin[0], diffPow);
                    dLow[0] = base / 2.0D;
                    dRound[0] = dMin[0] + diffPow;

                    dNorm[0] = MathHelper.powerOfTen(diffNorm);
                    // When the span covers eight or more steps, the step is enlarged to limit the
                    // number of ticks. For example, a span of 90 with a step of 10 triggers this.
                    if (ChartHelper.subtractWithPrecision(dMax[0], dMin[0]) / dNorm[0] >= 8.0D) {
                        increaseStep(dNorm);
                    }

                    int exp = ChartHelper.countSignificantDigits(dNorm[0]);
                    // Rounding to 10 digits first absorbs floating noise before the floor. For
                    // example, min 100, max 110 and step 10 give (300 - 110) / 20 = 9.5, which
                    // floors to 9 and puts the start at 90.
                    double minHalf = MathHelper.roundToDigits(3.0D * dMin[0] - dMax[0], 10) / (2.0D * dNorm[0]);
                    double startAt = MathHelper.floorValue(minHalf) * dNorm[0];

                    startAt = MathHelper.roundToDigits(startAt, exp);

                    if (axis.isVisibleLine() && axis.isAutoMin()) {
                        axis.setMinorUnit(startAt);
                        dLow[0] = startAt;
                    }
                } else {
                    if (axis.isVisibleLine() && axis.isAutoMin()) {
                        axis.setMinorUnit(0.0D);
                    }
                    dLow[0] = 0.0D;
                }
            } else if (dMax[0] != dMin[0] && dMax[0] < 0.0D && dMin[0] < 0.0D) {
                double diff = dMin[0] - dMax[0];

                double[] norm3 = new double[1];
                double[] pow3 = new double[1];
                normalizeRange(diff, norm3, pow3);
                double diffNorm = norm3[0];
                double diffPow = pow3[0];

                // Both values are negative here, so diff is negative too and the ratio is
                // positive. For example, -110 to -100 gives -110 / -10 = 11.
                if (dMin[0] / diff >= 5.0D) {
                    dRound[0] = dMax[0] - diffPow / 2.0D;
                    dLow[0] = dMax[0] + diffPow;

                    dNorm[0] = MathHelper.powerOfTen(diffNorm);
                    if ((dMax[0] - dMin[0]) / dNorm[0] >= 8.0D) {
                        increaseStep(dNorm);
                    }

                    int exp = ChartHelper.countSignificantDigits(dNorm[0]);
                    double startAt = 0.0D;
                    // This stops at the first multiple of the step no more than three steps above
                    // dMax. For example, dMax -100 with step 10 ends at -70. dNorm must be
                    // positive or the loop never ends.
                    while (startAt - dNorm[0] * 3.0D > dMax[0]) {
                        startAt = MathHelper.roundToDigits(startAt, exp);
                        startAt -= dNorm[0];
                    }

                    if (axis.isAutoMin() && axis.isVisibleLine()) {
                        axis.setCrossesValue(startAt);
                        dRound[0] = startAt;
                    }
                } else {
                    if (axis.isAutoMin() && axis.isVisibleLine()) {
                        axis.setCrossesValue(0.0D);
                    }
                    dRound[0] = 0.0D;
                }
            } else if (dMax[0] != dMin[0] && dMax[0] > 0.0D && dMin[0] < 0.0D) {
                double diff = dMax[0] - dMin[0];

                double[] norm3 = new double[1];
                double[] pow3 = new double[1];
                normalizeRange(diff, norm3, pow3);
                double diffNorm = norm3[0];
                double diffPow = pow3[0];

                dNorm[0] = MathHelper.powerOfTen(diffNorm);
                // In the mixed-sign case the step grows only when the span exceeds nine steps.
                if ((dMax[0] - dMin[0]) / dNorm[0] > 9.0D) {
                    increaseStep(dNorm);
                }
            }

            // A later test overrides an earlier one. When both dMin and dMax are zero, the mode
            // ends as 1 with both bounds at zero.
            if (axis.isAutoMin() && axis.isVisibleLine()) {
                outAutoMax[0] = 3;
                if (dMin[0] == 0.0D) {
                    axis.setMinorUnit(0.0D);
                    outAutoMax[0] = 2;
                    dLow[0] = 0.0D;
                }
                if (dMax[0] == 0.0D) {
                    axis.setCrossesValue(0.0D);
                    outAutoMax[0] = 1;
                    dRound[0] = 0.0D;
                } else if (dMax[0] == dMin[0] && dMax[0] > 0.0D) {
                    axis.setMinorUnit(0.0D);
                    outAutoMax[0] = 2;
                    dLow[0] = 0.0D;
                } else if (dMax[0] == dMin[0] && dMax[0] < 0.0D) {
                    axis.setCrossesValue(0.0D);
                    outAutoMax[0] = 1;
                    dRound[0] = 0.0D;
                }
            } else if (!axis.isAutoMin() && axis.isVisibleLine()) {
                outAutoMax[0] = 1;
                dRound[0] = axis.getCrossesAtMaxValue();
                dMax[0] = axis.getCrossesAtMaxValue();
            } else if (axis.isAutoMin() && !axis.isVisibleLine()) {
                outAutoMax[0] = 2;
                dLow[0] = axis.getMinorUnit();
                dMin[0] = axis.getMinorUnit();
            } else {
                outAutoMax[0] = 2;
                dLow[0] = axis.getMinorUnit();
                dRound[0] = axis.getCrossesAtMaxValue();
                dMin[0] = axis.getMinorUnit();
                dMax[0] = axis.getCrossesAtMaxValue();

                double diff = ChartHelper.subtractWithPrecision(dMax[0], dMin[0]);
                double[] norm3 = new double[1];
                double[] pow3 = new double[1];
                normalizeRange(diff, norm3, pow3);
                double diffNorm = norm3[0];
                double diffPow = pow3[0];
                dNorm[0] = diffNorm;
            }

            // isSpecial is always true at this point, so adjustment depends only on checkSpecial
            // and the date-axis test.
            if ((!checkSpecial || isDateAxisType(axis.getOwner().getSpacing())) && isSpecial) {
                adjustAxisBounds(axis, dLow[0], dRound[0], dNorm, outAutoMax[0], pad1, pad2, blank1, blank2);
            }
        } else {
            // Without auto max, the step is taken from the axis and the bounds start as the data
            // extremes.
            dNorm[0] = axis.getMaxValue();
            dLow[0] = dMin[0];
            dRound[0] = dMax[0];

            if (dMax[0] != dMin[0] && dMax[0] > 0.0D && dMin[0] > 0.0D) {
                double diff = dMax[0] - dMin[0];

                double[] norm3 = new double[1];
                double[] pow3 = new double[1];
                normalizeRange(diff, norm3, pow3);
                double diffNorm = norm3[0];
                double diffPow = pow3[0];

                if (dMin[0] / diff >= 5.0D) {
                    dLow[0] = dMin[0] - diffPow / 2.0D;
                    dRound[0] = dMin[0] + diffPow;

                    double dTick = MathHelper.powerOfTen(diffNorm);
                    int exp = ChartHelper.countSignificantDigits(dTick);

                    // first tick at or above the lower bound
                    double startAt = 0.0D;
                    while (startAt < dLow[0]) {
                        startAt = MathHelper.roundToDigits(startAt, exp);
                        startAt += dTick;
                    }

                    if (axis.isVisibleLine() && axis.isAutoMin()) {
                        int exp2 = ChartHelper.countSignificantDigits(dNorm[0]);
                        double minimum = 0.0D;
                        // Finds the largest multiple of dNorm, counted from zero, that is at or
                        // below startAt. For example, startAt 95 with step 20 reaches 100 and
                        // steps back to 80. dNorm must be positive or the loop never ends.
                        while (minimum <= startAt) {
                            minimum = MathHelper.roundToDigits(minimum, exp2);
                            minimum += dNorm[0];
                        }
                        minimum -= dNorm[0];
                        axis.setMinorUnit(minimum);
                        dMin[0] = axis.getMinorUnit();
                        dLow[0] = axis.getMinorUnit();
                    }
                } else {
                    if (axis.isVisibleLine() && axis.isAutoMin()) {
                        axis.setMinorUnit(0.0D);
                        dMin[0] = axis.getMinorUnit();
                    }
                    dLow[0] = 0.0D;
                }
            } else if (dMax[0] != dMin[0] && dMax[0] < 0.0D && dMin[0] < 0.0D) {
                double diff = dMin[0] - dMax[0];

                double[] norm3 = new double[1];
                double[] pow3 = new double[1];
                normalizeRange(diff, norm3, pow3);
                double diffNorm = norm3[0];
                double diffPow = pow3[0];

                if (dMin[0] / diff >= 5.0D) {
                    dRound[0] = dMax[0] - diffPow / 2.0D;
                    dLow[0] = dMax[0] + diffPow;

                    double dTick = MathHelper.powerOfTen(diffNorm);
                    int exp = ChartHelper.countSignificantDigits(dTick);

                    // first tick at or below the upper bound
                    double startAt = 0.0D;
                    while (startAt > dRound[0]) {
                        startAt = MathHelper.roundToDigits(startAt, exp);
                        startAt -= dTick;
                    }

                    if (axis.isAutoMin() && axis.isVisibleLine()) {
                        int exp2 = ChartHelper.countSignificantDigits(dNorm[0]);
                        double maximum = 0.0D;
                        // This mirrors the positive case: it finds the smallest multiple of dNorm,
                        // counted down from zero, at or above startAt.
                        while (maximum >= startAt) {
                            maximum = MathHelper.roundToDigits(maximum, exp2);
                            maximum -= dNorm[0];
                        }
                        maximum += dNorm[0];
                        axis.setCrossesValue(maximum);
                        dMax[0] = axis.getCrossesAtMaxValue();
                        dRound[0] = axis.getCrossesAtMaxValue();
                    }
                } else {
                    if (axis.isAutoMin() && axis.isVisibleLine()) {
                        axis.setCrossesValue(0.0D);
                        dMax[0] = axis.getCrossesAtMaxValue();
                    }
                    dRound[0] = 0.0D;
                }
            }

            // Unlike the auto-max branch, equal non-zero extremes do not force a bound to zero
            // here.
            if (axis.isAutoMin() && axis.isVisibleLine()) {
                outAutoMax[0] = 3;
                if (dMin[0] == 0.0D) {
                    axis.setMinorUnit(0.0D);
                    outAutoMax[0] = 2;
                    dLow[0] = 0.0D;
                }
                if (dMax[0] == 0.0D) {
                    axis.setCrossesValue(0.0D);
                    outAutoMax[0] = 1;
                    dRound[0] = 0.0D;
                }
            } else if (!axis.isAutoMin() && axis.isVisibleLine()) {
                outAutoMax[0] = 1;
                dRound[0] = axis.getCrossesAtMaxValue();
                dMax[0] = axis.getCrossesAtMaxValue();
            } else if (axis.isAutoMin() && !axis.isVisibleLine()) {
                outAutoMax[0] = 2;
                dLow[0] = axis.getMinorUnit();
                dMin[0] = axis.getMinorUnit();
            } else {
                outAutoMax[0] = 2;
                dLow[0] = axis.getMinorUnit();
                dRound[0] = axis.getCrossesAtMaxValue();
                dMin[0] = axis.getMinorUnit();
                dMax[0] = axis.getCrossesAtMaxValue();
            }
        }
    }

    /**
     * True for custom-shape groups or spacing values 57, 58 and 59. Such groups get the end-tick
     * trimming below even when blank is false.
     */
    private static boolean isAxisSpecialValue(ChartGroup group) {
        return group.isCustomShape() || group.getSpacing() == 57 || group
                .getSpacing() == 59 || group.getSpacing() == 58;
    }

    /**
     * Fills positions with boxed Double tick values, clearing it first. Every mode leaves the
     * ticks ordered from highest to lowest. Mode 1 steps down from dLow, mode 2 steps up from
     * dRound and then reverses, and any other mode counts out from zero in both directions.
     */
    private static void buildTickPositions(AxisInfo axis, int outAutoMax, double dNorm, double dRound, double dLow,
            ArrayList positions, double rangeMin, double rangeMax, boolean half1, boolean half2, boolean blank) {
        ChartGroup axisSeriesInfo = axis.getOwner();
        isAxisSpecialValue(axis.getOwner());
        TypeConverter.toChar(RuntimeContext.getInstance().getName());

        positions.clear();
        if (outAutoMax == 1) {
            double value = dLow;
            int exp = ChartHelper.countSignificantDigits(dNorm);

            // The loop runs one step past dRound so that the final tick still covers the bound.
            // Rounding every value to exp digits stops repeated subtraction of dNorm from
            // drifting.
            while ((value >= dRound) || (dRound - value < dNorm)) {
                double dVal = MathHelper.roundToDigits(value, exp);
                // When the line is hidden, ticks below the axis minor unit are clamped to it.
                if (!axis.isVisibleLine() && dVal < axis.getMinorUnit()) {
                    positions.addItem(DoubleBox.box(axis.getMinorUnit()));
                } else {
                    positions.addItem(DoubleBox.box(dVal));
                }
                value -= dNorm;
            }

            if (half2) {
                // This sentinel stands in for the last tick when the loop added none.
                double prevPos = 2.147483647E09;

                if (positions.size() > 0) {
                    prevPos = ((Double) positions.get_Item(positions.size() - 1)).doubleValue();
                }

                if (ChartHelper.subtractWithPrecision(rangeMax, prevPos) > dNorm && prevPos != 0.0D) {
                    // Keeps the last tick only if the range reaches more than about 0.952 of the
                    // span to the next step. For example, a span of 97 against 100 gives 0.97,
                    // which is above the threshold.
                    if ((rangeMax - dLow) / (prevPos + dNorm - dLow) <= 0.9523809523809523D) {
                        positions.removeAt(positions.size() - 1);
                    }
                } else if ((rangeMax - dLow) / (prevPos - dLow) > 0.9523809523809523D && prevPos != 0.0D) {
                    positions.addItem(DoubleBox.box(MathHelper.roundToDigits(prevPos - dNorm, exp)));
                }
            }
        } else if (outAutoMax == 2) {
            double value = dRound;
            int exp = ChartHelper.countSignificantDigits(dNorm);

            while ((value <= dLow) || (value < dLow + dNorm)) {
                double roundedValue = MathHelper.roundToDigits(value, exp);

                // With a fixed top, ticks above the axis's crosses-at-max value are clamped to
                // that value instead of being skipped.
                if (!axis.isAutoMin() && roundedValue > axis.getCrossesAtMaxValue()) {
                    positions.addItem(DoubleBox.box(axis.getCrossesAtMaxValue()));
                } else {
                    positions.addItem(DoubleBox.box(roundedValue));
                }
                // The next step starts from the rounded value, so floating error does not build up
                // across ticks.
                value = roundedValue + dNorm;
            }

            if (half1) {
                double prevPos = -2.147483648E09;

                if (positions.size() > 0) {
                    prevPos = ((Double) positions.get_Item(positions.size() - 1)).doubleValue();
                }

                if (ChartHelper.subtractWithPrecision(prevPos, rangeMin) > dNorm && prevPos != 0.0D) {
                    if ((rangeMin - dRound) / (prevPos - dNorm - dRound) <= 0.9523809523809523D) {
                        positions.removeAt(positions.size() - 1);
                    }
                } else if ((rangeMin - dRound) / (prevPos - dRound) > 0.9523809523809523D && prevPos != 0.0D) {
                    positions.addItem(DoubleBox.box(MathHelper.roundToDigits(prevPos + dNorm, exp)));
                }
            }

            // Reverses the ascending walk so the result matches mode 1's highest-to-lowest order.
            positions.reverse();
        } else {
            // ticks from zero upwards, then from zero downwards
            double value = 0.0D;
            int exp = ChartHelper.countSignificantDigits(dNorm);

            while ((value <= dLow) || (ChartHelper.subtractWithPrecision(value, dLow) < dNorm)) {
                double roundedValue = MathHelper.roundToDigits(value, exp);

                if (!axis.isAutoMin() && roundedValue > axis.getCrossesAtMaxValue()) {
                    positions.addItem(DoubleBox.box(axis.getCrossesAtMaxValue()));
                } else {
                    positions.addItem(DoubleBox.box(roundedValue));
                }
                value = roundedValue + dNorm;
            }

            if (half1) {
                double prevPos = -2.147483648E09;
                if (positions.size() > 0) {
                    prevPos = ((Double) positions.get_Item(positions.size() - 1)).doubleValue();
                }

                // In the zero-centred mode, the ratio compares against the full
                // rangeMin-to-rangeMax span rather than against dRound.
                if (prevPos - rangeMin > dNorm) {
                    if ((rangeMin - rangeMax) / (prevPos - dNorm - rangeMax) <= 0.9523809523809523D) {
                        positions.removeAt(positions.size() - 1);
                    }
                } else if ((rangeMin - rangeMax) / (prevPos - rangeMax) > 0.9523809523809523D) {
                    positions.addItem(DoubleBox.box(MathHelper.roundToDigits(prevPos + dNorm, exp)));
                }
            }

            // The non-negative ticks were gathered ascending; after the reverse, the negative
            // ticks below are appended in descending order.
            positions.reverse();

            double value2 = 0.0D - dNorm;

            while ((value2 >= dRound) || (ChartHelper.subtractWithPrecision(dRound, value2) < dNorm)) {
                double roundedValue = MathHelper.roundToDigits(value2, exp);

                if (!axis.isVisibleLine() && roundedValue < axis.getMinorUnit()) {
                    positions.addItem(DoubleBox.box(axis.getMinorUnit()));
                } else {
                    positions.addItem(DoubleBox.box(roundedValue));
                }
                value2 = roundedValue - dNorm;
            }

            if (half2) {
                double prevPos = 2.147483647E09;

                if (positions.size() > 0) {
                    prevPos = ((Double) positions.get_Item(positions.size() - 1)).doubleValue();
                }

                if (rangeMax - prevPos > dNorm) {
                    if ((rangeMax - rangeMin) / (prevPos + dNorm - rangeMin) <= 0.9523809523809523D) {
                        positions.removeAt(positions.size() - 1);
                    }
                } else if ((rangeMax - rangeMin) / (prevPos - rangeMin) > 0.9523809523809523D) {
                    positions.addItem(DoubleBox.box(MathHelper.roundToDigits(prevPos - dNorm, exp)));
                }
            }
        }

        // Trimming only happens while at least three ticks remain, so the list never drops below
        // two entries through these removals.
        if (positions.size() >= 2) {
            // The first tick is dropped only if it is non-zero, half1 is set and it lies at least
            // one step beyond rangeMin.
            if ((blank || isAxisSpecialValue(axisSeriesInfo)) && ((Double) positions.get_Item(0)).doubleValue() >= rangeMin + dNorm && ((Double) positions
                    .get_Item(0)).doubleValue() != 0.0D && half1 && positions
                    .size() >= 3) {
                positions.removeAt(0);
            }

            // The last tick is dropped only if it is non-zero, half2 is set and it lies at least
            // one step inside rangeMax.
            if ((blank || isAxisSpecialValue(axisSeriesInfo)) && ((Double) positions.get_Item(positions.size() - 1)).doubleValue() <= ChartHelper
                    .subtractWithPrecision(rangeMax, dNorm) && ((Double) positions
                    .get_Item(positions.size() - 1)).doubleValue() != 0.0D && half2 && positions
                    .size() >= 3) {
                positions.removeAt(positions.size() - 1);
            }
        }
    }
}
