/* Stand-in for com.aspose.ms.System.collections.generic.KeyValueMap (outside runtime helper): a map kept in
   insertion order, iterated as MapEntry pairs; tryGetValue gives the value through a Ref. */
package com.aspose.ms.System.collections.generic;

import com.aspose.ms.util.Ref;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KeyValueMap<K, V> implements Iterable<MapEntry<K, V>> {
    private final Map<K, V> map = new LinkedHashMap<K, V>();

    public KeyValueMap() {
    }

    public void put(K key, V value) {
        map.put(key, value);
    }

    /** True and the value in out when the key is there; false and null otherwise. */
    public boolean tryGetValue(K key, Ref<V> out) {
        boolean found = map.containsKey(key);
        out.value = found ? map.get(key) : null;
        return found;
    }

    public Iterator<MapEntry<K, V>> iterator() {
        List<MapEntry<K, V>> entries = new ArrayList<MapEntry<K, V>>();
        for (Map.Entry<K, V> e : map.entrySet()) {
            entries.add(new MapEntry<K, V>(e.getKey(), e.getValue()));
        }
        return entries.iterator();
    }
}
