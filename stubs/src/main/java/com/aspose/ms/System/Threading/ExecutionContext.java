/* Stand-in for com.aspose.ms.System.Threading.ExecutionContext (outside runtime helper): the per-thread
   context a CultureContext may be kept with; it carries nothing here. */
package com.aspose.ms.System.Threading;

public final class ExecutionContext {

    private ExecutionContext() {
    }
}
