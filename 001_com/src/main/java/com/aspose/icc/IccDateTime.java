/*
 * Holds a date and time as six int fields with value semantics. copyTo copies every field into
 * another instance, and copy, clone and Clone all return a fresh instance through it. equals
 * compares all six fields. toString renders the fields in a bracketed, labelled form.
 */
package com.aspose.icc;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.encoding.TextBuffer;

/**
 * * Represents a date time structure.
 * 
*/
class IccDateTime extends com.aspose.ms.lang.Struct
{
    public int year;
    public int month;
    public int day;
    public int hours;
    public int minutes;
    public int seconds;

    public IccDateTime()
    {
    }

    @Override
    public String toString() 
    {
        TextBuffer toStringHelper = new TextBuffer();
        TextBuffer.format(toStringHelper, "[Year={0};", new Object[]{year});
        TextBuffer.format(toStringHelper, " Month={0};", new Object[]{month});
        TextBuffer.format(toStringHelper, " Day={0};", new Object[]{day});
        TextBuffer.format(toStringHelper, " Hours={0};", new Object[]{hours});
        TextBuffer.format(toStringHelper, " Minutes={0}", new Object[]{minutes});
        TextBuffer.format(toStringHelper, " Seconds={0}]", new Object[]{seconds});
        return toStringHelper.toString();
    }

	/**
	 * Overwrites all six fields of the target. A null target throws NullPointerException.
	 */
	public final void copyTo(IccDateTime names)
	{
		names.year = this.year;
		names.month = this.month;
		names.day = this.day;
		names.hours = this.hours;
		names.minutes = this.minutes;
		names.seconds = this.seconds;

	}

	public final IccDateTime copy()
	{
		IccDateTime names = new IccDateTime();
		this.copyTo(names);
		return names;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	/**
	 * Null and objects of other types are unequal, the same reference is equal, and otherwise all
	 * six fields must match.
	 */
	@Override
	public boolean equals(Object obj)
	{
	
	if (NumberParser.referenceEquals(null, obj))
		return false;
	if (NumberParser.referenceEquals(this, obj))
		return true;
	if (!(obj instanceof IccDateTime))
		return false;

	IccDateTime names = (IccDateTime)obj;
	return (names.year == this.year && names.month == this.month && names.day == this.day && names.hours == this.hours && names.minutes == this.minutes && names.seconds == this.seconds);

	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

	/**
	 * The argument is cast, so anything other than an IccDateTime throws ClassCastException.
	 */
	@Override
	public void CloneTo(Object obj)
	{
		this.copyTo((IccDateTime)obj);
	}
}
