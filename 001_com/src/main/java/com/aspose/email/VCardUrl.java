package com.aspose.email;

import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.java.JavaEnums;
import com.aspose.email.private_.lookup.EnumLookup;

/**
 * A web-page location associated with a contact.
 * 
 */
public final class VCardUrl
{
	/**
	 * -1 is not among the values registered in VCardUrlType. A URL built by the default
	 * constructor, or from a property without parameters, writes no TYPE.
	 */
	private int urlType = -1;
	private String url;
	private String typeName;
	private static final EnumLookup typeNames = new EnumLookup("HOME", "WORK");

	/**
	 * Default constructor.
	 * 
	 */
	public VCardUrl()
	{
	}
	// The internal constructor used for convert URL records to instances of this class.

	VCardUrl(VCardProperty urlProperty)
	{
		if (urlProperty == null)
			throw new com.aspose.email.ms.System.IllegalArgumentException("url");

		url = urlProperty.getValue();
		// With no parameters the type stays -1, not None.
		if (urlProperty.getParams() == null)
			return;

		for(String param : urlProperty.getParams())
		{
			if (param == null)
				continue;

			// If we find a URL type we cache it and store it in urlType
			String paramValue = "";
			// The text after '=' is cached in typeName so that an unrecognised type, such as
			// "TYPE=BLOG", can be written back later. A TYPE with no '=' leaves paramValue empty,
			// which matches nothing.
			if (StringHelper.startsWith(param, "TYPE", StringComparison.OrdinalIgnoreCase))
			{
				int index = param.indexOf('=');
				if (index >= 0)
				{
					typeName = param.substring(index + 1);
					paramValue = typeName;
				}
			}
			else
			{
				paramValue = param;
			}
			// The first HOME or WORK found ends the scan. Clearing typeName makes toProperty write
			// the enum name instead of the cached text.
			switch (typeNames.indexOf(paramValue.toUpperCase()))
			{
				// HOME
				case 0:
					urlType = VCardUrlType.HOME;
					typeName = null;
					return;
					// WORK
				case 1:
					urlType = VCardUrlType.WORK;
					typeName = null;
					return;
			}
		}

		// If we didn't find a URL type, then mark this URL as being of unknown type.
		if (StringHelper.isNullOrEmpty(typeName))
			urlType = VCardUrlType.None;
	}

	/**
	 * Gets type of URL, i.e. home or work.
	 * 
	 * @return URL type.
	 */
	public int getUrlType()
	{
		return urlType;
	}

	/**
	 * Sets type of URL, i.e. home or work.
	 * 
	 * @param value URL type.
	 */
	public void setUrlType(int value)
	{
		urlType = value;
	}

	/**
	 * Gets URL value.
	 * 
	 * @return URL value.
	 */
	public String getUrl()
	{
		return url;
	}

	/**
	 * Sets URL value.
	 * 
	 * @param value URL value.
	 */
	public void setUrl(String value)
	{
		url = value;
	}

	// Converts VCardUrl to VCardProperty.

	VCardProperty toProperty()
	{
		VCardProperty urlProperty = new VCardProperty();
		urlProperty.setName("URL");

		// TYPE is written for a defined type other than None, or for a cached unrecognised type
		// name.
		if ((JavaEnums.isDefined(VCardUrlType.class, urlType) && urlType != 0) || !StringHelper.isNullOrEmpty(typeName))
		{
			String typeValue = null;
			if (JavaEnums.isDefined(VCardUrlType.class, urlType) && urlType != VCardUrlType.None)
				typeValue = JavaEnums.getName(VCardUrlType.class, urlType);
			else
				typeValue = typeName;
			urlProperty.setParams(new String[] { StringHelper.format("TYPE={0}", typeValue) });
		}

		urlProperty.setValue(getUrl());
		return urlProperty;
	}
}
