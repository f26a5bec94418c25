package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * Specifies where a data is located for a VCard property with a Reference type.
 * 
 */
public final class VCardValueLocation extends JavaEnums
{
	/**
	 * Data is contained within the vCard value itself.
	 */
	public static final byte INLINE = 0;
	/**
	 * Data is located at a URL.
	 */
	public static final byte URL = 1;
	/**
	 * Data is identified referenced by a Content-ID.
	 */
	public static final byte CID = 2;
	/**
	 * Data is a generic URI.
	 */
	public static final byte URI = 3;

	/**
	 * The constants are bytes, so the definition is registered with Byte as the value type. Each
	 * name must match its constant for lookups by name.
	 */
	static
	{
		JavaEnums.register(new EnumDefinition(VCardValueLocation.class, Byte.class)
		{
			{
				addValue("INLINE", INLINE);
				addValue("URL", URL);
				addValue("CID", CID);
				addValue("URI", URI);
			}
		});
	}
}
