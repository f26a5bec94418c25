/*
 * A subtype of FontException4 whose three constructors pass an optional message and cause straight
 * to the base class.
 */
package com.aspose.font2;

class TableFormatException extends FontException4
{
	public TableFormatException()
	{
	}

	public TableFormatException(String message)
	{
		super(message);
	}

	public TableFormatException(String message, RuntimeException innerException)
	{
		super(message, innerException);
	}
}
