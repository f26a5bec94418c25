package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;

import java.util.Iterator;

class CategoryHelper extends com.aspose.slides.runtime.util.ChartComponent
{
	// Splits the series into up to three groups: the first series' chart type, the next chart type, and the rest.
	private static IList splitIntoGroups(IList metaSeries)
	{
		// The list must not be empty: the first series sets the type of the first group. Every
		// later series is tested against that type, not against its neighbour's.
		ChartSeries metaSeries0 = (ChartSeries)metaSeries.get_Item(0);
		ArrayList groups = new ArrayList();
		ArrayList remaining = new ArrayList();
		ArrayList firstTypeGroup = new ArrayList();
		Iterator iterator = com.aspose.slides.util.util.common.common.common.charts.util.CollectionIterators.iterator(metaSeries);
		while (iterator.hasNext())
		{
			ChartSeries metaSeries2 = (ChartSeries)iterator.next();
			if (metaSeries2.hasChartType(new int[] {  metaSeries0.getChartType() }))
			{
				firstTypeGroup.addItem(metaSeries2);
			}
			else
			{
				remaining.addItem(metaSeries2);
			}
		}
		if (firstTypeGroup.size() > 0)
		{
			groups.addItem(firstTypeGroup);
		}
		ArrayList secondTypeGroup = new ArrayList();
		if (remaining.size() > 0)
		{
			ChartSeries metaSeries3 = (ChartSeries)remaining.get_Item(0);
			ArrayList pending = new ArrayList();
			pending.addRange(remaining);
			remaining.clear();
			Iterator pendingIterator = com.aspose.slides.util.util.common.common.common.charts.util.CollectionIterators.iterator(pending);
			while (pendingIterator.hasNext())
			{
				ChartSeries metaSeries2 = (ChartSeries)pendingIterator.next();
				if (metaSeries2.hasChartType(new int[] {  metaSeries3.getChartType() }))
				{
					secondTypeGroup.addItem(metaSeries2);
				}
				else
				{
					remaining.addItem(metaSeries2);
				}
			}
		}
		if (secondTypeGroup.size() > 0)
		{
			groups.addItem(secondTypeGroup);
		}
		if (remaining.size() > 0)
		{
			// Series of a third, fourth or further chart type all land in this one last group
			// unsplit. Only non-empty groups are added, so the result holds between zero and three
			// lists.
			groups.addItem(remaining);
		}
		return groups;
	}

	private static boolean computeRange(ArrayList group, double[] minVal, double[] maxVal)
	{
		boolean result = false;
		// Sorts the caller's list in place, so the group's order changes after this call.
		group.sort(new PointIndexComparer());
		minVal[0] = 0d;
		maxVal[0] = 0d;
		ChartSeries metaSeries = (ChartSeries)group.get_Item(0);
		if (metaSeries.isCategoryType())
		{
			if (metaSeries.isLineType())
			{
				int maxPointCount = maxPointCount(group);
				// For line types each series adds onto the running sum of the series before it at
				// the same point. The extremes are taken over those partial sums. For example,
				// values 2, -5 and 4 give sums 2, -3 and 1, so the range is -3 to 1.
				int first = 1;
				for (int pointIndex = 0; pointIndex < maxPointCount; ++pointIndex)
				{
					double sum = 0d;
					for (int i = 0; i < group.size(); ++i)
					{
						ChartSeries seriesItem = (ChartSeries)group.get_Item(i);
						if (seriesItem.isCategoryType())
						{
							DataPoint point = seriesItem.getDataLabels().getPoint(pointIndex);
							if (point == null || point.isMissing())
							{
								continue;
							}
							sum += point.getValue();
							if (first != 0)
							{
								first = 0;
								result = true;
								minVal[0] = sum;
								maxVal[0] = sum;
							}
							else
							{
								if (sum < minVal[0])
								{
									minVal[0] = sum;
								}
								if (sum > maxVal[0])
								{
									maxVal[0] = sum;
								}
							}
						}
						else
						{
							// The first series of another type ends the scan for this point, and
							// any series after it are ignored.
							break;
						}
					}
				}
			}
			else
			{
				// With mode 1 (all positive) the first value sets the minimum, and with mode 2
				// (all negative) it sets the maximum. Otherwise both ends stay at 0, so the range
				// always includes zero.
				int signMode = getSignMode(group);
				new ArrayList();
				int maxPointCount = maxPointCount(group);
				int first = 1;
				for (int pointIndex = 0; pointIndex < maxPointCount; ++pointIndex)
				{
					double positiveSum = 0d;
					double negativeSum = 0d;
					int hasPositive = 0;
					int hasNegative = 0;
					boolean firstInPoint = true;
					for (int i = 0; i < group.size(); ++i)
					{
						ChartSeries seriesItem = (ChartSeries)group.get_Item(i);
						if (seriesItem.isCategoryType())
						{
							DataPoint point = seriesItem.getDataLabels().getPoint(pointIndex);
							if (point == null || point.isMissing())
							{
								continue;
							}
							double value = point.getValue();
							if (first != 0)
							{
								first = 0;
								firstInPoint = false;
								result = true;
								switch (signMode)
								{
									case 1:
									{
										minVal[0] = value;
										break;
									}
									case 2:
									{
										maxVal[0] = value;
										break;
									}
								}
							}
							else if (firstInPoint)
							{
								firstInPoint = false;
								if (signMode == 1 && value < minVal[0])
								{
									minVal[0] = value;
								}
								else if (signMode == 2 && value > maxVal[0])
								{
									maxVal[0] = value;
								}
							}
							if (value < 0d)
							{
								hasNegative = 1;
								negativeSum += value;
							}
							if (value > 0d)
							{
								hasPositive = 1;
								positiveSum += value;
							}
						}
						else
						{
							break;
						}
					}
					// Negative and positive values stack separately. For example, 3, -2 and 5 give
					// -2 and 8.
					if (hasNegative != 0 && negativeSum < minVal[0])
					{
						minVal[0] = negativeSum;
					}
					if (hasPositive != 0 && positiveSum > maxVal[0])
					{
						maxVal[0] = positiveSum;
					}
				}
			}
		}
		else if (metaSeries.isBarFamily())
		{
			// Bar-family groups report a range even when no point has a value, in which case it
			// stays 0 to 0. Missing points are not skipped here; only null points are.
			result = true;
			if (metaSeries.isBarType())
			{
				int maxPointCount = maxPointCount(group);
				for (int pointIndex = 0; pointIndex < maxPointCount; ++pointIndex)
				{
					double runningSum = 0d;
					double absoluteSum = 0d;
					double lowestSum = 0d;
					double highestSum = 0d;
					for (int i = 0; i < group.size(); ++i)
					{
						ChartSeries seriesItem = (ChartSeries)group.get_Item(i);
						if (seriesItem.isBarFamily())
						{
							DataPoint point = seriesItem.getDataLabels().getPoint(pointIndex);
							if (point == null)
							{
								continue;
							}
							double value = point.getValue();
							runningSum += value;
							absoluteSum += com.aspose.slides.internal.common.MathHelper.abs(value);
							if (runningSum < lowestSum)
							{
								lowestSum = runningSum;
							}
							if (runningSum > highestSum)
							{
								highestSum = runningSum;
							}
						}
						else
						{
							break;
						}
					}
					// A point whose values are all zero or null is skipped, which keeps the
					// division below away from a zero total.
					if (absoluteSum != 0d)
					{
						// The range is in whole percent of the absolute total, and the cast
						// truncates toward zero. For example, 3, -1 and 2 give running sums 3, 2
						// and 4 against a total of 6, so the highest is (int)66.7 = 66. The lowest
						// stays 0 because the running extremes start at 0.
						int lowestPercent = (int)(100d * lowestSum / absoluteSum);
						if (lowestPercent < minVal[0])
						{
							minVal[0] = lowestPercent;
						}
						int highestPercent = (int)(100d * highestSum / absoluteSum);
						if (highestPercent > maxVal[0])
						{
							maxVal[0] = highestPercent;
						}
					}
				}
			}
			else
			{
				int maxPointCount = maxPointCount(group);
				for (int pointIndex = 0; pointIndex < maxPointCount; ++pointIndex)
				{
					double absoluteSum = 0d;
					double negativeSum = 0d;
					double positiveSum = 0d;
					for (int i = 0; i < group.size(); ++i)
					{
						ChartSeries seriesItem = (ChartSeries)group.get_Item(i);
						if (seriesItem.isBarFamily())
						{
							DataPoint point = seriesItem.getDataLabels().getPoint(pointIndex);
							if (point == null)
							{
								continue;
							}
							double value = point.getValue();
							absoluteSum += com.aspose.slides.internal.common.MathHelper.abs(value);
							if (value < 0d)
							{
								negativeSum += value;
							}
							if (value > 0d)
							{
								positiveSum += value;
							}
						}
						else
						{
							break;
						}
					}
					if (absoluteSum != 0d)
					{
						// For example, 3, -1 and 2 give (int)-16.7 = -16 and (int)83.3 = 83.
						if ((int)(100d * negativeSum / absoluteSum) < minVal[0])
						{
							minVal[0] = (int)(100d * negativeSum / absoluteSum);
						}
						if ((int)(100d * positiveSum / absoluteSum) > maxVal[0])
						{
							maxVal[0] = (int)(100d * positiveSum / absoluteSum);
						}
					}
				}
			}
		}
		else
		{
			// Other types take a plain minimum and maximum over every value. A null point counts
			// as 0 and a missing one is skipped. If no value is found, the result is false and the
			// range is 0 to 0.
			int first = 1;
			for (int i = 0; i < group.size(); ++i)
			{
				DataPointCollection dataCollection = ((ChartSeries)group.get_Item(i)).getDataLabels();
				for (int pointIndex = 0; pointIndex < dataCollection.size(); ++pointIndex)
				{
					if (dataCollection.get(pointIndex) != null && dataCollection.get(pointIndex).isMissing())
					{
						continue;
					}
					double value = dataCollection.get(pointIndex) == null ? 0d : dataCollection.get(pointIndex).getValue();
					if (first != 0)
					{
						minVal[0] = value;
						maxVal[0] = value;
						result = true;
						first = 0;
					}
					else
					{
						if (value < minVal[0])
						{
							minVal[0] = value;
						}
						if (value > maxVal[0])
						{
							maxVal[0] = value;
						}
					}
				}
			}
		}
		return result;
	}

	// Returns 1 when all values are positive, 2 when all are negative, otherwise 3.
	static int getSignMode(ArrayList seriesList)
	{
		boolean positive = false;
		boolean negative = false;
		// Counts every non-null point, including missing ones. Zeros count as neither sign, so an
		// empty or all-zero list gives 3.
		for (int i = 0; i < seriesList.size(); ++i)
		{
			DataPointCollection points = ((ChartSeries)seriesList.get_Item(i)).getDataLabels();
			for (int pointIndex = 0; pointIndex < points.size(); ++pointIndex)
			{
				if (points.get(pointIndex) != null)
				{
					double value = points.get(pointIndex).getValue();
					if (value > 0d)
					{
						positive = true;
					}
					else if (value < 0d)
					{
						negative = true;
					}
				}
			}
		}
		if (positive && !negative)
		{
			return 1;
		}
		if (!positive && negative)
		{
			return 2;
		}
		return 3;
	}

	private static void computeBounds(IList seriesList, double[] minVal, double[] maxVal, AxisInfo categoryAxis)
	{
		// Starts from sentinel extremes. An empty list leaves min above max unless the axis
		// overrides below replace them.
		minVal[0] = 2147483647;
		maxVal[0] = (double)(-2147483648.0);
		for (int i = 0; i < seriesList.size(); ++i)
		{
			ChartSeries metaSeries = (ChartSeries)seriesList.get_Item(i);
			DataPointCollection dataCollection = metaSeries.getDataLabels();
			double seriesMin = 2147483647;
			double seriesMax = (double)(-2147483648.0);
			boolean first = true;
			for (int pointIndex = 0; pointIndex < dataCollection.size(); ++pointIndex)
			{
				// Hidden points are ignored. A series with no visible point contributes 0 to 0.
				if (dataCollection.get(pointIndex) != null && !dataCollection.get(pointIndex).isHidden())
				{
					double displayValue = dataCollection.get(pointIndex).getDisplayValue();
					if (first)
					{
						seriesMin = displayValue;
						seriesMax = displayValue;
						first = false;
					}
					if (displayValue < seriesMin)
					{
						seriesMin = displayValue;
					}
					if (displayValue > seriesMax)
					{
						seriesMax = displayValue;
					}
				}
			}
			if (first)
			{
				seriesMin = 0d;
				seriesMax = 0d;
			}
			double forward = 0d;
			double backward = 0d;
			// Only visible trendlines count. The largest forward and backward extents widen this
			// series' range beyond its data.
			for (int markerIndex = 0; markerIndex < metaSeries.getMarker().size(); ++markerIndex)
			{
				Trendline marker = metaSeries.getMarker().get(markerIndex);
				if (marker.getStyle().isVisible())
				{
					if (marker.getForward() > forward)
					{
						forward = marker.getForward();
					}
					if (marker.getBackward() > backward)
					{
						backward = marker.getBackward();
					}
				}
			}
			seriesMin -= backward;
			seriesMax += forward;
			if (seriesMin < minVal[0])
			{
				minVal[0] = seriesMin;
			}
			if (seriesMax > maxVal[0])
			{
				maxVal[0] = seriesMax;
			}
		}
		// Axis settings override the computed ends, converted with toLogScale when the axis is
		// reversed.
		if (!categoryAxis.isVisibleLine())
		{
			minVal[0] = categoryAxis.isReversed() ? categoryAxis.toLogScale(categoryAxis.getMinorUnit()) : categoryAxis.getMinorUnit();
		}
		if (!categoryAxis.isAutoMin())
		{
			maxVal[0] = categoryAxis.isReversed() ? categoryAxis.toLogScale(categoryAxis.getCrossesAtMaxValue()) : categoryAxis.getCrossesAtMaxValue();
		}
	}

	private static boolean areComparable(ChartGroup cg, IList group, IList otherGroup)
	{
		if (otherGroup.size() > 0 && group.size() > 0)
		{
			AxisInfo ca = cg.getBackWallImpl();
			AxisInfo va = cg.getFloorImpl();
			ChartSeries metaSeries = (ChartSeries)group.get_Item(0);
			ChartSeries metaSeries2 = (ChartSeries)otherGroup.get_Item(0);
			// Both groups must come from the same set of group indices: {14, 15, 16, 60}, {6, 7,
			// 8}, or both 57.
			if (metaSeries.getGroupIndex() == 14 || metaSeries.getGroupIndex() == 15 || metaSeries.getGroupIndex() == 16 || metaSeries.getGroupIndex() == 60)
			{
				if (metaSeries2.getGroupIndex() != 14 && metaSeries2.getGroupIndex() != 15 && metaSeries2.getGroupIndex() != 16 && metaSeries2.getGroupIndex() != 60)
				{
					return false;
				}
			}
			else if (metaSeries.getGroupIndex() == 6 || metaSeries.getGroupIndex() == 7 || metaSeries.getGroupIndex() == 8)
			{
				if (metaSeries2.getGroupIndex() != 6 && metaSeries2.getGroupIndex() != 7 && metaSeries2.getGroupIndex() != 8)
				{
					return false;
				}
			}
			else
			{
				if (metaSeries.getGroupIndex() != 57)
				{
					return false;
				}
				if (metaSeries2.getGroupIndex() != 57)
				{
					return false;
				}
			}
			// When both axes show labels, the groups are never comparable.
			if (ca.isShowLabels() && va.isShowLabels())
			{
				return false;
			}
			return true;
		}
		return false;
	}

	private static AxisInfo selectPrimaryAxis(ChartGroup cg)
	{
		AxisInfo ca = cg.getBackWallImpl();
		AxisInfo va = cg.getFloorImpl();
		// This and selectSecondaryAxis use the same test with swapped results, so they always
		// return different axes.
		if (ca.isShowLabels() && !va.isShowLabels())
		{
			return ca;
		}
		return va;
	}

	private static AxisInfo selectSecondaryAxis(ChartGroup cg)
	{
		AxisInfo ca = cg.getBackWallImpl();
		AxisInfo va = cg.getFloorImpl();
		if (ca.isShowLabels() && !va.isShowLabels())
		{
			return va;
		}
		return ca;
	}

	static void computeCombinedBounds(IList group0, IList group1, double[] minVal, double[] maxVal, AxisInfo axisInfo)
	{
		double min0Initial = 0d;
		double max0Initial = 0d;
		double[] min0 = new double[] {  min0Initial };
		double[] max0 = new double[] {  max0Initial };
		computeGroupBounds(group0, min0, max0);
		double min0Val = min0[0];
		double max0Val = max0[0];
		double min1Initial = 0d;
		double max1Initial = 0d;
		double[] min1 = new double[] {  min1Initial };
		double[] max1 = new double[] {  max1Initial };
		computeGroupBounds(group1, min1, max1);
		double min1Val = min1[0];
		double max1Val = max1[0];
		// On ties either branch gives the same value.
		if (min0Val < min1Val)
		{
			minVal[0] = min0Val;
		}
		else
		{
			minVal[0] = min1Val;
		}
		if (max0Val < max1Val)
		{
			maxVal[0] = max1Val;
		}
		else
		{
			maxVal[0] = max0Val;
		}
		if (!axisInfo.isVisibleLine())
		{
			minVal[0] = axisInfo.isReversed() ? axisInfo.toLogScale(axisInfo.getMinorUnit()) : axisInfo.getMinorUnit();
		}
		if (!axisInfo.isAutoMin())
		{
			maxVal[0] = axisInfo.isReversed() ? axisInfo.toLogScale(axisInfo.getCrossesAtMaxValue()) : axisInfo.getCrossesAtMaxValue();
		}
	}

	/**
	 * Groups that yield no values still contribute 0 to 0, because computeRange's result is
	 * ignored. An empty input list fails in splitIntoGroups.
	 */
	static void computeGroupBounds(IList group, double[] minVal, double[] maxVal)
	{
		IList groups = splitIntoGroups(group);
		minVal[0] = 0d;
		maxVal[0] = 0d;
		for (int index = 0; index < groups.size(); ++index)
		{
			double minInitial = 0d;
			double maxInitial = 0d;
			double[] groupMin = new double[] {  minInitial };
			double[] groupMax = new double[] {  maxInitial };
			computeRange((ArrayList)groups.get_Item(index), groupMin, groupMax);
			double groupMinVal = groupMin[0];
			double groupMaxVal = groupMax[0];
			// The first group seeds the range. With no groups the result is 0 to 0.
			if (index == 0)
			{
				minVal[0] = groupMinVal;
				maxVal[0] = groupMaxVal;
			}
			else
			{
				if (groupMinVal < minVal[0])
				{
					minVal[0] = groupMinVal;
				}
				if (groupMaxVal > maxVal[0])
				{
					maxVal[0] = groupMaxVal;
				}
			}
		}
	}

	private static void copyAxisProperties(AxisInfo axis, AxisInfo referenceAxis)
	{
		axis.points = referenceAxis.points;
		axis.setCrossesValue(referenceAxis.getCrossesAtMaxValue());
		axis.setMinorUnit(referenceAxis.getMinorUnit());
		axis.setBaseUnit(referenceAxis.getReversedLabels());
		axis.setMajorUnit(referenceAxis.getMaxValue());
		axis.setTickPosition(referenceAxis.getTickPosition());
		axis.setMaxValue(referenceAxis.getMaxValueBound());
	}

	private static void captureDefaults(AxisInfo info)
	{
		info.items = info.points;
		info.scaleMinimum = info.getCrossesAtMaxValue();
		info.scaleMaximum = info.getMinorUnit();
		info.scaleStep = info.getMaxValue();
		info.scaleOrigin = info.getMaxValueBound();
	}

	static void computeScale(Renderer renderer, AxisInfo axisInfo, double vrItem, double vthItem, ArrayList axisPoints, int numAxis, com.aspose.slides.drawing.render.IntRect mainRect, boolean isVertical, ChartSeries metaSeries)
	{
		// Reversed axes are laid out entirely by layoutTickLabels, and none of the adjustments
		// below apply to them.
		if (axisInfo.isReversed())
		{
			layoutTickLabels(renderer, axisInfo, vrItem, vthItem, axisPoints, numAxis, mainRect.getBounds(), isVertical, metaSeries);
			return;
		}
		double initialVr = vrItem;
		double initialVth = vthItem;
		axisInfo.getOwner();
		// A 0 to 0 range is widened to -1 to 0 when the axis crosses at max, and to 0 to 1
		// otherwise. initialVr is updated to match, but vthItem stays 0.
		if (vrItem == vthItem && vrItem == 0d)
		{
			if (axisInfo.isCrossesAtMax())
			{
				axisInfo.setCrossesValue(0d);
				vrItem = 0d;
				initialVr = 0d;
				axisInfo.setMinorUnit(-1d);
			}
			else
			{
				axisInfo.setCrossesValue(1d);
				vrItem = 1d;
				initialVr = 1d;
				axisInfo.setMinorUnit(0d);
			}
		}
		else if (vrItem <= vthItem)
		{
			if (!axisInfo.isAutoMin() && axisInfo.isVisibleLine())
			{
				axisInfo.setMinorUnit(vrItem - 1d);
				vthItem = axisInfo.getMinorUnit();
			}
			else if (axisInfo.isAutoMin() && !axisInfo.isVisibleLine())
			{
				axisInfo.setCrossesValue(vthItem + 1d);
				vrItem = axisInfo.getCrossesAtMaxValue();
			}
		}
		boolean autoMin = axisInfo.isAutoMin();
		boolean visibleLine = axisInfo.isVisibleLine();
		double unitValue = 0d;
		int exponentValue = 1;
		boolean stacked = isStackedChartType(numAxis);
		if (stacked)
		{
			if (vrItem == 100d && axisInfo.isAutoMin())
			{
				axisInfo.setCrossesValue(100d);
			}
			if (vthItem == -100d && axisInfo.isVisibleLine())
			{
				axisInfo.setMinorUnit(-100d);
			}
			// Stacked axes scale this value by 100.
			axisInfo.setMajorUnit(100d * axisInfo.getMaxValue());
		}
		double[] minValue = new double[] {  0d };
		double[] maxValue = new double[] {  0d };
		double[] minimum = new double[] {  vthItem };
		double[] maximum = new double[] {  vrItem };
		double[] majorUnit = new double[] {  unitValue };
		int[] exponent = new int[] {  exponentValue };
		computeAxisScale(minValue, maxValue, minimum, maximum, majorUnit, exponent, axisInfo, isVertical, initialVr, initialVth, autoMin, visibleLine);
		double minResult = minValue[0];
		double maxResult = maxValue[0];
		vthItem = minimum[0];
		vrItem = maximum[0];
		unitValue = majorUnit[0];
		int exponentResult = exponent[0];
		if (!axisInfo.isAutoMajorUnit())
		{
			// With a fixed major unit, a getMaxValueBound above getMaxValue is rejected unless
			// isAutoMax is set. The unit is then raised to at least getMaxValueBound.
			if (!axisInfo.isAutoMax() && axisInfo.getMaxValue() < axisInfo.getMaxValueBound())
			{
				throw new com.aspose.slides.internal.common.ArgumentOutOfRangeException(com.aspose.slides.arrays.StringHelper.concatAll(new String[]{"The numbers you specified can't be used because the interval for the minor unit", "tick marks must be less than or equal to the interval for the major unit tick marks!"}));
			}
			if (unitValue < axisInfo.getMaxValueBound())
			{
				unitValue = axisInfo.getMaxValueBound();
			}
		}
		buildTickPositions(axisInfo, exponentResult, unitValue, maxResult, minResult, axisPoints, initialVr, initialVth, autoMin, visibleLine, stacked);
		float labelSize = getMaxLabelWidth(renderer, axisInfo, isVertical, metaSeries, mainRect.getBounds());
		int availableSize = 0;
		if (axisInfo.getOwner().isCustomShape())
		{
			availableSize = isVertical ? (int)axisInfo.getOwner().getTitleSettingsImpl().getPositiveValue() : (int)axisInfo.getOwner().getTitleSettingsImpl().getNegativeValue();
		}
		else
		{
			availableSize = isVertical ? mainRect.getPrimarySize() : mainRect.getSecondarySize();
		}
		// Widen the major unit until the labels fit into the available size.
		for (; axisInfo.isAutoMax() && axisPoints.size() > 2 && labelSize > availableSize && availableSize != 0; labelSize = getMaxLabelWidth(renderer, axisInfo, isVertical, metaSeries, mainRect.getBounds()))
		{
			double remainder = 0d;
			double[] unit = new double[] {  unitValue };
			double[] unit2 = new double[] {  remainder };
			normalizeRange(unitValue, unit, unit2);
			double normalizedUnit = unit[0];
			double normalizedRemainder = unit2[0];
			unitValue = normalizedUnit * 10d;
			buildTickPositions(axisInfo, exponentResult, unitValue, maxResult, minResult, axisPoints, initialVr, initialVth, autoMin, visibleLine, stacked);
		}
		// With fewer than two ticks the axis keeps its earlier values. Otherwise the first and
		// last ticks become the axis ends.
		if (axisPoints.size() >= 2)
		{
			axisInfo.setCrossesValue((Double)axisPoints.get_Item(0));
			axisInfo.setMinorUnit((Double)axisPoints.get_Item(axisPoints.size() - 1));
			if (axisInfo.isAutoMax())
			{
				axisInfo.setMajorUnit(unitValue);
			}
			if (axisInfo.isAutoMajorUnit())
			{
				// An automatic value here becomes one fifth of the current getMaxValue.
				axisInfo.setMaxValue(axisInfo.getMaxValue() / 5d);
			}
		}
	}

}
