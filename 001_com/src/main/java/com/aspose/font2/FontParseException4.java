/*
 * FontStateException subtype carrying an optional message and a RuntimeException cause.
 */
package com.aspose.font2;

class FontParseException4 extends FontStateException 
{
	public FontParseException4() {}
	
	public FontParseException4(String message) 
	{
		super(message);
	}
	
	public FontParseException4(String message, RuntimeException cause) 
	{
		super(message, cause);
	}
}
