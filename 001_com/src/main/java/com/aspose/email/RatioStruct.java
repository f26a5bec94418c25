/*
 * Stores a ratio as two short values, a numerator and a denominator, with copy, clone,
 * field-by-field equality and a text form.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

class RatioStruct extends Struct {
    /**
     * Both fields are 0 after the no-argument constructor.
     */
    private short numerator;

    private short denominator;

    public RatioStruct() {
    }

    RatioStruct(short numerator, short denominator) {
        this.denominator = denominator;
        this.numerator = numerator;
    }

    @Override
    public String toString() {
        // Numerator 3 and denominator 4 give "3 /4/": a space and a slash after the numerator,
        // then a slash after the denominator.
        return new StringBuilder(Short.toString(this.numerator)).append(" /").append(Short
                .toString(this.denominator)).append("/").toString();
    }

    public void copyTo(RatioStruct target) {
        target.numerator = this.numerator;
        target.denominator = this.denominator;
    }

    public RatioStruct copy() {
        RatioStruct thisCopy = new RatioStruct();
        this.copyTo(thisCopy);
        return thisCopy;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean isEqualTo(RatioStruct obj) {
        // The raw fields are compared without reducing the ratio, so 1/2 and 2/4 are not equal.
        if (obj.numerator == this.numerator && obj.denominator == this.denominator) {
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
        if (!(obj instanceof RatioStruct)) {
            return false;
        }
        return isEqualTo((RatioStruct) obj);
    }

    @Override
    public void CloneTo(Object obj) {
        // Throws ClassCastException unless obj is a RatioStruct.
        copyTo((RatioStruct) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }
}
