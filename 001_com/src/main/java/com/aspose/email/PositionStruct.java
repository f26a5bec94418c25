/*
 * Holds a position as a CategoryTable, an integer index and a NodeBuilder, and gives it value
 * semantics. Copies share the same table and builder objects, and equality compares the table by
 * identity, the index by value and the builder through ObjectHelper.equals.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

class PositionStruct extends Struct {
    /**
     * The no-argument constructor gives each instance its own new CategoryTable, with bounds null
     * and index 0. copyTo then replaces that table in a copy.
     */
    private CategoryTable origin = new CategoryTable();

    private int index;

    private NodeBuilder bounds;

    public PositionStruct() {
    }

    PositionStruct(CategoryTable origin, int index, NodeBuilder bounds) {
        this.origin = origin;
        this.index = index;
        this.bounds = bounds;
    }

    CategoryTable getOrigin() {
        return this.origin;
    }

    int getIndex() {
        return this.index;
    }

    NodeBuilder getBounds() {
        return this.bounds;
    }

    public void copyTo(PositionStruct target) {
        target.origin = this.origin;
        target.index = this.index;
        target.bounds = this.bounds;
    }

    public PositionStruct copy() {
        PositionStruct thisCopy = new PositionStruct();
        this.copyTo(thisCopy);
        return thisCopy;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean isEqualTo(PositionStruct obj) {
        // Two structs holding different but equal tables count as unequal, because origin is
        // compared with ==.
        if (obj.origin == this.origin && obj.index == this.index
                && ObjectHelper.equals(obj.bounds, this.bounds)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof PositionStruct)) {
            return false;
        }
        return isEqualTo((PositionStruct) obj);
    }

    @Override
    public void CloneTo(Object obj) {
        // Throws ClassCastException unless obj is a PositionStruct.
        copyTo((PositionStruct) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

}
