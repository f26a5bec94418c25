/*
 * Mutable pair of long values, low and high, with the same copy, clone and field-by-field equality
 * behaviour as LongRange.
 */
package com.aspose.font2;

import com.aspose.slides.core.arrays.ObjectExt;
import com.aspose.slides.runtime.util.ChartComponent;

public class LongSpan extends ChartComponent
{
	public long low;
	
	public long high;
	
	public void copyTo(LongSpan target)
	{
		target.low = this.low;
		target.high = this.high;
	}
	
	public LongSpan copy()
	{
		LongSpan target = new LongSpan();
		copyTo(target);
		return target;
	}
	
	public Object clone()
	{
		return copy();
	}
	
	private boolean sameAs(LongSpan other)
	{
		return other.low == this.low
			&& other.high == this.high;
	}
	
	public boolean equals(Object other)
	{
		if (ObjectExt.referenceEquals(null, other))
			return false;
		if (ObjectExt.referenceEquals(this, other))
			return true;
		if (!(other instanceof LongSpan))
			return false;
		return sameAs((LongSpan)other);
	}
	
	public int hashCode()
	{
		// Each long is folded by XOR of its halves and low is weighted by 31. For example, low=1
		// and high=2 give 33.
		return (int)(low ^ (low >>> 32)) * 31 + (int)(high ^ (high >>> 32));
	}
	
	public static boolean equal(LongSpan a, LongSpan b)
	{
		// A null a throws NullPointerException, while a null b returns false.
		return a.equals(b);
	}
	
	public Object Clone()
	{
		return this.copy();
	}
	
	public void CloneTo(Object target)
	{
		// Throws ClassCastException if the target is not a LongSpan.
		copyTo((LongSpan)target);
	}
}
