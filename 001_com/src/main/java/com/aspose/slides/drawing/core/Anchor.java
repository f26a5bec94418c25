/*
 * Holds an anchor point tied to a path command, with a location and a size kept as PointF values.
 * Setters copy incoming values into the anchor's own PointF instances, so later changes to the
 * caller's object don't move the anchor. Getters return those live instances.
 */
package com.aspose.slides.drawing.core;

import com.aspose.slides.drawing.paths.PathCommand;
import com.aspose.slides.drawing.render.PointF;

import java.awt.geom.Point2D;

public class Anchor extends ShapeBase {
	public Anchor(PathCommand owner, PointF location)
	{
		super(4);
		this.owner = owner;
		location.copyTo(this.location); 
	}

	private PathCommand owner; 

	public PathCommand getOwner() {
		return owner;
	}
	public void setOwner(PathCommand value) {
		owner = value; 
	}

	private PointF location = new PointF();

	public PointF getLocation() {
		return location;
	}
	public void setLocation(PointF value) {
		value.copyTo(location);
	}

	public void setSize(Point2D.Float value) {
		this.setSize(PointF.of(value));
	}

	private PointF size = new PointF();

	public PointF getSize() {
		return size;
	}
	public void setSize(PointF value) {
		value.copyTo(size);
	}
}
