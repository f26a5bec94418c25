package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.internal.util.HelperBase;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.internal.system.util.FormatContext;
import com.aspose.slides.runtime.runtime.system.system.system.util.runtime.BitMath;
import com.aspose.slides.runtime.runtime.system.system.system.util.runtime.DoubleBox;

/**
 * Static helpers that build tick values and category labels for a category or date axis, and store
 * the resulting units and crossing values on the axis.
 */
class CategoryHelper extends HelperBase
{
	static Class cachedType;

	/**
	 * Fills tickValues with ticks spaced by max, and every branch leaves the list in descending
	 * order. count 1 steps down from fromVal; count 2 steps up from min and then reverses; any
	 * other count builds up from zero and down from zero. max must be positive or the stepping
	 * loops never end.
	 */
	private static void addTickValues(LogarithmicAxisScale axis, int count, double max, double min, double fromVal, com.aspose.slides.Collections.ArrayList tickValues, double origMin, double origMax, boolean xfirst, boolean xlast, boolean isBar)
	{
		double tickValue = 0;
		ChartSettings settings = axis.getOwner();
		isAxisSpecialValue(axis.getOwner());
		TypeConverter.setNumberFormat(FormatContext.getCurrent().getNumberFormat());
		tickValues.clear();
		if (count == 1)
		{
			int accuracy = ChartHelper.countSignificantDigits(max);
			tickValue = fromVal;
			// The loop runs one step past min, so the lowest tick is at or below min. Example:
			// fromVal=10, max=2, min=3 gives 10, 8, 6, 4, 2.
			while (tickValue >= min || min - tickValue < max)
			{
				// Each next value is derived from the rounded one, so floating drift does not
				// build up across steps.
				double roundedVal = MathUtil2.roundToPrecision(tickValue, accuracy);
				// Unless xlast is set, ticks below the axis minimum are clamped to it.
				if (!xlast && roundedVal < axis.getMinValue())
				{
					tickValues.addItem(DoubleBox.box(axis.getMinValue()));
				}
				else
				{
					tickValues.addItem(DoubleBox.box(roundedVal));
				}
				tickValue = roundedVal - max;
			}

			if (xlast)
			{
				// Fallback for when no tick was added.
				double lastValue = 2147483647;

				if (tickValues.size() > 0)
				{
					lastValue = (double)(Object)tickValues.get_Item(tickValues.size() - 1);
				}
				// When origMax lies more than one step past the last tick, that tick is dropped if
				// the ratio is at most the threshold. Otherwise one more tick a step lower is
				// appended when the ratio exceeds it. A zero tick is never dropped or extended
				// here.
				if (origMax - lastValue > max && lastValue != 0)
				{
					if ((origMax - fromVal) / (lastValue + max - fromVal) <= 0.9523809523809523)
					{
						tickValues.removeAt(tickValues.size() - 1);
					}
				}
				else
				{
					if ((origMax - fromVal) / (lastValue - fromVal) > 0.9523809523809523 && lastValue != 0)
					{
						tickValues.addItem(DoubleBox.box(MathUtil2.roundToPrecision(lastValue - max, accuracy)));
					}
				}
			}
		}
		else if (count == 2)
		{
			tickValue = min;
			int accuracy = ChartHelper.countSignificantDigits(max);
			while (tickValue <= fromVal || tickValue < fromVal + max)
			{
				double roundedVal = MathUtil2.roundToPrecision(tickValue, accuracy);
				if (!xfirst && roundedVal > axis.getCrossesAtMaxValue())
				{
					tickValues.addItem(DoubleBox.box(axis.getCrossesAtMaxValue()));
				}
				else
				{
					tickValues.addItem(DoubleBox.box(roundedVal));
				}

				tickValue = roundedVal + max;
			}
			if (xfirst)
			{
				double firstValue = -2147483648;
				if (tickValues.size() > 0)
				{
					// Before the reverse, the list is ascending, so this last item is the highest
					// tick. It becomes index 0 after the reverse.
					firstValue = (double)(Object)tickValues.get_Item(tickValues.size() - 1);
				}
				if (firstValue - origMin > max && firstValue != 0)
				{
					if ((origMin - min) / (firstValue - max - min) <= 0.9523809523809523)
					{
						tickValues.removeAt(tickValues.size() - 1);
					}
				}
				else
				{
					if ((origMin - min) / (firstValue - min) > 0.9523809523809523 && firstValue != 0)
					{
						tickValues.addItem(DoubleBox.box(MathUtil2.roundToPrecision(firstValue + max, accuracy)));
					}
				}
			}
			// Reverse to match the descending order of the other branches.
			tickValues.reverse();
		}
		else
		{
			tickValue = 0;
			int accuracy = ChartHelper.countSignificantDigits(max);
			while (tickValue <= fromVal || tickValue - fromVal < max)
			{
				double roundedVal = MathUtil2.roundToPrecision(tickValue, accuracy);
				tickValues.addItem(DoubleBox.box(roundedVal));
				tickValue = roundedVal + max;
			}

			if (xfirst)
			{
				double firstValue = -2147483648;
				if (tickValues.size() > 0)
				{
					// As in the count 2 branch, this is the highest tick until the reverse below.
					firstValue = (double)(Object)tickValues.get_Item(tickValues.size() - 1);
				}
				if (firstValue - origMin > max)
				{
					if ((origMin - origMax) / (firstValue - max - origMax) <= 0.9523809523809523)
					{
						tickValues.removeAt(tickValues.size() - 1);
					}
				}
				else
				{
					if ((origMin - origMax) / (firstValue - origMax) > 0.9523809523809523)
					{
						tickValues.addItem(DoubleBox.box(MathUtil2.roundToPrecision(firstValue + max, accuracy)));
					}
				}
			}

			tickValues.reverse();
			// Start one step below zero so zero is not added twice.
			tickValue = 0 - max;
			while (tickValue >= min || min - tickValue < max)
			{
				double roundedVal = MathUtil2.roundToPrecision(tickValue, accuracy);
				tickValues.addItem(DoubleBox.box(roundedVal));
				tickValue = roundedVal - max;
			}

			if (xlast)
			{
				double lastValue = 2147483647;
				if (tickValues.size() > 0)
				{
					lastValue = (double)(Object)tickValues.get_Item(tickValues.size() - 1);
				}
				if (origMax - lastValue > max)
				{
					if ((origMax - origMin) / (lastValue + max - origMin) <= 0.9523809523809523)
					{
						tickValues.removeAt(tickValues.size() - 1);
					}
				}
				else
				{
					if ((origMax - origMin) / (lastValue - origMin) > 0.9523809523809523)
					{
						tickValues.addItem(DoubleBox.box(MathUtil2.roundToPrecision(lastValue - max, accuracy)));
					}
				}
			}
		}

		// Fewer than two ticks are returned as they are, and the trimming below reads both ends of
		// the list.
		if (tickValues.size() < 2)
		{
			return;
		}

		// Trim edge ticks lying a full step inside the original range
		if (isBar || isAxisSpecialValue(settings))
		{
			// Trimming only happens while more than three ticks remain, and a zero tick is always
			// kept.
			if ((double)(Object)tickValues.get_Item(0) >= origMin + max && (double)(Object)tickValues.get_Item(0) != 0 && xfirst && tickValues.size() > 3)
			{
				tickValues.removeAt(0);
			}
		}
		if (isBar || isAxisSpecialValue(settings))
		{
			if ((double)(Object)tickValues.get_Item(tickValues.size() - 1) <= origMax - max && (double)(Object)tickValues.get_Item(tickValues.size() - 1) != 0 && xlast && tickValues.size() > 3)
			{
				tickValues.removeAt(tickValues.size() - 1);
			}
		}
	}

	/**
	 * Fills tickLabels and sets the minor unit, major unit, crossing value and max value on the
	 * axis. Chart types 60 and 12 take the numeric scale path and return early, and a date axis is
	 * handed to populateDateValues.
	 */
	static void populateSeriesData(ChartContext context, LogarithmicAxisScale axis, com.aspose.slides.Collections.ArrayList tickLabels, IntRect bounds, int chartType, ScatterPointCollection seriesData, boolean useClusters)
	{
		tickLabels.clear();

		ChartSettings parentSettings = axis.getOwner();
		int count = maxPointCount(seriesData.getItems());
		if (chartType == 60 || chartType == 12)
		{
			double min = 0.0f;
			double max = 0.0f;
			double[] minRef = new double[]{min};
			double[] maxRef = new double[]{max};
			computeBounds(seriesData.getItems(), minRef, maxRef, axis);
			min = minRef[0];
			max = maxRef[0];

			// When chart type 12 has both bounds at zero, the major unit is forced to 1.
			if (chartType == 12 && (min == 0.0f && max == 0.0f))
			{
				axis.setMajorUnit(1);
			}
			for (int i = 0; i < seriesData.size(); i++)
			{
				ChartSeries2 oPoint = seriesData.getPointAt(i);
				double seriesMin = 0.0f;
				double seriesMax = 0.0f;
				ScatterPointCollection nSeriesData = new ScatterPointCollection(parentSettings);
				nSeriesData.appendPoint(oPoint);
				double[] seriesMinRef = new double[]{seriesMin};
				double[] seriesMaxRef = new double[]{seriesMax};
				computeBounds(nSeriesData.getItems(), seriesMinRef, seriesMaxRef, axis);
				seriesMin = seriesMinRef[0];
				seriesMax = seriesMaxRef[0];
				// A series whose own bounds are both zero gets 1-based indexes on its data labels.
				if ((seriesMin == 0.0f) && (seriesMax == 0.0f))
				{
					DataPointCollection series = oPoint.getDataLabels();
					for (int j = 0; j < series.size(); j++)
					{
						DataPoint3 point = series.itemAt(j);
						point.setIndex(j + 1);
					}
				}
			}

			axis.isAutoMin();
			axis.isVisibleLine();
			minRef[0] = min;
			maxRef[0] = max;
			// Bounds are recomputed after the per-series renumbering above.
			computeBounds(seriesData.getItems(), minRef, maxRef, axis);
			min = minRef[0];
			max = maxRef[0];
			computeScale(context, axis, max, min, tickLabels, chartType, bounds.copy(), true, seriesData.getPointAt(0));
			return;
		}

		// This may set the tick index to 2, which routes to the date path just below.
		detectDateAxis(axis);

		if (axis.getTickIndex() == 2)
		{
			populateDateValues(context, axis, bounds.copy(), chartType, seriesData, useClusters);
			return;
		}

		com.aspose.slides.Collections.ArrayList seriesValues = null;
		if (axis.getScaleKind() == 0)
		{
			seriesValues = parentSettings.getSeriesCollectionImpl().getXValues();
		}
		else
		{
			seriesValues = parentSettings.getSeriesCollectionImpl().getYValues();
		}

		if (seriesValues.size() > 0)
		{
			boolean isDateCat = containsDateCategory(seriesValues);
			int i = 0;
			for (; i < seriesValues.size(); i++)
			{
				// Labels stop at the longest series' point count, so extra categories get no
				// label.
				if (i >= count)
				{
					break;
				}
				TreeNode oCategory = (TreeNode) seriesValues.get_Item(i);
				// Date categories are formatted with their number format, and all other categories
				// use the raw value.
				if (oCategory.isSelected() && isDateCat)
				{
					double dateValue = TypeConverter.toDouble(oCategory.getValue());
					String strDate = CellNumberFormatter.formatValue(ChartHelper.toDateFromSerial(dateValue, parentSettings.isReverseOrder()).getDateFormat().getFormatCode(), oCategory.getText(), oCategory.isVisible());
					tickLabels.addItem(strDate);
				}
				else
				{
					tickLabels.addItem(oCategory.getValue());
				}
			}
			for (i = 0; i < seriesData.size(); i++)
			{
				ChartSeries2 oPoint = seriesData.getPointAt(i);
				int cnt = 0;
				for (; cnt < oPoint.getDataLabels().size(); cnt++)
				{
					DataPoint3 point = oPoint.getDataLabels().getItem(cnt);
					point.setIndex(cnt + 1);
				}
			}

		}
		else
		{
			// With no categories, the labels are 1..n and matching numeric categories are
			// appended. Chart type 44 takes n from the first series' label count instead of the
			// point count.
			if (chartType == 44)
			{
				for (int i = 1; i <= seriesData.getPoint(0).getDataLabelsInterface().getCount(); i++)
				{
					tickLabels.addItem(BitMath.boxInt(i));
					seriesValues.addItem(new TreeNode(null, BitMath.boxInt(i)));
				}
			}
			else
			{
				for (int i = 1; i <= count; i++)
				{
					tickLabels.addItem(BitMath.boxInt(i));
					seriesValues.addItem(new TreeNode(null, BitMath.boxInt(i)));
				}
				for (int i = 0; i < seriesData.size(); i++)
				{
					ChartSeries2 oPoint = seriesData.getPointAt(i);
					int cnt = 0;
					for (; cnt < oPoint.getDataLabels().size(); cnt++)
					{
						DataPoint3 point = oPoint.getDataLabels().getItem(cnt);
						point.setIndex(cnt + 1);
					}
				}
			}
		}

		if (!axis.getVisible() && !axis.getOwner().isSmoothing())
		{
			axis.setMinorUnit(1);
			axis.setCrossesValue(count);
		}
		else
		{
			axis.setMinorUnit(1);
			axis.setCrossesValue(count);
		}
		axis.setMajorUnit(1);
		axis.setMaxValue(axis.getMaxValue() / 2d);
	}

	/**
	 * Returns true as soon as any category value has type code 18.
	 */
	private static boolean containsDateCategory(com.aspose.slides.Collections.ArrayList seriesValues)
	{
		for (int i = 0; i < seriesValues.size(); i++)
		{
			TreeNode category = (TreeNode) seriesValues.get_Item(i);
			Class typeCat = ObjectHelper.getType(category.getValue());
			switch (TypeInfo.getTypeCode(typeCat))
			{
				case 18:
					{
						return true;
					}
				default:
					{
						break;
					}
			}
		}

		return false;
	}

	/**
	 * Only acts while the tick index is 0. It sets the index to 2 when the first category is
	 * selected with date-like text and every non-expanded category has a non-empty value of one of
	 * the listed type codes.
	 */
	private static void detectDateAxis(LogarithmicAxisScale axis)
	{
		if (axis.getTickIndex() != 0)
		{
			return;
		}

		ChartSettings parentSettings = axis.getOwner();
		com.aspose.slides.Collections.ArrayList seriesValues = null;
		ArrayList[] complexSeriesValues = null;
		if (axis.getScaleKind() == 0)
		{
			seriesValues = parentSettings.getSeriesCollectionImpl().getXValues();
			complexSeriesValues = parentSettings.getSeriesCollectionImpl().getXValueArrays();
		}
		else
		{
			seriesValues = parentSettings.getSeriesCollectionImpl().getYValues();
			complexSeriesValues = parentSettings.getSeriesCollectionImpl().getYValueArrays();
		}

		// When value arrays are present, the axis is never switched to dates.
		if (complexSeriesValues != null)
		{
			return;
		}
		if (seriesValues.size() > 0)
		{

			TreeNode l1 = (TreeNode) seriesValues.get_Item(0);
			if (l1.isSelected())
			{
				if (isDateFormat(l1.getText())) // dates
				{
					boolean isAllDate = true;
					for (int i = 0; i < seriesValues.size(); i++)
					{
						TreeNode val = (TreeNode) seriesValues.get_Item(i);
						if (val.isExpanded())
						{
							continue;
						}
						if (val.getValue() == null || val.getValue().equals(""))
						{
							isAllDate = false;
							break;
						}
						boolean isDate = false;


						Class valType = ObjectHelper.getType(val.getValue());
						switch (TypeInfo.getTypeCode(valType))
						{
							case 3:
							case 9:
							case 14:
							case 16:
								{
									isDate = true;
									break;
								}

							default:
								{
									break;
								}
						}
						if (!isDate)
						{
							isAllDate = false;
							break;
						}
					}
					if (isAllDate)
					{
						axis.setTickIndex(2);
					}
				}
			}
		}
	}

	/**
	 * && binds tighter than ||, so "y" or "d" alone is enough, while "m" counts only when neither
	 * "h" nor "s" appears. For example "mmm-yy" and "hh:mm dd" are true and "mm:ss" is false. The
	 * test ignores case.
	 */
	private static boolean isDateFormat(String s)
	{
		if (s == null)
		{
			return false;
		}
		String ss = StringHelper.toLowerCurrent(s);
		return StringHelper.indexOfString(ss, "y") != -1 || StringHelper.indexOfString(ss, "d") != -1 || StringHelper.indexOfString(ss, "m") != -1 && StringHelper.indexOfString(ss, "h") == -1 && StringHelper.indexOfString(ss, "s") == -1;
	}

	/**
	 * Runs the same test as detectDateAxis but does not change the axis. A nonzero tick index
	 * decides the result directly.
	 */
	private static boolean isDateAxis(LogarithmicAxisScale axis)
	{
		if (axis.getTickIndex() != 0)
		{
			return axis.getTickIndex() == 2;
		}
		ChartSettings parentSettings = axis.getOwner();
		com.aspose.slides.Collections.ArrayList seriesValues = null;
		ArrayList[] complexSeriesValues = null;
		if (axis.getScaleKind() == 0)
		{
			seriesValues = parentSettings.getSeriesCollectionImpl().getXValues();
			complexSeriesValues = parentSettings.getSeriesCollectionImpl().getXValueArrays();
		}
		else
		{
			seriesValues = parentSettings.getSeriesCollectionImpl().getYValues();
			complexSeriesValues = parentSettings.getSeriesCollectionImpl().getYValueArrays();
		}

		if (complexSeriesValues != null)
		{
			return false;
		}
		if (seriesValues.size() > 0)
		{

			TreeNode l1 = (TreeNode)seriesValues.get_Item(0);
			if (l1.isSelected() && isDateFormat(l1.getText())) // dates
			{
				boolean isAllDate = true;
				for (int i = 0; i < seriesValues.size(); i++)
				{
					TreeNode val = (TreeNode) seriesValues.get_Item(i);
					if (val.isExpanded())
					{
						continue;
					}
					if (val.getValue() == null || val.getValue().equals(""))
					{
						isAllDate = false;
						break;
					}
					boolean isDate = false;


					Class valType = ObjectHelper.getType(val.getValue());
					switch (TypeInfo.getTypeCode(valType))
					{
						case 3:
						case 9:
						case 14:
						case 16:
							{
								isDate = true;
								break;
							}
						default:
							{
								break;
							}
					}
					if (!isDate)
					{
						isAllDate = false;
						break;
					}
				}
				return isAllDate;
			}
		}
		return false;
	}

	/**
	 * Maps categories to integer positions, sets the crossing value, minor unit and tick step, and
	 * rebuilds axis.points from the first tick up to the crossing max.
	 */
	private static void populateDateValues(ChartContext context, LogarithmicAxisScale axis, IntRect bounds, int chartType, ScatterPointCollection data, boolean useClusters)
	{
		ChartSettings settingsObj = axis.getOwner();

		com.aspose.slides.Collections.ArrayList ticks = axis.points;
		com.aspose.slides.Collections.ArrayList seriesValues = null;
		if (axis.getScaleKind() == 0)
		{
			seriesValues = settingsObj.getSeriesCollectionImpl().getXValues();
		}
		else
		{
			seriesValues = settingsObj.getSeriesCollectionImpl().getYValues();
		}
		int count = maxPointCount(data.getItems());
		boolean fillCat = false;
		if (seriesValues.size() == 0)
		{
			fillCat = true;
		}

		com.aspose.slides.Collections.ArrayList intvals = new com.aspose.slides.Collections.ArrayList();
		if (seriesValues.size() > 0)
		{
			// The category list is cut in place to the longest series' point count.
			while (seriesValues.size() > count)
			{
				seriesValues.removeAt(seriesValues.size() - 1);
			}
			for (int i = 0; i < seriesValues.size(); i++)
			{
				NumberingLevel val = (NumberingLevel) seriesValues.get_Item(i);
				if (val.getValue() != null && StringHelper.equalsString(val.getValue().toString(), "#N/A"))
				{
					// Step back so the item that shifted into slot i is not skipped.
					seriesValues.removeAt(i);
					i--;
				}
				else
				{
					int value = convertToInt(val.getValue(), axis.getOwner().isReverseOrder());
					// A negative result means the value could not be converted. A non-ignored one
					// of these discards every category, and the generated 1..count set is used
					// instead.
					if (value >= 0)
					{
						intvals.addItem(BitMath.boxInt(value));
					}
					else
					{
						if (!val.isIgnored())
						{
							fillCat = true;
							intvals.clear();
							seriesValues.clear();
							break;
						}
					}

				}
			}

		}
		if (fillCat)
		{
			String frmt = "";

			// The format follows the tick step: 1 gives a day-level format, 2 gives month and
			// year, and any other step gives the year only.
			if (axis.getTickStep() == 1)
			{
				frmt = "M/d/yyyy";
			}
			else if (axis.getTickStep() == 2)
			{
				frmt = "MMM-yy";
			}
			else
			{
				frmt = "yyyy";
			}
			for (int i = 1; i <= count; i++)
			{
				TreeNode category = new TreeNode(null, BitMath.boxInt(i));
				category.setVisible(false);
				category.setText(frmt);
				seriesValues.addItem(category);
				intvals.addItem(BitMath.boxInt(i));
			}

		}
		for (int i = 0; i < data.size(); i++)
		{
			ChartSeries2 list = data.getPointAt(i);
			for (int j = 0; j < seriesValues.size(); j++)
			{
				DataPoint3 point = list.getDataLabels().getItem(j);
				// Series shorter than the category list have no point at j, so those are skipped.
				if (point != null)
				{
					int valInt = convertToInt(((TreeNode) seriesValues.get_Item(j)).getValue(), axis.getOwner().isReverseOrder());
					point.setIndex(valInt);
				}
			}
		}
		com.aspose.slides.Collections.ArrayList sortedVals = new com.aspose.slides.Collections.ArrayList();
		sortedVals.addRange(intvals);
		// After sorting, index 0 holds the smallest position and the last item holds the largest.
		// The crossing value uses the largest and the minor unit uses the smallest.
		sortedVals.sort();
		if (axis.isAutoMin())
		{
			int autoval = (int)(Object) sortedVals.get_Item(sortedVals.size() - 1);
			double lastCatValue = TickFormatHelper.toTickValue(axis.getTickStep(), autoval, settingsObj.isReverseOrder());
			axis.setCrossesValue(lastCatValue);
		}
		if (axis.isVisibleLine())
		{
			int autoval = (int)(Object) sortedVals.get_Item(0);
			double lastCatValue = TickFormatHelper.toTickValue(axis.getTickStep(), autoval, settingsObj.isReverseOrder());
			axis.setMinorUnit(lastCatValue);
		}
		if (axis.isAutoScale())
		{
			int nexTickStep = detectDirection(sortedVals, settingsObj.isReverseOrder());
			axis.setTickStep(nexTickStep);
		}


		calculateTickUnits(context, axis, bounds.copy(), chartType, useClusters, fillCat);
		int first = (int)axis.getMinValue();
		int last = (int)axis.getCrossesAtMaxValue();
		int tick = first;

		ticks.clear();
		// The first tick is always added. Later ticks are added while they stay at or below last,
		// which relies on nextTickIndex moving forward.
		ticks.addItem(BitMath.boxInt(tick));

		tick = TickFormatHelper.nextTickIndex(axis.getTickStep(), axis.getReversedLabels(), (int)axis.getMaxValue(), tick, settingsObj.isReverseOrder());
		while ((last - tick) >= 0)
		{
			ticks.addItem(BitMath.boxInt(tick));
			tick = TickFormatHelper.nextTickIndex(axis.getTickStep(), axis.getReversedLabels(), (int)axis.getMaxValue(), tick, settingsObj.isReverseOrder());
		}
	}

}
