/* Stand-in for com.aspose.ms.System.collections.generic.MapEntry (outside runtime helper): a key and its value in a KeyValueMap. */
package com.aspose.ms.System.collections.generic;

public final class MapEntry<K, V> {
    private final K key;
    private final V value;

    MapEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }
}
