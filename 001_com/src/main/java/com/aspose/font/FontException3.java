/*
 * Exception type under FontStateException; its constructors pass an optional message and inner
 * runtime exception straight up.
 */
package com.aspose.font;

public class FontException3 extends FontStateException
{
	public FontException3()
	{
		super();
	}

	public FontException3(String message)
	{
		super(message);
	}

    public FontException3(String message, RuntimeException innerException)
	{
		super(message, innerException);
	}
}
