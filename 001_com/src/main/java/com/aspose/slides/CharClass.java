/*
 * Lays out and then draws a chart on the chart's host renderer. layoutElement starts from the
 * chart bounds less a fixed padding and narrows one working rectangle as the title, the data label
 * box, the three axis areas and a text line layout claim space, re-running ShapeHelper.layoutShape
 * after most changes. render calls layoutElement first, then turns axis ranges into pixel scales,
 * builds series shapes by chart type and draws labels and titles in a fixed order. Both do nothing
 * when there are no series or no points. The three corner helpers derive a rotated, elevated box
 * from the drawing area and anchor axis titles to it.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.internal.runtime.TypeHelper;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.internal.system.ArrayHelper;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.util.util.system.system.system.runtime.util.IteratorUtil;

import java.util.Iterator;

/**
 * Holds no instance state; all layout work is static and reads or writes the Chart passed in, so
 * the clone and equality members below have nothing to copy or compare.
 */
class CharClass extends ChartComponent {
   /**
    * Inset from every chart edge for the first working rectangle, and the Y given to the chart
    * title's bounds.
    */
   private static int padding = AxisLayout.DefaultSeriesGap;
   private static int margin = AxisLayout.DefaultSeriesWidth;
   /**
    * Gap in pixels kept between titles and plot edges; layoutElement also insets the rectangle by
    * it on each side, so width and height each drop by 2 * spacing. In placePair a parameter of
    * the same name hides this field.
    */
   private static int spacing = 2;

   public CharClass() {
   }

   /**
    * Mutates the chart's internal areas in place and must run before any drawing, which is why
    * render calls it first. The local drawingRect is handed to helpers through one-element arrays
    * and copied back, and each helper that measures receives a copy, so only the copy-back steps
    * change it.
    */
   static void layoutElement(Chart chart) {
      Renderer renderer = chart.getHost();
      chart.getHost().getIndex();
      // Alias for the series collection, used below for range computation and first-point lookups.
      BubblePointCollection pointCollection = chart.getSeriesInternal();
      // With no series, or with every series holding zero points, the method returns without
      // touching the chart; render repeats the same test after calling it.
      if (chart.getSeriesInternal().size() != 0
              && AxisLayout.getMaxPointCount(chart.getSeriesInternal().getItems()) != 0) {
         // An X range with any cells flags the series X values as changed before they are reread
         // below; the Y test does the same for Y.
         if (chart.getSeries().getXRange().getCount() > 0) {
            chart.getSeriesInternal().xChanged = true;
         }

         if (chart.getSeries().getYRange().getCount() > 0) {
            chart.getSeriesInternal().yChanged = true;
         }

         // The X and Y value lists are replaced by their level lists first, and the leaf arrays
         // are then derived from those replaced lists, so these four calls must stay in this
         // order.
         chart.getSeriesInternal().xValues(AxisLayout.getLevelLists(chart.getSeriesInternal().getXValues()));
         chart.getSeriesInternal().yValues(AxisLayout.getLevelLists(chart.getSeriesInternal().getYValues()));
         chart.getSeriesInternal().setXValueArrays(AxisLayout.getLeafItems(chart.getSeriesInternal().getXValues()));
         chart.getSeriesInternal().setYValueArrays(AxisLayout.getLeafItems(chart.getSeriesInternal().getYValues()));
         // An empty message means the primary axis series passed; any other text aborts layout
         // with an ArgumentOutOfRangeException2 before any geometry is computed.
         String errMsg = AxisLayout.checkPrimaryAxisSeries(chart);
         if (!"".equals(errMsg)) {
            throw new ArgumentOutOfRangeException2(errMsg);
         } else {
            // Per-type series and axis adjustments and the default rotation angle are applied
            // before the series flags are refreshed from the first point, so the flags see the
            // adjusted settings.
            layoutSeriesGroups(chart);
            applyDefaultOffset(chart);
            ChartRenderHelper.updateSeriesFlags(
                    chart.getChartAreaInternal(),
                    chart.getTitleAreaInternal(),
                    chart.getSeriesInternal(),
                    chart.getSeriesInternal().getPointAt(0)
            );
            // isFixed picks between the two layout paths used throughout this method and passed to
            // most helpers below.
            boolean isFixed = AxisLayout.isFixedCode(chart.getChartType());
            boolean isPlanar = ShapeHelper.isPlanarShape(chart);
            // For fixed types elevation and rotation are clamped to 0..44; a rotation of 60
            // becomes 44 and an elevation of -5 becomes 0.
            if (isFixed) {
               if (chart.getElevation() < 0) {
                  chart.setElevation(0);
               }

               if (chart.getElevation() > 44) {
                  chart.setElevation(44);
               }

               if (chart.getRotation() < 0) {
                  chart.setRotation(0);
               }

               if (chart.getRotation() > 44) {
                  chart.setRotation(44);
               }
            }

            // A non-planar chart clears the extra area's title and hides its labels, so every
            // later extra-area step is skipped.
            if (!isPlanar) {
               chart.getExtraAreaInternal().getTitleFormat().setText("");
               chart.getExtraAreaInternal().setShowLabels(false);
            }

            // Gap kept between the chart title and the plot, and between measured axis bounds and
            // the layout bounds when trimming overflow.
            int marginWidth = AxisLayout.DefaultSeriesWidth;
            // The working rectangle starts inset by padding on all four sides; a 400 by 300 chart
            // gives width 400 - 2 * padding and height 300 - 2 * padding.
            IntRect drawingRect = new IntRect(padding, padding, chart.getWidth() - padding * 2, chart.getHeight() - padding * 2);
            // Only the height is clamped to zero here; a width below zero is left as computed.
            if (drawingRect.getHeight() < 0) {
               drawingRect.setHeight(0);
            }

            // The title is measured in 80% of the working rectangle, centred horizontally on the
            // chart and placed at the top inset; with a title 20 high the rectangle's Y grows by
            // 20 + marginWidth and its height shrinks by the same amount.
            if (chart.getFormattingInternal().isVisible()) {
               SizeF availableSize = new SizeF(drawingRect.getWidth() * 0.8F, drawingRect.getHeight() * 0.8F);
               IntSize titleSize = ShapeMeasurer.measureShape(renderer, chart.getFormattingInternal(), availableSize.toIntSize()).copy();
               chart.getFormattingInternal().getTextProperties().bounds.setX((chart.getWidth() - titleSize.getWidth()) / 2);
               chart.getFormattingInternal().getTextProperties().bounds.setY(padding);
               chart.getFormattingInternal().getTextProperties().bounds.setSize(titleSize.copy());
               drawingRect.setY(drawingRect.getY() + titleSize.getHeight() + marginWidth);
               drawingRect.setHeight(drawingRect.getHeight() - (titleSize.getHeight() + marginWidth));
            }

            // The single-shape result is stored on the data labels so render can choose the same
            // drawing branch later without measuring again.
            boolean singleElement = DataLabelRenderer.hasSingleShape(chart);
            chart.getDataLabelsInternal().singleShape = singleElement;
            AxisLayout.resolveBorders(chart);
            // The data label box is arranged only when the grid is visible. Types 45 and 48, and
            // charts with a single shape, use the legend arrangement with the first sorted series;
            // all others use the label box arrangement after the axis series groups are laid out.
            if (chart.isGridVisible()) {
               if (chart.getChartType() != 48 && chart.getChartType() != 45 && !singleElement) {
                  AxisLayout.layoutSeriesGroups(chart);
                  // single-element arrays carry the adjusted rectangle back from the callee
                  IntRect[] rectRef = {drawingRect};
                  DataLabelRenderer.arrangeLabelBox(renderer, chart.getDataLabelsInternal(), rectRef);
                  rectRef[0].copyTo(drawingRect);
               } else {
                  // Reads item 0 of the sorted series list and casts it, so that list must hold at
                  // least one ChartSeries here.
                  ChartSeries sampleSeries = (ChartSeries) chart.getSeriesInternal().getSortedPoints().get_Item(0);
                  IntRect[] rectRef = {drawingRect};
                  DataLabelRenderer.arrangeLegend(renderer, chart.getDataLabelsInternal(), sampleSeries, rectRef);
                  rectRef[0].copyTo(drawingRect);
               }
            }

            // The plot area helper gets a chance to move or resize the rectangle whether or not
            // the grid branch ran.
            IntRect[] rectRef = {drawingRect};
            PlotAreaLayout.positionLabel(chart, rectRef);
            rectRef[0].copyTo(drawingRect);
            // The secondary dimensions get a new IntRect with the current values, so later edits
            // to drawingRect do not move them.
            chart.getSecondaryDimensionsInternal().rect = new IntRect(drawingRect.getX(), drawingRect.getY(), drawingRect.getWidth(), drawingRect.getHeight());
            // When the secondary dimensions are not empty, inner bounds come from their margin
            // rectangle and their position is pulled back so the right and bottom edges stay
            // within 4000; X 3900 with width 300 becomes X 3700.
            if (!chart.getSecondaryDimensionsInternal().isEmpty()) {
               chart.setInnerBounds(chart.getSecondaryDimensionsInternal().getMarginRect().copy());
               if (chart.getSecondaryDimensionsInternal().getX() + chart.getSecondaryDimensionsInternal().getWidth() > 4000) {
                  chart.getSecondaryDimensionsInternal().setX(4000 - chart.getSecondaryDimensionsInternal().getWidth());
               }

               if (chart.getSecondaryDimensionsInternal().getY() + chart.getSecondaryDimensionsInternal().getHeight() > 4000) {
                  chart.getSecondaryDimensionsInternal().setY(4000 - chart.getSecondaryDimensionsInternal().getHeight());
               }

               // The rectangle takes its four values from the four padding getters, is moved 5
               // right and down, then clipped to end 5 inside the chart. With paddingLeft 10 and
               // paddingRight 490 on a 500 wide chart, X becomes 15, right edge 505 exceeds 495,
               // so width becomes 500 - 5 - 15 = 480.
               drawingRect.setX(chart.getSecondaryDimensionsInternal().getPaddingLeft());
               drawingRect.setY(chart.getSecondaryDimensionsInternal().getPaddingTop());
               drawingRect.setWidth(chart.getSecondaryDimensionsInternal().getPaddingRight());
               drawingRect.setHeight(chart.getSecondaryDimensionsInternal().getPaddingBottom());
               drawingRect.setX(drawingRect.getX() + 5);
               drawingRect.setY(drawingRect.getY() + 5);
               if (drawingRect.getRight() + 5 > chart.getWidth()) {
                  drawingRect.setWidth(chart.getWidth() - 5 - drawingRect.getX());
               }

               if (drawingRect.getBottom() + 5 > chart.getHeight()) {
                  drawingRect.setHeight(chart.getHeight() - 5 - drawingRect.getY());
               }

               // Types 45 and 48 first place the label at angle 0, which may adjust the rectangle,
               // before inner bounds are derived from it.
               if (chart.getChartType() == 45 || chart.getChartType() == 48) {
                  IntRect[] tmpRef = {drawingRect};
                  PlotAreaLayout.placeLabelAtAngle(tmpRef, chart, 0);
                  tmpRef[0].copyTo(drawingRect);
                  int adj = AxisLayout.DefaultSeriesIndex;
                  // Inner bounds move the origin out by adj and scale each size by 1 - 2 * adj /
                  // chart size in float arithmetic; adj 10, chart width 500 and width 400 give 400
                  // * 0.96 = 384 after rounding.
                  chart.setInnerBounds(new IntRect(drawingRect.getX() - adj,
                          drawingRect.getY() - adj,
                          ChartRenderHelper.roundFloat(drawingRect.getWidth() * (1.0F - 2.0F * adj / chart.getWidth())),
                          ChartRenderHelper.roundFloat(drawingRect.getHeight() * (1.0F - 2.0F * adj / chart.getHeight()))));
               }

               // Re-syncs the secondary dimensions with the rectangle as adjusted in this branch.
               chart.getSecondaryDimensionsInternal().rect = new IntRect(drawingRect.getX(), drawingRect.getY(), drawingRect.getWidth(), drawingRect.getHeight());
            } else {
               int adj = AxisLayout.DefaultSeriesIndex;
               // Same inner bounds formula as the branch above, applied to the rectangle from the
               // plot area helper.
               chart.setInnerBounds(new IntRect(drawingRect.getX() - adj,
                       drawingRect.getY() - adj,
                       ChartRenderHelper.roundFloat(drawingRect.getWidth() * (1.0F - 2.0F * adj / chart.getWidth())),
                       ChartRenderHelper.roundFloat(drawingRect.getHeight() * (1.0F - 2.0F * adj / chart.getHeight()))));
            }

            // The plot rectangle and the secondary dimensions both receive the rectangle as it
            // stands before axis layout trims it further.
            chart.setPlotRect(new RectangleF(drawingRect.getX(), drawingRect.getY(), drawingRect.getWidth(), drawingRect.getHeight()));
            chart.getSecondaryDimensionsInternal().rect = new IntRect(drawingRect.getX(), drawingRect.getY(), drawingRect.getWidth(), drawingRect.getHeight());
            double minVal = 0.0D;
            double maxVal = 0.0D;
            // Single-element arrays act as out parameters so computeSeriesRange can return both
            // the minimum and the maximum of all series values.
            double[] minRef = {minVal};
            double[] maxRef = {maxVal};
            AxisLayout.computeSeriesRange(pointCollection.getItems(), minRef, maxRef, chart.getTitleAreaInternal());
            double min = minRef[0];
            double max = maxRef[0];
            // Snapshot of the value axis auto flags taken before layoutTicks runs; the tick
            // rebuild further down restores them from these locals before laying ticks out again.
            boolean primaryDependent = chart.getTitleAreaInternal().isAutoMax();
            boolean isDrawOnBack = chart.getTitleAreaInternal().isAutoMajorUnit();
            boolean isLineDataPoint = chart.getTitleAreaInternal().isAutoMin();
            boolean isLineShape = chart.getTitleAreaInternal().isVisibleLine();
            // The unadjusted range is kept for applyAutoScale, which rescales the value axis once
            // the final drawing height is known.
            double originalMax = max;
            double originalMin = min;
            // Ticks for the title area axis and category labels for the chart area axis are built
            // against copies of the rectangle, so these calls cannot resize it.
            AxisLayout.layoutTicks(renderer, chart.getTitleAreaInternal(), max, min, chart.getTitleAreaInternal().points, chart.getChartType(), drawingRect.copy(), isFixed, pointCollection.getPointAt(0));
            AxisLayout.buildCategoryLabels(renderer, chart.getChartAreaInternal(), chart.getChartAreaInternal().points, drawingRect.copy(), chart.getChartType(), pointCollection, isFixed);
            // Only planar charts fill the extra axis with one label per series.
            if (isPlanar) {
               fillSeriesAxisLabels(chart);
            }

            // Insets the rectangle by spacing on every side before the first shape layout; with
            // spacing 2, a 400 by 300 rectangle at (10, 10) becomes 396 by 296 at (12, 12).
            drawingRect.setX(drawingRect.getX() + spacing);
            drawingRect.setY(drawingRect.getY() + spacing);
            drawingRect.setWidth(drawingRect.getWidth() - 2 * spacing);
            drawingRect.setHeight(drawingRect.getHeight() - 2 * spacing);
            // First shape layout; later steps measure labels against the drawing area this
            // produces and call it again after each trim.
            ShapeHelper.layoutShape(chart, drawingRect.copy(), isFixed);
            Interpolator.layoutSeries(chart);
            // Snapshot of the rectangle before axis titles take space, used by placeLabel as the
            // outer reference rectangle.
            IntRect layoutRect = new IntRect(drawingRect.getX(), drawingRect.getY(), drawingRect.getWidth(), drawingRect.getHeight());
            // Axis titles take space in a fixed order: chart area, then title area, then the extra
            // area for planar charts only; each step is skipped once the rectangle is empty.
            if (!ChartRenderHelper.isEmptyRange(drawingRect.copy())
                    && chart.getChartAreaInternal().getTitleFormat().isVisible()
                    && chart.getChartAreaInternal().isShowLabels()) {
               IntRect[] innerRef = {drawingRect};
               placeLabel(renderer, chart.getChartAreaInternal(), layoutRect.copy(), innerRef, isFixed);
               innerRef[0].copyTo(drawingRect);
            }

            if (!ChartRenderHelper.isEmptyRange(drawingRect.copy())
                    && chart.getTitleAreaInternal().getTitleFormat().isVisible()
                    && chart.getTitleAreaInternal().isShowLabels()) {
               IntRect[] innerRef = {drawingRect};
               placeLabel(renderer, chart.getTitleAreaInternal(), layoutRect.copy(), innerRef, isFixed);
               innerRef[0].copyTo(drawingRect);
            }

            if (!ChartRenderHelper.isEmptyRange(drawingRect.copy())
                    && isPlanar
                    && chart.getExtraAreaInternal().getTitleFormat().isVisible()
                    && chart.getExtraAreaInternal().isShowLabels()) {
               IntRect[] innerRef = {drawingRect};
               placeLabelCentered(renderer, chart.getExtraAreaInternal(), innerRef);
               innerRef[0].copyTo(drawingRect);
            }

            // alignmentMode controls below whether the title area's title width is also reserved
            // beside the value labels.
            int alignmentMode = 0;
            int rotationRemainder = chart.getRotation() % 90;
            // Rotation in 45-degree steps: 0 to 44 gives 0, 100 gives 2, 360 gives 8. The switches
            // in this method treat 0, 3, 4, 7 and 8 alike and 1, 2, 5 and 6 alike.
            int quadrant = chart.getRotation() / 45;
            // The text line layout is measured once here and measured again after axis trimming;
            // its points are added before measuring.
            if (!ChartRenderHelper.isEmptyRange(drawingRect.copy()) && chart.hasTextLayout()) {
               AxisLayout.addPoints(chart);
               IntSize rotatedSize = TextLineLayout.computeLayout(renderer, chart.getLayoutInternal(), drawingRect.copy()).copy();
               chart.getLayoutInternal().setSize(rotatedSize.copy());
               int lineOffset = TextLineLayout.measureHeight(renderer, chart.getLayoutInternal(), drawingRect.copy());
               chart.getLayoutInternal().setOffset(lineOffset);
               // Space reserved for the text line: the rotated block height plus the measured line
               // offset, e.g. 30 + 12 = 42.
               int totalHeight = rotatedSize.getHeight() + lineOffset;
               chart.getLayoutInternal().lineLayout.setHeight(totalHeight);
               computeCorners(chart);
               // For a non-fixed chart with positive elevation, quadrants 0, 3, 4, 7 and 8 reserve
               // the line height plus spacing, shift the rectangle right by the rotated width and
               // set the chart area's label position, offset and frequency; quadrants 1, 2, 5 and
               // 6 place the line below the rectangle.
               if (chart.getElevation() > 0 && !isFixed) {
                  switch (quadrant) {
                     case 0:
                     case 3:
                     case 4:
                     case 7:
                     case 8:
                        drawingRect.setHeight(drawingRect.getHeight() - (totalHeight + spacing));
                        drawingRect.setX(drawingRect.getX() + rotatedSize.getWidth());
                        drawingRect.setWidth(drawingRect.getWidth() - rotatedSize.getWidth());
                        chart.getChartAreaInternal().setLabelPosition(3);
                        chart.getChartAreaInternal().setLabelOffset(2);
                        chart.getChartAreaInternal().setLabelFrequency(2);
                        break;
                     case 1:
                     case 2:
                     case 5:
                     case 6:
                        drawingRect.setHeight(drawingRect.getHeight() - totalHeight);
                        // The line starts at the rectangle's left edge plus the rotated width,
                        // sits on its new bottom edge and spans the remaining width.
                        chart.getLayoutInternal().lineLayout.setX(drawingRect.getX() + rotatedSize.getWidth());
                        chart.getLayoutInternal().lineLayout.setY(drawingRect.getBottom());
                        chart.getLayoutInternal().lineLayout.setWidth(drawingRect.getWidth() - rotatedSize.getWidth());
                        break;
                     default:
                        break;
                  }
               } else {
                  // Fixed or non-elevated charts always place the line below the shrunk rectangle,
                  // as quadrants 1, 2, 5 and 6 do above.
                  drawingRect.setHeight(drawingRect.getHeight() - totalHeight);
                  chart.getLayoutInternal().lineLayout.setX(drawingRect.getX() + rotatedSize.getWidth());
                  chart.getLayoutInternal().lineLayout.setY(drawingRect.getBottom());
                  chart.getLayoutInternal().lineLayout.setWidth(drawingRect.getWidth() - rotatedSize.getWidth());
               }

               // Re-layout so later measurements see the drawing area after the text line took its
               // space.
               ShapeHelper.layoutShape(chart, drawingRect.copy(), isFixed);
            }

            // Snapshot used as the reference when trimming axis overflow; the trims below compare
            // against it, not against the shrinking rectangle.
            IntRect layoutBounds = new IntRect(drawingRect.getX(), drawingRect.getY(), drawingRect.getWidth(), drawingRect.getHeight());
            int seriesCount = chart.getSeriesInternal().getMaxPointIndex();
            // The extra-area label size is measured now and reused further down when the extra
            // area's title is positioned.
            IntSize seriesLabelSize = Interpolator.measureSeriesText(renderer, chart.getExtraAreaInternal(), drawingRect.copy(), pointCollection.size(), false, pointCollection.getPointAt(0)).copy();
            int tickStep = chart.getExtraAreaInternal().getScaleProperties().getTickStep();
            // Extra-axis overflow is trimmed only for planar charts whose extra axis shows labels
            // and whose tick position is not 3.
            if (!ChartRenderHelper.isEmptyRange(drawingRect.copy()) && chart.getExtraAreaInternal().getTickPosition() != 3 && chart.getExtraAreaInternal().isShowLabels() && isPlanar) {
               IntRect measuredRect = Interpolator.measureSeriesBounds(renderer, chart.getExtraAreaInternal(), seriesCount, isFixed).copy();
               // An empty or zero-sized measurement leaves the rectangle as it is.
               if (!measuredRect.isEmpty() && measuredRect.getWidth() > 0 && measuredRect.getHeight() > 0) {
                  int itemSpacing = marginWidth;
                  // Each side is trimmed by how far the measured labels pass the snapshot less
                  // itemSpacing; with snapshot right 500, itemSpacing 10 and labels ending at 510,
                  // the width drops by 510 - 490 = 20.
                  if (measuredRect.getRight() > layoutBounds.getRight() - itemSpacing) {
                     drawingRect.setWidth(drawingRect.getWidth() - (measuredRect.getRight() - (layoutBounds.getRight() - itemSpacing)));
                  }

                  if (measuredRect.getBottom() > layoutBounds.getBottom() - itemSpacing) {
                     drawingRect.setHeight(drawingRect.getHeight() - (measuredRect.getBottom() - (layoutBounds.getBottom() - itemSpacing)));
                  }

                  // On the left the rectangle moves right and narrows by the same amount: snapshot
                  // X 20, itemSpacing 10 and labels starting at 25 give an offset of 5.
                  if (measuredRect.getX() < layoutBounds.getX() + itemSpacing) {
                     int offset = layoutBounds.getX() + itemSpacing - measuredRect.getX();
                     drawingRect.setX(drawingRect.getX() + offset);
                     drawingRect.setWidth(drawingRect.getWidth() - offset);
                  }

                  if (measuredRect.getY() < layoutBounds.getY() + itemSpacing) {
                     int offset = layoutBounds.getY() + itemSpacing - measuredRect.getY();
                     drawingRect.setY(drawingRect.getY() + offset);
                     drawingRect.setHeight(drawingRect.getHeight() - offset);
                  }
               }

               // This re-layout always passes false for the fixed flag, unlike the other
               // re-layouts in this method.
               ShapeHelper.layoutShape(chart, drawingRect.copy(), false);
            }

            // Value label size of the title area axis, used for the trim below and passed to
            // placePair as its first size.
            IntSize scaleSize = Interpolator.measureSeriesValue(renderer, chart.getTitleAreaInternal(), pointCollection.getPointAt(0), isFixed).copy();
            if (!ChartRenderHelper.isEmptyRange(drawingRect.copy()) && chart.getTitleAreaInternal().getTickPosition() != 3 && chart.getTitleAreaInternal().isShowLabels()) {
               // Non-fixed charts compare the box anchor with the drawing origin: an anchor left
               // of the origin needs room on the left, otherwise room on the right is checked.
               if (!isFixed) {
                  PointF extraPoint = computeAnchorPoint(chart).copy();
                  if (extraPoint.getX() < chart.getDrawingInternal().getX()) {
                     // Room left of the anchor, less the title area's title width when
                     // alignmentMode is 0; if it is smaller than the label width the rectangle
                     // shifts right by that width.
                     int available = (int) (extraPoint.getX() - drawingRect.getX());
                     if (alignmentMode == 0) {
                        available -= chart.getTitleAreaInternal().getTitleFormat().getTextProperties().bounds.getSize().getWidth();
                     }

                     if (available < scaleSize.getWidth()) {
                        drawingRect.setX(drawingRect.getX() + scaleSize.getWidth());
                        drawingRect.setWidth(drawingRect.getWidth() - scaleSize.getWidth());
                     }
                  } else if ((int) (drawingRect.getRight() - extraPoint.getX()) < scaleSize.getWidth()) {
                     drawingRect.setWidth(drawingRect.getWidth() - scaleSize.getWidth());
                  }

                  // With elevation of zero or more, half the label height must fit below the
                  // anchor within the plot bounds; with negative elevation, half the label height
                  // must fit above the anchor less the drawing depth, or the top moves down.
                  if (chart.getElevation() >= 0) {
                     if (chart.getPlotBounds().getBottomEdge() - extraPoint.getY() < scaleSize.getHeight() / 2) {
                        drawingRect.setHeight(drawingRect.getHeight() - scaleSize.getHeight() / 2);
                     }
                  } else if (extraPoint.getY() - chart.getDrawingInternal().getDepth() - chart.getPlotBounds().getTopEdge() < scaleSize.getHeight() / 2) {
                     drawingRect.setY(drawingRect.getY() + scaleSize.getHeight() / 2);
                     drawingRect.setHeight(drawingRect.getHeight() - scaleSize.getHeight() / 2);
                  }
               } else {
                  // Fixed charts compare the bottom with the first corner: bottom 400, corner Y
                  // 390 and label height 14 give a gap of 10, so the height drops by 14 - 10 = 4.
                  PointF[] labelPoints = computeCorners(chart);
                  int valueHeight = scaleSize.getHeight();
                  if (drawingRect.getBottom() - (int) labelPoints[0].getY() < valueHeight) {
                     drawingRect.setHeight(drawingRect.getHeight() - valueHeight + (drawingRect.getBottom() - (int) labelPoints[0].getY()));
                  }
               }

               ShapeHelper.layoutShape(chart, drawingRect.copy(), isFixed);
            }

            // When the value axis has an automatic maximum on a fixed chart, the scale is
            // recomputed from the original range against the drawing height after trimming, then
            // its labels are measured again.
            if (isFixed && primaryDependent) {
               AxisLayout.applyAutoScale(
                       chart.getTitleAreaInternal(),
                       originalMax,
                       originalMin,
                       chart.getChartType(),
                       chart.getDrawingInternal().getHeight(),
                       isFixed,
                       pointCollection.getPointAt(0),
                       isLineDataPoint,
                       isLineShape,
                       primaryDependent
               );
               Interpolator.measureSeriesValue(renderer, chart.getTitleAreaInternal(), pointCollection.getPointAt(0), isFixed);
            }

            // Chart area label size, measured against the rectangle after the value axis trim.
            IntSize auxValueSize = Interpolator.measureSeriesText(
                    renderer,
                    chart.getChartAreaInternal(),
                    drawingRect.copy(),
                    seriesCount,
                    isFixed,
                    pointCollection.getPointAt(0)
            ).copy();
            // Each extra level adds another tick step: step 5 with 2 levels gives 5 + 10 = 15.
            int auxTickStep = chart.getChartAreaInternal().getScaleProperties().getTickStep();
            if (chart.getSeriesInternal().getLevels() != null) {
               auxTickStep += auxTickStep * chart.getSeriesInternal().getLevels().length;
            }

            // Chart area trimming: non-fixed charts use the same four-sided overflow trim as the
            // extra axis; fixed charts shift the rectangle right when the anchor is closer to the
            // snapshot's left edge than the label width plus tick step.
            if (!ChartRenderHelper.isEmptyRange(drawingRect.copy())
                    && chart.getChartAreaInternal().getTickPosition() != 3
                    && chart.getChartAreaInternal().isShowLabels()) {
               if (!isFixed) {
                  IntRect measuredRect = Interpolator.measureSeriesBounds(renderer, chart.getChartAreaInternal(), seriesCount, isFixed).copy();
                  if (!measuredRect.isEmpty() && measuredRect.getWidth() > 0 && measuredRect.getHeight() > 0) {
                     int itemSpacing = marginWidth;
                     if (measuredRect.getRight() > layoutBounds.getRight() - itemSpacing) {
                        drawingRect.setWidth(drawingRect.getWidth() - (measuredRect.getRight() - (layoutBounds.getRight() - itemSpacing)));
                     }

                     if (measuredRect.getBottom() > layoutBounds.getBottom() - itemSpacing) {
                        drawingRect.setHeight(drawingRect.getHeight() - (measuredRect.getBottom() - (layoutBounds.getBottom() - itemSpacing)));
                     }

                     if (measuredRect.getX() < layoutBounds.getX() + itemSpacing) {
                        int offset = layoutBounds.getX() + itemSpacing - measuredRect.getX();
                        drawingRect.setX(drawingRect.getX() + offset);
                        drawingRect.setWidth(drawingRect.getWidth() - offset);
                     }

                     if (measuredRect.getY() < layoutBounds.getY() + itemSpacing) {
                        int offset = layoutBounds.getY() + itemSpacing - measuredRect.getY();
                        drawingRect.setY(drawingRect.getY() + offset);
                        drawingRect.setHeight(drawingRect.getHeight() - offset);
                     }
                  }
               } else {
                  // Example for the fixed path: anchor X 60, snapshot X 20, label width 30 and
                  // step 15 give 40 < 45, so X grows by 45 and width shrinks by 45.
                  PointF categoryPoint = computeAnchorPoint(chart).copy();
                  int categoryWidth = auxValueSize.getWidth() + auxTickStep;
                  if ((int) (categoryPoint.getX() - layoutBounds.getX()) < categoryWidth) {
                     drawingRect.setX(drawingRect.getX() + categoryWidth);
                     drawingRect.setWidth(drawingRect.getWidth() - categoryWidth);
                  }
               }

               ShapeHelper.layoutShape(chart, drawingRect.copy(), isFixed);
            }

            // Second text line pass: the offset is measured again on the trimmed rectangle and
            // only growth is applied, as delta, to the reserved height and the line position.
            if (!ChartRenderHelper.isEmptyRange(drawingRect.copy()) && chart.hasTextLayout()) {
               int lineOffset = TextLineLayout.measureHeight(renderer, chart.getLayoutInternal(), drawingRect.copy());
               if (lineOffset > chart.getLayoutInternal().getOffset()) {
                  int delta = lineOffset - chart.getLayoutInternal().getOffset();
                  chart.getLayoutInternal().setOffset(lineOffset);
                  chart.getLayoutInternal().lineLayout.setHeight(chart.getLayoutInternal().lineLayout.getHeight() + delta);
                  computeCorners(chart);
                  // Same quadrant grouping as the first pass, but only the growth is taken and the
                  // line is moved up by it instead of being placed again.
                  if (chart.getElevation() > 0 && !isFixed) {
                     switch (quadrant) {
                        case 0:
                        case 3:
                        case 4:
                        case 7:
                        case 8:
                           drawingRect.setHeight(drawingRect.getHeight() - (delta + spacing));
                           chart.getChartAreaInternal().setLabelPosition(3);
                           chart.getChartAreaInternal().setLabelOffset(2);
                           chart.getChartAreaInternal().setLabelFrequency(2);
                           break;
                        case 1:
                        case 2:
                        case 5:
                        case 6:
                           drawingRect.setHeight(drawingRect.getHeight() - delta);
                           chart.getLayoutInternal().lineLayout.setY(chart.getLayoutInternal().lineLayout.getY() - delta);
                           break;
                        default:
                           break;
                     }
                  } else {
                     drawingRect.setHeight(drawingRect.getHeight() - delta);
                     chart.getLayoutInternal().lineLayout.setY(chart.getLayoutInternal().lineLayout.getY() - delta);
                  }

                  ShapeHelper.layoutShape(chart, drawingRect.copy(), isFixed);
               }
            }

            // Ticks are rebuilt when the axis labels need more room than the drawing height
            // (fixed) or depth (non-fixed) provides, the axis has more than three points, the
            // maximum is automatic and the available extent is not zero.
            if (!ChartRenderHelper.isEmptyRange(drawingRect.copy()) && chart.getTitleAreaInternal().isShowLabels()) {
               int axisExtent = AxisLayout.measureAxisExtent(renderer, chart.getTitleAreaInternal(), isFixed, chart.getSeriesInternal().getPointAt(0), drawingRect.copy());
               int extraSpace = 0;
               int availableExtent;
               if (isFixed) {
                  availableExtent = ChartRenderHelper.toIntValue(chart.getDrawingInternal().getHeight());
               } else {
                  availableExtent = ChartRenderHelper.toIntValue(chart.getDrawingInternal().getDepth());
               }

               if (primaryDependent && chart.getTitleAreaInternal().points.size() > 3 && axisExtent > availableExtent && availableExtent != 0) {
                  // Points are cleared and the auto flags snapshot is restored so layoutTicks
                  // starts from the same settings as the first pass, with the original range and
                  // the current rectangle.
                  chart.getTitleAreaInternal().points.clear();
                  chart.getTitleAreaInternal().setAutoMax(primaryDependent);
                  chart.getTitleAreaInternal().setAutoMajorUnit(isDrawOnBack);
                  chart.getTitleAreaInternal().setAutoMin(isLineDataPoint);
                  chart.getTitleAreaInternal().setVisibleLine(isLineShape);
                  AxisLayout.layoutTicks(renderer, chart.getTitleAreaInternal(), max, min, chart.getTitleAreaInternal().points, chart.getSeriesInternal().getPointAt(0).getChartType(), drawingRect.copy(),
                          isFixed, chart.getSeriesInternal().getPointAt(0));
               }
            }

            // placePair only positions the axis titles; it receives copies and does not resize the
            // rectangle.
            if (!ChartRenderHelper.isEmptyRange(drawingRect.copy())
                    && chart.getChartAreaInternal().getTitleFormat().isVisible()
                    && chart.getChartAreaInternal().isShowLabels()) {
               placePair(chart.getChartAreaInternal(), drawingRect.copy(), isFixed, scaleSize.copy(), auxValueSize.copy(), auxTickStep);
            }

            if (!ChartRenderHelper.isEmptyRange(drawingRect.copy())
                    && chart.getTitleAreaInternal().getTitleFormat().isVisible()
                    && chart.getTitleAreaInternal().isShowLabels()) {
               placePair(chart.getTitleAreaInternal(), drawingRect.copy(), isFixed, scaleSize.copy(), auxValueSize.copy(), auxTickStep);
            }

            // The extra-area title is placed next to the alternate corner pair; its label width
            // includes the tick step unless the tick position is 3.
            if (!ChartRenderHelper.isEmptyRange(drawingRect.copy())
                    && chart.getExtraAreaInternal().getTitleFormat().isVisible()
                    && chart.getExtraAreaInternal().isShowLabels()) {
               IntSize labelSize = seriesLabelSize.copy();
               if (chart.getExtraAreaInternal().getTickPosition() != 3) {
                  labelSize.setWidth(labelSize.getWidth() + tickStep);
               }

               PointF[] centerPoints = computeAlternateCorners(chart);
               // Points at equal Y place the title centred between them, and only when elevation
               // is zero or more. Otherwise quadrants 0, 4 and 8 put it right of the midpoint by
               // the label offset, 3 and 7 put it left of the midpoint by its width plus that
               // offset, other quadrants keep X, and Y is always set to the midpoint.
               if (centerPoints[0].getY() == centerPoints[1].getY()) {
                  if (chart.getElevation() >= 0) {
                     chart.getExtraAreaInternal().getTitleFormat().getTextProperties().bounds
                             .setX((int) ((centerPoints[0].getX() + centerPoints[1].getX()) / 2.0F
                             - chart.getExtraAreaInternal().getTitleFormat().getTextProperties().bounds.getWidth() / 2));
                  }
               } else {
                  float left = centerPoints[0].getX() >= centerPoints[1].getX() ? centerPoints[1].getX() : centerPoints[0].getX();
                  float right = centerPoints[0].getX() >= centerPoints[1].getX() ? centerPoints[0].getX() : centerPoints[1].getX();
                  switch (quadrant) {
                     case 0:
                     case 4:
                     case 8:
                        chart.getExtraAreaInternal().getTitleFormat().getTextProperties().bounds
                                .setX((int) (MathUtil2.abs(centerPoints[0].getX() + centerPoints[1].getX()) / 2.0F
                                + computeLabelOffset(chart, labelSize.copy())));
                        break;
                     case 3:
                     case 7:
                        chart.getExtraAreaInternal().getTitleFormat().getTextProperties().bounds
                                .setX((int) (MathUtil2.abs(centerPoints[0].getX() + centerPoints[1].getX()) / 2.0F
                                - chart.getExtraAreaInternal().getTitleFormat().getTextProperties().bounds.getWidth()
                                - computeLabelOffset(chart, labelSize.copy())));
                        break;
                     default:
                        break;
                  }

                  chart.getExtraAreaInternal().getTitleFormat().getTextProperties().bounds
                          .setY((int) (MathUtil2.abs(centerPoints[0].getY() + centerPoints[1].getY()) / 2.0F));
               }
            }

            // Final text line alignment for non-fixed charts with positive elevation in quadrants
            // 0, 3, 4, 7 and 8: the line starts at the left of the first two corners and spans
            // their horizontal distance.
            if (!ChartRenderHelper.isEmptyRange(drawingRect.copy()) && chart.hasTextLayout() && !isFixed) {
               PointF[] corners = computeCorners(chart);
               if (chart.getElevation() > 0) {
                  switch (quadrant) {
                     case 0:
                     case 3:
                     case 4:
                     case 7:
                     case 8: {
                        int leftIndex = corners[0].getX() < corners[1].getX() ? 0 : 1;
                        chart.getLayoutInternal().lineLayout.setX((int) corners[leftIndex].getX());
                        chart.getLayoutInternal().lineLayout.setY((int) corners[leftIndex].getY());
                        chart.getLayoutInternal().lineLayout.setWidth((int) MathUtil2.abs(corners[1].getX() - corners[0].getX()));
                        break;
                     }
                     default:
                        break;
                  }
               }
            }
         }
      }
   }

   /**
    * Layout comes first, then axis scaling, series shapes, axis labels, axis titles, chart title,
    * text line and data labels, in that order. The host index read at the start is restored after
    * each block that switched it to 4.
    */
   static void render(Chart chart) throws CloneNotSupportedException {
      layoutElement(chart);
      Renderer renderer = chart.getHost();
      // Index saved before any switch so every block below can restore it.
      int index = chart.getHost().getIndex();
      BubblePointCollection seriesCollection = chart.getSeriesInternal();
      // Same guard as layoutElement, which returns without signalling when there is nothing to
      // draw.
      if (chart.getSeriesInternal().size() != 0
              && AxisLayout.getMaxPointCount(chart.getSeriesInternal().getItems()) != 0) {
         boolean isFixed = AxisLayout.isFixedCode(chart.getChartType());
         chart.getSecondaryDimensionsInternal().isManual();
         int seriesCount = chart.getSeriesInternal().getMaxPointIndex();
         // Pixel scales for the value axis: diameter spans the drawing width and height, depth
         // spans from Y less depth over the depth; the baseline is the value where the axis
         // crosses.
         float diameter = AxisLayout.interpolateValue(
                 chart.getTitleAreaInternal(),
                 (int) chart.getDrawingInternal().getWidth(),
                 (int) chart.getDrawingInternal().getHeight(),
                 isFixed
         );
         double baseline = chart.getTitleAreaInternal().getCrossesAt();
         float depth = AxisLayout.interpolateValue(
                 chart.getTitleAreaInternal(),
                 (int) (chart.getDrawingInternal().getY() - chart.getDrawingInternal().getDepth()),
                 (int) chart.getDrawingInternal().getDepth(),
                 isFixed
         );
         // The chart area axis is interpolated twice against the series, first over the depth span
         // and then over the width and height.
         AxisLayout.interpolateValueWithList(
                 chart.getChartAreaInternal(),
                 (int) (chart.getDrawingInternal().getY() - chart.getDrawingInternal().getDepth()),
                 (int) chart.getDrawingInternal().getDepth(),
                 isFixed,
                 chart.getSeriesInternal()
         );
         AxisLayout.interpolateValueWithList(
                 chart.getChartAreaInternal(),
                 (int) chart.getDrawingInternal().getWidth(),
                 (int) chart.getDrawingInternal().getHeight(),
                 isFixed,
                 chart.getSeriesInternal()
         );
         // First sorted series, which decides between resetting the secondary layout and preparing
         // axes, and is passed on to the data label drawing.
         ChartSeries dataPoint = (ChartSeries) chart.getSeriesInternal().getSortedPoints().get_Item(0);
         if (dataPoint.isAutomatic()) {
            chart.getSecondaryDimensionsInternal().resetLayout();
         } else {
            ChartLabelLayout.prepareAxes(renderer, chart.getSecondaryDimensionsInternal());
         }

         // Inner rectangle captured after reset or prepare, used by the chart area label drawing
         // below.
         IntRect auxRect = chart.getSecondaryDimensionsInternal().innerRect.copy();

         // Every series label and every point label get the inner rectangle's width and height as
         // their left and top values.
         for (int seriesIndex = 0; seriesIndex < seriesCollection.size(); ++seriesIndex) {
            RotatedLabel pointFormat = seriesCollection.getPointAt(seriesIndex).getLabelFormat();
            pointFormat.getLabel().setLeft(chart.getSecondaryDimensionsInternal().innerRect.getWidth());
            pointFormat.getLabel().setTop(chart.getSecondaryDimensionsInternal().innerRect.getHeight());

            // The loop bound is read from getPoint(seriesIndex).getPointsList(), while the body
            // reads through getPointAt(seriesIndex).getPoints().
            for (int pointIndex = 0; pointIndex < seriesCollection.getPoint(seriesIndex).getPointsList().getCount(); ++pointIndex) {
               RotatedLabel categoryFormat = seriesCollection.getPointAt(seriesIndex).getPoints().getPointAt(pointIndex).getLabelFormat();
               categoryFormat.getLabel().setLeft(chart.getSecondaryDimensionsInternal().innerRect.getWidth());
               categoryFormat.getLabel().setTop(chart.getSecondaryDimensionsInternal().innerRect.getHeight());
            }
         }

         ShapeHelper.layoutBevel(renderer, chart, isFixed);
         // Series shapes are built only when the secondary dimensions are not manual; chart types
         // without a case get no series shapes here.
         if (!chart.getSecondaryDimensionsInternal().isManual()) {
            switch (chart.getChartType()) {
               case 3:
                  AreaSeriesLayout.layoutDataLabels(renderer, chart, depth, baseline, seriesCount);
                  break;
               case 4:
                  AreaSeriesLayout.layoutAreaSeries(renderer, chart, depth, baseline, seriesCount, false);
                  break;
               case 5:
                  AreaSeriesLayout.layoutAreaSeries(renderer, chart, depth, baseline, seriesCount, true);
                  break;
               case 9:
               case 24:
               case 31:
               case 53:
                  PieSeriesLayout.layoutPieLabels(renderer, chart, diameter, baseline, seriesCount);
                  break;
               case 10:
               case 25:
               case 32:
               case 54:
                  PieSeriesLayout.layoutRingLabels(renderer, chart, baseline, seriesCount);
                  break;
               case 11:
               case 26:
               case 33:
               case 55:
                  PieSeriesLayout.layoutRingLabelsAlt(renderer, chart, baseline, seriesCount);
                  break;
               case 17:
               case 27:
               case 34:
               case 56:
                  BarSeriesLayout.buildBarShapes(renderer, chart, depth, baseline, seriesCount);
                  break;
               case 18:
               case 21:
               case 28:
               case 50:
                  BarSeriesLayout.buildLineShapes(renderer, chart, depth, baseline, seriesCount);
                  break;
               case 19:
               case 22:
               case 29:
               case 51:
                  BarSeriesLayout.buildMarkerShapes(renderer, chart, baseline, seriesCount);
                  break;
               case 20:
               case 23:
               case 30:
               case 52:
                  BarSeriesLayout.buildScatterShapes(renderer, chart, baseline, seriesCount);
                  break;
               case 43:
                  BarSeriesLayout.buildPieShapes(renderer, chart, depth, baseline, seriesCount);
                  break;
               case 45:
               case 48:
                  PlotAreaLayout.layoutDataLabels(renderer, chart);
                  break;
               default:
                  break;
            }
         }

         // Index 4 is set before axis labels only when both the background and the secondary
         // dimensions have a defined state, and the same test restores it afterwards.
         if (chart.getBackgroundArea().getState().isDefined() && chart.getSecondaryDimensionsInternal().getState().isDefined()) {
            chart.getHost().setIndex(4);
         }

         // Fixed charts align the value axis labels, others apply axis labels; the chart area axis
         // has the same two paths, with the rectangle captured earlier.
         if (chart.getTitleAreaInternal().isShowLabels()) {
            if (isFixed) {
               Interpolator.alignSeriesLabels(renderer, chart.getTitleAreaInternal());
            } else {
               Interpolator.applyAxisLabels(renderer, chart.getTitleAreaInternal());
            }
         }

         if (chart.getChartAreaInternal().isShowLabels()) {
            if (isFixed) {
               Interpolator.drawSeriesLabels(renderer, chart.getChartAreaInternal(), seriesCount, auxRect.copy());
            } else {
               Interpolator.drawSeriesLabelsOffset(renderer, chart.getChartAreaInternal(), seriesCount, auxRect.copy(), isFixed);
            }
         }

         if (chart.getExtraAreaInternal().isShowLabels()) {
            Interpolator.drawAxisLabels(renderer, chart.getExtraAreaInternal());
         }

         if (chart.getBackgroundArea().getState().isDefined() && chart.getSecondaryDimensionsInternal().getState().isDefined()) {
            chart.getHost().setIndex(index);
         }

         // Titles for the three axes are applied through drawTitleAreaLabels, which skips them in
         // manual mode.
         if (chart.getTitleAreaInternal().getTitleFormat().isVisible() && chart.getTitleAreaInternal().isShowLabels()) {
            drawTitleAreaLabels(chart, renderer, chart.getTitleAreaInternal());
         }

         if (chart.getChartAreaInternal().getTitleFormat().isVisible() && chart.getChartAreaInternal().isShowLabels()) {
            drawTitleAreaLabels(chart, renderer, chart.getChartAreaInternal());
         }

         if (chart.getExtraAreaInternal().getTitleFormat().isVisible() && chart.getExtraAreaInternal().isShowLabels()) {
            drawTitleAreaLabels(chart, renderer, chart.getExtraAreaInternal());
         }

         // The chart title's bounds set during layout are applied to the chart.
         if (chart.getFormattingInternal().isVisible()) {
            ShapeMeasurer.applyShapeBounds(chart, chart.getFormattingInternal());
         }

         // The text line is placed again along the bottom of the inner rectangle, spanning its
         // width, replacing the position computed in layout.
         if (chart.hasTextLayout()) {
            if (chart.getBackgroundArea().getState().isDefined() && chart.getSecondaryDimensionsInternal().getState().isDefined()) {
               chart.getHost().setIndex(4);
            }

            chart.getLayoutInternal().lineLayout.setX(chart.getSecondaryDimensionsInternal().innerRect.getX());
            chart.getLayoutInternal().lineLayout.setY(chart.getSecondaryDimensionsInternal().innerRect.getBottom());
            chart.getLayoutInternal().lineLayout.setWidth(chart.getSecondaryDimensionsInternal().innerRect.getWidth());
            TextLineLayout.drawLine(renderer, chart.getLayoutInternal(), isFixed);
            if (chart.getBackgroundArea().getState().isDefined() && chart.getSecondaryDimensionsInternal().getState().isDefined()) {
               chart.getHost().setIndex(index);
            }
         }

         // Data labels use the same branch test as layout, reading the stored single-shape flag;
         // the index switch depends on the default labels' state instead of the secondary
         // dimensions.
         if (chart.isGridVisible()) {
            if (chart.getBackgroundArea().getState().isDefined() && chart.getDataLabelsInternal().getDefaultLabels().getState().isDefined()) {
               chart.getHost().setIndex(4);
            }

            if (chart.getChartType() != 48
                    && chart.getChartType() != 45
                    && !chart.getDataLabelsInternal().singleShape) {
               DataLabelRenderer.drawLabels(renderer, chart.getDataLabelsInternal(), isFixed, dataPoint);
            } else {
               DataLabelRenderer.drawMarker(renderer, chart.getDataLabelsInternal(), dataPoint);
            }

            if (chart.getBackgroundArea().getState().isDefined() && chart.getDataLabelsInternal().getDefaultLabels().getState().isDefined()) {
               chart.getHost().setIndex(index);
            }
         }
      }
   }

   /**
    * Only types 45 and 48 are changed: explodable series are exploded, the chart is marked not
    * dirty, and both chart-area and title-area axes are hidden with empty titles and zero major
    * and minor ticks. The axis reset runs once per series with the same values. Elevation is then
    * clamped to 1..90, so 0 becomes 1.
    */
   private static void layoutSeriesGroups(Chart chart) {
      switch (chart.getChartType()) {
         case 45:
         case 48: {
            Iterator iterator = IteratorUtil.iterator(chart.getSeriesInternal());

            while (iterator.hasNext()) {
               ChartSeries sData = (ChartSeries) iterator.next();
               if (sData.isExplodable()) {
                  sData.setExplode(true);
               }

               chart.setDirty(false);
               chart.getChartAreaInternal().setShowLabels(false);
               chart.getChartAreaInternal().getTitleFormat().setText("");
               chart.getTitleAreaInternal().setShowLabels(false);
               chart.getTitleAreaInternal().getTitleFormat().setText("");
               chart.getChartAreaInternal().getMajorTicks().setTickCount(0);
               chart.getChartAreaInternal().getMinorTicks().setTickCount(0);
               chart.getTitleAreaInternal().getMajorTicks().setTickCount(0);
               chart.getTitleAreaInternal().getMinorTicks().setTickCount(0);
            }

            if (chart.getElevation() < 1) {
               chart.setElevation(1);
            }

            if (chart.getElevation() > 90) {
               chart.setElevation(90);
            }
            break;
         }
         default:
            break;
      }
   }

   /**
    * Callers set coordinates on the elements directly, so every slot of the returned array must
    * already hold a PointF.
    */
   private static PointF[] newPointArray(int length) {
      return (PointF[]) ArrayHelper.unbox(ArrayHelper.createInstance(TypeHelper.getType(PointF.class), length));
   }

   /**
    * Builds four points of a box from the drawing origin, rotation and elevation, and returns them
    * reordered per quadrant. For a quadrant outside 0 to 8 the points are returned as created.
    */
   static PointF[] computeCorners(Chart chart) {
      PointF origin = new PointF(chart.getDrawingInternal().getX(), chart.getDrawingInternal().getY());
      // Rotation folded to 0..45 within its 90-degree turn: 70 becomes 20, 30 stays 30.
      int boxIndex = chart.getRotation() % 90;
      if (boxIndex >= 45) {
         boxIndex = 90 - boxIndex;
      }

      int quadrant = chart.getRotation() / 45;
      float primarySize;
      float secondarySize;
      // Quadrants 0, 3, 4, 7 and 8 use the drawing height as the primary size and padding as the
      // secondary; the others swap the two.
      switch (quadrant) {
         case 0:
         case 3:
         case 4:
         case 7:
         case 8:
            primarySize = chart.getDrawingInternal().getHeight();
            secondarySize = chart.getDrawingInternal().getPadding();
            break;
         default:
            primarySize = chart.getDrawingInternal().getPadding();
            secondarySize = chart.getDrawingInternal().getHeight();
            break;
      }

      // Both offsets scale the secondary size by angleFactor of an angle in radians: correction
      // uses the folded rotation, inset uses the elevation.
      float correction = secondarySize * (float) MathUtil2.angleFactor(boxIndex * 3.141592653589793 / 180.0);
      float inset = secondarySize * (float) MathUtil2.angleFactor(chart.getElevation() * 3.141592653589793 / 180.0);
      PointF[] results = newPointArray(4);
      PointF[] contactPoints = newPointArray(4);
      switch (quadrant) {
         case 0:
         case 8:
            // Quadrants 0 and 8 start left of the origin by half of primary plus correction. With
            // origin (100, 100), primary 40, correction 10 and inset 20: r0 (75, 110), r1 (115,
            // 110), r2 (125, 90), r3 (85, 90), returned as r0, r1, r3, r2.
            results[0].setX(origin.getX() - (primarySize + correction) / 2.0F);
            results[1].setX(results[0].getX() + primarySize);
            results[2].setX(results[1].getX() + correction);
            results[3].setX(results[0].getX() + correction);
            results[0].setY(origin.getY() + inset / 2.0F);
            results[1].setY(results[0].getY());
            results[2].setY(results[1].getY() - inset);
            results[3].setY(results[2].getY());
            results[0].copyTo(contactPoints[0]);
            results[1].copyTo(contactPoints[1]);
            results[3].copyTo(contactPoints[2]);
            results[2].copyTo(contactPoints[3]);
            break;
         case 1:
            // Quadrant 1 slants the first edge: r1 is offset from r0 by correction and lies inset
            // lower, and r3 sits primary to the right of r0 on the same Y.
            results[0].setX(origin.getX() - (primarySize + correction) / 2.0F);
            results[1].setX(results[0].getX() + correction);
            results[2].setX(results[1].getX() + primarySize);
            results[3].setX(results[0].getX() + primarySize);
            results[0].setY(origin.getY() - inset / 2.0F);
            results[1].setY(results[0].getY() + inset);
            results[2].setY(results[1].getY());
            results[3].setY(results[0].getY());
            results[0].copyTo(contactPoints[0]);
            results[1].copyTo(contactPoints[1]);
            results[3].copyTo(contactPoints[2]);
            results[2].copyTo(contactPoints[3]);
            break;
         case 2:
            // Quadrant 2 uses the quadrant 1 shape with r0 and r1 swapped in X, and returns the
            // points starting from r3.
            results[1].setX(origin.getX() - (primarySize + correction) / 2.0F);
            results[0].setX(results[1].getX() + correction);
            results[2].setX(results[1].getX() + primarySize);
            results[3].setX(results[0].getX() + primarySize);
            results[0].setY(origin.getY() - inset / 2.0F);
            results[1].setY(results[0].getY() + inset);
            results[2].setY(results[1].getY());
            results[3].setY(results[0].getY());
            results[3].copyTo(contactPoints[0]);
            results[2].copyTo(contactPoints[1]);
            results[0].copyTo(contactPoints[2]);
            results[1].copyTo(contactPoints[3]);
            break;
         case 3:
            // Quadrant 3 starts from r1 on the left, with r2 and r3 inset lower; the result starts
            // from r3.
            results[1].setX(origin.getX() - (primarySize + correction) / 2.0F);
            results[0].setX(results[1].getX() + primarySize);
            results[2].setX(results[1].getX() + correction);
            results[3].setX(results[2].getX() + primarySize);
            results[0].setY(origin.getY() - inset / 2.0F);
            results[1].setY(results[0].getY());
            results[2].setY(results[1].getY() + inset);
            results[3].setY(results[2].getY());
            results[3].copyTo(contactPoints[0]);
            results[2].copyTo(contactPoints[1]);
            results[0].copyTo(contactPoints[2]);
            results[1].copyTo(contactPoints[3]);
            break;
         case 4:
            // Quadrants 4 to 7 mirror 0 to 3 horizontally, starting right of the origin and
            // stepping left.
            results[0].setX(origin.getX() + (primarySize + correction) / 2.0F);
            results[1].setX(results[0].getX() - primarySize);
            results[2].setX(results[1].getX() - correction);
            results[3].setX(results[2].getX() + primarySize);
            results[0].setY(origin.getY() - inset / 2.0F);
            results[1].setY(results[0].getY());
            results[2].setY(results[1].getY() + inset);
            results[3].setY(results[2].getY());
            results[3].copyTo(contactPoints[0]);
            results[2].copyTo(contactPoints[1]);
            results[0].copyTo(contactPoints[2]);
            results[1].copyTo(contactPoints[3]);
            break;
         case 5:
            results[0].setX(origin.getX() + (primarySize + correction) / 2.0F);
            results[1].setX(results[0].getX() - correction);
            results[2].setX(results[1].getX() - primarySize);
            results[3].setX(results[0].getX() - primarySize);
            results[0].setY(origin.getY() + inset / 2.0F);
            results[1].setY(results[0].getY() - inset);
            results[2].setY(results[1].getY());
            results[3].setY(results[0].getY());
            results[3].copyTo(contactPoints[0]);
            results[2].copyTo(contactPoints[1]);
            results[0].copyTo(contactPoints[2]);
            results[1].copyTo(contactPoints[3]);
            break;
         case 6:
            results[1].setX(origin.getX() + (primarySize + correction) / 2.0F);
            results[0].setX(results[1].getX() - correction);
            results[2].setX(results[1].getX() - primarySize);
            results[3].setX(results[0].getX() - primarySize);
            results[0].setY(origin.getY() + inset / 2.0F);
            results[1].setY(results[0].getY() - inset);
            results[2].setY(results[1].getY());
            results[3].setY(results[0].getY());
            results[0].copyTo(contactPoints[0]);
            results[1].copyTo(contactPoints[1]);
            results[3].copyTo(contactPoints[2]);
            results[2].copyTo(contactPoints[3]);
            break;
         case 7:
            results[1].setX(origin.getX() + (primarySize + correction) / 2.0F);
            results[0].setX(results[1].getX() - primarySize);
            results[2].setX(results[1].getX() - correction);
            results[3].setX(results[2].getX() - primarySize);
            results[0].setY(origin.getY() + inset / 2.0F);
            results[1].setY(results[0].getY());
            results[2].setY(results[1].getY() - inset);
            results[3].setY(results[2].getY());
            results[0].copyTo(contactPoints[0]);
            results[1].copyTo(contactPoints[1]);
            results[3].copyTo(contactPoints[2]);
            results[2].copyTo(contactPoints[3]);
            break;
         default:
            break;
      }

      return contactPoints;
   }

   /**
    * Same box as computeCorners, but only two points are returned: r1 and r2 for quadrants 0 to 3
    * and 8, and r0 and r3 for quadrants 4 to 7. With the example numbers for quadrant 0 they are
    * (115, 110) and (125, 90).
    */
   static PointF[] computeAlternateCorners(Chart chart) {
      PointF origin = new PointF(chart.getDrawingInternal().getX(), chart.getDrawingInternal().getY());
      int boxIndex = chart.getRotation() % 90;
      if (boxIndex >= 45) {
         boxIndex = 90 - boxIndex;
      }

      int quadrant = chart.getRotation() / 45;
      float primarySize;
      float secondarySize;
      switch (quadrant) {
         case 0:
         case 3:
         case 4:
         case 7:
         case 8:
            primarySize = chart.getDrawingInternal().getHeight();
            secondarySize = chart.getDrawingInternal().getPadding();
            break;
         default:
            primarySize = chart.getDrawingInternal().getPadding();
            secondarySize = chart.getDrawingInternal().getHeight();
            break;
      }

      float correction = secondarySize * (float) MathUtil2.angleFactor(boxIndex * 3.141592653589793 / 180.0);
      float inset = secondarySize * (float) MathUtil2.angleFactor(chart.getElevation() * 3.141592653589793 / 180.0);
      PointF[] results = newPointArray(4);
      PointF[] contactPoints = newPointArray(2);
      switch (quadrant) {
         case 0:
         case 8:
            results[0].setX(origin.getX() - (primarySize + correction) / 2.0F);
            results[1].setX(results[0].getX() + primarySize);
            results[2].setX(results[1].getX() + correction);
            results[3].setX(results[0].getX() + correction);
            results[0].setY(origin.getY() + inset / 2.0F);
            results[1].setY(results[0].getY());
            results[2].setY(results[1].getY() - inset);
            results[3].setY(results[2].getY());
            results[1].copyTo(contactPoints[0]);
            results[2].copyTo(contactPoints[1]);
            break;
         case 1:
            results[0].setX(origin.getX() - (primarySize + correction) / 2.0F);
            results[1].setX(results[0].getX() + correction);
            results[2].setX(results[1].getX() + primarySize);
            results[3].setX(results[0].getX() + primarySize);
            results[0].setY(origin.getY() - inset / 2.0F);
            results[1].setY(results[0].getY() + inset);
            results[2].setY(results[1].getY());
            results[3].setY(results[0].getY());
            results[1].copyTo(contactPoints[0]);
            results[2].copyTo(contactPoints[1]);
            break;
         case 2:
            results[1].setX(origin.getX() - (primarySize + correction) / 2.0F);
            results[0].setX(results[1].getX() + correction);
            results[2].setX(results[1].getX() + primarySize);
            results[3].setX(results[0].getX() + primarySize);
            results[0].setY(origin.getY() - inset / 2.0F);
            results[1].setY(results[0].getY() + inset);
            results[2].setY(results[1].getY());
            results[3].setY(results[0].getY());
            results[1].copyTo(contactPoints[0]);
            results[2].copyTo(contactPoints[1]);
            break;
         case 3:
            results[1].setX(origin.getX() - (primarySize + correction) / 2.0F);
            results[0].setX(results[1].getX() + primarySize);
            results[2].setX(results[1].getX() + correction);
            results[3].setX(results[2].getX() + primarySize);
            results[0].setY(origin.getY() - inset / 2.0F);
            results[1].setY(results[0].getY());
            results[2].setY(results[1].getY() + inset);
            results[3].setY(results[2].getY());
            results[1].copyTo(contactPoints[0]);
            results[2].copyTo(contactPoints[1]);
            break;
         case 4:
            results[0].setX(origin.getX() + (primarySize + correction) / 2.0F);
            results[1].setX(results[0].getX() - primarySize);
            results[2].setX(results[1].getX() - correction);
            results[3].setX(results[2].getX() + primarySize);
            results[0].setY(origin.getY() - inset / 2.0F);
            results[1].setY(results[0].getY());
            results[2].setY(results[1].getY() + inset);
            results[3].setY(results[2].getY());
            results[0].copyTo(contactPoints[0]);
            results[3].copyTo(contactPoints[1]);
            break;
         case 5:
            results[0].setX(origin.getX() + (primarySize + correction) / 2.0F);
            results[1].setX(results[0].getX() - correction);
            results[2].setX(results[1].getX() - primarySize);
            results[3].setX(results[0].getX() - primarySize);
            results[0].setY(origin.getY() + inset / 2.0F);
            results[1].setY(results[0].getY() - inset);
            results[2].setY(results[1].getY());
            results[3].setY(results[0].getY());
            results[0].copyTo(contactPoints[0]);
            results[3].copyTo(contactPoints[1]);
            break;
         case 6:
            results[1].setX(origin.getX() + (primarySize + correction) / 2.0F);
            results[0].setX(results[1].getX() - correction);
            results[2].setX(results[1].getX() - primarySize);
            results[3].setX(results[0].getX() - primarySize);
            results[0].setY(origin.getY() + inset / 2.0F);
            results[1].setY(results[0].getY() - inset);
            results[2].setY(results[1].getY());
            results[3].setY(results[0].getY());
            results[0].copyTo(contactPoints[0]);
            results[3].copyTo(contactPoints[1]);
            break;
         case 7:
            results[1].setX(origin.getX() + (primarySize + correction) / 2.0F);
            results[0].setX(results[1].getX() - primarySize);
            results[2].setX(results[1].getX() - correction);
            results[3].setX(results[2].getX() - primarySize);
            results[0].setY(origin.getY() + inset / 2.0F);
            results[1].setY(results[0].getY());
            results[2].setY(results[1].getY() - inset);
            results[3].setY(results[2].getY());
            results[0].copyTo(contactPoints[0]);
            results[3].copyTo(contactPoints[1]);
            break;
         default:
            break;
      }

      return contactPoints;
   }

   /**
    * Same box as computeCorners, returning one point: r0 for quadrants 0, 5 and 8; r2 for 1 and 4;
    * r1 for 2 and 7; r3 for 3 and 6. With the example numbers, quadrant 0 gives (75, 110).
    */
   static PointF computeAnchorPoint(Chart chart) {
      PointF origin = new PointF(chart.getDrawingInternal().getX(), chart.getDrawingInternal().getY());
      int boxType = chart.getRotation() % 90;
      if (boxType >= 45) {
         boxType = 90 - boxType;
      }

      int quadrant = chart.getRotation() / 45;
      float primarySize;
      float secondarySize;
      switch (quadrant) {
         case 0:
         case 3:
         case 4:
         case 7:
         case 8:
            primarySize = chart.getDrawingInternal().getHeight();
            secondarySize = chart.getDrawingInternal().getPadding();
            break;
         default:
            primarySize = chart.getDrawingInternal().getPadding();
            secondarySize = chart.getDrawingInternal().getHeight();
            break;
      }

      float correction = secondarySize * (float) MathUtil2.angleFactor(boxType * 3.141592653589793 / 180.0);
      float inset = secondarySize * (float) MathUtil2.angleFactor(chart.getElevation() * 3.141592653589793 / 180.0);
      PointF[] results = newPointArray(4);
      // Returned unchanged for a quadrant outside 0 to 8.
      PointF returnValue = PointF.empty.copy();
      switch (quadrant) {
         case 0:
         case 8:
            results[0].setX(origin.getX() - (primarySize + correction) / 2.0F);
            results[1].setX(results[0].getX() + primarySize);
            results[2].setX(results[1].getX() + correction);
            results[3].setX(results[0].getX() + correction);
            results[0].setY(origin.getY() + inset / 2.0F);
            results[1].setY(results[0].getY());
            results[2].setY(results[1].getY() - inset);
            results[3].setY(results[2].getY());
            results[0].copyTo(returnValue);
            break;
         case 1:
            results[0].setX(origin.getX() - (primarySize + correction) / 2.0F);
            results[1].setX(results[0].getX() + correction);
            results[2].setX(results[1].getX() + primarySize);
            results[3].setX(results[0].getX() + primarySize);
            results[0].setY(origin.getY() - inset / 2.0F);
            results[1].setY(results[0].getY() + inset);
            results[2].setY(results[1].getY());
            results[3].setY(results[0].getY());
            results[2].copyTo(returnValue);
            break;
         case 2:
            results[1].setX(origin.getX() - (primarySize + correction) / 2.0F);
            results[0].setX(results[1].getX() + correction);
            results[2].setX(results[1].getX() + primarySize);
            results[3].setX(results[0].getX() + primarySize);
            results[0].setY(origin.getY() - inset / 2.0F);
            results[1].setY(results[0].getY() + inset);
            results[2].setY(results[1].getY());
            results[3].setY(results[0].getY());
            results[1].copyTo(returnValue);
            break;
         case 3:
            results[1].setX(origin.getX() - (primarySize + correction) / 2.0F);
            results[0].setX(results[1].getX() + primarySize);
            results[2].setX(results[1].getX() + correction);
            results[3].setX(results[2].getX() + primarySize);
            results[0].setY(origin.getY() - inset / 2.0F);
            results[1].setY(results[0].getY());
            results[2].setY(results[1].getY() + inset);
            results[3].setY(results[2].getY());
            results[3].copyTo(returnValue);
            break;
         case 4:
            results[0].setX(origin.getX() + (primarySize + correction) / 2.0F);
            results[1].setX(results[0].getX() - primarySize);
            results[2].setX(results[1].getX() - correction);
            results[3].setX(results[2].getX() + primarySize);
            results[0].setY(origin.getY() - inset / 2.0F);
            results[1].setY(results[0].getY());
            results[2].setY(results[1].getY() + inset);
            results[3].setY(results[2].getY());
            results[2].copyTo(returnValue);
            break;
         case 5:
            results[0].setX(origin.getX() + (primarySize + correction) / 2.0F);
            results[1].setX(results[0].getX() - correction);
            results[2].setX(results[1].getX() - primarySize);
            results[3].setX(results[0].getX() - primarySize);
            results[0].setY(origin.getY() + inset / 2.0F);
            results[1].setY(results[0].getY() - inset);
            results[2].setY(results[1].getY());
            results[3].setY(results[0].getY());
            results[0].copyTo(returnValue);
            break;
         case 6:
            results[1].setX(origin.getX() + (primarySize + correction) / 2.0F);
            results[0].setX(results[1].getX() - correction);
            results[2].setX(results[1].getX() - primarySize);
            results[3].setX(results[0].getX() - primarySize);
            results[0].setY(origin.getY() + inset / 2.0F);
            results[1].setY(results[0].getY() - inset);
            results[2].setY(results[1].getY());
            results[3].setY(results[0].getY());
            results[3].copyTo(returnValue);
            break;
         case 7:
            results[1].setX(origin.getX() + (primarySize + correction) / 2.0F);
            results[0].setX(results[1].getX() - primarySize);
            results[2].setX(results[1].getX() - correction);
            results[3].setX(results[2].getX() - primarySize);
            results[0].setY(origin.getY() + inset / 2.0F);
            results[1].setY(results[0].getY());
            results[2].setY(results[1].getY() - inset);
            results[3].setY(results[2].getY());
            results[1].copyTo(returnValue);
            break;
         default:
            break;
      }

      return returnValue;
   }

   /**
    * Nothing is applied when the scale's owner has manual secondary dimensions; otherwise the axis
    * title's computed bounds are applied.
    */
   private static void drawTitleAreaLabels(Chart chart, Renderer renderer, LinearAxisScale scale) {
      if (scale.owner().getSecondaryDimensionsInternal().isManual()) {
         return;
      }
      ShapeMeasurer.applyShapeBounds(chart, scale.getTitleFormat());
   }

   /**
    * Horizontal room for a label beside a sloped edge: the primary length plus the truncated
    * product of the secondary length and angleFactor of the folded rotation. At rotation 100
    * (quadrant 2, angle 10) a 30 by 10 label uses height 10 as primary and width 30 as secondary.
    */
   private static int computeLabelOffset(Chart chart, IntSize labelSize) {
      int labelAngle = chart.getRotation() % 90;
      if (labelAngle >= 45) {
         labelAngle = 90 - labelAngle;
      }

      int primaryLength;
      int secondaryLength;
      switch (chart.getRotation() / 45) {
         case 0:
         case 3:
         case 4:
         case 7:
         case 8:
            primaryLength = labelSize.getWidth();
            secondaryLength = labelSize.getHeight();
            break;
         default:
            primaryLength = labelSize.getHeight();
            secondaryLength = labelSize.getWidth();
            break;
      }

      return primaryLength + (int) (secondaryLength * MathUtil2.angleFactor(labelAngle * 3.141592653589793 / 180.0));
   }

   /**
    * Shrinks target[0] in place for an axis title; rect is the outer reference. A scale of kind 1
    * flips the swap flag, choosing side or bottom placement, while labelSwap keeps the flag as
    * passed for the bottom Y choice.
    */
   private static void placeLabel(Renderer renderer, LinearAxisScale scale, IntRect rect, IntRect[] target, boolean swap) {
      boolean labelSwap = swap;
      IntSize labelSize = IntSize.empty.copy();
      Chart chart = scale.owner();
      if (scale.getScaleKind() == 1) {
         swap = !swap;
      }

      if (swap) {
         // Side placement measures in 80% of the target. An anchor left of the origin reserves
         // room on the left; otherwise, when the room right of the anchor is short, the title is
         // put at the right edge, centred vertically, and the width shrinks: right 500, anchor X
         // 480 and width 30 give title X 470.
         SizeF availableSize = new SizeF(target[0].getWidth() * 0.8F, target[0].getHeight() * 0.8F);
         ShapeMeasurer.measureShape(chart.getHost(), scale.getTitleFormat(), availableSize.toIntSize()).copyTo(labelSize);
         scale.getTitleFormat().getTextProperties().bounds.setSize(labelSize.copy());
         PointF innerCorner = computeAnchorPoint(chart).copy();
         if (innerCorner.getX() < chart.getDrawingInternal().getX()) {
            if ((int) (innerCorner.getX() - rect.getX()) < labelSize.getWidth()) {
               target[0].setX(target[0].getX() + labelSize.getWidth());
               target[0].setWidth(target[0].getWidth() - labelSize.getWidth());
            }
         } else if ((int) (target[0].getRight() - innerCorner.getX()) < labelSize.getWidth()) {
            scale.getTitleFormat().getTextProperties().bounds.setX(target[0].getRight() - labelSize.getWidth());
            scale.getTitleFormat().getTextProperties().bounds.setY(target[0].getY() + (target[0].getHeight() - labelSize.getHeight()) / 2);
            target[0].setWidth(target[0].getWidth() - labelSize.getWidth());
         }

         ShapeHelper.layoutShape(chart, target[0].copy(), swap);
      } else {
         // With elevation 0 the title goes at the bottom, measured in 80% of the width and 70% of
         // the height, and the height shrinks by the shortfall: bottom 400, corner Y 385 leave 15,
         // so a label 20 high with spacing 2 takes 22 - 15 = 7.
         PointF[] innerCorners = computeCorners(chart);
         if (chart.getElevation() == 0) {
            SizeF availableSize = new SizeF(target[0].getWidth() * 0.8F, target[0].getHeight() * 0.7F);
            ShapeMeasurer.measureShape(renderer, scale.getTitleFormat(), availableSize.toIntSize()).copyTo(labelSize);
            scale.getTitleFormat().getTextProperties().bounds.setSize(labelSize.copy());
            scale.getTitleFormat().getTextProperties().bounds.setY(target[0].getBottom() - labelSize.getHeight() - spacing);
            int altWidth = target[0].getBottom() - (int) innerCorners[0].getY();
            if (altWidth < labelSize.getHeight() + spacing) {
               target[0].setHeight(target[0].getHeight() - (labelSize.getHeight() + spacing - altWidth));
            }
         } else if (chart.getElevation() > 0) {
            if (innerCorners[0].getY() == innerCorners[1].getY()) {
               SizeF availableSize = new SizeF(target[0].getWidth() * 0.8F, target[0].getHeight() * 0.7F);
               ShapeMeasurer.measureShape(renderer, scale.getTitleFormat(), availableSize.toIntSize()).copyTo(labelSize);
               scale.getTitleFormat().getTextProperties().bounds.setSize(labelSize.copy());
               int extraOffset = 0;
               // With the flag as passed set, the title sits on the target's bottom; otherwise on
               // the outer rect's bottom less 4 * spacing.
               if (labelSwap) {
                  scale.getTitleFormat().getTextProperties().bounds.setY(target[0].getBottom() - labelSize.getHeight() - spacing);
               } else {
                  scale.getTitleFormat().getTextProperties().bounds.setY(rect.getBottom() - labelSize.getHeight() - spacing * 4);
               }

               int altWidth = target[0].getBottom() - (int) innerCorners[0].getY();
               if (altWidth < labelSize.getHeight() + spacing) {
                  target[0].setHeight(target[0].getHeight() - (labelSize.getHeight() + spacing - altWidth));
               }
            } else {
               // A sloped edge measures the title in 30% of the target. Quadrants 1 and 5 need
               // label width left of the edge midpoint, 2 and 6 need it on the right, and both are
               // trimmed by the shortfall.
               SizeF availableSize = new SizeF(target[0].getWidth() * 0.3F, target[0].getHeight() * 0.3F);
               ShapeMeasurer.measureShape(renderer, scale.getTitleFormat(), availableSize.toIntSize()).copyTo(labelSize);
               scale.getTitleFormat().getTextProperties().bounds.setSize(labelSize.copy());
               switch (chart.getRotation() / 45) {
                  case 1:
                  case 5:
                     // The cast applies to abs before the integer division: X values 101.5 and 120
                     // give (int) 221.5 = 221, then 221 / 2 = 110.
                     if ((int) MathUtil2.abs(innerCorners[0].getX() + innerCorners[1].getX()) / 2 - target[0].getX() < labelSize.getWidth()) {
                        int altWidth = labelSize.getWidth() - ((int) MathUtil2.abs(innerCorners[0].getX() + innerCorners[1].getX()) / 2 - target[0].getX());
                        target[0].setX(target[0].getX() + altWidth);
                        target[0].setWidth(target[0].getWidth() - altWidth);
                     }
                     break;
                  case 2:
                  case 6:
                     if (target[0].getRight() - (int) MathUtil2.abs(innerCorners[0].getX() + innerCorners[1].getX()) / 2 < labelSize.getWidth()) {
                        int altWidth = labelSize.getWidth() - (target[0].getRight() - (int) MathUtil2.abs(innerCorners[0].getX() + innerCorners[1].getX()) / 2);
                        target[0].setWidth(target[0].getWidth() - altWidth);
                     }
                     break;
                  default:
                     break;
               }

               // When the gap below the midpoint is smaller than the label height, the height
               // drops by label height plus spacing less the gap: gap 10 and height 20 give 22 -
               // 10 = 12.
               if (target[0].getBottom() - (int) MathUtil2.abs(innerCorners[0].getY() + innerCorners[1].getY()) / 2 < labelSize.getHeight()) {
                  target[0].setHeight(target[0].getHeight() - (labelSize.getHeight() + spacing)
                          - (target[0].getBottom() - (int) MathUtil2.abs(innerCorners[0].getY() + innerCorners[1].getY()) / 2));
               }
            }

            ShapeHelper.layoutShape(chart, target[0].copy(), swap);
         } else {
            // Negative elevation clears the title text and leaves the target and the shape layout
            // unchanged.
            scale.getTitleFormat().setText("");
         }
      }
   }

   /**
    * Like the bottom placement in placeLabel, but anchored on the alternate corner pair and always
    * re-laid out with the fixed flag false; on a slope quadrants 0, 4 and 8 check the room right
    * of the midpoint and 3 and 7 the room left of it.
    */
   private static void placeLabelCentered(Renderer renderer, LinearAxisScale scale, IntRect[] target) {
      IntSize labelSize = IntSize.empty.copy();
      Chart chart = scale.owner();
      PointF[] centerPoints = computeAlternateCorners(chart);
      if (chart.getElevation() == 0) {
         SizeF availableSize = new SizeF(target[0].getWidth() * 0.8F, target[0].getHeight() * 0.7F);
         ShapeMeasurer.measureShape(renderer, scale.getTitleFormat(), availableSize.toIntSize()).copyTo(labelSize);
         scale.getTitleFormat().getTextProperties().bounds.setSize(labelSize.copy());
         scale.getTitleFormat().getTextProperties().bounds.setY(target[0].getBottom() - labelSize.getHeight() - spacing);
         int gap = target[0].getBottom() - (int) centerPoints[0].getY();
         if (gap < labelSize.getHeight() + spacing) {
            target[0].setHeight(target[0].getHeight() - (labelSize.getHeight() + spacing - gap));
         }

         ShapeHelper.layoutShape(chart, target[0].copy(), false);
      } else if (chart.getElevation() > 0) {
         if (centerPoints[0].getY() == centerPoints[1].getY()) {
            SizeF availableSize = new SizeF(target[0].getWidth() * 0.8F, target[0].getHeight() * 0.7F);
            ShapeMeasurer.measureShape(renderer, scale.getTitleFormat(), availableSize.toIntSize()).copyTo(labelSize);
            scale.getTitleFormat().getTextProperties().bounds.setSize(labelSize.copy());
            int extraOffset = 0;
            scale.getTitleFormat().getTextProperties().bounds.setY(target[0].getBottom() - labelSize.getHeight() - spacing);
            int gap = target[0].getBottom() - (int) centerPoints[0].getY();
            if (gap < labelSize.getHeight() + spacing) {
               target[0].setHeight(target[0].getHeight() - (labelSize.getHeight() + spacing - gap));
            }
         } else {
            SizeF availableSize = new SizeF(target[0].getWidth() * 0.3F, target[0].getHeight() * 0.3F);
            ShapeMeasurer.measureShape(renderer, scale.getTitleFormat(), availableSize.toIntSize()).copyTo(labelSize);
            scale.getTitleFormat().getTextProperties().bounds.setSize(labelSize.copy());
            switch (chart.getRotation() / 45) {
               case 0:
               case 4:
               case 8:
                  if (target[0].getRight() - (int) MathUtil2.abs(centerPoints[0].getX() + centerPoints[1].getX()) / 2 < labelSize.getWidth()) {
                     int shift = labelSize.getWidth() - (target[0].getRight() - (int) MathUtil2.abs(centerPoints[0].getX() + centerPoints[1].getX()) / 2);
                     target[0].setWidth(target[0].getWidth() - shift);
                  }
                  break;
               case 3:
               case 7:
                  if ((int) MathUtil2.abs(centerPoints[0].getX() + centerPoints[1].getX()) / 2 - target[0].getX() < labelSize.getWidth()) {
                     int shift = labelSize.getWidth() - ((int) MathUtil2.abs(centerPoints[0].getX() + centerPoints[1].getX()) / 2 - target[0].getX());
                     target[0].setX(target[0].getX() + shift);
                     target[0].setWidth(target[0].getWidth() - shift);
                  }
                  break;
               default:
                  break;
            }

            if (target[0].getBottom() - (int) MathUtil2.abs(centerPoints[0].getY() + centerPoints[1].getY()) / 2 < labelSize.getHeight()) {
               target[0].setHeight(target[0].getHeight() - (labelSize.getHeight() + spacing)
                       - (target[0].getBottom() - (int) MathUtil2.abs(centerPoints[0].getY() + centerPoints[1].getY()) / 2));
            }
         }

         ShapeHelper.layoutShape(chart, target[0].copy(), false);
      } else {
         // Negative elevation clears the title text; the target keeps its size and no re-layout
         // runs.
         scale.getTitleFormat().setText("");
      }
   }

   /**
    * Sets only the axis title's X and Y next to its tick labels and changes no rectangle. Kind 1
    * scales use firstSize and flip the side flag; others use secondSize widened by the spacing
    * parameter unless the tick position is 3.
    */
   private static void placePair(LinearAxisScale scale, IntRect rect, boolean swap, IntSize firstSize, IntSize secondSize, int spacing) {
      boolean labelSwap = swap;
      IntSize labelSize = IntSize.empty.copy();
      Chart chart = scale.owner();
      if (scale.getScaleKind() == 1) {
         firstSize.copyTo(labelSize);
         labelSwap = !swap;
      } else {
         secondSize.copyTo(labelSize);
         if (scale.getTickPosition() != 3) {
            labelSize.setWidth(labelSize.getWidth() + spacing);
         }
      }

      // Side placement uses the title's current size. Left of the origin the title ends at the
      // anchor, less the label width unless tick position is 3; on the right it is placed only
      // when its width fits before rect's right edge, otherwise the bounds stay as they were. Y
      // centres it on the anchor less half the drawing depth.
      if (labelSwap) {
         IntSize offset = scale.getTitleFormat().getTextProperties().bounds.getSize().copy();
         PointF innerCorner = computeAnchorPoint(chart).copy();
         if (innerCorner.getX() < chart.getDrawingInternal().getX()) {
            scale.getTitleFormat().getTextProperties().bounds
                    .setX(scale.getTickPosition() == 3 ? (int) (innerCorner.getX() - offset.getWidth())
                    : (int) (innerCorner.getX() - labelSize.getWidth() - offset.getWidth()));
            scale.getTitleFormat().getTextProperties().bounds
                    .setY((int) (innerCorner.getY() - chart.getDrawingInternal().getDepth() / 2.0F - offset.getHeight() / 2));
         } else if ((int) (rect.getRight() - innerCorner.getX()) >= offset.getWidth()) {
            scale.getTitleFormat().getTextProperties().bounds
                    .setX(scale.getTickPosition() == 3 ? (int) innerCorner.getX() : (int) (innerCorner.getX() + labelSize.getWidth()));
            scale.getTitleFormat().getTextProperties().bounds
                    .setY((int) (innerCorner.getY() - chart.getDrawingInternal().getDepth() / 2.0F - offset.getHeight() / 2));
         }
      } else {
         PointF[] innerCorners = computeCorners(chart);
         // A horizontal edge centres the title between the corners when elevation is zero or more:
         // X 75 and 115 with width 30 give 95 - 15 = 80.
         if (innerCorners[0].getY() == innerCorners[1].getY()) {
            if (chart.getElevation() >= 0) {
               scale.getTitleFormat().getTextProperties().bounds
                       .setX((int) ((innerCorners[0].getX() + innerCorners[1].getX()) / 2.0F
                       - scale.getTitleFormat().getTextProperties().bounds.getWidth() / 2));
            }
         } else {
            float left = innerCorners[0].getX() >= innerCorners[1].getX() ? innerCorners[1].getX() : innerCorners[0].getX();
            float right = innerCorners[0].getX() >= innerCorners[1].getX() ? innerCorners[0].getX() : innerCorners[1].getX();
            // Rotations 45 to 89 and 225 to 269 put the title left of the midpoint by its width
            // plus the label offset; all other rotations put it right by the offset, and Y goes to
            // the midpoint.
            if (chart.getRotation() >= 45 && chart.getRotation() < 90 || chart.getRotation() >= 225 && chart.getRotation() < 270) {
               scale.getTitleFormat().getTextProperties().bounds
                       .setX((int) (MathUtil2.abs(innerCorners[0].getX() + innerCorners[1].getX()) / 2.0F
                       - scale.getTitleFormat().getTextProperties().bounds.getWidth() - computeLabelOffset(chart, labelSize.copy())));
            } else {
               scale.getTitleFormat().getTextProperties().bounds
                       .setX((int) (MathUtil2.abs(innerCorners[0].getX() + innerCorners[1].getX()) / 2.0F
                       + computeLabelOffset(chart, labelSize.copy())));
            }

            scale.getTitleFormat().getTextProperties().bounds
                    .setY((int) (MathUtil2.abs(innerCorners[0].getY() + innerCorners[1].getY()) / 2.0F));
         }
      }
   }

   /**
    * Appends each sorted series' short name to the extra axis points and sets minor unit 0, the
    * crossing value to the series count and the major unit to the tick interval, then halves the
    * maximum: 3 series with maximum 6 give 3. A second call would append the names again and halve
    * again.
    */
   private static void fillSeriesAxisLabels(Chart chart) {
      LinearAxisScale scale = chart.getExtraAreaInternal();
      ArrayList labels = chart.getExtraAreaInternal().points;
      IList sortedList = chart.getSeriesInternal().getSortedPoints();

      for (int i = 0; i < sortedList.size(); ++i) {
         labels.addItem(((ChartSeries) sortedList.get_Item(i)).getShortName());
      }

      scale.setMinorUnit(0.0D);
      scale.setCrossesValue(sortedList.size());
      scale.setMajorUnit(scale.getTickInterval());
      scale.setMaxValue(scale.getMaxValue() / 2.0D);
   }

   /**
    * Chart types 4 and 5 get a rotation angle of 20; other types keep their angle.
    */
   private static void applyDefaultOffset(Chart chart) {
      if (chart.getChartType() == 4 || chart.getChartType() == 5) {
         chart.setRotationAngle(20);
      }
   }

   /**
    * No fields exist, so copying does nothing and a clone is just a new instance.
    */
   public void copyTo(CharClass target) {
   }

   public CharClass deepClone() {
      CharClass copy = new CharClass();
      copyTo(copy);
      return copy;
   }

   public Object clone() {
      return deepClone();
   }

   /**
    * With no fields, any two CharClass instances compare equal.
    */
   private boolean fieldsEqual(CharClass other) {
      return true;
   }

   /**
    * Null gives false, the same reference gives true, and any other CharClass is equal through
    * fieldsEqual.
    */
   public boolean equals(Object o) {
      if (ObjectHelper.referenceEquals(null, o)) {
         return false;
      }
      if (ObjectHelper.referenceEquals(this, o)) {
         return true;
      }
      if (!(o instanceof CharClass)) {
         return false;
      }
      return fieldsEqual((CharClass) o);
   }

   /**
    * first must not be null, since equals is called on it; a null second gives false.
    */
   public static boolean areEqual(CharClass first, CharClass second) {
      return first.equals(second);
   }

   public Object Clone() {
      return deepClone();
   }

   /**
    * Casts the argument, so anything other than a CharClass throws ClassCastException.
    */
   public void CloneTo(Object o) {
      copyTo((CharClass) o);
   }
}
