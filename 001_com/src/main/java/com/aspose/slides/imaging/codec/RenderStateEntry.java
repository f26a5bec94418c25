/*
 * Holds one slot's rendering attributes for RenderState as public mutable fields, tied to the
 * owning state that is set at construction.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.drawing.render.Color2;

public final class RenderStateEntry
{
	public LinkAnnotation path;
	public int mode;
	public LinkAnnotation clip;
	public float alpha;
	public float scale;
	public int rawFlags;
	public String fontName;
	public PathPoint[] points;
	public Color2 startPoint;
	public Color2 endPoint;
	public boolean invalidated;
	public Palette shape;
	public boolean enabled;

	final RenderState owner;
	public RenderStateEntry(RenderState owner)
	{
		this.owner = owner;
		// The points are allocated here because RenderState.copyPointsAt writes into them with
		// copyTo instead of replacing them.
		this.startPoint = new Color2();
		this.endPoint = new Color2();
	}

	public RenderStateEntry copy()
	{
		RenderStateEntry result = new RenderStateEntry(this.owner);
		// path, clip, points and shape are shared references; only startPoint and endPoint get new
		// Color2 objects, filled by copyTo.
		result.path = this.path;
		result.mode = this.mode;
		result.clip = this.clip;
		result.alpha = this.alpha;
		result.scale = this.scale;
		result.rawFlags = this.rawFlags;
		result.fontName = this.fontName;
		this.startPoint.copyTo(result.startPoint);
		this.endPoint.copyTo(result.endPoint);
		result.points = this.points;
		result.invalidated = this.invalidated;
		result.shape = this.shape;
		result.enabled = this.enabled;
		return result;
	}
}
