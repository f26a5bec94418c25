/*
 * Keeps RecurrenceRule objects in a raw ArrayList; the Object-typed add and set cast to
 * RecurrenceRule, so any other element type fails with ClassCastException. Equality ignores order
 * but counts repeats, and hashCode is constant so it agrees with that equality.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;

import java.util.ArrayList;

/**
 * Represents a collection of recurrence rules.
 */
public class RecurrenceRuleCollection extends ArrayList
{
	RecurrenceRuleCollection()
	{
		
	}

	
	RecurrenceRuleCollection(RecurrenceRuleCollection source)
	{
		for (Object item : source)
			super.add((RecurrenceRule)item);
	}

	
	/**
	 * Creates a blank rule, appends it and returns it so the caller can fill it in place.
	 */
	public RecurrenceRule add()
	{
		RecurrenceRule rule = new RecurrenceRule();
		this.add(rule);
		return rule;
	}

	
	public boolean add(RecurrenceRule rule)
	{
		return super.add(rule);
	}

	
	@Override
	public RecurrenceRule get(int index)
	{
		return (RecurrenceRule)super.get(index);
	}

	
	public RecurrenceRule set(int index, RecurrenceRule value)
	{
		return (RecurrenceRule)super.set(index, value);
	}

	
	public boolean equals(RecurrenceRuleCollection other)
	{
		if (ObjectHelper.referenceEquals(null, other))
			return false;
		if (ObjectHelper.referenceEquals(this, other))
			return true;
		if (this.size() != other.size())
			return false;
		// Works on a copy of other so that matched rules can be struck out without changing other;
		// each rule here must use up a distinct equal rule, so [a, a] against [a, b] fails on the
		// second a.
		RecurrenceRuleCollection source = new RecurrenceRuleCollection(other);
		for (int i = 0; i < this.size(); i++)
		{
			boolean hasProperty = false;
			for (int j = 0; j < source.size(); j++)
			{
				if (this.get(i).equals(source.get(j)))
				{
					hasProperty = true;
					source.remove(j);
					break;
				}
			}
			if (!hasProperty)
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
		if (ObjectHelper.getType(obj) != RecurrenceRuleCollection.class)
			return false;
		return equals((RecurrenceRuleCollection) obj);
	}

	
	@Override
	public int hashCode()
	{
		return 0;
	}
	
	// overrides
	
	@Override
	public boolean add(Object obj)
	{
		return this.add((RecurrenceRule)obj);
	}
	
	
	@Override
	public Object set(int index, Object value)
	{
		return this.set(index, (RecurrenceRule)value);
	}
}
