package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.util.util.system.system.system.common.util.BitMath;

// Lays out chart data labels for series points and builds the anchor points for them.
class LabelLayout2 extends ChartComponent
{

	static void layoutLabels(Renderer renderer, ChartSettings settings,
			float baseY, double crossAtMinValue, int markCnt)
	{
		ScatterPointCollection points = settings.getSeriesCollectionImpl();
		points.size();
		LogarithmicAxisScale sideWall = settings.getBackWallImpl();
		LogarithmicAxisScale scalePara = settings.getWallImpl();
		if (scalePara.getTickIndex() == 2) // category axis
		{
			layoutCategoryLabels(renderer, settings, baseY, crossAtMinValue);
			return;
		}
		// continue process value axis
		float barWidth = settings.getBarWidth() / 100f;
		float barGap = settings.getBarGap() / 100f;

		double crossAtMax = sideWall.isReversed() ? sideWall
				.toLogScale(sideWall.getCrossesAtMaxValue()) : sideWall
				.getCrossesAtMaxValue();
		double crossAtMin = sideWall.isReversed() ? sideWall
				.toLogScale(sideWall.getMinorUnit()) : sideWall.getMinorUnit();
		double crossAt0 = sideWall.isReversed() ? sideWall
				.toLogScale(crossAtMinValue) : crossAtMinValue;

		int align = 0;

		int countOfStep = scalePara.getVisible() || settings.isSmoothing() ? 1
				: 0;
		// number of divisions of the axis length; the mark count itself stays the loop bound
		int divisions;
		// With stepped labels, each mark gets its own division. Otherwise the axis spans markCnt-1
		// gaps, kept at least 1 so the division below never divides by zero. For totalLen 400 and
		// markCnt 5, this gives 80 or 100 per step.
		if (countOfStep != 0)
			divisions = markCnt;
		else
		{
			divisions = markCnt - 1;
			if (divisions == 0)
				divisions = 1;
		}

		float totalLen = settings.getTitleSettingsImpl().getTotalSize();
		float countOfStep2 = totalLen / divisions;
		// This is the bar's share of one step. For example, step 80 with barWidth 1.5 and barGap
		// 1.5 gives offset2 = 80 * 1.5 / 2.5 = 48.
		float offset2 = countOfStep2 * barWidth / (1 + barGap);
		float dataOffset;
		PointF[] endPointList;
		ArrayList self = new ArrayList();
		ArrayList booked = new ArrayList();
		IList sections = points.getSortedPoints();
		// The rotation quadrant picks the walk order. Rotation outside [0,360) matches neither
		// branch and lays out no labels.
		if ((settings.getRotationAngle() >= 0 && settings.getRotationAngle() < 90)
				|| (settings.getRotationAngle() >= 180 && settings
						.getRotationAngle() < 270))
		{
			for (int sectionIter = 0; sectionIter < sections.size(); sectionIter++)
			{
				// Sections are walked last to first. Rotation in [180,270) and a depth axis
				// crossing at max each mirror the index, so both together cancel out.
				int sectionIndex = sections.size() - 1 - sectionIter;
				if (settings.getRotationAngle() >= 180
						&& settings.getRotationAngle() < 270)
					sectionIndex = sections.size() - 1 - sectionIndex;

				if (settings.getCeilingImpl().isCrossesAtMax())
				{
					sectionIndex = sections.size() - 1 - sectionIndex;
				}
				ChartSeries2 currentSection = (ChartSeries2) sections
						.get_Item(sectionIndex);
				int indexFact = currentSection.getIndexInChart();
				DataPointCollection dataObj = currentSection.getDataLabels();
				for (int iter = 0; iter < markCnt; iter++)
				{
					int ciii = iter;
					if (settings.getRotationAngle() >= 180
							&& settings.getRotationAngle() < 270)
					{
						ciii = markCnt - 1 - ciii;
					}

					float xData = settings.getTitleSettingsImpl().getStart()
							+ countOfStep2 * ciii;
					// Stepped labels sit in the middle of their step rather than on the mark.
					if (countOfStep != 0)
						xData += countOfStep2 / 2f;
					int numData = ciii;
					// When the category axis crosses at max, the data index is mirrored while x
					// still follows ciii, so point markCnt-1-ciii is drawn at slot ciii.
					if (scalePara.isCrossesAtMax())
						numData = markCnt - 1 - ciii;

					DataPoint3 pData = dataObj.getDataPoint(numData);

					if (pData != null && !pData.isHidden())
					{
						// This is the distance from the crossing value to the clamped point value,
						// scaled by the axis range. On a reversed axis, the bounds and crossing
						// value are in log scale.
						float delta = (float) (crossAt0 - sideWall
								.clampLogRange(pData.getValue()));
						float yData = delta / (float) ((double) crossAtMax - (double) crossAtMin)
								* settings.getTitleSettingsImpl()
										.getScaleFactor();
						// An axis crossing at max grows the other way, so the offset changes sign.
						if (sideWall.isCrossesAtMax())
						{
							yData = -yData;
						}
						dataOffset = yData;
						endPointList = computeEndpoints(renderer, settings,
								baseY, dataOffset, xData, offset2, indexFact + 1,
								sections.size());
						self.addItem(new Object[] { pData, endPointList });

						// Rotation in [90,270) anchors the label on the second endpoint.
						int endPointIndex = 0;
						if (settings.getRotationAngle() >= 90
								&& settings.getRotationAngle() < 270)
							endPointIndex = 1;

						// The anchor is stored through copy() rather than as the endpoint array's
						// own PointF.
						booked.addItem(new Object[] {
								BitMath.encode(indexFact),
								BitMath.encode(numData),
								endPointList[endPointIndex]
										.copy() });
					}
					else
					{
						// A null placeholder keeps the entries in self aligned with the point
						// slots for drawing.
						self.addItem(null);
					}
				}

				// Drawing and positioning run once per section, and both lists are cleared so the
				// next section starts empty.
				drawPathList(renderer, settings, self);

				self.clear();

				applyLabelPositions(renderer, settings, booked);
				booked.clear();
			}
		}
		else if ((settings.getRotationAngle() >= 90 && settings
				.getRotationAngle() < 180)
				|| (settings.getRotationAngle() >= 270 && settings
						.getRotationAngle() < 360))
		{
			for (int sectionIter = 0; sectionIter < sections.size(); sectionIter++)
			{
				int sectionIndex = sectionIter;
				if (settings.getRotationAngle() >= 270
						&& settings.getRotationAngle() < 360)
					sectionIndex = sections.size() - 1 - sectionIndex;

				if (settings.getCeilingImpl().isCrossesAtMax())
				{
					sectionIndex = sections.size() - 1 - sectionIndex;
				}
				ChartSeries2 currentSection = (ChartSeries2) sections
						.get_Item(sectionIndex);
				int indexFact = currentSection.getIndexInChart();
				DataPointCollection dataObj = currentSection.getDataLabels();
				for (int iter = 0; iter < markCnt; iter++)
				{
					int ciii = iter;
					if (settings.getRotationAngle() >= 270
							&& settings.getRotationAngle() < 360)
					{
						ciii = markCnt - 1 - ciii;
					}

					float xData = settings.getTitleSettingsImpl().getStart()
							+ countOfStep2 * ciii;
					if (countOfStep != 0)
						xData += countOfStep2 / 2f;
					int numData = ciii;
					if (scalePara.isCrossesAtMax())
						numData = markCnt - 1 - ciii;

					DataPoint3 pData = dataObj.getDataPoint(numData);

					if (pData != null && !pData.isHidden())
					{
						float delta = (float) (crossAt0 - sideWall
								.clampLogRange(pData.getValue()));
						float yData = delta / (float) (sideWall
								.getCrossesAtMaxValue() - sideWall
								.getMinorUnit())
								* settings.getTitleSettingsImpl()
										.getScaleFactor();
						if (sideWall.isCrossesAtMax())
						{
							yData = -yData;
						}
						dataOffset = yData;
						endPointList = computeEndpoints(renderer, settings,
								baseY, dataOffset, xData, offset2, indexFact + 1,
								sections.size());
						self.addItem(new Object[] { pData, endPointList });

						int endPointIndex = 0;
						if (settings.getRotationAngle() >= 90
								&& settings.getRotationAngle() < 270)
							endPointIndex = 1;

						booked.addItem(new Object[] {
								BitMath.encode(indexFact),
								BitMath.encode(numData),
								endPointList[endPointIndex]
										.copy() });
					}

				}

				drawPathList(renderer, settings, self);

				self.clear();

				applyLabelPositions(renderer, settings, booked);
				booked.clear();
			}
		}
	}

	/**
	 * Category variant: x comes from each category value's step index instead of the point's
	 * position in the list.
	 */
	private static void layoutCategoryLabels(Renderer renderer,
			ChartSettings settings, float baseY, double crossAtMinValue)
	{
		ScatterPointCollection points = settings.getSeriesCollectionImpl();
		points.size();
		LogarithmicAxisScale sideWall = settings.getBackWallImpl();
		LogarithmicAxisScale scalePara = settings.getWallImpl();
		LogarithmicAxisScale spAxis = settings.getCeilingImpl();
		float barWidth = settings.getBarWidth() / 100f;
		float barGap = settings.getBarGap() / 100f;

		int unit = scalePara.getTickStep();
		int first = (int) scalePara.getMinorUnit();
		int max = (int) scalePara.getCrossesAtMaxValue();

		int align = 0;
		int markCnt = 0;

		int countOfStep = scalePara.getVisible() || settings.isSmoothing() ? 1
				: 0;
		// Stepped labels need one more slot than the step count. Otherwise the count is kept at
		// least 1 because it divides totalLen.
		if (countOfStep != 0)
		{
			markCnt = AxisLayoutWriter.countSteps(unit, max, first,
					settings.isReverseOrder());
			markCnt++;
		}
		else
		{
			markCnt = AxisLayoutWriter.countSteps(unit, max, first,
					settings.isReverseOrder());
			if (markCnt == 0)
				markCnt++;
		}

		float totalLen = settings.getTitleSettingsImpl().getTotalSize();
		float countOfStep2 = totalLen / markCnt;
		float offset2 = countOfStep2 * barWidth / (1 + barGap);
		float dataOffset;
		PointF[] endPointList;
		ArrayList self = new ArrayList();
		ArrayList booked = new ArrayList();
		IList sections = points.getSortedPoints();
		ArrayList chartCatAxisLabels = AxisScaleHelper.convertList(
				settings.getSeriesCollectionImpl().getXValues(), settings.isReverseOrder());

		int chartCatAxisLabelsCount = chartCatAxisLabels.size();

		if ((settings.getRotationAngle() >= 0 && settings.getRotationAngle() < 90)
				|| (settings.getRotationAngle() >= 180 && settings
						.getRotationAngle() < 270))
		{
			for (int sectionIter = 0; sectionIter < sections.size(); sectionIter++)
			{
				int sectionIndex = sections.size() - 1 - sectionIter;
				if (settings.getRotationAngle() >= 180
						&& settings.getRotationAngle() < 270)
					sectionIndex = sections.size() - 1 - sectionIndex;

				if (spAxis.isCrossesAtMax())
				{
					sectionIndex = sections.size() - 1 - sectionIndex;
				}
				ChartSeries2 currentSection = (ChartSeries2) sections
						.get_Item(sectionIndex);
				int indexFact = currentSection.getIndexInChart();
				DataPointCollection dataObj = currentSection.getDataLabels();

				for (int iter = 0; iter < chartCatAxisLabelsCount; iter++)
				{
					int ciii = iter;
					if (settings.getRotationAngle() >= 180
							&& settings.getRotationAngle() < 270)
					{
						ciii = chartCatAxisLabelsCount - 1 - ciii;
					}

					// The category text must parse as a number. It is adjusted to the axis unit,
					// and its step distance from the axis minimum gives the x slot.
					int dataCnt = AxisLayoutWriter
							.adjustIndex(unit, NumberParser.parse((chartCatAxisLabels
									.get_Item(ciii)).toString()),
									settings.isReverseOrder());
					int dataStep = AxisLayoutWriter.countSteps(unit, dataCnt,
							(int) scalePara.getMinorUnit(),
							settings.isReverseOrder());

					float xData = countOfStep2 * dataStep
							+ settings.getTitleSettingsImpl().getStart();
					if (countOfStep != 0)
						xData += countOfStep2 / 2f;
					int numData = ciii;
					if (scalePara.isCrossesAtMax())
						numData = chartCatAxisLabelsCount - 1 - ciii;

					DataPoint3 pData = dataObj.getDataPoint(numData);

					if (pData != null && !pData.isHidden())
					{
						// Unlike the value-axis path, the crossing value is used without log
						// conversion.
						float delta = (float) (crossAtMinValue - sideWall
								.clampLogRange(pData.getValue()));
						float yData = delta / (float) (sideWall
								.getCrossesAtMaxValue() - sideWall
								.getMinorUnit())
								* settings.getTitleSettingsImpl()
										.getScaleFactor();
						if (sideWall.isCrossesAtMax())
						{
							yData = -yData;
						}
						dataOffset = yData;
						endPointList = computeEndpoints(renderer, settings,
								baseY, dataOffset, xData, offset2, indexFact + 1,
								sections.size());
						self.addItem(new Object[] { pData, endPointList });

						int endPointIndex = 0;
						if (settings.getRotationAngle() >= 90
								&& settings.getRotationAngle() < 270)
							endPointIndex = 1;

						booked.addItem(new Object[] {
								BitMath.encode(indexFact),
								BitMath.encode(numData),
								endPointList[endPointIndex]
										.copy() });
					}
					else
					{
						self.addItem(null);
					}
				}

				drawPathList(renderer, settings, self);

				self.clear();

				applyLabelPositions(renderer, settings, booked);
				booked.clear();
			}
		}
		else if ((settings.getRotationAngle() >= 90 && settings
				.getRotationAngle() < 180)
				|| (settings.getRotationAngle() >= 270 && settings
						.getRotationAngle() < 360))
		{
			for (int sectionIter = 0; sectionIter < sections.size(); sectionIter++)
			{
				int sectionIndex = sectionIter;
				if (settings.getRotationAngle() >= 270
						&& settings.getRotationAngle() < 360)
					sectionIndex = sections.size() - 1 - sectionIndex;

				if (spAxis.isCrossesAtMax())
				{
					sectionIndex = sections.size() - 1 - sectionIndex;
				}

				ChartSeries2 currentSection = (ChartSeries2) sections
						.get_Item(sectionIndex);
				int indexFact = currentSection.getIndexInChart();
				DataPointCollection dataObj = currentSection.getDataLabels();
				for (int iter = 0; iter < chartCatAxisLabels.size(); iter++)
				{
					int ciii = iter;
					if (settings.getRotationAngle() >= 270
							&& settings.getRotationAngle() < 360)
					{
						ciii = chartCatAxisLabels.size() - 1 - ciii;
					}

					int dataCnt = AxisLayoutWriter
							.adjustIndex(unit, NumberParser.parse((chartCatAxisLabels
									.get_Item(ciii)).toString()),
									settings.isReverseOrder());
					int dataStep = AxisLayoutWriter.countSteps(unit, dataCnt,
							(int) scalePara.getMinorUnit(),
							settings.isReverseOrder());

					float xData = countOfStep2 * dataStep
							+ settings.getTitleSettingsImpl().getStart();
					if (countOfStep != 0)
						xData += countOfStep2 / 2f;
					int numData = ciii;
					if (scalePara.isCrossesAtMax())
						numData = chartCatAxisLabels.size() - 1 - ciii;
					DataPoint3 pData = dataObj.getDataPoint(numData);

					if (pData != null && !pData.isHidden())
					{
						float delta = (float) (crossAtMinValue - sideWall
								.clampLogRange(pData.getValue()));
						float yData = delta / (float) (sideWall
								.getCrossesAtMaxValue() - sideWall
								.getMinorUnit())
								* settings.getTitleSettingsImpl()
										.getScaleFactor();
						if (sideWall.isCrossesAtMax())
						{
							yData = -yData;
						}
						dataOffset = yData;
						endPointList = computeEndpoints(renderer, settings,
								baseY, dataOffset, xData, offset2, indexFact + 1,
								sections.size());
						self.addItem(new Object[] { pData, endPointList });

						int endPointIndex = 0;
						if (settings.getRotationAngle() >= 90
								&& settings.getRotationAngle() < 270)
							endPointIndex = 1;

						booked.addItem(new Object[] {
								BitMath.encode(indexFact),
								BitMath.encode(numData),
								endPointList[endPointIndex]
										.copy() });

					}
				}
				drawPathList(renderer, settings, self);
				self.clear();
				applyLabelPositions(renderer, settings, booked);
				booked.clear();
			}
		}
	}

	/**
	 * Keeps labels ordered by a rounded key, label[2] + label[3]. The order is descending when gap
	 * depth is non-negative and ascending otherwise. Both slots must hold Float. For example, 3.4
	 * + 1.2 = 4.6 becomes (int)5.1 = 5. An empty list simply receives the label.
	 */
	private static void insertSortedLabel(double dataVal, Object[] label,
			ArrayList labels, LogarithmicAxisScale scale)
	{
		ChartSettings root = scale.getOwner();
		int factor = (int) ((Float) label[2] + (Float) label[3] + 0.5);
		if (labels.size() == 0)
			labels.addItem(label);
		else
		{
			for (int k = 0; k < labels.size(); k++)
			{
				Object[] oldLabel = (Object[]) labels.get_Item(k);
				int oldFactor = (int) ((Float) oldLabel[2] + (Float) oldLabel[3] + 0.5);
				if (root.getGapDepth() >= 0)
				{
					if (factor > oldFactor)
					{
						labels.insertItem(k, label);
						break;
					}
					else if (factor == oldFactor)
					{
						// On a tie, the sign of dataVal and whether the axis crosses at max decide
						// whether the label goes before or right after the first equal entry.
						// Later equal entries are not compared.
						if (scale.isCrossesAtMax())
						{
							if (dataVal > 0)
							{
								labels.insertItem(k, label);
								break;
							}
							else
							{
								labels.insertItem(k + 1, label);
								break;
							}
						}
						else
						{
							if (dataVal < 0)
							{
								labels.insertItem(k, label);
								break;
							}
							else
							{
								labels.insertItem(k + 1, label);
								break;
							}
						}

					}
					else if (k == labels.size() - 1)
					{
						labels.addItem(label);
						break;
					}
				}
				else
				{
					if (factor < oldFactor)
					{
						labels.insertItem(k, label);
						break;
					}
					else if (factor == oldFactor)
					{
						if (!scale.isCrossesAtMax())
						{
							if (dataVal > 0)
							{
								labels.insertItem(k, label);
								break;
							}
							else
							{
								labels.insertItem(k + 1, label);
								break;
							}
						}
						else
						{
							if (dataVal < 0)
							{
								labels.insertItem(k, label);
								break;
							}
							else
							{
								labels.insertItem(k + 1, label);
								break;
							}
						}
					}
					else if (k == labels.size() - 1)
					{
						labels.addItem(label);
						break;
					}
				}
			}
		}
	}

	/**
	 * The origin is shifted by the label gap, left when above and right otherwise. The bar's top,
	 * dataOffset plus half its width, is compared with the upper bound. Corner 0 is used at or
	 * below it and corner 1 beyond it, with twice the distance passed on. For example, bound 100,
	 * dataOffset 60 and offset2 20 give 70, so the distance is 60 with corner 0.
	 */
	private static PointF createLeaderAnchor(ChartSettings settings,
			float dataOffset, float offset2, float offset, float xData,
			boolean above)
	{
		float halfOfOffset2 = offset2 / 2f;
		float spaceBetweenPlotAreaAnsTick = LayoutConstants.labelGap;
		float originX;
		if (above)
			originX = xData - spaceBetweenPlotAreaAnsTick;
		else
			originX = xData + spaceBetweenPlotAreaAnsTick;

		float xlim0 = settings.getTitleSettingsImpl().getUpperBound();

		if (dataOffset + halfOfOffset2 <= xlim0)
			return getRotatedCorner(settings, offset + originX, 2 * (xlim0
					- (dataOffset + halfOfOffset2)), 0, 0);
		else
			return getRotatedCorner(settings, offset + originX, 2
					* (dataOffset + halfOfOffset2 - xlim0), 0, 1);

	}

	static PointF createAlignedAnchor(ChartSettings settings, float dataOffset,
			float offset2, float offset, float xData, float width)
	{
		// The result is 0..7 for rotation in [0,360) and 8 only at 360. Other values match no case
		// and keep dataOffset2 at 0 and offset unchanged.
		int alignIdx = settings.getRotationAngle() / 45;

		int alignment = 0;
		float dataOffset2 = 0f;
		switch (alignIdx)
		{
		case 0:
		case 8:
		{
			dataOffset2 = offset2 / 2;
			break;
		}
		case 4:
		{
			dataOffset2 = offset2 / 2;
			alignment = 2;
			break;
		}
		case 7:
		{
			dataOffset2 = offset2 / 2;
			break;
		}
		case 3:
		{
			dataOffset2 = offset2 / 2;
			alignment = 1;
			break;
		}
		case 5:
		{
			dataOffset2 = 0;
			offset = 0;
			break;
		}
		case 6:
		{
			dataOffset2 = 0;
			offset = 0;
			break;
		}
		// Rotation in [45,135) uses the full bar width, and [225,315) uses none. Both drop the
		// offset.
		case 2:
		case 1:
		{
			dataOffset2 = offset2;
			offset = 0;
			break;
		}
		}

		float xlim0 = settings.getTitleSettingsImpl().getUpperBound();
		// Default alignment maps to corners 0 and 1; the other alignments map to 3 and 2,
		// depending on which side of the bound the bar ends.
		if (dataOffset + dataOffset2 <= xlim0)
		{
			int tp = 0;
			if (alignment == 0)
				tp = 0;
			else
				tp = 3;
			return getRotatedCorner(settings, xData + width / 2, 2 * (xlim0
					- (dataOffset + dataOffset2)), offset, tp);
		}
		else
		{
			int tp = 0;
			if (alignment == 0)
				tp = 1;
			else
				tp = 2;

			return getRotatedCorner(settings, xData + width / 2, 2
					* (dataOffset + dataOffset2 - xlim0), offset, tp);
		}
	}

	/**
	 * Each entry holds an Integer series index, an Integer point index and a PointF anchor. An
	 * optional fourth Boolean slot marks a custom position and whether it is flipped.
	 */
	static void applyLabelPositions(Renderer renderer,
			ChartSettings settings, ArrayList list)
	{
		ScatterPointCollection points = settings.getSeriesCollectionImpl();
		for (int iter = 0; iter < list.size(); iter++)
		{
			Object[] iterElem = (Object[]) list.get_Item(iter);
			int seriesIndex = (Integer)iterElem[0];
			int pointIndex = (Integer)iterElem[1];

			PointF point = ((PointF)iterElem[2]).copy();
			boolean flipped = false;
			boolean hasCustomPosition = false;
			if (AbstractArray.wrap(iterElem).getLength() == 4)
			{
				hasCustomPosition = true;
				flipped = (Boolean)iterElem[3];
			}

			LabelInfo currentLabelDot = points.getPointAt(seriesIndex).getDataLabels()
					.getDataPoint(pointIndex).getLabelInfo();
			SizeF labelSize = ChartHelperLabels.measureLabel(renderer, settings.getWallImpl(), points, seriesIndex,
					pointIndex, (int) settings.getTitleSettingsImpl().getTotalSize()).getSize();

			float xPos = point.getX() - labelSize.getWidth() / 2;
			float yPos = point.getY() - labelSize.getHeight() / 2;
			// With a custom position, x stays centered and the anchor becomes the label's top
			// edge, or its bottom edge when flipped. For example, anchor (100,50) with size 40x20
			// gives a box at (80,40) when centered, at y=30 when flipped and at y=50 otherwise.
			if (hasCustomPosition)
			{
				if (flipped)
				{
					yPos = point.getY() - labelSize.getHeight();
				}
				else
				{
					yPos = point.getY();
				}
			}

			currentLabelDot.getLabel().rightBox = new IntRect(
					ChartHelper.roundToInt(xPos),
					ChartHelper.roundToInt(yPos),
					ChartHelper.toIntRounded(labelSize.getWidth()),
					ChartHelper.toIntRounded(labelSize.getHeight()));
			// The bounds update reads leftBox's height after transform has run on the rightBox
			// just set.
			currentLabelDot.getLabel().transform();
			ChartHelperLabels.updateLabelBounds(renderer, settings.getWallImpl(), points, seriesIndex, pointIndex,
					currentLabelDot.getLabel().leftBox.getHeight());
		}
	}

}
