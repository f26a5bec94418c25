package com.aspose.slides;

import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;

class AxisScaleHelper extends com.aspose.slides.runtime.util.ChartComponent
{
	
	/**
	 * This is a static field shared by every chart laid out through this class.
	 */
	public static int gap;
    /**
     * Scale kinds 1 and 3 swap the orientation before centering.
     */
    private static void centerOnAxis(LogarithmicAxisScale linearAxisScale, boolean isHorizontal) {
        ChartSettings chartSettings = linearAxisScale.getOwner();
        if (linearAxisScale.getScaleKind() == 1 || linearAxisScale.getScaleKind() == 3) {
            isHorizontal = !isHorizontal;
        }
        if (isHorizontal) {
            // This centers by half the leftover extent. For example, top 10, bottom 200 and unit
            // 40 give 10+(200-40)/2=90.
            linearAxisScale.getTitleFormat().getWall().depthAxis.setCrossesValue(chartSettings.top + (chartSettings.bottom - linearAxisScale.getTitleFormat().getWall().depthAxis.getMajorUnit()) / 2);
        } else {
            linearAxisScale.getTitleFormat().getWall().depthAxis.setLeft(chartSettings.left + (chartSettings.right - linearAxisScale.getTitleFormat().getWall().depthAxis.getWidth()) / 2);
        }
    }

    static float mapValueToPosition(LogarithmicAxisScale linearAxisScale, int start, int end, boolean invert) {
        float position = 0.0F;
        // invert swaps which end of the axis the crossing is measured from.
        boolean atMax = invert ? !linearAxisScale.isCrossesAtMax() : linearAxisScale.isCrossesAtMax();

        double minVal = linearAxisScale.isReversed() ? linearAxisScale.toLogScale(linearAxisScale.getMinValue()) : linearAxisScale.getMinValue();
        double maxVal = linearAxisScale.isReversed() ? linearAxisScale.toLogScale(linearAxisScale.getCrossesAtMaxValue()) : linearAxisScale.getCrossesAtMaxValue();
        double minorUnit = linearAxisScale.isReversed() ? linearAxisScale.toLogScale(linearAxisScale.getMinorUnit()) : linearAxisScale.getMinorUnit();

        // Crosses type 1 pins the crossing to the maximum.
        if (linearAxisScale.getCrossesType() == 1) {
            minVal = maxVal;
        }

        // The clamps run max first, then min, so the crossing ends up in [minorUnit, maxVal]. If
        // maxVal is below minorUnit, the result is minorUnit.
        if (minVal > maxVal) {
            minVal = maxVal;
        }

        if (minVal < minorUnit) {
            minVal = minorUnit;
        }

        // Writes the clamped crossing back, converted out of log space for reversed scales.
        linearAxisScale.setMinValue(linearAxisScale.isReversed() ? linearAxisScale.fromLogScale(minVal) : minVal);
        // Example: minorUnit 0, max 10, crossing 3, start 20, end 200. The atMax branch gives
        // 20+0.3*200=80, and the other gives 20+0.7*200=160.
        if (atMax) {
            double range = maxVal - minorUnit;
            position = (float) (start + (minVal - minorUnit) / range * end);
        } else {
            double range = maxVal - minorUnit;
            position = (float) (start + (maxVal - minVal) / range * end);
        }

        return position;
    }

    static float mapValueToListPosition(LogarithmicAxisScale logarithmicAxisScale, int start, int end, boolean invert, ScatterPointCollection list) {
        // An empty list returns before getPointAt(0) is read.
        if (list.size() == 0) {
            return 0.0F;
        }
        float position = 0.0F;
        boolean atMax = invert ? !logarithmicAxisScale.isCrossesAtMax() : logarithmicAxisScale.isCrossesAtMax();
        ChartSettings chartSettings = logarithmicAxisScale.getOwner();
        double xValue2;
        if(logarithmicAxisScale.getTickIndex()!=2) {

            int categoryCount = maxPointCount(list.getItems());

            if (logarithmicAxisScale.getVisible() || chartSettings.isSmoothing()) {
                ++categoryCount;
            }

            // At least 2 categories keep the divisor categoryCount-1 above zero.
            if (categoryCount <= 1) {
                categoryCount = 2;
            }

            xValue2 = logarithmicAxisScale.getMinValue();
            if (logarithmicAxisScale.getCrossesType() == 1) {
                xValue2 = (double) categoryCount;
            }

            // Category crossings are 1-based and are clamped to [1, categoryCount].
            if (xValue2 > (double) categoryCount) {
                xValue2 = (double) categoryCount;
            } else if (xValue2 < 1.0D) {
                xValue2 = 1.0D;
            }

            // A special-valued first point makes the axis use the value clamping of
            // mapValueToPosition instead of category indices.
            if (!list.getPointAt(0).isSpecialValue()) {
                logarithmicAxisScale.setMinValue(xValue2);
                // Here the branch sense is the reverse of mapValueToPosition, so !atMax measures
                // from the first category. Example: 5 categories, crossing 2, start 10, end 400
                // gives 10+1/4*400=110, and 310 when atMax.
                if (!atMax) {
                    position = (float) ((double) start + (xValue2 - 1.0D) / ((double) categoryCount - 1.0D) * (double) end);
                } else {
                    position = (float) ((double) start + ((double) categoryCount - xValue2) / ((double) categoryCount - 1.0D) * (double) end);
                }
            } else {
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


            int categoryCount = logarithmicAxisScale.getTickStep();
            int leftTicks= (int) logarithmicAxisScale.getCrossesAtMaxValue();
            int rightTicks= (int) logarithmicAxisScale.getMinorUnit();
            int tickCount=0;
            if (logarithmicAxisScale.getVisible() || chartSettings.isSmoothing()) {
                leftTicks=AxisLayoutWriter.adjustSlots(categoryCount,categoryCount, 1, leftTicks, chartSettings.isReverseOrder());
                tickCount= AxisLayoutWriter.computeSlots(categoryCount,leftTicks,rightTicks,logarithmicAxisScale.getOwner().isReverseOrder());

            }else{


                tickCount=AxisLayoutWriter.computeSlots(categoryCount,leftTicks,rightTicks,logarithmicAxisScale.getOwner().isReverseOrder());
                // tickCount divides the slot count below, so this branch keeps it at least 1.
                if(tickCount==0){
                    tickCount=1;
                }
            }
            int current= AxisLayoutWriter.slotIndex(categoryCount,(int)logarithmicAxisScale.getMinValue(),chartSettings.isReverseOrder());

            if (logarithmicAxisScale.getCrossesType() == 1) {
                current= leftTicks;
            }

            // The slot index is clamped between rightTicks and leftTicks.
            if (current > leftTicks) {
                current= leftTicks;
            } else if (current< rightTicks) {
                current= rightTicks;
            }
            logarithmicAxisScale.setMinValue(current);

            if (!atMax) {


                // This is the fraction of slots from rightTicks to the crossing. For example, 1 of
                // 4 slots with start 0 and end 200 gives 50, or 150 when measured from the far
                // end.
                position =(float) (start+AxisLayoutWriter.computeSlots(categoryCount,current,rightTicks,logarithmicAxisScale.getOwner().isReverseOrder())/(float)tickCount*end);

            } else {

                position =(float) (start+end-AxisLayoutWriter.computeSlots(categoryCount,current,rightTicks,logarithmicAxisScale.getOwner().isReverseOrder())/(float)tickCount*end);

            }


        }

        return position;
    }

    private static void updateScrollState(LogarithmicAxisScale fillAxisScale, LogarithmicAxisScale scale, ScatterPointCollection pointList, ChartSettings chartSettings) {
        // Reads the first point, so the list must not be empty.
        int dataType = pointList.getPointAt(0).getValueType();
        // Label positions 0 and 1 pick side 1 or 2, swapped when the scale crosses at max.
        // Position 2 defaults to variant 3, and position 3 clears the variant. Any other value
        // leaves the variant unchanged. The default label sits before case 2, but Java jumps by
        // label, so its place does not matter.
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
        case 2:
            fillAxisScale.variant = 3;
            if (scale.getCrossesType() == 1) {
                if (!scale.isCrossesAtMax()) {
                    fillAxisScale.variant = 2;
                } else {
                    fillAxisScale.variant = 1;
                }
            } else if (scale.getCrossesType() == 0) {
                // With crosses type 0, scale kinds 1 and 3 reset the crossing to 0. Kinds 0 and 2
                // reset it to the minor unit, unless the first point's value type is 60 or 12.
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

            // When the crossing sits on the first category, or at or below the minor unit, the
            // labels move to an edge side instead of staying inside.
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

    private static void applyDockOffsets(ChartSettings chartSettings, Renderer renderer, LogarithmicAxisScale scale, IntSize leftSize, IntSize rightSize, IntRect[] outer, boolean isVertical) {
        if (isVertical) {
            switch(scale.variant) {
            case 1:
                // When the axis-area implementation is hidden but the axis area is shown or the
                // chart is 3D, the chart bounds grow outward. Otherwise the plot rectangle shrinks
                // inward.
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
                    // The top moves up and the height grows by the same amount, so the bottom edge
                    // stays put and the room is added above.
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
                    // A fixed 5 pixels is reserved only when the axis area is shown and smoothing
                    // is on.
                    outer[0].setHeight(outer[0].getHeight() - 5);
                }
            }
        } else {
            switch(scale.variant) {
            case 1:
                if (!chartSettings.getAxisAreaImpl().isVisible() && (chartSettings.getAxisArea().isVisible() || chartSettings.isThreeD())) {
                    if (!chartSettings.isSmoothing()) {
                        // Here right and bottom hold extents, not edges. Moving left out by w and
                        // widening right by w keeps the right edge fixed, so all the growth is on
                        // the left.
                        chartSettings.left -= leftSize.getWidth();
                        chartSettings.right += leftSize.getWidth();
                        chartSettings.left -= rightSize.getWidth();
                        chartSettings.right += rightSize.getWidth();
                    } else {
                        IntSize legendSize = chartSettings.getLegendImpl().getScale().copy();
                        // With smoothing on, only the part of the labels wider than the legend is
                        // claimed. For example, 30+20 against a legend of 40 shifts by 10.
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

    private static void clampToBounds(ChartSettings chartSettings, IntRect[] outer) {
        // These margins are measured before any clamping, so outer[0] keeps the same distance from
        // each chart edge after the bounds move.
        int leftWidth = outer[0].getLeft() - chartSettings.left;
        int rightWidth = chartSettings.left + chartSettings.right - outer[0].getRight();
        int topHeight = outer[0].getTop() - chartSettings.top;
        int bottomHeight = chartSettings.top + chartSettings.bottom - outer[0].getBottom();
        if (chartSettings.left < 0) {
            chartSettings.left = 0;
            // With the origin now at 0, the old distance from the left edge becomes the new left.
            outer[0].setLeft(leftWidth);
        }

        if (chartSettings.right > chartSettings.getWidth()) {
            chartSettings.right = chartSettings.getWidth();
        }

        if (outer[0].getRight() > chartSettings.getWidth() - rightWidth) {
            outer[0].setWidth(chartSettings.getWidth() - rightWidth - outer[0].getLeft());
        }

        if (chartSettings.top < 0) {
            chartSettings.top = 0;
            // The bottom is kept fixed while the top moves, so the height is recomputed from it.
            int rightHeight = outer[0].getBottom();
            outer[0].setTop(topHeight);
            outer[0].setHeight(rightHeight - outer[0].getTop());
        }

        if (chartSettings.bottom > chartSettings.getHeight()) {
            chartSettings.bottom = chartSettings.getHeight();
        }

        if (outer[0].getHeight() > chartSettings.getHeight() - bottomHeight) {
            outer[0].setHeight(chartSettings.getHeight() - bottomHeight - outer[0].getTop());
        }

    }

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
            // With smoothing on and a tick index other than 2, variant 0 matches no case below, so
            // nothing is offset. Padding is also zeroed and the label offset and frequency are
            // both forced to 2.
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
                        // After the reset above, this branch is reached with smoothing on only
                        // when the tick index is 2, so the else branch is exactly the
                        // smoothing-with-tick-index-2 case. It is the one place where the static
                        // gap adds extra room below the axis.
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
     * The gap parameter hides the static field of the same name, so this method only sees the
     * padding passed by the caller.
     */
    static void distributeInnerOffset(LogarithmicAxisScale axis, IntRect[] outer, boolean atStart, IntSize size, int gap) {
        // The label size is padded by the gap on both axes before it is compared with the offset.
        IntSize currentSize = RectUtil.wrapSize(size.copy()).copy();
        ChartSettings chartSettings = axis.getOwner();
        currentSize.setWidth(currentSize.getWidth() + gap);
        currentSize.setHeight(currentSize.getHeight() + gap);
        // Vertical layout uses top and height, and atStart switches to left and width.
        float currentPosition = outer[0].getTop();
        float availableSize = (float)outer[0].getHeight();
        double minValue;
        if (atStart) {
            currentPosition = outer[0].getLeft();
            availableSize = (float)outer[0].getWidth();
        }

        // Reversed scales are compared in log space, so the clamps below work on the converted
        // values.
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
        // This is the crossing point's distance from the leading edge in pixels. For example,
        // minorUnit 0, max 100, crossing 25 and 400 available give 100.
        float offsetSize = (float)((minValue - minorUnit) / range * (double)availableSize);
        if (atStart) {
            IntRect originalRect = RectUtil.wrapRect(outer[0].copy()).copy();

            // each pass restarts from the original rectangle and rescales the offset to the adjusted width
            for(int i = 2; i > 0; --i) {
                outer[0] = new IntRect(originalRect.getLeft(), originalRect.getTop(), originalRect.getWidth(), originalRect.getHeight());
                // The margin is how far the padded label block overhangs the space between the
                // plot edge and the crossing point. Zero or less means the labels fit and nothing
                // moves.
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

                // The offset is rescaled to the shrunk rectangle for the next pass. For example,
                // label width 45 plus gap 5 gives 50, and an offset of 40 gives margin 10. The
                // width then goes from 400 to 390, the offset becomes 40*390/400=39, and the
                // second pass uses margin 11.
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
}
