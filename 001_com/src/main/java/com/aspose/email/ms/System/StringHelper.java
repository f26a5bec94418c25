/*
 * Static string utilities built on java.lang.String. Null receivers raise NullReferenceException,
 * bad indexes raise ArgumentOutOfRangeException, and a StringComparison value picks how strings
 * are compared. Culture modes go through the DateFormatInfo of a CultureInfo, with an option flag
 * of 1 when case is ignored and 0 otherwise. Ordinal modes use String.compareTo,
 * compareToIgnoreCase or uppercased copies. The static block fills WHITESPACE_CHARS, which
 * trimWhitespace removes. The block at the end only forwards to the earlier methods under other
 * names.
 */
package com.aspose.email.ms.System;

import com.aspose.email.private_.culture.CultureInfo;
import com.aspose.email.private_.encoding.StringFormatter;
import java.text.MessageFormat;

public class StringHelper {
	
	public static String EMPTY = "";

	private StringHelper() {
	}
	
	public static boolean isNullOrEmpty(String value) {		
		return value == null ? true : (value.length() == 0 ? true : false); 
	}
	
	/**
	 * A count of 0 returns "" without allocating. A negative count trips the assert only when
	 * assertions are enabled; otherwise new char[count] throws NegativeArraySizeException.
	 */
	public static String repeat(char c, int count) {
		assert (count >= 0) : "count must be greater than zero, but count = " + count;
		
		if (count == 0)
			return "";
				
		char[] chars = new char[count];
		for (int i = 0; i < count; i++)
			chars[i] = c;
		return new String(chars);
	}
	
	/**
	 * null yields EMPTY; any other value yields a new String holding its toString() text.
	 */
	public static String valueToString(Object value) {
		if (value == null)
			return StringHelper.EMPTY;
		Class type = value.getClass();
		if (type == byte.class) {
			return valueToString((Byte)value);
		}

		return new String((value.toString()));
	}
	
	/**
	 * Only checks that the range ends inside the string. A negative startIndex is left to
	 * StringBuilder.delete, which throws. Example: ("abcdef", 1, 3) deletes indices 1 to 3 and
	 * gives "aef".
	 */
	public static String remove(String value, int startIndex, int count) {
		if (startIndex + count > value.length()) 
			throw new IndexOutOfBoundsException(
					MessageFormat.format("String length = {0}, but startIndex = {1} and count = {2}", value.length(), startIndex, count));
	
		StringBuilder builder = new StringBuilder(value);
		builder.delete(startIndex, startIndex + count);
		return builder.toString();		
	}
	
	/**
	 * A null args array is replaced by a one-element array holding null, so appendFormat never
	 * receives a null array. The capacity guess is the format length plus 8 characters per
	 * argument.
	 */
	public static String format(String format, Object... args) {
	    if(format == null) throw new IllegalArgumentException("format");
	    if (args == null) args = new Object[1];
	   
	   StringBuilder builder = new StringBuilder((format.length() + (args.length * 8)));
	   StringFormatter.appendFormat(builder, format, args);
	   return builder.toString();
	}
	
	public static void getChars(String value, int sourceIndex, char[] destinationText,
            int destinationIndex, int charactersToCopy) {
		// String.getChars takes an exclusive end index, so the count is turned into sourceIndex +
		// charactersToCopy.
		value.getChars(sourceIndex, sourceIndex + charactersToCopy, destinationText, destinationIndex);			
	}
	
	public static String insert(String value, int startIndex, String textToInsert) {		
		// A startIndex equal to the length appends; a larger one throws with both values in the
		// message. A negative startIndex is left to StringBuilder.insert.
		if (startIndex > value.length()) {
			throw new IndexOutOfBoundsException(
					MessageFormat.format("String length = {0}, but startIndex = {1}", value.length(), startIndex));
		}
		
		StringBuilder builder = new StringBuilder(value);
		builder.insert(startIndex, textToInsert);
		return builder.toString();
	}
	
	public static int indexOfAny(String text, char[] anyOf) {
        return indexOfAny(text, anyOf, 0);
    }
	
	public static int indexOfAny(String text, char[] anyOf, int startIndex) {
		// Returns -1 for null or empty text, a null or empty anyOf, or a startIndex past the end.
		// A negative startIndex throws from charAt.
		if ((isNullOrEmpty(text) || anyOf == null) || anyOf.length == 0 || startIndex > text.length())
			return -1;

		
		char ch;
		
		int count = text.length();
		int last = count - 1;
		
		int someLength = anyOf.length;
		int someLast = someLength - 1;
		
		for (int i = startIndex; i < count; i++) {
			ch = text.charAt(i);
			for(int j = 0; j < someLength; ++j) {
				if (anyOf[j] == ch) {
					if ((i < last) && (j < someLast) && Character.isHighSurrogate(ch)) {
						if (anyOf[j + 1] == text.charAt(i + 1))
							return i;
					} else {
						return i;
					}
				}
			}
		}
		return -1;
	}
	
	public static int lastIndexOfAny(String text, char[] anyOf) {
		// Scans from the end, so it returns the highest index whose char is in anyOf. Null text
		// throws NullPointerException.
		for (int i = text.length() - 1; i >= 0; i--)
			for (int j = 0; j < anyOf.length; j++)
				if (text.charAt(i) == anyOf[j])
					return i;
		return -1;
	}
		
	public static String trimStart(String value, char trimChar) {
		int length = value.length();
		int i = 0;
		// Counts the leading run of trimChar. The same instance is returned when nothing is
		// removed, so ("xxab", 'x') gives "ab" and ("ab", 'x') returns the argument itself.
		for(; i < length && value.charAt(i) == trimChar; ++i);
		if (i > 0)
			return value.substring(i);
		return value;
	}
	
	public static String trimEnd(String value, char trimChar) {
		int endIndex = value.length();
        // Moves endIndex back over the trailing run; a string made only of trimChar ends at 0 and
        // gives "".
        for (; endIndex > 0 && (value.charAt(endIndex - 1)  == trimChar); endIndex--);
        if (endIndex < value.length())
        	return value.substring(0, endIndex);
        return value;
	}
			
	public static String trim(String value, char trimChar) {
		int length = value.length();
		
		int i = 0;
		for(; i < length && value.charAt(i) == trimChar; ++i);
		// The end shrinks only while it stays above i, so the two runs never overlap. "--a-" with
		// '-' gives i=2 and length=3, so the result is "a"; "---" gives "".
		for(; i < length && value.charAt(length - 1) == trimChar; --length);
		if (i > 0 || length < value.length())
			return value.substring(i, length);
		return value;
	}
	
	/**
	 * The same set that indexOfNonWhitespace recognises through explicit range checks, so the two
	 * must be changed together.
	 */
	static final char[] WHITESPACE_CHARS;
	
    static {
    	WHITESPACE_CHARS = new char[] {
    	        (char)0x0009, // HORIZONTAL TABULATION
    	        (char)0x000A, // LINE FEED
    	        (char)0x000B, // VERTICAL TABULATION
    	        (char)0x000C, // FORM FEED
    	        (char)0x000D, // CARRIAGE RETURN
    	        (char)0x0020, // SPACE
    	        (char)0x0085, // NEXT LINE (NEL)
    	        (char)0x00A0, // NO-BREAK SPACE
    	        (char)0x1680, // OGHAM SPACE MARK
    	        (char)0x2000, // EN QUAD
    	        (char)0x2001, // EM QUAD
    	        (char)0x2002, // EN SPACE
    	        (char)0x2003, // EM SPACE
    	        (char)0x2004, // THREE-PER-EM SPACE
    	        (char)0x2005, // FOUR-PER-EM SPACE
    	        (char)0x2006, // SIX-PER-EM SPACE
    	        (char)0x2007, // FIGURE SPACE
    	        (char)0x2008, // PUNCTUATION SPACE
    	        (char)0x2009, // THIN SPACE
    	        (char)0x200A, // HAIR SPACE
    	        (char)0x200B, // ZERO WIDTH SPACE
    	        (char)0x2028, // LINE SEPARATOR
    	        (char)0x2029, // PARAGRAPH SEPARATOR
    	        (char)0x3000, // IDEOGRAPHIC SPACE
    	        (char)0xFEFF  // ZERO WIDTH NO-BREAK SPACE (BOM)
    	    };
    }
	
	public static String trimWhitespace(String value) {
    	// Unlike String.trim, this keeps control chars below 0x20 that are not listed, and it
    	// removes Unicode spaces such as 0x00A0 and 0x3000.
    	return trim(value, WHITESPACE_CHARS);
    }
	
	/**
	 * Uses the same two-pass scheme as the single-char trim, testing membership with containsChar.
	 * An empty trimChars removes nothing. A null trimChars throws NullPointerException once value
	 * is non-empty.
	 */
	public static String trim(String value, char... trimChars) {		
		int length = value.length();
		
		int i = 0;
		for(; i < length && containsChar(trimChars, value.charAt(i)); ++i);
		for(; i < length && containsChar(trimChars, value.charAt(length - 1)); --length);
		if (i > 0 || length < value.length())
			return value.substring(i, length);
		return value;
	}
	
	private static boolean containsChar(char[] array, char value) {
		for(int i = 0; i < array.length; ++i)
			if (array[i] == value)
				return true;
		return false;
	}

	/**
	 * Records every delimiter position first, so n chars give at most n+1 tokens. Empty tokens are
	 * kept, so ("a,,b,", ',') gives ["a", "", "b", ""].
	 */
	public static String[] split(String value, char delimeter) {
		int[] indices = new int[value.length()];			
		int count = 0;
		for(int i = 0; i < value.length(); ++i) {
			if (value.charAt(i) == delimeter) 
				indices[count++] = i;
		}
				
		String[] tokens = new String[count+1];
		if (count == 0) {
			tokens[0] = value;
			return tokens;
		}
				
		int curToken = 0;
		int i = 0;		
		for(int j = 0; j < count; j++) {
			int endIndex = indices[j]; 			
			tokens[curToken++] = value.substring(i, endIndex);
			i = endIndex + 1;
		}

	    tokens[curToken] = value.substring(i, value.length());
			
		return tokens;
	}
	
	public static String[] split(String value, char... delimeter) {
		// There is no token limit. A null or empty delimiter list splits on CharUtils.isWhitespace
		// instead.
		return splitWithLimit(value, delimeter, Integer.MAX_VALUE);
	}
	
	/**
	 * count is the maximum number of tokens. Scanning stops after count-1 delimiters, so the last
	 * token keeps the rest of the string unsplit. Example: ("a b c", {' '}, 2) finds index 1,
	 * stops, and gives ["a", "b c"]. A count of 0 returns an empty array and 1 returns the whole
	 * string.
	 */
	public static String[] splitWithLimit(String value, char[] delimeter, int count) {
		assert (count >= 0);
		
		if (count == 0)
			return new String[]{};
		
		if (count == 1)
			return new String[]{value};

		int[] indices = new int[value.length()];			
		int curCount = 0;
		if (delimeter == null || delimeter.length == 0) {
			for(int i = 0; i < value.length(); ++i) {
				if (CharUtils.isWhitespace(value.charAt(i))) {
					indices[curCount++] = i;
					if (curCount >= count - 1 )
						break;
				}
			}
		} else {
			for(int i = 0; i < value.length(); ++i) {
				for(int j = 0; j < delimeter.length; j++) {
				if (value.charAt(i) == delimeter[j]) {
						indices[curCount++] = i;
						break;
					}
				}
				if (curCount >= count - 1 )
					break;
			}
		}
		
		String[] tokens = new String[curCount+1];
		if (curCount == 0) {
			tokens[0] = value;
			return tokens;
		}
				
		int curToken = 0;
		int i = 0;		
		for(int j = 0; j < curCount; j++) {
			int endIndex = indices[j]; 			
			tokens[curToken++] = value.substring(i, endIndex);
			i = endIndex + 1;
		}

	    tokens[curToken] = value.substring(i, value.length());
			
		return tokens;
	}
	
	/**
	 * Null operands count as empty, so concat(null, null) is "" rather than "nullnull".
	 */
	public static String concat(String a, String b) {		
		if (a == null) a = "";
		if (b == null) b = "";
		
		return a + b;
	}
	
	public static String appendChar(String a, char b) {		
		if (a == null) a = "";		
		return a + b;
	}
	
	public static String toLowerInvariant(String toBeLowered) {
		return toLowerCase(toBeLowered, CultureInfo.invariantCulture);
	}
	
	/**
	 * Only the two ordinal modes are supported; any other mode throws NotImplementedException. The
	 * ignore-case branch uppercases both strings with the default locale before comparing.
	 */
	public static boolean startsWith2(String value, String prefix, StringComparison comparisonType) {
		switch (comparisonType)
        {
			case Ordinal:
				return value.startsWith(prefix);
			case OrdinalIgnoreCase:
				return value.toUpperCase().startsWith(prefix.toUpperCase());
			default:
				throw new NotImplementedException();
        }
	}

	/**
	 * A null receiver raises NullReferenceException and a null argument raises
	 * ArgumentNullException. Every mode is answered by DateFormatInfo.matches: the current modes
	 * use defaultCulture and the invariant modes use invariantCulture, with 0 or 1 for case. The
	 * two ordinal modes pass their own flags to defaultCulture.
	 */
	public static boolean equalsWithComparison(String value, String anotherString, StringComparison comparisonType) {
		if (value == null)
			throw new NullReferenceException();
		
		if (anotherString == null)
			throw new ArgumentNullException("value");
		
		switch (comparisonType)
        {
			case CurrentCulture:
				return CultureInfo.defaultCulture.getDateFormatInfo().matches(value, anotherString, 0);
			case CurrentCultureIgnoreCase:
				return CultureInfo.defaultCulture.getDateFormatInfo().matches(value, anotherString, 1);
			case InvariantCulture:
				return CultureInfo.invariantCulture.getDateFormatInfo().matches(value, anotherString, 0);
			case InvariantCultureIgnoreCase:
				return CultureInfo.invariantCulture.getDateFormatInfo().matches(value, anotherString, 1);
			case Ordinal:				
				return CultureInfo.defaultCulture.getDateFormatInfo().matches(value, anotherString, 0x40000000);
			case OrdinalIgnoreCase:
				return CultureInfo.defaultCulture.getDateFormatInfo().matches(value, anotherString, 0x10000000);
        }
		// Reached for any constant not listed above. A null comparisonType throws
		// NullPointerException at the switch instead.
		throw new ArgumentException(format("Invalid value '{0}' for StringComparison", comparisonType), "comparisonType");
	}
	
	public static boolean equalsCulture(String value, String anotherString) {
		if (value == null)
			throw new NullReferenceException();
		
		if (anotherString == null)
			throw new ArgumentNullException("value");
				
		// Behaves the same as the CurrentCulture branch of equalsWithComparison.
		return CultureInfo.defaultCulture.getDateFormatInfo().matches(value, anotherString, 0);
	}

	
	public static String toLowerCase(String toBeLowered, CultureInfo culture) {
		return toBeLowered.toLowerCase(culture.getLocale());
	}
	
	/**
	 * Returns its argument unchanged; join uses it for the first element.
	 */
	public static String identity(String value) {
		return value;
	}
	
	public static int lastIndexOf2(String value, char c) {
		if (value == null)
			throw new NullReferenceException();
		
		if (value.length() == 0)
			return -1;

		// Covers the whole string: the search starts at the last char and count equals the length.
		return lastIndexOf3(value, c, value.length() - 1, value.length());
	}
	
	public static int lastIndexOf4(String value, char c, int startIndex) {
		if (value == null)
			throw new NullReferenceException();
		
		// A count of startIndex+1 makes the window reach index 0, so every char at or before
		// startIndex is searched.
		return lastIndexOf3(value, c, startIndex, startIndex + 1);
	}
	
	/**
	 * Searches the count chars that end at startIndex. For "" it returns -1 before any range
	 * check, so any arguments are accepted. A count of 0 finds nothing.
	 */
	public static int lastIndexOf3(String value, char c, int startIndex, int count) {
		if (value == null)
			throw new NullReferenceException();

		if (value.length() == 0)
			return -1;
				
		if ((startIndex < 0) || (startIndex >= value.length()))
            throw new ArgumentOutOfRangeException("startIndex", "< 0 || >= this.Length");

        if ((count < 0) || (count > value.length()))
            throw new ArgumentOutOfRangeException("count", "< 0 || > this.Length");

        if (((startIndex - count) + 1) < 0)
            throw new ArgumentOutOfRangeException("startIndex - count + 1 < 0");

        int i = (startIndex - count) + 1;
        // Cuts the window out, finds the last c inside it, then shifts a hit back into value's
        // indexes. Example: ("abcabc", 'a', 4, 3) gives i=2 and window "cab"; the hit at 1 becomes
        // 3.
        int lastIndex = value.substring(i, startIndex + 1).lastIndexOf(c, count - 1);
        if (lastIndex >= 0)
        {
            lastIndex += i;
        }
        return lastIndex;
	}
	
	public static boolean equalsNullSafe(String str1, String str2) {
		if (str1 == str2)
			return true;
		
		if (str1 != null && str2 != null)
			return str1.equals(str2);
		
		return false;
	}
	
	/**
	 * True when compareWithComparison returns 0, so it follows the ordering path rather than the
	 * matches path of equalsWithComparison.
	 */
	public static boolean isEqual(String x, String y, StringComparison comparisonType) {
	    if (compareWithComparison(x, y, comparisonType) == 0)
	        return true;

	    else
	        return false;
	}
	
	public static int compare(String strA, String strB) {
		return CultureInfo.defaultCulture.getDateFormatInfo().compare(strA, strB, 0);
	}
	
	public static int compareIgnoreCase(String strA, String strB, boolean ignoreCase) {
		return CultureInfo.defaultCulture.getDateFormatInfo().compare(strA, strB, ignoreCase ? 1 : 0);
	}
	
	/**
	 * Only culture is checked for null; null strings are passed through to DateFormatInfo.compare.
	 */
	public static int compareCulture(String strA, String strB, boolean ignoreCase, CultureInfo culture) {
		if (culture == null)
			throw new IllegalArgumentException("culture");

		return culture.getDateFormatInfo().compare(strA, strB, ignoreCase ? 1 : 0);
	}
	
	public static int compareSubstrings(String strA, int indexA, String strB, int indexB, int length, boolean ignoreCase) {
		return compareSubstringsCulture (strA, indexA, strB, indexB, length, ignoreCase, CultureInfo.defaultCulture);
	}
	
	public static int compareSubstringsCulture(String strA, int indexA, String strB, int indexB, int length, boolean ignoreCase, CultureInfo culture) {
		if (culture == null)
			throw new IllegalArgumentException("culture");

	    // A zero length compares equal before any null or range check.
	    if (length == 0) return 0;
	    	    	    
	    // A null string sorts before any string, and two nulls are equal.
	    if (strA == null) {
	        if (strB == null) 
	        	return 0;
	        return -1;
	    }
	    
	    if (strB == null) {
	        return 1;
	    }

	    // An index may equal its string's length, which leaves an empty run on that side.
	    if (indexA > strA.length() ||
	    	indexB > strB.length() ||
	        indexA < 0 ||
	        indexB < 0 ||
	        length < 0) {
	        throw new IllegalArgumentException();
	    }
	    int options = ignoreCase ? 1 : 0;
	    int lengthA = length;
	    int lengthB = length;

	    // Each side is clipped to what remains, so the two runs can differ in length. Example:
	    // "abc" at index 1 with length 5 gives lengthA 2.
	    if (length > strA.length() - indexA)
	        lengthA = strA.length() - indexA;

	    if (length > strB.length() - indexB)
	        lengthB = strB.length() - indexB;

	    return culture.getDateFormatInfo().compare(strA, indexA, lengthA, strB, indexB, lengthB, options);		
	}
	
	public static int compareWithComparison(String str1, String str2, StringComparison comparisonType) {
		switch(comparisonType) {
		case CurrentCulture:
			return compareCulture(str1, str2, false, CultureInfo.defaultCulture);
		case CurrentCultureIgnoreCase:
			return compareCulture(str1, str2, true, CultureInfo.defaultCulture);
		case InvariantCulture:
			return compareCulture(str1, str2, false, CultureInfo.invariantCulture);
		case InvariantCultureIgnoreCase:
			return compareCulture(str1, str2, true, CultureInfo.invariantCulture);
		// The ordinal branches return String differences rather than -1, 0 or 1, and they throw
		// NullPointerException when str1 is null.
		case OrdinalIgnoreCase:
			return compareOrdinalIgnoreCase(str1, str2);
		case Ordinal:
			return compareOrdinal(str1, str2);
		default:
		{
        	String message = StringHelper.format("Invalid value '{0}' for StringComparison", comparisonType);
        	throw new IllegalArgumentException(message + "\r\nParameter name: " + "comparisonType");
		}		
		}
	}
	
	/**
	 * Returns String.compareTo's result, the difference of the first differing chars or of the
	 * lengths, so ("a", "c") gives -2.
	 */
	public static int compareOrdinal(String str1, String str2) {
		return str1.compareTo(str2);
	}
	
	private static int compareOrdinalIgnoreCase(String str1, String str2) {
		return str1.compareToIgnoreCase(str2);
	}
	
	public static int indexOf(String value, String searchToken) {
		return indexOf(value,searchToken,0);
	}
	
	public static int indexOf(String value, String searchToken, int startIndex) {
		// A null token throws with the message "value". An empty token returns 0 whatever
		// startIndex is, and an empty value with a non-empty token returns -1. Otherwise
		// String.indexOf treats a negative startIndex as 0 and one past the end as no match.
		if (searchToken == null)
			throw new IllegalArgumentException("value");
		
		if (searchToken.length() == 0) return 0;
		if (value.length() == 0) return -1;
		
		return value.indexOf(searchToken, startIndex);
	}
	
	public static int indexOf(String value, char searchToken) {
		return indexOf(value, searchToken, 0);
	}
	
	public static int indexOf(String value, char searchToken, int startIndex) {
		// Unlike the string overload, this one rejects a startIndex below 0 or above the length.
		if (startIndex < 0)
			throw new IllegalArgumentException("< 0" + "\r\n" + "Parameter name: " + "startIndex");

		if (startIndex > value.length())
			throw new IllegalArgumentException("startIndex > this.length" + "\r\n" + "Parameter name: " + "startIndex");

		// A startIndex equal to the length, including 0 on an empty string, returns -1 without
		// searching.
		if ((startIndex == 0 && value.length() == 0) ||
			(startIndex == value.length()))
			return -1;

		return value.indexOf(searchToken, startIndex);
	}
	
	public static int indexOf(String value, String searchToken, StringComparison comparisonType) {
		return indexOf(value, searchToken, 0, comparisonType);
	}
	
	public static int indexOf(String value, String searchToken, int startIndex, StringComparison comparisonType) {
		// The current-culture modes throw NotImplementedException, and InvariantCulture is
		// searched exactly like Ordinal. The ignore-case modes uppercase both strings with the
		// default locale first.
		switch(comparisonType) {
		case CurrentCulture:
		case CurrentCultureIgnoreCase:
			throw new NotImplementedException();			
		case InvariantCulture:
		case Ordinal:
			return indexOf(value, searchToken, startIndex);
		case InvariantCultureIgnoreCase:
		case OrdinalIgnoreCase:
			return indexOf(value.toUpperCase(), searchToken.toUpperCase(), startIndex);
		default:
		{
        	String message = StringHelper.format("Invalid value '{0}' for StringComparison", comparisonType);
        	throw new IllegalArgumentException(message + "\r\nParameter name: " + "comparisonType");
		}		
		}
	}
	
	/**
	 * A null array gives null and an empty one gives EMPTY. StringBuilder appends a null element
	 * as the text "null", unlike the Object overload. join's three-String call resolves to this
	 * overload.
	 */
	public static String concat(String... str) {
		if (str == null)
			return null;
		
		if (str.length == 0)
			return StringHelper.EMPTY;
		
		StringBuilder builder = new StringBuilder(str.length);
		for (String s : str)
			builder.append(s);		
		
		return builder.toString();
	}
	
	public static String concat(Object... obj) {
		if (obj == null)
			return null;
		
		if (obj.length == 0)
			return StringHelper.EMPTY;
		
		StringBuilder builder = new StringBuilder(obj.length);
		for (Object o : obj)
			builder.append((o == null) ? EMPTY : o.toString());		
		
		return builder.toString();
	}
	
	public static String substring(String str, int startIndex) {
		if (str == null)
			throw new NullReferenceException();
		
		// startIndex 0 returns str itself before any range check. A startIndex equal to the length
		// gives "".
		if (startIndex == 0)
			return str;
		
		if (startIndex < 0 || startIndex > str.length())
			throw new ArgumentOutOfRangeException("startIndex");
				
		return str.substring(startIndex);
	}
	
	public static String substring(String str, int startIndex, int length) {
		if (str == null)
			throw new NullReferenceException();
		
		if (length < 0)
			throw new ArgumentOutOfRangeException("length", "Cannot be negative.");

	    if (startIndex < 0)
	        throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative.");

	    if (startIndex > str.length())
	        throw new ArgumentOutOfRangeException("startIndex", "Cannot exceed length of string.");

	    // Written as a subtraction so that large values of startIndex + length cannot overflow
	    // past the check.
	    if (startIndex > (str.length() - length))
	        throw new ArgumentOutOfRangeException("length", "startIndex + length cannot exceed length of string.");

	    // The full-range case returns str itself.
	    if (startIndex == 0 && length == str.length())
	        return str;

	    return str.substring(startIndex, startIndex + length);
	}
	
	public static String replace(String str, char currChar, char nextChar) {		
		if (str == null)
			throw new NullReferenceException();
		
		return str.replace(currChar, nextChar);
	}
	
	/**
	 * Empty input returns EMPTY, and unchanged input returns str itself.
	 */
	public static String trimEnd(String str, char... trimChars) {		
		if (str == null)
			throw new NullReferenceException();
		
		if (str.length() == 0)
			return EMPTY;

        int end = str.length();
        int start = 0;
        // With no trim chars it strips trailing whitespace as indexOfNonWhitespace defines it.
        // Example: "ab \t" gives index 1, end becomes 2, and the result is "ab"; an all-whitespace
        // string gives -1, then 0, then "".
        if (trimChars == null || trimChars.length == 0) {
	        end = indexOfNonWhitespace(str, str.length() - 1, -1, -1);
	        end++;
        } else {
        	for (; end > start && (containsChar(trimChars, str.charAt(end - 1))); end--);
        }
           
        if (end < str.length())
        	return str.substring(start, end);
        return str;
	}
	
	/**
	 * Steps from startIndex by incr until it reaches lastIndex. It returns the first index whose
	 * char is not whitespace, or lastIndex itself when every visited char is whitespace.
	 */
	private static int indexOfNonWhitespace(String str, int startIndex, int incr, int lastIndex) {		
		for (int i = startIndex; i != lastIndex; i += incr) {
			char ch = str.charAt(i);
	        // Below 0x85, only 0x20 and 0x09 to 0x0D count as whitespace. Above it, only the
	        // listed chars and the range 0x2000 to 0x200B do.
	        if (ch < 0x85) {
	            if (ch != 0x20) {
	                // tab, line feed, vertical tab, form feed and carriage return are whitespace
	                if (ch < 0x09 || ch > 0x0d)
	                	return i;
	            }
	        } else if (ch != 0xa0 // Non breaking space
	            && ch != 0xfeff // BOM
	            && ch != 0x3000 // Ideographic Space
	            && ch != 0x85
	            && ch != 0x1680 && ch != 0x2028 && ch != 0x2029
	            && (ch < 0x2000 || ch > 0x200b) ) {
	        	return i;
	        }			
		}
        return lastIndex;
    }
	
	public static String join(String separator, String[] value, int startIndex, int count) {		
		if (value == null) {
            throw new ArgumentNullException("value");
        }	

        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", "< 0");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "< 0");
        }

        // Checking against value.length - count keeps startIndex + count inside the array without
        // risking overflow.
        if (startIndex > (value.length - count)) {
            throw new ArgumentOutOfRangeException("startIndex", "startIndex + count > value.length");
        }

        // This case is reached only when count is 0. Any count of 0 yields EMPTY, because the loop
        // never runs.
        if (startIndex == value.length) return StringHelper.EMPTY;
        
        if (separator == null) separator = StringHelper.EMPTY;
        
        String output = StringHelper.EMPTY;
        boolean isFirstOutput = true;
        // Null elements and a null separator become empty, so ("-", {"a", null, "b"}, 0, 3) gives
        // "a--b".
        for (int i = startIndex; i < startIndex + count; ++i) {
        	String next = value[i];
            if (next == null) next = StringHelper.EMPTY;            
            
            if (isFirstOutput) {
            	isFirstOutput = false;
            	output = identity(next);
            } else {
                output = concat(output, separator, next);
            }
        }        
        return output;
	}

	// The names its callers use for the helpers above.
	public static boolean areEqual(String a, String b) {
		return equalsNullSafe(a, b);
	}

	/**
	 * Nulls are settled here: the result is equal only when both are null, so
	 * equalsWithComparison's null exceptions cannot occur.
	 */
	public static boolean areEqual(String a, String b, StringComparison comparisonType) {
		if (a == null || b == null) {
			return a == b;
		}
		return equalsWithComparison(a, b, comparisonType);
	}

	/**
	 * A null value gives false. A null prefix still throws from String.startsWith, and unsupported
	 * modes still throw NotImplementedException.
	 */
	public static boolean startsWith(String value, String prefix, StringComparison comparisonType) {
		return value != null && startsWith2(value, prefix, comparisonType);
	}

	public static boolean endsWith(String value, String suffix, StringComparison comparisonType) {
		if (value == null) {
			return false;
		}
		switch (comparisonType) {
			case OrdinalIgnoreCase:
			case InvariantCultureIgnoreCase:
			case CurrentCultureIgnoreCase:
				// The offset is negative when suffix is longer than value, and regionMatches then
				// returns false.
				return value.regionMatches(true, value.length() - suffix.length(), suffix, 0, suffix.length());
			default:
				// Every other mode, including the culture modes, falls back to case-sensitive
				// String.endsWith.
				return value.endsWith(suffix);
		}
	}

	public static String concatAll(Object... obj) {
		return concat(obj);
	}

	public static String fromChar(char c, int count) {
		return repeat(c, count);
	}

	public static String insert2(String value, int startIndex, String textToInsert) {
		return insert(value, startIndex, textToInsert);
	}

	/** The last index of c searched backwards from startIndex over count characters, or -1. */
	public static int lastIndexOf(String value, char c, int startIndex, int count) {
		return lastIndexOf3(value, c, startIndex, count);
	}

	public static int compare(String strA, String strB, StringComparison comparisonType) {
		return compareWithComparison(strA, strB, comparisonType);
	}

	/**
	 * Goes through areEqual, so null arguments compare by identity instead of throwing.
	 */
	public static boolean equals(String a, String b, StringComparison comparisonType) {
		return areEqual(a, b, comparisonType);
	}

	public static int compare(String strA, String strB, boolean ignoreCase) {
		return compareIgnoreCase(strA, strB, ignoreCase);
	}
}
