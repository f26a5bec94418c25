/*
 * Static helpers for UTF-16 chars: comparison, surrogate-pair conversion, Unicode category tests,
 * case mapping and parsing. The category predicates go through getUnicodeCategory, which maps
 * Character.getType constants onto a fixed scale of 0 to 29, and then check ranges on that scale.
 * Every String-and-index overload is validated by checkIndex, which rejects a null string or an
 * index outside the string, before reading the char there. The methods taking an Object accept
 * only java.lang.Character, whose class is cached in characterType.
 */
package com.aspose.slides.arrays;

import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.util.util.system.system.system.globalization.util.BitMath;
import com.aspose.slides.util.util.system.system.system.globalization.util.CharConverter;

public final class CharHelper
{
	public static final  char MAX_VALUE = (char) 65535;

	public static final char MIN_VALUE = (char) 0;

	public static int subtract(char a, char b)
	{
		// Returns the signed code-unit difference, e.g. subtract('a', 'c') is -2.
		return a - b;
	}

	public static int compareTo(char a, Object b)
	{
		// Null sorts below any char, and a non-Character throws. The result is the raw difference,
		// not clamped to -1, 0 or 1, so 'a' against 'A' gives 32.
		if (b == null)
			return 1;

		if (b.getClass() != (characterType != null ? characterType : (characterType = new Character[0].getClass().getComponentType())))
			throw new ArgumentException("Value is not a System.Char");

		return a - Unboxing.toChar(b);
	}

	public static String convertFromUtf32(int utf32)
	{
		// Rejects values outside 0 to 0x10FFFF and values in the surrogate range D800 to DFFF,
		// neither of which is a Unicode scalar value.
		if (utf32 < 0 || 0x10FFFF < utf32)
		{
			throw new ArgumentOutOfRangeException("utf32", "The argument must be from 0 to 0x10FFFF.");
		}
		if (0xD800 <= utf32 && utf32 <= 0xDFFF)
		{
			throw new ArgumentOutOfRangeException("utf32", "The argument must not be in surrogate pair range.");
		}
		if (utf32 < 0x10000)
		{
			return StringHelper.repeatChar((char)utf32, 1);
		}
		// Supplementary code points become a 20-bit offset: 0x1F600 minus 0x10000 is 0xF600, whose
		// top 10 bits 0x3D plus 0xD800 give the high surrogate 0xD83D and whose low 10 bits 0x200
		// plus 0xDC00 give the low surrogate 0xDE00.
		utf32 -= 0x10000;
		return StringHelper.charsToString(new char[] {
                (char)((utf32 >> 10) + 0xD800),
                (char)((utf32 % 0x0400) + 0xDC00) });

	}

	public static int convertToUtf32(char highSurrogate, char lowSurrogate)
	{
		if (highSurrogate < 0xD800 || 0xDBFF < highSurrogate)
		{
			throw new ArgumentOutOfRangeException("highSurrogate");
		}
		if (lowSurrogate < 0xDC00 || 0xDFFF < lowSurrogate)
		{
			throw new ArgumentOutOfRangeException("lowSurrogate");
		}
		// This reverses convertFromUtf32: (0xD83D - 0xD800) << 10 is 0xF400, adding 0xDE00 -
		// 0xDC00 = 0x200 gives 0xF600, and adding 0x10000 gives 0x1F600.
		return ((highSurrogate - 0xD800) << 10) + (lowSurrogate - 0xDC00) + 0x10000;
	}

	public static int convertToUtf32(String s, int index)
	{
		checkIndex(s, index);
		// A non-surrogate char is its own code point and a high surrogate followed by a low one is
		// combined; a lone low surrogate, a high surrogate at the end, or one followed by a
		// non-low char throws.
		if (!isSurrogate(s.charAt(index)))
		{
			return s.charAt(index);
		}
		if (isHighSurrogate(s.charAt(index))
			&& index != s.length() - 1
			&& isLowSurrogate(s.charAt(index + 1)))
		{
			return convertToUtf32(s.charAt(index), s.charAt(index + 1));
		}
		throw new ArgumentException(StringHelper.format("The string contains invalid surrogate pair character at {0}", new Object[] { BitMath.box(index) }));
	}

	public static boolean isEqual(char a, char b)
	{
		return a == b;
	}

	public static boolean isEqualTo(char a, Object b)
	{
		return b != null
			&& b.getClass() == (characterType != null ? characterType : (characterType = new Character[0].getClass().getComponentType()))
			&& Unboxing.toChar(b) == a;
	}

	public static int packToInt32(char ch)
	{
		// Duplicates the char into both 16-bit halves, e.g. 'A' (0x41) gives 0x00410041.
		return ch | (ch << 16);
	}

	public static double getNumericValue(char c)
	{
		// Character.getNumericValue yields -1 when the char has no numeric value and -2 when the
		// value is not a non-negative integer; the int is returned as a double.
		return Character.getNumericValue(c);
	}

	public static double getNumericValue(String s, int index)
	{
		checkIndex(s, index);
		return Character.getNumericValue(s.charAt(index));
	}

	public int getSize()
	{
		return 4;
	}

	public static int getUnicodeCategory(char c)
	{
		return toCategoryIndex(Character.getType(c));
	}

	private static int toCategoryIndex(int type)
	{
		// The scale follows its own order, not Java's constants: enclosing and spacing marks are 7
		// and 6, and the quote types sit at 22 and 23, between close and other punctuation. The
		// predicates below rely on these ranges: letters 0-4, numbers 8-10, separators 11-13,
		// punctuation 18-24 and symbols 25-28. Any type not listed, unassigned included, becomes
		// 29.
		switch (type)
		{
		case Character.UPPERCASE_LETTER:
			return 0; // CharUnicodeInfo.UppercaseLetter;
		case Character.LOWERCASE_LETTER:
			return 1; // CharUnicodeInfo.LowercaseLetter;
		case Character.TITLECASE_LETTER:
			return 2; // CharUnicodeInfo.TitlecaseLetter;
		case Character.MODIFIER_LETTER:
			return 3; // CharUnicodeInfo.ModifierLetter;
		case Character.OTHER_LETTER:
			return 4; // CharUnicodeInfo.OtherLetter;
		case Character.NON_SPACING_MARK:
			return 5; // CharUnicodeInfo.NonSpacingMark;
		case Character.ENCLOSING_MARK:
			return 7; // CharUnicodeInfo.EnclosingMark;
		case Character.COMBINING_SPACING_MARK:
			return 6; // CharUnicodeInfo.SpacingCombiningMark;
		case Character.DECIMAL_DIGIT_NUMBER:
			return 8; // CharUnicodeInfo.DecimalDigitNumber;
		case Character.LETTER_NUMBER:
			return 9; // CharUnicodeInfo.LetterNumber;
		case Character.OTHER_NUMBER:
			return 10; // CharUnicodeInfo.OtherNumber;
		case Character.SPACE_SEPARATOR:
			return 11; // CharUnicodeInfo.SpaceSeparator;
		case Character.LINE_SEPARATOR:
			return 12; // CharUnicodeInfo.LineSeparator;
		case Character.PARAGRAPH_SEPARATOR:
			return 13; // CharUnicodeInfo.ParagraphSeparator;
		case Character.CONTROL:
			return 14; // CharUnicodeInfo.Control;
		case Character.FORMAT:
			return 15; // CharUnicodeInfo.Format;
		case Character.SURROGATE:
			return 16; // CharUnicodeInfo.Surrogate;
		case Character.PRIVATE_USE:
			return 17; // CharUnicodeInfo.PrivateUse;
		case Character.CONNECTOR_PUNCTUATION:
			return 18; // CharUnicodeInfo.ConnectorPunctuation;
		case Character.DASH_PUNCTUATION:
			return 19; // CharUnicodeInfo.DashPunctuation;
		case Character.START_PUNCTUATION:
			return 20; // CharUnicodeInfo.OpenPunctuation;
		case Character.END_PUNCTUATION:
			return 21; // CharUnicodeInfo.ClosePunctuation;
		case Character.OTHER_PUNCTUATION:
			return 24; // CharUnicodeInfo.OtherPunctuation;
		case Character.MATH_SYMBOL:
			return 25; // CharUnicodeInfo.MathSymbol;
		case Character.CURRENCY_SYMBOL:
			return 26; // CharUnicodeInfo.CurrencySymbol;
		case Character.MODIFIER_SYMBOL:
			return 27; // CharUnicodeInfo.ModifierSymbol;
		case Character.OTHER_SYMBOL:
			return 28; // CharUnicodeInfo.OtherSymbol;
		case Character.INITIAL_QUOTE_PUNCTUATION:
			return 22; // CharUnicodeInfo.InitialQuotePunctuation;
		case Character.FINAL_QUOTE_PUNCTUATION:
			return 23; // CharUnicodeInfo.FinalQuotePunctuation;
		default:
			return 29; // CharUnicodeInfo.OtherNotAssigned;
		}
	}

	public static int getUnicodeCategory(String s, int index)
	{
		checkIndex(s, index);
		// Latin-1 chars are classified directly; any other position is classified from the code
		// point CharConverter reads at index.
		if (isLatin1(s.charAt(index)))
			return getUnicodeCategory(s.charAt(index));

		return toCategoryIndex(CharConverter.getType(CharConverter.codePointAt(s, index)));
	}

	public static boolean isControl(char c)
	{
		return getUnicodeCategory(c) == 14; // CharUnicodeInfo.Control;
	}

	public static boolean isControl(String s, int index)
	{
		return getUnicodeCategory(s, index) == 14; // CharUnicodeInfo.Control;
	}

	public static boolean isDigit(char c)
	{
		return getUnicodeCategory(c) == 8; // CharUnicodeInfo.DecimalDigitNumber;
	}

	public static boolean isDigit(String s, int index)
	{
		return getUnicodeCategory(s, index) == 8; // CharUnicodeInfo.DecimalDigitNumber;
	}

	public static boolean isHighSurrogate(char c)
	{
		return (c >= 0xD800 && c <= 0xDBFF);
	}

	public static boolean isHighSurrogate(String s, int index)
	{
		checkIndex(s, index);
		return isHighSurrogate(s.charAt(index));
	}

	private static boolean isLatin1(char ch)
	{
		return (ch <= (char) 0x00ff);
	}

	public static boolean isLetter(char c)
	{
		// Indices 0 to 4 are the five letter categories.
		return getUnicodeCategory(c) <= 4;
	}

	public static boolean isLetter(String s, int index)
	{
		checkIndex(s, index);
		// Unlike the isControl and isDigit string overloads, this tests only the single char at
		// index, not a code point.
		return isLetter(s.charAt(index));
	}

	public static boolean isLetterOrNumber(char c)
	{
		int cat = getUnicodeCategory(c);
		// Decimal digits are the only numbers accepted here; letter numbers (9) and other numbers
		// (10) return false.
		return cat <= 4 || cat == 8; // CharUnicodeInfo.DecimalDigitNumber;
	}

	public static boolean isLetterOrNumber(String s, int index)
	{
		checkIndex(s, index);
		return isLetterOrNumber(s.charAt(index));
	}

	public static boolean isLowerCaseLetter(char c)
	{
		return getUnicodeCategory(c) == 1;
	}

	public static boolean isLowerCaseLetter(String s, int index)
	{
		checkIndex(s, index);
		return isLowerCaseLetter(s.charAt(index));
	}

	public static boolean isLowSurrogate(char c)
	{
		return c >= 0xDC00 && c <= 0xDFFF;
	}

	public static boolean isLowSurrogate(String s, int index)
	{
		checkIndex(s, index);
		return isLowSurrogate(s.charAt(index));
	}

	public static boolean isNumber(char c)
	{
		int cat = getUnicodeCategory(c);
		// Covers decimal digits, letter numbers and other numbers.
		return cat >= 8 && cat <= 10;
	}

	public static boolean isNumber(String s, int index)
	{
		checkIndex(s, index);
		return isNumber(s.charAt(index));
	}

	public static boolean isPunctuation(char c)
	{
		int cat = getUnicodeCategory(c);
		// Includes the initial and final quote categories 22 and 23.
		return cat >= 18 && cat <= 24;
	}

	public static boolean isPunctuation(String s, int index)
	{
		checkIndex(s, index);
		return isPunctuation(s.charAt(index));
	}

	public static boolean isSeparator(char c)
	{
		int cat = getUnicodeCategory(c);
		return cat >= 11 && cat <= 13;
	}

	public static boolean isSeparator(String s, int index)
	{
		checkIndex(s, index);
		return isSeparator(s.charAt(index));
	}

	public static boolean isSurrogate(char c)
	{
		return c >= 0xD800 && c <= 0xDFFF;
	}

	public static boolean isSurrogate(String s, int index)
	{
		checkIndex(s, index);
		return isSurrogate(s.charAt(index));
	}

	public static boolean isSurrogatePair(char highSurrogate, char lowSurrogate)
	{
		if (highSurrogate >= 0xD800 && highSurrogate <= 0xDBFF)
		{
			return lowSurrogate >= 0xDC00 && lowSurrogate <= 0xDFFF;
		}
		return false;
	}

	public static boolean isSurrogatePair(String s, int index)
	{
		checkIndex(s, index);
		// An index on the last char returns false rather than throwing, since no second char
		// exists.
		return index + 1 < s.length()
			&& isSurrogatePair(s.charAt(index), s.charAt(index + 1));
	}

	public static boolean isSymbol(char c)
	{
		int cat = getUnicodeCategory(c);
		return cat >= 25 && cat <= 28;
	}

	public static boolean isSymbol(String s, int index)
	{
		checkIndex(s, index);
		return isSymbol(s.charAt(index));
	}

	public static boolean isUpperCaseLetter(char c)
	{
		return getUnicodeCategory(c) == 0;
	}

	public static boolean isUpperCaseLetter(String s, int index)
	{
		checkIndex(s, index);
		return isUpperCaseLetter(s.charAt(index));
	}

	// Below U+1680 the white-space characters are listed directly; above it the separator
	// categories count, except the zero-width space U+200B
	public static boolean isWhiteSpace(char c)
	{
		// 0x9 to 0xD covers tab, line feed, vertical tab, form feed and carriage return, while
		// 0x85 and 0xA0 are next line and no-break space.
		if (c < (char) 0x1680)
			return c == ' ' ||
				c >= 0x9 && c <= 0xD ||
				c == 0x85 ||
				c == 0xA0;

		int cat = getUnicodeCategory(c);
		// A category above 10 and at most 13 selects the space, line and paragraph separators.
		return cat > 10 && cat <= 13 && c != 0x200B;
	}

	public static boolean isWhiteSpace(String s, int index)
	{
		checkIndex(s, index);
		return isWhiteSpace(s.charAt(index));
	}

	public static char toChar(String s)
	{
		if (s == null)
			throw new ArgumentNullException("s");
		// Any length other than 1, including the empty string, throws FormatException.
		if (s.length() != 1)
			throw new FormatException("s contains more than one character.");

		return s.charAt(0);
	}

	public static char toLower(char c)
	{
		// The current culture's TextInfo does the mapping; the Invariant variants skip cultures
		// and use Character's default case mapping.
		return toLower(c, CultureInfo.getCurrentCulture());
	}

	public static char toLower(char c, CultureInfo culture)
	{
		if (culture == null)
			throw new ArgumentNullException("culture");
		return culture.getTextInfo().toLower(c);
	}

	public static char toLowerInvariant(char c)
	{
		return Character.toLowerCase(c);
	}

	public static String charToString(char c)
	{
		return StringHelper.repeatChar(c, 1);
	}

	public static String charToString(char c, IFormatProvider provider)
	{
		// The provider is ignored.
		return charToString(c);
	}

	public static char toUpper(char c)
	{
		return toUpper(c, CultureInfo.getCurrentCulture());
	}

	public static char toUpper(char c, CultureInfo culture)
	{
		if (culture == null)
			throw new ArgumentNullException("culture");
		return culture.getTextInfo().toUpper(c);
	}

	public static char toUpperInvariant(char c)
	{
		return Character.toUpperCase(c);
	}

	public static boolean tryParse(String s, char[] result)
	{
		if (s == null || s.length() != 1)
		{
			// On failure result[0] is set to MIN_VALUE, char 0, so the caller never reads a stale
			// value.
			result[0] = MIN_VALUE;
			return false;
		}

		result[0] = s.charAt(0);
		return true;
	}

	private static void checkIndex(String s, int index)
	{
		// Null throws ArgumentNullException, and index must lie in the range from 0 up to but not
		// including length, so an empty string rejects every index.
		if (s == null)
			throw new ArgumentNullException("s");
		if (0 > index || index >= s.length())
			throw new ArgumentOutOfRangeException("The value of index is less than zero, or greater than or equal to the length of s.");
	}

	// Lazily resolved java.lang.Character class
	static Class characterType;
}
