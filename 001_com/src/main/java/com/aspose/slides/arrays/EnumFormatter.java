/*
 * Turns a numeric enum value into text according to a one-letter format code: G and F give the
 * name registered in EnumBase, D gives decimal, X gives hex, and any other code throws
 * FormatException2. The instance overloads ignore the provider and hand off to the static name
 * lookup or the static formatter.
 */
package com.aspose.slides.arrays;

public final class EnumFormatter {
  public static String getEnumName(Class<?> enumType, long instance) {
    return EnumBase.getName(enumType, instance);
  }

  public static String formatEnum(Class<?> enumType, long instance, String specFormat) {
    // A null or empty format falls back to G, so formatEnum(t, 5, null) returns the same text as
    // getEnumName(t, 5).
    if (specFormat == null || specFormat.length() == 0) {
      specFormat = "G";
    }
    if (StringExtensions.compare(specFormat, "G", (short) 5) == 0) {
      return getEnumName(enumType, instance);
    } else if (StringExtensions.compare(specFormat, "D", (short) 5) == 0) {
      return EnumFormatHelper.formatDecimal(instance);
    } else if (StringExtensions.compare(specFormat, "X", (short) 5) == 0) {
      // The format string itself goes to formatHex along with the value.
      return EnumFormatHelper.formatHex(instance, specFormat);
    } else if (StringExtensions.compare(specFormat, "F", (short) 5) == 0) {
      return getEnumName(enumType, instance);
    }
    throw new FormatException2("Invalid Enum Format Specification");
  }

  public String formatEnum(Class<?> enumType, long instance, IFormatProvider provider) {
    return getEnumName(enumType, instance);
  }

  public String formatEnum(Class<?> enumType, long instance, String specFormat, IFormatProvider provider) {
    return formatEnum(enumType, instance, specFormat);
  }
}
