package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.compat.system.MathFunctions;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.internal.internal.system.system.system.lang.internal.DoubleBox;

/**
 * Static helpers that fit a logarithmic axis scale in log units and flatten level trees. Instances
 * hold no state, so copying and equality are trivial.
 */
class AxisScaleHelper extends ChartComponent
{
    public static int gap;

    static void layoutTickLabels(Renderer renderer, LogarithmicAxisScale axis, double minValue, double maxValue,
            ArrayList optimalPoints, int tickStep, IntRect bounds, boolean horizontal, ChartSeries2 chartSeries)
    {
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
        isAxisBetweenCategories = axis.isVisibleLine();

        double majorUnit = 0;
        int tickMode = 1;

        boolean isBarFamily = chartSeries.isBarFamily();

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

        // One-element arrays act as out parameters; computeTickBounds writes the bounds, step and
        // tick mode back through them.
        final double[] dMax = { 0.0 };
        final double[] dMin = { 0.0 };
        final double[] lowValue = { maxValue };
        final double[] highValue = { minValue };
        final double[] majorUnitRef = { majorUnit };
        final int[] tickModeRef = { tickMode };

        computeTickBounds(dMax, dMin, lowValue, highValue, majorUnitRef, tickModeRef, axis, horizontal);
        double maxTemp = dMax[0], dMin1 = dMin[0];
        majorUnit = majorUnitRef[0];
        tickMode = tickModeRef[0];
        generateTickValues(axis, tickMode, majorUnit, dMin1, maxTemp, optimalPoints, minVal, maxVal, isAutoMin, isAxisBetweenCategories,
                isBarFamily);

        int segLength = 0;

        segLength = measureLabelSpan(renderer, axis, horizontal, chartSeries, bounds.copy());

        // Test if labels fit the available space
        int availableSpace;
        // Custom-shape owners are measured against the title settings size rather than the layout
        // bounds.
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

        // Each pass widens the step by one log unit, which gives the same or fewer ticks. The loop
        // ends once the labels fit, three or fewer points remain, the max is not automatic, or the
        // available space is 0.
        while (axis.isAutoMax() && optimalPoints.size() > 3 && (segLength > availableSpace && availableSpace != 0 ))
        {
            majorUnit += 1;

            generateTickValues(axis, tickMode, majorUnit, dMin1, maxTemp, optimalPoints, minVal, maxVal, isAutoMin, isAxisBetweenCategories,
                    isBarFamily);

            segLength = measureLabelSpan(renderer, axis, horizontal, chartSeries, bounds.copy());
        }

        // The scale is written back only when at least two ticks exist. Index 0 is the largest
        // tick and the last entry is the smallest, and both are converted out of log units.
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

    private static void computeTickBounds(double[] dMax, double[] dMin, double[] lowValue, double[] highValue, double[] majorUnit,
            int[] tickStep, LogarithmicAxisScale axis, boolean horizontal)
    {

        // The step defaults to one log unit; outside auto-max it is replaced by
        // toLogScale(getMaxValue()).
        majorUnit[0] = 1;

        if (axis.isAutoMax())
        {
            // Auto-max widens the bounds to whole log units through floorSigned and ceilSigned.
            double dMinStack = floorSigned(lowValue[0]);
            double dMaxStack = ceilSigned(highValue[0]);
            dMin[0] = dMinStack;
            dMax[0] = dMaxStack;
            if (axis.isAutoMin() && axis.isVisibleLine())
            {
                tickStep[0] = 3;

                // When both bounds are non-negative the scale is pinned to start at log 0.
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
                // With a non-automatic minimum and a visible line, the upper bound comes from the
                // crosses-at-max value and ticks are generated downward in mode 1.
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
        else
        {
            majorUnit[0] = axis.toLogScale(axis.getMaxValue());
            // The casts truncate toward zero, and the upper bound gets one extra step: low 1.7,
            // high 3.2 and step 1 give bounds 1 and 4.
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

    private static void generateTickValues(LogarithmicAxisScale axis, int tickStep, double majorUnit, double dMax, double dMin, ArrayList optimalPoints,
            double originalMinVal, double originalMaxVal, boolean isAutoMin, boolean isAxisBetweenCategories, boolean bLogarithmic)
    {
        optimalPoints.clear();
        if (tickStep == 1)
        {
            double temp = 0.0;
            // Mode 1 walks downward from the upper bound until a value falls a full step below the
            // lower bound. From 3 down to 0 with step 1 this gives 3,2,1,0.
            for (temp = dMin; temp >= dMax || MathHelper.subtractWithPrecision(dMax, temp) < majorUnit; temp -= majorUnit)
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
            return;
        }
        if (tickStep == 2)
        {
            double temp = 0.0;
            // Mode 2 walks upward from the lower bound and stops at the first value reaching a
            // full step past the upper bound, so the top tick covers the range. With bounds 0 and
            // 3, step 1 gives 0,1,2,3 and step 2 gives 0,2,4.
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
            // Reversed so index 0 holds the largest value, the same order mode 1 produces; the
            // caller reads the first and last entries in that order.
            optimalPoints.reverse();
            return;
        }

        double temp = 0.0;
        // Mode 3 fills the non-negative side from zero upward and reverses it, then appends the
        // negative side from -majorUnit down, so zero appears once and the list stays descending.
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
     * Truncates toward zero: 2.7 gives 2 and -2.7 gives -2.
     */
    private static int truncateToInt(double value)
    {
        if (value >= 0)
        {
            return (int) MathFunctions.floor(value);
        }
        return -(int) MathFunctions.floor(-value);
    }

    private static int measureLabelSpan(Renderer renderer, LogarithmicAxisScale axis, boolean horizontal, ChartSeries2 chartSeries,
            IntRect bounds)
    {
        // Label position 3 reports a zero span, so the fitting loop in layoutTickLabels gets 0 for
        // it.
        if (axis.getLabelPosition() == 3)
        {
            return 0;
        }

        TextStyle2 digitFont = axis.getTextStyle();
        DataPoint3 oPointFmt = chartSeries.getDataLabels().get(0);
        String numberFmt = oPointFmt.getNumberFormat();
        boolean dateTime = oPointFmt.isDateTime();
        boolean bWriteCustomLabel = digitFont.hasNumberFormat() && oPointFmt != null ? true : false;
        int segLength = 0;
        double val;

        for (int i = 0; i < axis.points.size(); i++)
        {

            val = axis.fromLogScale((Double) axis.points.get_Item(i));

            // bar family: labels are shown as percentages
            if (chartSeries.isBarFamily())
            {
                // For bar-family charts values are divided by 100 and the format becomes "0%", so
                // a value of 50 is measured as 0.5 under that format when a custom label is
                // written.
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

            IntSize size = new IntSize(bounds.getWidth(), bounds.getHeight());

            IntSize intSize = TextBlockFactory.measureText(
                axis.getOwner().getPainter(),
                s, digitFont.getFont(), digitFont.getStringFormat(), size.toSizeF(), 1, 1).toSize();

            int segmentSize;
            if (horizontal)
            {
                // First and last labels count half their extent along the axis; inner labels count
                // their full extent.
                segmentSize = (i == 0 || i == axis.points.size() - 1)
                    ? intSize.getWidth() / 2 : intSize.getWidth();
            }
            else
            {
                segmentSize = (i == 0 || i == axis.points.size() - 1)
                    ? intSize.getHeight() / 2 : intSize.getHeight();
            }
            segLength += segmentSize;

            // Each label also takes off an overlap of 1 at the ends and 2 inside. Three horizontal
            // labels 40 pixels wide give (20-1)+(40-2)+(20-1) = 76.
            segLength -= (i == 0 || i == axis.points.size() - 1) ? 1 : 2;
        }

        return (int)(segLength + 0.5);
    }

    private static double ceilSigned(double value)
    {
        boolean positive = value >= 0;
        double rounded = MathFunctions.roundToEven(value);
        if (positive)
        {
            double flooredInt = MathHelper.toIntTruncated(rounded);
            // Moves up to the next whole value only when the rounded value still has a fractional
            // part.
            double ceiled = (flooredInt == rounded) ? flooredInt : flooredInt + 1.0;
            return ceiled;
        }
        else
        {
            return -(double) MathHelper.toIntTruncated(rounded);
        }
    }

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

    private static boolean hasAnyFlaggedPoint(ChartSettings chartSettings)
    {

        for (int i = 0; i < (chartSettings.getSeriesCollection().getCount()); i++)
        {
            DataPoint point = chartSettings.getSeriesCollection().get(i);
            // Any series of type 57, 58 or 59 makes the result false before flags are checked. An
            // empty collection also gives false.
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

    private static void copyStyleFlags(StyleWriter target, StyleWriter source)
    {
        // A read-only target is left unchanged.
        if (target.isReadOnly())
            return;

        // Each auto flag is copied. The matching explicit value is copied only when the source
        // flag is off, so automatic settings carry no stale number.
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

    private static void swapSeriesCollections(ChartSettings chartSettings)
    {
        // Active items are copied into Archived as new parentless nodes with the same key, text,
        // value, format and tag; children are not copied. Active is then cleared and refilled from
        // Pending, which keeps its items.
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

    static ArrayList[] getLevelGroups(IRange range)
    {
        ArrayList[] arr = null;
        int depth = getDepth(range);
        // Returns null, not an empty array, when the tree has one level or none. Otherwise it
        // returns one list per level except the deepest.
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
        // On an empty range the depth is 0 and the target level is -1. With no items nothing is
        // visited, so the list comes back empty.
        collectAtLevel(range, getDepth(range) - (1), 0, list);
        return list;
    }

    private static int getDepth(IRange range)
    {
        // Depth follows only the first item at each level and assumes every branch is as deep.
        // Shorter branches simply add nothing in collectAtLevel.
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

    private static void collectAtLevel(IRange parent, int depth, int current, ArrayList result)
    {
        // Level 0 is the items of the range passed in; deeper levels are reached through
        // getChildren.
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

    public void copyFieldsTo(AxisScaleHelper other)
    {
    }
    public AxisScaleHelper createCopy()
    {
        // Returns a fresh instance. The static gap field is shared, not copied.
        AxisScaleHelper obj = new AxisScaleHelper();
        copyFieldsTo(obj);
        return obj;
    }

    public Object clone()
    {
        return this.createCopy();
    }
    private boolean fieldsEqual(AxisScaleHelper other)
    {
        return true;
    }

    public boolean equals(Object obj)
    {
        // With assertions enabled a null argument raises AssertionError; otherwise it returns
        // false.
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof AxisScaleHelper))
            return false;
        // The class has no instance fields, so any two instances compare equal.
        return fieldsEqual((AxisScaleHelper) obj);
    }

    public static boolean areEqual(AxisScaleHelper lhs, AxisScaleHelper rhs)
    {
        // A null lhs throws NullPointerException.
        return lhs.equals(rhs);
    }

    public Object Clone()
    {
        return this.createCopy();
    }

    public void CloneTo(Object obj)
    {
        copyFieldsTo((AxisScaleHelper) obj);
    }
}
