/*
 * Computes the on-screen layout of a chart drawn as a projected three-dimensional box, and then
 * draws it. layoutConnector starts from the clip rectangle less a margin and keeps trimming one
 * working IntRect. It reserves room for the top plot-area block, the legend, axis titles, data
 * labels and tick labels, and writes the results into the shared ChartSettings: axis-area bounds,
 * title bounds, legend bounds and axis scales. Each room check uses box corners projected by
 * computeCorners, computeHalfCorners and computeCenterPoint from the border, rotation angle and
 * gap depth. render runs the layout itself first, then calls the per-chart-type series routine and
 * draws axes, titles and the legend. When the axis area is not auto-scaled and inner layout is
 * requested, each reservation grows the rectangle instead of shrinking it.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.util.util.system.system.system.runtime.util.CollectionIterators;

import java.util.Iterator;

/**
 * Instances carry no fields. All layout work is static and reads and writes the ChartSettings
 * passed in, so the copy and equality members below have nothing to copy or compare.
 */
class ConnectorLayout extends ChartComponent
{
	/**
	 * Inset taken from each side of the clip rectangle before any space is reserved. It is also
	 * the top offset given to the plot-area block.
	 */
	private static int margin = CategoryHelper.padding;
	/**
	 * Small gap of 3. Once scales are known, the working rectangle is inset by it on every side.
	 * It also separates titles from the rectangle's bottom edge, and four of it lift a title above
	 * the snapshot rectangle's bottom.
	 */
	private static int spacing = 3;
	/**
	 * Cached component class of PointF[], filled lazily by the corner-projection methods on first
	 * use. Every writer stores the same class, so a later overwrite changes nothing.
	 */
	static Class pointClass;

	public ConnectorLayout()
	{
	}

	/**
	 * Fills ChartSettings with the layout for one chart. After preparing the series value arrays,
	 * validating and normalizing, it walks a single working rectangle through a fixed sequence of
	 * reservations. Each one shrinks the rectangle in outer mode or grows it in inner mode (manual
	 * axis area plus inner layout). Later checks project the plot box from
	 * chartSettings.getBorder(), and layoutBorderShape is re-run with the current rectangle after
	 * most reservations. Moving a step therefore changes every room test that follows it.
	 */
	static void layoutConnector(ChartSettings chartSettings)
	{
		Renderer renderer = chartSettings.getRenderer();
		ScatterPointCollection scatterPointCollection = chartSettings.getPointCollection();
		// Guard: an empty point collection, or a maximum point count of zero, skips all layout and
		// leaves the settings untouched. render applies the same test after calling this method
		// and then draws nothing.
		if (chartSettings.getPointCollection().size() != 0 &&
			CategoryHelper.maxPointCount(chartSettings.getPointCollection().getItems()) != 0)
		{
			// Each flag is set only when its axis reports a non-zero count: the primary axis sets
			// xChanged and the secondary axis sets yChanged. Neither flag is cleared here, so an
			// earlier true value survives.
			if (chartSettings.getAxisGroup().getAxis().getCount() > 0)
			{
				chartSettings.getPointCollection().xChanged = true;
			}
			if (chartSettings.getAxisGroup().getSecondaryAxis().getCount() > 0)
			{
				chartSettings.getPointCollection().yChanged = true;
			}
			// The grouped level arrays and leaf items are rebuilt from the x and y ranges on every
			// layout, before validation receives the settings. Validation therefore sees values
			// that match the current ranges.
			chartSettings.getPointCollection().setXValueArrays(CategoryHelper.getLevelGroups(chartSettings.getPointCollection().getXRange()));
			chartSettings.getPointCollection().setYValueArrays(CategoryHelper.getLevelGroups(chartSettings.getPointCollection().getYRange()));
			chartSettings.getPointCollection().setXValues(CategoryHelper.getLeafItems(chartSettings.getPointCollection().getXRange()));
			chartSettings.getPointCollection().setYValues(CategoryHelper.getLeafItems(chartSettings.getPointCollection().getYRange()));
			// An empty string means the chart type and series are accepted together. Any other
			// text becomes the message of ArgumentOutOfRangeException2, which aborts layout before
			// any geometry is stored.
			String str = CategoryHelper.validateChartCombination(chartSettings);
			if (!"".equals(str))
			{
				throw new ArgumentOutOfRangeException2(str);
			}
			// Type-specific adjustments run before anything is measured: the forced settings for
			// types 45 and 48, and the fixed bar gap for types 4 and 5. Every size computed below
			// reflects them.
			ConnectorLayout.normalizeState(chartSettings);
			ConnectorLayout.adjustBarGap(chartSettings);
			ChartHelper.computeLabelSize(chartSettings.getWallImpl(), chartSettings.getBackWallImpl(), chartSettings.getPointCollection(), chartSettings.getPointCollection().getPointAt(0));
			// flag selects the shadow-style geometry used by every projection and placement call
			// below. flag1 enables the series axis, whose labels populateSeriesAxis fills later.
			boolean flag = CategoryHelper.isShadowStyle(chartSettings.getChartType());
			boolean flag1 = CellBorderRenderer.isCornerCellType(chartSettings);
			// First sorted series, handed to the data-label area layout. Reading index 0 assumes
			// the sorted list is not empty.
			ChartSeries2 chartSerie2 = (ChartSeries2) chartSettings.getPointCollection().getSortedPoints().get_Item(0);
			// Shadow-style charts clamp gap depth and rotation angle to 0..44; for example, a
			// rotation of 120 becomes 44. Because rotation then stays below 45, rotation / 45 is 0
			// for them, so every octant switch below takes its case-0 branch.
			if (flag)
			{
				if (chartSettings.getGapDepth() < 0)
				{
					chartSettings.setGapDepth(0);
				}
				if (chartSettings.getGapDepth() > 44)
				{
					chartSettings.setGapDepth(44);
				}
				if (chartSettings.getRotationAngle() < 0)
				{
					chartSettings.setRotationAngle(0);
				}
				if (chartSettings.getRotationAngle() > 44)
				{
					chartSettings.setRotationAngle(44);
				}
			}
			// Without flag1 the series axis is hidden and its title emptied. Every later
			// visibility test on it then fails, and no room is reserved for it.
			if (!flag1)
			{
				chartSettings.getSeriesAxis().getTitle().setText("");
				chartSettings.getSeriesAxis().setVisible(false);
			}
			// Vertical gap left between the plot-area block at the top and the space below it.
			int num = CategoryHelper.gap;
			// Working rectangle: the clip rectangle inset by margin on each side, so width and
			// height each lose twice the margin. With clip (0, 0, 400, 300) and a margin of 10 it
			// starts as (10, 10, 380, 280). Helpers receive it wrapped in a one-element array, and
			// the possibly replaced element is copied back into this same instance.
			IntRect intRect = new IntRect(ConnectorLayout.margin + chartSettings.getClipRect().getLeft(), ConnectorLayout.margin + chartSettings.getClipRect().getTop(), chartSettings.getClipRect().getWidth() - ConnectorLayout.margin * 2, chartSettings.getClipRect().getHeight() - ConnectorLayout.margin * 2);
			// The plot-area block is measured against 80% of the working size, centred on the full
			// clip width and pinned at margin from the top; the working rectangle then starts
			// below it. Example: clip width 400 and measured size 200 x 30 give left = (400 - 200)
			// / 2 = 100. The working top then moves down by 30 + gap and its height shrinks by the
			// same amount.
			if (chartSettings.getPlotAreaImpl().isVisible())
			{
				SizeF sizeF = new SizeF(intRect.getWidth() * 0.8F, intRect.getHeight() * 0.8F);
				IntSize intSize = chartSettings.getPlotAreaImpl().measure(sizeF.toSize()).copy();
				chartSettings.getPlotAreaImpl().getLayout().bounds.setLeft((chartSettings.getClipRect().getWidth() - intSize.getWidth()) / 2);
				chartSettings.getPlotAreaImpl().getLayout().bounds.setTop(ConnectorLayout.margin);
				chartSettings.getPlotAreaImpl().getLayout().bounds.setSize(intSize.copy());
				intRect.setTop(intRect.getTop() + intSize.getHeight() + num);
				intRect.setHeight(intRect.getHeight() - (intSize.getHeight() + num));
			}
			// Picks between the two legend layouts below and is stored as the legend's ownsFormat.
			// render reads ownsFormat again to choose the matching drawing routine.
			boolean flag2 = ParagraphLayout.isSimpleNumberedList(chartSettings);
			chartSettings.getLegend().ownsFormat = flag2;
			CategoryHelper.applyCellBorders(chartSettings);
			if (chartSettings.hasLegend())
			{
				// Types 48 and 45, and the owned-format case, use the aligned block layout
				// anchored on the first sorted series. All other charts first build the series
				// entries and then use the plain block layout. Either way the legend takes its
				// space out of the rectangle returned through the array.
				if (chartSettings.getChartType() != 48 && chartSettings.getChartType() != 45 && !flag2)
				{
					CategoryHelper.buildSeriesEntries(chartSettings);
					IntRect[] intRectArray1 = new IntRect[] { intRect };
					ParagraphLayout.layoutPlainBlock(renderer, chartSettings.getLegend(), intRectArray1);
					intRectArray1[0].copyTo(intRect);
				}
				else
				{
					ChartSeries2 chartSerie21 = (ChartSeries2) chartSettings.getPointCollection().getSortedPoints().get_Item(0);
					IntRect[] intRectArray = new IntRect[] { intRect };
					ParagraphLayout.layoutAlignedBlock(renderer, chartSettings.getLegend(), chartSerie21, intRectArray);
					intRectArray[0].copyTo(intRect);
				}
			}
			// Gives the border layout the rectangle left after the legend. The same call recurs
			// after most later changes to the rectangle, each time with a copy.
			CellBorderRenderer.layoutBorderShape(chartSettings, intRect.copy(), flag);
			// Snapshot of the rectangle before the axis titles take space. placeLabelAtEnd uses it
			// as the fixed reference for the left-side room test. For a flat edge in non-shadow
			// style, it also positions the title from this rectangle's bottom.
			IntRect intRect1 = new IntRect(intRect.getLeft(), intRect.getTop(), intRect.getWidth(), intRect.getHeight());
			// Wall and back-wall titles each reserve space only when both the axis and its title
			// are visible. The back-wall title runs second, so it sees the rectangle already
			// reduced by the wall title.
			if (chartSettings.getWallImpl().getTitle().isVisible() && chartSettings.getWallImpl().isVisible())
			{
				IntRect[] intRectArray2 = new IntRect[] { intRect };
				ConnectorLayout.placeLabelAtEnd(renderer, chartSettings.getWallImpl(), intRect1.copy(), intRectArray2, flag);
				intRectArray2[0].copyTo(intRect);
			}
			if (chartSettings.getBackWallImpl().getTitle().isVisible() && chartSettings.getBackWallImpl().isVisible())
			{
				IntRect[] intRect2Array = new IntRect[] { intRect };
				ConnectorLayout.placeLabelAtEnd(renderer, chartSettings.getBackWallImpl(), intRect1.copy(), intRect2Array, flag);
				intRect2Array[0].copyTo(intRect);
			}
			IntRect[] intRectArray3 = new IntRect[] { intRect };
			// Data labels take their area next. The result is recorded as the axis area's layout
			// bounds, which are written again after the manual-sizing branch.
			DataLabelLayout.layoutDataLabelArea(chartSettings, intRectArray3, chartSerie2);
			intRectArray3[0].copyTo(intRect);
			chartSettings.getAxisAreaImpl().layoutBounds = new IntRect(intRect.getLeft(), intRect.getTop(), intRect.getWidth(), intRect.getHeight());
			// Manual axis area: position and size live in a 0..4000 space, and position is pulled
			// back so that position plus size is at most 4000. For example, X = 3500 with width
			// 1000 gives 4500, so X becomes 3000. The getPixel values then replace the working
			// rectangle, clipped to the chart size: left 300 and width 200 against a chart width
			// of 450 leave width 150.
			if (!chartSettings.getAxisAreaImpl().isAutoScale())
			{
				if (chartSettings.getAxisAreaImpl().getX() + chartSettings.getAxisAreaImpl().getWidth() > 4000)
				{
					chartSettings.getAxisAreaImpl().setX(4000 - chartSettings.getAxisAreaImpl().getWidth());
				}
				if (chartSettings.getAxisAreaImpl().getY() + chartSettings.getAxisAreaImpl().getHeight() > 4000)
				{
					chartSettings.getAxisAreaImpl().setY(4000 - chartSettings.getAxisAreaImpl().getHeight());
				}
				intRect.setLeft(chartSettings.getAxisAreaImpl().getPixelX());
				intRect.setTop(chartSettings.getAxisAreaImpl().getPixelY());
				intRect.setWidth(chartSettings.getAxisAreaImpl().getPixelWidth());
				intRect.setHeight(chartSettings.getAxisAreaImpl().getPixelHeight());
				if (intRect.getRight() > chartSettings.getWidth())
				{
					intRect.setWidth(chartSettings.getWidth() - intRect.getLeft());
				}
				if (intRect.getBottom() > chartSettings.getHeight())
				{
					intRect.setHeight(chartSettings.getHeight() - intRect.getTop());
				}
			}
			// Stores the rectangle the axis area starts from. In inner-layout mode the later
			// reservations enlarge the working rectangle, and the end of the method swaps these
			// stored bounds with the enlarged rectangle.
			chartSettings.getAxisAreaImpl().layoutBounds = new IntRect(intRect.getLeft(), intRect.getTop(), intRect.getWidth(), intRect.getHeight());
			// computeAxisRange returns two values through one-element arrays: num3 comes from the
			// first array and num4 from the second. computeScale takes them in the order num4,
			// num3.
			double num1 = 0.0;
			double num2 = 0.0;
			double[] numArray = new double[] { num1 };
			double[] numArray1 = new double[] { num2 };
			CategoryHelper.computeAxisRange(scatterPointCollection.getItems(), numArray, numArray1, chartSettings.getBackWallImpl());
			double num3 = numArray[0];
			double num4 = numArray1[0];
			// The back wall's auto flags and line visibility are captured before the first scale
			// pass. The rescale near the end of the method puts them back before running
			// computeScale again.
			boolean autoMax = chartSettings.getBackWallImpl().isAutoMax();
			boolean flag3 = chartSettings.getBackWallImpl().isAutoMajorUnit();
			boolean autoMin = chartSettings.getBackWallImpl().isAutoMin();
			boolean visibleLine = chartSettings.getBackWallImpl().isVisibleLine();
			double num5 = num4;
			double num6 = num3;
			// First scale pass for the back wall, using the rectangle as it stands now. It is
			// redone near the end if tick labels turn out wider than the border extent.
			CategoryHelper.computeScale(renderer, chartSettings.getBackWallImpl(), num4, num3, chartSettings.getBackWallImpl().items, chartSettings.getChartType(), intRect.copy(), flag, scatterPointCollection.getPointAt(0));
			CategoryHelper.populateSeriesData(renderer, chartSettings.getWallImpl(), chartSettings.getWallImpl().items, intRect.copy(), chartSettings.getChartType(), scatterPointCollection, flag);
			// Series-axis labels are the series display names, added only when the series axis is
			// enabled.
			if (flag1)
			{
				ConnectorLayout.populateSeriesAxis(chartSettings);
			}
			// Once scales are computed, a non-empty rectangle is inset by spacing on every side
			// and the border is laid out again. For example, (10, 50, 380, 240) becomes (13, 53,
			// 374, 234).
			if (!ChartHelper.isEmptyArea(intRect.copy()))
			{
				intRect.setLeft(intRect.getLeft() + ConnectorLayout.spacing);
				intRect.setTop(intRect.getTop() + ConnectorLayout.spacing);
				intRect.setWidth(intRect.getWidth() - 2 * ConnectorLayout.spacing);
				intRect.setHeight(intRect.getHeight() - 2 * ConnectorLayout.spacing);
				CellBorderRenderer.layoutBorderShape(chartSettings, intRect.copy(), flag);
			}
			AxisLayoutWriter.finishAxisLayout(chartSettings);
			// The series-axis title reserves its space before the secondary group and the tick
			// labels are measured. Those measurements therefore start from the reduced rectangle.
			if (flag1 && chartSettings.getSeriesAxis().getTitle().isVisible() && chartSettings.getSeriesAxis().isVisible())
			{
				IntRect[] intRectArray4 = new IntRect[] { intRect };
				ConnectorLayout.placeLabelAtSide(renderer, chartSettings.getSeriesAxis(), intRectArray4);
				intRectArray4[0].copyTo(intRect);
			}
			// num7 is never changed afterwards, so the back-wall room test below always subtracts
			// the back-wall title width.
			int num7 = 0;
			// Octant index of the rotation: 0 to 8 for angles 0 to 360, so 100 gives 2. Octants 1,
			// 2, 5 and 6 swap width and height in the projections, and the switches below branch
			// on the same grouping.
			int num8 = chartSettings.getRotationAngle() / 45;
			// Secondary group: the legend-impl box gets the measured label size as its margin. Its
			// height is that size's height plus the measured label height; for example, 10 + 20
			// gives 30. The branches below then reserve this height plus, in some cases, the
			// margin width.
			if (!ChartHelper.isEmptyArea(intRect.copy()) && chartSettings.getSecondaryGroup())
			{
				CategoryHelper.setPositionMode(chartSettings);
				IntSize intSize1 = ChartLabelRenderer.measureLabelSize(renderer, chartSettings.getLegendImpl()).copy();
				chartSettings.getLegendImpl().setMargin(intSize1.copy());
				int num9 = ChartLabelRenderer.measureLabelHeight(renderer, chartSettings.getLegendImpl(), intRect.copy());
				chartSettings.getLegendImpl().setLabelSize(num9);
				int height = intSize1.getHeight() + num9;
				chartSettings.getLegendImpl().bounds.setHeight(height);
				ConnectorLayout.computeCorners(chartSettings);
				// With positive gap depth in non-shadow style, octants 0, 3, 4, 7 and 8 reserve
				// the height plus spacing at the bottom and the margin width at the left. They
				// also set the wall's label alignment to 3 and both its alignments to 2. The
				// legend box itself is positioned along the edge at the end of the method. Octants
				// 1, 2, 5 and 6 position the legend box here.
				if (chartSettings.getGapDepth() > 0 && !flag)
				{
					switch (num8)
					{
						case 0:
						case 3:
						case 4:
						case 7:
						case 8:
						{
							if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
							{
								intRect.setHeight(intRect.getHeight() + height + ConnectorLayout.spacing);
								intRect.setLeft(intRect.getLeft() - intSize1.getWidth());
								intRect.setWidth(intRect.getWidth() + intSize1.getWidth());
							}
							else
							{
								intRect.setHeight(intRect.getHeight() - (height + ConnectorLayout.spacing));
								intRect.setLeft(intRect.getLeft() + intSize1.getWidth());
								intRect.setWidth(intRect.getWidth() - intSize1.getWidth());
							}
							chartSettings.getWallImpl().setLabelAlignment(3);
							chartSettings.getWallImpl().setHorizontalAlignment(2);
							chartSettings.getWallImpl().setVerticalAlignment(2);
							break;
						}
						case 1:
						case 2:
						case 5:
						case 6:
						{
							// Inner mode places the legend at the current bottom and then grows
							// the rectangle over it. Outer mode first shrinks the rectangle and
							// then places the legend at the new bottom, so the legend fills the
							// strip just freed. Both start the legend right of the margin width.
							if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
							{
								chartSettings.getLegendImpl().bounds.setLeft(intRect.getLeft() + intSize1.getWidth());
								chartSettings.getLegendImpl().bounds.setTop(intRect.getBottom());
								chartSettings.getLegendImpl().bounds.setWidth(intRect.getWidth() - intSize1.getWidth());
								intRect.setHeight(intRect.getHeight() + height);
								break;
							}
							intRect.setHeight(intRect.getHeight() - height);
							chartSettings.getLegendImpl().bounds.setLeft(intRect.getLeft() + intSize1.getWidth());
							chartSettings.getLegendImpl().bounds.setTop(intRect.getBottom());
							chartSettings.getLegendImpl().bounds.setWidth(intRect.getWidth() - intSize1.getWidth());
							break;
						}
						default:
						{
							break;
						}
					}
				}
				else if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
				{
					// Same placement as the octant 1, 2, 5 and 6 case. It is used when gap depth
					// is not positive or the style is shadow.
					chartSettings.getLegendImpl().bounds.setLeft(intRect.getLeft() + intSize1.getWidth());
					chartSettings.getLegendImpl().bounds.setTop(intRect.getBottom());
					chartSettings.getLegendImpl().bounds.setWidth(intRect.getWidth() - intSize1.getWidth());
					intRect.setHeight(intRect.getHeight() + height);
				}
				else
				{
					intRect.setHeight(intRect.getHeight() - height);
					chartSettings.getLegendImpl().bounds.setLeft(intRect.getLeft() + intSize1.getWidth());
					chartSettings.getLegendImpl().bounds.setTop(intRect.getBottom());
					chartSettings.getLegendImpl().bounds.setWidth(intRect.getWidth() - intSize1.getWidth());
				}
				// The border is laid out again only in outer mode; inner mode does not re-run it
				// after these reservations.
				if (chartSettings.getAxisAreaImpl().isAutoScale() || !chartSettings.isInnerLayout())
				{
					CellBorderRenderer.layoutBorderShape(chartSettings, intRect.copy(), flag);
				}
			}
			// Highest point index. It divides the projected edge's vertical span below to give a
			// per-point step.
			int num10 = chartSettings.getPointCollection().getMaxPointIndex();
			// The series-axis label size is measured once here and reused for the title placement
			// near the end. The label offset is stored on a 0..4000 scale and converted to the
			// clip height: an offset of 100 on a 400-high clip becomes 10.
			IntSize intSize2 = AxisLayoutWriter.measureTitleSize(renderer, chartSettings.getSeriesAxis(), chartSettings.getSeriesAxis().items, intRect.copy()).copy();
			int offset = chartSettings.getSeriesAxis().getLabelFormat().getLabelOffset() * chartSettings.getClipRect().getHeight() / 4000;
			// Room for series-axis tick labels is checked only for a non-empty rectangle, a
			// visible axis and a tick label position other than 3.
			if (!ChartHelper.isEmptyArea(intRect.copy()) && chartSettings.getSeriesAxis().getTickLabelPosition() != 3 && chartSettings.getSeriesAxis().isVisible())
			{
				IntSize intSize3 = new IntSize(0, 0);
				if (chartSettings.getSeriesAxis().isVisible())
				{
					chartSettings.getSeriesAxis().getTitle().getLayout().bounds.getSize().copyTo(intSize3);
				}
				if (!flag)
				{
					// Non-shadow style uses the edge from computeHalfCorners. num11 picks the
					// endpoint with the larger y, the lower one on screen. value is the edge's
					// vertical span divided by the highest point index.
					PointF[] pointFArray = ConnectorLayout.computeHalfCorners(chartSettings);
					int num11 = 0;
					if (pointFArray[0].getY() < pointFArray[1].getY())
					{
						num11 = 1;
					}
					float value = MathUtil2.abs((pointFArray[1].getY() - pointFArray[0].getY()) / num10);
					// Flat edge: the room is the distance from the edge down to the rectangle's
					// bottom, less the title height. Example: bottom 300, title height 20 and edge
					// y 260 leave 20. Needing 35 (label height plus offset), the height changes by
					// the missing 15, shrinking in outer mode and growing in inner mode.
					int height1 = intSize2.getHeight() + offset;
					if (chartSettings.getGapDepth() > 0)
					{
						if (pointFArray[0].getY() == pointFArray[1].getY())
						{
							if (intRect.getBottom() - intSize3.getHeight() - (int) pointFArray[0].getY() < height1)
							{
								if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
								{
									intRect.setHeight(intRect.getHeight() + height1 - (intRect.getBottom() - intSize3.getHeight() - (int) pointFArray[0].getY()));
								}
								else
								{
									intRect.setHeight(intRect.getHeight() - (height1 - (intRect.getBottom() - intSize3.getHeight() - (int) pointFArray[0].getY())));
								}
							}
						}
						else
						{
							// Sloped edge: horizontal room runs from the edge midpoint, (int)
							// abs(x0 + x1) / 2, to the right side in octants 0, 4 and 8, or to the
							// left side in octants 3 and 7. The need is the title width plus
							// computeLabelExtent of the label size widened by the offset. Example:
							// right 400, midpoint 360 and need 55 give a shortfall of 15.
							IntSize intSize4 = intSize2.copy();
							if (chartSettings.getSeriesAxis().getTickLabelPosition() != 3)
							{
								intSize4.setWidth(intSize4.getWidth() + offset);
							}
							int width2 = intSize3.getWidth() + ConnectorLayout.computeLabelExtent(chartSettings, intSize4.copy());
							switch (num8)
							{
								case 0:
								case 4:
								case 8:
								{
									if (intRect.getRight() - (int) MathUtil2.abs(pointFArray[0].getX() + pointFArray[1].getX()) / 2 < width2)
									{
										int right = width2 - (intRect.getRight() - (int) MathUtil2.abs(pointFArray[0].getX() + pointFArray[1].getX()) / 2);
										if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
										{
											intRect.setWidth(intRect.getWidth() + right);
											break;
										}
										intRect.setWidth(intRect.getWidth() - right);
									}
									break;
								}
								case 3:
								case 7:
								{
									if ((int) MathUtil2.abs(pointFArray[0].getX() + pointFArray[1].getX()) / 2 - intRect.getLeft() < width2)
									{
										int left = width2 - ((int) MathUtil2.abs(pointFArray[0].getX() + pointFArray[1].getX()) / 2 - intRect.getLeft());
										if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
										{
											intRect.setLeft(intRect.getLeft() - left);
											intRect.setWidth(intRect.getWidth() + left);
											break;
										}
										intRect.setLeft(intRect.getLeft() + left);
										intRect.setWidth(intRect.getWidth() - left);
									}
									break;
								}
								default:
								{
									break;
								}
							}
							// num12 is the per-point step projected by the gap depth. If the
							// distance from the lower endpoint to the bottom, plus num12, is below
							// the label height, the height changes by the difference.
							float num12 = value * (float) MathUtil2.getSine(chartSettings.getGapDepth() * 3.141592653589793 / 180.0);
							if ((int) (intRect.getBottom() - pointFArray[num11].getY() + num12) < intSize2.getHeight())
							{
								if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
								{
									intRect.setHeight(intRect.getHeight() + intSize2.getHeight() - (int) (intRect.getBottom() - pointFArray[num11].getY() + num12));
								}
								else
								{
									intRect.setHeight(intRect.getHeight() - (intSize2.getHeight() - (int) (intRect.getBottom() - pointFArray[num11].getY() + num12)));
								}
							}
						}
					}
				}
				else
				{
					// Shadow style needs only horizontal room left of the centre point, for the
					// label width plus offset. Example: centre x 60, left 30 and need 45 are
					// short, so in outer mode the left edge moves right by the full 45 and the
					// width drops by 45.
					PointF pointF = ConnectorLayout.computeCenterPoint(chartSettings).copy();
					int width1 = intSize2.getWidth() + offset;
					if ((int) (pointF.getX() - intRect.getLeft()) < width1)
					{
						if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
						{
							intRect.setLeft(intRect.getLeft() - width1);
							intRect.setWidth(intRect.getWidth() + width1);
						}
						else
						{
							intRect.setLeft(intRect.getLeft() + width1);
							intRect.setWidth(intRect.getWidth() - width1);
						}
					}
				}
				if (chartSettings.getAxisAreaImpl().isAutoScale() || !chartSettings.isInnerLayout())
				{
					CellBorderRenderer.layoutBorderShape(chartSettings, intRect.copy(), false);
				}
			}
			// Back-wall tick-label box, measured once here and passed again to layoutAxisLabels at
			// the end.
			IntSize intSize5 = AxisLayoutWriter.measureTitleBox(renderer, chartSettings.getBackWallImpl(), scatterPointCollection.getPointAt(0), flag).copy();
			if (!ChartHelper.isEmptyArea(intRect.copy()) && chartSettings.getBackWallImpl().getTickLabelPosition() != 3 && chartSettings.getBackWallImpl().isVisible())
			{
				if (!flag)
				{
					// Non-shadow style: whether the centre point lies left or right of the
					// border's centre decides which side gives up room. On the left, the back-wall
					// title width is subtracted from the room. With a secondary group, the margin
					// width already taken at the left is subtracted from the need.
					PointF pointF1 = ConnectorLayout.computeCenterPoint(chartSettings).copy();
					if (pointF1.getX() < chartSettings.getBorder().getCenterX())
					{
						int num13 = (int) (pointF1.getX() - intRect.getLeft());
						if (num7 == 0)
						{
							num13 -= chartSettings.getBackWallImpl().getTitle().getLayout().bounds.getSize().getWidth();
						}
						int width3 = intSize5.getWidth();
						if (chartSettings.getSecondaryGroup())
						{
							width3 -= chartSettings.getLegendImpl().getMargin().getWidth();
						}
						if (num13 < width3)
						{
							if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
							{
								intRect.setLeft(intRect.getLeft() - width3);
								intRect.setWidth(intRect.getWidth() + width3);
							}
							else
							{
								intRect.setLeft(intRect.getLeft() + width3);
								intRect.setWidth(intRect.getWidth() - width3);
							}
						}
					}
					else if ((int) (intRect.getRight() - pointF1.getX()) < intSize5.getWidth())
					{
						if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
						{
							intRect.setWidth(intRect.getWidth() + intSize5.getWidth());
						}
						else
						{
							intRect.setWidth(intRect.getWidth() - intSize5.getWidth());
						}
					}
					// Vertical room: for non-negative gap depth, only octants 1, 2, 5 and 6 need
					// half the label height below the centre point. Negative gap depth checks for
					// half the label height above the point raised by the border depth, moving the
					// top only when short. It then always changes the height by half the label
					// height.
					if (chartSettings.getGapDepth() >= 0)
					{
						switch (num8)
						{
							case 1:
							case 2:
							case 5:
							case 6:
							{
								if (intRect.getBottom() - pointF1.getY() < intSize5.getHeight() / 2)
								{
									if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
									{
										intRect.setHeight(intRect.getHeight() + intSize5.getHeight() / 2);
										break;
									}
									intRect.setHeight(intRect.getHeight() - intSize5.getHeight() / 2);
								}
								break;
							}
							default:
							{
								break;
							}
						}
					}
					else
					{
						if (pointF1.getY() - chartSettings.getBorder().getDepth() - intRect.getTop() < intSize5.getHeight() / 2)
						{
							if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
							{
								intRect.setTop(intRect.getTop() - intSize5.getHeight() / 2);
							}
							else
							{
								intRect.setTop(intRect.getTop() + intSize5.getHeight() / 2);
							}
						}
						if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
						{
							intRect.setHeight(intRect.getHeight() + intSize5.getHeight() / 2);
						}
						else
						{
							intRect.setHeight(intRect.getHeight() - intSize5.getHeight() / 2);
						}
					}
				}
				else
				{
					// Shadow style: the room under the first projected corner must hold the full
					// label height, adjusted by the shortfall as in the checks above.
					PointF[] pointFArray1 = ConnectorLayout.computeCorners(chartSettings);
					int height2 = intSize5.getHeight();
					if (intRect.getBottom() - (int) pointFArray1[0].getY() < height2)
					{
						if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
						{
							intRect.setHeight(intRect.getHeight() + height2 - (intRect.getBottom() - (int) pointFArray1[0].getY()));
						}
						else
						{
							intRect.setHeight(intRect.getHeight() - (height2 - (intRect.getBottom() - (int) pointFArray1[0].getY())));
						}
					}
				}
				if (chartSettings.getAxisAreaImpl().isAutoScale() || !chartSettings.isInnerLayout())
				{
					CellBorderRenderer.layoutBorderShape(chartSettings, intRect.copy(), flag);
				}
			}
			// Wall tick-label box plus the gap between tick labels and axis. num14 sums padding,
			// label gap and tick gap, then rounds by adding 0.5 before truncating. Each subgroup
			// adds another copy: num14 = 8 with 2 subgroups becomes 8 + 16 = 24.
			IntSize intSize6 = AxisLayoutWriter.measureLabelBox(renderer, chartSettings.getWallImpl(), intRect.copy(), num10, flag, scatterPointCollection.getPointAt(0)).copy();
			float single = chartSettings.getWallImpl().getLabelFormat().getFont().getSize();
			int num14 = (int) (chartSettings.getWallImpl().getLabelFormat().getPadding() + AxisLayoutWriter.getLabelGap(single) + AxisLayoutWriter.getTickGap(single) + 0.5);
			if (chartSettings.getPointCollection().getSubGroups() != null)
			{
				num14 += num14 * chartSettings.getPointCollection().getSubGroups().length;
			}
			// Same room checks as for the series axis, applied to the wall axis. They use
			// computeCorners instead of the half-corner edge, include a gap depth of zero, and
			// take room from the left in octants 1 and 5 and from the right in octants 2 and 6.
			if (!ChartHelper.isEmptyArea(intRect.copy()) && chartSettings.getWallImpl().getTickLabelPosition() != 3 && chartSettings.getWallImpl().isVisible())
			{
				IntSize intSize7 = new IntSize(0, 0);
				if (chartSettings.getWallImpl().getTitle().isVisible())
				{
					chartSettings.getWallImpl().getTitle().getLayout().bounds.getSize().copyTo(intSize7);
				}
				if (!flag)
				{
					PointF[] pointFArray2 = ConnectorLayout.computeCorners(chartSettings);
					int num15 = 0;
					if (pointFArray2[0].getY() < pointFArray2[1].getY())
					{
						num15 = 1;
					}
					float value1 = MathUtil2.abs((pointFArray2[1].getY() - pointFArray2[0].getY()) / num10);
					int height3 = intSize6.getHeight() + num14;
					if (chartSettings.getGapDepth() >= 0)
					{
						if (pointFArray2[0].getY() == pointFArray2[1].getY())
						{
							if (intRect.getBottom() - intSize7.getHeight() - (int) pointFArray2[0].getY() < height3)
							{
								if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
								{
									intRect.setHeight(intRect.getHeight() + height3 - (intRect.getBottom() - intSize7.getHeight() - (int) pointFArray2[0].getY()));
								}
								else
								{
									intRect.setHeight(intRect.getHeight() - (height3 - (intRect.getBottom() - intSize7.getHeight() - (int) pointFArray2[0].getY())));
								}
							}
						}
						else
						{
							IntSize intSize8 = intSize6.copy();
							if (chartSettings.getWallImpl().getTickLabelPosition() != 3)
							{
								intSize8.setWidth(intSize8.getWidth() + num14);
							}
							int width4 = intSize7.getWidth() + ConnectorLayout.computeLabelExtent(chartSettings, intSize8.copy());
							switch (num8)
							{
								case 1:
								case 5:
								{
									if ((int) MathUtil2.abs(pointFArray2[0].getX() + pointFArray2[1].getX()) / 2 - intRect.getLeft() < width4)
									{
										int num16 = width4 - ((int) MathUtil2.abs(pointFArray2[0].getX() + pointFArray2[1].getX()) / 2 - intRect.getLeft());
										if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
										{
											intRect.setLeft(intRect.getLeft() - num16);
											intRect.setWidth(intRect.getWidth() + num16);
											break;
										}
										intRect.setLeft(intRect.getLeft() + num16);
										intRect.setWidth(intRect.getWidth() - num16);
									}
									break;
								}
								case 2:
								case 6:
								{
									if (intRect.getRight() - (int) MathUtil2.abs(pointFArray2[0].getX() + pointFArray2[1].getX()) / 2 < width4)
									{
										int num16 = width4 - (intRect.getRight() - (int) MathUtil2.abs(pointFArray2[0].getX() + pointFArray2[1].getX()) / 2);
										if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
										{
											intRect.setWidth(intRect.getWidth() + num16);
											break;
										}
										intRect.setWidth(intRect.getWidth() - num16);
									}
									break;
								}
								default:
								{
									break;
								}
							}
							float value2 = value1 * (float) MathUtil2.getSine(chartSettings.getGapDepth() * 3.141592653589793 / 180.0);
							if ((int) (intRect.getBottom() - pointFArray2[num15].getY() + value2) < intSize6.getHeight())
							{
								if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
								{
									intRect.setHeight(intRect.getHeight() + intSize6.getHeight() - (int) (intRect.getBottom() - pointFArray2[num15].getY() + value2));
								}
								else
								{
									intRect.setHeight(intRect.getHeight() - (intSize6.getHeight() - (int) (intRect.getBottom() - pointFArray2[num15].getY() + value2)));
								}
							}
						}
					}
				}
				else
				{
					// Shadow style: the same left-room test as for the series axis, using the wall
					// label width plus num14.
					PointF pointF2 = ConnectorLayout.computeCenterPoint(chartSettings).copy();
					int num17 = intSize6.getWidth() + num14;
					if ((int) (pointF2.getX() - intRect.getLeft()) < num17)
					{
						if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
						{
							intRect.setLeft(intRect.getLeft() - num17);
							intRect.setWidth(intRect.getWidth() + num17);
						}
						else
						{
							intRect.setLeft(intRect.getLeft() + num17);
							intRect.setWidth(intRect.getWidth() - num17);
						}
					}
				}
				if (chartSettings.getAxisAreaImpl().isAutoScale() || !chartSettings.isInnerLayout())
				{
					CellBorderRenderer.layoutBorderShape(chartSettings, intRect.copy(), flag);
				}
			}
			// Second pass for the secondary group: the label height is re-measured against the
			// final rectangle, and only the excess over the reserved height is added. Example:
			// reserved 20 and new height 26 add 6. In outer mode the rectangle shrinks by 6 and
			// the legend top moves up by 6.
			if (!ChartHelper.isEmptyArea(intRect.copy()) && chartSettings.getSecondaryGroup())
			{
				int num18 = ChartLabelRenderer.measureLabelHeight(renderer, chartSettings.getLegendImpl(), intRect.copy());
				if (num18 > chartSettings.getLegendImpl().getReservedHeight())
				{
					chartSettings.getLegendImpl().setLabelSize(num18);
					int num19 = num18 - chartSettings.getLegendImpl().getReservedHeight();
					chartSettings.getLegendImpl().bounds.setHeight(chartSettings.getLegendImpl().bounds.getHeight() + num19);
					ConnectorLayout.computeCorners(chartSettings);
					if (chartSettings.getGapDepth() > 0 && !flag)
					{
						switch (num8)
						{
							case 0:
							case 3:
							case 4:
							case 7:
							case 8:
							{
								if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
								{
									intRect.setHeight(intRect.getHeight() + (num19 + ConnectorLayout.spacing));
								}
								else
								{
									intRect.setHeight(intRect.getHeight() - (num19 + ConnectorLayout.spacing));
								}
								chartSettings.getWallImpl().setLabelAlignment(3);
								chartSettings.getWallImpl().setHorizontalAlignment(2);
								chartSettings.getWallImpl().setVerticalAlignment(2);
								break;
							}
							case 1:
							case 2:
							case 5:
							case 6:
							{
								if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
								{
									chartSettings.getLegendImpl().bounds.setTop(chartSettings.getLegendImpl().bounds.getTop() + num19);
									intRect.setHeight(intRect.getHeight() + num19);
									break;
								}
								intRect.setHeight(intRect.getHeight() - num19);
								chartSettings.getLegendImpl().bounds.setTop(chartSettings.getLegendImpl().bounds.getTop() - num19);
								break;
							}
							default:
							{
								break;
							}
						}
					}
					else if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
					{
						chartSettings.getLegendImpl().bounds.setTop(chartSettings.getLegendImpl().bounds.getTop() + num19);
						intRect.setHeight(intRect.getHeight() + num19);
					}
					else
					{
						intRect.setHeight(intRect.getHeight() - num19);
						chartSettings.getLegendImpl().bounds.setTop(chartSettings.getLegendImpl().bounds.getTop() - num19);
					}
					if (chartSettings.getAxisAreaImpl().isAutoScale() || !chartSettings.isInnerLayout())
					{
						CellBorderRenderer.layoutBorderShape(chartSettings, intRect.copy(), flag);
					}
				}
			}
			// Rescale check: it runs with an automatic maximum, more than 3 back-wall items and a
			// widest label wider than the border extent. The extent is the border width in shadow
			// style and its depth otherwise, rounded to int, and zero skips the check. The items
			// are cleared, the saved flags restored, and the scale recomputed against the final
			// rectangle.
			if (chartSettings.getBackWallImpl().isVisible())
			{
				float single1 = CategoryHelper.getMaxLabelWidth(renderer, chartSettings.getBackWallImpl(), flag, chartSettings.getPointCollection().getPointAt(0), intRect.copy());
				int num20 = 0;
				int num21;
				if (flag)
				{
					num21 = ChartHelper.toIntRounded(chartSettings.getBorder().getWidth());
				}
				else
				{
					num21 = ChartHelper.toIntRounded(chartSettings.getBorder().getDepth());
				}
				if (autoMax && chartSettings.getBackWallImpl().items.size() > 3 && single1 > num21 && num21 != 0)
				{
					chartSettings.getBackWallImpl().items.clear();
					chartSettings.getBackWallImpl().setAutoMax(autoMax);
					chartSettings.getBackWallImpl().setAutoMajorUnit(flag3);
					chartSettings.getBackWallImpl().setAutoMin(autoMin);
					chartSettings.getBackWallImpl().setVisibleLine(visibleLine);
					CategoryHelper.computeScale(renderer, chartSettings.getBackWallImpl(), num4, num3, chartSettings.getBackWallImpl().items, chartSettings.getChartType(), intRect.copy(), flag, chartSettings.getPointCollection().getPointAt(0));
				}
			}
			// Inner-layout swap: the working rectangle returns to the bounds stored after manual
			// sizing. Those stored bounds are replaced by the rectangle enlarged by all the
			// reservations, so the titles below are placed against the manual rectangle.
			if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
			{
				IntRect intRect3 = new IntRect(intRect.getLeft(), intRect.getTop(), intRect.getWidth(), intRect.getHeight());
				intRect = new IntRect(chartSettings.getAxisAreaImpl().layoutBounds.getLeft(), chartSettings.getAxisAreaImpl().layoutBounds.getTop(), chartSettings.getAxisAreaImpl().layoutBounds.getWidth(), chartSettings.getAxisAreaImpl().layoutBounds.getHeight());
				chartSettings.getAxisAreaImpl().layoutBounds = new IntRect(intRect3.getLeft(), intRect3.getTop(), intRect3.getWidth(), intRect3.getHeight());
			}
			// Titles get their final positions last, from the final rectangle and the label boxes
			// measured earlier.
			if (chartSettings.getWallImpl().getTitle().isVisible() && chartSettings.getWallImpl().isVisible())
			{
				ConnectorLayout.layoutAxisLabels(chartSettings.getWallImpl(), intRect.copy(), flag, intSize5.copy(), intSize6.copy(), num14);
			}
			if (chartSettings.getBackWallImpl().getTitle().isVisible() && chartSettings.getBackWallImpl().isVisible())
			{
				ConnectorLayout.layoutAxisLabels(chartSettings.getBackWallImpl(), intRect.copy(), flag, intSize5.copy(), intSize6.copy(), num14);
			}
			// Series-axis title: a flat edge centres it on the edge midpoint when gap depth is not
			// negative. A sloped edge puts it right of the midpoint by the label extent in octants
			// 0, 4 and 8, or left of it by its own width plus the extent in octants 3 and 7. In
			// both sloped cases its top sits at the midpoint's y.
			if (chartSettings.getSeriesAxis().getTitle().isVisible() && chartSettings.getSeriesAxis().isVisible())
			{
				IntSize intSize9 = intSize2.copy();
				if (chartSettings.getSeriesAxis().getTickLabelPosition() != 3)
				{
					intSize9.setWidth(intSize9.getWidth() + offset);
				}
				PointF[] pointFArray3 = ConnectorLayout.computeHalfCorners(chartSettings);
				if (pointFArray3[0].getY() == pointFArray3[1].getY())
				{
					if (chartSettings.getGapDepth() >= 0)
					{
						chartSettings.getSeriesAxis().getTitle().getLayout().bounds.setLeft((int) ((pointFArray3[0].getX() + pointFArray3[1].getX()) / 2.0F - chartSettings.getSeriesAxis().getTitle().getLayout().bounds.getWidth() / 2));
					}
				}
				else
				{
					float x = pointFArray3[0].getX() >= pointFArray3[1].getX() ? pointFArray3[1].getX() : pointFArray3[0].getX();
					float x1 = pointFArray3[0].getX() >= pointFArray3[1].getX() ? pointFArray3[0].getX() : pointFArray3[1].getX();
					switch (num8)
					{
						case 0:
						case 4:
						case 8:
						{
							chartSettings.getSeriesAxis().getTitle().getLayout().bounds.setLeft((int) (MathUtil2.abs(pointFArray3[0].getX() + pointFArray3[1].getX()) / 2.0F + ConnectorLayout.computeLabelExtent(chartSettings, intSize9.copy())));
							break;
						}
						case 3:
						case 7:
						{
							chartSettings.getSeriesAxis().getTitle().getLayout().bounds.setLeft((int) (MathUtil2.abs(pointFArray3[0].getX() + pointFArray3[1].getX()) / 2.0F - chartSettings.getSeriesAxis().getTitle().getLayout().bounds.getWidth() - ConnectorLayout.computeLabelExtent(chartSettings, intSize9.copy())));
							break;
						}
						default:
						{
							break;
						}
					}
					chartSettings.getSeriesAxis().getTitle().getLayout().bounds.setTop((int) (MathUtil2.abs(pointFArray3[0].getY() + pointFArray3[1].getY()) / 2.0F));
				}
			}
			// Legend box for the secondary group, in non-shadow style with positive gap depth and
			// octants 0, 3, 4, 7 or 8. It starts at whichever of the first two corners has the
			// smaller x and spans their horizontal distance.
			if (chartSettings.getSecondaryGroup() && !flag)
			{
				PointF[] pointFArray4 = ConnectorLayout.computeCorners(chartSettings);
				if (chartSettings.getGapDepth() > 0)
				{
					switch (num8)
					{
						case 0:
						case 3:
						case 4:
						case 7:
						case 8:
						{
							int index = pointFArray4[0].getX() < pointFArray4[1].getX() ? 0 : 1;
							chartSettings.getLegendImpl().bounds.setLeft((int) pointFArray4[index].getX());
							chartSettings.getLegendImpl().bounds.setTop((int) pointFArray4[index].getY());
							chartSettings.getLegendImpl().bounds.setWidth((int) MathUtil2.abs(pointFArray4[1].getX() - pointFArray4[0].getX()));
							break;
						}
						default:
						{
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Runs the full layout, then returns without drawing when there are no series or no points.
	 * Otherwise it draws in a fixed order: cell borders, series for the chart type, axes, axis
	 * titles, the plot-area block, the secondary group and the legend.
	 */
	static void render(ChartSettings chartSettings) throws CloneNotSupportedException
	{
		ConnectorLayout.layoutConnector(chartSettings);
		Renderer renderer = chartSettings.getRenderer();
		// Renderer index saved here so it can be restored after the temporary switches to 4 below.
		int index = chartSettings.getRenderer().getIndex();
		chartSettings.getPointCollection();
		if (chartSettings.getPointCollection().size() == 0 ||
			CategoryHelper.maxPointCount(chartSettings.getPointCollection().getItems()) == 0)
		{
			return;
		}
		boolean flag = CategoryHelper.isShadowStyle(chartSettings.getChartType());
		boolean hidden = chartSettings.getAxisAreaImpl().isHidden();
		int num = chartSettings.getPointCollection().getMaxPointIndex();
		// single maps back-wall values along the border width and single1 along the border depth.
		// The wall axis is mapped along both before the axis area is calculated and its bounds
		// copied for axis drawing.
		float single = CategoryHelper.mapValueToPosition(chartSettings.getBackWallImpl(), (int) chartSettings.getBorder().getLeft(), (int) chartSettings.getBorder().getWidth(), flag);
		double minValue = chartSettings.getBackWallImpl().getMinValue();
		float single1 = CategoryHelper.mapValueToPosition(chartSettings.getBackWallImpl(), (int) (chartSettings.getBorder().getCenterY() - chartSettings.getBorder().getDepth()), (int) chartSettings.getBorder().getDepth(), flag);
		CategoryHelper.mapValueToListPosition(chartSettings.getWallImpl(), (int) (chartSettings.getBorder().getCenterY() - chartSettings.getBorder().getDepth()), (int) chartSettings.getBorder().getDepth(), flag, chartSettings.getPointCollection());
		CategoryHelper.mapValueToListPosition(chartSettings.getWallImpl(), (int) chartSettings.getBorder().getLeft(), (int) chartSettings.getBorder().getWidth(), flag, chartSettings.getPointCollection());
		chartSettings.getAxisAreaImpl().calculate();
		IntRect intRect = chartSettings.getAxisAreaImpl().bounds.copy();
		CellBorderRenderer.drawCellBorders(renderer, chartSettings, flag);
		ChartSeries2 chartSerie2 = (ChartSeries2) chartSettings.getPointCollection().getSortedPoints().get_Item(0);
		// Series are drawn only when the axis area is not hidden, and chart types without a case
		// draw no series. Types 45 and 48 use the data-label routine, the same types adjusted by
		// normalizeState.
		if (!hidden)
		{
			switch (chartSettings.getChartType())
			{
				case 3:
				{
					BezierChartRenderer.renderAreaSeries(renderer, chartSettings, single1, minValue, num);
					break;
				}
				case 4:
				{
					BezierChartRenderer.renderRangeSeries(renderer, chartSettings, single1, minValue, num, false);
					break;
				}
				case 5:
				{
					BezierChartRenderer.renderRangeSeries(renderer, chartSettings, single1, minValue, num, true);
					break;
				}
				case 9:
				case 24:
				case 31:
				case 53:
				{
					LabelLayoutHelper2.layoutRadialLabels(renderer, chartSettings, single, minValue, num);
					break;
				}
				case 10:
				case 25:
				case 32:
				case 54:
				{
					LabelLayoutHelper2.layoutAngledLabels(renderer, chartSettings, minValue, num);
					break;
				}
				case 11:
				case 26:
				case 33:
				case 55:
				{
					LabelLayoutHelper2.layoutSliceLabels(renderer, chartSettings, minValue, num);
					break;
				}
				case 17:
				case 27:
				case 34:
				case 56:
				{
					LabelLayout2.arrangeLabelsAngled(renderer, chartSettings, single1, minValue, num);
					break;
				}
				case 18:
				case 21:
				case 28:
				case 50:
				{
					LabelLayout2.layoutClusteredPoints(renderer, chartSettings, single1, minValue, num);
					break;
				}
				case 19:
				case 22:
				case 29:
				case 51:
				{
					LabelLayout2.layoutStackedPoints(renderer, chartSettings, minValue, num);
					break;
				}
				case 20:
				case 23:
				case 30:
				case 52:
				{
					LabelLayout2.layoutPercentPoints(renderer, chartSettings, minValue, num);
					break;
				}
				case 43:
				{
					LabelLayout2.layoutLabels(renderer, chartSettings, single1, minValue, num);
					break;
				}
				case 45:
				case 48:
				{
					DataLabelLayout.layoutDataLabels(renderer, chartSettings);
					break;
				}
				default:
				{
					break;
				}
			}
		}
		// When neither the chart area nor the axis area has a fill, the renderer index switches to
		// 4 for the axes and returns to the saved index afterwards. The same fill test guards both
		// steps, so they pair up as long as drawing changes no fill.
		if (chartSettings.getChartArea().getFill().isEmpty() && chartSettings.getAxisAreaImpl().getFill().isEmpty())
		{
			chartSettings.getRenderer().setIndex(4);
		}
		// Shadow style draws back-wall ticks and a data table for the wall; other styles use the
		// general tick and label layouts.
		if (chartSettings.getBackWallImpl().isVisible())
		{
			if (flag)
			{
				AxisLayoutWriter.drawAxisTicks(renderer, chartSettings.getBackWallImpl());
			}
			else
			{
				AxisLayoutWriter.layoutAxisTicks(renderer, chartSettings.getBackWallImpl());
			}
		}
		if (chartSettings.getWallImpl().isVisible())
		{
			if (flag)
			{
				AxisLayoutWriter.layoutDataTable(renderer, chartSettings.getWallImpl(), num, intRect.copy());
			}
			else
			{
				AxisLayoutWriter.layoutAxisLabels(renderer, chartSettings.getWallImpl(), num, intRect.copy(), flag);
			}
		}
		if (chartSettings.getSeriesAxis().isVisible())
		{
			AxisLayoutWriter.drawAxisLine(renderer, chartSettings.getSeriesAxis());
		}
		if (chartSettings.getChartArea().getFill().isEmpty() && chartSettings.getAxisAreaImpl().getFill().isEmpty())
		{
			chartSettings.getRenderer().setIndex(index);
		}
		// Axis titles are drawn in the order back wall, wall, series axis, each only when both
		// title and axis are visible. layoutTickRect skips them all when the axis area is hidden.
		if (chartSettings.getBackWallImpl().getTitle().isVisible() && chartSettings.getBackWallImpl().isVisible())
		{
			ConnectorLayout.layoutTickRect(chartSettings, renderer, chartSettings.getBackWallImpl());
		}
		if (chartSettings.getWallImpl().getTitle().isVisible() && chartSettings.getWallImpl().isVisible())
		{
			ConnectorLayout.layoutTickRect(chartSettings, renderer, chartSettings.getWallImpl());
		}
		if (chartSettings.getSeriesAxis().getTitle().isVisible() && chartSettings.getSeriesAxis().isVisible())
		{
			ConnectorLayout.layoutTickRect(chartSettings, renderer, chartSettings.getSeriesAxis());
		}
		if (chartSettings.getPlotAreaImpl().isVisible())
		{
			chartSettings.getPlotAreaImpl().draw();
		}
		if (chartSettings.getSecondaryGroup())
		{
			ChartLabelRenderer.drawLabelGroup(renderer, chartSettings.getLegendImpl(), chartSettings.getLegendImpl().bounds.getLeft(), chartSettings.getLegendImpl().bounds.getTop(), chartSettings.getLegendImpl().bounds.getWidth(), flag);
		}
		// The legend uses the same index switch when the chart area and legend have no fill. Its
		// routine follows the ownsFormat choice made during layout, so layout and drawing take
		// matching branches.
		if (chartSettings.hasLegend())
		{
			if (chartSettings.getChartArea().getFill().isEmpty() && chartSettings.getLegend().getFormat().getFill().isEmpty())
			{
				chartSettings.getRenderer().setIndex(4);
			}
			if (chartSettings.getChartType() != 48 && chartSettings.getChartType() != 45 && !chartSettings.getLegend().ownsFormat)
			{
				ParagraphLayout.layoutNumberedList(renderer, chartSettings.getLegend(), flag, chartSerie2);
			}
			else
			{
				ParagraphLayout.layoutNumberedItems(renderer, chartSettings.getLegend(), chartSerie2);
			}
			if (chartSettings.getChartArea().getFill().isEmpty() && chartSettings.getLegend().getFormat().getFill().isEmpty())
			{
				chartSettings.getRenderer().setIndex(index);
			}
		}
	}

	/**
	 * Applies to types 45 and 48 only. Every series that owns its format gets a fill, smoothing is
	 * switched off, and both walls are hidden with empty titles and no tick marks. Gap depth is
	 * clamped to 1..90: 0 becomes 1 and 120 becomes 90. The wall changes sit inside the loop, so
	 * they run once per series and not at all for an empty collection.
	 */
	private static void normalizeState(ChartSettings chartSettings)
	{
		switch (chartSettings.getChartType())
		{
			case 45:
			case 48:
			{
				Iterator iterator = CollectionIterators.iterate(chartSettings.getPointCollection());
				while (iterator.hasNext())
				{
					ChartSeries2 current = (ChartSeries2) iterator.next();
					if (current.isOwnsFormat())
					{
						current.setHasFill(true);
					}
					chartSettings.setSmoothing(false);
					chartSettings.getWallImpl().setVisible(false);
					chartSettings.getWallImpl().getTitle().setText("");
					chartSettings.getBackWallImpl().setVisible(false);
					chartSettings.getBackWallImpl().getTitle().setText("");
					chartSettings.getWallImpl().getMajorTickMark().setType(0);
					chartSettings.getWallImpl().getMinorTickMark().setType(0);
					chartSettings.getBackWallImpl().getMajorTickMark().setType(0);
					chartSettings.getBackWallImpl().getMinorTickMark().setType(0);
				}
				if (chartSettings.getGapDepth() < 1)
				{
					chartSettings.setGapDepth(1);
				}
				if (chartSettings.getGapDepth() > 90)
				{
					chartSettings.setGapDepth(90);
				}
				break;
			}
			default:
			{
				break;
			}
		}
	}

	// Projects the four corners of the plot box for the current rotation and elevation.
	static PointF[] computeCorners(ChartSettings chartSettings)
	{
		// Centre of the border, around which the box is projected.
		PointF pointF = new PointF(chartSettings.getBorder().getCenterX(), chartSettings.getBorder().getCenterY());
		// Folds the rotation into 0..45 for the skew: rotation % 90, mirrored when 45 or more. For
		// example, 130 gives 40, 60 gives 30, and 90 gives 0.
		int sum = chartSettings.getRotationAngle() % 90;
		if (sum >= 45)
		{
			sum = 90 - sum;
		}
		int quotient = chartSettings.getRotationAngle() / 45;
		float width;
		float height;
		// Octants 1, 2, 5 and 6 swap the border's width and height, so there the projected front
		// width is the border height.
		switch (quotient)
		{
			case 0:
			case 3:
			case 4:
			case 7:
			case 8:
			{
				width = chartSettings.getBorder().getWidth();
				height = chartSettings.getBorder().getHeight();
				break;
			}
			default:
			{
				width = chartSettings.getBorder().getHeight();
				height = chartSettings.getBorder().getWidth();
				break;
			}
		}
		// sine is the horizontal skew of the depth side and single1 its vertical offset under gap
		// depth, both scaled by height. Example: height 100, folded angle 30 and gap depth 30 give
		// 50 and 50.
		float sine = height * (float) MathUtil2.getSine(sum * 3.141592653589793 / 180.0);
		float single1 = height * (float) MathUtil2.getSine(chartSettings.getGapDepth() * 3.141592653589793 / 180.0);
		// Lazily fills the shared class cache; the second check below repeats the step and finds
		// it set.
		Class componentType = ConnectorLayout.pointClass;
		if (componentType == null)
		{
			componentType = new PointF[0].getClass().getComponentType();
			ConnectorLayout.pointClass = componentType;
		}
		// The setters below are called on each element without creating it, so the array helper
		// must return four non-null points.
		PointF[] pointFArray = (PointF[]) AbstractArray.getElementAt(AbstractArray.createArray(ClassUtil.getType(componentType), 4));
		Class componentType1 = ConnectorLayout.pointClass;
		if (componentType1 == null)
		{
			componentType1 = new PointF[0].getClass().getComponentType();
			ConnectorLayout.pointClass = componentType1;
		}
		PointF[] pointFArray1 = (PointF[]) AbstractArray.getElementAt(AbstractArray.createArray(ClassUtil.getType(componentType1), 4));
		switch (quotient)
		{
			// Octants 0 and 8: with centre (200, 150), width 200, sine 50 and single1 40, corner 0
			// is (75, 170), corner 1 (275, 170), corner 2 (325, 130) and corner 3 (125, 130). The
			// result orders them 0, 1, 3, 2, so its first pair is the lower edge.
			case 0:
			case 8:
			{
				pointFArray[0].setX(pointF.getX() - (width + sine) / 2.0F);
				pointFArray[1].setX(pointFArray[0].getX() + width);
				pointFArray[2].setX(pointFArray[1].getX() + sine);
				pointFArray[3].setX(pointFArray[0].getX() + sine);
				pointFArray[0].setY(pointF.getY() + single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY());
				pointFArray[2].setY(pointFArray[1].getY() - single1);
				pointFArray[3].setY(pointFArray[2].getY());
				pointFArray[0].copyTo(pointFArray1[0]);
				pointFArray[1].copyTo(pointFArray1[1]);
				pointFArray[3].copyTo(pointFArray1[2]);
				pointFArray[2].copyTo(pointFArray1[3]);
				break;
			}
			// The other octants mirror the same quadrilateral: each picks which corner starts at
			// centre x plus or minus (width + sine) / 2 and which signs the offsets take, then
			// reorders. In octants 0, 3, 4, 7 and 8, result entries 0 and 1 share a y, which is
			// what the callers' flat-edge tests detect. In octants 1, 2, 5 and 6 they differ by
			// single1.
			case 1:
			{
				pointFArray[0].setX(pointF.getX() - (width + sine) / 2.0F);
				pointFArray[1].setX(pointFArray[0].getX() + sine);
				pointFArray[2].setX(pointFArray[1].getX() + width);
				pointFArray[3].setX(pointFArray[0].getX() + width);
				pointFArray[0].setY(pointF.getY() - single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY() + single1);
				pointFArray[2].setY(pointFArray[1].getY());
				pointFArray[3].setY(pointFArray[0].getY());
				pointFArray[0].copyTo(pointFArray1[0]);
				pointFArray[1].copyTo(pointFArray1[1]);
				pointFArray[3].copyTo(pointFArray1[2]);
				pointFArray[2].copyTo(pointFArray1[3]);
				break;
			}
			case 2:
			{
				pointFArray[1].setX(pointF.getX() - (width + sine) / 2.0F);
				pointFArray[0].setX(pointFArray[1].getX() + sine);
				pointFArray[2].setX(pointFArray[1].getX() + width);
				pointFArray[3].setX(pointFArray[0].getX() + width);
				pointFArray[0].setY(pointF.getY() - single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY() + single1);
				pointFArray[2].setY(pointFArray[1].getY());
				pointFArray[3].setY(pointFArray[0].getY());
				pointFArray[3].copyTo(pointFArray1[0]);
				pointFArray[2].copyTo(pointFArray1[1]);
				pointFArray[0].copyTo(pointFArray1[2]);
				pointFArray[1].copyTo(pointFArray1[3]);
				break;
			}
			case 3:
			{
				pointFArray[1].setX(pointF.getX() - (width + sine) / 2.0F);
				pointFArray[0].setX(pointFArray[1].getX() + width);
				pointFArray[2].setX(pointFArray[1].getX() + sine);
				pointFArray[3].setX(pointFArray[2].getX() + width);
				pointFArray[0].setY(pointF.getY() - single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY());
				pointFArray[2].setY(pointFArray[1].getY() + single1);
				pointFArray[3].setY(pointFArray[2].getY());
				pointFArray[3].copyTo(pointFArray1[0]);
				pointFArray[2].copyTo(pointFArray1[1]);
				pointFArray[0].copyTo(pointFArray1[2]);
				pointFArray[1].copyTo(pointFArray1[3]);
				break;
			}
			case 4:
			{
				pointFArray[0].setX(pointF.getX() + (width + sine) / 2.0F);
				pointFArray[1].setX(pointFArray[0].getX() - width);
				pointFArray[2].setX(pointFArray[1].getX() - sine);
				pointFArray[3].setX(pointFArray[2].getX() + width);
				pointFArray[0].setY(pointF.getY() - single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY());
				pointFArray[2].setY(pointFArray[1].getY() + single1);
				pointFArray[3].setY(pointFArray[2].getY());
				pointFArray[3].copyTo(pointFArray1[0]);
				pointFArray[2].copyTo(pointFArray1[1]);
				pointFArray[0].copyTo(pointFArray1[2]);
				pointFArray[1].copyTo(pointFArray1[3]);
				break;
			}
			case 5:
			{
				pointFArray[0].setX(pointF.getX() + (width + sine) / 2.0F);
				pointFArray[1].setX(pointFArray[0].getX() - sine);
				pointFArray[2].setX(pointFArray[1].getX() - width);
				pointFArray[3].setX(pointFArray[0].getX() - width);
				pointFArray[0].setY(pointF.getY() + single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY() - single1);
				pointFArray[2].setY(pointFArray[1].getY());
				pointFArray[3].setY(pointFArray[0].getY());
				pointFArray[3].copyTo(pointFArray1[0]);
				pointFArray[2].copyTo(pointFArray1[1]);
				pointFArray[0].copyTo(pointFArray1[2]);
				pointFArray[1].copyTo(pointFArray1[3]);
				break;
			}
			case 6:
			{
				pointFArray[1].setX(pointF.getX() + (width + sine) / 2.0F);
				pointFArray[0].setX(pointFArray[1].getX() - sine);
				pointFArray[2].setX(pointFArray[1].getX() - width);
				pointFArray[3].setX(pointFArray[0].getX() - width);
				pointFArray[0].setY(pointF.getY() + single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY() - single1);
				pointFArray[2].setY(pointFArray[1].getY());
				pointFArray[3].setY(pointFArray[0].getY());
				pointFArray[0].copyTo(pointFArray1[0]);
				pointFArray[1].copyTo(pointFArray1[1]);
				pointFArray[3].copyTo(pointFArray1[2]);
				pointFArray[2].copyTo(pointFArray1[3]);
				break;
			}
			case 7:
			{
				pointFArray[1].setX(pointF.getX() + (width + sine) / 2.0F);
				pointFArray[0].setX(pointFArray[1].getX() - width);
				pointFArray[2].setX(pointFArray[1].getX() - sine);
				pointFArray[3].setX(pointFArray[2].getX() - width);
				pointFArray[0].setY(pointF.getY() + single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY());
				pointFArray[2].setY(pointFArray[1].getY() - single1);
				pointFArray[3].setY(pointFArray[2].getY());
				pointFArray[0].copyTo(pointFArray1[0]);
				pointFArray[1].copyTo(pointFArray1[1]);
				pointFArray[3].copyTo(pointFArray1[2]);
				pointFArray[2].copyTo(pointFArray1[3]);
				break;
			}
			// Octants outside 0..8 fall through, and the result points stay as created.
			default:
			{
				break;
			}
		}
		return pointFArray1;
	}

	// Same projection as computeCorners, returning only the two corners of the front edge.
	static PointF[] computeHalfCorners(ChartSettings chartSettings)
	{
		PointF pointF = new PointF(chartSettings.getBorder().getCenterX(), chartSettings.getBorder().getCenterY());
		// Same angle folding, side swap and skew as computeCorners.
		int sum = chartSettings.getRotationAngle() % 90;
		if (sum >= 45)
		{
			sum = 90 - sum;
		}
		int quotient = chartSettings.getRotationAngle() / 45;
		float width;
		float height;
		switch (quotient)
		{
			case 0:
			case 3:
			case 4:
			case 7:
			case 8:
			{
				width = chartSettings.getBorder().getWidth();
				height = chartSettings.getBorder().getHeight();
				break;
			}
			default:
			{
				width = chartSettings.getBorder().getHeight();
				height = chartSettings.getBorder().getWidth();
				break;
			}
		}
		float sine = height * (float) MathUtil2.getSine(sum * 3.141592653589793 / 180.0);
		float single1 = height * (float) MathUtil2.getSine(chartSettings.getGapDepth() * 3.141592653589793 / 180.0);
		Class componentType = ConnectorLayout.pointClass;
		if (componentType == null)
		{
			componentType = new PointF[0].getClass().getComponentType();
			ConnectorLayout.pointClass = componentType;
		}
		PointF[] pointFArray = (PointF[]) AbstractArray.getElementAt(AbstractArray.createArray(ClassUtil.getType(componentType), 4));
		Class componentType1 = ConnectorLayout.pointClass;
		if (componentType1 == null)
		{
			componentType1 = new PointF[0].getClass().getComponentType();
			ConnectorLayout.pointClass = componentType1;
		}
		// Only two result points: octants 0 to 3 and 8 take corners 1 and 2, octants 4 to 7 take
		// corners 0 and 3. In the octant-0 example these are (275, 170) and (325, 130). Here the
		// pair shares a y in octants 1, 2, 5 and 6 and slopes in the others, matching the octant
		// groups the series-axis code handles.
		PointF[] pointFArray1 = (PointF[]) AbstractArray.getElementAt(AbstractArray.createArray(ClassUtil.getType(componentType1), 2));
		switch (quotient)
		{
			case 0:
			case 8:
			{
				pointFArray[0].setX(pointF.getX() - (width + sine) / 2.0F);
				pointFArray[1].setX(pointFArray[0].getX() + width);
				pointFArray[2].setX(pointFArray[1].getX() + sine);
				pointFArray[3].setX(pointFArray[0].getX() + sine);
				pointFArray[0].setY(pointF.getY() + single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY());
				pointFArray[2].setY(pointFArray[1].getY() - single1);
				pointFArray[3].setY(pointFArray[2].getY());
				pointFArray[1].copyTo(pointFArray1[0]);
				pointFArray[2].copyTo(pointFArray1[1]);
				break;
			}
			case 1:
			{
				pointFArray[0].setX(pointF.getX() - (width + sine) / 2.0F);
				pointFArray[1].setX(pointFArray[0].getX() + sine);
				pointFArray[2].setX(pointFArray[1].getX() + width);
				pointFArray[3].setX(pointFArray[0].getX() + width);
				pointFArray[0].setY(pointF.getY() - single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY() + single1);
				pointFArray[2].setY(pointFArray[1].getY());
				pointFArray[3].setY(pointFArray[0].getY());
				pointFArray[1].copyTo(pointFArray1[0]);
				pointFArray[2].copyTo(pointFArray1[1]);
				break;
			}
			case 2:
			{
				pointFArray[1].setX(pointF.getX() - (width + sine) / 2.0F);
				pointFArray[0].setX(pointFArray[1].getX() + sine);
				pointFArray[2].setX(pointFArray[1].getX() + width);
				pointFArray[3].setX(pointFArray[0].getX() + width);
				pointFArray[0].setY(pointF.getY() - single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY() + single1);
				pointFArray[2].setY(pointFArray[1].getY());
				pointFArray[3].setY(pointFArray[0].getY());
				pointFArray[1].copyTo(pointFArray1[0]);
				pointFArray[2].copyTo(pointFArray1[1]);
				break;
			}
			case 3:
			{
				pointFArray[1].setX(pointF.getX() - (width + sine) / 2.0F);
				pointFArray[0].setX(pointFArray[1].getX() + width);
				pointFArray[2].setX(pointFArray[1].getX() + sine);
				pointFArray[3].setX(pointFArray[2].getX() + width);
				pointFArray[0].setY(pointF.getY() - single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY());
				pointFArray[2].setY(pointFArray[1].getY() + single1);
				pointFArray[3].setY(pointFArray[2].getY());
				pointFArray[1].copyTo(pointFArray1[0]);
				pointFArray[2].copyTo(pointFArray1[1]);
				break;
			}
			case 4:
			{
				pointFArray[0].setX(pointF.getX() + (width + sine) / 2.0F);
				pointFArray[1].setX(pointFArray[0].getX() - width);
				pointFArray[2].setX(pointFArray[1].getX() - sine);
				pointFArray[3].setX(pointFArray[2].getX() + width);
				pointFArray[0].setY(pointF.getY() - single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY());
				pointFArray[2].setY(pointFArray[1].getY() + single1);
				pointFArray[3].setY(pointFArray[2].getY());
				pointFArray[0].copyTo(pointFArray1[0]);
				pointFArray[3].copyTo(pointFArray1[1]);
				break;
			}
			case 5:
			{
				pointFArray[0].setX(pointF.getX() + (width + sine) / 2.0F);
				pointFArray[1].setX(pointFArray[0].getX() - sine);
				pointFArray[2].setX(pointFArray[1].getX() - width);
				pointFArray[3].setX(pointFArray[0].getX() - width);
				pointFArray[0].setY(pointF.getY() + single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY() - single1);
				pointFArray[2].setY(pointFArray[1].getY());
				pointFArray[3].setY(pointFArray[0].getY());
				pointFArray[0].copyTo(pointFArray1[0]);
				pointFArray[3].copyTo(pointFArray1[1]);
				break;
			}
			case 6:
			{
				pointFArray[1].setX(pointF.getX() + (width + sine) / 2.0F);
				pointFArray[0].setX(pointFArray[1].getX() - sine);
				pointFArray[2].setX(pointFArray[1].getX() - width);
				pointFArray[3].setX(pointFArray[0].getX() - width);
				pointFArray[0].setY(pointF.getY() + single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY() - single1);
				pointFArray[2].setY(pointFArray[1].getY());
				pointFArray[3].setY(pointFArray[0].getY());
				pointFArray[0].copyTo(pointFArray1[0]);
				pointFArray[3].copyTo(pointFArray1[1]);
				break;
			}
			case 7:
			{
				pointFArray[1].setX(pointF.getX() + (width + sine) / 2.0F);
				pointFArray[0].setX(pointFArray[1].getX() - width);
				pointFArray[2].setX(pointFArray[1].getX() - sine);
				pointFArray[3].setX(pointFArray[2].getX() - width);
				pointFArray[0].setY(pointF.getY() + single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY());
				pointFArray[2].setY(pointFArray[1].getY() - single1);
				pointFArray[3].setY(pointFArray[2].getY());
				pointFArray[0].copyTo(pointFArray1[0]);
				pointFArray[3].copyTo(pointFArray1[1]);
				break;
			}
			default:
			{
				break;
			}
		}
		return pointFArray1;
	}

	// Same projection as computeCorners, returning the corner nearest to the viewer.
	static PointF computeCenterPoint(ChartSettings chartSettings)
	{
		PointF pointF = new PointF(chartSettings.getBorder().getCenterX(), chartSettings.getBorder().getCenterY());
		// width holds the folded angle here, as sum does in computeCorners.
		int width = chartSettings.getRotationAngle() % 90;
		if (width >= 45)
		{
			width = 90 - width;
		}
		int quotient = chartSettings.getRotationAngle() / 45;
		float width1;
		float height;
		switch (quotient)
		{
			case 0:
			case 3:
			case 4:
			case 7:
			case 8:
			{
				width1 = chartSettings.getBorder().getWidth();
				height = chartSettings.getBorder().getHeight();
				break;
			}
			default:
			{
				width1 = chartSettings.getBorder().getHeight();
				height = chartSettings.getBorder().getWidth();
				break;
			}
		}
		float sine = height * (float) MathUtil2.getSine(width * 3.141592653589793 / 180.0);
		float single1 = height * (float) MathUtil2.getSine(chartSettings.getGapDepth() * 3.141592653589793 / 180.0);
		Class componentType = ConnectorLayout.pointClass;
		if (componentType == null)
		{
			componentType = new PointF[0].getClass().getComponentType();
			ConnectorLayout.pointClass = componentType;
		}
		PointF[] pointFArray = (PointF[]) AbstractArray.getElementAt(AbstractArray.createArray(ClassUtil.getType(componentType), 4));
		// Starts from a copy of PointF.EMPTY, which is what an octant outside 0..8 returns.
		PointF copy = PointF.EMPTY.copy();
		// One corner per octant: corner 0 for octants 0, 5 and 8; corner 2 for 1 and 4; corner 1
		// for 2 and 7; corner 3 for 3 and 6. In the octant-0 example that is (75, 170), the lower
		// left corner.
		switch (quotient)
		{
			case 0:
			case 8:
			{
				pointFArray[0].setX(pointF.getX() - (width1 + sine) / 2.0F);
				pointFArray[1].setX(pointFArray[0].getX() + width1);
				pointFArray[2].setX(pointFArray[1].getX() + sine);
				pointFArray[3].setX(pointFArray[0].getX() + sine);
				pointFArray[0].setY(pointF.getY() + single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY());
				pointFArray[2].setY(pointFArray[1].getY() - single1);
				pointFArray[3].setY(pointFArray[2].getY());
				pointFArray[0].copyTo(copy);
				break;
			}
			case 1:
			{
				pointFArray[0].setX(pointF.getX() - (width1 + sine) / 2.0F);
				pointFArray[1].setX(pointFArray[0].getX() + sine);
				pointFArray[2].setX(pointFArray[1].getX() + width1);
				pointFArray[3].setX(pointFArray[0].getX() + width1);
				pointFArray[0].setY(pointF.getY() - single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY() + single1);
				pointFArray[2].setY(pointFArray[1].getY());
				pointFArray[3].setY(pointFArray[0].getY());
				pointFArray[2].copyTo(copy);
				break;
			}
			case 2:
			{
				pointFArray[1].setX(pointF.getX() - (width1 + sine) / 2.0F);
				pointFArray[0].setX(pointFArray[1].getX() + sine);
				pointFArray[2].setX(pointFArray[1].getX() + width1);
				pointFArray[3].setX(pointFArray[0].getX() + width1);
				pointFArray[0].setY(pointF.getY() - single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY() + single1);
				pointFArray[2].setY(pointFArray[1].getY());
				pointFArray[3].setY(pointFArray[0].getY());
				pointFArray[1].copyTo(copy);
				break;
			}
			case 3:
			{
				pointFArray[1].setX(pointF.getX() - (width1 + sine) / 2.0F);
				pointFArray[0].setX(pointFArray[1].getX() + width1);
				pointFArray[2].setX(pointFArray[1].getX() + sine);
				pointFArray[3].setX(pointFArray[2].getX() + width1);
				pointFArray[0].setY(pointF.getY() - single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY());
				pointFArray[2].setY(pointFArray[1].getY() + single1);
				pointFArray[3].setY(pointFArray[2].getY());
				pointFArray[3].copyTo(copy);
				break;
			}
			case 4:
			{
				pointFArray[0].setX(pointF.getX() + (width1 + sine) / 2.0F);
				pointFArray[1].setX(pointFArray[0].getX() - width1);
				pointFArray[2].setX(pointFArray[1].getX() - sine);
				pointFArray[3].setX(pointFArray[2].getX() + width1);
				pointFArray[0].setY(pointF.getY() - single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY());
				pointFArray[2].setY(pointFArray[1].getY() + single1);
				pointFArray[3].setY(pointFArray[2].getY());
				pointFArray[2].copyTo(copy);
				break;
			}
			case 5:
			{
				pointFArray[0].setX(pointF.getX() + (width1 + sine) / 2.0F);
				pointFArray[1].setX(pointFArray[0].getX() - sine);
				pointFArray[2].setX(pointFArray[1].getX() - width1);
				pointFArray[3].setX(pointFArray[0].getX() - width1);
				pointFArray[0].setY(pointF.getY() + single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY() - single1);
				pointFArray[2].setY(pointFArray[1].getY());
				pointFArray[3].setY(pointFArray[0].getY());
				pointFArray[0].copyTo(copy);
				break;
			}
			case 6:
			{
				pointFArray[1].setX(pointF.getX() + (width1 + sine) / 2.0F);
				pointFArray[0].setX(pointFArray[1].getX() - sine);
				pointFArray[2].setX(pointFArray[1].getX() - width1);
				pointFArray[3].setX(pointFArray[0].getX() - width1);
				pointFArray[0].setY(pointF.getY() + single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY() - single1);
				pointFArray[2].setY(pointFArray[1].getY());
				pointFArray[3].setY(pointFArray[0].getY());
				pointFArray[3].copyTo(copy);
				break;
			}
			case 7:
			{
				pointFArray[1].setX(pointF.getX() + (width1 + sine) / 2.0F);
				pointFArray[0].setX(pointFArray[1].getX() - width1);
				pointFArray[2].setX(pointFArray[1].getX() - sine);
				pointFArray[3].setX(pointFArray[2].getX() - width1);
				pointFArray[0].setY(pointF.getY() + single1 / 2.0F);
				pointFArray[1].setY(pointFArray[0].getY());
				pointFArray[2].setY(pointFArray[1].getY() - single1);
				pointFArray[3].setY(pointFArray[2].getY());
				pointFArray[1].copyTo(copy);
				break;
			}
			default:
			{
				break;
			}
		}
		return copy;
	}

	private static void layoutTickRect(ChartSettings chartSettings, Renderer renderer, ChartAxis chartAxis)
	{
		// Draws the axis title unless the axis area is hidden, the same condition that suppresses
		// series drawing in render.
		if (chartSettings.getAxisAreaImpl().isHidden())
		{
			return;
		}
		chartAxis.getTitle().draw();
	}

	private static int computeLabelExtent(ChartSettings chartSettings, IntSize intSize)
	{
		// Width a label box covers once projected: its front dimension plus the skew of the other
		// dimension, with octants 1, 2, 5 and 6 swapping the sides as the projections do. Example:
		// a 40 x 20 box at rotation 30 gives 40 + (int) (20 * 0.5) = 50. At rotation 60 (octant 1,
		// folded 30) it gives 20 + (int) (40 * 0.5) = 40.
		int sum = chartSettings.getRotationAngle() % 90;
		if (sum >= 45)
		{
			sum = 90 - sum;
		}
		int width;
		int height;
		switch (chartSettings.getRotationAngle() / 45)
		{
			case 0:
			case 3:
			case 4:
			case 7:
			case 8:
			{
				width = intSize.getWidth();
				height = intSize.getHeight();
				break;
			}
			default:
			{
				width = intSize.getHeight();
				height = intSize.getWidth();
				break;
			}
		}
		return width + (int) (height * MathUtil2.getSine(sum * 3.141592653589793 / 180.0));
	}

	private static void placeLabelAtEnd(Renderer renderer, ChartAxis chartAxis, IntRect rect, IntRect[] intRectArray, boolean z)
	{
		// shadowStyle keeps the caller's style, while z is inverted for scale kind 1, so such an
		// axis takes the opposite path. layoutAxisLabels applies the same inversion when it sets
		// the final position. rect is the fixed snapshot taken before titles; intRectArray[0] is
		// the rectangle being reduced.
		boolean shadowStyle = z;
		IntSize intSize = IntSize.EMPTY.copy();
		ChartSettings chartSettings = chartAxis.getOwner();
		if (chartAxis.getScaleKind() == 1)
		{
			z = !z;
		}
		// Side placement: the title is measured in 80% of the current rectangle. On the left only
		// the rectangle's left edge moves. On the right the title is also positioned at the right
		// edge, centred vertically. Example: rectangle (10, 10, 380, 280) and a 40 x 20 title give
		// left 350 and top 140, and the width drops to 340.
		if (z)
		{
			SizeF sizeF = new SizeF(intRectArray[0].getWidth() * 0.8F, intRectArray[0].getHeight() * 0.8F);
			chartAxis.getTitle().measure(sizeF.toSize()).copyTo(intSize);
			chartAxis.getTitle().getLayout().bounds.setSize(intSize.copy());
			PointF pointF = ConnectorLayout.computeCenterPoint(chartSettings).copy();
			if (pointF.getX() < chartSettings.getBorder().getCenterX())
			{
				if ((int) (pointF.getX() - rect.getLeft()) < intSize.getWidth())
				{
					intRectArray[0].setLeft(intRectArray[0].getLeft() + intSize.getWidth());
					intRectArray[0].setWidth(intRectArray[0].getWidth() - intSize.getWidth());
				}
			}
			else if ((int) (intRectArray[0].getRight() - pointF.getX()) < intSize.getWidth())
			{
				chartAxis.getTitle().getLayout().bounds.setLeft(intRectArray[0].getRight() - intSize.getWidth());
				chartAxis.getTitle().getLayout().bounds.setTop(intRectArray[0].getTop() + (intRectArray[0].getHeight() - intSize.getHeight()) / 2);
				intRectArray[0].setWidth(intRectArray[0].getWidth() - intSize.getWidth());
			}
			CellBorderRenderer.layoutBorderShape(chartSettings, intRectArray[0].copy(), z);
		}
		else
		{
			// Bottom placement from the projected corners. With gap depth 0 the title, measured in
			// 80% x 70%, is set spacing above the bottom. The height is cut by the shortfall
			// between the room below corner 0 and the title height plus spacing. Example: bottom
			// 290, corner y 270 and a 20-high title need 23, so the height drops by 3.
			PointF[] pointFArray = ConnectorLayout.computeCorners(chartSettings);
			if (chartSettings.getGapDepth() == 0)
			{
				SizeF sizeF = new SizeF(intRectArray[0].getWidth() * 0.8F, intRectArray[0].getHeight() * 0.7F);
				chartAxis.getTitle().measure(sizeF.toSize()).copyTo(intSize);
				chartAxis.getTitle().getLayout().bounds.setSize(intSize.copy());
				chartAxis.getTitle().getLayout().bounds.setTop(intRectArray[0].getBottom() - intSize.getHeight() - ConnectorLayout.spacing);
				int top = intRectArray[0].getBottom() - (int) pointFArray[0].getY();
				if (top < intSize.getHeight() + ConnectorLayout.spacing)
				{
					intRectArray[0].setHeight(intRectArray[0].getHeight() - (intSize.getHeight() + ConnectorLayout.spacing - top));
				}
			}
			else if (chartSettings.getGapDepth() > 0)
			{
				// A flat edge with positive gap depth works like gap depth 0. The one difference:
				// in non-shadow style the title's top comes from the snapshot's bottom, four
				// spacings above it.
				if (pointFArray[0].getY() == pointFArray[1].getY())
				{
					SizeF sizeF = new SizeF(intRectArray[0].getWidth() * 0.8F, intRectArray[0].getHeight() * 0.7F);
					chartAxis.getTitle().measure(sizeF.toSize()).copyTo(intSize);
					chartAxis.getTitle().getLayout().bounds.setSize(intSize.copy());
					int num = 0;
					if (shadowStyle)
					{
						chartAxis.getTitle().getLayout().bounds.setTop(intRectArray[0].getBottom() - intSize.getHeight() - ConnectorLayout.spacing);
					}
					else
					{
						chartAxis.getTitle().getLayout().bounds.setTop(rect.getBottom() - intSize.getHeight() - ConnectorLayout.spacing * 4);
					}
					int top1 = intRectArray[0].getBottom() - (int) pointFArray[0].getY();
					if (top1 < intSize.getHeight() + ConnectorLayout.spacing)
					{
						intRectArray[0].setHeight(intRectArray[0].getHeight() - (intSize.getHeight() + ConnectorLayout.spacing - top1));
					}
				}
				else
				{
					// Sloped edge: the title is measured in only 30% of the rectangle. Horizontal
					// room is taken from the edge midpoint to the left in octants 1 and 5, or to
					// the right in octants 2 and 6. The height is cut when the midpoint's distance
					// to the bottom is below the title height. A negative gap depth measures
					// nothing and only re-runs the border layout.
					SizeF sizeF = new SizeF(intRectArray[0].getWidth() * 0.3F, intRectArray[0].getHeight() * 0.3F);
					chartAxis.getTitle().measure(sizeF.toSize()).copyTo(intSize);
					chartAxis.getTitle().getLayout().bounds.setSize(intSize.copy());
					switch (chartSettings.getRotationAngle() / 45)
					{
						case 1:
						case 5:
						{
							if ((int) MathUtil2.abs(pointFArray[0].getX() + pointFArray[1].getX()) / 2 - intRectArray[0].getLeft() < intSize.getWidth())
							{
								int num1 = intSize.getWidth() - ((int) MathUtil2.abs(pointFArray[0].getX() + pointFArray[1].getX()) / 2 - intRectArray[0].getLeft());
								intRectArray[0].setLeft(intRectArray[0].getLeft() + num1);
								intRectArray[0].setWidth(intRectArray[0].getWidth() - num1);
							}
							break;
						}
						case 2:
						case 6:
						{
							if (intRectArray[0].getRight() - (int) MathUtil2.abs(pointFArray[0].getX() + pointFArray[1].getX()) / 2 < intSize.getWidth())
							{
								int right = intSize.getWidth() - (intRectArray[0].getRight() - (int) MathUtil2.abs(pointFArray[0].getX() + pointFArray[1].getX()) / 2);
								intRectArray[0].setWidth(intRectArray[0].getWidth() - right);
							}
							break;
						}
						default:
						{
							break;
						}
					}
					if (intRectArray[0].getBottom() - (int) MathUtil2.abs(pointFArray[0].getY() + pointFArray[1].getY()) / 2 < intSize.getHeight())
					{
						intRectArray[0].setHeight(intRectArray[0].getHeight() - (intSize.getHeight() + ConnectorLayout.spacing - (intRectArray[0].getBottom() - (int) MathUtil2.abs(pointFArray[0].getY() + pointFArray[1].getY()) / 2)));
					}
				}
			}
			// The border layout receives the possibly inverted z, not the caller's style.
			CellBorderRenderer.layoutBorderShape(chartSettings, intRectArray[0].copy(), z);
		}
	}

	private static void placeLabelAtSide(Renderer renderer, ChartAxis chartAxis, IntRect[] intRectArray)
	{
		// Reserves room for the series-axis title along the half-corner edge, growing the
		// rectangle in inner mode and shrinking it otherwise; an empty rectangle is left alone.
		// Only the title's size and top are set here. Its horizontal position is set at the end of
		// layoutConnector.
		if (ChartHelper.isEmptyArea(intRectArray[0].copy()))
		{
			return;
		}
		IntSize intSize = IntSize.EMPTY.copy();
		ChartSettings chartSettings = chartAxis.getOwner();
		PointF[] pointFArray = ConnectorLayout.computeHalfCorners(chartSettings);
		// Gap depth 0: the title is measured in 80% x 70% and set spacing above the bottom. The
		// height changes by the shortfall between the room below edge point 0 and the title height
		// plus spacing. In this branch only outer mode re-runs the border layout.
		if (chartSettings.getGapDepth() == 0)
		{
			SizeF sizeF = new SizeF(intRectArray[0].getWidth() * 0.8F, intRectArray[0].getHeight() * 0.7F);
			chartAxis.getTitle().measure(sizeF.toSize()).copyTo(intSize);
			chartAxis.getTitle().getLayout().bounds.setSize(intSize.copy());
			chartAxis.getTitle().getLayout().bounds.setTop(intRectArray[0].getBottom() - intSize.getHeight() - ConnectorLayout.spacing);
			if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
			{
				int top = intRectArray[0].getBottom() - (int) pointFArray[0].getY();
				if (top < intSize.getHeight() + ConnectorLayout.spacing)
				{
					intRectArray[0].setHeight(intRectArray[0].getHeight() + intSize.getHeight() + ConnectorLayout.spacing - top);
				}
			}
			else
			{
				int top = intRectArray[0].getBottom() - (int) pointFArray[0].getY();
				if (top < intSize.getHeight() + ConnectorLayout.spacing)
				{
					intRectArray[0].setHeight(intRectArray[0].getHeight() - (intSize.getHeight() + ConnectorLayout.spacing - top));
				}
				CellBorderRenderer.layoutBorderShape(chartSettings, intRectArray[0].copy(), false);
			}
		}
		else if (chartSettings.getGapDepth() > 0)
		{
			// A flat edge with positive gap depth follows the same rule. The border re-layout for
			// positive gap depth happens once, in outer mode, after both sub-cases.
			if (pointFArray[0].getY() == pointFArray[1].getY())
			{
				SizeF sizeF = new SizeF(intRectArray[0].getWidth() * 0.8F, intRectArray[0].getHeight() * 0.7F);
				chartAxis.getTitle().measure(sizeF.toSize()).copyTo(intSize);
				chartAxis.getTitle().getLayout().bounds.setSize(intSize.copy());
				int num = 0;
				chartAxis.getTitle().getLayout().bounds.setTop(intRectArray[0].getBottom() - intSize.getHeight() - ConnectorLayout.spacing);
				if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
				{
					int top1 = intRectArray[0].getBottom() - (int) pointFArray[0].getY();
					if (top1 < intSize.getHeight() + ConnectorLayout.spacing)
					{
						intRectArray[0].setHeight(intRectArray[0].getHeight() + intSize.getHeight() + ConnectorLayout.spacing - top1);
					}
				}
				else
				{
					int top1 = intRectArray[0].getBottom() - (int) pointFArray[0].getY();
					if (top1 < intSize.getHeight() + ConnectorLayout.spacing)
					{
						intRectArray[0].setHeight(intRectArray[0].getHeight() - (intSize.getHeight() + ConnectorLayout.spacing - top1));
					}
				}
			}
			else
			{
				// Sloped edge: a 30% measuring box. Horizontal room is taken on the right in
				// octants 0, 4 and 8 and on the left in octants 3 and 7, measured from the edge
				// midpoint.
				SizeF sizeF = new SizeF(intRectArray[0].getWidth() * 0.3F, intRectArray[0].getHeight() * 0.3F);
				chartAxis.getTitle().measure(sizeF.toSize()).copyTo(intSize);
				chartAxis.getTitle().getLayout().bounds.setSize(intSize.copy());
				switch (chartSettings.getRotationAngle() / 45)
				{
					case 0:
					case 4:
					case 8:
					{
						if (intRectArray[0].getRight() - (int) MathUtil2.abs(pointFArray[0].getX() + pointFArray[1].getX()) / 2 < intSize.getWidth())
						{
							int right = intSize.getWidth() - (intRectArray[0].getRight() - (int) MathUtil2.abs(pointFArray[0].getX() + pointFArray[1].getX()) / 2);
							if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
							{
								intRectArray[0].setWidth(intRectArray[0].getWidth() + right);
								break;
							}
							intRectArray[0].setWidth(intRectArray[0].getWidth() - right);
						}
						break;
					}
					case 3:
					case 7:
					{
						if ((int) MathUtil2.abs(pointFArray[0].getX() + pointFArray[1].getX()) / 2 - intRectArray[0].getLeft() < intSize.getWidth())
						{
							int num1 = intSize.getWidth() - ((int) MathUtil2.abs(pointFArray[0].getX() + pointFArray[1].getX()) / 2 - intRectArray[0].getLeft());
							if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
							{
								intRectArray[0].setLeft(intRectArray[0].getLeft() - num1);
								intRectArray[0].setWidth(intRectArray[0].getWidth() + num1);
								break;
							}
							intRectArray[0].setLeft(intRectArray[0].getLeft() + num1);
							intRectArray[0].setWidth(intRectArray[0].getWidth() - num1);
						}
						break;
					}
					default:
					{
						break;
					}
				}
				if (intRectArray[0].getBottom() - (int) MathUtil2.abs(pointFArray[0].getY() + pointFArray[1].getY()) / 2 < intSize.getHeight())
				{
					if (!chartSettings.getAxisAreaImpl().isAutoScale() && chartSettings.isInnerLayout())
					{
						intRectArray[0].setHeight(intRectArray[0].getHeight() + (intSize.getHeight() + ConnectorLayout.spacing) - (intRectArray[0].getBottom() - (int) MathUtil2.abs(pointFArray[0].getY() + pointFArray[1].getY()) / 2));
					}
					else
					{
						intRectArray[0].setHeight(intRectArray[0].getHeight() - (intSize.getHeight() + ConnectorLayout.spacing - (intRectArray[0].getBottom() - (int) MathUtil2.abs(pointFArray[0].getY() + pointFArray[1].getY()) / 2)));
					}
				}
			}
			if (chartSettings.getAxisAreaImpl().isAutoScale() || !chartSettings.isInnerLayout())
			{
				CellBorderRenderer.layoutBorderShape(chartSettings, intRectArray[0].copy(), false);
			}
		}
		else
		{
			// Negative gap depth reserves nothing and empties the title text.
			chartAxis.getTitle().setText("");
		}
	}

	private static void layoutAxisLabels(ChartAxis chartAxis, IntRect rect, boolean z, IntSize intSize, IntSize intSize1, int num)
	{
		// Chooses the label box the title must clear. Scale kind 1 uses the back-wall box as
		// measured and inverts the style. Other axes use the wall box, widened by num unless tick
		// labels sit at position 3.
		boolean shadowStyle = z;
		IntSize intSize2 = IntSize.EMPTY.copy();
		ChartSettings chartSettings = chartAxis.getOwner();
		if (chartAxis.getScaleKind() == 1)
		{
			intSize.copyTo(intSize2);
			shadowStyle = !z;
		}
		else
		{
			intSize1.copyTo(intSize2);
			if (chartAxis.getTickLabelPosition() != 3)
			{
				intSize2.setWidth(intSize2.getWidth() + num);
			}
		}
		// Side style: left of the border centre, the title goes left of the centre point by label
		// width plus title width; for example, centre x 100, label 30 and title 40 give left 30.
		// Right of centre it goes right of the point by the label width, but only when the
		// rectangle leaves room for the title. Either way it is vertically centred half a border
		// depth above the point.
		if (shadowStyle)
		{
			IntSize intSize3 = chartAxis.getTitle().getLayout().bounds.getSize().copy();
			PointF pointF = ConnectorLayout.computeCenterPoint(chartSettings).copy();
			if (pointF.getX() < chartSettings.getBorder().getCenterX())
			{
				chartAxis.getTitle().getLayout().bounds.setLeft(chartAxis.getTickLabelPosition() == 3 ? (int) (pointF.getX() - intSize3.getWidth()) : (int) (pointF.getX() - intSize2.getWidth() - intSize3.getWidth()));
				chartAxis.getTitle().getLayout().bounds.setTop((int) (pointF.getY() - chartSettings.getBorder().getDepth() / 2.0F - intSize3.getHeight() / 2));
			}
			else if ((int) (rect.getRight() - pointF.getX()) >= intSize3.getWidth())
			{
				chartAxis.getTitle().getLayout().bounds.setLeft(chartAxis.getTickLabelPosition() == 3 ? (int) pointF.getX() : (int) (pointF.getX() + intSize2.getWidth()));
				chartAxis.getTitle().getLayout().bounds.setTop((int) (pointF.getY() - chartSettings.getBorder().getDepth() / 2.0F - intSize3.getHeight() / 2));
			}
		}
		else
		{
			// Corner style: a flat pair centres the title on its midpoint when gap depth is not
			// negative. A sloped pair places it left of the midpoint for rotations 45..89 and
			// 225..269 (octants 1 and 5) and right of it otherwise, with its top at the midpoint's
			// y.
			PointF[] pointFArray = ConnectorLayout.computeCorners(chartSettings);
			if (pointFArray[0].getY() == pointFArray[1].getY())
			{
				if (chartSettings.getGapDepth() >= 0)
				{
					chartAxis.getTitle().getLayout().bounds.setLeft((int) ((pointFArray[0].getX() + pointFArray[1].getX()) / 2.0F - chartAxis.getTitle().getLayout().bounds.getWidth() / 2));
				}
			}
			else
			{
				float x = pointFArray[0].getX() >= pointFArray[1].getX() ? pointFArray[1].getX() : pointFArray[0].getX();
				float x1 = pointFArray[0].getX() >= pointFArray[1].getX() ? pointFArray[0].getX() : pointFArray[1].getX();
				if (chartSettings.getRotationAngle() >= 45 && chartSettings.getRotationAngle() < 90 || chartSettings.getRotationAngle() >= 225 && chartSettings.getRotationAngle() < 270)
				{
					chartAxis.getTitle().getLayout().bounds.setLeft((int) (MathUtil2.abs(pointFArray[0].getX() + pointFArray[1].getX()) / 2.0F - chartAxis.getTitle().getLayout().bounds.getWidth() - ConnectorLayout.computeLabelExtent(chartSettings, intSize2.copy())));
				}
				else
				{
					chartAxis.getTitle().getLayout().bounds.setLeft((int) (MathUtil2.abs(pointFArray[0].getX() + pointFArray[1].getX()) / 2.0F + ConnectorLayout.computeLabelExtent(chartSettings, intSize2.copy())));
				}
				chartAxis.getTitle().getLayout().bounds.setTop((int) (MathUtil2.abs(pointFArray[0].getY() + pointFArray[1].getY()) / 2.0F));
			}
		}
	}

	private static void populateSeriesAxis(ChartSettings chartSettings)
	{
		// Appends each sorted series' display name to the series-axis items and sets one major
		// unit across all series: 3 series give min 0, max 3, major 3 and minor 1.5. Items already
		// present stay, since the list is not cleared first.
		ChartAxis axisTitle = chartSettings.getSeriesAxis();
		ArrayList points = chartSettings.getSeriesAxis().items;
		IList items = chartSettings.getPointCollection().getSortedPoints();
		for (int i = 0; i < items.size(); i++)
		{
			points.addItem(((ChartSeries2) items.get_Item(i)).getDisplayName());
		}
		axisTitle.setMinValue(0.0);
		axisTitle.setMaxValue(items.size());
		axisTitle.setMajorUnit(axisTitle.getMaxValue());
		axisTitle.setMinorUnit(axisTitle.getMajorUnit() / 2.0);
	}

	private static void adjustBarGap(ChartSettings chartSettings)
	{
		// Types 4 and 5, the two range-series types handled by renderRangeSeries in render, get a
		// fixed bar gap of 20; other types keep theirs.
		if (chartSettings.getChartType() == 4 || chartSettings.getChartType() == 5)
		{
			chartSettings.setBarGap(20);
		}
	}

	/**
	 * Copies nothing, because there are no instance fields; duplicate, clone, Clone and CloneTo
	 * all reduce to this.
	 */
	public void copyTo(ConnectorLayout connectorLayout)
	{
	}

	public ConnectorLayout duplicate()
	{
		// Returns a fresh instance; because copyTo copies nothing, any two instances are
		// interchangeable.
		ConnectorLayout im = new ConnectorLayout();
		copyTo(im);
		return im;
	}

	public Object clone()
	{
		return duplicate();
	}

	private boolean isEqualTo(ConnectorLayout connectorLayout)
	{
		// With no fields, any two instances compare equal.
		return true;
	}

	/**
	 * A null argument returns false. Any other ConnectorLayout is equal, since there is no state
	 * to compare.
	 */
	public boolean equals(Object object)
	{
		if (ObjectHelper.referenceEquals(null, object))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, object))
		{
			return true;
		}
		if (!(object instanceof ConnectorLayout))
		{
			return false;
		}
		return isEqualTo((ConnectorLayout) object);
	}

	/**
	 * Calls equals on the first argument, so a null first argument throws NullPointerException,
	 * while a null second argument returns false.
	 */
	public static boolean areEqual(ConnectorLayout im, ConnectorLayout im1)
	{
		return im.equals(im1);
	}

	public Object Clone()
	{
		// Same result as clone(): a new empty instance.
		return duplicate();
	}

	public void CloneTo(Object object)
	{
		// The cast comes first, so an argument that is not a ConnectorLayout throws
		// ClassCastException; otherwise nothing is copied.
		copyTo((ConnectorLayout) object);
	}
}
