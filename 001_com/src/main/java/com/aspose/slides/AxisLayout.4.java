package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.drawing.render.FontDescriptor;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.runtime.runtime.system.system.system.boxing.runtime.DoubleBox;

class AxisLayout
{
	/** <summary>Rect size between series.</summary>
	*/
	public static int DefaultSeriesWidth = 8;

	/** <summary>Adjusts the relevant axis labels.</summary>
	*/
	private static void adjustLabelOffsets(ChartRenderContext ctx, Renderer g, ChartSeriesSource axis, IntSize leftLabelSize, IntSize rightLabelSize, IntRect[] range, boolean bar)
	{
		if (bar)
		{
			switch (axis.variant)
			{
				case 1:
					range[0].setHeight(range[0].getHeight() - leftLabelSize.getHeight());
					range[0].setHeight(range[0].getHeight() - rightLabelSize.getHeight());
					break;
				case 2:
					range[0].setY(range[0].getY() + leftLabelSize.getHeight());
					range[0].setHeight(range[0].getHeight() - leftLabelSize.getHeight());
					range[0].setY(range[0].getY() + rightLabelSize.getHeight());
					range[0].setHeight(range[0].getHeight() - rightLabelSize.getHeight());
					break;
				case 3:
					if (ctx.isShowTitle())
						range[0].setHeight(range[0].getHeight() - 5);
					break;
			}
		}
		else
		{
            switch (axis.variant)
            {
                case 1:
                {
                    if (!(ctx.isShowTitle()))
                    {
                        range[0].setX(range[0].getX() +leftLabelSize.getWidth());
                        range[0].setWidth(range[0].getWidth() - leftLabelSize.getWidth());
                        range[0].setX(range[0].getX() + rightLabelSize.getWidth());
                        range[0].setWidth(range[0].getWidth() - rightLabelSize.getWidth());
                    }
                    else
                    {
                        IntSize chartSize = ctx.getLayoutInternal().getSpacing().toSize();
                        // With a title, only the excess of both label widths over the chart
                        // spacing is trimmed. For example, 40 + 30 against 50 shifts and narrows
                        // the range by 20.
                        if (leftLabelSize.getWidth() + rightLabelSize.getWidth() > chartSize.getWidth())
                        {
                            range[0].setX(range[0].getX() + leftLabelSize.getWidth() + rightLabelSize.getWidth() - chartSize.getWidth());
                            range[0].setWidth(range[0].getWidth() - (leftLabelSize.getWidth() + rightLabelSize.getWidth() - chartSize.getWidth()));
                        }
                    }

                    break;
                }
                case 2:
                {
                    range[0].setWidth(range[0].getWidth() - leftLabelSize.getWidth());
                    range[0].setWidth(range[0].getWidth() - rightLabelSize.getWidth());
                    break;
                }
            }
		}

		// Runs after every branch, since the subtractions can drive the width or height below
		// zero.
		ChartRenderHelper.clampNegativeRange(range);
	}

	/** <summary>Offsets the label's position by a fixed length.</summary>
	*/
	private static void shiftLabelWithIndex(ChartRenderContext ctx, Renderer g, ChartSeriesSource axis, IntSize textSize, int displaceBy, IntRect[] range, boolean bar)
	{
		if (bar)
		{
			switch (axis.variant)
			{
				case 1:
				{
					if (!(ctx.isShowTitle()))
					{
						range[0].setX(range[0].getX() + textSize.getWidth() + displaceBy);
						range[0].setWidth(range[0].getWidth() - (textSize.getWidth() + displaceBy));
					}
					else
					{
						IntSize chartSize = ctx.getLayoutInternal().getSpacing().toSize();
						// Same rule as for labels: only the overflow beyond the spacing width is
						// removed.
						if (textSize.getWidth() + displaceBy > chartSize.getWidth())
						{
							range[0].setX(range[0].getX() + textSize.getWidth() + displaceBy - chartSize.getWidth());
							range[0].setWidth(range[0].getWidth() - (textSize.getWidth() + displaceBy - chartSize.getWidth()));
						}
					}

					break;
				}
				case 2:
				{
					range[0].setWidth(range[0].getWidth() - (textSize.getWidth() + displaceBy));
					break;
				}
				case 3:
				{
					interpolateLabelShift(AxisLookup.findPrimaryAxis(axis), range, bar, textSize.copy(), displaceBy);
					break;
				}
			}
		}
		else
		{
			// Forcing variant 0 makes the switch below match nothing, so the range is left as is.
			// This also changes the axis state for later calls.
			if (ctx.isShowTitle() && axis.getTickIndex() != 2)
			{
				axis.variant = 0;
				axis.setLabelOffset(2);
				axis.setLabelFrequency(2);
				displaceBy = 0;
			}

			switch (axis.variant)
			{
				case 1:
				{
					range[0].setHeight(range[0].getHeight() - (textSize.getHeight() + displaceBy));
					break;
				}
				case 2:
				{
					if (ctx.isShowTitle() && axis.getTickIndex() == 2)
					{
						range[0].setY(range[0].getY() + textSize.getHeight() + displaceBy);
						// With a title on tick index 2, DefaultSeriesWidth is reserved in addition
						// to the label.
						range[0].setHeight(range[0].getHeight() - (textSize.getHeight() + displaceBy + DefaultSeriesWidth));
					}
					else
					{
						range[0].setY(range[0].getY() + textSize.getHeight() + displaceBy);
						range[0].setHeight(range[0].getHeight() - (textSize.getHeight() + displaceBy));
					}

					break;
				}
				case 3:
				{
					if (ctx.isShowTitle() && axis.getTickIndex() == 2)
					{
						range[0].setHeight(range[0].getHeight() - DefaultSeriesWidth);
					}
					else
					{
						interpolateLabelShift(AxisLookup.findPrimaryAxis(axis), range, bar, textSize.copy(), displaceBy);
					}

					break;
				}
			}
		}

		ChartRenderHelper.clampNegativeRange(range);
	}

	/** <summary>Offsets the label's position proportionally.</summary>
	*/
	static void interpolateLabelShift(ChartSeriesSource axis, IntRect[] range, boolean bar, IntSize textSize, int displaceBy)
	{
		// Works on a new IntSize so the caller's textSize is untouched. The offset is added to
		// both dimensions.
		IntSize textSizeOffset = new IntSize(textSize.getWidth(), textSize.getHeight());
		textSizeOffset.setWidth(textSizeOffset.getWidth() + displaceBy);
		textSizeOffset.setHeight(textSizeOffset.getHeight() + displaceBy);
		// Non-bar charts measure along the vertical extent; bar charts switch to the horizontal
		// one.
		float valuePos = range[0].getY();
		float valueExtents = range[0].getHeight();

		if (bar)
		{
			valuePos = range[0].getX();
			valueExtents = range[0].getWidth();
		}

		double currValue = axis.getCurrentValue();
		double crossesMax = axis.getCrossesAtMaxValue();
		double minorUnit = axis.getMinorUnit();
		// Reversed axes round all three bounds before clamping.
		if (axis.isReversed())
		{
			currValue = ChartRenderHelper.roundValue(currValue);
			crossesMax = ChartRenderHelper.roundValue(crossesMax);
			minorUnit = ChartRenderHelper.roundValue(minorUnit);
		}

		// Crosses type 1 pins the value to the upper bound.
		if (axis.getCrossesType() == 1)
			currValue = crossesMax;

		// Max clamp runs before the min clamp, so if crossesMax < minorUnit the value ends at
		// minorUnit.
		if (currValue > crossesMax)
			currValue = crossesMax;

		if (currValue < minorUnit)
			currValue = minorUnit;

		// The clamps above keep currValue between minorUnit and crossesMax, so factor runs 0..1
		// when crossesMax > minorUnit. For example, range 0..100 with value 25 and extent 400
		// gives factor 0.25 and distance 100.
		double factor = (currValue - minorUnit) / (crossesMax - minorUnit);

		float valueDistance = (float)(factor * valueExtents);

		if (bar)
		{
			IntRect rect = new IntRect(range[0].getX(), range[0].getY(), range[0].getWidth(), range[0].getHeight());

			int limit = 2;
			// Two passes, each restarting from the saved rect. The distance is rescaled by the
			// shrunk width, so the second cut uses the reduced rect. For example, text plus offset
			// 50 and distance 20 cut 30 from width 400; the distance becomes 370 * 20 / 400 =
			// 18.5, and the second pass cuts (int)31.5 = 31.
			for (int i = limit; i > 0; i--)
			{
				range[0] = new IntRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
				// The cast truncates toward zero, and a non-positive result leaves the rect uncut.
				int decreaseLen = (int)(textSizeOffset.getWidth() - valueDistance);
				if (decreaseLen > 0)
				{
					// For bars, crossing at max trims the far end by width only; otherwise the
					// start moves. Non-bar charts do the reverse.
					if (axis.isCrossesAtMax())
					{
						range[0].setWidth(range[0].getWidth() - decreaseLen);
					}
					else
					{
						range[0].setX(range[0].getX() + decreaseLen);
						range[0].setWidth(range[0].getWidth() - decreaseLen);
					}
				}
				valueDistance = range[0].getWidth() * valueDistance / rect.getWidth();
			}
		}
		else
		{
			IntRect rect = new IntRect(range[0].getX(), range[0].getY(), range[0].getWidth(), range[0].getHeight());

			int limit = 2;
			for (int i = limit; i > 0; i--)
			{
				range[0] = new IntRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
				int decreaseLen = (int)(textSizeOffset.getHeight() - valueDistance);
				if (decreaseLen > 0)
				{
					if (axis.isCrossesAtMax())
					{
						range[0].setY(range[0].getY() + decreaseLen);
						range[0].setHeight(range[0].getHeight() - decreaseLen);
					}
					else
					{
						range[0].setHeight(range[0].getHeight() - decreaseLen);
					}
				}
				valueDistance = range[0].getHeight() * valueDistance / rect.getHeight();
			}
		}
	}

	/** <summary>Adjusts two series that are to be drawn in the same viewport.</summary>
	*/
	private static void arrangeLabelPair(Renderer g, ChartRenderContext ctx, ChartSeries series, ChartSeries groupSeries, IntRect[] range)
	{
		int t0 = series.getChartType(); //main
		int t1 = groupSeries.getChartType(); //group
		if (!series.isPieLike() && !groupSeries.isPieLike())
		{
			if (series.isRadarLike() ||  groupSeries.isRadarLike())
			{
				// Arrange radar
				int maxWidth = 0;
				int maxHeight = 0;
				SizeF margin = new SizeF(ctx.getWidth() * 0.30f, ctx.getHeight());
				boolean drawChartAxes = ctx.getChartAreaInternal().getLabelPosition() == 3 ?  false :  true;
				boolean drawPlotAxes = ctx.getPlotAreaInternal().getLabelPosition() == 3 ?  false :  true;
				if (ctx.getAxisLabelsInternal().isEnabled() )
				{
					range[0].offset(-13, -13);
					int height0 = 0;
					int height1 = 0;
					if (series.isRadarLike() && drawChartAxes)
					{
						IntSize labelSize = TextMeasurer2.measureFont(g, "a", ctx.getChartAreaInternal().getScaleProperties().getNativeFont()).copy();

						// Half the width of a measured "a" becomes the line height, which is
						// reused below as the text displacement.
						ctx.getChartAreaInternal().getScaleProperties().setLineHeight(labelSize.getWidth() / 2);
						height0 = ctx.getChartAreaInternal().getScaleProperties().getSize();

						for (int i = 0; i < ctx.getChartAreaInternal().points.size(); i++)
						{
							String label = ctx.getChartAreaInternal().points.get_Item(i).toString();
							FontDescriptor font = ctx.getChartAreaInternal().getScaleProperties().getNativeFont();
							int displaceBy = ctx.getChartAreaInternal().getScaleProperties().getLineHeight();
							// Labels are measured against a width of 30% of the chart width.
							IntSize stringSize = TextMeasurer2.measureText(ctx.getHost(), label, displaceBy, font, margin.getWidth(), 1, 1).copy();
							if (stringSize.getWidth() > maxWidth)
								maxWidth = stringSize.getWidth();
							if (stringSize.getHeight() > maxHeight)
								maxHeight = stringSize.getHeight();
						}

						ctx.getChartAreaInternal().leftMargin = margin.getHeight();
						ctx.getChartAreaInternal().rightMargin = margin.getWidthValue();
					}

					if (groupSeries.isRadarLike() && drawPlotAxes)
					{
						IntSize labelSize = TextMeasurer2.measureFont(g, "a", ctx.getPlotAreaInternal().getScaleProperties().getNativeFont()).copy();

						ctx.getPlotAreaInternal().getScaleProperties().setLineHeight(labelSize.getWidth() / 2);
						height1 = ctx.getPlotAreaInternal().getScaleProperties().getSize();

						for (int i = 0; i < ctx.getPlotAreaInternal().points.size(); i++)
						{
							String label = ctx.getPlotAreaInternal().points.get_Item(i).toString();
							FontDescriptor font = ctx.getPlotAreaInternal().getScaleProperties().getNativeFont();
							int displaceBy = ctx.getPlotAreaInternal().getScaleProperties().getLineHeight();
							IntSize stringSize = TextMeasurer2.measureText(ctx.getHost(), label, displaceBy, font, margin.getWidth(), 1, 1).copy();
							if (stringSize.getWidth() > maxWidth)
								maxWidth = stringSize.getWidth();
							if (stringSize.getHeight() > maxHeight)
								maxHeight = stringSize.getHeight();
						}

						ctx.getPlotAreaInternal().leftMargin = margin.getHeight();
						ctx.getPlotAreaInternal().rightMargin = margin.getWidthValue();
					}

					// The larger scale size is added only when at least one label was measured.
					if (maxHeight > 0)
					{
						if (height0 < height1)
							height0 = height1;

						maxHeight += height0;
					}

					range[0].offset(-maxWidth, -maxHeight);
				}
				else
				{
					if (series.isRadarLike() && drawChartAxes)
					{
						ctx.getChartAreaInternal().leftMargin = margin.getHeight();
						ctx.getChartAreaInternal().rightMargin = margin.getWidthValue();
					}

					if (groupSeries.isRadarLike() && drawPlotAxes)
					{
						ctx.getPlotAreaInternal().leftMargin = margin.getHeight();
						ctx.getPlotAreaInternal().rightMargin = margin.getWidthValue();
					}
				}

				ChartRenderHelper.normalizeRange(range);

				// After normalizing, each side is kept at least 15.
				int minSide = 15;
				if (range[0].getWidth() < minSide)
					range[0].setWidth(minSide);
				if (range[0].getHeight() < minSide)
					range[0].setHeight(minSide);
			}
		}
		else
		{
			// Arrange pie
			int rowWidth = 75;
			int colWidth = 100;
			// Both series adjust the range, main series first.
			AxisSelectionHelper.adjustForSeries(ctx, range, series);
			AxisSelectionHelper.adjustForSeries(ctx, range, groupSeries);

			if (t0 == 46 || t1 == 46)
			{
				// If both series have this type, the group series' ratios win because they are
				// applied second.
				if (t0 == 46)
				{
					rowWidth = series.getFirstRatio();
					colWidth = series.getSecondRatio();
				}
				if (t1 == 46)
				{
					rowWidth = groupSeries.getFirstRatio();
					colWidth = groupSeries.getSecondRatio();
				}

				// Integer arithmetic; multiplying by 100 first keeps precision. With the default
				// ratios 75 and 100 and width 600: 60000 / 450 = 133.
				int pieHeight = 100 * range[0].getWidth() / (200 + 2 * rowWidth + colWidth);

				// The min row never exceeds half the range height.
				if (pieHeight > range[0].getHeight() / 2)
					ctx.setMinRow(range[0].getHeight() / 2);
				else
					ctx.setMinRow(pieHeight);

				// Ratios are percentages of the base size, for example base 120 at 75 gives 90.
				ctx.setMaxRow((int)(ctx.getBaseSize() * rowWidth / 100.0f));
				ctx.setColIndex((int)(ctx.getBaseSize() * colWidth / 100.0f));

				int totalWidth = range[0].getWidth() - (2 * ctx.getBaseSize() + ctx.getExtraWidth() + 2 * ctx.getSideWidth());
				int totalHeight = range[0].getHeight() - 2 * ctx.getBaseSize();
				range[0].offset(-totalWidth / 2, -totalHeight / 2);
			}
			else if (t0 == 49 || t1 == 49)
			{
				if (t0 == 49)
				{
					rowWidth = series.getFirstRatio();
					colWidth = series.getSecondRatio();
				}
				if (t1 == 49)
				{
					rowWidth = groupSeries.getFirstRatio();
					colWidth = groupSeries.getSecondRatio();
				}

				// This variant counts the first ratio once and half the second. With the defaults
				// and width 650: 65000 / 325 = 200.
				int pieHeight = 100 * range[0].getWidth() / (200 + rowWidth + colWidth / 2);

				if (pieHeight > range[0].getHeight() / 2)
					ctx.setMinRow(range[0].getHeight() / 2);
				else
					ctx.setMinRow(pieHeight);

				ctx.setMaxRow((int)(ctx.getBaseSize() * rowWidth / 100.0f));
				// The second ratio is halved here to match the halved term in the pie height
				// above.
				ctx.setColIndex((int)(ctx.getBaseSize() * colWidth / 100.0f / 2.0f));
				int totalWidth = range[0].getWidth() - (2 * ctx.getBaseSize() + ctx.getExtraWidth() + ctx.getSideWidth());
				int totalHeight = range[0].getHeight() - 2 * ctx.getBaseSize();
				range[0].offset(-totalWidth / 2, -totalHeight / 2);
			}
			else
				ChartRenderHelper.normalizeRange(range);
		}
	}

	/** <summary>Computes the series range, taking into account the cumulative series' presence.</summary>
	*/
	private static void computeStackedRanges(ChartSeriesSource axis, BubblePointCollection collection)
	{
		ArrayList axisPoints = axis.points;
		boolean doesStacked = axis.getScaleKind() == 1 || axis.getScaleKind() == 3;
		IList sortedPoints = collection.getSortedPoints();
		for (int i = 0; i < sortedPoints.size(); i++)
		{
			ChartSeries series = (ChartSeries)sortedPoints.get_Item(i);
			int type = series.getIndexValue();
			// Stacked scale kinds (1 or 3) read the fill format and the point value. Other kinds
			// read the border format and the other value.
			SeriesDataLabels dataLabels = doesStacked ? series.getFillFormat() : series.ensureBorderFormat();
			// Series with no labels or in mode 2 never extend the axis.
			if (dataLabels == null || dataLabels.getMode() == 2)
				continue;

			for (int j = 0; j < series.getPoints().size(); j++)
			{
				DataPoint2 point = series.getPoints().getPointAt(j);
				double curr = doesStacked ? point.getValue() : point.getOtherValue();
				double posValueexceeded = 0;
				double negValueexceeded = 0;
				double targetData;

				switch (dataLabels.getType())
				{
					case 0:
					{
						// a failed conversion keeps the previously read value
						double value = 0;
						// A missing entry, where the list is shorter than j, reads as 0.
						try { value = dataLabels.getValueList().size() > j ? TypeConverter.toDouble(dataLabels.getValueList().get_Item(j)) : 0; } catch (Exception e) { ErrorLogger.ignoreException(e); }
						negValueexceeded = value;
						try { value = dataLabels.getAltValueList().size() > j ? TypeConverter.toDouble(dataLabels.getAltValueList().get_Item(j)) : 0; } catch (Exception e) { ErrorLogger.ignoreException(e); }
						posValueexceeded = value;
					break;
					}

					case 1:
						negValueexceeded = dataLabels.getConstant();
						posValueexceeded = negValueexceeded;
					break;

					case 2:
						negValueexceeded = dataLabels.getConstant() * MathUtil2.getFactor(curr) / (double)100;
						posValueexceeded = dataLabels.getConstant() * MathUtil2.getFactor(curr) / (double)100;
					break;
				}

				// Running stack: only earlier series in sorted order with the same sign as the
				// current point are added, and zero counts with the negatives. For example,
				// earlier 3 and -2 with current 4 give 7.
				if (doesStacked && (type == 15 || type == 7))
				{
					double temp = curr;
					for (int k = 0; k < i; k++)
					{
						DataPoint2 thisSeriesPoint = ((ChartSeries)sortedPoints.get_Item(k)).getPoints().getPointAt(j);
						if (thisSeriesPoint != null)
						{
							double thisSeriesValue = thisSeriesPoint.getValue();
							if (thisSeriesValue > 0 && curr > 0)
								temp += thisSeriesValue;
							if (thisSeriesValue <= 0 && curr <= 0)
								temp += thisSeriesValue;
						}
					}

					targetData = temp;
				}
				else if (doesStacked && (type == 16 || type == 8))
				{
					double temp = curr;
					double tempTotal = 0;
					for (int k = 0; k < i; k++)
					{
						DataPoint2 thisSeriesPoint = ((ChartSeries)sortedPoints.get_Item(k)).getPoints().getPointAt(j);
						if (thisSeriesPoint != null)
						{
							double thisSeriesValue = thisSeriesPoint.getValue();
							if (thisSeriesValue > 0 && curr > 0)
								temp += thisSeriesValue;
							if (thisSeriesValue <= 0 && curr <= 0)
								temp += thisSeriesValue;
						}
					}
					for (int k = 0; k < sortedPoints.size(); k++)
					{
						DataPoint2 dataPoint = ((ChartSeries)sortedPoints.get_Item(k)).getPoints().getPointAt(j);
						if (dataPoint != null)
							tempTotal += MathUtil2.getFactor(dataPoint.getValue());
					}

					// Percent stacking: the stacked value and both error amounts are rescaled by
					// the same total, taken over every series at this point index.
					targetData = temp * (double)100 / tempTotal;
					posValueexceeded = posValueexceeded * (double)100 / tempTotal;
					negValueexceeded = negValueexceeded * (double)100 / tempTotal;
				}
				else
					targetData = curr;

				if (posValueexceeded > 0 && (targetData + posValueexceeded) >= axis.getCrossesAtMaxValue())
				{
					if (dataLabels.getMode() == 0 || dataLabels.getMode() == 3)
					{
						// Each pass inserts a tick at the front, spaced by getMaxValue, until the
						// ticks cover target plus error. For example, crosses-at-max 100, step 20
						// and target plus error 130 insert 120 and then 140, so the front item and
						// the new crosses value is 140.
						for (double k = axis.getCrossesAtMaxValue() + axis.getMaxValue(); k <= targetData + posValueexceeded + axis.getMaxValue(); k += axis.getMaxValue())
						{
							axisPoints.insertItem(0, DoubleBox.wrap(k));
						}
						axis.setCrossesValue((Double)axisPoints.get_Item(0));
					}
				}

				// A negative minus amount pushes upward, so it is tested against the upper bound,
				// and only modes 0 and 1 extend.
				if (negValueexceeded < 0 && (-negValueexceeded + targetData) >= axis.getCrossesAtMaxValue())
				{
					if (dataLabels.getMode() == 0 || dataLabels.getMode() == 1)
					{
						for (double k = axis.getCrossesAtMaxValue() + axis.getMaxValue(); k <= -negValueexceeded + targetData + axis.getMaxValue(); k += axis.getMaxValue())
						{
							axisPoints.insertItem(0, DoubleBox.wrap(k));
						}
						axis.setCrossesValue((Double)axisPoints.get_Item(0));
					}
				}

				if (negValueexceeded > 0 && (targetData - negValueexceeded) <= axis.getMinorUnit())
				{
					if (dataLabels.getMode() == 0 || dataLabels.getMode() == 1)
					{
						// Mirrors the upper extension. Ticks below getMinorUnit are appended at
						// the end, and the last item becomes the new minor-unit value.
						for (double k = axis.getMinorUnit() - axis.getMaxValue(); k >= targetData - negValueexceeded - axis.getMaxValue(); k -= axis.getMaxValue())
						{
							axisPoints.addItem(DoubleBox.wrap(k));
						}
						axis.setMinorUnitValue((Double)axisPoints.get_Item(axisPoints.size() - 1));
					}
				}

				if (posValueexceeded < 0 && (targetData + posValueexceeded) <= axis.getMinorUnit())
				{
					if (dataLabels.getMode() == 0 || dataLabels.getMode() == 3)
					{
						for (double k = axis.getMinorUnit() - axis.getMaxValue(); k >= targetData + posValueexceeded - axis.getMaxValue(); k -= axis.getMaxValue())
						{
							axisPoints.addItem(DoubleBox.wrap(k));
						}
						axis.setMinorUnitValue((Double)axisPoints.get_Item(axisPoints.size() - 1));
					}
				}
			}
		}
	}

	/** <summary>Aligns the primary axis position with its obverse.</summary>
	*/
	private static void normalizeLabelFlags(ChartRenderContext ctx, boolean copyTop0, boolean copyTop1)
	{
		// The chart area and secondary dimensions share copyTop0; the plot and legend areas share
		// copyTop1.
		normalizeLabelPosition(ctx.getChartAreaInternal(), copyTop0);
		normalizeLabelPosition(ctx.getPlotAreaInternal(), copyTop1);
		normalizeLabelPosition(ctx.getSecondaryDimensionsInternal(), copyTop0);
		normalizeLabelPosition(ctx.getLegendAreaInternal(), copyTop1);
	}

	/** <summary>Aligns the labels of an axis with its primary axis.</summary>
	*/
	private static void normalizeLabelPosition(ChartSeriesSource axis, boolean copyTop)
	{
		// Axes with no primary axis keep their index unchanged.
		ChartSeriesSource primary = AxisLookup.findPrimaryAxis(axis);
		if (primary == null)
			return;

		// Index 0/1 or 2/3 is chosen from where the primary axis crosses; copyTop swaps the pair,
		// and isFirstKind picks which member of it.
		if (primary.getCrossesType() == 1 && primary.isCrossesAtMax() == false)
			if (!copyTop)
				axis.setIndex(axis.isFirstKind() ? 3 : 2);
			else
				axis.setIndex(axis.isFirstKind() ? 2 : 3);
		else if (primary.getCrossesType() != 1 && primary.isCrossesAtMax() == true)
			if (!copyTop)
				axis.setIndex(axis.isFirstKind() ? 3 : 2);
			else
				axis.setIndex(axis.isFirstKind() ? 2 : 3);
		else
			if (!copyTop)
				axis.setIndex(axis.isFirstKind() ? 0 : 1);
			else
				axis.setIndex(axis.isFirstKind() ? 1 : 0);

		// Label position 0 mirrors the index: 0 and 3 swap, and 1 and 2 swap.
		if (axis.getLabelPosition() == 0)
		{
			switch (axis.getIndex())
			{
				case 0:
					axis.setIndex(3);
					break;

				case 1:
					axis.setIndex(2);
					break;

				case 2:
					axis.setIndex(1);
					break;

				case 3:
					axis.setIndex(0);
					break;
			}
		}
	}

	/** <summary>Adds a legend item for each series.</summary>
	*/
	static void addPoints(ChartRenderContext ctx)
	{
		// Legend item indexes follow the sorted series order.
		ArrayList seriesList = ctx.getSeriesInternal().getSortedPoints();
		ItemList legendItems = ctx.getLayoutInternal().getItemList();
		for (int i = 0; i < seriesList.size(); i++)
		{
			ChartSeries series = (ChartSeries)seriesList.get_Item(i);
			LabelItem legendItem = new LabelItem(i);
			legendItem.setName(series.getName());
			legendItem.setPosition(1);
			legendItem.setSeries(series);
			legendItems.add(legendItem);
		}
	}
}
