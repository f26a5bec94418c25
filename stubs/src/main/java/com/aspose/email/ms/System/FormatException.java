/* Stand-in for com.aspose.email.ms.System.FormatException (email library internal): thrown when a value's text form is invalid. */
package com.aspose.email.ms.System;

public class FormatException extends RuntimeException
{
    public FormatException()
    {
    }

    public FormatException(String message)
    {
        super(message);
    }

    public FormatException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
