/*
 * Static helpers for preparing and rendering chart data. They build clipped error-bar line paths,
 * drop categories and data points that fall outside fixed axis limits, convert values for
 * logarithmic axes and clamp stacked values to axis limits. They also do digit-count based
 * rounding, rectangle and size conversions, and conversion between serial numbers and DateTime. No
 * mutable state is shared between the static methods; several take single-element arrays so the
 * callee can update the caller's index, value or rectangle. The removal helpers keep categories
 * and each series' points in step by deleting the same index from both and stepping the loop index
 * back.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.interop.common.system.core.types.lang.primitives.CharConverter;
import com.aspose.slides.interop.common.system.core.types.lang.primitives.DoubleBox;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.CharHelper;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TimeSpan;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.internal.system.culture.CultureSettings;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;

/**
 * Instances carry no fields, so copying, cloning and equality below are trivial; the useful
 * behaviour is in the static methods.
 */
class ChartHelper extends ChartComponent
{
	public ChartHelper()
	{
	}
	/**
	 * Appends error-bar lines and end caps to errorBar's path for each segment, clipped to rect.
	 * Nothing is added when rect has no area, errorBar is null, or the bar type is 2. Vertical
	 * bars (clipY) run along y and caps lie along x; otherwise the roles swap. Example, vertical,
	 * type 0, p=(50,100), rect top 80 bottom 200, minusLength 30, plusLength 10: the minus line
	 * ends at y=70, clamped to 80, and its cap is skipped because 70 is outside; the plus line
	 * runs to y=110 with a cap from (47,110) to (53,110).
	 */
	static void drawErrorBars(Renderer renderer, PointLabels errorBar, int category, IntRect rect)
	{
		if (isEmptyArea(rect.getBounds()))
		{
			return;
		}
		if (errorBar == null)
		{
			return;
		}
		int i;
		for (i = 0; i < errorBar.segments.size(); i++)
		{
			// Each segment is copied before use, so clamping below never changes the stored
			// segment.
			ErrorBarSegment seg = ((ErrorBarSegment)errorBar.segments.get_Item(i)).copy();
			PointF p = seg.position.toPointF();
			float yPlus = seg.plusLength;
			// The minus length is held in xPlus; it is the length drawn upward in the vertical
			// branch and rightward in the other branch.
			float xPlus = seg.minusLength;
			if (p.isEmpty() || errorBar.getBarType() == 2)
			{
				continue;
			}
			// Caps extend this many units on each side of the bar, so a cap is six units long.
			int CAP_WIDTH = 3;
			boolean clipY = errorBar.isVertical();
			// Shadow-style categories always take the horizontal branch, even when the error bar
			// reports vertical.
			if (CategoryHelper.isShadowStyle(category))
			{
				clipY = false;
			}
			float x = p.getX();
			float y = p.getY();
			if (clipY)
			{
				// Bars whose x lies outside the plot are skipped entirely; only their y extent is
				// clamped.
				if (x < rect.getLeft() || x > rect.getRight())
				{
					continue;
				}
				if (y < rect.getTop())
				{
					y = rect.getTop();
				}
				if (y > rect.getBottom())
				{
					y = rect.getBottom();
				}
				if (errorBar.getBarType() == 0 || errorBar.getBarType() == 3)
				{
					float dx = p.getX();
					float dy = p.getY() - xPlus;
					if (dy < rect.getTop())
					{
						dy = rect.getTop();
					}
					if (dy > rect.getBottom())
					{
						dy = rect.getBottom();
					}
					// A zero length would give a degenerate line, so no line is added; the cap may
					// still be drawn.
					if (xPlus != 0.0f)
					{
						errorBar.getPath().addLine(x, y, dx, dy);
					}
					if (errorBar.hasEndCap())
					{
						// The cap test uses the unclamped end point, so a cap is drawn only when
						// the true end lies inside rect.
						if (p.getY() - xPlus >= rect.getTop() && p.getY() - xPlus <= rect.getBottom())
						{
							errorBar.getPath().addLine(p.getX() - CAP_WIDTH, p.getY() - xPlus, p.getX() + CAP_WIDTH, p.getY() - xPlus);
						}
					}
				}
				if (errorBar.getBarType() == 0 || errorBar.getBarType() == 1)
				{
					float dx = p.getX();
					float dy = p.getY() + yPlus;
					if (dy < rect.getTop())
					{
						dy = rect.getTop();
					}
					if (dy > rect.getBottom())
					{
						dy = rect.getBottom();
					}
					if (yPlus != 0.0f)
					{
						errorBar.getPath().addLine(x, y, dx, dy);
					}
					if (errorBar.hasEndCap())
					{
						if (p.getY() + yPlus >= rect.getTop() && p.getY() + yPlus <= rect.getBottom())
						{
							errorBar.getPath().addLine(p.getX() - CAP_WIDTH, p.getY() + yPlus, p.getX() + CAP_WIDTH, p.getY() + yPlus);
						}
					}
				}
			}
			else
			{
				// Cropping each error bar segment...
				if (x < rect.getLeft())
				{
					x = rect.getLeft();
				}
				if (x > rect.getRight())
				{
					x = rect.getRight();
				}
				// In this branch x is clamped into rect, while a segment whose y is outside is
				// dropped.
				if (y < rect.getTop() || y > rect.getBottom())
				{
					continue;
				}
				if (errorBar.getBarType() == 0 || errorBar.getBarType() == 3)
				{
					float dx = p.getX() + xPlus;
					float dy = p.getY();
					if (dx < rect.getLeft())
					{
						dx = rect.getLeft();
					}
					if (dx > rect.getRight())
					{
						dx = rect.getRight();
					}
					if (xPlus != 0.0f)
					{
						errorBar.getPath().addLine(x, y, dx, dy);
					}
					if (errorBar.hasEndCap())
					{
						if (p.getX() + xPlus >= rect.getLeft() && p.getX() + xPlus <= rect.getRight())
						{
							errorBar.getPath().addLine(p.getX() + xPlus, p.getY() - CAP_WIDTH, p.getX() + xPlus, p.getY() + CAP_WIDTH);
						}
					}
				}
				if (errorBar.getBarType() == 0 || errorBar.getBarType() == 1)
				{
					float dx = p.getX() - yPlus;
					float dy = p.getY();
					if (dx < rect.getLeft())
					{
						dx = rect.getLeft();
					}
					if (dx > rect.getRight())
					{
						dx = rect.getRight();
					}
					if (yPlus != 0.0f)
					{
						errorBar.getPath().addLine(x, y, dx, dy);
					}
					if (errorBar.hasEndCap())
					{
						if (p.getX() - yPlus >= rect.getLeft() && p.getX() - yPlus <= rect.getRight())
						{
							errorBar.getPath().addLine(p.getX() - yPlus, p.getY() - CAP_WIDTH, p.getX() - yPlus, p.getY() + CAP_WIDTH);
						}
					}
				}
			}
		}
	}
	/**
	 * Only for axis kind 2, and only when at least one of min and max is fixed. Each category
	 * value is converted with the chart's date system; a category outside the fixed limits is
	 * removed together with the data point at the same index in every series. After a removal i is
	 * decremented so the item that shifted into slot i is checked next.
	 */
	static void filterByThreshold(AxisModel axis, ArrayList categories, SeriesModelList dataSeries)
	{
		if (axis.getAxisKind() != 2)
		{
			return;
		}
		if (categories.size() <= 0)
		{
			return;
		}
		if (dataSeries.size() <= 0)
		{
			return;
		}
		if (axis.isMaxAuto() && axis.isMinAuto())
		{
			return;
		}
		for (int i = 0; i < categories.size(); i++)
		{
			CategoryItem category = (CategoryItem)categories.get_Item(i);
			double value = CategoryHelper.convertToInt(category.getValue(), axis.getChart().getDateSystem());
			if (!axis.isMaxAuto() && value > axis.getMax())
			{
				removeEntryAt(dataSeries, i);
				categories.removeAt(i);
				i--;
			}
			if (!axis.isMinAuto() && value < axis.getMin())
			{
				removeEntryAt(dataSeries, i);
				categories.removeAt(i);
				i--;
			}
		}
	}
	/**
	 * Removes the point at idx from every series that has one there; shorter series are left as
	 * they are.
	 */
	private static void removeEntryAt(SeriesModelList dataSeries, int idx)
	{
		for (int i = 0; i < dataSeries.size(); i++)
		{
			DataPointCollection points = dataSeries.getSeries(i).getDataPoints();
			if (points.size() > idx)
			{
				points.removeAt(idx);
			}
		}
	}
	/**
	 * Walks every point of every series and trims points outside fixed limits of the series'
	 * category axis. Series in axis group 1 use the secondary axis and secondary categories; all
	 * others use the primary ones. Only axes of kind 2 are processed. The index is passed through
	 * a one-element array so adjustPointsForAxis can step it back after a removal.
	 */
	static void adjustSeriesPoints(ChartModel chart)
	{
		SeriesModelList dataSeries = chart.getSeriesCollection();
		for (int v = 0; v < dataSeries.size(); v++)
		{
			SeriesModel series = dataSeries.getSeries(v);
			DataPointCollection points = series.getDataPoints();
			int xIndex = 0;
			for (int i = 0; i < points.size(); i++)
			{
				if (series.getAxisGroup() == 1)
				{
					if (chart.getSecondaryAxis().getAxisKind() == 2)
					{
						int i_ref[] = {i};
						adjustPointsForAxis(chart.getSecondaryAxis(), chart.getSeriesCollection().getSecondaryCategories(), dataSeries,  i_ref, points, xIndex);
						i = i_ref[0];
					}
				}
				else
				{
					if (chart.getPrimaryAxis().getAxisKind() == 2)
					{
						int i_ref[] = {i};
						adjustPointsForAxis(chart.getPrimaryAxis(), chart.getSeriesCollection().getCategories(), dataSeries,  i_ref, points, xIndex);
						i = i_ref[0];
					}
				}
				// xIndex counts loop passes, including passes where a point was removed, so after
				// a removal it runs ahead of i.
				xIndex++;
			}
		}
	}
	/**
	 * Tests the category at i[0] against the fixed max, then against the fixed min. When the
	 * category list is shorter than i[0] + 1, a category with value xIndex + 1 is appended first.
	 * Its format depends on the base unit: 1 gives a day-style pattern, 2 month-year, anything
	 * else a year. Example: xIndex 4, fixed max 3, no category at i[0]: value 5 is appended, then
	 * 5 > 3 removes the point and the category at i[0] and decrements i[0].
	 */
	private static void adjustPointsForAxis(AxisModel axis, ArrayList categories, SeriesModelList dataSeries, int[] i, DataPointCollection points, int xIndex)
	{
		ChartModel chart = axis.getChart();
		double value;
		if (!axis.isMaxAuto())
		{
			String formatstring = "";
			if (categories.size() > i[0])
			{
				value = CategoryHelper.convertToInt(((CategoryEntry)categories.get_Item(i[0])).getValue(), chart.getDateSystem());
			}
			else
			{
				if (axis.getBaseUnit() == 1)
				{
					formatstring = "M/d/yy";
				}
				else if (axis.getBaseUnit() == 2)
				{
					formatstring = "MMM-yy";
				}
				else
				{
					formatstring = "yyyy";
				}
				value = xIndex + 0 + 1;
				CategoryItem category = new CategoryItem(null,  DoubleBox.box(value));
				category.setFormat(formatstring);
				categories.addItem(category);
			}
			if (value > axis.getMax())
			{
				points.removeAt(i[0]);
				categories.removeAt(i[0]);
				i[0]--;
				// After a removal for the max limit the min test is skipped, since the entry at
				// i[0] is already gone.
				return;
			}
		}
		if (!axis.isMinAuto())
		{
			String formatstring = "";
			if (categories.size() > i[0])
			{
				value = CategoryHelper.convertToInt(((CategoryItem)categories.get_Item(i[0])).getValue(), chart.getDateSystem());
			}
			else
			{
				if (axis.getBaseUnit() == 1)
				{
					formatstring = "M/d/yy";
				}
				else if (axis.getBaseUnit() == 2)
				{
					formatstring = "MMM-yy";
				}
				else
				{
					formatstring = "yyyy";
				}
				value = xIndex + 0 + 1;
				CategoryItem category = new CategoryItem(null,  DoubleBox.box(value));
				category.setFormat(formatstring);
				categories.addItem(category);
			}
			if (value < axis.getMin())
			{
				points.removeAt(i[0]);
				categories.removeAt(i[0]);
				i[0]--;
			}
		}
	}
	static int toIntRounded(double v)
	{
		return (int)MathUtil2.round(v);
	}
	static int toIntTruncated(double v)
	{
		return (int)MathUtil2.truncate(v);
	}
	/**
	 * Adds 0.5 and casts, and the cast truncates toward zero; for example 2.5 gives 3 and -2.5
	 * gives -2.
	 */
	static int roundToInt(double x)
	{
		return (int)(x + 0.5);
	}
	static boolean acceptAll(PointF[] points)
	{
		return true;
	}
	/**
	 * Fills a size-by-size square centred on (x, y); size / 2 is integer division, so for size 5
	 * the square starts 2 units left of and above the point.
	 */
	static void drawMarker(Renderer r, float x, float y, Color2 color, int size)
	{
		Brush2 b = new Brush2(color.getValue());
		r.fill(b, x - size / 2, y - size / 2, size, size);
	}
	/**
	 * Applies log scaling for log axes across every series in chartSeries, not only the given one,
	 * which serves just as the hidden, empty and x-values check. Positive values are replaced by
	 * their log in the axis base, for example 1000 in base 10 becomes 3. Zero or negative values
	 * cannot be logged, so their point is marked excluded instead. Null points are skipped.
	 */
	static void applyDataFlags(AxisModel xAxis, AxisModel yAxis, SeriesModelList chartSeries, SeriesModel series)
	{
		if (series.isHidden() || series.isEmpty())
		{
			return;
		}
		if (xAxis.isLogScale() && series.hasXValues())
		{
			for (int q = 0; q < chartSeries.size(); q++)
			{
				for (int r = 0; r < chartSeries.itemAt(q).getValues().getCount(); r++)
				{
					DataPoint3 dp = chartSeries.getSeries(q).getDataPoints().getPoint(r);
					if (dp != null)
					{
						if (dp.getXValue() > 0)
						{
							dp.setXValue(MathUtil2.log(dp.getXValue(), xAxis.getLogBase()));
						}
						else
						{
							dp.setExcluded(true);
						}
					}
				}
			}
		}
		if (yAxis.isLogScale())
		{
			for (int q = 0; q < chartSeries.size(); q++)
			{
				for (int r = 0; r < chartSeries.itemAt(q).getValues().getCount(); r++)
				{
					DataPoint3 dp = chartSeries.getSeries(q).getDataPoints().getPoint(r);
					if (dp != null)
					{
						if (dp.getYValue() > 0)
						{
							dp.setYValue(MathUtil2.log(dp.getYValue(), yAxis.getLogBase()));
						}
						else
						{
							dp.setExcluded(true);
						}
					}
				}
			}
		}
	}
	/**
	 * Returns one plus the number of characters after the culture's decimal separator, capped at
	 * 15. Scientific notation is first expanded into plain digits. Example, with '.' as separator
	 * and formatted text "1.5E-05": mantissa "15", exponent 5, five zeros prepended gives
	 * "0000015", the separator is reinserted after the first digit as "0.000015", and six trailing
	 * digits give 7.
	 */
	static int countSignificantDigits(double value)
	{
		char decSep = TypeConverter.toChar(CultureSettings.getCurrent().getDecimalSeparator());
		int numSignificantDigits = 1;

		String formattedValue = "";
		formattedValue = DoubleUtil.format(value);
		if (StringHelper.indexOfString(formattedValue, "E") > 0 || StringHelper.indexOfString(formattedValue, "e") > 0)
		{
			String[] scid;
			if (StringHelper.indexOfString(formattedValue, "E") > 0)
			{
				scid = StringHelper.split(formattedValue, 'E');
			}
			else
			{
				scid = StringHelper.split(formattedValue, 'e');
			}
			// The sign is dropped so only digits and the separator remain for the shifts below.
			if (scid[0].charAt(0) == '-')
			{
				scid[0] = StringHelper.substringFrom(scid[0], 1);
			}
			int inx = StringHelper.indexOfChar(scid[0], decSep);
			int exp = MathUtil2.absInt(TypeConverter.toInt(scid[1]));

			if (inx > 0)
			{
				String tmp = StringHelper.concat(new String[] {StringHelper.substring(scid[0], 0, inx), StringHelper.substringFrom(scid[0], inx + 1)});
				if (scid[1].charAt(0) == '-')
				{
					// move the decimal point to the left by exp digits...
					exp -= (inx - 1);
					// When exp - (inx - 1) is negative, the separator is reinserted that many
					// places left of its old position instead, for example "123.4E-1" becomes
					// "12.34".
					if (exp > 0)
					{
						while (exp > 0)
						{
							tmp = StringHelper.concat(new String[]{"0", tmp});
							exp--;
						}
						tmp = StringHelper.concatObjects(new Object[]{CharHelper.asString(tmp.charAt(0)), CharConverter.box(decSep), StringHelper.substringFrom(tmp, 1)});
					}
					else if (exp < 0)
					{
						tmp = StringHelper.concatObjects(new Object[]{StringHelper.substring(tmp, 0, inx + exp), CharConverter.box(decSep), StringHelper.substringFrom(tmp, inx + exp)});
					}
				}
				else
				{
					// move the decimal point to the right by exp digits...
					while (exp > 0)
					{
						tmp = StringHelper.concat(new String[]{tmp, "0"});
						exp--;
					}
				}
				// With a positive exponent the separator was removed and not reinserted, so the
				// count below stays at 1.
				formattedValue = tmp;
			}
			else
			{
				String tmp = scid[0];
				if (scid[1].charAt(0) == '-')
				{
					// move the decimal point to the left by exp digits...
					exp -= (tmp.length() - 1);
					if (exp > 0)
					{
						while (exp > 0)
						{
							tmp = StringHelper.concat(new String[]{"0", tmp});
							exp--;
						}
						tmp = StringHelper.concatObjects(new Object[]{CharHelper.asString(tmp.charAt(0)), CharConverter.box(decSep), StringHelper.substringFrom(tmp, 1)});
					}
					else if (exp < 0)
					{
						tmp = StringHelper.concatObjects(new Object[]{StringHelper.substring(tmp, 0, tmp.length() + exp), CharConverter.box(decSep), StringHelper.substringFrom(tmp, tmp.length() + exp)});
					}
				}
				else
				{
					// move the decimal point to the right by exp digits...
					while (exp > 0)
					{
						tmp = StringHelper.concat(new String[]{tmp, "0"});
						exp--;
					}
				}
				formattedValue = tmp;
			}
		}

		// Text with no separator, or with one in the first position, keeps the count at 1.
		int digPos = StringHelper.indexOfCharFrom(formattedValue, decSep, 0);
		if (digPos > 0)
		{
			for (int d = digPos + 1; d < formattedValue.length(); d++)
			{
				numSignificantDigits++;
			}
		}

		// set numSignificantDigits to 15 if it happens to be more than 15 digits...
		return numSignificantDigits > 15? 15 : numSignificantDigits;
	}
	/**
	 * Returns the largest countSignificantDigits result over values, or 0 for an empty array.
	 */
	static int maxSignificantDigits(double[] values)
	{
		int maxValue = 0;
		for (int i = 0; i < AbstractArray.wrap(values).getLength(); i++)
		{
			int val = countSignificantDigits(values[i]);
			if (val > maxValue)
			{
				maxValue = val;
			}
		}
		return maxValue;
	}
	/**
	 * Rounds the difference to the larger digit count of the operands, which limits floating-point
	 * noise such as 0.3 - 0.1 producing trailing digits.
	 */
	static double subtractWithPrecision(double op1, double op2)
	{
		int maxDigOp1 = countSignificantDigits(op1);
		int maxDigOp2 = countSignificantDigits(op2);
		int maxDig = maxDigOp1 > maxDigOp2? maxDigOp1 : maxDigOp2;
		return MathUtil2.roundTo(op1 - op2, maxDig);
	}
	/**
	 * Same as subtractWithPrecision but for a sum, with the digit count bounded to the range 0 to
	 * 15 before rounding.
	 */
	static double addWithPrecision(double op1, double op2)
	{
		int maxDigOp1 = countSignificantDigits(op1);
		int maxDigOp2 = countSignificantDigits(op2);
		int maxDig = maxDigOp1 > maxDigOp2? maxDigOp1 : maxDigOp2;
		// maxDig is now set to max # of digs in both o/ps to the right...
		// set maxDig to 15 if it is more than 15...
		if (maxDig > 15)
		{
			maxDig = 15;
		}
		// set maxDig to 0 if it is less than 0...
		if (maxDig < 0)
		{
			maxDig = 0;
		}
		return MathUtil2.roundTo(op1 + op2, maxDig);
	}
	/**
	 * Rounds away from zero to the next whole number; whole values stay unchanged. Examples: 2.1
	 * gives 3, -2.1 gives -3, 4.0 gives 4.
	 */
	static int roundToNearestInt(double value)
	{
		value = MathUtil2.normalize(value);
		boolean isPositive = (value < 0) ? false : true;

		value = MathUtil2.abs(value);
		int decimalPart = toIntTruncated(value);
		int wholePart = decimalPart;
		if (wholePart != value)
		{
			wholePart++;
		}

		if (!isPositive)
		{
			wholePart = -wholePart;
		}
		return wholePart;
	}
	/**
	 * Moves rect[0] inside the chart's width and height without resizing it. The right and bottom
	 * checks run after the left and top ones, so a rectangle larger than the chart ends up aligned
	 * to the right or bottom edge with a negative origin. Example: chart width 100, x -5, width
	 * 120 becomes x 0, then x -20.
	 */
	static void clampRect(ChartModel size, RectangleF[] rect)
	{
		// check if we have not gone outside the left edge
		if (rect[0].getX() < 0)
		{
			rect[0].setX(0.0f);
		}

		// check if we have not gone outside the right edge
		if (rect[0].getRight() > size.getWidth())
		{
			rect[0].setX(size.getWidth() - rect[0].getWidth());
		}

		// check if we have not gone outside the top edge
		if (rect[0].getY() < 0)
		{
			rect[0].setY(0.0f);
		}

		// check if we have not gone outside the bottom edge
		if (rect[0].getBottom() > size.getHeight())
		{
			rect[0].setY(size.getHeight() - rect[0].getHeight());
		}
	}
	/**
	 * Removes null entries from the caller's list in place, then copies each remaining point into
	 * the matching slot of a new PointF array of the reduced length.
	 */
	static PointF[] toPointArray(ArrayList points)
	{
		for (int i = 0; i < points.size(); i++)
		{
			if (points.get_Item(i) == null)
			{
				points.removeAt(i);
				i--;
			}
		}

		PointF[] pointlist = (PointF[])AbstractArray.getUnderlying(AbstractArray.createArray(ClassUtil.getType(PointF.class), points.size()));
		for (int i = 0; i < points.size(); i++)
		{
			((PointF)points.get_Item(i)).copyTo(pointlist[i]);
		}

		return pointlist;
	}
	/**
	 * Clamps a stacked value so that the stack at idx stays within the limits. value[0] receives
	 * the drawable part and sum[0] the new stack top. Only the first numUsable series count as
	 * already stacked, and only those with the same sign as value. The method returns false when
	 * nothing can be drawn. Example, max 10, earlier values 4 and 3, value 5: sum reaches 7, 12
	 * exceeds 10, so value becomes 3, sum becomes 10, and the result is true.
	 */
	static boolean clampStackedValue(double[] value, double[] sum, IList contributingSeries, int numUsable, int idx, double maxLimit, double minLimit)
	{
		sum[0] = 0;

		if (value[0] >= 0)
		{
			// A positive value with a max of zero or less, or zero with a negative max, can never
			// be stacked, so it is zeroed at once.
			if (value[0] > 0 && maxLimit <= 0 || value[0] == 0.0 && maxLimit < 0.0f)
			{
				value[0] = 0;
				sum[0] = 0;
				return false;
			}

			for (int q = 0; q < numUsable; q++)
			{
				DataPoint3 dp = ((SeriesModel)contributingSeries.get_Item(q)).getDataPoints().getPoint(idx);
				if (dp != null)
				{
					double dpv = dp.getYValue();
					if (dpv >= 0)
					{
						// If the earlier series alone already exceed the limit, the stack is
						// pinned to it and this value gets nothing.
						if (!(sum[0] + dpv <= maxLimit))
						{
							sum[0] = maxLimit;
							value[0] = 0;
							return false;
						}
						sum[0] += dpv;
					}
				}
			}
			if (value[0] + sum[0] <= maxLimit)
			{
				sum[0] += value[0];
			}
			else
			{
				value[0] = maxLimit - sum[0];
				sum[0] = maxLimit;
			}
		}
		else
		{
			if (value[0] < 0 && minLimit >= 0 || value[0] == 0.0 && minLimit > 0.0f)
			{
				value[0] = 0;
				sum[0] = 0;
				return false;
			}

			for (int q = 0; q < numUsable; q++)
			{
				DataPoint3 dp = ((SeriesModel)contributingSeries.get_Item(q)).getDataPoints().getPoint(idx);
				if (dp != null)
				{
					double dpv = dp.getYValue();
					if (dpv < 0)
					{
						if (!(sum[0] + dpv >= minLimit))
						{
							sum[0] = minLimit;
							value[0] = 0;
							return false;
						}
						sum[0] += dpv;
					}
				}
			}
			if (value[0] + sum[0] >= minLimit)
			{
				sum[0] += value[0];
			}
			else
			{
				value[0] = minLimit - sum[0];
				sum[0] = minLimit;
			}
		}
		return true;
	}
	/**
	 * Adds the absolute Y values at idx over all series, skipping null points; for example 3 and
	 * -2 give 5.
	 */
	static double sumValuesAt(IList series, int idx)
	{
		double sum = 0;
		for (int q = 0; q < series.size(); q++)
		{
			DataPoint3 dp = ((SeriesModel)series.get_Item(q)).getDataPoints().getPoint(idx);
			if (dp != null)
			{
				sum += MathUtil2.abs(dp.getYValue());
			}
		}
		return sum;
	}
	/**
	 * Scales the axis limits by val percent before clamping; for example, max 100 and val 50 give
	 * a limit of 50.
	 */
	static boolean clampStackedPercent(double[] value, double[] sum, IList contributingSeries, int numUsable, int idx, AxisModel yAxis, double val)
	{
		double maxLimit = (yAxis.getMax() * val) / 100;
		double minLimit = (yAxis.getMin() * val) / 100;
		return clampStackedValue(value, sum, contributingSeries, numUsable, idx, maxLimit, minLimit);
	}
	/**
	 * Starts at 250 and subtracts the percentage by which the chart's width (scatter) or height
	 * (other charts) exceeds the standard size, with a floor of 100. Example: height 432 is 50%
	 * over 288, giving 200; height 720 is 150% over, giving 100 after the floor.
	 */
	static float computeScaleFactor(ChartModel chart, boolean isScatter)
	{
		SizeF stdSize = new SizeF(480, 288);
		float scalePerc = 250;
		if (isScatter)
		{
			if (chart.getWidth() > stdSize.getWidth())
			{
				scalePerc -= (chart.getWidth() - stdSize.getWidth()) / stdSize.getWidth() * 100;
			}
		}
		else
		{
			if (chart.getHeight() > stdSize.getHeight())
			{
				scalePerc -= (chart.getHeight() - stdSize.getHeight()) / stdSize.getHeight() * 100;
			}
		}

		// limit scalePerc to 100 at minimum...
		if (scalePerc < 100)
		{
			scalePerc = 100;
		}
		return scalePerc;
	}
	/**
	 * Shrinks the longer side of range[0] to the shorter one and shifts its origin by half the
	 * difference. Example: x 10, width 200, height 100 becomes x 60, width 100.
	 */
	static void alignRanges(IntRect[] range)
	{
		// make the range square, keeping it centred
		if (range[0].getWidth() > range[0].getHeight())
		{
			// shrink the width to the height
			range[0].setX(range[0].getX() + ((range[0].getWidth() - range[0].getHeight()) / 2));
			range[0].setWidth(range[0].getHeight());
		}
		else if (range[0].getHeight() > range[0].getWidth())
		{
			// shrink the height to the width
			range[0].setY(range[0].getY() + ((range[0].getHeight() - range[0].getWidth()) / 2));
			range[0].setHeight(range[0].getWidth());
		}
	}
	/**
	 * A zero or negative width or height counts as empty.
	 */
	static boolean isEmptyArea(IntRect rect)
	{
		if (rect.getWidth() <= 0 || rect.getHeight() <= 0)
		{
			return true;
		}
		return false;
	}
	/**
	 * Replaces a negative width or height with zero so later area and clipping tests see a valid
	 * rectangle.
	 */
	static void clampToZero(IntRect[] rect)
	{
		if (rect[0].getWidth() < 0)
		{
			rect[0].setWidth(0);
		}
		if (rect[0].getHeight() < 0)
		{
			rect[0].setHeight(0);
		}
	}
	static RectangleF toBoundsRect(IntRect rect)
	{
		return new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}
	static SizeF toSizeF(IntSize size)
	{
		return new SizeF(size.getWidth(), size.getHeight());
	}
	/**
	 * Copies an IntSize into a new IntSize.
	 */
	static IntSize copyPointF(IntSize p)
	{
		return new IntSize(p.getWidth(), p.getHeight());
	}
	static SizeF copySizeF(SizeF src)
	{
		return new SizeF(src.getWidth(), src.getHeight());
	}
	static RectangleF copyRectF(RectangleF src)
	{
		return new RectangleF(src.getX(), src.getY(), src.getWidth(), src.getHeight());
	}
	static IntRect copyIntRect(IntRect src)
	{
		return new IntRect(src.getX(), src.getY(), src.getWidth(), src.getHeight());
	}
	/**
	 * Converts a serial day number to a DateTime. Serials above the upper threshold return
	 * DateTime.MAX_VALUE. When leapedJan29th1900 is set the serial is shifted by 1462 first, and
	 * any serial still below 60 is shifted up by one before DateTime.fromSerial. For example, 10
	 * without the flag becomes 11.
	 */
	static DateTime toDateFromSerial(double serialDate, boolean leapedJan29th1900)
	{
		if (serialDate > 2.95846599E06)
		{
			// serial dates beyond the supported range map to the maximum date
			return DateTime.MAX_VALUE;
		}

		if (leapedJan29th1900)
		{
			serialDate += 1462;
		}
		if (serialDate < 60)
		{
			serialDate += 1;
		}
		return DateTime.fromSerial(serialDate);
	}
	/**
	 * Converts a DateTime to a serial day count, keeping the fractional day from getTotalDays.
	 * With leapedJan29th1900 the count runs from the reference date built in that branch.
	 * Otherwise dates after leapDate use the earlier of two reference dates and all other dates
	 * the later one. Dates before the reference or after MAX_DATE return -1.
	 */
	static double toSerialDate(DateTime date, boolean leapedJan29th1900)
	{
		final DateTime MAX_DATE = new DateTime(9999, 12, 31, 23, 59, 59, 999);

		TimeSpan dif = null;

		if (leapedJan29th1900)
		{
			dif = DateTime.subtract(date, new DateTime(1904, 01, 01)).copy();
			if (dif.getTotalDays() < 0)
			{
				return -1;
			}
			return dif.getTotalDays();
		}
		DateTime refDate = new DateTime();
		DateTime leapDate = new DateTime();

		leapDate = new DateTime(1900, 3, 1);
		dif = DateTime.subtract(date, leapDate).copy();
		// A date exactly equal to leapDate gives zero here, so it takes the later reference and
		// then gets the extra day below.
		if (dif.getTotalDays() > 0)
		{
			refDate = new DateTime(1899, 12, 30);
		}
		else
		{
			refDate = new DateTime(1899, 12, 31);
		}

		{
			DateTime.subtract(MAX_DATE, date).copyTo(dif);
			if (dif.getTotalDays() < 0)
			{
				return -1;
			}
		}

		DateTime.subtract(date, refDate).copyTo(dif);
		if (dif.getTotalDays() < 0)
		{
			return -1;
		}

		double res = dif.getTotalDays();
		if (date.getYear() == 1900 && date.getMonth() == 3 && date.getDay() == 1)
		{
			// 1 March 1900 is counted one day further
			res++;
		}
		return res;
	}

	/**
	 * Nothing to copy, because the class declares no instance fields.
	 */
	public void copyFieldsTo(ChartHelper t)
	{
	}
	public ChartHelper copyInstance()
	{
		ChartHelper r = new ChartHelper();
		copyFieldsTo(r);
		return r;
	}
	public Object clone()
	{
		return copyInstance();
	}
	/**
	 * These defaults are assigned in the static initializer at class load.
	 */
	static int defaultSize;
	static int defaultOffset;
	static int defaultMargin;
	static int defaultPadding;
	static float defaultRatio;
	/**
	 Compares this instance with a specified object and indicates whether this instance has the same value as the specified object. 
	
	
	*/
	private boolean sameAs(ChartHelper o)
	{
		// With no instance fields, any two instances compare equal.
		return true;
	}
	/**
	 Compares this instance with a specified object and indicates whether this instance has the same value as the specified object. 
	
	
	*/
	public boolean equals(Object o)
	{
		if (ObjectHelper.referenceEquals(null, o))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, o))
		{
			return true;
		}
		if (!(o instanceof ChartHelper))
		{
			return false;
		}
		return sameAs((ChartHelper)o);
	}
	/**
	 Compares two ChartHelper objects and indicates whether the first instance has the same value as the second instance. 
	
	
	*/
	public static boolean areEqual(ChartHelper t1, ChartHelper t2)
	{
		// t1 must not be null, because equals is called on it directly.
		return t1.equals(t2);
	}
	public Object Clone()
	{
		return copyInstance();
	}
	public void CloneTo(Object t)
	{
		copyFieldsTo((ChartHelper)t);
	}
	static
	{
		defaultSize = 80;
		defaultOffset = 10;
		defaultMargin = 4;
		defaultPadding = 5;
		defaultRatio = 0.2f;
	}
}
