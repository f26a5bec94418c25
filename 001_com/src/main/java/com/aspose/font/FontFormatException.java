/*
 * Final subclass of FontException3 whose constructors forward nothing, a message, or a message
 * with an inner exception.
 */
package com.aspose.font;

public final class FontFormatException extends FontException3
{

	public FontFormatException()
	{
		super();
	}

	public FontFormatException(String message)
	{
		super(message);
	}

    public FontFormatException(String message, RuntimeException innerException)
	{
		super(message, innerException);
	}
}
