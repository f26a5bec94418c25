/*
 * Holds an int flags word and five outline handlers, copied and compared field by field. copyTo
 * copies references, so a copy shares its handler objects with the source. equals compares flags
 * with == and each handler with ObjectHelper.objectEquals.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.runtime.util.ChartComponent;

public class GlyphOutlineSettings extends ChartComponent
{
	public void copyTo(GlyphOutlineSettings instance)
	{
		instance.flags = this.flags;
		instance.onStart = this.onStart;
		instance.onBitmap = this.onBitmap;
		instance.onSpan = this.onSpan;
		instance.onCell = this.onCell;
		instance.onEnd = this.onEnd;
	}

	public GlyphOutlineSettings copy()
	{
		GlyphOutlineSettings instance = new GlyphOutlineSettings();
		copyTo(instance);
		return instance;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean sameAs(GlyphOutlineSettings i)
	{
		// All six fields must match; two settings with equal flags but different onEnd handlers
		// are unequal.
		return i.flags == this.flags
			&& ObjectHelper.objectEquals(i.onStart, this.onStart)
			&& ObjectHelper.objectEquals(i.onBitmap, this.onBitmap)
			&& ObjectHelper.objectEquals(i.onSpan, this.onSpan)
			&& ObjectHelper.objectEquals(i.onCell, this.onCell)
			&& ObjectHelper.objectEquals(i.onEnd, this.onEnd);
	}

	@Override
	public boolean equals(Object i)
	{
		if (ObjectHelper.referenceEquals(null, i)) return false;
		if (ObjectHelper.referenceEquals(this, i)) return true;
		if (!(i instanceof GlyphOutlineSettings)) return false;
		return sameAs((GlyphOutlineSettings)i);
	}

	/**
	 * a must be non-null because the call is made on it.
	 */
	public static boolean equal(GlyphOutlineSettings a, GlyphOutlineSettings b)
	{
		return a.equals(b);
	}

	public int flags;
	public StartHandler onStart;
	public BitmapWriter onBitmap;
	public SpanHandler onSpan;
	public CellHandler onCell;
	public OutlineFinisher onEnd;

	public Object Clone()
	{
		return copy();
	}

	/**
	 * The target must be a GlyphOutlineSettings, or the cast throws.
	 */
	public void CloneTo(Object clonedObject)
	{
		this.copyTo((GlyphOutlineSettings)clonedObject);
	}

}
