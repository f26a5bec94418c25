package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.interop.interop.common.common.common.charts.interop.BitMath;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;

class LabelLayout2 extends ChartComponent
{
    /**
     * Lays out every series in the same group as series, stacking each point on the values of the
     * series before it. Only series itself gets drop lines, label positions, label info entries
     * and its path drawn; the other series contribute positions that feed the per-category
     * high-low lines and bars. Returns one Object[] per non-empty point of series.
     */
    static ArrayList layoutSeriesPoints( Renderer renderer, ChartSeries2 series, IntRect plotArea, float baseline, int pointCount ) {
        ChartSettings settings = series.getContext();
        // The same groupCode and excludedTypes go to getFilteredPoints and indexOfPoint, so
        // stackIndex counts positions within stackedSeries.
        int[] excludedTypes = new int[]{ 38, 41 };
        int groupCode = series.getVisibilityCode();
        LogarithmicAxisScale categoryAxis;
        LogarithmicAxisScale valueAxis;
        if ( groupCode == 1 ) {
            categoryAxis = settings.getWallImpl();
            valueAxis = settings.getBackWallImpl();
        } else {
            categoryAxis = settings.getLeftWallImpl();
            valueAxis = settings.getFloorImpl();
        }

        // A category axis with getScaleType() of 2 is laid out by parsed category values instead
        // of by point index.
        if ( categoryAxis.getScaleType() == 2 ) {
            return layoutClusteredPoints( renderer, series, plotArea.getRect(), baseline );
        }

        float unusedOffset = 0.0F;
        float zeroLine;
        if ( !valueAxis.isCrossesAtMax() ) {
            // The value axis maps the span getCrossesAtMaxValue() - getMinorUnit() onto
            // getValueScale(). With 100 and -50 over a scale of 300, zero lies 100 / 150 * 300 =
            // 200 below the top, or 200 above the bottom when the axis crosses at max. If the two
            // values are equal, the float division gives Infinity or NaN rather than throwing.
            zeroLine = plotArea.getY()
                    + (float) valueAxis.getCrossesAtMaxValue()
                    / (float) ( valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit() ) * plotArea.getValueScale();
        } else {
            zeroLine = plotArea.getBottom()
                    - (float) valueAxis.getCrossesAtMaxValue()
                    / (float) ( valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit() ) * plotArea.getValueScale();
        }

        ScatterPointCollection seriesCollection = settings.getSeriesCollectionImpl();
        seriesCollection.size();
        float gapRatio = series.getGapWidth() / 100.0F;
        valueAxis.getMinorUnit();
        valueAxis.getCrossesAtMaxValue();
        boolean drawDropLines = series.isHasDataLabels();
        ErrorBarRenderer dropLines = series.getErrorBars();
        ErrorBarRenderer highLowLines = series.getTrendLines();
        LineEndLayoutAlt firstBarStyle = series.getXValues();
        LineEndLayoutAlt secondBarStyle = series.getYValues();
        ArrayList labelInfos = new ArrayList();
        int unusedCounter = 0;
        int slotCount;
        // With a hidden category axis and no smoothing, points sit on slot edges, so n points span
        // n - 1 slots. The count is held at 1 or more so a single point does not divide by zero.
        // For a width of 400 and 5 points this gives 100 per slot, otherwise 80.
        if ( !categoryAxis.getVisible() && !settings.isSmoothing() ) {
            slotCount = pointCount - 1;
            if ( slotCount == 0 ) {
                slotCount = 1;
            }
        } else {
            slotCount = pointCount;
        }

        double slotWidth = (double) plotArea.getWidth() / slotCount;
        ArrayList seriesPositions = new ArrayList();
        IList stackedSeries = seriesCollection.getFilteredPoints( groupCode, excludedTypes );

        for ( int seriesIndex = 0; seriesIndex < stackedSeries.size(); seriesIndex++ ) {
            ChartSeries2 current = (ChartSeries2) stackedSeries.get_Item( seriesIndex );
            int stackIndex = seriesCollection.indexOfPoint( current, groupCode, excludedTypes );
            int indexInChart = current.getIndexInChart();
            ArrayList positions = new ArrayList();
            PointCollection dataPoints = current.getDataLabels();

            for ( int pointIndex = 0; pointIndex < pointCount; pointIndex++ ) {
                DataPoint3 point = dataPoints.getPointAt( pointIndex );
                if ( point != null && !point.isEmpty() ) {
                    // The offset is computed in float and shifted by one unit. When the axis is
                    // visible or smoothing is on, half a slot is added to centre the point, so
                    // with 80 per slot point 2 lands at 161 + 40 = 201.
                    double slotOffset = (float) slotWidth * pointIndex + 1.0F;
                    if ( categoryAxis.getVisible() || settings.isSmoothing() ) {
                        slotOffset += (double) (float) ( slotWidth / 2.0 );
                    }

                    double x;
                    // A category axis that crosses at max runs right to left, so x is measured
                    // back from the right edge.
                    if ( categoryAxis.isCrossesAtMax() ) {
                        x = plotArea.getX() + plotArea.getWidth() - slotOffset;
                    } else {
                        x = plotArea.getX() + slotOffset;
                    }

                    // Values of the series stacked below this one are added on the same side of zero.
                    double value = point.getValue();
                    double stackedValue = value;
                    // A zero value stacks with the positives. Previous points that are null are
                    // skipped.
                    if ( value >= 0.0 ) {
                        for ( int previousIndex = 0; previousIndex < stackIndex; previousIndex++ ) {
                            DataPoint3 previousPoint = ( (ChartSeries2) stackedSeries.get_Item( previousIndex ) )
                                    .getDataLabels().getPointAt( pointIndex );
                            if ( previousPoint != null ) {
                                double previousValue = previousPoint.getValue();
                                if ( previousValue > 0.0 ) {
                                    stackedValue += previousValue;
                                }
                            }
                        }
                    } else {
                        for ( int previousIndex = 0; previousIndex < stackIndex; previousIndex++ ) {
                            DataPoint3 previousPoint = ( (ChartSeries2) stackedSeries.get_Item( previousIndex ) )
                                    .getDataLabels().getPointAt( pointIndex );
                            if ( previousPoint != null ) {
                                double previousValue = previousPoint.getValue();
                                if ( previousValue <= 0.0 ) {
                                    stackedValue += previousValue;
                                }
                            }
                        }
                    }

                    // The height is measured from zeroLine and is always non-negative; the sign
                    // only chooses the direction. A stacked value of -30 over a span of 150 and a
                    // scale of 300 gives 60.
                    float valueHeight = (float) MathUtil2.absValue( stackedValue )
                            / (float) ( valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit() )
                            * plotArea.getValueScale();
                    PointLabels errorValues = series.getFill();
                    PointF valueEnd = new PointF( (float) x, zeroLine );
                    double plusValue = 0.0;
                    double minusValue = 0.0;
                    float plusLength = 0.0F;
                    float minusLength = 0.0F;
                    if ( errorValues != null ) {
                        switch ( errorValues.getValueType() ) {
                            case 0: {
                                double customValue = 0.0;

                                try {
                                    // A failed conversion leaves customValue unchanged. It stays
                                    // 0.0 for the plus entry, and because customValue is not reset
                                    // between the two reads, a failed minus entry reuses the plus
                                    // value.
                                    customValue = errorValues.getValues().size() > pointIndex
                                            ? TypeConverter.toDouble( errorValues.getValues().get_Item( pointIndex ) )
                                            : 0.0;
                                } catch ( Exception e ) {
                                    ResourceUtil.ignoreException( e );
                                }

                                plusValue = customValue;

                                try {
                                    customValue = errorValues.getOtherValues().size() > pointIndex
                                            ? TypeConverter.toDouble( errorValues.getOtherValues().get_Item( pointIndex ) )
                                            : 0.0;
                                } catch ( Exception e ) {
                                    ResourceUtil.ignoreException( e );
                                }

                                minusValue = customValue;
                                break;
                            }
                            case 1:
                                plusValue = errorValues.getDefaultValue();
                                minusValue = plusValue;
                                break;
                            case 2:
                                // Percentage error uses this point's own unstacked value, so 10 on
                                // a value of -40 gives 4 each way.
                                plusValue = errorValues.getDefaultValue() * MathUtil2.absValue( value ) / 100.0;
                                minusValue = plusValue;
                                break;
                            default:
                                break;
                        }

                        plusLength = (float) plusValue
                                / (float) ( valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit() )
                                * plotArea.getValueScale();
                        minusLength = (float) minusValue
                                / (float) ( valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit() )
                                * plotArea.getValueScale();
                        // valueEnd moves only when error values exist, since it is used only by
                        // applyLabelOffset below.
                        if ( !valueAxis.isCrossesAtMax() ) {
                            if ( value < 0.0 ) {
                                valueEnd.setY( valueEnd.getY() + valueHeight );
                            } else {
                                valueEnd.setY( valueEnd.getY() - valueHeight );
                            }
                        } else if ( value < 0.0 ) {
                            valueEnd.setY( valueEnd.getY() - valueHeight );
                        } else {
                            valueEnd.setY( valueEnd.getY() + valueHeight );
                        }
                    }

                    // Error bars are placed only for the series being laid out, from a copy of its
                    // stacked end point.
                    if ( errorValues != null && current.equals( series ) ) {
                        errorValues.applyLabelOffset( valueEnd.copy(), plusLength, minusLength );
                    }

                    float labelY;
                    // Screen y grows downward, so positive values go up from zeroLine; a value
                    // axis crossing at max flips both directions.
                    if ( !valueAxis.isCrossesAtMax() ) {
                        if ( value < 0.0 ) {
                            labelY = zeroLine + valueHeight;
                        } else {
                            labelY = zeroLine - valueHeight;
                        }
                    } else if ( value < 0.0 ) {
                        labelY = zeroLine - valueHeight;
                    } else {
                        labelY = zeroLine + valueHeight;
                    }

                    PointF position = new PointF( (float) x, labelY );
                    positions.addItem( position.copy() );
                    if ( current.equals( series ) ) {
                        if ( drawDropLines ) {
                            dropLines.drawLine( (float) x, labelY, (float) x, baseline );
                        }

                        point.getLabel().setPosition( (float) x, labelY );
                        // Entries hold the boxed chart index, the boxed point index, a copy of the
                        // position, and the category axis.
                        labelInfos.addItem( new Object[] { BitMath.box( indexInChart ),
                            BitMath.box( pointIndex ), position.copy(), categoryAxis } );
                    }
                } else {
                    // A null entry keeps list index equal to pointIndex, which the per-category
                    // pass below relies on.
                    positions.addItem( null );
                }
            }

            // A path needs at least two entries, nulls included.
            if ( current.equals( series ) && positions.size() > 1 ) {
                processPath( renderer, series, positions, plotArea.getRect() );
            }

            seriesPositions.addItem( positions );
        }

        // Per category: high-low line between the extreme series and a bar between the first and last series.
        for ( int pointIndex = 0; pointIndex < pointCount; pointIndex++ ) {
            int hasMax = 0;
            int hasMin = 0;
            float maxY = 0.0F;
            float minY = 0.0F;
            float pointX = 0.0F;
            int hasFirst = 0;
            int hasLast = 0;
            float firstY = 0.0F;
            float lastY = 0.0F;

            for ( int seriesIndex = 0; seriesIndex < seriesPositions.size(); seriesIndex++ ) {
                ArrayList positions = (ArrayList) seriesPositions.get_Item( seriesIndex );
                PointF position = new PointF();
                if ( positions.size() > pointIndex && positions.get_Item( pointIndex ) != null ) {
                    ( (PointF) positions.get_Item( pointIndex ) ).copyTo( position );
                    // pointX ends up as the x of the last series that has this point.
                    pointX = position.getX();
                    // The first point found sets maxY, the second sets the pair, and later points
                    // widen it. A high-low line therefore needs points from at least two series.
                    if ( hasMax == 0 ) {
                        maxY = position.getY();
                        hasMax = 1;
                    } else if ( hasMin == 0 ) {
                        if ( maxY < position.getY() ) {
                            minY = maxY;
                            maxY = position.getY();
                            hasMin = 1;
                        } else {
                            minY = position.getY();
                            hasMin = 1;
                        }
                    } else {
                        if ( maxY < position.getY() ) {
                            maxY = position.getY();
                        }

                        if ( minY > position.getY() ) {
                            minY = position.getY();
                        }
                    }

                    // firstY comes only from series 0 and lastY only from the last series. With a
                    // single series, index 0 takes the first branch, so no bar is drawn.
                    if ( seriesIndex == 0 ) {
                        firstY = position.getY();
                        hasFirst = 1;
                    } else if ( seriesIndex == seriesPositions.size() - 1 ) {
                        lastY = position.getY();
                        hasLast = 1;
                    }
                }
            }

            if ( series.isVaryColors() && hasMax != 0 && hasMin != 0 ) {
                highLowLines.drawLine( pointX, maxY, pointX, minY );
            }

            if ( series.getXValuesCollection() && hasFirst != 0 && hasLast != 0 ) {
                // The bar size shrinks the slot by the gap ratio: a slot of 100 with a gap of 150
                // gives 100 / 2.5 = 40, truncated to int.
                int barWidth = (int) ( slotWidth / ( 1.0F + gapRatio ) );
                RectangleF bar = new RectangleF();
                // secondBarStyle is used when firstY is above or level with lastY on screen;
                // otherwise firstBarStyle is used.
                if ( firstY <= lastY ) {
                    bar.setHeight( barWidth );
                    bar.setWidth( lastY - firstY );
                    bar.setLeft( pointX - bar.getWidth() / 2.0F );
                    bar.setTop( firstY );
                    fitLabelInArea( renderer, secondBarStyle, bar.getRect() );
                } else {
                    bar.setHeight( barWidth );
                    bar.setWidth( firstY - lastY );
                    bar.setLeft( pointX - bar.getWidth() / 2.0F );
                    bar.setTop( lastY );
                    fitLabelInArea( renderer, firstBarStyle, bar.getRect() );
                }
            }
        }

        return labelInfos;
    }

    /**
     * Like layoutSeriesPoints, but each point's x comes from its category value, placed through
     * ShiftHelper slots between the category axis's getMinorUnit() and getCrossesAtMaxValue().
     * Iterates over the categories of the group's value list instead of a point count.
     */
    private static ArrayList layoutClusteredPoints( Renderer renderer, ChartSeries2 series, IntRect plotArea, float baseline ) {
        ChartSettings settings = series.getContext();
        int[] excludedTypes = new int[]{ 38, 41 };
        int groupCode = series.getVisibilityCode();
        ScatterPointCollection seriesCollection = settings.getSeriesCollectionImpl();
        seriesCollection.size();
        float gapRatio = series.getGapWidth() / 100.0F;
        LogarithmicAxisScale categoryAxis;
        LogarithmicAxisScale valueAxis;
        ArrayList categories;
        if ( groupCode == 1 ) {
            categoryAxis = settings.getWallImpl();
            valueAxis = settings.getBackWallImpl();
            // The group code decides whether X or Y values supply the categories, in the order
            // given by isReverseOrder().
            categories = AxisScaleHelper.convertList( settings.getSeriesCollectionImpl().getXValues(),
                    settings.isReverseOrder() );
        } else {
            categoryAxis = settings.getLeftWallImpl();
            valueAxis = settings.getFloorImpl();
            categories = AxisScaleHelper.convertList( settings.getSeriesCollectionImpl().getYValues(),
                    settings.isReverseOrder() );
        }

        float unusedOffset = 0.0F;
        float zeroLine;
        if ( !valueAxis.isCrossesAtMax() ) {
            zeroLine = plotArea.getY()
                    + (float) valueAxis.getCrossesAtMaxValue()
                    / (float) ( valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit() ) * plotArea.getValueScale();
        } else {
            zeroLine = plotArea.getBottom()
                    - (float) valueAxis.getCrossesAtMaxValue()
                    / (float) ( valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit() ) * plotArea.getValueScale();
        }

        valueAxis.getMinorUnit();
        valueAxis.getCrossesAtMaxValue();
        boolean drawDropLines = series.isHasDataLabels();
        ErrorBarRenderer dropLines = series.getErrorBars();
        ErrorBarRenderer highLowLines = series.getTrendLines();
        LineEndLayoutAlt firstBarStyle = series.getXValues();
        LineEndLayoutAlt secondBarStyle = series.getYValues();
        int categoryCount = categories.size();
        int baseUnit = categoryAxis.getTickStep();
        int minSlot = (int) categoryAxis.getMinorUnit();
        int maxSlot = (int) categoryAxis.getCrossesAtMaxValue();
        int unusedCounter = 0;
        int slotCount;
        if ( !categoryAxis.getVisible() && !settings.isSmoothing() ) {
            // A hidden axis without smoothing uses the slot count as is, held at 1 or more.
            // Otherwise one extra slot is added so the half-slot centring below still fits.
            slotCount = ShiftHelper.computeSlotCount( baseUnit, maxSlot, minSlot, settings.isReverseOrder() );
            if ( slotCount == 0 ) {
                slotCount = 1;
            }
        } else {
            slotCount = ShiftHelper.computeSlotCount( baseUnit, maxSlot, minSlot, settings.isReverseOrder() ) + 1;
        }

        double slotWidth = (double) plotArea.getWidth() / slotCount;
        float barSlotWidth = 0.0F;
        ArrayList labelInfos = new ArrayList();
        ArrayList seriesPositions = new ArrayList();
        IList stackedSeries = seriesCollection.getFilteredPoints( groupCode, excludedTypes );

        for ( int seriesIndex = 0; seriesIndex < stackedSeries.size(); seriesIndex++ ) {
            ChartSeries2 current = (ChartSeries2) stackedSeries.get_Item( seriesIndex );
            int stackIndex = seriesCollection.indexOfPoint( current, groupCode, excludedTypes );
            int indexInChart = current.getIndexInChart();
            ArrayList positions = new ArrayList();

            for ( int pointIndex = 0; pointIndex < categoryCount; pointIndex++ ) {
                DataPoint3 point = current.getDataLabels().getPointAt( pointIndex );
                if ( point != null && !point.isEmpty() ) {
                    // Each category must read as an integer; its slot is found relative to the
                    // axis tick step.
                    int categorySlot = ShiftHelper.findSlotIndex( baseUnit,
                            NumberParser.parseInt( categories.get_Item( pointIndex ).toString() ),
                            settings.isReverseOrder() );
                    float slotOffset = (float) ( slotWidth * ShiftHelper.computeSlotCount( baseUnit, categorySlot, minSlot,
                            settings.isReverseOrder() ) );
                    // barSlotWidth is overwritten for every laid-out point, so the bars below all
                    // use the width from the last point processed.
                    barSlotWidth = (float) ( slotWidth * ShiftHelper.computeSlotCount( baseUnit,
                            ShiftHelper.shiftIndex( categoryAxis.getTickStep(), categoryAxis.getReversedLabels(),
                                    (int) categoryAxis.getMaxValue(), categorySlot, settings.isReverseOrder() ),
                            categorySlot, settings.isReverseOrder() ) );
                    if ( categoryAxis.getVisible() || settings.isSmoothing() ) {
                        slotOffset += (float) ( slotWidth / 2.0 );
                    }

                    float unusedY = 0.0F;
                    float x;
                    if ( categoryAxis.isCrossesAtMax() ) {
                        x = plotArea.getX() + plotArea.getWidth() - slotOffset;
                    } else {
                        x = plotArea.getX() + slotOffset;
                    }

                    // Values of the series stacked below this one are added on the same side of zero.
                    double value = point.getValue();
                    double stackedValue = value;
                    if ( value >= 0.0 ) {
                        for ( int previousIndex = 0; previousIndex < stackIndex; previousIndex++ ) {
                            DataPoint3 previousPoint = ( (ChartSeries2) stackedSeries.get_Item( previousIndex ) )
                                    .getDataLabels().getPointAt( pointIndex );
                            if ( previousPoint != null ) {
                                double previousValue = previousPoint.getValue();
                                if ( previousValue > 0.0 ) {
                                    stackedValue += previousValue;
                                }
                            }
                        }
                    } else {
                        for ( int previousIndex = 0; previousIndex < stackIndex; previousIndex++ ) {
                            DataPoint3 previousPoint = ( (ChartSeries2) stackedSeries.get_Item( previousIndex ) )
                                    .getDataLabels().getPointAt( pointIndex );
                            if ( previousPoint != null ) {
                                double previousValue = previousPoint.getValue();
                                if ( previousValue <= 0.0 ) {
                                    stackedValue += previousValue;
                                }
                            }
                        }
                    }

                    float valueHeight = (float) MathUtil2.absValue( stackedValue )
                            / (float) ( valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit() )
                            * plotArea.getValueScale();
                    PointLabels errorValues = series.getFill();
                    PointF valueEnd = new PointF( x, zeroLine );
                    double plusValue = 0.0;
                    double minusValue = 0.0;
                    float plusLength = 0.0F;
                    float minusLength = 0.0F;
                    if ( errorValues != null ) {
                        switch ( errorValues.getValueType() ) {
                            case 0: {
                                double customValue = 0.0;

                                // As above, a failed plus entry stays 0.0 and a failed minus entry
                                // reuses the plus value.
                                try {
                                    customValue = errorValues.getValues().size() > pointIndex
                                            ? TypeConverter.toDouble( errorValues.getValues().get_Item( pointIndex ) )
                                            : 0.0;
                                } catch ( Exception e ) {
                                    ResourceUtil.ignoreException( e );
                                }

                                plusValue = customValue;

                                try {
                                    customValue = errorValues.getOtherValues().size() > pointIndex
                                            ? TypeConverter.toDouble( errorValues.getOtherValues().get_Item( pointIndex ) )
                                            : 0.0;
                                } catch ( Exception e ) {
                                    ResourceUtil.ignoreException( e );
                                }

                                minusValue = customValue;
                                break;
                            }
                            case 1:
                                plusValue = errorValues.getDefaultValue();
                                minusValue = plusValue;
                                break;
                            // Percentage error uses this point's own unstacked value.
                            case 2:
                                plusValue = errorValues.getDefaultValue() * MathUtil2.absValue( value ) / 100.0;
                                minusValue = plusValue;
                                break;
                            default:
                                break;
                        }

                        plusLength = (float) plusValue
                                / (float) ( valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit() )
                                * plotArea.getValueScale();
                        minusLength = (float) minusValue
                                / (float) ( valueAxis.getCrossesAtMaxValue() - valueAxis.getMinorUnit() )
                                * plotArea.getValueScale();
                        if ( !valueAxis.isCrossesAtMax() ) {
                            if ( value < 0.0 ) {
                                valueEnd.setY( valueEnd.getY() + valueHeight );
                            } else {
                                valueEnd.setY( valueEnd.getY() - valueHeight );
                            }
                        } else if ( value < 0.0 ) {
                            valueEnd.setY( valueEnd.getY() - valueHeight );
                        } else {
                            valueEnd.setY( valueEnd.getY() + valueHeight );
                        }
                    }

                    if ( errorValues != null && current.equals( series ) ) {
                        errorValues.applyLabelOffset( valueEnd.copy(), plusLength, minusLength );
                    }

                    float labelY;
                    // Screen y grows downward; a value axis crossing at max reverses the
                    // direction.
                    if ( !valueAxis.isCrossesAtMax() ) {
                        if ( value < 0.0 ) {
                            labelY = zeroLine + valueHeight;
                        } else {
                            labelY = zeroLine - valueHeight;
                        }
                    } else if ( value < 0.0 ) {
                        labelY = zeroLine - valueHeight;
                    } else {
                        labelY = zeroLine + valueHeight;
                    }

                    PointF position = new PointF( x, labelY );
                    // Positions are kept ordered by x.
                    if ( positions.size() != 0 ) {
                        int insertIndex;
                        for ( insertIndex = 0; insertIndex < positions.size(); insertIndex++ ) {
                            if ( positions.get_Item( insertIndex ) != null ) {
                                PointF existing = ( (PointF) positions.get_Item( insertIndex ) ).copy();
                                if ( position.getX() < existing.getX() ) {
                                    positions.insertItem( insertIndex, position.copy() );
                                    break;
                                }
                            }
                        }

                        if ( insertIndex == positions.size() ) {
                            positions.addItem( position.copy() );
                        }
                    } else {
                        positions.addItem( position.copy() );
                    }

                    if ( current.equals( series ) ) {
                        if ( drawDropLines ) {
                            dropLines.drawLine( x, labelY, x, baseline );
                        }

                        point.getLabel().setPosition( x, labelY );
                        labelInfos.addItem( new Object[] { BitMath.box( indexInChart ),
                            BitMath.box( pointIndex ), position.copy(), categoryAxis } );
                    }
                } else {
                    // Missing points are appended as null after the sorted entries.
                    positions.addItem( null );
                }
            }

            if ( current.equals( series ) ) {
                // Unlike layoutSeriesPoints, the path is drawn here whatever the number of
                // positions.
                processPath( renderer, current, positions, plotArea.getRect() );
            }

            seriesPositions.addItem( positions );
        }

        // Per category: high-low line between the extreme series and a bar between the first and last series.
        for ( int pointIndex = 0; pointIndex < categoryCount; pointIndex++ ) {
            int hasMax = 0;
            int hasMin = 0;
            float maxY = 0.0F;
            float minY = 0.0F;
            float pointX = 0.0F;
            int hasFirst = 0;
            int hasLast = 0;
            float firstY = 0.0F;
            float lastY = 0.0F;

            // firstY and lastY read series 0 and the last series by list index, so a single series
            // never produces a bar.
            for ( int seriesIndex = 0; seriesIndex < seriesPositions.size(); seriesIndex++ ) {
                ArrayList positions = (ArrayList) seriesPositions.get_Item( seriesIndex );
                PointF position = new PointF();
                if ( positions.size() > pointIndex && positions.get_Item( pointIndex ) != null ) {
                    ( (PointF) positions.get_Item( pointIndex ) ).copyTo( position );
                    pointX = position.getX();
                    if ( hasMax == 0 ) {
                        maxY = position.getY();
                        hasMax = 1;
                    } else if ( hasMin == 0 ) {
                        if ( maxY < position.getY() ) {
                            minY = maxY;
                            maxY = position.getY();
                            hasMin = 1;
                        } else {
                            minY = position.getY();
                            hasMin = 1;
                        }
                    } else {
                        if ( maxY < position.getY() ) {
                            maxY = position.getY();
                        }

                        if ( minY > position.getY() ) {
                            minY = position.getY();
                        }
                    }

                    if ( seriesIndex == 0 ) {
                        firstY = position.getY();
                        hasFirst = 1;
                    } else if ( seriesIndex == seriesPositions.size() - 1 ) {
                        lastY = position.getY();
                        hasLast = 1;
                    }
                }
            }

            if ( series.isVaryColors() && hasMax != 0 && hasMin != 0 ) {
                highLowLines.drawLine( pointX, maxY, pointX, minY );
            }

            if ( series.getXValuesCollection() && hasFirst != 0 && hasLast != 0 ) {
                // The bar uses barSlotWidth from the point loop rather than slotWidth, so its size
                // follows the category spacing.
                int barWidth = (int) ( barSlotWidth / ( 1.0F + gapRatio ) );
                RectangleF bar = new RectangleF();
                if ( firstY <= lastY ) {
                    bar.setHeight( barWidth );
                    bar.setWidth( lastY - firstY );
                    bar.setLeft( pointX - bar.getWidth() / 2.0F );
                    bar.setTop( firstY );
                    fitLabelInArea( renderer, secondBarStyle, bar.getRect() );
                } else {
                    bar.setHeight( barWidth );
                    bar.setWidth( firstY - lastY );
                    bar.setLeft( pointX - bar.getWidth() / 2.0F );
                    bar.setTop( lastY );
                    fitLabelInArea( renderer, firstBarStyle, bar.getRect() );
                }
            }
        }

        return labelInfos;
    }
}
