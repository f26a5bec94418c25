/*
 * Value type holding a short code, an int length and a byte kind. equals rejects null and other
 * types before it compares the three fields, and every copy is made through copyTo.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.runtime.util.ChartComponent;

public class GlyphMetrics extends ChartComponent
{
	public void copyTo(GlyphMetrics instance)
	{
		instance.code = this.code;
		instance.length = this.length;
		instance.kind = this.kind;
	}

	public GlyphMetrics copy()
	{
		GlyphMetrics instance = new GlyphMetrics();
		copyTo(instance);
		return instance;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean sameAs(GlyphMetrics i)
	{
		return i.code == this.code
			&& i.length == this.length
			&& i.kind == this.kind;
	}

	@Override
	public boolean equals(Object i)
	{
		if (ObjectHelper.referenceEquals(null, i)) return false;
		if (ObjectHelper.referenceEquals(this, i)) return true;
		if (!(i instanceof GlyphMetrics)) return false;
		return sameAs((GlyphMetrics)i);
	}

	/**
	 * a must be non-null because the call is made on it; a null b gives false.
	 */
	public static boolean equal(GlyphMetrics a, GlyphMetrics b)
	{
		return a.equals(b);
	}

	public short code;
	public int length;
	public byte kind;

	public Object Clone()
	{
		return copy();
	}

	/**
	 * The target must be a GlyphMetrics, or the cast throws.
	 */
	public void CloneTo(Object clonedObject)
	{
		this.copyTo((GlyphMetrics)clonedObject);
	}

}
