/*
 * Checked exception carrying an optional detail message.
 */
package com.aspose.ms.awtbridge;

public final class BridgeException extends Exception
{
    public BridgeException()
    {
    }

    public BridgeException(String message)
    {
        super(message);
    }
}
