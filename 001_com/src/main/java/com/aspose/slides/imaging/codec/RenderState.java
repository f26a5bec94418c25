/*
 * Keeps rendering attributes in five lazily created RenderStateEntry slots, indexes 0 to 4, plus a
 * threshold and a Color2 matrix that apply to the whole state. Every setter goes through getEntry,
 * which creates the slot on first use. Methods without an index act on slot 0, and the At variants
 * take a slot index, except setPathAt and setPathAndClipAt, whose int is the mode. getEntry
 * returns null for any other index, so the setters then throw a NullPointerException.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.arrays.DeepCloneable;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.drawing.render.Color2;

public final class RenderState implements DeepCloneable, Disposable
{
	private RenderStateEntry primary;
	private RenderStateEntry secondary;
	private RenderStateEntry tertiary;
	private RenderStateEntry textState;
	private RenderStateEntry effectState;

	private int threshold;
	private Color2 matrix = new Color2();

	public void dispose()
	{
	}

	/**
	 * All five entries must already exist, because copy is called on each without a null check.
	 */
	public Object deepClone()
	{
		RenderState result = new RenderState();
		// Each entry's copy keeps its owner pointing at this state, not at result.
		result.primary = this.primary.copy();
		result.secondary = this.secondary.copy();
		result.tertiary = this.tertiary.copy();
		result.textState = this.textState.copy();
		result.effectState = this.effectState.copy();
		result.matrix = this.matrix.copy();

		result.threshold = this.threshold;
		return result;
	}

	public RenderStateEntry getEntry(int index)
	{
		// Slots are created on demand with this state as owner. A new slot has alpha and scale of
		// 0, not the 1 that resetAlpha and resetScale set.
		switch (index)
		{
			case 0:
				if (primary == null)
					primary = new RenderStateEntry(this);
				return primary;
			case 1:
				if (secondary == null)
					secondary = new RenderStateEntry(this);
				return secondary;
			case 2:
				if (tertiary == null)
					tertiary = new RenderStateEntry(this);
				return tertiary;
			case 3:
				if (textState == null)
					textState = new RenderStateEntry(this);
				return textState;
			case 4:
				if (effectState == null)
					effectState = new RenderStateEntry(this);
				return effectState;
			default:
				return null;
		}
	}

    public void setPath(LinkAnnotation path)
    {
		// This also resets slot 0's mode to 0.
		setPathAndMode(path, 0, 0);
    }

	public void setPathAt(LinkAnnotation path, int mode)
	{
		setPathAndMode(path, mode, 0);
	}

	public void setPathAndMode(LinkAnnotation path, int mode, int index)
	{
		// The repeated getEntry calls return the same slot once the first call has created it.
		getEntry(index).path = path;
		getEntry(index).mode = mode;
	}

    public void resetPath()
    {
		resetPathAt(0);
    }

	public void resetPathAt(int index)
	{
		// A fresh LinkAnnotation replaces the path, rather than null.
		LinkAnnotation p = new LinkAnnotation();
		getEntry(index).path = p;
	}

    public void setPathAndClip(LinkAnnotation path, LinkAnnotation clip)
    {
		setPathClipMode(path, clip, 0, 0);
    }

	public void setPathAndClipAt(LinkAnnotation path, LinkAnnotation clip, int mode)
	{
		setPathClipMode(path, clip, mode, 0);
	}

	public void setPathClipMode(LinkAnnotation path, LinkAnnotation clip, int mode, int index)
	{
		getEntry(index).path = path;
		getEntry(index).clip = clip;
		getEntry(index).mode = mode;
	}

    public void setAlpha(float alpha)
    {
		setAlphaAt(alpha, 0);
    }

	public void setAlphaAt(float alpha, int index)
	{
		getEntry(index).alpha = alpha;
	}

    public void resetAlpha()
    {
		resetAlphaAt(0);
    }

	public void resetAlphaAt(int index)
	{
		getEntry(index).alpha = 1;
	}

    public void setScale(float scale)
    {
		setScaleAt(scale, 0);
    }

	public void setScaleAt(float scale, int index)
	{
		getEntry(index).scale = scale;
	}

    public void resetScale()
    {
		resetScaleAt(0);
    }

	public void resetScaleAt(int index)
	{
		getEntry(index).scale = 1;
	}

    public void enable()
    {
		enableAt(0);
    }

	public void enableAt(int index)
	{
		getEntry(index).enabled = true;
	}

    public void disable()
    {
		disableAt(0);
    }

	public void disableAt(int index)
	{
		getEntry(index).enabled = false;
	}

    public void copyPoints(Color2 startPoint, Color2 endPoint)
    {
		// copyPointsAt writes the values with copyTo into the Color2 objects that the slot
		// allocated in its constructor, so the slot never keeps the references it is given.
		copyPointsAt(startPoint.copy(), endPoint.copy(), 0);
    }

	public void copyPointsAt(Color2 value1, Color2 value2, int index)
	{
		value1.copyTo(getEntry(index).startPoint);
		value2.copyTo(getEntry(index).endPoint);
	}

    public void clearTags()
    {
		clearTagsAt(0);
    }

	public void clearTagsAt(int index)
	{
	}

    public void setTag(int flags)
    {
		setTagAt(flags, 0);
    }

	public void setTagAt(int flags, int index)
	{
		// The whole int replaces rawFlags; existing bits are not kept.
		getEntry(index).rawFlags = flags;
	}

    public void clearAux()
    {
		clearAuxAt(0);
    }

	public void clearAuxAt(int index)
	{
	}

    public void setFontName(String fontName)
    {
		setFontNameAt(fontName, 0);
    }

	public void setFontNameAt(String fontName, int index)
	{
		getEntry(index).fontName = fontName;
	}

    public void clearAuxSecond()
    {
		// Clears the font name of slot 0.
		clearFontNameAt(0);
    }

	public void clearFontNameAt(int index)
	{
		getEntry(index).fontName = null;
	}

	public void setPoints(PathPoint[] points)
	{
		setPointsAt(points, 0);
	}

	public void setPointsAt(PathPoint[] points, int index)
	{
		getEntry(index).points = points;
	}

	public void clearPoints()
	{
		clearPointsAt(0);
	}

	public void clearPointsAt(int index)
	{
		getEntry(index).points = null;
	}

	public void setPointsIndex2(PathPoint[] points)
	{
		// Targets slot 2, unlike the other methods without an index.
		setPointsAt(points, 2);
	}

	public void clearPointsIndex2()
	{
		clearPointsAt(2);
	}

	public void resetTagState(int threshold)
    {
		// Passes a new default Color2 as the matrix and clears slot 0's invalidated flag.
		setTagStateFlagged(threshold, new Color2(), false);
    }

	public void setTagState(int threshold, Color2 matrix)
	{
		setTagStateFlagged(threshold, matrix.copy(), false);
	}

    /**
     * threshold and matrix apply to the whole state, but invalidated is set on entry 0 only.
     */
    public void setTagStateFlagged(int threshold, Color2 matrix, boolean invalidated)
    {
        this.threshold = threshold;
		// The value is written into this state's own Color2 with copyTo, so the object passed in
		// is not kept.
		matrix.copyTo(this.matrix);
		getEntry(0).invalidated = invalidated;
	}

	public void setShapeAt(Palette colorSpace, int index)
	{
		getEntry(index).shape = colorSpace;
	}
}
