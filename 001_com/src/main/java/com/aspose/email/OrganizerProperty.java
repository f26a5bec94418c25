/*
 * ORGANIZER calendar property that keeps its value as a Uri built from the text passed to
 * setValue. getValue and getUri both return that Uri's text. getFormattedValue combines the value,
 * minus any "mailto:" prefix, with an optional CN parameter into a display form.
 */
package com.aspose.email;

import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.System.Uri;
import com.aspose.email.ms.System.UriKind;

class OrganizerProperty extends CalendarProperty
{
	/**
	 * Set only through setValue, which the value-taking constructors call; getValue reads it.
	 */
	private Uri uri;

	public OrganizerProperty()
	{
		super("ORGANIZER");
	}

	public OrganizerProperty(String value)
	{
		super("ORGANIZER");
		setValue(value);
	}

	public OrganizerProperty(ParameterCollection parameters, String value)
		{
		super("ORGANIZER", parameters);
		setValue(value);
	}

	/**
	 * With CN "Ann" and a value of "mailto:" plus an address, the result is "Ann <address>".
	 * Without CN it is "<address>", and null if nothing is left after the prefix is removed.
	 */
	String getFormattedValue()
	{
		String name = "";
		Property nameParameter = getParameter("CN");
		if (nameParameter != null)
		{
			name = nameParameter.getText();
		}
		// A leading "mailto:" prefix is removed in any case.
		String email = getValue().replaceFirst("(?i)^mailto:", "");
		if (!StringHelper.isNullOrEmpty(email))
		{
			if (!StringHelper.isNullOrEmpty(name))
			{
				return StringHelper.format("{0} <{1}>", name, email);
			}
			else
			{
				return StringHelper.format("<{0}>", email);
			}
		}
		else
		{
			return null;
		}
	}

	void setValue(String value)
	{
		// Built with UriKind.RelativeOrAbsolute, so text without a scheme is passed to Uri as
		// well.
		uri = new Uri(value, UriKind.RelativeOrAbsolute);
	}

	@Override
	String getValue()
	{
		return uri.toString();
	}

    // the organizer's address, as CalendarAttendee.getUri
    String getUri()
    {
        return getValue();
    }
}
