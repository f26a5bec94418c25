/* Stand-in for com.aspose.email.ms.System.EventArgs (email library internal): event arguments that
   carry no data. */
package com.aspose.email.ms.System;

public class EventArgs
{
    public static final EventArgs Empty = new EventArgs();

    public EventArgs()
    {
    }
}
