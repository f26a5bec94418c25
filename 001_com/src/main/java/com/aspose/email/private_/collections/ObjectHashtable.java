package com.aspose.email.private_.collections;

import com.aspose.email.ms.System.ArrayUtils;
import com.aspose.email.ms.System.DeepCloneable;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;
import com.aspose.email.private_.comparers.ValueComparer;

import java.util.Iterator;

//*****************************************************
//
//  Summary:  A Hashtable that uses open addressing with double hashing
//  to find the next hash location after a collision.
//  The sign bit of a bucket's hash code marks that a collision chain runs
//  through it; a removed bucket on such a chain keeps the bucket array
//  itself as its key so the chain is not broken.
//
//*****************************************************
public class ObjectHashtable implements Iterable
{
    /**
     * Slot array. The array object is also used as the key of a removed bucket on a collision
     * chain, so it never equals a user key.
     */
    private Bucket[] buckets;

    // We want to make sure that access is consistent with compiler
    // reordering and processor read memory cache optimizations
    // The rule of thumb here is any time we access buckets[x] we want
    // to save it to a local so there is a consistent state in case
    // multiple reads of a variable are done in a particular access call
    private final Object writeLock = new Object();
    /**
     * Number of live entries. Removed markers are not counted.
     */
    private int count;
    /**
     * Counts collision marks set while probing, not removals. insert uses it to decide when to
     * rebuild the table.
     */
    private int removedCount;
    /**
     * The table grows when count reaches this. It is always (int)(loadFactor * buckets.length).
     */
    private int threshold;
    private float loadFactor;

    // This is a write operation counter,  enumerations use this to determine
    // whether or not the enumerator is no longer valid because the
    // table has changed.
    private volatile int version;
    /**
     * While true, readers in get keep re-copying their bucket until the writer finishes.
     */
    private volatile boolean resizing;
    private ValueComparer hashProvider;
    private Object syncRoot;

    public ObjectHashtable()
    {
        this(0, (float)1);
    }

    public ObjectHashtable(int capacity, float loadFactor)
    {
        if (capacity < 0)
        {
            throw new IllegalArgumentException("Parameter name: capacity");
        }
        if (!(loadFactor >= 0.1f) || !(loadFactor <= 1.0f))
            throw new IllegalArgumentException("Parameter name: loadFactor");
        // The requested factor is scaled by 0.72. For example, loadFactor 1 becomes 0.72, so 11
        // buckets give a threshold of (int)7.92 = 7.
        this.loadFactor = 0.72f * loadFactor;
        // Bucket count needed to hold the capacity below the scaled factor. For example, capacity
        // 100 gives 100 / 0.72, about 138.9.
        double realCapacity = capacity / this.loadFactor;
        if (realCapacity > 2147483647d)
        {
            throw new IllegalArgumentException("Arg_HTCapacityOverflow");
        }
        // Fewer than 11 buckets are never used. This keeps the step formula's divisor (length - 1)
        // at least 10.
        int prime = (realCapacity > 11) ? ChartContext.getPrime((int)realCapacity) : 11;
        this.buckets = (Bucket[]) ArrayUtils.newArray(Bucket.class, prime);
        this.threshold = (int)(this.loadFactor * prime);
        resizing = false;
    }

    public ObjectHashtable(int buckets, float loadFactor, ValueComparer hashProvider)
    {
        this(buckets, loadFactor);
        this.hashProvider = hashProvider;
    }

    public ObjectHashtable(ValueComparer hashProvider)
    {
        this(0, (float)1, hashProvider);
    }

    private long hashAndStep(Object key, int bucketLength, long[] hash, long[] step)
    {
        // Both masks together clear the sign bit, because that bit is reserved for the collision
        // mark. A hash of -1 becomes 0x7FFFFFFF.
        long hashCode = hashOf(key) & 0xFFFFFFFFL & 0x7FFFFFFF;            // get a non-negative version of the hash code
        hash[0] = hashCode;
        // The step lies between 1 and length - 1, so the probe always moves. For example, hash 100
        // and length 11 give 100 >> 5 = 3, then 3 + 1 = 4, 4 % 10 = 4, and a step of 5.
        step[0] = 1 + (((hash[0] & 0xFFFFFFFFL) >> 5) + 1) % ((bucketLength & 0xFFFFFFFFL) - 1);
        return hashCode;
    }

    public void add(Object key, Object value)
    {
        insert(key, value, true);
    }

    public boolean containsKey(Object key)
    {
        return containsKeyFast(key);
    }

    public boolean containsKeyFast(Object key)
    {
        if (key == null)
        {
            throw new IllegalArgumentException("key");
        }
        long[] hash = new long[1];
        long[] step = new long[1];
        // Local copy. A concurrent resize swaps the field, but this lookup keeps probing one array
        // whose length matches the step.
        Bucket[] buckets = this.buckets; // same thing with buckets var as mentioned above
        // get the hash code and the probing step for the key
        long hashCode = hashAndStep(key, buckets.length, hash, step);
        long initialHash = hash[0];
        long nodeHash = step[0];
        int tries = 0;
        Bucket buckett = new Bucket();
        int hashRow = (int)((initialHash & 0xFFFFFFFFL) % (buckets.length & 0xFFFFFFFFL));
        do
        {
            // Copy into a local so the key, value and hash checked below come from one read.
            buckets[hashRow].copyTo(buckett); // get the current bucket only has to be consistent at the time of check we assume the most recent copy

            // A never-used bucket ends every chain, so the key is absent.
            if (buckett.key == null)
                return false;

            // compare the hash code with the sign bit masked off, then the keys
            if ((buckett.hashCode & 0x7FFFFFFF) == (hashCode & 0xFFFFFFFFL) && (keysEqual(buckett.key, key)))
                return true;

            // for some reason this was not the right hashrow so lets move on
            hashRow = (int)((hashRow + (nodeHash & 0xFFFFFFFFL)) % (buckets.length & 0xFFFFFFFFL));

            // a bucket without the collision mark ends the chain
            if (buckett.hashCode >= 0)
                return false;
            tries++;
        } while (tries < buckets.length);

        // Every bucket was probed without reaching the end of a chain.
        return false;
    }

    /*
      Reads take no lock: each bucket is copied into a local and the copy is taken again
      while a resize is running or the version changed during the copy, so the value
      returned comes from a consistent view of the bucket.
      Writers hold the write lock and increment the version for every change.
    */

    public Object get(Object key)
    {
        if (key == null)
        {
            throw new IllegalArgumentException("key");
        }
        long[] hash = new long[1];
        long[] step = new long[1];
        Bucket[] buckets = this.buckets; // same thing with buckets var as mentioned above
        // get the hash code and the probing step for the key
        long hashCode = hashAndStep(key, buckets.length, hash, step);
        long initialHash = hash[0];
        long nodeHash = step[0];
        int tries = 0;

        Bucket buckett = new Bucket();
        int hashRow = (int)((initialHash & 0xFFFFFFFFL) % (buckets.length & 0xFFFFFFFFL));
        int versionSnap = 0;
        do
        {
            // Per-bucket retry counter for the spin below.
            int spintries = 0;
            // Retry until no write is in progress and the version did not change during the copy.
            // Every 8th retry sleeps for 1 ms instead of spinning.
            do
            {
                versionSnap = version; // read the version so we can make sure the data has not changed after we read the value to have true consistency
                buckets[hashRow].copyTo(buckett); // get the current bucket only has to be consistent at the time of check we assume the most recent copy
                if (++spintries % 8 == 0)
                    try
                    {
                        Thread.sleep(1);
                    }
                    catch (InterruptedException e)
                    {
                        // An interrupt during the wait surfaces as an unchecked exception.
                        throw new RuntimeException(e);
                    }
            }
            while (resizing || versionSnap != version);

            // A null result is returned both for an absent key and for a key stored with a null
            // value.
            if (buckett.key == null)
                return null;

            // compare the hash code with the sign bit masked off, then the keys
            if ((buckett.hashCode & 0x7FFFFFFF) == (hashCode & 0xFFFFFFFFL) && (keysEqual(buckett.key, key)))
                return buckett.value;

            // for some reason this was not the right hashrow so lets move on
            hashRow = (int)((hashRow + (nodeHash & 0xFFFFFFFFL)) % (buckets.length & 0xFFFFFFFFL));

            // a bucket without the collision mark ends the chain
            if (buckett.hashCode >= 0)
                return null;
            tries++;
        } while (tries < buckets.length);

        return null;
    }

    public void put(Object key, Object value)
    {
        insert(key, value, false);
    }

    private void grow()
    {
        // Grows to roughly double the current size.
        int num = ChartContext.getPrime(buckets.length * 2);
        resize(num);
    }

    /**
     * Same size, but rebuilding drops removed markers and all collision marks, which shortens
     * chains.
     */
    private void rehash()
    {
        resize(buckets.length);
    }

    private void incrementVersion()
    {
        version++;
    }

    private void resize(int newsize)
    {
        // Reset before placing, because placeForResize counts the marks it sets in the new array.
        removedCount = 0;
        // create a new version of the bucket array
        Bucket[] newbuckets = (Bucket[]) ArrayUtils.newArray(Bucket.class, newsize);
        for (int i = 0; i < this.buckets.length; i++)
        {
            Bucket n = buckets[i].copy();

            // Skips unused buckets and removed markers. Only live entries are carried over.
            if (n.key != null && n.key != this.buckets)
            {
                // The old collision mark is dropped. Marks are recomputed as entries are placed in
                // the new array.
                int hashCode = n.hashCode & 0x7FFFFFFF;
                placeForResize(newbuckets, n.key, n.value, hashCode);
            }
        }
        // enter a state where we are blocking reads
        // then swap the buckets and version in a sequential
        // manner
        synchronized (this.writeLock)
        {
            resizing = true;
            buckets = newbuckets;
            this.threshold = (int)(this.loadFactor * newsize);
            incrementVersion();
            resizing = false;
        }
    }

    @Override
    public Iterator iterator()
    {
        // Mode 3 yields DictionaryEntry2 key/value pairs. Modes 1 and 2 yield keys or values only.
        return new HashtableEnumerator(this, 3); //key value pair
    }

    /**
     * The hash provider, when set, replaces key.hashCode(). Callers reject null keys before this
     * point.
     */
    int hashOf(Object key)
    {
        if (hashProvider != null)
            return hashProvider.hashCodeOf(key);
        else
            return key.hashCode();
    }

    // Checks to see if two keys are equal, storedKey is the key stored in a bucket;
    // the removed-bucket marker never equals any key
    boolean keysEqual(Object storedKey, Object key)
    {
        // Compares with the current array, which is what removed buckets hold as their key.
        if (ObjectHelper.referenceEquals(buckets, storedKey))
            return false;
        if (hashProvider != null)
            return hashProvider.areEqual(storedKey, key);
        return storedKey == null ? false : storedKey.equals(key);
    }

    private void insert(Object key, Object value, boolean add)
    {
        if (key == null)
        {
            throw new IllegalArgumentException("key");
        }
        // Growing or rebuilding happens before the hash and step are computed. Both therefore use
        // the final array length.
        if (count >= threshold)
        {
            grow();
        }
        else if (removedCount > threshold && count > 100)
        {
            rehash(); // rebuild the table because too many buckets carry collision marks
        }
        long[] hash = new long[1];
        long[] step = new long[1];
        long hashCode = hashAndStep(key, buckets.length, hash, step);
        long initialHash = hash[0];
        long nodeHash = step[0];
        int tries = 0;
        int freeToken = -1;
        int hashRow = (int)((initialHash & 0xFFFFFFFFL) % (buckets.length & 0xFFFFFFFFL));
        do
        {
            // remember the first removed bucket on a collision chain as the insertion place,
            // but keep probing in case the key already exists further down the chain
            if (freeToken == -1 && buckets[hashRow].key == buckets && buckets[hashRow].hashCode < 0)
                freeToken = hashRow;
            // an unused bucket, or a removed one that ends its chain, stops the probing
            if (buckets[hashRow].key == null || (buckets[hashRow].key == buckets && (buckets[hashRow].hashCode & 0x80000000L) == 0L))
            {
                // A removed bucket found earlier in the chain is reused in preference to the empty
                // bucket.
                int insertRow = (freeToken != -1) ? freeToken : hashRow;
                synchronized (this.writeLock)
                {
                    // Makes readers in get wait while key, value and hash are only partly written.
                    resizing = true; // we are not done in case a thread changed the version on a read but not this one
                    buckets[insertRow].value = value;
                    buckets[insertRow].key = key;
                    // only the sign bit can already be set, so OR keeps the collision mark
                    buckets[insertRow].hashCode |= (int)(hashCode & 0xFFFFFFFFL);
                    count++; // update the count of used rows
                    incrementVersion();
                    resizing = false;
                }
                return;
            }
            // the key already exists: fail for add, replace the value otherwise
            if ((buckets[hashRow].hashCode & 0x7FFFFFFF) == (hashCode & 0xFFFFFFFFL) && keysEqual(buckets[hashRow].key, key))
            {
                if (add)
                {
                    // A duplicate in add throws. The existing value is left untouched.
                    throw new IllegalArgumentException("Argument_AddingDuplicate__");
                }
                synchronized (this.writeLock)
                {
                    // Replacing a value does not change count.
                    resizing = true;
                    buckets[hashRow].value = value;
                    incrementVersion();
                    resizing = false;
                }
                return;
            }
            // while no free place has been found, mark each bucket passed as part of a collision chain
            if (freeToken == -1 && buckets[hashRow].hashCode >= 0)
            {
                // Marking passed buckets is what lets lookups probe past them. Marks are only
                // removed by a resize.
                buckets[hashRow].hashCode = 0x80000000 | buckets[hashRow].hashCode; // mark the collision
                removedCount++;
            }
            // if the hash does not match this one try again until you run out of indexes
            // or match
            hashRow = (int)((hashRow + (nodeHash & 0xFFFFFFFFL)) % (buckets.length & 0xFFFFFFFFL));
            tries++;
            // After a full round of probes, a remembered removed bucket is still used. Without
            // one, the insert fails.
            if (tries >= buckets.length)
            {
                if (freeToken != -1)
                {
                    synchronized (this.writeLock)
                    {
                        resizing = true; // we are not done in case a thread changed the version on a read but not this one
                        buckets[freeToken].value = value;
                        buckets[freeToken].key = key;
                        // only the sign bit can already be set, so OR keeps the collision mark
                        buckets[freeToken].hashCode |= (int)(hashCode & 0xFFFFFFFFL);
                        count++;
                        incrementVersion();
                        resizing = false;
                    }
                    return;
                }
                // Reached only when no unused or removed bucket exists anywhere in the table.
                throw new IllegalStateException("InvalidOperation_HashInsertFailed");
            }
        } while (true);
    }

    /*
      Unlike the insert method there is no compare for a duplicate hashcode/key,
      because every key placed here comes from the table being rebuilt and so
      is already unique
    */
    private void placeForResize(Bucket[] buckets, Object key, Object value, int hashCode)
    {
        long[] hash = new long[1];
        long[] step = new long[1];
        hash[0] = hashCode;
        // Same step formula as hashAndStep, so later lookups follow the same probe sequence.
        step[0] = 1 + (((hash[0] & 0xFFFFFFFFL) >> 5) + 1) % ((buckets.length & 0xFFFFFFFFL) - 1);
        int hashRow = (int)((hash[0] & 0xFFFFFFFFL) % (buckets.length & 0xFFFFFFFFL));

        // Ends at the first unused bucket. The new array holds fewer live entries than buckets, so
        // one is always found. this.buckets is still the old array here.
        while (buckets[hashRow].key != null && buckets[hashRow].key != this.buckets)
        {
            // mark each occupied bucket passed as part of a collision chain
            if (buckets[hashRow].hashCode >= 0)
            {
                buckets[hashRow].hashCode = 0x80000000 | buckets[hashRow].hashCode;
                removedCount++;
            }
            hashRow = (int)((hashRow + (step[0] & 0xFFFFFFFFL)) % (buckets.length & 0xFFFFFFFFL));
        }
        buckets[hashRow].value = value;
        buckets[hashRow].key = key;
        // OR keeps a collision mark that an earlier placement may already have set on this bucket.
        buckets[hashRow].hashCode |= hashCode;
    }

    /**
     * Removing an absent key does nothing and throws nothing.
     */
    public void remove3(Object key)
    {
        if (key == null)
        {
            throw new IllegalArgumentException("key");
        }
        long[] hash = new long[1];
        long[] step = new long[1];
        long hashCode = hashAndStep(key, buckets.length, hash, step);
        long initialHash = hash[0];
        long nodeHash = step[0];
        int tries = 0;
        Bucket node = new Bucket();
        int hashRow = (int)((initialHash & 0xFFFFFFFFL) % (buckets.length & 0xFFFFFFFFL));
        do
        {
            // currentNode is our current place in the chain
            buckets[hashRow].copyTo(node);
            // check if the hashcode is equal
            if ((node.hashCode & 0x7FFFFFFF) == (hashCode & 0xFFFFFFFFL) && (keysEqual(node.key, key)))
            {
                synchronized (writeLock)
                {
                    resizing = true;
                    // Keeps only the collision mark. A marked bucket must stay non-empty so that
                    // chains through it are not cut short.
                    buckets[hashRow].hashCode &= 0x80000000; // keep only the collision mark
                    if (buckets[hashRow].hashCode != 0)
                    {
                        buckets[hashRow].key = buckets;  // keep collision chain going with the removed marker

                    }
                    else
                    {
                        buckets[hashRow].key = null;
                    }

                    buckets[hashRow].value = null;

                    count--;
                    incrementVersion();
                    resizing = false;
                }
                return;
            }
            hashRow = (int)((hashRow + (nodeHash & 0xFFFFFFFFL)) % (this.buckets.length & 0xFFFFFFFFL));

            // a bucket without the collision mark ends the chain
            if (node.hashCode >= 0)
                return;

            tries++;
        }
        while (tries < this.buckets.length);
    }

    public int size()
    {
        return count;
    }

    // a slot of the table: key, value and hash code whose sign bit is the collision mark
    public static class Bucket extends Struct
    {
        Object key;
        Object value;
        int hashCode;

        public void copyTo(Bucket n)
        {
            n.key = key;
            n.value = value;
            n.hashCode = hashCode;
        }

        public Bucket copy()
        {
            Bucket n = new Bucket();
            copyTo(n);
            return n;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        /**
         * Compares the hash including its collision mark, so a marked and an unmarked copy differ.
         */
        private boolean sameAs(Bucket n)
        {
            if (ObjectHelper.equals(n.key, key)
                && ObjectHelper.equals(n.value, value)
                && n.hashCode == hashCode)
                return true;
            return false;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (ObjectHelper.referenceEquals(null, obj)) return false;
            if (ObjectHelper.referenceEquals(this, obj)) return true;
            if (!(obj instanceof Bucket)) return false;
            return sameAs((Bucket)obj);
        }

        @Override
        public void CloneTo(Object product)
        {
            copyTo((Bucket)product);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }
    }

    private static class HashtableEnumerator implements DeepCloneable, Cloneable, Iterator
    {
        private ObjectHashtable owner;
        private int index;
        private int expectedVersion;
        private boolean hasCurrent;
        private int mode;
        private Object currentKey;
        private Object currentValue;

        HashtableEnumerator(ObjectHashtable owner, int mode)
        {
            this.owner = owner;
            // Walks from the last bucket down to index 0.
            this.index = this.owner.buckets.length;
            // Any change to the table after this point makes hasNext throw.
            expectedVersion = this.owner.version;
            hasCurrent = false;
            this.mode = mode;
        }

        @Override
        public Object deepClone()
        {
            return cloneEnumerator();
        }

        @Override
        public boolean hasNext()
        {
            if (expectedVersion != this.owner.version)
            {
                throw new IllegalStateException("ResId.InvalidOperation_EnumFailedVersion");
            }
            Object nKey;
            do
            {
                // walk index down until a used location is found
                if (index <= 0)
                {
                    hasCurrent = false;
                    return false;
                }
                index--;
                // Reads the owner's current array, so bucket order is whatever the last resize
                // produced.
                nKey = owner.buckets[index].key;
            }
            while (nKey == null || nKey == owner.buckets);
            currentKey = nKey;
            currentValue = this.owner.buckets[index].value;
            hasCurrent = true;
            return true;
        }

        @Override
        public Object next()
        {
            // next does not advance. Without a prior hasNext it throws, and calling it twice
            // returns the same entry.
            if (!hasCurrent)
            {
                throw new IllegalStateException("ResId.InvalidOperation_EnumOpCantHappen");
            }
            else
            {
                if (mode == 1)
                    return currentKey;
                if (mode == 2)
                    return currentValue;
                return new DictionaryEntry2(currentKey, currentValue);
            }
        }

        protected Object cloneEnumerator()
        {
            try
            {
                return this.clone();
            }
            catch (CloneNotSupportedException e)
            {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }
    }

    public Object getSyncRoot()
    {
        // Created lazily. This object is separate from the internal write lock.
        if (syncRoot == null)
            syncRoot = new Object();

        return syncRoot;
    }
}
