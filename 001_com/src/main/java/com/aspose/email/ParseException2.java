package com.aspose.email;

/**
 * Unchecked exception for a parse failure, optionally carrying a message.
 */
class ParseException2 extends RuntimeException
{
	ParseException2()
	{
	}

	/**
	 * @param message The message of the exception.
	 */
	public ParseException2(String message)
	{
		super(message);
	}
}
