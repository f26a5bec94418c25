/* Stand-in for com.aspose.email.ms.System.ExtensionLookup (email library internal): the handler a
   MIME writer gives its content streams; it is called when a content stream is closed. */
package com.aspose.email.ms.System;

public abstract class ExtensionLookup extends EventHandler
{
    public abstract void onContentClosed(Object sender, EventArgs args);

    @Override
    public void invoke(Object sender, EventArgs args)
    {
        onContentClosed(sender, args);
    }
}
