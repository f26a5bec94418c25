/* Stand-in for the grab-bag helper NumberParser (outside runtime helper; the drawing layer imported it from a
   print-engine package): value and reference equality, typed arrays with default elements, invariant number text and parsing. */
package com.aspose.ms.util;

import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.FormatException;
import com.aspose.ms.System.Globalization.NumberFormatInfo;
import com.aspose.ms.System.OverflowException;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.TypeInfo;
import com.aspose.ms.System.reflect.TypeHelper;

import java.lang.reflect.Array;
import java.util.Arrays;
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

    /** value as type, or null when it is not one (the "as" cast). */
    public static <T> T cast(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /** The runtime type of value. */
    public static TypeInfo getType(Object value) {
        return TypeHelper.getType(value.getClass());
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

    /** An array of length n of the type, its elements default values as createArray gives them. */
    public static <T> T[] newArray(Class<T> type, int n) {
        return createArray(type, n);
    }

    /** An array of n colours, each transparent black (a colour is a value, never null). */
    public static java.awt.Color[] newColorArray(int n) {
        java.awt.Color[] r = new java.awt.Color[n];
        Arrays.fill(r, new java.awt.Color(0, 0, 0, 0));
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

    /** The two bytes of a UTF-16 code unit, low byte first. */
    public static byte[] getBytes(char c) {
        return new byte[]{(byte) c, (byte) (c >> 8)};
    }

    /** The 32-bit integer in bytes[index..index + 3], low byte first. */
    public static int toInt32(byte[] bytes, int index) {
        return (bytes[index] & 0xFF) | (bytes[index + 1] & 0xFF) << 8 | (bytes[index + 2] & 0xFF) << 16 | (bytes[index + 3] & 0xFF) << 24;
    }

    /** The UTF-16 code unit in bytes[index] (low byte) and bytes[index + 1]. */
    public static char toChar(byte[] bytes, int index) {
        return (char) ((bytes[index] & 0xFF) | (bytes[index + 1] & 0xFF) << 8);
    }

    public static boolean isZero(float value) {
        return value == 0f;
    }

    public static boolean isOne(float value) {
        return value == 1f;
    }

    public static boolean isInfinity(double value) {
        return Double.isInfinite(value);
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

    public static short parseInt16(String s, int style, Object culture) {
        long v = parseLong(s);
        if (v < Short.MIN_VALUE || v > Short.MAX_VALUE) {
            throw new OverflowException("Value was either too large or too small for an Int16.");
        }
        return (short) v;
    }

    public static int parseInt32(String s, Object culture) {
        long v = parseLong(s);
        if (v < Integer.MIN_VALUE || v > Integer.MAX_VALUE) {
            throw new OverflowException("Value was either too large or too small for an Int32.");
        }
        return (int) v;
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

    public static double parseDouble(String s, int style, Object provider) {
        return parseDouble(s, provider);
    }

    // Pieces of number parsing (NumberStyles bits: 1 leading white, 2 trailing white, 4 leading sign, 8 trailing sign,
    // 0x10 parentheses, 0x20 decimal point, 0x40 thousands, 0x80 exponent, 0x100 currency, 0x200 hex).

    public static FormatException formatException() {
        return new FormatException("Input string was not in a correct format.");
    }

    /** False (with an ArgumentException in ee) for style bits that do not go together. */
    public static boolean checkStyle(int style, boolean tryParse, RuntimeException[] ee) {
        if ((style & 0x200) != 0 && (style & ~0x203) != 0) {
            ee[0] = new ArgumentException("With AllowHexSpecifier only AllowLeadingWhite and AllowTrailingWhite are permitted.");
            return false;
        }
        if ((style & ~0x3ff) != 0) {
            ee[0] = new ArgumentException("An undefined NumberStyles value is being used.");
            return false;
        }
        return true;
    }

    /** Skips white space at pos; when that reaches the end and reportError is set, ee gets a FormatException and the result is false. */
    public static boolean consumeSymbol(int[] pos, String s, boolean reportError, boolean tryParse, RuntimeException[] ee) {
        while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) {
            pos[0]++;
        }
        if (reportError && pos[0] >= s.length()) {
            ee[0] = formatException();
            return false;
        }
        return true;
    }

    private static boolean at(int[] pos, String s, String symbol) {
        return symbol != null && !symbol.isEmpty() && s.startsWith(symbol, pos[0]);
    }

    /** Reads a positive or negative sign of the format at pos. */
    public static void findSign(int[] pos, String s, NumberFormatInfo nfi, boolean[] foundSign, boolean[] negative) {
        if (at(pos, s, nfi.getPositiveSign())) {
            pos[0] += nfi.getPositiveSign().length();
            foundSign[0] = true;
        } else if (at(pos, s, nfi.getNegativeSign())) {
            pos[0] += nfi.getNegativeSign().length();
            negative[0] = true;
            foundSign[0] = true;
        }
    }

    /** Reads the currency symbol of the format at pos. */
    public static void findCurrency(int[] pos, String s, NumberFormatInfo nfi, boolean[] foundCurrency) {
        if (at(pos, s, nfi.getCurrencySymbol())) {
            pos[0] += nfi.getCurrencySymbol().length();
            foundCurrency[0] = true;
        }
    }

    /** Reads other (a separator) at pos; true when it was there. */
    public static boolean findOther(int[] pos, String s, String other) {
        if (at(pos, s, other)) {
            pos[0] += other.length();
            return true;
        }
        return false;
    }

    public static boolean isValidDigit(char c, boolean allowHex) {
        return (c >= '0' && c <= '9') || (allowHex && ((c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F')));
    }

    /** Reads an exponent ("e", optional sign, digits) at pos into exponent[0]; true when one was read (ee holds an overflow). */
    public static boolean findExponent(int[] pos, String s, int[] exponent, boolean tryParse, RuntimeException[] ee) {
        int i = pos[0];
        if (i >= s.length() || (s.charAt(i) != 'e' && s.charAt(i) != 'E')) {
            return false;
        }
        i++;
        boolean negative = false;
        if (i < s.length() && (s.charAt(i) == '+' || s.charAt(i) == '-')) {
            negative = s.charAt(i) == '-';
            i++;
        }
        int start = i;
        long value = 0;
        while (i < s.length() && s.charAt(i) >= '0' && s.charAt(i) <= '9') {
            value = value * 10 + (s.charAt(i) - '0');
            if (value > Integer.MAX_VALUE) {
                ee[0] = new OverflowException("Value too large or too small.");
                return true;
            }
            i++;
        }
        if (i == start) {
            return false;
        }
        pos[0] = i;
        exponent[0] = (int) (negative ? -value : value);
        return true;
    }

    /** All frames of a GIF stream, decoded by the javax.imageio GIF reader. */
    public static java.util.List<java.awt.image.BufferedImage> readImages(javax.imageio.stream.ImageInputStream input) throws java.io.IOException {
        javax.imageio.ImageReader reader = javax.imageio.ImageIO.getImageReadersByFormatName("gif").next();
        try {
            reader.setInput(input, false, true);
            java.util.List<java.awt.image.BufferedImage> images = new java.util.ArrayList<java.awt.image.BufferedImage>();
            int n = reader.getNumImages(true);
            for (int i = 0; i < n; i++) {
                images.add(reader.read(i));
            }
            return images;
        } finally {
            reader.dispose();
        }
    }

    /** Writes the frames as one GIF (an animation when there are several) with the javax.imageio GIF writer; delays and loop flags are not applied. */
    public static void writeImages(java.util.List<java.awt.image.BufferedImage> images, int[] delays, boolean[] loops,
                                   javax.imageio.stream.ImageOutputStream output) throws java.io.IOException {
        javax.imageio.ImageWriter writer = javax.imageio.ImageIO.getImageWritersByFormatName("gif").next();
        try {
            writer.setOutput(output);
            if (images.size() == 1) {
                writer.write(images.get(0));
            } else {
                writer.prepareWriteSequence(null);
                for (java.awt.image.BufferedImage image : images) {
                    writer.writeToSequence(new javax.imageio.IIOImage(image, null, null), null);
                }
                writer.endWriteSequence();
            }
        } finally {
            writer.dispose();
        }
    }
}
