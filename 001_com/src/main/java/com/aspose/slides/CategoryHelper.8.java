package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.runtime.runtime.system.system.system.core.runtime.BitMath;
import com.aspose.slides.runtime.runtime.system.system.system.core.runtime.DoubleBox;

class CategoryHelper extends ChartComponent {

    // ===== detectDirection =====
    // 1: some neighbours are 28 days apart, 2: some are one month apart, 3: otherwise
    private static int detectDirection(IList indices, boolean reverseOrder) {
        int dir = 3;
        int day = 28;
        for (int i = 0, n = indices.size() - 1; i < n; i++) {
            DateTime d1 = AxisLayoutWriter.toDate(((Integer) indices.get_Item(i)).intValue(), reverseOrder).getDate();
            DateTime d2 = AxisLayoutWriter.toDate(((Integer) indices.get_Item(i + 1)).intValue(), reverseOrder).getDate();
            // The 28-day test runs first, so a pair that is both 28 days and one month apart
            // counts as 1.
            if (DateTime.areEqual(d1.addDays(day), d2)) {
                dir = 1;
            } else if (DateTime.areEqual(d1.addMonths(1), d2) && dir == 3) {
                dir = 2;
            }
        }
        return dir;
    }

    // ===== convertToInt =====
    static /* internal */ int convertToInt(Object value, boolean reverseCategories) {
        // -10000 marks a value that cannot be used as an index; null, empty text and text that
        // does not parse all map to it.
        if (value == null) return -10000;

        // These type codes all go through toUInt; date values become indices through fromDate, and
        // text is parsed as a whole number.
        switch (TypeInfo.getTypeCode(ObjectHelper.getType(value))) {
            case 9:
                {
                    return TypeConverter.toUInt(value);
                }
            case 14:
                {
                    return TypeConverter.toUInt(value);
                }
            case 3:
                {
                    return TypeConverter.toUInt(value);
                }
            case 16:
                {
                    return AxisLayoutWriter.fromDate(TypeConverter.toDateTime(value).getDate().getDate(), reverseCategories);
                }
            case 18:
                {
                    String s = value.toString();
                    if ("".equals(s)) return -10000;
                    try {
                        return NumberParser.parseInt(s);
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                        return -10000;
                    }
                }
            // Anything else is converted to a short; a conversion that fails is logged and gives
            // -10000.
            default:
                try {
                    return TypeConverter.toShort(value);
                } catch (Exception ex) {
                    ErrorLogger.log(ex);
                    return -10000;
                }
        }
    }

    // ===== validateAxis =====
    private static void validateAxis(AxisInfo axisInfo) {
        if (!axisInfo.isVisibleLine()) {
            if (axisInfo.getMinorUnit() < 0.0d) {
                throw new ArgumentOutOfRangeException2("MinValue of X axis can" + "\'" + "t be negative!");
            }
            if (!axisInfo.isAutoMin() && axisInfo.getMinorUnit() > axisInfo.getCrossesAtMaxValue()) {
                throw new ArgumentOutOfRangeException2("MaxValue  of X axis must be great than MinValue  of X axis!");
            }
        }
        if (!axisInfo.isAutoMin() && axisInfo.getCrossesAtMaxValue() < 0.0d) {
            throw new ArgumentOutOfRangeException2("MaxValue  of X axis can" + "\'" + "t be negative!");
        }
        // A positive MaxValue whose scale is not finer than the tick step clears AutoMax, so the
        // fixed-unit checks below apply to it.
        if (axisInfo.getMaxValue() > 0.0d && axisInfo.getReversedLabels() >= axisInfo.getTickStep()) {
            axisInfo.setAutoMax(false);
        }
        if (axisInfo.getMaxValueBound() > 0.0d && axisInfo.getTickPosition() >= axisInfo.getTickStep()) {
            axisInfo.setAutoMajorUnit(false);
        }
        // Scale values go 1, 2, 3, and the scale of a fixed unit may not be finer than the tick
        // step.
        if (!axisInfo.isAutoMax()) {
            if (axisInfo.getMaxValue() <= 0.0d) {
                throw new ArgumentOutOfRangeException2("If MajorUnit is auto, MajorUnit of X must be great than zero!");
            }
            if (axisInfo.getTickStep() == 2 && axisInfo.getReversedLabels() == 1) {
                throw new ArgumentOutOfRangeException2("If BaseUnitScale is Months, MajorUnitScale of X can not be Days!");
            }
            if (axisInfo.getTickStep() == 3 && (axisInfo.getReversedLabels() == 1 || axisInfo.getReversedLabels() == 2)) {
                throw new ArgumentOutOfRangeException2("If BaseUnitScale is Years, MajorUnitScale of X can not be Days or Months!");
            }
        }
        if (!axisInfo.isAutoMajorUnit()) {
            if (axisInfo.getMaxValueBound() <= 0.0d) {
                throw new ArgumentOutOfRangeException2("If MinorUnit is auto, MinorUnit of X must be great than zero!");
            }
            if (axisInfo.getTickStep() == 2 && axisInfo.getTickPosition() == 1) {
                throw new ArgumentOutOfRangeException2("If BaseUnitScale is Months, MinorUnitScale of X can not be Days!");
            }
            if (axisInfo.getTickStep() == 3 && (axisInfo.getTickPosition() == 1 || axisInfo.getTickPosition() == 2)) {
                throw new ArgumentOutOfRangeException2("if BaseUnitScale is Years, MinorUnitScale of X can not be Days or Months!");
            }
        }
        // Both units are turned into days from the same anchor and compared; the values are
        // truncated to int before conversion.
        if (!axisInfo.isAutoMax() && !axisInfo.isAutoMajorUnit()) {
            int maxValueInDay = AxisLayoutWriter.toDays(axisInfo.getTickStep(), axisInfo.getReversedLabels(), (int) axisInfo.getMaxValue(), 1, axisInfo.getOwner().isReverseOrder());
            int majorUnitInDay = AxisLayoutWriter.toDays(axisInfo.getTickStep(), axisInfo.getTickPosition(), (int) axisInfo.getMaxValueBound(), 1, axisInfo.getOwner().isReverseOrder());
            if (maxValueInDay < majorUnitInDay) {
                throw new ArgumentOutOfRangeException2("MinorUnit can't be used because the interval for the minor unit must be less than or equal to the interval for the major unit!");
            }
        }
    }

    // ===== calculateTickUnits =====
    private static void calculateTickUnits(Renderer renderer, AxisInfo axisInfo, IntRect limitRect, int count, boolean isThickLabel, boolean skip) {
        // Changes the AxisInfo it is given: units, base unit, tick position, and the rotation
        // angle of its scale properties.
        ChartGroup group = axisInfo.getOwner();
        float perLabelSpace;
        float areaSize;
        IntSize boundBox;
        String minValue = AxisLayoutWriter.formatValue(axisInfo, DoubleBox.valueOf(axisInfo.getCrossesAtMaxValue()));
        SizeF sz = new SizeF(limitRect.getWidth(), limitRect.getHeight());
        boolean doRotation = axisInfo.getScaleProperties().isRotationAllowed();
        // One label, the formatted CrossesAtMaxValue, is measured and taken as the size of every
        // label.
        boundBox = TextBlockFactory.create(group.getTextContext(), minValue, 0, axisInfo.getScaleProperties().getTextFormat(), sz.toSize(), 1, 1).measure();
        // Labels stacked along the height use its height; the rotation flag makes no difference
        // here.
        if (isThickLabel) {
            areaSize = limitRect.getHeight();
            if (doRotation) {
                perLabelSpace = (float) boundBox.getHeight();
            } else {
                perLabelSpace = (float) boundBox.getHeight();
            }
        } else {
            areaSize = limitRect.getWidth();
            if (doRotation) {
                perLabelSpace = (float) boundBox.getWidth();
            } else if (axisInfo.getScaleProperties().getRotationAngle() == 0) {
                perLabelSpace = (float) boundBox.getWidth();
            } else if (axisInfo.getScaleProperties().getRotationAngle() == 90 || axisInfo.getScaleProperties().getRotationAngle() == -90) {
                perLabelSpace = (float) boundBox.getHeight();
            } else {
                // A label at an angle a takes height / cos(a) along the axis; at 45 degrees this
                // is about 1.41 times the height.
                double dc = (MathUtil2.abs(axisInfo.getScaleProperties().getRotationAngle()) * Math.PI / 180.0d);
                perLabelSpace = (float) ((double) boundBox.getHeight() / MathUtil2.cos(dc));
            }
        }
        // Both range ends are truncated to whole numbers before counting base units, so 3.9 counts
        // as 3.
        int num1 = (int) axisInfo.getCrossesAtMaxValue();
        int num2 = (int) axisInfo.getMinorUnit();
        int step = axisInfo.getTickStep();
        int lastDay = 0;
        // Without padding and with a hidden axis the end points are not both counted, but the
        // count is at least 1; in the other case one is added so both ends count.
        if (!axisInfo.getVisible() && !group.hasCategoryPadding()) {
            lastDay = AxisLayoutWriter.countBaseUnits(step, num1, num2, axisInfo.getOwner().isReverseOrder());
            if (lastDay == 0) {
                lastDay = 1;
            }
        } else {
            lastDay = AxisLayoutWriter.countBaseUnits(step, num1, num2, axisInfo.getOwner().isReverseOrder()) + 1;
        }
        if (axisInfo.isAutoMax() && axisInfo.isAutoMajorUnit()) {
            while (true) {
                // Keeps one tick per base unit only when every unit's label fits side by side;
                // otherwise the labels are rotated first (0, then 45, then 90 degrees) before a
                // coarser unit is chosen.
                if ((float) (lastDay) * (perLabelSpace + 0.0f) < areaSize) {
                    axisInfo.setMajorUnit(1.0d);
                    axisInfo.setMaxValue(1.0d);
                    axisInfo.setBaseUnit(axisInfo.getTickStep());
                    axisInfo.setTickPosition(axisInfo.getTickStep());
                    return;
                }
                if (!doRotation || skip) break;
                if (axisInfo.getScaleProperties().getRotationAngle() == 0) {
                    axisInfo.getScaleProperties().setRotationAngle(45);
                    double dc = (MathUtil2.abs(axisInfo.getScaleProperties().getRotationAngle()) * Math.PI / 180.0d);
                    perLabelSpace = (float) ((double) boundBox.getHeight() / MathUtil2.cos(dc));
                    continue;
                }
                if (axisInfo.getScaleProperties().getRotationAngle() == 45) {
                    axisInfo.getScaleProperties().setRotationAngle(90);
                    perLabelSpace = (float) boundBox.getHeight();
                }
                break;
            }
            // When a rotation was tried, each label gets twice the space, so the coarser unit
            // below leaves wider gaps between the rotated labels.
            if (doRotation && !skip && axisInfo.getScaleProperties().getRotationAngle() > 0) {
                perLabelSpace *= 2.0f;
            }
            int countInCurPage = (int) (areaSize / (perLabelSpace + 0.0f));
            // Turns the count of labels that fit into the number of base units each tick must
            // cover, rounded up: 100 units with room for 12 labels gives 100 / 12 + 1 = 9.
            if (lastDay % countInCurPage == 0) {
                countInCurPage = lastDay / countInCurPage;
            } else {
                countInCurPage = lastDay / countInCurPage + 1;
            }
            // With a day tick step, the units-per-tick count picks the unit: up to 2 keeps that
            // many days, 3 to 7 gives a week, 8 to 14 gives two weeks, 15 to 30 gives one month,
            // up to 360 gives whole months (45 gives 2), and beyond that whole years.
            if (axisInfo.getTickStep() == 1) {
                if (countInCurPage <= 2) {
                    axisInfo.setMajorUnit(countInCurPage);
                    axisInfo.setMaxValue(1.0d);
                    axisInfo.setBaseUnit(axisInfo.getTickStep());
                    axisInfo.setTickPosition(axisInfo.getTickStep());
                } else if (countInCurPage > 2 && countInCurPage <= 7) {
                    axisInfo.setMajorUnit(7.0d);
                    axisInfo.setMaxValue(1.0d);
                    axisInfo.setBaseUnit(axisInfo.getTickStep());
                    axisInfo.setTickPosition(axisInfo.getTickStep());
                } else if (countInCurPage > 7 && countInCurPage <= 14) {
                    axisInfo.setMajorUnit(14.0d);
                    axisInfo.setMaxValue(7.0d);
                    axisInfo.setBaseUnit(axisInfo.getTickStep());
                    axisInfo.setTickPosition(axisInfo.getTickStep());
                } else if (countInCurPage > 14 && countInCurPage <= 30) {
                    axisInfo.setMajorUnit(1.0d);
                    axisInfo.setMaxValue(1.0d);
                    axisInfo.setBaseUnit(2);
                    axisInfo.setTickPosition(2);
                } else if (countInCurPage > 30 && countInCurPage <= 30 * 12) {
                    axisInfo.setMajorUnit((countInCurPage % 30 == 0 ? countInCurPage / 30 : countInCurPage / 30 + 1));
                    // Halves MaxValue and truncates, but never below 1: 5 becomes 2, and 1 becomes
                    // 1 rather than 0.
                    axisInfo.setMaxValue((int) (axisInfo.getMaxValue() / 2.0d) == 0 ? 1.0d : (int) (axisInfo.getMaxValue() / 2.0d));
                    axisInfo.setBaseUnit(2);
                    axisInfo.setTickPosition(2);
                } else {
                    axisInfo.setMajorUnit((countInCurPage % (30 * 12) == 0 ? countInCurPage / (30 * 12) : countInCurPage / (30 * 12) + 1));
                    axisInfo.setMaxValue((int) (axisInfo.getMaxValue() / 2.0d) == 0 ? 1.0d : (int) (axisInfo.getMaxValue() / 2.0d));
                    axisInfo.setBaseUnit(3);
                    axisInfo.setTickPosition(3);
                }
            } else if (axisInfo.getTickStep() == 2) {
                // With a month tick step, fewer than 12 units per tick stay in months; otherwise
                // it moves to years, rounded up, so 25 gives 3.
                if (countInCurPage < 12) {
                    axisInfo.setMajorUnit(countInCurPage);
                    axisInfo.setMaxValue((int) (axisInfo.getMaxValue() / 2.0d) == 0 ? 1.0d : (int) (axisInfo.getMaxValue() / 2.0d));
                    axisInfo.setBaseUnit(2);
                    axisInfo.setTickPosition(2);
                } else {
                    // Uses the same rounding-up division as the other scales: 24 months gives 2
                    // years, 25 gives 3.
                    axisInfo.setMajorUnit((countInCurPage % 12 == 0 ? countInCurPage / 12 : countInCurPage / 12 + 1));
                    axisInfo.setMaxValue((int) (axisInfo.getMaxValue() / 2.0d) == 0 ? 1.0d : (int) (axisInfo.getMaxValue() / 2.0d));
                    axisInfo.setBaseUnit(3);
                    axisInfo.setTickPosition(3);
                }
            } else {
                axisInfo.setMajorUnit(countInCurPage);
                axisInfo.setMaxValue((int) (axisInfo.getMaxValue() / 2.0d) == 0 ? 1.0d : (int) (axisInfo.getMaxValue() / 2.0d));
                axisInfo.setBaseUnit(3);
                axisInfo.setTickPosition(3);
            }
            return;
        }
        // MaxValueBound is fixed here, so ticks are counted from it, and the result only replaces
        // it when the layout needs a coarser unit.
        if (axisInfo.isAutoMax() && !axisInfo.isAutoMajorUnit()) {
            // Average number of scale units per fixed interval, rounded; for example 90 units with
            // a bound of 7 gives 13.
            int averageDays = ChartHelper.toIntRounded((float) (AxisLayoutWriter.countScaleUnits(axisInfo.getTickPosition(), num1, num2, axisInfo.getOwner().isReverseOrder()) / axisInfo.getMaxValueBound()));
            int lastPageDays = 0;
            if (!axisInfo.getVisible() && !group.hasCategoryPadding()) {
                lastPageDays = averageDays;
                if (lastPageDays == 0) lastPageDays = 1;
            } else {
                lastPageDays = averageDays + 1;
            }
            while (true) {
                if ((float) (lastPageDays) * (perLabelSpace + 0.0f) < areaSize) {
                    axisInfo.setBaseUnit(axisInfo.getTickPosition());
                    axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    return;
                }
                if (!doRotation || skip) break;
                if (axisInfo.getScaleProperties().getRotationAngle() == 0) {
                    axisInfo.getScaleProperties().setRotationAngle(45);
                    double dc = (MathUtil2.abs(axisInfo.getScaleProperties().getRotationAngle()) * Math.PI / 180.0d);
                    perLabelSpace = (float) ((double) boundBox.getHeight() / MathUtil2.cos(dc));
                    continue;
                }
                if (axisInfo.getScaleProperties().getRotationAngle() == 45) {
                    axisInfo.getScaleProperties().setRotationAngle(90);
                    perLabelSpace = (float) boundBox.getHeight();
                }
                break;
            }
            if (doRotation && !skip && axisInfo.getScaleProperties().getRotationAngle() > 0) {
                perLabelSpace *= 2.0f;
            }
            int countInCurPage = (int) (areaSize / (perLabelSpace + 0.0f));
            if (lastPageDays % countInCurPage == 0) {
                countInCurPage = lastPageDays / countInCurPage;
            } else { countInCurPage = lastPageDays / countInCurPage + 1; }
            if (axisInfo.getTickStep() == 1) {
                if (countInCurPage <= 2) {
                    // When the scale of the fixed unit is coarser than the tick step, that unit
                    // and its scale are kept as they are.
                    if (axisInfo.getTickPosition() > axisInfo.getTickStep()) {
                        axisInfo.setBaseUnit(axisInfo.getTickPosition());
                        axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    } else {
                        axisInfo.setBaseUnit(axisInfo.getTickStep());
                        axisInfo.setMajorUnit(countInCurPage);
                        // A fixed MaxValueBound larger than MaxValue takes precedence over the
                        // unit derived from the label count.
                        if (axisInfo.getMaxValue() < axisInfo.getMaxValueBound()) axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    }
                } else if (countInCurPage > 2 && countInCurPage <= 7) {
                    if (axisInfo.getTickPosition() > axisInfo.getTickStep()) {
                        axisInfo.setBaseUnit(axisInfo.getTickPosition());
                        axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    } else {
                        axisInfo.setBaseUnit(axisInfo.getTickStep());
                        axisInfo.setMajorUnit(7.0d);
                        if (axisInfo.getMaxValue() < axisInfo.getMaxValueBound()) axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    }
                } else if (countInCurPage > 7 && countInCurPage <= 14) {
                    if (axisInfo.getTickPosition() > axisInfo.getTickStep()) {
                        axisInfo.setBaseUnit(axisInfo.getTickPosition());
                        axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    } else {
                        axisInfo.setBaseUnit(axisInfo.getTickStep());
                        axisInfo.setMajorUnit(14.0d);
                        if (axisInfo.getMaxValue() < axisInfo.getMaxValueBound()) axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    }
                } else if (countInCurPage > 14 && countInCurPage <= 30) {
                    if (axisInfo.getTickPosition() == 3) {
                        axisInfo.setBaseUnit(axisInfo.getTickPosition());
                        axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    } else {
                        axisInfo.setBaseUnit(2);
                        axisInfo.setMajorUnit(1.0d);
                        if (axisInfo.getMaxValue() < axisInfo.getMaxValueBound() && axisInfo.getTickPosition() == 2) axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    }
                } else if (countInCurPage > 30 && countInCurPage <= 30 * 12) {
                    if (axisInfo.getTickPosition() == 3) {
                        axisInfo.setBaseUnit(axisInfo.getTickPosition());
                        axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    } else {
                        axisInfo.setBaseUnit(2);
                        axisInfo.setMajorUnit((countInCurPage % 30 == 0 ? countInCurPage / 30 : countInCurPage / 30 + 1));
                        if (axisInfo.getMaxValue() < axisInfo.getMaxValueBound() && axisInfo.getTickPosition() == 2) axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                    }
                } else {
                    axisInfo.setMajorUnit((countInCurPage % (30 * 12) == 0 ? countInCurPage / (30 * 12) : countInCurPage / (30 * 12) + 1));
                    axisInfo.setBaseUnit(3);
                    if (axisInfo.getMaxValue() < axisInfo.getMaxValueBound() && axisInfo.getTickPosition() == 3) axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                }
            } else if (axisInfo.getTickStep() == 2) {
                if (countInCurPage < 12) {
                    if (axisInfo.getTickPosition() == 2) {
                        // Keeps whichever month unit is larger, the fixed one or the one needed
                        // for the labels to fit.
                        if (axisInfo.getMaxValueBound() <= countInCurPage) {
                            axisInfo.setMajorUnit(countInCurPage);
                            axisInfo.setBaseUnit(2);
                        } else {
                            axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                            axisInfo.setBaseUnit(2);
                        }
                    } else {
                        axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                        axisInfo.setBaseUnit(3);
                    }
                } else {
                    countInCurPage = (countInCurPage % 12 == 0 ? countInCurPage / 12 : countInCurPage / 12 + 1);
                    if (axisInfo.getTickPosition() == 2) {
                        axisInfo.setMajorUnit(countInCurPage);
                        axisInfo.setBaseUnit(3);
                    } else if (axisInfo.getMaxValueBound() <= countInCurPage) {
                        axisInfo.setMajorUnit(countInCurPage);
                        axisInfo.setBaseUnit(3);
                    } else {
                        axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                        axisInfo.setBaseUnit(3);
                    }
                }
            } else {
                if (axisInfo.getMaxValueBound() <= countInCurPage) axisInfo.setMajorUnit(countInCurPage);
                else axisInfo.setMajorUnit(axisInfo.getMaxValueBound());
                axisInfo.setBaseUnit(3);
            }
            return;
        }
        // MaxValue is fixed and only the rotation is adjusted here; the units themselves are not
        // changed.
        if (!axisInfo.isAutoMax() && axisInfo.isAutoMajorUnit()) {
            axisInfo.setMaxValue((int) (axisInfo.getMaxValue() / 2.0d) == 0 ? 1.0d : (int) (axisInfo.getMaxValue() / 2.0d));
            // TickPosition takes the scale of ReversedLabels so that both units use the same
            // scale.
            axisInfo.setTickPosition(axisInfo.getReversedLabels());
            if (doRotation && !skip) {
                int averageDays = ChartHelper.toIntRounded((float) (AxisLayoutWriter.countScaleUnits(axisInfo.getReversedLabels(), num1, num2, axisInfo.getOwner().isReverseOrder()) / axisInfo.getMaxValue()));
                int lastPageDays = 0;
                if (!axisInfo.getVisible() && !group.hasCategoryPadding()) {
                    lastPageDays = averageDays;
                    if (lastPageDays == 0) lastPageDays = 1;
                } else {
                    lastPageDays = averageDays + 1;
                }
                // Rotates until the labels fit: 0 becomes 45 with a recomputed width, and 45
                // becomes 90 and stops at once.
                while ((float) (lastPageDays) * (perLabelSpace + 0.0f) > areaSize) {
                    if (axisInfo.getScaleProperties().getRotationAngle() == 0) {
                        axisInfo.getScaleProperties().setRotationAngle(45);
                        double dc = (MathUtil2.abs(axisInfo.getScaleProperties().getRotationAngle()) * Math.PI / 180.0d);
                        perLabelSpace = (float) ((double) boundBox.getHeight() / MathUtil2.cos(dc));
                    } else if (axisInfo.getScaleProperties().getRotationAngle() == 45) {
                        axisInfo.getScaleProperties().setRotationAngle(90);
                        break;
                    } else {
                        break;
                    }
                }
            }
        } else if (doRotation && !skip) {
            int averageDays = ChartHelper.toIntRounded((float) (AxisLayoutWriter.countScaleUnits(axisInfo.getReversedLabels(), num1, num2, axisInfo.getOwner().isReverseOrder()) / axisInfo.getMaxValue()));
            int lastPageDays = 0;
            if (!axisInfo.getVisible() && !group.hasCategoryPadding()) {
                lastPageDays = averageDays;
                if (lastPageDays == 0) lastPageDays = 1;
            } else {
                lastPageDays = averageDays + 1;
            }
            while ((float) (lastPageDays) * (perLabelSpace + 0.0f) > areaSize) {
                if (axisInfo.getScaleProperties().getRotationAngle() == 0) {
                    axisInfo.getScaleProperties().setRotationAngle(45);
                    double dc = (MathUtil2.abs(axisInfo.getScaleProperties().getRotationAngle()) * Math.PI / 180.0d);
                    perLabelSpace = (float) ((double) boundBox.getHeight() / MathUtil2.cos(dc));
                } else if (axisInfo.getScaleProperties().getRotationAngle() == 45) {
                    axisInfo.getScaleProperties().setRotationAngle(90);
                    break;
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Gives one entry per item, in the same order; every item must be a NumberingLevel, and values
     * that cannot be converted become -10000.
     */
    static /* internal */ ArrayList convertList(ArrayList list, boolean reverseCategories) {
        ArrayList intList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            Object value = ((NumberingLevel) list.get_Item(i)).getValue();
            int intValue = convertToInt(value, reverseCategories);
            intList.addItem(BitMath.valueOf(intValue));
        }
        return intList;
    }
}
