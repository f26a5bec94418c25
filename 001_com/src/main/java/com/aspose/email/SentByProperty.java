/*
 * A SENT-BY property whose value is a Uri, which getText renders as its string form.
 */
package com.aspose.email;

import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.System.Uri;

class SentByProperty extends Property
{
	private Uri value;

	public SentByProperty(String address)
	{
		// An address equal to a quoted "mailto prefix, ignoring case, becomes "mailto:"; any other
		// address is escaped and parsed as given.
		this(new Uri(TextEscaper.escape((StringHelper.compareWithComparison("\"mailto", address, StringComparison.OrdinalIgnoreCase) == 0) ? "mailto:" : address)));
	}

	public SentByProperty(Uri value)
	{
		super("SENT-BY");
		this.value = value;
	}

	@Override
	String getText()
	{
		return value.toString();
	}
}
