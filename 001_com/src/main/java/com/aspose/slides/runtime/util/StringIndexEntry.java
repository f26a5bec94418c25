/*
 * Holds a non-null key and its position in the map's source array.
 */
package com.aspose.slides.runtime.util;

class StringIndexEntry {
    StringIndexEntry(String key, int index) {
        assert key != null;

        this.key = key;
        this.index = index;
    }

    final String key;
    final int index;
}
