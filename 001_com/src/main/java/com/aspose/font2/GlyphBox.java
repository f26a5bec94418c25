/*
 * Value type for a box with four short edges and an int area, copied and compared field by field.
 * copy, clone and Clone each return a new box filled by copyTo.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.runtime.util.ChartComponent;

public class GlyphBox extends ChartComponent
{
	public void copyTo(GlyphBox instance)
	{
		instance.left = this.left;
		instance.top = this.top;
		instance.right = this.right;
		instance.bottom = this.bottom;
		instance.area = this.area;
	}

	public GlyphBox copy()
	{
		GlyphBox instance = new GlyphBox();
		copyTo(instance);
		return instance;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	/**
	 * Compares all five fields, so two boxes with the same edges but a different area are unequal.
	 */
	private boolean sameAs(GlyphBox i)
	{
		return i.left == this.left
			&& i.top == this.top
			&& i.right == this.right
			&& i.bottom == this.bottom
			&& i.area == this.area;
	}

	@Override
	public boolean equals(Object i)
	{
		if (ObjectHelper.referenceEquals(null, i)) return false;
		if (ObjectHelper.referenceEquals(this, i)) return true;
		if (!(i instanceof GlyphBox)) return false;
		return sameAs((GlyphBox)i);
	}

	/**
	 * a must be non-null because the call is made on it; a null b gives false.
	 */
	public static boolean equal(GlyphBox a, GlyphBox b)
	{
		return a.equals(b);
	}

	public short left;
	public short top;
	public short right;
	public short bottom;
	public int area;

	public Object Clone()
	{
		return copy();
	}

	/**
	 * Throws ClassCastException when the target is not a GlyphBox.
	 */
	public void CloneTo(Object clonedObject)
	{
		this.copyTo((GlyphBox)clonedObject);
	}

}
