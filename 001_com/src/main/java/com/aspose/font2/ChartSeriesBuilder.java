package com.aspose.font2;

import com.aspose.slides.internal.internal.rendering.rendering.rendering.util.internal.CollectionIterators;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.runtime.util.ClassUtil;
import java.util.Iterator;

/**
 * Converts one FontEntry's descriptor from font units into a GlyphBitmap at a given dpi and point
 * size. Conversions to pixels scale by bitmap.getSizePixels() / unitsPerEm, and every pass reads
 * the shared RenderSettings instance when it runs.
 */
class ChartSeriesBuilder
{
	/** The series entry to convert into chart geometry. */
	private FontEntry series;
	/** Dots per inch used for scaling. */
	private int dpi;
	/** Font size in points. */
	private double size;

	/**
	 * Creates a new model with the data needed for rendering.
	 * 
	 * @param series
	 *            the {@link FontEntry} containing chart data
	 * @param dpi
	 *            the dots per inch for rendering
	 * @param size
	 *            the pt size of the rendered output
	 */
	public ChartSeriesBuilder(FontEntry series, int dpi, double size)
	{
		this.series = series;
		this.dpi = dpi;
		this.size = size;
	}

	/**
	 * Takes the existing font chart information and converts it to a new
	 * {@link GlyphBitmap} at the currently specified settings.
	 * 
	 * @return the built {@link GlyphBitmap}
	 */
	public GlyphBitmap buildGeometry()
	{
		GlyphBitmap bitmap = new GlyphBitmap(dpi, size);
		// unitsPerEm must be nonzero, because the integer divisions below throw
		// ArithmeticException on zero.
		int emOffset = series.getDescriptor().getUnitsPerEm();
		double sizeFactor = bitmap.getSizePixels();

		// The cast applies to the product before the integer division, so the result is truncated
		// toward zero twice. For example, originX 150 at 16 pixels per em and 1000 units per em
		// gives 2400 / 1000 = 2.
		int x = (int) (series.getDescriptor().getOriginX() * sizeFactor) / emOffset;
		bitmap.setOriginX(x);

		int y = (int) (series.getDescriptor().getOriginY() * sizeFactor) / emOffset;
		bitmap.setOriginY(y);

		int step = (int) (series.getDescriptor().getFillValue() * sizeFactor) / emOffset;
		bitmap.setFillValue(step);

		// Grid snapping runs before label layout, and both run before plotting, because plotSeries
		// reads the same holder entries that these passes move. With labels off or no item lists,
		// the outline is plotted unadjusted.
		if (RenderSettings.getInstance().isDataLabels() && series.getDescriptor().getItemLists().size() > 0)
		{
			// snap the series to the grid if we have been requested to do so
			Iterator grids = CollectionIterators.iteratorOf(series.getDescriptor().getItemLists());
			while (grids.hasNext())
			{
				// Each list's GridSlot and ScrollRange instructions are rewritten in place.
				snapToGrid((GlyphItemList) grids.next(), bitmap);
			}

			// move any labels that collide up
			layoutDataLabels(series.getDescriptor().getHolder().getValue());
		}

		if (RenderSettings.getInstance().isTicks())
		{
			// plot the lines and curves that describe the chart data
			plotSeries(series.getDescriptor().getHolder(), bitmap, emOffset, sizeFactor);
		}

		return bitmap;
	}

	/**
	 * Scales the original length to a new size based on the currently selected
	 * dpi and font size.
	 * 
	 * @param original
	 *            the original value to resize
	 * @return the resized value
	 */
	public double scaleLength(double original)
	{
		// size * dpi / 72 is pixels per em, since a point is 1/72 inch. For example, 12 pt at 96
		// dpi gives 16, so 500 units at 1000 units per em become 8. The int cast drops the
		// fraction even though the return type is double.
		return (int) (original * ((size * dpi) / 72) / series.getDescriptor().getUnitsPerEm());
	}

	/**
	 * Plots a given {@link Holder} that contains chart data entries.
	 * 
	 * @param holder
	 *            the {@link Holder} containing geometry entries
	 * @param bitmap
	 *            the target {@link GlyphBitmap} to add dots and curves to
	 * @param emOffset
	 *            the em offset of the unscaled vector
	 * @param sizeFactor
	 *            the difference between the unscaled vector data and scaled
	 *            size in pixels
	 */
	private void plotSeries(Holder holder, GlyphBitmap bitmap, int emOffset, double sizeFactor)
	{
		// Current pen position in font units, starting at 0,0. Each entry type moves it to its own
		// end point, and an entry of no listed type leaves it unchanged.
		double m2x2 = 0, m2y2 = 0;
		Iterator entries = CollectionIterators.iteratorOf(holder.getValue());
		while (entries.hasNext())
		{
			GlyphItem entry = (GlyphItem) entries.next();
			MutablePoint2 aoint2 = null;
			// MutablePoint2 only moves the pen and draws nothing. The checks are separate ifs
			// rather than else-if, so an entry matching several types is handled once per match,
			// in this order.
			if ((aoint2 = (MutablePoint2) ClassUtil.safeCast(entry, mutablePoint2Class != null ? mutablePoint2Class : (mutablePoint2Class = ((new MutablePoint2[0]).getClass().getComponentType())))) != null)
			{
				m2x2 = aoint2.getX();
				m2y2 = aoint2.getY();
			}

			AreaSeries line = null;
			if ((line = (AreaSeries) ClassUtil.safeCast(entry, areaSeriesClass != null ? areaSeriesClass : (areaSeriesClass = ((new AreaSeries[0]).getClass().getComponentType())))) != null)
			{
				// AreaSeries and MutablePoint both draw a straight segment from the pen to their
				// point.
				plotLinearSegment(bitmap, sizeFactor, emOffset, m2x2, m2y2, line.getX(), line.getY());
				m2x2 = line.getX();
				m2y2 = line.getY();
			}

			MutablePoint move = null;
			if ((move = (MutablePoint) ClassUtil.safeCast(entry, mutablePointClass != null ? mutablePointClass : (mutablePointClass = ((new MutablePoint[0]).getClass().getComponentType())))) != null)
			{
				plotLinearSegment(bitmap, sizeFactor, emOffset, m2x2, m2y2, move.getOffsetX(), move.getOffsetY());
				m2x2 = move.getOffsetX();
				m2y2 = move.getOffsetY();
			}

			AffineMatrix cubic = null;
			if ((cubic = (AffineMatrix) ClassUtil.safeCast(entry, affineMatrixClass != null ? affineMatrixClass : (affineMatrixClass = ((new AffineMatrix[0]).getClass().getComponentType())))) != null)
			{
				// AffineMatrix entries are read as a cubic curve: M11/M12 is the first control
				// point, M21/M22 the second, and Dx/Dy the end point.
				plotBezier(bitmap, sizeFactor, emOffset, m2x2, m2y2, cubic.getM11(), cubic.getM12(), cubic.getM21(), cubic.getM22(), cubic.getDx(),
						cubic.getDy());
				m2x2 = cubic.getDx();
				m2y2 = cubic.getDy();
			}
		}
	}

	/**
	 * Plots a simple linear line segment.
	 * 
	 * @param bitmap
	 *            the {@link GlyphBitmap} to update with pixels
	 * @param sizeFactor
	 *            the difference between the unscaled vector data and scaled
	 *            size in pixels
	 * @param emOffset
	 *            the em offset of the unscaled vector
	 * @param m2x2
	 *            the starting position of the line along the x-axis
	 * @param m2y2
	 *            the starting position of the line along the y-axis
	 * @param endX
	 *            the ending position of the line along the x-axis
	 * @param endY
	 *            the ending position of the line along the y-axis
	 */
	private void plotLinearSegment(GlyphBitmap bitmap, double sizeFactor, int emOffset, double m2x2, double m2y2, double endX, double endY)
	{
		// Samples at getNudge() intervals along x, or along y when the segment is vertical.
		// getNudge() must be positive, or the loop variable never reaches the end. The first two
		// samples are never plotted, and the end point is sampled only when the interval divides
		// the length.
		int counter = 0;
		double prevX = 0, prevY = 0;
		if (m2x2 != endX)
		{
			for (double x = m2x2; endX > m2x2 ? x <= endX : x >= endX; x += endX > m2x2 ? RenderSettings.getInstance().getNudge() : -RenderSettings.getInstance()
					.getNudge())
			{
				// Linear interpolation: from (0,0) to (10,20), x = 5 gives y = 10.
				double y = (endY - m2y2) * ((x - m2x2) / (endX - m2x2)) + m2y2;
				if (counter > 1)
				{
					// The direction flags compare against the previous sample, so they follow the
					// segment's slope.
					addVisiblePoint(bitmap, sizeFactor, emOffset, x, y, x > prevX, y > prevY);
				}
				prevX = x;
				prevY = y;
				counter++;
			}
		}
		else
		{
			// A zero-length segment takes this branch, runs once, and plots nothing.
			for (double y = m2y2; endY > m2y2 ? y <= endY : y >= endY; y += endY > m2y2 ? RenderSettings.getInstance().getNudge() : -RenderSettings.getInstance()
					.getNudge())
			{
				if (counter > 1)
				{
					// prevX always equals m2x2 here, so increasingX is always false for vertical
					// segments.
					addVisiblePoint(bitmap, sizeFactor, emOffset, m2x2, y, m2x2 > prevX, y > prevY);
				}
				prevX = m2x2;
				prevY = y;
				counter++;
			}
		}
	}

	/**
	 * Plots a cubic bezier control curve.
	 * 
	 * @param bitmap
	 *            the {@link GlyphBitmap} to update with pixels
	 * @param sizeFactor
	 *            the difference between the unscaled vector data and scaled
	 *            size in pixels
	 * @param emOffset
	 *            the em offset of the unscaled vector
	 * @param origin1
	 *            the x position of the curve start
	 * @param origin2
	 *            the y position of the curve start
	 * @param control1
	 *            the x position of the first control point
	 * @param control2
	 *            the y position of the first control point
	 * @param control3
	 *            the x position of the second control point
	 * @param control4
	 *            the y position of the second control point
	 * @param endX
	 *            the x position of the curve end
	 * @param endY
	 *            the y position of the curve end
	 */
	public void plotBezier(GlyphBitmap bitmap, double sizeFactor, int emOffset, double origin1, double origin2, double control1, double control2,
			double control3, double control4, double endX, double endY)
	{
		double px = origin1;
		double py = origin2;
		double prevX = 0, prevY = 0;

		// parameterize a bezier curve based on the total number of test points
		// we wish to sample along the line
		double cx = 3.0 * (control1 - px);
		// These are power-basis coefficients: B(t) = a t^3 + b t^2 + c t + p0, with c = 3(p1 -
		// p0), b = 3(p2 - p1) - c and a = p3 - p0 - c - b. As a result, t = 1 lands exactly on the
		// end point.
		double cy = 3.0 * (control2 - py);
		double bx = 3.0 * (control3 - control1) - cx;
		double by = 3.0 * (control4 - control2) - cy;
		double ax = endX - px - cx - bx;
		double ay = endY - py - cy - by;
		int maxSteps = (int) RenderSettings.getInstance().getBezierSteps();
		// With the default 100 steps, the parameter advances by 1/99 and covers 0 to 1 inclusive.
		// Fewer than three steps plot nothing, since samples 0 and 1 are always skipped.
		double deltaX = 1.0 / (maxSteps - 1.0);

		// plot the bezier curve by iterating over the X and Y steps we have to
		// sample along the curve
		for (int i = 0; i < maxSteps; ++i)
		{
			// sampleX is the curve parameter; sampleY and sampleZ are the x and y of the point it
			// yields.
			double sampleX = i * deltaX;
			double sampleY = ax * Math.pow(sampleX, 3.0) + bx * Math.pow(sampleX, 2.0) + cx * sampleX + px;
			double sampleZ = ay * Math.pow(sampleX, 3.0) + by * Math.pow(sampleX, 2.0) + cy * sampleX + py;
			if (i > 1)
			{
				// do whatever adjustment we need on the current set of
				// visible nudges
				addVisibleEdgePoint(bitmap, sizeFactor, emOffset, sampleY, sampleZ, sampleY > prevX, sampleZ > prevY);
			}

			prevX = sampleY;
			prevY = sampleZ;
		}
	}

	/**
	 * Adds a visible nudge to our {@link GlyphBitmap} so we can attempt to
	 * plot it as accurately as possible while maintaining signals in our
	 * glyph.
	 * 
	 * @param bitmap
	 *            the {@link GlyphBitmap} to update with pixels
	 * @param sizeFactor
	 *            the difference between the unscaled vector data and scaled
	 *            size in pixels
	 * @param emOffset
	 *            the em offset of the unscaled vector
	 * @param x
	 *            the x position to compute for the visible nudge
	 * @param y
	 *            the y position to compute for the visible nudge
	 * @param increasingX
	 *            indicates if a X nudge is happening
	 * @param increasingY
	 *            indicates if a Y nudge is happening
	 */
	private void addVisiblePoint(GlyphBitmap bitmap, double sizeFactor, int emOffset, double x, double y, boolean increasingX, boolean increasingY)
	{
		// Inversion swaps both direction flags, which selects the opposite quadrant's window
		// below.
		if (RenderSettings.getInstance().isInverted())
		{
			increasingX = !increasingX;
			increasingY = !increasingY;
		}

		// Scaled in doubles, unlike the origin, so the position within the pixel survives for the
		// window tests.
		x = (x * sizeFactor) / emOffset;
		y = (y * sizeFactor) / emOffset;

		// Truncation goes toward zero and abs() is taken, so for negative coordinates the fraction
		// is measured from the pixel edge nearer zero. For example, -2.3 gives 0.3 and plots at
		// -2.
		double fracX = Math.abs(x - (int) x);
		double fracY = Math.abs(y - (int) y);
		// At most one pixel is set per sample, and only when both fractions fall inside the window
		// for this direction. For rising x and y, x = 3.25, y = 7.4 plots (3, 7), while x = 3.1
		// plots nothing. A fracY of exactly 0.5 fails every branch.
		if (increasingY && increasingX)
		{
			if (fracX > 0.2 && fracY < 0.5)
			{
				bitmap.plotPixel((int) x, (int) y);
			}
		}
		else if (increasingY && !increasingX)
		{
			if (fracX > 0.3 && fracY > 0.5)
			{
				bitmap.plotPixel((int) x, (int) y);
			}
		}
		else if (!increasingY && increasingX)
		{
			if (fracX < 0.7 && fracY < 0.5)
			{
				bitmap.plotPixel((int) x, (int) y);
			}
		}
		else if (!increasingY && !increasingX)
		{
			if (fracX < 0.9 && fracY > 0.5)
			{
				bitmap.plotPixel((int) x, (int) y);
			}
		}
	}

	/**
	 * Adds a bezier nudge to our {@link GlyphBitmap} so we can attempt to
	 * plot it as accurately as possible while maintaining an edge signal
	 * direction for our glyph.
	 * 
	 * @param bitmap
	 *            the {@link GlyphBitmap} to update with pixels
	 * @param sizeFactor
	 *            the difference between the unscaled vector data and scaled
	 *            size in pixels
	 * @param emOffset
	 *            the em offset of the unscaled vector
	 * @param x
	 *            the x position to compute for the visible nudge
	 * @param y
	 *            the y position to compute for the visible nudge
	 * @param increasingX
	 *            indicates if a X nudge is happening
	 * @param increasingY
	 *            indicates if a Y nudge is happening
	 */
	private void addVisibleEdgePoint(GlyphBitmap bitmap, double sizeFactor, int emOffset, double x, double y, boolean increasingX, boolean increasingY)
	{
		if (RenderSettings.getInstance().isInverted())
		{
			increasingX = !increasingX;
			increasingY = !increasingY;
		}

		x = (x * sizeFactor) / emOffset;
		y = (y * sizeFactor) / emOffset;

		double fracX = Math.abs(x - (int) x);
		double fracY = Math.abs(y - (int) y);
		// Same scheme as addVisiblePoint with windows tuned for curves. Rising x and y require
		// fracY below 0.3 instead of 0.5.
		if (increasingY && increasingX)
		{
			if (fracX > 0.2 && fracY < 0.3)
				bitmap.plotPixel((int) x, (int) y);
			else if (fracX > 0.5 && fracY < 0.3)
				bitmap.plotPixel((int) x, (int) y + 1);
		}
		else if (increasingY && !increasingX)
		{
			if (fracX > 0.5 && fracY > 0.5)
			{
				bitmap.plotPixel((int) x, (int) y);
			}
		}
		else if (!increasingY && increasingX)
		{
			if (fracX < 0.7 && fracY < 0.5)
			{
				bitmap.plotPixel((int) x, (int) y);
			}
		}
		else if (!increasingY && !increasingX)
		{
			if (fracX < 0.6 && fracY > 0.5)
			{
				bitmap.plotPixel((int) x, (int) y);
			}
		}
	}

	/**
	 * Re-adjusts the labels position in case of any intersection.
	 * 
	 * @param series
	 *            the {@link OperandStack2} of labels to adjust
	 */
	private void layoutDataLabels(OperandStack2 series)
	{
		// Only entries that carry instructions are moved. Each entry is handled by its first
		// matching type, and continue skips the rest; MutablePoint is tested after AffineMatrix
		// here, unlike in plotSeries.
		Iterator labels = CollectionIterators.iteratorOf(series);
		while (labels.hasNext())
		{
			GlyphItem label = (GlyphItem) labels.next();
			if (label.getInstructions() != null)
			{
				MutablePoint2 aoint2 = null;
				if ((aoint2 = (MutablePoint2) ClassUtil.safeCast(label, mutablePoint2Class != null ? mutablePoint2Class : (mutablePoint2Class = ((new MutablePoint2[0]).getClass()
						.getComponentType())))) != null)
				{
					// Y is adjusted first because resolveOverlap compares the new Y against other
					// entries to find collisions.
					aoint2.setY(adjustForIntervals(aoint2, aoint2.getY()));
					aoint2.setX(resolveOverlap(aoint2, aoint2.getX(), aoint2.getY(), this.series.getDescriptor().getHolder().getValue()));
					continue;
				}

				AreaSeries line = null;
				if ((line = (AreaSeries) ClassUtil.safeCast(label, areaSeriesClass != null ? areaSeriesClass : (areaSeriesClass = ((new AreaSeries[0]).getClass().getComponentType()))))
						 != null)
				{
					line.setY(adjustForIntervals(line, line.getY()));
					line.setX(resolveOverlap(line, line.getX(), line.getY(), this.series.getDescriptor().getHolder().getValue()));
					continue;
				}

				AffineMatrix cubic = null;
				if ((cubic = (AffineMatrix) ClassUtil.safeCast(label, affineMatrixClass != null ? affineMatrixClass : (affineMatrixClass = ((new AffineMatrix[0]).getClass()
						.getComponentType())))) != null)
				{
					// Each of the three cubic points is adjusted in turn, control points before
					// the end point.
					cubic.setM12(adjustForIntervals(cubic, cubic.getM12()));
					cubic.setM11(resolveOverlap(cubic, cubic.getM11(), cubic.getM12(), this.series.getDescriptor().getHolder().getValue()));
					cubic.setM22(adjustForIntervals(cubic, cubic.getM22()));
					cubic.setM21(resolveOverlap(cubic, cubic.getM21(), cubic.getM22(), this.series.getDescriptor().getHolder().getValue()));
					cubic.setDy(adjustForIntervals(cubic, cubic.getDy()));
					cubic.setDx(resolveOverlap(cubic, cubic.getDx(), cubic.getDy(), this.series.getDescriptor().getHolder().getValue()));
					continue;
				}

				MutablePoint move = null;
				if ((move = (MutablePoint) ClassUtil.safeCast(label, mutablePointClass != null ? mutablePointClass : (mutablePointClass = ((new MutablePoint[0]).getClass()
						.getComponentType())))) != null)
				{
					move.setOffsetY(adjustForIntervals(move, move.getOffsetY()));
					move.setOffsetX(resolveOverlap(move, move.getOffsetX(), move.getOffsetY(), this.series.getDescriptor().getHolder().getValue()));
				}
			}
		}
	}

	/**
	 * Resolves any overlapping wrapping labels that might contain collision.
	 *
	 * @param label
	 *            the {@link GlyphItem} used to anchor the label to the
	 *            grid
	 * @param x
	 *            the x position of where this label might land on the
	 *            x-axis
	 * @param y
	 *            the y position of where this label might land on the
	 *            y-axis
	 * @param series
	 *            the source {@link OperandStack2}
	 * @return the adjusted x position of the label
	 */
	private double resolveOverlap(GlyphItem label, double x, double y, OperandStack2 series)
	{
		// The first ScrollRange whose isNear(x) holds returns a clamped position without any
		// collision test. At most one offset is applied per call, since every collision path
		// returns immediately.
		Iterator entries = CollectionIterators.iteratorOf(label.getInstructions());
		while (entries.hasNext())
		{
			FontInstruction entry = (FontInstruction) entries.next();
			ScrollRange scroll = (ScrollRange) ClassUtil.safeCast(entry, scrollRangeClass != null ? scrollRangeClass : (scrollRangeClass = ((new ScrollRange[0]).getClass()
					.getComponentType())));
			if (scroll != null)
			{
				if (scroll.isNear(x))
				{
					return scroll.clampPosition(x);
				}

				if (RenderSettings.getInstance().isCollisionCheck())
				{
					// we have a potential collision
					double labelDistance = 0;
					boolean labelBefore = false;
					double otherDistance = 0;
					boolean otherBefore = false;

					double[] labelDistanceOut = new double[1];
					double[] otherDistanceOut = new double[1];
					boolean[] labelBeforeOut = new boolean[1];
					boolean[] otherBeforeOut = new boolean[1];

					labelDistanceOut[0] = labelDistance;
					labelBeforeOut[0] = labelBefore;
					computeLabelDistance(scroll, x, labelDistanceOut, labelBeforeOut);
					labelDistance = labelDistanceOut[0];
					labelBefore = labelBeforeOut[0];

					// Compares against every other entry of the series on the same line, meaning Y
					// within the global tolerance. AffineMatrix entries match none of these casts
					// and are never compared.
					Iterator testEntries = CollectionIterators.iteratorOf(series);
					testSeriesForCollision:
					while (testEntries.hasNext())
					{
						GlyphItem testEntry = (GlyphItem) testEntries.next();

						// don't compare the same coordinate to itself
						if (testEntry == label)
						{
							continue;
						}

						MutablePoint2 aoint2 = null;
						if ((aoint2 = (MutablePoint2) ClassUtil.safeCast(testEntry,
								mutablePoint2Class != null ? mutablePoint2Class : (mutablePoint2Class = ((new MutablePoint2[0]).getClass().getComponentType())))) != null)
						{
							// check to see if this label collides with this
							// coordinate
							if (!NumericTolerance.isWithinTolerance(y, aoint2.getY(), RenderSettings.getInstance().getTolerance()))
							{
								continue testSeriesForCollision;
							}

							otherDistanceOut[0] = otherDistance;
							otherBeforeOut[0] = otherBefore;
							computeLabelDistance(scroll, aoint2.getX(), otherDistanceOut, otherBeforeOut);
							otherDistance = otherDistanceOut[0];
							otherBefore = otherBeforeOut[0];

							// A collision means the two entries lie on opposite sides of the range
							// at about the same distance. The other entry is moved in place in the
							// holder, so entries visited later in layoutDataLabels see its new X.
							if (labelBefore != otherBefore
									&& NumericTolerance.isWithinTolerance(Math.abs(labelDistance), Math.abs(otherDistance), RenderSettings.getInstance().getTolerance()))
							{
								// our new label collides with another in its
								// direction. if this is the case we need to
								// adjust both positions accordingly
								aoint2.setX(aoint2.getX() + scroll.getOffset());
								return x + scroll.getOffset();
							}

						}
						else
						{
							AreaSeries l = null;
							if ((l = (AreaSeries) ClassUtil.safeCast(testEntry,
									areaSeriesClass != null ? areaSeriesClass : (areaSeriesClass = ((new AreaSeries[0]).getClass().getComponentType())))) != null)
							{
								// check to see if this label collides with this
								// coordinate
								if (!NumericTolerance.isWithinTolerance(y, l.getY(), RenderSettings.getInstance().getTolerance()))
								{
									continue testSeriesForCollision;
								}

								otherDistanceOut[0] = otherDistance;
								otherBeforeOut[0] = otherBefore;
								computeLabelDistance(scroll, l.getX(), otherDistanceOut, otherBeforeOut);
								otherDistance = otherDistanceOut[0];
								otherBefore = otherBeforeOut[0];

								if (labelBefore != otherBefore
										&& NumericTolerance.isWithinTolerance(Math.abs(labelDistance), Math.abs(otherDistance), RenderSettings.getInstance().getTolerance()))
								{
									// our new label collides with another in its
									// direction. if this is the case we need to
									// adjust both positions accordingly
									l.setX(l.getX() + scroll.getOffset());
									return x + scroll.getOffset();
								}
							}
							else
							{
								MutablePoint move = null;
								if ((move = (MutablePoint) ClassUtil.safeCast(testEntry,
										mutablePointClass != null ? mutablePointClass : (mutablePointClass = ((new MutablePoint[0]).getClass().getComponentType())))) != null)
								{
									if (!NumericTolerance.isWithinTolerance(y, move.getOffsetY(), RenderSettings.getInstance().getTolerance()))
									{
										continue testSeriesForCollision;
									}

									otherDistanceOut[0] = otherDistance;
									otherBeforeOut[0] = otherBefore;
									computeLabelDistance(scroll, move.getOffsetX(), otherDistanceOut, otherBeforeOut);
									otherDistance = otherDistanceOut[0];
									otherBefore = otherBeforeOut[0];

									if (labelBefore != otherBefore
											&& NumericTolerance.isWithinTolerance(Math.abs(labelDistance), Math.abs(otherDistance), RenderSettings.getInstance().getTolerance()))
									{
										// our new label collides with another in
										// its direction. if this is the case we
										// need to adjust both positions accordingly
										move.setOffsetX(move.getOffsetX() + scroll.getOffset());
										return x + scroll.getOffset();
									}
								}
							}
						}
					}
				}
			}
		}

		return x;
	}

	/**
	 * Computes the distance of the current label from any neighbor intersection
	 * point.
	 * 
	 * @param scroll
	 *            the {@link ScrollRange} to test the label against
	 * @param x
	 *            the x position of the label
	 * @param distance
	 *            an output parameter to store the distance
	 * @param direction
	 *            an output parameter to store whether or not we are in a
	 *            positive or negative direction
	 */
	private void computeLabelDistance(ScrollRange scroll, double x, double distance[], boolean direction[])
	{
		// The distance is positive outside the range and negative inside it. With origin 100 and
		// span 50, x = 80 gives 20 before, x = 170 gives 20 after, and x = 120 gives -30 after.
		// Callers compare absolute values.
		direction[0] = false;

		if (x < scroll.getOrigin())
		{
			direction[0] = true;
			distance[0] = scroll.getOrigin() - x;
		}
		else
		{
			distance[0] = x - (scroll.getOrigin() + scroll.getSpan());
		}
	}

	/**
	 * Adjusts the label positions properly based on the {@link GridSlot}
	 * instruction.
	 *
	 * @param label
	 *            the label to adjust
	 * @param pos
	 *            the original position of the label
	 * @return the correct position of the label
	 */
	private double adjustForIntervals(GlyphItem label, double pos)
	{
		// Only the first GridSlot that overlaps pos adjusts it. Later slots are ignored, and pos
		// is returned unchanged when none overlaps.
		Iterator instructions = CollectionIterators.iteratorOf(label.getInstructions());
		while (instructions.hasNext())
		{
			FontInstruction instr = (FontInstruction) instructions.next();
			GridSlot grid = (GridSlot) ClassUtil.safeCast(instr, gridSlotClass != null ? gridSlotClass : (gridSlotClass = ((new GridSlot[0]).getClass().getComponentType())));

			// try and do an adjustment against any label rules that might have
			// been defined
			if (grid != null && grid.overlaps(pos))
			{
				return grid.adjust(pos);
			}
		}

		return pos;
	}

	/**
	 * Adjust any points to align properly on the grid.
	 * 
	 * @param instructions
	 *            the {@link GlyphItemList} to iterate over
	 * @param bitmap
	 *            the target {@link GlyphBitmap} to snap to
	 */
	private void snapToGrid(GlyphItemList instructions, GlyphBitmap bitmap)
	{
		int emOffset = series.getDescriptor().getUnitsPerEm();
		double pixelSize = bitmap.getSizePixels();
		// This is font units per pixel: 1000 units per em at 16 pixels gives 62.5.
		double tolerance = emOffset / pixelSize;

		Iterator iterator = CollectionIterators.iteratorOf(instructions);
		while (iterator.hasNext())
		{
			FontInstruction instruction = (FontInstruction) iterator.next();
			GridSlot point = (GridSlot) ClassUtil.safeCast(instruction, gridSlotClass != null ? gridSlotClass : (gridSlotClass = ((new GridSlot[0]).getClass()
					.getComponentType())));
			if (point != null)
			{
				boolean snapRight = false;

				// compare how far we are from the target grid index for our
				// starting point
				double newStart = point.getStart() * pixelSize / emOffset;
				double startRounded = MathUtil2.round(newStart);
				double newEnd = (point.getStart() + point.getStep()) * pixelSize / emOffset;
				double endRounded = MathUtil2.round(newEnd);

				// newStart = pixel coordinate
				// startRounded = whole pixel
				// newEnd = pixel coordinate of end (pixel coord + size)
				// endRounded = 'end' whole pixel

				// we use the above values to compute the signed distance
				// between
				// both points to determine where we have a better starting point
				// to start from.
				double nudge = RenderSettings.getInstance().getNudge2();

				// Anchors on whichever end lies nearer a whole pixel; a tie goes to the end branch
				// because the test is strict. For example, take start 130, step 510, 1000 units
				// per em and 16 pixels. The start maps to 2.08 and the end to 10.24, so the start
				// rounds to pixel 2, which is 125 units. With the default 0.01 nudge, the origin
				// becomes 125.01 and the offset -4.99.
				if (Math.abs(newStart - startRounded) < Math.abs(newEnd - endRounded))
				{
					// if the start of the string is closer to `snap` to the
					// grid in it's start coordinate
					if (point.getStep() < 0)
					{
						// The nudge points along the step's direction, so the snapped start sits
						// just inside the span.
						nudge = -nudge;
					}

					double newPtX = emOffset * startRounded / pixelSize;
					point.setOrigin(newPtX + nudge);
					point.setOffset(point.getOrigin() - point.getStart());
					snapRight = true;
				}
				else
				{
					// the end of our string is closer to it's snap point so we
					// use the end of the string instead alongside the point
					// in which we are
					if (point.getStep() > 0)
					{
						// For end anchoring, the nudge points against the step, and the origin is
						// placed so that origin + step lands on the whole pixel plus the nudge.
						nudge = -nudge;
					}

					double newPtY = emOffset * endRounded / pixelSize;
					point.setOrigin(newPtY - point.getStep() + nudge);
					point.setOffset(point.getOrigin() - point.getStart());
				}

				// adjust the ending point based on the previously computed
				// settings
				if (RenderSettings.getInstance().isSnap() && (Math.abs(point.getSize()) > tolerance))
				{
					// Length snapping applies only when the size truncates to at least one whole
					// pixel and the remainder is under half a pixel. With 62.5 units per pixel,
					// size 140 gives 2 pixels with remainder 15, so step becomes 125 minus the
					// global tolerance (5 by default), which is 120.
					int nearestInt = (int) (point.getSize() / tolerance);
					if (nearestInt > 0 && (point.getSize() - (nearestInt * tolerance) < tolerance / 2))
					{
						point.setStep((nearestInt * tolerance) - RenderSettings.getInstance().getTolerance());

						if (point.getSize() < 0)
						{
							point.setStep(-point.getStep());
						}

						// Only end-anchored entries move their origin here; a start-anchored one
						// keeps the start it was snapped to.
						if (!snapRight)
						{
							double sizeDiff = Math.abs(point.getSize() - point.getStep());
							point.setOrigin(point.getOrigin() + (point.getSize() > 0 ? sizeDiff : -sizeDiff));
						}
					}
				}
			}
			else
			{
				// Instructions that are neither GridSlot nor ScrollRange are skipped.
				ScrollRange seg = (ScrollRange) ClassUtil.safeCast(instruction, scrollRangeClass != null ? scrollRangeClass : (scrollRangeClass = ((new ScrollRange[0]).getClass()
						.getComponentType())));
				if (seg != null)
				{
					// Mirrors the GridSlot branch, with origin, extent, position and span in place
					// of start, step, origin and size.
					boolean snapRight = false;

					// compare how far we are from the target grid index
					// for our
					// starting point
					double newStart = seg.getOrigin() * pixelSize / emOffset;
					double startRounded = MathUtil2.round(newStart);
					double newEnd = (seg.getOrigin() + seg.getExtent()) * pixelSize / emOffset;
					double endRounded = MathUtil2.round(newEnd);

					// newStart = pixel coordinate
					// startRounded = whole pixel
					// newEnd = pixel coordinate of end (pixel coord + size)
					// endRounded = 'end' whole pixel

					// we use the above values to compute the signed distance
					// between
					// both points to determine where we have a better starting
					// point
					// to start from.
					double nudge = RenderSettings.getInstance().getNudge2();

					// the start of the string is closer to `snap` to the grid
					// in it's start coordinate
					if (Math.abs(newStart - startRounded) < Math.abs(newEnd - endRounded))
					{
						if (seg.getExtent() < 0)
						{
							nudge = -nudge;
						}

						double newPtX = emOffset * startRounded / pixelSize;
						seg.setPosition(newPtX + nudge);
						seg.setOffset(seg.getPosition() - seg.getOrigin());
						snapRight = true;
					}
					else
					{
						// the end of our string is closer to it's snap point so
						// we
						// use the end of the string instead alongside the point
						// we are on
						if (seg.getExtent() > 0)
						{
							nudge = -nudge;
						}

						double newPtY = emOffset * endRounded / pixelSize;
						seg.setPosition(newPtY - seg.getExtent() + nudge);
						seg.setOffset(seg.getPosition() - seg.getOrigin());
					}

					// adjust the ending point based on the previously computed
					// settings
					if (RenderSettings.getInstance().isSnap() && Math.abs(seg.getSpan()) > tolerance)
					{
						int nearestInt = (int) (seg.getSpan() / tolerance);
						if (nearestInt > 0 && (seg.getSpan() - (nearestInt * tolerance) < tolerance / 2))
						{
							seg.setExtent((nearestInt * tolerance) - RenderSettings.getInstance().getTolerance());

							if (seg.getSpan() < 0)
								seg.setExtent(-seg.getExtent());
							if (!snapRight)
							{
								double sizeDiff = Math.abs(seg.getSpan() - seg.getExtent());
								seg.setPosition(seg.getPosition() + (seg.getSpan() > 0 ? sizeDiff : -sizeDiff));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Class objects for safeCast, resolved on first use and then shared by all instances.
	 * getComponentType() of an empty array's class yields the element class itself.
	 */
	static Class mutablePointClass, areaSeriesClass, affineMatrixClass, gridSlotClass, mutablePoint2Class, scrollRangeClass;
}
