package com.aspose.email;

class CalendarAttendee extends CalendarProperty
{
	private com.aspose.email.ms.System.Uri uri;

	public CalendarAttendee()
	{
		super("ATTENDEE");
	}

	public CalendarAttendee(ParameterCollection parameters, String uri)
	{
		super("ATTENDEE", parameters);
		setUri(uri);
	}

	void setUri(String value)
	{
		uri = new com.aspose.email.ms.System.Uri(value, com.aspose.email.ms.System.UriKind.RelativeOrAbsolute);
	}

	/**
	 * The no-argument constructor leaves the URI null until setUri is called.
	 */
	@Override
	String getValue()
	{
		return uri.toString();
	}

	// The attendee's address (the property value, e.g. "mailto:a@b.c") under the name MapiMessage uses.
	String getUri()
	{
		return getValue();
	}
}
