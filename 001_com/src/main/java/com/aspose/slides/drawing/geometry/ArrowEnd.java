/*
 * Draws an arrowhead at a line end and keeps its size settings. drawLine checks its arguments and
 * calls drawArrow. drawArrow moves the renderer's origin to (x1, y1), turns it toward (x2, y2),
 * draws either a V of two strokes or a filled triangle, then restores the state it captured.
 * Height spans across the line and width runs along it, and changing either one recomputes the
 * inherited startSize.
 */
package com.aspose.slides.drawing.geometry;

import com.aspose.slides.arrays.DeepCloneable;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.internal.system.NotInitializedException;
import com.aspose.slides.drawing.render.GraphicsRenderer;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;

public class ArrowEnd extends LineEnds implements DeepCloneable, Disposable
{
	private boolean filled;
	private float width;
	private float offset;
	private float height;

	/**
	 * Takes the shared line-end fields from le, and takes the arrow settings only when le is
	 * itself an ArrowEnd. initDefaults is not called here, so for any other le, filled stays false
	 * and both sizes stay 0.
	 */
	ArrowEnd(LineEnds le) 
	{
		copyFields(le,this);
		if(le instanceof ArrowEnd)
		{
			ArrowEnd ar = (ArrowEnd)le;
			setHeight( ar.getHeight() );
			setWidth ( ar.getWidth () );
			setFilled( ar.isFilled()  );
			setOffset( ar.getOffset() );
		}
	}

	public ArrowEnd(float height, float width) 
	{
		this(height, width, true);
	}

	public ArrowEnd(float height, float width, boolean filled) 
	{
		initDefaults();
		this.height = height;
		this.width = width;
		this.filled = filled;
		updateRatio();
	}

	/**
	 * For example, width 6 and height 4 give 1.5. Height 0 gives Infinity, or NaN when width is
	 * also 0, because float division does not throw.
	 */
	private void updateRatio() 
	{
		startSize = width / height;
	}
	public float getWidth() 
	{
		return width;
	}

	public void setWidth(float value) 
	{
		if (value != width) 
		{
			width = value;
			updateRatio();
		}
	}
	public boolean isFilled() 
	{
		return filled;
	}

	public void setFilled(boolean value) 
	{
		filled = value;
	}
	public float getOffset() 
	{
		return offset;
	}

	public void setOffset(float value) 
	{
		offset = value;
	}
	public float getHeight() 
	{
		return height;
	}

	public void setHeight(float value) 
	{
		if (value != height) 
		{
			height = value;
			updateRatio();
		}
	}
    
	void initDefaults()
	{
		reset ();
		startCap = 3;
		startSize = 1.0f;
		endSize = 1.0f;
		filled = true;
		offset = 0;
		height = 0f;
		width = 0f;
	}
	boolean validate(GraphicsRenderer g)
	{
		if (g == null)
			return false;
		throw new NotInitializedException();
	}
	/**
	 * Returns false without drawing when g or pen is null; otherwise the arrow tip lands on (x1,
	 * y1).
	 */
	public boolean drawLine(GraphicsRenderer g, Pen pen, float x1, float y1, float x2, float y2)
	{
		if (g == null || pen == null)
			return false;

		return drawArrow(g, pen, x1, y1, x2, y2);
	}
	private boolean drawArrow(
		GraphicsRenderer g, Pen pen, float x1, float y1, float x2, float y2) 
	{
		if (g == null) return false;
		float scale = pen.getWidth();

		ArrowEnd a = this;

		float arrowHalfHeight = a.getHeight() / 2f;
		float arrowHeight = a.getWidth();

		// Calculate the rotation of the new line
		double curangle = angleOf(x1, y1, x2, y2);

		GraphicsState gs = g.createDefaultState();

		// Translate graphics to arrow start point
		g.translate(x1, y1);
		// Rotate graphics to arrow angle
		g.rotate((float)Math.toDegrees(curangle));

		if (!a.filled) 
		{
			// Unfilled arrows are drawn as two flange lines
			// meeting at the line end (ie a "V")

			scale *= getEndSize();

			// The V's stroke width and its coordinate scale are the same value: the caller's pen
			// width times getEndSize().
			Pen p = new Pen(pen.getBrush(), scale);

			// Draw the left flange
			g.drawStyledLine(p, 0, 0, -arrowHalfHeight * scale, -arrowHeight * scale);
			// Draw the right flange
			g.drawStyledLine(p, arrowHalfHeight * scale, -arrowHeight * scale, 0, 0);

			// Strokes wider than 1 also pass a small triangle around the tip to clipByPaths. For
			// example, height 4 (half 2), width 6 and stroke 2 give hyp ≈ 6.32, corners at x ≈
			// ±1.05 and hc ≈ 3.16.
			if(p.getWidth() > 1)
			{
				new Pen(pen.getBrush());

				float hyp = (float)Math.sqrt(
					arrowHalfHeight * arrowHalfHeight + arrowHeight * arrowHeight);
				float hc = hyp * p.getWidth() / (2.0f * arrowHalfHeight);

				PointF pathCropLineTrioneck[] = { 
					new PointF(0,0), new PointF(hyp * p.getWidth() / (2.0f * arrowHeight),0) , 
					new PointF(0, hc), new PointF(-hyp * p.getWidth() / (2.0f * arrowHeight),0), 
					new PointF(0,0)};

				g.clipByPaths(pen.getBrush(), pathCropLineTrioneck);
			}
		} 
		else 
		{
			// Draw the required triangle

			scale = (float)Math.max(scale * getEndSize(), 2.0);

			// Scale is at least 2, so pen width 1 with end size 1 still gives 2. Height 4 and
			// width 6 then give the triangle (0,0), (-4,-12), (4,-12).
			if ( getOffset() ==0 ) 
			{
				PointF pathTrioneck[] = {
					new PointF(0,0), new PointF(-arrowHalfHeight * scale,-arrowHeight * scale), 
					new PointF( arrowHalfHeight * scale,-arrowHeight * scale), 
					new PointF(0,0)};
				g.clipByPaths(pen.getBrush(), pathTrioneck);
			} 
			else 
			{
				// A non-zero offset adds a base midpoint at -width·scale + offset·scale, for
				// example (0,-10) for offset 1 with the numbers above.
				PointF pathTriangularSnailshell[] = { 
					new PointF(0,0 ), new PointF(-arrowHalfHeight * scale,-arrowHeight * scale), 
					new PointF(0,-arrowHeight * scale + scale * getOffset()), 
					new PointF( arrowHalfHeight * scale,-arrowHeight * scale), 
					new PointF(0,0)};
				g.clipByPaths(pen.getBrush(), pathTriangularSnailshell);
			}
		}
		// Restore the original transformation state
		g.restoreState(gs);
		return true;
	}
	/**
	 * The constructor takes no offset, so it is copied after copyFields.
	 */
	public Object deepClone()
	{
		ArrowEnd clone = new ArrowEnd(height,width,filled);
		copyFields( this, clone );
		clone.offset = offset;
		return clone;
	}
};
