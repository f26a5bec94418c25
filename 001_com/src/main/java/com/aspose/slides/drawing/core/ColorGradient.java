/*
 * Holds a two-color brush setting: an integer mode stored without any check, plus first and second
 * DrawingColor values whose setters throw ArgumentNullException2 on null, so both colors are
 * always set once construction finishes.
 */
package com.aspose.slides.drawing.core;

import com.aspose.slides.arrays.ArgumentNullException2;

public class ColorGradient
	extends Brush
{		
	public ColorGradient(int mode, DrawingColor color1, DrawingColor color2)
	{
		// Passes the fixed value 1 to Brush, which decides what it means.
		super(1);
		setMode(mode);
		setSecondColor(color1);
		setFirstColor(color2);
	}
	
	private int mode;

	public int getMode()
	{
		return mode;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}
	
	private DrawingColor secondColor;

	public DrawingColor getSecondColor()
	{
		return secondColor;
	}

	public void setSecondColor(DrawingColor value)
	{
		if (value == null)
			throw new ArgumentNullException2("value");
		secondColor = value;
	}

	private DrawingColor firstColor;

	public DrawingColor getFirstColor()
	{
		return firstColor;
	}

	public void setFirstColor(DrawingColor value)
	{
		if (value == null)
			throw new ArgumentNullException2("value");
		firstColor = value;
	}
}
