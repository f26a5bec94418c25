/* Stand-in for com.aspose.email.ms.System.EventHandler (email library internal): a callback taking
   the sender and the event arguments; callers override invoke. */
package com.aspose.email.ms.System;

public abstract class EventHandler
{
    public abstract void invoke(Object sender, EventArgs args);
}
