/*
 * Holds an XYZ triple as three floats with value semantics. copyTo, copy, clone and Clone make
 * field copies, equals compares the three components, and areEqual forwards to equals.
 */
package com.aspose.icc;

import aspose.pcl.render.NumberParser;

import java.util.Formatter;
import java.util.Locale;

/**
 * * Represents a value of type XYZ.
 * 
*/
class XyzValue extends com.aspose.ms.lang.Struct
{
    public float x;
    public float y;
    public float z;

    public XyzValue()
    {
    }

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}

    @Override
    public String toString() 
    {
        Formatter toStringHelper = new Formatter(Locale.ROOT);
        toStringHelper.format("", x, y, z);
        return toStringHelper.toString();
    }

	public final void copyTo(XyzValue names)
	{
		names.x = this.x;
		names.y = this.y;
		names.z = this.z;

	}

	public final XyzValue copy()
	{
		XyzValue names = new XyzValue();
		this.copyTo(names);
		return names;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	@Override
	public boolean equals(Object obj)
	{
	
	if (NumberParser.referenceEquals(null, obj))
		return false;
	if (NumberParser.referenceEquals(this, obj))
		return true;
	if (!(obj instanceof XyzValue))
		return false;

	XyzValue names = (XyzValue)obj;
	// Components are compared with float ==, so a NaN component makes two values unequal, while
	// 0.0 equals -0.0.
	return (names.x == this.x && names.y == this.y && names.z == this.z);

	}

	/**
	 * objA is dereferenced, so a null objA throws NullPointerException, while a null objB simply
	 * yields false.
	 */
	public static boolean areEqual(XyzValue objA, XyzValue objB)
	{
		return objA.equals(objB);
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object obj)
	{
		this.copyTo((XyzValue)obj);
	}
}
