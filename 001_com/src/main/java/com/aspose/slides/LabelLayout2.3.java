package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.runtime.BitMath;

/**
 * Lays out the points of the series in one axis group across the categories. It draws drop lines,
 * high-low lines, up/down bars and series paths, and records where the data labels are anchored.
 */
class LabelLayout2 extends ChartComponent
{

	/**
	* Computes the point positions of every series that shares the axis group of the current series.
	* 
	* @param currentSeries
	* The current series for which labels are rendered
	* @param plotRect
	* The plot area that the series fit in
	* @param bottomLabelTop
	* The main offset
	* @param valueZero
	* The value placed at the main offset
	* @param totalCategories
	* The number of categories
	* @return An array list of entries holding series number, point number, position and axis
	* of each point of the current series
	*/
	static ArrayList layoutLabels(Renderer r, ChartSeries2 currentSeries, com.aspose.slides.drawing.render.IntRect plotRect, float bottomLabelTop, double valueZero, int totalCategories)
	{

		ChartSettings cf = currentSeries.getChartSettings();
		int[] excludedTypes = new int[] { 37, 40 };

		// Axis group 1 selects the secondary axes; any other value selects the primary ones.
		int seriesindex = currentSeries.getAxisGroup();
		AxisInfo valueAxis;
		AxisInfo catAxis;
		if (seriesindex == 1)
		{
			valueAxis = cf.getSecondaryXAxis();
			catAxis = cf.getSecondaryYAxis();
		}
		else
		{
			valueAxis = cf.getXAxis();
			catAxis = cf.getYAxis();
		}


		// this axis type is laid out from the category values
		if (valueAxis.getAxisType() == 2)
		{
			return layoutLabelsFallback(r, currentSeries, plotRect.copy(), bottomLabelTop, (float)valueZero);
		}

		ScatterPointCollection pointCollection = cf.getSeriesCollectionImpl();

		pointCollection.size();

		// Gap width is a percentage, so 150 becomes 1.5.
		float gapwidthINdex = (float)currentSeries.getGapWidth() / 100;

		// logarithmic axes are compared in log scale
		double axisMax = 0;
		double axisMin = 0;
		if (catAxis.isLogarithmic())
		{
			axisMax = catAxis.toLogScale(catAxis.getMaximum());
			axisMin = catAxis.toLogScale(catAxis.getMinimum());
			valueZero = catAxis.toLogScale(valueZero);
		}
		else
		{
			axisMax = catAxis.getMaximum();
			axisMin = catAxis.getMinimum();
		}

		boolean show = currentSeries.isShowDropLines();
		ChartLineStyle lf = currentSeries.getDropLines();
		ChartLineStyle plf = currentSeries.getHighLowLines();
		ChartBarStyle connector = currentSeries.getDownBar();
		ChartBarStyle pConnector = currentSeries.getUpBar();

		ArrayList dataLabelsList = new ArrayList();

		int interval = 0;
		int numberOfSeries = 0;
		// With cross-between or shifted categories each category owns a full slot. Otherwise the
		// points sit on slot edges, so n categories span n - 1 slots, clamped to 1 so a single
		// category does not divide by zero.
		if (valueAxis.isCrossBetween() || cf.isCategoryShifted())
		{
			numberOfSeries = totalCategories;
		}
		else
		{
			numberOfSeries = totalCategories - 1;
			if (numberOfSeries == 0)
			{
				numberOfSeries = 1;
			}
		}
		// Width 400 with 5 categories gives 80 per slot between ticks, or 100 per slot on ticks.
		double barwidth = (double)plotRect.getWidth() / numberOfSeries;
		ArrayList pathPointsList = new ArrayList();
		IList serCol = pointCollection.getSeriesByAxisGroup(seriesindex, excludedTypes);
		for (int s = 0; s < serCol.size(); ++s)
		{
			ChartSeries2 chartSeries = (ChartSeries2)serCol.get_Item(s);
			// Each series is prepared before its points are read.
			pointCollection.prepareSeries(chartSeries, seriesindex, excludedTypes);

			int seriesNum = chartSeries.getIndex();

			ArrayList pointsList = new ArrayList();

			PointCollection points = chartSeries.getPoints();

			for (int i = 0; i < totalCategories; ++i)
			{
				DataPoint point = points.getPoint(i);
				if (point != null && !point.isEmpty())
				{
					// Positions start one unit in. With slots of 100 the x offsets are 1, 101, 201
					// and so on, and half a slot is added when points are centred in slots.
					double position = (float)barwidth * i + 1;
					if (valueAxis.isCrossBetween() || cf.isCategoryShifted())
					{
						position += (float)(barwidth / 2);
					}

					double labelLeft = 0;

					if (valueAxis.isReversed())
					{
						labelLeft = plotRect.getLeft() + plotRect.getWidth() - position;
					}
					else
					{
						labelLeft = plotRect.getLeft() + position;
					}

					double TempbottomLabelTop = bottomLabelTop;

					double labelTop = 0;

					double val = point.getValue();
					double tTembottomLabelTop = 0;

					// This is the pixel offset from bottomLabelTop. A value of 30 with valueZero
					// 10, axis 0..100 and height 200 gives (30 - 10) / 100 * 200 = 40.
					tTembottomLabelTop = (double)((val - valueZero) / (axisMax - axisMin)) * plotRect.getHeight();

					DataLabels dataLabels = currentSeries.getDataLabels();

					com.aspose.slides.drawing.render.PointF labelPositionoutaxis = new com.aspose.slides.drawing.render.PointF((float)labelLeft, bottomLabelTop);

					double val1 = 0;
					double val2 = 0;
					float seriesValue = 0;
					float categoryValue = 0;

					if (dataLabels != null)
					{

						switch (dataLabels.getValueType())
						{
							case 0:
							{
								// a failed second read keeps the first value
								double value = 0;
								try
								{
									// Missing entries read as 0.
									value = dataLabels.getFirstValues().size() > i ? TypeConverter.toDouble(dataLabels.getFirstValues().get_Item(i)) : 0;
								}
								catch (Exception excp1)
								{
									ResourceUtil.ignoreException(excp1);
								}
								val1 = value;
								try
								{
									value = dataLabels.getSecondValues().size() > i ? TypeConverter.toDouble(dataLabels.getSecondValues().get_Item(i)) : 0;
								}
								catch (Exception excp1)
								{
									ResourceUtil.ignoreException(excp1);
								}
								val2 = value;

								break;
							}
							case 1:
								val2 = val1 = dataLabels.getValue();
								break;
							case 2:
								val2 = val1 = dataLabels.getValue() * MathUtil2.logValue(val) / 100.0;
								break;
						}
						// These scale the raw values by the axis range without subtracting
						// valueZero, so they are lengths, not positions.
						seriesValue = (float)val1 / (float)(axisMax - axisMin) * plotRect.getHeight();
						categoryValue = (float)val2 / (float)(axisMax - axisMin) * plotRect.getHeight();

						if (!catAxis.isReversed())
						{
							labelPositionoutaxis.setY(labelPositionoutaxis.getY() - (float)tTembottomLabelTop);
						}
						else
						{
							labelPositionoutaxis.setY(labelPositionoutaxis.getY() + (float)tTembottomLabelTop);
						}
					}

					// Only the series being rendered stores its label position. The other series
					// in the group add path points for lines and bars.
					if (chartSeries.equals(currentSeries))
					{
						dataLabels.setLabelPosition(labelPositionoutaxis.clone(), seriesValue, categoryValue);
					}


					// Screen y grows downward, so a normal axis subtracts the offset and a
					// reversed one adds it.
					if (!catAxis.isReversed())
					{
						labelTop = TempbottomLabelTop - tTembottomLabelTop;
					}
					else
					{
						labelTop = TempbottomLabelTop + tTembottomLabelTop;
					}

					com.aspose.slides.drawing.render.PointF p = new com.aspose.slides.drawing.render.PointF((float)labelLeft, (float)labelTop);

					pointsList.addItem(p.clone());


					if (chartSeries.equals(currentSeries))
					{
						if (show)
						{
							lf.drawLine((float)labelLeft, (float)labelTop, (float)labelLeft, bottomLabelTop);
						}
						// Store the Point number for using which we will retrieve
						// the point data later

						Object[] dataLabel = new Object[] { BitMath.boxInt(seriesNum), BitMath.boxInt(i), p.clone(), valueAxis };
						dataLabelsList.addItem(dataLabel);

					}
				}
				else
				{
					// The null placeholder keeps item i of each list equal to category i, which
					// the per-category pass below relies on when it reads item i of every series.
					pointsList.addItem(null);
				}
			}

			if (chartSeries.equals(currentSeries) && pointsList.size() > 1)
			{
				drawSeriesPath(r, currentSeries, pointsList, plotRect.copy());
			}
			pathPointsList.addItem(pointsList);

		}


		// Each series' y is compared per category. Top ends as the largest y and right as the
		// smallest, both set only once two or more series have a point. Left is the y of the first
		// series and bottomg the y of the last.
		for (int i = 0; i < totalCategories; i++)
		{

			boolean find = false;
			boolean findpath = false;

			float top = 0;
			float right = 0;
			float middle = 0;
			float left = 0;
			boolean fill = false;
			boolean fillp = false;
			float bottomg = 0;


			for (int j = 0; j < pathPointsList.size(); j++)
			{
				ArrayList seriesPointList = (ArrayList)pathPointsList.get_Item(j);
				com.aspose.slides.drawing.render.PointF p = new com.aspose.slides.drawing.render.PointF();

				if (seriesPointList.size() > i && i < seriesPointList.size() && seriesPointList.get_Item(i) != null)
				{
					((com.aspose.slides.drawing.render.PointF)seriesPointList.get_Item(i)).copyTo(p);
					middle = p.getX();
					if (find == false)
					{
						top = p.getY();
						find = true;

					}
					else if (fill == false)
					{

						if (top < p.getY())
						{
							right = top;
							top = p.getY();
							fill = true;

						}
						else
						{
							right = p.getY();
							fill = true;

						}
					}
					else
					{

						if (top < p.getY())
							top = p.getY();
						if (right > p.getY())
							right = p.getY();

					}

					if (j == 0)
					{
						left = p.getY();

						findpath = true;
					}
					else if (j == pathPointsList.size() - 1)
					{
						bottomg = p.getY();
						fillp = true;
					}
				}
			}


			// A high-low line needs points from at least two series in this category; with one
			// series it is never drawn.
			if (currentSeries.isShowHighLowLines() && find != false && fill != false)
			{
				plf.drawLine(middle, top, middle, right);
			}


			// An up/down bar needs both the first and the last series to have a point here. Its
			// thickness is the absolute difference of their y values, and the up bar style is used
			// when left <= bottomg.
			if (currentSeries.isShowUpDownBars() && findpath != false && fillp != false)
			{
				// Gap width shrinks the bar below a full slot. With a slot of 80 and a gap width
				// of 150 (index 1.5), the bar is 80 / 2.5 = 32.
				int boxsizeG = (int)(barwidth / (1 + gapwidthINdex));
				com.aspose.slides.drawing.render.RectangleF box = new com.aspose.slides.drawing.render.RectangleF();

				if (left <= bottomg)
				{
					box.setLength(boxsizeG);
					box.setThickness(bottomg - left);
					box.setTop(middle - box.getHeight() / 2);
					box.setLeft(left);
					drawUpDownBar(r, pConnector, box.copy());
				}
				else
				{
					box.setLength(boxsizeG);
					box.setThickness(left - bottomg);
					box.setTop(middle - box.getHeight() / 2);
					box.setLeft(bottomg);
					drawUpDownBar(r, connector, box.copy());
				}
			}

		}

		// Layout positions are written only after all drawing for this group is done.
		for (int p = 0; p < dataLabelsList.size(); ++p)
		{
			Object[] datalabel = (Object[])dataLabelsList.get_Item(p);
			// Get the parameters for the label
			int seriesNumber = ((Integer)datalabel[0]);
			int catNum = ((Integer)datalabel[1]);

			com.aspose.slides.drawing.render.PointF labelPosition = ((com.aspose.slides.drawing.render.PointF)datalabel[2]).clone();

			DataPoint point = pointCollection.getPointAt(seriesNumber).getPoints().getPoint(catNum);
			point.getLayout().setPosition(labelPosition.getX(), labelPosition.getY());
		}
		return dataLabelsList;
	}

	/**
	 * Places the label box around its anchor point, using the label's own size and the marker
	 * size.
	 */
	static void positionDataLabel(Renderer r, AxisInfo valueAxisInfo, int renderSeriesNum, int renderCatNum, com.aspose.slides.drawing.render.PointF labelPosition, int plotWidth)
	{
		ScatterPointCollection seriesCol = valueAxisInfo.getOwner().getSeriesCollectionImpl();

		DataPoint point = seriesCol.getPointAt(renderSeriesNum).getPoints().getPoint(renderCatNum);

		RotatedLabelWithId rlLabel = point.getLabelInfo();

		com.aspose.slides.drawing.render.SizeF szLabel = LabelFormatter.formatLabel(r, valueAxisInfo, seriesCol, renderSeriesNum, renderCatNum, plotWidth).getSize();

		float x = labelPosition.getX();
		float y = labelPosition.getY();
		float tempx = x;
		float tempy = y;

		// The label keeps 4 units from the point, plus half the marker height unless the shape
		// type is 1. The half is truncated, so a height of 7 gives 4 + 3 = 7.
		float adjustmentForMarkerHeight = 4;
		if (point.getLayout().getShapeType() != 1)
		{
			adjustmentForMarkerHeight += (int)(point.getLayout().getHeightValue() / 2);
		}
		// Offset 1 centres the label on the point, 5 puts it above, 6 below and 7 to the left. Any
		// other value puts it to the right.
		switch (rlLabel.getXOffset())
		{
			case 1:
				x = tempx - szLabel.getWidth() / 2;
				y = tempy - szLabel.getHeight() / 2;
				break;

			case 5:
				x = tempx - szLabel.getWidth() / 2;
				y = tempy - szLabel.getHeight() - adjustmentForMarkerHeight - LabelFormatter.labelGap;
				break;

			case 6:
				x = tempx - szLabel.getWidth() / 2;
				y = tempy + adjustmentForMarkerHeight + LabelFormatter.labelGap;
				break;

			case 7:
				x = tempx - szLabel.getWidth() - adjustmentForMarkerHeight;
				y = tempy - szLabel.getHeight() / 2;
				if (rlLabel.getShowCatName())
				{
					x = x - LabelFormatter.labelGap;
				}
				break;

			default:
				x = tempx + adjustmentForMarkerHeight;
				y = tempy - szLabel.getHeight() / 2;

				if (rlLabel.getShowCatName())
				{
					x = x + LabelFormatter.labelGap;
				}
				break;
		}

		// The bounds are rounded to whole units. Refresh runs before layoutInfo is read, so
		// setLabelRect gets the rect for the new bounds.
		rlLabel.getLabel().bounds = new com.aspose.slides.drawing.render.IntRect(ChartHelper.roundToInt(x), ChartHelper.roundToInt(y), ChartHelper.toIntRounded(szLabel.getWidth()), ChartHelper.toIntRounded(szLabel.getHeight()));
		rlLabel.getLabel().refresh();

		LabelFormatter.setLabelRect(r, valueAxisInfo, seriesCol, renderSeriesNum, renderCatNum, rlLabel.getLabel().layoutInfo.getRect());
	}

	/**
	 * Consumes the entries returned by layoutLabels: series index, category index, anchor point
	 * and axis.
	 */
	static void applyLabelPositions(Renderer r, ChartSettings cf, ArrayList dataLabelsList)
	{
		for (int p = 0; p < dataLabelsList.size(); ++p)
		{
			Object[] datalabel = (Object[])dataLabelsList.get_Item(p);
			int seriesNumber = ((Integer)datalabel[0]);
			int catNum = ((Integer)datalabel[1]);

			com.aspose.slides.drawing.render.PointF labelPosition = ((com.aspose.slides.drawing.render.PointF)datalabel[2]).clone();
			AxisInfo axisInfo = (AxisInfo)datalabel[3];

			// The plot width is the chart width times defaultRatio, truncated to an int.
			int plotWidth = (int)(cf.getWidth() * ChartHelper.defaultRatio);

			positionDataLabel(r, axisInfo, seriesNumber, catNum, labelPosition.clone(), plotWidth);
		}

	}

	/**
	 * Used when the axis type calls for layout from category values. Points are placed by slot
	 * counts between category indices instead of by list position.
	 */
	private static ArrayList layoutLabelsFallback(Renderer r, ChartSeries2 currentSeries, com.aspose.slides.drawing.render.IntRect plotRect, float bottomLabelTop, double valueZero)
	{

		ChartSettings cf = currentSeries.getChartSettings();
		int[] excludedTypes = new int[] { 37, 40 };

		int seriesindex = currentSeries.getAxisGroup();
		AxisInfo valueaxis;
		AxisInfo catAxis;
		ArrayList Categ;
		if (seriesindex == 1)
		{
			valueaxis = cf.getSecondaryXAxis();
			catAxis = cf.getSecondaryYAxis();
			Categ = CategoryHelper.convertList(cf.getSeriesCollectionImpl().getSecondaryCategories(), cf.getCategoryInfo());
		}
		else
		{
			valueaxis = cf.getXAxis();
			catAxis = cf.getYAxis();
			Categ = CategoryHelper.convertList(cf.getSeriesCollectionImpl().getCategories(), cf.getCategoryInfo());
		}


		ScatterPointCollection pointCollection = cf.getSeriesCollectionImpl();

		pointCollection.size();

		float gapwidthINdex = (float)currentSeries.getGapWidth() / 100;

		// logarithmic axes are compared in log scale
		double axisMax = 0;
		double axisMin = 0;
		if (catAxis.isLogarithmic())
		{
			axisMax = catAxis.toLogScale(catAxis.getMaximum());
			axisMin = catAxis.toLogScale(catAxis.getMinimum());
			valueZero = catAxis.toLogScale(valueZero);
		}
		else
		{
			axisMax = catAxis.getMaximum();
			axisMin = catAxis.getMinimum();
		}

		boolean show = currentSeries.isShowDropLines();
		ChartLineStyle lf = currentSeries.getDropLines();
		ChartLineStyle plf = currentSeries.getHighLowLines();
		ChartBarStyle connector = currentSeries.getDownBar();
		ChartBarStyle pConnector = currentSeries.getUpBar();

		ArrayList dataLabelsList = new ArrayList();

		int catLen = Categ.size();
		int unit = valueaxis.getBaseUnit();
		int minIndex = (int)valueaxis.getMinimum();
		int maxIndex = (int)valueaxis.getMaximum();
		int pos = 0;
		int interval;

		// Cross-between or shifted layouts reserve one extra slot so the half-slot offset stays
		// inside the plot.
		if (valueaxis.isCrossBetween() || cf.isCategoryShifted())
			interval = AxisLayoutWriter.computeSlots(unit, maxIndex, minIndex, cf.getCategoryInfo()) + 1;
		else
		{
			interval = AxisLayoutWriter.computeSlots(unit, maxIndex, minIndex, cf.getCategoryInfo());
			if (interval == 0)
				interval = 1;
		}

		double barwidth = (double)plotRect.getWidth() / interval;
		float barwidth2 = 0;

		ArrayList pathPointsList = new ArrayList();
		IList serCol = pointCollection.getSeriesByAxisGroup(seriesindex, excludedTypes);
		for (int s = 0; s < serCol.size(); ++s)
		{
			ChartSeries2 chartSeries = (ChartSeries2)serCol.get_Item(s);
			pointCollection.prepareSeries(chartSeries, seriesindex, excludedTypes);

			int seriesNum = chartSeries.getIndex();

			ArrayList pointsList = new ArrayList();

			for (int i = 0; i < catLen; ++i)
			{
				DataPoint point = chartSeries.getPoints().getPoint(i);

				if (point != null && !point.isEmpty())
				{

					// The category index comes from parsing the category text as an integer; x is
					// the slot count from minIndex to that index.
					int cati = AxisLayoutWriter.categoryIndexOf(unit, NumberParser.parseInt(Categ.get_Item(i).toString()), cf.getCategoryInfo());
					float position = (float)(barwidth * AxisLayoutWriter.computeSlots(unit, cati, minIndex, cf.getCategoryInfo()));
					// This is the width of one major-unit step at this category. The last
					// non-empty point processed sets the width used for the up/down bars below.
					barwidth2 = (float)(barwidth * AxisLayoutWriter.computeSlots(unit, AxisLayoutWriter.adjustedIndex(valueaxis.getBaseUnit(), valueaxis.getMajorUnitType(), (int)valueaxis.getMajorUnit(), cati, cf.getCategoryInfo()), cati, cf.getCategoryInfo()));
					if (valueaxis.isCrossBetween() || cf.isCategoryShifted())
					{
						position += (float)(barwidth / 2);
					}

					float labelOffset = 0;
					float labelLeft = 0;
					if (valueaxis.isReversed())
					{
						labelLeft = plotRect.getLeft() + plotRect.getWidth() - position;

					}
					else
					{
						labelLeft = plotRect.getLeft() + position;
					}

					float TempbottomLabelTop = bottomLabelTop;

					float labelTop = 0;

					float val = (float)point.getValue();
					float tTembottomLabelTop = 0;

					tTembottomLabelTop = (float)(val - valueZero) / (float)(axisMax - axisMin) * plotRect.getHeight();

					DataLabels dataLabels = currentSeries.getDataLabels();

					com.aspose.slides.drawing.render.PointF labelPositionoutaxis = new com.aspose.slides.drawing.render.PointF(labelLeft, bottomLabelTop);

					double val1 = 0;
					double val2 = 0;
					float seriesValue = 0;
					float categoryValue = 0;

					if (dataLabels != null)
					{
						switch (dataLabels.getValueType())
						{
							case 0:
							{
								// a failed second read keeps the first value
								double value = 0;
								try
								{
									value = dataLabels.getFirstValues().size() > i
										? TypeConverter.toDouble(dataLabels.getFirstValues().get_Item(i))
										: 0;
								}
								catch (Exception excp1)
								{
									ResourceUtil.ignoreException(excp1);
								}
								val1 = value;
								try
								{
									value = dataLabels.getSecondValues().size() > i
										? TypeConverter.toDouble(dataLabels.getSecondValues().get_Item(i))
										: 0;
								}
								catch (Exception excp1)
								{
									ResourceUtil.ignoreException(excp1);
								}
								val2 = value;

								break;
							}
							case 1:
								val2 = val1 = dataLabels.getValue();
								break;
							case 2:
								val2 = val1 = dataLabels.getValue() * MathUtil2.logValueF(val) / 100.0;
								break;
						}
						seriesValue = (float)val1 / (float)(axisMax - axisMin) * plotRect.getHeight();
						categoryValue = (float)val2 / (float)(axisMax - axisMin) * plotRect.getHeight();

						if (!catAxis.isReversed())
						{
							labelPositionoutaxis.setY(labelPositionoutaxis.getY() - tTembottomLabelTop);
						}
						else
						{
							labelPositionoutaxis.setY(labelPositionoutaxis.getY() + tTembottomLabelTop);
						}
					}

					if (chartSeries.equals(currentSeries))
					{
						dataLabels.setLabelPosition(labelPositionoutaxis.clone(), seriesValue, categoryValue);
					}


					if (!catAxis.isReversed())
					{
						labelTop = TempbottomLabelTop - tTembottomLabelTop;

					}
					else
					{
						labelTop = TempbottomLabelTop + tTembottomLabelTop;

					}

					com.aspose.slides.drawing.render.PointF p = new com.aspose.slides.drawing.render.PointF(labelLeft, labelTop);

					// keep the points of a series ordered by x
					if (pointsList.size() == 0)
					{
						pointsList.addItem(p.clone());
					}
					else
					{
						int j;
						for (j = 0; j < pointsList.size(); j++)
						{
							if (pointsList.get_Item(j) != null)
							{
								com.aspose.slides.drawing.render.PointF smallP = ((com.aspose.slides.drawing.render.PointF)pointsList.get_Item(j)).clone();
								if (p.getX() < smallP.getX())
								{
									pointsList.insertItem(j, p.clone());
									break;
								}
							}
						}
						if (j == pointsList.size())
						{
							pointsList.addItem(p.clone());
						}
					}

					if (chartSeries.equals(currentSeries))
					{
						if (show)
						{
							lf.drawLine(labelLeft, labelTop, labelLeft, bottomLabelTop);
						}

						// This group's layout position is set as each point is placed, so there is
						// no final loop as in layoutLabels.
						point.getLayout().setPosition(labelLeft, labelTop);
						Object[] dataLabel = new Object[] { BitMath.boxInt(seriesNum), BitMath.boxInt(i), p.clone(), valueaxis };
						dataLabelsList.addItem(dataLabel);

					}
				}
				else
				{
					pointsList.addItem(null);
				}
			}

			if (chartSeries.equals(currentSeries) && pointsList.size() > 1)
			{
				drawSeriesPath(r, currentSeries, pointsList, plotRect.copy());
			}
			pathPointsList.addItem(pointsList);

		}


		for (int i = 0; i < catLen; i++)
		{

			boolean find = false;
			boolean findpath = false;

			float top = 0;
			float right = 0;
			float middle = 0;
			float left = 0;
			boolean fill = false;
			boolean fillp = false;
			float bottomg = 0;

			for (int j = 0; j < pathPointsList.size(); j++)
			{
				ArrayList seriesPointList = (ArrayList)pathPointsList.get_Item(j);
				com.aspose.slides.drawing.render.PointF p = new com.aspose.slides.drawing.render.PointF();

				if (seriesPointList.size() > i && seriesPointList.get_Item(i) != null)
				{
					((com.aspose.slides.drawing.render.PointF)seriesPointList.get_Item(i)).copyTo(p);
					middle = p.getX();
					if (find == false)
					{
						top = p.getY();
						find = true;

					}
					else if (fill == false)
					{

						if (top < p.getY())
						{
							right = top;
							top = p.getY();
							fill = true;

						}
						else
						{
							right = p.getY();
							fill = true;

						}
					}
					else
					{

						if (top < p.getY())
							top = p.getY();
						if (right > p.getY())
							right = p.getY();

					}

					if (j == 0)
					{
						left = p.getY();
						findpath = true;

					}
					else if (j == pathPointsList.size() - 1)
					{

						bottomg = p.getY();
						fillp = true;

					}
				}
			}


			if (currentSeries.isShowHighLowLines() && find != false && fill != false)
			{
				plf.drawLine(middle, top, middle, right);
			}


			if (currentSeries.isShowUpDownBars() && findpath != false && fillp != false)
			{
				int boxsizeG = (int)(barwidth2 / (1 + gapwidthINdex));
				com.aspose.slides.drawing.render.RectangleF box = new com.aspose.slides.drawing.render.RectangleF();

				if (left <= bottomg)
				{
					box.setLength(boxsizeG);
					box.setThickness(bottomg - left);
					box.setTop(middle - box.getHeight() / 2);
					box.setLeft(left);
					drawUpDownBar(r, pConnector, box.copy());
				}
				else
				{
					box.setLength(boxsizeG);
					box.setThickness(left - bottomg);
					box.setTop(middle - box.getHeight() / 2);
					box.setLeft(bottomg);
					drawUpDownBar(r, connector, box.copy());
				}
			}

		}

		return dataLabelsList;
	}
}
