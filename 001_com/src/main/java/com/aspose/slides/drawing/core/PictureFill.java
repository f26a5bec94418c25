/*
 * Fill that carries raw image bytes, an alpha value, gradient colors and a rectangle format.
 * Construction stores the bytes as given, installs a fresh Matrix transform, and sets a wrap mode
 * that is 0 unless one is passed.
 */
package com.aspose.slides.drawing.core;

import com.aspose.slides.drawing.render.RectangleF;

public class PictureFill extends FillBase {

	public PictureFill(byte[] imageData)
	{
		this(imageData, 0);
	}

	public PictureFill(byte[] imageData, int wrapMode)
	{
		super(2);
		setImageData(imageData); 
		setTransform(new Matrix());
		setWrapMode(wrapMode); 
	}

	private byte[] imageData; 

	public byte[] getImageData() {
            
		return imageData;
	}
	public void setImageData(byte[] value) {
		imageData = value; 
	}

	/**
	 * Starts at -Float.MAX_VALUE and keeps that value until setAlpha is called.
	 */
	private float alpha = -Float.MAX_VALUE; 
	/**
	 Gets or sets alpha.
	 */
	public float getAlpha() {
            
		return alpha;
	}
	public void setAlpha(float value) {
		alpha = value; 
	}

	private DrawingColor[] gradientStops; 

	public DrawingColor[] getGradientStops() {
            
		return gradientStops;
	}
	public void setGradientStops(DrawingColor[] value) {
		gradientStops = value; 
	}

	private RectangleF format = RectangleF.LabelMeasure.copy(); 
	/**
	 Gets or sets format of the fill.
	 */
	public RectangleF getFormat() {
		return format;
	}
	public void setFormat(RectangleF value) {
		// Copies into the existing rectangle, so the caller keeps ownership of its argument.
		value.copyTo(format);
	}
}
