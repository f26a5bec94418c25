package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;

import java.util.ArrayList;

/** 
 The collection of the ByDay items.
*/
public class ByDayCollection extends ArrayList {
	ByDayCollection()
	{
	}

	ByDayCollection(ByDayCollection source)
	{
		for (Object item : source)
			super.add(item);
	}

	public boolean add (ByDay item)
	{
		return super.add(item);
	}

	/** 
	 Adds the specified day of week to the collection.
	*/
	public boolean add(int dayOfWeek) {
		// An occurrence of 0 marks the day for all occurrences.
		return super.add(new ByDay(0, dayOfWeek));
	}
	/** 
	 Adds the specified occurrence of specified day of week to the collection.
	*/
	public boolean add(int nthOccurrence, int dayOfWeek) {
		return super.add(new ByDay(nthOccurrence, dayOfWeek));
	}

	// Members the callers use under these names: a WeekDay is added as its occurrence and weekday; containsDay is
	// containsEquivalent.
	boolean addDay(WeekDay day)
	{
		return add(day.getOrdinal(), day.toNumberSundayFirst());
	}

	boolean containsDay(ByDay dayOfWeek, int weeksInPeriod)
	{
		return containsEquivalent(dayOfWeek, weeksInPeriod);
	}

	@Override
	public ByDay get(int index)
	{
		return (ByDay)super.get(index);
	}

	public void set(int index, ByDay value)
	{
		super.set(index, value);
	}

	/** 
	 Gets the value indicating whether the equivalent day of week exists in collection.
	 <param name="dayOfWeek">The day of week which should be checked.</param>
	 <param name="weeksInPeriod">The total number of weeks in the period in which the day of week should be checked.</param>
	*/
	boolean containsEquivalent(ByDay dayOfWeek, int weeksInPeriod)
	{
		for (int index = 0; index < size(); index++)
		{
			ByDay day = (ByDay)super.get(index);
			// An all-occurrences item matches any occurrence of the same day. Otherwise both
			// occurrences are resolved against weeksInPeriod by WeekCalculator before comparing.
			if (day.getDayOfWeek() == dayOfWeek.getDayOfWeek() &&
				(day.isAllOccurrences() ||
				WeekCalculator.normalizeNegativeIndex(day.getNthOccurrence(), weeksInPeriod) ==
				WeekCalculator.normalizeNegativeIndex(dayOfWeek.getNthOccurrence(), weeksInPeriod)))
			{
				return true;
			}
		}
		return false;
	}

	/** 
	 Gets the value indicating whether the day of week exists specified day of week  in collection.
	 <param name="dayOfWeek">The day of week which should be checked.</param>
	*/
	public boolean contains(int dayOfWeek)
	{
		for (int index = 0; index < size(); index++)
		{
			if (((ByDay)super.get(index)).getDayOfWeek() == dayOfWeek)
				return true;
		}
		return false;
	}

	/**
	 * Order does not matter, but duplicates do. Each matched item is removed from a copy of other,
	 * so [A, A, B] does not equal [A, B, B].
	 */
	public boolean equals(ByDayCollection other)
	{
		if (ObjectHelper.referenceEquals(null, other))
			return false;
		if (ObjectHelper.referenceEquals(this, other))
			return true;
		if (size() != other.size())
			return false;

		ByDayCollection otherCopy = new ByDayCollection(other);

		for (int i = 0; i < size(); i++)
		{
			boolean found = false;
			for (int j = 0; j < otherCopy.size(); j++)
			{
				if (get(i).equals(otherCopy.get(j)))
				{
					found = true;
					otherCopy.remove(j);
					break;
				}
			}

			if (!found)
				return false;
		}

		return true;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		if (ObjectHelper.getType(obj) != ByDayCollection.class)
			return false;

		return equals((ByDayCollection)obj);
	}

	@Override
	public int hashCode()
	{
		// Equality ignores order, so every instance shares one hash code.
		return 0;
	}

}
