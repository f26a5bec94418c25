package com.aspose.email.ms.System;

public class ArgumentNullException extends ArgumentException
{
	/**
	  object's serial version UID

	*/
	private static final long serialVersionUID = 5987983183809659938L;

	/**
	 * Leaves the message unset; the serial version UID keeps the serialized form stable.
	 */
	public ArgumentNullException()
	{
	}
	/**
	 Creates a new instance of this class with a specified error message.

	 @param message Describes the error
	*/
	public ArgumentNullException(String message)
	{
		super(message);
	}
}
