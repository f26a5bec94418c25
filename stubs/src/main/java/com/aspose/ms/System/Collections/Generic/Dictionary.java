/* Stand-in for com.aspose.ms.System.Collections.Generic.Dictionary (outside runtime helper): a hash map with
   the .NET rules: addItem refuses a key already there, get_Item fails on a missing key. */
package com.aspose.ms.System.Collections.Generic;

import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.util.Ref;

import java.util.HashMap;

public class Dictionary<TKey, TValue> extends HashMap<TKey, TValue> {

    public Dictionary() {
        super();
    }

    public void addItem(TKey key, TValue value) {
        if (containsKey(key)) {
            throw new ArgumentException("An item with the same key has already been added.");
        }
        put(key, value);
    }

    public TValue get_Item(TKey key) {
        if (!containsKey(key)) {
            throw new KeyNotFoundException("The given key was not present in the dictionary.");
        }
        return get(key);
    }

    public void set_Item(TKey key, TValue value) {
        put(key, value);
    }

    public boolean tryGetValue(TKey key, Ref<TValue> value) {
        boolean found = containsKey(key);
        value.value = found ? get(key) : null;
        return found;
    }
}
