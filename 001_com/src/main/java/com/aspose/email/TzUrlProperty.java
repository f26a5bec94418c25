/*
 * Calendar TZURL property that parses its string into a Uri; getValue needs setUrl or the
 * two-argument constructor to have run first.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Uri;

class TzUrlProperty
	extends CalendarProperty
{
	public TzUrlProperty() 
	{
		super("TZURL");
	}
	public TzUrlProperty(ParameterCollection parameters, String url) 
	{
		super("TZURL", parameters);
		this.setUrl(url);
	}

	
	void setUrl(String url) 
	{
		this.url = new Uri(url);
	}
	
	@Override
	String getValue() 
	{
		return url.toString();
	}

	private Uri url;
}
