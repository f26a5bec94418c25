/* Stand-in for com.aspose.email.ms.System.StringExtensions (outside email-engine internal):
   the .NET-style string helpers its callers name; each hands on to StringHelper,
   which holds the same helpers, where it has them. */
package com.aspose.email.ms.System;

public final class StringExtensions {
    private StringExtensions() {
    }

    public static boolean isNullOrEmpty(String value) {
        return StringHelper.isNullOrEmpty(value);
    }

    public static int compareIgnoreCase(String a, String b, boolean ignoreCase) {
        return StringHelper.compareIgnoreCase(a, b, ignoreCase);
    }

    public static String concat(String... parts) {
        return StringHelper.concat(parts);
    }

    public static String concat(Object... parts) {
        return StringHelper.concat(parts);
    }

    public static boolean equalsNullSafe(String a, String b) {
        return StringHelper.equalsNullSafe(a, b);
    }

    public static String format(String format, Object... args) {
        return StringHelper.format(format, args);
    }

    public static String identity(String value) {
        return StringHelper.identity(value);
    }

    public static int indexOf(String value, char c) {
        return StringHelper.indexOf(value, c);
    }

    public static int indexOfAny(String value, char[] anyOf) {
        return StringHelper.indexOfAny(value, anyOf);
    }

    public static int indexOfAnyFrom(String value, char[] anyOf, int startIndex) {
        return StringHelper.indexOfAny(value, anyOf, startIndex);
    }

    /** Inserts text at index. */
    public static String insert2(String value, int index, String text) {
        return StringHelper.insert(value, index, text);
    }

    public static boolean isEqual(String a, String b, StringComparison comparison) {
        return StringHelper.isEqual(a, b, comparison);
    }

    public static boolean startsWith(String value, String prefix, StringComparison comparison) {
        if (comparison != null && comparison.ignoresCase()) {
            return value.regionMatches(true, 0, prefix, 0, prefix.length());
        }
        return value.startsWith(prefix);
    }

    public static String[] split(String value, char separator) {
        return StringHelper.split(value, separator);
    }

    public static String[] split(String value, char[] separators) {
        return StringHelper.split(value, separators);
    }

    /** The length characters from startIndex. */
    public static String substring(String value, int startIndex, int length) {
        return StringHelper.substring(value, startIndex, length);
    }

    public static String trim(String value, char... chars) {
        return chars.length == 0 ? StringHelper.trimWhitespace(value) : StringHelper.trim(value, chars);
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equals(String a, String b, StringComparison comparison) {
        if (a == null || b == null) {
            return a == b;
        }
        return StringHelper.equalsWithComparison(a, b, comparison);
    }

    public static int compareWithComparison(String a, String b, StringComparison comparison) {
        return StringHelper.compareWithComparison(a, b, comparison);
    }

    public static int indexOf(String value, String token, StringComparison comparison) {
        return StringHelper.indexOf(value, token, comparison);
    }

    public static int indexOf(String value, String token, int startIndex, StringComparison comparison) {
        return StringHelper.indexOf(value, token, startIndex, comparison);
    }

    public static String trimEnd(String value, char c) {
        return StringHelper.trimEnd(value, c);
    }

    public static String trimStart(String value, char c) {
        return StringHelper.trimStart(value, c);
    }
}
