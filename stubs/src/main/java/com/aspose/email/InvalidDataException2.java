/* Stand-in for com.aspose.email.InvalidDataException2 (email library internal): data that does not
   have the expected layout. */
package com.aspose.email;

public class InvalidDataException2 extends RuntimeException
{
    public InvalidDataException2(String message)
    {
        super(message);
    }
}
