/*
 * Builds java.text date formats for the parser from locale styles or fixed patterns. Every factory
 * passes its result through makeStrict, so parsing rejects out-of-range fields instead of rolling
 * them over. The caller joins each date pattern to each time pattern with a space, and uses the
 * date-time patterns whole.
 */
package com.aspose.email.private_.dates;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

final class DateFormats
{
	static final String[] DATE_PATTERNS = new String[]
	{ "yyyy-MM-dd", "dd-MM-yy", "dd-MM-yyyy", "MMM dd, yyyy", "MMM dd yyyy", "yyyyDDD", "MM-dd-yyyy" };

	static final String[] TIME_PATTERNS = new String[]
	{ "hh:mm", "H:m", "HH:mm:ss" };

	static final String[] DATE_TIME_PATTERNS = new String[]
	{ "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss'Z'", "EEE, dd MMM yyyy HH:mm:ss Z", "EEE MMM dd yyyy DDD HH:mm:ss z", "yyyy.MM.dd G 'at' hh:mm:ss z", "yyyy.MMMMM.dd GGG hh:mm aaa" };

	/**
	 * These are the DateFormat style constants FULL, LONG, MEDIUM and SHORT, and the parser uses
	 * the same values as time styles.
	 */
	static final int DATE_STYLES[] = new int[]
	{ 0, 1, 2, 3 };
	
	static DateFormat getDateTimeFormat(Locale locale, int dateStyle, int timeStyle)
	{
		DateFormat format = DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale);
		makeStrict(format);
		return format;
	}
	
	static DateFormat getDateFormat(Locale locale, int dateStyle)
	{
		DateFormat format = DateFormat.getDateInstance(dateStyle, locale);
		makeStrict(format);
		return format;
	}
	
	static DateFormat getPatternFormat(Locale locale, String pattern)
	{
		SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
		makeStrict(format);
		return format;
	}

	static void makeStrict(DateFormat format)
	{
		format.setLenient(false);
	}
	
	static void makeStrict(Calendar calendar)
	{
		calendar.setLenient(false);
	}
	
}
