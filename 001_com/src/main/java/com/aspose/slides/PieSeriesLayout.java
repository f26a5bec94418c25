package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.internal.system.DisposeTracker;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.FontDescriptor;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.Region;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.render.StringFormat;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.common.shared.core.lang.runtime.interop.boxing.BitMath;

/// <summary>
/// Manages layout of a pie chart series
/// </summary>
class PieSeriesLayout implements Disposable
{
	protected float originX;
	protected float originY;
	protected float width;
	protected float height;
	protected float innerRatio = 0.0f; // Ratio of the inner radius; non-zero for a doughnut.
	protected float startAngle = 0.0f; // 0 to 360, degrees. Where the first pie segment will start.
	/**
	 * After computeLayout the array starts with the segment crossing 270 degrees. It is not in
	 * data order, and segmentIndices maps each position back to its data point.
	 */
	protected ArcSegment[] segments;
	protected ArrayList segmentIndices = new ArrayList(); // Data point indices the segments presents.

	protected double[] values = new double[0];
	protected CellCollection labels = null;
	/**
	 * Used cyclically when there are more values than colors.
	 */
	protected Color2[] fills = {
		Color2.palette1(),
		Color2.palette2(),
		Color2.palette3(),
		Color2.palette4(),
		Color2.palette5(),
		Color2.palette6(),
		Color2.palette7(),
		Color2.palette8(),
		Color2.palette9(),
		Color2.palette10(),
		Color2.palette11(),
		Color2.palette12()};
	protected String[] labelTexts;
	protected FontDescriptor frame;
	protected Color2 borderColor = Color2.fromArgb(-16777216).copy(); // Default to black.

	/**
	 * One entry per data point, and the last entry is reused for any further points.
	 */
	protected float[] explodeOffsets = {0.0f};

	protected int style = 1;
	protected float scale = 1.0f;
	protected int firstIndex = 0;
	protected boolean needsFit = false;

	protected int highlightIndex = -1; // Highlighted segment, or -1 if none.

	protected PieSeriesLayout()
	{
	}

	public PieSeriesLayout(float originX, float originY, float width, float height, double[] values)
	{
		this();

		this.originX = originX;
		this.originY = originY;
		this.width = width;
		this.height = height;
		setValues(values);
	}

	public PieSeriesLayout(
		float originX,
		float originY,
		float width,
		float height,
		double[] values,
		float innerRatio)
	{
		this(originX, originY, width, height, values);

		this.innerRatio = innerRatio;
	}

	public PieSeriesLayout(RectangleF rect, double[] values, float innerRatio) 
	{
		this(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), values, innerRatio);
	}

	public PieSeriesLayout(
		float originX,
		float originY,
		float width,
		float height,
		double[] values,
		Color2[] fills,
		float innerRatio)
	{
		this(originX, originY, width, height, values, innerRatio);

		this.fills = fills;
	}

	public PieSeriesLayout(RectangleF rect, double[] values, Color2[] fills, float innerRatio) 
	{
		this(rect.toRectangle(), values, innerRatio);

		this.fills = fills;
	}

	public PieSeriesLayout(
		float originX,
		float originY,
		float width,
		float height,
		double[] values,
		Color2[] fills,
		float innerRatio,
		String[] labelTexts)
	{
		this(originX, originY, width, height, values, fills, innerRatio);

		this.labelTexts = labelTexts;
	}

	public PieSeriesLayout(
		float originX,
		float originY,
		float width,
		float height,
		double[] values,
		Color2[] fills,
		float innerRatio,
		String[] labelTexts,
		CellCollection labels)
	{
		this(originX, originY, width, height, values, fills, innerRatio, labelTexts);

		this.labels = labels;
	}

	public PieSeriesLayout(
		float originX,
		float originY,
		float width,
		float height,
		double[] values,
		float innerRatio,
		String[] labelTexts)
	{
		this(originX, originY, width, height, values, innerRatio);

		this.labelTexts = labelTexts;
	}

	public void dispose()
	{
		disposeSegments(true);

		DisposeTracker.unregister(this);
	}

	protected void disposeSegments(boolean disposing)
	{
		// The flag makes a repeated dispose skip the segment loop. With disposing false only the
		// flag is set.
		if (!disposed)
		{
			if (disposing)
			{
				for (ArcSegment segment : segments)
				{
					segment.dispose();
				}
			}

			disposed = true;
		}
	}

	public double[] getValues()
	{
		return values;
	}

	public void setValues(double[] values)
	{
		this.values = values;
	}

	public CellCollection getLabels()
	{
		return labels;
	}

	public void setLabels(CellCollection labels)
	{
		this.labels = labels;
	}

	public void setFills(Color2[] fills)
	{
		this.fills = fills;
	}

	public void setLabelTexts(String[] labelTexts)
	{
		this.labelTexts = labelTexts;
	}

	public FontDescriptor getFrame()
	{
		return frame;
	}

	public void setFrame(FontDescriptor frame)
	{
		this.frame = frame;
	}

	public Color2 getBorderColor()
	{
		return borderColor;
	}

	public void applyBorderColor(Color2 color)
	{
		color.copyFrom(borderColor);
	}

	public void setStyle(int style)
	{
		this.style = style;
	}

	public void setScale(float scale)
	{
		this.scale = scale;
	}

	public void setInnerRatio(float innerRatio)
	{
		this.innerRatio = innerRatio;
	}

	public void setExplodeOffset(float offset)
	{
		explodeOffsets = new float[] { offset };
	}

	public void setExplodeOffsets(float[] explodeOffsets)
	{
		this.explodeOffsets = explodeOffsets;
	}

	public void setSize(SizeF size)
	{
		width = size.getWidth();
		height = size.getHeight();
	}

	public float getWidth()
	{
		return width;
	}

	public void setWidth(float width)
	{
		this.width = width;
	}

	public float getHeight()
	{
		return height;
	}

	public void setHeight(float height)
	{
		this.height = height;
	}

	public float getTop()
	{
		return originY;
	}

	public float getBottom()
	{
		return originY + height;
	}

	public float getOriginX()
	{
		return originX;
	}

	public float getRight()
	{
		return originX + width;
	}

	public float getLeft()
	{
		return originX;
	}

	public float getY()
	{
		return originY;
	}

	public void setOriginX(float originX)
	{
		this.originX = originX;
	}

	public void setOriginY(float originY)
	{
		this.originY = originY;
	}

	public void setFirstIndex(int firstIndex)
	{
		this.firstIndex = firstIndex;
	}

	public void setNeedsFit(boolean needsFit)
	{
		this.needsFit = needsFit;
	}

	public void setStartAngle(float angle)
	{
		// Java's % keeps the sign of the dividend, so a negative result is shifted up by one turn.
		// This keeps the angle in [0, 360), so -90 becomes 270.
		startAngle = angle % 360f;
		if(startAngle < 0)
			startAngle += 360f;
	}

	public void setHighlightIndex(int highlightIndex)
	{
		this.highlightIndex = highlightIndex;
	}

	ArcSegment[] getSegments()
	{
		return segments;
	}

	/**
	 Applies a chart series layout.
	*/
	void applyLayout(ChartSeries series)
		throws CloneNotSupportedException
	{
		CellCollection labels = series.getPoints();

		// Rotation is shifted by -90, so a rotation of 0 makes the first segment start at 270
		// degrees.
		setStartAngle(series.getChart().getRotation() - 90);

		float[] offsets = new float[labels.size()];

		for (int i = 0; i < labels.size(); ++i)
		{
			DataPoint2 label = labels.getPoint(i);

			// Explode offsets are fractions: a point percent of 25 becomes 0.25. There is one
			// offset per point, and they must be set before computeLayout reads them.
			offsets[i] = label.getPercent() / 100.0f;
		}

		setExplodeOffsets(offsets);

		SeriesElementFormat format = series.getElementFormat();

		setFrame(format.getLabel().getFrame());
		applyBorderColor(format.getLabel().getBorder().copy());

		// Layout must run before fitting, because fitTo rescales the segments it creates.
		computeLayout();

		if (needsFit)
		{
			fitTo(unionBounds().toRectangle().toRectangle());
		}
	}

	/**
	 Renders pie chart segments.
	*/
	public void render(Renderer renderer)
		throws CloneNotSupportedException
	{
		// Pass order matters because later passes paint over earlier ones. All fill areas go
		// first, then the ordered segment drawing for doughnuts only, then every background.
		drawSegmentBorders(renderer);
		if (innerRatio > 0)
		{
			resolveLabelOverlap(renderer);
		}

		drawConnectors(renderer);
	}

	/**
	 Draws the data labels of the segments and their leader lines.
	*/
	public void renderSegments(Renderer renderer)
	{
		StringFormat format = new StringFormat();

		format.setFormatFlags(1);
		format.setLineAlignment(1);

		Chart chart = labels.getChart();

		double total = 0;

		for (double value : values)
		{
			total += value;
		}

		Disposable brush = new Brush2(borderColor.copy());
		try
		{
			for (ArcSegment segment : segments)
			{
				if (segment == null)
				{
					continue;
				}

				if (segment.getLabel().length() < 1)
				{
					continue;
				}


				DataPoint2 label = segment.getStyleInfo();

				ChartSeries series = label.getSeriesRef().getSeries();

				SeriesElementFormat format1 = label.getElementFormat();

				double percentage;
				// A zero total would divide by zero, so a fixed 0.01 share is used instead.
				if (total == 0)
				{
					percentage = 0.01;
				}
				else
				{
					percentage = MathUtil2.abs(label.getAbsoluteValue()) / total;
				}

				float dataLabelMargin = 0.0f;
				// The margin is 17.5% of the chart width for inside labels and 20% otherwise. A
				// 400-wide chart gives 70 or 80.
				if (chart.getSecondaryDimensionsInternal().isThreeDimensional())
				{
					if (format1.getLabel().getPosition().isInside())
					{
						dataLabelMargin = chart.getWidth() * 0.175f;
					}
					else
					{
						dataLabelMargin = chart.getWidth() * 0.2f;
					}
				}
				else
				{
					if (format1.getLabel().getPosition().isInside())
					{
						dataLabelMargin = chart.getWidth() * 0.175f;
					}
					else
					{
						dataLabelMargin = chart.getWidth() * 0.2f;
					}
				}

				float maxWidth = chart.getHeight();
				double startAngle = 0;

				SizeF size = SeriesSelectionHelper.computeLayoutSize(renderer, chart.getSeriesInternal(), series.indexInPoints(), label.getIndex(), percentage, dataLabelMargin, maxWidth, startAngle).copy();

				RectangleF.LabelMeasure.toRectangle();
				float rotAngle = 0.0f;
				PointF p1 = new PointF();
				switch (format1.getXOffset())
				{
					case 0:
					{
						int anchorPosition = 0;

						float expansionTerm = 0.0f;
						float autoInnerMargin = 0.0f;

						autoInnerMargin = (float) MathUtil2.sin(chart.getLabelCount() * Math.PI / 180);

						if (!format1.getLabel().isAutoFit())
						{
							anchorPosition = format1.getLabel().getAnchorA();
						}

						if (!format1.getLabel().isNoOffset())
						{
							// An offset of 100 gives 0.2, which moves the sampled edge fraction
							// from 0.5 to 0.6.
							expansionTerm = format1.getLabel().getOffset() / 500.0f;
						}

						// The one-element array is read back after the call, so the call can
						// report the point's angle in it.
						float[] offsets = new float[1];
						offsets[0] = rotAngle;
						PointF rp = segment.getEdgePointWithOffset(0.5f + expansionTerm / 2, anchorPosition, offsets);
						rotAngle = offsets[0];
						rp.copyTo(p1);

						PointF[] points = new PointF[1];
						points[0] = p1;
						adjustLabelPosition(segment, points, rotAngle, size.copy());

						points[0].copyTo(p1);


						// Get the center value.
						float centerX = getLeft() + getWidth() / 2;
						float centerY = getY() + getHeight() / 2;

						p1.setX(p1.getX() - centerX);
						p1.setY(p1.getY() - centerY);

						// Still in Pie Center.
						PointF p2 = computeLabelPosition(segment, size.copy()).copy();

						p2.setX(p2.getX() - centerX);
						p2.setY(p2.getY() - centerY);

						// Both points are taken relative to the pie center. The label x then
						// blends the computed label position (p2) with the edge point (p1) by
						// autoInnerMargin. A margin of 0 keeps p2.x and a margin of 1 keeps p1.x.
						// Only x is blended.
						p1.setX(p2.getX() + ((p1.getX() - p2.getX()) * autoInnerMargin));

						if (format1.getLabel().getOffset() < 0)
						{
							// explodeOffsets must have an entry for every point index drawn here.
							// An unexploded segment with a negative offset has its label pushed
							// away from the center vertically by depth times the margin.
							if (explodeOffsets[segment.getStyleInfo().getIndex()] == 0)
							{
								if (p1.getY() < 0)
								{
									p1.setY(p1.getY() - (segment.getDepth() * autoInnerMargin));
								}
								else
								{
									p1.setY(p1.getY() + (segment.getDepth() * autoInnerMargin));
								}
							}
						}


						// Adding the center to the position.
						p1.setX(p1.getX() + centerX);
						p1.setY(p1.getY() + centerY);
					}
					break;
					case 1:
					{
						float[] offsets_2 = new float[1];
						offsets_2[0] = rotAngle;
						PointF rp = segment.getEdgePoint(0.25f, offsets_2);
						rotAngle = offsets_2[0];
						rp.copyTo(p1);
						// Centers the label box on the point a quarter of the way out.
						p1.setX(p1.getX() - size.getWidth() / 2);
						p1.setY(p1.getY() - size.getHeight() / 2);
					}
					break;
					case 3:
						{
							float[] offsets_3 = new float[1];
							offsets_3[0] = rotAngle;
							PointF rp = segment.getEdgePoint(0.5f, offsets_3);
							rotAngle = offsets_3[0];
							rp.copyTo(p1);

							double radianAngle = rotAngle * Math.PI / 180;

							// The box is pulled back by its size, scaled by cosine on the right
							// half and by sine on the half from 0 to 180.
							if (rotAngle > 270 || rotAngle < 90)
							{
								p1.setX(p1.getX() - (float) (size.getWidth() * MathUtil2.cos(radianAngle)));
							}

							if (rotAngle > 0 && rotAngle < 180)
							{
								p1.setY(p1.getY() - (float) (size.getHeight() * MathUtil2.sin(radianAngle)));
							}
						}
						break;
					default:
					{
						float[] offsets_4 = new float[1];
						offsets_4[0] = rotAngle;
						PointF rp = segment.getEdgePoint(0.5f, offsets_4);
						rotAngle = offsets_4[0];
						rp.copyTo(p1);

						PointF[] points = new PointF[1];
						points[0] = p1;
						adjustLabelPosition(segment, points, rotAngle, size.copy());

						points[0].copyTo(p1);
					}
					break;
				}

				RectangleF bounds = new RectangleF(p1.copy(), size.copy());

				SeriesSelectionHelper.drawSeriesRect(renderer, chart, series.indexInPoints(), label.getIndex(), percentage, bounds.toRectangle(), 0);

				if (label.getSeriesRef().getSeries().isEnabled())
				{
					// Auto-fit labels with no offset get no leader line.
					if (format1.getLabel().isAutoFit() && format1.getLabel().isNoOffset())
					{
						continue;
					}

					float[] offsets5 = new float[1];
					offsets5[0] = rotAngle;
					PointF innerPoint = segment.getEdgePoint(0.5f, offsets5).copy();
					rotAngle = offsets5[0];
					// On the half from 0 to 180 the line's inner end is moved down by the depth,
					// matching the label offset there.
					if (rotAngle >= 0 && rotAngle <= 180)
					{
						innerPoint.setY(innerPoint.getY() + segment.getDepth());
					}

					drawLeaderLine(renderer, segment, label.getSeriesRef().getSeries().getErrorBars(), bounds.toRectangle(), innerPoint.copy());
				}
			}
		}
		finally
		{
			if (brush != null)
			{
				((Disposable)brush).dispose();
			}
		}
	}

	/**
	 Computes the label position for a segment.
	*/
	private PointF computeLabelPosition(ArcSegment segment, SizeF size)
	{
		float[] offsets6 = new float[1];
		offsets6[0] = 0;
		PointF rp = segment.getEdgePoint(0.5f, offsets6);
		float rotAngle = offsets6[0];
		rp = rp.copy();

		PointF[] points = new PointF[1];
		points[0] = rp;
		adjustLabelPosition(segment, points, rotAngle, size.copy());
		points[0].copyTo(rp);

		return rp;
	}

	/**
	 Adjust the position of the label.
	*/
	private void adjustLabelPosition(ArcSegment segment, PointF[] p5, float rotAngle, SizeF size)
	{
		// Between 67.5 and 112.5 the label slides left in proportion to the angle, from 0 to its
		// full width. At 90 it shifts by half its width. From 112.5 to 247.5 the label's right
		// edge sits on the point.
		if (rotAngle > 67.5 && rotAngle < 112.5)
		{
			p5[0].setX((float)(p5[0].getX() - ((rotAngle - 67.5) * size.getWidth() / 45)));
		}
		else if (rotAngle >= 112.5 && rotAngle <= 247.5)
		{
			p5[0].setX(p5[0].getX() - size.getWidth());
		}
		else if (rotAngle > 247.5 && rotAngle < 292.5)
		{
			// Mirror of the first band: from 247.5 to 292.5 the shift falls from full width back
			// to 0, and at 270 it is half the width.
			p5[0].setX((float)(p5[0].getX() - size.getWidth() + ((rotAngle - 247.5) * size.getWidth() / 45)));
		}

		// On the half from 0 to 180 the label is pushed down by the segment depth. Angles outside
		// 0..360 leave the point unchanged.
		if (rotAngle >= 0 && rotAngle <= 180)
		{
			p5[0].setY(p5[0].getY() + segment.getDepth());
		}
		else if (rotAngle < 225 && rotAngle > 180)
		{
			// Between 180 and 225 the label rises from half its height (at 180) to its full height
			// (at 225).
			p5[0].setY(p5[0].getY() - (((rotAngle - 135) * size.getHeight()) / 90));
		}
		else if (rotAngle >= 225 && rotAngle <= 315)
		{
			p5[0].setY(p5[0].getY() - size.getHeight());
		}
		else if (rotAngle > 315 && rotAngle <= 360)
		{
			// Between 315 and 360 the lift falls from the full height back to half the height at
			// 360.
			p5[0].setY(p5[0].getY() - size.getHeight() + (((rotAngle - 315) * size.getHeight()) / 90));
		}
	}

	/**
	 Draws the leader line appearing between the pie and its surrounding label.
	*/
	private void drawLeaderLine(Renderer renderer, ArcSegment segment, ErrorBars errorBars, RectangleF labelBounds, PointF innerPoint)
	{
		GraphicsPath path = buildBounds();

		// The stub length is 5% of half the segment width, so a 200-wide segment gives a stub of
		// 5.
		float innerMargin = segment.getBounds().getWidth() / 2;
		float outerMargin = 0.05f * innerMargin;

		RectangleF innerRectangle = PathBounds.getBounds(path).toRectangle(); // Bounding rectangle of the Pie (not the segment)

		PointF centerPoint = new PointF(innerRectangle.getX() + innerRectangle.getWidth() / 2, innerRectangle.getY() + (innerRectangle.getHeight() / 2)); // Pie center

		PointF innerLine = innerPoint.copy();

		// The test line ends one unit farther from the pie center on each axis than the drawn
		// line, which ends exactly at innerPoint.
		if (innerPoint.getX() < centerPoint.getX())
		{
			innerLine.setX(innerLine.getX() - 1);
		}
		else
		{
			innerLine.setX(innerLine.getX() + 1);
		}

		if (innerPoint.getY() < centerPoint.getY())
		{
			innerLine.setY(innerLine.getY() - 1);
		}
		else
		{
			innerLine.setY(innerLine.getY() + 1);
		}

		PointF rightPoint = new PointF(labelBounds.getRight(), labelBounds.getBottom() + (labelBounds.getHeight() / 2));
		PointF bottomPoint = new PointF(labelBounds.getRight() + labelBounds.getWidth() / 2, labelBounds.getBottom());
		PointF leftPoint = new PointF(labelBounds.getLeft(), labelBounds.getBottom() + (labelBounds.getHeight() / 2));
		PointF topPoint = new PointF(labelBounds.getRight() + labelBounds.getWidth() / 2, labelBounds.getTop());

		// Get the position according to the Bounding Box.
		int position = classifyPosition(innerPoint.copy(), labelBounds.toRectangle());

		GraphicsPath line = new GraphicsPath();
		Pen pen = LineDrawer.createPen(errorBars);
		GraphicsPath line2 = null;

		PointF.EMPTY.copy();

		// A line is drawn only when its widened stroke meets the pie outline visibly and its stub
		// does not pass innerPoint. Cases that return have drawn a line and skip their fallback.
		// Position 0 draws nothing.
		switch (position)
		{
			case 1:
			{
				PointF mLeft = new PointF(leftPoint.getX() + outerMargin, leftPoint.getY());
				line.addLinePointsF(leftPoint.copy(), mLeft.copy());
				line.addLinePointsF(mLeft.copy(), innerLine.copy());

				line.widen(pen);
				Region outlineRegion = new Region(line);

				outlineRegion.intersectPath(path);

				if (renderer.getState().isVisibleRegion(outlineRegion))
				{
					if (mLeft.getX() <= innerPoint.getX())
					{
						GraphicsPath boundsPath = new GraphicsPath();
						boundsPath.addLinePointsF(leftPoint.copy(), mLeft.copy());
						boundsPath.addLinePointsF(mLeft.copy(), innerPoint.copy());

						renderer.drawText(pen, boundsPath);
						return;
					}
				}
			}
			break;
			case 2:
			{
				PointF middleLeft = new PointF(leftPoint.getX() + outerMargin, leftPoint.getY());

				line.addLinePointsF(leftPoint.copy(), middleLeft.copy());
				line.addLinePointsF(middleLeft.copy(), innerLine.copy());

				line.widen(pen);
				Region outlineRegion = new Region(line);
				outlineRegion.intersectPath(path);

				if (renderer.getState().isVisibleRegion(outlineRegion) && middleLeft.getX() <= innerPoint.getX())
				{
					GraphicsPath boundsPath = new GraphicsPath();
					boundsPath.addLinePointsF(leftPoint.copy(), middleLeft.copy());
					boundsPath.addLinePointsF(middleLeft.copy(), innerPoint.copy());

					renderer.drawText(pen, boundsPath);
					return;
				}

				// Fall back to a line from the top of the label.
				line2 = new GraphicsPath();

				PointF middleTop = new PointF(topPoint.getX(), topPoint.getY() + outerMargin);

				line2.addLinePointsF(topPoint.copy(), middleTop.copy());
				line2.addLinePointsF(middleTop.copy(), innerLine.copy());

				line2.widen(pen);
				Region region = new Region(line2);

				region.intersectPath(path);

				if (renderer.getState().isVisibleRegion(region))
				{
					if (middleTop.getY() <= innerPoint.getY())
					{
						GraphicsPath boundsPath = new GraphicsPath();
						boundsPath.addLinePointsF(topPoint.copy(), middleTop.copy());
						boundsPath.addLinePointsF(middleTop.copy(), innerPoint.copy());

						renderer.drawText(pen, boundsPath);
					}
				}
			}
			break;
			case 3:
			{
				line2 = new GraphicsPath();
				PointF middleTop = new PointF(topPoint.getX(), topPoint.getY() + outerMargin);

				line2.addLinePointsF(topPoint.copy(), middleTop.copy());
				line2.addLinePointsF(middleTop.copy(), innerLine.copy());

				line2.widen(pen);

				Region region = new Region(line2);
				region.intersectPath(path);

				if (renderer.getState().isVisibleRegion(region))
				{
					if (middleTop.getY() <= innerPoint.getY())
					{
						GraphicsPath boundsPath = new GraphicsPath();
						boundsPath.addLinePointsF(topPoint.copy(), middleTop.copy());
						boundsPath.addLinePointsF(middleTop.copy(), innerPoint.copy());

						renderer.drawText(pen, boundsPath);
					}
				}
			}
			break;
			case 4:
			{
				line2 = new GraphicsPath();
				PointF middleRight = new PointF(rightPoint.getX() - outerMargin, rightPoint.getY());

				line2.addLinePointsF(rightPoint.copy(), middleRight.copy());
				line2.addLinePointsF(middleRight.copy(), innerLine.copy());

				line2.widen(pen);

				Region region = new Region(line2);
				region.intersectPath(path);

				if (renderer.getState().isVisibleRegion(region) && middleRight.getX() >= innerPoint.getX())
				{
					GraphicsPath boundsPath = new GraphicsPath();
					boundsPath.addLinePointsF(rightPoint.copy(), middleRight.copy());
					boundsPath.addLinePointsF(middleRight.copy(), innerPoint.copy());

					renderer.drawText(pen, boundsPath);
					return;
				}

				// Fall back to a line from the top of the label.
				line2 = new GraphicsPath();

				PointF middleTop = new PointF(topPoint.getX(), topPoint.getY() + outerMargin);
				line2.addLinePointsF(topPoint.copy(), middleTop.copy());
				line2.addLinePointsF(middleTop.copy(), innerLine.copy());

				line2.widen(pen);

				Region region2 = new Region(line2);
				region2.intersectPath(path);

				if (renderer.getState().isVisibleRegion(region2))
				{
					if (middleTop.getY() <= innerPoint.getY())
					{
						GraphicsPath boundsPath = new GraphicsPath();
						boundsPath.addLinePointsF(topPoint.copy(), middleTop.copy());
						boundsPath.addLinePointsF(middleTop.copy(), innerPoint.copy());

						renderer.drawText(pen, boundsPath);
					}
				}
			}
			break;
			case 5:
			{
				line2 = new GraphicsPath();
				PointF middleRight = new PointF(rightPoint.getX() - outerMargin, rightPoint.getY());

				line2.addLinePointsF(rightPoint.copy(), middleRight.copy());
				line2.addLinePointsF(middleRight.copy(), innerLine.copy());

				line2.widen(pen);

				Region region2 = new Region(line2);
				region2.intersectPath(path);

				if (renderer.getState().isVisibleRegion(region2))
				{
					if (middleRight.getX() >= innerPoint.getX())
					{
						GraphicsPath boundsPath = new GraphicsPath();
						boundsPath.addLinePointsF(rightPoint.copy(), middleRight.copy());
						boundsPath.addLinePointsF(middleRight.copy(), innerPoint.copy());

						renderer.drawText(pen, boundsPath);
					}
				}
			}
			break;
			case 6:
			{
				line2 = new GraphicsPath();
				PointF middleRight = new PointF(rightPoint.getX() - outerMargin, rightPoint.getY());

				line2.addLinePointsF(rightPoint.copy(), middleRight.copy());
				line2.addLinePointsF(middleRight.copy(), innerLine.copy());

				line2.widen(pen);

				Region region2 = new Region(line2);
				region2.intersectPath(path);

				if (renderer.getState().isVisibleRegion(region2) && middleRight.getX() >= innerPoint.getX())
				{
					GraphicsPath boundsPath = new GraphicsPath();
					boundsPath.addLinePointsF(rightPoint.copy(), middleRight.copy());
					boundsPath.addLinePointsF(middleRight.copy(), innerPoint.copy());

					renderer.drawText(pen, boundsPath);
					return;
				}

				// Fall back to a line from the bottom of the label.
				line2 = new GraphicsPath();

				PointF middleBottom = new PointF(bottomPoint.getX(), bottomPoint.getY() - outerMargin);
				line2.addLinePointsF(bottomPoint.copy(), middleBottom.copy());
				line2.addLinePointsF(middleBottom.copy(), innerLine.copy());

				line2.widen(pen);

				Region region3 = new Region(line2);
				region3.intersectPath(path);

				if (renderer.getState().isVisibleRegion(region3))
				{
					if (middleBottom.getY() >= innerPoint.getY())
					{
						GraphicsPath boundsPath = new GraphicsPath();
						boundsPath.addLinePointsF(bottomPoint.copy(), middleBottom.copy());
						boundsPath.addLinePointsF(middleBottom.copy(), innerPoint.copy());

						renderer.drawText(pen, boundsPath);
					}
				}
			}
			break;
			case 7:
			{
				line2 = new GraphicsPath();

				PointF middleBottom = new PointF(bottomPoint.getX(), bottomPoint.getY() - outerMargin);
				line2.addLinePointsF(bottomPoint.copy(), middleBottom.copy());
				line2.addLinePointsF(middleBottom.copy(), innerLine.copy());

				line2.widen(pen);

				Region region3 = new Region(line2);
				region3.intersectPath(path);

				if (renderer.getState().isVisibleRegion(region3))
				{
					if (middleBottom.getY() >= innerPoint.getY())
					{
						GraphicsPath boundsPath = new GraphicsPath();
						boundsPath.addLinePointsF(bottomPoint.copy(), middleBottom.copy());
						boundsPath.addLinePointsF(middleBottom.copy(), innerPoint.copy());

						renderer.drawText(pen, boundsPath);
					}
				}
			}
			break;
			case 8:
			{
				line2 = new GraphicsPath();
				PointF middleLeftBottom = new PointF(leftPoint.getX() + outerMargin, leftPoint.getY());

				line2.addLinePointsF(leftPoint.copy(), middleLeftBottom.copy());
				line2.addLinePointsF(middleLeftBottom.copy(), innerLine.copy());

				line2.widen(pen);

				Region region = new Region(line2);
				region.intersectPath(path);

				if (renderer.getState().isVisibleRegion(region) && middleLeftBottom.getX() <= innerPoint.getX())
				{
					GraphicsPath boundsPath = new GraphicsPath();
					boundsPath.addLinePointsF(leftPoint.copy(), middleLeftBottom.copy());
					boundsPath.addLinePointsF(middleLeftBottom.copy(), innerPoint.copy());

					renderer.drawText(pen, boundsPath);
					return;
				}

				// Fall back to a line from the bottom of the label.
				line2 = new GraphicsPath();

				PointF middleBottom = new PointF(bottomPoint.getX(), bottomPoint.getY() - outerMargin);
				line2.addLinePointsF(bottomPoint.copy(), middleBottom.copy());
				line2.addLinePointsF(middleBottom.copy(), innerLine.copy());

				line2.widen(pen);

				Region region2 = new Region(line2);
				region2.intersectPath(path);

				if (renderer.getState().isVisibleRegion(region2))
				{
					if (middleBottom.getY() >= innerPoint.getY())
					{
						GraphicsPath boundsPath = new GraphicsPath();
						boundsPath.addLinePointsF(bottomPoint.copy(), middleBottom.copy());
						boundsPath.addLinePointsF(middleBottom.copy(), innerPoint.copy());

						renderer.drawText(pen, boundsPath);
					}
				}

			}
			break;
		}
	}

	/**
	 Classifies the position of a segment in one of the eight regions on the basis of relative position of derived leader line and bounding rectangle.
	*/
	private int classifyPosition(PointF innerPoint, RectangleF bounds)
	{
		// Stays 0 when innerPoint matches no branch, and drawLeaderLine then draws nothing.
		int position = 0;

		if (bounds.getLeft() < innerPoint.getX())
		{
			if (bounds.getTop() < innerPoint.getY())
			{
				position = 2;
			}
			else if (bounds.getBottom() > innerPoint.getY())
			{
				position = 8;
			}
			else
			{
				position = 1;
			}
		}
		else if (bounds.getRight() > innerPoint.getX())
		{
			if (bounds.getTop() < innerPoint.getY())
			{
				position = 4;
			}
			else if (bounds.getBottom() > innerPoint.getY())
			{
				position = 6;
			}
			else
			{
				position = 5;
			}
		}
		else if (bounds.getTop() < innerPoint.getY())
		{
			position = 3;
		}
		else if (bounds.getBottom() > innerPoint.getY())
		{
			position = 7;
		}

		return position;
	}

	/**
	 Builds a path covering all segments, including their depth.
	*/
	private GraphicsPath buildBounds()
	{
		GraphicsPath path = new GraphicsPath();

		// Each segment adds two pies, the second shifted down by the depth, so the path covers
		// both faces of the extruded pie.
		for (ArcSegment segment : segments)
		{
			path.addPie(segment.getBounds().getX(), segment.getBounds().getY(), segment.getBounds().getWidth(), segment.getBounds().getHeight(), segment.getStartAngle(), segment.getSweepAngle());
			path.addPie(segment.getBounds().getX(), segment.getBounds().getY() + segment.getDepth(), segment.getBounds().getWidth(), segment.getBounds().getHeight(), segment.getStartAngle(), segment.getSweepAngle());
		}

		return path;
	}

	/**
	 Returns the data point index of the segment at the given point, or -1 if there is none.
	*/
	public int hitTest(PointF point)
		throws CloneNotSupportedException
	{
		for (int i = 0; i < segments.length; ++i)
		{
			if (segments[i].hitsOuterEdge(point.copy()))
			{
				return (Integer)segmentIndices.get_Item(i);
			}
		}

		ArrayList orderedSegments = new ArrayList();
		orderedSegments.addRange(AbstractArray.wrap(segments));

		// The first segment, which crosses 270 after computeLayout, is cut at 270. This keeps the
		// list ordered by angle from 270 round to 270. The call needs at least one segment.
		ArcSegment[] result = segments[0].split(270f);

		if (result.length > 1)
		{
			orderedSegments.set_Item(0, result[1]);

			if (result[0].getSweepAngle() > 0)
			{
				orderedSegments.addItem(result[0]);
			}
		}

		ArcSegment[] orderedArray = new ArcSegment[orderedSegments.size()];

		for (int i = 0; i < orderedArray.length; ++i)
		{
			orderedArray[i] = (ArcSegment)orderedSegments.get_Item(i);
		}

		int foundIndex = -1;

		// This walks the angle-ordered list from both ends, advancing the side whose edge is
		// angularly nearer the back. A later hit overwrites an earlier one, so the last hit on the
		// walk wins.
		for (int leftIndex = 0, rightIndex = orderedArray.length - 1; leftIndex <= rightIndex;)
		{
			float sweep = 270.0f - orderedArray[rightIndex].getStartAngle();

			if ((orderedArray[leftIndex].getEndAngle() + 90.0f) % 360 < sweep)
			{
				if (orderedArray[leftIndex].hitsInnerEdge(point.copy()))
				{
					foundIndex = leftIndex;
				}

				++leftIndex;
			}
			else
			{
				if (orderedArray[rightIndex].hitsInnerEdge(point.copy()))
				{
					foundIndex = rightIndex;
				}

				--rightIndex;
			}
		}

		if (foundIndex < 0) // Nothing was found just yet.
		{
			// Shadow tests start at the segment spanning 90 degrees and go outward, first toward
			// the end of the list and then toward the start.
			int middleSegmentIndex = findMidSegmentIndex(orderedArray);
			for (int index = middleSegmentIndex; index < orderedArray.length; ++index)
			{
				if (orderedArray[index].hitsOuterShadow(point.copy()))
				{
					foundIndex = index;

					break;
				}
			}

			if (foundIndex < 0) // In case if the index is still missing.
			{
				for (int index = middleSegmentIndex; index >= 0; --index)
				{
					if (orderedArray[index].hitsInnerShadow(point.copy()))
					{
						foundIndex = index;

						break;
					}
				}
			}
		}

		if (foundIndex < 0) // In case if the index is again missing.
		{
			for (int i = 0; i < segments.length; ++i)
			{
				if (segments[i].hitsShadow(point.copy()))
				{
					return (Integer)segmentIndices.get_Item(i);
				}
			}
		}

		int result2 = -1;

		if (foundIndex > -1)
		{
			// The split-off piece of the first segment is appended after the real segments, so its
			// position equals segments.length. Taking the remainder maps it back to position 0,
			// the segment it was cut from. With 5 segments, position 5 becomes 0.
			foundIndex = foundIndex % segmentIndices.size();
			result2 = (Integer)segmentIndices.get_Item(foundIndex);
		}

		return result2;
	}


	/**
	 Returns the index of the segment that spans the 90 degree angle, or -1 if there is none.
	*/
	private int findMidSegmentIndex(ArcSegment[] segments)
	{
		int segmentIndex = -1;

		for (int i = 0; i < segments.length; ++i)
		{
			ArcSegment segment = segments[i];
			if (segment.getStartAngle() <= 90 && segment.getStartAngle() + segment.getSweepAngle() >= 90)
			{
				segmentIndex = i;
				break;
			}
			else if (segment.getStartAngle() + segment.getSweepAngle() > 360 && segment.getStartAngle() <= 450 && segment.getStartAngle() + segment.getSweepAngle() >= 450)
			{
				segmentIndex = i;
				break;
			}
		}

		return segmentIndex;
	}

	/**
	 Unites the bounds of all the pie segments into a single rectangle.
	*/
	protected RectangleF unionBounds()
	{
		RectangleF result = segments[0].computeBounds().toRectangle();

		for (int i = 1; i < segments.length; ++i)
		{
			RectangleF v1 = segments[i].computeBounds().toRectangle();
			RectangleF v2 = RectangleF.union(result.toRectangle(), v1);

			v2.unionWith(result);
		}

		return result;
	}

	/**
	 Fits the Pie to target rect
	*/
	protected void fitTo(RectangleF target)
		throws CloneNotSupportedException
	{
		// Scale factors are current size over target size. A width of 200 and a target width of
		// 250 give 0.8. The depth follows the vertical factor.
		float xScale = width / target.getWidth();
		float yScale = height / target.getHeight();

		float xOffset = target.getX() - originX;
		float yOffset = target.getY() - originY;

		for (ArcSegment segment : segments)
		{
			segment.reinitialize(
				segment.getBounds().getX() - xOffset,
				segment.getBounds().getY() - yOffset,
				segment.getBounds().getWidth() * xScale,
				segment.getBounds().getHeight() * yScale,
				segment.getDepth() * yScale);
		}
	}

	/**
	 Returns the maximum explode offset of all segments.
	*/
	protected float getMaxExplodeOffset()
	{
		float result = 0.0f;

		// Only the first values.length offsets count. The result starts at 0, so negative offsets
		// never raise it.
		for (int i = 0; i < explodeOffsets.length && i < values.length; ++i)
		{
			if (explodeOffsets[i] > result)
			{
				result = explodeOffsets[i];
			}
		}

		return result;
	}

	/**
	 Gets the size of the inner, non-exploded, pie.
	*/
	protected SizeF getInnerSize()
	{
		// The inner pie shrinks so the largest explosion still fits. A width of 220 with a maximum
		// offset of 0.1 gives 200, and the height is also multiplied by 1 - innerRatio.
		float exScale = 1.0f + getMaxExplodeOffset();
		float w = width / exScale;
		float h = (height / exScale) * (1.0f - innerRatio);

		return new SizeF(w, h);
	}

	/**
	 Gets the size of the outer bounding pie area.
	*/
	protected SizeF getOuterSize()
	{
		float scale = getMaxExplodeOffset();
		float w = getInnerSize().getWidth() * scale;
		float h = getInnerSize().getHeight() * scale;

		return new SizeF(w, h);
	}

	/**
	 Gets the radius of the inner pie of a donut.
	*/
	protected float getInnerRadius()
	{
		// A height of 220, a maximum offset of 0.1 and an innerRatio of 0.5 give a radius of 100.
		float result = (height / (1.0f + getMaxExplodeOffset())) * innerRatio;

		return result;
	}

	/**
	 Computes the layout of the pie.
	*/
	protected void computeLayout()
		throws CloneNotSupportedException
	{
		double total = 0;

		for (double value : values)
		{
			total += value;
		}

		SizeF innerSize = getInnerSize().copy();
		SizeF outerSize = getOuterSize().copy();

		int limitIndex = explodeOffsets.length - 1;
		getMaxExplodeOffset();

		// Starting with the segment that crosses 270 degrees, segments are inserted at the front in order.

		int frontIndex = -1; // Last index used for insertion at the front.
		ArrayList orderedSegmentStack = new ArrayList();
		segmentIndices.clear();

		int fillIndex = 0;
		int explodeIndex = 0;

		double currentAngle = startAngle;

		for (int i = 0; i < values.length; i++)
		{
			// Each sweep is the value's share of 360 degrees. Values {1, 1, 2} give a total of 4
			// and sweeps of 90, 90 and 180.
			double sweepAngle = values[i] / total * 360.0;
			// When the total is zero the division gives NaN or infinity, so every sweep is forced
			// to 0.
			if (total == 0)
			{
				sweepAngle = 0.0;
			}

			float offsetX = explodeOffsets[explodeIndex];
			float offsetY = explodeOffsets[explodeIndex];
			// Only a positive weight becomes a shift along the segment's middle angle. Otherwise
			// the raw weight is used unchanged on both axes, which is 0 for an unexploded segment.
			if (offsetX > 0)
			{
				SizeF transX = getExplodeOffset((float)(currentAngle + sweepAngle / 2), explodeOffsets[explodeIndex]).copy();
				offsetX = transX.getWidth();
				offsetY = transX.getHeight();
			}

			ArcSegment segment = null;

			if (i == highlightIndex)
			{
				DataPoint2 styleInfo = labels != null && i < labels.size() ?
					labels.getPointAt(i) : null;
				segment = createHighlightedSegment(
                    originX + outerSize.getWidth() / 2 + offsetX,
                    originY + outerSize.getHeight() / 2 + offsetY,
                    innerSize.getWidth(),
                    innerSize.getHeight(),
					getInnerRadius(),
					(float)(currentAngle % 360),
					(float)sweepAngle,
					fills[fillIndex].copy(),
					firstIndex,
					style,
					scale,
					styleInfo);
			}
			else
			{
				DataPoint2 styleInfo = labels != null && i < labels.size() ?
					labels.getPointAt(i) : null;
				segment = createSegment(
                    originX + outerSize.getWidth() / 2 + offsetX,
                    originY + outerSize.getHeight() / 2 + offsetY,
                    innerSize.getWidth(),
                    innerSize.getHeight(),
                    getInnerRadius(),
					(float)(currentAngle % 360),
					(float)sweepAngle,
					fills[fillIndex].copy(),
					firstIndex,
					style,
					scale,
					styleInfo);
			}


			// labelTexts needs an entry for every value index.
			segment.setLabel(labelTexts[i]);

			// Ordering rule: the segment that crosses 270 degrees and every segment after it are
			// inserted at the front in their own order. Earlier segments are appended at the back.
			// With four segments where the third crosses 270, the array becomes 2, 3, 0, 1.
			if (frontIndex > -1)
			{
				++frontIndex;
				orderedSegmentStack.insertItem(frontIndex, segment);
				// segmentIndices is kept in step with orderedSegmentStack, so position k in both
				// lists names the same segment. hitTest relies on this to return a data point
				// index.
				segmentIndices.insertItem(frontIndex, BitMath.toBit(i));
			}
			else if (currentAngle <= 270 && currentAngle + sweepAngle > 270)
			{
				++frontIndex;
				orderedSegmentStack.insertItem(frontIndex, segment);
				segmentIndices.insertItem(frontIndex, BitMath.toBit(i));
			}
			else if (currentAngle >= 270 && currentAngle + sweepAngle > 630)
			{
				++frontIndex;
				orderedSegmentStack.insertItem(frontIndex, segment);
				segmentIndices.insertItem(frontIndex, BitMath.toBit(i));
			}
			else
			{
				orderedSegmentStack.addItem(segment);
				segmentIndices.addItem(BitMath.toBit(i));
			}

			// Once explodeIndex reaches the last explode offset it stays there, so the last offset
			// applies to every remaining segment. A single offset {0.1} explodes all segments by
			// 0.1. Reading index 0 needs at least one offset whenever there are values.
			if (explodeIndex < limitIndex)
			{
				++explodeIndex;
			}

			// Fills are reused cyclically, so with 12 fills the 13th segment gets the first fill
			// again.
			fillIndex++;

			if (fillIndex >= fills.length)
			{
				fillIndex = 0;
			}

			currentAngle = currentAngle + sweepAngle;

			// The running angle is pulled back by one turn only when it exceeds 360. Exactly 360
			// is kept, and the % 360 on creation turns it into 0.
			if (currentAngle > 360)
			{
				currentAngle = currentAngle - 360;
			}
		}

		ArcSegment[] segments = new ArcSegment[orderedSegmentStack.size()];

		for (int i = 0; i < segments.length; ++i)
		{
			segments[i] = (ArcSegment)orderedSegmentStack.get_Item(i);
		}

		this.segments = segments;
	}

	/**
	 Creates a pie segment.
	*/
	protected ArcSegment createSegment(
		float left,
		float top,
		float width,
		float height,
		float innerRadius,
		float startAngle,
		float sweepAngle,
		Color2 fill,
		int firstIndex,
		int style,
		float scale,
		DataPoint2 styleInfo)
		throws CloneNotSupportedException
	{
		// Start angles are reduced again here, so 370 becomes 10.
		return new ArcSegment(
			left,
			top,
			width,
			height,
			innerRadius,
			startAngle % 360,
			sweepAngle,
			fill.copy(),
			firstIndex,
			style,
			scale,
			styleInfo);
	}

	/**
	 Creates a pie segment with highlighted fill color.
	*/
	protected ArcSegment createHighlightedSegment(
		float left,
		float top,
		float width,
		float height,
		float innerRadius,
		float startAngle,
		float sweepAngle,
		Color2 fill,
		int firstIndex,
		int style,
		float scale,
		DataPoint2 styleInfo)
		throws CloneNotSupportedException
	{
		// The highlighted segment gets the fill darkened by 0.3. Its constructor takes no style
		// info, so that is set afterwards.
		Color2 darkFill = ColorUtil.darken(fill.copy(), 0.3f).copy();
		ArcSegment segment = new ArcSegment(
			left,
			top,
			width,
			height,
			innerRadius,
			startAngle % 360,
			sweepAngle,
			darkFill.copy(),
			firstIndex,
			style,
			scale);

		segment.setStyleInfo(styleInfo);

		return segment;
	}

	/**
	 Gets the explode offset relative to the center coordinates of the pie (not the segment).
	*/
	protected SizeF getExplodeOffset(float midAngle, float explodeWeight)
	{
		if (explodeWeight == 0)
		{
			return SizeF.EMPTY;
		}
		// The shift along the middle angle is half the inner size times the weight. A width of
		// 200, a weight of 0.1 and an angle of 0 give x = 10 and y = 0.
		float x = (float)(getInnerSize().getWidth() * explodeWeight / 2 * MathUtil2.cos((midAngle * Math.PI) / 180));
		float y = (float)(getInnerSize().getHeight() * explodeWeight / 2 * MathUtil2.sin((midAngle * Math.PI) / 180));

		return new SizeF(x, y);
	}

	/**
	 Draws the segments one by one, taking them from both ends of the list ordered by their angles.
	*/
	protected void resolveLabelOverlap(Renderer renderer)
		throws CloneNotSupportedException
	{
		ArrayList orderedSegments = new ArrayList();
		orderedSegments.addRange(AbstractArray.wrap(segments));

		ArcSegment[] result = null;
		// A first segment that starts between 90 and 270 and ends past 450 is cut at 0 degrees.
		// Both halves are then placed at the head of the draw order.
		if (segments[0].getStartAngle() > 90 && segments[0].getStartAngle() <= 270 &&
			segments[0].getStartAngle() + segments[0].getSweepAngle() > 450)
		{
			result = ((ArcSegment)orderedSegments.get_Item(0)).split(0f);

			orderedSegments.set_Item(0, result[0]);

			if (result[1].getSweepAngle() > 0)
			{
				orderedSegments.insertItem(1, result[1]);
			}
		}
		else if (segments[0].getStartAngle() > 270 && segments[0].getStartAngle() + segments[0].getSweepAngle() > 450
			|| segments[0].getStartAngle() < 90 && segments[0].getStartAngle() + segments[0].getSweepAngle() > 270)
		{
			result = ((ArcSegment)orderedSegments.get_Item(0)).split(180f);

			orderedSegments.set_Item(0, result[1]);

			if (result[1].getSweepAngle() > 0)
			{
				orderedSegments.addItem(result[0]);
			}
		}

		((ArcSegment)orderedSegments.get_Item(0)).drawSegments(renderer);

		int leftIndex = 1;
		int rightIndex = orderedSegments.size() - 1;

		// Painter's order. Both bounds measure how far the next candidate's near edge lies from 90
		// degrees, and the one farther away is drawn first. Segments closest to 90 degrees are
		// therefore painted last, over the others. Right start 150 gives 60, left end 30 gives
		// (450 - 30) % 360 = 60, and on a tie the left one is drawn.
		while (leftIndex < rightIndex)
		{
			ArcSegment nextRight = (ArcSegment)orderedSegments.get_Item(rightIndex);

			float rightBound = (nextRight.getStartAngle() - 90);

			// A bound outside 0..180 counts as 0, so that side yields to the other.
			if (rightBound > 180 || rightBound < 0)
			{
				rightBound = 0;
			}

			ArcSegment nextLeft = (ArcSegment)orderedSegments.get_Item(leftIndex);

			float leftBound = (450 - nextLeft.getEndAngle()) % 360.0f;

			if (leftBound > 180 || leftBound < 0)
			{
				leftBound = 0;
			}

			if (leftBound >= rightBound)
			{
				((ArcSegment)orderedSegments.get_Item(leftIndex)).drawSegments(renderer);
				++leftIndex;
			}
			else if (leftBound < rightBound)
			{
				((ArcSegment)orderedSegments.get_Item(rightIndex)).drawSegments(renderer);
				--rightIndex;
			}
		}

		((ArcSegment)orderedSegments.get_Item(rightIndex)).drawSegments(renderer);
	}

	/**
	 Draws the segments of the pie chart on the surface.
	*/
	protected void drawSegmentBorders(Renderer renderer)
	{
		for (ArcSegment segment : segments)
		{
			segment.drawFillArea(renderer);
		}
	}

	/**
	 Draws the segments of the pie chart on the surface.
	*/
	protected void drawConnectors(Renderer renderer)
	{
		for (ArcSegment segment : segments)
		{
			segment.drawBackground(renderer);
		}
	}

	private boolean allInRange(float[] values)
	{
		for (float f : values)
		{
			if (!isUnitRange(f))
			{
				return false;
			}
		}

		return true;
	}

	private boolean isUnitRange(float value)
	{
		// The range is inclusive at both ends, so 0 and 1 both pass.
		return value >= 0 && value <= 1.0f;
	}

	private boolean disposed = false;
}
