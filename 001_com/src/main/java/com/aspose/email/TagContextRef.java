package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

/**
 * Holds a reference to a tag's content context and an index.
 */
class TagContextRef extends Struct {
    private HtmlTagContext context;

    private int index;

    /**
     * Default instance with a null context and index 0.
     */
    static TagContextRef Empty = new TagContextRef();

    public TagContextRef() {
    }

    /**
     * Initializes a new instance of the {@link TagContextRef} class.
     * @param context The tag content context.
     * @param reference The index reference.
     */
    TagContextRef(HtmlTagContext context, int reference) {
        this.context = context;
        this.index = reference;
    }

    /**
     * Returns a string representation of the reference.
     * @return A string representation of the reference.
     */
    @Override
    public String toString() {
        // With no context the index is ignored and the text is "null". Otherwise the stored index
        // is decoded before printing.
        if (this.context != null) {
            return Integer.toString(HtmlTagContext.decodeIndex(index));
        }
        return "null";
    }

    /**
     * Shallow copy: the context object is shared, not duplicated.
     */
    public void copyTo(TagContextRef obj) {
        obj.context = this.context;
        obj.index = this.index;
    }

    public TagContextRef copy() {
        TagContextRef captureThis_Value = new TagContextRef();
        copyTo(captureThis_Value);
        return captureThis_Value;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean isEqualTo(TagContextRef value) {
        if (ObjectHelper.equals(value.context, this.context) && value.index == this.index) {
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
        if (!(obj instanceof TagContextRef)) {
            return false;
        }
        return isEqualTo((TagContextRef) obj);
    }

    @Override
    public void CloneTo(Object obj) {
        this.copyTo((TagContextRef) obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }
}
