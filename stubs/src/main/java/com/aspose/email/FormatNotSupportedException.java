/* Stand-in for com.aspose.email.FormatNotSupportedException (email library internal): the input is
   not in a format the reader supports. */
package com.aspose.email;

public class FormatNotSupportedException extends AsposeException
{
    public FormatNotSupportedException(String message)
    {
        super(message);
    }
}
