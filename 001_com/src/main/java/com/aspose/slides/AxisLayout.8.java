package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.ms.system.MathUtil;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.ms.system.StringExtensions;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.ms.system.threading.ThreadContext;
import com.aspose.slides.net.core.system.runtime.types.lang.boxing.BitMath;
import com.aspose.slides.net.core.system.runtime.types.lang.boxing.DoubleBox;

class AxisLayout
{

	/**
	 Fills {@code out} with rounded tick values stepped from the start point of the given direction,
	 then removes or adds an outer tick depending on how close the data end points come to it
	 (the 0.9523809523809523 threshold is 1 / 1.05).
	 */
	private static void computeTickValues(ChartSeriesSource cs, int direction, double step, double maxAxis, double minAxis, ArrayList out, double start, double end, boolean overflow, boolean compact, boolean clampEnds)
	{
		ChartRenderContext chartProps = cs.getRenderContext();
		isAutoTicks(cs.getRenderContext());
		TypeConverter.setCulture(ThreadContext.getCurrent().getCulture());
		out.clear();

		if (direction == 1)
		{
			double mv = minAxis;
			// The rounding precision follows the step's decimal digits. A step of 0.25 keeps two
			// digits, so ticks such as 0.75 are not cut to 0.8.
			int round = ChartRenderHelper.getDecimalDigits(step);

			while (mv >= maxAxis || maxAxis - mv < step)
			{
				double ftmp = MathUtil.round(mv, round);

				// Outside compact mode, a tick below the series minimum is replaced by the minimum
				// itself.
				if (!compact && ftmp < cs.getMinimum())
					out.addItem(DoubleBox.valueOf(cs.getMinimum()));
				else
					out.addItem(DoubleBox.valueOf(ftmp));

				// Each step is taken from the rounded value, so floating-point error does not
				// build up across ticks.
				mv = ftmp - step;
			}

			if (compact)
			{
				// This equals Integer.MAX_VALUE and stands in for the last tick when no tick was
				// produced. The pos != 0.0 checks keep a zero tick from being divided by or
				// trimmed.
				double pos = 2.147483647E09;
				if (out.size() > 0)
					pos = (Double)out.get_Item(out.size() - 1);

				if (end - pos > step && pos != 0.0)
				{
					// The outer tick is dropped when the data end reaches no more than 1 / 1.05 of
					// the span up to it. For example, with minAxis 0, end 95 and a next tick at
					// 100, 95 / 100 = 0.95 drops it, while end 96 (0.96) keeps it.
					if ((end - minAxis) / (pos + step - minAxis) <= 0.9523809523809523)
						out.removeAt(out.size() - 1);
				}
				else if ((end - minAxis) / (pos - minAxis) > 0.9523809523809523 && pos != 0.0)
					out.addItem(DoubleBox.valueOf(MathUtil.round(pos - step, round)));
			}
		}
		else if (direction == 2)
		{
			double mv = maxAxis;
			int round = ChartRenderHelper.getDecimalDigits(step);

			while (mv <= minAxis || mv < minAxis + step)
			{
				double ftmp = MathUtil.round(mv, round);

				if (!overflow && ftmp > cs.getMaximum())
					out.addItem(DoubleBox.valueOf(cs.getMaximum()));
				else
					out.addItem(DoubleBox.valueOf(ftmp));

				mv = ftmp + step;
			}

			if (overflow)
			{
				double neg = -2.147483648E09;
				if (out.size() > 0)
					neg = (Double)out.get_Item(out.size() - 1);

				if (neg - start > step && neg != 0.0)
				{
					if ((start - maxAxis) / (neg - step - maxAxis) <= 0.9523809523809523)
						out.removeAt(out.size() - 1);
				}
				else if ((start - maxAxis) / (neg - maxAxis) > 0.9523809523809523 && neg != 0.0)
					out.addItem(DoubleBox.valueOf(MathUtil.round(neg + step, round)));
			}
			// After the reverse, every direction yields its ticks ordered from high to low.
			out.reverse();
		}
		else
		{
			double mv = 0;
			int round = ChartRenderHelper.getDecimalDigits(step);

			while (mv <= minAxis || mv - minAxis < step)
			{
				double ftmp = MathUtil.round(mv, round);
				out.addItem(DoubleBox.valueOf(ftmp));
				mv = ftmp + step;
			}

			if (overflow)
			{
				double neg = -2.147483648E09;
				if (out.size() > 0)
					neg = (Double)out.get_Item(out.size() - 1);

				if (neg - start > step)
				{
					if ((start - end) / (neg - step - end) <= 0.9523809523809523)
						out.removeAt(out.size() - 1);
				}
				else if ((start - end) / (neg - end) > 0.9523809523809523)
					out.addItem(DoubleBox.valueOf(MathUtil.round(neg + step, round)));
			}
			// Reversing here turns the ascending positive run into a descending one, so the
			// negative ticks appended next continue the same high-to-low order. Zero is added
			// once, because the next loop starts at -step.
			out.reverse();
			mv = 0.0 - step;

			while (mv >= maxAxis || maxAxis - mv < step)
			{
				double ftmp = MathUtil.round(mv, round);
				out.addItem(DoubleBox.valueOf(ftmp));
				mv = ftmp - step;
			}

			if (compact)
			{
				double pos = 2.147483647E09;
				if (out.size() > 0)
					pos = (Double)out.get_Item(out.size() - 1);

				if (end - pos > step)
				{
					if ((end - start) / (pos + step - start) <= 0.9523809523809523)
						out.removeAt(out.size() - 1);
				}
				else if ((end - start) / (pos - start) > 0.9523809523809523)
					out.addItem(DoubleBox.valueOf(MathUtil.round(pos - step, round)));
			}
		}

		// Outer ticks are trimmed only when more than three remain, so the list never drops below
		// three entries this way. A tick at zero is never removed.
		if (out.size() >= 2)
		{
			if (clampEnds || isAutoTicks(chartProps))
				if (((Double)out.get_Item(0)) >= (start + step) && ((Double)out.get_Item(0)).doubleValue() != 0.0)
					if (overflow && out.size() > 3)
						out.removeAt(0);

			if (clampEnds || isAutoTicks(chartProps))
				if (((Double)out.get_Item(out.size() - 1)) <= (end - step) && ((Double)out.get_Item(out.size() - 1)).doubleValue() != 0.0)
					if (compact && out.size() > 3)
						out.removeAt(out.size() - 1);
		}
	}

	/**
	 Builds the text labels for a categorical axis, or delegates to the date axis path when the
	 axis represents dates. The method:
	  
	 
		<li>clears the destination list</li>
		<li>detects special chart types and performs early axis scaling via {@code layoutTicks}</li>
		<li>checks whether the axis should be treated as a date axis and, if so, builds date category points</li>
		<li>otherwise converts category data into text labels, numbers the series points, and updates axis scale
		parameters (min, max, major and minor unit)</li>
	 
	 
	 {@param} renderer Renderer context for text measurement and drawing operations.
	 {@param} axis Axis data and layout container updated with label positions and scaling.
	 {@param} tmpTickText Temporary list of tick labels computed during layout.
	 {@param} axisRect Bounding rectangle available for axis rendering.
	 {@param} chartType Chart type identifier controlling layout behavior.
	 {@param} chart Chart model providing data points and axis configuration.
	 {@param} boolParam Flag passed on to the date axis layout.
	 */
	static void buildCategoryLabels(Renderer renderer, ChartSeriesSource axis, ArrayList tmpTickText, IntRect axisRect, int chartType, SeriesCollection chart, boolean boolParam)
	{
		tmpTickText.clear();
		ChartRenderContext chartProps = axis.getRenderContext();
		int maxNumOfPoints = getMaxPointCount(chart.getItems());

		if (isSpecialChartType(chartType))
		{
			double tmpAMax = 0; double tmpAMin = 0;
			axis.isAutoMaximum();
			axis.isAutoMinimum();
			// Single-element arrays carry the extents back out of computeLabelExtentRange.
			double[] aMax = { tmpAMax };
			double[] aMin = { tmpAMin };
			computeLabelExtentRange(chart.getItems(), aMax, aMin, axis);
			tmpAMax = aMax[0];
			// This path returns early, so category data and point indices are left untouched.
			AxisLayout.layoutTicks(renderer, axis, aMin[0], tmpAMax, tmpTickText, chartType, axisRect.copy(), true, chart.getPointAt(0));
			return;
		}

		AxisLayout.checkDateAxis(axis);
		if (axis.getCategoryType() == 2)
			AxisLayout.buildDateCategories(renderer, axis, axisRect.copy(), chartType, chart, boolParam);
		else
		{
			ArrayList data = new ArrayList();

			if (axis.getAxisGroup() == 0)
				data = chartProps.getCategoryData().getPrimaryCategories();
			else
				data = chartProps.getCategoryData().getSecondaryCategories();

			if (data.size() > 0)
			{
				int index = 0;

				// Labels are capped at the largest series point count, even when more categories
				// exist.
				while (index < data.size() && index < maxNumOfPoints)
				{
					tmpTickText.addItem(((DataItem)data.get_Item(index)).getValue());
					index += 1;
				}

				index = 0;
				while (index < chart.size())
				{
					SeriesItem xser = chart.getPointAt(index);
					int ir = 0;

					while (ir < xser.getPoints().size())
					{
						DataPoint2 rpoint = xser.getPoints().getItem(ir);
						// Category indices are 1-based, matching the axis range of 1 to
						// maxNumOfPoints set below.
						rpoint.setCategoryIndex(ir + 1);
						ir += 1;
					}
					index += 1;
				}
			}
			else if (chartType == 44)
			{
				int index = 1;
				// This chart type numbers its placeholders by the first series' point count, not
				// by the largest one.
				while (index <= chart.getPoint(0).getPointsList().getCount())
				{
					tmpTickText.addItem(BitMath.valueOf(index));
					data.addItem(new DataItem(null, BitMath.valueOf(index)));
					index += 1;
				}
			}
			else
			{
				int index = 1;
				while (index <= maxNumOfPoints)
				{
					tmpTickText.addItem(BitMath.valueOf(index));
					data.addItem(new DataItem(null, BitMath.valueOf(index)));
					index += 1;
				}

				index = 0;
				while (index < chart.size())
				{
					SeriesItem xser = chart.getPointAt(index);
					int ir = 0;

					while (ir < xser.getPoints().size())
					{
						DataPoint2 rpoint = xser.getPoints().getItem(ir);
						rpoint.setCategoryIndex(ir + 1);
						ir += 1;
					}
					index += 1;
				}
			}

			if (axis.isCrossBetweenCategories() || axis.getRenderContext().isLayoutFixed())
			{
				axis.setMinimum(1.0);
				axis.setMaximum(maxNumOfPoints);
			}
			else
			{
				axis.setMinimum(1.0);
				axis.setMaximum(maxNumOfPoints);
			}

			axis.setMajorUnit(1.0);
			// With a major unit of 1, the minor unit is 0.5.
			axis.setMinorUnit(axis.getMajorUnit() / 2.0);
		}
	}
	
	private static void checkDateAxis(ChartSeriesSource axis)
	{
		// Detection runs only while the category type is still 0, and it sets 2 when the
		// categories qualify as dates.
		if (axis.getCategoryType() != 0)
			return;

		ChartRenderContext chartProps = axis.getRenderContext();
		ArrayList levels = null;
		levels = new ArrayList();
		ArrayList[] data = null;

		if (axis.getAxisGroup() == 0)
		{
			levels = chartProps.getCategoryData().getPrimaryCategories();
			data = chartProps.getCategoryData().getPrimaryCategoryLevels();
		}
		else
		{
			levels = chartProps.getCategoryData().getSecondaryCategories();
			data = chartProps.getCategoryData().getSecondaryCategoryLevels();
		}
		// Multi-level categories are never treated as dates.
		if (data != null)
			return;

		if (levels.size() > 0)
		{
			DataItem firstItem = (DataItem)levels.get_Item(0);

			// Only the first item's format code is checked. Later items must be non-blank and of
			// one of the listed type codes. Empty items are skipped.
			if (firstItem.hasFormatCode())
				if (AxisLayout.isDateFormat(firstItem.getFormatCode()))
				{
					boolean dateTime = true;
					int index = 1;

					while (index < levels.size())
					{
						DataItem children_item = (DataItem)levels.get_Item(index);

						if (children_item.isEmpty())
						{
						}
						else
						{
							boolean isBlank = false;
							if (children_item.getValue() == null)
								isBlank = true;
							if ("".equals(children_item.getValue()))
								isBlank = true;
							if (isBlank)
							{
								dateTime = false;
								break;
							}
							boolean isNumericType = false;
							switch (TypeInfo.getTypeCode(ObjectHelper.getType(children_item.getValue())))
							{
								case 3:
								case 9:
								case 0x0e:
								case 0x10:
									isNumericType = true;
									break;
								default:
									break;
							}
							if (isNumericType == false)
							{
								dateTime = false;
								break;
							}
						}
						index += 1;
					}
					if (dateTime)
						axis.setCategoryType(2);
				}
		}
	}
	
	/**
	 * This applies the same test as checkDateAxis but only reports the result and never changes
	 * the axis.
	 */
	private static boolean isDateAxis(ChartSeriesSource axis)
	{
		if (axis.getCategoryType() != 0)
			return axis.getCategoryType() == 2;

		ChartRenderContext chartProps = axis.getRenderContext();
		ArrayList levels = null;
		levels = new ArrayList();
		ArrayList[] data = null;

		if (axis.getAxisGroup() == 0)
		{
			levels = chartProps.getCategoryData().getPrimaryCategories();
			data = chartProps.getCategoryData().getPrimaryCategoryLevels();
		}
		else
		{
			levels = chartProps.getCategoryData().getSecondaryCategories();
			data = chartProps.getCategoryData().getSecondaryCategoryLevels();
		}

		if (data != null)
			return false;

		if (levels.size() > 0)
		{
			DataItem firstItem = (DataItem)levels.get_Item(0);

			if (firstItem.hasFormatCode())
				if (AxisLayout.isDateFormat(firstItem.getFormatCode()))
				{
					boolean dateTime = true;
					int index = 1;

					while (index < levels.size())
					{
						DataItem children_item = (DataItem)levels.get_Item(index);

						if (children_item.isEmpty())
						{
						}
						else
						{
							boolean isBlank = false;
							if (children_item.getValue() == null)
								isBlank = true;
							if ("".equals(children_item.getValue()))
								isBlank = true;
							if (isBlank)
							{
								dateTime = false;
								break;
							}
							boolean isNumericType = false;
							{
								switch (TypeInfo.getTypeCode((ObjectHelper.getType(children_item.getValue()))))
								{
									case 3:
									case 9:
									case 0x0e:
									case 0x10:
										isNumericType = true;
										break;
									default:
										break;
								}
							}
							if (isNumericType == false)
							{
								dateTime = false;
								break;
							}
						}
						index += 1;
					}
					if (dateTime)
						return true;
					else
						return false;
				}
		}

		return false;
	}

	
	private static boolean isDateFormat(String formatCode)
	{
		boolean rv = false;
		if (formatCode == null)
			return false;

		// The match is case-insensitive. "mmm-yy" counts as a date, while "mm:ss" and "hh:mm" do
		// not, because their "m" sits beside an hour or second part.
		String fmt = StringExtensions.toLowerCurrent(formatCode);
		// "m" counts as month only when no hour or second part is present
		if (StringExtensions.indexOfString(fmt, "y") != -1 || StringExtensions.indexOfString(fmt, "d") != -1 || (StringExtensions.indexOfString(fmt, "m") != -1 && StringExtensions.indexOfString(fmt, "h") == -1 && StringExtensions.indexOfString(fmt, "s") == -1))
			rv = true;
		return rv;
	}
	
	/**
	 Builds the tick values (category indices) for a date-type axis and updates the axis scale
	 parameters accordingly.
	 Category values are converted to category indices; when they are missing or cannot be
	 converted, numbered placeholder categories are used instead. Each series point receives the
	 index of its category, the automatic minimum, maximum and base time unit are resolved,
	 the axis is laid out via {@code calculateAxisTicks}, and the axis tick value list is filled
	 with the tick indices between the axis minimum and maximum.
	 
	 {@param} renderer Active renderer instance.
	 {@param} axis Axis container providing scaling properties, values, and data series.
	 {@param} axisRect Bounding rectangle for the axis.
	 {@param} chartType Chart type identifier used during axis calculations.
	 {@param} chart SeriesCollection with data points associated with the axis.
	 {@param} boolParam Flag passed on to {@code calculateAxisTicks}.
	 */
	private static void buildDateCategories(Renderer renderer, ChartSeriesSource axis, IntRect axisRect, int chartType, SeriesCollection chart, boolean boolParam)
	{	
		ChartRenderContext chartProps = axis.getRenderContext();
		ArrayList tmpValues = axis.tickValues;
		ArrayList tmpInternalCategories = null;
		tmpInternalCategories = new ArrayList();

		if (axis.getAxisGroup() == 0)
		{
			tmpInternalCategories = chartProps.getCategoryData().getPrimaryCategories();
		}
		else
		{
			tmpInternalCategories = chartProps.getCategoryData().getSecondaryCategories();
		}
		int maxNumOfPoints = getMaxPointCount(chart.getItems());
		boolean usePlaceholders = false;

		if (tmpInternalCategories.size() == 0)
			usePlaceholders = true;

		ArrayList internalIds = new ArrayList();

		if (tmpInternalCategories.size() > 0)
		{
			// removeRange takes a start index and a count, so this keeps only the first
			// maxNumOfPoints categories.
			if (maxNumOfPoints < tmpInternalCategories.size())
				tmpInternalCategories.removeRange(maxNumOfPoints, tmpInternalCategories.size() - maxNumOfPoints);

			ArrayList foreachicIterator = new ArrayList();
			// The loop walks a deep clone because the original list may be cleared inside it.
			foreachicIterator = (ArrayList)tmpInternalCategories.deepClone();
			int _it = 0;

			while (_it < foreachicIterator.size())
			{
				DataItem xicat = (DataItem)foreachicIterator.get_Item(_it);

				int tmpIndex = AxisLayout.toCategoryIndex(xicat.getValue(), axis.getRenderContext().useCalendarDates());

				// A negative index, including the -10000 failure value, is not a usable category.
				// Empty items are skipped. A non-empty unconvertible item switches the whole axis
				// to numbered placeholders.
				if (tmpIndex >= 0)
				{
					internalIds.addItem(BitMath.valueOf(tmpIndex));
				}
				else if (xicat.isEmpty() == false)
				{
					usePlaceholders = true;
					internalIds.clear();
					tmpInternalCategories.clear();
					break;
				}
				_it += 1;
			}
		}

		if (usePlaceholders)
		{
			// Placeholder categories carry a display format picked from the base time unit and are
			// numbered 1 to maxNumOfPoints.
			String tmpFmt = "";
			if (axis.getBaseTimeUnit() == 1)
			{
				tmpFmt = "M/d/yyyy";
			}
			else if (axis.getBaseTimeUnit() == 2)
			{
				tmpFmt = "MMM-yy";
			}
			else
			{
				tmpFmt = "yyyy";
			}

			int i = 1;
			while (i <= maxNumOfPoints)
			{
				DataItem xcat = new DataItem(null, BitMath.valueOf(i));
				xcat.setLinkedToSource(false);
				{
					xcat.setFormatCode(tmpFmt);
				}
				tmpInternalCategories.addItem(xcat);
				internalIds.addItem(BitMath.valueOf(i));
				i += 1;
			}
		}

		for (int sIndex = 0; sIndex < chart.size(); sIndex += 1)
		{
			SeriesItem xser = chart.getPointAt(sIndex);

			for (int ip = 0; ip < tmpInternalCategories.size(); ip += 1)
			{
				// A series may have fewer points than there are categories, so missing points are
				// skipped.
				DataPoint2 rpoint = xser.getPoints().getItem(ip);
				if (rpoint != null)
				{
					int tmpIndex = AxisLayout.toCategoryIndex(((DataItem)tmpInternalCategories.get_Item(ip)).getValue(), axis.getRenderContext().useCalendarDates());
					rpoint.setCategoryIndex(tmpIndex);
				}
			}
		}

		ArrayList ts = new ArrayList();
		ts.addRange(internalIds);

		// Sorting makes the first and last entries the smallest and largest indices for the
		// automatic minimum and maximum.
		ts.sort();
		if (axis.isAutoMaximum())
			axis.setMaximum(Interpolator.indexToAxisValue(axis.getBaseTimeUnit(), (Integer)ts.get_Item(ts.size() - 1), chartProps.useCalendarDates()));

		if (axis.isAutoMinimum())
			axis.setMinimum(Interpolator.indexToAxisValue(axis.getBaseTimeUnit(), (Integer)ts.get_Item(0), chartProps.useCalendarDates()));

		if (axis.isAutoBaseTimeUnit())
			axis.setBaseTimeUnit(AxisLayout.computeDateUnit(ts, chartProps.useCalendarDates()));

		calculateAxisTicks(renderer, axis, axisRect.copy(), chartType, boolParam, usePlaceholders);
		int endIdx = 0;
		int idx = (int)(axis.getMinimum());
		endIdx = (int)(axis.getMaximum());

		tmpValues.clear();
		// The axis minimum is always the first tick. Further ticks follow up to and including the
		// maximum.
		tmpValues.addItem(BitMath.valueOf(idx));
		idx = Interpolator.nextTickIndex(axis.getBaseTimeUnit(), axis.getMajorTimeUnit(), (int)(axis.getMajorUnit()), idx, chartProps.useCalendarDates());

		while (endIdx - idx >= 0)
		{
			tmpValues.addItem(BitMath.valueOf(idx));
			idx = Interpolator.nextTickIndex(axis.getBaseTimeUnit(), axis.getMajorTimeUnit(), (int)(axis.getMajorUnit()), idx, chartProps.useCalendarDates());
		}
	}

	private static int computeDateUnit(IList internalIds, boolean calendarDates)
	{
		int test = 3;

		int threadSleep = 28;
		int index = 0;

		while (index < internalIds.size() - 1)
		{
			DateTime beginDate = Interpolator.indexToDate(((Integer)internalIds.get_Item(index)).intValue(), calendarDates).getDate();
			DateTime endDate = Interpolator.indexToDate(((Integer)internalIds.get_Item(index + 1)).intValue(), calendarDates).getDate();
			// The smallest gap decides the unit. Any consecutive gap under 28 days gives 1, and
			// once set it is never raised again. A gap under one calendar month gives 2 only while
			// no shorter gap was seen. For example, Jan 1 to Jan 30 is not within 28 days but is
			// within a month, so the result is 2. With fewer than two ids the result stays 3.
			if (DateTime.isAfter(beginDate.addDays(threadSleep), (endDate)))
				test = 1;
			else if (DateTime.isAfter(beginDate.addMonths(1), (endDate)) && test == 3)
				test = 2;

			index += 1;
		}

		return test;
	}
	
	/**
	 Converts an arbitrary raw data value into an integer category index used by the axis
	 category logic.
	 Numeric values are converted directly, strings are parsed, date values are converted
	 via {@code Interpolator.dateToIndex}, and other values go through
	 {@code TypeConverter.convertToInt32}.
	 
	 Returns -10000 when the input is {@code null}, cannot be converted,
	 or is an empty string.
	 
	 {@param} value Original value coming from the data source (number, date, or string).
	 {@param} calendarDates Whether fixed calendar semantics should be used for date conversion.
	 */
	static int toCategoryIndex(Object value, boolean calendarDates)
	{
		// -10000 is the failure result, and callers treat any negative index as not a category.
		int tmpIndex = -10000;
		if (value == null)
		{
			return tmpIndex;
		}

		switch (TypeInfo.getTypeCode(ObjectHelper.getType(value)))
		{
			case 3:
			case 9:
			case 0x0e:
				tmpIndex = TypeConverter.toInt32(value);
				return tmpIndex;
			// Values with this type code are parsed as text. An empty string or a parse failure
			// yields -10000.
			case 0x12:
				String s = value.toString();
				if ("".equals(s))
				{
					return tmpIndex;
				}

				try
				{
					tmpIndex = NumberParser.parseInt(s);
					return tmpIndex;
				}
				catch (java.lang.Exception err)
				{
					ErrorLogger.ignoreException(err);
					tmpIndex = -10000;
					return tmpIndex;
				}
			// Values with this type code are converted through their date part only, so the time
			// of day is ignored.
			case 0x10:
				tmpIndex = Interpolator.dateToIndex(TypeConverter.toDateTime(value).getDate().getDate(), calendarDates);
				return tmpIndex;
		}

		// Other types fall back to a general conversion. A failure is logged, ignored, and returns
		// -10000.
		try
		{
			tmpIndex = TypeConverter.convertToInt32(value);
			return tmpIndex;
		}
		catch (java.lang.Exception err)
		{
			ErrorLogger.ignoreException(err);
			tmpIndex = -10000;
			return tmpIndex;
		}
	}

}
