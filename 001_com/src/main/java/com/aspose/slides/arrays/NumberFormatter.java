package com.aspose.slides.arrays;

/**
 * Parses numbers from strings and formats numbers as padded strings.
 */
public class NumberFormatter {

    /**
     * Style value that parses only the leading digits of the string.
     */
    public static final int AUTO_LENGTH = 8192;

    /**
     * Parses a string as a 64-bit signed integer.
     *
     * @param str String representing the number to convert.
     * @param radix int
     * @param style int
     * @return A 64-bit signed integer equivalent of the number contained in s.
     */
    public static long parseLong(String str, int radix, int style) {
        if(str == null) throw new ArgumentNullException2("s");
        return parseLongAt(str, radix, style, new int[] { 0 });
    }

    /**
     * Parses a string as a 64-bit signed integer, starting at the given index.
     *
     * @param str String
     * @param radix int
     * @param style int
     * @param index int[]
     * @return A 64-bit signed integer equivalent of the number contained in s.
     *          As a side effect, index is updated to be an index just past the
     *          parsed portion of the string.
     */
    public static long parseLongAt(String str, int radix, int style, int[] index) {
        if (str == null) throw new ArgumentNullException2("s");
        int i = index[0];
        int end;
        // Only a style exactly equal to AUTO_LENGTH stops at the first non-digit. Any other style,
        // combined flags included, parses to the end of the string.
        if (style == AUTO_LENGTH) end = findDigitsEnd(str, radix, i);
        else end = str.length();
        String sub = str.substring(i, end);
        // The index moves before parsing, so it has advanced even when Long.parseLong throws.
        // "12ab" from 0 in radix 10 returns 12 and sets the index to 2.
        index[0] = end;
        return Long.parseLong(sub, radix);
    }

    /**
     * Parses a string as a 32-bit signed integer.
     *
     * @param str String
     * @param radix int
     * @param style int
     * @return A 32-bit signed integer equivalent of the number contained in s.
     */
    public static int parseInt(String str, int radix, int style) {
        if (str == null) throw new ArgumentNullException2("s");
        return parseIntAt(str, radix, style, new int[] { 0 });
    }

    /**
     * Parses a string as a 32-bit signed integer, starting at the given index.
     *
     * @param str String
     * @param radix int
     * @param style int
     * @param index int[]
     * @return A 32-bit signed integer equivalent of the number contained in s.
     *          As a side effect, index is updated to be an index just past the
     *          parsed portion of the string.
     */
    public static int parseIntAt(String str, int radix, int style, int[] index)
    {
        if (str == null) throw new ArgumentNullException2("s");
        int i = index[0];
        int end;
        if (style == AUTO_LENGTH) end = findDigitsEnd(str, radix, i);
        else end = str.length();
        String sub = str.substring(i, end);
        // The index moves before parsing, so it has advanced even when Integer.parseInt throws.
        index[0] = end;
        return Integer.parseInt(sub, radix);
    }

    private static int findDigitsEnd(String str, int radix, int start) {

        int end = start;

        if (end < str.length() && str.charAt(end) == '-') end++;
        // Digits are judged in the given radix, so "ff" is consumed in radix 16. When no digit
        // follows, the substring is empty and parsing throws NumberFormatException.
        while ( end < str.length() && Character.digit (str.charAt (end), radix) != -1) {
            end++;
        }

        return end;
    }

    static Class cachedComponentClass;
    /**
     * Works out once whether assertions are enabled for this class. The padding methods check it
     * before testing totalLength.
     */
    static final boolean assertionsDisabled;
    static {
        Class tmp = cachedComponentClass;
        if (tmp == null)
        {
            tmp = (new NumberFormatter[0]).getClass().getComponentType();
            cachedComponentClass = tmp;
        }
        assertionsDisabled = !tmp.desiredAssertionStatus();

    }

    /**
     * Converts the number to a string of the given length, padded on the left or cut to its last digits.
     *
     * @param number int number to convert
     * @param radix int to use to convert number to string
     * @param totalLength int length of return string
     * @param paddingChar char to padding
     * @return int to string
     */
    public static String toPaddedString(int number, int radix, int totalLength, char paddingChar) {
        // totalLength > 0 is enforced only when assertions are enabled for this class.
        if(!(assertionsDisabled || totalLength > 0))
            throw new AssertionError();
        // A minus sign is part of the text, so padding goes in front of it: -5 with length 3 and
        // '0' gives "0-5".
        String str = Integer.toString(number, radix);
        return padLeft(str, totalLength, paddingChar);
    }

    /**
     * Converts the number to a string of the given length, padded on the left or cut to its last digits.
     *
     * @param number long number to convert
     * @param radix int to use to convert number to string
     * @param totalLength int length of return string
     * @param paddingChar char to padding
     * @return long to string
     */
    public static String toPaddedString(long number, int radix, int totalLength, char paddingChar) {
        if(!(assertionsDisabled || totalLength > 0))
            throw new AssertionError();

        String str = Long.toString(number, radix);
        return padLeft(str, totalLength, paddingChar);
    }

    private static String padLeft(String str, int totalLength, char paddingChar) 
    {
        // Shorter text is padded on the left. Longer text keeps its last totalLength characters,
        // so 12345 with length 3 gives "345" and -123 gives "123".
        int length = str.length();
        if (length == totalLength) return str;
        else if (length < totalLength) return new StringBuffer().append(StringHelper.send(paddingChar, totalLength - length)).append(str).toString();
        else return str.substring(length - totalLength, length);
    }
}
