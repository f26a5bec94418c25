/*
 * Value holder of three strings with member-wise copy and equality.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

// Value type holding three strings.
class StringTriple extends Struct {
    public String first;
    public String second;
    public String third;

    public StringTriple() {}

    public void copyTo(StringTriple target) {
        // The target gets the same String references, field by field.
        target.first = first;
        target.second = second;
        target.third = third;
    }

    public StringTriple copy() {
        StringTriple result = new StringTriple();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean valueEquals(StringTriple other) {
        // All three pairs must match for equality; each pair is compared with ObjectHelper.equals.
        if (ObjectHelper.equals(other.first, first) && ObjectHelper.equals(other.second, second)
                && ObjectHelper.equals(other.third, third)) {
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
        if (!(obj instanceof StringTriple)) {
            return false;
        }
        return valueEquals((StringTriple) obj);
    }

    @Override
    public void CloneTo(Object o) {
        // CloneTo and Clone are the Struct counterparts of copyTo and copy; CloneTo throws
        // ClassCastException when o is not a StringTriple.
        copyTo((StringTriple) o);
    }

    @Override
    public Object Clone() {
        return copy();
    }
}
