package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * Specifies the version the vCard specification to use when importing or exporting a vCard.
 * 
 */
public final class VCardVersion extends JavaEnums
{
	/**
	 * Only V21 exists, and 0 is its only registered value.
	 */
	public static final int V21 = 0;

	static
	{
		JavaEnums.register(new EnumDefinition(VCardVersion.class, Integer.class)
		{
			{
				addValue("V21", 0);
			}
		});
	}
}
