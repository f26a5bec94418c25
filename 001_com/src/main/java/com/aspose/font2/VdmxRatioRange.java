/*
 * One VDMX ratio record: a character set and an x ratio with its y ratio range, each stored as a
 * byte. Instances are copied field by field and compared by value. SIZE is the four bytes the
 * record takes in the table.
 */
package com.aspose.font2;

import com.aspose.slides.runtime.core.ValueStruct;
import com.aspose.slides.arrays.ObjectHelper;

class VdmxRatioRange extends ValueStruct
{
	public VdmxRatioRange()
	{
		
		this.charSet = 0;
		this.xRatio = 0;
		this.yStartRatio = 0;
		this.yEndRatio = 0;
	}

	public void copyTo(VdmxRatioRange copy)
	{
		copy.charSet = this.charSet;
		copy.xRatio = this.xRatio;
		copy.yStartRatio = this.yStartRatio;
		copy.yEndRatio = this.yEndRatio;
	}

	/**
	 * Returns a new instance with the same four bytes; clone and Clone both return this copy.
	 */
	public VdmxRatioRange copy()
	{
		VdmxRatioRange tmp = new VdmxRatioRange();
		this.copyTo(tmp);
		return tmp;
	}

	public java.lang.Object clone()
	{
		return copy();
	}

	/**
	 * Compares all four bytes; equals first rules out null, the same reference and other types.
	 */
	private boolean matches(VdmxRatioRange other)
	{
		return 
			(other.charSet == this.charSet) && 
			(other.xRatio == this.xRatio) && 
			(other.yStartRatio == this.yStartRatio) && 
			(other.yEndRatio == this.yEndRatio);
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
		if (!(other instanceof VdmxRatioRange))
			return false;
		return matches((VdmxRatioRange)other);
	}

	/**
	 * A null left argument throws NullPointerException.
	 */
	public static boolean areEqual(VdmxRatioRange left, VdmxRatioRange right)
	{
		return left.equals(right);
	}

	public java.lang.Object Clone()
	{
		return copy();
	}

	public void CloneTo(java.lang.Object copy)
	{
		copyTo((VdmxRatioRange)copy);
	}

	public static final int SIZE = 4;
	public byte charSet;
	public byte xRatio;
	public byte yStartRatio;
	public byte yEndRatio;
}
