/*
 * Describes how a line is stroked: a Brush that supplies the paint, a width, and integer codes for
 * caps, join, alignment and dash style, plus dash and compound arrays. Every constructor funnels
 * into the brush-and-width one, which rejects a null brush. A color is wrapped in a SolidBrush,
 * and width defaults to 1. Dash style and dash array are coupled: choosing a preset style swaps in
 * a matching static pattern, and supplying a custom array sets the style to 5.
 */
package com.aspose.slides.drawing.core;

import com.aspose.slides.platform.common.core.base.util.exceptions.helpers.ExceptionHelper;
import com.aspose.slides.platform.common.core.base.util.exceptions.helpers.ExceptionInfo;
import com.aspose.slides.runtime.system.ArgumentNullException;
import com.aspose.slides.runtime.system.ArgumentOutOfRangeException;

public class Pen implements Cloneable
{
	/**
	 * Preset patterns hold alternating on and off lengths; style 1 picks {3, 1}, a dash of length
	 * 3 then a gap of 1. Each preset array is shared by every Pen that selects that style.
	 */
	private static final float[] DASH_ARRAY_DASH = new float[] { 3, 1 };
	private static final float[] DASH_ARRAY_DASH_DOT = new float[] { 3, 1, 1, 1};
	private static final float[] DASH_ARRAY_DASH_DOT_DOT = new float[] { 3, 1, 1, 1, 1, 1 };
	private static final float[] DASH_ARRAY_DOT = new float[] { 1, 1 };
	/**
	 * Empty pattern used for style 0, and also the starting value of both dashArray and
	 * compoundArray.
	 */
	private static final float[] DASH_ARRAY_SOLID = new float[] {};

	public Pen(DrawingColor color)
	{
		this(color, 1F);
	}

	public Pen(DrawingColor color, float width)
	{
		this(new SolidBrush(color), width);
	}

	public Pen(Brush brush)
	{
		this(brush, 1);
	}

	public Pen(Brush brush, float width)
	{
		if (brush == null)
		{
			throw new ArgumentNullException("brush");
		}

		this.brush = brush;
		this.width = width;
	}
	
	/**
	 * Creates a copy of Pen object.
	 */
	public Pen copy()
	{
		// Shallow copy through Object.clone: primitive fields are duplicated, but the copy shares
		// the same Brush and the same dash and compound arrays as the original.
		return (Pen)cloneObject();
	}

	private int alignment;

	/**
	 * Gets or sets alignment of the Pen.
	 */
	public int getAlignment()
	{
		return alignment;
	}

	public void setAlignment(int value)
	{
		alignment = value;
	}

	private Brush brush;

	private float width;

	public float getWidth()
	{
		return width;
	}

	public void setWidth(float value)
	{
		width = value;
	}

	private int endCap = 0;

	/**
	 * Gets or sets the end cap of Pen.
	 */
	public int getEndCap()
	{
		return endCap;
	}

	public void setEndCap(int value)
	{
		endCap = value;
	}

	private int lineJoin = 0;

	/**
	 * Gets or sets the Line join.
	 */
	public int getLineJoin()
	{
		return lineJoin;
	}

	public void setLineJoin(int value)
	{
		lineJoin = value;
	}

	private int miterLimit = 0;

	/**
	 * Gets or sets the miter limit.
	 */
	public int getMiterLimit() 
	{
		return miterLimit;
	}

	public void setMiterLimit(int value)
	{
		miterLimit = value;
	}

	/**
	 * Gets or sets the Brush object.
	 */
	public Brush getBrush() 
	{
		return brush;
	}

	public void setBrush(Brush value)
	{
		brush = value;
	}

	private float dashOffset = 10;

	/**
	 * Gets or sets the dash offset.
	 */
	public float getDashOffset()
	{
		return dashOffset;
	}

	public void setDashOffset(float value)
	{
		dashOffset = value;
	}

	private float dashScale;

	/**
	 * Gets or sets the dash scale.
	 */
	public float getDashScale()
	{
		return dashScale;
	}

	public void setDashScale(float value)
	{
		dashScale = value;
	}

	private int startCap = 0;

	public int getStartCap() 
	{
		return startCap;
	}

	public void setStartCap(int value)
	{
		startCap = value;
	}

	private int dashStyle = 0;

	/**
	 * Gets or sets the dash style.
	 */
	public int getDashStyle()
	{
		return dashStyle;
	}

	public void setDashStyle(int value)
	{
		// The field is assigned before the switch, so it already holds the new value when an
		// unknown code throws.
		dashStyle = value;

		switch (dashStyle)
		{
			case 0:
				dashArray = DASH_ARRAY_SOLID;
				break;
			case 1:
				dashArray = DASH_ARRAY_DASH;
				break;
			case 2:
				dashArray = DASH_ARRAY_DOT;
				break;
			case 3:
				dashArray = DASH_ARRAY_DASH_DOT;
				break;
			case 4:
				dashArray = DASH_ARRAY_DASH_DOT_DOT;
				break;
			// Style 5 leaves dashArray as it is. setDashArray uses this code to mark a
			// caller-supplied pattern, so selecting 5 again keeps that pattern.
			case 5:
				//it does nothing
				break;
			default:
				throw new ArgumentOutOfRangeException("Unknown dash style.");
		}
	}

	private float[] dashArray = DASH_ARRAY_SOLID;

	/**
	 * Gets or sets the dash array.
	 */
	public float[] getDashArray()
	{
		// Returns the stored array itself, not a copy; for a preset style this is the static array
		// shared by all pens.
		return dashArray;
	}

	public void setDashArray(float[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		// The array is kept by reference, and the style switches to 5 so that getDashStyle reports
		// a custom pattern.
		dashArray = value;
		dashStyle = 5;
	}

	private float[] compoundArray = DASH_ARRAY_SOLID;

	public float[] getCompoundArray()
	{
		return compoundArray;
	}

	public void setCompoundArray(float[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		compoundArray = value;
	}

	protected Object cloneObject()
	{
		try
		{
			// Pen implements Cloneable, so Object.clone succeeds here; the catch turns the checked
			// exception into an unchecked IllegalStateException carrying its message.
			return super.clone();
		}
		catch(CloneNotSupportedException e) 
		{
			ExceptionInfo info = ExceptionHelper.info(e);
			IllegalStateException _e  = new IllegalStateException(info.getMessage());
			info.attach(_e);
			throw _e;
		}
	}
}
