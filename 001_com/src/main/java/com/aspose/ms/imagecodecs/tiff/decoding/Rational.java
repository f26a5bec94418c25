/*
 * Holds a fraction whose two parts are stored in longs but read as unsigned 32-bit values.
 * floatValue, doubleValue, toString and hashCode all mask each part to its low 32 bits, and
 * approximate searches for a fraction close to a double or float.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.slides.compat.platform.base.shared.common.lang.boxing.CharConverter;
import com.aspose.slides.compat.platform.base.shared.common.lang.boxing.LongKeys;
import com.aspose.slides.runtime.core.DoubleFormatter;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.runtime.util.ClassUtil;

public class Rational {
    /**
     * Default tolerance used by the one-argument approximate overloads.
     */
    public static final double EPSILON = 1.0E-6D;
    private long denominator;
    private long numerator;

    /**
     * Leaves both parts 0, so floatValue and doubleValue give NaN.
     */
    public Rational() {
    }

    public Rational(long numerator) {
        this.numerator = numerator;
        this.denominator = 1L;
    }

    public Rational(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public long getDenominator() {
        return this.denominator;
    }

    public long getNumerator() {
        return this.numerator;
    }

    /**
     * Masks both parts so they are read as unsigned 32-bit values; a denominator of 0 gives
     * Infinity or NaN rather than an exception.
     */
    public float floatValue() {
        return (float)(this.numerator & 4294967295L) / (float)(this.denominator & 4294967295L);
    }

    public double doubleValue() {
        return (double)(this.numerator & 4294967295L) / (double)(this.denominator & 4294967295L);
    }

    /**
     * Starts at 1/1. While the gap exceeds tolerance, it raises the numerator when the current
     * value is below value; otherwise it raises the denominator and sets the numerator to
     * round(value * den). For 2.5 this gives 1/1, 2/1, 3/1, then den 2 gives 5/2 = 2.5. For 0.5,
     * 1/1 is above, so den 2 and num 1 give 1/2.
     */
    public static Rational approximate(double value, double tolerance) {
        long num = 1L;
        long den = 1L;

        double current;
        for(current = (double)(num & 4294967295L) / (double)(den & 4294967295L); MathUtil2.abs(current - value) > tolerance; current = (double)(num & 4294967295L) / (double)(den & 4294967295L)) {
            if (current < value) {
                ++num;
            } else {
                ++den;
                num = (long)MathUtil2.round(value * (double)(den & 4294967295L));
            }
        }

        return new Rational(num, den);
    }

    public static Rational approximate(double value) {
        return approximate(value, 1.0E-6D);
    }

    public static Rational approximate(float value, double tolerance) {
        long num = 1L;
        long den = 1L;

        double current;
        for(current = (double)(num & 4294967295L) / (double)(den & 4294967295L); MathUtil2.abs(current - (double)value) > tolerance; current = (double)(num & 4294967295L) / (double)(den & 4294967295L)) {
            if (current < (double)value) {
                ++num;
            } else {
                ++den;
                // Same walk as the double overload, but value * den is computed in float before
                // rounding.
                num = (long)MathUtil2.round(value * (den & 4294967295L));
            }
        }

        return new Rational(num, den);
    }

    public static Rational approximate(float value) {
        return approximate(value, 1.0E-6D);
    }

    /**
     * Formats the value with the F2 pattern, then the unsigned numerator and denominator in
     * parentheses.
     */
    public String toString() {
        return StringHelper.concatObjects(new Object[]{DoubleFormatter.format(this.doubleValue(), "F2"), " (", LongKeys.valueOf(this.numerator & 4294967295L), "/", LongKeys.valueOf(this.denominator & 4294967295L), CharConverter.valueOf(')')});
    }

    /**
     * Compares the stored parts, not the values, so 1/2 and 2/4 are unequal; two nulls are equal
     * and one null is not.
     */
    public static boolean equalValues(Rational first, Rational second) {
        if (!ObjectHelper.referenceEquals((Rational)first, (Rational)null) && !ObjectHelper.referenceEquals((Rational)second, (Rational)null)) {
            return (first.numerator == second.numerator && first.denominator == second.denominator);
        } else {
            return ObjectHelper.referenceEquals((Rational)first, (Rational)null) && ObjectHelper.referenceEquals((Rational)second, (Rational)null);
        }
    }

    public static boolean notEqualValues(Rational first, Rational second) {
        return !equalValues(first, second);
    }

    /**
     * other goes through safeCast; if that yields null the result is false, because this is never
     * null.
     */
    public boolean equals(Object other) {
        return equalValues(this, (Rational)ClassUtil.safeCast(other, Rational.class));
    }

    /**
     * XOR of the masked parts; equal parts give equal hashes, which keeps hashCode consistent with
     * equalValues.
     */
    public int hashCode() {
        return (int)((this.numerator & 4294967295L) ^ (this.denominator & 4294967295L));
    }
}
