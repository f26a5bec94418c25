package com.aspose.email;

import java.util.HashMap;

/**
 * Describes the standard characters set names.
 */
final class FontEncoding
{
	/**
	 * The font encoding names by index.
	 */
	private static HashMap fontNames = new HashMap();
	
	/**
	* Static constructor. Initializes default names.
	*/	
	static
	{

		// Keys are boxed Byte, so lookups must pass a byte; an Integer key would not match.
		fontNames.put((byte)0, "Unicode");
		fontNames.put((byte)1, "Symbol");
		fontNames.put((byte)2, "Wingdings");
		fontNames.put((byte)3, "OtherSymbol");
	}
	
	/**
	 * Gets the encoding name for the specified font index.
	 * @param fontIndex The font index.
	 * @return The font encoding name.
	 */
	public static String getEncodingName(byte fontIndex)
	{
		// Indexes with no entry, including any outside 0 to 3, return null.
		return fontNames.get(fontIndex) != null ? fontNames.get(fontIndex).toString() : null;
	}
}
