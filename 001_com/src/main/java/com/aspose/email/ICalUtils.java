/*
 * Text helpers for raw iCalendar content: unfolding, line-ending conversion, parameter lookup and
 * extraction of property lines by plain substring search. getDtStart and getDtEnd take the line
 * that getEventPropertyValue finds after the first BEGIN:VEVENT, or anywhere in the text when
 * there is none. They return the part after a single ':', and parseDateTime turns such a compact
 * value into a DateTimeValue.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.FormatException;
import com.aspose.email.ms.System.StringExtensions;

/** 
 Internal class
*/
class ICalUtils
{
	/**
	 * The fold removals run before CRLF becomes LF; otherwise a CRLF-tab fold would turn into
	 * LF-tab, which no step removes.
	 */
	static String unfoldLines(String content)
	{
		return content.replace("\r\n ", "").replace("\n ", "").replace("\r\n\t", "").replace("\r\n", "\n");
	}

	static String toCrLf(String content)
	{
		return content.replace("\n", "\r\n");
	}

	/**
	 * Matches names case-insensitively and returns the text after '=' for the first match, or null
	 * when nothing matches.
	 */
	static String findParamValue(String[] parameters, String parName)
	{
		for (int i = 0; i < parameters.length; i++)
		{
			String[] nameValue = StringExtensions.split(parameters[i], '=');
			if (StringExtensions.compareIgnoreCase(nameValue[0], parName, true) == 0)
			{
				return nameValue[1];
			}
		}
		return null;
	}

	static DateTimeValue parseDateTime(String value)
	{
		value = value.replace("", "");
		if (value.indexOf("") == -1)
		{
			value = StringExtensions.format("{0}{1}", new Object[]{value, ""});
		}

		String dateTime = value.replace("", "");

		try
		{
			// Rearranges digits laid out as YYYYMMDDhhmmss into 'MM-DD-YYYY hh:mm:ss'. A value
			// shorter than 14 characters throws from substring before any parsing, so the
			// FormatException handler never sees it.
			return DateTimeValue.parse(StringExtensions.format("{0}{1}{2}{3}{4}",
				new Object[]{StringExtensions.insert2(dateTime.substring(4, 8), 2, "-"), "-", dateTime.substring(0, 4), " ",
				StringExtensions.insert2(StringExtensions.insert2(dateTime.substring(8, 14), 4, ":"), 2, ":")}), "MM-dd-yyyy HH:mm:ss");
		}
		catch (FormatException ex)
		{
			throw new RuntimeException(StringExtensions.format(
				"The string of date does not correspond to iCalendar standard: '{0}'.", new Object[]{value}));
		}
	}

	static String getDtStart(String vEvent)
	{
		String[] nameValue = StringExtensions.split(getEventPropertyValue(vEvent, "DTSTART"), ':');
		if (nameValue.length == 2)
		{
			return nameValue[1];
		}
		else
		{
			return "";
		}
	}

	static String getDtEnd(String vEvent)
	{
		String[] nameValue = StringExtensions.split(getEventPropertyValue(vEvent, "DTEND"), ':');
		if (nameValue.length == 2)
		{
			return nameValue[1];
		}
		else
		{
			return "";
		}
	}

	static String getPropertyValue(String vcalendar, String propName)
	{
		int startIndex = vcalendar.indexOf(propName);
		if (startIndex == -1)
		{
			return "";
		}
		else
		{
			// Returns the text from the property name up to, but not including, the next LF, or to
			// the end of the text. The name may match inside another word.
			int lineEnd = vcalendar.indexOf("\n", startIndex) - 1;
			if (lineEnd < 0)
			{
				lineEnd = vcalendar.length() - 1;
			}

			return vcalendar.substring(startIndex, startIndex + (lineEnd - startIndex + 1));
		}
	}

	static String getEventPropertyValue(String vCalendar, String propName)
	{
		int vEventIndex = vCalendar.indexOf("BEGIN:VEVENT");
		if (vEventIndex == -1)
		{
			return getPropertyValue(vCalendar, propName);
		}

		int startIndex = vCalendar.indexOf(propName, vEventIndex);
		if (startIndex == -1)
		{
			return "";
		}

		int lineEnd = vCalendar.indexOf("\n", startIndex) - 1;
		if (lineEnd < 0)
		{
			lineEnd = vCalendar.length() - 1;
		}

		return vCalendar.substring(startIndex, startIndex + (lineEnd - startIndex + 1));
	}
}
