package com.aspose.ms.tiff;

import aspose.pcl.render.NumberParser;

import com.aspose.ms.System.StringHelper;

/**
 * Stores rational number which consist of two number of type Int32.
 */
public class Rational {
    /**
     * Signed 32-bit parts. A zero denominator is not rejected.
     */
    private int denominator;

    private int numerator;

    public Rational() {
    }

    public Rational(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /**
     * Gets the denominator.
     *
     * @return The denominator.
     */
    public final int getDenominator() {
        return denominator;
    }

    /**
     * Gets the numerator.
     *
     * @return The numerator.
     */
    public final int getNumerator() {
        return numerator;
    }

    /**
     * Returns a string that represents this instance.
     *
     * @return The string that represents this instance.
     */
    @Override
    public String toString() {
        // The numerator is widened to double before dividing, so 1/3 prints "0.33 (1/3)". A zero
        // denominator prints an infinity or NaN value.
        return StringHelper.concatObjects(new Object[]{NumberParser.formatNumber((double) numerator / denominator, "F2"), " (", numerator, "/", denominator, ')'});
    }

    /**
     * Indicates whether this instance and a specified object are equal.
     *
     * @param obj Another object to compare to.
     * @return True if obj and this instance are the same type and represent the same value; otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        Rational r = NumberParser.asType(obj, Rational.class);
        Rational l = this;
        if (!(NumberParser.referenceEquals(this, null)) && !(NumberParser.referenceEquals(r, null))) {
            // Compares the fields directly, so 1/2 and 2/4 are not equal.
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
        // For example, 3/2 gives 1, and equal rationals always hash alike.
        return numerator ^ denominator;
    }


}
