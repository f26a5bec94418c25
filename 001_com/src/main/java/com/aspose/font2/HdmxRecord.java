/*
 * Holds the pixel size and maximum width of one 'hdmx' device record, with copy and value-equality
 * helpers; clone and both Clone variants return a new instance filled by copyTo.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ObjectHelper;

class HdmxRecord extends com.aspose.slides.runtime.util.ChartComponent
{
	public static final int FORMAT = 2;
	public byte pixelSize;
	public byte maxWidth;

	public HdmxRecord()
	{

	}

	public void copyTo(HdmxRecord other)
	{
		other.pixelSize = pixelSize;
		other.maxWidth = maxWidth;
	}

	public HdmxRecord copy()
	{
		HdmxRecord info = new HdmxRecord();
		copyTo(info);
		return info;
	}

	public Object clone()
	{
		return copy();		
	}

	private boolean sameValues(HdmxRecord other)
	{
		return other.pixelSize == pixelSize && other.maxWidth == maxWidth;
	}

	/**
	 * Equal when obj is an HdmxRecord with the same two bytes.
	 */
	public boolean equals(Object obj)
	{
		if(ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if(ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if(!(obj instanceof HdmxRecord))
		{
			return false;
		} else
		{
			return sameValues((HdmxRecord)obj);
		}
	}

	/**
	 * left must not be null, since its equals is called on it directly.
	 */
	public static boolean areEqual(HdmxRecord left, HdmxRecord right)
	{
		return left.equals(right);
	}

	public Object Clone()
	{
		return copy();
	}

	/**
	 * other must be an HdmxRecord, or the cast throws ClassCastException.
	 */
	public void CloneTo(Object other)
	{
		copyTo((HdmxRecord)other);
	}
}
