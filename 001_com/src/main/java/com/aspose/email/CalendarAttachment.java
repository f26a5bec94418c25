/*
 * Models a calendar ATTACH property holding either a URI or inline bytes. getValue returns the URI
 * text if one was set, otherwise the data encoded by ByteEncoder, otherwise null.
 */
package com.aspose.email;

class CalendarAttachment extends CalendarProperty
{
	private com.aspose.email.ms.System.Uri uri;
	private byte[] data;

	public byte[] getData()
	{
		return data;
	}

	public com.aspose.email.ms.System.Uri getUri()
	{
		return uri;
	}

	public CalendarAttachment()
	{
		super("ATTACH");
	}

	public CalendarAttachment(ParameterCollection parameters, String uri)
	{
		super("ATTACH", parameters);
		setUri(uri);
	}

	public CalendarAttachment(ParameterCollection parameters, byte[] data)
	{
		super("ATTACH", parameters);
		this.data = data;
	}

	/**
	 * Ignores the value whenever an ENCODING parameter is present. The uri then stays null and
	 * getValue falls back to data.
	 */
	void setUri(String value)
	{
		if (getParameter("ENCODING") == null)
		{
			uri = new com.aspose.email.ms.System.Uri(value, com.aspose.email.ms.System.UriKind.RelativeOrAbsolute);
		}
	}

	@Override
	String getValue()
	{
		if (getUri() != null)
		{
			return uri.toString();
		}

		if (getData() != null)
		{
			return com.aspose.email.ms.System.ByteEncoder.encode(data);
		}
		return null;
	}
}
