/* Stand-in for com.aspose.email.ms.System.ArgumentException (email library internal): an invalid argument, with the name of the parameter. */
package com.aspose.email.ms.System;

public class ArgumentException extends RuntimeException
{
    public ArgumentException()
    {
    }

    public ArgumentException(String message)
    {
        super(message);
    }

    public ArgumentException(String message, Throwable cause)
    {
        super(message, cause);
    }

    private String paramName;

    public ArgumentException(String message, String paramName)
    {
        super(message);
        this.paramName = paramName;
    }

    public ArgumentException(String message, String paramName, Throwable cause)
    {
        super(message, cause);
        this.paramName = paramName;
    }

}
