/*
 * Runtime exception for an argument that does not match any value of an enum class.
 */
package com.aspose.email.ms.System;

public class InvalidEnumArgumentException extends RuntimeException
{
	public InvalidEnumArgumentException()
	{
	}

	public InvalidEnumArgumentException(String msg)
	{
		super(msg);
	}

	public InvalidEnumArgumentException(String argumentName, int invalidValue, Class enumClass)
	{
		// The message gives the argument name, the value and the class on three lines separated by
		// CRLF.
		super(StringHelper.format("{0} parameter was invalid.\r\nThe passed value is {1}.\r\nValue should be one of the values in the {2} class", argumentName, invalidValue, enumClass));
	}
}
