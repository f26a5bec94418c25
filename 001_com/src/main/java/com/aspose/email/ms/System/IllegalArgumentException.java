/*
 * Java IllegalArgumentException whose constructors build messages from a parameter name, an actual
 * value and text.
 */
package com.aspose.email.ms.System;

public class IllegalArgumentException extends java.lang.IllegalArgumentException
{
	public IllegalArgumentException(String paramName, String msg)
	{
		// The message comes first, then the name: ("x", "bad") gives "bad: x".
		super(StringHelper.format("{0}: {1}", msg, paramName));

	}

	public IllegalArgumentException(String msg)
	{
		super(msg);
	}

	public IllegalArgumentException()
	{
	}

	public IllegalArgumentException(String paramName, Object actualValue, String message)
	{
		// A null actualValue reports only the parameter name and drops the message. Otherwise
		// "Actual value was v" is appended, after the message on a new line when there is one.
		super(actualValue == null ? StringHelper.format("Parameter name {0}", paramName)
				: message == null ? StringHelper.format("Actual value was {0}", actualValue)
				: message + NewLine.SEPARATOR + StringHelper.format("Actual value was {0}", actualValue));
	}
}
