/*
 * Turns an array of values into pie or doughnut slices, draws them with data labels and leader
 * lines, and maps a point back to a data index. Each value gets a sweep angle proportional to its
 * share of the total, counted from a normalized start angle. An optional explode weight pushes a
 * slice outward along its mid angle. Slices are stored in draw order, starting with the one that
 * crosses 270 degrees, next to a list of their data indices. Two parallel pipelines, one on
 * ArcSegment and one on PieSlice, share values and size, and each needs its layout call before
 * drawing or hit testing.
 */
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
import com.aspose.slides.internal.runtime.system.core.lang.boxing.util.BitMath;
import com.aspose.slides.ms.system.ObjectDisposer;
import com.aspose.slides.drawing.render.IntRect;

/// <summary>
/// Manages layout of a pie chart series
/// </summary>
class PieSeriesLayout implements Disposable
{
	/**
	 * Top-left corner of the layout area. computeLayout places each segment at this corner plus
	 * half the outer size plus the segment's explode displacement, and fitTo measures its shift
	 * from here.
	 */
	protected float originX;
	protected float originY;
	/**
	 * Full size of the area, including room for exploded segments; getInnerSize divides it by one
	 * plus the largest explode weight to get the unexploded pie size.
	 */
	protected float width;
	protected float height;
	protected float innerRatio = 0.0f; // Ratio of the inner radius; non-zero for a doughnut.
	protected float startAngle = 0.0f; // 0 to 360, degrees. Where the first pie segment will start.
	/**
	 * Filled by computeLayout in draw order rather than data order, and rescaled in place by
	 * fitTo. Rendering, label placement, bounds and hit testing all read this array, so
	 * computeLayout has to run first.
	 */
	protected ArcSegment[] segments;
	/**
	 * Stays parallel to segments: computeLayout inserts into both lists at the same position, so
	 * entry k holds the data index of segments[k] as a boxed integer.
	 */
	protected ArrayList segmentIndices = new ArrayList(); // Data point indices the segments presents.

	/**
	 * Starts empty, which makes computeLayout produce no segments; the values are summed and each
	 * one's share of the sum becomes its sweep angle.
	 */
	protected double[] values = new double[0];
	/**
	 * computeLayout takes the style info of value i from here only when the collection is non-null
	 * and has more than i points. renderSegments reads the chart from it, so it must be set before
	 * labels are drawn.
	 */
	protected CellCollection labels = null;
	/**
	 * Fills are handed out in value order and wrap around, so with twelve entries the thirteenth
	 * value reuses the first entry; each segment receives a copy.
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
	/**
	 * computeLayout reads one entry per value, so this must be non-null and at least as long as
	 * values.
	 */
	protected String[] labelTexts;
	protected FontDescriptor frame;
	/**
	 * applyLayout replaces this with a copy of the series label border, and renderSegments builds
	 * its brush from another copy, so no caller's color object is shared.
	 */
	protected Color2 borderColor = Color2.fromArgb(-16777216).copy(); // Default to black.

	/**
	 * Explode weights as fractions of the inner pie size. computeLayout advances through them one
	 * per value but stays on the last entry, so {0.1} explodes every value by 0.1 and {0, 0.2}
	 * leaves the first at 0 and gives the rest 0.2.
	 */
	protected float[] explodeOffsets = {0.0f};

	/**
	 * style, scale and firstIndex are passed unchanged to each segment computeLayout creates.
	 */
	protected int style = 1;
	protected float scale = 1.0f;
	protected int firstIndex = 0;
	/**
	 * When true, applyLayout rescales the segments to the union of their own bounds right after
	 * computing the layout.
	 */
	protected boolean needsFit = false;

	/**
	 * computeLayout compares it with each value index, so the default of -1 matches none and no
	 * segment gets the darkened fill.
	 */
	protected int highlightIndex = -1; // Highlighted segment, or -1 if none.

	/**
	 * Leaves geometry at zero, values empty and the other fields at their declared defaults; the
	 * public constructors chain down to this one.
	 */
	protected PieSeriesLayout()
	{
	}

	/**
	 * The overloads form a chain: each delegates to a shorter one and then sets one more field, so
	 * a field set by a longer overload overrides what the shorter ones left.
	 */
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

	/**
	 * Goes through the rectangle overload and then replaces the default palette with the given
	 * fills.
	 */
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

	/**
	 * Same as the label-text overload that takes fills, but keeps the default palette.
	 */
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

	/**
	 * Disposes both the segment and the sector arrays through disposeSegments, then unregisters
	 * from DisposeTracker; on a repeated call the disposed flag skips the disposing part.
	 */
	public void dispose()
	{
		disposeSegments(true);

		DisposeTracker.unregister(this);
	}

	/**
	 * The disposed flag makes the body run once, and it is shared with disposeSectors, so
	 * whichever runs first blocks the other. With disposing false nothing is disposed and only the
	 * flag is set; null arrays are skipped.
	 */
	protected void disposeSegments(boolean disposing)
	{
		if (!disposed)
		{
			if (disposing)
			{
				if (segments != null)
				{
					for (ArcSegment segment : segments)
					{
						segment.dispose();
					}
				}

				if (sectors != null)
				{
					for (PieSlice slice : sectors)
					{
						slice.dispose();
					}
				}
			}

			disposed = true;
		}
	}

	public double[] getValues()
	{
		return values;
	}

	/**
	 * Stores the array reference itself; new values take effect at the next computeLayout or
	 * layoutSectors call.
	 */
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

	/**
	 * A one-entry array applies the same weight to every value, because computeLayout stays on the
	 * last entry once it reaches it.
	 */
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

	/**
	 * getTop, getY, getLeft and getOriginX report the corner unchanged, while getBottom and
	 * getRight add the height or width.
	 */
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

	/**
	 * Java's % keeps the sign of the dividend, so a negative remainder is lifted by 360: -90
	 * becomes 270 and 450 becomes 90, which keeps the angle within 0 to 360.
	 */
	public void setStartAngle(float angle)
	{
		startAngle = angle % 360f;
		if(startAngle < 0)
			startAngle += 360f;
	}

	public void setHighlightIndex(int highlightIndex)
	{
		this.highlightIndex = highlightIndex;
	}

	/**
	 * Returns the internal array in draw order; segmentIndices maps a position in it to its data
	 * index.
	 */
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
		// The local name hides the field, so these points only supply explode percentages here;
		// computeLayout still takes style info from the labels field.
		CellCollection labels = series.getPoints();

		// Shifts the chart rotation back by 90 degrees before normalizing; a rotation of 0 gives
		// -90, stored as 270.
		setStartAngle(series.getChart().getRotation() - 90);

		float[] offsets = new float[labels.size()];

		// Each point's percent becomes a fraction, e.g. 25 becomes 0.25, one entry per point in
		// point order.
		for (int i = 0; i < labels.size(); ++i)
		{
			DataPoint2 label = labels.getPoint(i);

			offsets[i] = label.getPercent() / 100.0f;
		}

		setExplodeOffsets(offsets);

		SeriesElementFormat format = series.getElementFormat();

		setFrame(format.getLabel().getFrame());
		borderColor = format.getLabel().getBorder().copy();

		// computeLayout must run before the fit because fitTo and unionBounds read the segments it
		// builds.
		computeLayout();

		if (needsFit)
		{
			// The target is the union of the segments' own bounds; fitTo scales by width over that
			// width, so a union 250 wide on a layout 200 wide multiplies segment widths by 0.8.
			fitTo(unionBounds().toRectangle().toRectangle());
		}
	}

	/**
	 Renders pie chart segments.
	*/
	public void render(Renderer renderer)
		throws CloneNotSupportedException
	{
		// Fill areas of all segments are drawn first in stored order; a doughnut then has its
		// segments drawn again in the order resolveLabelOverlap works out, and the backgrounds of
		// all segments are drawn last.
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

		// labels must be non-null here; its chart supplies the size used for label margins and the
		// helper calls below.
		Chart chart = labels.getChart();

		// The plain sum of values, so negative values lower it; it only serves as the denominator
		// of each label's percentage.
		double total = 0;

		for (double value : values)
		{
			total += value;
		}

		// The brush is created from a copy of the border color and released in the finally block
		// even if drawing a label throws.
		Disposable brush = new Brush2(borderColor.copy());
		try
		{
			for (ArcSegment segment : segments)
			{
				// Null segments and segments with an empty label text get neither a label nor a
				// leader line.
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
				// A zero total would divide by zero, so a fixed fraction of 0.01 is used;
				// otherwise the share is the absolute value over the total, e.g. 30 of 120 gives
				// 0.25.
				if (total == 0)
				{
					percentage = 0.01;
				}
				else
				{
					percentage = MathUtil2.abs(label.getAbsoluteValue()) / total;
				}

				float dataLabelMargin = 0.0f;
				// The 3D and 2D branches pick the same fractions: 17.5% of the chart width for
				// inside labels and 20% otherwise, e.g. 70 or 80 on a chart 400 wide.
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

				// The label may grow up to the chart height; the local startAngle hides the field
				// and passes 0 to the helper.
				float maxWidth = chart.getHeight();
				double startAngle = 0;

				SizeF size = SeriesSelectionHelper.computeLayoutSize(renderer, chart.getSeriesInternal(), series.indexInPoints(), label.getIndex(), percentage, dataLabelMargin, maxWidth, startAngle).copy();

				RectangleF.LabelMeasure.toRectangle();
				float rotAngle = 0.0f;
				PointF p1 = new PointF();
				// The X offset of the label format selects the placement: 0 blends an offset edge
				// point toward the default position, 1 centers the label on the quarter-radius
				// point, 3 shifts it by cosine and sine of the angle, and any other value uses the
				// adjusted half-radius point.
				switch (format1.getXOffset())
				{
					case 0:
					{
						int anchorPosition = 0;

						float expansionTerm = 0.0f;
						float autoInnerMargin = 0.0f;

						// The chart's label count is taken as an angle in degrees and its sine
						// becomes the blend weight; a count of 30 gives 0.5.
						autoInnerMargin = (float) MathUtil2.sin(chart.getLabelCount() * Math.PI / 180);

						// Anchor and offset count only when the label is not auto-fitted and has
						// an offset; otherwise both stay at 0.
						if (!format1.getLabel().isAutoFit())
						{
							anchorPosition = format1.getLabel().getAnchorA();
						}

						if (!format1.getLabel().isNoOffset())
						{
							// An offset of 100 gives 0.2, so the edge point is taken at 0.5 + 0.1
							// = 0.6 of the radius.
							expansionTerm = format1.getLabel().getOffset() / 500.0f;
						}

						// The one-element array acts as an out parameter: the segment writes the
						// angle of the chosen point into it, and that angle drives
						// adjustLabelPosition below.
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

						// Both points are moved into pie-centred coordinates so the blend and the
						// vertical push below work relative to the centre.
						p1.setX(p1.getX() - centerX);
						p1.setY(p1.getY() - centerY);

						// Still in Pie Center.
						PointF p2 = computeLabelPosition(segment, size.copy()).copy();

						p2.setX(p2.getX() - centerX);
						p2.setY(p2.getY() - centerY);

						// Only X is blended from the default position p2 toward p1 by
						// autoInnerMargin, e.g. p2.x 10, p1.x 50 and weight 0.5 give 30; Y keeps
						// p1's value.
						p1.setX(p2.getX() + ((p1.getX() - p2.getX()) * autoInnerMargin));

						if (format1.getLabel().getOffset() < 0)
						{
							// An index past the last explodeOffsets entry reuses the last entry.
							// An unexploded segment with a negative offset has its label pushed
							// away from the center vertically by depth times the margin.
							if (explodeOffsets[Math.min(segment.getStyleInfo().getIndex(), explodeOffsets.length - 1)] == 0)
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
						// The centre is added back so p1 is again in layout coordinates before the
						// label bounds are built.
						p1.setY(p1.getY() + centerY);
					}
					break;
					case 1:
					{
						// The quarter-radius point becomes the label centre, so half the label
						// size is subtracted to get its top-left corner.
						float[] offsets_2 = new float[1];
						offsets_2[0] = rotAngle;
						PointF rp = segment.getEdgePoint(0.25f, offsets_2);
						rotAngle = offsets_2[0];
						rp.copyTo(p1);
						p1.setX(p1.getX() - size.getWidth() / 2);
						p1.setY(p1.getY() - size.getHeight() / 2);
					}
					break;
					case 3:
						{
							// The label is shifted left by width times cosine only in the right
							// half (angle above 270 or below 90), and up by height times sine only
							// for angles between 0 and 180; at 45 degrees both shifts are about
							// 0.71 of the size.
							float[] offsets_3 = new float[1];
							offsets_3[0] = rotAngle;
							PointF rp = segment.getEdgePoint(0.5f, offsets_3);
							rotAngle = offsets_3[0];
							rp.copyTo(p1);

							double radianAngle = rotAngle * Math.PI / 180;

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
						// Same position computeLabelPosition gives, but the angle written by the
						// segment is kept for the leader-line test below.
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

				// The label rectangle spans from the computed top-left corner over the measured
				// size.
				RectangleF bounds = new RectangleF(p1.copy(), size.copy());

				SeriesSelectionHelper.drawSeriesRect(renderer, chart, series.indexInPoints(), label.getIndex(), percentage, bounds.toRectangle(), 0);

				// Leader lines are drawn only for enabled series, and not for labels that are
				// auto-fitted with no offset.
				if (label.getSeriesRef().getSeries().isEnabled())
				{
					if (format1.getLabel().isAutoFit() && format1.getLabel().isNoOffset())
					{
						continue;
					}

					float[] offsets5 = new float[1];
					offsets5[0] = rotAngle;
					PointF innerPoint = segment.getEdgePoint(0.5f, offsets5).copy();
					rotAngle = offsets5[0];
					// For angles 0 to 180 the anchor moves down by the segment depth, the same
					// shift adjustLabelPosition gives labels there.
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
		// Starting the out parameter at 0 lets the segment report the angle of the half-radius
		// point, which then selects the shifts in adjustLabelPosition.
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
		// X moves left by a fraction of the label width that grows with the angle: none up to
		// 67.5, ramping to the full width at 112.5 (half at 90), full width up to 247.5, and
		// ramping back to none at 292.5 (half at 270).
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
			p5[0].setX((float)(p5[0].getX() - size.getWidth() + ((rotAngle - 247.5) * size.getWidth() / 45)));
		}

		// Y moves down by the depth for 0 to 180, up by (angle - 135) / 90 of the height between
		// 180 and 225 (about 0.72 at 200), by the full height from 225 to 315, and by a shrinking
		// amount after 315 (0.75 at 337.5); angles outside 0 to 360 get no Y shift.
		if (rotAngle >= 0 && rotAngle <= 180)
		{
			p5[0].setY(p5[0].getY() + segment.getDepth());
		}
		else if (rotAngle < 225 && rotAngle > 180)
		{
			p5[0].setY(p5[0].getY() - (((rotAngle - 135) * size.getHeight()) / 90));
		}
		else if (rotAngle >= 225 && rotAngle <= 315)
		{
			p5[0].setY(p5[0].getY() - size.getHeight());
		}
		else if (rotAngle > 315 && rotAngle <= 360)
		{
			p5[0].setY(p5[0].getY() - size.getHeight() + (((rotAngle - 315) * size.getHeight()) / 90));
		}
	}

	/**
	 Draws the leader line appearing between the pie and its surrounding label.
	*/
	private void drawLeaderLine(Renderer renderer, ArcSegment segment, ErrorBars errorBars, RectangleF labelBounds, PointF innerPoint)
	{
		// The pie outline, including the depth-shifted copy of each segment, is the region a test
		// line is intersected with before anything is drawn.
		GraphicsPath path = buildBounds();

		// The stub leaving the label is 5% of half the segment width, e.g. 5 for a segment 200
		// wide.
		float innerMargin = segment.getBounds().getWidth() / 2;
		float outerMargin = 0.05f * innerMargin;

		RectangleF innerRectangle = PathBounds.getBounds(path).toRectangle(); // Bounding rectangle of the Pie (not the segment)

		PointF centerPoint = new PointF(innerRectangle.getX() + innerRectangle.getWidth() / 2, innerRectangle.getY() + (innerRectangle.getHeight() / 2)); // Pie center

		PointF innerLine = innerPoint.copy();

		// The test line ends one unit further from the pie centre than the anchor on each axis,
		// while the drawn line ends at the anchor itself.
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

		// Midpoints of the four label edges serve as start points for the stub.
		PointF rightPoint = new PointF(labelBounds.getRight(), labelBounds.getTop() + (labelBounds.getHeight() / 2));
		PointF bottomPoint = new PointF(labelBounds.getLeft() + labelBounds.getWidth() / 2, labelBounds.getBottom());
		PointF leftPoint = new PointF(labelBounds.getLeft(), labelBounds.getTop() + (labelBounds.getHeight() / 2));
		PointF topPoint = new PointF(labelBounds.getLeft() + labelBounds.getWidth() / 2, labelBounds.getTop());

		// Get the position according to the Bounding Box.
		int position = classifyPosition(innerPoint.copy(), labelBounds.toRectangle());

		// The pen comes from the error bars format of the series and is used both to widen the
		// test path and to draw the line.
		GraphicsPath line = new GraphicsPath();
		Pen pen = LineDrawer.createPen(errorBars);
		GraphicsPath line2 = null;

		PointF.EMPTY.copy();

		// Each case adds a stub from a label edge midpoint plus a segment to the nudged anchor,
		// widens it with the pen, intersects it with the pie outline, and draws the line through
		// the real anchor only if that region is visible and the stub end has not passed the
		// anchor. Cases 2, 4, 6 and 8 try a second edge when the first fails; position 0 draws
		// nothing.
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
		// The label rectangle is compared with the point on each axis, Y growing downward: 1, 2
		// and 8 put the point right of the label (level, below, above), 5, 4 and 6 left of it, 3
		// directly below, 7 directly above, and 0 within both spans. A label at (0, 0) sized 50 by
		// 20 and a point (80, 30) gives 2.
		int position = 0;

		if (bounds.getRight() < innerPoint.getX())
		{
			if (bounds.getBottom() < innerPoint.getY())
			{
				position = 2;
			}
			else if (bounds.getTop() > innerPoint.getY())
			{
				position = 8;
			}
			else
			{
				position = 1;
			}
		}
		else if (bounds.getLeft() > innerPoint.getX())
		{
			if (bounds.getBottom() < innerPoint.getY())
			{
				position = 4;
			}
			else if (bounds.getTop() > innerPoint.getY())
			{
				position = 6;
			}
			else
			{
				position = 5;
			}
		}
		else if (bounds.getBottom() < innerPoint.getY())
		{
			position = 3;
		}
		else if (bounds.getTop() > innerPoint.getY())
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
		// Each segment contributes its wedge and a copy moved down by its depth, so the path
		// covers the top face and the lowered bottom face.
		GraphicsPath path = new GraphicsPath();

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
		// First pass: the outer edge of each stored segment, in draw order; the first hit returns
		// its data index through segmentIndices. Needs at least one segment, since the split below
		// reads the first.
		for (int i = 0; i < segments.length; ++i)
		{
			if (segments[i].hitsOuterEdge(point.copy()))
			{
				return (Integer)segmentIndices.get_Item(i);
			}
		}

		ArrayList orderedSegments = new ArrayList();
		orderedSegments.addRange(AbstractArray.wrap(segments));

		// Splitting the first segment at 270 degrees puts its second piece at the front and
		// appends the first piece at the end when it has a positive sweep, so the list can hold
		// one more entry than segmentIndices.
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

		// Walks inward from both ends, picking a side with the angle test below; a later hit
		// overwrites an earlier one, so the last inner-edge hit wins.
		for (int leftIndex = 0, rightIndex = orderedArray.length - 1; leftIndex <= rightIndex;)
		{
			// The right segment's start distance from 270 is compared with the left segment's end
			// turned by 90 degrees: a left end of 30 gives 120, a right start of 200 gives 70, and
			// 120 is not below 70, so the right side is tested.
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
			// If no inner edge matched, shadows are tried from the segment spanning 90 degrees:
			// outer shadows toward the end, then inner shadows back toward the start.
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
			// Last resort: the full shadow of each stored segment, in draw order, returning the
			// first hit's data index.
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
			// The modulo maps the appended split piece back to the split segment: with four
			// segments the extra piece sits at index 4, and 4 % 4 gives 0.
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
		// A segment counts when its range covers 90 degrees, or, if it runs past 360, when it
		// covers 450, which is 90 on the next turn; start 350 with sweep 120 ends at 470 and
		// matches. The first match wins.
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
		// Needs at least one segment, since the union starts from the first one's bounds.
		RectangleF result = segments[0].computeBounds().toRectangle();

		for (int i = 1; i < segments.length; ++i)
		{
			RectangleF v1 = segments[i].computeBounds().toRectangle();
			result = RectangleF.union(result.toRectangle(), v1);
		}

		return result;
	}

	/**
	 Fits the Pie to target rect
	*/
	protected void fitTo(RectangleF target)
		throws CloneNotSupportedException
	{
		// Scale factors map this layout's size onto the target size; with width 200 and target
		// width 250 each segment width is multiplied by 0.8.
		float xScale = width / target.getWidth();
		float yScale = height / target.getHeight();

		// Each segment is moved by the difference between the target corner and the layout corner,
		// and its depth is scaled like its height.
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
		// Starts at 0, so negative weights never raise the result, and only entries that have a
		// matching value count: {0.1, 0.3, 0.9} with two values gives 0.3.
		float result = 0.0f;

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
		// The unexploded pie shrinks so the largest explosion still fits: width 300, height 300,
		// largest weight 0.5 and inner ratio 0.2 give 200 by 160.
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
		// Multiplies the inner size by the largest weight alone, so 200 with weight 0.5 gives 100,
		// and no explosion gives zero.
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
		// Height over one plus the largest weight, times the inner ratio: 300, 0.5 and 0.2 give
		// 40; an inner ratio of 0 gives a radius of 0.
		float result = (height / (1.0f + getMaxExplodeOffset())) * innerRatio;

		return result;
	}

	/**
	 Computes the layout of the pie.
	*/
	protected void computeLayout()
		throws CloneNotSupportedException
	{
		// The total is the plain sum; each value's sweep is its share of it in degrees.
		double total = 0;

		for (double value : values)
		{
			total += value;
		}

		// Both sizes are computed once per layout and shared by every segment; only the explode
		// displacement differs per segment.
		SizeF innerSize = getInnerSize().copy();
		SizeF outerSize = getOuterSize().copy();

		int limitIndex = explodeOffsets.length - 1;
		getMaxExplodeOffset();

		// Starting with the segment that crosses 270 degrees, segments are inserted at the front in order.

		int frontIndex = -1; // Last index used for insertion at the front.
		ArrayList orderedSegmentStack = new ArrayList();
		// Cleared here and rebuilt in step with orderedSegmentStack, so no index from an earlier
		// layout remains.
		segmentIndices.clear();

		int fillIndex = 0;
		int explodeIndex = 0;

		double currentAngle = startAngle;

		for (int i = 0; i < values.length; i++)
		{
			// Values {1, 1, 2} give sweeps 90, 90 and 180. A zero total makes the division
			// non-finite, so the sweep is forced to 0 and each segment is empty.
			double sweepAngle = values[i] / total * 360.0;
			if (total == 0)
			{
				sweepAngle = 0.0;
			}

			// A positive weight becomes an X and Y displacement along the segment's mid angle;
			// otherwise the weight itself is used for both, which is 0 for an unexploded segment.
			float offsetX = explodeOffsets[explodeIndex];
			float offsetY = explodeOffsets[explodeIndex];
			if (offsetX > 0)
			{
				SizeF transX = getExplodeOffset((float)(currentAngle + sweepAngle / 2), explodeOffsets[explodeIndex]).copy();
				offsetX = transX.getWidth();
				offsetY = transX.getHeight();
			}

			ArcSegment segment = null;

			// The highlighted index gets a darkened fill; both branches take style info from
			// labels only when the index is within it.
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


			// Needs labelTexts[i] to exist for every value.
			segment.setLabel(labelTexts[i]);

			// From the first segment that crosses 270 degrees on, each segment is inserted right
			// after the previous front insertion, so those lead the list in data order and the
			// earlier ones follow. Start 0 with four sweeps of 90: the segment from 180 ends
			// exactly at 270 and is appended, the one from 270 crosses it, giving order 3, 0, 1,
			// 2.
			if (frontIndex > -1)
			{
				++frontIndex;
				orderedSegmentStack.insertItem(frontIndex, segment);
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

			// The explode index stops at the last entry, so a shorter explode array repeats its
			// final weight.
			if (explodeIndex < limitIndex)
			{
				++explodeIndex;
			}

			fillIndex++;

			if (fillIndex >= fills.length)
			{
				fillIndex = 0;
			}

			// One turn is subtracted when the angle passes 360; exactly 360 is kept and becomes 0
			// through the modulo when passed to the next segment.
			currentAngle = currentAngle + sweepAngle;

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

		// The field is replaced only after the whole list is built.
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
		// The start angle is reduced modulo 360 again and the fill is copied, so the caller's
		// color is not shared with the segment.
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
		// The fill is darkened by 0.3, and the style info is attached after construction because
		// this constructor overload takes none.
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
		// SizeF.EMPTY for a zero weight; otherwise half the weight of the inner size along the
		// cosine and sine of the mid angle: inner width 200, weight 0.2 and angle 0 give X 20 and
		// Y 0.
		if (explodeWeight == 0)
		{
			return SizeF.EMPTY;
		}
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
		// Works on a copy of the stored list, so splitting for draw order leaves segments
		// untouched.
		ArrayList orderedSegments = new ArrayList();
		orderedSegments.addRange(AbstractArray.wrap(segments));

		ArcSegment[] result = null;
		// A first segment starting in (90, 270] and ending past 450 is split at 0 degrees: its
		// first piece stays in front and the second, if it has any sweep, goes next.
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
			// When it starts past 270 and ends past 450, or starts below 90 and ends past 270, it
			// is split at 180: the second piece goes first and the first piece is appended at the
			// end when the second piece has a positive sweep.
			result = ((ArcSegment)orderedSegments.get_Item(0)).split(180f);

			orderedSegments.set_Item(0, result[1]);

			if (result[1].getSweepAngle() > 0)
			{
				orderedSegments.addItem(result[0]);
			}
		}

		((ArcSegment)orderedSegments.get_Item(0)).drawSegments(renderer);

		// After the first item, the remaining segments are drawn from both ends toward the middle,
		// and the one left when the ends meet is drawn last.
		int leftIndex = 1;
		int rightIndex = orderedSegments.size() - 1;

		while (leftIndex < rightIndex)
		{
			ArcSegment nextRight = (ArcSegment)orderedSegments.get_Item(rightIndex);

			// The right segment's bound is its start minus 90, clamped to 0 outside 0 to 180; a
			// start of 200 gives 110.
			float rightBound = (nextRight.getStartAngle() - 90);

			if (rightBound > 180 || rightBound < 0)
			{
				rightBound = 0;
			}

			ArcSegment nextLeft = (ArcSegment)orderedSegments.get_Item(leftIndex);

			// The left segment's bound is 450 minus its end, modulo 360, with the same clamp; an
			// end of 120 gives 330, clamped to 0, so against a right bound of 110 the right
			// segment is drawn. Ties go to the left.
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
		// Draws in stored order, so the segment that crosses 270 degrees is painted first and
		// later ones paint over it.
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
		// Called by render after the fills and the doughnut pass, so backgrounds end up on top.
		for (ArcSegment segment : segments)
		{
			segment.drawBackground(renderer);
		}
	}

	/**
	 * True for an empty array; false at the first entry outside [0, 1], including NaN, since every
	 * comparison with NaN is false.
	 */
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
		return value >= 0 && value <= 1.0f;
	}

	/**
	 * Shared by disposeSegments and disposeSectors, so only the first of them to run disposes
	 * anything.
	 */
	private boolean disposed = false;
	// ///////////////////////////////MANAGED PROPERTIES/////////////////////////////
	// protected member fields

	protected float x;
	/**
	 * Origin of the sector pipeline, separate from originX and originY; layoutSectors places
	 * sectors from it, and isOverlapping uses it with width and height as the chart area.
	 */
	protected float y;
	/**
	 * Read only by getInnerBounds, where the sector height is multiplied by one minus this value.
	 */
	protected float explosion = 0f;
	/**
	 * Sectors in draw order, with sectorIndexes giving each position's data index; layoutSectors
	 * builds both together.
	 */
	protected PieSlice[] sectors;
	protected ArrayList sectorIndexes = new ArrayList();
	/**
	 * Supplies data points for sector style and the chart settings paint reads, so paint needs it
	 * non-null.
	 */
	protected DataPointCollection series = null;
	/**
	 * Cycled by value index like fills, wrapping after the last entry.
	 */
	protected Color2[] sectorFills = new Color2[]{Color2.defaultFill1(),
			Color2.defaultFill2(), Color2.defaultFill3(),
			Color2.defaultFill4(), Color2.defaultFill5(),
			Color2.defaultFill6(), Color2.defaultFill7(),
			Color2.defaultFill8(), Color2.defaultFill9(),
			Color2.defaultFill10(), Color2.defaultFill11(),
			Color2.defaultFill12()};

	/**
	 * Read by layoutSectors once per value, so it must be at least as long as values.
	 */
	protected String[] categoryNames;
	protected FontDescriptor parentChart;
	protected Color2 borderFormat = Color2.fromArgb(0xFF000000).toBrush();
	/**
	 * Explode weights for the sector pipeline, consumed like explodeOffsets: one per value,
	 * staying on the last entry.
	 */
	protected float[] explosions = new float[]{0};
	protected int sectorStyle = 1;
	protected int labelPosition = 0;
	protected boolean autoLayout = true;
	/**
	 * The matching value index gets a sector with adjusted brightness and no data point; -1
	 * matches none.
	 */
	protected int selectedIndex = -1;

	public PieSeriesLayout(float x, float y, float width, float height,
			double[] values, Color2[] fills, float explosion,
			String[] categoryNames, DataPointCollection series) {
		// Delegates to the overload whose last two parameters are innerRatio and labelTexts, so
		// explosion and categoryNames land in those fields rather than in the explosion and
		// categoryNames fields.
		this(x, y, width, height, values, fills, explosion, categoryNames);
		this.series = series;
	}

	protected void disposeSectors(boolean disposing) {
		// Shares the disposed flag with disposeSegments; when disposing it iterates sectors
		// directly, so sectors must be non-null then.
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
	 * Sets the sector style.
	 * 
	 * 
	 */
	public void setSectorStyle(int value) {
		this.sectorStyle = value;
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
	 * Sets the x.
	 * 
	 * 
	 */
	public void setX(float value) {
		x = value;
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
		// Same flow as applyLayout for PieSlice: start angle from the first slice angle minus 90,
		// explosion percentages turned into fractions, label font and color stored, then
		// layoutSectors and an optional fit.
		DataPointCollection dataCollection = chartSeries.getDataLabels();
		setStartAngle(chartSeries.getContext().getFirstSliceAngle() - 90);
		float[] explosionArray = new float[dataCollection.size()];

		for (int i = 0; i < dataCollection.size(); i++) {
			// An explosion of 25 becomes 0.25; one entry per data label, in order.
			explosionArray[i] = dataCollection.getItem(i).getExplosion()/100.0f;
		}

		setExplosions(explosionArray);
		RotatedLabelWithId lineFormat = chartSeries.getLineFormat();
		setParentChart(lineFormat.getLabel().getFont());
		borderFormat = lineFormat.getLabel().getColor().toBrush();
		layoutSectors();
		if (autoLayout) {
			// The fit target is the union of the sectors' inner bounds, so it relies on
			// layoutSectors having just run.
			fitToRect(getBounds().copy().copy());
		}
	}

	public void paint(Renderer renderer) throws CloneNotSupportedException {
		StringFormat stringFormat = new StringFormat();
		stringFormat.setFormatFlags(1);
		// 3 - 2 evaluates to 1, the same line alignment renderSegments sets.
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
				// Null sectors, empty label texts and hidden labels are skipped without drawing
				// anything.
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

				// Same 0.01 fallback as renderSegments for a zero total; otherwise the slice value
				// over the total.
				if (total == 0.0) {
					value = 0.01;
				} else {
					value = MathUtil2.getSliceValue(dataPoint3.getValue()) / total;
				}

				float minLabelWidth;
				// Auto-sized labels get 17.5% of the chart width as minimum width, others 20%; the
				// maximum is the chart height.
				if (rotatedLabelWithId.getLabel().getFormat().isAutoSize()) {
					minLabelWidth = chartSettings.getWidth() * 0.175f;
				} else {
					minLabelWidth = chartSettings.getWidth() * 0.2f;
				}

				float maxLabelWidth = chartSettings.getHeight();
				
				SizeF labelSize = DataLabelBuilder.layoutLabel(
						renderer,
						chartSettings.getFont(),
						chartSeries.getIndexInChart(),
						dataPoint3.getIndex(),
						value,
						minLabelWidth, maxLabelWidth, 0.0).copy();

				RectangleF.Empty.copy();
				// sweepAngle is an out parameter: projectPoint overwrites it with the angle of the
				// projected point, which then picks the label shifts.
				float sweepAngle = 0f;
				PointF labelOffset = PointF.Empty.copy();
				boolean labelPlaced = false;
				int labelPos = rotatedLabelWithId.getLabelPosition();
				// Repeats only when the default position finds no free spot and falls back to position 4
				while (!labelPlaced) {
					switch (labelPos) {
						// Default placement: the adjusted half-radius point is rounded into an
						// integer rectangle, passed through chartSettings.setBounds as a
						// one-element array, stored in the label holder, and the label's own point
						// then becomes the offset.
						case 0: {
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
							
							RectangleF[] tempRectArray = new RectangleF[]{tempRect1};
							chartSettings.setBounds(tempRectArray);
							tempRectArray[0].copyTo(tempRect1);

							ChartHelper.copyRect(
									IntRect.fromRect(tempRect1.copy()).copy()).copyTo(rotatedLabelWithId.getLabel().labelHolder);
							rotatedLabelWithId.getLabel().toggleLabel();
							labelOffset = new PointF(rotatedLabelWithId
									.getLabel().point.getX(),
									rotatedLabelWithId.getLabel()
											.point.getY());
							labelPlaced = true;
							// labelPlaced is now true, so continue ends the while loop.
							continue;
						}

						// Centers the label on the quarter-radius point.
						case 1: {
							float[] ref4 = new float[]{sweepAngle};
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

						// Uses a point at 0.485 of the radius and the bottom-side shifts.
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

						// Half-radius point with the top-side shifts; also the fallback target of
						// the default case.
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

						// The label starts at 0.47 of the radius with bottom-side shifts and is
						// kept when isOverlapping reports true; otherwise a rotated position is
						// searched, and if none is found the loop runs once more as case 4, so it
						// runs at most twice.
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

							// set copies the found point into labelOffset, the same direction used
							// with projectPoint above.
							intersectionPoint.set(labelOffset);
							labelPlaced = true;
							continue;
						}
					}
				}

				// The final rectangle goes through chartSettings.setBounds as a one-element in/out
				// array before updateLabel draws it.
				RectangleF labelRect = new RectangleF(
						labelOffset.copy(), labelSize.copy());
				RectangleF[] tempLabelRectArray = new RectangleF[] { labelRect };
				chartSettings.setBounds(tempLabelRectArray);
				tempLabelRectArray[0].copyTo(labelRect);
				DataLabelBuilder.updateLabel(renderer, chartSettings,
						chartSeries.getIndexInChart(),
						dataPoint3.getIndex(), value,
						labelRect.copy(), 0.0);

				// A leader line is drawn only when the series shows leaders and the label both
				// shows leader lines and is not inside.
				if (dataPoint3.getSeriesRef().getSeries()
						.isLeaderVisible()
						&& (rotatedLabelWithId.getLabel()
								.isShowLeaderLines() && !rotatedLabelWithId
								.getLabel()
								.isLabelInside())) {
					// The anchor is the half-radius point, moved down by the radius offset for
					// angles 0 to 180.
					float[] ref14 = new float[]{sweepAngle};
					PointF sliceCenter2 = sector.projectPoint(0.5f, ref14).copy();
					float centerAngle = ref14[0];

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

	/**
	 * PieSlice counterpart of the ArcSegment computeLabelPosition, using adjustLabelTop for the
	 * shifts.
	 */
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
		// Same X ramps as adjustLabelPosition: no shift until 67.5, half the width at 90, full
		// width from 112.5 to 247.5, half again at 270, none from 292.5.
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

		// Y shifts match adjustLabelPosition, with the sector's radius offset in place of the
		// depth.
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
		// X shifts mirror adjustLabelTop: half the width at 90 and at 270, the full width at or
		// below 67.5 and at or above 292.5, and none between 112.5 and 247.5.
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

		// Y moves up by half the height at 0, growing to the full height at 22.5; by half the
		// height at 360, shrinking to none at 337.5; by half the height at 180 within 157.5 to
		// 202.5; by the full height from 22.5 to 157.5; and not at all from 202.5 to 337.5.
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

		// Same strategy as the ArcSegment version, but anchors sit one third along each label edge
		// and the pen comes from the leader line format.
		GraphicsPath eligibilityRegion = getBoundingPath();
		final float leaderLineExtension = 0.05f;
		// 5% of half the sector width, e.g. 5 for a sector 200 wide.
		float leaderLineGap = sector.getBounds().getWidth() / 2 * leaderLineExtension;

		RectangleF chartExtent = PathBounds.getBounds(eligibilityRegion)
				.copy();
		PointF center = new PointF(chartExtent.getX()
				+ chartExtent.getWidth() / 2, chartExtent.getY()
				+ chartExtent.getHeight() / 2);
		PointF leaderStart = sliceCenter.copy();
		// The test line's end is nudged one unit away from the pie centre on each axis; the drawn
		// line still ends at sliceCenter.
		if (sliceCenter.getX() < center.getX())
			leaderStart.setX(leaderStart.getX() - 1);
		else
			leaderStart.setX(leaderStart.getX() + 1);
		if (sliceCenter.getY() < center.getY())
			leaderStart.setY(leaderStart.getY() - 1);
		else
			leaderStart.setY(leaderStart.getY() + 1);

		// Anchors: left and right edges at one third of the height from the top, top and bottom
		// edges at one third of the width from the left.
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
			// The pen is created from the path being widened, and the drawn path reuses a pen made
			// from the same test path.
			linePath.widen(leaderStyle.createPen(linePath));

			// transform3 combines the widened line with the pie outline before the visibility
			// test.
			Region clippingRegion = new Region(linePath);
			clippingRegion.transform3(eligibilityRegion);

			// Drawn only when the combined region is visible and the stub end has not passed the
			// anchor horizontally.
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

			// Second try from the bottom-edge anchor when the right-edge line was rejected.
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

	/**
	 * Same eight-way classification as classifyPosition, returning 0 when the point lies within
	 * the label's span on both axes.
	 */
	private int getQuadrant(PointF leaderEnd, RectangleF labelBounds) {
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
		// Same two-wedge outline as buildBounds, with the radius offset in place of the depth.
		GraphicsPath boundingPath = new GraphicsPath();
		for (PieSlice sector : sectors) {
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
		// Works on a copy, so shrinking the rectangle below leaves the caller's untouched.
		RectangleF labelRectangle = new RectangleF(borderFormat2.getX(),
				borderFormat2.getY(), borderFormat2.getWidth(), borderFormat2.getHeight());

		GraphicsPath chartAreaPath = new GraphicsPath();
		// The chart area is the rectangle at x, y with the layout width and height; the sector's
		// wedge is then cut out of it.
		chartAreaPath.addRectF(new RectangleF(x, y, width, height));

		GraphicsPath pathForOverlap = new GraphicsPath();
		pathForOverlap.addPie(sector.getBounds().getX(),
				sector.getBounds().getY(), sector.getBounds().getWidth(), sector.getBounds()
						.getHeight(), sector.getStartAngle(), sector.getSweepAngle());

		Region mainPathRegionRegion = new Region(chartAreaPath);
		mainPathRegionRegion.exclude(pathForOverlap);

		// Labels with wrap type 0 or no-wrap body properties are shrunk by LABEL_MARGIN on every
		// side before the test.
		if (sector.getDataPoint().getLabelRef().getLabel().getFormat().getWrapType() == 0
				|| sector.getDataPoint().getLabelRef().getLabel().getFormat().getBodyProperties().isNoWrap()) {
			labelRectangle.inflate(-ChartConstants.LABEL_MARGIN, -ChartConstants.LABEL_MARGIN);
		}

		mainPathRegionRegion.setAreaBounds(labelRectangle.copy());

		// Returns whether the part of the chart area outside the wedge, limited to the label
		// rectangle, is visible to the renderer.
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
		// Each step rotates a sector copy by half a unit. f is the rotation so far in the current
		// direction; g sums only the steps whose label still overlaps.
		float h = 0.5f;

		// Rotate a copy of the sector step by step until the label leaves the overlapped range
		if ((sweepAngle < 90) || ((sweepAngle >= 180) && (sweepAngle < 270))) {
			// Angles below 90 or in [180, 270) walk forward first, others backward first. A
			// forward walk continues while the shifted base start is below the original start plus
			// half the base sweep, a backward one while it is above the start minus half.
			PieSlice shifted = rotateSector(sector, 0);
			boolean sec5 = false;
			while (shifted.getBaseStartAngle() < sector.getBaseStartAngle()
					+ sector.getBaseSweepAngle() / 2) {
				shifted = rotateSector(shifted, h);
				RectangleF labelOffset2 = computeLabelOffset(shifted,
						labelSize.copy()).copy();
				f += h;
				// A return needs a run of overlapping steps followed by a clear step; clear steps
				// before any overlap only continue the walk.
				if (isOverlapping(renderer, sector, labelOffset2.copy())) {
					g += h;
					if (!sec5) {
						sec5 = true;
					}
				} else {
					if (sec5) {
						// The label is placed at rotation f - g/2: if the steps up to 2 overlap (g
						// = 2) and 2.5 clears (f = 2.5), the rotation is 1.5.
						computeLabelOffset(
								rotateSector(rotateSector(sector, 0),
										f - g / 2), labelSize.copy()).copyTo(labelOffset2);
						return labelOffset2.getLocation();
					}
				}
			}
			// The other direction starts again from an unrotated copy with both sums reset.
			shifted = rotateSector(sector, 0);
			sec5 = false;
			f = 0;
			g = 0;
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
			f = 0;
			g = 0;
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
		// PointF.Empty tells paint that neither direction found a position, and paint then falls
		// back to case 4.
		return PointF.Empty;
	}

	private PieSlice rotateSector(PieSlice sector, float ratio)
			throws CloneNotSupportedException {
		// A ratio of 0 yields an unrotated copy, which the search uses as its starting point.
		return sector.shiftedCopy(ratio);
	}

	private RectangleF computeLabelOffset(PieSlice sector, SizeF labelSize) {
		float distanceFromEdge = 0.485f;
		float[] angle = new float[]{0};
		PointF pointOnEdge = sector.projectPoint(distanceFromEdge, angle)
				.copy();
		float sweepAngle = angle[0];
		// The label is moved left by its width for angles at or below 90 or at or above 270, and
		// up by its height for 0 to 180.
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
		// Same search as hitTest, with containsPoint, isInSegment, isInside, isInStartShadow and
		// isInsideOffset in place of the ArcSegment tests; needs at least one sector.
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

		if (sectorIndex < 0) {
			for (int i = 0; i < sectors.length; i++) {
				if (sectors[i].isInsideOffset(pt.copy()))
					return (Integer) sectorIndexes.get_Item(i);
			}
		}

		if (sectorIndex > -1) {
			// The modulo folds the appended split piece back onto the first stored sector, as in
			// hitTest.
			sectorIndex = sectorIndex % sectorIndexes.size();
			return (Integer) sectorIndexes.get_Item(sectorIndex);
		}
		return -1;
	}

	private int findSectorAtAngle90(PieSlice[] sortedSectors) {
		for (int i = 0; i < sortedSectors.length; i++) {
			PieSlice s = sortedSectors[i];

			// Matches a sector covering 90 degrees, or one running past 360 that covers 450; the
			// first match wins.
			if (s.getStartAngle() <= 90 && s.getStartAngle() + s.getSweepAngle() >= 90
					|| s.getStartAngle() + s.getSweepAngle() > 360
					&& s.getStartAngle() <= 450 && s.getStartAngle() + s.getSweepAngle() >= 450)
				return i;
		}
		return -1;
	}

	// //////////////////////////INTERNAL PROPERTIES////////////////////////////

	protected RectangleF getBounds() {
		// Union of each sector's inner bounds; needs at least one sector.
		RectangleF bounds = sectors[0].getInnerBounds().copy();
		for (int i = 1; i < sectors.length; i++) {
			RectangleF.union(bounds.copy(),
					sectors[i].getInnerBounds().copy()).copyTo(bounds);
		}
		return bounds;
	}

	protected void fitToRect(RectangleF rect)
			throws CloneNotSupportedException {
		// Same scaling as fitTo, but the offset is measured from x and y; newSector is the stored
		// sector itself, reinitialized in place.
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
		// Same rule as getMaxExplodeOffset, applied to explosions.
		for (int i = 0; i < explosions.length && i < values.length; i++) {
			if (explosions[i] > ret)
				ret = explosions[i];
		}
		return ret;
	}

	protected SizeF getInnerBounds() {
		// Like getInnerSize, but the height factor uses explosion instead of innerRatio.
		float expl = 1.0f + getMaxExplosion();
		float innerWidth = width / expl;
		float innerHeight = height / expl * (1.0f - explosion);
		return new SizeF(innerWidth, innerHeight);
	}

	protected SizeF getExplodedBounds() {
		// Inner bounds times the largest explosion alone.
		float multiplier = getMaxExplosion();

		float expandedWidth = getInnerBounds().getWidth() * multiplier;
		float expandedHeight = getInnerBounds().getHeight() * multiplier;

		return new SizeF(expandedWidth, expandedHeight);
	}

	protected void layoutSectors() throws CloneNotSupportedException {
		// Mirrors computeLayout for PieSlice; a zero total is handled in the sweep expression
		// itself, which then gives 0.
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
			double explN = vals == 0 ? 0 : values[i] / vals * 360;
			float t = explosions[secIndex];
			float explTop = explosions[secIndex];

			if (t > 0) {
				SizeF explodeOffset = computeExplodeOffset((float) (curAngle + explN / 2),
						explosions[secIndex]).copy();
				t = explodeOffset.getWidth();
				explTop = explodeOffset.getHeight();
			}

			final PieSlice sector2;
			// The selected sector gets adjusted brightness and no data point; others take a data
			// point from series when the index is within it.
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
			sector2.setLabel(categoryNames[i]);
			// Once a sector crosses 270 degrees, the rest are inserted in order before the earlier ones
			if ((insertIndex > -1) || ((curAngle <= 270) && (curAngle + explN > 270))
					|| ((curAngle >= 270) && (curAngle + explN > 630))) {
				insertIndex++;
				list.insertItem(insertIndex, sector2);
				sectorIndexes.insertItem(insertIndex,
						BitMath.toIndex(i));
			} else {
				list.addItem(sector2);
				sectorIndexes.addItem(BitMath.toIndex(i));
			}
			// Explode index and fill index advance as in computeLayout: the first stops at the
			// last entry, the second wraps.
			if (secIndex < lastIndex)
				secIndex++;

			index1++;

			if (index1 >= sectorFills.length)
				index1 = 0;

			curAngle += explN;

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
		// Brightness is adjusted by 0.3 on a brush of the fill; the resulting sector has no data
		// point.
		Color2 adjustedBrush = ColorUtil.adjustBrightness(brush2.toBrush(),
				0.3f).toBrush();
		return new PieSlice(x1, y1, width2, height1, rInner, startAngle2 % 360, sweepAngle2,
				adjustedBrush.toBrush(), labelPosition2, sectorStyle2, scale2);
	}

	protected SizeF computeExplodeOffset(float sweepAngle, float explosion2) {
		if (explosion2 == 0)
			return SizeF.Empty;

		// layoutSectors passes the mid angle as sweepAngle; the result matches getExplodeOffset.
		float width2 = (float) (getInnerBounds().getWidth() * explosion2 / 2 * MathUtil2
				.cosine(sweepAngle * 3.141592653589793 / 180));
		float height2 = (float) (getInnerBounds().getHeight() * explosion2 / 2 * MathUtil2
				.sine(sweepAngle * 3.141592653589793 / 180));

		return new SizeF(width2, height2);
	}

	protected void renderLabelOrder(Renderer renderer)
			throws CloneNotSupportedException {
		// PieSlice counterpart of resolveLabelOverlap, with the same split rules and two-ended
		// draw order, each sector drawn through drawSegment.
		ArrayList sortedSectors = new ArrayList();
		sortedSectors.addRange(AbstractArray.wrap(sectors));
		PieSlice[] subs1;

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

		int left = 1, right = sortedSectors.size() - 1;
		while (left < right) {
			PieSlice secShite = ((PieSlice) sortedSectors.get_Item(right));
			// secShite is reused: it holds the right sector for its bound, then the left one, and
			// is reloaded from the right when that side is drawn.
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

	/**
	 * Base fills of the sectors, in stored order.
	 */
	protected void renderFills(Renderer renderer) {
		for (PieSlice sector : sectors) {
			sector.drawBaseFill(renderer);
		}
	}

	/**
	 * Outlines of the sectors, in stored order.
	 */
	protected void renderOutlines(Renderer renderer) {
		for (PieSlice sector : sectors) {
			sector.drawOutline(renderer);
		}
	}

	/**
	 * Same check as allInRange: true for an empty array, false at the first entry outside [0, 1].
	 */
	private boolean allInUnitRange(float[] values) {
		for (float current : values) {
			if (!isUnitRange(current)) {
				return false;
			}
		}
		return true;
	}
}
