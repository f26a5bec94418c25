/*
 * Holds two short values as a copyable struct with field-by-field equality and a text form, built
 * on the Struct base.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

class ShortPair extends Struct {
    private short first;

    private short second;

    /**
     * Leaves both values at 0; copy fills them afterwards through copyTo.
     */
    public ShortPair() {
    }

    /**
     * Initializes a new instance of the {@link ShortPair} struct.
     * @param first The first value.
     * @param second The second value.
     */
    ShortPair(short first, short second) {
        this.second = second;
        this.first = first;
    }

    /**
     * Returns a string representation of the pair.
     * @return A string representation of the pair.
     */
    @Override
    public String toString() {
        // For first 3 and second 7 this yields 3 /7/, and a negative value keeps its sign, so -1
        // and 2 give -1 /2/.
        return new StringBuilder(String.valueOf(Short.toString(this.first))).append(" /").append(Short.toString(this
                .second)).append("/").toString();
    }

    public void copyTo(ShortPair obj) {
        obj.first = this.first;
        obj.second = this.second;
    }

    public ShortPair copy() {
        ShortPair captureThis_Value = new ShortPair();
        copyTo(captureThis_Value);
        return captureThis_Value;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean isEqualTo(ShortPair value) {
        // Order matters: the pair (1, 2) is not equal to (2, 1).
        if (value.first == this.first && value.second == this.second) {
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
        if (!(obj instanceof ShortPair)) {
            return false;
        }
        return isEqualTo((ShortPair) obj);
    }

    /**
     * Throws ClassCastException unless obj is a ShortPair.
     */
    @Override
    public void CloneTo(Object obj) {
        this.copyTo((ShortPair) obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }
}
