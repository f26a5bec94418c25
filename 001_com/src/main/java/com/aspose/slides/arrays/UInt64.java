/*
 * Represents a 64-bit unsigned integer stored in a signed Long. Comparison, division, remainder,
 * parsing and decimal formatting read the bits as unsigned, while addition, subtraction,
 * multiplication and the shifts rely on Java's wrapping two's-complement arithmetic. The static
 * block fills per-radix tables of (2^64-1)/radix and (2^64-1)%radix, which parseUnsigned uses to
 * detect overflow. Only after that does it build MAX_VALUE from text, because that constructor
 * parses through those tables. The static checked flag is shared by every caller; when it is true,
 * increment, decrement, add, subtract and multiply throw CheckedArithmeticException instead of
 * wrapping.
 */
package com.aspose.slides.arrays;

import com.aspose.slides.compat.impl.impl.impl.NumberHelper;
import com.aspose.slides.compat.impl.impl.impl.NumberParser;
import com.aspose.slides.diagnostics.DiagnosticLogger;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.impl.impl.system.system.system.util.impl.LongKeys;

public class UInt64 extends Number implements Comparable {
  /**
   * Entry r holds floor((2^64-1)/r) for radix r from 2 to 36, e.g. 1844674407370955161 for radix
   * 10; entries 0 and 1 stay 0.
   */
  private static final long[] quotientsByRadix = new long[37];
  
  /**
   * Entry r holds (2^64-1) mod r, e.g. 5 for radix 10: the largest last digit allowed when the
   * running value equals quotientsByRadix[r].
   */
  private static final int[] remaindersByRadix = new int[37];
  
  /**
   * Entry r is the digit count of Long.MAX_VALUE in radix r (19 for radix 10); parseUnsigned skips
   * the overflow test for digits before that position.
   */
  private static final int[] digitCountByRadix = new int[37];
  
  /**
   * Static, so setting it changes overflow checking for all callers at once.
   */
  private static boolean checked = false;
  
  /**
   * The raw 64 bits; values of 2^63 and above appear negative when read as a signed long.
   */
  private Long value;
  
  public static final String maxValueText = "18446744073709551615";
  
  public static UInt64 MAX_VALUE;
  
  public static UInt64 ZERO;
  
  public static UInt64 ONE;
  
  public UInt64(Long value) {
    this.value = value;
  }
  
  public UInt64(long value) {
    this.value = LongKeys.box(value);
  }
  
  public UInt64(int value) {
    this.value = new Long(value);
  }
  
  /**
   * A 0x or 0X prefix selects hexadecimal, and a trailing L is stripped only in that branch; any
   * other text is parsed as decimal. A '-' sign is not a digit, so parseUnsigned throws
   * OverflowException for it.
   */
  public UInt64(String text) {
    if (text.startsWith("0x") || text.startsWith("0X")) {
      text = text.substring(2);
      if (text.endsWith("L"))
        text = text.substring(0, text.length() - 1); 
      this.value = LongKeys.box(parseUnsigned(text, 16));
    } else {
      this.value = LongKeys.box(parseUnsigned(text, 10));
    } 
  }
  
  public static boolean getChecked() {
    return checked;
  }
  
  public static void setChecked(boolean value) {
    checked = value;
  }
  
  /**
   * These accessors read the bits as signed: narrowing keeps only the low bits, and for values of
   * 2^63 or more longValue, floatValue and doubleValue are negative, e.g. -1 for MAX_VALUE.
   */
  public byte byteValue() {
    return this.value.byteValue();
  }
  
  public short shortValue() {
    return this.value.shortValue();
  }
  
  public int intValue() {
    return this.value.intValue();
  }
  
  public long longValue() {
    return this.value.longValue();
  }
  
  public float floatValue() {
    return this.value.floatValue();
  }
  
  public double doubleValue() {
    return this.value.doubleValue();
  }
  
  /**
   * Orders by unsigned magnitude, so 2^63 sorts after Long.MAX_VALUE even though its signed long
   * is smaller.
   */
  public int compareUnsigned(UInt64 other) {
    return compareUnsignedLong(this.value, other.value);
  }
  
  // Flipping the sign bit maps unsigned order onto signed order.
  private static int compareUnsignedLong(long left, long right) {
    // Example: 0 becomes Long.MIN_VALUE and -1 (2^64-1) becomes Long.MAX_VALUE, so 0 compares
    // below 2^64-1 as it should.
    left ^= Long.MIN_VALUE;
    right ^= Long.MIN_VALUE;
    return (left < right) ? -1 : ((left > right) ? 1 : 0);
  }
  
  /**
   * A null argument gives false; otherwise the raw bits are compared.
   */
  public boolean valueEquals(UInt64 other) {
    if (ObjectHelper.referenceEquals(null, other))
      return false; 
    if (ObjectHelper.referenceEquals(this, other))
      return true; 
    return this.value.equals(other.value);
  }
  
  public boolean equals(Object obj) {
    if (ObjectHelper.referenceEquals(null, obj))
      return false; 
    if (ObjectHelper.referenceEquals(this, obj))
      return true; 
    // Only an object whose type resolves to the same TypeInfo as UInt64 can be equal; the UInt64
    // class object is looked up once and cached in elementClass.
    TypeInfo objType = ObjectHelper.getType(obj);
    Class ownClass = com.aspose.slides.arrays.UInt64.elementClass;
    if (ownClass == null) {
      ownClass = (new UInt64[0]).getClass().getComponentType();
      com.aspose.slides.arrays.UInt64.elementClass = ownClass;
    } 
    if (objType != ClassUtil.getType(ownClass))
      return false; 
    return valueEquals((UInt64)obj);
  }
  
  /**
   * Depends only on the 64 bits, which keeps it consistent with equals.
   */
  public int hashCode() {
    return this.value.hashCode();
  }
  
  public int getTypeCode() {
    // 12 is the code registered for UInt64 in TypeCodeEnum.
    return 12;
  }
  
  /**
   * Unlike toString, which formats through NumberHelper, this renders the unsigned decimal digits
   * through formatUnsigned.
   */
  public static String toUnsignedString(UInt64 number) {
    return formatUnsigned(number.longValue());
  }
  
  public String toString() {
    return NumberHelper.formatNumber(null, this, com.aspose.slides.compat.system.util.NumberFormatInfo.getCurrentFormat());
  }
  
  public String formatWithProvider(IFormatProvider provider) {
    return NumberHelper.formatNumber(null, this, com.aspose.slides.compat.system.util.NumberFormatInfo.getFormat(provider));
  }
  
  public String formatWithPattern(String pattern) {
    return NumberHelper.formatNumber(pattern, this, com.aspose.slides.compat.system.util.NumberFormatInfo.getCurrentFormat());
  }
  
  public String formatWithPatternAndProvider(String pattern, IFormatProvider provider) {
    return NumberHelper.formatNumber(pattern, this, com.aspose.slides.compat.system.util.NumberFormatInfo.getFormat(provider));
  }
  
  /**
   * Returns true when current*radix+digit would exceed 2^64-1. A negative current is already at
   * least 2^63, which is above every table quotient, so it overflows. Otherwise current is
   * compared with the quotient, and on a tie the digit is compared with the remainder.
   */
  private static boolean wouldOverflow(long current, int digit, int radix) {
    if (current >= 0L) {
      if (current < quotientsByRadix[radix])
        return false; 
      if (current > quotientsByRadix[radix])
        return true; 
      return (digit > remaindersByRadix[radix]);
    } 
    return true;
  }
  
  public static long parseUnsigned(String text, int radix) {
    if (text.length() == 0)
      throw new OverflowException("empty string"); 
    // Digits at an index up to safeDigits cannot overflow: in radix 10 at most 18 digits have been
    // read, and that value times 10 plus 9 stays below 10^19, which is below 2^64.
    int safeDigits = digitCountByRadix[radix] - 1;
    long result = 0L;
    for (int index = 0; index < text.length(); index++) {
      // Character.digit returns -1 for any character outside the radix, including signs and
      // spaces; that is reported as OverflowException carrying the text.
      int digit = Character.digit(text.charAt(index), radix);
      if (digit == -1)
        throw new OverflowException(text); 
      // Example: for "18446744073709551615", the value before the last digit equals the radix-10
      // quotient and the digit 5 equals the remainder, so it parses; ending in 6 instead throws.
      if (index > safeDigits && 
        wouldOverflow(result, digit, radix))
        throw new OverflowException(
            (new StringBuffer()).append("Too large for unsigned long: ").append(text).toString()); 
      // Values of 2^63 and above wrap into negative longs here, which is how this class stores
      // them.
      result = result * radix + digit;
    } 
    return result;
  }
  
  public static UInt64 parse(String text) {
    return NumberHelper.fromParseResult(NumberParser.parseValue(text));
  }
  
  public static UInt64 parseRadix(String text, int radix) {
    return NumberHelper.fromParseResult(NumberParser.parseValueRadix(text, radix));
  }
  
  public static UInt64 parseWithProvider(String text, IFormatProvider provider) {
    return NumberHelper.fromParseResult(NumberParser.parseValueProvider(text, provider));
  }
  
  public static UInt64 parseWithRadixAndProvider(String text, int radix, IFormatProvider provider) {
    return NumberHelper.fromParseResult(NumberParser.parseValueRadixProvider(text, radix, provider));
  }
  
  public static boolean tryParse(String text, UInt64[] result) {
    return tryParseWithRadix(text, 7, com.aspose.slides.compat.system.util.NumberFormatInfo.getCurrentFormat(), result);
  }
  
  /**
   * Writes result[0] only on success; a ComparerException from parsing makes the method return
   * false instead of propagating.
   */
  public static boolean tryParseWithRadix(String text, int radix, IFormatProvider provider, UInt64[] result) {
    try {
      result[0] = parseWithRadixAndProvider(text, radix, provider);
      return true;
    } catch (ComparerException ex) {
      return false;
    } 
  }
  
  public static UInt64 increment(UInt64 number) {
    // Checked mode rejects only MAX_VALUE, the sole value above MAX_VALUE-1; unchecked, MAX_VALUE
    // wraps to 0.
    if (checked && isGreater(number, subtract(MAX_VALUE, ONE)))
      throw new CheckedArithmeticException("Owerflow: op_Increment"); 
    return new UInt64(LongKeys.box(number.value.longValue() + 1L));
  }
  
  public static UInt64 decrement(UInt64 number) {
    // Checked mode rejects only zero, the sole value below 1; unchecked, 0 wraps to MAX_VALUE.
    if (checked && isLess(number, increment(new UInt64(0L))))
      throw new CheckedArithmeticException("Owerflow: op_Increment"); 
    return new UInt64(LongKeys.box(number.value.longValue() - 1L));
  }
  
  public static UInt64 bitwiseNot(UInt64 number) {
    // XOR with all ones flips every bit, e.g. 0 becomes 2^64-1.
    return new UInt64(number.value.longValue() ^ 0xFFFFFFFFFFFFFFFFL);
  }
  
  public static UInt64 bitwiseAnd(UInt64 left, UInt64 right) {
    return new UInt64(left.value.longValue() & right.value.longValue());
  }
  
  public static UInt64 bitwiseOr(UInt64 left, UInt64 right) {
    return new UInt64(left.value.longValue() | right.value.longValue());
  }
  
  public static UInt64 bitwiseXor(UInt64 left, UInt64 right) {
    return new UInt64(left.value.longValue() ^ right.value.longValue());
  }
  
  public static UInt64 add(UInt64 left, UInt64 right) {
    // The sum wraps mod 2^64. When both operands are nonzero, a wrapped sum is smaller than either
    // operand (MAX_VALUE + 1 gives 0), which is how checked mode detects overflow.
    UInt64 sum = new UInt64(left.value.longValue() + right.value.longValue());
    if (checked && 
      isGreater(left, ZERO) && isGreater(right, ZERO) && (
      isLess(sum, left) || isLess(sum, right)))
      throw new CheckedArithmeticException("Owerflow: op_Addition"); 
    return sum;
  }
  
  public static UInt64 subtract(UInt64 left, UInt64 right) {
    // Checked mode throws when left < right; otherwise the result wraps, e.g. 0 - 1 gives
    // MAX_VALUE.
    if (checked && 
      isLess(left, right))
      throw new CheckedArithmeticException("Underflow: op_Subtraction"); 
    return new UInt64(left.value.longValue() - right.value.longValue());
  }
  
  public static UInt64 multiply(UInt64 left, UInt64 right) {
    // A zero operand returns early, which also keeps the check below from dividing by a zero
    // right.
    if (compareUnsignedLong(left.value.longValue(), ZERO.value.longValue()) == 0 || compareUnsignedLong(right.value.longValue(), ZERO.value.longValue()) == 0)
      return ZERO; 
    // Java's long product keeps the low 64 bits, which equal the unsigned product mod 2^64.
    long product = left.value * right.value;
    // Overflow is detected by dividing back: if product / right differs from left, bits were lost.
    // This division runs even when checked is off.
    UInt64 check = divide(new UInt64(product), right);
    if (checked && 
      isNotEqual(left, check))
      throw new CheckedArithmeticException("Owerflow: op_Multiply"); 
    return new UInt64(product);
  }
  
  public static UInt64 divide(UInt64 dividend, UInt64 divisor) {
    if (divisor.valueEquals(ZERO))
      throw new CheckedArithmeticException("Division by zero"); 
    long dividendBits = dividend.value;
    long divisorBits = divisor.value;
    // A divisor of 2^63 or more fits at most once into any 64-bit dividend, so the quotient is 0
    // or 1, depending on the unsigned comparison.
    if (divisorBits < 0L) {
      if (compareUnsignedLong(dividendBits, divisorBits) < 0) {
        DiagnosticLogger.writeLog((new StringBuffer()).append(dividend.toString()).append("<").append(divisor.toString()).toString());
        return ZERO;
      } 
      DiagnosticLogger.writeLog((new StringBuffer()).append(dividend.toString()).append("!!!!<").append(divisor.toString()).toString());
      return ONE;
    } 
    // When both values are below 2^63, signed and unsigned division agree.
    if (dividendBits >= 0L)
      return new UInt64(dividendBits / divisorBits); 
    // Halve the dividend to divide it as a signed value, then correct the last bit.
    long quotient = (dividendBits >>> 1L) / divisorBits << 1L;
    // The doubled estimate is short by at most one, since the leftover is below twice the divisor.
    // Example with (2^64-1)/10: halving and dividing, then doubling, gives 1844674407370955160;
    // the leftover 15 is at least 10, so 1 is added, giving 1844674407370955161.
    dividendBits -= quotient * divisorBits;
    boolean roundUp = (compareUnsignedLong(dividendBits, divisorBits) >= 0);
    return new UInt64(quotient + (roundUp ? 1L : 0L));
  }
  
  public static UInt64 remainder(UInt64 dividend, UInt64 divisor) {
    if (divisor.valueEquals(ZERO))
      throw new CheckedArithmeticException("Division by zero"); 
    long dividendBits = dividend.value;
    long divisorBits = divisor.value;
    // As in divide, a divisor of 2^63 or more leaves either the dividend itself or the dividend
    // minus the divisor.
    if (divisorBits < 0L) {
      if (compareUnsignedLong(dividendBits, divisorBits) < 0)
        return new UInt64(dividendBits); 
      return new UInt64(dividendBits - divisorBits);
    } 
    if (dividendBits >= 0L)
      return new UInt64(dividendBits % divisorBits); 
    // Uses the same halving estimate as divide: for (2^64-1) % 10 the leftover is 15, and
    // subtracting 10 once gives 5.
    dividendBits -= ((dividendBits >>> 1L) / divisorBits << 1L) * divisorBits;
    return new UInt64(dividendBits - ((compareUnsignedLong(dividendBits, divisorBits) >= 0) ? divisorBits : 0L));
  }
  
  public static UInt64 shiftRight(UInt64 number, int count) {
    // The zero-filling shift treats the value as unsigned; Java uses only the low 6 bits of count,
    // so a count of 64 leaves the value unchanged.
    return new UInt64(number.value.longValue() >>> count);
  }
  
  public static UInt64 shiftLeft(UInt64 number, int count) {
    return new UInt64(number.value.longValue() << count);
  }
  
  public static boolean isEqual(UInt64 left, UInt64 right) {
    // Compares raw bits, so equality needs no unsigned handling.
    return left.value.equals(right.value);
  }
  
  public static boolean isNotEqual(UInt64 left, UInt64 right) {
    return !left.value.equals(right.value);
  }
  
  public static boolean isGreater(UInt64 left, UInt64 right) {
    return (compareUnsignedLong(left.value, right.value) > 0);
  }
  
  public static boolean isLess(UInt64 left, UInt64 right) {
    return (compareUnsignedLong(left.value, right.value) < 0);
  }
  
  public static boolean isGreaterOrEqual(UInt64 left, UInt64 right) {
    return (compareUnsignedLong(left.value, right.value) >= 0);
  }
  
  public static boolean isLessOrEqual(UInt64 left, UInt64 right) {
    return (compareUnsignedLong(left.value, right.value) <= 0);
  }
  
  public static int getSizeInBytes() {
    return 8;
  }
  
  public byte[] toByteArray() {
    return ByteArrayConverter.getBytes(this.value);
  }
  
  public static UInt64 fromByteArray(byte[] bytes) {
    // Reads the eight bytes starting at offset 0, in the byte order that
    // ByteArrayConverter.readInt64 uses.
    return new UInt64(ByteArrayConverter.readInt64(bytes, 0));
  }
  
  // Adds the low 63 bits digit by digit onto the decimal text of 2^63.
  private static String formatUnsigned(long bits) {
    // Values below 2^63 print directly; otherwise low keeps every bit except the top one, and its
    // digits are added to 2^63.
    long low = bits & Long.MAX_VALUE;
    if (bits == low)
      return String.valueOf(low); 
    // These are the digits of 2^63. The minus sign becomes a spare leading '0' that catches a
    // final carry.
    char[] digits = "-9223372036854775808".toCharArray();
    digits[0] = '0';
    int pos = digits.length - 1;
    // The loop continues while low has digits left or a carry is pending, and stops at the spare
    // digit. Example for -1: 9223372036854775808 + 9223372036854775807 gives 18446744073709551615,
    // carrying into the spare digit.
    while (pos != 0 && (low != 0L || digits[pos] > '9')) {
      digits[pos] = (char)(int)(digits[pos] + low % 10L);
      if (digits[pos] > '9') {
        digits[pos] = (char)(digits[pos] - 10);
        digits[pos - 1] = (char)(digits[pos - 1] + '\001');
      } 
      low /= 10L;
      pos--;
    } 
    // The spare digit is '0' (48) or '1' (49), so start is 1 to drop it, or 0 to keep a carried 1.
    int start = 49 - digits[0];
    return new String(digits, start, digits.length - start);
  }
  
  public int compareTo(Object obj) {
    // An argument that is not a UInt64 fails the cast with ClassCastException.
    return compareUnsigned((UInt64)obj);
  }
  
  static  {
    // Fills the tables for radixes 2 through 36, the range Character.digit supports.
    for (int radix = 2; radix <= 36; radix++) {
      quotientsByRadix[radix] = divide(new UInt64(-1L), new UInt64((long) radix)).value;
      remaindersByRadix[radix] = (int)remainder(new UInt64(-1L), new UInt64((long) radix)).value.longValue();
      digitCountByRadix[radix] = Long.toString(Long.MAX_VALUE, radix).length();
    } 
    checked = false;
    // MAX_VALUE is parsed from text, so it must follow the loop that fills the tables
    // parseUnsigned reads.
    MAX_VALUE = new UInt64("18446744073709551615");
    ZERO = new UInt64(0L);
    ONE = new UInt64(1L);
  }
  
  /**
   * The UInt64 class object used by equals; it is set on the first equals call that reaches the
   * type check.
   */
  static Class elementClass;
}
