/* Stand-in for com.aspose.email.CharFlags (email library internal): the character classes of the
   HTML/CSS/RTF readers. flagsOf gives a bit set for a character; the predicates test it. '\0' (the scanners' end-of-buffer
   mark) has no bits. */
package com.aspose.email;

final class CharFlags
{
    private static final long LETTER = 0x1L;
    private static final long PRINTABLE = 0x2L;      // any visible character
    private static final long WHITESPACE = 0x4L;     // space, tab, CR, LF, FF
    private static final long DIGIT = 0x8L;
    private static final long NAME_PUNCT = 0x10L;    // '-', '_', '.', ':'
    private static final long QUOTE = 0x20L;
    private static final long LT = 0x40L;
    private static final long GT = 0x80L;
    private static final long AMP = 0x100L;
    private static final long EQUALS = 0x200L;
    private static final long SLASH = 0x400L;
    private static final long NBSP = 0x4000L;
    private static final long HEX = 1L << 32;
    private static final long CONTROL = 1L << 33;

    private static final long[] ASCII = new long[128];

    static
    {
        for (int c = 1; c < 32; c++)
            ASCII[c] = CONTROL;
        ASCII[127] = CONTROL;
        for (int c = 33; c < 127; c++)
            ASCII[c] = PRINTABLE;
        for (int c = 'a'; c <= 'z'; c++)
            ASCII[c] |= LETTER;
        for (int c = 'A'; c <= 'Z'; c++)
            ASCII[c] |= LETTER;
        for (int c = '0'; c <= '9'; c++)
            ASCII[c] |= DIGIT | HEX;
        for (int c = 'a'; c <= 'f'; c++)
            ASCII[c] |= HEX;
        for (int c = 'A'; c <= 'F'; c++)
            ASCII[c] |= HEX;
        ASCII[' '] = WHITESPACE;
        ASCII['\t'] = WHITESPACE;
        ASCII['\r'] = WHITESPACE;
        ASCII['\n'] = WHITESPACE;
        ASCII['\f'] = WHITESPACE;
        ASCII['-'] |= NAME_PUNCT;
        ASCII['_'] |= NAME_PUNCT;
        ASCII['.'] |= NAME_PUNCT;
        ASCII[':'] |= NAME_PUNCT;
        ASCII['"'] |= QUOTE;
        ASCII['\''] |= QUOTE;
        ASCII['<'] |= LT;
        ASCII['>'] |= GT;
        ASCII['&'] |= AMP;
        ASCII['='] |= EQUALS;
        ASCII['/'] |= SLASH;
    }

    private CharFlags()
    {
    }

    static long flagsOf(char c)
    {
        if (c < 128)
            return ASCII[c];
        if (c == '\u00A0')
            return PRINTABLE | NBSP;
        if (Character.isWhitespace(c))
            return WHITESPACE;
        return Character.isLetter(c) ? PRINTABLE | LETTER : PRINTABLE;
    }

    static boolean isInvalid(long flags)
    {
        return flags == 0;
    }

    static boolean isWhitespace(long flags)
    {
        return (flags & WHITESPACE) != 0;
    }

    static boolean hasBit2(long flags)
    {
        return (flags & PRINTABLE) != 0;
    }

    static boolean hasBit4(long flags)
    {
        return (flags & WHITESPACE) != 0;
    }

    /** A letter (the CSS value parser's test). */
    static boolean hasBit8(long flags)
    {
        return (flags & LETTER) != 0;
    }

    /** A decimal digit (the CSS value parser's test). */
    static boolean hasBit10(long flags)
    {
        return (flags & DIGIT) != 0;
    }

    /** A hexadecimal digit. */
    static boolean hasFlagHighBits(long flags)
    {
        return (flags & HEX) != 0;
    }

    static boolean isDigit(long flags)
    {
        return (flags & DIGIT) != 0;
    }

    static boolean isHexDigit(long flags)
    {
        return (flags & HEX) != 0;
    }

    static int digitValue(char c)
    {
        return c - '0';
    }

    static int hexValueOf(char c)
    {
        return Character.digit(c, 16);
    }

    static char toLowerAscii(char c)
    {
        return c >= 'A' && c <= 'Z' ? (char) (c + 32) : c;
    }

    static boolean isQuote(long flags)
    {
        return (flags & QUOTE) != 0;
    }

    /** An attribute value may start with a quote after '=' or blanks. */
    static boolean canPrecedeQuote(long flags)
    {
        return (flags & (EQUALS | WHITESPACE)) != 0;
    }

    static boolean isMarkupSpecial(long flags)
    {
        return (flags & (LT | GT | AMP)) != 0;
    }

    static boolean isTagNameStart(long flags)
    {
        return (flags & LETTER) != 0;
    }

    static boolean isTagNameChar(long flags)
    {
        return (flags & (LETTER | DIGIT | NAME_PUNCT)) != 0;
    }

    static boolean isTagNamePart(long flags)
    {
        return isTagNameChar(flags);
    }

    static boolean isTagNameEnd(long flags)
    {
        return flags == 0 || (flags & (WHITESPACE | SLASH | GT)) != 0;
    }

    static boolean isAttributeNameChar(long flags)
    {
        return (flags & PRINTABLE) != 0 && (flags & (QUOTE | EQUALS | SLASH | GT | LT)) == 0;
    }

    static boolean isAttributeNamePart(long flags)
    {
        return isAttributeNameChar(flags);
    }

    static boolean isAttributeNameEnd(long flags)
    {
        return flags == 0 || (flags & (WHITESPACE | EQUALS | SLASH | GT)) != 0;
    }

    static boolean isValueChar(long flags)
    {
        return flags != 0 && (flags & QUOTE) == 0;
    }

    static boolean isUnquotedValueChar(long flags)
    {
        return (flags & PRINTABLE) != 0 && (flags & (GT | QUOTE)) == 0;
    }

    static boolean isUnquotedValueEnd(long flags)
    {
        return flags == 0 || (flags & (WHITESPACE | GT)) != 0;
    }

    static boolean isSimpleValueChar(long flags)
    {
        return (flags & (LETTER | DIGIT | NAME_PUNCT)) != 0;
    }

    static boolean isEntityNameChar(long flags)
    {
        return (flags & (LETTER | DIGIT)) != 0;
    }

    /** Ordinary text: not markup, not a blank, not the end mark. */
    static boolean isTextChar(long flags)
    {
        return flags != 0 && (flags & (LT | AMP | WHITESPACE)) == 0;
    }

    static boolean isNbsp(long flags)
    {
        return (flags & NBSP) != 0;
    }

    /** East Asian wide characters (CJK, kana, Hangul, full-width forms). */
    static boolean isFullWidth(char c)
    {
        return (c >= '\u1100' && c <= '\u115F') || (c >= '\u2E80' && c <= '\uA4CF') || (c >= '\uAC00' && c <= '\uD7A3')
                || (c >= '\uF900' && c <= '\uFAFF') || (c >= '\uFE30' && c <= '\uFE4F') || (c >= '\uFF00' && c <= '\uFF60')
                || (c >= '\uFFE0' && c <= '\uFFE6');
    }

    private static boolean isHangul(char c)
    {
        return (c >= '\u1100' && c <= '\u11FF') || (c >= '\u3130' && c <= '\u318F') || (c >= '\uAC00' && c <= '\uD7AF');
    }

    static boolean bothNonHangul(char a, char b)
    {
        return !isHangul(a) && !isHangul(b);
    }

    static char highSurrogateOf(int codePoint)
    {
        return Character.highSurrogate(codePoint);
    }

    static char lowSurrogateOf(int codePoint)
    {
        return Character.lowSurrogate(codePoint);
    }

    /** A numeric character reference in 0x80..0x9F means the Windows-1252 character of that byte. */
    static int mapHighByte(int value)
    {
        return value >= 0x80 && value <= 0x9F ? CharClass.mapHighByte(value) : value;
    }
}
