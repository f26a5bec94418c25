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

    private String paramName;

    public ArgumentException(String message, String paramName)
    {
        super(message);
        this.paramName = paramName;
    }

}
