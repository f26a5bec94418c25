/*
 * Captures a GraphicsRenderer's settings, clip and transforms so that applyTo can write them back.
 * With reset, the constructor then puts the renderer into a default state and rebuilds its
 * transform from the captured one. Each field holds the getter the constructor assigns to it; for
 * example, x holds the render flags, font the clip region and lineCap the width scale.
 */
package com.aspose.slides.drawing.geometry;

import com.aspose.slides.drawing.render.GraphicsRenderer;
import com.aspose.slides.drawing.render.IntPoint;
import com.aspose.slides.drawing.render.Region;
import java.awt.Shape;

public final class GraphicsState
{
	int x;
	int y;
	Region font;
	Shape clip;
	int fontSize;
	float lineWidth;
	int lineCap;
	int lineJoin;
	IntPoint stroke = new IntPoint();
	int fillMode;
	int compositeMode;
	int alpha;	      
	Matrix transform;	    
	Matrix paint;

	/**
	 * Link to another state, used only through getSaved and setSaved.
	 */
	private GraphicsState saved = null;

	GraphicsState(GraphicsRenderer g, boolean reset)
	{
		this(g, Matrix.IDENTITY, reset);
	}

	public GraphicsState getSaved() { return saved;}
	public void setSaved(GraphicsState value) { saved = value;}

	public GraphicsState(GraphicsRenderer g, Matrix transform, boolean reset)
	{
		x = g.getRenderFlags();
		y = g.getLastState();
		font = g.getClipRegion();
		clip = g.getGraphics2().getClip();
		fontSize = g.getInterpolation();
		lineWidth = g.getHeightScale();
		lineCap = g.getWidthScale();
		lineJoin = g.getMode();
		stroke = g.getOrigin();
		fillMode = g.getAntialiasing();
		this.transform = g.getCurrentTransform();
		paint = g.getGraphicsTransform();
		compositeMode = g.getQuality();
		alpha = g.getTextAntialiasing();

		if (reset) initialize(g, transform);
	}

	public void applyTo(GraphicsRenderer g)
	{
		g.setRenderFlags(x);
		g.setLastState(y);
		g.setClipRegion(font);
		g.setInterpolation(fontSize);
		g.setHeightScale(lineWidth);
		g.setWidthScale(lineCap);
		g.setMode(lineJoin);
		g.setOrigin(stroke);
		g.setAntialiasing(fillMode);
		g.setCurrentTransform(transform);
		g.setGraphicsTransform(paint);
		g.setQuality(compositeMode);
		g.setTextAntialiasing(alpha);
		g.getGraphics2().setClip(clip);
	}

	/**
	 * Here this.transform is the captured transform and transform is the parameter. The renderer
	 * first gets the captured transform scaled by the saved width and height scales, then the
	 * parameter on top.
	 */
	private void initialize(GraphicsRenderer g, Matrix transform)
	{
		// A null captured clip means the renderer had none, so it is given its clip bounds first.
		if (clip == null) g.setClip(g.getClipBounds());

		g.setRenderFlags(0);
		g.setLastState(0);
		g.setClipRegion(Region.INFINITE);

		g.setInterpolation(3);
		g.setHeightScale(1.0f);
		g.setWidthScale(1);
		g.setMode(0);
		g.setAntialiasing(3);
		
		g.resetState();
		g.applyTransform(GraphicsRenderer.scaleTransform(this.transform.toAffineTransform(), lineCap, lineWidth));
		g.applyTransform(transform.toAffineTransform());
		g.setQuality(4);
		g.setTextAntialiasing(0);
	}

	/**
	 * Only the clip is put back; every other setting stays as it is.
	 */
	public void restoreClip(GraphicsRenderer g_rendrer)
	{
		g_rendrer.getGraphics2().setClip(clip);
	}
}
