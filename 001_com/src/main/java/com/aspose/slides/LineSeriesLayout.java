/*
 * Turns the points of one series into screen positions inside a rectangle, using logarithmic axis
 * scales chosen by the series visibility code. layoutLinePoints maps X across the width and Y to a
 * height from the baseline summ, and records offsets on two label objects from the series. It then
 * passes the point list to LabelLayout2.processPath and adjustPointsInBounds. Each empty or hidden
 * point leaves a null slot, so list positions stay aligned with data point indices for both later
 * passes.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.PointF;

class LineSeriesLayout extends com.aspose.slides.runtime.util.ChartComponent
{

public LineSeriesLayout()
{
}

/**
 * Returns an Object[] for each placed point with a visible label: unsigned series and point
 * indices, a copy of the position, and the category axis.
 */
static ArrayList layoutLinePoints(Renderer renderer, ChartSeries2 series,
	IntRect bounds, float summ, double minorUnit, int internalIndex)
{
	ChartGroup chart = series.getContext();

	LogarithmicAxisScale categoryAxis;
	LogarithmicAxisScale valueAxis;

	// Code 1 selects the wall and back wall scales; any other code uses the left wall and floor
	// scales.
	if (series.getVisibilityCode() == 1)
	{
		categoryAxis = chart.getWallImpl();
		valueAxis = chart.getBackWallImpl();
	}
	else
	{
		categoryAxis = chart.getLeftWallImpl();
		valueAxis = chart.getFloorImpl();
	}

	// Divides the percentage by 100, so 150 becomes 1.5.
	float gapWidth = series.getGapWidth() / 100.0f;
	double minorUnitNormalized;
	double crossesAtMaxNormalized;
	double minorUnitCategory;
	double crossesAtMaxCategory;

	// For a reversed axis, both bounds move into log space through toLogScale, and on the value
	// axis the incoming minorUnit does too, so the height ratio compares values on one scale.
	if (valueAxis.isReversed())
	{
		minorUnitNormalized = valueAxis.toLogScale(valueAxis.getMinorUnit());
		crossesAtMaxNormalized = valueAxis.toLogScale(valueAxis.getCrossesAtMaxValue());
		minorUnit = valueAxis.toLogScale(minorUnit);
	}
	else
	{
		minorUnitNormalized = valueAxis.getMinorUnit();
		crossesAtMaxNormalized = valueAxis.getCrossesAtMaxValue();
	}

	if (categoryAxis.isReversed())
	{
		minorUnitCategory = categoryAxis.toLogScale(categoryAxis.getMinorUnit());
		crossesAtMaxCategory = categoryAxis.toLogScale(categoryAxis.getCrossesAtMaxValue());
	}
	else
	{
		minorUnitCategory = categoryAxis.getMinorUnit();
		crossesAtMaxCategory = categoryAxis.getCrossesAtMaxValue();
	}

	series.isHasDataLabels();
	series.getErrorBars();
	series.getTrendLines();
	series.getXValues();
	series.getYValues();

	ArrayList result = new ArrayList();

	// Horizontal distance per category unit
	double axisTickStep = bounds.getWidth() / (crossesAtMaxCategory - minorUnitCategory);

	ArrayList pointsToFill = new ArrayList();
	ArrayList seriesPoints = new ArrayList();

	// Compute series point positions
	DataPointCollection points = series.getDataLabels();
	for (int i = 0; i < internalIndex; i++)
	{
		DataPoint3 point = points.get(i);
		if (point == null ||
			point.isEmpty() ||
			point.isHidden())
		{
			seriesPoints.addItem(null);
			continue;
		}

		// With width 300 and a category range of 1 to 4 the step is 100, so X 2 lands 100 from the
		// left edge, or 100 from the right edge when the axis crosses at its maximum.
		double posX = (float)axisTickStep * (point.getXValue() - minorUnitCategory);

		if (categoryAxis.isCrossesAtMax())
			posX = bounds.getX() + bounds.getWidth() - posX;
		else
			posX += bounds.getX();

		double posY = summ;

		// Example: Y 5, minorUnit 0 and a range of 0 to 10 over height 120 give a height of 60.
		double height = (point.getYValue() - minorUnit) / (crossesAtMaxNormalized - minorUnitNormalized) * bounds.getHeight();

		PointLabels labels2 = series.getBorderForWrite();

		double lengthX = 0.0;
		double lengthY = 0.0;

		PointF labelPosition = new PointF((float)posX, (float)summ);
		float offsetX = 0;
		float offsetY = 0;

		if (labels2 != null)
		{
			// Type 0 reads lower and upper values for index i, keeping the earlier value or using
			// 0 when a list has no entry at i; a conversion error is logged and the prior value
			// kept.
			switch (labels2.getValueType())
			{
				case 0:
					try
					{
						lengthX =
							(labels2.getLowerValues().size() > i)
								? com.aspose.slides.arrays.TypeConverter.toDouble(labels2.getLowerValues().get_Item(i))
								: lengthX;
					}
					catch (Exception ex)
					{
						ErrorLogger.ignoreException(ex);
					}

					lengthY = lengthX;

					try
					{
						lengthY =
							(labels2.getUpperValues().size() > i)
								? com.aspose.slides.arrays.TypeConverter.toDouble(labels2.getUpperValues().get_Item(i))
								: 0.0;
					}
					catch (Exception ex)
					{
						ErrorLogger.ignoreException(ex);
					}

					break;

				case 2:
					lengthX = labels2.getValue() *
						com.aspose.slides.arrays.MathUtil2.percentOf(point.getXValue()) / (double)100;
					lengthY = lengthX;
					break;

				case 1:
					lengthX = labels2.getValue();
					lengthY = lengthX;
					break;

				default:
					break;
			}

			offsetX = (float)
				(lengthX / (crossesAtMaxCategory - minorUnitCategory) * bounds.getWidth());

			offsetY = (float)
				(lengthY / (crossesAtMaxCategory - minorUnitCategory) * bounds.getWidth());

			if (!valueAxis.isCrossesAtMax())
				labelPosition.setY(labelPosition.getY() - (float)height);
			else
				labelPosition.setY(labelPosition.getY() + (float)height);
		}

		// Each setOffsets call is guarded, so a series without these label objects is still laid
		// out, just without offsets.
		if (labels2 != null)
			labels2.setOffsets(labelPosition.copy(), offsetX, offsetY);

		labels2 = series.getFill();
		float auxOffX = 0;
		float auxOffY = 0;

		if (labels2 != null)
		{
			double xValue = 0, yValue = 0;

			switch (labels2.getValueType())
			{
				case 0:
					try
					{
						xValue =
							(labels2.getLowerValues().size() > i)
								? com.aspose.slides.arrays.TypeConverter.toDouble(labels2.getLowerValues().get_Item(i))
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
							(labels2.getUpperValues().size() > i)
								? com.aspose.slides.arrays.TypeConverter.toDouble(labels2.getUpperValues().get_Item(i))
								: 0.0;
					}
					catch (Exception ex)
					{
						ErrorLogger.ignoreException(ex);
					}

					break;

				case 1:
					xValue = labels2.getValue();
					yValue = xValue;
					break;

				case 2:
					xValue = labels2.getValue() *
						com.aspose.slides.arrays.MathUtil2.percentOf(point.getYValue()) / (double)100;
					yValue = xValue;
					break;

				default:
					break;
			}

			// This second pair is scaled by the height over the value range, not by the width.
			auxOffX = (float)xValue / (float)
				(crossesAtMaxNormalized - minorUnitNormalized) * bounds.getHeight();

			auxOffY = (float)yValue / (float)
				(crossesAtMaxNormalized - minorUnitNormalized) * bounds.getHeight();
		}

		if (labels2 != null)
			labels2.setOffsets(labelPosition.copy(), auxOffX, auxOffY);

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

	// The size includes null placeholders, so processPath runs whenever more than one slot exists,
	// even if only one point was placed.
	if (seriesPoints.size() > 1)
		LabelLayout2.processPath(renderer, series, seriesPoints, bounds.getBounds());
	// Runs for any list size; on an empty list its loop does nothing.
	adjustPointsInBounds(renderer, series, seriesPoints, bounds.getBounds());
	pointsToFill.addItem(seriesPoints);
	return result;
}

/**
 * Writes each laid-out position back to its data point. This happens only when that point's
 * position is already set and the position lies inside the bounds enlarged by inflate(1, 1).
 * Relies on slot i of seriesPoints matching data point i.
 */
static void adjustPointsInBounds(Renderer renderer, ChartSeries2 series,
	IList seriesPoints, IntRect bounds)
{
	// Inflating this new rectangle leaves the caller's bounds unchanged.
	IntRect chartBounds = new IntRect(bounds.getX(), bounds.getY(),
		bounds.getWidth(),
		bounds.getHeight());

	chartBounds.inflate(1, 1);

	for (int i = 0; i < seriesPoints.size(); i++)
	{
		DataPoint3 point = series.getDataLabels().get(i);
		Object objClient = seriesPoints.get_Item(i);
		// Null slots stand for points skipped during layout, so their data points are left alone.
		if (objClient != null)
		{
			PointF point2 = ((PointF)objClient).copy();

			// Only points inside the slightly enlarged bounds are applied
			if (point2.getX() < chartBounds.getX() ||
				point2.getY() < chartBounds.getY() ||
				point2.getX() > chartBounds.getRight() ||
				point2.getY() > chartBounds.getBottom())
				continue;

			if (point.getPosition().isSet())
			{
				point.getPosition().setLocation(point2.getX(), point2.getY());
			}
		}
	}
}

public void copyFields(LineSeriesLayout source)
{
}

public LineSeriesLayout copy()
{
	// copyFields is empty, so copy yields a fresh instance with nothing transferred.
	LineSeriesLayout result = new LineSeriesLayout();
	copyFields(result);
	return result;
}

public Object clone()
{
	return copy();
}

/**
 * There are no fields, so any two instances compare equal.
 */
private boolean isEqualTo(LineSeriesLayout source)
{
	return true;
}

public boolean equals(Object obj)
{
	if (com.aspose.slides.arrays.ObjectHelper.referenceEquals(null, obj))
		return false;
	if (com.aspose.slides.arrays.ObjectHelper.referenceEquals(this, obj))
		return true;
	if (!(obj instanceof LineSeriesLayout))
		return false;
	return isEqualTo((LineSeriesLayout)obj);
}

/**
 * lhs must be non-null because equals is called on it.
 */
public static boolean equal(LineSeriesLayout lhs, LineSeriesLayout rhs)
{
	return lhs.equals(rhs);
}

public Object Clone()
{
	return copy();
}

/**
 * obj must be a LineSeriesLayout or the cast throws ClassCastException.
 */
public void CloneTo(Object obj)
{
	copyFields((LineSeriesLayout)obj);
}

}
