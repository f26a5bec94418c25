package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.runtime.runtime.common.common.common.core.runtime.BitMath;
import com.aspose.slides.runtime.runtime.common.common.common.core.runtime.DoubleBox;
import com.aspose.slides.runtime.runtime.common.common.common.core.runtime.DpiUtil;

class LabelLayout2 extends ChartComponent
{
	static Class classLiteral;

	/**
	 * Lays out stacked-bar labels on the category-value axis, one category at a time. Each
	 * category's labels are drawn before the next category starts. f is the value-axis origin the
	 * stack segments are measured from.
	 */
	private static void layoutStackedLabelsOnDateAxis(Renderer renderer, ChartSettings chartSettings, float f, double d2)
	{
		ScatterPointCollection seriesCollectionImpl = chartSettings.getSeriesCollectionImpl();
		seriesCollectionImpl.size();
		LogarithmicAxisScale backWallImpl = chartSettings.getBackWallImpl();
		LogarithmicAxisScale wallImpl = chartSettings.getWallImpl();
		ArrayList arrayList = new ArrayList();
		int countCategories = (int) wallImpl.getCrossesAtMaxValue();
		int countCategories2 = (int) wallImpl.getMinorUnit();
		int tickStep = wallImpl.getTickStep();
		// The count plus one gives the number of category slots across the plot. Example: a plot
		// length of 600 and a count of 5 give 6 slots of 100 each.
		int length = AxisLayoutWriter.countCategories(tickStep, countCategories, countCategories2, chartSettings.isReverseOrder()) + 1;
		float categoryWidth = chartSettings.getTitleSettingsImpl().getPlotLength() / length;
		float barLength = chartSettings.getTitleSettingsImpl().computeBarWidth(false, length, 1);
		float minValue = chartSettings.getTitleSettingsImpl().getMinValue();
		// Overlap is a percentage of the bar length. Example: a bar of 40 with an overlap of 50
		// gives 20, and half of that shifts the bar start.
		float overlap = (barLength * chartSettings.getOverlap()) / 100.0f;
		ArrayList categoryValues = AxisScaleHelper.collectCategoryValues(chartSettings.getSeriesCollectionImpl().getXValues(), chartSettings.isReverseOrder());
		int size2 = categoryValues.size();
		for (int i = 0; i < size2; i++)
		{
			int i2 = i;
			// Past 180 degrees the categories are visited in reverse, so the nearer ones are drawn
			// last.
			if (chartSettings.getRotationAngle() > 180)
			{
				i2 = (size2 - 1) - i;
			}
			// x offset of this category from its parsed value, in whole category widths. A value
			// that is not numeric fails in NumberParser.parse and stops the whole layout.
			float categoryOffset = (categoryWidth * AxisLayoutWriter.countCategories(tickStep, AxisLayoutWriter.categoryIndexOf(tickStep, NumberParser.parse(categoryValues.get_Item(i2).toString()), chartSettings.isReverseOrder()), (int) wallImpl.getMinorUnit(), chartSettings.isReverseOrder()));
			float leftMargin = chartSettings.getTitleSettingsImpl().getLeftMargin() + (overlap / 2.0f) + categoryOffset;
			ArrayList arrayList2 = new ArrayList();
			IList sortedPoints = seriesCollectionImpl.getSortedPoints();
			for (int i3 = 0; i3 < sortedPoints.size(); i3++)
			{
				ChartSeries2 chartSeries = (ChartSeries2) sortedPoints.get_Item(i3);
				int indexInChart = chartSeries.getIndexInChart();
				DataPointCollection dataLabels = chartSeries.getDataLabels();
				int i4 = i3;
				int i5 = i2;
				// When the category axis crosses at max, the data index is mirrored while the x
				// position is not. Example: 5 categories and i2 = 1 read point 3.
				if (wallImpl.isCrossesAtMax())
				{
					i5 = (size2 - 1) - i2;
				}
				DataPoint3 point = dataLabels.getPoint(i5);
				if (point != null)
				{
					if (point.isEmpty())
					{
						continue;
					}
					double categoryTotal = ChartHelper.getCategoryTotal(sortedPoints, i5);
					// A zero total would divide by zero in the percent scaling, so the whole
					// category gets no labels.
					if (categoryTotal != 0.0)
					{
						double value = point.getValue();
						double value2 = value;
						// These one-element arrays are out-parameters that computeStackBounds
						// fills with the segment's lower and upper stacked values. When it returns
						// false, the point gets no label.
						double[] dArr = new double[1];
						dArr[0] = value;
						double[] dArr2 = new double[1];
						dArr2[0] = value2;
						if (ChartHelper.computeStackBounds(dArr, dArr2, sortedPoints, i4, i5, backWallImpl, categoryTotal))
						{
							double d3 = dArr[0];
							double d4 = dArr2[0];
							// share of the category total in percent, scaled to the axis range
							float lowerLength = ((((float) d3) * 100.0f) / ((float) categoryTotal)) / ((float) (backWallImpl.getCrossesAtMaxValue() - backWallImpl.getMinorUnit())) * chartSettings.getTitleSettingsImpl().getTickStep();
							// Same scaling for the upper bound. Example: 25 of a total of 100 is
							// 25%, and over a range of 100 with a tick step of 200 that gives 50.
							float upperLength = ((((float) d4) * 100.0f) / ((float) categoryTotal)) / ((float) (backWallImpl.getCrossesAtMaxValue() - backWallImpl.getMinorUnit())) * chartSettings.getTitleSettingsImpl().getTickStep();
							float offset;
							// The segment grows away from f. It grows forward when the value axis
							// crosses at max and backward otherwise, and in the backward case the
							// length is negated to match.
							if (backWallImpl.isCrossesAtMax())
							{
								offset = f + (upperLength - lowerLength);
							}
							else
							{
								offset = f - (upperLength - lowerLength);
								lowerLength = -lowerLength;
							}
							// Slot order and types are read back by the draw loop below, which
							// casts slots 1–3 to Float and slot 4 to Double. Keep both places in
							// step.
							Object[] objArr = new Object[5];
							objArr[0] = point;
							objArr[1] = DpiUtil.convert(leftMargin);
							objArr[2] = DpiUtil.convert(offset);
							objArr[3] = DpiUtil.convert(lowerLength);
							objArr[4] = DoubleBox.box(d4);
							addLabelEntry(d3, objArr, arrayList2, backWallImpl);
							PointF copy = computeStackedLabelPosition(chartSettings, leftMargin, barLength, minValue, offset, lowerLength).copy();
							Object[] objArr2 = new Object[3];
							objArr2[0] = BitMath.encode(indexInChart);
							objArr2[1] = BitMath.encode(i5);
							objArr2[2] = copy.copy();
							arrayList.addItem(objArr2);
						}
					}
				}
			}
			// This value is carried from one drawStackedPointLabel call to the next through a
			// one-element array. It restarts at 1.0 for every category.
			double d5 = 1.0d;
			for (int i6 = 0; i6 < arrayList2.size(); i6++)
			{
				Object[] objArr3 = (Object[]) arrayList2.get_Item(i6);
				DataPoint3 point2 = (DataPoint3) objArr3[0];
				double[] dArr3 = new double[1];
				dArr3[0] = d5;
				drawStackedPointLabel(renderer, point2, chartSettings, ((Float) objArr3[1]).floatValue(), barLength, minValue, ((Float) objArr3[2]).floatValue(), ((Float) objArr3[3]).floatValue(), ((Double) objArr3[4]).doubleValue(), dArr3);
				d5 = dArr3[0];
			}
			// Both lists are cleared per category, so drawLabels never sees entries from an
			// earlier category.
			arrayList2.clear();
			LabelLayout2.drawLabels(renderer, chartSettings, arrayList);
			arrayList.clear();
		}
	}

	/**
	 * Lays out one label per non-empty point for clustered bars. i is the number of category
	 * slots. Rotation angles outside [0, 360) match neither branch, and then nothing is drawn.
	 */
	static void layoutLabels(Renderer renderer, ChartSettings chartSettings, float f, double d2, int i)
	{
		ScatterPointCollection seriesCollectionImpl = chartSettings.getSeriesCollectionImpl();
		seriesCollectionImpl.size();
		LogarithmicAxisScale backWallImpl = chartSettings.getBackWallImpl();
		LogarithmicAxisScale wallImpl = chartSettings.getWallImpl();
		// axis kind 2 is laid out by its category values instead of by index
		if (wallImpl.getTickIndex() == 2)
		{
			LabelLayout2.layoutLabelsOnDateAxis(renderer, chartSettings, f, d2);
			return;
		}
		// Width, gap and overlap arrive as percentages and are turned into fractions here.
		float barWidth = chartSettings.getBarWidth() / 100.0f;
		float barGap = chartSettings.getBarGap() / 100.0f;
		float overlap = chartSettings.getOverlap() / 100.0f;
		ArrayList arrayList = new ArrayList();
		float plotLength = chartSettings.getTitleSettingsImpl().getPlotLength() / i;
		// Example: a slot of 150 with an overlap of 0.5 gives f2 = 100 and f3 = 50. A width of 1.0
		// and a gap of 1.5 give f4 = 60.
		float f2 = plotLength / (1.0f + overlap);
		float f3 = f2 * overlap;
		float f4 = (plotLength * barWidth) / (1.0f + barGap);
		IList sortedPoints = seriesCollectionImpl.getSortedPoints();
		// Two rotation quadrants iterate series in the outer loop, and the other two iterate
		// categories in the outer loop. This sets which labels are drawn over which.
		if ((chartSettings.getRotationAngle() >= 0 && chartSettings.getRotationAngle() < 90) || (chartSettings.getRotationAngle() >= 180 && chartSettings.getRotationAngle() < 270))
		{
			for (int i2 = 0; i2 < sortedPoints.size(); i2++)
			{
				// The default series order is back to front. The 180–270 range flips it once and a
				// ceiling crossing at max flips it again, so two flips cancel out.
				int size2 = (sortedPoints.size() - 1) - i2;
				if (chartSettings.getRotationAngle() >= 180 && chartSettings.getRotationAngle() < 270)
				{
					size2 = (sortedPoints.size() - 1) - size2;
				}
				if (chartSettings.getCeilingImpl().isCrossesAtMax())
				{
					size2 = (sortedPoints.size() - 1) - size2;
				}
				ChartSeries2 chartSeries = (ChartSeries2) sortedPoints.get_Item(size2);
				int indexInChart = chartSeries.getIndexInChart();
				DataPointCollection dataLabels = chartSeries.getDataLabels();
				for (int i3 = 0; i3 < i; i3++)
				{
					int i4 = i3;
					if (chartSettings.getRotationAngle() >= 180 && chartSettings.getRotationAngle() < 270)
					{
						i4 = (i - 1) - i4;
					}
					// x is the slot start plus half the overlap space. It uses the unmirrored
					// index i4 even when the data index below is mirrored.
					float leftMargin = chartSettings.getTitleSettingsImpl().getLeftMargin() + (plotLength * i4 + f3 / 2.0f);
					int i5 = i4;
					if (wallImpl.isCrossesAtMax())
					{
						i5 = (i - 1) - i4;
					}
					DataPoint3 point = dataLabels.getPoint(i5);
					if (point != null)
					{
						if (point.isEmpty())
						{
							continue;
						}
						// Distance of the clamped value from the baseline d2, as a fraction of the
						// axis range, scaled to tick-step units. Example: a baseline of 0, a value
						// of 30, a range of 100 and a tick step of 200 give 60.
						float subtractWithPrecision = ((float) ChartHelper.subtractWithPrecision(d2, backWallImpl.clampLogRange(point.getValue()))) / ((float) (backWallImpl.getCrossesAtMaxValue() - backWallImpl.getMinorUnit())) * chartSettings.getTitleSettingsImpl().getTickStep();
						if (backWallImpl.isCrossesAtMax())
						{
							subtractWithPrecision = -subtractWithPrecision;
						}
						// Series numbers passed here are one-based, which is why 1 is added to
						// indexInChart.
						drawPointLabel(renderer, point, chartSettings, f, subtractWithPrecision, leftMargin, f2, f4, indexInChart + 1, sortedPoints.size());
						// z marks a bar that points in the negative direction after the sign flip
						// above. The position and the stored entry both receive it.
						boolean z = false;
						if (ChartHelper.subtractWithPrecision(subtractWithPrecision, 0.0d) < 0.0d)
						{
							z = true;
						}
						PointF copy = computeLabelPosition(chartSettings, f, subtractWithPrecision, leftMargin, f2, f4, indexInChart + 1, sortedPoints.size(), z).copy();
						// The list holds exactly one entry per drawLabels call.
						arrayList.clear();
						Object[] objArr = new Object[4];
						objArr[0] = BitMath.encode(indexInChart);
						objArr[1] = BitMath.encode(i5);
						objArr[2] = copy.copy();
						objArr[3] = Boolean.valueOf(z);
						arrayList.addItem(objArr);
						LabelLayout2.drawLabels(renderer, chartSettings, arrayList);
					}
				}
			}
		}
		else if ((chartSettings.getRotationAngle() >= 90 && chartSettings.getRotationAngle() < 180) || (chartSettings.getRotationAngle() >= 270 && chartSettings.getRotationAngle() < 360))
		{
			for (int i6 = 0; i6 < i; i6++)
			{
				int i7 = i6;
				if (chartSettings.getRotationAngle() >= 270 && chartSettings.getRotationAngle() < 360)
				{
					i7 = (i - 1) - i7;
				}
				for (int i8 = 0; i8 < sortedPoints.size(); i8++)
				{
					int size3 = i8;
					if (chartSettings.getRotationAngle() >= 270 && chartSettings.getRotationAngle() < 360)
					{
						size3 = (sortedPoints.size() - 1) - size3;
					}
					if (chartSettings.getCeilingImpl().isCrossesAtMax())
					{
						size3 = (sortedPoints.size() - 1) - size3;
					}
					ChartSeries2 chartSeries2 = (ChartSeries2) sortedPoints.get_Item(size3);
					int indexInChart2 = chartSeries2.getIndexInChart();
					float leftMargin2 = chartSettings.getTitleSettingsImpl().getLeftMargin() + (plotLength * i7 + f3 / 2.0f);
					DataPointCollection dataLabels2 = chartSeries2.getDataLabels();
					int i9 = i7;
					if (wallImpl.isCrossesAtMax())
					{
						i9 = (i - 1) - i7;
					}
					DataPoint3 point2 = dataLabels2.getPoint(i9);
					if (point2 != null)
					{
						if (point2.isEmpty())
						{
							continue;
						}
						float subtractWithPrecision2 = ((float) ChartHelper.subtractWithPrecision(d2, backWallImpl.clampLogRange(point2.getValue()))) / ((float) (backWallImpl.getCrossesAtMaxValue() - backWallImpl.getMinorUnit())) * chartSettings.getTitleSettingsImpl().getTickStep();
						if (backWallImpl.isCrossesAtMax())
						{
							subtractWithPrecision2 = -subtractWithPrecision2;
						}
						drawPointLabel(renderer, point2, chartSettings, f, subtractWithPrecision2, leftMargin2, f2, f4, indexInChart2 + 1, sortedPoints.size());
						boolean z2 = false;
						if (ChartHelper.subtractWithPrecision(subtractWithPrecision2, 0.0d) < 0.0d)
						{
							z2 = true;
						}
						PointF copy2 = computeLabelPosition(chartSettings, f, subtractWithPrecision2, leftMargin2, f2, f4, indexInChart2 + 1, sortedPoints.size(), z2).copy();
						arrayList.clear();
						Object[] objArr2 = new Object[4];
						objArr2[0] = BitMath.encode(indexInChart2);
						objArr2[1] = BitMath.encode(i9);
						objArr2[2] = copy2.copy();
						objArr2[3] = Boolean.valueOf(z2);
						arrayList.addItem(objArr2);
						LabelLayout2.drawLabels(renderer, chartSettings, arrayList);
					}
				}
			}
		}
	}

	/**
	 * Same as the index layout, except that each category's x position comes from its parsed value
	 * rather than from its position in the list. Gaps between values therefore leave empty slots.
	 */
	private static void layoutLabelsOnDateAxis(Renderer renderer, ChartSettings chartSettings, float f, double d2)
	{
		ScatterPointCollection seriesCollectionImpl = chartSettings.getSeriesCollectionImpl();
		seriesCollectionImpl.size();
		LogarithmicAxisScale backWallImpl = chartSettings.getBackWallImpl();
		LogarithmicAxisScale wallImpl = chartSettings.getWallImpl();
		LogarithmicAxisScale ceilingImpl = chartSettings.getCeilingImpl();
		float barWidth = chartSettings.getBarWidth() / 100.0f;
		float barGap = chartSettings.getBarGap() / 100.0f;
		float overlap = chartSettings.getOverlap() / 100.0f;
		ArrayList arrayList = new ArrayList();
		int countCategories = (int) wallImpl.getCrossesAtMaxValue();
		int countCategories2 = (int) wallImpl.getMinorUnit();
		int tickStep = wallImpl.getTickStep();
		int length = AxisLayoutWriter.countCategories(tickStep, countCategories, countCategories2, chartSettings.isReverseOrder()) + 1;
		float categoryWidth = chartSettings.getTitleSettingsImpl().getPlotLength() / length;
		float f2 = categoryWidth / (1.0f + overlap);
		float f3 = f2 * overlap;
		float f4 = (categoryWidth * barWidth) / (1.0f + barGap);
		IList sortedPoints = seriesCollectionImpl.getSortedPoints();
		ArrayList categoryValues = AxisScaleHelper.collectCategoryValues(chartSettings.getSeriesCollectionImpl().getXValues(), chartSettings.isReverseOrder());
		int size2 = categoryValues.size();
		if ((chartSettings.getRotationAngle() >= 0 && chartSettings.getRotationAngle() < 90) || (chartSettings.getRotationAngle() >= 180 && chartSettings.getRotationAngle() < 270))
		{
			for (int i2 = 0; i2 < sortedPoints.size(); i2++)
			{
				int size3 = (sortedPoints.size() - 1) - i2;
				if (chartSettings.getRotationAngle() >= 180 && chartSettings.getRotationAngle() < 270)
				{
					size3 = (sortedPoints.size() - 1) - size3;
				}
				if (ceilingImpl.isCrossesAtMax())
				{
					size3 = (sortedPoints.size() - 1) - size3;
				}
				ChartSeries2 chartSeries = (ChartSeries2) sortedPoints.get_Item(size3);
				int indexInChart = chartSeries.getIndexInChart();
				DataPointCollection dataLabels = chartSeries.getDataLabels();
				for (int i3 = 0; i3 < size2; i3++)
				{
					int i4 = i3;
					if (chartSettings.getRotationAngle() >= 180 && chartSettings.getRotationAngle() < 270)
					{
						i4 = (size2 - 1) - i4;
					}
					// A category value that is not numeric fails in NumberParser.parse and stops
					// the layout.
					float categoryOffset = (categoryWidth * AxisLayoutWriter.countCategories(tickStep, AxisLayoutWriter.categoryIndexOf(tickStep, NumberParser.parse(categoryValues.get_Item(i4).toString()), chartSettings.isReverseOrder()), (int) wallImpl.getMinorUnit(), chartSettings.isReverseOrder()));
					float leftMargin = chartSettings.getTitleSettingsImpl().getLeftMargin() + categoryOffset + (f3 / 2.0f);
					int i5 = i4;
					if (wallImpl.isCrossesAtMax())
					{
						i5 = (size2 - 1) - i4;
					}
					DataPoint3 point = dataLabels.getPoint(i5);
					if (point != null)
					{
						if (point.isEmpty())
						{
							continue;
						}
						float subtractWithPrecision = ((float) ChartHelper.subtractWithPrecision(d2, backWallImpl.clampLogRange(point.getValue()))) / ((float) (backWallImpl.getCrossesAtMaxValue() - backWallImpl.getMinorUnit())) * chartSettings.getTitleSettingsImpl().getTickStep();
						if (backWallImpl.isCrossesAtMax())
						{
							subtractWithPrecision = -subtractWithPrecision;
						}
						drawPointLabel(renderer, point, chartSettings, f, subtractWithPrecision, leftMargin, f2, f4, indexInChart + 1, sortedPoints.size());
						boolean z = false;
						if (ChartHelper.subtractWithPrecision(subtractWithPrecision, 0.0d) < 0.0d)
						{
							z = true;
						}
						PointF copy = computeLabelPosition(chartSettings, f, subtractWithPrecision, leftMargin, f2, f4, indexInChart + 1, sortedPoints.size(), z).copy();
						arrayList.clear();
						Object[] objArr = new Object[4];
						objArr[0] = BitMath.encode(indexInChart);
						objArr[1] = BitMath.encode(i5);
						objArr[2] = copy.copy();
						objArr[3] = Boolean.valueOf(z);
						arrayList.addItem(objArr);
						LabelLayout2.drawLabels(renderer, chartSettings, arrayList);
					}
				}
			}
		}
		else if ((chartSettings.getRotationAngle() >= 90 && chartSettings.getRotationAngle() < 180) || (chartSettings.getRotationAngle() >= 270 && chartSettings.getRotationAngle() < 360))
		{
			for (int i6 = 0; i6 < size2; i6++)
			{
				int i7 = i6;
				if (chartSettings.getRotationAngle() >= 270 && chartSettings.getRotationAngle() < 360)
				{
					i7 = (size2 - 1) - i7;
				}
				// This is computed once per category, because in these quadrants every series
				// shares the category's x position.
				float categoryOffset2 = (categoryWidth * AxisLayoutWriter.countCategories(tickStep, AxisLayoutWriter.categoryIndexOf(tickStep, NumberParser.parse(categoryValues.get_Item(i7).toString()), chartSettings.isReverseOrder()), (int) wallImpl.getMinorUnit(), chartSettings.isReverseOrder()));
				float leftMargin2 = chartSettings.getTitleSettingsImpl().getLeftMargin() + categoryOffset2 + (f3 / 2.0f);
				for (int i8 = 0; i8 < sortedPoints.size(); i8++)
				{
					int size4 = i8;
					if (chartSettings.getRotationAngle() >= 270 && chartSettings.getRotationAngle() < 360)
					{
						size4 = (sortedPoints.size() - 1) - size4;
					}
					if (ceilingImpl.isCrossesAtMax())
					{
						size4 = (sortedPoints.size() - 1) - size4;
					}
					ChartSeries2 chartSeries2 = (ChartSeries2) sortedPoints.get_Item(size4);
					int indexInChart2 = chartSeries2.getIndexInChart();
					DataPointCollection dataLabels2 = chartSeries2.getDataLabels();
					int i9 = i7;
					if (wallImpl.isCrossesAtMax())
					{
						i9 = (size2 - 1) - i7;
					}
					DataPoint3 point2 = dataLabels2.getPoint(i9);
					if (point2 != null)
					{
						if (point2.isEmpty())
						{
							continue;
						}
						float subtractWithPrecision2 = ((float) ChartHelper.subtractWithPrecision(d2, backWallImpl.clampLogRange(point2.getValue()))) / ((float) (backWallImpl.getCrossesAtMaxValue() - backWallImpl.getMinorUnit())) * chartSettings.getTitleSettingsImpl().getTickStep();
						if (backWallImpl.isCrossesAtMax())
						{
							subtractWithPrecision2 = -subtractWithPrecision2;
						}
						drawPointLabel(renderer, point2, chartSettings, f, subtractWithPrecision2, leftMargin2, f2, f4, indexInChart2 + 1, sortedPoints.size());
						boolean z2 = false;
						if (ChartHelper.subtractWithPrecision(subtractWithPrecision2, 0.0d) < 0.0d)
						{
							z2 = true;
						}
						PointF copy2 = computeLabelPosition(chartSettings, f, subtractWithPrecision2, leftMargin2, f2, f4, indexInChart2 + 1, sortedPoints.size(), z2).copy();
						arrayList.clear();
						Object[] objArr2 = new Object[4];
						objArr2[0] = BitMath.encode(indexInChart2);
						objArr2[1] = BitMath.encode(i9);
						objArr2[2] = copy2.copy();
						objArr2[3] = Boolean.valueOf(z2);
						arrayList.addItem(objArr2);
						LabelLayout2.drawLabels(renderer, chartSettings, arrayList);
					}
				}
			}
		}
	}
}
