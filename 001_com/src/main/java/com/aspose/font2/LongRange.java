/*
 * Mutable pair of long values, first and last, with value copying and value equality. copy, clone
 * and Clone each return a new LongRange filled by copyTo, while CloneTo copies into an existing
 * one.
 */
package com.aspose.font2;

import com.aspose.slides.core.arrays.ObjectExt;
import com.aspose.slides.runtime.util.ChartComponent;

public class LongRange extends ChartComponent
{
	public long first;
	
	public long last;
	
	public void copyTo(LongRange target)
	{
		target.first = this.first;
		target.last = this.last;
	}
	
	public LongRange copy()
	{
		LongRange target = new LongRange();
		copyTo(target);
		return target;
	}
	
	public Object clone()
	{
		return copy();
	}
	
	private boolean sameAs(LongRange other)
	{
		return other.first == this.first
			&& other.last == this.last;
	}
	
	public boolean equals(Object other)
	{
		if (ObjectExt.referenceEquals(null, other))
			return false;
		if (ObjectExt.referenceEquals(this, other))
			return true;
		// Subclass instances also pass this check, so equality compares only the two fields.
		if (!(other instanceof LongRange))
			return false;
		return sameAs((LongRange)other);
	}
	
	public int hashCode()
	{
		// Each long is folded into 32 bits by XOR of its halves, and the two are then combined as
		// 31*first+last. For example, first=1 and last=2 give 33, and equal ranges always hash
		// equally.
		int result = (int)(this.first ^ (this.first >>> 32));
		result = 31 * result + (int)(this.last ^ (this.last >>> 32));
		return result;
	}
	
	public static boolean equal(LongRange a, LongRange b)
	{
		// A null a throws NullPointerException, while a null b simply gives false.
		return a.equals(b);
	}
	
	public Object Clone()
	{
		return this.copy();
	}
	
	public void CloneTo(Object target)
	{
		// The target must be a LongRange, or the cast throws ClassCastException.
		copyTo((LongRange)target);
	}
}
