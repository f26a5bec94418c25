package com.aspose.ms.tiff;

import aspose.pcl.render.NumberParser;

import com.aspose.ms.System.StringHelper;

/**
 * Stores rational number which consist of two number of type UInt32.
 */
public class UnsignedRational {
    /**
     * Both parts hold UInt32 values in a long. Every method except equals masks them with
     * 0xFFFFFFFFL, so only the low 32 bits count there.
     */
    private long denominator;

    private long numerator;

    public UnsignedRational() {
    }

    public UnsignedRational(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /**
     * Gets the denominator.
     *
     * @return The denominator.
     */
    public final long getDenominator() {
        return denominator;
    }

    /**
     * Gets the numerator.
     *
     * @return The numerator.
     */
    public final long getNumerator() {
        return numerator;
    }

    /**
     * Gets the decimal value of rational number.
     *
     * @return Single value of rational number.
     */
    public final float getValue() {
        // A zero denominator gives Infinity or NaN rather than an exception.
        return (float) (numerator & 0xFFFFFFFFL) / (denominator & 0xFFFFFFFFL);
    }

    /**
     * Returns a string that represents this instance.
     *
     * @return Gets the string that represents this instance.
     */
    @Override
    public String toString() {
        // Formats the value with two decimals, followed by the parts. For example, 3/2 gives "1.50
        // (3/2)".
        return StringHelper.concatObjects(new Object[]{NumberParser.formatNumber((double) (numerator & 0xFFFFFFFFL) / (denominator & 0xFFFFFFFFL), "F2"), " (", numerator & 0xFFFFFFFFL, "/", denominator & 0xFFFFFFFFL, ')'});
    }

    /**
     * Indicates whether this instance and a specified object are equal.
     *
     * @param obj Another object to compare to.
     * @return True if obj and this instance are the same type and represent the same value; otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        UnsignedRational r = NumberParser.asType(obj, UnsignedRational.class);
        UnsignedRational l = this;
        // An obj that is null or not an UnsignedRational yields false.
        if (!(NumberParser.referenceEquals(this, null)) && !(NumberParser.referenceEquals(r, null))) {
            // Compares the raw fields, so 1/2 and 2/4 are not equal.
            return (l.numerator == r.numerator) && (l.denominator == r.denominator);
        } else {
            return NumberParser.referenceEquals(l, null) && NumberParser.referenceEquals(r, null);
        }
    }

    /**
     * Gets the hash code of this object.
     *
     * @return The hash code of this object.
     */
    @Override
    public int hashCode() {
        // XOR of the masked parts. For example, 3/2 gives 1.
        return (int) ((numerator & 0xFFFFFFFFL) ^ (denominator & 0xFFFFFFFFL));
    }


}
