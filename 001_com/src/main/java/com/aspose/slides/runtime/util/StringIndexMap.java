/*
 * Maps each string of a fixed array to its position in that array, using an open-addressing hash
 * table with linear probing that is filled once in the constructor. Entries are StringIndexEntry
 * pairs placed by a spread hash masked to the table size. indexOf follows the same probe sequence
 * and stops at a match or an empty bucket.
 */
package com.aspose.slides.runtime.util;

import com.aspose.slides.runtime.BitMath;

public final class StringIndexMap {
    /**
     * Keeps src by reference and fills the table; a duplicate key throws IllegalArgumentException.
     */
    public StringIndexMap(String[] src) {
        keys = src;
        final int capacity = tableSize(keys.length);
        buckets = new StringIndexEntry[capacity];
        mask = capacity - 1;

        // i advances only when an entry is stored, so each key records its own array position as
        // its index.
        for (int i = 0; i < keys.length;) {
            final String k = keys[i];
            assert k != null:"The map doesn't accept null keys.";

            int ix = spread(k.hashCode());

            // linear probing for a free bucket
            for ( ; ; ++ix) {
                // With a power-of-two capacity, masking takes ix modulo capacity and stays in
                // range even if ++ix wraps past Integer.MAX_VALUE.
                final int bix = ix & mask;

                final StringIndexEntry e = buckets[bix];
                if (e == null) {
                    buckets[bix] = new StringIndexEntry(k, i++);
                    break;
                }
                if (e.key.equals(k)) {
                    throw new IllegalArgumentException("duplicate key: " + k);
                }
            }
        }
    }

    /**
     * Returns -1 for null or absent keys; the probe relies on reaching an empty bucket to end a
     * miss.
     */
    public int indexOf(String k) {
        if (k == null) {
            return -1;
        }

        int ix = spread(k.hashCode());

        for ( ; ; ++ix) {
            final int bix = ix & mask;

            final StringIndexEntry e = buckets[bix];
            if (e == null) {
                return -1;
            }
            if (e.key.equals(k)) {
                return e.index;
            }
        }
    }

    // mixes the high bits of the hash into the low bits used for the bucket index
    private static int spread(int hash) {
        hash ^= hash >>> 20 ^ hash >>> 12;
        return hash ^ hash >>> 7 ^ hash >>> 4;
    }

    /**
     * Below THRESHOLD the table is four times the next power of two, which keeps it at most a
     * quarter full when that power is at least n; larger n gets MAX_CAPACITY.
     */
    private static int tableSize(int n) {
        if (n < THRESHOLD) {
            return BitMath.nextPowerOfTwo(n) << 2;
        }

        assert n < MAX_CAPACITY:"collection too large";
        return MAX_CAPACITY;
    }

    /**
     * Lists every key with the index found for it, one per CRLF-terminated line.
     */
    @Override
    public String toString() {
        final StringBuffer b = new StringBuffer(keys.length * 16);
        b.append('{');
        for (final String k : keys) {
            b.append(k).append(" : ").append(indexOf(k)).append("\r\n");
        }
        b.append('}');
        return b.toString();
    }

    private final String[] keys;
    private final StringIndexEntry[] buckets;
    private final int mask;

    private final static int MAX_CAPACITY = 1 << 30;
    private final static int THRESHOLD = MAX_CAPACITY >> 1;
}
