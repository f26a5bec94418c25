/*
 * Character helpers for whitespace tests, decoding surrogate pairs and looking up Unicode
 * categories. The category numbers differ from the Java Character type constants. Both isLetter
 * and getUnicodeCategory go through categoryIndex, so changing that mapping changes both.
 */
package com.aspose.email.ms.System;

public final class CharUtils {
    
    public static boolean isWhitespace(char ch) {
        if ((int)(ch) <= 0x00ff) {
            return (ch == ' ' || (ch >= 9 && ch <= 13) || ch == 160 || ch == 133);
        } else {
            switch (Character.getType(ch)) {
                case Character.SPACE_SEPARATOR:
                case Character.LINE_SEPARATOR:
                case Character.PARAGRAPH_SEPARATOR:
                    return true;
                default:
                    return false;
            }
        }
     }

    /// <summary>
    /// Converts the specified string, which encodes a Unicode character at the specified position, to a Unicode
    /// character.
    /// </summary>
    /// <param name="str">A String.</param>
    /// <param name="index">The starting position of the character to convert.</param>
    public static int codePointAt(String str, int index) {
        if (str == null) {
            throw new IllegalArgumentException("");
        }

        if ((index < 0) || (index >= str.length())) {
            throw new IllegalArgumentException("index");
        }

        // Subtracting in char arithmetic wraps characters below 0xD800 to large values, so only
        // surrogates land in 0..0x7FF, and high surrogates land in 0..0x3FF.
        char highHex = (char) (str.charAt(index) - 0xD800);
        if (highHex >= 0 && highHex <= 0x7FF) {
            if (highHex <= 0x3FF) {
                if (index < (str.length() - 1)) {
                    char lowHex = (char) (str.charAt(index + 1) - 0xDC00);
                    if (lowHex >= 0 && lowHex <= 0x3FF) {
                        // For the pair D83D DE00, highHex is 0x3D and lowHex is 0x200, so the
                        // result is 0xF400 + 0x200 + 0x10000 = 0x1F600.
                        return (highHex * 0x400) + lowHex + 0x10000;
                    } else {
                        throw new IllegalArgumentException("InvalidLowSurrogate");
                    }
                } else {
                    // A high surrogate in the last position has no low surrogate after it.
                    throw new IllegalArgumentException("InvalidHighSurrogate");
                }
            } else {
                // A low surrogate at the given index cannot start a pair.
                throw new IllegalArgumentException("InvalidLowSurrogate");
            }
        }
        // A character that is not a surrogate is returned as its own code point.
        return str.charAt(index);
    }

    public static String toString(char ch) {
        // Builds a string holding exactly one copy of ch.
        return StringHelper.repeat(ch, 1);
    }

    // Categories 0..4 are the letter categories.
    public static boolean isLetter(char ch) {
        return (getUnicodeCategory(ch) <= 4);
    }

    public static int getUnicodeCategory(char ch) {
        // For example, 'A' (uppercase letter) maps to 0 and '5' (decimal digit) to 8.
        return categoryIndex(Character.getType(ch));
    }

    // Maps java.lang.Character type constants to the ordinal category numbering used here.
    private static int categoryIndex(int category) {
        // The numbering does not follow the order of the Java constants: enclosing mark is 7 and
        // combining spacing mark is 6, surrogate is 16 before private use 17, connector
        // punctuation is 18, and the quote punctuations are 22 and 23 ahead of other punctuation
        // at 24. Types not listed, such as unassigned, fall to 29.
        switch (category) {
            case Character.UPPERCASE_LETTER:
                return 0;
            case Character.LOWERCASE_LETTER:
                return 1;
            case Character.TITLECASE_LETTER:
                return 2;
            case Character.MODIFIER_LETTER:
                return 3;
            case Character.OTHER_LETTER:
                return 4;
            case Character.NON_SPACING_MARK:
                return 5;
            case Character.ENCLOSING_MARK:
                return 7;
            case Character.COMBINING_SPACING_MARK:
                return 6;
            case Character.DECIMAL_DIGIT_NUMBER:
                return 8;
            case Character.LETTER_NUMBER:
                return 9;
            case Character.OTHER_NUMBER:
                return 10;
            case Character.SPACE_SEPARATOR:
                return 11;
            case Character.LINE_SEPARATOR:
                return 12;
            case Character.PARAGRAPH_SEPARATOR:
                return 13;
            case Character.CONTROL:
                return 14;
            case Character.FORMAT:
                return 15;
            case Character.PRIVATE_USE:
                return 17;
            case Character.SURROGATE:
                return 16;
            case Character.DASH_PUNCTUATION:
                return 19;
            case Character.START_PUNCTUATION:
                return 20;
            case Character.END_PUNCTUATION:
                return 21;
            case Character.CONNECTOR_PUNCTUATION:
                return 18;
            case Character.OTHER_PUNCTUATION:
                return 24;
            case Character.MATH_SYMBOL:
                return 25;
            case Character.CURRENCY_SYMBOL:
                return 26;
            case Character.MODIFIER_SYMBOL:
                return 27;
            case Character.OTHER_SYMBOL:
                return 28;
            case Character.INITIAL_QUOTE_PUNCTUATION:
                return 22;
            case Character.FINAL_QUOTE_PUNCTUATION:
                return 23;
            default:
                return 29;
        }
    }

    /**
     * Exact code unit equality, with no case folding.
     */
    public static boolean isSameChar(char one, char two) {
        return (one == two);
    }

    
}
