package com.aspose.ms.System.Drawing.brushes;

import com.aspose.ms.System.DeepCloneable;
import com.aspose.ms.System.Disposable;
import com.aspose.ms.System.Drawing.AwtGraphics;
import com.aspose.ms.System.Drawing.Pen;
import com.aspose.ms.System.Drawing.PointF;

/**
 * Arrow-shaped line cap whose width and length are in units of the pen width; drawn as an open V,
 * a filled triangle, or a triangle with a notch in its base.
 */
public final class ArrowCap extends Cap implements DeepCloneable, Disposable
{
	private boolean filled;
	private float length;
	private float inset;
	private float width;

	/** Creates a polygonal arrow-style line cap. 
	 * @param width Distance perpendicular to the line direction, in units of the pen 
	 * 							   width, between the two sides of the line cap.
	 * 		
	 * @param length Distance in the line direction, in units of the pen width, from 
	 * 							the base to vertex of the line cap.
	 * 		
	 * @param isFilled Indicates whether the line cap is filled.
	*/
	private ArrowCap(float width, float length, boolean isFilled)
	{
		// Setup preset properties
		reset();
		// reset() clears the inherited state first, so these preset values and the zeroed fields
		// are what remains if a base field is not set again below.
		capStyle = 3;
		baseRatio = 1f;
		scale = 1f;
		this.filled = true;
		this.inset = 0;
		this.width = 0;
		this.length = 0;
		// Set up properties
		this.width = width;
		this.length = length;
		this.filled = isFilled;
		// baseRatio = length / width, e.g. width 4 and length 2 give 0.5; with width 0 the float
		// division gives Infinity, or NaN when length is also 0.
		updateBaseRatio();
	}
	/** Initializes a new instance of the {@link ArrowCap} class from the specified {@link Cap} object. 
	 * @param baseCap The properties of this {@link Cap} object are applied to the new 
	 * 							{@link ArrowCap} object.
	 		 
	*/
	/*package*/ ArrowCap(Cap baseCap)
	{
		// Base fields, including baseRatio, come from copyState; the arrow fields are copied only
		// from an ArrowCap source and otherwise stay 0.
		copyState(baseCap, this);
		if (baseCap instanceof ArrowCap)
		{
			final ArrowCap baseArrowCap = (ArrowCap)baseCap;
			if (baseArrowCap.width != width)
			{
				width = baseArrowCap.width;
				updateBaseRatio();
			}
			if (baseArrowCap.length != length)
			{
				length = baseArrowCap.length;
				updateBaseRatio();
			}
			filled = baseArrowCap.filled;
			inset = baseArrowCap.inset;
		}
	}
	private void updateBaseRatio()
	{
		baseRatio = (float) length / (float) width;
	}
	@Override
	public final boolean draw(AwtGraphics graphics, Pen pen, float x1, float y1, float x2, float y2)
	{
		if (graphics == null || pen == null)
		{
			return false;
		}
		if (graphics == null)
		{
			return false;
		}
		float width = pen.getWidth();
		// halfw and hypot are in pen-width units and are multiplied by the scaled pen width below,
		// e.g. width 4, length 3 and multiplier 2 put the base corners at (-4, -6) and (4, -6).
		float halfw = (float) this.width / 2f;
		float hypot = (float) length;
		double angle = angleBetween(x1, y1, x2, y2);
		// The cap is drawn in a local frame with its tip at the origin and the base toward
		// negative y; the state saved here is restored before returning.
		GraphicsState s = graphics.pushSavedState();
		graphics.translate(x1, y1);
		graphics.rotate((float) Math.toDegrees(angle));
		if (!filled)
		{
			width *= getScale();
			// hollow pen
			Pen dpen = new Pen(pen.getBrush(), width);
			// Hollow caps stroke only the two sides from the tip; the base is not drawn.
			graphics.drawLine(dpen, 0, 0, -halfw * width, -hypot * width);
			graphics.drawLine(dpen, halfw * width, -hypot * width, 0, 0);
			// For strokes wider than 1 a small shape around the tip is filled, sized by stroke
			// width relative to the cap's half-width and length.
			if (dpen.getWidth() > 1)
			{
				Pen fpen = new Pen(pen.getBrush());
				float faHypot = (float)Math.sqrt((halfw * halfw + hypot * hypot));
				float aPlus = faHypot * dpen.getWidth() / (halfw * 2);
				float bPlus = faHypot * dpen.getWidth() / (hypot * 2);
				graphics.fillPolygonBrush(pen.getBrush(), new PointF[]{
					new PointF(0, 0), 
					new PointF(bPlus, 0), 
					new PointF(0, aPlus), 
					new PointF(-bPlus, 0), 
					new PointF(0, 0)});
			}
		}
		else
		{
			// Filled caps use a multiplier of at least 2, so a thin pen still gets a visible head.
			width = (float)Math.max(width * getScale(), 2D);
			// A nonzero inset moves the base midpoint toward the tip by inset times the
			// multiplier, which gives the notch.
			if (inset == 0)
			{
				// Solid Poly
				graphics.fillPolygonBrush(pen.getBrush(), new PointF[]{
					new PointF(0, 0), 
					new PointF(-halfw * width, -hypot * width), 
					new PointF(halfw * width, -hypot * width), 
					new PointF(0, 0)});
			}
			else
			{
				// Poly with inset notch
				graphics.fillPolygonBrush(pen.getBrush(), new PointF[]{
					new PointF(0, 0), 
					new PointF(-halfw * width, -hypot * width), 
					new PointF(0, -hypot * width + inset * width), 
					new PointF(halfw * width, -hypot * width), 
					new PointF(0, 0)});
			}
		}
		graphics.restoreState(s);
		return true;
	}
	/** Creates an exact copy of this object. 
	 * @return A {@link java.lang.Object} object that represents the cloned {@link ArrowCap} object.
	 		 
	*/
	@Override
	public final Object deepClone()
	{
		// The constructor sets the arrow fields, and copyState then overwrites the base fields;
		// inset is set by neither, so it is copied by hand.
		ArrowCap a = new ArrowCap(width, length, filled);
		copyState(this, a);
		a.inset = inset;
		return a;
	}
}
