package com.aspose.ms.System.Drawing;

import com.aspose.ms.System.StringHelper;
import com.aspose.ms.util.AbstractBox;
import com.aspose.ms.util.NumberParser;

/**
 * Integer width and height pair. Only the constructors set the fields, because copyTo is private.
 */
public class Size2 extends AbstractBox
{
	public Size2()
	{
	}

	public Size2(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	private int width;

	public final int getWidth()
	{
		return width;
	}

	private int height;

	public final int getHeight()
	{
		return height;
	}

	/**
	 Gets a hash code for this object.

	 @return A hash code.
	 */
	@Override
	public int hashCode()
	{
		// XOR of the sides: swapped sizes such as (3,4) and (4,3) hash alike, and any square
		// hashes to 0.
		return width ^ height;
	}

	/**
	 Returns the string representation of this object.

	 @return The string representation of this object.
	 */
	@Override
	public String toString()
	{
		return StringHelper.format("{{Width={0}, Height={1}}}", new Object[] { width, height });
	}

	@SuppressWarnings("unused")
	private static Size2 s_empty = new Size2();

	@SuppressWarnings("unused")
	private void copyTo(Size2 obj)
	{
		obj.width = width;
		obj.height = height;
	}

	@SuppressWarnings("unused")
	private Size2 copy()
	{
		Size2 result = new Size2();
		copyTo(result);
		return result;
	}


	/**
	 * Returns a new Size2 with the same width and height.
	 */
	@Override public Object clone()
	{
		return copy();
	}

	/**
	 Returns a value indicating whether this instance represents the same <see cref='T:System.Drawing.Size' /> as the specified <see
	 cref='T:System.Object' />.

	 @param obj The object to compare.

	 @return <c>True</c> if this object has the same <see cref='P:System.Drawing.Size.Width' /> and <see cref='P:System.Drawing.Size.Height'
	 /> values as the <see cref='T:System.Drawing.Size' /> represented by <c>obj</c>; otherwise, <c>false</c>.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (NumberParser.referenceEquals(null, obj)) return false;
		if (NumberParser.referenceEquals(this, obj)) return true;
		if (!(obj instanceof Size2)) return false;
		Size2 other = (Size2)obj;
		return other.width == this.width && other.height == this.height;
	}

	@Override public Object Clone()
	{
		return copy();
	}

	@Override public void CloneTo(Object dst)
	{
		copyTo((Size2)dst);
	}
}
