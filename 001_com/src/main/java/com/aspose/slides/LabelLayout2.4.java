package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.util.util.system.system.system.core.util.IntBox;

/**
 * Lays out the value labels of stacked bar and column series.
 */
class LabelLayout2 extends ChartComponent {
	/**
	 * Builds value label entries for the specified chart series.
	 * @param rend Renderer that places the labels.
	 * @param series Chart series.
	 * @param rect Plot area bounds.
	 * @param tickCount Number of category ticks.
	 * @return List of label entries: chart index, point index, label bounds,
	 *         category axis and the side of the base line the label lies on.
	 */
	static ArrayList layoutValueLabels(Renderer rend, ChartSeries2 series, IntRect rect,
                                         int tickCount) {
	  final int newValLable = 15;
	  ChartSettings ctx = series.getContext();
	  int labelIdx = newValLable;
	  ScatterPointCollection cpoints = ctx.getSeriesCollectionImpl();
	  int seriesCount = cpoints.size();

	  int chartType = series.getChartType();
	  LogarithmicAxisScale xAxis = null;
	  LogarithmicAxisScale yAxis = null;
	  int itemCount = 0;

	  if(chartType == 1) {
	      xAxis = ctx.getWallImpl();
	      yAxis = ctx.getBackWallImpl();
	      itemCount = cpoints.countPointsByTypeAndIndex(1, labelIdx);
	  } else {
	      xAxis = ctx.getLeftWallImpl();
	      yAxis = ctx.getFloorImpl();
	     itemCount = cpoints.countPointsByTypeAndIndex(2, labelIdx);

	  }

	  // With tick index 2, each bar is placed at its own category value instead of by point index.
	  if( xAxis.getTickIndex() == 2){


	      return layoutCategoryLabels(rend, series, rect.copy());
	  }

	  float base;
	  float axisX = 0;

	  if( !yAxis.isCrossesAtMax() ){
	      // The base line is the y pixel where the value axis crosses. getCrossesAtMaxValue() -
	      // getMinorUnit() is the value span and must be non-zero. For example, 100 and -50 over a
	      // 300 px plot put base 100/150*300 = 200 px below the top.
	      base = rect.getY() +
	              (float) yAxis.getCrossesAtMaxValue() /
	              (float) (yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) *
	              rect.getHeight();
	  } else {
	      // With the value axis reversed, the same distance is measured up from the bottom edge.
	      base = rect.getBottom() -
	              (float) yAxis.getCrossesAtMaxValue() /
	              (float) (yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) *
	              rect.getHeight();
	  }

	  float overlap     = series .getDataPointsCollection() / 100f;
	  float gapWidth    = series.getGapWidth() / 100f;

	  ArrayList labels = new ArrayList();

	  int tick = 0;

	  // Without a visible axis or smoothing the labels sit between the ticks.
	  if(!xAxis.getVisible() && !ctx.isSmoothing()){
		  // Labels centred between ticks leave one step fewer. A single tick would give 0, which
		  // is raised to 1 so the division below stays finite.
		  tickCount = tickCount - 1;
		  if (tickCount == 0){
			tickCount = 1;
		  }
	  }

	  double xIncrement = (double)rect.getWidth() /
	                      tickCount;
	  float poffset     = 0;

	  IList points = cpoints.getFilteredPoints( chartType,
	                                                new int[] { labelIdx } );

	  int curScatterrPointIdx = cpoints.indexOfPoint(series,
	                                                 chartType,
	                                                 new int[] { labelIdx });

	  // A series not among the filtered points gets no labels.
	  if(curScatterrPointIdx == -1)
		return labels;
	  // Index of this series in its chart
	  int chartIndex = series.getIndexInChart();
	  //
	  DataPointCollection dataPoints = series.getDataLabels();
	  ArrayList leadLines = new ArrayList();

	  for(int i = 0 ; i < dataPoints.size() ; i++ ){
	      DataPoint3 curPoint = dataPoints.getPoint(i);
	      // One category step is split among itemCount bars that overlap by the overlap fraction,
	      // plus one gap. For example, step 120, 3 bars, overlap 0.5 and gap 1.5 give 120 / (3 - 1
	      // + 1.5) ≈ 34.3.
	      float width = (float)xIncrement/(itemCount - overlap *(itemCount - 1) + gapWidth);

          float spaceBetweenCategoryAndBars = width * overlap;
          float spaceBetweenTwoBars = width * gapWidth;
          poffset = poffset + curScatterrPointIdx * (width -spaceBetweenCategoryAndBars);

          //xAxis is X axis, setup the X axis label's offset;
          float xOffset = (float)xIncrement * i + spaceBetweenTwoBars / 2 + poffset;

          // When labels are centred between ticks, the slot starts half a step earlier.
          if(!xAxis.getVisible() && !ctx.isSmoothing()){
              xOffset = xOffset - (float)(xIncrement / 2);
          }
          float x;
          // On a reversed category axis the offset is measured from the right edge, and width is
          // subtracted so x stays the bar's left edge.
          if(xAxis.isCrossesAtMax()){
              x = rect.getX() + rect.getWidth() - xOffset - width ;
          }else{
              x = rect.getX() + xOffset ;
          }
          float y;

          ArrayList leadPoint = new ArrayList();

          if(curPoint != null){

              //the curPoint can not be a null pointer;
              double value = curPoint.getValue();
              double sumValue = value;

                  // Stack on the values of the series drawn before this one.
                  if(value >= 0){
                      // Positive values stack only on positive earlier values, and negative ones
                      // only on non-positive ones, so each sign grows away from base separately.
                      // Earlier series with no point at i are skipped.
                      for(int preSeries = 0; preSeries < curScatterrPointIdx; preSeries++){

                          ChartSeries2 preChartSeries = (ChartSeries2)points.get_Item(preSeries);
                          DataPointCollection preDataLabels = preChartSeries.getDataLabels();
                          DataPoint3 preChartDataPoint = preDataLabels.getPoint(i);

                          if(preChartDataPoint == null){
                                  continue;
                          } else {
                              double preValue = preChartDataPoint.getValue();
                              if(preValue > 0){
                                  sumValue = sumValue + preValue;
                              }
                          }
                      }

                  } else {
                      for(int preSeries = 0; preSeries < curScatterrPointIdx; preSeries++){

                          ChartSeries2 preChartSeries = (ChartSeries2)points.get_Item(preSeries);
                          DataPointCollection preDataLabels = preChartSeries.getDataLabels();
                          DataPoint3 preChartDataPoint = preDataLabels.getPoint(i);

                          if(preChartDataPoint == null){
                                  continue;
                          } else {
                              double preValue = preChartDataPoint.getValue();
                              if(preValue <= 0){
                                  sumValue = sumValue + preValue;
                              }
                          }
                      }
                  }

              // height is this point's own segment and ansHeight is the whole stack up to and
              // including it, both on the same value-to-pixel scale as base.
              float height = (float)MathUtil2.abs(value) /
                             (float)(yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) * rect.getHeight();

              float ansHeight = (float)MathUtil2.abs(sumValue) /
                             (float)(yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) * rect.getHeight();

              boolean isZeroHeight = false;
              if(height == 0){
                      isZeroHeight = true;
              }

                  //Get value label.
                  PointLabels pLabels = series.getFill();
                  PointF location = new PointF(x + width / 2, base);
                  double leftOffset = 0;
                  double rightOffset = 0;

                  float leftPixelOffset = 0;
                  float rightPixelOffset = 0;

                  if (pLabels != null)
                  {
                      switch(pLabels.getType())
                      {
                          case 0:
                          {
                              // details
                              double detail = 0;
                              try
                              {
                                  // A missing entry gives 0. If a conversion throws, detail keeps
                                  // its previous value: 0 for the plus side, and the plus value
                                  // for the minus side.
                                  detail = pLabels.getPlusValues().size() > i
                                      ? TypeConverter.toDouble(pLabels.getPlusValues().get_Item(i))
                                      : 0;
                              }
                              catch (Exception ignored)
                              {
                                  ResourceUtil.ignoreException(ignored);
                              }
                              leftOffset = detail;

                              try
                              {
                                  detail = pLabels.getMinusValues().size() > i
                                      ? TypeConverter.toDouble(pLabels.getMinusValues().get_Item(i))
                                      : 0;
                              }
                              catch (Exception ignored)
                              {
                                  ResourceUtil.ignoreException(ignored);
                              }
                              rightOffset = detail;
                              break;
                          }

                          case 1:
                              //value
                              leftOffset = rightOffset = pLabels.getValue();
                              break;

                          // The offset is a percent of the point's magnitude, e.g. 10 with a value
                          // of -40 gives 4 on each side. Types other than 0, 1 and 2 leave both
                          // offsets at 0.
                          case 2:
                              //percent
                              leftOffset = rightOffset = pLabels.getValue() * MathUtil2.abs(value) /100.0;
                              break;
                      }

                      // Offsets are in value units and use the same scale as the bar heights.
                      leftPixelOffset = (float)leftOffset / (float)(yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) * rect.getHeight();
                      rightPixelOffset = (float)rightOffset / (float)(yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) * rect.getHeight()  ;

                      // The label anchor moves from base to the outer end of the stack. Positive
                      // values go up on a normal axis; values at or below zero go the other way,
                      // and both flip when the axis is reversed.
                      if( yAxis.isCrossesAtMax() == false ){

                          if(value <= 0){
                              location.setY(location.getY() + ansHeight);
                          }else{
                              location.setY(location.getY() - ansHeight);
                          }

                      } else {
                          if(value <= 0){
                              location.setY(location.getY() - ansHeight);
                          }else{
                              location.setY(location.getY() + ansHeight);
                          }

                      }
                  }

                  if (pLabels != null)
                      pLabels.place(location.toPoint(),  leftPixelOffset, rightPixelOffset);

                  // y is the top edge of this segment. A positive value on a normal axis starts at
                  // base - ansHeight. A negative one ends ansHeight below base, so it starts
                  // height above that: base 200, ansHeight 60 and height 20 give y = 240.
                  if(yAxis.isCrossesAtMax() == false ){

                      if(value < 0){
                          y = base + ansHeight - height;
                      }else{
                          y = base - ansHeight;
                      }

                  }else{
                      if(value < 0){
                          y = base - ansHeight ;
                      }else{
                          y = base + ansHeight - height;
                      }
                  }

                  //'y' is the down line or the up line.
                  // It represents the value point.
                  if(curPoint.getFormat().hasOutline())
                      height -= 1;

                  // With an outline, height was reduced by one, so the rectangle is exactly the
                  // computed height. Without an outline it is one pixel taller.
                  RectangleF rectangleF = new RectangleF(x, y, width, height + 1);

                  if(rectangleF.getY() < rect.getY()){
                      //clip the area to the top of the plot area
                      rectangleF.setHeight(rectangleF.getHeight() - (rect.getY() - rectangleF.getY()))  ;
                      rectangleF.setY(rect.getY());


                  }

                  // One pixel of overshoot past the bottom is tolerated. Beyond that, the height
                  // is cut so the rectangle ends at the plot bottom.
                  if(rectangleF.getBottom() > (rect.getBottom() + 2) - 1 ){
                      //clip the area to the bottom of the plot area
                      rectangleF.setHeight(rectangleF.getHeight() - (rectangleF.getBottom() - rect.getBottom())) ;

                  }

                  // Bars lying wholly left or right of the plot area yield no entry. Partly
                  // visible ones are trimmed on one side only.
                  if(rectangleF.getRight() >= rect.getX() && rectangleF.getLeft() <= rect.getRight()){

                  if(rectangleF.getX() < rect.getX()){
                      rectangleF.setWidth(rectangleF.getWidth() - (rect.getX() - rectangleF.getX()));
                      rectangleF.setX(rect.getX());
                  } else if(rectangleF.getRight() > rect.getRight()){
                      rectangleF.setWidth(rectangleF.getWidth() - (rectangleF.getRight() - rect.getRight()));
                  }

                  // An entry is kept only if its trimmed width is about a third of the bar width
                  // or more. For example, width 31 gives minHeight 10, so a trimmed width of 9 or
                  // more passes.
                  float minHeight = (width - 1) / 3;

                  if(rectangleF.getWidth() + 1 >= minHeight){

                      // Zero-height bars get no placed label but still produce an entry.
                      if(isZeroHeight == false)
                          placeLabel(rend, curPoint,  rectangleF.copy(), base, yAxis, rect.copy());

                      boolean middleLine;
                      // middleLine is true when the bar centre lies above base, or for a zero
                      // value on a non-reversed value axis.
                      if(rectangleF.getY() + rectangleF.getHeight() / 2 < base || (value == 0 && !yAxis.isCrossesAtMax()))
                      {
                          middleLine = true;
                      }
                      else
                      {
                          middleLine = false;
                      }

                      Object[] labelItem = new Object[]{ IntBox.box(chartIndex),
                              IntBox.box(i),
                                             rectangleF.copy(), xAxis, middleLine };

                      // Hidden points are still placed but are left out of the returned list.
                      if(curPoint.isHidden() == false){
                          labels.addItem(labelItem);
                      }

                      if(series.isHasInvert()){
                              leadPoint.addItem(rectangleF.copy());
                              leadPoint.addItem(middleLine);
                      }
                  }
                  }

          }

          // The one-element array lets adjustLeaderLine replace the list. It runs for every index,
          // with an empty leadPoint when isHasInvert() is false or the bar was dropped.
          ArrayList[] leadLinesTmp = new ArrayList[1];
          leadLinesTmp[0] = leadLines;

          adjustLeaderLine(rend, series, leadLinesTmp, leadPoint);
          leadLines = leadLinesTmp[0];

      }

	  return labels;
  }
  /**
   * Builds value label entries for a series whose points are placed by their category values.
   * @param rend Renderer that places the labels.
   * @param series Chart series.
   * @param rect Plot area bounds.
   * @return List of label entries.
   */
  private static ArrayList layoutCategoryLabels(Renderer rend, ChartSeries2 series, IntRect rect) {

	  ChartSettings ctx = series.getContext();

	  int chartType = series.getChartType();
	  final int newValLable = 15;
	  int labelIdx = newValLable;
	  int itemCount = ctx.getSeriesCollectionImpl().size();
	  ScatterPointCollection points = ctx.getSeriesCollectionImpl();



      float overlap     = series .getDataPointsCollection() / 100f;
	  float gap         = series.getGapWidth() / 100f;

	  LogarithmicAxisScale xAxis = null;
	  LogarithmicAxisScale yAxis = null;

	  int curScatterrPointIdx = 0;
	  ArrayList xPoints = null;

      if(chartType == 1) {
          xAxis = ctx.getWallImpl();
          yAxis = ctx.getBackWallImpl();
          // Here curScatterrPointIdx is the number of matching series, used as the bar count per
          // category.
          curScatterrPointIdx  = points.countPointsByTypeAndIndex(1, labelIdx);
          // Category values come from the X values for type 1 and from the Y values otherwise, in
          // the order given by isReverseOrder().
          xPoints = AxisScaleHelper.convertList( ctx.getSeriesCollectionImpl().getXValues(),
                                           ctx.isReverseOrder() );

      } else {
          xAxis = ctx.getLeftWallImpl();
          yAxis = ctx.getFloorImpl();
          curScatterrPointIdx  = points.countPointsByTypeAndIndex(2, labelIdx);
          xPoints = AxisScaleHelper.convertList( ctx.getSeriesCollectionImpl().getYValues(),
                                           ctx.isReverseOrder() );
      }

	  float axisX = 0;
	  float base;

	  if( !yAxis.isCrossesAtMax() ){
		  base = rect.getY() +
				  (float) yAxis.getCrossesAtMaxValue() /
                  (float) (yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) *
                  rect.getHeight();
	  }else{
		  base = rect.getBottom() -
				  (float) yAxis.getCrossesAtMaxValue() /
                  (float) (yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) *
                  rect.getHeight();
	  }



      yAxis.getMinorUnit();
	  yAxis.getCrossesAtMaxValue();

	  ArrayList labels = new ArrayList();

	  int num = xPoints.size();
	  double xIncrement;

	   int  tickStep = xAxis.getTickStep();
       int xMin_item = (int)xAxis.getMinorUnit();
       int xMaxValue = (int)xAxis.getCrossesAtMaxValue();

       int tickCount = 0;
	   // With a hidden axis, labels sit between ticks, so the step count is the tick offset of the
	   // maximum, at least 1. With a visible axis it is one more than that offset.
	   if(!xAxis.getVisible() && !ctx.isSmoothing())
	   {
	       int last = CategoryTicks.tickOffset(tickStep, xMaxValue,
	                            xMin_item, ctx.isReverseOrder());
	       if(last == 0 ){
	           last = 1;
	       }
	       tickCount = last;
	   } else {

		  int last = CategoryTicks.tickOffset(tickStep, xMaxValue,
				  xMin_item, ctx.isReverseOrder());
		  tickCount = last + 1;
	   }

	   xIncrement = (double)rect.getWidth() /
                    tickCount;

	   ArrayList leadLines = new ArrayList();
	   // The loop runs over category values. Indexes with no data point are skipped but still pass
	   // through adjustLeaderLine.
	   for(int i = 0 ; i < num ;i++){
	       DataPoint3 curPoint = series.getDataLabels().getPoint(i);

	       float width       = (float)(xIncrement / (curScatterrPointIdx - overlap *(curScatterrPointIdx - 1) + gap));
           float textPer = overlap;
           float barPer = gap;

	       float spaceBetweenCategoryAndBars = width * textPer;
	       float spaceBetweenTwoBars = width * barPer;

	       // Tick position of this point's category value
	       int xLocation = CategoryTicks.tickOffset(tickStep,
	                                 CategoryTicks.toTickIndex(tickStep,
	                                           NumberParser.parse(xPoints.get_Item(i)
	                                                                     .toString()),
	                                           ctx.isReverseOrder()), xMin_item,
	                                 ctx.isReverseOrder());
	       // xLocation is the tick slot of point i's category value, so bars follow the values
	       // rather than the point order.
	       float xOffset = (float)(xIncrement * xLocation);

           if(!xAxis.getVisible() && !ctx.isSmoothing()){
               xOffset = xOffset - (float)(xIncrement / 2);
           }

           float poffset = 0;

           float x;

	       if(xAxis.isCrossesAtMax()){
	           // The position is mirrored on a reversed axis. Half the gap plus one pixel insets
	           // the bar inside its slot on either side.
	           x = rect.getX() + rect.getWidth() - xOffset - spaceBetweenTwoBars / 2 - width - 1;
	       }else{
	           x = rect.getX() + xOffset + spaceBetweenTwoBars / 2 + 1;
	       }
	       float y;

	       boolean xReversed = xAxis.isCrossesAtMax();

	       IList  curSeriesCollection = points.getFilteredPoints(chartType, new int[] { labelIdx });
	       int curScatterrPointIdx1 = points.indexOfPoint(series, chartType, new int[] { labelIdx });


	      // When this series is not among the filtered points, the method returns whatever has
	      // been collected so far.
	      if(curScatterrPointIdx1 == -1)
	          return labels;
	      int chartIndex = series.getIndexInChart();

	       // Each earlier series shifts the bar by width minus the overlap. For example, width 20
	       // and overlap 0.25 give 15 px per series, moving left when the axis is reversed.
	       if(xReversed)
	           poffset = x - curScatterrPointIdx1 * (width - spaceBetweenCategoryAndBars);
	       else
	           poffset = x + curScatterrPointIdx1 * (width - spaceBetweenCategoryAndBars);


	       ArrayList leadPoint = new ArrayList();

	       if(curPoint != null){

	           //the curPoint can not be a null pointer;
	           double value = curPoint.getValue();
	           // The same sign-separated stacking rule as in layoutValueLabels applies here.
	           double sumValue = value;
	           // Stack on the values of the series drawn before this one.
	           for(int preSeries = 0; preSeries < curScatterrPointIdx1; preSeries++){

	               ChartSeries2 preChartSeries = (ChartSeries2)curSeriesCollection.get_Item(preSeries);
	               DataPointCollection preDataLabels = preChartSeries.getDataLabels();
	               DataPoint3 preChartDataPoint = preDataLabels.getPoint(i);

	               if(preChartDataPoint == null){
	                   continue;
	               } else {
	                   double preValue = preChartDataPoint.getValue();
	                   if(value >= 0){

	                       if(preValue > 0){
	                           sumValue = sumValue + preValue;
	                       }
	                   } else {
	                       if(preValue <=  0){
	                           sumValue = sumValue + preValue;
	                       }
	                   }
	               }
	           }

	               float height = (float)MathUtil2.abs(value) /
	                              (float)(yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) * rect.getHeight();

	               float ansHeight = (float)MathUtil2.abs(sumValue) /
	                              (float)(yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) * rect.getHeight();

	           	   boolean isZeroHeight = false;
	           	   if(height == 0){
	           		   isZeroHeight = true;
	           	   }

	                   //Get value label.
	           PointLabels pLabels = series.getFill();
	           PointF location = new PointF(poffset + width / 2, base);

               double leftOffset = 0;
               double rightOffset = 0;

               float leftPixelOffset = 0;
               float rightPixelOffset = 0;

	           if (pLabels != null)
	           {
	              switch(pLabels.getType())
	              {
	                  case 0:
	                  {
	                      // details
	                      double detail = 0;
	                      try
	                      {
	                                 detail = pLabels.getPlusValues().size() > i
	                                     ? TypeConverter.toDouble(pLabels.getPlusValues().get_Item(i))
	                                     : 0;
	                      }
	                      catch (Exception ignored)
	                      {
	                          ResourceUtil.ignoreException(ignored);
	                      }
	                      leftOffset = detail;

	                      try
	                      {
	                          detail = pLabels.getMinusValues().size() > i
	                                  ? TypeConverter.toDouble(pLabels.getMinusValues().get_Item(i))
	                                  : 0;
	                      }
	                      catch (Exception ignored)
	                      {
	                          ResourceUtil.ignoreException(ignored);
	                      }
	                      rightOffset = detail;
	                      break;
	                  }

	                  case 1:
	                      //value
	                      leftOffset = rightOffset = pLabels.getValue();
	                      break;

	                  case 2:
	                      //percent
	                      leftOffset = rightOffset = pLabels.getValue() * MathUtil2.abs(value) / 100.0;
	                      break;
	              }

	              leftPixelOffset = (float)leftOffset / (float)(yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) * rect.getHeight();
	              rightPixelOffset = (float)rightOffset / (float)(yAxis.getCrossesAtMaxValue() - yAxis.getMinorUnit()) * rect.getHeight()  ;

	              if( yAxis.isCrossesAtMax() == false ){

	                  if(value <= 0){
	                      location.setY(location.getY() + ansHeight);
	                  }else{
	                      location.setY(location.getY() - ansHeight);
	                  }

	              }else{
	                  if(value <= 0){
	                      location.setY(location.getY() - ansHeight);
	                  }else{
	                      location.setY(location.getY() + ansHeight);
	                  }
	              }
	          }
	           if (pLabels != null)
	               pLabels.place(location.toPoint(),  leftPixelOffset, rightPixelOffset);

	          if(yAxis.isCrossesAtMax() == false ){

	             if(value < 0){
	                 y = base + ansHeight - height;
	             }else{
	                 y = base - ansHeight;
	             }

	          }else{
	             if(value < 0){
	                 y = base - ansHeight ;
	             }else{
	                 y = base + ansHeight - height;
	             }
	          }


	          //'y' is the down line or the up line.
	          // It represents the value point.
	          if(curPoint.getFormat().hasOutline())
	        	    height -= 1;

	          // Clipping and the minimum-width filter match layoutValueLabels, but the bar starts
	          // at poffset.
	          RectangleF rectangleF = new RectangleF(poffset, y, width, height + 1);

	          if(rectangleF.getY() < rect.getY()){
	              //clip the area to the top of the plot area
	              rectangleF.setHeight(rectangleF.getHeight() - (rect.getY() - rectangleF.getY()));
	              rectangleF.setY(rect.getY());
	          }

	          if(rectangleF.getBottom() > (rect.getBottom() + 2) - 1 ){
	              //clip the area to the bottom of the plot area
	              rectangleF.setHeight(rectangleF.getHeight() - (rectangleF.getBottom() - rect.getBottom()));
	          }

	          if(rectangleF.getRight() >= rect.getX() && rectangleF.getLeft() <= rect.getRight()){

	          if(rectangleF.getX() < rect.getX()){
	              rectangleF.setWidth(rectangleF.getWidth() - (rect.getX() - rectangleF.getX()));
	              rectangleF.setX(rect.getX());
	          }else if(rectangleF.getRight() > rect.getRight()){
	              rectangleF.setWidth(rectangleF.getWidth() - (rectangleF.getRight() - rect.getRight()));
	          }

	          float minHeight = (width - 1) / 3;

	          if(rectangleF.getWidth() + 1 >= minHeight){

	              if(isZeroHeight == false)
	                  placeLabel(rend, curPoint,  rectangleF.copy(), base, yAxis, rect.copy());

	              boolean middleLine;
	              if(rectangleF.getY() + rectangleF.getHeight() / 2 < base || (value == 0 && !yAxis.isCrossesAtMax()))
	              {
	                  middleLine = true;
	              }
	              else
	              {
	                  middleLine = false;
	              }

	              Object[] labelItem = new Object[]{ IntBox.box(chartIndex),
	                              IntBox.box(i),
	                                             rectangleF.copy(), xAxis, middleLine };

	              if(curPoint.isHidden() == false){
	                      labels.addItem(labelItem);
	              }

	              if(series.isHasInvert()){
	                  leadPoint.addItem(rectangleF.copy());
	                  leadPoint.addItem(middleLine);
	              }

	          }
	          }
	       }

	       ArrayList[] leadLinesTemp = new ArrayList[1];
           leadLinesTemp[0] = leadLines;
	       adjustLeaderLine(rend, series, leadLinesTemp, leadPoint);
	       leadLines = leadLinesTemp[0];
	   }

	          return  labels;
  	}
}
