/*
 * Stores a short id, a PlaceholderRecord, an int position and an array of PositionStruct entries
 * as one value, with getters for three of them and copy and equality support for the Struct base.
 * Copies share the items array with their source, and equality compares all four fields.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

/**
 * Holds an id, a tag type, a position and a set of item positions.
 */
class ParseState extends Struct {
    private short id;

    private PlaceholderRecord tagType;

    private int position;

    private PositionStruct[] items;

    /**
     * Leaves id and position at 0 and tagType and items null; copy uses this form before filling
     * the fields.
     */
    public ParseState() {
    }

    ParseState(short id, PlaceholderRecord tagType, int position, PositionStruct[] items) {
        this.id = id;
        this.tagType = tagType;
        this.position = position;
        this.items = items;
    }

    /**
     * Returns the id.
     * @return The id.
     */
    short getId() {
        return this.id;
    }

    /**
     * Returns the position.
     * @return The position.
     */
    int getPosition() {
        return this.position;
    }

    /**
     * Returns the item positions.
     * @return The item positions.
     */
    PositionStruct[] getItems() {
        return this.items;
    }

    /**
     * Copies references only, so afterwards both structs point at the same items array and a
     * change to an element through one is seen through the other.
     */
    public void copyTo(ParseState obj) {
        obj.id = this.id;
        obj.tagType = this.tagType;
        obj.position = this.position;
        obj.items = this.items;
    }

    public ParseState copy() {
        ParseState captureThis_Value = new ParseState();
        copyTo(captureThis_Value);
        return captureThis_Value;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * id and position are compared by value, while tagType and items go through
     * ObjectHelper.equals.
     */
    private boolean isEqualTo(ParseState value) {
        if (value.id == this.id && ObjectHelper.equals(value.tagType, this.tagType) && value.position == this.position &&
                ObjectHelper.equals(value.items, this.items)) {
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
        if (!(obj instanceof ParseState)) {
            return false;
        }
        return isEqualTo((ParseState) obj);
    }

    /**
     * Throws ClassCastException unless obj is a ParseState.
     */
    @Override
    public void CloneTo(Object obj) {
        this.copyTo((ParseState) obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }
}
