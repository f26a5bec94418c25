/*
 * Parse exception for Type 1 data, with an optional message and wrapped runtime cause; the
 * subsetter throws it on truncated CharStrings.
 */
package com.aspose.font;

/*internal*/ final class Type1Exception extends FontParseException2
{
    public Type1Exception()
    {
    }

    public Type1Exception(String message, RuntimeException innerException)
    {
        super(message, innerException);
    }

    public Type1Exception(String message)
    {
        super(message);
    }
}
