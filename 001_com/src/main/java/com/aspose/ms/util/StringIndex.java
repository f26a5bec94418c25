package com.aspose.ms.util;

/**
 * Utility class that implements a simple Map for strings.
 * This tool is useful in case if specialized Map is better
 * solution than hash map.
 * <p>
 * All incoming collections should be unique, this class doesn't
 * accept null keys and cannot perform in case if there is more
 * than 1 billion items.
 * </p>
 */
public final class StringIndex {
    static final class Bucket {
        final String key;
        final int index;

        Bucket(String key, int index) {
            assert key != null;
            this.key = key;
            this.index = index;
        }
    }

    private final String[] keys;
    private final Bucket[] buckets;
    private final int mask;

    /**
     * Construct hash map.
     * <p>
     * Map will be immutable from the moment of construction.
     * </p>
     *
     * @param keys The collection of unique keys.
     */
    public StringIndex(final String... keys) {
        this.keys = keys;
        int capacity;
        if (this.keys.length < 1 << 29) {
            int total = Math.max(this.keys.length << 1, 1);
            int twoPow = Integer.highestOneBit(total);
            capacity = twoPow << 1;
        } else {
            assert this.keys.length < 1 << 30 : "collection too large";
            capacity = 1 << 30;
        }
        this.buckets = new Bucket[capacity];
        this.mask = capacity - 1;
        for (int i = 0; i < this.keys.length; ++i) {
            final String key = this.keys[i];
            assert key != null : "The map doesn't accept null keys.";
            final int hash = hash(key.hashCode());
            for (int j = hash; ; ++j) {
                final int add = j & this.mask;
                if (buckets[add] == null) {
                    buckets[add] = new Bucket(key, i);
                    break;
                }
                if (buckets[add].key.equals(key)) {
                    throw new IllegalArgumentException("duplicate key: " + key);
                }
            }
        }
    }

    /**
     * Method searches the mapped value for the given key.
     *
     * @param key The key for search.
     * @return The mapped value or -1 if the key is not found.
     */
    public final int indexOf(final String key) {
        if (key == null) {
            return -1;
        }
        final int hash = hash(key.hashCode());
        for (int i = hash; ; ++i) {
            final int add = i & this.mask;
            final Bucket bucket = buckets[add];
            if (bucket == null) {
                return -1;
            }
            if (bucket.key.equals(key)) {
                return bucket.index;
            }
        }
    }

    private static int hash(int h) {
        h ^= h >>> 20 ^ h >>> 12;
        return h ^ h >>> 7 ^ h >>> 4;
    }

    /**
     * Method returns the index representation as a string.
     *
     * @return The string that contains keys and indexes.
     */
    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder(keys.length << 4);
        builder.append('{');
        for (final String key : keys) {
            builder.append(key).append(" : ").append(indexOf(key)).append("\r\n");
        }
        builder.append('}');
        return builder.toString();
    }
}
