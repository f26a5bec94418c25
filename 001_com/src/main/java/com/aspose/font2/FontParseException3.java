/*
 * Font parsing exception that passes an optional message and an optional inner RuntimeException on
 * to FontException4.
 */
package com.aspose.font2;

class FontParseException3 extends FontException4
{

	public FontParseException3()
	{
	}

	public FontParseException3(String format)
	{
		super(format);
	}

	public FontParseException3(String format, RuntimeException inner)
	{
		super(format, inner);
	}
}
