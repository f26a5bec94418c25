/*
 * Holds four plain fields: bit depth, channel count, width and height. It supplies field-by-field
 * copying, cloning and value equality over those same fields. clone, Clone and duplicate all
 * return a new copy.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ObjectHelper;

class PixelFormatDescriptor extends com.aspose.slides.runtime.util.ChartComponent
{
	public byte bitDepth;
	public byte channels;
	public int width;
	public int height;

	public PixelFormatDescriptor()
	{
	}

	/**
	 * Overwrites all four fields of the target, so the target must be non-null.
	 */
	public void copyTo(PixelFormatDescriptor obj)
	{
		obj.bitDepth = bitDepth;
		obj.channels = channels;
		obj.width = width;
		obj.height = height;
	}

	public PixelFormatDescriptor duplicate()
	{
		PixelFormatDescriptor s = new PixelFormatDescriptor();
		copyTo(s);
		return s;

	}

	public Object clone() {
		return duplicate();
	}

	private boolean sameFields(PixelFormatDescriptor obj)
	{
		return obj.bitDepth == bitDepth && obj.channels == channels && obj.width == width && obj.height == height;
	}

	@Override public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof PixelFormatDescriptor))
		{
			return false;
		}

		return sameFields((PixelFormatDescriptor)obj);
	}

	@Override public int hashCode()
	{
		// Mixes the fields in the same order that sameFields compares them, so equal descriptors
		// hash alike. For 8, 3, 2 and 1 the result is ((8*31+3)*31+2)*31+1, which is 241274.
		int result = bitDepth;
		result = 31 * result + channels;
		result = 31 * result + width;
		result = 31 * result + height;
		return result;
	}

	/**
	 * Calls equals on the first argument, so value1 must be non-null. A null value2 gives false.
	 */
	public static boolean areEqual(PixelFormatDescriptor value1, PixelFormatDescriptor type2)
	{
		return value1.equals(type2);
	}
	
	public Object Clone()
	{
		return duplicate();
	}
	
	public void CloneTo(Object trgObject)
	{
		// A target that is not a PixelFormatDescriptor makes the cast throw ClassCastException.
		copyTo((PixelFormatDescriptor)trgObject);
	}
}
