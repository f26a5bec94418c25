/*
 * Keeps a list of integers limited to a range set at construction, optionally also accepting the
 * mirrored negative range. add checks each value and throws on one outside the range, and equality
 * compares two lists as multisets, ignoring order.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.System.StringHelper;

import java.util.ArrayList;
import java.util.Collections;

public class ByNumberCollection extends ArrayList {
	
	private int min;
	private int max;
	private boolean allowNegative;
	
	ByNumberCollection(int min, int max, boolean isAllowNegative)
	{
		this.min = min;
		this.max = max;
		this.allowNegative = isAllowNegative;
	}
	
	ByNumberCollection(ByNumberCollection source)
	{
		this(source.min, source.max, source.allowNegative);
		// Items are copied through super.add, keeping the source's bounds without checking each
		// item again.
		for (Integer item : (Iterable<Integer>) source)
			super.add(item);
	}
	
	/** 
	 Adds the specified item to the collection
	*/
	// The name CalendarRecurrencePattern uses for add.
	public boolean addNumber(int item)
	{
		return add(item);
	}

	public boolean add(int item)
	{
		// With min 1, max 31 and negatives allowed, -5 passes as 5 and is stored as -5, while 0
		// fails. Without negatives, -5 fails.
		int absItem = allowNegative ? Math.abs(item) : item;
		if (absItem >= min && absItem <= max)
		{
			return super.add(item);
		}

		// The message lists both ranges when negatives are allowed, for example -31 to -1 or 1 to
		// 31.
		String valueMessage = (allowNegative) ?
			StringHelper.format(
				"The value should be from {0} to {1} or from {2} to {3}",
				new Object[]{-max, -min, min, max})
			:
			StringHelper.format(
				"The value should be from {0} to {1}",
				new Object[]{min, max});

		throw new com.aspose.email.ms.System.IllegalArgumentException(
				new StringBuilder().append("Parameter name: ")
									.append(valueMessage).toString());
	}
	
	/** 
	 Adds the specified items to the collection.
	*/
	public void add(int[] items)
	{
		for (int i = 0; i < items.length; i++)
			this.add(items[i]);
	}
	
	/** 
	 Gets the value indicating that collection contains specified item.
	*/
	public boolean contains(int item)
	{
		// The cast boxes the value, so ArrayList.contains(Object) is called instead of this
		// overload.
		return super.contains((Integer)item);
	}
	
	public void sort()
	{
		Collections.sort(this);
	}

	@Override
	public Integer get(int index)
	{
		return (Integer)super.get(index);
	}

	/**
	 * Unlike add, set stores the value without the range check.
	 */
	public void set(int index, int value)
	{
		super.set(index, value);
	}
	
	public boolean equals(ByNumberCollection other)
	{
		if (ObjectHelper.referenceEquals(null, other))
			return false;
		if (ObjectHelper.referenceEquals(this, other))
			return true;
		if (size() != other.size())
			return false;

		// A copy is used so each matched item can be removed, making duplicates count. For
		// example, [1, 1, 2] does not equal [1, 2, 2].
		ByNumberCollection otherCopy = new ByNumberCollection(other);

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
		if (ObjectHelper.getType(obj) != ByNumberCollection.class)
			return false;

		return equals((ByNumberCollection)obj);
	}

	@Override
	public int hashCode()
	{
		// A constant hash keeps equal collections hashing alike whatever their order.
		return 0;
	}
}
