/* Stand-in for com.aspose.email.ms.System.IO.IOException (email library internal): an unchecked input/output error. */
package com.aspose.email.ms.System.IO;

public class IOException extends RuntimeException
{
    public IOException()
    {
    }

    public IOException(String message)
    {
        super(message);
    }

    public IOException(Throwable cause)
    {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public IOException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
