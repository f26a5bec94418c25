/* Stand-in for com.aspose.ms.System.AsyncCallback (outside runtime helper): called when a delegate call started by beginInvoke ends. */
package com.aspose.ms.System;

public abstract class AsyncCallback extends MulticastDelegate {
    public abstract void invoke(IAsyncResult result);
}
