/* Stand-in for the grab-bag helper NumberParser (outside runtime helper, not in the first commit; the drawing layer imported it from a
   print-engine package): value and reference equality, typed arrays with default elements, invariant number text and parsing. */
package com.aspose.ms.util;

import com.aspose.ms.System.FormatException;
import com.aspose.ms.System.OverflowException;
import com.aspose.ms.System.StringExtensions;

import java.lang.reflect.Array;
import java.util.Objects;

public final class NumberParser {
    private NumberParser() {
    }

    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean valuesEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** True when both are arrays of the same element type. */
    public static boolean sameKind(Object a, Object b) {
        return a != null && b != null && a.getClass().isArray() && a.getClass() == b.getClass();
    }

    /** An array of length n whose elements are new default values of the type (value types are never null). */
    @SuppressWarnings("unchecked")
    public static <T> T[] createArray(Class<T> type, int n) {
        T[] r = (T[]) Array.newInstance(type, n);
        for (int i = 0; i < n; i++) {
            r[i] = (T) defaultValue(type);
        }
        return r;
    }

    /** 0, false or '\0' for primitive and boxed types, a new instance for classes with a public no-argument constructor, else null. */
    public static Object defaultValue(Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return 0;
        }
        if (type == long.class || type == Long.class) {
            return 0L;
        }
        if (type == short.class || type == Short.class) {
            return (short) 0;
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) 0;
        }
        if (type == double.class || type == Double.class) {
            return 0d;
        }
        if (type == float.class || type == Float.class) {
            return 0f;
        }
        if (type == boolean.class || type == Boolean.class) {
            return false;
        }
        if (type == char.class || type == Character.class) {
            return '\0';
        }
        if (type.isInterface() || java.lang.reflect.Modifier.isAbstract(type.getModifiers()) || type == Object.class || type == String.class) {
            return null;
        }
        try {
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The low 8 bits of each int, into target when it is big enough, else into a new array. */
    public static byte[] toByteArray(int[] values, byte[] target) {
        byte[] r = target != null && target.length >= values.length ? target : new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            r[i] = (byte) values[i];
        }
        return r;
    }

    public static boolean isPositiveInfinity(double d) {
        return d == Double.POSITIVE_INFINITY;
    }

    public static boolean isNegativeInfinity(double d) {
        return d == Double.NEGATIVE_INFINITY;
    }

    /** Shortest round-trip text of a float, '.' as separator. */
    public static String format(float value, Object formatInfo) {
        return StringExtensions.format("{0}", value);
    }

    public static String formatNumber(float value, Object culture) {
        return StringExtensions.format("{0}", value);
    }

    public static String formatDouble(double value, Object provider) {
        return StringExtensions.format("{0}", value);
    }

    public static long parseLong(String s) {
        if (s == null) {
            throw new com.aspose.ms.System.ArgumentNullException("s");
        }
        String t = s.trim();
        try {
            return Long.parseLong(t.startsWith("+") ? t.substring(1) : t);
        } catch (NumberFormatException e) {
            if (t.matches("[+-]?\\d+")) {
                throw new OverflowException("Value was either too large or too small for an Int64.");
            }
            throw new FormatException("Input string was not in a correct format.");
        }
    }

    /** A byte (0..255) from text; the style and culture add nothing to invariant integer text. */
    public static int parseByte(String s, int style, Object culture) {
        long v = parseLong(s);
        if (v < 0 || v > 255) {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }
        return (int) v;
    }

    public static double parseDouble(String s, Object provider) {
        if (s == null) {
            throw new com.aspose.ms.System.ArgumentNullException("s");
        }
        String t = s.trim();
        if (t.isEmpty() || !t.matches("[+-]?(\\d[\\d,]*(\\.\\d*)?|\\.\\d+)([eE][+-]?\\d+)?|[+-]?Infinity|NaN")) {
            throw new FormatException("Input string was not in a correct format.");
        }
        return Double.parseDouble(t.replace(",", ""));
    }
}
