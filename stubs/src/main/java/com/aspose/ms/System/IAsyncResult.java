/* Stand-in for com.aspose.ms.System.IAsyncResult (outside runtime helper): the state of a delegate call started by beginInvoke. */
package com.aspose.ms.System;

public interface IAsyncResult {
    boolean isCompleted();

    Object getAsyncState();
}
