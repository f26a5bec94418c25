package com.aspose.slides.arrays;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.compat.system.util.CultureProvider;
import com.aspose.slides.core.core.system.system.system.util.core.BitMath;
import com.aspose.slides.core.core.system.system.system.util.core.CharConverter;
import com.aspose.slides.core.core.system.system.system.util.core.EnumFormatter;

/**
 *  Helper methods for strings.
 */
public final class StringHelper {

	/**
	 *  Empty string.
	 */
	public static String EMPTY = "";

	/**
	 *  Default trimming characters for all trim operations.
	 */
	static final char[] WHITESPACE_CHARS = new char[] {
		'\u0009',   //character tabulation
		'\n', //line feed
		'\u000b',   //line tabulation
		'\u000c',   //form feed
		'\r', //carriage return
		'\u0020',   //space
		'\u0085',   //next line
		'\u00a0',   //no-break space
		'\u1680',   //ogham space mark
		'\u2000',   //en quad
		'\u2001',   //em quad
		'\u2002',   //en space
		'\u2003',   //em space
		'\u2004',   //three-per-em space
		'\u2005',   //four-per-em space
		'\u2006',   //six-per-em space
		'\u2007',   //figure space
		'\u2008',   //punctuation space
		'\u2009',   //thin space
		'\u200a',   //hair space
		'\u200b',   //zero-width space
		'\u2028',   //line separator
		'\u2029',   //paragraph separator
		'\u3000',   //ideographic space
		'\ufeff'    //zero-width non-breaking space
	};

	/**
	 *  Prevent construction.
	 */
	private StringHelper() {

	}

	/**
	 *  Always throws NotSupportedException.
	 */
	public static String notSupported(String name) {
		throw new NotSupportedException();
	}

	/**
	 *  Convert object to string.
	 */
	public static String valueToString(Object value) {
		if(value == null) {
			return EMPTY;
		}
		if(value.getClass() == Byte.TYPE) {
			return valueToString((Byte)value);
		}
		return new String(value.toString());
	}

	/**
	 *  Convert single byte to string.
	 */
	public static String byteToString(byte value) {
		return new String(new byte[] {value});
	}

	/**
	 *  Convert subset of char array to string.
	 */
	public static String charRangeToString(char[] value, int startIndex, int
		length) {
		if(length < 0) {
			throw new ArgumentOutOfRangeException3("length");
		}

		if(startIndex < 0) {
			throw new ArgumentOutOfRangeException3("startIndex");
		}

		if(value == null) {
			throw new ArgumentNullException2("value");
		}

		if((startIndex + length) > value.length) {
			throw new ArgumentOutOfRangeException3("startIndex");
		}

		return new String(value, startIndex, length);
	}

	/**
	 *  Convert char array to string.
	 */
	public static String charsToString(char[] value) {
		if(value == null) {
			return EMPTY;
		}

		return new String(value);
	}

	/**
	 *  Convert range of byte content to string.
	 */
	public static String byteRangeToString(byte b, int startIndex, int
		length) {
		byte[] value = (b == 0) ? (new byte[] {b}) : (new byte[] {b});
		if(length < 0) {
			throw new ArgumentOutOfRangeException3("length");
		}

		if(startIndex < 0) {
			throw new ArgumentOutOfRangeException3("startIndex");
		}

		if((startIndex + length) > value.length) {
			throw new ArgumentOutOfRangeException3("startIndex");
		}

		return new String(value, startIndex, length);
	}

	/**
	 *  Indicates whether the specified string is null or an empty string ("").
	 */
	public static boolean isNullOrEmpty(String value) {
		return ((value == null) || (value.length() == 0));
	}

	/**
	 *  Convert range of boxed byte to string.
	 */
	public static String boxedByteToString(Byte value, int startIndex, int
		length, com.aspose.slides.arrays.system.text.RoundingMode mode) {
		if(length < 0) {
			throw new ArgumentOutOfRangeException3("length");
		}

		if(startIndex < 0) {
			throw new ArgumentOutOfRangeException3("startIndex");
		}

		if(value == null) {
			if((length > 0) || (startIndex > 0)) {
				throw new ArgumentNullException2("value");
			}

			boolean missing = false;
			if(mode == null) {
				missing = true;
			}

			if(missing) {

				throw new ArgumentNullException2("value");
			}

			return EMPTY;
		}

		byte[] byteValue = (value == 0) ? (new byte[] {value}) : (new byte[] {
					value});
		if((startIndex + length) > byteValue.length) {
			throw new ArgumentOutOfRangeException3("startIndex");
		}

		return new String(byteValue, startIndex, length);
	}

	/**
	 *  Repeat the same character.
	 */
	public static String repeatChar(char ch, int count) {
		if(count < 0) {
			throw new ArgumentOutOfRangeException3("count");
		}
		else if(count == 0) {
			return "";
		}
		else {
			char[] chars = new char[count];
			for(int i = 0; i < count; i++) {
				chars[i] = ch;
			}

			return new String(chars);
		}
	}

	/**
	 *  Remove range of characters.
	 */
	public static String removeRange(String value, int startIndex, int
		count) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		if(startIndex < 0) {
			throw new ArgumentOutOfRangeException3("startIndex", "Cannot be negative.");
		}

		if(count < 0) {
			throw new ArgumentOutOfRangeException3("count", "Cannot be negative.");
		}

		if(startIndex > (value.length() - count)) {
			throw new ArgumentOutOfRangeException3("count", "startIndex + count > this.length");
		}

		StringBuffer s = new StringBuffer(value);
		s.delete(startIndex, startIndex + count);
		return s.toString();
	}

	/**
	 *  Remove all characters from index to the end.
	 */
	public static String substringFrom(String value, int startIndex) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		if(startIndex < 0) {
			throw new ArgumentOutOfRangeException3("startIndex", "StartIndex can not be less than zero");
		}

		if(startIndex >= value.length()) {
			throw new ArgumentOutOfRangeException3("startIndex", "StartIndex must be less than the length of the string");
		}

		return removeRange(value, startIndex, value.length() - startIndex);
	}

	/**
	 *  Replace character in string.
	 */
	public static String replaceChar(String value, char oldChar, char newChar) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		return value.replace(oldChar, newChar);
	}

	public static String replaceText(String value, String oldValue, String
		newValue) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		if(oldValue == null) {
			throw new ArgumentNullException2("oldValue");
		}

		if(oldValue.length() == 0) {
			throw new ArgumentOutOfRangeException2("oldValue is the empty string.");
		}

		if(value.length() == 0) {
			return value;
		}

		if(newValue == null) {
			newValue = EMPTY;
		}


		return com.aspose.slides.core.core.system.system.system.
			util.core.StringReplacer.replaceAll(value,
				oldValue, newValue);
	}

	/**
	 *  Format string using specified arguments.
	 */
	public static String format(String format, Object[] args) {
		if(format == null) {
			throw new ArgumentNullException2("format");
		}

		if(args == null) {
			throw new ArgumentNullException2("args");
		}

		return formatWithProvider(null, format, args);
	}

	/**
	 *  Format string using specified format provider and arguments.
	 */
	public static String formatWithProvider(IFormatProvider provider, String
		format, Object[] args) {
		return formatInto(null, provider, format, args).toString();
	}

	/**
	 *  Format string using specified format provider and arguments.
	 */
	public static com.aspose.slides.compat.system.text.StringAccumulator formatInto(com.aspose.slides.compat.system.text.StringAccumulator builder, IFormatProvider provider, String format, Object[] args) {
		if(provider == null) {
			provider = CultureProvider.getCurrent();
		}

		if(format == null) {
			throw new ArgumentNullException2("format");
		}

		if(args == null) {
			throw new ArgumentNullException2("args");
		}

		if(builder == null) {
			int textLength = 0;
			int index;
			for(index = 0; index < args.length; index++) {
				Object arg = args[index];
				String strArg = arg instanceof String ? (String)arg : (String)null;
				if(strArg == null) {
					break;
				}

				textLength += strArg.length();
			}

			if(index == args.length) {
				builder = new com.aspose.slides.compat.system.text.StringAccumulator(textLength + format.length());
			}
			else {
				builder = new com.aspose.slides.compat.system.text.StringAccumulator();
			}
		}

		int pos = 0;
		int textStart = pos;
		character_loop:
		while(true) {
			while(pos < format.length()) {
				char currentChar = format.charAt(pos++);
				switch(currentChar) {
				case '{':
					builder.appendRange(format, textStart, pos - textStart - 1);
					if((pos < format.length()) && (format.charAt(pos) == '{')) {
						textStart = pos++;
						continue;
					}

					int index = 0;
					int width = 0;
					boolean leftAligned = false;
					String itemFormat = null;
					int[] posRef = new int[] {
							pos};
					int[] indexRef = new int[] {index};
					int[] widthRef = new int[] {width};
					boolean[] leftAlignedRef = new boolean[] {leftAligned};
					String[] itemFormatRef = new String[] {itemFormat};
					parseFormatItem(format, posRef, indexRef, widthRef,
						leftAlignedRef, itemFormatRef);
					pos = posRef[0];
					index = indexRef[0];
					width = widthRef[0];
					leftAligned = leftAlignedRef[0];
					itemFormat = itemFormatRef[0];
					if(index >= args.length) {
						throw new FormatException2("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
					}

					Object arg = args[index];
					ICustomFormatter cf = null;
					if(provider != null) {
						IFormatProvider currentProvider = provider;
						java.lang.Class formatterType = (chComponentType == null) ? (chComponentType = (new ICustomFormatter[0]).getClass().getComponentType()) : chComponentType;
						cf = (ICustomFormatter)currentProvider.getFormat(com.aspose.slides.runtime.util.ClassUtil.getType(formatterType));
					}

					String valueStr;
					if(arg == null) {
						valueStr = EMPTY;
					}
					else if(cf != null) {
						valueStr = cf.format(itemFormat, arg, provider);
					}
					else if(isNumericBoxed(arg)) {
						valueStr = com.aspose.slides.compat.core.core.core.ExtensionLookup.formatObject(arg, itemFormat, provider);
					}
					else if(arg instanceof IFormattable) {
						valueStr = ((IFormattable)arg).format(itemFormat, provider);
					}
					else {
						valueStr = arg.toString();
					}

					if(width > valueStr.length()) {
						char ch = '\u0020';
						int count = width - valueStr.length();
						if(leftAligned) {
							builder.append(valueStr);
							builder.appendRepeated(ch, count);
						}
						else {
							builder.appendRepeated(ch, count);
							builder.append(valueStr);
						}
					}
					else {
						builder.append(valueStr);
					}

					textStart = pos;
					continue;
				case '}':
					if((pos < format.length()) && (format.charAt(pos) == '}')) {
						builder.appendRange(format, textStart, pos - textStart - 1);
						textStart = pos++;
						continue character_loop;
					}
					else {
						throw new FormatException2("Input string was not in a correct format.");
					}

				}
			}

			break;
		}

		if(textStart < format.length()) {
			builder.appendRange(format, textStart, format.length() - textStart);
		}

		return builder;
	}

	private static void parseFormatItem(String format, int[] pos, int[]
		itemIndex, int[] width, boolean[] leftAligned, String[] itemFormat) {
		int length = format.length();
		itemIndex[0] = parseNumber(format, pos);
		if(itemIndex[0] < 0) {
			throw new FormatException2("Input string was not in a correct format.");
		}

		if((pos[0] < length) && (format.charAt(pos[0]) == ',')) {
			pos[0] = pos[0] + 1;
			while((pos[0] < length) && CharHelper.isWhiteSpace(format.charAt(pos[0]))) {
				pos[0] = pos[0] + 1;
			}

			int start = pos[0];
			itemFormat[0] = substring(format, start, pos[0] - start);
			leftAligned[0] = (pos[0] < length) && (format.charAt(pos[0])
						== '-');
			if(leftAligned[0]) {
				pos[0] = pos[0] + 1;
			}

			width[0] = parseNumber(format, pos);
			if(width[0] < 0) {
				throw new FormatException2("Input string was not in a correct format.");
			}
		}
		else {
			width[0] = 0;
			leftAligned[0] = false;
			itemFormat[0] = EMPTY;
		}

		if((pos[0] < length) && (format.charAt(pos[0]) == ':')) {
			int start = ++pos[0];
			while((pos[0] < length) && (format.charAt(pos[0]) != '}')) {
				pos[0] = pos[0] + 1;
			}

			itemFormat[0] = concat2(itemFormat[0], substring(format, start, pos[0] - start));
		}
		else {
			itemFormat[0] = null;
		}

		if(((pos[0] >= length) || (format.charAt(pos[0]++) != '}'))) {
			throw new FormatException2("Input string was not in a correct format.");
		}
	}

	private static int parseNumber(String format, int[] pos) {
		int val = 0;
		int i = pos[0];
		int formatLength = format.length();
		while(i < formatLength) {
			char member = format.charAt(i);
			if((member < '0') || ('9' < member)) {
				break;
			}

			val = val * 10 + member - '0';
			i++;
		}

		if((i == pos[0]) || (i == formatLength)) {
			return -1;
		}

		pos[0] = i;
		return val;
	}

	/**
	 *  Copies characters from a string into a char array.
	 */
	public static void getChars(String value, int sourceIndex, char[]
		destination, int destinationIndex, int count) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		if(destination == null) {
			throw new ArgumentNullException2("destination");
		}

		if(sourceIndex < 0) {
			throw new ArgumentOutOfRangeException3("sourceIndex", "Cannot be negative");
		}

		if(destinationIndex < 0) {
			throw new ArgumentOutOfRangeException3("destinationIndex", "Cannot be negative.");
		}

		if(count < 0) {
			throw new ArgumentOutOfRangeException3("count", "Cannot be negative.");
		}

		if(sourceIndex > (value.length() - count)) {
			throw new ArgumentOutOfRangeException3("sourceIndex", "sourceIndex + count > Length");
		}

		if(destinationIndex > (destination.length - count)) {
			throw new ArgumentOutOfRangeException3("destinationIndex", "destinationIndex + count > destination.Length");
		}

		value.getChars(sourceIndex, sourceIndex + count, destination, destinationIndex);
	}

	/**
	 *  Inserts string.
	 */
	public static String insertString(String source, int startIndex, String
		value) {
		if(source == null) {
			throw new InvalidDataException2();
		}

		if(value == null) {
			throw new ArgumentNullException2("value");
		}

		if((startIndex < 0) || (startIndex > source.length())) {
			throw new ArgumentOutOfRangeException3("startIndex", "Cannot be negative and must be less than or equal to length of string.");
		}

		if(value.length() == 0) {
			return source;
		}

		if(source.length() == 0) {
			return value;
		}

		StringBuffer s = new StringBuffer(source);
		s.insert(startIndex, value);
		return s.toString();
	}

	/**
	 *  Searches for any one of string characters.
	 */
	public static int indexOfAny(String value, char[] anyOf) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		if(anyOf == null) {
			throw new ArgumentNullException2();
		}

		if(value.length() == 0) {
			return -1;
		}

		return indexOfAnyFrom(value, anyOf, 0);
	}

	/**
	 *  Searches for any one of string characters.
	 */
	public static int indexOfAnyFrom(String value, char[] anyOf, int
		startIndex) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		if(anyOf == null) {
			throw new ArgumentNullException2();
		}

		if((startIndex < 0) || (startIndex > value.length())) {
			throw new ArgumentOutOfRangeException3();
		}


		if((isNullOrEmpty(value) || (anyOf == null)) || ((anyOf.length == 0)
					|| (startIndex > value.length()))) {
			return -1;
		}

		int count = value.length() - startIndex;
		return indexOfAnyInRange(value, anyOf, startIndex, count);
	}

	/**
	 *  Searches for any one of string characters.
	 */
	public static int indexOfAnyInRange(String value, char[] anyOf, int
		startIndex, int count) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		if(anyOf == null) {
			throw new ArgumentNullException2();
		}

		if((startIndex < 0) || (startIndex > value.length())) {
			throw new ArgumentOutOfRangeException3();
		}

		if((count < 0) || (startIndex > (value.length() - count))) {
			throw new ArgumentOutOfRangeException3("count", "Count cannot be negative, and startIndex + count must be less than length of the string.");
		}

		int endIndex = startIndex + count;
		int endIndexMax = endIndex - 1;
		int anyCount = anyOf.length;
		int anyCountMax = anyCount - 1;
		for(int i = startIndex; i < endIndex; i++) {
			char charAt = value.charAt(i);
			for(int j = 0; j < anyCount; j++) {
				char anyChar = anyOf[j];
				if(anyChar == charAt) {
					if(i < endIndexMax && j < anyCountMax && CharConverter.isHighSurrogate(charAt)) {
						char next = anyOf[j + 1];
						if(next != value.charAt(i + 1))
							continue;
					}
					return i;
				}
			}
		}

		return -1;
	}

	/**
	 *  Searches for last one of string characters.
	 */
	public static int lastIndexOfAny(String value, char[] anyOf) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		if(anyOf == null) {
			throw new ArgumentNullException2();
		}

		if(value.length() == 0) {
			return -1;
		}

		for(int i = value.length() - 1; i >= 0; i--) {
			for(int j = 0; j < anyOf.length; j++) {
				if(value.charAt(i) == anyOf[j]) {
					return i;
				}
			}
		}

		return -1;
	}

	/**
	 *  Searches for last one of string characters.
	 */
	public static int lastIndexOfAnyFrom(String value, char[] anyOf, int
		startIndex) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		if(anyOf == null) {
			throw new ArgumentNullException2();
		}

		if(value.length() == 0) {
			return -1;
		}

		if(startIndex < 0 || startIndex >= value.length())
			throw new ArgumentOutOfRangeException3("startIndex", "Cannot be negative, and should be less than length of string.");
		if(value.length() == 0) {
			return -1;
		}

		if(startIndex > (value.length() - 1)) {
			startIndex = (value.length() - 1);
		}

		for(int i = startIndex; i >= 0; i--) {
			for(int j = 0; j < anyOf.length; j++) {
				if(value.charAt(i) == anyOf[j]) {
					return i;
				}
			}
		}

		return -1;
	}

	/**
	 *  Searches for set of characters in range.
	 */
	public static int lastIndexOfAnyInRange(String value, char[] anyOf, int
		startIndex, int count) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		if(anyOf == null) {
			throw new ArgumentNullException2();
		}

		if(value.length() == 0) {
			return -1;
		}

		if(startIndex < 0 || startIndex >= value.length()) {
			throw new ArgumentOutOfRangeException3("startIndex", "< 0 || > this.Length");
		}

		if(count < 0 || count > value.length()) {
			throw new ArgumentOutOfRangeException3("count", "< 0 || > this.Length");
		}

		if((startIndex - count + 1) < 0) {
			throw new ArgumentOutOfRangeException3("startIndex - count + 1 < 0");
		}

		if(value.length() == 0) {
			return -1;
		}

		if(startIndex > (value.length() - 1)) {
			startIndex = (value.length() - 1);
		}

		for(int i = startIndex; i >= 0 && i > (startIndex - count); i--) {
			for(int j = 0; j < anyOf.length; j++) {
				if(value.charAt(i) == anyOf[j]) {
					return i;
				}
			}
		}

		return -1;
	}

	/**
	 *  Trims string for white-space on both ends.
	 */
	public static String trim(String value) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		return trimChars(value, StringHelper.WHITESPACE_CHARS);
	}

	/**
	 *  Trims string for specified characters on both ends.
	 */
	public static String trimChars(String value, char[] trimChars) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		if((trimChars == null) || (trimChars.length == 0)) {
			return trim(value);
		}

		if(value.length() == 0) {
			return EMPTY;
		}

		int start = 0;
		int end = value.length();
		while(start < end && containsChar(trimChars, value.charAt(start))) {
			start++;
		}
		while(start < end && containsChar(trimChars, value.charAt(end - 1))) {
			end--;
		}
		if((start > 0) || (end < value.length())) {
			value = value.substring(start, end);
		}
		return value;
	}

	/**
	 *  Trims white-space characters from the beginning.
	 */
	public static String trimStart(String value) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		return trimStartChars(value, StringHelper.WHITESPACE_CHARS);
	}

	/**
	 *  Trims characters from the beginning.
	 */
	public static String trimStartChars(String value, char[] trimChars) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		if(value.length() == 0) {
			return EMPTY;
		}

		int start = 0;
		int end = value.length();
		if((trimChars == null) || (trimChars.length
					== 0)) {
			start = skipWhitespace(value, 0, value.length(), 1);
		}
		else {
			while(start < end && containsChar(trimChars, value.charAt(start))) {
				start++;
			}
		}

		return (start > 0) ? value.substring(start) : value;
	}

	/**
	 *  Trims string characters from the end.
	 */
	public static String trimEndChars(String value, char[] trimChars) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		if(value.length() == 0) {
			return EMPTY;
		}

		int start = 0;
		int end = value.length();
		if((trimChars == null) || (trimChars.length
					== 0)) {
			end = skipWhitespace(value, value.length() - 1, -1, -1) + 1;
		}
		else {
			while(start < end && containsChar(trimChars, value.charAt(end - 1))) {
				end--;
			}
		}

		return (end < value.length()) ? value.substring(start, end) : value;
	}

	/**
	 *  Walks from startIndex towards endIndex by step and returns the position of the first non-white-space character, or endIndex.
	 */
	private static int skipWhitespace(String source, int startIndex, int
		endIndex, int step) {
		int i = startIndex;
		while(i != endIndex) {
			char c = source.charAt(i);
			if(c < '\u0085') {
				if((c != ' ') && ((c < '\t') || (c > '\r'))) {
					return i;
				}
			}
			else if((c != '\u00a0') && (c != '\ufeff') && (c != '\u3000') && (c != '\u0085')
					&& (c != '\u1680') && (c != '\u2028') && (c != '\u2029')
					&& ((c < '\u2000') || (c > '\u200b'))) {
				return i;
			}

			i += step;
		}

		return i;
	}

	private static boolean containsChar(char[] chars, char ch) {
		for(int i = 0; i < chars.length; i++) {
			if(chars[i] == ch) {
				return true;
			}
		}

		return false;
	}

	/**
	 *  Concatenates string array with separator.
	 */
	public static String joinStrings(String separator, String[] value) {
		if(value == null) {
			throw new ArgumentNullException2("value");
		}

		if(separator == null) {
			separator = "";
		}

		StringBuffer joined = new StringBuffer();
		boolean firstElement = true;
		for(int i = 0, len = value.length; i < len; i++) {
			if(firstElement) {
				firstElement = false;
			}
			else {
				joined.append(separator);
			}

			if(value[i] != null) {
				joined.append(value[i]);
			}
		}

		return joined.toString();
	}

	/**
	 *  Concatenates range of string array with separator.
	 */
	public static String joinRange(String separator, String[] value, int
		startIndex, int count) {
		if(value == null) {
			throw new ArgumentNullException2("value");
		}

		if(startIndex < 0) {
			throw new ArgumentOutOfRangeException3("startIndex", "< 0");
		}

		if(count < 0) {
			throw new ArgumentOutOfRangeException3("count", "< 0");
		}

		if(startIndex > (value.length - count)) {
			throw new ArgumentOutOfRangeException3("startIndex", "startIndex + count > value.length");
		}

		if(startIndex == value.length) {
			return StringHelper.EMPTY;
		}

		if(separator == null) {
			separator = StringHelper.EMPTY;
		}

		String ret = StringHelper.EMPTY;
		boolean is_first = true;
		for(int i = startIndex; i < (startIndex + count); i++) {
			String o_str = value[i];
			if((o_str) == null) {
				o_str = StringHelper.EMPTY;
			}

			if(is_first) {
				is_first = false;
				ret = copyString(o_str);
			}
			else {
				ret = concatAll(new String[] {ret, separator, o_str});
			}
		}

		return ret;
	}

	/**
	 *  Split string by separator character.
	 */
	public static String[] splitChar(String value, char separator) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		int[] mark = new int[value.length()];
		int lCount = 0;
		for(int i = 0; i < value.length(); i++) {
			if(value.charAt(i) == separator) {
				mark[lCount++] = i;
			}
		}

		String[] array = new String[lCount + 1];
		if(lCount == 0) {
			array[0] = value;
			return array;
		}

		int startPos = 0;
		int retIndex = 0;
		for(int i = 0; i < lCount; i++) {
			int splitPos = mark[i];
			array[retIndex++] = value.substring(startPos, splitPos);
			startPos = splitPos + 1;
		}

		array[retIndex] = value.substring(startPos, value.length());
		return array;
	}

	/**
	 *  Split string by whitespace.
	 */
	public static String[] split(String value) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		return splitChars(value, null);
	}

	/**
	 *  Split string by array of words.
	 */
	public static String[] splitByStrings(String value, String[] separator,
		int options) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		return splitByStringsOptions(value, separator, Integer.MAX_VALUE, options);
	}

	/**
	 *  Split string by array of words.
	 */
	public static String[] splitByStringsOptions(String value, String[]
		separator, int count, int options) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		if(count < 0) {
			throw new ArgumentOutOfRangeException3("count", "Count cannot be less than zero.");
		}

		if((options != 0) && (options != 1)) {
			throw new ArgumentOutOfRangeException2(concatObjects(new Object[] {"Illegal enum value: ", BitMath.toStringValue(options), "."}));
		}

		if(count <= 1) {
			return (count == 0) ? (new String[0]) : (new String[] {value});
		}

		boolean removeEmptyEntries = ((options & 1) != 0);
		if(((separator == null) || (separator.length == 0))) {
			return splitInternal(value, null, count, removeEmptyEntries);
		}

		if((value.length() == 0) && removeEmptyEntries) {
			return new String[0];
		}

		List substrings = new List();
		int startIndex = 0;
		int matches = 0;
		while(startIndex < value.length()) {
			int nextSeparatorIndex = -1;
			int nextSeparator = Integer.MAX_VALUE;
			for(int index = 0; index < separator.length; index++) {
				String separatorValue = separator[index];
				if(((separatorValue == null) || (separatorValue.length() == 0))) {
					continue;
				}

				int separatorIndex = indexOfStringRange(value, separatorValue, startIndex, value.length() - startIndex);
				if((separatorIndex >= 0) && (separatorIndex < nextSeparator)) {
					nextSeparatorIndex = index;
					nextSeparator = separatorIndex;

				}
			}

			if(nextSeparatorIndex == -1) {
				break;
			}

			if((nextSeparator != startIndex) || !removeEmptyEntries) {
				if((substrings.size() == (count - 1))) {
					break;
				}

				substrings.addItem(substring(value, startIndex, nextSeparator
						- startIndex));
			}

			startIndex = nextSeparator + separator[nextSeparatorIndex].length();
			matches++;
		}

		if(matches == 0) {
			return new String[] {value};
		}

		if(((removeEmptyEntries && (matches != 0)) && (startIndex
							== value.length())) && (substrings.size() == 0)) {
			return new String[0];
		}

		if(!removeEmptyEntries || (startIndex != value.length())) {
			substrings.addItem(dropFirst(value, startIndex));
		}

		return (String[])substrings.toArray(new String[] {});
	}

	/**
	 *  Split string by array of characters.
	 */
	public static String[] splitChars(String value, char[] separator) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		return splitCharsOptions(value, separator, Integer.MAX_VALUE, 0);
	}

	/**
	 *  Split string by array of characters.
	 */
	public static String[] splitCharsOptions(String value, char[] separator,
		int count, int options) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		if(count < 0) {
			throw new ArgumentOutOfRangeException3("count", "Count cannot be less than zero.");
		}

		if((options != 0) && (options != 1)) {
			throw new ArgumentOutOfRangeException2(concatObjects(new Object[] {"Illegal enum value: ", BitMath.toStringValue(options), "."}));
		}

		if((value.length() == 0) && ((options & 1) != 0)) {
			return new String[0];
		}

		if(count <= 1) {
			return (count == 0) ? (new String[0]) : (new String[] {value});
		}

		return splitInternal(value, separator, count, options != 0);
	}

	/**
	 *  Split string by array of characters.
	 */
	public static String[] splitCharsMax(String value, char[] separator,
		int count) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		return splitCharsOptions(value, separator, count, 0);
	}

	private static String[] splitInternal(String value, char[] separator,
		int count, boolean removeEmpty) {
		char[] separatorsValidated = ((separator == null) || (separator.length == 0)) ? (WHITESPACE_CHARS) : (separator);
		int[] commas = new int[value.length()];
		int lCount = 0;
		for(int i = 0; i < value.length(); i++) {
			for(int j = 0; j < separatorsValidated.length; j++) {
				if(value.charAt(i) == separatorsValidated[j]) {
					commas[lCount++] = i;
					break;
				}
			}
		}

		if((lCount == value.length()) && removeEmpty) {
			return new String[0];
		}

		lCount = ((count != Integer.MAX_VALUE) && (count < lCount)) ? (count) : (lCount);
		String[] array = new String[lCount + 1];
		if(lCount == 0) {
			array[0] = value;
			return array;
		}

		int startPos = 0;
		int retIndex = 0;
		for(int i = 0; i < lCount && ((count == Integer.MAX_VALUE) || (i < (count - 1))); i++) {
			int splitPos = commas[i];
			String elem = value.substring(startPos, splitPos);
			if(!elem.equals((EMPTY)) || !removeEmpty) {
				array[retIndex++] = elem;
			}

			startPos = splitPos + 1;
		}

		String lastMember = value.substring(startPos, value.length());
		if(!removeEmpty || !lastMember.equals((EMPTY))) {
			if(removeEmpty && (lastMember).length() > 0) {
				lastMember = skipLeadingSeparators(lastMember, separatorsValidated);
			}

			array[retIndex] = lastMember;
		}

		if((array.length > count) && !removeEmpty) {
			String[] limitedArray = new String[count];
			Array.copy(Array.wrap(array), 0, Array.wrap(limitedArray), 0, count);
			return limitedArray;
		}
		else if(removeEmpty) {
			int notEmptCount = 0;
			int refIndex = 0;
			int[] all_refs = new int[array.length];
			for(String element : array) {
				if(((element != null) && !element.equals((EMPTY)))) {
					all_refs[notEmptCount++] = refIndex;
				}

				refIndex++;
			}

			if(notEmptCount > 0) {
				String[] finalArray = new String[notEmptCount];
				for(int i = 0; i < notEmptCount; i++)
					finalArray[i] = (String)array[all_refs[i]];
				if(notEmptCount < count) {
					String lastLine = finalArray[notEmptCount - 1];
					if(indexOfAny(lastLine, separatorsValidated) != -1) {
						if(notEmptCount == 1) {
							array = splitInternal(finalArray[notEmptCount - 1], separatorsValidated, count, removeEmpty);
							finalArray = array;
							return finalArray;
						}

						String[] lastArray = splitInternal(finalArray[notEmptCount - 1], separatorsValidated, count - notEmptCount, removeEmpty);
						String[] mergedArray = new String[notEmptCount - 1 + lastArray.length];
						System.arraycopy(finalArray, 0, mergedArray, 0, notEmptCount - 1);
						for(int i = 0; i < lastArray.length; i++) {
							mergedArray[notEmptCount - 1 + i] = lastArray[i];
						}

						return mergedArray;
					}
				}

				return finalArray;
			}
			else {
				return new String[0];
			}

		}
		else {
			return array;
		}

	}

	private static String skipLeadingSeparators(String source, char[]
		separators) {
		String ret = source;
		while(indexOfAny(ret, separators) == 0) {
			ret = dropFirst(ret, 1);
		}

		return ret;
	}

	/**
	 *  Split string based on separator and options.
	 */
	public static String[] splitCharsWithOptions(String value, char[]
		separator, short options) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		return splitCharsOptions(value, separator, Integer.MAX_VALUE, options);
	}

	/**
	 *  Concatenate two strings.
	 */
	public static String concat2(String arg0, String arg1) {
		if(arg0 == null) {
			arg0 = "";
		}

		if(arg1 == null) {
			arg1 = "";
		}

		return new StringBuffer()
			.append(arg0).append(arg1).toString();
	}

	/**
	 *  Append character to string.
	 */
	public static String appendChar(String value, char append) {
		if(value == null) {
			value = "";
		}

		return new StringBuffer()
			.append(value).append(append).toString();
	}

	/**
	 *  Append integer to string.
	 */
	public static String appendInt(String value, int append) {
		if(value == null) {
			value = "";
		}

		return new StringBuffer()
			.append(value).append(append).toString();
	}

	/**
	 *  Append string builder to string.
	 */
	public static String appendBuffer(String value, StringBuffer append) {
		if(value == null) {
			value = "";
		}

		return new StringBuffer()
			.append(value).append((Object)append).toString();
	}

	/**
	 *  Append object to string.
	 */
	public static String appendObject(String value, Object append) {
		if(value == null) {
			value = "";
		}

		return new StringBuffer()
			.append(value).append(append).toString();
	}

	/**
	 *  Make string lower case invariant culture.
	 */
	public static String toLowerInvariant(String value) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		return toLowerCulture(value, CultureInfo.getInvariant());
	}

	/**
	 *  Indicate whether string starts with prefix.
	 */
	public static boolean startsWith(String string, String prefix) {
		if(string == null) {
			throw new InvalidDataException2();
		}

		if(prefix == null) {
			throw new ArgumentNullException2("value");
		}

		return CultureInfo.getCurrent().getCompareInfo().startsWith(string, prefix,
				0);
	}

	/**
	 *  Indicate whether string starts with prefix.
	 */
	public static boolean startsWithComparison(String string, String prefix,
		short comparisonType) {
		if(string == null) {
			throw new InvalidDataException2();
		}

		if(prefix == null) {
			throw new ArgumentNullException2("value");
		}

		switch(comparisonType) {
		case 0:

			return CultureInfo.getCurrent().getCompareInfo().startsWith(string, prefix,
					0);

		case 1:

			return CultureInfo.getCurrent().getCompareInfo().startsWith(string, prefix,
					1);

		case 2:

			return CultureInfo.getInvariant().getCompareInfo().startsWith(string, prefix,
					0);

		case 3:

			return CultureInfo.getInvariant().getCompareInfo().startsWith(string, prefix,
					1);

		case 4:

			return CultureInfo.getCurrent().getCompareInfo().startsWith(string, prefix,
					(1 << 30));

		case 5:

			return CultureInfo.getCurrent().getCompareInfo().startsWith(string, prefix,
					(1 << 28));

		default:

			String message = StringHelper.format("Invalid value '{0}' for StringComparison", new Object
					[] {EnumFormatter.formatEnum(comparisonType)});
			throw new ArgumentOutOfRangeException2(message, "comparisonType");
		}
	}

	/**
	 *  Indicate whether string starts with substring using culture options.
	 */
	public static boolean startsWithCulture(String string, String value,
		boolean ignoreCase, CultureInfo culture) {
		if(string == null) {
			throw new InvalidDataException2();
		}

		if(culture == null) {
			culture = CultureInfo.getCurrent();
		}

		return culture.getCompareInfo().startsWith(string, value, ignoreCase
				? 1 : 0);
	}

	/**
	 *  Indicate whether string ends with substring using specified string comparison options.
	 */
	public static boolean endsWithComparison(String string, String value,
		short comparisonType) {
		if(string == null) {
			throw new InvalidDataException2();
		}

		if(value == null) {
			throw new ArgumentNullException2("value");
		}

		switch(comparisonType) {
		case 0:

			return CultureInfo.getCurrent().getCompareInfo().endsWith(string, value,
					0);

		case 1:

			return CultureInfo.getCurrent().getCompareInfo().endsWith(string, value,
					1);

		case 2:

			return CultureInfo.getInvariant().getCompareInfo().endsWith(string, value,
					0);

		case 3:

			return CultureInfo.getInvariant().getCompareInfo().endsWith(string, value,
					1);

		case 4:

			return CultureInfo.getCurrent().getCompareInfo().endsWith(string, value,
					(1 << 30));

		case 5:

			return CultureInfo.getCurrent().getCompareInfo().endsWith(string, value,
					(1 << 28));

		default:


			throw new ArgumentOutOfRangeException2(StringHelper.format("Invalid value '{0}' for StringComparison", new Object[]
												{EnumFormatter.formatEnum(comparisonType)}), "comparisonType");
		}
	}

	/**
	 *  Indicate whether string ends with substring using culture options.
	 */
	public static boolean endsWithCulture(String string, String value,
		boolean ignoreCase, CultureInfo culture) {
		if(string == null) {
			throw new InvalidDataException2();
		}

		if(value == null) {
			throw new ArgumentNullException2("value");
		}

		if(culture == null) {
			culture = CultureInfo.getCurrent();
		}

		return culture.getCompareInfo().endsWith(string, value, ignoreCase
				? 1 : 0);
	}

	/**
	 *  Tests if String ends with a suffix.
	 */
	public static boolean endsWith(String string, String suffix) {
		if(string == null) {
			throw new InvalidDataException2();
		}

		if(suffix == null) {
			throw new ArgumentNullException2("value");
		}

		return CultureInfo.getCurrent().getCompareInfo().endsWith(string, suffix,
				0);
	}

	/**
	 *  Make string lower case current culture.
	 */
	public static String toLowerCurrent(String value) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		return toLowerCulture(value, CultureInfo.getCurrent());
	}

	/**
	 *  Make string lower case using culture information.
	 */
	public static String toLowerCulture(String value, CultureInfo info) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		if(info == null) {
			throw new ArgumentNullException2("culture");
		}

		return value.toLowerCase(info.toLocale());
	}

	/**
	 *  Return same character total number of times.
	 */
	private static String repeatPad(int total, char pad) throws IndexOutOfBoundsException {
		if(total < 0) {
			throw new IndexOutOfBoundsException("Cannot pad a negative amount: " + total);
		}

		char[] chars = new char[total];
		for(int i = 0; i < chars.length; i++) {
			chars[i] = pad;
		}

		return new String(chars);
	}

	/**
	 *  Pad the right side.
	 */
	public static String padRight(String str, int totalWidth, char
		paddingChar) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		if(totalWidth < 0) {
			throw new ArgumentOutOfRangeException3("totalWidth", "< 0");
		}

		if(str == null) {
			return null;
		}

		int pad = totalWidth - str.length();
		if(pad <= 0) {
			return str;
		}

		return str.concat(repeatPad(pad, paddingChar));
	}

	/**
	 *  Pad the right side.
	 */
	public static String padRightSpaces(String str, int totalWidth) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		return padRight(str, totalWidth, (char)' ');
	}

	/**
	 *  Pad the left side.
	 */
	public static String padLeft(String str, int totalWidth, char
		paddingChar) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		if(totalWidth < 0) {
			throw new ArgumentOutOfRangeException3("totalWidth", "< 0");
		}

		if(str == null) {
			return null;
		}

		int pad = totalWidth - str.length();
		if(pad <= 0) {
			return str;
		}

		return repeatPad(pad, paddingChar).concat(str);
	}

	/**
	 *  Pad the left side.
	 */
	public static String padLeftSpaces(String str, int totalWidth) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		return padLeft(str, totalWidth, (char)' ');
	}

	/**
	 *  Returns a copy of the string.
	 */
	public static String copyString(String str) {
		if(str == null) {
			throw new ArgumentNullException2("str");
		}

		int length = str.length();
		return new String(str.toCharArray(), 0, length);
	}

	/**
	 *  Reports the index of the last occurrence of a String instance.
	 */
	public static int lastIndexOfString(String str, String keyValue) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		int count = str.length() - 1;
		return lastIndexOfRange(str, keyValue, count, str.length());
	}

	/**
	 *  Reports the index of the last occurrence of a String instance.
	 */
	public static int lastIndexOfComparison(String str, String keyValue,
		short index) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		if(str.length() == 0) {
			return keyValue.length() == 0 ? 0 : -1;
		}

		int count = str.length() - 1;
		int startIndex = str.length();
		return lastIndexOfWithComparison(str, keyValue, count, startIndex, index);
	}

	/**
	 *  Reports the index of a substring within the current instance. This method searches backward from the specified character position.
	 */
	public static int lastIndexOfAtComparison(String str, String keyValue,
		int startIndex, short index) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		return lastIndexOfWithComparison(str, keyValue, startIndex, startIndex + 1, index);
	}

	/**
	 *  Reports the index of a substring within the current instance. This method searches backward from the specified character position.
	 */
	public static int lastIndexOfFrom(String str, String keyValue, int count) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		int startIndex = count;
		if(count < str.length()) {
			startIndex++;
		}

		return lastIndexOfRange(str, keyValue, count, startIndex);
	}

	/**
	 *  Reports the index of the last occurrence of a String instance in a substring within this instance.
	 */
	public static int lastIndexOfRange(String str, String keyValue, int
		startIndex, int count) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		if(keyValue == null) {
			throw new ArgumentNullException2("value");
		}

		if(str.length() == 0) {
			return keyValue.length() == 0 ? 0 : -1;
		}

		if((startIndex < -1) || (startIndex > str.length())) {
			throw new ArgumentOutOfRangeException3("startIndex", "< 0 || > this.Length");
		}

		if((count < 0) || (count > str.length())) {
			throw new ArgumentOutOfRangeException3("count", "< 0 || > this.Length");
		}

		if((startIndex - count + 1) < 0) {
			throw new ArgumentOutOfRangeException3("startIndex - count + 1 < 0");
		}

		if(keyValue.length() == 0) {
			return Math.min(str.length() - 1, startIndex);
		}
		else {
			if((startIndex == 0) && (str.length() == 0)) {
				return -1;
			}

			if((str.length() == 0) && (keyValue.length() > 0)) {
				return -1;
			}

			if(count == 0) {
				return -1;
			}

			if(startIndex == str.length()) {
				startIndex--;
			}

		}

		return CultureInfo.getCurrent().getCompareInfo().lastIndexOf(str, keyValue,
				startIndex, count);
	}

	/**
	 *  Reports the index of the last occurrence of the specified character in the current String.
	 */
	public static int lastIndexOfCharFrom(String str, char keyChar, int count) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		return lastIndexOfCharRange(str, keyChar, count, count + 1);
	}

	/**
	 *  Reports the index of the last occurrence of the specified character in the current String.
	 */
	public static int lastIndexOfChar(String str, char keyChar) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		if(str.length() == 0) {
			return -1;
		}

		int count = str.length() - 1;
		return lastIndexOfCharRange(str, keyChar, count, str.length());
	}

	/**
	 *  Return the index of the last occurrence of a character within in a part of the current string.
	 */
	public static int lastIndexOfCharRange(String str, char keyChar, int
		startIndex, int count) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		if(str.length() == 0) {
			return -1;
		}

		if(startIndex < 0 || startIndex >= str.length()) {
			throw new ArgumentOutOfRangeException3("startIndex", "< 0 || >= this.Length");
		}

		if(count < 0 || count > str.length()) {
			throw new ArgumentOutOfRangeException3("count", "< 0 || > this.Length");
		}

		if((startIndex - count + 1) < 0) {
			throw new ArgumentOutOfRangeException3("startIndex - count + 1 < 0");
		}

		int pos = startIndex - count + 1;
		int result = str.substring(pos, startIndex + 1).lastIndexOf(keyChar, count
					- 1);
		if(result >= 0) {
			result += pos;
		}

		return result;
	}

	/**
	 *  Reports the index of the last occurrence of a String instance in a substring within this instance.
	 */
	public static int lastIndexOfWithComparison(String str, String keyValue,
		int startIndex, int count, short comparisonType) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		if(keyValue == null) {
			throw new ArgumentNullException2("value");
		}

		if(str.length() == 0) {
			return keyValue.length() == 0 ? 0 : -1;
		}

		if((comparisonType < 0) || (comparisonType > 5)) {
			throw new ArgumentOutOfRangeException2("comparisonType");
		}

		if(keyValue.length() == 0) {
			return Math.min(str.length() - 1, startIndex);
		}

		if((startIndex < 0) || (startIndex > str.length())) {
			throw new ArgumentOutOfRangeException3("startIndex");
		}

		if((count < 0) || (startIndex < (count - 1))) {
			throw new ArgumentOutOfRangeException3("count");
		}

		switch(comparisonType) {
		case 0:

			return CultureInfo.getCurrent().getCompareInfo().lastIndexOf(str, keyValue,
					startIndex, count, 0);

		case 1:

			return CultureInfo.getCurrent().getCompareInfo().lastIndexOf(str, keyValue,
					startIndex, count, 1);

		case 2:

			return CultureInfo.getInvariant().getCompareInfo().lastIndexOf(str,
					keyValue, startIndex, count, 0);

		case 3:

			return CultureInfo.getInvariant().getCompareInfo().lastIndexOf(str,
					keyValue, startIndex, count, 1);

		case 4:

			return CultureInfo.getInvariant().getCompareInfo().lastIndexOf(str,
					keyValue, startIndex, count, (1 << 30));

		case 5:

			return CultureInfo.getInvariant().getCompareInfo().lastIndexOf(str,
					keyValue, startIndex, count, (1 << 28));

		default:


			throw new ArgumentOutOfRangeException2(StringHelper.format("Invalid value '{0}' for StringComparison", new Object[]
												{EnumFormatter.formatEnum(comparisonType)}), "comparisonType");
		}
	}

	/**
	 *  Indicates whether two strings are equal; two nulls are equal.
	 */
	public static boolean areEqual(String strA, String strB) {
		if(strA == strB) {
			return true;
		}

		return strA != null && strB != null && strA.equals(strB);
	}

	/**
	 *  Indicates whether the string equals the specified object.
	 */
	public static boolean equalsObject(String str, Object value) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		if(str == value) {
			return true;
		}

		return str != null && value != null && str.equals(value);
	}

	/**
	 *  Indicates whether two strings are equal using specified string comparison.
	 */
	public static boolean equalsWithComparison(String str, String value,
		short comparisonType) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		return compareWithComparison(str, value, comparisonType) == 0;
	}

	/**
	 *  Compares two strings using the current culture.
	 */
	public static int compare(String strA, String strB) {
		return CultureInfo.getCurrent().getCompareInfo().compare(strA, strB, 0);
	}

	/**
	 *  Compares two strings using the current culture, optionally ignoring case.
	 */
	public static int compareWithCase(String strA, String strB, boolean
		ignoreCase) {
		return CultureInfo.getCurrent().getCompareInfo().compare(strA, strB, ignoreCase
					? 1 : 0);
	}

	/**
	 *  Compares two strings using the specified culture, optionally ignoring case.
	 */
	public static int compareCulture(String strA, String strB, boolean
		ignoreCase, CultureInfo culture) {
		if(culture == null) {
			throw new ArgumentNullException2("culture");
		}

		return culture.getCompareInfo().compare(strA, strB, ignoreCase
					? 1 : 0);
	}

	/**
	 *  Compare substrings using the current culture.
	 */
	public static int compareSubstring(String strA, int indexA, String strB,
		int indexB, int length) {
		return compareSubstringCulture(strA, indexA, strB, indexB, length, false, CultureInfo.getCurrent
				());
	}

	/**
	 *  Compare substrings indicating whether this string precedes substring value in alphabetical ordering.
	 */
	public static int compareSubstringCase(String strA, int indexA, String
		strB, int indexB, int length, boolean ignoreCase) {
		return compareSubstringCulture(strA, indexA, strB, indexB, length, ignoreCase, CultureInfo.getCurrent
				());
	}

	/**
	 *  Compare substrings indicating whether this string precedes specified substring value in alphabetical ordering.
	 */
	public static int compareSubstringCulture(String strA, int indexA, String
		strB, int indexB, int length, boolean ignoreCase, CultureInfo culture) {
		if(culture == null) {
			throw new ArgumentNullException2("culture");
		}

		if(length == 0) {
			return 0;
		}

		if(strA == null) {
			if(strB == null) {
				return 0;
			}

			return -1;
		}

		if(strB == null) {
			return 1;
		}

		if(((indexA <= strA.length()) && (indexB <= strB.length())) && (((indexA
				>= 0) && (indexB >= 0)) && (length >= 0))) {
			long options = ignoreCase ? 1 : 0;
			int lenA = length;
			int lenB = length;
			if(length > (strA.length() - indexA)) {
				lenA = strA.length() - indexA;
			}

			if(length > (strB.length() - indexB)) {
				lenB = strB.length() - indexB;
			}

			return culture.getCompareInfo().compare(strA, indexA, lenA, strB, indexB, lenB, options);
		}
		else {
			throw new ArgumentOutOfRangeException2();
		}

	}

	/**
	 *  Compare strings using specified string comparison.
	 */
	public static int compareWithComparison(String strA, String strB,
		short comparisonType) {
		switch(comparisonType) {
		case 0:

			return compareCulture(strA, strB, false, CultureInfo.getCurrent());

		case 1:

			return compareCulture(strA, strB, true, CultureInfo.getCurrent());

		case 2:

			return compareCulture(strA, strB, false, CultureInfo.getInvariant());

		case 3:

			return compareCulture(strA, strB, true, CultureInfo.getInvariant());

		case 4:

			return compareOrdinal(strA, strB);

		case 5:

			return compareIgnoreCase(strA, strB);

		default:


			throw new ArgumentOutOfRangeException2(StringHelper.concat2(StringHelper.format("Invalid value '{0}' for StringComparison", new Object[]
																			{EnumFormatter.formatEnum(comparisonType)
																			}), "\r\nParameter name: comparisonType"));
		}
	}

	/**
	 *  Compare substrings indicating whether this string precedes substring value in alphabetical ordering.
	 */
	public static int compareSubstringComparison(String strA, int indexA,
		String strB, int indexB, int length, short comparisonType) {
		switch(comparisonType) {
		case 0:

			return compareSubstringCulture(strA, indexA, strB, indexB, length, false, CultureInfo.getCurrent
				());

		case 1:

			return compareSubstringCulture(strA, indexA, strB, indexB, length, true, CultureInfo.getCurrent
				());

		case 2:

			return compareSubstringCulture(strA, indexA, strB, indexB, length, false, CultureInfo.getInvariant
				());

		case 3:

			return compareSubstringCulture(strA, indexA, strB, indexB, length, true, CultureInfo.getInvariant
				());

		case 4:

			return compareOrdinalSubstring(strA, indexA, strB, indexB, length);

		case 5:

			return compareIgnoreCaseSubstring(strA, indexA, strB, indexB, length);

		default:


			throw new ArgumentOutOfRangeException2(StringHelper.concat2(StringHelper.format("Invalid value '{0}' for StringComparison", new Object[]
																			{EnumFormatter.formatEnum(comparisonType)
																			}), "\r\nParameter name: comparisonType"));
		}
	}

	/**
	 *  Compares this instance with a specified String object using culture-sensitive specified compare options.
	 */
	public static int compareWithOptions(String strA, String strB, CultureInfo
		culture, long option) {
		if(culture == null) {
			throw new ArgumentNullException2("culture");
		}

		return culture.getCompareInfo().compare(strA, strB, option);
	}

	/**
	 *  Compares substrings of this instance and another specified String object using culture-sensitive specified compare options.
	 */
	public static int compareSubstringOptions(String strA, int indexA, String
		strB, int indexB, int length, CultureInfo culture, long options) {
		if(culture == null) {
			throw new ArgumentNullException2("culture");
		}

		int lenA = length;
		int lenB = length;
		if(length > (strA.length() - indexA)) {
			lenA = strA.length() - indexA;
		}

		if(length > (strB.length() - indexB)) {
			lenB = strB.length() - indexB;
		}

		return culture.getCompareInfo().compare(strA, indexA, lenA, strB, indexB, lenB, options);
	}

	/**
	 *  Compare strings ordinally.
	 */
	public static int compareOrdinal(String left, String right) {
		if((left == null) && (right == null)) {
			return 0;
		}

		if(right == null) {
			return 1;
		}

		if(left == null) {
			return -1;
		}

		return left.compareTo(right);
	}

	/**
	 *  Compare substrings ordinally.
	 */
	public static int compareOrdinalSubstring(String left, int leftStart,
		String right, int rightStart, int length) {
		if(((leftStart <= left.length()) && (rightStart <= right.length())) && ((leftStart
						>= 0) && (rightStart >= 0)) && (length >= 0)) {
			String lsub = left.substring(leftStart, Math.min(leftStart + length, left.length()));
			String rsub = right.substring(rightStart, Math.min(rightStart + length,
				right.length()));
			return lsub.compareTo(rsub);
		}
		else {
			throw new ArgumentOutOfRangeException2();
		}

	}

	/**
	 *  Compare strings ignoring case.
	 */
	private static int compareIgnoreCase(String left, String right) {
		return left.compareToIgnoreCase(right);
	}

	/**
	 *  Compare substrings ignoring case.
	 */
	private static int compareIgnoreCaseSubstring(String left, int leftStart,
		String right, int rightStart, int length) {
		if(((leftStart <= left.length()) && (rightStart <= right.length())) && ((leftStart
						>= 0) && (rightStart >= 0)) && (length >= 0)) {
			String lsub = left.substring(leftStart, Math.min(leftStart + length, left.length()));
			String rsub = right.substring(rightStart, Math.min(rightStart + length,
				right.length()));
			return lsub.compareToIgnoreCase(rsub);
		}
		else {
			throw new ArgumentOutOfRangeException2();
		}

	}

	/**
	 *  Reports the index of the first occurrence of a String instance.
	 */
	public static int indexOfString(String str, String keyValue) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		if(keyValue == null) {
			throw new ArgumentNullException2("value");
		}

		if((keyValue.length() == 0)) {
			return 0;
		}

		if((str.length() == 0)) {
			return -1;
		}

		return CultureInfo.getCurrent().getCompareInfo().indexOf(str, keyValue, 0, (str)
				.length(), (1 << 30));
	}

	/**
	 *  Reports the index of the first occurrence of a String instance.
	 */
	public static int indexOfStringFrom(String str, String keyValue, int
		index) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		int count = str.length() - index;
		return indexOfStringRange(str, keyValue, index, count);
	}

	/**
	 *  Reports the index of the first occurrence of the specified character in the current String object.
	 */
	public static int indexOfChar(String str, char keyChar) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		return indexOfCharFrom(str, keyChar, 0);
	}

	/**
	 *  Reports the index of the first occurrence of the specified character in the current String object.
	 */
	public static int indexOfCharFrom(String str, char keyChar, int index) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		if((index < 0)) {
			throw new ArgumentOutOfRangeException3("startIndex", "< 0");
		}

		if(index > str.length()) {
			throw new ArgumentOutOfRangeException3("startIndex", "startIndex > this.length");
		}

		if(((index == 0) && (str.length() == 0)) || (index == str.length())) {
			return -1;
		}

		return str.indexOf(keyChar, index);
	}

	/**
	 *  Reports the index of the first occurrence of the specified character in a range of the current String.
	 */
	public static int indexOfCharRange(String str, char keyChar, int
		startIndex, int count) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		if(startIndex < 0 || startIndex > str.length()) {
			throw new ArgumentOutOfRangeException3("startIndex", "Cannot be negative and must be< 0");
		}

		if(count < 0) {
			throw new ArgumentOutOfRangeException3("count", "< 0");
		}

		if(startIndex > (str.length() - count)) {
			throw new ArgumentOutOfRangeException3("count", "startIndex + count > this.length");
		}

		if(((startIndex == 0) && (str.length() == 0)) || ((startIndex == str.length()) || (count
					== 0)))
			return -1;
		int result = str.indexOf(keyChar, startIndex);
		if(result >= (startIndex + count)) {
			return -1;
		}
		return result;
	}

	/**
	 *  Reports the index of the first occurrence of a String instance.
	 */
	public static int indexOfWithComparison(String str, String keyValue,
		short comparison) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		return indexOfRangeComparison(str, keyValue, 0, str.length(), comparison);
	}

	/**
	 *  Reports the index of the first occurrence of a String instance.
	 */
	public static int indexOfFromComparison(String str, String keyValue, int
		startIndex, short comparison) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		return indexOfRangeComparison(str, keyValue, startIndex, str.length() - startIndex, comparison);
	}

	/**
	 *  Reports the index of the first occurrence of a String instance in a range of the current String.
	 */
	public static int indexOfRangeComparison(String str, String keyValue, int
		startIndex, int count, short comparisonType) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		switch(comparisonType) {
		case 0:

			return CultureInfo.getCurrent().getCompareInfo().indexOf(str, keyValue, startIndex, count, 0);

		case 1:

			return CultureInfo.getCurrent().getCompareInfo().indexOf(str, keyValue, startIndex, count, 1);

		case 2:

			return CultureInfo.getInvariant().getCompareInfo().indexOf(str, keyValue, startIndex, count, 0);

		case 3:

			return CultureInfo.getInvariant().getCompareInfo().indexOf(str, keyValue, startIndex, count, 1);

		case 4:

			return CultureInfo.getInvariant().getCompareInfo().indexOf(str, keyValue, startIndex, count, (1 << 30));

		case 5:

			return CultureInfo.getInvariant().getCompareInfo().indexOf(str, keyValue, startIndex, count, (1 << 28));

		default:


			throw new ArgumentOutOfRangeException2(StringHelper.format("Invalid value '{0}' for StringComparison", new Object[]
												{EnumFormatter.formatEnum(comparisonType)}), "comparisonType");
		}
	}

	/**
	 *  Reports the index within this string instance of the first occurrence of a specified string, starting from a specified starting point in a string and ending at a specified ending point of the string.
	 */
	public static int indexOfStringRange(String str, String keyValue, int
		startIndex, int count) {
		if(str == null) {
			throw new InvalidDataException2();
		}

		if(keyValue == null) {
			throw new ArgumentNullException2("value");
		}

		if(startIndex < 0 || startIndex > str.length()) {
			throw new ArgumentOutOfRangeException3("startIndex", "Cannot be negative, and should not exceed length of string.");
		}

		if(count < 0 || startIndex
						> (str.length() - count)) {
			throw new ArgumentOutOfRangeException3("count", "Cannot be negative, and should point to location in string.");
		}
		if((keyValue.length() == 0)) {
			return startIndex;
		}
		if(((startIndex == 0) && (str.length() == 0))) {
			return -1;
		}
		if(count == 0) {
			return -1;
		}

		return CultureInfo.getCurrent().getCompareInfo().indexOf(str, keyValue,
				startIndex, count);
	}

	private static String[] toStringArray(Object[] array) {
		String[] ret = new String[array.length];
		for(int i = 0, len = array.length; i < len; i++) {
			ret[i] = (array[i] == null) ? EMPTY : array[i]
				.toString();
		}

		return ret;
	}

	private static StringBuffer concatToBuffer(String[] array) {
		int length = 0;
		for(String element : array) {
			if(element != null) {
				length += element.length();
			}
		}

		StringBuffer builder = new StringBuffer(length);
		for(String element : array) {
			if(element != null) {
				builder.append(element);
			}
		}

		return builder;
	}

	/**
	 *  Concatenate multiple strings.
	 */
	public static String concatAll(String[] array) {
		if(array == null) {
			return null;
		}

		if(array.length == 0) {
			return "";
		}

		return concatToBuffer(array).toString();
	}

	/**
	 *  Concatenates the string representation of objects.
	 */
	public static String concatObjects(Object[] array) {
		if(array == null) {
			return null;
		}

		if(array.length == 0) {
			return "";
		}

		return concatToBuffer(toStringArray(array)).toString();
	}

	/**
	 *  Tests if a substring is contained in the string.
	 */
	public static boolean contains(String string, String substring) {
		if(string == null) {
			throw new InvalidDataException2();
		}

		return indexOfString(string, substring) != -1;
	}

	/**
	 *  Returns the interned string if the given instance is already the interned one, otherwise null.
	 */
	public static String findInterned(String str) {
		if(str == null) {
			throw new ArgumentNullException2("str");
		}

		String internedStr = new String(str).intern();
		return (str == internedStr) ? internedStr : null;
	}

	/**
	 *  Interns the string.
	 */
	public static String intern2(String str) {
		if(str == null) {
			throw new ArgumentNullException2("str");
		}

		return str.intern();
	}

	/**
	 *  Return substring starting at index.
	 */
	public static String dropFirst(String value, int startIndex) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		if(startIndex == 0) {
			return value;
		}

		if(((startIndex < 0) || (startIndex > value.length()))) {
			throw new ArgumentOutOfRangeException3("startIndex");
		}

		return value.substring(startIndex);
	}

	/**
	 *  Retrieves a substring from a string object.
	 */
	public static String substring(String value, int startIndex, int length) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		if((length < 0)) {
			throw new ArgumentOutOfRangeException3("length", "Cannot be negative.");
		}

		if((startIndex < 0)) {
			throw new ArgumentOutOfRangeException3("startIndex", "Cannot be negative.");
		}

		if((startIndex > value.length())) {
			throw new ArgumentOutOfRangeException3("startIndex", "Cannot exceed length of string.");
		}

		if(startIndex > (value.length() - length)) {
			throw new ArgumentOutOfRangeException3("length", "startIndex + length cannot exceed length of string.");
		}

		if((startIndex == 0 && length == value.length())) {
			return value;
		}

		return value.substring(startIndex, startIndex + length);
	}

	/**
	 *  Copies the characters in a string to a Char array.
	 */
	public static char[] toCharArray(String value) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		return toCharArrayRange(value, 0, value.length());
	}

	/**
	 *  Copies specified amount of characters from a string to a Char array.
	 */
	public static char[] toCharArrayRange(String value, int startIndex, int
		length) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		if(startIndex < 0) {
			throw new ArgumentOutOfRangeException3("startIndex", "< 0");
		}

		if(length < 0) {
			throw new ArgumentOutOfRangeException3("length", "< 0");
		}

		if(startIndex > (value.length() - length)) {
			throw new ArgumentOutOfRangeException3("startIndex", "Must be greater than the length of the string.");
		}

		char[] chars = new char[length];
		Array.copy(Array.wrap(value.toCharArray()), startIndex, Array.wrap(chars), 0, length);
		return chars;
	}

	/**
	 *  Identity function.
	 */
	public static String identity(String value) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		return value;
	}

	/**
	 *  Make string upper case current culture.
	 */
	public static String toUpperCurrent(String value) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		return toUpperCulture(value, CultureInfo.getCurrent());
	}

	/**
	 *  Make string upper case using culture options.
	 */
	public static String toUpperCulture(String value, CultureInfo info) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		if(info == null) {
			throw new ArgumentNullException2("culture");
		}

		return value.toUpperCase(info.toLocale());
	}

	/**
	 *  Make string upper case invariant culture.
	 */
	public static String toUpperInvariant(String value) {
		if(value == null) {
			throw new InvalidDataException2();
		}

		return toUpperCulture(value, CultureInfo.getInvariant());
	}

	/**
	 *  Returns the character at the specified index.
	 */
	public static char charAt(String str, int index) {
		if(str == null) {
			throw new ArgumentNullException2("str");
		}

		if((index < 0) || (index >= str.length())) {
			throw new IndexOutOfRangeException();
		}

		return str.charAt(index);
	}

	private static boolean isNumericBoxed(Object value) {
		boolean num = false;
		if((((((value instanceof Byte) || (value instanceof Short)) ||
					(value instanceof Integer)) || (value instanceof Long)) || (value
					instanceof Double))) {
			num = true;
		}

		else if((value instanceof Float)) {
			num = true;
		}

		else if(value instanceof DecimalNumber) {
			num = true;
		}

		return num;
	}

	static Class chComponentType;
}
