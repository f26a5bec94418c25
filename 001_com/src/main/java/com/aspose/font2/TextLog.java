/*
 * Logger that keeps its messages in memory. info and warning both append the text after a CRLF,
 * and getText returns everything logged so far.
 */
package com.aspose.font2;

import com.aspose.slides.core.arrays.text.TextBuilder;

class TextLog implements Logger
{
	private TextBuilder builder = new TextBuilder();

	public String getText()
	{
		return builder.toString();
	}

	public boolean isInfoEnabled()
	{
		return true;
	}

	public boolean isWarningEnabled()
	{
		return true;
	}

	public void info(String value)
	{
		// The line break is written before each message, so once anything has been logged the text
		// returned by getText starts with CRLF.
		TextBuilder.appendFormat(builder, "\r\n{0}", new Object[] { value });
	}

	public void warning(String value)
	{
		TextBuilder.appendFormat(builder, "\r\n{0}", new Object[] { value });
	}
}
