package com.aspose.ms.System.collections;

import com.aspose.font.XmlNodeView;
import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.DeepCloneable;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.collections.generic.EqualityComparer;
import com.aspose.ms.util.AbstractBox;
import aspose.pcl.render.NumberParser;

import java.util.Comparator;
import java.util.Iterator;

/**

 <summary>
 Hashtable is an open-addressed hash table that uses double hashing to probe
 the table. The number of slots in the table is a prime number (see
 <c>toPrime</c>).
 </summary>
 */
public class Hashtable2 implements DeepCloneable, Dictionary2 {
    /**
     * Marker key left in a removed slot whose collision bit is set, so probe chains passing
     * through that slot stay unbroken. keysEqual never matches it against a real key.
     */
    static final class Sentinel {
        public static Sentinel deletedMarker = new Sentinel();
    }

    /**
     * Mutable key/value pair held in one slot. A null key means the slot is unused and ends any
     * probe chain that reaches it.
     */
    public static class Entry extends AbstractBox {
        Object key;
        Object value;

        public final void copyInto(Entry dest) {
            dest.key = key;
            dest.value = value;
        }

        public final Entry copy() {
            Entry dest = new Entry();
            copyInto(dest);
            return dest;
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public boolean equals(Object o) {
            if (NumberParser.referenceEquals(null, o)) {
                return false;
            }
            if (NumberParser.referenceEquals(this, o)) {
                return true;
            }
            if (!(o instanceof Entry)) {
                return false;
            }
            Entry other = (Entry)o;
            Entry original = this;
            return NumberParser.objectEquals(other.key, original.key) && NumberParser.objectEquals(other.value, original.value);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object _dest) {
            copyInto((Entry) _dest);
        }
    }

    /**
     * Walks the slots in array order and yields keys (mode 0), values (mode 1) or DictionaryEntry
     * objects (mode 2). Any change to the table after creation makes later calls throw
     * IllegalStateException.
     */
    static final class HashtableEnumerator implements DictionaryEnumerator, Enumerator {
        private Hashtable2 hashtable;
        private Object currentKey;
        private Object currentValue;
        private int expectedModCount;
        private int index;
        private int bucketCount;
        private int mode;
        private static String OUT_OF_SYNC_MESSAGE = "Hashtable.Enumerator: snapshot out of sync.";

        public HashtableEnumerator(Hashtable2 _hashtable, int _mode) {
            this.hashtable = _hashtable;
            this.expectedModCount = _hashtable.modCount;
            // A rehash also bumps modCount, so a stale slot count is caught by checkModCount
            // before it is used.
            this.bucketCount = _hashtable.buckets.length;
            this.mode = _mode;

            {
                HashtableEnumerator tmp45_44 = this;
                tmp45_44.checkModCount();
                tmp45_44.index = -1;
                tmp45_44.currentKey = null;
                tmp45_44.currentValue = null;
            }
        }

        private void checkModCount() {
            if (hashtable.modCount != expectedModCount) {

                throw new IllegalStateException(OUT_OF_SYNC_MESSAGE);
            }
        }

        /**
         * hasNext is what advances the enumerator and caches the current pair; next() only returns
         * it. Empty slots and deleted markers are skipped.
         */
        @Override
        public final boolean hasNext() {
            checkModCount();
            // Once index reaches bucketCount, later calls return false without rescanning.
            if (index < bucketCount) {
                while (++index < bucketCount) {
                    Entry tmp;
                    if (((tmp = hashtable.buckets[index].copy()).key != null) && (tmp.key != Sentinel.deletedMarker)) {
                        currentKey = tmp.key;
                        currentValue = tmp.value;
                        return true;
                    }
                }
            }

            // Clearing the current key makes entry, getKey, getValue and next throw after the end,
            // just as they do before the first hasNext.
            currentKey = null;
            currentValue = null;
            return false;
        }

        @Override
        public final DictionaryEntry entry() {
            if (currentKey == null) {

                throw new IllegalStateException();
            }
            checkModCount();
            return new DictionaryEntry(currentKey, currentValue);
        }

        @Override
        public final Object getKey() {
            if (currentKey == null) {

                throw new IllegalStateException();
            }
            checkModCount();
            return currentKey;
        }

        @Override
        public final Object getValue() {
            if (currentKey == null) {

                throw new IllegalStateException();
            }
            checkModCount();
            return currentValue;
        }

        /**
         * Returns the pair cached by the last successful hasNext, shaped by mode.
         */
        @Override
        public final Object next() {
            if (currentKey == null) {

                throw new IllegalStateException();
            }
            switch (mode) {
                case 0:
                    return currentKey;
                case 1:
                    return currentValue;
                case 2:
                    return new DictionaryEntry(currentKey, currentValue);
            }
            throw new RuntimeException("should never happen");
        }

        @Override
        public final void remove() {

            throw new UnsupportedOperationException();
        }
    }

    /**
     * Ascending primes used as slot counts; toPrime returns the first one not below the request.
     */
    private static int[] primes = { 11, 19, 37, 73, 109, 163, 251, 367, 557, 823, 1237, 1861, 2777, 4177, 6247, 9371, 14057, 21089, 31627, 47431, 71143, 106721, 160073, 240101, 360163, 540217, 810343, 1215497, 1823231, 2734867, 4102283, 6153409, 9230113, 13845163 };

    private Entry[] buckets;
    /**
     * Parallel to buckets. The low 31 bits hold the key's non-negative hash. The high bit is the
     * collision bit, set when an insertion probed past this slot, and it tells lookups that the
     * chain continues beyond it.
     */
    private int[] hashCodes;
    private KeyCollection keysView;
    private ValueCollection valuesView;
    private XmlNodeView hashProvider;
    private Comparator comparator;
    private EqualityComparer equalityComparer;
    /**
     * Live keys only; deleted markers are not counted.
     */
    private int count;
    /**
     * Bumped by every insert, overwrite, removal, clear and rehash; enumerators compare against
     * it.
     */
    private int modCount;
    /**
     * Stored already scaled by 0.75, so the accepted range 0.1 to 1.0 becomes 0.075 to 0.75.
     */
    private float loadFactor;
    /**
     * When count has reached this at the start of put, the table grows.
     */
    private int threshold;

    /**

      <summary>
      Nr of elements in the table
      </summary>
      <return>nr of elements in the table </return>
     */
    @Override
    public int size() {
        return count;
    }

    /**

      <summary>
      The table is not providing a synchronizing wrapper
      </summary>
     */
    public boolean isSynchronized() {
        return false;
    }

    @Override
    public Object getSyncRoot() {
        return this;
    }

    /**

      <summary>
      the table can be modified in place
      </summary>
     */
    public boolean isFixedSize() {
        return false;
    }

    /**

      <summary>
      It can be written to
      </summary>
     */
    public boolean isReadOnly() {
        return false;
    }

    /**

      <summary>
      Return a collection of keys
      </summary>
     */
    @Override
    public Collection2 getKeys() {
        // The view is created once and reads the table through an enumerator, so it reflects later
        // changes.
        if (keysView == null) {
            keysView = new KeyCollection(this);
        }
        return keysView;
    }

    /**

      <summary>
      Return a collection of values
      </summary>
     */
    public Collection2 getValues() {
        if (valuesView == null) {
            valuesView = new ValueCollection(this);
        }
        return valuesView;
    }

    /**

      <summary>
      Return the value associated with the given key.  Returns null if no
      such key has been used in the table.
      </summary>
     */
    @Override
    public Object get_Item(Object key_) {
        // Null keys are rejected. A missing key and a key mapped to null both return null.
        if (key_ == null) {
            throw new ArgumentNullException2("key", "null key");
        }

        Entry[] lbuckets = buckets;
        int[] lhashcodes = hashCodes;

        int tableSize = lbuckets.length;
        int hashCode;
        // Masking the sign bit keeps the hash non-negative and leaves the high bit of hashCodes
        // free for the collision flag.
        long hashIndex = hashCode = hashOf(key_) & 0x7fffffff;
        // The step lies in 1..tableSize-1, and tableSize is prime, so the probe visits every slot
        // once within tableSize tries. Example: size 11, hash 100 starts at slot 1 with offset
        // (3+1)%10+1 = 5, giving slots 1, 6, 0, 5, 10, ...
        int offset = ((hashCode >> 5) + 1) % (tableSize - 1) + 1;

        for (int ntimes = tableSize; ntimes > 0; ntimes--) {
            long slot;
            int indexTmp = (int) (slot = hashIndex % tableSize);
            Entry buffer;
            // An unused slot ends the chain, because no insertion ever probed past it.
            if ((buffer = lbuckets[indexTmp].copy()).key == null) {
                break;
            }
            int code;
            // Identity is tried first. Otherwise the stored hash must match before keysEqual is
            // called, so the comparer only runs on hash matches.
            if ((buffer.key == key_) || (((code = lhashcodes[indexTmp]) & 0x7fffffff) == hashCode) && keysEqual(key_, buffer.key)) {
                return buffer.value;
            }
            // A clear collision bit means no insertion went past this slot, so the key cannot lie
            // further along.
            if ((code & 0x80000000) == 0) {
                break;
            }
            hashIndex = slot + offset;
        }

        return null;
    }

    /**

      <summary>
      Associate a value with a key.  If the key already exists in this table
      its value is replaced.
      </summary>
      <param name="key">
      key to associate value with
      </param>
      <param name="value">
      value to associate with key
      </param>
     */
    @Override
    public void set_Item(Object key_, Object value_) {
        // Replaces the value of an existing key, otherwise inserts.
        put(key_, value_, true);
    }


    @Override
    public DictionaryEnumerator iterator_2() {
        return new HashtableEnumerator(this, 2);
    }

    /**

      <summary>
      Copy the entries of this table to an array
      </summary>
      <param name="array">the array to copy this table to</param>
      <param name="index">the offset to start storing at</param>
     */
    @Override
    public void copyTo(ManagedArray array, int index) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("arrayIndex");
        }
        if (array.getRank() > 1) {
            throw new ArgumentException2("array is multidimensional");
        }
        // Lets index 0 into an empty array through; the next check still rejects a non-empty
        // table.
        if ((array.getTotalLength() > 0) && (index >= array.getTotalLength())) {
            throw new ArgumentException2("arrayIndex is equal to or greater than array.Length");
        }
        if (index + count > array.getTotalLength()) {
            throw new ArgumentException2("Not enough room from arrayIndex to end of array for this Hashtable");
        }

        // Entries are written in slot order, not insertion order.
        for (DictionaryEnumerator e = iterator_2(); e.hasNext(); ) {
            array.setValue(e.entry().copy(), index++);
        }
    }

    /**

      <summary>
      Add a key value pair to the table
      </summary>
      <param name="key">the key to add</param>
      <param name="value">the value to associate with <c>key</c></param>
     */
    public void addItem(Object key_, Object value_) {
        // A duplicate key throws ArgumentException2 instead of replacing the value.
        put(key_, value_, false);
    }

    /**

      <summary>
      Clear the table
      </summary>
     */
    public void clear() {
        // Collision bits are reset too, so lookups stop at the first empty slot again. The slot
        // count is kept.
        int count = buckets.length;

        for (int index = 0; index < count; index++) {
            buckets[index].key = null;
            buckets[index].value = null;
            hashCodes[index] = 0;
        }

        this.count = 0;
        modCount++;
    }

    /**

      <summary>
      Check if <c>key</c> is in this table.
      </summary>
     */
    public boolean contains(Object key_) {
        return (indexOfKey(key_) >= 0) ? true : false;
    }

    /**

      <summary>
      Removes value, represented by <c>key</c> from the table
      </summary>
     */
    public void removeItem(Object key_) {
        // A missing key is ignored and does not change modCount.
        int index;

        if ((index = indexOfKey(key_)) >= 0) {
            Entry[] lbuckets = buckets;
            int lhashcodes;
            // Only the collision bit is kept. If a chain passed through, the slot becomes a
            // deleted marker so later keys stay reachable; otherwise it is fully emptied. The hash
            // bits are zeroed so a later put can OR in a new hash.
            lhashcodes = (hashCodes[index] &= 0x80000000);
            lbuckets[index].key = (lhashcodes != 0) ? Sentinel.deletedMarker : null;
            lbuckets[index].value = null;
            count -= 1;
            modCount++;
        }
    }

    public boolean containsKey(Object key_) {
        return contains(key_);
    }

    /**

      <summary>
      Returns if <c>this</c> contains an entry whose value is
      <c>value</c>
      </summary>
     */
    public boolean containsValue(Object value) {
        int ntables = buckets.length;
        Entry[] lbuckets = buckets;
        Entry lbuffer;
        // Null is searched separately because value.equals would throw. Values are compared with
        // equals, never with the key comparer.
        if (value == null) {
            for (int index = 0; index < ntables; index++) {
                if (((lbuffer = lbuckets[index].copy()).key != null) && (lbuffer.key != Sentinel.deletedMarker) && (lbuffer.value == null)) {
                    return true;
                }
            }
        } else {
            for (int index = 0; index < ntables; index++) {
                if (((lbuffer = lbuckets[index].copy()).key != null) && (lbuffer.key != Sentinel.deletedMarker) && (value.equals(lbuffer.value))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Object deepClone() {
        // The clone starts with modCount 0 and its own buckets and hashCodes arrays.
        return new Hashtable2(this);
    }

    /**

      <summary>
      Creates a thread safe wrapper for the table
      </summary>
      <param name="table">the table to wrap</param>
     */
    public static Hashtable2 sync(Hashtable2 table) {
        // The wrapper takes the lock on the wrapped table's sync root for mutators, key lookups,
        // view getters and deepClone. Other reads delegate without locking.
        if (table == null) {
            throw new ArgumentNullException2("table");
        }
        return new SyncHashtable(table);
    }


    @Override
    public Iterator iterator() {
        return iterator_2();
    }


    static final class KeyCollection implements Collection2 {
        private Hashtable2 table;

        public KeyCollection(Hashtable2 _table) {
            if (_table == null) {
                throw new ArgumentNullException2();
            }
            this.table = _table;
        }

        @Override
        public final int size() {
            return table.size();
        }

        @Override
        public final Object getSyncRoot() {
            return table.getSyncRoot();
        }

        /**

          <summary>
          Copy the keys into <c>array</c> starting at
          <c>index</c>
          </summary>
         */
        @Override
        public final void copyTo(ManagedArray array, int index) {
            if (array == null) {
                throw new ArgumentNullException2("array");
            }

            if (array.getRank() != 1) {
                throw new ArgumentException2("array");
            }

            if (index < 0) {
                throw new ArgumentOutOfRangeException("arrayIndex");
            }

            if (array.getTotalLength() - index < size()) {
                throw new ArgumentException2("not enough space");
            }

            for (Enumerator e = new HashtableEnumerator(table, 0); e.hasNext(); ) {
                array.setValue(e.next(), index++);
            }
        }

        @Override
        public final Enumerator iterator_2() {
            return new HashtableEnumerator(table, 0);
        }


        @Override
        public final Iterator iterator() {
            return iterator_2();
        }
    }


    static final class ValueCollection implements Collection2 {
        private Hashtable2 table;

        public ValueCollection(Hashtable2 _table) {
            if (_table == null) {
                throw new ArgumentNullException2();
            }
            this.table = _table;
        }

        @Override
        public final int size() {
            return table.size();
        }

        @Override
        public final Object getSyncRoot() {
            return table.getSyncRoot();
        }

        /**

          <summary>
          Copy the values into <c>array</c> starting at
          <c>index</c>
          </summary>
         */
        @Override
        public final void copyTo(ManagedArray array, int index) {
            if (array == null) {
                throw new ArgumentNullException2("array");
            }

            if (array.getRank() != 1) {
                throw new ArgumentException2("array");
            }

            if (index < 0) {
                throw new ArgumentOutOfRangeException("arrayIndex");
            }

            if (array.getTotalLength() - index < size()) {
                throw new ArgumentException2("not enough space");
            }

            for (Enumerator e = new HashtableEnumerator(table, 1); e.hasNext(); ) {
                array.setValue(e.next(), index++);
            }
        }

        @Override
        public final Enumerator iterator_2() {
            return new HashtableEnumerator(table, 1);
        }


        @Override
        public final Iterator iterator() {
            return iterator_2();
        }
    }


    static final class SyncHashtable extends Hashtable2 {
        private Hashtable2 table;

        public SyncHashtable(Hashtable2 _table) {
            if (_table == null) {
                throw new ArgumentNullException2();
            }

            this.table = _table;
        }

        @Override
        public final int size() {
            return table.size();
        }

        @Override
        public final boolean isSynchronized() {
            return true;
        }

        @Override
        public final Object getSyncRoot() {
            return table.getSyncRoot();
        }

        @Override
        public final boolean isFixedSize() {
            return table.isFixedSize();
        }

        @Override
        public final boolean isReadOnly() {
            return table.isReadOnly();
        }

        @Override
        public final Collection2 getKeys() {
            synchronized (table.getSyncRoot()) {
                return table.getKeys();
            }
        }

        @Override
        public final Collection2 getValues() {
            synchronized (table.getSyncRoot()) {
                return table.getValues();
            }
        }

        @Override
        public final Object get_Item(Object key_) {
            synchronized (table.getSyncRoot()) {
                return table.get_Item(key_);
            }
        }

        @Override
        public final void set_Item(Object key_, Object value_) {
            synchronized (table.getSyncRoot()) {
                table.set_Item(key_, value_);
            }
        }

        @Override
        public final void copyTo(ManagedArray array, int index) {
            table.copyTo(array, index);
        }

        @Override
        public final void addItem(Object key_, Object value_) {
            synchronized (table.getSyncRoot()) {
                table.addItem(key_, value_);
            }
        }

        @Override
        public final void clear() {
            synchronized (table.getSyncRoot()) {
                table.clear();
            }
        }

        @Override
        public final boolean contains(Object key_) {
            synchronized (table.getSyncRoot()) {
                return (table.indexOfKey(key_) >= 0) ? true : false;
            }
        }

        @Override
        public final DictionaryEnumerator iterator_2() {
            return new HashtableEnumerator(table, 2);
        }

        @Override
        public final void removeItem(Object key_) {
            synchronized (table.getSyncRoot()) {
                table.removeItem(key_);
            }
        }

        @Override
        public final boolean containsKey(Object key_) {
            synchronized (table.getSyncRoot()) {
                return table.contains(key_);
            }
        }

        /**

          <summary>
          Returns if <c>this</c> contains an entry whose value is
          <c>value</c>
          </summary>
         */
        @Override
        public final boolean containsValue(Object value) {
            return table.containsValue(value);
        }

        @Override
        public final Object deepClone() {
            synchronized (table.getSyncRoot()) {
                // The copy wraps a clone of the inner table, so it is synchronized on that clone's
                // root, not on this table's.
                return new SyncHashtable((Hashtable2) table.deepClone());
            }
        }


        @Override
        public final Iterator iterator() {
            return iterator_2();
        }
    }

    /**

      <summary>
      Hashtable Constructor <br />
      Creates a new hashtable, with default settings.
      </summary>
     */
    public Hashtable2() {
        // Capacity 0 becomes 1, which gives 11 slots and a threshold of 8.
        this(0, 1.0f);
    }

    @Deprecated
    public Hashtable2(int _capacity, float _loadFactor, XmlNodeView _hcp, Comparator _comparator) {
        if (_capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity", "negative capacity");
        }
        // NaN fails every comparison, so it needs its own check.
        if ((_loadFactor < 0.1f) || (_loadFactor > 1.0f) || Float.isNaN(_loadFactor)) {
            throw new ArgumentOutOfRangeException("loadFactor", "load factor");
        }
        if (_capacity == 0) {
            _capacity += 1;
        }

        loadFactor = 0.75f * _loadFactor;
        double rawThreshold;
        // Example: capacity 100 at load factor 1.0 gives 100/0.75 = 133.3, so toPrime(133) = 163
        // slots and the threshold is (int)(163*0.75) = 122.
        if ((rawThreshold = _capacity / loadFactor) > 2147483647) {
            throw new ArgumentException2("Size is too big");
        }
        int realThreshold = toPrime((int) rawThreshold);
        // Every slot must hold an Entry object; the probe code reads .key without a null check.
        setTable((Entry[]) NumberParser.newArray(Entry.class, realThreshold), new int[realThreshold]);
        {
            XmlNodeView tmp675_674 = _hcp;
            Hashtable2 tmp679_675 = this;
            tmp679_675.hashProvider = tmp675_674;
        }
        {
            Comparator tmp693_692 = _comparator;
            Hashtable2 tmp697_693 = this;
            tmp697_693.comparator = tmp693_692;
        }
        count = 0;
        modCount = 0;
    }


    /**

      <summary>
      Hashtable Constructor <br />
      Creates a new hashtable, with default settings.
      </summary>
      <param name="capacity">
      the starting number of elements that fit in the hashtable
      </param>
     */
    public Hashtable2(int _capacity) {
        this(_capacity, 1.0f);
    }

    /**

      <summary>
      Hashtable Constructor <br />
      Creates a new hashtable with a given capacity and load factor.
      </summary>
      <param name="capacity">
      expected number of elements to add to the hashtable
      </param>
      <param name="loadFactor">
      This parameter determines how full the hashtable is allowed to become 
      before it grows.
      </param>
      <exception>
      ArgumentOutOfRangeException<br />
      If <c>capacity</c> is less than 0
      If <c>loadFactor</c> is less than 0.1f, greater than 1.0f or NaN
      </exception>

     */
    public Hashtable2(int _capacity, float _loadFactor) {
        this(_capacity, _loadFactor, ((XmlNodeView) (null)), ((Comparator) (null)));
    }


    /**
     * modCount starts at 0 and the key and value views are not shared with the source.
     */
    private Hashtable2(Hashtable2 _table) {
        if (_table == null) {
            throw new ArgumentNullException2("source");
        }
        this.count = _table.count;
        this.loadFactor = _table.loadFactor;
        this.buckets = new Entry[_table.buckets.length];
        NumberParser.copyArray(_table.buckets, 0, this.buckets, 0, _table.buckets.length);
        this.hashCodes = ((int[]) _table.hashCodes.clone());
        this.threshold = _table.threshold;
        this.hashProvider = _table.hashProvider;
        this.comparator = _table.comparator;
        this.equalityComparer = _table.equalityComparer;
    }

    /**

      <summary>
      Hashtable constructor <br />
      Create a hash table with a given capacity, hash code provider and comparator.
      </summary>
      <param name="capacity">the number of elements the hash table can hold</param>
      <param name="hcp">the object to generate hash values for keys</param>
      <param name="comparator">the comparator to compare keys</param>
     */
    @Deprecated
    public Hashtable2(int _capacity, XmlNodeView _hcp, Comparator _comparator) {
        this(_capacity, 1.0f, _hcp, _comparator);
    }

    /**

      <summary>
      Hashtable constructor <br />
      Create a hash table from Dictionary given a comparer providers and load factor.
      </summary>
      <param name="source">the Dictionary to copy elements from</param>
      <param name="loadFactor">the load factor</param>
      <param name="comparator">the comparator to compare keys</param>
      <param name="hcp">the object to generate hash values for keys</param>
      <exception>
      ArgumentNullException<br />
      If the Dictionary is null.
      </exception>
     */
    @Deprecated
    public Hashtable2(Dictionary2 _source, float _loadFactor, XmlNodeView _hcp, Comparator _comparator) {
        // The size is read before the null check only so the delegated constructor can run. A null
        // source then throws.
        this(_source != null ? _source.size() : 0, _loadFactor, _hcp, _comparator);

        if (_source == null) {
            throw new ArgumentNullException2("dictionary");
        }
        for (DictionaryEnumerator e = _source.iterator_2(); e.hasNext(); ) {
            addItem(e.getKey(), e.getValue());
        }
    }

    /**

      <summary>
      Hashtable constructor <br />
      Create a hash table from Dictionary given a load factor.
      </summary>
      <param name="source">the Dictionary to copy elements from</param>
      <param name="loadFactor">the load factor</param>
      <exception>
      ArgumentNullException()
      If the Dictionary is null.
      </exception>
     */
    public Hashtable2(Dictionary2 _source, float _loadFactor) {
        this(_source, _loadFactor, ((XmlNodeView) (null)), ((Comparator) (null)));
    }

    /**

      <summary>
      Hashtable constructor <br />
      Creates a new hashtable given a Dictionary whose elements are copied to
      the new table.
      </summary>
      <param name="source">
      Dictionary whose elements are copied to the new table.
      </param>
      <exception>
      ArgumentNullException<br />
      If the Dictionary is null.
      </exception>

     */
    public Hashtable2(Dictionary2 _source) {
        this(_source, 1.0f);
    }

    @Deprecated
    public Hashtable2(Dictionary2 _source, XmlNodeView _hcp, Comparator _comparator) {
        this(_source, 1.0f, _hcp, _comparator);
    }

    /**

      <summary>
      Hashtable constructor <br />
      Creates a new hashtable given a hash code provider and a comparator
      </summary>
      <param name="hcp">
      object that will provide hash codes for the keys.
      </param>
      <param name="comparator">
      object that will compare keys.
      </param>

     */
    @Deprecated
    public Hashtable2(XmlNodeView _hcp, Comparator _comparator) {
        this(1, 1.0f, _hcp, _comparator);
    }


    /**

      <summary>
      Create a hash table from Dictionary given a comparer.
      </summary>
      <param name="source">the Dictionary to copy elements from</param>
      <param name="comparator">comparator to compare keys</param>
      <exception>
      ArgumentNullException<br />
      If the Dictionary is null.
      </exception>

     */
    public Hashtable2(Dictionary2 _source, EqualityComparer _comparator) {
        this(_source, 1.0f, _comparator);
    }

    public Hashtable2(Dictionary2 _source, float _loadFactor, EqualityComparer _comparator) {
        this(_source != null ? _source.size() : 0, _loadFactor, _comparator);
        if (_source == null) {
            throw new ArgumentNullException2("dictionary");
        }
        for (DictionaryEnumerator e = _source.iterator_2(); e.hasNext(); ) {
            addItem(e.getKey(), e.getValue());
        }
    }


    /**

      <summary>
      Hashtable constructor <br />
      Creates a new hashtable given a comparator
      </summary>
      <param name="comparator">
      object that will compare keys.
      </param>

     */
    public Hashtable2(EqualityComparer _comparator) {
        this(1, 1.0f, _comparator);
    }

    /**

      <summary>
      Hashtable constructor. <br />
      Create a hash table with a given capacity and comparer.
      </summary>
      <param name="capacity">the number of elements the hash table can hold</param>
      <param name="comparator">the comparator to compare keys</param>

     */
    public Hashtable2(int _capcity, EqualityComparer _comparator) {
        this(_capcity, 1.0f, _comparator);
    }

    /**

      <summary>
      Hashtable constructor. <br />
      Create a hash table with a given capacity, load factor and comparer.
      </summary>
      <param name="capcity">the number of elements the hash table can hold</param>
      <param name="loadFactor">the load factor</param>
      <param name="comparator">the comparator to compare keys</param>

     */
    public Hashtable2(int _capcity, float _loadFactor, EqualityComparer _comparator) {
        this(_capcity, _loadFactor);
        equalityComparer = _comparator;
    }

    /**
     * equalityComparer takes precedence. Without a provider, the key's own hashCode is used.
     */
    private int hashOf(Object key_) {
        if (equalityComparer != null) {
            return equalityComparer.getHashCode(key_);
        } else if (hashProvider == null) {

            return key_.hashCode();
        } else {
            return hashProvider.getNodeType();
        }
    }


    /**
     * A deleted marker never equals a key. A comparator result of 0 counts as equal.
     */
    private boolean keysEqual(Object key_, Object item) {
        if (item == Sentinel.deletedMarker) {
            return false;
        }
        if (equalityComparer != null) {
            return equalityComparer.areEqual(key_, item);
        } else if (comparator == null) {
            return key_.equals(item);
        } else {
            if (comparator.compare(key_, item) == 0) {
                return true;
            }
        }
        return false;
    }

    private void setTable(Entry[] table_, int[] hashCodes_) {
        if (table_ == null) {

            throw new ArgumentNullException2("table");
        }
        this.buckets = table_;
        this.hashCodes = hashCodes_;
        Hashtable2 tmp38_37 = this;
        // The threshold is capped below the slot count. Example: 11 slots at 0.75 gives 8.
        tmp38_37.threshold = (int) (tmp38_37.buckets.length * tmp38_37.loadFactor);
        if (tmp38_37.threshold >= tmp38_37.buckets.length) {
            tmp38_37.threshold = tmp38_37.buckets.length - 1;
        }
    }

    /**
     * Same probe as get_Item. Returns the slot index of the key, or -1.
     */
    private int indexOfKey(Object key_) {
        if (key_ == null) {
            throw new ArgumentNullException2("key", "null key");
        }
        Entry[] lbuckets = buckets;
        int[] lhashcodes = hashCodes;
        int nbuckets = lbuckets.length;
        /* Assume we will not find a match */
        int ret = -1;
        int hashCode;
        long hashIndex = hashCode = hashOf(key_) & 0x7fffffff;
        int offset = ((hashCode >> 5) + 1) % (nbuckets - 1) + 1;
        for (int ntimes = nbuckets; ntimes > 0; ntimes--) {
            long slot;
            int index = (int) (slot = hashIndex % nbuckets);
            int code = 0;
            Entry buffer;
            if ((buffer = lbuckets[index].copy()).key == null) {
                break;
            }
            if ((buffer.key == key_) || (((code = lhashcodes[index]) & 0x7fffffff) == hashCode) && keysEqual(key_, buffer.key)) {
                /* We've found the key */
                ret = index;
                break;
            }
            /* key not yet found and table overflowed continue */
            if ((code & 0x80000000) == 0) {
                break;
            }
            hashIndex = slot + offset;
        }
        return ret;
    }


    private void put(Object key_, Object value_, boolean overwrite) {
        if (key_ == null) {
            throw new ArgumentNullException2("key", "null key");
        }
        // Growth is checked before the key is looked up, so overwriting an existing key can also
        // trigger a rehash.
        if (count >= threshold) {
            {
                int nbuckets = buckets.length;
                // Example: 11 slots gives a request of 23, and toPrime returns 37.
                int nsiz = toPrime((nbuckets << 1) | 1);
                Entry[] ltables = (Entry[]) NumberParser.newArray(Entry.class, nsiz);
                int[] lhashcodes = new int[nsiz];
                Entry[] lbuckets = buckets;
                int[] lhcp = hashCodes;
                {
                    for (int i = 0; i < nbuckets; i++) {
                        Entry unused_table;
                        // Each slot with a non-null key is reinserted using its stored hash; no
                        // hash function is called again.
                        if (!(((unused_table = lbuckets[i].copy()).key == null))) {
                            int hashCode;
                            // hashIndex is never reduced, so it is a long to keep repeated
                            // additions of offset from overflowing.
                            long hashIndex = hashCode = lhcp[i] & 0x7fffffff;
                            int offset = ((hashCode >> 5) + 1) % (nsiz - 1) + 1;
                            int index = (int) (hashIndex % nsiz);
                            while (true) {
                                if (ltables[index].key == null) {
                                    ltables[index].key = unused_table.key;
                                    ltables[index].value = unused_table.value;
                                    // OR keeps a collision bit that another key's probe may
                                    // already have set on this slot.
                                    lhashcodes[index] |= hashCode;
                                    break;
                                }
                                // Every occupied slot passed is flagged so lookups know the chain
                                // continues.
                                lhashcodes[index] |= 0x80000000;
                                index = (int) ((hashIndex += offset) % nsiz);
                            }
                        }
                    }
                }
                // A rehash counts as a modification and invalidates open enumerators.
                modCount++;
                setTable(ltables, lhashcodes);
            }
        }
        Entry[] lbuckets = buckets;
        int[] lhashcodes = hashCodes;
        int nbuckets = lbuckets.length;
        int hashCode;
        long hashIndex = (hashCode = hashOf(key_) & 0x7fffffff) % nbuckets;
        // This must stay the same formula as in get_Item, indexOfKey and the rehash, or stored
        // keys become unreachable.
        int offset = (int) (((hashCode >> 5) + 1L) % (nbuckets - 1) + 1L);
        Entry[] table = lbuckets;
        int[] hashcode_ = lhashcodes;
        Entry buffer = new Entry();
        int index = -1;
        // index remembers the first reusable slot. The search goes on past it to find an existing
        // copy of the key.
        for (int ntimes = 0; ntimes < nbuckets; ntimes++) {
            int non_removed_index = (int) (hashIndex % nbuckets);
            table[non_removed_index].copyInto(buffer);
            int code;
            // A deleted marker with its collision bit set may be reused, but the key could still
            // sit further down the chain, so the loop continues.
            if (index == -1 && buffer.key == Sentinel.deletedMarker && (hashcode_[non_removed_index] & 0x80000000) != 0) {

                index = non_removed_index;
            }
            // An empty slot, or a deleted marker whose bit is clear, ends the chain, so the key is
            // absent.
            if ((buffer.key == null) || ((buffer.key == Sentinel.deletedMarker) && (((code = hashcode_[non_removed_index]) & 0x80000000) == 0))) {
                if (index == -1) {
                    index = non_removed_index;
                }
                break;
            }
            // Overwriting leaves count unchanged.
            if (((code = hashcode_[non_removed_index]) & 0x7fffffff) == hashCode && keysEqual(key_, buffer.key)) {
                if (overwrite) {
                    table[non_removed_index].value = value_;
                    modCount++;
                    return;
                } else {
                    throw new ArgumentException2(StringHelper.concatObjects(new Object[] { "Key duplication when adding: ", key_ }));
                }
            }

            // Collision bits are set only until a slot is chosen. Slots past that point are not on
            // the new key's chain.
            if (index == -1) {
                hashcode_[non_removed_index] |= 0x80000000;
            }
            hashIndex += offset;
        }
        // The stored hash bits of the chosen slot are zero, so the OR yields the exact hash plus
        // any collision bit already set.
        if (index != -1) {
            table[index].key = key_;
            table[index].value = value_;
            hashcode_[index] |= hashCode;
            count++;
            modCount++;
        }
    }

    /**

      <summary>
      Returns a prime number to use as the table size for the given number
      of slots.
      </summary>
      <param name="x">the requested number of slots</param>
     */
    public static int toPrime(int _x) {
        // Up to 13845163 this returns the first listed prime not below x, for example toPrime(1) =
        // 11 and toPrime(133) = 163. Larger requests fall through to trial division over odd
        // candidates. If nothing is found below Integer.MAX_VALUE, the request is returned
        // unchanged.
        int i = 0;
        for (; i < primes.length; i++) {
            if (_x <= primes[i]) {
                return primes[i];
            }
        }
        int ss;
        {
            ss = _x;
            for (_x = (_x & 0xFFFFFFFE) - 1; _x < 2147483647; _x += 2) {
                boolean isPrime;
                if ((_x & 0x1) != 0) {
                    isPrime = true;
                    int limit = (int) Math.sqrt(_x);
                    for (int j = 3; j <= limit; j += 2) {
                        if (_x % j == 0) {
                            isPrime = false;
                            break;
                        }
                    }
                } else {
                    isPrime = _x == 2;
                }
                if (isPrime) {
                    return _x;
                }
            }
        }
        return ss;
    }
}
