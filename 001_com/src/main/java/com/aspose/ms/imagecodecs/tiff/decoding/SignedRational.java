/*
 * Holds a signed fraction of two ints, with the same approximate search, field comparison and
 * formatting as Rational but without unsigned masking, so negative values are held directly.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.slides.compat.platform.base.shared.common.lang.boxing.BitMath;
import com.aspose.slides.compat.platform.base.shared.common.lang.boxing.CharConverter;
import com.aspose.slides.runtime.core.DoubleFormatter;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.runtime.util.ClassUtil;

public class SignedRational {
    public static final double EPSILON = 1.0E-6D;
    private int denominator;
    private int numerator;

    /**
     * Both parts default to 0, so the float and double values are NaN.
     */
    public SignedRational() {
    }

    public SignedRational(int numerator) {
        this.numerator = numerator;
        this.denominator = 1;
    }

    public SignedRational(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public int getDenominator() {
        return this.denominator;
    }

    public int getNumerator() {
        return this.numerator;
    }

    /**
     * The int parts are widened to float before dividing, so a zero denominator gives Infinity or
     * NaN instead of ArithmeticException.
     */
    public float floatValue() {
        return (float)this.numerator / (float)this.denominator;
    }

    public double doubleValue() {
        return (double)this.numerator / (double)this.denominator;
    }

    /**
     * Same walk as Rational.approximate, but signed. A negative value makes 1/1 too large at once,
     * so den becomes 2 and num becomes round(value * 2). For -0.5 that is -1/2 and for -2 it is
     * -4/2, and both are within tolerance immediately.
     */
    public static SignedRational approximate(double value, double tolerance) {
        int num = 1;
        int den = 1;

        double current;
        for(current = (double)num / (double)den; MathUtil2.abs(current - value) > tolerance; current = (double)num / (double)den) {
            if (current < value) {
                ++num;
            } else {
                ++den;
                num = (int)MathUtil2.round(value * (double)den);
            }
        }

        return new SignedRational(num, den);
    }

    public static SignedRational approximate(double value) {
        return approximate(value, 1.0E-6D);
    }

    public static SignedRational approximate(float value, double tolerance) {
        int num = 1;
        int den = 1;

        double current;
        for(current = (double)num / (double)den; MathUtil2.abs(current - (double)value) > tolerance; current = (double)num / (double)den) {
            if (current < (double)value) {
                ++num;
            } else {
                ++den;
                // value * den is float arithmetic, then rounded and cast to int.
                num = (int)MathUtil2.round(value * den);
            }
        }

        return new SignedRational(num, den);
    }

    public static SignedRational approximate(float value) {
        return approximate(value, 1.0E-6D);
    }

    /**
     * Formats the value with F2, then numerator/denominator with their signs in parentheses.
     */
    public String toString() {
        return StringHelper.concatObjects(new Object[]{DoubleFormatter.format(this.doubleValue(), "F2"), " (", BitMath.valueOf(this.numerator), "/", BitMath.valueOf(this.denominator), CharConverter.valueOf(')')});
    }

    /**
     * Field-wise comparison: 1/2 and 2/4 differ, while two 1/2 instances match; two nulls count as
     * equal.
     */
    public static boolean equalValues(SignedRational first, SignedRational second) {
        if (!ObjectHelper.referenceEquals((SignedRational)first, (SignedRational)null) && !ObjectHelper.referenceEquals((SignedRational)second, (SignedRational)null)) {
            return (first.numerator == second.numerator && first.denominator == second.denominator);
        } else {
            return ObjectHelper.referenceEquals((SignedRational)first, (SignedRational)null) && ObjectHelper.referenceEquals((SignedRational)second, (SignedRational)null);
        }
    }

    public static boolean notEqualValues(SignedRational first, SignedRational second) {
        return !equalValues(first, second);
    }

    public boolean equals(Object other) {
        return equalValues(this, (SignedRational)ClassUtil.safeCast(other, SignedRational.class));
    }

    /**
     * Equal parts give an equal XOR, which keeps hashCode consistent with equals.
     */
    public int hashCode() {
        return this.numerator ^ this.denominator;
    }
}
