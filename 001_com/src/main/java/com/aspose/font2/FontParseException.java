/*
 * A FontStateException subtype with the usual three constructors. Because it is a
 * FontStateException, FontListParser rethrows it without wrapping it.
 */
package com.aspose.font2;

class FontParseException extends com.aspose.font2.FontStateException
{
	
	public FontParseException() 
	{
	}
	
	public FontParseException(String message) 
	{
		super(message);
	}
	
	public FontParseException(String message, RuntimeException innerException) 
	{
		super(message, innerException);
	}
}
