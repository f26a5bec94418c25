/*
 * Turns a cell value and a spreadsheet-style format code into display text. formatValue is the
 * entry point. Booleans and strings return at once, numbers go through formatNumber and
 * formatConditional to formatNumberPattern, and date-time values go through formatWithSections and
 * formatDatePattern. formatNumberPattern rewrites the pattern with convertDatePattern, then either
 * treats the number as a date serial via toDateValue or formats it as a number, handling quoted
 * literals, bracketed "[$…]" currency blocks, thousands scaling (countThousandsScaling,
 * formatScaled) and fractions (formatFraction). The formatting helpers are static and share only
 * the two constant fields, so the instance copy and equality members have no state to act on.
 */
package com.aspose.slides;

import java.util.Iterator;

import com.aspose.slides.interop.bridge.system.core.base.collections.adapters.CollectionIterators;

/**
 * Number formatting helper class
 *
 */
class CellNumberFormatter extends com.aspose.slides.runtime.util.ChartComponent 
{
	/**
	 * The position of each operator in this array (0 to 5) is the case number that
	 * compareByOperator switches on, so reordering the array changes which comparison each case
	 * performs.
	 */
	private static final com.aspose.slides.runtime.util.StringIndexMap comparisonOperators = new com.aspose.slides.runtime.util.StringIndexMap(new String[] { "=", "<", ">", "<=", ">=", "<>" });

	 

	/**
	 * Regex alternatives that formatNumberPattern tests, using option value 66, against a pattern
	 * whose quoted text has been removed. A hit anywhere makes the number be formatted as a date
	 * serial rather than as a number.
	 */
	static final String dateFormatChars = com.aspose.slides.arrays.StringHelper.concatAll(new String[]{"MMM|DD|YYYY|M/|/M|D/|D\\\\|/D|Y/|/Y|-M|M-|-D|D-|-Y|Y-|MM|M/D|D/M|","M-D|D-M|^D$|\\[H\\]|H:MM|MM:SS|","\u0414\u043a|\u0424\u0412|\u0418\u0425|\u041a\u00b1|\u00b7\u0426|\u0413\u043b"});	

	public CellNumberFormatter()
	{

	}

	/**
	 * Returns null for a null value, otherwise branches on the runtime type code. The casts show
	 * what each code must hold: Boolean, String, Integer, Double or DateTime. An Integer widens to
	 * the double overload of formatNumber. Any exception thrown while formatting a number or date
	 * is caught, and the value's own toString is returned instead, so a malformed format never
	 * reaches the caller.
	 */
	static String formatValue(Object value, String format, boolean date1904)
	{
		if (value == null) 
		{
			return null;
		}

		// dispatch on the runtime type code of the value
		int typeCode = com.aspose.slides.arrays.TypeInfo.typeCodeOf(com.aspose.slides.arrays.ObjectHelper.getType(value));
		switch (typeCode) 
		{
		case 3:
			return (((Boolean) value).booleanValue()) ? "TRUE" : "FALSE";

		case 18:
			return (String) value;

		default:
			try 
			{
				switch (typeCode) 
				{
				case 9:
					return formatNumber(format, ((Integer)value).intValue());
				case 14:
					return formatNumber(format, ((Double)value).doubleValue());
				case 16:
					// The format first goes through replaceText for backslashes, and the
					// normalized date is passed on with the date1904 flag, which only chooses
					// between culture-provider formatting and plain formatting further down.
					return formatWithSections(com.aspose.slides.arrays.StringHelper.replaceText(format, "\\", null), ((com.aspose.slides.arrays.DateTime)value).normalizedDate(), date1904);
				default:
					// Type codes that match none of the cases above are shown with their toString.
					return value.toString();
				}
			}
			catch (Exception e)
			{
				ResourceUtil.ignoreException(e);
				return value.toString();
			}
		}
	}

	/**
	 * Builds the output in one pass. Lowercase 'm' runs become month or minute tokens, and
	 * lowercase 'h' runs collapse to 'H'. '_' drops itself and the next character, and '*' is
	 * dropped. Every other character is copied unchanged, so "mm/dd/yy" becomes "MM/dd/yy" and
	 * "h:mm:ss" becomes "H:mm:ss".
	 */
	private static String normalizeDatePattern(String _format)
	{
		int len = _format.length();
		com.aspose.slides.runtime.system.text.TextBuilder sb =  new com.aspose.slides.runtime.system.text.TextBuilder(len); 

		for (int i = 0; i < len; i++) 
		{
			if (_format.charAt(i) == 'm') 
			{
				int j = i + 1;
				while (j < len && _format.charAt(j) == 'm') 
				{
					j++;
				}
				// The neighbours are read from the input, not the output. If the character before
				// the run or the one after it is h, s or ':', the run is minutes ("mm"), otherwise
				// month ("MM"), and the run length is kept. Setting i to j - 1 makes the loop's
				// increment land on the first character after the run.
				sb.appendRepeated(
					i > 0 && isTimeChar(_format.charAt(i - 1)) ||
					j < len && isTimeChar(_format.charAt(j))
					? 'm'
					: 'M', j - i);
				i = j - 1;
			}
			else if (_format.charAt(i) == '_') 
			{
				// A '_' and the character after it are both left out. A '_' in the last position
				// is simply dropped.
				if (i != len - 1) 
				{
					i++;
				}
			}
			else if (_format.charAt(i) == '*') 
			{
				// fill character is dropped
			}
			else if (_format.charAt(i) == 'h') 
			{
				// An 'h' is kept, as 'H', when it starts a run or is followed by ':'. Other
				// 'h' characters are dropped.
				if ((i == 0 || _format.charAt(i - 1) != 'h') ||
					i < _format.length() - 1 && _format.charAt(i + 1) == ':') 
				{
					sb.appendChar('H');
				}
			}
			else 
			{
				sb.appendChar(_format.charAt(i));
			}
		}
		// A pattern that normalizes to exactly "General" comes back as the empty string.
		if (com.aspose.slides.arrays.StringHelper.equalsString(sb.toString(), "General"))
		{
			return "";
		}
		return sb.toString();
	}

	/**
	 * Only lowercase h, lowercase s and ':' count, so an 'H' or 'S' beside an 'm' run does not
	 * make it a minute token.
	 */
	private static boolean isTimeChar(char c) 
	{
		return c == 'h' || c == 's' || c == ':';
	}

	/**
	 * Only the first ';' section is used for dates and any later sections are ignored. For
	 * example, "yyyy-mm-dd;@" formats with "yyyy-mm-dd".
	 */
	private static String formatWithSections(String format, com.aspose.slides.arrays.DateTime value, boolean date1904)
	{
		String[] sections = com.aspose.slides.arrays.StringHelper.splitChar(format, ';');
		if(sections.length == 1)
		{
			return formatDatePattern(format, value.normalizedDate(), date1904);
		}
		return formatDatePattern(sections[0], value.normalizedDate(), date1904);
	}

	private static String formatDatePattern(String dateTimePattern, com.aspose.slides.arrays.DateTime dateValue, boolean date1904)
	{
		// A null or empty pattern gives the default date text. When date1904 is set this uses the
		// current culture provider, otherwise the plain toString.
		if (dateTimePattern == null || "".equals(dateTimePattern))
		{
			return date1904 ? dateValue.formatDefault(com.aspose.slides.runtime.system.globalization.CultureProvider.current()) : dateValue.toString();
		}
		
		dateTimePattern = normalizeDatePattern(dateTimePattern);
		int Sq = com.aspose.slides.arrays.StringHelper.indexOfString(dateTimePattern, "[");
		if (Sq == -1)
		{
			return date1904 ? com.aspose.slides.arrays.DateTime.formatWithProvider(dateValue, dateTimePattern, com.aspose.slides.runtime.system.globalization.CultureProvider.current()) : dateValue.format(dateTimePattern);
		}
		
		// Only the first bracket pair is handled. A '[' with no ']' falls back to toString.
		// removeRange takes a start and a count, and Eq - Sq + 1 covers both brackets, so
		// "[$-409]MMMMM" leaves "MMMMM".
		int Eq = com.aspose.slides.arrays.StringHelper.indexOfString(dateTimePattern, "]");
		if (Eq == -1)
		{
			return dateValue.toString();
		}
		dateTimePattern = com.aspose.slides.arrays.StringHelper.removeRange(dateTimePattern, Sq, Eq - Sq + 1);
		String dateValStr = date1904 ? com.aspose.slides.arrays.DateTime.formatWithProvider(dateValue, dateTimePattern, com.aspose.slides.runtime.system.globalization.CultureProvider.current()) : dateValue.format(dateTimePattern);
		// For the exact pattern "MMMMM", only the first character of the formatted text is kept.
		if (date1904 == false && "MMMMM".equals(dateTimePattern))
		{
			dateValStr = com.aspose.slides.arrays.StringHelper.substring(dateValStr, 0, 1);
		}
		return dateValStr;
	}

	private static String formatNumber(String _format, double value)
	{
		String format = _format;
		// Null, empty and "General" formats all use the general number text.
		if (format == null || "".equals(format) || "General".equals(format))
		{
			return com.aspose.slides.arrays.DoubleUtil.toGeneralString(value);
		}
		else if (com.aspose.slides.arrays.StringHelper.startsWith(format, "General"))
		{
			// For formats such as "General pcs", the general text of the value is followed by
			// whatever comes after the word.
			format = com.aspose.slides.arrays.StringHelper.replaceText(format, "\\", null);
			// 7 is the length of "General"
			return com.aspose.slides.arrays.StringHelper.concatAll(new String[]{com.aspose.slides.arrays.DoubleUtil.toGeneralString(value), com.aspose.slides.arrays.StringHelper.dropFirst(format, 7)});
		}
		else
		{
			// Every other format goes to section selection with date1904 false, so date sections
			// in number formats are read on the base without the 1462-day shift.
			return formatConditional(format, value, false);
		}
	}

	/**
	 * Formats one section whose brackets hold currency or other tags. It handles the same bracket
	 * shapes as formatNumberPattern without its quoting, scaling or date handling. Null, empty and
	 * "General" give the general text.
	 */
	private static String formatNumericSection(String format, double value)
	{
		if (format == null || "".equals(format) || "General".equals(format))
		{
			return com.aspose.slides.arrays.DoubleUtil.toGeneralString(value);
		}

		int sbIndex = com.aspose.slides.arrays.StringHelper.indexOfString(format, "[");
		if (sbIndex == -1)
		{
			format = normalizeDatePattern(format);
			// With no brackets the pattern is normalized like a date pattern. For a zero value
			// every '?' is removed first.
			if (value == 0)
			{
				format = com.aspose.slides.arrays.StringHelper.replaceText(format, "?", null);
			}
			return com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, format);
		}
		
		int ebIndex = com.aspose.slides.arrays.StringHelper.indexOfString(format, "]");
		if (ebIndex == -1)
		{
			return com.aspose.slides.arrays.DoubleUtil.toGeneralString(value);
		}
		
		// "[$" starts a currency block. StringHelper.substring here takes a start and a length.
		if (format.charAt(sbIndex + 1) == '$')
		{
			if (sbIndex == 0)
			{
				// For "[$abc-409]0.00", ebIndex is 9, so curr is first "abc-409", is cut at the
				// dash to "abc", and is followed by 0 formatted with "0.00".
				String curr = com.aspose.slides.arrays.StringHelper.substring(format, 2, ebIndex - 2);
				int dashIndex = com.aspose.slides.arrays.StringHelper.indexOfString(curr, "-");
				if (dashIndex != -1)
				{
					curr = com.aspose.slides.arrays.StringHelper.substring(curr, 0, dashIndex);
				}
				String formatAfter = com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, com.aspose.slides.arrays.StringHelper.dropFirst(format, ebIndex + 1));
				return com.aspose.slides.arrays.StringHelper.concatAll(new String[]{curr, formatAfter});
			}
			else
			{
				// A pattern wrapped in parentheses is split by the regex into the bracket block,
				// any spaces, and the number pattern before the closing parenthesis.
				if (format.charAt(0) == '(' && format.charAt(format.length() - 1) == ')')
				{
					com.aspose.slides.runtime.system.text.regex.RegexMatch match = (new com.aspose.slides.runtime.system.text.regex.RegexUtil("([[]\\$\\S*-\\S*[]])([ ]*)(\\S+)\\)", 66)).match(format);
					com.aspose.slides.runtime.system.text.regex.MatchGroups groups = match.groups();
					// When the group collection holds a single entry, the text between the outer
					// parentheses is formatted as a whole and the parentheses are put back around
					// it.
					if (groups.count() == 1)
					{
						return com.aspose.slides.arrays.StringHelper.concatAll(new String[]{"(", com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, com.aspose.slides.arrays.StringHelper.substring(format, 1, format.length() - 2)), ")"});
					}
					String result = "";
					for (int i = 1; i < groups.count(); ++i)
					{
						String grp = groups.get(i).value();
						if (com.aspose.slides.arrays.StringHelper.indexOfString(grp, "$") != -1)
						{
							// A bracket group such as "[$]", or one with '-' right after "$", adds
							// a literal "$". Otherwise only the single character after "$" is
							// kept, so "[$abc-409]" adds just "a".
							if (grp.length() == 3 || grp.charAt(2) == '-')
							{
								result = com.aspose.slides.arrays.StringHelper.concat2(result, "$");
							}
							else
							{
								result = com.aspose.slides.arrays.StringHelper.appendChar(result, grp.charAt(2));
							}
						}
						else if ("".equals(com.aspose.slides.arrays.StringHelper.replaceText(grp, " ", null)))
						{
							result = com.aspose.slides.arrays.StringHelper.concat2(result, grp);
						}
						else
						{
							result = com.aspose.slides.arrays.StringHelper.concat2(result, com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, grp));
						}
					}
					return result;
				}
				else
				{
					// When the currency block comes after the number, the part before '[' is
					// formatted and the bracket text after "[$" is appended without cutting at a
					// dash.
					return com.aspose.slides.arrays.StringHelper.concatAll(new String[]{com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, com.aspose.slides.arrays.StringHelper.substring(format, 0, sbIndex)), com.aspose.slides.arrays.StringHelper.substring(format, sbIndex + 2, ebIndex - sbIndex - 2)});
				}
			}
		}
		else
		{
			// A bracket that is not a currency block, such as "[Red]" in "[Red]0.00", is removed
			// and the rest is formatted.
			String _format = com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, com.aspose.slides.arrays.StringHelper.removeRange(format, sbIndex, ebIndex - sbIndex + 1));
			return _format;
		}
	}

	/**
	 * Picks the ';' section to use. An explicit "[op value]" condition at the start takes
	 * precedence, otherwise the section is chosen by the sign of the value. The chosen section is
	 * then handed to formatNumberPattern.
	 */
	private static String formatConditional(String formatConditional, double value, boolean date1904)
	{
		String fmtOperator = null;
		String fmtValueStr = null;
		double fmtValue = 0.0;
		String[] parts = com.aspose.slides.arrays.StringHelper.splitChar(formatConditional, ';');
		if (parts.length == 1)
		{
			return formatNumberPattern(formatConditional, value, date1904);
		}
		else
		{
			// The operator is read only from the characters at positions 1 and 2. A leading
			// bracket such as "[Red]" or "[$…" leaves fmtOperator null, so sign rules apply.
			if (formatConditional.length() > 2 && formatConditional.charAt(0) == '[')
			{
				switch (formatConditional.charAt(1)) 
				{
				case '<':
					switch (formatConditional.charAt(2)) 
					{
					case '>':
						fmtOperator = "<>";
						break;
					case '=':
						fmtOperator = "<=";
						break;
					default:
						fmtOperator = "<";
						break;
					}
					break;
				case '=':
					fmtOperator = "=";
					break;
				case '>':
					if (formatConditional.charAt(2) == '=')
					{
						fmtOperator = ">=";
					}
					else
					{
						fmtOperator = ">";
					}
					break;
				}
			}

			if (fmtOperator != null)
			{
				int fb = com.aspose.slides.arrays.StringHelper.indexOfChar(formatConditional, ']');
				// The threshold lies between the operator and the first ']'. For "[>=100]0;0.0",
				// fb is 6 and the start is 3, so the length is 3 and the threshold is "100".
				fmtValueStr = com.aspose.slides.arrays.StringHelper.substring(formatConditional, fmtOperator.length() + 1, fb - (fmtOperator.length() + 1));
				if (isNumeric(fmtValueStr))
				{
					try
					{
						// The threshold is parsed with the invariant culture. A parse failure is
						// swallowed and falls through to the sign rules below.
						fmtValue = com.aspose.slides.arrays.TypeConverter.toDouble(fmtValueStr, com.aspose.slides.internal.arrays.globalization.CultureInfo.invariant());
						if (compareByOperator(value, fmtValue, fmtOperator))
						{
							// parts[0] still begins with the "[>=100]" prefix.
							// formatNumberPattern's branch for brackets that are not currency
							// removes it before formatting.
							return formatNumberPattern(parts[0], value, date1904);
						}
						else
						{
							return formatNumberPattern(parts[1], value, date1904);
						}
					}
					catch (Exception e)
					{
						ResourceUtil.ignoreException(e);
					}
				}
			}

			// A negative value uses the second section with its magnitude, so that section
			// supplies any sign or parentheses. Zero uses the third section when there is one,
			// otherwise the first.
			if (value > 0)
			{
				return formatNumberPattern(parts[0], value, date1904);
			}
			else if (value < 0)
			{
				return formatNumberPattern(parts[1], com.aspose.slides.arrays.MathUtil2.abs(value), date1904);
			}
			if (parts.length < 3)
			{
				return formatNumberPattern(parts[0], value, date1904);
			}
			return formatNumberPattern(parts[2], value, date1904);
		}
	}

	/**
	 * Formats one section. It empties on an empty pattern, handles "?" and "?/?" shapes, and then
	 * follows one of two main routes depending on whether a '[' is present.
	 */
	private static String formatNumberPattern(String numberPattern, double value, boolean date1904)
	{
		String curr;
		String firstStr;
		String result;
		com.aspose.slides.arrays.DateTime dateValue;

		if (numberPattern == null || "".equals(numberPattern))
		{
			return "";
		}
		
		// A pattern made only of '?' is formatted as "0". A "??/??" shape is passed to
		// formatWithPattern unchanged.
		com.aspose.slides.runtime.system.text.regex.RegexMatch match = com.aspose.slides.runtime.system.text.regex.RegexUtil.find(numberPattern, "(^\\?+$)|(^\\?+/\\?+$)");
		if (match.success())
		{
			if (match.groups().get(1).success())
			{
				return com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, "0");
			}
			else
			{
				return com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, numberPattern);
			}
		}
		else
		{
			String firstFormat = numberPattern;
			// firstFormat keeps the untouched pattern for the "[DBNum1]" check further down. The
			// working copy loses "_(" and is rewritten by convertDatePattern with token value 1.
			numberPattern = com.aspose.slides.arrays.StringHelper.replaceText(numberPattern, "_(", null);
			numberPattern = convertDatePattern(numberPattern, 1);
			int Sq = com.aspose.slides.arrays.StringHelper.indexOfString(numberPattern, "[");
			if (Sq == -1)
			{
				if (value == 0)
				{
					// For a zero value every '?' is removed, so digit placeholders for alignment
					// print nothing.
					numberPattern = com.aspose.slides.arrays.StringHelper.replaceText(numberPattern, "?", null);				
				}
				// Quoted literals are removed before the date test, so words inside quotes that
				// contain date letters cannot turn a number format into a date format.
				String nopfmt = stripQuotedText(numberPattern);
				if (com.aspose.slides.runtime.system.text.regex.RegexUtil.isMatch(nopfmt, dateFormatChars, 66))
				{
					// The number is read as a date serial and formatted with the converted
					// pattern, which still contains its quoted text.
					dateValue = toDateValue(value, date1904);
					dateValue = dateValue.normalizedDate();
					return dateValue.format(numberPattern);
				}
				else if ("GENERAL".equals(com.aspose.slides.arrays.StringHelper.toUpperCurrent(numberPattern)) || "@".equals(numberPattern))
				{
					return com.aspose.slides.arrays.DoubleUtil.toGeneralString(value);
				}

				// "\"'" is the sequence convertDatePattern emits for an apostrophe literal. Such
				// patterns are formatted directly, without comma scaling.
				if (com.aspose.slides.arrays.StringHelper.indexOfString(numberPattern, "\"'") != -1)
				{
					return com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, numberPattern);
				}
				else if (com.aspose.slides.arrays.StringHelper.indexOfString(numberPattern, "\"") != -1)
				{
					// Text outside quotes goes through formatScaled and quoted text is copied. For
					// "\"Total: \"0.00" and 3.5, "Total: " is copied, start becomes 8, and the
					// tail "0.00" is formatted after it.
					com.aspose.slides.runtime.system.text.TextBuilder builder = new com.aspose.slides.runtime.system.text.TextBuilder();
					int start = 0;
					for (int i = 0; i < numberPattern.length(); i++)
					{
						if (numberPattern.charAt(i) == '"')
						{
							if (start < i)
							{
								builder.appendString(formatScaled(com.aspose.slides.arrays.StringHelper.substring(numberPattern, start, i - start), value));
							}
							for (i++; i < numberPattern.length(); i++)
							{
								if (numberPattern.charAt(i) == '"')
								{
									start = i + 1;
									break;
								}
								else
								{
									builder.appendChar(numberPattern.charAt(i));
								}
							}
						}
					}
					// Only the tail after the last closing quote gets sign handling. For -3.5 in
					// the example above, a '-' is put at the very front and the tail is formatted
					// with 3.5, giving "-Total: " followed by that text.
					if (start < numberPattern.length())
					{
						if (value < 0)
						{
							builder.insertChar(0, '-');
							builder.appendString(formatScaled(com.aspose.slides.arrays.StringHelper.dropFirst(numberPattern, start), -value));
						}
						else
						{
							builder.appendString(formatScaled(com.aspose.slides.arrays.StringHelper.dropFirst(numberPattern, start), value));
						}
					}
					return builder.toString();
				}
				else
				{
					return formatScaled(numberPattern, value);
				}
			}
			
			int Eq = com.aspose.slides.arrays.StringHelper.indexOfString(numberPattern, "]");
			if (Eq == -1)
			{
				// A '[' with no matching ']' falls back to the general text.
				return com.aspose.slides.arrays.DoubleUtil.toGeneralString(value);
			}
			if (numberPattern.charAt(Sq + 1) == '$')
			{
				if (Sq == 0)
				{
					// A currency block at the start provides a prefix. For "[$abc-409]#,##0,",
					// curr is "abc" and the remainder "#,##0," is scaled below.
					curr = com.aspose.slides.arrays.StringHelper.substring(numberPattern, 2, Eq - 2);
					int dashIndex = com.aspose.slides.arrays.StringHelper.indexOfString(curr, "-");
					if (dashIndex != -1)
					{
						curr = com.aspose.slides.arrays.StringHelper.substring(curr, 0, dashIndex);
					}
					String formatAfter = com.aspose.slides.arrays.StringHelper.dropFirst(numberPattern, Eq + 1);
					// A remainder of "general" in any case returns only the general text, so the
					// currency prefix is not shown.
					if ("general".equals(com.aspose.slides.arrays.StringHelper.toLowerCurrent(formatAfter)))
					{
						return com.aspose.slides.arrays.DoubleUtil.toGeneralString(value);
					}
					// The remainder is converted again with token value 0 and its '?' characters
					// removed. A trailing comma then divides by 1000, for example 25000 formatted
					// as 25.
					numberPattern = convertDatePattern(formatAfter, 0);
					numberPattern = com.aspose.slides.arrays.StringHelper.replaceText(numberPattern, "?", "");
					int scale = countThousandsScaling(numberPattern, ',');
					if (scale > 1)
					{
						value /= scale;
					}
					String formatAfter2 = com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, numberPattern);
					return com.aspose.slides.arrays.StringHelper.concatAll(new String[]{curr, formatAfter2});
				}
				else
				{
					if (numberPattern.charAt(0) == '(' && numberPattern.charAt(numberPattern.length() - 1) == ')')
					{
						com.aspose.slides.runtime.system.text.regex.RegexMatch match2 = (new com.aspose.slides.runtime.system.text.regex.RegexUtil("([[]\\$\\S*-\\S*[]])([ ]*)(\\S+)\\)", 66)).match(numberPattern);
						com.aspose.slides.runtime.system.text.regex.MatchGroups groups = match2.groups();
						if (groups.count() == 1)
						{
							return com.aspose.slides.arrays.StringHelper.concatAll(new String[]{"(", com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, com.aspose.slides.arrays.StringHelper.substring(numberPattern, 1, numberPattern.length() - 2)), ")"});
						}
						result = "";
						for (int i = 1; i < groups.count(); i++)
						{
							String grp = groups.get(i).value();
							// Only group 1 can add a symbol, and only when exactly one character
							// sits between "$" and '-' ("[$x-409]" adds "x"). Longer symbols and
							// "[$-409]" add nothing.
							if (i == 1 && grp.charAt(1) == '$')
							{
								if (grp.length() > 3 && grp.charAt(3) == '-')
								{
									result = com.aspose.slides.arrays.StringHelper.appendChar(result, grp.charAt(2));
								}
							}
							else if ("".equals(com.aspose.slides.arrays.StringHelper.replaceText(grp, " ", null)))
							{
								result = com.aspose.slides.arrays.StringHelper.concat2(result, grp);
							}
							else
							{
								result = com.aspose.slides.arrays.StringHelper.concat2(result, com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, grp));
							}
						}
						return com.aspose.slides.arrays.StringHelper.concatAll(new String[]{"(", result, ")"});
					}
					else
					{
						// Each "[$…-…]" block is replaced in place by its symbol characters and
						// the text between blocks is kept, giving one pattern for
						// formatWithPattern.
						com.aspose.slides.runtime.system.text.TextBuilder builder = new com.aspose.slides.runtime.system.text.TextBuilder();
						int start = 0;
						for (Iterator iterator = CollectionIterators.iterator(com.aspose.slides.runtime.system.text.regex.RegexUtil.matchAll(numberPattern, "[[]\\$\\S*-\\S*[]]", 66)); iterator.hasNext(); )
						{
							com.aspose.slides.runtime.system.text.regex.RegexMatch match2 = (com.aspose.slides.runtime.system.text.regex.RegexMatch)iterator.next();
							if (match2.success())
							{
								// Sq is reused here to hold the start of the current match. After
								// the loop it refers to the last block, not to the first '['.
								Sq = match2.index();
								int end = Sq + match2.length();
								builder.appendString(com.aspose.slides.arrays.StringHelper.substring(numberPattern, start, Sq - start));
								for (int i = Sq + 2; i < end && numberPattern.charAt(i) != '-'; i++)
								{
									builder.appendChar(numberPattern.charAt(i));
								}
								start = end;
							}
						}
						if (start != 0)
						{
							// After the last block, a leading '*' fill marker is skipped. A
							// trailing "_-" padding pair is left out of the copied tail.
							if (start < numberPattern.length() - 1 && numberPattern.charAt(start) == '*')
							{
								start++;
							}
							int len = numberPattern.length() - start;
							if (com.aspose.slides.arrays.StringHelper.endsWith(numberPattern, "_-"))
							{
								len -= 2;
							}
							builder.appendString(com.aspose.slides.arrays.StringHelper.substring(numberPattern, start, len));
						}
						// For "#,##0.00 [$abc-409]" the pattern built is "#,##0.00 abc", and the
						// value is formatted with it.
						if (builder.length() != 0)
						{
							return com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, builder.toString());
						}
						// When no block matched, the text before '[' is formatted and the bracket
						// text after "[$" is appended.
						String formatAfter = com.aspose.slides.arrays.StringHelper.concatAll(new String[]{com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, com.aspose.slides.arrays.StringHelper.substring(numberPattern, 0, Sq)), com.aspose.slides.arrays.StringHelper.substring(numberPattern, Sq + 2, Eq - Sq - 2)});
						return formatAfter;
					}
				}
			}
			// The first bracket is a tag that is not currency, for example "[Red]" or a condition
			// such as "[>=100]". It is removed and the rest is trimmed before a second bracket is
			// looked for.
			firstStr = com.aspose.slides.arrays.StringHelper.removeRange(numberPattern, Sq, Eq - Sq + 1);
			firstStr = com.aspose.slides.arrays.StringHelper.trim(firstStr);
			int Sq2 = com.aspose.slides.arrays.StringHelper.indexOfString(firstStr, "[");
			int Eq2 = com.aspose.slides.arrays.StringHelper.indexOfString(firstStr, "]");
			if (Sq2 == -1 || firstStr.charAt(Sq2 + 1) != '$')
			{
				// Without a second "[$" block the value is scaled and formatted. For example,
				// "[Red]#,##0,," divides 5,000,000 by 1,000,000 before formatting.
				int scale = countThousandsScaling(firstStr, ',');
				if (scale > 1)
				{
					value /= scale;
				}
				firstStr = com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, firstStr);
				return firstStr;
			}
			if (Sq2 == 0)
			{
				curr = com.aspose.slides.arrays.StringHelper.substring(firstStr, 2, Eq2 - 2);
				int dashIndex = com.aspose.slides.arrays.StringHelper.indexOfString(curr, "-");
				if (dashIndex != -1)
				{
					curr = com.aspose.slides.arrays.StringHelper.substring(curr, 0, dashIndex);
				}
				// A leading '*' fill marker is removed together with the spaces after it, and a
				// trailing '_' pad marker is dropped.
				String formatAfter = com.aspose.slides.arrays.StringHelper.dropFirst(firstStr, Eq2 + 1);
				if (formatAfter.charAt(0) == '*')
				{
					formatAfter = com.aspose.slides.arrays.StringHelper.trim(com.aspose.slides.arrays.StringHelper.dropFirst(formatAfter, 1));
				}
				if (com.aspose.slides.arrays.StringHelper.endsWith(formatAfter, "_"))
				{
					formatAfter = com.aspose.slides.arrays.StringHelper.substring(formatAfter, 0, formatAfter.length() - 1);
				}
				// When compareWithCase reports the remainder equal to "M", the value is read as a
				// date serial and only its month is returned. The currency text is not included.
				if (com.aspose.slides.arrays.StringHelper.compareWithCase("M", formatAfter, true) == 0)
				{
					dateValue = toDateValue(value, date1904);
					int month = dateValue.month();
					// When the original pattern starts with "[DBNum1]", months 1 to 12 map to
					// fixed strings. Any other month falls through to the plain number.
					if (com.aspose.slides.arrays.StringHelper.startsWith(firstFormat, "[DBNum1]"))
					{
						switch (month) 
						{
						case 1:
							return "\u0422\u00bb";
						case 2:
							return "\u00b6\u044e";
						case 3:
							return "\u0418\u044d";
						case 4:
							return "\u041b\u0414";
						case 5:
							return "\u041e\u0435";
						case 6:
							return "\u0411\u0449";
						case 7:
							return "\u0416\u042f";
						case 8:
							return "\u00b0\u041b";
						case 9:
							return "\u0455\u0415";
						case 10:
							return "\u041a\u00ae";
						case 11:
							return "\u041a\u00ae\u0422\u00bb";
						case 12:
							return "\u041a\u00ae\u00b6\u044e";
						}
					}
					return com.aspose.slides.arrays.NumberParser.intToString(month);
				}
				String formatAfter2 = com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, formatAfter);
				// A trailing "_)" in the formatted output is cut off before the currency prefix is
				// added.
				if (com.aspose.slides.arrays.StringHelper.endsWith(formatAfter2, "_)"))
				{
					formatAfter2 = com.aspose.slides.arrays.StringHelper.substring(formatAfter2, 0, formatAfter2.length() - 2);
				}
				return com.aspose.slides.arrays.StringHelper.concatAll(new String[]{curr, formatAfter2});
			}
			else 
			{
				// This is the parenthesized currency case from formatNumericSection applied to the
				// pattern without its first tag. Here the result is always wrapped in parentheses.
				if (firstStr.charAt(0) == '(' && firstStr.charAt(firstStr.length() - 1) == ')')
				{
					com.aspose.slides.runtime.system.text.regex.RegexMatch match2 = (new com.aspose.slides.runtime.system.text.regex.RegexUtil("([[]\\$\\S*-\\S*[]])([ ]*)(\\S+)\\)", 66)).match(firstStr);
					com.aspose.slides.runtime.system.text.regex.MatchGroups groups = match2.groups();
					if (groups.count() == 1)
					{
						return com.aspose.slides.arrays.StringHelper.concatAll(new String[]{"(", com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, com.aspose.slides.arrays.StringHelper.substring(firstStr, 1, firstStr.length() - 2)), ")"});
					}
					String result2 = "";
					for (int i = 1; i < groups.count(); i++)
					{
						String grp = groups.get(i).value();
						if (com.aspose.slides.arrays.StringHelper.indexOfString(grp, "$") != -1)
						{
							if (grp.length() == 3 || grp.charAt(2) == '-')
							{
								result2 = com.aspose.slides.arrays.StringHelper.concat2(result2, "$");
							}
							else
							{
								result2 = com.aspose.slides.arrays.StringHelper.appendChar(result2, grp.charAt(2));
							}
						}
						else if ("".equals(com.aspose.slides.arrays.StringHelper.replaceText(grp, " ", null)))
						{
							result2 = com.aspose.slides.arrays.StringHelper.concat2(result2, grp);
						}
						else
						{
							result2 = com.aspose.slides.arrays.StringHelper.concat2(result2, com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, grp));
						}
					}
					return com.aspose.slides.arrays.StringHelper.concatAll(new String[]{"(", result2, ")"});
				}
				else
				{
					// The text before the second '[' is formatted and the bracket text after "[$"
					// is appended.
					return com.aspose.slides.arrays.StringHelper.concatAll(new String[]{com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, com.aspose.slides.arrays.StringHelper.substring(firstStr, 0, Sq2)), com.aspose.slides.arrays.StringHelper.substring(firstStr, Sq2 + 2, Eq2 - Sq2 - 2)});
				}
			}
		}
	}

	/**
	 * Removes every double-quoted run, quotes included. "0.0\"mm\"" becomes "0.0", and an unclosed
	 * quote drops everything after it.
	 */
	private static String stripQuotedText(String format)
	{
		int len = format.length();
		com.aspose.slides.runtime.system.text.TextBuilder sb =  new com.aspose.slides.runtime.system.text.TextBuilder(len); 
		for (int i = 0; i < len; i++) 
		{
			switch (format.charAt(i)) 
			{
			case '"':
				for (i++; i < len && format.charAt(i) != '"'; i++) ;
				break;
			default:
				sb.appendChar(format.charAt(i));
				break;
			}
		}
		return sb.toString();
	}

	/**
	 * Scans from the right for commas that sit directly after the last '0' or '#', ignoring quoted
	 * text. Each such comma multiplies the scale by 1000. A run broken by any other character
	 * resets the scale to 1. "#,##0,," gives 1,000,000, "#,##0" gives 1, and a pattern with no
	 * placeholder gives the scale in effect when the scan ends.
	 */
	private static int countThousandsScaling(String format, char separator)
	{
		int scale = 1;
		int len = format.length();
		for (int i = len - 1; i >= 0; --i)
		{
			char c = format.charAt(i);
			switch (c) 
			{
			case '0':
			case '#':
				return scale;
			case '"':
				// Walks back to the opening quote. The loop's own decrement then steps past it, so
				// quoted commas are never counted.
				--i;
				while (i >= 0)
				{
					if (format.charAt(i) == '"')
					{
						break;
					}
					--i;
				}
				break;
			}

			if (c == separator)
			{
				scale = 1000;
				--i;
				while (i >= 0)
				{
					switch (format.charAt(i)) 
					{
					case '0':
					case '#':
						return scale;
					}
					boolean isComma = format.charAt(i) == separator;
					if (isComma)
					{
						scale *= 1000;
					}
					if (!isComma)
					{
						// re-examine this character in the outer loop
						++i;
						scale = 1;
						break;
					}
					--i;
				}
			}
		}
		return scale;
	}

	/**
	 * Rewrites a format code token by token into the pattern syntax used by DateTime.format and
	 * formatWithPattern. nextOpenToken is compared against the character codes of '1' and '\'',
	 * which switch a few tokens to alternative letters.
	 */
	private static String convertDatePattern(String excelNumFormat, int nextOpenToken)
	{
		int len = excelNumFormat.length();
		com.aspose.slides.runtime.system.text.TextBuilder sb =  new com.aspose.slides.runtime.system.text.TextBuilder(len); 

		for (int i = 0; i < len; i++) 
		{
			switch (excelNumFormat.charAt(i)) 
			{
			case 'm':
			case 'M':
				{
					// An 'm' or 'M' starts a run that only extends over later lowercase 'm'. The
					// run becomes minutes or month by the same neighbour rule as in
					// normalizeDatePattern.
					int j = i + 1;
					while (j < len && excelNumFormat.charAt(j) == 'm') 
					{
						j++;
					}

					sb.appendRepeated(i > 0 && isTimeChar(excelNumFormat.charAt(i - 1)) || j < len && isTimeChar(excelNumFormat.charAt(j)) ? 'm' : 'M', j - i);
					i = j - 1;
				}
				continue;
			case 'd':
			case 'D':
				sb.appendChar('d');
				break;
			case 'y':
			case 'Y':
				sb.appendChar('y');
				break;
			case 'g':
			case 'G':
				switch (nextOpenToken) 
				{
				case '\'':
					sb.appendChar('d');
					break;
				default:
					sb.appendChar(excelNumFormat.charAt(i));
					break;
				}
				break;
			case 'A':
			case 'a':
				// count is this character plus every later lowercase 'a' in the rest of the
				// pattern, not only a contiguous run. Three gives "ddd", four or more gives
				// "dddd", and that many characters minus one are skipped.
				if (excelNumFormat.length() - i >= 3) 
				{
					int count = 1;
					for (int j = i + 1; j < excelNumFormat.length(); j++) 
					{
						if (excelNumFormat.charAt(j) == 'a') 
						{
							count++;
						}
					}
					if (count >= 3) 
					{
						if (count == 3) 
						{
							sb.appendString("ddd");
						}
						else 
						{
							sb.appendString("dddd");
						}
						i += count - 1;
						break;
					}
				}
				// "AM/PM" becomes "tt". replaceChar turns every 'H' already written into 'h', so
				// hour tokens before the marker switch to the 12-hour form, while any written
				// after it stay 'H'.
				if (excelNumFormat.length() > i + 4 && excelNumFormat.charAt(i + 1) == 'M' && excelNumFormat.charAt(i + 2) == '/' && excelNumFormat.charAt(i + 3) == 'P' && excelNumFormat.charAt(i + 4) == 'M') 
				{
					switch (nextOpenToken) 
					{
					case '1':
						if (!com.aspose.slides.arrays.StringHelper.startsWith(excelNumFormat, "[$-F400]")) 
						{
							sb.appendString("tt");
							sb.replaceChar('H', 'h');
						}
						break;
					default:
						sb.appendString("tt");
						sb.replaceChar('H', 'h');
						break;
					}
					i += 4;
					break;
				}

				switch (nextOpenToken) 
				{
				case '\'':
					sb.appendChar('y');
					break;
				default:
					sb.appendChar(excelNumFormat.charAt(i));
					break;
				}
				break;
			// A double-quoted literal is copied verbatim, quotes included. An unclosed quote
			// copies to the end.
			case '"':
				sb.appendChar(excelNumFormat.charAt(i));
				for (i++; i < len; i++) 
				{
					sb.appendChar(excelNumFormat.charAt(i));
					if (excelNumFormat.charAt(i) == '"') 
					{
						break;
					}
				}
				break;
			// An apostrophe opens a quoted run starting with "\"'". Further apostrophes are
			// copied, and a backslash copies the character after it. The first other character
			// closes the quote and is read again by the main loop, and the quote is also closed at
			// the end of the input.
			case '\'':
				sb.appendString("\"'");
				while (++i < len) 
				{
					if (excelNumFormat.charAt(i) == '\'') 
					{
						sb.appendChar('\'');
						continue;
					}
					if (excelNumFormat.charAt(i) != '\\') 
					{
						// close the quote and re-examine this character
						sb.appendChar('"');
						i--;
						break;
					}
					sb.appendChar(excelNumFormat.charAt(i + 1));
					i++;
				}
				if (i >= len) 
				{
					sb.appendChar('"');
				}
				break;
			case 'H':
			case 'h':
				// 'h' or 'H' writes 'H' at the start, when the previous character is not lowercase
				// 'h', or when ':' follows. Only the first 'h' of "hh" is kept, while "hh:" keeps
				// both.
				if (i == 0 || excelNumFormat.charAt(i - 1) != 'h' || (i < excelNumFormat.length() - 1 && excelNumFormat.charAt(i + 1) == ':')) 
				{
					sb.appendChar('H');
				}
				break;

			case '_':
				if (i != len - 1) 
				{
					i++;
				}
				break;
			case '*':
				break;
			case 'J':
				switch (nextOpenToken) 
				{
				case '1':
					sb.appendChar('y');
					break;
				default:
					sb.appendChar('J');
					break;
				}
				break;
			case 'T':
				switch (nextOpenToken) 
				{
				case '1':
					sb.appendChar('d');
					break;
				default:
					sb.appendChar('T');
					break;
				}
				break;
			// A backslash before a space, '-', '/' or apostrophe is dropped, and the next
			// character is handled normally on the following pass. Before anything else the
			// backslash is kept, and a trailing backslash is dropped.
			case '\\':
				if (i + 1 < len) 
				{
					switch (excelNumFormat.charAt(i + 1)) 
					{
					case ' ':
					case '-':
					case '/':
					case '\'':
						break;
					default:
						sb.appendChar(excelNumFormat.charAt(i));
						break;
					}
				}
				break;
			default:
				sb.appendChar(excelNumFormat.charAt(i));
				break;
			}
		}
		excelNumFormat = sb.toString();
		// With token '1', a converted pattern that starts with "[$-F800]" has "MMMM\\ dd\\,"
		// replaced by "dd. MMMM".
		switch (nextOpenToken) 
		{
		case '1':
			if (com.aspose.slides.arrays.StringHelper.startsWith(excelNumFormat, "[$-F800]")) 
			{
				excelNumFormat = com.aspose.slides.arrays.StringHelper.replaceText(excelNumFormat, "MMMM\\ dd\\,", "dd. MMMM");
			}
			break;
		}
		return excelNumFormat;
	}

	/**
	 * Checks that a condition threshold looks like a number. Signs are allowed only first, at most
	 * one decimal point is allowed (the culture separator or '.'), there may be one 'E' followed
	 * by a sign, and group separators need at least three following characters. The result is true
	 * only if at least one digit appears.
	 */
	private static boolean isNumeric(String str)
	{
		if (str == null || "".equals(str))
		{
			return false;
		}
		int index = 0;
		char decimalSeparator = CultureHelper.current().numberFormat().decimalSeparator().charAt(0);
		boolean hex = false;
		str = com.aspose.slides.arrays.StringHelper.trim(str);
		if (str.length() == 0)
		{
			return false;
		}
		int dotsCount = 0;
		int eCount = 0;
		int decimalSep = -1;
		for (index = 0; index < str.length(); index++)
		{
			if (str.charAt(index) >= '0' && str.charAt(index) <= '9')
			{
				// Despite its name, hex just records that a digit has been seen, and it is the
				// final result once no rule has rejected the string.
				hex = true;
			}
			else if (str.charAt(index) == decimalSeparator || str.charAt(index) == '.')
			{
				dotsCount++;
				if (dotsCount > 1 || str.length() == 1)
				{
					return false;
				}
			}
			else
			{
				switch (str.charAt(index)) 
				{
				case '+':
				case '-':
					if (index == 0 && str.length() != 1)
					{
						break;
					}
					return false;
				case 'E':
					// 'E' must not be first, must have at least two characters after it, and must
					// be followed by '+' or '-'. The sign is skipped, so "1E+5" passes while "1E5"
					// and "E+5" fail.
					if (str.length() != 1 && index != 0 && index <= str.length() - 3)
					{
						if (str.charAt(index + 1) == '+' || str.charAt(index + 1) == '-')
						{
							eCount++;
							if (eCount > 1)
							{
								return false;
							}
							index++;
							break;
						}
						else
						{
							return false;
						}
					}
					return false;
				default:
					if (dotsCount != 0)
					{
						return false;
					}
					// decimalSep holds the index of the last group separator. With ',' as
					// separator, "1,000" passes, "1,00" fails because fewer than three characters
					// follow, and separators closer than four positions apart also fail.
					if (str.charAt(index) == com.aspose.slides.internal.arrays.globalization.CultureInfo.current().numberFormat().groupSeparator().charAt(0))
					{
						if (decimalSep != -1 && index - decimalSep <= 3)
						{
							return false;
						}
						decimalSep = index;
					}
					else
					{
						return false;
					}
					if (index + 3 >= str.length())
					{
						return false;
					}
					break;
				}
			}
		}
		return hex;
	}

	/**
	 * Maps the operator to its index in comparisonOperators. Any index other than 0 to 5 returns
	 * false.
	 */
	private static boolean compareByOperator(double left, double right, String fmtOperator)
	{
		switch (comparisonOperators.indexOf(fmtOperator)) 
		{
		case 0:
			if (isApproximatelyEqual(left, right))
			{
				return true;
			}
			// An absolute difference up to 1e-16 also counts as equal. For example, 0.1 + 0.2
			// against 0.3 differ by about 5.6e-17, so "=" is true.
			if (com.aspose.slides.arrays.MathUtil2.abs(left - right) <= 0.0000000000000001)
			{
				return true;
			}
			return false;
		case 1:
			// Strict "<" and ">" first reject values that isApproximatelyEqual considers equal,
			// while "<=" and ">=" below accept only the 1e-16 tolerance.
			if (isApproximatelyEqual(left, right))
			{
				return false;
			}
			if (left < right)
			{
				return true;
			}
			return false;
		case 2:
			if (isApproximatelyEqual(left, right))
			{
				return false;
			}
			if (left > right)
			{
				return true;
			}
			return false;
		case 3:
			if (left < right || com.aspose.slides.arrays.MathUtil2.abs(left - right) <= 0.0000000000000001)
			{
				return true;
			}
			return false;
		case 4:
			if (left > right || com.aspose.slides.arrays.MathUtil2.abs(left - right) <= 0.0000000000000001)
			{
				return true;
			}
			return false;
		case 5:

			// A difference no larger than Double.MIN_VALUE is zero or the smallest positive
			// double, so "<>" is false only for values that are equal or that close.
			if (com.aspose.slides.arrays.MathUtil2.abs(left - right) <= Double.MIN_VALUE)
			{
				return false;
			}
			return true;
		default:
			return false;
		}
	}

	/**
	 * A difference below Double.MIN_VALUE can only be exact zero. A difference under 0.0001 is
	 * settled by comparing DecimalNumber conversions, provided |left| is below the DecimalNumber
	 * maximum. Everything else uses exact double equality.
	 */
	private static boolean isApproximatelyEqual(double left, double right)
	{
		double diff = com.aspose.slides.arrays.MathUtil2.abs(left - right);
		if (diff < Double.MIN_VALUE)
		{
			return true;
		}
		else if (diff < 0.0001 && com.aspose.slides.arrays.MathUtil2.abs(left) < com.aspose.slides.arrays.DecimalNumber.toDouble(com.aspose.slides.arrays.DecimalNumber.MAX_VALUE))
		{
			return com.aspose.slides.arrays.DecimalNumber.equals2(com.aspose.slides.arrays.DecimalNumber.fromDoubleValue(left), com.aspose.slides.arrays.DecimalNumber.fromDoubleValue(right));
		}
		else
		{
			return left == right;
		}
	}

	private static com.aspose.slides.arrays.DateTime toDateValue(double value, boolean date1904)
	{
		// Serials above the limit, which is lowered by 1462 under date1904, clamp to
		// DateTime.MAX_VALUE. Otherwise date1904 adds 1462 and serials below 60 are raised by one
		// before conversion, so 59.5 becomes 60.5.
		if (value > (date1904 ? 2958465.99 - 1462 : 2958465.99))
		{
			return com.aspose.slides.arrays.DateTime.MAX_VALUE;
		}
		if (date1904)
		{
			value += 1462;
		}
		if (value < 60) 
		{
			value++;
		}
		return com.aspose.slides.arrays.DateTime.fromSerial(value);
	}

	/**
	 * Applies comma scaling, then formats. Patterns containing "/?" or "?/" go to formatFraction.
	 * Otherwise, leading and trailing letters are kept as literal text around the formatted
	 * numeric core.
	 */
	private static String formatScaled(String pattern, double value)
	{
		int scale = 0;
		int i;

		// Trailing commas, or commas just before a closing ')', each divide by 1000 and are
		// removed. "0.0,," with 2,500,000 becomes 2.5 formatted as "0.0", and "0,)" becomes "0)".
		if (com.aspose.slides.arrays.StringHelper.endsWith(pattern, ",") || com.aspose.slides.arrays.StringHelper.endsWith(pattern, ",)"))
		{
			scale = 0;
			i = pattern.length() - 1;
			if (pattern.charAt(i) == ')')
			{
				--i;
			}
			int k = i;
			while (k >= 0 && pattern.charAt(k) == ',')
			{
				++scale;
				--k;
			}
			value /= com.aspose.slides.arrays.MathUtil2.pow(1000, scale);
			pattern = com.aspose.slides.arrays.StringHelper.removeRange(pattern, i - scale + 1, scale);
		}
		else
		{
			// Counts commas found before reaching a control character, '0', '#' or '.', scanning from
			// the end. It then removes that many characters just after the stopping point.
			for (i = pattern.length() - 1; i >= 0; i--)
			{
				char c = pattern.charAt(i);
				if (com.aspose.slides.arrays.CharHelper.isControl(c) || c == '#' || c == '.' || c == '0')
				{
					break;
				}
				if (c == ',')
				{
					scale++;
				}
			}
			if (scale > 0)
			{
				// For "0,\"K\"" the scan counts one comma and stops at '0' (i = 0). The value is
				// divided by 1000 and one character at index 1 is removed, leaving "0\"K\"".
				value /= com.aspose.slides.arrays.MathUtil2.pow(1000, scale);
				if (i < 0)
				{
					pattern = com.aspose.slides.arrays.StringHelper.dropFirst(pattern, scale);
				}
				else
				{
					pattern = com.aspose.slides.arrays.StringHelper.removeRange(pattern, i + 1, scale);
				}
			}
		}

		if (com.aspose.slides.arrays.StringHelper.indexOfString(pattern, "/?") == -1 && com.aspose.slides.arrays.StringHelper.indexOfString(pattern, "?/") == -1)
		{
			if (com.aspose.slides.arrays.StringHelper.indexOfChar(pattern, '"') != -1)
			{
				return com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, pattern);
			}
			// Patterns with quotes or an exponent letter are formatted as a whole, without
			// splitting off literal letters.
			if (com.aspose.slides.arrays.StringHelper.indexOfChar(pattern, 'E') != -1 || com.aspose.slides.arrays.StringHelper.indexOfChar(pattern, 'e') != -1)
			{
				return com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, pattern);
			}
			if (com.aspose.slides.arrays.StringHelper.startsWith(pattern, "\\"))
			{
				pattern = com.aspose.slides.arrays.StringHelper.replaceText(pattern, "\\", null);
			}
			// The regex keeps leading and trailing letters, '(', ')' and '|' as literal text and
			// formats only the middle part, with '?' removed. "0.0 kg" gives the value formatted
			// by "0.0 " followed by "kg".
			com.aspose.slides.runtime.system.text.regex.RegexMatch m = (new com.aspose.slides.runtime.system.text.regex.RegexUtil("^([a-z|A-Z|(]*)([^a-z|A-Z]+)([a-z|A-Z|)]*)$")).match(pattern);
			if (m.success())
			{
				return com.aspose.slides.arrays.StringHelper.concatAll(new String[]{m.groups().get(1).value(), com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, com.aspose.slides.arrays.StringHelper.replaceText(m.groups().get(2).value(), "?", null)), m.groups().get(3).value()});
			}
			else
			{
				return com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, pattern);
			}
		}
		else
		{
			return formatFraction(pattern, value);
		}
	}

	/**
	 * Formats a value as a mixed or plain fraction. Text before the first space is the
	 * integer-part pattern, and the rest is numerator/denominator. A whole value is formatted with
	 * the integer pattern, or with "0" when there is none.
	 */
	private static String formatFraction(String format, double value)
	{
		int spaceIndex = com.aspose.slides.arrays.StringHelper.indexOfChar(format, ' ');
		String intPart = null;
		double truncValue = com.aspose.slides.arrays.MathUtil2.truncate(value);
		double fraction = value - truncValue;
		if (spaceIndex != -1)
		{
			intPart = com.aspose.slides.arrays.StringHelper.substring(format, 0, spaceIndex);
			format = com.aspose.slides.arrays.StringHelper.dropFirst(format, spaceIndex + 1);
		}
		double truncatedFraction;
		com.aspose.slides.runtime.system.text.TextBuilder result = new com.aspose.slides.runtime.system.text.TextBuilder();
		if (truncValue == value)
		{
			if (intPart != null)
			{
				return com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, intPart);
			}
			else
			{
				return com.aspose.slides.arrays.DoubleUtil.formatWithPattern(value, "0");
			}
		}
		else
		{
			if (intPart != null)
			{
				result.appendString(com.aspose.slides.arrays.DoubleUtil.formatWithPattern(truncValue, intPart));
				result.appendChar(' ');
				// Only when there is an integer part is value reduced to its fractional part.
				// Without a space the numerator below is computed from the whole value.
				value -= truncValue;
			}
		}
		String[] fractionParts = com.aspose.slides.arrays.StringHelper.splitChar(format, '/');
		if (fractionParts.length == 1)
		{
			// A format without '/' returns only the integer part text and its space, or an empty
			// string.
			return result.toString();
		}
		else
		{
			int denominator = 0;
			truncatedFraction = 0;
			denominator = 2;
			truncatedFraction = 1.0;
			if (com.aspose.slides.arrays.StringHelper.indexOfChar(fractionParts[1], '?') == -1)
			{
				denominator = com.aspose.slides.arrays.NumberParser.parseInt(fractionParts[1]);
				// The numerator is rounded half up. For 1.5 with "?/4" (no space) it is (int)(6.5)
				// = 6, giving "6/4".
				int numerator = (int)(value * denominator + 0.5);
				// A fraction that rounds up to a whole, such as 0.9 with "# ?/4" (3.6 + 0.5 gives
				// 4), shows truncValue + 1 with the integer pattern instead.
				if (numerator == denominator)
				{
					return com.aspose.slides.arrays.DoubleUtil.formatWithPattern(truncValue + 1, intPart);
				}
				// A zero numerator adds nothing, so the output is just the integer part and its
				// space.
				if (numerator != 0)
				{
					result.appendInt(numerator);
					result.appendString("/");
					result.appendString(fractionParts[1]);
				}
			}
			else
			{
				// search the denominator whose multiple lies closest to an integer
				int fractionLimit = (int)(com.aspose.slides.arrays.MathUtil2.pow(10, (int)fractionParts[1].length()));
				for (int i = 2; i < fractionLimit; ++i)
				{
					double localFraction = fraction * i;
					double localFraction2 = localFraction - (int)localFraction;
					if (localFraction2 < 0.5)
					{
						if (localFraction2 < truncatedFraction)
						{
							truncatedFraction = localFraction2;
							denominator = i;
						}
					}
					else
					{
						localFraction2 = 1.0 - localFraction2;
						if (localFraction2 < truncatedFraction)
						{
							truncatedFraction = localFraction2;
							denominator = i;
						}
					}
				}
				// For 0.75 and denominator 4 this gives (int)(3.0 + 0.5) = 3, so the output is
				// "3/4".
				int nominator = (int)(value * denominator + 0.5);
				if (nominator != 0)
				{
					result.appendInt(nominator);
					result.appendString("/");
					result.appendInt(denominator);
				}
				else
				{
					// A numerator that rounds to zero returns "0" alone, discarding any integer
					// part already added.
					return "0";
				}
			}
			return result.toString();
		}
	}


	 

	/**
	 * Copies the state of this instance to the specified object.
	 *
	 * @param toObject The object to copy to.
	 */
	public void copyFields(CellNumberFormatter toObject)
	{
	}

	/**
	 * Creates the copy.
	 *
	 * @return Returns the copy of the object.
	 */
	public CellNumberFormatter createCopy()
	{
		// There are no instance fields, so the copy is just a fresh instance and copyFields has
		// nothing to transfer.
		CellNumberFormatter result = new CellNumberFormatter();
		copyFields(result);
		return result;
	}

	/**
	 * Creates the copy.
	 *
	 * @return Returns the copy of the object.
	 */
	public Object clone()
	{
		return createCopy();
	}

	private boolean isEqualTo(CellNumberFormatter other)
	{
		// Always true, so equals treats any two CellNumberFormatter instances as equal.
		return true;
	}

	/**
	 * Determines whether the specified object is equal to this instance.
	 * @param obj The object to compare with this instance.
	 * @return true if the specified object is equal to this instance; otherwise, false.
	 */
	public boolean equals(Object obj)
	{
		if (com.aspose.slides.arrays.ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (com.aspose.slides.arrays.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof CellNumberFormatter))
		{
			return false;
		}
		return isEqualTo((CellNumberFormatter)obj);
	}

	/**
	 * Determines whether the specified objects are equal.
	 * @param x The first object to compare.
	 * @param y The second object to compare.
	 * @return true if the specified objects are equal; otherwise, false.
	 */
	public static boolean areEqual(CellNumberFormatter x, CellNumberFormatter y)
	{
		// x must not be null because equals is called on it. A null y gives false.
		return x.equals(y);
	}

	/**
	 * Creates the copy.
	 * 
	 */
	public Object Clone()
	{
		return createCopy();
	}

	/**
	 * Copies the state of this instance to the specified object.
	 * 
	 */
	public void CloneTo(Object obj)
	{
		// The argument is cast to CellNumberFormatter, so an object of another type throws
		// ClassCastException.
		copyFields((CellNumberFormatter)obj);
	}
}
