/*
 * Growable list of ints backed by an array that starts at 16 slots and doubles when full; add
 * appends and returns the new item's position, get bounds-checks against count rather than
 * capacity, and toString joins items with single spaces, e.g. "1 2 3".
 */
package com.aspose.text;

import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.encoding.TextBuffer;

public final class IntList
{
	private int[] items = new int[16];
	/**
	 * Number of items in use; slots from count onward are spare capacity.
	 */
	public int count;

	public final int get(int i)
	{
		if (i >= 0 && i < count)
			return items[i];
		else
			throw new ArgumentOutOfRangeException("index");
	}

	public final int add(int item)
	{
		// Growth happens only when every slot is taken: the 17th add copies the 16 items into a
		// 32-slot array before storing.
		if (count == ManagedArray.wrapArray(items).getTotalLength())
		{
			// grow the backing array
			int min = count + 1;
			if (ManagedArray.wrapArray(items).getTotalLength() < min)
			{
				int capacity = ManagedArray.wrapArray(items).getTotalLength() == 0
						? 16
						: ManagedArray.wrapArray(items).getTotalLength() << 1;
				if (capacity < min)
					capacity = min;
				if (capacity != ManagedArray.wrapArray(items).getTotalLength())
				{
					if (capacity < count)
						throw new ArgumentOutOfRangeException("value");
					if (capacity > 0)
					{
						int[] newItems = new int[capacity];
						if (count > 0)
							ManagedArray.copy(ManagedArray.wrapArray(items), 0,
									ManagedArray.wrapArray(newItems), 0, count);
						items = newItems;
					}
					else
						items = new int[16];
				}
			}
		}
		items[count] = item;
		return count++;
	}

	@Override
	public final String toString()
	{
		TextBuffer builder = new TextBuffer();
		for (int i = 0; i < count; i++)
		{
			builder.appendInt(this.get(i));
			if (i < count - 1)
				builder.append(" ");
		}
		return builder.toString();
	}
}
