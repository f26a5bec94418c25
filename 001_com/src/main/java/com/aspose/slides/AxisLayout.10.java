package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.internal.internal.system.system.system.boxing.internal.DoubleBox;

/*
 * Axis layout helpers: tick value generation, measuring the width of axis labels,
 * rounding helpers, copying style properties, and collecting the items of axis levels.
 */
class AxisLayout
{
	/**
	 * Fills list with tick values from largest to smallest, stepping by category; category must be
	 * positive or the loops never end. Shape 1 runs from y down to value, shape 2 from value up to
	 * y, and any other shape runs from zero outward both ways.
	 */
	private static void fillTickValues2(ChartSeriesSource series, int legendShape, double category, double value,
			double y, ArrayList list, double ranges, double rotation, boolean extrusionColor, boolean isPercent,
			boolean scaleY)
	{
		list.clear();
		double v;
		if (legendShape == 1)
		{
			// from max to min
			v = y;
			// One extra tick is taken once v is past value but within a step of it, so the last
			// tick reaches min. With y=10, value=1, category=4 this gives 10, 6, 2, -2.
			while (v >= value || NumericConverter.subtract(value, v) < category)
			{
				// A tick below the effective minimum is replaced by that minimum when the line is
				// hidden.
				if (!series.isVisibleLine() && (v < series.getEffectiveMinValue()) )
				{
					list.addItem(DoubleBox.box(series.getEffectiveMinValue()));	
				}
				else
				{
					list.addItem(DoubleBox.box(v));
				}
				double oldV = v;
				v = oldV - category;

			}
		}
		else if (legendShape == 2)
		{
			// from min to max
			v = value;
			while (v <= y || v < y + category)
			{
				if (!series.isAutoMin() && (v > series.getEffectiveCrossesAtMax()))
				{
					list.addItem(DoubleBox.box(series.getEffectiveCrossesAtMax()));
				}
				else
				{
					list.addItem(DoubleBox.box(v));
				}
				double oldV = v;
				v = oldV + category;
			}
			// Reversing makes the order descending, the same as shape 1.
			list.reverse();
		}
		else
		{
			// from zero up to max, then from below zero down to min
			v = 0.0;
			while (v <= y || NumericConverter.subtract(v, y) < category)
			{
				if (!series.isAutoMin() && (v > series.getEffectiveCrossesAtMax()))
				{
					list.addItem(DoubleBox.box(series.getEffectiveCrossesAtMax()));
				}
				else
				{
					list.addItem(DoubleBox.box(v));
				}
				
				double oldV = v;
				v = oldV + category;
			}
			list.reverse();
			// Starts one step below zero so zero is not added a second time.
			v = 0.0 - category;
			while (v >= value || NumericConverter.subtract(value, v) < category)
			{
				if (!series.isVisibleLine() && (v < series.getEffectiveMinValue()))
				{
					list.addItem(DoubleBox.box(series.getEffectiveMinValue()));
				}
				else
				{
					list.addItem(DoubleBox.box(v));
				}


				double oldV = v;
				v = oldV - category;
			}
		}
	}
	/**
	 * Rounds the magnitude, so a negative input gives minus the rounding of its absolute value.
	 */
	private static int roundToInt(double d)
	{
		if (d >= 0)
			return (int)MathUtil2.round(d);
		else
			return -((int)MathUtil2.round(-d));
	}
	private static int measureLabelsWidth(ChartContext ctx, ChartSeriesSource series, boolean vertical,
			SeriesItem tickStep, IntRect rect)
	{
		// Position 3 adds no label width.
		if (series.getLabelPosition() == 3)
			return 0;
		TickLabelStyle font = series.getScaleProperties();
		AxisNumberFormat cfg0 = tickStep.getPoints().get(0);
		String numberFormat = cfg0.getFormatCode();
		boolean sourceLinked = cfg0.isSourceLinked();

		boolean leadingPadding = false;
		if (font.isFormatted() && cfg0 != null)
		{
			leadingPadding = true;
		}

		int maxWidth = 0;
		for (int i = 0; i < series.points.size(); i++)
		{
			String label;
			double sz;


			double val = NumericConverter.toDouble((Double) series.points.get_Item(i));
			if (tickStep.isLineLike())
			{
				// Line-like steps show the value as a percentage, replacing the axis format.
				val /= 100.0;
				numberFormat = "0%";
			}
			String preString = "";
			if (leadingPadding)
				label = TextFormatter.format(DoubleBox.box(val), numberFormat, sourceLinked);
			else
				label = SeriesLabelRenderer.formatLabel(series, DoubleBox.box(val));

			IntSize labelRenderSize = new IntSize(rect.getWidth(), rect.getHeight());
			labelRenderSize = TextMeasurer2.measureString(series.getOwner().getGraphics(),
					label, font.getFont(), font.getStringFormat(), labelRenderSize.copy(), 1, 1).copy();
			// the first and last labels only take half of their size
			if (vertical)
			{
				// The end labels count half. Heights 20, 20, 20 sum to 10+20+10, and after the 1,
				// 2, 1 subtractions the result is 36.
				if (i == 0 || i == series.points.size() - 1)
					sz = (labelRenderSize.getHeight() / 2);
				else
					sz = (labelRenderSize.getHeight());
			}
			else
			{
				if (i == 0 || i == series.points.size() - 1)
					sz = (labelRenderSize.getWidth() / 2);
				else
					sz = (labelRenderSize.getWidth());
			}

			maxWidth += sz;

			if (i == 0 || i == series.points.size() - 1)
				maxWidth = maxWidth - 1;
			else
				maxWidth = maxWidth - 2;
		}

		return (int)(maxWidth + 0.5);
	}
	/**
	 * Positive non-integers round up and negatives drop their fraction: 2.3 gives 3, -2.3 gives
	 * -2.
	 */
	private static double ceilingValue(double value) {
		boolean positiveValue = true;
		if (value < 0)
		{
			positiveValue = false;
		}
		double temp = MathUtil2.abs(value);
		if (positiveValue)
		{
			double result = NumericConverter.toIntFloor(temp);
			if (result != temp)
			{
				result += 1;
			}
			return result;
		}
		else
		{
			double result = NumericConverter.toIntFloor(temp);
			return -result;
		}
	}
	/**
	 * Positives drop their fraction and negative non-integers round away from zero: 2.7 gives 2,
	 * -2.3 gives -3.
	 */
	private static double floorValue(double value) {
		boolean positiveValue = true;
		if (value < 0)
		{
			positiveValue = false;
		}
		double temp = MathUtil2.abs(value);
		if (!positiveValue)
		{
			double result = NumericConverter.toIntFloor(temp);
			if (result != temp)
			{
				result += 1;
			}
			return -result;
		}
		else
		{
			return NumericConverter.toIntFloor(temp);
		}
	}
	/**
	 * Any series of type 57, 58 or 59 makes the result false, whatever the jump flags are.
	 */
	private static boolean hasJumpItems(Chart chart) {
		for (int ind = 0; ind < chart.getSeries().getCount(); ind++)
		{
			DataPoint dataPoint = chart.getSeries().getItem(ind);
			if ((dataPoint.getType() == 57) || (dataPoint.getType() == 59) || (dataPoint.getType() == 58))
				return false;
		}
		for (int ind = 0; ind < chart.getSeries().getCount(); ind++)
			if (chart.getSeries().getItem(ind).isJump())
			{
				return true;
			}
		return false;
	}
	/**
	 * A read-only output is left unchanged. Explicit values are copied only where input is not
	 * auto.
	 */
	private static void copyProperties(StyleWriter output, StyleWriter input)
	{
		if (output.isReadOnly())
		{
			return;
		}
		output.setFontName(input.getFontName());
		
		output.setFontSize(input.getFontSize());
		output.setColorAuto(input.isColorAuto());
		if (!input.isColorAuto())
		{
			output.setColor(input.getColor());
		}
		
		output.setBold(input.getBold());
		
		output.setItalic(input.getItalic());
		output.setUnderlineAuto(input.isUnderlineAuto());
		if (!input.isUnderlineAuto())
		{
			output.setUnderline(input.getUnderline());
		}
		output.setFillAuto(input.isFillAuto());
		if (!input.isFillAuto())
		{
			output.setFill(input.getFill());
		}
		output.setLineAuto(input.isLineAuto());
		if (!input.isLineAuto())
			output.setLine(input.getLine());
		output.setEffectAuto(input.isEffectAuto());
		if (!input.isEffectAuto())
		{
			output.setEffect(input.getEffect());
		}
	}
	/**
	 * Copies of active items go to the archive, then active is cleared before queued copies are
	 * added, so queued items are never archived. The queued list itself is kept.
	 */
	private static void moveNativeItems(Chart chart)
	{
		for (int i = 0; i < chart.getSeriesInternal().getActiveItems().size(); i++)
		{
			DataItem source = (DataItem)chart.getSeriesInternal().getActiveItems()
					.get_Item(i);
			DataItem target = new SimpleDataItem(null, source.getKey());
			target.setValue(source.getValue());
			target.setFormat(source.getFormat());
			target.setStyle(source.getStyle());
			target.setTag(source.getTag());
			chart.getSeriesInternal().getArchivedItems().addItem(target);
		}
		chart.getSeriesInternal().getActiveItems().clear();
		for (int i = 0; i < chart.getSeriesInternal().getQueuedItems().size(); i++)
		{
			DataItem source = (DataItem)chart.getSeriesInternal().getQueuedItems().get_Item(i);
			DataItem target = new SimpleDataItem(null, source.getKey());			
			target.setValue(source.getValue());
			target.setFormat(source.getFormat());
			target.setStyle(source.getStyle());
			target.setTag(source.getTag());
			chart.getSeriesInternal().getActiveItems().addItem(target);
		}
	}

	/**
	 * Returns null for depth 0 or 1, otherwise one list per level above the leaves.
	 */
	static ArrayList[] getLevelLists(IRange items)
	{
		ArrayList[] levelList = null;
		int len = getDepth(items);
		if (len > 1)
		{
			levelList = new ArrayList[len - 1];
			for (int i = 0; i < len - 1; i++)
			{
				levelList[i] = new ArrayList();
				collectItemsAtLevel(items, i, 0, levelList[i]);
			}
		}
		return levelList;
	}

	static ArrayList getLeafItems(IRange items)
	{
		ArrayList leafList = null; ;
		leafList = new ArrayList();
		collectItemsAtLevel(items, getDepth(items) - 1, 0, leafList);
		return leafList;
	}

	/**
	 * Depth follows only the first child at each level.
	 */
	private static int getDepth(IRange items)
	{
		if (items.getCount() == 0) return 0;
		int levels = 1;
		DataItem curItem = items.getItem(0);
		while (curItem.getChildren().getCount() > 0)
		{
			curItem = curItem.getChildren().getItem(0);
			levels++;
		}
		return levels;
	}

	/**
	 * Branches that end above level add nothing to dest.
	 */
	private static void collectItemsAtLevel(IRange items, int level, int curLevel, ArrayList dest)
	{
		if (level == curLevel)
		{
			for (int i = 0; i < items.getCount(); i++)
			{
				dest.addItem(items.getItem(i));
			}
		}
		else
		{
			for (int i = 0; i < items.getCount(); i++)
			{
				collectItemsAtLevel(items.getItem(i).getChildren(), level, curLevel + 1, dest);
			}
		}
	}	
}
