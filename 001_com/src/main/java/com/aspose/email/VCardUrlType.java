package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * Specifies what type of URL is contained in a VCardUrl.
 * 
 */
public final class VCardUrlType extends JavaEnums
{
	public static final int None = 0;
	/**
	 * The home URL.
	 */
	public static final int HOME = 1;
	/**
	 * The work URL.
	 */
	public static final int WORK = 2;

	/**
	 * getName must return exactly "HOME" or "WORK", because VCardUrl writes that name as the TYPE
	 * value.
	 */
	static
	{
		JavaEnums.register(new EnumDefinition(VCardUrlType.class, Integer.class)
		{
			{
				addValue("None", VCardUrlType.None);
				addValue("HOME", VCardUrlType.HOME);
				addValue("WORK", VCardUrlType.WORK);
			}
		});
	}
}
