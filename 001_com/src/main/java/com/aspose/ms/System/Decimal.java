package com.aspose.ms.System;

import aspose.pcl.binary.PclUtils;
import com.aspose.ms.util.NumberParser;

import com.aspose.ms.System.Globalization.NumberFormatInfo;
import com.aspose.ms.bytes.ByteConverter;
import com.aspose.ms.bytes.NumberFormatter;
import com.aspose.ms.util.AbstractBox;

import java.math.BigDecimal;
import java.math.BigInteger;

public class Decimal extends AbstractBox implements IConvertible, IFormattable, Comparable {
   private static Decimal minValue = new Decimal("-79228162514264337593543950335");
   public static final Decimal MaxValue = new Decimal("79228162514264337593543950335");
   public static final Decimal One;
   public static final Decimal Zero;
   private BigDecimal value;

   static {
      fromInt(-1);
      One = fromInt(1);
      Zero = fromInt(0);
      Decimal max = MaxValue;
      Decimal ten = fromInt(10);
      divideRaw(max, ten);
   }

   public Decimal() {
   }

   private Decimal(BigDecimal decimal) {
      if (decimal.compareTo(MaxValue.value) <= 0 && decimal.compareTo(minValue.value) >= 0) {
         this.value = decimal;
      } else {
         throw new OverflowException();
      }
   }

   public Decimal(String text) {
      this.value = new BigDecimal(text);
   }

   public static Decimal fromInt(int number) {
      BigDecimal decimal;
      if ((decimal = new BigDecimal(number)).scale() > 10) {
         decimal = decimal.setScale(10, 4);
      }

      return new Decimal(decimal);
   }

   private static Decimal createFromLong(long number) {
      BigDecimal decimal;
      if ((decimal = new BigDecimal(number)).scale() > 19) {
         decimal = decimal.setScale(19, 4);
      }

      return new Decimal(decimal);
   }

   public static Decimal fromDouble(double number) {
      if (!(number > Double.MAX_VALUE) && !(number < -1.7976931348623157E308) && !Double.isNaN(number) && !NumberParser.isPositiveInfinity(number) && !NumberParser.isNegativeInfinity(number)) {
         BigDecimal decimal;
         if ((decimal = new BigDecimal(number)).scale() > getPrecision(decimal)) {
            if (getPrecision(decimal) > 29 && (decimal = decimal.setScale(15 - (getPrecision(decimal) - decimal.scale()), 4)).scale() > 28) {
               decimal = decimal.setScale(28, 4);
            }
         } else if (getPrecision(decimal) > 15) {
            decimal = decimal.setScale(15 - (getPrecision(decimal) - decimal.scale()), 4);
         }

         if (decimal.compareTo(MaxValue.value) <= 0 && decimal.compareTo(minValue.value) >= 0) {
            return normalize(new Decimal(decimal));
         } else {
            throw new OverflowException();
         }
      } else {
         throw new OverflowException(StringHelper.format("Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue", new Object[]{Double.valueOf(number)}));
      }
   }

   // Number of digits in the unscaled value, without the sign.
   private static int getPrecision(BigDecimal decimal) {
      BigInteger unscaled;
      int negative = (unscaled = decimal.unscaledValue()).signum() == -1 ? 1 : 0;
      int length = unscaled.toString().length();
      if (negative != 0) {
         --length;
      }

      return length;
   }

   // Returns the four 32-bit words: three for the magnitude, one holding scale and sign.
   public static int[] getBits(Decimal d) {
      int[] bits = new int[4];
      Decimal magnitude = d;
      boolean negative = false;
      if (lessThan(d, Zero)) {
         magnitude = negateValue(d);
         negative = true;
      }

      int scale = magnitude.value.scale();
      byte[] unscaled = magnitude.value.unscaledValue().toByteArray();
      byte[] mantissa = new byte[12];
      int source = unscaled.length - 1;

      for(int target = mantissa.length - 1; target >= 0; --target) {
         mantissa[target] = unscaled[source--];
         if (source < 0) {
            break;
         }
      }

      byte[] flags = new byte[4];
      if (scale > 0) {
         flags[1] = (byte)scale;
      }

      if (negative) {
         flags[0] = -128;
      }

      byte[] low = new byte[4];
      byte[] mid = new byte[4];
      byte[] high = new byte[4];
      low[3] = mantissa[11];
      low[2] = mantissa[10];
      low[1] = mantissa[9];
      low[0] = mantissa[8];
      mid[3] = mantissa[7];
      mid[2] = mantissa[6];
      mid[1] = mantissa[5];
      mid[0] = mantissa[4];
      high[3] = mantissa[3];
      high[2] = mantissa[2];
      high[1] = mantissa[1];
      high[0] = mantissa[0];
      bits[0] = ByteConverter.readInt(low, 0, false);
      bits[1] = ByteConverter.readInt(mid, 0, false);
      bits[2] = ByteConverter.readInt(high, 0, false);
      bits[3] = ByteConverter.readInt(flags, 0, false);
      return bits;
   }

   private static Decimal normalize(Decimal d) {
      BigDecimal decimal;
      String text = (decimal = d.value).toPlainString();

      // Drops trailing zeros after the decimal separator.
      for(; text.endsWith("0") && text.indexOf('.') != -1; text = (decimal = decimal.setScale(decimal.scale() - 1)).toPlainString()) {
      }

      return new Decimal(decimal);
   }

   private boolean isZero() {
      return valueEquals(Zero, this);
   }

   private static Decimal negateValue(Decimal d) {
      return new Decimal(d.value.negate());
   }

   private static Decimal addRaw(Decimal left, Decimal right) {
      return fromBigDecimal(left.value.add(right.value));
   }

   public static Decimal subtractRaw(Decimal left, Decimal right) {
      return fromBigDecimal(left.value.subtract(right.value));
   }

   @Override
   public int hashCode() {
      return this.value.stripTrailingZeros().hashCode();
   }

   public static Decimal add(Decimal left, Decimal right) {
      return addRaw(left, right);
   }

   public static Decimal subtract(Decimal left, Decimal right) {
      return subtractRaw(left, right);
   }

   public static Decimal negate(Decimal d) {
      return negateValue(d);
   }

   public static int toInt32(Decimal d) {
      if (d.value.toBigInteger().bitLength() > 31) {
         throw new OverflowException();
      }

      long longValue = d.value.longValue();
      return (int)longValue;
   }

   public static double toDouble(Decimal d) {
      return d.value.doubleValue();
   }

   public static Decimal fromByte(byte number) {
      return fromInt(number & 255);
   }

   public static Decimal fromShort(short number) {
      return fromInt(number);
   }

   public static Decimal fromInt32(int number) {
      return fromInt(number);
   }

   public static Decimal fromInt64(long number) {
      return createFromLong(number);
   }

   public static Decimal fromFloat(float number) {
      if (!(number >= Float.MAX_VALUE) && !(number < -3.4028235E38F) && !Float.isNaN(number) && number != Float.NEGATIVE_INFINITY && number != Float.POSITIVE_INFINITY) {
         BigDecimal decimal;
         if ((decimal = new BigDecimal(number)).scale() > getPrecision(decimal)) {
            if (getPrecision(decimal) > 29 && (decimal = decimal.setScale(7 - (getPrecision(decimal) - decimal.scale()), 4)).scale() > 28) {
               decimal = decimal.setScale(28, 4);
            }
         } else if (getPrecision(decimal) > 7) {
            decimal = decimal.setScale(7 - (getPrecision(decimal) - decimal.scale()), 4);
         }

         return normalize(new Decimal(decimal));
      } else {
         throw new OverflowException(StringHelper.format("Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue", new Object[]{Float.valueOf(number)}));
      }
   }

   public static Decimal fromDoubleValue(double number) {
      return fromDouble(number);
   }

   public static boolean notEquals(Decimal left, Decimal right) {
      return !valueEquals(left, right) ? true : false;
   }

   public static boolean equalsOp(Decimal left, Decimal right) {
      return valueEquals(left, right);
   }

   public static boolean greaterThan(Decimal left, Decimal right) {
      return compareValues(left, right) > 0 ? true : false;
   }

   public static boolean greaterThanOrEqual(Decimal left, Decimal right) {
      return compareValues(left, right) >= 0 ? true : false;
   }

   public static boolean lessThan(Decimal left, Decimal right) {
      return compareValues(left, right) < 0 ? true : false;
   }

   public static boolean lessThanOrEqual(Decimal left, Decimal right) {
      return compareValues(left, right) <= 0 ? true : false;
   }

   private static boolean valueEquals(Decimal left, Decimal right) {
      if (compareValues(left, right) != 0) {
         int[] leftBits = getBits(left);
         int[] rightBits = getBits(right);
         if (!(leftBits[0] == rightBits[0] && leftBits[1] == rightBits[1] && leftBits[2] == rightBits[2] && leftBits[3] == rightBits[3])) {
            return false;
         }
      }

      return true;
   }

   @Override
   public boolean equals(Object obj) {
      if (!(obj instanceof Decimal)) {
         if (obj instanceof Integer) {
            return valueEquals(fromInt(Convert.toInt32(obj)), this);
         } else if (obj instanceof Long) {
            return valueEquals(createFromLong(Convert.toInt64(obj)), this);
         } else {
            return obj instanceof Double ? valueEquals(fromDouble(Convert.toDouble(obj)), this) : false;
         }
      } else {
         return valueEquals((Decimal)obj, this);
      }
   }

   public static Decimal truncate(Decimal d) {
      return new Decimal(d.value.divide(BigDecimal.valueOf(1L), 0, 3));
   }

   public static Decimal floor(Decimal d) {
      return new Decimal(d.value.divide(BigDecimal.valueOf(1L), 0, BigDecimal.ROUND_FLOOR));
   }

   public static Decimal round(Decimal d, int decimals, short mode) {
      if (mode != 0 && mode != 1) {
         throw new ArgumentException(StringHelper.concatArray(new String[]{"The value '", Enums.getName(MidpointRounding.class, mode), "' is not valid for this usage of the type MidpointRounding."}), "mode");
      } else if (decimals >= 0 && decimals <= 28) {
         boolean negative = d.value.signum() < 0;
         if (negative) {
            d = negateValue(d);
         }

         Decimal factor = fromDouble(PclUtils.pow(10.0, decimals));
         Decimal integral = truncate(d);
         // Fractional part as an integer of 28 digits, then shifted so that the kept digits lie before the point.
         Decimal scaledFraction = truncate(multiply(subtractRaw(d, integral), new Decimal("10000000000000000000000000000")));
         Decimal shifted = divideRaw(scaledFraction, divideRaw(new Decimal("10000000000000000000000000000"), factor));
         if (mode != 0 && mode != 1) {
            throw new ArgumentException(StringHelper.concatArray(new String[]{"The value '", Enums.getName(MidpointRounding.class, mode), "' is not valid for this usage of the type MidpointRounding."}), "mode");
         }

         Decimal rounded;
         if (mode == 0) {
            Decimal whole = truncate(shifted);
            Decimal remainder = subtractRaw(shifted, whole);
            toEven: {
               if (valueEquals(remainder, new Decimal("0.5"))) {
                  Decimal two = new Decimal("2.0");
                  Decimal half = divideRaw(whole, new Decimal("2.0"));
                  Decimal halfTruncated = truncate(divideRaw(whole, new Decimal("2.0")));
                  Decimal halfFraction = subtractRaw(half, halfTruncated);
                  if (notEquals(multiply(two, halfFraction), new Decimal("0.0"))) {
                     whole = addRaw(whole, One);
                     break toEven;
                  }
               }

               if (greaterThan(remainder, new Decimal("0.5"))) {
                  whole = addRaw(whole, One);
               }
            }

            rounded = whole;
         } else {
            Decimal whole = truncate(shifted);
            Decimal remainder = subtractRaw(shifted, whole);
            if (greaterThanOrEqual(whole, fromInt(0)) && greaterThanOrEqual(remainder, new Decimal("0.5"))) {
               whole = addRaw(whole, One);
            } else if (lessThan(whole, fromInt(0)) && greaterThan(remainder, new Decimal("0.5"))) {
               whole = addRaw(whole, One);
            }

            rounded = whole;
         }

         Decimal fraction = divideRaw(rounded, factor);
         Decimal result = addRaw(integral, fraction);
         int roundingMode = mode == 1 ? 4 : 6;
         result.value = result.value.setScale(decimals, roundingMode);
         if (negative) {
            result = negateValue(result);
         }

         return result;
      } else {
         throw new ArgumentOutOfRangeException("decimals", "[0,28]");
      }
   }

   public static Decimal multiply(Decimal left, Decimal right) {
      return !left.isZero() && !right.isZero() ? fromBigDecimal(left.value.multiply(right.value)) : Zero;
   }

   private static Decimal divideRaw(Decimal dividend, Decimal divisor) {
      if (divisor.isZero()) {
         throw new DivideByZeroException();
      } else if (dividend.isZero()) {
         return Zero;
      } else {
         return fromBigDecimal(dividend.value.divide(divisor.value, 28, 4));
      }
   }

   public static int compareValues(Decimal left, Decimal right) {
      return left.value.compareTo(right.value);
   }

   public final boolean isEqualTo(Decimal other) {
      return valueEquals(other, this);
   }

   public static Decimal parse(String s) {
      return parse(s, 111, null);
   }

   public static Decimal parseWithProvider(String s, IFormatProvider provider) {
      return parse(s, 111, provider);
   }

   public static Decimal parse(String s, int style, IFormatProvider provider) {
      if (s == null) {
         throw new ArgumentNullException("s");
      } else if ((style & 512) != 0) {
         throw new ArgumentException("Decimal.TryParse does not accept AllowHexSpecifier", "style");
      } else {
         Decimal[] result = new Decimal[]{null};
         tryParse(s, style, provider, result);
         return result[0];
      }
   }

   private static boolean tryParse(String s, int style, IFormatProvider provider, Decimal[] result) {
      NumberFormatInfo info;
      if (provider == null) {
         info = NumberFormatInfo.getInvariantInfo();
      } else {
         info = NumberFormatInfo.getInstance(provider);
      }

      if (StringHelper.contains(s, "\u0000")) {
         s = StringHelper.replace(s, "\u0000", "");
      }

      String text = StringHelper.trim(s);
      String inner;
      switch(style) {
      case 7:
      case 167:
         if (StringHelper.indexOf(text, info.getNumberGroupSeparator()) != -1) {
            text = StringHelper.replace(text, info.getNumberGroupSeparator(), "");
         }
         break;
      case 111:
         if (text.startsWith("(") && text.endsWith(")")) {
            inner = StringHelper.trim(StringHelper.substringRange(text, 1, text.length() - 2));
            text = info.getNegativeSign() + inner;
         }

         if (StringHelper.indexOf(text, info.getNumberGroupSeparator()) != -1 && !info.getNumberGroupSeparator().equals(info.getNumberDecimalSeparator())) {
            text = StringHelper.replace(text, info.getNumberGroupSeparator(), "");
         }
         break;
      case 383:
         if (StringHelper.indexOf(text, info.getCurrencySymbol()) != -1) {
            text = StringHelper.trim(StringHelper.replace(text, info.getCurrencySymbol(), ""));
         }

         if (text.startsWith("(") && text.endsWith(")")) {
            inner = StringHelper.trim(StringHelper.substringRange(text, 1, text.length() - 2));
            text = info.getNegativeSign() + inner;
         }

         if (StringHelper.indexOf(text, info.getNumberGroupSeparator()) != -1) {
            text = StringHelper.replace(text, info.getNumberGroupSeparator(), "");
         }
         break;
      default:
         break;
      }

      try {
         String separator;
         if ((style & 32) == 0) {
            if ((style & 256) != 0) {
               separator = info.getCurrencyDecimalSeparator();
            } else {
               separator = info.getNumberDecimalSeparator();
            }

            if (StringHelper.contains(text, separator)) {
               throw new FormatException();
            }
         } else {
            if ((style & 256) != 0) {
               separator = info.getCurrencyDecimalSeparator();
            } else {
               separator = info.getNumberDecimalSeparator();
            }

            if (StringHelper.indexOf(text, separator) != -1) {
               text = StringHelper.replace(text, separator, ".");
            }
         }

         BigDecimal decimal;
         if ((decimal = new BigDecimal(text)).compareTo(MaxValue.value) > 0 || decimal.compareTo(minValue.value) < 0) {
            throw new OverflowException();
         }

         result[0] = fromBigDecimal(decimal);
         return true;
      } catch (NumberFormatException e) {
         throw new FormatException(e.getMessage());
      }
   }

   @Override
   public final double toDoubleValue() {
      return Convert.decimalToDouble(this);
   }

   @Override
   public final String format(String format, IFormatProvider provider) {
      return NumberFormatter.format(format, this, provider);
   }

   @Override
   public String toString() {
      return NumberFormatter.format("G", this, null);
   }

   public final String toString2(IFormatProvider provider) {
      return NumberFormatter.format("G", this, provider);
   }

   private void copyTo(Decimal target) {
      target.value = this.value;
   }

   private Decimal cloneValue() {
      Decimal copy = new Decimal();
      this.copyTo(copy);
      return copy;
   }

   @Override
   public Object clone() {
      return this.cloneValue();
   }

   // Limits the scale so that at most 29 significant digits and a scale of 28 remain.
   private static Decimal fromBigDecimal(BigDecimal decimal) {
      if (getPrecision(decimal) > 0 && getPrecision(decimal) != decimal.scale()) {
         if (getPrecision(decimal) <= 29 || decimal.scale() < getPrecision(decimal) - 29) {
            if (decimal.scale() > 28) {
               decimal = decimal.setScale(28, 4);
            }
         } else {
            decimal = decimal.setScale(29 - (getPrecision(decimal) - decimal.scale()), 4);
         }
      } else if (decimal.scale() > 28) {
         decimal = decimal.setScale(28, 4);
      }

      return new Decimal(decimal);
   }

   @Override
   public Object Clone() {
      return this.cloneValue();
   }

   @Override
   public void CloneTo(Object target) {
      this.copyTo((Decimal)target);
   }

   @Override
   public int compareTo(Object obj) {
      Decimal other = (Decimal)obj;
      return compareValues(this, other);
   }
}
