/*
 * Keeps key/value pairs in two parallel arrays sorted by key, so lookups are binary searches while
 * inserts and removals shift the tails of both arrays. Ordering comes from the optional
 * Comparator, or else from the keys' own compareTo. A missing key yields the complement of its
 * insertion point, which add turns back into a position; a found key makes add throw. The key,
 * value and entry iterators walk indexes 0 to count-1 over the live arrays.
 */
package com.aspose.email.private_.collections;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SortedList2 implements Iterable
{

	/**
	 * Both arrays start at 16 slots; a null comparer makes binarySearch use the keys' natural
	 * ordering.
	 */
	public SortedList2()
	{

		keys = new Object[16];
		values = new Object[16];
	}

	public SortedList2(Comparator comparer)
	{

		this();
		if(comparer != null)
        {

			this.comparer = comparer;
		}
	}

	public void add(Object key, Object value)
	{

		// With keys [b, d] and key c: mid 0 gives b < c, so lo becomes 1; mid 1 gives d > c, so hi
		// becomes 0; the search then returns ~1, which is -2. ~(-2) is 1, which places c between b
		// and d.
		int index = binarySearch(keys, 0, count, key, comparer);
		if(index >= 0)
        {

			throw new IllegalArgumentException("duplicate");
		} else
        {

			insertAt(~index, key, value);
			return;
		}
	}

	public void setCapacity(int capacity)
	{

		// Shrinking below count throws. A positive capacity copies the first count pairs into new
		// arrays. A capacity of 0, reachable only when count is 0, resets both arrays to 16 slots.
		if(capacity != keys.length)
        {

			if(capacity < count)
				throw new IndexOutOfBoundsException("value");
			if(capacity > 0)
            {

				Object newKeys[] = new Object[capacity];
				Object newValues[] = new Object[capacity];
				if(count > 0)
                {

					System.arraycopy(keys, 0, newKeys, 0, count);
					System.arraycopy(values, 0, newValues, 0, count);
				}
				keys = newKeys;
				values = newValues;
			} else
            {

				keys = new Object[16];
				values = new Object[16];
				return;
			}
		}
	}

	public int count()
	{

		return count;
	}

	public boolean containsKey(Object key)
	{

		if(indexOf(key) >= 0)
			return true;
		else
			return false;
	}

	public boolean hasKey(Object key)
	{

		if(indexOf(key) >= 0)
			return true;
		else
			return false;
	}

	private void ensureCapacity(int minCapacity)
	{

		// Doubles the length, or picks 16 for an empty array, unless minCapacity is larger; a full
		// 16-slot list grows to 32.
		int newCapacity = keys.length != 0 ? keys.length << 1 : 16;
		if(newCapacity < minCapacity)
			newCapacity = minCapacity;
		setCapacity(newCapacity);
	}

	public Object getValue(int index)
	{

		// The index is checked against count, not the array length, so the unused slots past the
		// last pair can't be read.
		if(index < 0 || index >= count)
        {

			throw new IndexOutOfBoundsException("index");
		} else
        {

			return values[index];
		}
	}

	@Override
	public Iterator iterator()
	{

		return new EntryIterator();
	}

	public Object getKey(int index)
	{

		if(index < 0 || index >= count)
        {

			throw new IndexOutOfBoundsException("index");
		} else
        {

			return keys[index];
		}
	}
	
        @SuppressWarnings({ "unused", "rawtypes" })
	public Iterable keys()
	{

		// The view is created once and cached; it reads this list's arrays and count on each call,
		// so it reflects later changes.
		if(keyCollection == null)
			keyCollection = new KeyCollection(this);
		return keyCollection;
	}

        @SuppressWarnings({ "unused", "rawtypes" })
	public Iterable values()
	{

		if(valueCollection == null)
			valueCollection = new ValueCollection(this);
		return valueCollection;
	}
	
	public Object get(Object key)
	{

		// Null means either that the key is absent or that it is stored with a null value;
		// containsKey tells the two apart.
		int index = indexOf(key);
		if(index >= 0 && index < count)
			return values[index];
		else
			return null;
	}

	public int indexOf(Object key)
	{

		if(key == null)
        {

			throw new NullPointerException("key");
		} else
        {

			int index = binarySearch(keys, 0, count, key, comparer);
			// Any negative insertion point collapses to -1, so callers see only found or absent.
			return index < 0 ? -1 : index;
		}
	}

	private void insertAt(int index, Object key, Object value)
	{

		if(count == keys.length)
			ensureCapacity(count + 1);
		if(index < count)
        {

			// Shifts the tail right by one: with count 3 and index 1, entries 1 and 2 move to
			// slots 2 and 3.
			System.arraycopy(keys, index, keys, index + 1, count - index);
			System.arraycopy(values, index, values, index + 1, count - index);
		}
		keys[index] = key;
		values[index] = value;
		count++;
	}

	public void removeAt(int index)
	{

		if(index < 0 || index >= count)
        {

			throw new IndexOutOfBoundsException("index");
		} else
        {
			// Count drops first so that it indexes the last used slot; with count 4 and index 1,
			// count becomes 3, entries 2 and 3 move down to slots 1 and 2, and slot 3 is cleared.
			count--;
			if(index < count)
            {

				System.arraycopy(keys, index + 1, keys, index, count - index);
				System.arraycopy(values, index + 1, values, index, count - index);
			}
			keys[count] = null;
			values[count] = null;
			return;
		}
	}

	public void remove2(Object key)
	{

		int index = indexOf(key);
		if(index >= 0)
			removeAt(index);
	}


	// returns the index of the key, or the complement of the insertion point when it is absent
        @SuppressWarnings(value = "unchecked")
	public static int binarySearch(Object array[], int index, int length, Object key)
	{

		// These checks run only when assertions are enabled; the range [index, index+length) must
		// be sorted ascending by the same ordering.
		assert array != null;
		assert index >= 0 && length >= 0;
		assert array.length - index >= length;
		int lo = index;
		int hi = (index + length) - 1;
		do
        {
			if(lo > hi)
				break;
			int i = lo + hi >> 1;
			// Every probed element must implement Comparable, or this cast throws
			// ClassCastException.
			int c = ((Comparable) array[i]).compareTo(key);
			if(c < 0)
            {

				lo = i + 1;
			} else
            {

				if(c <= 0)
					return i;
				hi = i - 1;
			}
		} while(true);
		// ~lo is negative for any lo >= 0, so a missing key never looks like a found index.
		return ~lo;
	}


        @SuppressWarnings(value = "unchecked")
	public static int binarySearch(Object array[], int index, int length, Object key, Comparator comparator)
	{

		assert array != null;
		assert index >= 0 && length >= 0;
		assert array.length - index >= length;
		if(comparator == null)
			return binarySearch(array, index, length, key);
		int lo = index;
		int hi = (index + length) - 1;
		do
        {
			if(lo > hi)
				break;
			int i = lo + hi >> 1;
			// The element is the first argument, so a negative result means the element sorts
			// before key and the search moves right.
			int c = comparator.compare(array[i], key);
			if(c < 0)
            {

				lo = i + 1;
			} else
            {

				if(c <= 0)
					return i;
				hi = i - 1;
			}
		} while(true);
		return ~lo;
	}

	@Override
	public String toString()
	{

		StringBuilder builder = new StringBuilder("\r\n");
		SortedList2 r = this;
		DictionaryEntry2 item;
		// The loop's update step appends CRLF after each entry, so a single pair a mapped to 1
		// gives CRLF, then "a => 1", then CRLF.
		for(Iterator iterator = r.iterator(); iterator.hasNext(); builder.append("\r\n"))
        {

			item = (DictionaryEntry2) iterator.next();
			builder.append(item.getKey());
			builder.append(" => ");
			builder.append(item.getValue());
		}

		return builder.toString();
	}
        
        /**
         * Pair i is keys[i] and values[i]; only the range [0, count) is in use, kept in ascending
         * key order.
         */
        private Object keys[];
	private Object values[];
	private int count;
	private Comparator comparer = null;
	@SuppressWarnings("rawtypes")
        private KeyCollection keyCollection;
	@SuppressWarnings("rawtypes")
        private ValueCollection valueCollection;
	private final int defaultCapacity = 16;

	private class KeyCollection implements Iterable
	{

		public int count()
		{

			return owner.count;
		}

		@Override
		public Iterator iterator()
		{

			return new KeyIterator();
		}

		@SuppressWarnings("rawtypes")
                SortedList2 owner;
                
		KeyCollection(SortedList2 owner)
		{

			this.owner = owner;
		}

		private class KeyIterator implements Iterator
		{

			@Override
			public boolean hasNext()
			{

				// count() here is the KeyCollection's, which reads the owner's count; position
				// starts at -1, so the first next() reads index 0.
				if(position + 1 < count())
					return true;
				else
					return false;
			}

			@SuppressWarnings("unchecked")
			@Override
			public Object next()
			{

				// There is no change check, so adding or removing pairs during iteration shifts
				// which key comes next.
				if(++position >= count())
					throw new NoSuchElementException("Iteration has no more elements.");
				else
					return owner.getKey(position);
			}

			@Override
			public void remove()
			{

				throw new UnsupportedOperationException();
			}

			private int position;

			KeyIterator()
			{

				position = -1;
			}
		}
	}

	private class EntryIterator implements Iterator
	{

		@Override
		public boolean hasNext()
		{

			if(position + 1 < count())
				return true;
			else
				return false;
		}

                @SuppressWarnings({ "rawtypes", "unchecked" })
		@Override
		public Object next()
		{

			return nextEntry();
		}

                @SuppressWarnings("rawtypes")
		public DictionaryEntry2 nextEntry()
		{

			// Each call builds a new DictionaryEntry2 from the pair at the advanced position.
			if(++position >= count())
				throw new NoSuchElementException("Iteration has no more elements.");
			else
				return new DictionaryEntry2(getKey(position), getValue(position));
		}

		@Override
		public void remove()
		{

			throw new UnsupportedOperationException();
		}

		private int position;

		EntryIterator()
		{

			position = -1;
		}
	}

	private class ValueCollection implements Iterable
	{

		public int count()
		{

			return owner.count;
		}

		@Override
		public Iterator iterator()
		{

			return new ValueIterator();
		}

		@SuppressWarnings("rawtypes")
                SortedList2 owner;

		ValueCollection(SortedList2 owner)
		{

			this.owner = owner;
		}

		private class ValueIterator implements Iterator
		{

			@Override
			public boolean hasNext()
			{

				if(position + 1 < count())
					return true;
				else
					return false;
			}

			@Override
			public Object next()
			{

				if(++position >= count())
					throw new NoSuchElementException("Iteration has no more elements.");
				else
					return owner.getValue(position);
			}

			@Override
			public void remove()
			{

				throw new UnsupportedOperationException();
			}

			private int position;

			ValueIterator()
			{

				position = -1;
			}
		}
	}
}
