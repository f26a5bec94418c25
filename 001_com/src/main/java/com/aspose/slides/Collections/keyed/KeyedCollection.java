/*
 * Keeps a list of items whose keys are computed from the items by getKeyForItem, rejecting null
 * and duplicate keys. Key lookups use either a backwards linear scan or a Dictionary built with
 * the same comparer. insertItem, removeAt, setItem and clear update that Dictionary alongside the
 * ItemCollection list so the two stay in step. The Dictionary exists from construction when the
 * threshold is 0, or is built once the size passes a positive threshold, and once built it is
 * never dropped.
 */
package com.aspose.slides.Collections.keyed;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.EqualityComparer.DefaultComparer;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.IGenericEqualityComparer;
import com.aspose.slides.Collections.Generic.KeyNotFoundException;
import com.aspose.slides.runtime.system.ArgumentNullException;
import com.aspose.slides.runtime.system.ArgumentOutOfRangeException;
import com.aspose.slides.runtime.util.Ref;

/**
 * Provides abstract base class for a collection whose keys are
 * embedded in the values.
 */
public abstract class KeyedCollection<TKey, TItem> extends ItemCollection<TItem> {
    /**
     * Key-to-item index using the same comparer; null until built, after which key lookups go
     * through it instead of scanning.
     */
    private Dictionary<TKey, TItem> dictionary;
    /**
     * Used for every key comparison, both in scans and inside the dictionary; never null after
     * construction.
     */
    private IGenericEqualityComparer<TKey> comparer;
    // number of items above which the lookup dictionary is built; -1 never builds it
    private int indexThreshold;
    /**
     * Uses the default comparer and threshold 0, so the dictionary exists from the start.
     */
    protected KeyedCollection() {
        this(null, 0);
    }
    protected KeyedCollection(IGenericEqualityComparer<TKey> comparer) {
        this(comparer, 0);
    }
    /**
     * A null comparer falls back to DefaultComparer. A threshold of 0 builds the dictionary here;
     * any other value leaves it null until insertItem finds the size above the threshold, e.g.
     * with threshold 2 the third insert builds it from all three items.
     */
    protected KeyedCollection(IGenericEqualityComparer<TKey> comparer, int indexThreshold) {
        if (comparer != null) {
            this.comparer = comparer;
        } else {
            this.comparer = new DefaultComparer<TKey>();
        }

        this.indexThreshold = indexThreshold;
        if (indexThreshold == 0) {
            dictionary = new Dictionary<TKey, TItem>(this.comparer);
        }
    }
    /**
     * Uses the dictionary when built, otherwise a linear scan through findIndex.
     */
    public boolean containsKey(TKey key) {
        if (dictionary != null) {
            return dictionary.containsKey(key);
        }
        return findIndex(key) >= 0;
    }

    /**
     * Scans from the last item to the first, comparing each derived key with the comparer, and
     * returns the index or -1; keys are kept unique, so at most one index matches.
     */
    private int findIndex(TKey key) {
        for (int i = size() - 1; i >= 0; i--) {
            TKey k = getKeyForItem(get_Item(i));
            if (comparer.equals(key, k)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns false if no item has the key. With the dictionary, the item is found by key and then
     * removed from the list by value through ItemCollection.removeItem; without it, the index
     * found by scanning goes to removeAt.
     */
    public boolean removeByKey(TKey key) {
        if (dictionary != null) {
            Ref<TItem> e1 = new Ref<TItem>(null);
            boolean tryGetValue = dictionary.tryGetValue(key, e1);
            TItem item = e1.value;
            return tryGetValue && super.removeItem(item);
        } else {
            int index = findIndex(key);
            if (index == -1) {
                return false;
            }
            removeAt(index);
            return true;
        }
    }
    public IGenericEqualityComparer<TKey> getComparer() {
        return comparer;
    }
    /**
     * Without the dictionary, a missing key ends in KeyNotFoundException after a full scan.
     */
    public TItem getByKey(TKey key) {
        if (dictionary != null) {
            return dictionary.get_Item(key);
        }
        int index = this.findIndex(key);
        if (index >= 0) {
            return super.get_Item(index);
        }
        throw new KeyNotFoundException();
    }

    /**
     * Changes the key associated with the specified item.
     * 
     * @param item
     *            The item whose key is to be changed.
     * @param newKey
     *            The new key for {@code item}.
     */
    protected void changeKey(TItem item, TKey newKey) {
        // check if the item exists in the collection
        if (!contains(item)) {
            // An item that is not in the collection is rejected before its key is read.
            throw new ArgumentOutOfRangeException();
        }

        TKey oldKey = getKeyForItem(item);
        if (comparer.equals(oldKey, newKey)) {
            // if the key is not changed, no need to do anything
            return;
        }

        // Checked before the dictionary is touched, so a clashing key leaves it unchanged.
        if (containsKey(newKey)) {
            // check for duplicate new key value
            throw new ArgumentOutOfRangeException();
        }

        // Only the dictionary entry moves from oldKey to newKey; the list itself is not modified,
        // and without a dictionary nothing is stored here.
        if (dictionary != null) {
            if (!dictionary.removeItemByKey(oldKey)) {
                throw new ArgumentOutOfRangeException();
            }
            dictionary.addItem(newKey, item);
        }
    }

    /**
     * The dictionary is emptied but kept, so later lookups keep using it.
     */
    public void clear() {
        if (dictionary != null) {
            dictionary.clear();
        }
        super.clear();
    }

    /**
     * Must give a non-null key for every item; insertItem rejects null keys.
     */
    protected abstract TKey getKeyForItem(TItem item);
    /**
     * Null and duplicate keys are rejected before the list is changed, so a refused item leaves
     * both list and dictionary as they were. After insertion the key goes into an existing
     * dictionary. If there is no dictionary and the size has just passed a threshold other than
     * -1, one is built from all items.
     */
    public void insertItem(int index, TItem item) {
        TKey key = getKeyForItem(item);
        if (key == null) {
            throw new ArgumentNullException("GetKeyForItem(item)");
        }

        if (dictionary != null) {
            if (dictionary.containsKey(key)) {
                throw new ArgumentOutOfRangeException("An element with the same key already exists in the dictionary.");
            }
        } else {
            for (int j = 0; j < size(); j++) {
                if (comparer.equals(key, getKeyForItem(get_Item(j)))) {
                    throw new ArgumentOutOfRangeException("An element with the same key already exists in the dictionary.");
                }
            }
        }
        super.insertItem(index, item);

        if (dictionary != null) {
            dictionary.addItem(key, item);
        } else if (indexThreshold != -1 && size() > indexThreshold) {
            dictionary = new Dictionary<TKey, TItem>(comparer);
            for (int j = 0; j < size(); j++) {
                TItem itemInDictionary = get_Item(j);
                dictionary.addItem(getKeyForItem(itemInDictionary), itemInDictionary);
            }
        }
    }
    /**
     * The key is read and removed from the dictionary before the item leaves the list, because
     * afterwards get_Item(index) would return a different item.
     */
    public void removeAt(int index) {
        if (dictionary != null) {
            TKey key = getKeyForItem(get_Item(index));
            dictionary.removeItemByKey(key);
        }
        super.removeAt(index);
    }
    /**
     * With the dictionary, replacing an item with one of the same key is allowed. A new key
     * already used by another item throws before anything changes; otherwise the old key's entry
     * is swapped for the new one.
     */
    public void setItem(int index, TItem item) {
        if (dictionary != null) {
            TKey oldItemKey = getKeyForItem(get_Item(index));
            TKey newItemKey = getKeyForItem(item);
            if (!comparer.equals(oldItemKey, newItemKey) && dictionary.containsKey(newItemKey)) {
                throw new ArgumentOutOfRangeException("An element with the same key already exists in the dictionary.");
            }
            dictionary.removeItemByKey(oldItemKey);

            dictionary.addItem(newItemKey, item);
        }
        super.setItem(index, item);
    }

    /**
     * Returns the internal dictionary that maps keys to items.
     * @return An object that implements {@code IGenericDictionary<TKey, TItem>}
     *         interface, or {@code null} if no dictionary has been built.
     */
    protected IGenericDictionary<TKey, TItem> getDictionary() {
        return dictionary;
    }
}
