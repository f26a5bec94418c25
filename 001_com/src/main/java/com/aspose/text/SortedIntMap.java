/*
 * Maps int keys to objects in two parallel arrays kept in ascending key order, so keyAt and
 * valueAt walk entries by rank and get finds a key by binary search. put rejects an existing key
 * with ArgumentException, grows both arrays together by doubling from 16, and shifts later entries
 * right to insert; get returns null both for a missing key and for a key stored with a null value.
 */
package com.aspose.text;

import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.ManagedArray;

public final class SortedIntMap implements Cloneable 
{
	private int[] keys = new int[16];
	private Object[] values = new Object[16];
	private int size;

	public final void put(int key, Object value)
	{
		int i = IntArrays.binarySearch(keys, 0, size, key);
		if (i >= 0)
			throw new ArgumentException("duplicate");
		// For a new key the search returns the complement of the insertion point: with keys {2, 5,
		// 9}, putting 7 yields ~2, so index is 2.
		int index = ~i;
		if (size == ManagedArray.wrapArray(keys).getTotalLength())
		{
			// grow the backing arrays
			int min = size + 1;
			int capacity = ManagedArray.wrapArray(keys).getTotalLength() == 0
					? 16
					: ManagedArray.wrapArray(keys).getTotalLength() << 1;
			if (capacity < min)
				capacity = min;
			if (capacity != ManagedArray.wrapArray(keys).getTotalLength())
			{
				if (capacity < size)
					throw new ArgumentOutOfRangeException("value");
				if (capacity > 0)
				{
					int[] newKeys = new int[capacity];
					Object[] newValues = new Object[capacity];
					if (size > 0)
					{
						ManagedArray.copy(ManagedArray.wrapArray(keys), 0, ManagedArray.wrapArray(newKeys), 0, size);
						ManagedArray.copy(ManagedArray.wrapArray((Object)values), 0,
								ManagedArray.wrapArray((Object)newValues), 0, size);
					}
					keys = newKeys;
					values = newValues;
				}
				else
				{
					keys = new int[16];
					values = new Object[16];
				}
			}
		}
		// shift the tail to make room at the insertion point
		if (index < size)
		{
			// Moves entries index..size-1 one slot right, e.g. 9 from slot 2 to slot 3, before 7
			// is written at slot 2.
			ManagedArray.copy(ManagedArray.wrapArray(keys), index, ManagedArray.wrapArray(keys), index + 1,
					size - index);
			ManagedArray.copy(ManagedArray.wrapArray((Object)values), index,
					ManagedArray.wrapArray((Object)values), index + 1, size - index);
		}
		keys[index] = key;
		values[index] = value;
		size++;
	}

	public final int getSize()
	{
		return size;
	}

	public final Object valueAt(int index)
	{
		if (index >= 0 && index < size)
			return values[index];
		else
			throw new ArgumentOutOfRangeException("index");
	}

	public final int keyAt(int index)
	{
		if (index >= 0 && index < size)
			return keys[index];
		else
			throw new ArgumentOutOfRangeException("index");
	}

	public final Object get(int key)
	{
		final int index = IntArrays.binarySearch(keys, 0, size, key);
		return index >= 0 ? values[index] : null;
	}
}
