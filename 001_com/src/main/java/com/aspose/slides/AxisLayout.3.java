package com.aspose.slides;

import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;

class AxisLayout
{
    static void resolveBorders(ChartRenderContext context)
    {
        // Only a default style of kind 1 is recoloured. Slot 41 is used with the special layout
        // and slot 54 without it.
        if (context.getSecondaryDimensionsInternal().getDefaultStyle().getStyleKind() == 1) {
            if (context.hasSpecialLayout()) {
                context.getSecondaryDimensionsInternal().getDefaultStyle().setColor(context.selectOptions(false).styleAt(41).copy());
            } else {
                context.getSecondaryDimensionsInternal().getDefaultStyle().setColor(context.selectOptions(false).styleAt(54).copy());
            }
        }

        BubblePointCollection collection = context.getSeriesInternal();
        for (int i = 0; i < collection.size(); ++i) {
            ChartSeries series = collection.getPointAt(i);
            int a = series.getSeriesIndex();
            int b = series.getChartType();
            boolean c = series.isBubbleChart();
            Color2 col = context.selectOptions(series.isInverted()).styleAt(a).copy();
            // Inverted series read fill and effect from the same slot. Otherwise the effect slot
            // is 8 further on. Example: series index 2 gives fill slot 2 and effect slot 10, or
            // slot 2 for both when inverted.
            int num = (series.isInverted() ? a : a + 8);
            Color2 eff = context.selectOptions(series.isInverted()).styleAt(num).copy();
            Color2 adjEff = eff.copy();
            series.getGlowFormat().setColor(col.copy());
            if (series.isInverted()) {
                // && binds tighter than ||, so a shadow qualifies when its kind is 1, or when it
                // has a colour and its kind is not 0. The chart-type list for inverted series is a
                // subset of the non-inverted list.
                if ((series.getShadowFormat().getKind() == 1 || series.getShadowFormat().hasColor() && series.getShadowFormat().getKind() != 0) && (b == 37 || b == 38 || b == 39 || b == 62 || b == 64 || b == 57))
                {
                    series.getShadowFormat().setColor(eff.copy());
                }
                
                if (c) {
                    if (series.getEffectFormatInternal().getStyle() != 1) {
                        series.getEffectFormatInternal().getPrimary().setValue(Color2.blackColor().copy());
                        series.getEffectFormatInternal().getSecondary().setColor(adjEff.copy());
                    }
                    
                    // Every bubble series that is inverted ends with effect value 3, whatever its
                    // style. Style 1 only skips the colour assignment.
                    series.getEffectFormatInternal().setValue(3);
                }
            } else {
                if ((series.getShadowFormat().getKind() == 1 || series.getShadowFormat().hasColor() && series.getShadowFormat().getKind() != 0) && (b == 37 || b == 39 || b == 42 || b == 38 || b == 41 || b == 40 || b == 60 || b == 61 || b == 62 || b == 63 || b == 64 || b == 57 || b == 59 || b == 58))
                {
                    series.getShadowFormat().setColor(eff.copy());
                }
                
                if (c) {
                    if (series.getEffectFormatInternal().getStyle() == 0) {
                        series.getEffectFormatInternal().getPrimary().setValue(adjEff.copy());
                        // Only series index modulo 9 decides whether the secondary colour is
                        // cleared. Example: index 12 gives 3 and is cleared; index 14 gives 5 and
                        // keeps adjEff.
                        if (a % 9 == 3 || a % 9 == 4 || a % 9 == 6 || a % 9 == 7 || a % 9 == 8) {
                            series.getEffectFormatInternal().getSecondary().setColor(Color2.emptyColor.copy());
                        } else {
                            series.getEffectFormatInternal().getSecondary().setColor(adjEff.copy());
                        }
                    } else if (series.getEffectFormatInternal().getStyle() != 1) {
                        series.getEffectFormatInternal().getPrimary().setValue(adjEff.copy());
                        // For a style other than 0 and 1, styles 5, 6, 8, 9 and 10 clear the
                        // secondary colour and every other style keeps adjEff. Style 1 is left
                        // alone.
                        if (series.getEffectFormatInternal().getStyle() == 5 || series.getEffectFormatInternal().getStyle() == 6 || series.getEffectFormatInternal().getStyle() == 8 || series.getEffectFormatInternal().getStyle() == 9 || series.getEffectFormatInternal().getStyle() == 10) {
                            series.getEffectFormatInternal().getSecondary().setColor(Color2.emptyColor.copy());
                        } else {
                            series.getEffectFormatInternal().getSecondary().setColor(adjEff.copy());
                        }
                    }
                    
                    // This runs after the colour branches, so only a style still 0 takes a symbol
                    // index derived from the series index.
                    if (series.getEffectFormatInternal().getStyle() == 0) {
                        series.getEffectFormatInternal().setValue(LabelLayoutHelper.getSymbolIndex(series, a));
                    }
                }
            }
            boolean d = false;
            if (series.getChartType() == 44 || series.getChartType() == 45 || series.getChartType() == 48 || series.getChartType() == 49 || series.getChartType() == 47 || series.getChartType() == 46 || series.getChartType() == 35 || series.getChartType() == 36)
            {
                d = true;
            }
            
            CellCollection pc = series.getPoints();
            for (int j = 0; j < pc.size(); ++j) {
                DataPoint2 dp = pc.getCell(j);
                // Null cells are skipped but still advance j, so colour slots stay tied to point
                // position.
                if (dp != null) {
                    // Per-point colouring applies to chart types 35, 36 and 44 to 49 whenever the
                    // series is exploded. Other types need an exploded series that is also the
                    // only series in the collection. All other points take the series colours in
                    // the else branch.
                    if ((d && series.isExplode()) || (!d && series.isExplode() && collection.size() == 1)) {
                        Color2 col2 = context.selectOptions(series.isInverted()).styleAt(j).copy();
                        // Palette slots here are indexed by point position j, not series index a.
                        // Example: point 3 of a non-inverted series takes fill from slot 3 and
                        // effect from slot 11. Inverted, both come from slot 3.
                        int num2 = (series.isInverted() ? j : j + 8);
                        Color2 eff2 = context.selectOptions(series.isInverted()).styleAt(num2).copy();
                        Color2 adjEff2 = eff2.copy();
                        dp.getFormat().setColor(col2.copy());
                        if (series.isInverted()) {
                            if ((dp.getShadowFormat().getKind() == 1 || dp.getShadowFormat().hasColor() && dp.getShadowFormat().getKind() != 0) && (b == 37 || b == 38 || b == 39 || b == 62 || b == 64 || b == 57))
                            {
                                dp.getShadowFormat().setColor(eff2.copy());
                            }
                            
                            if (c) {
                                if (dp.getEffectFormatInternal().getStyle() != 1) {
                                    dp.getEffectFormatInternal().getPrimary().setValue(adjEff2.copy());
                                    dp.getEffectFormatInternal().getSecondary().setColor(Color2.blackColor().copy());
                                }
                                
                                dp.getEffectFormatInternal().setValue(3);
                            }
                        } else {
                            if ((dp.getShadowFormat().getKind() == 1 || dp.getShadowFormat().hasColor() && dp.getShadowFormat().getKind() != 0) && (b == 37 || b == 39 || b == 42 || b == 38 || b == 41 || b == 40 || b == 60 || b == 61 || b == 62 || b == 63 || b == 64 || b == 57 || b == 59 || b == 58))
                            {
                                dp.getShadowFormat().setColor(eff2.copy());
                            }
                            
                            if (c) {
                                if (dp.getEffectFormatInternal().getStyle() == 0) {
                                    dp.getEffectFormatInternal().getPrimary().setValue(adjEff2.copy());
                                    if (j % 9 == 3 || j % 9 == 4 || j % 9 == 6 || j % 9 == 7 || j % 9 == 8) {
                                        dp.getEffectFormatInternal().getSecondary().setColor(Color2.emptyColor.copy());
                                    } else {
                                        dp.getEffectFormatInternal().getSecondary().setColor(adjEff2.copy());
                                    }
                                } else if (dp.getEffectFormatInternal().getStyle() != 1) {
                                    dp.getEffectFormatInternal().getPrimary().setValue(adjEff.copy());
                                    if (dp.getEffectFormatInternal().getStyle() == 5 || dp.getEffectFormatInternal().getStyle() == 6 || dp.getEffectFormatInternal().getStyle() == 8 || dp.getEffectFormatInternal().getStyle() == 9 || dp.getEffectFormatInternal().getStyle() == 10) {
                                        dp.getEffectFormatInternal().getSecondary().setColor(Color2.emptyColor.copy());
                                    } else {
                                        dp.getEffectFormatInternal().getSecondary().setColor(adjEff.copy());
                                    }
                                }
                                
                                if (dp.getEffectFormatInternal().getStyle() == 0) {
                                    dp.getEffectFormatInternal().setValue(LabelLayoutHelper.getSymbolIndex(series, j));
                                }
                            }
                        }
                    } else {
                        dp.getFormat().setColor(col.copy());
                        if (series.isInverted()) {
                            if ((dp.getShadowFormat().getKind() == 1 || dp.getShadowFormat().hasColor() && dp.getShadowFormat().getKind() != 0) && (b == 37 || b == 38 || b == 39 || b == 62 || b == 64 || b == 57))
                            {
                                dp.getShadowFormat().setColor(eff.copy());
                            }
                            
                            if (c) {
                                if (dp.getEffectFormatInternal().getStyle() != 1) {
                                    dp.getEffectFormatInternal().getPrimary().setValue(Color2.blackColor().copy());
                                    dp.getEffectFormatInternal().getSecondary().setColor(adjEff.copy());
                                }
                                
                                dp.getEffectFormatInternal().setValue(3);
                            }
                        } else {
                            if ((dp.getShadowFormat().getKind() == 1 || dp.getShadowFormat().hasColor() && dp.getShadowFormat().getKind() != 0) && (b == 37 || b == 39 || b == 42 || b == 38 || b == 41 || b == 40 || b == 60 || b == 61 || b == 62 || b == 63 || b == 64 || b == 57 || b == 59 || b == 58))
                            {
                                dp.getShadowFormat().setColor(eff.copy());
                            }
                            
                            if (c) {
                                if (dp.getEffectFormatInternal().getStyle() == 0) {
                                    dp.getEffectFormatInternal().getPrimary().setValue(adjEff.copy());
                                    if (a % 9 == 3 || a % 9 == 4 || a % 9 == 6 || a % 9 == 7 || a % 9 == 8) {
                                        dp.getEffectFormatInternal().getSecondary().setColor(Color2.emptyColor.copy());
                                    } else {
                                        dp.getEffectFormatInternal().getSecondary().setColor(adjEff.copy());
                                    }
                                } else if (dp.getEffectFormatInternal().getStyle() != 1) {
                                    dp.getEffectFormatInternal().getPrimary().setValue(adjEff.copy());
                                    if (dp.getEffectFormatInternal().getStyle() == 5 || dp.getEffectFormatInternal().getStyle() == 6 || dp.getEffectFormatInternal().getStyle() == 8 || dp.getEffectFormatInternal().getStyle() == 9 || dp.getEffectFormatInternal().getStyle() == 10) {
                                        dp.getEffectFormatInternal().getSecondary().setColor(Color2.emptyColor.copy());
                                    } else {
                                        dp.getEffectFormatInternal().getSecondary().setColor(adjEff.copy());
                                    }
                                }
                                
                                if (dp.getEffectFormatInternal().getStyle() == 0) {
                                    // Points that fall back to series colours take their symbol
                                    // index from series index a, so they match the series marker.
                                    // Per-point colouring uses j instead.
                                    dp.getEffectFormatInternal().setValue(LabelLayoutHelper.getSymbolIndex(series, a));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * These are public and mutable, and shared by every layout computed in this class.
     * shiftBoundsByOffset reserves DefaultSeriesWidth; alignEdge keeps DefaultSeriesGap.
     */
    public static int DefaultSeriesGap = 10;
    public static int DefaultSeriesWidth = 8;

    static boolean isFixedCode(int code)
    {
        switch (code)
        {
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
            case 55:
                return true;
            default:
                return false;
        }
    }

    private static void adjustRotation(ChartSeriesSource axis, boolean isHorizontal)
    {
        axis.getOwner();
        // Scale kinds 1 and 3 swap the orientation. Every placement helper here applies the same
        // swap before choosing a branch.
        if (axis.getScaleKind() == 1 || axis.getScaleKind() == 3)
            isHorizontal = !(isHorizontal);
        if (isHorizontal && axis.getTitleFormat().rotated)
        {
            axis.getTitleFormat().setRotation(90);
        }
    }

    private static void adjustRotationAlt(ChartSeriesSource axis, boolean isHorizontal)
    {
        axis.getOwner();
        if (axis.getScaleKind() == 1 || axis.getScaleKind() == 3)
            isHorizontal = !(isHorizontal);
        if (isHorizontal && axis.getTickFormat().isRotatable())
        {
            axis.getTickFormat().setRotation(90);
        }
    }

    private static void shiftBoundsByOffset(ChartSeriesSource axis, IntRect[] arr, boolean isHorizontal, IntSize size)
    {
        // The size is read up front so the value stored on the tick layout at the end matches what
        // was reserved.
        IntSize sz = new IntSize(size.getWidth(), size.getHeight());
        axis.getOwner();
        if (axis.getScaleKind() == 1 || axis.getScaleKind() == 3)
            isHorizontal = !(isHorizontal);
        // Only arr[0] is read and changed in place, so the caller needs a non-empty array.
        // Horizontal and enabled: the title goes at the rectangle's left and the rectangle shifts
        // and shrinks. Example: x 100, width 500, title width 40 gives title 100, x 148, width
        // 452.
        if (isHorizontal)
        {
            if (axis.enabled)
            {
                axis.getTitleFormat().getTickLayout().position.setY(arr[0].getX());
                arr[0].setX(arr[0].getX() + sz.getWidth() + AxisLayout.DefaultSeriesWidth);
                arr[0].setWidth((arr[0].getWidth() - (sz.getWidth() + AxisLayout.DefaultSeriesWidth)));
            }
            else
            {
                // With the axis disabled, the title sits left of the rectangle by its own width.
                // The width shrinks but x is kept, so the space comes off the right side.
                axis.getTitleFormat().getTickLayout().position.setY(arr[0].getLeft() - sz.getWidth());
                arr[0].setWidth((arr[0].getWidth() - (sz.getWidth() + AxisLayout.DefaultSeriesWidth)));
            }
        }
        else
        {
            if (axis.enabled)
            {
                axis.getTitleFormat().getTickLayout().position.setX(arr[0].getBottom() - sz.getHeight());
                arr[0].setHeight((arr[0].getHeight() - (sz.getHeight() + AxisLayout.DefaultSeriesWidth)));
            }
            else
            {
                // Vertical and disabled reserves space at the top by moving the top down. The
                // enabled branch reserves it at the bottom by reducing height only.
                axis.getTitleFormat().getTickLayout().position.setX(arr[0].getTop());
                arr[0].setTop(arr[0].getTop() + sz.getHeight() + AxisLayout.DefaultSeriesWidth);
                arr[0].setHeight((arr[0].getHeight() - (sz.getHeight() + AxisLayout.DefaultSeriesWidth)));
            }
        }

        axis.getTitleFormat().getTickLayout().position.setSize(sz.copy());
    }

    private static void alignEdge(ChartSeriesSource axis, IntRect r, boolean isHorizontal)
    {
        IntSize sz = new IntSize(axis.getTitleFormat().getTickLayout().position.getSize().getWidth(), axis.getTitleFormat().getTickLayout().position.getSize().getHeight());
        ChartRenderContext context = axis.getOwner();
        if (axis.getScaleKind() == 1 || axis.getScaleKind() == 3)
            isHorizontal = !(isHorizontal);
        if (isHorizontal)
        {
            if (axis.enabled)
            {
                if (!axis.getTitleFormat().getTickLayout().isWrapped())
                {
                    // An unwrapped title is placed its width plus the gap to the left of r.
                    // Example: r.x 200 and width 40 give 150.
                    axis.getTitleFormat().getTickLayout().position.setY((r.getX() - sz.getWidth()) - AxisLayout.DefaultSeriesGap);
                }
                else if (r.getX() >= sz.getWidth() + AxisLayout.DefaultSeriesGap)
                {
                    axis.getTitleFormat().getTickLayout().position.setY(r.getX() - sz.getWidth());
                }
                else
                {
                    axis.getTitleFormat().getTickLayout().position.setY(r.getX() - sz.getWidth());
                }
            }
            else if ((context.getWidth() - r.getLeft() < sz.getWidth() + AxisLayout.DefaultSeriesGap) && axis.getTitleFormat().getTickLayout().isWrapped())
            {
                axis.getTitleFormat().getTickLayout().position.setY((context.getWidth() - sz.getWidth()) - AxisLayout.DefaultSeriesGap);
            }
            else
            {
                axis.getTitleFormat().getTickLayout().position.setY(r.getLeft());
            }
        }
        else
        {
            if (axis.enabled)
            {
                // Space under r is checked against title height plus gap. When it is short and
                // overflow is allowed, the title is clamped to the context bottom.
                if ((context.getHeight() - r.getBottom() < sz.getHeight() + AxisLayout.DefaultSeriesGap) && axis.getTitleFormat().getTickLayout().isOverflowAllowed())
                {
                    axis.getTitleFormat().getTickLayout().position.setX((context.getHeight() - sz.getHeight()) - AxisLayout.DefaultSeriesGap);
                }
                else
                {
                    axis.getTitleFormat().getTickLayout().position.setX(r.getBottom());
                }
            }
            else if ((r.getTop() < sz.getHeight() + AxisLayout.DefaultSeriesGap) && axis.getTitleFormat().getTickLayout().isOverflowAllowed())
            {
                axis.getTitleFormat().getTickLayout().position.setX(sz.getHeight() + AxisLayout.DefaultSeriesGap);
            }
            else
            {
                axis.getTitleFormat().getTickLayout().position.setX(r.getTop() - sz.getHeight());
            }
        }

    }

    private static void centerBetween(ChartSeriesSource axis, boolean isHorizontal)
    {
        ChartRenderContext context = axis.getOwner();
        if (axis.getScaleKind() == 1 || axis.getScaleKind() == 3)
            isHorizontal = !(isHorizontal);
        // Integer division centres the title along the secondary dimensions and rounds toward
        // zero. Example: span 500 and title 120 give offset 190.
        if (isHorizontal)
            axis.getTitleFormat().getTickLayout().position.setX(context.getSecondaryDimensionsInternal().position.getY() + ((context.getSecondaryDimensionsInternal().position.getWidth() - axis.getTitleFormat().getTickLayout().position.getWidth())) / 2);
        else
            axis.getTitleFormat().getTickLayout().position.setY(context.getSecondaryDimensionsInternal().position.getX() + ((context.getSecondaryDimensionsInternal().position.getHeight() - axis.getTitleFormat().getTickLayout().position.getHeight())) / 2);

    }

    // Clamps the axis value to its range and maps it into [baseline, baseline + extent].
    static float interpolateValue(ChartSeriesSource axis, int baseline, int extent, boolean fs)
    {
        float dest = 0;
        boolean flag;
        // flag is fs XOR isCrossesAtMax.
        if (fs)
        {
            if (axis.isCrossesAtMax())
            {
                flag = false;
            }
            else
            {
                flag = true;
            }
        }
        else if (axis.isCrossesAtMax())
        {
            flag = true;
        }
        else
        {
            flag = false;
        }
        // In reversed mode the value, upper and lower bounds pass through roundValue. The clamped
        // value is stored back through tenToPower.
        double v = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getMinValue()) : axis.getMinValue();
        double max = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getCrossesAtMaxValue()) : axis.getCrossesAtMaxValue();
        double min = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getMinorUnit()) : axis.getMinorUnit();
        // Crosses type 1 pins the value to the upper bound before clamping to [min, max].
        if (axis.getCrossesType() == 1)
        {
            v = max;
        }

        if (v > max)
        {
            v = max;
        }

        if (v < min)
        {
            v = min;
        }

        axis.setMinValue(axis.isReversed() ?  ChartRenderHelper.tenToPower(v) : v);
        // With flag false the position is measured down from max, with flag true up from min.
        // Example: min 0, max 100, v 25, baseline 10, extent 200 gives 160 or 60. When max equals
        // min the double division yields NaN or infinity, not an exception.
        if (!flag)
        {
            dest = (float)(baseline + (((max - v)) / (max - min)) * extent);
        }
        else
        {
            dest = (float)(baseline + (((v - min)) / (max - min)) * extent);
        }

        return dest;
    }

    static float interpolateValueWithList(ChartSeriesSource axis, int baseline, int extent, boolean fs, BubblePointCollection list)
    {
        // An empty list returns 0 before the axis is read or changed.
        if (list.size() == 0)
        {
            return 0;
        }

        boolean flag;
        float dest = 0;
        if (fs)
        {
            if (axis.isCrossesAtMax())
            {
                flag = false;
            }
            else
            {
                flag = true;
            }
        }
        else if (axis.isCrossesAtMax())
        {
            flag = true;
        }
        else
        {
            flag = false;
        }

        ChartRenderContext context = axis.getOwner();
        int max = 0;
        int min = 1;
        if (axis.getTickIndex() != 2)
        {

            // The category count gains one slot when the axis or the title is shown. It is then
            // raised to at least 2, so max minus min is never 0.
            max = getMaxPointCount(list.getItems());
            if (axis.getVisible() || context.isShowTitle())
            {
                // Example: 4 points on a visible axis give max 5. With v 2 and flag true, the
                // offset is 3/4 of the extent.
                ++max;
            }

            if (max <= min)
            {
                max = min + 1;
            }

            double v = axis.getMinValue();
            if (axis.getCrossesType() == 1)
            {
                v = max;
            }

            if (v > max)
            {
                v = max;
            }
            else if (v < min)
            {
                v = min;
            }


            // The first point alone decides surface-like handling for the whole list. In this
            // branch flag true measures from the upper bound, the reverse of interpolateValue.
            if (list.getPointAt(0).isSurfaceLike())
            {
                v = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getMinValue()) : axis.getMinValue();
                double ker = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getCrossesAtMaxValue()) : axis.getCrossesAtMaxValue();
                double kerlen = axis.isReversed() ? ChartRenderHelper.roundValue(axis.getMinorUnit()) : axis.getMinorUnit();
                if (axis.getCrossesType() == 1)
                {
                    v = ker;
                }

                if (v > ker)
                {
                    v = ker;
                }

                if (v < kerlen)
                {
                    v = kerlen;
                }

                axis.setMinValue(axis.isReversed() ? ChartRenderHelper.tenToPower(v) : v);
                // Same clamp and reversed-mode storage as interpolateValue, but with the flag
                // sense reversed.
                if (flag)
                {
                    dest = (float)(baseline + (((ker - v)) / (ker - kerlen)) * extent);
                }
                else
                {
                    dest = (float)(baseline + (((v - kerlen)) / (ker - kerlen)) * extent);
                }

            }
            else
            {
                axis.setMinValue(v);
                if (flag)
                {
                    dest = (float)(baseline + (((max - v)) / (max - min)) * extent);
                }
                else
                {
                    dest = (float)(baseline + (((v - min)) / (max - min)) * extent);
                }

            }

        }
        else
        {
            // Tick index 2 works in interpolated steps, not raw values.
            int tickStep = axis.getTickStep();
            int v1 = (int)axis.getCrossesAtMaxValue();
            int v2 = (int)axis.getMinorUnit();
            int i;
            int n1;

            if (axis.getVisible() || context.isShowTitle())
            {
                v1 = Interpolator.adjustIndex(tickStep, tickStep, 1, v1, context.isDirty());
                i = Interpolator.computeStep(tickStep, v1, v2, axis.getOwner().isDirty());
            }
            else
            {
                i = Interpolator.computeStep(tickStep, v1, v2, axis.getOwner().isDirty());
                // A zero step count is raised to 1 here because i is the divisor below.
                if (i == 0)
                {
                    i = 1;
                }

            }

            n1 = Interpolator.computeIndex(tickStep, (int)axis.getMinValue(), context.isDirty());
            if (axis.getCrossesType() == 1)
            {
                n1 = v1;
            }

            // n1 is clamped into [v2, v1] after crosses type 1 pins it to v1.
            if (n1 > v1)
            {
                n1 = v1;
            }
            else if (n1 < v2)
            {
                n1 = v2;
            }

            axis.setMinValue(n1);
            if (flag)
            {
                dest = baseline + extent - (Interpolator.computeStep(tickStep, n1, v2, axis.getOwner().isDirty()) / (float)i) * extent;
            }
            else
            {
                dest = baseline + (Interpolator.computeStep(tickStep, n1, v2, axis.getOwner().isDirty()) / (float)i) * extent;
            }

        }

        return dest;
    }

    private static void updateDirection(ChartSeriesSource axis, ChartSeriesSource forAxis, BubblePointCollection list, ChartRenderContext context)
    {
        // The list must be non-empty because its first point is read.
        int indexValue = list.getPointAt(0).getIndexValue();
        switch (axis.getLabelPosition())
        {
        // Label position 0 gives variant 2 and position 1 gives variant 1. Crossing at max swaps
        // each.
        case 0:
            axis.variant = 2;
            if (forAxis.isCrossesAtMax())
            {
                axis.variant = 1;
            }

            break;
        case 1:
            axis.variant = 1;
            if (forAxis.isCrossesAtMax())
            {
                axis.variant = 2;
            }

            break;
        case 2:
            axis.variant = 3;
            if (forAxis.getCrossesType() == 1)
            {
                if (!forAxis.isCrossesAtMax())
                {
                    axis.variant = 2;
                }
                else
                {
                    axis.variant = 1;
                }

            }
            else if (forAxis.getCrossesType() == 0)
            {
                if (forAxis.getScaleKind() == 1 || forAxis.getScaleKind() == 3)
                {
                    forAxis.setMinValue(0);
                }
                else if (forAxis.getScaleKind() == 0 || forAxis.getScaleKind() == 2)
                {
                    if (isSpecialChartType(indexValue))
                    {
                        forAxis.setMinValue(0);
                    }
                    else
                    {
                        forAxis.setMinValue(forAxis.getMinorUnit());
                    }

                }

            }

            // This repeats the category clamp from interpolateValueWithList. The variant flips
            // only when the value lands on the first category.
            if (forAxis.getCrossesType() == 2)
            {
                // Index values 12 and 60, tick index 2 and scale kinds 1 and 3 use the minor-unit
                // comparison below instead of the category count.
                if (forAxis.getTickIndex() != 2 && (forAxis.getScaleKind() == 0 || forAxis.getScaleKind() == 2) && list.getPointAt(0).getIndexValue() != 12 && list.getPointAt(0).getIndexValue() != 60)
                {
                    int max = getMaxPointCount(list.getItems());
                    if (forAxis.getVisible() || context.isShowTitle())
                    {
                        ++max;
                    }

                    if (max <= 1)
                    {
                        max = 1 + 1;
                    }

                    double v = forAxis.getMinValue();
                    if (forAxis.getCrossesType() == 1)
                    {
                        v = max;
                    }

                    if (v > max)
                    {
                        v = max;
                    }
                    else if (v < 1)
                    {
                        v = 1;
                    }


                    if (!forAxis.isCrossesAtMax())
                    {
                        if (v == 1)
                        {
                            axis.variant = 1;
                        }

                    }
                    else if (v == 1)
                    {
                        axis.variant = 2;
                    }

                }
                else
                {
                    double minValue = forAxis.getMinorUnit();
                    if (forAxis.getMinValue() <= minValue)
                    {
                        if (!forAxis.isCrossesAtMax())
                        {
                            axis.variant = 1;
                        }
                        else
                        {
                            axis.variant = 2;
                        }

                    }

                }

            }

            break;
        // Label position 3 always gives variant 0. Positions not listed leave the variant
        // unchanged.
        case 3:
            axis.variant = 0;
            break;
        default:
            break;
        }
    }

}
