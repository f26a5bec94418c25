package com.aspose.slides.drawing.core;

import com.aspose.slides.runtime.system.ArgumentNullException;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;

/**
 * Line-like shape that has a bounding format, start and end caps, a width, visibility and two
 * arrow points.
 */
public class Connector extends ShapeBase {
	public Connector(RectangleF format, DrawingColor startCap, DrawingColor endCap)
	{
		// Every Connector constructor passes the same value 3 to ShapeBase.
		super(3);
            
		// setFormat copies into the existing field, so the connector never shares the caller's
		// rectangle.
		setFormat(format.copy());
		setStartCap(startCap);
		setEndCap(endCap); 
	}

	public Connector(RectangleF format, double width, boolean visible)
	{
		// Both caps start as Empty rather than null, because the cap setters reject null.
		this(format.copy(), DrawingColor.Empty, DrawingColor.Empty);
		this.width = width; 
		this.visible = visible; 
	}

	/**
	 * This constructor leaves format at its default, width at 0 and visible at false.
	 */
	public Connector(PointF startPoint, PointF endPoint, DrawingColor startCap, DrawingColor endCap)
	{
		super(3);
		setStartCap(startCap); 
		setEndCap(endCap); 
		// The points are copied into the fields, so later changes to the arguments do not move the
		// connector.
		startPoint.copyTo(startArrow); 
		endPoint.copyTo(endArrow); 
	}

	private RectangleF format = RectangleF.LabelMeasure.copy(); 
	/** 
	 Gets or sets the format of the connector.
	 */
	public RectangleF getFormat() {
		return format;
	}
	public void setFormat(RectangleF value) {
		value.copyTo(format);
	}

	private DrawingColor startCap; 
	/** 
	 Gets or sets the starting cap of the connector.
	 */
	public DrawingColor getStartCap() {
		return startCap;
	}
	public void setStartCap(DrawingColor value) {
		// Null is rejected. Pass DrawingColor.Empty for a missing cap.
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		startCap = value; 
	}

	private DrawingColor endCap; 
	/** 
	 Gets or sets the ending cap of the connector.
	 */
	public DrawingColor getEndCap() {
		return endCap;
	}
	public void setEndCap(DrawingColor value) {
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		endCap = value; 
	}

	private boolean visible; 
	/** 
	 Gets or sets whether the connector is visible.
	 */
	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean value) {
		visible = value; 
	}

	private double width; 
	/** 
	 Gets or sets the width of the connector.
	 */
	public double getWidth() {
		return width;
	}
	public void setWidth(double value) {
		width = value; 
	}

	private PointF startArrow = PointF.EMPTY.copy();

	/** 
	 Gets the start of the arrow.
	 */
	public PointF getStartArrow() {
		// Returns the field itself, so changing the returned point moves the arrow.
		return startArrow;
	}
	
	private PointF endArrow = PointF.EMPTY.copy();

	/** 
	 Gets the end of the arrow.
	 */
	public PointF getEndArrow() {
		return endArrow;
	}
}
