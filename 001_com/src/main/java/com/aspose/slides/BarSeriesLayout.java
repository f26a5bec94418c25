/*
 * Lays out one chart series as screen points inside a rectangle and hands them to
 * SeriesShapeBuilder for drawing. layoutBarPoints picks an axis pair by the series visibility
 * state, maps each point's X across the width and its Y to a height measured from the baseline
 * summ, and stores offsets on two label objects taken from the series. Each skipped point gets a
 * null slot, so list positions match point indices. The class holds no state, so copying and
 * equality have nothing to compare.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;

class BarSeriesLayout extends com.aspose.slides.runtime.util.ChartComponent
{

public BarSeriesLayout()
{
}

/**
 * Returns one Object[] for each point whose label is visible: series and point indices passed
 * through ByteExtension.toUnsigned, a copy of the computed position, and the category axis. Only
 * the first internalIndex points are read.
 */
static ArrayList layoutBarPoints(Renderer renderer, ChartSeries series,
	IntRect bounds, float summ, double minorUnit, int internalIndex)
{
	Chart chart = series.getChartData();

	LinearAxisScale categoryAxis;
	LinearAxisScale valueAxis;

	// A state of 1 selects the chart and title area scales; any other value selects the plot and
	// legend area scales.
	if (series.getVisibilityState() == 1)
	{
		categoryAxis = chart.getChartAreaInternal();
		valueAxis = chart.getTitleAreaInternal();
	}
	else
	{
		categoryAxis = chart.getPlotAreaInternal();
		valueAxis = chart.getLegendAreaInternal();
	}

	double minorUnitNormalized;
	double crossesAtMaxNormalized;
	double minorUnitCategory;
	double crossesAtMaxCategory;

	// For a reversed value axis, both bounds and the incoming minorUnit go through roundValue, so
	// the numerator and denominator of the height formula stay on one scale.
	if (valueAxis.isReversed())
	{
		minorUnitNormalized = ChartRenderHelper.roundValue(valueAxis.getMinorUnit());
		crossesAtMaxNormalized = ChartRenderHelper.roundValue(valueAxis.getCrossesAtMaxValue());
		minorUnit = ChartRenderHelper.roundValue(minorUnit);
	}
	else
	{
		minorUnitNormalized = valueAxis.getMinorUnit();
		crossesAtMaxNormalized = valueAxis.getCrossesAtMaxValue();
	}

	if (categoryAxis.isReversed())
	{
		minorUnitCategory = ChartRenderHelper.roundValue(categoryAxis.getMinorUnit());
		crossesAtMaxCategory = ChartRenderHelper.roundValue(categoryAxis.getCrossesAtMaxValue());
	}
	else
	{
		minorUnitCategory = categoryAxis.getMinorUnit();
		crossesAtMaxCategory = categoryAxis.getCrossesAtMaxValue();
	}

	series.getChartType();
	series.getTrendline();
	series.getDropLines();
	series.getLabelsFormat();
	series.getThreeDFormat();

	ArrayList result = new ArrayList();

	// Horizontal distance per category unit
	double axisTickStep = bounds.getWidth() / (crossesAtMaxCategory - minorUnitCategory);

	ArrayList pointsToFill = new ArrayList();

	Pen seriesPen = LineDrawer.createPen(series.getShadowFormat());
	ArrayList seriesPoints = new ArrayList();
	DataPointCollection2 points = series.getPoints();

	for (int i = 0; i < internalIndex; i++)
	{
		DataPoint2 point = points.get(i);
		if (point == null ||
			point.isEmpty() ||
			point.isHidden() ||
			point.isSkipped())
		{
			seriesPoints.addItem(null);
			continue;
		}

		// The pen of the last drawn point is used for the series shapes
		seriesPen = LineDrawer.createPen(point.getLineFormat());

		// The step is narrowed to float before the multiply. With width 400 and a category range
		// of 0 to 10 the step is 40, so X 2.5 gives 100, placed at x + 100, or at x + 300 when the
		// axis crosses at its maximum and positions are measured from the right edge.
		double posX = (float)axisTickStep * (point.getXValue() - minorUnitCategory);

		if (categoryAxis.isCrossesAtMax())
			posX = bounds.getX() + bounds.getWidth() - posX;
		else
			posX += bounds.getX();

		double posY = summ;

		// Height is the value's share of the value range times the rectangle height: Y 30,
		// minorUnit 0, a range of 0 to 60 and height 200 give 100. An empty range divides by zero,
		// giving an infinite or NaN height under double arithmetic.
		double height = (point.getYValue() - minorUnit) / (crossesAtMaxNormalized - minorUnitNormalized) * bounds.getHeight();

		SeriesDataLabels labels = series.ensureBorderFormat();

		double lengthX = 0.0;
		double lengthY = 0.0;

		PointF labelPosition = new PointF((float)posX, (float)summ);
		float offsetX = 0;
		float offsetY = 0;

		if (labels != null)
		{
			// Type 0 reads per-point lower and upper values at index i, type 1 uses one fixed
			// value, and type 2 scales that value by MathUtil2.percentOf of the point's X over
			// 100; other types leave both lengths at zero.
			switch (labels.getValueType())
			{
				case 0:
					try
					{
						lengthX =
							(labels.getLowerValues().size() > i)
								? com.aspose.slides.arrays.TypeConverter.toDouble(labels.getLowerValues().get_Item(i))
								: lengthX;
					}
					catch (Exception ex)
					{
						ErrorLogger.ignoreException(ex);
					}

					// Seeded before the upper lookup, so a failed conversion leaves lengthY equal
					// to lengthX, while a list with no entry at i sets it to 0.
					lengthY = lengthX;

					try
					{
						lengthY =
							(labels.getUpperValues().size() > i)
								? com.aspose.slides.arrays.TypeConverter.toDouble(labels.getUpperValues().get_Item(i))
								: 0.0;
					}
					catch (Exception ex)
					{
						ErrorLogger.ignoreException(ex);
					}

					break;

				case 2:
					lengthX = labels.getValue() *
						com.aspose.slides.arrays.MathUtil2.percentOf(point.getXValue()) / (double)100;
					lengthY = lengthX;
					break;

				case 1:
					lengthX = labels.getValue();
					lengthY = lengthX;
					break;

				default:
					break;
			}

			// These offsets scale by the width over the category range, while the second pair
			// below scales by the height over the value range.
			offsetX = (float)
				(lengthX / (crossesAtMaxCategory - minorUnitCategory) * bounds.getWidth());

			offsetY = (float)
				(lengthY / (crossesAtMaxCategory - minorUnitCategory) * bounds.getWidth());

			if (!valueAxis.isCrossesAtMax())
				labelPosition.setY(labelPosition.getY() - (float)height);
			else
				labelPosition.setY(labelPosition.getY() + (float)height);
		}

		labels.setOffsets(labelPosition.copy(), offsetX, offsetY);

		labels = series.getFillFormat();
		float auxOffX = 0;
		float auxOffY = 0;

		if (labels != null)
		{
			double xValue = 0, yValue = 0;

			// Same value types as above, except that type 2 is taken against the point's Y value.
			switch (labels.getValueType())
			{
				case 0:
					try
					{
						xValue =
							(labels.getLowerValues().size() > i)
								? com.aspose.slides.arrays.TypeConverter.toDouble(labels.getLowerValues().get_Item(i))
								: xValue;
					}
					catch (Exception ex)
					{
						ErrorLogger.ignoreException(ex);
					}

					yValue = xValue;

					try
					{
						yValue =
							(labels.getUpperValues().size() > i)
								? com.aspose.slides.arrays.TypeConverter.toDouble(labels.getUpperValues().get_Item(i))
								: 0.0;
					}
					catch (Exception ex)
					{
						ErrorLogger.ignoreException(ex);
					}

					break;

				case 1:
					xValue = labels.getValue();
					yValue = xValue;
					break;

				case 2:
					xValue = labels.getValue() *
						com.aspose.slides.arrays.MathUtil2.percentOf(point.getYValue()) / (double)100;
					yValue = xValue;
					break;

				default:
					break;
			}

			auxOffX = (float)xValue / (float)
				(crossesAtMaxNormalized - minorUnitNormalized) * bounds.getHeight();

			auxOffY = (float)yValue / (float)
				(crossesAtMaxNormalized - minorUnitNormalized) * bounds.getHeight();

			labels.setOffsets(labelPosition.copy(), auxOffX, auxOffY);
		}

		// The point moves up from the baseline unless the value axis crosses at its maximum,
		// matching the label position shift above.
		if (!valueAxis.isCrossesAtMax())
			posY -= height;
		else
			posY += height;

		PointF labelPostition = new PointF((float)posX, (float)posY);
		seriesPoints.addItem(labelPostition.copy());

		if (point.getLabel().isVisible())
		{
			Object objClient = new Object[]
									{
										com.aspose.slides.util.util.system.system.system.types.util.ByteExtension.toUnsigned(series.indexInPoints()),
										com.aspose.slides.util.util.system.system.system.types.util.ByteExtension.toUnsigned(i),
										labelPostition.copy(),
										categoryAxis
									};
			result.addItem(objClient);
		}
	}

	// Drawing runs only after every slot is filled, so shapes and labels receive the null
	// placeholders in index order.
	SeriesShapeBuilder.buildSeriesShapes(renderer, series, seriesPoints, seriesPen, bounds.getBounds());
	SeriesShapeBuilder.buildSeriesLabels(renderer, series, seriesPoints, bounds.getBounds());
	pointsToFill.addItem(seriesPoints);
	return result;
}

public void copyFields(BarSeriesLayout source)
{
}

public BarSeriesLayout copy()
{
	BarSeriesLayout result = new BarSeriesLayout();
	// copyFields has no body, so a copy is just a new instance.
	copyFields(result);
	return result;
}

public Object clone()
{
	return copy();
}

private boolean isEqualTo(BarSeriesLayout source)
{
	// With no fields to compare, any two instances are equal.
	return true;
}

public boolean equals(Object obj)
{
	if (com.aspose.slides.arrays.ObjectHelper.referenceEquals(null, obj))
		return false;
	if (com.aspose.slides.arrays.ObjectHelper.referenceEquals(this, obj))
		return true;
	if (!(obj instanceof BarSeriesLayout))
		return false;
	return isEqualTo((BarSeriesLayout)obj);
}

/**
 * Calls equals on lhs, so lhs must not be null.
 */
public static boolean equal(BarSeriesLayout lhs, BarSeriesLayout rhs)
{
	return lhs.equals(rhs);
}

public Object Clone()
{
	return copy();
}

public void CloneTo(Object obj)
{
	copyFields((BarSeriesLayout)obj);
}

}
