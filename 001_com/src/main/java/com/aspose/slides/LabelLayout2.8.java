package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.internal.system.MathFunctions;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.lang.lang.system.system.system.runtime.lang.BoxedDouble;
import com.aspose.slides.lang.lang.system.system.system.runtime.lang.BoxedFloat;
import com.aspose.slides.lang.lang.system.system.system.runtime.lang.BoxedInt;

/**
 * Places data-label anchors for bar-style series in three modes: clustered, stacked and
 * percent-stacked. When the wall axis tick index is 2, each mode takes a second path in which
 * slots come from parsed x-values instead of point order.
 */
class LabelLayout2 extends ChartComponent
{
	static Class cachedClass;

	/**
	 * Lays out labels for side-by-side bars. The total width is divided by n, so n must be
	 * positive. Each series gets its own bar in every slot, and all anchors are collected and
	 * applied in one pass at the end.
	 */
	static void layoutClusteredPoints(Renderer renderer,
		ChartSettings chartSettings,
		float pos,
		double com,
		int n)
	{
		ScatterPointCollection seriesCollection = chartSettings
			.getSeriesCollectionImpl();
		int total = seriesCollection.size();
		AxisInfo backWall = chartSettings.getBackWallImpl();
		AxisInfo wall = chartSettings.getWallImpl();

		// Tick index 2 switches to value-based slot placement. That path derives its own slot
		// count and ignores n.
		if (wall.getTickIndex() == 2)
		{
			layoutCategoryPoints(renderer, chartSettings, pos, com);
			return;
		}
		ArrayList widat;
		widat = new ArrayList();
		float slotWidth = chartSettings.getTitleSettingsImpl().getTotalWidth() / n;
		float barWidth = chartSettings.getTitleSettingsImpl().computeSlotWidth(false, n, total);

		float base = chartSettings.getTitleSettingsImpl().getBaseOffset();
		// Overlap is a percentage of one bar: a 20-pixel bar with overlap 50 gives 10, and half of
		// that pads the start of each slot.
		float overlapOffset = barWidth * chartSettings.getOverlap() / 100.0f;
		for (int i = 0; i < n; i++)
		{
			// Columns are walked in reverse when the chart is rotated past 180 degrees.
			int col = i;
			if (chartSettings.getRotationAngle() > 180)
			{
				col = n - 1 - i;
			}
			IList seriesList = seriesCollection.getSortedPoints();

			double prevY = 1.0;
			for (int j = 0; j < seriesList.size(); j++)
			{
				int j1 = j;
				// Series are reversed under the same rotation rule, so j1, not j, sets the bar's
				// offset inside the slot.
				if (chartSettings.getRotationAngle() > 180)
				{
					j1 = seriesList.size() - 1 - j;
				}
				ChartSeries2 sd = (ChartSeries2)seriesList.get_Item(j1);
				int seriesIndex = sd.getIndexInChart();
				// Example: total width 400 and n 4 give slotWidth 100. With barWidth 20,
				// overlapOffset 10, col 2 and j1 1, xPos is the start offset plus 200 + 5 + 20 =
				// 225.
				float xPos = chartSettings.getTitleSettingsImpl().getStartOffset()
					+ (slotWidth * col + overlapOffset / 2 + j1 * barWidth);

				PointCollection dataLabels = sd.getDataLabels();
				int k = col;

				// k is the data-point index. It is mirrored apart from col, so rotation and the
				// crosses-at-max setting combine.
				if (wall.isCrossesAtMax())
				{
					k = n - 1 - col;
				}

				DataPoint dataLabel = dataLabels.getPoint(k);

				if (dataLabel != null && !dataLabel.isHidden())
				{
					// Height is the gap between com and the clamped value, taken as a share of the
					// back-wall range and then in pixels. Example: com 0, value 40, range 0..100
					// and scale 250 give -100 before the sign flip below, if clampLogRange leaves
					// 40 as it is.
					float h = (float)ChartValueMath.subtractWithPrecision(com, backWall.clampLogRange(dataLabel.getValue()))
						/ (float)(backWall.getCrossesAtMaxValue() - backWall
							.getMinorUnit())
						* chartSettings.getTitleSettingsImpl().getScale();
					if (backWall.isCrossesAtMax())
					{
						h = -h;
					}
					// The one-element array carries prevY into applyTimingScales and back out, so
					// each label's timing builds on the one before. It restarts at 1.0 for every
					// column.
					double[] timing = {prevY};
					applyTimingScales(renderer,
						dataLabel, chartSettings, xPos, barWidth, base, pos, h, Double.NaN, timing);
					prevY = timing[0];
					int marker = 1;

					// A height of zero or below marks the label as rotated.
					boolean rotation = ChartValueMath.subtractWithPrecision(h, 0.0) <= 0 ? true : false;
					PointF pt = createLeaderAnchor(chartSettings, xPos, barWidth, pos, h, rotation).getPosition();

					// Entry layout is series index, point index, position and rotation flag.
					widat.addItem(new Object[]
					{
						BoxedInt.box(seriesIndex), BoxedInt.box(k), pt.getPosition(), rotation });
				}
			}
		}
		// Called once for all columns, while the stacked modes flush after each column.
		applyLabelPositions(renderer, chartSettings, widat);
	}
	/**
	 * Each x-value is parsed and mapped to a slot, so a category's slot follows its numeric value,
	 * not its place in the list.
	 */
	private static void layoutCategoryPoints(Renderer renderer, ChartSettings chartSettings, float pos, double com)
	{
		ScatterPointCollection seriesCollection = chartSettings
			.getSeriesCollectionImpl();
		int total = seriesCollection.size();
		AxisInfo backWall = chartSettings.getBackWallImpl();
		AxisInfo wall = chartSettings.getWallImpl();
		ArrayList widat;
		widat = new ArrayList();
		int maximumValue = (int)wall.getCrossesAtMaxValue();
		int minimumValue = (int)wall.getMinorUnit();
		int unit = wall.getTickStep();
		// The slot count is one more than the slot index of the maximum value.
		int n = ChartHelper.computeSlotIndex(unit, maximumValue, minimumValue, chartSettings.isReverseOrder()) + 1;
		float slotWidth = chartSettings.getTitleSettingsImpl().getTotalWidth() / n;
		float barWidth = chartSettings.getTitleSettingsImpl().computeSlotWidth(false, n, total);
		float base = chartSettings.getTitleSettingsImpl().getBaseOffset();
		float overlapOffset = barWidth * chartSettings.getOverlap() / 100.0f;
		ArrayList xValues = CategoryHelper.convertList(chartSettings.getSeriesCollectionImpl().getXValues(), chartSettings.isReverseOrder());
		int count = xValues.size();

		for (int i = 0; i < count; i++)
		{
			int clmn = i;
			if (chartSettings.getRotationAngle() > 180)
			{
				clmn = count - 1 - i;
			}
			int index = ChartHelper.computeSlotIndex(unit, 
				ChartHelper.resolveCategoryIndex(unit, NumberParser.parseValue(xValues.get_Item(clmn).toString()), chartSettings.isReverseOrder()), (int)wall.getMinorUnit(), chartSettings.isReverseOrder());
			float xPos = slotWidth * index
				+ (chartSettings.getTitleSettingsImpl().getStartOffset() + overlapOffset / 2);
			IList seriesList = seriesCollection.getSortedPoints();
			double prevY = 1.0;
			for (int j = 0; j < seriesList.size(); j++)
			{
				int j1 = j;
				if (chartSettings.getRotationAngle() > 180)
				{
					j1 = seriesList.size() - 1 - j;
				}
				ChartSeries2 sd = (ChartSeries2)seriesList.get_Item(j1);
				int seriesIndex = sd.getIndexInChart();
				float slotOffset = xPos + j1 * barWidth;

				PointCollection dataLabels = sd.getDataLabels();
				// Here k mirrors against count, the number of x-values, not the slot count n.
				int k = clmn;
				if (wall.isCrossesAtMax())
				{
					k = count - 1 - clmn;
				}
				DataPoint dataLabel = dataLabels.getPoint(k);
				if (dataLabel != null && !dataLabel.isHidden())
				{
					float h = (float)ChartValueMath.subtractWithPrecision(com, backWall.clampLogRange(dataLabel.getValue()))
								   / (float)(backWall.getCrossesAtMaxValue() - backWall
									   .getMinorUnit())
							   * chartSettings.getTitleSettingsImpl().getScale();

					if (backWall.isCrossesAtMax())
					{
						h = -h;
					}
					double[] timing = {prevY};
					applyTimingScales(renderer,
						dataLabel, chartSettings, slotOffset, barWidth, base, pos, h, Double.NaN, timing);
					prevY = timing[0];
					int marker = 1;

					// Only a strictly negative height marks the label as rotated; zero does not.
					boolean rotation = ChartValueMath.subtractWithPrecision(h, 0.0) < 0 ? true : false;
					PointF pt = createLeaderAnchor(chartSettings, slotOffset, barWidth, pos, h, rotation).getPosition();
					widat.addItem(new Object[]
					{
						BoxedInt.box(seriesIndex), BoxedInt.box(k), pt.getPosition(), rotation });
				}
			}
		}
		applyLabelPositions(renderer, chartSettings, widat);
	}

	/**
	 * Lays out labels for stacked bars. All series share one bar per column, and each column's
	 * timings and anchors are applied before the next column starts.
	 */
	static void layoutStackedPoints(
		Renderer renderer,
		ChartSettings chartSettings,
		double com,
		int n)
	{
		ScatterPointCollection seriesCollection = chartSettings
			.getSeriesCollectionImpl();
		int total = seriesCollection.size();
		AxisInfo backWall = chartSettings.getBackWallImpl();
		AxisInfo wall = chartSettings.getWallImpl();
		ArrayList sortedList = seriesCollection.getSortedPoints();
		// The sign mode picks the baseline dR: mode 1 uses getMinorUnit, mode 2 uses
		// getCrossesAtMaxValue, and any other mode keeps 0.
		int signMode = CategoryHelper.getSignMode(sortedList);
		double dR = 0.0;
		if (signMode == 1)
		{
			dR = backWall.getMinorUnit();
		}
		else if (signMode == 2)
		{
			dR = backWall.getCrossesAtMaxValue();
		}
		// pos is computed before the tick-index branch because the value-based path takes it as a
		// parameter. Example: range 0..100 with dR 50 feeds (0 - 50) / 100 = -0.5 to normalizeUnit
		// in the non-crossing branch.
		float pos = 0;
		if (chartSettings.getBackWallImpl().isCrossesAtMax())
		{
			pos = chartSettings.getTitleSettingsImpl().getAxisEnd() -
				(float)MathFunctions.normalizeUnit((backWall.getCrossesAtMaxValue() - dR)
					/ (float)(backWall.getCrossesAtMaxValue() - backWall
						.getMinorUnit()))
				* chartSettings.getTitleSettingsImpl().getScale();
		}
		else
		{
			pos = chartSettings.getTitleSettingsImpl().getAxisEnd() -
				(float)MathFunctions.normalizeUnit((backWall.getMinorUnit() - dR)
					/ (float)(backWall.getCrossesAtMaxValue() - backWall
						.getMinorUnit()))
				* chartSettings.getTitleSettingsImpl().getScale();
		}
		if (wall.getTickIndex() == 2)
		{
			layoutStackedPointsAlt(renderer, chartSettings, pos, com);
			return;
		}

		ArrayList widat;
		widat = new ArrayList();
		float slotWidth = chartSettings.getTitleSettingsImpl().getTotalWidth() / n;
		// Bar count 1: stacked series share one bar, so the width isn't split among them.
		float barWidth = chartSettings.getTitleSettingsImpl().computeSlotWidth(
			false, n, 1);
		float base = chartSettings.getTitleSettingsImpl().getBaseOffset();
		float overlapOffset = barWidth * chartSettings.getOverlap() / 100.0f;

		for (int i = 0; i < n; i++)
		{
			int col = i;
			if (chartSettings.getRotationAngle() > 180)
			{
				col = n - 1 - i;
			}
			float slotOffset = chartSettings.getTitleSettingsImpl().getStartOffset()
				+ slotWidth * col
				+ (overlapOffset / 2);

			ArrayList dataset = new ArrayList();
			for (int j = 0; j < sortedList.size(); j++)
			{
				ChartSeries2 sd = (ChartSeries2)sortedList.get_Item(j);
				int seriesIndex = sd.getIndexInChart();
				PointCollection dataLabels = sd.getDataLabels();
				int k = col;
				if (wall.isCrossesAtMax())
				{
					k = n - 1 - col;
				}
				DataPoint dataLabel = dataLabels.getPoint(k);
				int m = j;
				if (dataLabel != null && !dataLabel.isHidden())
				{
					double value = dataLabel.getValue();
					double bVal = 0.0;
					double[] transformedValueInfo = {value};
					double[] transformedBaseInfo = {bVal};
					// Value and base are rewritten through the one-element arrays. The label is
					// placed only when the call returns true.
					boolean negFlag = ChartValueMath.clampStackedValue(transformedValueInfo, transformedBaseInfo, sortedList, m, k, backWall.getCrossesAtMaxValue(), backWall.getMinorUnit());
					value = transformedValueInfo[0];
					bVal = transformedBaseInfo[0];

					if (negFlag)
					{
						// Only the first series is shifted by the baseline, and only in the sign
						// modes that set dR.
						if (signMode == 1 && j == 0)
						{
							value -= dR;
						}
						else if (signMode == 2 && j == 0)
						{
							value -= dR;
						}
						float vpixel = (float)value
							   / (float)(backWall.getCrossesAtMaxValue() - backWall
								   .getMinorUnit())
							* chartSettings.getTitleSettingsImpl().getScale();
						// Example: base 30, dR 0, value 20, range 0..100 and scale 200 give bpixel
						// 60 and vpixel 40. Without crossing, labelY is then pos - 20.
						float bpixel = (float)(bVal - dR)
							   / (float)(backWall.getCrossesAtMaxValue() - backWall
								   .getMinorUnit())
							* chartSettings.getTitleSettingsImpl().getScale();
						float labelY;
						if (backWall.isCrossesAtMax())
						{
							labelY = pos + (bpixel - vpixel);
						}
						else
						{
							// Without crossing, the offset is subtracted and vpixel's sign is
							// flipped, so both follow the same direction.
							labelY = pos - (bpixel - vpixel);
							vpixel = -vpixel;
						}
						// Entry fields are point, x, labelY, vpixel and base. The timing loop
						// unboxes them by position and type, so this order must stay in step with
						// it.
						insertSortedLabel(value, new Object[]
							{ dataLabel, BoxedFloat.box(slotOffset), BoxedFloat.box(labelY),
								BoxedFloat.box(vpixel), BoxedDouble.box(bVal) }, dataset, backWall);
						PointF pt = createAlignedAnchor(chartSettings, slotOffset, barWidth, base, labelY, vpixel).getPosition();
						widat.addItem(new Object[]
							{ BoxedInt.box(seriesIndex), BoxedInt.box(k), pt.getPosition() });
					}
				}
			}

			// Timing runs only after every series of the column is collected, in the order
			// insertSortedLabel left in dataset.
			double prevY = 1.0;
			for (int j = 0; j < dataset.size(); j++)
			{
				Object[] entry = (Object[])dataset.get_Item(j);
				DataPoint point = (DataPoint)entry[0];
				double[] timing = {prevY};
				applyTimingScales(renderer,
					point, chartSettings, (float)entry[1], barWidth, base, (float)entry[2], (float)entry[3], (double)entry[4], timing);
				prevY = timing[0];
			}
			dataset.clear();

			// Anchors are flushed and cleared per column, so each call sees only this column's
			// labels.
			applyLabelPositions(renderer, chartSettings, widat);
			widat.clear();
		}
	}
	/**
	 * Value-based counterpart of the stacked path. Slots follow parsed x-values, pos comes from
	 * the caller, and no baseline shift is applied to the value or base.
	 */
	private static void layoutStackedPointsAlt(Renderer renderer, ChartSettings chartSettings, float pos, double com)
	{
		ScatterPointCollection seriesCollection = chartSettings
			.getSeriesCollectionImpl();
		int total = seriesCollection.size();
		AxisInfo backWall = chartSettings.getBackWallImpl();
		AxisInfo wall = chartSettings.getWallImpl();

		ArrayList widat;
		widat = new ArrayList();

		int maximumValue = (int)wall.getCrossesAtMaxValue();
		int minimumValue = (int)wall.getMinorUnit();
		int unit = wall.getTickStep();
		int n = ChartHelper.computeSlotIndex(unit, maximumValue, minimumValue, chartSettings.isReverseOrder()) + 1;
		float slotWidth = chartSettings.getTitleSettingsImpl().getTotalWidth() / n;
		float barWidth = chartSettings.getTitleSettingsImpl().computeSlotWidth(false, n, 1);
		float base = chartSettings.getTitleSettingsImpl().getBaseOffset();
		float overlapOffset = barWidth * chartSettings.getOverlap() / 100.0f;
		ArrayList xValues = CategoryHelper.convertList(chartSettings.getSeriesCollectionImpl().getXValues(), chartSettings.isReverseOrder());
		int count = xValues.size();

		for (int i = 0; i < count; i++)
		{
			int clmn = i;
			if (chartSettings.getRotationAngle() > 180)
			{
				clmn = count - 1 - i;
			}
			int slotIndex = ChartHelper.computeSlotIndex(unit, ChartHelper.resolveCategoryIndex(unit, NumberParser.parseValue(xValues.get_Item(clmn).toString()), chartSettings.isReverseOrder()), (int)wall.getMinorUnit(), chartSettings.isReverseOrder());
			float xPos = slotWidth * slotIndex + (chartSettings.getTitleSettingsImpl().getStartOffset() + overlapOffset / 2);

			ArrayList dataset = new ArrayList();
			IList seriesList = seriesCollection.getSortedPoints();
			for (int j = 0; j < seriesList.size(); j++)
			{
				ChartSeries2 sd = (ChartSeries2)seriesList.get_Item(j);
				int seriesIndex = sd.getIndexInChart();
				PointCollection dataLabels = sd.getDataLabels();
				int k = clmn;
				if (wall.isCrossesAtMax())
				{
					k = count - 1 - clmn;
				}
				DataPoint dataLabel = dataLabels.getPoint(k);

				int m = j;
				if (dataLabel != null && !dataLabel.isHidden())
				{
					double value = dataLabel.getValue();
					double bVal = 0.0;
					double[] transformedValueInfo = {value};
					double[] transformedBaseInfo = {bVal};
					boolean negFlag = ChartValueMath.clampStackedValue(transformedValueInfo, transformedBaseInfo, seriesList, m, k, backWall.getCrossesAtMaxValue(), backWall.getMinorUnit());
					value = transformedValueInfo[0];
					bVal = transformedBaseInfo[0];

					if (negFlag)
					{
						float vpixel = (float)value
							   / (float)(backWall.getCrossesAtMaxValue() - backWall
								   .getMinorUnit())
							* chartSettings.getTitleSettingsImpl().getScale();
						float bpixel = (float)(bVal)
							   / (float)(backWall.getCrossesAtMaxValue() - backWall
								   .getMinorUnit())
							* chartSettings.getTitleSettingsImpl().getScale();
						float labelY;
						if (backWall.isCrossesAtMax())
						{
							labelY = pos + (bpixel - vpixel);
						}
						else
						{
							labelY = pos - (bpixel - vpixel);
							vpixel = -vpixel;
						}

						insertSortedLabel(value, new Object[]
							{ dataLabel, BoxedFloat.box(xPos), BoxedFloat.box(labelY), BoxedFloat.box(vpixel),
								BoxedDouble.box(bVal) }, dataset, backWall);
						PointF pt = createAlignedAnchor(chartSettings, xPos, barWidth, base, labelY, vpixel).getPosition();
						widat.addItem(new Object[]
							{ BoxedInt.box(seriesIndex), BoxedInt.box(k), pt.getPosition() });
					}
				}
			}
			{
				double prevY = 1.0;
				for (int j = 0; j < dataset.size(); j++)
				{
					Object[] entry = (Object[])dataset.get_Item(j);
					DataPoint point = (DataPoint)entry[0];
					double[] timing = {prevY};
					applyTimingScales(renderer,
						point, chartSettings, (float)entry[1], barWidth, base, (float)entry[2], (float)entry[3], (double)entry[4], timing);
					prevY = timing[0];
				}
				dataset.clear();
				applyLabelPositions(renderer, chartSettings, widat);
				widat.clear();
			}
		}
	}

	/**
	 * Lays out percent-stacked labels. Each value becomes a percentage of its category's total
	 * before it is turned into pixels.
	 */
	static void layoutPercentPoints(Renderer renderer, ChartSettings chartSettings, double com, int n)
	{
		ScatterPointCollection seriesCollection = chartSettings
			.getSeriesCollectionImpl();
		int total = seriesCollection.size();
		AxisInfo backWall = chartSettings.getBackWallImpl();
		AxisInfo wall = chartSettings.getWallImpl();

		float pos = 0;
		if (chartSettings.getBackWallImpl().isCrossesAtMax())
		{
			// This pos ratio uses the axis bound alone, with no sign-mode baseline.
			pos = chartSettings.getTitleSettingsImpl().getAxisEnd() -
				(float)MathFunctions.normalizeUnit(backWall.getCrossesAtMaxValue()
					/ (float)(backWall.getCrossesAtMaxValue() - backWall
						.getMinorUnit()))
				* chartSettings.getTitleSettingsImpl().getScale();
		}
		else
		{
			pos = chartSettings.getTitleSettingsImpl().getAxisEnd() -
				(float)MathFunctions.normalizeUnit(backWall.getMinorUnit()
					/ (float)(backWall.getCrossesAtMaxValue() - backWall
						.getMinorUnit()))
				* chartSettings.getTitleSettingsImpl().getScale();
		}

		if (wall.getTickIndex() == 2)
		{
			arrangeLabels(renderer, chartSettings, pos, com);
			return;
		}

		ArrayList widat;
		widat = new ArrayList();
		float slotWidth = chartSettings.getTitleSettingsImpl().getTotalWidth() / n;
		float barWidth = chartSettings.getTitleSettingsImpl().computeSlotWidth(
			false, n, 1);
		float base = chartSettings.getTitleSettingsImpl().getBaseOffset();
		float overlapOffset = barWidth * chartSettings.getOverlap() / 100.0f;

		for (int i = 0; i < n; i++)
		{
			int col = i;
			if (chartSettings.getRotationAngle() > 180)
			{
				col = n - 1 - i;
			}
			float xPos = chartSettings.getTitleSettingsImpl().getStartOffset()
				+ slotWidth * col + overlapOffset / 2;

			ArrayList dataset = new ArrayList();
			IList seriesList = seriesCollection.getSortedPoints();

			for (int j = 0; j < seriesList.size(); j++)
			{
				ChartSeries2 sd = (ChartSeries2)seriesList.get_Item(j);
				int seriesIndex = sd.getIndexInChart();
				PointCollection dataLabels = sd.getDataLabels();
				int k = col;

				if (wall.isCrossesAtMax())
				{
					k = n - 1 - col;
				}

				DataPoint dataLabel = dataLabels.getPoint(k);

				int m = j;
				if (dataLabel != null && !dataLabel.isHidden())
				{
					// Points whose category sums to zero have no percentage to show.
					double total1 = ChartValueMath.sumValuesAt(seriesList, k);
					// Skipping here also keeps total1 from being a zero divisor below.
					if (total1 == 0)
					{
						continue;
					}
					double value = dataLabel.getValue();
					// Base starts at the point's own value, not 0 as in the stacked path, before
					// clampStackedPercent rewrites both.
					double bVal = value;

					double[] transformedValueInfo = {value};
					double[] transformedBaseInfo = {bVal};
					boolean negFlag = ChartValueMath.clampStackedPercent(transformedValueInfo, transformedBaseInfo, seriesList, m, k, backWall, total1);
					value = transformedValueInfo[0];
					bVal = transformedBaseInfo[0];
					if (negFlag)
					{
						// Example: value 25 of a total of 100 is 25 percent; with range 0..100 and
						// scale 300 that is 75 pixels.
						float vpixel = ((float)value * 100)
								   / (float)total1
								   / (float)(backWall.getCrossesAtMaxValue() - backWall
									   .getMinorUnit())
							   * chartSettings.getTitleSettingsImpl().getScale();
						float bpixel = ((float)bVal * 100)
								   / (float)total1
								   / (float)(backWall.getCrossesAtMaxValue() - backWall
									   .getMinorUnit())
							   * chartSettings.getTitleSettingsImpl().getScale();
						float labelY;
						if (backWall.isCrossesAtMax())
						{
							labelY = pos + (bpixel - vpixel);
						}
						else
						{
							labelY = pos - (bpixel - vpixel);
							vpixel = -vpixel;
						}

						insertSortedLabel(value, new Object[]
							{ dataLabel, BoxedFloat.box(xPos), BoxedFloat.box(labelY),
								BoxedFloat.box(vpixel), BoxedDouble.box(bVal) }, dataset, backWall);
						PointF pt = createAlignedAnchor(chartSettings, xPos, barWidth, base, labelY, vpixel).getPosition();
						widat.addItem(new Object[]
							{ BoxedInt.box(seriesIndex), BoxedInt.box(k), pt.getPosition() });
					}
				}
			}

			double prevY = 1.0;
			for (int j = 0; j < dataset.size(); j++)
			{
				Object[] entry = (Object[])dataset.get_Item(j);
				DataPoint point = (DataPoint)entry[0];
				double[] timing = {prevY};
				applyTimingScales(renderer,
					point, chartSettings, (float)entry[1], barWidth, base, (float)entry[2], (float)entry[3], (double)entry[4], timing);
				prevY = timing[0];
			}
			dataset.clear();

			applyLabelPositions(renderer, chartSettings, widat);
			widat.clear();
		}
	}
}
