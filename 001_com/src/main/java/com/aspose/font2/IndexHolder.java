/*
 * Mutable holder for a single int index.
 */
package com.aspose.font2;

class IndexHolder {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        index = value;
    }
}
