package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

/** 
 <seealso cref="SortedEntryTable"/>
 stores entries in buckets sorted by key and merges them into one sorted list on export.*/
class SortedEntryTable extends Struct
{
	private static class Bucket
	{
		//Header settings of this bucket
		BitPairSet header;

		//Bitset for fast determination if a value is in this bucket.
		AttrSet bits;

		//Number of entries in this bucket currently
		int count;

		//Key represented by this bucket
		int key;

		//Sorted entries in this bucket
		IntEntry[] entries; 

		//cursor for iterating entries. Takes advantage of sequential lookups
		int cursor;

		Bucket(int inkey)
		{
			header = new BitPairSet();
			bits = new AttrSet();
			this.key = inkey;
			// Capacity is fixed at 50 entries per bucket. insertEntry never grows the array.
			entries = (IntEntry[]) ArrayUtil.newArray(IntEntry.class, 50);
		}

		/**
		 * Reuses the bucket and its entries array. Only the count and cursor are reset, not the
		 * stored entries.
		 */
		void resetWithKey(int inkey)
		{
			this.key = inkey;
			header.clear();
			bits.clear();
			count = 0;
			cursor = 0;
		}
	}

	//Parent that allocated this instance
	LayoutWriter owner;

	//Bitset that indicates which keys are used by the stored entries,
	//so that searches across buckets can be skipped.
	AttrSet flags = new AttrSet();

	// Bucket areas
	private Bucket[] buckets;
	private int bucketCount;

	// Cached index to bucket (optimization)
	private int cachedIndex;

	// Number of entries stored
	private int entryCount;

	// Reset to original state
	void reset()
	{
		// Bucket objects are kept for reuse by initBucket. Only the counters and the global key
		// flags are cleared.
		flags.clear();
		this.bucketCount = 0;

		// All cached data is now invalid
		this.cachedIndex = -1;

		// Not storing anything now
		this.entryCount = 0;
	}

	// Initializes a bucket to the given key
	private void initBucket(int index, int key)
	{
		// Starts with 4 slots and doubles the array. It is only called with index == bucketCount,
		// so one doubling is always enough.
		if (buckets == null)
		{
			buckets = new Bucket[4];
		}
		else if (index == buckets.length)
		{
			Bucket[] temp = new Bucket[buckets.length * 2];
			ArrayUtil.copy(buckets, 0, temp, 0, buckets.length);
			buckets = temp;
		}

		if (buckets[index] == null)
		{
			buckets[index] = new Bucket(key);
		}
		else
		{
			buckets[index].resetWithKey(key);
		}
	}

	// Retrieves a bucket with the given key
	private int findOrInsertBucket(int key)
	{
		// Check for cached entry first
		int bucketIndex = cachedIndex;
		// -1 means no bucket exists yet, so the first key is appended without searching. A cache
		// hit on the same key skips the search entirely.
		if (bucketIndex == -1)
		{
			// Use the end of the array as the starting index
			bucketIndex = this.bucketCount++;
			this.initBucket(bucketIndex, key);
		}
		else if (buckets[bucketIndex].key != key)
		{
			// Search backwards for the position of the key
			for (bucketIndex = bucketCount - 1; bucketIndex >= 0; bucketIndex--)
			{
				if (buckets[bucketIndex].key < key)
				{
					break;
				}
			}

			bucketIndex++;

			// Check if this bucket is for the proper index
			if (bucketIndex == this.bucketCount || buckets[bucketIndex].key != key)
			{
				this.initBucket(this.bucketCount, key);

				// An index was found, so move everything down to preserve the lookup order.
				if (bucketIndex < this.bucketCount)
				{
					// The bucket just initialized at the end is moved into place after shifting
					// the others right, which keeps the keys in order.
					Bucket empty = buckets[bucketCount];
					for (int i = this.bucketCount - 1; i >= bucketIndex; i--)
					{
						buckets[i + 1] = buckets[i];
					}
					buckets[bucketIndex] = empty;
				}

				// Bucket established (either existing or new)
				bucketCount++;
			}
		}

		cachedIndex = bucketIndex;
		return bucketIndex;
	}

	// Allocates space for a new entry in the buckets area
	private void insertEntry(int bucketIndex, int key, Value value)
	{
		// Search for a position where this entry should be placed in the bucket
		int r;
		// Insertion from the end. An entry whose low 16 key bits equal an existing one lands after
		// it.
		for (r = buckets[bucketIndex].count - 1; r >= 0; r--)
		{
			if ((buckets[bucketIndex].entries[r].getKey() & 0xFFFF) <= (key & 0xFFFF))
			{
				break;
			}
			buckets[bucketIndex].entries[r].copyTo( buckets[bucketIndex].entries[r + 1]);
		}

		buckets[bucketIndex].count++;
		buckets[bucketIndex].entries[r + 1].assign(key, value.copy());
		buckets[bucketIndex].bits.set(key);

		// Global bits
		flags.set(key);

		entryCount++;
		return;
	}

	// Removes an entry from the bucket
	private void removeEntry(int bucketIndex, int index)
	{
		// Only the bucket bits are cleared. The global flags may still report the key, so they
		// serve as a hint that findEntry must confirm.
		buckets[bucketIndex].bits.remove(buckets[bucketIndex].entries[index].getKey());
		if (buckets[bucketIndex].entries[index].getValue().isReference())
		{
			// Releases the hold the stored reference took through applyProperty.
			owner.unapplyProperty(buckets[bucketIndex].entries[index].getValue().copy());
		}

		// This is where it gets overwritten
		buckets[bucketIndex].count--;
		for (int r = index; r < buckets[bucketIndex].count; r++)
		{
			buckets[bucketIndex].entries[r + 1].copyTo( buckets[bucketIndex].entries[r]);
		}
		entryCount--;
	}

	// Finds an entry in buckets
	private boolean findEntry(int key, int[] bucketIndex, int[] index)
	{
		// Buckets are scanned from the lowest key, so a match is always found in the earliest
		// bucket holding it. On a miss, index is -1.
		bucketIndex[0 ]= 0;

		// Find a reference to the given key
		int start, end;
		while (bucketIndex[0] < bucketCount)
		{
			if (buckets[bucketIndex[0]].bits.contains(key))
			{
				start = 0;
				end = buckets[bucketIndex[0]].count;
				IntEntry[] entries = buckets[bucketIndex[0]].entries;

				// Check list position
				index[0] = buckets[bucketIndex[0]].cursor;
				// The per-bucket cursor makes lookups in ascending key order hit directly, as the
				// export loop does.
				if (index[0] < end)
				{
					if (entries[index[0]].getKey() == key)
					{
						buckets[bucketIndex[0]].cursor++;
						return true;
					}
					else if ((entries[index[0]].getKey() & 0xFFFF) < (key & 0xFFFF))
					{
						start = index[0] + 1;
					}
				}

				// Linear search from the start position
				index[0] = start;
				while (index[0] < end)
				{
					if (entries[index[0]].getKey() == key)
					{
						buckets[bucketIndex[0]].cursor = index[0] + 1;
						return true;
					}
					else if ((entries[index[0]].getKey() & 0xFFFF) > (key & 0xFFFF))
					{
						break;
					}
					index[0]++;
				}
			}
			bucketIndex[0]++;
		}

		// Entry not found
		index[0] = -1;
		return false;
	}

	// Puts a formatting entry
	private void putEntry(int bucketIndex, int key, Value value)
	{
		// Specialized header entry?
		if (BitPairSet.isValidIndex(key))
		{
			buckets[bucketIndex].header.setPair(key, value);
		}
		else
		{
			int[] outBucketIndex = new int[] { 0 };
			int[] outIndex = new int[] { 0 };
			boolean r;

			r = (flags.contains(key) && findEntry(key, outBucketIndex, outIndex));
			int foundBucket = outBucketIndex[0];
			int index = outIndex[0];

			// Test to see if an existing entry exists.
			if (r)
			{
				// An entry in an earlier bucket wins; one in the same bucket is replaced
				if (foundBucket < bucketIndex)
				{
					if (value.isReference())
					{
						owner.unapplyProperty(value.copy());
					}
					return;
				}
				else if (foundBucket == bucketIndex)
				{
					if (buckets[bucketIndex].entries[index].getValue().isReference())
					{
						owner.unapplyProperty(buckets[bucketIndex].entries[index].getValue().copy());
					}
					else if (buckets[bucketIndex].entries[index].getValue().isRelative() && value.isRelative())
					{
						// The property is a relative value
						value = new Value((byte) 16, buckets[bucketIndex].entries[index].getValue().getInt()
								+ value.getInt());
					}

					// Just replace the values
					buckets[bucketIndex].entries[index].copyValueTo(value.copy());
					return;
				}

				// Remove the entry from the later bucket
				removeEntry(foundBucket, index);
			}

			// Exceptional cases handled, now store the raw entry
			insertEntry(bucketIndex, key, value.copy());
		}
	}

	// Sets a value for the given table setting
	void setEntry(int bucketIndex, int key, Value value)
	{
		// bucketIndex is a bucket key, not an array position. findOrInsertBucket maps it to one.
		this.putEntry(this.findOrInsertBucket(bucketIndex), key, value.copy());
	}

	//Loads entries from a position in a source list
	void loadEntries(int bucketIndex, int index)
	{
		int destBucket = this.findOrInsertBucket(bucketIndex);

		// Get the position data at the given index
		CursorPosition position = owner.styleAt(index).copy();

		// Grab the header settings
		this.buckets[destBucket].header.merge(position.getKind().copy());

		// Does the position contain any entry data?
		IntEntry[] srcList = position.getChildren();

		// Grab the source list of the position and take over its values into the Table
		if (srcList != null)
		{
			for (int x = 0; x < srcList.length; x++)
			{
				IntEntry entry = srcList[x].duplicate();

				// Entries hold references, so the style entry we just grabbed needs
				// to be re-grabbed to reflect this.
				if (entry.getValue().isReference())
				{
					// Each copied reference takes its own hold, which removeEntry or replacement
					// in putEntry gives back through unapplyProperty.
					owner.applyProperty(entry.getValue().copy());
				}

				putEntry(destBucket, entry.getKey(), entry.getValue().copy());
			}
		}
	}

	//Loads entries from a position directly
	void loadEntriesFrom(int bucketIndex, BitPairSet header, IntEntry[] srcList)
	{
		int destBucket = this.findOrInsertBucket(bucketIndex);

		// Grab the header settings
		this.buckets[destBucket].header.merge(header.copy());

		// Grab the source list of the position and take over its values into the Table
		if (srcList != null)
		{
			for (int x = 0; x < srcList.length; x++)
			{
				IntEntry entry = srcList[x].duplicate();

				// Entries hold references, so the style entry we just grabbed needs
				// to be re-grabbed to reflect this.
				if (entry.getValue().isReference())
				{
					owner.applyProperty(entry.getValue().copy());
				}

				putEntry(destBucket, entry.getKey(), entry.getValue().copy());
			}
		}
	}

	/** Exports the entries currently available in the buckets.
	 
	 After export, this object is reset to its initial state.
	 */
	void exportEntries(IntEntry[][] entries, BitPairSet[] header, AttrSet[] flags2)
	{
		// Header is just merged together
		header[0] = new BitPairSet();
		// flags2[0] must already hold an AttrSet, since the flags are copied into it.
		flags.copyTo(flags2[0]);
		for (int x = 0; x < bucketCount; x++)
		{
			header[0].merge(buckets[x].header.copy());
		}

		// Check the simple case where there are no entries
		if (this.entryCount == 0)
		{
			entries[0] = null;
		}
		else
		{
			entries[0] = (IntEntry[]) ArrayUtil.newArray(IntEntry.class, this.entryCount);

			// Check if the buckets array contains only one bucket, if so, just
			// copy the entries to the destination (it's already sorted)
			if (bucketCount == 1)
			{
				// A single bucket is already sorted by key.
				ArrayUtil.copy(buckets[0].entries, 0, entries[0], 0, this.entryCount);
			}
			else if (bucketCount == 2)
			{
				// Sort entries from two buckets with a simple loop

				IntEntry[] left = buckets[0].entries;
				IntEntry[] right = buckets[1].entries;

				int i, j, destIndex;
				i = j = 0;

				// Loop through until completed
				int bucket1End = buckets[0].count;
				int bucket2End = buckets[1].count;
				destIndex = 0;
				while (true)
				{
					if (i >= bucket1End)
					{
						// Bucket 2 non-empty
						if (j >= bucket2End)
						{
							// Both are empty
							break;
						}
						else
						{
							// Only bucket 2 needs to be emptied
							(right[j++]).copyTo( entries[0][destIndex++]);
							continue;
						}
					}

					// Just copy values from the first list
					if (j == bucket2End || (left[i].getKey() & 0xFFFF) <= (right[j].getKey() & 0xFFFF))
					{
						// Left
						(left[i++]).copyTo( entries[0][destIndex++]);
					}
					else
					{
						// Right
						(right[j++]).copyTo( entries[0][destIndex++]);
					}
				}
			}
			else
			{
				// Run through the key spectrum and pull out entries as they are found
				int key = 16, entryIndex = 0;
				int bucketIndex, index;
				int[] outBucketIndex = new int[] { 0 };
				int[] outIndex = new int[] { 0 };
				boolean r;

				// The key is incremented before each lookup, so keys 17 through 51 are exported.
				// Only keys in that range survive export when three or more buckets exist.
				while ((key & 0xFFFF) < 51)
				{
					// Search for key in all buckets
					key = ((key & 0xFFFF) + 1);
					r = (flags.contains(key) && findEntry(key, outBucketIndex, outIndex));
					bucketIndex = outBucketIndex[0];
					index = outIndex[0];
					if (r)
					{
						buckets[bucketIndex].entries[index].copyTo( entries[0][entryIndex++]);
					}
				}
			}

		}

		// The data in the bucket is now invalid...
		reset();
		return;
	}

	// Default constructor used when copying into a newly allocated object
	public SortedEntryTable()
	{
	}

	/** Constructor
	 */
	SortedEntryTable(LayoutWriter table)
	{
		flags = new AttrSet();

		//Start with no buckets
		buckets = null;
		bucketCount = 0;
		cachedIndex = -1;
		entryCount = 0;

		owner = table;
	}

	///<summary>
	/// Performs a shallow copy of this object into an instance of the specified type.
	///</summary>
	public void copyInto(SortedEntryTable entries)
	{
		entries.owner = this.owner;
		flags.copyTo(entries.flags);
		// The buckets array is shared, not copied, so changes to bucket contents through either
		// object show in both.
		entries.buckets = this.buckets;
		entries.bucketCount = this.bucketCount;
		entries.cachedIndex = this.cachedIndex;
		entries.entryCount = this.entryCount;
	}

	///<summary>
	/// Returns a copy of the current object.
	///</summary>
	public SortedEntryTable copy()
	{
		SortedEntryTable dest = new SortedEntryTable();
		copyInto(dest);
		return dest;
	}

	///<summary>
	///<seealso cref="copy()"/> 
	///</summary>
	@Override
	public Object clone()
	{
		return copy();
	}

	///<summary>
	/// Determines whether the specified SortedEntryTable is equal to the current SortedEntryTable.
	///</summary>
	private boolean sameAs(SortedEntryTable obj)
	{
		if ((ObjectHelper.equals(obj.owner,owner)
				&& (ObjectHelper.equals(obj.flags,flags)
				&& (ObjectHelper.equals(obj.buckets,buckets)
				&& ((obj.bucketCount == bucketCount) && ((obj.cachedIndex == cachedIndex) && (obj.entryCount == entryCount)))))))
		{
			return true;
		}
		return false;
	}

	///<summary>
	/// Indicates whether this instance and a specified object are equal.
	///</summary>
	///<param name="obj">Another object to compare to. </param>
	///<returns>true if obj and this instance are the same type and represent the same value; otherwise, false. </returns>
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof SortedEntryTable))
		{
			return false;
		}
		return sameAs((SortedEntryTable) obj);
	}

	@Override
	public void CloneTo(Object target)
	{
		copyInto((SortedEntryTable)target);
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

    // @stand-in members: the callers name these; plain members. [SortedEntryTable]
    public void exchangeRows(IntEntry[][] a0, BitPairSet[] a1, AttrSet[] a2) {
    }

    public void setSlot(int a0, int a1, int a2) {
    }
    // @end stand-in members
}
