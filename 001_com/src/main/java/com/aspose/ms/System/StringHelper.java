/*
 * Static string helpers that check their arguments first, throwing ArgumentNullException2,
 * ArgumentOutOfRangeException, NullPointerException2, ArgumentException2 or FormatException2, and
 * then hand the work to java.lang.String, StringBuilder or a CultureData's CompareInfo. Composite
 * formatting runs from format through formatWithProvider into formatInto. formatInto scans the
 * pattern, lets parseFormatSpecifier and parseIndex decode each placeholder, and renders each
 * argument through a provider formatter, NumberFormatter, ISpanFormattable or toString.
 * Culture-sensitive searches, comparisons and case changes look up the current or invariant
 * culture on every call. Trimming and splitting share whiteSpaceChars, containsChar and
 * isTrimChar.
 */
package com.aspose.ms.System;

import aspose.pcl.binary.PclUtils;

import com.aspose.ms.System.Globalization.CultureData;
import com.aspose.ms.System.Globalization.NumberFormatInfo;
import com.aspose.ms.System.encoding.TextBuffer;
import com.aspose.ms.System.reflection.TypeResolver;
import com.aspose.ms.bytes.NumberFormatter;

/**
 * Holds only static members and keeps no per-instance state; callers use the methods directly on
 * the class.
 */
public final class StringHelper {
    /**
     * Many methods return this field for empty results, and replace, joinRange and formatInto
     * substitute it for null text.
     */
    public static String Empty = "";

    /**
     * A null value gives Empty. Otherwise the result is a new String holding the text of
     * value.toString(), so it is never the very reference that toString returned.
     */
    public static String valueOf(Object value) {
        return value != null && value.getClass() != byte.class ? new String(value.toString()) : Empty;
    }

    /**
     * Checks run in the order length, startIndex, chars, bounds, so a null array with a negative
     * length reports the length error. Example: a 5-char array with startIndex 3 and length 3
     * fails because 3 + 3 > 5.
     */
    public static String newStringRange(char[] chars, int startIndex, int length) {
        if (length < 0)
            throw new ArgumentOutOfRangeException("length");
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException("startIndex");
        if (chars == null)
            throw new ArgumentNullException2("value");
        if (startIndex + length > chars.length)
            throw new ArgumentOutOfRangeException("startIndex");
        return new String(chars, startIndex, length);
    }

    /**
     * Unlike newStringRange, a null array is not an error here and yields Empty.
     */
    public static String newString(char[] chars) {
        if (chars == null)
            return Empty;
        return new String(chars);
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Fills a char array of count copies, e.g. '-' with count 3 gives "---". A count of 0 returns
     * an empty literal without allocating, and a negative count throws.
     */
    public static String repeatChar(char c, int count) {
        if (count < 0)
            throw new ArgumentOutOfRangeException("count");
        if (count == 0)
            return "";
        char[] chars = new char[count];
        for (int i = 0; i < count; ++i)
            chars[i] = c;
        return new String(chars);
    }

    /**
     * The test startIndex > length - count rejects a range that runs past the end without adding
     * startIndex and count. Example: "abcdef" with startIndex 2 and count 3 deletes positions 2 to
     * 4 and returns "abf".
     */
    public static String removeRange(String value, int startIndex, int count) {
        if (value == null)
            throw new NullPointerException2();
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative.");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Cannot be negative.");
        if (startIndex > value.length() - count)
            throw new ArgumentOutOfRangeException("count", "startIndex + count > this.length");
        StringBuilder builder = new StringBuilder(value);
        builder.delete(startIndex, startIndex + count);
        return builder.toString();
    }

    /**
     * Unlike removeRange, a startIndex equal to the length throws instead of removing nothing, so
     * valid starts are 0 to length - 1. The tail length, length - startIndex, is passed to
     * removeRange as the count.
     */
    public static String removeFrom(String value, int startIndex) {
        if (value == null)
            throw new NullPointerException2();
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException("startIndex", "StartIndex can not be less than zero");
        if (startIndex >= value.length())
            throw new ArgumentOutOfRangeException("startIndex", "StartIndex must be less than the length of the string");
        return removeRange(value, startIndex, value.length() - startIndex);
    }

    /**
     * Guards only against a null receiver; String.replace swaps every occurrence of oldChar.
     */
    public static String replaceChar(String value, char oldChar, char newChar) {
        if (value == null)
            throw new NullPointerException2();
        return value.replace(oldChar, newChar);
    }

    /**
     * An empty source returns before newValue is examined, so a null newValue is turned into Empty
     * only when there is text to search. String.replace then swaps every non-overlapping
     * occurrence, scanning left to right.
     */
    public static String replace(String value, String oldValue, String newValue) {
        if (value == null)
            throw new NullPointerException2();
        if (oldValue == null)
            throw new ArgumentNullException2("oldValue");
        if (oldValue.length() == 0)
            throw new ArgumentException2("oldValue is the empty string.");
        if (value.length() == 0)
            return value;
        if (newValue == null)
            newValue = Empty;
        return value.replace(oldValue, newValue);
    }

    /**
     * Passes no provider, so formatInto falls back to the invariant NumberFormatInfo and numbers
     * format the same in every culture.
     */
    public static String format(String format, Object... args) {
        if (format == null)
            throw new ArgumentNullException2("format");
        if (args == null)
            throw new ArgumentNullException2("args");
        return formatWithProvider(null, format, args);
    }

    /**
     * A null buffer makes formatInto create one, sized from the arguments when it can.
     */
    public static String formatWithProvider(IFormatProvider provider, String format, Object... args) {
        TextBuffer buffer = formatInto(null, provider, format, args);
        return buffer.toString();
    }

    public static TextBuffer formatInto(TextBuffer buffer, IFormatProvider provider, String format, Object... args) {
        // The provider is defaulted before anything else, so the formatter lookup further down
        // always has a provider to ask.
        if (provider == null)
            provider = NumberFormatInfo.getInvariantInfo();
        if (format == null)
            throw new ArgumentNullException2("format");
        if (args == null)
            throw new ArgumentNullException2("args");
        // The buffer is pre-sized only when every argument is a String. The loop stops at the
        // first non-String or null argument, and argIndex reaching args.length means none stopped
        // it. Example: args "ab" and "cde" with a 10-char format give a capacity of 2 + 3 + 10 =
        // 15. Any other mix starts a TextBuffer of default size.
        if (buffer == null) {
            String text;
            int totalLength = 0;
            int argIndex;
            for (argIndex = 0; argIndex < args.length && (text = (args[argIndex] instanceof String ? (String) args[argIndex] : null)) != null; ++argIndex) {
                totalLength += text.length();
            }
            if (argIndex == args.length) {
                buffer = new TextBuffer(totalLength + format.length());
            } else {
                buffer = new TextBuffer();
            }
        }
        // position is a one-element array holding the scan index. chunkStart marks the start of
        // literal text not yet copied, which is flushed whenever a brace is handled and once more
        // at the end.
        int[] position = {0};
        int chunkStart = 0;
        int current;
        while (position[0] < format.length()) {
            current = format.charAt(position[0]++);
            // On '{' the literal text before it is written first. The length excludes the brace
            // because position has already moved past it.
            if (current == 123) {
                buffer.append(format, chunkStart, position[0] - chunkStart - 1);
                if (position[0] < format.length() && format.charAt(position[0]) == (char) 123) {
                    // "{{": the second brace starts the next literal chunk
                    chunkStart = position[0]++;
                } else {
                    // These one-element arrays act as out parameters. parseFormatSpecifier fills
                    // them and leaves cursor just past the placeholder's closing brace.
                    int[] cursor = {position[0]};
                    int[] index = {0};
                    int[] width = {0};
                    boolean[] leftAlign = {false};
                    String[] itemFormat = {null};
                    parseFormatSpecifier(format, cursor, index, width, leftAlign, itemFormat);
                    position[0] = cursor[0];
                    int argumentIndex = index[0];
                    int alignment = width[0];
                    boolean alignLeft = leftAlign[0];
                    String formatString = itemFormat[0];
                    // Only the upper bound needs checking here, because parseFormatSpecifier
                    // already rejects a negative index. Example: "{2}" with two arguments throws
                    // FormatException2.
                    if (argumentIndex >= args.length)
                        throw new FormatException2("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
                    Object argument = args[argumentIndex];
                    INonNumericFormatter formatter = null;
                    // If the provider supplies an INonNumericFormatter, it takes precedence over
                    // the number, ISpanFormattable and toString paths for every non-null argument.
                    if (provider != null)
                        formatter = (INonNumericFormatter) provider.getFormat(TypeResolver.fromClass(INonNumericFormatter.class));
                    String formatted;
                    // A null argument prints as empty text but still gets the alignment padding
                    // below, so "{0,3}" with null writes three spaces.
                    if (argument == null)
                        formatted = Empty;
                    else if (formatter != null) {
                        formatted = formatter.format(formatString, argument, provider);
                    } else if (!(argument instanceof Byte) && !(argument instanceof Short) && !(argument instanceof Integer) && !(argument instanceof Long) && !(argument instanceof Double) && !(argument instanceof Float) && !(argument instanceof Decimal)) {
                        if (argument instanceof ISpanFormattable)
                            formatted = ((ISpanFormattable) argument).format(formatString, provider);
                        else
                            formatted = argument.toString();
                    } else {
                        formatted = NumberFormatter.format(argument, formatString, provider);
                    }
                    // Pads with spaces only when the text is shorter than the width. Example:
                    // "{0,5}" with "ab" writes three spaces then ab, while "{0,-5}" writes ab then
                    // three spaces. Text longer than the width is written whole and never cut.
                    if (alignment > formatted.length())
                        if (alignLeft) {
                            buffer.append(formatted);
                            buffer.appendRepeat(' ', alignment - formatted.length());
                        } else {
                            buffer.appendRepeat(' ', alignment - formatted.length());
                            buffer.append(formatted);
                        }
                    else
                        buffer.append(formatted);
                    // The next literal chunk begins right after the placeholder's closing brace.
                    chunkStart = position[0];
                }
            } else if (current == 125 && position[0] < format.length() && format.charAt(position[0]) == (char) 125) {
                // For "}}" the text before the first brace is written and the second brace becomes
                // the first char of the next chunk, so exactly one brace reaches the output.
                buffer.append(format, chunkStart, position[0] - chunkStart - 1);
                // "}}": the second brace starts the next literal chunk
                chunkStart = position[0]++;
            } else if (current == 125) {
                // A single '}' that does not close a placeholder makes the whole pattern invalid.
                throw new FormatException2("Input string was not in a correct format.");
            }
        }
        // Copies the literal text after the last brace. Example: "a{0}b" with 7 writes a, then 7,
        // and then b here.
        if (chunkStart < format.length())
            buffer.append(format, chunkStart, format.length() - chunkStart);
        return buffer;
    }

    // Parses "index[,alignment][:format]}" starting at cursor[0]; cursor ends after the closing brace.
    private static void parseFormatSpecifier(String format, int[] cursor, int[] index, int[] width, boolean[] leftAlign, String[] itemFormat) {
        // The argument index is required. parseIndex returns -1 when no digit is found or the
        // digits run to the end of the pattern, which also rejects a placeholder that is never
        // closed, such as "{0".
        index[0] = parseIndex(format, cursor);
        if (index[0] < 0) {
            throw new FormatException2("Input string was not in a correct format.");
        }
        // A comma starts the alignment part. Whitespace after it is skipped as judged by
        // PclUtils.isWhitespace, an optional '-' sets left alignment, and the following digits
        // give the width. Example: "{0, -8}" gives width 8 aligned left.
        if (cursor[0] < format.length() && format.charAt(cursor[0]) == (char) 44) {
            ++cursor[0];
            while (cursor[0] < format.length() && PclUtils.isWhitespace(format.charAt(cursor[0])))
                ++cursor[0];
            int start = cursor[0];
            itemFormat[0] = substringRange(format, start, cursor[0] - start);
            leftAlign[0] = cursor[0] < format.length() && format.charAt(cursor[0]) == (char) 45;
            if (leftAlign[0])
                ++cursor[0];
            width[0] = parseIndex(format, cursor);
            if (width[0] < 0)
                throw new FormatException2("Input string was not in a correct format.");
        } else {
            // Without a comma there is no padding: width 0 never exceeds the formatted length in
            // formatInto.
            width[0] = 0;
            leftAlign[0] = false;
            itemFormat[0] = Empty;
        }
        // A colon starts the item format, which runs up to the next '}' and is appended to
        // itemFormat, so a format string cannot itself contain a closing brace. Without a colon
        // itemFormat becomes null, and the formatters receive null as the format.
        if (cursor[0] < format.length() && format.charAt(cursor[0]) == (char) 58) {
            ++cursor[0];
            int start = cursor[0];
            while (cursor[0] < format.length() && format.charAt(cursor[0]) != (char) 125)
                ++cursor[0];
            itemFormat[0] = concat(itemFormat[0], substringRange(format, start, cursor[0] - start));
        } else
            itemFormat[0] = null;
        // The closing brace must come next. The post-increment inside the test leaves cursor just
        // past it, which is where formatInto resumes scanning.
        if (!(cursor[0] < format.length() && format.charAt(cursor[0]++) == (char) 125)) {
            throw new FormatException2("Input string was not in a correct format.");
        }
    }

    /**
     * Reads consecutive characters '0' to '9' from cursor[0] and builds the number in base 10.
     * Example: "12}" gives 1 * 10 + 2 = 12 and leaves cursor on '}'. It returns -1 without moving
     * the cursor when there is no digit or when the digits reach the end of the string, because a
     * placeholder must still be closed after them.
     */
    private static int parseIndex(String format, int[] cursor) {
        int position = cursor[0];
        int number = 0;
        int length = format.length();
        while (position < length) {
            char c = format.charAt(position);
            if (c < 48 || c > 57)
                break;
            number = number * 10 + (int) c - 48;
            ++position;
        }
        if (position == cursor[0] || position == length)
            return -1;
        cursor[0] = position;
        return number;
    }

    /**
     * Every bound is checked by subtraction, so sourceIndex + count is never computed. Example:
     * copying 3 chars from index 2 of a 4-char string fails because 2 > 4 - 3. String.getChars
     * then copies the range from sourceIndex up to but not including sourceIndex + count.
     */
    public static void copyChars(String source, int sourceIndex, char[] destination, int destinationIndex, int count) {
        if (source == null)
            throw new NullPointerException2();
        if (destination == null)
            throw new ArgumentNullException2("destination");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Cannot be negative");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Cannot be negative.");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Cannot be negative.");
        if (sourceIndex > source.length() - count)
            throw new ArgumentOutOfRangeException("sourceIndex", "sourceIndex + count > Length");
        if (destinationIndex > destination.length - count)
            throw new ArgumentOutOfRangeException("destinationIndex", "destinationIndex + count > destination.Length");
        source.getChars(sourceIndex, sourceIndex + count, destination, destinationIndex);
    }

    /**
     * startIndex may equal the length, which appends text at the end. The empty-text and
     * empty-value shortcuts return an existing string instead of building a new one.
     */
    public static String insert(String value, int startIndex, String text) {
        if (value == null)
            throw new NullPointerException2();
        if (text == null)
            throw new ArgumentNullException2("value");
        if (startIndex < 0 || startIndex > value.length())
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative and must be less than or equal to length of string.");
        if (text.length() == 0)
            return value;
        if (value.length() == 0)
            return text;
        StringBuilder builder = new StringBuilder(value);
        builder.insert(startIndex, text);
        return builder.toString();
    }

    /**
     * An empty value returns -1 at once; otherwise the search covers the whole string from index 0
     * through indexOfAnyFrom.
     */
    public static int indexOfAny(String value, char[] anyOf) {
        if (value == null)
            throw new NullPointerException2();
        if (anyOf == null)
            throw new ArgumentNullException2();
        if (value.length() == 0)
            return -1;
        return indexOfAnyFrom(value, anyOf, 0);
    }

    /**
     * startIndex may equal the length; the count passed on is then 0 and nothing is found. An
     * empty anyOf also gives -1 without scanning.
     */
    public static int indexOfAnyFrom(String value, char[] anyOf, int startIndex) {
        if (value == null)
            throw new NullPointerException2();
        if (anyOf == null)
            throw new ArgumentNullException2();
        if (startIndex < 0 || startIndex > value.length())
            throw new ArgumentOutOfRangeException();
        if (isNullOrEmpty(value) || anyOf == null || anyOf.length == 0 || startIndex > value.length())
            return -1;
        int count = value.length() - startIndex;
        return indexOfAnyInRange(value, anyOf, startIndex, count);
    }

    /**
     * Scans positions startIndex to startIndex + count - 1. For each char it tries every anyOf
     * entry in order and returns the first position that matches, so the result is the lowest
     * matching index in the window.
     */
    private static int indexOfAnyInRange(String value, char[] anyOf, int startIndex, int count) {
        if (value == null)
            throw new NullPointerException2();
        if (anyOf == null)
            throw new ArgumentNullException2();
        if (startIndex < 0 || startIndex > value.length())
            throw new ArgumentOutOfRangeException();
        if (count < 0 || startIndex > value.length() - count)
            throw new ArgumentOutOfRangeException("count", "Count cannot be negative, and startIndex + count must be less than length of the string.");
        int end = startIndex + count;
        int lastPosition = end - 1;
        int anyCount = anyOf.length;
        int lastAny = anyCount - 1;
        for (int position = startIndex; position < end; ++position) {
            char c = value.charAt(position);
            for (int k = 0; k < anyCount; ++k) {
                if (anyOf[k] == c) {
                    // a high surrogate only matches together with the low surrogate following it
                    if (position < lastPosition && k < lastAny && Character.isHighSurrogate(c)) {
                        // The entry after the matched high surrogate in anyOf must equal the next
                        // char of value. If it does not, the loop goes on with later anyOf entries
                        // and then later positions.
                        char next = anyOf[k + 1];
                        if (next == value.charAt(position + 1))
                            return position;
                    } else
                        return position;
                }
            }
        }
        return -1;
    }

    /**
     * Walks from the last char backwards, so the result is the highest position holding any char
     * of anyOf. This search has no surrogate pairing and compares each char alone.
     */
    public static int lastIndexOfAny(String value, char[] anyOf) {
        if (value == null)
            throw new NullPointerException2();
        if (anyOf == null)
            throw new ArgumentNullException2();
        if (value.length() == 0)
            return -1;
        for (int position = value.length() - 1; position >= 0; --position) {
            for (int k = 0; k < anyOf.length; ++k) {
                if (value.charAt(position) == anyOf[k])
                    return position;
            }
        }
        return -1;
    }

    /**
     * The default set for trim and for splitInternal when it gets no separators. trimStart and
     * trimEnd use isTrimChar instead when they get no chars.
     */
    private static char[] whiteSpaceChars = new char[]{'\t', '\n', (char) 11, '\f', '\r', ' ', (char) 133, (char) 160, (char) 5760, (char) 8192, (char) 8193, (char) 8194, (char) 8195, (char) 8196, (char) 8197, (char) 8198, (char) 8199, (char) 8200, (char) 8201, (char) 8202, (char) 8203, (char) 8232, (char) 8233, (char) 12288, (char) 65279};

    /**
     * whiteSpaceChars is never empty, so trimChars does its own work here and does not call back
     * into trim.
     */
    public static String trim(String value) {
        if (value == null)
            throw new NullPointerException2();
        return trimChars(value, whiteSpaceChars);
    }

    /**
     * A null or empty chars set falls back to trim. Otherwise start skips leading chars in the set
     * and end drops trailing ones, with start < end keeping them from crossing. Example: "xxaxx"
     * with 'x' gives start 2 and end 3 and returns "a". When nothing is removed the original
     * reference comes back.
     */
    public static String trimChars(String value, char... chars) {
        if (value == null)
            throw new NullPointerException2();
        if (chars == null || chars.length == 0)
            return trim(value);
        if (value.length() == 0)
            return Empty;
        int end = value.length();
        int start = 0;
        while (start < end && containsChar(chars, value.charAt(start)))
            ++start;
        while (start < end && containsChar(chars, value.charAt(end - 1)))
            --end;
        if (start <= 0 && end >= value.length())
            return value;
        return value.substring(start, end);
    }

    /**
     * With no chars given, skipWhitespace walks forward from 0 with step 1 and stops at the first
     * char isTrimChar rejects, or at the length, which gives the number of leading chars to drop.
     */
    public static String trimStart(String value, char... chars) {
        if (value == null)
            throw new NullPointerException2();
        if (value.length() == 0)
            return Empty;
        int start;
        if (chars != null && chars.length != 0) {
            start = 0;
            int length = value.length();
            while (start < length && containsChar(chars, value.charAt(start)))
                ++start;
        } else
            start = skipWhitespace(value, 0, value.length(), 1);
        if (start > 0)
            return value.substring(start);
        return value;
    }

    /**
     * With no chars given, skipWhitespace walks back from the last index with step -1 and stop -1.
     * Adding 1 turns the last kept index into an exclusive end, e.g. "ab  " gives 1 + 1 = 2. An
     * all-whitespace string gives -1 + 1 = 0, an empty result.
     */
    public static String trimEnd(String value, char... chars) {
        if (value == null)
            throw new NullPointerException2();
        if (value.length() == 0)
            return Empty;
        int end;
        if (chars != null && chars.length != 0) {
            int length = value.length();
            while (length > 0 && containsChar(chars, value.charAt(length - 1)))
                --length;
            end = length;
        } else {
            end = skipWhitespace(value, value.length() - 1, -1, -1) + 1;
        }
        if (end < value.length())
            return value.substring(0, end);
        return value;
    }

    /**
     * Moves index by step while the char there passes isTrimChar, and stops when index equals
     * stop. It returns the first failing index or stop itself, so stop must be reachable by
     * stepping from index.
     */
    private static int skipWhitespace(String value, int index, int stop, int step) {
        while (index != stop && isTrimChar(value.charAt(index))) {
            index += step;
        }
        return index;
    }

    /**
     * Values below 133 match only 32 and the range 9 to 13. Larger values are tested against a
     * fixed list and the range 8192 to 8203.
     */
    private static boolean isTrimChar(char c) {
        return c < 133 ? c == 32 || c >= 9 && c <= 13 : (c == 160 || c == 65279 || c == 12288 || c == 133 || c == 5760 || c == 8232 || c == 8233 || c >= 8192 && c <= 8203);
    }

    /**
     * Linear membership test over chars, which must not be null; callers check for null or empty
     * sets before they get here.
     */
    private static boolean containsChar(char[] chars, char c) {
        for (int i = 0; i < chars.length; ++i)
            if (chars[i] == c)
                return true;
        return false;
    }

    /**
     * A null separator acts as empty. A null item adds no text but keeps its separators, e.g. ","
     * with {"a", null, "b"} gives "a,,b". An empty array gives an empty string.
     */
    public static String join(String separator, String[] values) {
        if (values == null)
            throw new ArgumentNullException2("value");
        if (separator == null)
            separator = "";
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        String[] items = values;
        int count = values.length;
        for (int i = 0; i < count; ++i) {
            String item = items[i];
            if (first)
                first = false;
            else
                builder.append(separator);
            if (item != null)
                builder.append(item);
        }
        return builder.toString();
    }

    // joining begins at startIndex
    public static String joinRange(String separator, String[] values, int startIndex, int count) {
        // The bounds are checked before the empty-array shortcut. On an empty array only
        // startIndex 0 with count 0 passes, and it returns Empty.
        if (values == null)
            throw new ArgumentNullException2("value");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "< 0");
        if (startIndex < 0 || startIndex > values.length - count)
            throw new ArgumentOutOfRangeException("startIndex", "startIndex + count > value.length");
        if (0 == values.length)
            return Empty;
        if (separator == null)
            separator = Empty;
        String result = Empty;
        boolean first = true;
        for (int i = startIndex; i < startIndex + count; ++i) {
            String item = values[i];
            if (item == null)
                item = Empty;
            // The first item of the range is copied into a new string, and a null first item
            // throws ArgumentNullException2. Each later item is appended through concatArray with
            // the separator in front, and a later null item is joined as Empty.
            if (first) {
                first = false;
                String firstItem = values[i];
                if (firstItem == null) {
                    throw new ArgumentNullException2("str");
                }
                int length = firstItem.length();
                String copy = new String(firstItem.toCharArray(), 0, length);
                result = copy;
            } else {
                result = concatArray(new String[]{result, separator, item});
            }
        }
        return result;
    }

    /**
     * First records the index of every separator in positions, an array as long as the string
     * because it can hold no more separators than that. It then cuts out the text between them. n
     * separators give n + 1 parts, empty ones included: "a,,b" on ',' gives a, an empty string and
     * b. With no separator the array holds only the original string.
     */
    public static String[] split(String value, char separator) {
        if (value == null)
            throw new NullPointerException2();
        int[] positions = new int[value.length()];
        int found = 0;
        for (int i = 0; i < value.length(); ++i) {
            if (value.charAt(i) == separator) {
                positions[found++] = i;
            }
        }
        String[] parts = new String[found + 1];
        if (found == 0) {
            parts[0] = value;
            return parts;
        }
        int partIndex = 0;
        int start = 0;
        for (int i = 0; i < found; ++i) {
            int end = positions[i];
            parts[partIndex++] = value.substring(start, end);
            start = end + 1;
        }
        parts[partIndex] = value.substring(start, value.length());
        return parts;
    }

    /**
     * Splits on any of the separators with no limit (Integer.MAX_VALUE) and keeps empty parts;
     * null or empty separators fall back to whiteSpaceChars in splitInternal.
     */
    public static String[] splitAny(String value, char... separators) {
        if (value == null)
            throw new NullPointerException2();
        return splitImpl(value, separators, Integer.MAX_VALUE, 0);
    }

    private static String[] splitImpl(String value, char[] separators, int count, int options) {
        if (value == null)
            throw new NullPointerException2();
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Count cannot be less than zero.");
        value.length();
        // A count of 0 gives an empty array and a count of 1 gives the whole value unsplit; larger
        // counts go to splitInternal with removeEmpty false.
        if (count <= 1) {
            if (count == 0)
                return new String[0];
            return new String[]{value};
        }
        return splitInternal(value, separators, count, false);
    }

    /**
     * Records each position whose char equals any separator; the break stops the inner loop so a
     * char listed twice is recorded once. When a finite count is smaller than the number of
     * separators found, the number of cuts is capped at count.
     */
    private static String[] splitInternal(String value, char[] separators, int count, boolean removeEmpty) {
        if (separators == null || separators.length == 0)
            separators = whiteSpaceChars;
        int[] positions = new int[value.length()];
        int found = 0;
        for (int i = 0; i < value.length(); ++i) {
            for (int k = 0; k < separators.length; ++k) {
                if (value.charAt(i) == separators[k]) {
                    positions[found++] = i;
                    break;
                }
            }
        }
        if (found == value.length() && removeEmpty)
            return new String[0];
        int pieces = found;
        if (count != Integer.MAX_VALUE && count < found)
            pieces = count;
        String[] parts = new String[pieces + 1];
        if (found == 0) {
            parts[0] = value;
            return parts;
        }
        int partIndex = 0;
        int start = 0;
        // With a finite count, at most count - 1 cuts are made and the last part keeps the rest of
        // the string, separators included. Example: "a b c" on space with count 2 makes one cut,
        // then the rest "b c" becomes the second part.
        for (int i = 0; i < pieces; ++i) {
            if (count != Integer.MAX_VALUE && i >= count - 1)
                break;
            int end = positions[i];
            String part = value.substring(start, end);
            if (!part.equals(Empty) || !removeEmpty) {
                parts[partIndex++] = part;
            }
            start = end + 1;
        }
        String last = value.substring(start, value.length());
        if (!removeEmpty || !last.equals(Empty)) {
            if (removeEmpty) {
                // drop separators still leading the remainder
                while (indexOfAny(last, separators) == 0)
                    last = substring(last, 1);
            }
            parts[partIndex] = last;
        }
        // Slots after the last filled part are still null here. When the array is longer than
        // count, only the first count entries are copied out, which in the example above drops the
        // null third slot and returns a and "b c".
        if (parts.length > count && !removeEmpty) {
            String[] limited = new String[count];
            ManagedArray.copyRange(ManagedArray.wrapArray((Object) parts), 0, ManagedArray.wrapArray((Object) limited), 0, count);
            return limited;
        }
        if (!removeEmpty)
            return parts;
        // From here on removeEmpty is set. The indices of non-null, non-empty parts are gathered
        // in kept and copied in order into a compact result.
        int nonEmpty = 0;
        int position = 0;
        int[] kept = new int[parts.length];
        String[] items = parts;
        int total = parts.length;
        for (int i = 0; i < total; ++i) {
            String item = items[i];
            if (item != null && !item.equals(Empty)) {
                kept[nonEmpty++] = position;
            }
            ++position;
        }
        if (nonEmpty <= 0)
            return new String[0];
        String[] result = new String[nonEmpty];
        for (int i = 0; i < nonEmpty; ++i) {
            result[i] = parts[kept[i]];
        }
        if (nonEmpty >= count || indexOfAny(result[nonEmpty - 1], separators) == -1)
            return result;
        if (nonEmpty == 1) {
            value = result[nonEmpty - 1];
            return splitInternal(value, separators, count, removeEmpty);
        }
        String[] rest = splitInternal(result[nonEmpty - 1], separators, count - nonEmpty, removeEmpty);
        for (int i = 0; i < rest.length; ++i) {
            result[nonEmpty - 1 + i] = rest[0];
        }
        return result;
    }

    /**
     * Calls splitImpl with a fixed count of 2, so the result has at most two parts: the text
     * before the first separator and everything after it. With no separator present it has one
     * part.
     */
    public static String[] splitIntoTwo(String value, char[] separators, int count) {
        if (value == null)
            throw new NullPointerException2();
        return splitImpl(value, separators, 2, 0);
    }

    /**
     * Null operands count as empty, so the result is never null, even when both are null.
     */
    public static String concat(String first, String second) {
        if (first == null)
            first = "";
        if (second == null)
            second = "";
        return first + second;
    }

    /**
     * A null value counts as empty, so the result always ends with c.
     */
    public static String concatChar(String value, char c) {
        if (value == null)
            value = "";
        return value + c;
    }

    /**
     * A null value counts as empty, and number is appended in decimal by Java string conversion,
     * e.g. "x" and -5 give "x-5".
     */
    public static String concatInt(String value, int number) {
        if (value == null)
            value = "";
        return value + number;
    }

    public static boolean startsWith(String value, String prefix) {
        if (value == null)
            throw new NullPointerException2();
        if (prefix == null)
            throw new ArgumentNullException2("value");
        // The prefix test uses the current culture's CompareInfo with options 0, the value compare
        // and compareIgnoreCase pass for a case-sensitive comparison.
        return CultureData.getCurrentCulture().getCompareInfo().isPrefix(value, prefix, 0L);
    }

    public static boolean startsWithOrdinal(String value, String prefix, short comparisonType) {
        if (value == null)
            throw new NullPointerException2();
        if (prefix == null)
            throw new ArgumentNullException2("value");
        // Uses the current culture with the options value 1073741824L, the same value indexOf and
        // case 4 of the comparison switches pass.
        return CultureData.getCurrentCulture().getCompareInfo().isPrefix(value, prefix, 1073741824L);
    }

    public static boolean endsWithOrdinal(String value, String suffix, short comparisonType) {
        if (value == null)
            throw new NullPointerException2();
        if (suffix == null)
            throw new ArgumentNullException2("value");
        // Suffix test with the current culture and the options value 1073741824L, as in
        // startsWithOrdinal.
        return CultureData.getCurrentCulture().getCompareInfo().isSuffix(value, suffix, 1073741824L);
    }

    public static boolean endsWith(String value, String suffix) {
        if (value == null)
            throw new NullPointerException2();
        if (suffix == null)
            throw new ArgumentNullException2("value");
        // Suffix test with the current culture and options 0, matching startsWith.
        return CultureData.getCurrentCulture().getCompareInfo().isSuffix(value, suffix, 0L);
    }

    /**
     * Lowercases using the current culture's Locale, so the result can differ from one culture to
     * another.
     */
    public static String toLower(String value) {
        if (value == null)
            throw new NullPointerException2();
        CultureData culture = CultureData.getCurrentCulture();
        return toLowerWith(value, culture);
    }

    public static String toLowerWith(String value, CultureData culture) {
        if (value == null)
            throw new NullPointerException2();
        if (culture == null)
            throw new ArgumentNullException2("culture");
        // Java's locale-aware case mapping can change the length of the string, so indexes taken
        // before lowercasing may not fit the result.
        return value.toLowerCase(culture.getLocale());
    }

    public static String padRight(String value, int totalWidth) {
        if (value == null)
            throw new NullPointerException2();
        if (totalWidth < 0)
            throw new ArgumentOutOfRangeException("totalWidth", "< 0");
        // A value already totalWidth long or longer comes back unchanged. Otherwise totalWidth -
        // length spaces are appended: "ab" with 5 gives "ab" followed by three spaces.
        int padding = totalWidth - value.length();
        if (padding <= 0) {
            return value;
        }
        if (padding < 0)
            throw new IndexOutOfBoundsException("Cannot pad a negative amount: " + padding);
        char[] spaces = new char[padding];
        for (int i = 0; i < spaces.length; ++i)
            spaces[i] = (char) 32;
        return value.concat(new String(spaces));
    }

    public static int lastIndexOfChar(String value, char c) {
        if (value == null)
            throw new NullPointerException2();
        if (value.length() == 0)
            return -1;
        // Covers the whole string by passing the last index as startIndex and the full length as
        // count.
        return lastIndexOfCharRange(value, c, value.length() - 1, value.length());
    }

    public static int lastIndexOfCharAt(String value, char c, int startIndex) {
        if (value == null)
            throw new NullPointerException2();
        // A count of startIndex + 1 covers every position from startIndex down to 0; the range
        // checks in lastIndexOfCharRange reject a startIndex outside the string.
        return lastIndexOfCharRange(value, c, startIndex, startIndex + 1);
    }

    /**
     * The window is the count chars ending at startIndex, from startIndex - count + 1 to
     * startIndex. lastIndexOf runs on that substring and the offset is added back. Example:
     * "abcab", 'a', startIndex 4, count 3 searches "cab", finds 1 and returns 1 + 2 = 3. A count
     * of 0 makes the window empty and gives -1.
     */
    public static int lastIndexOfCharRange(String value, char c, int startIndex, int count) {
        if (value == null)
            throw new NullPointerException2();
        if (value.length() == 0)
            return -1;
        if (startIndex < 0 || startIndex >= value.length())
            throw new ArgumentOutOfRangeException("startIndex", "< 0 || >= this.Length");
        if (count < 0 || count > value.length())
            throw new ArgumentOutOfRangeException("count", "< 0 || > this.Length");
        if (startIndex - count + 1 < 0)
            throw new ArgumentOutOfRangeException("startIndex - count + 1 < 0");
        int offset = startIndex - count + 1;
        String range = value.substring(offset, startIndex + 1);
        int found = range.lastIndexOf(c, count - 1);
        if (found >= 0)
            found += offset;
        return found;
    }

    public static int lastIndexOf(String value, String search) {
        if (value == null)
            throw new NullPointerException2();
        // Searches the whole string through the current culture. A null search throws
        // ArgumentNullException2 in lastIndexOfRange.
        return lastIndexOfRange(value, search, value.length() - 1, value.length());
    }

    private static int lastIndexOfRange(String value, String search, int startIndex, int count) {
        if (value == null)
            throw new NullPointerException2();
        if (search == null)
            throw new ArgumentNullException2("value");
        if (value.length() == 0) {
            if (search.length() == 0)
                return 0;
            return -1;
        }
        // startIndex may be -1 or equal to the length here. The second case is moved down to the
        // last index before the culture search.
        if (startIndex < -1 || startIndex > value.length())
            throw new ArgumentOutOfRangeException("startIndex", "< 0 || > this.Length");
        if (count < 0 || count > value.length())
            throw new ArgumentOutOfRangeException("count", "< 0 || > this.Length");
        if (startIndex - count + 1 < 0)
            throw new ArgumentOutOfRangeException("startIndex - count + 1 < 0");
        // An empty search matches at the smaller of the last index and startIndex, e.g. index 4
        // for a 5-char string.
        if (search.length() == 0)
            return Math.min(value.length() - 1, startIndex);
        if (startIndex == 0 && value.length() == 0)
            return -1;
        if (value.length() == 0 && search.length() > 0)
            return -1;
        if (count == 0)
            return -1;
        if (startIndex == value.length())
            --startIndex;
        // This culture search passes no options argument, unlike lastIndexOfRangeWithComparison.
        return CultureData.getCurrentCulture().getCompareInfo().lastIndexOf(value, search, startIndex, count);
    }

    // comparisonType selects the comparison that is made
    public static int lastIndexOfWithComparison(String value, String search, short comparisonType) {
        if (value == null)
            throw new NullPointerException2();
        // An empty value is answered here before lastIndexOfRangeWithComparison runs, and search
        // must be non-null because its length is read.
        if (value.length() == 0) {
            if (search.length() == 0)
                return 0;
            return -1;
        }
        return lastIndexOfRangeWithComparison(value, search, value.length() - 1, value.length(), comparisonType);
    }

    private static int lastIndexOfRangeWithComparison(String value, String search, int startIndex, int count, short comparisonType) {
        if (value == null)
            throw new NullPointerException2();
        if (search == null)
            throw new ArgumentNullException2("value");
        if (value.length() == 0) {
            if (search.length() == 0)
                return 0;
            return -1;
        }
        // A comparisonType outside 0 to 5 is rejected here, before the search string is examined.
        if (comparisonType < 0 || comparisonType > 5)
            throw new ArgumentException2("comparisonType");
        // An empty search returns before the index checks below, as in lastIndexOfRange.
        if (search.length() == 0)
            return Math.min(value.length() - 1, startIndex);
        if (startIndex < 0 || startIndex > value.length())
            throw new ArgumentOutOfRangeException("startIndex");
        // count may not run past the start of the string: startIndex must be at least count - 1,
        // so startIndex 4 allows a count up to 5.
        if (count < 0 || startIndex < count - 1)
            throw new ArgumentOutOfRangeException("count");
        // Types 0 and 1 use the current culture and 2 and 3 the invariant culture, with options 0
        // or 1 (1 is the value compareIgnoreCase passes for ignoreCase). Types 4 and 5 use the
        // invariant culture with 1073741824L and 268435456L.
        switch (comparisonType) {
            case 0:
                CultureData current = CultureData.getCurrentCulture();
                return current.getCompareInfo().lastIndexOf(value, search, startIndex, count, 0L);
            case 1:
                CultureData currentIgnoreCase = CultureData.getCurrentCulture();
                return currentIgnoreCase.getCompareInfo().lastIndexOf(value, search, startIndex, count, 1L);
            case 2:
                CultureData invariant = CultureData.getInvariantCulture();
                return invariant.getCompareInfo().lastIndexOf(value, search, startIndex, count, 0L);
            case 3:
                CultureData invariantIgnoreCase = CultureData.getInvariantCulture();
                return invariantIgnoreCase.getCompareInfo().lastIndexOf(value, search, startIndex, count, 1L);
            case 4: {
                CultureData ordinal = CultureData.getInvariantCulture();
                return ordinal.getCompareInfo().lastIndexOf(value, search, startIndex, count, 1073741824L);
            }
            case 5: {
                CultureData ordinalIgnoreCase = CultureData.getInvariantCulture();
                return ordinalIgnoreCase.getCompareInfo().lastIndexOf(value, search, startIndex, count, 268435456L);
            }
            default: {
                String message = format("Invalid value '{0}' for StringComparison", new Object[]{Short.valueOf(comparisonType)});
                throw new ArgumentException2(message, "comparisonType");
            }
        }
    }

    public static boolean areEqual(String first, String second) {
        // Delegates to valueEquals, so two nulls count as equal.
        return valueEquals(first, second);
    }

    public static boolean valueEquals(String first, String second) {
        // The reference test covers two nulls. A single null is unequal to anything else, and
        // String.equals compares the remaining pairs char by char.
        if (first == second)
            return true;
        if (first == null || second == null)
            return false;
        return first.equals(second);
    }

    // comparisonType selects the comparison that is made
    public static boolean equalsWithComparison(String value, String other, short comparisonType) {
        if (value == null)
            throw new NullPointerException2();
        int comparison = comparisonType;
        int result;
        // Types 0 to 3 go through compareWithCulture with the current or invariant culture and
        // ignoreCase off or on. Type 4 uses compareOrdinal and type 5 uses
        // String.compareToIgnoreCase. Any other value throws ArgumentException2 with the parameter
        // name added to the message.
        switch (comparison) {
            case 0:
                result = compareWithCulture(value, other, false, CultureData.getCurrentCulture());
                break;
            case 1:
                result = compareWithCulture(value, other, true, CultureData.getCurrentCulture());
                break;
            case 2:
                result = compareWithCulture(value, other, false, CultureData.getInvariantCulture());
                break;
            case 3:
                result = compareWithCulture(value, other, true, CultureData.getInvariantCulture());
                break;
            case 4:
                result = compareOrdinal(value, other);
                break;
            case 5:
                result = value.compareToIgnoreCase(other);
                break;
            default: {
                String message = format("Invalid value '{0}' for StringComparison", new Object[]{Short.valueOf((short) comparison)});
                throw new ArgumentException2(message + "\r\nParameter name: comparisonType");
            }
        }
        // Equality means the chosen comparison returned 0.
        if (result == 0)
            return true;
        return false;
    }

    public static int compare(String first, String second) {
        // Uses the current culture with options 0, the value compareIgnoreCase passes when
        // ignoreCase is false.
        return CultureData.getCurrentCulture().getCompareInfo().compare(first, second, 0L);
    }

    public static int compareIgnoreCase(String first, String second, boolean ignoreCase) {
        // Maps ignoreCase to options 1 or 0 and compares with the current culture.
        return CultureData.getCurrentCulture().getCompareInfo().compare(first, second, ignoreCase ? 1L : 0L);
    }

    /**
     * The same mapping as compareIgnoreCase but with a culture supplied by the caller, which must
     * not be null.
     */
    public static int compareWithCulture(String first, String second, boolean ignoreCase, CultureData culture) {
        if (culture == null)
            throw new ArgumentNullException2("culture");
        return culture.getCompareInfo().compare(first, second, ignoreCase ? 1L : 0L);
    }

    // strB is compared from indexB
    public static int compareRange(String strA, int indexA, String strB, int indexB, int length) {
        // Case-sensitive comparison of up to length chars from each string, using the current
        // culture.
        return compareRangeWithCulture(strA, indexA, strB, indexB, length, false, CultureData.getCurrentCulture());
    }

    /**
     * Checks run in order: culture, a zero length (0 even for null strings), nulls (a null sorts
     * before a non-null), then index bounds. length is clipped for each string on its own, so
     * "abc" at 1 with length 5 compares 2 chars while "abcdef" at 0 compares 5.
     */
    public static int compareRangeWithCulture(String strA, int indexA, String strB, int indexB, int length, boolean ignoreCase, CultureData culture) {
        if (culture == null)
            throw new ArgumentNullException2("culture");
        if (length == 0)
            return 0;
        if (strA == null)
            if (strB == null)
                return 0;
            else
                return -1;
        if (strB == null)
            return 1;
        if (indexA <= strA.length() && indexB <= strB.length() && indexA >= 0 && indexB >= 0 && length >= 0) {
            long options;
            if (ignoreCase)
                options = 1L;
            else
                options = 0L;
            int lengthA = length;
            int lengthB = length;
            if (length > strA.length() - indexA)
                lengthA = strA.length() - indexA;
            if (length > strB.length() - indexB)
                lengthB = strB.length() - indexB;
            return culture.getCompareInfo().compare(strA, indexA, lengthA, strB, indexB, lengthB, options);
        }
        throw new ArgumentException2();
    }

    public static int compareOrdinal(String first, String second) {
        // A null sorts before any string and two nulls are equal. Otherwise String.compareTo
        // orders by UTF-16 code unit and returns the difference of the first differing chars, or
        // of the lengths when one string is a prefix of the other.
        if (first == null && second == null)
            return 0;
        if (second == null)
            return 1;
        if (first == null)
            return -1;
        return first.compareTo(second);
    }

    public static int compareOrdinalRange(String strA, int indexA, String strB, int indexB, int length) {
        // Each side is cut to at most length chars from its index, stopping at the string end, and
        // the two pieces are compared with compareTo. Example: "hello" at 1 and "help" at 1 with
        // length 3 compare "ell" with "elp" and give 'l' - 'p' = -4.
        if (indexA > strA.length() || indexB > strB.length() || indexA < 0 || indexB < 0 || length < 0)
            throw new ArgumentException2();

        return strA.substring(indexA, Math.min(indexA + length, strA.length())).compareTo(strB.substring(indexB, Math.min(indexB + length, strB.length())));
    }

    public static int indexOf(String value, String search) {
        if (value == null)
            throw new NullPointerException2();
        if (search == null)
            throw new ArgumentNullException2("value");
        // An empty search matches at 0 even in an empty value. Other searches run over the whole
        // string in the current culture with the options value 1073741824L.
        if (search.length() == 0)
            return 0;
        if (value.length() == 0)
            return -1;
        return CultureData.getCurrentCulture().getCompareInfo().indexOf(value, search, 0, value.length(), 1073741824L);
    }

    public static int indexOfChar(String value, char c) {
        if (value == null)
            throw new NullPointerException2();

        // Starts at index 0, so an empty value gives -1 through indexOfCharFrom.
        return indexOfCharFrom(value, c, 0);
    }

    public static int indexOfCharFrom(String value, char c, int startIndex) {
        if (value == null)
            throw new NullPointerException2();
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException("startIndex", "< 0");
        if (startIndex > value.length())
            throw new ArgumentOutOfRangeException("startIndex", "startIndex > this.length");
        // A startIndex equal to the length gives -1 instead of throwing. The search itself is
        // String.indexOf, an exact match on the char.
        if (startIndex == 0 && value.length() == 0 || startIndex == value.length())
            return -1;
        return value.indexOf(c, startIndex);
    }

    public static int indexOfCharRange(String value, char c, int startIndex, int count) {
        if (value == null)
            throw new NullPointerException2();
        if (startIndex < 0 || startIndex > value.length())
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative and must be< 0");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "< 0");
        if (startIndex > value.length() - count)
            throw new ArgumentOutOfRangeException("count", "startIndex + count > this.length");
        // String.indexOf searches to the end of the string, so a hit at or beyond startIndex +
        // count counts as not found. Example: "abcabc", 'c', 0, 2 finds 2, which equals the window
        // end, so the result is -1.
        if (startIndex == 0 && value.length() == 0 || startIndex == value.length() || count == 0)
            return -1;
        int found = value.indexOf(c, startIndex);
        if (found >= startIndex + count)
            return -1;
        return found;
    }

    // comparisonType selects the comparison that is made
    public static int indexOfWithComparison(String value, String search, short comparisonType) {
        if (value == null)
            throw new NullPointerException2();
        int count = value.length();
        // Types map as in lastIndexOfRangeWithComparison: 0 and 1 use the current culture and 2
        // and 3 the invariant one, with options 0 or 1, and 4 and 5 use the invariant culture with
        // the two larger options values. Each case searches the whole string from 0, and any other
        // type throws ArgumentException2.
        switch (comparisonType) {
            case 0: {
                CultureData current = CultureData.getCurrentCulture();
                return current.getCompareInfo().indexOf(value, search, 0, count, 0L);
            }
            case 1: {
                CultureData currentIgnoreCase = CultureData.getCurrentCulture();
                return currentIgnoreCase.getCompareInfo().indexOf(value, search, 0, count, 1L);
            }
            case 2: {
                CultureData invariant = CultureData.getInvariantCulture();
                return invariant.getCompareInfo().indexOf(value, search, 0, count, 0L);
            }
            case 3: {
                CultureData invariantIgnoreCase = CultureData.getInvariantCulture();
                return invariantIgnoreCase.getCompareInfo().indexOf(value, search, 0, count, 1L);
            }
            case 4: {
                CultureData ordinal = CultureData.getInvariantCulture();
                return ordinal.getCompareInfo().indexOf(value, search, 0, count, 1073741824L);
            }
            case 5: {
                CultureData ordinalIgnoreCase = CultureData.getInvariantCulture();
                return ordinalIgnoreCase.getCompareInfo().indexOf(value, search, 0, count, 268435456L);
            }
            default:
                String message = format("Invalid value '{0}' for StringComparison", new Object[]{Short.valueOf(comparisonType)});
                throw new ArgumentException2(message, "comparisonType");
        }
    }

    public static int indexOfFrom(String value, String search, int startIndex) {
        if (value == null)
            throw new NullPointerException2();
        // Searches from startIndex to the end by passing the remaining length as count;
        // indexOfRange checks startIndex before that count is used.
        return indexOfRange(value, search, startIndex, value.length() - startIndex);
    }

    public static int indexOfRange(String value, String search, int startIndex, int count) {
        if (value == null)
            throw new NullPointerException2();
        if (search == null)
            throw new ArgumentNullException2("value");
        if (startIndex < 0 || startIndex > value.length())
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative, and should not exceed length of string.");
        if (count < 0 || startIndex > value.length() - count)
            throw new ArgumentOutOfRangeException("count", "Cannot be negative, and should point to location in string.");
        // An empty search returns startIndex once the bounds hold, e.g. 3 for startIndex 3 in a
        // 5-char string. A zero count finds nothing, and the culture search runs without an
        // options argument.
        if (search.length() == 0)
            return startIndex;
        if (startIndex == 0 && value.length() == 0)
            return -1;
        if (count == 0)
            return -1;
        return CultureData.getCurrentCulture().getCompareInfo().indexOf(value, search, startIndex, count);
    }

    public static String concatArray(String... values) {
        // A null array gives null, not an empty string. Null elements are skipped by concatAll.
        if (values == null)
            return null;
        if (values.length == 0)
            return "";
        return concatAll(values).toString();
    }

    public static String concatObjects(Object... values) {
        if (values == null)
            return null;
        if (values.length == 0)
            return "";
        // Each element is turned into text first, null as Empty, and the results are joined
        // through concatAll.
        String[] strings = new String[values.length];
        for (int i = 0; i < values.length; i++)
            strings[i] = values[i] == null ? Empty : values[i].toString();
        return concatAll(strings).toString();
    }

    /**
     * Works in two passes. The first sums the lengths of the non-null strings so the StringBuilder
     * is created at its final capacity, and the second appends them. Example: {"ab", null, "c"}
     * gives capacity 3 and "abc".
     */
    private static StringBuilder concatAll(String[] values) {
        int totalLength = 0;
        for (String s : values)
            if (s != null)
                totalLength += s.length();
        StringBuilder builder = new StringBuilder(totalLength);
        for (String s : values)
            if (s != null)
                builder.append(s);
        return builder;
    }

    public static boolean contains(String value, String search) {
        if (value == null)
            throw new NullPointerException2();
        // Goes through indexOf, so an empty search is always found and a null search throws
        // ArgumentNullException2.
        return indexOf(value, search) != -1;
    }

    public static String substring(String value, int startIndex) {
        if (value == null)
            throw new NullPointerException2();
        // A startIndex of 0 returns value itself before any range check. A startIndex equal to the
        // length gives an empty string.
        if (startIndex == 0)
            return value;
        if (startIndex < 0 || startIndex > value.length())
            throw new ArgumentOutOfRangeException("startIndex");
        return value.substring(startIndex);
    }

    public static String substring(String value, int startIndex, int length) {
        // Same checks and result as substringRange.
        return substringRange(value, startIndex, length);
    }

    public static String substringRange(String value, int startIndex, int length) {
        if (value == null)
            throw new NullPointerException2();
        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Cannot be negative.");
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative.");
        if (startIndex > value.length())
            throw new ArgumentOutOfRangeException("startIndex", "Cannot exceed length of string.");
        // The end is checked as startIndex > length - length-argument, so the two are never added
        // together. Asking for the whole string, e.g. "abc", 0, 3, returns the same reference.
        if (startIndex > value.length() - length)
            throw new ArgumentOutOfRangeException("length", "startIndex + length cannot exceed length of string.");
        if (startIndex == 0 && length == value.length())
            return value;
        return value.substring(startIndex, startIndex + length);
    }

    public static char[] toCharArray(String value) {
        if (value == null)
            throw new NullPointerException2();
        int length = value.length();
        // Copies every char through toCharArrayInternal, so the caller gets its own array.
        return toCharArrayInternal(value, 0, length);
    }

    private static char[] toCharArrayInternal(String value, int startIndex, int length) {
        if (value == null)
            throw new NullPointerException2();
        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "< 0");
        if (startIndex > value.length() - length)
            throw new ArgumentOutOfRangeException("startIndex", "Must be greater than the length of the string.");
        char[] chars = new char[length];
        // Copies length chars from startIndex into a new array with ManagedArray.copyRange,
        // reading from a full char copy of value.
        ManagedArray.copyRange(ManagedArray.wrapArray(value.toCharArray()), startIndex, ManagedArray.wrapArray(chars), 0, length);
        return chars;
    }

    public static String toUpper(String value) {
        if (value == null)
            throw new NullPointerException2();
        CultureData culture = CultureData.getCurrentCulture();
        // Uppercases using the current culture's Locale, so the result can vary by culture.
        return toUpperWith(value, culture);
    }

    public static String toUpperWith(String value, CultureData culture) {
        if (value == null)
            throw new NullPointerException2();
        if (culture == null)
            throw new ArgumentNullException2("culture");
        // Java's locale-aware upper-casing can make the result longer than the input, so earlier
        // indexes may not fit it.
        return value.toUpperCase(culture.getLocale());
    }

    public static String toUpperInvariant(String value) {
        if (value == null)
            throw new NullPointerException2();
        // Uses the invariant culture's Locale, so the result does not change with the current
        // culture.
        CultureData culture = CultureData.getInvariantCulture();
        return toUpperWith(value, culture);
    }

}
