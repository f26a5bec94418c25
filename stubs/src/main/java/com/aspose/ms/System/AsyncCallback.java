/* Stand-in for com.aspose.ms.System.AsyncCallback (outside runtime helper, not in the first commit): called when a delegate call started by beginInvoke ends. */
package com.aspose.ms.System;

public abstract class AsyncCallback extends MulticastDelegate {
    public abstract void invoke(IAsyncResult result);
}
