package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;

/** 
 A numeric value representing the day of the week to which message calculation will be limited.
 Allows getting the day.
 Allows setting the day.
*/
public class ByDay {
	private int nthOccurrence;
	private int dayOfWeek;
	
	public ByDay(int dayOfWeek) {
		setNthOccurrence(0);
		setDayOfWeek(dayOfWeek);
	}
	
	/**
	 * Throws IllegalStateException when nthOccurrence is outside -53 to 53. dayOfWeek is not
	 * checked.
	 */
	public ByDay(int nthOccurrence, int dayOfWeek) {
		setNthOccurrence(nthOccurrence);
		setDayOfWeek(dayOfWeek);
	}
	
	/** 
	 Allows getting the occurrence of the day of week inside period.
	*/
	public int getNthOccurrence() {
		return nthOccurrence;
	}
	/** 
	 Allows setting the occurrence of the day of week inside period.
	*/
	public void setNthOccurrence(int value) {
		// On a rejected value the previous occurrence is kept. Zero means every occurrence of the
		// day.
		if (value >= -53 && value <= 53) {
			nthOccurrence = value;
		} else {
			throw new IllegalStateException("Value of property NthOccurrence should be in a range from -53 up to 53.");
		}
	}
	
	/** 
	 Allows getting the day.
	*/
	public int getDayOfWeek() {
		return dayOfWeek;
	}
	/** 
	 Allows setting the day.
	*/
	public void setDayOfWeek(int value) {
		dayOfWeek = value;
	}
	
	/** 
	 Allows determining whether the day of week should be used for all occurrences.
	*/
	public boolean isAllOccurrences() {
		if (getNthOccurrence() == 0) {
			return true;
		}
		return false;
	}
	
	public boolean equals(ByDay other)
	{
		if (ObjectHelper.referenceEquals(null, other))
			return false;
		if (ObjectHelper.referenceEquals(this, other))
			return true;

		return other.nthOccurrence == nthOccurrence
			&& ObjectHelper.equals(Integer.valueOf(other.dayOfWeek), Integer.valueOf(dayOfWeek));
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		// Requires the exact ByDay class, so a subclass instance never equals a ByDay.
		if (ObjectHelper.getType(obj) != ByDay.class)
			return false;

		return equals((ByDay)obj);
	}

	@Override
	public int hashCode()
	{
		// Multiplication binds tighter than XOR. For example, (1, 3) gives 397 ^ 3 = 398.
		return nthOccurrence * 397 ^ dayOfWeek;
	}

}
