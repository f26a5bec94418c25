/*
 * Argument exception raised for values outside an allowed range.
 */
package com.aspose.email.ms.System;

public class ArgumentOutOfRangeException extends ArgumentException
{
	public ArgumentOutOfRangeException()
	{
	}

	public ArgumentOutOfRangeException(String message)
	{
		super(message);
	}

	/**
	 * Passes message first and paramName second to the base constructor, the reverse of this
	 * constructor's order.
	 */
	public ArgumentOutOfRangeException(String paramName, String message)
	{
		super(message, paramName);
	}
}
