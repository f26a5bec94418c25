/* Stand-in for com.aspose.ms.System.StringExtensions (outside runtime helper): static string
   helpers with .NET semantics (substring by length, comparison codes, split options, composite "{0,5:X2}" formatting),
   the work done by java.lang.String, java.text.DecimalFormat and java.util.regex. */
package com.aspose.ms.System;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class StringExtensions {

    public static final String Empty = "";

    private StringExtensions() {
    }

    // comparison codes: 0/1 current culture, 2/3 invariant culture, 4/5 ordinal; odd codes ignore case
    private static boolean ignoreCase(short comparisonType) {
        // Codes 0 to 3 compare by UTF-16 code units here, like the ordinal codes, while .NET
        // applies culture rules to them; only the case bit is honoured.
        return (comparisonType & 1) != 0;
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static String concat(Object... values) {
        StringBuilder sb = new StringBuilder();
        for (Object v : values) {
            if (v != null) {
                sb.append(v);
            }
        }
        return sb.toString();
    }

    public static String plusEqOperator(String left, String right) {
        return (left == null ? Empty : left) + (right == null ? Empty : right);
    }

    public static boolean contains(String s, String value) {
        return s.contains(value);
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equals(String a, String b, short comparisonType) {
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase(comparisonType) ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static int compare(String a, String b, short comparisonType) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        int r = ignoreCase(comparisonType) ? a.compareToIgnoreCase(b) : a.compareTo(b);
        return Integer.signum(r);
    }

    /**
     * Ordinal here, while .NET's StartsWith and EndsWith without a comparison code use the current
     * culture.
     */
    public static boolean startsWith(String s, String value) {
        return s.startsWith(value);
    }

    public static boolean startsWith(String s, String value, short comparisonType) {
        return s.regionMatches(ignoreCase(comparisonType), 0, value, 0, value.length());
    }

    public static boolean endsWith(String s, String value) {
        return s.endsWith(value);
    }

    public static boolean endsWith(String s, String value, short comparisonType) {
        int from = s.length() - value.length();
        return from >= 0 && s.regionMatches(ignoreCase(comparisonType), from, value, 0, value.length());
    }

    public static int indexOf(String s, char value) {
        return s.indexOf(value);
    }

    /**
     * Ordinal search here; .NET's IndexOf(string) without a comparison code uses the current
     * culture.
     */
    public static int indexOf(String s, String value) {
        return s.indexOf(value);
    }

    public static int indexOf(String s, String value, int startIndex) {
        checkIndex(s, startIndex);
        return s.indexOf(value, startIndex);
    }

    public static int indexOf(String s, String value, short comparisonType) {
        return indexOf(s, value, 0, comparisonType);
    }

    public static int indexOf(String s, String value, int startIndex, short comparisonType) {
        checkIndex(s, startIndex);
        if (!ignoreCase(comparisonType)) {
            return s.indexOf(value, startIndex);
        }
        for (int i = startIndex; i + value.length() <= s.length(); i++) {
            if (s.regionMatches(true, i, value, 0, value.length())) {
                return i;
            }
        }
        return -1;
    }

    public static int lastIndexOf(String s, String value, short comparisonType) {
        if (!ignoreCase(comparisonType)) {
            return s.lastIndexOf(value);
        }
        for (int i = s.length() - value.length(); i >= 0; i--) {
            if (s.regionMatches(true, i, value, 0, value.length())) {
                return i;
            }
        }
        return -1;
    }

    private static void checkIndex(String s, int index) {
        if (index < 0 || index > s.length()) {
            throw new ArgumentException("Specified argument was out of the range of valid values.", "startIndex");
        }
    }

    public static String insert(String s, int startIndex, String value) {
        checkIndex(s, startIndex);
        // A null value is inserted as the text "null" here, where .NET throws
        // ArgumentNullException.
        return s.substring(0, startIndex) + value + s.substring(startIndex);
    }

    public static String remove(String s, int startIndex, int count) {
        if (count < 0 || startIndex < 0 || startIndex + count > s.length()) {
            throw new ArgumentException("Specified argument was out of the range of valid values.", "count");
        }
        return s.substring(0, startIndex) + s.substring(startIndex + count);
    }

    public static String replace(String s, String oldValue, String newValue) {
        // A null oldValue also raises ArgumentException here, where .NET throws
        // ArgumentNullException for it.
        if (isNullOrEmpty(oldValue)) {
            throw new ArgumentException("String cannot be of zero length.");
        }
        return s.replace(oldValue, newValue == null ? Empty : newValue);
    }

    /** Substring from startIndex to the end. */
    public static String substring(String s, int startIndex) {
        checkIndex(s, startIndex);
        return s.substring(startIndex);
    }

    /** Substring of length characters from startIndex (the second number is a length, not an end index). */
    public static String substring(String s, int startIndex, int length) {
        if (length < 0 || startIndex < 0 || startIndex + length > s.length()) {
            throw new ArgumentException("Specified argument was out of the range of valid values.", "length");
        }
        return s.substring(startIndex, startIndex + length);
    }

    public static String toLower(String s) {
        return s.toLowerCase();
    }

    public static String toLower(String s, Object culture) {
        // The culture argument is ignored; lowering always follows the root locale.
        return s.toLowerCase(Locale.ROOT);
    }

    public static String toLowerInvariant(String s) {
        return s.toLowerCase(Locale.ROOT);
    }

    public static String trim(String s) {
        // strip uses Character.isWhitespace, which keeps no-break spaces such as U+00A0, while
        // .NET Trim removes them; the same holds for the empty-set trims and white-space splits
        // below.
        return s.strip();
    }

    public static String trim(String s, char[] trimChars) {
        return trimEnd(trimStart(s, trimChars), trimChars);
    }

    public static String trimStart(String s, char[] trimChars) {
        if (trimChars == null || trimChars.length == 0) {
            return s.stripLeading();
        }
        int i = 0;
        while (i < s.length() && contains(trimChars, s.charAt(i))) {
            i++;
        }
        return s.substring(i);
    }

    public static String trimEnd(String s, char trimChar) {
        return trimEnd(s, new char[]{trimChar});
    }

    public static String trimEnd(String s, char[] trimChars) {
        if (trimChars == null || trimChars.length == 0) {
            return s.stripTrailing();
        }
        int i = s.length();
        while (i > 0 && contains(trimChars, s.charAt(i - 1))) {
            i--;
        }
        return s.substring(0, i);
    }

    private static boolean contains(char[] chars, char c) {
        for (char x : chars) {
            if (x == c) {
                return true;
            }
        }
        return false;
    }

    public static String join(String separator, Object[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                // A null separator appends "null" here; .NET treats it as an empty string.
                sb.append(separator);
            }
            if (values[i] != null) {
                sb.append(values[i]);
            }
        }
        return sb.toString();
    }

    public static String join(String separator, String[] values, int startIndex, int count) {
        String[] part = new String[count];
        System.arraycopy(values, startIndex, part, 0, count);
        return join(separator, part);
    }

    public static String[] split(String s, char separator) {
        return split(s, new char[]{separator}, Integer.MAX_VALUE, 0);
    }

    /** Splits at any of the characters; a null or empty set splits at white space. */
    public static String[] split(String s, char[] separators) {
        return split(s, separators, Integer.MAX_VALUE, 0);
    }

    /** options: 0 keeps empty entries, 1 removes them; count bounds the number of parts, the last one keeps the rest. */
    public static String[] split(String s, char[] separators, int count, int options) {
        List<String> parts = new ArrayList<String>();
        boolean removeEmpty = (options & 1) != 0;
        // A negative count returns an empty array here, where .NET throws
        // ArgumentOutOfRangeException; only option bit 1 is read, so .NET's TrimEntries (2) has no
        // effect.
        if (count <= 0) {
            return new String[0];
        }
        int start = 0;
        for (int i = 0; i < s.length() && parts.size() < count - 1; i++) {
            char c = s.charAt(i);
            boolean sep = (separators == null || separators.length == 0) ? Character.isWhitespace(c) : contains(separators, c);
            if (sep) {
                String part = s.substring(start, i);
                if (!(removeEmpty && part.isEmpty())) {
                    parts.add(part);
                }
                start = i + 1;
            }
        }
        String last = s.substring(start);
        if (!(removeEmpty && last.isEmpty())) {
            parts.add(last);
        }
        return parts.toArray(new String[0]);
    }

    public static String[] split(String s, String[] separators, int options) {
        List<String> parts = new ArrayList<String>();
        boolean removeEmpty = (options & 1) != 0;
        int start = 0;
        int i = 0;
        while (i < s.length()) {
            String found = null;
            // An empty separator array leaves the string whole and a null one throws
            // NullPointerException on non-empty text, while .NET splits at white space in both
            // cases.
            for (String sep : separators) {
                if (!isNullOrEmpty(sep) && s.startsWith(sep, i)) {
                    found = sep;
                    break;
                }
            }
            if (found == null) {
                i++;
                continue;
            }
            String part = s.substring(start, i);
            if (!(removeEmpty && part.isEmpty())) {
                parts.add(part);
            }
            i += found.length();
            start = i;
        }
        String last = s.substring(start);
        if (!(removeEmpty && last.isEmpty())) {
            parts.add(last);
        }
        return parts.toArray(new String[0]);
    }

    /**
     * Composite formatting: "{index[,alignment][:format]}" items are replaced by the formatted arguments,
     * "{{" and "}}" stand for braces.
     */
    public static String format(String format, Object... args) {
        if (format == null) {
            throw new ArgumentNullException("format");
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        int n = format.length();
        while (i < n) {
            char c = format.charAt(i);
            if (c == '{') {
                if (i + 1 < n && format.charAt(i + 1) == '{') {
                    sb.append('{');
                    i += 2;
                    continue;
                }
                int end = format.indexOf('}', i);
                if (end < 0) {
                    throw new FormatException("Input string was not in a correct format.");
                }
                String item = format.substring(i + 1, end);
                String spec = null;
                int colon = item.indexOf(':');
                if (colon >= 0) {
                    spec = item.substring(colon + 1);
                    item = item.substring(0, colon);
                }
                int alignment = 0;
                int comma = item.indexOf(',');
                try {
                    if (comma >= 0) {
                        alignment = Integer.parseInt(item.substring(comma + 1).trim());
                        item = item.substring(0, comma);
                    }
                    int index = Integer.parseInt(item.trim());
                    if (args == null || index < 0 || index >= args.length) {
                        throw new FormatException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
                    }
                    String text = formatValue(args[index], spec);
                    if (alignment > 0) {
                        for (int k = text.length(); k < alignment; k++) {
                            sb.append(' ');
                        }
                        sb.append(text);
                    } else {
                        sb.append(text);
                        for (int k = text.length(); k < -alignment; k++) {
                            sb.append(' ');
                        }
                    }
                } catch (NumberFormatException e) {
                    throw new FormatException("Input string was not in a correct format.");
                }
                i = end + 1;
            } else if (c == '}') {
                // A single '}' is copied as text here, where .NET throws FormatException for an
                // unmatched closing brace.
                if (i + 1 < n && format.charAt(i + 1) == '}') {
                    i++;
                }
                sb.append('}');
                i++;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    /** Formats one value by a .NET format specifier (X, D, F, N, E, G or a custom pattern such as "0.##"). */
    public static String formatValue(Object value, String spec) {
        if (value == null) {
            return Empty;
        }
        if (value instanceof Guid) {
            return ((Guid) value).toString(spec);
        }
        if (!(value instanceof Number)) {
            // The spec is dropped for values other than numbers and Guid; .NET passes it to the
            // value's own formatting.
            return value instanceof Boolean ? ((Boolean) value ? "True" : "False") : value.toString();
        }
        Number num = (Number) value;
        boolean integral = value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte;
        if (spec == null || spec.isEmpty()) {
            return integral ? Long.toString(num.longValue()) : doubleToString(num.doubleValue(), value instanceof Float);
        }
        char kind = spec.charAt(0);
        String digitsText = spec.substring(1);
        boolean standard = Character.isLetter(kind) && digitsText.matches("\\d{0,2}");
        if (!standard) {
            DecimalFormat df = new DecimalFormat(spec, DecimalFormatSymbols.getInstance(Locale.ROOT));
            df.setRoundingMode(RoundingMode.HALF_UP);
            return integral ? df.format(num.longValue()) : df.format(num.doubleValue());
        }
        int digits = digitsText.isEmpty() ? -1 : Integer.parseInt(digitsText);
        switch (Character.toUpperCase(kind)) {
            case 'X': {
                if (!integral) {
                    throw new FormatException("Format specifier was invalid.");
                }
                long v = num.longValue();
                String hex;
                if (value instanceof Byte) {
                    hex = Integer.toHexString(v < 0 ? (int) v & 0xFF : (int) v);
                } else if (value instanceof Short) {
                    hex = Integer.toHexString((int) v & 0xFFFF);
                } else if (value instanceof Integer) {
                    hex = Integer.toHexString((int) v);
                } else {
                    hex = Long.toHexString(v);
                }
                hex = pad(hex, digits);
                return kind == 'X' ? hex.toUpperCase(Locale.ROOT) : hex;
            }
            case 'D': {
                if (!integral) {
                    throw new FormatException("Format specifier was invalid.");
                }
                long v = num.longValue();
                String text = pad(Long.toString(Math.abs(v)), digits);
                return v < 0 ? "-" + text : text;
            }
            case 'F':
            case 'N': {
                BigDecimal bd = integral ? BigDecimal.valueOf(num.longValue()) : new BigDecimal(Double.toString(num.doubleValue()));
                bd = bd.setScale(digits < 0 ? 2 : digits, RoundingMode.HALF_UP);
                if (Character.toUpperCase(kind) == 'F') {
                    return bd.toPlainString();
                }
                // Separators are always the invariant ',' and '.', where .NET's N uses the current
                // culture's group and decimal separators.
                DecimalFormat df = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.ROOT));
                df.setMinimumFractionDigits(bd.scale());
                df.setMaximumFractionDigits(bd.scale());
                return df.format(bd);
            }
            case 'E': {
                String text = String.format(Locale.ROOT, "%." + (digits < 0 ? 6 : digits) + "e", num.doubleValue());
                int e = text.indexOf('e');
                String exp = text.substring(e + 1);
                char sign = exp.charAt(0) == '-' ? '-' : '+';
                String expDigits = pad(exp.replaceAll("^[+-]", ""), 3);
                return text.substring(0, e) + (kind == 'E' ? "E" : "e") + sign + expDigits;
            }
            case 'G':
                // Any precision after G is ignored, so "G3" prints like "G"; in .NET it limits the
                // significant digits.
                return integral ? Long.toString(num.longValue()) : doubleToString(num.doubleValue(), value instanceof Float);
            default:
                // Standard specifiers not handled here, such as C, P and R, throw, while .NET
                // formats them.
                throw new FormatException("Format specifier was invalid.");
        }
    }

    private static String pad(String digits, int width) {
        StringBuilder sb = new StringBuilder();
        for (int k = digits.length(); k < width; k++) {
            sb.append('0');
        }
        return sb.append(digits).toString();
    }

    /** Shortest round-trip text of a floating value, without a trailing ".0" and with '.' as separator. */
    static String doubleToString(double d, boolean single) {
        if (Double.isNaN(d)) {
            return "NaN";
        }
        if (Double.isInfinite(d)) {
            return d > 0 ? "Infinity" : "-Infinity";
        }
        String text = single ? Float.toString((float) d) : Double.toString(d);
        BigDecimal bd = new BigDecimal(text);
        double abs = Math.abs(d);
        if (abs != 0 && (abs >= 1e15 || abs < 1e-5)) {
            String sci = bd.stripTrailingZeros().toString().replace("E+", "E+").replace("E-", "E-");
            int e = sci.indexOf('E');
            if (e >= 0) {
                String exp = sci.substring(e + 1);
                char sign = exp.charAt(0) == '-' ? '-' : '+';
                return sci.substring(0, e) + "E" + sign + pad(exp.replaceAll("^[+-]", ""), 2);
            }
            return sci;
        }
        if (bd.signum() == 0) {
            return "0";
        }
        return bd.stripTrailingZeros().toPlainString();
    }
}
