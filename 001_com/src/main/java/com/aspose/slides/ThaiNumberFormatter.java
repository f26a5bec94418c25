/*
 * Writes a number in Thai digits and pads it on the left with the Thai zero up to a width read
 * from the leading ASCII digits of the format. INSTANCE is one shared object; calls keep no state
 * between them.
 */
package com.aspose.slides;

class ThaiNumberFormatter implements NumberFormatter
{
    public static final ThaiNumberFormatter INSTANCE = new ThaiNumberFormatter();

    /**
     * Indexed by digit value, so number % 10 picks the glyph directly.
     */
    private static final char[] THAI_DIGITS = new char[] { (char)0x0E50, 0x0E51, 0x0E52,
            0x0E53, 0x0E54, 0x0E55, 0x0E56, 0x0E57, 0x0E58, 0x0E59 };

    @Override
    public String formatThai(String format, int number)
    {
        com.aspose.slides.platform.system.text.TextBuilder buffer =
                new com.aspose.slides.platform.system.text.TextBuilder();
        // Zero and negative numbers skip the loop and leave the buffer empty, so they come out as
        // zeros only: one zero with no width given.
        while (number > 0)
        {
            buffer.append(THAI_DIGITS[number % 10]);
            number /= 10;
        }

        // digits were collected least significant first, so reverse them
        if (buffer.length() > 0)
        {
            // Swaps mirrored pairs over the first half; collected 5,0,3 becomes 3,0,5, and a
            // middle digit of an odd length stays put.
            int len2 = buffer.length() / 2;
            for (int i = 0; i < len2; i++)
            {
                char c = buffer.charAt(i);

                buffer.setCharAt(i, buffer.charAt(buffer.length() - 1 - i));
                buffer.setCharAt(buffer.length() - 1 - i, c);
            }
        }

        // the leading decimal digits of the format give the minimum width
        int len = 1;
        if (format != null)
        {
            int i = 0;
            while (i < format.length()
                    && format.charAt(i) >= 0x30 && format.charAt(i) <= 0x39)
            {
                i++;
            }

            // "5px" stops at index 1 and gives width 5, while a null format or one that starts
            // with another character keeps width 1.
            if (i > 0)
                len =
                        com.aspose.slides.arrays.NumberParser
                                .parse(i == format.length() ? format
                                        : com.aspose.slides.arrays.StringHelper.substring(format, 0, i));
        }

        // For example, 305 with format "5" becomes three digits plus two leading zeros; a number
        // already wider than the width is not cut.
        if (len > buffer.length())
            buffer.insert(0,
                    com.aspose.slides.arrays.StringHelper
                            .repeatChar(THAI_DIGITS[0],
                                    len - buffer.length()));

        return buffer.toString();
    }
}
