package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.internal.runtime.system.core.lang.boxing.util.BitMath;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.ms.system.ObjectDisposer;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.FontDescriptor;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.Region;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.render.StringFormat;
import com.aspose.slides.drawing.geometry.GraphicsPath;

class PieSeriesLayout implements Disposable {
	// ///////////////////////////////MANAGED PROPERTIES/////////////////////////////
	// protected member fields

	protected float x;
	protected float y;
	protected float width;
	protected float height;
	protected float explosion = 0f;
	protected float startAngle = 0f;
	protected PieSlice[] sectors;
	protected ArrayList sectorIndexes = new ArrayList();
	protected double[] values = new double[0];
	protected DataPointCollection series = null;
	protected Color2[] sectorFills = new Color2[]{Color2.defaultFill1(),
			Color2.defaultFill2(), Color2.defaultFill3(),
			Color2.defaultFill4(), Color2.defaultFill5(),
			Color2.defaultFill6(), Color2.defaultFill7(),
			Color2.defaultFill8(), Color2.defaultFill9(),
			Color2.defaultFill10(), Color2.defaultFill11(),
			Color2.defaultFill12()};

	protected String[] categoryNames;
	protected FontDescriptor parentChart;
	protected Color2 borderFormat = Color2.fromArgb(0xFF000000).toBrush();
	protected float[] explosions = new float[]{0};
	protected int sectorStyle = 1;
	protected float scale = 1.0f;
	protected int labelPosition = 0;
	protected boolean autoLayout = true;
	/**
	 * -1 means no sector is selected.
	 */
	protected int selectedIndex = -1;
	private boolean disposed = false;

	protected PieSeriesLayout() {
		}

	public PieSeriesLayout(float x, float y, float width, float height,
			double[] values) {
		this();
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		setValues(values);
	}

	public PieSeriesLayout(float x, float y, float width, float height,
			double[] values, float explosion) {
		this(x, y, width, height, values);
		this.explosion = explosion;
	}

	public PieSeriesLayout(RectangleF rect, double[] values, float explosion) {
		this(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(),
				values, explosion);
	}

	public PieSeriesLayout(float x, float y, float width, float height,
			double[] values, Color2[] sectorFills, float explosion) {
		this(x, y, width, height, values, explosion);
		this.sectorFills = sectorFills;
	}

	public PieSeriesLayout(RectangleF rect, double[] values,
			Color2[] sectorFills, float explosion) {
		this(rect.copy(), values, explosion);
		this.sectorFills = sectorFills;
	}

	public PieSeriesLayout(float x, float y, float width, float height,
			double[] values, Color2[] fills, float explosion,
			String[] categoryNames) {
		this(x, y, width, height, values, fills, explosion);
		this.categoryNames = categoryNames;
	}

	public PieSeriesLayout(float x, float y, float width, float height,
			double[] values, Color2[] fills, float explosion,
			String[] categoryNames, DataPointCollection series) {
		this(x, y, width, height, values, fills, explosion, categoryNames);
		this.series = series;
	}

	public PieSeriesLayout(float x, float y, float width, float height,
			double[] values, float explosion, String[] categoryNames) {
		this(x, y, width, height, values, explosion);
		this.categoryNames = categoryNames;
	}

	// ///////////////////Public Members///////////////////////////

	/**
	 * Disposes this object
	 * 
	 */
	public void dispose() {
		disposeSectors(true);
		ObjectDisposer.release(this);
	}

	protected void disposeSectors(boolean disposing) {
		// The flag makes repeated calls do nothing.
		if (!this.disposed) {
			if (disposing) {
				for (PieSlice slice : this.sectors) {
					slice.dispose();
				}
			}
			this.disposed = true;
		}
	}

	// ///////////////////Managed Properties///////////////////////////

	/**
	 * Gets the sectors.
	 * 
	 */
	PieSlice[] getSectors() {
		return sectors;
	}

	/**
	 * Gets the values.
	 * 
	 */
	public double[] getValues() {
		return values;
	}

	/**
	 * Sets the values.
	 * 
	 * 
	 */
	public void setValues(double[] value) {
		this.values = value;
	}

	/**
	 * Gets the series.
	 * 
	 */
	public DataPointCollection getSeries() {
		return series;
	}

	/**
	 * Sets the series.
	 * 
	 * 
	 */
	public void setSeries(DataPointCollection value) {
		this.series = value;
	}

	/**
	 * Sets the sector fills.
	 * 
	 * 
	 */
	public void setSectorFills(Color2[] value) {
		this.sectorFills = value;
	}

	/**
	 * Sets the category names.
	 * 
	 * 
	 */
	public void setCategoryNames(String[] value) {
		this.categoryNames = value;
	}

	/**
	 * Gets the parent chart.
	 * 
	 */
	public FontDescriptor getParentChart() {
		return parentChart;
	}

	/**
	 * Sets the parent chart.
	 * 
	 * 
	 */
	public void setParentChart(FontDescriptor value) {
		this.parentChart = value;
	}

	/**
	 * Gets the border format.
	 * 
	 */
	public Color2 getBorderFormat() {
		return borderFormat;
	}

	/**
	 * Applies the border format.
	 * 
	 * 
	 */
	public void applyBorderFormat(Color2 value) {
		// Copies this layout's border colour into the argument; this layout is unchanged.
		value.copyFrom(borderFormat);
	}

	/**
	 * Sets the sector style.
	 * 
	 * 
	 */
	public void setSectorStyle(int value) {
		this.sectorStyle = value;
	}

	/**
	 * Sets the scale.
	 * 
	 * 
	 */
	public void setScale(float value) {
		this.scale = value;
	}

	/**
	 * Sets the explosion.
	 * 
	 * 
	 */
	public void setExplosion(float value) {
		this.explosion = value;
	}

	/**
	 * Sets the uniform explosion.
	 * 
	 * 
	 */
	public void setUniformExplosion(float value) {
		this.explosions = new float[]{value};
	}

	/**
	 * Sets the explosions.
	 * 
	 * 
	 */
	public void setExplosions(float[] value) {
		this.explosions = value;
	}

	/**
	 * Applies the size.
	 * 
	 * 
	 */
	public void applySize(SizeF value) {
		this.width = value.getWidth();
		this.height = value.getHeight();
	}

	/**
	 * Gets the width.
	 * 
	 */
	public float getWidth() {
		return width;
	}

	/**
	 * Sets the width.
	 * 
	 * 
	 */
	public void setWidth(float value) {
		width = value;
	}

	/**
	 * Gets the height.
	 * 
	 */
	public float getHeight() {
		return height;
	}

	/**
	 * Sets the height.
	 * 
	 * 
	 */
	public void setHeight(float value) {
		height = value;
	}

	/**
	 * Gets the top.
	 * 
	 */
	public float getTop() {
		return y;
	}

	/**
	 * Gets the bottom.
	 * 
	 */
	public float getBottom() {
		return y + height;
	}

	/**
	 * Gets the left.
	 * 
	 */
	public float getLeft() {
		return x;
	}

	/**
	 * Gets the right.
	 * 
	 */
	public float getRight() {
		return x + width;
	}

	/**
	 * Gets the origin x.
	 * 
	 */
	public float getOriginX() {
		return x;
	}

	/**
	 * Sets the x.
	 * 
	 * 
	 */
	public void setX(float value) {
		x = value;
	}

	/**
	 * Gets the y.
	 * 
	 */
	public float getY() {
		return y;
	}

	/**
	 * Sets the y.
	 * 
	 * 
	 */
	public void setY(float value) {
		y = value;
	}

	/**
	 * Sets the label position.
	 * 
	 * 
	 */
	public void setLabelPosition(int value) {
		this.labelPosition = value;
	}

	/**
	 * Sets the auto layout.
	 * 
	 * 
	 */
	public void setAutoLayout(boolean value) {
		this.autoLayout = value;
	}

	/**
	 * Sets the start angle.
	 * 
	 * 
	 */
	public void setStartAngle(float value) {
		// Java's % keeps the sign, so -90 stays -90 and is then raised to 270. The result is
		// always in [0, 360).
		startAngle = value % 360.0f;
		if (startAngle < 0.0f)
			startAngle += 360.0f;
	}

	/**
	 * Sets the selected index.
	 * 
	 * 
	 */
	public void setSelectedIndex(int value) {
		this.selectedIndex = value;
	}

	// ///////////////////Public Methods///////////////////////////

	void applyChartLayout(ChartSeries2 chartSeries)
			throws CloneNotSupportedException {
		DataPointCollection dataCollection = chartSeries.getDataLabels();
		// Subtracting 90 shifts the chart's first-slice angle into this layout's angle origin. An
		// angle of 0 becomes 270.
		setStartAngle(chartSeries.getContext().getFirstSliceAngle() - 90);
		float[] explosionArray = new float[dataCollection.size()];

		for (int i = 0; i < dataCollection.size(); i++) {
			// Explosion percentages become fractions: 25 becomes 0.25.
			explosionArray[i] = dataCollection.getItem(i).getExplosion()/100.0f;
		}

		setExplosions(explosionArray);
		RotatedLabelWithId lineFormat = chartSeries.getLineFormat();
		setParentChart(lineFormat.getLabel().getFont());
		applyBorderFormat(lineFormat.getLabel().getColor().toBrush());
		// Explosions and border must be set before layout reads them, and fitToRect needs the
		// sectors that layout creates.
		layoutSectors();
		if (autoLayout) {
			fitToRect(getBounds().copy().copy());
		}
	}

	public void render(Renderer renderer) throws CloneNotSupportedException {
		// Fills are drawn first and outlines last, so outlines stay on top. Side segments are
		// drawn only when explosion is positive.
		renderFills(renderer);
		if (explosion > 0) {
			renderLabelOrder(renderer);
		}

		renderOutlines(renderer);
	}

	public void paint(Renderer renderer) throws CloneNotSupportedException {
		StringFormat stringFormat = new StringFormat();
		stringFormat.setFormatFlags(1);
		stringFormat.setLineAlignment(3 - 2);
		ChartSettings chartSettings = this.series.getChartSettings();
		double total = 0.0;
		for (double value2 : values) {
			total += value2;
		}
		double value;
		
		Disposable borderBrush = new Brush2(borderFormat.toBrush());
		try {
			for (PieSlice sector : sectors) {
				if (sector == null || sector.getLabel().length() < 1) {
					continue;
				}

				DataPoint3 dataPoint3 = sector.getDataPoint();
				ChartSeries2 chartSeries = dataPoint3.getSeriesRef()
						.getSeries();
				RotatedLabelWithId rotatedLabelWithId = dataPoint3.getLabelRef();
				if (!rotatedLabelWithId.isVisible()) {
					continue;
				}

				// A zero total uses 0.01 as the label's share instead of dividing by zero.
				if (total == 0.0) {
					value = 0.01;
				} else {
					value = MathUtil2.getSliceValue(dataPoint3.getValue()) / total;
				}

				float minLabelWidth;
				if (rotatedLabelWithId.getLabel().getFormat().isAutoSize()) {
					// Minimum label width is 17.5% of the chart width for auto-sized labels and
					// 20% otherwise. A 400-wide chart gives 70 or 80.
					minLabelWidth = chartSettings.getWidth() * 0.175f;
				} else {
					minLabelWidth = chartSettings.getWidth() * 0.2f;
				}

				// Maximum label width is the chart height.
				float maxLabelWidth = chartSettings.getHeight();
				
				SizeF labelSize = DataLabelBuilder.layoutLabel(
						renderer,
						chartSettings.getFont(),
						chartSeries.getIndexInChart(),
						dataPoint3.getIndex(),
						value,
						minLabelWidth, maxLabelWidth, 0.0).copy();

				RectangleF.Empty.copy();
				float sweepAngle = 0f;
				PointF labelOffset = PointF.Empty.copy();
				boolean labelPlaced = false;
				int labelPos = rotatedLabelWithId.getLabelPosition();
				// Repeats only when the default position finds no free spot and falls back to position 4
				while (!labelPlaced) {
					switch (labelPos) {
						case 0: {
							// projectPoint writes the angle at the projected point into the
							// single-element array. The first argument is the fraction of the
							// radius.
							float[] ref1 = new float[]{sweepAngle};
							sector.projectPoint(0.5f, ref1).set(labelOffset);
							sweepAngle = ref1[0];
							PointF[] temp1 = new PointF[]{labelOffset};
							adjustLabelTop(sector, temp1, sweepAngle,
									labelSize.copy());
							temp1[0].set(labelOffset);
							
							RectangleF tempRect1 = new RectangleF(
									(ChartHelper.toIntRounded(labelOffset
											.getX())),
									(ChartHelper.toIntRounded(labelOffset
											.getY())),
									ChartHelper.toIntRounded(labelSize
											.getWidth()),
									ChartHelper.toIntRounded(labelSize
											.getHeight()));
							
							// setBounds receives the rectangle in a one-element array and may
							// replace it; the result is copied back.
							RectangleF[] tempRectArray = new RectangleF[]{tempRect1};
							chartSettings.setBounds(tempRectArray);
							tempRectArray[0].copyTo(tempRect1);

							ChartHelper.copyRect(
									IntRect.fromRect(tempRect1.copy()).copy()).copyTo(rotatedLabelWithId.getLabel().labelHolder);
							rotatedLabelWithId.getLabel().toggleLabel();
							// For position 0 the final offset comes from the label's own point
							// after toggleLabel, not from the projected point.
							labelOffset = new PointF(rotatedLabelWithId
									.getLabel().point.getX(),
									rotatedLabelWithId.getLabel()
											.point.getY());
							labelPlaced = true;
							continue;
						}

						case 1: {
							float[] ref4 = new float[]{sweepAngle};
							// Position 1 sits at a quarter of the radius and is centred on that
							// point.
							sector.projectPoint(0.25f, ref4)
									.set(labelOffset);
							sweepAngle = ref4[0];
							labelOffset.setX(labelOffset.getX()
									- labelSize.getWidth() / 2);
							labelOffset.setY(labelOffset.getY()
									- labelSize.getHeight() / 2);
							labelPlaced = true;
							continue;
						}

						case 3: {
							float distanceFromCenter1 = 0.485f;
							float[] tempFloatArray1 = new float[]{sweepAngle};
							sector.projectPoint(distanceFromCenter1,
									tempFloatArray1).set(labelOffset);
							sweepAngle = tempFloatArray1[0];
							PointF[] ref7 = new PointF[]{labelOffset};
							adjustLabelBottom(sector, ref7, sweepAngle,
									labelSize.copy());
							ref7[0].set(labelOffset);
							labelPlaced = true;
							continue;
						}

						case 4: {
							float[] ref7 = new float[]{sweepAngle};
							sector.projectPoint(0.5f, ref7)
									.set(labelOffset);
							sweepAngle = ref7[0];
							PointF[] ref8 = new PointF[]{labelOffset};
							adjustLabelTop(sector, ref8, sweepAngle,
									labelSize.copy());
							ref8[0].set(labelOffset);
							labelPlaced = true;
							continue;
						}

						// Any position not listed, including 2, lands here at 0.47 of the radius.
						default: {
							float distanceFromCenter2 = 0.47f;
							float[] ref9 = new float[]{sweepAngle};
							sector.projectPoint(distanceFromCenter2,
									ref9).set(labelOffset);
							sweepAngle = ref9[0];
							PointF[] ref10 = new PointF[]{labelOffset};
							adjustLabelBottom(sector, ref10, sweepAngle,
									labelSize.copy());
							ref10[0].set(labelOffset);
							if (isOverlapping(renderer, sector,
									new RectangleF(labelOffset.copy(),
											labelSize.copy()))) {
								labelPlaced = true;
								continue;
							}

							PointF intersectionPoint = findFreePosition(
									renderer, sector, labelSize.copy(),
									sweepAngle).copy();
							if (intersectionPoint.isEmpty()) {
								labelPlaced = false;
								labelPos = 4;
								continue;
							}

							intersectionPoint.set(labelOffset);
							labelPlaced = true;
							continue;
						}
					}
				}

				RectangleF labelRect = new RectangleF(
						labelOffset.copy(), labelSize.copy());
				RectangleF[] tempLabelRectArray = new RectangleF[] { labelRect };
				chartSettings.setBounds(tempLabelRectArray);
				tempLabelRectArray[0].copyTo(labelRect);
				DataLabelBuilder.updateLabel(renderer, chartSettings,
						chartSeries.getIndexInChart(),
						dataPoint3.getIndex(), value,
						labelRect.copy(), 0.0);

				// A leader line is drawn only when the series shows leaders and the label either
				// hides leader lines or is not inside.
				if (dataPoint3.getSeriesRef().getSeries()
						.isLeaderVisible()
						&& (!rotatedLabelWithId.getLabel()
								.isShowLeaderLines() || !rotatedLabelWithId
								.getLabel()
								.isLabelInside())) {
					float[] ref14 = new float[]{sweepAngle};
					PointF sliceCenter2 = sector.projectPoint(0.5f, ref14).copy();
					float centerAngle = ref14[0];

					// Anchors in the lower half (0 to 180 degrees) are moved down by the sector's
					// radius offset, as adjustLabelTop does for labels.
					if (centerAngle >= 0 && centerAngle <= 180)
						sliceCenter2.setY(sliceCenter2.getY()
								+ sector.getRadiusOffset());

					drawLeaderLine(
							renderer,
							sector,
							dataPoint3.getSeriesRef().getSeries()
									.getLeaderStyle(),
							labelRect.copy(), sliceCenter2.copy());
				}
			}
		} finally {
			if (borderBrush != null)
				borderBrush.dispose();
		}
	}

	private PointF computeLabelPosition(PieSlice sector, SizeF labelSize) {
		float[] tempFloatArray = new float[]{0};
		PointF labelOffset = sector.projectPoint(0.5f, tempFloatArray).copy();
		float sweepAngle = tempFloatArray[0];
		PointF[] ref1 = new PointF[]{labelOffset};
		adjustLabelTop(sector, ref1, sweepAngle, labelSize.copy());
		ref1[0].set(labelOffset);
		return labelOffset;
	}

	private void adjustLabelTop(PieSlice sector, PointF[] labelOffset,
			float sweepAngle, SizeF labelSize) {
		// Horizontal shift ramps across 67.5 to 112.5 degrees. At 90 the shift is 22.5 × w / 45 =
		// w/2, so the label is centred; from 112.5 to 247.5 it sits fully to the left.
		if (sweepAngle > 67.5 && sweepAngle < 112.5) {
			labelOffset[0].setX((float) (labelOffset[0].getX() - (sweepAngle - 67.5)
					* labelSize.getWidth()
					/ 45));
		} else if (sweepAngle >= 112.5 && sweepAngle <= 247.5) {
			labelOffset[0].setX(labelOffset[0].getX() - labelSize.getWidth());
		} else if (sweepAngle > 247.5 && sweepAngle < 292.5) {
			labelOffset[0].setX((float) (labelOffset[0].getX()
					- labelSize.getWidth() + (sweepAngle - 247.5)
					* labelSize.getWidth() / 45));
		}

		// Labels in [0, 180] move down by the radius offset. From 180 to 225 the upward shift
		// grows from h/2 to h; it is a full h up to 315 and shrinks back to 0 at 360.
		if (sweepAngle >= 0 && sweepAngle <= 180) {
			labelOffset[0].setY(labelOffset[0].getY() + sector.getRadiusOffset());
		} else if (sweepAngle < 225 && sweepAngle > 180) {
			labelOffset[0].setY(labelOffset[0].getY()
					- (sweepAngle - 135) * labelSize.getHeight() / 90);
		} else if (sweepAngle >= 225 && sweepAngle <= 315) {
			labelOffset[0].setY(labelOffset[0].getY() - labelSize.getHeight());
		} else if (sweepAngle > 315 && sweepAngle <= 360) {
			labelOffset[0].setY(labelOffset[0].getY() - labelSize.getHeight()
					+ (sweepAngle - 315) * labelSize.getHeight() / 90);
		}
	}

	private void adjustLabelBottom(PieSlice sector, PointF[] labelOffset,
			float sweepAngle, SizeF labelSize) {
		// Horizontal shift is w at 67.5 degrees and 0 at 112.5. It grows again from 0 at 247.5 to
		// w at 292.5 and stays w outside those bands. Between 112.5 and 247.5 there is no shift.
		if (sweepAngle > 67.5 && sweepAngle < 112.5) {
			labelOffset[0].setX((float) (labelOffset[0].getX() - (112.5 - sweepAngle)
					* labelSize.getWidth()
					/ 45));
		} else if (sweepAngle > 247.5 && sweepAngle < 292.5) {
			labelOffset[0].setX((float) (labelOffset[0].getX() - (sweepAngle - 247.5)
					* labelSize.getWidth()
					/ 45));
		} else if (sweepAngle <= 67.5 || sweepAngle >= 292.5) {
			labelOffset[0].setX(labelOffset[0].getX() - labelSize.getWidth());
		}

		// Vertical shift is h/2 at 0 and 360, and h at 22.5 and 337.5. It is a full h from 22.5 to
		// 157.5, falls from h at 157.5 to 0 at 202.5, and is none from 202.5 to 337.5.
		if (sweepAngle < 22.5) {
			labelOffset[0].setY(labelOffset[0].getY() - labelSize.getHeight()
					/ 2 - sweepAngle * labelSize.getHeight() / 45);
		} else if (sweepAngle > 337.5) {
			labelOffset[0].setY(labelOffset[0].getY() - labelSize.getHeight()
					/ 2 + (360 - sweepAngle) * labelSize.getHeight() / 45);
		} else if (sweepAngle > 157.5 && sweepAngle < 202.5) {
			labelOffset[0].setY((float) (labelOffset[0].getY() - (202.5 - sweepAngle)
					* labelSize.getHeight()
					/ 45));
		} else if (sweepAngle <= 157.5 && sweepAngle >= 22.5) {
			labelOffset[0].setY(labelOffset[0].getY() - labelSize.getHeight());
		}
	}

	private void drawLeaderLine(Renderer renderer, PieSlice sector,
			LeaderLineFormat leaderStyle, RectangleF labelBounds, PointF sliceCenter) {

		GraphicsPath eligibilityRegion = getBoundingPath();
		final float leaderLineExtension = 0.05f;
		// The gap is 5% of the sector's half-width. A 200-wide sector gives 100 × 0.05 = 5.
		float leaderLineGap = sector.getBounds().getWidth() / 2 * leaderLineExtension;

		RectangleF chartExtent = PathBounds.getBounds(eligibilityRegion)
				.copy();
		PointF center = new PointF(chartExtent.getX()
				+ chartExtent.getWidth() / 2, chartExtent.getY()
				+ chartExtent.getHeight() / 2);
		PointF leaderStart = sliceCenter.copy();
		// The line start is pushed one unit away from the centre of all sectors on each axis.
		if (sliceCenter.getX() < center.getX())
			leaderStart.setX(leaderStart.getX() - 1);
		else
			leaderStart.setX(leaderStart.getX() + 1);
		if (sliceCenter.getY() < center.getY())
			leaderStart.setY(leaderStart.getY() - 1);
		else
			leaderStart.setY(leaderStart.getY() + 1);

		// The anchors are: topLeft and topRight at one third of the height on the left and right
		// edges; topCenter at one third of the width on the top edge; bottomRight at one third of
		// the width on the bottom edge.
		PointF topLeft = new PointF(labelBounds.getLeft(), labelBounds.getTop()
				+ labelBounds.getHeight() / 3);

		PointF topCenter = new PointF(labelBounds.getLeft()
				+ labelBounds.getWidth() / 3, labelBounds.getTop());

		PointF topRight = new PointF(labelBounds.getRight(), labelBounds.getTop()
				+ labelBounds.getHeight() / 3);
		PointF bottomRight = new PointF(labelBounds.getLeft()
				+ labelBounds.getWidth() / 3, labelBounds.getBottom());

		int q = getQuadrant(sliceCenter.copy(), labelBounds.copy());

		GraphicsPath linePath = new GraphicsPath();

		PointF.Empty.copy();

		// Each case tries a leader line from one label anchor; a second anchor is tried where the first is hidden
		switch (q) {
		case 1: {
			PointF clippingRectPoint = new PointF(topRight.getX()
					+ leaderLineGap, topRight.getY());
			linePath.addLinePointsF(topRight.copy(), clippingRectPoint.copy());
			linePath.addLinePointsF(clippingRectPoint.copy(), leaderStart.copy());
			linePath.widen(leaderStyle.createPen(linePath));

			Region clippingRegion = new Region(linePath);
			clippingRegion.transform3(eligibilityRegion);

			if (renderer.getState().isVisible(clippingRegion)
					&& clippingRectPoint.getX() <= sliceCenter.getX()) {
				GraphicsPath visiblePath = new GraphicsPath();
				visiblePath.addLinePointsF(topRight.copy(), clippingRectPoint.copy());
				visiblePath.addLinePointsF(clippingRectPoint.copy(), sliceCenter.copy());
				renderer.drawPath(leaderStyle.createPen(linePath), visiblePath);
			}
			break;
		}
		case 2: {
			PointF clippingRectPoint = new PointF(topRight.getX()
					+ leaderLineGap, topRight.getY());
			linePath.addLinePointsF(topRight.copy(), clippingRectPoint.copy());
			linePath.addLinePointsF(clippingRectPoint.copy(), leaderStart.copy());
			linePath.widen(leaderStyle.createPen(linePath));

			Region clippingRegion = new Region(linePath);
			clippingRegion.transform3(eligibilityRegion);

			if (renderer.getState().isVisible(clippingRegion)
					&& clippingRectPoint.getX() <= sliceCenter.getX()) {
				GraphicsPath visiblePath = new GraphicsPath();
				visiblePath.addLinePointsF(topRight.copy(), clippingRectPoint.copy());
				visiblePath.addLinePointsF(clippingRectPoint.copy(), sliceCenter.copy());
				renderer.drawPath(leaderStyle.createPen(linePath), visiblePath);
				break;
			}

			GraphicsPath altPath = new GraphicsPath();
			PointF altPoint = new PointF(bottomRight.getX(),
					bottomRight.getY() + leaderLineGap);
			altPath.addLinePointsF(bottomRight.copy(), altPoint.copy());
			altPath.addLinePointsF(altPoint.copy(), leaderStart.copy());
			altPath.widen(leaderStyle.createPen(altPath));

			Region altRegion = new Region(altPath);
			altRegion.transform3(eligibilityRegion);

			if (renderer.getState().isVisible(altRegion)
					&& altPoint.getY() <= sliceCenter.getY()) {
				GraphicsPath altVisiblePath = new GraphicsPath();
				altVisiblePath.addLinePointsF(bottomRight.copy(), altPoint.copy());
				altVisiblePath.addLinePointsF(altPoint.copy(), sliceCenter.copy());
				renderer.drawPath(leaderStyle.createPen(altPath), altVisiblePath);
			}
			break;
		}
		case 3: {
			GraphicsPath path = new GraphicsPath();
			PointF clippingRectPoint = new PointF(bottomRight.getX(),
					bottomRight.getY() + leaderLineGap);
			path.addLinePointsF(bottomRight.copy(), clippingRectPoint.copy());
			path.addLinePointsF(clippingRectPoint.copy(), leaderStart.copy());
			path.widen(leaderStyle.createPen(path));

			Region clippingRegion = new Region(path);
			clippingRegion.transform3(eligibilityRegion);

			if (renderer.getState().isVisible(clippingRegion)
					&& clippingRectPoint.getY() <= sliceCenter.getY()) {
				GraphicsPath visiblePath = new GraphicsPath();
				visiblePath.addLinePointsF(bottomRight.copy(), clippingRectPoint.copy());
				visiblePath.addLinePointsF(clippingRectPoint.copy(), sliceCenter.copy());
				renderer.drawPath(leaderStyle.createPen(path), visiblePath);
			}
			break;
		}
		case 4: {
			GraphicsPath path = new GraphicsPath();
			PointF clippingRectPoint = new PointF(topLeft.getX()
					- leaderLineGap, topLeft.getY());
			path.addLinePointsF(topLeft.copy(), clippingRectPoint.copy());
			path.addLinePointsF(clippingRectPoint.copy(), leaderStart.copy());
			path.widen(leaderStyle.createPen(path));

			Region clippingRegion = new Region(path);
			clippingRegion.transform3(eligibilityRegion);

			if (renderer.getState().isVisible(clippingRegion)
					&& clippingRectPoint.getX() >= sliceCenter.getX()) {
				GraphicsPath visiblePath = new GraphicsPath();
				visiblePath.addLinePointsF(topLeft.copy(), clippingRectPoint.copy());
				visiblePath.addLinePointsF(clippingRectPoint.copy(), sliceCenter.copy());
				renderer.drawPath(leaderStyle.createPen(path), visiblePath);
				break;
			}

			GraphicsPath altPath = new GraphicsPath();
			PointF altPoint = new PointF(bottomRight.getX(),
					bottomRight.getY() + leaderLineGap);
			altPath.addLinePointsF(bottomRight.copy(), altPoint.copy());
			altPath.addLinePointsF(altPoint.copy(), leaderStart.copy());
			altPath.widen(leaderStyle.createPen(altPath));

			Region altRegion = new Region(altPath);
			altRegion.transform3(eligibilityRegion);

			if (renderer.getState().isVisible(altRegion)
					&& altPoint.getY() <= sliceCenter.getY()) {
				GraphicsPath altVisiblePath = new GraphicsPath();
				altVisiblePath.addLinePointsF(bottomRight.copy(), altPoint.copy());
				altVisiblePath.addLinePointsF(altPoint.copy(), sliceCenter.copy());
				renderer.drawPath(leaderStyle.createPen(altPath), altVisiblePath);
			}
			break;
		}
		case 5: {
			GraphicsPath path = new GraphicsPath();
			PointF clippingRectPoint = new PointF(topLeft.getX()
					- leaderLineGap, topLeft.getY());
			path.addLinePointsF(topLeft.copy(), clippingRectPoint.copy());
			path.addLinePointsF(clippingRectPoint.copy(), leaderStart.copy());
			path.widen(leaderStyle.createPen(path));

			Region clippingRegion = new Region(path);
			clippingRegion.transform3(eligibilityRegion);

			if (renderer.getState().isVisible(clippingRegion)
					&& clippingRectPoint.getX() >= sliceCenter.getX()) {
				GraphicsPath visiblePath = new GraphicsPath();
				visiblePath.addLinePointsF(topLeft.copy(), clippingRectPoint.copy());
				visiblePath.addLinePointsF(clippingRectPoint.copy(), sliceCenter.copy());
				renderer.drawPath(leaderStyle.createPen(path), visiblePath);
			}
			break;
		}
		case 6: {
			GraphicsPath path = new GraphicsPath();
			PointF clippingRectPoint = new PointF(topLeft.getX()
					- leaderLineGap, topLeft.getY());
			path.addLinePointsF(topLeft.copy(), clippingRectPoint.copy());
			path.addLinePointsF(clippingRectPoint.copy(), leaderStart.copy());
			path.widen(leaderStyle.createPen(path));

			Region clippingRegion = new Region(path);
			clippingRegion.transform3(eligibilityRegion);

			if (renderer.getState().isVisible(clippingRegion)
					&& clippingRectPoint.getX() >= sliceCenter.getX()) {
				GraphicsPath visiblePath = new GraphicsPath();
				visiblePath.addLinePointsF(topLeft.copy(), clippingRectPoint.copy());
				visiblePath.addLinePointsF(clippingRectPoint.copy(), sliceCenter.copy());
				renderer.drawPath(leaderStyle.createPen(path), visiblePath);
				break;
			}

			GraphicsPath altPath = new GraphicsPath();
			PointF altPoint = new PointF(topCenter.getX(),
					topCenter.getY() - leaderLineGap);
			altPath.addLinePointsF(topCenter.copy(), altPoint.copy());
			altPath.addLinePointsF(altPoint.copy(), leaderStart.copy());
			altPath.widen(leaderStyle.createPen(altPath));

			Region altRegion = new Region(altPath);
			altRegion.transform3(eligibilityRegion);

			if (renderer.getState().isVisible(altRegion)
					&& altPoint.getY() >= sliceCenter.getY()) {
				GraphicsPath altVisiblePath = new GraphicsPath();
				altVisiblePath.addLinePointsF(topCenter.copy(), altPoint.copy());
				altVisiblePath.addLinePointsF(altPoint.copy(), sliceCenter.copy());
				renderer.drawPath(leaderStyle.createPen(altPath), altVisiblePath);
			}
			break;
		}
		case 7: {
			GraphicsPath path = new GraphicsPath();
			PointF clippingRectPoint = new PointF(topCenter.getX(),
					topCenter.getY() - leaderLineGap);
			path.addLinePointsF(topCenter.copy(), clippingRectPoint.copy());
			path.addLinePointsF(clippingRectPoint.copy(), leaderStart.copy());
			path.widen(leaderStyle.createPen(path));

			Region clippingRegion = new Region(path);
			clippingRegion.transform3(eligibilityRegion);

			if (renderer.getState().isVisible(clippingRegion)
					&& clippingRectPoint.getY() >= sliceCenter.getY()) {
				GraphicsPath visiblePath = new GraphicsPath();
				visiblePath.addLinePointsF(topCenter.copy(), clippingRectPoint.copy());
				visiblePath.addLinePointsF(clippingRectPoint.copy(), sliceCenter.copy());
				renderer.drawPath(leaderStyle.createPen(path), visiblePath);
			}
			break;
		}
		case 8: {
			GraphicsPath path = new GraphicsPath();
			PointF clippingRectPoint = new PointF(topRight.getX()
					+ leaderLineGap, topRight.getY());
			path.addLinePointsF(topRight.copy(), clippingRectPoint.copy());
			path.addLinePointsF(clippingRectPoint.copy(), leaderStart.copy());
			path.widen(leaderStyle.createPen(path));

			Region clippingRegion = new Region(path);
			clippingRegion.transform3(eligibilityRegion);

			if (renderer.getState().isVisible(clippingRegion)
					&& clippingRectPoint.getX() <= sliceCenter.getX()) {
				GraphicsPath visiblePath = new GraphicsPath();
				visiblePath.addLinePointsF(topRight.copy(), clippingRectPoint.copy());
				visiblePath.addLinePointsF(clippingRectPoint.copy(), sliceCenter.copy());
				renderer.drawPath(leaderStyle.createPen(path), visiblePath);
				break;
			}

			GraphicsPath altPath = new GraphicsPath();
			PointF altPoint = new PointF(topCenter.getX(),
					topCenter.getY() - leaderLineGap);
			altPath.addLinePointsF(topCenter.copy(), altPoint.copy());
			altPath.addLinePointsF(altPoint.copy(), leaderStart.copy());
			altPath.widen(leaderStyle.createPen(altPath));

			Region altRegion = new Region(altPath);
			altRegion.transform3(eligibilityRegion);

			if (renderer.getState().isVisible(altRegion)
					&& altPoint.getY() >= sliceCenter.getY()) {
				GraphicsPath altVisiblePath = new GraphicsPath();
				altVisiblePath.addLinePointsF(topCenter.copy(), altPoint.copy());
				altVisiblePath.addLinePointsF(altPoint.copy(), sliceCenter.copy());
				renderer.drawPath(leaderStyle.createPen(altPath), altVisiblePath);
			}
			break;
		}
		default:
			break;
		}
	}

	private int getQuadrant(PointF leaderEnd, RectangleF labelBounds) {
		// Codes for where the label lies relative to the point, smaller y being top: 1, 2, 8 left
		// (level, above, below); 5, 4, 6 right (level, above, below); 3 above; 7 below; 0
		// overlapping.
		if (labelBounds.getRight() < leaderEnd.getX()) {
			if (labelBounds.getBottom() < leaderEnd.getY()) {
				return 2;
			} else if (labelBounds.getTop() > leaderEnd.getY()) {
				return 8;
			} else {
				return 1;
			}
		} else if (labelBounds.getLeft() > leaderEnd.getX()) {
			if (labelBounds.getBottom() < leaderEnd.getY()) {
				return 4;
			} else if (labelBounds.getTop() > leaderEnd.getY()) {
				return 6;
			} else {
				return 5;
			}
		} else if (labelBounds.getBottom() < leaderEnd.getY()) {
			return 3;
		} else if (labelBounds.getTop() > leaderEnd.getY()) {
			return 7;
		} else {
			return 0;
		}
	}

	private GraphicsPath getBoundingPath() {
		GraphicsPath boundingPath = new GraphicsPath();
		for (PieSlice sector : sectors) {
			// Each sector adds its pie twice, the second shifted down by the radius offset, so the
			// path covers both faces.
			boundingPath.addPie(sector.getBounds().getX(),
					sector.getBounds().getY(), sector.getBounds().getWidth(), sector.getBounds().getHeight(),
					sector.getStartAngle(), sector.getSweepAngle());

			boundingPath.addPie(sector.getBounds().getX(),
					sector.getBounds().getY() + sector.getRadiusOffset(),
					sector.getBounds().getWidth(), sector.getBounds().getHeight(),
					sector.getStartAngle(), sector.getSweepAngle());
		}
		return boundingPath;
	}

	private boolean isOverlapping(Renderer renderer, PieSlice sector,
			RectangleF borderFormat2) {
		// Works on a fresh rectangle so that the inflate below leaves the caller's rectangle
		// unchanged.
		RectangleF labelRectangle = new RectangleF(borderFormat2.getX(),
				borderFormat2.getY(), borderFormat2.getWidth(), borderFormat2.getHeight());

		GraphicsPath chartAreaPath = new GraphicsPath();
		chartAreaPath.addRectF(new RectangleF(x, y, width, height));

		GraphicsPath pathForOverlap = new GraphicsPath();
		pathForOverlap.addPie(sector.getBounds().getX(),
				sector.getBounds().getY(), sector.getBounds().getWidth(), sector.getBounds()
						.getHeight(), sector.getStartAngle(), sector.getSweepAngle());

		// The region is the layout rectangle minus this sector's pie, limited to the label
		// rectangle. The method returns true when the renderer reports that remaining part as
		// visible.
		Region mainPathRegionRegion = new Region(chartAreaPath);
		mainPathRegionRegion.exclude(pathForOverlap);

		if (sector.getDataPoint().getLabelRef().getLabel().getFormat().getWrapType() == 0
				|| sector.getDataPoint().getLabelRef().getLabel().getFormat().getBodyProperties().isNoWrap()) {
			// Labels with wrap type 0, or with no-wrap bodies, are shrunk by the label margin on
			// every side before the test.
			labelRectangle.inflate(-ChartConstants.LABEL_MARGIN, -ChartConstants.LABEL_MARGIN);
		}

		mainPathRegionRegion.setAreaBounds(labelRectangle.copy());

		if (renderer.getState().isVisible(mainPathRegionRegion)) {

			return true;
		}
		return false;
	}

	private PointF findFreePosition(Renderer renderer, PieSlice sector,
			SizeF labelSize, float sweepAngle)
			throws CloneNotSupportedException {
		float f = 0;
		float g = 0;
		// Each step rotates a sector copy by half a unit. f is the total rotation so far; g sums
		// only the steps whose label still overlaps.
		float h = 0.5f;

		// Rotate a copy of the sector step by step until the label leaves the overlapped range
		if ((sweepAngle < 90) || ((sweepAngle >= 180) && (sweepAngle < 270))) {
			PieSlice shifted = rotateSector(sector, 0);
			boolean sec5 = false;
			// Each direction searches at most half the sector's base sweep away from its own
			// start.
			while (shifted.getBaseStartAngle() < sector.getBaseStartAngle()
					+ sector.getBaseSweepAngle() / 2) {
				shifted = rotateSector(shifted, h);
				RectangleF labelOffset2 = computeLabelOffset(shifted,
						labelSize.copy()).copy();
				f += h;
				if (isOverlapping(renderer, sector, labelOffset2.copy())) {
					g += h;
					if (!sec5) {
						sec5 = true;
					}
				} else {
					// When a clear step follows a run of overlapping steps, the label is placed
					// halfway back through that run. After three steps with the last two
					// overlapping, f = 1.5 and g = 1.0, giving a rotation of 1.0.
					if (sec5) {
						computeLabelOffset(
								rotateSector(rotateSector(sector, 0),
										f - g / 2), labelSize.copy()).copyTo(labelOffset2);
						return labelOffset2.getLocation();
					}
				}
			}
			shifted = rotateSector(sector, 0);
			sec5 = false;
			while (shifted.getBaseStartAngle() > sector.getBaseStartAngle()
					- sector.getBaseSweepAngle() / 2) {
				shifted = rotateSector(shifted, -h);
				RectangleF labelOffset2 = computeLabelOffset(shifted,
						labelSize.copy()).copy();
				f -= h;
				if (isOverlapping(renderer, sector, labelOffset2.copy())) {
					g -= h;
					if (!sec5) {
						sec5 = true;
					}
				} else {
					if (sec5) {
						computeLabelOffset(
								rotateSector(rotateSector(sector, 0),
										f - g / 2), labelSize.copy()).copyTo(labelOffset2);
						return labelOffset2.getLocation();
					}
				}
			}
		} else {
			PieSlice shifted = rotateSector(sector, 0);
			boolean sec6 = false;
			while (shifted.getBaseStartAngle() > sector.getBaseStartAngle()
					- sector.getBaseSweepAngle() / 2) {
				shifted = rotateSector(shifted, -h);
				RectangleF labelOffset3 = computeLabelOffset(shifted,
						labelSize.copy()).copy();
				f -= h;
				if (isOverlapping(renderer, sector, labelOffset3.copy())) {
					g -= h;
					if (!sec6) {
						sec6 = true;
					}
				} else {
					if (sec6) {
						computeLabelOffset(
								rotateSector(rotateSector(sector, 0),
										f - g / 2), labelSize.copy()).copyTo(labelOffset3);
						return labelOffset3.getLocation();
					}
				}
			}
			shifted = rotateSector(sector, 0);
			sec6 = false;
			while (shifted.getBaseStartAngle() < sector.getBaseStartAngle()
					+ sector.getBaseSweepAngle() / 2) {
				shifted = rotateSector(shifted, h);
				RectangleF labelOffset3 = computeLabelOffset(shifted,
						labelSize.copy()).copy();
				f += h;
				if (isOverlapping(renderer, sector, labelOffset3.copy())) {
					g += h;
					if (!sec6) {
						sec6 = true;
					}
				} else {
					if (sec6) {
						computeLabelOffset(
								rotateSector(rotateSector(sector, 0),
										f - g / 2), labelSize.copy()).copyTo(labelOffset3);
						return labelOffset3.getLocation();
					}
				}
			}
		}
		// An empty point means no free spot was found. paint then falls back to label position 4.
		return PointF.Empty;
	}

	private PieSlice rotateSector(PieSlice sector, float ratio)
			throws CloneNotSupportedException {
		return sector.shiftedCopy(ratio);
	}

	private RectangleF computeLabelOffset(PieSlice sector, SizeF labelSize) {
		float distanceFromEdge = 0.485f;
		float[] angle = new float[]{0};
		PointF pointOnEdge = sector.projectPoint(distanceFromEdge, angle)
				.copy();
		float sweepAngle = angle[0];
		// The label is moved left by its width when the angle is in the right half (90 and below,
		// or 270 and above), and up by its height when the angle is in [0, 180].
		if (sweepAngle <= 90 || sweepAngle >= 270) {
			pointOnEdge.setX(pointOnEdge.getX() - labelSize.getWidth());
		}

		if (sweepAngle >= 0 && sweepAngle <= 180) {
			pointOnEdge.setY(pointOnEdge.getY() - labelSize.getHeight());
		}

		return new RectangleF(pointOnEdge.copy(), labelSize.copy());
	}

	/**
	 * Finds the sector index.
	 * 
	 * 
	 */
	public int findSectorIndex(PointF pt) throws CloneNotSupportedException {
		// A direct hit in layout order is mapped to the original value index through
		// sectorIndexes.
		for (int i = 0; i < sectors.length; i++) {
			if (sectors[i].containsPoint(pt.copy()))
				return (Integer) sectorIndexes.get_Item(i);
		}

		ArrayList sortedSectors = new ArrayList();
		sortedSectors.addRange(AbstractArray.wrap(sectors));

		// Split the first sector at 270 degrees
		PieSlice[] subs = sectors[0].split(270);
		if (subs.length > 1) {
			sortedSectors.set_Item(0, subs[1]);
			if (subs[0].getSweepAngle() > 0)
				sortedSectors.addItem(subs[0]);
		}

		PieSlice[] sortedSectorArray = new PieSlice[sortedSectors.size()]; 
		for (int i = 0; i < sortedSectorArray.length; i++){
			sortedSectorArray[i] = (PieSlice) sortedSectors.get_Item(i);
		}

		int sectorIndex = -1;
		int leftIndex = 0;
		int rightIndex = sortedSectorArray.length - 1;
		// This two-ended walk advances whichever side comes first by angle. A later hit overwrites
		// an earlier one, so the last matching segment wins.
		while (leftIndex <= rightIndex) {
			float crossRotationRef = 270 - sortedSectorArray[rightIndex].getStartAngle();
			if ((sortedSectorArray[leftIndex].getEndAngle() + 90) % 360 < crossRotationRef){
				if (sortedSectorArray[leftIndex].isInSegment(pt.copy())){
					sectorIndex = leftIndex;
				}
				leftIndex++;
			} else{
				if (sortedSectorArray[rightIndex].isInSegment(pt.copy())){
					sectorIndex = rightIndex;
				} 
				rightIndex--;
			}
		}

		if (sectorIndex < 0) {
			// Fallback search: from the sector covering 90 degrees, look forward for a point
			// inside a sector, then backward for a point in a sector's start shadow.
			int oldIndex = findSectorAtAngle90(sortedSectorArray);

			for (int i = oldIndex; i < sortedSectorArray.length; i++) {
				if (sortedSectorArray[i].isInside(pt.copy())) {
					sectorIndex = i;
					break;
				}
			}

			if (sectorIndex < 0) {
				for (int i = oldIndex; i >= 0; i--) {
					if (sortedSectorArray[i].isInStartShadow(pt.copy())) {
						sectorIndex = i;
						break;
					}
				}
			}
		}

		// Last fallback tests the offset shape of each sector in layout order. The result is -1
		// when nothing matches.
		if (sectorIndex < 0) {
			for (int i = 0; i < sectors.length; i++) {
				if (sectors[i].isInsideOffset(pt.copy()))
					return (Integer) sectorIndexes.get_Item(i);
			}
		}

		if (sectorIndex > -1) {
			// A split piece appended past the last sector maps back to the first sector. With 5
			// sectors, position 5 gives 5 % 5 = 0.
			sectorIndex = sectorIndex % sectorIndexes.size();
			return (Integer) sectorIndexes.get_Item(sectorIndex);
		}
		return -1;
	}

	private int findSectorAtAngle90(PieSlice[] sortedSectors) {
		for (int i = 0; i < sortedSectors.length; i++) {
			PieSlice s = sortedSectors[i];

			// 450 is 90 degrees on the next turn, so a sector that wraps past 360 also counts when
			// it covers 90 again.
			if (s.getStartAngle() <= 90 && s.getStartAngle() + s.getSweepAngle() >= 90
					|| s.getStartAngle() + s.getSweepAngle() > 360
					&& s.getStartAngle() <= 450 && s.getStartAngle() + s.getSweepAngle() >= 450)
				return i;
		}
		return -1;
	}

	// //////////////////////////INTERNAL PROPERTIES////////////////////////////

	protected RectangleF getBounds() {
		// Needs at least one sector; the result is the union of all inner bounds.
		RectangleF bounds = sectors[0].getInnerBounds().copy();
		for (int i = 1; i < sectors.length; i++) {
			RectangleF.union(bounds.copy(),
					sectors[i].getInnerBounds().copy()).copyTo(bounds);
		}
		return bounds;
	}

	protected void fitToRect(RectangleF rect)
			throws CloneNotSupportedException {
		// Scale factors are the layout size over the rectangle size. Sectors are changed in place
		// and shifted by the rectangle's offset from this layout's origin. The radius offset uses
		// the vertical factor.
		float rExpl = width / rect.getWidth();
		float f = height / rect.getHeight();

		float offsX = rect.getX() - x;
		float offsY = rect.getY() - y;

		for (PieSlice sector : sectors) {

			PieSlice newSector = sector;
			newSector.reinitialize(newSector.getBounds().getX()
					- offsX, newSector.getBounds().getY() - offsY, newSector.getBounds()
					.getWidth()
					* rExpl, newSector.getBounds().getHeight() * f,
					newSector.getRadiusOffset() * f);
		}
	}

	protected float getMaxExplosion() {
		float ret = 0.0f;
		// Only explosions that have a matching value count. The result is 0 when none is positive.
		for (int i = 0; i < explosions.length && i < values.length; i++) {
			if (explosions[i] > ret)
				ret = explosions[i];
		}
		return ret;
	}

	protected SizeF getInnerBounds() {
		// Width 200 with a maximum explosion of 0.25 gives 200 / 1.25 = 160. The height is further
		// reduced by the explosion fraction.
		float expl = 1.0f + getMaxExplosion();
		float innerWidth = width / expl;
		float innerHeight = height / expl * (1.0f - explosion);
		return new SizeF(innerWidth, innerHeight);
	}

	protected SizeF getExplodedBounds() {
		float multiplier = getMaxExplosion();

		// The extra room for exploded sectors: 160 × 0.25 = 40, half of which offsets each
		// sector's origin.
		float expandedWidth = getInnerBounds().getWidth() * multiplier;
		float expandedHeight = getInnerBounds().getHeight() * multiplier;

		return new SizeF(expandedWidth, expandedHeight);
	}

	protected float getInnerRadius() {
		return height / (1.0f + getMaxExplosion()) * explosion;
	}

	protected void layoutSectors() throws CloneNotSupportedException {
		double vals = 0.0;
		for (double value : values) {
			vals += value;
		}
		SizeF innerSize = getInnerBounds().copy();
		SizeF explodedSize = getExplodedBounds().copy();

		int lastIndex = explosions.length - 1;
		getMaxExplosion();
		ArrayList list = new ArrayList();

		sectorIndexes.clear();

		int index1 = 0, insertIndex = -1;
		int secIndex = 0;
		double curAngle = startAngle;

		for (int i = 0; i < values.length; i++) {
			// Sweep in degrees is this value's share of the total. Values {1, 1, 2} sum to 4 and
			// give sweeps of 90, 90 and 180.
			double explN = values[i] / vals * 360;
			float t = explosions[secIndex];
			float explTop = explosions[secIndex];

			if (t > 0) {
				// The explode offset is taken at the sector's mid-angle, so the sector moves
				// outward along its bisector.
				SizeF explodeOffset = computeExplodeOffset((float) (curAngle + explN / 2),
						explosions[secIndex]).copy();
				t = explodeOffset.getWidth();
				explTop = explodeOffset.getHeight();
			}

			final PieSlice sector2;
			if (i == selectedIndex) {
				sector2 = createShadowSector(
						x + explodedSize.getWidth() / 2 + t,
						y + explodedSize.getHeight() / 2 + explTop, innerSize.getWidth(),
						innerSize.getHeight(), getInnerRadius(), (float) (curAngle % 360),
						(float) explN, sectorFills[index1].toBrush(), labelPosition,
						sectorStyle, scale);
			} else {
				DataPoint3 point4 = series != null && i < series.size()
						? series.getDataPoint(i) : null;

				sector2 = createSector(
						x + explodedSize.getWidth() / 2 + t,
						y + explodedSize.getHeight() / 2 + explTop, innerSize.getWidth(),
						innerSize.getHeight(), getInnerRadius(), (float) (curAngle % 360),
						(float) explN, sectorFills[index1].toBrush(), labelPosition,
						sectorStyle, scale, point4);
			}
			// categoryNames must have at least as many entries as values.
			sector2.setLabel(categoryNames[i]);
			// Once a sector crosses 270 degrees, the rest are inserted in order before the earlier ones
			if ((insertIndex > -1) || ((curAngle <= 270) && (curAngle + explN > 270))
					|| ((curAngle >= 270) && (curAngle + explN > 630))) {
				insertIndex++;
				list.insertItem(insertIndex, sector2);
				// sectorIndexes must stay parallel to the sector list, because findSectorIndex
				// turns a list position back into the original value index through it.
				sectorIndexes.insertItem(insertIndex,
						BitMath.toIndex(i));
			} else {
				list.addItem(sector2);
				sectorIndexes.addItem(BitMath.toIndex(i));
			}
			// secIndex stops at the last explosion entry, so the last value repeats for the
			// remaining sectors. A one-element array from setUniformExplosion therefore applies to
			// every sector.
			if (secIndex < lastIndex)
				secIndex++;

			index1++;

			// Fills cycle through the array. With the 12 default fills, sector 12 (zero-based)
			// reuses fill 0.
			if (index1 >= sectorFills.length)
				index1 = 0;

			curAngle += explN;

			// curAngle only wraps when it goes above 360, so an end angle of exactly 360 is kept
			// as 360.
			if (curAngle > 360)
				curAngle -= 360;

		}
		sectors = new PieSlice[list.size()];

		for (int i = 0; i < sectors.length; i++) {
			sectors[i] = (PieSlice) list.get_Item(i);
		}

	}

	protected PieSlice createSector(float x1, float y1, float width2,
			float height1, float rInner, float startAngle2, float sweepAngle2, Color2 brush2,
			int labelPosition2, int sectorStyle2, float scale2,
			DataPoint3 dataPoint3) throws CloneNotSupportedException {
		return new PieSlice(x1, y1, width2, height1, rInner, startAngle2 % 360, sweepAngle2,
				brush2.toBrush(), labelPosition2, sectorStyle2, scale2, dataPoint3);
	}

	protected PieSlice createShadowSector(float x1, float y1, float width2,
			float height1, float rInner, float startAngle2, float sweepAngle2, Color2 brush2,
			int labelPosition2, int sectorStyle2, float scale2)
			throws CloneNotSupportedException {
		// The selected sector gets its fill brightness adjusted by 0.3 and has no data point
		// attached.
		Color2 adjustedBrush = ColorUtil.adjustBrightness(brush2.toBrush(),
				0.3f).toBrush();
		return new PieSlice(x1, y1, width2, height1, rInner, startAngle2 % 360, sweepAngle2,
				adjustedBrush.toBrush(), labelPosition2, sectorStyle2, scale2);
	}

	protected SizeF computeExplodeOffset(float sweepAngle, float explosion2) {
		if (explosion2 == 0)
			return SizeF.Empty;

		// Degrees are converted to radians. An inner width of 160, explosion 0.25 and angle 0 give
		// an offset of 20 wide and 0 high.
		float width2 = (float) (getInnerBounds().getWidth() * explosion2 / 2 * MathUtil2
				.cosine(sweepAngle * 3.141592653589793 / 180));
		float height2 = (float) (getInnerBounds().getHeight() * explosion2 / 2 * MathUtil2
				.sine(sweepAngle * 3.141592653589793 / 180));

		return new SizeF(width2, height2);
	}

	protected void renderLabelOrder(Renderer renderer)
			throws CloneNotSupportedException {
		ArrayList sortedSectors = new ArrayList();
		sortedSectors.addRange(AbstractArray.wrap(sectors));
		PieSlice[] subs1;

		// The first sector is split where it wraps past 0 or 180 degrees, so the draw order below
		// can treat each part separately.
		if (sectors[0].getStartAngle() > 90 && sectors[0].getStartAngle() <= 270
				&& sectors[0].getStartAngle() + sectors[0].getSweepAngle() > 450) {
			subs1 = ((PieSlice) sortedSectors.get_Item(0)).split(0);
			sortedSectors.set_Item(0, subs1[0]);
			if (subs1[1].getSweepAngle() > 0)
				sortedSectors.insertItem(1, subs1[1]);
		} else if (sectors[0].getStartAngle() > 270
				&& sectors[0].getStartAngle() + sectors[0].getSweepAngle() > 450
				|| sectors[0].getStartAngle() < 90
				&& sectors[0].getStartAngle() + sectors[0].getSweepAngle() > 270) {
			subs1 = ((PieSlice) sortedSectors.get_Item(0)).split(180);
			sortedSectors.set_Item(0, subs1[1]);
			if (subs1[1].getSweepAngle() > 0)
				sortedSectors.addItem(subs1[0]);
		}

		((PieSlice) sortedSectors.get_Item(0)).drawSegment(renderer);

		// Segments are drawn from both ends toward the middle. Each side gets its angular
		// distance, with values outside 0 to 180 treated as 0, and the side with the larger
		// distance is drawn first. The one left over is drawn last.
		int left = 1, right = sortedSectors.size() - 1;
		while (left < right) {
			PieSlice secShite = ((PieSlice) sortedSectors.get_Item(right));
			float angl1 = secShite.getStartAngle() - 90;
			if ((angl1 > 180) || (angl1 < 0))
				angl1 = 0;

			secShite = ((PieSlice) sortedSectors.get_Item(left));
			float angl2 = (450 - secShite.getEndAngle()) % 360;

			if ((angl2 > 180) || (angl2 < 0))
				angl2 = 0;

			if (angl2 >= angl1) {
				secShite.drawSegment(renderer);
				left++;
			} else if (angl2 < angl1) {
				secShite = ((PieSlice) sortedSectors.get_Item(right));
				secShite.drawSegment(renderer);
				right--;
			}
		}

		((PieSlice) sortedSectors.get_Item(right)).drawSegment(renderer);
	}

	protected void renderFills(Renderer renderer) {
		for (PieSlice sector : sectors) {
			sector.drawBaseFill(renderer);
		}
	}

	protected void renderOutlines(Renderer renderer) {
		for (PieSlice sector : sectors) {
			sector.drawOutline(renderer);
		}
	}

	private boolean allInUnitRange(float[] values) {
		for (float current : values) {
			if (!isUnitRange(current)) {
				return false;
			}
		}
		return true;
	}

	private boolean isUnitRange(float value) {
		// Both ends are inclusive, so 0 and 1 pass.
		return 0 <= value && value <= 1;
	}

}
