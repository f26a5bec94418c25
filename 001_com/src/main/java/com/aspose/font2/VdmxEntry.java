/*
 * One VDMX record: a pixel height with its yMax and yMin, copied field by field and compared by
 * value. SIZE matches its encoded form, a uint16 and two int16 values.
 */
package com.aspose.font2;

import com.aspose.slides.runtime.core.ValueStruct;
import com.aspose.slides.arrays.ObjectHelper;

class VdmxEntry extends ValueStruct
{
	public VdmxEntry()
	{

		this.pixelHeight = 0;
		this.yMax = 0;
		this.yMin = 0;
	}

	public void copyTo(VdmxEntry copy)
	{
		copy.pixelHeight = this.pixelHeight;
		copy.yMax = this.yMax;
		copy.yMin = this.yMin;
	}

	/**
	 * Returns a new instance, so changes to the result do not reach this entry; clone and Clone
	 * both route here.
	 */
	public VdmxEntry copy()
	{
		VdmxEntry tmp = new VdmxEntry();
		this.copyTo(tmp);
		return tmp;
	}

	public java.lang.Object clone()
	{
		return copy();
	}

	private boolean matches(VdmxEntry other)
	{
		return 
			(other.pixelHeight == this.pixelHeight) && 
			(other.yMax == this.yMax) && 
			(other.yMin == this.yMin);
	}

	/**
	 * A null argument returns false.
	 */
	public boolean equals(java.lang.Object other)
	{
		if (ObjectHelper.referenceEquals(null, other))
			return false;
		if (ObjectHelper.referenceEquals(this, other))
			return true;
		if (!(other instanceof VdmxEntry))
			return false;
		return matches((VdmxEntry)other);
	}

	/**
	 * A null left argument throws NullPointerException, while a null right argument returns false.
	 */
	public static boolean areEqual(VdmxEntry left, VdmxEntry right)
	{
		return left.equals(right);
	}

	public java.lang.Object Clone()
	{
		return copy();
	}

	public void CloneTo(java.lang.Object copy)
	{
		copyTo((VdmxEntry)copy);
	}

	public static final int SIZE = 6;
	public int pixelHeight;
	public short yMax;
	public short yMin;
}
