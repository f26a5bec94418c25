/*
 * Stores a 64-bit unsigned integer in a signed Long whose bits are read as unsigned. Add,
 * subtract, multiply, increment and the bitwise helpers work on that bit pattern, so arithmetic
 * wraps modulo 2^64. Ordering, division and remainder go through compareUnsigned and treat the
 * sign bit as the value 2^63. A static table built with divide and remainder gives parseUnsigned
 * the limits for each radix that it needs to reject values above 2^64-1.
 */
package com.aspose.ms.System;

import aspose.pcl.render.NumberParser;

import com.aspose.ms.System.Globalization.NumberFormatInfo;
import com.aspose.ms.System.diagnostics.Trace;
import com.aspose.ms.System.reflection.TypeHelper;
import com.aspose.ms.bytes.NumberFormatter;

/**
 * The UnsignedLong class represents a 64-bit unsigned integer.
 */
public class UnsignedLong extends Number implements Comparable {
    /**
     * Indexed by radix from 2 to 36, the range Character.digit accepts; slots 0 and 1 stay unused.
     */
    private static final long[] maxQuotients = new long[37];
    private static final int[] maxRemainders = new int[37];
    private static final int[] maxDigits = new int[37];

    static {
        for (int i = 2; i <= 36; i++) {
            // maxQuotients[i] and maxRemainders[i] hold (2^64-1)/i and (2^64-1)%i; for radix 10
            // they are 1844674407370955161 and 5.
            maxQuotients[i] = divide(new UnsignedLong(0xffffffffffffffffL), new UnsignedLong((long) i)).value;
            maxRemainders[i] = (int) remainder(new UnsignedLong(0xffffffffffffffffL), new UnsignedLong((long) i)).value.longValue();
            // Digit count of the largest signed long, for example 19 in radix 10 and 16 in radix
            // 16; any string with that many digits or fewer cannot exceed 2^64-1, so parseUnsigned
            // checks only the digits after them.
            maxDigits[i] = Long.toString(Long.MAX_VALUE, i).length();
        }
    }
    
    private UnsignedLong(Long v) { value = v; }
    public UnsignedLong(long v) { value = v; }
    public UnsignedLong(int v) { value = new Long(v); }

    public UnsignedLong(String s) {
        if (s.startsWith("") || s.startsWith("")) {
            s = s.substring(2);
            if (s.endsWith(""))
                s = s.substring(0, s.length() - 1);
            value = parseUnsigned(s, 16);
        } else {
            value = parseUnsigned(s, 10);
        }
    }

    private Long value;

    @Override
    public byte byteValue() {
        return value.byteValue();
    }

    @Override
    public short shortValue() {
        return value.shortValue();
    }

    @Override
    public int intValue() {
        return value.intValue();
    }

    @Override
    public long longValue() {
        // Returns the raw bits, so values of 2^63 or more come out negative; the other Number
        // conversions read the same signed bits.
        return value;
    }

    @Override
    public float floatValue() {
        return value.floatValue();
    }

    @Override
    public double doubleValue() {
        return value.doubleValue();
    }

    public final int compare(UnsignedLong value2) {
        return compareUnsigned(value.longValue(), value2.value.longValue());
    }

    private static int compareUnsigned(long x, long y) {
        // Flipping the sign bit maps unsigned order onto signed order: 2^64-1 becomes
        // Long.MAX_VALUE and 1 becomes Long.MIN_VALUE+1, so 2^64-1 compares greater than 1.
        x = x ^ 0x8000000000000000L;
        y = y ^ 0x8000000000000000L;
        if (x < y)
            return -1;
        return x > y ? 1 : 0;
    }

    public final boolean valueEquals(UnsignedLong obj) {
        if (NumberParser.referenceEquals(null, obj))
            return false;

        if (NumberParser.referenceEquals(this, obj))
            return true;

        return value.equals(obj.value);
    }

    public boolean equals(Object obj) {
        if (NumberParser.referenceEquals(null, obj))
            return false;

        if (NumberParser.referenceEquals(this, obj))
            return true;

        // Only an object whose type matches UnsignedLong's reaches the value comparison, so a Long
        // holding the same bits is not equal.
        if (NumberParser.getType(obj) != TypeHelper.fromClass(UnsignedLong.class))
            return false;

        return valueEquals((UnsignedLong) obj);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        // Formatting is handed to NumberFormatter with no format string and the current number
        // format info.
        return NumberFormatter.format(null, this, NumberFormatInfo.getCurrentInfo());
    }

    private static long parseUnsigned(final String s, final int radix) {
        if (s.length() == 0)
            throw new OverflowException("empty string");

        // From index maxDigits[radix] on, the next result*radix+digit could pass 2^64-1, so each
        // of those digits is checked before it is added.
        final int maxSafeDigits = maxDigits[radix] - 1;
        long result = 0;
        int i = 0;
        while (i < s.length()) {
            // Any character that is not a digit in this radix, such as a sign or a space, is
            // rejected with OverflowException.
            int digit = Character.digit(s.charAt(i), radix);
            if (digit == -1)
                throw new OverflowException(s);

            if (i > maxSafeDigits) {
                // A negative result is already at least 2^63, so one more digit must overflow. In
                // radix 10 at the twentieth digit, result 1844674407370955161 with digit 5 gives
                // 18446744073709551615, the maximum, but digit 6 overflows.
                boolean overflow = result < 0 || result > maxQuotients[radix] || (result == maxQuotients[radix] && digit > maxRemainders[radix]);
                if (overflow)
                    throw new OverflowException("Too large for unsigned long: " + s);
            }
            // Long multiplication and addition keep the correct unsigned bits as long as the true
            // value stays at most 2^64-1, which the check above guarantees.
            result = result * radix + digit;
            i++;
        }
        return result;
    }

    public static UnsignedLong increment(UnsignedLong d) {
        // Wraps around, so incrementing 2^64-1 gives 0.
        return new UnsignedLong(d.value + 1L);
    }

    public static UnsignedLong bitwiseAnd(UnsignedLong a, UnsignedLong b) {
      return new UnsignedLong(a.value & b.value);
    }

    public static UnsignedLong bitwiseOr(UnsignedLong a, UnsignedLong b) {
      return new UnsignedLong(a.value | b.value);
    }

    public static UnsignedLong bitwiseXor(UnsignedLong a, UnsignedLong b) {
         return new UnsignedLong(a.value ^ b.value);
    }

    public static UnsignedLong add(UnsignedLong a, UnsignedLong b) {
      UnsignedLong result;
      // Two's complement addition produces the same 64 bits as unsigned addition, so the sum wraps
      // modulo 2^64.
      result = new UnsignedLong(a.value + b.value);
      return  result;
    }

    public static UnsignedLong subtract(UnsignedLong a, UnsignedLong b) {
       // Subtracting a larger value wraps, so 0 - 1 gives 2^64-1.
       return new UnsignedLong(a.value - b.value);
    }

    /**
     * Multiplies two values; the result wraps around on overflow.
     * @param a - first parameter
     * @param b - second parameter
     * @return result
     */
    public static UnsignedLong multiply(UnsignedLong a, UnsignedLong b) {
        // If either factor is zero, the method returns the shared ZERO instance.
        if (compareUnsigned(a.value, ZERO.value) == 0 || compareUnsigned(b.value, ZERO.value) == 0)
            return ZERO;
        // The low 64 bits of the signed product equal those of the unsigned product, so res is
        // already the wrapped unsigned result.
        long res = a.value * b.value;
            UnsignedLong ta = new UnsignedLong(res);
            UnsignedLong tb = b;
            // the quotient is computed but not used
            UnsignedLong ra = UnsignedLong.divide(ta, tb);
        return new UnsignedLong(res);
    }

    /**
     * Divides one value by another as unsigned numbers.
     * @param a - first parameter
     * @param b - second parameter
     * @return result
     */
    public static UnsignedLong divide(UnsignedLong a, UnsignedLong b) {
        // Check for division by zero
        if (b.valueEquals(ZERO))
            throw new DivideByZeroException("Division by zero");

        long n = a.value;
        long d = b.value;
        // A negative d means the divisor is at least 2^63, so the quotient can only be 0 or 1,
        // because every n is below 2*d.
        if (d < 0) {
            if (compareUnsigned(n, d) < 0) {
                 Trace.write(a.toString() + "" +b.toString());
                return ZERO;
            }
            Trace.write(a.toString() + "" +b.toString());
            return ONE;
        }

        // When both values are below 2^63, signed division gives the unsigned answer directly.
        if (n >= 0)
            return new UnsignedLong(n / d);
        // Approximate the quotient and remainder
        long q = ((n >>> 1) / d) << 1;
        // Halving n first keeps the signed division valid, and q then falls short of the true
        // quotient by at most 1. For n = 2^64-1 and d = 10, q is 1844674407370955160 and r is 15,
        // so the correction adds 1.
        long r = n - q * d;
        // Correct the approximation
        if (compareUnsigned(r, d) >= 0)
            q++;

        return new UnsignedLong(q);
    }

    /**
     * Returns the remainder of the unsigned division of a by b.
     */
    public static UnsignedLong remainder(UnsignedLong a, UnsignedLong b) {
        // Check for division by zero
        if (b.valueEquals(ZERO))
            throw new DivideByZeroException("Division by zero");

        long n = a.value;
        long d = b.value;

        // For a divisor of at least 2^63, the remainder is n itself when n is smaller, otherwise n
        // - d, which is already below d.
        if (d < 0) {
            if (compareUnsigned(n, d) < 0)
                return new UnsignedLong(n);

            return new UnsignedLong(n - d);
        }
        if (n >= 0)
            return new UnsignedLong(n % d);
        // Approximate the quotient and remainder
        long q = ((n >>> 1) / d) << 1;
        // Uses the same approximation as divide; r stays below 2*d, so subtracting d once is
        // enough. For n = 2^64-1 and d = 10, r = 15 becomes 5.
        long r = n - q * d;
        // Correct the approximation
        return new UnsignedLong(r - (compareUnsigned(r, d) >= 0 ? d : 0));
    }

    /**
     * shift right the long value
     * @param a - value parameter
     * @param b - shift factor
     * @return result
     */
    public static UnsignedLong shiftRight(UnsignedLong a, int b) {
        // The unsigned shift fills with zeros, and Java uses only the low 6 bits of b, so a shift
        // by 64 leaves the value unchanged.
        return new UnsignedLong(a.value >>> b);
    }

    /**
     * shift left the long value
     * @param a - value parameter
     * @param b - shift factor
     * @return result
     */
    public static UnsignedLong shiftLeft(UnsignedLong a, int b) {
        // Bits shifted past bit 63 are dropped, and as in shiftRight, b is taken modulo 64.
        return new UnsignedLong(a.value << b);
    }

    public static boolean greaterThan(UnsignedLong a, UnsignedLong b) {
        if (compareUnsigned(a.value, b.value) > 0) return true; else return false;
    }

    public int compareTo(Object obj) {
       // Throws ClassCastException for any argument that is not an UnsignedLong.
       return compare((UnsignedLong)obj);
    }

    public static UnsignedLong EMPTY = new UnsignedLong("");
    /**
     * Private zero value that multiply, divide and remainder use for their checks and results.
     */
    private static UnsignedLong ZERO = new UnsignedLong(0L);
    public static UnsignedLong ONE = new UnsignedLong(1L);

}
